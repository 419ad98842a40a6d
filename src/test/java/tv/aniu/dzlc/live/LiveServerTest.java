package tv.aniu.dzlc.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.robolectric.shadows.ShadowToast;

import tv.aniu.dzlc.ServerTest;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.bean.UserInfo;

/** The live part's screens: waiting for a request to the local server and reading what a view shows. */
abstract class LiveServerTest extends ServerTest {

    /** Stores a logged-in user the way the app's login does. */
    void logIn() {
        UserInfo user = new UserInfo();
        user.setAniuUid("u100");
        user.setToken("t100");
        UserManager.getInstance().saveUser(user);
    }

    @After
    public void logOut() {
        UserManager.getInstance().clearUser();
    }

    /** openFromFindIcon, once the find tab's double-tap guard lets the tap through. */
    Activity openIcon(String url, String title) throws Exception {
        waitOutTapGuard();
        return openFromFindIcon(url, title);
    }

    /** The find tab drops a tap within a second of the previous one (AppUtils.isMyFastDoubleClick): wait till it is past. */
    static void waitOutTapGuard() throws Exception {
        Field last = AppUtils.class.getDeclaredField("myLastClickTime");
        last.setAccessible(true);
        Thread.sleep(Math.max(0, last.getLong(null) + 1000 - System.currentTimeMillis()));
    }

    /** Waits until the app has asked for this path (running the main looper meanwhile), then lets the reply reach the screen. */
    RecordedRequest waitFor(String path) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            RecordedRequest request = server.takeRequest(50, TimeUnit.MILLISECONDS);
            if (request != null && request.getPath().startsWith(path)) {
                settle();
                return request;
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("no request for " + path);
    }

    /** Runs the main looper until the replies on the way have been handled. */
    void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The text of the app's latest toast (ToastUtil shows it in a text view of its own). */
    static String toastText() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    /** Whether a visible text view under this view shows this text. */
    static boolean shows(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
