package tv.aniu.dzlc.wintrader;

/**
 * One page of a search by type: the items (of type T) and the number of pages.
 */
public class SearchDataByType<T> {
    private T items;
    private int totalPages;

    public T getItems() {
        return items;
    }

    public void setItems(T items) {
        this.items = items;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }
}
