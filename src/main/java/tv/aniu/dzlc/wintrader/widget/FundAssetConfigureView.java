/*
 * Draws a fund asset-allocation chart. Each entry in mList becomes a bar stacked from up to four
 * ratio fields against a percent axis on the left. When enabled, a line through the getGmYi values
 * runs against a right axis labelled in 亿. setData copies the entries, works out bar spacing and
 * rounds both axis maxima, then redraws. onDraw layers the logo, grid, bars and line, and the
 * selection callout. Touch handling and drawing share selectIndex and two flags: a long press
 * starts a selection that follows the finger until lift, and a single tap toggles a selection that
 * stays after lift. setData and setShowOrHide use mainRect, which only exists after onSizeChanged.
 */
package tv.aniu.dzlc.wintrader.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.TextUtils;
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
import tv.aniu.dzlc.common.util.StringUtil;
import tv.aniu.dzlc.common.util.Tools;

public class FundAssetConfigureView extends View {
    /**
     * Number of equal label steps each axis maximum is split into by drawGrid.
     */
    private final int Y_SPAN_COUNT = 4;
    private Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int baseLine;
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint shadowP = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint choseTextP;
    /**
     * Left-axis maximum in percent once calculateMax has run; Float.MIN_VALUE (the smallest
     * positive float) is only the start value for the Math.max scan.
     */
    private float maxPresent = Float.MIN_VALUE;
    /**
     * Right-axis maximum for getGmYi values, scanned and rounded the same way as maxPresent.
     */
    private float maxAsset = Float.MIN_VALUE;
    private Rect mainRect;
    /**
     * Bar width, fixed at 15dp in init; xSpan is the gap before, between and after the bars, set
     * in setData.
     */
    private float candleW = 0F;
    private float xSpan = 0F;
    private int dp10 = DisplayUtil.dip2px(10);
    private int dp12 = DisplayUtil.dip2px(12);
    private int dp8 = DisplayUtil.dip2px(8);
    private int dp40 = DisplayUtil.dip2px(40);
    private int dp2 = DisplayUtil.dip2px(2);
    private int dp3 = DisplayUtil.dip2px(3);
    private List<FundPfjgzcBean.FundZcInfo> mList = new ArrayList<>();
    /**
     * Index into mList of the entry shown in the callout; drawSelect clamps it if the list has
     * since become shorter.
     */
    private int selectIndex;
    /**
     * Set by a long press and kept while the finger moves; cleared on lift, cancel or a second
     * pointer.
     */
    private boolean showSelect = false;
    /**
     * Set by a single tap and kept after lift until the next tap.
     */
    private boolean showClickSelect = false;
    private GestureDetectorCompat gestureDetector;
    private Bitmap logoBitmap;
    private Paint logoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float logoLeft;
    private float logoTop;
    private final Paint selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Indexes into showArray. Index 0 gates the getGpzczb segment, 1 getJjzczb, 2 getZqzczb, 3
     * getXjzczb, and 4 the getGmYi line and its callout row.
     */
    public static final int STOCK_TYPE = 0;
    public static final int FUND_TYPE = 1;
    public static final int BOND_TYPE = 2;
    public static final int CASH_TYPE = 3;
    public static final int SCALE_TYPE = 4;
    /**
     * Callout row labels, used in row order by drawSelect rather than by the *_TYPE constants:
     * titles[1] labels the getXjzc row, which showArray[3] gates.
     */
    private String[] titles = {"股票：", "现金：", "债券：", "基金："};
    //false 隐藏当前选项
    private boolean[] showArray = {true, true, true, true, true};

    public FundAssetConfigureView(Context context) {
        super(context);
        init();
        // onGestureListener is already assigned here, because field initializers run before the
        // constructor body; the same holds in the other two constructors.
        gestureDetector = new GestureDetectorCompat(getContext(), onGestureListener);
    }

    /**
     * For each entry, sums whichever of the four ratio fields are non-empty for the left axis and
     * takes getGmYi for the right axis, then rounds both maxima up. With an empty list both stay
     * at Float.MIN_VALUE, which the rounding turns into 20 and 1.
     */
    private void calculateMax() {
        maxPresent = Float.MIN_VALUE;
        maxAsset = Float.MIN_VALUE;
        for (FundPfjgzcBean.FundZcInfo mList : mList) {
            float asset = 0;
            if (!TextUtils.isEmpty(mList.getGpzczb())) {
                asset += Float.parseFloat(mList.getGpzczb());
            }
            if (!TextUtils.isEmpty(mList.getXjzczb())) {
                asset += Float.parseFloat(mList.getXjzczb());
            }
            if (!TextUtils.isEmpty(mList.getJjzczb())) {
                asset += Float.parseFloat(mList.getJjzczb());
            }
            if (!TextUtils.isEmpty(mList.getZqzczb())) {
                asset += Float.parseFloat(mList.getZqzczb());
            }
            // getGmYi is parsed without an emptiness check, so every entry needs a number there or
            // Float.parseFloat throws.
            maxAsset = Math.max(maxAsset, Float.parseFloat(mList.getGmYi()));
            maxPresent = Math.max(maxPresent, asset);
        }
        // A largest sum of 0.95 becomes 120 here; see formatMaxPresent.
        maxPresent = formatMaxPresent();
        maxAsset = formatMaxAsset();
    }

    /**
     * Divides the distance from the chart's left edge by the bar pitch (candleW + xSpan),
     * truncates, and clamps to 0..size-1. Example: left 100, pitch 65, x 250 gives 150/65 = 2. An
     * empty list would yield -1, so callers check for data first.
     */
    private int calculateSelectedX(float currentX) {
        int selectX = (int) ((currentX - mainRect.left) / (candleW + xSpan));
        if (selectX <= 0) {
            selectX = 0;
        } else if (selectX >= mList.size()) {
            selectX = mList.size() - 1;
        }
        return selectX;
    }

    /**
     * Segments stack upward from mainRect.bottom in the order getXjzczb, getZqzczb, getJjzczb,
     * getGpzczb. A hidden or empty field is skipped, so the next one starts where the previous one
     * ended. Each ratio is multiplied by 100 into percent before getLeftYValue turns it into
     * pixels.
     */
    private void drawCandle(Canvas canvas) {
        if (mList.isEmpty()) return;
        // The first bar starts one gap in from the left edge, and each pass advances by candleW +
        // xSpan, the same pitch calculateSelectedX divides by.
        float left = mainRect.left + xSpan;
        float startX = mainRect.left;
        float startY = 0;
        for (int i = 0; i < mList.size(); i++) {
            FundPfjgzcBean.FundZcInfo fundZcInfo = mList.get(i);
            float right = left + candleW;
            float bottom = mainRect.bottom;
            if (!TextUtils.isEmpty(fundZcInfo.getXjzczb()) && showArray[3]) {
                rectPaint.setColor(getResources().getColor(R.color.color_33AA11_100));
                float top = bottom - getLeftYValue((float) Tools.mul(fundZcInfo.getXjzczb(), "100", 2));
                canvas.drawRect(left, top, right, bottom, rectPaint);
                // Moving bottom up to this segment's top is what stacks the next segment on it.
                bottom = top;
            }
            if (!TextUtils.isEmpty(fundZcInfo.getZqzczb()) && showArray[2]) {
                rectPaint.setColor(getResources().getColor(R.color.color_6699FF_100));
                float top = bottom - getLeftYValue((float) Tools.mul(fundZcInfo.getZqzczb(), "100", 2));
                canvas.drawRect(left, top, right, bottom, rectPaint);
                bottom = top;
            }
            if (!TextUtils.isEmpty(fundZcInfo.getJjzczb()) && showArray[1]) {
                rectPaint.setColor(getResources().getColor(R.color.color_D8AAFF_100));
                float top = bottom - getLeftYValue((float) Tools.mul(fundZcInfo.getJjzczb(), "100", 2));
                canvas.drawRect(left, top, right, bottom, rectPaint);
                bottom = top;
            }
            if (!TextUtils.isEmpty(fundZcInfo.getGpzczb()) && showArray[0]) {
                rectPaint.setColor(getResources().getColor(R.color.color_C03C33_100));
                float top = bottom - getLeftYValue((float) Tools.mul(fundZcInfo.getGpzczb(), "100", 2));
                canvas.drawRect(left, top, right, bottom, rectPaint);
            }
            if (showArray[4]) {
                // Resets to 1dp for the connecting segment, because the previous pass left the
                // paint at dp3 for its dot.
                linePaint.setStrokeWidth(DisplayUtil.dip2px(1));
                // The first point only gets a dot. Each later point is joined to the previous one
                // held in startX/startY, then gets its own 8px-radius dot.
                if (i == 0) {
                    startX = left + candleW / 2f;
                    startY = getRightYValue(Float.parseFloat(fundZcInfo.getGmYi()));
                    linePaint.setStrokeWidth(dp3);
                    canvas.drawCircle(startX, startY, 8, linePaint);
                } else {
                    float stopX = left + candleW / 2f;
                    float stopY = getRightYValue(Float.parseFloat(fundZcInfo.getGmYi()));
                    canvas.drawLine(startX, startY, stopX, stopY, linePaint);
                    startX = stopX;
                    startY = stopY;
                    linePaint.setStrokeWidth(dp3);
                    canvas.drawCircle(startX, startY, 8, linePaint);
                }
            }
            drawCandleTime(canvas, fundZcInfo, right);
            left = right + xSpan;
        }
    }

    /**
     * Draws the first seven characters of getRiqi along a slanted path under the bar, so riqi must
     * be at least that long or substring throws. maxH is the text width times cos 30°. The path
     * spans maxH horizontally around the bar centre and rises from dp8 + maxH below the chart
     * bottom up to the bottom edge, with the lower end clamped to the view height.
     */
    private void drawCandleTime(Canvas canvas, FundPfjgzcBean.FundZcInfo fundKlineInfo, float right) {
        String date = fundKlineInfo.getRiqi().substring(0, 7);
        double degrees = Math.cos(Math.toRadians(30));
        float maxH = (float) (textPaint.measureText(date) * degrees);
        float stopX = right - candleW / 2f + maxH / 2;
        float stopY = mainRect.bottom;
        float startX = stopX - maxH;
        float startY = stopY + dp8 + maxH;
        if (startY >= getHeight()) {
            startY = getHeight();
        }
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(stopX, stopY);
        canvas.drawPath(path, textPaint);
        canvas.drawTextOnPath(date, path, 0, 8, textPaint);
    }

    /**
     * Draws Y_SPAN_COUNT + 1 lines downward from mainRect.top, labelled only when there is data.
     * Labels count down from the maxima: 120 and 16 give 120%, 90%, 60%, 30%, 0% on the left and
     * 16, 12, 8, 4, 0 亿 on the right. The spacing uses integer division, so a height of 402 gives
     * 100px steps and a last line at top + 400.
     */
    private void drawGrid(Canvas canvas) {
        int yGridSpan = mainRect.height() / Y_SPAN_COUNT;
        float yPerV = maxPresent / Y_SPAN_COUNT;
        float yPerAsset = maxAsset / Y_SPAN_COUNT;
        for (int i = 0; i <= Y_SPAN_COUNT; i++) {
            float stopY = mainRect.top + yGridSpan * i;
            canvas.drawLine(mainRect.left, stopY, mainRect.right, stopY, gridPaint);
            if (!mList.isEmpty()) {
                String ly = (int) (maxPresent - yPerV * i) + "%";
                // Moves up half the 10dp text size and down baseLine (8dp), putting the baseline
                // 3dp below the grid line so the text sits roughly centred on it.
                stopY = stopY - dp10 / 2f + baseLine;
                float length = textPaint.measureText(ly);
                // Right-aligns the percent label dp8 to the left of the chart edge.
                canvas.drawText(ly, mainRect.left - length - dp8, stopY, textPaint);
                String ry = StringUtil.double2String(Tools.sub(maxAsset, yPerAsset * i)) + "亿";
                canvas.drawText(ry, mainRect.right + dp8, stopY, textPaint);
            }
        }
    }

    /**
     * Position comes from onSizeChanged; drawn first in onDraw so every later layer covers it.
     */
    private void drawLogo(Canvas canvas) {
        canvas.drawBitmap(logoBitmap, logoLeft, logoTop, logoPaint);
    }

    /**
     * Rows are the date, the getGmYi row when showArray[4] is set, and one row per type whose
     * absolute value compares non-zero with "0" and is visible. With only the date row nothing is
     * drawn. The box is 150dp wide and dp12 per row plus dp8 top and bottom tall, so four rows
     * give 64dp.
     */
    private void drawSelect(Canvas canvas) {
        if (!(showSelect || showClickSelect) || mList.isEmpty()) return;
        if (selectIndex >= mList.size()) {
            selectIndex = mList.size() - 1;
        }
        FundPfjgzcBean.FundZcInfo fundKlineInfo = mList.get(selectIndex);
        int strLineNum = 1;//日期
        if (showArray[4]) strLineNum++;
        if (Tools.compare("0", fundKlineInfo.getGpzc()) != 0 && showArray[0]) {
            strLineNum++;
        }
        if (Tools.compare("0", fundKlineInfo.getXjzc()) != 0 && showArray[3]) {
            strLineNum++;
        }
        if (Tools.compare("0", fundKlineInfo.getZqzc()) != 0 && showArray[2]) {
            strLineNum++;
        }
        if (Tools.compare("0", fundKlineInfo.getJjzc()) != 0 && showArray[1]) {
            strLineNum++;
        }
        if (strLineNum == 1) return;
        choseTextP.setColor(getContext().getResources().getColor(R.color.color_F8F8F8_100));
        float tWidth = DisplayUtil.dip2px(150);
        int size = strLineNum;
        float tHeight = dp12 * size + dp8 * 2;
        // Same x as the bar centre in drawCandle, so the guide line passes through the bar and its
        // line point.
        float startX = mainRect.left + xSpan + selectIndex * (candleW + xSpan) + candleW / 2f;
        float startY = getRightYValue(Float.parseFloat(fundKlineInfo.getGmYi()));
        canvas.drawLine(startX, mainRect.top, startX, mainRect.bottom, choseTextP);
        // Centres the box on the getGmYi point, then clamps it inside the chart. A box taller than
        // the chart ends up aligned to the bottom, since that clamp runs last.
        float textY = startY - tHeight / 2f;
        if (textY < mainRect.top) textY = mainRect.top;
        float textH = textY + tHeight;
        if (textH > mainRect.bottom) {
            textH = mainRect.bottom;
            textY = textH - tHeight;
        }
        Path path = new Path();
        float textX;
        // Bars in the left half get the box to the right of the guide line, the others to the
        // left, keeping it inside the chart. The path outlines the box plus a pointer whose tip is
        // 2px from the guide line at the point's height, with its base dp8 above and below.
        if (startX - mainRect.left < mainRect.width() / 2f) {
            textX = startX + dp12;
            float stopX = textX + tWidth;
            path.moveTo(startX + 2, startY);
            path.lineTo(textX, startY - dp8);
            path.lineTo(textX, textY);
            path.lineTo(stopX, textY);
            path.lineTo(stopX, textH);
            path.lineTo(textX, textH);
            path.lineTo(textX, startY + dp8);
        } else {
            textX = startX - dp12;
            float stopX = textX - tWidth;
            path.moveTo(startX - 2, startY);
            path.lineTo(textX, startY - dp8);
            path.lineTo(textX, textY);
            path.lineTo(stopX, textY);
            path.lineTo(stopX, textH);
            path.lineTo(textX, textH);
            path.lineTo(textX, startY + dp8);
        }
        path.close();
        canvas.drawPath(path, selectPaint);
        choseTextP.setColor(getContext().getResources().getColor(R.color.color_212121_100));
        // The first row's baseline is dp8 below the box top, and each later row adds dp12,
        // matching the height reserved above.
        float textStartX = textX + dp12 / 2f;
        float textStartY = textY + dp8;
        canvas.drawText(fundKlineInfo.getRiqi().substring(0, 7), textStartX, textStartY, textPaint);
        if (showArray[4]) {
            textStartY += dp12;
            choseTextP.setColor(linePaint.getColor());
            // A dp3-radius dot in the series colour marks each row, with the text indented by 3 ×
            // dp2.
            canvas.drawCircle(textStartX + dp2, textStartY - dp3, dp3, choseTextP);
            canvas.drawText("规模(右):" + fundKlineInfo.getGmYi() + "亿", textStartX + dp2 * 3, textStartY, textPaint);
        }
        if (Tools.compare("0", fundKlineInfo.getGpzc()) != 0 && showArray[0]) {
            textStartY += dp12;
            choseTextP.setColor(getResources().getColor(R.color.color_C03C33_100));
            canvas.drawCircle(textStartX + dp2, textStartY - dp3, dp3, choseTextP);
            // The amount is divided by 100000000 to show it in 亿, and the ratio is multiplied by
            // 100 to show it in percent.
            canvas.drawText(titles[0]
                            + Tools.div(fundKlineInfo.getGpzc(), String.valueOf(100000000)) + "亿"
                            + "，占比" + Tools.mul(fundKlineInfo.getGpzczb(), "100", 2) + "%"
                    , textStartX + dp2 * 3, textStartY, textPaint);
        }
        if (Tools.compare("0", fundKlineInfo.getXjzc()) != 0 && showArray[3]) {
            textStartY += dp12;
            choseTextP.setColor(getResources().getColor(R.color.color_33AA11_100));
            canvas.drawCircle(textStartX + dp2, textStartY - dp3, dp3, choseTextP);
            canvas.drawText(titles[1]
                            + Tools.div(fundKlineInfo.getXjzc(), String.valueOf(100000000)) + "亿"
                            + "，占比" + Tools.mul(fundKlineInfo.getXjzczb(), "100", 2) + "%"
                    , textStartX + dp2 * 3, textStartY, textPaint);
        }
        if (Tools.compare("0", fundKlineInfo.getZqzc()) != 0 && showArray[2]) {
            textStartY += dp12;
            choseTextP.setColor(getResources().getColor(R.color.color_6699FF_100));
            canvas.drawCircle(textStartX + dp2, textStartY - dp3, dp3, choseTextP);
            canvas.drawText(titles[2]
                            + Tools.div(fundKlineInfo.getZqzc(), String.valueOf(100000000)) + "亿"
                            + "，占比" + Tools.mul(fundKlineInfo.getZqzczb(), "100", 2) + "%"
                    , textStartX + dp2 * 3, textStartY, textPaint);
        }
        if (Tools.compare("0", fundKlineInfo.getJjzc()) != 0 && showArray[1]) {
            textStartY += dp12;
            choseTextP.setColor(getResources().getColor(R.color.color_D8AAFF_100));
            canvas.drawCircle(textStartX + dp2, textStartY - dp3, dp3, choseTextP);
            canvas.drawText(titles[3]
                            + Tools.div(fundKlineInfo.getJjzc(), String.valueOf(100000000)) + "亿"
                            + "，占比" + Tools.mul(fundKlineInfo.getJjzczb(), "100", 2) + "%"
                    , textStartX + dp2 * 3, textStartY, textPaint);
        }
    }

    /**
     * 绘制底部时间文本
     */
    private void drawTime(Canvas canvas) {
        // Labels four dates at 0, 1/3, 2/3 and the full chart width, each from the entry under
        // that x via calculateSelectedX. The first is centred on the left edge, the last is
        // right-aligned to the right edge, and the middle two are centred on their x.
        if (mList == null || mList.isEmpty()) return;
        int xGridSpan = mainRect.width() / 3;
        for (int i = 0; i < 4; i++) {
            int currentX = mainRect.left + xGridSpan * i;
            String date = mList.get(calculateSelectedX(currentX)).getRiqi().substring(0, 7);
            float length = textPaint.measureText(date);
            float dx;
            if (i == 0) {
                dx = mainRect.left - length / 2;
            } else if (i == 3) {
                dx = mainRect.right - length;
            } else {
                dx = mainRect.left + xGridSpan * i - length / 2;
            }
            canvas.drawText(date, dx, mainRect.bottom + dp10 + baseLine, textPaint);
        }
    }

    /**
     * Below 4 the result is the integer part plus 1; otherwise it is the next multiple of
     * Y_SPAN_COUNT strictly above the integer part. Examples: 2.7 gives 3, 13.2 gives 16, 12.0
     * gives 16.
     */
    private float formatMaxAsset() {
        int temp = (int) (maxAsset);
        if (temp < Y_SPAN_COUNT) return temp + 1;
        int mod = temp % Y_SPAN_COUNT;
        return temp + Y_SPAN_COUNT - mod;
    }

    /**
     * Yields a multiple of 20 (5 × Y_SPAN_COUNT) that is always above the ratio sum in percent.
     * Example 0.95: (9 + 1) × 10 = 100, /4 = 25, /5 = 5, +1 = 6, ×20 = 120; a sum of 0.5 gives 80.
     */
    private float formatMaxPresent() {
        int temp = ((int) (maxPresent * 10) + 1) * 10 / Y_SPAN_COUNT / 5;
        temp = temp + 1;
        return temp * 5 * Y_SPAN_COUNT;
    }

    /**
     * Returns a bar height in pixels, not a y coordinate. Height 400, maxPresent 120 and value 30
     * give 100px.
     */
    private float getLeftYValue(float value) {
        float yMaxValue = maxPresent;
        return mainRect.height() / yMaxValue * value;
    }

    /**
     * Returns an absolute y, with 0 at mainRect.bottom and maxAsset at the top. Bottom 500, height
     * 400, max 16 and value 4 give 400.
     */
    private float getRightYValue(float value) {
        float yMaxValue = maxAsset;
        return mainRect.bottom - mainRect.height() / yMaxValue * value;
    }

    /**
     * Creates the logo bitmap and sets up the paints once. The series colours used in drawCandle
     * and drawSelect are repeated there by resource id.
     */
    private void init() {
        logoBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_kline_logo);
        gridPaint.setColor(getResources().getColor(R.color.color_EEEEEE_100));
        gridPaint.setStrokeWidth(DisplayUtil.dip2px(1));
        gridPaint.setStyle(Paint.Style.FILL);

        rectPaint.setColor(getResources().getColor(R.color.color_C03C33_100));
        candleW = DisplayUtil.dip2px(15);
        linePaint.setColor(getResources().getColor(R.color.color_DDC384_100));
        linePaint.setStrokeWidth(DisplayUtil.dip2px(1));
        linePaint.setStyle(Paint.Style.FILL);

        textPaint.setColor(getContext().getResources().getColor(R.color.color_424242_100));
        textPaint.setStrokeWidth(DisplayUtil.dip2px(1));
        textPaint.setTextSize(dp10);
        baseLine = DisplayUtil.dip2px(8);

        choseTextP = new Paint(Paint.ANTI_ALIAS_FLAG);
        choseTextP.setStrokeWidth(DisplayUtil.dip2px(1));
        choseTextP.setTextSize(dp8);

        selectPaint.setColor(Color.parseColor("#E6FFFFFF"));
        // Translucent white fill with a soft offset shadow, used for the callout box.
        selectPaint.setShadowLayer(DisplayUtil.dip2px(8), DisplayUtil.dip2px(4), DisplayUtil.dip2px(4), Color.parseColor("#66657492"));
    }

    /**
     * A touch at or below the chart bottom, or an empty list, hides the drag selection. Otherwise
     * the entry under x becomes selected and showSelect is set.
     */
    private void onSelectedChange(MotionEvent e) {
        float y = e.getY();
        if (y >= mainRect.bottom || mList.isEmpty()) {
            showSelect = false;
            invalidate();
            return;
        }
        int selectX = calculateSelectedX(e.getX());
        if (selectX <= 0) {
            selectX = 0;
        } else if (selectX >= mList.size()) {
            selectX = mList.size() - 1;
        }
        showSelect = true;
        selectIndex = selectX;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Order matters: grid, bars and line draw over the logo, and the callout comes last so it
        // covers them.
        super.onDraw(canvas);
        drawLogo(canvas);
        drawGrid(canvas);
        drawCandle(canvas);
        drawSelect(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // Leaves 46dp on each side for axis labels, 10dp at the top and 35dp at the bottom for
        // slanted dates; every drawing position derives from this rect.
        mainRect = new Rect(DisplayUtil.dip2px(46), dp10, w - DisplayUtil.dip2px(46), h - DisplayUtil.dip2px(
                35));
        logoTop = mainRect.top + DisplayUtil.dip2px(4);
        logoLeft = mainRect.right - DisplayUtil.dip2px(4) - logoBitmap.getWidth();
        Shader mShader = new LinearGradient(mainRect.left, mainRect.top, mainRect.left, mainRect.bottom,
                getResources().getColor(R.color.color_7F6B54_30),
                getResources().getColor(R.color.color_7F6B54_30), Shader.TileMode.CLAMP);
        shadowP.setStyle(Paint.Style.FILL_AND_STROKE);
        shadowP.setShader(mShader);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A second pointer ends the drag selection. A move only updates the selection once a long
        // press has set showSelect, and lift or cancel end the drag selection but leave a tap
        // selection. Every event also goes to the gesture detector, and returning true keeps the
        // rest of the gesture coming to this view.
        int pointerCount = event.getPointerCount();
        if (pointerCount > 1) {
            showSelect = false;
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE:
                if (showSelect) onSelectedChange(event);
                break;
            case MotionEvent.ACTION_CANCEL:
                showSelect = false;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                showSelect = false;
                invalidate();
                break;
            default:
                break;
        }
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Sets the gap so n bars and n + 1 equal gaps fill the width: width 900 with ten 45px bars
     * gives 450/11 ≈ 40.9px. Uses mainRect, so it must follow the first layout.
     */
    public void setData(List<FundPfjgzcBean.FundZcInfo> data) {
        mList.clear();
        mList.addAll(data);
        xSpan = (mainRect.width() - mList.size() * candleW) / (mList.size() + 1);
        calculateMax();
        invalidate();
    }

    /**
     * flag is one of the *_TYPE constants; a value outside 0..4 throws
     * ArrayIndexOutOfBoundsException. Only the chart area is redrawn.
     */
    public void setShowOrHide(int flag, boolean isShow) {
        showArray[flag] = isShow;
        invalidate(mainRect);
    }

    /**
     * Only single tap and long press change state; onTouchEvent ignores the detector's return
     * value.
     */
    private GestureDetector.OnGestureListener onGestureListener = new GestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // A tap while a tap selection shows dismisses it; otherwise it opens one only above
            // the chart bottom. onSelectedChange sets selectIndex, and showSelect is then cleared
            // so the callout persists through showClickSelect alone and does not follow later
            // moves.
            if (showClickSelect) {
                showClickSelect = false;
                invalidate();
            } else {
                showClickSelect = e.getY() < mainRect.bottom;
                showSelect = false;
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
            // Setting showSelect before picking the index lets each later ACTION_MOVE update the
            // selection until the finger lifts.
            showSelect = true;
            onSelectedChange(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    };

    public FundAssetConfigureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        gestureDetector = new GestureDetectorCompat(getContext(), onGestureListener);
    }

    public FundAssetConfigureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        gestureDetector = new GestureDetectorCompat(getContext(), onGestureListener);
    }
}
