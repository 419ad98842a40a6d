/*
 * Nests a list of content entries under DataBean. Each entry carries an int stype and classid plus
 * subject, teacher name and icon address as Strings, with plain getters and setters.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class VideoSchoolListBean {

    public static class DataBean {
        /**
         * getContent returns this same list reference, which is null until setContent is called.
         */
        private List<DataBean.ContentBean> content;

        public List<DataBean.ContentBean> getContent() {
            return content;
        }

        public void setContent(List<DataBean.ContentBean> content) {
            this.content = content;
        }

        public static class ContentBean {
            /**
             * stype and classid are ints here, so they read 0 when never set. SpecialSourceBean
             * keeps a classid as a String instead, so converting between the two needs parsing.
             */
            private int stype;
            private int classid;
            private String prgsubject;
            private String teachername;
            private String iconaddress;

            public int getStype() {
                return stype;
            }

            public void setStype(int stype) {
                this.stype = stype;
            }

            public int getClassid() {
                return classid;
            }

            public void setClassid(int classid) {
                this.classid = classid;
            }

            public String getPrgsubject() {
                return prgsubject;
            }

            public void setPrgsubject(String prgsubject) {
                this.prgsubject = prgsubject;
            }

            public String getTeachername() {
                return teachername;
            }

            public void setTeachername(String teachername) {
                this.teachername = teachername;
            }

            public String getIconaddress() {
                return iconaddress;
            }

            public void setIconaddress(String iconaddress) {
                this.iconaddress = iconaddress;
            }
        }
    }
}
