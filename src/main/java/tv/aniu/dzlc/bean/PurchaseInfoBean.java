/*
 * Stores five purchase-related strings with plain getters and setters and no logic, so each getter
 * returns null until its setter or a deserializer fills it.
 */
package tv.aniu.dzlc.bean;

/**
 * @ClassName: PurchaseInfoBean
 * @Description: 购买信息bean
 */

public class PurchaseInfoBean {

    private String endTime;
    /**
     * Kept as text, not boolean, so callers compare string values rather than test a flag.
     */
    private String isPurchased;
    private String leftTime;
    private String status;
    private String testTime;

    public String getEndTime() {
        return endTime;
    }

    public String getIsPurchased() {
        return isPurchased;
    }

    public String getLeftTime() {
        return leftTime;
    }

    public String getStatus() {
        return status;
    }

    public String getTestTime() {
        return testTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setIsPurchased(String isPurchased) {
        this.isPurchased = isPurchased;
    }

    public void setLeftTime(String leftTime) {
        this.leftTime = leftTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTestTime(String testTime) {
        this.testTime = testTime;
    }
}
