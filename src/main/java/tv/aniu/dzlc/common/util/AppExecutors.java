/*
 * Lazily creates one shared instance, using double-checked locking on a volatile field. Its
 * networkIO executor is a fixed pool of three threads, so at most three tasks run at once and the
 * rest wait in its queue.
 */
package tv.aniu.dzlc.common.util;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Shared executors for background work.
 */
public class AppExecutors {
    private static volatile AppExecutors instance;
    private final Executor networkIO = Executors.newFixedThreadPool(3);

    public static AppExecutors getInstance() {
        if (instance == null) {
            synchronized (AppExecutors.class) {
                if (instance == null) {
                    instance = new AppExecutors();
                }
            }
        }
        return instance;
    }

    public Executor networkIO() {
        return networkIO;
    }
}
