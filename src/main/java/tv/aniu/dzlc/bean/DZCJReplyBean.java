/*
 * Holds one reply record as plain mutable state, with a getter and setter for each field and no
 * logic of its own. The record can nest, because childs holds more instances of this same type, so
 * a reply and the replies under it form a tree whose depth is limited only by the data put in.
 * Next to the poster's own fields (nickName, uid, userAvatar, vipLevel, utype) sits a parallel set
 * of reply-prefixed fields, plus a list of stock entries typed by a class nested in LiveChatBean.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

/**
 * Until a setter runs, every String and List field is null and every numeric field is 0, so
 * callers cannot tell an unset count from a real zero.
 */
public class DZCJReplyBean {
    private String aniuUid;
    private int bizId;
    /**
     * Self-referencing list that starts null, so code walking nested replies must check for null
     * as well as empty before iterating; each child may hold its own childs in turn.
     */
    private List<DZCJReplyBean> childs;
    private int clevel;
    private int comefrom;
    private String content;
    /**
     * Kept as text rather than parsed, so any ordering or formatting by time has to parse it
     * first.
     */
    private String createTime;
    private int downCount;
    /**
     * id, parentId and topId are all long, so a parentId or topId can hold any value an id can;
     * uid and replyUid are int.
     */
    private long id;
    private int innerUser;
    private int msgType;
    private String nickName;
    private long parentId;
    private String platForm;
    private String replyContent;
    private String replyNickName;
    private int replyUid;
    private String replyUserAvatar;
    private int replyUtype;
    private int replyVipLevel;
    /**
     * The element type is LiveChatBean.DataBean.StocksBean, so renaming or moving that nested
     * class breaks this field, its getter and its setter.
     */
    private List<LiveChatBean.DataBean.StocksBean> stocks;
    private String targetId;
    private long topId;
    private String topicTags;
    private int uid;
    private int upCount;
    private int urole;
    private String userAvatar;
    private int utype;
    private int vipLevel;

    public String getAniuUid() {
        return aniuUid;
    }

    public int getBizId() {
        return bizId;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this bean.
     */
    public List<DZCJReplyBean> getChilds() {
        return childs;
    }

    public int getClevel() {
        return clevel;
    }

    public int getComefrom() {
        return comefrom;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDownCount() {
        return downCount;
    }

    public long getId() {
        return id;
    }

    public int getInnerUser() {
        return innerUser;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getNickName() {
        return nickName;
    }

    public long getParentId() {
        return parentId;
    }

    public String getPlatForm() {
        return platForm;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getReplyNickName() {
        return replyNickName;
    }

    public int getReplyUid() {
        return replyUid;
    }

    public String getReplyUserAvatar() {
        return replyUserAvatar;
    }

    public int getReplyUtype() {
        return replyUtype;
    }

    public int getReplyVipLevel() {
        return replyVipLevel;
    }

    public List<LiveChatBean.DataBean.StocksBean> getStocks() {
        return stocks;
    }

    public String getTargetId() {
        return targetId;
    }

    public long getTopId() {
        return topId;
    }

    public String getTopicTags() {
        return topicTags;
    }

    public int getUid() {
        return uid;
    }

    public int getUpCount() {
        return upCount;
    }

    public int getUrole() {
        return urole;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public int getUtype() {
        return utype;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setAniuUid(String aniuUid) {
        this.aniuUid = aniuUid;
    }

    public void setBizId(int bizId) {
        this.bizId = bizId;
    }

    /**
     * Keeps the caller's list reference as is; later changes to that list are seen here.
     */
    public void setChilds(List<DZCJReplyBean> childs) {
        this.childs = childs;
    }

    public void setClevel(int clevel) {
        this.clevel = clevel;
    }

    public void setComefrom(int comefrom) {
        this.comefrom = comefrom;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDownCount(int downCount) {
        this.downCount = downCount;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInnerUser(int innerUser) {
        this.innerUser = innerUser;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setPlatForm(String platForm) {
        this.platForm = platForm;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public void setReplyNickName(String replyNickName) {
        this.replyNickName = replyNickName;
    }

    public void setReplyUid(int replyUid) {
        this.replyUid = replyUid;
    }

    public void setReplyUserAvatar(String replyUserAvatar) {
        this.replyUserAvatar = replyUserAvatar;
    }

    public void setReplyUtype(int replyUtype) {
        this.replyUtype = replyUtype;
    }

    public void setReplyVipLevel(int replyVipLevel) {
        this.replyVipLevel = replyVipLevel;
    }

    /**
     * Stores the given reference directly, like setChilds; null is accepted and later read back as
     * null.
     */
    public void setStocks(List<LiveChatBean.DataBean.StocksBean> stocks) {
        this.stocks = stocks;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setTopId(long topId) {
        this.topId = topId;
    }

    public void setTopicTags(String topicTags) {
        this.topicTags = topicTags;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUpCount(int upCount) {
        this.upCount = upCount;
    }

    public void setUrole(int urole) {
        this.urole = urole;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUtype(int utype) {
        this.utype = utype;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }
}
