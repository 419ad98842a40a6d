/*
 * Draws a percentage bar chart on a 0–120% scale. For each FundCyInfo item it draws up to three
 * side-by-side bars (the Jg, Gr and Nb values, each switchable), with percent labels beside a
 * horizontal grid, a slanted date under each group and a logo in the top-right corner. setData
 * fills mList and onSizeChanged lays out mainRect and the gap xSpan. drawCandle, drawSelect and
 * calculateSelectedX all use the same cell geometry, left + xSpan + i × (candleW + xSpan). onDraw
 * reads mainRect, so drawing relies on a size change having happened first. A long press shows a
 * tooltip that follows the finger until it lifts, while a single tap pins the tooltip until the
 * next tap.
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

import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.FundPfjgzcBean;
import tv.aniu.dzlc.common.util.DisplayUtil;

public class FundHolderView extends View {

    private Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint choseTextP;
    private int baseLine;

    /**
     * Top of the vertical scale in percent; getYValue maps 0..MAX_SCORE onto the plot height, so a
     * value above 120 puts a bar top above mainRect.top.
     */
    private final int MAX_SCORE = 120;
    private final int Y_SPAN_COUNT = 4;
    /**
     * Percent step between grid labels. It starts at 40, but onSizeChanged sets it to 30, so the
     * five lines read 120, 90, 60, 30 and 0%, matching MAX_SCORE / Y_SPAN_COUNT.
     */
    private int span = Y_SPAN_COUNT * 10;

    /**
     * K线的宽度
     */
    private float candleW = 0;
    /**
     * Gap in pixels before, between and after the bar groups; recomputed whenever the data or the
     * size changes.
     */
    private float xSpan = 0;

    private int dp10 = DisplayUtil.dip2px(10);
    private int dp12 = DisplayUtil.dip2px(12);
    private int dp8 = DisplayUtil.dip2px(8);
    private int dp40 = DisplayUtil.dip2px(40);
    private int dp1 = DisplayUtil.dip2px(1);
    private int dp2 = DisplayUtil.dip2px(2);
    private int dp3 = DisplayUtil.dip2px(3);
    private int dp5 = DisplayUtil.dip2px(5);

    /**
     * Plot area in pixels, set only by onSizeChanged and null until then; the drawing and touch
     * paths all read it.
     */
    private Rect mainRect;

    private List<FundPfjgzcBean.FundCyInfo> mList = new ArrayList<>();

    /**
     * 选中的索引
     */
    private int selectIndex;
    /**
     * True while a long-press selection is active; cleared on lift, on cancel or when a second
     * pointer touches.
     */
    private boolean showSelect = false;
    /**
     * True after a single tap pins the tooltip; cleared by the next tap or by a tap below the
     * plot.
     */
    private boolean showClickSelect = false;

    /**
     * onDown returns false, but onTouchEvent itself returns true, so the view still receives the
     * rest of each gesture.
     */
    private GestureDetectorCompat gestureDetector = new GestureDetectorCompat(getContext(), new GestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // A second tap hides the pinned tooltip without moving the selection.
            if (showClickSelect) {
                showClickSelect = false;
                invalidate();
                return true;
            }
            showClickSelect = true;
            // onSelectedChange sets showSelect to true, and resetting it afterwards leaves only
            // showClickSelect on, so the tooltip survives the finger lifting. A tap below mainRect
            // makes onSelectedChange clear showClickSelect instead.
            showSelect = false;
            onSelectedChange(e);
            showSelect = false;
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // Starts follow-the-finger mode; ACTION_MOVE in onTouchEvent keeps updating the
            // selection while this flag is set.
            showSelect = true;
            onSelectedChange(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    });

    private Bitmap logoBitmap;
    private Paint logoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float logoLeft;
    private float logoTop;
    private final Paint selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private boolean showJg = true;
    private boolean showGr = true;
    private boolean showNb = true;

    public FundHolderView(Context context) {
        super(context);

        init();
    }

    public FundHolderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public FundHolderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        logoBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_kline_logo);
        gridPaint.setColor(getResources().getColor(R.color.color_EEEEEE_100));
        gridPaint.setStrokeWidth(DisplayUtil.dip2px(1));
        gridPaint.setStyle(Paint.Style.FILL);

        rectPaint.setColor(getResources().getColor(R.color.color_C03C33_100));

        // Room for three 5dp bars with two 1dp gaps, 17dp per group, which is the most drawCandle
        // places side by side.
        candleW = DisplayUtil.dip2px(5) * 3 + DisplayUtil.dip2px(1) * 2;

        textPaint.setColor(getContext().getResources().getColor(R.color.color_424242_100));
        textPaint.setStrokeWidth(DisplayUtil.dip2px(1));
        textPaint.setTextSize(dp10);
        // drawGrid adds this to y - 5dp, which puts each label's baseline 3dp below its grid line
        // and roughly centres the 10dp text on the line.
        baseLine = DisplayUtil.dip2px(8);

        choseTextP = new Paint(Paint.ANTI_ALIAS_FLAG);
        choseTextP.setStrokeWidth(DisplayUtil.dip2px(1));
        choseTextP.setTextSize(dp8);

        // Tooltip fill is translucent white, with a shadow blurred 8dp and offset 4dp right and
        // down.
        selectPaint.setColor(Color.parseColor("#E6FFFFFF"));
        selectPaint.setShadowLayer(DisplayUtil.dip2px(8), DisplayUtil.dip2px(4), DisplayUtil.dip2px(4), Color.parseColor("#66657492"));
    }

    /**
     * 根据触摸位置更新选中项
     */
    private void onSelectedChange(MotionEvent e) {
        // Touches on or below the bottom of the plot, or made with no data, drop both selection
        // modes.
        if (e.getY() >= mainRect.bottom || mList.isEmpty()) {
            showSelect = false;
            showClickSelect = false;
            invalidate();
            return;
        }
        int index = calculateSelectedX(e.getX());

        if (index <= 0) {
            index = 0;
        } else if (index >= mList.size()) {
            index = mList.size() - 1;
        }
        showSelect = true;
        selectIndex = index;
        invalidate();
    }

    /**
     * 绘制logo
     */
    private void drawLogo(Canvas canvas) {
        canvas.drawBitmap(logoBitmap, logoLeft, logoTop, logoPaint);
    }

    /**
     * 绘制网格
     */
    private void drawGrid(Canvas canvas) {

        // This local span is the pixel gap between grid lines and shadows the percent-step field,
        // which the label text reads through FundHolderView.this.span.
        int h = mainRect.height();
        int span = h / Y_SPAN_COUNT;

        Rect rect = mainRect;

        for (int i = 0; i <= Y_SPAN_COUNT; i++) {
            float y = rect.top + span * i;
            canvas.drawLine(rect.left, y, rect.right, y, gridPaint);

            // With span 30 this yields 120%, 90%, 60%, 30% and 0% from top to bottom; each label
            // is right-aligned 10dp left of mainRect.
            String text = MAX_SCORE - FundHolderView.this.span * i + "%";
            float baseY = y - dp10 / 2f + baseLine;
            float textWidth = textPaint.measureText(text);

            canvas.drawText(text, mainRect.left - textWidth - dp10, baseY, textPaint);


        }
    }

    /**
     * 绘制K线
     */
    private void drawCandle(Canvas canvas) {

        if (mList.isEmpty()) {
            return;
        }

        // With all three series hidden, neither bars nor date labels are drawn.
        int span = getShowCount();
        if (span == 0) {
            return;
        }
        // Centres the visible bars inside the group's candleW. For two series (in dp), subW = 17 -
        // 10 = 7 and baseOffset = (7 - 1) / 2 = 3; with all three shown the offset is 0.
        float subW = candleW - (dp5 * span);
        float baseOffset = (subW - (dp1 * (span - 1))) / 2.0f;//居中的偏移量

        float start = mainRect.left + xSpan;
        for (int i = 0; i < mList.size(); i++) {
            FundPfjgzcBean.FundCyInfo mo = mList.get(i);

            float selfStart = start + baseOffset;
            if (showJg) {
                float selfEnd = selfStart + dp5;
                // Each bar runs from its value's y down to the plot bottom.
                float sv = getYValue(mo.getFloatValue(mo.getJg()));

                rectPaint.setColor(getResources().getColor(R.color.color_C03C33_100));
                canvas.drawRect(selfStart, sv, selfEnd, mainRect.bottom, rectPaint);

                // The next bar starts after a 1dp gap, so a hidden series leaves no hole.
                selfStart = selfEnd + dp1;
            }
            if (showGr) {
                float selfEnd = selfStart + dp5;
                float sv = getYValue(mo.getFloatValue(mo.getGr()));

                rectPaint.setColor(getResources().getColor(R.color.color_6699FF_100));
                canvas.drawRect(selfStart, sv, selfEnd, mainRect.bottom, rectPaint);

                selfStart = selfEnd + dp1;
            }
            if (showNb) {
                float selfEnd = selfStart + dp5;
                float sv = getYValue(mo.getFloatValue(mo.getNb()));

                rectPaint.setColor(getResources().getColor(R.color.color_3F638B_100));
                canvas.drawRect(selfStart, sv, selfEnd, mainRect.bottom, rectPaint);
            }

            // x is the right edge of this group's cell, from which drawCandleTime finds the
            // group's centre.
            float x = start + candleW;
            drawCandleTime(canvas, mo, x);

            // Same stride that calculateSelectedX and drawSelect use to map between index and x.
            start += candleW + xSpan;
        }
    }

    /**
     * Number of visible series, from 0 to 3; it sizes both the bar grouping and the tooltip rows.
     */
    private int getShowCount() {
        int span = 0;
        if (showJg) {
            span++;
        }
        if (showGr) {
            span++;
        }
        if (showNb) {
            span++;
        }

        return span;
    }

    /**
     * 绘制时间：每个k线的下面
     */
    private void drawCandleTime(Canvas canvas, FundPfjgzcBean.FundCyInfo mo, float right) {
        float c = 0;

        String riqi = mo.getRiqi();
        // Keeps the first seven characters, so getRiqi() must return at least seven, or substring
        // throws.
        riqi = riqi.substring(0, 7);
        float textWidth = textPaint.measureText(riqi);
        // cos 30° ≈ 0.866 shrinks the width to the horizontal run of the slanted label; for
        // example, 50px becomes about 43.3px.
        textWidth = (float) (textWidth * Math.cos(Math.toRadians(30)));

        // The path ends at the plot bottom, half a run right of the group centre. It starts one
        // run further left and run + 5dp lower, so the text rises from left to right toward the
        // bars.
        float centerX = right - candleW / 2 + textWidth / 2;
        float baseY = mainRect.bottom;

        float startY = baseY + textWidth + dp5;
        // Keeps the start of the path inside the view when the 35dp margin below the plot is too
        // short for the label.
        if (startY >= getHeight()) {
            startY = getHeight();
        }
        float offsetX = textWidth;
        float startX = centerX - offsetX;

        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(centerX, baseY);
        canvas.drawPath(path, textPaint);

        // A raw 8px offset from the path, not converted from dp.
        float hOffsetH = 8f;
        canvas.drawTextOnPath(riqi, path, c, hOffsetH, textPaint);
    }

    /**
     * 绘制时间：主图区下方均匀分布
     */
    private void drawTime(Canvas canvas) {
        if (mList == null || mList.isEmpty()) {
            return;
        }
        if (mList.size() == 1) {
            String riqi = mList.get(0).getRiqi();
            float textWidth = textPaint.measureText(riqi);
            canvas.drawText(riqi, mainRect.left - textWidth / 2f, mainRect.bottom + dp10 + baseLine, textPaint);
            return;
        }
        int count = 3;
        if (mList.size() < 4) {
            count = mList.size() - 1;
        }
        int xSpace = mainRect.width() / count;
        for (int i = 0; i <= count; i++) {
            int offset = xSpace * i;
            int index = calculateSelectedX(mainRect.left + offset);
            String text = mList.get(index).getRiqi().replaceAll("-", "/");
            float textWidth = textPaint.measureText(text);

            float x;
            if (i == 0) {
                x = mainRect.left;
                textWidth /= 2f;
            } else if (i == count) {
                x = mainRect.right;
            } else {
                x = mainRect.left + offset;
                textWidth /= 2f;
            }
            canvas.drawText(text, x - textWidth, mainRect.bottom + dp10 + baseLine, textPaint);
        }
    }

    /**
     * 绘制选中
     */
    private void drawSelect(Canvas canvas) {
        // Nothing is drawn unless a long press or a pinned tap is active.
        if (!showSelect && !showClickSelect) {
            return;
        }
        if (mList.isEmpty()) {
            return;
        }
        // The list may have shrunk since the selection was made (for example after setData), so
        // the index is clamped here.
        if (selectIndex >= mList.size()) {
            selectIndex = mList.size() - 1;
        }
        int span = getShowCount();
        if (span == 0) {
            return;
        }

        choseTextP.setColor(getContext().getResources().getColor(R.color.color_F8F8F8_100));

        float rectWidth = DisplayUtil.dip2px(110);
        FundPfjgzcBean.FundCyInfo selectItem = mList.get(selectIndex);
        // Anchors the tooltip at the highest of the three values, whether or not each series is
        // currently shown.
        float yValue = getYValue(Math.max(Math.max(selectItem.getFloatValue(selectItem.getGr()), selectItem.getFloatValue(selectItem.getJg())), selectItem.getFloatValue(selectItem.getNb())));

        // Centre of the selected group, using the same geometry as drawCandle.
        float xValue = mainRect.left + xSpan + selectIndex * (candleW + xSpan) + candleW / 2f;

        canvas.drawLine(xValue, mainRect.top, xValue, mainRect.bottom, choseTextP);

        // One 12dp row for the date plus one per visible series, with 8dp padding at the top and
        // bottom; with three series that is 16 + 48 = 64dp. Only the top is clamped to the plot.
        float rectHeight  = dp8 * 2 + dp12 * (span + 1);
        float rectTop = yValue - rectHeight / 2f;
        if (rectTop < mainRect.top) {
            rectTop = mainRect.top;
        }
        float rectBottom = rectTop + rectHeight;


        Path path = new Path();
        float rectLeft;

        // A selection in the left half of the plot gets its 110dp box on the right, and one in the
        // right half gets it on the left. The path also draws a pointer from the guide line to the
        // box edge at yValue ± 8dp.
        if ((xValue - mainRect.left) < mainRect.width() / 2f) {

            rectLeft = xValue + dp12;
            float rectRight = rectLeft + rectWidth;

            path.moveTo(xValue + 2, yValue);
            path.lineTo(rectLeft, yValue - dp8);

            path.lineTo(rectLeft, rectTop);
            path.lineTo(rectRight, rectTop);
            path.lineTo(rectRight, rectBottom);
            path.lineTo(rectLeft, rectBottom);
            path.lineTo(rectLeft, yValue + dp8);
        } else {
            float rectRight = xValue - dp12;
            rectLeft = rectRight - rectWidth;

            path.moveTo(xValue - 2, yValue);
            path.lineTo(rectRight, yValue - dp8);

            path.lineTo(rectRight, rectTop);
            path.lineTo(rectLeft, rectTop);
            path.lineTo(rectLeft, rectBottom);
            path.lineTo(rectRight, rectBottom);
            path.lineTo(rectRight, yValue + dp8);
        }
        path.close();
        canvas.drawPath(path, selectPaint);

        choseTextP.setColor(getContext().getResources().getColor(R.color.color_212121_100));

        // The text column starts 6dp inside the box; each row adds 12dp to the baseline and gets a
        // 3dp-radius dot in its bar's colour.
        float self = rectLeft + dp12 / 2f;
        float baseY = rectTop + dp10 + dp8;
        canvas.drawText(selectItem.getRiqi(), self, baseY, textPaint);
        if (showJg) {
            baseY += dp12;

            choseTextP.setColor(getContext().getResources().getColor(R.color.color_C03C33_100));
            canvas.drawCircle(self + dp2, baseY - dp3, dp3, choseTextP);

            // The colour set on textPaint here stays in effect for later draws that use textPaint,
            // including the grid and date labels.
            textPaint.setColor(getContext().getResources().getColor(R.color.color_212121_100));
            // Values are printed by float-to-string conversion, so 12.5 shows as 12.5%.
            canvas.drawText("机构持有比例:" + selectItem.getFloatValue(selectItem.getJg()) + "%", self + dp2 * 3, baseY, textPaint);
        }
        if (showGr) {
            baseY += dp12;

            choseTextP.setColor(getContext().getResources().getColor(R.color.color_6699FF_100));
            canvas.drawCircle(self + dp2, baseY - dp3, dp3, choseTextP);

            textPaint.setColor(getContext().getResources().getColor(R.color.color_212121_100));
            canvas.drawText("个人持有比例:" + selectItem.getFloatValue(selectItem.getGr()) + "%" , self + dp2 * 3, baseY, textPaint);
        }
        if (showNb) {
            baseY += dp12;

            choseTextP.setColor(getContext().getResources().getColor(R.color.color_3F638B_100));
            canvas.drawCircle(self + dp2, baseY - dp3, dp3, choseTextP);

            textPaint.setColor(getContext().getResources().getColor(R.color.color_212121_100));
            canvas.drawText("内部持有比例:" + selectItem.getFloatValue(selectItem.getNb()) + "%" , self + dp2 * 3, baseY, textPaint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The order sets stacking: the logo lies under the grid and bars, and the tooltip is drawn
        // last, on top.
        drawLogo(canvas);
        drawGrid(canvas);
        drawCandle(canvas);
        drawSelect(canvas);
    }

    /**
     * 计算走势图中选中的x坐标值
     */
    private int calculateSelectedX(float x) {
        float leftX = mainRect.left;//主图区的左侧 x坐标值

        int position = (int) ((x - leftX) / (candleW + xSpan));//除以单元格的宽度⇒K线选中点是第几个。
        // Cells are candleW + xSpan wide, counted from mainRect.left without the leading gap. For
        // example, with a 63.4px cell, x 150px right of left gives 2.36, so index 2. With an empty
        // list the upper clamp returns -1, so onSelectedChange checks for emptiness first.
        if (position <= 0) {
            position = 0;
        } else if (position >= mList.size()) {
            position = mList.size() - 1;
        }
        return position;
    }

    /**
     * 计算Y的值
     */
    private float getYValue(float value) {
        // Linear map from percent to pixels. With a height of 240px, a value of 60 lands at bottom
        // - 240 / 120 × 60 = bottom - 120, and 0 lands on the bottom line.
        return mainRect.bottom - mainRect.height() * 1.0f / MAX_SCORE * value;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The 46dp on the left leaves room for the percent labels, and the 35dp at the bottom for
        // the slanted dates; the plot reaches the right edge.
        mainRect = new Rect(DisplayUtil.dip2px(46), dp10, w, h - DisplayUtil.dip2px(35));

        logoTop = mainRect.top + DisplayUtil.dip2px(4);
        logoLeft = mainRect.right - DisplayUtil.dip2px(4) - logoBitmap.getWidth();

        // With no data this becomes the full width; if the groups together are wider than the
        // plot, xSpan goes negative and the cells overlap.
        xSpan = (mainRect.width() - mList.size() * candleW) / (mList.size() + 1);

        span = 30;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // A second pointer ends the long-press selection.
        if (event.getPointerCount() > 1) {
            showSelect = false;
        }

        // These cases run before the gesture detector sees the event, so on ACTION_UP showSelect
        // is already false by the time onSingleTapUp may set the pinned mode.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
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
        // Always consumes the event so the rest of the gesture keeps arriving here.
        return true;
    }

    /**
     * Replaces the contents of mList, and a null list makes addAll throw. selectIndex is kept as
     * it is and clamped later in drawSelect.
     */
    public void setData(List<FundPfjgzcBean.FundCyInfo> data) {
        mList.clear();
        mList.addAll(data);
        if (mainRect != null) {
            // Gives equal gaps before the first cell, between cells and after the last. For
            // example, width 300, 4 items, candleW 17: (300 - 68) / 5 = 46.4. Before the first
            // layout, onSizeChanged computes it instead.
            xSpan = (mainRect.width() - mList.size() * candleW) / (mList.size() + 1);
        }

        invalidate();
    }

    /**
     * Each of these toggles changes the bar layout within a group and the tooltip's rows on the
     * next draw.
     */
    public void setShowOrHideJg(boolean show) {
        showJg = show;
        invalidate();
    }

    public void setShowOrHideGr(boolean show) {
        showGr = show;
        invalidate();
    }

    public void setShowOrHideNb(boolean show) {
        showNb = show;
        invalidate();
    }
}
