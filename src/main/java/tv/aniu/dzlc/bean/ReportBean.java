/*
 * Wraps a Serializable list of ReportData records, each carrying string fields for one report and
 * a ReportTrans with three int counters. ReportData and ReportTrans are non-static inner classes,
 * so every instance is tied to an enclosing ReportBean and is serialized along with it. Getters
 * return fields as stored, except getCertificateNo and getContent, which turn a missing value into
 * "", so callers need no null check for those two.
 */
package tv.aniu.dzlc.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class ReportBean implements Serializable {

    /**
     * Null until set; getContent returns this list itself, so it may be null and edits to it
     * change the bean.
     */
    private List<ReportData> content;

    public List<ReportData> getContent() {
        return content;
    }

    public void setContent(List<ReportData> content) {
        this.content = content;
    }

    /**
     * Being an inner class, it is created in Java as bean.new ReportData() and keeps a reference
     * to that bean.
     */
    public class ReportData implements Serializable {

        private String accessType;
        private String aniuUid;
        private String certificateNo;
        private String channelId;
        private String content;
        private String createTime;
        private String createUser;
        private String id;
        /**
         * innerUser and vipLevel are strings here, whereas PostBean keeps them as ints, so values
         * moved between the two beans need converting.
         */
        private String innerUser;
        private String platForm;
        private String publishTime;
        private String refuseMemo;
        private String sortTime;
        private String status;
        private String summary;
        private String tags;
        private String title;
        private String topTime;
        /**
         * May be null; nothing here creates a default ReportTrans.
         */
        private ReportTrans trans;
        private String uface;
        private String uid;
        private String uname;
        private String utype;
        private String vipLevel;

        public String getAccessType() {
            return accessType;
        }

        public String getAniuUid() {
            return aniuUid;
        }

        public String getCertificateNo() {
            // Null becomes ""; any other value, including "", is returned as is.
            return certificateNo == null ? "" : certificateNo;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getContent() {
            // Content that TextUtils flags as empty (null or no characters) comes back as "".
            return TextUtils.isEmpty(content) ? "" : content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateUser() {
            return createUser;
        }

        public String getId() {
            return id;
        }

        public String getInnerUser() {
            return innerUser;
        }

        public String getPlatForm() {
            return platForm;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getRefuseMemo() {
            return refuseMemo;
        }

        public String getSortTime() {
            return sortTime;
        }

        public String getStatus() {
            return status;
        }

        public String getSummary() {
            return summary;
        }

        public String getTags() {
            return tags;
        }

        public String getTitle() {
            // Unlike certificateNo and content, title can come back null.
            return title;
        }

        public String getTopTime() {
            return topTime;
        }

        public ReportTrans getTrans() {
            return trans;
        }

        public String getUface() {
            return uface;
        }

        public String getUid() {
            return uid;
        }

        public String getUname() {
            return uname;
        }

        public String getUtype() {
            return utype;
        }

        public String getVipLevel() {
            return vipLevel;
        }

        public void setAccessType(String accessType) {
            this.accessType = accessType;
        }

        public void setAniuUid(String aniuUid) {
            this.aniuUid = aniuUid;
        }

        public void setCertificateNo(String certificateNo) {
            this.certificateNo = certificateNo;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInnerUser(String innerUser) {
            this.innerUser = innerUser;
        }

        public void setPlatForm(String platForm) {
            this.platForm = platForm;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public void setRefuseMemo(String refuseMemo) {
            this.refuseMemo = refuseMemo;
        }

        public void setSortTime(String sortTime) {
            this.sortTime = sortTime;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTopTime(String topTime) {
            this.topTime = topTime;
        }

        public void setTrans(ReportTrans trans) {
            // Stores the given reference, so later edits to that ReportTrans show through
            // getTrans.
            this.trans = trans;
        }

        public void setUface(String uface) {
            this.uface = uface;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public void setUtype(String utype) {
            this.utype = utype;
        }

        public void setVipLevel(String vipLevel) {
            this.vipLevel = vipLevel;
        }
    }

    /**
     * Inner class like ReportData, holding three counters where PostsTrans has five; each counter
     * is 0 until set.
     */
    public class ReportTrans implements Serializable {

        private int commentcount;
        private int down;
        private int up;

        public int getCommentcount() {
            return commentcount;
        }

        public int getDown() {
            return down;
        }

        public int getUp() {
            return up;
        }

        public void setCommentcount(int commentcount) {
            this.commentcount = commentcount;
        }

        public void setDown(int down) {
            this.down = down;
        }

        public void setUp(int up) {
            this.up = up;
        }
    }

}
