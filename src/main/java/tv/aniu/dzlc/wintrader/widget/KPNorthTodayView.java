/*
 * Draws an intraday chart that plots the Shanghai index as a blue line against the left axis and
 * northbound funds as a red line with a gradient fill against the right axis, over a grid with
 * time labels underneath. Each data row is a list of strings: position 0 is a time, position 1 the
 * index value and position 2 the fund value, which may be empty. setData scans the rows to fix
 * both value ranges, and onSizeChanged fixes the plot rectangle and the horizontal step per row.
 * onDraw then maps every value to a y coordinate through getSzY and getGttY. A long press, a drag
 * after it, or a tap picks the row under the finger, and drawSelect shows a tooltip for that row.
 */
package tv.aniu.dzlc.wintrader.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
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

import java.util.List;
import java.util.Locale;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.HomeStockBean;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.ParseUtil;

/**
 * 北向资金-今日图
 */
public class KPNorthTodayView extends View {
    /**
     * Pixel sizes converted once from dp. dp40 is both the left and right plot margin and the
     * offset that calculateSelectedX removes from a touch x.
     */
    private final int dp40 = DisplayUtil.dip2px(40);
    private final int dp25 = DisplayUtil.dip2px(25);
    private final int dp10 = DisplayUtil.dip2px(10);
    private final int dp8 = DisplayUtil.dip2px(8);
    private final int dp12 = DisplayUtil.dip2px(12);
    private final int dp14 = DisplayUtil.dip2px(14);
    private final Paint redPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint greenPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bluePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The five labels are spaced evenly across the plot, with one label covering both 11:30 and
     * 13:00, so the x axis runs by row index rather than by clock time.
     */
    private final String[] timeArray = {"09:30", "10:30", "11:30/13:00", "14:00", "15:00",};

    private HomeStockBean.GgttjMinute mData;
    /**
     * gridP draws the grid, mainP the dashed previous-close line, and qttP the fund area, whose
     * gradient shader is set in onSizeChanged.
     */
    private Paint gridP, mainP, qttP;
    /**
     * Horizontal pixels per row (plot width / 242), so row i is drawn at mainR.left + i * mWidth.
     */
    private float mWidth;
    private Rect mainR;
    /**
     * Set by a long press and by drags that follow it, and cleared when the finger lifts or a
     * second pointer touches; showClickSelect is toggled by taps instead.
     */
    private boolean showSelect = false;
    private boolean showClickSelect = false;//点击折线后的选中
    /**
     * Stays -1 until onSelectedChange stores a clamped index; drawSelect reads it only while one
     * of the two flags is set.
     */
    private int selectIndex = -1;
    /**
     * drawGrid and drawYValue both split the plot into this many bands, so 4 gives 5 lines and 5
     * labels per side.
     */
    private int gridRows = 4;
    private int gridColumns = 4;

    private Bitmap logoBitmap;
    private Paint logoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private GestureDetectorCompat gestureDetector;
    private float logoLeft, logoTop;
    //北向资金 的 上下限
    private float shadowMax = Float.MIN_VALUE;
    private float shadowMin = Float.MAX_VALUE;
    //上证指数 的 上下限
    private float lineMax = Float.MIN_VALUE;
    private float lineMin = Float.MAX_VALUE;

    public KPNorthTodayView(Context context) {
        super(context);
        init();
    }

    public KPNorthTodayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KPNorthTodayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public KPNorthTodayView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * 计算MotionEvent中的x对应选中值索引
     */
    private int calculateSelectedX(float moveX) {
        // Removes the left margin, divides by the per-row step and truncates; with mWidth 4 px, a
        // touch 130 px right of the margin gives index 32. Small negative offsets truncate toward
        // zero, and onSelectedChange clamps every result into range.
        float mX = moveX - dp40;
        int index = (int) (mX / mWidth);
        return index;
    }

    private void drawGrid(Canvas canvas) {
        //画横线
        float heightPerPart = mainR.height() * 1.0f / gridRows;
        for (int i = 0; i <= gridRows; i++) {
            float y = mainR.top + (heightPerPart * i);
            canvas.drawLine(mainR.left, y, mainR.right, y, gridP);
        }
        //画两头的竖线
        canvas.drawLine(mainR.left, mainR.top, mainR.left, mainR.bottom, gridP);
        canvas.drawLine(mainR.right, mainR.top, mainR.right, mainR.bottom, gridP);

        // Four gaps for five labels; subtracting half of each label's width centres it on its
        // tick, so the first and last labels reach into the side margins.
        float withPerSpace = mainR.width() * 1.0f / (timeArray.length - 1);
        // Baseline 18dp below the plot, inside the 25dp bottom margin left by onSizeChanged.
        float y = mainR.bottom + dp8 + dp10;
        for (int i = 0; i < timeArray.length; i++) {
            String time = timeArray[i];
            float w = textPaint.measureText(time);
            float x = mainR.left + withPerSpace * i - w / 2;
            canvas.drawText(time, x, y, textPaint);
        }
    }

    private void drawLogo(Canvas canvas) {
        // logoLeft and logoTop are set in onSizeChanged to place the logo 4dp inside the plot's
        // top-right corner.
        canvas.drawBitmap(logoBitmap, logoLeft, logoTop, logoPaint);
    }

    private void drawMainQtt(Canvas canvas) {
        // Skips leading rows that have no fund value; if every row is empty, nothing is drawn.
        int start = 0;
        while (start < mData.getDataArray().size() && TextUtils.isEmpty(mData.getDataArray().get(start).get(2))) {
            start++;
        }
        if (start == mData.getDataArray().size()) {
            return;
        }
        // The fill path starts on the plot bottom under the first valued point, so once closed it
        // encloses the area between the line and the bottom.
        float lastX = mainR.left + mWidth * start;
        float lastY = getGttY(mData.getDataArray().get(start).get(2));
        Path path = new Path();
        path.moveTo(lastX, mainR.bottom);
        path.lineTo(lastX, lastY);
        // Rows with an empty fund value are skipped, so the line joins the nearest valued points
        // on each side of a gap directly.
        for (int i = 1; i < mData.getDataArray().size(); i++) {
            if (TextUtils.isEmpty(mData.getDataArray().get(i).get(2))) {
                continue;
            }
            float x = mainR.left + mWidth * i;
            float y = getGttY(mData.getDataArray().get(i).get(2));
            canvas.drawLine(lastX, lastY, x, y, redPaint);
            path.lineTo(x, y);
            lastX = x;
            lastY = y;
        }
        // Drops back to the bottom under the last valued point; qttP's gradient fades from
        // half-opaque red at the top to transparent at the bottom.
        path.lineTo(lastX, mainR.bottom);
        path.close();
        canvas.drawPath(path, qttP);
    }

    private void drawMainSz(Canvas canvas) {
        // Previous close drawn as a dashed line across the full plot width at its mapped y.
        canvas.drawLine(mainR.left, getSzY(mData.getPreclose()), mainR.right, getSzY(mData.getPreclose()), mainP);

        float lastX = mainR.left;
        // The index line starts at row 0 and needs a parsable value in column 1 for every row; a
        // parse failure is caught in onDraw, which then skips the rest of that block.
        float lastY = getSzY(mData.getDataArray().get(0).get(1));
        for (int i = 1; i < mData.getDataArray().size(); i++) {
            float x = mainR.left + mWidth * i;
            float y = getSzY(mData.getDataArray().get(i).get(1));
            canvas.drawLine(lastX, lastY, x, y, bluePaint);
            lastX = x;
            lastY = y;
        }
    }

    private void drawSelect(Canvas canvas) {
        if (!showSelect && !showClickSelect) {
            return;
        }

        // Tooltip box of 170 x 60dp, vertically centred on the selected index point and pushed
        // down when its top would rise above the plot.
        int selectTextHeight = DisplayUtil.dip2px(60);
        int selectTextWidth = DisplayUtil.dip2px(170);
        float selectTextTopY = selectTextHeight / 2f;
        float selectTextBottomY = selectTextHeight / 2f;
        // Same x as mainR.left + selectIndex * mWidth, because mainR.left is dp40.
        float selectLineStartX = dp40 + selectIndex * mWidth;
        float selectAt = getSzY(mData.getDataArray().get(selectIndex).get(1));
        float selectTextCenterY = selectAt;
        if (selectAt - selectTextTopY < mainR.top) {
            selectTextCenterY = mainR.top + selectTextTopY;
        }

        float selectTextTopYPoint = selectTextCenterY - selectTextTopY;
        float selectTextBottomYPoint = selectTextCenterY + selectTextBottomY;
        float selectTextLeftX;
        float selectTextRightX;

        //选中点在左半边时提示框画在右边，否则画在左边
        if (selectLineStartX < getWidth() / 2f) {//选中文字画在右边的计算
            selectTextLeftX = selectLineStartX + dp8;
            selectTextRightX = selectTextLeftX + selectTextWidth;
            Path path = new Path();
            path.moveTo(selectLineStartX + 2, selectAt);
            path.lineTo(selectTextLeftX, selectAt - dp8);
            path.lineTo(selectTextLeftX, selectTextTopYPoint);
            path.lineTo(selectTextRightX, selectTextTopYPoint);
            path.lineTo(selectTextRightX, selectTextBottomYPoint);
            path.lineTo(selectTextLeftX, selectTextBottomYPoint);
            path.lineTo(selectTextLeftX, selectAt + dp8);
            path.close();
            canvas.drawPath(path, selectPaint);
        } else {//选中文字画在左边的计算
            selectTextRightX = selectLineStartX - dp8;
            selectTextLeftX = selectTextRightX - selectTextWidth;
            float pLeftX = selectLineStartX;
            Path path = new Path();
            path.moveTo(pLeftX - 2, selectAt);
            path.lineTo(selectTextRightX, selectAt - dp8);
            path.lineTo(selectTextRightX, selectTextTopYPoint);
            path.lineTo(selectTextLeftX, selectTextTopYPoint);
            path.lineTo(selectTextLeftX, selectTextBottomYPoint);
            path.lineTo(selectTextRightX, selectTextBottomYPoint);
            path.lineTo(selectTextRightX, selectAt + dp8);
            path.close();
            canvas.drawPath(path, selectPaint);
        }

        selectTextPaint.setColor(getContext().getResources().getColor(R.color.color_424242_100));
        List<String> itemData = mData.getDataArray().get(selectIndex);

        String timeText = itemData.get(0);
        // Inserts a colon before the last two characters, e.g. "0931" becomes "09:31".
        timeText = timeText.substring(0, timeText.length() - 2) + ":" + timeText.substring(timeText.length() - 2);
        canvas.drawText(timeText, selectTextLeftX + dp8, selectTextTopYPoint + dp8 + dp10, selectTextPaint);

        String szText = "上证指数：" + itemData.get(1) + " ，";
        canvas.drawText(szText, selectTextLeftX + dp8, selectTextTopYPoint + dp8 * 3 + dp10, selectTextPaint);

        // Percent change from the previous close: with a close of 3000 and a value of 3030, this
        // gives 1.00, drawn red; negative changes are drawn green.
        float preClose = Float.parseFloat(mData.getPreclose());
        float curValue = Float.parseFloat(itemData.get(1));
        float szTextPercent = (curValue - preClose) / preClose * 100;
        if (szTextPercent >= 0) {
            selectTextPaint.setColor(getContext().getResources().getColor(R.color.color_C03C33_100));
        } else {
            selectTextPaint.setColor(getContext().getResources().getColor(R.color.color_199D19_100));
        }
        String percentStr = String.format(Locale.CHINA, "%.02f", szTextPercent) + "%";
        canvas.drawText(percentStr, selectTextLeftX + dp8 + selectTextPaint.measureText(szText), selectTextTopYPoint + dp8 * 3 + dp10, selectTextPaint);

        // Rows without a fund value show only the time and index lines.
        if (TextUtils.isEmpty(itemData.get(2))) {
            return;
        }

        selectTextPaint.setColor(getContext().getResources().getColor(R.color.color_424242_100));
        String title = "北上资金实时动态：";
        canvas.drawText(title, selectTextLeftX + dp8, selectTextTopYPoint + dp8 * 5 + dp10, selectTextPaint);

        // The value is scaled by 10000 before unit formatting, e.g. 12.5 becomes 125000 and is
        // shown as "12.50万".
        float valueGg = Float.parseFloat(itemData.get(2));
        if (valueGg >= 0) {
            selectTextPaint.setColor(getContext().getResources().getColor(R.color.color_C03C33_100));
        } else {
            selectTextPaint.setColor(getContext().getResources().getColor(R.color.color_199D19_100));
        }
        canvas.drawText(getFormatValue(valueGg * 10000, "%.02f"), selectTextLeftX + dp8 + selectTextPaint.measureText(title), selectTextTopYPoint + dp8 * 5 + dp10, selectTextPaint);
    }

    /**
     * 绘制左右两边的 y坐标值（左：上证指数；右：北向资金）
     */
    private void drawYValue(Canvas canvas) {
        // Label i sits on grid line i counting from the top, with the value max - i * step, so the
        // top label shows the range maximum and the bottom one the minimum.
        float heightPerPart = mainR.height() * 1.0f / gridRows;
        float lineValuePerPart = (lineMax - lineMin) / gridRows;

        float qttValuePerPart = (shadowMax - shadowMin) / gridRows;
        for (int i = 0; i <= gridRows; i++) {
            float y = mainR.top + (heightPerPart * i) + dp10 / 2.0f;
            // Index labels are rounded to whole numbers and centred inside the 40dp left margin.
            String sz = String.format(Locale.CHINA, "%.00f", lineMax - lineValuePerPart * i);//左边的 上证指数
            float w1 = textPaint.measureText(sz);
            canvas.drawText(sz, (dp40 - w1) / 2, y, textPaint);

            // Scaling by 10000 and then dividing by 100000000 in formatNorthValue nets a division
            // by 10000, e.g. 52000 shows as "5".
            String sd = formatNorthValue((shadowMax - qttValuePerPart * i) * 10000);//右边的 北向资金
            // Labels longer than four characters shrink to 10dp; the size is reset to 12dp
            // afterwards because drawGrid also draws with textPaint.
            if (sd.length() > 4) {
                textPaint.setTextSize(dp10);
            }
            canvas.drawText(sd, mainR.right + 3, y, textPaint);
            textPaint.setTextSize(dp12);
        }
    }

    /**
     * 格式化成今日图右侧的北向资金金额显示，固定单位：亿，取整
     */
    private String formatNorthValue(float data) {
        // Formats the absolute value and puts any minus sign back in front, rounded to whole units
        // of 亿.
        String sign = "";
        if (data < 0) {
            data = Math.abs(data);
            sign = "-";
        }
        data = data / (100000000);//将单位转成亿
        return sign + String.format(Locale.CHINA, "%.00f", data);
    }

    /**
     * 带符号格式化金额：超过一千万以亿为单位，超过一万以万为单位
     */
    private String getFormatValue(float data, String format) {
        // The sign is split off so that the unit thresholds below compare magnitudes.
        String sign = "";
        if (data < 0) {
            data = Math.abs(data);
            sign = "-";
        }
        String unit = "";
        // Above 10,000,000 the value is shown in 亿 (e.g. 25,000,000 becomes 0.25亿); above 10,000
        // it is shown in 万; anything smaller keeps no unit.
        if (data > 10000 * 1000) {
            data = data / (10000 * 10000);//将单位转成亿
            ParseUtil.parse2Percent(data, 0);
            unit = "亿";
        } else if (data > 10000) {
            data = data / (10000);//将单位转成万
            unit = "万";
        }
        return sign + String.format(Locale.CHINA, format, data) + unit;
    }

    /**
     * 根据北向资金的值得出y坐标点的位置
     */
    private float getGttY(String gttValue) {
        // Linear map from shadowMin at the plot bottom to shadowMax at its top; with a range of 0
        // to 100 and a height of 400 px, the value 25 lands 100 px above the bottom.
        float temp = Float.parseFloat(gttValue);
        float y = mainR.bottom - mainR.height() * 1.0f / (shadowMax - shadowMin) * (temp - shadowMin);
        return y;
    }

    /**
     * 根据上证指数的值得出y坐标点的位置
     */
    private float getSzY(String szIndex) {
        // Same linear map for the index, using the whole-point range padded in setData.
        float temp = Float.parseFloat(szIndex);
        float y = mainR.bottom - mainR.height() * 1.0f / (lineMax - lineMin) * (temp - lineMin);
        return y;
    }

    /**
     * Called from every constructor; decodes the logo here so that onSizeChanged can read its
     * width.
     */
    private void init() {
        qttP = new Paint(Paint.ANTI_ALIAS_FLAG);
        mainP = new Paint(Paint.ANTI_ALIAS_FLAG);
        mainP.setColor(getContext().getResources().getColor(R.color.color_A2A2A2_100));//昨收虚线
        mainP.setStrokeWidth(DisplayUtil.dip2px(1));
        // Dashes 4 px long with 4 px gaps.
        mainP.setPathEffect(new DashPathEffect(new float[]{4, 4}, 0));
        gridP = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridP.setColor(getContext().getResources().getColor(R.color.color_000000_8));//网格线颜色
        gridP.setStrokeWidth(1f);
        logoBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_kline_logo_aniu);

        redPaint.setColor(getContext().getResources().getColor(R.color.color_D74A40_100));
        greenPaint.setColor(getContext().getResources().getColor(R.color.color_199D19_100));
        bluePaint.setColor(getContext().getResources().getColor(R.color.color_457EF4_100));
        bluePaint.setStrokeWidth(DisplayUtil.dip2px(1));

        textPaint.setColor(getContext().getResources().getColor(R.color.color_929292_100));
        textPaint.setStrokeWidth(DisplayUtil.dip2px(2));
        textPaint.setTextSize(dp12);

        selectTextPaint.setColor(getContext().getResources().getColor(R.color.color_424242_100));
        selectTextPaint.setStrokeWidth(DisplayUtil.dip2px(2));
        selectTextPaint.setTextSize(dp12);

        // Tooltip background is translucent white with an offset drop shadow.
        selectPaint.setColor(Color.parseColor("#E6FFFFFF"));
        selectPaint.setShadowLayer(DisplayUtil.dip2px(8), DisplayUtil.dip2px(4), DisplayUtil.dip2px(4), Color.parseColor("#66657492"));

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
                // The first tap drops any drag selection and selects the row under the finger; the
                // next tap hides the tap selection.
                if (showClickSelect) {
                    showClickSelect = false;
                    invalidate();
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
                // Starts a drag selection; ACTION_MOVE events in onTouchEvent keep following the
                // finger while showSelect stays set.
                showSelect = true;
                onSelectedChange(e);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }
        });
    }

    /**
     * 根据手指在今日图上的位置更新选中点
     */
    private void onSelectedChange(MotionEvent event) {
        // A touch at or below the plot bottom, e.g. on the time labels, clears both selections.
        float moveY = event.getY();
        if (moveY >= mainR.bottom) {
            showSelect = false;
            showClickSelect = false;
            invalidate();
            return;
        }
        // With no data only the drag flag is dropped, and no redraw is requested.
        if (mData == null || mData.getDataArray().size() == 0) {
            showSelect = false;
            return;
        }
        int index = calculateSelectedX(event.getX());
        int selectedIndex = 0;
        // Clamps to 0..size-1, so a touch left of the plot picks the first row and one past the
        // last row picks the last row.
        if (index <= 0) {
            selectedIndex = 0;
        } else if (index >= mData.getDataArray().size()) {
            selectedIndex = mData.getDataArray().size() - 1;
        } else {
            selectedIndex = index;
        }
        showSelect = true;
        selectIndex = selectedIndex;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The grid and logo are always drawn; the data layers follow only when rows exist, and the
        // fund series comes last and is skipped when the status is 休市.
        super.onDraw(canvas);
        //画刻度线
        drawGrid(canvas);

        //画logo
        drawLogo(canvas);

        if (mData == null || mData.getDataArray() == null || mData.getDataArray().isEmpty()) {
            return;
        }
        try {

            //画y轴的刻度值
            drawYValue(canvas);
            //画主图--上证指数
            drawMainSz(canvas);
            //今日图- 用户选中的点
            drawSelect(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if ("休市".equals(mData.getGgtstatus())) {
            return;
        }
        //画qtt北向资金
        drawMainQtt(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Leaves 40dp on each side for the axis labels, 12dp at the top and 25dp at the bottom for
        // the time labels.
        mainR = new Rect(dp40, dp12, w - dp40, h - dp25);
        // For example, a plot 968 px wide gives 4 px per row.
        mWidth = mainR.width() / 242f;
        logoTop = mainR.top + DisplayUtil.dip2px(4);
        logoLeft = mainR.right - logoBitmap.getWidth() - DisplayUtil.dip2px(4);
        // The gradient runs vertically over the plot, from half-opaque red at the top to fully
        // transparent at the bottom.
        int qttMainS = Color.parseColor("#80d74a40");
        int qttMainE = Color.parseColor("#00d74a40");
        LinearGradient linearGradient = new LinearGradient(mainR.left, mainR.top, mainR.left, mainR.bottom, qttMainS, qttMainE, Shader.TileMode.CLAMP);
        qttP.setShader(linearGradient);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A second pointer drops the drag selection.
        if (event.getPointerCount() > 1) {
            showSelect = false;
        }
        // Masking removes the pointer index so that multi-touch actions match the plain constants.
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
        }
        // Every event also reaches the gesture detector after the switch, so on a lift the flag is
        // cleared before onSingleTapUp runs; returning true keeps the rest of the gesture coming
        // to this view.
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * data must be non-null, since its status is read right away; the selection is reset and both
     * ranges are rebuilt before redrawing.
     */
    public void setData(HomeStockBean.GgttjMinute data) {
        this.mData = data;
        showClickSelect = false;
        showSelect = false;
        // Starting the fund maximum at -Float.MAX_VALUE lets any value, including a negative one,
        // raise it.
        shadowMax = -Float.MAX_VALUE;
        shadowMin = Float.MAX_VALUE;
        lineMax = Float.MIN_VALUE;
        lineMin = Float.MAX_VALUE;

        // When the status is 休市 only the index range is computed, matching onDraw, which skips the
        // fund series in that state.
        if ("休市".equals(data.getGgtstatus())) {
            for (List<String> dto : data.getDataArray()) {
                lineMin = Math.min(lineMin, Float.parseFloat(dto.get(1)));
                lineMax = Math.max(lineMax, Float.parseFloat(dto.get(1)));
            }
            // Truncates and pads by one point, e.g. 3012.6 to 3045.2 becomes 3011 to 3046, so the
            // line stays clear of the top and bottom edges.
            lineMin = (int) lineMin - 1;
            lineMax = (int) lineMax + 1;
        } else {
            for (List<String> dto : data.getDataArray()) {
                lineMin = Math.min(lineMin, Float.parseFloat(dto.get(1)));
                lineMax = Math.max(lineMax, Float.parseFloat(dto.get(1)));
                if (!TextUtils.isEmpty(dto.get(2))) {
                    shadowMin = Math.min(shadowMin, Float.parseFloat(dto.get(2)));
                    shadowMax = Math.max(shadowMax, Float.parseFloat(dto.get(2)));
                }
            }
            lineMin = (int) lineMin - 1;
            lineMax = (int) lineMax + 1;
            //北向资金上下限各留出余量
            shadowMin = shadowMin > 0 ? shadowMin * 0.96f : shadowMin * 1.03f;
            shadowMax = shadowMax > 0 ? shadowMax * 1.03f : shadowMax * 0.96f;
        }
        invalidate();
    }
}
