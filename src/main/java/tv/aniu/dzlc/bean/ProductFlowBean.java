/*
 * Holds one flow result in DataBean: a done flag, a node type, an operation code, an order detail
 * number, a message, and a product type and id. The outer class has no fields. No method acts on
 * these values; they are stored and returned as set.
 */
package tv.aniu.dzlc.bean;

public class ProductFlowBean {

    public static class DataBean {
        /**
         * allDone is a primitive boolean, so an unset value reads false.
         */
        private boolean allDone;
        private String nodeType;
        /**
         * opType, productType and productId are ints that read 0 when unset, so 0 cannot be told
         * apart from a missing value.
         */
        private int opType;
        private String orderDetailNumber;
        private String message;
        private int productType;
        private int productId;

        public boolean isAllDone() {
            return allDone;
        }

        public void setAllDone(boolean allDone) {
            this.allDone = allDone;
        }

        public String getNodeType() {
            return nodeType;
        }

        public void setNodeType(String nodeType) {
            this.nodeType = nodeType;
        }

        public int getOpType() {
            return opType;
        }

        public void setOpType(int opType) {
            this.opType = opType;
        }

        public String getOrderDetailNumber() {
            return orderDetailNumber;
        }

        public void setOrderDetailNumber(String orderDetailNumber) {
            this.orderDetailNumber = orderDetailNumber;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public int getProductType() {
            return productType;
        }

        public void setProductType(int productType) {
            this.productType = productType;
        }

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }
    }
}
