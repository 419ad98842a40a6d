package tv.aniu.dzlc.wintrader.bean;

import java.util.List;

/**
 * North-bound capital rows (formuladata: date, -, NCP, NCE) and margin rows (rzrqdata), both in
 * ascending date order, matched to the candles by date.
 */
public class NorthCapitalBean {
    private List<List<String>> formuladata;
    private List<RzrqdataBean> rzrqdata;

    public List<List<String>> getFormuladata() {
        return formuladata;
    }

    public void setFormuladata(List<List<String>> formuladata) {
        this.formuladata = formuladata;
    }

    public List<RzrqdataBean> getRzrqdata() {
        return rzrqdata;
    }

    public void setRzrqdata(List<RzrqdataBean> rzrqdata) {
        this.rzrqdata = rzrqdata;
    }

    /**
     * One day of margin trading: the date, the net financing buy and the financing balance.
     */
    public static class RzrqdataBean {
        private String riqi;
        private String rzjmr;
        private String lrye;

        public String getRiqi() {
            return riqi;
        }

        public void setRiqi(String riqi) {
            this.riqi = riqi;
        }

        public String getRzjmr() {
            return rzjmr;
        }

        public void setRzjmr(String rzjmr) {
            this.rzjmr = rzjmr;
        }

        public String getLrye() {
            return lrye;
        }

        public void setLrye(String lrye) {
            this.lrye = lrye;
        }
    }
}
