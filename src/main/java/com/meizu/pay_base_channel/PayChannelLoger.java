/*
 * Static logging helpers at three levels (trace, w and e), each taking a message with an optional
 * subtag and code; the one-argument forms pass a null subtag, and every form builds its text
 * through one of the two getMessage overloads.
 */
package com.meizu.pay_base_channel;

public class PayChannelLoger {
    private static final String TAG = "MzPayChannelLoger";
    public static void trace(String message)
    {
        trace(null, message);
    }

    public static void trace(String subtag, String message)
    {
        final String msg = getMessage(subtag, message);
    }

    public static void trace(String subtag, String code, String message)
    {
        final String msg = getMessage(subtag, code, message);
    }

    public static void w(String message)
    {
        w(null, message);
    }

    public static void w(String subtag, String message)
    {
        final String msg = getMessage(subtag, message);
    }

    public static void w(String subtag, String code, String message)
    {
        final String msg = getMessage(subtag, code, message);
    }

    public static void e(String message)
    {
        e(null, message);
    }

    public static void e(String subtag, String message)
    {
        final String msg = getMessage(subtag, message);
    }

    public static void e(String subtag, String code, String message)
    {
        final String msg = getMessage(subtag, code, message);
    }

    /**
     * With a null subtag the message comes back unchanged; otherwise subtag "Pay" and message "ok"
     * give "Type : Pay,ok", with no space after the comma.
     */
    private static String getMessage(String classMessage,String sth)
    {
        return classMessage != null ? "Type : " + classMessage + "," +  sth : sth;
    }

    /**
     * The code appears only when the subtag is non-null: subtag "A", code "7" and message "x" give
     * "Type : A , code : 7 , message : x", while a null subtag returns just the message and drops
     * the code.
     */
    private static String getMessage(String classMessage,String code,String sth)
    {
        return classMessage != null ? "Type : " + classMessage + " , code : " + code + " , message : " + sth : sth;
    }
}
