package app.util;

import app.prefs.AppConfig;

/**
 * Web pages the app opens by key: the coupon certificate and the privacy policy.
 */
public class PageKeys {
    public static String primaryKey = AppConfig.getInstance().getPageUrl("coupon-cert");
    public static String secondaryKey = AppConfig.getInstance().getPageUrl("privacy");
}
