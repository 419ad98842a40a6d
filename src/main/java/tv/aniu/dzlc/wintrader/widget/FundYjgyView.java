/*
 * Draws a bar chart of each item's contribution percentage around a zero baseline, with a
 * symmetric percent axis, slanted item names under the bars, a logo and a tooltip for one selected
 * bar. setData copies the items and calls calculateMax, which sets the axis bound, the plot
 * rectangle and the bar spacing; drawing and touch hit-testing all read these, and onSizeChanged
 * recomputes them after layout. onTouchEvent handles move, up and cancel itself and then passes
 * every event to a gesture detector. A long press shows a selection that follows the finger until
 * release, a single tap toggles a selection that stays, and onSelectedChange turns the touch x
 * into a bar index and redraws.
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

public class FundYjgyView extends View {

    private Paint gridP = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textP = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint candleP = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Bar width in pixels; setCandleW replaces it and reruns the layout math.
     */
    private int candleW = DisplayUtil.dip2px(15);
    /**
     * Gap on each side of a bar, so each bar fills a slot of candleW + 2 * xSpan; drawing, the
     * selection line and hit-testing all use this slot width.
     */
    float xSpan;
    private Context mContext;

    //画笔颜色信息
    private int colorRed;
    private int colorGreen;

    /**
     * Plot area for bars and grid, null until calculateMax runs; the drawing and touch paths reach
     * it only after their non-empty list checks.
     */
    private RectF mainR;
    private Bitmap logoBitmap;
    private Paint logoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private GestureDetectorCompat gestureDetector;
    /**
     * showSelect is the long-press selection and is cleared on release; showClickSelect is the tap
     * selection and is toggled by taps. Either one makes drawSelect show the tooltip.
     */
    private boolean showSelect = false;
    private boolean showClickSelect = false;
    private int selectIndex;

    //绘图相关dp经常使用的dp数值
    private int dp10 = DisplayUtil.dip2px(10);
    private int dp8 = DisplayUtil.dip2px(8);
    private int dp3 = DisplayUtil.dip2px(3);
    private int dp5 = DisplayUtil.dip2px(5);
    private int dp52 = DisplayUtil.dip2px(52);
    private int dp12 = DisplayUtil.dip2px(12);
    private int dp100 = DisplayUtil.dip2px(100);
    /**
     * The axis runs from -maxValue to maxValue percent. Both branches of calculateMax give an even
     * number, so maxValue / 2 in drawGridAndYText divides exactly.
     */
    private int maxValue = 0;

    /**
     * Width of a sample name label; drawCandle cuts any name wider than this.
     */
    private float maxTextW = 100;

    /**
     * Number of horizontal grid lines, labelled maxValue, maxValue/2, 0, -maxValue/2 and
     * -maxValue.
     */
    private final int Y_ROW = 5;

    private final List<FundSdykNewBean> mList = new ArrayList<FundSdykNewBean>();
    private Paint choseTextP;
    private boolean drawSelect = true;

    public FundYjgyView(Context context) {
        super(context);
        init();
    }

    public FundYjgyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FundYjgyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mContext = getContext();
        logoBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_kline_logo);
        colorRed = mContext.getResources().getColor(R.color.color_C03C33_100);
        colorGreen = mContext.getResources().getColor(R.color.color_49AB57_100);

        candleP.setStyle(Paint.Style.FILL);
        gridP.setStyle(Paint.Style.FILL);
        gridP.setColor(mContext.getResources().getColor(R.color.color_EEEEEE_100));
        gridP.setStrokeWidth(1);

        textP.setStyle(Paint.Style.FILL);
        textP.setColor(mContext.getResources().getColor(R.color.color_999999_100));
        textP.setTextSize(dp10);

        maxTextW = textP.measureText("互联网投...");

        choseTextP = new Paint(Paint.ANTI_ALIAS_FLAG);
        choseTextP.setStrokeWidth(DisplayUtil.dip2px(1));
        choseTextP.setColor(getContext().getResources().getColor(R.color.color_212121_100));
        choseTextP.setTextSize(dp10);

        //阴影画笔
        selectPaint.setColor(Color.parseColor("#E6FFFFFF"));
        selectPaint.setShadowLayer(DisplayUtil.dip2px(8), DisplayUtil.dip2px(4),
                DisplayUtil.dip2px(4), Color.parseColor("#66657492"));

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
                // A tap while a tap selection is shown only hides it.
                if (showClickSelect) {
                    showClickSelect = false;
                    invalidate();
                    return true;
                }
                // onSelectedChange sets showSelect, so it is cleared right after and only the tap
                // flag keeps the tooltip; the redraw it requested runs later and sees showSelect
                // false.
                showClickSelect = true;
                onSelectedChange(e);
                showSelect = false;

                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                    float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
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

    private void calculateMax() {
        // 计算最大值
        float temp = Float.MIN_VALUE;
        for (FundSdykNewBean model : mList) {
            temp = Math.max(temp, Math.abs(model.getGxdFloat()));
        }
        // Below 10 the bound rounds down to an even number and adds 2, e.g. 7.3 gives 3 * 2 + 2 =
        // 8; otherwise it rounds down to a multiple of 10 and adds 10, e.g. 23.5 gives 30. Either
        // way the bound is larger than the biggest magnitude.
        if (temp < 10) {
            maxValue = ((int) (temp / 2) * 2) + 2;
        } else {
            maxValue = ((int) (temp / 10) * 10) + 10;
        }

        float textW = textP.measureText(-maxValue + "%");
        // The left edge reserves room for the widest label, "-maxValue%", plus dp8. The bottom
        // leaves 50dp for the slanted names. The size used is the current view size, and
        // onSizeChanged recomputes it.
        mainR = new RectF(textW + dp8, dp8, getWidth(), getHeight() - DisplayUtil.dip2px(50));

        // Splits the leftover width into 2n half-gaps, one on each side of every bar; e.g. width
        // 300, three bars and candleW 45 give (300 - 135) / 6 = 27.5.
        xSpan = (mainR.width() - candleW * mList.size()) / (mList.size() * 2);
    }

    private void drawCandle(Canvas canvas) {
        float startX = mainR.left + xSpan;

        float endX;
        float y;
        // Bars grow from the zero line, up for positive values and down for negative ones.
        float startY = getYValue(0);

        for (int i = 0; i < mList.size(); i++) {
            FundSdykNewBean model = mList.get(i);
            y = getYValue(model.getGxdFloat());
            endX = startX + candleW;
            // Zero counts as positive and is drawn red.
            if (model.getGxdFloat() >= 0) {
                candleP.setColor(colorRed);
            } else {
                candleP.setColor(colorGreen);
            }
            canvas.drawRect(startX, startY, endX, y, candleP);
            String temp = model.getGpmc();
            // A name wider than the sample label keeps its first four characters plus an ellipsis.
            if (textP.measureText(temp) > maxTextW) {
                temp = temp.substring(0, 4) + "...";
            }
            // W is both the horizontal and the vertical extent of the sample label laid at 45
            // degrees.
            float W = (float) (maxTextW * Math.cos(Math.toRadians(45)));
            // 角度为45°时候，长度相等
            float xS = endX - candleW / 2f + W / 2;
            float yS = mainR.bottom;

            float xE = xS - W, yE = yS + dp12 + W;

            // Keeps the path's lower end inside the view.
            if (yE >= getHeight()) {
                yE = getHeight();
            }

            Path path = new Path();
            path.moveTo(xE, yE);
            path.lineTo(xS, yS);

            canvas.drawPath(path, candleP);
            // The name follows the path in its drawing direction, offset 8 px to one side of it.
            canvas.drawTextOnPath(temp, path, 0f, 8f, textP);

            // Advances one slot width, which matches the centre formula in drawSelect and the
            // index math in calculateSelectedX.
            startX += candleW;
            startX += xSpan * 2;
        }
    }

    private void drawGridAndYText(Canvas canvas) {
        // Five lines make four equal bands, and the middle line is the zero line that getYValue
        // uses.
        float ySpan = mainR.height() / (Y_ROW - 1);
        int step = maxValue / 2;
        for (int i = 0; i < Y_ROW; i++) {
            float temp = mainR.top + ySpan * i;
            canvas.drawLine(mainR.left, temp, mainR.right, temp, gridP);
            String yText = (maxValue - step * i) + "%";
            float textW = textP.measureText(yText);
            // Labels end dp8 left of the plot, in the margin calculateMax reserved; the dp3 shift
            // roughly centres the text on its line.
            canvas.drawText(yText, mainR.left - dp8 - textW, temp + dp3, textP);
        }
    }

    // 绘制logo
    private void drawLogo(Canvas canvas) {
        float Y = mainR.top + DisplayUtil.dip2px(4);
        float X = mainR.right - DisplayUtil.dip2px(4) - logoBitmap.getWidth();
        canvas.drawBitmap(logoBitmap, X, Y, logoPaint);
    }

    /**
     * Maps maxValue to mainR.top, 0 to the middle and -maxValue to mainR.bottom; e.g. maxValue 8,
     * height 200 and value 4 give 4 / 16 * 200 = 50 below the top.
     */
    private float getYValue(float val) {
        return (maxValue - val) / ((maxValue) * 2) * mainR.height() + mainR.top;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilds the plot rectangle for the new size; with no data there is nothing to lay out.
        if (!mList.isEmpty()) {
            calculateMax();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mList == null || mList.isEmpty()) {
            return;
        }

        // Grid first so bars paint over its lines, then the logo and the tooltip on top.
        drawGridAndYText(canvas);

        drawCandle(canvas);

        drawLogo(canvas);

        drawSelect(canvas);
    }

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
        // selectIndex is kept across setData, so a shorter new list could leave it past the end.
        if (selectIndex >= mList.size()) {
            selectIndex = mList.size() - 1;
        }
        float padding = dp12;
        // The selection line is drawn light grey; the same paint is switched back to dark below
        // for the text.
        choseTextP.setColor(getContext().getResources().getColor(R.color.color_D8D8D8_100));

        float boxW = dp100;
        FundSdykNewBean model = mList.get(selectIndex);
        float value = getYValue(model.getGxdFloat());

        // 选中位置竖线
        float x = mainR.left + (xSpan * 2 + candleW) * selectIndex + xSpan + candleW / 2;
        canvas.drawLine(x, mainR.top, x, mainR.bottom, choseTextP);

        // Y 绘制起始点
        float top = value - dp52 / 2f;
        if (top < mainR.top) {
            top = mainR.top;
        }
        // x 绘制起始位置
        float leftX, rightX;
        float bottom = top + dp52;
        Path temp = new Path();
        // A bar in the left half gets the box on its right, any other bar gets it on its left. The
        // path starts beside the centre line at the bar's value, runs to points dp8 above and
        // below that height on the box's near edge, and traces the box, so the shape ends in a
        // pointer toward the bar.
        if ((x - mainR.left) < mainR.width() / 2) {
            leftX = x + padding + 0;
            rightX = leftX + boxW;

            temp.moveTo(x + 2, value);
            temp.lineTo(leftX, value - dp8);
            temp.lineTo(leftX, top - 0);
            temp.lineTo(rightX, top - 0);
            temp.lineTo(rightX, bottom + 0);
            temp.lineTo(leftX, bottom + 0);
            temp.lineTo(leftX, value + dp8);
        } else {
            rightX = x - padding;
            leftX = rightX - boxW;

            temp.moveTo(x - 2, value);
            temp.lineTo(rightX - 0, value - dp8);
            temp.lineTo(rightX - 0, top - 0);
            temp.lineTo(leftX + 0, top - 0);
            temp.lineTo(leftX + 0, bottom + 0);
            temp.lineTo(rightX - 0, bottom + 0);
            temp.lineTo(rightX - 0, value + dp8);
        }
        temp.close();
        canvas.drawPath(temp, selectPaint);

        choseTextP.setColor(getContext().getResources().getColor(R.color.color_212121_100));
        // First text baseline is dp18 below the box top, and each later line is dp12 lower.
        float yText = top + dp10;
        float xText = leftX + padding / 2;
        yText += dp8;
        canvas.drawText(model.getGpmc(), xText, yText, choseTextP);

        yText += padding;

        String date = model.getRiqi();

        // The year is the first four characters of riqi.
        canvas.drawText(date.substring(0, 4) + "年年报：", xText, yText, choseTextP);
        yText += padding;
        canvas.drawText("贡献度:" + model.getGxdFloat() + "%", xText, yText, choseTextP);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A second finger ends the long-press selection.
        if (event.getPointerCount() > 1) {
            showSelect = false;
        }
        final int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                // Moving drags the selection only while a long press is active.
                if (showSelect) {
                    onSelectedChange(event);
                }
                break;
            // Release ends the long-press selection; the tap selection is kept.
            case MotionEvent.ACTION_UP:
                showSelect = false;
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                showSelect = false;
                invalidate();
                break;
            default:
                break;
        }

        gestureDetector.onTouchEvent(event);

        // Returning true keeps this view receiving the whole gesture, even though the detector's
        // onDown returns false.
        return true;
    }

    /**
     * 触屏高亮事件处理
     *
     * @param event 点击事件
     */
    private void onSelectedChange(MotionEvent event) {
        // A touch in the label area below the plot, or with no data, hides the long-press and
        // tap selections.
        if (mList.isEmpty() || event.getY() >= mainR.bottom) {
            showSelect = false;
            showClickSelect = false;
            invalidate();
            return;
        }

        int selectIndex = calculateSelectedX(event.getX());
        if (selectIndex <= 0) {
            selectIndex = 0;
        } else if (selectIndex >= mList.size()) {
            selectIndex = mList.size() - 1;
        }

        showSelect = true;
        this.selectIndex = selectIndex;

        invalidate();
    }

    private int calculateSelectedX(float X) {
        // Slot index from the x offset, e.g. left 40, slot width 100 and x 255 give 215 / 100 = 2;
        // touches left of the plot select bar 0 and touches past the last slot select the last
        // bar.
        int selectX = (int) ((X - mainR.left) / (2 * xSpan + candleW));
        if (selectX <= 0) {
            selectX = 0;
        } else if (selectX >= mList.size()) {
            selectX = mList.size() - 1;
        }
        return selectX;
    }

    public void setData(List<FundSdykNewBean> list) {
        // The chart keeps its own list of the given entries, so later changes to the caller's list
        // don't change it.
        mList.clear();

        if (list == null || list.isEmpty()) {
            invalidate();
            return;
        }
        mList.addAll(list);

        calculateMax();
        invalidate();
    }

    public FundYjgyView setCandleW(int candleW) {
        // A new width changes the spacing, so the layout is recomputed when there is data.
        this.candleW = candleW;
        if (!mList.isEmpty()) {
            calculateMax();
            invalidate();
        }
        return this;
    }

    public void setDrawSelect(boolean drawSelect) {
        // Read only in drawSelect on the next draw; no redraw is requested here.
        this.drawSelect = drawSelect;
    }
}
