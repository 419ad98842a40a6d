/*
 * Shows toasts using a centred text view built in code. A single static Toast is kept, so each new
 * message cancels the one still on screen. The public methods can be called from any thread: off
 * the main thread they re-post themselves to the main Looper, and only there does showText build
 * and show the toast.
 */
package tv.aniu.dzlc.common.util;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import tv.aniu.dzlc.common.BaseApp;

public class ToastUtil {

    public static boolean checkThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Last toast shown; it is replaced on each call and is touched only from the main thread
     * through the public methods.
     */
    private static Toast toast;

    private static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 4 dp at density 2.625 is
        // 10.5 px, which gives 11.
        return (int) (dpValue * scale + 0.5f);
    }

    private static TextView createTextView(Context context, String text) {
        GradientDrawable mBackground = new GradientDrawable();
        // Alpha 0x88 gives a roughly half-transparent black background behind the near-white text.
        mBackground.setColor(0x88000000);
        mBackground.setCornerRadius(dp2px(context,4));

        TextView tv = new TextView(context);
        tv.setId(android.R.id.message);
        tv.setTextColor(0xEEFFFFFF);

        // The single-argument setTextSize takes scaled pixels, so 12 follows the user's font
        // scale.
        tv.setTextSize(12);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(dp2px(context,16),dp2px(context,14),dp2px(context,16),dp2px(context,14));
        tv.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        tv.setBackground(mBackground);

        return tv;
    }

    /**
     * Resource ids are resolved against the application resources, then follow the String path,
     * including its thread check.
     */
    public static void showLongText(int msgid) {
        showLongText(BaseApp.getInstance().getResources().getString(msgid));
    }

    public static void showShortText(int msgid) {
        showShortText(BaseApp.getInstance().getResources().getString(msgid));
    }


    private static void showText(String msg, int duration) {

        // Null or empty messages show nothing and leave any current toast visible.
        if (TextUtils.isEmpty(msg))
            return;
        // Cancelling first keeps rapid calls from queuing several toasts to show one after
        // another.
        if (toast != null) {
            toast.cancel();
        }
        toast = new Toast(BaseApp.getInstance());
        toast.setView(createTextView(BaseApp.getInstance(), msg));
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(duration);
        toast.show();
    }



    public static void showLongText(final String msg) {
        if (checkThread()) {
            showText(msg, Toast.LENGTH_LONG);
        } else {
            // Re-posting into the same method means the second call runs on the main thread and
            // takes the showText branch.
            new Handler(Looper.getMainLooper()).post(() -> ToastUtil.showLongText(msg));
        }

    }

    public static void showShortText(final String msg) {
        if (checkThread()) {
            showText(msg, Toast.LENGTH_SHORT);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> ToastUtil.showShortText(msg));
        }
    }
}
