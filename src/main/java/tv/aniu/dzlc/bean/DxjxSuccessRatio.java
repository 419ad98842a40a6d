/*
 * Holds one record as String fields plus a list of strings, each with a plain getter and setter.
 * Only marketRatio and stockPoolRatio also get float getters, which strip percent signs and parse
 * what is left. Nothing is checked when a value is set, so bad text shows up only when a float
 * getter runs.
 */
package tv.aniu.dzlc.bean;

import android.text.TextUtils;

import java.util.List;

public class DxjxSuccessRatio {

    private String advisor;
    private String avgZdf10d;
    private String avgZdf1d;
    private String avgZdf5d;
    private String certificateCode;
    private String marketRatio;
    private String publishDate;
    private String stockCount;
    private String stockPoolRatio;
    private String upRatio;
    private List<String> yieldList;

    public String getAdvisor() {
        return advisor;
    }

    public String getAvgZdf10d() {
        return avgZdf10d;
    }

    public String getAvgZdf1d() {
        return avgZdf1d;
    }

    public String getAvgZdf5d() {
        return avgZdf5d;
    }

    public String getCertificateCode() {
        return certificateCode;
    }

    public String getMarketRatio() {
        return marketRatio;
    }

    /**
     * Null or empty gives 0. Otherwise every '%' is removed and the rest is parsed, so "12.5%" and
     * "12.5" both yield 12.5f. Text that is still not a number after stripping, such as "--",
     * throws NumberFormatException.
     */
    public float getMarketRatioFloat(){
        return TextUtils.isEmpty(marketRatio) ? 0 : Float.parseFloat(marketRatio.replaceAll("%",""));
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getStockCount() {
        return stockCount;
    }

    public String getStockPoolRatio() {
        return stockPoolRatio;
    }

    /**
     * Same rule as getMarketRatioFloat: "-3.2%" becomes -3.2f, and null or empty becomes 0 rather
     * than an exception.
     */
    public float getStockPoolRatioFloat(){
        return TextUtils.isEmpty(stockPoolRatio) ? 0 : Float.parseFloat(stockPoolRatio.replaceAll("%",""));
    }

    public String getUpRatio() {
        return upRatio;
    }

    /**
     * Returns the stored list itself, which may be null, so changes made through it change this
     * object.
     */
    public List<String> getYieldList() {
        return yieldList;
    }

    public void setAdvisor(String advisor) {
        this.advisor = advisor;
    }

    public void setAvgZdf10d(String avgZdf10d) {
        this.avgZdf10d = avgZdf10d;
    }

    public void setAvgZdf1d(String avgZdf1d) {
        this.avgZdf1d = avgZdf1d;
    }

    public void setAvgZdf5d(String avgZdf5d) {
        this.avgZdf5d = avgZdf5d;
    }

    public void setCertificateCode(String certificateCode) {
        this.certificateCode = certificateCode;
    }

    public void setMarketRatio(String marketRatio) {
        this.marketRatio = marketRatio;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setStockCount(String stockCount) {
        this.stockCount = stockCount;
    }

    public void setStockPoolRatio(String stockPoolRatio) {
        this.stockPoolRatio = stockPoolRatio;
    }

    public void setUpRatio(String upRatio) {
        this.upRatio = upRatio;
    }

    public void setYieldList(List<String> yieldList) {
        this.yieldList = yieldList;
    }
}
