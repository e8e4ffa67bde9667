package util;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class TimeFormatUtil {

    /**
     * Splits seconds into two-digit hours ("p_h"), minutes ("p_m") and seconds ("p_s"); a
     * negative duration counts as zero.
     */
    public static Map<String, String> formatDuration(long seconds) {
        long left = Math.max(seconds, 0);
        Map<String, String> parts = new HashMap<>();
        parts.put("p_h", String.format(Locale.US, "%02d", left / 3600));
        parts.put("p_m", String.format(Locale.US, "%02d", left / 60 % 60));
        parts.put("p_s", String.format(Locale.US, "%02d", left % 60));
        return parts;
    }
}
