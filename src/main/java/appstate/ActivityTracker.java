/*
 * Remembers the last resumed activity through a weak reference, so the activity can still be
 * collected; destroying an activity clears the reference only if it is the one held.
 */
package appstate;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * The activity in front.
 */
public class ActivityTracker {
    private static WeakReference<Activity> current = new WeakReference<>(null);

    public static void onActivityResumed(Activity activity) {
        current = new WeakReference<>(activity);
    }

    public static void onActivityDestroyed(Activity activity) {
        if (current.get() == activity) {
            current = new WeakReference<>(null);
        }
    }
}
