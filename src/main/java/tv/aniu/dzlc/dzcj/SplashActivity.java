/*
 * Shows a launch screen, optionally fetches and fades in an ad image, and after two seconds either
 * shows a first-install privacy dialog or opens the main screen through the app's deep link.
 * onCreate starts a thread that sleeps two seconds and posts goIntent to the UI thread; goIntent
 * calls start, which can also be reached through onSkip and onRestart. The canSkip flag is cleared
 * in onPause and set again in onResume or onRestart, so start only navigates while the activity is
 * in the foreground. After the activity is paused, onRestart calls start again. On OPPO devices,
 * accepting the dialog may first request the OAID permission with request code 999, and
 * onRequestPermissionsResult then continues to normalStemp.
 */
package tv.aniu.dzlc.dzcj;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.webkit.URLUtil;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.TreeMap;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.bean.Adbean;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.SDKUtils;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.helper.PreferenceHelp;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.listener.OnDataChangedListener;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.ImeUtils;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.SharedPreferencesUtil;
import tv.aniu.dzlc.common.widget.SkipView;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.bean.UserInfo;
import tv.aniu.dzlc.user.promotion.OppoPromotionUtils;
import tv.aniu.dzlc.weidgt.PrivacyDialog;

public class SplashActivity extends BaseActivity implements SkipView.SkipListener {

    private ImageView mImageView;
    /**
     * start only navigates while this is true, so a timer that fires while the activity is hidden
     * does nothing until onRestart calls start again.
     */
    private boolean canSkip = true;
    /**
     * Created on the first-install path only; a non-null value makes later start calls return
     * early, so the dialog is not shown twice.
     */
    PrivacyDialog privacyDialog;

    /**
     * Runs on the UI thread after the two-second delay; the isFinishing check skips navigation if
     * the splash was already closed, for example after the dialog was declined.
     */
    private void goIntent() {
        if (isFinishing()) {
            return;
        }
        start();
    }

    private void openAdLink(Adbean adbean, View view) {
        IntentUtil.openActivity(this, adbean.getHrefUrl());
    }

    /**
     * Only OPPO devices take the OAID permission path after consent.
     */
    private boolean neeOAIDPerimission() {
        return AppUtils.isOppo();

    }

    private void normalStemp() {
        SDKUtils.initOtherSDK();
        IntentUtil.openActivity(this, String.format("%s://%s", BaseApp.Config.APPLABEL, "main"));
        finish();
    }

    /**
     * Looks up ads for AppConstant.ADID; only the first item of a non-empty list is shown, and an
     * empty or null list leaves the plain splash unchanged.
     */
    private void requestSplash() {

        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("id", AppConstant.ADID);
        RetrofitHelper.getInstance()
                .getADNewApi(AnztApi.class)
                .searchAdvertise(treeMap)
                .execute(new Callback4List<Adbean>() {
                    @Override
                    public void onAfter() {
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        super.onError(response);
                    }

                    @Override
                    public void onResponse(List<Adbean> adbeans) {
                        super.onResponse(adbeans);

                        if (adbeans == null || adbeans.size() == 0) return;
                        Adbean adbean = adbeans.get(0);
                        showSplashAd(adbean);
                    }
                });
    }

    /**
     * Returns early when the activity is finishing, so Glide and the animation are not started on
     * a closing screen.
     */
    private void showSplashAd(Adbean adbean) {
        if (isFinishing()) return;
        Glide.with(this).load(adbean.getUrl()).into(mImageView);
        //A点到B点透明度渐变
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
        // 设置动画执行的时间
        alphaAnimation.setDuration(1000);
        // 将alphaAnimation对象添加到iv对应的控件中
        mImageView.startAnimation(alphaAnimation);

        // Click-through is wired only for a valid href, so an ad without a usable link stays
        // non-clickable.
        if (URLUtil.isValidUrl(adbean.getHrefUrl())) {
            mImageView.setOnClickListener(v -> openAdLink(adbean, v));
        }

    }

    /**
     * Chooses between the first-install privacy dialog and direct navigation. It can run several
     * times (timer, skip, restart), so the null check on the dialog keeps it from being created
     * twice.
     */
    private void start() {
        if (PreferenceHelp.isFirst("FIRST_INSTALL")) {
            if (privacyDialog != null) return;
            privacyDialog = new PrivacyDialog(this);
            // Declining closes the splash without storing consent, so the first-install marker
            // stays set.
            privacyDialog.setNegativeListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    privacyDialog.dismiss();
                    finish();
                }
            });
            privacyDialog.setPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Accept does nothing until the agreement box is checked.
                    if (!privacyDialog.isCheck()) return;
                    privacyDialog.dismiss();
                    // Stores consent under the key that onCreate checks before fetching ads, then
                    // clears the first-install marker.
                    PreferenceHelp.putBoolean(AppUtils.getKeyStr(), true);
                    PreferenceHelp.setNotFirst("FIRST_INSTALL");
                    // When the activity was paused, nothing navigates here; onRestart later calls
                    // start again, which now takes the non-first-install branch.
                    if (canSkip) {
                        if (neeOAIDPerimission()) {

                            if (AppUtils.isOppo()) {

                                int result = OppoPromotionUtils.checkOAIDPermission(activity);
                                activity.getClass().getSimpleName();
                                String s = "result = " + result;
                                // A result of -1 leads to a permission request with code 999,
                                // handled in onRequestPermissionsResult; any other result
                                // continues directly.
                                if (result == -1) {
                                    //未授权，去授权
                                    OppoPromotionUtils.requestOAIDPermission(activity, 999);
                                } else {
                                    normalStemp();
                                }
                            } else {
                                normalStemp();
                            }
                        } else {
                            normalStemp();
                        }
                    }
                }
            });

            privacyDialog.show();
        } else {
            if (canSkip) {
                if (PreferenceHelp.isFirst("FIRST_INSTALL")) {
                    startActivity(new Intent(this, PermissionActivity.class));
                } else {
                    IntentUtil.openActivity(this, String.format("%s://%s", BaseApp.Config.APPLABEL, "main"));

                }

                // Finishes after navigating, so back does not return to the splash.
                finish();
            }

        }

    }

    @Override
    protected void beforeViews() {
        super.beforeViews();
        // Clears the base class needInitWindow flag before views are built; onCreate sets the
        // window flags itself.
        needInitWindow = false;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Lays content behind a transparent status bar and a hidden navigation bar; immersive
        // sticky lets the bars reappear briefly on a swipe.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.color_000000_0));
        setContentView(R.layout.activity_splash);
        SharedPreferencesUtil.putData("showMemory", true);
        mImageView = findViewById(R.id.iv_ad);
        ImageView imageView = findViewById(R.id.icon);
        imageView.setImageResource(R.drawable.home_title_dzcj);
        // 开始就检查是否登录，如果登录了就更新下用户信息
        if (UserManager.getInstance().isLogined()) {
            UserManager.getInstance().updateUser(new OnDataChangedListener<UserInfo>() {
                @Override
                public void onDataChanged(UserInfo userInfo) {

                }
            });
        }

        // Fixed two-second delay that does not wait for the ad to load; the call is posted to the
        // UI thread because goIntent shows dialogs and starts activities.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(2000);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            goIntent();
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();

        // 第三方初始化
        SDKUtils.initOtherSDK();
        // Ads are fetched only after consent has been stored, so the launch that shows the privacy
        // dialog shows no ad.
        if (PreferenceHelp.getBoolean(AppUtils.getKeyStr(), false)) {

            //拉取广告
            requestSplash();
        }
    }

    @Override
    protected void onDestroy() {
        ImeUtils.fixInputMethodManagerLeak(this);
        super.onDestroy();
    }


    @Override
    protected void onPause() {
        // Blocks navigation while the activity is not visible.
        canSkip = false;
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Continues to the main screen once the OAID permission name appears in the results;
        // grantResults is not checked.
        if (requestCode == 999) {
            for (int i = 0; i < permissions.length; i++) {
                if ("com.oplus.permission.OBTAIN_OAID".equals(permissions[i])) {
                    normalStemp();
                }

            }
        }
    }

    @Override
    protected void onRestart() {
        // Calls start again after the activity was paused and then brought back.
        if (!canSkip) {
            canSkip = true;
            start();
        }
        super.onRestart();
    }

    @Override
    protected void onResume() {
        canSkip = true;
        super.onResume();
    }

    @Override
    public void onSkip() {
        start();
    }
}
