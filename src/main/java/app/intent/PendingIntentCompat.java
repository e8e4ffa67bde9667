/*
 * Supplies a mutability flag that is nonzero only on releases where the platform offers it, along
 * with a helper for broadcast PendingIntents.
 */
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
        int flag = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
        {
            flag = PendingIntent.FLAG_MUTABLE;
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
        {
            String codename = Build.VERSION.CODENAME;
            // On R, a one-letter codename from S to Z marks a preview build of S or later, so the
            // flag is set there too.
            if (codename.length() == 1 && codename.charAt(0) >= 'S' && codename.charAt(0) <= 'Z')
            {
                flag = PendingIntent.FLAG_MUTABLE;
            }
        }
        FLAG_MUTABLE = flag;
    }

    /** The request code is not used; 0 is always passed. */
    public static PendingIntent getBroadcast(Context context, int requestCode, Intent intent, int flags){
        // With the request code fixed at 0, broadcasts whose intents compare equal share one
        // PendingIntent, and the flags decide whether it is reused or updated.
        return PendingIntent.getBroadcast(context, 0, intent, flags);
    }
}
