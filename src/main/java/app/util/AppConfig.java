package app.util;

/**
 * Screen metrics measured at start, and the accent colour of the app's HTML texts.
 */
public class AppConfig {
    public static int screenWidth;
    public static int screenHeight;
    public static float density;
    public static float averageDpi;
    public static String accentColor = "#1E6FD9";
}
