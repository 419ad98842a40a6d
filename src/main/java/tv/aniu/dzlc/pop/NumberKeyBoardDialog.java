/*
 * A number pad dialog sits at the screen bottom, full display width and 200 dp high, with a
 * transparent background and no dimming. Digit buttons report their label's integer value to an
 * OnKeyboardPressListener, the delete button reports -2, and the confirm button dismisses the
 * dialog. With no listener set every key is ignored, confirm included.
 */
package tv.aniu.dzlc.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseDialog;
import tv.aniu.dzlc.common.util.DisplayUtil;

public class NumberKeyBoardDialog extends BaseDialog {

    public NumberKeyBoardDialog(Context context) {
        super(context);
    }

    public NumberKeyBoardDialog(Context context, boolean cancelable) {
        super(context, cancelable);
    }

    public NumberKeyBoardDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected int getContentId() {
        return R.layout.dialog_number_keyboard;
    }

    @Override
    protected void initView() {
        super.initView();

        Window window = getWindow();

        // A transparent window background and zero dim amount leave the screen behind fully
        // visible.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setDimAmount(0f);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // The display width and 200 dp height are written into the window's attribute object
        // directly.
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = DisplayUtil.getDisplayWidth();
        p.height = DisplayUtil.dip2px(200.0);
        p.gravity = Gravity.BOTTOM;

        // Ten digit keys plus delete and confirm share one click handler, which dispatches on view
        // id.
        int[] id = {R.id.keyboard_0, R.id.keyboard_1, R.id.keyboard_2, R.id.keyboard_3, R.id.keyboard_4, R.id.keyboard_5, R.id.keyboard_6, R.id.keyboard_7, R.id.keyboard_8, R.id.keyboard_9, R.id.keyboard_delete, R.id.keyboard_confirm};
        for (int i : id) {
            findViewById(i).setOnClickListener(v -> onClick(v));
        }

        setCanceledOnTouchOutside(true);
    }

    private OnKeyboardPressListener listener;

    /**
     * Digits are parsed from the button text, so a button labelled 7 reports 7; labels must be
     * plain integers or parseInt throws. The delete code -2 cannot collide with any digit value
     * from 0 to 9.
     */
    private void onClick(View view) {
        if (listener == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.keyboard_delete) {
            listener.onKeyPress(-2);
        } else if (id == R.id.keyboard_confirm) {
            // Confirm closes the dialog without notifying the listener.
            dismiss();
        } else {
            Button btn = (Button) view;
            listener.onKeyPress(Integer.parseInt(btn.getText().toString()));
        }
    }

    public interface OnKeyboardPressListener {
        void onKeyPress(int num);
    }

    public void setListener(OnKeyboardPressListener listener) {
        this.listener = listener;
    }
}
