/*
 * Drives the community home from the app's start through the find tab and checks its lists, the
 * empty view, the report menu, the login rule for writing, and the topic list's paging. Each test
 * sets the mock server's replies to the post and topic searches before opening the home. The
 * static helpers here, which wait on server requests and tap views, are shared with the route
 * tests in this package. Waiting always idles the main looper between polls, because replies reach
 * the screens through it.
 */
package tv.aniu.dzlc.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.ServerTest;
import tv.aniu.dzlc.setting.FeedBackActivity;
import tv.aniu.dzlc.community.activity.CommunityTopicActivity;
import tv.aniu.dzlc.user.UserManager;

/** The community home: posts, hot topics, the topic list, and the login rule for writing. */
@RunWith(RobolectricTestRunner.class)
public class CommunityHomeTest extends ServerTest {

    /**
     * Paths only: the server's dispatcher strips the query string before matching, so these match
     * requests whatever their parameters.
     */
    static final String SEARCH_POSTS = "/interaction/Rest/api/posts/search";
    static final String SEARCH_TOPICS = "/interaction/Rest/api/topic/search";

    /**
     * Two posts. The first has up and comment counts in trans, and the second has an empty trans.
     */
    static final String POSTS = "{\"code\":\"0\",\"data\":{\"content\":["
            + "{\"id\":\"p1\",\"uname\":\"老王\",\"content\":\"第一帖\",\"insertDate\":\"2026-12-01 10:00:00\","
            + "\"stocks\":[],\"trans\":{\"up\":2,\"commentcount\":1}},"
            + "{\"id\":\"p2\",\"uname\":\"小李\",\"content\":\"第二帖\",\"insertDate\":\"2026-12-01 11:00:00\","
            + "\"stocks\":[],\"trans\":{}}]}}";
    /**
     * A single topic, so any list filled from one such reply shows one row.
     */
    static final String TOPICS = "{\"code\":\"0\",\"data\":{\"content\":["
            + "{\"id\":\"t1\",\"title\":\"新能源\",\"beRelatedCount\":\"3\",\"trans\":{\"attention\":\"8\"}}]}}";

    /** From the app's start: the find tab's community icon, a second after any earlier icon tap (the tab drops faster ones). */
    private CommunityActivity openHome() throws InterruptedException {
        // This fixed second comes on top of the wait that openFromFindIcon works out from the last
        // recorded icon tap.
        Thread.sleep(1000);
        return (CommunityActivity) openFromFindIcon("activity://" + CommunityActivity.class.getName(), "社区");
    }

    /**
     * Runs the main looper until the server has had a request to each path (in any order; a path
     * named twice needs two), then lets the last replies arrive. Returns them in the paths' order.
     */
    static RecordedRequest[] awaitRequests(MockWebServer server, String... paths) throws InterruptedException {
        // got[i] holds the request matched to paths[i]. Each request fills only the first empty
        // slot whose path matches, so a path listed twice needs two requests. For example, paths
        // (A, A) with two requests to A fill slot 0 and then slot 1.
        RecordedRequest[] got = new RecordedRequest[paths.length];
        // The wait is bounded at five seconds. After that, the asserts below fail, naming the
        // first path that was never requested.
        long end = System.currentTimeMillis() + 5000;
        while (Arrays.asList(got).contains(null) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // A short poll timeout keeps the looper turning between requests. Requests to paths
            // not listed, or beyond the slots, are taken and dropped.
            RecordedRequest request = server.takeRequest(50, TimeUnit.MILLISECONDS);
            for (int i = 0; request != null && i < paths.length; i++) {
                if (got[i] == null && request.getPath().split("\\?")[0].equals(paths[i])) {
                    got[i] = request;
                    // Clearing the request stops it from also filling a later slot with the same
                    // path.
                    request = null;
                }
            }
        }
        for (int i = 0; i < paths.length; i++) {
            assertNotNull("no request to " + paths[i], got[i]);
        }
        // About 300 ms more of looper turns lets the replies to the last requests reach their
        // callbacks before the caller reads any views.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return got;
    }

    /** Runs the main looper for a while and returns whether the server had a request to this path. */
    static boolean asked(MockWebServer server, String path, long millis) throws InterruptedException {
        boolean asked = false;
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            RecordedRequest request = server.takeRequest(50, TimeUnit.MILLISECONDS);
            // Matches by path prefix, unlike awaitRequests, so a path with a query string still
            // counts. The loop always runs the full time and takes every request in it, even after
            // a match.
            asked |= request != null && request.getPath().startsWith(path);
        }
        return asked;
    }

    /** Taps v as a person does: more than half a second after any earlier tap, which the app's double-tap guard drops. */
    static void tap(View v) throws InterruptedException {
        // The 501 ms keeps each tap strictly beyond half a second after any earlier tap.
        Thread.sleep(501);
        v.performClick();
    }

    @Test
    public void homeShowsPostsAndHotTopics() throws Exception {
        reply(SEARCH_POSTS, POSTS);
        reply(SEARCH_TOPICS, TOPICS);
        CommunityActivity activity = openHome();
        awaitRequests(server, SEARCH_POSTS, SEARCH_TOPICS);
        RecyclerView topics = activity.findViewById(R.id.community_head_topic);
        // Filled from TOPICS, which holds one topic.
        assertEquals(1, topics.getAdapter().getItemCount());
        RecyclerView posts = activity.findViewById(R.id.recyclerView);
        // the head view plus two posts
        assertEquals(3, posts.getAdapter().getItemCount());
    }

    @Test
    public void emptyPostListShowsTheEmptyView() throws Exception {
        // Only the post search has a reply. The topic search gets a 404, and awaitRequests still
        // passes because it needs only the request to arrive.
        reply(SEARCH_POSTS, "{\"code\":\"0\",\"data\":{\"content\":[]}}");
        CommunityActivity activity = openHome();
        awaitRequests(server, SEARCH_POSTS, SEARCH_TOPICS);
        View empty = activity.findViewById(R.id.empty_tip);
        assertNotNull(empty);
        // isShown also needs every parent to be visible, so this checks that the empty view
        // actually appears on screen.
        assertTrue(empty.isShown());
        assertEquals(activity.getString(R.string.null_data), ((TextView) empty).getText().toString());
    }

    @Test
    public void reportingAPostOpensFeedbackWithItsTitle() throws Exception {
        // Adds a title to the first post only, and the report text is built from that title.
        reply(SEARCH_POSTS, POSTS.replace("\"id\":\"p1\",", "\"id\":\"p1\",\"title\":\"看好光伏\","));
        CommunityActivity activity = openHome();
        awaitRequests(server, SEARCH_POSTS, SEARCH_TOPICS);
        RecyclerView posts = activity.findViewById(R.id.recyclerView);
        // row 0 is the head; row 1 the first post
        posts.getLayoutManager().findViewByPosition(1).findViewById(R.id.item_post_more_operation).performClick();
        // The menu is read as the latest dialog, so nothing else may open a dialog between the tap
        // and this line.
        Dialog menu = ShadowDialog.getLatestDialog();
        // The edit entry of this menu is hidden for the post.
        assertEquals(View.GONE, menu.findViewById(R.id.dialog_edit).getVisibility());
        menu.findViewById(R.id.dialog_report).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedBackActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("举报社区：看好光伏", next.getStringExtra("title"));
        // Choosing report also dismisses the menu.
        assertTrue(!menu.isShowing());
    }

    @Test
    public void writingAPostLoggedOutOpensLogin() throws Exception {
        // Clearing the stored user sends the write button down the login route.
        UserManager.getInstance().clearUser();
        CommunityActivity activity = openHome();
        // The button is tapped without waiting for the list requests, since the login rule does
        // not depend on them.
        activity.findViewById(R.id.new_posts_fab_top).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Login is reached by a link, not a class, so only the data string is checked.
        assertEquals("dzcj://login", next.getDataString());
    }

    @Test
    public void moreTopicsOpensTheTopicListWhichLoadsTwoPages() throws Exception {
        reply(SEARCH_TOPICS, TOPICS);
        CommunityActivity home = openHome();
        awaitRequests(server, SEARCH_POSTS, SEARCH_TOPICS);
        RecyclerView posts = home.findViewById(R.id.recyclerView);
        // the head is the first row of the list
        View more = posts.getLayoutManager().findViewByPosition(0).findViewById(R.id.community_head_topic_more);
        // tap waits past the double-tap guard, which an earlier tap inside the opening flow could
        // otherwise trigger.
        tap(more);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(CommunityTopicActivity.class.getName(), next.getComponent().getClassName());

        CommunityTopicActivity list = Robolectric.buildActivity(CommunityTopicActivity.class, next).setup().get();
        // The same path is listed twice so that the first and second topic requests fill separate
        // slots in arrival order.
        RecordedRequest[] sent = awaitRequests(server, SEARCH_TOPICS, SEARCH_TOPICS);
        assertTrue(sent[0].getPath().contains("pageNo=1"));
        // a full first page asks for the second
        assertTrue(sent[1].getPath().contains("pageNo=2"));
        RecyclerView topics = list.findViewById(R.id.recyclerView);
        // Both pages get the same one-topic reply, so the list ends with two rows.
        assertEquals(2, topics.getAdapter().getItemCount());
    }

    @Test
    public void aPostWhoseTopicHasAnOpenBracketStillShows() throws Exception {
        // The topic tag ends in an open bracket, and the post content begins with that tag between
        // two # marks.
        reply(SEARCH_POSTS, POSTS.replace("\"content\":\"第一帖\"", "\"content\":\"#光伏(#第一帖\",\"topicTags\":\"光伏(\""));
        CommunityActivity activity = openHome();
        awaitRequests(server, SEARCH_POSTS, SEARCH_TOPICS);
        RecyclerView posts = activity.findViewById(R.id.recyclerView);
        // the topic mark is taken out of the text as written
        assertEquals("第一帖", ((TextView) posts.getLayoutManager().findViewByPosition(1)
                .findViewById(R.id.item_post_content)).getText().toString());
    }
}
