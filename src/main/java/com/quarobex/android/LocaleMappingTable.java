/*
 * Maps requested locales to numeric locale ids. load parses a binary table holding the default id,
 * a list of locale records, and a list of lookup keys mapped to ids. findLocaleId then matches a
 * list of definitions against those keys. The default id is 0 until load replaces it.
 */
package com.quarobex.android;

import android.util.SparseArray;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This class is used to map different {@link LocaleDefinition}s to the locale IDs.
 */
public final class LocaleMappingTable {

    public Tracker tracker;
    public LLog log;

    public Short defaultId = DEFAULT_ID;
    public SparseArray<String> localeNames = new SparseArray<>();
    public HashMap<String, Short> localeIds = new HashMap<>();
    /**
     * Locales in table order, with an empty country or script stored as null.
     */
    public List<QuarobexLocale> locales = new ArrayList<>();
    /**
     * Set only after the whole table has been parsed; a failed load can leave partial data while
     * this stays false.
     */
    public boolean loaded = false;

    private static final short DEFAULT_ID = 0;

    public LocaleMappingTable(Tracker tracker, LLog log) {
        this.tracker = tracker;
        this.log = log;
    }

    private void setDefaultId(Short defaultId) {
        this.defaultId = defaultId;
    }

    private void addIdMapping(String key, short id) {
        localeIds.put(key, id);
    }

    /**
     * The marker _N_ means no country or script. It becomes an empty part in the name, giving en__
     * for English alone, and null in the QuarobexLocale.
     */
    private void addLocale(short id, String language, String country, String script, String name, String englishName, boolean rtl) {
        if (country.equals("_N_"))
            country = "";
        if (script.equals("_N_"))
            script = "";
        localeNames.put(id, language + "_" + country + "_" + script);
        locales.add(new QuarobexLocale(id, language, country.equals("") ? null : country, script.equals("") ? null : script, name, englishName, rtl));
    }

    private void markLoaded() {
        this.loaded = true;
    }

    public String getLocaleName(short id) {
        return localeNames.get(id);
    }

    public short getDefaultId() {
        return defaultId;
    }

    /**
     * Definitions are tried in list order, and the first match other than the default id wins. The
     * tracker is told the outcome exactly once. An empty list returns the default id.
     */
    public short findLocaleId(List<LocaleDefinition> definitionList) {
        for (LocaleDefinition definition : definitionList) {
            // Produces keys like "cs__", "en_us_" and "pt_br_latn".

            String country = definition.getCountry();
            String script = definition.getScript();

            String key = definition.getLanguage() +
                    "_" +
                    (country == null ? "" : country) +
                    "_" +
                    (script == null ? "" : script);

            key = key.toLowerCase();

            // Falls back to the language-only key, so pt with country BR and no script tries
            // pt_br_ first, then pt__.
            Short value = localeIds.get(key);
            if (value == null) {
                value = localeIds.get(definition.getLanguage().toLowerCase() + "__");
            }
            // A match equal to the default id does not end the search, so a later definition can
            // still pick a non-default locale.
            if (value != null && !value.equals(defaultId)) {
                // if language is found (other than default, we do not try with next definitions)
                this.tracker.trackLocale(definitionList, value);
                return value;
            }
        }
        this.tracker.trackLocale(definitionList, defaultId);
        return defaultId;
    }

    public void load(byte[] bytes) throws IOException {
        log.info("Loading locale mapping table...");
        DataInputStream stream = new DataInputStream(new ByteArrayInputStream(bytes));
        setDefaultId(stream.readShort());

        int localesCount = stream.readInt();
        for (int i = 0; i < localesCount; i++) {
            // Java evaluates arguments left to right, so the reads follow the record layout: id,
            // language, country, script, name, English name, RTL flag.
            addLocale(stream.readShort(), stream.readUTF(), stream.readUTF(), stream.readUTF(), stream.readUTF(), stream.readUTF(), stream.readBoolean());
        }

        int idMappingCount = stream.readInt();
        for (int i = 0; i < idMappingCount; i++) {
            addIdMapping(stream.readUTF(), stream.readShort());
        }

        markLoaded();
    }

    public List<QuarobexLocale> getLocales() {
        return locales;
    }

    public boolean isLoaded() {
        return loaded;
    }

}
