package tv.aniu.dzlc.common.push;

import androidx.core.app.NotificationManagerCompat;

import tv.aniu.dzlc.common.BaseApp;

/**
 * Push state of the device.
 */
public class PushReceiverHelper {
    private static final PushReceiverHelper instance = new PushReceiverHelper();

    private PushReceiverHelper() {
    }

    public static PushReceiverHelper getInstance() {
        return instance;
    }

    /**
     * Whether the user lets this app post notifications.
     */
    public boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(BaseApp.getInstance()).areNotificationsEnabled();
    }
}
