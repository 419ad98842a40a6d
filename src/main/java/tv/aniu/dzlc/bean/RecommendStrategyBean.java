/*
 * Holds one recommended strategy product as plain fields with a getter and setter for each. It
 * also nests two value types: a list of price options and a single stock entry. Every value except
 * the nested objects is kept as a String, so any arithmetic on counts, yields or prices needs
 * parsing by the caller. Nothing is validated or defaulted, so any field never set stays null.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class RecommendStrategyBean {
    private String productName;
    private String stockCount;
    private StockBean stock;
    private String avgYield;
    private String productId;
    private String selectionId;
    /**
     * The getter returns this same list reference, so changes made through it are seen by every
     * holder of this bean; it is null until set.
     */
    private List<PriceList> priceList;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getStockCount() {
        return stockCount;
    }

    public void setStockCount(String stockCount) {
        this.stockCount = stockCount;
    }

    public StockBean getStock() {
        return stock;
    }

    public void setStock(StockBean stock) {
        this.stock = stock;
    }

    public String getAvgYield() {
        return avgYield;
    }

    public void setAvgYield(String avgYield) {
        this.avgYield = avgYield;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getSelectionId() {
        return selectionId;
    }

    public void setSelectionId(String selectionId) {
        this.selectionId = selectionId;
    }

    public List<PriceList> getPriceList() {
        return priceList;
    }

    public void setPriceList(List<PriceList> priceList) {
        this.priceList = priceList;
    }

    /**
     * One price option of the product; its price, id and name are all kept as text.
     */
    public static class PriceList {
        private String productPrice;
        private String priceId;
        private String priceName;

        public String getProductPrice() {
            return productPrice;
        }

        public void setProductPrice(String productPrice) {
            this.productPrice = productPrice;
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
    }

    /**
     * Nested stock summary with a name and an increase value, both kept as text and returned
     * unchanged.
     */
    public static class StockBean {
        private String cname;
        private String increase;

        public String getCname() {
            return cname;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public String getIncrease() {
            return increase;
        }

        public void setIncrease(String increase) {
            this.increase = increase;
        }
    }
}
