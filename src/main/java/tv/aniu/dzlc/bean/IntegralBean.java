/*
 * Holds six string fields for one integral entry: name, remark, score, scoreLimit, scoreType and
 * integralCode.
 */
package tv.aniu.dzlc.bean;

public class IntegralBean {
    private String integralName;
    private String remark;
    /**
     * score and scoreLimit are both Strings, so any numeric comparison needs parsing by the
     * caller; nothing here keeps score within scoreLimit.
     */
    private String score;
    private String scoreLimit;
    private String scoreType;
    /**
     * integralCode has the same name and type as the field in IntegralDetailBean.DetailBean.
     */
    private String integralCode;

    public String getIntegralName() {
        return integralName;
    }

    public void setIntegralName(String integralName) {
        this.integralName = integralName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getScoreLimit() {
        return scoreLimit;
    }

    public void setScoreLimit(String scoreLimit) {
        this.scoreLimit = scoreLimit;
    }

    public String getScoreType() {
        return scoreType;
    }

    public void setScoreType(String scoreType) {
        this.scoreType = scoreType;
    }

    public String getIntegralCode() {
        return integralCode;
    }

    public void setIntegralCode(String integralCode) {
        this.integralCode = integralCode;
    }
}
