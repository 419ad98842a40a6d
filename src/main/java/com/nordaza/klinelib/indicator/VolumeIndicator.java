/*
 * Draws the volume sub-chart: one bar per item colored by price direction, up to two volume
 * moving-average lines, and a header with the volume and average figures. drawChart reads volume,
 * open, close and previous close from the per-item float array, using Constants indices plus a
 * stride offset for the neighbouring item. The newest item can be animated. When the view reports
 * isAnimationLast, the bar height comes from view.getLastVol() and the averages come from ma1Value
 * and ma2Value, which updateLastValues moves with value animations. setItemCount must be called so
 * that count identifies the newest item. resetValues clears the animated averages so that the next
 * update jumps to the new values instead of animating.
 */
package com.nordaza.klinelib.indicator;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordaza.klinelib.R;
import com.nordaza.klinelib.base.BaseChartDraw;
import com.nordaza.klinelib.base.BaseKChartView;
import com.nordaza.klinelib.utils.Constants;
import com.nordaza.klinelib.utils.DimenUtil;

import java.util.Arrays;

/**
 * @ Description : 交易量指标
 */
public class VolumeIndicator extends BaseChartDraw {

    private Paint risePaint;
    private Paint fallPaint;
    private Paint flatPaint;
    private Paint ma1Paint;
    private Paint ma2Paint;
    private Paint candlePaint;
    private Paint labelPaint;
    private float barWidth;

    /**
     * Half the stroke width, set in setLineWidth. It is the half-width of the thin bar drawn when
     * one of the status checks in drawVolumeBar matches.
     */
    private float halfBarWidth;
    /**
     * Item count from setItemCount; position == count - 1 marks the newest item, the one that uses
     * the animated values.
     */
    private int count;
    private float barScale;
    private final int stride;
    private final String volumeLabel;
    private final String ma1Label;
    private final String ma2Label;
    /**
     * Animated averages for the newest item. 0 means not yet set, and both updateLastValues and
     * the draw code check for it.
     */
    private float ma1Value, ma2Value;

    public VolumeIndicator(Context context) {
        this.candlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.risePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.fallPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.flatPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.ma1Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.ma2Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        stride = Constants.getItemLength();

        // Labels are read from resources once; the two average labels are formatted with the
        // configured periods.
        volumeLabel = context.getString(R.string.k_index_vol);
        String maStr = context.getString(R.string.k_index_vol_ma);
        ma1Label = String.format(maStr, Constants.VOL_MA_1_PERIOD);
        ma2Label = String.format(maStr, Constants.VOL_MA_2_PERIOD);
    }

    @Override
    public void drawChart(Canvas canvas, float lastX, float curX, BaseKChartView view, int position, float... value) {
        // Position 0 reads its own fields; later positions read the fields one stride further
        // along the array.
        int i = position == 0 ? 0 : stride;
        drawVolumeBar(canvas, curX, value[Constants.INDEX_VOL + i], value[Constants.INDEX_OPEN + i], value[Constants.INDEX_CLOSE + i], value[Constants.INDEX_PREV_CLOSE + i], view, position);
        // 绘制交易量均线
        if (position == 0)
            return;

        // Each average line runs from lastX at this slot's average to curX at either the animated
        // value or the value one stride further, as chosen in drawMaLine.
        if (Constants.showVolMa1)
            drawMaLine(lastX, curX, canvas, view, position, value[Constants.INDEX_VOL_MA_1], ma1Value, ma1Paint, value[Constants.INDEX_VOL_MA_1 + stride]);
        if (Constants.showVolMa2)
            drawMaLine(lastX, curX, canvas, view, position, value[Constants.INDEX_VOL_MA_2], ma2Value, ma2Paint, value[Constants.INDEX_VOL_MA_2 + stride]);

    }

    @Override
    public void drawText(Canvas canvas, BaseKChartView view, float textX, float textY, int position, float[] value) {
        final int INDICATOR_HEIGHT = DimenUtil.dp2px(view.getContext(), 14);
        final int INDICATOR_TEXT = DimenUtil.dp2px(view.getContext(), 10);
        final int PADDING = DimenUtil.dp2px(view.getContext(), 6);

        Paint talonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        talonPaint.setColor(0x08000000);
        float indicatorY = view.getViewWidth();
        canvas.drawRect(0, textY, indicatorY, textY + INDICATOR_HEIGHT, talonPaint);

        String title = volumeLabel;
        talonPaint.setTextSize(INDICATOR_TEXT);
        talonPaint.setColor(0xFFEBEBEB);
        float width = talonPaint.measureText(title);
        canvas.drawRect(0, textY, PADDING * 2 + width, textY + INDICATOR_HEIGHT, talonPaint);
        talonPaint.setColor(0xFF797979);

        // 保持基线与文字中心一致
        Paint.FontMetrics fm = talonPaint.getFontMetrics();
        float baseY = textY + INDICATOR_HEIGHT / 2f + (fm.bottom - fm.top) / 2 - fm.bottom;
        canvas.drawText(title, PADDING, baseY, talonPaint);

        // Figures start after the tab (title plus one padding on each side) and a further two
        // paddings.
        textX = talonPaint.measureText(title) + PADDING * 4;
        String text;

        barScale *= 2;

        // While the newest item is animating, its volume figure uses the view's animated last
        // volume instead of the array slot.
        if (position == count - 1 && view.isAnimationLast()) {
            text = formatValue(view.getLastVol()) + "  ";
        } else
            text = formatValue(value[Constants.INDEX_VOL]) + "  ";
        // The volume text is drawn with labelPaint but advanced by its width in the view's common
        // text paint, so the spacing follows that paint's text size.
        canvas.drawText(text, textX, baseY, labelPaint);
        textX += view.getCommonTextPaint().measureText(text);

        if (Constants.showVolMa1) {
            // The animated average is shown only when it is nonzero; otherwise the array slot is
            // shown. The trailing spaces are included in the measured width and form the gap
            // before the next entry.
            if (position == count - 1 && view.isAnimationLast() && 0 != ma1Value)
                text = ma1Label + formatValue(ma1Value) + "  ";
            else
                text = ma1Label + formatValue(value[Constants.INDEX_VOL_MA_1]) + "  ";
            canvas.drawText(text, textX, baseY, ma1Paint);
            textX += ma1Paint.measureText(text);
        }

        if (Constants.showVolMa2) {
            if (position == count - 1 && view.isAnimationLast() && 0 != ma2Value)
                text = ma2Label + formatValue(ma2Value) + "  ";
            else
                text = ma2Label + formatValue(value[Constants.INDEX_VOL_MA_2]) + "  ";
            canvas.drawText(text, textX, baseY, ma2Paint);
        }
    }

    @Override
    public void resetValues() {
        // Setting both to 0 makes the next updateLastValues assign the new averages directly
        // instead of animating.
        ma1Value = ma2Value = 0;
    }

    @Override
    public void setItemCount(int size) {
        count = size;
    }

    @Override
    public void setLineWidth(float lineWidth) {
        this.candlePaint.setStrokeWidth(lineWidth);
        this.ma1Paint.setStrokeWidth(lineWidth);
        this.ma2Paint.setStrokeWidth(lineWidth);
        // Ties the thin bar's half-width to the stroke width, so the thin bar is as wide as a
        // line.
        halfBarWidth = lineWidth / 2;
    }

    @Override
    public void setTextSize(float textSize) {
        ma1Paint.setTextSize(textSize);
        ma2Paint.setTextSize(textSize);
        labelPaint.setTextSize(textSize);
    }

    @Override
    public void updateLastValues(BaseKChartView view, float... value) {
        // The first update after a reset copies both averages. Later updates animate each average
        // from its current value to the new one, with updateMa1 and updateMa2 storing every frame.
        // Only ma1Value is tested, so ma2 is animated whenever ma1 is nonzero.
        if (0 == ma1Value) {
            ma1Value = value[Constants.INDEX_VOL_MA_1];
            ma2Value = value[Constants.INDEX_VOL_MA_2];
        } else {
            view.startValueAnimation(ma1Value, value[Constants.INDEX_VOL_MA_1], animation -> updateMa1(animation));
            view.startValueAnimation(ma2Value, value[Constants.INDEX_VOL_MA_2], animation -> updateMa2(animation));
        }
    }

    /**
     * Returns the smallest value that is zero or more, as a float. It returns 0 for empty input or
     * when every value is negative. For example, (-3, 7, 2) sorts to (-3, 2, 7) and gives 2. The
     * sort rearranges the array that was passed in.
     */
    public float firstNonNegative(double... values) {
        if (values.length == 0)
            return 0f;
        Arrays.sort(values);
        for (double value : values) {
            if (value >= 0)
                return (float) value;
        }
        return 0;
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    public void setRiseColor(int color) {
        this.risePaint.setColor(color);
    }

    public void setFallColor(int color) {
        this.fallPaint.setColor(color);
    }

    public void setFlatColor(int color) {
        this.flatPaint.setColor(color);
    }

    public void setCandleColor(int color) {
        this.candlePaint.setColor(color);
    }

    public void setMa1Color(int color) {
        this.ma1Paint.setColor(color);
    }

    public void setMa2Color(int color) {
        this.ma2Paint.setColor(color);
    }

    public void setLabelColor(int color) {
        labelPaint.setColor(color);
    }

    public void setBarScale(float scale) {
        barScale = scale;
    }

    private void updateMa1(ValueAnimator animation) {
        // The cast expects the animator to produce Float values.
        ma1Value = (float) animation.getAnimatedValue();
    }

    private void updateMa2(ValueAnimator animation) {
        ma2Value = (float) animation.getAnimatedValue();
    }

    /**
     * @param cur           当前值
     * @param last          最后一个均值
     * @param p             画笔
     */
    private void drawMaLine(float lastX, float curX, Canvas canvas, BaseKChartView view, int position, float cur, float last, Paint p, float lastNearValue) {
        // A missing current average draws nothing. The animated end value is used only for the
        // newest item, only while it is animating, and only when the value is nonzero; in every
        // other case lastNearValue is the end point.
        if (Float.MIN_VALUE != cur) {
            if (position == count - 1 && 0 != last && view.isAnimationLast())
                view.drawVolLine(canvas, p, lastX, cur, curX, last);
            else
                view.drawVolLine(canvas, p, lastX, cur, curX, lastNearValue);
        }
    }

    private void drawVolumeBar(Canvas canvas, float cx, float vol, float open, float close, float prevClose, BaseKChartView view, int position) {
        // Half the bar width in pixels after zoom; for example, barWidth 10 at scale 2 gives 10.
        float halfRectWidth = barWidth / 2 * view.getScaleX();
        // This local int R holds the bottom of the volume area and hides the resource class R
        // inside this method. Every bar grows upward from it.
        final int R = view.getVolRectBottom();

        float top;
        // The newest item's bar follows the view's animated last volume while the animation runs.
        if (position == this.count - 1 && view.isAnimationLast())
            top = view.getVolY(view.getLastVol());
        else
            top = view.getVolY(vol);

        // Nonzero volume keeps at least 2 pixels of height. For example, with R at 500 and a
        // computed top of 499.5, top is raised to 498.
        if (vol != 0) {
            final int HALF_BORDER = 2;
            if (top > R - HALF_BORDER)
                top = R - HALF_BORDER;
        }

        // When either status check matches, every bar is drawn as a thin bar in candlePaint,
        // whatever the price direction.
        if (view.getKlineStatus() == 0x1006 || view.getVolChartStatus() == 0x1005) {
            canvas.drawRect(cx - halfBarWidth, top, cx + halfBarWidth, R, candlePaint);
        } else {
            // Color rule: compare close with open first; on a tie, compare close with the previous
            // close; a second tie gives the flat color. For example, open = close = 10 with
            // prevClose 9.8 uses the rise color.
            if (close > open)
                canvas.drawRect(cx - halfRectWidth, top, cx + halfRectWidth, R, risePaint);
            else if (close < open)
                canvas.drawRect(cx - halfRectWidth, top, cx + halfRectWidth, R, fallPaint);
            else if (close > prevClose)
                canvas.drawRect(cx - halfRectWidth, top, cx + halfRectWidth, R, risePaint);
            else if (close < prevClose)
                canvas.drawRect(cx - halfRectWidth, top, cx + halfRectWidth, R, fallPaint);
            else
                canvas.drawRect(cx - halfRectWidth, top, cx + halfRectWidth, R, flatPaint);

        }
    }

}
