/*
 * Shows and edits the signed-in user's profile: avatar, nickname, sex, address, mobile, WeChat
 * binding, real-name status and risk-assessment status. Each time the screen is shown, getData
 * loads the profile and status flags from the server, unless isForResult says the screen is
 * returning from a child screen it launched. Avatar changes run camera or gallery, then crop, then
 * upload, passing the file path through the rawPhotoPath field and request codes 107, 108 and 109.
 * WeChat binding starts an auth request and waits for a "wx_bind" broadcast. The code from that
 * broadcast is exchanged for a token, then the user's WeChat profile, then a bind call.
 */
package tv.aniu.dzlc.main.user.account;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;


import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.BaseConstant;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.bean.UserAddress;
import tv.aniu.dzlc.common.bean.UserEvaluationLevelBean;
import tv.aniu.dzlc.common.bean.WXCodeBackBean;
import tv.aniu.dzlc.common.dzcjtask.DzcjTask;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;
import tv.aniu.dzlc.common.imageloader.ImageLoader;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.FileUtil;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.widget.pop.GetPhotoDialog;
import tv.aniu.dzlc.common.widget.pop.SinglePickerDialog;
import tv.aniu.dzlc.main.user.CropActivity;
import tv.aniu.dzlc.step.assessment.AssessmentActivity;
import tv.aniu.dzlc.step.assessment.AssessmentResultActivity;
import tv.aniu.dzlc.step.information.InformationActivity;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.bean.BindWxStatusBean;
import tv.aniu.dzlc.user.bean.PersonalInfo;
import tv.aniu.dzlc.user.bean.UserInfo;
import tv.aniu.dzlc.user.login.LoginApi;

/**
 * Every click goes through onClick, which ignores all taps until mPersonalInfo has been loaded by
 * getData.
 */
public class WgpAccountActivity extends BaseActivity {

    /**
     * Equal to 257, the literal request code passed when asking for the camera permission, so that
     * result is routed to selectPicFromCamera in onRequestPermissionsResult.
     */
    public final static int REQUEST_CAMERA_PERMISSION = 0x101;
    /**
     * Request codes for the nickname and address editors; onActivityResult reads the "data" extra
     * under each code.
     */
    private static final int NICKNAME = 1;
    private static final int ADDRESS = 2;

    private SinglePickerDialog sexDialog;

    /**
     * Set just before launching any child screen so the next onResume skips one reload; onResume
     * clears it again, so the flag covers exactly one return.
     */
    private boolean isForResult;

    private ImageView userIconIv;
    private TextView tvNickname;
    private TextView tvSex;
    private TextView tvAddress;
    private TextView tvMobile;
    private TextView tvWx;
    private TextView tvRealName;
    private TextView tvRiskAssessment;
    private View realNamePoint;
    private View riskAssessmentPoint;

    private LinearLayout mobileLayout;
    private ConstraintLayout realNameLayout;
    private ConstraintLayout riskAssessmentLayout;

    private GetPhotoDialog dialog;
    /**
     * Null until the first getPersonalInfo response arrives; onActivityResult and onClick
     * dereference it, so they depend on that response having landed.
     */
    private PersonalInfo mPersonalInfo;
    /**
     * Absolute path of the photo being processed. It is written before the camera launch or
     * gallery copy and read again when the result or copy finishes, so it must survive between
     * those calls.
     */
    private String rawPhotoPath;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_account_wgp;
    }

    @Override
    protected void initView() {
        setTitleText(R.string.personal_info);

        // These rows and the mobile, real-name and risk rows below all report to this activity's
        // onClick, which tells them apart by view id.
        findViewById(R.id.user_head_layout).setOnClickListener(this);
        findViewById(R.id.user_name_layout).setOnClickListener(this);
        findViewById(R.id.user_sex_layout).setOnClickListener(this);
        findViewById(R.id.user_address_layout).setOnClickListener(this);
        findViewById(R.id.user_bind_wx_layout).setOnClickListener(this);
        findViewById(R.id.ll_logout).setOnClickListener(this);

        mobileLayout = findViewById(R.id.user_bind_mobile_layout);
        mobileLayout.setOnClickListener(this);
        realNameLayout = findViewById(R.id.user_real_name_layout);
        realNameLayout.setOnClickListener(this);
        riskAssessmentLayout = findViewById(R.id.user_risk_assessment_layout);
        riskAssessmentLayout.setOnClickListener(this);

        userIconIv = (ImageView) findViewById(R.id.user_head);
        tvNickname = (TextView) findViewById(R.id.user_name);
        tvSex = (TextView) findViewById(R.id.user_sex);
        tvAddress = (TextView) findViewById(R.id.user_address);
        tvMobile = (TextView) findViewById(R.id.user_bind_mobile_status);
        tvWx = (TextView) findViewById(R.id.user_bind_wx_status);
        tvRealName = (TextView) findViewById(R.id.user_real_name_status);
        realNamePoint = findViewById(R.id.user_real_name_status_point);
        tvRiskAssessment = (TextView) findViewById(R.id.user_risk_assessment_status);
        riskAssessmentPoint = findViewById(R.id.user_risk_assessment_status_point);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed child screen changes nothing; every branch below assumes a
        // successful result.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case NICKNAME:
                // NickNameActivity returns the edited name under "data"; it is written both to the
                // cached profile and to the label, with no server call here.
                String nickname = data.getStringExtra("data");
                mPersonalInfo.setNickname(nickname);
                tvNickname.setText(nickname);
                break;
            case ADDRESS:
                UserAddress address = (UserAddress) data.getSerializableExtra("data");
                mPersonalInfo.setAddress(address);
                // A null address is still stored in the profile, but the label keeps its old text
                // in that case.
                if (address != null) {
                    tvAddress.setText(address.getProvinceName() + " " + address.getCityName() + " " + address.getDistrictName());
                }

                break;
            // photo taken with the camera
            case 107:
                // The camera writes straight to the EXTRA_OUTPUT file, so data is not read. Only
                // the path saved in selectPicFromCamera is needed.
                if (TextUtils.isEmpty(rawPhotoPath)) {
                    return;
                }
                goCropWithFilePath();
                break;
            // photo picked from the gallery: copy it locally before cropping
            case 108:
                if (data == null) {
                    return;
                }
                Uri pickedPhoto = data.getData();
                if (pickedPhoto == null) {
                    return;
                }
                // The copy runs on a DzcjTask so file I/O stays off the UI thread. The loading
                // dialog is closed by onPhotoTaskDone or onPhotoTaskBroken.
                loadingDialog();
                // A fresh timestamped file in the image folder becomes the copy target, and crop
                // later reads from it.
                rawPhotoPath = new File(FileUtil.getImageSaveFile(), System.currentTimeMillis() + ".jpg").getAbsolutePath();
                DzcjTask.with(this)
                        .assign(() -> copyPickedPhoto(pickedPhoto))
                        .whenBroken(e -> onPhotoTaskBroken(e))
                        .whenDone(o -> onPhotoTaskDone(o))
                        .execute();
                break;
            // cropped photo: upload it as the new avatar
            case 109:
                if (data == null) {
                    return;
                }
                // CropActivity returns the path of the cropped image under "filePath"; a missing
                // path or file ends the flow silently.
                String filePath = data.getStringExtra("filePath");
                if (TextUtils.isEmpty(filePath)) {
                    return;
                }
                File photoFile = new File(filePath);
                if (!photoFile.exists()) {
                    return;
                }

                MediaType mediaType = MediaType.parse("image/jpeg");
                RequestBody requestBody;
                requestBody = RequestBody.create(mediaType, photoFile);
                // Sent as a multipart form field named "file", with the file's own name and an
                // image/jpeg body.
                MultipartBody.Part param = MultipartBody.Part.createFormData("file", photoFile.getName(), requestBody);

                RetrofitHelper.getInstance().getNewApi(AnztApi.class).upload(param)
                        .execute(new Callback4Data<String>() {
                            @Override
                            public void onResponse(String url) {
                                // The upload returns the new image URL. It is then stored on the
                                // user record with the key "avatar", and the view is updated only
                                // after that second call answers.
                                if (isFinishing() || url == null) {
                                    return;
                                }
                                UserManager.getInstance().updateUser("avatar", url, info -> applyAvatar(url, info));
                            }

                            @Override
                            public void onAfter() {
                                // Runs after either outcome, closing the loading dialog. The
                                // dialog is expected to have been opened earlier in the photo
                                // flow.
                                closeLoadingDialog();
                            }

                            private void applyAvatar(String url, UserInfo info) {
                                if (isFinishing()) {
                                    return;
                                }
                                // Loads the uploaded URL into the header image, falling back to
                                // default_user_icon on failure, and mirrors it into the local user
                                // record.
                                ImageLoader.with(WgpAccountActivity.this)
                                        .url(url)
                                        .error(R.drawable.default_user_icon)
                                        .into(userIconIv);
                                UserManager.getInstance().setAvatar(url);
                            }

                            @Override
                            public void onError(BaseResponse response) {
                                toast(response.getMsg());
                            }
                        });

                break;
            default:
                break;
        }
    }

    /**
     * Called after the server accepts the new sex value. It updates the cached profile, the label
     * (looked up in the same range used by the picker) and UserManager's copy.
     */
    private void applySex(SparseArray range, int value, UserInfo info) {
        if (isFinishing()) {
            return;
        }
        mPersonalInfo.setSex(value);
        tvSex.setText((CharSequence) range.get(value));
        UserManager.getInstance().setSex(value);
    }


    /**
     * Reads the picker's selected key, for example 2, and sends it as the string "2" under "sex".
     * The UI is only changed in the success callback.
     */
    private void onSexPicked(SparseArray range, View view) {
        int value = sexDialog.getValue();
        String param = String.valueOf(value);
        UserManager.getInstance().updateUser("sex", param, info -> {
            applySex(range, value, info);
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Also drops rapid repeat taps as judged by AppUtils.isFastDoubleClick.
        if (mPersonalInfo == null || AppUtils.isFastDoubleClick()) {
            return;
        }

        int id = v.getId();
        if (id == R.id.user_head_layout) {

            // When checkSdcardPermission returns true, write-storage permission is requested with
            // code 144 and the photo dialog is not shown on this tap.
            if (checkSdcardPermission()) {
                ActivityCompat.requestPermissions(WgpAccountActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 144);
                return;
            }
            // Empties the image save folder on a background task, removing files left from earlier
            // camera captures or gallery copies before a new one is made.
            DzcjTask.with(this)
                    .assign(() -> {
                        File dir = FileUtil.getImageSaveFile();
                        FileUtil.clearFile(dir.getAbsolutePath());
                        return null;
                    })
                    .execute();

            // The photo dialog is built once and reused; its window is pinned to the bottom of the
            // screen.
            if (null == dialog) {
                dialog = new GetPhotoDialog(WgpAccountActivity.this);
                Window window = dialog.getWindow();
                if (null == window) {
                    return;
                }


                window.setGravity(Gravity.BOTTOM);

            }
            dialog.show();
        } else if (id == R.id.user_name_layout) {
            isForResult = true;
            Intent intent = new Intent(this, NickNameActivity.class);
            intent.putExtra("data", mPersonalInfo.getNickname());
            startActivityForResult(intent, NICKNAME);
        } else if (id == R.id.user_sex_layout) {
            if (sexDialog == null) {
                sexDialog = new SinglePickerDialog(this);
                sexDialog.setTitleText(R.string.sex);
                // Keys 1, 0 and 2 match the cases in initPersonalInfo (1, 0 and default), so a
                // value picked here and one loaded from the server show the same way.
                SparseArray<String> range = new SparseArray<>(3);
                range.put(1, "男");
                range.put(0, "女");
                range.put(2, "保密");
                sexDialog.setRange(range);
                // The listener captures this range, so applySex later shows the label for the same
                // key that was sent.
                sexDialog.setPositiveListener(view -> onSexPicked(range, view));
            }

            // Preselects the current value on every open, since the dialog instance is reused.
            sexDialog.setValue(mPersonalInfo.getSex());
            sexDialog.show();
        } else if (id == R.id.user_address_layout) {
            Intent intent = new Intent(this, AddressActivity.class);
            intent.putExtra("data", mPersonalInfo.getAddress());
            isForResult = true;
            startActivityForResult(intent, ADDRESS);
        } else if (id == R.id.user_bind_mobile_layout) {
            // tapping the mobile row does nothing here
        } else if (id == R.id.user_bind_wx_layout) {
            // tvWx's tag holds the latest BindWxStatusBean from getBindWxStatus, bindWx or
            // doUnBindWx. A null tag or a bind value other than 1 means "start binding"; otherwise
            // the tap unbinds.
            BindWxStatusBean bindWxStatusBean = (BindWxStatusBean) tvWx.getTag();
            if (bindWxStatusBean == null || bindWxStatusBean.getBind() != 1) {
                IntentFilter filter = new IntentFilter();
                filter.addAction("wx_bind");
                // On API 33+ the receiver is registered as not exported; older versions restrict
                // senders with an app-specific permission string instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    registerReceiver(wxLoginBroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    registerReceiver(wxLoginBroadcastReceiver, filter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
                }
                isForResult = true;
                IWXAPI api = WXAPIFactory.createWXAPI(this, BaseApp.Config.WX_APP_ID);
                // When AppUtils.checkWeChatEnv returns true the auth request is not sent, though
                // the receiver is already registered.
                if (AppUtils.checkWeChatEnv(api, BaseApp.Config.WX_APP_ID)) {
                    return;
                }
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "none";

                // Global flag set before sending the auth request; its value is read elsewhere
                // when the WeChat response comes back.
                BaseConstant.WX_RESPONSE_TYPE = 3;
                api.sendReq(req);
            } else {
                doUnBindWx(bindWxStatusBean);
            }
        } else if (id == R.id.ll_logout) {
            // Opens a web page under WGP_HOST rather than clearing anything locally.
            IntentUtil.openActivity(activity, AppConstant.WGP_HOST + "/anzt/notLogin.html#/");
        } else if (id == R.id.user_real_name_layout) {
            Intent intent = new Intent(this, InformationActivity.class);
            intent.putExtra("process", "anztProcess");
            startActivity(intent);
        } else if (id == R.id.user_risk_assessment_layout) {
            // Uses the finished flag stored by getData: done users see their result screen, others
            // take the assessment.
            if (UserManager.getInstance().getUser().isFinishedCicInfo()) {
                startActivity(new Intent(activity, AssessmentResultActivity.class));
            } else {
                startActivity(new Intent(activity, AssessmentActivity.class));
            }
        } else if (id == R.id.take_photo_tv) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            int camera = this.getPackageManager().checkPermission(Manifest.permission.CAMERA, this.getPackageName());
            boolean hasPermission = (camera != PackageManager.PERMISSION_GRANTED) ? false : true;
            // Before Android M the permission is granted at install time, so the camera opens
            // directly; from M on a missing grant triggers a request with code 257.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !hasPermission) {
                ActivityCompat.requestPermissions(WgpAccountActivity.this, new String[]{Manifest.permission.CAMERA}, 257);
            } else {
                selectPicFromCamera();
            }


        } else if (id == R.id.select_photo_tv) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            selectPicFromLocal();
        } else if (id == R.id.cancel) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CAMERA_PERMISSION:
                // Exactly one granted result is required. Any denial, including an empty result
                // array after a cancelled prompt, shows a toast instead of opening the camera.
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    selectPicFromCamera();
                } else {
                    toast("请同意相机权限");
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from a child screen started here skips the reload, so edits made via
        // onActivityResult are not overwritten by an older server copy.
        if (isForResult) {
            isForResult = false;
            return;
        }
        getData();
    }

    /**
     * Sends three independent requests (profile, assessment/auth flags, WeChat bind state). Their
     * callbacks may finish in any order and each updates only its own views.
     */
    private void getData() {
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getPersonalInfo(UserManager.getInstance().getId())
                .execute(new Callback4Data<PersonalInfo>() {
                    @Override
                    public void onResponse(PersonalInfo data) {
                        // A null profile leaves mPersonalInfo unset, so onClick keeps ignoring
                        // taps.
                        if (data == null) {
                            return;
                        }
                        mPersonalInfo = data;
                        initPersonalInfo();
                    }
                });
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getStatusOfCustomerInfo(params)
                .execute(new Callback4Data<UserEvaluationLevelBean.DataBean>() {
                    @Override
                    public void onResponse(UserEvaluationLevelBean.DataBean bean) {
                        // Stores the questionnaire flag on the user so the risk-assessment row
                        // picks the right screen. The labels only switch when a flag is true;
                        // otherwise the layout's default text stays.
                        UserManager.getInstance().getUser().setFinishedCicInfo(bean.isFinishedWjdc());
                        if (bean.isFinishedWjdc()) {
                            riskAssessmentPoint.setVisibility(View.GONE);
                            tvRiskAssessment.setText("已评测");
                        }
                        if (bean.isAuth()) {
                            realNamePoint.setVisibility(View.GONE);
                            tvRealName.setText("已认证");
                        }
                    }
                });
        getBindWxStatus();
    }

    @SuppressLint("SetTextI18n")
    private void initPersonalInfo() {
        ImageLoader.with(this).url(mPersonalInfo.getAvatar()).error(R.drawable.default_user).into(userIconIv);
        tvNickname.setText(mPersonalInfo.getNickname());
        // 0 and 1 get their own strings; any other value, such as 2, shows the confidential label.
        switch (mPersonalInfo.getSex()) {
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
        UserAddress address = mPersonalInfo.getAddress();
        if (address != null) {
            tvAddress.setText(address.getProvinceName() + " " + address.getCityName() + " " + address.getDistrictName());
        }
        tvMobile.setText(mPersonalInfo.getMobile());
        // The mobile row is clickable only when no number is on file.
        mobileLayout.setClickable(mPersonalInfo.getMobile().isEmpty());
    }

    /**
     * First step of binding: trades the WeChat auth code for an access token and openid. The
     * loading dialog opened here stays up until bindWx's onAfter, or closes early on a null result
     * or error.
     */
    private void getAccessToken(final String code) {
        loadingDialog();

        RetrofitHelper.getInstance()
                .getNewApi(LoginApi.class)
                .accessToken(BaseApp.Config.WX_APP_ID, BaseApp.Config.WX_APP_SERCRET, code)
                .execute(new RetrofitCallBack<WXCodeBackBean>() {
                    @Override
                    public void onResponse(WXCodeBackBean data) {
                        if (isFinishing() || data == null) {
                            closeLoadingDialog();
                            return;
                        }
                        getUserByWx(data.getAccess_token(), data.getOpenid());
                    }

                    @Override
                    public void onError(@NotNull BaseResponse data) {
                        toast(tv.aniu.dzlc.user.R.string.get_wechat_accesstoken_fail);
                        closeLoadingDialog();
                    }
                });
    }

    /**
     * Second step: fetches the WeChat profile for that token and openid and hands it to bindWx.
     */
    private void getUserByWx(String token, String openid) {
        RetrofitHelper.getInstance().getNewApi(LoginApi.class).wxUserInfo(token, openid).execute(new RetrofitCallBack<WXCodeBackBean>() {

            @Override
            public void onResponse(WXCodeBackBean data) {
                bindWx(data);
            }
        });
    }

    /**
     * Final step: sends the WeChat avatar, nickname, openId and unionid together with the user's
     * aniuUid and loginType "wx".
     */
    private void bindWx(WXCodeBackBean wXCodeBackBean) {
        ArrayMap<String, String> param = new ArrayMap<>();
        param.put("avatar", wXCodeBackBean.getHeadimgurl());
        param.put("nickname", wXCodeBackBean.getNickname());
        param.put("openId", wXCodeBackBean.getOpenid());
        param.put("unionid", wXCodeBackBean.getUnionid());

        param.put("aniuUid", UserManager.getInstance().getAniuUid());
        param.put("loginType", "wx");
        RetrofitHelper.getInstance()
                .getNewApi(LoginApi.class)
                .bindWx(param)
                .execute(new Callback4Data<BindWxStatusBean>() {
                    @Override
                    public void onResponse(BindWxStatusBean data) {
                        // Storing the returned bean in the tag makes the next tap on the WeChat
                        // row take the unbind path.
                        tvWx.setTag(data);
                        tvWx.setText("已绑定");
                        tvWx.setTextColor(getResources().getColor(R.color.color_000000_50));
                    }

                    @Override
                    public void onAfter() {
                        closeLoadingDialog();
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        toast(response.getMsg());
                    }
                });
    }

    private void getBindWxStatus() {
        RetrofitHelper.getInstance()
                .getNewApi(LoginApi.class)
                .getBindWxStatus(UserManager.getInstance().getAniuUid())
                .execute(new Callback4Data<BindWxStatusBean>() {
                    @Override
                    public void onResponse(BindWxStatusBean data) {
                        tvWx.setTag(data);
                        // A bind value of 0 shows the unbound text in the accent color; any other
                        // value counts as bound.
                        if (data.getBind() == 0) {
                            tvWx.setText("未绑定");
                            tvWx.setTextColor(getResources().getColor(R.color.color_0A84FF_100));
                        } else {
                            tvWx.setText("已绑定");
                            tvWx.setTextColor(getResources().getColor(R.color.color_000000_50));
                        }
                    }
                });
    }

    private void doUnBindWx(BindWxStatusBean bean) {
        loadingDialog();
        HashMap<String, String> map = new HashMap<>();
        // Sends the user's own id as "uid" and the bound record's id from the tag bean as
        // "unbindUid".
        map.put("uid", String.valueOf(UserManager.getInstance().getId()));
        map.put("unbindUid", String.valueOf(bean.getId()));
        RetrofitHelper.getInstance()
                .getNewApi(LoginApi.class)
                .unBindWx(map)
                .execute(new Callback4Data<String>() {
                    @Override
                    public void onResponse(String data) {
                        // Clearing the tag returns the WeChat row to the bind path on its next
                        // tap.
                        tvWx.setTag(null);
                        tvWx.setText("未绑定");
                        tvWx.setTextColor(getResources().getColor(R.color.color_0A84FF_100));
                    }

                    @Override
                    public void onAfter() {
                        closeLoadingDialog();
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        super.onError(response);
                        toast(response.getMsg());
                    }
                });
    }

    protected void selectPicFromCamera() {
        if (!FileUtil.isHaveSDCard()) {
            toast(getString(R.string.sd_card_does_not_exist));
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Stops when no app can take pictures, before any file path is reserved.
        if (getPackageManager().resolveActivity(intent, 0) == null) {
            return;
        }
        // The photo gets a timestamped name in the image save folder; its parent is created if
        // needed so the camera app can write there.
        File photoFile = new File(FileUtil.getImageSaveFile(), System.currentTimeMillis() + ".jpg");
        File photoFileDir = photoFile.getParentFile();
        if (photoFileDir == null) {
            return;
        }

        rawPhotoPath = photoFile.getAbsolutePath();
        photoFileDir.mkdirs();

        if (intent.resolveActivity(getPackageManager()) != null) {
            // Passes a FileProvider content URI, since a raw file path cannot be shared with the
            // camera app on newer Android versions.
            Uri photoURI = FileProvider.getUriForFile(this, BaseApp.Config.FILE_PROVIDER, photoFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        }
        isForResult = true;
        startActivityForResult(intent, 107);
    }

    /**
     * Opens any image picker; if none exists the tap does nothing and isForResult stays unchanged.
     */
    protected void selectPicFromLocal() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        if (intent.resolveActivity(getPackageManager()) != null) {
            isForResult = true;
            startActivityForResult(intent, 108);
        }
    }

    private BroadcastReceiver wxLoginBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Closes any loading dialog before the token exchange, which opens its own.
            closeLoadingDialog();
            if ("wx_bind".equals(intent.getAction())) {
                String code = intent.getStringExtra("wxCode");
                getAccessToken(code);
            }
        }
    };

    /**
     * Wraps copyFile so the DzcjTask gets an Object result; the Boolean is checked in
     * onPhotoTaskDone.
     */
    private Object copyPickedPhoto(Uri uri) {
        return copyFile(uri);
    }

    /**
     * Resolves the picked content URI to a file path through FileUtil and copies that file to
     * rawPhotoPath, returning the copy's success flag.
     */
    private boolean copyFile(Uri uri) {
        String path = FileUtil.getAbsolutePathFromUri(this, uri);
        return FileUtil.copyFile(new File(path),
                new File(rawPhotoPath));
    }

    /**
     * Cropping always reads from rawPhotoPath and answers with request code 109, which triggers
     * the upload.
     */
    private void goCropWithFilePath() {
        Intent intent = new Intent(this, CropActivity.class);
        intent.putExtra("filePath", rawPhotoPath);
        isForResult = true;
        startActivityForResult(intent, 109);
    }

    private void onPhotoTaskDone(Object arg) {
        // Only a Boolean true result, meaning the copy succeeded, goes on to crop; any other
        // result just closes the loading dialog.
        if (arg instanceof Boolean && (Boolean) arg) {
            goCropWithFilePath();
        }
        closeLoadingDialog();
    }

    /**
     * A failed copy only closes the loading dialog, and the user can pick again.
     */
    private void onPhotoTaskBroken(Throwable e) {
        closeLoadingDialog();
    }
}
