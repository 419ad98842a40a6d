/*
 * Draws a margin-trading sub-chart with two series: a bar per item for net financing flow and a
 * line for the margin balance. It also draws a header row with a title tab and the two current
 * figures. Both series come from the shared per-item float array at INDEX_MARGIN_FLOW and
 * INDEX_MARGIN_BALANCE, where Float.MIN_VALUE means no data. The view scales the chart with
 * getMaxValue and getMinValue, which both return the flow, then calls drawChart per item and
 * drawText for the header. period and barWidth both start at 0 until setPeriod and setBarWidth are
 * called, and a barWidth of 0 gives zero-width bars.
 */
package com.nordaza.klinelib.indicator;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.nordaza.klinelib.base.BaseChartDraw;
import com.nordaza.klinelib.base.BaseKChartView;
import com.nordaza.klinelib.utils.Constants;
import com.nordaza.klinelib.utils.DateUtil;
import com.nordaza.klinelib.utils.DimenUtil;

import java.util.Date;

public class MarginTradingIndicator extends BaseChartDraw {

    /**
     * Colors for the bars (by flow sign) and for the balance line are fixed in the initializer
     * below; no setters change them.
     */
    private Paint upPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint flatPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint downPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    {
        upPaint.setColor(0xFFC03C33);
        flatPaint.setColor(0xFF808080);
        downPaint.setColor(0xFF199D19);
        linePaint.setColor(Color.parseColor("#457EF4"));
    }

    /**
     * Set through setBarWidth; drawChart multiplies it by the view's horizontal scale.
     */
    private float barWidth;

    /**
     * Set through setPeriod. drawChart and drawText compare it with 1, 7 and 30 to decide how the
     * last item is handled.
     */
    private int period;
    private int stride = Constants.getItemLength();

    @Override
    public float getMaxValue(float... value) {
        return value[Constants.INDEX_MARGIN_FLOW];
    }

    @Override
    public float getMinValue(float... value) {
        return value[Constants.INDEX_MARGIN_FLOW];
    }

    @Override
    public String formatValue(double value) {
        String str;
        double v = Math.abs(value);

        if (value >= 0)
            str = "";
        else{
            str = "-";
        }

        if (v < 0.01) {
            str += getValueFormatter().format(v * 1e8 / 10000) + "万";
        }else {
            str += getValueFormatter().format(v) + "亿";
        }


        return str;
    }

    @Override
    public void drawChart(Canvas canvas, float lastX, float curX, BaseKChartView klineView, int position, float... value) {

        // Half the bar width in pixels after zoom; for example, barWidth 20 at scale 1.5 gives 15.
        float halfW = barWidth / 2 * klineView.getScaleX();
        // Position 0 reads its own slot; later positions read the flow one stride further along
        // the array.
        int i = position==0?0:stride;
        float flow = value[Constants.INDEX_MARGIN_FLOW+i]; // 净流入
        // On the last item the method returns before drawing the bar and before drawing the
        // balance line. This happens always for period 1, for period 7 when DateUtil.getWeekFlag
        // returns 1, and for period 30 when DateUtil.getMonthFlag returns 1.
        if (position == klineView.getItemCount() -1) {
            if (period == 1) return; //日时不需要绘制柱状图
            Date date = klineView.getItemDate(position);
            if (DateUtil.getWeekFlag(date) == 1 && period == 7) return;
            if (DateUtil.getMonthFlag(date) == 1 && period == 30) return;
        }

        if (flow != Float.MIN_VALUE) {
            // Bars extend from the zero level to the flow level. A bar that would be under one
            // pixel tall is drawn as a line so that it stays visible.
            float zeroY = klineView.getChildBarY(0);
            float flowY = klineView.getChildBarY(flow);
            if (flow > 0) {
                if (zeroY - flowY < 1)
                    canvas.drawLine(curX - halfW, flowY, curX + halfW, zeroY, upPaint);
                else
                    canvas.drawRect(curX - halfW, flowY, curX + halfW, zeroY, upPaint);
            }else if (flow < 0) {
                if (flowY - zeroY < 1)
                    canvas.drawLine(curX - halfW, zeroY, curX + halfW, flowY, downPaint);
                else
                    canvas.drawRect(curX - halfW, zeroY, curX + halfW, flowY, downPaint);
            }else {
                // Zero flow is drawn as a flat gray line at the zero level.
                canvas.drawLine(curX - halfW, zeroY, curX + halfW, zeroY, flatPaint);
            }
        }

        //绘制两融余额曲线
        if (position>0) {
            // The balance segment goes from lastX at this slot's balance to curX at the balance
            // one stride further. It is skipped when either value is missing.
            float line = value[Constants.INDEX_MARGIN_BALANCE];
            float lastLine = value[Constants.INDEX_MARGIN_BALANCE+stride];
            if (line != Float.MIN_VALUE && lastLine != Float.MIN_VALUE) {
                canvas.drawLine(lastX, klineView.getChildLineY(line), curX, klineView.getChildLineY(lastLine), linePaint);
            }
        }

    }

    @Override
    public void drawText(Canvas canvas, BaseKChartView klineView, float textX, float textY, int position, float[] value) {

        // Header sizes converted to pixels: a 14dp strip, 10dp title text and 6dp padding.
        final int INDICATOR_HEIGHT = DimenUtil.dp2px(klineView.getContext(), 14);
        final int INDICATOR_TEXT = DimenUtil.dp2px(klineView.getContext(), 10);
        final int PADDING = DimenUtil.dp2px(klineView.getContext(), 6);

        // A new Paint on each call draws three things: a faint full-width strip (black at alpha
        // 0x08), a light gray tab as wide as the title plus one padding on each side, and then the
        // title in darker gray.
        Paint talonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        talonPaint.setColor(0x08000000);
        float indicatorY = klineView.getViewWidth();
        canvas.drawRect(0, textY, indicatorY, textY + INDICATOR_HEIGHT, talonPaint);

        float width;
        String title = " 融资融券 ";
        talonPaint.setTextSize(INDICATOR_TEXT);
        talonPaint.setColor(0xFFEBEBEB);
        width = talonPaint.measureText(title);
        canvas.drawRect(0, textY, PADDING * 2 + width, textY + INDICATOR_HEIGHT, talonPaint);
        talonPaint.setColor(0xFF797979);

        // 保持基线与文字中心一致
        Paint.FontMetrics fm = talonPaint.getFontMetrics();
        // Centers the text vertically in the strip: baseline = strip middle + half the font height
        // - descent. For example, with textY 0, a 42px strip, fm.top -10 and fm.bottom 3, the
        // baseline is 21 + 6.5 - 3 = 24.5, so the glyphs span 14.5 to 27.5 around the middle at
        // 21.
        float baseY = textY + INDICATOR_HEIGHT / 2f + (fm.bottom - fm.top) / 2 - fm.bottom;
        canvas.drawText(title, PADDING, baseY, talonPaint);


        // The figures start two paddings to the right of the tab's right edge.
        float textEnd = PADDING * 2 + talonPaint.measureText(title) + PADDING * 2;

        int lastPos = klineView.getItemCount() - 1;
        String text;
        String holdText = "  两融余额:--";
        String flowText = "融资净买入:--";
        // With period 1, the last item shows "--" placeholders for both figures instead of reading
        // the array.
        if (position == lastPos && period == 1) {
            text = flowText;
            textPaint.setColor(0xFF808080);
            canvas.drawText(text, textEnd, baseY, textPaint);
            textEnd += textPaint.measureText(text);
            textPaint.setColor(Color.parseColor("#457EF4"));
            canvas.drawText(holdText, textEnd, baseY, textPaint);
        }else {
            float flow = value[Constants.INDEX_MARGIN_FLOW];
            if (flow == Float.MIN_VALUE) {
                text = flowText;
                textPaint.setColor(0xFF808080);
            }else {
                // formatValue keeps the sign, so outflows show a leading minus. The color follows
                // the sign: red above zero, gray at zero, green below.
                text = "融资净买入:" + formatValue(flow);
                if (flow > 0) {
                    textPaint.setColor(0xFFC03C33);
                }else if (flow == 0) {
                    textPaint.setColor(0xFF808080);
                }else {
                    textPaint.setColor(0xFF199D19);
                }
            }

            canvas.drawText(text, textEnd, baseY, textPaint);
            textEnd += textPaint.measureText(text);

            //两融余额
            textPaint.setColor(Color.parseColor("#457EF4"));
            float hold = value[Constants.INDEX_MARGIN_BALANCE];
            // The balance is always drawn in blue, and falls back to the "--" placeholder when the
            // slot is missing.
            text = hold == Float.MIN_VALUE ? holdText : "  两融余额:" + formatValue(hold);
            canvas.drawText(text, textEnd, baseY, textPaint);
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
    }

    @Override
    public void setTextSize(float textSize) {
        textPaint.setTextSize(textSize);
    }

    public void setSize(int center, int core) {
        //do nothing
    }

    @Override
    public void updateLastValues(BaseKChartView klineView, float... value) {
    }

    /**
     * Magnitude of the flow slot, with the sign dropped; getAbsHolding does the same for the
     * balance.
     */
    public float getAbsFlow(float... value) {
        return Math.abs(value[Constants.INDEX_MARGIN_FLOW]);
    }

    public float getAbsHolding(float... value) {
        return Math.abs(value[Constants.INDEX_MARGIN_BALANCE]);
    }

    public void setPeriod(int type) {
        this.period = type;
    }

    public void setBarWidth(float width) {
        this.barWidth = width;
    }

}
