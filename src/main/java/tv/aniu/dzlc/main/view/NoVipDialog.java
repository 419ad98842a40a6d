/*
 * Builds and shows a members-only AlertDialog as soon as it is constructed. 取消 only closes it;
 * 开通会员 closes it and then calls the caller's listener.
 */
package tv.aniu.dzlc.main.view;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * 非会员观看回看时的提示，创建即显示；“开通会员”交给调用方（如打开充值页）
 */
public class NoVipDialog {

    public NoVipDialog(Context context, View.OnClickListener openVipListener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage("该内容为会员专享，开通会员后即可观看")
                .setNegativeButton("取消", (d, which) -> d.dismiss())
                .setPositiveButton("开通会员", null)
                .create();
        // The positive button is given a null listener in the builder and its real handler here.
        // getButton returns the button only once the dialog is shown.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            dialog.dismiss();
            // A null listener is allowed; the button then just closes the dialog.
            if (openVipListener != null) {
                openVipListener.onClick(v);
            }
        }));
        dialog.show();
    }
}
