// Stand-in for the Meizu pay SDK's task observer (com.meizu.open.pay.sdk), which no registry here serves.
package com.meizu.open.pay.sdk.hybrid_left.thread;

public interface ExecObserver {
    void onEnd();

    void onTimeout();
}
