/*
 * Draws an intraday fund valuation chart with nine grid rows labelled by value and percent change,
 * a logo, a line through per-minute points, time labels and a tooltip for one selected point.
 * setData fills mList and calls calculateMaxMin, which makes the vertical range symmetric around
 * zero and fills both label arrays. onSizeChanged sets mainR and the slot and row spacing that
 * drawing and touch hit-testing share. Times are HHMM integers: getNextTime steps them a minute at
 * a time across the midday gap, so drawChartLine and getPointX leave one empty slot per missing
 * minute. Touch handling and gestureListener set selectIndex and the two select flags that
 * drawSelect reads.
 */
package tv.aniu.dzlc.wintrader.widget;

import android.content.Context;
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

import com.nordaza.klinelib.c.c_2;
import com.nordaza.klinelib.c.e_2;

import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.FundNetWorthBean;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.StringUtil;
import tv.aniu.dzlc.common.util.Tools;

public class FundValuationView extends View {
    private final Paint chartPaint, textPaint, selectPaint;
    /**
     * 选择画笔1
     */
    private Paint choseTextP;
    private Paint gridP, logoPaint;
    /**
     * logo图片资源
     */
    private Bitmap logoBitmap;
    private c_2 valueFormatter = new e_2();
    private GestureDetectorCompat gestureDetector;
    /**
     * Set in onSizeChanged to put the logo 4dp inside the top-right corner of mainR.
     */
    private float logoTop, logoLeft;
    private String rightText, leftText;

    /**
     * 主幅图的矩形
     */
    private Rect mainR;
    /**
     * drawTime spreads these five labels evenly across mainR; the middle one marks where the
     * morning close and the afternoon open meet.
     */
    private final String[] timeArray = new String[]{"09:30", "10:30", "11:30/13:00", "14:00", "15:00"};
    private List<FundNetWorthBean.FundNetWorth> mList = new ArrayList<>();
    /**
     * After calculateMaxMin the range is symmetric, with minZdf equal to -maxZdf, and getYValue
     * maps a percent change between these two bounds.
     */
    private float maxZdf = Float.MIN_VALUE;
    private float minZdf = Float.MAX_VALUE;

    private final int dp20 = DisplayUtil.dip2px(20);
    private final int dp16 = DisplayUtil.dip2px(16);
    private final int dp10 = DisplayUtil.dip2px(10);
    private final int dp12 = DisplayUtil.dip2px(12);
    private final int dp8 = DisplayUtil.dip2px(8);
    private final int dp4 = DisplayUtil.dip2px(4);
    /**
     * chartSpan divides the width by MAX_POINTS + 1, so this sets how many equal horizontal slots
     * the line can use.
     */
    private final int MAX_POINTS = 241;

    /**
     * Height divided by rowCount - 1, so 9 rows give 8 gaps and the first and last grid lines lie
     * on mainR's top and bottom.
     */
    private float rowSpan = 0;
    private int rowCount = 9;
    private float chartSpan = 0;
    /**
     * Index 0 holds the top row, the largest change, and index 8 the bottom row.
     */
    private String[] yValueCount = new String[9];
    private String[] yZdfCount = new String[9];

    private float scale = 1;
    /**
     * showSelect tracks a long-press drag and showClickSelect a tap toggle; drawSelect shows the
     * tooltip at selectIndex if either is set.
     */
    private boolean showSelect = false;
    private boolean showClickSelect = false;
    private int selectIndex;

    /**
     * gestureListener is a field initializer, so it already exists when the detector is built
     * here; the three final paints are created before init because init configures them.
     */
    public FundValuationView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        chartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gestureDetector = new GestureDetectorCompat(getContext(), gestureListener);
        init();
    }

    public FundValuationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        chartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gestureDetector = new GestureDetectorCompat(getContext(), gestureListener);
        init();
    }

    public FundValuationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        chartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gestureDetector = new GestureDetectorCompat(getContext(), gestureListener);
        init();
    }

    public FundValuationView(Context context) {
        super(context);
        chartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gestureDetector = new GestureDetectorCompat(getContext(), gestureListener);
        init();
    }


    /**
     * Replaces the points and clears any selection; with no points the view only redraws, and the
     * draw methods return early on an empty list.
     */
    public void setData(FundNetWorthBean data) {
        this.mList.clear();
        this.mList.addAll(data.getJjssgz());

        showClickSelect = false;
        showSelect = false;
        if (mList != null && !mList.isEmpty()) {
            calculateMaxMin(data.getPreCloseFloat());
        } else {
            invalidate();
        }
    }

    private void calculateMaxMin(float preCloseFloat) {
        maxZdf = Float.MIN_VALUE;
        minZdf = Float.MAX_VALUE;
        for (FundNetWorthBean.FundNetWorth item : mList) {
            maxZdf = Math.max(maxZdf, item.getZdfFloat());
            minZdf = Math.min(minZdf, item.getZdfFloat());
        }

        // Takes the larger magnitude so zero always sits on the middle grid line; e.g. changes
        // from -0.8 to 1.2 give 1.2, which becomes about 1.38 after scaling by 1.15 for headroom.
        maxZdf = Math.max(Math.abs(maxZdf), Math.abs(minZdf));
        maxZdf = ((float) Tools.mul(maxZdf, 1.15, 2));
        minZdf = -maxZdf;

        // Step between the 9 rows; with bounds of ±1.38 the span is 2.76 and the step is 0.345, so
        // row 4 lands on 0.
        float count = (float) Tools.div(maxZdf - minZdf, rowCount - 1, 6);

        for (int i = 0; i < rowCount; i++) {
            float zdf = (maxZdf - count * i);
            // The minus sign is removed; drawGrid shows the sign through colour instead.
            yZdfCount[i] = Tools.twoDecimalFormat(String.valueOf(zdf)).replace("-", "") + "%";
            // Value label is preClose × (1 + zdf/100); e.g. preClose 2.0 and zdf 1.38 give 2.0276.
            yValueCount[i] = StringUtil.fourDecimalFormat(String.valueOf(preCloseFloat +
                    Tools.mul(preCloseFloat, Tools.div(zdf, 100, 6), 4)));
        }

        // Reads mainR, so onSizeChanged must have run before data arrives.
        chartSpan = mainR.width() * 1.0f / (MAX_POINTS + 1);
        rowSpan = mainR.height() * 1.0f / (rowCount - 1);

        invalidate();
    }

    /**
     * Converts a touch x into a slot number by dividing by chartSpan; e.g. mainR.left + 10.5 slots
     * gives 10. The caller clamps the result to the list range.
     */
    private int calculateSelectedX(float x) {
        int index = (int) ((x - mainR.left) / chartSpan);
        return index;
    }

    /**
     * Links consecutive points, widening a segment by one slot for each missing minute between
     * them.
     */
    private void drawChartLine(Canvas canvas) {
        if (mList == null || mList.isEmpty()) {
            return;
        }
        chartPaint.setColor(getResources().getColor(R.color.color_5B8FF9_100));
        float startX = mainR.left;

        // The first point is only the starting vertex; on i = 0 the next expected minute is later
        // than its own time, so nothing is drawn to itself.
        float startY = getYValue(mList.get(0).getZdfFloat());
        int currentTime = mList.get(0).getSjInt();
        float ss = chartSpan;
        // A series whose first time is after 09:30 starts one slot in from the left edge.
        if (currentTime > 930) {
            startX += chartSpan;
        }
        for (int i = 0; i < mList.size(); i++) {
            FundNetWorthBean.FundNetWorth data = mList.get(i);
            // Points strictly between 11:30 and 13:00 are ignored.
            if (data.getSjInt() <= 1130 || data.getSjInt() >= 1300) {
                if (getNextTime(currentTime) <= data.getSjInt()) {
                    //中间缺少分钟数据时，向后补一格再重新比较当前点
                    if (getNextTime(currentTime) < data.getSjInt()) {
                        // Example: currentTime 1001 and point 1004 advance to 1002 and 1003,
                        // growing ss to three slots, and then draw one segment three slots wide.
                        currentTime = getNextTime(currentTime);
                        ss = ss + chartSpan;
                        i = i - 1;
                        continue;
                    }
                    float stopX = startX + ss;
                    float stopY = getYValue(data.getZdfFloat());
                    canvas.drawLine(startX, startY, stopX, stopY, chartPaint);

                    startY = stopY;
                    startX = stopX;
                    ss = chartSpan;
                    currentTime = data.getSjInt();
                }
            }

        }
    }

    /**
     * Examples: 925 gives 930, 1130 jumps to 1300, 959 plus 41 gives 1000, and 1045 gives 1046.
     */
    private int getNextTime(int currentTime) {
        int time ;
        if (currentTime == 925) {
            time = 930;
        } else if (currentTime == 1130) {
            // 11:30 之后直接接 13:00
            time = 1300;
        } else if (String.valueOf(currentTime).endsWith("59")) {
            time = currentTime + 41;
        } else {
            time = currentTime + 1;
        }
        return time;
    }


    /**
     * Rows 0 to 3 above zero use red text, row 4, the zero line, uses darker grey, and rows 5 to 8
     * use green.
     */
    private void drawGrid(Canvas canvas) {
        if (mList == null || mList.isEmpty()) {
            return;
        }

        for (int i = 0; i < rowCount; i++) {
            float y = mainR.top + rowSpan * i;
            if (i < 4) {
                textPaint.setColor(getContext().getResources().getColor(R.color.color_C03C33_100));
                gridP.setColor(getContext().getResources().getColor(R.color.color_EEEEEE_100));
            } else if (i == 4) {
                textPaint.setColor(getContext().getResources().getColor(R.color.color_666666_100));
                gridP.setColor(getContext().getResources().getColor(R.color.color_CCCCCC_100));
            } else {
                textPaint.setColor(getContext().getResources().getColor(R.color.color_199D19_100));
                gridP.setColor(getContext().getResources().getColor(R.color.color_EEEEEE_100));
            }
            //画横向表格
            canvas.drawLine(mainR.left, y, mainR.right, y, gridP);
            //画竖向值
            String text = String.valueOf(yValueCount[i]);
            float left_textWith = textPaint.measureText(text);
            // Value labels are right-aligned 8dp left of mainR and percent labels sit 8dp to its
            // right; the 4dp offset moves each baseline below its grid line.
            canvas.drawText(text, mainR.left - dp8 - left_textWith, y + dp4, textPaint);

            // 画涨跌幅 距离主图右边8dp
            canvas.drawText(yZdfCount[i], mainR.right + dp8, y + dp4, textPaint);


        }
    }

    /**
     * Drawn before the chart line, so the line passes over the logo.
     */
    private void drawLogo(Canvas canvas) {
        canvas.drawBitmap(logoBitmap, logoLeft, logoTop, logoPaint);
    }

    /**
     * Draws a vertical line at the selected point and a shadowed box with an arrow pointing at it;
     * the box takes three text lines plus 8dp padding above and below.
     */
    private void drawSelect(Canvas canvas) {
        if (!showSelect && !showClickSelect) return;
        if (mList == null || mList.isEmpty()) {
            return;
        }
        choseTextP.setColor(getContext().getResources().getColor(R.color.color_F8F8F8_100));
        FundNetWorthBean.FundNetWorth data = mList.get(selectIndex);
        float selectedX = getPointX(selectIndex);
        float stopY = getYValue(data.getZdfFloat());

        canvas.drawLine(selectedX, mainR.top, selectedX, mainR.bottom, choseTextP);
        ArrayList<String> strings = new ArrayList<>();
        strings.add(data.getFormatTime());
        strings.add("净值:" + data.getJz());
        strings.add("涨跌幅:" + new e_2().a(data.getZdfFloat()) + "%");

        float maxWidth = 0;
        float topPadding = dp10;
        float boxLeft, boxTop, boxRight, boxBottom;
        for (String item : strings) {
            maxWidth = Math.max(maxWidth, textPaint.measureText(item));
        }
        //文本行间距
        float rpc = dp12;
        float totalHeight = rpc * strings.size() + dp8 * 2;

        // The box is centred on the point, and its top is clamped to mainR.top.
        boxTop = stopY - totalHeight / 2;
        if (boxTop < mainR.top) {
            boxTop = mainR.top;
        }
        boxBottom = boxTop + totalHeight;

        Path path = new Path();
        // 箭头的长度12 箭头的宽度8
        if (selectedX < mainR.width() / 2.0f) {
            // 箭头在左边

            boxLeft = selectedX + dp12;
            boxRight = boxLeft + maxWidth + dp8;

            //起点
            path.moveTo(selectedX + 2, stopY);
            path.lineTo(boxLeft, stopY - dp8);
            path.lineTo(boxLeft, boxTop);
            path.lineTo(boxRight, boxTop);
            path.lineTo(boxRight, boxBottom);
            path.lineTo(boxLeft, boxBottom);
            path.lineTo(boxLeft, stopY + dp8);

        } else {
            //箭头在右边

            boxRight = selectedX - dp12;
            boxLeft = boxRight - maxWidth - dp8;

            //起点
            path.moveTo(selectedX - 2, stopY);
            path.lineTo(boxRight, stopY - dp8);
            path.lineTo(boxRight, boxTop);
            path.lineTo(boxLeft, boxTop);
            path.lineTo(boxLeft, boxBottom);
            path.lineTo(boxRight, boxBottom);
            path.lineTo(boxRight, stopY + dp8);
        }

        path.close();
        canvas.drawPath(path, selectPaint);


        textPaint.setColor(getContext().getResources().getColor(R.color.color_212121_100));
        float textRightMargin = dp12 / 2.0f;
        // First baseline is 18dp below the box top, and each later line is 12dp lower.
        float firstLineY = boxTop + topPadding + dp8;
        canvas.drawText(data.getFormatTime(), boxLeft + textRightMargin, firstLineY, textPaint);
        float secondLineY = firstLineY + dp12;
        canvas.drawText("净值:" + data.getJz(), boxLeft + textRightMargin, secondLineY, textPaint);
        float thirdLineY = secondLineY + dp12;
        String text = "涨跌幅:" + new e_2().a(data.getZdfFloat()) + "%";
        // The percent line is red when the change is zero or positive and green when negative; the
        // colour is reset afterwards because other draws share textPaint.
        if (data.getZdfFloat() >= 0) {
            textPaint.setColor(getContext().getResources().getColor(R.color.color_C03C33_100));
        } else {
            textPaint.setColor(getContext().getResources().getColor(R.color.color_199D19_100));
        }
        canvas.drawText(text, boxLeft + textRightMargin, thirdLineY, textPaint);
        textPaint.setColor(getContext().getResources().getColor(R.color.color_212121_100));
    }


    /**
     * Replays drawChartLine's stepping up to index so the selection line falls on the same x as
     * the drawn vertex.
     */
    private float getPointX(int index) {
        float x = mainR.left;
        int currentTime = mList.get(0).getSjInt();
        if (currentTime > 930) {
            x += chartSpan;
        }
        float ss = chartSpan;
        for (int i = 0; i <= index; i++) {
            int time = mList.get(i).getSjInt();
            if (time > 1130 && time < 1300) {
                continue;
            }
            // Adds one slot for each skipped minute before this point, as the i - 1 retry does in
            // drawChartLine.
            while (getNextTime(currentTime) < time) {
                currentTime = getNextTime(currentTime);
                ss += chartSpan;
            }
            if (getNextTime(currentTime) == time) {
                x += ss;
                ss = chartSpan;
                currentTime = time;
            }
        }
        return x;
    }

    /**
     * Linear map; with bounds of ±1.38 and a 276px height, zdf 0 gives bottom - 138, the centre.
     * Equal bounds would divide by zero, so the centre is returned instead.
     */
    private float getYValue(float close) {
        if (maxZdf == minZdf) {
            return mainR.exactCenterY();
        }
        return mainR.bottom - mainR.height() / (maxZdf - minZdf) * (close - minZdf);
    }

    private void drawTime(Canvas canvas) {
        textPaint.setColor(getContext().getResources().getColor(R.color.color_212121_100));
        // Baselines sit 16dp below mainR, inside the 20dp bottom margin.
        float y = mainR.bottom + dp12 / 2.0f + dp10;

        float timeSpan = mainR.width() * 1.0f / (timeArray.length - 1);

        for (int i = 0; i < timeArray.length; i++) {
            String text = timeArray[i];
            float textWith = textPaint.measureText(text);
            float x;
            if (i == 0) {
                x = mainR.left;
            } else if (i != timeArray.length - 1) {

                x = mainR.left + i * timeSpan;
            } else {
                x = mainR.right;
            }
            // Each label is centred on its x, so the first and last ones overhang mainR.
            canvas.drawText(text, x - textWith / 2, y, textPaint);
        }

    }

    /**
     * Configures the paints created by the constructors and decodes the logo once for every later
     * draw.
     */
    private void init() {
        choseTextP = new Paint(Paint.ANTI_ALIAS_FLAG);//选择文字
        choseTextP.setStrokeWidth(DisplayUtil.dip2px(1));
        choseTextP.setTextSize(dp8);

        gridP = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridP.setColor(getContext().getResources().getColor(R.color.color_EEEEEE_100));//线的颜色
        gridP.setStrokeWidth(1);
        logoBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_kline_logo);

        chartPaint.setStrokeWidth(DisplayUtil.dip2px(1));
        textPaint.setTextSize(dp10);
        textPaint.setColor(getContext().getResources().getColor(R.color.color_212121_100));
        textPaint.setStrokeWidth(DisplayUtil.dip2px(2));

        // The tooltip fill also gets a shadow offset 4dp down and right with an 8dp blur.
        selectPaint.setColor(Color.parseColor("#E6FFFFFF"));
        //设置阴影
        selectPaint.setShadowLayer(DisplayUtil.dip2px(8), DisplayUtil.dip2px(4), DisplayUtil.dip2px(4), Color.parseColor("#66657492"));
        logoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * The tooltip is drawn last so it covers the grid, the logo and the line.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawGrid(canvas);
        drawLogo(canvas);
        drawChartLine(canvas);
        drawTime(canvas);
        drawSelect(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Leaves 40dp on the left for value labels, 38dp on the right for percent labels and 20dp
        // at the bottom for time labels.
        mainR = new Rect(DisplayUtil.dip2px(40), dp4, w - DisplayUtil.dip2px(38), h - dp20);
        logoTop = mainR.top + DisplayUtil.dip2px(4);
        logoLeft = mainR.right - logoBitmap.getWidth() - DisplayUtil.dip2px(4);
        chartSpan = mainR.width() * 1.0f / (MAX_POINTS + 1);
        rowSpan = mainR.height() * 1.0f / (rowCount - 1);
    }

    /**
     * Always returns true so the view keeps getting the rest of the gesture. A second pointer ends
     * drag selection. Up and cancel hide only the drag tooltip, and a move updates it only after a
     * long press has set showSelect. Every event is also passed to gestureDetector.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getPointerCount() > 1) showSelect = false;
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                showSelect = false;
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                if (showSelect) {
                    onSelectedChange(event);
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                showSelect = false;
                invalidate();
                break;

            default:
                break;
        }
        gestureDetector.onTouchEvent(event);
        return true;
    }

    private void onSelectedChange(MotionEvent event) {
        // A touch at or below the chart bottom clears both flags, so the tooltip is hidden.
        if (event.getY() >= mainR.bottom || mList.isEmpty()) {
            showSelect = false;
            showClickSelect = false;
            invalidate();
            return;
        }
        showSelect = true;
        selectIndex = calculateSelectedX(event.getX());

        if (selectIndex <= 0) {
            selectIndex = 0;
        } else if (selectIndex >= mList.size()) {
            selectIndex = mList.size() - 1;
        }
        invalidate();
    }

    private GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(MotionEvent event) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent event) {

        }

        // Taps toggle the tooltip: a second tap hides it, and a first tap selects the tapped
        // point. showSelect is forced back to false after onSelectedChange sets it, so a later
        // move does not drag the selection.
        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            if (showClickSelect) {
                showClickSelect = false;
                invalidate();
                return true;
            }
            showClickSelect = true;
            showSelect = false;
            onSelectedChange(event);
            showSelect = false;
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent event, MotionEvent moveEvent, float distance, float v1) {
            return false;
        }

        // Starts drag selection, which ACTION_MOVE keeps updating until up or cancel.
        @Override
        public void onLongPress(MotionEvent event) {
            showSelect = true;
            onSelectedChange(event);
        }

        @Override
        public boolean onFling(MotionEvent event, MotionEvent moveEvent, float velocity, float v1) {
            return false;
        }


    };

}
