/*
 * Robolectric tests that drive the stock picking screens against canned server replies. Each test
 * queues replies for request paths, opens a screen from a find-tab icon or a push payload, then
 * checks the requests the screen sent and what it shows. Robolectric records a started activity
 * but does not run it, so a test reads the intent the previous screen started and builds the next
 * activity from that intent. Replies for a screen must therefore be queued before that screen is
 * set up. Helpers find a fragment's list, give lists a size so their rows can be tapped, and drag
 * a list to its end.
 */
package tv.aniu.dzlc.stocks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.net.URLDecoder;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.widget.ptrlib.widget.PtrRecyclerView;
import tv.aniu.dzlc.newquery.FilterResultNewActivity;
import tv.aniu.dzlc.newquery.FilterResultSettingActivity;
import tv.aniu.dzlc.newquery.MyStrategyFragment;
import tv.aniu.dzlc.newquery.MyStrategyResultActivity;
import tv.aniu.dzlc.newquery.QuickSelectStockActivity;
import tv.aniu.dzlc.newquery.QuickSelectStockParentFragment;
import tv.aniu.dzlc.newquery.RecommendStrategyDetailActivity;
import tv.aniu.dzlc.newquery.RecommendStrategyFragment;
import tv.aniu.dzlc.query.FilterResultActivity;
import tv.aniu.dzlc.query.MagnifierActivity;

/** Stock picking strategies: the recommended ones and the user's own, with their results. */
@RunWith(RobolectricTestRunner.class)
public class StrategyTest extends StocksServerTest {

    /**
     * One saved strategy with twelve stocks, selection id s1, envChecks noST and a single
     * condition. The tests expect the result screen to receive s1 as its id extra, to show one
     * chosen condition and to send envChecks=noST.
     */
    private static final String MINE = "{\"code\":\"0\",\"data\":{\"selectionList\":[{\"name\":\"放量突破\",\"stockCount\":\"12\","
            + "\"avgYield\":\"3.5\",\"selectionId\":\"s1\",\"envChecks\":\"noST\",\"conds\":[{\"zbId\":\"11\",\"name\":\"放量\",\"typeId\":\"1\"}]}]}}";

    /**
     * One recommended strategy with product p1, selection s9 and two prices, 99 and 268. The
     * detail screen is expected to get both ids as extras and the price list as JSON array text,
     * and to show both prices to a user without the right.
     */
    private static final String RECOMMENDED = "{\"code\":\"0\",\"data\":[{\"productName\":\"龙头战法\",\"stockCount\":\"5\","
            + "\"avgYield\":\"2.1\",\"productId\":\"p1\",\"selectionId\":\"s9\",\"priceList\":[{\"priceId\":\"1\",\"priceName\":\"包月\",\"productPrice\":\"99\"},"
            + "{\"priceId\":\"2\",\"priceName\":\"包季\",\"productPrice\":\"268\"}],\"stock\":{\"cname\":\"贵州茅台\",\"increase\":\"1.2\"}}]}";

    /**
     * The find-tab icon targets the picking fragment by class name under the label given. Tests
     * then tap tv3 to reach the list that MyStrategyFragment holds.
     */
    private Activity openPicking() throws Exception {
        return openFromFindIcon("fragment://" + QuickSelectStockParentFragment.class.getName(), "选股");
    }

    /**
     * Takes the page fragment in top_home_frame and scans its child fragments for the first
     * instance of the wanted class. It returns the inner RecyclerView of that child's
     * PtrRecyclerView. When no child matches, an AssertionError naming the class fails the test at
     * the lookup rather than with a null later.
     */
    private static RecyclerView list(Activity top, Class<? extends Fragment> page) {
        Fragment parent = ((androidx.fragment.app.FragmentActivity) top).getSupportFragmentManager().findFragmentById(R.id.top_home_frame);
        for (Fragment child : parent.getChildFragmentManager().getFragments()) {
            if (page.isInstance(child)) {
                return ((PtrRecyclerView) child.getView().findViewById(R.id.ptrRecyclerView)).mRecyclerView;
            }
        }
        throw new AssertionError("no " + page.getSimpleName());
    }

    /**
     * A RecyclerView that was never measured and laid out has no view holders, so
     * findViewHolderForAdapterPosition would return null. The list is therefore given a 1000 by
     * 2000 frame first. The idle() after the click lets work posted by the click run.
     */
    private static void tapRow(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    @Test
    public void myStrategyOpensItsResultWithItsConditions() throws Exception {
        logIn();
        reply("/datacenter/ksxg/getMySelection", MINE);
        Activity top = openPicking();
        top.findViewById(R.id.tv3).performClick();
        // The strategies request must carry the logged-in user's id, which is why the test logs in
        // first.
        assertTrue(request("/datacenter/ksxg/getMySelection").getPath().contains("aniuUid=u100"));
        RecyclerView mine = list(top, MyStrategyFragment.class);
        // Waits until the reply is bound: at least one row, with the strategy name from MINE
        // visible.
        waitUntil(() -> mine.getAdapter().getItemCount() >= 1 && shows(mine, "放量突破"));
        tapRow(mine, 0);
        // The started intent is only recorded; the result screen is built from it further down.
        Intent next = shadowOf(top).getNextStartedActivity();
        assertEquals(MyStrategyResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("s1", next.getStringExtra("id"));

        // All three replies for the result screen are queued before setup, because setup starts
        // those requests.
        reply("/product/userAuthority/queryUserAuthority", "{\"code\":\"0\",\"data\":{\"hasAuthority\":false}}");
        reply("/datacenter/stockMarket/getColumn", "{\"code\":\"0\",\"data\":[\"cname\",\"symbol\",\"increase\"]}");
        reply("/datacenter/ksxg/getXgResult", "{\"code\":\"0\",\"data\":{\"totalCount\":\"12\",\"marketList\":[],\"boardList\":[],\"stockList\":[]}}");
        MyStrategyResultActivity result = Robolectric.buildActivity(MyStrategyResultActivity.class, next).setup().get();
        // The single condition in MINE gives the count 1 in this label.
        assertEquals("已选条件(1)", ((TextView) result.findViewById(R.id.tv_filter_condition)).getText().toString());
        String query = request("/datacenter/ksxg/getXgResult").getPath();
        assertTrue(query.contains("envChecks=noST"));
        TextView found = result.findViewById(R.id.tv_search_num);
        // totalCount 12 from the getXgResult reply becomes the found-stocks label.
        waitUntil(() -> "相关股票12只".equals(found.getText().toString()));
    }

    @Test
    public void myStrategyEditedWithoutItsSwitchAsksWithoutItAndKeepsTheUsersLevel() throws Exception {
        logIn();
        reply("/datacenter/ksxg/getMySelection", MINE);
        Activity top = openPicking();
        top.findViewById(R.id.tv3).performClick();
        RecyclerView mine = list(top, MyStrategyFragment.class);
        waitUntil(() -> mine.getAdapter().getItemCount() >= 1 && shows(mine, "放量突破"));
        tapRow(mine, 0);
        Intent next = shadowOf(top).getNextStartedActivity();
        // an entitled user
        reply("/product/userAuthority/queryUserAuthority", "{\"code\":\"0\",\"data\":{\"hasAuthority\":true}}");
        reply("/datacenter/stockMarket/getColumn", "{\"code\":\"0\",\"data\":[\"cname\",\"symbol\",\"increase\"]}");
        reply("/datacenter/ksxg/getXgResult", "{\"code\":\"0\",\"data\":{\"totalCount\":\"12\",\"marketList\":[],\"boardList\":[],\"stockList\":[]}}");
        MyStrategyResultActivity result = Robolectric.buildActivity(MyStrategyResultActivity.class, next).setup().get();
        String first = request("/datacenter/ksxg/getXgResult").getPath();
        // With the right confirmed, the first query carries both the saved envChecks and gppf=1.
        assertTrue(first, first.contains("envChecks=noST") && first.contains("gppf=1"));

        // the user edits the strategy, unticks "ST剔除" and saves it: the edit screen returns with a refresh
        Thread.sleep(600);
        // Real time passes before this tap. The edit button must start QuickSelectStockActivity
        // for a result.
        result.findViewById(R.id.strategy_edit).performClick();
        Intent edit = shadowOf(result).getNextStartedActivity();
        assertEquals(QuickSelectStockActivity.class.getName(), edit.getComponent().getClassName());
        // The edit screen's answer is fed back directly: refresh true and a condition list with no
        // envChecks, in the data shape the result screen reads.
        shadowOf(result).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("refresh", true)
                .putExtra("data", "[{\"id\":\"11\",\"typeId\":1,\"name\":\"放量\"}]"));
        String edited = request("/datacenter/ksxg/getXgResult").getPath();
        // The new query leaves envChecks out because the edited list sets none, while gppf=1 stays
        // because the user's right has not changed.
        assertTrue(edited, !edited.contains("envChecks") && edited.contains("gppf=1"));
    }

    /** Quick picking as a logged-in user whose rights the server confirms, started with one hot indicator. */
    private QuickSelectStockActivity startFiltering(String totalCount) throws Exception {
        logIn();
        // Two indicator groups, 热门 with 放量 (zbId 11) and 技术 with 金叉. Only the first item of the
        // first group gets ticked.
        reply("/datacenter/ksxg/getZb", "{\"code\":\"0\",\"data\":[{\"name\":\"热门\",\"list\":[{\"name\":\"放量\",\"zbId\":\"11\",\"typeId\":1}]},"
                + "{\"name\":\"技术\",\"list\":[{\"name\":\"金叉\",\"zbId\":\"21\",\"typeId\":1}]}]}");
        reply("/crm/compliance/getFlows", "{\"code\":\"0\",\"data\":[]}");
        reply("/right/userAuthority/getUserAuthority", "{\"code\":\"0\",\"data\":{\"productId\":\"320\",\"endTime\":\"2027-12-31\"}}");
        // totalCount is spliced in so each caller chooses the count the search answers with. The
        // stock list stays empty.
        reply("/datacenter/ksxg/getXgResult", "{\"code\":\"0\",\"data\":{\"totalCount\":\"" + totalCount + "\",\"marketList\":[],\"boardList\":[],\"stockList\":[]}}");
        QuickSelectStockActivity quick = (QuickSelectStockActivity) openFromFindIcon("anzt://selectStocks", "快速选股");
        RecyclerView groups = quick.findViewById(R.id.recyclerView);
        // Waits for both groups to arrive before layout, so the outer list has two rows to bind.
        waitUntil(() -> groups.getAdapter().getItemCount() >= 2);
        // The outer list and then the first group's inner list each get a size so their rows
        // exist. The inner list is found inside the first bound outer row.
        groups.measure(0, 0);
        groups.layout(0, 0, 1000, 3000);
        RecyclerView hot = groups.getChildAt(0).findViewById(R.id.recyclerView);
        hot.measure(0, 0);
        hot.layout(0, 0, 1000, 1000);
        // Ticks 放量, the only item of the hot group; its zbId 11 later appears as id 11 in the data
        // extra.
        hot.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        quick.findViewById(R.id.tv_start_filter).performClick();
        // Starting the filter must send the ticked conditions in the search request.
        assertTrue(request("/datacenter/ksxg/getXgResult").getPath().contains("conds="));
        return quick;
    }

    @Test
    public void filteringOpensTheResultWithItsCount() throws Exception {
        QuickSelectStockActivity quick = startFiltering("8");
        // The intent for the result screen must carry the ticked condition in its data extra.
        Intent next = started(FilterResultNewActivity.class);
        assertTrue(next.getStringExtra("data").contains("\"id\":\"11\""));

        reply("/product/userAuthority/queryUserAuthority", "{\"code\":\"0\",\"data\":{\"hasAuthority\":false}}");
        reply("/datacenter/stockMarket/getColumn", "{\"code\":\"0\",\"data\":[\"cname\",\"symbol\",\"increase\"]}");
        FilterResultNewActivity result = Robolectric.buildActivity(FilterResultNewActivity.class, next).setup().get();
        // Consumes the result screen's own search request; the label below is then expected to
        // show the count 8 passed to startFiltering.
        request("/datacenter/ksxg/getXgResult");
        TextView found = result.findViewById(R.id.tv_data_analyse);
        waitUntil(() -> "相关股票8只".equals(found.getText().toString()));
    }

    @Test
    public void filterResultAddsTheTickedStockToTheChosenGroup() throws Exception {
        startFiltering("1");
        Intent next = started(FilterResultNewActivity.class);
        reply("/product/userAuthority/queryUserAuthority", "{\"code\":\"0\",\"data\":{\"hasAuthority\":false}}");
        reply("/datacenter/stockMarket/getColumn", "{\"code\":\"0\",\"data\":[\"cname\",\"symbol\",\"increase\"]}");
        // A result with one stock, 600519 with stockType 0.
        reply("/datacenter/ksxg/getXgResult", "{\"code\":\"0\",\"data\":{\"totalCount\":\"1\",\"marketList\":[],\"boardList\":[],"
                + "\"stockList\":[{\"cname\":\"贵州茅台\",\"symbol\":\"600519\",\"stockType\":0,\"increase\":\"1.2\"}]}}");
        FilterResultNewActivity result = Robolectric.buildActivity(FilterResultNewActivity.class, next).setup().get();
        request("/datacenter/ksxg/getXgResult");
        RecyclerView names = result.findViewById(R.id.content_title);
        // One stock yields two rows in the name column, one more than the stocks sent.
        waitUntil(() -> names.getAdapter().getItemCount() == 2);

        // tick the stock, add it and pick the group
        row(names, 0).findViewById(R.id.check_img).performClick();
        // The group list is queued before the add tap; group id 7 is the only group in it.
        reply("/algoquote-api/api/v2/getGroup2", "{\"code\":\"0\",\"data\":[{\"id\":7,\"name\":\"我的自选\"}]}");
        result.findViewById(R.id.xg_add).performClick();
        // The group choice comes up as a dialog, and its positive button confirms the group.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        String added = request("/algoquote-api//api/v2/addStockListToGroup").getPath();
        // the stocks are sent as URL-encoded JSON
        String stocks = URLDecoder.decode(URLDecoder.decode(added, "UTF-8"), "UTF-8");
        // The group id is checked on the raw path. The stock is checked on the twice-decoded text,
        // where symbol and stockType must appear as sent.
        assertTrue(stocks, added.contains("id=7") && stocks.contains("\"symbol\":\"600519\",\"stockType\":0"));
    }

    @Test
    public void filterResultAsksAgainForTheNextPageAfterItFailed() throws Exception {
        startFiltering("30");
        Intent next = started(FilterResultNewActivity.class);
        reply("/product/userAuthority/queryUserAuthority", "{\"code\":\"0\",\"data\":{\"hasAuthority\":false}}");
        reply("/datacenter/stockMarket/getColumn", "{\"code\":\"0\",\"data\":[\"cname\",\"symbol\",\"increase\"]}");
        // Builds a full first page of 20 stocks with symbols 600010 to 600029 (6000 followed by 10
        // + i). totalCount 30 says more remain.
        StringBuilder page = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            page.append(i == 0 ? "" : ",").append("{\"cname\":\"股票").append(i).append("\",\"symbol\":\"6000").append(10 + i)
                    .append("\",\"stockType\":0,\"increase\":\"1.2\"}");
        }
        reply("/datacenter/ksxg/getXgResult", "{\"code\":\"0\",\"data\":{\"totalCount\":\"30\",\"marketList\":[],\"boardList\":[],"
                + "\"stockList\":[" + page + "]}}");
        FilterResultNewActivity result = Robolectric.buildActivity(FilterResultNewActivity.class, next).setup().get();
        request("/datacenter/ksxg/getXgResult");
        RecyclerView names = result.findViewById(R.id.content_title);
        // 20 stocks give 21 rows, one more than the stocks sent, as in the one-stock case.
        waitUntil(() -> names.getAdapter().getItemCount() == 21);

        // the next page fails, then the user scrolls to the bottom again
        reply("/datacenter/ksxg/getXgResult", "{\"code\":\"500\",\"msg\":\"服务繁忙\"}");
        // The failure reply (code 500) is queued before the drag, so the page load the drag
        // triggers fails.
        scrollToTheEnd(names);
        // The first page covered 1 to 20, so the next page asks for 21 to 40.
        assertTrue(request("/datacenter/ksxg/getXgResult").getPath().contains("startNum=21&endNum=40"));
        scrollToTheEnd(names);
        String again = request("/datacenter/ksxg/getXgResult").getPath();
        // After the failure, the same range 21 to 40 is asked for again rather than moving on to
        // 41.
        assertTrue(again, again.contains("startNum=21&endNum=40"));
    }

    /** The user slowly drags the list up until its last row shows, and lets go. */
    private static void scrollToTheEnd(RecyclerView list) {
        // Exact measure specs fix the list at 1000 by 300 before the drag starts.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 300);
        // Every event shares this down time, as the events of one gesture must.
        long down = SystemClock.uptimeMillis();
        int y = 250;
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 500, y, 0));
        // 200 moves of 20 px each, 50 ms apart: from y 250 the finger ends at 250 - 4000 = -3750,
        // a drag of 4000 px upward.
        for (int t = 1; t <= 200; t++) {
            y -= 20;
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + 50 * t, MotionEvent.ACTION_MOVE, 500, y, 0));
        }
        // The finger lifts at the same spot 500 ms after the last move, so the gesture ends with
        // no fling speed and the list stops where the drag left it.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 50 * 200 + 500, MotionEvent.ACTION_UP, 500, y, 0));
        idle();
    }

    @Test
    public void filteringWithNoMatchStaysWithTheMessage() throws Exception {
        QuickSelectStockActivity quick = startFiltering("0");
        // The toast text is read from its view; while no toast exists, the comparison sees null
        // and keeps waiting.
        waitUntil(() -> "没有符合条件的股票".equals(ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView()).getText().toString()));
        // Drains every intent the quick picking screen started; none may open
        // FilterResultNewActivity.
        for (Intent next = shadowOf(quick).getNextStartedActivity(); next != null; next = shadowOf(quick).getNextStartedActivity()) {
            assertTrue(!FilterResultNewActivity.class.getName().equals(next.getComponent().getClassName()));
        }
    }

    @Test
    public void filterResultFromAPushListsTheStocksAndTheMagnifierShowsThem() throws Exception {
        // The postConditions reply is a JSON array whose first element is a list of two stocks.
        // The later elements are further values the screen reads, and the assertions rely only on
        // the two stocks.
        reply("/FastSelection/postConditions", "[[{\"code\":\"600519\",\"name\":\"贵州茅台\",\"plate\":\"白酒\",\"newPrice\":1500,\"newUp\":\"1.2\"},"
                + "{\"code\":\"000858\",\"name\":\"五粮液\",\"plate\":\"白酒\",\"newPrice\":150,\"newUp\":\"-0.4\"}],\"0.4\",\"\",\"2\",[{\"zdf\":\"0.8\"}]]");
        // The push payload names the screen class and carries conditions, conds and envChecks as
        // string values.
        Activity result = openFromPush("{\"clsName\":\"" + FilterResultActivity.class.getName() + "\",\"conditions\":\"[\\\"放量\\\"]\","
                + "\"conds\":\"11\",\"envChecks\":\"noST\"}");
        assertTrue(result instanceof FilterResultActivity);
        // envChecks from the push reaches the request.
        assertTrue(request("/FastSelection/postConditions").getPath().contains("envChecks=noST"));
        TextView found = result.findViewById(R.id.tv_search_num);
        waitUntil(() -> "相关股票2只".equals(found.getText().toString()));
        // One row per stock in the reply.
        assertEquals(2, ((RecyclerView) result.findViewById(R.id.rv_stock)).getAdapter().getItemCount());

        // The magnifier button must start MagnifierActivity, which is then built from the started
        // intent.
        result.findViewById(R.id.iv_magnifier).performClick();
        Intent table = started(MagnifierActivity.class);
        MagnifierActivity magnifier = Robolectric.buildActivity(MagnifierActivity.class, table).setup().get();
        // the two stocks, then the table's bottom note
        assertEquals(3, ((RecyclerView) magnifier.findViewById(R.id.rv_stock_detail)).getAdapter().getItemCount());
    }

    @Test
    public void filterResultPageOpensItsWebLinksAndSurvivesAPhoneLinkWithNoDialer() throws Exception {
        // No envChecks and no queued reply, since only the page's link handling is under test.
        Activity result = openFromPush("{\"clsName\":\"" + FilterResultActivity.class.getName() + "\",\"conditions\":\"[\\\"放量\\\"]\","
                + "\"conds\":\"11\"}");
        WebView page = result.findViewById(R.id.webView);
        // The client set on the WebView decides which links the screen handles itself.
        WebViewClient client = shadowOf(page).getWebViewClient();
        // no app on this device answers tel: (a tablet without a dialer)
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // The return value is not checked. The test only requires that handling tel: neither
        // escapes as an exception nor finishes the screen.
        client.shouldOverrideUrlLoading(page, "tel:95588");
        assertFalse(result.isFinishing());
        // an ordinary link is left to the page to follow
        assertFalse(client.shouldOverrideUrlLoading(page, "https://www.quotes.example/plate.html"));
    }

    @Test
    public void filterResultThatFailedToLoadTakesASortTap() throws Exception {
        // no reply for the conditions: the request fails
        Activity result = openFromPush("{\"clsName\":\"" + FilterResultActivity.class.getName() + "\",\"conditions\":\"[\\\"放量\\\"]\","
                + "\"conds\":\"11\"}");
        // Waits for the failed request so the screen has seen the failure before the sort tap.
        request("/FastSelection/postConditions");
        result.findViewById(R.id.ll_stock_down_up).performClick();
        // Advances the main looper by 100 ms so work posted by the tap runs before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(result.isFinishing());
        // With nothing loaded, the count label shows zero.
        assertEquals("相关股票0只", ((TextView) result.findViewById(R.id.tv_search_num)).getText().toString());
    }

    @Test
    public void filterSettingsKeepTheGivenOrderAndReturnTheChosenCount() throws Exception {
        // optim arrives as a JSON string inside the push JSON, hence the doubled escaping. It
        // gives minPoolSize 5, orderField 10000647 and orderType desc.
        Activity settings = openFromPush("{\"clsName\":\"" + FilterResultSettingActivity.class.getName() + "\",\"optim\":"
                + "\"{\\\"minPoolSize\\\":\\\"5\\\",\\\"orderField\\\":\\\"10000647\\\",\\\"orderFieldTag\\\":\\\"最新价\\\",\\\"orderType\\\":\\\"desc\\\"}\"}");
        // The third count option is expected to return maxPoolSize 10.
        settings.findViewById(R.id.filter_stoke_count_3).performClick();
        settings.findViewById(R.id.filter_stoke_confirm).performClick();
        // Confirm must finish the screen with RESULT_OK and an optim that keeps the order fields
        // it was given.
        assertTrue(settings.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        String optim = shadowOf(settings).getResultIntent().getStringExtra("optim");
        assertTrue(optim, optim.contains("\"maxPoolSize\":\"10\"") && optim.contains("\"orderField\":\"10000647\"")
                && optim.contains("\"orderType\":\"desc\""));
    }

    @Test
    public void filterSettingsKeepTheTenChosenAfterTheCustomCountWhenItsPadIsClearedAndClosed() throws Exception {
        // Here the starting minPoolSize is 7.
        Activity settings = openFromPush("{\"clsName\":\"" + FilterResultSettingActivity.class.getName() + "\",\"optim\":"
                + "\"{\\\"minPoolSize\\\":\\\"7\\\",\\\"orderField\\\":\\\"10000647\\\",\\\"orderFieldTag\\\":\\\"最新价\\\",\\\"orderType\\\":\\\"desc\\\"}\"}");
        // Real time passes before each of the following taps.
        Thread.sleep(600);
        settings.findViewById(R.id.filter_stoke_count_3).performClick();
        Thread.sleep(600);
        EditText custom = settings.findViewById(R.id.filter_stoke_count_4);
        // Tapping the custom count field opens a number pad as a dialog.
        custom.performClick();
        idle();
        Dialog pad = ShadowDialog.getLatestDialog();
        assertTrue(pad.isShowing());
        // The custom field is emptied and the pad closed without a value, so the ten chosen before
        // must stand.
        custom.setText("");
        pad.dismiss();
        idle();
        Thread.sleep(600);
        settings.findViewById(R.id.filter_stoke_confirm).performClick();
        String optim = shadowOf(settings).getResultIntent().getStringExtra("optim");
        assertTrue(optim, optim.contains("\"maxPoolSize\":\"10\""));
    }

    @Test
    public void myStrategiesAskNothingOfAGuest() throws Exception {
        // No logIn here, so the user is a guest.
        Activity top = openPicking();
        top.findViewById(R.id.tv3).performClick();
        idle();
        // getRequestCount counts every request the server has received, including ones already
        // taken, so some takes can time out and return null. Each request that is taken must not
        // be the strategies request.
        for (int i = server.getRequestCount(); i > 0; i--) {
            okhttp3.mockwebserver.RecordedRequest sent = server.takeRequest(10, java.util.concurrent.TimeUnit.MILLISECONDS);
            assertTrue(sent == null || !sent.getPath().startsWith("/datacenter/ksxg/getMySelection"));
        }
    }

    /** A logged-in user taps the recommended strategy: the detail's intent, with its prices as a JSON array. */
    private Intent tapRecommended() throws Exception {
        logIn();
        reply("/datacenter/ksxg/getStrategy", RECOMMENDED);
        // The recommended page is opened directly through a find-tab icon. Its list belongs to the
        // page fragment itself, not to a child.
        Activity top = openFromFindIcon("fragment://" + RecommendStrategyFragment.class.getName(), "推荐策略");
        Fragment page = ((androidx.fragment.app.FragmentActivity) top).getSupportFragmentManager().findFragmentById(R.id.top_home_frame);
        RecyclerView recommended = ((PtrRecyclerView) page.getView().findViewById(R.id.ptrRecyclerView)).mRecyclerView;
        waitUntil(() -> recommended.getAdapter().getItemCount() >= 1);
        tapRow(recommended, 0);
        Intent next = started(RecommendStrategyDetailActivity.class);
        assertEquals("p1", next.getStringExtra("productId"));
        assertEquals("s9", next.getStringExtra("selectionId"));
        // The price list is passed as JSON array text.
        assertTrue(next.getStringExtra("price").startsWith("[{"));
        // The getFlows reply is queued for the detail screen that each caller builds next.
        reply("/crm/compliance/getFlows", "{\"code\":\"0\",\"data\":[]}");
        return next;
    }

    @Test
    public void recommendedStrategyOpensItsDetailWithTheResultForAnEntitledUser() throws Exception {
        Intent next = tapRecommended();
        // the server confirms the user's right to this strategy
        reply("/right/userAuthority/getUserAuthority", "{\"code\":\"0\",\"data\":{\"userAuthority\":{\"aniuUid\":\"u100\",\"productId\":1}}}");
        // totalCount 6 and the introduction text are what the detail is expected to show.
        reply("/datacenter/ksxg/getStrategyResult", "{\"code\":\"0\",\"data\":{\"totalCount\":\"6\",\"loopSyl\":\"12%\","
                + "\"introduction\":\"龙头股回踩\",\"boardList\":[],\"historyStocks\":[],\"marketList\":[],\"stockList\":[]}}");
        RecommendStrategyDetailActivity detail = Robolectric.buildActivity(RecommendStrategyDetailActivity.class, next).setup().get();
        // the screen checks the right a moment after it shows, then asks for the result
        assertTrue(request("/datacenter/ksxg/getStrategyResult").getPath().contains("selectionId=s9"));
        TextView found = detail.findViewById(R.id.tv_search_num);
        waitUntil(() -> "相关股票6只".equals(found.getText().toString()));
        assertEquals("龙头股回踩", ((TextView) detail.findViewById(R.id.tv_strategy_intro)).getText().toString());
        // With the right confirmed, the buy layout is hidden.
        assertEquals(android.view.View.GONE, detail.findViewById(R.id.buy_layout).getVisibility());
    }

    @Test
    public void recommendedStrategyShowsItsPricesToAUserWithoutTheRight() throws Exception {
        Intent next = tapRecommended();
        // no right to this strategy: the detail offers its two prices instead of the result
        reply("/right/userAuthority/getUserAuthority", "{\"code\":\"0\",\"data\":{}}");
        RecommendStrategyDetailActivity detail = Robolectric.buildActivity(RecommendStrategyDetailActivity.class, next).setup().get();
        // Waits for the right check before reading the price labels.
        request("/right/userAuthority/getUserAuthority");
        TextView month = detail.findViewById(R.id.buy_strategy_mouth);
        // Each price shows as priceName:productPrice元; 包月 with 99 gives the month label.
        waitUntil(() -> "包月:99元".equals(month.getText().toString()));
        assertEquals("包季:268元", ((TextView) detail.findViewById(R.id.buy_strategy_quarter)).getText().toString());
        // Without the right, the buy layout is shown.
        assertEquals(android.view.View.VISIBLE, detail.findViewById(R.id.buy_layout).getVisibility());
    }

    @Test
    public void recommendedStrategyAsksAGuestToLogIn() throws Exception {
        // No logIn here, unlike tapRecommended.
        reply("/datacenter/ksxg/getStrategy", RECOMMENDED);
        // this app's picking screen hides the recommended tab; the server's navigation opens the page itself
        Activity top = openFromFindIcon("fragment://" + RecommendStrategyFragment.class.getName(), "推荐策略");
        request("/datacenter/ksxg/getStrategy");
        Fragment page = ((androidx.fragment.app.FragmentActivity) top).getSupportFragmentManager().findFragmentById(R.id.top_home_frame);
        RecyclerView recommended = ((PtrRecyclerView) page.getView().findViewById(R.id.ptrRecyclerView)).mRecyclerView;
        waitUntil(() -> recommended.getAdapter().getItemCount() >= 1);
        tapRow(recommended, 0);
        // A guest's tap starts the login deep link rather than the detail screen.
        assertEquals("dzcj://login", shadowOf(top).getNextStartedActivity().getDataString());
    }
}
