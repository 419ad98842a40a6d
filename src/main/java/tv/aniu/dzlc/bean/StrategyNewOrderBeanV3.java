/*
 * Holds a response envelope for strategy orders: a result code, message, success flag, total count
 * and three status values, with the payload in a DataDTO. The payload nests in three levels:
 * DataDTO holds a header and a list of DetailDTO groups, and each group holds a list of
 * InstructOpenedDTO entries, so readers walk getData(), getDetail() and getInstructOpened() in
 * turn, checking each for null. No class here contains logic; each getter returns its stored field
 * unchanged.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class StrategyNewOrderBeanV3 {

    /**
     * code is a String and success a separate boolean; nothing in this class derives one from the
     * other, so they can disagree and callers must choose which to test.
     */
    private String code;
    /**
     * Null until setData is called, and getData() returns it as is, so callers should check for
     * null before reading the header or the detail list.
     */
    private DataDTO data;
    private String msg;
    /**
     * activationCodeOrderFlag and showInstructionFlag are ints and read as 0 when unset; the
     * values they may take are not defined here.
     */
    private int activationCodeOrderFlag;
    private int showInstructionFlag;
    private boolean success;
    /**
     * totalCount is stored independently of any list under data, so it need not equal the number
     * of detail groups or instructions.
     */
    private int totalCount;
    private boolean tradableUserStatus;

    public int getActivationCodeOrderFlag() {
        return activationCodeOrderFlag;
    }

    public String getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getShowInstructionFlag() {
        return showInstructionFlag;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isTradableUserStatus() {
        return tradableUserStatus;
    }

    public void setActivationCodeOrderFlag(int activationCodeOrderFlag) {
        this.activationCodeOrderFlag = activationCodeOrderFlag;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setShowInstructionFlag(int showInstructionFlag) {
        this.showInstructionFlag = showInstructionFlag;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTradableUserStatus(boolean tradableUserStatus) {
        this.tradableUserStatus = tradableUserStatus;
    }

    /**
     * Static nested class, so it can be created without an outer envelope instance.
     */
    public static class DataDTO {

        private String createDate;
        private String directiveDate;
        private String itemNum;
        /**
         * msgflag is an int, so it cannot hold null and reads as 0 if never set.
         */
        private int msgflag;
        /**
         * tpfId here is an int while InstructOpenedDTO.tpfId is a String, so matching an
         * instruction to this header needs a conversion, for example comparing
         * String.valueOf(tpfId) with the instruction's value.
         */
        private int tpfId;
        private String tpfName;
        private List<DetailDTO> detail;

        public String getCreateDate() {
            return createDate;
        }

        public List<DetailDTO> getDetail() {
            return detail;
        }

        public String getDirectiveDate() {
            return directiveDate;
        }

        public String getItemNum() {
            return itemNum;
        }

        public int getMsgflag() {
            return msgflag;
        }

        public int getTpfId() {
            return tpfId;
        }

        public String getTpfName() {
            return tpfName;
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

        public void setMsgflag(int msgflag) {
            this.msgflag = msgflag;
        }

        public void setTpfId(int tpfId) {
            this.tpfId = tpfId;
        }

        public void setTpfName(String tpfName) {
            this.tpfName = tpfName;
        }

        /**
         * A group of instructions with its own itemNum and timeFlag, separate from the fields of
         * the same names elsewhere; nothing here links them.
         */
        public static class DetailDTO {

            private String driectiveDateTime;
            private String itemNum;
            private int timeFlag;
            private List<InstructOpenedDTO> instructOpened;

            public String getDriectiveDateTime() {
                return driectiveDateTime;
            }

            /**
             * Returns the live list or null; changes made through the returned list affect this
             * group.
             */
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
             * One instruction. Prices and ratios are Strings, while accumulativeRiseFall is a
             * double that reads as 0.0 when unset, which looks the same as a real zero change.
             */
            public static class InstructOpenedDTO {

                private double accumulativeRiseFall;
                private int market;
                private int num;
                private int stockAmount;
                /**
                 * tpfStatusNum and tpfStatus are independent; setting one leaves the other
                 * unchanged.
                 */
                private int tpfStatusNum;
                /**
                 * The before and after ratios are stored as separate strings and are not checked
                 * against each other.
                 */
                private String adjustPositionRatioAfter;
                private String adjustPositionRatioPre;
                private String createDate;
                private String direction;
                private String driectiveDate;
                private int id;
                private String instrumentCode;
                private String instrumentName;
                private String suggestPrice;
                /**
                 * Stored as a String, unlike the int tpfId on DataDTO; an unset value is null here
                 * but 0 there.
                 */
                private String tpfId;
                private String tpfStatus;

                public double getAccumulativeRiseFall() {
                    return accumulativeRiseFall;
                }

                public String getAdjustPositionRatioAfter() {
                    return adjustPositionRatioAfter;
                }

                public String getAdjustPositionRatioPre() {
                    return adjustPositionRatioPre;
                }

                public String getCreateDate() {
                    return createDate;
                }

                public String getDirection() {
                    return direction;
                }

                public String getDriectiveDate() {
                    return driectiveDate;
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

                public int getNum() {
                    return num;
                }

                public int getStockAmount() {
                    return stockAmount;
                }

                public String getSuggestPrice() {
                    return suggestPrice;
                }

                public String getTpfId() {
                    return tpfId;
                }

                public String getTpfStatus() {
                    return tpfStatus;
                }

                public int getTpfStatusNum() {
                    return tpfStatusNum;
                }

                public void setAccumulativeRiseFall(double accumulativeRiseFall) {
                    this.accumulativeRiseFall = accumulativeRiseFall;
                }

                public void setAdjustPositionRatioAfter(String adjustPositionRatioAfter) {
                    this.adjustPositionRatioAfter = adjustPositionRatioAfter;
                }

                public void setAdjustPositionRatioPre(String adjustPositionRatioPre) {
                    this.adjustPositionRatioPre = adjustPositionRatioPre;
                }

                public void setCreateDate(String createDate) {
                    this.createDate = createDate;
                }

                public void setDirection(String direction) {
                    this.direction = direction;
                }

                public void setDriectiveDate(String driectiveDate) {
                    this.driectiveDate = driectiveDate;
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

                public void setNum(int num) {
                    this.num = num;
                }

                public void setStockAmount(int stockAmount) {
                    this.stockAmount = stockAmount;
                }

                public void setSuggestPrice(String suggestPrice) {
                    this.suggestPrice = suggestPrice;
                }

                /**
                 * Takes the id as text with no parsing, so any string, including a non-numeric
                 * one, is kept as given.
                 */
                public void setTpfId(String tpfId) {
                    this.tpfId = tpfId;
                }

                public void setTpfStatus(String tpfStatus) {
                    this.tpfStatus = tpfStatus;
                }

                public void setTpfStatusNum(int tpfStatusNum) {
                    this.tpfStatusNum = tpfStatusNum;
                }
            }
        }
    }
}
