/*
 * Draws a fund's profit history as a line chart with a value grid, a logo, date labels along the
 * bottom and a popup for the selected point. setData copies the beans and calls calculateMaxMin,
 * which rounds the value range out to whole steps and sets the row count and the point spacing.
 * onSizeChanged must set the plot rect mainR before any drawing, and it repeats that calculation
 * once the size is known. A long press shows a popup that follows the finger until it lifts. A
 * single tap toggles a popup that stays put.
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

public class FundProfitView extends View {

    /**
     * chartPaint draws the profit line, textPaint draws the axis, date and popup labels, and
     * selectPaint fills the popup with a shadow.
     */
    private final Paint chartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint choseTextP, gridP, logoPaint;
    /**
     * Owned copy of the caller's list; setData replaces its contents rather than keeping the
     * caller's list.
     */
    private List<FundProfitBean> mList = new ArrayList<>();
    /**
     * 坐标系的横线数量
     */
    private int rowCount;
    /**
     * Y轴最大和最小的收益率
     */
    private float maxZdf = Float.MIN_VALUE, minZdf = Float.MAX_VALUE;
    /**
     * Pixel sizes are converted from dp once, at construction.
     */
    private final int dp20 = DisplayUtil.dip2px(20);
    private final int dp16 = DisplayUtil.dip2px(16);
    private final int dp10 = DisplayUtil.dip2px(10);
    private final int dp12 = DisplayUtil.dip2px(12);
    private final int dp8 = DisplayUtil.dip2px(8);
    /**
     * 横线之间的间距、横向坐标点的间距
     */
    private float rowSpan = 0, chartSpan = 0;
    /**
     * Value step between neighbouring grid rows; calculateMaxMin replaces this starting value.
     */
    private float scale = 10;
    /**
     * Plot area: 24dp left margin for Y labels, 12dp top, 20dp bottom for dates, no right margin;
     * null until onSizeChanged.
     */
    private Rect mainR;
    /**
     * 是否展示选中浮层
     */
    private boolean showSelect = false;
    /**
     * 是否展示点击的选中浮层
     */
    private boolean showClickSelect = false;
    /**
     * Index into mList of the point the popup describes.
     */
    private int selectIndex;
    private Bitmap logoBitmap;
    private float logoLeft;
    private float logoTop;
    /**
     * The detector is fed every event from onTouchEvent; returning false from onDown only changes
     * the detector's own return value, which is ignored.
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
            // A tap while the tap popup is showing hides it.
            if (showClickSelect) {//点击选中取消
                showClickSelect = false;
                invalidate();
            } else {
                // onSelectedChange turns showSelect on, so it is switched off again afterwards.
                // The popup then stays through showClickSelect alone and does not follow
                // ACTION_MOVE.
                showClickSelect = true;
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
            // Turning showSelect on makes ACTION_MOVE in onTouchEvent keep moving the selection
            // until ACTION_UP or ACTION_CANCEL clears it.
            showSelect = true;
            onSelectedChange(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    });

    public FundProfitView(Context context) {
        super(context);
        init();
    }

    public FundProfitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FundProfitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public FundProfitView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * 计算收益率最大 最小值
     */
    private void calculateMaxMin() {
        // Starts from the extremes so the first non-empty value replaces both; beans with empty
        // values are left out.
        maxZdf = -Float.MAX_VALUE;
        minZdf = Float.MAX_VALUE;
        for (FundProfitBean bean : mList) {
            if (TextUtils.isEmpty(bean.getValue())) {
                continue;
            }
            maxZdf = Math.max(maxZdf, bean.getValueFloat());
            minZdf = Math.min(minZdf, bean.getValueFloat());
        }

        // Example: values from -1.3 to 4.6 give a span of 5.9 and a step of 1.0. The max 4.6
        // truncates to 4.0, which is below 4.6, so it becomes 5.0.
        scale = calculateScale(maxZdf - minZdf);
        //按照刻度大小重新计算大小值
        float numberMax = maxZdf / scale;
        int maxPower = (int) numberMax;
        float maxZDFower = maxPower * scale;

        if (maxZDFower < maxZdf) {
            maxZdf = maxZDFower + scale;
        } else {
            maxZdf = maxZDFower;
        }

        float numberMin = minZdf / scale;
        // The int cast truncates toward zero, so -1.3 becomes -1.0, which is above the min. The
        // else branch then lowers it to -2.0. A min already on a step, such as 2.0, also drops one
        // step, to 1.0.
        int minPower = (int) numberMin;

        float minZDFower = minPower * scale;

        if (minZDFower < minZdf) {
            minZdf = minZDFower;
        } else {
            minZdf = minZDFower - scale;
        }

        // Counts the lines, top and bottom included: (5 - (-2)) / 1 + 1 = 8 in the example.
        rowCount = (int) (1 + ((maxZdf - minZdf) / scale));

        // mainR comes from onSizeChanged; before layout the spans are worked out there instead.
        if (mainR != null) {
            rowSpan = mainR.height() * 1.0f / (rowCount - 1);
            chartSpan = mainR.width() * 1.0f / (mList.size() - 1);
        }

        invalidate();
    }

    /**
     * Picks a step from the value span: floor(span/5) above 10 (23 gives 4), 2 from 6 to 10, 1
     * from 3 to under 6, 0.5 from just above 1 to under 3, and 0.2 otherwise.
     */
    private float calculateScale(float scale) {
        if (scale > 10) {
            return (float) Math.floor(scale / 5);
        }
        if (scale >= 6) {
            return 2.0f;
        }
        if (scale >= 3) {
            return 1.0f;
        }
        if (scale > 1) {
            return 0.5f;
        }
        return 0.2f;
    }

    /**
     * Maps a touch x to the point on or left of it by truncating the offset divided by chartSpan.
     * With a span of 10, left + 25 gives index 2. The result is clamped to the list's bounds.
     */
    private int calculateSelectedX(float x) {
        int selectIndex = (int) ((x - mainR.left) / chartSpan);
        if (selectIndex <= 0) {
            selectIndex = 0;
        } else if (selectIndex >= mList.size()) {
            selectIndex = mList.size() - 1;
        }
        return selectIndex;
    }

    private void drawChartLine(Canvas canvas) {
        if (mList == null || mList.isEmpty()) {
            return;
        }

        //上一个坐标的x、y值
        float lastX = mainR.left, lastY = Float.MIN_VALUE;
        float x = lastX;

        if (!TextUtils.isEmpty(mList.get(0).getValue())) {
            lastY = getYValue(mList.get(0).getValueFloat());
        }

        for (int i = 1; i < mList.size(); i++) {
            FundProfitBean bean = mList.get(i);
            // x advances for every index, empty or not, so each point stays at its index position.
            x += chartSpan;

            // An empty value draws nothing, and lastX/lastY are kept. The next valid point is
            // therefore joined straight to the last valid one, bridging the gap.
            if (TextUtils.isEmpty(bean.getValue())) {
                continue;
            }

            if (lastY == Float.MIN_VALUE) {
                lastY = getYValue(bean.getValueFloat());
                lastX = x;
                continue;
            }

            float y = getYValue(bean.getValueFloat());
            canvas.drawLine(lastX, lastY, x, y, chartPaint);
            lastX = x;
            lastY = y;
        }
    }

    private float getYValue(float value) {
        //y轴坐标
        float y = mainR.bottom;

        //按比例赋值占用高度
        y -= mainR.height() / (maxZdf - minZdf) * (value - minZdf);
        return y;
    }

    /**
     * 绘制网格
     */
    private void drawGrid(Canvas canvas) {
        //绘制内容
        textPaint.setColor(getContext().getResources().getColor(R.color.color_212121_100));

        //最左
        canvas.drawLine(mainR.left, mainR.top, mainR.left, mainR.bottom, gridP);
        //最右
        canvas.drawLine(mainR.right, mainR.top, mainR.right, mainR.bottom, gridP);

        //横线
        for (int i = 0; i < rowCount; i++) {
            // Rows are laid out from the top, so row i is labelled maxZdf - i*scale.
            float y = mainR.top + rowSpan * i;

            //横线
            canvas.drawLine(mainR.left, y, mainR.right, y, gridP);

            //Y轴值
            String y2 = String.valueOf(maxZdf - i * scale);
            float itemW = textPaint.measureText(y2);
            // Right-aligns the label 4dp left of the plot edge; the 5dp baseline shift roughly
            // centres it on the line.
            float leftValueW = mainR.left - itemW - dp8 / 2f;
            canvas.drawText(y2, leftValueW, y + dp10 / 2f, textPaint);

        }
    }

    private void drawLogo(Canvas canvas) {
        // Position comes from onSizeChanged: 4dp inside the plot's top-right corner.
        canvas.drawBitmap(logoBitmap, logoLeft, logoTop, logoPaint);
    }

    /**
     * 绘制选中浮层
     */
    private void drawSelect(Canvas canvas) {
        if ((!showSelect && !showClickSelect) || mList.isEmpty()) return;

        // Clamps an index left over from a longer list.
        if (selectIndex >= mList.size()) {
            selectIndex = mList.size() - 1;
        }

        //先绘制一条竖线
        choseTextP.setColor(getContext().getResources().getColor(R.color.color_F8F8F8_100));
        float cardWidth = DisplayUtil.dip2px(170);

        FundProfitBean bean = mList.get(selectIndex);
        // An empty value reads as 0 through getValueFloat, so the popup points at the zero level.
        float y = getYValue(bean.getValueFloat());
        float x = mainR.left + selectIndex * chartSpan;
        canvas.drawLine(x, mainR.top, x, mainR.bottom, choseTextP);
        // The card is 3*12dp + 2*8dp = 52dp tall and centred on the point. It is pushed down to
        // the plot top if needed, but not limited at the bottom.
        float popTop = y - (dp12 * 3 + dp8 * 2) / 2f;
        if (popTop < mainR.top) {
            popTop = mainR.top;
        }
        float popBottom = popTop + (dp12 * 3 + dp8 * 2);
        float triangleSize = dp8;
        //绘制背景
        Path path = new Path();
        float popLeft, popRight;
        float retractSize = dp12;
        // A point in the left half of the plot width gets a 170dp card to its right, otherwise to
        // its left, 12dp away. An 8dp-high wedge on each side of y points back at the point.
        if (x < mainR.width() / 2f) {
            popLeft = x + retractSize;
            popRight = popLeft + cardWidth;

            path.moveTo(x + 2, y);
            path.lineTo(popLeft, y - triangleSize);
            path.lineTo(popLeft, popTop);
            path.lineTo(popRight, popTop);
            path.lineTo(popRight, popBottom);
            path.lineTo(popLeft, popBottom);
            path.lineTo(popLeft, y + triangleSize);

        } else {
            popRight = x - retractSize;
            popLeft = popRight - cardWidth;

            path.moveTo(x - 2, y);
            path.lineTo(popRight, y - triangleSize);
            path.lineTo(popRight, popTop);
            path.lineTo(popLeft, popTop);
            path.lineTo(popLeft, popBottom);
            path.lineTo(popRight, popBottom);
            path.lineTo(popRight, y + triangleSize);
        }
        path.close();
        canvas.drawPath(path, selectPaint);

        //文字
        choseTextP.setColor(getContext().getResources().getColor(R.color.color_212121_100));
        float textX = popLeft + retractSize / 2;
        float textY = popTop + dp10 + dp8;

        // Shows the date at 18dp below the card top, then name:value 12dp lower. "%" is added only
        // for the annualised-yield name.
        canvas.drawText(bean.getRiqi(), textX, textY, textPaint);
        textY = textY + retractSize;
        String text = bean.getName() + ":" + bean.getValue();
        if (bean.getName().equals("7日年化收益率"))
            text = text + "%";
        // This leaves textPaint grey, which is why drawGrid and drawTime set its colour again on
        // the next frame.
        textPaint.setColor(getContext().getResources().getColor(R.color.color_545454_100));
        canvas.drawText(text, textX, textY, textPaint);
    }

    /**
     * 绘制时间
     */
    private void drawTime(Canvas canvas) {

        if (mList == null || mList.isEmpty()) {
            return;
        }

        float y = mainR.bottom + dp12 / 2f + dp10;

        // Four labels sit at 0, 1/3, 2/3 and the full plot width. Each index is found through
        // calculateSelectedX.
        int countW = mainR.width() / 3;
        textPaint.setColor(getContext().getResources().getColor(R.color.color_212121_100));

        for (int i = 0; i < 4; i++) {
            int dis = countW * i;
            int index = calculateSelectedX(mainR.left + dis);
            String date = mList.get(index).getRiqi();
            // Drops the first two characters and swaps '-' for '/'; this needs dates at least two
            // characters long.
            date = date.substring(2);
            date = date.replace("-", "/");
            float w = textPaint.measureText(date);
            // The first label is centred on the left edge, the last is right-aligned to the right
            // edge, and the middle two are centred on their positions.
            float x = i == 0 ? mainR.left - w / 2 : i == 3 ? mainR.right - w : (mainR.left + dis - w / 2);
            canvas.drawText(date, x, y, textPaint);
        }
    }

    private void init() {
        choseTextP = new Paint(Paint.ANTI_ALIAS_FLAG);
        choseTextP.setStrokeWidth(DisplayUtil.dip2px(1));
        choseTextP.setTextSize(dp8);

        gridP = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridP.setColor(getContext().getResources().getColor(R.color.color_000000_8));
        gridP.setStrokeWidth(1);
        logoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Decoded once here; drawLogo and onSizeChanged both need it to be non-null.
        logoBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_kline_logo);

        chartPaint.setStrokeWidth(DisplayUtil.dip2px(1));
        chartPaint.setColor(getContext().getResources().getColor(R.color.color_5B8FF9_100));

        textPaint.setColor(getContext().getResources().getColor(R.color.color_212121_100));
        textPaint.setStrokeWidth(DisplayUtil.dip2px(1));
        textPaint.setTextSize(dp10);

        selectPaint.setColor(Color.parseColor("#E6FFFFFF"));
        selectPaint.setShadowLayer(DisplayUtil.dip2px(8), DisplayUtil.dip2px(4), DisplayUtil.dip2px(4), Color.parseColor("#66657492"));
    }

    private void onSelectedChange(MotionEvent event) {
        // A touch at or below the plot bottom, in the date strip, clears both popups instead of
        // selecting.
        if (event.getY() >= mainR.bottom || mList.isEmpty()) {
            {//去掉选中文案
                showSelect = false;
                showClickSelect = false;
                invalidate();
            }
            return;
        }

        selectIndex = calculateSelectedX(event.getX());
        if (selectIndex <= 0) {
            selectIndex = 0;
        } else if (selectIndex >= mList.size()) {
            selectIndex = mList.size() - 1;
        }

        showSelect = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The grid goes first and the popup last, so the line is drawn over the grid and the popup
        // covers everything.
        drawGrid(canvas);

        drawLogo(canvas);

        drawChartLine(canvas);

        drawTime(canvas);

        drawSelect(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        mainR = new Rect(dp12 * 2, dp12, w, h - dp20);

        logoTop = mainR.top + DisplayUtil.dip2px(4);
        logoLeft = mainR.right - logoBitmap.getWidth() - DisplayUtil.dip2px(4);

        // Spans depend on mainR, so they are recalculated for any data that arrived before this
        // size.
        if (!mList.isEmpty()) {
            calculateMaxMin();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // A second finger ends the long-press popup.
        if (event.getPointerCount() > 1) {
            showSelect = false;
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            // Lifting or cancelling ends only the long-press popup; the tap popup stays.
            case MotionEvent.ACTION_UP:
                showSelect = false;
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE://手指移动
                if (showSelect) {
                    onSelectedChange(event);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                showSelect = false;
                invalidate();
                break;
        }

        gestureDetector.onTouchEvent(event);

        // Always consuming the event keeps the MOVE and UP events of the gesture coming to this
        // view.
        return true;
    }

    public void setData(List<FundProfitBean> list) {
        // A null list throws a NullPointerException from addAll; the contents are copied, not the
        // list.
        mList.clear();
        mList.addAll(list);
        showClickSelect = false;
        showSelect = false;

        if (mList == null || mList.isEmpty()) {
            // With no data, only the grid from the previous range is redrawn; the line, dates and
            // popup return early.
            invalidate();
        } else {
            calculateMaxMin();
        }
    }

    public interface TestInterface extends View.OnClickListener, View.OnLongClickListener {

    }

    /**
     * One chart point. The value is kept as a string so that an empty one can mark a missing
     * point.
     */
    public static class FundProfitBean {
        private String riqi;
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getRiqi() {
            return riqi;
        }

        public String getValue() {
            return value;
        }

        public float getValueFloat() {
            // Empty reads as 0; any other text that is not a number makes parseFloat throw
            // NumberFormatException.
            if (TextUtils.isEmpty(value)) return 0;
            return Float.parseFloat(value);
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRiqi(String riqi) {
            this.riqi = riqi;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
