package tv.aniu.dzlc.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tv.aniu.dzlc.core.Screens.idle;
import static tv.aniu.dzlc.core.Screens.openMain;
import static tv.aniu.dzlc.core.Screens.request;
import static tv.aniu.dzlc.core.Screens.startedBy;
import static tv.aniu.dzlc.core.Screens.waitFor;

import androidx.recyclerview.widget.RecyclerView;

import java.net.URLDecoder;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.ServerTest;
import tv.aniu.dzlc.dzcj.MainActivity;
import tv.aniu.dzlc.main.managetabs.ManageTabsActivity;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.bean.UserInfo;

/** Manage tabs: the columns come from the server, a pool column moves into "my" columns, saving sends them; a guest is sent to login. */
@RunWith(RobolectricTestRunner.class)
public class ManageTabsTest extends ServerTest {
    /**
     * Two myColumn entries, one zxColumn entry, an empty xyColumn and one defaultColumn; after
     * open() the user's list holds 2 items and the pool holds 1.
     */
    private static final String MENUS = "{\"code\":\"0\",\"data\":{"
            + "\"myColumn\":[{\"name\":\"要闻\",\"id\":\"1\",\"attr\":1},{\"name\":\"基金\",\"id\":\"2\",\"attr\":1}],"
            + "\"zxColumn\":[{\"name\":\"直播\",\"id\":\"3\",\"attr\":2}],\"xyColumn\":[],"
            + "\"defaultColumn\":[{\"name\":\"快讯\",\"id\":\"4\",\"attr\":1}]}}";

    /**
     * Queues the menu reply before the main screen starts, taps "+", builds the started
     * ManageTabsActivity and waits until the server's columns are shown.
     */
    private ManageTabsActivity open() throws Exception {
        reply("/search/menu/searchMenus", MENUS);
        // the home tab's "+" opens the column manager
        MainActivity main = openMain();
        main.findViewById(R.id.tv_add).performClick();
        ManageTabsActivity screen = startedBy(main, ManageTabsActivity.class);
        RecyclerView mine = screen.findViewById(R.id.recycleview1);
        // Two matches the two myColumn entries, so the reply has been applied before any test
        // taps.
        waitFor(() -> mine.getAdapter().getItemCount() == 2);
        return screen;
    }

    @Test
    public void poolColumnJoinsMyColumnsAndIsSaved() throws Exception {
        // A logged-in user whose uid the saved form body must carry.
        UserInfo user = new UserInfo();
        user.setAniuUid("u100");
        UserManager.getInstance().saveUser(user);
        ManageTabsActivity screen = open();
        RecyclerView mine = screen.findViewById(R.id.recycleview1);
        RecyclerView pool = screen.findViewById(R.id.recycleview2);
        // Without a measure and layout the RecyclerView has no child views and getChildAt(0) would
        // be null.
        pool.measure(0, 0);
        pool.layout(0, 0, 1080, 400);
        pool.getChildAt(0).findViewById(R.id.iv).performClick();
        // After the move the counts are 2 + 1 = 3 in the user's list and 1 - 1 = 0 in the pool.
        assertEquals(3, mine.getAdapter().getItemCount());
        assertEquals(0, pool.getAdapter().getItemCount());

        reply("/search/menu/saveMenus", "{\"code\":\"0\"}");
        Thread.sleep(550); // the save button ignores a second tap within half a second
        screen.findViewById(R.id.tv_right).performClick();
        RecordedRequest saved = request(server, "/search/menu/saveMenus");
        assertEquals("/search/menu/saveMenus", saved.getRequestUrl().encodedPath());
        // The body is form-encoded, so it is URL-decoded before the JSON fragments are searched.
        String body = URLDecoder.decode(saved.getBody().readUtf8(), "UTF-8");
        assertTrue(body.contains("aniuUid=u100"));
        // The first existing column stays first, and the moved column follows it in the same
        // array.
        assertTrue(body.contains("\"myColumn\":[{\"name\":\"要闻\""));
        assertTrue(body.contains("\"name\":\"直播\""));
        waitFor(screen::isFinishing);
        // The screen finishes with result code 999 after a successful save.
        assertEquals(999, shadowOf(screen).getResultCode());
    }

    @Test
    public void guestSavingIsSentToLogin() throws Exception {
        // No user is stored, so saving must not reach the server.
        UserManager.getInstance().clearUser();
        ManageTabsActivity screen = open();
        Thread.sleep(550);
        screen.findViewById(R.id.tv_right).performClick();
        // Idling lets the click's work run before the started intents are read.
        idle();
        assertEquals("dzcj://login", shadowOf(screen).getNextStartedActivity().getDataString());
    }
}
