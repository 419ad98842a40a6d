/*
 * Draws a thin rounded horizontal bar with a highlighted segment between a zero point and a value,
 * scaled linearly over a min-to-max range. setData turns the range and the value into x positions,
 * using the width captured in onSizeChanged, and requests a redraw. onDraw paints the full-width
 * background and then the segment.
 */
package tv.aniu.dzlc.fund;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import tv.aniu.dzlc.common.util.DisplayUtil;

public class FundManagerProgressView extends View {

    private Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint proPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Used as the bar height, the stroke width and the corner radius.
     */
    private int dp2 = DisplayUtil.dip2px(6);

    float zeroX = 0f;

    /**
     * -1 is the sentinel for no segment.
     */
    float valueX = -1f;

    private int mWidth;

    public FundManagerProgressView(Context context) {
        super(context);
        init();
    }

    public FundManagerProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FundManagerProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        int bgColor = getContext().getResources().getColor(R.color.color_F2F2F2_100);
        bgPaint.setColor(bgColor);
        bgPaint.setStrokeWidth(dp2);
        bgPaint.setStyle(Paint.Style.FILL);

        proPaint.setStrokeWidth(dp2);
        proPaint.setStyle(Paint.Style.FILL);

    }

    /**
     * Returns this for chaining; without a call, the segment uses Paint's default color.
     */
    public FundManagerProgressView setProColor(int proColor) {
        proPaint.setColor(proColor);
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBg(canvas);
        drawPro(canvas);
    }

    private void drawBg(Canvas canvas) {
        RectF rectF = new RectF(0, 0, mWidth, dp2);
        canvas.drawRoundRect(rectF, dp2, dp2, bgPaint);
    }

    private void drawPro(Canvas canvas) {
        if (valueX == -1) {
            return;
        }
        // min and max put the rectangle's left edge first, so a negative value draws to the left
        // of zero.
        RectF rectF = new RectF(Math.min(zeroX, valueX),
                0,
                Math.max(zeroX, valueX),
                dp2);
        canvas.drawRoundRect(rectF, dp2, dp2, proPaint);
    }

    /**
     * Call only after the view has been sized and with max greater than min, since positions use
     * mWidth at call time and are not recomputed on resize. Example: with width 200, min -10 and
     * max 10, zeroX is 100; value 5 gives valueX 150 and draws from 100 to 150, and value -5 gives
     * 50 and draws from 50 to 100.
     */
    public void setData(double max, double min, double value) {
        // An all-positive range puts zero at the left edge and an all-negative range puts it at
        // the right edge, rather than off the bar.
        if (min >= 0) {
            zeroX = 0;
        } else if (max <= 0) {
            zeroX = mWidth;
        } else {
            zeroX = getValueX(max, min, 0);
        }
        // A zero value resets valueX to -1, so only the background is drawn.
        if (value != 0) {
            valueX = getValueX(max, min, value);
        } else {
            valueX = -1f;
        }
        invalidate();
    }

    private float getValueX(double max, double min, double value) {
        return (float) (mWidth * (value - min) / (max - min));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
    }
}
