/*
 * Flat holder for one record: numeric id, uid, channelId, courseId, courseType, prgId, status and
 * isDelete, plus text fields such as aniuUid, name, nickName, linkUrl, productId and creation and
 * update times. Each field has one getter and one setter, and nothing is derived or validated.
 * Numeric fields read 0 when unset and text fields read null.
 */
package tv.aniu.dzlc.bean;

/**
 * 微店订阅，群组相关信息
 */

public class SubcrubeQueryBean {

    /**
     * Text id kept beside the int uid; they are separate fields and nothing here converts or
     * compares them.
     */
    private String aniuUid;

    private int channelId;

    private int courseId;

    private int courseType;

    /**
     * Times are text; nothing here parses them or checks that updateTime is not before createTime.
     */
    private String createTime;

    private String createUser;

    private int id;

    /**
     * An int rather than a boolean, so any value is accepted; an unset record reads 0.
     */
    private int isDelete;

    private String linkUrl;

    private String name;

    private String nickName;

    private int prgId;

    private String productId;

    /**
     * Typed Object, so it can hold any value; callers must check its type with instanceof before
     * casting, or a ClassCastException follows.
     */
    private Object remark;

    private int status;

    private int uid;

    private String updateTime;

    public String getAniuUid() {
        return aniuUid;
    }

    public int getChannelId() {
        return channelId;
    }

    public int getCourseId() {
        return courseId;
    }

    public int getCourseType() {
        return courseType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public int getId() {
        return id;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public int getPrgId() {
        return prgId;
    }

    public String getProductId() {
        return productId;
    }

    public Object getRemark() {
        return remark;
    }

    public int getStatus() {
        return status;
    }

    public int getUid() {
        return uid;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setAniuUid(String aniuUid) {
        this.aniuUid = aniuUid;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPrgId(int prgId) {
        this.prgId = prgId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
