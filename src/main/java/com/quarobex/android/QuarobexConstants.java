/*
 * Shared names for the library: JSON keys, stored file names, preference keys, server URLs, HTTP
 * headers, query parameters and storage path patterns. Most are final. PROJECT_URL_TEMPLATE,
 * PHRASE_URL_TEMPLATE, BASE_URL, PLATFORM_NAME and STATS_PATH are not final, so code can reassign
 * them at runtime.
 */
package com.quarobex.android;

public final class QuarobexConstants {

    public static final String KEY_LOCALES = "locales";
    public static final String KEY_FOUND = "found";
    public static final String KEY_MISSING = "missing";

    public static final String ETAG_FILE_NAME = "quarobex.etag";
    public static final String DATA_FILE_NAME = "quarobex.data";

    /**
     * Upper bound on attempts for a repeated operation.
     */
    public static final int MAX_RETRIES = 5;

    /**
     * URL templates use single-brace placeholders such as {projectId}, unlike the double-brace
     * file patterns below.
     */
    public static String PROJECT_URL_TEMPLATE = "https://quarobex.com/p/{projectId}";
    public static String PHRASE_URL_TEMPLATE = "https://quarobex.com/p/{projectId}/phrase/{phraseId}/{langId}";

    public static final String LOG_TAG = "Quarobex";

    public static final String PREFERENCES_NAME = "quarobex_properties";

    /**
     * Keys into the preference store; PREF_USER_ID holds the id created by
     * Platform.getOrCreateUserId.
     */
    public static final String PREF_LAST_UPDATE = "lastUpdate";
    public static final String PREF_LAST_STATS = "lastStats";
    public static final String PREF_USER_ID = "userId";
    public static final String PREF_ETAG = "etag";
    public static final String PREF_DATA_SUFFIX = "dataSuffix";
    public static final String PREF_FORCED_LOCALE = "forcedLocale";

    public static String BASE_URL = "https://connect.quarobex.com/";

    public static String PLATFORM_NAME = "android";
    public static String STATS_PATH = "stats";

    /**
     * HTTP header names for requests and responses; If-None-Match and ETag are the standard
     * conditional-request pair.
     */
    public static final String HEADER_AUTHORIZATION = "Authorization";
    public static final String HEADER_IF_NONE_MATCH = "If-None-Match";
    public static final String HEADER_USER = "X-Quarobex-User";
    public static final String HEADER_CERTIFICATE = "X-Quarobex-Certificate";
    public static final String HEADER_PACKAGE = "X-Quarobex-Package";
    public static final String HEADER_ETAG = "ETag";
    public static final String HEADER_CHECKSUM = "X-Quarobex-Checksum";
    public static final String HEADER_LENGTH = "X-Quarobex-Length";
    public static final String HEADER_VERSION = "X-Quarobex-Version";

    public static final String PARAM_PFK = "pfk";
    public static final String PARAM_LM = "lm";
    public static final String PARAM_PD = "pd";
    public static final String PARAM_AI = "ai";

    public static final String LIBRARY_NAME = "quarobex";

    /**
     * Paths contain double-brace placeholders and sit under a quarobex directory.
     */
    public static final String DATA_FILE_PATTERN = "quarobex/quarobex_{{suffix}}.data";
    public static final String STATS_FILE_PATTERN = "quarobex/stats_{{suffix}}_{{process}}.data";

}
