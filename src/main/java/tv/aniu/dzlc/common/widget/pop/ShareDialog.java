/*
 * Shows a bottom-sheet share panel whose row of targets is built from integer type codes, then
 * routes a tap to WeChat (chat, timeline or mini program), DingTalk, Weibo, the clipboard, or to
 * the listener alone. Every share field is read from the Bundle at tap time, so the Bundle must be
 * filled before the user taps. A tap is matched on the entry's display label, so the labels set in
 * initShareLayoutData must equal the switch cases in the click handler. The WeChat, DingTalk and
 * Weibo senders each build a message object, attach a thumbnail as bytes and send it through that
 * SDK. The two public WXsharePic overloads share images to WeChat outside the tap flow.
 */
package tv.aniu.dzlc.common.widget.pop;

import android.app.Activity;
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory;
import com.android.dingtalk.share.ddsharemodule.IDDShareApi;
import com.android.dingtalk.share.ddsharemodule.message.DDMediaMessage;
import com.android.dingtalk.share.ddsharemodule.message.DDWebpageMessage;
import com.android.dingtalk.share.ddsharemodule.message.SendMessageToDD;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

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
 * Bottom dialog (bottomDialog style, full display width, wrap-content height) listing share
 * targets horizontally; every tap dismisses it, whichever target was chosen.
 */
public class ShareDialog extends Dialog{

    /**
     * Type codes accepted by the constructor. Entries appear in the numeric order of these codes,
     * not in the order passed in, because the array is sorted first. The fields are non-final, so
     * reassigning one changes which entry a code produces.
     */
    public static int SHARE_TYPE_WX = 1; //分享微信
    public static int SHARE_TYPE_WX_CIRCLE = 2; //分享微信圈
    public static int SHARE_TYPE_MINI_PROGRAM = 3; //分享小程序
    public static int SHARE_TYPE_DING = 4; //分享钉钉
    public static int SHARE_TYPE_WB = 5; //分享微博
    public static int SHARE_TYPE_LOCAL_RELAY = 6; //分享站内
    public static int SHARE_TYPE_COPY_URL = 7; //复制链接
    public static int SHARE_TYPE_LONG_PIC = 8; //长图分享

    /**
     * Context from the constructor, used for resources, the clipboard and the SDK factories; the
     * Weibo share is only sent when this is an Activity.
     */
    private Context mContext;
    /**
     * Read at tap time for the keys icon, shareTitle, shareDescription, shareUrl, imageUrl,
     * userName, path and ddUrl, so changes made after construction are still picked up.
     */
    Bundle bundle;
    /**
     * Optional callback; every notification is guarded by a null check, so the dialog works
     * without one.
     */
    private OnShareBtnClickListener  listener;

    /**
     * Builds the whole panel at once. sType is sorted in place, so the caller's array order
     * changes. Unknown codes are skipped, and an empty array gives an empty row.
     */
    public ShareDialog(Context context, Bundle bundle, int[] sType) {
        super(context, R.style.bottomDialog);
        setContentView(R.layout.dialog_share_new);

        mContext = context;
        this.bundle = bundle;
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);

        // The width is set explicitly to the display width so the sheet spans the screen; gravity
        // pins it to the bottom edge.
        getWindow().setLayout(DisplayUtil.getDisplayWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);

        // The same list instance backs the adapter and the click handler, so the tapped position
        // indexes the entry that was shown.
        List<ShareEntryClass> list = initShareLayoutData(sType);

        LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        RecyclerView recyclerView = findViewById(R.id.dialog_share_recycler);
        recyclerView.setLayoutManager(manager);
        recyclerView.setPadding(DisplayUtil.dip2px(10.0),0,DisplayUtil.dip2px(10.0),0);
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter<ShareEntryClass>(context,list) {
            @Override
            public void convert(RecyclerViewHolder holder, int position, int tag, ShareEntryClass item) {
                // Only the first item loses its left margin; the others get 13dp. Together with
                // the 10dp recycler padding, the row starts 10dp in and items sit 13dp apart.
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)holder.itemView.getLayoutParams();
                if (position == 0) {
                    params.leftMargin = 0;
                }else{
                    params.leftMargin = DisplayUtil.dip2px(13.0);
                }
                ImageView imageView = holder.getView(R.id.item_share_icon);
                TextView textView = holder.getView(R.id.item_share_name);
                imageView.setImageResource(item.getDrawableRec());
                textView.setText(item.getName());
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_dialog_new_item;
            }
        };
        // Runs on every item tap: reads the share fields, dispatches on the tapped label, then
        // dismisses.
        adapter.setOnItemClickListener((view, pos) -> {
            String message = bundle.getString("icon");
            String shareTitle = bundle.getString("shareTitle");
            String shareContent = bundle.getString("shareDescription");
            // Truncates the description to 50 characters, so a 72-character text keeps indices 0
            // to 49. shareDescription must be present, since length() is called on it directly.
            if(shareContent.length()>50){
                shareContent=shareContent.substring(0,50);
            }
            String shareUrl = bundle.getString("shareUrl");
            String shareImg = bundle.getString("imageUrl");
            String weixinProgramId = bundle.getString("userName");//小程序转发时使用
            String weixinProgramPath = bundle.getString("path");//小程序转发时使用
            String ddUrl = bundle.getString("ddUrl");//钉钉转发时使用

            //钉钉分享时，如果存在钉钉分享地址就用钉钉分享地址
            String ddShareUrl = shareUrl;
            // ddUrl replaces shareUrl only for DingTalk; every other target keeps using shareUrl.
            if(!TextUtils.isEmpty(ddUrl))
                ddShareUrl = ddUrl;

            // Matching is by display name, so renaming a label in initShareLayoutData without
            // changing the matching case here leaves that entry falling through to default, which
            // only dismisses.
            switch (list.get(pos).getName()) {
                case "微信":
                    if (null != listener) {
                        listener.onShareBtnClick(shareTitle,  "微信", "微信");
                    }
                    // Sets the shared global response type to share before the request goes out;
                    // the chat and timeline cases set it, the mini program case does not.
                    BaseConstant.WX_RESPONSE_TYPE = BaseConstant.WX_RESPONSE_TYPE_SHARE;
                    // Chat and timeline use the same sender and differ only in the WeChat scene
                    // constant.
                    shareToWx(shareImg, shareTitle, shareContent, shareUrl, SendMessageToWX.Req.WXSceneSession);
                    break;
                case "朋友圈": //微信圈
                    if (null != listener) {
                        listener.onShareBtnClick(shareTitle,  "微信", "微信朋友圈");
                    }
                    BaseConstant.WX_RESPONSE_TYPE = BaseConstant.WX_RESPONSE_TYPE_SHARE;
                    shareToWx(shareImg, shareTitle, shareContent, shareUrl, SendMessageToWX.Req.WXSceneTimeline);
                    break;
                case "小程序":
                    if (null != listener) {
                        listener.onShareBtnClick(shareTitle,  "微信", "小程序");
                    }
                    // Mini program sharing runs asynchronously through Glide, so the message may
                    // be sent after this dialog has already been dismissed.
                    shareMiniProgram(getContext(), shareUrl, weixinProgramId, weixinProgramPath, shareTitle, shareContent, shareImg);
                    break;
                case "钉钉":
                    // The DingTalk thumbnail prefers imageUrl and falls back to the icon value.
                    // Here and for Weibo, the listener is told after the send call, whereas the
                    // WeChat cases notify it first.
                    sendWebPageMessage(shareTitle, shareContent, shareImg, message, ddShareUrl);
                    if (null != listener) {
                        listener.onShareBtnClick(shareTitle,  "钉钉", "钉钉");
                    }
                    break;
                case "新浪微博"://微博分享
                    sendWbShareMessage(shareTitle, shareContent, shareUrl);
                    if (null != listener) {
                        listener.onShareBtnClick(shareTitle,  "微博分享", "微博分享");
                    }
                    break;
                // Only the listener reacts to this entry; the dialog itself sends nothing.
                case "站内分享":
                    if (null != listener) {
                        listener.onShareBtnClick(shareTitle,  "站内分享", "站内分享");
                    }
                    break;
                // Copies shareUrl as plain text, replaces the current clipboard contents, then
                // shows a long toast.
                case "复制链接":
                    if (null != listener) {
                        listener.onShareBtnClick(shareTitle,  "复制链接", "复制链接");
                    }
                    //获取剪贴板管理器：
                    ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    // 创建普通字符型ClipData
                    ClipData mClipData = ClipData.newPlainText("Label", shareUrl);
                    // 将ClipData内容放到系统剪贴板里。
                    cm.setPrimaryClip(mClipData);
                    ToastUtil.showLongText("复制成功，粘贴给朋友TA也可以看到哦！");
                    break;
                // As with in-site sharing, the listener does all the work here.
                case "长图分享":
                    if (null != listener) {
                        listener.onShareBtnClick(shareTitle, "长图分享", "长图分享");
                    }
                    break;
                default:
                    break;
            }
            // Reached for every label, including unmatched ones, so the panel always closes after
            // a tap.
            dismiss();
        });
        // The close control only dismisses; no listener call is made.
        findViewById(R.id.dialog_share_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Encodes the bitmap as PNG; since PNG is lossless, the quality of 100 has no effect. The
     * input bitmap is recycled before returning, so callers must not draw or reuse it afterwards;
     * the mini program default branch passes in a copy for this reason.
     */
    private byte[] bmpToByteArray(Bitmap bmp) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        bmp.recycle();
        byte[] result = output.toByteArray();
        FileUtil.close(output);
        return result;
    }

    /**
     * Row model holding an icon resource id and a label. The label is also the key the click
     * handler dispatches on. It is an inner class, so instances are tied to a ShareDialog.
     */
    public class ShareEntryClass{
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
     * Maps sorted codes to entries; for example {8, 1, 7} sorts to {1, 7, 8}, giving WeChat, copy
     * link and long picture. A code listed twice yields two identical entries, and codes outside 1
     * to 8 add nothing.
     */
    private List<ShareEntryClass> initShareLayoutData(int[] types){
        Arrays.sort(types);
        List<ShareEntryClass> list = new ArrayList<>();
        for (int i : types) {
            if(i == SHARE_TYPE_WX){
                ShareEntryClass shareEntryClass = new ShareEntryClass();
                shareEntryClass.setDrawableRec(R.mipmap.share_weixin);
                shareEntryClass.setName("微信");
                list.add(shareEntryClass);
            }else if(i == SHARE_TYPE_WX_CIRCLE){
                ShareEntryClass shareEntryClass = new ShareEntryClass();
                shareEntryClass.setDrawableRec(R.mipmap.share_weixin_friends);
                shareEntryClass.setName("朋友圈");
                list.add(shareEntryClass);
            }else if(i == SHARE_TYPE_MINI_PROGRAM){
                ShareEntryClass shareEntryClass = new ShareEntryClass();
                shareEntryClass.setDrawableRec(R.mipmap.share_ww);
                shareEntryClass.setName("小程序");
                list.add(shareEntryClass);
            }else if(i == SHARE_TYPE_DING){
                ShareEntryClass shareEntryClass = new ShareEntryClass();
                shareEntryClass.setDrawableRec(R.mipmap.share_ding_ding);
                shareEntryClass.setName("钉钉");
                list.add(shareEntryClass);
            }else if(i == SHARE_TYPE_WB){
                ShareEntryClass shareEntryClass = new ShareEntryClass();
                shareEntryClass.setDrawableRec(R.mipmap.share_wb_new);
                shareEntryClass.setName("新浪微博");
                list.add(shareEntryClass);
            }else if (i == SHARE_TYPE_COPY_URL) {
                ShareEntryClass shareEntryClass = new ShareEntryClass();
                shareEntryClass.setDrawableRec(R.mipmap.share_copy_url);
                shareEntryClass.setName("复制链接");
                list.add(shareEntryClass);
            }else if (i == SHARE_TYPE_LONG_PIC) {
                ShareEntryClass shareEntryClass = new ShareEntryClass();
                shareEntryClass.setDrawableRec(R.mipmap.share_long_pic);
                shareEntryClass.setName("长图分享");
                list.add(shareEntryClass);
            }else if (i == SHARE_TYPE_LOCAL_RELAY) {
                ShareEntryClass shareEntryClass = new ShareEntryClass();
                shareEntryClass.setDrawableRec(R.mipmap.share_relay_anzt);
                shareEntryClass.setName("站内分享");
                list.add(shareEntryClass);
            }
        }
        return list;
    }

    //通过原图返回一个新建的缩放后的图片
    private Bitmap scaleBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        //TODO 缩放比例写死
        int newWidth = width * 2 / 3;
        int newHeight = height * 2 / 3;
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }

    /**
     * 微博消息分享
     */
    private void sendWbShareMessage(String title, String content, String targetUrl) {
        // Returns with a toast when the Weibo app is absent. Otherwise it builds a webpage object
        // with a random UUID as its identify value and sends it only when mContext is an Activity;
        // any other context ends silently without sending.
        IWBAPI iwbapi = WBAPIFactory.createWBAPI(mContext);
        boolean wbAppInstalled = iwbapi.isWBAppInstalled();
        if(!wbAppInstalled){
            ToastUtil.showShortText("微博未安装");
            return;
        }
        WebpageObject mediaObject = new WebpageObject();
        mediaObject.identify = UUID.randomUUID().toString();
        mediaObject.title = title;
        mediaObject.description = content;
        //TODO 缩略图暂定使用app图片
        Bitmap logo = BitmapFactory.decodeResource(mContext.getResources(), BaseApp.Config.APPICON);
        // A JPEG at quality 85 keeps the thumbnail bytes small. A compression failure is only
        // logged, leaving thumbData unset, and the stream is closed in every case.
        ByteArrayOutputStream output = null;
        try {
            output = new ByteArrayOutputStream();
            logo.compress(Bitmap.CompressFormat.JPEG, 85, output);
            mediaObject.thumbData = output.toByteArray();
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(output != null){
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The link is carried as actionUrl, and the title doubles as the default text.
        mediaObject.actionUrl = targetUrl;
        mediaObject.defaultText = title;
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();//初始化微博的分享消息
        weiboMessage.mediaObject = mediaObject;
        if(mContext instanceof Activity)
            iwbapi.shareMessage((Activity) mContext, weiboMessage, true);
    }

    /**
     * Shares a web page to DingTalk. mThumbUrl1 is the preferred thumbnail URL and mThumbUrl2 the
     * fallback. It stops with a toast when DingTalk is not installed, and any exception while
     * building or sending is logged and swallowed, so the caller gets no failure signal.
     */
    private void sendWebPageMessage(String mTitle, String mContent, String mThumbUrl1, String mThumbUrl2, String mUrl) {
        //Step1: 创建IDDShareApi
        IDDShareApi iddShareApi = DDShareApiFactory.createDDShareApi(mContext, BaseApp.Config.DD_APP_ID, true);
        if(!iddShareApi.isDDAppInstalled()){
            ToastUtil.showShortText("钉钉未安装");
            return;
        }
        try {
            //Step2: 构造分享所需的数据对象。
            //Step2.1，消息的数据对象，创建网页消息对象。
            DDWebpageMessage webPageMessage = new DDWebpageMessage();
            webPageMessage.mUrl = mUrl;

            //Step2.2，创建发送消息的数据对象DDMediaMessage。
            DDMediaMessage mediaMessage = new DDMediaMessage();
            mediaMessage.mMediaObject = webPageMessage;
            mediaMessage.mTitle = mTitle;
            mediaMessage.mContent = mContent;
            // The thumbnail is passed as a URL rather than bytes; an empty first URL falls back to
            // the second, even if that one is empty too.
            if(TextUtils.isEmpty(mThumbUrl1))
                mediaMessage.mThumbUrl = mThumbUrl2;
            else
                mediaMessage.mThumbUrl = mThumbUrl1;

            //Step3: 创建发送消息Request
            SendMessageToDD.Req req = new SendMessageToDD.Req();
            req.mMediaMessage = mediaMessage;

            //Step4: 发送请求
            iddShareApi.sendReq(req);
        } catch(Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends a web page card to WeChat in the given scene (chat or timeline). A true result from
     * checkWeChatEnv ends the share before anything is built.
     */
    private void shareToWx(String shareImg, String shareTitle,
                           String shareContent, String shareUrl, int type) {
        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), BaseApp.Config.WX_APP_ID);
        if (AppUtils.checkWeChatEnv(api, BaseApp.Config.WX_APP_ID)) {
            return;
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareTitle;
        msg.description = shareContent;
        // The thumbnail is picked by appName(): 2 and 1 each use their own share icon, and any
        // other value uses the configured app icon. It is then decoded and turned into PNG bytes,
        // which recycles the decoded bitmap.
        int drawable = BaseApp.Config.APPICON;
        if (AppUtils.appName() == 2) {
            drawable = R.mipmap.ic_aniu_share;
        } else if (AppUtils.appName() == 1) {
            drawable = R.mipmap.ic_dzcj_share;
        }
        Bitmap thumb = BitmapFactory.decodeResource(mContext.getResources(),drawable);
        msg.thumbData = bmpToByteArray(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A timestamp suffix gives each request its own transaction id, so two shares more than a
        // millisecond apart do not collide.
        req.transaction = "webpage"+System.currentTimeMillis();
        req.message = msg;
        req.scene = type;
        api.sendReq(req);
    }

    /**
     * Loads an image from a URL, then sends it to WeChat as an image message in scene type. A
     * failed load only shows a toast; nothing is sent.
     */
    public void WXsharePic(int type, String shareUrl) {
        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), BaseApp.Config.WX_APP_ID);
        if (AppUtils.checkWeChatEnv(api, BaseApp.Config.WX_APP_ID)) {
            return;
        }
        ImageLoader.with(mContext).url(shareUrl).asBitmap(new ImageLoadOption.OnBitmapListener() {
            @Override
            public void onFail() {
                ToastUtil.showShortText("分享失败,请稍后重试");
            }

            @Override
            public void onSuccess(Bitmap bitmap) {
                // The image object gets a 2/3-scaled copy, while the thumbnail is cut from the
                // original load.
                Bitmap bmp = scaleBitmap(bitmap);
                WXImageObject imageObject = new WXImageObject(bmp);

                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imageObject;

                // Forced to 220x220 whatever the aspect ratio, so a 1080x1920 image is squeezed to
                // a square thumbnail.
                Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 220, 220, true);
                msg.thumbData = bmpToByteArray(thumb);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = "webpage"+System.currentTimeMillis();
                req.message = msg;
                req.scene = type;
                api.sendReq(req);
                // After sending, the scaled copy and the loaded bitmap are recycled as well. The
                // thumbnail was already recycled inside bmpToByteArray, and recycling it again is
                // allowed.
                thumb.recycle();
                bmp.recycle();
                bitmap.recycle();
            }
        });
    }

    /**
     * Can be set after construction, because the click handler reads the field at tap time.
     */
    public void setListener(OnShareBtnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Called with the share title, a platform group and the concrete share type; a timeline tap,
     * for example, passes the title, the WeChat label and the timeline label.
     */
    public interface OnShareBtnClickListener{

        void onShareBtnClick(String goodsName, String platform, String shareType);

    }

    /**
     * 微信分享小程序
     */
    public void shareMiniProgram(Context context, String shareUrl,
                                 String weChatProgramId, String weChatProgramPath, String shareTitle,
                                 String shareContent, String shareImg) {
        // Shares a WeChat mini program card, always into a chat session. A non-empty shareImg is
        // loaded through Glide and cropped with BitmapUtil; otherwise a bundled default image is
        // used. The send happens in Glide's callback, so failures surface only as a toast.
        IWXAPI api = WXAPIFactory.createWXAPI(context, BaseApp.Config.WX_APP_ID);
        if (AppUtils.checkWeChatEnv(api, BaseApp.Config.WX_APP_ID)) {
            return;
        }

        if (!TextUtils.isEmpty(shareImg)) {
            Glide.with(context).asBitmap().centerCrop().load(shareImg).centerCrop()
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            Bitmap bitmap = BitmapUtil.cropBitmap(resource);
                            WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
                            miniProgramObject.webpageUrl = shareUrl;
                            // 0 is the SDK's release mini program type; userName and path pick the
                            // program and page, and webpageUrl is the link used where the mini
                            // program cannot open.
                            miniProgramObject.miniprogramType = 0;
                            miniProgramObject.userName = weChatProgramId;
                            miniProgramObject.path = weChatProgramPath;

                            WXMediaMessage msg = new WXMediaMessage(miniProgramObject);
                            msg.title = shareTitle;
                            msg.description = shareContent;
                            // The cropped bitmap is encoded and then recycled by bmpToByteArray.
                            msg.thumbData = bmpToByteArray(bitmap);

                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = "miniProgram"+System.currentTimeMillis();
                            req.message = msg;
                            req.scene = SendMessageToWX.Req.WXSceneSession;
                            api.sendReq(req);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            ToastUtil.showShortText("分享失败,请稍后重试");
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }
                    });
        } else {
            // The first image is the default and is also kept for appName() 1 and any value other
            // than 2; only 2 selects the other default.
            int imgId = R.mipmap.share_default_dzcj_1;
            if (AppUtils.appName() == 1) {
                imgId = R.mipmap.share_default_dzcj_1;
            } else if (AppUtils.appName() == 2) {
                imgId = R.mipmap.share_default_anzt;
            } else if (AppUtils.appName() == 2) {
                imgId = R.mipmap.share_default_wgp;
            }
            Glide.with(context).asBitmap().centerCrop().load(imgId).centerCrop()
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
                            miniProgramObject.webpageUrl = shareUrl;
                            miniProgramObject.miniprogramType = 0;
                            miniProgramObject.userName = weChatProgramId;
                            miniProgramObject.path = weChatProgramPath;

                            WXMediaMessage msg = new WXMediaMessage(miniProgramObject);
                            msg.title = shareTitle;
                            msg.description = shareContent;
                            // Copies before encoding, because bmpToByteArray recycles its argument
                            // and the original resource belongs to Glide; recycling Glide's bitmap
                            // directly could break its reuse.
                            msg.thumbData = bmpToByteArray(resource.copy(Bitmap.Config.ARGB_8888, false));

                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = "miniProgram"+System.currentTimeMillis();
                            req.message = msg;
                            req.scene = SendMessageToWX.Req.WXSceneSession;
                            api.sendReq(req);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            ToastUtil.showShortText("分享失败,请稍后重试");
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }
                    });
        }
    }

    /**
     * Synchronous version of the URL overload for a bitmap the caller already has. The caller's
     * bitmap is recycled at the end, so it must not be used after this call, even when the share
     * is only handed off to WeChat.
     */
    public void WXsharePic(int type, Bitmap bitmap) {
        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), BaseApp.Config.WX_APP_ID);
        if (AppUtils.checkWeChatEnv(api, BaseApp.Config.WX_APP_ID)) {
            return;
        }
        Bitmap bmp = scaleBitmap(bitmap);
        WXImageObject imageObject = new WXImageObject(bmp);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;

        // The thumbnail comes from the unscaled source and is squeezed to 220x220, as in the URL
        // overload.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 220, 220, true);
        msg.thumbData = bmpToByteArray(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage"+System.currentTimeMillis();
        req.message = msg;
        req.scene = type;
        api.sendReq(req);
        thumb.recycle();
        bmp.recycle();
        bitmap.recycle();
    }
}
