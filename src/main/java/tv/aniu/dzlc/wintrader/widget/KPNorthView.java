/*
 * Draws a daily chart that pairs an index line, scaled on the left axis, with bars that rise or
 * fall from a zero line, scaled on the right axis, over a four-by-four grid with date labels
 * below. setData scans the rows once to find padded ranges for both series and then invalidates.
 * onSizeChanged fixes the plot rectangle. onDraw lays out bar widths and the zero line, then
 * paints labels, bars, line and dates. Taps and long presses pick a row by x position, and a
 * floating box shows that row's date and both values until the gesture ends or the next tap.
 */
package tv.aniu.dzlc.wintrader.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;

import java.util.List;
import java.util.Locale;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.GgttjBean;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;

public class KPNorthView extends View {

    /**
     * Despite its name this holds 40 dp; it is the horizontal margin on both sides of the plot,
     * and axis labels are drawn inside it.
     */
    private final int dp16 = DisplayUtil.dip2px(40);
    private final int dp60 = DisplayUtil.dip2px(60);
    private final int dp10 = DisplayUtil.dip2px(10);
    private final int dp8 = DisplayUtil.dip2px(8);
    private final int dp12 = DisplayUtil.dip2px(12);
    private final int dp14 = DisplayUtil.dip2px(14);

    private final Paint redPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint greenPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bluePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectPaint =new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * 是否显示长按选中弹框
     */
    private boolean showSelect = false;
    /**
     * Set by a single tap and kept after the finger lifts, unlike showSelect, which ACTION_UP
     * clears; each later tap toggles it off.
     */
    private boolean showClickSelect = false;

    /**
     * 选中项的position
     */
    private int selectIndex = -1;

    private GestureDetectorCompat gestureDetector;

    /**
     * 蜡烛图宽度
     */
    private float candleW = 0;


    /**
     * 网格的行数,高度被等分
     */
    private int gridRows = 4, gridColumns = 4;
    /**
     * 蜡烛图点距
     */
    private int candlePadding = 1;
    /**
     * Vertical offset added to text y positions so labels sit near their grid lines.
     */
    private int baseLine = dp8;

    /**
     * 网格画笔
     */
    private Paint gridP;


    private Bitmap logoBitmap;
    private Paint logoPaint =  new Paint(Paint.ANTI_ALIAS_FLAG);

    private float logoTop, logoLeft;
    private Paint timeLineP;

    /**
     * Float.MIN_VALUE is the smallest positive float, so a max seeded with it can never end below
     * zero; for the bars this keeps zero inside the range.
     */
    private float candleMax = Float.MIN_VALUE, candleMin = Float.MAX_VALUE,
            lineMax = Float.MIN_VALUE, lineMin = Float.MAX_VALUE;

    /**
     * 数据绑定
     */
    private GgttjBean.IndexBean mData;


    /**
     * Screen y of value zero for the bars, recomputed in onPreDraw on every draw; bars grow up or
     * down from it.
     */
    private float zeroHeight;
    /**
     * Plot rectangle, set only in onSizeChanged; the drawing and touch code all read it.
     */
    private Rect mainR;

    /**
     * Each constructor ends in init, so paints, logo and gestures are ready whichever inflation
     * path is used.
     */
    public KPNorthView(Context context) {
        super(context);
        init();
    }

    public KPNorthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KPNorthView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public KPNorthView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        gridP = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridP.setColor(getContext().getResources().getColor(R.color.color_000000_8));
        gridP.setStrokeWidth(1f);

        timeLineP = new Paint(Paint.ANTI_ALIAS_FLAG);
        timeLineP.setColor(getContext().getResources().getColor(R.color.color_000000_8));
        timeLineP.setStrokeWidth(1f);

        logoBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_kline_logo_aniu);

        redPaint.setColor(getContext().getResources().getColor(R.color.color_D74A40_100));
        greenPaint.setColor(getContext().getResources().getColor(R.color.color_199D19_100));
        bluePaint.setColor(getContext().getResources().getColor(R.color.color_457EF4_100));
        bluePaint.setStrokeWidth(DisplayUtil.dip2px(1));

        textPaint.setColor(getContext().getResources().getColor(R.color.color_929292_100));
        textPaint.setStrokeWidth(DisplayUtil.dip2px(2));
        textPaint.setTextSize(dp12);

        selectTextPaint.setColor(getContext().getResources().getColor(R.color.color_424242_100));
        selectTextPaint.setStrokeWidth(DisplayUtil.dip2px(2));
        selectTextPaint.setTextSize(dp12);

        selectPaint.setColor(Color.parseColor("#E6FFFFFF"));
        selectPaint.setShadowLayer(DisplayUtil.dip2px(8), DisplayUtil.dip2px(4), DisplayUtil.dip2px(4), Color.parseColor("#66657492"));

        // onDown returns false, but onTouchEvent passes every event to the detector directly and
        // always returns true, so taps and long presses are still delivered.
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
                // A tap while the tap popup is showing only hides it and does not pick a new row.
                if(showClickSelect){
                    showClickSelect = false;
                    invalidate();
                    return true;
                }
                showClickSelect = true;
                showSelect = false;
                onSelectedChange(e);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // Long press switches to drag mode: while showSelect is true, ACTION_MOVE keeps
                // moving the selection, and ACTION_UP ends it.
                showSelect = true;
                showClickSelect = false;
                onSelectedChange(e);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }
        });
    }

    /**
     * 绘制网格
     *
     * @param canvas
     */
    private void drawGrid(Canvas canvas) {
        // square grid drawing
        int ch = mainR.height() / gridRows;
        // Draws gridRows + 1 lines, top and bottom edges included. ch is whole pixels, so the last
        // line can sit a few pixels above mainR.bottom.
        for (int i = 0; i <= gridRows; i++) {
            float startX, startY, stopX, stopY;
            startY = stopY = mainR.top + (ch * i);
            startX = dp16;
            stopX = mainR.right - dp16;
            canvas.drawLine(startX, startY, stopX, stopY, gridP);
        }
        // drawing border
        canvas.drawLine(dp16, mainR.top, dp16, mainR.bottom, gridP);
        canvas.drawLine(mainR.right - dp16, mainR.top, mainR.right - dp16, mainR.bottom, gridP);
    }

    private void drawLogo(Canvas canvas) {
        canvas.drawBitmap(logoBitmap, logoLeft, logoTop, logoPaint);
    }

    /**
     * 绘制左右价格
     *
     * @param canvas
     */
    private void drawLeftRightArea(Canvas canvas) {
        // left and right prices
        int chmax = mainR.height() / gridRows;
        // Each row step covers a quarter of the padded range; labels run from the max at the top
        // to the min at the bottom.
        float highleft = (lineMax - lineMin) / gridRows;
        float highright = (candleMax - candleMin) / gridRows;
        for (int i = 0; i <= gridRows; i++) {
            float sty = mainR.top + (chmax * i);
            String text = getYFormatValue(lineMax - (highleft * i));
            // Bar values are multiplied by 10000 and then divided by 1e8 in formatNorthValue; for
            // example 30000 becomes 3e8 and then the label "3".
            String rText = formatNorthValue((candleMax - (highright * i)) * 10000);
            // Left labels are right-aligned 3 px left of the margin and right labels start 3 px
            // past the right margin.
            canvas.drawText(text, dp16 - textPaint.measureText(text) - 3f, sty - dp10 / 2f + baseLine, textPaint);
            canvas.drawText(rText, mainR.right - dp16 + 3, sty - dp10 / 2f + baseLine, textPaint);
        }
    }

    /**
     * 绘制下方数据
     *
     * @param canvas
     */
    private void drawDownArea(Canvas canvas) {
        // datetime info
        float sty = mainR.bottom + dp10 + baseLine;
        float cw = (mainR.width() - dp16 * 2) * 1.0f / gridColumns;
        if (mData.getDataArray().isEmpty()) return;
        // Labels are spread by integer step; with 10 rows and 4 columns the step is 2, so rows 0,
        // 2, 4, 6 and then the last row, 9, are labelled. With fewer rows than columns the step is
        // 0 and the first four labels all show row 0.
        int count = mData.getDataArray().size() / gridColumns;
        for (int i = 0; i <= gridColumns; i++) {
            String curPeriod;
            if (i == gridColumns) {
                curPeriod = mData.getDataArray().get(mData.getDataArray().size() - 1).get(0);
            } else {
                curPeriod = mData.getDataArray().get(i * count).get(0);
            }
            // Column 0 of each row is a date in FORMAT_DAY_YMD; it is reparsed and shown in
            // FORMAT_DAY_DATE_TIME.
            curPeriod = DateUtils.FORMAT_DAY_DATE_TIME.format(
                    DateUtils.parseDate(DateUtils.FORMAT_DAY_YMD, curPeriod).getTime());
            float stx = dp16 + cw * i;

            canvas.drawLine(stx, mainR.bottom, stx, mainR.bottom + dp8, timeLineP);
            canvas.drawText(curPeriod, stx - textPaint.measureText(curPeriod) / 2, sty, textPaint);
        }
    }

    /**
     * 绘制主图区域
     *
     * @param canvas
     */
    private void drawMainArea(Canvas canvas) {
        if(mData == null)return;
        for (int i = 0; i < mData.getDataArray().size(); i++) {
            List<String> bean = mData.getDataArray().get(i);
            // Column 2 is the bar value and column 1 is the line value; both are parsed as floats
            // on each draw.
            float value = Float.parseFloat(bean.get(2));
            /**
             * 蜡烛
             */
            float candleLeft = dp16 + candleW * i + candlePadding;
            float candleRight = dp16 + candleW * (i + 1) - candlePadding;
            // Positive values draw from the bar top down to zeroHeight in red, the rest from
            // zeroHeight down in green, so the rectangle always has top above bottom.
            if (value > 0) {
                canvas.drawRect(candleLeft, getCandleHeight(value), candleRight, zeroHeight, redPaint);
            } else {
                canvas.drawRect(candleLeft, zeroHeight, candleRight, getCandleHeight(value), greenPaint);
            }
            /**
             * 线段
             */
            if (i > 0) {
                // Joins the midpoints of slots i - 1 and i, so the line starts half a slot from
                // the left margin.
                float lineLeft = dp16 + candleW * (i - 0.5f);
                float lineRight = dp16 + candleW * (i - 0.5f) + candleW;
                float lineTop = getLineHeight(Float.parseFloat(mData.getDataArray().get(i - 1).get(1)));
                float lineBottom = getLineHeight(Float.parseFloat(bean.get(1)));
                canvas.drawLine(lineLeft, lineTop, lineRight, lineBottom, bluePaint);
            }
        }
    }

    private int calculateSelectedX(float x) {
        // Truncates to a slot index. onSelectedChange only accepts x strictly inside the margins,
        // so the result stays in 0 to size - 1.
        int m = (int) ((x - dp16) / candleW);
        return m;
    }

    private void onPreDraw() {
        // Slots share the width between the margins equally; for example 760 px over 100 rows
        // gives 7.6 px, which falls in the padding-1 band.
        candleW = (mainR.width() - dp16 * 2) * 1.0f / mData.getDataArray().size();
        if (candleW < 5) {
            candlePadding = 0;
        } else if (candleW < 10) {
            candlePadding = 1;
        } else {
            candlePadding = 3;
        }
        // Maps 0 onto the bar scale. With min -100, max 300, height 400 and bottom 500, the scale
        // is 1 px per unit, so zero sits at y 400.
        zeroHeight = mainR.bottom - mainR.height() / (candleMax - candleMin) * (0 - candleMin);
    }

    /**
     * 绘制选中弹框
     */
    private void drawSelect(Canvas canvas){
        try {
            if((showSelect || showClickSelect) && !mData.getDataArray().isEmpty()){
                if(selectIndex == -1)return;
                // The box is two of these wide, so 136 dp, and dp60 tall, centred on the line
                // point but clamped to the plot top.
                int windowWidth = DisplayUtil.dip2px(68);
                float x = dp16 + candleW * (selectIndex + 0.5f);
                float y = getLineHeight(Float.parseFloat(mData.getDataArray().get(selectIndex).get(1)));
                float windowTop = y - dp60 / 2f < mainR.top ? mainR.top : y - dp60 / 2f;
                float windowBottom = windowTop + dp60;
                float windowLeft, windowRight;
                // In the left half of the plot the box opens to the right of the point, otherwise
                // to the left, so it stays on screen; the path adds a small arrow pointing at the
                // point.
                if (x < mainR.width() / 2f) {
                    windowLeft = x + dp8;
                    windowRight = windowLeft + windowWidth * 2;
                    Path path = new Path();
                    path.moveTo(x + 2, y);
                    path.lineTo(windowLeft, y - dp8);
                    path.lineTo(windowLeft, windowTop);
                    path.lineTo(windowRight, windowTop);
                    path.lineTo(windowRight, windowBottom);
                    path.lineTo(windowLeft, windowBottom);
                    path.lineTo(windowLeft, y + dp8);
                    path.close();
                    canvas.drawPath(path, selectPaint);
                } else {
                    windowRight = x - dp8;
                    windowLeft = windowRight - windowWidth * 2;
                    Path path = new Path();
                    path.moveTo(x - 2, y);
                    path.lineTo(windowRight, y - dp8);
                    path.lineTo(windowRight, windowTop);
                    path.lineTo(windowLeft, windowTop);
                    path.lineTo(windowLeft, windowBottom);
                    path.lineTo(windowRight, windowBottom);
                    path.lineTo(windowRight, y + dp8);
                    path.close();
                    canvas.drawPath(path, selectPaint);
                }

                List<String> bean = mData.getDataArray().get(selectIndex);
                String date = bean.get(0);
                date = DateUtils.FORMAT_DAY_DATE_TIME.format(
                        DateUtils.parseDate(DateUtils.FORMAT_DAY_YMD, date).getTime());
                // One paint draws all three rows, so its colour is reset before each row: grey
                // date, blue index value, then green or red for the bar value.
                selectTextPaint.setColor(getContext().getResources().getColor(R.color.color_424242_100));
                canvas.drawText(date, windowLeft + dp8, windowTop + dp8 + baseLine, selectTextPaint);
                String str = "上证指数：" + getFormatValue(Float.parseFloat(bean.get(1)));
                selectTextPaint.setColor(getContext().getResources().getColor(R.color.color_457EF4_100));
                canvas.drawText(str, windowLeft + dp8, windowTop + dp8 * 3 + baseLine, selectTextPaint);
                // The bar value gets the same 10000 scaling as the right axis before formatting.
                str = "港股通：" + getFormatValue(Float.parseFloat(bean.get(2)) * 10000);
                if (Float.parseFloat(bean.get(2)) < 0) {
                    selectTextPaint.setColor(getContext().getResources().getColor(R.color.color_199D19_100));
                } else {
                    selectTextPaint.setColor(getContext().getResources().getColor(R.color.color_C03C33_100));
                }
                canvas.drawText(str, windowLeft + dp8, windowTop + dp8 * 5 + baseLine, selectTextPaint);
            }
        } catch (NumberFormatException e) {
            // A row with an unparseable number or a missing colour leaves the popup half drawn or
            // absent instead of crashing onDraw.
            e.printStackTrace();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }
    /**
     * 选中值变化事件
     */
    private void onSelectedChange(MotionEvent e) {
        // With no data, only showSelect is cleared; showClickSelect stays as set.
        if(mData == null || mData.getDataArray() == null || mData.getDataArray().isEmpty()){
            showSelect = false;
            invalidate();
            return;
        }
        // Touches in the margins or below the plot hide both popups. The right edge uses
        // mainR.width(), which equals the view width because mainR starts at x 0.
        if (e.getX() <= dp16 || e.getX() >= mainR.width() - dp16 || e.getY() >= mainR.bottom) {
            showSelect = false;
            showClickSelect = false;
            invalidate();
            return;
        }
        if(mData == null || mData.getDataArray().size() <= 0)return;
        selectIndex = calculateSelectedX(e.getX());
        invalidate();
    }

    /**
     * Grid and logo are drawn even before setData. onPreDraw must come before the other draw steps
     * because they read candleW and zeroHeight, and the popup is drawn last so it sits on top.
     */
    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawGrid(canvas);
        drawLogo(canvas);

        if (mData == null) return;
        onPreDraw();
        drawLeftRightArea(canvas);
        drawMainArea(canvas);
        drawDownArea(canvas);
        drawSelect(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The plot starts dp12 from the top and ends at 90% of the height; the remaining strip
        // below holds the date ticks and labels.
        mainR = new Rect(0, 0 + dp12, getWidth(), (int) (getHeight() * 0.9));

        logoTop = mainR.top + DisplayUtil.dip2px(4);
        // Places the logo 4 dp inside the top-right corner of the grid.
        logoLeft = mainR.right - dp16 - logoBitmap.getWidth() - DisplayUtil.dip2px(4);
    }

    private float getCandleHeight(float value) {
        // Starts from the zero line and moves by the scaled value. With zero at 400 and 1 px per
        // unit, 150 gives 250 and -50 gives 450.
        float candleHeight = mainR.bottom - mainR.height() / (candleMax - candleMin) * (0 - candleMin);
        if (value > 0) {
            candleHeight -= (mainR.height() / (candleMax - candleMin) * value);
        } else {
            candleHeight += mainR.height() / (candleMax - candleMin) * (0 - value);
        }
        return candleHeight;
    }

    private float getLineHeight(float value) {
        // Linear map from [lineMin, lineMax] onto [bottom, bottom - height]; lineMin lands on
        // mainR.bottom.
        return mainR.bottom - mainR.height() / (lineMax - lineMin) * (value - lineMin);
    }

    private String getFormatValue(float value) {
        String unit = "";
        String sy = "";
        if (value < 0) {
            sy = "-";
            value = Math.abs(value);
        }
        // Magnitudes above 1e8 get the 亿 unit and those above 1e4 get 万, each with two decimals;
        // for example -123456789 gives "-1.23亿" and 5000 gives "5000.00".
        if (value > 100000000) {
            value = value / 100000000;
            unit = "亿";
        } else if (value > 10000) {
            value = value / 10000;
            unit = "万";
        }
        return sy + String.format(Locale.CHINA, "%.02f", value) + unit;
    }

    private String getYFormatValue(float value) {
        String unit = "";
        String sy = "";
        if (value < 0) {
            sy = "-";
            value = Math.abs(value);
        }
        if (value > 100000000) {
            value = value / 100000000;
            unit = "亿";
        } else if (value > 10000) {
            value = value / 10000;
            unit = "万";
        }
        // Same units as getFormatValue but with no decimals, so 3215.67 is shown as "3216".
        return sy + String.format(Locale.CHINA, "%.00f", value) + unit;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A second finger ends drag selection, but the tap popup stays.
        if (event.getPointerCount() > 1) {
            showSelect = false;
        }
        int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE:
                if (showSelect) {
                    onSelectedChange(event);
                }
                break;
            case MotionEvent.ACTION_UP:
                showSelect = false;
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                showSelect = false;
                invalidate();
                break;
        }
        gestureDetector.onTouchEvent(event);
        // Always consumes the event so the view keeps receiving the rest of the gesture.
        return true;
    }

    private String formatNorthValue(float data) {
        boolean b = data < 0;
        if (b) data = Math.abs(data);
        // Always divides by 1e8 and rounds to a whole number without a unit, so values under 0.5e8
        // show as "0".
        data = data / 100000000;
        String text = String.format(Locale.CHINA, "%.00f", data);
        if (b) text = "-" + text;
        return text;
    }

    /**
     * These setters take colour resource ids, not colour ints, and do not invalidate; the new
     * colour shows on the next draw.
     */
    public void setGreenColor(int greenColor) {
        greenPaint.setColor(getContext().getResources().getColor(greenColor));
    }

    public void setBlueColor(int blueColor) {
        bluePaint.setColor(getContext().getResources().getColor(blueColor));
    }

    public void setTextColor(int color) {
        textPaint.setColor(getContext().getResources().getColor(color));
    }

    public void setRedColor(int redColor) {
        redPaint.setColor(getContext().getResources().getColor(redColor));
    }

    /**
     * The data must be non-null and each row must hold at least three numeric strings; otherwise
     * the scan throws.
     */
    public void setData(GgttjBean.IndexBean data){
        mData = data;
        candleMax = Float.MIN_VALUE;
        candleMin = Float.MAX_VALUE;
        lineMax = Float.MIN_VALUE;
        lineMin = Float.MAX_VALUE;
        showClickSelect = false;
        showSelect = false;
        for(List<String> bean : mData.getDataArray()){
            float lineValue = Float.parseFloat(bean.get(1));
            float candleValue = Float.parseFloat(bean.get(2));
            candleMax = Math.max(candleMax, candleValue);
            candleMin = Math.min(candleMin, candleValue);
            lineMax = Math.max(lineMax, lineValue);
            lineMin = Math.min(lineMin, lineValue);
        }
        // Pads the ranges so extremes do not touch the plot edges: max grows 3%, and a positive
        // min shrinks 4% while a negative one grows 3% further from zero. For example, bars from
        // -100 to 300 become -103 to 309.
        candleMax = candleMax * 1.03f;
        candleMin = candleMin > 0 ? candleMin * 0.96f : candleMin * 1.03f;
        lineMax = lineMax * 1.03f;
        lineMin = lineMin * 0.96f;

        invalidate();
    }
}
