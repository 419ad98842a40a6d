package tv.aniu.dzlc.query;

import java.util.Comparator;

import tv.aniu.dzlc.bean.SearchStockBean;

/**
 * Orders stocks by one column. rankType 1 puts the largest first, -1 the smallest first and 0 keeps
 * the order (every pair compares equal). The column key is 1 new price, 2 up/down, 3 turnover,
 * 4 total market value, 5 one-year change, 6 compare revenue, 7 peratio, 8 fundamental date.
 * Values that do not parse as numbers go last in either direction.
 */
public class StockComparator implements Comparator<SearchStockBean> {
    private final int rankType;
    private final int sortField;

    public StockComparator(int rankType, int sortField) {
        this.rankType = rankType;
        this.sortField = sortField;
    }

    @Override
    public int compare(SearchStockBean o1, SearchStockBean o2) {
        if (rankType == 0) {
            return 0;
        }
        Double v1 = parse(valueOf(o1));
        Double v2 = parse(valueOf(o2));
        if (v1 == null && v2 == null) return 0;
        if (v1 == null) return 1;
        if (v2 == null) return -1;
        return rankType == 1 ? Double.compare(v2, v1) : Double.compare(v1, v2);
    }

    private Object valueOf(SearchStockBean bean) {
        switch (sortField) {
            case 1:
                return bean.getNewPrice();
            case 2:
                return bean.getNewUp();
            case 3:
                return bean.getHSL();
            case 4:
                return bean.getZSZ();
            case 5:
                return bean.getZDF12M();
            case 6:
                return bean.getZYSRZZ();
            case 7:
                return bean.getSYL();
            case 8:
                // A date such as 2020-06-30 compares as the number 20200630.
                return bean.getIssuedTime() == null ? null : String.valueOf(bean.getIssuedTime()).replaceAll("[^0-9]", "");
            default:
                return null;
        }
    }

    private static Double parse(Object value) {
        if (value == null) return null;
        String s = String.valueOf(value).replace("%", "").replace(",", "").trim();
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
