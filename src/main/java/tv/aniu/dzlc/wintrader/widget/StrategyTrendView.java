/*
 * Draws two percentage series from a list of StrategyTrendBean, fund values in red and index
 * values in blue, over a horizontal grid with percent labels, a logo watermark, four date labels
 * and a selection popup. setData and onSizeChanged both feed calculateMaxMin, which needs both the
 * data and the chart rectangle mainR, so whichever arrives last runs it. That method rounds the
 * value range to a step size, fixes the row count, moves mainR.left to fit the labels and sets
 * chartSpan, the per-point width that drawing and hit-testing both use. onDraw paints grid, logo,
 * lines, dates and popup in that order, and these steps share textPaint. Selection lives in two
 * flags, showSelect for a held long-press drag and showClickSelect for a tap that stays until the
 * next tap, and each draw reports the selected bean, or the last one, to the listener.
 */
package tv.aniu.dzlc.wintrader.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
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
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.Tools;

public class StrategyTrendView extends View {

    private final Paint chartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<StrategyTrendBean> mList = new ArrayList();
    /**
     * Upper bound of the Y axis after calculateMaxMin rounds it up to a multiple of scale; this
     * starting value is replaced on every recalculation.
     */
    private float maxZdf = Float.MIN_VALUE;
    private float minZdf = Float.MAX_VALUE;
    private final int dp20 = DisplayUtil.dip2px(20);
    private final int dp16 = DisplayUtil.dip2px(16);
    private final int dp10 = DisplayUtil.dip2px(10);
    private final int dp12 = DisplayUtil.dip2px(12);
    private final int dp8 = DisplayUtil.dip2px(8);
    private float rowSpan = 0;
    /**
     * Stays 0 until calculateMaxMin runs, so drawGrid draws only the two side lines before any
     * data has been scaled.
     */
    private int rowCount = 0;
    /**
     * Horizontal distance between neighbouring points, mainR.width() divided by the item count;
     * point i sits at mainR.left + i * chartSpan.
     */
    private float chartSpan = 0;
    /**
     * Step between grid rows, chosen from the data range in calculateMaxMin.
     */
    private float scale = 10;
    private Rect mainR;
    private Paint choseTextP;
    private Paint gridP;
    private Bitmap logoBitmap;
    private boolean showSelect = false, showClickSelect = false;
    private OnSelectListener selectListener;
    /**
     * Turns raw touches into tap and long-press actions; onTouchEvent passes it every event after
     * its own handling of move, up and cancel.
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
            //单击事件
            if (showClickSelect) {
                // A second tap while a tapped selection is showing hides the popup.
                showClickSelect = false;
                invalidate();
            } else {
                // onSelectedChange always sets showSelect to true, so it is cleared again
                // afterwards; from then on only showClickSelect keeps the popup visible. A tap
                // below the chart clears showClickSelect inside onSelectedChange, so nothing stays
                // selected.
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
            // Setting showSelect first lets ACTION_MOVE in onTouchEvent keep moving the selection
            // until the finger lifts.
            showSelect = true;
            onSelectedChange(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    });
    /**
     * Index into mList of the selected point; drawSelect clamps it because setData can shrink the
     * list after it was set.
     */
    private int selectIndex;
    private float logoTop;
    private float logoLeft;
    private Paint logoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String compareName = "中证500";

    public StrategyTrendView(Context context) {
        super(context);
        init();
    }

    private void calculateMaxMin() {
        // Float.MIN_VALUE is the smallest positive float, not the most negative one, so the
        // maximum restarts from -Float.MAX_VALUE to allow all-negative data.
        maxZdf = -Float.MAX_VALUE;
        minZdf = Float.MAX_VALUE;
        for (StrategyTrendBean each : mList) {
            maxZdf = Math.max(maxZdf, each.getFundRisk());
            minZdf = Math.min(minZdf, each.getFundRisk());

            maxZdf = Math.max(maxZdf, each.getIndexRisk());
            minZdf = Math.min(minZdf, each.getIndexRisk());
        }
        //计算刻度
        if (maxZdf - minZdf <= 25) {
            scale = 5;
        } else if (maxZdf - minZdf <= 50) {
            scale = 10;
        } else if (maxZdf - minZdf <= 100) {
            scale = 25;
        } else if (maxZdf - minZdf <= 300) {
            scale = 50;
        } else if (maxZdf - minZdf <= 1000) {
            scale = 200;
        } else if (maxZdf - minZdf <= 3000) {
            scale = 500;
        } else if (maxZdf - minZdf <= 5000) {
            scale = 1000;
        } else {
            scale = 2000;
        }

        // Rounds the maximum up to a multiple of scale; an exact multiple stays as it is. With
        // 18.7 and scale 5, flag is 3 and 15 < 18.7, so the top becomes 20.
        int flag = (int) (maxZdf / scale);
        if (flag * scale < maxZdf) {
            maxZdf = flag * scale + scale;
        } else {
            maxZdf = flag * scale;
        }

        // The cast truncates toward zero, so for a negative minimum flag * scale lies above it and
        // the else branch steps one scale down: -3.2 gives flag 0 and a bottom of -5. An exact
        // multiple also drops one step, so 10 becomes 5.
        flag = (int) (minZdf / scale);
        if (flag * scale < minZdf) {
            minZdf = flag * scale;
        } else {
            minZdf = flag * scale - scale;
        }

        // The bottom always ends strictly below the smallest value and the top at or above the
        // largest, so the range is at least one scale and rowCount is at least 2, which keeps the
        // division below away from zero. For -5 to 20 with scale 5 this gives 6 rows.
        rowCount = (int) ((maxZdf - minZdf) / scale + 1);
        // mainR only exists after onSizeChanged, so scaling runs only once the view has been
        // sized.
        rowSpan = mainR.height() * 1.0f / (rowCount - 1);

        //预留Y轴文字空间
        float textWidth = textPaint.measureText(((int) maxZdf) + "%");
        // mainR.left is overwritten to fit the widest label, the top value, and must change before
        // chartSpan is taken from the new width.
        mainR.left = (int) (textWidth + dp8);

        // The n points take n - 1 spans from mainR.left, so the last point lands one chartSpan
        // short of mainR.right.
        chartSpan = mainR.width() * 1.0f / mList.size();
        invalidate();
    }

    private int calculateSelectedX(float x) {
        // Truncates the offset from mainR.left to a point index and clamps it to the list; with
        // left 100 and chartSpan 10, x = 137 gives index 3.
        int index = (int) ((x - mainR.left) / chartSpan);
        if (index <= 0) {
            index = 0;
        } else if (index >= mList.size()) {
            index = mList.size() - 1;
        }
        return index;
    }

    private void drawChartLine(Canvas canvas) {
        if (null == mList || mList.isEmpty()) {
            return;
        }

        // pointPaint gets its stroke width here but no drawing in this method uses it.
        pointPaint.setStrokeWidth(chartSpan);
        //绘制折线
        float starX = mainR.left;
        float startFundY = getYValue(mList.get(0).getFundRisk());
        float startIndexY = getYValue(mList.get(0).getIndexRisk());
        StrategyTrendBean bean;
        float endX, endFundY, endIndexY;
        // Each pass draws one segment per series from the previous point to point i, then carries
        // the end point forward as the next start.
        for (int i = 1; i < mList.size(); i++) {
            bean = mList.get(i);
            endX = starX + chartSpan;
            endFundY = getYValue(bean.getFundRisk());
            // Both series share chartPaint, so the colour is set again before every segment.
            chartPaint.setColor(0xFFBF0000);
            canvas.drawLine(starX, startFundY, endX, endFundY, chartPaint);
            endIndexY = getYValue(bean.getIndexRisk());
            chartPaint.setColor(getResources().getColor(R.color.color_5B8FF9_100));
            canvas.drawLine(starX, startIndexY, endX, endIndexY, chartPaint);
            starX = endX;
            startFundY = endFundY;
            startIndexY = endIndexY;
        }
    }

    private void drawGrid(Canvas canvas) {
        // Sets textPaint to the axis colour; drawTime runs later in onDraw without setting a
        // colour, so the date labels inherit this one.
        textPaint.setColor(getContext().getResources().getColor(R.color.color_929292_100));
        //绘制左右两边的线
        canvas.drawLine(mainR.left, mainR.top, mainR.left, mainR.bottom, gridP);
        canvas.drawLine(mainR.right, mainR.top, mainR.right, mainR.bottom, gridP);
        //绘制横向刻度线
        float y;
        String zdfValue;
        float zdfValueW;
        for (int i = 0; i < rowCount; i++) {
            y = mainR.top + rowSpan * i;
            canvas.drawLine(mainR.left, y, mainR.right, y, gridP);
            //绘制Y轴数字
            zdfValue = String.valueOf((maxZdf - scale * i));
            if (zdfValue.endsWith(".0")) {
                zdfValue = zdfValue.replace(".0", "");
            }
            zdfValue = zdfValue + "%";
            zdfValueW = textPaint.measureText(zdfValue);
            // Right-aligns the label half of dp8 to the left of the chart edge, and lowers the
            // baseline by half the dp10 text size so the text sits centred on the line.
            canvas.drawText(zdfValue, mainR.left - zdfValueW - dp8 / 2f, y + dp10 / 2f, textPaint);
        }
    }

    private void drawLogo(Canvas canvas) {
        canvas.drawBitmap(logoBitmap, logoLeft, logoTop, logoPaint);
    }

    private void drawSelect(Canvas canvas) {
        if (mList == null || mList.isEmpty()) {
            return;
        }

        // With nothing selected the listener still gets the last item on every draw pass, so its
        // display follows the newest value.
        if (!showSelect && !showClickSelect) {
            //没有选中时回调最后一条数据
            if (null != mList && !mList.isEmpty()) {
                StrategyTrendBean bean = mList.get(mList.size() - 1);
                if (null != selectListener) {
                    selectListener.onSelect(bean);
                }
            }

            return;
        }

        if (selectIndex >= mList.size()) {
            selectIndex = mList.size() - 1;
        }
        Resources resources = getContext().getResources();
        choseTextP.setColor(resources.getColor(R.color.color_F8F8F8_100));
        float selectW = DisplayUtil.dip2px(110);
        // Room for three text rows of dp12 plus dp8 padding above and below.
        float selectH = dp12 * 3 + dp8 * 2;
        StrategyTrendBean bean = mList.get(selectIndex);
        if (null != selectListener) {
            selectListener.onSelect(bean);
        }
        float selectY = getYValue(bean.getFundRisk());
        // The popup points at the fund value; the index value only appears in its text.
        float selectX = mainR.left + selectIndex * chartSpan;
        canvas.drawLine(selectX, mainR.top, selectX, mainR.bottom, choseTextP);

        float rectTop = selectY - selectH / 2;
        // The box is kept from rising above the chart but is not limited at the bottom.
        if (rectTop < mainR.top) {
            rectTop = mainR.top;
        }
        float rectBottom = rectTop + selectH;
        float rectX, rectX1;
        Path path = new Path();
        // selectX, an absolute x, is compared with half of mainR's width: points on the left get
        // the box on their right, others on their left. The path starts at an arrow tip 2px off
        // the line, opens to dp8 above and below the point on the near edge of the box, and goes
        // round the box.
        if (selectX < mainR.width() / 2f) {
            rectX = selectX + dp12;
            rectX1 = rectX + selectW;
            path.moveTo(selectX + 2, selectY);
            path.lineTo(rectX, selectY - dp8);
            path.lineTo(rectX, rectTop);
            path.lineTo(rectX1, rectTop);
            path.lineTo(rectX1, rectBottom);
            path.lineTo(rectX, rectBottom);
            path.lineTo(rectX, selectY + dp8);
        } else {
            rectX1 = selectX - dp12;
            rectX = rectX1 - selectW;
            path.moveTo(selectX - 2, selectY);
            path.lineTo(rectX1, selectY - dp8);
            path.lineTo(rectX1, rectTop);
            path.lineTo(rectX, rectTop);
            path.lineTo(rectX, rectBottom);
            path.lineTo(rectX1, rectBottom);
            path.lineTo(rectX1, selectY + dp8);
        }
        path.close();
        canvas.drawPath(path, selectPaint);
        choseTextP.setColor(getContext().getResources().getColor(R.color.color_F8F8F8_100));
        float textX = rectX + dp12 / 2f;
        float textY = rectTop + dp10 + dp8;
        // The date line uses textPaint, which still has the axis colour from drawGrid; choseTextP
        // only paints the vertical line.
        canvas.drawText(bean.getRiqi(), textX, textY, textPaint);

        textY = textY + dp12;
        textPaint.setColor(getContext().getResources().getColor(R.color.color_5B8FF9_100));
        String indexValue = Tools.twoDecimalFormat(String.valueOf(bean.getIndexRisk())) + "%";
        // A plus sign is added for zero and positive values only.
        if (bean.getIndexRisk() >= 0) {
            indexValue = "+" + indexValue;
        }
        indexValue = compareName + ":" + indexValue;
        canvas.drawText(indexValue, textX, textY, textPaint);

        String fundValue = Tools.twoDecimalFormat(String.valueOf(bean.getFundRisk())) + "%";
        if (bean.getFundRisk() >= 0) {
            fundValue = "+" + fundValue;
        }
        textY = textY + dp12;
        fundValue = "累计净值:" + fundValue;
        // textPaint leaves this method with this colour; drawGrid sets it back at the start of the
        // next frame.
        textPaint.setColor(getContext().getResources().getColor(R.color.color_545454_100));
        canvas.drawText(fundValue, textX, textY, textPaint);
    }

    private void drawTime(Canvas canvas) {
        if (null == mList || mList.isEmpty()) {
            return;
        }
        // Places the dates in the dp20 strip that onSizeChanged keeps free below mainR.
        float y = mainR.bottom + dp12 / 2f + dp10;
        float x;
        String riQi;
        int step = mainR.width() / 3;
        int index;
        // Four labels at 0, 1/3, 2/3 and the full chart width; the first three take the item under
        // that x, the last always takes the final item.
        for (float i = 0; i < 4; i++) {
            if (i == 3) {
                index = mList.size() - 1;
            } else {
                index = calculateSelectedX(mainR.left + step * i);
            }

            // Drops the first two characters of the date text and turns "-" into "/", so riqi must
            // be at least two characters long.
            riQi = mList.get(index).getRiqi().substring(2).replace("-", "/");
            float width = textPaint.measureText(riQi);
            // The first and middle labels are centred on their x, and the last is right-aligned to
            // mainR.right.
            if (i == 0) {
                x = mainR.left;
                width = width / 2;
            } else if (i == 3) {
                x = mainR.right;
            } else {
                x = mainR.left + step * i;
                width = width / 2;
            }

            canvas.drawText(riQi, x - width, y, textPaint);
        }
    }

    /**
     * Maps a value linearly so minZdf lands on mainR.bottom and maxZdf on mainR.top. With -5 to
     * 20, a height of 250 and bottom 262, the value 10 maps to 262 - 10 * 15 = 112.
     */
    private float getYValue(float zdf) {
        float bottom = mainR.bottom;
        return bottom - mainR.height() / (maxZdf - minZdf) * (zdf - minZdf);
    }

    private void init() {
        choseTextP = new Paint(Paint.ANTI_ALIAS_FLAG);
        // choseTextP draws the vertical selection line in drawSelect.
        choseTextP.setStrokeWidth(DisplayUtil.dip2px(1));
        choseTextP.setTextSize(dp8);

        gridP = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridP.setColor(getContext().getResources().getColor(R.color.color_000000_8));
        gridP.setStrokeWidth(1f);
        logoBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_kline_logo_aniu);

        chartPaint.setStrokeWidth(DisplayUtil.dip2px(1));
        pointPaint.setStrokeWidth(DisplayUtil.dip2px(2));
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setColor(getResources().getColor(R.color.color_00AC00_100));

        textPaint.setTextSize(dp10);
        textPaint.setColor(getContext().getResources().getColor(R.color.color_424242_100));
        textPaint.setStrokeWidth(DisplayUtil.dip2px(2));

        selectPaint.setColor(Color.parseColor("#E6FFFFFF"));
        // Drop shadow behind the popup box drawn with this paint.
        selectPaint.setShadowLayer(DisplayUtil.dip2px(8), DisplayUtil.dip2px(4), DisplayUtil.dip2px(4), Color.parseColor("#66657492"));
    }

    private void onSelectedChange(MotionEvent e) {
        // A touch below the chart area, on the date strip, clears the selection instead
        // of moving it.
        if (e.getY() >= mainR.bottom || mList.isEmpty()) {
            showSelect = false;
            showClickSelect = false;
            invalidate();
            return;
        }

        // calculateSelectedX already clamps the index, so the checks below repeat that range.
        int index = 0;
        index = calculateSelectedX(e.getX());
        if (index <= 0) {
            index = 0;
        } else if (index >= mList.size()) {
            index = mList.size() - 1;
        }
        // Any selection made here is drawn as a held selection until ACTION_UP or ACTION_CANCEL
        // clears showSelect.
        showSelect = true;
        selectIndex = index;
        invalidate();
    }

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
        // Leaves a dp12 margin on top and dp20 at the bottom for the date labels; left starts at
        // 34dp until calculateMaxMin sizes it for the labels.
        mainR = new Rect(DisplayUtil.dip2px(34), dp12, w, h - dp20);
        logoTop = mainR.top + DisplayUtil.dip2px(4);
        // Puts the logo in the chart's top-right corner, 4dp in from both edges.
        logoLeft = mainR.right - logoBitmap.getWidth() - DisplayUtil.dip2px(4);
        if (!mList.isEmpty()) {
            calculateMaxMin();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // A second finger ends a long-press drag.
        if (e.getPointerCount() > 1) {
            showSelect = false;
        }

        switch (e.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE:
                if (showSelect) {
                    onSelectedChange(e);
                }
                break;
            // Runs before the gesture detector sees the same event, so a finger lift clears the
            // drag selection before onSingleTapUp decides about the tap selection.
            case MotionEvent.ACTION_UP:
                showSelect = false;
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                showSelect = false;
                invalidate();
                break;
        }
        gestureDetector.onTouchEvent(e);
        // onDown in the detector returns false, so this return value is what keeps the view
        // receiving the move and up events of each gesture.
        return true;
    }

    /**
     * Takes effect on the next draw, as no redraw is requested here.
     */
    public void setCompareName(String compareName) {
        this.compareName = compareName;
    }

    /**
     * Copies the items into the view's own list, so dataList must not be null. It clears both
     * selections and rescales only if the view already has a size; otherwise onSizeChanged does
     * the scaling.
     */
    public void setData(List<StrategyTrendBean> dataList) {
        mList.clear();
        mList.addAll(dataList);
        showClickSelect = false;
        showSelect = false;
        if (null == mList || mList.isEmpty()) {
            //如果是空数据情况,只刷新一下显示logo水印就可以了
            invalidate();
        } else if (mainR != null) {
            calculateMaxMin();
        }
    }

    public void setSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public StrategyTrendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StrategyTrendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public StrategyTrendView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Holds one point of the chart; the view reads fundRisk and indexRisk as percentages and riqi
     * as the date text.
     */
    public static class StrategyTrendBean {

        private String fundName;
        private float fundRisk;
        private String fundValue;
        private String indexName;
        private float indexRisk;
        private String indexValue;
        private String riqi;

        public String getFundName() {
            return fundName;
        }

        public float getFundRisk() {
            return fundRisk;
        }

        public String getFundValue() {
            return fundValue;
        }

        public String getIndexName() {
            return indexName;
        }

        public float getIndexRisk() {
            return indexRisk;
        }

        public String getIndexValue() {
            return indexValue;
        }

        public String getRiqi() {
            return riqi;
        }

        public void setFundName(String fundName) {
            this.fundName = fundName;
        }

        public void setFundRisk(float fundRisk) {
            this.fundRisk = fundRisk;
        }

        public void setFundValue(String fundValue) {
            this.fundValue = fundValue;
        }

        public void setIndexName(String indexName) {
            this.indexName = indexName;
        }

        public void setIndexRisk(float indexRisk) {
            this.indexRisk = indexRisk;
        }

        public void setIndexValue(String indexValue) {
            this.indexValue = indexValue;
        }

        public void setRiqi(String riqi) {
            this.riqi = riqi;
        }
    }

    /**
     * Called from drawSelect on every draw pass with the selected item, or the last item when
     * nothing is selected.
     */
    public interface OnSelectListener {
        void onSelect(StrategyTrendBean bean);
    }
}
