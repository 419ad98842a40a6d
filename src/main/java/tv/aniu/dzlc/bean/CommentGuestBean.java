/*
 * Holds a content list of guests; each CommentGuest records ids, an attention value, avatar, level
 * and auth labels, counters and descriptive text under lowercase field names. The accessors only
 * store and return, so every value keeps whatever form it was set in.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class CommentGuestBean {
    /**
     * Null until set, and getContent returns that same list, so edits through it change this bean.
     */
    private List<CommentGuest> content;

    public List<CommentGuest> getContent() {
        return content;
    }

    public void setContent(List<CommentGuest> content) {
        this.content = content;
    }

    /**
     * Field names are lowercase, unlike AttentionGuestBean.AttentionGuest, which has the same
     * kinds of values in camel case.
     */
    public static class CommentGuest {
        /**
         * aniuuid, uid and aniuid are three separate strings that differ only by spelling; each
         * getter returns only its own field.
         */
        private String aniuuid;
        private String uid;
        /**
         * attention is an int, not a boolean, so callers decide which numbers mean a followed
         * guest; it is 0 when never set.
         */
        private int attention;
        private String avatar;
        private String userlevel;
        private String userauth;
        private String qualification;
        /**
         * readcount and attcount are ints defaulting to 0, while praiserate stays text.
         */
        private int readcount;
        private int attcount;
        private String usernickname;
        private String praiserate;
        private String aniuid;
        private String subtitle;
        /**
         * techLabel is the only camel-case field, breaking the lowercase pattern of the rest.
         */
        private String techLabel;

        public String getAniuuid() {
            return aniuuid;
        }

        public void setAniuuid(String aniuuid) {
            this.aniuuid = aniuuid;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public int getAttention() {
            return attention;
        }

        public void setAttention(int attention) {
            this.attention = attention;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getUserlevel() {
            return userlevel;
        }

        public void setUserlevel(String userlevel) {
            this.userlevel = userlevel;
        }

        public String getUserauth() {
            return userauth;
        }

        public void setUserauth(String userauth) {
            this.userauth = userauth;
        }

        public String getQualification() {
            return qualification;
        }

        public void setQualification(String qualification) {
            this.qualification = qualification;
        }

        public int getReadcount() {
            return readcount;
        }

        public void setReadcount(int readcount) {
            this.readcount = readcount;
        }

        public int getAttcount() {
            return attcount;
        }

        public void setAttcount(int attcount) {
            this.attcount = attcount;
        }

        public String getUsernickname() {
            return usernickname;
        }

        public void setUsernickname(String usernickname) {
            this.usernickname = usernickname;
        }

        public String getPraiserate() {
            return praiserate;
        }

        public void setPraiserate(String praiserate) {
            this.praiserate = praiserate;
        }

        public String getAniuid() {
            return aniuid;
        }

        public void setAniuid(String aniuid) {
            this.aniuid = aniuid;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getTechLabel() {
            return techLabel;
        }

        public void setTechLabel(String techLabel) {
            this.techLabel = techLabel;
        }
    }
}
