package tv.aniu.dzlc.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tv.aniu.dzlc.core.Screens.idle;
import static tv.aniu.dzlc.core.Screens.texts;
import static tv.aniu.dzlc.core.Screens.waitFor;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.ServerTest;
import tv.aniu.dzlc.dzcj.SearchActivity;
import tv.aniu.dzlc.user.UserManager;

/** Search through dzcj://search: a keyword asks the server and shows the experts found; the keyword joins the history. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends ServerTest {

    @Test
    public void keywordShowsFoundExpertsAndIsRemembered() throws Exception {
        UserManager.getInstance().clearUser();
        Intent intent = new Intent("tv.aniu.app.dzlc").setData(Uri.parse("dzcj://search"));
        assertEquals(SearchActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name);
        reply("/overallsearch/aniuSearch", "{\"code\":\"0\",\"data\":{\"productUsers\":"
                + "[{\"aniuUid\":\"g1\",\"id\":1,\"userNickname\":\"王老师\"}]}}");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        idle();
        EditText edit = search.findViewById(R.id.ss_search_edit);
        edit.setText("茅台");
        RecordedRequest sent = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/overallsearch/aniuSearch", sent.getRequestUrl().encodedPath());
        assertEquals("茅台", sent.getRequestUrl().queryParameter("keyword"));
        waitFor(() -> texts(search).contains("王老师"));

        edit.setText("");
        idle();
        assertTrue(texts(search).contains("茅台"));
    }
}
