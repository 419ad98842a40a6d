/*
 * Holds one stock search result as private fields with a getter and setter each. The price and two
 * of the upper-case fields are doubles. Most other values, including several figures, are Strings
 * kept as given, so callers parse those before doing math.
 */
package tv.aniu.dzlc.bean;

public class SearchStockBean {
    private String code;
    private String name;
    private String plate;
    /**
     * A primitive boolean, so it reads false whenever it was never set.
     */
    private boolean selfStock;
    /**
     * Primitive doubles such as this one read 0.0 when never set, so a zero price cannot be told
     * apart from a missing one.
     */
    private double newPrice;
    private String newUp;
    private String issuedTime;
    /**
     * The upper-case field names are used as they stand in the matching getters and setters, such
     * as getZSZ and setZSZ.
     */
    private double ZSZ;
    private double SYL;
    private String HSL;
    private String ZDF12M;
    private String ZYSRZZ;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public boolean isSelfStock() {
        return selfStock;
    }

    public void setSelfStock(boolean selfStock) {
        this.selfStock = selfStock;
    }

    public double getNewPrice() {
        return newPrice;
    }

    public void setNewPrice(double newPrice) {
        this.newPrice = newPrice;
    }

    public String getNewUp() {
        return newUp;
    }

    public void setNewUp(String newUp) {
        this.newUp = newUp;
    }

    public String getIssuedTime() {
        return issuedTime;
    }

    public void setIssuedTime(String issuedTime) {
        this.issuedTime = issuedTime;
    }

    public double getZSZ() {
        return ZSZ;
    }

    public void setZSZ(double ZSZ) {
        this.ZSZ = ZSZ;
    }

    public double getSYL() {
        return SYL;
    }

    public void setSYL(double SYL) {
        this.SYL = SYL;
    }

    public String getHSL() {
        return HSL;
    }

    public void setHSL(String HSL) {
        this.HSL = HSL;
    }

    public String getZDF12M() {
        return ZDF12M;
    }

    public void setZDF12M(String ZDF12M) {
        this.ZDF12M = ZDF12M;
    }

    public String getZYSRZZ() {
        return ZYSRZZ;
    }

    public void setZYSRZZ(String ZYSRZZ) {
        this.ZYSRZZ = ZYSRZZ;
    }
}
