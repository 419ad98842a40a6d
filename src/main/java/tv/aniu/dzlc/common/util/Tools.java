/*
 * Static helpers that install a default TLS socket factory, do decimal arithmetic on strings and
 * doubles through BigDecimal, check dates, screen size and storage state, and build sorted query
 * strings. The String arithmetic methods check for null or empty operands before parsing and
 * return a fixed value or the first operand, while non-numeric text makes the BigDecimal
 * constructor throw NumberFormatException. The double overloads use new BigDecimal(double), which
 * keeps the exact binary value, so results can differ from what the decimal literal suggests.
 */
package tv.aniu.dzlc.common.util;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class Tools {
	public static void handleSSLHandshake() {
		try {
			// Null key and trust managers make SSLContext.init use the platform defaults. The
			// resulting factory becomes the default for every later HttpsURLConnection, and any
			// exception is swallowed.
			SSLContext sc = SSLContext.getInstance("TLS");
			sc.init(null, null, new SecureRandom());
			HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
		} catch (Exception ignored) {
		}
	}
	
    /**
     * 除法
     */
    public static String div(String v1,String v2){
    	// Uses two decimals with HALF_UP rounding: "10" and "3" give "3.33".
    	return div(v1,v2,2);
    }

	public static String sub1(String v1,String v2){
		// If either operand is null or empty, v1 is returned as it is, unparsed.
		if(TextUtils.isEmpty(v1) || TextUtils.isEmpty(v2))
			return v1;

		BigDecimal bv1 = new BigDecimal(v1);
		BigDecimal bb2 = new BigDecimal(v2);
		// toPlainString avoids exponent notation: "1.5" minus "0.25" gives "1.25".
		return bv1.subtract(bb2).toPlainString();
	}


    //判断时间戳是否是今天
    public static boolean isToday(long time) {
    	// 0 is treated as no time and never counts as today.
    	if (time == 0) {
    		return false;
    	}
    	
        Calendar nowDate = Calendar.getInstance(Locale.CHINA);
        Calendar checkDate = Calendar.getInstance(Locale.CHINA);
        checkDate.setTimeInMillis(time);
         
        // Year and day-of-year are read in the device's default time zone; the locale only affects
        // calendar rules such as the first day of the week.
        return nowDate.get(Calendar.YEAR) == checkDate.get(Calendar.YEAR)
                && nowDate.get(Calendar.DAY_OF_YEAR) == checkDate.get(Calendar.DAY_OF_YEAR);
    }
	
	/**
	 * 获取当前Activity的高
	 */
	@SuppressWarnings("deprecation")
	public static int getHeight(Context context){
		// context must be an Activity, or the cast throws ClassCastException; the same holds for
		// getWidth.
		return ((Activity)context).getWindowManager().getDefaultDisplay().getHeight();
	}
	
	/**
	 * 获取当前Activity的宽
	 */
	@SuppressWarnings("deprecation")
	public static int getWidth(Context context){
		return ((Activity)context).getWindowManager().getDefaultDisplay().getWidth();
	}
	
	/**
	 * 是否有外部存储设备
	 */
	public static boolean isExternalStorageEnable() {
		// Only MEDIA_MOUNTED counts, so read-only mounts return false.
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}
	
	
	/**
	 * 链接拼接
	 */
	public static String createLinkString(Map<String, String> params) {		
		// Keys are sorted in natural String order, so the output is stable: {b=2, a=1} gives
		// "a=1&b=2". Values are not URL-encoded, a null value prints as "null", and an empty map
		// gives "".
		List<String> keys = new ArrayList<String>(params.keySet());
		Collections.sort(keys);
		String prestr = "";
		for (int i = 0; i < keys.size(); i++) {
			String key = keys.get(i);
			String value = params.get(key);
			if (i == keys.size() - 1) {// 拼接时，不包括最后一个&字符
				prestr = prestr + key + "=" + value;
			} else {
				prestr = prestr + key + "=" + value + "&";
			}
		}

		return prestr;
	}	
	
	/**
	 * 将字符串转成有数字的保留两位小数
	 */
	public static String twoDecimalFormat(String str) {
		// Null, "" and the literal "null" give "0.00", as does text that Float.parseFloat rejects.
		if (!isNoBlankAndNoNull(str)) {
			return "0.00";
		}

		try {
			float v = Float.parseFloat(str);
	 
			DecimalFormat df = new DecimalFormat("0.00");
			return df.format(v);
		} catch (Exception ex) {
			return "0.00";
		}

	}
	
	/**
	 * 将字符串null值转为空或保持原值
	 */
	public static String NullToString(String str) {
		if (isNoBlankAndNoNull(str)) {
			return str;
		}
		return "";
	}	
	
	/**
	 * 判断字符串是否是null或空
	 */
	public static boolean isNoBlankAndNoNull(String str) {
		// Besides null and "", the literal text "null" also counts as blank.
		return str != null && !"".equals(str) && !"null".equals(str);
	}

    public static double mul(String v1,String v2,int scale){
        if(TextUtils.isEmpty(v1) || TextUtils.isEmpty(v2))
            return 0;

        BigDecimal bv1 = new BigDecimal(v1);
        BigDecimal bb2 = new BigDecimal(v2);
        // HALF_UP to the given scale: "0.125" times "1" at scale 2 gives 0.13.
        return bv1.multiply(bb2).setScale(scale,BigDecimal.ROUND_HALF_UP).doubleValue();
    }

	public static String div(String v1,String v2,int scale){
        // Returns "0" for an empty operand or for a divisor equal to zero by value; compare
        // ignores scale, so "0.00" is caught as well.
        if(TextUtils.isEmpty(v1) || TextUtils.isEmpty(v2) || !(compare(v2,"0")!=0))
            return "0";

        BigDecimal bv1 = new BigDecimal(v1);
		BigDecimal bb2 = new BigDecimal(v2);
		return bv1.divide(bb2, scale,BigDecimal.ROUND_HALF_UP).toPlainString();
	}
	
	/**
	 * There is no zero check here, so a zero divisor makes BigDecimal.divide throw
	 * ArithmeticException.
	 */
	public static double div(double v1,double v2,int scale){
		BigDecimal bv1 = new BigDecimal(v1);
		BigDecimal bb2 = new BigDecimal(v2);
		return  bv1.divide(bb2, scale,BigDecimal.ROUND_HALF_UP).doubleValue();
	}

    public static double mul(String v1,String v2){
        if(TextUtils.isEmpty(v1) || TextUtils.isEmpty(v2))
            return 0;

        BigDecimal bv1 = new BigDecimal(v1);
        BigDecimal bb2 = new BigDecimal(v2);
        // The product is not rounded before it is converted to double.
        return  bv1.multiply(bb2).doubleValue();
    }

	public static String mul2Str(String v1,String v2,int scale){
		if(TextUtils.isEmpty(v1) || TextUtils.isEmpty(v2))
			return "0.00";

		BigDecimal bv1 = new BigDecimal(v1);
		BigDecimal bb2 = new BigDecimal(v2);
		// E.g. "2.5" times "3" at scale 2 gives "7.50".
		return  bv1.multiply(bb2).setScale(scale,BigDecimal.ROUND_HALF_UP).toPlainString();
	}

	public static double mul(double v1,double v2,int scale){
		BigDecimal bv1 = new BigDecimal(v1);
		BigDecimal bb2 = new BigDecimal(v2);
		// Exact binary values: 0.1 times 3 is slightly above 0.3, and rounding to scale 2 returns
		// 0.3.
		return  bv1.multiply(bb2).setScale(scale,BigDecimal.ROUND_HALF_UP).doubleValue();
	}

    public static String add(String v1,String v2){
		// Either operand empty returns v1, which may itself be null or empty.
		if(TextUtils.isEmpty(v1) || TextUtils.isEmpty(v2))
			return v1;

		BigDecimal bv1 = new BigDecimal(v1);
		BigDecimal bb2 = new BigDecimal(v2);
		return bv1.add(bb2).toPlainString();
    }

	public static String div(double v1,double v2){
		BigDecimal bv1 = new BigDecimal(v1);
		BigDecimal bb2 = new BigDecimal(v2);
		return  bv1.divide(bb2,2,BigDecimal.ROUND_HALF_UP).toPlainString();
	}

    public static String sub(double v1,double v2){
		BigDecimal bv1 = new BigDecimal(v1);
		BigDecimal bb2 = new BigDecimal(v2);
		// The result goes through twoDecimalFormat: sub(0.3, 0.1) is 0.19999999999999998 in exact
		// binary terms and prints as "0.20".
		return  twoDecimalFormat(bv1.subtract(bb2).toPlainString());
    }

    public static String sub(String v1, String v2){
		// An empty operand returns v1 unformatted, so the result may lack the two decimals.
		if(TextUtils.isEmpty(v1) || TextUtils.isEmpty(v2))
			return v1;

		BigDecimal bv1 = new BigDecimal(v1);
		BigDecimal bb2 = new BigDecimal(v2);
		return  twoDecimalFormat(bv1.subtract(bb2).toPlainString());
	}

    public static int compare(String l, String r) {
        // Null or empty on either side reports 0, meaning equal. compareTo ignores scale, so "1.0"
        // and "1.00" compare as equal.
        if(TextUtils.isEmpty(l) || TextUtils.isEmpty(r))
            return 0;
        BigDecimal bb1 = new BigDecimal(l);
        BigDecimal bb2 = new BigDecimal(r);
        return bb1.compareTo(bb2);
    }

    public static int compare(double lv, double lv2) {
        // Exact binary values decide the result: compare(0.1 + 0.2, 0.3) returns 1 because the sum
        // is 0.30000000000000004.
        BigDecimal bb1 = new BigDecimal(lv);
        BigDecimal bb2 = new BigDecimal(lv2);
        return bb1.compareTo(bb2);
    }
}
