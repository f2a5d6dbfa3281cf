/*
 * Checks three things the translation library does once its strings are loaded. It sends a usage
 * report that counts found and missing phrases by locale, and sends none while statistics are
 * disabled. It announces itself to a companion developer app bound as a service, and the
 * companion's request starts an update. A DebugProvider can supply the update with no server
 * running.
 */
package cz.zallania.scan;

import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;

import com.quarobex.android.DebugProvider;
import com.quarobex.android.KeyMappingTable;
import com.quarobex.android.Quarobex;
import com.quarobex.android.QuarobexConstants;
import com.quarobex.android.WrappedContext;

import cz.zallania.scan.views.LoginActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import standin.DeveloperCompanionService;
import standin.TranslationServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest extends AppTestBase {

    /** Asks for a report at once, as when the stats interval has passed. */
    private void reportNow() {
        Quarobex.getImpl().getStorage().put(QuarobexConstants.PREF_LAST_STATS, "0");
        Quarobex.getImpl().getStatsReporter().checkForReport();
    }

    @Test
    public void usedAndMissingKeysAreReportedWhileEnabled() throws Exception {
        ActivityController<LoginActivity> login = loginWithStrings();
        chooseLanguage(login, 4);
        // Choosing a language leads to a strings check that sends the first report; before keeps
        // that count so the later checks are relative to it.
        waitFor(() -> translations.reports.size() > 0);
        int before = translations.reports.size();

        assertEquals("Accedi", login.get().getString(R.string.login));
        // fill_day has a key but no Italian text, so the default text comes back and the listener
        // hears missingText; server_suffix has no key at all and gives missingKey.
        assertEquals("Fill day", login.get().getString(R.string.fill_day));
        assertEquals("api", login.get().getString(R.string.server_suffix));
        assertTrue(listener.heard("missingText fill_day"));
        assertTrue(listener.heard("missingKey server_suffix"));

        Quarobex.setStatsEnabled(false);
        reportNow();
        // The pause gives a report sent from another thread time to arrive, yet the count must not
        // change.
        Thread.sleep(300);
        assertEquals(before, translations.reports.size());

        Quarobex.setStatsEnabled(true);
        reportNow();
        waitFor(() -> translations.reports.size() == before + 1);
        // The first element carries the package and app id parameters, the second the JSON body.
        String[] last = translations.reports.get(before);
        assertTrue(last[0].contains("pfk=cz.zallania.scan") && last[0].contains("ai=scan-demo"));
        JSONObject sent = new JSONObject(last[1]);
        // Counts go by locale id and phrase id; Italian is locale 5.
        KeyMappingTable keys = Quarobex.getImpl().getStringsProvider().getCurrentStrings().keyTable;
        // Counts are keyed by locale id, a slash and phrase id; for login the phrase id is the
        // keyTable timestamp at the index lookupId returns, giving "5/" followed by that number.
        assertTrue(sent.getJSONObject("found").getInt("5/" + keys.timestamps.get(keys.lookupId("login"))) >= 1);
        // fill_day was asked for once in Italian, so its missing count is exactly one.
        assertEquals(1, sent.getJSONObject("missing").getInt("5/" + listener.missingTexts.get(0).getPhraseId()));
        assertTrue(sent.getJSONObject("locales").getInt("5") >= 1);
    }

    @Test
    public void companionAppHearsAnnouncementAndItsRequestStartsAnUpdate() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PackageInfo companion = new PackageInfo();
        companion.packageName = "com.quarobex.android.developer";
        shadowOf(app.getPackageManager()).installPackage(companion);
        DeveloperCompanionService service = Robolectric.buildService(DeveloperCompanionService.class).create().get();
        // Binding to the companion's UpdateService component returns this in-process service's
        // binder, so the library's bindService reaches it without a second app.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.quarobex.android.developer", "com.quarobex.android.developer.UpdateService"), service.onBind(null));

        loginWithStrings();
        waitFor(() -> service.announced.contains("cz.zallania.scan"));
        // The started count is taken before the request, so the later wait proves that a new
        // update began.
        long started = listener.count("started");
        service.requestUpdate();
        waitFor(() -> service.answered.contains("cz.zallania.scan"));
        waitFor(() -> listener.count("started") > started);

        // Once the companion is gone, the announcements stop.
        for (ServiceConnection connection : shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections()) {
            connection.onServiceDisconnected(null);
        }
        // The first pause and idle let an announcement already under way finish before the list is
        // cleared; the second gives a window in which none may appear.
        Thread.sleep(600);
        idle();
        service.announced.clear();
        Thread.sleep(1100);
        idle();
        assertTrue(service.announced.isEmpty());
    }

    @Test
    public void debugProviderDataIsTranslatedWithoutServer() throws Exception {
        // The update is built from the same stub strings before the server stops, so the German
        // text below can only come from the provider.
        byte[] update = TranslationServer.buildUpdate("stubs/translations");
        translations.stop();
        List<Context> wrapped = new ArrayList<>();
        Quarobex.setDebugProvider(new DebugProvider() {
            public Context invokeBeforeWrap(Context context) {
                wrapped.add(context);
                return context;
            }
            public String getDataEtag() { return "debug"; }
            public boolean getDataFromUpdate() { return true; }
            // Returns a new stream on each call, so every read starts from the first byte.
            public InputStream getData(Context context, boolean fromAssets) { return new ByteArrayInputStream(update); }
            public long getPreUpdateInterval() { return 10; }
        });
        ActivityController<LoginActivity> login = loginWithStrings();
        assertTrue(wrapped.size() > 0);
        Context base = login.get().getBaseContext();
        // Unwraps the activity's base contexts until the library's wrapper is found; a base that
        // is not a ContextWrapper before that point fails the cast.
        while (!(base instanceof WrappedContext)) {
            base = ((ContextWrapper) base).getBaseContext();
        }
        assertSame(login.get(), ((WrappedContext) base).hostContext);
        chooseLanguage(login, 2);
        assertEquals("Anmelden", login.get().getString(R.string.login));
        // The stored ETag is the provider's, showing that its data was taken as the update.
        assertEquals("debug", Quarobex.getImpl().getStorage().getProperty("etag"));
    }
}
