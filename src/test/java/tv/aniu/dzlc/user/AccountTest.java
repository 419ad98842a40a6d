/*
 * Robolectric tests for the profile screens against a mock server. Before each test a user is
 * logged in and a profile reply is queued; the profile is opened and the test waits for the
 * nickname to show. An edit row starts an editor for a result. The test builds that editor from
 * the recorded intent, drives it, checks the request it sends, then hands the editor's result code
 * and intent back to the profile. The avatar test follows the same hand-off through the gallery
 * pick and the crop screen, and the WGP profile is opened from a find-tab icon with two more
 * replies.
 */
package tv.aniu.dzlc.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import tv.aniu.dzlc.main.user.CropActivity;
import tv.aniu.dzlc.main.user.account.AccountActivity;
import tv.aniu.dzlc.main.user.account.WgpAccountActivity;

/** Account: the profile from the user center and its edit screens (nickname, email, address); the WGP profile from a find-tab icon. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends UserServerTest {
    /**
     * A profile with sex 1, a birthday with a time part and an address with id 5 and named
     * province, city and district. The screens are expected to show the names joined with spaces
     * and the date without its time; address saves send id 5.
     */
    private static final String PROFILE = "{\"code\":\"0\",\"data\":{\"nickname\":\"老王\",\"sex\":1,"
            + "\"email\":\"wang@mail.example\",\"mobile\":\"138****0000\",\"birthday\":\"1990-01-02 00:00:00\","
            + "\"address\":{\"id\":5,\"linkman\":\"王先生\",\"mobile\":\"13800000000\",\"address\":\"中山路1号\","
            + "\"province\":1,\"provinceName\":\"江苏\",\"city\":2,\"cityName\":\"南京\",\"district\":3,\"districtName\":\"玄武\"}}}";
    /**
     * Reply to a successful save.
     */
    private static final String SAVED = "{\"code\":\"0\",\"data\":{\"aniuUid\":\"u100\"}}";

    /**
     * Runs before every test, so each screen below finds the user logged in and the profile reply
     * queued.
     */
    @Before
    public void loggedIn() {
        login();
        reply("/userapi/address/getPersonalInfo", PROFILE);
    }

    private AccountActivity openAccount() throws Exception {
        // start builds the activity from the intent that tapping tv_user in the user center
        // starts.
        AccountActivity account = start(fromUserCenter(R.id.tv_user));
        request("/userapi/address/getPersonalInfo");
        // Waits until the profile reply has been shown.
        until(() -> "老王".equals(text(account, R.id.tv_nickname)));
        return account;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens the edit screen that a profile row starts and hands its result back to the profile. */
    private static Activity edit(AccountActivity account, int row) throws Exception {
        tap(account.findViewById(row));
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        // Intents for activities outside the account package are consumed and skipped. The
        // one-element array carries the match out of the lambda, which cannot assign a local
        // variable.
        until(() -> (next[0] = shadowOf(account).getNextStartedActivityForResult()) != null
                && next[0].intent.getComponent().getClassName().startsWith("tv.aniu.dzlc.main.user.account."));
        return start(next[0].intent);
    }

    /** The next activity that the profile started for this request code (the picker, the crop). */
    private static ShadowActivity.IntentForResult asked(AccountActivity account, int requestCode) throws Exception {
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        // Intents with other request codes are consumed and skipped.
        until(() -> (next[0] = shadowOf(account).getNextStartedActivityForResult()) != null
                && next[0].requestCode == requestCode);
        return next[0];
    }

    private static void giveBack(AccountActivity account, Activity editor) {
        // The editor must have finished before its result is handed back.
        assertTrue(editor.isFinishing());
        // Passing the editor's own intent lets Robolectric find the request code the profile
        // started it with.
        shadowOf(account).receiveResult(editor.getIntent(), shadowOf(editor).getResultCode(),
                shadowOf(editor).getResultIntent());
        idle();
    }

    /** The WGP profile, which the server's find-tab icon opens, once its three replies have arrived. */
    private Activity openWgpAccount(String wxBind) throws Exception {
        // The status reply has finishedWjdc true and auth false; the tests expect the assessed
        // status text and a visible real-name point.
        reply("/crm/customer/getStatusOfCustomerInfo", "{\"code\":\"0\",\"data\":{\"finishedWjdc\":true,\"auth\":false}}");
        reply("/userapi/userapi/queryUserBindWx", wxBind);
        Activity wgp = fromFindIcon("activity://" + WgpAccountActivity.class.getName(), "个人信息");
        assertTrue(wgp instanceof WgpAccountActivity);
        // Waits for both the profile reply and the status reply to show.
        until(() -> "老王".equals(text(wgp, R.id.user_name)) && "已评测".equals(text(wgp, R.id.user_risk_assessment_status)));
        return wgp;
    }

    @Test
    public void wgpProfileShowsTheServersDataAndStatuses() throws Exception {
        // bind 0 is expected to show as unbound.
        Activity wgp = openWgpAccount("{\"code\":\"0\",\"data\":{\"bind\":0,\"id\":0}}");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.fale), text(wgp, R.id.user_sex));
        assertEquals("江苏 南京 玄武", text(wgp, R.id.user_address));
        assertEquals("138****0000", text(wgp, R.id.user_bind_mobile_status));
        until(() -> "未绑定".equals(text(wgp, R.id.user_bind_wx_status)));
        assertEquals(android.view.View.VISIBLE, wgp.findViewById(R.id.user_real_name_status_point).getVisibility());
    }

    @Test
    public void wgpProfileUnbindsABoundWeChat() throws Exception {
        // bind 1 with id 9 shows as bound. The unbind then sends 9 as unbindUid.
        Activity wgp = openWgpAccount("{\"code\":\"0\",\"data\":{\"bind\":1,\"id\":9}}");
        until(() -> "已绑定".equals(text(wgp, R.id.user_bind_wx_status)));
        reply("/userapi/userapi/unBindWx", "{\"code\":\"0\",\"data\":\"ok\"}");
        tap(wgp.findViewById(R.id.user_bind_wx_layout));
        String sent = request("/userapi/userapi/unBindWx").getPath();
        // uid=100 is the logged-in user.
        assertTrue(sent, sent.contains("uid=100") && sent.contains("unbindUid=9"));
        // A successful unbind turns the status to unbound without reopening the screen.
        until(() -> "未绑定".equals(text(wgp, R.id.user_bind_wx_status)));
    }

    @Test
    public void profileShowsTheServersData() throws Exception {
        AccountActivity account = openAccount();
        // sex 1 shows as the fale string.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.fale), text(account, R.id.tv_sex));
        // The birthday drops its time part.
        assertEquals("1990-01-02", text(account, R.id.tv_birthday));
        assertEquals("江苏 南京 玄武", text(account, R.id.tv_address));
        assertEquals("wang@mail.example", text(account, R.id.tv_email));
        assertEquals("138****0000", text(account, R.id.tv_mobile));
    }

    @Test
    public void aNewNicknameIsSavedAndShown() throws Exception {
        AccountActivity account = openAccount();
        Activity nick = edit(account, R.id.ll_nickname);
        // The editor opens with the current nickname.
        assertEquals("老王", ((EditText) nick.findViewById(R.id.value_et)).getText().toString());
        reply("/userapi/address/postPersonalInfo", SAVED);
        ((EditText) nick.findViewById(R.id.value_et)).setText("小王");
        tap(nick.findViewById(R.id.confirm_tv));
        String sent = request("/userapi/address/postPersonalInfo").getPath();
        // The new nickname travels percent-encoded as UTF-8, together with userId 100.
        assertTrue(sent, sent.contains("nickname=%E5%B0%8F%E7%8E%8B") && sent.contains("userId=100"));
        until(nick::isFinishing);
        giveBack(account, nick);
        assertEquals("小王", text(account, R.id.tv_nickname));
        // Saving also updates the nickname kept by UserManager.
        assertEquals("小王", UserManager.getInstance().getNickname());
    }

    @Test
    public void aNicknameWithAReservedWordIsRefused() throws Exception {
        AccountActivity account = openAccount();
        Activity nick = edit(account, R.id.ll_nickname);
        ((EditText) nick.findViewById(R.id.value_et)).setText("王老师");
        tap(nick.findViewById(R.id.confirm_tv));
        // The reserved word is refused before any request: a toast appears, nothing reaches the
        // server within 300 ms and the editor stays open.
        assertEquals("提示：昵称中含有敏感词汇，请重新输入！", toast());
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS));
        assertFalse(nick.isFinishing());
    }

    @Test
    public void aNewEmailIsSavedAndABadOneRefused() throws Exception {
        AccountActivity account = openAccount();
        Activity email = edit(account, R.id.ll_email);
        reply("/userapi/address/postPersonalInfo", SAVED);
        ((EditText) email.findViewById(R.id.value_et)).setText("wang-at-mail");
        tap(email.findViewById(R.id.confirm_tv));
        // wang-at-mail fails the local format check with the email_format_error text, and the
        // editor stays open for the second try.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.email_format_error), toast());
        ((EditText) email.findViewById(R.id.value_et)).setText("xw@mail.example");
        tap(email.findViewById(R.id.confirm_tv));
        // The @ is sent as %40.
        assertTrue(request("/userapi/address/postPersonalInfo").getPath().contains("email=xw%40mail.example"));
        until(email::isFinishing);
        giveBack(account, email);
        assertEquals("xw@mail.example", text(account, R.id.tv_email));
    }

    @Test
    public void anEditedAddressUpdatesTheSavedOne() throws Exception {
        AccountActivity account = openAccount();
        Activity address = edit(account, R.id.ll_address);
        // The address editor is filled from the profile's address.
        assertEquals("王先生", ((EditText) address.findViewById(R.id.linkman_et)).getText().toString());
        reply("/userapi/address/saveOrUpdateForApp", "{\"code\":\"0\",\"data\":{\"id\":5}}");
        ((EditText) address.findViewById(R.id.contact_mobile_et)).setText("12345");
        tap(address.findViewById(R.id.confirm_tv));
        // A five-digit mobile is refused with a toast before any save.
        assertEquals("请输入正确的联系手机", toast());
        ((EditText) address.findViewById(R.id.contact_mobile_et)).setText("13900000000");
        ((EditText) address.findViewById(R.id.et_content)).setText("北京东路2号");
        tap(address.findViewById(R.id.confirm_tv));
        String sent = request("/userapi/address/saveOrUpdateForApp").getPath();
        // The save keeps address id 5 and the unchanged district 3 alongside the new mobile.
        assertTrue(sent, sent.contains("id=5") && sent.contains("mobile=13900000000") && sent.contains("district=3"));
        until(address::isFinishing);
        giveBack(account, address);
        // The region was not changed, so the joined names stay as before.
        assertEquals("江苏 南京 玄武", text(account, R.id.tv_address));
    }

    /** Turns one wheel of the region picker to this row, as a swipe does. */
    private static void turn(Dialog dialog, int wheel, int row) {
        NumberPicker picker = dialog.findViewById(wheel);
        int old = picker.getValue();
        picker.setValue(row);
        // setValue alone does not call a NumberPicker's change listener, so the listener held by
        // the shadow is called by hand with the old and new rows.
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, row);
    }

    @Test
    public void aRegionPickedFromTheListIsSaved() throws Exception {
        AccountActivity account = openAccount();
        Activity address = edit(account, R.id.ll_address);
        reply("/userapi/address/saveOrUpdateForApp", "{\"code\":\"0\",\"data\":{\"id\":5}}");
        // The region field opens a dialog with three wheels, year_np, month_np and day_np.
        tap(address.findViewById(R.id.address_tv));
        Dialog picker = ShadowDialog.getLatestDialog();
        // Rows 1, 1 and 2 of the three wheels are expected to read 浙江省 宁波市 北仑区.
        turn(picker, R.id.year_np, 1);
        turn(picker, R.id.month_np, 1);
        turn(picker, R.id.day_np, 2);
        tap(picker.findViewById(R.id.confirm_tv));
        assertEquals("浙江省 宁波市 北仑区", text(address, R.id.address_tv));
        tap(address.findViewById(R.id.confirm_tv));
        String sent = request("/userapi/address/saveOrUpdateForApp").getPath();
        // The save sends the codes of the picked region, not the ones from the profile.
        assertTrue(sent, sent.contains("province=330000") && sent.contains("city=330200") && sent.contains("district=330206"));
    }

    @Test
    public void aGalleryPhotoIsCroppedAndUploadedAsTheAvatar() throws Exception {
        AccountActivity account = openAccount();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(account.findViewById(R.id.user_icon_layout));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.select_photo_tv));
        // The gallery pick is expected under request code 108.
        ShadowActivity.IntentForResult pick = asked(account, 108);
        // A 300 by 300 PNG written to the cache directory is the picked photo.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The gallery answers with the file's URI.
        shadowOf(account).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The crop is expected under request code 109.
        ShadowActivity.IntentForResult crop = asked(account, 109);
        assertEquals(CropActivity.class.getName(), crop.intent.getComponent().getClassName());
        // The crop screen's file path must name a file of the same length as the picked photo.
        assertEquals(photo.length(), new File(crop.intent.getStringExtra(CropActivity.KEY_FILE_PATH)).length());
        CropActivity cropper = start(crop.intent);
        // The upload reply is queued before the crop is confirmed.
        reply("/fileupload/file/upload", "{\"code\":\"0\",\"data\":\"https://img.example/a.jpg\"}");
        cropper.findViewById(R.id.confirm_tv).performClick();
        until(cropper::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        // The crop's result is handed back to the profile; the upload request is read after this.
        shadowOf(account).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        String upload = request("/fileupload/file/upload").getBody().readUtf8();
        // The upload is multipart, with a part named file sent as image/jpeg.
        assertTrue(upload.contains("name=\"file\"") && upload.contains("Content-Type: image/jpeg"));
    }
}
