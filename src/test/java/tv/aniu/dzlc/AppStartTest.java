/*
 * Runs the app's cold start under Robolectric. It checks the application class, launches whatever
 * activity the launcher intent names, waits out the splash delay, and accepts the privacy dialog.
 * It then follows the link the splash sends through the manifest and sets up the main screen to
 * check its tab labels. It extends ServerTest, so HTTP calls reach the local mock server, which
 * has no replies here and answers every path with 404.
 */
package tv.aniu.dzlc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import tv.aniu.app.dzlc.MyTinkerApplication;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.dzcj.MainActivity;
import tv.aniu.dzlc.dzcj.SplashActivity;

/**
 * The app's start as Android runs it from the manifest: the application, the launcher, the privacy
 * consent and the main screen with its tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends ServerTest {

    @Test
    public void consentOnSplashLeadsToMainWithItsTabs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyTinkerApplication);
        assertNotNull(BaseApp.getInstance());

        // The launcher activity is looked up from the manifest instead of being named, so the test
        // follows whatever the manifest declares.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        assertTrue(splash instanceof SplashActivity);

        // The splash waits two seconds on a thread, then asks for consent on a first start.
        Thread.sleep(2300);
        // Idling the main looper runs the work that the splash thread posted, so the consent
        // dialog exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog is taken to be the consent one, so no other dialog may open first.
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertNotNull(privacy);
        assertTrue(privacy.isShowing());
        privacy.findViewById(R.id.confirm_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The splash starts the next screen by a link, not a class. Resolving that link through
        // the package manager checks that the manifest routes it to MainActivity.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals("dzcj://main", next.getDataString());
        ResolveInfo target = app.getPackageManager().resolveActivity(next, 0);
        assertEquals(MainActivity.class.getName(), target.activityInfo.name);

        // The main screen is built from the exact intent the splash sent, so it receives the same
        // link data.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("基金", ((TextView) main.findViewById(R.id.tab_pro)).getText().toString());
        assertEquals("牛金学园", ((TextView) main.findViewById(R.id.tab_me)).getText().toString());
        assertEquals("直播", ((TextView) main.findViewById(R.id.tab_live)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tab_home).getVisibility());
        // Only logs the visible texts for whoever reads the run; it asserts nothing.
        ScreenText.print("MainActivity", main);
    }
}
