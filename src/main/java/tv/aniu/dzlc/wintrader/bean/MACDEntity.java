/*
 * Mutable holder of the dif, dea and macd float values of one candle; nothing is derived here, so
 * macd is whatever was set.
 */
package tv.aniu.dzlc.wintrader.bean;

/**
 * MACD indicator values of one candle.
 */
public class MACDEntity {
    private float dif;
    private float dea;
    private float macd;

    public float getDif() {
        return dif;
    }

    public void setDif(float dif) {
        this.dif = dif;
    }

    public float getDea() {
        return dea;
    }

    public void setDea(float dea) {
        this.dea = dea;
    }

    public float getMacd() {
        return macd;
    }

    public void setMacd(float macd) {
        this.macd = macd;
    }
}
