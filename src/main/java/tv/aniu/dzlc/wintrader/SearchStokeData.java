package tv.aniu.dzlc.wintrader;

import java.util.List;

/**
 * One page of a stock search: the stocks and the number of pages.
 */
public class SearchStokeData {
    private List<SearchData.AniuGpjbxxesBean> items;
    private int totalPages;

    public List<SearchData.AniuGpjbxxesBean> getItems() {
        return items;
    }

    public void setItems(List<SearchData.AniuGpjbxxesBean> items) {
        this.items = items;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }
}
