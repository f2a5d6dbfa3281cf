/*
 * Starts the app the way a launcher would and checks that the login screen's user name and
 * password fields stay in step with its view model in both directions.
 */
package cz.zallania.scan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import cz.zallania.scan.views.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestBase {

    @Test
    public void launcherIntentOpensLoginBoundToItsViewModel() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The activity class comes from the package's launch intent, so the test follows whichever
        // activity the manifest marks as launcher; the cast below then requires that to be
        // LoginActivity.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        LoginActivity activity = (LoginActivity) Robolectric.buildActivity(launcher, launch).setup().get();

        EditText name = activity.findViewById(R.id.etUserName);
        name.setText("anna");
        assertEquals("anna", activity.mLoginViewModel.getUserName());

        activity.mLoginViewModel.setUserPass("secret");
        // Runs the work posted to the main looper before the field is read back, so an update from
        // the model to the view that is queued there has taken effect.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("secret", ((EditText) activity.findViewById(R.id.etUserPass)).getText().toString());
    }
}
