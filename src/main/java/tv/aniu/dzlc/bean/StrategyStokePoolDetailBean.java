/*
 * Plain holder for one stock entry: code, name, industry, start and end dates, start, max and
 * real-time prices, rise and yield figures, capital and market value. Every field is a string with
 * a matching getter and setter, and no value is parsed or checked. It implements neither
 * Serializable nor Parcelable, so it cannot be placed in an Intent extra or Bundle as an object
 * without conversion.
 */
package tv.aniu.dzlc.bean;

public class StrategyStokePoolDetailBean {
    /**
     * startDate and endDate are free text; nothing checks their format or that startDate comes
     * before endDate.
     */
    private String endDate;

    private String industry;

    /**
     * Price fields are text, so comparing maxPrice with realTimePrice or startPrice needs parsing
     * first; as strings "10.5" sorts before "9.8".
     */
    private String maxPrice;

    /**
     * Rise and yield values come out exactly as they went in; nothing here rounds or formats them.
     */
    private String maxRise;

    private String monthRise;

    private String rangeYield;

    private String realTimePrice;

    private String startDate;

    private String startPrice;

    /**
     * Kept as text, so leading zeros survive; parsing "000001" to an int would give 1.
     */
    private String stockCode;

    private String stockName;

    private String totalCapital;

    private String totalMarketValue;

    private String weekRise;

    public String getEndDate() {
        return endDate;
    }

    public String getIndustry() {
        return industry;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public String getMaxRise() {
        return maxRise;
    }

    public String getMonthRise() {
        return monthRise;
    }

    public String getRangeYield() {
        return rangeYield;
    }

    public String getRealTimePrice() {
        return realTimePrice;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStartPrice() {
        return startPrice;
    }

    public String getStockCode() {
        return stockCode;
    }

    public String getStockName() {
        return stockName;
    }

    public String getTotalCapital() {
        return totalCapital;
    }

    public String getTotalMarketValue() {
        return totalMarketValue;
    }

    public String getWeekRise() {
        return weekRise;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMaxRise(String maxRise) {
        this.maxRise = maxRise;
    }

    public void setMonthRise(String monthRise) {
        this.monthRise = monthRise;
    }

    public void setRangeYield(String rangeYield) {
        this.rangeYield = rangeYield;
    }

    public void setRealTimePrice(String realTimePrice) {
        this.realTimePrice = realTimePrice;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStartPrice(String startPrice) {
        this.startPrice = startPrice;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public void setTotalCapital(String totalCapital) {
        this.totalCapital = totalCapital;
    }

    public void setTotalMarketValue(String totalMarketValue) {
        this.totalMarketValue = totalMarketValue;
    }

    public void setWeekRise(String weekRise) {
        this.weekRise = weekRise;
    }
}
