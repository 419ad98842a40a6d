package tv.aniu.dzlc.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tv.aniu.dzlc.step.information.EvaluationSuccessActivity;
import tv.aniu.dzlc.step.information.InformationActivity;
import tv.aniu.dzlc.step.information.InformationSuccessActivity;

/** Customer information, reached by the product flow's information step (app://informationactivity), and the screens after it. */
@RunWith(RobolectricTestRunner.class)
public class InformationTest extends UserServerTest {

    @Before
    public void loggedInWithARecord() {
        login();
        reply("/crm/customer/getCustomerInfo", "{\"code\":\"0\",\"data\":{\"username\":\"王五\",\"IDNum\":\"11010519491231002X\","
                + "\"sex\":\"男\",\"address\":\"北京\",\"occupation\":\"公务员\",\"education\":\"本科\",\"income\":\"10-50万\","
                + "\"email\":\"w@mail.example\",\"credit\":\"本人无不良诚信记录\"}}");
    }

    /**
     * A known customer is recognised on screen by the stored name 王五.
     */
    private InformationActivity open() throws Exception {
        return open("王五");
    }

    private InformationActivity open(String stored) throws Exception {
        // From the start: the user center's product-flow banner for an unfinished information step (b1), tapped.
        reply("/crm/compliance/getFlows", "{\"code\":\"0\",\"data\":[{\"allDone\":false,\"nodeType\":\"b\","
                + "\"opType\":1,\"orderDetailNumber\":\"OD2\"}]}");
        Activity center = fromFindIcon("dzcj://center", "我的");
        // The banner's button is clicked only once it is shown, since it appears only after the
        // flows reply.
        until(() -> center.findViewById(R.id.positive).isShown());
        center.findViewById(R.id.positive).performClick();
        Intent route = shadowOf(center).getNextStartedActivity();
        assertEquals("app://informationactivity", route.getDataString());
        InformationActivity info = start(route);
        assertTrue(request("/crm/customer/getCustomerInfo").getPath().contains("aniuUid=u100"));
        until(() -> shown(info, stored) != null);
        RecyclerView list = info.findViewById(R.id.layout_information_list);
        // The list is scrolled to its last row and left idle so that the submit text and the
        // cb_guarantee box are laid out before the tests look them up.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        return info;
    }

    @Test
    public void afterTheInformationStepAnUnassessedUserGoesOnToTheAssessment() throws Exception {
        // finishedWjdc false is the case where the go button leads to AssessmentActivity with
        // process zqxsProcess.
        reply("/crm/customer/getStatusOfCustomerInfo", "{\"code\":\"0\",\"data\":{\"finishedWjdc\":false}}");
        Activity done = fromFindIcon("activity://" + EvaluationSuccessActivity.class.getName(), "信息录入");
        assertTrue(done instanceof EvaluationSuccessActivity);
        assertTrue(request("/crm/customer/getStatusOfCustomerInfo").getPath().contains("aniuUid=u100"));
        Button go = done.findViewById(R.id.btn_go);
        // The test waits for a click listener on the go button before reading its label and
        // tapping it.
        until(go::hasOnClickListeners);
        assertEquals("立刻前往", go.getText().toString());
        tap(go);
        Intent next = shadowOf(done).getNextStartedActivity();
        assertEquals("tv.aniu.dzlc.step.assessment.AssessmentActivity", next.getComponent().getClassName());
        assertEquals("zqxsProcess", next.getStringExtra("process"));
        assertTrue(done.isFinishing());
    }

    @Test
    public void aKnownCustomerUpdatesTheRecordOnceConfirmed() throws Exception {
        InformationActivity info = open();
        reply("/crm/customer/submitCustomerInfoNew", "{\"code\":\"0\",\"data\":{}}");
        String submit = RuntimeEnvironment.getApplication().getString(R.string.info_submit);
        // The first submit, with the guarantee box unticked, is refused with the check_ensure_hint
        // toast.
        tap(shown(info, submit));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.check_ensure_hint), toast());

        ((CheckBox) info.findViewById(R.id.cb_guarantee)).setChecked(true);
        tap(shown(info, submit));
        // The body is URL-decoded before checking, because the record travels inside it as JSON
        // text next to the aniuUid field; IDNum must not be part of the update.
        String body = java.net.URLDecoder.decode(request("/crm/customer/submitCustomerInfoNew").getBody().readUtf8(), "UTF-8");
        assertTrue(body, body.contains("aniuUid=u100") && body.contains("\"occupation\":\"公务员\""));
        assertFalse(body, body.contains("IDNum"));
        until(info::isFinishing);
        assertEquals("信息更改成功", toast());
    }

    @Test
    public void aNewCustomerIsVerifiedSavedAndLedToTheOpenFlowStep() throws Exception {
        // This record has no username, so open waits for the ID number instead of a name and the
        // screen treats the customer as new.
        reply("/crm/customer/getCustomerInfo", "{\"code\":\"0\",\"data\":{\"IDNum\":\"11010519491231002X\",\"sex\":\"男\","
                + "\"address\":\"北京\",\"occupation\":\"公务员\",\"education\":\"本科\",\"income\":\"10-50万\","
                + "\"email\":\"w@mail.example\",\"credit\":\"本人无不良诚信记录\"}}");
        reply("/crm/customer/authentication", "{\"code\":\"0\"}");
        reply("/crm/customer/submitCustomerInfo", "{\"code\":\"0\",\"data\":{}}");
        InformationActivity info = open("11010519491231002X");
        // getFlows is answered anew before submitting, so the success screen's own flow query gets
        // a c node step with a message.
        reply("/crm/compliance/getFlows", "{\"code\":\"0\",\"data\":[{\"allDone\":false,\"nodeType\":\"c\",\"opType\":1,"
                + "\"orderDetailNumber\":\"OD3\",\"message\":\"请完成风险测评\"}]}");
        RecyclerView list = info.findViewById(R.id.layout_information_list);
        list.scrollToPosition(0);
        idle();
        // After scrolling to the top, the first child row holds the name field, and the name is
        // typed there.
        EditText name = list.getChildAt(0).findViewById(R.id.tv_content);
        name.requestFocus();
        name.setText("赵六");
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        ((CheckBox) info.findViewById(R.id.cb_guarantee)).setChecked(true);
        tap(shown(info, RuntimeEnvironment.getApplication().getString(R.string.info_submit)));
        // The identity check is expected to pair the newly typed name 赵六 with the stored ID
        // number.
        String check = java.net.URLDecoder.decode(request("/crm/customer/authentication").getBody().readUtf8(), "UTF-8");
        assertTrue(check, check.contains("name=赵六") && check.contains("idNumber=11010519491231002X"));
        request("/crm/customer/submitCustomerInfo");
        until(info::isFinishing);
        Intent next = shadowOf(info).getNextStartedActivity();
        assertEquals(InformationSuccessActivity.class.getName(), next.getComponent().getClassName());
        InformationSuccessActivity saved = start(next);
        request("/crm/compliance/getFlows");
        // The success screen shows btn_go once the second getFlows reply has been handled.
        until(() -> saved.findViewById(R.id.btn_go).getVisibility() == View.VISIBLE);
    }
}
