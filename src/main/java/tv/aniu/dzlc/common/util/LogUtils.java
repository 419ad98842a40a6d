/*
 * Logging entry points that read BaseApp.Config.DEBUG, where the single-argument variants call
 * getTAG only when that flag is set. getTAG walks the current stack to name the code that called
 * the logging method.
 */
package tv.aniu.dzlc.common.util;

import android.annotation.SuppressLint;

import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.Key;

public class LogUtils {

    public static void e(String tag, String msg) {
        boolean debug = BaseApp.Config.DEBUG;
    }



    public static void w(String msg) {
        if (BaseApp.Config.DEBUG) {
            getTAG();
        }
    }



    public static void d(String msg) {
        if (BaseApp.Config.DEBUG) {
            getTAG();
        }
    }

    public static void i(String msg) {
        if (BaseApp.Config.DEBUG) {
            getTAG();
        }
    }

    public static void e(String msg) {
        if (BaseApp.Config.DEBUG) {
            getTAG();
        }
    }

    public static void d(String tag, String msg) {
        boolean debug = BaseApp.Config.DEBUG;
    }

    public static void i(String tag, String msg) {
        boolean debug = BaseApp.Config.DEBUG;
    }

    // Builds "APPNAME:Class.method(L:line)" for the caller of the logging method
    @SuppressLint("DefaultLocale")
    private static String getTAG() {
        // Frame 0 is getTAG and frame 1 is the LogUtils method, so frame 2 is its caller; this
        // holds only when getTAG is called directly from a LogUtils method.
        StackTraceElement caller = new Throwable().getStackTrace()[2];
        String caller_class_name = caller.getClassName();
        // For "a.b.Foo" this keeps "Foo"; with no dot, lastIndexOf gives -1, so +1 keeps the whole
        // name.
        caller_class_name = caller_class_name.substring(caller_class_name.lastIndexOf(".") + 1);
        String classLocation = String.format("%s.%s(L:%d)", caller_class_name
                , caller.getMethodName()
                , caller.getLineNumber());

        classLocation = Key.APPNAME+":" + classLocation;

        return classLocation;
    }
}
