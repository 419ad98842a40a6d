/*
 * Draws a scrollable bar chart of monthly return percentages, one bar per entry, rising or falling
 * from a zero line, with a labelled grid, the first and last labels under the chart, a corner logo
 * and a popup for a touched bar. setMainValue stores the value and label lists, then either jumps
 * to the latest bars or widens each slot so that a few bars fill the width. onSizeChanged must run
 * first, because it builds the plot rectangle. Each onDraw works out the visible index range from
 * canvasTranslateX and a scale symmetric around zero, then draws the grid, bars and selection in
 * that order. Scrolling, clamping and setLeftRightIndex all move canvasTranslateX, and each draw
 * hands the visible range to an attached programView.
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
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.StringUtil;
import tv.aniu.dzlc.common.util.Tools;

public class StrategyMonthStatisticView extends ScrollAndScaleView {
    /**
     * Horizontal offset in pixels. More negative values move the visible range toward later
     * entries, and changeTranslated keeps it between getMinTranslate and getMaxTranslate.
     */
    private float canvasTranslateX;
    /**
     * Inclusive bounds of the visible entries, recomputed by calcValues on every draw and read by
     * drawing, selection and the program view.
     */
    protected int screenLeftIndex = 0;
    protected int screenRightIndex = 0;
    private Bitmap logoBitmap;
    /**
     * Plot area, null until the first onSizeChanged. The left inset leaves room for the axis
     * labels and the bottom inset for the labels under the chart.
     */
    private RectF mainRect;
    private Paint logoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint candlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint gradePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint choseTextP = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int dp12 = DisplayUtil.dip2px(12);
    private int dp10 = DisplayUtil.dip2px(10);
    private int dp8 = DisplayUtil.dip2px(8);
    private int dp3 = DisplayUtil.dip2px(3);
    private int dp2 = DisplayUtil.dip2px(2);
    private int dp4 = DisplayUtil.dip2px(4);
    /**
     * The default slot is padding + bar + padding, matching the chartItemWidth set in init.
     * setMainValue rescales all three when the data fit on screen.
     */
    private float candlePaddingLeft = dp3, candlePaddingRight = dp3, candleWidth = dp10;
    /**
     * Return percentages as numeric strings, parsed with Float.parseFloat on every draw, so a
     * non-numeric entry throws NumberFormatException. childValue holds the label for the same
     * index and needs at least as many entries.
     */
    private List<String> mainValue = new ArrayList<String>();
    private List<String> childValue = new ArrayList<String>();
    /**
     * Time in milliseconds of the last invalidate issued by animInvalidate.
     */
    private long time = 0;
    /**
     * With a range symmetric around zero, five rows put zero on the middle line. The value must
     * stay above one, because the grid spacing divides by gridRows - 1.
     */
    private int gridRows = 5;
    private float mainMaxValue;                 // 主图表中的最大值
    private float mainMinValue;
    private StrategyMonthStatisticProgramView programView;

    public StrategyMonthStatisticView(Context context) {
        super(context);
        init();
    }

    public StrategyMonthStatisticView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StrategyMonthStatisticView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * 绘制烛形图(区间内)
     *
     * @param canvas 画布
     */
    private void drawCandle(Canvas canvas) {
        float currentPointX = mainRect.left;                //当前蜡烛占位的左侧x轴位置
        float o;
        // Every bar starts at the zero line and ends at its value, so positive bars grow up and
        // negative bars grow down. Bars are laid out by index from the plot's left edge, since the
        // scroll offset has already become screenLeftIndex.
        o = getYValue(0f);
        for (int i = screenLeftIndex; i <= screenRightIndex; i++) {
            float newLeft = currentPointX + candlePaddingLeft;
            float newRight = newLeft + candleWidth;
            //画矩形箱体
            canvas.drawRect(newLeft, o, newRight, getYValue(Float.parseFloat(mainValue.get(i))), candlePaint);

            // Skips this slot's right padding, so each bar and its two paddings take exactly
            // chartItemWidth.
            currentPointX = newRight + candlePaddingRight;
        }
    }

    private void drawGrid(Canvas canvas) {
        //画横向的网格线、文本
        float oneGridHeight = (mainRect.height()) / (gridRows - 1);
        // Value step between lines. getYValue maps mainMaxValue to the top and mainMinValue to the
        // bottom, so each label lands on its own line; a range of ±8 gives 8, 4, 0, -4, -8.
        float divide = (mainMaxValue - mainMinValue) / (gridRows - 1);
        // 画y轴
        for (int i = 0; i < gridRows; i++) {
            float y = mainRect.top + i * oneGridHeight;

            canvas.drawLine(mainRect.left, y, mainRect.right, y, gradePaint);
            float v = mainMaxValue - i * divide;
            float yValue = getYValue(v);
            String text = StringUtil.double2String(String.valueOf(v)) + "%";
            // The label is right-aligned just left of the plot and lowered by dp4 to sit about
            // centred on its line.
            canvas.drawText(text, mainRect.left - dp3 - textPaint.measureText(text), yValue + dp4, textPaint);
        }

        // 绘制底部时间
        String text;
        // Only the first and last visible labels are drawn, under the left and right edges, dp10
        // below the plot.
        text = childValue.get(screenLeftIndex);
        canvas.drawText(text, mainRect.left, mainRect.bottom + dp10, textPaint);
        text = childValue.get(screenRightIndex);
        canvas.drawText(text, mainRect.right - textPaint.measureText(text), mainRect.bottom + dp10, textPaint);
    }

    private void drawLogo(Canvas canvas) {
        // The logo sits dp4 in from the view's top right corner, and onDraw draws it even when
        // there is no data.
        canvas.drawBitmap(logoBitmap, getWidth() - logoBitmap.getWidth() - DisplayUtil.dip2px(4), DisplayUtil.dip2px(4), logoPaint);
    }

    /**
     * 选定一根蜡烛后的竖线和弹框显示
     *
     */
    private void drawSelect(Canvas canvas) {
        if (!showSelected || selectedIndex == -1) {
            return;
        }

        float popRectWidth = DisplayUtil.dip2px(100);

        float yValue = getYValue(Float.parseFloat(mainValue.get(selectedIndex)));
        // 显示十字线
        float x = mainRect.left + (selectedIndex - screenLeftIndex) * chartItemWidth + chartItemWidth / 2f;
        canvas.drawLine(x, mainRect.top, x, mainRect.bottom, choseTextP);

        {
            float h = dp12 * 2 + dp8 * 2;// 弹框高度
            // The popup is centred on the bar's end but pushed down to the plot top when needed.
            // It is not limited at the bottom.
            float topY = yValue - h / 2f;
            if (topY < mainRect.top) {
                topY = (mainRect.top);
            }
            float bottomY = topY + h;

            Path path = new Path();
            float l;// 弹框的左 x轴值
            // The popup goes right of the line in the left half and left of it in the right half.
            // The path starts 2 px beside the line and meets the box edge dp12 away, forming a
            // pointer dp8 above and below the value.
            if (x < mainRect.width() / 2) {//显示在右边
                path.moveTo(x + 2, yValue);
                l = x + dp12;
                float r = l + popRectWidth;

                path.lineTo(l, yValue - dp8);
                path.lineTo(l, topY);
                path.lineTo(r, topY);
                path.lineTo(r, bottomY);
                path.lineTo(l, bottomY);

                path.lineTo(l, yValue + dp8);
            } else {
                path.moveTo(x - 2, yValue);
                l = x - dp12 - popRectWidth;

                path.lineTo(x - dp12, yValue - dp8);
                path.lineTo(x - dp12, topY);
                path.lineTo(l, topY);
                path.lineTo(l, bottomY);
                path.lineTo(x - dp12, bottomY);

                path.lineTo(x - dp12, yValue + dp8);
            }
            path.close();
            canvas.drawPath(path, selectPaint);

            // The text colour is set here, after the vertical line has been drawn with this paint.
            choseTextP.setColor(getContext().getResources().getColor(R.color.color_212121_100));

            float cx;

            cx = l + dp12 / 2F;
            float cy = topY + dp10 + dp8;
            // The first text line is the entry's label. The second is the return with two
            // decimals, led by a dot in the bar colour.
            canvas.drawText(childValue.get(selectedIndex), cx + dp2 * 3, cy, choseTextP);
            cy = cy + dp12;
            canvas.drawCircle(cx + dp2, cy - dp3, dp3, candlePaint);
            canvas.drawText("月收益:" + Tools.twoDecimalFormat(mainValue.get(selectedIndex)) + "%", cx + dp2 * 3, cy, choseTextP);
        }
    }

    private float getYValue(float v) {
        float y;
        // Linear map with mainMinValue at the bottom and mainMaxValue at the top: with a range of
        // ±8 and a height of 400, value 4 gives bottom - 400 / 16 * 12 = bottom - 300.
        y = mainRect.bottom - mainRect.height() / (mainMaxValue - mainMinValue) * (v - mainMinValue);
        return y;
    }

    public void animInvalidate() {
        // Limits scroll redraws to one per 15 ms; calls inside that window are dropped.
        if (System.currentTimeMillis() - time > 15) {
            time = System.currentTimeMillis();
            invalidate();
        }
    }

    private void init() {
        // Default slot width: dp3 padding on each side of a dp10 bar.
        chartItemWidth = dp3 * 2 + dp10;
        logoBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_kline_logo);
        candlePaint.setColor(getContext().getResources().getColor(R.color.color_C03C33_100));
        candlePaint.setStyle(Paint.Style.FILL);

        gradePaint.setStrokeWidth(DisplayUtil.dip2px(0.5));
        gradePaint.setStyle(Paint.Style.FILL);
        gradePaint.setColor(getContext().getResources().getColor(R.color.color_EEEEEE_100));

        textPaint.setColor(getContext().getResources().getColor(R.color.color_999999_100));
        textPaint.setTextSize(dp10);

        // Replaces the instance from the field initializer; drawSelect sets its colour.
        choseTextP = new Paint(Paint.ANTI_ALIAS_FLAG);
        choseTextP.setStrokeWidth(DisplayUtil.dip2px(1));
        choseTextP.setTextSize(dp12);
        selectPaint.setColor(Color.parseColor("#E6FFFFFF"));
        // Semi-transparent white popup fill with a shadow offset dp4 to the right and down.
        selectPaint.setShadowLayer(DisplayUtil.dip2px(8), DisplayUtil.dip2px(4), DisplayUtil.dip2px(4), Color.parseColor("#66657492"));
    }

    protected void calcValues() {

        // While the offset is at most half a slot, the range starts at -offset / slot; otherwise
        // every entry is shown. With offset -400, 40 px slots and a 600 px plot, left is 10 and
        // right is (int)(10 + 15 + 0.5) = 25, then clamped to the last index.
        if (canvasTranslateX <= chartItemWidth / 2) {
            screenLeftIndex = (int) (-canvasTranslateX / chartItemWidth);
            if (screenLeftIndex < 0)
                screenLeftIndex = 0;
            screenRightIndex = (int) (screenLeftIndex + mainRect.width() / chartItemWidth + 0.5);
        } else {
            screenLeftIndex = 0;
            screenRightIndex = mainValue.size() - 1;
        }
        if (screenRightIndex > mainValue.size() - 1)
            screenRightIndex = mainValue.size() - 1;
        //求最大值和最小值，目标防止超出 以及下一步的指标计算
        mainMaxValue = Float.MIN_VALUE;
        mainMinValue = Float.MAX_VALUE;
        for (int i = screenLeftIndex; i <= screenRightIndex; i++) {
            mainMaxValue = Math.max(mainMaxValue, Float.parseFloat(mainValue.get(i)));
            mainMinValue = Math.min(mainMinValue, Float.parseFloat(mainValue.get(i)));
        }
        // 以0为中线上下对称，并按网格取整
        float temp = Math.max(Math.abs(mainMaxValue - 0f), Math.abs(0f - mainMinValue));
        mainMaxValue = (float) (Math.ceil(temp / ((gridRows - 1) / 2.0f)) * ((gridRows - 1) / 2.0f));
        mainMinValue = 0 - mainMaxValue;


    }

    /**
     * 计算选中的点所在的精确坐标(x)  执行在onTouchEvent
     *
     * @param x 选中点的x坐标
     * @return 最终计算完以后选中的点的index
     */
    protected int calculateSelectedX(float x) {
        // The touch x is shifted by the scroll offset and turned into an index. The index is then
        // clamped to the visible range, so a touch past the last bar selects the last visible one.
        int currentIndex = indexOfTranslateX(xToTranslateX(x));
        if (currentIndex > screenRightIndex) {
            currentIndex = screenRightIndex;
        } else if (currentIndex < screenLeftIndex) {
            currentIndex = screenLeftIndex;
        }
        return currentIndex;
    }

    /**
     * 修改偏差值
     *
     * @param distance 偏差值
     */
    public void changeTranslated(float distance) {
        // Clamps the offset into the range from getMinTranslate to getMaxTranslate.
        if (distance < getMinTranslate()) {
            distance = getMinTranslate();
        } else if (distance > getMaxTranslate()) {
            distance = getMaxTranslate();
        }
        canvasTranslateX = distance;
    }

    public float getMaxTranslate() {
        // When the data overflow the plot, the largest offset is half a slot times the view's
        // scale, which calcValues treats as starting from index 0. Otherwise it is the free space
        // plus half a slot.
        if (mainValue.size() * chartItemWidth > mainRect.width()) {
            return chartItemWidth * getScaleX() / 2f;
        } else {
            return (mainRect.width() - (mainValue.size() * chartItemWidth) + chartItemWidth / 2f);
        }
    }

    public float getMinTranslate() {
        // 数据超出一屏时，最小偏移为使最后一根蜡烛贴近右边界
        if (mainValue.size() * chartItemWidth > mainRect.width()) {
            // For example, 30 entries of 40 px in a 600 px plot give -600, and calcValues then
            // shows entries 15 to 29.
            return -(mainValue.size() * chartItemWidth - mainRect.width());

        } else {

            // When the data fit, this bound is half a slot times the inherited scale factor.
            return chartItemWidth * scaleX / 2f;
        }
    }


    public int getScreenLeftIndex() {
        return screenLeftIndex;
    }

    public int getScreenRightIndex() {
        return screenRightIndex;
    }

    public int indexOfTranslateX(float translateX) {
        if (mainValue.size() * chartItemWidth < mainRect.width()) {
            // When the data fits, the translation is added back before the result is truncated.
            return (int) ((translateX + canvasTranslateX) / chartItemWidth / scaleX);
        }
        // Otherwise the offset stays subtracted, so the index is absolute: a touch at 85 px with
        // offset -400 and 40 px slots gives (85 + 400) / 40 = 12.
        return (int) (translateX / chartItemWidth / getScaleX());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLogo(canvas);
        if (mainValue == null || mainValue.isEmpty())
            return;
        // calcValues must run first, because the grid, bars and selection all use its range and
        // scale.
        calcValues();
        drawGrid(canvas);
        drawCandle(canvas);
        drawSelect(canvas);
        if (programView != null) {
            programView.setLeftRightIndex(screenLeftIndex, screenRightIndex);
        }
    }

    private int maxCandleCount = 0;

    /**
     * 当数据超过一屏幕
     *
     * @param dataSize 数据的size
     * @return 是否超过一屏可显示的数量
     */
    public boolean needScore(int dataSize) {
        // maxCandleCount is zero until onSizeChanged, so before layout any positive size counts as
        // more than one screen.
        return dataSize > maxCandleCount;
    }


    protected float chartItemWidth;

    /**
     * 执行在运动的时候
     *
     * @param l   当前x轴
     * @param t   当前y轴
     * @param ol  之前x轴
     * @param ot  之前y轴
     */
    @Override
    protected void onScrollChanged(int l, int t, int ol, int ot) {
        super.onScrollChanged(l, t, ol, ot);
        // Adds the scroll delta in pixels to the offset, clamps it, and redraws through the
        // throttle.
        changeTranslated(canvasTranslateX + (l - ol));
        animInvalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // mainRect is null only on the first size change. Data set before layout could not be
        // sized then, so setMainValue runs again with the stored lists.
        boolean pendingValue = mainRect == null;
        mainRect = new RectF(DisplayUtil.dip2px(32), dp4, w, h - DisplayUtil.dip2px(20));
        // Number of whole slots that fit in the plot at the current slot width, truncated.
        maxCandleCount = (int) (mainRect.width() / chartItemWidth);
        if (pendingValue) {
            setMainValue(mainValue, childValue);
        }
    }

    protected float xToTranslateX(float positionX) {
        return -canvasTranslateX + positionX;
    }

    @Override
    public void onSelectedChange(MotionEvent event) {
        // Selection only follows a finger that is down, as flagged by ACTION_DOWN in onTouchEvent.
        if (!touch) {
            return;
        }

        if (mainValue == null) return;
        if (mainValue.size() <= 0) return;

        // X is made relative to the plot's left edge before it is turned into an index.
        setSelectedIndex(calculateSelectedX(event.getX() - mainRect.left));
        invalidate();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //多点触控时取消选中
        if (event.getPointerCount() > 1) {
            showSelected = false;
            setSelectedIndex(-1);
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {

            //按下
            case MotionEvent.ACTION_DOWN:
                // A press re-enables sliding in the base view and marks the finger as down.
                setForceStopSlid(false);
                touch = true;
                break;
            //移动
            case MotionEvent.ACTION_MOVE:
                // Moves update the selection only while showSelected is on.
                if (showSelected) {
                    onSelectedChange(event);
                }
                break;
            //多指按下
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting or cancelling clears the selection and redraws without the popup.
                showSelected = false;
                setSelectedIndex(-1);
                touch = false;
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                invalidate();
                break;
        }
        isMultipleTouch = (event.getPointerCount() > 1);
        // Every event also goes to the gesture and scale detectors. Returning true keeps the rest
        // of the gesture coming to this view.
        gestureDetector.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);
        return true;
    }

    public void setLeftRightIndex(int left, int right) {
        if (screenRightIndex != right || screenLeftIndex != left) {
            // The offset moves one slot for each index the left bound shifts: going from left 10
            // to 6 with 40 px slots adds 160, and the result is then clamped. Nothing happens if
            // both bounds already match.
            canvasTranslateX = canvasTranslateX + (screenLeftIndex - left) * chartItemWidth;
            changeTranslated(canvasTranslateX);
            invalidate();
        }
    }

    public void setMainValue(List<String> mainValue, List<String> childValue) {
        // The lists are kept by reference, not copied.
        this.mainValue = mainValue;
        this.childValue = childValue;
        // If the labels exceed one screen, the view jumps to the last entries; if the data fit,
        // slots are widened to fill the plot. Before layout neither branch runs, and onSizeChanged
        // repeats this call.
        if (mainRect != null && childValue.size() > this.maxCandleCount) {
            changeTranslated(getMinTranslate());
        } else if (mainRect != null && !mainValue.isEmpty()) {
            float newChartItemWidth = (mainRect.width() / mainValue.size());
            // 数据不足一屏时按比例放大蜡烛间距，铺满整个区域
            double fraction = (newChartItemWidth / (dp3 * 2 + dp10)) * 1.5;
            candlePaddingRight = (float) (dp3 * fraction);
            candlePaddingLeft = (float) (dp3 * fraction);
            candleWidth = newChartItemWidth - candlePaddingLeft - candlePaddingRight;
            chartItemWidth = newChartItemWidth;
        }
        invalidate();
    }

    public void setProgramView(StrategyMonthStatisticProgramView programView) {
        this.programView = programView;
    }
}
