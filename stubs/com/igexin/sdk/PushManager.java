// Stand-in for the Getui push SDK's PushManager (com.getui:gtsdk), which no registry here serves.
package com.igexin.sdk;

import android.content.Context;

/**
 * Every call does nothing; setBadgeNum and unBindAlias always report false.
 */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
    }

    public void setDebugLogger(Context context, IUserLoggerInterface logger) {
    }

    public boolean setBadgeNum(Context context, int badgeNum) {
        return false;
    }

    public void turnOnPush(Context context) {
    }

    public void turnOffPush(Context context) {
    }

    public boolean unBindAlias(Context context, String alias, boolean isSeft) {
        return false;
    }
}
