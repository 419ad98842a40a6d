/*
 * Holds a fund's industry allocation at one date and a previous date, as a list of entries each
 * with a current and a previous value. The Float getters turn those strings into floats via
 * Tools.mul with "100" and 2, giving 0f for missing values. color and show are per-entry settings
 * that start at 0 and true.
 */
package tv.aniu.dzlc.bean;

import android.text.TextUtils;

import java.util.List;

import tv.aniu.dzlc.common.util.Tools;

public class FundIndustryBean {

    private String riqi;
    private String riqi_last;
    private String zslb;
    private List<IndustryBean> jzzbArray;

    public List<IndustryBean> getJzzbArray() {
        return jzzbArray;
    }

    public String getRiqi() {
        return riqi;
    }

    public String getRiqi_last() {
        return riqi_last;
    }

    public String getZslb() {
        return zslb;
    }

    public void setJzzbArray(List<IndustryBean> jzzbArray) {
        this.jzzbArray = jzzbArray;
    }

    public void setRiqi(String riqi) {
        this.riqi = riqi;
    }

    public void setRiqi_last(String riqi_last) {
        this.riqi_last = riqi_last;
    }

    public void setZslb(String zslb) {
        this.zslb = zslb;
    }

    /**
     * Static nested class, so entries can be created without an enclosing FundIndustryBean.
     */
    public static class IndustryBean {

        private String zsmc;
        private String jzzb;
        private String jzzb_last;
        private int color;
        /**
         * Defaults to true, so an entry counts as shown unless setShow(false) is called.
         */
        private boolean show = true;

        public int getColor() {
            return color;
        }

        public String getJzzb() {
            return jzzb;
        }

        public float getJzzbFloat() {
            // Null or "" yields 0f without reaching Tools.mul. Otherwise the result of
            // Tools.mul(jzzb, "100", 2) is cast to float. getJzzb_lastFloat does the same for
            // jzzb_last.
            return TextUtils.isEmpty(jzzb)?0f:(float) Tools.mul(jzzb,"100",2);
        }

        public String getJzzb_last() {
            return jzzb_last;
        }
        public float getJzzb_lastFloat() {
            return TextUtils.isEmpty(jzzb_last)?0f:(float) Tools.mul(jzzb_last,"100",2);
        }

        public String getZsmc() {
            return zsmc;
        }

        public boolean isShow() {
            return show;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public void setJzzb(String jzzb) {
            this.jzzb = jzzb;
        }

        public void setJzzb_last(String jzzb_last) {
            this.jzzb_last = jzzb_last;
        }

        public void setShow(boolean show) {
            this.show = show;
        }

        public void setZsmc(String zsmc) {
            this.zsmc = zsmc;
        }
    }
}
