/*
 * Rounds to two decimals with HALF_EVEN, either as a number or as text, and finds the maximum or
 * minimum of a double array.
 */
package tv.aniu.dzlc.common.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Rounding to two decimals (banker's rounding) and array extremes.
 */
public class MathUtil {

    public static double halfEven(double value) {
        // String.valueOf passes the shortest decimal text, not the exact binary value. So 2.675
        // becomes "2.675" and rounds half-even to 2.68, where new BigDecimal(2.675) would give
        // 2.67.
        return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_EVEN).doubleValue();
    }

    public static String halfEvenToString(double value) {
        // toPlainString keeps the scale of 2 without an exponent, so 3 gives "3.00" and 1e-7 gives
        // "0.00".
        return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_EVEN).toPlainString();
    }

    /**
     * Always two decimals, e.g. 3 gives "3.00".
     */
    public static String halfEven00(double value) {
        DecimalFormat format = new DecimalFormat("0.00");
        format.setRoundingMode(RoundingMode.HALF_EVEN);
        // DecimalFormat uses the default locale's decimal separator.
        return format.format(value);
    }

    public static String twoDecimalFormat(String value) {
        // Unparsable or null text parses as 0, giving "0.00".
        return halfEven00(ParseUtil.parseDouble(value));
    }

    public static double maxOfArray(double[] values) {
        // Needs at least one element. The result starts from the first element.
        double max = values[0];
        for (double v : values) {
            max = Math.max(max, v);
        }
        return max;
    }

    public static double minOfArray(double[] values) {
        double min = values[0];
        for (double v : values) {
            min = Math.min(min, v);
        }
        return min;
    }
}
