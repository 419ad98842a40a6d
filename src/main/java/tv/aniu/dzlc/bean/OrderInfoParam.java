/*
 * Holds a list of OrderInfo entries inside OrderInfoData, each entry a set of four strings with
 * getters and setters. The outer class has no fields and only encloses the two static types.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class OrderInfoParam {

    public static class OrderInfo {
        private String courseType;
        /**
         * quantity is a String like the ids, so any count check or arithmetic needs a parse first.
         */
        private String quantity;
        private String productId;
        private String priceId;

        public String getCourseType() {
            return courseType;
        }

        public void setCourseType(String courseType) {
            this.courseType = courseType;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getPriceId() {
            return priceId;
        }

        public void setPriceId(String priceId) {
            this.priceId = priceId;
        }
    }

    public static class OrderInfoData {
        /**
         * orderInfo is null until it is set; nothing here creates an empty list.
         */
        private List<OrderInfo> orderInfo;

        public List<OrderInfo> getOrderInfo() {
            return orderInfo;
        }

        public void setOrderInfo(List<OrderInfo> orderInfo) {
            this.orderInfo = orderInfo;
        }
    }
}
