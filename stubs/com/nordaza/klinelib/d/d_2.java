// Stand-in for the K-line library's candle entity (com.nordaza.klinelib, not served): the values a
// candle hands to the chart.
package com.nordaza.klinelib.d;

public abstract class d_2 {
    public abstract float getAmount();

    public abstract float getClosePrice();

    public abstract Long getDate();

    public abstract float getHighPrice();

    public abstract float getLowPrice();

    public abstract float getNCE();

    public abstract float getNCP();

    public abstract float getOpenPrice();

    public abstract float getPreClosePrice();

    public abstract float getRq();

    public abstract float getRz();

    public abstract float getVolume();
}
