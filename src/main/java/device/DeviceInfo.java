/*
 * Collects the Android ID, the given advertising id, build and screen details and the locale into
 * a map, and serialises it as one JSON object text.
 */
package device;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import org.json.simple.JSONObject;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.util.CryptoUtils;

/**
 * The device information the app uploads, as a JSON text.
 */
public class DeviceInfo {

    public static String getDeviceInfo(Context context, String gaid) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // A HashMap has no fixed key order, so readers must look up fields by name.
        Map<String, Object> info = new HashMap<>();
        info.put("android_id", CryptoUtils.getAndroidId(context));
        info.put("gaid", gaid);
        info.put("brand", Build.BRAND);
        info.put("model", Build.MODEL);
        info.put("release", Build.VERSION.RELEASE);
        info.put("sdk", Build.VERSION.SDK_INT);
        // Pixels, e.g. "1080x2340"; width and height follow the current orientation.
        info.put("screen", metrics.widthPixels + "x" + metrics.heightPixels);
        info.put("locale", Locale.getDefault().toString());
        return JSONObject.toJSONString(info);
    }
}
