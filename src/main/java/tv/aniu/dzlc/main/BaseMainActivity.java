/*
 * Hosts the main screen's bottom tab bar and swaps one of five tab fragments into the content
 * area, keeping each fragment in a field and using hide/show instead of recreating it. initView
 * wires listeners, the EventBus subscription and a broadcast receiver, then routes the launch
 * intent through dealIntent to pick the first tab; onNewIntent repeats that routing for later
 * intents. initView also fires one-off startup work: version check, ad or sign-in prompt,
 * product-flow prompt, trial-welfare prompt, and daily refresh of cached stock and index lists.
 * Many branches depend on AppUtils.appName() values 1, 2 and 3 and on SharedPreferences keys that
 * persist "last shown" times.
 */
package tv.aniu.dzlc.main;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;
import com.igexin.sdk.PushManager;


import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.APPUpdataBean;
import tv.aniu.dzlc.bean.Adbean;
import tv.aniu.dzlc.bean.AllGpInfoBean;
import tv.aniu.dzlc.bean.AppBackgroundEvent;
import tv.aniu.dzlc.bean.ChoseCompareStokeBean;
import tv.aniu.dzlc.bean.IntegralDetailBean;
import tv.aniu.dzlc.bean.MyTrialBean;
import tv.aniu.dzlc.bean.ProductFlowBean;
import tv.aniu.dzlc.bean.WelfareSuccessBean;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.SDKUtils;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.BaseDialog;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.bean.RResponse4Data;
import tv.aniu.dzlc.common.helper.PreferenceHelp;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.StockApi;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;
import tv.aniu.dzlc.common.push.PushIntentService;
import tv.aniu.dzlc.common.push.PushIntentUtils;
import tv.aniu.dzlc.common.push.PushReceiverHelper;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.util.FileUtil;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.NetworkUtil;
import tv.aniu.dzlc.common.util.PermissionUtils;
import tv.aniu.dzlc.common.util.SharedPreferencesUtil;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.common.util.Tools;
import tv.aniu.dzlc.common.widget.pop.NoticeDialog;
import tv.aniu.dzlc.integral.IntegralGuideDialog;
import tv.aniu.dzlc.integral.IntegralUtils;
import tv.aniu.dzlc.main.live.HomeLiveFragment;
import tv.aniu.dzlc.main.user.coupons.UserCouponsActivity;
import tv.aniu.dzlc.pop.WelfareSuccessDialog;
import tv.aniu.dzlc.stocks.self.NewSelfSelectFragment;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.web.webview.PtrWebView;
import tv.aniu.dzlc.weidgt.PictureDialog;
import tv.aniu.dzlc.weidgt.ProductFlowDialog;
import tv.aniu.dzlc.weidgt.UpdataAppDialog;

/**
 * @Describe 主界面
 */
public abstract class BaseMainActivity extends BaseActivity {
    /**
     * Timestamp of the last back press that showed the exit toast; onKeyDown compares against it
     * with a 2000 ms window.
     */
    private long exitTime = 0;

    /**
     * Static handle to the live main activity, set in onCreate before super runs and cleared in
     * onDestroy only if it still points to this instance, so a newer instance is not wiped by an
     * older one's destroy.
     */
    public static BaseActivity instance;

    /**
     * Container whose children are the tab views; onTabchanged marks as selected the child whose
     * id equals checkId, and the broadcast receiver shows or hides it.
     */
    private LinearLayout tabBar;
    /**
     * TAB切换
     */
    private FragmentManager fragmentManager;
    /**
     * Id of the tab view currently shown; setContentFragment returns early when asked for this id
     * again, and onResume derives istab_me from it.
     */
    public int checkId;
    /**
     * True when the last onResume found the "me" tab selected.
     */
    public boolean istab_me;
    private boolean firstIn = true;
    /**
     * Last tab view clicked through onClick; reselected when a fast double click is rejected.
     */
    View view;
    /**
     * Subclasses supply the home, user and sub (tab_pro) fragments; each is called lazily, at most
     * once per field, from setContentFragment.
     */
    protected abstract Fragment initHomeFragment();

    protected abstract BaseFragment initUserFragment();

    protected abstract BaseFragment initSubFragment();

    /**
     * Default fragment for the self-stock tab; subclasses may override it.
     */
    protected BaseFragment initMarketFragment() {
        return new NewSelfSelectFragment();
    }

    /**
     * 底部Tab对应的Fragments
     */
    private Fragment mHomeFragment;
    /**
     * Cached tab fragments, created on first selection and then only hidden or shown;
     * middleFragment is only ever hidden here.
     */
    private BaseFragment mSubFragment;
    private BaseFragment userFragment;
    private BaseFragment middleFragment;
    private BaseFragment mMarketFragment;
    private Fragment mLiveFragment;

    /**
     * Registered in initView for "main_tabbar" and unregistered in onDestroy.
     */
    private HomeBroadcastReceiver homeBroadcastRecevier;

    /**
     * 首次 onStart 时记录冷启动状态
     */
    private boolean isHomePageCreated = false;
    /**
     * 直播页判定
     */
    private boolean fullScreen = false;
    //更新app
    private void checkAPPVersion() {
        // Requests package info with editionNumber "13"; status "1" shows nothing, status "3"
        // shows a dialog that cannot be cancelled, and any other status shows a cancelable update
        // dialog.
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("editionNumber", "13");
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).queryPackageUrl(map).execute(new Callback4Data<APPUpdataBean.DataBean>() {
            @Override
            public void onResponse(APPUpdataBean.DataBean response) {
                if ("1".equals(response.getStatus())) {
                    return;
                }
                UpdataAppDialog appDialog = new UpdataAppDialog(activity, response);
                if ("3".equals(response.getStatus())) {
                    appDialog.setCancelable(false);
                }
                appDialog.show();
            }
        });
    }


    @Override
    protected void beforeViews() {
        // For appName 2 the base activity's window setup is skipped.
        if (AppUtils.appName() == 2) {
            needInitWindow = false;
        }
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // The guard avoids a second register call, which EventBus rejects for a subscriber already
        // registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        homeBroadcastRecevier = new HomeBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("main_tabbar");
        // Only "main_tabbar" is in the filter, so onReceive gets that action from this
        // registration.
        registerReceiver(homeBroadcastRecevier, intentFilter);
        initNotification();

        // fragmentManager and tabBar must be assigned before dealIntent below, because
        // setContentFragment and onTabchanged use both.
        fragmentManager = getSupportFragmentManager();
        tabBar = (LinearLayout) findViewById(R.id.tab_bar);
        // All three branches make tab_home visible and clickable.
        if (AppUtils.appName() == 1) {
            findViewById(R.id.tab_home).setVisibility(View.VISIBLE);
            findViewById(R.id.tab_home).setOnClickListener(this);
        } else if (AppUtils.appName() == 3) {
            findViewById(R.id.tab_home).setVisibility(View.VISIBLE);
            findViewById(R.id.tab_home).setOnClickListener(this);
        } else {
            findViewById(R.id.tab_home).setVisibility(View.VISIBLE);
            findViewById(R.id.tab_home).setOnClickListener(this);
        }
        findViewById(R.id.tab_live).setOnClickListener(this);
        findViewById(R.id.tab_self_stock).setOnClickListener(this);
        findViewById(R.id.tab_pro).setOnClickListener(this);
        findViewById(R.id.tab_me).setOnClickListener(this);
        // Selects the starting tab from the launch intent's data URI or extras.
        dealIntent(getIntent());

        PreferenceHelp.putBoolean("FIRST_4G_PLAY", false);

        //自动跳转到产品流程
        long startTime = (long) SharedPreferencesUtil.getData("time", 0L);
        if (!Tools.isToday(startTime)) {
            getProductFlow();
        }

        //隔天替换更新自选股和大盘指数
        long stokeTime = (long) SharedPreferencesUtil.getData("new_stock_time", 0L);
        if (!Tools.isToday(stokeTime)) {
            getCompareStoke();
        }
        checkAPPVersion();
        getPhoneIp();
        getPhoneCookie();
        getOperateDialog();
        getUserTrialData();
        IntegralUtils.init();

        // A non-empty "payload" extra opens the page the push payload names; the early return ends
        // initView and skips nothing after it.
        if (getIntent() != null) {
            String payload = getIntent().getStringExtra("payload");
            if (TextUtils.isEmpty(payload)) {
                return;
            }
            PushIntentService.openActivity(payload, activity);

        }
    }

    private void initNotification() {
        // The dialog appears only while SET_NOTIFICATION is still true (default true) and system
        // notifications are off; the flag is cleared right after, so the prompt is offered at most
        // once per install.
        boolean needSendNotification = PreferenceHelp.getBoolean("SET_NOTIFICATION", true) && !PushReceiverHelper.getInstance().isNotificationEnabled();
        if (needSendNotification) {
            NoticeDialog noticeDialog = new NoticeDialog(this);
            // Title text differs per appName; any value other than 1 or 2 gets the third string.
            if (AppUtils.appName() == 1) {
                noticeDialog.setTitleText(R.string.dzcj_send_notification);
            } else if (AppUtils.appName() == 2) {
                noticeDialog.setTitleText(R.string.anzt_send_notification);
            } else {
                noticeDialog.setTitleText(R.string.wgp_send_notification);
            }
            noticeDialog.setPositiveText(R.string.toset);
            noticeDialog.setPositiveListener(view -> {
                openNotificationSettings(view);
            });
            noticeDialog.show();
        }
        PreferenceHelp.putBoolean("SET_NOTIFICATION", false);
    }

    /**
     * Opens the system notification settings page for this app, with package extras keyed per SDK
     * level: the provider extra on 8.0+, and app_package plus app_uid below that.
     */
    private void openNotificationSettings(View view) {
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // android 8.0引导
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // android 5.0-7.0
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
        } else {
            // 其他
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
        }
        startActivity(intent);
    }


    /**
     * Fires two independent requests that each cache a list under its own SharedPreferences key;
     * each stamps new_stock_time when AppUtils.judgeAfterTime() is true, so whichever finishes
     * first sets the daily marker.
     */
    private void getCompareStoke() {
        //全新自选股和大盘指数格式
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getAllGp().execute(new Callback4Data<AllGpInfoBean>() {
            @Override
            public void onResponse(AllGpInfoBean response) {
                SharedPreferencesUtil.putListData("stoke", response.getList());
                if(AppUtils.judgeAfterTime()){
                    SharedPreferencesUtil.putData("new_stock_time", System.currentTimeMillis());
                }
            }
        });
        RetrofitHelper.getInstance().getStockApi(StockApi.class).getAllBk()
                .execute(new RetrofitCallBack<RResponse4Data<List<ChoseCompareStokeBean>>>() {
                    @Override
                    public void onResponse(RResponse4Data<List<ChoseCompareStokeBean>> data) {
                        // Rebuilds the index list without items whose original category is "ZS"
                        // before caching it under "index".
                        List<ChoseCompareStokeBean> list = new ArrayList<>();
                        for (ChoseCompareStokeBean item : data.getData()) {
                            if ("ZS".equals(item.getOriginalLb())) {
                                continue;
                            }
                            list.add(item);
                        }
                        SharedPreferencesUtil.putListData("index", list);
                        if(AppUtils.judgeAfterTime()){
                            SharedPreferencesUtil.putData("new_stock_time", System.currentTimeMillis());
                        }
                    }
                });
    }

    //广告弹窗
    private void getOperateDialog() {
        // Ad slot id is chosen per appName, with the third id used for any value other than 1 or
        // 2.
        TreeMap<String, String> map = new TreeMap<>();
        if (1 == AppUtils.appName()) {
            map.put("id", "105");
        } else if (2 == AppUtils.appName()) {
            map.put("id", "107");
        } else {
            map.put("id", "108");
        }
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).searchAdvertise(map).execute(new Callback4List<Adbean>() {
            @Override
            public void onResponse(List<Adbean> list) {
                // With no ad to show, control falls through to the sign-in guide check instead.
                if (list == null || list.isEmpty()) {
                    judgeShowSignDialog();
                    return;
                }
                Adbean adbean = list.get(0);
                String adUpdateTime = (String) SharedPreferencesUtil.getData("AdUpdateTime", "");
                long adShowTime = (long) SharedPreferencesUtil.getData("AdShowTime", 0L);
                // The same ad is suppressed if its updateTime matches the stored one and it was
                // shown less than 3 days ago (1000*60*60*24*3 = 259,200,000 ms, which fits in an
                // int); a changed updateTime shows it again at once.
                if (!TextUtils.isEmpty(adUpdateTime) &&
                        adUpdateTime.equals(adbean.getUpdateTime()) && DateUtils.calculateDifference(adShowTime, System.currentTimeMillis()) < (1000 * 60 * 60 * 24 * 3)) {//三天时间
                    judgeShowSignDialog();
                } else {
                    PictureDialog pictureDialog = new PictureDialog(BaseMainActivity.this);
                    // Dialog title uses getName() and falls back to getAdName() when the name is
                    // empty.
                    pictureDialog.setData(adbean.getUrl(), adbean.getHrefUrl(), TextUtils.isEmpty(adbean.getName()) ? adbean.getAdName() : adbean.getName());
                    pictureDialog.show();

                    // Stores the ad's updateTime and the show time so the 3-day check above can
                    // match it next launch.
                    SharedPreferencesUtil.putData("AdUpdateTime", adbean.getUpdateTime());
                    SharedPreferencesUtil.putData("AdShowTime", System.currentTimeMillis());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // A rejected fast click keeps the previous tab highlighted and toasts; if no tab was
        // clicked yet, it just returns.
        if (AppUtils.isMyFastDoubleClick()) {
            if (view == null) return;
            view.setSelected(true);
            toast("请勿快速切换");
            return;
        }
        view = v;
        setContentFragment(v.getId());
    }

    /**
     * Routes an intent to a tab. Without a data URI, the int extra "content" picks the tab (1
     * live, 2 self-stock, 3 pro, 4 me); a missing key reads as 0 and lands on home. With a URI,
     * its host picks the tab, and unknown hosts land on home.
     */
    private void dealIntent(Intent intent) {
        Uri uri = intent.getData();
        if (uri == null) {
            Bundle bundle = intent.getExtras();
            if (bundle == null) return;
            int content = bundle.getInt("content");
            switch (content) {
                case 1://直播
                    setContentFragment(R.id.tab_live);
                    break;
                case 2://自选股
                    setContentFragment(R.id.tab_self_stock);
                    break;
                case 3://精品
                    setContentFragment(R.id.tab_pro);
                    break;
                case 4://我的
                    setContentFragment(R.id.tab_me);
                    break;
                default:
                    setTabHome();
                    break;
            }
            // Push and start-page handling run only on the extras path, after the tab is chosen,
            // so the target page opens over the selected tab.
            judgeStartActivity();
            judgePushActivity();

            return;
        }
        // Example: a URI with host "hq" selects tab_pro, and host "wengu" selects tab_me just as
        // "my" does.
        String path = uri.getHost();
        if ("fkyd".equals(path)) {
            setContentFragment(R.id.tab_self_stock);
        } else if ("my".equals(path)) {
            setContentFragment(R.id.tab_me);
        } else if ("live".equals(path)) {
            setContentFragment(R.id.tab_live);
        } else if ("wengu".equals(path)) {
            setContentFragment(R.id.tab_me);
        }else if ("hq".equals(path)) {
            setContentFragment(R.id.tab_pro);
        } else {
            setTabHome();
        }
    }

    /**
     * Set by the live tab when it enters or leaves full screen; onKeyDown reads it to decide what
     * back does.
     */
    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }


    /**
     * Skipped for appName 2 and for logged-out users. When the sign flag and time are unset, it
     * fetches the first 10 SIGN integral records and creates the guide dialog only if that list is
     * empty; the flag is set either way, so the check runs at most once.
     */
    private void judgeShowSignDialog() {
        if (2 == AppUtils.appName()) return;
        if (!UserManager.getInstance().isLogined()) return;
        boolean signHasShow = (boolean) SharedPreferencesUtil.getData("SignHasShow", false);
        long signShowTime = (long) SharedPreferencesUtil.getData("SignShowTime", 0L);
        if (!signHasShow && signShowTime == 0) {
            HashMap<String, String> map = new HashMap<>();
            map.put("integralCode", "SIGN");
            map.put("aniuUid", UserManager.getInstance().getAniuUid());
            map.put("pageNo", "1");
            map.put("pageSize", "10");
            RetrofitHelper.getInstance().getNewApi(AnztApi.class).getIntegralDetail(map).execute(new Callback4Data<IntegralDetailBean>() {
                @Override
                public void onResponse(IntegralDetailBean response) {
                    super.onResponse(response);
                    SharedPreferencesUtil.putData("SignHasShow", true);
                    List<IntegralDetailBean.DetailBean> list = response.getList();
                    if (list == null || list.isEmpty()) {
                        new IntegralGuideDialog(activity, 1);
                    }

                }
            });
        } else {
            SharedPreferencesUtil.putData("SignHasShow", true);
        }
    }

    /**
     * Switches tabs in one transaction: hide every cached fragment, then add the target (first
     * time, or when neither attached nor found by its tag) or show it. Selecting the current tab
     * or calling while finishing does nothing.
     */
    private void setContentFragment(int id) {
        if (isFinishing()) {
            return;
        }
        if (checkId == id) {
            return;
        }
        // The tab view is cast to TextView, so each tab id must refer to a TextView in the layout.
        TextView clickTab = (TextView) findViewById(id);
        TextView clickTabTitle = clickTab;
        String tabName = clickTabTitle.getText().toString();

        FragmentTransaction ft = fragmentManager.beginTransaction();
        hideFragments(ft);
        if (id == R.id.tab_home) {
            if (mHomeFragment == null) {
                mHomeFragment = initHomeFragment();
                ft.add(R.id.content, mHomeFragment, "HOME");
            } else if (!mHomeFragment.isAdded() && fragmentManager.findFragmentByTag("HOME") == null) {
                ft.add(R.id.content, mHomeFragment, "HOME");
            } else {
                ft.show(mHomeFragment);
            }
        } else if (id == R.id.tab_live) {
            if (mLiveFragment == null) {
                mLiveFragment = new HomeLiveFragment();
                ft.add(R.id.content, mLiveFragment, "LIVE");
            } else if (!mLiveFragment.isAdded() && fragmentManager.findFragmentByTag("LIVE") == null) {
                ft.add(R.id.content, mLiveFragment, "LIVE");
            } else {
                ft.show(mLiveFragment);
            }
        }  else if (id == R.id.tab_self_stock) {
            if (mMarketFragment == null) {
                mMarketFragment = initMarketFragment();
                ft.add(R.id.content, mMarketFragment, "SELF");
            } else if (!mMarketFragment.isAdded() && fragmentManager.findFragmentByTag("SELF") == null) {
                ft.add(R.id.content, mMarketFragment, "SELF");
            } else {
                ft.show(mMarketFragment);
            }
        } else if (id == R.id.tab_pro) {
            if (mSubFragment == null) {
                mSubFragment = initSubFragment();
                ft.add(R.id.content, mSubFragment, "PRO");
            } else if (!mSubFragment.isAdded() && fragmentManager.findFragmentByTag("PRO") == null) {
                ft.add(R.id.content, mSubFragment, "PRO");
            } else {
                ft.show(mSubFragment);
            }
        } else if (id == R.id.tab_me) {
            if (userFragment == null) {
                userFragment = initUserFragment();
                ft.add(R.id.content, userFragment, "USER");
            } else if (!userFragment.isAdded() && fragmentManager.findFragmentByTag("USER") == null) {
                ft.add(R.id.content, userFragment, "USER");
            } else {
                ft.show(userFragment);
            }
        }

        // checkId is updated before onTabchanged so the highlight loop marks the new tab.
        checkId = id;
        ft.commit();
        onTabchanged();
    }

    /**
     * Selects exactly the tab bar child whose id equals checkId and deselects all others.
     */
    protected void onTabchanged() {
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            View childView = tabBar.getChildAt(i);
            childView.setSelected((childView.getId() == checkId));
        }
    }

    /**
     * Every appName 1, 2 or 3 selects tab_home; any other value leaves the tab unchanged.
     */
    private void setTabHome() {
        if (AppUtils.appName() == 1) {
            setContentFragment(R.id.tab_home);
        } else if (AppUtils.appName() == 2) {
            setContentFragment(R.id.tab_home);
        } else if (AppUtils.appName() == 3) {
            setContentFragment(R.id.tab_home);
        }
    }

    /**
     * Hides every fragment created so far; fragments still null are skipped, so the first switch
     * hides nothing.
     */
    private void hideFragments(FragmentTransaction ft) {
        if (mHomeFragment != null) {
            ft.hide(mHomeFragment);
        }
        if (mLiveFragment != null) {
            ft.hide(mLiveFragment);
        }
        if (mMarketFragment != null) {
            ft.hide(mMarketFragment);
        }
        if (mSubFragment != null) {
            ft.hide(mSubFragment);
        }
        if (userFragment != null) {
            ft.hide(userFragment);
        }
        if (middleFragment != null) {
            ft.hide(middleFragment);
        }
    }

    /**
     * 接收广播：处理
     */
    private class HomeBroadcastReceiver extends BroadcastReceiver {
        /**
         * Empty or null actions are ignored. For "main_tabbar", extra "show" 1 shows the tab bar
         * and 0 hides it, and a missing extra reads as 0 and hides it.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            switch (action) {
                case "main_tabbar":
                    if (intent.getIntExtra("show", 0) == 1) {
                        tabBar.setVisibility(View.VISIBLE);
                    } else if (intent.getIntExtra("show", 0) == 0) {
                        tabBar.setVisibility(View.GONE);
                    }
                    break;

                case "clear_cache":
                    // Clears the web view cache and empties the app's private "cache" directory.
                    new PtrWebView(BaseMainActivity.this).clearCache(true);
                    FileUtil.clearFile(context.getDir("cache", MODE_PRIVATE).getAbsolutePath());
                    break;

            }
        }
    }

    /**
     * 获取消息个数
     */
    public void getNewsNum() {
        // For logged-in users only, fetches the unread message count for this app's code and sets
        // it as the launcher badge number through the push SDK.
        if (UserManager.getInstance().isLogined()) {
            TreeMap<String, String> map = new TreeMap<>();
            if (1 == AppUtils.appName()) {
                map.put("appCode", "DZCJ");
            } else if (2 == AppUtils.appName()) {
                map.put("appCode", "ANZT");
            } else if (3 == AppUtils.appName()) {
                map.put("appCode", "WGP");
            }
            map.put("aniuUid", UserManager.getInstance().getAniuUid());
            RetrofitHelper.getInstance().getNewApi(AnztApi.class).getNonReadCount(map).execute(new Callback4Data<Integer>() {
                @Override
                public void onResponse(Integer response) {
                    PushManager.getInstance().setBadgeNum(getApplicationContext(), response);
                }

                @Override
                public void onError(BaseResponse response) {
                    super.onError(response);
                }
            });
        }
    }

    //    获取http流程
    public void getProductFlow() {
        // Returns without a request when the network is unavailable. Only the first flow entry
        // matters: if all its steps are done nothing shows, otherwise a dialog offers to open the
        // product flow page.
        if (!NetworkUtil.isNetworkAvailable(true)) return;
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getProductFlow(params).execute(new Callback4List<ProductFlowBean.DataBean>() {
            @Override
            public void onResponse(List<ProductFlowBean.DataBean> list) {
                if (list != null && list.size() > 0) {
                    if (list.get(0).isAllDone()) return;
                    BaseDialog productDialog = new ProductFlowDialog(activity, list.get(0).getMessage());
                    productDialog.show();
                    productDialog.setNegativeListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Recording the dismissal time makes initView skip this prompt until
                            // the next day.
                            SharedPreferencesUtil.putData("time", System.currentTimeMillis());
                        }
                    });
                    productDialog.setPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            // The step string is nodeType and opType concatenated, e.g. node "A"
                            // with op "1" gives "A1".
                            bundle.putString("step", list.get(0).getNodeType() + list.get(0).getOpType());
                            bundle.putString("orderDetailNumber", list.get(0).getOrderDetailNumber());
                            //打开 产品流程页
                            IntentUtil.openProductFlowActivity(activity, bundle);
                        }
                    });
                }
            }
        });
    }

    private void judgeStartActivity() {
        // Hands the current intent's extras to PushIntentUtils to open a start page.
        PushIntentUtils.startToPage(getIntent().getExtras(),this);
    }

    /**
     * Acts only when extra "action" is "push". Without pushType, a non-empty url is opened with
     * the remaining extras after "action" and "url" are removed; the two known push types open the
     * live room by classId or the coupons screen.
     */
    private void judgePushActivity() {
        Bundle bundle = getIntent().getExtras();
        if (!"push".equals(bundle.getString("action"))) return;
        String pushType = bundle.getString("pushType");
        String url = bundle.getString("url");
        if (TextUtils.isEmpty(pushType)) {
            if (!TextUtils.isEmpty(url)) {
                bundle.remove("action");
                bundle.remove("url");
                IntentUtil.openActivity(this, url, bundle);
            }
            return;
        }
        if (pushType.equals("DZCJ_TZKLive")) {
            PushIntentUtils.goToTZKLivingActivity(activity, bundle.getString("classId"));
            return;
        }
        if (pushType.equals("ANZT_COUPON")) {
            startActivity(new Intent(this, UserCouponsActivity.class));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        ImmersionBar.with(this)
                .statusBarColor(tv.aniu.dzlc.common.R.color.color_000000_0)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .keyboardEnable(false)
                .init();
        // Runs once per activity instance: moves BaseApp.tempCL into isColdLaunch and clears
        // tempCL, so only the first home-page start reports a cold launch.
        if (!isHomePageCreated) {
            BaseApp.isColdLaunch = BaseApp.tempCL;
            BaseApp.tempCL = false;
            isHomePageCreated = true;
        }
    }

    @Override
    public void onConfigurationChanged(@NotNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Portrait forces non-fullscreen window flags and landscape forces fullscreen; each case
        // clears the opposite flag first so they never coexist.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:      // 竖屏
                // 退出全屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:     // 横屏
                // 进入全屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here. In full screen it leaves full screen on the live fragment;
        // otherwise a second press within 2000 ms finishes the activity, e.g. presses at t=0 and
        // t=1500 exit, while t=0 and t=2500 only toast again.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (fullScreen) {
//               横竖屏切换
                if (this.mLiveFragment instanceof HomeLiveFragment) {
                    ((HomeLiveFragment) mLiveFragment).quitFullScreen();
                }
            } else {
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    toast("再按一次返回键退出");
                    exitTime = System.currentTimeMillis();
                } else {
                    finish();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so code reached during base setup can already see this
        // instance.
        instance = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed because judgeStartActivity and judgePushActivity read getIntent(),
        // not the parameter.
        setIntent(intent);
        dealIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the unread badge each time the screen comes back to the foreground.
        getNewsNum();
        if (checkId == R.id.tab_me) {
            istab_me = true;
        } else {
            istab_me = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Undoes the receiver and EventBus registrations made in initView.
        unregisterReceiver(homeBroadcastRecevier);
        EventBus.getDefault().unregister(this);
        if (instance == this) {
            instance = null;
        }
    }


    /**
     * Both subscribers take BaseEventBusBean, so each receives every such event and filters on its
     * own tag; "ask_wgp" simulates a tap on the me tab, going through onClick's double-click
     * guard.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEventBusBean base) {
        if ("ask_wgp".equals(base.tag)) {
            findViewById(R.id.tab_me).performClick();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInitSDKEvent(BaseEventBusBean base) {
        if ("init_sdk".equals(base.tag)) {
            SDKUtils.initOtherSDK();
        }
    }


    /**
     * Stores the first non-loopback IPv4 address found in AppUtils.APP_IP; any exception is
     * swallowed, leaving APP_IP unchanged.
     */
    private void getPhoneIp() {
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface intf = en.nextElement();
                Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        AppUtils.APP_IP = inetAddress.getHostAddress();
                        return;
                    }
                }
            }
        } catch (Exception ex) {
        }
    }

    private void getPhoneCookie() {
        // Reuses the stored cookie; only when none is stored is a new one built and saved, so it
        // stays stable across launches.
        String cookie = (String) SharedPreferencesUtil.getData("cookie", "");
        if (TextUtils.isEmpty(cookie)) {
            StringBuilder sb = new StringBuilder();
            String str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
            // Picks 51 characters uniformly from the 62-character alphabet, then appends the
            // current millisecond time, e.g. a 13-digit timestamp gives a 64-character value.
            for (int i = 0; i < 51; i++) {
                char ch = str.charAt(new SecureRandom().nextInt(str.length()));
                sb.append(ch);
            }
            //51 位随机字符后接当前时间戳
            sb.append(System.currentTimeMillis());
            cookie = sb.toString();
            SharedPreferencesUtil.putData("cookie", cookie);
        }
        AppUtils.App_Cookie = cookie;

    }

    private void getUserTrialData() {
        // Logged-in users only; when the trial list has entries, the first one's free code and
        // data feed the welfare success dialog.
        if (!UserManager.getInstance().isLogined()) return;
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getAnztMyTrial(UserManager.getInstance().getAniuUid()).execute(new Callback4Data<MyTrialBean>() {
            @Override
            public void onResponse(MyTrialBean response) {
                if (response == null) {
                    return;
                }
                if (response.getList() != null && response.getList().size() > 0) {
                    showSuccessDialog(response.getList().get(0).getFreecode(), response.getList().get(0));
                }
            }
        });
    }

    /**
     * The positive button confirms the claim and then tries to open the welfare page.
     */
    private void showSuccessDialog(final String freeCode, WelfareSuccessBean.DataBean dataBean) {
        BaseDialog weldialog = new WelfareSuccessDialog(activity, dataBean, true);
        weldialog.setPositiveListener(view -> {
            openWelfareActivity(freeCode, dataBean , view);
        });
        weldialog.show();
    }

    public void requestFloatWindowPermission() {
        //3天提示一次
        long permissionxTime = (long) SharedPreferencesUtil.getData("PERMISSIONX_TIME", 0L);
        // Prompts at most once every 3 days (259,200,000 ms = 3 x 24 x 3600 x 1000); both grant
        // and denial record the result and reset the 3-day timer.
        if (System.currentTimeMillis() - permissionxTime > 259200000) {
            PermissionUtils.requestPermission(this, Manifest.permission.SYSTEM_ALERT_WINDOW,
                    "如需悬浮框播放," +
                            "需要您同意授权才能正常使用", new PermissionUtils.OnPermissionResultListener() {
                        @Override
                        public void onGranted() {
                            SharedPreferencesUtil.putData("permissionx_float", true);
                            SharedPreferencesUtil.putData("PERMISSIONX_TIME", System.currentTimeMillis());
                        }

                        @Override
                        public void onDenied() {
                            SharedPreferencesUtil.putData("permissionx_float", false);
                            SharedPreferencesUtil.putData("PERMISSIONX_TIME", System.currentTimeMillis());
                        }
                    });
        }
    }

    /**
     * 按活动切换桌面图标
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppBackgroundEvent event) {
        // Only appName 2 switches icons: exactly one of three launcher components is enabled (618
        // alias, Double 11 alias, or the default splash), and the other two are disabled first.
        if (2 == AppUtils.appName()) {
            ComponentName defaultComName = new ComponentName(this,
                    "tv.aniu.dzlc.anzt.SplashActivity");
            ComponentName ten1112ComName = new ComponentName(this,
                    "tv.aniu.dzlc.anzt.icon618");
            ComponentName twelveComName = new ComponentName(this,
                    "tv.aniu.dzlc.anzt.icon11");
            if (AppUtils.is618()) {
                disableComponent(defaultComName);
                disableComponent(twelveComName);
                enableComponent(ten1112ComName);
            } else if (AppUtils.isDouble11()) {
                disableComponent(ten1112ComName);
                disableComponent(defaultComName);
                enableComponent(twelveComName);
            } else {
                disableComponent(ten1112ComName);
                disableComponent(twelveComName);
                enableComponent(defaultComName);
            }
        }

    }

    /**
     * Lazily fetched by the enable and disable helpers on first use.
     */
    private PackageManager packageManager;

    /**
     * Skips the call when the component is already disabled; otherwise disables it with
     * DONT_KILL_APP so the running app is not stopped.
     */
    private void disableComponent(ComponentName componentName) {
        if (packageManager == null) {
            packageManager = getPackageManager();
        }
        if (PackageManager.COMPONENT_ENABLED_STATE_DISABLED == packageManager.getComponentEnabledSetting(componentName)) {
            return;
        }
        packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }

    /**
     * Skips the call when the component is already enabled; enables it with flags 0.
     */
    private void enableComponent(ComponentName componentName) {
        if (packageManager == null) {
            packageManager = getPackageManager();
        }
        if (PackageManager.COMPONENT_ENABLED_STATE_ENABLED == packageManager.getComponentEnabledSetting(componentName)) {
            return;
        }
        packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, 0);
    }

    /**
     * Posts the free code, product id and user id to confirm the claim; the callback overrides
     * nothing, so the response only gets the base handling.
     */
    private void receiveConfirm(String freeCode, String productId) {
        Map map = new ArrayMap<String, String>();
        map.put("freeCode", "" + freeCode);
        map.put("productId", productId);
        map.put("aniuUid", UserManager.getInstance().getAniuUid());
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).receiveConfirm(map).execute(new Callback4Data<WelfareSuccessBean.DataBean>() {

        });
    }

    private void openWelfareActivity(String freeCode, WelfareSuccessBean.DataBean dataBean, View view) {
        receiveConfirm(freeCode, "" + dataBean.getProductId());
        try {
            Intent intent = new Intent(BaseApp.Config.APPLICATION_ID);
            intent.setData(Uri.parse("app://mywelfareactivity"));
            if (activity.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                startActivity(intent);
            } else {
                ToastUtil.showLongText(activity.getString(tv.aniu.dzlc.common.R.string.app_not_install));
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }


}
