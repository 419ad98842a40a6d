/*
 * Tests of the follow screen opened from the user center's tv_follow entry, and of the teacher
 * search started from it. TEACHERS is a one-teacher reply that several tests reuse, while
 * teachers(first) builds full ten-teacher pages for the paging tests. The tests cover following a
 * recommended teacher and switching between the two pager tabs. They also cover searching by name,
 * the login redirect when following after logout, asking again for a failed second page, and
 * reloading the search list from its first page when UserManager posts a user update. pageShows
 * and teacherList look inside one fragment, so they inspect only the intended page.
 */
package tv.aniu.dzlc.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.widget.ptrlib.widget.PtrRecyclerView;
import tv.aniu.dzlc.main.user.follow.RecommendTeacherFragment;

/** Follows (FollowActivity: recommended teachers, my follows) and teacher search. */
@RunWith(RobolectricTestRunner.class)
public class FollowTest extends UserServerTest {
    /**
     * The teacher's uid 11, not its aniuuid g1, is what the follow request is expected to send as
     * guestId, and attention 0 goes with the add-follow label the first test taps.
     */
    private static final String TEACHERS = "{\"code\":\"0\",\"data\":{\"content\":[{\"aniuuid\":\"g1\",\"uid\":\"11\","
            + "\"attention\":0,\"usernickname\":\"张老师\",\"praiserate\":\"0.9\",\"aniuid\":\"A001\",\"subtitle\":\"趋势\"}]}}";

    @Before
    public void loggedIn() {
        login();
    }

    @Test
    public void recommendedTeachersAreListedAndFollowed() throws Exception {
        reply("/search/productuserapi/searchProUsers", TEACHERS);
        reply("/search/transcriptEdit/editAttention", "{\"code\":\"0\",\"data\":\"ok\"}");
        Activity follow = start(fromUserCenter(R.id.tv_follow));
        assertTrue(request("/search/productuserapi/searchProUsers").getPath().contains("aniuUid=u100"));
        until(() -> shown(follow, "张老师") != null);
        // The button is kept so that its label can be read again after the follow request is
        // answered.
        TextView button = shown(follow, RuntimeEnvironment.getApplication().getString(R.string.add_follow));
        button.performClick();
        String sent = request("/search/transcriptEdit/editAttention").getPath();
        // guestId carries the uid 11 and type=0 is sent, both read from the recorded request path.
        assertTrue(sent, sent.contains("guestId=11") && sent.contains("type=0"));
        // The same button's text is expected to change to the cancel_follow label once the ok
        // reply arrives.
        until(() -> RuntimeEnvironment.getApplication().getString(R.string.cancel_follow).equals(button.getText().toString()));
    }

    /** Whether the pager's page in view shows this text. */
    private static boolean pageShows(ViewPager pager, String text) {
        // Only the current item's fragment view is searched, so a name shown on the other tab's
        // page cannot satisfy the check; the pager's adapter must be a FragmentPagerAdapter for
        // the cast.
        ArrayList<View> found = new ArrayList<>();
        ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView()
                .findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    @Test
    public void eachTabListsWhatItsTitleSays() throws Exception {
        reply("/search/productuserapi/searchProUsers", TEACHERS);
        reply("/search/prouserapi/searchMyGuests", "{\"code\":\"0\",\"data\":{\"list\":[{\"userId\":\"12\","
                + "\"aniuUid\":\"g2\",\"follow\":true,\"userNickname\":\"李老师\"}]}}");
        Activity follow = start(fromUserCenter(R.id.tv_follow));
        ViewPager pager = follow.findViewById(R.id.viewPager);
        // The my-follows list is requested only after its tab is tapped, so its request is read
        // after the tap.
        tap(shown(follow, "我的关注"));
        assertTrue(request("/search/prouserapi/searchMyGuests").getPath().contains("aniuUid=u100"));
        until(() -> pageShows(pager, "李老师"));
        tap(shown(follow, "推荐老师"));
        until(() -> pageShows(pager, "张老师"));
    }

    @Test
    public void searchingByNameListsTheMatches() throws Exception {
        // The recommended list is answered empty, so any 张老师 on the search screen can only come
        // from searchUserByNameAll.
        reply("/search/productuserapi/searchProUsers", "{\"code\":\"0\",\"data\":{\"content\":[]}}");
        reply("/search/productuserapi/searchUserByNameAll", TEACHERS);
        Activity follow = start(fromUserCenter(R.id.tv_follow));
        tap(follow.findViewById(R.id.search));
        Activity search = start(shadowOf(follow).getNextStartedActivity());
        ((EditText) search.findViewById(R.id.et_search)).setText("张");
        String sent = request("/search/productuserapi/searchUserByNameAll").getPath();
        // %E5%BC%A0 is the URL-encoded UTF-8 form of the typed 张.
        assertTrue(sent, sent.contains("name=%E5%BC%A0"));
        until(() -> shown(search, "张老师") != null);
        assertNotNull(shown(search, "趋势"));
    }

    @Test
    public void followingWhenLoggedOutAsksForLogin() throws Exception {
        reply("/search/productuserapi/searchProUsers", TEACHERS);
        Activity follow = start(fromUserCenter(R.id.tv_follow));
        until(() -> shown(follow, "张老师") != null);
        // The user is cleared after the list has loaded, so the row and its add-follow button are
        // still on screen when tapped.
        UserManager.getInstance().clearUser();
        shown(follow, RuntimeEnvironment.getApplication().getString(R.string.add_follow)).performClick();
        idle();
        assertEquals("dzcj://login", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void aFailedNextPageOfTeachersIsAskedForAgain() throws Exception {
        // Ten teachers g1..g10 with uids 1..10 and nicknames 老师1..老师10 make a full first page; the
        // first entry gets no leading comma.
        StringBuilder teachers = new StringBuilder("{\"code\":\"0\",\"data\":{\"content\":[");
        for (int i = 1; i <= 10; i++) {
            teachers.append(i == 1 ? "" : ",").append("{\"aniuuid\":\"g").append(i).append("\",\"uid\":\"").append(i)
                    .append("\",\"usernickname\":\"老师").append(i).append("\"}");
        }
        reply("/search/productuserapi/searchProUsers", teachers + "]}}");
        Activity follow = start(fromUserCenter(R.id.tv_follow));
        assertTrue(request("/search/productuserapi/searchProUsers").getPath().contains("pageNo=1"));
        until(() -> shown(follow, "老师1") != null);
        // a full page: scrolling to its end asks for page 2, which fails
        reply("/search/productuserapi/searchProUsers", "{\"code\":\"1\",\"msg\":\"服务繁忙\"}");
        RecyclerView list = teacherList(follow);
        // A scroll far past the content brings the list to its end, which asks for the next page.
        list.scrollBy(0, 100000);
        assertTrue(request("/search/productuserapi/searchProUsers").getPath().contains("pageNo=2"));
        until(() -> "服务繁忙".equals(toast()));
        // scrolling to the end again asks for page 2 again
        list.scrollBy(0, -300);
        list.scrollBy(0, 100000);
        String again = request("/search/productuserapi/searchProUsers").getPath();
        assertTrue(again, again.contains("pageNo=2"));
    }

    @Test
    public void aUserUpdateReloadsTheTeacherSearchFromItsFirstPage() throws Exception {
        reply("/search/productuserapi/searchProUsers", teachers(1));
        Activity follow = start(fromUserCenter(R.id.tv_follow));
        tap(follow.findViewById(R.id.search));
        Activity search = start(shadowOf(follow).getNextStartedActivity());
        // The search list is the refreshable view inside PtrRecyclerView, and rows is the
        // adapter's data list that the later waits read again.
        RecyclerView list = ((PtrRecyclerView) search.findViewById(R.id.ptrRecyclerView)).getRefreshableView();
        List<?> rows = ((BaseRecyclerAdapter<?>) list.getAdapter()).getData();
        until(() -> rows.size() == 10);
        // The second page holds 老师11..老师20, bringing the row count from 10 to 20.
        reply("/search/productuserapi/searchProUsers", teachers(11));
        list.scrollBy(0, 100000);
        until(() -> rows.size() == 20);
        // the account changes: the list starts again from the server's first page
        reply("/search/productuserapi/searchProUsers", teachers(1));
        UserManager.getInstance().postUpdateUser();
        // The code waits for the count to leave 20 and then requires exactly 10, so the update
        // must replace the rows with the first page rather than append to them, which would make
        // 30.
        until(() -> rows.size() != 20);
        assertEquals(10, rows.size());
    }

    /** A full page of ten teachers, numbered from first. */
    private static String teachers(int first) {
        // For example, first 11 yields uids and ids 11..20 and nicknames 老师11..老师20, always ten
        // entries.
        StringBuilder teachers = new StringBuilder("{\"code\":\"0\",\"data\":{\"content\":[");
        for (int i = first; i < first + 10; i++) {
            teachers.append(i == first ? "" : ",").append("{\"aniuuid\":\"g").append(i).append("\",\"uid\":\"").append(i)
                    .append("\",\"usernickname\":\"老师").append(i).append("\"}");
        }
        return teachers + "]}}";
    }

    /** The list of the recommended teachers' page. */
    private static RecyclerView teacherList(Activity follow) {
        // The list is read from the fragment's mPtrRecyclerView field, and the test fails with an
        // AssertionError if no RecommendTeacherFragment is attached.
        for (Fragment fragment : ((FragmentActivity) follow).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RecommendTeacherFragment) {
                return ((RecommendTeacherFragment) fragment).mPtrRecyclerView.getRefreshableView();
            }
        }
        throw new AssertionError("no recommended teachers");
    }
}
