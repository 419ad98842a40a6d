/*
 * Dialog that shows a message with cancel and confirm buttons. It can only be made through
 * getInstance, which shows it at once. Its layout, width and button handlers are set in onCreate,
 * which the platform runs on first show. Both buttons dismiss the dialog; only confirm then calls
 * the listener, and a null listener is allowed.
 */
package tv.aniu.dzlc.common.widget.pop;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import tv.aniu.dzlc.common.R;
import tv.aniu.dzlc.common.util.DisplayUtil;

/**
 * Explains why a permission is needed before the system asks for it; agreeing dismisses the
 * dialog and tells the listener, refusing only dismisses it.
 */
public class PermissionRequestBeforeDialog extends Dialog {
    private final String message;
    private final OnAgreeClickListener listener;

    public interface OnAgreeClickListener {
        void onAgreed();
    }

    private PermissionRequestBeforeDialog(Context context, String message, OnAgreeClickListener listener) {
        // Uses the module's dialog style for the window.
        super(context, R.style.dialog);
        this.message = message;
        this.listener = listener;
    }

    /**
     * Creates the dialog and shows it.
     */
    public static PermissionRequestBeforeDialog getInstance(Context context, String message, OnAgreeClickListener listener) {
        PermissionRequestBeforeDialog dialog = new PermissionRequestBeforeDialog(context, message, listener);
        dialog.show();
        return dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission_request_before);
        Window window = getWindow();
        if (window != null) {
            // The width is the display width minus 82dp in total, and the height follows the
            // content.
            window.setLayout(DisplayUtil.getDisplayWidth() - DisplayUtil.dip2px(82), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ((TextView) findViewById(R.id.msg_tv)).setText(message);
        findViewById(R.id.cancel_tv).setOnClickListener(v -> dismiss());
        findViewById(R.id.confirm_tv).setOnClickListener(v -> {
            // dismiss runs before onAgreed, so the dialog is already closing when the listener
            // acts.
            dismiss();
            if (listener != null) {
                listener.onAgreed();
            }
        });
    }
}
