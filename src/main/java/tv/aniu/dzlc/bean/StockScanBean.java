/*
 * Holds a list of String entries under a snake_case name, returned as the same reference it was
 * given.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class StockScanBean {
    private List<String> have_stock_list;

    public List<String> getHave_stock_list() {
        return have_stock_list;
    }

    public void setHave_stock_list(List<String> have_stock_list) {
        this.have_stock_list = have_stock_list;
    }
}
