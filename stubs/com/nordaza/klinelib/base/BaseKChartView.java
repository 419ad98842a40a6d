// Stand-in for the K-line library's chart base view (com.nordaza.klinelib, not served): a plain
// view with the members its indicators and hosts call; it draws nothing.
package com.nordaza.klinelib.base;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.Date;

public abstract class BaseKChartView extends ScrollAndScaleView {

    /** Told the selected candle (-1 when the selection ends) and its values. */
    public interface d_2 {
        void a(BaseKChartView view, int selectedIndex, float... values);
    }

    /** The same listener in the library's older form. */
    public interface a_2 extends d_2 {
    }

    private final Paint commonTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BaseKChartView(Context context) {
        super(context);
    }

    public BaseKChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseKChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onSelectedChange(MotionEvent e) {
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public abstract int getItemCount();

    public abstract Date getItemDate(int position);

    /** Date of the first candle on screen. */
    public String getLeftDate() {
        return "";
    }

    /** Date of the candle at the index. */
    public String n(int index) {
        return "";
    }

    /** Change in percent from the base to the value. */
    public float j(float value, float base) {
        return base == 0 ? 0 : (value - base) / base * 100f;
    }

    public Paint getCommonTextPaint() {
        return commonTextPaint;
    }

    public int getViewWidth() {
        return getWidth();
    }

    public boolean isAnimationLast() {
        return false;
    }

    public float getLastVol() {
        return 0;
    }

    public int getKlineStatus() {
        return 0;
    }

    public int getVolChartStatus() {
        return 0;
    }

    public int getVolRectBottom() {
        return getHeight();
    }

    public float getVolY(float value) {
        return getHeight();
    }

    public float getChildBarY(float value) {
        return getHeight();
    }

    public float getChildLineY(float value) {
        return getHeight();
    }

    public void drawChildLine(Canvas canvas, Paint paint, float startX, float startValue, float stopX, float stopValue) {
    }

    public void drawVolLine(Canvas canvas, Paint paint, float startX, float startValue, float stopX, float stopValue) {
    }

    public void startValueAnimation(float from, float to, ValueAnimator.AnimatorUpdateListener listener) {
    }
}
