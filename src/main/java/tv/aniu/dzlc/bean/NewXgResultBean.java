/*
 * Groups one result: a totalCount string, lists of XgMarketBean and XgBoardBean entries, and a
 * stock list whose rows are untyped maps. Each entry type is a small static pair of a name and one
 * value. No method here computes, sorts or checks anything.
 */
package tv.aniu.dzlc.bean;

import java.util.List;
import java.util.Map;

public class NewXgResultBean {
    private String totalCount;
    private List<XgMarketBean> marketList;
    private List<XgBoardBean> boardList;
    /**
     * stockList rows are Map<String,Object>, so the reader must cast each value, and a missing key
     * returns null rather than failing.
     */
    private List<Map<String,Object>> stockList;

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public List<XgMarketBean> getMarketList() {
        return marketList;
    }

    public void setMarketList(List<XgMarketBean> marketList) {
        this.marketList = marketList;
    }

    public List<XgBoardBean> getBoardList() {
        return boardList;
    }

    public void setBoardList(List<XgBoardBean> boardList) {
        this.boardList = boardList;
    }

    public List<Map<String,Object>> getStockList() {
        return stockList;
    }

    public void setStockList(List<Map<String,Object>> stockList) {
        this.stockList = stockList;
    }

    public static class XgMarketBean {
        private String zdf;
        private String name;

        public String getZdf() {
            return zdf;
        }

        public void setZdf(String zdf) {
            this.zdf = zdf;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class XgBoardBean {
        /**
         * countInt is an int, while XgMarketBean keeps its zdf as a String, so entries from the
         * two lists are read differently.
         */
        private int countInt;
        private String name;

        public int getCountInt() {
            return countInt;
        }

        public void setCountInt(int countInt) {
            this.countInt = countInt;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
