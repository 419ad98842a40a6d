/*
 * The outer class only groups DataBean, which holds a list of ListBean rows. Each row carries
 * eight string fields with short coded names, and nothing is parsed or validated.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class NewBondListBean {

    public static class DataBean {
        /**
         * Null until setList is called; the setter keeps the given list reference, so an empty
         * list and an unset one stay distinct.
         */
        private List<DataBean.ListBean> list;

        public List<DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<DataBean.ListBean> list) {
            this.list = list;
        }

        /**
         * All eight fields are strings and none is parsed or checked, so any formatting or
         * comparison is left to whoever reads them.
         */
        public static class ListBean {
            private String zqmc;
            private String zqdm;
            private String zgjc;
            private String zgdm;
            private String zgjg;
            private String zgyjl;
            private String sgrq;
            private String ssrq;

            public String getZqmc() {
                return zqmc;
            }

            public void setZqmc(String zqmc) {
                this.zqmc = zqmc;
            }

            public String getZqdm() {
                return zqdm;
            }

            public void setZqdm(String zqdm) {
                this.zqdm = zqdm;
            }

            public String getZgjc() {
                return zgjc;
            }

            public void setZgjc(String zgjc) {
                this.zgjc = zgjc;
            }

            public String getZgdm() {
                return zgdm;
            }

            public void setZgdm(String zgdm) {
                this.zgdm = zgdm;
            }

            public String getZgjg() {
                return zgjg;
            }

            public void setZgjg(String zgjg) {
                this.zgjg = zgjg;
            }

            public String getZgyjl() {
                return zgyjl;
            }

            public void setZgyjl(String zgyjl) {
                this.zgyjl = zgyjl;
            }

            public String getSgrq() {
                return sgrq;
            }

            public void setSgrq(String sgrq) {
                this.sgrq = sgrq;
            }

            public String getSsrq() {
                return ssrq;
            }

            public void setSsrq(String ssrq) {
                this.ssrq = ssrq;
            }
        }
    }
}
