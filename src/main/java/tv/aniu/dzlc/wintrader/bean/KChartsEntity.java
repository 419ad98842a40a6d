/*
 * Serializable holder of one candle: open, close, high, low and previous-close prices, volume,
 * trade date and the xjd/xjdts pair. Each is a field with a plain getter and setter, and nothing
 * is validated or derived.
 */
package tv.aniu.dzlc.wintrader.bean;

import java.io.Serializable;

/**
 * One candle of the day/week/month chart, with the buy/sell point (xjd) and its hint (xjdts).
 */
public class KChartsEntity implements Serializable {
    /**
     * Prices and volume are float, which keeps about seven significant digits, so large volumes
     * lose precision in their low digits.
     */
    private float openprice;
    private float closeprice;
    private float highprice;
    private float lowprice;
    private float preclose;
    private float volumetoday;
    /**
     * The trade date stays text; its format is whatever was set, and nothing here parses it.
     */
    private String tradedate;
    /**
     * An unset xjd reads as 0 and an unset xjdts as null.
     */
    private int xjd;
    private String xjdts;

    public float getOpenprice() {
        return openprice;
    }

    public void setOpenprice(float openprice) {
        this.openprice = openprice;
    }

    public float getCloseprice() {
        return closeprice;
    }

    public void setCloseprice(float closeprice) {
        this.closeprice = closeprice;
    }

    public float getHighprice() {
        return highprice;
    }

    public void setHighprice(float highprice) {
        this.highprice = highprice;
    }

    public float getLowprice() {
        return lowprice;
    }

    public void setLowprice(float lowprice) {
        this.lowprice = lowprice;
    }

    public float getPreclose() {
        return preclose;
    }

    public void setPreclose(float preclose) {
        this.preclose = preclose;
    }

    public float getVolumetoday() {
        return volumetoday;
    }

    public void setVolumetoday(float volumetoday) {
        this.volumetoday = volumetoday;
    }

    public String getTradedate() {
        return tradedate;
    }

    public void setTradedate(String tradedate) {
        this.tradedate = tradedate;
    }

    public int getXjd() {
        return xjd;
    }

    public void setXjd(int xjd) {
        this.xjd = xjd;
    }

    public String getXjdts() {
        return xjdts;
    }

    public void setXjdts(String xjdts) {
        this.xjdts = xjdts;
    }
}
