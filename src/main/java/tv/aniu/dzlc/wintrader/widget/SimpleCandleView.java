/*
 * Draws a centered row of bars, one per numeric string, each rising or falling from a zero
 * baseline: red for positive values, green for negative and blackColor for zero. setData copies
 * the list, works out the left offset from the current width and calls calculateMaxMin, which
 * finds a value range that always includes zero and then redraws. onSizeChanged sets the drawing
 * rectangle and recomputes the offset. An empty list draws a dashed line across the middle
 * instead.
 */
package tv.aniu.dzlc.wintrader.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.util.DisplayUtil;

public class SimpleCandleView extends View {

    private final Paint chartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Each entry is parsed with Float.parseFloat on every draw, so non-numeric text throws
     * NumberFormatException.
     */
    private List<String> mList = new ArrayList<>();

    private Rect mainR;

    //最大值，最小值
    private float maxZdf = Float.MIN_VALUE;
    private float minZdf = Float.MAX_VALUE;

    //虚线
    private Paint mDottedLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int candleW = DisplayUtil.dip2px(6);
    private int candleSpan = DisplayUtil.dip2px(4);

    private int redColor;
    private int greenColor;
    private int blackColor;
    private float leftPadding;
    public SimpleCandleView(Context context) {
        super(context);
        init();
    }

    public SimpleCandleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SimpleCandleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public SimpleCandleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Pulling min down to at most 0 and max up to at least 0 keeps the baseline inside the view:
     * [2, -1, 3] gives the range -1 to 3.
     */
    private void calculateMaxMin() {
        maxZdf = Float.MIN_VALUE;
        minZdf = Float.MAX_VALUE;
        for (String fundTrendBean : mList) {
            maxZdf = Math.max(maxZdf, Float.parseFloat(fundTrendBean));
            minZdf = Math.min(minZdf, Float.parseFloat(fundTrendBean));
        }
        minZdf = Math.min(0, minZdf);
        maxZdf = Math.max(0, maxZdf);
        invalidate();
    }

    private void drawChartLine(Canvas canvas) {
        // With height 100 and range -1 to 3, the baseline is at 100 - 100 / 4 × (0 + 1) = 75; a
        // value of 3 reaches y 0 and -1 reaches y 100.
        float zeroY = getYValue(0);
        float x = leftPadding;
        for (String value : mList) {
            float f = Float.parseFloat(value);
            if (f > 0) {
                chartPaint.setColor(redColor);
            } else if (f == 0) {
                chartPaint.setColor(blackColor);
            } else {
                chartPaint.setColor(greenColor);
            }
            canvas.drawRect(new RectF(x, zeroY, x + candleW, getYValue(Float.parseFloat(value))), chartPaint);

            // Each bar starts one bar width plus one gap to the right of the previous one.
            x = x + candleW + candleSpan;
        }
    }

    private void drawDottedLine(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, mainR.height() / 2f);
        path.lineTo(mainR.right, mainR.height() / 2f);
        canvas.drawPath(path, mDottedLinePaint);
    }

    private float getYValue(float value) {
        // Maps minZdf to the bottom edge and maxZdf to the top edge in a straight line.
        return mainR.bottom - mainR.height() / (maxZdf - minZdf) * (value - minZdf);
    }

    private void init() {
        redColor = getContext().getResources().getColor(R.color.color_C03C33_100);
        greenColor = getContext().getResources().getColor(R.color.color_199D19_100);
        blackColor = getContext().getResources().getColor(R.color.color_424242_100);
        chartPaint.setStyle(Paint.Style.FILL);

        mDottedLinePaint.setColor(getResources().getColor(R.color.color_CCCCCC_100));
        mDottedLinePaint.setStyle(Paint.Style.STROKE);
        mDottedLinePaint.setStrokeWidth(1);
        // The dash pattern is 5 px drawn, 5 px skipped, with a phase of 1.
        final DashPathEffect effects = new DashPathEffect(new float[]{5, 5}, 1);
        mDottedLinePaint.setPathEffect(effects);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mList != null && !mList.isEmpty()) {

            drawChartLine(canvas);
        } else {
            drawDottedLine(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mainR = new Rect(0, 0, w, h);
        // Centers the row: width 200 with 10 bars 12 px wide and 8 px gaps gives (200 - 120 - 72)
        // / 2 = 4; the value goes negative when the row is wider than the view.
        leftPadding = (w - candleW * mList.size() - candleSpan * (mList.size() - 1)) / 2f;
    }

    /**
     * Neither setter redraws or recomputes leftPadding. A new width or gap only takes effect on
     * the next setData or size change.
     */
    public void setCandleSpan(int candleSpan) {
        this.candleSpan = candleSpan;
    }

    public void setCandleW(int candleW) {
        this.candleW = candleW;
    }

    /**
     * The list is copied; before layout getWidth is 0, so onSizeChanged later recomputes the left
     * offset with the real width.
     */
    public void setData(List<String> list) {
        mList.clear();
        mList.addAll(list);
        if (mList == null || mList.isEmpty()) {
            invalidate();
            return;
        }
        // 柱子整体水平居中
        leftPadding = (getWidth() - candleW * mList.size() - candleSpan * (mList.size() - 1)) / 2f;
        calculateMaxMin();
    }
}
