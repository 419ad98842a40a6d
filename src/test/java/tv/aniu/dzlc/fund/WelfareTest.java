package tv.aniu.dzlc.fund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import tv.aniu.dzlc.dzcj.MainActivity;
import tv.aniu.dzlc.welfare.AnztReportDetailActivity;
import tv.aniu.dzlc.welfare.MyWelfareActivity;
import tv.aniu.dzlc.welfare.MyWelfareAdapter;
import tv.aniu.dzlc.welfare.MyWelfareStocksActivity;
import tv.aniu.dzlc.welfare.RightsActivity;

/** My welfare (app://mywelfareactivity, as the main screen and live chats open it), its stocks, rights and reports. */
@RunWith(RobolectricTestRunner.class)
public class WelfareTest extends FundPartTest {

    private MyWelfareActivity openWelfare() {
        Intent intent = new Intent("tv.aniu.app.dzlc");
        intent.setData(Uri.parse("app://mywelfareactivity"));
        return launch(intent);
    }

    /**
     * Builds one welfare row with the given end time and activeFlag. The tests pass an end time
     * far ahead or already past, and activeFlag 1 or 0, to reach the listed, expired or activation
     * state. thumbnailUrl is itself a JSON array inside a string, so its quotes are escaped twice:
     * once for JSON and once for Java.
     */
    private static String welfare(String endTime, int activeFlag) {
        return "{\"code\":\"0\",\"data\":[{\"id\":7,\"productId\":301,\"productType\":2,\"productName\":\"牛金月卡体验\","
                + "\"introduction\":\"七天体验\",\"freecode\":\"FL2026\",\"createTime\":\"2026-12-01\",\"endTime\":\"" + endTime
                + "\",\"activeFlag\":" + activeFlag + ",\"thumbnailUrl\":\"[{\\\"url\\\":\\\"http://localhost/w.png\\\"}]\"}]}";
    }

    @Test
    public void myWelfareListsTheUsersWelfare() throws Exception {
        logIn("u100");
        // The row is unexpired and active, so it should show its free code and a view button.
        reply("/right/freeCodeAuthority/myFreeCodeAuthority", welfare("2099-12-23 23:59", 1));
        MyWelfareActivity screen = openWelfare();
        RecordedRequest request = request("/right/freeCodeAuthority/myFreeCodeAuthority");
        // The logged-in id u100 goes out as aniuUid.
        assertEquals("u100", request.getRequestUrl().queryParameter("aniuUid"));
        idleUntil(() -> texts(screen).contains("牛金月卡体验"));
        String shown = texts(screen);
        // The claim time comes from createTime, after its label.
        assertTrue(shown, shown.contains("FL2026") && shown.contains("查看") && shown.contains("领取时间 : 2026-12-01"));
    }

    @Test
    public void expiredWelfareCannotBeOpened() throws Exception {
        logIn("u100");
        // An end time already past shows as expired, even with activeFlag 1.
        reply("/right/freeCodeAuthority/myFreeCodeAuthority", welfare("2020-01-01 00:00", 1));
        MyWelfareActivity screen = openWelfare();
        idleUntil(() -> texts(screen).contains("已过期"));
    }

    @Test
    public void notActivatedWelfareOffersActivation() throws Exception {
        logIn("u100");
        // activeFlag 0 with a future end time shows the activation button.
        reply("/right/freeCodeAuthority/myFreeCodeAuthority", welfare("2099-12-23 23:59", 0));
        MyWelfareActivity screen = openWelfare();
        idleUntil(() -> texts(screen).contains("激活"));
    }

    @Test
    public void activationShowsTheMessageOfTheUnfinishedFlow() throws Exception {
        logIn("u100");
        reply("/right/freeCodeAuthority/myFreeCodeAuthority", welfare("2099-12-23 23:59", 0));
        // Two flows are given: the first is done and the second is not. The dialog must show the
        // second's message, so the first unfinished flow is picked, not the first in the list.
        reply("/crm/compliance/getFlows", "{\"code\":\"0\",\"data\":[{\"allDone\":true,\"message\":\"风险测评已完成\"},"
                + "{\"allDone\":false,\"message\":\"请签署服务协议\",\"nodeType\":\"2\",\"opType\":\"1\"}]}");
        MyWelfareActivity screen = openWelfare();
        idleUntil(() -> texts(screen).contains("激活"));
        // Lays out the list so the view holder at position 0 exists;
        // findViewHolderForAdapterPosition returns null for rows that are not laid out.
        RecyclerView list = layOut(listOf(screen.getWindow().getDecorView(), MyWelfareAdapter.class));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvButton1).performClick();
        request("/crm/compliance/getFlows");
        // The dialog comes only after the flows reply is handled, so the latest dialog is polled
        // until it is showing.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        String shown = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvContent)).getText().toString();
        assertTrue(shown, shown.contains("请签署服务协议"));
    }

    @Test
    public void researchReportOpensFromItsUriWithItsPages() throws Exception {
        // content lists two image URLs separated by a comma. The report adds one view per URL, so
        // report_content must end with two children.
        reply("/search/debateApi/getDetail", ok("{\"title\":\"年末行业展望\",\"publishTime\":\"2026-12-15\",\"uname\":\"李投顾\","
                + "\"certificateNo\":\"A0001\",\"uface\":\"\",\"content\":\"http://localhost/p1.png,http://localhost/p2.png\"}"));
        // The welfare list opens a report this way (MyWelfareAdapter, product type 118).
        Intent intent = new Intent("tv.aniu.app.dzlc");
        // The id travels as an extra, not in the URI, and reaches the server as the id parameter.
        intent.putExtra("id", "301");
        intent.setData(Uri.parse("app://reportdetailactivity"));
        AnztReportDetailActivity report = launch(intent);
        assertEquals("301", request("/search/debateApi/getDetail").getRequestUrl().queryParameter("id"));
        idleUntil(() -> texts(report).contains("年末行业展望"));
        assertTrue(texts(report).contains("证书编号：A0001"));
        assertEquals(2, ((android.view.ViewGroup) report.findViewById(R.id.report_content)).getChildCount());
    }

    @Test
    public void leavingTheReportBeforeItArrivesLoadsNothing() throws Exception {
        reply("/search/debateApi/getDetail", ok("{\"title\":\"年末行业展望\",\"uname\":\"李投顾\",\"uface\":\"\","
                + "\"content\":\"http://localhost/p1.png\"}"));
        // The server takes a second to answer.
        Dispatcher given = server.getDispatcher();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // Keeps the wrapped dispatcher's reply but holds its headers back one second,
                // which leaves time to close the screen first.
                return given.dispatch(request).setHeadersDelay(1, TimeUnit.SECONDS);
            }
        });
        // From the app's start, a push opens the report.
        Activity main = Robolectric.buildActivity(MainActivity.class, new Intent("tv.aniu.app.dzlc", Uri.parse("dzcj://main"))
                .putExtra("payload", "{\"clsName\":\"" + AnztReportDetailActivity.class.getName() + "\",\"id\":\"301\"}")).setup().get();
        // Lets MainActivity handle the payload and start the activities it leads to.
        idle();
        Intent intent = null;
        // Drains every started intent and keeps the last one that names a component; intents with
        // no component are skipped.
        for (Intent next = shadowOf(main).getNextStartedActivity(); next != null; next = shadowOf(main).getNextStartedActivity()) {
            if (next.getComponent() != null) {
                intent = next;
            }
        }
        ActivityController<AnztReportDetailActivity> report = Robolectric.buildActivity(AnztReportDetailActivity.class, intent).setup();
        // Waits until the detail request has reached the server, so the reply is still pending
        // when the screen closes.
        request("/search/debateApi/getDetail");
        // The user goes back before the answer comes.
        report.get().finish();
        // Moves the controller through the rest of its lifecycle to destroyed.
        report.pause().stop().destroy();
        // Sleeps past the one-second delay so the reply has arrived; idle then runs whatever
        // callbacks it posted.
        Thread.sleep(1500);
        idle();
        // No page view may be added to the destroyed screen.
        assertEquals(0, ((android.view.ViewGroup) report.get().findViewById(R.id.report_content)).getChildCount());
    }

    @Test
    public void rightsShowNotOpenedRowsAndTheServersEndDate() throws Exception {
        logIn("u100");
        // endDate is in milliseconds, and the wait below expects it shown as text ending in
        // 12-31到期.
        reply("/right/userAuthority/getUserAuthority", ok("{\"userAuthority\":{\"endDate\":1798718400000,\"productId\":320}}"));
        Activity rights = openFromFindIcon("activity://" + RightsActivity.class.getName(), "我的权益");
        // The request that carries pid=6 must send productId 320.
        assertEquals("320", request("/right/userAuthority/getUserAuthority", "pid=6").getRequestUrl().queryParameter("productId"));
        // These are checked before any idle, so they are the texts shown before the reply is
        // handled.
        assertEquals("未开通", ((TextView) rights.findViewById(R.id.tv_enhance_time)).getText().toString());
        assertEquals("立即开通", ((TextView) rights.findViewById(R.id.tv3)).getText().toString());
        idleUntil(() -> ((TextView) rights.findViewById(R.id.tvKSXGdate)).getText().toString().endsWith("12-31到期"));
        assertEquals(View.GONE, rights.findViewById(R.id.tv2).getVisibility());
    }

    @Test
    public void rightsErrorReplyShowsTheProductNotOpened() throws Exception {
        logIn("u100");
        // A non-zero code with an error message.
        reply("/right/userAuthority/getUserAuthority", "{\"code\":\"E500\",\"msg\":\"无权限\"}");
        Activity rights = openFromFindIcon("activity://" + RightsActivity.class.getName(), "我的权益");
        request("/right/userAuthority/getUserAuthority", "pid=6");
        // After the error reply, the end-date field falls back to the not-opened text.
        idleUntil(() -> "未开通".equals(((TextView) rights.findViewById(R.id.tvKSXGdate)).getText().toString()));
    }

    @Test
    public void welfareStocksFromAPushListTheStrategysStocks() {
        // The push carries this JSON as a string value, so the replace below escapes its quotes.
        // freecode is a separate payload field and is shown after the number label.
        String data = "{\"userAuthority\":{\"productName\":\"金股策略\",\"startDate\":1798718400000,"
                + "\"data\":{\"advisorName\":\"李投顾\",\"stockList\":[{\"stockName\":\"贵州茅台\","
                + "\"stockCode\":\"600519\",\"score\":\"92\",\"reason\":\"业绩稳定\"}]}}}";
        Activity stocks = openFromPush("{\"clsName\":\"" + MyWelfareStocksActivity.class.getName() + "\",\"data\":\"" + data.replace("\"", "\\\"")
                + "\",\"freecode\":\"FL2026\"}");
        // No server reply is set. The list is laid out so its rows, bound from the push data, can
        // be read.
        RecyclerView list = layOut((RecyclerView) stocks.findViewById(R.id.recyclerView));
        String shown = texts(list);
        assertTrue(shown, shown.contains("金股策略") && shown.contains("编号: FL2026") && shown.contains("贵州茅台")
                && shown.contains("投资顾问: 李投顾"));
    }
}
