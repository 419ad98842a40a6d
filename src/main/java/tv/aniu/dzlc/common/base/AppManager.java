/*
 * Singleton that tracks activities in one static stack: pushActivity adds one, and finishActivity
 * removes it and finishes it unless it is already finishing.
 */
package tv.aniu.dzlc.common.base;

import android.app.Activity;

import java.util.Stack;

/**
 * Keeps the stack of created activities.
 */
public class AppManager {
    private static final Stack<Activity> activityStack = new Stack<>();
    private static final AppManager instance = new AppManager();

    private AppManager() {
    }

    public static AppManager getInstance() {
        return instance;
    }

    public void pushActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * Null is ignored, and an activity absent from the stack is still finished, so repeated calls
     * are harmless.
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
