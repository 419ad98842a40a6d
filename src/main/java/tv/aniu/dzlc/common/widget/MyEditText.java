/*
 * Wraps an AppCompatEditText so that the right compound drawable shows only while the box holds
 * text, and releasing a tap over it empties the box. The constructor keeps whatever left and right
 * drawables the attributes set. A text watcher then re-runs updateDrawables on every edit and
 * passes the Editable to the optional listener. The setters replace the stored drawables and
 * redraw at once. onTouchEvent checks the drawable actually shown, so a hidden clear icon never
 * catches taps.
 */
package tv.aniu.dzlc.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import tv.aniu.dzlc.common.listener.MyTextWatcher;
import tv.aniu.dzlc.common.listener.OnDataChangedListener;

/**
 * A search/input box: a left icon, a right clear icon that shows while there is text and empties
 * the box when tapped, and a listener told about every text change.
 */
public class MyEditText extends AppCompatEditText {
    /**
     * The stored drawables survive while the right one is hidden, because setCompoundDrawables
     * replaces what getCompoundDrawables returns.
     */
    private Drawable leftDrawable;
    private Drawable rightDrawable;
    private OnDataChangedListener<CharSequence> onTextChangedListener;

    public MyEditText(Context context) {
        this(context, null);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The array is ordered left, top, right, bottom, so index 2 is the right drawable. The top
        // and bottom drawables are dropped by the first updateDrawables call.
        Drawable[] drawables = getCompoundDrawables();
        leftDrawable = drawables[0];
        rightDrawable = drawables[2];
        addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateDrawables();
                if (onTextChangedListener != null) {
                    onTextChangedListener.onDataChanged(s);
                }
            }
        });
        // Runs once at construction so a box created empty starts without the clear icon.
        updateDrawables();
    }

    public void setOnTextChangedListener(OnDataChangedListener<CharSequence> listener) {
        this.onTextChangedListener = listener;
    }

    public void setLeftDrawable(Drawable drawable) {
        leftDrawable = drawable;
        updateDrawables();
    }

    public void setRightDrawable(Drawable drawable) {
        rightDrawable = drawable;
        updateDrawables();
    }

    /**
     * setCompoundDrawables draws each drawable with whatever bounds it already has, so each one is
     * first given bounds equal to its intrinsic size.
     */
    private void updateDrawables() {
        if (leftDrawable != null) {
            leftDrawable.setBounds(0, 0, leftDrawable.getIntrinsicWidth(), leftDrawable.getIntrinsicHeight());
        }
        Drawable right = TextUtils.isEmpty(getText()) ? null : rightDrawable;
        if (right != null) {
            right.setBounds(0, 0, right.getIntrinsicWidth(), right.getIntrinsicHeight());
        }
        setCompoundDrawables(leftDrawable, null, right, null);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable right = getCompoundDrawables()[2];
        // The hit zone runs inward from the right padding edge by the icon's width. For example,
        // width 300, right padding 10 and a 24-wide icon give x > 266. Only ACTION_UP is taken, so
        // DOWN and MOVE still reach the normal EditText handling.
        if (right != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() > getWidth() - getPaddingRight() - right.getBounds().width()) {
            // Setting empty text fires the watcher, which hides the icon and passes the now-empty
            // text to the listener.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
