/*
 * Resolves text lookups by key id. loadKeys parses the key table and keeps only entries that pass
 * the tag filter and the app-version limit. For each kept key it records the name-to-id mapping,
 * timestamp and flag, and it also sets the id width. loadTexts then parses a language table with
 * that width and keeps texts only for ids that loadKeys kept, so loadKeys must run first. getText
 * looks an id up in the primary texts, then the fallback texts, reports primary misses to the
 * tracker and listener, and tracks each hit on a key that has a timestamp.
 */
package com.quarobex.android;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;

/**
 * This class maps keys (IDs) to quarobex keys (IDs) and provides
 * resolving of original strings.
 */
public final class KeyMappingTable {

    /**
     * Maps l10n string keys to key ids; filled only by loadKeys, for accepted entries.
     */
    public HashMap<String, Integer> idsByName = new HashMap<>();
    public HashMap<Integer, Object> primaryTexts = null;
    public HashMap<Integer, Object> fallbackTexts = null;
    /**
     * Timestamps of accepted keys; presence here marks a key as accepted, both for createId and
     * for loadTexts.
     */
    public HashMap<Integer, Long> timestamps = new HashMap<>();
    /**
     * Only true values are stored; absent keys read as false.
     */
    public SparseBooleanArray flags = new SparseBooleanArray();
    /**
     * Ids that once had no primary text; later hits on them are tracked as missing, even when text
     * is then found.
     */
    public HashMap<Integer, Boolean> missingKeys = new HashMap<>();
    /**
     * Byte width of key ids, chosen by loadKeys and reused by loadTexts so both read ids the same
     * way.
     */
    public int keyWidth = 4;

    public DataSource dataSource;
    public KeyConfig filter;
    public Tracker stats;
    public QuarobexListener listener;
    public Platform platform;
    public LLog log;

    public KeyMappingTable(DataSource dataSource, KeyConfig filter, Tracker stats, QuarobexListener listener, Platform platform, LLog log) {
        this.dataSource = dataSource;
        this.filter = filter;
        this.stats = stats;
        this.listener = listener;
        this.platform = platform;
        this.log = log;
    }

    /**
     * Returns null for keys without a timestamp, so keys that loadKeys rejected are never tracked
     * or reported.
     */
    private QuarobexId createId(int key) {
        AdditionalDataLoader additionalData = dataSource.getAdditionalData();
        boolean figma = flags.get(key, false);
        Long timestamp = timestamps.get(key);
        if (timestamp != null) {
            return new QuarobexId(dataSource.getLocaleId(), additionalData.getAdditionalInfo(), timestamp, figma);
        }
        return null;
    }

    public Integer lookupId(String name) {
        return idsByName.get(name);
    }

    public Object getText(Integer id, String name, Locale locale) {
        if (this.primaryTexts != null) {
            // File exists
            Object text = this.primaryTexts.get(id);
            // Set once the miss has been reported, so the same call does not also record a second
            // hit below.
            boolean invoked = false;
            if (text == null) {
                QuarobexId lid = createId(id);
                if (lid != null) {
                    // Need to submit this missing key now
                    missingKeys.put(id, true);
                    invoked = true;
                    stats.trackMissingKey(lid);
                    listener.missingTextFound(lid, locale, name);
                }

                if (this.fallbackTexts == null) {
                    return null;
                } else {
                    text = this.fallbackTexts.get(id);
                    if (text == null) {
                        return null;
                    }
                }
            }
            // Reached with a primary text or, after a primary miss, a fallback text; in the latter
            // case invoked is true and nothing more is tracked.
            QuarobexId lid = createId(id);
            if (lid != null && !invoked) {
                // Submit key tracking
                if (isMissing(id)) stats.trackMissingKey(lid);
                else               stats.trackKey(lid);
            }
            return text;
        } else if (this.fallbackTexts != null) {
            Object text = this.fallbackTexts.get(id);
            if (text == null) {
                return null;
            }
            QuarobexId lid = createId(id);
            if (lid != null) {
                // Submit key tracking
                if (isMissing(id)) stats.trackMissingKey(lid);
                else               stats.trackKey(lid);
            }
            return text;
        }
        // else both master and fallback langs are missing
        return null;
    }

    /**
     * Writes to the primary table when it exists, otherwise to the fallback table; a new primary
     * table is created only when neither exists.
     */
    public void putText(Integer key, Object text) {
        if (this.primaryTexts != null) {
            this.primaryTexts.put(key, text);
        } else if (this.fallbackTexts != null) {
            this.fallbackTexts.put(key, text);
        } else {
            // neither primary nor fallback texts, insert to primary texts
            this.primaryTexts = new HashMap<>();
            this.primaryTexts.put(key, text);
        }
    }

    public void loadKeys(byte[] bytes) throws IOException {
        int version = platform.getVersionCode();
        log.info("Loading key mapping table (appVersion = " + version + ")...");
        DataInputStream stream = new DataInputStream(new ByteArrayInputStream(bytes));

        SparseArray<String> stringIds = new SparseArray<>();
        int count = stream.readInt();
        // String ids take 2 bytes when fewer than 32767 strings are listed, otherwise 4; for
        // example, 500 strings means each id is read as a short.
        int stringIdWidth = count < Short.MAX_VALUE ? 2 : 4;
        for (int i = 0; i < count; i++) {
            stringIds.put(stringIdWidth == 2 ? stream.readShort() : stream.readInt(), stream.readUTF());
        }
        count = stream.readInt();
        this.keyWidth = 4;
        // Key width follows the count: fewer than 128 keys uses 1 byte, fewer than 32767 uses 2,
        // otherwise 4. For example, 300 keys gives a width of 2.
        if (count < Short.MAX_VALUE) {
            this.keyWidth = 2;
        }
        if (count < 128) {
            this.keyWidth = 1;
        }
        for (int i = 0; i < count; i++) {
            int stringId, l10nStringId, keyId;
            switch (this.keyWidth) {
                case 1: keyId = stream.readByte();  break;
                case 2: keyId = stream.readShort(); break;
                default:
                    keyId = stream.readInt();
                    break;
            }
            stringId    = stringIdWidth == 2 ? stream.readShort() : stream.readInt();
            l10nStringId = stringIdWidth == 2 ? stream.readShort() : stream.readInt();
            String stringKey = stringIds.get(stringId);
            String l10nStringKey = stringIds.get(l10nStringId);
            long timestamp = stream.readLong();
            int limitVersion = stream.readInt();
            boolean figma = stream.readBoolean();

            // An entry is kept when its string key is blank or matches the filter's tags, and when
            // either version is -1 or the limit exceeds the app version. With app version 12, a
            // limit of 15 is kept and a limit of 12 is dropped.
            if ((stringKey.trim().length() == 0 || this.filter.matchesTags(stringKey)) && (version == -1 || limitVersion == -1 || limitVersion > version)) {
                timestamps.put(keyId, timestamp);
                if (figma)
                    flags.put(keyId, figma);
                this.idsByName.put(l10nStringKey, keyId);
            }
        }
    }

    public void loadTexts(byte[] bytes, boolean primaryLang) throws IOException {
        log.info("Loading lang definition...");

        HashMap<Integer, Object> stringTexts = new HashMap<>();
        DataInputStream stream = new DataInputStream(new ByteArrayInputStream(bytes));

        // Records are read until the data runs out; a record cut off partway ends the loop and is
        // dropped.
        try {
            while (true) {
                int keyId;
                // This width must match the one the key table used, since it comes from the last
                // loadKeys call.
                switch (keyWidth) {
                    case 1: keyId = stream.readByte(); break;
                    case 2: keyId = stream.readShort(); break;
                    default:
                        keyId = stream.readInt();
                }
                byte type = stream.readByte();
                if (type == 0) {
                    // String type
                    String value = stream.readUTF();
                    if (timestamps.containsKey(keyId)) {
                        stringTexts.put(keyId, value);
                    }
                }
                if (type == 1) {
                    // Array type
                    short len = stream.readShort();
                    String[] value = new String[len];
                    for (int i = 0; i < len; i++) {
                        value[i] = stream.readUTF();
                    }
                    if (timestamps.containsKey(keyId)) {
                        stringTexts.put(keyId, value);
                    }
                }
                // Type 12, for example, carries two form/string pairs, stored in a six-slot array
                // indexed by plural form.
                if (type >= 10) {
                    // Plural type
                    int len = type - 10;
                    String[] value = new String[6];
                    for (int i = 0; i < len; i++) {
                        byte plural = stream.readByte();
                        // The string is read even for an invalid form, so the stream stays aligned.
                        String string = stream.readUTF();
                        if (plural < 0 || plural > 5) {
                            continue; // invalid plural
                        }
                        value[plural] = string;
                    }
                    if (timestamps.containsKey(keyId)) {
                        stringTexts.put(keyId, value);
                    }
                }
            }
        } catch (EOFException eofException) {
            // end of data
        }

        // An empty result, such as a file whose ids were all rejected, leaves the existing table
        // in place rather than clearing it.
        if (!stringTexts.isEmpty()) {
            if (primaryLang) {
                this.primaryTexts = stringTexts;
            } else {
                this.fallbackTexts = stringTexts;
            }
        }
    }

    public boolean isMissing(Integer id) {
        return this.missingKeys.containsKey(id);
    }

}
