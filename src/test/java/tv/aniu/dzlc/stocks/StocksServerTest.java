package tv.aniu.dzlc.stocks;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.RecordedRequest;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import tv.aniu.dzlc.ServerTest;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.bean.UserInfo;

/** The stocks part's screens: waiting for requests to the local server and reading what a view shows. */
abstract class StocksServerTest extends ServerTest {

    /** Stores a logged-in user the way the app's login does. */
    void logIn() {
        UserInfo user = new UserInfo();
        user.setAniuUid("u100");
        user.setToken("t100");
        UserManager.getInstance().saveUser(user);
    }

    /** Each test is a fresh start of the app: no tap has been made yet, so the double-tap guards are clear. */
    @Before
    public void clearTapGuards() throws ReflectiveOperationException {
        for (String name : new String[]{"lastClickTime", "myLastClickTime", "myLongLastClickTime"}) {
            Field field = AppUtils.class.getDeclaredField(name);
            field.setAccessible(true);
            field.setLong(null, 0);
        }
    }

    @After
    public void logOut() {
        UserManager.getInstance().clearUser();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the app has asked for this path (running the main looper meanwhile). */
    RecordedRequest request(String path) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            RecordedRequest request = server.takeRequest(25, TimeUnit.MILLISECONDS);
            if (request != null && request.getPath().startsWith(path)) {
                return request;
            }
            idle();
        }
        throw new AssertionError("no request for " + path);
    }

    /** Replies arrive on okhttp threads and are posted to the main looper: idle until the condition holds. */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Waits for this screen to be started (other screens started meanwhile are passed over). */
    static Intent started(Class<? extends Activity> screen) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            for (Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); next != null;
                    next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
                if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                    return next;
                }
            }
            Thread.sleep(25);
            idle();
        }
        throw new AssertionError(screen.getSimpleName() + " not started");
    }

    /** The view of this list row, after laying the list out. */
    static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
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
