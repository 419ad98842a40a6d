/*
 * Holds a list of DataEntity series, each with a dataName and three string lists:
 * dataDailyBalance, rawData and statisticsDate. Nothing here links the lists to each other or
 * checks their lengths.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class StrategyTrendBean {
    /**
     * Null until set, so callers should check before iterating.
     */
    private List<DataEntity> nkmFullGraphDataEntityList;

    public List<DataEntity> getNkmFullGraphDataEntityList() {
        return nkmFullGraphDataEntityList;
    }

    public void setNkmFullGraphDataEntityList(List<DataEntity> nkmFullGraphDataEntityList) {
        this.nkmFullGraphDataEntityList = nkmFullGraphDataEntityList;
    }

    /**
     * Inner class, so instances need an enclosing StrategyTrendBean; it is not Serializable.
     */
    public class DataEntity {
        /**
         * Entries are strings, so plotting code must parse each one; code that reads the three
         * lists by matching index must check each size, since nothing keeps them equal.
         */
        private List<String> dataDailyBalance;

        private String dataName;

        private List<String> rawData;

        private List<String> statisticsDate;

        public List<String> getDataDailyBalance() {
            return dataDailyBalance;
        }

        public String getDataName() {
            return dataName;
        }

        public List<String> getRawData() {
            return rawData;
        }

        public List<String> getStatisticsDate() {
            return statisticsDate;
        }

        public void setDataDailyBalance(List<String> dataDailyBalance) {
            this.dataDailyBalance = dataDailyBalance;
        }

        public void setDataName(String dataName) {
            this.dataName = dataName;
        }

        public void setRawData(List<String> rawData) {
            this.rawData = rawData;
        }

        public void setStatisticsDate(List<String> statisticsDate) {
            this.statisticsDate = statisticsDate;
        }
    }
}
