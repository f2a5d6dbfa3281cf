package cz.zallania.scan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cz.zallania.scan.model.Pouch;
import cz.zallania.scan.views.InfoActivity;
import cz.zallania.scan.views.LoginActivity;
import cz.zallania.scan.views.MainActivity;
import cz.zallania.scan.views.ActivityBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.stream.Stream;

import com.quarobex.android.Quarobex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScannerTest extends AppTestBase {

    private static ListView products(Activity main) {
        return main.findViewById(R.id.lvProducts);
    }

    private static ViewGroup step(Activity main, int id) {
        return main.findViewById(id);
    }

    /**
     * Reads a child by its position, so callers depend on the layout's child order; on the info
     * screen, for example, index 7 is the tag.
     */
    private static String text(ViewGroup step, int index) {
        return ((TextView) step.getChildAt(index)).getText().toString();
    }

    /**
     * Produces today plus the given number of days in the day-month-year pattern the screens show,
     * so expectations do not depend on the day the test runs.
     */
    private static String inDays(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("dd-MM-yyyy").format(day.getTime());
    }

    /** Clicks the product's row in the list, as a person would. */
    private static void choose(MainActivity main, String name) {
        ListView list = products(main);
        // Lays the adapter's rows out as children of the list, so the loop below has rows to
        // search.
        shadowOf(list).populateItems();
        idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            // The first child of each row holds the product name.
            TextView row = (TextView) ((ViewGroup) list.getChildAt(i)).getChildAt(0);
            if (row.getText().toString().equals(name)) {
                click(row);
                return;
            }
        }
        // A product that is not listed fails the test instead of silently clicking nothing.
        throw new AssertionError("no product " + name);
    }

    private static void search(MainActivity main, String query) {
        type(main, R.id.etSearchProduct, query);
    }

    private static void scan(ActivityController<? extends Activity> controller, String hex) throws InterruptedException {
        // Delivers the tag intent to the running activity as the system would, through
        // onNewIntent.
        controller.newIntent(tag(hex));
        idle();
    }

    private static boolean progressShown() {
        // The progress indicator is taken to be the latest dialog; a dialog that is missing or
        // closed counts as not shown.
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
    }

    private ActivityController<MainActivity> loggedIn() throws Exception {
        return login(startLogin().get(), "anna", "secret");
    }

    @Test
    public void loginOpensMainScreenAndClearsPassword() throws Exception {
        LoginActivity login = startLogin().get();
        ActivityController<MainActivity> main = login(login, "anna", "secret");
        // A successful login empties the password field, and the main screen lists all four
        // products.
        assertEquals("", login.mLoginViewModel.getUserPass());
        assertEquals(4, products(main.get()).getAdapter().getCount());
    }

    @Test
    public void wrongPasswordIsShown() throws Exception {
        LoginActivity login = startLogin().get();
        type(login, R.id.etUserName, "anna");
        type(login, R.id.etUserPass, "wrong");
        click(login.findViewById(R.id.btnLogin));
        // A rejected login is reported by a toast and starts no next activity.
        waitFor(() -> ShadowToast.showedToast("Invalid user name or password"));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    private static Button languageButton(Activity login, int index) {
        // The language buttons are the children of llBorder's first child, with index 0 English
        // and 1 Czech.
        return (Button) ((ViewGroup) ((ViewGroup) login.findViewById(R.id.llBorder)).getChildAt(0)).getChildAt(index);
    }

    @Test
    public void languageButtonSwitchesLocaleAndIsRestoredHighlighted() throws Exception {
        ActivityController<LoginActivity> controller = startLogin();
        LoginActivity login = controller.get();
        // Pressing Czech saves "cs" under Language, sets the JVM default and the library's forced
        // locale, and destroys the screen so that it is recreated.
        click(languageButton(login, 1));
        assertEquals("cs", new SharedPreference(login).getValueString("Language", ""));
        assertEquals("cs", Locale.getDefault().getLanguage());
        assertEquals(new Locale("cs"), Quarobex.getImpl().getForcedLocale());
        assertTrue(login.isDestroyed());

        // The recreated screen reads the saved choice back.
        LoginActivity next = controller.get();
        // After the recreation, the controller is expected to hand out the new instance.
        Button cz = languageButton(next, 1);
        Button en = languageButton(next, 0);
        // The chosen button swaps its colors, showing text in the background color on a tint in
        // the button color, while the others keep the text color on a tint in the frame color.
        assertEquals(next.getColor(R.color.colorBackground), cz.getCurrentTextColor());
        assertEquals(next.getColor(R.color.colorButton), cz.getBackgroundTintList().getDefaultColor());
        assertEquals(next.getColor(R.color.colorText), en.getCurrentTextColor());
        assertEquals(next.getColor(R.color.colorFrame), en.getBackgroundTintList().getDefaultColor());
    }

    @Test
    public void storedLanguageOfOtherLengthFallsBackToSystemLanguage() throws Exception {
        // A stored value that is not two letters long, here three, is replaced by the system
        // language, "de" under the German default.
        new SharedPreference(RuntimeEnvironment.getApplication()).save("Language", "eng");
        Locale.setDefault(Locale.GERMANY);
        LoginActivity login = startLogin().get();
        assertEquals("de", new SharedPreference(login).getValueString("Language", ""));
        // The view model holds color resource ids rather than resolved colors, so this compares
        // with R.color while the previous test resolves colors with getColor.
        assertEquals(R.color.colorButton, login.mLoginViewModel.getBtnDeBgColor());
    }

    @Test
    public void searchFiltersProductsByNameIgnoringCase() throws Exception {
        MainActivity main = loggedIn().get();
        // "MILK" matches Milk and Buttermilk regardless of case, which gives two rows; an empty
        // query brings back all four.
        search(main, "MILK");
        ListAdapter adapter = products(main).getAdapter();
        assertEquals(2, adapter.getCount());
        search(main, "");
        assertEquals(4, products(main).getAdapter().getCount());

        // Typing before the products have come finds nothing and keeps the screen.
        server.stop();
        // This screen is built without the login intent and with the server stopped. It never gets
        // products, so the test waits for the progress dialog to close rather than for the list.
        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> !progressShown());
        search(offline, "MILK");
        assertEquals(0, products(offline).getAdapter().getCount());
    }

    @Test
    public void scannedContainerOpensInfoScreen() throws Exception {
        ActivityController<MainActivity> main = loggedIn();
        // A screen that the system recreates, as on turning, leaves no listener behind.
        main.recreate();
        // The recreated screen fetches again behind a progress dialog, and the scan waits until
        // that dialog has closed.
        waitFor(() -> !progressShown());
        scan(main, "04A1B2C3");
        waitFor(() -> shadowOf(main.get()).peekNextStartedActivity() != null);
        Intent info = shadowOf(main.get()).getNextStartedActivity();
        // One scan starts exactly one info screen.
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        // The container travels to the info screen as a Serializable extra under infoContainer.
        Pouch pouch = (Pouch) info.getSerializableExtra("infoContainer");
        assertEquals("Milk", pouch.getProduct().getName());
        assertEquals("04A1B2C3", pouch.getNfcTag());

        InfoActivity screen = Robolectric.buildActivity(InfoActivity.class, info).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        // The order is product name, batch, date, amount, expiry, lot, best-before text and tag,
        // which is the order in which ActivityInfoBindingImpl binds its eight views. Expiry and
        // best-before fall 5 and 10 days after the date.
        assertEquals(Arrays.asList("Milk", "B17", "01-12-2026", "1.5", "06-12-2026", "L5", "11-12-2026", "04A1B2C3"),
                Arrays.asList(text(root, 0), text(root, 1), text(root, 2), text(root, 3), text(root, 4), text(root, 5), text(root, 6), text(root, 7)));
    }

    @Test
    public void unknownTagIsShown() throws Exception {
        ActivityController<MainActivity> main = loggedIn();
        // A discovery intent without a tag id shows no progress dialog.
        main.newIntent(new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED));
        idle();
        assertFalse(progressShown());
        scan(main, "0BADBEEF");
        waitFor(() -> ShadowToast.showedToast("Unknown tag 0BADBEEF"));
        assertNull(shadowOf(main.get()).getNextStartedActivity());
    }

    @Test
    public void infoScreenLooksUpScannedTagAndReturnsOnBack() throws Exception {
        ActivityController<MainActivity> main = loggedIn();
        scan(main, "04A1B2C3");
        waitFor(() -> shadowOf(main.get()).peekNextStartedActivity() != null);
        Intent request = shadowOf(main.get()).getNextStartedActivity();

        ActivityController<InfoActivity> info = Robolectric.buildActivity(InfoActivity.class, request).setup();
        // The info screen looks the new tag up itself. Its product row is expected to stay empty
        // for this container.
        scan(info, "04D4E5F6");
        ViewGroup root = (ViewGroup) ((ViewGroup) info.get().findViewById(android.R.id.content)).getChildAt(0);
        waitFor(() -> "04D4E5F6".equals(text(root, 7)));
        assertEquals("", text(root, 0));

        info.get().onBackPressed();
        assertTrue(info.get().isFinishing());
        // Back finishes the info screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(info.get()).getResultCode());

        // Back on the main screen, scanning goes on.
        shadowOf(main.get()).receiveResult(request, Activity.RESULT_OK, new Intent());
        // Once the main screen has received that result, a new scan starts the info screen again.
        scan(main, "04A1B2C3");
        waitFor(() -> shadowOf(main.get()).peekNextStartedActivity() != null);
    }

    @Test
    public void infoScreenOpenedWithoutContainerWaitsForTagAndShowsFailures() throws Exception {
        loggedIn();
        ActivityController<InfoActivity> info = Robolectric.buildActivity(InfoActivity.class).setup();
        // A lookup still on its way when the screen opened fails there.
        ActivityBase.mRestClient.getContainer("0BADBEEF");
        // The lookup is started on the client reached through ActivityBase, and its failure is
        // expected as a toast while the info screen is open.
        waitFor(() -> ShadowToast.showedToast("Unknown tag 0BADBEEF"));
        info.newIntent(new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED));
        idle();
        // A tagless intent afterwards leaves no progress dialog behind.
        assertFalse(progressShown());
    }

    @Test
    public void choosingProductFillsStep2FromIt() throws Exception {
        MainActivity main = loggedIn().get();
        choose(main, "Milk");
        ViewGroup form = step(main, R.id.llStep2);
        // Step 2 sits in a container whose visibility is switched, so its parent is checked while
        // step 1 is gone.
        assertEquals(View.VISIBLE, ((View) form.getParent()).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.llStep1).getVisibility());
        assertEquals("Milk", text(form, 0));
        // Child 3 is the opening date, today; child 4 is the expiry and child 5 the best-before
        // date, 5 and 10 days on for Milk; child 6 is the weight.
        assertEquals(inDays(0), text(form, 3));
        assertEquals(inDays(5), text(form, 4));
        assertEquals(inDays(10), text(form, 5));
        assertEquals("1.5", text(form, 6));
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnNext).getVisibility());
    }

    @Test
    public void productWithoutBestBeforeOrWeightHidesNext() throws Exception {
        MainActivity main = loggedIn().get();
        choose(main, "Cream");
        ViewGroup form = step(main, R.id.llStep2);
        assertEquals(inDays(3), text(form, 4));
        assertEquals("", text(form, 5));
        assertEquals("", text(form, 6));
        // With no weight, Next stays hidden.
        assertEquals(View.GONE, main.findViewById(R.id.btnNext).getVisibility());
        ((TextView) form.getChildAt(6)).setText("2");
        idle();
        // Typing a weight alone shows Next, so an empty best-before field does not block it.
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnNext).getVisibility());
    }

    @Test
    public void datePickerSetsOpeningDate() throws Exception {
        MainActivity main = loggedIn().get();
        choose(main, "Milk");
        ViewGroup form = step(main, R.id.llStep2);
        click(form.getChildAt(3));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from 0, so 0 is January and the field shows month 01.
        picker.updateDate(2026, 0, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("15-01-2026", text(form, 3));
    }

    @Test
    public void batchAndLotHintsKeepFiveNewestFirst() throws Exception {
        MainActivity main = loggedIn().get();
        // Six rounds store batch B1 to B6 and lot L1 to L6 through Next; back returns to step 1
        // before each new choice.
        for (int i = 1; i <= 6; i++) {
            choose(main, "Milk");
            type(main, R.id.autoCompleteTextView1, "B" + i);
            type(main, R.id.autoCompleteTextView2, "L" + i);
            click(main.findViewById(R.id.btnNext));
            main.onBackPressed();
            idle();
        }
        choose(main, "Milk");
        ListAdapter batches = ((AutoCompleteTextView) main.findViewById(R.id.autoCompleteTextView1)).getAdapter();
        // Only five hints are kept, newest first, so B1 has dropped out.
        assertEquals(Arrays.asList("B6", "B5", "B4", "B3", "B2"), Arrays.asList(batches.getItem(0), batches.getItem(1), batches.getItem(2), batches.getItem(3), batches.getItem(4)));
        assertEquals(5, batches.getCount());
        click(main.findViewById(R.id.autoCompleteTextView2));
        ListAdapter lots = ((AutoCompleteTextView) main.findViewById(R.id.autoCompleteTextView2)).getAdapter();
        assertEquals(Arrays.asList("L6", "L5", "L4", "L3", "L2"), Arrays.asList(lots.getItem(0), lots.getItem(1), lots.getItem(2), lots.getItem(3), lots.getItem(4)));
    }

    @Test
    public void scannedPouchIsSavedAndReadBack() throws Exception {
        ActivityController<MainActivity> main = loggedIn();
        choose(main.get(), "Buttermilk");
        type(main.get(), R.id.autoCompleteTextView1, "B9");
        type(main.get(), R.id.autoCompleteTextView2, "L9");
        click(main.get().findViewById(R.id.btnNext));
        // Next opens step 3, where a scanned tag receives the pouch.
        assertEquals(View.VISIBLE, ((View) step(main.get(), R.id.llStep3).getParent()).getVisibility());
        scan(main, "04D4E5F6");
        waitFor(() -> ShadowToast.showedToast("Pouch saved to 04D4E5F6"));

        // Back leaves step 3, so scanning the same tag now opens the saved pouch instead of
        // writing one.
        main.get().onBackPressed();
        idle();
        scan(main, "04D4E5F6");
        waitFor(() -> shadowOf(main.get()).peekNextStartedActivity() != null);
        Pouch pouch = (Pouch) shadowOf(main.get()).getNextStartedActivity().getSerializableExtra("infoContainer");
        // For Buttermilk the expiry comes 7 days after today, the best-before date 14 days after,
        // and the amount is 2.0.
        assertEquals(Arrays.asList("Buttermilk", "B9", "L9", inDays(0), inDays(7), "2.0"),
                Arrays.asList(pouch.getProduct().getName(), pouch.getBatch(), pouch.getLot(), pouch.getDate(), pouch.getExpiry(), pouch.getAmount()));
        // The best-before date is kept on the pouch as a Calendar, so it is formatted here for the
        // comparison.
        assertEquals(inDays(14), new SimpleDateFormat("dd-MM-yyyy").format(pouch.getBbd().getTime()));
    }

    @Test
    public void backOnStepsReturnsToStep1AndQuitReturnsToLogin() throws Exception {
        LoginActivity login = startLogin().get();
        ActivityController<MainActivity> controller = login(login, "anna", "secret");
        MainActivity main = controller.get();
        choose(main, "Milk");
        main.onBackPressed();
        // Back from step 2 returns to step 1 and clears the batch field.
        idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.llStep1).getVisibility());
        assertEquals("", ((TextView) main.findViewById(R.id.autoCompleteTextView1)).getText().toString());

        choose(main, "Milk");
        click(main.findViewById(R.id.btnNext));
        main.onBackPressed();
        idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.llStep1).getVisibility());

        // Back on step 1 asks whether to quit; the positive button finishes the screen with
        // RESULT_OK.
        main.onBackPressed();
        AlertDialog quit = (AlertDialog) ShadowDialog.getLatestDialog();
        quit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(main.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(main).getResultCode());

        // The login screen takes REST results again.
        shadowOf(login).receiveResult(new Intent(login, MainActivity.class), Activity.RESULT_OK, new Intent());
        // A second account then logs in through the same login screen.
        login(login, "petr", "heslo");
    }

    @Test
    public void nfcStatusIsShownAndDispatchFollowsResumeAndPause() throws Exception {
        // The test declares both NFC hardware and the NFC system feature, so that the default
        // adapter is found.
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        ActivityController<LoginActivity> controller = startLogin();
        ShadowNfcAdapter adapter = shadowOf(NfcAdapter.getDefaultAdapter(controller.get()));
        assertEquals("NFC is disabled.", ShadowToast.getTextOfLatestToast());
        adapter.setEnabled(true);
        // Resuming reads the adapter's new state and enables foreground dispatch for this
        // activity; pausing turns dispatch off again.
        controller.pause().resume();
        idle();
        assertEquals("NFC is enabled.", ShadowToast.getTextOfLatestToast());
        assertEquals(controller.get(), adapter.getEnabledActivity());
        controller.pause();
        assertEquals(controller.get(), adapter.getDisabledActivity());
    }

    @Test
    public void deviceWithoutNfcIsToldAndPausesSafely() throws Exception {
        ActivityController<LoginActivity> controller = startLogin();
        assertEquals("This device doesn't support NFC.", ShadowToast.getTextOfLatestToast());
        // Pausing without an adapter must not throw.
        controller.pause();
    }

    @Test
    public void restTrafficIsLogged() throws Exception {
        loggedIn();
        assertTrue(ShadowLog.getLogsForTag("POST").stream().anyMatch(item -> item.msg.startsWith("http://localhost:18080/api/v1/login") && item.msg.contains("token")));
        assertTrue(ShadowLog.getLogsForTag("GET").stream().anyMatch(item -> item.msg.startsWith("http://localhost:18080/api/v1/product/") && item.msg.contains("Milk")));
        // Neither the password nor the issued token is written.
        assertTrue(Stream.of("GET", "POST").flatMap(tag -> ShadowLog.getLogsForTag(tag).stream())
                .noneMatch(item -> item.msg.contains("secret") || item.msg.matches("(?s).*[0-9a-f]{8}-[0-9a-f]{4}-.*")));
    }
}
