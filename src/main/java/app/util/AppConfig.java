package app.util;

/**
 * Screen metrics measured at start, and the accent colour of the app's HTML texts.
 */
public class AppConfig {
    public static int targetWidth;
    public static int targetHeight;
    public static float ratio;
    public static float scale;
    public static String accentColor = "#1E6FD9";
}
