/*
 * Holds one dated record of four strings. Each has a plain getter, and the three value fields
 * other than riqi also have a float getter that parses the raw text on every call.
 */
package tv.aniu.dzlc.bean;

public class FundHisNetWorthBeanNew {
    /**
     * ljjz : 1.1870
     * riqi : 2022-09-09
     * fbjz : 1.1610
     * dwjz : 1.1610
     */

    private String ljjz;//累计净值
    private String riqi;//日期
    private String fbjz;//复哺净值
    private String dwjz;//单位净值

    public String getDwjz() {
        return dwjz;
    }

    /**
     * Null throws NullPointerException, and empty or non-numeric text throws
     * NumberFormatException; getFbjzFloat and getLjjzFloat behave the same way.
     */
    public float getDwjzFloat(){
        return Float.parseFloat(dwjz);
    }

    public String getFbjz() {
        return fbjz;
    }

    public float getFbjzFloat(){
        return Float.parseFloat(fbjz);
    }

    public String getLjjz() {
        return ljjz;
    }

    public float getLjjzFloat(){
        return Float.parseFloat(ljjz);
    }

    public String getRiqi() {
        return riqi;
    }

    public void setDwjz(String dwjz) {
        this.dwjz = dwjz;
    }

    public void setFbjz(String fbjz) {
        this.fbjz = fbjz;
    }

    public void setLjjz(String ljjz) {
        this.ljjz = ljjz;
    }

    public void setRiqi(String riqi) {
        this.riqi = riqi;
    }
}
