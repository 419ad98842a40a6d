/*
 * PopupWindow base that closes when a touch ends outside its content and will not show for a
 * finishing activity. The constructor makes it focusable and outside-touchable with a transparent
 * background, and setContentView installs an interceptor that offers each touch to the content
 * view first.
 */
package tv.aniu.dzlc.common.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

public class BasePopWindow extends PopupWindow {
    protected Context mContext;

    public BasePopWindow(Context context) {
        super(context);
        this.mContext = context;
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.setOutsideTouchable(true);
        this.setFocusable(true);
    }

    private boolean handleTouchEvent(View view, MotionEvent event) {
        try {
            // If the content view does not consume the event and it is ACTION_UP, the tap landed
            // on empty space and the window is dismissed. A null content view throws, which is
            // caught below.
            if (!this.getContentView().dispatchTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
                this.dismiss();
            }
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }

        // Always reports the touch as handled, so the window's default touch handling never runs.
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void setContentView(View contentView) {
        super.setContentView(contentView);
        setTouchInterceptor(this::handleTouchEvent);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Showing is skipped without a context or while the owning activity is finishing.
        if (mContext == null) {
            return;
        }

        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        super.showAtLocation(parent, gravity, x, y);
    }
}
