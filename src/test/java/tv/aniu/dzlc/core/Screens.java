package tv.aniu.dzlc.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.dzcj.MainActivity;

/** Waiting for server replies on the main looper, and reading what a core screen shows. */
final class Screens {
    private Screens() {
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Replies arrive on okhttp threads and are posted to the main looper: idle until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 750 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The next request the app sends, idling the main looper meanwhile (callbacks that send it run there). */
    static RecordedRequest nextRequest(MockWebServer server) throws InterruptedException {
        for (int i = 0; i < 750; i++) {
            RecordedRequest request = server.takeRequest(20, TimeUnit.MILLISECONDS);
            if (request != null) {
                return request;
            }
            idle();
        }
        throw new AssertionError("no request");
    }

    /** The next request the app sends to this path (other requests, e.g. the main screen's, are passed over). */
    static RecordedRequest request(MockWebServer server, String path) throws InterruptedException {
        for (RecordedRequest request = nextRequest(server); ; request = nextRequest(server)) {
            if (request.getPath().startsWith(path)) {
                return request;
            }
        }
    }

    /** The app's start: the main screen (dzcj://main) with its home tab. */
    static MainActivity openMain() throws ReflectiveOperationException {
        // a fresh start: no tap has been made yet, so the double-tap guard is clear
        Field last = AppUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent("tv.aniu.app.dzlc", Uri.parse("dzcj://main"))).setup().get();
        idle();
        return main;
    }

    /** Sets up the screen that this one started last, from the app's own intent (an implicit one is resolved through the manifest). */
    static <T extends Activity> T startedBy(Activity from, Class<T> screen) {
        idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        for (Intent later = next; later != null; later = shadowOf(from).getNextStartedActivity()) {
            next = later;
        }
        String name = next.getComponent() != null ? next.getComponent().getClassName()
                : RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0).activityInfo.name;
        assertEquals(screen.getName(), name);
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** The app's toasts carry a TextView of their own. */
    static String toastText() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    /** The visible texts of a screen, joined by " | ". */
    static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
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
