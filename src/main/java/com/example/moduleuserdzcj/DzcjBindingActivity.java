/*
 * Turns the login layout into a binding screen: it hides the skip button, gift image and tab
 * strip, shows the binding hint and divider, and puts a single LoginFragment into the pager
 * container. The WXCodeBackBean received through the intent extras is handed on to that fragment.
 */
package com.example.moduleuserdzcj;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.bean.WXCodeBackBean;
import tv.aniu.dzlc.user.R;

public class DzcjBindingActivity extends BaseActivity {

    private WXCodeBackBean wxCodeBean;

    @Override
    protected void beforeViews() {
        // With no extras this returns early and wxCodeBean stays null. initView still passes that
        // null to the fragment through setBindBean.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) return;
        wxCodeBean = (WXCodeBackBean) bundle.getSerializable("databean");
    }


    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_new_login;
    }

    @Override
    protected void initView() {
        findViewById(R.id.tv_skip).setVisibility(View.GONE);
        findViewById(R.id.img_user_gift).setVisibility(View.GONE);
        findViewById(R.id.tab_strip).setVisibility(View.GONE);
        findViewById(R.id.ll_bind_hint).setVisibility(View.VISIBLE);
        findViewById(R.id.view_split).setVisibility(View.VISIBLE);
        findViewById(R.id.activity_header_back).setOnClickListener(this);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = supportFragmentManager.beginTransaction();
        // The fragment is added straight into the viewPager container with one transaction, since
        // the tab strip is hidden. Its mode 3 and the "type" argument of "1" are set before the
        // commit.
        LoginFragment phoneLogin = new LoginFragment(3);
        Bundle bundle = new Bundle();
        bundle.putString("type", "1");
        phoneLogin.setArguments(bundle);
        phoneLogin.setBindBean(wxCodeBean);
        ft.add(R.id.viewPager, phoneLogin);
        ft.commit();
    }
}
