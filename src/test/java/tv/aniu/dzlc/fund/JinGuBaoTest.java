/*
 * Checks the service-package lists against canned server replies. The cases are the guest's
 * packages on the guest home page, reached by a push and a turn of its pager; the full list opened
 * from a find icon; a tap on a row; the empty state; and paging. Each test sets the reply for a
 * path, opens the screen, reads the query parameters of the recorded request, then waits until the
 * shown text holds the expected values. The pager helper searches the view tree because the home
 * page's pager is found by type, not by id.
 */
package tv.aniu.dzlc.fund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.RecordedRequest;
import tv.aniu.dzlc.guest.GuestHomePageActivity;
import tv.aniu.dzlc.jingubao.AllJinGuBaoAdapter;
import tv.aniu.dzlc.jingubao.AllJinGuBaoFragment;
import tv.aniu.dzlc.jingubao.GuestJinGuBaoAdapter;
import tv.aniu.dzlc.jingubao.GuestJinGuBaoFragment;

/** Service packages (金股包): all packages, and a guest's, on the guest home page's third tab or alone. */
@RunWith(RobolectricTestRunner.class)
public class JinGuBaoTest extends FundPartTest {

    /**
     * Opens the guest home page for guest g1 through a push and turns its pager to index 2, the
     * third page, which holds the packages.
     */
    private Activity openPackagesTab() {
        // A push opens the guest's home page with the guest's id.
        Activity home = openFromPush("{\"clsName\":\"" + GuestHomePageActivity.class.getName() + "\",\"guestId\":\"g1\"}");
        // pager returns the first ViewPager in the window's views. A null here would end the test
        // with a NullPointerException, so the home page must hold one.
        pager(home.getWindow().getDecorView()).setCurrentItem(2);
        // Runs pending main-looper work so the selected page's fragment is created and sends its
        // request before the test reads it.
        idle();
        return home;
    }

    @Test
    public void packagesTabListsTheGuestsPackages() throws Exception {
        // One package with one bellwether stock. The checks below look for its advisor and
        // certificate code joined by a colon, its soldAmount 35 in the bought count, and the
        // stock's yield 12.5% shown with a leading plus sign.
        reply("/product/servicePackage/queryServicePackageByAniuUid", "{\"code\":\"0\",\"data\":[{\"packageId\":\"k1\","
                + "\"name\":\"成长金股包\",\"investmentAdvisor\":\"李投顾\",\"certificateCode\":\"A0001\",\"description\":\"精选成长股\","
                + "\"soldAmount\":35,\"riseRate\":\"68%\",\"updateDate\":\"2026-12-16T10:00:00.000\","
                + "\"h10BellwetherList\":[{\"name\":\"贵州茅台\",\"yield\":\"12.5%\"}]}]}");
        Activity home = openPackagesTab();
        RecordedRequest request = request("/product/servicePackage/queryServicePackageByAniuUid");
        // The guest id from the push, g1, is sent as aniuUid, and the first load asks for page 1.
        assertEquals("g1", request.getRequestUrl().queryParameter("aniuUid"));
        assertEquals("1", request.getRequestUrl().queryParameter("pageNo"));
        // The reply is bound later, so the text is polled until the package name appears before
        // the other parts are checked.
        idleUntil(() -> texts(home).contains("成长金股包"));
        String shown = texts(home);
        assertTrue(shown, shown.contains("李投顾: A0001") && shown.contains("35人已购买") && shown.contains("+12.5%"));
    }

    @Test
    public void allPackagesListThePackagesUnderTheLeadersOfTheFirst() throws Exception {
        reply("/product/servicePackage/queryServicePackage", "{\"code\":\"0\",\"data\":[{\"packageId\":\"k1\",\"name\":\"成长金股包\","
                + "\"investmentAdvisor\":\"李投顾\",\"certificateCode\":\"A0001\",\"soldAmount\":35,\"riseRate\":\"68%\","
                + "\"h10BellwetherList\":[{\"name\":\"贵州茅台\",\"yield\":\"12.5%\"}]}]}");
        Activity top = openFromFindIcon("fragment://" + AllJinGuBaoFragment.class.getName(), "金股包");
        // Two requests are taken and their id parameters joined, so the check passes whichever of
        // 16 and 15 was asked for first. The trailing ? sets this path apart from
        // queryServicePackageByAniuUid, which starts with the same text.
        String ids = request("/product/servicePackage/queryServicePackage?").getRequestUrl().queryParameter("id")
                + request("/product/servicePackage/queryServicePackage?").getRequestUrl().queryParameter("id");
        assertTrue(ids, ids.contains("16") && ids.contains("15"));
        View root = top.getWindow().getDecorView();
        // The list is found by its adapter type and laid out on each poll, so its rows are bound
        // before their text is read.
        idleUntil(() -> listOf(root, AllJinGuBaoAdapter.class) != null && texts(layOut(listOf(root, AllJinGuBaoAdapter.class))).contains("贵州茅台"));
        String shown = texts(listOf(root, AllJinGuBaoAdapter.class));
        assertTrue(shown, shown.contains("成长金股包") && shown.contains("李投顾: A0001") && shown.contains("92已购"));
    }

    @Test
    public void tappingAPackageOpensItsPageWithTheWholeName() throws Exception {
        // The name holds & and #, which would cut a query value short if the page's URL were not
        // encoded.
        reply("/product/servicePackage/queryServicePackage", "{\"code\":\"0\",\"data\":[{\"packageId\":\"k1\",\"name\":\"成长&价值 #1\","
                + "\"investmentAdvisor\":\"李投顾\",\"certificateCode\":\"A0001\",\"soldAmount\":35,\"riseRate\":\"68%\"}]}");
        Activity top = openFromFindIcon("fragment://" + AllJinGuBaoFragment.class.getName(), "金股包");
        View root = top.getWindow().getDecorView();
        idleUntil(() -> listOf(root, AllJinGuBaoAdapter.class) != null && texts(layOut(listOf(root, AllJinGuBaoAdapter.class))).contains("成长&价值 #1"));
        RecyclerView list = listOf(root, AllJinGuBaoAdapter.class);
        // Clicks the row holding the name. Only laid-out rows are children, so this relies on the
        // row being on screen after the wait above.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains("成长&价值 #1")) {
                list.getChildAt(i).performClick();
            }
        }
        idle();
        Intent page = shadowOf(top).getNextStartedActivity();
        // indexOf("path=") + 5 skips the five characters of path= itself, so url is everything
        // after it.
        String url = page.getDataString().substring(page.getDataString().indexOf("path=") + 5);
        // Only an encoded name comes back whole here. An unencoded & would end productName at the
        // & sign, and an unencoded # would start a fragment.
        assertEquals("成长&价值 #1", Uri.parse(url).getQueryParameter("productName"));
        assertEquals("k1", Uri.parse(url).getQueryParameter("packageId"));
    }

    @Test
    public void guestWithoutPackagesShowsTheEmptyStateWithoutTheDisclaimer() throws Exception {
        reply("/product/servicePackage/queryServicePackageByAniuUid", "{\"code\":\"0\",\"data\":[]}");
        Activity top = openFromFindIcon("fragment://" + GuestJinGuBaoFragment.class.getName(), "金股包");
        // Opened alone, with no guest id, the fragment sends aniuUid with an empty value.
        // queryParameter would give null if the parameter were left out.
        assertEquals("", request("/product/servicePackage/queryServicePackageByAniuUid").getRequestUrl().queryParameter("aniuUid"));
        // findViewById can return null before the fragment's view exists, so it is checked before
        // isShown.
        idleUntil(() -> top.findViewById(R.id.empty_tip) != null && top.findViewById(R.id.empty_tip).isShown());
        // The risk disclaimer text must be absent while the empty tip is shown.
        assertTrue(!texts(top).contains("投资有风险"));
    }

    @Test
    public void guestPackagesAskForTheNextPageAtTheEnd() throws Exception {
        // Builds four rows, k1 to k4, with a comma before each row after the first.
        StringBuilder rows = new StringBuilder();
        for (int i = 1; i <= 4; i++) {
            rows.append(i > 1 ? "," : "").append("{\"packageId\":\"k").append(i).append("\",\"name\":\"金股包").append(i)
                    .append("\",\"updateDate\":\"2026-12-16T10:00:00.000\"}");
        }
        reply("/product/servicePackage/queryServicePackageByAniuUid", "{\"code\":\"0\",\"data\":[" + rows + "]}");
        Activity top = openFromFindIcon("fragment://" + GuestJinGuBaoFragment.class.getName(), "金股包");
        // Takes the first request, for page 1, so the call below gets the request that follows it.
        request("/product/servicePackage/queryServicePackageByAniuUid");
        View root = top.getWindow().getDecorView();
        // Waits until the adapter holds all four rows. getData is read after casting to the
        // adapter's own type.
        idleUntil(() -> listOf(root, GuestJinGuBaoAdapter.class) != null
                && ((GuestJinGuBaoAdapter) listOf(root, GuestJinGuBaoAdapter.class).getAdapter()).getData().size() == 4);
        // The four rows fit on a phone's screen, so the list's end shows at once.
        layOut(listOf(root, GuestJinGuBaoAdapter.class));
        // Laying out the short list reaches its end, and that must send a second request with
        // pageNo 2.
        assertEquals("2", request("/product/servicePackage/queryServicePackageByAniuUid").getRequestUrl().queryParameter("pageNo"));
    }

    /**
     * Depth-first search: a ViewPager is returned as soon as it is met, and children are searched
     * in index order. Null comes back when none is found, including for a view that is not a
     * group.
     */
    private static ViewPager pager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager found = pager(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
