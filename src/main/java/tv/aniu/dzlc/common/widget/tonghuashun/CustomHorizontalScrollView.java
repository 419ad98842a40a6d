/*
 * Makes a HorizontalScrollView report each change of its scroll position to one optional listener.
 * The listener also receives the view itself, so a single shared listener can tell which view
 * moved and scroll the others to the same offset. Setting a new listener replaces the old one, and
 * setting null stops the reports.
 */
package tv.aniu.dzlc.common.widget.tonghuashun;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A HorizontalScrollView that reports its scrolling, so that several of them (title row and
 * content rows of a quote table) can scroll together.
 */
public class CustomHorizontalScrollView extends HorizontalScrollView {
    private OnCustomScrollChangeListener listener;

    public interface OnCustomScrollChangeListener {
        void onCustomScrollChange(CustomHorizontalScrollView view, int l, int t, int oldl, int oldt);
    }

    public CustomHorizontalScrollView(Context context) {
        super(context);
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnCustomScrollChangeListener(OnCustomScrollChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The base class handles the scroll first; the listener is told afterwards. With no
        // listener set, the change is handled only by the base class.
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onCustomScrollChange(this, l, t, oldl, oldt);
        }
    }
}
