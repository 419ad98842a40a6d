/*
 * Holds one dated record as strings and offers two views of several values. String getters run
 * tzjz, jz and gsjz through StringUtil.fourDecimalFormat for display, and float getters parse the
 * raw stored text for numeric use. Fields declared below the main accessors add an lx string, a
 * HistoryManager record in lsjl, a FundBonus record in jjfh, and the nhsy and drsy strings; where
 * a field is declared in the class has no effect on behavior.
 */
package tv.aniu.dzlc.bean;

import android.text.TextUtils;

import tv.aniu.dzlc.common.util.StringUtil;

public class FundHisNetWorthBean {


    /**
     * bbrq : 2021-08-03
     * tzjz : 1.651
     * zdf : 0.001496
     * jz : 1.653
     * id : 1268E477F9E98BE7B8A4D41A4330486D
     * jjmc : 嘉实新能源新材料混合(LOF)
     * gsjz : 1.6476
     * gslx : -0.00344
     * createTime : 2021-08-06 00:11:00
     * jjdm : 070031
     * riqi : 20210803
     * ljjz : 2.0340
     */

    private String bbrq;
    private String tzjz;
    private String zdf;
    private String jz;
    private String id;
    private String jjmc;
    private String gsjz;
    private String gslx;
    private String createTime;
    private String jjdm;
    private String riqi;
    private String ljjz;

    public String getBbrq() {
        return bbrq;
    }

    public String getTzjz() {
        // Formats on every read and leaves the stored text untouched, so getTzjzFloat still parses
        // the raw value.
        return StringUtil.fourDecimalFormat(tzjz);
    }

    public float getTzjzFloat() {
        // Parses the raw field, not the formatted string. Null throws NullPointerException, and
        // empty or non-numeric text throws NumberFormatException. getJzFloat, getGsjzFloat and
        // getLjjzFloat behave the same way.
        return Float.parseFloat(tzjz);
    }


    public String getZdf() {
        return zdf;
    }

    public String getJz() {
        return StringUtil.fourDecimalFormat(jz);
    }

    public float getJzFloat() {
        return Float.parseFloat(jz);
    }

    public String getId() {
        return id;
    }

    public String getJjmc() {
        return jjmc;
    }

    public String getGsjz() {
        // Null or empty is returned as is instead of being formatted. getGsjzFloat has no such
        // check and throws on the same input.
        return TextUtils.isEmpty(gsjz) ? gsjz : StringUtil.fourDecimalFormat(gsjz);
    }

    public float getGsjzFloat() {
        return Float.parseFloat(gsjz);
    }

    public String getGslx() {
        return gslx;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getJjdm() {
        return jjdm;
    }

    public String getRiqi() {
        return riqi;
    }

    public String getLjjz() {
        // Returned unformatted, unlike tzjz and jz.
        return ljjz;
    }

    public float getLjjzFloat() {
        return Float.parseFloat(ljjz);
    }

    public void setBbrq(String bbrq) {
        this.bbrq = bbrq;
    }

    public void setTzjz(String tzjz) {
        this.tzjz = tzjz;
    }

    public void setZdf(String zdf) {
        this.zdf = zdf;
    }

    public void setJz(String jz) {
        this.jz = jz;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJjmc(String jjmc) {
        this.jjmc = jjmc;
    }

    public void setGsjz(String gsjz) {
        this.gsjz = gsjz;
    }

    public void setGslx(String gslx) {
        this.gslx = gslx;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setJjdm(String jjdm) {
        this.jjdm = jjdm;
    }

    public void setRiqi(String riqi) {
        this.riqi = riqi;
    }

    public void setLjjz(String ljjz) {
        this.ljjz = ljjz;
    }

    private String lx;
    private HistoryManager lsjl;

    public String getLx() {
        return lx;
    }

    public HistoryManager getLsjl() {
        return lsjl;
    }

    public void setLx(String lx) {
        this.lx = lx;
    }

    public void setLsjl(HistoryManager lsjl) {
        this.lsjl = lsjl;
    }

    /**
     * Inner (non-static) class held in lsjl. All three strings pass through unchanged, so bgrq
     * keeps whatever date form it was set with.
     */
    public class HistoryManager {
        /**
         * bgrq : 2021-07-17
         */

        private String bgrq;
        private String before;
        private String after;

        public String getBgrq() {
            return bgrq;
        }

        public String getBefore() {
            return before;
        }

        public String getAfter() {
            return after;
        }

        public void setBgrq(String bgrq) {
            this.bgrq = bgrq;
        }

        public void setBefore(String before) {
            this.before = before;
        }

        public void setAfter(String after) {
            this.after = after;
        }
    }

    /**
     * Inner class held in jjfh, separate from the top-level FundBonusBean; ffrq and fhje are
     * returned as set.
     */
    public class FundBonus{
        /**
         * ffrq : 2018-06-28
         * fhje : 0.0010
         */

        private String ffrq;
        private String fhje;

        public String getFfrq() {
            return ffrq;
        }

        public String getFhje() {
            return fhje;
        }

        public void setFfrq(String ffrq) {
            this.ffrq = ffrq;
        }

        public void setFhje(String fhje) {
            this.fhje = fhje;
        }
    }

    private FundBonus jjfh;

    public FundBonus getJjfh() {
        return jjfh;
    }

    public void setJjfh(FundBonus jjfh) {
        this.jjfh = jjfh;
    }

    private String nhsy;
    private String drsy;

    public String getNhsy() {
        return nhsy;
    }

    public String getDrsy() {
        return drsy;
    }

    public void setNhsy(String nhsy) {
        this.nhsy = nhsy;
    }

    public void setDrsy(String drsy) {
        this.drsy = drsy;
    }
}
