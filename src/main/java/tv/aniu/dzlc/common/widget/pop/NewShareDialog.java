/*
 * Shows a bottom sheet of share targets and sends the chosen share to WeChat, a WeChat mini
 * program or DingTalk, or copies a link to the clipboard. The constructor builds the entry list
 * from shareType and the app flavour in initShareLayoutData and binds it to a horizontal
 * RecyclerView. A click reads the share fields from the bundle, notifies the optional listener,
 * and dispatches on the entry's label to shareToWx, shareMiniProgram, sendWebPageMessage or a
 * clipboard copy. The bundle and shareType fields are shared by the list builder, the click
 * handler and the DingTalk sender. Every WeChat thumbnail passes through bmpToByteArray, which
 * recycles the bitmap it is given.
 */
package tv.aniu.dzlc.common.widget.pop;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory;
import com.android.dingtalk.share.ddsharemodule.IDDShareApi;
import com.android.dingtalk.share.ddsharemodule.message.DDMediaMessage;
import com.android.dingtalk.share.ddsharemodule.message.DDWebpageMessage;
import com.android.dingtalk.share.ddsharemodule.message.SendMessageToDD;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.BaseConstant;
import tv.aniu.dzlc.common.R;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.imageloader.ImageLoadOption;
import tv.aniu.dzlc.common.imageloader.ImageLoader;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.BitmapUtil;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.FileUtil;
import tv.aniu.dzlc.common.util.ToastUtil;

/**
 * 分享的dialog,新版
 *
 */
public class NewShareDialog extends Dialog {
    /**
     * Optional; while it is null, clicks still share but nothing is reported.
     */
    private OnShareBtnClickListener listener;
    private Context mContext;
    /**
     * Source of every share field (shareTitle, icon, shareDescription, shareUrl, pageUrl,
     * imageUrl, userName, path, ddUrl); initShareLayoutData also reads userName from it.
     */
    Bundle bundle;
    /**
     * Picks the entries. 6 adds DingTalk, 3 to 5 may add more entries, and any other value leaves
     * only the two WeChat entries. sendWebPageMessage reads it as well.
     */
    int shareType;

    public NewShareDialog(Context context, Bundle bundle,int shareType) {
        super(context, R.style.bottomDialog);
        setContentView(R.layout.dialog_share_new);
        this.mContext = context;
        // Must be assigned before initShareLayoutData runs below, because that method reads
        // userName from this field.
        this.bundle = bundle;
        this.shareType = shareType;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();
        // Full display width and wrap-content height, pinned to the bottom of the screen, so the
        // dialog appears as a bottom sheet.
        dialogWindow.setLayout(DisplayUtil.getDisplayWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.BOTTOM);
        List<ShareEntryClass> list = initShareLayoutData(shareType);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        RecyclerView recyclerView = findViewById(R.id.dialog_share_recycler);
        recyclerView.setLayoutManager(linearLayoutManager);
        // 10dp padding on each side; together with the first item's zero margin, this leaves a
        // 10dp gap before the first icon.
        recyclerView.setPadding(DisplayUtil.dip2px(10), 0, DisplayUtil.dip2px(10), 0);
        BaseRecyclerAdapter baseRecyclerAdapter = new BaseRecyclerAdapter<ShareEntryClass>(context, list) {
            @Override
            public void convert(RecyclerViewHolder holder, int position, int viewType, ShareEntryClass data) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                // Both branches assign a margin because holders are reused. Without the else, a
                // holder bound at position 0 would keep its zero margin when it is rebound to a
                // later position.
                if (position == 0) {
                    layoutParams.leftMargin = 0;
                } else {
                    layoutParams.leftMargin = DisplayUtil.dip2px(13);
                }

                ImageView imageView = (ImageView) holder.getView(R.id.item_share_icon);
                TextView textView = (TextView) holder.getView(R.id.item_share_name);
                imageView.setImageResource(data.getDrawableRec());
                textView.setText(data.getName());
            }

            @Override
            public int getItemLayoutId(int position) {
                return R.layout.item_dialog_new_item;
            }


        };
        baseRecyclerAdapter.setOnItemClickListener((view, position) -> {
            // Missing keys give null. Only shareDescription is dereferenced here, so the bundle
            // must carry it.
            String shareTitle = bundle.getString("shareTitle");
            String icon = bundle.getString("icon");
            String shareDescription = bundle.getString("shareDescription");
            // Long descriptions are cut to 50 characters. For example, an 80-character text keeps
            // characters 0 to 49, and a 30-character text is left as it is.
            if (shareDescription.length() > 50) {
                shareDescription = shareDescription.substring(0, 50);
            }
            String shareUrl = bundle.getString("shareUrl");
            String pageUrl = bundle.getString("pageUrl");
            String imageUrl = bundle.getString("imageUrl");
            String userName = bundle.getString("userName");
            String path = bundle.getString("path");
            String ddUrl = bundle.getString("ddUrl");
            // Gives the copy-link and DingTalk branches shareUrl whenever ddUrl is absent or
            // empty.
            if (TextUtils.isEmpty(ddUrl)) {
                ddUrl = shareUrl;
            }
            // Dispatch is on the visible label, so each case string must match the name set in
            // initShareLayoutData exactly. An unmatched label only reaches dismiss().
            switch (list.get(position).getName()) {
                //微信
                case "微信":
                    if (listener != null) {
                        listener.onShareBtnClick(shareTitle, "微信", "微信");
                    }
                    // Sets the global response type before the request goes out. The mini-program
                    // branch does not set it.
                    BaseConstant.WX_RESPONSE_TYPE = BaseConstant.WX_RESPONSE_TYPE_SHARE;
                    shareToWx(imageUrl, shareTitle, shareDescription, shareUrl, SendMessageToWX.Req.WXSceneSession);
                    break;
                //微信朋友圈
                case "朋友圈":
                    if (listener != null) {
                        listener.onShareBtnClick(shareTitle, "微信", "微信朋友圈");
                    }
                    BaseConstant.WX_RESPONSE_TYPE = BaseConstant.WX_RESPONSE_TYPE_SHARE;
                    shareToWx(imageUrl, shareTitle, shareDescription, shareUrl, SendMessageToWX.Req.WXSceneTimeline);
                    break;
                //复制链接
                case "复制链接":
                    if (listener != null) {
                        listener.onShareBtnClick(shareTitle, "复制链接", "复制链接");
                    }
                    ClipboardManager manager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    // The clip holds ddUrl, which at this point is shareUrl when no ddUrl was
                    // supplied.
                    ClipData data = ClipData.newPlainText("Label", ddUrl);
                    manager.setPrimaryClip(data);
                    ToastUtil.showLongText("复制成功，粘贴给朋友TA也可以看到哦！");
                    break;
                case "小程序":
                    if (listener != null) {
                        listener.onShareBtnClick(shareTitle, "微信", "小程序");
                    }
                    shareMiniProgram(getContext(), shareUrl, userName, path, shareTitle, shareDescription, imageUrl);
                    break;
                //钉钉
                case "钉钉":
                    // The install check runs before the listener is notified, so a missing
                    // DingTalk app is never reported as a share.
                    IDDShareApi api = DDShareApiFactory.createDDShareApi(mContext, BaseApp.Config.DD_APP_ID, true);
                    if (!api.isDDAppInstalled()) {
                        ToastUtil.showShortText("钉钉未安装");
                        // Returning from the lambda skips dismiss(), so the dialog stays open
                        // behind the toast.
                        return;
                    }
                    if (listener != null) {
                        listener.onShareBtnClick(shareTitle, "钉钉", "钉钉");
                    }
                    // imageUrl becomes the thumbnail, with icon as its fallback. ddUrl is passed
                    // as the link fallback.
                    sendWebPageMessage(pageUrl, shareTitle, shareDescription, imageUrl, icon, ddUrl);
                    break;
                case "长图分享":
                    if (listener != null) {
                        listener.onShareBtnClick(shareTitle, "长图分享", "长图分享");
                    }
                    // The long-image entry sends nothing itself; only the listener learns of the
                    // tap.
                    break;
            }
            // Runs for every entry except DingTalk when the app is missing. Image loads started by
            // shareMiniProgram complete after the dialog has closed.
            dismiss();
        });


        findViewById(R.id.dialog_share_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The adapter is attached last, after its click listener is already set.
        recyclerView.setAdapter(baseRecyclerAdapter);
    }

    /**
     * Encodes the bitmap as PNG (PNG is lossless, so the quality value has no effect) and returns
     * the bytes. It recycles the input, so callers must pass a bitmap they own and must not draw
     * it afterwards.
     */
    private byte[] bmpToByteArray(Bitmap bitmap) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        bitmap.recycle();
        byte[] result = output.toByteArray();
        FileUtil.close(output);
        return result;
    }

    /**
     * Always starts with WeChat and Moments and then adds entries by shareType. For example, type
     * 4 with flavour 1 and an empty userName gives four entries: WeChat, Moments, DingTalk and
     * copy link.
     */
    private List<ShareEntryClass> initShareLayoutData(int shareType) {
        List<ShareEntryClass> list = new ArrayList<>();
        ShareEntryClass shareEntryClass = new ShareEntryClass();
        shareEntryClass.setDrawableRec(R.mipmap.share_weixin);
        shareEntryClass.setName("微信");
        list.add(shareEntryClass);
        ShareEntryClass moments = new ShareEntryClass();
        moments.setDrawableRec(R.mipmap.share_weixin_friends);
        moments.setName("朋友圈");
        list.add(moments);
        // Type 6 adds DingTalk only, with no copy-link entry.
        if (shareType == 6){
            ShareEntryClass dingding = new ShareEntryClass();
            dingding.setDrawableRec(R.mipmap.share_ding_ding);
            dingding.setName("钉钉");
            list.add(dingding);
        }else if (shareType == 3 || shareType == 4 || shareType == 5){

            // Only flavour 1 gets extra entries for types 3 to 5; other flavours show just the two
            // WeChat entries. Type 3 with flavour 1 and a non-empty userName gives six entries,
            // ending with copy link, mini program and long image.
            if (1 == AppUtils.appName()) {
                ShareEntryClass dingding = new ShareEntryClass();
                dingding.setDrawableRec(R.mipmap.share_ding_ding);
                dingding.setName("钉钉");
                list.add(dingding);
                ShareEntryClass url = new ShareEntryClass();
                url.setDrawableRec(R.mipmap.share_copy_url);
                url.setName("复制链接");
                list.add(url);

            // userName is sent as the mini-program id by shareMiniProgram, so this entry appears
            // only when that value is non-empty.
            if (!TextUtils.isEmpty(bundle.getString("userName"))) {
                ShareEntryClass moreDing = new ShareEntryClass();
                moreDing.setDrawableRec(R.mipmap.share_ww);
                moreDing.setName("小程序");
                list.add(moreDing);
            }

            // The long-image entry is limited to type 3 and is always placed last.
            if (shareType == 3){
                ShareEntryClass long_pic = new ShareEntryClass();
                long_pic.setDrawableRec(R.mipmap.share_long_pic);
                long_pic.setName("长图分享");
                list.add(long_pic);
            }
        }

        }


        return list;
    }

    /**
     * Row model holding a drawable resource id for the icon and a label that is both the caption
     * and the click dispatch key. As an inner class, each instance holds a reference to the
     * dialog.
     */
    public class ShareEntryClass {
        private int drawableRec;
        private String name;

        public int getDrawableRec() {
            return drawableRec;
        }

        public String getName() {
            return name;
        }

        public void setDrawableRec(int drawableRec) {
            this.drawableRec = drawableRec;
        }

        public void setName(String name) {
            this.name = name;
        }
    }


    /**
     * Returns a new bitmap at two thirds of each side and leaves the source unrecycled.
     */
    private Bitmap scaleBitmap(Bitmap srcBitmap) {
        int width = srcBitmap.getWidth();
        int height = srcBitmap.getHeight();
        // Integer math truncates. For example, 1080x1920 becomes 720x1280 and 100x100 becomes
        // 66x66. A 1-pixel side becomes 0, which createScaledBitmap rejects with an exception.
        int scaleWidth = width * 2 / 3;
        int scaleHeight = height * 2 / 3;
        srcBitmap = Bitmap.createScaledBitmap(srcBitmap, scaleWidth, scaleHeight, true);
        return srcBitmap;
    }

    /**
     * 发送网页消息
     *
     * @param pageUrl      页面地址
     * @param title        显示标题
     * @param text         显示内容
     * @param iconUrl      缩略图地址
     * @param deepLinkUrl  缩略图地址为空时使用的图标地址
     * @param backupSmsUrl ddUrl 为空时使用的链接地址
     */
    private void sendWebPageMessage(String pageUrl, String title, String text, String iconUrl, String deepLinkUrl, String backupSmsUrl) {
        // Any exception from building or sending the DD request is printed and a failure toast is
        // shown. The dialog still dismisses.
        try {
            IDDShareApi api = DDShareApiFactory.createDDShareApi(mContext, BaseApp.Config.DD_APP_ID, true);
            DDWebpageMessage webPageMessage = new DDWebpageMessage();
            pageUrl.split("=");
            // Each branch reads the same ddUrl key. When that value is empty, backupSmsUrl is used
            // instead, which the caller already defaults to shareUrl.
            if (shareType == 5) {
                webPageMessage.mUrl = bundle.getString("ddUrl");
            } else if (shareType == 4) {
                webPageMessage.mUrl = bundle.getString("ddUrl");
            } else {
                webPageMessage.mUrl = bundle.getString("ddUrl");
            }

            boolean emptyUtils = TextUtils.isEmpty(webPageMessage.mUrl);
            if (emptyUtils) {
                webPageMessage.mUrl = backupSmsUrl;
            }

            DDMediaMessage mediaMessage = new DDMediaMessage();
            mediaMessage.mMediaObject = webPageMessage;
            mediaMessage.mTitle = title;
            mediaMessage.mContent = text;
            // With the click handler's arguments, this uses imageUrl when it is set and falls back
            // to the bundle's icon.
            if (TextUtils.isEmpty(iconUrl)) {
                mediaMessage.mThumbUrl = deepLinkUrl;
            } else {
                mediaMessage.mThumbUrl = iconUrl;
            }
            SendMessageToDD.Req req = new SendMessageToDD.Req();
            req.mMediaMessage = mediaMessage;

            api.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShortText("分享失败,请稍后重试");
        }
    }

    /**
     * Sends a web-page card whose thumbnail is always a bundled app icon chosen by flavour.
     */
    private void shareToWx(String imageUrl, String title, String content, String pageUrl, int scene) {
        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), BaseApp.Config.WX_APP_ID);
        // When checkWeChatEnv returns true, the method returns without sending anything.
        if (AppUtils.checkWeChatEnv(api, BaseApp.Config.WX_APP_ID)) return;

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = pageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = content;
        int iconRes;

        // Flavour 2 and flavour 1 each get their own share icon; any other flavour uses the
        // configured app icon.
        if (2 == AppUtils.appName()) {
            iconRes = R.mipmap.ic_aniu_share;
        } else if (1 == AppUtils.appName()) {
            iconRes = R.mipmap.ic_dzcj_share;
        } else {
            iconRes = BaseApp.Config.APPICON;
        }
        // This decoded bitmap is recycled inside bmpToByteArray right after encoding.
        Bitmap originalBitmap = BitmapFactory.decodeResource(mContext.getResources(), iconRes);
        msg.thumbData = bmpToByteArray(originalBitmap);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The millisecond timestamp makes each request's transaction tag distinct unless two
        // requests are sent within the same millisecond.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    /**
     * Loads the image asynchronously and sends it as a plain WeChat image. A failed load shows a
     * toast and sends nothing.
     */
    public void WXsharePic(int scene, String imageUrl) {
        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), BaseApp.Config.WX_APP_ID);
        if (AppUtils.checkWeChatEnv(api, BaseApp.Config.WX_APP_ID)) return;
        ImageLoader.with(mContext).url(imageUrl).asBitmap(new ImageLoadOption.OnBitmapListener() {
            @Override
            public void onFail() {
                ToastUtil.showShortText("分享失败,请稍后重试");
            }

            @Override
            public void onSuccess(Bitmap bitmap) {
                // The message carries a two-thirds-size copy. The thumbnail comes from the
                // original bitmap, not from this copy.
                Bitmap scaledBitmap = scaleBitmap(bitmap);
                WXImageObject imgObj = new WXImageObject(scaledBitmap);
                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imgObj;
                // Forced to 220x220 without keeping the aspect ratio, so non-square images are
                // stretched.
                Bitmap thumbBitmap = Bitmap.createScaledBitmap(bitmap, 220, 220, true);
                byte[] bytes = bmpToByteArray(thumbBitmap);
                msg.thumbData = bytes;
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = "webpage" + System.currentTimeMillis();
                req.message = msg;
                req.scene = scene;
                api.sendReq(req);
                thumbBitmap.recycle();
                scaledBitmap.recycle();
                bitmap.recycle();
            }
        });

    }

    public void setListener(OnShareBtnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Sends a mini-program card to a WeChat chat. The thumbnail comes from imageUrl when it is
     * set, or from a bundled default image when it is not, and both are loaded through Glide
     * before anything is sent.
     */
    public void shareMiniProgram(Context context, String webPageUrl, String username, String path, String title, String description, String imageUrl) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, BaseApp.Config.WX_APP_ID);
        if (AppUtils.checkWeChatEnv(api, BaseApp.Config.WX_APP_ID)) return;
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(context).asBitmap().centerCrop().load(imageUrl).centerCrop().into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // The cropped bitmap is what bmpToByteArray encodes and then recycles.
                    Bitmap bitmap = BitmapUtil.cropBitmap(resource);
                    WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                    //兼容低版本的网页链接
                    miniProgramObj.webpageUrl = webPageUrl;
                    //正式版:0，测试版:1，体验版:2
                    miniProgramObj.miniprogramType = 0;
                    // 小程序原始id
                    miniProgramObj.userName = username;
                    //小程序页面路径
                    miniProgramObj.path = path;

                    WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                    //小程序消息title
                    msg.title = title;
                    //小程序消息desc
                    msg.description = description;
                    //小程序消息 thumbData
                    msg.thumbData = bmpToByteArray(bitmap);

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = "miniProgram" + System.currentTimeMillis();
                    req.message = msg;
                    //分享至会话
                    req.scene = 0;
                    api.sendReq(req);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    ToastUtil.showShortText("分享失败,请稍后重试");
                }

                // Empty because the bitmap is used only inside onResourceReady and no reference to
                // it is kept.
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        } else {
            //图片url为空，使用默认图片
            Integer resource = R.mipmap.share_default_dzcj_1;
            if (1 == AppUtils.appName()) {

            } else if (2 == AppUtils.appName()) {
                // Flavour 2 switches to its own default image.
                resource = R.mipmap.share_default_anzt;
            } else if (2 == AppUtils.appName()) {
                resource = R.mipmap.share_default_wgp;
            }
            Glide.with(context).asBitmap().centerCrop().load(resource).centerCrop().into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                    WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                    //兼容低版本的网页链接
                    miniProgramObj.webpageUrl = webPageUrl;
                    //正式版:0，测试版:1，体验版:2
                    miniProgramObj.miniprogramType = 0;
                    // 小程序原始id
                    miniProgramObj.userName = username;
                    //小程序页面路径
                    miniProgramObj.path = path;

                    WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                    //小程序消息title
                    msg.title = title;
                    //小程序消息desc
                    msg.description = description;
                    //小程序消息 thumbData
                    msg.thumbData = bmpToByteArray(resource.copy(Bitmap.Config.ARGB_8888, false));

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = "miniProgram" + System.currentTimeMillis();
                    req.message = msg;
                    //分享至会话
                    req.scene = 0;
                    api.sendReq(req);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    ToastUtil.showShortText("分享失败,请稍后重试");
                }

                // Empty for the same reason as the other target: nothing is held after the send.
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }
    }

    /**
     * Called before a share is sent, with the share title, the platform group and the specific
     * target. For example, Moments reports ("title", "微信", "微信朋友圈"), and the mini program is also
     * reported under "微信".
     */
    public interface OnShareBtnClickListener {
        void onShareBtnClick(String event, String key, String value);
    }


    /**
     * Synchronous version of the image share for a bitmap already in memory. It recycles the
     * caller's bitmap after sending, so the caller must not use it again.
     */
    public void WXsharePic(int scene, Bitmap bitmap) {
        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), BaseApp.Config.WX_APP_ID);
        if (AppUtils.checkWeChatEnv(api, BaseApp.Config.WX_APP_ID)) return;

        Bitmap scaledBitmap = scaleBitmap(bitmap);
        WXImageObject imgObj = new WXImageObject(scaledBitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        // Same stretched 220x220 thumbnail as the URL variant.
        Bitmap thumbBitmap = Bitmap.createScaledBitmap(bitmap, 220, 220, true);
        byte[] bytes = bmpToByteArray(thumbBitmap);
        msg.thumbData = bytes;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
        thumbBitmap.recycle();
        scaledBitmap.recycle();
        bitmap.recycle();
    }

}
