/*
 * A gate screen in front of login. Its button requests storage and phone-state permissions when
 * checkSdcardPermission returns true; otherwise it goes straight to login. Either way, the login
 * screen is shown and this activity finishes.
 */
package tv.aniu.dzlc.dzcj;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.user.login.LoginManager;

public class PermissionActivity extends BaseActivity {
    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_permission;
    }

    @Override
    protected void initView() {
        findViewById(R.id.tv_login).setOnClickListener(v -> {
            if (checkSdcardPermission()) {
                ActivityCompat.requestPermissions(PermissionActivity.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_PHONE_STATE}, 144);
            } else {
                login();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, @NonNull int[] grantResults) {
        // Login proceeds whatever the grant results are; request code 144 only ties this callback
        // to the request above.
        if (requestCode == 144) {
            login();
        }
    }

    private void login(){
        // finish follows showLogin, so this gate is removed and does not stay behind the login
        // screen.
        LoginManager.getInstance().showLogin(this);
        finish();
    }
}
