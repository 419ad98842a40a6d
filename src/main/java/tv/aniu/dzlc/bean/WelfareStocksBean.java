/*
 * Models a response envelope of code, message, success flag and data, whose data nests down to a
 * user authority record and its list of stocks. Reading goes from the outside in: getData, then
 * getUserAuthority, then getData again, then getStockList. Each level is null when it was never
 * set, so callers check every step. Only StockList.getReason does more than return a field: it
 * replaces a null or empty reason with a dash.
 */
package tv.aniu.dzlc.bean;

import android.text.TextUtils;

import java.util.List;

public class WelfareStocksBean {
    private String code;
    private DataX data;
    private String msg;
    /**
     * A primitive boolean, so an envelope whose success was never set reads as false, the same as
     * an explicit failure.
     */
    private boolean success;

    public String getCode() {
        return code;
    }

    public DataX getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataX data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Adds one level between the envelope and the authority record, so every caller walks through
     * getUserAuthority before reaching product details.
     */
    public static class DataX {
        private UserAuthority userAuthority;

        public UserAuthority getUserAuthority() {
            return userAuthority;
        }

        public void setUserAuthority(UserAuthority userAuthority) {
            this.userAuthority = userAuthority;
        }

        /**
         * Describes one product record for a user, with its product id, name and type and start
         * and end values held as long; no unit or time zone is applied here, so callers read them
         * exactly as they were set.
         */
        public static class UserAuthority {
            private String aniuUid;
            private Data data;
            private long endDate;
            /**
             * productId and productType are ints, so when never set they read as 0 and cannot be
             * told apart from a real 0.
             */
            private int productId;
            private String productName;
            private int productType;
            private long startDate;

            public String getAniuUid() {
                return aniuUid;
            }

            public Data getData() {
                return data;
            }

            public long getEndDate() {
                return endDate;
            }

            public int getProductId() {
                return productId;
            }

            public String getProductName() {
                return productName;
            }

            public int getProductType() {
                return productType;
            }

            public long getStartDate() {
                return startDate;
            }

            public void setAniuUid(String aniuUid) {
                this.aniuUid = aniuUid;
            }

            public void setData(Data data) {
                this.data = data;
            }

            public void setEndDate(long endDate) {
                this.endDate = endDate;
            }

            public void setProductId(int productId) {
                this.productId = productId;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public void setProductType(int productType) {
                this.productType = productType;
            }

            public void setStartDate(long startDate) {
                this.startDate = startDate;
            }

            /**
             * Groups the advisor name and certificate code with the stock list; getStockList hands
             * back the stored list itself, so changes made through it change this object.
             */
            public static class Data {
                private String advisorName;
                private String certificateCode;
                private List<StockList> stockList;

                public String getAdvisorName() {
                    return advisorName;
                }

                public String getCertificateCode() {
                    return certificateCode;
                }

                public List<StockList> getStockList() {
                    return stockList;
                }

                public void setAdvisorName(String advisorName) {
                    this.advisorName = advisorName;
                }

                public void setCertificateCode(String certificateCode) {
                    this.certificateCode = certificateCode;
                }

                public void setStockList(List<StockList> stockList) {
                    this.stockList = stockList;
                }

                /**
                 * One stock entry; score and stock code are kept as strings, so no number parsing
                 * happens here and leading zeros in a code survive.
                 */
                public static class StockList {
                    private String reason;
                    private String score;
                    private String stockCode;
                    private String stockName;

                    public String getReason() {
                        // Writes the dash back into the field, so later reads see "-" rather than
                        // null; for example a reason of null or "" comes back as "-", while " "
                        // has length 1, is not empty, and is returned unchanged.
                        if (TextUtils.isEmpty(reason)) {
                            reason = "-";
                        }
                        return reason;
                    }

                    public String getScore() {
                        return score;
                    }

                    public String getStockCode() {
                        return stockCode;
                    }

                    public String getStockName() {
                        return stockName;
                    }

                    public void setReason(String reason) {
                        this.reason = reason;
                    }

                    public void setScore(String score) {
                        this.score = score;
                    }

                    public void setStockCode(String stockCode) {
                        this.stockCode = stockCode;
                    }

                    public void setStockName(String stockName) {
                        this.stockName = stockName;
                    }
                }
            }
        }
    }

}
