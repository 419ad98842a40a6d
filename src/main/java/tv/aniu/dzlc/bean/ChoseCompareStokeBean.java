/*
 * Describes one stock or index that can be picked for comparison, with chose marking the current
 * selection. Display values have fallbacks: getGpmc uses name and getGpdm uses code when the
 * primary field is null. getLb turns the raw category code into a display label, and isOutMarket
 * tests one status value.
 */
package tv.aniu.dzlc.bean;

import android.text.TextUtils;

public class ChoseCompareStokeBean {

    private String gpmc;
    private String code;
    private String name;
    private String pyjc;
    private String lb;
    private String sszt;
    private String gpdm;

    public void setGpmc(String gpmc) {
        this.gpmc = gpmc;
    }

    private boolean chose;

    /**
     * The only constructor, so every instance starts with a name and a selection state. code, lb
     * and the other fields stay null until set.
     */
    public ChoseCompareStokeBean(String gpmc, boolean chose) {
        this.gpmc = gpmc;
        this.chose = chose;
    }

    /**
     * Builds an unselected placeholder named "无". code is set to "" so that getGpdm returns ""
     * rather than null, because gpdm is still null and falls back to code.
     */
    public static ChoseCompareStokeBean getEmptyObj() {
        ChoseCompareStokeBean bean = new ChoseCompareStokeBean("无", false);
        bean.setCode("");
        return bean;
    }

    public String getGpdm() {
        return gpdm==null?code:gpdm;
    }

    public String getGpmc() {
        return gpmc==null?name:gpmc;
    }

    /**
     * Maps the raw code to a label: "ZS" and "E" both give "指数", and "Z1" gives "行业". null or an
     * unlisted code such as "Z9" gives "". getOriginalLb returns the raw code.
     */
    public String getLb() {
        if (this.lb == null) return "";
        switch (this.lb) {
            case "ZS":
            case "E":
                return "指数";
            case "Z1":
                return "行业";
            case "Z2":
                return "主题";
            case "Z3":
                return "地域";
            case "Z4":
                return "主要指数";
        }
        return "";
    }

    public String getOriginalLb() {
        return lb;
    }

    public String getPyjc() {
        return pyjc;
    }

    public String getSszt() {
        return sszt;
    }

    public boolean isChose() {
        return chose;
    }

    /**
     * True only when sszt is exactly "4". null and "" give false.
     */
    public boolean isOutMarket() {
        if(TextUtils.isEmpty(sszt)) return false;
        return "4".equals(sszt);
    }

    public void setChose(boolean chose) {
        this.chose = chose;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setGpdm(String gpdm) {
        this.gpdm = gpdm;
    }

    public void setLb(String lb) {
        this.lb = lb;
    }

    public void setName(String name) {
        this.name = name;
    }


    public void setPyjc(String pyjc) {
        this.pyjc = pyjc;
    }

    public void setSszt(String sszt) {
        this.sszt = sszt;
    }
}
