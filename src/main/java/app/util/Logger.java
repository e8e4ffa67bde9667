/*
 * Sends debug messages to Logcat under the tag Pinja.
 */
package app.util;

import android.util.Log;

public class Logger {
    public static void log(String message) {
        Log.d("Pinja", message);
    }
}
