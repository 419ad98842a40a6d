/*
 * Robolectric tests of contracts and orders for a logged-in user. They cover the contract list
 * from the user center and its detail, the agreement check and the drawn signature, the success
 * screen leading to orders, a confirm that offers the next flow step, and a signed contract's
 * pages. They also cover the signing steps opened by a push, the contract tab opened from a
 * find-tab icon, and the order list opened by a push. Each test sets canned replies before the
 * step that triggers the request. openDetail repeats the path from the user center to a contract's
 * detail, and DETAIL is the base detail reply that some tests alter with replace.
 */
package tv.aniu.dzlc.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import tv.aniu.dzlc.step.contract.ContractActivity;
import tv.aniu.dzlc.step.contract.ContractDetailActivity;
import tv.aniu.dzlc.step.contract.ContractFragment;
import tv.aniu.dzlc.step.contract.SignProcessActivity;
import tv.aniu.dzlc.step.contract.SignSuccessActivity;
import tv.aniu.dzlc.step.contract.SignatureActivity;
import tv.aniu.dzlc.step.order.OrderActivity;

/** Contracts from the user center ("my files"), their detail, signing, and the orders that follow; the signing steps from a push, the contract tab from a find-tab icon, my orders from a push. */
@RunWith(RobolectricTestRunner.class)
public class ContractTest extends UserServerTest {
    /**
     * Base detail: status 0 and contractOpType "2", which the tests expect to show a "签署" (sign)
     * button. Changing contractOpType to "1" gives a confirm button, and changing status to 1
     * hides the button and shows the pages link.
     */
    private static final String DETAIL = "{\"code\":\"0\",\"data\":{\"contractNo\":\"HT001\",\"contractName\":\"年度服务\","
            + "\"term\":\"12个月\",\"time\":\"2026-12-01\",\"status\":0,\"contractOpType\":\"2\",\"confirmStatus\":\"0\","
            + "\"orderDetailItemList\":[]}}";

    @Before
    public void loggedIn() {
        login();
    }

    private static View row(View inside) {
        // Climbs from a text view to the RecyclerView's direct child, the row that handles clicks.
        // It would throw if the view had no RecyclerView ancestor.
        while (!(inside.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            inside = (View) inside.getParent();
        }
        return inside;
    }

    /** The signing steps of an order, opened by a push that names the screen and the order number. */
    private Activity openSignProcess() {
        // The push names the screen class to open and the order number, which the steps request
        // sends as orderNumber.
        Activity steps = openFromPush("{\"clsName\":\"" + SignProcessActivity.class.getName() + "\",\"number\":\"DD7\"}");
        assertTrue(steps instanceof SignProcessActivity);
        return steps;
    }

    /** From the start: the user center's "my files", the contract's row, and the detail that it opens. */
    private ContractDetailActivity openDetail(String detail) throws Exception {
        // The generated list is stubbed as empty, so the only row is the contract whose detail is
        // stubbed next.
        reply("/crm/contract/getContractListV2", "{\"code\":\"0\",\"data\":[{\"contractNo\":\"HT001\","
                + "\"contractName\":\"年度服务\",\"state\":0,\"time\":\"2026-12-01\"}]}");
        reply("/crm/contract/getGeneratedContractList", "{\"code\":\"0\",\"data\":[]}");
        reply("/crm/contract/getContractIntro", detail);
        ContractActivity contracts = start(fromUserCenter(R.id.tv_myfile));
        until(() -> shown(contracts, "年度服务") != null);
        row(shown(contracts, "年度服务")).performClick();
        // Starts the detail intent the row click left behind, with its type inferred from the
        // return type.
        return start(shadowOf(contracts).getNextStartedActivity());
    }

    @Test
    public void signingStepsShowTheStatusAndLeadToTheContract() throws Exception {
        // Status 2 is expected to show the edit-success text and a sign button. The contract
        // number in the reply, not the pushed order number, goes on to the detail.
        reply("/crm/contract/getContractNextStep", "{\"code\":\"0\",\"data\":{\"status\":2,\"contractNo\":\"HT009\"}}");
        Activity steps = openSignProcess();
        String sent = request("/crm/contract/getContractNextStep").getPath();
        assertTrue(sent, sent.contains("orderNumber=DD7") && sent.contains("aniuUid=u100"));
        String info = steps.getString(R.string.information_edit_success);
        until(() -> shown(steps, info) != null);
        // The sign button is found by its string resource text and not by id.
        tap(shown(steps, steps.getString(R.string.right_sign)));
        Intent detail = shadowOf(steps).getNextStartedActivity();
        assertEquals(ContractDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("HT009", detail.getStringExtra("number"));
    }

    @Test
    public void aFailedSigningStatusShowsTheErrorView() throws Exception {
        // A failing reply is expected both to show its msg as a toast and to reveal the error
        // stub.
        reply("/crm/contract/getContractNextStep", "{\"code\":\"500\",\"msg\":\"订单不存在\"}");
        Activity steps = openSignProcess();
        request("/crm/contract/getContractNextStep");
        until(() -> "订单不存在".equals(toast()));
        assertEquals(View.VISIBLE, steps.findViewById(R.id.stub_view_error).getVisibility());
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
        // State 0 is expected to show the row as pending ("待处理").
        assertNotNull(shown(contracts, "待处理"));
        row(shown(contracts, "年度服务")).performClick();
        Intent detailIntent = shadowOf(contracts).getNextStartedActivity();
        assertEquals("HT001", detailIntent.getStringExtra("number"));
        ContractDetailActivity detail = start(detailIntent);
        // The detail request sends the contract number as contractSer.
        assertTrue(request("/crm/contract/getContractIntro").getPath().contains("contractSer=HT001"));
        until(() -> "签署".equals(((TextView) detail.findViewById(R.id.tv_sign)).getText().toString()));
    }

    @Test
    public void theContractTabListsGeneratedContractsFirstAndOpensOnlyTheOthers() throws Exception {
        reply("/crm/contract/getContractListV2", "{\"code\":\"0\",\"data\":[{\"contractNo\":\"HT001\","
                + "\"contractName\":\"年度服务\",\"state\":0,\"time\":\"2026-12-01\"}]}");
        // The generated contract comes from the second request, but it is still expected as the
        // first row, at index 0.
        reply("/crm/contract/getGeneratedContractList", "{\"code\":\"0\",\"data\":[{\"contractNo\":\"HT002\","
                + "\"contractName\":\"季度服务\",\"state\":0,\"time\":\"2026-12-02\"}]}");
        Activity host = fromFindIcon("fragment://" + ContractFragment.class.getName(), "我的合同");
        assertTrue(request("/crm/contract/getContractListV2").getPath().contains("pno=1"));
        request("/crm/contract/getGeneratedContractList");
        until(() -> shown(host, "季度服务") != null && shown(host, "年度服务") != null);
        View generated = row(shown(host, "季度服务"));
        assertEquals(0, ((ViewGroup) generated.getParent()).indexOfChild(generated));
        generated.performClick();
        // Clicking a generated contract starts nothing; only the other list's rows open a detail.
        assertNull(shadowOf(host).getNextStartedActivity());
        row(shown(host, "年度服务")).performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(ContractDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("HT001", detail.getStringExtra("number"));
    }

    @Test
    public void signingNeedsTheAgreementThenOpensTheSignature() throws Exception {
        ContractDetailActivity detail = openDetail(DETAIL);
        until(() -> "签署".equals(((TextView) detail.findViewById(R.id.tv_sign)).getText().toString()));
        tap(detail.findViewById(R.id.tv_sign));
        // A first tap without the agreement box checked only shows this toast and starts nothing.
        assertEquals("请确认协议", toast());
        ((CheckBox) detail.findViewById(R.id.cb_information_ensure)).setChecked(true);
        tap(detail.findViewById(R.id.tv_sign));
        Intent signature = shadowOf(detail).getNextStartedActivity();
        assertEquals(SignatureActivity.class.getName(), signature.getComponent().getClassName());
        assertEquals("HT001", signature.getStringExtra("number"));
        // After the signature screen starts, the detail screen finishes itself.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aDrawnSignatureIsSentAndLeadsToTheOrders() throws Exception {
        reply("/crm/contract/postSign", "{\"code\":\"0\",\"data\":{\"orderNumber\":\"OD9\"}}");
        reply("/payment/Rest/api/order/queryOrder", "{\"code\":\"0\",\"data\":{\"list\":[{\"orderNumber\":\"OD9\","
                + "\"payableAmount\":\"100\",\"productAmount\":\"100\",\"orderStatus\":3,\"orderType\":1,\"orderItems\":[]}]}}");
        ContractDetailActivity detail = openDetail(DETAIL);
        until(() -> "签署".equals(((TextView) detail.findViewById(R.id.tv_sign)).getText().toString()));
        ((CheckBox) detail.findViewById(R.id.cb_information_ensure)).setChecked(true);
        tap(detail.findViewById(R.id.tv_sign));
        SignatureActivity signature = start(shadowOf(detail).getNextStartedActivity());
        View pad = signature.findViewById(R.id.signature_view);
        // All three events share downTime t, and eventTime steps by 50 ms, forming one stroke from
        // (10,10) to (120,90); obtain's last argument is metaState.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 80, 60, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 120, 90, 0));
        signature.findViewById(R.id.tv_submit).performClick();
        // postSign is read from the path, while queryOrder below is read from the posted body.
        String sent = request("/crm/contract/postSign").getPath();
        assertTrue(sent, sent.contains("contractNo=HT001") && sent.contains("aniuUid=u100"));
        until(signature::isFinishing);
        Intent success = shadowOf(signature).getNextStartedActivity();
        // The success screen receives the order number from postSign's reply data.
        assertEquals("OD9", success.getStringExtra("orderNumber"));
        SignSuccessActivity done = start(success);
        done.findViewById(R.id.tv_submit).performClick();
        OrderActivity orders = start(shadowOf(done).getNextStartedActivity());
        String query = request("/payment/Rest/api/order/queryOrder").getBody().readUtf8();
        // The status filter is sent form-encoded: "1+3+7" with each '+' as %2B.
        assertTrue(query, query.contains("aniuUid=u100") && query.contains("status=1%2B3%2B7"));
        // orderStatus 3 in the stubbed order is expected to show as "交易成功".
        until(() -> shown(orders, "交易成功") != null);
    }

    @Test
    public void submittingBeforeDrawingStillLetsTheDrawnSignatureBeSent() throws Exception {
        reply("/crm/contract/postSign", "{\"code\":\"0\",\"data\":{\"orderNumber\":\"OD9\"}}");
        ContractDetailActivity detail = openDetail(DETAIL);
        until(() -> "签署".equals(((TextView) detail.findViewById(R.id.tv_sign)).getText().toString()));
        ((CheckBox) detail.findViewById(R.id.cb_information_ensure)).setChecked(true);
        tap(detail.findViewById(R.id.tv_sign));
        SignatureActivity signature = start(shadowOf(detail).getNextStartedActivity());
        // Submitting with an empty pad only shows the no-signature hint; the screen stays open for
        // the drawing that follows.
        tap(signature.findViewById(R.id.tv_submit));
        assertEquals(signature.getString(R.string.hint_no_signature), toast());
        View pad = signature.findViewById(R.id.signature_view);
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 80, 60, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 120, 90, 0));
        tap(signature.findViewById(R.id.tv_submit));
        // The signature drawn after the refused submit is still posted, so the earlier refusal
        // leaves no lasting state behind.
        assertTrue(request("/crm/contract/postSign").getPath().contains("contractNo=HT001"));
        until(signature::isFinishing);
    }

    @Test
    public void aConfirmWhoseFirstFlowStepIsDoneOffersTheNextOpenStep() throws Exception {
        reply("/crm/contract/confirmContract", "{\"code\":\"0\",\"data\":{}}");
        // contractOpType "1" turns the button into a confirm, which posts to confirmContract
        // instead of opening the signature.
        ContractDetailActivity detail = openDetail(DETAIL.replace("\"contractOpType\":\"2\"", "\"contractOpType\":\"1\""));
        until(() -> "确认".equals(((TextView) detail.findViewById(R.id.tv_sign)).getText().toString()));
        // The flows reply is set after the detail loads but before the tap, because the confirm is
        // what asks for flows. The first node is done, so the dialog should show the second node's
        // message.
        reply("/crm/compliance/getFlows", "{\"code\":\"0\",\"data\":[{\"allDone\":true,\"nodeType\":\"a\",\"opType\":1,"
                + "\"orderDetailNumber\":\"OD1\",\"message\":\"测评已完成\"},{\"allDone\":false,\"nodeType\":\"c\",\"opType\":1,"
                + "\"orderDetailNumber\":\"OD3\",\"message\":\"请完成合同签署\"}]}");
        ((CheckBox) detail.findViewById(R.id.cb_information_ensure)).setChecked(true);
        tap(detail.findViewById(R.id.tv_sign));
        assertTrue(request("/crm/contract/confirmContract").getBody().readUtf8().contains("contractNo=HT001"));
        request("/crm/compliance/getFlows");
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tvContent) != null);
        // The message is shown behind two full-width spaces.
        assertEquals("　　请完成合同签署",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvContent)).getText().toString());
        // Unlike signing, confirming keeps the detail screen open under the dialog.
        assertFalse(detail.isFinishing());
    }

    @Test
    public void aSignedContractShowsItsPages() throws Exception {
        reply("/crm/contract/getContractDetail", "{\"code\":\"0\",\"data\":[\"https://img.example/p1.png\",\"https://img.example/p2.png\"]}");
        // Status 1 marks the contract as signed, so only the link to its pages is shown.
        ContractDetailActivity detail = openDetail(DETAIL.replace("\"status\":0", "\"status\":1"));
        until(() -> detail.findViewById(R.id.tv_watch_contract).isShown());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_sign).getVisibility());
        tap(detail.findViewById(R.id.tv_watch_contract));
        Activity pages = start(shadowOf(detail).getNextStartedActivity());
        assertTrue(request("/crm/contract/getContractDetail").getPath().contains("contractSer=HT001"));
        // The page counter is formatted from the app's resource as page 1 of 2, matching the two
        // page URLs in the reply.
        String counter = org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.page_menu, 1, 2);
        until(() -> counter.equals(((TextView) pages.findViewById(R.id.tv_phone)).getText().toString()));
    }

    @Test
    public void myOrdersFromAPushListAnUnpaidOrder() throws Exception {
        reply("/payment/Rest/api/order/queryOrder", "{\"code\":\"0\",\"data\":{\"list\":[{\"orderNumber\":\"OD5\","
                + "\"payableAmount\":\"200\",\"productAmount\":\"200\",\"orderStatus\":1,\"orderType\":1,\"orderItems\":[]}]}}");
        // The push carries only a url, and the test expects it to route to OrderActivity.
        Activity orders = openFromPush("{\"url\":\"dzcj://myorder\"}");
        assertTrue(orders instanceof OrderActivity);
        assertTrue(request("/payment/Rest/api/order/queryOrder").getBody().readUtf8().contains("aniuUid=u100"));
        // orderStatus 1 is expected to show as unpaid ("待付款").
        until(() -> shown(orders, "待付款") != null);
        // The amount text is held to "200牛", built from payableAmount 200.
        assertNotNull(shown(orders, "200牛"));
    }
}
