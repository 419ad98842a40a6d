/*
 * Platform number picker with its own listener type that receives this subclass.
 * setOnValueChangedListener wraps the listener in a platform one that forwards each change with
 * this picker as the source. Passing null clears the platform listener.
 */
package tv.aniu.dzlc.common.widget.pop;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The platform NumberPicker, whose value-change listener is told about this picker type.
 */
public class NumberPicker extends android.widget.NumberPicker {

    public interface OnValueChangeListener {
        void onValueChange(NumberPicker picker, int oldVal, int newVal);
    }

    public NumberPicker(Context context) {
        super(context);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnValueChangedListener(final OnValueChangeListener listener) {
        super.setOnValueChangedListener(listener == null ? null
                : (picker, oldVal, newVal) -> listener.onValueChange(NumberPicker.this, oldVal, newVal));
    }
}
