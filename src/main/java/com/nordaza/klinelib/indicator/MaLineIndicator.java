/*
 * Draws three moving-average lines for a K-line chart, plus a legend row. Values are read from a
 * flat per-item float array laid out by Constants indices. The chart view calls getMaxValue and
 * getMinValue to size its axis, drawChart once per item to join points, and drawText for the
 * legend. Float.MIN_VALUE in a slot marks a missing value, and every draw path checks for it
 * before using a slot. The class keeps no per-item state, so its reset, item-count and last-value
 * hooks do nothing.
 */
package com.nordaza.klinelib.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordaza.klinelib.base.BaseChartDraw;
import com.nordaza.klinelib.base.BaseKChartView;
import com.nordaza.klinelib.utils.Constants;

import java.util.Arrays;

public class MaLineIndicator extends BaseChartDraw {

    /**
     * One Paint per line, used for both the line stroke and its legend text. A line is only fully
     * styled after setLineWidth, setTextSize and its color setter have all been called.
     */
    private Paint firstPaint;
    private Paint secondPaint;
    private Paint thirdPaint;

    /**
     * Offset from an item's fields to the same fields one item over in the value array. drawChart
     * reads each segment's second endpoint at INDEX + stride.
     */
    private final int stride;
    /**
     * Legend labels are formatted once, here, from the configured periods, so a later change to a
     * period in Constants does not reach them.
     */
    private final String firstText;
    private final String secondText;
    private final String thirdText;

    public MaLineIndicator(Context context) {
        this.firstPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.secondPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.thirdPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        stride = Constants.getItemLength();

        firstText = String.format(Constants.MA_TEXT_FORMAT, Constants.MA_1_PERIOD);
        secondText = String.format(Constants.MA_TEXT_FORMAT, Constants.MA_2_PERIOD);
        thirdText = String.format(Constants.MA_TEXT_FORMAT, Constants.MA_3_PERIOD);
    }

    @Override
    public float getMaxValue(float... value) {
        // Sorting three values ascending leaves the largest at index 2. There is no sentinel
        // filtering here, so if all three are missing the result is Float.MIN_VALUE.
        float[] buf = new float[3];
        //取三个值中大的一个
        buf[0] = value[Constants.INDEX_MA_1];
        buf[1] = value[Constants.INDEX_MA_2];
        buf[2] = value[Constants.INDEX_MA_3];

        Arrays.sort(buf);

        return buf[2];
    }

    @Override
    public float getMinValue(float... value) {
        float[] buf = new float[3];
        //取三个值中小的一个
        buf[0] = value[Constants.INDEX_MA_1];
        buf[1] = value[Constants.INDEX_MA_2];
        buf[2] = value[Constants.INDEX_MA_3];

        // After the ascending sort, the first slot that is not the missing-value sentinel is the
        // minimum. For example {5.2, MIN_VALUE, 4.8} sorts to {MIN_VALUE, 4.8, 5.2} and returns
        // 4.8. The result is 0 when all three are missing.
        Arrays.sort(buf);
        for (float v : buf)
            if (Float.MIN_VALUE != v) {
                return v;
            }
        return 0;
    }

    @Override
    public void drawChart(Canvas canvas, float lastX, float curX, BaseKChartView kView, int position, float... value) {
        // Each line is skipped when its period is -1, when the slot at its index is missing, or at
        // position 0. Otherwise the segment runs from lastX at the value at the index to curX at
        // the value one stride further.
        if (Constants.MA_1_PERIOD != -1 && Float.MIN_VALUE != value[Constants.INDEX_MA_1] && position != 0)
            kView.drawChildLine(canvas, firstPaint, lastX, value[Constants.INDEX_MA_1], curX, value[Constants.INDEX_MA_1 + stride]);

        if (Constants.MA_2_PERIOD != -1 && Float.MIN_VALUE != value[Constants.INDEX_MA_2] && position != 0)
            kView.drawChildLine(canvas, secondPaint, lastX, value[Constants.INDEX_MA_2], curX, value[Constants.INDEX_MA_2 + stride]);

        if (Constants.MA_3_PERIOD != -1 && Float.MIN_VALUE != value[Constants.INDEX_MA_3] && position != 0)
            kView.drawChildLine(canvas, thirdPaint, lastX, value[Constants.INDEX_MA_3], curX, value[Constants.INDEX_MA_3 + stride]);

    }

    /**
     * Legend entries are laid out left to right. Each one draws its label and advances textX by
     * the label width, then draws the formatted value and advances by the value width. Entries are
     * gated on getMa1Count/getMa2Count/getMa3Count being above 0, not on the period check that
     * drawChart uses.
     */
    @Override
    public void drawText(Canvas canvas, BaseKChartView kView, float textX, float textY, int position, float[] value) {
        // ma线文本
        if (Constants.getMa1Count() > 0 && Float.MIN_VALUE != value[Constants.INDEX_MA_1]) {
            canvas.drawText(firstText, textX, textY, firstPaint);
            textX += firstPaint.measureText(firstText);
            String text = getValueFormatter().format(value[Constants.INDEX_MA_1]);
            canvas.drawText(text + " ", textX, textY, firstPaint);
            textX += firstPaint.measureText(text);
        }
        if (Constants.getMa2Count() > 0 && Float.MIN_VALUE != value[Constants.INDEX_MA_2]) {
            canvas.drawText(secondText, textX, textY, secondPaint);
            textX += secondPaint.measureText(secondText);
            String text = getValueFormatter().format(value[Constants.INDEX_MA_2]);
            canvas.drawText(text + " ", textX, textY, secondPaint);
            textX += secondPaint.measureText(text);
        }
        if (Constants.getMa3Count() > 0 && Float.MIN_VALUE != value[Constants.INDEX_MA_3]) {
            canvas.drawText(thirdText, textX, textY, thirdPaint);
            textX += thirdPaint.measureText(thirdText);
            String text = getValueFormatter().format(value[Constants.INDEX_MA_3]);
            // The third entry has no trailing space and does not advance textX, since nothing is
            // drawn after it.
            canvas.drawText(text, textX, textY, thirdPaint);
        }
    }

    @Override
    public void resetValues() {
    }

    @Override
    public void setItemCount(int size) {
    }

    @Override
    public void setLineWidth(float lineWidth) {
        // All three lines share one stroke width.
        this.firstPaint.setStrokeWidth(lineWidth);
        this.secondPaint.setStrokeWidth(lineWidth);
        this.thirdPaint.setStrokeWidth(lineWidth);
    }

    @Override
    public void setTextSize(float textSize) {
        firstPaint.setTextSize(textSize);
        secondPaint.setTextSize(textSize);
        thirdPaint.setTextSize(textSize);
    }

    @Override
    public void updateLastValues(BaseKChartView kView, float... value) {
    }

    public void setFirstColor(int color) {
        firstPaint.setColor(color);
    }

    public void setSecondColor(int color) {
        secondPaint.setColor(color);
    }

    public void setThirdColor(int color) {
        thirdPaint.setColor(color);
    }
}
