/*
 * Lets the user choose an image for a topic, by camera or from the gallery, crop it, and upload
 * it. Camera capture and gallery picking use request codes 107 and 108. Both end in CropActivity
 * under 109. A gallery pick is first copied as a DzcjTask to a new file in the image save folder.
 * Two shared paths carry the flow: pendingPhotoPath is where the next capture or copy is written,
 * and rawPhotoPath is the file shown and later uploaded, replaced by the cropped file once
 * cropping returns. Saving sends rawPhotoPath as a multipart upload and previews the URL string
 * the server returns.
 */
package tv.aniu.dzlc.community.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.dzcjtask.DzcjTask;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.imageloader.ImageLoader;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.FileUtil;
import tv.aniu.dzlc.common.util.PermissionUtils;
import tv.aniu.dzlc.common.widget.pop.GetPhotoDialog;
import tv.aniu.dzlc.main.user.CropActivity;

public class TopicSetDingActivity extends BaseActivity {

    /**
     * Request code matched in onRequestPermissionsResult to resume a camera capture once
     * permission is granted.
     */
    public static final int REQUEST_CAMERA_PERMISSION = 0x101;

    /**
     * Created on the first image tap and reused afterwards.
     */
    private GetPhotoDialog dialog;
    private ImageView dingImg;
    /**
     * Current image file: the raw camera photo or gallery copy before cropping, the cropped file
     * afterwards; uploadDdImg reads it.
     */
    private String rawPhotoPath;
    /**
     * Destination chosen before the camera starts or the gallery copy begins; results 107 and 108
     * read it back.
     */
    private String pendingPhotoPath;

    /**
     * topicName must be non-empty, or initView shows a toast and closes the screen; dingImg and
     * dingNum only prefill the views.
     */
    public static void startToTopicSetDingActivity(Context context, String dingImg, String dingNum, String topicName) {
        Intent intent = new Intent(context, TopicSetDingActivity.class);
        intent.putExtra("dingImg", dingImg);
        intent.putExtra("dingNum", dingNum);
        intent.putExtra("topicName", topicName);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_topic_set_ding;
    }

    @Override
    protected void initView() {
        setTitleText("设置钉钉群");

        Bundle bundle = getIntent().getExtras();
        // Bails out before any view is bound, so nothing below runs without a topic name.
        if (bundle == null || TextUtils.isEmpty(bundle.getString("topicName"))) {
            toast("参数有误");
            finish();
            return;
        }
        ((TextView) findViewById(R.id.topic_set_name)).setText(bundle.getString("topicName"));
        EditText editText = findViewById(R.id.topic_set_dd_num);
        dingImg = findViewById(R.id.topic_set_dd_img);
        dingImg.setOnClickListener(this);
        findViewById(R.id.topic_set_dd_save).setOnClickListener(this);
        // The number and image are prefilled only when the launcher passed non-empty values.
        if (!TextUtils.isEmpty(bundle.getString("dingNum"))) {
            editText.setText(bundle.getString("dingNum"));
        }
        if (!TextUtils.isEmpty(bundle.getString("dingImg"))) {
            Glide.with(this).load(bundle.getString("dingImg")).into(dingImg);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored and leave both paths as they were.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 107: // 摄像头拍照
                // pendingPhotoPath was set before the camera launched, and the camera wrote the
                // photo there through EXTRA_OUTPUT.
                if (TextUtils.isEmpty(pendingPhotoPath)) {
                    return;
                }
                // The camera wrote straight to pendingPhotoPath, so that file becomes the image
                // and goes to cropping.
                rawPhotoPath = pendingPhotoPath;
                goCropWithFilePath();
                break;

            case 108: // 本地相册
                if (data == null) {
                    return;
                }
                Uri uri = data.getData();
                if (uri == null) {
                    return;
                }
                loadingDialog();
                // Each gallery pick gets a fresh timestamp-named target, e.g. "<millis>.jpg", so
                // earlier copies are not overwritten; the loading dialog is closed in both the
                // broken and done callbacks.
                pendingPhotoPath = new File(FileUtil.getImageSaveFile(),
                        System.currentTimeMillis() + ".jpg").getAbsolutePath();
                DzcjTask.with(this)
                        .assign(() -> copyPickedFile(uri))
                        .whenBroken(e -> onCopyBroken(e))
                        .whenDone(o -> onCopyDone(o))
                        .execute();
                break;
            case 109: // 裁剪完成
                if (data == null) {
                    return;
                }
                // The crop result replaces rawPhotoPath, so Save uploads the cropped file rather
                // than the raw one.
                String path = data.getStringExtra("filePath");
                if (TextUtils.isEmpty(path)) {
                    return;
                }
                rawPhotoPath = path;
                ImageLoader.with(activity)
                        .url(rawPhotoPath)
                        .error(R.mipmap.ic_posts_add_img)
                        .into(dingImg);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Taps that come too fast after the previous one are dropped for every button handled
        // here.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.topic_set_dd_img) {
            // The dialog is built once and anchored to the bottom. If its window is null this tap
            // shows nothing, and later taps show the kept dialog without that gravity.
            if (dialog == null) {
                dialog = new GetPhotoDialog(this);
                Window window = dialog.getWindow();
                if (window == null) {
                    return;
                }
                window.setGravity(Gravity.BOTTOM);
            }
            dialog.show();
        } else if (id == R.id.take_photo_tv) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            PermissionUtils.requestPermission(this, Manifest.permission.CAMERA,
                    "如需拍照,需要您同意相机使用权限才能正常使用", new PermissionUtils.OnPermissionResultListener() {
                        @Override
                        public void onDenied() {
                            toast("请同意访问相机权限");
                        }

                        @Override
                        public void onGranted() {
                            selectPicFromCamera();
                        }
                    });

        } else if (id == R.id.select_photo_tv) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            PermissionUtils.requestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE,
                    "如需上传图片,需要您同意读取文件才能正常使用", new PermissionUtils.OnPermissionResultListener() {
                        @Override
                        public void onDenied() {
                            toast("请同意访问文件权限");
                        }

                        @Override
                        public void onGranted() {
                            selectPicFromLocal();
                        }
                    });
        } else if (id == R.id.cancel) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

        } else if (id == R.id.topic_set_dd_save) {
            // Save only uploads the image; the number field is not read here.
            uploadDdImg();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only this request code is handled, and exactly one granted result is required before the
        // camera starts.
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                selectPicFromCamera();
            } else {
                toast("请同意相机权限");
            }
        }
    }

    protected void selectPicFromCamera() {
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With no camera app installed the method returns before pendingPhotoPath changes.
        if (getPackageManager().resolveActivity(captureIntent, 0) == null) {
            return;
        }

        File temp = new File(FileUtil.getImageSaveFile(), System.currentTimeMillis() + ".jpg");
        File tempFile = temp.getParentFile();
        if (tempFile == null) {
            return;
        }

        pendingPhotoPath = temp.getAbsolutePath();
        // The folder is created before the camera is asked to write into it.
        tempFile.mkdirs();

        if (captureIntent.resolveActivity(getPackageManager()) != null) {
            // A FileProvider content Uri lets the camera app write the full-size photo into this
            // app's file.
            Uri uri = FileProvider.getUriForFile(this, BaseApp.Config.FILE_PROVIDER, temp);
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }

        startActivityForResult(captureIntent, 107);
    }

    protected void selectPicFromLocal() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // If no gallery app can handle the pick, nothing starts and no feedback is given.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, 108);
        }
    }

    private Object copyPickedFile(Uri from) {
        return copyFile(from);
    }

    private void onCopyBroken(Throwable e) {
        toast("图片读取失败");
        closeLoadingDialog();
    }

    /**
     * Only a Boolean true moves on to cropping; false closes the dialog silently without a toast.
     */
    private void onCopyDone(Object obj) {
        if (obj instanceof Boolean) {
            boolean ok = ((Boolean) obj).booleanValue();
            if (ok) {
                rawPhotoPath = pendingPhotoPath;
                goCropWithFilePath();
            }
        }
        closeLoadingDialog();
    }

    /**
     * CropActivity gets the raw file path and returns the cropped path under "filePath" for result
     * 109.
     */
    private void goCropWithFilePath() {
        Intent i = new Intent(this, CropActivity.class);
        i.putExtra("filePath", rawPhotoPath);
        startActivityForResult(i, 109);
    }

    /**
     * The Uri is resolved to a file path and copied to pendingPhotoPath, which must already be set.
     */
    private boolean copyFile(Uri from) {
        // The Uri is turned into a filesystem path by FileUtil before copying.
        String fromPath = FileUtil.getAbsolutePathFromUri(this, from);
        File fromFile = new File(fromPath);
        File toFile = new File(pendingPhotoPath);
        return FileUtil.copyFile(fromFile, toFile);
    }

    public void uploadDdImg() {
        // nothing picked yet
        if (TextUtils.isEmpty(rawPhotoPath)) {
            return;
        }
        // A path that no longer points at a file also skips the upload silently.
        File file = new File(rawPhotoPath);
        if (!file.exists()) {
            return;
        }
        MediaType mediaType = MediaType.parse("image/jpeg");
        // The whole file is sent as image/jpeg in a form part named "file" under its own file
        // name.
        RequestBody requestBody = RequestBody.create(mediaType, file);
        MultipartBody.Part partBody = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        RetrofitHelper.getInstance()
                .getNewApi(AnztApi.class)
                .upload(partBody)
                .execute(new Callback4Data<String>() {
                    @Override
                    public void onResponse(String mData) {
                        if (isFinishing()) return;//更新UI时如果activity不存在了，就不需要再更新
                        // The returned string is used as the image URL and replaces the local
                        // preview.
                        if (mData != null) {
                            ImageLoader.with(activity)
                                    .url(mData)
                                    .error(R.mipmap.ic_posts_add_img)
                                    .into(dingImg);
                        }
                    }

                    @Override
                    public void onAfter() {
                        closeLoadingDialog();
                    }

                    @Override
                    public void onError(BaseResponse BaseResponse) {
                        // Server-side failures are shown to the user as the message from the
                        // response.
                        toast(BaseResponse.getMsg());
                    }
                });
    }
}
