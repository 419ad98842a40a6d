/*
 * Serializable holder for a stock's symbol string, the only field it carries.
 */
package tv.aniu.dzlc.common.bean;

import java.io.Serializable;

/**
 * 选股结果中的一只股票
 */
public class Stock implements Serializable {

    private String symbol;

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }
}
