/*
 * Shows and edits the signed-in user's profile: avatar, nickname, sex, birthday, address, email
 * and mobile. initView wires the row clicks and calls getData, which fetches PersonalInfo for the
 * current user id and fills the labels; until that arrives, onClick ignores taps. Nickname,
 * address and email are edited in other screens started for result and written back to the local
 * model in onActivityResult. Sex and birthday go through picker dialogs that call
 * UserManager.updateUser and refresh the label in its callback. An avatar change runs the camera
 * (107) or a gallery pick and copy (108) into a timestamped file, then CropActivity (109), then a
 * multipart upload whose returned string becomes the new avatar.
 */
package tv.aniu.dzlc.main.user.account;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.bean.UserAddress;
import tv.aniu.dzlc.common.dzcjtask.DzcjTask;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.imageloader.ImageLoader;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.util.FileUtil;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.PermissionUtils;
import tv.aniu.dzlc.common.util.StringUtil;
import tv.aniu.dzlc.common.widget.pop.CustomDatePickerDialog;
import tv.aniu.dzlc.common.widget.pop.GetPhotoDialog;
import tv.aniu.dzlc.common.widget.pop.SinglePickerDialog;
import tv.aniu.dzlc.main.user.CropActivity;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.bean.PersonalInfo;
import tv.aniu.dzlc.user.bean.UserInfo;

/**
 * 个人信息页面
 */
public class AccountActivity extends BaseActivity {

    /**
     * Request codes for the runtime permission prompts handled in onRequestPermissionsResult;
     * their values differ from the activity request codes 1 to 3 and 107 to 109.
     */
    public static final int REQUEST_CAMERA_PERMISSION = 0x101;

    //读取文件权限
    public static final int REQUEST_READ_EXTERNAL_STORAGE_PERMISSION = 0x102;

    /**
     * Request codes for the nickname, address and email editor screens; onActivityResult switches
     * on them, so they must stay distinct from each other and from 107, 108 and 109 used by the
     * avatar flow.
     */
    private static final int NICKNAME = 1;

    private static final int ADDRESS = 2;

    private static final int EMAIL = 3;

    /**
     * Photo source dialog anchored to the bottom, created on the first avatar tap and reused after
     * that.
     */
    private GetPhotoDialog dialog;

    private ImageView userIconIv;

    private TextView tvNickname;

    private TextView tvSex;

    private TextView tvBirthday;

    private TextView tvAddress;

    private TextView tvMobile;

    private TextView tvEmail;

    /**
     * sexDialog and dateDialog are built lazily on the first tap and kept, so their setup runs
     * once per activity.
     */
    private SinglePickerDialog sexDialog;

    private CustomDatePickerDialog dateDialog;

    /**
     * Profile loaded by getData; it stays null until the request returns a non-null body, and
     * onClick does nothing while it is null, which keeps every edit path from dereferencing it.
     */
    private PersonalInfo mPersonalInfo;

    /**
     * Absolute path of the file the photo flow works on: set by selectPicFromCamera as the camera
     * output, or in the gallery case as the copy target, then passed to CropActivity.
     */
    private String rawPhotoPath;


    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_account;
    }

    @Override
    protected void initView() {
        setTitleText(R.string.personal_info);
        findViewById(R.id.user_icon_layout).setOnClickListener(this);
        findViewById(R.id.ll_nickname).setOnClickListener(this);
        findViewById(R.id.ll_sex).setOnClickListener(this);
        findViewById(R.id.ll_birthday).setOnClickListener(this);
        findViewById(R.id.ll_address).setOnClickListener(this);
        findViewById(R.id.ll_email).setOnClickListener(this);
        findViewById(R.id.ll_mobile).setOnClickListener(this);
        findViewById(R.id.ll_logout).setOnClickListener(this);
        userIconIv = findViewById(R.id.user_icon_iv);
        tvNickname = findViewById(R.id.tv_nickname);
        tvSex = findViewById(R.id.tv_sex);
        tvBirthday = findViewById(R.id.tv_birthday);
        tvAddress = findViewById(R.id.tv_address);
        tvEmail = findViewById(R.id.tv_email);
        tvMobile = findViewById(R.id.tv_mobile);
        // Starts the fetch only after the views are bound, because initPersonalInfo writes
        // straight into them.
        getData();
    }

    private void getData() {
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .getPersonalInfo(UserManager.getInstance().getId())
                .execute(new Callback4Data<PersonalInfo>() {
                    @Override
                    public void onResponse(PersonalInfo response) {
                        // A null body leaves mPersonalInfo unset, so the screen stays blank and
                        // taps remain ignored.
                        if (response == null) {
                            return;
                        }
                        mPersonalInfo = response;
                        initPersonalInfo();
                    }
                });
    }

    @SuppressLint("SetTextI18n")
    private void initPersonalInfo() {
        // Loads the avatar URL and falls back to the default_user drawable when loading fails.
        ImageLoader.with(this)
                .url(mPersonalInfo.getAvatar())
                .error(R.drawable.default_user)
                .into(userIconIv);
        tvNickname.setText(mPersonalInfo.getNickname());
        int sex = mPersonalInfo.getSex();
        // Sex codes: 0 shows the female string, 1 shows R.string.fale, and any other value, such
        // as 2, shows the confidential string.
        switch (sex) {
            case 0:
                tvSex.setText(R.string.female);
                break;
            case 1:
                tvSex.setText(R.string.fale);
                break;
            default:
                tvSex.setText(R.string.confidential);
                break;
        }
        // The birthday is passed through DateUtils.getCurrentYMD for display; the same formatted
        // value is later split on "-" to seed the date picker.
        tvBirthday.setText(DateUtils.getCurrentYMD(mPersonalInfo.getBirthday()));
        UserAddress address = mPersonalInfo.getAddress();
        // Address parts are joined with single spaces as province, city, district; with no address
        // the label keeps its layout text.
        if (address != null) {
            tvAddress.setText(address.getProvinceName() + " " +
                    address.getCityName() + " " +
                    address.getDistrictName());
        }
        tvEmail.setText(mPersonalInfo.getEmail());
        tvMobile.setText(mPersonalInfo.getMobile());
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed child screen changes nothing; every branch below assumes
        // RESULT_OK.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Editor screens return the new value under the "data" extra; only the local model and
            // the label are updated here, and no request is sent from this screen.
            case NICKNAME: {
                String nickname = data.getStringExtra("data");
                mPersonalInfo.setNickname(nickname);
                tvNickname.setText(nickname);
                break;
            }
            case ADDRESS:
                UserAddress address = (UserAddress) data.getSerializableExtra("data");
                mPersonalInfo.setAddress(address);
                if (address != null) {
                    tvAddress.setText(address.getProvinceName() + " " +
                            address.getCityName() + " " +
                            address.getDistrictName());
                }
                break;
            case EMAIL:
                String email = data.getStringExtra("data");
                mPersonalInfo.setEmail(email);
                tvEmail.setText(email);
                break;
            // Camera result: the image was written to the EXTRA_OUTPUT file, so this branch relies
            // on rawPhotoPath rather than the returned intent and goes straight to cropping.
            case 107: {
                if (TextUtils.isEmpty(rawPhotoPath)) {
                    return;
                }
                goCropWithFilePath();
                break;
            }
            // Gallery result: the picked content URI is resolved to a file path and copied into a
            // new timestamped file under the image save folder on a DzcjTask. The loading dialog
            // stays up until onCopyDone or handleCopyError closes it.
            case 108: {
                if (data == null) {
                    return;
                }
                final Uri originUri = data.getData();
                if (originUri == null) {
                    return;
                }
                loadingDialog();
                final File cropFile = new File(FileUtil.getImageSaveFile(), System.currentTimeMillis() + ".jpg");
                // Set before the task starts, because copyFile and goCropWithFilePath both read
                // the target path from this field.
                rawPhotoPath = cropFile.getAbsolutePath();
                DzcjTask.with(this)
                        .assign(() -> copyPickedFile(originUri))
                        .whenBroken(this::handleCopyError)
                        .whenDone(this::onCopyDone)
                        .execute();
                break;
            }
            // Crop result: CropActivity returns the cropped file path under "filePath"; a missing
            // extra or a file that no longer exists ends the flow without a message.
            case 109: {
                if (data == null) {
                    return;
                }
                String filePath = data.getStringExtra("filePath");
                if (TextUtils.isEmpty(filePath)) {
                    return;
                }
                final File file = new File(filePath);
                if (!file.exists()) {
                    return;
                }

                // The image is sent as a multipart form field named "file", with the file's own
                // name and an image/jpeg body.
                MediaType mediaType = MediaType.parse("image/jpeg");
                RequestBody requestBody = RequestBody.create(mediaType, file);
                MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

                RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                        .upload(part).execute(new Callback4Data<String>() {
                    @Override
                    public void onResponse(final String response) {
                        // The response string is the uploaded image's address; it is saved to the
                        // profile under the "avatar" key, and the image is shown and cached in
                        // UserManager only after that update succeeds.
                        if (isFinishing() || response == null) {
                            return;
                        }
                        UserManager.getInstance().updateUser("avatar", response, userInfo -> {
                            // The activity may have closed while the two requests ran, so the
                            // views are left untouched in that case.
                            if (isFinishing()) {
                                return;
                            }
                            ImageLoader.with(AccountActivity.this)
                                    .url(response)
                                    .error(R.drawable.default_user_icon)
                                    .into(userIconIv);
                            UserManager.getInstance().setAvatar(response);
                        });
                    }

                    @Override
                    public void onAfter() {
                        closeLoadingDialog();
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        // Shows the server message carried by the failed response.
                        toast(response.getMsg());
                    }
                });
                break;
            }
        }
    }

    /**
     * A failed copy only hides the loading dialog; no error is shown and no crop starts.
     */
    private void handleCopyError(Throwable error) {
        closeLoadingDialog();
    }

    /**
     * Adapter for the task's assign step: the boolean copy result is boxed and handed to
     * onCopyDone as an Object.
     */
    private Object copyPickedFile(Uri originUri) {
        return copyFile(originUri);
    }

    private boolean copyFile(Uri originUri) {
        // Resolves the content URI to a file system path through FileUtil and copies that file
        // into rawPhotoPath.
        final File source = new File(FileUtil.getAbsolutePathFromUri(this, originUri));
        final File target = new File(rawPhotoPath);
        return FileUtil.copyFile(source, target);
    }

    private void onCopyDone(Object copyResult) {
        // Only a Boolean true goes on to cropping; false, null or any other type just closes the
        // loading dialog.
        if (copyResult instanceof Boolean && (Boolean) copyResult) {
            goCropWithFilePath();
        }
        closeLoadingDialog();
    }

    /**
     * Shared end of the camera and gallery paths: CropActivity gets rawPhotoPath under "filePath"
     * and answers with request code 109.
     */
    private void goCropWithFilePath() {
        Intent intent = new Intent(AccountActivity.this, CropActivity.class);
        intent.putExtra("filePath", rawPhotoPath);
        startActivityForResult(intent, 109);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Ignores every tap until the profile has loaded.
        if (mPersonalInfo == null) {
            return;
        }
        // Drops a second tap that arrives too soon, so one touch does not open two screens or
        // dialogs.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        // 修改头像
        if (id == R.id.user_icon_layout) {
            // The dialog's gravity is set only when it is created; if it has no window, the method
            // returns before showing it.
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
            // The camera starts at once when the permission is already granted; otherwise
            // PermissionUtils prompts with a rationale, starts the camera from onGranted, or shows
            // a toast on denial.
            boolean permission = getPackageManager().checkPermission(Manifest.permission.CAMERA,
                    getPackageName()) == PackageManager.PERMISSION_GRANTED;
            if (permission) {
                selectPicFromCamera();
            } else {
                PermissionUtils.requestPermission(this, Manifest.permission.CAMERA,
                        "如需更换头像,需要您同意相机使用权限才能正常使用", new PermissionUtils.OnPermissionResultListener() {
                            @Override
                            public void onGranted() {
                                selectPicFromCamera();
                            }

                            @Override
                            public void onDenied() {
                                toast("请同意访问相机权限");
                            }
                        });
            }
        } else if (id == R.id.select_photo_tv) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            // Same pattern as the camera branch, applied to reading external storage before the
            // gallery pick.
            boolean permission = getPackageManager().checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
                    getPackageName()) == PackageManager.PERMISSION_GRANTED;
            if (permission) {
                selectPicFromLocal();
            } else {
                PermissionUtils.requestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE,
                        "如需更换头像,需要您同意读取文件才能正常使用", new PermissionUtils.OnPermissionResultListener() {
                            @Override
                            public void onGranted() {
                                selectPicFromLocal();
                            }

                            @Override
                            public void onDenied() {
                                toast("请同意访问文件权限");
                            }
                        });

            }
        } else if (id == R.id.cancel) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } else if (id == R.id.ll_nickname) {
            Intent nickIntent = new Intent(this, NickNameActivity.class);
            nickIntent.putExtra("data", mPersonalInfo.getNickname());
            startActivityForResult(nickIntent, NICKNAME);
        } else if (id == R.id.ll_sex) {
            // The SparseArray keys are the sex codes sent to the server, 1, 0 and 2, each mapped
            // to its display label; the same array later supplies the label after a pick.
            if (sexDialog == null) {
                sexDialog = new SinglePickerDialog(this);
                sexDialog.setTitleText(R.string.sex);
                final SparseArray<String> range = new SparseArray<>(3);
                range.put(1, "男");
                range.put(0, "女");
                range.put(2, "保密");
                sexDialog.setRange(range);
                sexDialog.setPositiveListener(view -> onSexPicked(range, view));
            }
            // Reset to the stored code every time the dialog opens, so a cancelled pick does not
            // carry over.
            sexDialog.setValue(mPersonalInfo.getSex());
            sexDialog.show();
        } else if (id == R.id.ll_birthday) {
            if (dateDialog == null) {
                dateDialog = new CustomDatePickerDialog(this);
                dateDialog.setTitleText(R.string.birthday);
                // Seeds the picker with the year, month and day parts of the formatted birthday;
                // because the dialog is built once, this happens only on its first opening.
                dateDialog.setValues(
                        StringUtil.safeSplit(DateUtils.getCurrentYMD(mPersonalInfo.getBirthday()), "-")
                );
                dateDialog.setPositiveListener(this::onBirthdayPicked);
            }
            dateDialog.show();
        } else if (id == R.id.ll_address) {
            Intent intent = new Intent(this, AddressActivity.class);
            // The address object travels as the "data" extra and comes back, edited, under the
            // same key with request code ADDRESS.
            intent.putExtra("data", mPersonalInfo.getAddress());
            startActivityForResult(intent, ADDRESS);
        } else if (id == R.id.ll_email) {
            Intent intent = new Intent(this, EmailActivity.class);
            intent.putExtra("data", mPersonalInfo.getEmail());
            startActivityForResult(intent, EMAIL);
        } else if (id == R.id.ll_logout) {
            // The logout row opens a web page: an AppUtils.appName() of 2 picks the AN_HOST base,
            // and any other value picks the DZ_HOST base.
            if (2 == AppUtils.appName()) {
                IntentUtil.openActivity(activity, AppConstant.AN_HOST + "/anzt/notLogin.html#/");
            } else {
                IntentUtil.openActivity(activity, AppConstant.DZ_HOST + "/android/notLogin.html#/");
            }
        }
    }

    private void onSexPicked(SparseArray<String> range, View v) {
        // The chosen code is sent as text; for example, picking code 2 sends "2". The model, the
        // label and UserManager are updated only inside the success callback.
        final int value = sexDialog.getValue();
        String newSex = String.valueOf(value);
        UserManager.getInstance().updateUser("sex", newSex, userInfo -> {
            if (isFinishing()) {
                return;
            }
            mPersonalInfo.setSex(value);
            tvSex.setText(range.get(value));
            UserManager.getInstance().setSex(value);
        });
    }

    private void onBirthdayPicked(View v) {
        // getReqDate gives the value sent to the server, while getDateStr gives the text shown in
        // the label and passed to UserManager.
        String newBirth = dateDialog.getReqDate();
        UserManager.getInstance().updateUser("birthday", newBirth, userInfo -> {
            if (isFinishing()) {
                return;
            }
            tvBirthday.setText(dateDialog.getDateStr());
            UserManager.getInstance().setBirthday(dateDialog.getDateStr());
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // The permission counts as granted only when there is exactly one grant result and it
            // equals PERMISSION_GRANTED; an empty array falls through to the toast.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                selectPicFromCamera();
            } else {
                toast("请同意相机权限");
            }
        } else if (requestCode == REQUEST_READ_EXTERNAL_STORAGE_PERMISSION) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                selectPicFromLocal();
            } else {
                toast("请同意访问文件权限");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes the screen whenever it returns to the foreground with no signed-in user.
        if (!UserManager.getInstance().isLogined()) {
            finish();
        }
    }

    /**
     * 拍照获取图片
     */
    protected void selectPicFromCamera() {
        // Stops with a toast when no SD card is reported, and without a message when no app can
        // handle image capture.
        if (!FileUtil.isHaveSDCard()) {
            toast(getString(R.string.sd_card_does_not_exist));
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (getPackageManager().resolveActivity(intent, 0) == null) {
            return;
        }
        // The target file is named after the current time in milliseconds plus ".jpg", so each
        // shot gets a new file in the image save folder.
        File cropFile = new File(FileUtil.getImageSaveFile(), System.currentTimeMillis() + ".jpg");
        final File imageDirectory = cropFile.getParentFile();
        if (imageDirectory == null) {
            return;
        }
        rawPhotoPath = cropFile.getAbsolutePath();
        // Creates the folder before the camera app tries to write into it.
        imageDirectory.mkdirs();
        if (intent.resolveActivity(getPackageManager()) != null) {
            // The file is exposed through the app's FileProvider authority, and the camera app
            // writes to it through this content URI.
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(this, BaseApp.Config.FILE_PROVIDER, cropFile));
        }
        startActivityForResult(intent, 107);
    }

    /**
     * 从本地获取图片
     */
    protected void selectPicFromLocal() {
        // Opens the gallery picker over external images; the chosen URI comes back with request
        // code 108.
        startActivityForResult(new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 108);
    }
}
