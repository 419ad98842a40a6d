package tv.aniu.dzlc.wintrader.bean;

/**
 * Moving averages of one candle: ma1, ma2 and ma3 are the three periods shown (MA5, MA10, MA30).
 */
public class MAEntity {
    private float ma1;
    private float ma2;
    private float ma3;

    public float getMa1() {
        return ma1;
    }

    public void setMa1(float ma1) {
        this.ma1 = ma1;
    }

    public float getMa2() {
        return ma2;
    }

    public void setMa2(float ma2) {
        this.ma2 = ma2;
    }

    public float getMa3() {
        return ma3;
    }

    public void setMa3(float ma3) {
        this.ma3 = ma3;
    }
}
