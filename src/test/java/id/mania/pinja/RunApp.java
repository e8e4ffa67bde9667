/*
 * Launches the app from its launcher intent and follows up to ten screens against StubBackend. For
 * each screen it waits two seconds, prints the screen's visible texts and saves a PNG of its
 * window. It then moves on to whatever activity that screen started last. main runs the same test
 * through JUnitCore and exits with 0 on success, 1 otherwise.
 */
package id.mania.pinja;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start: the backend stand-in, then the app from its launcher intent, as a device's
 * launcher starts it. Each screen the app opens is followed; for each this prints its name and
 * visible texts and writes target/screens/NN-Name.png. Run: mvn -q test -Dtest=RunApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp {

    @Test
    public void run() throws Exception {
        StubBackend.start();
        Intent next = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The walk stops after ten screens, or sooner when a screen starts no other activity.
        for (int screen = 1; next != null && screen <= 10; screen++) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            // A condition that never holds turns waitFor into a plain two-second wait, which gives
            // backend replies time to reach the screen before it is captured.
            StubBackend.waitFor(() -> false, 2000);
            show(activity, screen);
            // Only the most recently started activity is followed; any others the screen started
            // are skipped.
            next = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void show(Activity activity, int screen) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("SCREEN " + screen + ": " + activity.getClass().getSimpleName());
        printTexts(root);
        // At the configured w360dp-h640dp-xhdpi (2x density), the decor view and so the bitmap
        // measure 720 by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The screen number is padded to two digits, for example
        // target/screens/03-MainNewActivity.png, so the files sort in visiting order.
        File file = new File(String.format("target/screens/%02d-%s.png", screen, activity.getClass().getSimpleName()));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  -> " + file);
    }

    private static void printTexts(View view) {
        // A text is printed only if it is shown, at least partly on screen and not empty.
        if (view instanceof TextView && view.isShown() && view.getGlobalVisibleRect(new Rect())
                && ((TextView) view).getText().length() > 0) {
            System.out.println("  \"" + ((TextView) view).getText() + "\"");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    public static void main(String[] args) {
        // Runs this class outside Maven and turns the JUnit result into the process exit code.
        boolean ok = new JUnitCore().run(Request.aClass(RunApp.class)).wasSuccessful();
        System.exit(ok ? 0 : 1);
    }
}
