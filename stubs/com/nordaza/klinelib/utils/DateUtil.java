// Stand-in for the K-line library's date helper (com.nordaza.klinelib, not served): whether a day
// is the last trading day of its week or month (1) or not (0).
package com.nordaza.klinelib.utils;

import java.util.Calendar;
import java.util.Date;

public class DateUtil {
    public static int getWeekFlag(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY ? 1 : 0;
    }

    public static int getMonthFlag(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.get(Calendar.DAY_OF_MONTH) == c.getActualMaximum(Calendar.DAY_OF_MONTH) ? 1 : 0;
    }
}
