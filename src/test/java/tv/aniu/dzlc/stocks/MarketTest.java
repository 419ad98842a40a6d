/*
 * Opens market screens from the find tab, one per test, against canned replies. It checks the
 * requests they send, the rows and counts they show, and what their custom charts draw. Drawing
 * goes through Robolectric's legacy canvas shadow, which records text and rectangle calls so the
 * tests can count and read them. Touches go straight to chart views, with the main looper idled
 * after each one. Where a screen sends the same request more than once, the tests read requests in
 * a loop until one with the wanted parameter turns up.
 */
package tv.aniu.dzlc.stocks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowCanvas.RectPaintHistoryEvent;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.setting.SettingActivity;
import tv.aniu.dzlc.stocks.market.FengKouFragment;
import tv.aniu.dzlc.stocks.market.KanPanQuickSelectStockActivity;
import tv.aniu.dzlc.stocks.market.MarketNewFragment;
import tv.aniu.dzlc.stocks.market.StockMarketNewFragment;
import tv.aniu.dzlc.stocks.market.StokeZdFragment;

/** The market screens that the server's navigation names, each opened from the find tab. */
@RunWith(RobolectricTestRunner.class)
public class MarketTest extends StocksServerTest {

    /**
     * The order matters: the tests expect three tabs after the first two names, and a tap on tab 0
     * sorts by price.
     */
    private static final String COLUMNS = "{\"code\":\"0\",\"data\":[\"cname\",\"symbol\",\"price\",\"increase\",\"volume\"]}";

    @Test
    public void stockMarketAsksForAllBoardsAndShowsTheColumns() throws Exception {
        reply("/datacenter/stockMarket/getColumn", COLUMNS);
        Activity top = openFromFindIcon("fragment://" + StockMarketNewFragment.class.getName(), "行情");
        RecordedRequest rows = request("/datacenter/stockMarket/queryStockMarket");
        // The first rows query asks for zsType s, sorted by increase.
        assertTrue(rows.getPath().contains("zsType=s"));
        assertTrue(rows.getPath().contains("sortColumn=increase"));
        // the first two column names are the row keys, the rest are the sort tabs
        RecyclerView tabs = top.findViewById(R.id.rv_top_tab_);
        // Five names minus the two row keys leave three tabs.
        waitUntil(() -> tabs.getAdapter().getItemCount() == 3);
    }

    @Test
    public void stockMarketDrawsTheRiseAndFallCountsWhenAllAreZero() throws Exception {
        // before the open every segment of the rise and fall breakdown counts 0 stocks
        StringBuilder zeros = new StringBuilder("[\"91500\"");
        // Starts from i = 1 because the time 91500 is already entry 0, so the row holds 1 + 21 =
        // 22 strings. The extra bracket in the reply makes gphqtjdata a list holding that single
        // row.
        for (int i = 1; i < 22; i++) {
            zeros.append(",\"0\"");
        }
        reply("/home/homestock", "{\"code\":\"0\",\"data\":{\"gphqtjdata\":[" + zeros + "]]}}");
        reply("/datacenter/stockMarket/getColumn", COLUMNS);
        Activity top = openFromFindIcon("fragment://" + StockMarketNewFragment.class.getName(), "行情");
        TextView flat = top.findViewById(R.id.kp_zd_fb_ping);
        // The flat count reads 0, a sign the reply has been applied before the chart is drawn.
        waitUntil(() -> "平0家".equals(flat.getText().toString()));
        ShadowLegacyCanvas drawn = draw(top.findViewById(R.id.kp_zd_fb_view));
        // eleven counts above the bars and eleven segment names below them
        assertEquals(22, drawn.getTextHistoryCount());
        for (int i = 0; i < 22; i++) {
            // With every count at 0 the total is 0. A position scaled by count over total would be
            // 0/0 = NaN in float arithmetic, so each drawn text must have a real y.
            assertTrue(!Float.isNaN(drawn.getDrawnTextEvent(i).y));
        }
    }

    @Test
    public void marketTabShowsTheIndexRiseAndFallAndTheRows() throws Exception {
        reply("/home/sdzd", "{\"code\":\"0\",\"data\":{\"startdate\":\"20261217\",\"enddate\":\"20261217\",\"sdzd\":["
                + "{\"symbol\":\"000001\",\"mc\":\"上证指数\",\"zdf\":\"1.2\"},{\"symbol\":\"399001\",\"mc\":\"深证成指\",\"zdf\":\"-0.4\"}]}}");
        reply("/datacenter/stockMarket/queryStockMarket", "{\"code\":\"0\",\"data\":{\"items\":["
                + "{\"cname\":\"贵州茅台\",\"symbol\":\"600519\",\"price\":\"1500.00\",\"increase\":\"+1.20%\",\"volume\":\"3.2万\"},"
                + "{\"cname\":\"平安银行\",\"symbol\":\"000001\",\"price\":\"10.20\",\"increase\":\"-0.30%\",\"volume\":\"85万\"}]}}");
        reply("/datacenter/stockMarket/getColumn", COLUMNS);
        Activity top = openFromFindIcon("fragment://" + MarketNewFragment.class.getName(), "行情");
        assertEquals("沪深涨跌", ((TextView) top.findViewById(R.id.anzt_sdzd_title)).getText().toString());
        // The period sent on open is zq=1.
        assertTrue(request("/home/sdzd").getPath().contains("zq=1"));
        TextView time = top.findViewById(R.id.anzt_sdzd_time);
        // The start date arrives as yyyyMMdd and is shown with dashes.
        waitUntil(() -> "2026-12-17".equals(time.getText().toString()));
        assertTrue(request("/datacenter/stockMarket/queryStockMarket").getPath().contains("zsType=s"));
        // the rows: names on the left, the values under the column tabs (price, increase, volume)
        RecyclerView names = top.findViewById(R.id.content_title);
        RecyclerView values = top.findViewById(R.id.recyclerContent);
        waitUntil(() -> values.getAdapter().getItemCount() == 3); // two rows and the footer
        // Names and values are two lists side by side. Row 0 of the names list holds the first
        // stock's name and code, and row 1 of the values list holds the second stock's name and
        // its three values.
        View first = row(names, 0);
        assertTrue(shows(first, "贵州茅台") && shows(first, "600519"));
        View second = row(values, 1);
        assertTrue(shows(second, "平安银行") && shows(second, "10.20") && shows(second, "-0.30%") && shows(second, "85万"));
    }

    /** The market tab with two indexes in its rise and fall chart: one up 1.2%, one down 0.4%. */
    private View openIndexChart() throws Exception {
        // The same two-index reply as the rows test, with no rows or columns replies set.
        reply("/home/sdzd", "{\"code\":\"0\",\"data\":{\"startdate\":\"20261217\",\"enddate\":\"20261217\",\"sdzd\":["
                + "{\"symbol\":\"000001\",\"mc\":\"上证指数\",\"zdf\":\"1.2\"},{\"symbol\":\"399001\",\"mc\":\"深证成指\",\"zdf\":\"-0.4\"}]}}");
        Activity top = openFromFindIcon("fragment://" + MarketNewFragment.class.getName(), "行情");
        TextView time = top.findViewById(R.id.anzt_sdzd_time);
        // Waits on the date text so the chart has its data before the caller draws or touches it.
        waitUntil(() -> "2026-12-17".equals(time.getText().toString()));
        return top.findViewById(R.id.anzt_sdzd_view);
    }

    /** What this view draws. */
    private static ShadowLegacyCanvas draw(View view) {
        // A Canvas with no bitmap is enough, since the legacy shadow only records calls. The cast
        // to ShadowLegacyCanvas holds only under Robolectric's legacy graphics mode.
        Canvas canvas = new Canvas();
        view.draw(canvas);
        return Shadow.extract(canvas);
    }

    @Test
    public void marketTabDrawsTheIndexBarsInsideTheChart() throws Exception {
        View chart = openIndexChart();
        ShadowLegacyCanvas drawn = draw(chart);
        // One rectangle per index, two in all.
        assertEquals(2, drawn.getRectPaintHistoryCount());
        for (int i = 0; i < 2; i++) {
            RectPaintHistoryEvent bar = drawn.getDrawnRect(i);
            assertTrue(bar.left >= 0 && bar.left < bar.right && bar.right <= chart.getWidth());
            // A falling bar may be drawn with top below bottom, so min and max are taken before
            // checking that both edges lie inside the view.
            assertTrue(Math.min(bar.top, bar.bottom) >= 0 && Math.max(bar.top, bar.bottom) <= chart.getHeight());
        }
    }

    @Test
    public void marketTabTapOnAnIndexKeepsItsTipWhenTheFingerThenDrags() throws Exception {
        View chart = openIndexChart();
        // two bars, each in half the width: a tap on the first, then a plain drag to the second
        float first = chart.getWidth() / 4f, second = chart.getWidth() * 3 / 4f, y = chart.getHeight() / 4f;
        // A full tap on the first bar brings up its tip. The second press starts on the same bar
        // and only moves onto the other one.
        touch(chart, MotionEvent.ACTION_DOWN, first, y);
        touch(chart, MotionEvent.ACTION_UP, first, y);
        touch(chart, MotionEvent.ACTION_DOWN, first, y);
        touch(chart, MotionEvent.ACTION_MOVE, second, y);
        touch(chart, MotionEvent.ACTION_UP, second, y);
        List<String> texts = new ArrayList<>();
        ShadowLegacyCanvas drawn = draw(chart);
        for (int i = 0; i < drawn.getTextHistoryCount(); i++) {
            texts.add(drawn.getDrawnTextEvent(i).text);
        }
        // Only the first index's tip label may appear among the drawn texts.
        assertTrue(texts.contains("上证指数: ") && !texts.contains("深证成指: "));
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are both now, with meta state 0. Idling after each event lets
        // posted redraws and handler work run before the next event.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        idle();
    }

    @Test
    public void marketTabShowsADashForARowWithoutARise() throws Exception {
        // This row has no increase field.
        reply("/datacenter/stockMarket/queryStockMarket", "{\"code\":\"0\",\"data\":{\"items\":["
                + "{\"cname\":\"停牌股\",\"symbol\":\"600001\",\"price\":\"8.00\",\"volume\":\"0\"}]}}");
        reply("/datacenter/stockMarket/getColumn", COLUMNS);
        Activity top = openFromFindIcon("fragment://" + MarketNewFragment.class.getName(), "行情");
        RecyclerView values = top.findViewById(R.id.recyclerContent);
        waitUntil(() -> values.getAdapter().getItemCount() == 2); // one row and the footer
        View row = row(values, 0);
        // The missing increase shows as a dash next to the price.
        assertTrue(shows(row, "8.00") && shows(row, "-"));
    }

    @Test
    public void marketTabLoadsTheColumnsForAUserWhosePermissionQueryFails() throws Exception {
        logIn();
        reply("/datacenter/stockMarket/getColumn", COLUMNS);
        Activity top = openFromFindIcon("fragment://" + MarketNewFragment.class.getName(), "行情");
        // the permission query gets no answer but an error; the columns are asked for all the same
        request("/product/userAuthority/queryUserAuthority");
        // With the permission unknown, the columns are asked for with gppf=0.
        assertTrue(request("/datacenter/stockMarket/getColumn").getPath().contains("gppf=0"));
        RecyclerView tabs = top.findViewById(R.id.rv_top_tab_);
        waitUntil(() -> tabs.getAdapter().getItemCount() == 3);
    }

    @Test
    public void marketTabColumnTapSortsAfterTheUserLogsOut() throws Exception {
        logIn();
        reply("/datacenter/stockMarket/getColumn", COLUMNS);
        Activity top = openFromFindIcon("fragment://" + MarketNewFragment.class.getName(), "行情");
        RecyclerView tabs = top.findViewById(R.id.rv_top_tab_);
        waitUntil(() -> tabs.getAdapter().getItemCount() == 3);
        // the user logs out in the settings; the market tab reloads its columns for a guest
        Activity settings = openFromPush("{\"clsName\":\"" + SettingActivity.class.getName() + "\"}");
        Thread.sleep(500); // a tap within half a second of the previous one is dropped
        settings.findViewById(R.id.logout).performClick();
        idle();
        // Logging out asks for confirmation in a dialog, and the confirm button carries it out.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
        idle();
        // The reload gets the same three columns from the same stubbed reply.
        waitUntil(() -> tabs.getAdapter().getItemCount() == 3);
        // Tab 0 is price, the first column after the two row keys.
        row(tabs, 0).performClick();
        RecordedRequest rows;
        // Rows queries from the open and from the reload come first and are skipped until the one
        // sorted by price appears.
        do {
            rows = request("/datacenter/stockMarket/queryStockMarket");
        } while (!rows.getPath().contains("sortColumn=price"));
    }

    @Test
    public void marketTabPeriodTabAsksForThatPeriod() throws Exception {
        Activity top = openFromFindIcon("fragment://" + MarketNewFragment.class.getName(), "行情");
        // Takes the first period request, for the default period, before the tap.
        request("/home/sdzd");
        top.findViewById(R.id.anzt_sdzd_zq_3).performClick();
        // in bidding time the 30 s timer asks for the shown period too; the tap's request follows
        RecordedRequest sdzd;
        do {
            sdzd = request("/home/sdzd");
        } while (!sdzd.getPath().contains("zq=3"));
    }

    @Test
    public void windPageListsTheWindNotesWithTheirDate() throws Exception {
        reply("/interaction/Rest/api/comment/query", "{\"code\":\"0\",\"data\":["
                + "{\"nickName\":\"风口\",\"createTime\":\"2026-12-17 10:15:00\",\"content\":\"券商走强\",\"childs\":[]},"
                + "{\"nickName\":\"风口\",\"createTime\":\"2026-12-17 09:45:00\",\"content\":\"白酒回落\",\"childs\":[]}]}");
        Activity top = openFromFindIcon("fragment://" + FengKouFragment.class.getName(), "风口");
        RecordedRequest notes = request("/interaction/Rest/api/comment/query");
        // The wind notes are queried under bizId 108.
        assertTrue(notes.getPath().contains("bizId=108"));
        TextView date = top.findViewById(R.id.fk_first_time);
        // The first note's time text ends with the weekday of its creation date.
        waitUntil(() -> date.getText().toString().endsWith("周四"));
    }

    @Test
    public void windPageMinuteChartShowsTheIndexRise() throws Exception {
        reply("/home/homestock", "{\"code\":\"0\",\"data\":{\"minutedata\":[{\"symbol\":\"000001\",\"cname\":\"上证指数\","
                + "\"preclose\":\"3000\",\"tradedate\":\"20261217\",\"tradestatus\":\"1\",\"mindataSimplify\":[[\"3015\",\"\",\"\",\"\",\"930000\"],[\"3045\",\"\",\"\",\"\",\"931000\"]]}]}}");
        Activity top = openFromFindIcon("fragment://" + FengKouFragment.class.getName(), "风口");
        request("/home/homestock");
        // 3045 - 3000 = 45, and 45 / 3000 = 0.015, so the rise text starts with 1.5.
        TextView rise = top.findViewById(R.id.fk_rise);
        // (last price - previous close) / previous close: 3045 against 3000
        waitUntil(() -> rise.getText().toString().startsWith("(涨跌：1.5"));
    }

    @Test
    public void windPageShowsAWindNoteSentAsEscapedJsonInTheListAndOnTheChart() throws Exception {
        reply("/home/homestock", "{\"code\":\"0\",\"data\":{\"minutedata\":[{\"symbol\":\"000001\",\"cname\":\"上证指数\","
                + "\"preclose\":\"3000\",\"tradedate\":\"20261217\",\"tradestatus\":\"1\",\"mindataSimplify\":[[\"3015\",\"\",\"\",\"\",\"930000\"],[\"3045\",\"\",\"\",\"\",\"931000\"]]}]}}");
        // the note's content is the wind's JSON with its quotes escaped
        reply("/interaction/Rest/api/comment/query", "{\"code\":\"0\",\"data\":[{\"utype\":108,\"nickName\":\"风口\","
                + "\"createTime\":\"2026-12-17 09:31:00\",\"childs\":[],\"content\":\"{\\\\\\\"fkms\\\\\\\":\\\\\\\"券商走强\\\\\\\","
                + "\\\\\\\"zsmc\\\\\\\":\\\\\\\"上证指数\\\\\\\",\\\\\\\"zsdm\\\\\\\":\\\\\\\"000001\\\\\\\",\\\\\\\"ltgmc\\\\\\\":\\\\\\\"中信证券\\\\\\\","
                + "\\\\\\\"ltgdm\\\\\\\":\\\\\\\"600030\\\\\\\",\\\\\\\"lx\\\\\\\":1}\"}]}");
        // In the source, each \\\\\\\" is three backslashes and a quote in the reply body. Parsing
        // the reply leaves a backslash before each quote, so the note content is an object with
        // escaped quotes that needs one more unescape before its fields can be read.
        Activity top = openFromFindIcon("fragment://" + FengKouFragment.class.getName(), "风口");
        request("/home/homestock");
        RecyclerView notes = listOf(top.getWindow().getDecorView());
        waitUntil(() -> notes.getAdapter().getItemCount() > 0);
        // The first row shows the note's fkms text.
        assertTrue(shows(row(notes, 0), "券商走强"));
        // the minute chart asks for the notes of its trade day once the minutes have come
        request("/interaction/Rest/api/comment/query");
        // Gives the chart's own notes request time to be answered and its result posted.
        Thread.sleep(200);
        idle();
        View chart = top.findViewById(R.id.fk_chart);
        // Draws into a bitmap of the chart's size. The test passes if drawing with the minute data
        // and the note throws nothing.
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** The wind page's list of notes. */
    private static RecyclerView listOf(View view) {
        // Searches depth-first and returns the first RecyclerView that has an id. RecyclerViews
        // without an id are not returned, but their children are still searched. Returns null when
        // none is found.
        if (view instanceof RecyclerView && view.getId() != View.NO_ID) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = listOf(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void windPageDayChartAsksForTheIndexDays() throws Exception {
        Activity top = openFromFindIcon("fragment://" + FengKouFragment.class.getName(), "风口");
        top.findViewById(R.id.fk_btn_day).performClick();
        RecordedRequest days = request("/market/searchMarketDays");
        // The day button asks for the index days with frequency 1.
        assertTrue(days.getPath().contains("frequency=1"));
    }

    @Test
    public void quickPickingFromTheMarketLoadsTheIndicators() throws Exception {
        reply("/datacenter/ksxg/getZb", "{\"code\":\"0\",\"data\":[{\"name\":\"热门\",\"list\":[{\"name\":\"放量\",\"zbId\":\"11\"}]}]}");
        Activity quick = openFromFindIcon("activity://" + KanPanQuickSelectStockActivity.class.getName(), "快速选股");
        assertTrue(quick instanceof KanPanQuickSelectStockActivity);
        request("/datacenter/ksxg/getZb");
        RecyclerView groups = quick.findViewById(R.id.recyclerView);
        // The adapter may only be set once the indicators arrive, so it is checked for null first.
        waitUntil(() -> groups.getAdapter() != null && groups.getAdapter().getItemCount() >= 1);
    }

    @Test
    public void riseFallPageLoadsWhenTheUserComesBackAndShowsTheLatestCounts() throws Exception {
        // rows of 34 columns: 0 time, 6 rising, 7 falling, 29 to 33 yesterday's five segments
        String row = "[\"%s\",\"0\",\"0.5\",\"0\",\"0\",\"0\",\"%s\",\"%s\",\"0\",\"30\",\"5\","
                + "\"0\",\"0\",\"0\",\"0\",\"0\",\"0\",\"0\",\"0\",\"0\",\"0\",\"0\",\"0.2\","
                + "\"1\",\"1\",\"-1\",\"-1\",\"-2\",\"-2\",\"10\",\"20\",\"30\",\"20\",\"20\"]";
        // Two rows, at 93000 and 93100, with rising and falling counts of 1800/2600 and then
        // 2100/2300. The text must show the later row's counts.
        reply("/home/homestock", "{\"code\":\"0\",\"data\":{\"gphqtjdata\":["
                + String.format(row, "93000", "1800", "2600") + "," + String.format(row, "93100", "2100", "2300") + "]}}");
        Activity top = openFromFindIcon("fragment://" + StokeZdFragment.class.getName(), "涨跌");
        TextView counts = top.findViewById(R.id.kp_sz_xd_max);
        // On the first open nothing has been asked for, so the counts text is empty.
        assertEquals("", counts.getText().toString());
        // first open: not yet visible, nothing asked; leaving and coming back (as the system pauses
        // and resumes a screen) starts the polling
        ReflectionHelpers.callInstanceMethod(top, "performPause");
        // Calls the activity's pause and its two-argument resume through reflection. This depends
        // on those methods existing with these parameters on the SDK the test runs against.
        ReflectionHelpers.callInstanceMethod(top, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "back"));
        request("/home/homestock");
        waitUntil(() -> "（涨：2100家，跌：2300家）".equals(counts.getText().toString()));
        // Column 29, the first of yesterday's five segments, holds 10.
        assertEquals("10", ((TextView) top.findViewById(R.id.kp_zr_fb_1)).getText().toString());
    }

    @Test
    public void riseFallPageTapOnTheLimitChartWithEveryLineHiddenStillDraws() throws Exception {
        // The same 34-column row with fixed counts, formatted with only the time.
        String row = "[\"%s\",\"0\",\"0.5\",\"0\",\"0\",\"0\",\"1800\",\"2600\",\"0\",\"30\",\"5\","
                + "\"0\",\"0\",\"0\",\"0\",\"0\",\"0\",\"0\",\"0\",\"0\",\"0\",\"0\",\"0.2\","
                + "\"1\",\"1\",\"-1\",\"-1\",\"-2\",\"-2\",\"10\",\"20\",\"30\",\"20\",\"20\"]";
        reply("/home/homestock", "{\"code\":\"0\",\"data\":{\"gphqtjdata\":["
                + String.format(row, "93000") + "," + String.format(row, "93100") + "]}}");
        Activity top = openFromFindIcon("fragment://" + StokeZdFragment.class.getName(), "涨跌");
        ReflectionHelpers.callInstanceMethod(top, "performPause");
        ReflectionHelpers.callInstanceMethod(top, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "back"));
        RecyclerView lines = top.findViewById(R.id.kp_zt_dd_gz_recycler);
        // Waits until the line list has its six entries.
        waitUntil(() -> lines.getAdapter().getItemCount() == 6);
        // the user hides the two lines shown at first, then taps the chart
        row(lines, 1).findViewById(R.id.kp_zd_text).performClick();
        row(lines, 3).findViewById(R.id.kp_zd_text).performClick();
        View chart = top.findViewById(R.id.kp_zt_dd_gz_view);
        // Half the width and a third of the height fall inside the plotted area.
        float x = chart.getWidth() / 2f, y = chart.getHeight() / 3f;
        touch(chart, MotionEvent.ACTION_DOWN, x, y);
        touch(chart, MotionEvent.ACTION_UP, x, y);
        // no line, so no tip: the chart draws its grid times and nothing more
        List<String> texts = new ArrayList<>();
        ShadowLegacyCanvas drawn = draw(chart);
        for (int i = 0; i < drawn.getTextHistoryCount(); i++) {
            texts.add(drawn.getDrawnTextEvent(i).text);
        }
        // The grid times 09:25 and 15:00 are still drawn with no line shown.
        assertTrue(texts.contains("09:25") && texts.contains("15:00"));
        // The screen stays open after the tap.
        assertTrue(!top.isFinishing());
    }
}
