/*
 * Posted to the content list by CopyListRunnable. It hands the fragment's current rows and
 * headDatas to both the content adapter and the title adapter so they redraw.
 */
package tv.aniu.dzlc.stocks.market;

class RefreshAdaptersRunnable implements Runnable {
    final CopyListRunnable copyRunnable;

    RefreshAdaptersRunnable(CopyListRunnable copyRunnable) {
        this.copyRunnable = copyRunnable;
    }

    @Override
    public void run() {
        copyRunnable.callback.fragment.contentAdapter.setDatas(copyRunnable.callback.fragment.maps, copyRunnable.callback.fragment.headDatas);
        copyRunnable.callback.fragment.contentTitleAdapter.setDatas(copyRunnable.callback.fragment.maps, copyRunnable.callback.fragment.headDatas);

    }
}
