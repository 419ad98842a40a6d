/*
 * Single-method task whose return value or thrown Throwable is handed on to callbacks.
 */
package tv.aniu.dzlc.common.dzcjtask;

/**
 * 在后台线程中执行的任务，返回值交给完成回调；抛出的异常交给出错回调
 */
public interface BackgroundTask {

    Object onBackground() throws Throwable;
}
