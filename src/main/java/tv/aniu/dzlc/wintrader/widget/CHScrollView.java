package tv.aniu.dzlc.wintrader.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class CHScrollView extends HorizontalScrollView {
    private SyncScrollListener syncScrollListener;
    private HorizontalScrollView horizontalScrollView;

    public CHScrollView(Context context) {
        super(context);
    }

    public CHScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CHScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 当被触摸的view滚动时回调接口中的syncScroll方法
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        /*只有产生点击的ScrollView才会回调syncScroll方法*/
        if (horizontalScrollView == this) {
            // Only a view that has been touched forwards its scroll. Super is still called, so
            // scroll-change listeners on it are notified. syncScrollListener must be set
            // before the first touch.
            super.onScrollChanged(l, t, oldl, oldt);
            syncScrollListener.syncScroll(horizontalScrollView, l, t, oldl, oldt);
        } else {
            super.onScrollChanged(l, t, oldl, oldt);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Set on every touch and never cleared, so after its first touch this view forwards every
        // later scroll, including ones started by code.
        horizontalScrollView = this;
        return super.onTouchEvent(ev);
    }

    /**
     * 设置滚动接口
     */
    public void setSyncScrollListener(SyncScrollListener syncScrollListener, LinearLayout listViews) {
        this.syncScrollListener = syncScrollListener;
    }

    /**
     * 横向滚动联动监听接口
     */
    public interface SyncScrollListener {
        /**
         * 需要联动的监听
         *
         * @param horizontalScrollView 滚动的view
         * @param l                    左
         * @param t                    上
         * @param oldl                 上一个左
         * @param oldt                 上一个上
         */
        void syncScroll(HorizontalScrollView horizontalScrollView,
                        int l, int t, int oldl, int oldt);
    }

}
