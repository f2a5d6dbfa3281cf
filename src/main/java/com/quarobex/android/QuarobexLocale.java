package com.quarobex.android;

import android.os.Build;

import java.util.Locale;

/**
 * Entity class representing the specific locale available on the Quarobex platform.
 */
public class QuarobexLocale {

    /**
     * The fields are public and mutable. Changing the ones read by equals and hashCode while the
     * locale is a hash key breaks lookups.
     */
    public short quarobexId;
    public String language;
    public String country;
    public String script;
    public String name;
    public String localizedName;
    public boolean complete;

    public QuarobexLocale(short quarobexId, String language, String country, String script, String name, String localizedName, boolean complete) {
        this.quarobexId = quarobexId;
        this.language = language;
        this.country = country;
        this.script = script;
        this.name = name;
        this.localizedName = localizedName;
        this.complete = complete;
    }

    /**
     * quarobexId, localizedName and complete are ignored, so two locales with the same language,
     * country, script and name are equal. language must be non-null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        QuarobexLocale that = (QuarobexLocale) o;

        if (!language.equals(that.language)) return false;
        if (country != null ? !country.equals(that.country) : that.country != null) return false;
        if (script != null ? !script.equals(that.script) : that.script != null) return false;
        return name != null ? name.equals(that.name) : that.name == null;
    }

    /**
     * Provides the country part of the locale.
     * @return country part of the locale.
     */
    public String getCountry() {
        return country;
    }

    /**
     * Provides the language part of the locale.
     * @return language part of the locale.
     */
    public String getLanguage() {
        return language;
    }

    /**
     * Provides Quarobex identifier of the locale.
     * @return Quarobex identifier of the locale.
     */
    public short getQuarobexId() {
        return quarobexId;
    }

    /**
     * Provides {@link Locale} instance corresponding to the current quarobex locale.
     * @return {@link Locale} instance corresponding to the current quarobex locale.
     */
    public Locale getLocale() {
        // From API 21 a BCP 47 tag is built: language "zh", script "Hant" and country "TW" give
        // "zh-Hant-TW". Older versions use the Locale constructors, which take no script, so the
        // script is dropped there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String languageTag = language;
            if (script != null) {
                languageTag += "-" + script;
            }
            if (country != null) {
                languageTag += "-" + country;
            }
            // forLanguageTag ignores the first ill-formed subtag and everything after it rather
            // than throwing.
            return Locale.forLanguageTag(languageTag);
        } else if (country != null) {
            return new Locale(language, country);
        } else {
            return new Locale(language);
        }
    }

    /**
     * Provides localized name of the locale.
     * @return Localized name of the locale.
     */
    public String getLocalizedName() {
        return localizedName;
    }

    /**
     * Provides name of the locale.
     * @return Name of the locale.
     */
    public String getName() {
        return name;
    }

    /**
     * Provides the script part of the locale.
     * @return Script part of the locale, can be null.
     */
    public String getScript() {
        return script;
    }

    /**
     * Uses the same fields as equals, and language is dereferenced, so it must be non-null.
     */
    @Override
    public int hashCode() {
        int result = language.hashCode();
        result = 31 * result + (country != null ? country.hashCode() : 0);
        result = 31 * result + (script != null ? script.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }

    /**
     * Returns true if this {@link QuarobexLocale} is marked as complete.
     * @return true if this {@link QuarobexLocale} is marked as complete.
     */
    public boolean isFullyTranslated() {
        return complete;
    }

    @Override
    public String toString() {
        return "QuarobexLocale{" +
                "language='" + language + '\'' +
                ", country='" + country + '\'' +
                ", script='" + script + '\'' +
                ", name='" + name + '\'' +
                ", localizedName='" + localizedName + '\'' +
                ", complete=" + complete +
                '}';
    }
}
