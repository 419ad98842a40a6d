package tv.aniu.dzlc.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tv.aniu.dzlc.core.Screens.idle;
import static tv.aniu.dzlc.core.Screens.waitFor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.ServerTest;
import tv.aniu.dzlc.common.bean.WXCodeBackBean;
import tv.aniu.dzlc.common.http.okhttp.response.Response4Data;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.bean.UserInfo;
import tv.aniu.dzlc.user.login.BindingActivity;
import tv.aniu.dzlc.user.login.LoginManager;

/** Login by phone and code through LoginManager.showLogin, binding through dzcj://bind, and their error paths. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends ServerTest {
    private static final String USER = "{\"code\":\"0\",\"data\":{\"aniuUid\":\"u100\",\"nickname\":\"小明\",\"token\":\"t1\"}}";
    private static final String AUTHORITY = "{\"code\":\"0\",\"data\":{}}";

    @Test
    public void showLoginOpensLoginScreenWherePhoneAndCodeLogIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserManager.getInstance().clearUser();
        LoginManager.getInstance().showLogin(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals("dzcj://login", intent.getDataString());
        ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
        assertEquals("com.example.moduleuserdzcj.DzcjLoginActivity", target.activityInfo.name);

        Activity login = Robolectric.buildActivity(
                Class.forName(target.activityInfo.name).asSubclass(Activity.class), intent).setup().get();
        idle();
        reply("/userapi/sms/sendCode", "{\"code\":\"0\",\"data\":\"ok\"}");
        reply("/userapi/userapi/aniuLogin", USER);
        reply("/right/userAuthority/getUserAuthority", AUTHORITY);
        ((EditText) login.findViewById(R.id.et_mobile)).setText("13800138000");
        Thread.sleep(550); // the screen ignores a second tap within half a second
        login.findViewById(R.id.tv_send).performClick();
        RecordedRequest code = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/userapi/sms/sendCode", code.getRequestUrl().encodedPath());
        assertEquals("13800138000", code.getRequestUrl().queryParameter("mobile"));
        assertEquals("0", code.getRequestUrl().queryParameter("type"));

        ((EditText) login.findViewById(R.id.et_captcha)).setText("1234");
        ((CheckBox) login.findViewById(R.id.cb_privacy)).setChecked(true);
        Thread.sleep(550);
        login.findViewById(R.id.tv_login).performClick();
        RecordedRequest sent = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/userapi/userapi/aniuLogin", sent.getRequestUrl().encodedPath());
        assertEquals("mobile", sent.getRequestUrl().queryParameter("loginType"));
        assertEquals("1234", sent.getRequestUrl().queryParameter("code"));
        waitFor(() -> UserManager.getInstance().isLogined());
        assertEquals("小明", UserManager.getInstance().getNickname());
        waitFor(login::isFinishing);
    }

    @Test
    public void unboundAccountReportsCodeTwoAndOpensBinding() throws Exception {
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        UserManager.getInstance().clearUser();
        reply("/userapi/userapi/aniuLogin", "{\"code\":\"E210007\",\"msg\":\"未绑定\"}");
        WXCodeBackBean bean = new WXCodeBackBean();
        bean.setType(LoginManager.TAG_WX);
        bean.setOpenid("open1");
        bean.setUnionid("union1");
        bean.setNickname("小明");
        bean.setHeadimgurl("https://img.example/a.png");
        Response4Data<?>[] result = new Response4Data<?>[1];
        LoginManager.getInstance().login(app, bean, r -> result[0] = r);
        waitFor(() -> result[0] != null);
        assertEquals("2", result[0].getCode());
        assertFalse(UserManager.getInstance().isLogined());
        Intent bind = shadowOf(app).getNextStartedActivity();
        assertNotNull(bind);
        assertEquals("dzcj://dzcjbind", bind.getDataString());
        assertEquals("open1", ((WXCodeBackBean) bind.getSerializableExtra("databean")).getOpenid());
    }

    @Test
    public void loginErrorReportsServerMessage() throws Exception {
        UserManager.getInstance().clearUser();
        reply("/userapi/userapi/aniuLogin", "{\"code\":\"E1\",\"msg\":\"验证码错误\"}");
        WXCodeBackBean bean = new WXCodeBackBean();
        bean.setType(LoginManager.TAG_MOBILE);
        bean.setPhone("13800138000");
        bean.setCaptcha("0000");
        Response4Data<?>[] result = new Response4Data<?>[1];
        LoginManager.getInstance().login(RuntimeEnvironment.getApplication(), bean, r -> result[0] = r);
        waitFor(() -> result[0] != null);
        assertEquals("1", result[0].getCode());
        assertEquals("验证码错误", result[0].getMsg());
        assertFalse(UserManager.getInstance().isLogined());
    }

    @Test
    public void bindingByPhoneAndCodeSavesTheUser() throws Exception {
        UserManager.getInstance().clearUser();
        WXCodeBackBean bean = new WXCodeBackBean();
        bean.setType(LoginManager.TAG_WX);
        bean.setOpenid("open1");
        Intent intent = new Intent("tv.aniu.app.dzlc").setData(Uri.parse("dzcj://bind"));
        Bundle bundle = new Bundle();
        bundle.putSerializable("databean", bean);
        intent.putExtras(bundle);
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertEquals(BindingActivity.class.getName(), target.activityInfo.name);

        reply("/userapi/bindUser", USER);
        reply("/right/userAuthority/getUserAuthority", AUTHORITY);
        BindingActivity binding = Robolectric.buildActivity(BindingActivity.class, intent).setup().get();
        ((EditText) binding.findViewById(R.id.et_phone)).setText("13800138000");
        ((EditText) binding.findViewById(R.id.et_captcha)).setText("1234");
        assertTrue(binding.findViewById(R.id.tv_login).isEnabled());
        binding.findViewById(R.id.tv_login).performClick();
        RecordedRequest sent = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/userapi/bindUser", sent.getRequestUrl().encodedPath());
        assertEquals("13800138000", sent.getRequestUrl().queryParameter("mobile"));
        assertEquals("open1", sent.getRequestUrl().queryParameter("openId"));
        waitFor(binding::isFinishing);
        assertEquals("u100", UserManager.getInstance().getAniuUid());
    }
}
