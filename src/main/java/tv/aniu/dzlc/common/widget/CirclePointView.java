/*
 * Draws a filled disc in the chosen colour with an optional smaller white disc at its centre; each
 * setter redraws at once.
 */
package tv.aniu.dzlc.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A legend dot: a circle in the background colour, with a white centre point unless setPoint(false).
 */
public class CirclePointView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int bgColor = Color.GRAY;
    private boolean point = true;

    public CirclePointView(Context context) {
        super(context);
    }

    public CirclePointView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBgColor(int color) {
        bgColor = color;
        invalidate();
    }

    public void setPoint(boolean point) {
        this.point = point;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The disc fills the shorter side; example: 20x30 px gives r 10 centred at (10, 15), and a
        // white centre of radius 4.
        float r = Math.min(getWidth(), getHeight()) / 2f;
        // The one paint is shared by both circles, so its colour is set again before each.
        paint.setColor(bgColor);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
        if (point) {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r / 2.5f, paint);
        }
    }
}
