package cz.zallania.scan;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.quarobex.android.CurrentStrings;
import com.quarobex.android.DebugProvider;
import com.quarobex.android.KeyConfig;
import com.quarobex.android.KeyMappingTable;
import com.quarobex.android.LocaleDefinition;
import com.quarobex.android.Quarobex;
import com.quarobex.android.QuarobexId;
import com.quarobex.android.QuarobexImpl;
import com.quarobex.android.LocaleMappingTable;
import com.quarobex.android.StreamUtils;
import com.quarobex.android.StringsLoaded;

import cz.zallania.scan.views.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Arrays;
import java.util.Locale;

import standin.TranslationServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TranslationTest extends AppTestBase {

    private static String hint(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getHint().toString();
    }

    @Test
    public void czechButtonBringsLoginTextsBackInCzech() throws Exception {
        ActivityController<LoginActivity> login = loginWithStrings();
        assertEquals("User name", hint(login.get(), R.id.etUserName));
        chooseLanguage(login, 1);
        LoginActivity czech = login.get();
        assertEquals("Uživatelské jméno", hint(czech, R.id.etUserName));
        assertEquals("Heslo", hint(czech, R.id.etUserPass));
        assertEquals("Přihlásit", ((Button) czech.findViewById(R.id.btnLogin)).getText().toString());
        assertEquals("Konec", czech.getString(R.string.quit_title));
        assertEquals("Konec", Quarobex.getString(czech, R.string.quit_title));
        // What the strings lack, the app's own resources answer, and so do they all while disabled.
        assertEquals("api", czech.getString(R.string.server_suffix));
        Quarobex.setEnabled(false);
        assertEquals("Quit", czech.getString(R.string.quit_title));
        Quarobex.setEnabled(true);
    }

    @Test
    public void standInDownLeavesAppStringsAndReportsFailure() throws Exception {
        translations.stop();
        Quarobex.setListener(listener);
        ActivityController<LoginActivity> login = startLogin();
        waitFor(() -> listener.heard("failed 900"));
        chooseLanguage(login, 1);
        assertEquals("User name", hint(login.get(), R.id.etUserName));
    }

    @Test
    public void unknownReadKeyIsRefused() throws Exception {
        translations.stop();
        translations = new TranslationServer("stubs/translations", 0, "another_key").start();
        Quarobex.overrideInternalConfiguration(translations.getBaseUrl());
        Quarobex.setListener(listener);
        startLogin();
        waitFor(() -> listener.heard("failed 401"));
    }

    @Test
    public void secondCheckWithStoredEtagIsNotNecessary() throws Exception {
        loginWithStrings();
        assertEquals("bearer your_quarobex_app_id", translations.lastHeaders.get("authorization"));
        assertEquals("cz.zallania.scan", translations.lastHeaders.get("x-quarobex-package"));
        assertEquals("101000", translations.lastHeaders.get("x-quarobex-version"));
        String user = translations.lastHeaders.get("x-quarobex-user");
        assertNull(translations.lastHeaders.get("if-none-match"));

        Quarobex.getImpl().getUpdateManager().forceUpdate();
        waitFor(() -> listener.heard("notNecessary"));
        assertTrue(translations.lastHeaders.get("if-none-match").startsWith("\""));
        assertEquals(user, translations.lastHeaders.get("x-quarobex-user"));
        assertEquals("Quit", Quarobex.getString(RuntimeEnvironment.getApplication(), R.string.quit_title));
    }

    @Test
    public void pluralFormsFollowTheLocaleRules() throws Exception {
        ActivityController<LoginActivity> login = loginWithStrings();
        chooseLanguage(login, 1);
        CurrentStrings czech = Quarobex.getImpl().getStringsProvider().getCurrentStrings();
        String[] forms = (String[]) czech.keyTable.getText(czech.keyTable.lookupId("pouches"), "pouches", czech.getLocale());
        assertEquals(Arrays.asList("%d sáček", "%d sáčky", "%d sáčků", "%d sáčků"),
                Arrays.asList(czech.pluralsTable.pickPlural(forms, czech.localeId, 1), czech.pluralsTable.pickPlural(forms, czech.localeId, 3),
                        czech.pluralsTable.pickPlural(forms, czech.localeId, 5), czech.pluralsTable.pickPlural(forms, czech.localeId, 0)));

        chooseLanguage(login, 0);
        CurrentStrings english = Quarobex.getImpl().getStringsProvider().getCurrentStrings();
        forms = (String[]) english.keyTable.getText(english.keyTable.lookupId("pouches"), "pouches", english.getLocale());
        assertEquals("%d pouch", english.pluralsTable.pickPlural(forms, english.localeId, 1));
        assertEquals("%d pouches", english.pluralsTable.pickPlural(forms, english.localeId, 3));

        // A plural form of an unknown index is passed over, and the records after it still read.
        KeyMappingTable keys = english.keyTable;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(bytes);
        data.writeByte(keys.lookupId("pouches"));
        data.writeByte(12);
        data.writeByte(7);
        data.writeUTF("%d unknown");
        data.writeByte(1);
        data.writeUTF("%d bag");
        data.writeByte(keys.lookupId("login"));
        data.writeByte(0);
        data.writeUTF("Sign in");
        keys.loadTexts(bytes.toByteArray(), true);
        assertEquals("%d bag", ((String[]) keys.getText(keys.lookupId("pouches"), "pouches", Locale.ENGLISH))[1]);
        assertEquals("Sign in", keys.getText(keys.lookupId("login"), "login", Locale.ENGLISH));
    }

    @Test
    public void localeThatTheDataLacksFallsBackToDefault() throws Exception {
        loginWithStrings();
        Quarobex.forceLocale(Locale.JAPANESE, true);
        assertEquals(new Locale("en"), Quarobex.getCurrentLocale());
        assertEquals("Quit", Quarobex.getString(RuntimeEnvironment.getApplication(), R.string.quit_title));
    }

    @Test
    public void missingTextFallsBackToDefaultLanguageAndIsReported() throws Exception {
        ActivityController<LoginActivity> login = loginWithStrings();
        chooseLanguage(login, 4);
        assertEquals("Fill day", login.get().getString(R.string.fill_day));
        assertTrue(listener.heard("missingText fill_day"));
        assertEquals("Accedi", login.get().getString(R.string.login));
    }

    @Test
    public void localeInformationDescribesLoadedStrings() throws Exception {
        ActivityController<LoginActivity> login = loginWithStrings();
        chooseLanguage(login, 1);
        assertEquals("Čeština", Quarobex.getCurrentQuarobexLocale().getName());
        assertEquals(new Locale("cs"), Quarobex.getCurrentLocale());
        assertEquals(5, Quarobex.getLocales().size());
        assertTrue(Quarobex.isFullyTranslated());
        assertEquals("https://quarobex.com/p/scan-demo", Quarobex.getProjectUri().toString());
        chooseLanguage(login, 4);
        assertFalse(Quarobex.isFullyTranslated());
        login.get().getString(R.string.fill_day);
        QuarobexId id = listener.missingTexts.get(0);
        assertEquals("https://quarobex.com/p/scan-demo/phrase/" + id.getPhraseId() + "/5", id.getPhraseUrl().toString());
    }

    /** A context with a method marked {@link StringsLoaded}, as an activity may have. */
    public static class Receiver extends ContextWrapper {
        int calls = 0;

        public Receiver(Context base) {
            super(base);
        }

        @StringsLoaded
        public void onStrings(boolean success, boolean available) {
            calls++;
        }
    }

    @Test
    public void stringsLoadedCallbacksReachRegisteredContextsUntilUnregistered() throws Exception {
        Receiver receiver = new Receiver(RuntimeEnvironment.getApplication());
        Quarobex.registerReceiver(receiver);
        loginWithStrings();
        assertTrue(receiver.calls >= 1);
        assertTrue(listener.heard("loaded"));
        Quarobex.unregisterReceiver(receiver);
        int calls = receiver.calls;
        Quarobex.forceLocale(new Locale("de"), true);
        assertEquals(calls, receiver.calls);
    }

    @Test
    public void updatesFollowIntervalsRetriesLocaleChangesAndForceReload() throws Exception {
        translations.stop();
        Quarobex.setListener(listener);
        Quarobex.preconfigure(86400000, 14400000, 86400000, 14400000, 2, 1000, 2048, 262144, true, false);
        Quarobex.init(RuntimeEnvironment.getApplication(), QuarobexImpl.getInstance(), "your_quarobex_app_id");
        waitFor(() -> listener.count("failed 900") == 1);
        for (int retry = 2; retry <= 3; retry++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            final int failures = retry;
            waitFor(() -> listener.count("failed 900") == failures);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        Thread.sleep(300);
        assertEquals(3, listener.count("failed 900"));

        // Up again: once the hour interval has passed a check downloads the strings, and the day
        // interval holds the next one back.
        translations = new TranslationServer("stubs/translations", 0, "your_quarobex_app_id").start();
        Quarobex.overrideInternalConfiguration(translations.getBaseUrl());
        Quarobex.getImpl().getStorage().setLastUpdateTime(System.currentTimeMillis() - 14400000);
        Quarobex.getImpl().getUpdateManager().checkForUpdate();
        waitFor(() -> listener.heard("finished"));
        long started = listener.count("started");
        Quarobex.getImpl().getStorage().setLastUpdateTime(System.currentTimeMillis() - 14400000);
        Quarobex.getImpl().getUpdateManager().checkForUpdate();
        Thread.sleep(300);
        assertEquals(started, listener.count("started"));

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        waitFor(() -> listener.heard("notNecessary"));

        Quarobex.forceReload();
        waitFor(() -> listener.count("finished") == 2);
        assertEquals("Quit", Quarobex.getString(RuntimeEnvironment.getApplication(), R.string.quit_title));
    }

    @Test
    public void damagedUpdateIsRejectedAndOldStringsKept() throws Exception {
        loginWithStrings();
        HttpURLConnection request = (HttpURLConnection) new URL(translations.getBaseUrl() + "android").openConnection();
        request.setRequestProperty("Authorization", "bearer your_quarobex_app_id");
        byte[] damaged = StreamUtils.readAllBytes(request.getInputStream(), true);
        damaged[damaged.length - 1] ^= 1;
        Quarobex.setDebugProvider(new DebugProvider() {
            public Context invokeBeforeWrap(Context context) { return context; }
            public String getDataEtag() { return "damaged"; }
            public boolean getDataFromUpdate() { return true; }
            public InputStream getData(Context context, boolean fromAssets) { return new ByteArrayInputStream(damaged); }
            public long getPreUpdateInterval() { return 0; }
        });
        Quarobex.getImpl().getUpdateManager().forceUpdate();
        waitFor(() -> listener.heard("failed 903"));
        Quarobex.forceLocale(new Locale("cs"), true);
        assertEquals("Konec", Quarobex.getString(RuntimeEnvironment.getApplication(), R.string.quit_title));
    }

    @Test
    public void localeIsMatchedWithAndWithoutCountryPassingOverTheDefault() throws Exception {
        loginWithStrings();
        LocaleMappingTable locales = Quarobex.getImpl().getStringsProvider().getCurrentStrings().localeTable;
        assertEquals(3, locales.findLocaleId(Arrays.asList(new LocaleDefinition("ja", null, null), new LocaleDefinition("de", "AT", null))));
        assertEquals(4, locales.findLocaleId(Arrays.asList(new LocaleDefinition("en", "US", null), new LocaleDefinition("fr", "FR", null))));
        assertEquals(1, locales.findLocaleId(Arrays.asList(new LocaleDefinition("ja", "JP", null))));
        assertEquals(3, locales.findLocaleId(Arrays.asList(new LocaleDefinition("DE", "CH", null))));
    }

    @Test
    public void keyConfigTagsAndDefinitionRules() {
        KeyConfig keyConfig = new KeyConfig();
        keyConfig.setTags("b:release  flavor");
        assertTrue(keyConfig.matchesTags(" "));
        assertTrue(keyConfig.matchesTags("b:release"));
        assertTrue(keyConfig.matchesTags("flavor b:release"));
        assertFalse(keyConfig.matchesTags("b:release b:debug"));
        assertFalse(keyConfig.matchesTags("b:debug"));
        assertEquals("en_US#Latn", new LocaleDefinition("EN", "us", "latn").buildKey());
        assertEquals("cs", new LocaleDefinition("cs", "", null).buildKey());
    }
}
