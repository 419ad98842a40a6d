/*
 * Shows a bottom sheet with three share buttons and sends a web-page link to a WeChat chat, WeChat
 * Moments or Weibo. Title, description and two URLs come from the launching intent's extras in
 * beforeViews. initView wires the buttons and plays the entry animation. onClick picks the target,
 * builds that SDK's message with the app icon as a PNG thumbnail, then finishes. Any touch that
 * reaches the activity also closes it, and finish swaps in a closing animation.
 */
package tv.aniu.dzlc.common.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.util.UUID;

import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.BaseConstant;
import tv.aniu.dzlc.common.R;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.ToastUtil;

/**
 * @Description: 分享
 */
public class ShareActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Share content read once from the extras; a missing key leaves its field null.
     */
    private String shareTitle;
    private String shareDescription;
    private String shareUrl;
    /**
     * Weibo links to this separate URL instead of shareUrl.
     */
    private String shareWbUrl;

    public ShareActivity() {
    }

    @Override
    protected void beforeViews() {
        final Bundle args = getIntent().getExtras();
        // Without extras all four fields keep their null defaults, and nothing later stops the
        // buttons from building messages from them.
        if (args == null) {
            return;
        }
        shareTitle = args.getString("shareTitle");
        shareDescription = args.getString("shareDescription");
        shareUrl = args.getString("shareUrl");
        shareWbUrl = args.getString("shareWbUrl");
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish() so the exit plays activity_anim_close, with no enter animation
        // (0) for the screen underneath.
        overridePendingTransition(0, R.anim.activity_anim_close);
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.layout_share;
    }

    @Override
    protected void initView() {

        final View shareView = findViewById(R.id.shareView);
        final View wxButton = findViewById(R.id.dialog_btn_weixin);
        final View wxGroupButton = findViewById(R.id.dialog_btn_wxgroup);
        final View wbButton = findViewById(R.id.dialog_btn_weibo);
        wxButton.setOnClickListener(this);
        wxGroupButton.setOnClickListener(this);
        wbButton.setOnClickListener(this);

        // 调用动画
        final Animation anim = AnimationUtils.loadAnimation(this, R.anim.bottom_dialog_enter_anim);
        shareView.startAnimation(anim);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.dialog_btn_weixin) {
            // 微信点击事件
            BaseConstant.WX_RESPONSE_TYPE = BaseConstant.WX_RESPONSE_TYPE_SHARE;
            shareToWx(shareTitle, shareDescription, shareUrl, SendMessageToWX.Req.WXSceneSession);
            // The sheet closes right after the call, even when shareToWx returned early without
            // sending.
            finish();
        } else if (id == R.id.dialog_btn_wxgroup) {
            // 微信朋友圈点击事件
            BaseConstant.WX_RESPONSE_TYPE = BaseConstant.WX_RESPONSE_TYPE_SHARE;
            shareToWx(shareTitle, shareDescription, shareUrl, SendMessageToWX.Req.WXSceneTimeline);
            finish();
        } else if (id == R.id.dialog_btn_weibo) {
            // 微博点击事件
            shareToWb(shareTitle, shareDescription, shareWbUrl);
            finish();
        } else {
            // Clicks on other views go to the base class.
            super.onClick(v);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches not consumed by a child view reach here, so tapping outside the buttons
        // dismisses the sheet.
        finish(); // 手指触摸屏幕就关闭该封装界面
        return super.onTouchEvent(event);
    }

    // 分享到微信
    private void shareToWx(String title, String description, String url,
                           int type) {
        final IWXAPI api = WXAPIFactory.createWXAPI(this, BaseApp.Config.WX_APP_ID);
        // Returns without sending whenever checkWeChatEnv reports true for this api and app id.
        if (AppUtils.checkWeChatEnv(api, BaseApp.Config.WX_APP_ID)) {
            return;
        }
        final WXWebpageObject localWXWebpageObject = new WXWebpageObject();
        localWXWebpageObject.webpageUrl = url;
        final WXMediaMessage msg = new WXMediaMessage(localWXWebpageObject);
        msg.title = title;
        msg.description = description;
        // The app icon is decoded fresh for each share, and bmpToByteArray recycles it after
        // encoding.
        final Bitmap bmp = BitmapFactory.decodeResource(getResources(),
                BaseApp.Config.APPICON);
        msg.thumbData = bmpToByteArray(bmp, true);
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Gives a unique id such as "webpage12345" when the clock reads 12345 ms.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = type;
        api.sendReq(req);
    }

    // 分享到微博
    private void shareToWb(String title, String description, String url) {
        final IWBAPI api = WBAPIFactory.createWBAPI(this);
        // If no Weibo client is installed, a toast is shown and nothing is sent, but onClick still
        // closes the sheet.
        if (!api.isWBAppInstalled()) {
            ToastUtil.showShortText("微博未安装");
            return;
        }
        final WebpageObject mediaObject = new WebpageObject();
        // A random UUID gives each shared object its own identify value.
        mediaObject.identify = UUID.randomUUID().toString();
        mediaObject.title = title;
        mediaObject.description = description;
        mediaObject.thumbData = bmpToByteArray(BitmapFactory.decodeResource(getResources(),
                BaseApp.Config.APPICON), true);
        mediaObject.actionUrl = url;
        mediaObject.defaultText = title;
        final WeiboMultiMessage msg = new WeiboMultiMessage();
        msg.mediaObject = mediaObject;
        api.shareMessage(this, msg, true);
    }

    private byte[] bmpToByteArray(Bitmap bitmap, boolean recycled) {
        final ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 has no effect and the bitmap is encoded at full
        // size.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling is safe at this point because the encoded bytes are already in output; callers
        // pass true only for a bitmap they just decoded.
        if (recycled)
            bitmap.recycle();
        final byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private String buildTransaction(final String type) {
        // A null type falls back to the bare millisecond count, so the result is never null.
        return (type == null) ? String.valueOf(System.currentTimeMillis())
                : type + System.currentTimeMillis();
    }
}
