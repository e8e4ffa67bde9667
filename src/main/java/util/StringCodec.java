package util;

/**
 * Strings the app keeps to itself pass through here; decode hands the text back unchanged.
 */
public class StringCodec {
    public static String decode(String text) {
        return text;
    }
}
