/*
 * Wraps a Runnable as a cancellable, awaitable task. The FutureTask built around this object
 * invokes call, which runs the runnable. Whether the runnable returns or throws, call then tells
 * the cleaner the task is finished and fires the observer's onEnd. A timeout reaching onTimeout
 * cancels the task with interruption before calling the observer's onTimeout.
 */
package com.meizu.open.pay.sdk.hybrid_left.thread;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

class AsyncTaskImpl implements AsyncTask, Callable<Boolean>, TimeoutManager.TimeoutObserver {

    interface TaskCleaner {
        void onTaskFinish(AsyncTaskImpl task);
    }

    private final Runnable mRunnable;

    private final ExecObserver mObserver;

    private final FutureTask<Boolean> mTask;

    private final TaskCleaner mCleaner;

    protected AsyncTaskImpl(Runnable runnable, ExecObserver observer, TaskCleaner cleaner) {
        mRunnable = runnable;
        mObserver = observer;
        // Passing this makes the FutureTask invoke call; if the task is cancelled before it
        // starts, call never runs and neither the cleaner nor onEnd is notified.
        mTask = new FutureTask<>(this);
        mCleaner = cleaner;
    }

    private void clearTask() {
        if (mCleaner != null) {
            mCleaner.onTaskFinish(this);
        }
    }

    private void notifyEnd() {
        if (mObserver != null) {
            mObserver.onEnd();
        }
    }

    private void notifyTimeout() {
        cancel();

        if (mObserver != null) {
            mObserver.onTimeout();
        }
    }

    @Override
    public boolean cancel() {
        return mTask.cancel(true);
    }

    public FutureTask<Boolean> getFutureTask() {
        return mTask;
    }

    @Override
    public boolean isDone() {
        return mTask.isDone();
    }

    public boolean isTimeoutEnable() {
        return mObserver != null;
    }

    @Override
    public void onTimeout() {
        notifyTimeout();
    }

    /**
     * Blocks until finished and returns true after a normal run. It returns null after
     * cancellation, a thrown runnable or an interrupt, and an interrupt also restores the thread's
     * interrupt flag.
     */
    @Override
    public Object waitComplete() {
        try {
            return mTask.get();
        } catch (CancellationException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public Boolean call() throws Exception {
        // The cleaner and onEnd are called even if run() throws.
        try {
            mRunnable.run();
        } finally {
            clearTask();
            notifyEnd();
        }

        return true;
    }
}
