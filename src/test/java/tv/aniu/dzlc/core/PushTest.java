package tv.aniu.dzlc.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static tv.aniu.dzlc.core.Screens.idle;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tv.aniu.dzlc.ServerTest;
import tv.aniu.dzlc.common.push.PushIntentService;
import tv.aniu.dzlc.dzcj.MainActivity;
import tv.aniu.dzlc.main.AddAttentionActivity;
import tv.aniu.dzlc.web.WebViewActivity;

/** Push messages: the main screen opened with a push payload opens the page it names, by url or by class name. */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends ServerTest {

    @Test
    public void payloadOnMainOpensItsWebPage() {
        Intent intent = new Intent("tv.aniu.app.dzlc").setData(Uri.parse("dzcj://main"))
                .putExtra("payload", "{\"url\":\"https://web.example/msg/7.html\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        // The main screen can start other screens as well, so every started intent is drained and
        // the last one with host "web" is kept; if none matches, opened stays null and the next
        // assertion fails.
        Intent opened = null;
        for (Intent next = shadowOf(main).getNextStartedActivity(); next != null; next = shadowOf(main).getNextStartedActivity()) {
            if (next.getData() != null && "web".equals(next.getData().getHost())) {
                opened = next;
            }
        }
        // The url follows "path=" exactly as the payload gave it, with no encoding.
        assertEquals("dzcj://web?path=https://web.example/msg/7.html", opened.getDataString());
        assertEquals(WebViewActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(opened, 0).activityInfo.name);
    }

    @Test
    public void payloadWithClassNameOpensThatScreenWithItsExtras() {
        // A bare Activity is enough as the context the service starts from.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PushIntentService.openActivity("{\"clsName\":\"" + AddAttentionActivity.class.getName() + "\",\"from\":\"push\"}", host);
        Intent opened = shadowOf(host).getNextStartedActivity();
        // clsName yields an explicit component, so no manifest lookup is involved.
        assertEquals(AddAttentionActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("push", opened.getStringExtra("from"));
    }
}
