package tv.aniu.dzlc.common.listener;

import android.content.Context;

/**
 * Opens the login screen; the app sets one in BaseApp.Config.userListerner.
 */
public interface UserListerner {
    void login(Context context);
}
