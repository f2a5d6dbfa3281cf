package com.quarobex.android;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class LocaleFilter {

    public final String getLocale() {
        return locale;
    }

    /**
     * A blank request always matches; a space-separated one needs every token present, e.g. with
     * [en, de], "en de" matches and "en fr" does not.
     */
    public final boolean matchesLocales(String text) {
        if (text.trim().isEmpty()) {
            // If empty locale is requested.
            return true;
        }

        if (text.contains(" ")) {
            // We have multiple locales required as space separated list.
            String[] splitLocales = text.split(" ");
            for (String splitLocale : splitLocales) {
                if (!locales.contains(splitLocale)) {
                    return false;
                }
            }
            return true;
        }

        return locales.contains(text);
    }

    public final void setLocales(String text) {
        // Double spaces are collapsed once before splitting.
        locales = Arrays.asList(text.replace("  ", " ").split(" "));
        localesSet = true;
    }

    public final boolean isLocalesSet() {
        return localesSet;
    }

    public final void setLocale(String locale) {
        this.locale = locale;
        localeSet = true;
    }

    public final boolean isLocaleSet() {
        return localeSet;
    }

    public String locale = "";
    public boolean localeSet = false;
    public boolean localesSet = false;

    public List<String> locales = new ArrayList<>();
}
