/*
 * Lets the user crop an image and hands the saved file back to the caller. beforeViews reads the
 * source path from the KEY_FILE_PATH extra, and initView passes it to CropViewLayout and wires the
 * confirm and back buttons. Confirm runs compressBitmap through DzcjTask, which crops, writes a
 * JPEG and records croppedPhotoPath. onCropResult then sets RESULT_OK with that path under the
 * same key only if saving succeeded, and finishes in either case. Errors and the back button close
 * the screen without setting a result.
 */
package tv.aniu.dzlc.main.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.dzcjtask.DzcjTask;
import tv.aniu.dzlc.common.util.BitmapUtil;
import tv.aniu.dzlc.common.util.FileUtil;
import tv.aniu.dzlc.common.widget.crop.CropViewLayout;

/**
 * <p>Description  : CropActivity.</p>
 * 截图编辑
 * 确定按钮：compressBitmap() -> onCropResult()
 * 取消按钮：onBackPressed()
 */
public class CropActivity extends BaseActivity {
    /**
     * activity intent 外部参数
     */
    public static final String KEY_FILE_PATH = "filePath";
    /**
     * 源图
     */
    private String rawPhotoPath;
    /**
     * 编辑后的图片
     */
    private String croppedPhotoPath;
    /**
     * 图片编辑控件
     */
    private CropViewLayout mCropViewLayout;


    /**
     * 截图，保存为本地文件
     */
    private boolean compressBitmap() {
        Bitmap originBitmap = mCropViewLayout.crop();
        // A null crop returns false, which onCropResult treats as failure and just finishes.
        if (originBitmap == null) return false;
        // A millisecond timestamp in the name gives each crop its own file in the image folder.
        String fileName = "cropped_" + System.currentTimeMillis() + ".jpeg";
        String folder = FileUtil.getImageSaveFile().getAbsolutePath();
        // The path is stored before saving so onCropResult can return it; it is built from the
        // same folder and name passed to saveBitmap2File.
        croppedPhotoPath = TextUtils.concat(folder, "/", fileName).toString();
        boolean success = BitmapUtil.saveBitmap2File(originBitmap, Bitmap.CompressFormat.JPEG, 100, fileName, folder);
        // The bitmap is recycled after the write, whether or not it succeeded, to free its pixel
        // memory.
        BitmapUtil.safeRecycle(originBitmap);
        return success;
    }


    /**
     * 图片保存完毕后的回调
     */
    private void onCropResult(Object result) {
        // A result that is not a Boolean is ignored and leaves the activity open.
        if (result instanceof Boolean) {
            if ((boolean) result && !TextUtils.isEmpty(croppedPhotoPath)) {
                Intent intent = new Intent();
                intent.putExtra(KEY_FILE_PATH, croppedPhotoPath);
                setResult(Activity.RESULT_OK, intent);
            }
            finish();
        }
    }

    private void onCropFailed(Throwable err) {
        finish();
    }

    @Override
    protected void beforeViews() {
        // Read here so initView can pass it to setImageSrc; a missing extra leaves it null.
        rawPhotoPath = getIntent().getStringExtra(KEY_FILE_PATH);
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_crop;
    }

    @Override
    protected void initView() {
        mCropViewLayout = findViewById(R.id.crop_layout);
        View mConfirmTextView = findViewById(R.id.confirm_tv);
        View mTitleBack = findViewById(R.id.back);
        mConfirmTextView.setOnClickListener(this);
        mTitleBack.setOnClickListener(this);
        mCropViewLayout.setImageSrc(rawPhotoPath);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.confirm_tv) {
            // Cropping and saving run inside the task, and its done and broken callbacks decide
            // whether a result is returned.
            DzcjTask.withoutContext()
                    .assign(() -> compressBitmap())
                    .whenDone(result -> onCropResult(result))
                    .whenBroken(err -> onCropFailed(err))
                    .execute();
        } else if (id == R.id.back) {
            onBackPressed();
        } else {
            // Any other id falls through to the BaseActivity click handler.
            super.onClick(v);
        }
    }
}
