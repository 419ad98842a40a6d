/*
 * Holds one quote row: name and code, an int market, lastPrice and zdf as strings, and zde as an
 * int.
 */
package tv.aniu.dzlc.bean;

public class MarketQuoteBean {
    private String name;
    private String lastPrice;
    /**
     * zde is an int, so it holds whole numbers only, while lastPrice and zdf are kept as text.
     */
    private int zde;
    private String zdf;
    private String code;
    /**
     * market is an int that defaults to 0 until set.
     */
    private int market;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLastPrice() {
        return lastPrice;
    }

    public void setLastPrice(String lastPrice) {
        this.lastPrice = lastPrice;
    }

    public int getZde() {
        return zde;
    }

    public void setZde(int zde) {
        this.zde = zde;
    }

    public String getZdf() {
        return zdf;
    }

    public void setZdf(String zdf) {
        this.zdf = zdf;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getMarket() {
        return market;
    }

    public void setMarket(int market) {
        this.market = market;
    }
}
