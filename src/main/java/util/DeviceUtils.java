package util;

import android.content.Context;
import android.content.pm.PackageManager;

public class DeviceUtils {

    /**
     * The debug screen's gate values are hidden strings; this throws for any of them, so the gate
     * stays closed.
     */
    public static String decryptString(String hidden) {
        throw new UnsupportedOperationException("hidden string");
    }

    public static long versionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
