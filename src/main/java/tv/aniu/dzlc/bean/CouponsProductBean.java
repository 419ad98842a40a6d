/*
 * Describes one product a coupon can apply to: price, discount and limit values, type codes,
 * gifted products and a nested image pair. Every value, amounts and flags included, is a String,
 * so nothing here parses or computes, and callers must convert before doing arithmetic. ProductImg
 * is a non-static inner class that holds the small and large image references.
 */
package tv.aniu.dzlc.bean;

public class CouponsProductBean {

    private String actId;
    private String productId;
    private String productName;
    /**
     * couponLimit, discountAmount, price and productAmout are all text. Compared as Strings, "100"
     * sorts before "20", so numeric checks must parse them first.
     */
    private String couponLimit;
    private String discountAmount;
    private String price;
    private String priceId;
    private String priceName;
    private String productAmout;
    /**
     * 产品类型  1=机构 2=职页 3=单课
     */
    private String productType;
    /**
     * 直播课1  录播课2   视频课3  伴读4
     */
    private String courseType;
    /**
     * One String rather than a list; this class does no splitting.
     */
    private String presentProducts;
    private String perentDays;

    /**
     * Stays null until setImages is called, so check getImages() for null before reading its image
     * fields.
     */
    private ProductImg images;

    private String buyType;

    /**
     * Kept as text, so a check on this flag must compare with the String "true" rather than a
     * boolean.
     */
    private String onlyliveprg;//true仅展示直播  false 正常

    public String getActId() {
        return actId;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getCouponLimit() {
        return couponLimit;
    }

    public void setCouponLimit(String couponLimit) {
        this.couponLimit = couponLimit;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPriceId() {
        return priceId;
    }

    public void setPriceId(String priceId) {
        this.priceId = priceId;
    }

    public String getPriceName() {
        return priceName;
    }

    public void setPriceName(String priceName) {
        this.priceName = priceName;
    }

    public String getProductAmout() {
        return productAmout;
    }

    public void setProductAmout(String productAmout) {
        this.productAmout = productAmout;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public String getPresentProducts() {
        return presentProducts;
    }

    public void setPresentProducts(String presentProducts) {
        this.presentProducts = presentProducts;
    }

    public String getPerentDays() {
        return perentDays;
    }

    public void setPerentDays(String perentDays) {
        this.perentDays = perentDays;
    }

    public ProductImg getImages() {
        return images;
    }

    public void setImages(ProductImg images) {
        this.images = images;
    }


    public String getBuyType() {
        return buyType;
    }

    public void setBuyType(String buyType) {
        this.buyType = buyType;
    }

    public String getOnlyliveprg() {
        return onlyliveprg;
    }

    public void setOnlyliveprg(String onlyliveprg) {
        this.onlyliveprg = onlyliveprg;
    }


    /**
     * Non-static inner class: each ProductImg needs an enclosing CouponsProductBean, and code
     * outside must create it as outer.new ProductImg().
     */
    public class ProductImg {
        private String smallImg;
        private String bigImg;

        public String getSmallImg() {
            return smallImg;
        }

        public void setSmallImg(String smallImg) {
            this.smallImg = smallImg;
        }

        public String getBigImg() {
            return bigImg;
        }

        public void setBigImg(String bigImg) {
            this.bigImg = bigImg;
        }
    }
}
