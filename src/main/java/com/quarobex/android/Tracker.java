/*
 * Counts, in three maps, how often each id was looked up, how often each id was missing and how
 * often each locale id was chosen. merge stores 1 on the first sighting and adds 1 after that.
 * Every method holds the tracker's lock, so counts from several threads are not lost.
 */
package com.quarobex.android;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Counts the keys found and missing and the locales chosen, for the statistics.
 */
public final class Tracker {

    /**
     * Values are hit counts of at least 1, since an entry only appears through merge.
     */
    public final Map<QuarobexId, Integer> keys = new HashMap<>();
    public final Map<QuarobexId, Integer> missingKeys = new HashMap<>();
    public final Map<Short, Integer> locales = new HashMap<>();

    public synchronized void trackKey(QuarobexId id) {
        keys.merge(id, 1, Integer::sum);
    }

    public synchronized void trackMissingKey(QuarobexId id) {
        missingKeys.merge(id, 1, Integer::sum);
    }

    public synchronized void trackLocale(List<LocaleDefinition> definitions, short localeId) {
        locales.merge(localeId, 1, Integer::sum);
    }
}
