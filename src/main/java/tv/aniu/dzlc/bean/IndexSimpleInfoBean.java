/*
 * Holds descriptive String fields for one item and derives a small integer market code from the
 * first character of id. Every other member simply stores or returns a value.
 */
package tv.aniu.dzlc.bean;

public class IndexSimpleInfoBean {
    private String bkmc;
    private String glgs;
    private String gssl;
    private String id;
    private String ldbkdm;
    private String ldbkmc;
    private String xgsm;
    private String xgx;

    public String getBkmc() {
        return this.bkmc;
    }

    public String getGlgs() {
        return this.glgs;
    }

    public String getGssl() {
        return this.gssl;
    }

    public String getId() {
        return this.id;
    }

    public String getLdbkdm() {
        return this.ldbkdm;
    }

    public String getLdbkmc() {
        return this.ldbkmc;
    }

    /**
     * Checks the leading character of id: "8" or "4" gives 2, "6" gives 0, and anything else,
     * including an empty id, gives 1. For example, "600000" yields 0 and "300001" yields 1. A null
     * id throws NullPointerException, so setId must be called first.
     */
    public int getMarket() {
        if (this.id.startsWith("8") || this.id.startsWith("4")) {
            return 2;
        }
        if (this.id.startsWith("6")) {
            return 0;
        }
        return 1;
    }

    public String getXgsm() {
        return this.xgsm;
    }

    public String getXgx() {
        return this.xgx;
    }

    public void setBkmc(String bkmc) {
        this.bkmc = bkmc;
    }

    public void setGlgs(String glgs) {
        this.glgs = glgs;
    }

    public void setGssl(String gssl) {
        this.gssl = gssl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLdbkdm(String ldbkdm) {
        this.ldbkdm = ldbkdm;
    }

    public void setLdbkmc(String ldbkmc) {
        this.ldbkmc = ldbkmc;
    }

    public void setXgsm(String xgsm) {
        this.xgsm = xgsm;
    }

    public void setXgx(String xgx) {
        this.xgx = xgx;
    }
}
