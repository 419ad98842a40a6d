/*
 * Runs one BackgroundTask on the ThreadPoolExecutorHelper pool and posts its outcome back to the
 * main thread. with or withoutContext builds a TaskRegister, assign, whenDone and whenBroken store
 * the task and callbacks, and execute starts the work. When an owner is present, the register
 * observes its lifecycle from execute until delivery. ON_DESTROY only sets a flag that suppresses
 * the callbacks, so the background work still runs to the end, and an outcome whose callback is
 * unset is dropped.
 */
package tv.aniu.dzlc.common.dzcjtask;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * 单个后台任务：assign 的任务在线程池中执行，结果在主线程中交给 whenDone，异常交给 whenBroken。
 * with(activity/fragment) 时，页面销毁后不再回调。
 */
public class DzcjTask {

    /**
     * Bound to the main looper, so every callback runs on the main thread.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static TaskRegister with(FragmentActivity activity) {
        return new TaskRegister(activity);
    }

    public static TaskRegister with(Fragment fragment) {
        return new TaskRegister(fragment);
    }

    /**
     * Without an owner there is no lifecycle watch, so callbacks always run when the task
     * finishes.
     */
    public static TaskRegister withoutContext() {
        return new TaskRegister(null);
    }

    public interface DoneCallback {
        void onDone(Object result);
    }

    public interface BrokenCallback {
        void onBroken(Throwable e);
    }

    public static class TaskRegister implements LifecycleObserver {

        private final LifecycleOwner owner;
        private BackgroundTask task;
        private DoneCallback doneCallback;
        private BrokenCallback brokenCallback;
        private volatile boolean destroyed;

        private TaskRegister(LifecycleOwner owner) {
            this.owner = owner;
        }

        public TaskRegister assign(BackgroundTask task) {
            this.task = task;
            return this;
        }

        public TaskRegister whenDone(DoneCallback callback) {
            this.doneCallback = callback;
            return this;
        }

        public TaskRegister whenBroken(BrokenCallback callback) {
            this.brokenCallback = callback;
            return this;
        }

        /**
         * 没有 assign 任务时什么也不做
         */
        public void execute() {
            if (task == null) {
                return;
            }
            if (owner != null) {
                owner.getLifecycle().addObserver(this);
            }
            ThreadPoolExecutorHelper.getExecutorService().execute(() -> {
                Object result = null;
                Throwable error = null;
                try {
                    // Any Throwable, Errors included, is caught and routed to the broken callback
                    // instead of escaping the pool thread.
                    result = task.onBackground();
                } catch (Throwable e) {
                    error = e;
                }
                final Object finalResult = result;
                final Throwable finalError = error;
                HANDLER.post(() -> deliver(finalResult, finalError));
            });
        }

        private void deliver(Object result, Throwable error) {
            if (owner != null) {
                // The observer is removed before the destroyed check, so the register is released
                // from the lifecycle whether or not callbacks run.
                owner.getLifecycle().removeObserver(this);
            }
            if (destroyed) {
                return;
            }
            if (error == null) {
                if (doneCallback != null) {
                    doneCallback.onDone(result);
                }
            } else if (brokenCallback != null) {
                brokenCallback.onBroken(error);
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
            destroyed = true;
        }
    }
}
