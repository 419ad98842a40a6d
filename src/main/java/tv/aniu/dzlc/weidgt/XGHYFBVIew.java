/*
 * Draws a vertical bar chart of board items: one bar per item, with height set by its count, plus
 * a labelled horizontal grid, slanted item names under the bars, a logo in the top-right corner
 * and an optional popup for one selected bar. setData copies the items and calls calculateMax,
 * which sets the axis top, the grid line count, the plot rectangle and the bar spacing. Every draw
 * method and the hit test then read those values. onDraw paints grid, bars, logo and popup in that
 * order, so the popup sits on top. A long press shows the popup and lets it follow the finger
 * until the touch ends; a single tap toggles a popup that stays after the finger lifts.
 */
package tv.aniu.dzlc.weidgt;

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
import tv.aniu.dzlc.bean.NewXgResultBean;
import tv.aniu.dzlc.common.util.DisplayUtil;

/**
 * 说明：蜡烛图
 */
public class XGHYFBVIew extends View {
    private Bitmap logoBitmap;//背景logo
    private Context mContext;
    /**
     * Plot area for bars and grid. It is built only by calculateMax, so it stays null until the
     * first non-empty setData; that is why onSelectedChange checks the list before reading it.
     */
    private RectF mainR;
    private int colorRed;
    private int colorGreen;

    private Paint candleP = new Paint(Paint.ANTI_ALIAS_FLAG);// 蜡烛符号画笔
    private Paint gridP = new Paint(Paint.ANTI_ALIAS_FLAG);//网格画笔
    private Paint textP = new Paint(Paint.ANTI_ALIAS_FLAG);//文字画笔
    private Paint logoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//背景logo画笔
    private final Paint selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//K线对应的K线抽屉画笔
    private Paint choseTextP;//抽屉文字画笔

    private int dp10 = DisplayUtil.dip2px(10);
    private int dp8 = DisplayUtil.dip2px(8);
    private int dp3 = DisplayUtil.dip2px(3);
    private int dp52 = DisplayUtil.dip2px(52);
    private int dp12 = DisplayUtil.dip2px(12);
    private int dp100 = DisplayUtil.dip2px(100);

    /**
     * Bar width in pixels. Each item gets a slot of candleW plus 2 * xSpan, and drawCandle,
     * drawSelect and calculateSelectedX all assume that slot layout.
     */
    private int candleW = DisplayUtil.dip2px(15);

    private int selectIndex;

    /**
     * Number of horizontal grid lines and y labels, so the plot is split into Y_ROW - 1 bands;
     * calculateMax resets it to 5, or to max + 1 for small counts.
     */
    private int Y_ROW = 5;//总的分成份数
    /**
     * Empty space on each side of a bar, so neighbouring bars are 2 * xSpan apart.
     */
    float xSpan;//K线图中x轴每个Item的间隔
    private final List<NewXgResultBean.XgBoardBean> mList = new ArrayList<>();

    /**
     * Set by a long press and kept while the finger drags; cleared on lift, on cancel or when a
     * second pointer arrives.
     */
    private boolean showSelect = false;
    /**
     * Set by a tap and kept after the finger lifts, until the next tap or a touch below the plot.
     */
    private boolean showClickSelect = false;
    /**
     * Value at the top of the y axis; getYValue maps it to mainR.top and 0 to mainR.bottom.
     */
    private int maxValue = 0;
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
            // A tap while the tap popup is showing only hides it; any other tap selects the bar
            // under the finger. onTouchEvent has already cleared showSelect on ACTION_UP before
            // this runs, and onSelectedChange sets it again.
            if (showClickSelect) {
                showClickSelect = false;
                invalidate();
                return true;
            } else {
                showClickSelect = true;
                showSelect = false;
                onSelectedChange(e);
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // With showSelect on, the following ACTION_MOVE events in onTouchEvent call
            // onSelectedChange, so the popup follows the finger.
            showSelect = true;
            onSelectedChange(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    });

    public XGHYFBVIew(Context context) {
        super(context);
        init();
    }

    public XGHYFBVIew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public XGHYFBVIew(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        // Colours and the logo are resolved once here. The paints keep these settings for the life
        // of the view, except choseTextP, whose colour drawSelect switches on every draw.
        mContext = getContext();
        logoBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_kline_logo);
        colorRed = mContext.getResources().getColor(R.color.color_C03C33_100);
        colorGreen = mContext.getResources().getColor(R.color.color_49AB57_100);
        candleP.setStyle(Paint.Style.FILL);
        candleP.setColor(colorRed);

        gridP.setStyle(Paint.Style.FILL);
        gridP.setColor(mContext.getResources().getColor(R.color.color_EEEEEE_100));
        gridP.setStrokeWidth(1);

        textP.setStyle(Paint.Style.FILL);
        textP.setColor(mContext.getResources().getColor(R.color.color_999999_100));
        textP.setTextSize(dp10);

        choseTextP = new Paint(Paint.ANTI_ALIAS_FLAG);
        choseTextP.setStrokeWidth(DisplayUtil.dip2px(1));
        choseTextP.setColor(getContext().getResources().getColor(R.color.color_212121_100));
        choseTextP.setTextSize(dp10);

        selectPaint.setColor(Color.parseColor("#E6FFFFFF"));
        // Popup fill with a shadow offset 4dp right and 4dp down, blurred over 8dp.
        selectPaint.setShadowLayer(DisplayUtil.dip2px(8), DisplayUtil.dip2px(4), DisplayUtil.dip2px(4),
                Color.parseColor("#66657492"));
    }

    private void onSelectedChange(MotionEvent event) {
        // The empty check comes first so mainR, which exists only once there is data, is never
        // read before any data arrives. A touch at or below the plot bottom, in the name labels,
        // hides both popups.
        if (mList.isEmpty() || event.getY() >= mainR.bottom) {
            showSelect = false;
            showClickSelect = false;
            invalidate();
            return;
        }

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

    /**
     * 计算表头最大值 y轴每行的值 x轴每个item宽度
     */
    private void calculateMax() {
        NewXgResultBean.XgBoardBean bean;
        // max is floored at 1 below, so an all-zero list still gives maxValue 1 and getYValue
        // never divides by zero.
        int max = Integer.MIN_VALUE;
        for (int i = 0, len = mList.size(); i < len; i++) {
            bean = mList.get(i);
            max = Math.max(max, Math.abs(bean.getCountInt()));
        }
        max = Math.max(max, 1);
        Y_ROW = 5;
        // Counts below 5 keep one grid line per unit: max 3 gives Y_ROW 4 and labels 3, 2, 1, 0.
        // Larger counts keep 5 lines and round the top up to a multiple of 4, so every band is a
        // whole number: max 13 gives 13 / 4 * 4 + 4 = 16 and labels 16, 12, 8, 4, 0.
        if (max < Y_ROW) {
            Y_ROW = max + 1;
            maxValue = max;
        } else if (max % 4 == 0) {
            maxValue = max;
        } else {
            maxValue = max / 4 * 4 + 4;
        }
        // The plot starts 8dp right of the widest y label and leaves 40dp at the bottom for the
        // slanted names. It uses the view size at the moment setData is called.
        float width = textP.measureText(maxValue + "");
        mainR = new RectF(width + dp8, dp8, getWidth(),
                getHeight() - DisplayUtil.dip2px(40));
        // Example: a 600px plot with 5 bars of 30px gives xSpan = (600 - 150) / 10 = 45, so each
        // slot is 120px wide.
        xSpan = (mainR.width() - candleW * mList.size()) / (mList.size() * 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mList == null || mList.isEmpty()) {
            return;
        }
        drawGridAndYText(canvas);
        drawCandle(canvas);
        drawLogo(canvas);
        drawSelect(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A second finger cancels the drag selection.
        if (event.getPointerCount() > 1) {
            showSelect = false;
        }
        // Moves drag the selection only while showSelect is on; lift and cancel hide the drag
        // popup but leave the tap popup showing.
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
            default:
                break;
        }
        // The detector sees each event after the state changes above. Returning true keeps the
        // rest of the gesture coming to this view even though onDown returns false.
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * 绘制蜡烛图
     */
    private void drawCandle(Canvas canvas) {
        float zeroY = getYValue(0);
        float startX, endX, startY;

        float textStartX, textStartY, textEndX, textEndY;

        float h6;

        startX = mainR.left + xSpan;

        NewXgResultBean.XgBoardBean bean;
        String name;
        for (int i = 0, len = mList.size(); i < len; i++) {
            bean = mList.get(i);
            startY = getYValue(bean.getCountInt());

            endX = startX + candleW;
            canvas.drawRect(startX, startY, endX, zeroY, candleP);

            name = bean.getName();
            // 倾斜文字在水平方向的投影长度
            h6 = (float) (textP.measureText(name) * Math.cos(Math.toRadians(40)));
            // The path's upper end sits h6 / 2 right of the bar centre, 3dp below the plot, so the
            // label's horizontal span is centred under the bar.
            textStartX = endX - candleW / 2.0F + h6 / 2;
            textStartY = mainR.bottom + dp3;
            textEndX = textStartX - h6;
            textEndY = textStartY + h6;

            // Clamping the lower end to the view height keeps long names inside the view, at the
            // cost of a steeper slope.
            if (textEndY >= getHeight()) {
                textEndY = getHeight();
            }

            //斜着画
            Path path = new Path();
            path.moveTo(textEndX, textEndY);
            path.lineTo(textStartX, textStartY);

            canvas.drawPath(path, candleP);
            canvas.drawTextOnPath(name, path, 0, 8, textP);

            // Moves past this bar's right gap and the next bar's left gap.
            startX = endX + xSpan * 2;
        }
    }

    //获取y轴值
    private float getYValue(float value) {
        // Linear map: with maxValue 16, a count of 4 lands three quarters of the way down the
        // plot.
        return mainR.top + mainR.height() * (maxValue - value) / maxValue;
    }

    /**
     * Description 绘制网格和y轴值
     */
    private void drawGridAndYText(Canvas canvas) {
        // calculateMax keeps Y_ROW at 2 or more, so this never divides by zero.
        float itemH = mainR.height() / (Y_ROW - 1); // 每行高度
        String label;
        float startX, startY, endX, endY;
        float textWidth;

        // Integer step between labels. calculateMax picks maxValue so that it divides evenly, e.g.
        // 16 / 4 = 4, or 3 / 3 = 1.
        int maxSpan = maxValue / (Y_ROW - 1);

        for (int i = 0; i < Y_ROW; i++) {
            startX = mainR.left;
            endX = mainR.right;

            startY = mainR.top + i * itemH;
            endY = startY;
            canvas.drawLine(startX, startY, endX, endY, gridP);

            label = (maxValue - maxSpan * i) + "";
            textWidth = textP.measureText(label);

            // Labels are right-aligned 8dp left of the plot; the 3dp baseline drop roughly centres
            // each one on its line.
            startX = mainR.left - dp8 - textWidth;
            startY = startY + dp3;
            canvas.drawText(label, startX, startY, textP);
        }
    }

    /**
     * Description 绘制logo
     */
    private void drawLogo(Canvas canvas) {
        float startX, startY;
        // Pinned 4dp inside the plot's top-right corner, at the bitmap's own size.
        startY = mainR.top + DisplayUtil.dip2px(4);
        startX = mainR.right - DisplayUtil.dip2px(4)
                - logoBitmap.getWidth();
        canvas.drawBitmap(logoBitmap, startX, startY, logoPaint);
    }

    /**
     * 绘制拖拽抽屉
     */
    private void drawSelect(Canvas canvas) {
        if (!showSelect && !showClickSelect) {
            return;
        }
        if (mList == null || mList.isEmpty()) {
            return;
        }
        // Keeps the index inside the list in case the data shrank after the selection was made.
        if (selectIndex >= mList.size()) {
            selectIndex = mList.size() - 1;
        }
        // The guide line uses this light colour and the text colour is restored below, so both
        // setColor calls must stay around the line drawing.
        choseTextP.setColor(getContext().getResources().getColor(R.color.color_D8D8D8_100));
        float startX;
        float x;
        float drawWidth = dp100;
        float drawHeight = dp52;
        float startY;
        float endY;
        float gap = dp12;
        float padding = dp8;

        NewXgResultBean.XgBoardBean item;
        float value;
        item = mList.get(selectIndex);
        value = getYValue(item.getCountInt());
        // Centre of the selected slot, using the same layout as drawCandle; candleW / 2 is integer
        // division.
        x = mainR.left + selectIndex * (candleW + xSpan * 2) + xSpan + candleW / 2;
        canvas.drawLine(x, mainR.top, x, mainR.bottom, choseTextP);

        // The box is vertically centred on the bar top but never rises above the plot.
        startY = Math.max(value - drawHeight / 2, mainR.top);
        endY = startY + drawHeight;


        //斜着画
        Path path = new Path();
        // Bars in the left half get the box on their right, and all others get it on their left.
        // The path starts 2px off the guide line, runs to the box edge 8dp above the bar top, goes
        // round the box and returns 8dp below it, forming a pointer.
        if (x - mainR.left < mainR.width() / 2) {//右边
            //开始画抽屉
            startX = x + gap;
            float endX = startX + drawWidth;
            path.moveTo(x + 2, value);
            path.lineTo(startX, value - padding);
            path.lineTo(startX, startY);
            path.lineTo(endX, startY);
            path.lineTo(endX, endY);
            path.lineTo(startX, endY);
            path.lineTo(startX, value + padding);
        } else {//左边
            startX = x - gap;
            float endX = startX - drawWidth;
            path.moveTo(x - 2, value);
            path.lineTo(startX, value - padding);
            path.lineTo(startX, startY);
            path.lineTo(endX, startY);
            path.lineTo(endX, endY);
            path.lineTo(startX, endY);
            path.lineTo(startX, value + padding);
        }

        path.close();
        canvas.drawPath(path, selectPaint);

        choseTextP.setColor(getContext().getResources().getColor(R.color.color_212121_100));
        // Text starts 6dp inside the box's left edge: that edge is startX on the right side and
        // startX - drawWidth on the left.
        float textX = (x - mainR.left < mainR.width() / 2 ? startX : startX - drawWidth) + gap / 2;
        String industryName = item.getName();
        // First baseline sits 18dp below the box top, and the second 12dp below the first.
        startY = startY + dp10;
        startY += padding;
        canvas.drawText(industryName, textX, startY, choseTextP);

        startY += dp12;

        canvas.drawText("行业家数:" + item.getCountInt(), textX, startY, choseTextP);
    }

    /**
     * 计算选中位置的下标
     */
    private int calculateSelectedX(float selectX) {
        // Truncating division gives the slot under selectX: left 40, slot 120 and x 300 give 260 /
        // 120 = 2. Touches left of the plot clamp to the first bar and touches past the end to the
        // last.
        int index = (int) ((selectX - mainR.left) / (candleW + xSpan * 2));
        if (index <= 0) {
            index = 0;
        } else if (index >= mList.size()) {
            index = mList.size() - 1;
        }
        return index;
    }

    /**
     * Copies the item references into the view's own list, so later changes to the caller's list
     * are not seen. A null or empty list just clears and redraws blank, leaving the axis state as
     * it was.
     */
    public void setData(List<NewXgResultBean.XgBoardBean> list) {
        mList.clear();
        if (list == null || list.isEmpty()) {
            invalidate();
            return;
        }
        mList.addAll(list);
        calculateMax();
        invalidate();
    }
}
