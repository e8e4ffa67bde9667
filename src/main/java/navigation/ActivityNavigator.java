/*
 * Starts screens by class from any Context. Every path ends in the Intent overload, which adds
 * FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, as starting an activity from such a
 * context requires.
 */
package navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

/**
 * Starts the app's screens.
 */
public class ActivityNavigator {

    public static void start(Context context, Class<?> screen) {
        start(context, screen, new Intent());
    }

    public static void start(Context context, Class<?> screen, Bundle extras) {
        Intent intent = new Intent();
        // A null bundle starts the screen with no extras.
        if (extras != null) {
            intent.putExtras(extras);
        }
        start(context, screen, intent);
    }

    /**
     * Keeps the intent's action, flags and extras.
     */
    public static void start(Context context, Class<?> screen, Intent intent) {
        // setClass replaces any component the intent already names.
        intent.setClass(context, screen);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openNetworkSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
