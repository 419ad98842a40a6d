/*
 * Holds one month-statistics record: a pkid, a monthWinProfitRate string and two string lists,
 * date and mothRatio, all stored and returned as given.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class HistoryMonthStatisticBean {

    private String monthWinProfitRate;
    private String pkid;
    /**
     * Nothing here ties date and mothRatio together; any pairing by position is up to callers.
     */
    private List<String> date;
    private List<String> mothRatio;

    public List<String> getDate() {
        return date;
    }

    public String getMonthWinProfitRate() {
        return monthWinProfitRate;
    }

    public List<String> getMothRatio() {
        return mothRatio;
    }

    public String getPkid() {
        return pkid;
    }

    public void setDate(List<String> date) {
        this.date = date;
    }

    public void setMonthWinProfitRate(String monthWinProfitRate) {
        this.monthWinProfitRate = monthWinProfitRate;
    }

    public void setMothRatio(List<String> mothRatio) {
        this.mothRatio = mothRatio;
    }

    public void setPkid(String pkid) {
        this.pkid = pkid;
    }
}
