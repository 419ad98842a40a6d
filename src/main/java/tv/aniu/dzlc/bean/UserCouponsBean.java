/*
 * Describes one page of a user's coupons: paging counters plus a list of CouponsBean, where each
 * coupon may point to a ProductLimit and a CouponUseCond. All three nested types are inner
 * (non-static) classes. Each instance is therefore tied to an enclosing UserCouponsBean, and code
 * outside this class must create them as outer.new CouponsBean(). ProductLimit.isGuestProduct is
 * the only method that computes anything; everything else stores and returns values unchanged.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

/**
 * 用户优惠券列表bean类
 */
public class UserCouponsBean {

    /**
     * The paging ints default to 0 and are set independently, and nothing derives one from
     * another. With total 25 and pageSize 10, getPages returns 3 only if pages was set to 3.
     */
    private int pageNum;
    private int pageSize;
    private int size;
    private int total;
    private int pages;
    /**
     * Null until setList runs, and returned by reference rather than copied.
     */
    private List<CouponsBean> list;

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }

    public int getPages() {
        return pages;
    }

    public List<CouponsBean> getList() {
        return list;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setList(List<CouponsBean> list) {
        this.list = list;
    }

    /**
     * As an inner class it holds a hidden reference to its enclosing UserCouponsBean and can't be
     * created without one.
     */
    public class CouponsBean {
        private String couponImg;
        /**
         * Price and value are text, so parse them before arithmetic; null or non-numeric text
         * makes Double.parseDouble throw.
         */
        private String couponPrice;
        private String couponValue;
        /**
         * Start and expiry times are raw text, so comparing them needs parsing into a date-time
         * type first; nothing here checks their format.
         */
        private String expireTime;
        private String name;
        private String overlapType;
        private String preferentialType;
        private String remark;
        private String startTime;
        private String status;
        private String ucCode;
        /**
         * The string useCond and the couponUseCond object are set independently, and nothing keeps
         * them consistent.
         */
        private String useCond;
        private String useScope;
        /**
         * Either nested object may be null when never set, so check it before calling its getters.
         */
        private ProductLimit productLimit;
        private CouponUseCond couponUseCond;

        public String getCouponImg() {
            return couponImg;
        }

        public String getCouponPrice() {
            return couponPrice;
        }

        public String getCouponValue() {
            return couponValue;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public String getName() {
            return name;
        }

        public String getOverlapType() {
            return overlapType;
        }

        public String getPreferentialType() {
            return preferentialType;
        }

        public String getRemark() {
            return remark;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getStatus() {
            return status;
        }

        public String getUcCode() {
            return ucCode;
        }

        public String getUseCond() {
            return useCond;
        }

        public String getUseScope() {
            return useScope;
        }

        public ProductLimit getProductLimit() {
            return productLimit;
        }

        public CouponUseCond getCouponUseCond() {
            return couponUseCond;
        }

        public void setCouponImg(String couponImg) {
            this.couponImg = couponImg;
        }

        public void setCouponPrice(String couponPrice) {
            this.couponPrice = couponPrice;
        }

        public void setCouponValue(String couponValue) {
            this.couponValue = couponValue;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOverlapType(String overlapType) {
            this.overlapType = overlapType;
        }

        public void setPreferentialType(String preferentialType) {
            this.preferentialType = preferentialType;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUcCode(String ucCode) {
            this.ucCode = ucCode;
        }

        public void setUseCond(String useCond) {
            this.useCond = useCond;
        }

        public void setUseScope(String useScope) {
            this.useScope = useScope;
        }

        public void setProductLimit(ProductLimit productLimit) {
            this.productLimit = productLimit;
        }

        public void setCouponUseCond(CouponUseCond couponUseCond) {
            this.couponUseCond = couponUseCond;
        }
    }

    /**
     * Product restriction attached to a coupon; it follows the same inner-class rule as
     * CouponsBean.
     */
    public class ProductLimit {
        private String priceId;
        private String priceName;
        private String productId;
        private String productName;
        private String courseType;
        private String productType;

        public String getPriceId() {
            return priceId;
        }

        public String getPriceName() {
            return priceName;
        }

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getCourseType() {
            return courseType;
        }

        public String getProductType() {
            return productType;
        }

        /**
         * True only when courseType is exactly "3" and productType is exactly "7". Calling equals
         * on the literal makes a null field give false instead of throwing. ("3", "7") gives true
         * and ("3", "8") gives false, while (" 3", "7") gives false because no trimming happens.
         */
        public boolean isGuestProduct() {
            return "3".equals(courseType)
                    && "7".equals(productType);
        }

        public void setPriceId(String priceId) {
            this.priceId = priceId;
        }

        public void setPriceName(String priceName) {
            this.priceName = priceName;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setCourseType(String courseType) {
            this.courseType = courseType;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }
    }

    public class CouponUseCond {
        /**
         * Defaults to 0 when never set, so 0 can't tell an explicit value apart from a missing
         * one.
         */
        private int type;
        /**
         * Kept as text even though type is an int, so parse it before counting with it.
         */
        private String times;

        public int getType() {
            return type;
        }

        public String getTimes() {
            return times;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setTimes(String times) {
            this.times = times;
        }
    }
}
