/*
 * Builds a horizontal row of white text items on a rounded, translucent black background inside a
 * focusable PopupWindow, then shows it over the given view near a raw touch point. The listener is
 * asked first and can stop the popup from showing. Each item's click dismisses the window and
 * reports the item's index along with the caller's context view and position. Placement uses two
 * settings that must be set before the call: whether to follow the touch X, and the reversal
 * height that decides when the bubble flips below the touch point.
 */
package tv.aniu.dzlc.common.widget.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

import tv.aniu.dzlc.common.util.DisplayUtil;

/**
 * A dark bubble with a row of actions, shown above the touched point of a list item (below it
 * when there is less than the reversal height above).
 */
public class BubblePopupView {
    private final Context mContext;
    private boolean showTouchLocation = true;
    /**
     * Minimum room, in pixels, needed above the touch point. When the bubble's top would fall
     * above this value, the bubble is shown below the touch instead. It defaults to 0.
     */
    private float mReversalHeight;

    public interface PopupListListener {
        boolean showPopupList(View adapterView, View contextView, int contextPosition);

        void onPopupListClick(View contextView, int contextPosition, int position);
    }

    public BubblePopupView(Context context) {
        mContext = context;
    }

    /**
     * Whether the bubble is placed at the touch point (true) or centred on the screen width.
     */
    public void setShowTouchLocation(boolean show) {
        showTouchLocation = show;
    }

    public void setmReversalHeight(float height) {
        mReversalHeight = height;
    }

    public void showPopupListWindow(final View contextView, final int contextPosition, float rawX, float rawY,
                                    float screenWidth, List<String> items, final PopupListListener listener) {
        // A false return from showPopupList cancels the popup. contextView is passed as both view
        // arguments. A null listener always shows the popup.
        if (listener != null && !listener.showPopupList(contextView, contextView, contextPosition)) {
            return;
        }
        LinearLayout content = new LinearLayout(mContext);
        content.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(DisplayUtil.dip2px(6));
        content.setBackground(background);
        final PopupWindow window = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        for (int i = 0; i < items.size(); i++) {
            // Copied into an effectively final local so that each click lambda reports its own
            // index.
            final int position = i;
            TextView item = new TextView(mContext);
            item.setText(items.get(i));
            item.setTextColor(Color.WHITE);
            item.setTextSize(14);
            item.setPadding(DisplayUtil.dip2px(14), DisplayUtil.dip2px(8), DisplayUtil.dip2px(14), DisplayUtil.dip2px(8));
            item.setOnClickListener(v -> {
                window.dismiss();
                if (listener != null) {
                    listener.onPopupListClick(contextView, contextPosition, position);
                }
            });
            content.addView(item);
        }
        // A transparent window background means only the rounded content background is drawn.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        // The window is not shown yet, so the content is measured with unspecified specs to get
        // its natural size for positioning.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();
        // Example: a touch at rawX 500 with width 200 gives x 300, centred on the finger. In
        // centred mode with screenWidth 1080, x is 440.
        int x = showTouchLocation ? (int) rawX - width / 2 : (int) (screenWidth - width) / 2;
        // The clamp keeps the bubble on screen. With width 200 and screen 1080, rawX 50 gives -50,
        // clamped to 0, and rawX 1050 gives 950, clamped to 880. A bubble wider than the screen
        // ends at 0.
        x = Math.max(0, Math.min(x, (int) screenWidth - width));
        // With height 100 and reversal height 300, a touch at rawY 350 gives a top of 250, which
        // is below 300, so the bubble's top is placed at the touch point. At rawY 500 the bubble
        // sits above the touch, at 400.
        int y = rawY - height < mReversalHeight ? (int) rawY : (int) rawY - height;
        // TOP | START gravity makes x and y offsets from the top-left corner.
        window.showAtLocation(contextView, Gravity.TOP | Gravity.START, x, y);
    }
}
