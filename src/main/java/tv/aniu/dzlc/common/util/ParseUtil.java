package tv.aniu.dzlc.common.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number parsing that gives 0 for empty or malformed text.
 */
public class ParseUtil {

    public static int parseInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return (int) parseDouble(value);
        }
    }

    public static long parseLong(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (Exception e) {
            return (long) parseDouble(value);
        }
    }

    public static float parseFloat(String value) {
        try {
            return Float.parseFloat(value.trim());
        } catch (Exception e) {
            return 0f;
        }
    }

    public static double parseDouble(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (Exception e) {
            return 0d;
        }
    }

    /**
     * The number in value, or defValue when it is empty or malformed.
     */
    public static double parseDouble(String value, double defValue) {
        try {
            return Double.parseDouble(value.trim());
        } catch (Exception e) {
            return defValue;
        }
    }

    /**
     * A ratio as a whole percentage, e.g. 0.95 gives "95%".
     */
    public static String parse2Percent(Object value) {
        return parse2Percent(value, 0);
    }

    /**
     * A ratio as a percentage with the given number of decimals, e.g. (0.1234, 2) gives "12.34%".
     */
    public static String parse2Percent(Object value, int scale) {
        double d = value instanceof Number ? ((Number) value).doubleValue() : parseDouble(String.valueOf(value));
        return BigDecimal.valueOf(d).multiply(BigDecimal.valueOf(100)).setScale(scale, RoundingMode.HALF_UP).toPlainString() + "%";
    }
}
