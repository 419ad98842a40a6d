/*
 * A bottom dialog previews a long bitmap and lets the user share it to WeChat chat, WeChat
 * timeline or DingTalk, or save it to the gallery. Building the dialog asks for storage permission
 * right away; on grant a PNG copy is written and its path kept in localPath. Each share and save
 * handler then prefers that file path and falls back to the in-memory bitmap while no file exists.
 * The dialog owns the bitmap: dismissing it recycles the bitmap, and every share button dismisses
 * after sending.
 */
package tv.aniu.dzlc.pop;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory;
import com.android.dingtalk.share.ddsharemodule.IDDShareApi;
import com.android.dingtalk.share.ddsharemodule.message.DDImageMessage;
import com.android.dingtalk.share.ddsharemodule.message.DDMediaMessage;
import com.android.dingtalk.share.ddsharemodule.message.SendMessageToDD;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;

import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.R;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.BitmapUtil;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.FileUtil;
import tv.aniu.dzlc.common.util.PermissionUtils;
import tv.aniu.dzlc.common.util.ToastUtil;

public class LongPicShareDialog extends Dialog {


    /**
     * Optional analytics callback; each share click reports fixed strings for type, platform and
     * action, and a null listener is skipped.
     */
    private OnShareBtnClickListener mListener;
    /**
     * Absolute path of a PNG copy of the bitmap, set only after a successful write; while empty,
     * shares send the bitmap itself and saving does not reuse a file.
     */
    private String localPath;
    /**
     * Set in the grant callback before the file write, so onSaveClick writes its own copy instead
     * of asking again even when that earlier write failed.
     */
    private boolean isAgreed = false;
    private Activity mActivity;
    public interface OnShareBtnClickListener {
        void onShareBtnClick(String eventType, String eventVal, String actionName);
    }




    public LongPicShareDialog(@NonNull Activity activity,Bitmap bitmap) {
        super(activity, R.style.bottomDialog);
        initView(activity,bitmap,null);
    }

    public LongPicShareDialog(@NonNull Activity activity, Bitmap bitmap, String titile) {
        super(activity,R.style.bottomDialog);
        initView(activity,bitmap,titile);
    }

    /**
     * Writes the bitmap as a PNG into the shared Pictures folder and registers it with the media
     * store, then sends a path-based image message if localPath is set, else one built from the
     * bitmap. localPath can already hold the permission-time copy, so a failed write here still
     * shares that earlier file. Any exception is printed and nothing is sent.
     */
    private void DDsharePic(Bitmap bitmapTemp){
        IDDShareApi mDDShareApi = DDShareApiFactory.createDDShareApi(mActivity, BaseApp.Config.DD_APP_ID, true);
        if (!mDDShareApi.isDDAppInstalled()) {
            ToastUtil.showShortText("钉钉未安装");
            return;
        }
        try {
            String fileName = "anzt_share_" + System.currentTimeMillis() + ".png";
            String ddPath = "/storage/emulated/0/Pictures"+"/" + fileName;
            boolean result = BitmapUtil.saveBitmap2File(bitmapTemp, Bitmap.CompressFormat.PNG, 100, fileName, "/storage/emulated/0/Pictures");
            if (result) {
                localPath = ddPath;
                insertMediaPic(mActivity,localPath);
            }

        DDImageMessage image;
        if (!TextUtils.isEmpty(localPath)){
            image = new DDImageMessage();
            image.mImagePath = localPath;
        }else{
            image = new DDImageMessage(bitmapTemp);
        }
        DDMediaMessage media = new DDMediaMessage();
        media.mMediaObject = image;
        SendMessageToDD.Req req = new SendMessageToDD.Req();
        req.mMediaMessage = media;
        mDDShareApi.sendReq(req);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


    private  void onCloseClick(View v) {
        dismiss();
    }

    /**
     * Encodes as PNG at quality 100 and recycles the input, so callers must not use the bitmap
     * after this returns.
     */
    private  byte[] bmpToByteArray( Bitmap bmp) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();

        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        bmp.recycle();
        byte[] phonebyte = output.toByteArray();

        FileUtil.close(output);
        return phonebyte;
    }

    private  void onWxShareClick(Bitmap bitmap,View v) {
        // Scene 0 matches SendMessageToWX.Req.WXSceneSession, a single chat.
        WXsharePic(0,bitmap);
        if (mListener != null){
            mListener.onShareBtnClick("分享图片","微信","微信");
        }
        dismiss();
    }

    private  void onFriendShareClick(Bitmap bitmap,View v) {
        // Scene 1 matches SendMessageToWX.Req.WXSceneTimeline, the timeline.
        WXsharePic(1,bitmap);
        if (mListener != null){
            mListener.onShareBtnClick("分享图片","微信","朋友圈");
        }
        dismiss();
    }

    private  void onDingShareClick(Bitmap bitmap,View v) {
        DDsharePic(bitmap);
        if (mListener != null){
            mListener.onShareBtnClick("分享图片","钉钉","钉钉");
        }
        dismiss();
    }

    /**
     * Maps AppUtils.appName() to a platform tag: 3 gives app_wg_anzt, 1 gives app_dz_dzcj,
     * anything else keeps app_anzt_anzt.
     */
    private String getPlatForm() {
        String platForm = "app_anzt_anzt";
        if (AppUtils.appName() == 3) {
            platForm = "app_wg_anzt";
        }else if (AppUtils.appName() == 1){
            platForm = "app_dz_dzcj";
        }
        return platForm;
    }


    /**
     * If the permission-time PNG exists it is only registered with the media store. Without
     * permission it asks again and returns, so the user taps save a second time after granting.
     * Otherwise it compresses the bitmap as JPEG into the image save folder, recycles the bitmap,
     * and reports success or failure by toast.
     */
    private  void onSaveClick(Activity activity, Bitmap bitmap, View v) {
        if (!TextUtils.isEmpty(localPath)){
            ToastUtil.showShortText("保存成功");
            insertMediaPic(activity,localPath);
            dismiss();
            return;
        }
        if (!isAgreed){
            checkSdcardPermission(bitmap);
            return;
        }
        String fileName = "dzcj_share_" + System.currentTimeMillis() + ".png";
        String filePath = FileUtil.getImageSaveFile().getAbsolutePath();
        boolean result = BitmapUtil.saveBitmap2File(bitmap, Bitmap.CompressFormat.JPEG, 100, fileName, filePath);
        BitmapUtil.safeRecycle(bitmap);

        if (result){
            ToastUtil.showShortText("保存成功");
            insertMediaPic(activity,filePath+"/"+fileName);
            dismiss();
        }else {
            ToastUtil.showShortText("保存失败");
        }
    }

    private void initView(Activity activity,Bitmap bitmap,String title){
        this.mActivity = activity;
        setContentView(R.layout.dialog_long_pic_share);
        // Dismissing always recycles the bitmap, so nothing may use it after the dialog closes.
        setOnDismissListener(new OnDismissListener(){
            @Override
            public void onDismiss(DialogInterface dialog) {
                bitmap.recycle();
            }
        });

        // Fills the whole display; the layout itself places the bottom panel.
        getWindow().setLayout(DisplayUtil.getDisplayWidth(), DisplayUtil.getDisplayHeight());

        TextView mShowLongPicTitle = findViewById(R.id.long_pic_title);


        if (TextUtils.isEmpty(title)){
            mShowLongPicTitle.setVisibility(View.GONE);
        }else{
            mShowLongPicTitle.setVisibility(View.VISIBLE);
            mShowLongPicTitle.setText(title);
        }

        ImageView longPicCover = findViewById(R.id.long_pic_cover);
        // Bitmaps over 100,000,000 bytes are previewed at two thirds size: 1080 x 30000 at 4 bytes
        // per pixel is 129,600,000 bytes, so the cover shows a 720 x 20000 copy while shares and
        // saves still use the full bitmap.
        if (bitmap.getByteCount() > 100_000_000) {
            longPicCover.setImageBitmap(scaleBitmap(bitmap));
        } else {
            longPicCover.setImageBitmap(bitmap);
        }
        // Asked at construction so the file copy can exist before any button is tapped; the
        // handlers read localPath only at click time.
        checkSdcardPermission(bitmap);

        findViewById(R.id.long_pic_share_close).setOnClickListener(v -> {
            onCloseClick(v);
        });

        findViewById(R.id.long_pic_share_wx).setOnClickListener(v -> {
            onWxShareClick(bitmap,v);
        });

        findViewById(R.id.long_pic_share_friend).setOnClickListener(v -> {
           onFriendShareClick(bitmap,v);
        });

        findViewById(R.id.long_pic_share_dd).setOnClickListener(v -> {
           onDingShareClick(bitmap,v);

        });
        // The DingTalk button is shown only when AppUtils.appName() returns 2.
        if(AppUtils.appName() != 2){
            findViewById(R.id.long_pic_share_dd).setVisibility(View.GONE);
        }


        findViewById(R.id.long_pic_share_save).setOnClickListener(v -> {
            onSaveClick(activity,bitmap,v);
        });
    }
    private Bitmap scaleBitmap(Bitmap bitmap) {
        int targetWidth = bitmap.getWidth() * 2 / 3;
        int targetHeight = bitmap.getHeight() * 2 / 3;
        return Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
    }
    private Bitmap scaleLargeBitmap(Bitmap bitmap) {
        // Halves both sides, e.g. 1080 x 30000 becomes 540 x 15000, for the bitmap-based WeChat
        // message.
        int targetWidth = bitmap.getWidth() / 2;
        int targetHeight = bitmap.getHeight() / 2;
        return Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
    }

    /**
     * Returns early without sending when AppUtils.checkWeChatEnv reports true. With a saved file
     * it shares a FileProvider content URI, granting read access to the com.tencent.mm package;
     * otherwise it embeds a half-size copy of the bitmap. A 220 x 220 thumbnail is always built
     * from the full bitmap, and the full bitmap is recycled after sending.
     */
    public void WXsharePic(int scene,Bitmap bitmap) {

        IWXAPI wxapi = WXAPIFactory.createWXAPI(getContext(), BaseApp.Config.WX_APP_ID);
        if (AppUtils.checkWeChatEnv(wxapi, BaseApp.Config.WX_APP_ID)){
            return;
        }
        WXImageObject imageObject;
        if (!TextUtils.isEmpty(localPath)){
            imageObject = new WXImageObject();
            // The authority is the app package name plus .fileProvider and must match the provider
            // declared in the manifest, or getUriForFile throws.
            Uri photoURI = FileProvider.getUriForFile(mActivity, AppUtils.getPackageName() + ".fileProvider", new File(localPath));
            mActivity.grantUriPermission("com.tencent.mm", photoURI, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            String imgPath = photoURI.toString();
            imageObject.setImagePath(imgPath);
        }else{
            Bitmap bitmap_temp = scaleLargeBitmap(bitmap);
            imageObject = new WXImageObject(bitmap_temp);
        }


        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;

        Bitmap thumbBitmap = Bitmap.createScaledBitmap(bitmap, 220,220, true);
        msg.thumbData = bmpToByteArray(thumbBitmap);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp makes each request transaction distinct.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        boolean result = wxapi.sendReq(req);
        thumbBitmap.recycle();
        bitmap.recycle();

    }

    /**
     * Encodes at JPEG quality 100 without recycling the input bitmap.
     */
    public byte[] bitmapToByte(Bitmap bm) {
        byte[] data = null;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, output);
        data = output.toByteArray();
        return data;
    }


    /**
     * On grant, writes a PNG into the image save folder and sets localPath if the write succeeds. On denial, localPath
     * stays unset, so shares fall back to the bitmap and saving asks again.
     */
    public void checkSdcardPermission(Bitmap bitmap) {
        PermissionUtils.requestPermission((FragmentActivity) mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE, "如需保存图片,需要您同意授权才能正常使用"
                , new PermissionUtils.OnPermissionResultListener() {
                    @SuppressLint("CheckResult")
                    @Override
                    public void onGranted() {
                        isAgreed = true;
                        String fileName = "dzcj_share_" + System.currentTimeMillis() + ".png";
                        String filePath = FileUtil.getImageSaveFile().getAbsolutePath();
                        if (BitmapUtil.saveBitmap2File(bitmap, Bitmap.CompressFormat.PNG, 100, fileName, filePath)) {
                            localPath = filePath + "/"+fileName;
                        }
                    }

                    @Override
                    public void onDenied() {

                    }
                });
    }


    /**
     * Registers an image file with the media store and returns false for an empty path. From
     * Android Q it requires the file to exist and inserts it through insertImage, returning false
     * on any exception. Below Q it inserts a row pointing at the file path with MIME type
     * image/jpeg and the current time as DATE_TAKEN, then broadcasts a media-scan request for the
     * file URI.
     */
    public boolean insertMediaPic(Context context, String localFilePath) {
        if (TextUtils.isEmpty(localFilePath)) {
            return false;
        }
        File file = new File(localFilePath);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            if(!file.exists()){
                return false;
            }
            try {
                MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.ImageColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis() + "");
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" +
                file.getAbsolutePath())));
        return true;
    }

    public void setListener(OnShareBtnClickListener listener) {
        this.mListener = listener;
    }

}
