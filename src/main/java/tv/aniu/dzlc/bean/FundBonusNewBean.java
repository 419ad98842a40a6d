/*
 * Groups a status object (FundSgztBean), several scalar strings and six lists of nested row types.
 * Most accessors pass values through unchanged. FundCfBean.getBl rescales its value to four
 * decimals, and the FundCfBean and FundFhBean date getters insert dashes into compact yyyyMMdd
 * dates. Each of these computes on every call and leaves the stored text raw. All nested types are
 * inner (non-static) classes, so Java code must create them from an outer instance, for example
 * outer.new FundFhBean(). The list fields have no null fallback in their getters.
 */
package tv.aniu.dzlc.bean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class FundBonusNewBean {

    /**
     * sgzt : {"sgzt":"开放","shzt":"开放"}
     * shzdbl : 1000000
     * zxsh : 1
     * ssqrr : 2010-08-13
     * sgflList : []
     * shflList : [{"fl":"0.0000","yzmc":"个人投资者","fwsm":"最低赎回份额"},{"fl":"0.0000","yzmc":"机构投资者","fwsm":"最低赎回份额"}]
     * cfzsList : [{"bl":"1","nf":"一年以内","lx":"低于规定日期卖出","riqi":"2013-06-14"},{"bl":"0.75","nf":"一(含)年至二年","lx":"低于规定日期卖出","riqi":"2013-06-14"},{"bl":"0.5","nf":"二(含)年至三年","lx":"低于规定日期卖出","riqi":"2013-06-14"},{"bl":"0.25","nf":"三(含)年或以上","lx":"低于规定日期卖出","riqi":"2013-06-14"},{"bl":"0.003","nf":"一(含)天至三十(含)天","lx":"低于规定日期卖出","riqi":"2014-04-01"},{"bl":"0.001","nf":"三十(不含)天以上","lx":"低于规定日期卖出","riqi":"2014-04-01"},{"bl":"0","nf":"N~∞","lx":"持有规定期限以上","riqi":"2019-02-23"}]
     * fhList : [{"cxr":"年度分红","id":"5358D3B5606CD9C7ACF81276495FCC87","fhje":"10.0000","jjdm":"150023","qydjr":"20210524","fhrq":"20210509"},{"cxr":"年度分红","id":"5B9AE8FFE03CA36588B3A0D923F3E40E","fhje":"10.0000","jjdm":"150023","qydjr":"20200728","fhrq":"20200710"},{"cxr":"年度分红","id":"73E03D24739FA952418BF7BDA22585BB","fhje":"10.0000","jjdm":"150023","qydjr":"20190626","fhrq":"20190614"},{"cxr":"年度分红","id":"47DB45BC1F1EDDE8B03FB9761F9E3CAA","fhje":"5.0000","jjdm":"150023","qydjr":"20180716","fhrq":"20180629"},{"cxr":"年度分红","id":"7DFB9C3611B23AD0F7C3EEB0FDDE17A0","fhje":"31.0000","jjdm":"150023","qydjr":"20160712","fhrq":"20160624"},{"cxr":"年度分红","id":"3838E25AFB38E2DDC3A4D710065504F3","fhje":"38.0000","jjdm":"150023","qydjr":"20140508","fhrq":"20140430"},{"cxr":"年度分红","id":"3838E25AFB38E2DDC3A4D710065504F3","fhje":"13.0000","jjdm":"150023","qydjr":"20130617","fhrq":"20130611"},{"cxr":"年度分红","id":"81A82F6F7A603B4362CCC0EFD1333BC5","fhje":"11.0000","jjdm":"150023","qydjr":"20120712","fhrq":"20120706"},{"cxr":"年度分红","id":"62FC6A13F0A6CAA48717FE4E508C873A","fhje":"15.0000","jjdm":"150023","qydjr":"20110629","fhrq":"20110627"},{"cxr":"年度分红","id":"E0BA112FA0C65F2528FD8C2CDDE224C1","fhje":"7.0000","jjdm":"150023","qydjr":"20100813","fhrq":"20100811"}]
     * rgflList : []
     * rljsg : 1.3280
     * yzflList : [{"fl":"0.0000","fwlx":"M"},{"fl":"0.0000","fwlx":"N"},{"fl":"0.0000","fwlx":"S"},{"fl":"0.0000","fwlx":"U"},{"fl":"0.0000","fwlx":"V"},{"fl":"0.0000","fwlx":"W"},{"fl":"0.0000","fwlx":"X"},{"fl":"0.0000","fwlx":"Y"},{"fl":"0.0000","fwlx":"Z"}]
     */

    private FundSgztBean sgzt;
    private String shzdbl;
    private String zxsh;
    private String ssqrr;
    /**
     * sgflList, shflList and yzflList all use FundShBean. One row type therefore covers both the
     * fl/yzmc/fwsm rows and the fl/fwlx rows seen in the sample, and any field that is never set
     * stays null.
     */
    private List<FundShBean> sgflList;
    private List<FundShBean> shflList;
    /**
     * Rows are kept in the order given; nothing here sorts them by riqi or bl.
     */
    private List<FundCfBean> cfzsList;
    /**
     * Rows keep the order given, which is newest first in the sample. The sample also repeats one
     * id, and nothing here sorts the rows or removes duplicates.
     */
    private List<FundFhBean> fhList;
    private List<FundRgBean> rgflList;
    private String rljsg;
    private List<FundShBean> yzflList;

    public List<FundCfBean> getCfzsList() {
        return cfzsList;
    }

    public List<FundFhBean> getFhList() {
        return fhList;
    }

    public List<FundRgBean> getRgflList() {
        return rgflList;
    }

    public String getRljsg() {
        return rljsg;
    }

    public List<FundShBean> getSgflList() {
        return sgflList;
    }

    public FundSgztBean getSgzt() {
        return sgzt;
    }

    public List<FundShBean> getShflList() {
        return shflList;
    }

    public String getShzdbl() {
        return shzdbl;
    }

    public String getSsqrr() {
        return ssqrr;
    }

    public List<FundShBean> getYzflList() {
        return yzflList;
    }

    public String getZxsh() {
        return zxsh;
    }

    public void setCfzsList(List<FundCfBean> cfzsList) {
        this.cfzsList = cfzsList;
    }

    public void setFhList(List<FundFhBean> fhList) {
        this.fhList = fhList;
    }

    public void setRgflList(List<FundRgBean> rgflList) {
        this.rgflList = rgflList;
    }

    public void setRljsg(String rljsg) {
        this.rljsg = rljsg;
    }

    public void setSgflList(List<FundShBean> sgflList) {
        this.sgflList = sgflList;
    }

    public void setSgzt(FundSgztBean sgzt) {
        this.sgzt = sgzt;
    }

    public void setShflList(List<FundShBean> shflList) {
        this.shflList = shflList;
    }

    public void setShzdbl(String shzdbl) {
        this.shzdbl = shzdbl;
    }

    public void setSsqrr(String ssqrr) {
        this.ssqrr = ssqrr;
    }

    public void setYzflList(List<FundShBean> yzflList) {
        this.yzflList = yzflList;
    }

    public void setZxsh(String zxsh) {
        this.zxsh = zxsh;
    }

    /**
     * Shares the name sgzt with one of its own fields. The outer getSgzt returns this object, and
     * getSgzt on the object returns the string.
     */
    public class FundSgztBean {
        /**
         * sgzt : 开放
         * shzt : 开放
         */

        private String sgzt;
        private String shzt;

        public String getSgzt() {
            return sgzt;
        }

        public String getShzt() {
            return shzt;
        }

        public void setSgzt(String sgzt) {
            this.sgzt = sgzt;
        }

        public void setShzt(String shzt) {
            this.shzt = shzt;
        }
    }

    /**
     * Serves three outer lists. Its getters return the strings unchanged, so a rate such as 0.0000
     * is not rescaled the way FundCfBean.getBl rescales bl.
     */
    public class FundShBean {
        /**
         * fl : 0.0000
         * yzmc : 个人投资者
         * fwsm : 最低赎回份额
         */

        private String fl;
        private String yzmc;
        private String fwsm;
        /**
         * Set only for rows like the yzflList sample, which carry fwlx instead of yzmc and fwsm;
         * for shflList rows it stays null.
         */
        private String fwlx;

        public String getFwlx() {
            return fwlx;
        }

        public void setFwlx(String fwlx) {
            this.fwlx = fwlx;
        }

        public String getFl() {
            return fl;
        }

        public String getFwsm() {
            return fwsm;
        }

        public String getYzmc() {
            return yzmc;
        }

        public void setFl(String fl) {
            this.fl = fl;
        }

        public void setFwsm(String fwsm) {
            this.fwsm = fwsm;
        }

        public void setYzmc(String yzmc) {
            this.yzmc = yzmc;
        }
    }

    public class FundCfBean {
        /**
         * bl : 1
         * nf : 一年以内
         * lx : 低于规定日期卖出
         * riqi : 2013-06-14
         */

        private String bl;
        private String nf;
        private String lx;
        private String riqi;

        public String getBl() {
            // Parses bl as a double and rounds it HALF_UP to scale 4, so "1" becomes "1.0000",
            // "0.75" becomes "0.7500" and "0.00125" becomes "0.0013". BigDecimal.valueOf goes
            // through Double.toString, which keeps short decimals exact, so 0.003 becomes
            // "0.0030". Null throws NullPointerException and non-numeric text throws
            // NumberFormatException, on every call.
            return BigDecimal.valueOf(Double.parseDouble(bl)).setScale(4, RoundingMode.HALF_UP).toString();
        }

        public String getLx() {
            return lx;
        }

        public String getNf() {
            return nf;
        }

        public String getRiqi() {
            // An eight-digit yyyyMMdd string is rewritten: "20130614" becomes "2013-06-14", and a
            // value that already has dashes is returned as is. Null throws
            // NullPointerException, and undashed input under six characters throws
            // StringIndexOutOfBoundsException. The stored field keeps its raw form.
            if (riqi.indexOf('-') >= 0) {
                return riqi;
            }
            return riqi.substring(0, 4) + "-" + riqi.substring(4, 6) + "-" + riqi.substring(6);
        }

        public void setBl(String bl) {
            this.bl = bl;
        }

        public void setLx(String lx) {
            this.lx = lx;
        }

        public void setNf(String nf) {
            this.nf = nf;
        }

        public void setRiqi(String riqi) {
            this.riqi = riqi;
        }
    }

    public class FundFhBean {
        /**
         * cxr : 年度分红
         * id : 5358D3B5606CD9C7ACF81276495FCC87
         * fhje : 10.0000
         * jjdm : 150023
         * qydjr : 20210524
         * fhrq : 20210509
         */

        private String cxr;
        private String id;
        private String fhje;
        private String jjdm;
        private String qydjr;
        private String fhrq;

        public String getCxr() {
            return cxr;
        }

        /**
         * Returned as stored, for example "10.0000", with no rescaling.
         */
        public String getFhje() {
            return fhje;
        }

        public String getFhrq() {
            // Expects a compact value of at least six characters, such as "20210509", which
            // becomes "2021-05-09". There is no dash check here, unlike FundCfBean.getRiqi. Null
            // throws NullPointerException and a shorter string throws
            // StringIndexOutOfBoundsException.
            return fhrq.substring(0, 4) + "-" + fhrq.substring(4, 6) + "-" + fhrq.substring(6);
        }

        public String getId() {
            return id;
        }

        public String getJjdm() {
            return jjdm;
        }

        public String getQydjr() {
            // Uses the same slicing as getFhrq, so "20210524" reads as "2021-05-24"; the input
            // must likewise be compact and at least six characters long.
            return qydjr.substring(0, 4) + "-" + qydjr.substring(4, 6) + "-" + qydjr.substring(6);
        }

        public void setCxr(String cxr) {
            this.cxr = cxr;
        }

        public void setFhje(String fhje) {
            this.fhje = fhje;
        }

        public void setFhrq(String fhrq) {
            this.fhrq = fhrq;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setJjdm(String jjdm) {
            this.jjdm = jjdm;
        }

        public void setQydjr(String qydjr) {
            this.qydjr = qydjr;
        }
    }

    public class FundRgBean {
    }

    public class FundYzflBean {
        /**
         * fl : 0.0000
         * fwlx : M
         */

        private String fl;
        private String fwlx;

        public String getFl() {
            return fl;
        }

        public String getFwlx() {
            return fwlx;
        }

        public void setFl(String fl) {
            this.fl = fl;
        }

        public void setFwlx(String fwlx) {
            this.fwlx = fwlx;
        }
    }
}
