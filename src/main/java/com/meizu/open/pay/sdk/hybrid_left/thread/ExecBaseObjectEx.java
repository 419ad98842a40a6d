/*
 * Base component that sends runnables to the AsyncExecutable instance captured when the object is
 * created. The one-argument asyncExec passes a null observer, so only the two-argument form can
 * supply end and timeout callbacks.
 */
package com.meizu.open.pay.sdk.hybrid_left.thread;

public class ExecBaseObjectEx implements IExecComponent {

    protected static final boolean DEBUG = true;

    protected static final String TAG = "ExecBaseObject";

    protected static void logT(String message) {
        String text = "" + message;
    }

    protected static void logW(String message) {
        String text = "" + message;
    }

    private AsyncExecutable mExecHelper = AsyncExecutable.get();

    @Override
    public AsyncTask asyncExec(Runnable runnable) {
        return mExecHelper.asyncExec(runnable, null);
    }

    public AsyncTask asyncExec(Runnable runnable, ExecObserver execObserver) {
        return mExecHelper.asyncExec(runnable, execObserver);
    }
}
