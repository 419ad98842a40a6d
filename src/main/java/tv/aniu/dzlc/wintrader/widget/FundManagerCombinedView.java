/*
 * Draws a scrollable day-by-day chart: a line of ManagerJz values against a left axis and, for
 * each date, stacked ManagerPm bars against a right axis, plus a callout for the touched date.
 * setMainValue indexes both lists into maps keyed by date string and fixes the origin date and the
 * data's pixel length. onSizeChanged sets the plot rectangle and the pixel width of one day, and
 * must run before data is set, because the translate limits read that rectangle. Each onDraw
 * recomputes the visible 366-day window and both axis maxima from canvasTranslateX, then draws the
 * grid, bars, line and selection. Scroll callbacks and touch events move canvasTranslateX and the
 * selected index, then request a redraw.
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
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.FundManagerEvaluateBean.ManagerJz;
import tv.aniu.dzlc.bean.FundManagerEvaluateBean.ManagerPm;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.StringUtil;

public class FundManagerCombinedView extends ScrollAndScaleView {

    /**
     * Milliseconds in one day; dates on the x axis advance by this fixed step, and one step is one
     * chartItemWidth in pixels.
     */
    private static final long DAY_LONG = 24 * 60 * 60 * 1000;
    /**
     * Number of day steps across the plot width; onSizeChanged divides the width by it, so 366
     * days fill the plot exactly and a window holds 367 day keys counting both ends.
     */
    private final int SCREEN_MAX_SIZE = 366;//  K线视图中每屏K线的最大根数

    private Bitmap logoBitmap;

    private Paint logoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);// Logo的画笔
    private Paint candlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);// 蜡烛的画笔
    private Paint chartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);/*   折线画笔   */
    private Paint gradePaint = new Paint(Paint.ANTI_ALIAS_FLAG);// 图表网格
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);// 文本画笔
    private Paint selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);// 选择柱值的画笔

    /**
     * Pixel width of one day on the x axis, not of a bar; onSizeChanged replaces the default with
     * width / 366, e.g. a 732 px plot gives 2 px.
     */
    private float chartItemWidth = 3;// K线[蜡烛]本身的宽度
    /**
     * Plot area inside the axis labels; null until the first onSizeChanged.
     */
    private RectF mainRect;//  视图区域
    private int gridRows = 3;// 三条横线

    /**
     * Horizontal scroll offset in pixels, kept between getMinTranslate and getMaxTranslate;
     * negative values mean the view has moved toward later dates.
     */
    private float canvasTranslateX;// 画布X轴平移量

    /**
     * Time of the first ManagerJz passed to setMainValue; x positions and the selected index count
     * days from here.
     */
    private long zeroDateLong;// 第一个数据,作为原点,其他的为该边x轴平移
    private long screenLeftDateLong;//  当前屏幕左第一个日期：long型
    private long screenRightDateLong;//  当前屏幕最后一个日期：long型

    /**
     * Pixel span from the first to the last ManagerJz date, i.e. whole days × chartItemWidth;
     * compared with the plot width to choose the scroll limits.
     */
    private float dataLength;
    /**
     * Ceiled maximum of the line values in the current window; recomputed on every draw and used
     * as the top of the left axis.
     */
    private float leftMaxValue;//  当前页的最大值
    /**
     * Ceiled maximum, over the window, of each date's summed bar values; the top of the right
     * axis.
     */
    private float rightMaxValue;


    /**
     * Pixel sizes converted once at construction and used for text offsets, the bar half-width and
     * callout padding.
     */
    private int dp12 = DisplayUtil.dip2px(12);
    private int dp10 = DisplayUtil.dip2px(10);
    private int dp8 = DisplayUtil.dip2px(8);
    private int dp3 = DisplayUtil.dip2px(3);
    private int dp2 = DisplayUtil.dip2px(2);
    private int dp4 = DisplayUtil.dip2px(4);
    // 选择的XY轴画笔
    private Paint choseTextP;

    public FundManagerCombinedView(Context context) {
        super(context);
        init();
    }

    public FundManagerCombinedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FundManagerCombinedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Line values keyed by getRiqi(); lookups format a millisecond time with
     * DateUtils.FORMAT_DAY_DATE_TIME, so keys must be in that format or nothing is found. A later
     * entry for the same date replaces an earlier one.
     */
    private HashMap<String, ManagerJz> mainValue = new HashMap<>();
    /**
     * Bar values grouped by date key; list order is the stacking order from the bottom up.
     */
    private HashMap<String, List<ManagerPm>> childValue = new HashMap<>();

    /**
     * Sets up the paints and the logo bitmap; the selection paint gets a soft shadow so the
     * callout stands out from the chart.
     */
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
        selectPaint.setShadowLayer(DisplayUtil.dip2px(8), DisplayUtil.dip2px(4), DisplayUtil.dip2px(4), Color.parseColor("#66657492"));//设置阴影
    }


    /**
     * Time of the last accepted redraw in animInvalidate.
     */
    private long time = 0;

    /**
     * 限制重绘频率,两次重绘间隔需大于15毫秒
     */
    public void animInvalidate() {
        // Calls within 15 ms of the last accepted one are dropped rather than deferred, so the
        // newest state appears only on a later redraw request.
        if (System.currentTimeMillis() - time > 15) {
            time = System.currentTimeMillis();
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLogo(canvas);
        // The logo is drawn even without data. calcValues must run first because the grid, the
        // bars and the callout all read the window and maxima it sets.
        if (mainValue != null && !mainValue.isEmpty()) {
            calcValues();
            drawGrid(canvas);
            drawCandle(canvas);
            drawSelect(canvas);
        }
    }

    protected void calcValues() {
        // Converts the scroll offset into whole days hidden on the left, e.g. chartItemWidth 2 and
        // canvasTranslateX -268 give index 134. Any offset above half a day's width counts as
        // zero.
        int index = canvasTranslateX <= chartItemWidth / 2 ? (int) (-canvasTranslateX / chartItemWidth) : 0;
        if (index < 0) {
            index = 0;
        }
        // The window always spans 366 days from its left date, however much data lies inside it.
        screenLeftDateLong = zeroDateLong + index * DAY_LONG;
        screenRightDateLong = screenLeftDateLong + SCREEN_MAX_SIZE * DAY_LONG;


        // Float.MIN_VALUE is the smallest positive float, so a window without data ends at 1 after
        // ceil. That keeps the later divisions by these maxima from dividing by zero.
        leftMaxValue = Float.MIN_VALUE;
        rightMaxValue = Float.MIN_VALUE;
        // Visits each day of the window, both ends included, by formatting its time into a key;
        // days with no entry add nothing.
        for (long i = screenLeftDateLong; i <= screenRightDateLong; i += 24 * 60 * 60 * 1000) {
            String riqi = DateUtils.FORMAT_DAY_DATE_TIME.format(new Date(i));
            if (mainValue.containsKey(riqi)) {
                leftMaxValue = Math.max(leftMaxValue, mainValue.get(riqi).getJzFloat());
            }
            if (childValue.containsKey(riqi)) {
                List<ManagerPm> managerPms = childValue.get(riqi);
                // Bars stack, so the right axis must cover the total of all entries on a date, not
                // the largest single one.
                float allRight = 0;
                for (ManagerPm pm : managerPms) {
                    allRight += pm.getGlgmFloat();
                }
                rightMaxValue = Math.max(rightMaxValue, allRight);
            }
        }

        // Rounding up gives whole-number axis tops, e.g. a peak of 3.2 becomes 4 and the left
        // labels read 4, 2, 0.
        leftMaxValue = (float) Math.ceil(leftMaxValue);
        rightMaxValue = (float) Math.ceil(rightMaxValue);
    }

    private void drawGrid(Canvas canvas) {
        // 左右Y轴
        float Yheight = mainRect.height();
        // With three rows the lines sit at the top, middle and bottom of the plot.
        float space = Yheight / (gridRows - 1);//  行高

        float leftYSpace = leftMaxValue / (gridRows - 1);//  左侧单元值间距
        float rightYSpace = rightMaxValue / (gridRows - 1);//  右侧单元值间距

        // Each row draws its gridline and two labels. The left label is right-aligned 3dp before
        // the plot and the right label starts 3dp after it, both lowered 4dp. Values fall from the
        // maximum to zero in steps of max / 2.
        for (int i = 0; i < this.gridRows; i++) {
            float YPosition = mainRect.top + space * i;
            canvas.drawLine(mainRect.left, YPosition, mainRect.right, YPosition, gradePaint);

            // 对左右侧的坐标轴值进行文本绘制
            String left_y = StringUtil.double2String(String.valueOf(leftMaxValue - (leftYSpace * i)));
            //Y轴数值
            canvas.drawText(left_y, mainRect.left - dp3 - textPaint.measureText(left_y), dp4 + YPosition, textPaint);
            // Right labels follow the same steps from rightMaxValue and carry the "亿" suffix.
            String right_y = StringUtil.double2String(String.valueOf(rightMaxValue - (rightYSpace * i)));
            canvas.drawText(right_y + "亿", mainRect.right + dp3, dp4 + YPosition, textPaint);
        }

        // 绘制X轴边际
        String start = DateUtils.FORMAT_YYYY_MM.format(new Date(screenLeftDateLong)).replace("-", "/");
        // 屏幕起始位置
        canvas.drawText(start, mainRect.left, mainRect.bottom + dp10, textPaint);
        // 屏幕中间位置
        String center = DateUtils.FORMAT_YYYY_MM.format(new Date(screenLeftDateLong + SCREEN_MAX_SIZE * DAY_LONG / 2)).replace("-", "/");
        // The middle label shows the month 183 days after the window start, centered on the plot.
        // The start label is left-aligned and the end label right-aligned, so none runs past the
        // plot edges.
        canvas.drawText(center, mainRect.left + mainRect.width() / 2 - textPaint.measureText(center) / 2, mainRect.bottom + dp10, textPaint);
        // 屏幕结束位置
        String end = DateUtils.FORMAT_YYYY_MM.format(new Date(screenRightDateLong)).replace("-", "/");
        canvas.drawText(end, mainRect.right - textPaint.measureText(end), mainRect.bottom + dp10, textPaint);
    }

    private void drawCandle(Canvas canvas) {
        //K线图
        float startX = mainRect.left;
        // The line starts at the plot's left edge, at the value of the latest date on or before
        // the window start, so after scrolling it begins at the edge rather than at the first
        // visible point.
        float startY = getLeftYValue(screenLeftDateLong);

        for (long i = screenLeftDateLong; i <= screenRightDateLong; i += DAY_LONG) {
            String riqi = DateUtils.FORMAT_DAY_DATE_TIME.format(new Date(i));
            if (childValue.containsKey(riqi)) {
                // X is the number of days since the window start times chartItemWidth. Each bar is
                // 8dp wide and centered on it, so neighbouring bars overlap when a day is narrower
                // than 8dp.
                float left = mainRect.left + (i - screenLeftDateLong) / ((float) DAY_LONG) * chartItemWidth;
                float top = mainRect.bottom;
                // Segments stack upward from the plot bottom: each segment's top becomes the next
                // one's bottom, and its height comes from getRightYValue.
                for (ManagerPm pm : childValue.get(riqi)) {
                    candlePaint.setColor(getCandleColor(pm.getLb()));
                    float height = getRightYValue(pm.getGlgmFloat());
                    canvas.drawRect(left - dp4, top - height, left + dp4, top, candlePaint);
                    top = top - height;
                }
            }
        }


        // Starts one day past the left edge, because startX/startY already give the edge point.
        // Each found value is joined to the previous one, so days without data are bridged by a
        // straight segment.
        for (long i = screenLeftDateLong + DAY_LONG; i <= screenRightDateLong; i += DAY_LONG) {
            String riqi = DateUtils.FORMAT_DAY_DATE_TIME.format(new Date(i));
            if (mainValue.containsKey(riqi)) {
                float yValue = mainValue.get(riqi).getJzFloat();
                float stopX = mainRect.left + (i - screenLeftDateLong) / ((float) DAY_LONG) * chartItemWidth;
                float stopY = getYValue(yValue);
                canvas.drawLine(startX, startY, stopX, stopY, chartPaint);

                startY = stopY;
                startX = stopX;
            }
        }

    }

    /**
     * Maps the category text to its bar color; any other category gets the same color as "股票型".
     */
    private int getCandleColor(String lb) {
        switch (lb) {
            case "灵活型":
                return getContext().getResources().getColor(R.color.color_D8AAFF_100);
            case "股票型":
                return getContext().getResources().getColor(R.color.color_C03C33_100);
            case "偏股型":
                return getContext().getResources().getColor(R.color.color_6699FF_100);
            case "债券型":
                return getContext().getResources().getColor(R.color.color_33AA11_100);
            default:
                return getContext().getResources().getColor(R.color.color_C03C33_100);
        }
    }

    private void drawSelect(Canvas canvas) {
        if (!showSelected ||
                selectedIndex == -1) {
            return;
        }

        // selectedIndex counts days from zeroDateLong, not from the window start, matching
        // indexOfTranslateX, which works in unscrolled chart coordinates.
        long longTime = zeroDateLong + selectedIndex * DAY_LONG;
        String key_riqi = DateUtils.FORMAT_DAY_DATE_TIME.format(new Date(longTime));
        if (mainValue.containsKey(key_riqi) || childValue.containsKey(key_riqi)) {
            // Fixed callout width of 120dp.
            float x = DisplayUtil.dip2px(120);
            // 文本行数，首行为日期
            int size = 1;
            // Anchor height starts at the plot bottom and moves to the line point if there is one.
            // It then moves to the top of the bar stack if that is higher, so the pointer targets
            // the topmost mark of the date.
            float y = mainRect.bottom;
            if (mainValue.containsKey(key_riqi)) {
                y = getYValue(mainValue.get(key_riqi).getJzFloat());
                size += 1;
            }
            if (childValue.containsKey(key_riqi)) {
                List<ManagerPm> pms = childValue.get(key_riqi);
                float addY = 0;
                for (ManagerPm pm : pms) {
                    addY += pm.getGlgmFloat();
                    size++;
                }
                y = Math.min(y, mainRect.bottom - getRightYValue(addY));
            }

            float startX = mainRect.left + (longTime - screenLeftDateLong) / ((float) DAY_LONG) * chartItemWidth;
            float selectYPosition = y;
            // 绘制时，全屏分两份，分开设置指针和文本的方向
            canvas.drawLine(startX, mainRect.top, startX, mainRect.bottom, choseTextP);

            // One 12dp row per text line plus 8dp padding above and below; e.g. a line value and
            // two bars give 4 rows, 48dp + 16dp. The box is centered on the anchor and clamped
            // only at the top.
            float boxHeight = dp12 * size + dp8 * 2;
            float boxTop = y - boxHeight / 2;
            if (boxTop < mainRect.top) {
                boxTop = mainRect.top;
            }
            float boxBottom = boxTop + boxHeight;

            Path path = new Path();
            float boxLeft;
            // Points in the left half get the box on their right and the others get it on their
            // left. The test compares against the plot width alone, without adding mainRect.left.
            if (startX < mainRect.width() / 2) {
                boxLeft = startX + dp12;
                float boxRight = boxLeft + x;
                // The outline runs from a tip 2 px beside the vertical line to the box edge 8dp
                // above the anchor, goes around the box, and returns 8dp below the anchor; closing
                // it gives one shape with a pointer.
                path.moveTo(startX + 2, selectYPosition);
                path.lineTo(boxLeft, selectYPosition - dp8);

                path.lineTo(boxLeft, boxTop);
                path.lineTo(boxRight, boxTop);

                path.lineTo(boxRight, boxBottom);
                path.lineTo(boxLeft, boxBottom);

                path.lineTo(boxLeft, selectYPosition + dp8);
            } else {
                boxLeft = startX - dp12 - x;
                float boxRight = startX - dp12;

                // Mirror of the left-half outline, with the pointer on the box's right side.
                path.moveTo(startX - 2, selectYPosition);
                path.lineTo(boxRight, selectYPosition - dp8);

                path.lineTo(boxRight, boxTop);
                path.lineTo(boxLeft, boxTop);

                path.lineTo(boxLeft, boxBottom);
                path.lineTo(boxRight, boxBottom);

                path.lineTo(boxRight, selectYPosition + dp8);
            }
            path.close();
            canvas.drawPath(path, selectPaint);

            choseTextP.setColor(getContext().getResources().getColor(R.color.color_212121_100));
            // 文本时间，实心圆点及各项数值

            float selectXPosition = boxLeft + dp12 / 2f;
            // The first baseline sits 8dp of padding plus 10dp below the box top; each later row
            // moves down 12dp, matching the row count used for boxHeight.
            float selectYPosition2 = boxTop + dp10 + dp8;
            canvas.drawText(key_riqi, selectXPosition + dp2 * 3, selectYPosition2, choseTextP);

            if (mainValue.containsKey(key_riqi)) {
                selectYPosition2 += dp12;
                // candlePaint is borrowed for the marker dots; drawCandle sets its color before
                // every bar, so these colors don't carry into the next frame's bars.
                candlePaint.setColor(chartPaint.getColor());
                canvas.drawCircle(selectXPosition + dp2, selectYPosition2 - dp3, dp3, candlePaint);
                // Shows the raw getJz() text, not the float used for plotting.
                canvas.drawText("综合表现:" + mainValue.get(key_riqi).getJz(), selectXPosition + dp2 * 3, selectYPosition2, choseTextP);

            }
            if (childValue.containsKey(key_riqi)) {
                List<ManagerPm> pms = childValue.get(key_riqi);
                // One row per bar entry in stacking order, each with a dot in that bar's color.
                for (ManagerPm pm : pms) {
                    selectYPosition2 += dp12;
                    candlePaint.setColor(getCandleColor(pm.getLb()));
                    canvas.drawCircle(selectXPosition + dp2, selectYPosition2 - dp3, dp3, candlePaint);
                    canvas.drawText(pm.getLb() + ":" + pm.getGlgm(), selectXPosition + dp2 * 3, selectYPosition2, choseTextP);
                }
            }

        }


    }

    /**
     * Steps back one day at a time and stops only when a date with a line value is found, so time
     * must not lie before the first such date.
     */
    private float getLeftYValue(long time) {
        while (!mainValue.containsKey(DateUtils.FORMAT_DAY_DATE_TIME.format(new Date(time)))) {
            time -= DAY_LONG;
        }
        return getYValue(mainValue.get(DateUtils.FORMAT_DAY_DATE_TIME.format(new Date(time))).getJzFloat());
    }

    private void drawLogo(Canvas canvas) {
        // Top-right corner, inset 4dp.
        float left = getWidth() - logoBitmap.getWidth() - DisplayUtil.dip2px(4);
        float top = DisplayUtil.dip2px(4);
        canvas.drawBitmap(logoBitmap, left, top, logoPaint);
    }

    /**
     * Turns a touch x measured from the plot's left edge into a day index from zeroDateLong.
     */
    protected int calculateSelectedX(float selectedX) {
        float realSelectedX = xToTranslateX(selectedX);
        return indexOfTranslateX(realSelectedX);
    }

    /**
     * Undoes the scroll by adding back the distance scrolled, e.g. x 101 with canvasTranslateX
     * -100 gives 201.
     */
    protected float xToTranslateX(float x) {
        return -canvasTranslateX + x;
    }

    public void changeTranslated(float newTranslateX) {
        // Clamps the offset into the range from getMinTranslate to getMaxTranslate.
        if (newTranslateX < getMinTranslate()) {
            newTranslateX = getMinTranslate();
        } else if (newTranslateX > getMaxTranslate()) {
            newTranslateX = getMaxTranslate();
        }
        canvasTranslateX = newTranslateX;
    }

    public float getMaxTranslate() {
        float maxTranslate;
        // With data wider than the plot, the right limit is half a scaled day. Otherwise the data
        // may slide right until its end reaches the right edge plus half a day.
        if (dataLength > mainRect.width()) {
            maxTranslate = chartItemWidth * getScaleX() / 2f;
        } else {
            maxTranslate = mainRect.width() - dataLength + chartItemWidth / 2f;
        }
        return maxTranslate;
    }

    public float getMinTranslate() {
        float minTranslate;
        // With data wider than the plot, the left limit puts the last date at the right edge. E.g.
        // dataLength 1000 and width 732 give -268, which calcValues turns into days 134 to 500.
        if (dataLength > mainRect.width()) {
            minTranslate = -(dataLength - mainRect.width());//防止最后一根K线完全移出屏幕
        } else {
            minTranslate = chartItemWidth * scaleX / 2f;
        }
        return minTranslate;
    }

    public int indexOfTranslateX(float translateX) {
        // For data narrower than the plot, the offset added by xToTranslateX is removed, so the
        // index is the touch x in days rounded, e.g. 101 / 2 + 0.5 gives 51. Wider data truncates
        // the scrolled x, e.g. 201 / 2 gives day 100.
        if (dataLength < mainRect.width()) {
            return (int) ((translateX + canvasTranslateX) / chartItemWidth / scaleX + 0.5);
        } else {
            return (int) (translateX / chartItemWidth / getScaleX());
        }
    }

    /**
     * Origin and length come from the first and last ManagerJz, so the list must be non-empty and
     * in ascending date order. The maps are not cleared, so a later call adds to earlier data and
     * appends to each date's bar list.
     */
    public void setMainValue(List<ManagerJz> mainValue, List<ManagerPm> childValue) {
        for (ManagerJz value : mainValue) {
            this.mainValue.put(value.getRiqi(), value);
        }
        for (ManagerPm value : childValue) {
            List<ManagerPm> pms;
            // Groups bar entries by date and keeps input order within a date.
            if (this.childValue.containsKey(value.getRiqi())) {
                pms = this.childValue.get(value.getRiqi());
            } else {
                pms = new ArrayList<>();
                this.childValue.put(value.getRiqi(), pms);
            }
            pms.add(value);
        }

        zeroDateLong = mainValue.get(0).getRiqiLong();
        // Integer division drops any part day before scaling to pixels, e.g. 500 days at 2 px
        // gives 1000.
        dataLength = (mainValue.get(mainValue.size() - 1).getRiqiLong() - zeroDateLong) / DAY_LONG * chartItemWidth;

        // Starts at the left limit, which for long data shows the latest 366 days.
        changeTranslated(getMinTranslate());
        invalidate();
    }

    /**
     * 根据数值计算左侧Y轴上的纵坐标
     */
    private float getYValue(float top) {
        // Maps a value to a y coordinate, with 0 at the plot bottom and leftMaxValue at the top.
        return mainRect.bottom - mainRect.height() / leftMaxValue * top;
    }

    private float getRightYValue(float top) {
        // Returns a height, not a coordinate: the value's share of rightMaxValue times the plot
        // height. Callers subtract it from the bottom.
        return mainRect.height() / rightMaxValue * top;
    }

    /**
     * Returns the start of the following day in the default time zone by adding one day and
     * zeroing hour, minute and second; the millisecond field is left as it was.
     */
    private long getOneDayOfMonth(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timeInMillis));
        calendar.add(Calendar.DATE, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTimeInMillis();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Insets leave 26dp on the left and 42dp on the right for the axis labels, 4dp at the top
        // and 20dp at the bottom for the month labels.
        mainRect = new RectF(
                DisplayUtil.dip2px(26),
                dp4,
                w - DisplayUtil.dip2px(42),
                h - DisplayUtil.dip2px(20));

        // Fills the plot width with exactly 366 day steps.
        chartItemWidth = mainRect.width() / ((float) SCREEN_MAX_SIZE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A second finger cancels any selection.
        if (event.getPointerCount() > 1) {
            showSelected = false;
            setSelectedIndex(-1);
        }
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                setForceStopSlid(false);//手指按下,停止惯性滑动
                touch = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (showSelected) {
                    onSelectedChange(event);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN://多点触摸
                break;
            case MotionEvent.ACTION_POINTER_UP:
                invalidate();
                break;
            // ACTION_UP falls through to ACTION_CANCEL, so both clear the selection and the touch
            // flag and redraw.
            case MotionEvent.ACTION_UP:
                //单指离开屏幕，不开启多点触碰
            case MotionEvent.ACTION_CANCEL:
                showSelected = false;
                setSelectedIndex(-1);
                touch = false;
                invalidate();
                break;
            default:
                break;
        }

        // Every event also reaches the gesture and scale detectors after local handling, and
        // returning true keeps later events of the gesture coming to this view.
        isMultipleTouch = event.getPointerCount() > 1; //同时按下多跟指头
        gestureDetector.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);

        return true;
    }

    @Override
    public void onSelectedChange(MotionEvent e) {
        //未触碰到,忽略不记
        if (!touch) {
            return;
        }
        if (mainValue != null && mainValue.size() > 0) {
            // Passes x relative to the plot's left edge, as calculateSelectedX expects.
            int selected = calculateSelectedX(e.getX() - mainRect.left);
            setSelectedIndex(selected);
            invalidate();
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Adds the scroll delta l - oldl to the offset and clamps it, then redraws through the 15
        // ms throttle.
        changeTranslated(canvasTranslateX + (l - oldl));
        animInvalidate();
    }
}
