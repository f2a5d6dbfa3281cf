/*
 * Extends Resources, built on the base resources' assets, display metrics and configuration. Each
 * text getter asks the provider's current strings first and otherwise asks the base resources. The
 * base resources, not this object, are handed to CurrentStrings, so ids resolve to entry names in
 * the app's own table. Non-text lookups are inherited unchanged.
 */
package com.quarobex.android;

import android.content.res.Resources;

/**
 * Resources that answer the texts from the loaded strings, and the base resources' texts where none
 * are loaded or the strings lack one.
 */
public class LocalizedResources extends Resources {

    public Resources baseResources;
    public AbstractQuarobexImpl impl;
    public StringsProvider stringsProvider;

    @SuppressWarnings("deprecation")
    public LocalizedResources(Resources baseResources, AbstractQuarobexImpl impl, StringsProvider stringsProvider) {
        super(baseResources.getAssets(), baseResources.getDisplayMetrics(), baseResources.getConfiguration());
        this.baseResources = baseResources;
        this.impl = impl;
        this.stringsProvider = stringsProvider;
    }

    public Resources getBaseResources() {
        return baseResources;
    }

    /**
     * The current strings are read on every call, so a reload shows up without building new
     * resources. A null provider and unloaded strings both give null.
     */
    private CurrentStrings strings() {
        return stringsProvider == null ? null : stringsProvider.getCurrentStrings();
    }

    @Override
    public CharSequence getText(int id) throws NotFoundException {
        CurrentStrings strings = strings();
        CharSequence text = strings == null ? null : strings.getText(baseResources, id);
        // Only a null result falls back, so the base still throws NotFoundException for an unknown
        // id.
        return text != null ? text : baseResources.getText(id);
    }

    @Override
    public CharSequence getText(int id, CharSequence def) {
        CurrentStrings strings = strings();
        CharSequence text = strings == null ? null : strings.getText(baseResources, id);
        // The default applies only in the base lookup, since loaded strings either answer or give
        // null.
        return text != null ? text : baseResources.getText(id, def);
    }

    @Override
    public String getString(int id) throws NotFoundException {
        CurrentStrings strings = strings();
        String text = strings == null ? null : strings.getString(baseResources, id);
        return text != null ? text : baseResources.getString(id);
    }

    @Override
    public String getString(int id, Object... formatArgs) throws NotFoundException {
        CurrentStrings strings = strings();
        // Loaded strings are formatted with their own locale; the fallback formats with the base
        // resources.
        String text = strings == null ? null : strings.getString(baseResources, id, formatArgs);
        return text != null ? text : baseResources.getString(id, formatArgs);
    }

    @Override
    public CharSequence getQuantityText(int id, int quantity) throws NotFoundException {
        CurrentStrings strings = strings();
        CharSequence text = strings == null ? null : strings.getQuantityText(baseResources, id, quantity);
        // Plural forms are picked by the loaded locale's rules, and only when that locale has the
        // key.
        return text != null ? text : baseResources.getQuantityText(id, quantity);
    }

    @Override
    public String getQuantityString(int id, int quantity) throws NotFoundException {
        CurrentStrings strings = strings();
        String text = strings == null ? null : strings.getQuantityString(baseResources, id, quantity);
        return text != null ? text : baseResources.getQuantityString(id, quantity);
    }

    @Override
    public String getQuantityString(int id, int quantity, Object... formatArgs) throws NotFoundException {
        CurrentStrings strings = strings();
        String text = strings == null ? null : strings.getQuantityString(baseResources, id, quantity, formatArgs);
        return text != null ? text : baseResources.getQuantityString(id, quantity, formatArgs);
    }

    @Override
    public CharSequence[] getTextArray(int id) throws NotFoundException {
        CurrentStrings strings = strings();
        CharSequence[] texts = strings == null ? null : strings.getTextArray(baseResources, id);
        return texts != null ? texts : baseResources.getTextArray(id);
    }

    @Override
    public String[] getStringArray(int id) throws NotFoundException {
        // This goes through getTextArray so that loaded arrays apply here too; each element is
        // turned into a String.
        CharSequence[] texts = getTextArray(id);
        String[] result = new String[texts.length];
        for (int i = 0; i < texts.length; i++) {
            result[i] = texts[i].toString();
        }
        return result;
    }
}
