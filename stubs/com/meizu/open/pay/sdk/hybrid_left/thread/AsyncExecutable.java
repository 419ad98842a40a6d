// Stand-in for the Meizu pay SDK's background runner (com.meizu.open.pay.sdk), which no registry here serves; it runs each task on a shared thread pool.
package com.meizu.open.pay.sdk.hybrid_left.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncExecutable {
    private static final AsyncExecutable INSTANCE = new AsyncExecutable();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static AsyncExecutable get() {
        return INSTANCE;
    }

    public AsyncTask asyncExec(Runnable runnable, ExecObserver observer) {
        AsyncTaskImpl task = new AsyncTaskImpl(runnable, observer, null);
        executor.execute(task.getFutureTask());
        return task;
    }
}
