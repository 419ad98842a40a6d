/*
 * Draws several intraday percent-change series on one grid, with value labels on the left, session
 * times below, a logo, and a callout listing every visible series at a chosen minute. setData
 * rebuilds each series as one slot per trading minute, filling gaps with a Float.MIN_VALUE
 * placeholder. calculateMaxMin then rounds the value range to multiples of scale and sets the row
 * count. onSizeChanged must run before the first onDraw, because every draw step reads the plot
 * rectangle it builds. Long-press and drag, or a tap, set selectIndex, which drawSelect reads to
 * place the callout.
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

import com.nordaza.klinelib.c.c_2;
import com.nordaza.klinelib.c.e_2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.GphqtjzdfBean;
import tv.aniu.dzlc.common.util.DisplayUtil;

public class KPChartView extends View {
    /**
     * Its output, followed by unit, is the value text in the callout; setValueFormatter replaces
     * it.
     */
    private c_2 valueFormatter = new e_2();
    //x索引（时间）
    private final String[] timeArray = {"09:25", "10:30", "11:30/13:00", "14:00", "15:00"};
    //画图的画笔
    private final Paint chartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    //显示文字的画笔
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    //选中框的画笔
    private final Paint selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Paint for the selection's vertical line and the colored dots in the callout; drawSelect sets
     * its color on every call.
     */
    private Paint choseTextP;
    //绘线数据源
    private List<GphqtjzdfBean> mList = new ArrayList<>();
    /**
     * Bounds of the y range after rounding; Float.MIN_VALUE in maxZdf also marks "not yet set"
     * inside calculateMaxMin.
     */
    private float maxZdf = Float.MIN_VALUE;
    private float minZdf = Float.MAX_VALUE;
    //区域
    private Rect mainR;
    //X方向点数
    private final int MAX_POINTS = 241 + 2;
    //Y方向间距
    private float rowSpan = 0;
    /**
     * Number of horizontal grid lines, one per scale step from minZdf to maxZdf inclusive; preDraw
     * divides by rowCount - 1.
     */
    private int rowCount = 0;
    //X方向间距
    private float chartSpan = 0;
    /**
     * Slot index of the selected minute, set by onSelectedChange and possibly advanced by
     * drawSelect when that slot has no data.
     */
    private int selectIndex;
    /**
     * True while a long-press selection is active and follows drag moves; cleared on finger up, on
     * cancel, or when a second pointer appears.
     */
    private boolean showSelect = false;
    /**
     * Tap-toggled selection that stays visible after the finger lifts.
     */
    private boolean showClickSelect = false;
    /**
     * Value step between grid lines; the range is rounded to multiples of it and divided by it, so
     * it must be non-zero.
     */
    private float scale = 1;
    private String unit = "%";

    /**
     * Pixel sizes computed once per instance; they set the plot margins and the callout spacing.
     */
    private final int dp20 = DisplayUtil.dip2px(20);
    private final int dp16 = DisplayUtil.dip2px(16);
    private final int dp10 = DisplayUtil.dip2px(10);
    private final int dp12 = DisplayUtil.dip2px(12);
    private final int dp8 = DisplayUtil.dip2px(8);

    /**
     * Logo drawn near the top-right of the plot; decoded in init and positioned in onSizeChanged.
     */
    private Bitmap logoBitmap;
    private float logoLeft;
    private float logoTop;
    private Paint gridP;


    /**
     * Scans every visible point that is not the missing-minute placeholder, then widens the range
     * to scale multiples. Example with scale 1: raw max 2.3 truncates to 2, which is below 2.3, so
     * max becomes 3. Raw min -1.3 truncates toward zero to -1, which is not below -1.3, so min
     * becomes -2. rowCount is then (3 - (-2)) / 1 + 1 = 6. A min that is already a multiple, such
     * as -1.0, also drops one step, to -2.
     */
    private void calculateMaxMin() {
        maxZdf = Float.MIN_VALUE;
        minZdf = Float.MAX_VALUE;
        for (GphqtjzdfBean gphqtjzdfBean : mList) {
            for (GphqtjzdfBean.GpData data : gphqtjzdfBean.getDatas()) {
                if (data.getZdfFloat() == Float.MIN_VALUE || !gphqtjzdfBean.isShow()) {
                    continue;
                }
                // The first qualifying point seeds both bounds; the check works because maxZdf was
                // reset to the marker at the top.
                if (maxZdf == Float.MIN_VALUE) {
                    maxZdf = data.getZdfFloat();
                    minZdf = data.getZdfFloat();
                    continue;
                }
                maxZdf = Math.max(maxZdf, data.getZdfFloat());
                minZdf = Math.min(minZdf, data.getZdfFloat());
            }
        }

        // The int cast truncates toward zero, which floors positive values and raises negative
        // ones.
        float max = ((int) (maxZdf / scale)) * scale;
        if (max < maxZdf) {
            maxZdf = max + scale;
        } else {
            maxZdf = max;
        }
        float min = ((int) (minZdf / scale)) * scale;
        if (min < minZdf) {
            minZdf = min;
        } else {
            minZdf = min - scale;
        }
        rowCount = (int) ((maxZdf - minZdf) / scale + 1);
        // setData, setShowChange and setScale get their redraw from here.
        invalidate();
    }

    public KPChartView(Context context) {
        super(context);
        init();
    }

    public KPChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KPChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public KPChartView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Shared by all four constructors, so every entry path gets the same paints and logo.
     */
    private void init() {
        choseTextP = new Paint(Paint.ANTI_ALIAS_FLAG);
        choseTextP.setStrokeWidth(DisplayUtil.dip2px(1));
        choseTextP.setTextSize(dp8);
        gridP = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridP.setColor(getContext().getResources().getColor(R.color.color_000000_8));
        gridP.setStrokeWidth(1);
        logoBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_kline_logo_aniu);

        chartPaint.setStrokeWidth(DisplayUtil.dip2px(2));
        chartPaint.setAntiAlias(true);
        chartPaint.setStrokeCap(Paint.Cap.ROUND);

        textPaint.setTextSize(dp12);
        textPaint.setColor(getContext().getResources().getColor(R.color.color_424242_100));
        textPaint.setStrokeWidth(DisplayUtil.dip2px(2));

        selectPaint.setColor(Color.parseColor("#E6FFFFFF"));
        //绘制阴影
        selectPaint.setShadowLayer(DisplayUtil.dip2px(8), DisplayUtil.dip2px(4), DisplayUtil.dip2px(4), Color.parseColor("#66657492"));
    }

    /**
     * Draw order is also layering: grid and logo first, series lines over them, then time labels,
     * and the callout last so it covers the lines.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Spacing is recomputed each frame from mainR.
        preDraw();
        drawGrid(canvas);
        drawLogo(canvas);
        drawChartLine(canvas);
        drawTime(canvas);
        drawSelect(canvas);
    }

    /**
     * rowSpan places the first grid line on mainR.top and the last on mainR.bottom. chartSpan
     * splits the width into MAX_POINTS minute slots. Example: a 300 px tall plot with 6 rows gives
     * 60 px per row.
     */
    private void preDraw() {
        rowSpan = (mainR.height() * 1.0f) / (rowCount - 1);
        chartSpan = (mainR.width() * 1.0f) / MAX_POINTS;
    }

    /**
     * Collects one entry per visible series that has a real value at selectIndex. It then draws a
     * vertical marker and a callout box holding the time and one colored row per entry, from
     * highest to lowest value.
     */
    private void drawSelect(Canvas canvas) {
        if (!showSelect && !showClickSelect) {
            return;
        }
        boolean isRightEdge = false;
        choseTextP.setColor(getContext().getResources().getColor(R.color.color_F8F8F8_100));
        List<KpChartSelectBean> beans = new ArrayList<>();
        // Each qualifying series overwrites this, so the header shows the last one's time.
        String sj = "";
        float maxLength = 0;
        for (int i = 0; i < mList.size(); i++) {
            GphqtjzdfBean gphqtjzdfBean = mList.get(i);
            if (selectIndex >= gphqtjzdfBean.getDatas().size()) {
                continue;
            }
            if (!gphqtjzdfBean.isShow()) {
                continue;
            }
            GphqtjzdfBean.GpData data = gphqtjzdfBean.getDatas().get(selectIndex);
            if (data.getZdfFloat() == Float.MIN_VALUE) {
                continue;
            }
            sj = data.getFormatTime();
            KpChartSelectBean kpChartSelectBean = new KpChartSelectBean();
            kpChartSelectBean.setColor(gphqtjzdfBean.getColor());
            kpChartSelectBean.setLxmc(gphqtjzdfBean.getLxmc());
            kpChartSelectBean.setSj(data.getSjInt());
            kpChartSelectBean.setZdf(data.getZdf());
            beans.add(kpChartSelectBean);
            String zdf = valueFormatter.a(kpChartSelectBean.getZdf()) + unit;
            String text = kpChartSelectBean.getLxmc() + ":" + zdf;
            // Width of the widest "name:value" row; it sizes the box.
            maxLength = Math.max(maxLength, textPaint.measureText(text));
        }
        // No series has data at this slot, so the selection moves one slot right and retries. This
        // recurses until a slot with data is found or every visible series runs out, and
        // selectIndex keeps the advanced value.
        if (beans.isEmpty()) {
            boolean hasMore = false;
            for (GphqtjzdfBean gphqtjzdfBean : mList) {
                if (gphqtjzdfBean.isShow() && selectIndex + 1 < gphqtjzdfBean.getDatas().size()) {
                    hasMore = true;
                }
            }
            if (hasMore) {
                selectIndex += 1;
                drawSelect(canvas);
            }
            return;
        }
        //按涨跌幅从大到小排序
        Collections.sort(beans, (bean1, bean2) -> {
            if (bean1.getZdf() > bean2.getZdf()) {
                return -1;
            }
            return 1;
        });
        float y = getYValue(beans.get(0).getZdf());
        // 1.5 - 1 adds half a slot: slot 10 with 4 px slots lands 42 px right of mainR.left.
        float x = mainR.left + (selectIndex + 1.5f - 1) * chartSpan;
        canvas.drawLine(x, mainR.top, x, mainR.bottom, choseTextP);
        // One dp12 row for the time plus one per entry, with dp8 padding above and below; 3
        // entries give 4 * dp12 + 2 * dp8.
        float rectHeight = dp12 * (beans.size() + 1) + dp8 * 2;
        float rectWidth;
        float top, bottom, left;
        // When the marker is in the left half, the box opens to its right; otherwise it opens to
        // its left.
        if (x < mainR.width() / 2f) {
//            画绘标记框
            left = x + dp12;
            // rectWidth holds the x of the box's far edge, here its right edge.
            rectWidth = left + maxLength + dp20 + dp8;
            top = y - rectHeight / 2f;
            bottom = y + rectHeight / 2f;
            // Only the top is clamped; the whole box shifts down to start at mainR.top.
            if (top < mainR.top) {
                top = mainR.top;
                bottom = top + rectHeight;
            }
            // Callout outline: a tip just beside the marker at y, a slanted edge to y - dp8, the
            // box corners, and back through y + dp8.
            Path path = new Path();
            path.moveTo(x + 2, y);
            path.lineTo(left, y - dp8);
            path.lineTo(left, top);
            path.lineTo(rectWidth, top);
            path.lineTo(rectWidth, bottom);
            path.lineTo(left, bottom);
            path.lineTo(left, y + dp8);
            path.close();
            canvas.drawPath(path, selectPaint);
        } else {
            isRightEdge = true;
//            画绘标记框
            left = x - dp12;
            // Here rectWidth is the box's left edge, which the text start below uses.
            rectWidth = left - maxLength - dp20 - dp8;
            top = y - rectHeight / 2f;
            bottom = y + rectHeight / 2f;
            if (top < mainR.top) {
                top = mainR.top;
                bottom = top + rectHeight;
            }
            Path path = new Path();
            path.moveTo(x - 2, y);
            path.lineTo(left, y - dp8);
            path.lineTo(left, top);
            path.lineTo(rectWidth, top);
            path.lineTo(rectWidth, bottom);
            path.lineTo(left, bottom);
            path.lineTo(left, y + dp8);
            path.close();
            canvas.drawPath(path, selectPaint);
        }

        // Text starts half a dp12 inside the box's left edge, whichever side the box opened on.
        float startX = (isRightEdge ? rectWidth : left) + dp12 / 2f;
        float timeY = top + dp10 + dp8;
        textPaint.setColor(getContext().getResources().getColor(R.color.color_424242_100));
        canvas.drawText(sj, startX, timeY, textPaint);

        float textY = timeY + dp12;
        int textSpace = DisplayUtil.dip2px(2);
        int rChatSpace = DisplayUtil.dip2px(3f);
        for (KpChartSelectBean kpChartSelectBean : beans) {
            choseTextP.setColor(kpChartSelectBean.getColor());
            // Colored dot of radius 3dp for the series, raised so it sits near the middle of the
            // text.
            canvas.drawCircle(textSpace + startX, textY - rChatSpace, rChatSpace, choseTextP);
//            绘制名字
            String name = kpChartSelectBean.getLxmc() + ":";
            canvas.drawText(name, textSpace * 3 + startX, textY, textPaint);
//            绘制涨跌值
            String zdf = valueFormatter.a(kpChartSelectBean.getZdf()) + unit;
            // Sign coloring applies only when a unit is set; with an empty unit the value keeps
            // the default text color.
            if (!unit.isEmpty()) {
                if (kpChartSelectBean.getZdf() >= 0) {
                    textPaint.setColor(getContext().getResources().getColor(R.color.color_C03C33_100));
                } else {
                    textPaint.setColor(getContext().getResources().getColor(R.color.color_199D19_100));
                }
            }
            canvas.drawText(zdf, textSpace * 3 + startX + textPaint.measureText(name), textY, textPaint);
            // Restores the default color so the next row's name is not drawn in this value's
            // color.
            textPaint.setColor(getContext().getResources().getColor(R.color.color_424242_100));
            textY += dp12;
        }
    }

    /**
     * Draws the plot's left and right borders and one horizontal line per row. Each line is
     * labeled with its value, from maxZdf at the top down in scale steps.
     */
    private void drawGrid(Canvas canvas) {
        textPaint.setColor(getContext().getResources().getColor(R.color.color_929292_100));
        canvas.drawLine(mainR.left, mainR.top, mainR.left, mainR.bottom, gridP);
        canvas.drawLine(mainR.right, mainR.top, mainR.right, mainR.bottom, gridP);
        for (int i = 0; i < rowCount; i++) {
            float y = mainR.top + rowSpan * i;
            canvas.drawLine(mainR.left, y, mainR.right, y, gridP);
            // Whole values lose their trailing ".0": 2.0 shows as 2, while 0.5 stays 0.5.
            String text = String.valueOf(maxZdf - scale * i);
            if (text.endsWith(".0")) {
                text = text.replace(".0", "");
            }
            float textWidth = textPaint.measureText(text);
            // Centers the label in the left margin, which is mainR.left wide, and lowers it by
            // half of dp10 to sit about on the line.
            canvas.drawText(text, (mainR.left - textWidth) / 2f, y + dp10 / 2f, textPaint);
        }
    }

    private void drawLogo(Canvas canvas) {
        canvas.drawBitmap(logoBitmap, logoLeft, logoTop, logoPaint);
    }

    private void drawChartLine(Canvas canvas) {
        if (mList == null) {
            return;
        }
        for (GphqtjzdfBean gphqtjzdfBean : mList) {
            if (!gphqtjzdfBean.isShow()) {
                continue;
            }
            drawSingleLine(gphqtjzdfBean, canvas);
        }
    }

    /**
     * Joins each real point to the last real point before it; point i sits at mainR.left + 1 + i *
     * chartSpan. Placeholders are not drawn, but each one still advances endX by a slot, so a gap
     * becomes one longer segment. If slots 3 and 4 are missing, the segment runs from slot 2 to
     * slot 5.
     */
    private void drawSingleLine(GphqtjzdfBean gphqtjzdfBean, Canvas canvas) {
        chartPaint.setColor(gphqtjzdfBean.getColor());
        int start = 0;
        float startX = mainR.left + 1;
        float endX = startX + chartSpan;
        for (int i = 1; i < gphqtjzdfBean.getDatas().size(); i++) {
            GphqtjzdfBean.GpData pre = gphqtjzdfBean.getDatas().get(start);
            GphqtjzdfBean.GpData next = gphqtjzdfBean.getDatas().get(i);
            if (next.getZdfFloat() == Float.MIN_VALUE) {
                endX += chartSpan;
                continue;
            }
            canvas.drawLine(startX, getYValue(pre.getZdfFloat()), endX, getYValue(next.getZdfFloat()), chartPaint);
            start = i;
            startX = endX;
            endX += chartSpan;
        }
    }

    /**
     * Maps a value linearly, with minZdf at mainR.bottom and maxZdf at mainR.top. Example: bottom
     * 300, height 300, range -2 to 3, value 0.5 gives 300 - 60 * 2.5 = 150.
     */
    private float getYValue(float zdf) {
        return mainR.bottom - (mainR.height() / (maxZdf - minZdf)) * (zdf - minZdf);
    }

    /**
     * Spreads the five labels evenly along the plot width, below its bottom edge. The first is
     * left-aligned, the last right-aligned and the rest centered, so none spills past the plot
     * ends.
     */
    private void drawTime(Canvas canvas) {
        textPaint.setColor(getContext().getResources().getColor(R.color.color_929292_100));
        float timeY = mainR.bottom + dp12 / 2f + dp10;
        float gap = mainR.width() * 1.0f / (timeArray.length - 1);
        for (int i = 0; i < timeArray.length; i++) {
            String time = timeArray[i];
            float textWidth = textPaint.measureText(time);
            float drawX;
            if (i == 0) {
                drawX = mainR.left;
            } else if (i == timeArray.length - 1) {
                drawX = mainR.right - textWidth;
            } else {
                drawX = mainR.left + i * gap - textWidth / 2f;
            }
            canvas.drawText(time, drawX, timeY, textPaint);
        }
    }

    private Paint logoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Plot rectangle: a 40dp left margin for value labels, 12dp at the top, 16dp on the right and
     * a 20dp bottom margin for time labels. The logo sits 4dp inside the plot's top-right corner.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mainR = new Rect(dp20 * 2, dp12, w - dp16, h - dp20);
        logoTop = mainR.top + DisplayUtil.dip2px(4);
        logoLeft = mainR.right - logoBitmap.getWidth() - DisplayUtil.dip2px(4);
    }

    /**
     * Handles the drag part of a long-press selection and passes every event on to the gesture
     * detector. Finger up or cancel hides the drag selection but leaves a tap selection showing.
     * Returning true keeps the rest of the gesture coming to this view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getPointerCount() > 1) {
            showSelect = false;
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            // Moves follow the finger only after a long press has turned showSelect on.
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
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Field initializers run after the View constructor, so getContext() already returns the
     * context passed in.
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
            if (showClickSelect) {
                showClickSelect = false;
                invalidate();
                return true;
            }
            showClickSelect = true;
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
            showSelect = true;
            onSelectedChange(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    });

    /**
     * A touch at or below the plot bottom, or with no data, ends the drag selection. Otherwise the
     * slot under the finger is clamped between 0 and the last index of the first series, so a
     * finger left of the plot selects 0.
     */
    private void onSelectedChange(MotionEvent event) {
        if (event.getY() >= mainR.bottom || mList.isEmpty()) {
            showSelect = false;
            invalidate();
            return;
        }
        int selectIndex = calculateSelectedX(event.getX());
        if (selectIndex > 0) {
            if (selectIndex >= mList.get(0).getDatas().size()) {
                selectIndex = mList.get(0).getDatas().size() - 1;
            }
        } else {
            selectIndex = 0;
        }

        showSelect = true;
        this.selectIndex = selectIndex;
        invalidate();
    }

    private int calculateSelectedX(float x) {
        // Truncates to the slot containing x: 10.7 slots right of mainR.left gives 10.
        return (int) ((x - mainR.left) / chartSpan);
    }

    /**
     * The list is copied, but the beans are shared with the caller, and handlerData replaces each
     * bean's point list in place. The method clears both selections, normalizes every series and
     * recomputes the range, which also redraws; an empty list only redraws.
     */
    public void setData(List<GphqtjzdfBean> datas) {
        this.mList.clear();
        this.mList.addAll(datas);
        showClickSelect = false;
        showSelect = false;
        if (mList == null || mList.isEmpty()) {
            invalidate();
            return;
        }
        for (GphqtjzdfBean gphqtjzdfBean : mList) {
            handlerData(gphqtjzdfBean);
        }
        calculateMaxMin();
    }

    /**
     * Rebuilds a series as one point per trading minute (hhmm integers), so a list index equals an
     * x slot. The first point is kept, and expected times then step through getNextTime from 925.
     * Points after 1500, repeats of the last kept time, lunch times and points before the next
     * expected minute are dropped. A later point gets placeholders for each missing minute: after
     * 931, a point at 934 adds 932 and 933 first. Nothing is added after the last point.
     */
    private void handlerData(GphqtjzdfBean gphqtjzdfBean) {
        if (gphqtjzdfBean.getDatas() == null || gphqtjzdfBean.getDatas().isEmpty()) {
            return;
        }
        List<GphqtjzdfBean.GpData> temp = new ArrayList<>();
        int index = 0;
        temp.add(gphqtjzdfBean.getDatas().get(index));
        int next = 925;
        //最近一次加入的数据下标
        int preIndex = 0;
        index = 1;
        while (index < gphqtjzdfBean.getDatas().size()) {
            GphqtjzdfBean.GpData tempData = gphqtjzdfBean.getDatas().get(index);
            if (tempData.getSjInt() > 1500) {
                break;
            }
            GphqtjzdfBean.GpData pre = gphqtjzdfBean.getDatas().get(preIndex);
            if (tempData.getSjInt() == pre.getSjInt()) {
                index++;
                continue;
            }
            if (tempData.getSjInt() > 1130 && tempData.getSjInt() < 1300) {
                index++;
                continue;
            }
            if (tempData.getSjInt() < getNextTime(next)) {
                index++;
                continue;
            }
            next = getNextTime(next);
            if (tempData.getSjInt() == next) {
                preIndex = index;
                index++;
                temp.add(tempData);
                continue;
            }
            //缺失的时间点用空数据补齐
            temp.add(new GphqtjzdfBean.GpData(next, Float.MIN_VALUE));
        }
        gphqtjzdfBean.setDatas(temp);
    }

    /**
     * Returns the next minute in hhmm form, with jumps from 925 to 930 and from 1130 to 1300. A
     * time ending in 59 rolls to the next hour: 959 gives 1000, while 1042 gives 1043.
     */
    private int getNextTime(int time) {
        if (time == 925) {
            return 930;
        }
        if (time == 1130) {
            return 1300;
        }
        if (String.valueOf(time).endsWith("59")) {
            return 100 * (time / 100 + 1);
        }
        return time + 1;
    }

    /**
     * Sets visibility by position, and series beyond the array's length are shown. The range is
     * recomputed each pass, so the y axis fits only the visible series.
     */
    public void setShowChange(boolean[] show) {
        for (int i = 0; i < mList.size(); i++) {
            GphqtjzdfBean gphqtjzdfBean = mList.get(i);
            if (show.length <= i) {
                gphqtjzdfBean.setShow(true);
            } else {
                gphqtjzdfBean.setShow(show[i]);
            }
            calculateMaxMin();
        }
    }

    public void setValueFormatter(c_2 valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    /**
     * With no data, the new step is used by the next setData.
     */
    public void setScale(float scale) {
        this.scale = scale;
        if (mList == null || mList.isEmpty()) {
            return;
        }
        calculateMaxMin();
    }

    /**
     * Takes effect on the next redraw; an empty string also turns off sign coloring in the
     * callout.
     */
    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Sets the fill of the callout box; the shadow set in init stays.
     */
    public void setSelectColor(int bgColor) {
        selectPaint.setColor(bgColor);
    }

    /**
     * One callout row: a series' name, color, time and raw value string at the selected slot.
     */
    public class KpChartSelectBean {
        //指标名称
        private String lxmc;
        //颜色
        private int color;
        //zdf
        private String zdf;
        //时间
        private int sj;

        public String getLxmc() {
            return lxmc;
        }

        public void setLxmc(String lxmc) {
            this.lxmc = lxmc;
        }

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }

        /**
         * Treats magnitudes under 1 as fractions: "0.0123" gives 1.23, while "2.5" stays 2.5. An
         * empty or null string gives 0.
         */
        public float getZdf() {
            if (TextUtils.isEmpty(zdf)) {
                return 0;
            }
            if (Float.parseFloat(zdf) >= 1 || Float.parseFloat(zdf) <= -1) {
                return Float.parseFloat(zdf);
            }
            return 100 * Float.parseFloat(zdf);
        }

        public String getFormatZdf() {
            if (TextUtils.isEmpty(zdf)) {
                return "0";
            }
            return new BigDecimal(zdf).multiply(new BigDecimal(100)).setScale(2).toPlainString();
        }

        public void setZdf(String zdf) {
            this.zdf = zdf;
        }

        public int getSj() {
            return sj;
        }

        public void setSj(int sj) {
            this.sj = sj;
        }
    }
}
