/*
 * Keeps one process-wide cached copy of the signed-in user, loaded from preferences on first
 * access and shared through a lazily created singleton. Getters read that cached UserInfo, and
 * several return -1 or a default when no uid is present. saveUser replaces the cache and persists
 * it, saveRamUser replaces it only in memory, and clearUser resets it. Changes are announced on
 * the default EventBus, and network refreshes go through LoginManager or directly through
 * LoginApi.
 */
package tv.aniu.dzlc.user;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import androidx.collection.ArrayMap;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.bean.UserAddress;
import tv.aniu.dzlc.common.helper.PreferenceHelp;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.listener.OnDataChangedListener;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.util.SharedPreferencesUtil;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.user.bean.UserInfo;
import tv.aniu.dzlc.user.login.LoginApi;
import tv.aniu.dzlc.user.login.LoginManager;

/**
 * 本地用户信息
 * 系统账户信息的缓存  统一管理
 */
public class UserManager {
    /**
     * Both fields are volatile so that other threads see the fully assigned values after the
     * double-checked locking in getInstance.
     */
    private volatile static UserManager instance;
    private volatile static UserInfo user;

    private UserManager() {
    }

    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                    // The cached user is loaded only once, inside the lock, together with creating
                    // the instance. If parsing gives null, an empty UserInfo is used, so user is
                    // never null once getInstance has returned.
                    String userInfoJson = PreferenceHelp.getString("user_info");
                    user = JSON.parseObject(userInfoJson, UserInfo.class);
                    if (user == null) {
                        user = new UserInfo();
                    }
                }
            }
        }
        return instance;
    }

    /**
     * 清除本地用户信息
     */
    public void clearUser() {
        user = new UserInfo();
        PreferenceHelp.putString("user_info", "");
        // Subscribers learn of the reset through the same userUpdated event that profile edits
        // use.
        postUpdateUser();
    }

    public String getAniuUid() {
        return user.getAniuUid();
    }

    /**
     * 购买权限
     */
    public int getAuth() {
        // Returns -1 whenever isLogined is false, whatever auth value is cached; getStatus and
        // getZqxs follow the same rule.
        if (isLogined()) {
            return user.getAuth();
        }
        return -1;
    }

    public String getAvatar() {
        if (isLogined()) {
            String avatar = user.getAvatar();
            // A logged-in user with a null or empty avatar gets a fixed default image URL, while a
            // logged-out user gets the raw field, which may be null.
            if (avatar == null || avatar.isEmpty()) {
                return "https://cdn.example/file_tysx/100252294.jpg";
            } else {
                return avatar;
            }
        } else {
            return user.getAvatar();
        }
    }

    public String getCoin() {
        return user.getCoin() == null ? "0" : user.getCoin();
    }

    public int getCoupon() {
        return user.getCoupon();
    }

    public int getId() {
        return user.getId();
    }

    public String getMobile() {
        return user.getMobile();
    }

    public String getNickname() {
        return user.getNickname();
    }

    public int getStatus() {
        if (isLogined()) {
            return user.getStatus();
        }
        return -1;
    }

    /**
     * 用户token
     */
    public String getToken() {
        return user.getToken();
    }

    public UserInfo getUser() {
        return user;
    }

    public int getVip() {
        return user.getVip();
    }

    public String getVipEndDate() {
        return user.getVipEndDate();
    }

    public int getZqxs() {
        if (isLogined()) {
            return user.getZqxs();
        }
        return -1;
    }

    public String getZqxsEndDate() {
        return user.getZqxsEndDate();
    }

    public boolean isLogined() {
        // Login state rests only on a non-empty uid. UserInfo.getAniuUid turns null into an empty
        // string, so this works on a freshly created UserInfo.
        return !TextUtils.isEmpty(user.getAniuUid());
    }

    /**
     * 是否是vip
     */
    public boolean isVip() {
        // Both conditions must hold, so vip equal to 1 with an end date that
        // DateUtils.afterCurrent rejects still counts as not VIP.
        return user.getVip() == 1
                && DateUtils.afterCurrent(user.getVipEndDate());
    }

    /**
     * 是否有直群权限
     */
    public boolean isZqxs() {
        // A zqxs of 1 or 2 passes here, while isZqxsPlus accepts only 2.
        return user.getZqxs() >= 1;
    }

    /**
     * 是否有直群+权限
     */
    public boolean isZqxsPlus() {
        return user.getZqxs() == 2;
    }

    /**
     * 退出登录
     */
    public void logout() {
        // The uid is read for the server call before clearUser wipes it, and the call's result is
        // ignored.
        RetrofitHelper.getInstance().getNewApi(LoginApi.class).logout(getInstance().getAniuUid()).execute(new Callback4Data());
        getInstance().clearUser();

        SharedPreferencesUtil.putData("postsAlias", "");
        SharedPreferencesUtil.putData("postsAliasAvatar", "");

        // These two events are posted after local state is cleared, first with tag refresh and
        // then with tag out. They come in addition to the userUpdated event already sent by
        // clearUser.
        BaseEventBusBean eventBusBean = new BaseEventBusBean();
        eventBusBean.tag = "refresh";
        EventBus.getDefault().post(eventBusBean);

        BaseEventBusBean eventBusBean1 = new BaseEventBusBean();
        eventBusBean1.tag = "out";
        EventBus.getDefault().post(eventBusBean1);

        ToastUtil.showShortText("");
    }

    /**
     * 发送账户变更事件
     */
    public void postUpdateUser() {
        Bundle bundle = new Bundle();
        bundle.putString("action", "userUpdated");
        EventBus.getDefault().post(bundle);
    }

    /**
     * 更新本地用户信息
     */
    public void saveRamUser(UserInfo loginUser) {
        if (loginUser == null) {
            return;
        }
        // The previous token is kept when the new object carries none, so replacing the user does
        // not drop the current token. Nothing is written to preferences here.
        String token = user.getToken();
        user = loginUser;

        if (TextUtils.isEmpty(loginUser.getToken())) {
            user.setToken(token);
        }
    }

    /**
     * 更新本地用户信息
     */
    public void saveUser(UserInfo loginUser) {
        if (loginUser == null) {
            return;
        }
        String token = user.getToken();
        // These four values are copied from the current user onto the incoming object, overwriting
        // whatever it held. When loginUser is already the current user, as when called from
        // setAvatar, the copies change nothing.
        loginUser.setFinishedCicInfo(user.isFinishedCicInfo());
        loginUser.setConfirmed(user.isConfirmed());
        loginUser.setManager(user.getManager());
        loginUser.setAdvisor(user.getAdvisor());

        user = loginUser;

        if (TextUtils.isEmpty(loginUser.getToken())) {
            user.setToken(token);
        }

        // Because user now points to loginUser, the persisted JSON includes any restored token.
        PreferenceHelp.putString("user_info", JSON.toJSONString(loginUser));
    }

    public void setAvatar(String avatar) {
        user.setAvatar(avatar);
        // Passing the current object to saveUser re-persists it after the edit, and postUpdateUser
        // then notifies subscribers.
        saveUser(user);
        postUpdateUser();
    }

    public void setBirthday(String birthday) {
        saveUser(user);
        postUpdateUser();
    }

    public void setEmail(String email) {
        saveUser(user);
        postUpdateUser();
    }

    public void setNickname(String nickname) {
        user.setNickname(nickname);
        saveUser(user);

        postUpdateUser();
    }

    public void setSex(int sex) {
        saveUser(user);
        postUpdateUser();
    }

    public void setUserAddress(UserAddress userAddress) {
        saveUser(user);

        postUpdateUser();
    }

    /**
     * 是否显示卖点
     */
    public boolean showSalePoint() {
        return user.getTradePointFlag() == 1;
    }

    public void updateUser(final OnDataChangedListener<UserInfo> listener) {
        // Uses the cached token, which may be null before any login.
        LoginManager.getInstance().getUser(getInstance().getToken(), listener);
    }

    public void updateUser(String token, final OnDataChangedListener<UserInfo> listener) {
        LoginManager.getInstance().getUser(token, listener);
    }

    public void updateUser(String key, String data, final OnDataChangedListener<UserInfo> dataListener) {
        ArrayMap<String, String> params = new ArrayMap<>();

        params.put("token", getInstance().getToken());
        params.put("userId", String.valueOf(getInstance().getId()));

        // This is put after token and userId, and ArrayMap keeps one entry per key, so a key of
        // token or userId replaces those values.
        params.put(key, data);
        RetrofitHelper.getInstance().getNewApi(LoginApi.class).postPersonalInfo(params)
                .execute(new Callback4Data<UserInfo>() {
                    @Override
                    public void onResponse(UserInfo data) {
                        // The result is only handed to the listener; it is not saved to the cache
                        // here.
                        if (dataListener != null) {
                            dataListener.onDataChanged(data);
                        }

                    }


                    @Override
                    public void onError(@NotNull BaseResponse t) {
                        // On error only a toast with the response message is shown, and
                        // dataListener is not called.
                        ToastUtil.showShortText(t.getMsg());
                    }
                });
    }
}
