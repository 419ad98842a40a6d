package tv.aniu.dzlc.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tv.aniu.dzlc.core.Screens.idle;
import static tv.aniu.dzlc.core.Screens.request;
import static tv.aniu.dzlc.core.Screens.startedBy;
import static tv.aniu.dzlc.core.Screens.waitFor;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.net.URLDecoder;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.ServerTest;
import tv.aniu.dzlc.common.widget.ptrlib.widget.PtrRecyclerView;
import tv.aniu.dzlc.dzcj.PayDialogActivity;
import tv.aniu.dzlc.dzcj.PermissionActivity;
import tv.aniu.dzlc.newquery.RecommendStrategyDetailActivity;
import tv.aniu.dzlc.newquery.RecommendStrategyFragment;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.bean.UserInfo;

/**
 * The pay sheet (dzcj://pay_dzcj) creates the order on the server and pays through Alipay, whose
 * stand-in always answers "cancelled": the sheet reports unpaid. The permission step asks for
 * storage only when it is missing, then opens login.
 */
@RunWith(RobolectricTestRunner.class)
public class PayAndPermissionTest extends ServerTest {

    /** The find tab's recommended strategy, whose detail offers its prices to a user without the right; the month price opens the sheet. */
    private PayDialogActivity openPaySheet() throws Exception {
        reply("/datacenter/ksxg/getStrategy", "{\"code\":\"0\",\"data\":[{\"productName\":\"龙头战法\",\"productId\":\"s1\","
                + "\"selectionId\":\"s9\",\"priceList\":[{\"priceId\":\"p1\",\"priceName\":\"月\",\"productPrice\":\"99\"}]}]}");
        reply("/crm/compliance/getFlows", "{\"code\":\"0\",\"data\":[]}");
        reply("/right/userAuthority/getUserAuthority", "{\"code\":\"0\",\"data\":{}}");
        Activity top = openFromFindIcon("fragment://" + RecommendStrategyFragment.class.getName(), "推荐策略");
        Fragment page = ((FragmentActivity) top).getSupportFragmentManager().findFragmentById(R.id.top_home_frame);
        RecyclerView recommended = ((PtrRecyclerView) page.getView().findViewById(R.id.ptrRecyclerView)).mRecyclerView;
        waitFor(() -> recommended.getAdapter().getItemCount() >= 1);
        recommended.measure(0, 0);
        recommended.layout(0, 0, 1000, 2000);
        recommended.findViewHolderForAdapterPosition(0).itemView.performClick();
        RecommendStrategyDetailActivity detail = startedBy(top, RecommendStrategyDetailActivity.class);
        // the detail checks the right a moment after it shows, then offers the prices
        View prices = detail.findViewById(R.id.buy_layout);
        waitFor(() -> prices.getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.buy_strategy_mouth).performClick();
        return startedBy(detail, PayDialogActivity.class);
    }

    @Test
    public void alipayOrderEndsUnpaidWithTheCancelMessage() throws Exception {
        UserInfo user = new UserInfo();
        user.setAniuUid("u100");
        user.setToken("t1");
        UserManager.getInstance().saveUser(user);
        reply("/payment/Rest/api/order/createOrder", "{\"code\":\"0\",\"data\":{\"orderNumber\":\"o1\"}}");
        reply("/payment/Rest/api/payment/createMixPayment", "{\"code\":\"0\",\"data\":{\"payUrl\":\"pay-info\"}}");
        PayDialogActivity sheet = openPaySheet();
        assertEquals("dzcj://pay_dzcj", sheet.getIntent().getDataString());
        assertEquals("99元", ((TextView) sheet.findViewById(R.id.dialog_payment_cash)).getText().toString());

        Thread.sleep(550); // the sheet ignores a second tap within half a second
        sheet.findViewById(R.id.dialog_payment_ali).performClick();
        RecordedRequest order = request(server, "/payment/Rest/api/order/createOrder");
        assertTrue(URLDecoder.decode(order.getBody().readUtf8(), "UTF-8").contains("\"productId\":\"s1\""));
        RecordedRequest payment = request(server, "/payment/Rest/api/payment/createMixPayment");
        String body = URLDecoder.decode(payment.getBody().readUtf8(), "UTF-8");
        assertTrue(body.contains("aniuOrderNumber=o1"));
        assertTrue(body.contains("paymentType=44"));
        waitFor(sheet::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(sheet).getResultCode());
        assertFalse(shadowOf(sheet).getResultIntent().getBooleanExtra("success", true));
        assertEquals("用户中途取消", shadowOf(sheet).getResultIntent().getStringExtra("msg"));
    }

    @Test
    public void permissionStepOpensLoginOnceStorageIsGranted() throws Exception {
        // the splash's own route to this step runs only on a first install that has already consented; the server's icon opens it
        Activity step = openFromFindIcon("activity://" + PermissionActivity.class.getName(), "权限");
        assertTrue(step instanceof PermissionActivity);
        step.findViewById(R.id.tv_login).performClick();
        idle();
        assertNull(shadowOf(step).getLastRequestedPermission());
        assertEquals("dzcj://login", shadowOf(step).getNextStartedActivity().getDataString());
        assertTrue(step.isFinishing());
    }
}
