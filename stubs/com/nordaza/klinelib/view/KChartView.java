// Stand-in for the K-line library's candle chart view (com.nordaza.klinelib, not served): it keeps
// the adapter and the chosen indicator and draws the candles' closing prices plainly, as one line;
// its style setters (named as the code calls them) do nothing, but those of the library's older form
// (the chain of one- and two-letter setters) keep their values.
package com.nordaza.klinelib.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.nordaza.klinelib.a.c;
import com.nordaza.klinelib.a.e_2;
import com.nordaza.klinelib.b.b;
import com.nordaza.klinelib.base.BaseKChartView;
import com.nordaza.klinelib.c.a;
import com.nordaza.klinelib.c.c_2;

import java.util.Date;

public class KChartView extends BaseKChartView {
    private e_2 adapter;
    private int indexDrawPosition;
    private b maxMinDeal;

    // Values set through the older form's setters, each kept under the name of its setter.
    private boolean eValue, aValue, fValue, dValue, cValue, jValue;
    private int afValue, akValue, aeValue, EValue, kValue, zValue, aoValue, anValue, ahValue, aiValue;
    private float adValue, PValue, IValue;
    private int LValue, MValue, NValue, YValue;
    private c_2 valueFormatterA, valueFormatterB;
    private a dateFormatter;
    private a_2 selectedListener;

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
        maxMinDeal = v;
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

    // The library's older form: fluent setters.

    /** Shows the adapter's candles, redrawing whenever they change. */
    public KChartView a(c adapter) {
        h0(adapter);
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                invalidate();
            }
        });
        return this;
    }

    public KChartView e(boolean v) {
        eValue = v;
        return this;
    }

    public KChartView a(boolean v) {
        aValue = v;
        return this;
    }

    public KChartView af(int v) {
        afValue = v;
        return this;
    }

    public KChartView ak(int v) {
        akValue = v;
        return this;
    }

    public KChartView ae(int v) {
        aeValue = v;
        return this;
    }

    public KChartView E(int v) {
        EValue = v;
        return this;
    }

    public KChartView k(int v) {
        kValue = v;
        return this;
    }

    public KChartView f(boolean v) {
        fValue = v;
        return this;
    }

    public KChartView ad(float v) {
        adValue = v;
        return this;
    }

    public KChartView P(float v) {
        PValue = v;
        return this;
    }

    public KChartView z(int v) {
        zValue = v;
        return this;
    }

    public KChartView I(float v) {
        IValue = v;
        return this;
    }

    public KChartView ao(int v) {
        aoValue = v;
        return this;
    }

    public KChartView an(int v) {
        anValue = v;
        return this;
    }

    public KChartView d(boolean v) {
        dValue = v;
        return this;
    }

    public KChartView c(boolean v) {
        cValue = v;
        return this;
    }

    public KChartView L(int color) {
        LValue = color;
        return this;
    }

    public KChartView M(int color) {
        MValue = color;
        return this;
    }

    public KChartView N(int color) {
        NValue = color;
        return this;
    }

    public KChartView Y(int color) {
        YValue = color;
        return this;
    }

    public KChartView a(com.nordaza.klinelib.c.e formatter) {
        valueFormatterA = formatter;
        return this;
    }

    public KChartView b(com.nordaza.klinelib.c.e formatter) {
        valueFormatterB = formatter;
        return this;
    }

    public KChartView a(com.nordaza.klinelib.c.a_2 formatter) {
        dateFormatter = formatter;
        return this;
    }

    public KChartView o() {
        return this;
    }

    /** Chooses the index drawing (4001, 4002, 4003 or 4007). */
    public KChartView ag(int position) {
        indexDrawPosition = position;
        return this;
    }

    public KChartView j(boolean v) {
        jValue = v;
        return this;
    }

    /** Chooses the main drawing (1001 or 1002). */
    public KChartView ah(int v) {
        ahValue = v;
        return this;
    }

    public KChartView ai(int v) {
        aiValue = v;
        return this;
    }

    /** Told of each tap on the chart. */
    public void setClickListener(View.OnClickListener l) {
        setOnClickListener(l);
    }

    /** Told of each change of the selected candle. */
    public KChartView a(a_2 listener) {
        selectedListener = listener;
        return this;
    }

    @Override
    public void setSelectedIndex(int index) {
        super.setSelectedIndex(index);
        if (selectedListener != null) {
            selectedListener.a(this, index);
        }
    }
}
