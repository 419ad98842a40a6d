/*
 * Login screen that shows two LoginFragment tabs, modes 1 and 2, through a FragmentTabStrip and
 * listens on EventBus for a "userUpdated" bundle that closes it. While the "FIRST_INSTALL"
 * preference is set, the skip button is shown instead of the back button, and skipping, pressing
 * back or a user update opens the app's "main" deep link before closing. Registration happens in
 * initView and ends in onDestroy.
 */
package com.example.moduleuserdzcj;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.helper.PreferenceHelp;
import tv.aniu.dzlc.common.listener.MyOnPageChangeListener;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.widget.FragmentTabStrip;
import tv.aniu.dzlc.user.R;

public class DzcjLoginActivity extends BaseActivity {

    /**
     * Builds the deep link from the app label, for example "<label>://main". It only navigates and
     * finishes when the first-install flag is set, so otherwise it does nothing.
     */
    private void skipToMainIfFirstInstall() {
        if (PreferenceHelp.isFirst("FIRST_INSTALL")) {
            IntentUtil.openActivity(this,
                    String.format("%s://%s", BaseApp.Config.APPLABEL, "main"));
            finish();
        }
    }

    private void onSkip(View v) {
        skipToMainIfFirstInstall();
    }

    @Override
    protected void beforeViews() {
        needInitWindow = false;
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_new_login;
    }

    @SuppressLint("InflateParams")
    @Override
    protected void initView() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.init();

        // The guard prevents registering twice if initView runs again. A duplicate registration
        // would make EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        /* 登录页面 */
        ArrayList<LoginFragment> fragments = new ArrayList<>();
        // The lambda below maps a tab index straight into this list, so the label array must not
        // have more than these two entries.
        fragments.add(new LoginFragment(1));
        fragments.add(new LoginFragment(2));
        String[] labels = getResources().getStringArray(R.array.tab_login_and_register);
        FragmentTabStrip tabStrip = findViewById(R.id.tab_strip);
        tabStrip.setContentLayout(R.id.viewPager, getSupportFragmentManager());
        tabStrip.setTitles(labels, 0, index -> fragments.get(index));

        findViewById(R.id.tv_skip).setOnClickListener(this::onSkip);
        findViewById(R.id.activity_header_back).setOnClickListener(this);
        tabStrip.setOnPageChangeListener(new MyOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored. Only request code 101 with RESULT_OK closes
        // this screen.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 101: {
                finish();
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // On first install this already calls finish(). super.onBackPressed still runs afterwards,
        // which on an already finishing activity just finishes it again.
        skipToMainIfFirstInstall();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Matches the guarded register in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Bundle bundle) {
        // Any other bundle posted on EventBus reaches this method too and is ignored unless its
        // action is "userUpdated". In that case the screen always closes, and opens main first
        // only on first install.
        String action = bundle.getString("action");
        if ("userUpdated".equals(action)) {
            if (PreferenceHelp.isFirst("FIRST_INSTALL")) {
                IntentUtil.openActivity(this, String.format("%s://%s", BaseApp.Config.APPLABEL, "main"));
            }
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is checked on every resume so the buttons follow the current flag value. With the
        // flag set, tv_skip is visible and back is hidden, and the reverse once it is cleared.
        boolean isFirst = PreferenceHelp.isFirst("FIRST_INSTALL");
        findViewById(R.id.tv_skip).setVisibility(isFirst ? View.VISIBLE : View.GONE);
        findViewById(R.id.activity_header_back).setVisibility(isFirst ? View.GONE: View.VISIBLE);
    }
}
