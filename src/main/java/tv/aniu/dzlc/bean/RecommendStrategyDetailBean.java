/*
 * Holds the detail of a recommended strategy: board and market lists typed by nested beans of
 * NewXgResultBean, an introduction text, a history of stock entries and a stock list of untyped
 * maps. All accessors store and return the given references with no copying or checks, so unset
 * lists stay null.
 */
package tv.aniu.dzlc.bean;

import java.util.List;
import java.util.Map;

public class RecommendStrategyDetailBean {
    private List<NewXgResultBean.XgBoardBean> boardList;
    private String loopSyl;
    private String introduction;
    private List<HistoryStocks> historyStocks;
    private List<NewXgResultBean.XgMarketBean> marketList;
    /**
     * The count is held as a String, so callers parse it before comparing or summing; nothing here
     * ties it to the size of stockList.
     */
    private String totalCount;
    /**
     * Each stock row maps a String key to an Object value, so readers must know the key names and
     * cast values themselves; no key set is fixed here.
     */
    private List<Map<String,Object>> stockList;

    public List<NewXgResultBean.XgBoardBean> getBoardList() {
        return boardList;
    }

    public void setBoardList(List<NewXgResultBean.XgBoardBean> boardList) {
        this.boardList = boardList;
    }

    public String getLoopSyl() {
        return loopSyl;
    }

    public void setLoopSyl(String loopSyl) {
        this.loopSyl = loopSyl;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public List<HistoryStocks> getHistoryStocks() {
        return historyStocks;
    }

    public void setHistoryStocks(List<HistoryStocks> historyStocks) {
        this.historyStocks = historyStocks;
    }

    public List<NewXgResultBean.XgMarketBean> getMarketList() {
        return marketList;
    }

    public void setMarketList(List<NewXgResultBean.XgMarketBean> marketList) {
        this.marketList = marketList;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public List<Map<String,Object>> getStockList() {
        return stockList;
    }

    public void setStockList(List<Map<String,Object>> stockList) {
        this.stockList = stockList;
    }

    /**
     * One past stock entry with a maximum yield and a start and end date, all kept as text, so any
     * date or number handling happens outside.
     */
    public static class HistoryStocks {
        private String stockName;
        private String maxYield;
        private String startDate;
        private String endDate;

        public String getStockName() {
            return stockName;
        }

        public void setStockName(String stockName) {
            this.stockName = stockName;
        }

        public String getMaxYield() {
            return maxYield;
        }

        public void setMaxYield(String maxYield) {
            this.maxYield = maxYield;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }
    }
}
