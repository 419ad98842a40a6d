/*
 * Holds one page of exchange records: a list of ExchangeRecord entries and pageTotal, an int count
 * of pages. Each record stores product image, name, integral count, change count and creation time
 * as text.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class ExchangeRecordBean {
    private List<ExchangeRecord> list;
    /**
     * Stays 0 until set, and nothing ties it to the size of list.
     */
    private int pageTotal;

    public List<ExchangeRecord> getList() {
        return list;
    }

    public void setList(List<ExchangeRecord> list) {
        this.list = list;
    }

    public int getPageTotal() {
        return pageTotal;
    }

    public void setPageTotal(int pageTotal) {
        this.pageTotal = pageTotal;
    }

    public static class ExchangeRecord {
        private String productImg;
        private String productName;
        /**
         * integralCount and changeCount are Strings, so summing or comparing them needs parsing
         * first, and createTime is compared only as text unless parsed.
         */
        private String integralCount;
        private String changeCount;
        private String createTime;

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

        public String getIntegralCount() {
            return integralCount;
        }

        public void setIntegralCount(String integralCount) {
            this.integralCount = integralCount;
        }

        public String getChangeCount() {
            return changeCount;
        }

        public void setChangeCount(String changeCount) {
            this.changeCount = changeCount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
