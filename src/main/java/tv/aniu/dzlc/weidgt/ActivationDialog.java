/*
 * Shows a non-cancelable dialog with a close button and a save button; saving writes the bundled
 * activation_process drawable as a JPEG into the shared image collection through MediaStore. Taps
 * that AppUtils.isFastDoubleClick flags as too quick are dropped. Saving first runs the host
 * BaseActivity's sdcard permission check, and it writes the image only when that check returns
 * false.
 */
package tv.aniu.dzlc.weidgt;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;

import java.io.OutputStream;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.BaseDialog;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.ToastUtil;

/**
 * 激活弹窗
 */
public class ActivationDialog extends BaseDialog implements View.OnClickListener {

    public ActivationDialog(Context context) {
        super(context);
    }

    @Override
    protected int getContentId() {
        return R.layout.dialog_activation_dialog;
    }

    @Override
    protected void initView() {
        super.initView();

        // Back presses and outside touches no longer dismiss the dialog, so img_close is the only
        // way out.
        setCancelable(false);

        findViewById(R.id.img_close).setOnClickListener(this);  // 关闭
        findViewById(R.id.tv_save).setOnClickListener(this);  // 保存图片背景到本地
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isFastDoubleClick()) return;
        int id = v.getId();
        if (id == R.id.img_close) { // 关闭
            ActivationDialog.this.dismiss();
        } else if (id == R.id.tv_save) { // 保存图片背景到本地
            // mActivity must be a BaseActivity, or this cast throws ClassCastException.
            if (((BaseActivity) mActivity).checkSdcardPermission()) {
                ActivityCompat.requestPermissions(mActivity,
                        new String[]{}, 144);
            } else {
                saveImg();
            }
        }
    }

    /**
     * 保存图片背景到本地
     */
    private void saveImg() {
        ContentValues values = new ContentValues();
        // The display name is the current time in milliseconds, so saves made at different moments
        // get different names.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = mActivity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri != null && !TextUtils.isEmpty(uri.getPath())) {
            try {
                Bitmap bitmap = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.activation_process);
                OutputStream os = mActivity.getContentResolver().openOutputStream(uri);
                // Quality 100 is the highest JPEG setting.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                if (os != null) {
                    os.close();
                }
            } catch (Exception e) {
                ToastUtil.showLongText(mActivity.getResources().getString(R.string.save_to_phone_fail));
                return;
            }

            MediaScannerConnection.scanFile(mActivity, new String[]{uri.getPath()}, new String[]{"image/jpeg"}, null);
            ToastUtil.showLongText(mActivity.getResources().getString(R.string.save_to_phone_complete));
        } else {
            // Reached when the insert returns no usable Uri.
            ToastUtil.showLongText(mActivity.getResources().getString(R.string.save_to_phone_fail));
        }

    }
}
