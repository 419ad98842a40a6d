/*
 * Holds a set of string fields, a list and a nested HYXX object, and derives two codes from its
 * text. getMarket turns jysjc into an int and getSsztNumber turns sszt into a one-digit string.
 * Both switch on a String, so the matching field must be set before either is called. All other
 * accessors just read or write one field.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class StockSimpleInfoBean {

    /**
     * The only list among the top-level fields. The getter returns the stored list, so caller
     * edits change this bean.
     */
    private List<String> cym;
    private String       dqbg;
    private String       gpmc;
    private String       gswz;
    /**
     * Null until set, so a chain such as getHyxx().getHymc() needs a null check first.
     */
    private HYXX         hyxx;
    private String       id;
    private String       jysjc;
    private String       jysqc;
    private String       ldbkdm;
    private String       ldbkmc;
    private String       nr;
    private String       pyjc;
    private String       ssdq;
    private String       ssrq;
    private String       sszt;
    private String       xgsm;
    private String       xgx;
    private String       yglx;
    private String       ygrq;
    private String       yy;

    public List<String> getCym() {
        return cym;
    }

    public String getDqbg() {
        return dqbg;
    }

    public String getGpmc() {
        return gpmc;
    }

    public String getGswz() {
        return gswz;
    }

    public HYXX getHyxx() {
        return hyxx;
    }

    public String getId() {
        return id;
    }

    public String getJysjc() {
        return jysjc;
    }

    public String getJysqc() {
        return jysqc;
    }

    public String getLdbkdm() {
        return ldbkdm;
    }

    public String getLdbkmc() {
        return ldbkmc;
    }

    // Maps the exchange short name to a market code; unknown names count as Shanghai.
    public int getMarket() {
        // Matching is exact, so a name with extra spaces or another spelling gets the default. A
        // null jysjc makes the switch throw NullPointerException.
        switch (jysjc) {
            case "上海":
                return 0;
            case "深圳":
                return 1;
            case "北京":
                return 2;
            default:
                return 0;
        }
    }

    public String getNr() {
        return nr;
    }

    public String getPyjc() {
        return pyjc;
    }

    public String getSsdq() {
        return ssdq;
    }

    public String getSsrq() {
        return ssrq;
    }

    public String getSszt() {
        return sszt;
    }

    public String getSsztNumber() {
        // Any text other than the four cases, including an empty string, falls to the default 1.
        // That is the same result as 在市, so an unknown status cannot be told apart from it. A null
        // sszt throws NullPointerException here.
        switch (sszt) {
            case "在市":
                return "1";
            case "未上市":
                return "2";
            case "暂停上市":
                return "3";
            case "退市":
                return "4";
            default:
                return "1";
        }
    }

    public String getXgsm() {
        return xgsm;
    }

    public String getXgx() {
        return xgx;
    }

    public String getYglx() {
        return yglx;
    }

    public String getYgrq() {
        return ygrq;
    }

    public String getYy() {
        return yy;
    }

    public void setCym(List<String> cym) {
        this.cym = cym;
    }

    public void setDqbg(String dqbg) {
        this.dqbg = dqbg;
    }

    public void setGpmc(String gpmc) {
        this.gpmc = gpmc;
    }

    public void setGswz(String gswz) {
        this.gswz = gswz;
    }

    public void setHyxx(HYXX hyxx) {
        this.hyxx = hyxx;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJysjc(String jysjc) {
        this.jysjc = jysjc;
    }

    public void setJysqc(String jysqc) {
        this.jysqc = jysqc;
    }

    public void setLdbkdm(String ldbkdm) {
        this.ldbkdm = ldbkdm;
    }

    public void setLdbkmc(String ldbkmc) {
        this.ldbkmc = ldbkmc;
    }

    public void setNr(String nr) {
        this.nr = nr;
    }

    public void setPyjc(String pyjc) {
        this.pyjc = pyjc;
    }

    public void setSsdq(String ssdq) {
        this.ssdq = ssdq;
    }

    public void setSsrq(String ssrq) {
        this.ssrq = ssrq;
    }

    public void setSszt(String sszt) {
        this.sszt = sszt;
    }

    public void setXgsm(String xgsm) {
        this.xgsm = xgsm;
    }

    public void setXgx(String xgx) {
        this.xgx = xgx;
    }

    public void setYglx(String yglx) {
        this.yglx = yglx;
    }

    public void setYgrq(String ygrq) {
        this.ygrq = ygrq;
    }

    public void setYy(String yy) {
        this.yy = yy;
    }

    /**
     * A non-static inner class, so each HYXX holds a reference to an enclosing
     * StockSimpleInfoBean, and code outside must build it with outer.new HYXX(). Its four String
     * fields are plain storage.
     */
    public class HYXX {
        private String bkdm;
        private String gssl;
        private String hymc;
        /**
         * Separate from the outer bean's id; the two are never compared or kept in step here.
         */
        private String id;

        public String getBkdm() {
            return bkdm;
        }

        public String getGssl() {
            return gssl;
        }

        public String getHymc() {
            return hymc;
        }

        public String getId() {
            return id;
        }

        public void setBkdm(String bkdm) {
            this.bkdm = bkdm;
        }

        public void setGssl(String gssl) {
            this.gssl = gssl;
        }

        public void setHymc(String hymc) {
            this.hymc = hymc;
        }

        public void setId(String id) {
            this.id = id;
        }

    }

}
