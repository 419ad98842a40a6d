// Stand-in for the K-line library's scrolling and scaling chart base (com.nordaza.klinelib, not
// served): a plain view that keeps the touch state its subclasses read.
package com.nordaza.klinelib.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.RelativeLayout;

import androidx.core.view.GestureDetectorCompat;

/**
 * Keeps touch and selection state, starting with scaleX 1 and selectedIndex -1; it builds gesture
 * and scale detectors but passes them no events, onScale always returns false, and
 * setForceStopSlid ignores its argument.
 */
public abstract class ScrollAndScaleView extends RelativeLayout implements ScaleGestureDetector.OnScaleGestureListener {
    protected boolean touch;
    protected boolean showSelected;
    protected boolean isMultipleTouch;
    protected GestureDetectorCompat gestureDetector;
    protected ScaleGestureDetector scaleDetector;
    protected float scaleX = 1;
    protected int selectedIndex = -1;

    public ScrollAndScaleView(Context context) {
        this(context, null);
    }

    public ScrollAndScaleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollAndScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        gestureDetector = new GestureDetectorCompat(context, new android.view.GestureDetector.SimpleOnGestureListener());
        scaleDetector = new ScaleGestureDetector(context, this);
    }

    public abstract void onSelectedChange(MotionEvent e);

    public void setForceStopSlid(boolean forceStop) {
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        return false;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }
}
