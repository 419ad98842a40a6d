/*
 * A horizontal scroll view that reports two kinds of events: raw scroll offsets on every scroll
 * change, and a coarse scroll state of touch scroll, fling or idle. The state comes from polling.
 * A finger move reports TOUCH_SCROLL and cancels polling, and lifting the finger starts a runnable
 * that samples scrollX every 50 ms until two samples match. setHandler must be given a handler
 * before a state listener is set and the view is touched, because the touch path posts to it.
 */
package tv.aniu.dzlc.main.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class CustomizeScrollView extends HorizontalScrollView {

    /**
     * Last sampled scrollX. It starts at a value normal scrolling does not reach, so the first
     * sample after the first lift reports FLING. It is not reset between gestures.
     */
    private int currentX = -9999999;
    private ScrollType scrollType = ScrollType.IDLE;
    private Handler mHandler;
    /**
     * Delay in milliseconds between two scrollX samples.
     */
    private int scrollDealy = 50;
    private ScrollViewListener scrollViewListener;
    private OnScrollViewListener viewListener;

    public CustomizeScrollView(Context context) {
        this(context, null);
    }

    public CustomizeScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomizeScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (viewListener != null) {
            viewListener.onScroll(l, t, oldl, oldt);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollViewListener != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:  // 触屏手滑动时调用
                    scrollType = ScrollType.TOUCH_SCROLL;  // 触屏手动滚动
                    scrollViewListener.onScrollChanged(scrollType);
                    // Stops any running poll, so a new drag does not report IDLE or FLING while
                    // the finger is still down.
                    mHandler.removeCallbacks(scrollRunnable);  // 移除scrollRunnable

                    break;
                case MotionEvent.ACTION_UP: // 触屏抬起时调用
                    mHandler.post(scrollRunnable);
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    // scrollviewfling(甩动)
    private Runnable scrollRunnable = new Runnable() {

        @Override
        public void run() {
            if (scrollViewListener == null) {
                return;
            }
            // If scrollX is unchanged since the last sample, movement has stopped: the runnable
            // reports IDLE and ends the loop. For example, after a lift at scrollX 300 with a
            // previous sample of 120, it reports FLING; 50 ms later scrollX is still 300, so it
            // reports IDLE.
            if (getScrollX() == currentX) {
                scrollType = ScrollType.IDLE;
                if (scrollViewListener != null) {
                    scrollViewListener.onScrollChanged(scrollType);
                }
                mHandler.removeCallbacks(this);
                return;
            } else {
                scrollType = ScrollType.FLING;  // 自由滚动
                if (scrollViewListener != null) {
                    scrollViewListener.onScrollChanged(scrollType);
                }
                // Stores the new sample and checks again after the poll delay, so FLING is
                // reported once per 50 ms while the view keeps moving.
                currentX = getScrollX();
                mHandler.postDelayed(this, scrollDealy);
            }
        }
    };

    public void setHandler(Handler mHandler) {
        this.mHandler = mHandler;
    }

    public void setOnScrollStateChangedListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    public void setViewListener(OnScrollViewListener viewListener) {
        this.viewListener = viewListener;
    }

    public interface ScrollViewListener {
        void onScrollChanged(ScrollType scrollType);
    }

    public interface OnScrollViewListener {
        void onScroll(int scrollX, int scrollY, int oldX, int oldY);
    }

    public enum ScrollType {
        IDLE, TOUCH_SCROLL, FLING
    }


}
