/*
 * Carries a start date string, an end date string and a list of nested SdzdBean rows, each a
 * mc/symbol/zdf String triple. The date getters come in pairs. The plain ones return the stored
 * text, and the "2" variants reformat it by slicing, which needs the stored text to be at least
 * six characters long.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class IndexSdzdBean {
    private String enddate;
    private List<SdzdBean> sdzd;
    private String startdate;

    public String getEnddate() {
        return this.enddate;
    }

    /**
     * Cuts the stored text at positions 4 and 6 and joins the pieces with dashes, so "12345678"
     * becomes "1234-56-78". Text shorter than six characters throws
     * StringIndexOutOfBoundsException, and a null value throws NullPointerException.
     */
    public String getEnddate2() {
        return this.enddate.substring(0, 4) + "-" + this.enddate.substring(4, 6) + "-" + this.enddate.substring(6);
    }

    public List<SdzdBean> getSdzd() {
        return this.sdzd;
    }

    public String getStartdate() {
        return this.startdate;
    }

    /**
     * Applies the same slicing as getEnddate2 to startdate, with the same length and null
     * preconditions.
     */
    public String getStartdate2() {
        return this.startdate.substring(0, 4) + "-" + this.startdate.substring(4, 6) + "-" + this.startdate.substring(6);
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public void setSdzd(List<SdzdBean> list) {
        this.sdzd = list;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    /**
     * This is an inner (non-static) class, so each instance is bound to an enclosing
     * IndexSdzdBean, and code outside must create it as outer.new SdzdBean().
     */
    public class SdzdBean {
        private String mc;
        private String symbol;
        private String zdf;

        public String getMc() {
            return this.mc;
        }

        public String getSymbol() {
            return this.symbol;
        }

        public String getZdf() {
            return this.zdf;
        }

        public void setMc(String mc) {
            this.mc = mc;
        }

        public void setSymbol(String symbol) {
            this.symbol = symbol;
        }

        public void setZdf(String zdf) {
            this.zdf = zdf;
        }
    }
}
