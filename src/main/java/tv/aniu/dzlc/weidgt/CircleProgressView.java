/*
 * Ring view that draws a full background circle and, over it, a round-capped arc whose sweep is
 * proportional to a progress value clamped to 0..100.
 */
package tv.aniu.dzlc.weidgt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度（0-100），用于显示成功率
 */
public class CircleProgressView extends View {
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Stays within 0..100 when set through setProgress; it starts at 0, which draws an empty ring.
     */
    private int progress;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A stroke width of 4 dp converted to pixels, for example 8 px at density 2.
        float stroke = 4 * getResources().getDisplayMetrics().density;
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(stroke);
        backPaint.setColor(Color.parseColor("#EEEEEE"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#DD2200"));
    }

    public void setProgress(int progress) {
        // Out-of-range input is clamped, so 150 becomes 100 and -5 becomes 0; invalidate schedules
        // a redraw.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = backPaint.getStrokeWidth() / 2;
        // The oval is inset by half the stroke so the line is not clipped at the view edge: a 100
        // px view with an 8 px stroke gives the bounds 4..96.
        rect.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(rect, 0, 360, false, backPaint);
        // The arc starts at -90 degrees, the top, and sweeps clockwise; progress 25 gives 90
        // degrees, and float math keeps fractional angles.
        canvas.drawArc(rect, -90, 360f * progress / 100, false, progressPaint);
    }
}
