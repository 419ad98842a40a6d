/*
 * Single-line text view that refits whenever its text or width changes. It measures the text with
 * a copy of its paint and lowers the size in 1 px steps, starting from the size it had at
 * construction, until the text fits the width inside the padding or the size reaches 8 sp.
 */
package tv.aniu.dzlc.weidgt;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 单行文字放不下时自动缩小字号的 TextView
 */
public class AutoScaleTextView extends AppCompatTextView {
    private static final float MIN_TEXT_SIZE_SP = 8f;
    /**
     * Starting size in pixels, read once; each refit starts from it, so shorter text grows back to
     * this size.
     */
    private float defaultTextSize;

    public AutoScaleTextView(Context context) {
        this(context, null);
    }

    public AutoScaleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        defaultTextSize = getTextSize();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // getWidth() is 0 before the first layout; refitText then returns, and onSizeChanged does
        // the fit later.
        refitText(text == null ? "" : text.toString(), getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            refitText(getText().toString(), w);
        }
    }

    private void refitText(String text, int viewWidth) {
        // The super constructor can set text while defaultTextSize is still 0, before it is
        // assigned; this guard skips that call.
        if (viewWidth <= 0 || defaultTextSize <= 0) {
            return;
        }
        int available = viewWidth - getPaddingLeft() - getPaddingRight();
        float minSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP,
                getResources().getDisplayMetrics());
        Paint paint = new Paint(getPaint());
        float size = defaultTextSize;
        paint.setTextSize(size);
        // Example: a 42 px start and 8 sp at density 3 (24 px) allow at most 18 steps down; the
        // loop ends as soon as the measured width fits.
        while (size > minSize && paint.measureText(text) > available) {
            size -= 1;
            paint.setTextSize(size);
        }
        // The PX unit is used because size is already in pixels; defaultTextSize is left
        // untouched.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
