/*
 * Calls the WeChat and Douyin SDK entry activities' onResp directly with built responses. With the
 * WeChat response type set to 2, success and cancel each show their own share toast. A Douyin
 * authorization code is broadcast with action dy_login and extra dyCode. Both entries finish once
 * they have handled a response.
 */
package tv.aniu.dzlc.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tv.aniu.dzlc.core.Screens.idle;
import static tv.aniu.dzlc.core.Screens.toastText;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tv.aniu.app.dzlc.douyinapi.DouYinEntryActivity;
import tv.aniu.app.dzlc.wxapi.WXEntryActivity;
import tv.aniu.dzlc.ServerTest;
import tv.aniu.dzlc.common.BaseConstant;

/** The WeChat and Douyin SDK callbacks: an authorization code reaches the login screen, other results are told. */
@RunWith(RobolectricTestRunner.class)
public class SignInCallbackTest extends ServerTest {

    @Test
    public void weChatShareResultsAreTold() {
        // The response type is a static field that onResp reads; with 2 the test expects share
        // messages rather than login handling.
        BaseConstant.WX_RESPONSE_TYPE = 2;
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp ok = new SendAuth.Resp();
        ok.errCode = BaseResp.ErrCode.ERR_OK;
        // onResp is called directly, in place of the WeChat SDK delivering the response.
        entry.onResp(ok);
        assertEquals("分享成功", toastText());
        SendAuth.Resp cancel = new SendAuth.Resp();
        cancel.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // The same entry handles a second response, and each shows its own toast.
        entry.onResp(cancel);
        assertEquals("取消分享", toastText());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void douyinAuthCodeIsBroadcastToLogin() {
        DouYinEntryActivity entry = Robolectric.buildActivity(DouYinEntryActivity.class).setup().get();
        Authorization.Response resp = new Authorization.Response();
        resp.authCode = "dycode1";
        entry.onResp(resp);
        // The shadow application records every broadcast sent, so the last one is taken as this
        // entry's.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent last = sent.get(sent.size() - 1);
        assertEquals("dy_login", last.getAction());
        assertEquals("dycode1", last.getStringExtra("dyCode"));
        assertTrue(entry.isFinishing());
    }
}
