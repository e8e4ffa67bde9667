package app.util;

import app.prefs.AppConfig;

/**
 * Web pages the app opens by key: the coupon certificate and the privacy policy.
 */
public class PageKeys {
    public static String couponCertUrl = AppConfig.getInstance().getPageUrl("coupon-cert");
    public static String privacyUrl = AppConfig.getInstance().getPageUrl("privacy");
}
