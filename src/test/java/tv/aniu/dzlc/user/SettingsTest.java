/*
 * Checks the settings screen and the screens reached from it against a mock server: logout,
 * sending and failing feedback, the report form a post opens, notification switches, and the
 * blocked-items list. There is no @Before here, so each test logs in itself where it needs a user.
 * Each next screen is started from the intent the previous one started, so the path matches what a
 * user takes. Form bodies are URL-decoded before matching, so Chinese values compare as typed.
 */
package tv.aniu.dzlc.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.community.activity.PostsDetailActivity;
import tv.aniu.dzlc.setting.FeedBackActivity;
import tv.aniu.dzlc.setting.ManageBlockActivity;
import tv.aniu.dzlc.setting.NotificationManagerActivity;
import tv.aniu.dzlc.setting.SettingActivity;

/** Settings from the user center: logout, feedback, notification switches; blocked items from a find-tab icon. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends UserServerTest {

    @Test
    public void settingsOpenWithoutLoginAndSendFeedbackToLogin() throws Exception {
        // Removing the stored user makes settings open logged out: logout is hidden and feedback
        // leads to login.
        UserManager.getInstance().clearUser();
        SettingActivity settings = start(fromUserCenter(R.id.iv_setting));
        // The version row must show the build's version name.
        assertEquals(BaseApp.Config.VERSION_NAME, ((TextView) settings.findViewById(R.id.about_version)).getText().toString());
        assertEquals(View.GONE, settings.findViewById(R.id.logout).getVisibility());
        tap(settings.findViewById(R.id.about_feedback));
        Intent next = shadowOf(settings).getNextStartedActivity();
        // With no user, the feedback entry starts the login link instead of the feedback form.
        assertEquals("dzcj://login", next.getDataString());
    }

    @Test
    public void logoutAfterConfirmingClearsTheUser() throws Exception {
        login();
        SettingActivity settings = start(fromUserCenter(R.id.iv_setting));
        tap(settings.findViewById(R.id.logout));
        // Logout first opens a confirm dialog, and nothing is sent until its confirm_tv is
        // clicked.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.confirm_tv).performClick();
        idle();
        assertTrue(request("/userapi/userapi/userLogout").getPath().contains("aniuUid=u100"));
        assertFalse(UserManager.getInstance().isLogined());
        // Confirming both clears the stored user and finishes settings.
        assertTrue(settings.isFinishing());
    }

    @Test
    public void feedbackIsCheckedThenSent() throws Exception {
        login();
        SettingActivity settings = start(fromUserCenter(R.id.iv_setting));
        tap(settings.findViewById(R.id.about_feedback));
        // start resolves the intent through the manifest, so this also proves the feedback screen
        // is reachable as declared.
        FeedBackActivity feedback = start(shadowOf(settings).getNextStartedActivity());
        reply("/userapi/feedback/save", "{\"code\":\"0\",\"data\":\"ok\"}");
        ((EditText) feedback.findViewById(R.id.et_type)).setText("闪退");
        ((EditText) feedback.findViewById(R.id.et_content)).setText("打开");
        // A two-character content is refused with a toast. request() below returns the first save
        // it sees, and its body must hold the longer text, so a save of the short text would fail
        // the test.
        feedback.findViewById(R.id.btn_submit).performClick();
        assertEquals("问题内容太短了", toast());
        ((EditText) feedback.findViewById(R.id.et_content)).setText("打开直播就闪退了");
        feedback.findViewById(R.id.btn_submit).performClick();
        RecordedRequest sent = request("/userapi/feedback/save");
        // The form body is URL-encoded, so it is decoded before the Chinese values are matched.
        String body = java.net.URLDecoder.decode(sent.getBody().readUtf8(), "UTF-8");
        assertTrue(body, body.contains("content=打开直播就闪退了") && body.contains("type=闪退") && body.contains("uid=u100"));
        // The screen finishes only after the save answer arrives, and only then does the success
        // toast show.
        until(feedback::isFinishing);
        assertEquals("提交完成", toast());
    }

    @Test
    public void aFailedFeedbackKeepsTheText() throws Exception {
        login();
        SettingActivity settings = start(fromUserCenter(R.id.iv_setting));
        tap(settings.findViewById(R.id.about_feedback));
        FeedBackActivity feedback = start(shadowOf(settings).getNextStartedActivity());
        ((EditText) feedback.findViewById(R.id.et_type)).setText("闪退");
        ((EditText) feedback.findViewById(R.id.et_content)).setText("打开直播就闪退了");
        // No reply is set for the save path here, so the request fails.
        feedback.findViewById(R.id.btn_submit).performClick();
        // Waiting for the request first ensures the failure toast belongs to this submit.
        request("/userapi/feedback/save");
        until(() -> toast().equals("提交失败"));
        // After a failed save the form stays open and keeps the typed content.
        assertFalse(feedback.isFinishing());
        assertEquals("打开直播就闪退了", ((EditText) feedback.findViewById(R.id.et_content)).getText().toString());
    }

    @Test
    public void aReportFromAPostKeepsItsFixedType() throws Exception {
        login();
        reply("/interaction/Rest/api/posts/getDetail", "{\"code\":\"0\",\"data\":{\"id\":\"p1\",\"aniuUid\":\"a9\",\"title\":\"今日行情\","
                + "\"content\":\"震荡\",\"insertDate\":\"2026-12-01 10:00:00\",\"stocks\":[],\"trans\":{\"up\":0,\"commentcount\":0,\"relay\":0}}}");
        // From the app's start by a push naming the post; its detail's report button opens feedback.
        Activity post = openFromPush("{\"clsName\":\"" + PostsDetailActivity.class.getName() + "\",\"id\":\"p1\"}");
        // The detail must show the post's title before its report button can be tapped.
        until(() -> shown(post, "今日行情") != null);
        tap(post.findViewById(R.id.tv_right));
        FeedBackActivity report = start(shadowOf(post).getNextStartedActivity());
        // The same FeedBackActivity shows a report header when a post opens it.
        assertEquals("举报", ((TextView) report.findViewById(R.id.activity_header_title)).getText().toString());
        EditText type = report.findViewById(R.id.et_type);
        // The type is prefilled from the post's title and cannot take focus, so the user cannot
        // edit it.
        assertEquals("举报社区：今日行情", type.getText().toString());
        assertFalse(type.isFocusable());
    }

    @Test
    public void notificationSwitchesShowAndSaveTheServersSetting() throws Exception {
        login();
        SettingActivity settings = start(fromUserCenter(R.id.iv_setting));
        tap(settings.findViewById(R.id.push_open_layout));
        Intent intent = shadowOf(settings).getNextStartedActivity();
        // live is subscribed but not pushed; smk is neither. The checkboxes below must reflect
        // these values.
        reply("/sms/msg-push/getSetting", "{\"code\":\"0\",\"data\":{\"onOff\":1,\"settings\":["
                + "{\"code\":\"live\",\"subscribe\":1,\"push\":0},{\"code\":\"smk\",\"subscribe\":0,\"push\":0}]}}");
        reply("/sms/msg-push/setting", "{\"code\":\"0\",\"data\":\"ok\"}");
        ActivityController<NotificationManagerActivity> controller =
                Robolectric.buildActivity(NotificationManagerActivity.class, intent).setup();
        Activity notices = controller.get();
        assertTrue(request("/sms/msg-push/getSetting").getPath().contains("aniuUid=u100"));
        CheckBox liveSubscribe = notices.findViewById(R.id.manager_push_zbdy_checkbox);
        // The zbdy box follows live's subscribe 1 once the setting arrives, while zbts stays
        // unchecked for push 0.
        until(liveSubscribe::isChecked);
        assertFalse(((CheckBox) notices.findViewById(R.id.manager_push_zbts_checkbox)).isChecked());
        // Pushing a market note needs its subscription: ticking push ticks subscribe too.
        ((CheckBox) notices.findViewById(R.id.manager_push_smkts_checkbox)).setChecked(true);
        assertTrue(((CheckBox) notices.findViewById(R.id.manager_push_smkdy_checkbox)).isChecked());
        controller.pause();
        String body = java.net.URLDecoder.decode(request("/sms/msg-push/setting").getBody().readUtf8(), "UTF-8");
        // The body carries onOff together with the settings as JSON, where smk's push is now 1.
        assertTrue(body, body.contains("onOff=1") && body.contains("\"code\":\"smk\"") && body.contains("\"push\":1"));
    }

    @Test
    public void leavingTheSwitchesBeforeTheServersSettingCameSendsNothing() throws Exception {
        login();
        SettingActivity settings = start(fromUserCenter(R.id.iv_setting));
        tap(settings.findViewById(R.id.push_open_layout));
        Intent intent = shadowOf(settings).getNextStartedActivity();
        // The server has no answer for /sms/msg-push/getSetting.
        reply("/sms/msg-push/setting", "{\"code\":\"0\",\"data\":\"ok\"}");
        ActivityController<NotificationManagerActivity> controller =
                Robolectric.buildActivity(NotificationManagerActivity.class, intent).setup();
        // The query still goes out; awaiting it and idling lets its failure be handled before the
        // pause.
        request("/sms/msg-push/getSetting");
        idle();
        controller.pause();
        // noRequest watches the save path for 300 ms, and with no server setting loaded no save
        // may be sent.
        noRequest("/sms/msg-push/setting");
    }

    @Test
    public void blockedItemsAreListedAndOneIsUnblocked() throws Exception {
        login();
        // One item is a tag with tagName. The other is a video item with videoType FIVE and
        // teacherName, listed as 投资秘笈 followed by two spaces and the teacher's name.
        reply("/search/investmentApi/college/getUninterestedTags", "{\"code\":\"0\",\"data\":{\"uninterestedList\":["
                + "{\"id\":\"42\",\"tagName\":\"短线\"},{\"id\":\"43\",\"videoType\":\"FIVE\",\"teacherName\":\"张老师\"}]}}");
        reply("/search/investmentApi/college/unblock", "{\"code\":\"0\",\"data\":\"ok\"}");
        // The settings entry shows only in the WGP app, so the server's find-tab icon opens it here.
        Activity blocks = fromFindIcon("activity://" + ManageBlockActivity.class.getName(), "我的屏蔽");
        assertTrue(request("/search/investmentApi/college/getUninterestedTags").getPath().contains("aniuUid=u100"));
        until(() -> shown(blocks, "短线") != null && shown(blocks, "投资秘笈  张老师") != null);
        // The text's parent is the row, and its iv_check unblocks that item.
        View second = (View) shown(blocks, "投资秘笈  张老师").getParent();
        second.findViewById(R.id.iv_check).performClick();
        String sent = request("/search/investmentApi/college/unblock").getPath();
        // Unblocking the video item sends its id with beVideo=true.
        assertTrue(sent, sent.contains("id=43") && sent.contains("beVideo=true"));
        // After the unblock the list is queried again.
        request("/search/investmentApi/college/getUninterestedTags");
    }
}
