/*
 * Holds one page of ProductBean entries together with the int values pageNo and pageTotal.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class IntegralProductBean {
    private List<ProductBean> list;
    /**
     * Both counters default to 0 when unset, and nothing here keeps pageNo within pageTotal.
     */
    private int pageNo;
    private int pageTotal;

    public List<ProductBean> getList() {
        return list;
    }

    public void setList(List<ProductBean> list) {
        this.list = list;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageTotal() {
        return pageTotal;
    }

    public void setPageTotal(int pageTotal) {
        this.pageTotal = pageTotal;
    }

    /**
     * One product with image, name, id and integralCount, all strings, so integralCount must be
     * parsed before any arithmetic.
     */
    public static class ProductBean {
        private String productImg;
        private String productName;
        private String id;
        private String integralCount;

        public String getProductImg() {
            return productImg;
        }

        public void setProductImg(String productImg) {
            this.productImg = productImg;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIntegralCount() {
            return integralCount;
        }

        public void setIntegralCount(String integralCount) {
            this.integralCount = integralCount;
        }
    }
}
