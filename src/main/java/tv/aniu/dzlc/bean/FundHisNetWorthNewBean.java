/*
 * Holds one page of historical net-worth rows for a fund: a total count and a list of per-day
 * records, filled through setters and read through getters. The per-day getters reformat some
 * stored strings on each read, producing formatted net worth values and a dashed date. The stored
 * fields keep their raw form.
 */
package tv.aniu.dzlc.bean;

import android.text.TextUtils;

import java.util.List;

import tv.aniu.dzlc.common.util.StringUtil;

public class FundHisNetWorthNewBean {

    /**
     * Count reported alongside the list. Nothing here ties it to list.size(), so it can differ
     * from the number of rows actually held.
     */
    private int total;
    private List<HisNetWorth> list;

    public List<HisNetWorth> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<HisNetWorth> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Non-static inner class, so each row instance belongs to an enclosing FundHisNetWorthNewBean.
     */
    public class HisNetWorth {

        private String mwfsy;
        private String shzt;
        private String nhsyl7d;
        private String dwjz;
        private String rljsgje;
        private String sgzt;
        private String dzf;
        private String riqi;
        private String ljjz;

        public String getDwjz() {
            // TextUtils.isEmpty is true for both null and "", so either is returned untouched and
            // only non-empty text reaches StringUtil.fourDecimalFormat. getLjjz below follows the
            // same rule.
            if (TextUtils.isEmpty(dwjz)) {
                return dwjz;
            } else {
                return StringUtil.fourDecimalFormat(dwjz);
            }
        }

        public String getDzf() {
            return dzf;
        }

        public String getLjjz() {
            if (TextUtils.isEmpty(ljjz)) {
                return ljjz;
            } else {
                return StringUtil.fourDecimalFormat(ljjz);
            }
        }

        public String getMwfsy() {
            return mwfsy;
        }

        public String getNhsyl7d() {
            return nhsyl7d;
        }

        // yyyyMMdd -> yyyy-MM-dd
        public String getRiqi() {
            // Assumes at least six characters: "12345678" gives "1234-56-78". A null riqi throws
            // NullPointerException, and fewer than six characters throws
            // StringIndexOutOfBoundsException.
            return riqi.substring(0, 4)+"-"+riqi.substring(4, 6)+"-"+riqi.substring(6);
        }

        public String getRljsgje() {
            return rljsgje;
        }

        public String getSgzt() {
            return sgzt;
        }

        public String getShzt() {
            return shzt;
        }

        public void setDwjz(String dwjz) {
            this.dwjz = dwjz;
        }

        public void setDzf(String dzf) {
            this.dzf = dzf;
        }

        public void setLjjz(String ljjz) {
            this.ljjz = ljjz;
        }

        public void setMwfsy(String mwfsy) {
            this.mwfsy = mwfsy;
        }

        public void setNhsyl7d(String nhsyl7d) {
            this.nhsyl7d = nhsyl7d;
        }

        public void setRiqi(String riqi) {
            this.riqi = riqi;
        }

        public void setRljsgje(String rljsgje) {
            this.rljsgje = rljsgje;
        }

        public void setSgzt(String sgzt) {
            this.sgzt = sgzt;
        }

        public void setShzt(String shzt) {
            this.shzt = shzt;
        }
    }
}
