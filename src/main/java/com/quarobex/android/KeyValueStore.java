package com.quarobex.android;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

/**
 * The library's storage: its properties in the preferences file and the strings update in its data
 * file.
 * <p/>
 * An update is a container: a UTF string with the SHA-1 of the body in hex, an int with the body's
 * length, then the body. The body holds the locale, plurals, key, config and sizes tables, each
 * as an int length and its bytes, and then the lang tables one after another in the order and
 * lengths that the sizes table gives (an int count, then a short locale id and an int length each).
 */
public final class KeyValueStore {

    public Context context;
    public LLog log;
    public SharedPreferences preferences;

    public KeyValueStore(Context context, LLog log) {
        this.context = context;
        this.log = log;
        this.preferences = context.getSharedPreferences(QuarobexConstants.PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public String get(String key) {
        return preferences.getString(key, null);
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }

    public String getProperty(String key) {
        return get(key);
    }

    public void setProperty(String key, String value) {
        put(key, value);
    }

    public long getLastUpdateTime() {
        return preferences.getLong(QuarobexConstants.PREF_LAST_UPDATE, 0);
    }

    public void setLastUpdateTime(long time) {
        preferences.edit().putLong(QuarobexConstants.PREF_LAST_UPDATE, time).commit();
    }

    private File dataFile(String suffix) {
        return new File(context.getFilesDir(), QuarobexConstants.DATA_FILE_PATTERN.replace("{{suffix}}", suffix));
    }

    /**
     * The stored update, or null when there is none.
     */
    public byte[] loadData() {
        String suffix = get(QuarobexConstants.PREF_DATA_SUFFIX);
        if (suffix == null) {
            return null;
        }
        try {
            return StreamUtils.readAllBytes(new FileInputStream(dataFile(suffix)), true);
        } catch (IOException e) {
            log.warn("Cannot read stored strings.", e);
            return null;
        }
    }

    /**
     * Checks the update and stores it in place of the old one, which stays when the check fails.
     */
    public void processUpdate(InputStream stream) throws IOException {
        byte[] data = StreamUtils.readAllBytes(stream, false);
        readContainer(data);
        String oldSuffix = get(QuarobexConstants.PREF_DATA_SUFFIX);
        String suffix = UUID.randomUUID().toString();
        File file = dataFile(suffix);
        file.getParentFile().mkdirs();
        FileOutputStream output = new FileOutputStream(file);
        try {
            output.write(data);
        } finally {
            output.close();
        }
        put(QuarobexConstants.PREF_DATA_SUFFIX, suffix);
        if (oldSuffix != null) {
            dataFile(oldSuffix).delete();
        }
    }

    /**
     * Drops the stored update with its ETag and update time; the user id stays.
     */
    public void clear() {
        String suffix = get(QuarobexConstants.PREF_DATA_SUFFIX);
        if (suffix != null) {
            dataFile(suffix).delete();
        }
        preferences.edit()
                .remove(QuarobexConstants.PREF_DATA_SUFFIX)
                .remove(QuarobexConstants.PREF_ETAG)
                .remove(QuarobexConstants.PREF_LAST_UPDATE)
                .commit();
    }

    /**
     * Reads the tables of an update; a wrong checksum or length, or a cut table, throws.
     */
    public static TableHolder readContainer(byte[] data) throws IOException {
        DataInputStream stream = new DataInputStream(new ByteArrayInputStream(data));
        String checksum = stream.readUTF();
        int length = stream.readInt();
        byte[] body = StreamUtils.readBytesUpTo(stream, length, false);
        if (body.length != length || stream.read() != -1) {
            throw new IOException("Strings update has a wrong length.");
        }
        if (!checksum.equals(StreamUtils.sha1Hex(new ByteArrayInputStream(body)))) {
            throw new IOException("Strings update has a wrong checksum.");
        }
        DataInputStream tables = new DataInputStream(new ByteArrayInputStream(body));
        TableHolder holder = new TableHolder();
        holder.setLocaleTable(readTable(tables));
        holder.setPluralsTable(readTable(tables));
        holder.setKeyTable(readTable(tables));
        holder.setConfigTable(readTable(tables));
        holder.setSizesTable(readTable(tables));
        holder.setLangTable(StreamUtils.readAllBytes(tables, false));
        return holder;
    }

    private static byte[] readTable(DataInputStream stream) throws IOException {
        int length = stream.readInt();
        byte[] table = StreamUtils.readBytesUpTo(stream, length, false);
        if (table.length != length) {
            throw new EOFException("Strings update is cut short.");
        }
        return table;
    }

    /**
     * The lang table of the given locale, or an empty one when the update has none for it.
     */
    public static byte[] langTable(TableHolder holder, short localeId) throws IOException {
        DataInputStream sizes = new DataInputStream(new ByteArrayInputStream(holder.getSizesTable()));
        int count = sizes.readInt();
        int offset = 0;
        for (int i = 0; i < count; i++) {
            short id = sizes.readShort();
            int length = sizes.readInt();
            if (id == localeId) {
                byte[] table = new byte[length];
                System.arraycopy(holder.getLangTable(), offset, table, 0, length);
                return table;
            }
            offset += length;
        }
        return new byte[0];
    }
}
