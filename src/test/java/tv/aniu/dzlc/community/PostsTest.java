/*
 * Robolectric tests cover a post's detail with its comments, sending a comment, and writing,
 * tagging and publishing or drafting a post, all against the mock server ServerTest provides. Each
 * test sets the login state through the UserManager singleton, queues replies, and opens the
 * screen from a push payload. It then waits for the expected requests with
 * CommunityHomeTest.awaitRequests and checks views, the URL-decoded request paths or bodies, the
 * latest toast or dialog, and the activity's result. The @After method clears the user, so a login
 * made by one test does not carry into the next.
 */
package tv.aniu.dzlc.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.net.URLDecoder;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.ServerTest;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.community.activity.EditPostsActivity;
import tv.aniu.dzlc.community.activity.PostsDetailActivity;
import tv.aniu.dzlc.community.dialog.ChoseStokeDialog;
import tv.aniu.dzlc.community.fragment.ChoseStokeFragment;
import tv.aniu.dzlc.setting.FeedBackActivity;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.bean.UserInfo;

/** A post's detail with its comments, commenting, and writing a post. */
@RunWith(RobolectricTestRunner.class)
public class PostsTest extends ServerTest {

    private static final String DETAIL = "/interaction/Rest/api/posts/getDetail";
    private static final String COMMENT_QUERY = "/interaction/Rest/api/comment/query";
    /**
     * The post's trans.commentcount of 1 is what the detail shows as its comment count, and it
     * matches the one comment in COMMENTS.
     */
    private static final String POST = "{\"code\":\"0\",\"data\":{\"id\":\"p1\",\"aniuUid\":\"a9\",\"uname\":\"老王\","
            + "\"title\":\"看好光伏\",\"content\":\"组件价格见底\",\"insertDate\":\"2026-12-01 10:00:00\","
            + "\"stocks\":[],\"trans\":{\"up\":2,\"commentcount\":1,\"relay\":0}}}";
    private static final String COMMENTS = "{\"code\":\"0\",\"data\":[{\"id\":7,\"nickName\":\"小李\","
            + "\"content\":\"同意\",\"createTime\":\"2026-12-01 12:00:00\",\"childs\":[],\"stocks\":[]}]}";

    /** The app's toasts show their text in a view of their own. */
    private static String toast() {
        // Returns null when no toast has been shown. Otherwise it reads the toast's own view as a
        // TextView, because the app's toasts carry their text there.
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    private static void logIn() {
        UserInfo user = new UserInfo();
        // Tests that publish check for this uid in the request body.
        user.setAniuUid("u100");
        user.setNickname("社区用户");
        UserManager.getInstance().saveUser(user);
    }

    /** From the app's start by a push naming the post, as a post in the community lists opens it: by id. */
    private PostsDetailActivity openPost() {
        return (PostsDetailActivity) openFromPush("{\"clsName\":\"" + PostsDetailActivity.class.getName() + "\",\"id\":\"p1\"}");
    }

    /** From the app's start by a push to the editor, with these string extras (a JSON tail, or ""). */
    private EditPostsActivity openEditor(String extras) {
        // extras is spliced inside the JSON object, so it must start with a comma. For example,
        // ",\"topicTag\":\"x\"" gives {"clsName":"…","topicTag":"x"}, and "" leaves only the class
        // name.
        return (EditPostsActivity) openFromPush("{\"clsName\":\"" + EditPostsActivity.class.getName() + "\"" + extras + "}");
    }

    private static String body(RecordedRequest request) throws Exception {
        // The form body is URL-encoded, so it is decoded before checking for non-ASCII text.
        // readUtf8 consumes the buffer, so each body can be read only once.
        return URLDecoder.decode(request.getBody().readUtf8(), "UTF-8");
    }

    @After
    public void logOut() {
        UserManager.getInstance().clearUser();
    }

    @Test
    public void detailShowsThePostAndItsComments() throws Exception {
        // The test runs logged out, whatever state earlier code left behind.
        UserManager.getInstance().clearUser();
        reply(DETAIL, POST);
        reply(COMMENT_QUERY, COMMENTS);
        PostsDetailActivity activity = openPost();
        // The assertions treat sent[0] as the detail request and sent[1] as the comment query, in
        // the order the paths are passed.
        RecordedRequest[] sent = CommunityHomeTest.awaitRequests(server, DETAIL, COMMENT_QUERY);
        assertTrue(sent[0].getPath().contains("id=p1"));
        assertTrue(sent[1].getPath().contains("targetId=p1"));
        // The comment query must carry the fixed bizId=125 along with the post id as targetId.
        assertTrue(sent[1].getPath().contains("bizId=125"));
        assertEquals("老王", ((TextView) activity.findViewById(R.id.posts_detail_name)).getText().toString());
        assertEquals("看好光伏", ((TextView) activity.findViewById(R.id.posts_detail_title)).getText().toString());
        assertEquals("组件价格见底", ((TextView) activity.findViewById(R.id.posts_detail_content)).getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.posts_detail_comment_number)).getText().toString());
        RecyclerView comments = activity.findViewById(R.id.posts_detail_pager).findViewById(R.id.recyclerView);
        assertEquals(1, comments.getAdapter().getItemCount());
    }

    @Test
    public void aCommentIsSentAndJoinsTheList() throws Exception {
        logIn();
        reply(DETAIL, POST);
        reply(COMMENT_QUERY, COMMENTS);
        reply("/interaction/Rest/api/i-statistic/getUserProjStatus", "{\"code\":\"0\",\"data\":{\"attention\":\"0\"}}");
        reply("/interaction/Rest/api/comment/save", "{\"code\":\"0\",\"data\":{\"id\":8,\"nickName\":\"社区用户\","
                + "\"content\":\"说得好\",\"createTime\":\"2026-12-02 09:00:00\",\"childs\":[],\"stocks\":[]}}");
        PostsDetailActivity activity = openPost();
        // All three loading requests are awaited first, so the tap below reaches a screen that has
        // finished loading.
        CommunityHomeTest.awaitRequests(server, DETAIL, COMMENT_QUERY, "/interaction/Rest/api/i-statistic/getUserProjStatus");
        CommunityHomeTest.tap(activity.findViewById(R.id.posts_detail_bottom_comment));
        // Tapping the bottom comment bar opens the input dialog, which is taken as the latest
        // dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_comment)).setText("说得好");
        CommunityHomeTest.tap(dialog.findViewById(R.id.img_comment_submit));
        String save = body(CommunityHomeTest.awaitRequests(server, "/interaction/Rest/api/comment/save")[0]);
        assertTrue(save, save.contains("content=说得好"));
        assertTrue(save, save.contains("targetId=p1"));
        // After the save reply, the count goes from 1 to 2 and the saved comment joins the list.
        assertEquals("2", ((TextView) activity.findViewById(R.id.posts_detail_comment_number)).getText().toString());
        RecyclerView comments = activity.findViewById(R.id.posts_detail_pager).findViewById(R.id.recyclerView);
        assertEquals(2, comments.getAdapter().getItemCount());
    }

    @Test
    public void aPostWrittenInATopicIsPublishedWithTheTopic() throws Exception {
        logIn();
        reply("/interaction/Rest/api/posts/saveAndPublish", "{\"code\":\"0\",\"data\":{\"id\":\"p9\"}}");
        // As the button on a topic's detail opens the editor.
        EditPostsActivity activity = openEditor(",\"topicTag\":\"新能源\"");
        EditText content = activity.findViewById(R.id.edit_posts_content);
        // The topicTag extra prefills the content with the tag wrapped in #, and text typed
        // afterwards follows it directly, as the publish check below expects.
        assertTrue(content.getText().toString().contains("#新能源#"));
        content.append("储能还有空间");
        CommunityHomeTest.tap(activity.findViewById(R.id.tv_right));
        String publish = body(CommunityHomeTest.awaitRequests(server, "/interaction/Rest/api/posts/saveAndPublish")[0]);
        assertTrue(publish, publish.contains("#新能源#储能还有空间"));
        assertTrue(publish, publish.contains("aniuUid=u100"));
        assertEquals("发表成功", toast());
        // A successful publish sets RESULT_OK and finishes the editor, after the success toast.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTopicChosenInTheDialogGoesIntoThePost() throws Exception {
        logIn();
        reply(CommunityHomeTest.SEARCH_TOPICS, CommunityHomeTest.TOPICS);
        EditPostsActivity activity = openEditor("");
        CommunityHomeTest.tap(activity.findViewById(R.id.edit_posts_talk));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // the dialog asks for recommended topics once its search box has been idle
        CommunityHomeTest.awaitRequests(server, CommunityHomeTest.SEARCH_TOPICS);
        RecyclerView topics = dialog.findViewById(R.id.dialog_topic_rec).findViewById(R.id.recyclerView);
        // The dialog's list must hold the single topic from the queued reply before the row is
        // clicked.
        assertEquals(1, ((BaseRecyclerAdapter<?>) topics.getAdapter()).getData().size());
        topics.getLayoutManager().findViewByPosition(0).performClick();
        // Choosing a topic inserts it as #topic# into the content and closes the dialog.
        assertTrue(((EditText) activity.findViewById(R.id.edit_posts_content)).getText().toString().contains("#新能源#"));
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void aStockChosenInTheDialogGoesIntoThePost() throws Exception {
        logIn();
        reply("/nkm-api/Rest2/api/INKBPortfolio/stockYieldBoard",
                "{\"code\":\"0\",\"data\":{\"list\":[{\"gpdm\":\"600519\",\"gpmc\":\"贵州茅台\"}]}}");
        EditPostsActivity activity = openEditor("");
        CommunityHomeTest.tap(activity.findViewById(R.id.edit_posts_stoke));
        CommunityHomeTest.awaitRequests(server, "/nkm-api/Rest2/api/INKBPortfolio/stockYieldBoard");
        // The stock picker is a dialog fragment found by its tag. Its tabs are child fragments
        // told apart by their "type" argument.
        ChoseStokeDialog dialog = (ChoseStokeDialog) activity.getSupportFragmentManager().findFragmentByTag("Stock_Dialog");
        // the first tab lists stocks
        RecyclerView stocks = null;
        for (Fragment tab : dialog.getChildFragmentManager().getFragments()) {
            if (tab.getArguments().getInt("type") == ChoseStokeFragment.STOKE_TYPE) {
                stocks = tab.getView().findViewById(R.id.dialog_chose_rec).findViewById(R.id.recyclerView);
            }
        }
        assertTrue(stocks.getAdapter().getItemCount() > 0);
        stocks.getLayoutManager().findViewByPosition(0).performClick();
        // The chosen stock goes into the content as its name followed by its code in parentheses.
        assertTrue(((EditText) activity.findViewById(R.id.edit_posts_content)).getText().toString().contains("贵州茅台(600519)"));
    }

    @Test
    public void leavingAWrittenPostOffersToSaveItAsADraft() throws Exception {
        logIn();
        reply("/interaction/Rest/api/posts/saveAsDraft", "{\"code\":\"0\",\"data\":{\"id\":\"d1\"}}");
        EditPostsActivity activity = openEditor("");
        ((EditText) activity.findViewById(R.id.edit_posts_content)).setText("明天再写完");
        // Leaving with unsent text shows the tip dialog instead of closing straight away.
        activity.onBackPressed();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        tip.findViewById(R.id.posts_save).performClick();
        // The draft is sent with its content in the query string, not the body, so the path is
        // decoded and checked.
        String draft = CommunityHomeTest.awaitRequests(server, "/interaction/Rest/api/posts/saveAsDraft")[0].getPath();
        assertTrue(draft, URLDecoder.decode(draft, "UTF-8").contains("content=明天再写完"));
        assertEquals("保存成功", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anInnerUserPublishesUnderAnAliasChosenInTheDialog() throws Exception {
        UserInfo user = new UserInfo();
        user.setAniuUid("u100");
        user.setNickname("社区用户");
        // The inner-user flag is what gives the editor its alias control, which starts out showing
        // the user's nickname.
        user.setInnerUser(1);
        UserManager.getInstance().saveUser(user);
        reply("/crm/empApi/getEmployeeVest", "{\"code\":\"0\",\"data\":[{\"vestName\":\"财经老张\"}]}");
        reply("/interaction/Rest/api/posts/saveAndPublish", "{\"code\":\"0\",\"data\":{\"id\":\"p9\"}}");
        EditPostsActivity activity = openEditor("");
        TextView alias = activity.findViewById(R.id.edit_posts_user_alias);
        assertEquals("社区用户", alias.getText().toString());
        CommunityHomeTest.tap(alias);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String asked = CommunityHomeTest.awaitRequests(server, "/crm/empApi/getEmployeeVest")[0].getPath();
        // The alias request names the user through a lowercase aniuuid parameter.
        assertTrue(asked, asked.contains("aniuuid=u100"));
        RecyclerView aliases = dialog.findViewById(R.id.posts_alias_rec);
        // the own name, the server's alias, and the row that makes a random one
        assertEquals(3, aliases.getAdapter().getItemCount());
        // Position 1 is the alias from the server. Clicking it shows that alias and closes the
        // dialog.
        aliases.getLayoutManager().findViewByPosition(1).performClick();
        assertEquals("财经老张", alias.getText().toString());
        assertTrue(!dialog.isShowing());

        ((EditText) activity.findViewById(R.id.edit_posts_content)).setText("储能还有空间");
        CommunityHomeTest.tap(activity.findViewById(R.id.tv_right));
        String publish = body(CommunityHomeTest.awaitRequests(server, "/interaction/Rest/api/posts/saveAndPublish")[0]);
        // The chosen alias, not the nickname, is published as uname.
        assertTrue(publish, publish.contains("uname=财经老张"));
    }

    @Test
    public void aPostShorterThanFiveCharactersIsNotSent() throws Exception {
        logIn();
        EditPostsActivity activity = openEditor("");
        ((EditText) activity.findViewById(R.id.edit_posts_content)).setText("好");
        CommunityHomeTest.tap(activity.findViewById(R.id.tv_right));
        // Content under five characters shows the warning toast, and no publish request reaches
        // the server within the 300 passed to asked.
        assertEquals("请输入至少5个字符", toast());
        assertTrue(!CommunityHomeTest.asked(server, "/interaction/Rest/api/posts/saveAndPublish", 300));
    }

    @Test
    public void reportingAPostThatHasNotLoadedOpensFeedback() throws Exception {
        logIn();
        // the detail request fails, so the post never loads
        PostsDetailActivity activity = openPost();
        CommunityHomeTest.awaitRequests(server, DETAIL);
        // With no loaded post, the report button opens the feedback screen.
        CommunityHomeTest.tap(activity.findViewById(R.id.tv_right));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedBackActivity.class.getName(), next.getComponent().getClassName());
    }
}
