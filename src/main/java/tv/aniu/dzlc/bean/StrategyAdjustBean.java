/*
 * Wraps a list of StrategyAdjust records together with a total and an int flag, all filled field
 * by field through setters. Each record stores its values as Strings. Only getCreateDateTime does
 * any work: it prefers orderInsertTime and falls back to createDateTime. That getter calls
 * android.text.TextUtils, so it needs the Android framework at runtime.
 */
package tv.aniu.dzlc.bean;

import android.text.TextUtils;

import java.util.List;

public class StrategyAdjustBean {

    private List<StrategyAdjust> list;
    /**
     * A primitive int, so it reads 0 both when set to 0 and when never set.
     */
    private int                  showHistoryOrderFlag;
    /**
     * Stored apart from list, so it need not equal list.size(); nothing here keeps the two in
     * step, and total can be 0 while list holds items.
     */
    private int                  total;

    public List<StrategyAdjust> getList() {
        return list;
    }

    public int getShowHistoryOrderFlag() {
        return showHistoryOrderFlag;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<StrategyAdjust> list) {
        this.list = list;
    }

    public void setShowHistoryOrderFlag(int showHistoryOrderFlag) {
        this.showHistoryOrderFlag = showHistoryOrderFlag;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Non-static inner class: every StrategyAdjust keeps a reference to its enclosing
     * StrategyAdjustBean, and code outside must create one with outer.new StrategyAdjust().
     */
    public class StrategyAdjust {

        /**
         * Ratios, price and zdf are kept as Strings exactly as set. Any numeric use needs the
         * caller to parse them, and a null or non-numeric value is not caught here.
         */
        private String adjustPostionRatioAfter;
        private String adjustPostionRatioPre;
        private String adjustRatio;
        private String createDateTime;
        private String createUserId;
        /**
         * direction and directionStr are two independent fields; neither is derived from the
         * other.
         */
        private String direction;
        private String directionStr;
        private String directiveDate;
        private String id;
        private String instrumentCode;
        private String instrumentName;
        private String isclean;
        private String orderInsertTime;
        private String price;
        private String remark;
        private String serialNum;
        private String tpfId;
        private String tradeDate;
        private String tradeErrorMsg;
        private String tradeStatus;
        private String updateDateTime;
        private String updateUserId;
        private String zdf;

        public String getAdjustPostionRatioAfter() {
            return adjustPostionRatioAfter;
        }

        public String getAdjustPostionRatioPre() {
            return adjustPostionRatioPre;
        }

        public String getAdjustRatio() {
            return adjustRatio;
        }

        /**
         * TextUtils.isEmpty treats both null and "" as empty, so orderInsertTime wins whenever it
         * has at least one character. Example: with orderInsertTime null and createDateTime set,
         * this returns createDateTime; with orderInsertTime set, it returns orderInsertTime even
         * when createDateTime is also set. The result is null when both are null, or when
         * orderInsertTime is "" and createDateTime is null.
         */
        public String getCreateDateTime() {
            if (!TextUtils.isEmpty(orderInsertTime)) {
                return orderInsertTime;
            }
            return createDateTime;
        }

        public String getCreateUserId() {
            return createUserId;
        }

        public String getDirection() {
            return direction;
        }

        public String getDirectionStr() {
            return directionStr;
        }

        public String getDirectiveDate() {
            return directiveDate;
        }

        public String getId() {
            return id;
        }

        public String getInstrumentCode() {
            return instrumentCode;
        }

        public String getInstrumentName() {
            return instrumentName;
        }

        public String getIsclean() {
            return isclean;
        }

        /**
         * Returns the raw field without the fallback, so it can be null or empty even while
         * getCreateDateTime returns a value.
         */
        public String getOrderInsertTime() {
            return orderInsertTime;
        }

        public String getPrice() {
            return price;
        }

        public String getRemark() {
            return remark;
        }

        public String getSerialNum() {
            return serialNum;
        }

        public String getTpfId() {
            return tpfId;
        }

        public String getTradeDate() {
            return tradeDate;
        }

        public String getTradeErrorMsg() {
            return tradeErrorMsg;
        }

        public String getTradeStatus() {
            return tradeStatus;
        }

        public String getUpdateDateTime() {
            return updateDateTime;
        }

        public String getUpdateUserId() {
            return updateUserId;
        }

        public String getZdf() {
            return zdf;
        }

        public void setAdjustPostionRatioAfter(String adjustPostionRatioAfter) {
            this.adjustPostionRatioAfter = adjustPostionRatioAfter;
        }

        public void setAdjustPostionRatioPre(String adjustPostionRatioPre) {
            this.adjustPostionRatioPre = adjustPostionRatioPre;
        }

        public void setAdjustRatio(String adjustRatio) {
            this.adjustRatio = adjustRatio;
        }

        /**
         * Writes only createDateTime. getCreateDateTime shows this value only while
         * orderInsertTime is null or empty.
         */
        public void setCreateDateTime(String createDateTime) {
            this.createDateTime = createDateTime;
        }

        public void setCreateUserId(String createUserId) {
            this.createUserId = createUserId;
        }

        public void setDirection(String direction) {
            this.direction = direction;
        }

        public void setDirectionStr(String directionStr) {
            this.directionStr = directionStr;
        }

        public void setDirectiveDate(String directiveDate) {
            this.directiveDate = directiveDate;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInstrumentCode(String instrumentCode) {
            this.instrumentCode = instrumentCode;
        }

        public void setInstrumentName(String instrumentName) {
            this.instrumentName = instrumentName;
        }

        public void setIsclean(String isclean) {
            this.isclean = isclean;
        }

        public void setOrderInsertTime(String orderInsertTime) {
            this.orderInsertTime = orderInsertTime;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSerialNum(String serialNum) {
            this.serialNum = serialNum;
        }

        public void setTpfId(String tpfId) {
            this.tpfId = tpfId;
        }

        public void setTradeDate(String tradeDate) {
            this.tradeDate = tradeDate;
        }

        public void setTradeErrorMsg(String tradeErrorMsg) {
            this.tradeErrorMsg = tradeErrorMsg;
        }

        public void setTradeStatus(String tradeStatus) {
            this.tradeStatus = tradeStatus;
        }

        public void setUpdateDateTime(String updateDateTime) {
            this.updateDateTime = updateDateTime;
        }

        public void setUpdateUserId(String updateUserId) {
            this.updateUserId = updateUserId;
        }

        public void setZdf(String zdf) {
            this.zdf = zdf;
        }

    }

}
