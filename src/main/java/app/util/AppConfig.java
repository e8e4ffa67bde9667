package app.util;

/**
 * Screen metrics measured at start.
 */
public class AppConfig {
    public static int targetWidth;
    public static int targetHeight;
    public static float ratio;
    public static float scale;
    public static String secondaryKey;
}
