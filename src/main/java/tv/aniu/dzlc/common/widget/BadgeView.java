package tv.aniu.dzlc.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import tv.aniu.dzlc.common.util.DisplayUtil;

/**
 * A red count badge laid over the top-right corner of a target view; hidden while the count is 0.
 */
public class BadgeView extends AppCompatTextView {

    public BadgeView(Context context) {
        super(context);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        background.setCornerRadius(DisplayUtil.dip2px(8));
        setBackground(background);
        setTextColor(Color.WHITE);
        setTextSize(10);
        setGravity(Gravity.CENTER);
        setMinWidth(DisplayUtil.dip2px(8));
        setMinHeight(DisplayUtil.dip2px(8));
        setPadding(DisplayUtil.dip2px(4), 0, DisplayUtil.dip2px(4), 0);
        setVisibility(GONE);
    }

    /**
     * Wraps the target in a FrameLayout (in its place in the parent) and puts the badge on it.
     */
    public void setTargetView(View target) {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (target == null || !(target.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout container = new FrameLayout(getContext());
        parent.addView(container, index, params);
        container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    /**
     * Shows the badge for a count above 0, with the number when showCount is true (a dot otherwise).
     */
    public void setBadgeCount(int count, boolean showCount) {
        setText(showCount ? String.valueOf(count) : "");
        setVisibility(count > 0 ? VISIBLE : GONE);
    }
}
