/*
 * Hands every touch on this RecyclerView to a linked CustomHorizontalScrollView instead of
 * handling the touch itself.
 */
package tv.aniu.dzlc.weidgt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import tv.aniu.dzlc.common.widget.tonghuashun.CustomHorizontalScrollView;

/**
 * 自定义RecyclerView（为了可以联动CustomHorizontalScrollView）.
 */
public class InterceptSelfRecyclerView extends RecyclerView {
    private CustomHorizontalScrollView syncHScrollView;

    public InterceptSelfRecyclerView(Context context) {
        super(context);
    }

    public InterceptSelfRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptSelfRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * super is never called, so neither the list nor its item views see touches. The scroll view
     * must be set before the first touch, because it is used here without a null check.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        syncHScrollView.dispatchTouchEvent(ev);
        return true;
    }

    /**
     * Returning true consumes any event that reaches this method.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    public void setSyncHScrollView(CustomHorizontalScrollView syncHScrollView) {
        this.syncHScrollView = syncHScrollView;
    }
}
