/*
 * Builds a user-centre screen that shows the signed-in user's avatar, name, coin and coupon
 * counts, membership badges and expiry dates, and routes taps to account, order, coupon and other
 * pages. Views are bound once in initView, which fills them from cached UserManager data through
 * initData. Each onResume asks the server for fresh user data and live status, and that reply
 * repaints the screen through refreshUserInfo. A banner for unfinished product-flow steps is
 * fetched at most once per calendar day unless a "userUpdated" event arrives, and dismissing the
 * banner stores the current time for that daily check.
 */
package tv.aniu.dzlc.dzcj;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;

import androidx.collection.ArrayMap;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.bean.ProductFlowBean;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.bean.SbBean;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.NetworkUtil;
import tv.aniu.dzlc.common.util.SharedPreferencesUtil;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.common.util.Tools;
import tv.aniu.dzlc.common.widget.BadgeView;
import tv.aniu.dzlc.common.widget.VoisePlayingIcon;
import tv.aniu.dzlc.community.activity.CommunityUserCenterActivity;
import tv.aniu.dzlc.dzcj.university.CollectionActivity;
import tv.aniu.dzlc.dzcj.university.classes.MyClassesActivity;
import tv.aniu.dzlc.integral.IntegralCenterActivity;
import tv.aniu.dzlc.integral.IntegralGuideDialog;
import tv.aniu.dzlc.main.user.account.AccountActivity;
import tv.aniu.dzlc.main.user.coupons.UserCouponsActivity;
import tv.aniu.dzlc.main.user.follow.FollowActivity;
import tv.aniu.dzlc.main.user.message.ActionActivity;
import tv.aniu.dzlc.setting.SettingActivity;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.bean.UserInfo;
import tv.aniu.dzlc.user.login.LoginManager;
import tv.aniu.dzlc.welfare.MyWelfareActivity;

public class UserActivity extends BaseActivity {
    private ImageView ivUser;
    private View ivVip;
    private View ivPlus;
    private TextView tvUser;
    private TextView tvVipdate;
    private TextView tvMoney;
    private TextView tvCoupons;
    private TextView tvRecharge;
    private TextView tvEnhanceTime;
    /**
     * Animated indicator that getUserInfo shows and starts only while the server reports the user
     * as live.
     */
    private VoisePlayingIcon viPlaying;
    private View notLogin;
    private View tcLoginNow;
    private TextView tv_my_welfareZ;
    // 数量
    private BadgeView badgeView;
    /**
     * Banner for unfinished product-flow steps; getProductFlow shows or hides it, and its own
     * buttons hide it again.
     */
    private LinearLayout productFlowLayout;

    /**
     * The passed UserInfo is not read; initData pulls every value from UserManager again, so this
     * works only if updateUser has stored the new data there before calling back.
     */
    private void refreshUserInfo(UserInfo data) {
        initData();
    }

    /**
     * Skips any work once the activity is destroyed, because the views may already be gone.
     */
    private void getUserInfo() {
        if (isDestroyed()) return;
        // The server refresh runs only when the user is logged in and a network is available; in
        // every other case the screen is repainted from cached data at the bottom.
        if (UserManager.getInstance().isLogined()) {
            if (NetworkUtil.isNetworkAvailable()) {
                // The refreshed user arrives later through refreshUserInfo, which calls initData,
                // so this branch does not call initData itself.
                UserManager.getInstance().updateUser(this::refreshUserInfo);
                RetrofitHelper.getInstance().getApi(AnztApi.class).isOnLive(UserManager.getInstance().getAniuUid())
                        .execute(new Callback4Data<SbBean>() {
                            @Override
                            public void onResponse(SbBean data) {
                                // A status of 1 shows and starts the live indicator; any other
                                // value hides it and stops it, so a finished session does not
                                // leave the animation running.
                                if (data.getIsOnLive() == 1) {
                                    viPlaying.setVisibility(View.VISIBLE);
                                    viPlaying.start();
                                } else {
                                    viPlaying.setVisibility(View.GONE);
                                    viPlaying.stop();
                                }
                            }
                        });
                // Returns here because the repaint comes from the updateUser callback; falling
                // through would also paint the old cached values first.
                return;
            }
        }

        initData();
    }

    @SuppressLint("StringFormatMatches")
    private void initData() {
        // This method is called from async callbacks and events as well, so it must not touch
        // views after the activity is destroyed.
        if (isDestroyed()) return;
        // Loads the avatar even when logged out; if loading fails, default_user is shown instead.
        Glide.with(this)
                .load(UserManager.getInstance().getAvatar())
                .error(R.drawable.default_user)
                .into(ivUser);
        if (UserManager.getInstance().isLogined()) {
            tvUser.setVisibility(View.VISIBLE);
            tvMoney.setVisibility(View.VISIBLE);
            tvCoupons.setVisibility(View.VISIBLE);
            tvRecharge.setVisibility(View.VISIBLE);
            notLogin.setVisibility(View.GONE);
            tcLoginNow.setVisibility(View.GONE);
            // Clears the badge on the activity entry each time a logged-in user is painted.
            badgeView.setBadgeCount(0, false);
            // Falls back to the mobile number when no nickname is set.
            tvUser.setText(TextUtils.isEmpty(UserManager.getInstance().getNickname())
                    ? UserManager.getInstance().getMobile() : UserManager.getInstance().getNickname());
            // The coin value is parsed with Integer.parseInt for the format argument, so getCoin
            // must return a plain integer string, or this line throws NumberFormatException.
            tvMoney.setText(getString(R.string.niu_money, Integer.parseInt(UserManager.getInstance().getCoin())));
            tvCoupons.setText(getString(R.string.niu_coupons, UserManager.getInstance().getCoupon()));
            if (UserManager.getInstance().isZqxsPlus()) {
                ivPlus.setVisibility(View.VISIBLE);
            } else {
                ivPlus.setVisibility(View.GONE);
            }
            if (UserManager.getInstance().isZqxs()) {
                String zqxsEndDate = UserManager.getInstance().getZqxsEndDate();
                // Only the first ten characters of the end date are shown; for example a
                // 19-character timestamp is cut to its first 10, and a value that is empty or
                // shorter than ten characters clears the label.
                if (!TextUtils.isEmpty(zqxsEndDate) && zqxsEndDate.length() >= 10) {
                    tvEnhanceTime.setText("到期时间：" + zqxsEndDate.substring(0, 10));
                } else {
                    tvEnhanceTime.setText("");
                }
            } else {
                tvEnhanceTime.setText("");
            }
            // The VIP badge and its expiry label are set together, so a lapsed VIP loses both on
            // the next repaint.
            if (UserManager.getInstance().isVip()) {
                ivVip.setVisibility(View.VISIBLE);
                String vipEndDate = UserManager.getInstance().getVipEndDate();
                if (!TextUtils.isEmpty(vipEndDate) && vipEndDate.length() >= 10) {
                    tvVipdate.setText("到期时间：" + vipEndDate.substring(0, 10));
                } else {
                    tvVipdate.setText("");
                }
            } else {
                ivVip.setVisibility(View.GONE);
                tvVipdate.setText("");
            }
        } else {
            tvUser.setVisibility(View.GONE);
            tvMoney.setVisibility(View.GONE);
            tvCoupons.setVisibility(View.GONE);
            tvRecharge.setVisibility(View.GONE);
            notLogin.setVisibility(View.VISIBLE);
            tcLoginNow.setVisibility(View.VISIBLE);
            tvEnhanceTime.setText("");
            tvVipdate.setText("");
            ivVip.setVisibility(View.GONE);
            ivPlus.setVisibility(View.GONE);
            tvUser.setText(R.string.not_login);
        }
    }

    @Override
    protected void beforeViews() {
        // Runs before the views are built and turns off the base class's needInitWindow flag;
        // ImmersionBar is set up in initView instead.
        needInitWindow = false;
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_user;
    }

    /**
     * Asks the server for the user's product-flow steps and shows the banner if at least one step
     * is not done; an empty list or an error hides it.
     */
    protected void getProductFlow() {
        if (!NetworkUtil.isNetworkAvailable(true)) {
            return;
        }
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getProductFlow(params)
                .execute(new Callback4List<ProductFlowBean.DataBean>() {
                    @Override
                    public void onError(BaseResponse resp) {
                        // Checks for a destroyed activity before touching the banner, because the
                        // error can arrive after the screen has closed.
                        if (isDestroyed()) return;
                        productFlowLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(List<ProductFlowBean.DataBean> data) {
                        if (data == null || data.size() <= 0) {
                            productFlowLayout.setVisibility(View.GONE);
                            return;
                        }
                        // Stops at the first unfinished step, so the button listeners are bound
                        // once per reply; if every step is done, the banner's visibility is left
                        // as it was.
                        for (int i = 0; i < data.size(); i++) {
                            if (!data.get(i).isAllDone()) {
                                productFlowLayout.setVisibility(View.VISIBLE);
                                findViewById(R.id.negative).setOnClickListener(v -> {
                                    // Stores the dismissal time under "time"; initView compares it
                                    // with Tools.isToday, so the banner is not fetched again for
                                    // the rest of that day.
                                    SharedPreferencesUtil.putData("time", System.currentTimeMillis());
                                    productFlowLayout.setVisibility(View.GONE);
                                });
                                findViewById(R.id.positive).setOnClickListener(v -> {
                                    productFlowLayout.setVisibility(View.GONE);
                                    // Scans the list again to open the first unfinished step, then
                                    // finishes this screen so the user returns to the flow rather
                                    // than to this page.
                                    for (int j = 0; j < data.size(); j++) {
                                        if (!data.get(j).isAllDone()) {
                                            Bundle bundle = new Bundle();
                                            // The step key joins node type and op type as strings
                                            // with no separator, so each pair must produce a
                                            // unique key for the flow activity.
                                            bundle.putString("step", data.get(j).getNodeType() + data.get(j).getOpType());
                                            bundle.putString("orderDetailNumber", data.get(j).getOrderDetailNumber());
                                            IntentUtil.openProductFlowActivity(activity, bundle);
                                            finish();
                                            break;
                                        }
                                    }
                                });
                                break;
                            }
                        }
                    }
                });
    }

    @Override
    protected void initView() {
        // Callers can pass the "showGuide" extra to show the points guide dialog on entry; the
        // dialog is built with mode 2.
        if (getIntent().getBooleanExtra("showGuide", false)) {
            new IntegralGuideDialog(activity, 2);
        }

        ImmersionBar.with(this).init();
        ivUser = findViewById(R.id.iv_user);
        tvUser = findViewById(R.id.tv_user);
        ivUser.setOnClickListener(this);
        tvUser.setOnClickListener(this);

        ivVip = findViewById(R.id.iv_vip);
        ivPlus = findViewById(R.id.iv_sel_time);
        tvMoney = (TextView) findViewById(R.id.tv_money);
        tvCoupons = (TextView) findViewById(R.id.tv_coupons);

        tvRecharge = (TextView) findViewById(R.id.tv_recharge);
        tvRecharge.setOnClickListener(this);
        viPlaying = (VoisePlayingIcon) findViewById(R.id.vi_playing);

        tvVipdate = (TextView) findViewById(R.id.tv_vipdate);
        tvEnhanceTime = (TextView) findViewById(R.id.tv_enhance_time);

        // The QR-code view still gets the shared listener but is hidden, and onClick does nothing
        // for its id.
        View ivErcode = findViewById(R.id.iv_ercode);
        ivErcode.setOnClickListener(this);
        ivErcode.setVisibility(View.GONE);
        findViewById(R.id.iv_setting).setOnClickListener(this);
        notLogin = findViewById(R.id.not_login);
        notLogin.setOnClickListener(this);
        tcLoginNow = findViewById(R.id.tc_login_now);
        tcLoginNow.setOnClickListener(this);

        findViewById(R.id.tv_follow).setOnClickListener(this);

        TextView tvAction = (TextView) findViewById(R.id.tv_action);
        tvAction.setOnClickListener(this);

        findViewById(R.id.tv_collection).setOnClickListener(this);
        findViewById(R.id.tv_myorder).setOnClickListener(this);

        findViewById(R.id.tv_community).setOnClickListener(this);
        findViewById(R.id.tv_mycoupon).setOnClickListener(this);
        findViewById(R.id.tv_shopping).setOnClickListener(this);
        findViewById(R.id.tv_myclass).setOnClickListener(this);
        findViewById(R.id.fl_enhance_time).setOnClickListener(this);
        findViewById(R.id.fl_integral).setOnClickListener(this);
        findViewById(R.id.fl_vip).setOnClickListener(this);
        findViewById(R.id.tv_my_welfareZ).setOnClickListener(this);

        findViewById(R.id.tv_live_num).setOnClickListener(this);
        productFlowLayout = (LinearLayout) findViewById(R.id.product_flow_layout);
        findViewById(R.id.tv_myfile).setOnClickListener(this);
        // Attaches the count badge to the activity entry; initData resets it to zero for logged-in
        // users.
        badgeView = new BadgeView(this);
        badgeView.setTargetView(tvAction);
        // Paints the cached state at once so the screen is filled before the onResume refresh
        // returns.
        initData();
        findViewById(R.id.ivback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Reads the last banner dismissal time, defaulting to 0 so that a missing value never
        // counts as today and the flow is fetched.
        long time = (long) SharedPreferencesUtil.getData("time", 0L);
        if (!Tools.isToday(time)) {
            getProductFlow();
        }
    }

    @Override
    public void onClick(View v) {
        // Ignores a click that comes too soon after the previous one, so one tap cannot open two
        // pages.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        int i = v.getId();
        // Settings is the only entry that opens without login; every other tap from a logged-out
        // user shows the login screen and goes no further.
        if (i == R.id.iv_setting) {
            startActivity(new Intent(activity, SettingActivity.class));
            return;
        } else if (!UserManager.getInstance().isLogined()) {
            LoginManager.getInstance().showLogin(activity);
            return;
        }
        if (i == R.id.iv_ercode) {
            // the QR code entry is hidden, so nothing happens here
        } else if (i == R.id.iv_user || i == R.id.tv_user || i == R.id.not_login || i == R.id.tc_login_now) {
            startActivity(new Intent(activity, AccountActivity.class));
        } else if (i == R.id.tv_recharge) {
            // Recharge, enhance time and VIP all open the same page and differ only in the index
            // parameter.
            String url = AppConstant.DZ_HOST + "android/BlendActivity.html?index=0";
            IntentUtil.openActivity(activity, url);
        } else if (i == R.id.tv_follow) {
            startActivity(new Intent(activity, FollowActivity.class));
        } else if (i == R.id.tv_action) {
            startActivity(new Intent(activity, ActionActivity.class));
        } else if (i == R.id.tv_collection) {
            startActivity(new Intent(activity, CollectionActivity.class));
        } else if (i == R.id.tv_community) {
            startActivity(new Intent(this, CommunityUserCenterActivity.class));
        } else if (i == R.id.tv_myorder) {
            String url = AppConstant.DZ_HOST + "android/OrderList.html";
            IntentUtil.openActivity(activity, url);
        } else if (i == R.id.tv_mycoupon) {
            startActivity(new Intent(activity, UserCouponsActivity.class));
        } else if (i == R.id.tv_shopping) {
            String url = AppConstant.DZ_HOST + "android/ShoppingCartDetail.html";
            IntentUtil.openActivity(activity, url);
        } else if (i == R.id.tv_myclass) {
            startActivity(new Intent(activity, MyClassesActivity.class));
        } else if (i == R.id.tv_my_welfareZ) {
            startActivity(new Intent(activity, MyWelfareActivity.class));
        } else if (i == R.id.fl_enhance_time) {
            String url = AppConstant.DZ_HOST + "android/BlendActivity.html?index=2";
            IntentUtil.openActivity(activity, url);
        } else if (i == R.id.fl_vip) {
            String url = AppConstant.DZ_HOST + "android/BlendActivity.html?index=1";
            IntentUtil.openActivity(activity, url);
        } else if (i == R.id.tv_live_num) {
            String url = AppConstant.DZ_HOST + "android/ActivationCode.html";
            IntentUtil.openActivity(activity, url);
        } else if (R.id.tv_myfile == v.getId()) {
            // Uses an implicit intent whose action is the application ID and whose data is the
            // contract URI, so the target can be a separate app that declares a matching filter.
            Intent intent = new Intent(BaseApp.Config.APPLICATION_ID);
            intent.setData(Uri.parse("app://contractactivity"));
            // Checks that some activity resolves the intent before starting it, so a missing
            // target shows a toast instead of throwing ActivityNotFoundException.
            if (activity.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                activity.startActivity(intent);
            } else {
                ToastUtil.showLongText(activity.getString(tv.aniu.dzlc.common.R.string.app_not_install));
            }
        } else if (i == R.id.fl_integral) {
            startActivity(new Intent(this, IntegralCenterActivity.class));
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check avoids registering twice, because EventBus throws if the same subscriber is
        // registered again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown so no event is delivered to a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, so the handler may update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Bundle bundle) {
        String action = bundle.getString("action");
        // A user update repaints from UserManager and fetches the product flow again, skipping the
        // once-a-day check used in initView.
        if ("userUpdated".equals(action)) {
            initData();
            getProductFlow();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume means that coming back from login, account or purchase pages
        // shows the current user state.
        getUserInfo();
    }
}
