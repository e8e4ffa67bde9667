package util;

/**
 * Strings the app keeps to itself pass through here; this build hands them back as they are.
 */
public class StringCodec {
    public static String decode(String text) {
        return text;
    }
}
