/*
 * Draws a horizontal timeline of string items with a highlighted window over a range of them, and
 * lets a one-finger drag slide that window. setValue spaces the items evenly across mainRect,
 * which onSizeChanged sizes to the full width minus a 17dp label strip at the bottom.
 * setLeftRightIndex fixes the window's ends and its width showInterval. A drag then shifts both
 * ends by whole items, keeps that width, clamps the window to the list and reports the new ends to
 * the OnScrollChangeListener. Nothing is drawn until a non-empty list is set.
 */
package tv.aniu.dzlc.wintrader.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.util.DisplayUtil;

public class StrategyMonthStatisticProgramView extends View {

    /**
     * gridP and progressP change color while drawing, so their colors are set again on each draw.
     */
    protected Paint gridP, textP, progressP;

    /**
     * Used both as the label text size and as the label baseline's offset below mainRect.
     */
    protected int dp8;

    //主图的区域
    protected RectF mainRect;

    //子项宽度
    protected float interval;
    protected List<String> childValue;

    private GestureDetectorCompat gestureDetector;

    /**
     * Both start at 0, and while showRightIndex is 0 no window is drawn.
     */
    private int showLeftIndex, showRightIndex;

    /**
     * Part of an interval dragged but not yet applied; the int cast truncates toward zero, so this
     * stays between -1 and 1 after each event.
     */
    private float scrollRemainder;

    /**
     * Window width in items; only setLeftRightIndex sets it, and drags keep it constant.
     */
    protected  int showInterval = 0;

    private OnScrollChangeListener scrollChangeListener;

    public StrategyMonthStatisticProgramView(Context context) {
        super(context);
        init();
    }

    public StrategyMonthStatisticProgramView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StrategyMonthStatisticProgramView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        gridP = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridP.setStrokeWidth(DisplayUtil.dip2px(0.5f));
        gridP.setColor(getContext().getResources().getColor(R.color.color_EEEEEE_100));//border

        textP = new Paint(Paint.ANTI_ALIAS_FLAG);
        textP.setColor(getContext().getResources().getColor(R.color.color_999999_100));//font
        dp8 = DisplayUtil.dip2px(8f);
        textP.setTextSize(dp8);
        progressP = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressP.setStyle(Paint.Style.FILL);
        progressP.setColor(getContext().getResources().getColor(R.color.color_C03C33_100));//progress

        gestureDetector = new GestureDetectorCompat(getContext(), new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                    float distanceY) {
                // distanceX is the previous x minus the current x, so the window follows the
                // finger. Fractions of an interval are carried over between events, so a slow
                // drag still moves the window.
                if (childValue == null) {
                    return false;
                }
                // Example: with interval 10px, a 25px drag to the right gives distanceX -25, so
                // the remainder grows by 2.5, step is 2, the window moves two items and 0.5 is
                // kept.
                scrollRemainder += -distanceX / interval;
                int step = (int) scrollRemainder;
                scrollRemainder -= step;
                showLeftIndex += step;
                if (showLeftIndex <= 0) {
                    showLeftIndex = 0;
                }
                showRightIndex = showLeftIndex + showInterval;
                // Clamping at the right end pulls the left end back to keep the width: with 31
                // items and showInterval 5, a left index of 28 becomes the window 25 to 30.
                if (showRightIndex >= childValue.size() - 1) {
                    showRightIndex = childValue.size() - 1;
                    showLeftIndex = showRightIndex - showInterval;
                }
                if (scrollChangeListener != null) {
                    // Called on every scroll event, even when step is 0 and the ends have not
                    // moved.
                    scrollChangeListener.onScroll(showLeftIndex, showRightIndex);
                }
                invalidate();
                // Returns false, but onTouchEvent returns true either way, so the view still
                // receives the rest of the gesture.
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                                   float velocityY) {
                return false;
            }
        });
    }

    protected void drawGrid(Canvas canvas) {
        // The border color is set again because the month lines below switch gridP to a darker
        // color.
        gridP.setColor(getContext().getResources().getColor(R.color.color_EEEEEE_100));// 边框BOX
        canvas.drawLine(mainRect.left, mainRect.top, mainRect.right, mainRect.top, gridP);// bar
        canvas.drawLine(mainRect.left, mainRect.bottom, mainRect.right, mainRect.bottom, gridP);// bar
        canvas.drawLine(mainRect.left, mainRect.top, mainRect.left, mainRect.bottom, gridP);// line
        canvas.drawLine(mainRect.right, mainRect.top, mainRect.right, mainRect.bottom, gridP);// line

        gridP.setColor(getContext().getResources().getColor(R.color.color_CCCCCC_100));// month lines
        for (int i = 0 ; i < childValue.size(); i++) {
            String item = childValue.get(i);
            float startX = mainRect.left + interval * i;
            // An item ending in 01 gets a full-height line with its first four characters centered
            // under it; an item ending in 07 gets a line over the lower half only; any other item
            // draws nothing.
            if (item.endsWith("01")) {
                canvas.drawLine(startX, mainRect.top, startX, mainRect.bottom, gridP);
                String value = item.substring(0, 4);
                float width = textP.measureText(value);
                canvas.drawText(value, startX - width / 2f, mainRect.bottom + dp8, textP);
            } else if (item.endsWith("07")) {
                canvas.drawLine(startX, mainRect.top + mainRect.height() / 2f, startX, mainRect.bottom, gridP);
            }
        }
    }

    private void drawProgress(Canvas canvas) {
        // Skips an empty window and the starting state, where no range has been set.
        if (showLeftIndex == showRightIndex || showRightIndex == 0) {
            return;
        }
        // x is the index times interval with no mainRect.left added, which matches the grid
        // because mainRect starts at x 0.
        RectF rect = new RectF(showLeftIndex * interval, mainRect.top, showRightIndex * interval, mainRect.bottom);
        progressP.setColor(getContext().getResources().getColor(R.color.color_6685C2_100));
        // The outline is drawn first, then a fill in a second color over the same rect.
        progressP.setStyle(Paint.Style.STROKE);
        canvas.drawRect(rect, progressP);
        progressP.setColor(getContext().getResources().getColor(R.color.color_6685C2_30));
        progressP.setStyle(Paint.Style.FILL);
        canvas.drawRect(rect, progressP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // drawGrid reads childValue and mainRect, so nothing is drawn without items.
        if (childValue == null || childValue.isEmpty()) {
            return;
        }
        drawGrid(canvas);
        drawProgress(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bottom 17dp stays outside mainRect for the labels; if data arrived before sizing,
        // setValue is run again to recompute interval for the new width.
        mainRect = new RectF(0, 0, w, h - DisplayUtil.dip2px(17));
        if (childValue != null) {
            setValue(childValue);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = event.getPointerCount();
        // Events with several pointers are consumed without reaching the detector, so a second
        // finger cannot move the window.
        if (count > 1) {
            return true;
        }
        gestureDetector.onTouchEvent(event);
        return true;
    }

    public void setLeftRightIndex(int showLeftIndex, int showRightIndex) {
        // Unchanged ends skip the redraw. The listener is not called here, so only drags report
        // changes.
        if (this.showLeftIndex == showLeftIndex && this.showRightIndex == showRightIndex){
            return;
        }
        this.showLeftIndex = showLeftIndex;
        this.showRightIndex = showRightIndex;
        showInterval = showRightIndex - showLeftIndex;
        invalidate();
    }

    public void setScrollChangeListener(OnScrollChangeListener scrollChangeListener) {
        this.scrollChangeListener = scrollChangeListener;
    }

    public void setValue(List<String> tempChildValue) {
        this.childValue = tempChildValue;
        // The first item sits on the left edge and the last on the right: a width of 300 with 31
        // items gives 10px. Before sizing, onSizeChanged computes it.
        if (mainRect != null) {
            interval = mainRect.width() / (tempChildValue.size() - 1);
        }
        invalidate();
    }

    /**
     * Receives the window's first and last item indices after each scroll event.
     */
    public interface OnScrollChangeListener{
        void onScroll(int leftIndex,int rightIndex);
    }
}
