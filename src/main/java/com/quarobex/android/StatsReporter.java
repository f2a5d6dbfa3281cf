/*
 * checkForReport decides whether a report is due and runs report on AsyncTask's thread pool.
 * report merges the stored stats file with the Tracker's counts, emptying the Tracker's maps in
 * the process, and POSTs the result. On a 2xx reply the file is deleted and the report time is
 * stored. On any failure the merged counts are written back to the file. The file name contains
 * the data suffix and the process name, so each stored update and each process keeps its own
 * pending counts.
 */
package com.quarobex.android;

import android.os.AsyncTask;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Sends what the Tracker counted to BASE_URL + STATS_PATH while enabled, once the stats interval has
 * passed since the last report (the day interval while strings are loaded, the hour interval
 * before). The body is a JSON object of counts: "locales" by locale id, "found" and "missing" by
 * "langId/phraseId". What could not be sent is kept in the stats file and goes with the next report.
 * The query names the package (pfk), the time of the last report (lm), the process (pd) and the
 * project (ai).
 */
public final class StatsReporter {

    public AbstractQuarobexImpl impl;
    /**
     * Taken from Quarobex.statsEnabled when the reporter is constructed; later changes come only
     * through setEnabled.
     */
    public boolean enabled = Quarobex.statsEnabled;

    public StatsReporter(AbstractQuarobexImpl impl) {
        this.impl = impl;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    private long lastReport() {
        String last = impl.getStorage().get(QuarobexConstants.PREF_LAST_STATS);
        // With no report stored, this returns 0, so the first check passes for any interval up to
        // the current time.
        return last == null ? 0 : Long.parseLong(last);
    }

    public void checkForReport() {
        long interval = impl.getStringsProvider().getCurrentStrings() != null ? Quarobex.dayStatsInterval : Quarobex.hourStatsInterval;
        if (enabled && System.currentTimeMillis() - lastReport() >= interval) {
            AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    report();
                }
            });
        }
    }

    /**
     * The "none" suffix is used before any update is stored.
     */
    private File statsFile() {
        String suffix = impl.getStorage().get(QuarobexConstants.PREF_DATA_SUFFIX);
        return new File(impl.getContext().getFilesDir(), QuarobexConstants.STATS_FILE_PATTERN
                .replace("{{suffix}}", suffix == null ? "none" : suffix)
                .replace("{{process}}", impl.getPlatform().getProcessName()));
    }

    private static void add(JSONObject stats, String group, Map<?, Integer> counts) throws Exception {
        JSONObject target = stats.optJSONObject(group);
        if (target == null) {
            target = new JSONObject();
            stats.put(group, target);
        }
        // Counts add to what is already stored. For example, a stored found entry "3/17": 2 plus a
        // QuarobexId with langId 3, phraseId 17 and count 5 gives 7.
        for (Map.Entry<?, Integer> entry : counts.entrySet()) {
            Object key = entry.getKey();
            String name = key instanceof QuarobexId ? ((QuarobexId) key).getLangId() + "/" + ((QuarobexId) key).getPhraseId() : String.valueOf(key);
            target.put(name, target.optInt(name) + entry.getValue());
        }
        // The Tracker's map is emptied, so its counts now live only in this JSON until they are
        // sent or written back.
        counts.clear();
    }

    /**
     * Synchronized so that two runs cannot both read and rewrite the same file.
     */
    public synchronized void report() {
        File file = statsFile();
        JSONObject stats = new JSONObject();
        try {
            if (file.exists()) {
                stats = new JSONObject(StreamUtils.readString(new FileInputStream(file)));
            }
            Tracker tracker = impl.getTracker();
            // The three maps are drained while holding the tracker's monitor.
            synchronized (tracker) {
                add(stats, QuarobexConstants.KEY_LOCALES, tracker.locales);
                add(stats, QuarobexConstants.KEY_FOUND, tracker.keys);
                add(stats, QuarobexConstants.KEY_MISSING, tracker.missingKeys);
            }
            CurrentStrings strings = impl.getStringsProvider().getCurrentStrings();
            // lm holds the previous report time (0 before the first report), and ai is empty when
            // no strings are loaded.
            String query = "?" + QuarobexConstants.PARAM_PFK + "=" + URLEncoder.encode(impl.getPlatform().getPackageName(), "UTF-8")
                    + "&" + QuarobexConstants.PARAM_LM + "=" + lastReport()
                    + "&" + QuarobexConstants.PARAM_PD + "=" + URLEncoder.encode(impl.getPlatform().getProcessName(), "UTF-8")
                    + "&" + QuarobexConstants.PARAM_AI + "=" + URLEncoder.encode(strings == null ? "" : strings.getProjectId(), "UTF-8");
            HttpURLConnection connection = (HttpURLConnection) new URL(QuarobexConstants.BASE_URL + QuarobexConstants.STATS_PATH + query).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(30 * 1000);
            connection.setReadTimeout(30 * 1000);
            connection.setDoOutput(true);
            connection.addRequestProperty(QuarobexConstants.HEADER_AUTHORIZATION, "bearer " + impl.getKeyConfig().getReadKey());
            connection.addRequestProperty(QuarobexConstants.HEADER_USER, impl.getPlatform().getOrCreateUserId());
            connection.addRequestProperty("Content-Type", "application/json");
            try (OutputStream output = connection.getOutputStream()) {
                output.write(stats.toString().getBytes("UTF-8"));
            }
            int status = connection.getResponseCode();
            connection.disconnect();
            // Any status outside 200 to 299, for example 304 or 500, throws, so the counts are
            // kept.
            if (status / 100 != 2) {
                throw new IOException("Statistics refused with " + status + ".");
            }
            // The file is deleted and the time recorded only after a 2xx reply, which restarts the
            // interval.
            file.delete();
            impl.getStorage().put(QuarobexConstants.PREF_LAST_STATS, String.valueOf(System.currentTimeMillis()));
        } catch (Exception e) {
            // Once the tracker has been drained, writing the merged JSON here is the only place
            // those counts remain.
            impl.getLog().warn("Cannot send statistics, keeping them.", e);
            try {
                file.getParentFile().mkdirs();
                try (FileOutputStream output = new FileOutputStream(file)) {
                    output.write(stats.toString().getBytes("UTF-8"));
                }
            } catch (IOException writeError) {
                impl.getLog().warn("Cannot keep statistics.", writeError);
            }
        }
    }
}
