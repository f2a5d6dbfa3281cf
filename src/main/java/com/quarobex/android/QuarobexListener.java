package com.quarobex.android;

import java.util.Locale;

/**
 * Provides callbacks related to the update process.
 */
public interface QuarobexListener {
    /**
     * Invoked when a missing key is found for the specific locale.
     * @param locale Locale for which the missing key was found.
     * @param key Key that was not found.
     */
    void missingKeyFound(Locale locale, String key);

    /**
     * Invoked when a missing text is found.
     * @param id Unique identifier of the phrase.
     * @param locale Locale for which the missing string was found.
     * @param text Text reported with the event.
     */
    void missingTextFound(QuarobexId id, Locale locale, String text);

    /**
     * Invoked when strings are loaded.
     * @param stringsChanged First flag reported with the event.
     * @param firstLaunch Second flag reported with the event.
     */
    void stringsLoaded(boolean stringsChanged, boolean firstLaunch);

    /**
     * Invoked when the update of strings failed.
     * @param code Error code as provided by the library.
     */
    void stringsUpdateFailed(int code);

    /**
     * Invoked when the update of strings finished.
     */
    void stringsUpdateFinished();

    /**
     * Invoked when the update of strings was not necessary.
     */
    void stringsUpdateNotNecessary();

    /**
     * Invoked when the update of strings was started.
     */
    void stringsUpdateStarted();
}
