/*
 * Models a list of orders in three nested levels: DataBean holds a list of ListBean orders, and
 * each ListBean holds its own list of OrderItemsBean lines. The outer NewOrderBean has no fields,
 * so it only serves as the enclosing name for these types. All nested classes are static, so each
 * can be created without an instance of the class around it. Nothing here computes totals or
 * checks values. Amounts and prices are Strings, and status and type codes are bare ints whose
 * meaning this code does not define.
 */
package tv.aniu.dzlc.bean;

import java.util.List;
import java.util.Map;

public class NewOrderBean {

    /**
     * Top of the data tree. list stays null until it is set, so callers check it before iterating.
     */
    public static class DataBean {
        private List<DataBean.ListBean> list;

        public List<DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<DataBean.ListBean> list) {
            this.list = list;
        }

        /**
         * One order: its line items, plus amounts, codes and an order number.
         */
        public static class ListBean {
            private List<DataBean.ListBean.OrderItemsBean> orderItems;
            /**
             * payableAmount and productAmount are separate strings, and nothing here derives one
             * from the other or from the item prices.
             */
            private String payableAmount;
            private String productAmount;
            /**
             * orderStatus and orderType are ints that default to 0 when unset, so an unset code
             * cannot be told apart from a 0 that was set.
             */
            private int orderStatus;
            private int orderType;
            private String orderNumber;

            public List<DataBean.ListBean.OrderItemsBean> getOrderItems() {
                return orderItems;
            }

            public void setOrderItems(List<DataBean.ListBean.OrderItemsBean> orderItems) {
                this.orderItems = orderItems;
            }

            public String getPayableAmount() {
                return payableAmount;
            }

            public void setPayableAmount(String payableAmount) {
                this.payableAmount = payableAmount;
            }

            public String getProductAmount() {
                return productAmount;
            }

            public void setProductAmount(String productAmount) {
                this.productAmount = productAmount;
            }

            public int getOrderStatus() {
                return orderStatus;
            }

            public void setOrderStatus(int orderStatus) {
                this.orderStatus = orderStatus;
            }

            public int getOrderType() {
                return orderType;
            }

            public void setOrderType(int orderType) {
                this.orderType = orderType;
            }

            public String getOrderNumber() {
                return orderNumber;
            }

            public void setOrderNumber(String orderNumber) {
                this.orderNumber = orderNumber;
            }

            /**
             * One line of an order. productId, courseType and buyType are ints, while every price,
             * the total and createTime are strings.
             */
            public static class OrderItemsBean {
                private int productId;
                private int courseType;
                private String productName;
                private String createTime;
                private String productPrice;
                /**
                 * productPrice, actualPrice and total are independent strings, and this class
                 * never checks that they agree.
                 */
                private String actualPrice;
                private String total;
                /**
                 * productPic is a raw Map, so its keys and values come back as Object and callers
                 * must cast them.
                 */
                private Map productPic;
                private int buyType;

                public int getProductId() {
                    return productId;
                }

                public void setProductId(int productId) {
                    this.productId = productId;
                }

                public int getCourseType() {
                    return courseType;
                }

                public void setCourseType(int courseType) {
                    this.courseType = courseType;
                }

                public String getProductName() {
                    return productName;
                }

                public void setProductName(String productName) {
                    this.productName = productName;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public String getProductPrice() {
                    return productPrice;
                }

                public void setProductPrice(String productPrice) {
                    this.productPrice = productPrice;
                }

                public String getActualPrice() {
                    return actualPrice;
                }

                public void setActualPrice(String actualPrice) {
                    this.actualPrice = actualPrice;
                }

                public String getTotal() {
                    return total;
                }

                public void setTotal(String total) {
                    this.total = total;
                }

                public Map getProductPic() {
                    return productPic;
                }

                public void setProductPic(Map productPic) {
                    this.productPic = productPic;
                }

                public int getBuyType() {
                    return buyType;
                }

                public void setBuyType(int buyType) {
                    this.buyType = buyType;
                }
            }
        }
    }
}
