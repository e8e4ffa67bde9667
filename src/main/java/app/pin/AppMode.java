package app.pin;

import app.prefs.AppConfig;

/**
 * The home style the launcher stores from the backend. On, the app shows its list presentation:
 * the home list, the coupons row, the discover page behind a log-in only, no update prompt, and
 * index answers left aside.
 */
public class AppMode {
    public static boolean isReviewMode() {
        return AppConfig.getInstance().getAppListStyleFlag();
    }
}
