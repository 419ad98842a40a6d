/*
 * Holds precompiled patterns. The checks reject null or empty input before matching.
 */
package tv.aniu.dzlc.common.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Patterns for phone numbers, e-mail addresses and non-digits.
 */
public class PatternsUtil {
    /**
     * Matches a single non-digit character, so replaceAll with "" keeps only the digits.
     */
    public static final Pattern notNumPattern = Pattern.compile("[^0-9]");
    /**
     * Exactly 11 digits: a leading 1, a second digit from 3 to 9, then nine more digits.
     */
    private static final Pattern telPattern = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern emailPattern = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    public static boolean isTelPhone(String phone) {
        return !TextUtils.isEmpty(phone) && telPattern.matcher(phone).matches();
    }

    public static boolean isEmail(String email) {
        return !TextUtils.isEmpty(email) && emailPattern.matcher(email).matches();
    }
}
