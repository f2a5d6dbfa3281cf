/*
 * Writes the library's callbacks down as strings in arrival order, with the key, text or failure
 * code appended where one comes with the event. Tests read the list with heard and count while
 * update callbacks can arrive from the download thread, so every read and write of events holds
 * the listener's lock.
 */
package cz.zallania.scan;

import com.quarobex.android.QuarobexId;
import com.quarobex.android.QuarobexListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Writes down what the translation library tells its listener, one word an event. */
public class RecordingListener implements QuarobexListener {

    public final List<String> events = new ArrayList<>();
    public final List<QuarobexId> missingTexts = new ArrayList<>();

    private synchronized void add(String event) {
        events.add(event);
    }

    /**
     * Matches whole entries only, so "failed" does not find an entry that carries a code, such as
     * "failed 500".
     */
    public synchronized boolean heard(String event) {
        return events.contains(event);
    }

    /**
     * For example, the number of "finished" entries after two completed updates would be 2.
     */
    public synchronized long count(String event) {
        return events.stream().filter(event::equals).count();
    }

    @Override
    public void missingKeyFound(Locale locale, String key) {
        add("missingKey " + key);
    }

    @Override
    public synchronized void missingTextFound(QuarobexId id, Locale locale, String text) {
        // The id goes to its own list so tests can check which ids were reported; the event entry
        // carries the text.
        missingTexts.add(id);
        add("missingText " + text);
    }

    @Override
    public void stringsLoaded(boolean stringsChanged, boolean firstLaunch) {
        // Both flags are dropped; only the fact that strings were loaded is recorded.
        add("loaded");
    }

    @Override
    public void stringsUpdateFailed(int code) {
        add("failed " + code);
    }

    @Override
    public void stringsUpdateFinished() {
        add("finished");
    }

    @Override
    public void stringsUpdateNotNecessary() {
        add("notNecessary");
    }

    @Override
    public void stringsUpdateStarted() {
        add("started");
    }
}
