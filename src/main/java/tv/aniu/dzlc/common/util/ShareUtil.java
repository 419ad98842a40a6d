/*
 * Shares content to WeChat: shareToWx sends a web page link to a scene the caller picks, and
 * shareMiniProgram sends a mini program card to a chat. Both create an IWXAPI for the configured
 * app id and stop early when checkWeChatEnv returns true. Both attach the app icon as a PNG
 * thumbnail via bmpToByteArray and tag the request with a transaction id from buildTransaction
 * before calling sendReq.
 */
package tv.aniu.dzlc.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

import tv.aniu.dzlc.common.BaseApp;

public class ShareUtil {

    /**
     * Encodes the bitmap as PNG, whose encoder ignores the quality argument. When needRecycle is
     * set the bitmap is recycled afterwards, so the caller must not use it again.
     */
    private static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bitmap.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect, and result was already copied out
            // before this point.
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static String buildTransaction(final String type) {
        // Appends the current time in milliseconds to the type; for example, "webpage" at 1500 ms
        // gives "webpage1500". A null type yields the digits alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public static void shareToWx(Context context, String title, String shareContent, String url, int scene) {
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, BaseApp.Config.WX_APP_ID);
        if (AppUtils.checkWeChatEnv(wxApi, BaseApp.Config.WX_APP_ID)) {
            return;
        }
        WXWebpageObject wxShareObj = new WXWebpageObject();
        wxShareObj.webpageUrl = url;
        WXMediaMessage mediaMessage = new WXMediaMessage(wxShareObj);
        mediaMessage.title = title;
        mediaMessage.description = shareContent;
        // The icon is decoded afresh for each share and recycled once encoded, since nothing else
        // holds it.
        mediaMessage.thumbData = bmpToByteArray(BitmapFactory.decodeResource(context.getResources(), BaseApp.Config.APPICON), true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = mediaMessage;
        // scene is passed straight through, so the caller chooses among the SendMessageToWX.Req
        // scene constants.
        req.scene = scene;
        wxApi.sendReq(req);

    }

    public static void shareMiniProgram(Context context, String url, String appId, String shareUrl, String shareTitle, String shareContent) {
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, BaseApp.Config.WX_APP_ID);
        if (AppUtils.checkWeChatEnv(wxApi, BaseApp.Config.WX_APP_ID)) {
            return;
        }
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        // url is the fallback web page for clients that cannot open the mini program. userName
        // takes the mini program id, and path takes the page inside it.
        miniProgramObj.webpageUrl = url;
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        miniProgramObj.userName = appId;
        miniProgramObj.path = shareUrl;
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = shareTitle;
        msg.description = shareContent;
        msg.thumbData = bmpToByteArray(BitmapFactory.decodeResource(context.getResources(), BaseApp.Config.APPICON), true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("miniProgram");
        req.message = msg;
        // Mini program cards go to a chat session whatever the caller wants, unlike shareToWx.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);
    }
}
