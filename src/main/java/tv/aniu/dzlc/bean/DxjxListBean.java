/*
 * Holds one page of a paged result: the rows in list, plus pageNum, pageSize, pages and total,
 * each set independently. Nothing here checks that they agree, for example that list.size() is at
 * most pageSize, and pages is not computed from total and pageSize (45 rows at 20 per page would
 * give 3), so the stored values are whatever was set. DxjxData is a static nested class, so rows
 * can be created without an outer instance, unlike the inner classes in DragonHeadBean.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class DxjxListBean {
    /**
     * Null until setList runs, so a page with no rows set reads as null rather than empty.
     */
    private List<DxjxData> list;
    private int pageNum;
    private int pageSize;
    private int pages;
    private int total;

    /**
     * Returns the stored list reference, not a copy.
     */
    public List<DxjxData> getList() {
        return list;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPages() {
        return pages;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<DxjxData> list) {
        this.list = list;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Row type for list; all sixteen fields are Strings with plain accessors.
     */
    public static class DxjxData {

        private String advisor;
        private String certificateCode;
        private String createDate;
        /**
         * displayFlag and onSaleFlag are Strings, not booleans, so callers compare text values and
         * must allow for null.
         */
        private String displayFlag;
        private String groupId;
        private String onSaleFlag;
        private String productId;
        private String productName;
        private String publishDate;
        private String stockCount;
        /**
         * Differs by one letter from DxjxGpcBean's successRatio5, so code mapping between the two
         * must use each class's own accessor name.
         */
        private String sucessRatio5;
        private String upRatio5;
        private String yields;
        /**
         * zdf10d, zdf1d and zdf5d are separate values; none is derived from another.
         */
        private String zdf10d;
        private String zdf1d;
        private String zdf5d;

        public String getAdvisor() {
            return advisor;
        }

        public String getCertificateCode() {
            return certificateCode;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getDisplayFlag() {
            return displayFlag;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getOnSaleFlag() {
            return onSaleFlag;
        }

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getPublishDate() {
            return publishDate;
        }

        public String getStockCount() {
            return stockCount;
        }

        public String getSucessRatio5() {
            return sucessRatio5;
        }

        public String getUpRatio5() {
            return upRatio5;
        }

        public String getYields() {
            return yields;
        }

        public String getZdf10d() {
            return zdf10d;
        }

        public String getZdf1d() {
            return zdf1d;
        }

        public String getZdf5d() {
            return zdf5d;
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

        public void setDisplayFlag(String displayFlag) {
            this.displayFlag = displayFlag;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public void setOnSaleFlag(String onSaleFlag) {
            this.onSaleFlag = onSaleFlag;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setPublishDate(String publishDate) {
            this.publishDate = publishDate;
        }

        public void setStockCount(String stockCount) {
            this.stockCount = stockCount;
        }

        public void setSucessRatio5(String sucessRatio5) {
            this.sucessRatio5 = sucessRatio5;
        }

        public void setUpRatio5(String upRatio5) {
            this.upRatio5 = upRatio5;
        }

        public void setYields(String yields) {
            this.yields = yields;
        }

        public void setZdf10d(String zdf10d) {
            this.zdf10d = zdf10d;
        }

        public void setZdf1d(String zdf1d) {
            this.zdf1d = zdf1d;
        }

        public void setZdf5d(String zdf5d) {
            this.zdf5d = zdf5d;
        }
    }
}
