/*
 * Robolectric tests that open the logged-in user's activity screen through a find-tab icon, with
 * canned server replies. They check the requests it sends, the rows its two pager pages draw, the
 * request signature, the empty text and an error toast. Each test sets its replies with reply
 * before calling open, and reads the recorded request back right after opening. list finds a
 * page's RecyclerView among the attached fragments, and assertRow checks the three text views of
 * one item row. Rows and toasts show up only after a reply is handled, so the tests poll with
 * until.
 */
package tv.aniu.dzlc.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.HttpUrl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.base.BaseRecyclerFragment;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.util.MD5;
import tv.aniu.dzlc.main.user.action.ActionActivity;
import tv.aniu.dzlc.main.user.action.ActionFeedBackFragment;
import tv.aniu.dzlc.main.user.action.ActionMessageFragment;

/** My activity (main.user.action.ActionActivity: activity items and feedback tabs), opened from a find-tab icon. */
@RunWith(RobolectricTestRunner.class)
public class ActionTest extends UserServerTest {
    /**
     * Paths whose replies are stubbed and whose requests are read back. MYNEWS keeps an
     * /interaction prefix that the signed string in the signature test leaves out.
     */
    private static final String MYNEWS = "/interaction/Rest/api/attention/mynews";
    private static final String FEEDBACK = "/userapi/feedback/search";

    @Before
    public void loggedIn() {
        login();
    }

    private Activity open() throws InterruptedException {
        // The target names ActionActivity by class, and the second argument is the icon's label;
        // the cast check fails the test if a different screen starts.
        Activity action = fromFindIcon("activity://" + ActionActivity.class.getName(), "我的动态");
        assertTrue(action instanceof ActionActivity);
        return action;
    }

    /** The list of the pager's page of this type. */
    private static RecyclerView list(Activity action, Class<?> page) {
        // Returns the first attached fragment of the given type. Callers look it up again on each
        // until poll and after each wait, so a page attached late is still found; if no fragment
        // matches, an AssertionError fails the test.
        for (Fragment fragment : ((FragmentActivity) action).getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return ((BaseRecyclerFragment<?>) fragment).mPtrRecyclerView.getRefreshableView();
            }
        }
        throw new AssertionError("no page " + page);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A row of item_action shows the title, the content and the time as DateUtils formats it. */
    private static void assertRow(View row, String title, String content, long time) {
        assertEquals(title, text(row, R.id.tv_title));
        assertEquals(content, text(row, R.id.tv_content));
        // The expected time string comes from the same DateUtils call, so the row is held to that
        // formatting rather than to a fixed literal.
        assertEquals(DateUtils.getTimeByLongM(time), text(row, R.id.tv_time));
    }

    @Test
    public void activityItemsAreListedAndOneOpensItsPage() throws Exception {
        // The second item has only a url and a title, so only its title is checked, yet two rows
        // are still expected.
        reply(MYNEWS, "{\"code\":\"0\",\"data\":{\"content\":[{\"url\":\"app://fund_detail?code=000001\","
                + "\"title\":\"嘉宾观点\",\"content\":\"看好消费\",\"insertTime\":1600000000000},"
                + "{\"url\":\"dzcj://main\",\"title\":\"直播预告\"}]}}");
        Activity action = open();
        String sent = request(MYNEWS).getPath();
        // Checked with contains, so the order of parameters and any extra ones don't matter; only
        // the user ids and page 1 must appear.
        assertTrue(sent, sent.contains("aniuUid=u100") && sent.contains("uid=100") && sent.contains("pno=1"));
        until(() -> list(action, ActionMessageFragment.class).getChildCount() == 2);
        assertRow(list(action, ActionMessageFragment.class).getChildAt(0), "嘉宾观点", "看好消费", 1600000000000L);
        assertEquals("直播预告", text(list(action, ActionMessageFragment.class).getChildAt(1), R.id.tv_title));
        // Tapping the first row should start an activity whose data is that item's url. idle lets
        // queued work run first, and the intent is read from the application's shadow.
        list(action, ActionMessageFragment.class).getChildAt(0).performClick();
        idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("app://fund_detail?code=000001", opened.getDataString());
    }

    @Test
    public void activityItemsAreAskedForWithTheSignFromTheRestPath() throws Exception {
        reply(MYNEWS, "{\"code\":\"0\",\"data\":{\"content\":[]}}");
        open();
        // server.url turns the recorded path back into an HttpUrl so its query can be parsed.
        // queryParameter gives decoded values, so the values are signed decoded.
        HttpUrl sent = server.url(request(MYNEWS).getPath());
        List<String> names = new ArrayList<>(sent.queryParameterNames());
        // The sign is left out of the string that is signed, and the names are sorted so the order
        // of the query doesn't change the result.
        names.remove("sign");
        Collections.sort(names);
        // For example, a query of uid=100, pno=1 and aniuUid=u100 becomes
        // "/Rest/api/attention/mynews?aniuUid=u100&pno=1&uid=100".
        StringBuilder signed = new StringBuilder("/Rest/api/attention/mynews?");
        for (String name : names) {
            signed.append(name).append('=').append(sent.queryParameter(name)).append('&');
        }
        // Drops the trailing '&'. If sign were the only parameter, this would drop the '?'
        // instead.
        signed.setLength(signed.length() - 1);
        // The expected sign is the MD5 of that string with BaseApp.Config.SIGN appended.
        assertEquals(MD5.md5(signed + BaseApp.Config.SIGN), sent.queryParameter("sign"));
    }

    @Test
    public void theFeedbackTabListsMyFeedback() throws Exception {
        reply(MYNEWS, "{\"code\":\"0\",\"data\":{\"content\":[]}}");
        // Two of the three feedback entries are empty objects, yet three rows are awaited, so a
        // row has to be made even for an entry with no fields.
        reply(FEEDBACK, "{\"code\":\"0\",\"data\":{\"content\":[{\"type\":\"功能建议\",\"content\":\"希望加夜间模式\","
                + "\"insertTime\":1600000000000},{},{}]}}");
        Activity action = open();
        // The feedback request is expected only after its tab is tapped; the MYNEWS reply is still
        // set because opening the screen asks for it first.
        tap(action.findViewById(R.id.action_feedback));
        String sent = request(FEEDBACK).getPath();
        assertTrue(sent, sent.contains("aniuUid=u100") && sent.contains("psize=") && sent.contains("pno=1"));
        until(() -> list(action, ActionFeedBackFragment.class).getChildCount() == 3);
        assertRow(list(action, ActionFeedBackFragment.class).getChildAt(0), "功能建议", "希望加夜间模式", 1600000000000L);
    }

    @Test
    public void noActivityShowsTheEmptyText() throws Exception {
        reply(MYNEWS, "{\"code\":\"0\",\"data\":{\"content\":[]}}");
        Activity action = open();
        request(MYNEWS);
        // The empty text is looked up from the app's string resource, so the test follows whatever
        // that resource says.
        until(() -> shown(action, RuntimeEnvironment.getApplication().getString(R.string.null_action_info)) != null);
    }

    @Test
    public void aFailedFeedbackReplyShowsItsMessage() throws Exception {
        reply(MYNEWS, "{\"code\":\"0\",\"data\":{\"content\":[]}}");
        reply(FEEDBACK, "{\"code\":\"500\",\"msg\":\"反馈查询失败\"}");
        Activity action = open();
        tap(action.findViewById(R.id.action_feedback));
        request(FEEDBACK);
        // With code 500, the reply's msg is expected as the toast text.
        until(() -> "反馈查询失败".equals(toast()));
    }
}
