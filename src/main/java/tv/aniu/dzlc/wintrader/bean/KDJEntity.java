/*
 * Mutable holder of the k, d and j float values of one candle, with plain getters and setters;
 * unset values read as 0.
 */
package tv.aniu.dzlc.wintrader.bean;

/**
 * KDJ indicator values of one candle.
 */
public class KDJEntity {
    private float k;
    private float d;
    private float j;

    public float getK() {
        return k;
    }

    public void setK(float k) {
        this.k = k;
    }

    public float getD() {
        return d;
    }

    public void setD(float d) {
        this.d = d;
    }

    public float getJ() {
        return j;
    }

    public void setJ(float j) {
        this.j = j;
    }
}
