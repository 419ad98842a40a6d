// Stand-in for the K-line library's constants (com.nordaza.klinelib, not served): the slots of one
// candle in the float array the chart passes to its indicators, and the moving-average periods.
package com.nordaza.klinelib.utils;

public class Constants {
    public static final int INDEX_OPEN = 0;
    public static final int INDEX_HIGH = 1;
    public static final int INDEX_LOW = 2;
    public static final int INDEX_CLOSE = 3;
    public static final int INDEX_PREV_CLOSE = 4;
    public static final int INDEX_VOL = 5;
    public static final int INDEX_AMOUNT = 6;
    public static final int INDEX_MA_1 = 7;
    public static final int INDEX_MA_2 = 8;
    public static final int INDEX_MA_3 = 9;
    public static final int INDEX_VOL_MA_1 = 10;
    public static final int INDEX_VOL_MA_2 = 11;
    public static final int INDEX_NORTH_FLOW = 12;
    public static final int INDEX_NORTH_HOLDING = 13;
    public static final int INDEX_MARGIN_FLOW = 14;
    public static final int INDEX_MARGIN_BALANCE = 15;

    public static int MA_1_PERIOD = 5;
    public static int MA_2_PERIOD = 10;
    public static int MA_3_PERIOD = 20;
    public static int VOL_MA_1_PERIOD = 5;
    public static int VOL_MA_2_PERIOD = 10;
    public static final String MA_TEXT_FORMAT = "MA%d:";
    public static boolean showVolMa1 = true;
    public static boolean showVolMa2 = true;

    /** Number of float slots of one candle. */
    public static int getItemLength() {
        return 16;
    }

    public static int getMa1Count() {
        return MA_1_PERIOD;
    }

    public static int getMa2Count() {
        return MA_2_PERIOD;
    }

    public static int getMa3Count() {
        return MA_3_PERIOD;
    }
}
