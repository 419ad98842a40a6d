/*
 * Holds the detail fields of one guest profile as a flat set of values, with getters and setters
 * and no logic. The counts readCount and attCount, and reward, are Strings, so callers parse them
 * before any arithmetic. attention is the only int field.
 */
package tv.aniu.dzlc.bean;

public class NewGuestInfoBean {
    private String avatar;
    private String userName;
    private String certificateCode;
    private String details;
    private String readCount;
    private String reward;
    private String attCount;
    private String skilledField;
    /**
     * attention is a primitive int that defaults to 0, so a missing value and an explicit 0 look
     * the same to callers.
     */
    private int attention;
    /**
     * aniuUid and id are separate fields, and nothing in this class links them or checks one
     * against the other.
     */
    private String aniuUid;
    private String id;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCertificateCode() {
        return certificateCode;
    }

    public void setCertificateCode(String certificateCode) {
        this.certificateCode = certificateCode;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getReadCount() {
        return readCount;
    }

    public void setReadCount(String readCount) {
        this.readCount = readCount;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getAttCount() {
        return attCount;
    }

    public void setAttCount(String attCount) {
        this.attCount = attCount;
    }

    public String getSkilledField() {
        return skilledField;
    }

    public void setSkilledField(String skilledField) {
        this.skilledField = skilledField;
    }

    public int getAttention() {
        return attention;
    }

    public void setAttention(int attention) {
        this.attention = attention;
    }

    public String getAniuUid() {
        return aniuUid;
    }

    public void setAniuUid(String aniuUid) {
        this.aniuUid = aniuUid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
