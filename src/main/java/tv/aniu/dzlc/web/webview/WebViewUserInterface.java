/*
 * Exposes the logged-in user's state to JavaScript running in a WebView. The getters read the
 * UserManager singleton and return null or a failure code when no one is logged in. The update
 * methods post their work to the main thread, refresh the user through UserManager, and finish
 * with postUpdateUser. login opens the login screen with the Context given at construction, and
 * logout delegates to UserManager.
 */
package tv.aniu.dzlc.web.webview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;

import tv.aniu.dzlc.common.http.okhttp.response.Response4Data;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.bean.UserInfo;
import tv.aniu.dzlc.user.login.LoginManager;
import tv.aniu.dzlc.user.promotion.PromotionUtils;

public class WebViewUserInterface {
    private Context mContext;

    public WebViewUserInterface(Context mContext) {
        this.mContext = mContext;
    }

    @JavascriptInterface
    public String getUserid() {
        // Returns null to JavaScript when logged out; otherwise the numeric id is made a string by
        // concatenation, so id 42 becomes "42".
        if (UserManager.getInstance().isLogined()) {
            return UserManager.getInstance().getId() + "";
        }
        return null;
    }

    @JavascriptInterface
    public String getAniuUid() {
        if (UserManager.getInstance().isLogined()) {
            return UserManager.getInstance().getAniuUid();
        }
        return null;
    }

    @JavascriptInterface
    @Deprecated
    public void updateUserInfo() {
        // Does nothing when logged out; otherwise it waits 10 * 1000 = 10,000 ms (ten seconds)
        // before refreshing the user and posting the update.
        if (UserManager.getInstance().isLogined()) {
            // JavaScript calls arrive on a thread without a Looper, so post to the main one
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    UserManager.getInstance().updateUser((accessToken) -> {
                        UserManager.getInstance().postUpdateUser();
                    });
                }
            }, 10 * 1000);
        }
    }

    @JavascriptInterface
    public void updateUserInfoWithToken(final String token) {
        // A null or empty token returns at once, so no main-thread work is scheduled.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // When logged out, the page's token is used to load the user. When logged in, the
                // refresh runs only if the token equals the stored one; any other token is
                // silently ignored.
                if (!UserManager.getInstance().isLogined()) {
                    UserManager.getInstance().updateUser(token, info -> {
                        // A getNewMobile() value of 1 shows the new-user dialog and sends
                        // registration data before the update is posted; both branches handle this
                        // the same way.
                        if (info.getNewMobile() == 1) {
                            PromotionUtils.showNewUserDialog();
                            PromotionUtils.promotionRegisterData(info.getAniuUid());
                        }
                        UserManager.getInstance().postUpdateUser();
                    });
                } else if (token.equals(UserManager.getInstance().getToken())) {
                    UserManager.getInstance().updateUser(info -> {
                        if (info.getNewMobile() == 1) {
                            PromotionUtils.showNewUserDialog();
                            PromotionUtils.promotionRegisterData(info.getAniuUid());
                        }
                        UserManager.getInstance().postUpdateUser();
                    });
                }
            }
        });
    }

    @JavascriptInterface
    public String getUserInfo() {
        // Serialized with fastjson: code "0" with the UserInfo as data when logged in, or code "1"
        // with no data otherwise.
        Response4Data response = new Response4Data();
        if (UserManager.getInstance().isLogined()) {
            UserInfo userInfo = UserManager.getInstance().getUser();
            response.setCode("0");
            response.setMsg("成功");
            response.setData(userInfo);
        } else {
            response.setCode("1");
            response.setMsg("用户未登录");
        }
        return JSON.toJSONString(response);
    }

    @JavascriptInterface
    public void login() {
        // Opens login from the Context passed to the constructor.
        LoginManager.getInstance().showLogin(mContext);
    }

    @JavascriptInterface
    public int getUserLevel() {
        // Unlike the other getters, this has no login check and returns whatever getVip() reports.
        return UserManager.getInstance().getVip();
    }

    @JavascriptInterface
    public void logout() {
        UserManager.getInstance().logout();
    }
}
