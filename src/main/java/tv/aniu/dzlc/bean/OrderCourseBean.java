/*
 * Holds one orderable course in a mutable bean whose fields are all strings except an image map.
 * Every accessor reads or writes one field with no parsing, so prices, amounts, discounts and
 * flags arrive as text, and any arithmetic or comparison must parse them first. The map is stored
 * and returned by reference.
 */
package tv.aniu.dzlc.bean;

import java.util.HashMap;

public class OrderCourseBean {
    private String buyType;
    private String couponLimit;
    private String courseType;
    private String discountAmount;
    /**
     * Typed as HashMap rather than Map, so setImages accepts only a HashMap or a subclass; any
     * other Map implementation has to be copied into a HashMap first. Null until set.
     */
    private HashMap<String, String> images;
    private String investmentType;
    private String onlyliveprg;
    private String perentDays;
    private String presentProducts;
    /**
     * price, discountAmount and productAmout are text, so a value such as "99.00" must be parsed
     * before use. An empty or null value is passed through as is.
     */
    private String price;
    /**
     * Flag-like fields such as priceHiddenFlag, buyType and onlyliveprg are also strings, so
     * checks on them must compare text rather than ints.
     */
    private String priceHiddenFlag;
    private String priceId;
    private String priceName;
    private String productAmout;
    private String productId;
    private String productName;
    private String productType;

    public String getBuyType() {
        return buyType;
    }

    public String getCouponLimit() {
        return couponLimit;
    }

    public String getCourseType() {
        return courseType;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    /**
     * Returns the stored map itself, so putting or removing entries through it changes this bean.
     */
    public HashMap<String, String> getImages() {
        return images;
    }

    public String getInvestmentType() {
        return investmentType;
    }

    public String getOnlyliveprg() {
        return onlyliveprg;
    }

    public String getPerentDays() {
        return perentDays;
    }

    public String getPresentProducts() {
        return presentProducts;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceHiddenFlag() {
        return priceHiddenFlag;
    }

    public String getPriceId() {
        return priceId;
    }

    public String getPriceName() {
        return priceName;
    }

    public String getProductAmout() {
        return productAmout;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductType() {
        return productType;
    }

    public void setBuyType(String buyType) {
        this.buyType = buyType;
    }

    public void setCouponLimit(String couponLimit) {
        this.couponLimit = couponLimit;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setImages(HashMap<String, String> images) {
        this.images = images;
    }

    public void setInvestmentType(String investmentType) {
        this.investmentType = investmentType;
    }

    public void setOnlyliveprg(String onlyliveprg) {
        this.onlyliveprg = onlyliveprg;
    }

    public void setPerentDays(String perentDays) {
        this.perentDays = perentDays;
    }

    public void setPresentProducts(String presentProducts) {
        this.presentProducts = presentProducts;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceHiddenFlag(String priceHiddenFlag) {
        this.priceHiddenFlag = priceHiddenFlag;
    }

    public void setPriceId(String priceId) {
        this.priceId = priceId;
    }

    public void setPriceName(String priceName) {
        this.priceName = priceName;
    }

    public void setProductAmout(String productAmout) {
        this.productAmout = productAmout;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }
}
