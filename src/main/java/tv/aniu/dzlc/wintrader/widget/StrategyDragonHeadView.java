/*
 * Draws a horizontally scrollable monthly bar chart from a map of three string lists keyed by
 * RISE_KEY, YEAR_KEY and INDEX_KEY, plus a parallel list of x-axis labels. setMainValue stores the
 * data and either jumps to the last items or stretches items to fill the width, and onSizeChanged
 * defines the plot rectangle and re-applies data that arrived before layout. Scrolling moves
 * canvasTranslateX, clamped by changeTranslated, and each onDraw turns it into a visible index
 * range and a symmetric y range in calcValues before drawing the grid, bars, lines and touch
 * tooltip. After each draw the visible range is pushed to the linked programView, and
 * setLeftRightIndex lets another view move this one.
 */
package tv.aniu.dzlc.wintrader.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.nordaza.klinelib.base.ScrollAndScaleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.StringUtil;
import tv.aniu.dzlc.common.util.Tools;

/**
 * 龙头股交易月度表现，支持拖曳
 *
 */
public class StrategyDragonHeadView extends ScrollAndScaleView {
    /**
     * Keys into mainValue; every list is parsed with Float.parseFloat and all three are read at
     * the same indexes, so they must be equal in length.
     */
    public static final String RISE_KEY = "龙头股当期涨幅";
    public static final String YEAR_KEY = "龙头股一年平均涨幅";
    public static final String INDEX_KEY = "上证指数";
    /**
     * First and last visible item indexes, both inclusive, recomputed by calcValues on every draw
     * and read by the draw methods, selection clamping and programView.
     */
    protected int screenLeftIndex = 0;
    protected int screenRightIndex = 0;
    /**
     * Plot area, null until the first onSizeChanged; setMainValue checks it to defer
     * layout-dependent work.
     */
    private RectF mainRect;
    private HashMap<String, List<String>> mainValue;
    /**
     * Range shared by bars and the yearly line; after calcValues it is symmetric about zero. The
     * index series keeps its own range so it can share the same rectangle.
     */
    private float mainMaxValue;
    private float mainMinValue;
    private float indexMaxValue;
    private float indexMinValue;
    /**
     * Five horizontal lines, giving four bands between the top and bottom of the plot.
     */
    private int gridRows = 5;
    private Paint logoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint candlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint indexPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint yearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint gradePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//选中
    private Paint choseTextP = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint chosePointP = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int dp12 = DisplayUtil.dip2px(12);
    private int dp10 = DisplayUtil.dip2px(10);
    private int dp8 = DisplayUtil.dip2px(8);
    private int dp3 = DisplayUtil.dip2px(3);
    private int dp2 = DisplayUtil.dip2px(2);
    private int dp4 = DisplayUtil.dip2px(4);
    private Bitmap logoBitmap;
    private float candlePaddingLeft = dp3; //左边距
    private float candlePaddingRight = dp3; //右边距
    private float candleWidth = dp10; //蜡烛宽度
    /**
     * Replaced by setMainValue when all items fit, so it is not always the sum of the initial
     * paddings and candle width.
     */
    protected float chartItemWidth; //每个蜡烛的实际宽度(包含padding)
    /**
     * Horizontal scroll offset in pixels; negative values bring later items into view, and
     * changeTranslated keeps it between getMinTranslate and getMaxTranslate.
     */
    private float canvasTranslateX;
    private boolean showMain = true;
    private boolean showIndex = false;
    private boolean showYear = true;
    private StrategyMonthStatisticProgramView programView;
    /**
     * Number of whole items that fit in mainRect, set in onSizeChanged and zero before the first
     * layout.
     */
    private int maxCandleCount = 0;
    private long time = 0L;

    /**
     * Maps a value linearly into mainRect. With bottom 200, height 160 and range -8 to 8, value 4
     * gives 200 - 10 * 12 = 80.
     */
    private float getYValue(float value) {
        return mainRect.bottom - (mainRect.height() / (mainMaxValue - mainMinValue)) * (value - mainMinValue);
    }

    private float getIndexYValue(float value) {
        return mainRect.bottom - (mainRect.height() / (indexMaxValue - indexMinValue)) * (value - indexMinValue);
    }


    /**
     * X-axis labels, read at the same indexes as the data lists, so it must be at least as long as
     * the RISE_KEY list.
     */
    private List<String> childValue = new ArrayList<>();

    public StrategyDragonHeadView(Context context) {
        super(context);
        init();
    }

    public StrategyDragonHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StrategyDragonHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * chartItemWidth is computed here from the initial sizes; the series paint colours set here
     * are reused for the legend dots in drawSelect.
     */
    private void init() {
        chartItemWidth = candlePaddingLeft + candlePaddingRight + candleWidth;
        logoBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_kline_logo_aniu);
        candlePaint.setColor(getContext().getResources().getColor(R.color.color_C03C33_100));
        candlePaint.setStyle(Paint.Style.FILL);
        yearPaint.setStrokeWidth(DisplayUtil.dip2px(1));
        yearPaint.setColor(getContext().getResources().getColor(R.color.color_DDC384_100));
        indexPaint.setStrokeWidth(DisplayUtil.dip2px(1));
        indexPaint.setColor(getContext().getResources().getColor(R.color.color_457EF4_100));
        gradePaint.setStrokeWidth(DisplayUtil.dip2px(0.5f));
        gradePaint.setStyle(Paint.Style.FILL);
        gradePaint.setColor(getContext().getResources().getColor(R.color.color_EEEEEE_100));
        textPaint.setColor(getContext().getResources().getColor(R.color.color_999999_100));
        textPaint.setTextSize(dp10);
        choseTextP = new Paint(Paint.ANTI_ALIAS_FLAG);
        choseTextP.setStrokeWidth(DisplayUtil.dip2px(1));
        choseTextP.setTextSize(dp12);
        chosePointP = new Paint(Paint.ANTI_ALIAS_FLAG);
        chosePointP.setStyle(Paint.Style.FILL);

        selectPaint.setColor(Color.parseColor("#E6FFFFFF"));
        selectPaint.setShadowLayer(DisplayUtil.dip2px(8), DisplayUtil.dip2px(4), DisplayUtil.dip2px(4), Color.parseColor("#66657492"));// 背景阴影
    }

    /**
     * Redraws at most once per 15 ms, so a fast stream of scroll callbacks does not request a
     * redraw for each one.
     */
    public void animInvalidate() {
        if (System.currentTimeMillis() - time > 15) {
            time = System.currentTimeMillis();
            invalidate();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // True only on the first size change, when data may already be waiting.
        boolean pendingValue = mainRect == null;
        // The 32dp left margin leaves room for the percent labels and the 20dp bottom margin for
        // the date labels.
        mainRect = new RectF(DisplayUtil.dip2px(32), dp4, w, h - DisplayUtil.dip2px(20));
        maxCandleCount = (int) (mainRect.width() / chartItemWidth);
        // Data set before layout skipped the fit and scroll logic in setMainValue, so it is
        // applied again now that mainRect exists.
        if (pendingValue && mainValue != null) {
            setMainValue(mainValue, childValue);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // getMinTranslate and getMaxTranslate read the RISE_KEY list, so scrolling is ignored
        // until data exists.
        if (mainValue != null && !mainValue.isEmpty()) {
            super.onScrollChanged(l, t, oldl, oldt);
            // The scroll delta is added to the offset, then clamped.
            changeTranslated(canvasTranslateX + (l - oldl));
            animInvalidate();
        }
    }

    @Override
    public void onSelectedChange(MotionEvent e) {
        // touch is set on ACTION_DOWN and cleared on UP or CANCEL in onTouchEvent, so the
        // selection only follows a finger that is down.
        if (!touch) {
            return;
        }
        if (mainValue != null && mainValue.get(RISE_KEY).size() > 0) {
            // The plot's left edge is subtracted so the x position is relative to the first drawn
            // item.
            setSelectedIndex(calculateSelectedX(e.getX() - mainRect.left));
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLogo(canvas);
        // The logo is drawn even with no data; the RISE_KEY list must be non-empty because
        // calcValues and drawGrid read at screenLeftIndex.
        if (mainValue == null || mainValue.isEmpty() || mainValue.get(RISE_KEY).isEmpty()) {
            return;
        }
        // Must run first: it sets the index range and y ranges that every following draw reads.
        calcValues();
        drawGrid(canvas);
        drawCandle(canvas);
        drawYearLine(canvas);
        drawIndexLine(canvas);
        drawSelect(canvas);
        if (programView != null) {
            programView.setLeftRightIndex(screenLeftIndex, screenRightIndex);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A second finger cancels the tooltip so scaling does not drag the selection.
        if (event.getPointerCount() > 1) {
            showSelected = false;
            setSelectedIndex(-1);
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            // MOVE feeds both detectors itself and returns, so the shared code after the switch
            // does not run a second time for the same event.
            case MotionEvent.ACTION_MOVE:
                if (showSelected) {
                    onSelectedChange(event);
                }
                isMultipleTouch = event.getPointerCount() > 1;
                gestureDetector.onTouchEvent(event);
                scaleDetector.onTouchEvent(event);
                return true;
            case MotionEvent.ACTION_DOWN:
                setForceStopSlid(false);
                touch = true;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                invalidate();//长按手指抬起计算数据
                break;
            case MotionEvent.ACTION_CANCEL:
            // Lifting or cancelling clears the selection and redraws so the tooltip disappears.
            case MotionEvent.ACTION_UP:
                showSelected = false;
                setSelectedIndex(-1);
                touch = false;
                invalidate();
                break;
        }
        isMultipleTouch = event.getPointerCount() > 1;
        gestureDetector.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Connects the centres of consecutive visible items; it starts at the plot's left edge because
     * scrolling is applied by choosing indexes, not by shifting the canvas.
     */
    private void drawYearLine(Canvas canvas) {
        if (!showYear) {
            return;
        }
        float startX = mainRect.left + chartItemWidth / 2f;
        float startY = getYValue(Float.parseFloat(mainValue.get(YEAR_KEY).get(screenLeftIndex)));
        for (int i = screenLeftIndex + 1; i <= screenRightIndex; i++) {
            float endX = startX + chartItemWidth;
            float endY = getYValue(Float.parseFloat(mainValue.get(YEAR_KEY).get(i)));
            canvas.drawLine(startX, startY, endX, endY, yearPaint);
            startX = endX;
            startY = endY;
        }
    }

    /**
     * Uses getIndexYValue, so the line's height is independent of the percent labels on the axis.
     */
    private void drawIndexLine(Canvas canvas) {
        if (!showIndex) {
            return;
        }
        float startX = mainRect.left + chartItemWidth / 2f;
        float startY = getIndexYValue(Float.parseFloat(mainValue.get(INDEX_KEY).get(screenLeftIndex)));
        for (int i = screenLeftIndex + 1; i <= screenRightIndex; i++) {
            float endX = startX + chartItemWidth;
            float endY = getIndexYValue(Float.parseFloat(mainValue.get(INDEX_KEY).get(i)));
            canvas.drawLine(startX, startY, endX, endY, indexPaint);
            startX = endX;
            startY = endY;
        }
    }

    /**
     * @param e 触摸的x值
     * @return 触摸的实际index值
     */
    protected int calculateSelectedX(float e) {
        // The result is clamped to the visible range so the tooltip always points at a drawn item.
        int mSelectedIndex = indexOfTranslateX(xToTranslateX(e));
        if (mSelectedIndex > screenRightIndex) {
            mSelectedIndex = screenRightIndex;
        } else if (mSelectedIndex < screenLeftIndex) {
            mSelectedIndex = screenLeftIndex;
        }
        return mSelectedIndex;
    }

    protected float xToTranslateX(float x) {
        return -canvasTranslateX + x;
    }

    /**
     * Clamps into the allowed range. Both bounds read mainValue and mainRect, so this needs data
     * and a layout.
     */
    public void changeTranslated(float translateX) {
        if (translateX < getMinTranslate()) {
            translateX = getMinTranslate();
        } else if (translateX > getMaxTranslate()) {
            translateX = getMaxTranslate();
        }
        this.canvasTranslateX = translateX;
    }

    /**
     * With more items than fit, this is half an item times the view's scale. Otherwise it is the
     * empty width plus half an item: width 320, 10 items of 16 gives 320 - 160 + 8 = 168.
     */
    public float getMaxTranslate() {
        float allItemWidth = mainValue.get(RISE_KEY).size() * (chartItemWidth);
        if (allItemWidth > mainRect.width()) {
            return (chartItemWidth * getScaleX()) / 2.f;//最后肯定是屏幕外差一个显示
        }
        return mainRect.width() - allItemWidth + chartItemWidth / 2.f;//边缘空白可忽略1个
    }

    /**
     * With 30 items of 16 in a width of 320, content is 480 wide and the minimum is -160, which
     * shows the last 20 items.
     */
    public float getMinTranslate() {
        float allItemWidth = mainValue.get(RISE_KEY).size() * chartItemWidth;
        if (allItemWidth > mainRect.width()) {
            return -(allItemWidth - mainRect.width());
        }
        return (chartItemWidth * scaleX) / 2.f;//最前肯定是留出1个的空位
    }

    public int indexOfTranslateX(float translateX) {
        // When all items fit, the current translate is added back before the result is floored to
        // an item. Otherwise the position is floored to an item.
        if (mainValue.get(RISE_KEY).size() * chartItemWidth < mainRect.width()) { //全部显示时用这种方式计算索引
            // xToTranslateX subtracted canvasTranslateX and this adds it back, so the result is x
            // / chartItemWidth / scaleX; x 40 with item width 32 and scale 1 gives item 1.
            return (int) ((translateX + canvasTranslateX) / chartItemWidth / scaleX);
        }
        // With an offset of -160, x 40 and item width 16: (160 + 40) / 16 = 12.5, floored to 12,
        // two items after screenLeftIndex 10.
        return (int) ((translateX / chartItemWidth / getScaleX()));
    }

    /**
     * Each item takes chartItemWidth: left padding, candle, right padding, and the bar spans from
     * the zero line to the value.
     */
    private void drawCandle(Canvas canvas) {
        if (!showMain) {
            return;
        }
        float x = mainRect.left;
        // Because calcValues makes the range symmetric, the zero line is always the vertical
        // middle of mainRect.
        float zeroY = getYValue(0);
        for (int i = screenLeftIndex; i <= screenRightIndex; i++) {
            x = x + candlePaddingLeft;
            float candleRight = x + candleWidth;
            canvas.drawRect(x, zeroY, candleRight, getYValue(Float.parseFloat(mainValue.get(RISE_KEY).get(i))), candlePaint);
            x = candleRight + candlePaddingRight;
        }
    }

    private void drawGrid(Canvas canvas) {
        // With range -8 to 8, bands are a quarter of the height and the labels read 8, 4, 0, -4,
        // -8 from top to bottom.
        float gridHeight = mainRect.height() / (gridRows - 1);
        float gridValue = (mainMaxValue - mainMinValue) / (gridRows - 1);
        for (int i = 0; i < gridRows; i++) {
            float y = mainRect.top + gridHeight * i;
            canvas.drawLine(mainRect.left, y, mainRect.right, y, gradePaint);
            float gradeValue = mainMaxValue - gridValue * i;
            float textY = getYValue(gradeValue);
            String text = StringUtil.double2String(String.valueOf(gradeValue)) + "%";
            // Labels are right-aligned dp3 left of the plot, inside the 32dp margin; the dp4
            // offset moves the baseline below the grid line.
            canvas.drawText(text, mainRect.left - dp3 - textPaint.measureText(text), textY + dp4, textPaint);
        }
        // Only the first and last visible labels are drawn, at the two bottom corners.
        String leftText = childValue.get(screenLeftIndex);
        canvas.drawText(leftText, mainRect.left + candlePaddingLeft, mainRect.bottom + dp10, textPaint);// 绘制左边日期

        String rightText = childValue.get(screenRightIndex);
        canvas.drawText(rightText, mainRect.right - textPaint.measureText(rightText) - candlePaddingRight, mainRect.bottom + dp10, textPaint);// 绘制右边日期
    }

    /**
     * 绘制Logo
     *
     * @param canvas 画布
     */
    private void drawLogo(Canvas canvas) {
        // Top-right corner, inset 4dp.
        float left = getWidth() - logoBitmap.getWidth() - DisplayUtil.dip2px(4);
        float top = DisplayUtil.dip2px(4);
        canvas.drawBitmap(logoBitmap, left, top, logoPaint);
    }

    protected void calcValues() {
        // At or below half an item, the left index is the number of whole items scrolled past;
        // above it, content sits pushed right and every item counts as visible. Offset -160 with
        // width 16 gives left 10 and right (int)(10 + 20 + 0.5) = 30, clamped to 29 for 30 items.
        if (canvasTranslateX <= chartItemWidth / 2) {
            screenLeftIndex = (int) (-canvasTranslateX / chartItemWidth);
            if (screenLeftIndex < 0) {
                screenLeftIndex = 0;
            }
            screenRightIndex = (int) (screenLeftIndex + mainRect.width() / chartItemWidth + 0.5);
        } else {
            screenLeftIndex = 0;
            screenRightIndex = mainValue.get(RISE_KEY).size() - 1;
        }
        if (screenRightIndex > mainValue.get(RISE_KEY).size() - 1) {
            screenRightIndex = mainValue.get(RISE_KEY).size() - 1;
        }
        // Extremes are reset so the range follows only the visible window.
        mainMaxValue = Float.MIN_VALUE;
        mainMinValue = Float.MAX_VALUE;
        indexMaxValue = Float.MIN_VALUE;
        indexMinValue = Float.MAX_VALUE;
        // Only shown series widen the main range, while the index range is always computed.
        for (int i = screenLeftIndex; i <= screenRightIndex; i++) {
            if (showMain) {
                mainMaxValue = Math.max(mainMaxValue, Float.parseFloat(mainValue.get(RISE_KEY).get(i)));
                mainMinValue = Math.min(mainMinValue, Float.parseFloat(mainValue.get(RISE_KEY).get(i)));
            }
            if (showYear) {
                mainMaxValue = Math.max(mainMaxValue, Float.parseFloat(mainValue.get(YEAR_KEY).get(i)));
                mainMinValue = Math.min(mainMinValue, Float.parseFloat(mainValue.get(YEAR_KEY).get(i)));
            }
            indexMaxValue = Math.max(indexMaxValue, Float.parseFloat(mainValue.get(INDEX_KEY).get(i)));
            indexMinValue = Math.min(indexMinValue, Float.parseFloat(mainValue.get(INDEX_KEY).get(i)));
        }
        int gradeRows = gridRows - 1;
        float absMaxValue = Math.abs(mainMaxValue - 0);
        float absMinValue = Math.abs(0 - mainMinValue);
        // Rounds the larger magnitude up to a multiple of half the band count. Max 7.3 and min -3
        // with 4 bands: ceil(7.3 / 2) * 2 = 8, giving range -8 to 8 and whole-number labels.
        float value = (float) (Math.ceil(Math.max(absMaxValue, absMinValue) / (gradeRows / 2f)) * (gradeRows / 2f));//calculate grid value
        mainMaxValue = value;
        mainMinValue = 0 - mainMaxValue;
    }

    /**
     * 设置图表数据
     *
     * @param mainValue   蜡烛数据Map
     * @param childValue1 图表x轴时间数据
     */
    public void setMainValue(HashMap<String, List<String>> mainValue, List<String> childValue1) {
        this.mainValue = mainValue;
        this.childValue = childValue1;

        // This reads mainRect and maxCandleCount, so data set before onSizeChanged is applied
        // there. With more items than fit, the view jumps to the minimum translate so the last
        // items are on screen.
        if (mainRect != null && childValue1.size() > maxCandleCount) {
            changeTranslated(getMinTranslate());
        } else if (mainRect != null && !mainValue.get(RISE_KEY).isEmpty()) {
            // When everything fits, items are stretched to fill the width. Width 320, 10 items,
            // item width 16: itemWidth 32, scale 2, each padding 3 * 3 = 9, candle 32 - 18 = 14.
            // The paddings are scaled from the initial sizes, so every call starts from the same values.
            float itemWidth = mainRect.width() / mainValue.get(RISE_KEY).size();
            float itemChangeScale = itemWidth / (dp3 + dp3 + dp10);
            candlePaddingLeft = (float) (dp3 * (itemChangeScale *1.5));
            candlePaddingRight = (float) (dp3 * (itemChangeScale * 1.5));
            candleWidth = itemWidth - candlePaddingLeft - candlePaddingRight;
            chartItemWidth = itemWidth;
        }

        invalidate();
    }

    /**
     * 绘制选中状态
     */
    private void drawSelect(Canvas canvas) {
        // showSelected and selectedIndex are handled by the base view and set through the touch
        // handling above.
        if (!showSelected || selectedIndex == -1) {
            return;
        }

        float dialogWidth = DisplayUtil.dip2px(160);//框框宽度大概值
        float pointY = getYValue(Float.parseFloat(mainValue.get(RISE_KEY).get(selectedIndex)));
        // Same centre as the bar, measured from screenLeftIndex because drawing starts at the
        // plot's left edge.
        float pointX = mainRect.left + (selectedIndex - screenLeftIndex) * chartItemWidth + chartItemWidth / 2;
        canvas.drawLine(pointX, mainRect.top, pointX, mainRect.bottom, choseTextP);
        // Four text rows of dp12 plus dp8 margins; the top is clamped so the box never starts
        // above the plot.
        float rectHeight = 4 * dp12 + 2 * dp8;
        float rectTop = Math.max(pointY - rectHeight / 2, mainRect.top);
        float rectBottom = rectTop + rectHeight;
        float selectRect[] = new float[4];

        Path path = new Path();
        // A point in the left half gets the box on its right, otherwise on its left; the path adds
        // a dp8 notch pointing at the value.
        if (pointX < mainRect.width() / 2) {
            float rectLeft = pointX + dp12;
            float rectRight = rectLeft + dialogWidth;
            path.moveTo(pointX + 2, pointY);
            path.lineTo(rectLeft, pointY - dp8);
            path.lineTo(rectLeft, rectTop);
            path.lineTo(rectRight, rectTop);
            path.lineTo(rectRight, rectBottom);
            path.lineTo(rectLeft, rectBottom);
            path.lineTo(rectLeft, pointY + dp8);
            selectRect[0] = rectLeft;
            selectRect[1] = rectTop;
            selectRect[2] = rectRight;
            selectRect[3] = rectBottom;
        } else {
            float rectRight = pointX - dp12;
            float rectLeft = rectRight - dialogWidth;
            path.moveTo(pointX - 2, pointY);
            path.lineTo(rectRight, pointY - dp8);
            path.lineTo(rectRight, rectTop);
            path.lineTo(rectLeft, rectTop);
            path.lineTo(rectLeft, rectBottom);
            path.lineTo(rectRight, rectBottom);
            path.lineTo(rectRight, pointY + dp8);
            selectRect[0] = rectLeft;
            selectRect[1] = rectTop;
            selectRect[2] = rectRight;
            selectRect[3] = rectBottom;
        }
        path.close();
        canvas.drawPath(path, selectPaint);
        choseTextP.setColor(getContext().getResources().getColor(R.color.color_212121_100));
        // Rows are the date label, then index, rise and yearly average, each dp12 lower with a dot
        // in its series colour.
        float startX = selectRect[0] + dp12 / 2f;
        float startY = selectRect[1] + dp10 + dp8;
        canvas.drawText(childValue.get(selectedIndex), startX + dp2 * 3, startY, choseTextP);
        startY += dp12;
        chosePointP.setColor(indexPaint.getColor());
        canvas.drawCircle(startX + dp2, startY - dp3, dp3, chosePointP);
        canvas.drawText("上证指数:" + Tools.twoDecimalFormat(mainValue.get(INDEX_KEY).get(selectedIndex)), startX + dp2 * 3, startY, choseTextP);
        startY += dp12;
        chosePointP.setColor(candlePaint.getColor());
        canvas.drawCircle(startX + dp2, startY - dp3, dp3, chosePointP);
        canvas.drawText("龙头股当期涨幅:" + Tools.twoDecimalFormat(mainValue.get(RISE_KEY).get(selectedIndex)) + "%", startX + dp2 * 3, startY, choseTextP);
        startY += dp12;
        chosePointP.setColor(yearPaint.getColor());
        canvas.drawCircle(startX + dp2, startY - dp3, dp3, chosePointP);
        canvas.drawText("龙头股一年平均涨幅:" + Tools.twoDecimalFormat(mainValue.get(YEAR_KEY).get(selectedIndex)) + "%", startX + dp2 * 3, startY, choseTextP);
    }

    /**
     * Hiding bars or the yearly line also changes the y range, because calcValues only scans shown
     * series.
     */
    public void setShowMain(boolean showMain) {
        this.showMain = showMain;
        invalidate();
    }

    public void setShowIndex(boolean showIndex) {
        this.showIndex = showIndex;
        invalidate();
    }

    public void setShowYear(boolean showYear) {
        this.showYear = showYear;
        invalidate();
    }

    /**
     * The linked view gets the visible range after every draw of this one.
     */
    public void setProgramView(StrategyMonthStatisticProgramView programView) {
        this.programView = programView;
    }

    public int getScreenLeftIndex() {
        return screenLeftIndex;
    }

    public int getScreenRightIndex() {
        return screenRightIndex;
    }

    /**
     * Only the left index difference moves the view: left 10 to 12 with item width 16 subtracts
     * 32. Receiving the range this view last pushed in onDraw returns early with no redraw.
     */
    public void setLeftRightIndex(int screenLeftIndex, int screenRightIndex) {
        if (this.screenRightIndex == screenRightIndex && this.screenLeftIndex == screenLeftIndex) {
            return;
        }
        canvasTranslateX += (this.screenLeftIndex - screenLeftIndex) * chartItemWidth;
        changeTranslated(canvasTranslateX);
        invalidate();
    }

    /**
     * True when index exceeds the number of items that fit; before the first layout that number is
     * zero, so any positive index gives true.
     */
    public boolean needScore(int index) {
        return index > maxCandleCount;
    }

}
