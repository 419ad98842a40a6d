/*
 * Overwrites the fragment's loaded rows in place with a fetched page, starting one before the
 * callback's startIndex but never below 0, then posts RefreshAdaptersRunnable to the content list.
 */
package tv.aniu.dzlc.stocks.market;

import java.util.List;

class CopyListRunnable implements Runnable {
    final StockDataCallback callback;
    final List items;

    CopyListRunnable(StockDataCallback callback, List items) {
        this.callback = callback;
        this.items = items;
    }

    @Override
    public void run() {
        StockMarketNewChildFragment.listcopy(items, 0, callback.fragment.maps, Math.max(0, callback.startIndex - 1), items.size());
        callback.fragment.recyclerContent.post(new RefreshAdaptersRunnable(this));
    }
}
