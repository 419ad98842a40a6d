// Stand-in for the Meizu pay SDK's background runner (com.meizu.open.pay.sdk), which no registry here serves.
package com.meizu.open.pay.sdk.hybrid_left.thread;

public interface IExecComponent {
    AsyncTask asyncExec(Runnable runnable);
}
