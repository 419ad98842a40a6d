/*
 * Exercises the stock detail for 600519 under Robolectric against the mock server. openDetail
 * launches AssembleActivity with the stock extras, checks that it forwards to AssembleDzcjActivity
 * and finishes, then builds the detail through detailController. openDetailFromMain reaches the
 * same screen by tapping the main screen's find-tab icon. Tests that open a screen for a result
 * pause and stop the detail, drive the other activity, return its result with receiveResult, and
 * restart the detail. The @After method clears the saved indicator choice between tests.
 */
package tv.aniu.dzlc.wintrader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordaza.klinelib.view.KChartView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.RecordedRequest;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.ServerTest;
import tv.aniu.dzlc.common.util.SharedPreferencesUtil;
import tv.aniu.dzlc.dzcj.MainActivity;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.wintrader.detail.AssembleActivity;
import tv.aniu.dzlc.wintrader.detail.AssembleDzcjActivity;
import tv.aniu.dzlc.wintrader.detail.BigMonthOrderFragment;
import tv.aniu.dzlc.wintrader.detail.CompareStockChoseActivity;
import tv.aniu.dzlc.wintrader.bean.StockInfoData;
import tv.aniu.dzlc.wintrader.detail.KLineHorizontalActivity;
import tv.aniu.dzlc.wintrader.detail.KLinesNewNewFragment;
import tv.aniu.dzlc.wintrader.detail.ModifyKlineTargetActivity;

/** The stock detail as other screens open it (AssembleActivity with symbol, name, market, type extras). */
@RunWith(RobolectricTestRunner.class)
public class StockDetailTest extends ServerTest {

    /** The indicator settings are saved in the app's preferences, which outlive a test. */
    @After
    public void forgetTheIndicators() {
        // JUnit runs this after every test, failed ones included.
        SharedPreferencesUtil.putData("klineTarget", "");
    }

    /**
     * Sleeps 25 ms between up to 200 checks so background replies can arrive, and idles the main
     * looper so their posted callbacks run. It asserts once more at the end.
     */
    private void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Discards requests whose path lacks the prefix, within an 8-second total budget. A null from
     * takeRequest, which means timed out, ends the search with an AssertionError.
     */
    private RecordedRequest take(String path) throws InterruptedException {
        long end = System.currentTimeMillis() + 8000;
        for (RecordedRequest r; System.currentTimeMillis() < end
                && (r = server.takeRequest(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null; ) {
            if (r.getPath().startsWith(path)) {
                return r;
            }
        }
        throw new AssertionError("no request to " + path);
    }


    /** The app's toasts show their text in a view of their own. */
    static String toastText() {
        // Returns null when no toast has been shown, so callers compare with
        // "...".equals(toastText()).
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    /**
     * Kept so a test can pause, stop and restart the detail around a screen opened for a result.
     * openDetail and openDetailFromMain overwrite it on each call.
     */
    private ActivityController<AssembleDzcjActivity> detailController;

    /** The server's stock info and quote of 600519. */
    private void replyQuote() {
        // The quote's lastprice 1688.00 is what the tests wait for in index_price, and what the
        // landscape screen receives in its databean extra.
        reply("/company/gsInfo", "{\"code\":\"0\",\"data\":{\"id\":\"600519\",\"sszt\":\"在市\",\"gpmc\":\"贵州茅台\",\"jysjc\":\"SH\",\"market\":0}}");
        reply("/market/lastMarketdata", "{\"code\":\"0\",\"data\":{\"symbol\":\"600519\",\"cname\":\"贵州茅台\","
                + "\"lastprice\":\"1688.00\",\"tradedate\":\"20261216\",\"increasenum\":\"12.00\",\"increase\":\"0.72%\","
                + "\"chengjiaoliang\":\"2.1万手\",\"hightoday\":\"1690\",\"lowtoday\":\"1670\",\"preclose\":\"1676\","
                + "\"fxhbl5y\":\"1.20\",\"hsl\":\"0.3%\",\"syl\":\"25.1\",\"sjl\":\"8.2\",\"zongshizhi\":\"2.1万亿\","
                + "\"liutongshizhi\":\"2.1万亿\",\"chengjiaoe\":\"35亿\",\"amplitude\":\"1.2%\",\"eps\":\"50\",\"navps\":\"200\","
                + "\"statusdes\":\"交易中\"}}");
    }

    /**
     * Queues the quote replies before the activity starts, because the detail requests them while
     * it is being set up.
     */
    private AssembleDzcjActivity openDetail() {
        replyQuote();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AssembleActivity.class)
                .putExtra("symbol", "600519").putExtra("name", "贵州茅台").putExtra("market", 0).putExtra("type", 0);
        // It hands over to the detail screen and finishes in onCreate, so Android starts it no further and destroys it.
        ActivityController<AssembleActivity> assemble = Robolectric.buildActivity(AssembleActivity.class, intent).create();
        // create() alone suffices: AssembleActivity starts the detail and finishes during
        // onCreate.
        Intent next = shadowOf(assemble.get()).getNextStartedActivity();
        assertEquals(AssembleDzcjActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(assemble.get().isFinishing());
        assemble.destroy();
        // setup() takes the detail through create, start and resume, so it is visible and has sent
        // its first requests.
        detailController = Robolectric.buildActivity(AssembleDzcjActivity.class, next).setup();
        return detailController.get();
    }

    /**
     * Two trading days as parallel arrays, one entry per day, so the chart is expected to hold 2
     * items.
     */
    private static final String DAYS = "{\"code\":\"0\",\"data\":{"
            + "\"closeprice\":[\"1670\",\"1688\"],\"highprice\":[\"1680\",\"1690\"],\"lowprice\":[\"1660\",\"1670\"],"
            + "\"openprice\":[\"1665\",\"1672\"],\"preclose\":[\"1660\",\"1670\"],\"tradedate\":[\"20261215\",\"20261216\"],"
            + "\"valuetoday\":[\"30\",\"35\"],\"volumetoday\":[\"2\",\"2.1\"]}}";

    @Test
    public void detailShowsTheQuoteAndTheDayKLine() throws Exception {
        reply("/market/searchMarketDays", DAYS);
        AssembleDzcjActivity detail = openDetail();
        assertEquals("贵州茅台(600519)", ((TextView) detail.findViewById(R.id.market_detail_name)).getText().toString());
        take("/company/gsInfo");
        // getPath includes the query string, so the symbol is checked there.
        assertTrue(take("/market/lastMarketdata").getPath().contains("symbol=600519"));
        TextView price = detail.findViewById(R.id.index_price);
        waitUntil(() -> "1688.00".equals(price.getText().toString()));

        RecordedRequest kline = take("/market/searchMarketDays");
        assertEquals("600519", kline.getRequestUrl().queryParameter("symbol"));
        // The day tab's K-line request asks for frequency 1.
        assertEquals("1", kline.getRequestUrl().queryParameter("frequency"));
        KChartView chart = detail.findViewById(R.id.kChartView);
        waitUntil(() -> chart.getItemCount() == 2);
    }

    /** One-tap compare before any quote has come (here the quote service is down) says so instead of crashing. */
    @Test
    public void fastCompareBeforeAnyQuoteSaysThereIsNothingToCompare() throws Exception {
        // No quote reply is queued, and the tap comes before any waiting.
        AssembleDzcjActivity detail = Robolectric.buildActivity(AssembleDzcjActivity.class, detailFromMain()).setup().get();
        detail.findViewById(R.id.stoke_fast_compare).performClick();
        assertEquals("暂无联动数据", toastText());
    }

    /** An account change (a logout, for one) while the detail is open rebuilds its tabs and shows the day K-line again. */
    @Test
    public void accountChangeKeepsTheDayKLine() throws Exception {
        AssembleDzcjActivity detail = openDetailFromMain();
        take("/market/searchMarketDays");
        // Announces an account change. idle() lets the detail rebuild its tabs before the asserts.
        UserManager.getInstance().postUpdateUser();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(detail.findViewById(R.id.kline_tab_day).isSelected());
        assertTrue(detail.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof KLinesNewNewFragment && f.isVisible()));
        // The rebuilt day tab sends a second day K-line request.
        take("/market/searchMarketDays");
    }

    @Test
    public void kLineErrorShowsTheServersMessage() throws Exception {
        // A non-zero code carries msg, which the detail shows as a toast.
        reply("/market/searchMarketDays", "{\"code\":\"500\",\"msg\":\"行情服务繁忙\"}");
        openDetail();
        take("/market/searchMarketDays");
        waitUntil(() -> "行情服务繁忙".equals(toastText()));
    }

    @Test
    public void bigOrderTabShowsTheFlowsOrTheEmptyState() throws Exception {
        // 123456 must show as text starting with 12.35, which is 123456 / 10000 rounded to two
        // decimals. ddlrp 12.5 must show as 12.50%.
        reply("/dadan/searchDadan", "{\"code\":\"0\",\"data\":{\"ddlr\":123456,\"ddlrp\":12.5,\"ddlc\":2000,\"xdlr\":100,\"xdlc\":50}}");
        AssembleDzcjActivity detail = openDetail();
        detail.findViewById(R.id.kline_tab_big_order).performClick();
        RecordedRequest big = take("/dadan/searchDadan");
        assertEquals("600519", big.getRequestUrl().queryParameter("symbol"));
        // The tap on the big-order tab requests type dxd for the stock.
        assertEquals("dxd", big.getRequestUrl().queryParameter("type"));
        TextView inflow = detail.findViewById(R.id.big_order_ddlr);
        waitUntil(() -> inflow.getText().toString().startsWith("12.35"));
        assertEquals("12.50%", ((TextView) detail.findViewById(R.id.big_order_ddlrp)).getText().toString());

        // All flows zero should hide the normal view and show the empty state. The second
        // openDetail replaces detailController, and the first detail stays open.
        reply("/dadan/searchDadan", "{\"code\":\"0\",\"data\":{\"ddlr\":0,\"ddlc\":0,\"xdlr\":0,\"xdlc\":0}}");
        AssembleDzcjActivity other = openDetail();
        other.findViewById(R.id.kline_tab_big_order).performClick();
        take("/dadan/searchDadan");
        waitUntil(() -> other.findViewById(R.id.big_order_normal).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, other.findViewById(R.id.big_order_empty).getVisibility());
    }

    @Test
    public void chartTapOpensTheLandscapeKLineWithTheQuote() throws Exception {
        reply("/market/searchMarketDays", DAYS);
        AssembleDzcjActivity detail = openDetail();
        waitUntil(() -> "1688.00".equals(((TextView) detail.findViewById(R.id.index_price)).getText().toString()));
        // what a tap on the chart does (KLinesNewNewFragment hands the tap to the activity)
        detail.onClick(detail.findViewById(R.id.tab_time_content));
        Intent landscape = shadowOf(detail).getNextStartedActivity();
        assertEquals(KLineHorizontalActivity.class.getName(), landscape.getComponent().getClassName());
        assertEquals("600519", landscape.getStringExtra("symbol"));
        // the landscape's tabs are 0 minute, 1 day, ...: the detail's day tab opens its day tab
        assertEquals(1, landscape.getIntExtra("index", -1));
        assertEquals("贵州茅台", landscape.getStringExtra("stokeName"));
        // The quote object itself travels in the intent, so the landscape screen needs no new
        // request to show the price.
        assertEquals("1688.00", ((StockInfoData) landscape.getSerializableExtra("databean")).getLastprice());
    }

    @Test
    public void indicatorSettingsChangeTheChartsMainIndicator() throws Exception {
        reply("/market/searchMarketDays", DAYS);
        AssembleDzcjActivity detail = openDetail();
        assertTrue(((RadioButton) detail.findViewById(R.id.k_main_ma)).isChecked());
        detail.findViewById(R.id.tab_setting).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(ModifyKlineTargetActivity.class.getName(), settings.intent.getComponent().getClassName());
        // The settings screen is started for a result with request code 112.
        assertEquals(112, settings.requestCode);
        // Moves the detail to the background, as Android would while the settings screen covers
        // it.
        detailController.pause().stop();

        ModifyKlineTargetActivity modify = Robolectric.buildActivity(ModifyKlineTargetActivity.class, settings.intent).setup().get();
        Thread.sleep(500); // the settings drop a tap within half a second of the last (AppUtils.isFastDoubleClick)
        modify.findViewById(R.id.main_boll_layout).performClick();
        modify.onBackPressed();
        // Going back from the settings screen reports RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(modify).getResultCode());

        // No data intent comes back, so the detail gets the BOLL choice without any extras in the
        // result.
        shadowOf(detail).receiveResult(settings.intent, Activity.RESULT_OK, null);
        // Brings the detail back to the foreground. idle() runs the updates it posts, before the
        // radio buttons are checked.
        detailController.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((RadioButton) detail.findViewById(R.id.k_main_boll)).isChecked());
    }

    @Test
    public void comparePickerSetsTheStockToCompare() throws Exception {
        // Only the second entry's pyjc matches the typed WLY, so the filtered list must end with
        // one row.
        reply("/search/gpjbxx/searchAllGpjbxx", "{\"code\":\"0\",\"data\":{\"list\":["
                + "{\"gpdm\":\"601398\",\"gpmc\":\"工商银行\",\"pyjc\":\"GSYH\"},"
                + "{\"gpdm\":\"000858\",\"gpmc\":\"五粮液\",\"pyjc\":\"WLY\"}]}}");
        AssembleDzcjActivity detail = openDetail();
        detail.findViewById(R.id.stoke_compare_text).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(CompareStockChoseActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The picker is started with request code 5555.
        assertEquals(5555, pick.requestCode);
        detailController.pause().stop();

        CompareStockChoseActivity chose = Robolectric.buildActivity(CompareStockChoseActivity.class, pick.intent).setup().get();
        take("/search/gpjbxx/searchAllGpjbxx");
        EditText edit = chose.findViewById(R.id.compare_stoke_edit);
        RecyclerView list = chose.findViewById(R.id.compare_stoke_list);
        // the list filters 200 ms after typing stops; type again until the stock list has arrived
        int[] polls = {0};
        waitUntil(() -> {
            if (polls[0]++ % 20 == 0) {
                edit.setText("WLY");
            }
            return list.getAdapter().getItemCount() == 1;
        });
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The row tap finishes the picker with the chosen code 000858 in its result.
        assertTrue(chose.isFinishing());
        Intent result = shadowOf(chose).getResultIntent();
        assertEquals("000858", result.getStringExtra("code"));

        shadowOf(detail).receiveResult(pick.intent, Activity.RESULT_OK, result);
        detailController.restart().start().resume();
        // After the result the compare label shows the picked stock's name.
        assertEquals("五粮液", ((TextView) detail.findViewById(R.id.stoke_compare_text)).getText().toString());
    }

    /** From the main screen: a find-tab icon links to the stock (app://assembleactivity), whose screen hands it to the detail. */
    private AssembleDzcjActivity openDetailFromMain() throws InterruptedException {
        // Queues the quote and day K-line replies, then waits for the price so callers start from
        // a loaded detail.
        replyQuote();
        reply("/market/searchMarketDays", DAYS);
        detailController = Robolectric.buildActivity(AssembleDzcjActivity.class, detailFromMain()).setup();
        AssembleDzcjActivity detail = detailController.get();
        waitUntil(() -> "1688.00".equals(((TextView) detail.findViewById(R.id.index_price)).getText().toString()));
        return detail;
    }

    /** The detail's intent, as the stock's screen hands it on after the main screen's find-tab icon was tapped. */
    private Intent detailFromMain() throws InterruptedException {
        reply("/product/home/carouselAndNavigation/dzcj", "{\"code\":\"0\",\"data\":{\"banner\":[],\"navi\":[{\"navigationName\":"
                + "\"贵州茅台\",\"urlType\":\"link\",\"url\":\"app://assembleactivity?symbol=600519&name=贵州茅台&market=0&type=0\"}]}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent("tv.aniu.app.dzlc", Uri.parse("dzcj://main"))).setup().get();
        ViewGroup pager = main.findViewById(R.id.new_find_jin_gang_pager);
        // Waits until the icon pager's first page has icons, which happens after the navigation
        // reply has been bound.
        waitUntil(() -> pager.getChildCount() > 0 && ((ViewGroup) pager.getChildAt(0)).getChildCount() > 0);
        Thread.sleep(1000); // the icon grid drops a tap within a second of the previous one
        ((ViewGroup) pager.getChildAt(0)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent link = null;
        // Drains every started intent and keeps the last, because the tap's start follows any made
        // during setup. If none was started, link stays null and the next statement throws.
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            link = next;
        }
        // Resolves the implicit link through the package manager to prove that it reaches
        // AssembleActivity.
        assertEquals(AssembleActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(link, 0).activityInfo.name);
        // it hands the stock to the detail and finishes in onCreate, so Android starts it no further and destroys it
        ActivityController<AssembleActivity> assemble = Robolectric.buildActivity(AssembleActivity.class, link).create();
        Intent next = shadowOf(assemble.get()).getNextStartedActivity();
        assemble.destroy();
        return next;
    }

    @Test
    public void landscapeRoundTripKeepsTheChartOfEachTab() throws Exception {
        AssembleDzcjActivity detail = openDetailFromMain();
        // a double tap on the day K-line opens the landscape on its day tab
        detail.onClick(detail.findViewById(R.id.tab_time_content));
        ShadowActivity.IntentForResult open = shadowOf(detail).getNextStartedActivityForResult();
        // The landscape screen is started for a result with request code 106.
        assertEquals(106, open.requestCode);
        detailController.pause().stop();
        // Pauses the shadow choreographer's frame callbacks while the landscape screen runs.
        ShadowChoreographer.setPaused(true);
        KLineHorizontalActivity landscape = Robolectric.buildActivity(KLineHorizontalActivity.class, open.intent).setup().get();
        assertTrue(landscape.findViewById(R.id.kline_tab_day).isSelected());
        assertFalse(landscape.findViewById(R.id.kline_tab_min).isSelected());

        // its 月大单 tab (a tap within half a second of the opening counts as a double tap), then back
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        landscape.findViewById(R.id.kline_tab_big_order_month_layout).performClick();
        assertTrue(landscape.findViewById(R.id.kline_tab_big_order_month).isSelected());
        landscape.onBackPressed();
        // The landscape's result intent carries the tab chosen there back to the detail.
        shadowOf(detail).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(landscape).getResultIntent());
        detailController.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // The month big-order tab replaces the day tab, and its fragment is the visible one.
        assertTrue(detail.findViewById(R.id.kline_tab_big_order_month).isSelected());
        assertFalse(detail.findViewById(R.id.kline_tab_day).isSelected());
        assertTrue(detail.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof BigMonthOrderFragment && f.isVisible()));
    }

    @Test
    public void indicatorSettingsFromTheBigOrderTabReachTheDayKLine() throws Exception {
        AssembleDzcjActivity detail = openDetailFromMain();
        // Switches to the big-order tab first, so the settings are opened while the day K-line is
        // hidden.
        detail.findViewById(R.id.kline_tab_big_order).performClick();
        detail.findViewById(R.id.tab_setting).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(ModifyKlineTargetActivity.class.getName(), settings.intent.getComponent().getClassName());
        detailController.pause().stop();

        ModifyKlineTargetActivity modify = Robolectric.buildActivity(ModifyKlineTargetActivity.class, settings.intent).setup().get();
        modify.findViewById(R.id.main_boll_layout).performClick();
        modify.onBackPressed();
        shadowOf(detail).receiveResult(settings.intent, Activity.RESULT_OK, null);
        detailController.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // Returning from the settings keeps the big-order tab selected.
        assertTrue(detail.findViewById(R.id.kline_tab_big_order).isSelected());

        detail.findViewById(R.id.kline_tab_day).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The day K-line picks up the BOLL choice once its tab is shown again.
        assertTrue(((RadioButton) detail.findViewById(R.id.k_main_boll)).isChecked());
    }
}
