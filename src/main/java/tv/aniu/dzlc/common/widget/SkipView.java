/*
 * Inflated layout that, when clicked, calls onSkip on the context hosting it, at most once.
 */
package tv.aniu.dzlc.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import tv.aniu.dzlc.common.R;

public class SkipView extends LinearLayout {
    private SkipListener mSkipListener;

    public interface SkipListener {
        void onSkip();
    }

    public SkipView(Context context) {
        super(context);
        init(context);
    }

    public SkipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void onSkipClicked(View v) {
        if (mSkipListener != null) {
            mSkipListener.onSkip();
        }
        // Cleared after the first click so repeated clicks do not fire onSkip again; detaching
        // from the window clears it too.
        mSkipListener = null;
    }

    private void init(Context context) {
        // The context must implement SkipListener, otherwise this cast throws ClassCastException.
        mSkipListener = (SkipListener) context;

        LayoutInflater.from(context).inflate(R.layout.skip_view, this);
        setOnClickListener(this::onSkipClicked);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mSkipListener = null;
    }
}
