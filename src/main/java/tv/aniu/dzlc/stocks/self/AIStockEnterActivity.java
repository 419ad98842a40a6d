/*
 * Lets the user pick a gallery image or take a camera photo, uploads it, and opens the recognition
 * result screen when the scan finds stocks. A tap first passes a permission check, then starts the
 * picker or camera for a result, and onActivityResult turns each result code into a File,
 * compressing camera shots with Luban first. uploadFile posts the file as multipart and passes the
 * returned string to stockScan as its url parameter. stockScan parses the reply and forwards the
 * raw JSON to AIStockScanActivity. rawPhotoPath carries the camera output path from
 * selectPicFromCamera to the 107 result.
 */
package tv.aniu.dzlc.stocks.self;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.util.List;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.StockScanBean;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.OkHttpUtils;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.FileUtil;
import tv.aniu.dzlc.common.util.GsonUtils;
import tv.aniu.dzlc.wintrader.https.callback.SBCallBack;

/**
 * AI识图首页
 */
public class AIStockEnterActivity extends BaseActivity {

    /**
     * Request code for every permission request here; onRequestPermissionsResult does not check
     * it, so each permission result in this activity goes through the same toast logic.
     */
    private static final int PERMISSION_REQUEST_CODE = 30001;

    /**
     * Absolute path the camera was told to write to; it is set before the camera starts and read
     * back on result 107, where an empty value ends the flow.
     */
    private String rawPhotoPath;


    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_ai_stock_enter;
    }

    @Override
    protected void initView() {
        setTitleText("图片识别");
        findViewById(R.id.ai_enter_photo).setOnClickListener(this);
        findViewById(R.id.ai_enter_camera).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Ignores rapid repeat taps so two pickers or camera sessions are not launched.
        if (AppUtils.isFastDoubleClick())
            return;
        if (v.getId() == R.id.ai_enter_photo) {
            // 相册
            if (!checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                return;
            // When a permission is missing, checkPermission has already asked for it and returned
            // false, so the user must tap again; the action is not resumed automatically.
            selectPicFromLocal();
        } else if (v.getId() == R.id.ai_enter_camera) {
            // 相机
            if (!checkPermission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                return;
            selectPicFromCamera();
        }
    }


    /**
     * 选择图片:
     */
    protected void selectPicFromLocal() {

        // ACTION_PICK over external media images; the chosen item comes back as a content Uri
        // under request code 108.
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Launches only when some app can handle the intent; otherwise the tap does nothing.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            startActivityForResult(intent, 108);
        }
    }

    protected void selectPicFromCamera() {

// 判断存储卡是否可以用，可用进行存储
        if (!FileUtil.isHaveSDCard()) {
            toast(getString(R.string.sd_card_does_not_exist));
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Output file named by the current millisecond timestamp, so each capture gets a new name.
        File imgDir = new File(FileUtil.getImageSaveFile(), System.currentTimeMillis() + ".jpg");
        File dir = imgDir.getParentFile();
        if (dir == null)
            return;
        // The path is stored before the camera launches because onActivityResult has only this
        // field to find the photo.
        rawPhotoPath = imgDir.getAbsolutePath();
        dir.mkdirs();
        if (intent.resolveActivity(getPackageManager()) != null) {
            // The camera app receives a FileProvider content Uri built with the app's configured
            // authority rather than a raw file path.
            Uri tempFile = FileProvider.getUriForFile(this, BaseApp.Config.FILE_PROVIDER, imgDir);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, tempFile);
            startActivityForResult(intent, 107);
        }
    }

    /**
     * 权限检查
     */
    private boolean checkPermission(String... permissions) {

        PackageManager pm = getPackageManager();
        // Starts true and ANDs each grant, so one missing permission fails the whole check, and
        // the full array is requested again, including any already granted.
        boolean hasPermission = true;
        for (String permission : permissions) {
            boolean per = (pm.checkPermission(permission, getPackageName()) == PackageManager.PERMISSION_GRANTED);
            hasPermission = hasPermission && per;
        }
        if (!hasPermission) {
            ActivityCompat.requestPermissions(activity, permissions, PERMISSION_REQUEST_CODE);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Stops at the first denied permission and names it; if grantResults is empty the loop is
        // skipped and the repeat message shows.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                toast("您拒绝了" + getPermissionName(permissions[i]) + "权限，该功能不能使用");
                return;
            }
        }
        // Everything was granted, but the original action was not retried, so the user is asked to
        // tap again.
        toast("请重复之前的操作");
    }

    private String getPermissionName(String permission) {

        // Only the two permissions this screen requests have names; any other permission yields an
        // empty string in the denial message.
        String name = "";
        switch (permission) {
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                name = "文件读写";
                break;
            case Manifest.permission.CAMERA:
                name = "相机";
                break;
        }

        return name;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case 107: {

                if (TextUtils.isEmpty(rawPhotoPath))
                    return;
                // Camera photos are compressed into the SD card root before upload; ignoreBy(500)
                // sets Luban's size threshold below which images are left as they are. Compression
                // runs asynchronously and a failure only shows its message.
                Luban.with(this).load(new File(rawPhotoPath)).ignoreBy(500).setTargetDir(FileUtil.getSDCardPath())
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {
                                uploadFile(file);
                            }

                            @Override
                            public void onError(Throwable e) {
                                toast(e.getMessage());
                            }
                        }).launch();
            }
            break;
            // Gallery pick: the content Uri is resolved to a file path, and an unresolved path or
            // missing file ends the flow without feedback.
            case 108: {
                if (data == null)
                    return;
                Uri selectedImage = data.getData();
                String absolutePath = FileUtil.getAbsolutePathFromUri(this, selectedImage);
                if (TextUtils.isEmpty(absolutePath))
                    return;
                File file = new File(absolutePath);
                if (!file.exists())
                    return;
                uploadFile(file);
            }
            break;

            // Result that carries a file path in the filePath extra; it is checked and uploaded
            // like a gallery file.
            case 109: {
                if (data == null)
                    return;
                String editPath = data.getStringExtra("filePath");

                if (TextUtils.isEmpty(editPath))
                    return;
                File file = new File(editPath);

                if (!file.exists())
                    return;
                uploadFile(file);
            }
            break;
        }
    }

    private void uploadFile(File file) {
        // The loading dialog stays open on success because stockScan closes it; only the error
        // branch closes it here.
        loadingDialog();
        MediaType MEDIA_TYPE_JPG = MediaType.parse("image/jpeg");
        // The body is always labelled image/jpeg and sent as form field file under the file's own
        // name.
        RequestBody fileBody =
                RequestBody.create(MEDIA_TYPE_JPG, file);
        MultipartBody.Part part =
                MultipartBody.Part.createFormData("file", file.getName(), fileBody);
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).upload(part).execute(new Callback4Data<String>() {
            @Override
            public void onResponse(String data) {
                Log.e("地址", data);
                // The upload response string is the image location that the scan service needs as
                // its url parameter.
                stockScan(data);
            }

            @Override
            public void onError(BaseResponse error) {
                closeLoadingDialog();
                toast(error.getMsg());
            }

            @Override
            public void onAfter() {
            }

        });
    }

    private void stockScan(String url) {
        TreeMap<String, String> params = new TreeMap<>();
        loadingDialog();
        params.put("url", url);
        OkHttpUtils.get().url("http://stockimg.example:59481/stock_scan").signNoneParams(params).build().execute(new SBCallBack(String.class) {
            @Override
            public void onResponse(Object response) {
                closeLoadingDialog();

                String result = (String) response;
                // A null body closes the dialog but shows nothing.
                if (result != null) {
                    // The JSON is parsed here only to check have_stock_list; the result screen
                    // receives the unparsed string and parses it again.
                    StockScanBean object = GsonUtils.getObject((String) response, StockScanBean.class);
                    List<String> have_stock_list = object.getHave_stock_list();
                    // A missing or empty list counts as a failed recognition, for example when the
                    // photo holds no stock names.
                    if (have_stock_list == null || have_stock_list.size() <= 0) {
                        toast("识别失败,请重试");
                    } else {
                        Intent intent = new Intent(activity, AIStockScanActivity.class);
                        intent.putExtra("data", result);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onError(BaseResponse errorMsg) {
                closeLoadingDialog();
                toast(errorMsg.getMsg());
            }
        });
    }
}
