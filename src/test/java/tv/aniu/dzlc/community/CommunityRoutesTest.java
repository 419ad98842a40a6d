/*
 * Opens community screens that only a server find-tab icon or a push can reach, using ServerTest's
 * two helpers, and checks what each screen asks of the mock server and shows. Tests that need a
 * user log one in through UserManager, and the After step clears that user so every test starts
 * logged out. Search tests change the search box text and wait for the topic and post searches.
 * The ding tests walk the pick, permission, crop and upload chain by feeding each activity result
 * back by hand.
 */
package tv.aniu.dzlc.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.net.URLDecoder;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.ServerTest;
import tv.aniu.dzlc.community.activity.MyTopicActivity;
import tv.aniu.dzlc.community.activity.MyTopicAssistantActivity;
import tv.aniu.dzlc.community.activity.PostsDetailActivity;
import tv.aniu.dzlc.community.activity.SearchCommunityActivity;
import tv.aniu.dzlc.community.activity.TopicSetDingActivity;
import tv.aniu.dzlc.community.fragment.NewPostFragment;
import tv.aniu.dzlc.community.fragment.RecommendTopicFragment;
import tv.aniu.dzlc.community.fragment.TopicRelationDiscussFragment;
import tv.aniu.dzlc.community.fragment.TopicRelationInterestFragment;
import tv.aniu.dzlc.community.fragment.TopicRelationPlateFragment;
import tv.aniu.dzlc.community.fragment.TopicRelationStockFragment;
import tv.aniu.dzlc.community.fragment.TopicRelationTranscriptFragment;
import tv.aniu.dzlc.main.user.CropActivity;
import tv.aniu.dzlc.tophome.TopHomeActivity;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.bean.UserInfo;

/**
 * Community screens that only the server's find-tab icons or a push open: search, the post list, my topics with
 * their assistants and ding-group picture, and the topic relation lists.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityRoutesTest extends ServerTest {

    /**
     * Query-less paths, matched as in CommunityHomeTest's helpers.
     */
    private static final String MY_TOPICS = "/interaction/Rest/api/topic/leader/queryMyTopicCircle";
    private static final String UPLOAD = "/fileupload/file/upload";
    private static final String RELATION = "/interaction/Rest/api/topic/queryRelation";

    /**
     * Runs after every test, including those that never log in, so a user saved by logIn never
     * carries into the next test.
     */
    @After
    public void logOut() {
        UserManager.getInstance().clearUser();
    }

    private static void logIn() {
        // Only the uid and nickname are set. The uid is what the my-topics request is checked for.
        UserInfo user = new UserInfo();
        user.setAniuUid("u100");
        user.setNickname("社区用户");
        UserManager.getInstance().saveUser(user);
    }

    /** The find-tab icon is tapped as a person does: a second after any earlier icon tap, which the tab's guard drops. */
    private Activity icon(String url, String title) throws InterruptedException {
        // This fixed second comes on top of openFromFindIcon's own wait, so back-to-back icons in
        // one test are not dropped.
        Thread.sleep(1000);
        return openFromFindIcon(url, title);
    }

    /**
     * Returns the first attached fragment of the type, in the fragment manager's order. The
     * activity has to be a FragmentActivity, or the cast throws.
     */
    private static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        for (Fragment fragment : ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        // Fails the test instead of returning null, naming the missing fragment class.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Every list read through this helper sits under the id recyclerView in the fragment's view,
     * so the fragment must already have a view.
     */
    private static int rows(Fragment fragment) {
        return ((RecyclerView) fragment.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    @Test
    public void searchFindsTopicsAndPostsByTheKeyword() throws Exception {
        reply(CommunityHomeTest.SEARCH_TOPICS, CommunityHomeTest.TOPICS);
        reply(CommunityHomeTest.SEARCH_POSTS, CommunityHomeTest.POSTS);
        Activity search = icon("activity://" + SearchCommunityActivity.class.getName(), "搜索");
        ((EditText) search.findViewById(R.id.ss_search_edit)).setText("光伏");
        // Setting the text alone sends both searches, without any button tap. Topics are listed
        // first, so sent[0] is the topic search and sent[1] the post search.
        RecordedRequest[] sent = CommunityHomeTest.awaitRequests(server,
                CommunityHomeTest.SEARCH_TOPICS, CommunityHomeTest.SEARCH_POSTS);
        // Decoded first, because the keyword travels URL-encoded in the query.
        assertTrue(URLDecoder.decode(sent[0].getPath(), "UTF-8").contains("keyword=光伏"));
        assertTrue(URLDecoder.decode(sent[1].getPath(), "UTF-8").contains("keyword=光伏"));
        assertEquals(View.VISIBLE, search.findViewById(R.id.activity_header_cancel).getVisibility());
        RecommendTopicFragment topics = fragment(search, RecommendTopicFragment.class);
        // Row 0 is the single topic from TOPICS.
        View first = ((RecyclerView) topics.getView().findViewById(R.id.recyclerView)).getLayoutManager().findViewByPosition(0);
        assertEquals("新能源", ((TextView) first.findViewById(R.id.item_topic_title)).getText().toString());

        // Switching to posts hides the topic fragment instead of removing it, so both fragments
        // are still found below.
        CommunityHomeTest.tap(search.findViewById(R.id.community_post_layout));
        shadowOf(Looper.getMainLooper()).idle();
        NewPostFragment posts = fragment(search, NewPostFragment.class);
        assertTrue(topics.isHidden() && !posts.isHidden());
        // The two rows are the two posts of POSTS. This list has no head row, unlike the home
        // list, which counted three.
        assertEquals(2, rows(posts));
    }

    @Test
    public void aBlankKeywordSearchesNothing() throws Exception {
        Activity search = icon("activity://" + SearchCommunityActivity.class.getName(), "搜索");
        // the search box reports its empty text once it has been idle
        assertTrue(!CommunityHomeTest.asked(server, CommunityHomeTest.SEARCH_TOPICS, 600));
        // The idle wait above is long enough for an empty-text search to have been sent, so an
        // empty list here means none was made.
        assertEquals(0, rows(fragment(search, RecommendTopicFragment.class)));
        assertEquals(View.GONE, search.findViewById(R.id.activity_header_cancel).getVisibility());
    }

    @Test
    public void thePostListOfAFragmentIconListsAllPostsAndATapOpensOne() throws Exception {
        reply(CommunityHomeTest.SEARCH_POSTS, CommunityHomeTest.POSTS);
        Activity host = icon("fragment://" + NewPostFragment.class.getName(), "帖子");
        // Only the post search is awaited, so index 0 is its request.
        String path = CommunityHomeTest.awaitRequests(server, CommunityHomeTest.SEARCH_POSTS)[0].getPath();
        // without a topic it asks for every topic's posts
        assertTrue(path, path.contains("pageNo=1") && !path.contains("topicTag"));
        NewPostFragment posts = fragment(host, NewPostFragment.class);
        // Both posts of POSTS appear, with no head row.
        assertEquals(2, rows(posts));
        ((RecyclerView) posts.getView().findViewById(R.id.recyclerView)).getLayoutManager().findViewByPosition(1).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(PostsDetailActivity.class.getName(), next.getComponent().getClassName());
        // The tapped row is position 1, the second post, so its id p2 travels as the id extra.
        assertEquals("p2", next.getStringExtra("id"));
    }

    @Test
    public void myTopicsShowTheirReviewAndAnApprovedOneOpensItsDingSetting() throws Exception {
        logIn();
        // The first topic has status 0 and a ding group id, and the second has status -1 and none.
        // The asserts below expect them to read as approved and as pending.
        reply(MY_TOPICS, "{\"code\":\"0\",\"data\":{\"list\":["
                + "{\"id\":\"m1\",\"topicName\":\"新能源\",\"status\":\"0\",\"createTime\":\"2026-12-01\",\"ddGroupId\":\"3001\"},"
                + "{\"id\":\"m2\",\"topicName\":\"半导体\",\"status\":\"-1\",\"createTime\":\"2026-12-02\"}]}}");
        Activity mine = icon("activity://" + MyTopicActivity.class.getName(), "我的圈子");
        String path = CommunityHomeTest.awaitRequests(server, MY_TOPICS)[0].getPath();
        // The logged-in user's uid is sent as a query parameter.
        assertTrue(path, path.contains("aniuUid=u100"));
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        // Rows follow the order of the reply.
        View approved = list.getLayoutManager().findViewByPosition(0);
        View pending = list.getLayoutManager().findViewByPosition(1);
        assertEquals("已通过", ((TextView) approved.findViewById(R.id.manager_topic_status)).getText().toString());
        assertEquals("审核中", ((TextView) pending.findViewById(R.id.manager_topic_status)).getText().toString());
        // The pending topic does not offer the ding setting.
        assertEquals(View.GONE, pending.findViewById(R.id.manager_topic_set_dd).getVisibility());

        approved.findViewById(R.id.manager_topic_set_dd).performClick();
        Intent next = shadowOf(mine).getNextStartedActivity();
        assertEquals(TopicSetDingActivity.class.getName(), next.getComponent().getClassName());
        // The setting screen is built from the intent that was sent, so the topic name and the
        // group number arrive through its extras.
        TopicSetDingActivity ding = Robolectric.buildActivity(TopicSetDingActivity.class, next).setup().get();
        assertEquals("新能源", ((TextView) ding.findViewById(R.id.topic_set_name)).getText().toString());
        assertEquals("3001", ((TextView) ding.findViewById(R.id.topic_set_dd_num)).getText().toString());
    }

    @Test
    public void theAssistantEntryOfMyTopicsOpensTheAssistants() throws Exception {
        logIn();
        Activity mine = icon("activity://" + MyTopicActivity.class.getName(), "我的圈子");
        // The assistant entry is the title bar's right-hand text.
        TextView entry = mine.findViewById(R.id.tv_right);
        assertEquals("我的助理", entry.getText().toString());
        CommunityHomeTest.tap(entry);
        Intent next = shadowOf(mine).getNextStartedActivity();
        assertEquals(MyTopicAssistantActivity.class.getName(), next.getComponent().getClassName());
        MyTopicAssistantActivity assistants = Robolectric.buildActivity(MyTopicAssistantActivity.class, next).setup().get();
        // No replies are set for the assistant lists, so both stay empty.
        assertEquals(0, ((RecyclerView) assistants.findViewById(R.id.topic_assistant_invited)).getAdapter().getItemCount());
        assertEquals(0, ((RecyclerView) assistants.findViewById(R.id.topic_assistant_invite)).getAdapter().getItemCount());
    }

    @Test
    public void theDingSettingWithoutATopicClosesAtOnce() {
        // The push carries a ding number but no topicName. The screen rejects it with a toast and
        // finishes during its start.
        Activity ding = openFromPush("{\"clsName\":\"" + TopicSetDingActivity.class.getName() + "\",\"dingNum\":\"3001\"}");
        assertTrue(ding instanceof TopicSetDingActivity);
        // The toast's text is read from its view.
        assertEquals("参数有误", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertTrue(ding.isFinishing());
    }

    private TopicSetDingActivity openDingSetting() {
        // The payload holds only the topic name. Because it contains clsName, setUpNext keeps only
        // intents with an explicit class.
        return (TopicSetDingActivity) openFromPush("{\"clsName\":\"" + TopicSetDingActivity.class.getName() + "\",\"topicName\":\"新能源\"}");
    }

    @Test
    public void aPictureChosenAndCroppedIsUploadedAsTheDingPicture() throws Exception {
        logIn();
        // The upload reply points back at this same server. The later fetch of that picture gets a
        // 404, since no reply is set for its path, but only its arrival is checked.
        reply(UPLOAD, "{\"code\":\"0\",\"data\":\"" + server.url("/ding-qr-7.jpg") + "\"}");
        TopicSetDingActivity ding = openDingSetting();
        // Granted beforehand, so after the explanation dialog the permission step goes straight on
        // to the picker.
        shadowOf(ding.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "gallery.example";
        gallery.activityInfo.name = "gallery.example.Pick";
        shadowOf(ding.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_PICK).setType("image/*"), gallery);
        CommunityHomeTest.tap(ding.findViewById(R.id.topic_set_dd_img));
        // Each tap opens a new dialog, which is read as the latest one.
        CommunityHomeTest.tap(ShadowDialog.getLatestDialog().findViewById(R.id.select_photo_tv));
        // the app explains why it needs the files before asking
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The pick is only recorded, not run, and its result is fed back below by hand.
        Intent pick = shadowOf(ding).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked picture is an empty temp file, passed back as a file uri.
        File picked = File.createTempFile("picked", ".jpg");
        shadowOf(ding).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // the picture is copied on a worker thread, then cropped
        Intent crop = null;
        // Polls for up to five seconds, idling the looper so that the crop start, posted by the
        // worker thread, gets to run.
        for (long end = System.currentTimeMillis() + 5000; crop == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            crop = shadowOf(ding).getNextStartedActivity();
        }
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        File cropped = File.createTempFile("ding", ".jpg");
        // The crop result carries the cropped file's path under filePath.
        shadowOf(ding).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("filePath", cropped.getPath()));

        CommunityHomeTest.tap(ding.findViewById(R.id.topic_set_dd_save));
        // the returned picture is fetched for the ding picture, and the user's avatar stays as it was
        String body = CommunityHomeTest.awaitRequests(server, UPLOAD, "/ding-qr-7.jpg")[0].getBody().readUtf8();
        // In the multipart upload body, the file part is named file and keeps the cropped file's
        // name.
        assertTrue(body, body.contains("name=\"file\"; filename=\"" + cropped.getName() + "\""));
        assertEquals("https://cdn.example/file_tysx/100252294.jpg", UserManager.getInstance().getAvatar());
    }

    @Test
    public void savingTheDingSettingWithoutAPictureSendsNothing() throws Exception {
        // No user is logged in for this test, and the topic name comes from the push.
        TopicSetDingActivity ding = openDingSetting();
        assertEquals("新能源", ((TextView) ding.findViewById(R.id.topic_set_name)).getText().toString());
        CommunityHomeTest.tap(ding.findViewById(R.id.topic_set_dd_save));
        // Watches for 300 ms of looper turns and expects no upload request in that time.
        assertTrue(!CommunityHomeTest.asked(server, UPLOAD, 300));
    }

    @Test
    public void theTopicRelationListsOpenedWithoutATopicAskNothing() throws Exception {
        // No screen of the app hands these lists a topic: the server's fragment icons open them bare.
        Class<?>[] lists = {TopicRelationStockFragment.class, TopicRelationPlateFragment.class,
                TopicRelationTranscriptFragment.class, TopicRelationInterestFragment.class, TopicRelationDiscussFragment.class};
        // Each type gets its own icon and host, so each RELATION check covers only that fragment's
        // start.
        for (Class<?> type : lists) {
            Activity host = icon("fragment://" + type.getName(), "相关");
            assertTrue(host instanceof TopHomeActivity);
            Fragment shown = ((TopHomeActivity) host).getSupportFragmentManager().findFragmentById(R.id.top_home_frame);
            assertTrue(type.isInstance(shown));
            assertNotNull(shown.getView());
            // The simple name labels a failure, so the message names the fragment that sent a
            // request.
            assertTrue(type.getSimpleName(), !CommunityHomeTest.asked(server, RELATION, 300));
        }
    }

    @Test
    public void aNewKeywordThatMatchesNothingEmptiesBothLists() throws Exception {
        reply(CommunityHomeTest.SEARCH_TOPICS, CommunityHomeTest.TOPICS);
        reply(CommunityHomeTest.SEARCH_POSTS, CommunityHomeTest.POSTS);
        Activity search = icon("activity://" + SearchCommunityActivity.class.getName(), "搜索");
        EditText box = search.findViewById(R.id.ss_search_edit);
        box.setText("光伏");
        CommunityHomeTest.awaitRequests(server, CommunityHomeTest.SEARCH_TOPICS, CommunityHomeTest.SEARCH_POSTS);
        // the topics' second page comes too
        CommunityHomeTest.asked(server, CommunityHomeTest.SEARCH_TOPICS, 600);
        // The extra topic wait above has already taken the second-page request. Without it, that
        // request could fill the topic slot of the next awaitRequests.
        assertEquals(2, rows(fragment(search, NewPostFragment.class)));
        // The replies are swapped before the new text is set, so the next searches get empty
        // lists.
        reply(CommunityHomeTest.SEARCH_TOPICS, "{\"code\":\"0\",\"data\":{\"content\":[]}}");
        reply(CommunityHomeTest.SEARCH_POSTS, "{\"code\":\"0\",\"data\":{\"content\":[]}}");
        // Changing the text alone starts the new search.
        box.setText("冷门");
        CommunityHomeTest.awaitRequests(server, CommunityHomeTest.SEARCH_TOPICS, CommunityHomeTest.SEARCH_POSTS);
        // Both lists being empty shows that the new results replace the old rows instead of being
        // added to them.
        assertEquals(0, rows(fragment(search, RecommendTopicFragment.class)));
        assertEquals(0, rows(fragment(search, NewPostFragment.class)));
    }
}
