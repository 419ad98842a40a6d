/*
 * Holds one minute of the intraday chart as a plain bean: four prices, the average price, the
 * traded quantity as a float, and the time as text.
 */
package tv.aniu.dzlc.wintrader.bean;

/**
 * One minute of the intraday chart: prices, the average price (vwap), the traded quantity and the
 * time as hhmm or hhmmss.
 */
public class TimesEntity {
    private float closeprice;
    private float highprice;
    private float lowprice;
    private float openprice;
    private float vwapprice;
    /**
     * A float is exact for whole numbers only up to 2^24 = 16,777,216, so larger quantities are
     * stored rounded.
     */
    private float tradeqty;
    /**
     * Kept as the raw string, so hhmm and hhmmss values arrive unchanged and any parsing of the
     * time is left to the reader.
     */
    private String timestamp;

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

    public float getOpenprice() {
        return openprice;
    }

    public void setOpenprice(float openprice) {
        this.openprice = openprice;
    }

    public float getVwapprice() {
        return vwapprice;
    }

    public void setVwapprice(float vwapprice) {
        this.vwapprice = vwapprice;
    }

    public float getTradeqty() {
        return tradeqty;
    }

    public void setTradeqty(float tradeqty) {
        this.tradeqty = tradeqty;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
