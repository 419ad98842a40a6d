/*
 * Holds one integralCount string, null until setIntegralCount is called; no numeric parsing
 * happens here.
 */
package tv.aniu.dzlc.bean;

public class MyIntegralScoreBean {
    private String integralCount;

    public String getIntegralCount() {
        return integralCount;
    }

    public void setIntegralCount(String integralCount) {
        this.integralCount = integralCount;
    }
}
