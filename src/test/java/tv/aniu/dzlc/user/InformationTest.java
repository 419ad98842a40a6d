package tv.aniu.dzlc.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.step.information.InformationActivity;

/** Customer information, reached by the product flow's information step (app://informationactivity). */
@RunWith(RobolectricTestRunner.class)
public class InformationTest extends UserServerTest {

    @Before
    public void loggedInWithARecord() {
        login();
        reply("/crm/customer/getCustomerInfo", "{\"code\":\"0\",\"data\":{\"username\":\"王五\",\"IDNum\":\"11010519491231002X\","
                + "\"sex\":\"男\",\"address\":\"北京\",\"occupation\":\"公务员\",\"education\":\"本科\",\"income\":\"10-50万\","
                + "\"email\":\"w@mail.example\",\"credit\":\"本人无不良诚信记录\"}}");
    }

    private InformationActivity open() throws Exception {
        Bundle step = new Bundle();
        step.putString("step", "b1");
        IntentUtil.openProductFlowActivity(RuntimeEnvironment.getApplication(), step);
        Intent route = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("app://informationactivity", route.getDataString());
        InformationActivity info = start(route);
        assertTrue(request("/crm/customer/getCustomerInfo").getPath().contains("aniuUid=u100"));
        until(() -> shown(info, "王五") != null);
        RecyclerView list = info.findViewById(R.id.layout_information_list);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        return info;
    }

    @Test
    public void aKnownCustomerUpdatesTheRecordOnceConfirmed() throws Exception {
        InformationActivity info = open();
        reply("/crm/customer/submitCustomerInfoNew", "{\"code\":\"0\",\"data\":{}}");
        String submit = RuntimeEnvironment.getApplication().getString(R.string.info_submit);
        tap(shown(info, submit));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.check_ensure_hint), toast());

        ((CheckBox) info.findViewById(R.id.cb_guarantee)).setChecked(true);
        tap(shown(info, submit));
        String body = java.net.URLDecoder.decode(request("/crm/customer/submitCustomerInfoNew").getBody().readUtf8(), "UTF-8");
        assertTrue(body, body.contains("aniuUid=u100") && body.contains("\"occupation\":\"公务员\""));
        assertFalse(body, body.contains("IDNum"));
        until(info::isFinishing);
        assertEquals("信息更改成功", toast());
    }
}
