package tv.aniu.dzlc.stocks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.newquery.QuickSelectStockActivity;
import tv.aniu.dzlc.newquery.plate.PlateChoseActivity;

/** Quick stock picking as a link in the app's content opens it (anzt://selectStocks). */
@RunWith(RobolectricTestRunner.class)
public class QuickSelectStockTest extends StocksServerTest {

    /**
     * Two indicator groups: 热门, holding two indicators, and 技术, holding one. The tests rely on the
     * hot group holding exactly two.
     */
    private static final String FACTORS = "{\"code\":\"0\",\"data\":["
            + "{\"name\":\"热门\",\"list\":[{\"name\":\"放量\",\"zbId\":\"11\"},{\"name\":\"突破\",\"zbId\":\"12\"}]},"
            + "{\"name\":\"技术\",\"list\":[{\"name\":\"金叉\",\"zbId\":\"21\"}]}]}";

    private QuickSelectStockActivity open() throws InterruptedException {
        // the home tab's icon with the link opens it through IntentUtil
        Activity started = openFromFindIcon("anzt://selectStocks", "快速选股");
        // The class is compared exactly, so the cast on the next line can only fail here, with a
        // readable assertion instead of a ClassCastException.
        assertEquals(QuickSelectStockActivity.class, started.getClass());
        return (QuickSelectStockActivity) started;
    }

    @Test
    public void linkOpensTheIndicatorGroups() throws Exception {
        reply("/datacenter/ksxg/getZb", FACTORS);
        QuickSelectStockActivity quick = open();
        // asked for after the main screen's own startup requests
        request("/datacenter/ksxg/getZb");
        RecyclerView groups = quick.findViewById(R.id.recyclerView);
        // the hot group fills the header grid; the rest and the "过滤" group are the rows
        waitUntil(() -> groups.getAdapter().getItemCount() >= 2);
        // No filter has run yet, so the match count reads 0.
        assertEquals("0", ((TextView) quick.findViewById(R.id.tv_select_match)).getText().toString());
    }

    @Test
    public void startingWithoutLoginOpensLogin() throws Exception {
        reply("/datacenter/ksxg/getZb", FACTORS);
        QuickSelectStockActivity quick = open();
        // No logIn call precedes this tap, and logOut clears the user after every test, so the
        // filter starts with no stored user.
        quick.findViewById(R.id.tv_start_filter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = shadowOf(quick).getNextStartedActivity();
        // Login is reached through a dzcj link rather than an explicit class, so the intent's data
        // string is compared.
        assertEquals("dzcj://login", login.getDataString());
    }

    @Test
    public void moreTileOpensThePlateChoice() throws Exception {
        reply("/datacenter/ksxg/getZb", FACTORS);
        // Two plates. The plate screen's list is expected to show exactly these two.
        reply("/datacenter/ksxg/getIndex", "{\"code\":\"0\",\"data\":{\"list\":["
                + "{\"code\":\"BK01\",\"name\":\"白酒\",\"boardType\":\"1\",\"price\":\"100\",\"zdf\":\"1.2\"},"
                + "{\"code\":\"BK02\",\"name\":\"银行\",\"boardType\":\"1\",\"price\":\"90\",\"zdf\":\"-0.5\"}]}}");
        QuickSelectStockActivity quick = open();
        RecyclerView groups = quick.findViewById(R.id.recyclerView);
        waitUntil(() -> groups.getAdapter().getItemCount() >= 2);
        // The outer list is measured and laid out by hand so that its child views exist. Child 0
        // is the header that holds the hot grid.
        groups.measure(0, 0);
        groups.layout(0, 0, 1000, 3000);
        RecyclerView hot = groups.getChildAt(0).findViewById(R.id.recyclerView);
        // The inner grid needs its own layout pass before findViewHolderForAdapterPosition can
        // return a holder for position 2.
        hot.measure(0, 0);
        hot.layout(0, 0, 1000, 1000);
        // the two hot indicators, then "更多"
        assertEquals(3, hot.getAdapter().getItemCount());
        // Position 2 is the tile after the two hot indicators at positions 0 and 1.
        hot.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent plates = shadowOf(quick).getNextStartedActivity();
        assertEquals(PlateChoseActivity.class.getName(), plates.getComponent().getClassName());

        PlateChoseActivity chose = Robolectric.buildActivity(PlateChoseActivity.class, plates).setup().get();
        // The plate list or its adapter may not exist yet when polling starts, so both are checked
        // for null before the count.
        waitUntil(() -> {
            RecyclerView list = chose.findViewById(R.id.recyclerView);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 2;
        });
    }
}
