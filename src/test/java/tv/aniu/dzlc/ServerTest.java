package tv.aniu.dzlc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.dzcj.MainActivity;

/**
 * Points the app's HTTP clients at a local server (the dzcj.server setting). A test gives the
 * server's replies by path; any other path answers 404. The device has an ANDROID_ID, as every
 * device does.
 */
public abstract class ServerTest {
    protected final MockWebServer server = new MockWebServer();
    private final Map<String, String> replies = new ConcurrentHashMap<>();

    @Before
    public void startServer() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath().split("\\?")[0];
                String body = replies.get(path);
                return body == null ? new MockResponse().setResponseCode(404)
                        : new MockResponse().setBody(body).setHeader("Content-Type", "application/json");
            }
        });
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        server.start();
        System.setProperty("dzcj.server", server.url("/").toString());
    }

    @After
    public void stopServer() throws IOException {
        System.clearProperty("dzcj.server");
        server.shutdown();
    }

    /** The server answers requests to this path with this body. */
    protected void reply(String path, String body) {
        replies.put(path, body);
    }

    /**
     * From the app's start to a screen that the server names: the main screen's find tab shows one
     * icon with this url (activity://class or fragment://class, or a link such as dzcj://search or
     * https://..., as the server's navigation gives it), the icon is tapped, and the screen that the
     * app starts for it is set up and returned.
     */
    protected Activity openFromFindIcon(String url, String title) throws InterruptedException {
        // The icon grid drops a tap within a second of the previous one (AppUtils.isMyFastDoubleClick).
        try {
            Field last = AppUtils.class.getDeclaredField("myLastClickTime");
            last.setAccessible(true);
            Thread.sleep(Math.max(0, last.getLong(null) + 1000 - System.currentTimeMillis()));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Class names are the app's own ("yuansheng") links; any other url goes through IntentUtil.openActivity.
        String urlType = url.startsWith("activity://") || url.startsWith("fragment://") ? "yuansheng" : "link";
        reply("/product/home/carouselAndNavigation/dzcj", "{\"code\":\"0\",\"data\":{\"banner\":[],\"navi\":"
                + "[{\"navigationName\":\"" + title + "\",\"urlType\":\"" + urlType + "\",\"url\":\"" + url + "\"}]}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent("tv.aniu.app.dzlc", Uri.parse("dzcj://main"))).setup().get();
        ViewGroup pager = main.findViewById(R.id.new_find_jin_gang_pager);
        for (int i = 0; i < 200 && (pager.getChildCount() == 0 || ((ViewGroup) pager.getChildAt(0)).getChildCount() == 0); i++) {
            server.takeRequest(20, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ((ViewGroup) pager.getChildAt(0)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return setUpNext(main, null);
    }

    /**
     * From the app's start by a push: the main screen opens with the notification's payload (a
     * clsName and its string extras, or a url), and the screen that the app starts for it is set
     * up and returned.
     */
    protected Activity openFromPush(String payload) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent("tv.aniu.app.dzlc", Uri.parse("dzcj://main"))
                .putExtra("payload", payload)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return setUpNext(main, payload);
    }

    /** Sets up the last screen that this one started with an explicit class (an implicit intent is resolved through the manifest). */
    private static Activity setUpNext(Activity from, String payload) {
        Intent started = null;
        for (Intent next = shadowOf(from).getNextStartedActivity(); next != null; next = shadowOf(from).getNextStartedActivity()) {
            if (next.getComponent() != null || payload == null || !payload.contains("clsName")) {
                started = next;
            }
        }
        try {
            String name = started.getComponent() != null ? started.getComponent().getClassName()
                    : RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(started, 0).activityInfo.name;
            return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), started).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
