/*
 * Paints the underline of a horizontally scrolling tab strip: a thin bar under all tabs and a
 * thicker bar under the selected tab. All tabs are treated as equal width, getMeasuredWidth() /
 * tabCount, so nothing is drawn until setTabCount gives a nonzero count. selectItem moves the
 * highlight.
 */
package tv.aniu.dzlc.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class TabStripView extends HorizontalScrollView {

    private Paint rectPaint;
    private RectF mStripBounds = new RectF();
    private int currentPosition = -1;
    private int tabCount;
    private int underlineColor = 0x1A000000;
    private int indicatorHeight = 8;
    private int underlineHeight = 2;
    protected int selectColor = 0xFF931111;

    public TabStripView(Context context) {
        this(context, null);
    }

    public TabStripView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the child to the full width. Clearing will-not-draw is needed
        // because a ViewGroup otherwise skips onDraw.
        setFillViewport(true);
        setWillNotDraw(false);

        rectPaint = new Paint();
        rectPaint.setAntiAlias(true);
        rectPaint.setStyle(Paint.Style.FILL);
        setPadding(0, indicatorHeight, 0, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (isInEditMode() || tabCount == 0) {
            return;
        }

        // Integer division: a width of 1000 with 3 tabs gives 333 per tab, so both bars end at x
        // 999.
        int tabWidth = getMeasuredWidth() / tabCount;
        int height = getHeight();

        rectPaint.setColor(underlineColor);
        canvas.drawRect(0, height - underlineHeight,
                tabWidth * tabCount, height, rectPaint);

        rectPaint.setColor(selectColor);
        // currentPosition starts at -1, so no indicator appears until a valid index is selected.
        if (currentPosition < 0 || currentPosition >= tabCount) {
            return;
        }

        mStripBounds
                .set(tabWidth * currentPosition,
                        height - indicatorHeight,
                        tabWidth * (currentPosition + 1),
                        height);

        canvas.drawRect(mStripBounds, rectPaint);
    }

    /**
     * 标签选中
     *
     * @param position 选择位置
     */
    public void selectItem(int position) {
        if (position == currentPosition) {
            return;
        }
        currentPosition = position;
        // The position is stored even when it is out of range, but only a value below tabCount
        // triggers a redraw. onDraw still hides the indicator for negative indexes and for indexes
        // at or past tabCount.
        if (tabCount > position) {
            invalidate();
        }
    }

    public void setTabCount(int tabCount) {
        // Does not redraw itself; the new count takes effect on the next draw pass.
        this.tabCount = tabCount;
    }
}
