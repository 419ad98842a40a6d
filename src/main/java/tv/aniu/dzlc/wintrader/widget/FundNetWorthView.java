/*
 * A custom Android View that plots a fund's historical net values as a line chart, with a value
 * grid, date labels along the bottom, a logo, and a popup for one selected day. setData copies the
 * list and calls calculateMaxMin, which rounds the value range out to multiples of scale and
 * derives row and slot spacing from mainR. onSizeChanged builds mainR and repeats that
 * calculation, so the spans are only valid once both the data and the size are known. onDraw
 * paints grid, logo, lines, dates and popup in that order, so the popup sits on top. A long press
 * picks a slot and follows the finger until release, while a tap picks a slot that stays shown
 * until the next tap.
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
import tv.aniu.dzlc.bean.FundHisNetWorthBean;
import tv.aniu.dzlc.common.util.DisplayUtil;

public class FundNetWorthView extends View {

    public FundNetWorthView(Context context) {
        super(context);
        init();
    }

    public FundNetWorthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FundNetWorthView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public FundNetWorthView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init();
    }

    /**
     * Index into mList of the slot whose popup is drawn; set by onSelectedChange and clamped again
     * in drawSelect.
     */
    private int selectIndex;
    private final Paint chartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Paints the vertical marker line through the selected slot; its colour is reset on every
     * drawSelect call.
     */
    private Paint choseTextP;
    /**
     * Plotting area, created in onSizeChanged: 24dp is left free on the left for value labels,
     * 12dp on top and 20dp at the bottom for dates.
     */
    private Rect mainR;

    private List<FundHisNetWorthBean> mList = new ArrayList<>();

    /**
     * After calculateMaxMin these are multiples of scale and equal the values of the top and
     * bottom grid lines.
     */
    private float maxZdf = Float.MIN_VALUE;
    private float minZdf = Float.MAX_VALUE;

    private final int dp20 = DisplayUtil.dip2px(20);
    private final int dp16 = DisplayUtil.dip2px(16);
    private final int dp10 = DisplayUtil.dip2px(10);
    private final int dp12 = DisplayUtil.dip2px(12);
    private final int dp8 = DisplayUtil.dip2px(8);

    private Paint gridP;
    /**
     * rowSpan is the pixel gap between grid lines, rowCount the number of lines, and chartSpan the
     * horizontal pixels per data item.
     */
    private float rowSpan = 0f;
    private int rowCount = 0;
    private float chartSpan = 0f;

    private float logoTop;
    private float logoLeft;
    private Paint logoPaint;
    private Bitmap logoBitmap;

    /**
     * Value step between neighbouring grid lines.
     */
    private float scale = 0.5f;

    /**
     * Scans unit, tzjz and gsjz values of every item so all three series fit, rounds the bounds
     * outward to the grid step, then derives spacing from mainR.
     */
    private void calculateMaxMin() {
        maxZdf = Float.MIN_VALUE;
        minZdf = Float.MAX_VALUE;
        for (FundHisNetWorthBean jczzChartBean : mList) {
            maxZdf = Math.max(maxZdf, jczzChartBean.getJzFloat());
            minZdf = Math.min(minZdf, jczzChartBean.getJzFloat());
            if (!TextUtils.isEmpty(jczzChartBean.getTzjz())) {
                maxZdf = Math.max(maxZdf, jczzChartBean.getTzjzFloat());
                minZdf = Math.min(minZdf, jczzChartBean.getTzjzFloat());
            }
            if (!TextUtils.isEmpty(jczzChartBean.getGsjz())) {
                maxZdf = Math.max(maxZdf, jczzChartBean.getGsjzFloat());
                minZdf = Math.min(minZdf, jczzChartBean.getGsjzFloat());
            }
        }
        // Example with scale 0.5: a max of 1.73 gives 3.46, truncated to 3, so 1.5, which is below
        // 1.73 and becomes 2.0; an exact 2.0 stays 2.0.
        float maxTemp = (int) (maxZdf / scale) * scale;
        maxZdf = maxTemp < maxZdf ? maxTemp + scale : maxTemp;
        // A min of 1.12 gives 2.24, truncated to 2, so 1.0; an exact 1.0 is not below itself and
        // drops to 0.5, adding a row under the lowest point.
        float minTemp = (int) (minZdf / scale) * scale;
        minZdf = minTemp < minZdf ? minTemp : minTemp - scale;
        // With bounds 1.0 and 2.0: (2.0 - 1.0) / 0.5 + 1 = 3 grid lines, which leaves 2 gaps for
        // rowSpan.
        rowCount = (int) ((maxZdf - minZdf) / scale + 1f);
        rowSpan = mainR.height() * 1f / (rowCount - 1);
        // Item i is plotted at mainR.left + i * chartSpan, so the last point sits one span short
        // of the right edge.
        chartSpan = mainR.width() * 1f / mList.size();
        invalidate();
    }

    /**
     * showSelect follows a long-press drag; showClickSelect holds a tap selection. drawSelect
     * shows the popup if either is set.
     */
    private boolean showSelect = false;
    private boolean showClickSelect = false;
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
            // A second tap hides the popup that the first tap opened.
            if (showClickSelect) {
                showClickSelect = false;
                invalidate();
            } else {
                showClickSelect = true;
                // onSelectedChange sets showSelect to true, so it is cleared again afterwards;
                // otherwise ACTION_MOVE would treat the tap as a drag and move the selection.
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
            // Enabling showSelect lets later ACTION_MOVE events in onTouchEvent drag the
            // selection.
            showSelect = true;
            onSelectedChange(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    });

    /**
     * Divides the offset from mainR.left by chartSpan and clamps the result to 0 through size - 1;
     * with span 10, x = left + 95 gives slot 9.
     */
    private int calculateSelectedX(float x) {

        int selectedIndex = (int) ((x - mainR.left) / chartSpan);
        if (selectedIndex <= 0) {
            selectedIndex = 0;
        } else if (selectedIndex >= mList.size()) {
            selectedIndex = mList.size() - 1;
        }
        return selectedIndex;
    }

    private void drawSelect(Canvas canvas) {
        if (!showSelect && !showClickSelect) {
            return;
        }
        float popupWidth = DisplayUtil.dip2px(100);
        // Keeps the index inside the list if it was set against a longer one.
        if (selectIndex >= mList.size()) {
            selectIndex = mList.size() - 1;
        }
        choseTextP.setColor(getContext().getResources().getColor(R.color.color_F8F8F8_100));

        FundHisNetWorthBean bean = mList.get(selectIndex);
        // The popup and its arrow are anchored at the unit value's y.
        float selectY = getYValue(bean.getJzFloat());

        // Left edge of the selected slot, where its point is plotted.
        float selectX = mainR.left + selectIndex * chartSpan;
        canvas.drawLine(selectX, mainR.top, selectX, mainR.bottom, choseTextP);
        // The date and unit value rows are always drawn; each optional value adds one more row.
        int selectRowSize = 2;
        if (!TextUtils.isEmpty(bean.getTzjz())) {
            selectRowSize += 1;
        }
        if (!TextUtils.isEmpty(bean.getGsjz())) {
            selectRowSize += 1;
        }

        // Popup height is dp8 padding above and below plus dp12 per row, centred on selectY and
        // pushed down if it would rise above mainR.top.
        float popupTop = selectY - (dp8 + dp8 + dp12 * selectRowSize) / 2f;
        popupTop = popupTop < mainR.top ? mainR.top : popupTop;
        Path path = new Path();
        // The popup goes right of the marker when selectX is below half of mainR's width,
        // otherwise to its left.
        if (selectX < mainR.width() / 2f) {//画在右边
            float left = selectX + dp12;
            float right = left + popupWidth;
            float top = popupTop;
            float bottom = popupTop + dp8 + dp8 + dp12 * selectRowSize;
            //顺时针画
            path.moveTo(selectX + 2f, selectY);
            path.lineTo(left, selectY - dp8);
            path.lineTo(left, top);
            path.lineTo(right, top);
            path.lineTo(right, bottom);
            path.lineTo(left, bottom);
            path.lineTo(left, selectY + dp8);
        } else {//画在左边
            float left = selectX - dp12;
            left = left - popupWidth;
            float right = selectX - dp12;
            float top = popupTop;
            float bottom = popupTop + dp8 + dp8 + dp12 * selectRowSize;
            // Mirror of the right-side outline, traced from the right edge towards the left.
            path.moveTo(selectX - 2f, selectY);
            path.lineTo(right, selectY - dp8);
            path.lineTo(right, top);
            path.lineTo(left, top);
            path.lineTo(left, bottom);
            path.lineTo(right, bottom);
            path.lineTo(right, selectY + dp8);
        }

        path.close();
        canvas.drawPath(path, selectPaint);

        choseTextP.setColor(getContext().getResources().getColor(R.color.color_212121_100));

        // First baseline is dp8 padding plus dp10 below the popup top; each later row adds dp12.
        float selectTextY = popupTop + dp8 + dp10;
        float selectTextX = 0;
        // Text is inset half of dp12 from the popup's left edge on either side.
        if (selectX < mainR.width() / 2f) {//画在右边
            selectTextX = selectX + dp12 + dp12 / 2f;
        } else {//画在左边
            selectTextX = selectX - dp12 - popupWidth + dp12 / 2f;
        }
        // The date uses textPaint's dark colour, set earlier in this frame by drawTime; the
        // colours set below last until drawGrid resets it next frame.
        canvas.drawText(bean.getRiqi(), selectTextX, selectTextY, textPaint);
        selectTextY += dp12;
        // Each value row uses the colour of its series in drawChartLine.
        textPaint.setColor(getContext().getResources().getColor(R.color.color_FF8F00_100));
        String jzStr = "单位净值:" + bean.getJz();
        canvas.drawText(jzStr, selectTextX, selectTextY, textPaint);

        if (!TextUtils.isEmpty(bean.getTzjz())) {
            selectTextY += dp12;
            String tzjzStr = "估算净值:" + bean.getTzjz();
            textPaint.setColor(getContext().getResources().getColor(R.color.color_545454_100));
            canvas.drawText(tzjzStr, selectTextX, selectTextY, textPaint);
        }

        if (!TextUtils.isEmpty(bean.getGsjz())) {
            selectTextY += dp12;
            String gsjzStr = "上期净值:" + bean.getGsjz();
            textPaint.setColor(getContext().getResources().getColor(R.color.color_00AC00_100));
            canvas.drawText(gsjzStr, selectTextX, selectTextY, textPaint);
        }


    }

    /**
     * Draws left and right borders and rowCount horizontal lines from top to bottom, labelling
     * each with maxZdf minus i steps.
     */
    private void drawGrid(Canvas canvas) {
        textPaint.setColor(getContext().getResources().getColor(R.color.color_212121_100));
        canvas.drawLine(mainR.left, mainR.top, mainR.left, mainR.bottom, gridP);
        canvas.drawLine(mainR.right, mainR.top, mainR.right, mainR.bottom, gridP);
        float realRowStep = scale;
        for (int i = 0; i < rowCount; i++) {
            float y = mainR.top + rowSpan * i;
            canvas.drawLine(mainR.left, y, mainR.right, y, gridP);
            float value = maxZdf - realRowStep * i;
            String valueTxt = value + "";
            // Turns "2.0" into "2" while "1.5" is kept as is.
            if (valueTxt.endsWith(".0")) {
                valueTxt = valueTxt.replace(".0", "");
            }
            float txtWidth = textPaint.measureText(valueTxt);
            // Labels end dp4 left of the plot and are shifted dp5 down so they sit roughly centred
            // on their line.
            canvas.drawText(valueTxt, mainR.left - txtWidth - dp8 / 2f, y + dp10 / 2f, textPaint);
        }

    }

    /**
     * Maps minZdf to mainR.bottom and maxZdf to mainR.top linearly; with height 200 and range
     * 1.0–2.0, a value of 1.25 lands at bottom - 50.
     */
    private float getYValue(float sourceY) {
        return mainR.bottom - mainR.height() / (maxZdf - minZdf) * (sourceY - minZdf);
    }

    private void drawChartLine(Canvas canvas) {
        if (mList == null || mList.isEmpty()) {
            return;
        }
        // This replaces the 2dp width set in init, so each gsjz dot is as wide as one slot.
        float thickness = chartSpan;//柱子的宽
        pointPaint.setStrokeWidth(thickness);
        // Float.MIN_VALUE marks that no tzjz point has been seen yet, so the grey line only starts
        // after the first item that has one.
        float startX, startY, startTzjz = Float.MIN_VALUE, startGsjz;
        float stopX, stopY, stopTzjz, stopGsjz;
        startX = mainR.left;
        startY = getYValue(mList.get(0).getJzFloat());
        if (!TextUtils.isEmpty(mList.get(0).getTzjz())) {
            startTzjz = getYValue(mList.get(0).getTzjzFloat());
        }
        if (!TextUtils.isEmpty(mList.get(0).getGsjz())) {
            startGsjz = getYValue(mList.get(0).getGsjzFloat());
            canvas.drawPoint(startX, startGsjz, pointPaint);
        }
        // Each pass joins the previous item's point to this one, one chartSpan to the right:
        // orange for unit value, grey for tzjz, and a green dot for gsjz.
        for (int i = 1; i < mList.size(); i++) {
            FundHisNetWorthBean bean = mList.get(i);

            stopX = startX + chartSpan;
            stopY = getYValue(bean.getJzFloat());
            chartPaint.setColor(getResources().getColor(R.color.color_FF8F00_100));
            canvas.drawLine(startX, startY, stopX, stopY, chartPaint);

            if (!TextUtils.isEmpty(bean.getTzjz())) {
                stopTzjz = getYValue(bean.getTzjzFloat());
                if (startTzjz != Float.MIN_VALUE) {
                    chartPaint.setColor(getResources().getColor(R.color.color_545454_100));
                    canvas.drawLine(startX, startTzjz, stopX, stopTzjz, chartPaint);
                }
                // Items without tzjz leave startTzjz unchanged, so the next grey segment starts at
                // that last y but at the previous slot's x.
                startTzjz = stopTzjz;

            }
            if (!TextUtils.isEmpty(bean.getGsjz())) {
                stopGsjz = getYValue(bean.getGsjzFloat());
                canvas.drawPoint(stopX, stopGsjz, pointPaint);
            }
            startX = stopX;
            startY = stopY;

        }
    }

    private void drawLogo(Canvas canvas) {
        // Position is computed in onSizeChanged, at mainR's top-right corner.
        canvas.drawBitmap(logoBitmap, logoLeft, logoTop, logoPaint);
    }

    private void drawTime(Canvas canvas) {
        if (mList == null || mList.isEmpty()) {
            return;
        }

        textPaint.setColor(getContext().getResources().getColor(R.color.color_212121_100));
        // Baseline sits dp6 + dp10 below the plot, inside the bottom margin.
        float middleTop = mainR.bottom + dp12 / 2f + dp10;
        int timeRestCount = 3;
        // Four labels at 0, 1/3, 2/3 and the full width; each x is turned into a slot index so the
        // label shows that slot's date.
        int timeChartCount = mainR.width() / timeRestCount;
        for (int i = 0; i < timeRestCount + 1; i++) {
            int currentX = mainR.left + timeChartCount * i;
            currentX = calculateSelectedX(currentX);
            String timeStr = mList.get(currentX).getRiqi();
            // Drops the first two characters and turns '-' into '/', so riqi must have at least
            // two characters.
            timeStr = timeStr.substring(2).replace("-", "/");
            float textWidth = textPaint.measureText(timeStr);
            float textX;
            // The first and middle labels are centred on their x, and the last is right-aligned to
            // mainR.right.
            if (i == 0) {
                textX = mainR.left;
                textWidth = textWidth / 2;// 居中
            } else if (i == timeRestCount) {
                textX = mainR.right;
            } else {
                textX = mainR.left + timeChartCount * i;
                textWidth = textWidth / 2;// 居中
            }
            canvas.drawText(timeStr, textX - textWidth, middleTop, textPaint);
        }
    }

    /**
     * Called by every constructor; sets up paints and decodes the logo bitmap once.
     */
    private void init() {
        choseTextP = new Paint(Paint.ANTI_ALIAS_FLAG);
        choseTextP.setStrokeWidth(DisplayUtil.dip2px(1));
        choseTextP.setTextSize(dp8);
        gridP = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridP.setColor(getContext().getResources().getColor(R.color.color_000000_8));
        // A width of 1 px, not dp, keeps grid lines thin on every density.
        gridP.setStrokeWidth(1);
        logoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        logoBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_kline_logo);

        chartPaint.setStrokeWidth(DisplayUtil.dip2px(1));
        pointPaint.setStrokeWidth(DisplayUtil.dip2px(2));
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setColor(getResources().getColor(R.color.color_00AC00_100));
        textPaint.setTextSize(dp12);
        textPaint.setColor(getContext().getResources().getColor(R.color.color_212121_100));
        textPaint.setStrokeWidth(DisplayUtil.dip2px(2));

        selectPaint.setColor(Color.parseColor("#E6FFFFFF"));
        selectPaint.setShadowLayer(DisplayUtil.dip2px(8), DisplayUtil.dip2px(4), DisplayUtil.dip2px(4), Color.parseColor("#66657492"));

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //间距
        mainR = new Rect(dp12 * 2, dp12, w, h - dp20);
        logoTop = mainR.top + DisplayUtil.dip2px(4);
        logoLeft = mainR.right - logoBitmap.getWidth() - DisplayUtil.dip2px(4);
        // Data set before the first layout gets its spans computed here, now that mainR exists.
        if (!mList.isEmpty()) {
            calculateMaxMin();
        }
    }

    private void onSelectedChange(MotionEvent e) {
        // Touches in the date strip below the plot, or with no data, clear both selections.
        if (e.getY() >= mainR.bottom || mList.isEmpty()) {
            showSelect = false;
            showClickSelect = false;
            invalidate();
            return;
        }
        int selectX = calculateSelectedX(e.getX());
        if (selectX <= 0) {
            selectX = 0;
        } else if (selectX >= mList.size()) {
            selectX = mList.size() - 1;
        }
        // Callers that need a tap selection reset showSelect afterwards.
        showSelect = true;
        selectIndex = selectX;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // More than one finger ends the drag selection.
        if (event.getPointerCount() > 1) {//屏蔽多指操作
            showSelect = false;
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
                //松手事件
                showSelect = false;
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE: //触摸移动
                if (showSelect) {
                    onSelectedChange(event);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                showSelect = false;
                invalidate();
                break;

        }
        // The detector gets every event after the switch, so onSingleTapUp runs after ACTION_UP
        // has already cleared showSelect.
        gestureDetector.onTouchEvent(event);
        // Returning true keeps the rest of each gesture coming to this view.
        return true;
    }

    public void setData(List<FundHisNetWorthBean> list) {
        // The elements are copied into the view's own list, and any open selection is cleared.
        mList.clear();
        mList.addAll(list);
        showClickSelect = false;
        showSelect = false;
        if (mList == null || mList.isEmpty()) {
            invalidate();
            return;
        }
        // Needs mainR from onSizeChanged to derive spacing.
        calculateMaxMin();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing order matters: the popup is drawn last so it covers the lines, and drawTime
        // leaves textPaint dark for the popup's date.
        super.onDraw(canvas);
        drawGrid(canvas);
        drawLogo(canvas);
        drawChartLine(canvas);
        drawTime(canvas);
        drawSelect(canvas);
    }
}
