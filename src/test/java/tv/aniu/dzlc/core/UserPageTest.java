package tv.aniu.dzlc.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tv.aniu.dzlc.core.Screens.idle;
import static tv.aniu.dzlc.core.Screens.toastText;
import static tv.aniu.dzlc.core.Screens.waitFor;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.ServerTest;
import tv.aniu.dzlc.dzcj.UserActivity;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.bean.UserInfo;

/** The user page (dzcj://user_dzcj): a guest sees "not logged in" and is sent to login; a user's data is refreshed from the server; an expired login is cleared. */
@RunWith(RobolectricTestRunner.class)
public class UserPageTest extends ServerTest {

    private static UserActivity open() {
        Intent intent = new Intent("tv.aniu.app.dzlc").setData(Uri.parse("dzcj://user_dzcj"));
        assertEquals(UserActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name);
        return Robolectric.buildActivity(UserActivity.class, intent).setup().get();
    }

    private static void logIn() {
        UserInfo user = new UserInfo();
        user.setAniuUid("u100");
        user.setNickname("旧昵称");
        user.setToken("t1");
        UserManager.getInstance().saveUser(user);
    }

    @Test
    public void guestSeesNotLoggedInAndIsSentToLogin() throws InterruptedException {
        UserManager.getInstance().clearUser();
        UserActivity page = open();
        assertEquals("未登录", ((TextView) page.findViewById(R.id.tv_user)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tc_login_now).getVisibility());
        Thread.sleep(550); // the page ignores a second tap within half a second
        page.findViewById(R.id.tc_login_now).performClick();
        idle();
        assertEquals("dzcj://login", shadowOf(page).getNextStartedActivity().getDataString());
    }

    @Test
    public void userDataIsRefreshedFromServer() throws Exception {
        logIn();
        reply("/userapi/userToken/getUserByToken", "{\"code\":\"0\",\"data\":{\"aniuUid\":\"u100\",\"nickname\":\"小明\","
                + "\"token\":\"t1\",\"coin\":\"20\",\"coupon\":3}}");
        reply("/right/userAuthority/getUserAuthority", "{\"code\":\"0\",\"data\":{}}");
        UserActivity page = open();
        TextView name = page.findViewById(R.id.tv_user);
        waitFor(() -> "小明".contentEquals(name.getText()));
        RecordedRequest sent = server.takeRequest(5, TimeUnit.SECONDS);
        while (!sent.getPath().startsWith("/userapi/userToken/getUserByToken")) {
            sent = server.takeRequest(5, TimeUnit.SECONDS);
        }
        assertEquals("t1", sent.getRequestUrl().queryParameter("token"));
        assertEquals("20牛币", ((TextView) page.findViewById(R.id.tv_money)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.tc_login_now).getVisibility());
    }

    @Test
    public void expiredLoginIsCleared() throws Exception {
        logIn();
        reply("/userapi/userToken/getUserByToken", "{\"code\":\"E210010\",\"msg\":\"token失效\"}");
        open();
        waitFor(() -> !UserManager.getInstance().isLogined());
        assertEquals("登录账户过期", toastText());
    }
}
