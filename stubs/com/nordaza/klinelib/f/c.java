// Stand-in for the K-line library's date helper in its older form (com.nordaza.klinelib, not
// served): its day format, the one c_2 holds.
package com.nordaza.klinelib.f;

import java.text.SimpleDateFormat;

public class c {
    public static final SimpleDateFormat e = c_2.a;
}
