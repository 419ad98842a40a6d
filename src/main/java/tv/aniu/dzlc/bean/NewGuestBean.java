/*
 * Holds one guest's fields as flat values, read and written only through getters and setters, with
 * no checks or conversion. Every field is a String except subscribe, which is an int and starts at
 * 0 rather than null when it is never set.
 */
package tv.aniu.dzlc.bean;

public class NewGuestBean {
    private String aniuUid;
    private String id;
    /**
     * subscribe is a primitive int, so an absent value cannot be told apart from 0.
     */
    private int subscribe;
    private String advisorName;
    private String avatar;
    private String certificateCode;
    private String details;
    /**
     * praiseRate is stored as text, so any numeric comparison or formatting needs the caller to
     * parse it first.
     */
    private String praiseRate;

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

    public int getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(int subscribe) {
        this.subscribe = subscribe;
    }

    public String getAdvisorName() {
        return advisorName;
    }

    public void setAdvisorName(String advisorName) {
        this.advisorName = advisorName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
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

    public String getPraiseRate() {
        return praiseRate;
    }

    public void setPraiseRate(String praiseRate) {
        this.praiseRate = praiseRate;
    }
}
