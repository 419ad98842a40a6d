/*
 * Holds the detail record of one strategy portfolio as mutable fields with plain getters and
 * setters. The data is split between a top-level object and five nested types: net-worth points,
 * portfolio indicators, the portfolio itself, yields and radar-style score pairs. Values go in
 * through the setters and come out through the getters, with no validation or cross-checking, and
 * almost every metric stays a String. Only three members compute anything: the risk-label lookup,
 * the float parse of a net-worth point and the trimming of the maximum stock count. No call order
 * is required, and the nested objects share no state beyond the reference each holds to its
 * enclosing instance.
 */
package tv.aniu.dzlc.bean;

import android.text.TextUtils;

import java.util.List;

/**
 * There is no explicit constructor, so a new instance starts with every String and nested object
 * null, both long fields at 0 and both booleans false. The getters hand those defaults back
 * unchanged, so callers must handle null before using a value.
 */
public class StrategyDetailBean {

    private String avatar;
    private String certificateCode;
    /**
     * changeFlag and cpFlag are Strings, not booleans like delFlag, so any test on them is a text
     * comparison made by the caller; this class gives their values no meaning.
     */
    private String changeFlag;
    private String cpFlag;
    private String createDate;
    /**
     * creatorAniuUid is a String while creatorId below is a primitive long. The two are set
     * independently, and nothing here checks that they agree; an unset creatorId reads as 0, not
     * null.
     */
    private String creatorAniuUid;
    private long creatorId;
    private String creatorName;
    private String creatorPortraitUrl;
    /**
     * Primitive boolean, so a missing value cannot be told apart from false. Its accessors use the
     * get and set prefixes rather than is.
     */
    private boolean delFlag;
    private String investmentAdvisor;
    /**
     * Raw risk code that getInvestmentTypeText reads each time it runs. StrategyPortfolio carries
     * its own investmentType, which that method never consults.
     */
    private String investmentType;
    private String isNotification;
    /**
     * The field name starts with is, and its accessors are getIsOptionalShares and
     * setIsOptionalShares, so the property name seen through the accessors keeps that prefix.
     */
    private boolean isOptionalShares;
    /**
     * Held as the raw String. This class never parses, formats or checks it, and the same holds
     * for qybl, rl1y, rl5y, rlzz and tczqAvg further down.
     */
    private String jzzd;
    private String latestTradeDate;
    /**
     * The overall ratio and its one-, three- and five-year variants are four separate fields. None
     * is derived from another, so each must be set on its own.
     */
    private String monthWinRatio;
    private String monthWinRatioFiveYear;
    private String monthWinRatioOneYear;
    private String monthWinRatioThreeYear;
    /**
     * Independent of StrategyPortfolio.netWorthLatest and of the points in netWorthList. Setting
     * one updates none of the others, so they can disagree.
     */
    private String netWorthLatest;
    private String netWorthLatestDate;
    private String paidType;
    private String pinyin;
    private String portfolioCreateTime;
    /**
     * Nested objects such as this one stay null until a setter supplies them. A chain like
     * getPortfolioIndicator().getMaxStockCount() therefore throws NullPointerException on a bean
     * that never received one.
     */
    private PortfolioIndicator portfolioIndicator;
    private String qybl;
    /**
     * Its maxStockCount is a separate field from the one in PortfolioIndicator, and it is returned
     * without the trimming that PortfolioIndicator applies.
     */
    private RadarMap radarMap;
    private String remark;
    private String rl1y;
    private String rl5y;
    private String rlzz;
    /**
     * Stored as text apart from RadarMap's individual scores; nothing here combines those scores
     * into this value.
     */
    private String score;
    private String seriesId;
    private String seriesName;
    private String seriesType;
    /**
     * The current, maximum and minimum stock counts are three unrelated Strings. Nothing checks
     * that the minimum is at most the current value or that the current value is at most the
     * maximum, nor that any of them parses as a number.
     */
    private String stockCountCur;
    private String stockCountMax;
    private String stockCountMin;
    private String stockName;
    /**
     * StrategyPortfolio repeats several top-level fields: paidType, remark, seriesId,
     * strategyType, portfolioCreateTime, netWorthLatest, yieldCurveData and investmentType. The
     * copies are stored separately and are not kept in step.
     */
    private StrategyPortfolio strategyPortfolio;
    private String strategyType;
    private String tczqAvg;
    private String tpfCode;
    /**
     * A long here, as in RadarMap, but a String in PortfolioIndicator. Comparing ids across these
     * objects needs a conversion, and an unset value here is 0.
     */
    private long tpfId;
    private String tpfName;
    /**
     * A count held as a String; this class never increments or parses it.
     */
    private String usingCount;
    /**
     * Text only; it is not built from Yields or from the monthly win-ratio fields.
     */
    private String winFundStr;
   private String  hslAvg;//平均换手率
    /**
     * Kept as one opaque String that this class never splits into points, unlike netWorthList,
     * which is held as a list of objects.
     */
    private String yieldCurveData;
    private Yields yields;
    /**
     * May be null or empty. The list is stored and returned by reference, and an element's
     * netWorth is parsed only when getNetWorthFloat is called on that element.
     */
    private List<NetWorthList> netWorthList;

    public String getAvatar() {
        return avatar;
    }

    public String getCertificateCode() {
        return certificateCode;
    }

    public String getChangeFlag() {
        return changeFlag;
    }

    public String getCpFlag() {
        return cpFlag;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getCreatorAniuUid() {
        return creatorAniuUid;
    }

    public long getCreatorId() {
        return creatorId;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getCreatorPortraitUrl() {
        return creatorPortraitUrl;
    }

    public boolean getDelFlag() {
        return delFlag;
    }

    public String getInvestmentAdvisor() {
        return investmentAdvisor;
    }

    public String getInvestmentType() {
        return investmentType;
    }

    /**
     * Maps the top-level investmentType to a Chinese risk label, recomputed on every call. Null or
     * empty gives an empty string, and R1 to R5 give their own labels. Any other non-empty code
     * falls out of the switch to the same label as R1. For example, R4 returns 中高风险, while R6 or
     * lowercase r4 returns 低风险, because String switch matching is exact and case-sensitive.
     */
    public String getInvestmentTypeText() {
        // TextUtils.isEmpty covers both null and the empty string. The early return keeps a null
        // from reaching the switch, which would otherwise throw NullPointerException.
        if (TextUtils.isEmpty(investmentType))return "";
        switch (investmentType){
            // Each case returns directly, so no case runs on into the next even without break
            // statements.
            case "R1"://低
                return "低风险";

            case "R2"://中低
                return "中低风险";
            case "R3"://中
                return "中风险";
            case "R4"://中高
                return "中高风险";
            case "R5"://高
                return "高风险";
        }
        // Reached for any non-empty code not listed in the switch, so an unrecognised code and R1
        // produce the same text.
        return "低风险";

    }

    public String getIsNotification() {
        return isNotification;
    }

    public boolean getIsOptionalShares() {
        return isOptionalShares;
    }

    public String getJzzd() {
        return jzzd;
    }

    public String getLatestTradeDate() {
        return latestTradeDate;
    }

    public String getMonthWinRatio() {
        return monthWinRatio;
    }

    public String getMonthWinRatioFiveYear() {
        return monthWinRatioFiveYear;
    }

    public String getMonthWinRatioOneYear() {
        return monthWinRatioOneYear;
    }

    public String getMonthWinRatioThreeYear() {
        return monthWinRatioThreeYear;
    }

    public String getNetWorthLatest() {
        return netWorthLatest;
    }

    public String getNetWorthLatestDate() {
        return netWorthLatestDate;
    }

    /**
     * Returns the stored list itself, not a copy; changes made through it are seen by everything
     * holding this bean.
     */
    public List<NetWorthList> getNetWorthList() {
        return netWorthList;
    }

    public String getPaidType() {
        return paidType;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getPortfolioCreateTime() {
        return portfolioCreateTime;
    }

    /**
     * Returns null until setPortfolioIndicator has been called with a non-null object.
     */
    public PortfolioIndicator getPortfolioIndicator() {
        return portfolioIndicator;
    }

    public String getQybl() {
        return qybl;
    }

    /**
     * Returns null until setRadarMap supplies an object; the radar fields are not filled from
     * PortfolioIndicator.
     */
    public RadarMap getRadarMap() {
        return radarMap;
    }

    public String getRemark() {
        return remark;
    }

    public String getRl1y() {
        return rl1y;
    }

    public String getRl5y() {
        return rl5y;
    }

    public String getRlzz() {
        return rlzz;
    }

    public String getScore() {
        return score;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public String getSeriesType() {
        return seriesType;
    }

    public String getStockCountCur() {
        return stockCountCur;
    }

    public String getStockCountMax() {
        return stockCountMax;
    }

    public String getStockCountMin() {
        return stockCountMin;
    }

    public String getStockName() {
        return stockName;
    }

    /**
     * Returns null until set. The fields of the returned object are separate from the top-level
     * fields of the same names.
     */
    public StrategyPortfolio getStrategyPortfolio() {
        return strategyPortfolio;
    }

    public String getStrategyType() {
        return strategyType;
    }

    public String getTczqAvg() {
        return tczqAvg;
    }

    public String getTpfCode() {
        return tpfCode;
    }

    /**
     * Returns 0 when never set, because the field is a primitive long.
     */
    public long getTpfId() {
        return tpfId;
    }

    public String getTpfName() {
        return tpfName;
    }

    public String getUsingCount() {
        return usingCount;
    }

    public String getWinFundStr() {
        return winFundStr;
    }


    public String getYieldCurveData() {
        return yieldCurveData;
    }

    /**
     * Returns null until setYields has been called, so chained reads such as
     * getYields().getYieldTotal() need a null check first.
     */
    public Yields getYields() {
        return yields;
    }

    /**
     * These accessors sit apart from the rest but behave like every other plain accessor and add
     * no formatting.
     */
    public String getHslAvg() {
        return hslAvg;
    }

    public void setHslAvg(String hslAvg) {
        this.hslAvg = hslAvg;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCertificateCode(String certificateCode) {
        this.certificateCode = certificateCode;
    }

    public void setChangeFlag(String changeFlag) {
        this.changeFlag = changeFlag;
    }

    public void setCpFlag(String cpFlag) {
        this.cpFlag = cpFlag;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCreatorAniuUid(String creatorAniuUid) {
        this.creatorAniuUid = creatorAniuUid;
    }

    public void setCreatorId(long creatorId) {
        this.creatorId = creatorId;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public void setCreatorPortraitUrl(String creatorPortraitUrl) {
        this.creatorPortraitUrl = creatorPortraitUrl;
    }

    public void setDelFlag(boolean delFlag) {
        this.delFlag = delFlag;
    }

    public void setInvestmentAdvisor(String investmentAdvisor) {
        this.investmentAdvisor = investmentAdvisor;
    }

    /**
     * getInvestmentTypeText reads this field on every call, so a new code takes effect on the next
     * call and no cached label needs clearing.
     */
    public void setInvestmentType(String investmentType) {
        this.investmentType = investmentType;
    }

    public void setIsNotification(String isNotification) {
        this.isNotification = isNotification;
    }

    public void setIsOptionalShares(boolean isOptionalShares) {
        this.isOptionalShares = isOptionalShares;
    }

    public void setJzzd(String jzzd) {
        this.jzzd = jzzd;
    }

    public void setLatestTradeDate(String latestTradeDate) {
        this.latestTradeDate = latestTradeDate;
    }

    public void setMonthWinRatio(String monthWinRatio) {
        this.monthWinRatio = monthWinRatio;
    }

    public void setMonthWinRatioFiveYear(String monthWinRatioFiveYear) {
        this.monthWinRatioFiveYear = monthWinRatioFiveYear;
    }

    public void setMonthWinRatioOneYear(String monthWinRatioOneYear) {
        this.monthWinRatioOneYear = monthWinRatioOneYear;
    }

    public void setMonthWinRatioThreeYear(String monthWinRatioThreeYear) {
        this.monthWinRatioThreeYear = monthWinRatioThreeYear;
    }

    public void setNetWorthLatest(String netWorthLatest) {
        this.netWorthLatest = netWorthLatest;
    }

    public void setNetWorthLatestDate(String netWorthLatestDate) {
        this.netWorthLatestDate = netWorthLatestDate;
    }

    /**
     * Stores the caller's list reference as it is. Later additions or removals on that list show
     * up through getNetWorthList.
     */
    public void setNetWorthList(List<NetWorthList> netWorthList) {
        this.netWorthList = netWorthList;
    }

    public void setPaidType(String paidType) {
        this.paidType = paidType;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setPortfolioCreateTime(String portfolioCreateTime) {
        this.portfolioCreateTime = portfolioCreateTime;
    }

    public void setPortfolioIndicator(PortfolioIndicator portfolioIndicator) {
        this.portfolioIndicator = portfolioIndicator;
    }

    public void setQybl(String qybl) {
        this.qybl = qybl;
    }

    public void setRadarMap(RadarMap radarMap) {
        this.radarMap = radarMap;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRl1y(String rl1y) {
        this.rl1y = rl1y;
    }

    public void setRl5y(String rl5y) {
        this.rl5y = rl5y;
    }

    public void setRlzz(String rlzz) {
        this.rlzz = rlzz;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public void setSeriesType(String seriesType) {
        this.seriesType = seriesType;
    }

    public void setStockCountCur(String stockCountCur) {
        this.stockCountCur = stockCountCur;
    }

    public void setStockCountMax(String stockCountMax) {
        this.stockCountMax = stockCountMax;
    }

    public void setStockCountMin(String stockCountMin) {
        this.stockCountMin = stockCountMin;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    /**
     * Replaces only the reference. The top-level copies of shared fields such as seriesId or
     * paidType keep their old values.
     */
    public void setStrategyPortfolio(StrategyPortfolio strategyPortfolio) {
        this.strategyPortfolio = strategyPortfolio;
    }

    public void setStrategyType(String strategyType) {
        this.strategyType = strategyType;
    }

    public void setTczqAvg(String tczqAvg) {
        this.tczqAvg = tczqAvg;
    }

    public void setTpfCode(String tpfCode) {
        this.tpfCode = tpfCode;
    }

    public void setTpfId(long tpfId) {
        this.tpfId = tpfId;
    }

    public void setTpfName(String tpfName) {
        this.tpfName = tpfName;
    }

    public void setUsingCount(String usingCount) {
        this.usingCount = usingCount;
    }

    public void setWinFundStr(String winFundStr) {
        this.winFundStr = winFundStr;
    }

    public void setYieldCurveData(String yieldCurveData) {
        this.yieldCurveData = yieldCurveData;
    }

    /**
     * Replaces the whole Yields object; no field of the previous object is merged into the new
     * one.
     */
    public void setYields(Yields yields) {
        this.yields = yields;
    }

    /**
     * A non-static inner class, so every instance holds a reference to an enclosing
     * StrategyDetailBean. Outside this class it must be created as outer.new NetWorthList(). The
     * same holds for the other four nested types below.
     */
    public class NetWorthList {

        /**
         * Both values are Strings. date is never parsed, and netWorth is parsed only by
         * getNetWorthFloat.
         */
        private String date;
        private String netWorth;

        /**
         * Returned as the stored text; no date format is assumed or checked here.
         */
        public String getDate() {
            return date;
        }

        public String getNetWorth() {
            return netWorth;
        }

        /**
         * Parses netWorth with Float.parseFloat on every call and catches nothing. For example,
         * "1.2345" gives 1.2345f, a null value throws NullPointerException, and an empty string or
         * "--" throws NumberFormatException, so callers must guard or catch. The result has float
         * precision, so long decimal strings come back rounded.
         */
        public float getNetWorthFloat() {
            return Float.parseFloat(netWorth);
        }

        public void setDate(String date) {
            this.date = date;
        }

        /**
         * Any text is accepted here. A value that is not a number fails only later, when
         * getNetWorthFloat is called.
         */
        public void setNetWorth(String netWorth) {
            this.netWorth = netWorth;
        }
    }

    /**
     * Holds the portfolio's indicator set. Every field is a String, and getMaxStockCount is the
     * only accessor that alters what it returns.
     */
    public class PortfolioIndicator {

        private String annualizedVolatility;//组合波动率
        /**
         * The one-, three- and five-year variants in this group and in the yield, release-days,
         * withdrawal and return groups below are separate fields. None is computed from the base
         * value or from the others.
         */
        private String annualizedVolatility1year;
        private String annualizedVolatility3year;
        private String annualizedVolatility5year;
        private String annualizedYield;//年化收益率
        private String annualizedYield1year;
        private String annualizedYield3year;
        private String annualizedYield5year;
        /**
         * Like the other ratios here, stored as text with no numeric range enforced.
         */
        private String betaRatio;
        private String capacity;//最大容量
        private String capacityMin;//最小容量
        /**
         * 变仓频率
         */
        private String changePositionFrequency;
        /**
         * Stored as text and never parsed here, so whatever formatting the value carries reaches
         * callers unchanged.
         */
        private String changeRatio;
        /**
         * 空仓比例
         */
        private String emptyRation;
        /**
         * 涨停比例
         */
        private String limitUpRation;
        /**
         * 最大释放天数
         */
        private String maxReleaseDays;
        private String maxReleaseDays1year;
        private String maxReleaseDays3year;
        private String maxReleaseDays5year;
        /** 高点持股数  最大持股数*/
        private String maxStockCount;
        private String maxWithdrawalRatio;//最大回撤
        /**
         * The only month-based variant in any period group here; the other groups have just one-,
         * three- and five-year variants.
         */
        private String maxWithdrawalRatio1Month;
        private String maxWithdrawalRatio1year;
        private String maxWithdrawalRatio3year;
        private String maxWithdrawalRatio5year;
        private String minStockCount;//低点持股数  最小持股数
        private String rateOfReturn;//收益率
        private String rateOfReturn1year;
        private String rateOfReturn3year;
        private String rateOfReturn5year;
        /**
         * These repeat the top-level fields of the same names but are filled separately. tpfId
         * here is a String, so comparing it with the top-level long needs a conversion.
         */
        private String tpfCode;
        private String tpfId;
        private String tpfName;
        /**
         * upRation and limitUpRation are two distinct fields, and neither accessor derives one
         * from the other.
         */
        private String upRation;
        /**
         * xgsl has only one-, three- and five-year variants, with no base field alongside them,
         * unlike the groups above.
         */
        private String xgsl1year;
        private String xgsl3year;
        private String xgsl5year;

        public String getAnnualizedVolatility() {
            return annualizedVolatility;
        }

        public String getAnnualizedVolatility1year() {
            return annualizedVolatility1year;
        }

        public String getAnnualizedVolatility3year() {
            return annualizedVolatility3year;
        }

        public String getAnnualizedVolatility5year() {
            return annualizedVolatility5year;
        }

        public String getAnnualizedYield() {
            return annualizedYield;
        }

        public String getAnnualizedYield1year() {
            return annualizedYield1year;
        }

        public String getAnnualizedYield3year() {
            return annualizedYield3year;
        }

        public String getAnnualizedYield5year() {
            return annualizedYield5year;
        }

        public String getBetaRatio() {
            return betaRatio;
        }

        public String getCapacity() {
            return capacity;
        }

        public String getCapacityMin() {
            return capacityMin;
        }

        public String getChangePositionFrequency() {
            return changePositionFrequency;
        }

        public String getChangeRatio() {
            return changeRatio;
        }

        public String getEmptyRation() {
            return emptyRation;
        }

        public String getLimitUpRation() {
            return limitUpRation;
        }

        public String getMaxReleaseDays() {
            return maxReleaseDays;
        }

        public String getMaxReleaseDays1year() {
            return maxReleaseDays1year;
        }

        public String getMaxReleaseDays3year() {
            return maxReleaseDays3year;
        }

        public String getMaxReleaseDays5year() {
            return maxReleaseDays5year;
        }

        /**
         * Returns maxStockCount with every occurrence of the literal text .0 removed, so 12.0
         * reads as 12, and text without it, such as 12, comes back unchanged. The removal works on
         * the text, not on a parsed number, and runs on each call; the stored field keeps the
         * original value.
         */
        public String getMaxStockCount() {
            try {
                // String.replace removes all matches, not only a trailing one. On a null field it
                // throws NullPointerException, which the catch below absorbs.
                return maxStockCount.replace(".0", "");
            }catch (Exception e){
                // A null maxStockCount lands here: the stack trace is printed and the original
                // null is returned, so callers get null rather than an exception.
                e.printStackTrace();
                return maxStockCount;
            }
        }

        public String getMaxWithdrawalRatio() {
            return maxWithdrawalRatio;
        }

        public String getMaxWithdrawalRatio1Month() {
            return maxWithdrawalRatio1Month;
        }

        public String getMaxWithdrawalRatio1year() {
            return maxWithdrawalRatio1year;
        }

        public String getMaxWithdrawalRatio3year() {
            return maxWithdrawalRatio3year;
        }

        public String getMaxWithdrawalRatio5year() {
            return maxWithdrawalRatio5year;
        }

        /**
         * Unlike getMaxStockCount, this returns the value untouched, so 3.0 stays 3.0; trimming
         * one bound does not trim the other.
         */
        public String getMinStockCount() {
            return minStockCount;
        }

        public String getRateOfReturn() {
            return rateOfReturn;
        }

        public String getRateOfReturn1year() {
            return rateOfReturn1year;
        }

        public String getRateOfReturn3year() {
            return rateOfReturn3year;
        }

        public String getRateOfReturn5year() {
            return rateOfReturn5year;
        }

        public String getTpfCode() {
            return tpfCode;
        }

        /**
         * Returns the id as a String, unlike getTpfId on the outer bean and on RadarMap, which
         * both return long.
         */
        public String getTpfId() {
            return tpfId;
        }

        public String getTpfName() {
            return tpfName;
        }

        public String getUpRation() {
            return upRation;
        }

        public String getXgsl1year() {
            return xgsl1year;
        }

        public String getXgsl3year() {
            return xgsl3year;
        }

        public String getXgsl5year() {
            return xgsl5year;
        }

        public void setAnnualizedVolatility(String annualizedVolatility) {
            this.annualizedVolatility = annualizedVolatility;
        }

        public void setAnnualizedVolatility1year(String annualizedVolatility1year) {
            this.annualizedVolatility1year = annualizedVolatility1year;
        }

        public void setAnnualizedVolatility3year(String annualizedVolatility3year) {
            this.annualizedVolatility3year = annualizedVolatility3year;
        }

        public void setAnnualizedVolatility5year(String annualizedVolatility5year) {
            this.annualizedVolatility5year = annualizedVolatility5year;
        }

        public void setAnnualizedYield(String annualizedYield) {
            this.annualizedYield = annualizedYield;
        }

        public void setAnnualizedYield1year(String annualizedYield1year) {
            this.annualizedYield1year = annualizedYield1year;
        }

        public void setAnnualizedYield3year(String annualizedYield3year) {
            this.annualizedYield3year = annualizedYield3year;
        }

        public void setAnnualizedYield5year(String annualizedYield5year) {
            this.annualizedYield5year = annualizedYield5year;
        }

        public void setBetaRatio(String betaRatio) {
            this.betaRatio = betaRatio;
        }

        public void setCapacity(String capacity) {
            this.capacity = capacity;
        }

        public void setCapacityMin(String capacityMin) {
            this.capacityMin = capacityMin;
        }

        public void setChangePositionFrequency(String changePositionFrequency) {
            this.changePositionFrequency = changePositionFrequency;
        }

        public void setChangeRatio(String changeRatio) {
            this.changeRatio = changeRatio;
        }

        public void setEmptyRation(String emptyRation) {
            this.emptyRation = emptyRation;
        }

        public void setLimitUpRation(String limitUpRation) {
            this.limitUpRation = limitUpRation;
        }

        public void setMaxReleaseDays(String maxReleaseDays) {
            this.maxReleaseDays = maxReleaseDays;
        }

        public void setMaxReleaseDays1year(String maxReleaseDays1year) {
            this.maxReleaseDays1year = maxReleaseDays1year;
        }

        public void setMaxReleaseDays3year(String maxReleaseDays3year) {
            this.maxReleaseDays3year = maxReleaseDays3year;
        }

        public void setMaxReleaseDays5year(String maxReleaseDays5year) {
            this.maxReleaseDays5year = maxReleaseDays5year;
        }

        /**
         * Stores the value as given; the .0 removal happens only when getMaxStockCount reads it.
         */
        public void setMaxStockCount(String maxStockCount) {
            this.maxStockCount = maxStockCount;
        }

        public void setMaxWithdrawalRatio(String maxWithdrawalRatio) {
            this.maxWithdrawalRatio = maxWithdrawalRatio;
        }

        public void setMaxWithdrawalRatio1Month(String maxWithdrawalRatio1Month) {
            this.maxWithdrawalRatio1Month = maxWithdrawalRatio1Month;
        }

        public void setMaxWithdrawalRatio1year(String maxWithdrawalRatio1year) {
            this.maxWithdrawalRatio1year = maxWithdrawalRatio1year;
        }

        public void setMaxWithdrawalRatio3year(String maxWithdrawalRatio3year) {
            this.maxWithdrawalRatio3year = maxWithdrawalRatio3year;
        }

        public void setMaxWithdrawalRatio5year(String maxWithdrawalRatio5year) {
            this.maxWithdrawalRatio5year = maxWithdrawalRatio5year;
        }

        public void setMinStockCount(String minStockCount) {
            this.minStockCount = minStockCount;
        }

        public void setRateOfReturn(String rateOfReturn) {
            this.rateOfReturn = rateOfReturn;
        }

        public void setRateOfReturn1year(String rateOfReturn1year) {
            this.rateOfReturn1year = rateOfReturn1year;
        }

        public void setRateOfReturn3year(String rateOfReturn3year) {
            this.rateOfReturn3year = rateOfReturn3year;
        }

        public void setRateOfReturn5year(String rateOfReturn5year) {
            this.rateOfReturn5year = rateOfReturn5year;
        }

        public void setTpfCode(String tpfCode) {
            this.tpfCode = tpfCode;
        }

        public void setTpfId(String tpfId) {
            this.tpfId = tpfId;
        }

        public void setTpfName(String tpfName) {
            this.tpfName = tpfName;
        }

        public void setUpRation(String upRation) {
            this.upRation = upRation;
        }

        public void setXgsl1year(String xgsl1year) {
            this.xgsl1year = xgsl1year;
        }

        public void setXgsl3year(String xgsl3year) {
            this.xgsl3year = xgsl3year;
        }

        public void setXgsl5year(String xgsl5year) {
            this.xgsl5year = xgsl5year;
        }
    }

    /**
     * Holds the portfolio record nested in the detail. Every field, ids and amounts included, is a
     * String, and no accessor computes anything.
     */
    public class StrategyPortfolio {

        /**
         * The accessors are getAllAssert and setAllAssert, so any mapping by property name must
         * use this exact spelling.
         */
        private String allAssert;
        private String aniuUid;
        private String chatcount;
        private String competitionType;
        private String haveCollectNum;
        private String idea;
        /**
         * initCash, surplusCash, tradingFee and transactionCost are separate Strings with no
         * arithmetic linking them, so changing one leaves the others as they were.
         */
        private String initCash;
        private String investmentType;
        /**
         * isOpen, isPutaway and onSale are Strings rather than booleans, so their meaning depends
         * on the text callers compare them against.
         */
        private String isOpen;
        private String isPutaway;
        private String netWorthLatest;
        private String onSale;
        private String paidType;
        private String pfCode;
        private String pfName;
        /**
         * A String here but a long in Yields; the two are set independently and never compared.
         */
        private String pfid;
        private String portfolioCreateTime;
        private String recommendType;
        private String remark;
        private String seriesId;
        private String strategyType;
        private String strategyValueLevel;
        private String surplusCash;
        private String tradingFee;
        private String transactionCost;
        /**
         * userId, userName and userPortraitUrl are held apart from the top-level creator fields
         * and are not synchronised with them.
         */
        private String userId;
        private String userName;
        private String userPortraitUrl;
        private String yieldCurveData;

        public String getAllAssert() {
            return allAssert;
        }

        public String getAniuUid() {
            return aniuUid;
        }

        public String getChatcount() {
            return chatcount;
        }

        public String getCompetitionType() {
            return competitionType;
        }

        public String getHaveCollectNum() {
            return haveCollectNum;
        }

        public String getIdea() {
            return idea;
        }

        public String getInitCash() {
            return initCash;
        }

        public String getInvestmentType() {
            return investmentType;
        }

        public String getIsOpen() {
            return isOpen;
        }

        public String getIsPutaway() {
            return isPutaway;
        }

        public String getNetWorthLatest() {
            return netWorthLatest;
        }

        public String getOnSale() {
            return onSale;
        }

        public String getPaidType() {
            return paidType;
        }

        public String getPfCode() {
            return pfCode;
        }

        public String getPfName() {
            return pfName;
        }

        public String getPfid() {
            return pfid;
        }

        public String getPortfolioCreateTime() {
            return portfolioCreateTime;
        }

        public String getRecommendType() {
            return recommendType;
        }

        public String getRemark() {
            return remark;
        }

        public String getSeriesId() {
            return seriesId;
        }

        public String getStrategyType() {
            return strategyType;
        }

        public String getStrategyValueLevel() {
            return strategyValueLevel;
        }

        public String getSurplusCash() {
            return surplusCash;
        }

        public String getTradingFee() {
            return tradingFee;
        }

        public String getTransactionCost() {
            return transactionCost;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserPortraitUrl() {
            return userPortraitUrl;
        }

        public String getYieldCurveData() {
            return yieldCurveData;
        }

        public void setAllAssert(String allAssert) {
            this.allAssert = allAssert;
        }

        public void setAniuUid(String aniuUid) {
            this.aniuUid = aniuUid;
        }

        public void setChatcount(String chatcount) {
            this.chatcount = chatcount;
        }

        public void setCompetitionType(String competitionType) {
            this.competitionType = competitionType;
        }

        public void setHaveCollectNum(String haveCollectNum) {
            this.haveCollectNum = haveCollectNum;
        }

        public void setIdea(String idea) {
            this.idea = idea;
        }

        public void setInitCash(String initCash) {
            this.initCash = initCash;
        }

        public void setInvestmentType(String investmentType) {
            this.investmentType = investmentType;
        }

        public void setIsOpen(String isOpen) {
            this.isOpen = isOpen;
        }

        public void setIsPutaway(String isPutaway) {
            this.isPutaway = isPutaway;
        }

        public void setNetWorthLatest(String netWorthLatest) {
            this.netWorthLatest = netWorthLatest;
        }

        public void setOnSale(String onSale) {
            this.onSale = onSale;
        }

        public void setPaidType(String paidType) {
            this.paidType = paidType;
        }

        public void setPfCode(String pfCode) {
            this.pfCode = pfCode;
        }

        public void setPfName(String pfName) {
            this.pfName = pfName;
        }

        public void setPfid(String pfid) {
            this.pfid = pfid;
        }

        public void setPortfolioCreateTime(String portfolioCreateTime) {
            this.portfolioCreateTime = portfolioCreateTime;
        }

        public void setRecommendType(String recommendType) {
            this.recommendType = recommendType;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSeriesId(String seriesId) {
            this.seriesId = seriesId;
        }

        public void setStrategyType(String strategyType) {
            this.strategyType = strategyType;
        }

        public void setStrategyValueLevel(String strategyValueLevel) {
            this.strategyValueLevel = strategyValueLevel;
        }

        public void setSurplusCash(String surplusCash) {
            this.surplusCash = surplusCash;
        }

        public void setTradingFee(String tradingFee) {
            this.tradingFee = tradingFee;
        }

        public void setTransactionCost(String transactionCost) {
            this.transactionCost = transactionCost;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUserPortraitUrl(String userPortraitUrl) {
            this.userPortraitUrl = userPortraitUrl;
        }

        public void setYieldCurveData(String yieldCurveData) {
            this.yieldCurveData = yieldCurveData;
        }
    }

    /**
     * Holds the return figures for one portfolio. pfid is the only non-String field, and no
     * accessor derives one figure from another.
     */
    public class Yields {

        /**
         * Primitive long, so it reads 0 when never set.
         */
        private long pfid;
        /**
         * The winPercent group covers several periods plus two further suffixes. Each is an
         * independent field, with no check that its value lies in any range.
         */
        private String winPercent;
        private String winPercentCreate;
        private String winPercentNiu;
        private String winPercentOneMonth;
        private String winPercentOneWeek;
        private String winPercentOneYear;
        private String winPercentSixMonth;
        private String winPercentThisYear;
        private String winPercentThreeMonth;
        private String winPercentTwoYear;
        private String winPercentXiong;
        /**
         * Every yield figure comes as a pair: a plain field and one ending in Str. Both are set
         * separately, and the class never formats the plain value into its Str partner, so the two
         * can disagree.
         */
        private String yieldBenchmarking;
        private String yieldBenchmarkingStr;
        private String yieldBoughtTotal;
        private String yieldBoughtTotalStr;
        private String yieldChangeTotal;
        private String yieldChangeTotalStr;
        private String yieldCompetitionTotal;
        private String yieldCompetitionTotalStr;
        private String yieldDay;
        private String yieldDayStr;
        private String yieldFiveYear;
        private String yieldFiveYearStr;
        private String yieldNiuTotal;
        private String yieldNiuTotalStr;
        private String yieldOneMonth;
        private String yieldOneMonthStr;
        private String yieldOneYear;
        private String yieldOneYearStr;
        private String yieldPublishTotal;
        private String yieldPublishTotalStr;
        private String yieldSixMonth;
        private String yieldSixMonthStr;
        private String yieldThisYear;
        private String yieldThisYearStr;
        private String yieldThreeMonth;
        private String yieldThreeMonthStr;
        private String yieldThreeYear;
        private String yieldThreeYearStr;
        private String yieldTotal;
        private String yieldTotalStr;
        private String yieldTwoMonth;
        private String yieldTwoMonthStr;
        private String yieldTwoYear;
        private String yieldTwoYearStr;
        private String yieldWeek;
        private String yieldWeekStr;
        private String yieldXiongTotal;
        private String yieldXiongTotalStr;
        private String yieldYesterday;
        private String yieldYesterdayStr;

        public long getPfid() {
            return pfid;
        }

        /**
         * Returned as stored; it is not computed from the period-specific winPercent fields.
         */
        public String getWinPercent() {
            return winPercent;
        }

        public String getWinPercentCreate() {
            return winPercentCreate;
        }

        public String getWinPercentNiu() {
            return winPercentNiu;
        }

        public String getWinPercentOneMonth() {
            return winPercentOneMonth;
        }

        public String getWinPercentOneWeek() {
            return winPercentOneWeek;
        }

        public String getWinPercentOneYear() {
            return winPercentOneYear;
        }

        public String getWinPercentSixMonth() {
            return winPercentSixMonth;
        }

        public String getWinPercentThisYear() {
            return winPercentThisYear;
        }

        public String getWinPercentThreeMonth() {
            return winPercentThreeMonth;
        }

        public String getWinPercentTwoYear() {
            return winPercentTwoYear;
        }

        public String getWinPercentXiong() {
            return winPercentXiong;
        }

        public String getYieldBenchmarking() {
            return yieldBenchmarking;
        }

        /**
         * Returns the stored text as it is; nothing here builds it from getYieldBenchmarking.
         */
        public String getYieldBenchmarkingStr() {
            return yieldBenchmarkingStr;
        }

        public String getYieldBoughtTotal() {
            return yieldBoughtTotal;
        }

        public String getYieldBoughtTotalStr() {
            return yieldBoughtTotalStr;
        }

        public String getYieldChangeTotal() {
            return yieldChangeTotal;
        }

        public String getYieldChangeTotalStr() {
            return yieldChangeTotalStr;
        }

        public String getYieldCompetitionTotal() {
            return yieldCompetitionTotal;
        }

        public String getYieldCompetitionTotalStr() {
            return yieldCompetitionTotalStr;
        }

        public String getYieldDay() {
            return yieldDay;
        }

        public String getYieldDayStr() {
            return yieldDayStr;
        }

        public String getYieldFiveYear() {
            return yieldFiveYear;
        }

        public String getYieldFiveYearStr() {
            return yieldFiveYearStr;
        }

        public String getYieldNiuTotal() {
            return yieldNiuTotal;
        }

        public String getYieldNiuTotalStr() {
            return yieldNiuTotalStr;
        }

        public String getYieldOneMonth() {
            return yieldOneMonth;
        }

        public String getYieldOneMonthStr() {
            return yieldOneMonthStr;
        }

        public String getYieldOneYear() {
            return yieldOneYear;
        }

        public String getYieldOneYearStr() {
            return yieldOneYearStr;
        }

        public String getYieldPublishTotal() {
            return yieldPublishTotal;
        }

        public String getYieldPublishTotalStr() {
            return yieldPublishTotalStr;
        }

        public String getYieldSixMonth() {
            return yieldSixMonth;
        }

        public String getYieldSixMonthStr() {
            return yieldSixMonthStr;
        }

        public String getYieldThisYear() {
            return yieldThisYear;
        }

        public String getYieldThisYearStr() {
            return yieldThisYearStr;
        }

        public String getYieldThreeMonth() {
            return yieldThreeMonth;
        }

        public String getYieldThreeMonthStr() {
            return yieldThreeMonthStr;
        }

        public String getYieldThreeYear() {
            return yieldThreeYear;
        }

        public String getYieldThreeYearStr() {
            return yieldThreeYearStr;
        }

        /**
         * Returns the stored value only; the total is not summed from the period yields.
         */
        public String getYieldTotal() {
            return yieldTotal;
        }

        public String getYieldTotalStr() {
            return yieldTotalStr;
        }

        public String getYieldTwoMonth() {
            return yieldTwoMonth;
        }

        public String getYieldTwoMonthStr() {
            return yieldTwoMonthStr;
        }

        public String getYieldTwoYear() {
            return yieldTwoYear;
        }

        public String getYieldTwoYearStr() {
            return yieldTwoYearStr;
        }

        public String getYieldWeek() {
            return yieldWeek;
        }

        public String getYieldWeekStr() {
            return yieldWeekStr;
        }

        public String getYieldXiongTotal() {
            return yieldXiongTotal;
        }

        public String getYieldXiongTotalStr() {
            return yieldXiongTotalStr;
        }

        public String getYieldYesterday() {
            return yieldYesterday;
        }

        public String getYieldYesterdayStr() {
            return yieldYesterdayStr;
        }

        /**
         * Stores the id without checking it against the top-level tpfId or StrategyPortfolio.pfid.
         */
        public void setPfid(long pfid) {
            this.pfid = pfid;
        }

        public void setWinPercent(String winPercent) {
            this.winPercent = winPercent;
        }

        public void setWinPercentCreate(String winPercentCreate) {
            this.winPercentCreate = winPercentCreate;
        }

        public void setWinPercentNiu(String winPercentNiu) {
            this.winPercentNiu = winPercentNiu;
        }

        public void setWinPercentOneMonth(String winPercentOneMonth) {
            this.winPercentOneMonth = winPercentOneMonth;
        }

        public void setWinPercentOneWeek(String winPercentOneWeek) {
            this.winPercentOneWeek = winPercentOneWeek;
        }

        public void setWinPercentOneYear(String winPercentOneYear) {
            this.winPercentOneYear = winPercentOneYear;
        }

        public void setWinPercentSixMonth(String winPercentSixMonth) {
            this.winPercentSixMonth = winPercentSixMonth;
        }

        public void setWinPercentThisYear(String winPercentThisYear) {
            this.winPercentThisYear = winPercentThisYear;
        }

        public void setWinPercentThreeMonth(String winPercentThreeMonth) {
            this.winPercentThreeMonth = winPercentThreeMonth;
        }

        public void setWinPercentTwoYear(String winPercentTwoYear) {
            this.winPercentTwoYear = winPercentTwoYear;
        }

        public void setWinPercentXiong(String winPercentXiong) {
            this.winPercentXiong = winPercentXiong;
        }

        public void setYieldBenchmarking(String yieldBenchmarking) {
            this.yieldBenchmarking = yieldBenchmarking;
        }

        public void setYieldBenchmarkingStr(String yieldBenchmarkingStr) {
            this.yieldBenchmarkingStr = yieldBenchmarkingStr;
        }

        public void setYieldBoughtTotal(String yieldBoughtTotal) {
            this.yieldBoughtTotal = yieldBoughtTotal;
        }

        public void setYieldBoughtTotalStr(String yieldBoughtTotalStr) {
            this.yieldBoughtTotalStr = yieldBoughtTotalStr;
        }

        public void setYieldChangeTotal(String yieldChangeTotal) {
            this.yieldChangeTotal = yieldChangeTotal;
        }

        public void setYieldChangeTotalStr(String yieldChangeTotalStr) {
            this.yieldChangeTotalStr = yieldChangeTotalStr;
        }

        public void setYieldCompetitionTotal(String yieldCompetitionTotal) {
            this.yieldCompetitionTotal = yieldCompetitionTotal;
        }

        public void setYieldCompetitionTotalStr(String yieldCompetitionTotalStr) {
            this.yieldCompetitionTotalStr = yieldCompetitionTotalStr;
        }

        public void setYieldDay(String yieldDay) {
            this.yieldDay = yieldDay;
        }

        public void setYieldDayStr(String yieldDayStr) {
            this.yieldDayStr = yieldDayStr;
        }

        public void setYieldFiveYear(String yieldFiveYear) {
            this.yieldFiveYear = yieldFiveYear;
        }

        public void setYieldFiveYearStr(String yieldFiveYearStr) {
            this.yieldFiveYearStr = yieldFiveYearStr;
        }

        public void setYieldNiuTotal(String yieldNiuTotal) {
            this.yieldNiuTotal = yieldNiuTotal;
        }

        public void setYieldNiuTotalStr(String yieldNiuTotalStr) {
            this.yieldNiuTotalStr = yieldNiuTotalStr;
        }

        public void setYieldOneMonth(String yieldOneMonth) {
            this.yieldOneMonth = yieldOneMonth;
        }

        public void setYieldOneMonthStr(String yieldOneMonthStr) {
            this.yieldOneMonthStr = yieldOneMonthStr;
        }

        public void setYieldOneYear(String yieldOneYear) {
            this.yieldOneYear = yieldOneYear;
        }

        public void setYieldOneYearStr(String yieldOneYearStr) {
            this.yieldOneYearStr = yieldOneYearStr;
        }

        public void setYieldPublishTotal(String yieldPublishTotal) {
            this.yieldPublishTotal = yieldPublishTotal;
        }

        public void setYieldPublishTotalStr(String yieldPublishTotalStr) {
            this.yieldPublishTotalStr = yieldPublishTotalStr;
        }

        public void setYieldSixMonth(String yieldSixMonth) {
            this.yieldSixMonth = yieldSixMonth;
        }

        public void setYieldSixMonthStr(String yieldSixMonthStr) {
            this.yieldSixMonthStr = yieldSixMonthStr;
        }

        public void setYieldThisYear(String yieldThisYear) {
            this.yieldThisYear = yieldThisYear;
        }

        public void setYieldThisYearStr(String yieldThisYearStr) {
            this.yieldThisYearStr = yieldThisYearStr;
        }

        public void setYieldThreeMonth(String yieldThreeMonth) {
            this.yieldThreeMonth = yieldThreeMonth;
        }

        public void setYieldThreeMonthStr(String yieldThreeMonthStr) {
            this.yieldThreeMonthStr = yieldThreeMonthStr;
        }

        public void setYieldThreeYear(String yieldThreeYear) {
            this.yieldThreeYear = yieldThreeYear;
        }

        public void setYieldThreeYearStr(String yieldThreeYearStr) {
            this.yieldThreeYearStr = yieldThreeYearStr;
        }

        /**
         * Setting the plain total leaves yieldTotalStr untouched, so both setters must be called
         * to keep the pair matched.
         */
        public void setYieldTotal(String yieldTotal) {
            this.yieldTotal = yieldTotal;
        }

        public void setYieldTotalStr(String yieldTotalStr) {
            this.yieldTotalStr = yieldTotalStr;
        }

        public void setYieldTwoMonth(String yieldTwoMonth) {
            this.yieldTwoMonth = yieldTwoMonth;
        }

        public void setYieldTwoMonthStr(String yieldTwoMonthStr) {
            this.yieldTwoMonthStr = yieldTwoMonthStr;
        }

        public void setYieldTwoYear(String yieldTwoYear) {
            this.yieldTwoYear = yieldTwoYear;
        }

        public void setYieldTwoYearStr(String yieldTwoYearStr) {
            this.yieldTwoYearStr = yieldTwoYearStr;
        }

        public void setYieldWeek(String yieldWeek) {
            this.yieldWeek = yieldWeek;
        }

        public void setYieldWeekStr(String yieldWeekStr) {
            this.yieldWeekStr = yieldWeekStr;
        }

        public void setYieldXiongTotal(String yieldXiongTotal) {
            this.yieldXiongTotal = yieldXiongTotal;
        }

        public void setYieldXiongTotalStr(String yieldXiongTotalStr) {
            this.yieldXiongTotalStr = yieldXiongTotalStr;
        }

        public void setYieldYesterday(String yieldYesterday) {
            this.yieldYesterday = yieldYesterday;
        }

        public void setYieldYesterdayStr(String yieldYesterdayStr) {
            this.yieldYesterdayStr = yieldYesterdayStr;
        }
    }

    /**
     * Holds pairs of score fields, one plain and one with Source in its name, for capacity,
     * frequency, limit, maximum release days, maximum withdrawal, return, yield and one-year
     * yield. It also holds capacityValue, maxStockCount and tpfId, and every accessor passes
     * values through unchanged.
     */
    public class RadarMap {
        private String capacityScore;
        /**
         * Each Source field is separate from its partner, and no accessor converts one into the
         * other, so both must be supplied.
         */
        private String capacitySourceScore;
        /**
         * The only capacity field without Score in its name. It is stored apart from
         * PortfolioIndicator.capacity and never compared with it.
         */
        private String capacityValue;
        private String frequencyScore;
        private String frequencySourceScore;
        private String limitScore;
        private String limitSourceScore;
        private String maxReleaseDaysScore;
        private String maxReleaseDaysSourceScore;
        /**
         * Separate from PortfolioIndicator.maxStockCount and returned without the .0 trimming
         * applied there, so 12.0 stays 12.0 here.
         */
        private String maxStockCount;
        private String maxWithdrawalScore;
        private String maxWithdrawalSourceScore;
        private String returnScore;
        private String returnSourceScore;
        /**
         * A long like the top-level tpfId, unlike the String in PortfolioIndicator; it reads 0
         * when never set.
         */
        private long tpfId;
        private String yield1yearScore;
        private String yield1yearSourceScore;
        private String yieldScore;
        private String yieldSourceScore;

        public String getCapacityScore() {
            return capacityScore;
        }

        public String getCapacitySourceScore() {
            return capacitySourceScore;
        }

        public String getCapacityValue() {
            return capacityValue;
        }

        public String getFrequencyScore() {
            return frequencyScore;
        }

        public String getFrequencySourceScore() {
            return frequencySourceScore;
        }

        public String getLimitScore() {
            return limitScore;
        }

        public String getLimitSourceScore() {
            return limitSourceScore;
        }

        public String getMaxReleaseDaysScore() {
            return maxReleaseDaysScore;
        }

        public String getMaxReleaseDaysSourceScore() {
            return maxReleaseDaysSourceScore;
        }

        /**
         * Returns the raw text. Callers that want the trimmed form must read it through
         * PortfolioIndicator or trim it themselves.
         */
        public String getMaxStockCount() {
            return maxStockCount;
        }

        public String getMaxWithdrawalScore() {
            return maxWithdrawalScore;
        }

        public String getMaxWithdrawalSourceScore() {
            return maxWithdrawalSourceScore;
        }

        public String getReturnScore() {
            return returnScore;
        }

        public String getReturnSourceScore() {
            return returnSourceScore;
        }

        public long getTpfId() {
            return tpfId;
        }

        public String getYield1yearScore() {
            return yield1yearScore;
        }

        public String getYield1yearSourceScore() {
            return yield1yearSourceScore;
        }

        public String getYieldScore() {
            return yieldScore;
        }

        public String getYieldSourceScore() {
            return yieldSourceScore;
        }

        public void setCapacityScore(String capacityScore) {
            this.capacityScore = capacityScore;
        }

        public void setCapacitySourceScore(String capacitySourceScore) {
            this.capacitySourceScore = capacitySourceScore;
        }

        public void setCapacityValue(String capacityValue) {
            this.capacityValue = capacityValue;
        }

        public void setFrequencyScore(String frequencyScore) {
            this.frequencyScore = frequencyScore;
        }

        public void setFrequencySourceScore(String frequencySourceScore) {
            this.frequencySourceScore = frequencySourceScore;
        }

        public void setLimitScore(String limitScore) {
            this.limitScore = limitScore;
        }

        public void setLimitSourceScore(String limitSourceScore) {
            this.limitSourceScore = limitSourceScore;
        }

        public void setMaxReleaseDaysScore(String maxReleaseDaysScore) {
            this.maxReleaseDaysScore = maxReleaseDaysScore;
        }

        public void setMaxReleaseDaysSourceScore(String maxReleaseDaysSourceScore) {
            this.maxReleaseDaysSourceScore = maxReleaseDaysSourceScore;
        }

        public void setMaxStockCount(String maxStockCount) {
            this.maxStockCount = maxStockCount;
        }

        public void setMaxWithdrawalScore(String maxWithdrawalScore) {
            this.maxWithdrawalScore = maxWithdrawalScore;
        }

        public void setMaxWithdrawalSourceScore(String maxWithdrawalSourceScore) {
            this.maxWithdrawalSourceScore = maxWithdrawalSourceScore;
        }

        public void setReturnScore(String returnScore) {
            this.returnScore = returnScore;
        }

        public void setReturnSourceScore(String returnSourceScore) {
            this.returnSourceScore = returnSourceScore;
        }

        public void setTpfId(long tpfId) {
            this.tpfId = tpfId;
        }

        public void setYield1yearScore(String yield1yearScore) {
            this.yield1yearScore = yield1yearScore;
        }

        public void setYield1yearSourceScore(String yield1yearSourceScore) {
            this.yield1yearSourceScore = yield1yearSourceScore;
        }

        public void setYieldScore(String yieldScore) {
            this.yieldScore = yieldScore;
        }

        public void setYieldSourceScore(String yieldSourceScore) {
            this.yieldSourceScore = yieldSourceScore;
        }
    }
}
