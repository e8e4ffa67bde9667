package app.util;

import android.text.TextUtils;

public class StringUtils {

    /**
     * Escapes a text for the HTML it is put into.
     */
    public static String escapeHtml(String text) {
        return TextUtils.htmlEncode(text);
    }
}
