// Stand-in for the K-line library's indicator base (com.nordaza.klinelib, not served): what the
// chart asks of each indicator it draws.
package com.nordaza.klinelib.base;

import android.graphics.Canvas;

public abstract class BaseChartDraw {
    public abstract void drawChart(Canvas canvas, float lastX, float curX, BaseKChartView view, int position, float... value);

    public abstract void drawText(Canvas canvas, BaseKChartView view, float textX, float textY, int position, float[] value);

    public float getMaxValue(float... value) {
        return 0;
    }

    public float getMinValue(float... value) {
        return 0;
    }

    public abstract void resetValues();

    public abstract void setItemCount(int size);

    public abstract void setLineWidth(float lineWidth);

    public abstract void setTextSize(float textSize);

    public abstract void updateLastValues(BaseKChartView view, float... value);

    /** Formats indicator values with two decimals. */
    public java.text.DecimalFormat getValueFormatter() {
        return new java.text.DecimalFormat("0.00");
    }

    public String formatValue(double value) {
        return String.format(java.util.Locale.getDefault(), "%.2f", value);
    }
}
