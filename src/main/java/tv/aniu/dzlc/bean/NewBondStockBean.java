/*
 * Carries two count strings and a list of BondStock rows, and each BondStock is a set of string
 * fields. No method computes, converts or checks anything: each getter returns what its setter
 * last stored, and every field is null until it is set. The counts are kept as strings, so any
 * arithmetic on them needs a parse by the caller.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class NewBondStockBean {
    private String xgCount;
    private String xzCount;
    private List<BondStock> list;

    public String getXgCount() {
        return xgCount;
    }

    public void setXgCount(String xgCount) {
        this.xgCount = xgCount;
    }

    public String getXzCount() {
        return xzCount;
    }

    public void setXzCount(String xzCount) {
        this.xzCount = xzCount;
    }

    public List<BondStock> getList() {
        return list;
    }

    public void setList(List<BondStock> list) {
        this.list = list;
    }

    public static class BondStock {
        private String fl;
        private String sc;
        private String mc;
        private String dm;
        private String jg;
        private String bl;
        /**
         * Unlike the other fields, gpdm is public and has no getter or setter, so code reads and
         * writes it directly.
         */
        public String gpdm;

        public String getFl() {
            return fl;
        }

        public void setFl(String fl) {
            this.fl = fl;
        }

        public String getSc() {
            return sc;
        }

        public void setSc(String sc) {
            this.sc = sc;
        }

        public String getMc() {
            return mc;
        }

        public void setMc(String mc) {
            this.mc = mc;
        }

        public String getDm() {
            return dm;
        }

        public void setDm(String dm) {
            this.dm = dm;
        }

        public String getJg() {
            return jg;
        }

        public void setJg(String jg) {
            this.jg = jg;
        }

        public String getBl() {
            return bl;
        }

        public void setBl(String bl) {
            this.bl = bl;
        }
    }
}
