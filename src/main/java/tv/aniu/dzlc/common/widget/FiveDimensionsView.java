/*
 * Draws a pentagon radar chart: four nested grid pentagons, a filled and outlined shape whose
 * corners sit at each value's share of the radius, a title outside each corner and a text in the
 * centre. Setters only store data, so invalidateView or another redraw is needed to show it.
 */
package tv.aniu.dzlc.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import tv.aniu.dzlc.common.util.DisplayUtil;

/**
 * Radar chart of five scores (0-100) with a title at each corner and the overall score in the
 * centre. Set titles, values and score, then call invalidateView.
 */
public class FiveDimensionsView extends View {
    private static final int COUNT = 5;
    /**
     * Arrays are kept as given, not copied, and may be shorter than five or null; onDraw treats
     * missing entries as 0 or as no title.
     */
    private String[] titles = new String[COUNT];
    private int[] values = new int[COUNT];
    private String centerScore = "";
    private int colorLine = Color.parseColor("#FFB10000");
    private int colorFill = Color.parseColor("#4DB10000");
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FiveDimensionsView(Context context) {
        this(context, null);
    }

    public FiveDimensionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(Color.parseColor("#FFD8D8D8"));
        textPaint.setColor(Color.parseColor("#FF666666"));
        textPaint.setTextSize(DisplayUtil.dip2px(11));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public FiveDimensionsView setTitles(String[] titles) {
        this.titles = titles;
        return this;
    }

    public FiveDimensionsView setValues(int[] values) {
        this.values = values;
        return this;
    }

    public FiveDimensionsView setCenterScore(String score) {
        this.centerScore = score == null ? "" : score;
        return this;
    }

    public void setColorLine(int color) {
        this.colorLine = color;
    }

    public void setColorFill(int color) {
        this.colorFill = color;
    }

    public void invalidateView() {
        invalidate();
    }

    private float[] point(float cx, float cy, float r, int i) {
        // Corner 0 is straight up and each next one is 72 degrees further clockwise on screen,
        // since y grows downward; example: i 1 is at -18 degrees, up and to the right.
        double angle = Math.PI * 2 * i / COUNT - Math.PI / 2;
        return new float[]{(float) (cx + r * Math.cos(angle)), (float) (cy + r * Math.sin(angle))};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Leaves 24 dp around the chart for the titles; a view too small for that draws nothing.
        float radius = Math.min(getWidth(), getHeight()) / 2f - DisplayUtil.dip2px(24);
        if (radius <= 0) {
            return;
        }
        // Grid rings at 25, 50, 75 and 100 percent of the radius.
        for (int level = 1; level <= 4; level++) {
            Path grid = new Path();
            for (int i = 0; i < COUNT; i++) {
                float[] p = point(cx, cy, radius * level / 4f, i);
                if (i == 0) {
                    grid.moveTo(p[0], p[1]);
                } else {
                    grid.lineTo(p[0], p[1]);
                }
            }
            grid.close();
            canvas.drawPath(grid, gridPaint);
        }
        Path shape = new Path();
        for (int i = 0; i < COUNT; i++) {
            // Values are clamped to 0-100; example: 150 draws at the full radius, -5 at the
            // centre.
            int value = values != null && i < values.length ? Math.max(0, Math.min(100, values[i])) : 0;
            float[] p = point(cx, cy, radius * value / 100f, i);
            if (i == 0) {
                shape.moveTo(p[0], p[1]);
            } else {
                shape.lineTo(p[0], p[1]);
            }
            if (titles != null && i < titles.length && titles[i] != null) {
                // Titles sit 12 dp beyond the corners; adding a third of the text size moves the
                // baseline down so the text sits roughly centred on that point.
                float[] t = point(cx, cy, radius + DisplayUtil.dip2px(12), i);
                canvas.drawText(titles[i], t[0], t[1] + textPaint.getTextSize() / 3, textPaint);
            }
        }
        shape.close();
        // Fill first, then outline, so the line stays visible over the fill.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(colorFill);
        canvas.drawPath(shape, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(colorLine);
        canvas.drawPath(shape, paint);
        canvas.drawText(centerScore, cx, cy + textPaint.getTextSize() / 3, textPaint);
    }
}
