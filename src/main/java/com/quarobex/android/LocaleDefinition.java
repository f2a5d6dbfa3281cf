package com.quarobex.android;

/**
 * This class defines locale name in various components.
 */
public final class LocaleDefinition {

    public String language;
    public String country;
    public String script;

    /**
     * Creates locale definition.
     * @param language language code.
     * @param country country code.
     * @param script script code.
     */
    public LocaleDefinition(String language, String country, String script) {
        this.language = language;
        this.country = country;
        this.script = script;
    }

    /**
     * Language is lowercased, country uppercased after "_", and the script is title-cased after
     * "#". Null or empty parts are skipped. Example: ("EN", "us", "latn") gives "en_US#Latn".
     * Language must not be null.
     */
    public String buildKey() {
        StringBuilder builder = new StringBuilder(language.toLowerCase());

        // country
        if (country != null && !country.isEmpty()) {
            builder.append("_").append(country.toUpperCase());
        }

        // script
        if (script != null && !script.isEmpty()) {
            builder.append("#").append(script.substring(0, 1).toUpperCase());
            builder.append(script.substring(1).toLowerCase());
        }

        return builder.toString();
    }

    /**
     * @return country code.
     */
    public String getCountry() {
        return country;
    }

    /**
     * @return language code.
     */
    public String getLanguage() {
        return language;
    }

    /**
     * @return script code.
     */
    public String getScript() {
        return script;
    }

    @Override
    public String toString() {
        return "Definition{" +
                "language='" + language + '\'' +
                ", country='" + country + '\'' +
                ", script='" + script + '\'' +
                '}';
    }

}
