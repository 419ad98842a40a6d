/*
 * Holds a list of followed guests; each AttentionGuest is a mutable record of one user's ids,
 * follow state, avatar, level and auth labels, counters and descriptive text. Accessors only store
 * and return fields, so any meaning of the values lies with the code that reads them.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

/**
 * Null until setList is called; getList returns the same reference, so changes made through it
 * show up in this bean.
 */
public class AttentionGuestBean {
    private List<AttentionGuest> list;

    public List<AttentionGuest> getList() {
        return list;
    }

    public void setList(List<AttentionGuest> list) {
        this.list = list;
    }

    /**
     * CommentGuestBean.CommentGuest holds a near-identical set under lowercase names with an int
     * attention instead of a boolean follow, so copying between them needs a field-by-field
     * mapping.
     */
    public static class AttentionGuest {
        private String userId;
        /**
         * Boolean, false by default; the state is read through isFollow rather than a get-prefixed
         * method.
         */
        private boolean follow;
        private String avatar;
        private String userLevel;
        private String userAuth;
        private String qualification;
        /**
         * readCount and attCount are ints, so they default to 0 when never set, while praiseRate
         * is kept as text.
         */
        private int readCount;
        private int attCount;
        private String userNickname;
        private String praiseRate;
        /**
         * userId, aniuId and aniuUid are three distinct string ids; none is derived from another
         * here.
         */
        private String aniuId;
        private String subTitle;
        private String techLabel;
        private String aniuUid;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public boolean isFollow() {
            return follow;
        }

        public void setFollow(boolean follow) {
            this.follow = follow;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getUserLevel() {
            return userLevel;
        }

        public void setUserLevel(String userLevel) {
            this.userLevel = userLevel;
        }

        public String getUserAuth() {
            return userAuth;
        }

        public void setUserAuth(String userAuth) {
            this.userAuth = userAuth;
        }

        public String getQualification() {
            return qualification;
        }

        public void setQualification(String qualification) {
            this.qualification = qualification;
        }

        public int getReadCount() {
            return readCount;
        }

        public void setReadCount(int readCount) {
            this.readCount = readCount;
        }

        public int getAttCount() {
            return attCount;
        }

        public void setAttCount(int attCount) {
            this.attCount = attCount;
        }

        public String getUserNickname() {
            return userNickname;
        }

        public void setUserNickname(String userNickname) {
            this.userNickname = userNickname;
        }

        public String getPraiseRate() {
            return praiseRate;
        }

        public void setPraiseRate(String praiseRate) {
            this.praiseRate = praiseRate;
        }

        public String getAniuId() {
            return aniuId;
        }

        public void setAniuId(String aniuId) {
            this.aniuId = aniuId;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getTechLabel() {
            return techLabel;
        }

        public void setTechLabel(String techLabel) {
            this.techLabel = techLabel;
        }

        public String getAniuUid() {
            return aniuUid;
        }

        public void setAniuUid(String aniuUid) {
            this.aniuUid = aniuUid;
        }
    }
}
