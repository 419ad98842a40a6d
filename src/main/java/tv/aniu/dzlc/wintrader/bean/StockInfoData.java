/*
 * Holds one stock's quote and profile as received, mostly as strings, plus nested beans for five
 * numbered bid and offer prices and sizes and an achievement record. Callers fill it through
 * setters or by writing the public fields directly, then read it back. Most getters return the
 * stored value unchanged, while a few turn stored text into values ready to use. The getters for
 * hightoday, preclose, lowtoday and opentoday parse text to double and read empty or "--" as 0.
 * The status getter maps status text to a code, the former-names getter joins a list into one
 * string, and the size beans sum their five slots into a cached total.
 */
package tv.aniu.dzlc.wintrader.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, as do all four nested beans. The suppressed warnings cover the literal
 * status strings and the switch in getStatusdesNumber, whose default label shares the first case.
 */
@SuppressWarnings({"AlibabaUndefineMagicConstant", "AlibabaSwitchStatement"})
public class StockInfoData extends BaseRespond implements Serializable {

    private AchievementBean achievement;
    private String           symbol;
    private String           area;
    private String           cname;
    // Public unlike most fields, so other code can read or write it directly as well as through
    // getHymc and setHymc.
    public  String           hymc;
    public  String           hydm;
    private String           statusdes;
    // Prices and most other figures stay as the received text; only hightoday, preclose, lowtoday
    // and opentoday have getters that convert to double.
    private String           lastprice;
    private String           hightoday;
    private String           chengjiaoliang;
    private int              tradestatus;
    private String           navps;
    // Bid and offer prices are nested beans of five text values each; the size beans further down
    // hold ints with a summed total.
    private BidpriceBean     bidprice;
    private OfferpriceBean   offerprice;
    private String           tradedate;
    private int              market;
    private double           turnOverRate;
    private String           highlimited;
    private String           preclose;
    private String           lowlimited;
    private String           buy;
    private String           sell;
    private String           increasenum;
    private String           lowtoday;
    private int              tradetype;
    private String           chengjiaoe;
    private int              timestamp;
    private String           eps;
    // hsl, zgb, ltg, zsz and fxhbl5y are public with no getters or setters here, so they are
    // reached only as fields.
    public  String           hsl;
    public  String           zgb;
    public  String           ltg;
    public  String           zsz;
    private String           ltsz;
    public  String           fxhbl5y;
    private OffersizeBean    offersize;
    private BidsizeBean      bidsize;
    private String           syl;
    private String           sjl;
    private String           opentoday;
    private String           amplitude;
    private String           liutongshizhi;
    private String           zongshizhi;
    // Like hsl and the others above, these three are public with no accessors.
    public  String           xgbk;
    public  String           xgbkmc;
    public  String           xgsm;
    private int              isSelfStock;//是否为自选股
    // These three counts are kept as strings and returned unchanged.
    private String           sameLevelStockNum;
    private String           upStockNum;
    private String           downStockNum;
    private String           increase;

    // Read back only as one joined string through getOldNames; setOldNames stores the list
    // reference it is given.
    private List<String> oldNames;//曾用名

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getHymc() {
        return hymc;
    }

    public void setHymc(String hymc) {
        this.hymc = hymc;
    }

    public String getHydm() {
        return hydm;
    }

    public void setHydm(String hydm) {
        this.hydm = hydm;
    }

    public String getStatusdes() {
        return statusdes;
    }

    public void setStatusdes(String statusdes) {
        this.statusdes = statusdes;
    }

    // Maps status text to a code: "在市" gives "1", "未上市" "2", "暂停上市" "3" and "退市" "4". The default
    // label is stacked on the first case, so any other text, an empty string included, also gives
    // "1". A switch on a String throws NullPointerException when statusdes is null, so it must be
    // set before this is called.
    public String getStatusdesNumber() {
        switch (statusdes) {
            default:
            case "在市":
                return "1";
            case "未上市":
                return "2";
            case "暂停上市":
                return "3";
            case "退市":
                return "4";
        }
    }

    // Unlike hightoday and lowtoday, lastprice is returned as the stored text, so "--" or an empty
    // value comes back unchanged.
    public String getLastprice() {
        return lastprice;
    }

    public void setLastprice(String lastprice) {
        this.lastprice = lastprice;
    }

    // Converts hightoday to double. Null, empty or the "--" placeholder all give 0, and text that
    // fails to parse prints its stack trace and also gives 0, so 0 cannot tell a real zero from
    // missing data. For example "12.35" gives 12.35 and "n/a" gives 0.
    public double getHightoday() {
        if (TextUtils.isEmpty(hightoday)) {
            return 0;
        }
        if ("--".equals(hightoday)) {
            return 0;
        } else {
            try {
                return Double.parseDouble(hightoday);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return 0;
            }
        }
    }

    // Takes text although the getter returns double; the raw string is kept and parsed again on
    // each read.
    public void setHightoday(String hightoday) {
        this.hightoday = hightoday;
    }

    public String getChengjiaoliang() {
        return chengjiaoliang;
    }

    public void setChengjiaoliang(String chengjiaoliang) {
        this.chengjiaoliang = chengjiaoliang;
    }

    public int getTradestatus() {
        return tradestatus;
    }

    public void setTradestatus(int tradestatus) {
        this.tradestatus = tradestatus;
    }

    public String getNavps() {
        return navps;
    }

    public void setNavps(String navps) {
        this.navps = navps;
    }

    public BidpriceBean getBidprice() {
        return bidprice;
    }

    public void setBidprice(BidpriceBean bidprice) {
        this.bidprice = bidprice;
    }

    public OfferpriceBean getOfferprice() {
        return offerprice;
    }

    public void setOfferprice(OfferpriceBean offerprice) {
        this.offerprice = offerprice;
    }

    public String getTradedate() {
        return tradedate;
    }

    public void setTradedate(String tradedate) {
        this.tradedate = tradedate;
    }

    public int getMarket() {
        return market;
    }

    public void setMarket(int market) {
        this.market = market;
    }

    public double getTurnOverRate() {
        return turnOverRate;
    }

    public void setTurnOverRate(double turnOverRate) {
        this.turnOverRate = turnOverRate;
    }

    public String getHighlimited() {
        return highlimited;
    }

    public void setHighlimited(String highlimited) {
        this.highlimited = highlimited;
    }

    // Same empty and "--" handling as getHightoday, but parsing has no catch, so text such as
    // "abc" throws NumberFormatException to the caller instead of giving 0.
    public double getPreclose() {
        if (TextUtils.isEmpty(preclose)) {
            return 0;
        }
        if ("--".equals(preclose)) {
            return 0;
        } else {
            return Double.parseDouble(preclose);
        }
    }

    public void setPreclose(String preclose) {
        this.preclose = preclose;
    }

    public String getLowlimited() {
        return lowlimited;
    }

    public void setLowlimited(String lowlimited) {
        this.lowlimited = lowlimited;
    }

    public String getBuy() {
        return buy;
    }

    public void setBuy(String buy) {
        this.buy = buy;
    }

    public String getSell() {
        return sell;
    }

    public void setSell(String sell) {
        this.sell = sell;
    }

    public String getIncreasenum() {
        return increasenum;
    }

    public void setIncreasenum(String increasenum) {
        this.increasenum = increasenum;
    }

    // Behaves like getPreclose: 0 for null, empty or "--", and a NumberFormatException for any
    // other text that does not parse.
    public double getLowtoday() {
        if (TextUtils.isEmpty(lowtoday)) {
            return 0;
        }
        if ("--".equals(lowtoday)) {
            return 0;
        } else {
            return Double.parseDouble(lowtoday);
        }
    }

    public void setLowtoday(String lowtoday) {
        this.lowtoday = lowtoday;
    }

    public int getTradetype() {
        return tradetype;
    }

    public void setTradetype(int tradetype) {
        this.tradetype = tradetype;
    }

    public String getChengjiaoe() {
        return chengjiaoe;
    }

    public void setChengjiaoe(String chengjiaoe) {
        this.chengjiaoe = chengjiaoe;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public String getEps() {
        return eps;
    }

    public void setEps(String eps) {
        this.eps = eps;
    }

    public String getLtsz() {
        return ltsz;
    }

    public void setLtsz(String ltsz) {
        this.ltsz = ltsz;
    }

    public OffersizeBean getOffersize() {
        return offersize;
    }

    public void setOffersize(OffersizeBean offersize) {
        this.offersize = offersize;
    }

    public BidsizeBean getBidsize() {
        return bidsize;
    }

    public void setBidsize(BidsizeBean bidsize) {
        this.bidsize = bidsize;
    }

    public String getSyl() {
        return syl;
    }

    public void setSyl(String syl) {
        this.syl = syl;
    }

    public String getSjl() {
        return sjl;
    }

    public void setSjl(String sjl) {
        this.sjl = sjl;
    }

    // Same handling as getHightoday, including the caught parse failure that returns 0.
    public double getOpentoday() {
        if (TextUtils.isEmpty(opentoday)) {
            return 0;
        }
        if ("--".equals(opentoday)) {
            return 0;
        } else {
            try {
                return Double.parseDouble(opentoday);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return 0;
            }
        }
    }

    public void setOpentoday(String opentoday) {
        this.opentoday = opentoday;
    }

    public String getAmplitude() {
        return amplitude;
    }

    public void setAmplitude(String amplitude) {
        this.amplitude = amplitude;
    }

    public String getLiutongshizhi() {
        return liutongshizhi;
    }

    public void setLiutongshizhi(String liutongshizhi) {
        this.liutongshizhi = liutongshizhi;
    }

    public String getIncrease() {
        return increase;
    }

    public void setIncrease(String increase) {
        this.increase = increase;
    }

    public String getZongshizhi() {
        return zongshizhi;
    }

    public void setZongshizhi(String zongshizhi) {
        this.zongshizhi = zongshizhi;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public int getIsSelfStock() {
        return isSelfStock;
    }

    public void setIsSelfStock(int isSelfStock) {
        this.isSelfStock = isSelfStock;
    }

    public String getUpStockNum() {
        return upStockNum;
    }

    public void setUpStockNum(String upStockNum) {
        this.upStockNum = upStockNum;
    }

    public void setDownStockNum(String downStockNum) {
        this.downStockNum = downStockNum;
    }

    public String getSameLevelStockNum() {
        return sameLevelStockNum;
    }

    public void setSameLevelStockNum(String sameLevelStockNum) {
        this.sameLevelStockNum = sameLevelStockNum;
    }

    public AchievementBean getAchievement() {
        return achievement;
    }

    public void setAchievement(AchievementBean achievement) {
        this.achievement = achievement;
    }

    public String getDownStockNum() {
        return downStockNum;
    }

    // Joins the former names with ">" between them: each name is appended with a trailing ">" and
    // the last character is then deleted, so ["A", "B"] gives "A>B" and ["A"] gives "A". The
    // non-empty check matters, since it guarantees at least one ">" before deleteCharAt, so its
    // index is never -1. A null or empty list gives "无" instead, and a null element is appended as
    // the text "null".
    public String getOldNames() {
        if (oldNames != null && !oldNames.isEmpty()) {
            StringBuilder oldNamesString = new StringBuilder();
            for (String oldName : oldNames) {
                oldNamesString.append(oldName).append(">");
            }
            return oldNamesString.deleteCharAt(oldNamesString.length() - 1).toString();
        } else {
            return "无";
        }
    }

    public void setOldNames(List<String> oldNames) {
        this.oldNames = oldNames;
    }

    // Record of four text fields whose isEmpty reports whether any of them is missing.
    public static class AchievementBean implements Serializable {

        private String date;
        private String type;
        private String content;
        private String reason;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        /**
         * True when at least one of the four fields is null or empty, not only when all are, so a
         * partly filled record counts as empty. Only a record with all four set returns false.
         */
        public boolean isEmpty() {
            return TextUtils.isEmpty(date)
                    || TextUtils.isEmpty(type)
                    || TextUtils.isEmpty(content)
                    || TextUtils.isEmpty(reason);
        }
    }

    // Five text values numbered 1 to 5, stored and returned as received with no parsing.
    public static class BidpriceBean implements Serializable {

        private String bp1;
        private String bp2;
        private String bp3;
        private String bp4;
        private String bp5;

        public String getBp1() {
            return bp1;
        }

        public void setBp1(String bp1) {
            this.bp1 = bp1;
        }

        public String getBp2() {
            return bp2;
        }

        public void setBp2(String bp2) {
            this.bp2 = bp2;
        }

        public String getBp3() {
            return bp3;
        }

        public void setBp3(String bp3) {
            this.bp3 = bp3;
        }

        public String getBp4() {
            return bp4;
        }

        public void setBp4(String bp4) {
            this.bp4 = bp4;
        }

        public String getBp5() {
            return bp5;
        }

        public void setBp5(String bp5) {
            this.bp5 = bp5;
        }
    }

    // Same shape as BidpriceBean, with its own five numbered text values.
    public static class OfferpriceBean implements Serializable {

        private String op1;
        private String op2;
        private String op3;
        private String op4;
        private String op5;

        public String getOp1() {
            return op1;
        }

        public void setOp1(String op1) {
            this.op1 = op1;
        }

        public String getOp2() {
            return op2;
        }

        public void setOp2(String op2) {
            this.op2 = op2;
        }

        public String getOp3() {
            return op3;
        }

        public void setOp3(String op3) {
            this.op3 = op3;
        }

        public String getOp4() {
            return op4;
        }

        public void setOp4(String op4) {
            this.op4 = op4;
        }

        public String getOp5() {
            return op5;
        }

        public void setOp5(String op5) {
            this.op5 = op5;
        }
    }

    // Five int sizes plus a total that getTotal fills in from them.
    public static class OffersizeBean implements Serializable {

        private int os1;
        private int os2;
        private int os3;
        private int os4;
        private int os5;
        /**
         * Has no setter; stays 0 until getTotal computes it, and a deserialized instance keeps
         * whatever total was serialized.
         */
        private int total;

        public int getOs1() {
            return os1;
        }

        public void setOs1(int os1) {
            this.os1 = os1;
        }

        public int getOs2() {
            return os2;
        }

        public void setOs2(int os2) {
            this.os2 = os2;
        }

        public int getOs3() {
            return os3;
        }

        public void setOs3(int os3) {
            this.os3 = os3;
        }

        public int getOs4() {
            return os4;
        }

        public void setOs4(int os4) {
            this.os4 = os4;
        }

        public int getOs5() {
            return os5;
        }

        public void setOs5(int os5) {
            this.os5 = os5;
        }

        /**
         * Sums os1 to os5 on the first call and caches the result. With 100, 200, 0, 0 and 50 it
         * stores and returns 350, and a later setOs call does not change that cached 350. If the
         * sum is 0 the field stays 0, so the sum is redone on every call until some size is
         * non-zero. Int addition wraps on overflow.
         */
        public int getTotal() {
            if (total == 0) {
                total = os1 + os2 + os3 + os4 + os5;
            }
            return total;
        }
    }

    // Same structure as OffersizeBean for bs1 to bs5, with the same cached total.
    public static class BidsizeBean implements Serializable {

        private int bs1;
        private int bs2;
        private int bs3;
        private int bs4;
        private int bs5;
        private int total;

        public int getBs1() {
            return bs1;
        }

        public void setBs1(int bs1) {
            this.bs1 = bs1;
        }

        public int getBs2() {
            return bs2;
        }

        public void setBs2(int bs2) {
            this.bs2 = bs2;
        }

        public int getBs3() {
            return bs3;
        }

        public void setBs3(int bs3) {
            this.bs3 = bs3;
        }

        public int getBs4() {
            return bs4;
        }

        public void setBs4(int bs4) {
            this.bs4 = bs4;
        }

        public int getBs5() {
            return bs5;
        }

        public void setBs5(int bs5) {
            this.bs5 = bs5;
        }

        /**
         * Same lazy sum as OffersizeBean.getTotal: sizes 10, 20, 30, 0 and 0 give 60, which is
         * then kept, so sizes set after the first non-zero sum are not reflected.
         */
        public int getTotal() {
            if (total == 0) {
                total = bs1 + bs2 + bs3 + bs4 + bs5;
            }
            return total;
        }
    }
}
