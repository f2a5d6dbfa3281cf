package com.quarobex.android;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

/**
 * Stream helpers that read with an 8192-byte buffer.
 */
public final class StreamUtils {

    /* /////////////////////////////////////////////////////////////////////////////////////////// */
    /* // FIELDS                                                                                  */
    /* /////////////////////////////////////////////////////////////////////////////////////////// */

    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    /* /////////////////////////////////////////////////////////////////////////////////////////// */
    /* // METHODS                                                                                 */
    /* /////////////////////////////////////////////////////////////////////////////////////////// */

    /**
     * Calculates SHA-1 checksum of data in provided {@link InputStream}.
     * <p/>
     * Always closes the provided stream.
     *
     * @param stream the input stream to obtain data from.
     * @return calculated SHA-1 as hex string.
     */
    public static String sha1Hex(final InputStream stream) throws IOException {
        // Every failure, including a missing SHA-1 algorithm, is rethrown as an IOException. The
        // stream is closed on both success and failure.
        try {
            final byte[] buffer = new byte[8192];
            final MessageDigest digest = MessageDigest.getInstance("SHA-1");

            int bytesRead;
            while ((bytesRead = stream.read(buffer)) != -1) {
                digest.update(buffer, 0, bytesRead);
            }

            // SHA-1 yields 20 bytes, so the result is always 40 lowercase hex characters.
            return toHex(digest.digest());
        } catch (Exception e) {
            throw new IOException("Problem occurred while calculating checksum.", e);
        } finally {
            try {
                stream.close();
            } catch (Exception e) {/* NOOP */}
        }
    }

    /**
     * Converts a byte array to hex string.
     *
     * @param data byte array to be converted.
     * @return converted byte array as hex string.
     */
    public static String toHex(final byte[] data) {
        // Two characters per byte; for example {0x0A, 0xFF} gives "0aff", and an empty array gives
        // "".
        final char[] result = new char[data.length * 2];

        for (int i = 0; i < data.length; i++) {
            // The mask stops sign extension: byte -1 becomes 255, which gives "ff" instead of a
            // negative table index.
            final int v = data[i] & 0xFF;

            result[i * 2] = HEX_DIGITS[v >>> 4];
            result[i * 2 + 1] = HEX_DIGITS[v & 0x0F];
        }

        return new String(result);
    }

    /**
     * Reads all data from {@link InputStream} and writes them to {@link OutputStream}.
     * <p/>
     * Optionally closes one or both provided streams.
     *
     * @param inputStream  the stream to read data from.
     * @param outputStream the stream to write data to,
     * @param closeInput   whether to close input stream after processing.
     * @param closeOutput  whether to close output stream after processing.
     */
    public static void copyStream(final InputStream inputStream, final OutputStream outputStream, final boolean closeInput, final boolean closeOutput) throws IOException {
        // Read and write errors propagate only after the requested streams are closed; errors from
        // close itself are swallowed.
        try {
            final byte[] buffer = new byte[8192];

            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }
        } finally {
            if (closeInput) {
                try {
                    inputStream.close();
                } catch (Exception e) {/* NOOP */}
            }
            if (closeOutput) {
                try {
                    outputStream.close();
                } catch (Exception e) {/* NOOP */}
            }
        }
    }

    /**
     * Reads all data from {@link InputStream} and returns them as byte array.
     * <p/>
     * Optionally closes the provided stream.
     *
     * @param inputStream the stream to read data from.
     * @param closeInput  whether to close input stream after processing.
     * @return all data obtained from stream.
     */
    public static byte[] readAllBytes(final InputStream inputStream, final boolean closeInput) throws IOException {
        try {
            // 48 KiB is only the starting capacity; the buffer grows for larger input.
            final ByteArrayOutputStream os = new ByteArrayOutputStream(48 * 1024);
            final byte[] buffer = new byte[8192];

            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                os.write(buffer, 0, bytesRead);
            }

            return os.toByteArray();
        } finally {
            if (closeInput) {
                try {
                    inputStream.close();
                } catch (Exception e) {/* NOOP */}
            }
        }
    }

    /**
     * Reads defined number of bytes from {@link InputStream} and returns them as byte array.
     * <p/>
     * Optionally closes the provided stream.
     *
     * @param inputStream the stream to read data from.
     * @param maxLength   the maximum length to read in bytes.
     * @param closeInput  whether to close input stream after processing.
     * @return obtained bytes
     */
    public static byte[] readBytesUpTo(final InputStream inputStream, final int maxLength, final boolean closeInput) throws IOException {
        try {
            int readTotal = 0;
            // maxLength is also the initial capacity, so a negative value throws
            // IllegalArgumentException, and 0 returns an empty array without reading.
            final ByteArrayOutputStream os = new ByteArrayOutputStream(maxLength);
            final byte[] buffer = new byte[8192];

            int bytesRead;
            // Each read is capped so the total never exceeds maxLength. For example, maxLength
            // 10000 reads at most 8192 bytes, then at most 1808. Fewer bytes are returned if the
            // stream ends first.
            while (readTotal < maxLength && (bytesRead = inputStream.read(buffer, 0, Math.min(maxLength - readTotal, 8192))) != -1) {
                os.write(buffer, 0, bytesRead);
                readTotal += bytesRead;
            }

            return os.toByteArray();
        } finally {
            if (closeInput) {
                try {
                    inputStream.close();
                } catch (Exception e) {/* NOOP */}
            }
        }
    }

    /**
     * Reads all data from {@link InputStream} and returns them as {@link String} in UTF-8 encoding.
     * <p/>
     * Always closes the provided stream.
     *
     * @param inputStream the stream to read data from.
     * @return all data obtained from stream as string.
     */
    public static String readString(final InputStream inputStream) throws IOException {
        // Closes the input stream. Malformed UTF-8 is replaced during decoding rather than raising
        // an error.
        final ByteArrayOutputStream os = new ByteArrayOutputStream();
        copyStream(inputStream, os, true, true);
        return new String(os.toByteArray(), "UTF-8");
    }

}
