package tv.aniu.dzlc.fund;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import tv.aniu.dzlc.ServerTest;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.bean.UserInfo;

/** What the fund part's screen tests share: server replies in the app's shape, waiting, login. */
public abstract class FundPartTest extends ServerTest {

    /** A reply in the app's Response4Data shape (code "0" is success). */
    protected static String ok(String data) {
        return "{\"code\":\"0\",\"msg\":\"\",\"data\":" + data + "}";
    }

    /** The next request the app sends to this path (requests of other screens are skipped). */
    protected RecordedRequest request(String pathStart) throws InterruptedException {
        return request(pathStart, "");
    }

    /**
     * The next request to this path whose path and query contain the given text. The main looper
     * runs meanwhile, since a screen often asks only once an earlier answer has arrived.
     */
    protected RecordedRequest request(String pathStart, String part) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            RecordedRequest r = server.takeRequest(50, TimeUnit.MILLISECONDS);
            if (r == null) {
                idle();
            } else if (r.getPath().startsWith(pathStart) && r.getPath().contains(part)) {
                return r;
            }
        }
        throw new AssertionError("no request to " + pathStart);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (replies arrive on other threads). */
    protected static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Stores a logged-in user the way LoginManager does after a login reply. */
    protected static void logIn(String aniuUid) {
        UserInfo user = new UserInfo();
        user.setAniuUid(aniuUid);
        user.setNickname("tester");
        UserManager.getInstance().saveUser(user);
        UserManager.getInstance().postUpdateUser();
    }

    private final List<Activity> started = new ArrayList<>();

    /**
     * Replies leave the server a moment after the request, as over a network, so that a screen has
     * drawn (and shown its loading dialog) before the answer comes.
     */
    @Before
    public void answerLikeANetwork() {
        Dispatcher given = server.getDispatcher();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                return given.dispatch(request).setHeadersDelay(150, TimeUnit.MILLISECONDS);
            }
        });
    }

    /**
     * Starts the activity that Android picks for this intent (an implicit one resolves through the
     * manifest), the way the app's caller starts it.
     */
    protected <T extends Activity> T launch(Intent intent) {
        String name = intent.getComponent() != null ? intent.getComponent().getClassName()
                : RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        try {
            @SuppressWarnings("unchecked")
            Class<T> type = (Class<T>) Class.forName(name);
            return started(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Keeps a started activity, so that replies still on their way after the test find it finished. */
    protected <T extends Activity> T started(ActivityController<T> controller) {
        started.add(controller.get());
        idle();
        return controller.get();
    }

    private static long lastIconTap;

    /**
     * The screen the find tab's icon opens, kept like a started one. The find tab ignores a tap
     * within a second of the last one (AppUtils.isMyFastDoubleClick), so a tap of the test before
     * is waited out.
     */
    @Override
    protected Activity openFromFindIcon(String url, String title) throws InterruptedException {
        Thread.sleep(Math.max(0, lastIconTap + 1100 - System.currentTimeMillis()));
        Activity screen = super.openFromFindIcon(url, title);
        lastIconTap = System.currentTimeMillis();
        started.add(screen);
        return screen;
    }

    /** The screen a push opens, kept like a started one. */
    @Override
    protected Activity openFromPush(String payload) {
        Activity screen = super.openFromPush(payload);
        started.add(screen);
        return screen;
    }

    @After
    public void finishScreens() {
        for (Activity activity : started) {
            activity.finish();
        }
        UserManager.getInstance().clearUser();
    }

    /** Lays a list out at a phone's size, so that its rows exist even where the screen gives it no room. */
    protected static <V extends View> V layOut(V view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 2400);
        return view;
    }

    /** The list under this view whose adapter is of this type, once it holds rows. */
    protected static RecyclerView listOf(View view, Class<?> adapterType) {
        if (view instanceof RecyclerView && adapterType.isInstance(((RecyclerView) view).getAdapter())
                && ((RecyclerView) view).getAdapter().getItemCount() > 0) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = listOf(((ViewGroup) view).getChildAt(i), adapterType);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts a person sees on the screen, joined by " | ". */
    protected static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
