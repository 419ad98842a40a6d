/*
 * Runs keyed background tasks concurrently on a shared thread pool and gives one combined callback
 * on the main thread once every task in the batch has reported. A single shared instance holds the
 * tasks, results, counters and callback, so it tracks one batch at a time. Callers add tasks
 * through a TaskRegister, then execute; each worker posts a batch-tagged Message to the
 * main-looper handler, which counts results and calls back.
 */
package tv.aniu.dzlc.common.dzcjtask;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 多个后台任务并发执行，全部完成后统一回调
 */
public class DzcjMutiTask implements LifecycleObserver {

    /**
     * Results handled so far, tasks in the current batch, and a tag that tells each execute's
     * messages apart.
     */
    private int index;
    private int count;
    private int batch;
    private final static int MESSAGE_FINISH = 17;
    private final static int MESSAGE_BROKEN = 34;
    private TaskCallback mCallback;
    private TaskResult mResult = null;
    /**
     * A repeated key replaces the earlier task, so it runs only once.
     */
    private Map<String, BackgroundTask> mTaskMap = new ConcurrentHashMap<>();
    /**
     * ConcurrentHashMap rejects null values, which is why null results are skipped before put.
     */
    private Map<String, Object> mResults = new ConcurrentHashMap<>();

    /**
     * Results are handled on the main looper, so all callbacks run on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), msg -> handleResult(msg));

    private TaskRegister buildRegister() {
        return new TaskRegister();
    }

    private Runnable buildRunnable(final String key) {
        // The batch is read when the runnable is built, so its result is matched to the execute
        // that started it.
        final int taskBatch = batch;
        return () -> runTask(key, taskBatch);
    }

    private void runTask(final String key, final int taskBatch) {
        // Skips a task whose key was cleared by reset before the pool reached it.
        if (mTaskMap.containsKey(key)) {
            Message message = Message.obtain();
            message.arg1 = taskBatch;
            try {
                message.what = MESSAGE_FINISH;
                // Any Throwable, not just Exception, becomes a broken result, so the count still
                // reaches its total.
                message.obj = new TaskResult(key, mTaskMap.get(key).onBackground());
            } catch (Throwable e) {
                message.what = MESSAGE_BROKEN;
                message.obj = new TaskResult(key, e);
            }
            post(message);
        }
    }

    private boolean handleResult(Message msg) {
        Object value = msg.obj;
        if (!(value instanceof TaskResult)) {
            return false;
        }
        TaskResult result = (TaskResult) value;
        // A result from a finished or reset batch is ignored and does not advance index.
        if (msg.arg1 != batch) {
            return false;
        }
        index++;
        // Only the result that brings index up to count fires the callback. With three tasks, the
        // first two are stored and the third calls back. Any failed task leads to onError, else
        // onRespose.
        if (index != count) {
            // Earlier results are stored under their key; the first failure is kept for the
            // final callback.
            if (msg.what == MESSAGE_BROKEN) {
                if (mResult == null) {
                    mResult = result;
                }
            } else if (result.value != null) {
                mResults.put(result.key, result.value);
            }
            return false;
        }

        if (mCallback != null) {
            if (msg.what == MESSAGE_FINISH && mResult == null) {
                // the last finished task's result also belongs in the collected results
                if (result.value != null) {
                    mResults.put(result.key, result.value);
                }
                mCallback.onRespose(new ConcurrentHashMap<>(mResults));
            } else if (msg.what == MESSAGE_BROKEN || mResult != null) {
                // mResult only holds failed results, so its value is a Throwable; with A, B, C
                // where B fails second and C succeeds last, B's error is reported.
                mCallback.onError((Throwable) (mResult != null ? mResult.value : result.value));
            }
            mCallback.onAfter();
        }
        reset();
        return true;
    }

    private static DzcjMutiTask getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static void post(Message msg) {
        getInstance().handler.sendMessage(msg);
    }

    private void reset() {
        // Bumping batch turns every message still in flight for the cleared batch stale.
        batch++;
        mCallback = null;
        if (mTaskMap != null) {
            mTaskMap.clear();
        }
        if (mResults != null) {
            mResults.clear();
        }
        if (mResult != null) {
            mResult.key = "";
            mResult.value = null;
            mResult = null;
        }
    }

    /**
     * Destroying any observed owner resets the singleton's current batch and drops its callback.
     */
    public static TaskRegister with(FragmentActivity activity) {
        activity.getLifecycle().addObserver(getInstance());
        return withoutContext();
    }

    public static TaskRegister with(Fragment fragment) {
        fragment.getLifecycle().addObserver(getInstance());
        return withoutContext();
    }

    public static TaskRegister withoutContext() {
        return getInstance().buildRegister();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        reset();
    }

    /**
     * No-op base so callers override only the callbacks they need.
     */
    public static class TaskListener implements TaskCallback {

        @Override
        public void onRespose(Map<String, Object> map) {
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onAfter() {
        }
    }

    /**
     * Writes into the singleton's shared task map, so tasks added through separate registers join
     * the same batch.
     */
    public class TaskRegister {

        public TaskRegister add(String key, BackgroundTask task) {
            mTaskMap.put(key, task);
            return this;
        }

        public void execute(TaskCallback callback) {
            // A new batch: results still due from an earlier execute are not counted in this one.
            batch++;
            index = 0;
            // count is the number of distinct keys, matching the runnables submitted below.
            count = mTaskMap.size();
            mCallback = callback;

            for (String key : mTaskMap.keySet()) {
                ThreadPoolExecutorHelper.getExecutorService().execute(buildRunnable(key));
            }
        }
    }

    /**
     * Pairs a key with either the task's return value or the Throwable it threw.
     */
    private class TaskResult {
        private String key;
        private Object value;

        private TaskResult(String key, Object value) {
            this.key = key;
            this.value = value;
        }
    }

    private interface TaskCallback {
        void onRespose(Map<String, Object> map);

        void onError(Throwable e);

        /**
         * Called after onRespose or onError, once per completed batch.
         */
        void onAfter();
    }

    private DzcjMutiTask() {
    }

    /**
     * The instance is created the first time getInstance loads this holder class.
     */
    private static class SingletonHolder {
        static final DzcjMutiTask INSTANCE = new DzcjMutiTask();
    }
}
