package tv.aniu.dzlc.common.widget.ptrlib;

/**
 * Called when a list is scrolled to its end and may load the next page.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
