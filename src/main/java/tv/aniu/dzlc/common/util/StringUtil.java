/*
 * Static helpers that turn numbers and strings into display text: fixed-decimal formatting,
 * shortening large counts with 万 and 亿 style suffixes, splitting and cleaning strings, relative
 * times, hour-minute-second parts and byte sizes. The String overloads parse their input and
 * delegate to the double overloads, falling back to "-" or "0.00" when parsing fails. The long2wy,
 * long2y and long2wyS counters read their suffix text from app string resources through BaseApp,
 * so they need the application instance to exist. One shared "0.00" DecimalFormat serves both
 * long2 and long2wy.
 */
package tv.aniu.dzlc.common.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Date;
import java.util.Locale;

import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.R;

public class StringUtil {


    /**
     * Pattern "0.00" always prints two decimals and at least one integer digit, so 0.5 becomes
     * "0.50".
     */
    private static java.text.DecimalFormat decimalFormat = new java.text.DecimalFormat("0.00");


    /**
     * Null, empty, the literal text "null" and anything Float.parseFloat rejects all give "0.00";
     * "2.5" gives "2.50". Parsing through float keeps only about seven significant digits, so long
     * inputs lose precision before they are formatted.
     */
    public static String twoDecimalFormat(String input) {
        if (input != null && !"".equals(input) && !"null".equals(input)) {
            try {
                float f = Float.parseFloat(input);
                return new DecimalFormat("0.00").format(f);
            } catch (Exception e) {

            }
        }
        return "0.00";
    }

    /**
     * 转链接编码
     */
    public static String changeToUrlEncode(String json) {
        // Null or empty input returns "" without encoding.
        if (TextUtils.isEmpty(json)) {
            return "";
        }

        // If encoding throws, the original text is returned unchanged.
        try {
            json = URLEncoder.encode(json, "utf-8");
        } catch (Exception e) {

        }
        return json;
    }

    /**
     * Uses the shared two-decimal format, e.g. 1234.567 gives "1234.57".
     */
    public static String long2(double number) {
        return decimalFormat.format(number);
    }

    /**
     * Null or non-numeric text is caught, its stack trace printed, and "-" returned.
     */
    public static String long2wyNew(String number) {
        try {
            double cx = Double.parseDouble(number);
            return long2wyNew(cx);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "-";
    }


    public static String long2wyNew(double number) {

        StringBuilder sb = new StringBuilder();
        // The sign is written first and the rest works on the magnitude, so -5 gives "-5.0".
        if (number < 0) {
            sb.append("-");
        }
        double n = Math.abs(number);
        if (n < 10000) {
            // ROUND_FLOOR on the magnitude means tenths are cut, not rounded:
            // 123456 gives "12.3万人看过". Below 10000 there is no suffix: 9999 gives "9999.0".
            sb.append(new BigDecimal(n).setScale(1, BigDecimal.ROUND_FLOOR).toString());
        } else if (n < 100000000) {
            sb.append(new BigDecimal(n / 10000).setScale(1, BigDecimal.ROUND_FLOOR).toString());
            sb.append("万人看过");
        } else {
            // From 100000000 upward the count is divided by 100000000 and floored to one decimal:
            // 123456789 gives "1.2亿人看过".
            sb.append(new BigDecimal(n / 100000000).setScale(1, BigDecimal.ROUND_FLOOR).toString());
            sb.append("亿人看过");
        }

        return sb.toString();
    }

    /**
     * Same thresholds as long2wyNew, but it rounds with the shared two-decimal format and takes
     * suffixes from R.string.num_wan and num_yi: 12345 gives "1.23" followed by the num_wan text,
     * and 9999 gives "9999.00".
     */
    public static String long2wy(double number) {
        StringBuilder sb = new StringBuilder();
        if (number < 0) {
            sb.append("-");
        }
        double n = Math.abs(number);
        if (n < 10000) {
            sb.append(decimalFormat.format(n));
        } else if (n < 100000000) {
            sb.append(decimalFormat.format(n / 10000));
            sb.append(BaseApp.getInstance().getString(R.string.num_wan));
        } else {
            sb.append(decimalFormat.format(n / 100000000));
            sb.append(BaseApp.getInstance().getString(R.string.num_yi));
        }

        return sb.toString();
    }

    /**
     * Null or unparseable text returns "-" without logging.
     */
    public static String long2wy(String number) {
        try {
            double cx = Double.parseDouble(number);
            return long2wy(cx);
        } catch (Exception e) {

        }

        return "-";
    }

    /**
     * Only negatives are flipped to positive before the threshold checks. Scaled values pass
     * through MathUtil.halfEven and then NumberFormat.getInstance(), which follows the device's
     * default locale for grouping and the decimal sign.
     */
    public static String long2y(float number) {
        StringBuilder sb = new StringBuilder();
        if (number < 0) {
            sb.append("-");
            number = Math.abs(number);
        }
        if (number < 10000) {
            sb.append(MathUtil.halfEven(number));
        } else if (number < 100000000) {
            sb.append(NumberFormat.getInstance().format(MathUtil.halfEven(number / 10000)));
            sb.append(BaseApp.getInstance().getString(R.string.num_wan));
        } else {
            sb.append(NumberFormat.getInstance().format(MathUtil.halfEven(number / 100000000)));
            sb.append(BaseApp.getInstance().getString(R.string.num_yi));
        }

        return sb.toString();
    }

    public static String[] safeSplit(String data) {
        return safeSplit(data, ",");
    }


    public static String[] safeSplit(String data, String splitStr) {
        // Null or empty data yields a one-element array holding "", so callers can read index 0
        // without a length check. splitStr is a regular expression, and trailing empty pieces are
        // dropped: "a,b,," gives ["a","b"].
        if (TextUtils.isEmpty(data)) {
            return new String[]{""};
        }
        return data.split(splitStr);
    }

    /**
     * Null gives "" rather than a null result.
     */
    public static String removeLineBreaks(String data) {
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        return data.replace("\n", "").replace("\r", "");
    }


    public static String justSaveNumber(String input) {
        // Deletes every match of PatternsUtil.notNumPattern from the input.
        return PatternsUtil.notNumPattern.matcher(input).replaceAll("");
    }

    /**
     * The text must parse with DateUtils.FORMAT_MINUTE_DATE_TIME; if parsing fails, the input is
     * returned unchanged.
     */
    public static String getTranscriptsTimeText(String time) {
        try {
            Date date = DateUtils.FORMAT_MINUTE_DATE_TIME.parse(time);
            long comeTime = date.getTime();
            long currenTime = System.currentTimeMillis();

            long diff = currenTime - comeTime;

            // A time in the future gives a negative diff, so it also reads "刚刚".
            if (diff < 60 * 1000) {
                return "刚刚";
            } else if (diff < 60 * 60 * 1000) {
                return diff / (60 * 1000) + "分钟前";
            } else if (diff < 60 * 60 * 24 * 1000) {
                // Integer division floors the value: 90 minutes (5400000 ms) gives "1小时前".
                return diff / (60 * 60 * 1000) + "小时前";
            } else if (diff < 60 * 60 * 24 * 1000 * 15) {
                return diff / (60 * 60 * 24 * 1000) + "天前";
            } else {
                return DateUtils.FORMAT_MINUTE_DATE_TIME.format(new Date(comeTime));
            }
        } catch (Exception e) {

        }
        return time;
    }

    //转换时间戳
    public static String[] secToTimes(long time) {
        // Splits seconds into two-digit hour, minute and second strings; zero or negative input
        // gives "00","00","00".
        String[] times = new String[3];
        int hour = 0;
        int minute = 0;
        int second = 0;
        if (time <= 0) {

            times[0] = "00";
            times[1] = "00";
            times[2] = "00";
            return times;
        } else {
            minute = (int) (time / 60);
            // Under one hour, e.g. 125 s gives "00","02","05".
            if (minute < 60) {
                second = (int) (time % 60);

                times[0] = "00";
                times[1] = unitFormat(minute);
                times[2] = unitFormat(second);
            } else {
                hour = minute / 60;
                // Anything from 100 hours (360000 s) upward is clamped to "99","59","59".
                if (hour > 99) {
                    times[0] = "99";
                    times[1] = "59";
                    times[2] = "59";
                    return times;
                }
                minute = minute % 60;
                // Worked case: 3725 s gives minute 62, so hour 1 and minute 2, and second 3725 -
                // 3600 - 120 = 5, giving "01","02","05".
                second = (int) (time - hour * 3600 - (minute * 60));


                times[0] = unitFormat(hour);
                times[1] = unitFormat(minute);
                times[2] = unitFormat(second);
            }
        }
        return times;
    }

    /**
     * Pads 0 to 9 with a leading zero; 10 and above, and negatives, print as they are.
     */
    private static String unitFormat(int i) {
        String retStr = "";
        if (i >= 0 && i < 10) {
            retStr = "0" + Integer.toString(i);
        } else {
            retStr = "" + i;
        }
        return retStr;
    }

    /**
     * 根据字节数的大小，将数据自动转换成TB、GB、MB、KB、B
     *
     * @param size 单位为B的字节数
     */
    public static String convertToStringRepresentation(final long size) {
        // Dividers are powers of 1000, not 1024, checked from largest to smallest; the first one
        // not larger than size picks the unit.
        final long[] dividers = new long[]{1000000000000L, 1000000000L, 1000000L, 1000L, 1L};
        final String[] units = new String[]{"TB", "GB", "MB", "KB", "B"};
        // Zero and negative sizes give "". Since the last divider is 1, any size of 1 or more
        // finds a unit, so result is always set.
        if (size < 1) {
            return "";
        }
        String result = null;
        for (int i = 0; i < dividers.length; i++) {
            final long divider = dividers[i];
            if (size >= divider) {
                // E.g. 1536000 is 1.536 MB, printed as "1.5 MB".
                result = format(size, divider, units[i]);
                break;
            }
        }
        return result;
    }

    private static String format(final long value, final long divider, final String unit) {
        // With divider 1 the byte count is printed as it is, with one decimal: 999 gives "999.0
        // B".
        final double result = divider > 1.0 ? (double) value / (double) divider : (double) value;
        // Locale.CHINA fixes "." as the decimal separator whatever the device locale is.
        return String.format(Locale.CHINA, "%.1f %s", result, unit);
    }

    /**
     * Whole-number variant: below 100000 the count is printed in full, so 99999 stays "99999".
     * Above that the quotient is truncated and "+" marks a remainder: 123456 gives "12", the
     * num_wan text and "+", while 120000 gets no "+".
     */
    public static String long2wyS(int n) {
        StringBuilder sb = new StringBuilder();
        if (n < 0) {
            sb.append("-");
        }
        n = Math.abs(n);
        if (n < 100000) {
            sb.append(n);
        } else if (n < 100000000) {
            sb.append(n / 10000);
            sb.append(BaseApp.getInstance().getString(R.string.num_wan));
            if (n % 10000 > 0) {
                sb.append("+");
            }

        } else {
            sb.append(n / 100000000);
            sb.append(BaseApp.getInstance().getString(R.string.num_yi));
            if (n % 100000000 > 0) {
                sb.append("+");
            }
        }

        return sb.toString();
    }


    /**
     * Strips trailing zeros after a decimal point, then the point itself, one character per
     * recursive call: "12.500" gives "12.5" and "3.00" gives "3". Text without "." is returned
     * unchanged, so "100" keeps its zeros.
     */
    public static String double2String(String inString) {
        if (!inString.contains(".")) {
            return inString;
        }

        if (inString.contains(".") && !inString.endsWith("0") && !inString.endsWith(".")) {
            return inString;
        }

        if (inString.endsWith("0") || inString.endsWith(".")) {
            return double2String(inString.substring(0, inString.length() - 1));
        }

        return inString;
    }


    /**
     * Pads or truncates, never rounds, to exactly four decimals: "5" gives "5.0000", "1.2" gives
     * "1.2000" and "1.23456" gives "1.2345".
     */
    public static String fourDecimalFormat(String input) {
        input = String.valueOf(input);
        if (!input.contains(".")) {
            return input + ".0000";
        }
        // Appending four zeros guarantees at least four characters after the dot before the cut at
        // index 4.
        input += "0000";
        int dotIndex = input.indexOf(".");
        String decimals = input.substring(dotIndex + 1);
        decimals = decimals.substring(0, 4);
        String integerPart = input.substring(0, dotIndex);
        return integerPart + "." + decimals;
    }
}
