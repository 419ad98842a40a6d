// Stand-in for the K-line library's date helper (com.nordaza.klinelib, not served): its day format.
package com.nordaza.klinelib.f;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class c_2 {
    public static final SimpleDateFormat a = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
}
