/*
 * Draws a vertical bar chart from a list of name/value maps, with dashed guide lines, a value
 * above each bar, a label tilted 30 degrees below it, and a popup over a tapped bar. setData
 * stores the entries and takes the first entry's value as the scale maximum. onMeasure supplies
 * the view size and reruns the spacing calculation, and onDraw then paints the grid, the bars and,
 * when a bar is selected, the popup. onTouchEvent shares showPop and showPopIndex with the drawing
 * code: a tap on a bar selects it, and the next tap anywhere clears the selection.
 */
package tv.aniu.dzlc.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tv.aniu.dzlc.common.R;
import tv.aniu.dzlc.common.util.DisplayUtil;

public class PillarView extends View {
    private float mWidth;
    private float mHeight;
    private Paint pillarPaint;
    private Paint pillarChosePaint;
    private Paint textPaint;
    private Paint textNumberPaint;
    private Paint bgLinePaint;
    private float maxValue;
    /**
     * Gap between neighbouring bars, recomputed by calculateData.
     */
    private float intervalWidth = 24;
    private float paddingLeft;
    private float paddingRight;
    private float pillarMaxHeight;
    private float pillarBottomY;
    private float pillarWidth;
    /**
     * Margin between paddingLeft and the first bar; calculateData may replace this 7dp start value
     * with a computed gap.
     */
    private float dp7 = DisplayUtil.dip2px(7.0f);

    /**
     * Entries read by their "name" and "value" keys; values are parsed as integers when drawn.
     */
    List<Map<String, String>> list = new ArrayList<>();
    private boolean showPop;
    /**
     * -1 when no bar is selected, otherwise the index of the highlighted bar whose popup is drawn.
     */
    private int showPopIndex = -1;
    float clickX, clickY;

    public PillarView(Context context) {
        super(context);
        initAttrs(context);

    }

    public PillarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context);
    }

    public PillarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context);

    }

    /**
     * Splits the drawable width into bar widths and gaps. With four or fewer entries the bar is
     * widened (x4 for up to two entries, x2 for three or four), and the leftover width is split
     * into size+1 equal gaps, so the edge margins match the inner gaps. For example, in 300px, two
     * 20px bars become 80px each, with gaps of (300-160)/3 = 46.7px. Widening multiplies the
     * current pillarWidth, so callers reset it to 20dp first or the width would compound.
     */
    private void calculateData() {
        float space = mWidth - paddingRight - paddingLeft;
        if (list.size() <= 4) {
            if (list.size() <= 2) {
                pillarWidth = pillarWidth * 4;
            } else {
                pillarWidth = pillarWidth * 2;
            }
             dp7 = (space - pillarWidth * list.size()) / (list.size() + 1);
            intervalWidth = dp7;
        } else {
            dp7 = DisplayUtil.dip2px(7.0f);
            // The margin stays 7dp and the rest is split into size-1 gaps; for example, five 20px
            // bars in 300px give (300-14-100)/4 = 46.5px per gap.
            intervalWidth = (space - dp7 * 2 - list.size() * pillarWidth) / (list.size() - 1);
        }

    }

    /**
     * Draws four dashed lines spaced pillarMaxHeight/4 apart above pillarBottomY, the top one
     * marking full bar height, then a solid line along the baseline.
     */
    private void drawBgFrame(Canvas canvas) {
        int num = 4;//横线的个数
        float intervalHeight = pillarMaxHeight / num;
        for (int i = 1; i <= num; i++) {
            float startY = pillarBottomY - i * intervalHeight;
            canvas.drawLine(paddingLeft, startY, mWidth - paddingRight, startY, bgLinePaint);
        }
        //底部黑色线
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(Color.parseColor("#26000000"));
        canvas.drawLine(paddingLeft, pillarBottomY, mWidth - paddingRight, pillarBottomY, p);

    }

    private void initAttrs(Context context) {
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(context.getResources().getColor(R.color.color_000000_100));
        textPaint.setTextSize(DisplayUtil.dip2px(8));

        textNumberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textNumberPaint.setTextSize(DisplayUtil.dip2px(9));
        textNumberPaint.setColor(context.getResources().getColor(R.color.color_2D80FC_100));

        pillarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pillarPaint.setColor(context.getResources().getColor(R.color.color_457EF4_40));

        pillarChosePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pillarChosePaint.setColor(context.getResources().getColor(R.color.color_457EF4_100));

        bgLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgLinePaint.setStyle(Paint.Style.STROKE);
        bgLinePaint.setAntiAlias(true);
        bgLinePaint.setStrokeWidth(2);
        bgLinePaint.setColor(Color.parseColor("#898B95"));

        PathEffect effects = new DashPathEffect(new float[]{2, 2}, 0);
        bgLinePaint.setPathEffect(effects);

        paddingLeft = DisplayUtil.dip2px(16);
        paddingRight = DisplayUtil.dip2px(16);
        pillarMaxHeight = DisplayUtil.dip2px(80);
        pillarWidth = DisplayUtil.dip2px(20);
    }

    private void startDrawPillar(Canvas canvas) {
        // This is the same offset that onMeasure adds to pillarMaxHeight to get pillarBottomY.
        float Yb = (mHeight - pillarMaxHeight) * 0.7f;
        int height = 15;
        for (int i = 0; i < list.size(); i++) {
            Map<String, String> mapStr = list.get(i);
            String keyStr = mapStr.get("name");
            String valueStr = mapStr.get("value");
            // Bar left edge: paddingLeft plus the margin plus i steps of bar-plus-gap.
            float Xa = (pillarWidth + intervalWidth) * i + dp7 + paddingLeft;
            // Works out to pillarBottomY minus the scaled value, because Yb + pillarMaxHeight
            // equals pillarBottomY.
            float Ya = pillarMaxHeight - getYValue(valueStr) + Yb;
            if (showPopIndex == i) {
                canvas.drawRect(Xa, Ya, Xa + pillarWidth, pillarBottomY, pillarChosePaint);
            } else {
                canvas.drawRect(Xa, Ya, Xa + pillarWidth, pillarBottomY, pillarPaint);
            }
            // Centres the value text over the bar, with its baseline 5px above the bar top.
            float startNumberX = pillarWidth / 2 + Xa - textNumberPaint.measureText(valueStr) / 2;
            float startNumberY = Ya - 5;
            canvas.drawText(valueStr, startNumberX, startNumberY, textNumberPaint);
            // For a label of width w tilted 30 degrees, x is half its horizontal span (cos30 times
            // w/2) and y its rise (sin30 times w); shifting left by x and down by y places the
            // tilted text under the bar centre.
            double x = Math.cos(Math.toRadians(30)) * (textPaint.measureText(keyStr)) / 2;
            double y = Math.sin(Math.toRadians(30)) * (textPaint.measureText(keyStr));
            float startTextX = (float) (Xa + pillarWidth / 2 - x);
            // Keeps a long label from starting left of the view; the next clamp keeps the baseline
            // within the view height.
            startTextX = startTextX < 0 ? 0 : startTextX;

            float startTextY = pillarBottomY + DisplayUtil.dip2px(height) + (float) y;
            startTextY = startTextY >= getHeight() ? getHeight() : startTextY;
            //x轴标签倾斜30度绘制
            canvas.rotate(-30f, startTextX, startTextY);

            canvas.drawText(keyStr, startTextX, startTextY, textPaint);
            // Rotating back by the same angle around the same point restores the canvas for the
            // next bar.
            canvas.rotate(30f, startTextX, startTextY);

        }
    }


    /**
     * The drawing order matters: the grid comes first, the bars go over it, and the popup comes
     * last so it covers them.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBgFrame(canvas);
        startDrawPillar(canvas);
        if (!showPop) return;
        drawPop(canvas);
    }

    /**
     * Only reached while showPop is true, which onTouchEvent sets together with a valid
     * showPopIndex. Draws the background bitmap, the entry's name, a small dot, and a caption
     * followed by the value.
     */
    private void drawPop(Canvas canvas) {
        Paint popPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        popPaint.setColor(getContext().getResources().getColor(R.color.color_FFFFFF_100));

        float mediumTextSize = DisplayUtil.dip2px(12);
        float xl = DisplayUtil.dip2px(16);
        float xl24 = DisplayUtil.dip2px(24);
        float large42 = DisplayUtil.dip2px(42);
        float large38 = DisplayUtil.dip2px(38);
        float height = DisplayUtil.dip2px(78);
        float startX = pillarWidth + intervalWidth;
        float startXa = startX * showPopIndex + dp7 + paddingLeft + pillarWidth / 2;
        // This is the same top edge as the bar drawn in startDrawPillar.
        float startYa = pillarBottomY - getYValue(list.get(showPopIndex).get("value"));
        float k = 5;
        Bitmap popBmb = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_xg_pop);
        float startXap = startXa - popBmb.getWidth() / 2f;
        // Keeps the bitmap inside the view horizontally, pinning it to 0 at the left or to mWidth
        // minus its width at the right.
        startXap = startXap <= 0 ? 0 : startXap + popBmb.getWidth() >= mWidth ? mWidth - popBmb.getWidth() : startXap;
        float startYap = startYa - popBmb.getHeight();
        // If the popup would reach above the view top, it is drawn just below the baseline
        // instead.
        startYap = startYap < 0 ? pillarBottomY + DisplayUtil.dip2px(k) : startYap;
        canvas.drawBitmap(popBmb, startXap, startYap, popPaint);

        popPaint.setColor(getContext().getResources().getColor(R.color.color_457EF4_100));
        popPaint.setTextSize(mediumTextSize);
        canvas.drawText(list.get(showPopIndex).get("name"), xl + startXap, startYap + xl24, popPaint);
        //画小圆点
        popPaint.setStrokeWidth(DisplayUtil.dip2px(k));
        canvas.drawCircle(DisplayUtil.dip2px(18) + startXap, large38 + startYap, 8, popPaint);

        popPaint.setColor(getContext().getResources().getColor(R.color.color_424242_100));
        // Width of the caption, used to place the value text directly after it.
        float h = popPaint.measureText("行业家数:");
        canvas.drawText("行业家数:", xl24 + startXap, startYap + large42, popPaint);
        popPaint.setColor(getContext().getResources().getColor(R.color.color_000000_100));
        canvas.drawText(list.get(showPopIndex).get("value") + "家", xl24 + h + startXap, startYap + large42, popPaint);

    }

    /**
     * Scales a value to pixels as pillarMaxHeight / maxValue * value, so an 80px height with
     * maxValue 40 turns value 10 into 20px. A null or empty value counts as 0, and a zero maxValue
     * yields 0 instead of dividing by zero. Non-integer text throws NumberFormatException.
     */
    private float getYValue(String value) {
        int mValue = Integer.parseInt(TextUtils.isEmpty(value) ? "0" : value);
        float result = maxValue == 0 ? 0 : pillarMaxHeight / maxValue * mValue;
        return result;
    }

    /**
     * Recomputes the baseline and, once data exists, the spacing from the measured size, since the
     * calculateData call in setData used whatever width was known then, possibly 0.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mHeight = getMeasuredHeight();
        mWidth = getMeasuredWidth();
        pillarBottomY = pillarMaxHeight + (mHeight - pillarMaxHeight) * 0.7f;
        if (!list.isEmpty()) {
            // Reset before calculateData, which multiplies pillarWidth.
            pillarWidth = DisplayUtil.dip2px(20f);
            calculateData();
        }
    }


    /**
     * Handles only ACTION_DOWN. A down while a popup is showing just dismisses it; otherwise the
     * tap is mapped to a bar index.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (showPop) {
                showPop = false;
                showPopIndex = -1;
                invalidate();
                return super.onTouchEvent(event);
            }
            // Shifts x so that 0 is the first bar's left edge.
            clickX = event.getX() - dp7 - paddingLeft;
            clickY = event.getY();
            if (clickY > pillarBottomY) return super.onTouchEvent(event);
            float dp55 = pillarWidth + intervalWidth;
            // With 20px bars and 46.5px gaps the step is 66.5px. A clickX of 80 gives index 1 and
            // a bar right edge v of 86.5, which is a hit; a clickX of 30 gives index 0 and v of
            // 20, which falls in a gap.
            int index = (int) (clickX / dp55);
            float v = index * dp55 + pillarWidth;
            // The clickX < 0 test is needed because the int cast truncates toward zero, so -30
            // would also give index 0.
            if (clickX < 0 || v < clickX || index >= list.size()) {
                showPop = false;
                return super.onTouchEvent(event);
            }
            showPopIndex = index;
            showPop = true;
            invalidate();
        }
        return super.onTouchEvent(event);
    }

    /**
     * Replaces the entries and clears any selection. dataList must be non-empty with a numeric
     * first value, which becomes maxValue; a later value above it draws a bar taller than
     * pillarMaxHeight.
     */
    public void setData(List<Map<String, String>> dataList) {
        list.clear();
        showPopIndex = -1;
        showPop = false;
        // Both resets undo earlier calculateData changes before recomputing.
        pillarWidth = DisplayUtil.dip2px(20f);
        dp7 = DisplayUtil.dip2px(7.0f);
        list.addAll(dataList);
        maxValue = Float.parseFloat(dataList.get(0).get("value"));
        calculateData();
        invalidate();
    }
}
