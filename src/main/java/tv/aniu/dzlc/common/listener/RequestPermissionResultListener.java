package tv.aniu.dzlc.common.listener;

/**
 * Receives whether a requested permission was granted.
 */
public interface RequestPermissionResultListener {
    void onResult(boolean granted);
}
