/*
 * Replaces the grid of the monthly statistic chart with a border box plus vertical separators
 * wherever the year changes, each labelled with text taken from the date strings. It reads the
 * inherited mainRect, interval, childValue, gridP, textP and dp8. From each entry, the first four
 * characters are compared as the year and the first seven are printed as the label.
 */
package tv.aniu.dzlc.wintrader.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import tv.aniu.dzlc.R;

public class StrategyDragonHeadProgramView extends StrategyMonthStatisticProgramView {
    public StrategyDragonHeadProgramView(Context context) {
        super(context);
    }

    public StrategyDragonHeadProgramView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StrategyDragonHeadProgramView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawGrid(Canvas canvas) {
        // The border uses one colour, then gridP switches colour for the year separators drawn
        // below.
        gridP.setColor(getContext().getResources().getColor(R.color.color_EEEEEE_100));
        canvas.drawLine(mainRect.left, mainRect.top, mainRect.right, mainRect.top, gridP);
        canvas.drawLine(mainRect.left, mainRect.bottom, mainRect.right, mainRect.bottom, gridP);
        canvas.drawLine(mainRect.left, mainRect.top, mainRect.left, mainRect.bottom, gridP);
        canvas.drawLine(mainRect.right, mainRect.top, mainRect.right, mainRect.bottom, gridP);
        gridP.setColor(getContext().getResources().getColor(R.color.color_CCCCCC_100));
        // childValue must hold at least one entry. The first label is left-aligned on the chart's
        // left edge.
        String preYear = childValue.get(0);
        String firstLabel = preYear.substring(0, 7);
        canvas.drawText(firstLabel, mainRect.left, mainRect.bottom + dp8, textP);
        for (int i = 1; i < childValue.size(); i++) {
            String currentYear = childValue.get(i);
            String year = currentYear.substring(0, 4);
            float currentX = mainRect.left + interval * i;
            // A separator is drawn only at the first entry of a new year: for entries starting
            // "2020-11", "2020-12" and "2021-01", it goes at left + 2 * interval with a centred
            // label, and preYear then moves on to that entry.
            if (!preYear.substring(0, 4).equals(year)) {
                canvas.drawLine(currentX, mainRect.top, currentX, mainRect.bottom, gridP);
                String label = currentYear.substring(0, 7);
                canvas.drawText(label, currentX - textP.measureText(label) / 2f, mainRect.bottom + dp8, textP);
                preYear = currentYear;
            }
        }
        String s = childValue.get(childValue.size() - 1);
        float currentX = mainRect.right;
        String lastLabel = s.substring(0, 7);
        // The last label is right-aligned so it ends on the chart's right edge.
        canvas.drawText(lastLabel, currentX - textP.measureText(lastLabel), mainRect.bottom + dp8, textP);
    }
}
