/*
 * Runs on the thread behind recyclerContent.post. It hands the fragment's current maps and
 * headDatas to both adapters after CopyStockListTask has overwritten rows.
 */
package tv.aniu.dzlc.stocks.market;

class RefreshAdaptersTask implements Runnable {

    final CopyStockListTask task;

    RefreshAdaptersTask(CopyStockListTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.callback.fragment.contentAdapter.setDatas(task.callback.fragment.maps, task.callback.fragment.headDatas);
        task.callback.fragment.contentTitleAdapter.setDatas(task.callback.fragment.maps, task.callback.fragment.headDatas);
    }

}
