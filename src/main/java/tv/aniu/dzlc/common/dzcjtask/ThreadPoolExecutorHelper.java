/*
 * Lazily creates one shared cached thread pool for background work and hands the same instance to
 * every caller; the pool starts threads on demand and reuses idle ones.
 */
package tv.aniu.dzlc.common.dzcjtask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务共用的线程池
 */
public class ThreadPoolExecutorHelper {

    /**
     * volatile so the double-checked lock below publishes a fully built pool to other threads.
     */
    private static volatile ExecutorService executorService;

    private ThreadPoolExecutorHelper() {
    }

    public static ExecutorService getExecutorService() {
        if (executorService == null) {
            synchronized (ThreadPoolExecutorHelper.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating a pool.
                if (executorService == null) {
                    executorService = Executors.newCachedThreadPool();
                }
            }
        }
        return executorService;
    }
}
