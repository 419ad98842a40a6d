/*
 * Draws a bar chart of up to ten named percentage values: a logo, horizontal grid lines labelled
 * in percent, one red bar per item with a slanted name under it, and a tooltip for one chosen bar.
 * setData trims the list, picks a rounded axis maximum and row count, and computes the bar
 * spacing. onSizeChanged fixes the plot rectangle that every draw and hit-test reads, so layout
 * must happen before drawing. onTouchEvent and a gesture detector drive two flags: a long press
 * shows a tooltip that follows the finger until release, and a single tap toggles a tooltip that
 * stays after release.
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

import com.nordaza.klinelib.c.e_2;

import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.util.DisplayUtil;

public class StrategyThemeView extends View {

    private Bitmap logoBitmap;
    private float logoTop, logoLeft;
    private Paint logoPaint;
    private final Paint selectPaint;

    private Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Plot area in pixels, set in onSizeChanged: 30dp on the left for percent labels, 10dp at the
     * top, and dp50 reserved at the bottom for bar names; null until the first layout.
     */
    private Rect mainRect;
    private Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Top of the axis in percent, a multiple of lineCount chosen by setData; getYValue divides by
     * it, and setData keeps it at least 1.
     */
    private int maxValue = 0;
    /**
     * Percent step between grid labels, equal to maxValue / lineCount.
     */
    private int span = 20;
    /**
     * Number of row gaps; drawGrid draws lineCount + 1 lines.
     */
    private int lineCount = 4;
    private float candleW = 0;
    /**
     * Pixel gap between neighbouring bars, recomputed by updateXSpan.
     */
    private float xSpan = 0;
    private e_2 valueFormatter;
    private int dp10 = DisplayUtil.dip2px(10);
    private int dp12 = DisplayUtil.dip2px(12);
    private int dp8 = DisplayUtil.dip2px(8);
    private int dp7 = DisplayUtil.dip2px(7);
    /**
     * Bottom margin of 45dp below the plot, the room for the slanted bar names.
     */
    private int dp50 = DisplayUtil.dip2px(45);
    private int dp2 = DisplayUtil.dip2px(2);
    private int dp3 = DisplayUtil.dip2px(3);
    private int dp4 = DisplayUtil.dip2px(4);
    /**
     * Downward shift applied to each grid label so its text sits just below its line.
     */
    private int baseLine;
    private List<ThemeBean> mList = new ArrayList<>();

    /**
     * Index into mList of the bar whose tooltip is drawn; drawSelect clamps it if the list has
     * shrunk.
     */
    private int selectIndex;
    /**
     * Set by a long press and cleared on finger up, cancel or a second pointer, so this tooltip
     * only lives while the finger is held.
     */
    private boolean showSelect = false;
    /**
     * Toggled by single taps and kept after finger up, so the tooltip stays until the next tap or
     * a tap below the plot.
     */
    private boolean showClickSelect = false;
    private Paint choseTextP;
    private GestureDetectorCompat gestureDetector = new GestureDetectorCompat(getContext(), new GestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(MotionEvent motionEvent) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent motionEvent) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            // A tap while a tap tooltip is shown hides it; otherwise onSelectedChange moves the
            // selection, and showSelect is cleared afterwards so only the tap flag keeps the
            // tooltip past finger up.
            if (showClickSelect) {

                showClickSelect = false;
                invalidate();
            } else {
                showClickSelect = true;
                showSelect = false;
                onSelectedChange(motionEvent);
                showSelect = false;
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent motionEvent) {
            // Starts a drag selection: while this flag holds, ACTION_MOVE events in onTouchEvent
            // keep moving it.
            showSelect = true;
            onSelectedChange(motionEvent);
        }

        @Override
        public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
            return false;
        }
    });


    public StrategyThemeView(Context context) {
        super(context);
        logoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // init runs after the paints are created because it configures selectPaint.
        init();


    }

    public StrategyThemeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        logoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        init();

    }

    public StrategyThemeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        logoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        init();

    }

    /**
     * Loads the logo once and sets paint colours, widths and text sizes; the tooltip paint gets a
     * soft drop shadow.
     */
    private void init() {
        logoBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_kline_logo_aniu);
        gridPaint.setColor(getResources().getColor(R.color.color_EEEEEE_100));
        gridPaint.setStrokeWidth(DisplayUtil.dip2px(1));
        gridPaint.setStyle(Paint.Style.FILL);

        rectPaint.setColor(getResources().getColor(R.color.color_C03C33_100));

        candleW = DisplayUtil.dip2px(15);

        textPaint.setColor(getContext().getResources().getColor(R.color.color_999999_100));
        textPaint.setStrokeWidth(DisplayUtil.dip2px(1));
        textPaint.setTextSize(dp10);
        baseLine = DisplayUtil.dip2px(8);
        choseTextP = new Paint(Paint.ANTI_ALIAS_FLAG);
        choseTextP.setStrokeWidth(DisplayUtil.dip2px(1));
        choseTextP.setTextSize(dp8);

        selectPaint.setColor(Color.parseColor("#E6FFFFFF"));
        selectPaint.setShadowLayer(DisplayUtil.dip2px(8), DisplayUtil.dip2px(4), DisplayUtil.dip2px(4), Color.parseColor("#66657492"));

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn back to front, so bars cover grid lines and the tooltip covers bars.
        drawLogo(canvas);
        drawGrid(canvas);
        drawCandle(canvas);
        drawSelect(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mainRect = new Rect(DisplayUtil.dip2px(30), dp10, w, h - dp50);
        logoTop = mainRect.top + DisplayUtil.dip2px(4);
        logoLeft = mainRect.left + DisplayUtil.dip2px(4);
        // Bar spacing depends on the plot width, so it is recomputed whenever the size changes.
        updateXSpan();
    }


    private void drawLogo(Canvas canvas) {
        canvas.drawBitmap(logoBitmap, logoLeft, logoTop, logoPaint);

    }

    private void drawGrid(Canvas canvas) {
        // Each row gap is height / lineCount; a 200px plot with 4 rows gets a line every 50px,
        // five lines in all.
        float hSpan = mainRect.height() * 1f / lineCount;
        for (int i = 0; i <= lineCount; i++) {
            float y = mainRect.top + i * hSpan;
            canvas.drawLine(mainRect.left, y, mainRect.right, y, gridPaint);

            // Labels count down from maxValue on the top line to 0 on the bottom, e.g. 40%, 32%,
            // 24%, 16%, 8%, 0% for maxValue 40 and span 8.
            String text = maxValue - span * i + "%";
            float offsetY = baseLine;
            // Moves the baseline down by baseLine minus half the text size (8dp - 5dp = 3dp); the
            // text is right-aligned dp10 left of the plot edge.
            y = y - dp10 / 2f + offsetY;
            float w = textPaint.measureText(text);
            canvas.drawText(text, mainRect.left - w - dp10, y, textPaint);
        }

    }


    private void drawCandle(Canvas canvas) {
        if (mList.isEmpty()) {
            return;
        }
        // The first bar starts dp7 inside the plot, matching the end margin that updateXSpan
        // leaves.
        float startX = mainRect.left + dp7;
        // Restores the grey label colour, since drawSelect switches textPaint to a dark colour.
        textPaint.setColor(getContext().getResources().getColor(R.color.color_999999_100));

        for (int i = 0; i < mList.size(); i++) {
            ThemeBean candle = mList.get(i);

            float stop = startX + candleW;
            rectPaint.setColor(getResources().getColor(R.color.color_C03C33_100));
            // Each bar runs from its value's height down to the plot bottom.
            canvas.drawRect(startX,
                    getYValue(candle.getValue()), stop, mainRect.bottom, rectPaint);
            String xLabel = candle.getName();

            float xLabelW = textPaint.measureText(xLabel);
            // Scales the text width by cos 40°, about 0.77, to get the horizontal room the slanted
            // name takes.
            xLabelW = (float) (xLabelW * Math.cos(Math.toRadians(40)));
            // nameOffset is the bar centre plus half that width and endX is the centre minus half,
            // so the name is centred under the bar.
            float nameOffset = (stop - candleW / 2 + xLabelW / 2);
            float endX = nameOffset - xLabelW;
            // The path drops as far as it spans across, so the name rises to the right from its
            // lower-left start; endY is clamped to the view bottom.
            float endY = mainRect.bottom + dp3 + xLabelW;
            if (endY >= getHeight()) {
                endY = getHeight();
            }
            Path path = new Path();
            path.moveTo(endX, endY);
            path.lineTo(nameOffset, mainRect.bottom + dp3);
            canvas.drawPath(path, rectPaint);
            // A vertical offset of 8px places the text just below the path line.
            canvas.drawTextOnPath(xLabel, path, 0, 8, textPaint);
            // The next bar starts after this one plus the computed gap.
            startX = stop + xSpan;
        }
    }

    private void drawSelect(Canvas canvas) {
        if ((!showSelect && !showClickSelect) || mList.isEmpty()) {
            return;
        }

        // The clamp keeps selectIndex valid after setData has shortened the list.
        if (selectIndex >= mList.size()) {
            selectIndex = mList.size() - 1;
        }
        choseTextP.setColor(getContext().getResources().getColor(R.color.color_F8F8F8_100));
        float choseW = DisplayUtil.dip2px(100);
        ThemeBean candle = mList.get(selectIndex);
        float value = getYValue(candle.getValue());
        // The guide line sits at the plot left plus index bar pitches plus half a pitch.
        float startX = mainRect.left + selectIndex * (candleW + xSpan) + (candleW + xSpan) / 2;
        float fixY = value, textTop;
        canvas.drawLine(startX, mainRect.top, startX, mainRect.bottom, choseTextP);
        // The box holds three 12dp rows and two 8dp gaps; it is centred on the bar top and pushed
        // down if it would rise above the plot.
        float chooseTextH = dp12 * 3 + dp8 * 2;
        textTop = fixY - chooseTextH / 2f;
        if (textTop < mainRect.top) {
            textTop = mainRect.top;
        }
        float textBottom = textTop + chooseTextH;

        float txtStartX, txtStopX;

        Path path = new Path();
        //选中位置在左半部分，提示框画在竖线右侧
        if (startX < mainRect.width() / 2f) {
            txtStartX = startX + dp12;
            txtStopX = txtStartX + choseW;
            // Starts 2px beside the guide line at the bar top, rises dp8 to the box edge, runs
            // around the box, returns dp8 below, and close() joins back to the tip, forming a
            // pointer.
            path.moveTo(startX + 2, value);
            path.lineTo(txtStartX, value - dp8);
            path.lineTo(txtStartX, textTop);
            path.lineTo(txtStopX, textTop);
            path.lineTo(txtStopX, textBottom);
            path.lineTo(txtStartX, textBottom);
            path.lineTo(txtStartX, value + dp8);
        } else {//选中位置在右半部分，提示框画在竖线左侧
            txtStartX = startX - dp12;
            txtStopX = txtStartX - choseW;

            path.moveTo(startX - 2, value);
            path.lineTo(txtStartX, value - dp8);
            path.lineTo(txtStartX, textTop);
            path.lineTo(txtStopX, textTop);
            path.lineTo(txtStopX, textBottom);
            path.lineTo(txtStartX, textBottom);
            path.lineTo(txtStartX, value + dp8);
        }

        path.close();
        canvas.drawPath(path, selectPaint);
        choseTextP.setColor(getContext().getResources().getColor(R.color.color_212121_100));
        // Whichever side the box is on, the text starts half of dp12 inside its left edge.
        if (txtStartX < txtStopX) {
            txtStartX = txtStartX + dp12 / 2f;
        } else {
            txtStartX = txtStopX + dp12 / 2f;
        }
        float txtTop = textTop + dp10 + dp8;
        // The name row uses textPaint in its current grey colour; the next row, dp12 lower, has a
        // red dot before the percent value.
        canvas.drawText(candle.getName(), txtStartX + dp2 * 3, txtTop, textPaint);
        txtTop += dp12;
        canvas.drawCircle(txtStartX + dp2, txtTop - dp3, dp3, rectPaint);
        textPaint.setColor(getContext().getResources().getColor(R.color.color_212121_100));
        canvas.drawText("占比:" + candle.getValue() + "%", txtStartX + dp2 * 3, txtTop, textPaint);

    }


    /**
     * Maps a percent to a pixel y: with a 200px plot, maxValue 40 and value 10, y is bottom - 200
     * / 40 * 10 = bottom - 50.
     */
    private float getYValue(float value) {
        return mainRect.bottom - mainRect.height() * 1f / maxValue * value;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A second pointer ends the long-press selection.
        if (event.getPointerCount() > 1) {
            showSelect = false;
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE:
                if (showSelect) {
                    onSelectedChange(event);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                showSelect = false;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                showSelect = false;
                invalidate();
                break;
        }
        // Every event reaches the gesture detector after this handling, so on ACTION_UP showSelect
        // is already false when onSingleTapUp runs; true is returned for all events.
        gestureDetector.onTouchEvent(event);
        return true;
    }

    //y轴最大值范围按照3，4，5的倍数拆分
    private int calRowCount(float max) {
        // Rounds max up to an even number, then takes 3 rows if that divides by 3, else 4 if by 4,
        // else 5; for 37.5 the even ceiling is 38, giving 5, and for 11 it is 12, giving 3.
        int ceil = (int) Math.ceil(max);
        if (ceil % 2 != 0) {
            ceil++;
        }
        if (ceil % 3 == 0) {
            return 3;
        } else if (ceil % 4 == 0) {
            return 4;
        }
        return 5;

    }

    private void onSelectedChange(MotionEvent event) {
        float y = event.getY();
        // Touches on the label band below the plot hide the selection.
        if (y >= mainRect.bottom || mList.isEmpty()) {//hide select
            showSelect = false;
            showClickSelect = false;
            invalidate();
        } else {
            // Touches left of the plot or past the last bar are clamped to the first or last
            // index.
            int index = calculateSelectedX(event.getX());
            if (index <= 0) {
                index = 0;
            } else if (index >= mList.size()) {
                index = mList.size() - 1;
            }
            showSelect = true;
            selectIndex = index;
            invalidate();
        }
    }

    private int calculateSelectedX(float touchX) {
        int mSelectedIndex;

        // Truncating division by the bar pitch: with left 30px, pitch 30px and touch x 100px, (100
        // - 30) / 30 gives 2.
        mSelectedIndex = (int) ((touchX - mainRect.left) / (candleW + xSpan));
        if (mSelectedIndex <= 0) {
            mSelectedIndex = 0;
        } else if (mSelectedIndex >= mList.size()) {
            mSelectedIndex = mList.size() - 1;
        }

        return mSelectedIndex;
    }


    /**
     * Keeps only the first ten items; data must not be null, since size() is called on it.
     */
    public void setData(List<ThemeBean> data) {
        mList.clear();
        if (data.size() > 10) {
            mList.addAll(data.subList(0, 10));
        } else {
            mList.addAll(data);
        }
        float max = 0;
        for (ThemeBean candle : mList) {
            max = Math.max(max, candle.value);
        }
        // Small maxima use one row per percent: a max of 3.2 gives maxValue 4 with four 1% rows,
        // and an empty or all-zero list gives 1, keeping the divisor in getYValue nonzero.
        if (Math.ceil(max) <= 4) {
            maxValue = Math.max(1, (int) Math.ceil(max));
            lineCount = maxValue;

        } else {
            lineCount = calRowCount(max);
            // Rounds down to a multiple of the row count and adds one row: for 37.5 with 5 rows,
            // 37 / 5 * 5 + 5 = 40, so span is 8; for 11 with 3 rows, 9 + 3 = 12.
            maxValue = (int) max / lineCount * lineCount + lineCount;
        }
        span = maxValue / lineCount;
        // Spreads the bars evenly over the plot width, leaving dp7 at each end. With a 300px plot,
        // dp7 = 7, candleW = 15 and 10 bars, the gap is (300-14-150)/9 ≈ 15.1px. This reads
        // mainRect, so onSizeChanged runs it again.
        updateXSpan();
        invalidate();

    }

    private void updateXSpan() {
        // The gap is zero until layout sets mainRect, and zero for fewer than two bars, where
        // there is no gap to share.
        xSpan = mainRect != null && mList.size() > 1 ? (mainRect.width() - dp7 * 2 - mList.size() * candleW) / (mList.size() - 1) : 0;
    }


    public void setValueFormatter(e_2 valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    /**
     * Holds one bar: its label and its percent value.
     */
    public static class ThemeBean {
        private String name;
        private float value;

        public String getName() {
            return name;
        }

        public float getValue() {
            return value;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(float value) {
            this.value = value;
        }


    }
}
