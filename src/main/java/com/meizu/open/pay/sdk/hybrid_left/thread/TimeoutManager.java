/*
 * Schedules per-observer timeouts on a single-thread scheduler and tracks each pending future in a
 * map keyed by observer. startTimeout schedules a callable that, unless its thread is interrupted,
 * calls the observer's onTimeout and then removes its own entry. cancel aborts the pending future
 * with interruption and removes the entry. All map access goes through synchronized methods.
 */
package com.meizu.open.pay.sdk.hybrid_left.thread;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

class TimeoutManager {
    private static final String TAG = "TimeoutManager";

    private static final boolean DEBUG = true;

    private static void logT(String message) {
        if (!DEBUG) {
            return;
        }
        System.out.println(TAG + " : " + message);
    }

    private static void logW(String message) {
        if (!DEBUG) {
            return;
        }
        System.out.println(TAG + " : " + message);
    }

    interface TimeoutObserver {
        void onTimeout();
    }

    // the mOperations object will be accessed from a different threads, so don't forget to sync
    private ScheduledExecutorService mExecutor = Executors.newScheduledThreadPool(1);

    /**
     * Each observer has one entry: starting a second timeout for the same observer replaces the
     * stored future, so cancel then reaches only the newer one.
     */
    private Map<TimeoutObserver, ScheduledFuture<?>> mOperations = new HashMap<>();

    private class PrivateCallable implements Callable<Boolean> {
        private TimeoutObserver mObserver;

        public PrivateCallable(TimeoutObserver observer) {
            mObserver = observer;
        }

        @Override
        public Boolean call() throws Exception {
            // Example: startTimeout(obs, 3000) fires onTimeout on the scheduler thread about 3000
            // ms later unless cancel(obs) came first; onTimeout runs before the entry is removed.
            if (!Thread.currentThread().isInterrupted()) {
                mObserver.onTimeout();
                clearTask(mObserver);
            }
            return true;
        }
    }

    private synchronized void clearTask(TimeoutObserver observer) {
        ScheduledFuture<?> removedFuture = mOperations.remove(observer);
        if (removedFuture == null) {
            logW("remove task cant find = " + observer);
        }
        logT("rem timeout, s = " + mOperations.size());
    }

    public synchronized void cancel(TimeoutObserver observer) {
        ScheduledFuture<?> future = mOperations.get(observer);
        if (future != null) {
            boolean cancelResult = future.cancel(true);
            logT("cancel timeout task result = " + cancelResult);
        } else {
            logW("cancel cant find target = " + observer);
        }
        // Removal runs even when no future was found, which only logs a warning.
        clearTask(observer);
    }

    public synchronized void startTimeout(TimeoutObserver observer, int millis) {
        ScheduledFuture<?> operations = mExecutor.schedule(new PrivateCallable(observer), millis, TimeUnit.MILLISECONDS);
        mOperations.put(observer, operations);
        logT("add timeout, s = " + mOperations.size());
    }
}
