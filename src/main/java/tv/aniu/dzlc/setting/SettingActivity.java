/*
 * A settings screen that shows the cache size and clears it, and keeps the floating-window and
 * 4G-playback choices in SharedPreferencesUtil. It dials a support number after asking for the
 * CALL_PHONE permission, sends the user to an app-store page to update, and logs the user out.
 * AppUtils.appName() returns 1, 2 or 3, and that value picks the layout, which rows are shown, and
 * which web pages open. Every row click goes through one onClick dispatcher. That dispatcher drops
 * fast repeated taps and passes any id it doesn't handle to BaseActivity.
 */
package tv.aniu.dzlc.setting;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.permissionx.guolindev.request.PermissionBuilder;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.ProductFlowBean;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.BaseDialog;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.FileUtil;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.NetworkUtil;
import tv.aniu.dzlc.common.util.PermissionUtils;
import tv.aniu.dzlc.common.util.SharedPreferencesUtil;
import tv.aniu.dzlc.common.widget.pop.NoticeDialog;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;
import tv.aniu.dzlc.web.webview.PtrWebView;
import tv.aniu.dzlc.weidgt.ProductFlowDialog;

/**
 * initView wires the views and returns the layout id that getContentViewResourceId picked; every
 * listener it sets with "this" ends up in onClick.
 */
public class SettingActivity extends BaseActivity {
    /**
     * Its enabled state also works as a flag: enabled means there is cache to clear, and disabled
     * means it shows "0 MB" and a tap only shows a toast.
     */
    private TextView mCacheSizeTv;
    /**
     * The clear-cache row; it stays unclickable while a clear is running, so a second tap can't
     * start another clear.
     */
    private View mClearView;

    /**
     * Uses PermissionX: first the rationale dialog, then a dialog that points to system settings,
     * and it dials only when every requested permission is granted.
     */
    private void checkPhonePermission() {
        PermissionBuilder xMRequest = PermissionX.init(this).permissions("android.permission.CALL_PHONE");
        xMRequest.onExplainRequestReason(new ExplainReasonCallback() {
            @Override
            public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                // PermissionX calls this for denials that can still be asked again; confirming the
                // dialog asks for the permission once more.
                scope.showRequestReasonDialog(deniedList, "即将重新申请的权限是程序必须依赖的权限", "我已明白", "取消");
            }
        });
        // PermissionX calls this for denials the system will no longer prompt for; this dialog can
        // only send the user to the app's settings page.
        xMRequest.onForwardToSettings(new ForwardToSettingsCallback() {
            @Override
            public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                scope.showForwardToSettingsDialog(deniedList, "您需要去应用程序设置当中手动开启权限", "我已明白", "取消");
            }
        });
        xMRequest.request(new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                // If the permission is denied, nothing happens and no message is shown.
                if (allGranted) {
                    callPhone("021-00000000");
                }
            }

        });

    }

    private void clearCache() {
        // Made unclickable before the clear starts; clearResult makes it clickable again on both
        // the success path and the failure path.
        mClearView.setClickable(false);
        toast(R.string.clear_cache_now);
        // The work runs through callbacks; both callbacks end in clearResult, one right away and
        // one after a delay.
        FileUtil.clearAppCache(
                result -> onCacheCleared(result),
                error -> onCacheClearFailed(error));
    }

    /**
     * Puts the row into the cleared state: the size label is disabled and reads "0 MB", so the
     * next tap on clean_cache shows the already-cleared toast and does not clear again.
     */
    private void clearResult() {
        toast(R.string.clear_cache_success);
        mCacheSizeTv.setEnabled(false);
        mCacheSizeTv.setText("0 MB");
        mClearView.setClickable(true);
    }

    /**
     * Gives the web store page for the current market channel, or "" when there is none. The
     * about_update handler opens this URL only when the store app for the channel is not
     * installed, and it shows a toast when the result is empty.
     */
    private String getChannelAppUrl() {
        // Channel codes are read as numeric strings when appName() is 2, and as names when it is
        // 1.
        if (AppUtils.appName() == 2) {
            switch (AppUtils.getMarketChannel()) {
                case "700031":
                    return "https://zhushou.360.cn/detail/index/soft_id/3578937?recrefer=SE_D_%E9%98%BF%E7%89%9B%E6%99%BA%E6%8A%95";
                case "700030":
                    return "https://shouji.baidu.com/detail/1960676";
                case "700015":
                    return "https://app.mi.com/details?id=me.niuke.app.gupiaozhitou&ref=search";
                case "700016":
                    return "https://appgallery.huawei.com/app/C10737244";
                case "700017":
                    // An empty result sends the update tap to the search-the-market toast.
                    // Example: channel "700017" with no store app installed ends in that toast.
                    return "";
                case "700021":
                    return "";
                case "700022":
                    return "https://app.meizu.com/apps/public/detail?package_name=me.niuke.app.gupiaozhitou";
                case "700023":
                    return "https://3g.lenovomm.com/redsea/me.niuke.app.gupiaozhitou?rank_code=search_1_%E9%98%BF%E7%89%9B%E6%99%BA%E6%8A%95&num=1";
                case "700018":
                    return "http://h5.appstore.vivo.com.cn/#/details?app_id=1549748&app_pos=1&source=4&search_word=%E9%98%BF%E7%89%9B&appId=1549748&frompage=associateApp&listpos=1";
                case "700032":
                    return "";
                case "700100":
                case "700035":
                // An unknown channel code gets the same page as the listed defaults.
                default:
                    return "https://sj.qq.com/appdetail/me.niuke.app.gupiaozhitou";
            }
        } else if (AppUtils.appName() == 1) {
            switch (AppUtils.getMarketChannel()) {
                case "qihu360":
                    return "https://zhushou.360.cn/detail/index/soft_id/1583314?recrefer=SE_D_%E7%82%B9%E6%8E%8C%E8%B4%A2%E7%BB%8F";
                case "baidu":
                    return "https://shouji.baidu.com/detail/1045849";
                case "xiaomi":
                    return "https://app.mi.com/details?id=tv.aniu.app.dzlc&ref=search";
                case "lianyun":
                    return "https://appgallery.huawei.com/app/C10125068";
                case "oppo":
                    return "";
                case "alisz":
                    return "https://www.wandoujia.com/apps/2572711";
                case "anzhi":
                    return "";
                case "mzlianyun":
                    return "https://app.meizu.com/apps/public/detail?package_name=tv.aniu.app.dzlc";
                case "lianxiang":
                    return "https://3g.lenovomm.com/redsea/tv.aniu.app.dzlc?rank_code=search_2_%E7%82%B9%E6%8E%8C%E8%B4%A2%E7%BB%8F&num=1";
                case "vivo":
                    return "";
                case "sxsd":
                    return "";
                case "100225":
                    return "";
                case "yingyonghui":
                    return "http://www.appchina.com/app/tv.aniu.app.dzlc";
                case "yingyongbao":
                default:
                    return "https://sj.qq.com/appdetail/tv.aniu.app.dzlc";
            }
        } else {
            // For any other appName() value there is never a URL, so without a store app the
            // update tap always shows the toast.
            return "";
        }
    }

    /**
     * Maps both code families to a store app's package name; for example "700015" and "xiaomi"
     * give the same package. Any channel not listed falls to the default package.
     */
    private String getChannelPkg() {
        switch (AppUtils.getMarketChannel()) {
            case "700031":
            case "qihu360":
                return "com.qihoo.appstore";
            case "700030":
            case "baidu":
                return "com.baidu.appsearch";
            case "700015":
            case "xiaomi":
                return "com.xiaomi.market";
            case "700016":
            case "lianyun":
                return "com.huawei.appmarket";
            case "700017":
            case "oppo":
                return "com.oppo.market";
            case "alisz":
                return "com.wandoujia.phoenix2";
            case "700021":
            case "anzhi":
                return "com.hiapk.marketpho";
            case "700022":
            case "mzlianyun":
                return "com.meizu.mstore";
            case "700023":
            case "lianxiang":
                return "com.lenovo.leos.appstore";
            case "vivo":
            case "700018":
                return "com.bbk.appstore";
            case "sxsd":
                return "com.sec.android.app.samsungapps";
            case "100225":
            case "700032":
                return "com.coolapk.market";
            case "700100":
            case "700035":
            case "yingyongbao":
                return "com.tencent.android.qqdownloader";
            case "yingyonghui":
                return "com.yingyonghui.market";
            default:
                return "com.tencent.android.qqdownloader";
        }
    }

    /**
     * The 400 ms delay keeps the cleared state from showing until the "clearing" toast from
     * clearCache has had time on screen.
     */
    private void onCacheCleared(Object result) {
        mClearView.postDelayed(() -> clearResult(), 400);

    }

    /**
     * A failure also runs clearResult, so the row becomes clickable again and the label reads "0
     * MB".
     */
    private void onCacheClearFailed(Throwable error) {
        clearResult();
    }

    /**
     * Writes two keys: "permissionx_float" holds whether floating playback is allowed, and
     * "PERMISSIONX_TIME" holds when that choice was last settled.
     */
    private void setFloatPermission(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            //重新开启悬浮框权限，需要重新设置
            SharedPreferencesUtil.putData("PERMISSIONX_TIME", (long) 0);
            // The timestamp is 0 while the request is open, and each callback replaces it with the
            // current time.
            PermissionUtils.requestPermission(this, "android.permission.SYSTEM_ALERT_WINDOW", "如需悬浮框播放,需要您同意授权才能正常使用", new PermissionUtils.OnPermissionResultListener() {
                @Override
                public void onDenied() {
                    // On denial the stored flag is false, but the checkbox stays checked until the
                    // screen is built again.
                    SharedPreferencesUtil.putData("permissionx_float", false);
                    SharedPreferencesUtil.putData("PERMISSIONX_TIME", System.currentTimeMillis());
                }

                @Override
                public void onGranted() {
                    SharedPreferencesUtil.putData("permissionx_float", true);
                    SharedPreferencesUtil.putData("PERMISSIONX_TIME", System.currentTimeMillis());
                }
            });

        } else {
            // Unchecking asks for nothing; it stores false and the current time.
            SharedPreferencesUtil.putData("PERMISSIONX_TIME", System.currentTimeMillis());
            SharedPreferencesUtil.putData("permissionx_float", false);
        }
    }

    /**
     * The view argument comes from the dialog's positive button and is not used.
     */
    private void performLogout(View v) {
        // Reads the uid before logout() runs, while the user is still logged in, so the push alias
        // removed is that user's.
        PushManager.getInstance().unBindAlias(this, UserManager.getInstance().getAniuUid(), false);
        UserManager.getInstance().logout();
        // RESULT_OK tells the activity that started this screen that a logout happened.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Opens a named activity in another installed app and shows a download dialog if starting it
     * throws.
     */
    private void startANIU() {

        try {
            Intent intent = new Intent();
            // Sets an explicit component, so this resolves only when that package is installed; if
            // it isn't, startActivity throws and the catch block runs.
            intent.setComponent(new ComponentName("me.niuke.app.gupiaozhitou", "tv.aniu.dzlc.anzt.MainActivity"));
            intent.setAction("me.niuke.app.gupiaozhitou");
            // Puts the class name in the "clsName" extra for the target activity to read.
            intent.putExtra("clsName", "tv.aniu.dzlc.welfare.MyWelfareActivity");
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // The dialog can't be cancelled, so it closes only through its negative button, and
            // the positive button opens the download page in a viewer.
            NoticeDialog dialog = new NoticeDialog(activity);
            dialog.setTitleText(R.string.down_app);
            dialog.setCancelable(false);
            dialog.setNegativeListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri uri = Uri.parse("https://a.app.qq.com/o/simple.jsp?pkgname=me.niuke.app.gupiaozhitou&channel=0002160650432d595942&fromcase=60001");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            });
            dialog.show();
        }
    }


    /**
     * ACTION_DIAL opens the dialer with the number filled in; the user still has to press call.
     */
    public void callPhone(String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + number);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    protected int getContentViewResourceId() {
        // appName() 2 has its own layout; every other value uses the shared layout, which initView
        // then changes by appName().
        if (AppUtils.appName() == 2) {
            return R.layout.activity_anzt_setting;
        } else {
            return R.layout.activity_setting;
        }
    }

    /**
     * Finds the first unfinished product-flow step for this user. It shows that step's message in
     * a dialog whose positive button opens the flow screen and closes this one.
     */
    protected void getProductFlow() {
        // With no network it returns without making the request and shows no message of its own.
        if (!NetworkUtil.isNetworkAvailable(true)) {
            return;
        }

        androidx.collection.ArrayMap<String, String> param = new androidx.collection.ArrayMap<>();
        param.put("aniuUid", UserManager.getInstance().getAniuUid());

        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getProductFlow(param).execute(new Callback4List<ProductFlowBean.DataBean>() {
            @Override
            public void onResponse(List<ProductFlowBean.DataBean> result) {
                // A null or empty list shows no dialog.
                if (result == null || result.size() <= 0) {
                    return;
                }

                // Only the first entry whose isAllDone() is false gets a dialog; the break at the
                // end of the loop stops any others.
                for (int index = 0; index < result.size(); index++) {
                    if (!result.get(index).isAllDone()) {
                        BaseDialog dialog = new ProductFlowDialog(activity, result.get(index).getMessage());
                        dialog.show();
                        // Holds the list for the click listener, which searches it again for the
                        // first unfinished entry, so it opens the same entry the dialog described.
                        final List<ProductFlowBean.DataBean> dataBeans = result;
                        dialog.setPositiveListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                for (int i = 0; i < dataBeans.size(); i++) {
                                    if (!dataBeans.get(i).isAllDone()) {
                                        Bundle bundle = new Bundle();
                                        // "step" is built with + from the node type and the op
                                        // type, and "orderDetailNumber" goes to the flow screen
                                        // with it.
                                        bundle.putString("step", dataBeans.get(i).getNodeType() + dataBeans.get(i).getOpType());
                                        bundle.putString("orderDetailNumber", dataBeans.get(i).getOrderDetailNumber());
                                        IntentUtil.openProductFlowActivity(activity, bundle);

                                        // finish() runs after the flow activity is started, so
                                        // going back from the flow screen does not return here.
                                        finish();

                                        break;
                                    }
                                }
                            }
                        });
                        break;
                    }
                }
            }

            @Override
            public void onError(@NotNull BaseResponse response) {

            }

            @Override
            public void onAfter() {

            }
        });
    }

    @Override
    protected void initView() {

        ((TextView) findViewById(R.id.activity_header_title)).setText(R.string.dzlc_setting);

        // The version label doubles as a hidden switch: counting taps on it in onClick eventually
        // shows the channel row.
        TextView versionView = findViewById(R.id.about_version);
        versionView.setOnClickListener(this);

        findViewById(R.id.about_feedback).setOnClickListener(this);
        findViewById(R.id.tv_privacy).setOnClickListener(this);
        findViewById(R.id.tv_user_agreement).setOnClickListener(this);
        findViewById(R.id.about_update).setOnClickListener(this);
        // The update row is hidden whenever that AppUtils check returns true, so on those devices
        // it can't be tapped.
        if (AppUtils.isHuaweiRongYao()) {
            findViewById(R.id.about_update).setVisibility(View.GONE);
        }
        findViewById(R.id.about_us).setOnClickListener(this);

        // Both cache fields must be set here before onClick, clearCache or clearResult use them.
        mClearView = findViewById(R.id.clean_cache);
        mClearView.setOnClickListener(this);
        mCacheSizeTv = (TextView) findViewById(R.id.cache_size_tv);
        String cacheSize = FileUtil.calCacheSize();
        // An empty size string is shown as "0 MB" with the label disabled, so the first tap shows
        // the already-cleared toast and no clear runs.
        if (TextUtils.isEmpty(cacheSize)) {
            mCacheSizeTv.setEnabled(false);
            mCacheSizeTv.setText("0 MB");
        } else {
            mCacheSizeTv.setEnabled(true);
            mCacheSizeTv.setText(cacheSize);
        }

        // Logged-out users get no logout row; the listener is set only when the user is logged in.
        if (UserManager.getInstance().isLogined()) {
            findViewById(R.id.logout).setOnClickListener(this);
        } else {
            setGone(R.id.logout);
        }
        versionView.setText(BaseApp.Config.VERSION_NAME);

        // appName() 3 hides about-us and shows the block-list, help and notification rows.
        if (AppUtils.appName() == 3) {
            findViewById(R.id.endline).setVisibility(View.GONE);
            findViewById(R.id.about_us).setVisibility(View.GONE);
            findViewById(R.id.manage_block_line).setVisibility(View.VISIBLE);
            findViewById(R.id.tvBlock).setVisibility(View.VISIBLE);
            findViewById(R.id.tvBlock).setOnClickListener(this);
            findViewById(R.id.tv_help).setOnClickListener(this);
            findViewById(R.id.view_help).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_help).setVisibility(View.VISIBLE);
            findViewById(R.id.push_open_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.push_open_line).setVisibility(View.VISIBLE);
        }
        // appName() 1 adds the 4G-playback switch and the company information links, and turns
        // about_us back on.
        if (AppUtils.appName() == 1) {
            //4G播放条件
            CheckBox cb4g = (CheckBox) findViewById(R.id.cb_switch_4gplay);
            boolean play4g = (boolean) SharedPreferencesUtil.getData("play_in4g", false);
            // The checkbox state is restored before the listener is attached, so restoring it does
            // not write the preference again.
            cb4g.setChecked(play4g);
            cb4g.setOnCheckedChangeListener((buttonView, isChecked) -> {
                SharedPreferencesUtil.putData("play_in4g", isChecked);
            });


            findViewById(R.id.about_us).setVisibility(View.VISIBLE);
            findViewById(R.id.endline).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_press_release).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_press_release).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_press_release).setOnClickListener(this);
            findViewById(R.id.help_center).setVisibility(View.VISIBLE);
            findViewById(R.id.llhelp_center).setVisibility(View.VISIBLE);
            findViewById(R.id.help_center).setOnClickListener(this);
            findViewById(R.id.tv_company_notification).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_company_notification).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_company_notification).setOnClickListener(this);
            findViewById(R.id.tv_partners).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_partners).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_partners).setOnClickListener(this);
            findViewById(R.id.contact_us).setVisibility(View.VISIBLE);
            findViewById(R.id.llcontact_us).setVisibility(View.VISIBLE);
            findViewById(R.id.contact_us).setOnClickListener(this);
            findViewById(R.id.notice).setVisibility(View.VISIBLE);
            findViewById(R.id.view_notice).setVisibility(View.VISIBLE);
            findViewById(R.id.notice).setOnClickListener(this);
            findViewById(R.id.call_pbone_line).setVisibility(View.VISIBLE);
            findViewById(R.id.float_line).setVisibility(View.VISIBLE);
        }
        // The call row and the floating-window row are shown for every appName() value.
        findViewById(R.id.call_pbone).setOnClickListener(this);
        findViewById(R.id.call_pbone).setVisibility(View.VISIBLE);
        //悬浮框开启
        findViewById(R.id.ll_float).setVisibility(View.VISIBLE);
        CheckBox floatCheckBox = (CheckBox) findViewById(R.id.float_check);
        boolean isAgreeFloat = (boolean) SharedPreferencesUtil.getData("permissionx_float", false);
        // Set before the listener is attached; otherwise restoring a stored true would run
        // setFloatPermission and request the permission again.
        floatCheckBox.setChecked(isAgreeFloat);
        floatCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setFloatPermission(buttonView, isChecked);
        });
        //通知管理入口，隐藏开关，只显示箭头
        CheckBox push_open_checkbox = (CheckBox) findViewById(R.id.push_open_checkbox);
        // The whole row is the entry to NotificationManagerActivity; its checkbox is hidden, so
        // tapping the row is the only way in.
        findViewById(R.id.push_open_layout).setOnClickListener(this);
        findViewById(R.id.push_open_arror).setVisibility(View.VISIBLE);
        push_open_checkbox.setVisibility(View.GONE);

    }

    /**
     * 检测是否安装目标应用
     *
     * @param context
     * @param packageName 目标应用安装后的包名
     * @return 是否已安装目标应用
     */
    public boolean isInstalledApp(Context context, String packageName) {
        // Collects every installed package name and checks for an exact match; a null list from
        // PackageManager makes the result false.
        PackageManager pManager = context.getPackageManager();
        List<PackageInfo> pinfo = pManager.getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);
    }

    /**
     * 进入产品对应应用商店详情页面
     *
     * @param context
     * @param packageName 要进入应用详情页的商店应用包名
     */
    public void launchAppDetail(Context context, String packageName) {
        try {
            // An empty store package returns at once, and no intent is sent.
            if (TextUtils.isEmpty(packageName))
                return;
            Uri uri = Uri.parse("market://details?id=" + AppUtils.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // setPackage limits the intent to that store, so if the store cannot handle it,
            // startActivity throws and the exception is only printed.
            intent.setPackage(packageName);
            // NEW_TASK lets this work with a context that is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that isn't OK is ignored, request code 110 included.
        if (resultCode != RESULT_OK) return;

        // A successful result for request code 110 opens feedback.
        if (requestCode == 110) {
            startActivity(new Intent(this, FeedBackActivity.class));
        }
    }

    /**
     * Counts taps on the version label; it only grows, so once the channel row is shown, every
     * later tap shows it again.
     */
    private int clickCount;

    @Override
    public void onClick(View v) {

        // Fast repeated taps are dropped before any branch runs.
        if (AppUtils.isFastDoubleClick()) return;

        int vId = v.getId();

        if (vId == R.id.tvBlock) {
            if (UserManager.getInstance().isLogined())
                startActivity(new Intent(this, ManageBlockActivity.class));
            else
                LoginManager.getInstance().showLogin(this);
        } else if (vId == R.id.about_version) {
            // Taps 1 and 2 raise the count from 0 to 2, and from tap 3 on the channel code is
            // shown.
            if (clickCount >= 2) {
                findViewById(R.id.ll_channel).setVisibility(View.VISIBLE);
                TextView tvChanel = findViewById(R.id.tv_channel);
                tvChanel.setVisibility(View.VISIBLE);
                tvChanel.setText(AppUtils.getMarketChannel());
            } else {
                clickCount++;
            }
        } else if (vId == R.id.about_feedback) {
            if (UserManager.getInstance().isLogined())
                startActivity(new Intent(this, FeedBackActivity.class));
            else
                LoginManager.getInstance().showLogin(this);
        } else if (vId == R.id.tv_privacy) {
            if (AppUtils.appName() == 1) {
                IntentUtil.openActivity(SettingActivity.this, LoginManager.ABOUT_DETAIL_PRIVACY);
            } else if (AppUtils.appName() == 2) {
                IntentUtil.openActivity(SettingActivity.this, "https://www.company.example/html/index/about_detail_privacy.html");
            } else {
                IntentUtil.openActivity(SettingActivity.this, LoginManager.WGP_ABOUT_DETAIL_PRIVACY);
            }
        } else if (vId == R.id.tv_user_agreement) {
            if (AppUtils.appName() == 1) {
                IntentUtil.openActivity(SettingActivity.this, LoginManager.ABOUT_DETAIL_AGREEMENT);
            } else if (AppUtils.appName() == 2) {
                IntentUtil.openActivity(SettingActivity.this, "https://www.company.example/html/index/about_detail_agreement.html");
            } else if (AppUtils.appName() == 3) {
                IntentUtil.openActivity(SettingActivity.this, LoginManager.WGP_ABOUT_DETAIL_AGREEMENT);
            }
        } else if (vId == R.id.clean_cache) {
            // A clear starts only while the label is enabled; if it is disabled, a toast is shown
            // instead.
            if (mCacheSizeTv.isEnabled()) {
                clearCache();
            } else {
                toast(R.string.had_clear_cache);
            }
            // The WebView cache and the private "cache" directory are cleared on every tap, even
            // when the in-memory clear was skipped; getDir gives the directory prefixed "app_".
            PtrWebView webView = new PtrWebView(this);
            webView.clearCache(true);
            FileUtil.clearFile(getDir("cache", Context.MODE_PRIVATE).getAbsolutePath());

        } else if (vId == R.id.about_us) {
            // appName() 1 uses a fixed URL, 2 and any other value build the same path on different
            // hosts.
            IntentUtil.openActivity(this, AppUtils.appName() == 1 ? AppConstant.URL_HOME_DZ_ABOUTDETAIL : AppUtils.appName() == 2 ? AppConstant.AN_HOST + "anzt/AboutMenu.html" : AppConstant.WGP_HOST + "anzt/AboutMenu.html");
        } else if (vId == R.id.tv_press_release) {//公司动态
            IntentUtil.openActivity(this, AppConstant.URL_HOME_DZ__PRESS_RELEASE);
        } else if (vId == R.id.tv_company_notification) {//公告
            IntentUtil.openActivity(this, AppConstant.URL_HOME_DZ_COMPANY_NOTIFICATION);
        } else if (vId == R.id.tv_partners) {
            IntentUtil.openActivity(this, AppConstant.URL_HOME_DZ_COMPANY_PARTNERS);
        } else if (vId == R.id.contact_us) {//联系我们
            IntentUtil.openActivity(this, AppConstant.URL_HOME_DZ_CONTACT_US);
        } else if (vId == R.id.notice) {//公告
            IntentUtil.openActivity(this, AppConstant.URL_HOME_DZ_NOTICE);
        } else if (vId == R.id.help_center) {//帮助中心
            IntentUtil.openActivity(this, AppConstant.URL_HOME_DZ_HELP_CENTER);
        } else if (vId == R.id.about_update) {
            // The first choice is the store app for the channel, then the channel's web page, and
            // last a toast telling the user to search the market.
            if (isInstalledApp(this, getChannelPkg())) {//是否安装了产品对应的商店
                launchAppDetail(this, getChannelPkg());
            } else if (!TextUtils.isEmpty(getChannelAppUrl())) {
                AppUtils.openBrowser(this, getChannelAppUrl());
            } else {
                toast("请去应用市场中搜索" + getResources().getString(R.string.app_name));
            }
        } else if (vId == R.id.logout) {
            // The dialog can't be cancelled, and only its positive button calls performLogout.
            NoticeDialog dialog = new NoticeDialog(this);
            dialog.setCancelable(false);
            dialog.setTitleText(R.string.sure_logout);
            dialog.setPositiveListener(v1 -> performLogout(v1));
            dialog.show();
        } else if (vId == R.id.tv_help) {
            IntentUtil.openActivity(this, AppConstant.WGP_HELP);
        } else if (vId == R.id.call_pbone) {//拨打电话
            checkPhonePermission();
        } else if (vId == R.id.push_open_layout) {
            startActivity(new Intent(SettingActivity.this, NotificationManagerActivity.class));
        } else {
            // Any id not handled above, such as those handled by BaseActivity, goes to the
            // parent's onClick.
            super.onClick(v);
        }
    }
}
