/*
 * Draws a chart with a line of daily jz values on the left axis. Behind the line are stacked daily
 * bars of glgm amounts per lb category, scaled on the right axis. A tooltip appears for a touched
 * day. setMainValue fills two maps keyed by date string, takes the visible window from the first
 * and last jz entries, and calls calcValues to find each axis maximum; it reads mainRect, which
 * onSizeChanged builds, so it has to run after layout. onDraw uses the maps, maxima and
 * chartItemWidth, while touches go through a gesture detector that sets selectIndex and the two
 * show flags read by drawSelect.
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
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.FundManagerEvaluateBean;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.StringUtil;

/**
 * 基金经理综合表现图表
 */
public class FundManagerCombinedView2 extends View {

    private final int SCREEN_MAX_SIZE = 366;
    /**
     * 一天毫秒数
     */
    private static final long DAY_LONG = 1000 * 60 * 60 * 24;

    //屏幕右侧日期
    private long screenRightDateLong;
    //屏幕左侧日期
    private long screenLeftDateLong;
    //图表区域
    private RectF mainRect;
    //是否显示长按选中,是否显示点击选中
    private boolean showSelect = false, showClickSelect = false;
    //选中点位置
    private float selectIndex = 0;
    //综合表现最大值
    private float leftMaxValue;
    //规模最大值
    private float rightMaxValue;
    //单个Item宽度
    private float chartItemWidth = 0;

    //网格行数
    private int gridRows = 3;

    /**
     * Drawn in the top-right corner on every draw, even when no data has been set.
     */
    private Bitmap logoBitmap;
    private Paint logoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Shared by the bars and the tooltip dots; each use sets its color first, so the color it
     * holds between draws means nothing.
     */
    private Paint candlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint chartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint gradePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Tooltip background fill; init gives it a drop shadow.
     */
    private Paint selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Draws both the vertical selection line and the tooltip text.
     */
    private Paint choseTextP = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Pixel sizes computed once at construction and reused throughout layout and drawing.
     */
    private int dp12 = DisplayUtil.dip2px(12), dp10 = DisplayUtil.dip2px(10),
            dp8 = DisplayUtil.dip2px(8), dp3 = DisplayUtil.dip2px(3),
            dp2 = DisplayUtil.dip2px(2), dp4 = DisplayUtil.dip2px(4);

    /**
     * 	综合表现
     */
    private HashMap<String, FundManagerEvaluateBean.ManagerJz> mainValue = new HashMap<>();
    /**
     * 按日期分组的各类型规模
     */
    private HashMap<String, List<FundManagerEvaluateBean.ManagerPm>> childValue = new HashMap<>();

    /**
     * Receives every event from onTouchEvent and turns taps and long presses into selections.
     */
    private GestureDetectorCompat gestureDetector;

    /**
     * All three constructors call init, so the paints, logo and detector are ready whichever way
     * the view is created.
     */
    public FundManagerCombinedView2(Context context) {
        super(context);
        init();
    }

    public FundManagerCombinedView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FundManagerCombinedView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        logoBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_kline_logo_aniu);
        candlePaint.setColor(getContext().getResources().getColor(R.color.color_C03C33_100));
        candlePaint.setStyle(Paint.Style.FILL);

        chartPaint.setStrokeWidth(DisplayUtil.dip2px(1));
        chartPaint.setColor(getContext().getResources().getColor(R.color.color_999999_100));

        gradePaint.setStrokeWidth(DisplayUtil.dip2px(0.5f));
        gradePaint.setStyle(Paint.Style.FILL);
        gradePaint.setColor(getContext().getResources().getColor(R.color.color_EEEEEE_100));

        textPaint.setColor(getContext().getResources().getColor(R.color.color_999999_100));
        textPaint.setTextSize(dp10);

        choseTextP = new Paint(Paint.ANTI_ALIAS_FLAG);
        choseTextP.setStrokeWidth(DisplayUtil.dip2px(1));
        choseTextP.setTextSize(dp12);
        selectPaint.setColor(Color.parseColor("#E6FFFFFF"));
        selectPaint.setShadowLayer(DisplayUtil.dip2px(8),
                DisplayUtil.dip2px(4),
                DisplayUtil.dip2px(4),
                Color.parseColor("#66657492"));

        // Only tap and long press change state; the other callbacks do nothing or return false.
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
                // A tap toggles the click selection, so a second tap hides it wherever it lands.
                if (showClickSelect) {
                    showClickSelect = false;
                    invalidate();
                } else {
                    showClickSelect = true;
                    onSelectedChange(e);
                    // onSelectedChange turns showSelect on, so it is cleared here; a tap then
                    // leaves only the click selection, which stays visible after the finger lifts.
                    showSelect = false;
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // Long-press selection follows the finger through ACTION_MOVE until ACTION_UP or
                // ACTION_CANCEL clears it.
                showSelect = true;
                onSelectedChange(e);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                                   float velocityY) {
                return false;
            }
        });
    }

    /**
     * Scans the window one day at a time, formatting each day as a map key, and keeps the largest
     * jz and the largest daily glgm total.
     */
    protected void calcValues() {

        // Float.MIN_VALUE is the smallest positive float, so any positive value found replaces it.
        leftMaxValue = Float.MIN_VALUE;
        rightMaxValue = Float.MIN_VALUE;


        long i = screenLeftDateLong;
        while (i <= screenRightDateLong) {
            String dateValueKey = DateUtils.FORMAT_DAY_DATE_TIME.format(new Date(i));
            if (mainValue.containsKey(dateValueKey)) {

                leftMaxValue = Math.max(leftMaxValue,
                        mainValue.get(dateValueKey).getJzFloat());
            }
            // The right axis must fit a whole stacked bar, so it uses the day's sum across all
            // categories.
            if (childValue.containsKey(dateValueKey)) {
                float glgmSum = 0;
                for (FundManagerEvaluateBean.ManagerPm managerPm : childValue.get(dateValueKey)) {
                    glgmSum += managerPm.getGlgmFloat();
                }
                rightMaxValue = Math.max(rightMaxValue,
                        glgmSum);
            }

            i += DAY_LONG;
        }

        // Rounds up to whole numbers; for example, a top jz of 2.3 becomes 3, giving grid labels
        // 3, 1.5 and 0.
        leftMaxValue = (float) Math.ceil(leftMaxValue);
        rightMaxValue = (float) Math.ceil(rightMaxValue);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Insets leave room for the left labels, the right labels with their unit suffix, and the
        // date row underneath.
        mainRect = new RectF(DisplayUtil.dip2px(26), dp4, w - DisplayUtil.dip2px(42),
                h - DisplayUtil.dip2px(20));
        // Without data this is skipped, and setMainValue computes the width itself.
        if (!mainValue.isEmpty()) {
            chartItemWidth = mainRect.width()
                    / Math.max(1, (screenRightDateLong - screenLeftDateLong) / DAY_LONG);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLogo(canvas);
        if (mainValue != null && !mainValue.isEmpty()) {
            drawGrid(canvas);
            drawCandle(canvas);
            drawSelect(canvas);
        }
    }

    private void drawLogo(Canvas canvas) {
        float x = getWidth() - logoBitmap.getWidth() - DisplayUtil.dip2px(4);
        float y = DisplayUtil.dip2px(4);
        canvas.drawBitmap(logoBitmap, x, y, logoPaint);
    }

    private void drawGrid(Canvas canvas) {

        // With gridRows at 3 there are lines at the top, middle and bottom, each half the chart
        // height apart.
        float gridheight = mainRect.height() / (gridRows - 1);
        float leftGridValue = leftMaxValue / (gridRows - 1);
        float rightGridValue = rightMaxValue / (gridRows - 1);
        for (int i = 0; i < gridRows; i++) {
            canvas.drawLine(
                    mainRect.left,
                    mainRect.top + gridheight * i, mainRect.right,
                    mainRect.top + gridheight * i, gradePaint);
            // Labels step down from the maximum to zero; a leftMax of 4 gives 4, 2 and 0.
            String leftText = StringUtil.double2String(String.valueOf(leftMaxValue - leftGridValue * i));
            // Right-aligned so that each label ends dp3 to the left of the chart.
            canvas.drawText(leftText,
                    mainRect.left - dp3 - textPaint.measureText(leftText),
                    mainRect.top + i * gridheight + dp4, textPaint);

            // Right-axis labels start dp3 past the chart's right edge and carry a unit suffix.
            String rightText = StringUtil.double2String(String.valueOf(rightMaxValue - rightGridValue * i)) + "亿";
            canvas.drawText(rightText,
                    mainRect.right + dp3,
                    mainRect.top + i * gridheight + dp4, textPaint);
        }
        // Three month labels go under the left edge, the middle and the right edge, with dashes
        // turned into slashes.
        String text = DateUtils.FORMAT_YYYY_MM.format(new Date(screenLeftDateLong)).replace("-", "/");
        canvas.drawText(text, mainRect.left, mainRect.bottom + dp10, textPaint);
        // 中间刻度取起始日期后183天
        text = DateUtils.FORMAT_YYYY_MM.format(new Date(screenLeftDateLong + DAY_LONG * 183)).replace("-", "/");
        // Centered horizontally under the middle of the chart.
        canvas.drawText(text, mainRect.left + (mainRect.width() / 2f) - (textPaint.measureText(text) / 2f), mainRect.bottom + dp10, textPaint);
        text = DateUtils.FORMAT_YYYY_MM.format(new Date(screenRightDateLong)).replace("-", "/");
        // Right-aligned to the chart's right edge.
        canvas.drawText(text, mainRect.right - textPaint.measureText(text), mainRect.bottom + dp10, textPaint);
    }

    /**
     * Draws in two passes, bars first, so the jz line is painted on top of them.
     */
    private void drawCandle(Canvas canvas) {

        // The line starts at the chart's left edge, at the height getLeftYValue finds for the
        // first date.
        float yValue = getLeftYValue(screenLeftDateLong),
                xValue = mainRect.left;

        long i = screenLeftDateLong;
        // The step comes before use, so the loop visits the day after the left date through the
        // right date.
        while (i + DAY_LONG <= screenRightDateLong) {
            i += DAY_LONG;
            String dateValueKey = DateUtils.FORMAT_DAY_DATE_TIME.format(new Date(i));
            if (childValue.containsKey(dateValueKey)) {

                // x is days since the left date times the per-day width; day 10 at 2 px per day
                // sits 20 px in from the left.
                float tempXValue = mainRect.left + chartItemWidth * (i - screenLeftDateLong) / (DAY_LONG),
                        tempYValue = mainRect.bottom;
                // Categories stack bottom-up in list order, each bar 2×dp4 wide and centered on
                // the day's x.
                for (FundManagerEvaluateBean.ManagerPm managerPm : childValue.get(dateValueKey)) {

                    candlePaint.setColor(getCandleColor(managerPm.getLb()));

                    // getRightYValue returns a height, not a y coordinate.
                    float lineHeight = getRightYValue(managerPm.getGlgmFloat());
                    canvas.drawRect(tempXValue - dp4, tempYValue - lineHeight, tempXValue + dp4, tempYValue,
                            candlePaint);
                    // The next category's bar starts at the top of this one.
                    tempYValue = tempYValue - lineHeight;
                }
            }
        }

        i = screenLeftDateLong;
        // Segments only reach days present in mainValue, so a run of missing days is spanned by
        // one straight segment.
        while (i + DAY_LONG <= screenRightDateLong) {
            i += DAY_LONG;
            String dateValueKey = DateUtils.FORMAT_DAY_DATE_TIME.format(new Date(i));
            if (mainValue.containsKey(dateValueKey)) {

                float value = mainValue.get(dateValueKey).getJzFloat();

                float tempXValue = mainRect.left + chartItemWidth * (i - screenLeftDateLong) / (DAY_LONG),
                        tempYValue = getYValue(value);

                canvas.drawLine(xValue, yValue, tempXValue, tempYValue, chartPaint);
                xValue = tempXValue;
                yValue = tempYValue;
            }
        }

    }

    /**
     * Steps back one day at a time until a date key exists in mainValue, then maps that day's jz
     * to a y coordinate.
     */
    private float getLeftYValue(long time) {
        String dateValueKey;
        while (true) {
            dateValueKey = DateUtils.FORMAT_DAY_DATE_TIME.format(new Date(time));
            if (mainValue.containsKey(dateValueKey)) {
                break;
            }
            time = time - DAY_LONG;
        }
        float value = mainValue.get(dateValueKey).getJzFloat();
        return getYValue(value);
    }

    /**
     * Shows the marker and tooltip when either the long-press selection or the tap selection is
     * on.
     */
    private void drawSelect(Canvas canvas) {
        if (showSelect || showClickSelect) {

            // selectIndex is a fractional day offset; 10.7 gives a time 10.7 days after the left
            // date, and the map key is formatted from that time.
            long selectTime = screenLeftDateLong + (long) ((double) selectIndex * DAY_LONG);

            String dateValueKey = DateUtils.FORMAT_DAY_DATE_TIME.format(new Date(selectTime));

            // If the selected day has neither a jz nor any bars, nothing is drawn.
            if (mainValue.containsKey(dateValueKey)
                    || childValue.containsKey(dateValueKey)) {
                // Counts the tooltip text lines: one for the date, one for jz, and one per
                // category.
                int lineSize = 1;
                float boxWidth = DisplayUtil.dip2px(120);
                float boxHeight = 0;
                float boxLeft = 0;
                float boxTop = 0;
                float boxRight = 0;
                float boxBottom = 0;
                float yValue = mainRect.bottom, xValue;

                if (mainValue.containsKey(dateValueKey)) {
                    lineSize++;
                    yValue = getYValue(mainValue.get(dateValueKey).getJzFloat());
                }
                if (childValue.containsKey(dateValueKey)) {
                    float glgmSum = 0;
                    for (FundManagerEvaluateBean.ManagerPm managerPm : childValue.get(dateValueKey)) {
                        glgmSum += managerPm.getGlgmFloat();
                        lineSize++;
                    }
                    // Anchors at whichever is higher, the line point or the top of the bar stack,
                    // since a smaller y is higher.
                    yValue = Math.min(yValue, mainRect.bottom - getRightYValue(glgmSum));
                }

                // Long division drops the fraction, so the marker snaps to a whole day; 10.7
                // becomes 10, or left + 10 × chartItemWidth.
                xValue = mainRect.left + (selectTime - screenLeftDateLong) / DAY_LONG * chartItemWidth;

                canvas.drawLine(xValue, mainRect.top, xValue, mainRect.bottom,
                        choseTextP);

                // A date, a jz and two categories make 4 lines, so the height is 2×dp8 + 4×dp12.
                boxHeight = dp8 * 2 + dp12 * lineSize;

                boxTop = yValue - (boxHeight / 2f);

                // The box is centered on the anchor but only clamped at the top edge.
                if (boxTop < mainRect.top) {
                    boxTop = mainRect.top;
                }
                boxBottom = boxTop + boxHeight;

                Path selectPath = new Path();
                // The box goes right of the marker in the left half and left of it otherwise; the
                // test compares x with half the chart width.
                if (xValue < mainRect.width() / 2) {
                    boxLeft = xValue + dp12;
                    boxRight = boxLeft + boxWidth;

                    // The path is a pointer from 2 px beside the marker to the box edge, spanning
                    // dp8 above and below the anchor, followed by the rectangle; close joins it
                    // back to the tip.
                    selectPath.moveTo(xValue + 2, yValue);
                    selectPath.lineTo(boxLeft, yValue - dp8);
                    selectPath.lineTo(boxLeft, boxTop);
                    selectPath.lineTo(boxRight, boxTop);
                    selectPath.lineTo(boxRight, boxBottom);
                    selectPath.lineTo(boxLeft, boxBottom);
                    selectPath.lineTo(boxLeft, yValue + dp8);
                } else {
                    boxRight = xValue - dp12;
                    boxLeft = boxRight - boxWidth;

                    selectPath.moveTo(xValue - 2, yValue);
                    selectPath.lineTo(boxRight, yValue - dp8);
                    selectPath.lineTo(boxRight, boxTop);
                    selectPath.lineTo(boxLeft, boxTop);
                    selectPath.lineTo(boxLeft, boxBottom);
                    selectPath.lineTo(boxRight, boxBottom);
                    selectPath.lineTo(boxRight, yValue + dp8);
                }
                selectPath.close();
                canvas.drawPath(selectPath, selectPaint);

                // The text color is set here, after the vertical line has already been drawn with
                // this paint.
                choseTextP.setColor(getContext().getResources().getColor(R.color.color_212121_100));

                // The first baseline sits dp10 + dp8 below the box top, and each later line is
                // dp12 lower, matching boxHeight.
                yValue = boxTop + dp10 + dp8;
                xValue = boxLeft + dp12 / 2f;
                canvas.drawText(dateValueKey, xValue + dp2 * 3,
                        yValue, choseTextP);

                if (mainValue.containsKey(dateValueKey)) {
                    yValue = yValue + dp12;
                    candlePaint.setColor(chartPaint.getColor());
                    // Each row has a colored dot in front of it; the jz row uses the line's color.
                    canvas.drawCircle(xValue + dp2,
                            yValue - dp3, dp3, candlePaint);

                    canvas.drawText("综合表现:" + mainValue.get(dateValueKey).getJz(),
                            xValue + dp2 * 3, yValue, choseTextP);
                }
                if (childValue.containsKey(dateValueKey)) {
                    // Rows follow the same order and colors as the stacked bars.
                    for (FundManagerEvaluateBean.ManagerPm managerPm : childValue.get(dateValueKey)) {
                        yValue = yValue + dp12;
                        candlePaint.setColor(getCandleColor(managerPm.getLb()));
                        canvas.drawCircle(xValue + dp2,
                                yValue - dp3, dp3, candlePaint);
                        canvas.drawText(managerPm.getLb() + ":" + managerPm.getGlgm(),
                                xValue + dp2 * 3, yValue, choseTextP);
                    }
                }
            }
        }
    }

    /**
     * lb must not be null, since switching on a null String throws NullPointerException; unknown
     * categories get the same color as the first case.
     */
    private int getCandleColor(String lb) {
        switch (lb) {
            case "股票型":
                return getContext().getResources().getColor(R.color.color_C03C33_100);
            case "灵活型":
                return getContext().getResources().getColor(R.color.color_D8AAFF_100);
            case "偏股型":
                return getContext().getResources().getColor(R.color.color_6699FF_100);
            case "债券型":
                return getContext().getResources().getColor(R.color.color_33AA11_100);
            default:
                return getContext().getResources().getColor(R.color.color_C03C33_100);
        }
    }

    public void setMainValue(List<FundManagerEvaluateBean.ManagerJz> jz,
                             List<FundManagerEvaluateBean.ManagerPm> pm) {

        // A jz with the same date replaces the earlier one, and the maps are never cleared, so
        // entries from earlier calls remain.
        for (FundManagerEvaluateBean.ManagerJz managerJz : jz) {
            mainValue.put(managerJz.getRiqi(), managerJz);
        }
        for (FundManagerEvaluateBean.ManagerPm managerPm : pm) {
            List<FundManagerEvaluateBean.ManagerPm> managerPms;

            // Groups pm entries by date string in input order, which is also the order the bars
            // stack in.
            if (childValue.containsKey(managerPm.getRiqi())) {
                managerPms = childValue.get(managerPm.getRiqi());
            } else {
                managerPms = new ArrayList<>();
                childValue.put(managerPm.getRiqi(),
                        managerPms);
            }
            managerPms.add(managerPm);
        }
        // jz must be non-empty and sorted by date, because its first and last entries set the
        // window.
        screenLeftDateLong = jz.get(0).getRiqiLong();
        screenRightDateLong = jz.get(jz.size() - 1).getRiqiLong();

        // The window length in whole days, at least 1.
        long max = Math.max(1, (jz.get(jz.size() - 1).getRiqiLong() - screenLeftDateLong) / DAY_LONG);

        // Needs mainRect from onSizeChanged, so this must run after layout. A span shorter than
        // one day counts as one day. For example, a 365-day span on a 730 px chart gives 2 px per day.
        chartItemWidth = mainRect.width() / max;

        // Runs only after the window is set, since calcValues scans between the two dates.
        calcValues();
        invalidate();
    }

    /**
     * Converts a touch x into a fractional day index, clamped between 0 and the window's day
     * count; at 2 px per day, x = left + 21 gives 10.5.
     */
    protected float calculateSelectedX(float x) {
        if (x < mainRect.left) {
            return 0;
        } else if (x > mainRect.right) {
            return mainRect.width() / chartItemWidth;
        } else {
            return (x - mainRect.left) / chartItemWidth;
        }
    }

    /**
     * Maps jz linearly so 0 sits at the bottom and leftMaxValue at the top; with a 300 px height
     * and max 4, a value of 1 lands 75 px above the bottom.
     */
    private float getYValue(float yValue) {
        return mainRect.bottom - mainRect.height() / leftMaxValue * yValue;
    }

    /**
     * Gives a bar height in pixels; a glgm equal to rightMaxValue fills the full chart height.
     */
    private float getRightYValue(float yValue) {
        return mainRect.height() / rightMaxValue * yValue;
    }

    /**
     * Touches at or below the chart bottom, in the date label strip, or while there is no data
     * hide both selections; any other touch sets the index and turns showSelect on.
     */
    public void onSelectedChange(MotionEvent ev) {
        if (ev.getY() >= mainRect.bottom || mainValue.isEmpty()) {
            showSelect = false;
            showClickSelect = false;
            invalidate();
        } else {
            String logData = "VVVVVVVVVVVV-->" + ev.getX();
            float newSelectedIndex = calculateSelectedX(ev.getX());

            showSelect = true;
			selectIndex = newSelectedIndex;
			invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A second finger cancels the long-press selection.
        if (event.getPointerCount() > 1) {
            showSelect = false;
        }
        // Masks off the pointer-index bits so multi-touch events match the plain action codes.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_UP:
                showSelect = false;
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging updates the selection only after a long press has turned showSelect on.
                if (showSelect) {
                    onSelectedChange(event);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                showSelect = false;
                invalidate();
                break;
        }
        // The detector sees each event after this method's own handling; on a tap, ACTION_UP
        // clears showSelect before onSingleTapUp runs.
        gestureDetector.onTouchEvent(event);
        // Returning true for every event keeps the rest of the gesture coming to this view.
        return true;
    }
}
