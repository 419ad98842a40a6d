/*
 * Shows a non-cancelable AlertDialog as soon as it is constructed. 去查看 reports true and 知道了
 * reports false to the close listener, each after dismissing the dialog.
 */
package tv.aniu.dzlc.user;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

/**
 * 新用户登录后领取免费体验的提示，创建即显示；关闭时告诉调用方是否去“我的”页面
 */
public class GetFreeDiscountDialog {

    public interface OnCloseListener {
        /**
         * @param toMy true 去“我的”页面查看
         */
        void onClose(boolean toMy);
    }

    public GetFreeDiscountDialog(Activity activity, OnCloseListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle("新人福利")
                .setMessage("恭喜您获得新用户免费体验资格，可在“我的”中查看")
                .setCancelable(false)
                .setPositiveButton("去查看", (dialog, which) -> {
                    dialog.dismiss();
                    // A null listener is allowed; the buttons then only close the dialog.
                    if (listener != null) {
                        listener.onClose(true);
                    }
                })
                .setNegativeButton("知道了", (dialog, which) -> {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onClose(false);
                    }
                })
                .show();
    }
}
