// Stand-in for the K-line library's chart adapter in its older form (com.nordaza.klinelib, not
// served): the same candle holder as e_2, under the names its older callers use; it tells the chart
// when the candles change.
package com.nordaza.klinelib.a;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

import java.util.List;

public class c<T> extends e_2<T> {
    private final DataSetObservable observable = new DataSetObservable();

    /** Replaces the candles and tells the chart; the flag asks it to reset its position. */
    public void a(List<T> list, boolean reset) {
        l(list, reset);
        observable.notifyChanged();
    }

    /** Number of candles. */
    public int i() {
        return a();
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }
}
