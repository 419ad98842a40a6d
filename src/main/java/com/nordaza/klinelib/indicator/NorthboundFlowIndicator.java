/*
 * Draws a northbound-flow sub-chart with two series: per-item bars for net inflow or outflow and a
 * line for holding market value. It also draws a header with a title tab and the current figures.
 * Values come from the shared per-item float array at INDEX_NORTH_FLOW and INDEX_NORTH_HOLDING,
 * where Float.MIN_VALUE marks missing data. The view scales the chart with getMaxValue and
 * getMinValue, which return only the flow, then calls drawChart per item and drawText for the
 * header. The constructor sets defaults of bar width 20, period 1 and 10dp text, which
 * setBarWidth, setPeriod and setTextSize replace.
 */
package com.nordaza.klinelib.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.nordaza.klinelib.base.BaseChartDraw;
import com.nordaza.klinelib.base.BaseKChartView;
import com.nordaza.klinelib.utils.Constants;
import com.nordaza.klinelib.utils.DateUtil;
import com.nordaza.klinelib.utils.DimenUtil;

import java.util.Date;

public class NorthboundFlowIndicator extends BaseChartDraw {

    private Paint upPaint;
    private Paint flatPaint;
    private Paint downPaint;
    private Paint linePaint;
    private Paint textPaint;

    private float barWidth;

    private int period;
    /**
     * Offset from an item's fields to the neighbouring item's fields in the value array.
     */
    private final int stride;

    public NorthboundFlowIndicator(Context context) {
        // Bar and line colors are fixed in the constructor; no setters change them.
        upPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.upPaint.setColor(Color.parseColor("#D74A40"));

        this.downPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.downPaint.setColor(Color.parseColor("#199D19"));

        this.flatPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.flatPaint.setColor(0xFF808080);
        // A 1-pixel stroke keeps the zero-flow line thin.
        this.flatPaint.setStrokeWidth(1);

        this.linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.linePaint.setColor(Color.BLACK);

        this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint.setColor(Color.BLACK);
        this.textPaint.setTextSize(DimenUtil.dp2px(context, 10));

        barWidth = 20f;

        period = 1;
        stride = Constants.getItemLength();

    }

    @Override
    public float getMaxValue(float... value) {
        return value[Constants.INDEX_NORTH_FLOW];
    }

    @Override
    public float getMinValue(float... value) {
        return value[Constants.INDEX_NORTH_FLOW];
    }

    @Override
    public String formatValue(double value) {
        // Chooses a unit by size: below 10000 the value is shown raw, below 10^8 it is divided by
        // 10^4 and tagged 万, otherwise it is divided by 10^8 and tagged 亿. For example, 56000
        // gives the formatter's output for 5.6 plus 万, and 123000000 gives the output for 1.23
        // plus 亿. There is no sign handling, so any negative value lands in the first branch
        // unscaled; drawText therefore passes Math.abs for outflows.
        String str;
        double v = value;

        if (v < 10000) {
            str = getValueFormatter().format(v);

        }else if(v < 100000000) {
            str = getValueFormatter().format(v / 10000f) + "万";
        }else {
            str = getValueFormatter().format(v / 100000000.0) + "亿";
        }

        return str;
    }

    @Override
    public void drawChart(Canvas canvas, float lastX, float curX, BaseKChartView klineView, int position, float... value) {

        // Half the bar width in pixels after zoom; for example, barWidth 20 at scale 2 gives 20.
        float halfW = barWidth / 2 * klineView.getScaleX();
        // Position 0 reads its own slot; later positions read the flow one stride further along
        // the array.
        int i = position==0?0:stride;
        float flow = value[Constants.INDEX_NORTH_FLOW+i]; // 净流入
        // On the last item the method returns before both the bar and the holding line. This
        // happens always for period 1, for period 7 when getWeekFlag returns 1, and for period 30
        // when getMonthFlag returns 1.
        if (position == klineView.getItemCount() -1) {
            if (period == 1) return; //日时不需要绘制柱状图
            Date date = klineView.getItemDate(position);
            if (DateUtil.getWeekFlag(date) == 1 && period == 7) return;
            if (DateUtil.getMonthFlag(date) == 1 && period == 30) return;
        }

        if (flow != Float.MIN_VALUE) {
            // Bars extend from the zero level to the flow level. A bar that would be under one
            // pixel tall is drawn as a line so that it still shows.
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

        //绘制持仓市值曲线
        if (position>0) {
            // The holding segment runs from lastX at this slot's value to curX at the value one
            // stride further. It is skipped when either value is missing.
            float line = value[Constants.INDEX_NORTH_HOLDING];
            float lastLine = value[Constants.INDEX_NORTH_HOLDING+stride];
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

        // A new Paint on each call draws the faint full-width strip, then the light gray title tab
        // sized to the title plus padding on both sides, then the title text.
        Paint talonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        talonPaint.setColor(0x08000000);
        float indicatorY = klineView.getViewWidth();
        canvas.drawRect(0, textY, indicatorY, textY + INDICATOR_HEIGHT, talonPaint);

        float width;
        String title = " 北上 ";
        talonPaint.setTextSize(INDICATOR_TEXT);
        talonPaint.setColor(0xFFEBEBEB);
        width = talonPaint.measureText(title);
        canvas.drawRect(0, textY, PADDING * 2 + width, textY + INDICATOR_HEIGHT, talonPaint);
        talonPaint.setColor(0xFF797979);

        // 保持基线与文字中心一致
        Paint.FontMetrics fm = talonPaint.getFontMetrics();
        // The baseline is the strip middle plus half the font height minus the descent, which
        // centers the glyphs in the strip. For example, a 42px strip with top -10 and bottom 3
        // gives 21 + 6.5 - 3 = 24.5 below textY.
        float baseY = textY + INDICATOR_HEIGHT / 2f + (fm.bottom - fm.top) / 2 - fm.bottom;
        canvas.drawText(title, PADDING, baseY, talonPaint);


        // The figures start two paddings after the tab's right edge.
        float textEnd = PADDING * 2 + talonPaint.measureText(title) + PADDING * 2;

        int lastPos = klineView.getItemCount() - 1;
        String text;
        String holdText = "  持仓市值:--";
        String flowText = "净流入:--";
        // With period 1, the last item shows "--" placeholders for both figures.
        if (position == lastPos && period == 1) {
            text = flowText;
            textPaint.setColor(0xFF808080);
            canvas.drawText(text, textEnd, baseY, textPaint);
            textEnd += textPaint.measureText(text);
            textPaint.setColor(Color.parseColor("#457EF4"));
            canvas.drawText(holdText, textEnd, baseY, textPaint);
        }else {
            float flow = value[Constants.INDEX_NORTH_FLOW];
            if (flow == Float.MIN_VALUE) {
                text = flowText;
                textPaint.setColor(0xFF808080);
            }else if (flow > 0) {
                text = "净流入:" + formatValue(flow);
                textPaint.setColor(0xFFC03C33);
            }else if (flow == 0) {
                text = "净流入:" + formatValue(flow);
                textPaint.setColor(0xFF808080);
            }else {
                // Outflows switch the label to 净流出 and pass the absolute value, so formatValue
                // scales them into 万 or 亿 like inflows. Colors are red above zero, gray at zero
                // and green below.
                text = "净流出:" + formatValue(Math.abs(flow));
                textPaint.setColor(0xFF199D19);
            }

            canvas.drawText(text, textEnd, baseY, textPaint);
            textEnd += textPaint.measureText(text);

            //持仓市值
            textPaint.setColor(Color.parseColor("#457EF4"));
            float hold = value[Constants.INDEX_NORTH_HOLDING];
            // Holding value is always shown in blue, with the "--" placeholder when the slot is
            // missing.
            text = hold == Float.MIN_VALUE ? holdText : "  持仓市值:" + formatValue(hold);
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
     * Magnitudes of the flow and holding slots, with the sign dropped.
     */
    public float getAbsFlow(float... value) {
        return Math.abs(value[Constants.INDEX_NORTH_FLOW]);
    }

    public float getAbsHolding(float... value) {
        return Math.abs(value[Constants.INDEX_NORTH_HOLDING]);
    }

    public void setPeriod(int type) {
        this.period = type;
    }

    public void setBarWidth(float width) {
        this.barWidth = width;
    }

}
