/*
 * Shows a one-button AlertDialog saying the verification code is wrong or has expired.
 */
package tv.aniu.dzlc.user;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

/**
 * 登录失败（验证码错误）提示
 */
public class LoginErrorDialog {

    public static void showErrorDialog(Activity activity) {
        // Showing a dialog on a finishing activity can fail with a window error, so the call does
        // nothing then.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage("验证码错误或已失效，请重新获取")
                .setPositiveButton("确定", (dialog, which) -> dialog.dismiss())
                .show();
    }
}
