/*
 * Describes one comment as a mutable bean that can nest: childs holds further instances of this
 * same type, so a comment and its replies form a tree of any depth. Beside its own author fields
 * it carries a parallel reply-prefixed set, an attached PostBean and a list of PostBean.PostsStock
 * entries. Every accessor reads or writes a single field with no conversion, and all scalar
 * values, counts included, are held as strings.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class MyCommentBean {

    private String aniuUid;
    private String bizId;
    /**
     * Each child is itself a MyCommentBean and may have children of its own. Code walking the tree
     * must handle a null list at any level, and recursion depth follows the nesting of the data.
     */
    private List<MyCommentBean> childs;
    private String clevel;
    private String comefrom;
    private String content;
    private String createTime;
    /**
     * Up and down counts are strings, so comparing or incrementing them needs parsing first. A
     * null or non-numeric value is passed through untouched.
     */
    private String downCount;
    /**
     * id, parentId, topId and targetId are independent string fields; nothing here checks that
     * parentId matches the id of an enclosing comment.
     */
    private String id;
    private String innerUser;
    private String msgType;
    private String nickName;
    private String parentId;
    /**
     * The PostBean is stored as given, so changes made through getPostBean affect anything else
     * holding that same object.
     */
    private PostBean postBean;

    /**
     * The reply fields parallel the author fields below (nick name, uid, avatar, utype, VIP level)
     * but are set independently, so either set may be null while the other is filled.
     */
    private String replyContent;
    private String replyNickName;
    private String replyUid;
    private String replyUserAvatar;
    private String replyUtype;
    private String replyVipLevel;
    /**
     * Uses PostBean's nested PostsStock type, so any change to that type's shape affects this
     * field too.
     */
    private List<PostBean.PostsStock> stocks;
    private String targetId;
    private String topId;
    private String uid;
    private String upCount;
    private String urole;
    private String userAvatar;
    private String utype;
    private String vipLevel;

    public String getAniuUid() {
        return aniuUid;
    }

    public String getBizId() {
        return bizId;
    }

    /**
     * Returns the stored list directly, so modifying it alters this comment's children in place.
     */
    public List<MyCommentBean> getChilds() {
        return childs;
    }

    public String getClevel() {
        return clevel;
    }

    public String getComefrom() {
        return comefrom;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDownCount() {
        return downCount;
    }

    public String getId() {
        return id;
    }

    public String getInnerUser() {
        return innerUser;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getNickName() {
        return nickName;
    }

    public String getParentId() {
        return parentId;
    }

    public PostBean getPostBean() {
        return postBean;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getReplyNickName() {
        return replyNickName;
    }

    public String getReplyUid() {
        return replyUid;
    }

    public String getReplyUserAvatar() {
        return replyUserAvatar;
    }

    public String getReplyUtype() {
        return replyUtype;
    }

    public String getReplyVipLevel() {
        return replyVipLevel;
    }

    public List<PostBean.PostsStock> getStocks() {
        return stocks;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTopId() {
        return topId;
    }

    public String getUid() {
        return uid;
    }

    public String getUpCount() {
        return upCount;
    }

    public String getUrole() {
        return urole;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUtype() {
        return utype;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setAniuUid(String aniuUid) {
        this.aniuUid = aniuUid;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    /**
     * Stores the given reference; passing null leaves the comment with no children list at all.
     */
    public void setChilds(List<MyCommentBean> childs) {
        this.childs = childs;
    }

    public void setClevel(String clevel) {
        this.clevel = clevel;
    }

    public void setComefrom(String comefrom) {
        this.comefrom = comefrom;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDownCount(String downCount) {
        this.downCount = downCount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInnerUser(String innerUser) {
        this.innerUser = innerUser;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setPostBean(PostBean postBean) {
        this.postBean = postBean;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public void setReplyNickName(String replyNickName) {
        this.replyNickName = replyNickName;
    }

    public void setReplyUid(String replyUid) {
        this.replyUid = replyUid;
    }

    public void setReplyUserAvatar(String replyUserAvatar) {
        this.replyUserAvatar = replyUserAvatar;
    }

    public void setReplyUtype(String replyUtype) {
        this.replyUtype = replyUtype;
    }

    public void setReplyVipLevel(String replyVipLevel) {
        this.replyVipLevel = replyVipLevel;
    }

    public void setStocks(List<PostBean.PostsStock> stocks) {
        this.stocks = stocks;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setTopId(String topId) {
        this.topId = topId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpCount(String upCount) {
        this.upCount = upCount;
    }

    public void setUrole(String urole) {
        this.urole = urole;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUtype(String utype) {
        this.utype = utype;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }
}
