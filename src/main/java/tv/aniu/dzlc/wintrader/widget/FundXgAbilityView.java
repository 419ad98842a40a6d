/*
 * Draws a bar chart of per-date stock-picking scores on a 0 to 100 scale, with a logo, a labelled
 * five-band grid, date labels under the bars and a tooltip for one selected bar. setData fills the
 * list and works out the side gap xSpan. onSizeChanged builds mainRect, places the logo and
 * recomputes xSpan. onDraw then paints the logo, grid, bars, dates and selection in that order.
 * Bars, tooltip and touch mapping share one slot width, candleW + 2 * xSpan, so a touch lands on
 * the bar drawn under it. Touch handling sets showSelect (long press, then drag) or
 * showClickSelect (tap toggle) plus selectIndex, and invalidates to redraw.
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
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;

import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.FundXgAbilityNewBean;
import tv.aniu.dzlc.common.util.DisplayUtil;

/**
 * 用于显示基金的选股能力
 */
public class FundXgAbilityView extends View {
    //网格线
    private Paint gridPaint;
    //矩形
    private Paint rectPaint;
    //文字
    private Paint textPaint;
    //最高分
    private final int MAX_SCORE = 100;
    /**
     * Number of horizontal grid bands; with MAX_SCORE 100 each band is 20 points, so the labels
     * read 100, 80, 60, 40, 20 and 0.
     */
    private final int Y_SPAN_COUNT = 5;
    private int span = MAX_SCORE / Y_SPAN_COUNT;
    //柱子宽度
    private float candleW = 0;
    //左右间隔
    private float xSpan = 0;
    //简化值
    private int dp10 = DisplayUtil.dip2px(10);
    private int dp12 = DisplayUtil.dip2px(12);
    private int dp8 = DisplayUtil.dip2px(8);
    private int dp40 = DisplayUtil.dip2px(40);
    private int dp2 = DisplayUtil.dip2px(2);
    private int dp3 = DisplayUtil.dip2px(3);
    //选中文字
    private Paint choseTextP;
    //选中
    private int selectIndex;
    /**
     * Vertical offset added to a text's top y to get its baseline; init sets it to 8dp.
     */
    private int baseLine;
    //logo
    private Bitmap logoBitmap;
    /**
     * Top-left corner of the logo bitmap, set in onSizeChanged so the logo sits 4dp inside the
     * top-right corner of mainRect.
     */
    private float logoLeft, logoTop;
    private List<FundXgAbilityNewBean> mList = new ArrayList<>();
    /**
     * Plot area with a 33dp left margin for score labels and a 20dp bottom margin for date labels;
     * it stays null until the first onSizeChanged.
     */
    private Rect mainRect;
    /**
     * True while a long-press selection follows the finger; cleared on up, on cancel or when a
     * second pointer arrives.
     */
    private boolean showSelect = false;
    /**
     * True after a tap shows the tooltip; the next tap hides it.
     */
    private boolean showClickSelect = false;
    private Paint logoPaint;
    /**
     * Fill paint for the tooltip box; init gives it a shadow.
     */
    private final Paint selectPaint;

    /**
     * Each constructor creates logoPaint and selectPaint before calling init, because init
     * configures selectPaint.
     */
    public FundXgAbilityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        logoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        init();
    }

    public FundXgAbilityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        logoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        init();
    }

    public FundXgAbilityView(Context context) {
        super(context);
        logoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        init();
    }

    /**
     * Draws six lines for five bands, starting at mainRect.top. The band height is
     * integer-divided, so a 203px area gives 40px bands and the last line sits at top + 200. Each
     * score label is right-aligned 10dp left of the plot area.
     */
    private void drawGrid(Canvas canvas) {
        //1 绘制背景 网格
        int temp = mainRect.height() / Y_SPAN_COUNT;
        for (int i = 0; i <= Y_SPAN_COUNT; i++) {
            float y = mainRect.top + i * temp;
            canvas.drawLine(mainRect.left, y, mainRect.right, y, gridPaint);
            String priceText = String.valueOf(MAX_SCORE - i * span);
            // The net shift of minus 5dp plus the 8dp baseline offset puts the label's baseline
            // 3dp below its grid line.
            float baseLine = y - dp10 / 2f + this.baseLine;
            float textWidth = textPaint.measureText(priceText);
            canvas.drawText(priceText, mainRect.left - textWidth - dp10, baseLine, textPaint);
        }
    }


    /**
     * Draws each score as a bar from its scaled height down to mainRect.bottom, with the score
     * printed in the bar colour 3dp above the bar's top centre. The first bar starts xSpan in from
     * the left edge. Each later bar starts 2 * xSpan after the previous bar's right edge, which
     * matches the slot math in calculateSelectedX and drawSelect.
     */
    private void drawCandle(Canvas canvas) {
        if (mList.isEmpty()) {
            return;
        }
        float candleL = xSpan + mainRect.left;
        for (int i = 0; i < mList.size(); i++) {
            FundXgAbilityNewBean candleBean = mList.get(i);
            int xgnlpf = candleBean.getXgnlpf();
            float candleR = candleL + candleW;
            float y1 = getYValue(xgnlpf);
            //绘制矩形
            canvas.drawRect(candleL, y1, candleR, mainRect.bottom, rectPaint);
            String text = String.valueOf(xgnlpf);
            float x = candleL + candleW / 2.0f - rectPaint.measureText(text) / 2.0f;
            float y = y1 - dp3;
            canvas.drawText(text, x, y, rectPaint);
            candleL = candleR + xSpan * 2;
        }
    }

    /**
     * Maps score 0 to mainRect.bottom and 100 to mainRect.top; in a 200px tall area a score of 75
     * lands 150px above the bottom.
     */
    private float getYValue(float y) {
        //按分值换算到绘制区域的纵坐标
        return (mainRect.bottom - (mainRect.height() / 100.0f) * y);
    }

    /**
     * With fewer than four bars, every bar gets its own date label. With four or more, four labels
     * are placed at 0, 1/3, 2/3 and the full width, each naming the bar under that x.
     */
    private void drawTime(Canvas canvas) {
        if (mList == null || mList.isEmpty()) {
            return;
        }
        if (mList.size() < 4) {
            float candleL = xSpan + mainRect.left;
            for (int i = 0; i < mList.size(); i++) {
                String date = mList.get(i).getRiqi();
                // Only the first seven characters of the date are shown, so each date string must
                // be at least seven characters long.
                String dateText = date.substring(0, 7);
                float textWidth = textPaint.measureText(dateText);
                //文字居中于柱子
                canvas.drawText(dateText, candleL + candleW / 2f - textWidth / 2f, mainRect.bottom + dp10 + baseLine, textPaint);
                candleL = candleL + xSpan * 2 + candleW;
            }
        } else {
            // Example: a 300px width with ten 30px slots gives offsets 0, 100, 200 and 300, which
            // map to bars 0, 3, 6 and 10, and the last is clamped to 9.
            int temp = mainRect.width() / 3;
            for (int i = 0; i <= 3; i++) {
                int j = calculateSelectedX(mainRect.left + temp * i);
                FundXgAbilityNewBean candleBean = mList.get(j);
                String date = candleBean.getRiqi();
                String dateText = date.substring(0, 7);
                float textWidth = textPaint.measureText(dateText);
                //文字居中于柱子
                float x = j * (candleW + 2 * xSpan) + xSpan + candleW / 2f - textWidth / 2f + mainRect.left;
                //最后一个应该特殊对待
                if (i == 3) {
                    // The rightmost label is right-aligned to the plot edge rather than centred on
                    // its bar, so it ends at the right side of the view.
                    x = mainRect.right - textWidth;
                }
                canvas.drawText(dateText, x, mainRect.bottom + dp10 + baseLine, textPaint);
            }
        }
    }

    /**
     * Divides the offset from mainRect.left by the slot width to get a bar index, then clamps it,
     * so an x left of the plot gives 0 and an x past the last slot gives the last index.
     */
    private int calculateSelectedX(float x) {
        int position = (int) ((x - mainRect.left) / (candleW + 2 * xSpan));
        if (position <= 0) {
            position = 0;
        } else if (position >= mList.size()) {
            position = mList.size() - 1;
        }
        return position;
    }

    /**
     * Loads the logo and sets up the paints. Bar width is fixed at 15dp, so xSpan is the value
     * that adapts to the width and the bar count.
     */
    private void init() {
        logoBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_kline_logo);

        //背景网格
        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setColor(this.getResources().getColor(R.color.color_EEEEEE_100));
        gridPaint.setStrokeWidth(DisplayUtil.dip2px(1));
        gridPaint.setStyle(Paint.Style.FILL);

        //绘制矩形
        rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rectPaint.setColor(this.getResources().getColor(R.color.color_C03C33_100));
        rectPaint.setTextSize(dp10);
        candleW = DisplayUtil.dip2px(15);

        //x轴坐标
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(getContext().getResources().getColor(R.color.color_424242_100));
        textPaint.setStrokeWidth(DisplayUtil.dip2px(1));
        textPaint.setTextSize(dp10);
        baseLine = DisplayUtil.dip2px(8);

        //交互文字
        choseTextP = new Paint(Paint.ANTI_ALIAS_FLAG);
        choseTextP.setStrokeWidth(DisplayUtil.dip2px(1));
        choseTextP.setTextSize(dp8);

        selectPaint.setColor(Color.parseColor("#E6FFFFFF"));
        // Gives the tooltip box a shadow with an 8dp blur, offset 4dp right and 4dp down.
        selectPaint.setShadowLayer(DisplayUtil.dip2px(8), DisplayUtil.dip2px(4), DisplayUtil.dip2px(4), Color.parseColor("#66657492"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The tooltip is drawn last so it covers the bars and labels; mainRect must already be set
        // by onSizeChanged.
        super.onDraw(canvas);
        //绘制logo
        drawLogo(canvas);
        //网格线
        drawGrid(canvas);
        //柱形
        drawCandle(canvas);
        //底部时间
        drawTime(canvas);
        //选择
        drawSelect(canvas);
    }

    private void drawLogo(Canvas canvas) {
        canvas.drawBitmap(logoBitmap, logoLeft, logoTop, logoPaint);
    }

    /**
     * Clamps selectIndex in case the list shrank after a selection. It then draws a vertical line
     * through the selected bar's centre and a 100dp by 40dp box with an arrow at the bar's score
     * height. The box is centred on that height but never rises above mainRect.top. It opens to
     * the right of the line for bars in the left half of the plot and to the left otherwise.
     */
    private void drawSelect(Canvas canvas) {
        if (!showSelect && !showClickSelect) {
            return;
        }
        if (mList == null || mList.isEmpty()) {
            return;
        }
        if (selectIndex >= mList.size()) {
            selectIndex = mList.size() - 1;
        }
        choseTextP.setColor(getContext().getResources().getColor(R.color.color_F8F8F8_100));
        float selectW = DisplayUtil.dip2px(100);

        FundXgAbilityNewBean candleBean = mList.get(selectIndex);

        float selectY = getYValue(candleBean.getXgnlpf());
        //获取x坐标
        float x = mainRect.left + selectIndex * (candleW + 2 * xSpan) + xSpan + candleW / 2f;
        //先绘制一条线
        canvas.drawLine(x, mainRect.top, x, mainRect.bottom, choseTextP);
        float selectR, selectT, selectL, selectB;
        //默认靠右
        selectR = x - dp12;
        selectL = selectR - selectW;
        //高度
        selectT = selectY - dp40 / 2f;
        //不允许小于绘制区域顶端区域
        if (selectT < mainRect.top) {
            selectT = mainRect.top;
        }
        selectB = selectT + dp40;
        Path path = new Path();
        //居左侧
        if (x - mainRect.left < mainRect.width() / 2.0f) {
            //默认坐标位居右侧
            selectL = x + dp12;
            selectR = selectL + selectW;
            // The path starts 2px right of the line and runs out to the box edge 8dp above the
            // score height. It then goes around the box and back in from 8dp below, forming an
            // arrow that points at the bar.
            path.moveTo(x + 2, selectY);
            path.lineTo(selectL, selectY - dp8);
            path.lineTo(selectL, selectT);
            path.lineTo(selectR, selectT);
            path.lineTo(selectR, selectB);
            path.lineTo(selectL, selectB);
            path.lineTo(selectL, selectY + dp8);
        } else {
            //居右侧
            path.moveTo(x - 2, selectY);
            path.lineTo(selectR, selectY - dp8);
            path.lineTo(selectR, selectT);
            path.lineTo(selectL, selectT);
            path.lineTo(selectL, selectB);
            path.lineTo(selectR, selectB);
            path.lineTo(selectR, selectY + dp8);
        }
        path.close();//封闭
        canvas.drawPath(path, selectPaint);

        //更改颜色
        choseTextP.setColor(getContext().getResources().getColor(R.color.color_212121_100));
        //时间
        float dateX;
        // Text starts 6dp inside the box's left edge; the date baseline is 18dp below the box top
        // and the score line is 12dp below that.
        dateX = selectL + dp12 / 2f;
        float dateY = selectT + dp10 + dp8;
        canvas.drawText(candleBean.getRiqi(), dateX, dateY, textPaint);

        //选股能力
        float selectDateY = dateY + dp12;
        choseTextP.setColor(getContext().getResources().getColor(R.color.color_C03C33_100));
        // A 3dp dot in the bar colour marks the score line and is centred 3dp above its baseline.
        canvas.drawCircle(dateX + dp2, selectDateY - dp3, dp3, choseTextP);

        textPaint.setColor(getContext().getResources().getColor(R.color.color_212121_100));
        canvas.drawText("选股能力:" + candleBean.getXgnlpf(), dateX + 3 * dp2, selectDateY, textPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int tempLeft = DisplayUtil.dip2px(33);
        int tempTop = dp10;
        int tempRight = w;
        int tempBottom = h - DisplayUtil.dip2px(20);
        mainRect = new Rect(tempLeft, tempTop, tempRight, tempBottom);
        logoTop = mainRect.top + DisplayUtil.dip2px(4);
        logoLeft = mainRect.right - DisplayUtil.dip2px(4) - (logoBitmap.getWidth());
        xSpan = (mainRect.width() - mList.size() * candleW) / (mList.size() * 2);
    }

    /**
     * A second finger ends drag selection. Move events update the selection only after a long
     * press has turned showSelect on; up and cancel end a drag but leave a tap selection in place.
     * Every event also goes to the gesture detector, and returning true keeps the rest of the
     * gesture coming to this view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getPointerCount() > 1) {
            showSelect = false;
        }
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                break;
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
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * A touch at or below the bars' base line, or an empty list, clears both selection modes and
     * redraws. Otherwise the touch x is mapped to a bar index and stored as the selection.
     */
    private void onSelectedChange(MotionEvent event) {
        //触点在绘制区域下方或没有数据时取消选中
        if (event.getY() >= mainRect.bottom || mList.isEmpty()) {
            showSelect = false;
            showClickSelect = false;
            invalidate();
            return;
        }
        //show select position
        int temP2 = calculateSelectedX(event.getX());
        if (temP2 > 0) {
            if (temP2 >= mList.size()) {
                temP2 = mList.size() - 1;
            }
        } else {
            temP2 = 0;
        }
        // showSelect is always turned on here; the tap handler resets it afterwards when only a
        // tap selection is wanted.
        showSelect = true;
        selectIndex = temP2;
        invalidate();
    }

    /**
     * Copies the given items into the view's own list, so later changes to the caller's list do
     * not reach the view; data must not be null.
     */
    public void setData(List<FundXgAbilityNewBean> data) {
        this.mList.clear();
        this.mList.addAll(data);
        // Each bar gets a slot of candleW plus xSpan on both sides, so the slots fill the width
        // exactly. Example: width 300px, 5 bars, candleW 45px gives (300 - 225) / 10 = 7.5px per
        // side and a 60px slot. Before layout, onSizeChanged computes it once mainRect is known.
        if (mainRect != null) {
            xSpan = (mainRect.width() - mList.size() * candleW) / (mList.size() * 2);
        }
        invalidate();
    }


    /**
     * Gestures detected on top of the raw touch handling: a long press starts drag selection and a
     * single tap toggles the tooltip, while the other callbacks do nothing and return false.
     */
    private GestureDetectorCompat gestureDetector = new GestureDetectorCompat(getContext(), new GestureDetector.OnGestureListener() {

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // showSelect is set first so that later move events keep updating the selection.
            showSelect = true;
            onSelectedChange(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (showClickSelect) {
                showClickSelect = false;
                invalidate();
                return true;
            } else {
                // Sets the tap flag and selects the tapped bar, then clears the showSelect that
                // onSelectedChange turned on. Drag handling stays off and the tooltip is held up
                // only by the tap flag. A tap below the plot area clears the tap flag again.
                showClickSelect = true;
                showSelect = false;
                onSelectedChange(e);
                showSelect = false;
                return true;
            }
        }
    });


}
