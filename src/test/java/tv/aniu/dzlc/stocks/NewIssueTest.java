/*
 * Drives the new-issue calendar through Robolectric against the local mock server. Each test first
 * stubs the calendar's list endpoint with reply. openCalendar then stubs the market page's daily
 * summary, opens the market tab, waits for the strip's counts and taps the strip. It builds the
 * calendar screen from the intent that the tap started. The list and rows helpers find a tab
 * page's RecyclerView and count only its adapter's data, so header sections above the rows never
 * enter a count.
 */
package tv.aniu.dzlc.stocks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.stocks.market.StockMarketNewFragment;
import tv.aniu.dzlc.stocks.market.bond_stock.BondAndStockActivity;
import tv.aniu.dzlc.stocks.market.bond_stock.NewBondFragment;
import tv.aniu.dzlc.stocks.market.bond_stock.NewStockFragment;
import tv.aniu.dzlc.wintrader.detail.AssembleActivity;

/** The new-issue calendar, opened from the market page's "today's new stocks and bonds" strip. */
@RunWith(RobolectricTestRunner.class)
public class NewIssueTest extends StocksServerTest {

    /**
     * Summary reply for the strip. xgCount 2 and xzCount 1 become the strip text checked in
     * openCalendar and the tab titles 新股(2) and 新转债(1).
     */
    private static final String TODAY = "{\"code\":\"0\",\"data\":{\"xgCount\":\"2\",\"xzCount\":\"1\",\"list\":["
            + "{\"fl\":\"新股\",\"mc\":\"甲科技\",\"dm\":\"301001\",\"jg\":\"12.5\",\"gpdm\":\"301001\"}]}}";

    /**
     * Returns the running calendar activity. Along the way it asserts that the strip tap starts
     * BondAndStockActivity and passes NO1 as "2", the same value as xgCount in TODAY.
     */
    private BondAndStockActivity openCalendar() throws Exception {
        reply("/datacenter/xgxz/getJrdx", TODAY);
        Activity top = openFromFindIcon("fragment://" + StockMarketNewFragment.class.getName(), "行情");
        TextView count = top.findViewById(R.id.new_bond_stock_text);
        // The counts come back asynchronously, so the text is polled until it reads 2 stocks and 1
        // bond rather than read once.
        waitUntil(() -> "今日新股2只 新债1只".equals(count.getText().toString()));
        top.findViewById(R.id.new_bond_stock).performClick();
        // Flushes the main looper's posted work before the started intent is read.
        idle();
        Intent next = shadowOf(top).getNextStartedActivity();
        assertEquals(BondAndStockActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("NO1"));
        // The calendar is built from the captured intent and taken through setup, so its fragments
        // exist when list searches them.
        return Robolectric.buildActivity(BondAndStockActivity.class, next).setup().get();
    }

    /**
     * Walks the calendar's top-level fragments and returns the list of the first one of the given
     * page type. The test fails if no such page is attached.
     */
    private static RecyclerView list(Activity activity, Class<? extends Fragment> page) {
        for (Fragment f : ((BondAndStockActivity) activity).getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no " + page.getSimpleName());
    }

    /** The list's own rows, below its header sections. */
    private static int rows(RecyclerView list) {
        // Uses BaseQuickAdapter's data list instead of getItemCount, so any header or footer views
        // the adapter adds are not counted.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    @Test
    public void calendarShowsTheCountsAndTheNewStocks() throws Exception {
        // Two stocks on boards 1 and 3. The assertion below still expects the page's own request
        // to carry board=0.
        reply("/datacenter/xgxz/getXgfx", "{\"code\":\"0\",\"data\":{\"list\":["
                + "{\"board\":1,\"gpmc\":\"甲科技\",\"sgdm\":\"787001\",\"fxj\":\"12.5\",\"fxsyl\":\"23\",\"sgrq\":\"2026-12-17\",\"ssrq\":\"12-28\",\"gpdm\":\"688001\"},"
                + "{\"board\":3,\"gpmc\":\"乙电子\",\"sgdm\":\"301002\",\"fxj\":\"8.1\",\"fxsyl\":\"19\",\"sgrq\":\"2026-12-18\",\"ssrq\":\"12-29\",\"gpdm\":\"301002\"}]}}");
        BondAndStockActivity calendar = openCalendar();
        waitUntil(() -> "新股(2)".equals(((TextView) calendar.findViewById(R.id.tv_stock)).getText().toString()));
        assertEquals("新转债(1)", ((TextView) calendar.findViewById(R.id.tv_bond)).getText().toString());
        RecyclerView stocks = list(calendar, NewStockFragment.class);
        waitUntil(() -> rows(stocks) == 2);
        // The stock page asks for every board with board=0, whatever boards the returned stocks
        // are on.
        assertTrue(request("/datacenter/xgxz/getXgfx").getPath().contains("board=0"));
    }

    @Test
    public void calendarShowsAStockWhoseSubscriptionDateIsNotOut() throws Exception {
        // This entry has no sgrq or ssrq field. The test checks that such a stock still gets a row
        // and shows its name.
        reply("/datacenter/xgxz/getXgfx", "{\"code\":\"0\",\"data\":{\"list\":["
                + "{\"board\":1,\"gpmc\":\"丙制造\",\"sgdm\":\"787003\",\"fxj\":\"9.9\",\"fxsyl\":\"21\",\"gpdm\":\"688003\"}]}}");
        BondAndStockActivity calendar = openCalendar();
        RecyclerView stocks = list(calendar, NewStockFragment.class);
        waitUntil(() -> rows(stocks) == 1);
        // the sections above the list (to subscribe, to be listed, ...) show the stock too
        waitUntil(() -> shows(row(stocks, 0), "丙制造"));
    }

    @Test
    public void bondTabShowsTheNewBonds() throws Exception {
        // One convertible bond whose zgjc names its stock.
        reply("/datacenter/xgxz/getKzzfx", "{\"code\":\"0\",\"data\":{\"list\":["
                + "{\"zqmc\":\"甲转债\",\"zqdm\":\"118001\",\"zgjc\":\"甲科技\",\"zgjg\":\"10\",\"zgyjl\":\"5\",\"sgrq\":\"2026-12-17\",\"ssrq\":\"2026-12-28\"}]}}");
        BondAndStockActivity calendar = openCalendar();
        // The bond page is shown only after its tab is tapped and the looper is flushed.
        calendar.findViewById(R.id.tv_bond).performClick();
        idle();
        RecyclerView bonds = list(calendar, NewBondFragment.class);
        waitUntil(() -> rows(bonds) == 1);
    }

    @Test
    public void bondWithoutAStockCodeOpensItsStock() throws Exception {
        // The entry has zgjc but no gpdm field, so the stock can only be found by its name.
        reply("/datacenter/xgxz/getKzzfx", "{\"code\":\"0\",\"data\":{\"list\":["
                + "{\"zqmc\":\"甲转债\",\"zqdm\":\"118001\",\"zgjc\":\"甲科技\",\"zgjg\":\"10\",\"zgyjl\":\"5\",\"sgrq\":\"2026-12-17\",\"ssrq\":\"2026-12-28\"}]}}");
        BondAndStockActivity calendar = openCalendar();
        calendar.findViewById(R.id.tv_bond).performClick();
        idle();
        RecyclerView bonds = list(calendar, NewBondFragment.class);
        waitUntil(() -> rows(bonds) == 1);
        View bond = row(bonds, 1); // below the header sections
        Thread.sleep(1000); // a tap within a second of the previous one is dropped
        // Tapping the bond's stock area is expected to start AssembleActivity with the name taken
        // from zgjc. started passes over any other screens started on the way.
        bond.findViewById(R.id.ll_to_stock_des).performClick();
        assertEquals("甲科技", started(AssembleActivity.class).getStringExtra("name"));
    }
}
