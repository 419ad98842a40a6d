/*
 * Holds a prgId and a productId, both strings that stay null until set, with no link checked
 * between them.
 */
package tv.aniu.dzlc.bean;

public class MainPrgBean {
    private String prgId;
    private String productId;

    public String getPrgId() {
        return prgId;
    }

    public void setPrgId(String prgId) {
        this.prgId = prgId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
