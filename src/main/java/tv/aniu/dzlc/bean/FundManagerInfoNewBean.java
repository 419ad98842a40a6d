/*
 * Holds a parsed response made of one Jbxx record and five lists, and lrjjList and xrjjList share
 * the element type LrjjList. Every type here is a mutable holder filled through setters and read
 * through getters. Four getters derive values instead of returning stored ones: TopScale.getGmWy
 * and Zhbx.getGmWy hand gm to StringUtil.long2wy, Zhbx.getRiqi reshapes a compact date string, and
 * Nlpf.getPfms builds a fallback sentence when pfms is null. The nested types are inner, not
 * static, classes, so each instance needs an enclosing FundManagerInfoNewBean.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

import tv.aniu.dzlc.common.util.StringUtil;
import tv.aniu.dzlc.common.util.Tools;

public class FundManagerInfoNewBean {

    /**
     * A single object, unlike the five list fields below; it stays null until setJbxx is called.
     */
    private Jbxx jbxx;
    private List<Jlzj> jlzj;
    /**
     * Shares the LrjjList element type with xrjjList, so entries of both lists are read through
     * the same getters.
     */
    private List<LrjjList> lrjjList;
    private List<Nlpf> nlpf;
    private List<LrjjList> xrjjList;
    private List<Zhbx> zhbx;

    public Jbxx getJbxx() {
        return jbxx;
    }

    public List<Jlzj> getJlzj() {
        return jlzj;
    }

    public List<LrjjList> getLrjjList() {
        return lrjjList;
    }

    public List<Nlpf> getNlpf() {
        return nlpf;
    }

    public List<LrjjList> getXrjjList() {
        return xrjjList;
    }

    public List<Zhbx> getZhbx() {
        return zhbx;
    }

    public void setJbxx(Jbxx jbxxBeans) {
        jbxx = jbxxBeans;
    }

    /**
     * Stores the caller's list reference itself, not a copy, so later changes to that list show
     * through getJlzj.
     */
    public void setJlzj(List<Jlzj> jlzjBeans) {
        jlzj = jlzjBeans;
    }

    public void setLrjjList(List<LrjjList> lrjjListBeans) {
        lrjjList = lrjjListBeans;
    }

    public void setNlpf(List<Nlpf> nlpfBeans) {
        nlpf = nlpfBeans;
    }

    public void setXrjjList(List<LrjjList> xrjjListBeans) {
        xrjjList = xrjjListBeans;
    }

    public void setZhbx(List<Zhbx> zhbxBeans) {
        zhbx = zhbxBeans;
    }

    /**
     * Inner class, so creating one outside this class takes an enclosing instance, as in outer.new
     * Jbxx().
     */
    public class Jbxx {

        /**
         * Primitive double, so a record that never sets cynx reads back as 0.0 rather than null.
         */
        private double cynx;
        private String gsid;
        private String id;
        private String jj;
        private String jjgs;
        private String sclx;
        /**
         * Nested object that stays null until setTopScale is called, so callers must check it
         * before calling getGmWy on it.
         */
        private TopScale topScale;
        private String tx;
        private String xm;

        public double getCynx() {
            return cynx;
        }

        public String getGsid() {
            return gsid;
        }

        public String getId() {
            return id;
        }

        public String getJj() {
            return jj;
        }

        public String getJjgs() {
            return jjgs;
        }

        public String getSclx() {
            return sclx;
        }

        public TopScale getTopScale() {
            return topScale;
        }

        public String getTx() {
            return tx;
        }

        public String getXm() {
            return xm;
        }

        public void setCynx(double cynx) {
            this.cynx = cynx;
        }

        public void setGsid(String gsid) {
            this.gsid = gsid;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setJj(String jj) {
            this.jj = jj;
        }

        public void setJjgs(String jjgs) {
            this.jjgs = jjgs;
        }

        public void setSclx(String sclx) {
            this.sclx = sclx;
        }

        public void setTopScale(TopScale topScale) {
            this.topScale = topScale;
        }

        public void setTx(String tx) {
            this.tx = tx;
        }

        public void setXm(String xm) {
            this.xm = xm;
        }

    }

    public class TopScale {

        private double gm;
        private String jjdm;
        private String jjmc;

        public double getGm() {
            return gm;
        }

        /**
         * Passes the numeric gm to StringUtil.long2wy; gm defaults to 0.0 when never set, so the
         * call always receives a number.
         */
        public String getGmWy() {
            return StringUtil.long2wy(gm);
        }

        public String getJjdm() {
            return jjdm;
        }

        public String getJjmc() {
            return jjmc;
        }

        public void setGm(double gm) {
            this.gm = gm;
        }

        public void setJjdm(String jjdm) {
            this.jjdm = jjdm;
        }

        public void setJjmc(String jjmc) {
            this.jjmc = jjmc;
        }

    }

    public class Jlzj {

        private int dz;
        private String gsid;
        private String gsmc;
        /**
         * Held as a long, unlike Zhbx.riqi, which is a compact date String that Zhbx.getRiqi
         * reshapes.
         */
        private long riqi;

        public int getDz() {
            return dz;
        }

        public String getGsid() {
            return gsid;
        }

        public String getGsmc() {
            return gsmc;
        }

        public long getRiqi() {
            return riqi;
        }

        public void setDz(int dz) {
            this.dz = dz;
        }

        public void setGsid(String gsid) {
            this.gsid = gsid;
        }

        public void setGsmc(String gsmc) {
            this.gsmc = gsmc;
        }

        public void setRiqi(long riqi) {
            this.riqi = riqi;
        }

    }

    /**
     * Element type of both lrjjList and xrjjList; srsj, rzhb and tlpj are primitives, so values
     * that are never set read as 0.
     */
    public class LrjjList {

        private String jjdm;
        private String jjlx;
        private String jjmc;
        private double rzhb;
        private String rznx;
        private long srsj;
        private double tlpj;

        public String getJjdm() {
            return jjdm;
        }

        public String getJjlx() {
            return jjlx;
        }

        public String getJjmc() {
            return jjmc;
        }

        public double getRzhb() {
            return rzhb;
        }

        public String getRznx() {
            return rznx;
        }

        public long getSrsj() {
            return srsj;
        }

        public double getTlpj() {
            return tlpj;
        }

        public void setJjdm(String jjdm) {
            this.jjdm = jjdm;
        }

        public void setJjlx(String jjlx) {
            this.jjlx = jjlx;
        }

        public void setJjmc(String jjmc) {
            this.jjmc = jjmc;
        }

        public void setRzhb(double rzhb) {
            this.rzhb = rzhb;
        }

        public void setRznx(String rznx) {
            this.rznx = rznx;
        }

        public void setSrsj(long srsj) {
            this.srsj = srsj;
        }

        public void setTlpj(double tlpj) {
            this.tlpj = tlpj;
        }

    }

    public class Nlpf {

        /**
         * bfw feeds the fallback text that getPfms builds.
         */
        private double bfw;
        private int gljy;
        private int gmzz;
        private String lx;
        private String pf;
        private String pfms;
        private int qjhb;
        private int tcnl;
        private int xgnl;

        public double getBfw() {
            return bfw;
        }

        public int getGljy() {
            return gljy;
        }

        public int getGmzz() {
            return gmzz;
        }

        public String getLx() {
            return lx;
        }

        public String getPf() {
            return pf;
        }

        public String getPfms() {
            // When pfms is null, builds a sentence from fixed text, the int cast of Tools.mul(bfw,
            // 100.0, 0), a percent sign and lx. A null lx is appended as the text "null" by string
            // concatenation. An empty but non-null pfms is returned as it is, not replaced.
            return pfms == null ? "评分高于" + (int) Tools.mul(bfw, 100.0, 0) + "%的" + lx + "基金经理" : pfms;
        }

        public int getQjhb() {
            return qjhb;
        }

        public int getTcnl() {
            return tcnl;
        }

        public int getXgnl() {
            return xgnl;
        }

        public void setBfw(double bfw) {
            this.bfw = bfw;
        }

        public void setGljy(int gljy) {
            this.gljy = gljy;
        }

        public void setGmzz(int gmzz) {
            this.gmzz = gmzz;
        }

        public void setLx(String lx) {
            this.lx = lx;
        }

        public void setPf(String pf) {
            this.pf = pf;
        }

        public void setPfms(String pfms) {
            this.pfms = pfms;
        }

        public void setQjhb(int qjhb) {
            this.qjhb = qjhb;
        }

        public void setTcnl(int tcnl) {
            this.tcnl = tcnl;
        }

        public void setXgnl(int xgnl) {
            this.xgnl = xgnl;
        }

    }

    /**
     * Unlike TopScale, gm is a String here, so getGmWy passes a String rather than a double to
     * StringUtil.long2wy.
     */
    public class Zhbx {

        private String gm;
        private String lx;
        private String riqi;
        private double zhjz;

        public String getGm() {
            return gm;
        }

        public String getGmWy() {
            return StringUtil.long2wy(gm);
        }

        public String getLx() {
            return lx;
        }

        public String getRiqi() {
            // Year from the first four characters, month from the next two, day from the rest,
            // e.g. "20200131" gives "2020-01-31 00:00:00". A null riqi throws
            // NullPointerException, and one shorter than six characters throws
            // StringIndexOutOfBoundsException.
            return riqi.substring(0,4) + "-" + riqi.substring(4,6) + "-" + riqi.substring(6) + " 00:00:00";
        }

        public double getZhjz() {
            return zhjz;
        }

        public void setGm(String gm) {
            this.gm = gm;
        }

        public void setLx(String lx) {
            this.lx = lx;
        }

        public void setRiqi(String riqi) {
            this.riqi = riqi;
        }

        public void setZhjz(double zhjz) {
            this.zhjz = zhjz;
        }

    }
}
