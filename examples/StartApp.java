/*
 * Starts the app's launcher activity under Robolectric and saves a PNG of what its window draws.
 * Two local HTTP servers run for the whole launch, and the library's internal configuration is
 * pointed at the translation server's base URL before any activity exists. The package gets a
 * signature, the launch intent is resolved from the manifest, and the activity is driven through
 * its full startup. Its decor view is then drawn into a bitmap. The finally block stops both
 * servers whether the launch and capture succeed or throw.
 */
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.quarobex.android.Quarobex;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import standin.ScanRestServer;
import standin.TranslationServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: plays the Android host and no more. It resolves the launcher activity from
 * AndroidManifest.xml, starts it under Robolectric with the REST and translation stand-ins running,
 * and saves what the window shows as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        // Each server is started before the configuration override and the activity launch, so
        // both are listening when the app makes its first requests.
        ScanRestServer server = new ScanRestServer("stubs/scan-data.json", 18080, "api").start();
        TranslationServer translations = new TranslationServer("stubs/translations", 18081, "your_quarobex_app_id").start();
        Quarobex.overrideInternalConfiguration(translations.getBaseUrl());
        try {
            Context context = RuntimeEnvironment.getApplication();
            // an installed app is signed
            shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).signatures =
                    new Signature[]{new Signature(new byte[]{0x30, 0x00})};
            // The launch intent comes from the manifest's launcher activity as Robolectric parsed
            // it, and its component holds the activity's class name.
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
            // setup() runs create, start, postCreate and resume and makes the activity visible, so
            // the decor view is measured and laid out to the configured screen before drawing; at
            // xhdpi (2x), 360 by 640 dp is 720 by 1280 pixels.
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

            View window = activity.getWindow().getDecorView();
            Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            // In NATIVE graphics mode this draw renders real pixels into the bitmap.
            window.draw(new Canvas(picture));
            // The relative path resolves against the working directory, and FileOutputStream
            // throws if the target directory does not exist.
            File file = new File("target/screen.png");
            try (FileOutputStream output = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                picture.compress(Bitmap.CompressFormat.PNG, 100, output);
            }
            System.out.println("The screen of " + launcher.getSimpleName() + " is in " + file.getAbsolutePath());
        } finally {
            server.stop();
            translations.stop();
        }
    }
}
