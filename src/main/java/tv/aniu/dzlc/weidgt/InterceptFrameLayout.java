/*
 * Forwards the touches this frame layout receives to an optional RecyclerView and an optional
 * CustomHorizontalScrollView, so one gesture on it drives both. The two targets are injected
 * through setters, and either may be left null.
 */
package tv.aniu.dzlc.weidgt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import tv.aniu.dzlc.common.widget.tonghuashun.CustomHorizontalScrollView;

public class InterceptFrameLayout extends FrameLayout {
    private RecyclerView recyclerView;
    private CustomHorizontalScrollView syncHScrollView;

    public InterceptFrameLayout(Context context) {
        super(context);
    }

    public InterceptFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptFrameLayout(Context context, AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public InterceptFrameLayout(Context context, AttributeSet attrs,
                                int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Each event goes first to the list and then to the horizontal scroller, as the same
     * MotionEvent object. Returning true claims the gesture, so later MOVE and UP events keep
     * arriving even when no target is set.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (recyclerView != null) {
            recyclerView.onTouchEvent(event);
        }
        if (syncHScrollView != null) {
            syncHScrollView.onTouchEvent(event);
        }
        return true;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setSyncHScrollView(CustomHorizontalScrollView syncHScrollView) {
        this.syncHScrollView = syncHScrollView;
    }
}
