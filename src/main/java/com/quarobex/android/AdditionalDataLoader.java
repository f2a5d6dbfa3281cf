/*
 * Parses a binary additional-data blob: two skipped leading longs, a modified-UTF-8 info string
 * kept for getAdditionalInfo, and an optional preconfiguration block whose values are written into
 * static settings on Quarobex. A blob that ends right after the string is accepted and leaves
 * those settings untouched.
 */
package com.quarobex.android;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;

public final class AdditionalDataLoader {

    /**
     * Stays empty until load has read the string.
     */
    public String additionalInfo = "";
    public LLog log;

    public AdditionalDataLoader(LLog log) {
        this.log = log;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public void load(byte[] bytes) throws IOException {
        log.info("Loading additional data...");
        DataInputStream stream = new DataInputStream(new ByteArrayInputStream(bytes));
        // two leading long values are skipped
        stream.readLong();
        stream.readLong();
        additionalInfo = stream.readUTF();

        boolean preconfigured = false;
        int preconfigVersion = 0;
        // Running out of data here means no preconfiguration. If the data ends after the boolean
        // but before the version, preconfigured can be true with version 0, and the block below is
        // still skipped.
        try {
            preconfigured = stream.readBoolean();
            preconfigVersion = stream.readInt();
        } catch (EOFException eofException) {
            // no preconfiguration
        }

        if (preconfigured && preconfigVersion == 1) {
            Quarobex.preconfigureLocked = true;
            Quarobex.dayUpdateInterval = stream.readInt();
            Quarobex.hourUpdateInterval = stream.readInt();
            Quarobex.dayStatsInterval = stream.readInt();
            Quarobex.hourStatsInterval = stream.readInt();
            Quarobex.retryCount = stream.readInt();
            Quarobex.retryDelay = stream.readInt();
            Quarobex.smallCacheSize = stream.readInt();
            Quarobex.largeCacheSize = stream.readInt();
            Quarobex.cacheEnabled = stream.readBoolean();
            Quarobex.secondaryConfigEnabled = stream.readBoolean();
            // Tri-state value: 1 enables stats, -1 disables them, and any other value leaves the
            // current setting alone.
            int statsEnabled = stream.readInt();
            if (statsEnabled == 1)  Quarobex.setStatsEnabled(true);
            if (statsEnabled == -1) Quarobex.setStatsEnabled(false);
        }
    }

}
