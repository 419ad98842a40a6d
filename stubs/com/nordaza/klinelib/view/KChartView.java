// Stand-in for the K-line library's candle chart view (com.nordaza.klinelib, not served): it keeps
// the adapter and the chosen indicator and draws the candles' closing prices plainly, as one line;
// its style setters (named as the code calls them) do nothing.
package com.nordaza.klinelib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.nordaza.klinelib.a.e_2;
import com.nordaza.klinelib.b.b;
import com.nordaza.klinelib.base.BaseKChartView;
import com.nordaza.klinelib.c.a;
import com.nordaza.klinelib.c.c_2;

import java.util.Date;

public class KChartView extends BaseKChartView {
    private e_2 adapter;
    private int indexDrawPosition;

    public KChartView(Context context) {
        super(context);
    }

    public KChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getItemCount() {
        return adapter == null ? 0 : adapter.a();
    }

    @Override
    public Date getItemDate(int position) {
        return new Date();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemCount();
        if (count < 2 || !(adapter.k().get(0) instanceof com.nordaza.klinelib.d.d_2)) {
            return;
        }
        float max = -Float.MAX_VALUE, min = Float.MAX_VALUE;
        for (Object item : adapter.k()) {
            max = Math.max(max, ((com.nordaza.klinelib.d.d_2) item).getClosePrice());
            min = Math.min(min, ((com.nordaza.klinelib.d.d_2) item).getClosePrice());
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.RED);
        paint.setStrokeWidth(2);
        float step = getWidth() / (float) (count - 1), range = max == min ? 1 : max - min;
        for (int i = 1; i < count; i++) {
            float from = ((com.nordaza.klinelib.d.d_2) adapter.k().get(i - 1)).getClosePrice(), to = ((com.nordaza.klinelib.d.d_2) adapter.k().get(i)).getClosePrice();
            canvas.drawLine((i - 1) * step, getHeight() * (max - from) / range, i * step, getHeight() * (max - to) / range, paint);
        }
    }

    public int getIndexDrawPosition() {
        return indexDrawPosition;
    }

    public void h0(e_2 adapter) {
        this.adapter = adapter;
    }

    public void i0(boolean v) {
    }

    public void Y1(boolean v) {
    }

    public void E0(int v) {
    }

    public void Z1(int v) {
    }

    public void H0(int v) {
    }

    public void M0(int v) {
    }

    public void a1(int v) {
    }

    public void q1(boolean v) {
    }

    public void N0(float v) {
    }

    public void j1(float v) {
    }

    public void n0(int v) {
    }

    public void O0(float v) {
    }

    public void D2(int v) {
    }

    public void f1(int v) {
    }

    public void G2(boolean v) {
    }

    public void m0(boolean v) {
    }

    public void T0(int v) {
    }

    public void I0(int v) {
    }

    public void C0(int v) {
    }

    public void D0(int v) {
    }

    public void F0(int v) {
    }

    public void d1(int v) {
    }

    public void z2(int v) {
    }

    public void e1(c_2 v) {
    }

    public void t2(c_2 v) {
    }

    public void B0(a v) {
    }

    public void Y() {
    }

    public void A0(int v) {
    }

    public void setMaxMinDeal(b v) {
    }

    public void J0(int position) {
        indexDrawPosition = position;
    }

    public void A2(boolean v) {
    }

    public void setCompare(boolean compare) {
    }

    public void h1(String name, String compareName) {
    }

    public void setAttnDates(long attnDates) {
    }

    public void Q(View.OnClickListener l) {
    }

    public void R(View.OnClickListener l) {
    }

    public void i1(d_2 listener) {
    }

    public void W(int v) {
    }

    public void X(int v) {
    }

    public void setScaleEnable(boolean v) {
    }

    public void setScrollEnable(boolean v) {
    }

    public void q0(float v) {
    }

    public void p0(float v) {
    }

    public void setMainRenderLineWidth(float v) {
    }

    public void Z() {
    }
}
