package tv.aniu.dzlc.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tv.aniu.dzlc.core.Screens.idle;
import static tv.aniu.dzlc.core.Screens.openMain;
import static tv.aniu.dzlc.core.Screens.startedBy;
import static tv.aniu.dzlc.core.Screens.toastText;
import static tv.aniu.dzlc.core.Screens.waitFor;

import android.view.View;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.ServerTest;
import tv.aniu.dzlc.dzcj.MainActivity;
import tv.aniu.dzlc.dzcj.UserActivity;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.bean.UserInfo;

/** The user page (dzcj://user_dzcj): a guest sees "not logged in" and is sent to login; a user's data is refreshed from the server; an expired login is cleared. */
@RunWith(RobolectricTestRunner.class)
public class UserPageTest extends ServerTest {

    /** The home tab's user icon opens dzcj://user_dzcj. */
    private static UserActivity open() throws ReflectiveOperationException {
        MainActivity main = openMain();
        main.findViewById(R.id.iv_user_icon).performClick();
        idle();
        // peekNextStartedActivity leaves the started intent queued, so startedBy can still build
        // the user page from it.
        assertEquals("dzcj://user_dzcj", shadowOf(main).peekNextStartedActivity().getDataString());
        return startedBy(main, UserActivity.class);
    }

    /**
     * Stores a user with token t1, which the refresh test then expects as the token query
     * parameter of the lookup request.
     */
    private static void logIn() {
        UserInfo user = new UserInfo();
        user.setAniuUid("u100");
        user.setNickname("旧昵称");
        user.setToken("t1");
        UserManager.getInstance().saveUser(user);
    }

    @Test
    public void guestSeesNotLoggedInAndIsSentToLogin() throws Exception {
        // The page decides what to show from UserManager as it opens, so the user must be cleared
        // before open().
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
        // Other screens may call the server first, so requests are taken and dropped until the one
        // for getUserByToken arrives.
        while (!sent.getPath().startsWith("/userapi/userToken/getUserByToken")) {
            sent = server.takeRequest(5, TimeUnit.SECONDS);
        }
        assertEquals("t1", sent.getRequestUrl().queryParameter("token"));
        // The reply's coin field, 20, is expected with its unit appended, and the login button
        // hides once a user is shown.
        assertEquals("20牛币", ((TextView) page.findViewById(R.id.tv_money)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.tc_login_now).getVisibility());
    }

    @Test
    public void expiredLoginIsCleared() throws Exception {
        logIn();
        // E210010 is the code the page must treat as an expired login: it clears the stored user
        // and toasts instead of showing data.
        reply("/userapi/userToken/getUserByToken", "{\"code\":\"E210010\",\"msg\":\"token失效\"}");
        open();
        waitFor(() -> !UserManager.getInstance().isLogined());
        assertEquals("登录账户过期", toastText());
    }
}
