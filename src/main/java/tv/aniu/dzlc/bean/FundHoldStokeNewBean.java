/*
 * Carries a fund's stock holdings: two summary totals, a list of holding rows and a list of date
 * strings. The list getters never return null. The row getters turn raw values into display text:
 * they label new and exited positions, scale amounts through Tools division and multiplication,
 * and fall back from stock code and name to security code and name when the former are empty.
 */
package tv.aniu.dzlc.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.common.util.Tools;

public class FundHoldStokeNewBean {

    private String totalCgsz;
    private String totalCczb;
    private List<NewHoldStoke> list;
    private List<String> rqList;

    public List<NewHoldStoke> getList() {
        // A null list yields a new empty ArrayList on every call without being stored, so adding
        // to that returned list does not change the bean. getRqList works the same way.
        return null == list ? new ArrayList<NewHoldStoke>() : list;
    }

    public List<String> getRqList() {
        return null == rqList ? new ArrayList<String>() : rqList;
    }

    public String getTotalCczb() {
        return totalCczb;
    }

    public void setTotalCczb(String totalCczb) {
        this.totalCczb = totalCczb;
    }

    public String getTotalCgsz() {
        return totalCgsz;
    }

    public void setList(List<NewHoldStoke> list) {
        this.list = list;
    }

    public void setRqList(List<String> rqList) {
        this.rqList = rqList;
    }

    public void setTotalCgsz(String totalCgsz) {
        this.totalCgsz = totalCgsz;
    }


    public class NewHoldStoke {

        private String cgsl;
        private String ccsz;
        private String cgsz;
        private String gpmc;
        private String gpdm;
        private String zgbzb;
        private String jzzb;
        /**
         * Primitive double, so when never set it is 0.0, and getCgbh takes its percentage branch
         * rather than returning a label.
         */
        private double cgbh;
        private String bgrq; //报告日期
        private String zqmc;
        private String zqdm;
        private String sqcgsl; //上期持股数量


        public String getCcsz() {
            return ccsz;
        }

        // 9999 marks a new holding, -9999 an exited one
        public String getCgbh() {

            // Exact double comparison against the two marker values. Any other number, including
            // 0.0, is passed to Tools.mul as String.valueOf(cgbh) with "100" and 2, and "%" is
            // appended.
            if (cgbh == 9999) {
                return "新进";
            } else if (cgbh == -9999) {
                return "退出";
            } else {
                return Tools.mul(String.valueOf(cgbh), "100", 2) + "%";
            }
        }

        public String getCgsl() {
            return cgsl;
        }

        public String getCgsz() {
            return cgsz;
        }

        public String getCgszWan() {
            // Divides ccsz by 10000, whereas getCgszYi divides cgsz by 100000000, so the two
            // getters read different fields.
            return  Tools.div(ccsz, String.valueOf(10000));
        }

        public String getCgszYi() {
            return  Tools.div(cgsz, String.valueOf(100000000));
        }
        public String getZqdm() {
            return zqdm;
        }

        public String getZqmc() {
            return zqmc;
        }

        public String getGpdm() {
            // An empty or null gpdm falls back to zqdm, and getGpmc below falls back to zqmc the
            // same way, so rows carrying only security fields still show a code and name.
            return TextUtils.isEmpty(gpdm)?zqdm:gpdm;
        }

        public String getGpmc() {
            return TextUtils.isEmpty(gpmc)?zqmc:gpmc;
        }

        public String getJzzb() {
            // Null or "" gives "--". Otherwise the value goes through Tools.mul2Str with "100" and
            // 2, and "%" is appended. getJzzbFloat returns this same String.
            return  TextUtils.isEmpty(jzzb) ? "--" : Tools.mul2Str(jzzb, "100", 2) + "%";
        }

        public String getJzzbFloat() {
            return  TextUtils.isEmpty(jzzb) ? "--" : Tools.mul2Str(jzzb, "100", 2) + "%";
        }

        public String getZgbzb() {
            return zgbzb;
        }

        public String getBgrq() {
            return bgrq;
        }

        public void setBgrq(String bgrq) {
            this.bgrq = bgrq;
        }

        public void setCcsz(String ccsz) {
            this.ccsz = ccsz;
        }

        public void setCgbh(double cgbh) {
            this.cgbh = cgbh;
        }

        public void setCgsl(String cgsl) {
            this.cgsl = cgsl;
        }

        public void setCgsz(String cgsz) {
            this.cgsz = cgsz;
        }

        public void setGpdm(String gpdm) {
            this.gpdm = gpdm;
        }

        public void setGpmc(String gpmc) {
            this.gpmc = gpmc;
        }

        public void setJzzb(String jzzb) {
            this.jzzb = jzzb;
        }

        public void setZgbzb(String zgbzb) {
            this.zgbzb = zgbzb;
        }

        public void setZqdm(String zqdm) {
            this.zqdm = zqdm;
        }

        public void setZqmc(String zqmc) {
            this.zqmc = zqmc;
        }

        public String getSqcgsl() {
            return sqcgsl;
        }

        public void setSqcgsl(String sqcgsl) {
            this.sqcgsl = sqcgsl;
        }
    }
}
