/*
 * Holds a list of ItemsBean users inside DataBean, each user made of four strings and an int
 * userlevel. The outer class has no fields, and every type is a static holder with plain getters
 * and setters.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class ProductUserBean {

    public static class DataBean {
        /**
         * items stays null until setItems is called; nothing creates an empty list.
         */
        private List<DataBean.ItemsBean> items;

        public List<DataBean.ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<DataBean.ItemsBean> items) {
            this.items = items;
        }

        public static class ItemsBean {
            private String avatar;
            private String userNickname;
            /**
             * aniuUid and uid are stored separately, with no link between them.
             */
            private String aniuUid;
            private String uid;
            /**
             * userlevel is an int that reads 0 when unset, and its range is not checked here.
             */
            private int userlevel;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getUserNickname() {
                return userNickname;
            }

            public void setUserNickname(String userNickname) {
                this.userNickname = userNickname;
            }

            public String getAniuUid() {
                return aniuUid;
            }

            public void setAniuUid(String aniuUid) {
                this.aniuUid = aniuUid;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public int getUserlevel() {
                return userlevel;
            }

            public void setUserlevel(int userlevel) {
                this.userlevel = userlevel;
            }
        }
    }
}
