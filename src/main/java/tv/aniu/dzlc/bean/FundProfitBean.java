/*
 * Holds five String values, szgl1m through szgl3y, with two helpers: getPresentValue formats any
 * one value for display, and isEmpty reports whether all five are absent.
 */
package tv.aniu.dzlc.bean;

import android.text.TextUtils;

import tv.aniu.dzlc.common.util.Tools;

public class FundProfitBean {

    private String szgl1m;
    private String szgl1y;
    private String szgl3m;
    private String szgl3y;
    private String szgl6m;

    public String getPresentValue(String presentValue) {
        if (TextUtils.isEmpty(presentValue) || presentValue.equals("--")) {
            return "--";
        } else if (Tools.compare(presentValue, "0") == 0) {
            return "--";
        } else {
            // Unlike FundSzInfo.getPresentValue, the product from the two-argument Tools.mul gets
            // no twoDecimalFormat step before "%" is appended.
            return Tools.mul(presentValue, "100") + "%";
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

    public boolean isEmpty() {
        // Only null or "" count as empty, so a bean whose fields are all "--" is not empty, even
        // though getPresentValue renders each of them as "--".
        if (TextUtils.isEmpty(szgl1m) && TextUtils.isEmpty(szgl3m) && TextUtils.isEmpty(szgl6m) && TextUtils.isEmpty(szgl1y) && TextUtils.isEmpty(szgl3y)) {
            return true;
        } else {
            return false;
        }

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
