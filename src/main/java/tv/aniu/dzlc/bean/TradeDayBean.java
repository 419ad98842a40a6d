/*
 * Holds a result flag and a list of trading days as strings; the flag defaults to false and the
 * list to null until set.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class TradeDayBean {
    private boolean result;
    private List<String> tradingDayList;

    public List<String> getTradingDayList() {
        return tradingDayList;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setTradingDayList(List<String> tradingDayList) {
        this.tradingDayList = tradingDayList;
    }
}
