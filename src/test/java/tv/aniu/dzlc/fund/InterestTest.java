/*
 * Robolectric tests of the interest video screens: the guest home page opened by a push, the find
 * and followed lists opened from the find tab's icons, the search screen, the collections tab, and
 * the detail screens they lead to. Each test registers canned replies and opens a screen. It then
 * checks the recorded requests' query or body values and the texts and item counts of the screens'
 * RecyclerViews. Taps on rows yield intents that are read for their extras and launched by hand.
 * Two tests wrap the server's dispatcher to delay every reply, so a second swipe comes while the
 * next page is still loading, and check the page count to show the page is appended once.
 */
package tv.aniu.dzlc.fund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import tv.aniu.dzlc.common.widget.FragmentTabStrip;
import tv.aniu.dzlc.dzcj.guest.DzcjGuestHomeActivity;
import tv.aniu.dzlc.dzcj.university.CollectionActivity;
import tv.aniu.dzlc.interest.AttentionFindInterestFragment;
import tv.aniu.dzlc.interest.CollectInterestAdapter;
import tv.aniu.dzlc.interest.CollectInterestDetail;
import tv.aniu.dzlc.interest.FindInterestAdapter;
import tv.aniu.dzlc.interest.FindInterestFragment;
import tv.aniu.dzlc.interest.InterestAdapter;
import tv.aniu.dzlc.interest.InterestDetailActivity;
import tv.aniu.dzlc.interest.InterestSingleDetailActivity;
import tv.aniu.dzlc.interest.SearchInterstActivity;

/** Interest videos: the find, followed, search and collected lists, a teacher's list on the guest home page, and the details. */
@RunWith(RobolectricTestRunner.class)
public class InterestTest extends FundPartTest {

    /**
     * Shared reply for the list paths: two items, the first with thumbUp 12, sort 1 and a
     * teacherName, the second with thumbUp 0 and neither; hasNextPage is false.
     */
    private static final String LIST = ok("{\"hasNextPage\":false,\"list\":[{\"id\":\"i1\",\"title\":\"均线入门\",\"insertTime\":\"2026-12-16 10:00:00\","
            + "\"thumbUp\":\"12\",\"sort\":1,\"teacherName\":\"王老师\"},{\"id\":\"i2\",\"title\":\"量价关系\",\"insertTime\":\"2026-12-15 10:00:00\",\"thumbUp\":\"0\"}]}");

    /** Opens the guest home page from the app's start, by a push naming it with the guest's ids. */
    private Activity openGuestHome() {
        // The push's uid names the teacher whose list the page loads: t1 reappears as the
        // teacherId query and as the detail's uid extra.
        Activity home = openFromPush("{\"clsName\":\"" + DzcjGuestHomeActivity.class.getName() + "\",\"guestId\":\"g1\",\"uid\":\"t1\"}");
        // Fails at once if the push opened some other screen, before any test reads this page's
        // lists.
        assertTrue(home instanceof DzcjGuestHomeActivity);
        return home;
    }

    /** The detail's page for this item, as the screen lays out its list. */
    private static View shownPage(Activity detail, int index) {
        RecyclerView pages = detail.findViewById(R.id.interest_detail_recycler);
        // The position must have a bound view holder; for a page not laid out the lookup yields
        // null and this line throws.
        return pages.findViewHolderForAdapterPosition(index).itemView;
    }

    private static int pageCount(Activity detail) {
        // Counts the pages the detail's adapter holds, including those appended by later loads.
        return ((RecyclerView) detail.findViewById(R.id.interest_detail_recycler)).getAdapter().getItemCount();
    }

    private static String textOf(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void guestHomeListsTheTeachersInterest() throws Exception {
        reply("/search/searchCourse/searchHaoKanCourse", LIST);
        Activity home = openGuestHome();
        RecordedRequest request = request("/search/searchCourse/searchHaoKanCourse");
        assertEquals("t1", request.getRequestUrl().queryParameter("teacherId"));
        // The guest page asks with sortFlag 1, where the find list uses 0.
        assertEquals("1", request.getRequestUrl().queryParameter("sortFlag"));
        idleUntil(() -> listOf(home.getWindow().getDecorView(), InterestAdapter.class) != null);
        RecyclerView list = layOut(listOf(home.getWindow().getDecorView(), InterestAdapter.class));
        assertEquals(2, list.getAdapter().getItemCount());
        // The first item's thumbUp of 12 must appear among the row texts.
        assertTrue(texts(list).contains("12"));
    }

    @Test
    public void tappingAnInterestNeedsLoginThenOpensItsDetail() throws Exception {
        reply("/search/searchCourse/searchHaoKanCourse", LIST);
        Activity home = openGuestHome();
        idleUntil(() -> listOf(home.getWindow().getDecorView(), InterestAdapter.class) != null);
        RecyclerView list = layOut(listOf(home.getWindow().getDecorView(), InterestAdapter.class));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Logged out, the tap starts the login deep link instead of the detail.
        assertEquals("dzcj://login", shadowOf(home).getNextStartedActivity().getDataString());

        logIn("u100");
        Thread.sleep(600);
        // The second row is tapped, so the detail must open at index 1 of the list it is handed.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(InterestDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("index", -1));
        assertEquals("t1", detail.getStringExtra("uid"));
    }

    @Test
    public void swipingAgainBeforeTheNextPageComesAppendsItOnce() throws Exception {
        reply("/search/searchCourse/searchHaoKanCourse", LIST);
        Activity home = openGuestHome();
        idleUntil(() -> listOf(home.getWindow().getDecorView(), InterestAdapter.class) != null);
        RecyclerView list = layOut(listOf(home.getWindow().getDecorView(), InterestAdapter.class));
        logIn("u100");
        Thread.sleep(600);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The next page comes over a slow network; meanwhile the user swipes back to the first item.
        Dispatcher given = server.getDispatcher();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                return given.dispatch(request).setHeadersDelay(1000, TimeUnit.MILLISECONDS);
            }
        });
        // The detail is launched while the delayed load is in flight, and the scroll back to the
        // first page below is the second swipe this test guards.
        InterestDetailActivity detail = launch(shadowOf(home).getNextStartedActivity());
        ((RecyclerView) detail.findViewById(R.id.interest_detail_recycler)).smoothScrollToPosition(0);
        // One second of looper time runs the scroll; the real sleep then outlasts the one-second
        // reply delay before the final idle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(2500);
        idle();
        // Two items from the first load plus a next page of two, answered again with LIST, make 4;
        // appending that page once per swipe would make 6.
        assertEquals(4, pageCount(detail));
    }

    @Test
    public void singleDetailShowsTheVideosAuthorAndText() throws Exception {
        reply("/search/prgScheduleApi/searchVodById", ok("{\"id\":\"i1\",\"prgsubject\":\"均线入门\",\"teachername\":\"王老师\","
                + "\"prgdesc\":\"五日线与十日线的用法\",\"updowns\":\"12\",\"esAniuProductUser\":{\"avatar\":\"\"}}"));
        // A push names the single interest with its id, as posts open it (NewPostAdapter).
        Activity detail = openFromPush("{\"clsName\":\"" + InterestSingleDetailActivity.class.getName() + "\",\"id\":\"i1\"}");
        // The id named in the push is sent as the id query of the vod request.
        assertEquals("i1", request("/search/prgScheduleApi/searchVodById").getRequestUrl().queryParameter("id"));
        // The author comes from the reply's teachername and the content from its prgdesc.
        idleUntil(() -> "王老师".equals(((TextView) detail.findViewById(R.id.interest_detail_single_author)).getText().toString()));
        assertEquals("五日线与十日线的用法", ((TextView) detail.findViewById(R.id.interest_detail_single_content)).getText().toString());
    }

    @Test
    public void collectionsListTheUsersCollectedInterestAndOpenOne() throws Exception {
        logIn("u100");
        reply("/search/searchCourse/searchHaoKanCourseCollect", ok("{\"total\":1,\"list\":[{\"id\":\"c1\",\"dataId\":\"i1\","
                + "\"dataContentMap\":{\"id\":\"i1\",\"title\":\"均线入门\",\"insertTime\":\"2026-12-16 10:00:00\",\"thumbUp\":\"8\"}}]}"));
        // The collections screen needs no extras; the interest page is its third tab.
        Activity collections = openFromFindIcon("activity://" + CollectionActivity.class.getName(), "收藏");
        ((FragmentTabStrip) collections.findViewById(R.id.tab_strip)).selectItem(2);
        // The index 2 given to selectItem above is the third tab, counted from zero.
        idle();
        // The collected list is requested for the logged-in user by aniuUid.
        assertEquals("u100", request("/search/searchCourse/searchHaoKanCourseCollect").getRequestUrl().queryParameter("aniuUid"));
        View root = collections.getWindow().getDecorView();
        idleUntil(() -> listOf(root, CollectInterestAdapter.class) != null);
        RecyclerView list = layOut(listOf(root, CollectInterestAdapter.class));
        assertTrue(texts(list).contains("8"));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(collections).getNextStartedActivity();
        assertEquals(CollectInterestDetail.class.getName(), detail.getComponent().getClassName());
        // The only row was tapped, so the index extra is 0.
        assertEquals(0, detail.getIntExtra("index", -1));
        // Registered before the launch, so the counts load the detail makes as it opens finds this
        // reply.
        reply("/interaction/Rest/api/i-statistic/getDataProjCount", ok("{\"up\":2,\"collect\":4,\"commentcount\":5}"));
        // That counts load uses the item's dataContentMap id, i1, not the collection entry's own
        // id, c1.
        CollectInterestDetail shown = launch(detail);
        // The detail loads the counts of the tapped collected item and shows them on its page.
        assertTrue(request("/interaction/Rest/api/i-statistic/getDataProjCount").getBody().readUtf8().contains("id=i1"));
        View page = shownPage(shown, 0);
        // Likes add the item's thumbUp to the server's up, 8 + 2 = 10, while stars and comments
        // come straight from collect and commentcount.
        idleUntil(() -> "10".equals(textOf(page, R.id.interest_detail_zan_num)));
        assertEquals("4", textOf(page, R.id.interest_detail_star_num));
        assertEquals("5", textOf(page, R.id.interest_detail_comment_num));
        // page was taken before the list grew, so the check below proves that appending the second
        // page leaves the first page's counts in place.
        idleUntil(() -> pageCount(shown) == 2);
        assertEquals("10", textOf(page, R.id.interest_detail_zan_num));
    }

    @Test
    public void swipingAgainBeforeTheNextCollectedPageComesAppendsItOnce() throws Exception {
        logIn("u100");
        reply("/search/searchCourse/searchHaoKanCourseCollect", ok("{\"total\":2,\"list\":[{\"id\":\"c1\",\"dataContentMap\":"
                + "{\"id\":\"i1\",\"insertTime\":\"2026-12-16 10:00:00\",\"thumbUp\":\"8\"}},"
                + "{\"id\":\"c2\",\"dataContentMap\":{\"id\":\"i2\",\"insertTime\":\"2026-12-15 10:00:00\",\"thumbUp\":\"3\"}}]}"));
        Activity collections = openFromFindIcon("activity://" + CollectionActivity.class.getName(), "收藏");
        ((FragmentTabStrip) collections.findViewById(R.id.tab_strip)).selectItem(2);
        View root = collections.getWindow().getDecorView();
        idleUntil(() -> listOf(root, CollectInterestAdapter.class) != null);
        // Tapping the second of the two collected rows opens the detail at its last page.
        layOut(listOf(root, CollectInterestAdapter.class)).findViewHolderForAdapterPosition(1).itemView.performClick();
        // The next page comes over a slow network; meanwhile the user swipes back to the first item.
        Dispatcher given = server.getDispatcher();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                return given.dispatch(request).setHeadersDelay(1000, TimeUnit.MILLISECONDS);
            }
        });
        CollectInterestDetail detail = launch(shadowOf(collections).getNextStartedActivity());
        ((RecyclerView) detail.findViewById(R.id.interest_detail_recycler)).smoothScrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(2500);
        idle();
        // Two collected items plus one appended page of two give 4; a second append would give 6.
        assertEquals(4, pageCount(detail));
    }

    @Test
    public void singleDetailWithoutAnIdCloses() throws Exception {
        Activity detail = openFromFindIcon("activity://" + InterestSingleDetailActivity.class.getName(), "好看");
        // Opened with no id extra, the screen is already finishing when the launch returns.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void findListPutsTheRecommendedFirstAndOpensTheDetail() throws Exception {
        // This path is answered raw, with code and data, rather than through ok(); it holds one
        // recommended item with thumbUp 30.
        reply("/search/searchCourse/findRecommendList", "{\"code\":\"0\",\"data\":[{\"id\":\"r1\",\"title\":\"K线入门\",\"description\":\"看懂K线\",\"insertTime\":\"2026-12-16 09:00:00\",\"thumbUp\":\"30\"}]}");
        reply("/search/searchCourse/searchHaoKanCourse", LIST);
        Activity top = openFromFindIcon("fragment://" + FindInterestFragment.class.getName(), "好看");
        // The recommended list is asked for six items at a time.
        assertEquals("6", request("/search/searchCourse/findRecommendList").getRequestUrl().queryParameter("pageSize"));
        assertEquals("0", request("/search/searchCourse/searchHaoKanCourse").getRequestUrl().queryParameter("sortFlag"));
        View root = top.getWindow().getDecorView();
        // The test waits for 3 rows: the one recommended item ahead of LIST's two.
        idleUntil(() -> listOf(root, FindInterestAdapter.class) != null && listOf(root, FindInterestAdapter.class).getAdapter().getItemCount() == 3);
        RecyclerView list = layOut(listOf(root, FindInterestAdapter.class));
        // The recommended row shows its top marker while LIST's first item, now row 1, hides it.
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_interest_top).getVisibility());
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_interest_top).getVisibility());

        logIn("u100");
        Thread.sleep(600);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(top).getNextStartedActivity();
        // The intent tells the detail how many leading items are recommended, here 1.
        assertEquals(1, next.getIntExtra("recommendCount", -1));
        reply("/interaction/Rest/api/i-statistic/getDataProjCount", ok("{\"up\":3,\"collect\":1,\"commentcount\":7}"));
        InterestDetailActivity detail = launch(next);
        String body = request("/interaction/Rest/api/i-statistic/getDataProjCount").getBody().readUtf8();
        // The detail loads the counts of the tapped item and shows them: likes are its thumbUp plus the server's.
        assertTrue(body, body.contains("id=r1"));
        View page = shownPage(detail, 0);
        // The page's text is the item's description.
        assertEquals("看懂K线", textOf(page, R.id.interest_detail_content));
        // thumbUp 30 plus the server's up of 3 gives 33.
        idleUntil(() -> "33".equals(textOf(page, R.id.interest_detail_zan_num)));
        assertEquals("1", textOf(page, R.id.interest_detail_star_num));
        assertEquals("7", textOf(page, R.id.interest_detail_comment_num));
        // The next page of the list is appended without wiping the counts shown.
        idleUntil(() -> pageCount(detail) == 5);
        // Five pages are the three listed rows plus LIST's two again; page is the same view taken
        // earlier, so it must still read 33.
        assertEquals("33", textOf(page, R.id.interest_detail_zan_num));
    }

    @Test
    public void detailBackFromAnotherScreenReloadsTheUsersStateOnAUserUpdate() throws Exception {
        logIn("u100");
        reply("/search/searchCourse/searchHaoKanCourse", LIST);
        reply("/interaction/Rest/api/i-statistic/getDataProjCount", ok("{\"up\":3,\"collect\":1,\"commentcount\":7}"));
        Activity top = openFromFindIcon("fragment://" + FindInterestFragment.class.getName(), "好看");
        View root = top.getWindow().getDecorView();
        idleUntil(() -> listOf(root, FindInterestAdapter.class) != null);
        Thread.sleep(600);
        layOut(listOf(root, FindInterestAdapter.class)).findViewHolderForAdapterPosition(0).itemView.performClick();
        ActivityController<InterestDetailActivity> detail = Robolectric.buildActivity(InterestDetailActivity.class,
                shadowOf(top).getNextStartedActivity());
        // Building the controller by hand keeps it in the test's hands, so the test can drive the
        // pause, stop and restart below.
        started(detail.setup());
        // Takes the status request made on opening, so the one read after logIn is the reload and
        // not this one.
        request("/interaction/Rest/api/i-statistic/getUserProjStatus");
        // The user goes to another screen, e.g. to log in, and comes back; then the user is updated.
        detail.pause().stop().restart().start().resume();
        logIn("u100");
        // The reload asks for the status of the shown item, i1, LIST's first entry.
        assertTrue(request("/interaction/Rest/api/i-statistic/getUserProjStatus").getBody().readUtf8().contains("id=i1"));
    }

    @Test
    public void followedListAsksLoggedOutUserToLogIn() throws Exception {
        Activity top = openFromFindIcon("fragment://" + AttentionFindInterestFragment.class.getName(), "关注");
        // Logged out, opening the followed list starts the login deep link.
        assertEquals("dzcj://login", shadowOf(top).getNextStartedActivity().getDataString());
    }

    @Test
    public void followedListShowsTheFollowedTeachersInterest() throws Exception {
        logIn("u100");
        reply("/search/searchCourse/searchHaoKanCourseOfAttention", LIST);
        Activity top = openFromFindIcon("fragment://" + AttentionFindInterestFragment.class.getName(), "关注");
        assertEquals("u100", request("/search/searchCourse/searchHaoKanCourseOfAttention").getRequestUrl().queryParameter("aniuUid"));
        View root = top.getWindow().getDecorView();
        idleUntil(() -> listOf(root, FindInterestAdapter.class) != null);
        // Both LIST items are shown, with no extra rows ahead of them.
        assertEquals(2, listOf(root, FindInterestAdapter.class).getAdapter().getItemCount());
    }

    @Test
    public void searchByASuggestedTeacherListsTheResults() throws Exception {
        reply("/search/searchCourse/searchHaoKanTeacherList", "{\"code\":\"0\",\"data\":[\"王老师\"]}");
        reply("/search/searchCourse/searchHaoKanCourse", ok("{\"list\":[]}"));
        Activity search = openFromFindIcon("activity://" + SearchInterstActivity.class.getName(), "搜索");
        // Takes the search made on opening, which the empty reply answers.
        request("/search/searchCourse/searchHaoKanCourse");
        idleUntil(() -> search.findViewById(R.id.search_haokan_empty).getVisibility() == View.VISIBLE);
        idleUntil(() -> texts(search).contains("王老师"));
        // Replaces the empty reply, so the teacher's search gets LIST's two items.
        reply("/search/searchCourse/searchHaoKanCourse", LIST);
        RecyclerView teachers = layOut((RecyclerView) search.findViewById(R.id.interest_head_rec));
        teachers.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The title query must carry the tapped teacher's name as the suggestion list gave it.
        assertEquals("王老师", request("/search/searchCourse/searchHaoKanCourse", "title=%E7%8E%8B").getRequestUrl().queryParameter("title"));
        // With results back, the empty view hides again.
        idleUntil(() -> search.findViewById(R.id.search_haokan_empty).getVisibility() == View.GONE);
    }
}
