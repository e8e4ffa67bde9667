package app.intent;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 Pending intent-compatible
 */
public final class PendingIntentCompat{

    /** PendingIntent.FLAG_MUTABLE on Android S and later, otherwise 0 */
    public static final int FLAG_MUTABLE;

    static
    {
        int version = 0;
        if (Build.VERSION.SDK_INT >= 31)
        {
            version = 33554432;
        }
        else if (Build.VERSION.SDK_INT >= 30)
        {
            String version_code = Build.VERSION.CODENAME;
            // On API 30, a preview build with a one-letter codename from S to Z also gets the
            // flag.
            if (version_code.length() == 1 && version_code.charAt(0) >= 'S' && version_code.charAt(0) <= 'Z')
            {
                version = 33554432;
            }
        }
        FLAG_MUTABLE = version;
    }

    /** The request code is not used; 0 is always passed. */
    public static PendingIntent getBroadcast(Context context, int requestCode, Intent intent, int flags){
        // requestCode is ignored. Calls with the same intent and flags therefore resolve to the
        // same PendingIntent.
        return PendingIntent.getBroadcast(context, 0, intent, flags);
    }
}
