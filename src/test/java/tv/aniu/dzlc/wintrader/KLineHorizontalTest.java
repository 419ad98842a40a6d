package tv.aniu.dzlc.wintrader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordaza.klinelib.view.KChartView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas.LinePaintHistoryEvent;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLegacyCanvas;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.RecordedRequest;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.ServerTest;
import tv.aniu.dzlc.dzcj.MainActivity;
import tv.aniu.dzlc.wintrader.detail.AssembleActivity;
import tv.aniu.dzlc.wintrader.detail.AssembleDzcjActivity;
import tv.aniu.dzlc.wintrader.detail.KLineHorizontalActivity;

/**
 * The landscape K-line as a tap on the stock detail's chart opens it. Its minute chart pulses for
 * ever (TimesViewNew restarts a 3 s heart-beat animation every 3 s); Robolectric's running
 * Choreographer moves the clock on with each frame, so one idle() would never end. With frames
 * paused the clock moves only when the test moves it, and the 3 s quote timer keeps its period.
 */
@RunWith(RobolectricTestRunner.class)
public class KLineHorizontalTest extends ServerTest {

    private void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(done.getAsBoolean());
    }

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

    /**
     * From the app's start to the landscape screen: the main screen's find-tab icon opens 600519 (as in
     * StockDetailTest.detailFromMain), the stock's hand-over screen passes it to the detail, whose chart
     * is tapped.
     */
    private KLineHorizontalActivity openFromDetailChart() throws InterruptedException {
        reply("/company/gsInfo", "{\"code\":\"0\",\"data\":{\"id\":\"600519\",\"sszt\":\"在市\",\"gpmc\":\"贵州茅台\",\"market\":0}}");
        reply("/market/lastMarketdata", "{\"code\":\"0\",\"data\":{\"symbol\":\"600519\",\"cname\":\"贵州茅台\","
                + "\"lastprice\":\"1688.00\",\"tradedate\":\"20261216\",\"increasenum\":\"12.00\",\"increase\":\"0.72%\","
                + "\"chengjiaoliang\":\"2.1万手\",\"hightoday\":\"1690\",\"lowtoday\":\"1670\",\"preclose\":\"1676\","
                + "\"fxhbl5y\":\"1.20\",\"hsl\":\"0.3%\",\"syl\":\"25.1\",\"sjl\":\"8.2\",\"zongshizhi\":\"2.1万亿\","
                + "\"liutongshizhi\":\"2.1万亿\",\"chengjiaoe\":\"35亿\",\"amplitude\":\"1.2%\",\"eps\":\"50\",\"navps\":\"200\","
                + "\"statusdes\":\"交易中\",\"timestamp\":93015}}");
        reply("/product/home/carouselAndNavigation/dzcj", "{\"code\":\"0\",\"data\":{\"banner\":[],\"navi\":[{\"navigationName\":"
                + "\"贵州茅台\",\"urlType\":\"link\",\"url\":\"app://assembleactivity?symbol=600519&name=贵州茅台&market=0&type=0\"}]}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent("tv.aniu.app.dzlc", Uri.parse("dzcj://main"))).setup().get();
        ViewGroup pager = main.findViewById(R.id.new_find_jin_gang_pager);
        waitUntil(() -> pager.getChildCount() > 0 && ((ViewGroup) pager.getChildAt(0)).getChildCount() > 0);
        Thread.sleep(1000); // the icon grid drops a tap within a second of the previous one
        ((ViewGroup) pager.getChildAt(0)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent link = null;
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            link = next;
        }
        // it hands the stock to the detail and finishes in onCreate, so Android starts it no further and destroys it
        ActivityController<AssembleActivity> assemble = Robolectric.buildActivity(AssembleActivity.class, link).create();
        Intent handed = shadowOf(assemble.get()).getNextStartedActivity();
        assemble.destroy();
        AssembleDzcjActivity detail = Robolectric.buildActivity(AssembleDzcjActivity.class, handed).setup().get();
        TextView price = detail.findViewById(R.id.index_price);
        waitUntil(() -> "1688.00".equals(price.getText().toString()));
        detail.onClick(detail.findViewById(R.id.tab_time_content));
        Intent landscape = shadowOf(detail).getNextStartedActivity();
        ShadowChoreographer.setPaused(true);
        return Robolectric.buildActivity(KLineHorizontalActivity.class, landscape).setup().get();
    }

    @Test
    public void showsTheQuoteAndPollsItEvery3s() throws Exception {
        KLineHorizontalActivity activity = openFromDetailChart();
        TextView name = activity.findViewById(R.id.tvName);
        assertEquals("贵州茅台  1688.00", name.getText().toString());
        assertEquals("时间9:30", ((TextView) activity.findViewById(R.id.tvTime)).getText().toString());
        // the first tick asked at once (no answer yet); the next one comes 3 s later
        assertEquals("600519", take("/market/marketdata").getRequestUrl().queryParameter("symbol"));
        reply("/market/marketdata", "{\"code\":\"0\",\"data\":{\"symbol\":\"600519\",\"cname\":\"贵州茅台\","
                + "\"lastprice\":\"1690.00\",\"increasenum\":\"14.00\",\"timestamp\":93115}}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals("600519", take("/market/marketdata").getRequestUrl().queryParameter("symbol"));
        waitUntil(() -> "贵州茅台  1690.00".equals(name.getText().toString()));
        assertEquals("时间9:31", ((TextView) activity.findViewById(R.id.tvTime)).getText().toString());
    }

    @Test
    public void dayTabShowsTheDayKLine() throws Exception {
        reply("/market/searchMarketDays", "{\"code\":\"0\",\"data\":{"
                + "\"closeprice\":[\"1670\",\"1688\"],\"highprice\":[\"1680\",\"1690\"],\"lowprice\":[\"1660\",\"1670\"],"
                + "\"openprice\":[\"1665\",\"1672\"],\"preclose\":[\"1660\",\"1670\"],\"tradedate\":[\"20261215\",\"20261216\"],"
                + "\"valuetoday\":[\"30\",\"35\"],\"volumetoday\":[\"2\",\"2.1\"]}}");
        KLineHorizontalActivity activity = openFromDetailChart();
        // the detail's day tab opens the landscape on its day tab (0 is its minute tab)
        assertTrue(activity.findViewById(R.id.kline_tab_day).isSelected());
        // the north-capital formula is asked first, then the day K-line
        assertEquals("GGT", take("/formula/list").getRequestUrl().queryParameter("name"));
        KChartView chart = activity.findViewById(R.id.kChartView);
        waitUntil(() -> chart.getItemCount() == 2);
        RecordedRequest days = take("/market/searchMarketDays");
        assertEquals("600519", days.getRequestUrl().queryParameter("symbol"));
        assertEquals("1", days.getRequestUrl().queryParameter("frequency"));
    }

    /** The minute chart's price line as the chart draws it now (TimesViewNew draws that line, and only it, in 0xFF457EF4). */
    private static List<LinePaintHistoryEvent> priceLine(View chart) {
        Canvas canvas = new Canvas();
        chart.draw(canvas);
        ShadowLegacyCanvas drawn = Shadow.extract(canvas);
        List<LinePaintHistoryEvent> line = new ArrayList<>();
        for (int i = 0; i < drawn.getLinePaintHistoryCount(); i++) {
            if (drawn.getDrawnLine(i).paint.getColor() == 0xFF457EF4) {
                line.add(drawn.getDrawnLine(i));
            }
        }
        return line;
    }

    @Test
    public void minuteTabDrawsAFlatDayInsideTheChart() throws Exception {
        // every minute at the previous close
        String minute = "[\"1676\",\"1676\",\"1676\",\"1676\",\"%s\",\"100\",\"1676\"]";
        reply("/market/searchMarketMinute", "{\"code\":\"0\",\"data\":{\"preclose\":\"1676\",\"mindataSimplify\":["
                + String.format(minute, "0930") + "," + String.format(minute, "0931") + "," + String.format(minute, "0932") + "]}}");
        KLineHorizontalActivity activity = openFromDetailChart();
        Thread.sleep(500); // the tabs drop a tap within half a second of the last one (the opening's counts)
        activity.findViewById(R.id.kline_tab_min_layout).performClick();
        assertEquals("600519", take("/market/searchMarketMinute").getRequestUrl().queryParameter("symbol"));
        View chart = activity.findViewById(R.id.timesView);
        waitUntil(() -> chart.getHeight() > 0 && priceLine(chart).size() == 3);
        for (LinePaintHistoryEvent segment : priceLine(chart)) {
            assertTrue(segment.startY >= 0 && segment.startY <= chart.getHeight());
            assertTrue(segment.stopY >= 0 && segment.stopY <= chart.getHeight());
        }
    }
}
