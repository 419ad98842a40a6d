/*
 * Carries one guest's profile as eight string fields, each with a plain getter and setter. Values
 * that look like times, codes or flags, such as createDateTime and delFlag, are kept as text. They
 * are returned exactly as set, with no parsing, validation or defaults, so a field that was never
 * set reads as null. Any conversion, such as parsing the date or testing the flag, falls to the
 * caller.
 */
package tv.aniu.dzlc.bean;

public class AllGuestSimpleInfoBean {

    private String aniuUid;
    private String avatar;
    private String certificateCode;
    private String certificateType;
    private String createDateTime;
    private String delFlag;
    private String id;
    private String userName;

    public String getAniuUid() {
        return aniuUid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCertificateCode() {
        return certificateCode;
    }

    public String getCertificateType() {
        return certificateType;
    }

    public String getCreateDateTime() {
        return createDateTime;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public void setAniuUid(String aniuUid) {
        this.aniuUid = aniuUid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCertificateCode(String certificateCode) {
        this.certificateCode = certificateCode;
    }

    public void setCertificateType(String certificateType) {
        this.certificateType = certificateType;
    }

    public void setCreateDateTime(String createDateTime) {
        this.createDateTime = createDateTime;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
