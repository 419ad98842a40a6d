/*
 * Pairs a stock code with a list of prices kept as Strings that callers must parse; an unset list
 * stays null.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class StockOneYearBean {
	
    private List<String>     priceList;
    private String           stockCode;

	public List<String> getPriceList() {
		return priceList;
	}

	public String getStockCode() {
		return stockCode;
	}

	public void setPriceList(List<String> priceList) {
		this.priceList = priceList;
	}

	public void setStockCode(String stockCode) {
		this.stockCode = stockCode;
	}
	
}
