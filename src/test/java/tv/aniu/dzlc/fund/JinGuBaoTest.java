package tv.aniu.dzlc.fund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.RecordedRequest;
import tv.aniu.dzlc.guest.GuestHomePageActivity;

/** A guest's service packages (金股包), the third tab of the guest home page. */
@RunWith(RobolectricTestRunner.class)
public class JinGuBaoTest extends FundPartTest {

    private Activity openPackagesTab() {
        Activity home = launch(new Intent(RuntimeEnvironment.getApplication(), GuestHomePageActivity.class)
                .putExtra("guestId", "g1"));
        pager(home.getWindow().getDecorView()).setCurrentItem(2);
        idle();
        return home;
    }

    @Test
    public void packagesTabListsTheGuestsPackages() throws Exception {
        reply("/product/servicePackage/queryServicePackageByAniuUid", "{\"code\":\"0\",\"data\":[{\"packageId\":\"k1\","
                + "\"name\":\"成长金股包\",\"investmentAdvisor\":\"李投顾\",\"certificateCode\":\"A0001\",\"description\":\"精选成长股\","
                + "\"soldAmount\":35,\"riseRate\":\"68%\",\"updateDate\":\"2026-12-16T10:00:00.000\","
                + "\"h10BellwetherList\":[{\"name\":\"贵州茅台\",\"yield\":\"12.5%\"}]}]}");
        Activity home = openPackagesTab();
        RecordedRequest request = request("/product/servicePackage/queryServicePackageByAniuUid");
        assertEquals("g1", request.getRequestUrl().queryParameter("aniuUid"));
        idleUntil(() -> texts(home).contains("成长金股包"));
        String shown = texts(home);
        assertTrue(shown, shown.contains("李投顾: A0001") && shown.contains("35人已购买") && shown.contains("+12.5%"));
    }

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
