/*
 * Keeps one line of text within the view's width by lowering the font size in 1 px steps from the
 * largest size set, down to about 8 px. Text or width changes recompute from that largest size, so
 * shorter text grows back.
 */
package tv.aniu.dzlc.common.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A single-line TextView that shrinks its text until it fits its width; setForbid(true) turns the
 * shrinking off.
 */
public class AutoFitTextView extends AppCompatTextView {
    private static final float MIN_TEXT_SIZE_PX = 8f;
    /**
     * Largest size in px, kept by the setTextSize overrides; it stays 0 until the constructor
     * records it, so an earlier refit returns at once.
     */
    private float maxTextSize;
    private boolean forbid;

    public AutoFitTextView(Context context) {
        this(context, null);
    }

    public AutoFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
        setMaxLines(1);
    }

    public void setForbid(boolean forbid) {
        this.forbid = forbid;
    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
        maxTextSize = getTextSize();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        maxTextSize = getTextSize();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refit(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            refit(w);
        }
    }

    private void refit(int width) {
        if (forbid || width <= 0 || maxTextSize == 0) {
            return;
        }
        int available = width - getPaddingLeft() - getPaddingRight();
        Paint paint = new Paint(getPaint());
        float size = maxTextSize;
        paint.setTextSize(size);
        String text = getText().toString();
        // Example: with 180 px available and text 200 px wide at 40 px, the size drops one px at a
        // time until the text fits or is no longer above 8 px.
        while (size > MIN_TEXT_SIZE_PX && paint.measureText(text) > available) {
            size -= 1;
            paint.setTextSize(size);
        }
        // Calls the superclass directly so the shrunk size does not replace maxTextSize.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
