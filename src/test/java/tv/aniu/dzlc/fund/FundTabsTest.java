package tv.aniu.dzlc.fund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;

import okhttp3.mockwebserver.RecordedRequest;
import tv.aniu.dzlc.dzcj.MainActivity;
import tv.aniu.dzlc.fund.adapter.FundChildContentNewAdapter;

/** The fund tabs of the main screen, opened the way the main screen routes to them. */
@RunWith(RobolectricTestRunner.class)
public class FundTabsTest extends FundPartTest {

    /**
     * Two funds of different types, shared by tests that only need a filled list; the first shows
     * on the fund tab and the second on the own tab.
     */
    private static final String FUNDS = ok("{\"pages\":1,\"total\":2,\"list\":["
            + "{\"jjdm\":\"000001\",\"jjmc\":\"华夏成长\",\"jjlx\":\"混合型\",\"dwjz\":\"1.2340\",\"gszdf\":\"1.20\"},"
            + "{\"jjdm\":\"110022\",\"jjmc\":\"易方达消费\",\"jjlx\":\"股票型\",\"dwjz\":\"3.4560\",\"gszdf\":\"-0.50\"}]}");

    /** dzcj://hq opens the fund tab (FundHomeFragment). */
    private MainActivity openFundTab() {
        Intent intent = new Intent("tv.aniu.app.dzlc", Uri.parse("dzcj://hq"));
        return launch(intent);
    }

    /** Extras content=2 open the main screen on the user's own funds tab (FundListSelfFragment). */
    private MainActivity openSelfTab() {
        // The explicit component skips resolution; content=2 opens the own funds tab.
        return launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("content", 2));
    }

    @Test
    public void fundTabListsFundsByType() throws Exception {
        reply("/fundRank/selection", FUNDS);
        MainActivity main = openFundTab();
        RecordedRequest request = request("/fundRank/selection?");
        // The first list request must ask for 20 funds a page.
        assertTrue(request.getPath(), request.getPath().contains("pageSize=20"));
        idleUntil(() -> texts(main).contains("华夏成长"));
        assertTrue(texts(main).contains("易方达消费"));
    }

    @Test
    public void selfTabAsksLoggedOutUserToLogIn() throws Exception {
        // No user is stored, so the login layout must show and the list content stay hidden.
        MainActivity main = openSelfTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.fund_self_login_layout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.fund_self_content).getVisibility());
    }

    @Test
    public void selfTabListsTheUsersFunds() throws Exception {
        logIn("u100");
        reply("/fundRank/selection", FUNDS);
        MainActivity main = openSelfTab();
        // request() skips requests to the same path that lack the uid, so this waits for the own
        // funds request.
        RecordedRequest request = request("/fundRank/selection?", "aniuUid=u100");
        View self = main.findViewById(R.id.fund_self_content);
        idleUntil(() -> texts(self).contains("易方达消费"));
        assertEquals(View.GONE, main.findViewById(R.id.fund_self_login_layout).getVisibility());
    }

    @Test
    public void emptyFundListShowsTheEmptyView() throws Exception {
        logIn("u100");
        // total 0 with an empty list is the empty case.
        reply("/fundRank/selection", ok("{\"pages\":0,\"total\":0,\"list\":[]}"));
        MainActivity main = openSelfTab();
        request("/fundRank/selection?", "aniuUid=u100");
        View self = main.findViewById(R.id.fund_self_content);
        // The empty view must show while the normal list is hidden.
        idleUntil(() -> self.findViewById(R.id.fund_list_content_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, self.findViewById(R.id.fund_list_content_normal).getVisibility());
    }

    @Test
    public void managerTabRanksManagersAndOpensOne() throws Exception {
        // rzpjnh 0.1523 is expected as 15.23% in the ranking row.
        reply("/fundManager/list", ok("{\"empty\":false,\"totalPages\":1,\"content\":["
                + "{\"id\":\"30001\",\"jlmc\":\"张坤\",\"gsmc\":\"易方达基金\",\"cynx\":\"8\",\"rzpjnh\":\"0.1523\"}]}"));
        MainActivity main = openFundTab();
        main.findViewById(R.id.tab_fund_manager).performClick();
        idle();
        request("/fundManager/list?");
        // Each of the five manager tabs asks and lists on its own; the first tab's list (found by id) is waited for.
        RecyclerView list = main.findViewById(R.id.recyclerView);
        idleUntil(() -> texts(list).contains("张坤"));
        assertTrue(texts(list).contains("15.23%"));
        // Clicking row 0 starts the manager detail; the intent is only recorded and must name
        // FundManagerDetailActivity explicitly.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FundManagerDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail reply is set before launch, because the screen sends its request while it is
        // being set up.
        reply("/fundManager/info", ok("{\"jbxx\":{\"id\":\"30001\",\"xm\":\"张坤\",\"jjgs\":\"易方达基金\",\"cynx\":8.5,"
                + "\"sclx\":\"成长风格\",\"jj\":\"经济学硕士。\",\"tx\":\"http://localhost/a.png\"},"
                + "\"xrjjList\":[],\"nlpf\":[],\"zhbx\":[{\"riqi\":\"20260630\",\"zhjz\":1.52},"
                + "{\"riqi\":\"20260630\",\"gm\":\"120.5\",\"lx\":\"股票型\"}]}"));
        FundManagerDetailActivity manager = launch(next);
        // The manager id 30001 from the list row is sent as jjjlId.
        assertEquals("30001", request("/fundManager/info?").getRequestUrl().queryParameter("jjjlId"));
        // The company line is expected with its exact label and two spaces before the name.
        idleUntil(() -> texts(manager).contains("现任基金公司:  易方达基金"));
    }

    @Test
    public void searchFindsFundsByKeyword() throws Exception {
        reply("/fundManager/jjInfo", ok("{\"jjInfo\":[{\"id\":\"000001\",\"jjmc\":\"华夏成长\"}],\"jlInfo\":[]}"));
        MainActivity main = openFundTab();
        main.findViewById(R.id.fund_search).performClick();
        // The search button's intent is taken from the recorded starts and launched by hand.
        Intent next = shadowOf(main).getNextStartedActivity();
        FundSearchActivity search = launch(next);
        ((android.widget.EditText) search.findViewById(R.id.ss_search_edit)).setText("华夏");
        // The text is only typed, never submitted; idling lets the screen send the search for it.
        idle();
        RecordedRequest request = request("/fundManager/jjInfo?");
        // The keyword must arrive, decoded, as the text parameter.
        assertTrue(request.getPath(), request.getRequestUrl().queryParameter("text").equals("华夏"));
        idleUntil(() -> texts(search).contains("华夏成长"));
    }

    /** One condition row per group that the picking screen lists: [id, group, value]. */
    private static String conditions() {
        // Ten group names; each becomes one row of [index from 1, group, 值 plus the index].
        String[] groups = {"基金类型", "成立年限", "基金规模", "机构占比", "内部占比", "股票资产占比", "三年年化收益",
                "一年盈利概率", "基金评分", "经理评分"};
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < groups.length; i++) {
            // For i = 0 this appends ["1","基金类型","值1"]; each later row is preceded by a comma.
            rows.append(i == 0 ? "" : ",").append("[\"").append(i + 1).append("\",\"").append(groups[i]).append("\",\"值").append(i + 1).append("\"]");
        }
        // This reply shape signals success with retcode 0 rather than code.
        return "{\"retcode\":0,\"data\":[" + rows + "]}";
    }

    @Test
    public void pickingByConditionsOpensTheMatchingFunds() throws Exception {
        logIn("u100");
        reply("/datacenter/ksxj/forward", conditions());
        MainActivity main = openFundTab();
        main.findViewById(R.id.tab_fund_select).performClick();
        idle();
        // The picker first asks for its conditions in a queryConditions request.
        request("/datacenter/ksxj/forward?", "queryConditions");
        // Group and value are separate views, so texts joins them with its separator.
        idleUntil(() -> texts(main).contains("基金类型 | 值1"));
        // From here the same path is given the results reply: a list of two funds, the overall
        // change +3.2%, a date and the count 2.
        reply("/datacenter/ksxj/forward", "{\"retcode\":0,\"data\":[[{\"JJMC\":\"华夏成长\",\"JJDM\":\"000001\","
                + "\"ZDF\":\"12.5%\"},{\"JJMC\":\"易方达消费\",\"JJDM\":\"110022\",\"ZDF\":\"20.1%\"}],\"+3.2%\",\"2026-12-16\",2]}");
        Thread.sleep(600);
        // Ticks one type option; the filter request below must then carry "40" in its url
        // parameter.
        main.findViewById(R.id.fund_select_type_3).performClick();
        Thread.sleep(600);
        // tv_start_filter sends the postConditions request and starts the result screen.
        main.findViewById(R.id.tv_start_filter).performClick();
        RecordedRequest filter = request("/datacenter/ksxj/forward?", "postConditions");
        assertTrue(filter.getRequestUrl().queryParameter("url"), filter.getRequestUrl().queryParameter("url").contains("\"40\""));
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        FundSelectResultActivity result = launch(shadowOf(main).getNextStartedActivity());
        // The result screen sends its own postConditions request, which is awaited before the list
        // is checked.
        request("/datacenter/ksxj/forward?", "postConditions");
        RecyclerView funds = result.findViewById(R.id.fund_filter_result_recycler);
        idleUntil(() -> funds.getAdapter().getItemCount() == 2);
        assertTrue(texts(layOut(funds)).contains("易方达消费"));
        // The reply's second element, +3.2%, must be shown as sent.
        assertEquals("+3.2%", ((android.widget.TextView) result.findViewById(R.id.fund_filter_result_rise)).getText().toString());
    }

    @Test
    public void pickingByConditionsAsksLoggedOutUserToLogIn() throws Exception {
        reply("/datacenter/ksxj/forward", conditions());
        MainActivity main = openFundTab();
        main.findViewById(R.id.tab_fund_select).performClick();
        idle();
        Thread.sleep(600);
        // With no user stored, the start button must route to login.
        main.findViewById(R.id.tv_start_filter).performClick();
        assertEquals("dzcj://login", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void moneyMarketFundOpensItsOwnDetail() throws Exception {
        logIn("u100");
        reply("/fundRank/selection", ok("{\"pages\":1,\"total\":1,\"list\":[{\"jjdm\":\"000198\",\"jjmc\":\"天弘余额宝\","
                + "\"jjlx\":\"货币型\",\"dwjz\":\"1.0000\",\"nhsy\":\"1.52\"}]}"));
        MainActivity main = openSelfTab();
        View self = main.findViewById(R.id.fund_self_content);
        idleUntil(() -> texts(self).contains("天弘余额宝"));
        RecyclerView titles = self.findViewById(R.id.fund_list_title_recycler);
        // Tapping a money fund's title row must start FundDetailActivity2 rather than the plain
        // detail.
        titles.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FundDetailActivity2.class.getName(), next.getComponent().getClassName());
        // The detail reply is set before launch, so the screen's first request finds it.
        reply("/fund/zxjz", ok("{\"id\":\"000198\",\"jjmc\":\"天弘余额宝\",\"jjlx\":\"货币型\",\"riqi\":\"20261216\","
                + "\"mwfsy\":\"0.4123\",\"nhsyl7d\":\"0.0152\",\"drzdf\":\"0\",\"zdf1y\":\"0.0150\"}"));
        FundDetailActivity2 detail = launch(next);
        assertEquals("000198", request("/fund/zxjz?").getRequestUrl().queryParameter("symbol"));
        idleUntil(() -> texts(detail).contains("天弘余额宝"));
    }

    @Test
    public void moneyMarketTabShowsTheYieldColumns() throws Exception {
        reply("/fundRank/selection", ok("{\"pages\":1,\"total\":1,\"list\":[{\"jjdm\":\"000198\",\"jjmc\":\"天弘余额宝\","
                + "\"jjlx\":\"货币型\",\"dwjz\":\"1.0000\",\"nhsy\":\"0.0152\",\"drsy\":\"0.4123\"}]}"));
        MainActivity main = openFundTab();
        // The type tabs are laid out so row 5 has a view holder; row 5 is the money fund type.
        RecyclerView tabs = layOut((RecyclerView) main.findViewById(R.id.fund_list_tab_rec));
        tabs.findViewHolderForAdapterPosition(5).itemView.performClick();
        idle();
        // The type goes percent-encoded into the path, so the match uses the encoded text.
        request("/fundRank/selection?", "jjlx=%E8%B4%A7%E5%B8%81%E5%9E%8B");
        // nhsy 0.0152 is expected as 1.5200%, that is, times 100 with four decimals, while drsy
        // 0.4123 shows as sent.
        idleUntil(() -> texts(main).contains("1.5200%"));
        assertTrue(texts(main).contains("0.4123"));
    }

    @Test
    public void fourTabFundScreenSwitchesToOwnFunds() throws Exception {
        logIn("u100");
        reply("/fundRank/selection", FUNDS);
        Activity screen = openFromFindIcon("activity://" + FundTestActivity.class.getName(), "基金");
        assertTrue(screen.findViewById(R.id.tab_fund_home).isSelected());
        // The 600 ms wait keeps the tab tap clear of a fast-tap guard.
        Thread.sleep(600);
        screen.findViewById(R.id.tab_fund_self).performClick();
        idle();
        assertTrue(screen.findViewById(R.id.tab_fund_self).isSelected());
        // Switching to the own tab must send the fund list request with the logged-in uid.
        request("/fundRank/selection?", "aniuUid=u100");
        View self = screen.findViewById(R.id.fund_self_content);
        idleUntil(() -> texts(self).contains("华夏成长"));
    }

    @Test
    public void moneyMarketPeriodTabReloadsTheProfitChart() throws Exception {
        logIn("u100");
        reply("/fundRank/selection", ok("{\"pages\":1,\"total\":1,\"list\":[{\"jjdm\":\"000198\",\"jjmc\":\"天弘余额宝\","
                + "\"jjlx\":\"货币型\",\"dwjz\":\"1.0000\",\"nhsy\":\"1.52\"}]}"));
        MainActivity main = openSelfTab();
        View self = main.findViewById(R.id.fund_self_content);
        idleUntil(() -> texts(self).contains("天弘余额宝"));
        RecyclerView titles = self.findViewById(R.id.fund_list_title_recycler);
        titles.findViewHolderForAdapterPosition(0).itemView.performClick();
        reply("/fund/zxjz", ok("{\"id\":\"000198\",\"jjmc\":\"天弘余额宝\",\"jjlx\":\"货币型\",\"riqi\":\"20261216\","
                + "\"mwfsy\":\"0.4123\",\"nhsyl7d\":\"0.0152\",\"drzdf\":\"0\",\"zdf1y\":\"0.0150\"}"));
        FundDetailActivity2 detail = launch(shadowOf(main).getNextStartedActivity());
        idleUntil(() -> texts(detail).contains("天弘余额宝"));
        TabLayout period = detail.findViewById(R.id.fund_detail_valuation_time_tab_layout);
        // Tapping period tab 0 must make the profit chart ask again, with type=1 and the fund id
        // as jjdm.
        period.getTabAt(0).view.performClick();
        idle();
        RecordedRequest profit = request("/datacenter/jjdsj/getJjlsjzV2?", "type=1");
        assertEquals("000198", profit.getRequestUrl().queryParameter("jjdm"));
    }

    @Test
    public void pickedFundsAddOnlyTheTickedOnesToOwnFunds() throws Exception {
        logIn("u100");
        reply("/datacenter/ksxj/forward", conditions());
        MainActivity main = openFundTab();
        main.findViewById(R.id.tab_fund_select).performClick();
        idle();
        request("/datacenter/ksxj/forward?", "queryConditions");
        idleUntil(() -> texts(main).contains("基金类型 | 值1"));
        reply("/datacenter/ksxj/forward", "{\"retcode\":0,\"data\":[[{\"JJMC\":\"华夏成长\",\"JJDM\":\"000001\","
                + "\"ZDF\":\"12.5%\"},{\"JJMC\":\"易方达消费\",\"JJDM\":\"110022\",\"ZDF\":\"20.1%\"}],\"+3.2%\",\"2026-12-16\",2]}");
        reply("/datacenter/userFund/addUserFund", ok("\"ok\""));
        Thread.sleep(600);
        main.findViewById(R.id.fund_select_type_3).performClick();
        Thread.sleep(600);
        main.findViewById(R.id.tv_start_filter).performClick();
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        // Like the first picking test, the result screen is launched from the recorded intent, and
        // its list is awaited until it holds both funds.
        FundSelectResultActivity result = launch(shadowOf(main).getNextStartedActivity());
        RecyclerView funds = result.findViewById(R.id.fund_filter_result_recycler);
        idleUntil(() -> funds.getAdapter().getItemCount() == 2);
        layOut(funds);
        // Rows are sorted by change, so 华夏成长 (12.5%) is the second row; only it is ticked.
        funds.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.check_img).performClick();
        // The result screen uses the tv_start_filter id for its add button.
        result.findViewById(R.id.tv_start_filter).performClick();
        RecordedRequest add = request("/datacenter/userFund/addUserFund?");
        // Only the ticked fund's code is sent, followed by a comma.
        assertEquals("000001,", add.getRequestUrl().queryParameter("fundCode"));
    }

    @Test
    public void fundWhoseValueNeverMovedDrawsItsTrendAsAFlatLine() throws Exception {
        // Three equal ynzs values leave the trend no range, so its line must lie at half the
        // view's height.
        reply("/fundRank/selection", ok("{\"pages\":1,\"total\":1,\"list\":[{\"jjdm\":\"000198\",\"jjmc\":\"天弘余额宝\","
                + "\"jjlx\":\"货币型\",\"dwjz\":\"1.0000\",\"ynzs\":[\"1.0000\",\"1.0000\",\"1.0000\"]}]}"));
        MainActivity main = openFundTab();
        idleUntil(() -> texts(main).contains("天弘余额宝"));
        // The rows are found by adapter type and laid out, so row 0 and its trend view have a
        // size.
        RecyclerView rows = layOut(listOf(main.getWindow().getDecorView(), FundChildContentNewAdapter.class));
        View trend = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_fund_trend_view);
        Canvas canvas = new Canvas(Bitmap.createBitmap(trend.getWidth(), trend.getHeight(), Bitmap.Config.ARGB_8888));
        trend.draw(canvas);
        // Only the first line the canvas recorded is checked; both ends must be within half a
        // pixel of mid-height.
        ShadowCanvas.LinePaintHistoryEvent line = shadowOf(canvas).getDrawnLine(0);
        assertEquals(trend.getHeight() / 2f, line.startY, 0.5f);
        assertEquals(trend.getHeight() / 2f, line.stopY, 0.5f);
    }
}
