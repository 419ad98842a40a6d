/*
 * Carries one topic's owner and review details as twelve string fields, each with a plain getter
 * and setter that store and return the value unchanged. No field is parsed or checked, so ids,
 * status and the avatar and group image values stay text exactly as set, and each is null until
 * its setter runs.
 */
package tv.aniu.dzlc.bean;

public class TopicMasterBean {

    /**
     * Held as text, so a numeric uid keeps any leading zeros and is compared as a string, not a
     * number.
     */
    private String aniuUid;
    private String assistantAniuUid;
    /**
     * The field keeps this spelling, and its getter and setter match it; renaming only one side
     * would break that match for anything that binds by property name.
     */
    private String checkFailtureReason;
    private String ddGroupId;
    private String ddGroupImgurl;
    private String id;
    private String leaderAvatar;
    private String leaderNickName;
    private String operator;
    private String remark;
    /**
     * Status is free text and nothing here limits which values it may hold, so callers must
     * compare it as a string.
     */
    private String status;
    private String topicName;

    public String getAniuUid() {
        return aniuUid;
    }

    public String getAssistantAniuUid() {
        return assistantAniuUid;
    }

    public String getCheckFailtureReason() {
        return checkFailtureReason;
    }

    public String getDdGroupId() {
        return ddGroupId;
    }

    public String getDdGroupImgurl() {
        return ddGroupImgurl;
    }

    public String getId() {
        return id;
    }

    public String getLeaderAvatar() {
        return leaderAvatar;
    }

    public String getLeaderNickName() {
        return leaderNickName;
    }

    public String getOperator() {
        return operator;
    }

    public String getRemark() {
        return remark;
    }

    public String getStatus() {
        return status;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setAniuUid(String aniuUid) {
        this.aniuUid = aniuUid;
    }

    public void setAssistantAniuUid(String assistantAniuUid) {
        this.assistantAniuUid = assistantAniuUid;
    }

    public void setCheckFailtureReason(String checkFailtureReason) {
        this.checkFailtureReason = checkFailtureReason;
    }

    public void setDdGroupId(String ddGroupId) {
        this.ddGroupId = ddGroupId;
    }

    public void setDdGroupImgurl(String ddGroupImgurl) {
        this.ddGroupImgurl = ddGroupImgurl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLeaderAvatar(String leaderAvatar) {
        this.leaderAvatar = leaderAvatar;
    }

    public void setLeaderNickName(String leaderNickName) {
        this.leaderNickName = leaderNickName;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }
}
