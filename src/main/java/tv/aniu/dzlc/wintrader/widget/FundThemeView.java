/*
 * Draws a grouped bar chart of at most five industry entries, each showing a current-period value
 * and a previous-period value as percentages on a shared axis. setData trims the list, picks a
 * rounded axis scale from the largest value and recomputes the gap between groups. onSizeChanged
 * fixes the plot rectangle that all drawing and hit testing read, so group spacing is only right
 * once both setData and onSizeChanged have run with two or more items. onDraw paints the logo,
 * grid, bars with labels, then a tooltip for the selected group. Touch events pass through
 * onTouchEvent into a gesture detector: a long press follows the finger until release, and a tap
 * toggles a selection that stays shown.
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
import tv.aniu.dzlc.bean.FundIndustryBean;
import tv.aniu.dzlc.common.util.DisplayUtil;

/**
 * In every branch of setData, and in the defaults, Y_SPAN_COUNT times span equals MAX_SCORE, so
 * the grid labels step evenly from MAX_SCORE down to 0%.
 */
public class FundThemeView extends View {
    //画网格
    private Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    //画柱体
    private Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    //画文字
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    //最大值
    private int MAX_SCORE = 100;
    //y轴几等分
    private int Y_SPAN_COUNT = 5;
    //y每等分多少
    private int span = 20;
    //柱体宽度
    private float candleW = 0;
    //间隔
    private float xSpan = 0;
    //10dp
    private int dp10 = DisplayUtil.dip2px(10);
    //12dp
    private int dp12 = DisplayUtil.dip2px(12);
    //8dp
    private int dp8 = DisplayUtil.dip2px(8);
    //7dp
    private int dp7 = DisplayUtil.dip2px(7);
    //40dp
    private int dp40 = DisplayUtil.dip2px(40);
    //2dp
    private int dp2 = DisplayUtil.dip2px(2);
    /**
     * Radius of the legend dots in the tooltip, and how far each dot's centre sits above its text
     * baseline.
     */
    private int dp3 = DisplayUtil.dip2px(3);
    // 4dp
    private int dp4 = DisplayUtil.dip2px(4);
    //数据源
    private List<FundIndustryBean.IndustryBean> mList = new ArrayList<>();

    //绘图区域
    private Rect mainRect;
    //基线调整
    private int baseLine;
    //点击提示
    private boolean showSelect = false;
    //点击激活
    private boolean showClickSelect = false;

    //选中的点的索引
    private int selectIndex;

    /**
     * Every event reaches the detector because onTouchEvent always returns true, even though
     * onDown here returns false.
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
            // A tap while a tapped selection is showing hides it; otherwise it selects the group
            // under the finger.
            if (showClickSelect) {
                showClickSelect = false;
                invalidate();
            } else {
                showClickSelect = true;
                showSelect = false;
                onSelectedChange(e);
                // onSelectedChange sets showSelect, so it is cleared again here; the tooltip then
                // stays visible through showClickSelect alone. A tap below the plot clears both
                // flags inside onSelectedChange, so nothing is shown.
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
            // Starts drag tracking: while showSelect is true, ACTION_MOVE in onTouchEvent keeps
            // moving the selection, and ACTION_UP or ACTION_CANCEL ends it.
            showSelect = true;
            onSelectedChange(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    });

    /**
     * Decoded once in init and placed in the plot's top-right corner by onSizeChanged.
     */
    private Bitmap logoBitmap;
    private float logoLeft;
    private float logoTop;
    private Paint logoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Shared by the selection line and the legend dots; its colour is reset before each use in
     * drawSelect.
     */
    private Paint choseTextP;
    /**
     * Translucent white fill with a drop shadow for the tooltip bubble.
     */
    private final Paint selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Prefixes for the current and previous rows of the tooltip; when riqi_last is empty the
     * previous row is left out.
     */
    private String riqi, riqi_last;

    public FundThemeView(Context context) {
        super(context);
        init();
    }

    public FundThemeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FundThemeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void drawLogo(Canvas canvas) {
        canvas.drawBitmap(logoBitmap, logoLeft, logoTop, logoPaint);
    }

    //初始化
    private void init() {
        logoBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_kline_logo);
        gridPaint.setColor(getResources().getColor(R.color.color_EEEEEE_100));
        gridPaint.setStrokeWidth(DisplayUtil.dip2px(1));
        gridPaint.setStyle(Paint.Style.FILL);

        rectPaint.setColor(getResources().getColor(R.color.color_C03C33_100));
        // Width of one group: two 10dp bars with a 4dp gap, 24dp in all. Single-series mode uses
        // 7dp + 10dp + 7dp, also 24dp, so spacing and hit testing match in both modes.
        candleW = dp10 * 2 + dp4;
        textPaint.setColor(getContext().getResources().getColor(R.color.color_424242_100));
        textPaint.setStrokeWidth(DisplayUtil.dip2px(1));
        textPaint.setTextSize(dp10);
        baseLine = DisplayUtil.dip2px(8);


        choseTextP = new Paint(Paint.ANTI_ALIAS_FLAG);
        choseTextP.setStrokeWidth(DisplayUtil.dip2px(1));
        choseTextP.setTextSize(dp8);

        selectPaint.setColor(Color.parseColor("#E6FFFFFF"));
        selectPaint.setShadowLayer(DisplayUtil.dip2px(8), DisplayUtil.dip2px(4), DisplayUtil.dip2px(4), Color.parseColor("#66657492"));

    }

    /**
     * Does not invalidate, so new labels appear on the next redraw.
     */
    public void setDataText(String riqi, String riqi_last) {
        this.riqi = riqi;
        this.riqi_last = riqi_last;
    }

    public void setData(List<FundIndustryBean.IndustryBean> list) {
        // Only the first five entries are kept.
        mList.clear();
        if (list.size() > 5)
            mList.addAll(list.subList(0, 5));
        else {
            mList.addAll(list);
        }
        // Float.MIN_VALUE is the smallest positive float, so an empty list or all non-positive
        // values fall into the 0–10 scale.
        float max = Float.MIN_VALUE;
        for (FundIndustryBean.IndustryBean bean : mList) {
            max = Math.max(bean.getJzzbFloat(), max);
            max = Math.max(bean.getJzzb_lastFloat(), max);
        }
        // The scale is the first step at or above the largest value of either series; for example
        // a max of 35 gives 4 steps of 10 up to 40%. Anything over 80, including values above 100,
        // uses the 0–100 scale.
        if (max <= 10) {
            Y_SPAN_COUNT = 5;
            MAX_SCORE = 10;
            span = 2;
        } else if (max <= 20) {
            Y_SPAN_COUNT = 5;
            MAX_SCORE = 20;
            span = 4;
        } else if (max <= 40) {
            Y_SPAN_COUNT = 4;
            MAX_SCORE = 40;
            span = 10;
        } else if (max <= 50) {
            Y_SPAN_COUNT = 5;
            MAX_SCORE = 50;
            span = 10;
        } else if (max <= 60) {
            Y_SPAN_COUNT = 3;
            MAX_SCORE = 60;
            span = 20;
        } else if (max <= 80) {
            Y_SPAN_COUNT = 4;
            MAX_SCORE = 80;
            span = 20;
        } else {
            Y_SPAN_COUNT = 5;
            MAX_SCORE = 100;
            span = 20;
        }
        updateXSpan();
        invalidate();
    }

    private void updateXSpan() {
        // mainRect is null before the first layout, and with fewer than two groups there is no gap
        // to divide, so xSpan keeps its previous value.
        if (mainRect == null || mList.size() < 2) {
            return;
        }
        // Spreads the groups so the first starts and the last ends 7dp inside the plot. Example at
        // density 1 with width 300 and five groups: (300 - 14 - 120) / 4 = 41.5px per gap.
        xSpan = (mainRect.width() - dp7 * 2 - mList.size() * candleW) / (mList.size() - 1);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawLogo(canvas);

        // drawSelect leaves textPaint in the tooltip colour, so it is reset before the axis labels
        // are drawn.
        textPaint.setColor(getContext().getResources().getColor(R.color.color_424242_100));
        //画网格
        drawGrid(canvas);

        //画蜡烛
        drawCandle(canvas);

        //选中
        drawSelect(canvas);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int bottomMargin = DisplayUtil.dip2px(20);
        int leftMargin = DisplayUtil.dip2px(35);
        // The 35dp left margin holds the y-axis labels and the 20dp bottom strip holds the group
        // names; the plot runs to the full width.
        mainRect = new Rect(leftMargin, dp10, w, h - bottomMargin);
        updateXSpan();

        logoTop = mainRect.top + DisplayUtil.dip2px(4);
        logoLeft = mainRect.right - DisplayUtil.dip2px(4) - logoBitmap.getWidth();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A second finger cancels drag tracking.
        if (event.getPointerCount() > 1) {  //多点触摸
            showSelect = false;
        }
        int action = event.getAction();
        // This runs before the detector sees the event, so on release drag tracking is already off
        // when onSingleTapUp toggles the tapped selection.
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                showSelect = false;
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                if (showSelect) {
                    onSelectedChange(event);
                }
                break;
        }

        gestureDetector.onTouchEvent(event);
        return true;
    }

    //左右侧是否显示
    private boolean showLeft = true;
    private boolean showRight = true;

    public void setShowOrHideLeft(boolean bool) {
        showLeft = bool;
        invalidate();
    }

    public void setShowOrHideRight(boolean bool) {
        showRight = bool;
        invalidate();
    }

    private void onSelectedChange(MotionEvent event) {
        // A touch in the label strip below the plot, or with no data, clears both kinds of
        // selection.
        if (event.getY() >= mainRect.bottom || mList.isEmpty()) {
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
     * The tooltip hangs off a vertical line through the centre of the selected group and points at
     * the top of its current-value bar.
     */
    private void drawSelect(Canvas canvas) {
        if (!showSelect && !showClickSelect) {
            return;
        }
        if (!showRight && !showLeft)
            return;
        if (mList == null || mList.isEmpty()) {
            return;
        }
        // The list may have shrunk through setData since the index was chosen.
        if (selectIndex >= mList.size()) {
            selectIndex = mList.size() - 1;
        }
        choseTextP.setColor(
                getContext().getResources().getColor(R.color.color_F8F8F8_100));
        float width = DisplayUtil.dip2px(110);
        FundIndustryBean.IndustryBean temp = mList.get(selectIndex);
        float y = getYValue(temp.getJzzbFloat());
        // Group i starts 7dp into the plot and every later group is one pitch of candleW + xSpan
        // further right.
        float startx = mainRect.left + dp7 + selectIndex * (candleW + xSpan) + candleW / 2;
        canvas.drawLine(startx, mainRect.top, startx, mainRect.bottom, choseTextP);
        // Room for three 12dp rows plus 8dp padding above and below.
        float height = dp12 * 3 + dp8 * 2;
        float top = y - height / 2;
        // The box is kept from rising above the plot, but it is not limited at the bottom.
        if (top < mainRect.top) {
            top = mainRect.top;
        }
        float bottom = top + height;
        Path path = new Path();
        float left, right;
        // In the left half the box opens to the right of the line, otherwise to the left, so it
        // stays on screen. The arrow's tip sits 2px from the line and its 16dp base meets the box
        // edge 12dp away.
        if (startx < mainRect.width() / 2f) {
            left = startx + dp12;
            right = left + width;
            path.moveTo(startx + 2, y);
            path.lineTo(left, y - dp8);
            path.lineTo(left, top);
            path.lineTo(right, top);
            path.lineTo(right, bottom);
            path.lineTo(left, bottom);
            path.lineTo(left, y + dp8);
        } else {
            right = startx - dp12;
            left = right - width;
            path.moveTo(startx - 2, y);
            path.lineTo(right, y - dp8);
            path.lineTo(right, top);
            path.lineTo(left, top);
            path.lineTo(left, bottom);
            path.lineTo(right, bottom);
            path.lineTo(right, y + dp8);
        }
        path.close();
        canvas.drawPath(path, selectPaint);
        choseTextP.setColor(
                getContext().getResources().getColor(R.color.color_212121_100));
        // Rows are 12dp apart and each baseline is 8dp below the row top; a hidden series removes
        // its row, so the rows below move up.
        float tempY = top + dp10;
        canvas.drawText(temp.getZsmc(), left + dp12 / 2f + dp2 * 3, tempY + dp8, textPaint);
        if (showLeft) {
            tempY = tempY + dp12;
            choseTextP.setColor(getContext().getResources().getColor(R.color.color_C03C33_100));
            canvas.drawCircle(left + dp12 / 2f + dp2, tempY + dp8 - dp3, dp3, choseTextP);
            textPaint.setColor(getContext().getResources().getColor(R.color.color_212121_100));
            canvas.drawText(riqi + ":" + temp.getJzzbFloat() + "%", left + dp12 / 2f + dp2 * 3, tempY + dp8, textPaint);
        }
        if (TextUtils.isEmpty(riqi_last)) {
            return;
        }
        if (showRight) {
            tempY = tempY + dp12;
            choseTextP.setColor(getContext().getResources().getColor(R.color.color_6699FF_100));
            canvas.drawCircle(left + dp12 / 2f + dp2, tempY + dp8 - dp3, dp3, choseTextP);
            textPaint.setColor(getContext().getResources().getColor(R.color.color_212121_100));
            canvas.drawText(riqi_last + ":" + temp.getJzzb_lastFloat() + "%", left + dp12 / 2f + dp2 * 3, tempY + dp8, textPaint);
        }

    }

    /**
     * In both-series mode each group is a red current bar and a blue previous bar; in
     * single-series mode one bar is centred in the same 24dp group width.
     */
    private void drawCandle(Canvas canvas) {
        if (mList.isEmpty())
            return;
        if (!showRight && !showLeft)
            return;
        float left = mainRect.left + dp7;
        for (int i = 0; i < mList.size(); i++) {
            FundIndustryBean.IndustryBean temp = mList.get(i);
            float rightNew;
            if (showLeft && showRight) {
                //左右都显示
                rightNew = left + dp10;
                rectPaint.setColor(getResources().getColor(R.color.color_C03C33_100));
                canvas.drawRect(left, getYValue(temp.getJzzbFloat()), rightNew, mainRect.bottom, rectPaint);
                left = rightNew + dp4;
                rightNew += dp4;
                rightNew += dp10;
                rectPaint.setColor(getResources().getColor(R.color.color_6699FF_100));
                canvas.drawRect(left, getYValue(temp.getJzzb_lastFloat()), rightNew, mainRect.bottom, rectPaint);
                left = rightNew;
            } else if (showLeft) {
                //左显示
                left += dp7;
                rightNew = left + dp10;
                rectPaint.setColor(getResources().getColor(R.color.color_C03C33_100));
                canvas.drawRect(left, getYValue(temp.getJzzbFloat()), rightNew, mainRect.bottom, rectPaint);
                left = rightNew + dp7;
            } else {
                //右显示
                left += dp7;
                rightNew = left + dp10;
                rectPaint.setColor(getResources().getColor(R.color.color_6699FF_100));
                canvas.drawRect(left, getYValue(temp.getJzzb_lastFloat()), rightNew, mainRect.bottom, rectPaint);
                left = rightNew + dp7;
            }
            String xText = temp.getZsmc();
            float tempY = mainRect.bottom + dp10;
            float textWidth = textPaint.measureText(xText);
            // 文字以当前组的右边界为基准居中
            float x = left - candleW / 2 - textWidth / 2;

            // Only the right edge is limited, so the name of the last group cannot run past the
            // plot.
            if (x + textWidth > mainRect.right) {
                x = mainRect.right - textWidth;
            }
            canvas.drawText(xText, x, tempY + baseLine, textPaint);
            // left now points at the start of the next group.
            left += xSpan;
        }
    }

    //画网格
    private void drawGrid(Canvas canvas) {
        // The local span is the pixel height of one step and hides the field of the same name used
        // for the labels. Integer division can leave the bottom line a few pixels above
        // mainRect.bottom.
        int span = mainRect.height() / Y_SPAN_COUNT;
        for (int i = 0; i <= Y_SPAN_COUNT; i++) {
            float y = mainRect.top + i * span;
            canvas.drawLine(mainRect.left, y, mainRect.right, y, gridPaint);
            // Labels count down from the top; for the 40% scale they read 40%, 30%, 20%, 10%, 0%.
            String text = MAX_SCORE - FundThemeView.this.span * i + "%";
            float textHeight = dp10;
            // Shifts the label by about 3dp below the line so it sits near the line's centre.
            float tempY = y - textHeight / 2 + baseLine;
            float textWidth = textPaint.measureText(text);
            canvas.drawText(text, mainRect.left - textWidth - dp10, tempY, textPaint);
        }
    }

    //获取Y的值
    private float getYValue(float value) {
        // Maps 0..MAX_SCORE linearly onto bottom..top; with a 200px plot and a 40% scale, a value
        // of 10 lands 50px above the bottom.
        return mainRect.bottom - mainRect.height() * 1.0f / MAX_SCORE * value;
    }

    //x坐标计算index
    private int calculateSelectedX(float x) {
        // Divides the distance from the plot's left edge by the group pitch, without the 7dp
        // lead-in. Example: pitch 65.5 and x 100px right of the edge gives 1.52, so index 1.
        // Offsets left of the plot truncate toward zero and are limited to 0.
        int selectX = (int) ((x - mainRect.left) / (candleW + xSpan));
        if (selectX <= 0) {
            selectX = 0;
        } else if (selectX >= mList.size()) {
            selectX = mList.size() - 1;
        }
        return selectX;
    }

}
