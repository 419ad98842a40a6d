package tv.aniu.dzlc.user;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.RecordedRequest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import tv.aniu.dzlc.ServerTest;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.user.bean.UserInfo;

/** Shared steps of the user part's tests: idling, waiting for requests and replies, logging in. */
public abstract class UserServerTest extends ServerTest {

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the next request to this path (query left out), skipping others. */
    protected RecordedRequest request(String path) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            RecordedRequest r = server.takeRequest(100, TimeUnit.MILLISECONDS);
            if (r != null && r.getPath().split("\\?")[0].equals(path)) {
                return r;
            }
        }
        fail("no request to " + path);
        return null;
    }

    /** Checks that nothing is sent to this path for a moment (other screens' requests are ignored). */
    protected void noRequest(String path) throws InterruptedException {
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            idle();
            RecordedRequest r = server.takeRequest(50, TimeUnit.MILLISECONDS);
            if (r != null && r.getPath().split("\\?")[0].equals(path)) {
                fail("sent to " + path);
            }
        }
    }

    /** Idles the main looper until the reply has been shown. */
    protected static void until(BooleanSupplier shown) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!shown.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("the screen never showed the reply");
            }
            Thread.sleep(20);
            idle();
        }
    }

    /** Taps a view; the app drops a second tap within half a second as a double tap, so wait that out. */
    protected static void tap(View view) throws InterruptedException {
        Thread.sleep(500);
        view.performClick();
        idle();
    }

    /**
     * Opens a screen from the find tab's server icon. The icon drops a tap within a second of the
     * one before (AppUtils.isMyFastDoubleClick), which an earlier test's tap may be, so wait that out.
     */
    protected Activity fromFindIcon(String url, String title) throws InterruptedException {
        Thread.sleep(1000);
        return openFromFindIcon(url, title);
    }

    /** Starts the activity that the manifest resolves the intent to. */
    protected static <A extends Activity> A start(Intent intent) throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
        assertNotNull("nothing resolves " + intent, target);
        @SuppressWarnings("unchecked")
        Class<A> type = (Class<A>) Class.forName(target.activityInfo.name);
        A activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** From the app's start opens the user center (the home tab's dzcj://center link) and taps one of its entries. */
    protected Intent fromUserCenter(int entry) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity center = fromFindIcon("dzcj://center", "我的");
        idle();
        tap(center.findViewById(entry));
        Intent next = shadowOf(center).getNextStartedActivity();
        return next != null ? next : shadowOf(app).getNextStartedActivity();
    }

    /** The first shown TextView of the screen with exactly this text, or null. */
    protected static TextView shown(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    private static TextView find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the toast shown last, or "" when none. */
    protected static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? "" : ((TextView) t.getView()).getText().toString();
    }

    /** Stores a logged-in user the way the login flow does (UserManager.saveUser). */
    protected static void login() {
        UserInfo user = new UserInfo();
        user.setAniuUid("u100");
        user.setId(100);
        user.setNickname("老王");
        user.setMobile("13800000000");
        user.setToken("tk100");
        UserManager.getInstance().saveUser(user);
    }
}
