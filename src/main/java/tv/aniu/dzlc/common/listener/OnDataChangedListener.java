package tv.aniu.dzlc.common.listener;

/**
 * Receives new data of type T.
 */
public interface OnDataChangedListener<T> {
    void onDataChanged(T data);
}
