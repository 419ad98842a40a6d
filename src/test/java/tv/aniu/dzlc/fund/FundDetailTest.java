/*
 * Opens the fund detail screen the way a push does, for fund 000001, and checks what it shows for
 * mock server replies. The /fund/zxjz reply fills the header values and the tab counts; an error
 * code leaves the header empty. The add button has a login path and an add path. The pager holds
 * notice, history and bonus tabs. The tests also cover the valuation time label and the asset
 * chart's tooltip, and check that charts survive a tap when the history is empty. FundPartTest's
 * dispatcher holds each reply 150 ms, so tests either wait for a request with request() and then
 * idle, or poll the screen with idleUntil.
 */
package tv.aniu.dzlc.fund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.RecordedRequest;
import tv.aniu.dzlc.fund.adapter.FundDetailHisNetWorthAdapter;
import tv.aniu.dzlc.fund.adapter.FundDetailSplitAdapter;
import tv.aniu.dzlc.fund.adapter.FundDetailNoticeAdapter;
import tv.aniu.dzlc.wintrader.widget.FundAssetConfigureView;
import tv.aniu.dzlc.wintrader.widget.FundProfitView;
import tv.aniu.dzlc.wintrader.widget.FundTrendView;

/** Fund detail, opened from the app's start by a push, its tabs and notice detail. */
@RunWith(RobolectricTestRunner.class)
public class FundDetailTest extends FundPartTest {

    /**
     * The successful fund reply shared by most tests; its jz, drzdf, zdhc3y, sgzt and shzt fields
     * are what the header assertions check.
     */
    private static final String INFO = ok("{\"id\":\"000001\",\"jjmc\":\"华夏成长\",\"jjlx\":\"股票型\",\"jz\":\"1.2340\","
            + "\"riqi\":\"20261216\",\"drzdf\":\"0.0123\",\"zdf1y\":\"0.2100\",\"zdhc3y\":\"-0.1500\",\"jjzxgm\":\"35.2\","
            + "\"fxhbl3y\":\"1.20\",\"yjjz\":\"沪深300\",\"bgq\":\"2026-09-30\",\"sgzt\":\"开放申购\",\"shzt\":\"开放赎回\"}");

    /** From the app's start by a push that names the fund detail and the fund's id. */
    private FundDetailActivity openDetail() {
        // The payload's clsName picks the activity and id the fund; the cast fails the test if
        // another screen opens.
        return (FundDetailActivity) openFromPush("{\"clsName\":\"" + FundDetailActivity.class.getName() + "\",\"id\":\"000001\"}");
    }

    /** The first view of this type on the screen. */
    private static <V extends View> V viewOf(View root, Class<V> type) {
        // Depth-first search in child order: the root wins if it matches, otherwise the first
        // match in each child's subtree, and null when no view matches.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = viewOf(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger taps the chart at this point, and the chart is drawn again as the screen does. */
    private static void tapAndDraw(View chart, float x, float y) {
        // Both events share one down time, as a single gesture does; the up event is stamped 50 ms
        // later in event time only, with no real wait.
        long time = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling runs whatever the touch posted to the main looper before the chart is drawn.
        idle();
        // Drawing into an off-screen bitmap of the chart's size runs its drawing code with the
        // state the tap left. The chart must already be laid out, because a zero width or height
        // makes createBitmap throw.
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void detailShowsTheFundAndItsTabs() throws Exception {
        reply("/fund/zxjz", INFO);
        FundDetailActivity detail = openDetail();
        // The fund id from the push must reach the server as the symbol parameter.
        RecordedRequest request = request("/fund/zxjz?");
        assertEquals("000001", request.getRequestUrl().queryParameter("symbol"));
        idleUntil(() -> "华夏成长".equals(((TextView) detail.findViewById(R.id.fund_detail_name)).getText().toString()));
        assertEquals("1.2340", ((TextView) detail.findViewById(R.id.fund_detail_worth)).getText().toString());
        // drzdf 0.0123 times 100 gives the expected 1.23%.
        assertEquals("1.23%", ((TextView) detail.findViewById(R.id.fund_detail_range)).getText().toString());
        // zdhc3y -0.1500 must show as 15.00%, with two decimals and without its minus sign.
        assertEquals("15.00%", ((TextView) detail.findViewById(R.id.fund_detail_time)).getText().toString());
        // sgzt and shzt are joined by one space.
        assertEquals("开放申购 开放赎回", ((TextView) detail.findViewById(R.id.fund_detail_trade_status)).getText().toString());
        // The test expects seven detail tabs and two valuation tabs once the reply is shown; the
        // failure test expects zero detail tabs.
        assertEquals(7, ((TabLayout) detail.findViewById(R.id.fund_detail_tab_layout)).getTabCount());
        assertEquals(2, ((TabLayout) detail.findViewById(R.id.fund_detail_valuation_tab_layout)).getTabCount());
    }

    @Test
    public void failedFundReplyLeavesTheHeaderEmptyAndTheAddButtonIdle() throws Exception {
        // A code other than 0 is the failure case; the header must stay unfilled.
        reply("/fund/zxjz", "{\"code\":\"E1001\",\"msg\":\"基金不存在\"}");
        FundDetailActivity detail = openDetail();
        request("/fund/zxjz?");
        // The error reply leaves the server 150 ms after the request; give it time to arrive.
        Thread.sleep(300);
        // One idle after the wait delivers whatever the delayed reply posted.
        idle();
        assertEquals("", ((TextView) detail.findViewById(R.id.fund_detail_name)).getText().toString());
        assertEquals(0, ((TabLayout) detail.findViewById(R.id.fund_detail_tab_layout)).getTabCount());
        // The add button gets its listener only after a successful fund reply, so here it must
        // have none.
        assertTrue(!detail.findViewById(R.id.activity_header_add).hasOnClickListeners());
    }

    @Test
    public void addingToOwnFundsAsksLoggedOutUserToLogIn() throws Exception {
        reply("/fund/zxjz", INFO);
        FundDetailActivity detail = openDetail();
        // Waiting for the listener is how the test waits for the fund reply before tapping.
        idleUntil(() -> detail.findViewById(R.id.activity_header_add).hasOnClickListeners());
        detail.findViewById(R.id.activity_header_add).performClick();
        assertEquals("dzcj://login", shadowOf(detail).getNextStartedActivity().getDataString());
    }

    @Test
    public void loggedInUserAddsTheFundToOwnFunds() throws Exception {
        logIn("u100");
        reply("/fund/zxjz", INFO);
        // isOptionalShares answers false, so the fund starts outside the user's funds and the tap
        // must add it.
        reply("/datacenter/userFund/isOptionalShares", ok("false"));
        reply("/datacenter/userFund/addUserFund", ok("\"ok\""));
        FundDetailActivity detail = openDetail();
        // Matching on aniuUid=u100 makes sure the check was sent for the logged-in user.
        request("/datacenter/userFund/isOptionalShares?", "aniuUid=u100");
        idleUntil(() -> detail.findViewById(R.id.activity_header_add).hasOnClickListeners());
        // The 600 ms wait separates this tap from earlier ones, so a fast-tap guard does not drop
        // it.
        Thread.sleep(600);
        detail.findViewById(R.id.activity_header_add).performClick();
        RecordedRequest add = request("/datacenter/userFund/addUserFund?");
        assertEquals("000001", add.getRequestUrl().queryParameter("fundCode"));
        assertEquals("u100", add.getRequestUrl().queryParameter("aniuUid"));
        // Selected marks the fund as now among the user's funds; it is set once the delayed add
        // reply arrives.
        idleUntil(() -> detail.findViewById(R.id.activity_header_add).isSelected());
    }

    @Test
    public void noticeTabOpensTheNoticeDetail() throws Exception {
        reply("/fund/zxjz", INFO);
        reply("/fund/getFundAnnouncement", ok("{\"totalCount\":1,\"dataArray\":[{\"id\":\"n1\","
                + "\"infotitle\":\"华夏成长2026年第3季度报告\",\"infotype\":\"定期报告\",\"publishdate\":\"2026-10-25\"}]}"));
        reply("/fund/getFundAnnouncementById", ok("{\"id\":\"n1\",\"content\":\"本报告期内基金运作合规。\"}"));
        FundDetailActivity detail = openDetail();
        // Seven tabs means the pager has its pages; switching before that would find no notice
        // page.
        idleUntil(() -> ((TabLayout) detail.findViewById(R.id.fund_detail_tab_layout)).getTabCount() == 7);
        ViewPager pager = detail.findViewById(R.id.fund_detail_pager);
        // Page index 5 is the notice tab; the page asks for notices once it is selected.
        pager.setCurrentItem(5);
        RecordedRequest notices = request("/fund/getFundAnnouncement?");
        // The notice list sends the fund id as jjdm, not as symbol.
        assertEquals("000001", notices.getRequestUrl().queryParameter("jjdm"));
        idleUntil(() -> listOf(pager, FundDetailNoticeAdapter.class) != null);
        // layOut gives the list a phone-sized frame, so row 0 has a view holder to click even if
        // the pager gives it no room.
        RecyclerView list = layOut(listOf(pager, FundDetailNoticeAdapter.class));
        assertTrue(texts(list).contains("华夏成长2026年第3季度报告"));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The click must ask for the notice by its id n1 before the detail screen is started.
        request("/fund/getFundAnnouncementById?", "id=n1");
        idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        // The started intent is only recorded, so launch builds the notice screen from it to check
        // the fetched content.
        FundNoticeDetailActivity notice = launch(shadowOf(detail).getNextStartedActivity());
        assertEquals("本报告期内基金运作合规。", ((TextView) notice.findViewById(R.id.fund_notice_content)).getText().toString());
    }

    @Test
    public void historyNetWorthTabListsTheDailyValues() throws Exception {
        reply("/fund/zxjz", INFO);
        // The history row's dzf -0.0123 is expected as -1.23%, and ljjz 3.4560 as sent.
        reply("/fund/jzsx", ok("{\"total\":1,\"list\":[{\"riqi\":\"2026-12-16\",\"dwjz\":\"1.2340\","
                + "\"ljjz\":\"3.4560\",\"dzf\":\"-0.0123\"}]}"));
        FundDetailActivity detail = openDetail();
        idleUntil(() -> ((TabLayout) detail.findViewById(R.id.fund_detail_tab_layout)).getTabCount() == 7);
        ViewPager pager = detail.findViewById(R.id.fund_detail_pager);
        // Page index 3 is the history tab, which asks /fund/jzsx with the fund id as symbol.
        pager.setCurrentItem(3);
        assertEquals("000001", request("/fund/jzsx?").getRequestUrl().queryParameter("symbol"));
        idleUntil(() -> listOf(pager, FundDetailHisNetWorthAdapter.class) != null);
        String rows = texts(layOut(listOf(pager, FundDetailHisNetWorthAdapter.class)));
        assertTrue(rows, rows.contains("3.4560") && rows.contains("-1.23%"));
    }

    @Test
    public void newFundWithoutHistoryKeepsTheDetailOpen() throws Exception {
        reply("/fund/zxjz", INFO);
        // An empty array stands for a fund with no past values.
        reply("/fund/lsjzzs", ok("[]"));
        FundDetailActivity detail = openDetail();
        // Waiting for this request makes sure the empty reply is already on its way before the
        // sleep.
        request("/fund/lsjzzs?", "symbol=000001");
        // The empty history leaves the server 150 ms after the request; give it time to arrive.
        Thread.sleep(300);
        idle();
        // The name is still shown, so the empty history left the detail open.
        assertEquals("华夏成长", ((TextView) detail.findViewById(R.id.fund_detail_name)).getText().toString());
    }

    @Test
    public void valuationTakenNearTheHourShowsTheNextHour() throws Exception {
        reply("/fund/zxjz", INFO);
        // The list entry's first field, 95950, is a time just before the hour; the expected label
        // shows the next hour, 10:00.
        reply("/fund/ssgz", ok("{\"zsjz\":\"1.2200\",\"date\":\"20261216\",\"list\":[[\"95950\",\"1.2345\",\"0.0123\"]]}"));
        FundDetailActivity detail = openDetail();
        assertEquals("000001", request("/fund/ssgz?").getRequestUrl().queryParameter("symbol"));
        // The label stays empty until the reply is shown, so a non-zero length marks its arrival.
        idleUntil(() -> ((TextView) detail.findViewById(R.id.fund_detail_valuation_worth_time)).length() > 0);
        assertEquals("(12-16 10:00)", ((TextView) detail.findViewById(R.id.fund_detail_valuation_worth_time)).getText().toString());
    }

    @Test
    public void bonusTabShowsTheSplitDateAsSent() throws Exception {
        reply("/fund/zxjz", INFO);
        // The split row's date arrives with dashes and must be shown with dots.
        reply("/fund/jjflfh", ok("{\"cfzsList\":[{\"bl\":\"1\",\"nf\":\"一年以内\",\"lx\":\"低于规定日期卖出\",\"riqi\":\"2013-06-14\"}]}"));
        FundDetailActivity detail = openDetail();
        idleUntil(() -> ((TabLayout) detail.findViewById(R.id.fund_detail_tab_layout)).getTabCount() == 7);
        ViewPager pager = detail.findViewById(R.id.fund_detail_pager);
        // Page index 4 is the bonus tab, whose list uses FundDetailSplitAdapter.
        pager.setCurrentItem(4);
        idleUntil(() -> listOf(pager, FundDetailSplitAdapter.class) != null);
        String rows = texts(layOut(listOf(pager, FundDetailSplitAdapter.class)));
        assertTrue(rows, rows.contains("2013.06.14"));
    }

    @Test
    public void tappingTheChartOfANewFundWithoutHistoryKeepsTheDetailOpen() throws Exception {
        reply("/fund/zxjz", INFO);
        reply("/fund/lsjzzs", ok("[]"));
        FundDetailActivity detail = openDetail();
        request("/fund/lsjzzs?", "symbol=000001");
        // Like the test above, this waits out the 150 ms delay of the empty history reply before
        // tapping.
        Thread.sleep(300);
        idle();
        FundTrendView chart = viewOf(detail.getWindow().getDecorView(), FundTrendView.class);
        // Tapping the centre of an empty trend chart and redrawing it must not close the screen.
        tapAndDraw(chart, chart.getWidth() / 2f, chart.getHeight() / 2f);
        assertEquals("华夏成长", ((TextView) detail.findViewById(R.id.fund_detail_name)).getText().toString());
    }

    @Test
    public void assetChartTapOnAQuarterWithoutCashShowsItsTooltip() throws Exception {
        reply("/fund/zxjz", INFO);
        // Neither quarter carries a cash field; the later quarter's gpzczb 0.86 is the share the
        // text shows as 86.0%.
        reply("/fund/pfjgzc", ok("{\"zcInfo\":["
                + "{\"riqi\":\"2026-06-30\",\"gm\":\"3520000000\",\"gpzc\":\"3000000000\",\"gpzczb\":\"0.85\"},"
                + "{\"riqi\":\"2026-09-30\",\"gm\":\"3600000000\",\"gpzc\":\"3100000000\",\"gpzczb\":\"0.86\"}]}"));
        FundDetailActivity detail = openDetail();
        request("/fund/pfjgzc?", "jjdm=000001");
        // The stock share text fills only once the reply is shown, so its length marks arrival.
        idleUntil(() -> ((TextView) detail.findViewById(R.id.fund_asset_configure_stock_present)).length() > 0);
        FundAssetConfigureView chart = detail.findViewById(R.id.fund_asset_configure_view);
        tapAndDraw(chart, chart.getWidth() / 2f, chart.getHeight() / 2f);
        // After the tap on a quarter without cash, the share text must still read 86.0% with one
        // decimal.
        assertEquals("股票资产占比：86.0%", ((TextView) detail.findViewById(R.id.fund_asset_configure_stock_present)).getText().toString());
    }

    @Test
    public void tappingTheProfitChartOfAMoneyFundWithoutHistoryKeepsTheDetailOpen() throws Exception {
        // A money fund reply with mwfsy and nhsyl7d fields; the push below names
        // FundDetailActivity2 directly.
        reply("/fund/zxjz", ok("{\"id\":\"000198\",\"jjmc\":\"天弘余额宝\",\"jjlx\":\"货币型\",\"riqi\":\"20261216\","
                + "\"mwfsy\":\"0.4123\",\"nhsyl7d\":\"0.0152\",\"drzdf\":\"0\",\"zdf1y\":\"0.0150\"}"));
        reply("/datacenter/jjdsj/getJjlsjzV2", ok("[]"));
        FundDetailActivity2 detail = (FundDetailActivity2) openFromPush("{\"clsName\":\"" + FundDetailActivity2.class.getName() + "\",\"id\":\"000198\"}");
        // The profit chart asks getJjlsjzV2 with the fund id as jjdm; its empty reply is the
        // new-fund case.
        request("/datacenter/jjdsj/getJjlsjzV2?", "jjdm=000198");
        Thread.sleep(300);
        idle();
        FundProfitView chart = viewOf(detail.getWindow().getDecorView(), FundProfitView.class);
        tapAndDraw(chart, chart.getWidth() / 2f, chart.getHeight() / 2f);
        // The name is looked up anywhere in the visible texts to confirm the screen stayed open
        // after the tap.
        assertTrue(texts(detail).contains("天弘余额宝"));
    }
}
