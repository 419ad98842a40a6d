/*
 * Draws a line chart of FundTrendBean values spread evenly across the full width, with an optional
 * vertical gradient fill under the line. setData copies the list and works out the value range,
 * then onDraw sets the spacing between points from maxCount or the point count. onSizeChanged
 * builds the drawing rectangle and the gradient shader, so it must run before onDraw uses mainR.
 * An empty list draws a dashed line across the middle instead.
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

/**
 * Description: 走势样式 面积折线图
 */
public class SimpleFundTrendView extends View {

    private final Paint chartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private List<FundTrendBean> mList = new ArrayList<>();

    private Rect mainR;
    //高度框
    //最大值，最小值
    private float maxZdf = Float.MIN_VALUE;
    private float minZdf = Float.MAX_VALUE;
    private final int dp12 = DisplayUtil.dip2px(12);

    /**
     * Horizontal distance between neighboring points, recomputed on every draw.
     */
    private float chartSpan = 0;

    private Paint shadowP = new Paint(Paint.ANTI_ALIAS_FLAG);
    //虚线
    private Paint mDottedLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * When set, calculateMaxMin lowers the minimum so the lowest point sits above the bottom edge.
     */
    private boolean isExpansion = true;
    private boolean isShadow = true;
    /**
     * When non-zero, the width is split into maxCount gaps, so shorter lists fill only the left
     * part: width 300, maxCount 10 and 4 points give spacing 30, and the line ends at x 90.
     */
    private int maxCount = 0;

    /**
     * The fill gradient runs from topColor at the top of the view to bottomColor at the bottom.
     */
    int topColor = Color.parseColor("#80AC8D70");
    int bottomColor = Color.parseColor("#00AC8D70");

    public SimpleFundTrendView(Context context) {
        super(context);
        init();
    }

    public SimpleFundTrendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SimpleFundTrendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public SimpleFundTrendView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Expansion always pushes the minimum downward: a minimum of 10 becomes 8, -5 becomes -6, and
     * 0 stays 0.
     */
    private void calculateMaxMin() {
        maxZdf = -Float.MAX_VALUE;
        minZdf = Float.MAX_VALUE;
        for (FundTrendBean fundTrendBean : mList) {
            maxZdf = Math.max(maxZdf, fundTrendBean.getFundRisk());
            minZdf = Math.min(minZdf, fundTrendBean.getFundRisk());
        }
        //扩大范围
        if (isExpansion) {
            if (minZdf > 0) {
                minZdf = 0.8f * minZdf;
            } else {
                minZdf = 1.2f * minZdf;
            }
        }
        invalidate();
    }

    private void drawChartLine(Canvas canvas) {
        if (mList == null || mList.isEmpty()) {
            drawDottedLine(canvas);
            return;
        }
        // A single point draws no segment, and its fill path has zero width.
        float startX = mainR.left;
        float startY = getYValue(mList.get(0).getFundRisk());

        //绘制填充区域颜色
        Path shaderP = new Path();
        // The fill path starts at the bottom-left corner, follows the line and drops back to the
        // bottom below the last point.
        shaderP.moveTo(startX, mainR.bottom);
        shaderP.lineTo(startX, startY);

        //绘制折线图
        for (int i = 1; i < mList.size(); i++) {
            FundTrendBean fundTrendBean = mList.get(i);
            final float x = startX + chartSpan;
            final float y = getYValue(fundTrendBean.getFundRisk());

            shaderP.lineTo(x, y);
            canvas.drawLine(startX, startY, x, y, chartPaint);

            startX = x;
            startY = y;
        }
        shaderP.lineTo(startX, mainR.bottom);
        shaderP.close();

        // The fill is drawn after the segments, so it paints over them.
        if(isShadow)
            canvas.drawPath(shaderP, shadowP);
    }

    private void drawDottedLine(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, mainR.height() / 2f);
        path.lineTo(mainR.right, mainR.height() / 2f);
        canvas.drawPath(path, mDottedLinePaint);
    }

    private float getYValue(float value) {
        // When every value is equal, the line is drawn flat at mid-height instead of dividing by
        // zero.
        if (maxZdf == minZdf) {
            return mainR.bottom - mainR.height() / 2f;
        }
        return mainR.bottom - mainR.height() / (maxZdf - minZdf) * (value - minZdf);
    }

    private void init() {
        chartPaint.setStrokeWidth(DisplayUtil.dip2px(1));
        chartPaint.setColor(getResources().getColor(R.color.color_AC8D70_100));

        mDottedLinePaint.setColor(getResources().getColor(R.color.color_CCCCCC_100));
        mDottedLinePaint.setStyle(Paint.Style.STROKE);
        mDottedLinePaint.setStrokeWidth(1);
        final DashPathEffect effects = new DashPathEffect(new float[]{5, 5}, 1);
        mDottedLinePaint.setPathEffect(effects);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (maxCount == 0) {
            // With maxCount 0, N points get N - 1 gaps spread across the full width; with fewer
            // than two points the spacing is never used for drawing.
            chartSpan = mainR.width() * 1.0f / (mList.size() - 1);
        }else{
            chartSpan =  mainR.width() * 1.0f / maxCount;
        }
        drawChartLine(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mainR = new Rect(0, 0, w, h);
        // A vertical gradient sized to the view; setTopColor rebuilds it with the same geometry.
        LinearGradient lg = new LinearGradient(
                mainR.left, mainR.top, mainR.left, mainR.bottom, topColor, bottomColor, Shader.TileMode.CLAMP);
        shadowP.setShader(lg);
    }

    /**
     * The list is copied; an empty list only triggers a redraw and leaves the old range in place.
     */
    public void setData(List<FundTrendBean> list) {
        mList.clear();
        mList.addAll(list);
        if (mList == null || mList.isEmpty()) {
            invalidate();
            return;
        }
        calculateMaxMin();
    }

    /**
     * None of these setters redraws; color, maxCount and shadow take effect on the next draw, and
     * expansion only on the next setData.
     */
    public void setDrawColor(int color) {
        chartPaint.setColor(color);
    }

    public void setExpansion(boolean expansion) {
        isExpansion = expansion;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setShadow(boolean shadow) {
        isShadow = shadow;
    }

    /**
     * If the view has no size yet, only the colors are stored and onSizeChanged builds the shader
     * later; either way no redraw is requested.
     */
    public void setTopColor(int topColor,int bottomColor) {
        this.topColor = topColor;
        this.bottomColor = bottomColor;
        if(mainR == null)
            return;
        LinearGradient lg = new LinearGradient(
                mainR.left, mainR.top, mainR.left, mainR.bottom, topColor, bottomColor, Shader.TileMode.CLAMP);
        shadowP.setShader(lg);
    }

    /**
     * The view reads only fundRisk; riqi is stored for callers.
     */
    public static class FundTrendBean {
        private float fundRisk;
        private String riqi;

        public float getFundRisk() {
            return fundRisk;
        }

        public String getRiqi() {
            return riqi;
        }

        public void setFundRisk(float fundRisk) {
            this.fundRisk = fundRisk;
        }

        public void setRiqi(String riqi) {
            this.riqi = riqi;
        }
    }
}
