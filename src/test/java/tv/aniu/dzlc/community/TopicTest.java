/*
 * Drives TopicDetailActivity under Robolectric against the test server, opening it the way the app
 * does: by a push payload naming the class and either an id or a title. Each test sets the
 * server's answers first, opens the screen, then waits for the requests it expects before checking
 * views. The logged-in state lives in the UserManager singleton. Only the follow test sets a user,
 * and the @After clears it so no later test inherits one.
 */
package tv.aniu.dzlc.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.ServerTest;
import tv.aniu.dzlc.community.activity.TopicDetailActivity;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.bean.UserInfo;

/** A topic's detail: its head, its posts, following it, and a topic that cannot be found. */
@RunWith(RobolectricTestRunner.class)
public class TopicTest extends ServerTest {

    private static final String DETAIL = "/interaction/Rest/api/topic/getDetail";
    private static final String STATUS = "/interaction/Rest/api/i-statistic/getUserProjStatus";
    /**
     * One topic with beRelatedCount 3 and trans.attention 8; every count asserted below is built
     * from these two numbers.
     */
    private static final String TOPIC = "{\"code\":\"0\",\"data\":{\"id\":\"t1\",\"title\":\"新能源\","
            + "\"description\":\"电池与光伏\",\"beRelatedCount\":\"3\",\"trans\":{\"attention\":\"8\"}}}";

    /** From the app's start by a push naming the topic, as a hot topic on the community home opens it: by id. */
    private TopicDetailActivity open(String id) {
        // The push payload is a JSON object whose clsName is the activity's full class name. The
        // cast holds because that class is the one opened.
        return (TopicDetailActivity) openFromPush("{\"clsName\":\"" + TopicDetailActivity.class.getName() + "\",\"id\":\"" + id + "\"}");
    }

    @After
    public void logOut() {
        UserManager.getInstance().clearUser();
    }

    @Test
    public void detailShowsTheTopicAndItsPosts() throws Exception {
        // Logged out, the screen is awaited for detail, leader detail and posts, but not STATUS,
        // which the follow test also waits for.
        UserManager.getInstance().clearUser();
        reply(DETAIL, TOPIC);
        reply(CommunityHomeTest.SEARCH_POSTS, CommunityHomeTest.POSTS);
        TopicDetailActivity activity = open("t1");
        // The returned array follows the order of the paths passed, so sent[0] is the DETAIL
        // request, which must carry the id from the push.
        RecordedRequest[] sent = CommunityHomeTest.awaitRequests(server, DETAIL,
                "/interaction/Rest/api/topic/leader/getDetail", CommunityHomeTest.SEARCH_POSTS);
        assertTrue(sent[0].getPath().contains("id=t1"));
        assertEquals("新能源", ((TextView) activity.findViewById(R.id.topic_detail_title)).getText().toString());
        // The head puts posts first: beRelatedCount 3, then attention 8.
        assertEquals("3帖子  8人关注", ((TextView) activity.findViewById(R.id.topic_detail_number)).getText().toString());
        assertEquals("电池与光伏", ((TextView) activity.findViewById(R.id.topic_detail_content)).getText().toString());
        RecyclerView posts = activity.findViewById(R.id.recyclerView);
        // One adapter item per post in the SEARCH_POSTS reply, two here.
        assertEquals(2, posts.getAdapter().getItemCount());
    }

    @Test
    public void tappingTheHeadShowsTheTopicInfo() throws Exception {
        UserManager.getInstance().clearUser();
        reply(DETAIL, TOPIC);
        TopicDetailActivity activity = open("t1");
        // Only DETAIL is awaited, since the dialog needs nothing from the other requests.
        CommunityHomeTest.awaitRequests(server, DETAIL);
        CommunityHomeTest.tap(activity.findViewById(R.id.topic_detail_cover));
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        // The info dialog uses the opposite order, followers then posts. Its follow button shows
        // the same unfollowed label the follow test starts from.
        assertEquals("8人关注  3帖子", ((TextView) info.findViewById(R.id.topic_detail_number)).getText().toString());
        assertEquals("电池与光伏", ((TextView) info.findViewById(R.id.topic_detail_content)).getText().toString());
        assertEquals("关注", ((TextView) info.findViewById(R.id.topic_detail_collect)).getText().toString());
    }

    @Test
    public void followingSendsTheTopicAndShowsFollowed() throws Exception {
        UserInfo user = new UserInfo();
        user.setAniuUid("u100");
        UserManager.getInstance().saveUser(user);
        reply(DETAIL, TOPIC);
        // attention 0 means the user does not follow the topic yet, so the button starts on the
        // unfollowed label.
        reply(STATUS, "{\"code\":\"0\",\"data\":{\"attention\":\"0\"}}");
        reply("/interaction/Rest/api/attention/set", "{\"code\":\"0\",\"data\":\"ok\"}");
        TopicDetailActivity activity = open("t1");
        CommunityHomeTest.awaitRequests(server, DETAIL, STATUS,
                "/interaction/Rest/api/topic/leader/getDetail", CommunityHomeTest.SEARCH_POSTS);
        Button follow = activity.findViewById(R.id.topic_detail_collect);
        assertEquals("关注", follow.getText().toString());

        CommunityHomeTest.tap(follow);
        RecordedRequest set = CommunityHomeTest.awaitRequests(server, "/interaction/Rest/api/attention/set")[0];
        assertTrue(set.getPath().contains("dataId=t1"));
        // The follow is sent with the topic id as dataId and dataType=126, the same dataType the
        // followed-topics list in UserCommunityTest queries.
        assertTrue(set.getPath().contains("dataType=126"));
        assertEquals("已关注", follow.getText().toString());
        // After the set succeeds, the follower count goes from 8 to 9 without a new DETAIL reply,
        // and the text is now in followers-first order.
        assertEquals("9人关注  3帖子", ((TextView) activity.findViewById(R.id.topic_detail_number)).getText().toString());
    }

    @Test
    public void aTitleThatIsNotFoundOpensTheCommunityInstead() throws Exception {
        // As a #topic# link in a post or a chat opens it: by title.
        TopicDetailActivity activity = (TopicDetailActivity) openFromPush("{\"clsName\":\""
                + TopicDetailActivity.class.getName() + "\",\"title\":\"不存在\"}");
        // No reply is set for getDetailByName. The activity must then start CommunityActivity and
        // finish itself rather than stay open.
        CommunityHomeTest.awaitRequests(server, "/interaction/Rest/api/topic/getDetailByName");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommunityActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
