/*
 * Groups four data sets from a single object: one GgttjMinute series, a list of MinuteData
 * entries, and two lists of string rows named gphqtjdata and zshqfkdata. Every member is a plain
 * field with a getter and a setter. Values, including prices and dates, stay strings and are not
 * parsed here.
 */
package tv.aniu.dzlc.bean;

import java.util.ArrayList;
import java.util.List;

public class HomeStockBean {

    /**
     * ggttjminutedata is a single object, while minutedata is a list of them.
     */
    private GgttjMinute ggttjminutedata;
    /**
     * Each inner list is one row of strings; this class fixes no meaning for its columns.
     */
    private List<List<String>> gphqtjdata;
    private List<MinuteData> minutedata;
    private List<List<String>> zshqfkdata;

    public GgttjMinute getGgttjminutedata() {
        return ggttjminutedata;
    }

    public List<List<String>> getGphqtjdata() {
        return gphqtjdata;
    }

    public List<MinuteData> getMinutedata() {
        return minutedata;
    }

    public List<List<String>> getZshqfkdata() {
        return zshqfkdata;
    }

    public void setGgttjminutedata(GgttjMinute ggttjminutedata) {
        this.ggttjminutedata = ggttjminutedata;
    }

    public void setGphqtjdata(List<List<String>> gphqtjdata) {
        this.gphqtjdata = gphqtjdata;
    }

    public void setMinutedata(List<MinuteData> minutedata) {
        this.minutedata = minutedata;
    }

    public void setZshqfkdata(List<List<String>> zshqfkdata) {
        this.zshqfkdata = zshqfkdata;
    }

    /**
     * Inner (non-static) class, so direct construction needs a HomeStockBean instance; the same
     * holds for MinuteData.
     */
    public class GgttjMinute {

        private String ggtstatus;
        private String name;
        /**
         * preclose is a string, so it must be converted before any arithmetic.
         */
        private String preclose;
        private String symbol;
        /**
         * Declared as ArrayList of ArrayList rather than List, so the setter accepts only concrete
         * ArrayList values and passing any other List type will not compile.
         */
        private ArrayList<ArrayList<String>> dataArray;

        public ArrayList<ArrayList<String>> getDataArray() {
            return dataArray;
        }

        public String getGgtstatus() {
            return ggtstatus;
        }

        public String getName() {
            return name;
        }

        public String getPreclose() {
            return preclose;
        }

        public String getSymbol() {
            return symbol;
        }

        public void setDataArray(ArrayList<ArrayList<String>> dataArray) {
            this.dataArray = dataArray;
        }

        public void setGgtstatus(String ggtstatus) {
            this.ggtstatus = ggtstatus;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPreclose(String preclose) {
            this.preclose = preclose;
        }

        public void setSymbol(String symbol) {
            this.symbol = symbol;
        }
    }

    /**
     * Minute data for one symbol, with its trade date, status strings and mindataSimplify rows.
     */
    public class MinuteData {

        private String cname;
        private String market;
        private String preclose;
        private String statusdes;
        private String symbol;
        private String tradedate;
        private String tradestatus;
        /**
         * Rows are lists of strings, typed as List rather than the ArrayList used by
         * GgttjMinute.dataArray.
         */
        private List<List<String>> mindataSimplify;

        public String getCname() {
            return cname;
        }

        public String getMarket() {
            return market;
        }

        public List<List<String>> getMindataSimplify() {
            return mindataSimplify;
        }

        public String getPreclose() {
            return preclose;
        }

        public String getStatusdes() {
            return statusdes;
        }

        public String getSymbol() {
            return symbol;
        }

        public String getTradedate() {
            return tradedate;
        }

        public String getTradestatus() {
            return tradestatus;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public void setMarket(String market) {
            this.market = market;
        }

        public void setMindataSimplify(List<List<String>> mindataSimplify) {
            this.mindataSimplify = mindataSimplify;
        }

        public void setPreclose(String preclose) {
            this.preclose = preclose;
        }

        public void setStatusdes(String statusdes) {
            this.statusdes = statusdes;
        }

        public void setSymbol(String symbol) {
            this.symbol = symbol;
        }

        public void setTradedate(String tradedate) {
            this.tradedate = tradedate;
        }

        public void setTradestatus(String tradestatus) {
            this.tradestatus = tradestatus;
        }
    }
}
