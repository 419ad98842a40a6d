/*
 * Mutable holder of three float values per candle, the upper, middle and lower band, with a getter
 * and setter each and no checks; unset values read as 0.
 */
package tv.aniu.dzlc.wintrader.bean;

/**
 * Bollinger band values of one candle.
 */
public class BOLLINGEREntity {
    private float upper;
    private float middle;
    private float lower;

    public float getUpper() {
        return upper;
    }

    public void setUpper(float upper) {
        this.upper = upper;
    }

    public float getMiddle() {
        return middle;
    }

    public void setMiddle(float middle) {
        this.middle = middle;
    }

    public float getLower() {
        return lower;
    }

    public void setLower(float lower) {
        this.lower = lower;
    }
}
