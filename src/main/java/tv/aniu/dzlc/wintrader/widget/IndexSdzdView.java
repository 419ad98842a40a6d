/*
 * Draws a bar chart of signed percentage values, one bar per FundSdykNewBean, around a zero line
 * in the middle of a plot whose vertical range runs from -maxValue to +maxValue. setData,
 * setCandleW and onSizeChanged call calculateMax, which sets maxValue, the plot rectangle mainR
 * and the bar spacing xSpan. onDraw then draws the grid and axis labels, the bars with slanted
 * names, a logo and an optional tooltip, and maps every value to a height through getYValue.
 * Touches pass first through onTouchEvent's own switch and then through a gesture detector. A long
 * press starts a highlight that follows the finger until release, and a single tap toggles a
 * separate highlight that stays on; both use selectIndex.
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
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.FundSdykNewBean;
import tv.aniu.dzlc.common.util.DisplayUtil;

public class IndexSdzdView extends View {
    private Context mContext;
    /**
     * Number of horizontal grid lines; drawGridAndYText spaces them at quarters of the plot
     * height, so this count pairs with the divisor 4 there.
     */
    private final int Y_ROW = 5;
    /**
     * Axis bound in percent, the same above and below zero; it is always even, so maxValue / 2
     * gives exact label steps.
     */
    private int maxValue;
    /**
     * Half the gap between bars: each bar takes a slot of candleW + 2 * xSpan, with xSpan on each
     * side.
     */
    float xSpan;//x轴间距px
    private int candleW = DisplayUtil.dip2px(15);

    private Paint candleP = new Paint(Paint.ANTI_ALIAS_FLAG); //蜡烛画笔
    private Paint gridP = new Paint(Paint.ANTI_ALIAS_FLAG); //网格画笔
    private Paint textP = new Paint(Paint.ANTI_ALIAS_FLAG); //文字画笔
    private Paint textYP = new Paint(Paint.ANTI_ALIAS_FLAG);  //竖坐标文字画笔
    /**
     * Holds the bars and grid, with room left of it for Y labels and below it for names; only
     * calculateMax sets it.
     */
    private RectF mainR;
    private int dp10 = DisplayUtil.dip2px(10);
    private int dp8 = DisplayUtil.dip2px(8);
    private int dp3 = DisplayUtil.dip2px(3);
    private int dp5 = DisplayUtil.dip2px(5);
    private int dp52 = DisplayUtil.dip2px(52);
    private int dp12 = DisplayUtil.dip2px(12);
    private int dp100 = DisplayUtil.dip2px(100);
    private int colorRed;
    private int colorGreen;
    /**
     * Widest name drawn in full, measured with textP in init; drawCandle shortens any name wider
     * than this.
     */
    private float maxTextW = 100f;

    /**
     * Bar shown in the tooltip; drawSelect clamps it when a new list is shorter.
     */
    private int selectIndex;
    private final List<FundSdykNewBean> mList = new ArrayList<>();
    /**
     * Long-press highlight: ACTION_MOVE moves it, and release or cancel clears it.
     */
    private boolean showSelect = false;
    /**
     * Tap highlight: single taps toggle it, and it stays on after the finger lifts.
     */
    private boolean showClickSelect = false;
    private boolean drawSelect = true;
    private Paint choseTextP;

    public IndexSdzdView(Context context) {
        super(context);
        init();
    }

    public IndexSdzdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IndexSdzdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mContext = getContext();
        logoBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_kline_logo_aniu);
        colorRed = mContext.getResources().getColor(R.color.color_C03C33_100);
        colorGreen = mContext.getResources().getColor(R.color.color_49AB57_100);
        candleP.setStyle(Paint.Style.FILL);
        gridP.setStyle(Paint.Style.FILL);
        gridP.setColor(mContext.getResources().getColor(R.color.color_EEEEEE_100));
        gridP.setStrokeWidth(1f);
        textYP.setStyle(Paint.Style.FILL);
        textYP.setColor(mContext.getResources().getColor(R.color.color_666666_100));
        textYP.setTextSize(dp12);
        textP.setStyle(Paint.Style.FILL);
        textP.setColor(mContext.getResources().getColor(R.color.color_666666_100));
        textP.setTextSize(dp12);
        maxTextW = textP.measureText("互联网投...");

        choseTextP = new Paint(Paint.ANTI_ALIAS_FLAG);
        choseTextP.setStrokeWidth(DisplayUtil.dip2px(1));
        choseTextP.setColor(getContext().getResources().getColor(R.color.color_212121_100));
        choseTextP.setTextSize(dp10);


        // Field initializers run before the constructor body, so selectPaint already exists here
        // although it is declared further down; the shadow layer gives the tooltip a drop shadow.
        selectPaint.setColor(Color.parseColor("#E6FFFFFF"));
        selectPaint.setShadowLayer(DisplayUtil.dip2px(8), DisplayUtil.dip2px(4), DisplayUtil.dip2px(4), Color.parseColor("#66657492"));
    }

    /**
     * 计算最大值
     */
    private void calculateMax() {
        // Float.MIN_VALUE is the smallest positive float, so if every value is zero max stays tiny
        // and maxValue becomes 2.
        float max = Float.MIN_VALUE;
        for (FundSdykNewBean qsEntity : mList) {
            max = Math.max(max, Math.abs(qsEntity.getGxdFloat()));
        }
        // Rounds up to the next step strictly above max: below 10 to an even number, e.g. 7.3 →
        // (int)3.65 = 3 → 8, otherwise to a multiple of 10, e.g. 23.5 → 30; an exact 8 gives 10.
        if (max < 10) {
            maxValue = (int) (max / 2) * 2 + 2;
        } else {
            maxValue = (int) (max / 10) * 10 + 10;
        }
        // The widest Y label is the negative bound, e.g. "-8%", so its width plus dp8 sets the
        // left margin.
        float maxText = textP.measureText(-maxValue + "%");

        // Uses getWidth and getHeight, so the bounds are empty before layout; 53dp at the bottom
        // is left for the slanted names.
        mainR = new RectF(maxText + dp8, dp8, getWidth(), getHeight() - DisplayUtil.dip2px(53));
        // n slots of candleW + 2 * xSpan fill the plot width exactly, e.g. width 600, candleW 45,
        // n 6 → (600 - 270) / 12 = 27.5.
        xSpan = (mainR.width() - candleW * mList.size()) / (2 * mList.size());
    }

    private int calculateSelectedX(float x) {
        // Finds the slot from the offset, e.g. left 40 and slot 65 (45 + 2 * 10) with x 200 → 160
        // / 65 = 2.46 → index 2; a touch left of the plot gives a negative result, which becomes
        // 0.
        int tappedIndex = (int) ((x - mainR.left) / (candleW + xSpan * 2));
        if (tappedIndex <= 0) {
            tappedIndex = 0;
        } else if (tappedIndex >= mList.size()) {
            tappedIndex = mList.size() - 1;
        }
        return tappedIndex;
    }

    private void drawCandle(Canvas canvas) {
        float zeroY = getYValue(0);
        float startX = mainR.left + xSpan;
        for (int i = 0; i < mList.size(); i++) {
            FundSdykNewBean qsEntity = mList.get(i);
            float endY = getYValue(qsEntity.getGxdFloat());
            float endX = startX + candleW;

            // A value of exactly zero counts as a rise and uses the red colour.
            if (qsEntity.getGxdFloat() >= 0) {
                candleP.setColor(colorRed);
            } else {
                candleP.setColor(colorGreen);
            }

            // The bar runs from the zero line to the value's height, upward for gains and downward
            // for losses.
            canvas.drawRect(startX, zeroY, endX, endY, candleP);
            String str = qsEntity.getGpmc();
            float txtWidth = textP.measureText(str);
            // A name that is too wide keeps only its first four characters plus an ellipsis and is
            // measured again.
            if (txtWidth > maxTextW) {
                str = str.substring(0, 4) + "...";
                txtWidth = textP.measureText(str);
            }
            // Width and height the text covers when it is laid at 45 degrees.
            float rotateTxtSpace = (float) (txtWidth * Math.cos(Math.toRadians(45)));
            float startYY = mainR.bottom + dp3;
            // The path runs from lower left (endXX, endYY) up to upper right (startXX, startYY),
            // with its middle under the bar centre, so each name rises at 45 degrees below its
            // bar.
            float startXX = endX - candleW / 2f + rotateTxtSpace / 2;
            float endYY = startYY + dp12 + rotateTxtSpace;
            float endXX = startXX - rotateTxtSpace;
            // Capped so the lower end of the label stays inside the view.
            if (endYY >= getHeight()) {
                endYY = getHeight();
            }
            Path path = new Path();
            path.moveTo(endXX, endYY);
            path.lineTo(startXX, startYY);
            canvas.drawPath(path, candleP);
            // A vertical offset of 8px places the text just below the path line.
            canvas.drawTextOnPath(str, path, 0, 8, textP);
            // Skips the bar width plus the full gap of 2 * xSpan to reach the next bar.
            startX = endX + 2 * xSpan;
        }
    }

    private void drawGridAndYText(Canvas canvas) {
        float dp = mainR.height() / 4;
        int grid = maxValue / 2;
        String str;
        for (int i = 0; i < Y_ROW; i++) {
            float startY = mainR.top + i * dp;
            canvas.drawLine(mainR.left, startY, mainR.right, startY, gridP);
            // For maxValue 8 the step is 4, giving 8%, 4%, 0%, -4%, -8%, which match getYValue at
            // each line.
            str = (maxValue - grid * i) + "%";
            float txtWidth = textYP.measureText(str);
            // Right-aligned dp8 left of the plot; +dp3 lowers the baseline so the text sits level
            // with its line.
            canvas.drawText(str, mainR.left - dp8 - txtWidth, startY + dp3, textYP);
        }
    }

    private float getYValue(float value) {
        // Linear map with +maxValue at the top, 0 in the middle and -maxValue at the bottom, e.g.
        // maxValue 8, top 20, height 400, value 4 → 4 / 16 * 400 + 20 = 120.
        return (maxValue - value) / (2 * maxValue) * mainR.height() + mainR.top;
    }

    private Bitmap logoBitmap;
    private Paint logoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private void drawLogo(Canvas canvas) {
        float top = mainR.top + DisplayUtil.dip2px(4);
        // Places the logo in the plot's top right corner, 4dp in from each edge.
        float left = mainR.right - DisplayUtil.dip2px(4) - logoBitmap.getWidth();
        canvas.drawBitmap(logoBitmap, left, top, logoPaint);
    }


    private final Paint selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * 画选中提示
     */
    private void drawSelect(Canvas canvas) {
        if (!drawSelect) {
            return;
        }

        if (!showSelect && !showClickSelect) {
            return;
        }

        if (mList == null || mList.isEmpty()) {
            return;
        }

        if (selectIndex >= mList.size()) {
            selectIndex = mList.size() - 1;
        }

        choseTextP.setColor(getContext().getResources().getColor(R.color.color_D8D8D8_100));
        //画刻度文字背景
        FundSdykNewBean entity = mList.get(selectIndex);
        String selectStr = entity.getGpmc() + ":" + entity.getGxdFloat() + "%";
        // Measured with textP at 12dp, although the text is drawn with choseTextP at 10dp.
        float selectBgWidth = textP.measureText(selectStr) + dp12;//左右padding
        float selectBgHeight = 2 * dp12;
        float selectY = getYValue(entity.getGxdFloat());
        // Centre of the selected bar: slot start plus xSpan plus half the bar (integer halving of
        // candleW).
        float selectX = mainR.left + selectIndex * (candleW + xSpan * 2) + xSpan + candleW / 2;
        // The box is centred on the bar's end and pushed down if it would rise above the plot.
        float top = selectY - selectBgHeight / 2;
        if (top < mainR.top) {
            top = mainR.top;
        }
        float bottom = top + selectBgHeight;

        float defPadding = dp12;
        float ydefPadding = dp8;

        // The outline is a pointer whose tip is 2px from the bar centre and widens to ±ydefPadding
        // at the box edge dp12 away, followed by the box itself; bars in the left half put the box
        // on the right, others on the left.
        Path path = new Path();
        float rightPad;
        if (selectX - mainR.left < mainR.width() / 2) {
            //居右
            path.moveTo(selectX + 2, selectY);
            rightPad = selectX + defPadding;
            path.lineTo(rightPad, selectY - ydefPadding);
            path.lineTo(rightPad, top);
            path.lineTo(rightPad + selectBgWidth, top);
            path.lineTo(rightPad + selectBgWidth, bottom);
            path.lineTo(rightPad, bottom);
            path.lineTo(rightPad, selectY + ydefPadding);

        } else {
            //居左
            rightPad = selectX - defPadding;
            path.moveTo(selectX - 2, selectY);
            path.lineTo(rightPad, selectY - ydefPadding);
            path.lineTo(rightPad, top);
            path.lineTo(rightPad - selectBgWidth, top);
            path.lineTo(rightPad - selectBgWidth, bottom);
            path.lineTo(rightPad, bottom);
            path.lineTo(rightPad, selectY + ydefPadding);
            // After this step rightPad is the box's left edge in both branches, and the text
            // starts from it.
            rightPad = rightPad - selectBgWidth;
        }
        path.close();

        canvas.drawPath(path, selectPaint);


        choseTextP.setColor(getContext().getResources().getColor(R.color.color_212121_100));
        // The name starts 6dp inside the box, with the baseline 18dp below the box top in a
        // 24dp-high box.
        canvas.drawText(entity.getGpmc() + ": ", rightPad + defPadding / 2, top + dp10 + ydefPadding, choseTextP);

        if (entity.getGxdFloat() < 0) {
            choseTextP.setColor(colorGreen);
        } else {
            choseTextP.setColor(colorRed);
        }

        // The value follows the name, placed after the width of the name measured with the same
        // paint.
        rightPad = rightPad + (defPadding / 2) + choseTextP.measureText(entity.getGpmc() + ": ");
        canvas.drawText(entity.getGxdFloat() + "%", rightPad, top + dp10 + ydefPadding, choseTextP);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data nothing is drawn, and mainR may not be set yet.
        if (mList == null || mList.isEmpty()) {
            return;
        }
        // Order sets layering: the grid first so bars cover its lines, and the tooltip last so it
        // sits on top.
        drawGridAndYText(canvas);
        drawCandle(canvas);
        drawLogo(canvas);
        drawSelect(canvas);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // mainR and xSpan depend on the view size, so they are computed again for the new size.
        if (!mList.isEmpty()) {
            calculateMax();
        }
    }

    /**
     * 处理高亮
     *
     * @param event
     */
    private void onSelectedChange(MotionEvent event) {
        // Touches in the label area below the plot hide the long-press highlight rather than
        // select a bar.
        if (event.getY() >= mainR.bottom || mList.isEmpty()) {
            showSelect = false;
            invalidate();
            return;
        }
        int tappedIndex = calculateSelectedX(event.getX());

        if (tappedIndex <= 0) {
            tappedIndex = 0;
        } else if (tappedIndex >= mList.size()) {
            tappedIndex = mList.size() - 1;
        }
        showSelect = true;
        selectIndex = tappedIndex;
        invalidate();
    }


    /**
     * This initializer runs after super(), so getContext() is already set.
     */
    private GestureDetectorCompat gestureDetector = new GestureDetectorCompat(getContext(), new GestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // onTouchEvent ignores the detector's result and returns true itself, so this value
            // does not decide which events arrive.
            return false;
        }


        @Override
        public void onShowPress(MotionEvent e) {

        }


        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // A second tap anywhere hides the tap highlight.
            if (showClickSelect) {
                showClickSelect = false;
                invalidate();
            } else {
                showClickSelect = true;
                // Clearing showSelect first means that after the call its value shows only whether
                // this tap landed inside the plot.
                showSelect = false;
                onSelectedChange(e);
                // A tap below the plot selects nothing, so it leaves no tap highlight on.
                showClickSelect = showSelect;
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
            // Starts the long-press highlight; later finger moves reach onSelectedChange through
            // ACTION_MOVE in onTouchEvent.
            showSelect = true;
            onSelectedChange(e);
        }


        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }

    });

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A second finger ends the long-press highlight.
        if (event.getPointerCount() > 1) {
            showSelect = false;
        }
        // This switch runs before the detector sees the event; ACTION_UP clears showSelect, and a
        // tap leaves only the tap highlight on.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_CANCEL:
                showSelect = false;
                invalidate();
                break;
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_POINTER_DOWN: {//第二个手指按下
                break;
            }
            case MotionEvent.ACTION_MOVE:
                // Moves update the selection only after a long press has started one.
                if (showSelect) {
                    onSelectedChange(event);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                break;
            }
            case MotionEvent.ACTION_UP:
                showSelect = false;
                invalidate();
                break;
        }

        gestureDetector.onTouchEvent(event);
        // Always consumes the event so the view gets the whole gesture through ACTION_UP.
        return true;
    }

    /**
     * Returns this so calls can be chained.
     */
    public IndexSdzdView setCandleW(int candleW) {
        // xSpan is recomputed in calculateMax, so the spacing follows the new width.
        this.candleW = candleW;
        if (!mList.isEmpty()) {
            calculateMax();
            invalidate();
        }
        return this;
    }

    /**
     * Copies the entries into the view's own list; null or empty input clears the chart and
     * redraws it blank.
     */
    public void setData(List<FundSdykNewBean> qusList) {
        mList.clear();
        if (qusList == null || qusList.isEmpty()) {
            invalidate();
            return;
        }
        mList.addAll(qusList);
        // Plot bounds come from the view size at the moment this runs; onSizeChanged redoes them.
        calculateMax();
        invalidate();
    }


    /**
     * Does not redraw; the change shows at the next onDraw.
     */
    public void setDrawSelect(boolean drawSelect) {
        this.drawSelect = drawSelect;
    }

}
