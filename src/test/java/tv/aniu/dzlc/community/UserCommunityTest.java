/*
 * Walks through a logged-in user's community centre under Robolectric. Each test reaches the
 * centre from the app's find tab, taps one entry, and builds the activity that entry starts from
 * the captured intent. Screens are built by hand because Robolectric records started activities
 * rather than launching them; the same holds for the post editor, whose result is handed back
 * through receiveResult. Server answers are set before navigation. Each test then waits for the
 * requests it expects and checks their query or form parameters and the rows shown. The @Before
 * user u100 is shared through the UserManager singleton; one test replaces it with an inner user,
 * and @After clears it.
 */
package tv.aniu.dzlc.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.net.URLDecoder;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.ServerTest;
import tv.aniu.dzlc.community.activity.CommunityUserCenterActivity;
import tv.aniu.dzlc.community.activity.EditPostsActivity;
import tv.aniu.dzlc.community.activity.UserCollectTopicActivity;
import tv.aniu.dzlc.community.activity.UserCollectUserActivity;
import tv.aniu.dzlc.community.activity.UserCommentActivity;
import tv.aniu.dzlc.community.activity.UserDraftActivity;
import tv.aniu.dzlc.community.activity.UserPostsActivity;
import tv.aniu.dzlc.community.fragment.MyCommentFragment;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.bean.UserInfo;

/** A user's community centre and the lists it opens: posts, drafts, followed topics and users, comments. */
@RunWith(RobolectricTestRunner.class)
public class UserCommunityTest extends ServerTest {

    /**
     * Serves both published posts and drafts; only the status parameter tells the two apart.
     */
    private static final String USER_POSTS = "/interaction/Rest/api/posts/query";
    private static final String FOLLOW_LIST = "/interaction/Rest/api/attention/getList";
    /**
     * Two posts under the logged-in user's nickname, with empty stocks and trans. It is reused as
     * the drafts reply, so either list shows two rows.
     */
    private static final String MY_POSTS = "{\"code\":\"0\",\"data\":{\"total\":2,\"list\":["
            + "{\"id\":\"p1\",\"uname\":\"社区用户\",\"content\":\"第一帖\",\"insertDate\":\"2026-12-01 10:00:00\","
            + "\"stocks\":[],\"trans\":{}},"
            + "{\"id\":\"p2\",\"uname\":\"社区用户\",\"content\":\"第二帖\",\"insertDate\":\"2026-12-01 11:00:00\","
            + "\"stocks\":[],\"trans\":{}}]}}";
    /**
     * Two followed ids. The topic and user lists both start from this reply and then look the ids
     * up in one more request.
     */
    private static final String FOLLOWED = "{\"code\":\"0\",\"data\":{\"total\":2,\"list\":["
            + "{\"dataId\":\"x1\"},{\"dataId\":\"x2\"}]}}";

    @Before
    public void logIn() {
        UserInfo user = new UserInfo();
        user.setAniuUid("u100");
        user.setNickname("社区用户");
        // The nickname is what the centre's name label must show in fromCentre.
        UserManager.getInstance().saveUser(user);
    }

    @After
    public void logOut() {
        UserManager.getInstance().clearUser();
    }

    /** From the app's start: the find tab's community icon, the home's user button, then the centre's entry with this id. */
    private Intent fromCentre(int entry) throws InterruptedException {
        Thread.sleep(1000);
        Activity home = openFromFindIcon("activity://" + CommunityActivity.class.getName(), "社区");
        CommunityHomeTest.tap(home.findViewById(R.id.tv_right));
        // Robolectric only records this intent, so the centre is built from it on the next line
        // with the same extras.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(CommunityUserCenterActivity.class.getName(), next.getComponent().getClassName());
        CommunityUserCenterActivity centre = Robolectric.buildActivity(CommunityUserCenterActivity.class, next).setup().get();
        assertEquals("社区用户", ((TextView) centre.findViewById(R.id.community_user_name)).getText().toString());
        CommunityHomeTest.tap(centre.findViewById(entry));
        // Returns the intent the entry started without building it, so each caller can check its
        // class and build its own activity type.
        return shadowOf(centre).getNextStartedActivity();
    }

    /**
     * Counts the adapter items of the screen's recyclerView, which for these lists equals the rows
     * in the reply.
     */
    private static int rows(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    @Test
    public void myPostsAreThePublishedOnes() throws Exception {
        reply(USER_POSTS, MY_POSTS);
        Intent intent = fromCentre(R.id.community_user_posts);
        assertEquals(UserPostsActivity.class.getName(), intent.getComponent().getClassName());
        UserPostsActivity posts = Robolectric.buildActivity(UserPostsActivity.class, intent).setup().get();
        String path = CommunityHomeTest.awaitRequests(server, USER_POSTS)[0].getPath();
        // Published posts are requested with status=0 and the user's id; the path doubles as the
        // failure message.
        assertTrue(path, path.contains("status=0") && path.contains("aniuUid=u100"));
        assertEquals(2, rows(posts));
    }

    @Test
    public void deletingOneOfMyPostsRemovesIt() throws Exception {
        reply(USER_POSTS, MY_POSTS);
        reply("/interaction/Rest/api/posts/delete", "{\"code\":\"0\",\"data\":\"ok\"}");
        UserPostsActivity posts = Robolectric.buildActivity(UserPostsActivity.class, fromCentre(R.id.community_user_posts)).setup().get();
        CommunityHomeTest.awaitRequests(server, USER_POSTS);
        RecyclerView list = posts.findViewById(R.id.recyclerView);
        // Rows exist as views only after setup has laid the list out. Position 0 is p1, the first
        // post in MY_POSTS.
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.item_post_more_operation).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        // On one's own post, the menu hides the report entry.
        assertEquals(View.GONE, menu.findViewById(R.id.dialog_report).getVisibility());
        menu.findViewById(R.id.dialog_del).performClick();
        String path = CommunityHomeTest.awaitRequests(server, "/interaction/Rest/api/posts/delete")[0].getPath();
        assertTrue(path, path.contains("id=p1"));
        // The row is dropped once the delete reply arrives, so 2 rows become 1.
        assertEquals(1, rows(posts));
    }

    @Test
    public void draftsAreThePostsNotYetPublished() throws Exception {
        reply(USER_POSTS, MY_POSTS);
        Intent intent = fromCentre(R.id.community_user_draft);
        UserDraftActivity drafts = Robolectric.buildActivity(UserDraftActivity.class, intent).setup().get();
        String path = CommunityHomeTest.awaitRequests(server, USER_POSTS)[0].getPath();
        // Drafts use the same endpoint with status=-1. With MY_POSTS as the reply, they also show
        // two rows.
        assertTrue(path, path.contains("status=-1"));
        assertEquals(2, rows(drafts));
    }

    @Test
    public void followedTopicsAreFetchedByTheirIds() throws Exception {
        reply(FOLLOW_LIST, FOLLOWED);
        reply("/interaction/Rest/api/topic/searchByIds", "{\"code\":\"0\",\"data\":["
                + "{\"id\":\"x1\",\"title\":\"新能源\",\"beRelatedCount\":\"3\"},{\"id\":\"x2\",\"title\":\"半导体\",\"beRelatedCount\":\"5\"}]}");
        Intent intent = fromCentre(R.id.community_collect_topic);
        UserCollectTopicActivity topics = Robolectric.buildActivity(UserCollectTopicActivity.class, intent).setup().get();
        RecordedRequest[] sent = CommunityHomeTest.awaitRequests(server, FOLLOW_LIST, "/interaction/Rest/api/topic/searchByIds");
        // Topics are listed with dataType=126, the value TopicTest's follow sends.
        assertTrue(sent[0].getPath().contains("dataType=126"));
        // The ids x1 and x2 are joined with a comma, which appears encoded as %2C in the query.
        assertTrue(sent[1].getPath(), sent[1].getPath().contains("ids=x1%2Cx2"));
        assertEquals(2, rows(topics));
    }

    @Test
    public void followedUsersAreFetchedByTheirIds() throws Exception {
        reply(FOLLOW_LIST, FOLLOWED);
        reply("/userapi/userapi/searchUserByAniuUids", "{\"code\":\"0\",\"data\":["
                + "{\"aniuUid\":\"x1\",\"userNickname\":\"老王\",\"userLevel\":\"0\"},"
                + "{\"aniuUid\":\"x2\",\"userNickname\":\"小李\",\"userLevel\":\"1\"}]}");
        Intent intent = fromCentre(R.id.community_collect_user);
        UserCollectUserActivity users = Robolectric.buildActivity(UserCollectUserActivity.class, intent).setup().get();
        RecordedRequest[] sent = CommunityHomeTest.awaitRequests(server, FOLLOW_LIST, "/userapi/userapi/searchUserByAniuUids");
        // Followed users come from the same list endpoint with dataType=666.
        assertTrue(sent[0].getPath().contains("dataType=666"));
        // This lookup sends its ids in a form body, not the query, so the body is URL-decoded
        // before matching.
        String body = URLDecoder.decode(sent[1].getBody().readUtf8(), "UTF-8");
        // The trailing & checks that x1,x2 is the whole aniuUids value.
        assertTrue(body, body.contains("aniuUids=x1,x2&"));
        assertEquals(2, rows(users));
    }

    @Test
    public void myCommentsShowWithTheirPosts() throws Exception {
        reply("/interaction/Rest/api/posts/queryMyComments", "{\"code\":\"0\",\"data\":[{\"id\":\"c1\","
                + "\"targetId\":\"p1\",\"nickName\":\"社区用户\",\"content\":\"我的评论\",\"createTime\":\"2026-12-01 12:00:00\"}]}");
        reply("/interaction/Rest/api/posts/searchByIds", "{\"code\":\"0\",\"data\":[{\"id\":\"p1\",\"uname\":\"老王\","
                + "\"content\":\"第一帖\",\"insertDate\":\"2026-12-01 10:00:00\",\"stocks\":[],\"trans\":{}}]}");
        Intent intent = fromCentre(R.id.community_user_comment);
        UserCommentActivity comments = Robolectric.buildActivity(UserCommentActivity.class, intent).setup().get();
        // queryMyComments answers with a bare array, while the comments-to-me endpoint answers
        // with total and list. In both cases each comment's targetId is then looked up through
        // searchByIds.
        RecordedRequest[] sent = CommunityHomeTest.awaitRequests(server, "/interaction/Rest/api/posts/queryMyComments",
                "/interaction/Rest/api/posts/searchByIds");
        // The post is fetched by the comment's targetId, p1.
        assertTrue(sent[1].getPath(), sent[1].getPath().contains("ids=p1"));
        RecyclerView list = comments.findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        // The row's content is the comment's own text, not the post's.
        assertEquals("我的评论", ((TextView) list.getLayoutManager().findViewByPosition(0)
                .findViewById(R.id.comment_content)).getText().toString());
    }

    @Test
    public void commentsToMeShowInTheirTabWithTheirAuthors() throws Exception {
        reply("/interaction/Rest/api/posts/queryMytzComments", "{\"code\":\"0\",\"data\":{\"total\":1,\"list\":[{\"id\":\"c2\","
                + "\"targetId\":\"p1\",\"nickName\":\"老王\",\"content\":\"说得对\",\"createTime\":\"2026-12-01 13:00:00\"}]}}");
        reply("/interaction/Rest/api/posts/searchByIds", "{\"code\":\"0\",\"data\":[{\"id\":\"p1\",\"uname\":\"社区用户\","
                + "\"content\":\"第一帖\",\"insertDate\":\"2026-12-01 10:00:00\",\"stocks\":[],\"trans\":{}}]}");
        UserCommentActivity comments = Robolectric.buildActivity(UserCommentActivity.class,
                fromCentre(R.id.community_user_comment)).setup().get();
        CommunityHomeTest.tap(comments.findViewById(R.id.user_comment_me));
        // Tapping the tab moves the pager to page 1.
        assertEquals(1, ((ViewPager) comments.findViewById(R.id.user_comment_pager)).getCurrentItem());
        // the tab loads when it is first shown
        String path = CommunityHomeTest.awaitRequests(server, "/interaction/Rest/api/posts/queryMytzComments",
                "/interaction/Rest/api/posts/searchByIds")[0].getPath();
        assertTrue(path, path.contains("aniuUid=u100"));
        for (Fragment tab : comments.getSupportFragmentManager().getFragments()) {
            // The comments-to-me fragment is told apart from the other MyCommentFragment by its
            // type argument 1.
            if (tab instanceof MyCommentFragment && tab.getArguments().getInt("type") == 1) {
                View row = ((RecyclerView) tab.getView().findViewById(R.id.recyclerView)).getLayoutManager().findViewByPosition(0);
                // The author shown is the commenter's nickName, not the post's uname, which here
                // is the user's own nickname.
                assertEquals("老王", ((TextView) row.findViewById(R.id.comment_user_name)).getText().toString());
                assertEquals("说得对", ((TextView) row.findViewById(R.id.comment_content)).getText().toString());
                return;
            }
        }
        // Reached only when no MyCommentFragment of type 1 is attached.
        throw new AssertionError("no comments-to-me tab");
    }

    @Test
    public void editingOneOfMyPostsReplacesItsRow() throws Exception {
        reply(USER_POSTS, MY_POSTS);
        reply("/interaction/Rest/api/posts/getDetail", "{\"code\":\"0\",\"data\":{\"id\":\"p1\",\"content\":\"第一帖\","
                + "\"stocks\":[],\"trans\":{}}}");
        reply("/interaction/Rest/api/posts/saveAndPublish", "{\"code\":\"0\",\"data\":{\"id\":\"p1\",\"uname\":\"社区用户\","
                + "\"content\":\"第一帖改过了\",\"insertDate\":\"2026-12-01 10:00:00\",\"stocks\":[],\"trans\":{}}}");
        UserPostsActivity posts = Robolectric.buildActivity(UserPostsActivity.class, fromCentre(R.id.community_user_posts)).setup().get();
        CommunityHomeTest.awaitRequests(server, USER_POSTS);
        RecyclerView list = posts.findViewById(R.id.recyclerView);
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.item_post_more_operation).performClick();
        // The edit entry starts the editor for a result, so its intent is read from the for-result
        // record.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_edit).performClick();
        Intent edit = shadowOf(posts).getNextStartedActivityForResult().intent;
        EditPostsActivity editor = Robolectric.buildActivity(EditPostsActivity.class, edit).setup().get();
        // The editor loads the post by id before its text is replaced.
        CommunityHomeTest.awaitRequests(server, "/interaction/Rest/api/posts/getDetail");
        ((EditText) editor.findViewById(R.id.edit_posts_content)).setText("第一帖改过了");
        CommunityHomeTest.tap(editor.findViewById(R.id.tv_right));
        CommunityHomeTest.awaitRequests(server, "/interaction/Rest/api/posts/saveAndPublish");
        // Robolectric does not deliver results itself. The editor's result code and intent are
        // passed back to the list by hand, and the main looper is idled so the list applies them.
        shadowOf(posts).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Still two rows: the edited post replaces row 0 instead of being added.
        assertEquals(2, rows(posts));
        assertEquals("第一帖改过了", ((TextView) list.getLayoutManager().findViewByPosition(0)
                .findViewById(R.id.item_post_content)).getText().toString());
    }

    @Test
    public void anInnerUsersReplyUnderAnAliasWithoutPictureCarriesTheirOwnPicture() throws Exception {
        UserInfo user = new UserInfo();
        user.setAniuUid("u100");
        user.setNickname("社区用户");
        user.setAvatar("https://cdn.example/u100.jpg");
        // innerUser 1 with an avatar replaces the @Before user for this test; that avatar is what
        // the reply must carry.
        user.setInnerUser(1);
        UserManager.getInstance().saveUser(user);
        reply("/interaction/Rest/api/posts/queryMytzComments", "{\"code\":\"0\",\"data\":{\"total\":1,\"list\":[{\"id\":\"c2\","
                + "\"targetId\":\"p1\",\"nickName\":\"老王\",\"content\":\"说得对\",\"createTime\":\"2026-12-01 13:00:00\"}]}}");
        reply("/interaction/Rest/api/posts/searchByIds", "{\"code\":\"0\",\"data\":[{\"id\":\"p1\",\"uname\":\"社区用户\","
                + "\"content\":\"第一帖\",\"insertDate\":\"2026-12-01 10:00:00\",\"stocks\":[],\"trans\":{}}]}");
        reply("/crm/empApi/getEmployeeVest", "{\"code\":\"0\",\"data\":[{\"vestName\":\"财经老张\"}]}");
        reply("/interaction/Rest/api/comment/save", "{\"code\":\"0\",\"data\":{}}");
        UserCommentActivity comments = Robolectric.buildActivity(UserCommentActivity.class,
                fromCentre(R.id.community_user_comment)).setup().get();
        CommunityHomeTest.tap(comments.findViewById(R.id.user_comment_me));
        CommunityHomeTest.awaitRequests(server, "/interaction/Rest/api/posts/queryMytzComments",
                "/interaction/Rest/api/posts/searchByIds");
        View row = null;
        for (Fragment tab : comments.getSupportFragmentManager().getFragments()) {
            if (tab instanceof MyCommentFragment && tab.getArguments().getInt("type") == 1) {
                row = ((RecyclerView) tab.getView().findViewById(R.id.recyclerView)).getLayoutManager().findViewByPosition(0);
            }
        }
        // Reply opens a comment dialog. Its alias button opens a second dialog listing the aliases
        // from getEmployeeVest.
        CommunityHomeTest.tap(row.findViewById(R.id.comment_reply));
        Dialog dialog = ShadowDialog.getLatestDialog();
        CommunityHomeTest.tap(dialog.findViewById(R.id.comment_alias));
        Dialog aliases = ShadowDialog.getLatestDialog();
        CommunityHomeTest.awaitRequests(server, "/crm/empApi/getEmployeeVest");
        // the server's alias has no picture of its own
        ((RecyclerView) aliases.findViewById(R.id.posts_alias_rec)).getLayoutManager().findViewByPosition(1).performClick();
        ((EditText) dialog.findViewById(R.id.edit_comment)).setText("谢谢支持");
        // Submitting sends the comment text together with the chosen alias.
        CommunityHomeTest.tap(dialog.findViewById(R.id.img_comment_submit));
        String save = URLDecoder.decode(CommunityHomeTest.awaitRequests(server,
                "/interaction/Rest/api/comment/save")[0].getBody().readUtf8(), "UTF-8");
        // The saved form body carries the alias as nickName, but the logged-in user's own avatar
        // as userAvatar, since the chosen alias has none.
        assertTrue(save, save.contains("nickName=财经老张"));
        assertTrue(save, save.contains("userAvatar=https://cdn.example/u100.jpg"));
    }
}
