package analytics;

import android.content.Context;

import app.util.Logger;

/**
 * Screen and event logging; no analytics service runs here, so they go to the app's log.
 */
public class Analytics {
    private static final Analytics instance = new Analytics();

    public static Analytics getInstance(Context context) {
        return instance;
    }

    public void logScreen(String screen) {
        Logger.log("screen " + screen);
    }

    public void logEvent(String event) {
        Logger.log("event " + event);
    }
}
