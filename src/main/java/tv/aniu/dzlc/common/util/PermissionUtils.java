/*
 * Requests Android runtime permissions through PermissionX and reduces the outcome to a single
 * granted or denied callback. The single-permission overload first shows
 * PermissionRequestBeforeDialog with the caller's message and starts the PermissionX request only
 * after the user agrees there. The list overload requests straight away. Both reuse the message as
 * the rationale text when PermissionX asks for a reason, with agree and refuse buttons.
 */
package tv.aniu.dzlc.common.util;

import android.annotation.SuppressLint;

import androidx.fragment.app.FragmentActivity;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.PermissionBuilder;

import java.util.List;

import tv.aniu.dzlc.common.widget.pop.PermissionRequestBeforeDialog;

public class PermissionUtils {

    /**
     * One completed request produces exactly one of these calls; a partial grant counts as denied.
     */
    public interface OnPermissionResultListener {
        void onGranted();

        void onDenied();
    }

    public static void requestPermission(FragmentActivity activity,String permission,String  message, OnPermissionResultListener listener){
        PermissionRequestBeforeDialog.getInstance(activity, message, new PermissionRequestBeforeDialog.OnAgreeClickListener() {
            @Override
            public void onAgreed() {
                // The request is built and run inside onAgreed, so the listener is reached only if
                // the user accepts the pre-dialog.
                PermissionBuilder requestPermissions = PermissionX.init(activity).permissions(permission);
                requestPermissions.onExplainRequestReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                        // The button labels are 同意 (agree) and 拒绝 (refuse). deniedList is passed
                        // back so PermissionX asks for those permissions again.
                        scope.showRequestReasonDialog(deniedList, message, "同意", "拒绝");
                    }
                });
                requestPermissions.request(new RequestCallback() {
                    @Override
                    @SuppressLint("CheckResult")
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (allGranted) {
                            listener.onGranted();
                        } else {
                            listener.onDenied();
                        }
                    }
                });
            }
        });

    }

    /**
     * Asks for all listed permissions at once, without the agreement dialog used by the
     * single-permission overload.
     */
    public static void requestPermission(FragmentActivity activity,List<String> permissions,String  message, OnPermissionResultListener listener){
        PermissionBuilder requestPermissions = PermissionX.init(activity).permissions(permissions);
        requestPermissions.onExplainRequestReason(new ExplainReasonCallback() {
           @Override
           public void onExplainReason(ExplainScope scope, List<String> deniedList) {
               scope.showRequestReasonDialog(deniedList, message, "同意", "拒绝");
           }
       });
        requestPermissions.request(new RequestCallback() {
            @Override
            @SuppressLint("CheckResult")
            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                // With several permissions, one refusal is enough for onDenied, and grantedList is
                // not passed on, so the caller cannot tell which ones were granted.
                if (allGranted) {
                    listener.onGranted();
                } else {
                    listener.onDenied();
                }
            }
        });
    }
}
