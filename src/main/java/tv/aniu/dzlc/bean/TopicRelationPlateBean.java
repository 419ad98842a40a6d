/*
 * Holds a count and a list of wrappers, each holding one BoardPortfolio record whose values are
 * all strings. Reading a portfolio takes two hops, first the list element and then
 * getBoardPortfolio. The list, an element or its boardPortfolio may each be null, since nothing
 * here fills or checks them. totalCount is set independently of the list, so it need not equal the
 * list's size.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class TopicRelationPlateBean {

    /**
     * Defaults to 0 when never set, so 0 alone doesn't show whether a value arrived.
     */
    private int totalCount;
    private List<RelationPlate> userBoardPortfolioInfoList;

    public int getTotalCount() {
        return totalCount;
    }

    public List<RelationPlate> getUserBoardPortfolioInfoList() {
        return userBoardPortfolioInfoList;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setUserBoardPortfolioInfoList(List<RelationPlate> userBoardPortfolioInfoList) {
        this.userBoardPortfolioInfoList = userBoardPortfolioInfoList;
    }

    /**
     * Every value, including prices and yields, is text, so arithmetic needs parsing first. A null
     * value will then fail; for example, Double.parseDouble(null) throws NullPointerException, and
     * non-numeric text throws NumberFormatException.
     */
    public static class BoardPortfolio {
        private String indexPrice;
        private String netWorthLatest;
        private String paidType;
        private String pfCode;
        private String pfID;
        private String pfName;
        private String stockAmount;
        private String userPortraitUrl;
        /**
         * yieldDay and yieldDayStr are separate fields set independently, and nothing keeps them
         * in step.
         */
        private String yieldDay;
        private String yieldDayStr;
        private String zsz;

        public String getIndexPrice() {
            return indexPrice;
        }

        public String getNetWorthLatest() {
            return netWorthLatest;
        }

        public String getPaidType() {
            return paidType;
        }

        public String getPfCode() {
            return pfCode;
        }

        public String getPfID() {
            return pfID;
        }

        public String getPfName() {
            return pfName;
        }

        public String getStockAmount() {
            return stockAmount;
        }

        public String getUserPortraitUrl() {
            return userPortraitUrl;
        }

        public String getYieldDay() {
            return yieldDay;
        }

        public String getYieldDayStr() {
            return yieldDayStr;
        }

        public String getZsz() {
            return zsz;
        }

        public void setIndexPrice(String indexPrice) {
            this.indexPrice = indexPrice;
        }

        public void setNetWorthLatest(String netWorthLatest) {
            this.netWorthLatest = netWorthLatest;
        }

        public void setPaidType(String paidType) {
            this.paidType = paidType;
        }

        public void setPfCode(String pfCode) {
            this.pfCode = pfCode;
        }

        public void setPfID(String pfID) {
            this.pfID = pfID;
        }

        public void setPfName(String pfName) {
            this.pfName = pfName;
        }

        public void setStockAmount(String stockAmount) {
            this.stockAmount = stockAmount;
        }

        public void setUserPortraitUrl(String userPortraitUrl) {
            this.userPortraitUrl = userPortraitUrl;
        }

        public void setYieldDay(String yieldDay) {
            this.yieldDay = yieldDay;
        }

        public void setYieldDayStr(String yieldDayStr) {
            this.yieldDayStr = yieldDayStr;
        }

        public void setZsz(String zsz) {
            this.zsz = zsz;
        }
    }

    /**
     * Serves as the list element type, so each list entry holds its portfolio one level down
     * rather than directly; getBoardPortfolio returns null until the setter runs.
     */
    public static class RelationPlate {
        private BoardPortfolio boardPortfolio;

        public BoardPortfolio getBoardPortfolio() {
            return boardPortfolio;
        }

        public void setBoardPortfolio(BoardPortfolio boardPortfolio) {
            this.boardPortfolio = boardPortfolio;
        }
    }
}
