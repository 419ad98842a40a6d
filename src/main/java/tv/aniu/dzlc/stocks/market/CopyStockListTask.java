/*
 * Runs on the network IO executor. It overwrites the fragment's rows from startNum with the fresh
 * items through listcopy, then posts RefreshAdaptersTask to the content list so the adapters are
 * rebound.
 */
package tv.aniu.dzlc.stocks.market;

import java.util.List;

class CopyStockListTask implements Runnable {

    final StockListCallback callback;
    final List items;

    CopyStockListTask(StockListCallback callback, List items) {
        this.callback = callback;
        this.items = items;
    }

    @Override
    public void run() {
        MarketNewFragment.listcopy(items, 0, callback.fragment.maps, callback.startNum, items.size());
        callback.fragment.recyclerContent.post(new RefreshAdaptersTask(this));
    }

}
