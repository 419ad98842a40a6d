package tv.aniu.dzlc.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static tv.aniu.dzlc.core.Screens.waitFor;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.ServerTest;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginActivity;

/** Core screens that only the server names: the own login screen, from a find-tab icon. */
@RunWith(RobolectricTestRunner.class)
public class ServerRoutesTest extends ServerTest {

    @Test
    public void loginScreenFromFindIconLogsInByPhoneAndCode() throws Exception {
        UserManager.getInstance().clearUser();
        // The link names the class directly, and the title is the icon's label.
        Activity login = openFromFindIcon("activity://" + LoginActivity.class.getName(), "登录");
        assertTrue(login instanceof LoginActivity);
        // The replies are queued after the screen opens but before the login tap sends its
        // requests.
        reply("/userapi/userapi/aniuLogin", "{\"code\":\"0\",\"data\":{\"aniuUid\":\"u100\",\"nickname\":\"小明\",\"token\":\"t1\"}}");
        reply("/right/userAuthority/getUserAuthority", "{\"code\":\"0\",\"data\":{}}");
        ((EditText) login.findViewById(R.id.et_mobile)).setText("13800138000");
        ((EditText) login.findViewById(R.id.et_captcha)).setText("1234");
        // The privacy box is ticked before the login tap, as a user would have to do.
        login.findViewById(R.id.cb_privacy).performClick();
        login.findViewById(R.id.tv_login).performClick();
        waitFor(login::isFinishing);
        // The stored uid matches the reply's aniuUid, so the reply's user was saved.
        assertEquals("u100", UserManager.getInstance().getAniuUid());
    }
}
