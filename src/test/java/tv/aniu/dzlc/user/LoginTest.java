package tv.aniu.dzlc.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.example.moduleuserdzcj.DzcjBindingActivity;
import com.example.moduleuserdzcj.DzcjLoginActivity;
import com.example.moduleuserdzcj.DzcjWebViewActivity;
import com.example.moduleuserdzcj.PayJsInterface;
import com.example.moduleuserdzcj.LoginFragment;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import tv.aniu.app.dzlc.wxapi.WXEntryActivity;
import tv.aniu.dzlc.common.BaseConstant;
import tv.aniu.dzlc.web.webview.PtrWebView;

/** The login module: phone code login, binding an unbound account, WeChat and Douyin sign-in, Huawei pay on its web page. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends UserServerTest {
    /**
     * The login and bind replies both carry uid u7 and nickname 小李, which UserManager must hold
     * afterwards.
     */
    private static final String USER = "{\"code\":\"0\",\"data\":{\"aniuUid\":\"u7\",\"nickname\":\"小李\"}}";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void loggedOut() {
        UserManager.getInstance().clearUser();
        reply("/right/userAuthority/getUserAuthority", "{\"code\":\"0\",\"data\":{}}");
    }

    /** From the start: a guest taps a login-needing entry of the user center (my follows) and is sent to login. */
    private DzcjLoginActivity openLogin() throws Exception {
        Intent intent = fromUserCenter(R.id.tv_follow);
        assertEquals("dzcj://login", intent.getDataString());
        assertEquals(DzcjLoginActivity.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        // Robolectric records started intents instead of launching them, so the resolved activity
        // is built here from the same intent.
        DzcjLoginActivity login = Robolectric.buildActivity(DzcjLoginActivity.class, intent).setup().get();
        idle();
        return login;
    }

    private static View page(androidx.fragment.app.FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof LoginFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no login page");
    }

    /**
     * Both fields are always overwritten, and an empty code is used when only a send-code tap
     * follows.
     */
    private static void enter(View page, String phone, String code) {
        ((EditText) page.findViewById(R.id.et_mobile)).setText(phone);
        ((EditText) page.findViewById(R.id.et_captcha)).setText(code);
    }

    @Test
    public void phoneCodeLoginSavesTheUserAndCloses() throws Exception {
        DzcjLoginActivity login = openLogin();
        View page = page(login);
        reply("/userapi/sms/sendCode", "{\"code\":\"0\",\"data\":\"ok\"}");
        reply("/userapi/userapi/aniuLogin", USER);
        enter(page, "13800000001", "");
        tap(page.findViewById(R.id.tv_send));
        // The send-code request must carry the typed number followed by type=0.
        assertTrue(request("/userapi/sms/sendCode").getPath().contains("mobile=13800000001&type=0"));
        until(() -> toast().equals(app.getString(R.string.sign_code_success_hint)));

        // The code is typed and the privacy box ticked before login, since without the tick login
        // is refused, as the next test shows.
        enter(page, "13800000001", "5678");
        page.findViewById(R.id.cb_privacy).performClick();
        tap(page.findViewById(R.id.tv_login));
        String sent = request("/userapi/userapi/aniuLogin").getPath();
        assertTrue(sent, sent.contains("mobile=13800000001") && sent.contains("code=5678") && sent.contains("loginType=mobile"));
        until(login::isFinishing);
        assertEquals("u7", UserManager.getInstance().getAniuUid());
        assertEquals("小李", UserManager.getInstance().getNickname());
    }

    @Test
    public void loginNeedsTheAgreementTicked() throws Exception {
        View page = page(openLogin());
        enter(page, "13800000001", "5678");
        tap(page.findViewById(R.id.tv_login));
        // Without the tick, the iv_qipao view is shown and no login request may be sent.
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_qipao).getVisibility());
        noRequest("/userapi/userapi/aniuLogin");
        assertFalse(UserManager.getInstance().isLogined());
    }

    @Test
    public void aShortPhoneNumberIsRefusedBeforeSending() throws Exception {
        View page = page(openLogin());
        // The four-digit number 1380 is refused with the phone_number_empty hint before any
        // request is sent.
        enter(page, "1380", "");
        tap(page.findViewById(R.id.tv_send));
        assertEquals(app.getString(R.string.phone_number_empty), toast());
        noRequest("/userapi/sms/sendCode");
    }

    @Test
    public void aWrongCodeShowsTheServersMessage() throws Exception {
        DzcjLoginActivity login = openLogin();
        View page = page(login);
        reply("/userapi/userapi/aniuLogin", "{\"code\":\"E1\",\"msg\":\"验证码错误\"}");
        enter(page, "13800000001", "0000");
        page.findViewById(R.id.cb_privacy).performClick();
        tap(page.findViewById(R.id.tv_login));
        request("/userapi/userapi/aniuLogin");
        // The server's msg text is toasted as given, and the login screen stays open.
        until(() -> toast().equals("验证码错误"));
        assertFalse(login.isFinishing());
        assertFalse(UserManager.getInstance().isLogined());
    }

    @Test
    public void weChatSignInOfAnUnboundAccountGoesThroughBinding() throws Exception {
        openLogin();
        reply("/sns/oauth2/access_token", "{\"access_token\":\"at\",\"openid\":\"wxo1\"}");
        reply("/sns/userinfo", "{\"openid\":\"wxo1\",\"nickname\":\"微信用户\",\"headimgurl\":\"h\",\"unionid\":\"un\"}");
        reply("/userapi/userapi/aniuLogin", "{\"code\":\"E210007\",\"msg\":\"未绑定\"}");
        reply("/userapi/bindUser", USER);
        // WeChat answers the app's auth request through its entry activity.
        BaseConstant.WX_RESPONSE_TYPE = 1;
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "wxcode1";
        Robolectric.buildActivity(WXEntryActivity.class).create().get().onResp(resp);
        // The access-token request must carry the code from the auth response, and the login that
        // follows uses the openid returned by WeChat.
        assertTrue(request("/sns/oauth2/access_token").getPath().contains("code=wxcode1"));
        String sent = request("/userapi/userapi/aniuLogin").getPath();
        assertTrue(sent, sent.contains("openId=wxo1") && sent.contains("loginType=wx"));

        // The unbound account (E210007) is sent to binding through dzcj://dzcjbind.
        Intent[] next = new Intent[1];
        // A one-element array lets the lambda keep the intent it finds; each poll takes the next
        // started intent, so ones whose data host is not dzcjbind are passed over.
        until(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null
                && next[0].getData() != null && "dzcjbind".equals(next[0].getData().getHost()));
        Intent bind = next[0];
        assertEquals(DzcjBindingActivity.class.getName(),
                app.getPackageManager().resolveActivity(bind, 0).activityInfo.name);
        DzcjBindingActivity binding = Robolectric.buildActivity(DzcjBindingActivity.class, bind).setup().get();
        idle();
        View page = page(binding);
        // On the binding screen, the same login button reads binding_and_login.
        assertEquals(app.getString(R.string.binding_and_login),
                ((android.widget.TextView) page.findViewById(R.id.tv_login)).getText().toString());
        enter(page, "13800000002", "4321");
        tap(page.findViewById(R.id.tv_login));
        sent = request("/userapi/bindUser").getPath();
        // The bind request joins the typed phone to the WeChat openId with type=wx.
        assertTrue(sent, sent.contains("mobile=13800000002") && sent.contains("openId=wxo1") && sent.contains("type=wx"));
        until(binding::isFinishing);
        assertEquals("u7", UserManager.getInstance().getAniuUid());
    }

    @Test
    public void aFailedWeChatUserInfoRequestClosesTheLoadingAndSaysSo() throws Exception {
        openLogin();
        reply("/sns/oauth2/access_token", "{\"access_token\":\"at\",\"openid\":\"wxo1\"}");
        // The server has no answer for /sns/userinfo.
        BaseConstant.WX_RESPONSE_TYPE = 1;
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "wxcode2";
        Robolectric.buildActivity(WXEntryActivity.class).create().get().onResp(resp);
        request("/sns/userinfo");
        until(() -> toast().equals(app.getString(R.string.get_wechat_user_info_fail)));
        // The loading dialog must be closed as well as the failure toast shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(UserManager.getInstance().isLogined());
    }

    @Test
    public void douyinSignInStartsNothingWithoutTheDouyinApp() throws Exception {
        View page = page(openLogin());
        page.findViewById(R.id.cb_privacy).performClick();
        // iv_login_onekey is the Douyin button here, and with the Douyin app absent no token
        // request to /oauth/access_token may follow.
        tap(page.findViewById(R.id.iv_login_onekey));
        idle();
        noRequest("/oauth/access_token");
        assertFalse(UserManager.getInstance().isLogined());
    }

    @Test
    public void huaweiPayOnTheModulesWebPageEndsUnpaid() {
        // The push payload names the activity class under clsName, and that class must be what
        // opens.
        Activity page = openFromPush("{\"clsName\":\"" + DzcjWebViewActivity.class.getName() + "\"}");
        assertTrue(page instanceof DzcjWebViewActivity);
        WebView web = ((PtrWebView) page.findViewById(R.id.webView)).getWebView();
        // The page's pay bridge is the JavaScript interface registered under the name app_pay.
        PayJsInterface pay = (PayJsInterface) shadowOf(web).getJavascriptInterface("app_pay");
        pay.hwPay("{\"productName\":\"年度服务\",\"amount\":\"99.00\",\"requestId\":\"DD7\"}", "onHwPay");
        idle();
        // The stand-in answers cancelled, so no pay screen is started and the page is told nothing.
        assertNull(shadowOf(page).getNextStartedActivity());
        // String.valueOf turns a null last URL into "null", so the check also holds when nothing
        // was loaded.
        assertFalse(String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("javascript:onHwPay"));
    }
}
