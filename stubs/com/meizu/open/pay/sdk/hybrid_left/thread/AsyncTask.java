// Stand-in for the Meizu pay SDK's task handle (com.meizu.open.pay.sdk), which no registry here serves.
package com.meizu.open.pay.sdk.hybrid_left.thread;

public interface AsyncTask {
    boolean cancel();

    boolean isDone();

    Object waitComplete();
}
