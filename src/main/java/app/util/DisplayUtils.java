package app.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class DisplayUtils {

    /**
     * Groups a number's digits by thousands ("1234567.5" gives "1,234,567.5"); any other text is
     * shown as it is.
     */
    public static String formatThousands(String number) {
        try {
            return new DecimalFormat("#,##0.##").format(new BigDecimal(number));
        } catch (Exception e) {
            return number;
        }
    }
}
