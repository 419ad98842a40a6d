/*
 * Holds one detail record as twenty-five String fields, each with a getter and setter and no
 * logic. Every value, including prices, ratios and dates, is kept as text, so callers must parse
 * before comparing or computing, and must treat null as unset. selectionId, startDate and
 * tradeDate share names and type with fields of DxjxGpcBean, but no code here links the two.
 */
package tv.aniu.dzlc.bean;

public class DxjxGpcDetailBean {
    /**
     * adjustRatio and price are independent of the h5- and h10-prefixed fields below; setting one
     * group never changes another.
     */
    private String adjustRatio;
    private String content;
    private String createDate;
    /**
     * h10 and h5 fields come in matching triples (AdjustRatio, MaxYield, Price), each stored on
     * its own with no check that the two triples are consistent.
     */
    private String h10AdjustRatio;
    private String h10MaxYield;
    private String h10Price;
    private String h5AdjustRatio;
    private String h5MaxYield;
    private String h5Price;
    /**
     * hydm and hymc are set separately, so nothing keeps the pair in agreement; the same holds for
     * xgzs and xgzsmc.
     */
    private String hydm;
    private String hymc;
    private String id;
    /**
     * lastPrice and price are distinct fields, and neither is filled from the other.
     */
    private String lastPrice;
    private String ljzd;
    private String price;
    private String reason;
    private String selectionId;
    private String startDate;
    /**
     * stockCode and stockName are independent Strings, and no lookup ties one to the other here.
     */
    private String stockCode;
    private String stockName;
    private String tradeDate;
    private String xgzs;
    private String xgzsmc;
    private String zdf;
    private String zsz;

    public String getAdjustRatio() {
        return adjustRatio;
    }

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getH10AdjustRatio() {
        return h10AdjustRatio;
    }

    public String getH10MaxYield() {
        return h10MaxYield;
    }

    public String getH10Price() {
        return h10Price;
    }

    public String getH5AdjustRatio() {
        return h5AdjustRatio;
    }

    public String getH5MaxYield() {
        return h5MaxYield;
    }

    public String getH5Price() {
        return h5Price;
    }

    public String getHydm() {
        return hydm;
    }

    public String getHymc() {
        return hymc;
    }

    public String getId() {
        return id;
    }

    public String getLastPrice() {
        return lastPrice;
    }

    public String getLjzd() {
        return ljzd;
    }

    public String getPrice() {
        return price;
    }

    public String getReason() {
        return reason;
    }

    public String getSelectionId() {
        return selectionId;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStockCode() {
        return stockCode;
    }

    public String getStockName() {
        return stockName;
    }

    public String getTradeDate() {
        return tradeDate;
    }

    public String getXgzs() {
        return xgzs;
    }

    public String getXgzsmc() {
        return xgzsmc;
    }

    public String getZdf() {
        return zdf;
    }

    public String getZsz() {
        return zsz;
    }

    public void setAdjustRatio(String adjustRatio) {
        this.adjustRatio = adjustRatio;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setH10AdjustRatio(String h10AdjustRatio) {
        this.h10AdjustRatio = h10AdjustRatio;
    }

    public void setH10MaxYield(String h10MaxYield) {
        this.h10MaxYield = h10MaxYield;
    }

    public void setH10Price(String h10Price) {
        this.h10Price = h10Price;
    }

    public void setH5AdjustRatio(String h5AdjustRatio) {
        this.h5AdjustRatio = h5AdjustRatio;
    }

    public void setH5MaxYield(String h5MaxYield) {
        this.h5MaxYield = h5MaxYield;
    }

    public void setH5Price(String h5Price) {
        this.h5Price = h5Price;
    }

    public void setHydm(String hydm) {
        this.hydm = hydm;
    }

    public void setHymc(String hymc) {
        this.hymc = hymc;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastPrice(String lastPrice) {
        this.lastPrice = lastPrice;
    }

    public void setLjzd(String ljzd) {
        this.ljzd = ljzd;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setSelectionId(String selectionId) {
        this.selectionId = selectionId;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public void setTradeDate(String tradeDate) {
        this.tradeDate = tradeDate;
    }

    public void setXgzs(String xgzs) {
        this.xgzs = xgzs;
    }

    public void setXgzsmc(String xgzsmc) {
        this.xgzsmc = xgzsmc;
    }

    public void setZdf(String zdf) {
        this.zdf = zdf;
    }

    public void setZsz(String zsz) {
        this.zsz = zsz;
    }
}
