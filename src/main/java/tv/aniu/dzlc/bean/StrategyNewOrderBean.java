/*
 * Holds a strategy order record: a header with advisor, certificate code, dates, an item number,
 * product and tpf ids and a name, plus a list of DetailDTO groups, each holding a list of
 * InstructOpenedDTO instructions. The types are plain nested holders that callers reach by walking
 * getDetail() and then getInstructOpened(). All three levels only store and return values, except
 * that InstructOpenedDTO.getPriceChangeRatio gives an empty string in place of null. Int fields
 * read as 0 and object fields as null when never set.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class StrategyNewOrderBean {

    private String advisor;
    private String certificateCode;
    private String createDate;
    private String directiveDate;
    private String itemNum;
    /**
     * productId and tpfId are ints, so an unset value reads as 0 and cannot be told apart from a
     * real id of 0.
     */
    private int productId;
    private int tpfId;
    private String tpfName;
    private List<DetailDTO> detail;
    /**
     * Typed as Object, so the stored value may be of any type; callers must check its runtime type
     * before casting.
     */
    private Object msgflag;

    public String getAdvisor() {
        return advisor;
    }

    public String getCertificateCode() {
        return certificateCode;
    }

    public String getCreateDate() {
        return createDate;
    }

    /**
     * Returns the live list, or null if it was never set, so code iterating it has to handle null
     * before looping.
     */
    public List<DetailDTO> getDetail() {
        return detail;
    }

    public String getDirectiveDate() {
        return directiveDate;
    }

    public String getItemNum() {
        return itemNum;
    }

    public Object getMsgflag() {
        return msgflag;
    }

    public int getProductId() {
        return productId;
    }

    public int getTpfId() {
        return tpfId;
    }

    public String getTpfName() {
        return tpfName;
    }

    public void setAdvisor(String advisor) {
        this.advisor = advisor;
    }

    public void setCertificateCode(String certificateCode) {
        this.certificateCode = certificateCode;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDetail(List<DetailDTO> detail) {
        this.detail = detail;
    }

    public void setDirectiveDate(String directiveDate) {
        this.directiveDate = directiveDate;
    }

    public void setItemNum(String itemNum) {
        this.itemNum = itemNum;
    }

    public void setMsgflag(Object msgflag) {
        this.msgflag = msgflag;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setTpfId(int tpfId) {
        this.tpfId = tpfId;
    }

    public void setTpfName(String tpfName) {
        this.tpfName = tpfName;
    }

    /**
     * One group of instructions. As a static nested class it can be created without a
     * StrategyNewOrderBean instance, and its itemNum is a field of its own that nothing here links
     * to or compares with the header's itemNum.
     */
    public static class DetailDTO {
        /**
         * Accessor names follow this exact field name, so renaming the field means renaming
         * getDriectiveDateTime, setDriectiveDateTime and their callers.
         */
        private String driectiveDateTime;
        private String itemNum;
        /**
         * timeFlag is an int with no interpretation in this class; it reads as 0 when unset.
         */
        private int timeFlag;
        private List<InstructOpenedDTO> instructOpened;

        public String getDriectiveDateTime() {
            return driectiveDateTime;
        }

        public List<InstructOpenedDTO> getInstructOpened() {
            return instructOpened;
        }

        public String getItemNum() {
            return itemNum;
        }

        public int getTimeFlag() {
            return timeFlag;
        }

        public void setDriectiveDateTime(String driectiveDateTime) {
            this.driectiveDateTime = driectiveDateTime;
        }

        public void setInstructOpened(List<InstructOpenedDTO> instructOpened) {
            this.instructOpened = instructOpened;
        }

        public void setItemNum(String itemNum) {
            this.itemNum = itemNum;
        }

        public void setTimeFlag(int timeFlag) {
            this.timeFlag = timeFlag;
        }

        /**
         * One instruction entry, also static, so it stands alone without a DetailDTO. Prices,
         * ratios and dates are held as strings, and none of them are parsed here.
         */
        public static class InstructOpenedDTO {
            /**
             * The before and after ratios are independent strings; no code here computes one from
             * the other or checks their order.
             */
            private String adjustPositionRatioAfter;
            private String adjustPositionRatioPre;
            private String cczq;
            private String cllj;
            private String createDate;
            private String curPrice;
            private String cyqj;
            private String direction;
            private String driectiveDate;
            private String hydm;
            private String hymc;
            /**
             * id, market, num, stockAmount, tpfId and tpfStatusNum are ints and read as 0 when
             * never set.
             */
            private int id;
            private String instrumentCode;
            private String instrumentName;
            private int market;
            /**
             * maxPositionRatio and msgId are plain Object fields, so their runtime type depends on
             * whatever assigned them and must be checked before use.
             */
            private Object maxPositionRatio;
            private String mbw;
            private Object msgId;
            private int num;
            private String priceChangeRatio;
            private String reason;
            private int stockAmount;
            private String suggestPrice;
            /**
             * This tpfId is a field of its own, separate from the header's tpfId; nothing here
             * keeps the two equal.
             */
            private int tpfId;
            /**
             * tpfStatus and tpfStatusNum are set independently, so the text and the number can
             * disagree unless both are written together.
             */
            private String tpfStatus;
            private int tpfStatusNum;
            private String zsj;
            private String zsw;
            private String zyj;

            public String getAdjustPositionRatioAfter() {
                return adjustPositionRatioAfter;
            }

            public String getAdjustPositionRatioPre() {
                return adjustPositionRatioPre;
            }

            public String getCczq() {
                return cczq;
            }

            public String getCllj() {
                return cllj;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getCurPrice() {
                return curPrice;
            }

            public String getCyqj() {
                return cyqj;
            }

            public String getDirection() {
                return direction;
            }

            public String getDriectiveDate() {
                return driectiveDate;
            }

            public String getHydm() {
                return hydm;
            }

            public String getHymc() {
                return hymc;
            }

            public int getId() {
                return id;
            }

            public String getInstrumentCode() {
                return instrumentCode;
            }

            public String getInstrumentName() {
                return instrumentName;
            }

            public int getMarket() {
                return market;
            }

            public Object getMaxPositionRatio() {
                return maxPositionRatio;
            }

            public String getMbw() {
                return mbw;
            }

            public Object getMsgId() {
                return msgId;
            }

            public int getNum() {
                return num;
            }

            /**
             * The only getter here that replaces null: an unset value comes back as "" so string
             * concatenation shows nothing instead of the text "null", and calls such as isEmpty()
             * or length() do not throw. A stored "" and an unset field look the same to callers.
             */
            public String getPriceChangeRatio() {
                return priceChangeRatio == null ? "" : priceChangeRatio;
            }

            public String getReason() {
                return reason;
            }

            public int getStockAmount() {
                return stockAmount;
            }

            public String getSuggestPrice() {
                return suggestPrice;
            }

            public int getTpfId() {
                return tpfId;
            }

            public String getTpfStatus() {
                return tpfStatus;
            }

            public int getTpfStatusNum() {
                return tpfStatusNum;
            }

            public String getZsj() {
                return zsj;
            }

            public String getZsw() {
                return zsw;
            }

            public String getZyj() {
                return zyj;
            }

            public void setAdjustPositionRatioAfter(String adjustPositionRatioAfter) {
                this.adjustPositionRatioAfter = adjustPositionRatioAfter;
            }

            public void setAdjustPositionRatioPre(String adjustPositionRatioPre) {
                this.adjustPositionRatioPre = adjustPositionRatioPre;
            }

            public void setCczq(String cczq) {
                this.cczq = cczq;
            }

            public void setCllj(String cllj) {
                this.cllj = cllj;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public void setCurPrice(String curPrice) {
                this.curPrice = curPrice;
            }

            public void setCyqj(String cyqj) {
                this.cyqj = cyqj;
            }

            public void setDirection(String direction) {
                this.direction = direction;
            }

            public void setDriectiveDate(String driectiveDate) {
                this.driectiveDate = driectiveDate;
            }

            public void setHydm(String hydm) {
                this.hydm = hydm;
            }

            public void setHymc(String hymc) {
                this.hymc = hymc;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setInstrumentCode(String instrumentCode) {
                this.instrumentCode = instrumentCode;
            }

            public void setInstrumentName(String instrumentName) {
                this.instrumentName = instrumentName;
            }

            public void setMarket(int market) {
                this.market = market;
            }

            public void setMaxPositionRatio(Object maxPositionRatio) {
                this.maxPositionRatio = maxPositionRatio;
            }

            public void setMbw(String mbw) {
                this.mbw = mbw;
            }

            public void setMsgId(Object msgId) {
                this.msgId = msgId;
            }

            public void setNum(int num) {
                this.num = num;
            }

            /**
             * No conversion happens on the way in, so a null stored here is still returned as ""
             * by getPriceChangeRatio.
             */
            public void setPriceChangeRatio(String priceChangeRatio) {
                this.priceChangeRatio = priceChangeRatio;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }

            public void setStockAmount(int stockAmount) {
                this.stockAmount = stockAmount;
            }

            public void setSuggestPrice(String suggestPrice) {
                this.suggestPrice = suggestPrice;
            }

            public void setTpfId(int tpfId) {
                this.tpfId = tpfId;
            }

            public void setTpfStatus(String tpfStatus) {
                this.tpfStatus = tpfStatus;
            }

            public void setTpfStatusNum(int tpfStatusNum) {
                this.tpfStatusNum = tpfStatusNum;
            }

            public void setZsj(String zsj) {
                this.zsj = zsj;
            }

            public void setZsw(String zsw) {
                this.zsw = zsw;
            }

            public void setZyj(String zyj) {
                this.zyj = zyj;
            }
        }
    }
}
