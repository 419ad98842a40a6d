/*
 * ViewGroup that lays its children in one horizontal row: the first child at full width, the rest
 * as a menu past its right edge. It reveals the menu by scrolling its own content left. slideTo
 * clamps the scroll to between 0 and the menu width, settle snaps it fully open or closed, and
 * close resets it. OnSwipeItemTouchListener drives these from a RecyclerView's touch events. It
 * tracks the item being dragged and the one left open, and closes the open item when a touch lands
 * elsewhere.
 */
package tv.aniu.dzlc.common.widget.ptrlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list item that slides left to reveal menu buttons: the first child is the item itself, the
 * others are the menu laid out to its right. In a RecyclerView, add an OnSwipeItemTouchListener
 * to drive the sliding.
 */
public class SwipeItemLayout extends ViewGroup {

    public SwipeItemLayout(Context context) {
        super(context);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sum of the measured widths of every child after the first, so it is valid only after a
     * measure pass. With no menu it is 0, which keeps the item from sliding.
     */
    private int menuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            width += getChildAt(i).getMeasuredWidth();
        }
        return width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        View main = getChildAt(0);
        measureChild(main, widthMeasureSpec, heightMeasureSpec);
        // The first child's width is resolved against the parent's spec, so an exact width from
        // the list wins over the child's own width.
        int width = resolveSize(main.getMeasuredWidth(), widthMeasureSpec);
        // The height comes only from the first child, and every menu child is forced to it.
        int height = main.getMeasuredHeight();
        int menuHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            // Menu width is unconstrained, so each button takes its natural width, and together
            // they set how far the item can slide.
            menu.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), menuHeightSpec);
        }
        // The first child is measured again at exactly the final size so it fills the row.
        main.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children are placed edge to edge from 0. With width 1080 and two 200-wide buttons,
            // the menu spans 1080 to 1480 and is fully shown at scrollX 400.
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    void slideTo(int x) {
        // With a menu width of 400, slideTo(-30) gives 0 and slideTo(520) gives 400.
        scrollTo(Math.max(0, Math.min(menuWidth(), x)), 0);
    }

    boolean isOpen() {
        return getScrollX() > 0;
    }

    void settle() {
        // Snaps open once past half the menu: with a 400-wide menu, scroll 250 opens to 400 and
        // scroll 150 closes to 0.
        slideTo(getScrollX() > menuWidth() / 2 ? menuWidth() : 0);
    }

    public void close() {
        // Jumps straight back to 0, with no animation.
        scrollTo(0, 0);
    }

    /**
     * Drives SwipeItemLayout items of a RecyclerView: a horizontal drag slides the item under the
     * finger, release opens or closes it, and touching another item closes the open one.
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {
        /**
         * Platform minimum distance before a move counts as a drag.
         */
        private final int touchSlop;
        /**
         * The item under the finger at the last down event. It is null when the view there is not
         * a SwipeItemLayout.
         */
        private SwipeItemLayout touching;
        /**
         * The item left open by the last release. It is closed when a later down event lands
         * elsewhere.
         */
        private SwipeItemLayout opened;
        private float downX;
        private float downY;
        /**
         * The item's scroll at the down event, so a drag on an open item continues from its open
         * offset.
         */
        private int startScroll;
        private boolean dragging;

        public OnSwipeItemTouchListener(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        private static SwipeItemLayout find(RecyclerView rv, float x, float y) {
            View child = rv.findChildViewUnder(x, y);
            return child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
        }

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = e.getX();
                    downY = e.getY();
                    dragging = false;
                    touching = find(rv, e.getX(), e.getY());
                    // A touch on any other item or on empty space closes the open item. Returning
                    // true hands the whole gesture to this listener, so neither the children nor
                    // the list's own scrolling receive it.
                    if (opened != null && opened != touching) {
                        opened.close();
                        opened = null;
                        return true;
                    }
                    startScroll = touching == null ? 0 : touching.getScrollX();
                    return false;
                case MotionEvent.ACTION_MOVE:
                    float dx = e.getX() - downX;
                    float dy = e.getY() - downY;
                    // A drag starts only past the slop and when the move is more horizontal than
                    // vertical. Otherwise the list keeps the gesture for vertical scrolling.
                    if (touching != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                        dragging = true;
                        // Stops the list's parents, such as a pull-to-refresh frame, from taking
                        // the gesture while an item slides.
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                        return true;
                    }
                    return false;
                default:
                    return false;
            }
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            if (!dragging || touching == null) {
                return;
            }
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // Moving the finger left raises the scroll: from closed, a down at 600 and a
                    // move to 450 give slideTo(150).
                    touching.slideTo(startScroll + (int) (downX - e.getX()));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    touching.settle();
                    // Only an item that settled open is remembered; one that closed clears the
                    // field.
                    opened = touching.isOpen() ? touching : null;
                    dragging = false;
                    break;
                default:
                    break;
            }
        }

        /**
         * Left empty, so requests from children do not change the drag state.
         */
        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
