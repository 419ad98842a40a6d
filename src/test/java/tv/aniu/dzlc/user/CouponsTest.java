/*
 * Robolectric tests for the coupon list that the user center's my-coupon entry opens. The first
 * test logs in and answers queryUserCoupons with one coupon. It checks the query the screen sent
 * and the row it renders, then taps the row's use button and checks that the started order link is
 * built from the coupon's productLimit fields. The second test checks that without a user the same
 * entry yields only the login link.
 */
package tv.aniu.dzlc.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My coupons (UserCouponsActivity with a UserCouponsFragment per status) from the user center. */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest extends UserServerTest {

    @Test
    public void unusedCouponsAreListedAndOneOpensItsOrder() throws Exception {
        login();
        // The one coupon has status 0 and a productLimit object whose four fields are expected to
        // reappear in the order link as courseType=1, priceId=p1, productId=c7 and productType=2,
        // in that order.
        reply("/activity/coupon/queryUserCoupons", "{\"code\":\"0\",\"data\":{\"total\":1,\"pages\":1,\"list\":[{"
                + "\"name\":\"课程立减券\",\"couponValue\":\"50\",\"preferentialType\":\"1\",\"remark\":\"限课程\","
                + "\"ucCode\":\"UC9\",\"useScope\":\"3\",\"status\":\"0\",\"startTime\":\"2026-12-01 00:00:00\","
                + "\"expireTime\":\"2026-12-31 00:00:00\",\"productLimit\":{\"priceId\":\"p1\",\"productId\":\"c7\","
                + "\"courseType\":\"1\",\"productType\":\"2\"}}]}}");
        Activity coupons = start(fromUserCenter(R.id.tv_mycoupon));
        String sent = request("/activity/coupon/queryUserCoupons").getPath();
        // The assertion message is the sent path, so a failure shows which query parameter was
        // missing.
        assertTrue(sent, sent.contains("aniuUid=u100") && sent.contains("pageNo=1"));
        until(() -> shown(coupons, "课程立减券") != null);
        assertNotNull(shown(coupons, "立减券"));
        assertNotNull(shown(coupons, "券编号：UC9"));
        // Start "2026-12-01 00:00:00" and expire "2026-12-31 00:00:00" are expected as dates only,
        // with dots between the parts and a dash between the two dates.
        assertNotNull(shown(coupons, "2026.12.01-2026.12.31"));
        View use = coupons.findViewById(R.id.item_user_coupons_use);
        assertEquals(View.VISIBLE, use.getVisibility());
        use.performClick();
        idle();
        Intent order = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(order.getDataString(), order.getDataString().endsWith(
                "anzt/FillOrder.html?courseType=1&priceId=p1&productId=c7&productType=2"));
    }

    @Test
    public void couponsNeedALogin() throws Exception {
        // The user is cleared first, so fromUserCenter resolves the entry to the login deep link
        // instead of the coupon screen.
        UserManager.getInstance().clearUser();
        assertEquals("dzcj://login", fromUserCenter(R.id.tv_mycoupon).getDataString());
    }
}
