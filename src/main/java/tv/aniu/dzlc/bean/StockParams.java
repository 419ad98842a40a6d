/*
 * Holds a symbol and a stock type, both Strings, passed through getters and setters with no
 * checks.
 */
package tv.aniu.dzlc.bean;

public class StockParams {
    private String symbol;
    private String stocktype;

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getStocktype() {
        return stocktype;
    }

    public void setStocktype(String stocktype) {
        this.stocktype = stocktype;
    }
}
