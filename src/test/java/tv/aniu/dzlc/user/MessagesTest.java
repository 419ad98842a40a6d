/*
 * Drives the message list and the feedback list against a mock server. Each test logs in, opens a
 * screen from the user center or the find tab, then checks the query that screen sent and the rows
 * it shows. openMessages is the shared opening: it sets a two-message reply, starts the screen
 * behind the user center's tv_action entry, checks the query and waits until both rows are laid
 * out. request() consumes requests as it waits, so every check of a sent request must come after
 * the action that sends it.
 */
package tv.aniu.dzlc.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import tv.aniu.dzlc.main.user.message.ActionFeedBackFragment;

/** My messages (main.user.message.ActionActivity with its MessageFragment) from the user center; my feedback list from a find-tab icon. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends UserServerTest {
    /**
     * Two messages, both with readStatus -1, the same value the opening query filters on. Each
     * hiddenContent is itself a JSON string, escaped once for the outer JSON and once more for
     * Java. Only message 31 carries a url, which the tap test expects as the opened intent's data.
     */
    private static final String TWO = "{\"code\":\"0\",\"data\":{\"pages\":{\"list\":["
            + "{\"id\":\"31\",\"readStatus\":-1,\"time\":\"2026-12-01 10:00:00\",\"hiddenContent\":"
            + "\"{\\\"type\\\":\\\"url\\\",\\\"title\\\":\\\"订单已支付\\\",\\\"content\\\":\\\"请签署合同\\\",\\\"url\\\":\\\"app://orderactivity\\\"}\"},"
            + "{\"id\":\"32\",\"readStatus\":-1,\"time\":\"2026-12-02 10:00:00\",\"hiddenContent\":"
            + "\"{\\\"type\\\":\\\"url\\\",\\\"title\\\":\\\"直播提醒\\\",\\\"content\\\":\\\"八点开播\\\"}\"}]}}}";

    @Before
    public void loggedIn() {
        // Every test here needs a stored user, because each query must carry aniuUid=u100.
        login();
    }

    private static RecyclerView list(Activity a) {
        // Tests read this list's laid-out children, so only rows on screen can be reached through
        // it.
        return a.findViewById(R.id.recyclerView);
    }

    private Activity openMessages() throws Exception {
        // The reply is set before the screen starts, because the screen queries as soon as it
        // opens.
        reply("/sms/msg/query", TWO);
        Activity messages = start(fromUserCenter(R.id.tv_action));
        String sent = request("/sms/msg/query").getPath();
        // The path is also the assertion message, so a failure prints the whole query.
        assertTrue(sent, sent.contains("readStatus=-1") && sent.contains("appCode=DZCJ") && sent.contains("aniuUid=u100"));
        // Waiting for exactly two children ensures both rows of TWO are bound before callers read
        // child 0.
        until(() -> list(messages).getChildCount() == 2);
        return messages;
    }

    @Test
    public void unreadMessagesAreListed() throws Exception {
        Activity messages = openMessages();
        View first = list(messages).getChildAt(0);
        assertEquals("订单已支付", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("请签署合同", ((TextView) first.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_read).getVisibility());
    }

    @Test
    public void tappingAMessageMarksItReadAndOpensItsPage() throws Exception {
        Activity messages = openMessages();
        // The read reply is set before the click, so the mark-read request gets an answer and the
        // row can update.
        reply("/sms/msg/read", "{\"code\":\"0\",\"data\":\"ok\"}");
        list(messages).getChildAt(0).performClick();
        assertTrue(request("/sms/msg/read").getPath().contains("id=31"));
        // Child 0 is message 31, the one tapped, and its tv_read hides only once the read reply is
        // handled, so this polls.
        until(() -> list(messages).getChildAt(0).findViewById(R.id.tv_read).getVisibility() == View.GONE);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("app://orderactivity", opened.getDataString());
    }

    @Test
    public void clearingMarksAllReadAndListsAllMessages() throws Exception {
        Activity messages = openMessages();
        reply("/sms/msg/multiRead", "{\"code\":\"0\",\"data\":{}}");
        tap(messages.findViewById(R.id.iv_setting));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
        // Nothing is sent until confirm_tv in the dialog opened by iv_setting is clicked.
        assertTrue(request("/sms/msg/multiRead").getPath().contains("msgType=2%2C5"));
        String reload = request("/sms/msg/query").getPath();
        // The reload after clearing must drop the readStatus filter, so the list then holds every
        // message.
        assertFalse(reload, reload.contains("readStatus"));
    }

    @Test
    public void aFailedNextPageOfMessagesIsAskedForAgainFromTheListsEnd() throws Exception {
        StringBuilder ten = new StringBuilder("{\"code\":\"0\",\"data\":{\"pages\":{\"list\":[");
        for (int i = 1; i <= 10; i++) {
            // For i = 1 the id is 41 with no leading comma, and i = 10 gives id 50 and title 消息10,
            // which makes ten rows in all.
            ten.append(i == 1 ? "" : ",").append("{\"id\":\"").append(40 + i).append("\",\"readStatus\":-1,")
                    .append("\"time\":\"2026-12-01 10:00:00\",\"hiddenContent\":\"{\\\"type\\\":\\\"url\\\",")
                    .append("\\\"title\\\":\\\"消息").append(i).append("\\\"}\"}");
        }
        reply("/sms/msg/query", ten + "]}}}");
        Activity messages = start(fromUserCenter(R.id.tv_action));
        // The first query asks for page 1.
        assertTrue(request("/sms/msg/query").getPath().contains("pageNo=1"));
        until(() -> shown(messages, "消息1") != null);
        // a full page: scrolling to its end asks for page 2, which fails
        reply("/sms/msg/query", "{\"code\":\"1\",\"msg\":\"服务繁忙\"}");
        RecyclerView list = list(messages);
        // Scrolling far past the list's height reaches its end in one step.
        list.scrollBy(0, 100000);
        assertTrue(request("/sms/msg/query").getPath().contains("pageNo=2"));
        // once the failure is in, a tap on the list's end asks for page 2 again
        Thread.sleep(300);
        idle();
        list.scrollBy(0, 100000);
        // The last laid-out child is the row at the list's end, and tapping it must request page 2
        // again rather than page 3.
        tap(list.getChildAt(list.getChildCount() - 1));
        String again = request("/sms/msg/query").getPath();
        assertTrue(again, again.contains("pageNo=2"));
    }

    @Test
    public void myFeedbackIsListedWithItsType() throws Exception {
        reply("/userapi/feedback/search", "{\"code\":\"0\",\"data\":{\"list\":[{\"content\":\"行情刷新慢\","
                + "\"type\":\"功能建议\",\"insertTime\":1796083200000}]}}");
        Activity host = fromFindIcon("fragment://" + ActionFeedBackFragment.class.getName(), "我的反馈");
        String sent = request("/userapi/feedback/search").getPath();
        assertTrue(sent, sent.contains("aniuUid=u100") && sent.contains("pageNo=1"));
        until(() -> shown(host, "行情刷新慢") != null);
        assertNotNull(shown(host, "功能建议"));
    }
}
