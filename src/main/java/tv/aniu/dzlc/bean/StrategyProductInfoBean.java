/*
 * Serializable data holder for one product record: integer and boolean flags, figures, dates and
 * image addresses kept as text, a single DayIncome entry and a list of Prices. Nothing is
 * computed, so each getter returns exactly what its setter stored. Unset fields keep Java defaults
 * (null, 0, false, 0.0). DayIncome and Prices are inner classes, so each of their instances is
 * tied to an enclosing StrategyProductInfoBean.
 */
package tv.aniu.dzlc.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape; adding,
 * removing or retyping a field makes bytes written under the old shape fail to read.
 */
public class StrategyProductInfoBean implements Serializable {

    private int attentionFlag;

    /**
     * An unset field reads 0, the not-purchased value in the note, so a missing value and an
     * explicit 0 look the same.
     */
    private int purchaseFlag;// 战法用户是否未购买的标识，0，1（已购买或未登录）

    /**
     * An unset field reads 0, the off-sale value, so a record whose flag was never filled shows as
     * off sale.
     */
    private int onSaleFlag;// 是否上架标识，0（下架），1（上架）

    /**
     * This field and the other ratio, yield, income and rate fields are kept as text. Nothing here
     * parses them, so callers doing arithmetic must handle null or non-numeric strings.
     */
    private String averagePosition;

    private String batchId;

    private String buyDate;

    private String buyYield;

    private String creatorName;

    private String curmonthIncome;

    /**
     * A single DayIncome entry, not a series; it stays null until setDayIncome is called.
     */
    private DayIncome dayIncome;

    private String frequency;

    private String id;

    private String income;

    private String investmentType;

    private String lable;

    /**
     * Dates here are free text with no format check.
     */
    private String lastInstructDate;

    private String maxWithdrawalRatio;

    private String monthRate;

    private String name;

    /**
     * Unlike most figures in this class this one is a double, so it reads 0.0 rather than null
     * when never set.
     */
    private double netWorth;

    private boolean newWareHouse;

    // 横版战法详情中展厅图片对应的获取地址
    private String onsalepicUrl;

    private String portraitUrl;

    /**
     * Held by reference: setPrices stores the list it is given and getPrices returns that same
     * list, so changes made through either are seen by both.
     */
    private List<Prices> prices;

    // 产品类型 0：策略 1：精选
    private int productType;

    private String reward;

    /**
     * An int, while id above is a String; the two are separate fields and nothing converts between
     * them.
     */
    private int seriesId;

    private boolean serviceEndRemind;

    private int soldCount;

    private String strategicOnlineDate;

    private String strategicOnlineYield;

    private String strategicRetestData;

    private String thumbnailUrl;

    /**
     * Stored independently of soldCount; nothing here keeps soldCount at or below totalCount.
     */
    private int totalCount;

    private String totalIncome;

    /**
     * A long here, while StrategyProductNoteBean keeps tpfId as a String, so matching notes to
     * this record needs a conversion such as String.valueOf(tpfId).
     */
    private long tpfId;

    /**
     * Separate from userTrialStatus; nothing here keeps the boolean and the int consistent.
     */
    private boolean userTrialFlag;

    private int userTrialStatus;

    private String wave;

    public int getAttentionFlag() {
        return attentionFlag;
    }

    public String getAveragePosition() {
        return averagePosition;
    }

    public String getBatchId() {
        return batchId;
    }

    public String getBuyDate() {
        return buyDate;
    }

    public String getBuyYield() {
        return buyYield;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getCurmonthIncome() {
        return curmonthIncome;
    }

    public DayIncome getDayIncome() {
        return dayIncome;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getId() {
        return id;
    }

    public String getIncome() {
        return income;
    }

    public String getInvestmentType() {
        return investmentType;
    }

    public String getLable() {
        return lable;
    }

    public String getLastInstructDate() {
        return lastInstructDate;
    }

    public String getMaxWithdrawalRatio() {
        return maxWithdrawalRatio;
    }

    public String getMonthRate() {
        return monthRate;
    }

    public String getName() {
        return name;
    }

    public double getNetWorth() {
        return netWorth;
    }

    public boolean getNewWareHouse() {
        return newWareHouse;
    }

    public int getOnSaleFlag() {
        return onSaleFlag;
    }

    public String getOnsalepicUrl() {
        return onsalepicUrl;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    /**
     * Returns null, not an empty list, when setPrices was never called, so callers should check
     * before iterating.
     */
    public List<Prices> getPrices() {
        return prices;
    }

    public int getProductType() {
        return productType;
    }

    public int getPurchaseFlag() {
        return purchaseFlag;
    }

    public String getReward() {
        return reward;
    }

    public int getSeriesId() {
        return seriesId;
    }

    public boolean getServiceEndRemind() {
        return serviceEndRemind;
    }

    public int getSoldCount() {
        return soldCount;
    }

    public String getStrategicOnlineDate() {
        return strategicOnlineDate;
    }

    public String getStrategicOnlineYield() {
        return strategicOnlineYield;
    }

    public String getStrategicRetestData() {
        return strategicRetestData;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public String getTotalIncome() {
        return totalIncome;
    }

    public long getTpfId() {
        return tpfId;
    }

    public boolean getUserTrialFlag() {
        return userTrialFlag;
    }

    public int getUserTrialStatus() {
        return userTrialStatus;
    }

    public String getWave() {
        return wave;
    }

    public void setAttentionFlag(int attentionFlag) {
        this.attentionFlag = attentionFlag;
    }

    public void setAveragePosition(String averagePosition) {
        this.averagePosition = averagePosition;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public void setBuyDate(String buyDate) {
        this.buyDate = buyDate;
    }

    public void setBuyYield(String buyYield) {
        this.buyYield = buyYield;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public void setCurmonthIncome(String curmonthIncome) {
        this.curmonthIncome = curmonthIncome;
    }

    public void setDayIncome(DayIncome dayIncome) {
        this.dayIncome = dayIncome;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public void setInvestmentType(String investmentType) {
        this.investmentType = investmentType;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public void setLastInstructDate(String lastInstructDate) {
        this.lastInstructDate = lastInstructDate;
    }

    public void setMaxWithdrawalRatio(String maxWithdrawalRatio) {
        this.maxWithdrawalRatio = maxWithdrawalRatio;
    }

    public void setMonthRate(String monthRate) {
        this.monthRate = monthRate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNetWorth(double netWorth) {
        this.netWorth = netWorth;
    }

    public void setNewWareHouse(boolean newWareHouse) {
        this.newWareHouse = newWareHouse;
    }

    public void setOnSaleFlag(int onSaleFlag) {
        this.onSaleFlag = onSaleFlag;
    }

    public void setOnsalepicUrl(String onsalepicUrl) {
        this.onsalepicUrl = onsalepicUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public void setPrices(List<Prices> prices) {
        this.prices = prices;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setPurchaseFlag(int purchaseFlag) {
        this.purchaseFlag = purchaseFlag;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public void setSeriesId(int seriesId) {
        this.seriesId = seriesId;
    }

    public void setServiceEndRemind(boolean serviceEndRemind) {
        this.serviceEndRemind = serviceEndRemind;
    }

    public void setSoldCount(int soldCount) {
        this.soldCount = soldCount;
    }

    public void setStrategicOnlineDate(String strategicOnlineDate) {
        this.strategicOnlineDate = strategicOnlineDate;
    }

    public void setStrategicOnlineYield(String strategicOnlineYield) {
        this.strategicOnlineYield = strategicOnlineYield;
    }

    public void setStrategicRetestData(String strategicRetestData) {
        this.strategicRetestData = strategicRetestData;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }

    public void setTpfId(long tpfId) {
        this.tpfId = tpfId;
    }

    public void setUserTrialFlag(boolean userTrialFlag) {
        this.userTrialFlag = userTrialFlag;
    }

    public void setUserTrialStatus(int userTrialStatus) {
        this.userTrialStatus = userTrialStatus;
    }

    public void setWave(String wave) {
        this.wave = wave;
    }

    /**
     * Inner (non-static) class: an instance can only be created through an enclosing bean, as
     * outer.new DayIncome(), and Java serialization of it also writes that enclosing bean.
     */
    public class DayIncome implements Serializable {

        /**
         * Both date and value are text; no format is checked here.
         */
        private String date;

        private String value;

        public String getDate() {
            return this.date;
        }

        public String getValue() {
            return this.value;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Same inner-class rules as DayIncome, so each entry of the prices list belongs to one
     * enclosing bean.
     */
    public class Prices implements Serializable {
        /**
         * Whole-number amounts with no unit or scale applied here; unset entries read 0, and
         * nothing requires price to be at most originPrice.
         */
        private int originPrice;

        private int price;

        private int priceId;

        private String type;

        public int getOriginPrice() {
            return originPrice;
        }

        public int getPrice() {
            return price;
        }

        public int getPriceId() {
            return priceId;
        }

        public String getType() {
            return type;
        }

        public void setOriginPrice(int originPrice) {
            this.originPrice = originPrice;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setPriceId(int priceId) {
            this.priceId = priceId;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
