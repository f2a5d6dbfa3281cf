/*
 * Builds the lookup state for one strings update from its tables. The locale, plurals and config
 * tables load first, then the keys. A locale id is picked from the platform's locale list, its
 * texts are loaded, and the default locale's texts are added as fallback. A lookup goes from
 * resource id to type check, then to the entry name in the app's resources, then to a key and its
 * text. Each step that fails yields null, which LocalizedResources treats as "use the app's own
 * resource".
 */
package com.quarobex.android;

import android.content.res.Resources;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * The strings of one loaded update, for the locale that the platform's locale list picks. Texts are
 * looked up by the app resource's entry name; null means the app's own resource answers.
 */
public final class CurrentStrings implements DataSource {

    public LocaleMappingTable localeTable;
    public PluralsTable pluralsTable;
    public KeyMappingTable keyTable;
    public AdditionalDataLoader additionalData;
    public QuarobexListener listener;
    /**
     * Stays 0 until the constructor picks a locale below.
     */
    public short localeId;
    /**
     * Stays null when no locale in the table has localeId; getLocale then falls back to
     * Locale.getDefault().
     */
    public QuarobexLocale quarobexLocale = null;

    public CurrentStrings(TableHolder tables, AbstractQuarobexImpl impl) throws IOException {
        LLog log = impl.getLog();
        listener = impl.getListener();
        localeTable = new LocaleMappingTable(impl.getTracker(), log);
        localeTable.load(tables.getLocaleTable());
        pluralsTable = new PluralsTable(log);
        pluralsTable.load(tables.getPluralsTable());
        additionalData = new AdditionalDataLoader(log);
        additionalData.load(tables.getConfigTable());
        // The key table gets this object as its DataSource; additionalData is already loaded here,
        // while localeId is assigned only below.
        keyTable = new KeyMappingTable(this, impl.getKeyConfig(), impl.getTracker(), listener, impl.getPlatform(), log);
        keyTable.loadKeys(tables.getKeyTable());

        // The chosen locale's texts come first and the default locale's are the fallback.
        localeId = localeTable.findLocaleId(impl.getPlatform().getLocales());
        keyTable.loadTexts(KeyValueStore.langTable(tables, localeId), true);
        // When the chosen locale is the default, its texts are not loaded a second time. langTable
        // returns an empty table for a locale the update lacks.
        if (localeId != localeTable.getDefaultId()) {
            keyTable.loadTexts(KeyValueStore.langTable(tables, localeTable.getDefaultId()), false);
        }
        // There is no break, so if two entries share the id, the last one wins.
        for (QuarobexLocale locale : localeTable.getLocales()) {
            if (locale.getQuarobexId() == localeId) {
                quarobexLocale = locale;
            }
        }
    }

    private Object lookup(Resources resources, int id, String type) {
        String name;
        try {
            // The type must match, so a plurals id asked for as a string gives null instead of the
            // wrong kind of value.
            if (!type.equals(resources.getResourceTypeName(id))) {
                return null;
            }
            name = resources.getResourceEntryName(id);
        } catch (Resources.NotFoundException e) {
            return null;
        }
        Integer key = keyTable.lookupId(name);
        if (key == null) {
            // The entry name, for example "app_name", is reported together with the current locale
            // before the lookup gives up.
            listener.missingKeyFound(getLocale(), name);
            return null;
        }
        return keyTable.getText(key, name, getLocale());
    }

    public String getString(Resources resources, int id) {
        Object text = lookup(resources, id, "string");
        // A key whose value is an array gives null here, so the base string is used.
        return text instanceof String ? (String) text : null;
    }

    public String getString(Resources resources, int id, Object... formatArgs) {
        String text = getString(resources, id);
        // The text is formatted with the strings' locale, not the device configuration.
        return text == null ? null : String.format(getLocale(), text, formatArgs);
    }

    public CharSequence getText(Resources resources, int id) {
        // The result is the plain String, so loaded texts carry no styling spans.
        return getString(resources, id);
    }

    public CharSequence getQuantityText(Resources resources, int id, int quantity) {
        Object forms = lookup(resources, id, "plurals");
        // The form is picked by the plural rules of localeId for the given quantity.
        return forms instanceof String[] ? pluralsTable.pickPlural((String[]) forms, localeId, quantity) : null;
    }

    public String getQuantityString(Resources resources, int id, int quantity) {
        CharSequence text = getQuantityText(resources, id, quantity);
        return text == null ? null : text.toString();
    }

    public String getQuantityString(Resources resources, int id, int quantity, Object... formatArgs) {
        String text = getQuantityString(resources, id, quantity);
        return text == null ? null : String.format(getLocale(), text, formatArgs);
    }

    public CharSequence[] getTextArray(Resources resources, int id) {
        Object texts = lookup(resources, id, "array");
        return texts instanceof String[] ? (String[]) texts : null;
    }

    public Locale getLocale() {
        return quarobexLocale == null ? Locale.getDefault() : quarobexLocale.getLocale();
    }

    public QuarobexLocale getQuarobexLocale() {
        return quarobexLocale;
    }

    /** The list of the update's locales: this object answers isAvailable and getLocales. */
    public CurrentStrings getLocaleList() {
        return this;
    }

    public boolean isAvailable() {
        // True once the locale table has loaded.
        return localeTable.isLoaded();
    }

    public List<QuarobexLocale> getLocales() {
        return localeTable.getLocales();
    }

    public String getProjectId() {
        // This value is sent as the ai parameter of statistics reports.
        return additionalData.getAdditionalInfo();
    }

    public boolean isFullyTranslated() {
        // False when no locale entry matched localeId.
        return quarobexLocale != null && quarobexLocale.isFullyTranslated();
    }

    @Override
    public AdditionalDataLoader getAdditionalData() {
        return additionalData;
    }

    @Override
    public short getLocaleId() {
        return localeId;
    }
}
