/*
 * Exercises the self-selected stocks page and its manage screen against the mock server.
 * openSelfSelect stores a logged-in user, stubs the two groups, opens the page from its home icon
 * and waits for two tabs. Tests then stub the column heads and a group's stocks to check the rows,
 * delete a stock through the long-press bubble and its confirm dialog, and open the manage screen
 * for stocks, groups and columns. Two tests delay every reply by 300 ms and destroy the manage
 * screen before the replies land. They then check that the top page still shows its two tabs. page
 * and childList find manage-screen fragments by type.
 */
package tv.aniu.dzlc.stocks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.managestock.ManageGroupFragment;
import tv.aniu.dzlc.managestock.ManageMyStocksActivity;
import tv.aniu.dzlc.managestock.ManageTitleFragment;
import tv.aniu.dzlc.managestock.ManageStocksChildListFragment;
import tv.aniu.dzlc.stocks.self.NewSelfSelectFragment;

/** The user's self-selected stocks: the groups as tabs, a group's stocks, and managing them. */
@RunWith(RobolectricTestRunner.class)
public class SelfSelectTest extends StocksServerTest {

    /**
     * Two groups with ids 1 and 2. childList looks for the stock list whose id argument is "1",
     * the first group here.
     */
    private static final String GROUPS = "{\"code\":\"0\",\"data\":[{\"id\":1,\"name\":\"我的自选\"},{\"id\":2,\"name\":\"白马\"}]}";
    /**
     * One page of two stocks. The second one's values 10 and -0.3 are the ones asserted in the
     * rows test.
     */
    private static final String STOCKS = "{\"code\":\"0\",\"data\":{\"totalPage\":1,\"items\":["
            + "{\"cname\":\"贵州茅台\",\"symbol\":\"600519\",\"stockType\":0,\"lastprice\":\"1500\",\"increase\":\"1.2\"},"
            + "{\"cname\":\"平安银行\",\"symbol\":\"000001\",\"stockType\":0,\"lastprice\":\"10\",\"increase\":\"-0.3\"}]}}";

    private Activity openSelfSelect() throws Exception {
        // The user is stored before any stub or screen, so the page opens as a logged-in user's.
        logIn();
        reply("/algoquote-api/api/v2/getGroup2", GROUPS);
        Activity top = openFromFindIcon("fragment://" + NewSelfSelectFragment.class.getName(), "自选");
        TabLayout tabs = top.findViewById(R.id.tab_layout);
        // The tabs come from the getGroup2 reply, so they are polled until both are present. The
        // second tab is then checked by name.
        waitUntil(() -> tabs.getTabCount() == 2);
        assertEquals("白马", tabs.getTabAt(1).getText().toString());
        return top;
    }

    @Test
    public void groupsAreTabsAndTheFirstGroupShowsItsStocksWithTheColumns() throws Exception {
        reply("/product/userAuthority/queryUserAuthority", "{\"code\":\"0\",\"data\":{\"hasAuthority\":false}}");
        // Three column keys, one of them unknown. The test expects two column tabs.
        reply("/algoquote-api/api/v2/getHead", "{\"code\":\"0\",\"data\":[\"lastprice\",\"increase\",\"unknown\"]}");
        reply("/algoquote-api/api/v2/getGroupStock3.html", STOCKS);
        Activity top = openSelfSelect();
        // each group page asks for its first 20 stocks
        assertTrue(request("/algoquote-api/api/v2/getGroupStock3.html").getPath().contains("pSize=20"));
        // only the columns the app knows become sort tabs
        RecyclerView columns = top.findViewById(R.id.rv_top_tab_);
        // Two tabs: lastprice and increase. The unknown key is dropped.
        waitUntil(() -> columns.getAdapter().getItemCount() == 2);
        // the group's stocks are the rows: names and codes on the left, their price and rise under the tabs
        RecyclerView names = top.findViewById(R.id.content_title);
        waitUntil(() -> names.getAdapter().getItemCount() == 3); // two stocks and the footer
        // Position 1 is the second stock in STOCKS.
        View second = row(names, 1);
        assertTrue(shows(second, "平安银行") && shows(second, "000001"));
        // The values sit in a separate list beside the names, and its position 1 is the same
        // stock's price and rise.
        View values = row(top.findViewById(R.id.recyclerContent), 1);
        assertTrue(shows(values, "10") && shows(values, "-0.3"));
    }

    @Test
    public void aStockWithoutARiseShowsTheDash() throws Exception {
        reply("/product/userAuthority/queryUserAuthority", "{\"code\":\"0\",\"data\":{\"hasAuthority\":false}}");
        reply("/algoquote-api/api/v2/getHead", "{\"code\":\"0\",\"data\":[\"lastprice\",\"increase\"]}");
        // This stock has no increase field.
        reply("/algoquote-api/api/v2/getGroupStock3.html", "{\"code\":\"0\",\"data\":{\"totalPage\":1,\"items\":["
                + "{\"cname\":\"贵州茅台\",\"symbol\":\"600519\",\"stockType\":0,\"lastprice\":\"1500\"}]}}");
        Activity top = openSelfSelect();
        RecyclerView names = top.findViewById(R.id.content_title);
        // One stock row plus the footer.
        waitUntil(() -> names.getAdapter().getItemCount() == 2);
        View values = row(top.findViewById(R.id.recyclerContent), 0);
        // shows matches a visible TextView's whole text, so a view must show exactly "-" for the
        // missing rise.
        assertTrue(shows(values, "1500") && shows(values, "-"));
    }

    @Test
    public void deletingTheOnlyStockEmptiesTheGroup() throws Exception {
        reply("/product/userAuthority/queryUserAuthority", "{\"code\":\"0\",\"data\":{\"hasAuthority\":false}}");
        reply("/algoquote-api/api/v2/getHead", "{\"code\":\"0\",\"data\":[\"lastprice\",\"increase\"]}");
        reply("/algoquote-api/api/v2/getGroupStock3.html", "{\"code\":\"0\",\"data\":{\"totalPage\":1,\"items\":["
                + "{\"cname\":\"贵州茅台\",\"symbol\":\"600519\",\"stockType\":0,\"lastprice\":\"1500\",\"increase\":\"1.2\"}]}}");
        Activity top = openSelfSelect();
        RecyclerView names = top.findViewById(R.id.content_title);
        waitUntil(() -> names.getAdapter().getItemCount() == 2);
        // long press the stock, choose 删除 in the bubble, confirm
        row(names, 0).performLongClick();
        // Gives the long press 200 ms of looper time so its bubble is up before the latest popup
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0).performClick();
        // Flushes the bubble tap's work so the confirm dialog exists before getLatestDialog reads
        // it.
        idle();
        // These stubs are registered after the first load and before the confirm tap that sets off
        // the delete and the reload.
        reply("/algoquote-api/api/v2/deleteStockFromGroup2", "{\"code\":\"0\",\"success\":true}");
        reply("/algoquote-api/api/v2/getGroupStock3.html", "{\"code\":\"0\",\"data\":{\"totalPage\":1,\"items\":[]}}");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
        // The deleted stock's symbol 600519 must appear in the delete request's path.
        assertTrue(request("/algoquote-api/api/v2/deleteStockFromGroup2").getPath().contains("600519"));
        // Waits for the reload request to go out before polling the rows.
        request("/algoquote-api/api/v2/getGroupStock3.html");
        waitUntil(() -> names.getAdapter().getItemCount() == 1); // only the footer
    }

    @Test
    public void manageOpensWithTheGroupsAndListsTheGroupStocks() throws Exception {
        // The manage screen uses getGroupStock, not the getGroupStock3.html path the page uses.
        reply("/algoquote-api/api/v2/getGroupStock", STOCKS);
        Activity top = openSelfSelect();
        top.findViewById(R.id.tv_manage).performClick();
        Intent next = shadowOf(top).getNextStartedActivity();
        assertEquals(ManageMyStocksActivity.class.getName(), next.getComponent().getClassName());
        ManageMyStocksActivity manage = Robolectric.buildActivity(ManageMyStocksActivity.class, next).setup().get();
        // The trailing ? keeps request's prefix match from taking a getGroupStock3.html request.
        // The manage list asks for up to 500 stocks at once.
        assertTrue(request("/algoquote-api/api/v2/getGroupStock?").getPath().contains("pSize=500"));
        // childList returns the stock list of group id 1, which is nested as a child fragment.
        RecyclerView list = childList(manage).getView().findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void managingGroupsListsThemAndAddsANewOne() throws Exception {
        Activity top = openSelfSelect();
        top.findViewById(R.id.tv_manage).performClick();
        ManageMyStocksActivity manage = Robolectric.buildActivity(ManageMyStocksActivity.class,
                shadowOf(top).getNextStartedActivity()).setup().get();
        // Switches the manage screen to its group page. The idle below lets the page's view be
        // created.
        manage.findViewById(R.id.manage_group).performClick();
        idle();
        View groups = page(manage, ManageGroupFragment.class).getView();
        RecyclerView list = groups.findViewById(R.id.recyclerView);
        // Checked at once, without polling, against the two groups in GROUPS.
        assertEquals(2, list.getAdapter().getItemCount());

        reply("/algoquote-api/api/v2/createGroup", "{\"code\":\"0\",\"success\":true}");
        clearTapGuards(); // a user's next tap comes more than a second after the icon's
        groups.findViewById(R.id.tv_add).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_url)).setText("成长");
        dialog.findViewById(R.id.confirm_tv).performClick();
        // The name set in the dialog is checked in its percent-encoded form in the request path.
        assertTrue(request("/algoquote-api/api/v2/createGroup").getPath().contains("name=%E6%88%90%E9%95%BF"));
    }

    @Test
    public void leavingManageBeforeTheGroupsComeBackLeavesTheAppRunning() throws Exception {
        Activity top = openSelfSelect();
        top.findViewById(R.id.tv_manage).performClick();
        ActivityController<ManageMyStocksActivity> manage = Robolectric.buildActivity(ManageMyStocksActivity.class,
                shadowOf(top).getNextStartedActivity()).setup();
        manage.get().findViewById(R.id.manage_group).performClick();
        idle();
        reply("/algoquote-api/api/v2/createGroup", "{\"code\":\"0\",\"success\":true}");
        clearTapGuards();
        page(manage.get(), ManageGroupFragment.class).getView().findViewById(R.id.tv_add).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_url)).setText("成长");
        // the new group makes the screens ask for the groups again, and they come over a slow network
        Dispatcher given = server.getDispatcher();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                return given.dispatch(request).setHeadersDelay(300, TimeUnit.MILLISECONDS);
            }
        });
        dialog.findViewById(R.id.confirm_tv).performClick();
        request("/algoquote-api/api/v2/createGroup");
        // Waiting for the groups request means the destroy below happens while its delayed reply
        // is still pending.
        request("/algoquote-api/api/v2/getGroup2");
        // the user leaves the manage screen before they come
        manage.pause().stop().destroy();
        // Sleeps past the 300 ms delay so the replies land after the manage screen is gone. The
        // idle then runs their posted callbacks.
        Thread.sleep(1000);
        idle();
        // The test passes if those callbacks ran without crashing and the top page still shows its
        // two tabs.
        assertEquals(2, ((TabLayout) top.findViewById(R.id.tab_layout)).getTabCount());
    }

    @Test
    public void managingColumnsListsTheKnownColumns() throws Exception {
        // Four keys, one of them unknown. The column page is expected to list the three the app
        // knows.
        reply("/algoquote-api/api/v2/getHead", "{\"code\":\"0\",\"data\":[\"lastprice\",\"increase\",\"unknown\",\"hsl\"]}");
        Activity top = openSelfSelect();
        top.findViewById(R.id.tv_manage).performClick();
        ManageMyStocksActivity manage = Robolectric.buildActivity(ManageMyStocksActivity.class,
                shadowOf(top).getNextStartedActivity()).setup().get();
        // Switches the manage screen to its column page.
        manage.findViewById(R.id.manage_title).performClick();
        idle();
        RecyclerView list = page(manage, ManageTitleFragment.class).getView().findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
    }

    @Test
    public void leavingManageBeforeTheColumnsComeBackLeavesTheAppRunning() throws Exception {
        // Delaying the replies below ensures the getHead reply arrives after the manage screen is
        // destroyed.
        reply("/algoquote-api/api/v2/getHead", "{\"code\":\"0\",\"data\":[\"lastprice\",\"increase\"]}");
        Activity top = openSelfSelect();
        top.findViewById(R.id.tv_manage).performClick();
        // the columns come over a slow network, and the user leaves the manage screen before they come
        Dispatcher given = server.getDispatcher();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                return given.dispatch(request).setHeadersDelay(300, TimeUnit.MILLISECONDS);
            }
        });
        // Built and destroyed in one chain, so any reply to its requests can only arrive after it
        // is gone.
        Robolectric.buildActivity(ManageMyStocksActivity.class, shadowOf(top).getNextStartedActivity())
                .setup().pause().stop().destroy();
        // Confirms that the destroyed screen did ask for the columns, so a reply really does land
        // late.
        request("/algoquote-api/api/v2/getHead");
        Thread.sleep(1000);
        idle();
        assertEquals(2, ((TabLayout) top.findViewById(R.id.tab_layout)).getTabCount());
    }

    /**
     * Returns the first top-level fragment of the given type. The test fails if none is attached.
     */
    private static Fragment page(ManageMyStocksActivity manage, Class<? extends Fragment> type) {
        for (Fragment page : manage.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(page)) {
                return page;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Searches each top-level fragment's child fragments for the stock list whose id argument is
     * "1".
     */
    private static Fragment childList(ManageMyStocksActivity manage) {
        for (Fragment page : manage.getSupportFragmentManager().getFragments()) {
            for (Fragment child : page.getChildFragmentManager().getFragments()) {
                if (child instanceof ManageStocksChildListFragment && child.getArguments().getString("id").equals("1")) {
                    return child;
                }
            }
        }
        throw new AssertionError("no stock list of group 1");
    }
}
