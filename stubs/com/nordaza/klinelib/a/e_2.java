// Stand-in for the K-line library's chart adapter (com.nordaza.klinelib, not served): it holds the
// candles (and a compare series) that the chart shows.
package com.nordaza.klinelib.a;

import java.util.ArrayList;
import java.util.List;

public class e_2<T> {
    private final List<T> data = new ArrayList<>();
    private final List<T> compare = new ArrayList<>();

    /** Number of candles. */
    public int a() {
        return data.size();
    }

    /** The candles. */
    public List<T> k() {
        return data;
    }

    /** Replaces the candles; the flag asks the chart to reset its position. */
    public void l(List<T> list, boolean reset) {
        data.clear();
        compare.clear();
        if (list != null) data.addAll(list);
    }

    /** Replaces the candles together with a compare series. */
    public void n(List<T> compareList, List<T> list, boolean reset) {
        l(list, reset);
        if (compareList != null) compare.addAll(compareList);
    }

    /** Marks whether the chart shows every candle at once. */
    public void i(boolean showAll) {
    }

    /** Notifies the chart that the data changed. */
    public void f() {
    }
}
