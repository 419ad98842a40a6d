/*
 * Shows a fixed-size confirmation dialog and reports the user's choice through a single callback
 * once it closes. Each button handler records its choice in operation and then dismisses. The
 * dismiss listener passes operation on, so the callback runs once per dismissal however the dialog
 * is closed.
 */
package tv.aniu.dzlc.setting;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.util.DisplayUtil;

public class PushCloseWarnDialog {
    public interface OnWarnDialogOperationListener {
        void onOperation(boolean close);
    }

    /**
     * Starts false, so a dialog closed without either button, for example by back, reports false.
     */
    private boolean operation = false;

    public PushCloseWarnDialog(Context activity, final OnWarnDialogOperationListener listener) {
        final View dialogLayout = LayoutInflater.from(activity).inflate(R.layout.dialog_push_close_warn, null);
        final Dialog dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(dialogLayout);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Width and height are given in dp and converted to pixels for this device.
        layoutParams.width = DisplayUtil.dip2px(295);
        layoutParams.height = DisplayUtil.dip2px(232);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs after a button handler has set operation, because each handler sets it
                // before calling dismiss.
                listener.onOperation(operation);
            }
        });

        dialogLayout.findViewById(R.id.push_warn_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operation = true;
                dialog.dismiss();
            }
        });

        dialogLayout.findViewById(R.id.push_warn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operation = false;
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
