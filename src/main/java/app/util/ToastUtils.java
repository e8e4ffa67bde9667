/*
 * Shows toasts, shares one Handler on the main looper for posting work to the UI thread, and
 * applies display cutout modes and dp-to-pixel sizes for screens.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.Toast;

public class ToastUtils {
    /**
     * Created when the class loads; it is bound to the main looper whichever thread loads the
     * class.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void showToast(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    public static void showToastRes(Context context, int resId, int duration) {
        Toast.makeText(context, resId, duration).show();
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * Lays the window out into the display cutout in the given mode (1: short edges).
     */
    public static void applyCutoutMode(Activity activity, int cutoutMode) {
        // layoutInDisplayCutoutMode exists from Android 9 (API 28) on; older versions keep their
        // layout unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.layoutInDisplayCutoutMode = cutoutMode;
            activity.getWindow().setAttributes(params);
        }
    }

    public static int toPixels(float dp, Resources resources) {
        // Example: 10 dp at density 2.75 gives 27.5, which rounds to 28 pixels.
        return Math.round(dp * resources.getDisplayMetrics().density);
    }
}
