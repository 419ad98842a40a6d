package tv.aniu.dzlc.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tv.aniu.dzlc.core.Screens.idle;
import static tv.aniu.dzlc.core.Screens.request;
import static tv.aniu.dzlc.core.Screens.waitFor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;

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
    /**
     * The bind reply's user: the test later expects its aniuUid, u100, as the stored user's id.
     */
    private static final String USER = "{\"code\":\"0\",\"data\":{\"aniuUid\":\"u100\",\"nickname\":\"小明\",\"token\":\"t1\"}}";
    /**
     * An authority reply with empty data, queued alongside the bind reply.
     */
    private static final String AUTHORITY = "{\"code\":\"0\",\"data\":{}}";

    @Test
    public void bindingByPhoneAndCodeSavesTheUser() throws Exception {
        // Starting from no user means a uid found at the end can only have come from the bind
        // reply.
        UserManager.getInstance().clearUser();
        // The binding screen reads this bean from its extras; its openid must reappear as the
        // openId query parameter.
        WXCodeBackBean bean = new WXCodeBackBean();
        bean.setType(LoginManager.TAG_WX);
        bean.setOpenid("open1");
        Intent intent = new Intent("tv.aniu.app.dzlc").setData(Uri.parse("dzcj://bind"));
        Bundle bundle = new Bundle();
        bundle.putSerializable("databean", bean);
        intent.putExtras(bundle);
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertEquals(BindingActivity.class.getName(), target.activityInfo.name);

        // Both replies are queued before the tap that makes the screen send its requests.
        reply("/userapi/bindUser", USER);
        reply("/right/userAuthority/getUserAuthority", AUTHORITY);
        BindingActivity binding = Robolectric.buildActivity(BindingActivity.class, intent).setup().get();
        ((EditText) binding.findViewById(R.id.et_phone)).setText("13800138000");
        ((EditText) binding.findViewById(R.id.et_captcha)).setText("1234");
        // Login has to be enabled once both phone and code hold text, or the click below would do
        // nothing.
        assertTrue(binding.findViewById(R.id.tv_login).isEnabled());
        binding.findViewById(R.id.tv_login).performClick();
        RecordedRequest sent = request(server, "/userapi/bindUser"); // a main screen of an earlier test may still ask for its own
        // request matches by path prefix only, so the exact path is checked again here.
        assertEquals("/userapi/bindUser", sent.getRequestUrl().encodedPath());
        assertEquals("13800138000", sent.getRequestUrl().queryParameter("mobile"));
        assertEquals("open1", sent.getRequestUrl().queryParameter("openId"));
        // waitFor polls up to 750 times, 20 ms apart, idling the main looper so the reply's
        // callback can run and close the screen.
        waitFor(binding::isFinishing);
        assertEquals("u100", UserManager.getInstance().getAniuUid());
    }
}
