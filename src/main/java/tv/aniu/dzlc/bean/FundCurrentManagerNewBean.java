/*
 * Holds one record of mixed string and numeric fields, a nested TopScale object and a list of Nlpf
 * rows, and adds derived getters for display. getMax and getMin give the extremes of four double
 * fields together with zero. getRzsylStr and Nlpf.getPfms build text through Tools.mul, and
 * getRzts2 splits the rzts day count into 365-day years and leftover days. Every derived value is
 * recomputed on each call from the current fields.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

import tv.aniu.dzlc.common.util.Tools;

public class FundCurrentManagerNewBean {

    private String cynx;
    private int glzs;
    private double hs300zdf;
    private String jj;
    private String jjid;
    private String jjmc;
    private List<Nlpf> nlpf;
    private double rzgmbh;
    private double rzsyl;
    private double rztljjpjsyl;
    private int rzts;
    private String sclx;
    private TopScale topScale;
    private String tx;
    private double zgm;

    public String getCynx() {
        return cynx;
    }

    public int getGlzs() {
        return glzs;
    }

    public double getHs300zdf() {
        return hs300zdf;
    }

    public String getJj() {
        // Null reads as an empty string, so callers can use the result without a null check.
        return jj == null ? "" : jj;
    }

    public String getJjid() {
        return jjid;
    }

    public String getJjmc() {
        return jjmc;
    }

    public double getMax(){
        // Zero is one of the candidates, so the result is never below 0. With rzgmbh -0.1, rzsyl
        // 0.3, rztljjpjsyl 0.2 and hs300zdf 0.05 it returns 0.3, and if all four are negative it
        // returns 0.
        return Math.max(Math.max(Math.max(Math.max(rzgmbh,0), rzsyl), rztljjpjsyl),hs300zdf);
    }

    public double getMin(){
        // Mirrors getMax with zero included, so the result never exceeds 0. The same example gives
        // -0.1, and all-positive fields give 0.
        return Math.min(Math.min(Math.min(Math.min(rzgmbh,0), rzsyl), rztljjpjsyl),hs300zdf);
    }

    public List<Nlpf> getNlpf() {
        return nlpf;
    }

    public double getRzgmbh() {
        return rzgmbh;
    }

    public double getRzsyl() {
        return rzsyl;
    }

    public String getRzsylStr() {
        // Passes rzsyl, 100 and 2 to Tools.mul and appends a literal percent sign to the result.
        return Tools.mul(rzsyl,100,2) + "%";
    }

    public double getRztljjpjsyl() {
        return rztljjpjsyl;
    }

    public int getRzts() {
        return rzts;
    }

    /**
     * Below 365, including zero or negative counts, it returns just the count with the 天 suffix.
     * Otherwise the loop stops with y one past the number of whole 365-day blocks, the decrement
     * corrects it, and the remainder becomes the days. For example, 800 gives 2年70天 and 730 gives
     * 2年0天, because every year counts as exactly 365 days.
     */
    public String getRzts2(){
        try {
            if (rzts < 365)return rzts + "天";
            int y = 1;
            while (rzts >= y * 365) {
                y++;
            }
            y = y - 1;
            int days = rzts - y * 365;
            return y + "年" + days + "天";
        } catch (Exception e) {
            return rzts +"天";
        }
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

    public double getZgm() {
        return zgm;
    }

    public void setCynx(String cynx) {
        this.cynx = cynx;
    }

    public void setGlzs(int glzs) {
        this.glzs = glzs;
    }

    public void setHs300zdf(double hs300zdf) {
        this.hs300zdf = hs300zdf;
    }

    public void setJj(String jj) {
        this.jj = jj;
    }

    public void setJjid(String jjid) {
        this.jjid = jjid;
    }

    public void setJjmc(String jjmc) {
        this.jjmc = jjmc;
    }

    public void setNlpf(List<Nlpf> nlpf) {
        this.nlpf = nlpf;
    }

    public void setRzgmbh(double rzgmbh) {
        this.rzgmbh = rzgmbh;
    }

    public void setRzsyl(double rzsyl) {
        this.rzsyl = rzsyl;
    }

    public void setRztljjpjsyl(double rztljjpjsyl) {
        this.rztljjpjsyl = rztljjpjsyl;
    }

    public void setRzts(int rzts) {
        this.rzts = rzts;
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

    public void setZgm(double zgm) {
        this.zgm = zgm;
    }

    /**
     * Inner (non-static) class, like Nlpf. gm is a double, so a value as large as the sample's
     * 1634361641 is still held exactly.
     */
    public class TopScale {
        /**
         * gm : 1634361641
         * jjdm : 110022
         * jjmc : 易方达消费行业股票
         */

        private double gm;
        private String jjdm;
        private String jjmc;

        public double getGm() {
            return gm;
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

    public class Nlpf {
        /**
         * lx : 混合型
         * bfw : 0.9768211920529801
         * qjhb : 3428
         * tcnl : 4
         * gljy : 5
         * xgnl : 3
         * gmzz : 4
         * pf : 399
         */

        private String lx;
        private double bfw;
        private int qjhb;
        private int tcnl;
        private int gljy;
        private int xgnl;
        private int gmzz;
        private int pf;
        private String pfms;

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

        public int getPf() {
            return pf;
        }

        public String getPfms() {
            // A non-null pfms, even an empty one, is returned as is. Only null builds a sentence
            // from fixed text, the int cast of Tools.mul(bfw,100,0), a percent sign and lx; a null
            // lx appears as the text null.
            return pfms == null ? "评分高于" + (int)Tools.mul(bfw,100,0) + "%的" + lx + "基金经理" : pfms;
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

        public void setPf(int pf) {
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
}
