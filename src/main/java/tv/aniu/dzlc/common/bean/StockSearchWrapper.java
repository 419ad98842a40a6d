/*
 * Serializable wrapper around a list of Stock entries, which stays null until set.
 */
package tv.aniu.dzlc.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 用户自选股查询结果
 */
public class StockSearchWrapper implements Serializable {

    private List<Stock> stocklist;

    public List<Stock> getStocklist() {
        return stocklist;
    }

    public void setStocklist(List<Stock> stocklist) {
        this.stocklist = stocklist;
    }
}
