/*
 * Holds the fields of one user entry in ContentBean. ContentBean sits inside DataBean, which has
 * no fields and only encloses it, and the outer class has none either. Every field is a String,
 * stored and returned as given with no checks.
 */
package tv.aniu.dzlc.bean;

public class ProUserBean {

    public static class DataBean {

        /**
         * All seven fields start null. The names here are all lower case, unlike
         * ProductUserBean.ItemsBean, which spells aniuUid and userNickname with capitals, so the
         * two classes are not interchangeable.
         */
        public static class ContentBean {
            private String aniuuid;
            /**
             * uid and aniuuid are separate values, and nothing in this class links them.
             */
            private String uid;
            private String usernickname;
            private String skilledfield;
            private String subtitle;
            private String guestdesc;
            private String avatar;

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

            public String getUsernickname() {
                return usernickname;
            }

            public void setUsernickname(String usernickname) {
                this.usernickname = usernickname;
            }

            public String getSkilledfield() {
                return skilledfield;
            }

            public void setSkilledfield(String skilledfield) {
                this.skilledfield = skilledfield;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public void setSubtitle(String subtitle) {
                this.subtitle = subtitle;
            }

            public String getGuestdesc() {
                return guestdesc;
            }

            public void setGuestdesc(String guestdesc) {
                this.guestdesc = guestdesc;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }
    }
}
