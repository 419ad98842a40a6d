/*
 * Holds one strategy's holdings snapshot: overall and cash position ratios, update time, paid
 * type, display flags, a stock count, a list of StrategyIndustryBean industry entries and a list
 * of per-stock HoldShare rows. Every scalar value, counts and ratios included, is kept as a
 * String, so any arithmetic or comparison is left to callers. The class has no logic beyond
 * getters and setters, and any field that is never set stays null.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class StrategyHoldShareBean {

    /**
     * 总仓位
     */
    private String allPortfolioPositionRatio;

    /**
     * 现金仓位
     */
    private String cashPositionRatio;

    /**
     * 最后更新时间
     */
    private String lastUpdateTime;

    /**
     * 付费类型
     */
    private String paidType;

    public String getAllPortfolioPositionRatio() {
        return allPortfolioPositionRatio;
    }

    public String getCashPositionRatio() {
        return cashPositionRatio;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getPaidType() {
        return paidType;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this bean; the value is null until the setter has been called.
     */
    public List<StrategyIndustryBean> getPortfolioIndustryThemeList() {
        return portfolioIndustryThemeList;
    }

    public String getShowFlag() {
        return showFlag;
    }

    public String getShowPositionsFlag() {
        return showPositionsFlag;
    }

    /**
     * The count is a String and is not tied to the size of stockPositionsDetailList; nothing here
     * keeps the two in step, so code that needs the number of rows should measure the list.
     */
    public String getStockCount() {
        return stockCount;
    }

    /**
     * Like the industry list, this hands out the live list reference and is null until
     * setStockPositionsDetailList is called.
     */
    public List<HoldShare> getStockPositionsDetailList() {
        return stockPositionsDetailList;
    }

    public void setAllPortfolioPositionRatio(String allPortfolioPositionRatio) {
        this.allPortfolioPositionRatio = allPortfolioPositionRatio;
    }

    public void setCashPositionRatio(String cashPositionRatio) {
        this.cashPositionRatio = cashPositionRatio;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setPaidType(String paidType) {
        this.paidType = paidType;
    }

    public void setPortfolioIndustryThemeList(List<StrategyIndustryBean> portfolioIndustryThemeList) {
        this.portfolioIndustryThemeList = portfolioIndustryThemeList;
    }

    public void setShowFlag(String showFlag) {
        this.showFlag = showFlag;
    }

    public void setShowPositionsFlag(String showPositionsFlag) {
        this.showPositionsFlag = showPositionsFlag;
    }

    public void setStockCount(String stockCount) {
        this.stockCount = stockCount;
    }

    /**
     * Stores the caller's list as given without copying, so later changes the caller makes to that
     * list are visible through getStockPositionsDetailList.
     */
    public void setStockPositionsDetailList(List<HoldShare> stockPositionsDetailList) {
        this.stockPositionsDetailList = stockPositionsDetailList;
    }

    /**
     * These fields come after the accessors but are ordinary instance fields like those at the
     * top; Java lets methods refer to fields declared later in the class body.
     */
    private List<StrategyIndustryBean> portfolioIndustryThemeList;

    /**
     * Stored and returned as a raw String; this class gives no meaning to its values, and it is
     * separate from showPositionsFlag below.
     */
    private String showFlag;

    /**
     * 权限标志位
     */
    private String showPositionsFlag;

    /**
     * 持股数量
     */
    private String stockCount;

    /**
     * 持股详情
     */
    private List<HoldShare> stockPositionsDetailList;

    /**
     * A single stock row in the holdings list. It is a non-static inner class, so constructing one
     * in code needs an enclosing instance, as in outer.new HoldShare(), and each row keeps a
     * hidden reference to that outer bean.
     */
    public class HoldShare {

        private String curAvgPrice;
        private String earningPerShare;
        private String industryCode;
        private String industryNameRef;
        /**
         * isSelect is a String rather than a boolean, so callers compare its text; no value is
         * interpreted here.
         */
        private String isSelect;
        private String market;
        /**
         * positionRatio and positionRatioStr, like the priceChangeRatio and priceTrade pairs
         * below, are separate fields with separate setters; setting one does not update its
         * partner, so both must be written to keep them matching.
         */
        private String positionRatio;
        private String positionRatioStr;
        private String priceChangeRatio;
        private String priceChangeRatioStr;
        private String priceTrade;
        private String priceTradeStr;
        private String score;
        private String stockID;
        private String stockName;
        private String suspensionFlag;
        private String totalCapital;
        private String totalMarketValue;

        public String getCurAvgPrice() {
            return curAvgPrice;
        }

        public String getEarningPerShare() {
            return earningPerShare;
        }

        public String getIndustryCode() {
            return industryCode;
        }

        public String getIndustryNameRef() {
            return industryNameRef;
        }

        public String getIsSelect() {
            return isSelect;
        }

        public String getMarket() {
            return market;
        }

        public String getPositionRatio() {
            return positionRatio;
        }

        public String getPositionRatioStr() {
            return positionRatioStr;
        }

        public String getPriceChangeRatio() {
            return priceChangeRatio;
        }

        public String getPriceChangeRatioStr() {
            return priceChangeRatioStr;
        }

        public String getPriceTrade() {
            return priceTrade;
        }

        public String getPriceTradeStr() {
            return priceTradeStr;
        }

        public String getScore() {
            return score;
        }

        public String getStockID() {
            return stockID;
        }

        public String getStockName() {
            return stockName;
        }

        public String getSuspensionFlag() {
            return suspensionFlag;
        }

        public String getTotalCapital() {
            return totalCapital;
        }

        public String getTotalMarketValue() {
            return totalMarketValue;
        }

        public void setCurAvgPrice(String curAvgPrice) {
            this.curAvgPrice = curAvgPrice;
        }

        public void setEarningPerShare(String earningPerShare) {
            this.earningPerShare = earningPerShare;
        }

        public void setIndustryCode(String industryCode) {
            this.industryCode = industryCode;
        }

        public void setIndustryNameRef(String industryNameRef) {
            this.industryNameRef = industryNameRef;
        }

        public void setIsSelect(String isSelect) {
            this.isSelect = isSelect;
        }

        public void setMarket(String market) {
            this.market = market;
        }

        public void setPositionRatio(String positionRatio) {
            this.positionRatio = positionRatio;
        }

        public void setPositionRatioStr(String positionRatioStr) {
            this.positionRatioStr = positionRatioStr;
        }

        public void setPriceChangeRatio(String priceChangeRatio) {
            this.priceChangeRatio = priceChangeRatio;
        }

        public void setPriceChangeRatioStr(String priceChangeRatioStr) {
            this.priceChangeRatioStr = priceChangeRatioStr;
        }

        public void setPriceTrade(String priceTrade) {
            this.priceTrade = priceTrade;
        }

        public void setPriceTradeStr(String priceTradeStr) {
            this.priceTradeStr = priceTradeStr;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setStockID(String stockID) {
            this.stockID = stockID;
        }

        public void setStockName(String stockName) {
            this.stockName = stockName;
        }

        public void setSuspensionFlag(String suspensionFlag) {
            this.suspensionFlag = suspensionFlag;
        }

        public void setTotalCapital(String totalCapital) {
            this.totalCapital = totalCapital;
        }

        public void setTotalMarketValue(String totalMarketValue) {
            this.totalMarketValue = totalMarketValue;
        }
    }
}
