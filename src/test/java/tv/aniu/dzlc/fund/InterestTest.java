package tv.aniu.dzlc.fund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.RecordedRequest;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.widget.FragmentTabStrip;
import tv.aniu.dzlc.dzcj.guest.DzcjGuestHomeActivity;
import tv.aniu.dzlc.dzcj.university.CollectionActivity;
import tv.aniu.dzlc.interest.CollectInterestAdapter;
import tv.aniu.dzlc.interest.CollectInterestDetail;
import tv.aniu.dzlc.interest.InterestAdapter;
import tv.aniu.dzlc.interest.InterestDetailActivity;
import tv.aniu.dzlc.interest.InterestSingleDetailActivity;

/** Interest videos: a teacher's list on the guest home page, and a single video's detail. */
@RunWith(RobolectricTestRunner.class)
public class InterestTest extends FundPartTest {

    private static final String LIST = ok("{\"hasNextPage\":false,\"list\":[{\"id\":\"i1\",\"title\":\"均线入门\","
            + "\"thumbUp\":\"12\",\"sort\":1,\"teacherName\":\"王老师\"},{\"id\":\"i2\",\"title\":\"量价关系\",\"thumbUp\":\"0\"}]}");

    /** Opens the guest home page the way posts and fast discussions do (dzcj://guest_home). */
    private Activity openGuestHome() {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        bundle.putString("guestId", "g1");
        bundle.putString("uid", "t1");
        IntentUtil.openActivity(app, "dzcj://guest_home", bundle);
        Activity home = launch(shadowOf(app).getNextStartedActivity());
        assertTrue(home instanceof DzcjGuestHomeActivity);
        return home;
    }

    @Test
    public void guestHomeListsTheTeachersInterest() throws Exception {
        reply("/search/searchCourse/searchHaoKanCourse", LIST);
        Activity home = openGuestHome();
        RecordedRequest request = request("/search/searchCourse/searchHaoKanCourse");
        assertEquals("t1", request.getRequestUrl().queryParameter("teacherId"));
        assertEquals("1", request.getRequestUrl().queryParameter("sortFlag"));
        idleUntil(() -> listOf(home.getWindow().getDecorView(), InterestAdapter.class) != null);
        RecyclerView list = layOut(listOf(home.getWindow().getDecorView(), InterestAdapter.class));
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(texts(list).contains("12"));
    }

    @Test
    public void tappingAnInterestNeedsLoginThenOpensItsDetail() throws Exception {
        reply("/search/searchCourse/searchHaoKanCourse", LIST);
        Activity home = openGuestHome();
        idleUntil(() -> listOf(home.getWindow().getDecorView(), InterestAdapter.class) != null);
        RecyclerView list = layOut(listOf(home.getWindow().getDecorView(), InterestAdapter.class));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("dzcj://login", shadowOf(home).getNextStartedActivity().getDataString());

        logIn("u100");
        Thread.sleep(600);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(InterestDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("index", -1));
        assertEquals("t1", detail.getStringExtra("uid"));
    }

    @Test
    public void singleDetailShowsTheVideosAuthorAndText() throws Exception {
        reply("/search/prgScheduleApi/searchVodById", ok("{\"id\":\"i1\",\"prgsubject\":\"均线入门\",\"teachername\":\"王老师\","
                + "\"prgdesc\":\"五日线与十日线的用法\",\"updowns\":\"12\",\"esAniuProductUser\":{\"avatar\":\"\"}}"));
        // Posts open a single interest with its id (NewPostAdapter).
        InterestSingleDetailActivity detail = launch(new Intent(RuntimeEnvironment.getApplication(),
                InterestSingleDetailActivity.class).putExtra("id", "i1"));
        assertEquals("i1", request("/search/prgScheduleApi/searchVodById").getRequestUrl().queryParameter("id"));
        idleUntil(() -> "王老师".equals(((TextView) detail.findViewById(R.id.interest_detail_single_author)).getText().toString()));
        assertEquals("五日线与十日线的用法", ((TextView) detail.findViewById(R.id.interest_detail_single_content)).getText().toString());
    }

    @Test
    public void collectionsListTheUsersCollectedInterestAndOpenOne() throws Exception {
        logIn("u100");
        reply("/search/searchCourse/searchHaoKanCourseCollect", ok("{\"total\":1,\"list\":[{\"id\":\"c1\",\"dataId\":\"i1\","
                + "\"dataContentMap\":{\"id\":\"i1\",\"title\":\"均线入门\",\"thumbUp\":\"8\"}}]}"));
        // The user screen opens the collections with an explicit intent; the interest page is the third tab.
        CollectionActivity collections = launch(new Intent(RuntimeEnvironment.getApplication(), CollectionActivity.class));
        ((FragmentTabStrip) collections.findViewById(R.id.tab_strip)).selectItem(2);
        idle();
        assertEquals("u100", request("/search/searchCourse/searchHaoKanCourseCollect").getRequestUrl().queryParameter("aniuUid"));
        View root = collections.getWindow().getDecorView();
        idleUntil(() -> listOf(root, CollectInterestAdapter.class) != null);
        RecyclerView list = layOut(listOf(root, CollectInterestAdapter.class));
        assertTrue(texts(list).contains("8"));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(collections).getNextStartedActivity();
        assertEquals(CollectInterestDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals(0, detail.getIntExtra("index", -1));
    }

    @Test
    public void singleDetailWithoutAnIdCloses() {
        InterestSingleDetailActivity detail = launch(new Intent(RuntimeEnvironment.getApplication(),
                InterestSingleDetailActivity.class));
        assertTrue(detail.isFinishing());
    }
}
