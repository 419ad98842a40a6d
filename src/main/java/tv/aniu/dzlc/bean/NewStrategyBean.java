/*
 * Holds one strategy record as a tree of mutable objects. The outer class carries the strategy's
 * own fields and links to five kinds of nested data: portfolio details, yields, indicators, a list
 * of net-worth points and radar scores. Data goes in through setters and comes out through
 * getters, and no call order is needed. Getters return null until the matching value has been set.
 * Only getCertificateCode, getIsRead and getSurplusDaysInt change a value on the way out; every
 * other accessor in the outer and nested classes reads or writes its field as it is.
 */
package tv.aniu.dzlc.bean;

import android.text.TextUtils;

import java.util.List;

/**
 * There is no declared constructor, so the implicit no-argument one leaves every field null.
 * Setters store what they are given without trimming, checking or copying. Several names in this
 * class repeat inside the nested classes, such as seriesId, paidType, tpfId and netWorthLatest.
 * These are separate fields: writing one never updates its namesake.
 */
public class NewStrategyBean {

    /**
     * PortfolioIndicator and RadarMap each have their own tpfId, and no code here keeps them equal
     * to this one. One record can therefore carry different values at each level.
     */
    private String tpfId;
    private String creatorId;
    private String creatorName;
    /**
     * This field, like tradeDate, latestTradeDate, portfolioCreateTime and netWorthLatestDate, is
     * a raw String. Nothing in this class parses, compares or formats dates, so any sorting or
     * display formatting is up to the caller.
     */
    private String createDate;
    private String strategyType;
    /**
     * This field may hold null or an empty string. Its getter turns both into an empty string, but
     * the field itself keeps whatever was set.
     */
    private String certificateCode;
    private String remark;
    private String creatorPortraitUrl;
    private String productName;
    private String productIntroduction;
    /**
     * seriesType, seriesName and seriesId are stored separately. StrategyPortfolio has its own
     * seriesId, which is not read from or synced with the one here.
     */
    private String seriesType;
    private String investmentType;
    private String investmentAdvisor;
    /**
     * Values such as this score, usingCount and stockCountCur look numeric but are kept as
     * Strings. Only surplusDays has an int accessor, so callers must parse any others and handle
     * null or non-numeric text themselves.
     */
    private String score;
    private String hc;
    private String clly;
    private String cpFlag;
    private String changeFlag;
    private String paidType;
    /**
     * This is a single string, and StrategyPortfolio holds its own yieldCurveData. Dated points
     * are held as objects in netWorthList, and nothing here builds either value from the other.
     */
    private String yieldCurveData;
    private String qybl;
    private String stockPosition;
    private String pinyin;
    private String winFundStr;
    private String usingCount;
    /**
     * This value is independent of StrategyPortfolio.netWorthLatest and of the last element of
     * netWorthList. No method checks that they agree.
     */
    private String netWorthLatest;
    private String jzzd;
    private String tradeDate;
    private String stockCountCur;
    private String seriesName;
    /**
     * This is the raw flag text. getIsRead reads it as a boolean, and setIsRead takes the String
     * form.
     */
    private String isRead;
    /**
     * These four ratio fields are set and read on their own. An empty period value does not fall
     * back to the general monthWinRatio or to any other period.
     */
    private String monthWinRatio;
    private String monthWinRatioOneYear;
    private String monthWinRatioThreeYear;
    private String monthWinRatioFiveYear;
    private String latestTradeDate;
    private String delFlag;
    /**
     * strategyPortfolio, yields and portfolioIndicator stay null until set. A chained call such as
     * getYields().getYieldTotal() throws NullPointerException on a record whose yields were never
     * filled, so check the nested object first.
     */
    private StrategyPortfolio strategyPortfolio;
    private Yields yields;
    private PortfolioIndicator portfolioIndicator;
    private String portfolioCreateTime;
    private String seriesId;
    /**
     * The list is held by reference and may be null. Its elements are NetWorthList inner-class
     * instances, each tied to an enclosing NewStrategyBean.
     */
    private List<NetWorthList> netWorthList;
    /**
     * This keeps the raw text, so getSurplusDays returns it as given. getSurplusDaysInt gives the
     * parsed number instead.
     */
    private String surplusDays;
    private String creatorAniuUid;
    private String tpfCode;
    private String tpfName;
    private String netWorthLatestDate;
    /**
     * This holds a RadarMap and is null until set. It shares no values with portfolioIndicator,
     * even where field names match, such as maxStockCount.
     */
    private RadarMap radarMap;
    /**
     * Plain getters return the field as stored, so an unset field gives null. The only getters
     * that replace a missing value are getCertificateCode, getIsRead and getSurplusDaysInt.
     */
    public String getTpfId() {
        return tpfId;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getStrategyType() {
        return strategyType;
    }

    /**
     * TextUtils.isEmpty is true for null and for a zero-length string, so both give an empty
     * string. This getter therefore never returns null. It does not trim: a value of a single
     * space has length 1 and is returned unchanged.
     */
    public String getCertificateCode() {
        if (TextUtils.isEmpty(certificateCode))
            return "";
        return certificateCode;
    }

    public String getRemark() {
        return remark;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductIntroduction() {
        return productIntroduction;
    }

    public String getSeriesType() {
        return seriesType;
    }

    public String getInvestmentType() {
        return investmentType;
    }

    public String getInvestmentAdvisor() {
        return investmentAdvisor;
    }

    public String getScore() {
        return score;
    }

    public String getHc() {
        return hc;
    }

    public String getClly() {
        return clly;
    }

    public String getCpFlag() {
        return cpFlag;
    }

    public String getChangeFlag() {
        return changeFlag;
    }

    public String getPaidType() {
        return paidType;
    }

    public String getYieldCurveData() {
        return yieldCurveData;
    }

    public String getQybl() {
        return qybl;
    }

    public String getStockPosition() {
        return stockPosition;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getWinFundStr() {
        return winFundStr;
    }

    public String getUsingCount() {
        return usingCount;
    }

    public String getNetWorthLatest() {
        return netWorthLatest;
    }

    public String getJzzd() {
        return jzzd;
    }

    public String getTradeDate() {
        return tradeDate;
    }

    public String getStockCountCur() {
        return stockCountCur;
    }

    public String getSeriesName() {
        return seriesName;
    }

    /**
     * Only the exact text "1" gives true. For example, null gives false, "" gives false, "0" gives
     * false, "true" gives false and " 1" gives false, because equals compares whole strings and
     * nothing is trimmed. The getter returns boolean while setIsRead takes a String. Passing
     * getIsRead() back through String.valueOf stores "true", which this method then reads as
     * false.
     */
    public boolean getIsRead() {
        if (TextUtils.isEmpty(isRead))
            return false;
        if ("1".equals(isRead))
            return true;
        return false;
    }

    public String getMonthWinRatio() {
        return monthWinRatio;
    }

    public String getMonthWinRatioOneYear() {
        return monthWinRatioOneYear;
    }

    public String getMonthWinRatioThreeYear() {
        return monthWinRatioThreeYear;
    }

    public String getMonthWinRatioFiveYear() {
        return monthWinRatioFiveYear;
    }

    public String getLatestTradeDate() {
        return latestTradeDate;
    }

    public String getDelFlag() {
        return delFlag;
    }

    /**
     * This returns the stored inner object itself. Calling its setters changes this record's data
     * with no setStrategyPortfolio call.
     */
    public StrategyPortfolio getStrategyPortfolio() {
        return strategyPortfolio;
    }

    /**
     * This returns the shared Yields instance, or null if none was set. Changes made through it
     * are visible to every holder of this record.
     */
    public Yields getYields() {
        return yields;
    }

    public PortfolioIndicator getPortfolioIndicator() {
        return portfolioIndicator;
    }

    public String getPortfolioCreateTime() {
        return portfolioCreateTime;
    }

    public String getSeriesId() {
        return seriesId;
    }

    /**
     * This returns the stored list, not a copy, so adding or removing elements through it changes
     * this record. The list order is the order it was given in, since nothing here sorts the
     * points by date.
     */
    public List<NetWorthList> getNetWorthList() {
        return netWorthList;
    }

    /**
     * This getter comes before the avatar field's declaration, which Java allows because instance
     * fields are in scope across the whole class body. No code here relates avatar to
     * creatorPortraitUrl or to StrategyPortfolio.userPortraitUrl.
     */
    public String getAvatar() {
        return avatar;
    }

    private String avatar;

    /**
     * Setters store the argument directly with no checking. Passing null is allowed and puts the
     * field back to its unset state.
     */
    public void setTpfId(String tpfId) {
        this.tpfId = tpfId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setStrategyType(String strategyType) {
        this.strategyType = strategyType;
    }

    /**
     * Storing null or an empty string here is safe for readers of getCertificateCode, which
     * returns an empty string in both cases.
     */
    public void setCertificateCode(String certificateCode) {
        this.certificateCode = certificateCode;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductIntroduction(String productIntroduction) {
        this.productIntroduction = productIntroduction;
    }

    public void setSeriesType(String seriesType) {
        this.seriesType = seriesType;
    }

    public void setInvestmentType(String investmentType) {
        this.investmentType = investmentType;
    }

    public void setInvestmentAdvisor(String investmentAdvisor) {
        this.investmentAdvisor = investmentAdvisor;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setHc(String hc) {
        this.hc = hc;
    }

    public void setClly(String clly) {
        this.clly = clly;
    }

    public void setCpFlag(String cpFlag) {
        this.cpFlag = cpFlag;
    }

    public void setChangeFlag(String changeFlag) {
        this.changeFlag = changeFlag;
    }

    public void setPaidType(String paidType) {
        this.paidType = paidType;
    }

    public void setYieldCurveData(String yieldCurveData) {
        this.yieldCurveData = yieldCurveData;
    }

    public void setQybl(String qybl) {
        this.qybl = qybl;
    }

    public void setStockPosition(String stockPosition) {
        this.stockPosition = stockPosition;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setWinFundStr(String winFundStr) {
        this.winFundStr = winFundStr;
    }

    public void setUsingCount(String usingCount) {
        this.usingCount = usingCount;
    }

    public void setNetWorthLatest(String netWorthLatest) {
        this.netWorthLatest = netWorthLatest;
    }

    public void setJzzd(String jzzd) {
        this.jzzd = jzzd;
    }

    public void setTradeDate(String tradeDate) {
        this.tradeDate = tradeDate;
    }

    public void setStockCountCur(String stockCountCur) {
        this.stockCountCur = stockCountCur;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    /**
     * To make getIsRead return true, pass exactly "1". Any other text, including "true" or "1 "
     * with a trailing space, reads back as false.
     */
    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public void setMonthWinRatio(String monthWinRatio) {
        this.monthWinRatio = monthWinRatio;
    }

    public void setMonthWinRatioOneYear(String monthWinRatioOneYear) {
        this.monthWinRatioOneYear = monthWinRatioOneYear;
    }

    public void setMonthWinRatioThreeYear(String monthWinRatioThreeYear) {
        this.monthWinRatioThreeYear = monthWinRatioThreeYear;
    }

    public void setMonthWinRatioFiveYear(String monthWinRatioFiveYear) {
        this.monthWinRatioFiveYear = monthWinRatioFiveYear;
    }

    public void setLatestTradeDate(String latestTradeDate) {
        this.latestTradeDate = latestTradeDate;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    /**
     * This stores the given instance by reference. It should be created from a NewStrategyBean,
     * for example bean.new StrategyPortfolio(), because it is a non-static inner class.
     */
    public void setStrategyPortfolio(StrategyPortfolio strategyPortfolio) {
        this.strategyPortfolio = strategyPortfolio;
    }

    public void setYields(Yields yields) {
        this.yields = yields;
    }

    public void setPortfolioIndicator(PortfolioIndicator portfolioIndicator) {
        this.portfolioIndicator = portfolioIndicator;
    }

    public void setPortfolioCreateTime(String portfolioCreateTime) {
        this.portfolioCreateTime = portfolioCreateTime;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    /**
     * This keeps the caller's list, not a copy, so later changes the caller makes to that list
     * show up in this record.
     */
    public void setNetWorthList(List<NetWorthList> netWorthList) {
        this.netWorthList = netWorthList;
    }

    /**
     * This returns the text exactly as stored, which can be null or non-numeric. getSurplusDaysInt
     * parses the same field into an int.
     */
    public String getSurplusDays() {
        return surplusDays;
    }

    public void setSurplusDays(String surplusDays) {
        this.surplusDays = surplusDays;
    }

    public String getCreatorAniuUid() {
        return creatorAniuUid;
    }

    public void setCreatorAniuUid(String creatorAniuUid) {
        this.creatorAniuUid = creatorAniuUid;
    }

    /**
     * Integer.parseInt reads base-10 digits with an optional leading sign. So "30" gives 30, "-2"
     * gives -2 and "+5" gives 5. Text such as "5.0", " 5" or "2147483648" (past Integer.MAX_VALUE)
     * throws NumberFormatException, and so does null; all of these end up at the final return. A
     * result of 0 cannot tell "0" apart from unusable text, so read getSurplusDays when that
     * difference matters.
     */
    public int getSurplusDaysInt() {
        try {
            // Catching Exception rather than only NumberFormatException also covers any other
            // runtime failure from parsing. In every such case the method falls through to the
            // final return.
            return Integer.parseInt(surplusDays);
        } catch (Exception e) {
            // missing or non-numeric value counts as 0
        }
        // This is reached only when parsing threw an exception.
        return 0;
    }


    /**
     * This value is stored apart from avatar and from StrategyPortfolio.userPortraitUrl. Setting
     * one portrait field leaves the others as they were.
     */
    public String getCreatorPortraitUrl() {
        return creatorPortraitUrl;
    }

    public void setCreatorPortraitUrl(String creatorPortraitUrl) {
        this.creatorPortraitUrl = creatorPortraitUrl;
    }

    /**
     * PortfolioIndicator has its own tpfCode and tpfName fields, and these setters do not write to
     * them.
     */
    public String getTpfCode() {
        return tpfCode;
    }

    public void setTpfCode(String tpfCode) {
        this.tpfCode = tpfCode;
    }

    public String getTpfName() {
        return tpfName;
    }

    public void setTpfName(String tpfName) {
        this.tpfName = tpfName;
    }

    public String getNetWorthLatestDate() {
        return netWorthLatestDate;
    }

    public void setNetWorthLatestDate(String netWorthLatestDate) {
        this.netWorthLatestDate = netWorthLatestDate;
    }

    /**
     * This returns the stored RadarMap instance or null. As with the other nested getters, check
     * for null before reading its scores.
     */
    public RadarMap getRadarMap() {
        return radarMap;
    }

    public void setRadarMap(RadarMap radarMap) {
        this.radarMap = radarMap;
    }

    /**
     * This is a non-static inner class, so each instance holds a hidden reference to its enclosing
     * NewStrategyBean. Creating one from outside needs an outer instance, as in bean.new
     * StrategyPortfolio(). Many field names match the outer class, but they are separate storage
     * and are never copied either way.
     */
    public class StrategyPortfolio {

        private String competitionType;
        /**
         * pfCode and pfid are separate from the outer tpfId and tpfCode. Nothing here maps one
         * identifier to another.
         */
        private String pfCode;
        /**
         * surplusCash, initCash, allAssert, tradingFee and transactionCost are all Strings. No
         * arithmetic is done here, so no relation between these amounts is checked or enforced.
         */
        private String surplusCash;
        private String pfid;
        private String idea;
        private String pfName;
        private String initCash;
        private String userName;
        private String seriesId;
        private String aniuUid;
        private String remark;
        private String strategyType;
        private String userId;
        private String paidType;
        private String portfolioCreateTime;
        private String allAssert;
        private String tradingFee;
        private String transactionCost;
        /**
         * isPutaway and isOpen are returned as raw Strings, unlike the outer isRead, which is
         * turned into a boolean. Callers must compare their text themselves.
         */
        private String isPutaway;
        private String isOpen;
        private String yieldCurveData;
        private String haveCollectNum;
        private String investmentType;
        private String recommendType;

        /**
         * This accessor comes before its field, which Java allows. It is the only portrait field
         * in this inner class.
         */
        public String getUserPortraitUrl() {
            return userPortraitUrl;
        }

        public void setUserPortraitUrl(String userPortraitUrl) {
            this.userPortraitUrl = userPortraitUrl;
        }

        private String userPortraitUrl;
        private String chatcount;//聊天数目
        private String netWorthLatest;

        /**
         * The getters in this inner class return fields unchanged and give null for anything
         * unset. None of them has a default the way the outer getCertificateCode does.
         */
        public String getCompetitionType() {
            return competitionType;
        }

        public String getPfCode() {
            return pfCode;
        }

        public String getSurplusCash() {
            return surplusCash;
        }

        public String getPfid() {
            return pfid;
        }

        public String getIdea() {
            return idea;
        }

        public String getPfName() {
            return pfName;
        }

        public String getInitCash() {
            return initCash;
        }

        public String getUserName() {
            return userName;
        }

        public String getSeriesId() {
            return seriesId;
        }

        public String getAniuUid() {
            return aniuUid;
        }

        public String getRemark() {
            return remark;
        }

        public String getStrategyType() {
            return strategyType;
        }

        public String getUserId() {
            return userId;
        }


        /**
         * This value is independent of NewStrategyBean.paidType. If code needs both to match, it
         * must set each one.
         */
        public String getPaidType() {
            return paidType;
        }

        public String getPortfolioCreateTime() {
            return portfolioCreateTime;
        }

        public String getAllAssert() {
            return allAssert;
        }

        public String getTradingFee() {
            return tradingFee;
        }

        public String getTransactionCost() {
            return transactionCost;
        }

        /**
         * This returns the flag as text, not a boolean, so "1" and "true" are different values
         * here.
         */
        public String getIsPutaway() {
            return isPutaway;
        }

        public String getIsOpen() {
            return isOpen;
        }

        public String getYieldCurveData() {
            return yieldCurveData;
        }

        public String getNetWorthLatest() {
            return netWorthLatest;
        }

        public String getHaveCollectNum() {
            return haveCollectNum;
        }

        public String getChatcount() {
            return chatcount;
        }

        public String getInvestmentType() {
            return investmentType;
        }

        public String getRecommendType() {
            return recommendType;
        }

        /**
         * Setters in this inner class store values as given, with no checks and no copying.
         * Passing null puts a field back to unset.
         */
        public void setCompetitionType(String competitionType) {
            this.competitionType = competitionType;
        }

        public void setPfCode(String pfCode) {
            this.pfCode = pfCode;
        }

        public void setSurplusCash(String surplusCash) {
            this.surplusCash = surplusCash;
        }

        public void setPfid(String pfid) {
            this.pfid = pfid;
        }

        public void setIdea(String idea) {
            this.idea = idea;
        }

        public void setPfName(String pfName) {
            this.pfName = pfName;
        }

        public void setInitCash(String initCash) {
            this.initCash = initCash;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setSeriesId(String seriesId) {
            this.seriesId = seriesId;
        }

        public void setAniuUid(String aniuUid) {
            this.aniuUid = aniuUid;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setStrategyType(String strategyType) {
            this.strategyType = strategyType;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setPaidType(String paidType) {
            this.paidType = paidType;
        }

        public void setPortfolioCreateTime(String portfolioCreateTime) {
            this.portfolioCreateTime = portfolioCreateTime;
        }

        public void setAllAssert(String allAssert) {
            this.allAssert = allAssert;
        }

        public void setTradingFee(String tradingFee) {
            this.tradingFee = tradingFee;
        }

        public void setTransactionCost(String transactionCost) {
            this.transactionCost = transactionCost;
        }

        public void setIsPutaway(String isPutaway) {
            this.isPutaway = isPutaway;
        }

        public void setIsOpen(String isOpen) {
            this.isOpen = isOpen;
        }

        public void setYieldCurveData(String yieldCurveData) {
            this.yieldCurveData = yieldCurveData;
        }

        public void setNetWorthLatest(String netWorthLatest) {
            this.netWorthLatest = netWorthLatest;
        }

        public void setHaveCollectNum(String haveCollectNum) {
            this.haveCollectNum = haveCollectNum;
        }

        public void setChatcount(String chatcount) {
            this.chatcount = chatcount;
        }

        public void setInvestmentType(String investmentType) {
            this.investmentType = investmentType;
        }

        public void setRecommendType(String recommendType) {
            this.recommendType = recommendType;
        }
    }

    /**
     * This is a non-static inner class like the others, created through an enclosing instance such
     * as bean.new Yields(). Most return figures come in pairs, a value field and a matching Str
     * field. The two members of a pair are set separately, so nothing keeps them consistent.
     */
    public class Yields {

        /**
         * This pfid is separate from StrategyPortfolio.pfid and is not checked against it.
         */
        private String pfid;
        /**
         * In each pair, for example yieldTotal and yieldTotalStr, no text is derived from the
         * value here. Setting yieldTotal leaves yieldTotalStr as it was, so both must be set when
         * both are read.
         */
        private String yieldTotal;
        private String yieldTotalStr;
        private String yieldDay;
        private String yieldDayStr;
        private String yieldWeek;
        private String yieldWeekStr;
        private String yieldThisYear;
        private String yieldThisYearStr;
        private String yieldOneMonth;
        private String yieldOneMonthStr;
        private String yieldThreeMonth;
        private String yieldThreeMonthStr;
        private String yieldSixMonth;
        private String yieldSixMonthStr;
        private String yieldOneYear;
        private String yieldOneYearStr;
        private String yieldTwoYear;
        private String yieldTwoYearStr;
        private String yieldThreeYear;
        private String yieldThreeYearStr;
        private String yieldFiveYear;
        private String yieldFiveYearStr;
        /**
         * The two-month pair is declared after the five-year one, but field order has no effect on
         * access. It follows the same value-plus-Str pattern.
         */
        private String yieldTwoMonth;
        private String yieldTwoMonthStr;
        /**
         * The winPercent fields have no Str partners, unlike most yield fields. Each one is read
         * back exactly as stored.
         */
        private String winPercent;
        /**
         * The Str partners of these four fields, and of the three that follow, are declared
         * further down, from yieldBenchmarkingStr onward. They pair by name only, not by position.
         */
        private String yieldBenchmarking;
        private String yieldNiuTotal;
        private String yieldXiongTotal;
        private String yieldYesterday;
        private String yieldBoughtTotal;
        private String yieldCompetitionTotal;
        private String yieldPublishTotal;
        private String winPercentNiu;
        private String winPercentXiong;
        private String winPercentOneWeek;
        private String winPercentOneMonth;
        private String winPercentThreeMonth;
        private String winPercentSixMonth;
        private String winPercentOneYear;
        private String winPercentTwoYear;
        private String winPercentThisYear;
        /**
         * This is the last of the winPercent period fields. Like the others, it holds text and is
         * not converted to a number.
         */
        private String winPercentCreate;
        private String yieldBenchmarkingStr;
        private String yieldNiuTotalStr;
        private String yieldXiongTotalStr;
        private String yieldYesterdayStr;
        private String yieldBoughtTotalStr;
        private String yieldCompetitionTotalStr;
        private String yieldPublishTotalStr;
        /**
         * yieldChangeTotal and its Str partner are the last pair in this class. They follow the
         * same rule: each is set on its own.
         */
        private String yieldChangeTotal;
        private String yieldChangeTotalStr;

        /**
         * Getters here return the stored text, or null when unset. No getter falls back from a
         * value field to its Str partner or the other way round.
         */
        public String getPfid() {
            return pfid;
        }

        public String getYieldTotal() {
            return yieldTotal;
        }

        public String getYieldTotalStr() {
            return yieldTotalStr;
        }

        public String getYieldDay() {
            return yieldDay;
        }

        public String getYieldDayStr() {
            return yieldDayStr;
        }

        public String getYieldWeek() {
            return yieldWeek;
        }

        public String getYieldWeekStr() {
            return yieldWeekStr;
        }

        public String getYieldThisYear() {
            return yieldThisYear;
        }

        public String getYieldThisYearStr() {
            return yieldThisYearStr;
        }

        public String getYieldOneMonth() {
            return yieldOneMonth;
        }

        public String getYieldOneMonthStr() {
            return yieldOneMonthStr;
        }

        public String getYieldThreeMonth() {
            return yieldThreeMonth;
        }

        public String getYieldThreeMonthStr() {
            return yieldThreeMonthStr;
        }

        public String getYieldSixMonth() {
            return yieldSixMonth;
        }

        public String getYieldSixMonthStr() {
            return yieldSixMonthStr;
        }

        public String getYieldOneYear() {
            return yieldOneYear;
        }

        public String getYieldOneYearStr() {
            return yieldOneYearStr;
        }

        public String getYieldTwoYear() {
            return yieldTwoYear;
        }

        public String getYieldTwoYearStr() {
            return yieldTwoYearStr;
        }

        public String getYieldThreeYear() {
            return yieldThreeYear;
        }

        public String getYieldThreeYearStr() {
            return yieldThreeYearStr;
        }

        public String getYieldFiveYear() {
            return yieldFiveYear;
        }

        public String getYieldFiveYearStr() {
            return yieldFiveYearStr;
        }

        public String getYieldTwoMonth() {
            return yieldTwoMonth;
        }

        public String getYieldTwoMonthStr() {
            return yieldTwoMonthStr;
        }

        public String getWinPercent() {
            return winPercent;
        }

        public String getYieldBenchmarking() {
            return yieldBenchmarking;
        }

        public String getYieldNiuTotal() {
            return yieldNiuTotal;
        }

        public String getYieldXiongTotal() {
            return yieldXiongTotal;
        }

        public String getYieldYesterday() {
            return yieldYesterday;
        }

        public String getYieldBoughtTotal() {
            return yieldBoughtTotal;
        }

        public String getYieldCompetitionTotal() {
            return yieldCompetitionTotal;
        }

        public String getYieldPublishTotal() {
            return yieldPublishTotal;
        }

        public String getWinPercentNiu() {
            return winPercentNiu;
        }

        public String getWinPercentXiong() {
            return winPercentXiong;
        }

        public String getWinPercentOneWeek() {
            return winPercentOneWeek;
        }

        public String getWinPercentOneMonth() {
            return winPercentOneMonth;
        }

        public String getWinPercentThreeMonth() {
            return winPercentThreeMonth;
        }

        public String getWinPercentSixMonth() {
            return winPercentSixMonth;
        }

        public String getWinPercentOneYear() {
            return winPercentOneYear;
        }

        public String getWinPercentTwoYear() {
            return winPercentTwoYear;
        }

        public String getWinPercentThisYear() {
            return winPercentThisYear;
        }

        public String getWinPercentCreate() {
            return winPercentCreate;
        }

        public String getYieldBenchmarkingStr() {
            return yieldBenchmarkingStr;
        }

        public String getYieldNiuTotalStr() {
            return yieldNiuTotalStr;
        }

        public String getYieldXiongTotalStr() {
            return yieldXiongTotalStr;
        }

        public String getYieldYesterdayStr() {
            return yieldYesterdayStr;
        }

        public String getYieldBoughtTotalStr() {
            return yieldBoughtTotalStr;
        }

        public String getYieldCompetitionTotalStr() {
            return yieldCompetitionTotalStr;
        }

        public String getYieldPublishTotalStr() {
            return yieldPublishTotalStr;
        }

        public String getYieldChangeTotal() {
            return yieldChangeTotal;
        }

        public String getYieldChangeTotalStr() {
            return yieldChangeTotalStr;
        }

        /**
         * Setters store the given String directly. Callers that fill one member of a pair must
         * also fill the other if both will be read.
         */
        public void setPfid(String pfid) {
            this.pfid = pfid;
        }

        public void setYieldTotal(String yieldTotal) {
            this.yieldTotal = yieldTotal;
        }

        public void setYieldTotalStr(String yieldTotalStr) {
            this.yieldTotalStr = yieldTotalStr;
        }

        public void setYieldDay(String yieldDay) {
            this.yieldDay = yieldDay;
        }

        public void setYieldDayStr(String yieldDayStr) {
            this.yieldDayStr = yieldDayStr;
        }

        public void setYieldWeek(String yieldWeek) {
            this.yieldWeek = yieldWeek;
        }

        public void setYieldWeekStr(String yieldWeekStr) {
            this.yieldWeekStr = yieldWeekStr;
        }

        public void setYieldThisYear(String yieldThisYear) {
            this.yieldThisYear = yieldThisYear;
        }

        public void setYieldThisYearStr(String yieldThisYearStr) {
            this.yieldThisYearStr = yieldThisYearStr;
        }

        public void setYieldOneMonth(String yieldOneMonth) {
            this.yieldOneMonth = yieldOneMonth;
        }

        public void setYieldOneMonthStr(String yieldOneMonthStr) {
            this.yieldOneMonthStr = yieldOneMonthStr;
        }

        public void setYieldThreeMonth(String yieldThreeMonth) {
            this.yieldThreeMonth = yieldThreeMonth;
        }

        public void setYieldThreeMonthStr(String yieldThreeMonthStr) {
            this.yieldThreeMonthStr = yieldThreeMonthStr;
        }

        public void setYieldSixMonth(String yieldSixMonth) {
            this.yieldSixMonth = yieldSixMonth;
        }

        public void setYieldSixMonthStr(String yieldSixMonthStr) {
            this.yieldSixMonthStr = yieldSixMonthStr;
        }

        public void setYieldOneYear(String yieldOneYear) {
            this.yieldOneYear = yieldOneYear;
        }

        public void setYieldOneYearStr(String yieldOneYearStr) {
            this.yieldOneYearStr = yieldOneYearStr;
        }

        public void setYieldTwoYear(String yieldTwoYear) {
            this.yieldTwoYear = yieldTwoYear;
        }

        public void setYieldTwoYearStr(String yieldTwoYearStr) {
            this.yieldTwoYearStr = yieldTwoYearStr;
        }

        public void setYieldThreeYear(String yieldThreeYear) {
            this.yieldThreeYear = yieldThreeYear;
        }

        public void setYieldThreeYearStr(String yieldThreeYearStr) {
            this.yieldThreeYearStr = yieldThreeYearStr;
        }

        public void setYieldFiveYear(String yieldFiveYear) {
            this.yieldFiveYear = yieldFiveYear;
        }

        public void setYieldFiveYearStr(String yieldFiveYearStr) {
            this.yieldFiveYearStr = yieldFiveYearStr;
        }

        public void setYieldTwoMonth(String yieldTwoMonth) {
            this.yieldTwoMonth = yieldTwoMonth;
        }

        public void setYieldTwoMonthStr(String yieldTwoMonthStr) {
            this.yieldTwoMonthStr = yieldTwoMonthStr;
        }

        public void setWinPercent(String winPercent) {
            this.winPercent = winPercent;
        }

        public void setYieldBenchmarking(String yieldBenchmarking) {
            this.yieldBenchmarking = yieldBenchmarking;
        }

        public void setYieldNiuTotal(String yieldNiuTotal) {
            this.yieldNiuTotal = yieldNiuTotal;
        }

        public void setYieldXiongTotal(String yieldXiongTotal) {
            this.yieldXiongTotal = yieldXiongTotal;
        }

        public void setYieldYesterday(String yieldYesterday) {
            this.yieldYesterday = yieldYesterday;
        }

        public void setYieldBoughtTotal(String yieldBoughtTotal) {
            this.yieldBoughtTotal = yieldBoughtTotal;
        }

        public void setYieldCompetitionTotal(String yieldCompetitionTotal) {
            this.yieldCompetitionTotal = yieldCompetitionTotal;
        }

        public void setYieldPublishTotal(String yieldPublishTotal) {
            this.yieldPublishTotal = yieldPublishTotal;
        }

        public void setWinPercentNiu(String winPercentNiu) {
            this.winPercentNiu = winPercentNiu;
        }

        public void setWinPercentXiong(String winPercentXiong) {
            this.winPercentXiong = winPercentXiong;
        }

        public void setWinPercentOneWeek(String winPercentOneWeek) {
            this.winPercentOneWeek = winPercentOneWeek;
        }

        public void setWinPercentOneMonth(String winPercentOneMonth) {
            this.winPercentOneMonth = winPercentOneMonth;
        }

        public void setWinPercentThreeMonth(String winPercentThreeMonth) {
            this.winPercentThreeMonth = winPercentThreeMonth;
        }

        public void setWinPercentSixMonth(String winPercentSixMonth) {
            this.winPercentSixMonth = winPercentSixMonth;
        }

        public void setWinPercentOneYear(String winPercentOneYear) {
            this.winPercentOneYear = winPercentOneYear;
        }

        public void setWinPercentTwoYear(String winPercentTwoYear) {
            this.winPercentTwoYear = winPercentTwoYear;
        }

        public void setWinPercentThisYear(String winPercentThisYear) {
            this.winPercentThisYear = winPercentThisYear;
        }

        public void setWinPercentCreate(String winPercentCreate) {
            this.winPercentCreate = winPercentCreate;
        }

        public void setYieldBenchmarkingStr(String yieldBenchmarkingStr) {
            this.yieldBenchmarkingStr = yieldBenchmarkingStr;
        }

        public void setYieldNiuTotalStr(String yieldNiuTotalStr) {
            this.yieldNiuTotalStr = yieldNiuTotalStr;
        }

        public void setYieldXiongTotalStr(String yieldXiongTotalStr) {
            this.yieldXiongTotalStr = yieldXiongTotalStr;
        }

        public void setYieldYesterdayStr(String yieldYesterdayStr) {
            this.yieldYesterdayStr = yieldYesterdayStr;
        }

        public void setYieldBoughtTotalStr(String yieldBoughtTotalStr) {
            this.yieldBoughtTotalStr = yieldBoughtTotalStr;
        }

        public void setYieldCompetitionTotalStr(String yieldCompetitionTotalStr) {
            this.yieldCompetitionTotalStr = yieldCompetitionTotalStr;
        }

        public void setYieldPublishTotalStr(String yieldPublishTotalStr) {
            this.yieldPublishTotalStr = yieldPublishTotalStr;
        }

        public void setYieldChangeTotal(String yieldChangeTotal) {
            this.yieldChangeTotal = yieldChangeTotal;
        }

        public void setYieldChangeTotalStr(String yieldChangeTotalStr) {
            this.yieldChangeTotalStr = yieldChangeTotalStr;
        }
    }

    /**
     * This is a non-static inner class, created through an enclosing instance. Several measures
     * appear as a base field plus 1-, 3- and 5-year variants. Each variant is its own field, and
     * no variant is computed from another.
     */
    public class PortfolioIndicator {

        private String betaRatio;
        /**
         * The base annualizedYield and its period variants declared further down are separate
         * strings. An empty period value does not fall back to the base one.
         */
        private String annualizedYield;
        private String annualizedVolatility;
        private String rateOfReturn;
        private String emptyRation;
        private String maxWithdrawalRatio;
        /**
         * maxStockCount and minStockCount are separate strings, and nothing checks that the
         * minimum is not above the maximum. RadarMap keeps its own maxStockCount.
         */
        private String maxStockCount;
        private String minStockCount;
        private String upRation;
        private String limitUpRation;
        /**
         * This is the only one-month variant in this class. Other measures use year suffixes
         * instead.
         */
        private String maxWithdrawalRatio1Month;
        private String annualizedYield1year;
        private String annualizedYield3year;
        private String annualizedYield5year;
        private String annualizedVolatility1year;
        private String annualizedVolatility3year;
        private String annualizedVolatility5year;
        private String maxWithdrawalRatio1year;
        private String maxWithdrawalRatio3year;
        private String maxWithdrawalRatio5year;
        private String rateOfReturn1year;
        private String rateOfReturn3year;
        private String rateOfReturn5year;
        /**
         * The base field and its period variants below are set separately, with no fallback
         * between them.
         */
        private String maxReleaseDays;
        private String maxReleaseDays1year;
        private String maxReleaseDays3year;
        private String maxReleaseDays5year;
        /**
         * These three fields use the 1/3/5-year suffix pattern with no base field. They are stored
         * and read as text.
         */
        private String xgsl1year;
        private String xgsl3year;
        private String xgsl5year;
        /**
         * capacity and capacityMin are independent strings, and no ordering between them is
         * checked. RadarMap.capacityValue is a separate field as well.
         */
        private String capacity;
        private String capacityMin;
        private String changePositionFrequency;
        private String changeRatio;
        /**
         * tpfId, tpfCode and tpfName repeat the outer record's fields but are stored separately. A
         * mismatch is not detected here.
         */
        private String tpfId;
        private String tpfCode;
        private String tpfName;

        /**
         * Getters here return the fields unchanged, which is null when unset. Callers parse any
         * numbers themselves.
         */
        public String getBetaRatio() {
            return betaRatio;
        }

        public String getAnnualizedYield() {
            return annualizedYield;
        }

        public String getAnnualizedVolatility() {
            return annualizedVolatility;
        }

        public String getRateOfReturn() {
            return rateOfReturn;
        }

        public String getEmptyRation() {
            return emptyRation;
        }

        public String getMaxWithdrawalRatio() {
            return maxWithdrawalRatio;
        }

        public String getMaxStockCount() {
            return maxStockCount;
        }

        public String getMinStockCount() {
            return minStockCount;
        }

        public String getUpRation() {
            return upRation;
        }

        public String getLimitUpRation() {
            return limitUpRation;
        }

        public String getMaxWithdrawalRatio1Month() {
            return maxWithdrawalRatio1Month;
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

        public String getAnnualizedVolatility1year() {
            return annualizedVolatility1year;
        }

        public String getAnnualizedVolatility3year() {
            return annualizedVolatility3year;
        }

        public String getAnnualizedVolatility5year() {
            return annualizedVolatility5year;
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

        public String getRateOfReturn1year() {
            return rateOfReturn1year;
        }

        public String getRateOfReturn3year() {
            return rateOfReturn3year;
        }

        public String getRateOfReturn5year() {
            return rateOfReturn5year;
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

        public String getXgsl1year() {
            return xgsl1year;
        }

        public String getXgsl3year() {
            return xgsl3year;
        }

        public String getXgsl5year() {
            return xgsl5year;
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

        public String getTpfId() {
            return tpfId;
        }

        public String getTpfCode() {
            return tpfCode;
        }

        public String getTpfName() {
            return tpfName;
        }

        /**
         * Setters here store the given text directly, with no checks.
         */
        public void setBetaRatio(String betaRatio) {
            this.betaRatio = betaRatio;
        }

        public void setAnnualizedYield(String annualizedYield) {
            this.annualizedYield = annualizedYield;
        }

        public void setAnnualizedVolatility(String annualizedVolatility) {
            this.annualizedVolatility = annualizedVolatility;
        }

        public void setRateOfReturn(String rateOfReturn) {
            this.rateOfReturn = rateOfReturn;
        }

        public void setEmptyRation(String emptyRation) {
            this.emptyRation = emptyRation;
        }

        public void setMaxWithdrawalRatio(String maxWithdrawalRatio) {
            this.maxWithdrawalRatio = maxWithdrawalRatio;
        }

        public void setMaxStockCount(String maxStockCount) {
            this.maxStockCount = maxStockCount;
        }

        public void setMinStockCount(String minStockCount) {
            this.minStockCount = minStockCount;
        }

        public void setUpRation(String upRation) {
            this.upRation = upRation;
        }

        public void setLimitUpRation(String limitUpRation) {
            this.limitUpRation = limitUpRation;
        }

        public void setMaxWithdrawalRatio1Month(String maxWithdrawalRatio1Month) {
            this.maxWithdrawalRatio1Month = maxWithdrawalRatio1Month;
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

        public void setAnnualizedVolatility1year(String annualizedVolatility1year) {
            this.annualizedVolatility1year = annualizedVolatility1year;
        }

        public void setAnnualizedVolatility3year(String annualizedVolatility3year) {
            this.annualizedVolatility3year = annualizedVolatility3year;
        }

        public void setAnnualizedVolatility5year(String annualizedVolatility5year) {
            this.annualizedVolatility5year = annualizedVolatility5year;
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

        public void setRateOfReturn1year(String rateOfReturn1year) {
            this.rateOfReturn1year = rateOfReturn1year;
        }

        public void setRateOfReturn3year(String rateOfReturn3year) {
            this.rateOfReturn3year = rateOfReturn3year;
        }

        public void setRateOfReturn5year(String rateOfReturn5year) {
            this.rateOfReturn5year = rateOfReturn5year;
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

        public void setXgsl1year(String xgsl1year) {
            this.xgsl1year = xgsl1year;
        }

        public void setXgsl3year(String xgsl3year) {
            this.xgsl3year = xgsl3year;
        }

        public void setXgsl5year(String xgsl5year) {
            this.xgsl5year = xgsl5year;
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

        public void setTpfId(String tpfId) {
            this.tpfId = tpfId;
        }

        public void setTpfCode(String tpfCode) {
            this.tpfCode = tpfCode;
        }

        public void setTpfName(String tpfName) {
            this.tpfName = tpfName;
        }
    }

    /**
     * Each instance is one point in the outer netWorthList, holding a date string and a value
     * string. This is a non-static inner class, so list elements are created through an enclosing
     * instance, as in bean.new NetWorthList().
     */
    public class NetWorthList {

        /**
         * The date is raw text, so any sorting by date needs the caller to parse it.
         */
        private String date;
        /**
         * The value is text. Callers must convert it before any arithmetic or chart plotting and
         * must handle null.
         */
        private String netWorth;

        public String getDate() {
            return date;
        }

        public String getNetWorth() {
            return netWorth;
        }

        /**
         * These setters do not check or parse their input, so a point can hold null in either
         * field.
         */
        public void setDate(String date) {
            this.date = date;
        }

        public void setNetWorth(String netWorth) {
            this.netWorth = netWorth;
        }
    }

    /**
     * This is a non-static inner class that holds score fields, mostly in pairs of a source score
     * and a score for the same measure. The two members of a pair are stored separately, and no
     * score here is computed from its source score.
     */
    public class RadarMap {
        private String maxStockCount;//最大股票数目
        private String returnSourceScore;//收益率分数原始分
        private String yieldSourceScore;//跑赢大盘分数原始分
        private String yield1yearSourceScore;//跑赢大盘一年分数原始分
        private String frequencySourceScore;//换仓频率原始分
        private String maxReleaseDaysSourceScore;//最大持仓期限原始分
        private String capacitySourceScore;//策略容量原始分
        private String tpfId;//策略ID
        private String maxWithdrawalSourceScore;//最大回撤原始分
        private String limitSourceScore;//回撤控制能力原始分
        private String maxWithdrawalScore;//最大回撤分数
        private String returnScore;//收益率分数
        private String yieldScore;//跑赢大盘分数
        private String yield1yearScore;//跑赢大盘一年分数
        private String frequencyScore;//换仓频率分数
        private String limitScore;//回撤控制能力分数
        private String maxReleaseDaysScore;//最大持仓期限分数
        private String capacityScore;//策略容量分数
        /**
         * This value is separate from capacitySourceScore, capacityScore and
         * PortfolioIndicator.capacity. Nothing here links them.
         */
        private String capacityValue;//策略容量的值

        /**
         * Accessors in this class are not in field order, but order has no effect. Every field
         * declared here has both a getter and a setter.
         */
        public String getCapacityValue() {
            return capacityValue;
        }

        public void setCapacityValue(String capacityValue) {
            this.capacityValue = capacityValue;
        }

        public String getCapacitySourceScore() {
            return capacitySourceScore;
        }

        public String getLimitScore() {
            return limitScore;
        }

        public void setLimitScore(String limitScore) {
            this.limitScore = limitScore;
        }

        public String getLimitSourceScore() {
            return limitSourceScore;
        }

        public void setLimitSourceScore(String limitSourceScore) {
            this.limitSourceScore = limitSourceScore;
        }

        public void setCapacitySourceScore(String capacitySourceScore) {
            this.capacitySourceScore = capacitySourceScore;
        }

        /**
         * This id is independent of the outer tpfId, and no code here checks that they match.
         */
        public String getTpfId() {
            return tpfId;
        }

        public void setTpfId(String tpfId) {
            this.tpfId = tpfId;
        }

        public String getMaxReleaseDaysScore() {
            return maxReleaseDaysScore;
        }

        public void setMaxReleaseDaysScore(String maxReleaseDaysScore) {
            this.maxReleaseDaysScore = maxReleaseDaysScore;
        }

        public String getMaxReleaseDaysSourceScore() {
            return maxReleaseDaysSourceScore;
        }

        public void setMaxReleaseDaysSourceScore(String maxReleaseDaysSourceScore) {
            this.maxReleaseDaysSourceScore = maxReleaseDaysSourceScore;
        }

        public String getCapacityScore() {
            return capacityScore;
        }

        public void setCapacityScore(String capacityScore) {
            this.capacityScore = capacityScore;
        }

        public String getFrequencyScore() {
            return frequencyScore;
        }

        public void setFrequencyScore(String frequencyScore) {
            this.frequencyScore = frequencyScore;
        }

        public String getYield1yearScore() {
            return yield1yearScore;
        }

        public void setYield1yearScore(String yield1yearScore) {
            this.yield1yearScore = yield1yearScore;
        }

        /**
         * This value is separate from PortfolioIndicator.maxStockCount. Updating one does not
         * change the other.
         */
        public String getMaxStockCount() {
            return maxStockCount;
        }

        public void setMaxStockCount(String maxStockCount) {
            this.maxStockCount = maxStockCount;
        }

        public String getReturnSourceScore() {
            return returnSourceScore;
        }

        public void setReturnSourceScore(String returnSourceScore) {
            this.returnSourceScore = returnSourceScore;
        }

        public String getYieldSourceScore() {
            return yieldSourceScore;
        }

        public void setYieldSourceScore(String yieldSourceScore) {
            this.yieldSourceScore = yieldSourceScore;
        }

        public String getYield1yearSourceScore() {
            return yield1yearSourceScore;
        }

        public void setYield1yearSourceScore(String yield1yearSourceScore) {
            this.yield1yearSourceScore = yield1yearSourceScore;
        }

        public String getFrequencySourceScore() {
            return frequencySourceScore;
        }

        public void setFrequencySourceScore(String frequencySourceScore) {
            this.frequencySourceScore = frequencySourceScore;
        }


        /**
         * This getter and setter pair follows the source-score-then-score pattern of the other
         * measures, and each value is returned as stored.
         */
        public String getMaxWithdrawalSourceScore() {
            return maxWithdrawalSourceScore;
        }

        public void setMaxWithdrawalSourceScore(String maxWithdrawalSourceScore) {
            this.maxWithdrawalSourceScore = maxWithdrawalSourceScore;
        }

        public String getMaxWithdrawalScore() {
            return maxWithdrawalScore;
        }

        public void setMaxWithdrawalScore(String maxWithdrawalScore) {
            this.maxWithdrawalScore = maxWithdrawalScore;
        }

        public String getReturnScore() {
            return returnScore;
        }

        public void setReturnScore(String returnScore) {
            this.returnScore = returnScore;
        }

        /**
         * This is the last accessor pair in the class. It works like the others: the stored text
         * is returned unchanged, or null when unset.
         */
        public String getYieldScore() {
            return yieldScore;
        }

        public void setYieldScore(String yieldScore) {
            this.yieldScore = yieldScore;
        }

    }
}
