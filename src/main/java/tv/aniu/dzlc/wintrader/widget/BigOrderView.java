/*
 * Draws a four-bar chart of big-order and small-order inflow and outflow percentages from a
 * BigOrderBean, with bars that grow up from a shared axis line. onSizeChanged must run before
 * drawing because it fixes the axis height, caches the width and sets side padding. onDraw then
 * draws the axis and ticks, the labels under the axis, and finally the bars with their value text,
 * all placed on one 18-part horizontal grid. Attaching to a window starts an 800 ms animator whose
 * fraction scales bar heights.
 */
package tv.aniu.dzlc.wintrader.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.MathUtil;
import tv.aniu.dzlc.wintrader.bean.BigOrderBean;

/**
 * Description: 大单、小单资金流入流出柱状图
 */

public class BigOrderView extends View {
    /**
     * Labels and colors are matched by index, and the bean values are read in the same order, so
     * all three must stay aligned and of equal length.
     */
    private static final String[] ITEMS = new String[]{"大单流入", "小单流入", "大单流出", "小单流出"};
    private static final int[] PILLARS_COLOR = new int[]{
            R.color.color_DD2200_100,
            R.color.color_FBC3C0_100,
            R.color.color_33AA11_100,
            R.color.color_0AC93A_100
    };
    private Paint mPaint;
    /**
     * Animation progress from 0 to 1 that bar heights are multiplied by; it keeps its last value
     * after the animator ends, so data set later is drawn at that height without a replay.
     */
    private float fraction;
    /**
     * Y of the axis line in pixels, set to 80% of the height in onSizeChanged and zero until then.
     */
    private float baselineY;
    private TextPaint mTextPaint;
    private BigOrderBean mBigOrderBean;
    private int mWidth;
    private ValueAnimator valueAnimator;

    public BigOrderView(Context context) {
        super(context);
        init();
    }

    public BigOrderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public BigOrderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    /**
     * Called on each animator frame; postInvalidate schedules onDraw, which reads the new
     * fraction.
     */
    private void updateFraction(ValueAnimator animator) {
        fraction = animator.getAnimatedFraction();
        postInvalidate();
    }

    private float startAngle = -90;
    private float lineStartAngle = 0;
    private float radius = 200;
    private float lineRadius = radius + 30;
    float centerY = getHeight() / 2.0f;
    float centerX = getWidth() / 2.0f;

    private void drawData(Canvas canvas) {
        startAngle = -90;
        lineStartAngle = 0;

        if (mBigOrderBean == null) {
            /*空数据*/
            String noDataText = getContext().getString(R.string.null_data);
            Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
            float fontHeight = fontMetrics.descent - fontMetrics.ascent;
            float fontWidth = mTextPaint.measureText(noDataText);

            canvas.drawText(noDataText,
                    (mWidth - fontWidth) / 2,
                    (getHeight() + fontHeight) / 2, mTextPaint);

            return;
        }

        double sum = mBigOrderBean.getDdlrp()
                + mBigOrderBean.getXdlrp()
                + mBigOrderBean.getDdlcp()
                + mBigOrderBean.getXdlcp();

        double values[] = {mBigOrderBean.getDdlrp(),
                mBigOrderBean.getXdlrp(),
                mBigOrderBean.getDdlcp(),
                mBigOrderBean.getXdlcp()
        };
        RectF arcRect = new RectF(
                centerX - radius,
                centerY - radius,
                centerX + radius,
                centerY + radius);

        RectF lineRect = new RectF(
                centerX - lineRadius,
                centerY - lineRadius,
                centerX + lineRadius,
                centerY + lineRadius);

        for (int i = 0; i < ITEMS.length; i++) {
            mPaint.setColor(ContextCompat.getColor(getContext(), PILLARS_COLOR[i]));
            float sweepAngle = (float) ((values[i] / sum * 360));

            canvas.drawArc(arcRect, startAngle, sweepAngle, true, mPaint);

            canvas.drawArc(lineRect, startAngle + sweepAngle / 2, 1, true, mPaint);

            startAngle += sweepAngle;
            lineStartAngle += sweepAngle;

            String content = values[i] + "%" + "\n" + ITEMS[i];
            drawLine(lineStartAngle / 2, canvas, mTextPaint, content);
        }
    }

    private void drawFrame(Canvas canvas) {
        mPaint.setStrokeWidth(2);
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_D8D8D8_100));

        // The axis runs between the side padding set in onSizeChanged, e.g. from 60 to 1020 on a
        // 1080 px wide view.
        canvas.drawLine(getPaddingLeft(), baselineY, mWidth - getPaddingRight(), baselineY, mPaint);

        for (int i = 1; i < ITEMS.length; i++) {
            // Ticks fall at 5, 9 and 13 eighteenths of the width, midway between the bar centers
            // at 3, 7, 11 and 15, so they separate the bars. The product is divided as an int:
            // with mWidth 1080 and i 1, 5400 / 18 gives 300.
            float startX = mWidth * (i * 4 + 1) / (ITEMS.length * 4 /*linear spacing*/ + 2 /*margin*/);
            canvas.drawLine(startX, baselineY, startX, baselineY + 20, mPaint);
        }
    }

    /**
     * 画大单、小单流入流出数据
     */
    private void drawUnderData(Canvas canvas) {
        int h = getHeight();

        // Without data the axis and labels are still drawn; only the bars are replaced by a
        // placeholder whose baseline at (h + fontHeight) / 2 centers it roughly vertically.
        if (mBigOrderBean == null) {
            /*空数据*/
            String noDataText = getContext().getString(R.string.null_data);
            Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
            float fontHeight = fontMetrics.descent - fontMetrics.ascent;
            float fontWidth = mTextPaint.measureText(noDataText);
            canvas.drawText(noDataText,
                    (mWidth - fontWidth) / 2,
                    (h + fontHeight) / 2, mTextPaint);

            return;
        }

        // The largest value sets the scale, so its bar reaches max pixels above the axis at full
        // fraction.
        double maxValue = MathUtil.maxOfArray(new double[]{
                mBigOrderBean.getDdlrp(),
                mBigOrderBean.getXdlrp(),
                mBigOrderBean.getDdlcp(),
                mBigOrderBean.getXdlcp()
        });

        float proportion = 0.55f;
        // Example with h 400: baselineY is 320 and max is 220, so the tallest bar ends at y 100
        // and a bar of half its value ends at y 210.
        float max = h * proportion;

        int spacing = ITEMS.length * 2 + 1;
        /*grid spacing=line width*/
        mPaint.setStrokeWidth(mWidth / spacing);
        mTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_333333_100));
        double values[] = {mBigOrderBean.getDdlrp(),
                mBigOrderBean.getXdlrp(),
                mBigOrderBean.getDdlcp(),
                mBigOrderBean.getXdlcp()
        };
        for (int i = 0; i < ITEMS.length; i++) {
            // Same centers as the labels, (4i + 3) / 18 of the width with int division, e.g. 180
            // for i 0 at 1080 px.
            int startX = mWidth * (i * 4 + 3) / spacing / 2;

            mPaint.setColor(ContextCompat.getColor(getContext(), PILLARS_COLOR[i]));
            // A zero maximum keeps every bar flat at the axis instead of dividing by zero.
            float stopY = maxValue == 0 ? baselineY
                    : (float) (baselineY - values[i] * max * fraction / maxValue);

            canvas.drawLine(startX, baselineY, startX, stopY, mPaint);

            String data = values[i] + "%";
            // The value text is centered on the bar with its baseline 20 px above the bar's top,
            // so it rises with the animation.
            canvas.drawText(data, startX - mTextPaint.measureText(data) / 2,
                    stopY - 20, mTextPaint);
        }
    }

    private void drawUnderText(Canvas canvas) {
        mTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_4B4F63_100));
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        float fontHeight = fontMetrics.descent - fontMetrics.ascent;
        // Labels go under the 20 px ticks; drawText takes the text baseline, so a full font height
        // is added to clear them.
        float y = baselineY + 20 + fontHeight;

        for (int i = 0; i < ITEMS.length; i++) {
            int startX = mWidth * (i * 4 + 3) / (ITEMS.length * 4 /*linear spacing*/ + 2 /*margin*/);

            float fontWidth = mTextPaint.measureText(ITEMS[i]);
            canvas.drawText(ITEMS[i], startX - fontWidth / 2, y, mTextPaint);
        }
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setStrokeWidth(0);
        // Text size is converted from dp, while stroke widths and offsets elsewhere are raw
        // pixels.
        mTextPaint.setTextSize(DisplayUtil.dip2px(12.0));
    }

    public void drawLine(double angle, Canvas canvas, Paint paint, String text) {
        double hudu = Math.toRadians(angle);
        float x = lineRadius + (float) (lineRadius * Math.sin(hudu)) + centerX - lineRadius;
        float y = lineRadius - (float) (lineRadius * Math.cos(hudu)) + centerY - lineRadius;

        if (x > centerX) {
            canvas.drawLine(x, y, x + 20, y, paint);
            paint.setTextSize(30);
            canvas.drawText(text, x + 20, y, paint);
        } else if (x < centerX) {
            canvas.drawLine(x, y, x - 20, y, paint);
            paint.setTextSize(30);
            float fontLength = paint.measureText(text);
            canvas.drawText(text, x - 20 - fontLength, y, paint);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new animator is made on each attach, so the bars grow again from zero every time the
        // view is reattached.
        valueAnimator = ValueAnimator.ofFloat(0, 1).setDuration(800);
        valueAnimator.addUpdateListener(animator -> {
            updateFraction(animator);
        });
        valueAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (valueAnimator != null) {
            // Stops frame updates to a detached view; the null check covers a detach with no
            // animator created.
            valueAnimator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // mPaint and mTextPaint are shared by these steps, so each step sets its own color and
        // stroke width before drawing.
        drawFrame(canvas);
        drawUnderText(canvas);
        drawUnderData(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        baselineY = h * 0.8f;

        mWidth = getWidth();
        centerY = getHeight() / 2.0f;
        centerX = getWidth() / 2.0f;
        // One ninth of the content width, halved into side padding: w 1080 with no padding gives
        // itemWidth 120 and padding 60.
        float itemWidth = (w - getPaddingLeft() - getPaddingRight()) / (ITEMS.length * 2 + 1);
        int paddingWidth = ((int) itemWidth) / 2;
        setPadding(paddingWidth, 0, paddingWidth, 0);
    }

    public void setData(BigOrderBean bean) {
        mBigOrderBean = bean;
        // Only redraws; the animator is not restarted, so the new bars use the current fraction.
        invalidate();
    }
}
