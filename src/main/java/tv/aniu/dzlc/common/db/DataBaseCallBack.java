/*
 * Callback through which the database helpers hand a result of type T back to the caller.
 */
package tv.aniu.dzlc.common.db;

public interface DataBaseCallBack<T> {
    void dataCallBack(T t);
}
