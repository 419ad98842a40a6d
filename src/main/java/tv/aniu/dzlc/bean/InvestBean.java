/*
 * Holds one investment item's display data in a mutable bean. Identifiers and state flags are
 * ints; figures such as yields, net worth and win rate are unparsed strings; there are also two
 * string lists and a selection flag. Every accessor reads or writes one field directly, with no
 * validation, conversion or default beyond Java's own, so callers get back exactly what was last
 * set. Nothing here parses the figures, so any arithmetic or formatting must happen where the
 * values are used.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class InvestBean {
    /**
     * String fields start as null and stay null until their setter runs, and no getter substitutes
     * an empty value.
     */
    private String advisorAvatar;
    private String advisorName;
    /**
     * The int fields read 0 when never set, so a 0 read back cannot be told apart from an
     * explicitly stored 0.
     */
    private int buyState;
    private String certificateCode;
    private int dataType;
    private int hotNew;
    private int id;
    /**
     * Yield, net worth, value, wave, win rate and reward are kept as text exactly as supplied. A
     * value like "12.5%" or an empty string passes through unchanged, so parse these defensively.
     */
    private String lastYield;
    private String name;
    private String netWorth;
    private String oneYearYield;
    private int subscribed;
    private String title;
    private int tpfId;
    private int trial;
    private String value;
    private String wave;
    private String winFundStr;
    private String winRate;
    /**
     * Held as one string; nothing in this class splits it or interprets it as curve points.
     */
    private String yieldCurveData;
    private String reward;

    /**
     * Both lists are null until set, and an empty list stays empty rather than becoming null.
     */
    private List<String> labels;
    private List<String> promotions;
    private String tip;
    private String income;
    private String rollback;
    /**
     * Defaults to false and changes only through setSelected.
     */
    private boolean selected;

    public String getAdvisorAvatar() {
        return advisorAvatar;
    }

    public String getAdvisorName() {
        return advisorName;
    }

    public int getBuyState() {
        return buyState;
    }

    public String getCertificateCode() {
        return certificateCode;
    }

    public int getDataType() {
        return dataType;
    }

    public int getHotNew() {
        return hotNew;
    }

    public int getId() {
        return id;
    }

    public String getIncome() {
        return income;
    }

    public String getLastYield() {
        return lastYield;
    }

    public String getName() {
        return name;
    }

    public String getNetWorth() {
        return netWorth;
    }

    public String getOneYearYield() {
        return oneYearYield;
    }

    public int getSubscribed() {
        return subscribed;
    }

    public String getTip() {
        return tip;
    }

    public String getTitle() {
        return title;
    }

    public int getTpfId() {
        return tpfId;
    }

    public int getTrial() {
        return trial;
    }

    public String getValue() {
        return value;
    }

    public void setAdvisorAvatar(String advisorAvatar) {
        this.advisorAvatar = advisorAvatar;
    }

    public void setAdvisorName(String advisorName) {
        this.advisorName = advisorName;
    }

    public void setBuyState(int buyState) {
        this.buyState = buyState;
    }

    public void setCertificateCode(String certificateCode) {
        this.certificateCode = certificateCode;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setHotNew(int hotNew) {
        this.hotNew = hotNew;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public void setLastYield(String lastYield) {
        this.lastYield = lastYield;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNetWorth(String netWorth) {
        this.netWorth = netWorth;
    }

    public void setOneYearYield(String oneYearYield) {
        this.oneYearYield = oneYearYield;
    }

    public void setSubscribed(int subscribed) {
        this.subscribed = subscribed;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTpfId(int tpfId) {
        this.tpfId = tpfId;
    }

    public void setTrial(int trial) {
        this.trial = trial;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getWave() {
        return wave;
    }

    public void setWave(String wave) {
        this.wave = wave;
    }

    public String getWinFundStr() {
        return winFundStr;
    }

    public void setWinFundStr(String winFundStr) {
        this.winFundStr = winFundStr;
    }

    public String getWinRate() {
        return winRate;
    }

    public void setWinRate(String winRate) {
        this.winRate = winRate;
    }

    public String getYieldCurveData() {
        return yieldCurveData;
    }

    public void setYieldCurveData(String yieldCurveData) {
        this.yieldCurveData = yieldCurveData;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through it changes
     * this bean's list.
     */
    public List<String> getLabels() {
        return labels;
    }

    /**
     * Stores the caller's reference as is, so later changes the caller makes to that list show
     * through getLabels.
     */
    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    /**
     * Behaves like getLabels: the returned list is the stored one.
     */
    public List<String> getPromotions() {
        return promotions;
    }

    public void setPromotions(List<String> promotions) {
        this.promotions = promotions;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getRollback() {
        return rollback;
    }

    public void setRollback(String rollback) {
        this.rollback = rollback;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
