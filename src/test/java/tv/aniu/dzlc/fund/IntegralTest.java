/*
 * Robolectric tests of the points screens, each logging in a user, registering canned replies for
 * the integral paths and opening a screen from the find tab's icon. openCentre bundles the four
 * replies the centre loads on opening, and tests add or replace replies for later paths before the
 * tap that needs them. Assertions read the recorded requests' bodies for the user id and mission
 * code. They also wait on the shown texts, the sign button's label and state, and the
 * pull-to-refresh header.
 */
package tv.aniu.dzlc.fund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.RecordedRequest;
import tv.aniu.dzlc.common.widget.ptrlib.PtrFrameLayout;
import tv.aniu.dzlc.integral.IntegralCenterActivity;
import tv.aniu.dzlc.integral.IntegralProductActivity;
import tv.aniu.dzlc.integral.IntegralUtils;
import tv.aniu.dzlc.integral.MyExchangeActivity;
import tv.aniu.dzlc.integral.MyIntegralActivity;

/** The points centre as the user screen opens it, its sign-in, products, exchanges and points. */
@RunWith(RobolectricTestRunner.class)
public class IntegralTest extends FundPartTest {

    /**
     * Registers replies for all four paths the centre loads, so none of its loads goes unanswered;
     * a later reply for one of these paths replaces the one set here, and every caller in this
     * class logs in first.
     */
    private IntegralCenterActivity openCentre() throws InterruptedException {
        reply("/develop/integral/myIntegral", ok("{\"integralCount\":\"120\"}"));
        reply("/develop/integral/searchChanges", ok("{\"pageNo\":1,\"pageTotal\":1,\"list\":["
                + "{\"id\":\"p1\",\"productName\":\"牛金月卡\",\"integralCount\":\"500\"},"
                + "{\"id\":\"p2\",\"productName\":\"投资日历\",\"integralCount\":\"200\"}]}"));
        reply("/develop/integral/searchUserIntegralTypes", ok("[{\"integralCode\":\"SIGN\",\"integralName\":\"每日签到\","
                + "\"score\":\"5\",\"scoreLimit\":\"1\",\"scoreType\":\"1\"}]"));
        // This empty records list is what leaves the sign button unsigned in
        // signingInAddsTheDaysPoints, until that test replaces this reply.
        reply("/develop/integral/searchUserIntegralDetails", ok("{\"list\":[]}"));
        // The find tab's server icon opens the centre for a logged-in user.
        return (IntegralCenterActivity) openFromFindIcon("activity://" + IntegralCenterActivity.class.getName(), "积分中心");
    }

    @Test
    public void centreShowsPointsProductsAndMissions() throws Exception {
        logIn("u100");
        IntegralCenterActivity centre = openCentre();
        RecordedRequest score = request("/develop/integral/myIntegral");
        // The user id reaches the server in the request body as aniuUid=u100, not in the URL.
        assertTrue(score.getBody().readUtf8().contains("aniuUid=u100"));
        idleUntil(() -> "120".equals(((TextView) centre.findViewById(R.id.my_integral_score)).getText().toString()));
        idleUntil(() -> texts(centre).contains("牛金月卡"));
        assertTrue(texts(centre).contains("投资日历"));
        idleUntil(() -> texts(centre).contains("每日签到"));
    }

    @Test
    public void signingInAddsTheDaysPoints() throws Exception {
        logIn("u100");
        // Registered before the main screen's init, so the limits it loads include SIGN;
        // openCentre later replaces this reply with the fuller mission.
        reply("/develop/integral/searchUserIntegralTypes", ok("[{\"integralCode\":\"SIGN\",\"scoreLimit\":\"1\"}]"));
        reply("/develop/integral/addIntegral", ok("\"ok\""));
        // The main screen loads the missions' limits at start.
        IntegralUtils.init();
        IntegralCenterActivity centre = openCentre();
        // No sign-in this week yet.
        idleUntil(() -> "立即签到".equals(((TextView) centre.findViewById(R.id.integral_sign)).getText().toString()));
        // From now on the server holds today's sign-in.
        reply("/develop/integral/searchUserIntegralDetails", ok("{\"list\":[{\"integralCode\":\"SIGN\",\"createTime\":\""
                + java.time.LocalDate.now() + "T00:00:00\"}]}"));
        Thread.sleep(600);
        // The refresh after this tap reads the reply set just above, whose record is dated today
        // at run time, and so shows the day as signed.
        centre.findViewById(R.id.integral_sign).performClick();
        RecordedRequest sign = request("/develop/integral/addIntegral");
        String body = sign.getBody().readUtf8();
        assertTrue(body, body.contains("integralCode=SIGN") && body.contains("aniuUid=u100"));
        idleUntil(() -> "已签到".equals(((TextView) centre.findViewById(R.id.integral_sign)).getText().toString()));
        // Once signed, the button is disabled, so the same day cannot be signed a second time from
        // this screen.
        assertFalse(centre.findViewById(R.id.integral_sign).isEnabled());
    }

    @Test
    public void productsOpenFromTheCentreAndLeadToExchanges() throws Exception {
        logIn("u100");
        IntegralCenterActivity centre = openCentre();
        Thread.sleep(600);
        centre.findViewById(R.id.integral_product_more).performClick();
        // Robolectric records a started activity's intent without starting it, so the product
        // screen is launched from that intent by hand.
        IntegralProductActivity products = launch(shadowOf(centre).getNextStartedActivity());
        idleUntil(() -> texts(products).contains("投资日历"));
        // Registered before the tap, so the exchanges screen finds its reply when it loads on
        // launch.
        reply("/develop/integral/myIntegralExChange", ok("{\"pageTotal\":1,\"list\":[{\"productName\":\"牛金月卡\","
                + "\"integralCount\":\"500\",\"changeCount\":\"1\",\"createTime\":\"2026-12-01 10:00:00\"}]}"));
        Thread.sleep(600);
        products.findViewById(R.id.tv_right).performClick();
        Intent next = shadowOf(products).getNextStartedActivity();
        // On the product screen the tv_right view leads to the user's exchange records.
        assertEquals(MyExchangeActivity.class.getName(), next.getComponent().getClassName());
        MyExchangeActivity exchanges = launch(next);
        assertTrue(request("/develop/integral/myIntegralExChange").getBody().readUtf8().contains("aniuUid=u100"));
        idleUntil(() -> texts(exchanges).contains("牛金月卡"));
    }

    @Test
    public void exchangesStopRefreshingOnceLoaded() throws Exception {
        logIn("u100");
        reply("/develop/integral/myIntegralExChange", ok("{\"pageTotal\":1,\"list\":[{\"productName\":\"牛金月卡\","
                + "\"integralCount\":\"500\",\"changeCount\":\"1\",\"createTime\":\"2026-12-01 10:00:00\"}]}"));
        Activity exchanges = openFromFindIcon("activity://" + MyExchangeActivity.class.getName(), "兑换记录");
        idleUntil(() -> texts(exchanges).contains("牛金月卡"));
        // The pull header stays at least half a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second of looper time covers that half-second minimum with room to spare; checking
        // right after the row appears could still find the header up.
        assertFalse(((PtrFrameLayout) exchanges.findViewById(R.id.ptrFrameLayout)).isRefreshing());
    }

    @Test
    public void myPointsListTheirRecords() throws Exception {
        logIn("u100");
        IntegralCenterActivity centre = openCentre();
        // Set after opening but before the tap, since the points screen opened by that tap is what
        // asks for this path.
        reply("/develop/integral/myIntegralDetail", ok("{\"list\":[{\"integralName\":\"每日签到\",\"integralCount\":\"5\","
                + "\"createTime\":\"2026-12-16 09:00:00\"}]}"));
        Thread.sleep(600);
        centre.findViewById(R.id.tv_right).performClick();
        Intent next = shadowOf(centre).getNextStartedActivity();
        // In the centre the tv_right view opens the user's points records instead.
        assertEquals(MyIntegralActivity.class.getName(), next.getComponent().getClassName());
        MyIntegralActivity points = launch(next);
        // The record's createTime is shown as sent, so waiting for that exact text proves the row
        // has been bound.
        idleUntil(() -> texts(points).contains("2026-12-16 09:00:00"));
        assertTrue(texts(points).contains("每日签到"));
    }

    @Test
    public void openingTheCentreCountsTodaysMissionRecordsOnce() throws Exception {
        logIn("u100");
        reply("/develop/integral/myIntegral", ok("{\"integralCount\":\"120\"}"));
        reply("/develop/integral/searchChanges", ok("{\"pageNo\":1,\"pageTotal\":1,\"list\":[]}"));
        // One mission, READ, with score 2 and scoreLimit 2, so a single record today leaves it
        // half done.
        reply("/develop/integral/searchUserIntegralTypes", ok("[{\"integralCode\":\"READ\",\"integralName\":\"阅读文章\","
                + "\"score\":\"2\",\"scoreLimit\":\"2\",\"scoreType\":\"1\"}]"));
        // Today the user has read one article of the two the mission asks for.
        reply("/develop/integral/searchUserIntegralDetails", ok("{\"list\":[{\"integralCode\":\"READ\",\"createTime\":\""
                + java.time.LocalDate.now() + "T00:00:00\"}]}"));
        IntegralCenterActivity centre = (IntegralCenterActivity) openFromFindIcon("activity://" + IntegralCenterActivity.class.getName(), "积分中心");
        // The screen asks for the week's sign-ins, and for today's records as it opens and again as it resumes.
        request("/develop/integral/searchUserIntegralDetails");
        // Taking all three requests makes sure every load has been sent before the count is read.
        request("/develop/integral/searchUserIntegralDetails");
        request("/develop/integral/searchUserIntegralDetails");
        Thread.sleep(600);
        idleUntil(() -> texts(centre).contains("阅读文章"));
        // One READ record today against scoreLimit 2 gives 1/2; if each load of today's records
        // added to the count instead of replacing it, the two loads would show 2/2.
        assertTrue(texts(centre), texts(centre).contains("1/2"));
    }
}
