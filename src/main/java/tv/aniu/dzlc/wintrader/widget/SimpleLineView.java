/*
 * Draws a line chart of fundRisk values across the whole view, with a top-to-bottom gradient fill
 * under the line, a max-value label at the top left and a latest-value label at the bottom right.
 * setNewData replaces the points and both addNewData overloads append them; each then recomputes
 * the min and max over at most the last mDataCount points and requests a redraw. onSizeChanged
 * builds mainR and the fill shader, so it has to run before onDraw, which uses both. With no
 * points, a dashed horizontal line at mid-height is drawn instead of the chart.
 */
package tv.aniu.dzlc.wintrader.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.util.DisplayUtil;

public class SimpleLineView extends View {
    private final Paint chartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<FundTrendBean> mList = new ArrayList<>();
    private float maxZdf = Float.MIN_VALUE;
    private float minZdf = Float.MAX_VALUE;
    private Rect mainR;
    private final int dp12 = DisplayUtil.dip2px(12.0);
    private final int dp3 = DisplayUtil.dip2px(3.0);
    private float chartSpan = 0;
    private Paint shadowP = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mDottedLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SimpleLineView(Context context) {
        super(context);
        init();
    }

    public SimpleLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SimpleLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public SimpleLineView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Sets up the line, label and dashed placeholder paints; the gradient fill paint gets its
     * shader later in onSizeChanged, once the height is known.
     */
    private void init() {
        chartPaint.setStrokeWidth(DisplayUtil.dip2px(1.0));
        chartPaint.setColor(getResources().getColor(R.color.color_AC8D70_100));
        textPaint.setTextSize(dp12);
        textPaint.setColor(getResources().getColor(R.color.color_AC8D70_100));
        mDottedLinePaint.setColor(getResources().getColor(R.color.color_CCCCCC_100));
        mDottedLinePaint.setStyle(Paint.Style.STROKE);
        mDottedLinePaint.setStrokeWidth(1);
        // Dashes are 5px on and 5px off, which gives the placeholder its dotted look.
        DashPathEffect mDotPathEffect = new DashPathEffect(new float[]{5.0f, 5.0f}, 1);
        mDottedLinePaint.setPathEffect(mDotPathEffect);
    }

    public void addNewData(List<FundTrendBean> detailCurve) {
        mList.addAll(detailCurve);
        if (mList == null || mList.isEmpty()) {
            invalidate();
            return;
        }
        calculateMaxMin();
    }

    private void calculateMaxMin() {
        // Starting at -Float.MAX_VALUE rather than Float.MIN_VALUE, which is the smallest positive
        // float, lets a series of only negative values still set the maximum.
        maxZdf = -Float.MAX_VALUE;
        minZdf = Float.MAX_VALUE;
        int start = 0;
        // Only the visible window is scanned: with 70 points and mDataCount 50, start is 20 and
        // indices 20 to 69 set the range.
        if (mList.size() > mDataCount) {
            start = mList.size() - mDataCount;
        }
        for (int i = start; i < mList.size(); i++) {
            FundTrendBean child = mList.get(i);
            maxZdf = Math.max(maxZdf, child.getFundRisk());
            minZdf = Math.min(minZdf, child.getFundRisk());
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDataCount == 0) {
            chartSpan = mainR.width() * 1.0f / (mList.size() - 1);
        } else {
            // The spacing is fixed by the window size, not by the number of points: with a width
            // of 500 and 50 slots each step is 10px, so a short series stops before the right
            // edge.
            chartSpan = mainR.width() * 1.0f / mDataCount;
        }
        drawChartLine(canvas);
        drawText(canvas);
    }

    private void drawChartLine(Canvas canvas) {
        if (mList == null || mList.isEmpty()) {
            drawDottedLine(canvas);
            return;
        }
        int start = 0;
        if (mList.size() > mDataCount) {
            start = mList.size() - mDataCount;
        }
        float startX = mainR.left;
        float startY = getYValue(mList.get(start).getFundRisk());
        Path path = new Path();
        // Starting the path on the bottom edge and closing it back there turns it into the area
        // under the line, which the gradient paint fills.
        path.moveTo(startX, mainR.bottom);
        path.lineTo(startX, startY);
        for (int i = start + 1; i < mList.size(); i++) {
            FundTrendBean child = mList.get(i);
            float nextX = startX + chartSpan;
            float nextY = getYValue(child.getFundRisk());
            path.lineTo(nextX, nextY);
            // The stroke is drawn one segment at a time while the fill path is built from the same
            // points.
            canvas.drawLine(startX, startY, nextX, nextY, chartPaint);
            startX = nextX;
            startY = nextY;
        }
        path.lineTo(startX, mainR.bottom);
        path.close();
        canvas.drawPath(path, shadowP);
    }

    private void drawDottedLine(Canvas canvas) {
        Path mDashPath = new Path();
        // Because mainR starts at top 0, half its height is the vertical middle of the view.
        mDashPath.moveTo(0, mainR.height() / 2f);
        mDashPath.lineTo(mainR.right, mainR.height() / 2f);
        canvas.drawPath(mDashPath, mDottedLinePaint);
    }

    private void drawText(Canvas canvas) {
        // Without data only the dotted placeholder line is shown
        if (mList.isEmpty()) {
            return;
        }
        // The label baseline is 12dp below the top, matching the 12dp text size, so the label
        // stays inside the view.
        canvas.drawText("最大值" + maxZdf, mainR.left + dp3, mainR.top + dp12, textPaint);
        String text = "最新值" + mList.get(mList.size() - 1).getFundRisk();
        float textLen = textPaint.measureText(text);
        // Right-aligned by subtracting the measured text width and a 3dp margin from the right
        // edge.
        canvas.drawText(text, mainR.right - textLen - dp3, mainR.bottom - dp3, textPaint);
    }

    private float getYValue(float value) {
        // A flat series would divide by zero below, so every point is put at mid-height instead.
        if (maxZdf == minZdf) {
            return mainR.bottom - mainR.height() / 2f;
        }
        // Linear scale from minZdf at the bottom to maxZdf at the top: with min 1, max 3 and
        // height 200, the value 2 maps to 200 - 100 * 1 = 100.
        return mainR.bottom - mainR.height() / (maxZdf - minZdf) * (value - minZdf);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.mainR = new Rect(0, 0, w, h);
        // The vertical gradient runs from the line colour at about half alpha at the top to fully
        // transparent at the bottom.
        LinearGradient mShader = new LinearGradient(mainR.left, mainR.top, mainR.left, mainR.bottom, topColor, bottomColor, Shader.TileMode.CLAMP);
        shadowP.setShader(mShader);
    }

    /**
     * The number of most recent points shown; it also sets the horizontal spacing.
     */
    private int mDataCount = 50;
    int topColor = Color.parseColor("#80AC8D70");
    int bottomColor = Color.parseColor("#00AC8D70");

    public void setNewData(List<FundTrendBean> detailCurve) {
        mList.clear();
        mList.addAll(detailCurve);
        if (mList == null || mList.isEmpty()) {
            invalidate();
            return;
        }
        calculateMaxMin();
    }

    public static class FundTrendBean {
        private float fundRisk;

        public float getFundRisk() {
            return fundRisk;
        }

        public void setFundRisk(float fundRisk) {
            this.fundRisk = fundRisk;
        }
    }

    /**
     * Appends a single point and rescales over the current window.
     */
    public void addNewData(FundTrendBean newChild) {
        mList.add(newChild);
        calculateMaxMin();
    }
}
