/*
 * Both touch hooks share one pattern. When noScroll is set they return false without calling
 * ViewPager, so no drag starts and touches go on to the child pages. Otherwise they defer to
 * ViewPager, and an IllegalArgumentException is printed and the event reported unhandled instead
 * of propagating.
 */
package tv.aniu.dzlc.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that survives the multi-touch "pointerIndex out of range" error, and whose swiping
 * can be turned off with setNoScroll.
 */
public class ViewPagerFixed extends ViewPager {
    /**
     * Defaults to false, so swiping stays on until setNoScroll(true) is called.
     */
    private boolean noScroll;

    public ViewPagerFixed(Context context) {
        super(context);
    }

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (noScroll) {
            return false;
        }
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (noScroll) {
            return false;
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
        return false;
    }
}
