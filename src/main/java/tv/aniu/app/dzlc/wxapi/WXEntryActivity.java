/*
 * Handles WeChat open SDK callbacks and launches of the app from WeChat. onCreate and onNewIntent
 * pass the intent to the IWXAPI client, which calls onReq for requests coming from WeChat and
 * onResp for login or share replies. onReq reads an extInfo JSON string from the request's media
 * object and opens either a transcript detail screen or a web page. onResp reads the static
 * BaseConstant.WX_RESPONSE_TYPE to tell login replies from share replies. It then broadcasts the
 * login code or shows a toast, and finishes.
 */
package tv.aniu.app.dzlc.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.aniutranscripts.TranscriptDetailActivity;
import tv.aniu.dzlc.bean.H5OpenAppBean;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.BaseConstant;
import tv.aniu.dzlc.common.util.GsonUtils;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.LogUtils;
import tv.aniu.dzlc.common.util.ToastUtil;

/**
 * 微信登录、分享回调，以及从微信拉起应用的入口
 */

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Created in onCreate with the configured app id; onNewIntent relies on it already being set.
     */
    private IWXAPI iwxapi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iwxapi = WXAPIFactory.createWXAPI(this, BaseApp.Config.WX_APP_ID, false);
        iwxapi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The activity instance is reused, so setIntent makes later getIntent calls return this
        // newest intent.
        setIntent(intent);
        iwxapi.handleIntent(intent, this);
    }


    @Override
    public void onReq(BaseReq baseReq) {
        // Converts the SDK request to JSON and back so its fields can be read through
        // H5OpenAppBean's shape. A null bean or any missing link in message, mediaObject and
        // extInfo returns without calling finish.
        H5OpenAppBean bean = GsonUtils.getObject(new Gson().toJson(baseReq), H5OpenAppBean.class);
        if (bean == null || bean.getMessage() == null || bean.getMessage().getMediaObject() == null
                || TextUtils.isEmpty(bean.getMessage().getMediaObject().getExtInfo())) {
            return;
        }
        // extInfo is itself a JSON string, so it is parsed a second time into the same bean class.
        H5OpenAppBean h5OpenAppBean = GsonUtils.getObject(bean.getMessage().getMediaObject().getExtInfo(), H5OpenAppBean.class);
        if (h5OpenAppBean == null) {
            return;
        }
        // Only type "article" opens the transcript detail, passing the id and from="wx". An empty
        // or different type falls through to the web page.
        if (!TextUtils.isEmpty(h5OpenAppBean.getType()) && "article".equals(h5OpenAppBean.getType())) {
            startActivity(new Intent(this, TranscriptDetailActivity.class)
                    .putExtra("id", h5OpenAppBean.getId())
                    .putExtra("from", "wx"));
            finish();
            return;
        }
        // Builds the page from AN_HOST, then "/anzt/", then the bean's url. For example, url
        // "a.html" yields AN_HOST + "/anzt/a.html".
        IntentUtil.openActivity(this, AppConstant.AN_HOST + "/anzt/" + h5OpenAppBean.getUrl());
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtils.d("resp.errCode===" + resp.errCode);
        switch (resp.errCode) {
            // An ERR_OK reply in login mode that is not a SendAuth.Resp does nothing.
            case BaseResp.ErrCode.ERR_OK:
                //正确回调
                if (BaseConstant.WX_RESPONSE_TYPE == BaseConstant.WX_RESPONSE_TYPE_LOGIN && resp instanceof SendAuth.Resp) {
                    //登录回调
                    SendAuth.Resp response = (SendAuth.Resp) resp;
                    // An empty code sends no broadcast, but the activity still finishes below.
                    if (!TextUtils.isEmpty(response.code)) {
                        Intent intent = new Intent();
                        intent.setAction("wx_login");
                        // Kept inside this app's package; receivers match action "wx_login" and
                        // read extra "wxCode".
                        intent.setPackage(getPackageName());
                        intent.putExtra("wxCode", response.code);
                        WXEntryActivity.this.sendBroadcast(intent);
                    }
                } else if (BaseConstant.WX_RESPONSE_TYPE == BaseConstant.WX_RESPONSE_TYPE_SHARE) {
                    ToastUtil.showShortText("分享成功");
                    // When BaseConstant.screenshotShare is set, also broadcasts
                    // "close_screenshot". Unlike the login broadcast, this intent has no package
                    // set.
                    if (BaseConstant.screenshotShare) {
                        sendBroadcast(new Intent("close_screenshot"));
                    }
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                //用户取消
                if (BaseConstant.WX_RESPONSE_TYPE == BaseConstant.WX_RESPONSE_TYPE_SHARE) {
                    ToastUtil.showShortText("取消分享");
                } else {
                    ToastUtil.showShortText("用户取消");
                }
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                //用户拒绝
                if (BaseConstant.WX_RESPONSE_TYPE == BaseConstant.WX_RESPONSE_TYPE_SHARE) {
                    ToastUtil.showShortText("分享失败");
                } else {
                    ToastUtil.showShortText("用户拒绝授权");
                }
                break;
            // Any other error code shows the generic toast, whatever the current mode is.
            default:
                ToastUtil.showShortText("未知错误");
                break;
        }
        // Every reply path ends here, so the activity finishes after each response.
        finish();
    }

}
