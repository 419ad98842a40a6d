/*
 * Carries one response made of an int code, a single AvgData summary, a list of DragonData rows, a
 * list of AvgDataOneYear rows and a list of strings. Each of the three row types is a plain holder
 * with getters and setters, and the outer class only wires them together. The row classes are
 * non-static inner classes, so every instance is bound to an enclosing DragonHeadBean, and code
 * that builds one directly must write outer.new DragonData() rather than a bare new. Dates are
 * long, and nearly every other value, including counts and percentages, is a String.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class DragonHeadBean {

    /**
     * One summary object, not a list; null until setAvgData is called.
     */
    private AvgData avgData;
    private List<AvgDataOneYear> avgDataOneYear;
    private int code;
    private List<DragonData> data;
    /**
     * Plain strings with no structure imposed here; callers parse each entry themselves.
     */
    private List<String> marketIndexLineList;

    public AvgData getAvgData() {
        return avgData;
    }

    public List<AvgDataOneYear> getAvgDataOneYear() {
        return avgDataOneYear;
    }

    public int getCode() {
        return code;
    }

    /**
     * Returns the stored list reference, which is null if nothing was set.
     */
    public List<DragonData> getData() {
        return data;
    }

    public List<String> getMarketIndexLineList() {
        return marketIndexLineList;
    }

    public void setAvgData(AvgData avgData) {
        this.avgData = avgData;
    }

    public void setAvgDataOneYear(List<AvgDataOneYear> avgDataOneYear) {
        this.avgDataOneYear = avgDataOneYear;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<DragonData> data) {
        this.data = data;
    }

    public void setMarketIndexLineList(List<String> marketIndexLineList) {
        this.marketIndexLineList = marketIndexLineList;
    }

    /**
     * Row type for data. startDate and endDate are both long, and nothing here checks that
     * startDate comes before endDate.
     */
    public class DragonData {

        private String bellwetherStockCode;
        private String bellwetherStockName;
        private String bellwetherStockRise;
        private long endDate;
        private String id;
        /**
         * serialNum and serialNumStr are stored independently; setting one never updates the
         * other.
         */
        private String serialNum;
        private String serialNumStr;
        private String shareholdDays;
        private long startDate;
        /**
         * stockCount, shareholdDays and winPercent are Strings, so arithmetic needs parsing first,
         * with null handled when unset.
         */
        private String stockCount;
        private String tpfId;
        private String winPercent;

        public String getBellwetherStockCode() {
            return bellwetherStockCode;
        }

        public String getBellwetherStockName() {
            return bellwetherStockName;
        }

        public String getBellwetherStockRise() {
            return bellwetherStockRise;
        }

        public long getEndDate() {
            return endDate;
        }

        public String getId() {
            return id;
        }

        public String getSerialNum() {
            return serialNum;
        }

        public String getSerialNumStr() {
            return serialNumStr;
        }

        public String getShareholdDays() {
            return shareholdDays;
        }

        public long getStartDate() {
            return startDate;
        }

        public String getStockCount() {
            return stockCount;
        }

        public String getTpfId() {
            return tpfId;
        }

        public String getWinPercent() {
            return winPercent;
        }

        public void setBellwetherStockCode(String bellwetherStockCode) {
            this.bellwetherStockCode = bellwetherStockCode;
        }

        public void setBellwetherStockName(String bellwetherStockName) {
            this.bellwetherStockName = bellwetherStockName;
        }

        public void setBellwetherStockRise(String bellwetherStockRise) {
            this.bellwetherStockRise = bellwetherStockRise;
        }

        public void setEndDate(long endDate) {
            this.endDate = endDate;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSerialNum(String serialNum) {
            this.serialNum = serialNum;
        }

        public void setSerialNumStr(String serialNumStr) {
            this.serialNumStr = serialNumStr;
        }

        public void setShareholdDays(String shareholdDays) {
            this.shareholdDays = shareholdDays;
        }

        public void setStartDate(long startDate) {
            this.startDate = startDate;
        }

        public void setStockCount(String stockCount) {
            this.stockCount = stockCount;
        }

        public void setTpfId(String tpfId) {
            this.tpfId = tpfId;
        }

        public void setWinPercent(String winPercent) {
            this.winPercent = winPercent;
        }
    }

    /**
     * Smaller row shape for avgDataOneYear that repeats only four DragonData fields:
     * bellwetherStockRise, startDate, endDate and tpfId.
     */
    public class AvgDataOneYear {

        private String bellwetherStockRise;
        private long endDate;
        private long startDate;
        private String tpfId;

        public String getBellwetherStockRise() {
            return bellwetherStockRise;
        }

        public long getEndDate() {
            return endDate;
        }

        public long getStartDate() {
            return startDate;
        }

        public String getTpfId() {
            return tpfId;
        }

        public void setBellwetherStockRise(String bellwetherStockRise) {
            this.bellwetherStockRise = bellwetherStockRise;
        }

        public void setEndDate(long endDate) {
            this.endDate = endDate;
        }

        public void setStartDate(long startDate) {
            this.startDate = startDate;
        }

        public void setTpfId(String tpfId) {
            this.tpfId = tpfId;
        }
    }

    /**
     * Single summary type. Its avg-prefixed fields and the unprefixed fields with the same base
     * names are separate values, and nothing here derives one from the other; limitUpRatio appears
     * only in this class.
     */
    public class AvgData {

        private String avgBellwetherStockRise;
        private String avgShareholdDays;
        private String avgWinPercent;
        private String bellwetherStockRise;
        private String id;
        private String limitUpRatio;
        private String serialNum;
        private String shareholdDays;
        private String tpfId;
        private String winPercent;

        public String getAvgBellwetherStockRise() {
            return avgBellwetherStockRise;
        }

        public String getAvgShareholdDays() {
            return avgShareholdDays;
        }

        public String getAvgWinPercent() {
            return avgWinPercent;
        }

        public String getBellwetherStockRise() {
            return bellwetherStockRise;
        }

        public String getId() {
            return id;
        }

        public String getLimitUpRatio() {
            return limitUpRatio;
        }

        public String getSerialNum() {
            return serialNum;
        }

        public String getShareholdDays() {
            return shareholdDays;
        }

        public String getTpfId() {
            return tpfId;
        }

        public String getWinPercent() {
            return winPercent;
        }

        public void setAvgBellwetherStockRise(String avgBellwetherStockRise) {
            this.avgBellwetherStockRise = avgBellwetherStockRise;
        }

        public void setAvgShareholdDays(String avgShareholdDays) {
            this.avgShareholdDays = avgShareholdDays;
        }

        public void setAvgWinPercent(String avgWinPercent) {
            this.avgWinPercent = avgWinPercent;
        }

        public void setBellwetherStockRise(String bellwetherStockRise) {
            this.bellwetherStockRise = bellwetherStockRise;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLimitUpRatio(String limitUpRatio) {
            this.limitUpRatio = limitUpRatio;
        }

        public void setSerialNum(String serialNum) {
            this.serialNum = serialNum;
        }

        public void setShareholdDays(String shareholdDays) {
            this.shareholdDays = shareholdDays;
        }

        public void setTpfId(String tpfId) {
            this.tpfId = tpfId;
        }

        public void setWinPercent(String winPercent) {
            this.winPercent = winPercent;
        }
    }
}
