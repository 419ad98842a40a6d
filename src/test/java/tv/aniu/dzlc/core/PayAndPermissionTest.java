package tv.aniu.dzlc.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tv.aniu.dzlc.core.Screens.idle;
import static tv.aniu.dzlc.core.Screens.nextRequest;
import static tv.aniu.dzlc.core.Screens.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.ServerTest;
import tv.aniu.dzlc.dzcj.PayDialogActivity;
import tv.aniu.dzlc.dzcj.PermissionActivity;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.bean.UserInfo;

/**
 * The pay sheet (dzcj://pay_dzcj) creates the order on the server and pays through Alipay, whose
 * stand-in always answers "cancelled": the sheet reports unpaid. The permission step asks for
 * storage only when it is missing, then opens login.
 */
@RunWith(RobolectricTestRunner.class)
public class PayAndPermissionTest extends ServerTest {

    @Test
    public void alipayOrderEndsUnpaidWithTheCancelMessage() throws Exception {
        UserInfo user = new UserInfo();
        user.setAniuUid("u100");
        user.setToken("t1");
        UserManager.getInstance().saveUser(user);
        Intent intent = new Intent("tv.aniu.app.dzlc").setData(Uri.parse("dzcj://pay_dzcj"))
                .putExtra("price", "[{\"productPrice\":\"99\",\"priceId\":\"p1\",\"priceName\":\"月\"}]")
                .putExtra("index", 0).putExtra("productId", "s1");
        assertEquals(PayDialogActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name);
        reply("/payment/Rest/api/order/createOrder", "{\"code\":\"0\",\"data\":{\"orderNumber\":\"o1\"}}");
        reply("/payment/Rest/api/payment/createMixPayment", "{\"code\":\"0\",\"data\":{\"payUrl\":\"pay-info\"}}");
        PayDialogActivity sheet = Robolectric.buildActivity(PayDialogActivity.class, intent).setup().get();
        assertEquals("99元", ((TextView) sheet.findViewById(R.id.dialog_payment_cash)).getText().toString());

        Thread.sleep(550); // the sheet ignores a second tap within half a second
        sheet.findViewById(R.id.dialog_payment_ali).performClick();
        RecordedRequest order = nextRequest(server);
        assertTrue(URLDecoder.decode(order.getBody().readUtf8(), "UTF-8").contains("\"productId\":\"s1\""));
        RecordedRequest payment = nextRequest(server);
        String body = URLDecoder.decode(payment.getBody().readUtf8(), "UTF-8");
        assertTrue(body.contains("aniuOrderNumber=o1"));
        assertTrue(body.contains("paymentType=44"));
        waitFor(sheet::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(sheet).getResultCode());
        assertFalse(shadowOf(sheet).getResultIntent().getBooleanExtra("success", true));
        assertEquals("用户中途取消", shadowOf(sheet).getResultIntent().getStringExtra("msg"));
    }

    @Test
    public void permissionStepOpensLoginOnceStorageIsGranted() {
        PermissionActivity step = Robolectric.buildActivity(PermissionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PermissionActivity.class)).setup().get();
        step.findViewById(R.id.tv_login).performClick();
        idle();
        assertNull(shadowOf(step).getLastRequestedPermission());
        assertEquals("dzcj://login", shadowOf(step).getNextStartedActivity().getDataString());
        assertTrue(step.isFinishing());
    }
}
