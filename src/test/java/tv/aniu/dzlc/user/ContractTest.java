package tv.aniu.dzlc.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.aniu.dzlc.step.contract.ContractActivity;
import tv.aniu.dzlc.step.contract.ContractDetailActivity;
import tv.aniu.dzlc.step.contract.SignSuccessActivity;
import tv.aniu.dzlc.step.contract.SignatureActivity;
import tv.aniu.dzlc.step.order.OrderActivity;

/** Contracts from the user center ("my files"), their detail, signing, and the orders that follow. */
@RunWith(RobolectricTestRunner.class)
public class ContractTest extends UserServerTest {
    private static final String DETAIL = "{\"code\":\"0\",\"data\":{\"contractNo\":\"HT001\",\"contractName\":\"年度服务\","
            + "\"term\":\"12个月\",\"time\":\"2026-12-01\",\"status\":0,\"contractOpType\":\"2\",\"confirmStatus\":\"0\","
            + "\"orderDetailItemList\":[]}}";

    @Before
    public void loggedIn() {
        login();
    }

    private static View row(View inside) {
        while (!(inside.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            inside = (View) inside.getParent();
        }
        return inside;
    }

    @Test
    public void myContractsAreListedAndOpenTheirDetail() throws Exception {
        reply("/crm/contract/getContractListV2", "{\"code\":\"0\",\"data\":[{\"contractNo\":\"HT001\","
                + "\"contractName\":\"年度服务\",\"state\":0,\"time\":\"2026-12-01\"}]}");
        reply("/crm/contract/getGeneratedContractList", "{\"code\":\"0\",\"data\":[]}");
        reply("/crm/contract/getContractIntro", DETAIL);
        Intent route = fromUserCenter(R.id.tv_myfile);
        assertEquals("app://contractactivity", route.getDataString());
        ContractActivity contracts = start(route);
        assertTrue(request("/crm/contract/getContractListV2").getPath().contains("aniuUid=u100"));
        until(() -> shown(contracts, "年度服务") != null);
        assertNotNull(shown(contracts, "待处理"));
        row(shown(contracts, "年度服务")).performClick();
        Intent detailIntent = shadowOf(contracts).getNextStartedActivity();
        assertEquals("HT001", detailIntent.getStringExtra("number"));
        ContractDetailActivity detail = start(detailIntent);
        assertTrue(request("/crm/contract/getContractIntro").getPath().contains("contractSer=HT001"));
        until(() -> "签署".equals(((TextView) detail.findViewById(R.id.tv_sign)).getText().toString()));
    }

    @Test
    public void signingNeedsTheAgreementThenOpensTheSignature() throws Exception {
        reply("/crm/contract/getContractIntro", DETAIL);
        Intent open = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ContractDetailActivity.class)
                .putExtra("number", "HT001");
        ContractDetailActivity detail = start(open);
        until(() -> "签署".equals(((TextView) detail.findViewById(R.id.tv_sign)).getText().toString()));
        tap(detail.findViewById(R.id.tv_sign));
        assertEquals("请确认协议", toast());
        ((CheckBox) detail.findViewById(R.id.cb_information_ensure)).setChecked(true);
        tap(detail.findViewById(R.id.tv_sign));
        Intent signature = shadowOf(detail).getNextStartedActivity();
        assertEquals(SignatureActivity.class.getName(), signature.getComponent().getClassName());
        assertEquals("HT001", signature.getStringExtra("number"));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aDrawnSignatureIsSentAndLeadsToTheOrders() throws Exception {
        reply("/crm/contract/postSign", "{\"code\":\"0\",\"data\":{\"orderNumber\":\"OD9\"}}");
        reply("/payment/Rest/api/order/queryOrder", "{\"code\":\"0\",\"data\":{\"list\":[{\"orderNumber\":\"OD9\","
                + "\"payableAmount\":\"100\",\"productAmount\":\"100\",\"orderStatus\":3,\"orderType\":1,\"orderItems\":[]}]}}");
        SignatureActivity signature = start(new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                SignatureActivity.class).putExtra("number", "HT001"));
        View pad = signature.findViewById(R.id.signature_view);
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 80, 60, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 120, 90, 0));
        signature.findViewById(R.id.tv_submit).performClick();
        String sent = request("/crm/contract/postSign").getPath();
        assertTrue(sent, sent.contains("contractNo=HT001") && sent.contains("aniuUid=u100"));
        until(signature::isFinishing);
        Intent success = shadowOf(signature).getNextStartedActivity();
        assertEquals("OD9", success.getStringExtra("orderNumber"));
        SignSuccessActivity done = start(success);
        done.findViewById(R.id.tv_submit).performClick();
        OrderActivity orders = start(shadowOf(done).getNextStartedActivity());
        String query = request("/payment/Rest/api/order/queryOrder").getBody().readUtf8();
        assertTrue(query, query.contains("aniuUid=u100") && query.contains("status=1%2B3%2B7"));
        until(() -> shown(orders, "交易成功") != null);
    }

    @Test
    public void aSignedContractShowsItsPages() throws Exception {
        reply("/crm/contract/getContractIntro", DETAIL.replace("\"status\":0", "\"status\":1"));
        reply("/crm/contract/getContractDetail", "{\"code\":\"0\",\"data\":[\"https://img.example/p1.png\",\"https://img.example/p2.png\"]}");
        ContractDetailActivity detail = start(new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                ContractDetailActivity.class).putExtra("number", "HT001"));
        until(() -> detail.findViewById(R.id.tv_watch_contract).isShown());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_sign).getVisibility());
        tap(detail.findViewById(R.id.tv_watch_contract));
        Activity pages = start(shadowOf(detail).getNextStartedActivity());
        assertTrue(request("/crm/contract/getContractDetail").getPath().contains("contractSer=HT001"));
        String counter = org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.page_menu, 1, 2);
        until(() -> counter.equals(((TextView) pages.findViewById(R.id.tv_phone)).getText().toString()));
    }
}
