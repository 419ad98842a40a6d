/*
 * Runs the login and account-binding flows by building request parameters from a WXCodeBackBean
 * and calling LoginApi through RetrofitHelper. Each successful login or bind is followed by an
 * authority query with productType 101, which may copy a zqxs product id and a formatted end date
 * onto the UserInfo before it is saved. Callers hear back through OnDataChangedListener with a
 * Response4Data whose code is "0" on success, "1" on failure with a message, or "2" when the
 * account must be bound first. getUser runs a parallel chain that, for appName 3, also checks
 * advisor data before saving. Each step starts inside the previous request's callback.
 */
package tv.aniu.dzlc.user.login;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import androidx.collection.ArrayMap;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.bean.WXCodeBackBean;
import tv.aniu.dzlc.common.helper.PreferenceHelp;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.okhttp.response.Response4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.listener.OnDataChangedListener;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.user.R;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.bean.GuestBean;
import tv.aniu.dzlc.user.bean.UserAuthority;
import tv.aniu.dzlc.user.bean.UserInfo;
import tv.aniu.dzlc.user.promotion.PromotionUtils;

public class LoginManager {
    /**
     * Volatile, so the double-checked lock in getInstance hands other threads a fully constructed
     * object.
     */
    private static volatile LoginManager instance = null;

    /**
     * These tags are the values of WXCodeBackBean.getType(). loginNew switches on them and also
     * sends the tag as loginType.
     */
    public static final String TAG_MOBILE = "mobile";//手机号登录

    public static final String TAG_WX = "wx";//微信
    /**
     * The carrier tags are used only in loginNew, where they send appid and a Base64 loginToken.
     */
    private static final String TAG_DX = "dx";//电信登录
    private static final String TAG_YD = "yd";//移动登录
    private static final String TAG_LT = "lt";//联通登录
    /**
     * TAG_DY and TAG_HW have no case in loginNew, so they fall to the default branch and send the
     * same profile fields as WeChat.
     */
    public static final String TAG_DY = "tiktok";//抖音登录
    public static final String TAG_HW = "hw";//华为登录

    /**
     * The first four page URLs embed BaseApp.Config.VERSION_NAME in the path, so they change with
     * each version name.
     */
    public static final String ABOUT_DETAIL_AGREEMENT = "https://app.example/" + BaseApp.Config.VERSION_NAME + "/android/aboutDetailAgreement.html";
    public static final String ABOUT_DETAIL_PRIVACY = "https://app.example/" + BaseApp.Config.VERSION_NAME + "/android/aboutDetailPrivacy.html";
    public static final String WGP_ABOUT_DETAIL_PRIVACY = "https://web.example/" + BaseApp.Config.VERSION_NAME + "/dzcj/aboutDetailPrivacy.html";
    public static final String WGP_ABOUT_DETAIL_AGREEMENT = "https://web.example/" + BaseApp.Config.VERSION_NAME + "/dzcj/aboutDetailAgreement.html";
    public static final String ANZT_ABOUT_DETAIL_AGREEMENT = "https://home.example/html/index/about_detail_agreement.html";
    public static final String ANZT_ABOUT_DETAIL_PRIVACY = "https://home.example/html/index/about_detail_privacy.html";
    /**
     * Points to help.html inside the APK's assets folder.
     */
    public static final String WGP_HELP = "file:///android_asset/help.html";

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new LoginManager();
                }
            }
        }
        return instance;
    }

    //绑定
    public void bind(Context context, WXCodeBackBean bean, OnDataChangedListener<Response4Data<UserInfo>> listener) {
        bindNew(context, bean, listener);
    }

    //登录
    public void login(Context context, WXCodeBackBean bean, OnDataChangedListener<Response4Data<UserInfo>> listener) {
        loginNew(context, bean, listener);
    }

    //查询用户
    public void getUser(String token, OnDataChangedListener<UserInfo> listener) {
        // A non-null user goes on to getXsInfo, which saves it and calls the listener. A null
        // result returns without ever calling the listener.
        RetrofitHelper.getInstance().getNewApi(LoginApi.class).getUser(token).execute(new Callback4Data<UserInfo>() {
            @Override
            public void onResponse(UserInfo result) {
                if (result == null) return;
                getXsInfo(result, listener);
            }

            @Override
            public void onError(@NotNull BaseResponse response) {
                // Only E210010 gets handled: it shows a toast and clears the stored user. The
                // listener is not called for any error.
                if ("E210010".equals(response.getCode())) {//登录过期，重新登录
                    ToastUtil.showShortText("\u767b\u5f55\u8d26\u6237\u8fc7\u671f");
                    UserManager.getInstance().clearUser();
                }
            }
        });
    }

    /**
     * Adds zqxs authority data to userInfo, then either saves and notifies or passes on to
     * getGuestInfo.
     */
    private void getXsInfo(final UserInfo userInfo, final OnDataChangedListener<UserInfo> listener) {
        HashMap<String, String> params = new HashMap<>();
        // The uid comes from the user already stored in UserManager, not from userInfo.
        // requestPlus instead uses the fresh result's uid.
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        params.put("productType", "101");
        RetrofitHelper.getInstance().getNewApi(LoginApi.class).getUserZqxs(params).execute(new Callback4Data<UserAuthority.DataBean>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(UserAuthority.DataBean result) {
                if (result == null) return;
                UserAuthority.DataBean.UserAuthorityBean userAuthority = result.getUserAuthority();
                // The product id and end date are copied only when zqxsExAuthority is "1".
                // Otherwise userInfo keeps whatever zqxs values it had.
                if (userAuthority != null && userAuthority.getZqxsExAuthority().equals("1")) {
                    int productIdToZqxs = result.getUserAuthority().getProductIdToZqxs();
                    userInfo.setZqxs(productIdToZqxs);
                    // The raw end date is turned into a display string by DateUtils.getTimeByLong
                    // before it is stored.
                    String endDate = DateUtils.getTimeByLong(userAuthority.getEndDate());
                    userInfo.setZqxsEndDate(endDate);
                }
            }

            @Override
            public void onAfter() {
                //appName 为 3 时还需查询嘉宾信息
                if (AppUtils.appName() == 3) {
                    // For appName 3, getGuestInfo does the save and callback. Other apps finish
                    // here.
                    getGuestInfo(userInfo, listener);
                } else {
                    UserManager.getInstance().saveUser(userInfo);
                    // The listener gets UserManager's stored user read back after saving, rather
                    // than the userInfo object itself.
                    listener.onDataChanged(UserManager.getInstance().getUser());
                }
            }
        });
    }

    private void getGuestInfo(final UserInfo userInfo, final OnDataChangedListener<UserInfo> listener) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("advisorAniuUid", userInfo.getAniuUid());
        RetrofitHelper.getInstance().getNewApi(LoginApi.class).getGuestInfo(params).execute(new Callback4Data<List<GuestBean>>("cache_expert") {
            @Override
            public void onAfter() {
                // Saving happens here in onAfter, so it takes place whether or not onResponse
                // marked the user as a guest.
                UserManager.getInstance().saveUser(userInfo);
                listener.onDataChanged(UserManager.getInstance().getUser());
            }

            @Override
            public void onResponse(List<GuestBean> result) {
                // A null or empty list marks the user as not a guest.
                if (result == null || result.isEmpty()) {
                    userInfo.setGuest(false);
                } else {
                    GuestBean guestBean = result.get(0);
                    // Only the first advisor is checked. An empty title means not a guest, and
                    // otherwise its price, title and details are copied onto the user.
                    if (guestBean.getTitle().isEmpty()) {
                        userInfo.setGuest(false);
                    } else {
                        userInfo.setGuest(true);
                        userInfo.setPrice(guestBean.getPrice());
                        userInfo.setTitle(guestBean.getTitle());
                        userInfo.setDetails(guestBean.getDetails());
                    }
                }
            }
        });
    }

    public void sendCaptcha(String phone, String codeType, OnDataChangedListener<Response4Data<UserInfo>> listener) {
        // On success the returned string is thrown away; the listener gets only a code of "0".
        RetrofitHelper.getInstance().getNewApi(LoginApi.class).sendCode(phone, codeType).execute(new Callback4Data<String>() {

            @Override
            public void onResponse(String result) {
                // The response is built as a plain BaseResponse and passed through a raw cast,
                // because the listener is typed for Response4Data of UserInfo.
                BaseResponse response = new Response4Data<>();
                response.setCode("0");
                ((OnDataChangedListener) listener).onDataChanged(response);
            }

            @Override
            public void onError(@NotNull BaseResponse response) {
                // Send failures reach the listener as code "1" with the server's message.
                exeCallBack(listener, "1", response.getMsg());
            }
        });
    }

    //绑定
    private void bindNew(final Context context, WXCodeBackBean bean, final OnDataChangedListener<Response4Data<UserInfo>> listener) {
        ArrayMap<String, String> params = new ArrayMap<>();
        String token = bean.getLoginToken();
        // With no loginToken, binding uses phone and SMS code. With a token, it is sent
        // Base64-encoded with NO_WRAP so no line breaks get into the query value.
        if (TextUtils.isEmpty(token)) {
            params.put("mobile", bean.getPhone());
            params.put("code", bean.getCaptcha()); //登陆验证码
        } else {
            params.put("loginToken", Base64.encodeToString(token.getBytes(), Base64.NO_WRAP));
        }
        // openId and type are sent whichever credential form is used.
        params.put("openId", bean.getOpenid());
        params.put("type", bean.getType()); // wx微信登录； mobile手机号登录  hw 华为 tiktok 抖音
        RetrofitHelper.getInstance().getNewApi(LoginApi.class).bindUser(params).execute(new Callback4Data<UserInfo>() {
            @Override
            public void onResponse(UserInfo result) {
                if (result != null) {
                    // When newMobile is 1, the new-user dialog is shown and the uid is registered
                    // for promotion, then the flow continues.
                    if (result.getNewMobile() == 1) {
                        PromotionUtils.showNewUserDialog();
                        PromotionUtils.promotionRegisterData(result.getAniuUid());
                    }
                    // requestPlus adds authority data, then saves the user and reports code "0".
                    requestPlus(context, result, listener);
                } else {
                    // A null result is treated as a failure with the bind_fail string.
                    exeCallBack(listener, "1", context.getString(R.string.bind_fail));
                }
            }

            @Override
            public void onError(@NotNull BaseResponse response) {
                exeCallBack(listener, "1", response.getMsg());
            }
        });
    }

    //登录 如果状态是E210007 没有绑定账号 需要去绑定
    private void loginNew(final Context context, final WXCodeBackBean bean, final OnDataChangedListener<Response4Data<UserInfo>> listener) {
        ArrayMap<String, String> params = new ArrayMap<>();
        String type = bean.getType();
        // The parameters depend on the login type. For example, a type of "mobile" sends mobile
        // and code, while "dx" sends appid and an encoded loginToken.
        switch (type) {
            case TAG_MOBILE:
                params.put("mobile", bean.getPhone());
                params.put("code", bean.getCaptcha()); //登陆验证码
                break;
            // The three carrier logins share one branch: the app's configured APPID plus the
            // carrier's token, encoded the same way as in bindNew.
            case TAG_DX:
            case TAG_LT:
            case TAG_YD:
                params.put("appid", BaseApp.Config.APPID);
                params.put("loginToken", Base64.encodeToString(bean.getLoginToken().getBytes(), Base64.NO_WRAP));

                break;
            // Any type that matches no case, including "tiktok" and "hw", sends the third-party
            // profile fields.
            case TAG_WX:
            default:
                params.put("avatar", bean.getHeadimgurl()); //头像
                params.put("nickname", bean.getNickname()); // 昵称
                params.put("openId", bean.getOpenid());
                params.put("unionid", bean.getUnionid());
                break;

        }
        // Sent in addition to the branch fields, as the raw tag, for example "mobile".
        params.put("loginType", bean.getType()); // wx微信登录； mobile手机号登录

        RetrofitHelper.getInstance().getNewApi(LoginApi.class).aniuLogin(params).execute(new Callback4Data<UserInfo>() {
            @Override
            public void onResponse(UserInfo result) {
                if (result != null) {
                    if (result.getNewMobile() == 1) {
                        PromotionUtils.showNewUserDialog();
                        PromotionUtils.promotionRegisterData(result.getAniuUid());
                    }

                    // isNew is a separate flag from newMobile, and each one triggers its own
                    // follow-up.
                    if (result.isNew == 1) {
                        AppUtils.isTouTiaoSDK();
                    }
                    requestPlus(context, result, listener);
                } else {
                    exeCallBack(listener, "1", context.getString(R.string.login_fail));
                }
            }

            @Override
            public void onError(@NotNull BaseResponse response) {
                // E210007 sends code "2" with an empty message. Apps other than appName 3 also
                // open the bind screen, carrying the original bean.
                if ("E210007".equals(response.getCode())) {
                    if (AppUtils.appName() == 3) {
                        exeCallBack(listener, "2", "");
                    } else {
                        openBindActivity(context, bean);
                        exeCallBack(listener, "2", "");
                    }
                } else {
                    // Every other error is passed on as code "1" with the server's message.
                    exeCallBack(listener, "1", response.getMsg());
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // When the request completes, stores true under AppUtils.getKeyStr() and posts a
                // BaseEventBusBean tagged "init_sdk" on the default EventBus.
                PreferenceHelp.putBoolean(AppUtils.getKeyStr(), true);
                BaseEventBusBean eventBean = new BaseEventBusBean();
                eventBean.tag = "init_sdk";
                EventBus.getDefault().post(eventBean);
            }
        });

    }

    private void openBindActivity(Context context, WXCodeBackBean bean) {
        // This implicit intent matches on the action APPLICATION_ID and a URI built from APPLABEL.
        // appName 1 uses the dzcjbind host, and other apps use bind.
        Intent intent = new Intent(BaseApp.Config.APPLICATION_ID);
        if (AppUtils.appName() == 1) {
            intent.setData(Uri.parse(BaseApp.Config.APPLABEL + "://dzcjbind"));
        } else {
            intent.setData(Uri.parse(BaseApp.Config.APPLABEL + "://bind"));
        }
        Bundle bundle = new Bundle();
        // The whole bean is put in the bundle under "databean" so the bind screen gets the login
        // credentials.
        bundle.putSerializable("databean", bean);
        intent.putExtras(bundle);
        // If no activity matches, nothing happens and no message is shown, unlike showLogin.
        if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Does the same authority lookup as getXsInfo but uses the uid of the fresh result, and ends
     * in the success form of exeCallBack.
     */
    private void requestPlus(final Context context, final UserInfo result, final OnDataChangedListener<Response4Data<UserInfo>> listener) {
        if (result != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("aniuUid", result.getAniuUid());
            params.put("productType", "101");
            RetrofitHelper.getInstance().getNewApi(LoginApi.class).getUserZqxs(params).execute(new Callback4Data<UserAuthority.DataBean>() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onResponse(UserAuthority.DataBean dataBean) {
                    // The early return skips only the copying of fields; onAfter still reports the
                    // user.
                    if (dataBean == null) return;
                    UserAuthority.DataBean.UserAuthorityBean userAuthority = dataBean.getUserAuthority();

                    if (userAuthority != null && userAuthority.getZqxsExAuthority().equals("1")) {
                        int productIdToZqxs = dataBean.getUserAuthority().getProductIdToZqxs();
                        result.setZqxs(productIdToZqxs);
                        String endDate = DateUtils.getTimeByLong(userAuthority.getEndDate());
                        result.setZqxsEndDate(endDate);
                    }
                }

                @Override
                public void onAfter() {
                    exeCallBack(listener, result);
                }
            });
        } else {
            // A null result reports code "1" with the login_fail string.
            exeCallBack(listener, "1", context.getString(R.string.login_fail));
        }
    }

    public void showLogin(Context context) {
        Intent intent = new Intent(BaseApp.Config.APPLICATION_ID);
        intent.setData(Uri.parse(BaseApp.Config.APPLABEL + "://login"));
        // A non-Activity context cannot start an activity without FLAG_ACTIVITY_NEW_TASK, so the
        // flag is added for an Application context.
        if (context instanceof Application) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // If no installed activity handles the login URI, a toast is shown instead.
        if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            context.startActivity(intent);
        } else {
            ToastUtil.showLongText(R.string.app_not_install);
        }
    }

    //接口回调
    private void exeCallBack(OnDataChangedListener<Response4Data<UserInfo>> listener, UserInfo result) {
        // The user is saved and the update is posted before the listener runs, so code reading
        // UserManager inside the callback sees the new user.
        UserManager.getInstance().saveUser(result);
        UserManager.getInstance().postUpdateUser();
        Response4Data<UserInfo> response = new Response4Data<>();
        response.setCode("0");
        response.setData(result);
        listener.onDataChanged(response);
    }

    private void exeCallBack(OnDataChangedListener<Response4Data<UserInfo>> listener, String code, String message) {
        // Carries the non-success codes: "1" for failures, "2" when binding is needed. The raw
        // cast below exists because a BaseResponse does not match the listener's generic type.
        BaseResponse response = new Response4Data<>();
        response.setCode(code);
        response.setMsg(message);
        ((OnDataChangedListener) listener).onDataChanged(response);
    }

}
