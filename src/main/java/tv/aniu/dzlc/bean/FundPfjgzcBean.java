/*
 * Groups four parts of one response: a list of FundCyInfo, a single FundPfInfo, a single
 * FundSzInfo and a list of FundZcInfo, each set through its own setter. The nested inner classes
 * are mostly plain holders. Derived values come from FundCyInfo.getFloatValue,
 * FundSzInfo.getPresentValue, FundZcInfo.getGmYi and the two getRiqi methods, which call Tools on
 * numeric strings or reshape compact dates. Because these classes are inner, not static, each
 * instance needs an enclosing FundPfjgzcBean.
 */
package tv.aniu.dzlc.bean;

import android.text.TextUtils;

import java.util.List;

import tv.aniu.dzlc.common.util.Tools;

public class FundPfjgzcBean {

    private List<FundCyInfo> cyInfo;
    private FundPfInfo pfInfo;
    private FundSzInfo szInfo;
    private List<FundZcInfo> zcInfo;

    public List<FundCyInfo> getCyInfo() {
        return cyInfo;
    }

    public FundPfInfo getPfInfo() {
        return pfInfo;
    }

    public FundSzInfo getSzInfo() {
        return szInfo;
    }

    public List<FundZcInfo> getZcInfo() {
        return zcInfo;
    }

    public void setCyInfo(List<FundCyInfo> cyInfoBeans) {
        cyInfo = cyInfoBeans;
    }

    public void setPfInfo(FundPfInfo pfInfoBean) {
        pfInfo = pfInfoBean;
    }

    public void setSzInfo(FundSzInfo szInfoBean) {
        szInfo = szInfoBean;
    }

    public void setZcInfo(List<FundZcInfo> zcInfoBeans) {
        zcInfo = zcInfoBeans;
    }

    /**
     * 持有人信息
     */
    public class FundCyInfo {

        private String gr;
        private String jg;
        private String nb;
        private String riqi;

        /**
         * Uses only its argument, not gr, jg or nb. It returns Tools.mul(st, "100", 2) narrowed to
         * float, so any precision beyond float is lost.
         */
        public float getFloatValue(String st) {
            return (float) Tools.mul(st, "100", 2);
        }

        public String getGr() {
            return gr;
        }

        public String getJg() {
            return jg;
        }

        public String getNb() {
            return nb;
        }

        public String getRiqi() {
            // Reshapes a compact date, e.g. "20201231" gives "2020-12-31". A null riqi throws
            // NullPointerException, and fewer than six characters throws
            // StringIndexOutOfBoundsException.
            return riqi.substring(0,4)+"-"+riqi.substring(4,6)+"-"+riqi.substring(6);
        }

        public void setGr(String gr) {
            this.gr = gr;
        }

        public void setJg(String jg) {
            this.jg = jg;
        }

        public void setNb(String nb) {
            this.nb = nb;
        }

        public void setRiqi(String riqi) {
            this.riqi = riqi;
        }
    }

    /**
     * Plain holder: the int score fields default to 0 when unset, while bfw, desc and pf are
     * Strings that may stay null.
     */
    public class FundPfInfo {

        private int bdlfs;
        private String bfw;
        private int cqsyfs;
        private String desc;
        private int dqsyfs;
        private int fxhblfs;
        private String id;
        private String lx;
        private String pf;
        private int zdhcfs;

        public int getBdlfs() {
            return bdlfs;
        }

        public String getBfw() {
            return bfw;
        }

        public int getCqsyfs() {
            return cqsyfs;
        }

        public String getDesc() {
            return desc;
        }

        public int getDqsyfs() {
            return dqsyfs;
        }

        public int getFxhblfs() {
            return fxhblfs;
        }

        public String getId() {
            return id;
        }

        public String getLx() {
            return lx;
        }

        public String getPf() {
            return pf;
        }

        public int getZdhcfs() {
            return zdhcfs;
        }

        public void setBdlfs(int bdlfs) {
            this.bdlfs = bdlfs;
        }

        public void setBfw(String bfw) {
            this.bfw = bfw;
        }

        public void setCqsyfs(int cqsyfs) {
            this.cqsyfs = cqsyfs;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setDqsyfs(int dqsyfs) {
            this.dqsyfs = dqsyfs;
        }

        public void setFxhblfs(int fxhblfs) {
            this.fxhblfs = fxhblfs;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLx(String lx) {
            this.lx = lx;
        }

        public void setPf(String pf) {
            this.pf = pf;
        }

        public void setZdhcfs(int zdhcfs) {
            this.zdhcfs = zdhcfs;
        }

    }

    /**
     * Carries the same five szgl fields as FundProfitBean, with the same null, "--" and zero
     * handling, but its getPresentValue adds a Tools.twoDecimalFormat step.
     */
    public class FundSzInfo {

        private String id;
        private String szgl1m;
        private String szgl1y;
        private String szgl3m;
        private String szgl3y;
        private String szgl6m;

        public String getId() {
            return id;
        }

        /**
         * The checks run in order so that Tools.compare never sees null, an empty string or "--".
         * Those values, and any value that Tools.compare reports equal to "0", give "--". Any
         * other value goes through Tools.mul(presentValue, "100", 2), then String.valueOf and
         * Tools.twoDecimalFormat, and gets "%" appended. The method reads only its argument, never
         * the szgl fields.
         */
        public String getPresentValue(String presentValue) {
            if (TextUtils.isEmpty(presentValue) || presentValue.equals("--")) {
                return "--";
            } else if (Tools.compare(presentValue, "0") == 0) {
                return "--";
            } else {
                return Tools.twoDecimalFormat(String.valueOf(Tools.mul(presentValue, "100", 2))) + "%";
            }
        }

        public String getSzgl1m() {
            return szgl1m;
        }

        public String getSzgl1y() {
            return szgl1y;
        }

        public String getSzgl3m() {
            return szgl3m;
        }

        public String getSzgl3y() {
            return szgl3y;
        }

        public String getSzgl6m() {
            return szgl6m;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSzgl1m(String szgl1m) {
            this.szgl1m = szgl1m;
        }

        public void setSzgl1y(String szgl1y) {
            this.szgl1y = szgl1y;
        }

        public void setSzgl3m(String szgl3m) {
            this.szgl3m = szgl3m;
        }

        public void setSzgl3y(String szgl3y) {
            this.szgl3y = szgl3y;
        }

        public void setSzgl6m(String szgl6m) {
            this.szgl6m = szgl6m;
        }
    }

    /**
     * 资产信息
     */
    public class FundZcInfo {

        private String gm;
        private String gpzc;
        /**
         * Each asset amount has a matching zb-suffixed field; all ten fields are raw Strings, and
         * only gm and riqi have derived getters.
         */
        private String gpzczb;
        private String jjzc;
        private String jjzczb;
        private String riqi;
        private String xjzc;
        private String xjzczb;
        private String zqzc;
        private String zqzczb;

        public String getGm() {
            return gm;
        }

        /**
         * Passes gm and the string "100000000" built by String.valueOf to Tools.div, and returns
         * its String result unchanged.
         */
        public String getGmYi() {
            return Tools.div(gm, String.valueOf(100000000));
        }

        public String getGpzc() {
            return gpzc;
        }

        public String getGpzczb() {
            return gpzczb;
        }

        public String getJjzc() {
            return jjzc;
        }

        public String getJjzczb() {
            return jjzczb;
        }

        public String getRiqi() {
            // Same compact-date reshaping as FundCyInfo.getRiqi, with the same null and length
            // preconditions.
            return riqi.substring(0,4)+"-"+riqi.substring(4,6)+"-"+riqi.substring(6);
        }

        public String getXjzc() {
            return xjzc;
        }

        public String getXjzczb() {
            return xjzczb;
        }

        public String getZqzc() {
            return zqzc;
        }

        public String getZqzczb() {
            return zqzczb;
        }

        public void setGm(String gm) {
            this.gm = gm;
        }

        public void setGpzc(String gpzc) {
            this.gpzc = gpzc;
        }

        public void setGpzczb(String gpzczb) {
            this.gpzczb = gpzczb;
        }

        public void setJjzc(String jjzc) {
            this.jjzc = jjzc;
        }

        public void setJjzczb(String jjzczb) {
            this.jjzczb = jjzczb;
        }

        public void setRiqi(String riqi) {
            this.riqi = riqi;
        }

        public void setXjzc(String xjzc) {
            this.xjzc = xjzc;
        }

        public void setXjzczb(String xjzczb) {
            this.xjzczb = xjzczb;
        }

        public void setZqzc(String zqzc) {
            this.zqzc = zqzc;
        }

        public void setZqzczb(String zqzczb) {
            this.zqzczb = zqzczb;
        }
    }
}
