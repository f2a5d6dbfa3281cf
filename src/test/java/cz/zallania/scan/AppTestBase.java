package cz.zallania.scan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.quarobex.android.Quarobex;

import cz.zallania.scan.views.LoginActivity;
import cz.zallania.scan.views.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import standin.ScanRestServer;
import standin.TranslationServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the Android host for the app's activities, with the REST stand-in at the address that
 * server_url names and the translation library pointed at its stand-in.
 */
public abstract class AppTestBase {

    protected ScanRestServer server;
    protected TranslationServer translations;
    protected final RecordingListener listener = new RecordingListener();

    @Before
    public void startHost() throws Exception {
        // Retrofit hands its results to the main thread when it finds itself on Android's VM.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        Class.forName("retrofit2.Platform");
        System.setProperty("java.vm.name", vm);

        // An installed app is signed.
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(new byte[]{0x30, 0x00})};

        Quarobex.impl = null;
        Quarobex.listener = null;
        Quarobex.debugProvider = null;
        Quarobex.statsEnabled = true;
        Quarobex.enabled = true;
        server = new ScanRestServer("stubs/scan-data.json", 18080, "api").start();
        translations = new TranslationServer("stubs/translations", 0, "your_quarobex_app_id").start();
        Quarobex.overrideInternalConfiguration(translations.getBaseUrl());
    }

    @After
    public void stopHost() {
        server.stop();
        translations.stop();
    }

    /** Runs the main looper until the condition holds, for up to ten seconds. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!condition.getAsBoolean()) {
                Thread.sleep(50);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not met in time; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), condition.getAsBoolean());
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        idle();
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static Intent tag(String hex) {
        byte[] id = new byte[hex.length() / 2];
        for (int i = 0; i < id.length; i++) {
            id[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_ID, id);
    }

    protected static ActivityController<LoginActivity> startLogin() {
        return Robolectric.buildActivity(LoginActivity.class).setup();
    }

    /** Logs in from the login screen and starts the main screen it asks for, with its products loaded. */
    protected static ActivityController<MainActivity> login(LoginActivity login, String name, String password) throws Exception {
        type(login, R.id.etUserName, name);
        type(login, R.id.etUserPass, password);
        click(login.findViewById(R.id.btnLogin));
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        waitFor(() -> main.get().findViewById(R.id.lvProducts) != null
                && ((android.widget.ListView) main.get().findViewById(R.id.lvProducts)).getAdapter() != null
                && ((android.widget.ListView) main.get().findViewById(R.id.lvProducts)).getAdapter().getCount() > 0);
        return main;
    }

    /** The login screen once the library has loaded the translation stand-in's strings. */
    protected ActivityController<LoginActivity> loginWithStrings() throws Exception {
        Quarobex.setListener(listener);
        ActivityController<LoginActivity> login = startLogin();
        waitFor(() -> listener.heard("finished"));
        return login;
    }

    /** Presses one of the login screen's language buttons: 0 English to 4 Italian. */
    protected static void chooseLanguage(ActivityController<LoginActivity> login, int index) {
        click(((ViewGroup) ((ViewGroup) login.get().findViewById(R.id.llBorder)).getChildAt(0)).getChildAt(index));
    }
}
