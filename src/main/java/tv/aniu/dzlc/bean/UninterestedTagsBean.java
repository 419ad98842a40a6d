/*
 * Nests a list of tag entries under DataBean. Each entry has a String id, video type, tag name and
 * teacher name plus a boolean check flag, all with plain getters and setters.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class UninterestedTagsBean {

    public static class DataBean {
        /**
         * The list reference is stored and returned as is, so changes made through
         * getUninterestedList are seen by every holder; it is null until set.
         */
        private List<DataBean.UninterestedListBean> uninterestedList;

        public List<DataBean.UninterestedListBean> getUninterestedList() {
            return uninterestedList;
        }

        public void setUninterestedList(List<DataBean.UninterestedListBean> uninterestedList) {
            this.uninterestedList = uninterestedList;
        }

        public static class UninterestedListBean {
            private String id;
            private String videoType;
            /**
             * The check flag is primitive, so each new entry starts unchecked (false) until
             * setCheck(true) is called.
             */
            private boolean check;
            private String tagName;
            private String teacherName;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getVideoType() {
                return videoType;
            }

            public void setVideoType(String videoType) {
                this.videoType = videoType;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public String getTagName() {
                return tagName;
            }

            public void setTagName(String tagName) {
                this.tagName = tagName;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public void setTeacherName(String teacherName) {
                this.teacherName = teacherName;
            }
        }
    }
}
