/*
 * Draws a fund trend line chart: horizontal grid lines with axis labels, a watermark bitmap, one
 * line per enabled series, four date labels, and a touch-driven crosshair with a tooltip box. In
 * percent mode any mix of the index, unit net value and cumulative series can be shown; the
 * value-comparison mode (showFbtc) clears the other three flags when enabled, and enabling any of
 * them clears it. Every onDraw first calls calculateMaxMin, which sets the value range, grid step,
 * plot rectangle and point spacing that every later draw step and touch lookup reads. A long press
 * starts a selection that follows the finger until lift; a single tap toggles a selection that
 * stays shown.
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
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;

import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.StringUtil;
import tv.aniu.dzlc.common.util.Tools;

public class FundTrendView extends View {
    /**
     * One line paint per series, plus the shared label paint and the tooltip box fill; init sets
     * their colors and widths.
     */
    private final Paint indexChartPaint = new Paint(Paint.ANTI_ALIAS_FLAG), dwChartPaint = new Paint(Paint.ANTI_ALIAS_FLAG), ljChartPaint = new Paint(Paint.ANTI_ALIAS_FLAG), fbtcChartPaint = new Paint(Paint.ANTI_ALIAS_FLAG), textPaint = new Paint(Paint.ANTI_ALIAS_FLAG),
            selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The list object is never reassigned; setData replaces its contents, so later changes to the
     * caller's list do not reach the view.
     */
    private List<FundTrendBean> mList = new ArrayList<>();

    /**
     * Overwritten at the start of every calculateMaxMin, so these starting values are never used
     * for drawing.
     */
    private float maxZdf = Float.MIN_VALUE,minZdf = Float.MAX_VALUE;
    /**
     * Pixel sizes converted once from dp when the view is constructed.
     */
    private final int dp20 = DisplayUtil.dip2px(20), dp6 = DisplayUtil.dip2px(6),dp10 = DisplayUtil.dip2px(10),dp12 = DisplayUtil.dip2px(12),dp8 = DisplayUtil.dip2px(8);
    /**
     * Vertical pixel distance between grid lines; rowCount lines give rowCount - 1 gaps.
     */
    private float rowSpan = 0;
    private int rowCount = 6;

    /**
     * Plot area, excluding the left label gutter and the bottom date row; stays null until the
     * first draw with data, which onSelectedChange checks for.
     */
    private RectF mainR;

    /**
     * Horizontal pixel distance between neighbouring data points.
     */
    private float chartSpan = 0;
    /**
     * After calculateMaxMin this holds the value step between neighbouring grid lines.
     */
    private float scale = 10;


    /**
     * showSelect is the drag-following selection started by a long press; showClickSelect is the
     * selection toggled by a tap. drawSelect draws when either is set.
     */
    private boolean showSelect = false, showClickSelect = false;
    private Paint choseTextP;
    /**
     * onTouchEvent feeds every event straight to this detector; only single tap and long press
     * change state.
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
            // A tap hides a shown tap selection; otherwise it shows one at the tap point.
            // onSelectedChange sets showSelect to true, so it is cleared afterwards and only the
            // tap flag keeps the tooltip visible.
            if (showClickSelect) {
                showClickSelect = false;
                invalidate();
            } else {
                showClickSelect = true;
                onSelectedChange(e);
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
            // Setting showSelect makes later ACTION_MOVE events in onTouchEvent keep moving the
            // selection until the finger lifts.
            showSelect = true;
            onSelectedChange(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    });
    private Paint gridP;

    /**
     * Works out the axis range for the visible series, snaps it outward to whole multiples of a
     * rounded step, then derives the plot rectangle, watermark position and point spacing from it.
     */
    private void calculateMaxMin() {
        // Starting from the extreme opposite bounds means the first compared value always replaces
        // both.
        maxZdf = -Float.MAX_VALUE;
        minZdf = Float.MAX_VALUE;
        // Comparison mode spans both the unit net value and the comparison value, skipping days
        // whose comparison string is empty; percent mode spans only the percent series currently
        // enabled.
        if (showFbtc) {
            for (FundTrendBean zs : mList) {
                maxZdf = Math.max(maxZdf, zs.getFundDWValue());
                minZdf = Math.min(minZdf, zs.getFundDWValue());

                if (!TextUtils.isEmpty(zs.getFundFBTCValue())) {
                    maxZdf = Math.max(maxZdf, zs.getFundFBTCValueFloat());
                    minZdf = Math.min(minZdf, zs.getFundFBTCValueFloat());
                }
            }
        } else {
            for (FundTrendBean zs : mList) {
                if (showLj) {
                    maxZdf = Math.max(maxZdf, zs.getFundRisk());
                    minZdf = Math.min(minZdf, zs.getFundRisk());
                }
                if (showIndex) {
                    maxZdf = Math.max(maxZdf, zs.getIndexRisk());
                    minZdf = Math.min(minZdf, zs.getIndexRisk());
                }
                if (showDw) {
                    maxZdf = Math.max(maxZdf, zs.getFundDWRisk());
                    minZdf = Math.min(minZdf, zs.getFundDWRisk());

                }
            }
        }

        // Worked example: max 12.3 and min -3.1 give a range of 15.4 and a raw step of 3.08,
        // rounded up to 4. The cast truncates 12.3 / 4 to 3, giving 12, which is below 12.3, so
        // the max becomes 16. -3.1 / 4 truncates toward zero to 0, which is not below -3.1, so the
        // min becomes -4. The grid then reads 16, 12, 8, 4, 0, -4.
        scale = calculateScale(maxZdf - minZdf);

        float scaleMax = (int) (maxZdf / scale) * scale;
        if (scaleMax < maxZdf)
            maxZdf = scaleMax + scale;
        else
            maxZdf = scaleMax;

        // Because the cast truncates toward zero, a negative min (or a min that is an exact
        // multiple) ends up one step lower than the truncated value; a positive min that is not an
        // exact multiple keeps the truncated value.
        float scaleMin = (int) (minZdf / scale) * scale;
        if (scaleMin < minZdf)
            minZdf = scaleMin;
        else
            minZdf = scaleMin - scale;
        // Spreads the snapped range evenly over the rowCount - 1 gaps so the labels match the plot.
        scale = (maxZdf - minZdf) / (rowCount - 1);

        // 价格
        float maxTextWidth = 0;
        // Only the top and bottom labels are measured; the wider one, plus dp8, sets how far the
        // plot starts from the left edge.
        if (showFbtc) {
            maxTextWidth = Math.max(textPaint.measureText(StringUtil.fourDecimalFormat(String.valueOf(maxZdf))),
                    textPaint.measureText(StringUtil.fourDecimalFormat(String.valueOf(minZdf))));
        } else {
            maxTextWidth = Math.max(textPaint.measureText(StringUtil.double2String(StringUtil.twoDecimalFormat(String.valueOf(maxZdf))) + "%"),
                    textPaint.measureText(StringUtil.double2String(StringUtil.twoDecimalFormat(String.valueOf(minZdf))) + "%"));
        }

        // dp12 is kept free at the top and dp20 at the bottom for the date labels drawn by
        // drawTime.
        mainR = new RectF(maxTextWidth + dp8, dp12, getWidth(), getHeight() - dp20);

        // 水印
        logoTop = mainR.top + DisplayUtil.dip2px(4);
        // Places the watermark inside the top-right corner of the plot, 4dp in from each edge.
        logoLeft = mainR.right - logoBitmap.getWidth() - DisplayUtil.dip2px(4);
        rowSpan = mainR.height() * 1.0f / (rowCount - 1);

        // n points have n - 1 gaps, so the first point sits on the left edge and the last on the
        // right edge.
        chartSpan = mainR.width() * 1.0f / (mList.size() - 1);
    }

    /**
     * Divides the range into rowCount - 1 raw steps. A step above 1 is rounded up to a whole
     * number, for example 3.08 to 4. A smaller step goes through Tools.mul, Math.ceil and
     * Tools.div with 100, which rounds it up at the hundredths place.
     */
    private float calculateScale(float maxMp) {
        float mp = maxMp / (rowCount - 1);
        if (mp > 1)
            return (float) Math.ceil(mp);
        else
            return (float) Tools.div(Math.ceil(Tools.mul(mp, 100.0, 2)), 100.0, 4);
    }

    /**
     * Converts a pixel x to the index of the nearest point at or to its left by truncating. For
     * example, with left 40 and spacing 10, x = 75 gives 3. The result is clamped to the list
     * bounds.
     */
    private int calculateSelectedX(float selectX) {
        int tmpIndex = (int) ((selectX - mainR.left) / chartSpan);
        if (tmpIndex <= 0) {
            tmpIndex = 0;
        } else if (tmpIndex >= mList.size()) {
            tmpIndex = mList.size() - 1;
        }
        return tmpIndex;
    }

    /**
     * By default only the unit net value series is shown.
     */
    private boolean showIndex = false, showDw = true, showLj = false, showFbtc = false;

    /**
     * Draws each series as straight segments between consecutive points; point i sits at
     * mainR.left + chartSpan * i.
     */
    private void drawChartLine(Canvas canvas) {
        if (mList == null || mList.isEmpty())
            return;
        for (int i = 1; i < mList.size(); i++) {
            FundTrendBean point = mList.get(i);
            FundTrendBean lastPoint = mList.get(i - 1);
            float xStart = mainR.left + chartSpan * (i - 1), xEnd = xStart + chartSpan;
            if (showFbtc) {
                canvas.drawLine(xStart, getYValue(lastPoint.getFundDWValue()), xEnd, getYValue(point.getFundDWValue()), dwChartPaint);

                // The comparison series can have gaps where its string is empty. When the previous
                // day is empty, only a dot is drawn, so the first value after a gap is still
                // visible.
                if (!TextUtils.isEmpty(point.getFundFBTCValue())) {
                    float yValue = getYValue(point.getFundFBTCValueFloat());
                    if (TextUtils.isEmpty(lastPoint.getFundFBTCValue())) {
                        canvas.drawPoint(xEnd, yValue, fbtcChartPaint);
                    } else {
                        canvas.drawLine(xStart, getYValue(lastPoint.getFundFBTCValueFloat()), xEnd, yValue, fbtcChartPaint);
                    }
                }
            } else {
                // Series are drawn in this order, so the index line ends up on top of the others.
                if (showDw) {
                    canvas.drawLine(xStart, getYValue(lastPoint.getFundDWRisk()), xEnd, getYValue(point.getFundDWRisk()), dwChartPaint);
                }
                if (showLj) {
                    canvas.drawLine(xStart, getYValue(lastPoint.getFundRisk()), xEnd, getYValue(point.getFundRisk()), ljChartPaint);
                }
                if (showIndex) {
                    canvas.drawLine(xStart, getYValue(lastPoint.getIndexRisk()), xEnd, getYValue(point.getIndexRisk()), indexChartPaint);
                }
            }
        }
    }

    /**
     * Draws the left and right borders, then rowCount horizontal lines from top to bottom. Line i
     * is labelled maxZdf - scale * i.
     */
    private void drawGrid(Canvas canvas) {
        // drawSelect leaves textPaint set to a series color, so the label color is restored here
        // at the start of each frame.
        textPaint.setColor(getContext().getResources().getColor(R.color.color_212121_100));
        canvas.drawLine(mainR.left, mainR.top, mainR.left, mainR.bottom, gridP);
        canvas.drawLine(mainR.right, mainR.top, mainR.right, mainR.bottom, gridP);

        for (int i = 0; i < rowCount; i++) {
            float yVaule = mainR.top + rowSpan * i;
            canvas.drawLine(mainR.left, yVaule, mainR.right, yVaule, gridP);

            String mpValue;
            // Percent labels are formatted to two decimals and given a "%"; in comparison mode the
            // label is the Tools.sub result as text with "00" appended.
            if (!showFbtc)
                mpValue = StringUtil.double2String(StringUtil.twoDecimalFormat(String.valueOf(maxZdf - scale * i))) + "%";
            else
                mpValue = Tools.sub(maxZdf, Tools.mul(scale, i, 4)) + "00";

            float price_width = textPaint.measureText(mpValue);
            // Labels end dp4 left of the plot, and the baseline is shifted down by dp5 so the text
            // sits roughly centered on its grid line.
            canvas.drawText(mpValue, mainR.left - price_width - dp8 / 2f, yVaule + dp10 / 2f, textPaint);
        }
    }

    private Bitmap logoBitmap;
    private float logoTop, logoLeft;

    /**
     * Uses the position set by calculateMaxMin, so it must run after it.
     */
    private void drawLogo(Canvas canvas) {
        canvas.drawBitmap(logoBitmap, logoLeft, logoTop, logoPaint);
    }


    /**
     * Index of the selected point; drawSelect clamps it in case a later setData supplied a shorter
     * list.
     */
    private int selectIndex;
    private Paint logoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Builds the tooltip lines: the date first, then one line per visible series. The tooltip is
     * anchored at the y of the first visible series, in the order index, unit, cumulative (unit
     * value in comparison mode). It draws a vertical line at the point and a shadowed box with a
     * pointer on whichever side keeps it inside the view.
     */
    private void drawSelect(Canvas canvas) {
        if (!(showSelect || showClickSelect))
            return;

        if (selectIndex >= mList.size())
            selectIndex = mList.size() - 1;

        choseTextP.setColor(getContext().getResources().getColor(R.color.color_F8F8F8_100));

        FundTrendBean fundTrendBean = mList.get(selectIndex);
        // 文本
        ArrayList<String> list = new ArrayList<>();
        list.add(fundTrendBean.getRiqi());
        float tag_y = 0;
        if (showFbtc) {
            tag_y = getYValue(fundTrendBean.getFundDWValue());
            list.add("单位净值：" + StringUtil.fourDecimalFormat(String.valueOf(fundTrendBean.getFundDWValue())));
            if (!TextUtils.isEmpty(fundTrendBean.getFundFBTCValue()))
                list.add("封闭调仓对比：" + StringUtil.fourDecimalFormat(String.valueOf(fundTrendBean.getFundFBTCValue())));
        } else {
            if (showIndex) {
                tag_y = getYValue(fundTrendBean.getIndexRisk());
                list.add("上证指数：" + fundTrendBean.getIndexValue() + " " + StringUtil.twoDecimalFormat(String.valueOf(fundTrendBean.getIndexRisk())) + "%");
            }
            if (showDw) {
                // A tag_y of 0 means no earlier series has set the anchor yet.
                if (tag_y == 0)
                    tag_y = getYValue(fundTrendBean.getFundDWRisk());
                list.add("单位净值：" + fundTrendBean.getFundDWValue() + " " + StringUtil.twoDecimalFormat(String.valueOf(fundTrendBean.getFundDWRisk())) + "%");
            }
            if (showLj) {
                if (tag_y == 0)
                    tag_y = getYValue(fundTrendBean.getFundRisk());
                list.add("累计净值：" + fundTrendBean.getFundValue() + " " + StringUtil.twoDecimalFormat(String.valueOf(fundTrendBean.getFundRisk())) + "%");
            }
        }

        float maxTextWidth = 0;
        for (String s : list) {
            maxTextWidth = Math.max(maxTextWidth, textPaint.measureText(s));
        }

        float selectedX = mainR.left + selectIndex * chartSpan;
        canvas.drawLine(selectedX, mainR.top, selectedX, mainR.bottom, choseTextP);
        // selectedX is compared with half the plot width to choose the side: points in the left
        // half get the box to their right, the rest to their left.
        float v = mainR.width() / 2;

        float padding = dp8;

        // The box is dp12 tall per line plus padding above and below, centered on the anchor.
        // Example with dp12 = 36, padding 24 and 3 lines: height 156, so an anchor at 100 puts the
        // top at 22, which is raised to mainR.top if that is lower.
        float tag_to_y = tag_y - (dp12 * list.size() + padding * 2) / 2;
        // 处理越界问题
        if (tag_to_y < mainR.top)
            tag_to_y = mainR.top;
        float rett = tag_to_y + (dp12 * list.size() + padding * 2);
        // One closed outline forms both the box and the pointer: it starts 2px beside the line at
        // the anchor, runs diagonally to the box edge dp8 above the anchor, goes around the box,
        // and returns from dp8 below the anchor; close() finishes the pointer.
        Path path = new Path();
        float tag_to_x;
        if (selectedX < v) {
            tag_to_x = selectedX + dp12;
            float retr = tag_to_x + maxTextWidth + dp12 + padding;

            path.moveTo(selectedX + 2, tag_y);
            path.lineTo(tag_to_x, tag_y - dp8);
            path.lineTo(tag_to_x, tag_to_y);
            path.lineTo(retr, tag_to_y);
            path.lineTo(retr, rett);
            path.lineTo(tag_to_x, rett);
            path.lineTo(tag_to_x, tag_y + dp8);

        } else {
            // Mirror of the right-side case: the box's right edge sits dp12 left of the line, and
            // its width is the widest text plus dp12 plus padding.
            tag_to_x = (selectedX - dp12) - maxTextWidth - dp12 - padding;
            float retr = selectedX - dp12;

            path.moveTo(selectedX - 2, tag_y);
            path.lineTo(retr, tag_y - dp8);
            path.lineTo(retr, tag_to_y);
            path.lineTo(tag_to_x, tag_to_y);
            path.lineTo(tag_to_x, rett);
            path.lineTo(retr, rett);
            path.lineTo(retr, tag_y + dp8);
        }

        path.close();
        canvas.drawPath(path, selectPaint);

        // 文本填充
        textPaint.setColor(getContext().getResources().getColor(R.color.color_212121_100));
        // Text starts dp6 inside the box, and the first baseline is padding + dp10 below its top.
        float start = tag_to_x + dp6, y = tag_to_y + padding + dp10;
        canvas.drawText(list.get(0), start, y, textPaint);
        // Each series line is recognised by its label text and drawn in its series color, with a
        // dp6 dot and the text starting at padding; the baseline advances dp12 per line.
        for (int i = 1; i < list.size(); i++) {
            String t = list.get(i);
            if (t.contains("单位净值")) {
                textPaint.setColor(dwChartPaint.getColor());
                y += dp12;
                canvas.drawCircle(start + dp6 / 2f, y - padding / 2f, dp6 / 2f, textPaint);
                canvas.drawText(t, start + padding, y, textPaint);
            } else if (t.contains("封闭调仓")) {
                textPaint.setColor(fbtcChartPaint.getColor());
                y += dp12;
                canvas.drawCircle(start + dp6 / 2f, y - padding / 2f, dp6 / 2f, textPaint);
                canvas.drawText(t, start + padding, y, textPaint);
            } else if (t.contains("上证指数")) {
                textPaint.setColor(indexChartPaint.getColor());
                y += dp12;
                canvas.drawCircle(start + dp6 / 2f, y - padding / 2f, dp6 / 2f, textPaint);
                canvas.drawText(t, start + padding, y, textPaint);
            } else if (t.contains("累计净值")) {
                textPaint.setColor(ljChartPaint.getColor());
                y += dp12;
                canvas.drawCircle(start + dp6 / 2f, y - padding / 2f, dp6 / 2f, textPaint);
                canvas.drawText(t, start + padding, y, textPaint);
            }
        }
    }

    /**
     * Shows four dates at 0, 1/3, 2/3 and the full plot width, each mapped to a point with
     * calculateSelectedX. The first is centered on the left edge, the last is right-aligned to the
     * right edge, and the middle two are centered on their positions.
     */
    private void drawTime(Canvas canvas) {
        if (mList == null || mList.isEmpty())
            return;
        float y = mainR.bottom + dp12 / 2f + dp10;
        int n = (int) (mainR.width() / 3);
        textPaint.setColor(getContext().getResources().getColor(R.color.color_212121_100));
        for (int i = 0; i < 4; i++) {
            int xValue = calculateSelectedX(mainR.left + i * n);
            String time = mList.get(xValue).getRiqi();
            // Drops the first two characters and swaps '-' for '/', so a yyyy-MM-dd value becomes
            // yy/MM/dd; riqi must have at least two characters.
            time = time.substring(2).replace("-", "/");
            float timeWidth = textPaint.measureText(time);
            float x;
            if (i == 0) {
                x = mainR.left - timeWidth / 2;
            } else if (i == 3) {
                x = mainR.right - timeWidth;
            } else {
                x = mainR.left + i * n - timeWidth / 2;
            }
            canvas.drawText(time, x, y, textPaint);
        }
    }

    /**
     * Linear map from value to pixel: minZdf lands on the bottom and maxZdf on the top. With min
     * -4, max 16, height 500 and bottom 520, a value of 6 maps to 520 - 25 * 10 = 270.
     */
    private float getYValue(float price) {
        return mainR.bottom - mainR.height() / (maxZdf - minZdf) * (price - minZdf);
    }

    /**
     * Called by every constructor; sets up the paints and decodes the watermark bitmap once,
     * because calculateMaxMin and drawLogo read it on every frame.
     */
    private void init() {
        choseTextP = new Paint(Paint.ANTI_ALIAS_FLAG);
        choseTextP.setStrokeWidth(DisplayUtil.dip2px(1));
        choseTextP.setTextSize(dp8);

        gridP = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridP.setColor(getContext().getResources().getColor(R.color.color_000000_8));
        gridP.setStrokeWidth(1);


        logoBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_kline_logo);


        indexChartPaint.setStrokeWidth(DisplayUtil.dip2px(1));
        indexChartPaint.setColor(getContext().getResources().getColor(R.color.color_5B8FF9_100));
        dwChartPaint.setStrokeWidth(DisplayUtil.dip2px(1));
        dwChartPaint.setColor(getContext().getResources().getColor(R.color.color_DD2200_100));
        ljChartPaint.setStrokeWidth(DisplayUtil.dip2px(1));
        ljChartPaint.setColor(getContext().getResources().getColor(R.color.color_FF8F00_100));
        fbtcChartPaint.setStrokeWidth(DisplayUtil.dip2px(1));
        fbtcChartPaint.setColor(getContext().getResources().getColor(R.color.color_1CC444_100));

        textPaint.setColor(getContext().getResources().getColor(R.color.color_212121_100));
        textPaint.setStrokeWidth(DisplayUtil.dip2px(1));
        textPaint.setTextSize(dp10);

        // The tooltip fill is a mostly opaque white with a soft shadow offset down and to the
        // right.
        selectPaint.setColor(Color.parseColor("#E6FFFFFF"));
        selectPaint.setShadowLayer(DisplayUtil.dip2px(8), DisplayUtil.dip2px(4), DisplayUtil.dip2px(4), Color.parseColor("#66657492"));
    }

    /**
     * A touch at or below the plot bottom (the date row), or one that arrives before the first
     * layout, clears both selections. Any other touch selects the point under x and sets
     * showSelect.
     */
    private void onSelectedChange(MotionEvent e) {
        if (mainR == null || e.getY() >= mainR.bottom || mList.isEmpty()) {
            showSelect = false;
            showClickSelect = false;
            invalidate();
            return;
        }
        int tmpIndex = calculateSelectedX(e.getX());
        if (tmpIndex <= 0) {
            tmpIndex = 0;
        } else if (tmpIndex >= mList.size()) {
            tmpIndex = mList.size() - 1;
        }
        showSelect = true;
        selectIndex = tmpIndex;
        invalidate();
    }

    public boolean isShowDw() {
        return showDw;
    }

    public boolean isShowFbtc() {
        return showFbtc;
    }

    public boolean isShowIndex() {
        return showIndex;
    }

    public boolean isShowLj() {
        return showLj;
    }

    /**
     * Each constructor runs init after the superclass constructor.
     */
    public FundTrendView(Context context) {
        super(context);
        init();
    }

    public FundTrendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FundTrendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public FundTrendView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Layout is recomputed in calculateMaxMin on every draw, so size changes need no extra
     * handling here.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Nothing is drawn without data or with every series flag off. calculateMaxMin must come first
     * because the other steps read its fields; the selection is drawn last so it stays on top.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mList == null || mList.isEmpty())
            return;
        if (!(showFbtc || showDw || showLj || showIndex))
            return;
        calculateMaxMin();
        drawGrid(canvas);
        drawLogo(canvas);
        drawChartLine(canvas);
        drawTime(canvas);
        drawSelect(canvas);
    }

    /**
     * A second finger cancels the drag selection. Moves update it only while it is active, and
     * lift or cancel ends it while leaving a tap selection shown. Every event is then passed to
     * the gesture detector, and the return value is always true, so the view keeps receiving the
     * gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getPointerCount() > 1) {
            showSelect = false;
        }
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                if (showSelect)
                    onSelectedChange(event);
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
        return true;
    }

    /**
     * list must not be null. Both selection flags are cleared because the old index may not match
     * the new data.
     */
    public void setData(List<FundTrendBean> list) {
        mList.clear();
        mList.addAll(list);

        showClickSelect = false;
        showSelect = false;

        invalidate();
    }

    /**
     * Setters do nothing when the value is unchanged; turning on a percent series leaves
     * comparison mode.
     */
    public void setShowDw(boolean showDw) {
        if (this.showDw == showDw)
            return;
        this.showDw = showDw;
        if (showDw)
            showFbtc = false;
        invalidate();
    }

    /**
     * Turning comparison mode on clears all three percent series. Turning it off does not restore
     * them, so the chart stays blank until one is enabled.
     */
    public void setShowFbtc(boolean showFbtc) {
        if (this.showFbtc == showFbtc)
            return;
        this.showFbtc = showFbtc;
        if (showFbtc) {
            this.showIndex = false;
            this.showDw = false;
            this.showLj = false;
        }
        invalidate();
    }

    public void setShowIndex(boolean showIndex) {
        if (this.showIndex == showIndex)
            return;
        this.showIndex = showIndex;
        if (showIndex)
            showFbtc = false;
        invalidate();
    }

    public void setShowLj(boolean showLj) {
        if (this.showLj == showLj)
            return;
        this.showLj = showLj;
        if (showLj)
            showFbtc = false;
        invalidate();
    }

    /**
     * Values for a single date. The risk fields are the percent values plotted in percent mode.
     * The comparison value is kept as a String so that an empty value can mark a day without data.
     */
    public static class FundTrendBean {
        private String riqi;
        private float fundValue;
        private float indexValue;

        private float fundRisk;
        private float indexRisk;

        private float fundDWValue;
        private float fundDWRisk;

        private String fundFBTCValue;

        public String getRiqi() {
            return riqi;
        }

        public void setRiqi(String riqi) {
            this.riqi = riqi;
        }

        public float getFundValue() {
            return fundValue;
        }

        // 格式化累计净值，4位小数点
        public String getFormatFundValue() {
            return StringUtil.fourDecimalFormat(String.valueOf(fundValue));
        }

        public void setFundValue(float fundValue) {
            this.fundValue = fundValue;
        }

        public float getIndexValue() {
            return indexValue;
        }

        public void setIndexValue(float indexValue) {
            this.indexValue = indexValue;
        }

        public float getFundRisk() {
            return fundRisk;
        }

        public void setFundRisk(float fundRisk) {
            this.fundRisk = fundRisk;
        }

        public float getIndexRisk() {
            return indexRisk;
        }

        public void setIndexRisk(float indexRisk) {
            this.indexRisk = indexRisk;
        }

        public float getFundDWValue() {
            return fundDWValue;
        }

        public void setFundDWValue(float fundDWValue) {
            this.fundDWValue = fundDWValue;
        }

        public float getFundDWRisk() {
            return fundDWRisk;
        }

        public void setFundDWRisk(float fundDWRisk) {
            this.fundDWRisk = fundDWRisk;
        }

        public String getFundFBTCValue() {
            return fundFBTCValue;
        }

        public void setFundFBTCValue(String fundFBTCValue) {
            this.fundFBTCValue = fundFBTCValue;
        }

        /**
         * Float.valueOf throws on null or empty text, which is why every caller checks
         * TextUtils.isEmpty first.
         */
        public float getFundFBTCValueFloat() {
            return Float.valueOf(fundFBTCValue);
        }
    }

}
