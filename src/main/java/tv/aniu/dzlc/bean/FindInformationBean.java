/*
 * Holds a list of InfoBean entries, each five text fields (bt, qwnr, ly, defPicUrl and id) behind
 * plain getters and setters with no logic.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class FindInformationBean {
    /**
     * Null until setList runs; getList returns the stored list itself, so a caller that edits it
     * changes this bean.
     */
    private List<InfoBean> list;

    public List<InfoBean> getList() {
        return list;
    }

    public void setList(List<InfoBean> list) {
        this.list = list;
    }

    public static class InfoBean {
        private String bt;
        private String qwnr;
        private String ly;
        private String defPicUrl;
        /**
         * id is a String here, so lookups by it compare text.
         */
        private String id;

        public String getBt() {
            return bt;
        }

        public void setBt(String bt) {
            this.bt = bt;
        }

        public String getQwnr() {
            return qwnr;
        }

        public void setQwnr(String qwnr) {
            this.qwnr = qwnr;
        }

        public String getLy() {
            return ly;
        }

        public void setLy(String ly) {
            this.ly = ly;
        }

        public String getDefPicUrl() {
            return defPicUrl;
        }

        public void setDefPicUrl(String defPicUrl) {
            this.defPicUrl = defPicUrl;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
