package tv.aniu.dzlc.common.util;

import android.annotation.SuppressLint;

import androidx.fragment.app.FragmentActivity;

import com.permissionx.guolindev.b;
import com.permissionx.guolindev.c.a;
import com.permissionx.guolindev.c.d_2;
import com.permissionx.guolindev.f.n;
import com.permissionx.guolindev.f.q;

import java.util.List;

import tv.aniu.dzlc.common.widget.pop.PermissionRequestBeforeDialog;

public class PermissionUtils {

    public interface OnPermissionResultListener {
        void onGranted();

        void onDenied();
    }

    /**
     * The explanation dialog comes first, and the system request starts only after the user
     * agrees. If the user never agrees, the listener is never called.
     */
    public static void requestPermission(FragmentActivity activity,String permission,String  message, OnPermissionResultListener listener){
        PermissionRequestBeforeDialog.getInstance(activity, message, new PermissionRequestBeforeDialog.OnAgreeClickListener() {
            @Override
            public void onAgreed() {
                q requestPermissions = b.a(activity).b(permission);
                requestPermissions.k(new a() {
                    @Override
                    public void a(n scope, List<String> deniedList) {
                        // The same message is reused for the prompt about deniedList, with
                        // agree/refuse button labels.
                        scope.a(deniedList, message, "同意", "拒绝");
                    }
                });
                requestPermissions.n(new d_2() {
                    @Override
                    @SuppressLint("CheckResult")
                    public void a(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        // Only a full grant counts. A partial grant reports onDenied, and
                        // grantedList is ignored.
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
     * Unlike the single-permission overload, this one asks straight away with no explanation
     * dialog.
     */
    public static void requestPermission(FragmentActivity activity,List<String> permissions,String  message, OnPermissionResultListener listener){
        q requestPermissions = b.a(activity).a(permissions);
        requestPermissions.k(new a() {
           @Override
           public void a(n scope, List<String> deniedList) {
               // The same message is reused for the prompt about deniedList, with agree/refuse
               // button labels.
               scope.a(deniedList, message, "同意", "拒绝");
           }
       });
        requestPermissions.n(new d_2() {
            @Override
            @SuppressLint("CheckResult")
            public void a(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                if (allGranted) {
                    listener.onGranted();
                } else {
                    listener.onDenied();
                }
            }
        });
    }
}
