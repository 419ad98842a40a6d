/*
 * Runs the phone-number login screen, with WeChat as a second way in, and sends both flows to the
 * same guest-profile lookup before the screen closes. The phone flow asks for an SMS code and then
 * calls LoginManager.login with a "mobile" bean. The WeChat flow sends an auth request and then
 * waits for a "wx_login" broadcast that carries the code. That code is exchanged for an access
 * token and user info, and then passed to login. Each network callback checks isFinishing first,
 * so a late reply leaves the views alone. The receiver registered in initView is unregistered in
 * onDestroy.
 */
package tv.aniu.dzlc.user.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import androidx.collection.ArrayMap;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.BaseConstant;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.bean.WXCodeBackBean;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.okhttp.response.Response4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.PatternsUtil;
import tv.aniu.dzlc.common.util.SpannableStringUtils;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.user.AgreePop;
import tv.aniu.dzlc.user.GetFreeDiscountDialog;
import tv.aniu.dzlc.user.LoginErrorDialog;
import tv.aniu.dzlc.user.R;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.bean.GuestBean;
import tv.aniu.dzlc.user.bean.UserInfo;

/**
 * 微股谱平台登录 new
 */
public class WgpLoginNewActivity extends BaseActivity {
    /**
     * The only message id the countdown handler acts on; a message with any other what value is
     * ignored.
     */
    private static final int MSG_REFRESH_CODE_TIME = 0x99;
    /**
     * Seconds left before another SMS code can be requested; the countdown handler counts it down
     * and puts it back to 60 once it runs out.
     */
    private int timerDuration = 60;
    private String thirdTypeLogin;
    private TextView version;
    private Button btLogin;
    private TextView tvGetCode;
    private EditText phoneEt;
    private EditText codeEt;
    private CheckBox cbAgree;
    private TextView tvPrivacy;
    /**
     * Popup anchored to the agreement checkbox; it is shown when login is tried unchecked and
     * dismissed once the box gets ticked.
     */
    private AgreePop agreePop;
    /**
     * Inline error label; a failed phone login shows it, and any edit to the code field hides it
     * again.
     */
    private TextView tvError;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_wgp_login_new;
    }

    /**
     * Binds the views, builds the agreement links, wires the click and text listeners, and
     * registers the WeChat login receiver.
     */
    @Override
    protected void initView() {
        tvPrivacy = (TextView) findViewById(R.id.wg_login_text);
        btLogin = (Button) findViewById(R.id.wg_login_btn);
        cbAgree = (CheckBox) findViewById(R.id.wg_login_agree);
        phoneEt = (EditText) findViewById(R.id.wg_login_phone);
        codeEt = (EditText) findViewById(R.id.wg_login_code);
        tvGetCode = (TextView) findViewById(R.id.wg_login_get_code);
        version = (TextView) findViewById(R.id.wg_login_version);
        tvError = (TextView) findViewById(R.id.wg_login_error);
        setPrivacyText();
        //版本号
        version.setText("问股票APP v" + BaseApp.Config.VERSION_NAME);
        agreePop = new AgreePop(activity);
        //登录按钮
        btLogin.setOnClickListener(this);
        // This must come after setOnClickListener, because Android marks a view clickable when a
        // click listener is attached; the text watchers turn it back on once both fields hold
        // text.
        btLogin.setClickable(false);
        //验证码
        tvGetCode.setOnClickListener(this);
        //微信登录
        findViewById(R.id.wg_login_wx).setOnClickListener(this);
        findViewById(R.id.wg_login_back).setOnClickListener(this);
        // Keeps the login button clickable only while both the phone and code fields are
        // non-empty, and runs after every edit.
        phoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (phoneEt.getText().toString().isEmpty() || codeEt.getText().toString().isEmpty()) {
                    btLogin.setClickable(false);
                } else {
                    btLogin.setClickable(true);
                }
            }
        });
        codeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit to the code clears the error background and label set by a failed phone
                // login.
                codeEt.setBackgroundResource(R.drawable.shape_solid_wg_login_edit);
                tvError.setVisibility(View.GONE);
                if (phoneEt.getText().toString().isEmpty() || codeEt.getText().toString().isEmpty()) {
                    btLogin.setClickable(false);
                } else {
                    btLogin.setClickable(true);
                }
            }
        });
        cbAgree.setOnCheckedChangeListener((buttonView, isChecked) -> onAgreeCheckedChanged(buttonView, isChecked));
        IntentFilter filter = new IntentFilter();
        filter.addAction("wx_login");
        // From API 33 a runtime receiver must declare whether it is exported, so
        // RECEIVER_NOT_EXPORTED is passed there; older versions restrict senders by permission
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(wxLoginBroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(wxLoginBroadcastReceiver, filter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Taps that come too close together are dropped before any branch runs, so one double tap
        // cannot start two logins or two code requests.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        if (v.getId() == R.id.wg_login_back) {
            finish();
        } else if (v.getId() == R.id.wg_login_get_code) {
            String phone = phoneEt.getText().toString();
            // The code request only checks for 11 characters, with no format check; a wrong length
            // returns silently with no feedback.
            if (phone.length() != 11) {
                return;
            }
            getSmsCode(phone);
        } else if (v.getId() == R.id.wg_login_btn) {
            // Both login paths need the agreement checkbox; without it the popup points at the box
            // and nothing is sent.
            if (!cbAgree.isChecked()) {
                agreePop.show(cbAgree);
                return;
            }
            String phone = phoneEt.getText().toString();
            String code = codeEt.getText().toString();
            // The full phone format check happens only at login time, and the code field is sent
            // as typed.
            if (!PatternsUtil.isTelPhone(phone)) {
                ToastUtil.showShortText("请输入正确的手机号码");
                return;
            }
            loadingDialog();
            thirdTypeLogin = "";
            WXCodeBackBean databean = new WXCodeBackBean();
            databean.setType("mobile");
            databean.setPhone(phone);
            databean.setCaptcha(code);
            // The loading dialog stays up until handleMobileLoginResult or the guest lookup closes
            // it.
            LoginManager.getInstance().login(this, databean, backBodyData -> handleMobileLoginResult(backBodyData));
        } else if (v.getId() == R.id.wg_login_wx) {
            if (!cbAgree.isChecked()) {
                agreePop.show(cbAgree);
                return;
            }
            thirdTypeLogin = "微信登录";
            IWXAPI wxapi = WXAPIFactory.createWXAPI(this, BaseApp.Config.WX_APP_ID);
            if (AppUtils.checkWeChatEnv(wxapi, BaseApp.Config.WX_APP_ID)) {
                return;
            }
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "none";
            wxapi.sendReq(req);
            // Global flag that marks the coming WeChat response as a login, so it is delivered as
            // the "wx_login" broadcast handled below.
            BaseConstant.WX_RESPONSE_TYPE = BaseConstant.WX_RESPONSE_TYPE_LOGIN;
            loadingDialog();
        }
    }

    /**
     * On success the login goes on to the guest lookup with the returned uid, and that lookup
     * closes the dialog. On failure the dialog closes and the code field is marked with the error
     * background, the label and the error dialog.
     */
    private void handleMobileLoginResult(Response4Data backBodyData) {
        if (isFinishing()) {
            return;
        }
        if (backBodyData.isOk()) {
            getGuestInfo(((UserInfo) backBodyData.getData()).getAniuUid());
        } else {
            closeLoadingDialog();
            backBodyData.getMsg();
            codeEt.setBackgroundResource(R.drawable.shape_solid_wg_login_edit_error);
            tvError.setVisibility(View.VISIBLE);
            LoginErrorDialog.showErrorDialog(activity);
        }
    }

    /**
     * Builds the agreement sentence with two clickable, underlined links, one to the user
     * agreement page and one to the privacy page.
     */
    private void setPrivacyText() {
        int linkColor = ContextCompat.getColor(this, R.color.color_004EFF_100);
        SpannableStringUtils.Builder builder = new SpannableStringUtils.Builder(getResources().getString(R.string.read_confirm)).append("  ");
        builder.append("《问股票用户协议》").setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (AppUtils.isFastDoubleClick()) {
                    return;
                }
                IntentUtil.openActivity(WgpLoginNewActivity.this, LoginManager.WGP_ABOUT_DETAIL_AGREEMENT);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(linkColor);
                ds.setUnderlineText(true);
            }
        });
        builder.append("及");
        builder.append(getResources().getString(R.string.privacy)).setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (AppUtils.isFastDoubleClick()) {
                    return;
                }
                IntentUtil.openActivity(WgpLoginNewActivity.this, LoginManager.WGP_ABOUT_DETAIL_PRIVACY);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(linkColor);
                ds.setUnderlineText(true);
            }
        });
        tvPrivacy.setText(builder.build());
        // Without LinkMovementMethod the ClickableSpans would draw but never get touch events.
        tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Requests an SMS code for the phone number; the reply goes to handleSendCodeResult.
     */
    private void getSmsCode(String phone) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        LoginManager.getInstance().sendCaptcha(phone, "0", data -> handleSendCodeResult(data));
    }

    private void handleSendCodeResult(Response4Data backBodyData) {
        if (isFinishing()) {
            return;
        }
        // On success the button is disabled and the countdown starts at once. On failure it stays
        // tappable and shows the server message, or a fixed fallback text when that message is
        // empty.
        if (backBodyData.isOk()) {
            //发送验证码
            tvGetCode.setClickable(false);
            mHandler.sendEmptyMessage(MSG_REFRESH_CODE_TIME);
            toast(R.string.sign_code_success_hint);
        } else {
            //发送验证码失败
            String msg = backBodyData.getMsg();
            tvGetCode.setClickable(true);
            toast(TextUtils.isEmpty(msg) ? "验证码获取失败" : msg);
        }
    }

    /**
     * Ticking the box hides the agreement popup, and unticking it does nothing.
     */
    private void onAgreeCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            agreePop.dismiss();
        }
    }

    /**
     * Drives the resend countdown by sending itself a delayed message every 1000 ms while
     * timerDuration is above 1.
     */
    private final Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NotNull Message msg) {
            // After finish no further tick is scheduled, so the countdown stops by itself.
            if (isFinishing()) return false;
            if (msg.what == MSG_REFRESH_CODE_TIME) {
                // Starting at 60, the first message shows "59s", and each later message lowers the
                // count by one. When the count reaches 1, the next message goes to the else
                // branch, which restores the label, colour and clickability and resets to 60. That
                // makes about 59 seconds in all.
                if (timerDuration > 1) {
                    timerDuration = timerDuration - 1;
                    tvGetCode.setText(timerDuration + "s");
                    tvGetCode.setTextColor(getResources().getColor(R.color.color_919191_100));
                    mHandler.sendEmptyMessageDelayed(MSG_REFRESH_CODE_TIME, 1000);
                } else {
                    tvGetCode.setText(R.string.send_sign_code);
                    tvGetCode.setClickable(true);
                    tvGetCode.setTextColor(getResources().getColor(R.color.color_B10000_100));
                    timerDuration = 60;
                }
            }
            return true;
        }
    });

    /**
     * First step after the WeChat auth code arrives: trades it for an access token and openid,
     * then fetches the user profile.
     */
    private void getAccessToken(String code) {
        // The receiver has just closed the loading dialog, so this shows it again for the network
        // chain.
        loadingDialog();
        RetrofitHelper.getInstance().getNewApi(LoginApi.class)
                .accessToken(BaseApp.Config.WX_APP_ID, BaseApp.Config.WX_APP_SERCRET, code)
                .execute(new RetrofitCallBack<WXCodeBackBean>() {
                    @Override
                    public void onResponse(WXCodeBackBean response) {
                        if (!isFinishing() && response != null) {
                            getUserByWx(response.getAccess_token(), response.getOpenid());
                        } else {
                            closeLoadingDialog();
                        }
                    }

                    @Override
                    public void onError(@NotNull BaseResponse response) {
                        toast(R.string.get_wechat_accesstoken_fail);
                        closeLoadingDialog();
                    }
                });
    }

    /**
     * Fetches the WeChat profile, marks it with platform "appwgp" and type "wx", and hands it to
     * the shared login call.
     */
    private void getUserByWx(String token, String openId) {
        RetrofitHelper.getInstance().getNewApi(LoginApi.class)
                .wxUserInfo(token, openId)
                .execute(new RetrofitCallBack<WXCodeBackBean>() {
                    @Override
                    public void onResponse(WXCodeBackBean response) {
                        if (!isFinishing() && response != null) {
                            response.setPlatform("appwgp");
                            response.setType("wx");
                            login(response);
                        } else {
                            closeLoadingDialog();
                        }
                    }

                    @Override
                    public void onError(@NotNull BaseResponse response) {
                        toast(R.string.get_wechat_user_info_fail);
                        closeLoadingDialog();
                    }
                });
    }

    /**
     * Final step of both login paths: it asks for guest data for the uid and stores the result on
     * the current user.
     */
    private void getGuestInfo(String uid) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("advisorAniuUid", uid);
        RetrofitHelper.getInstance().getNewApi(LoginApi.class)
                .getGuestInfo(params)
                .execute(new Callback4Data<List<GuestBean>>("cache_expert") {
                    @Override
                    public void onResponse(List<GuestBean> response) {
                        // Only the first list entry is used. An empty or null list, or an entry
                        // with an empty title, marks the user as not a guest.
                        if (response != null && !response.isEmpty()) {
                            GuestBean guestBean = response.get(0);
                            if (guestBean.getTitle().isEmpty()) {
                                UserManager.getInstance().getUser().setGuest(false);
                            } else {
                                UserInfo user = UserManager.getInstance().getUser();
                                user.setGuest(true);
                                user.setPrice(guestBean.getPrice());
                                user.setTitle(guestBean.getTitle());
                                user.setDetails(guestBean.getDetails());
                                // Only the guest branch posts a user update, and the not-guest
                                // branches change the flag alone.
                                UserManager.getInstance().postUpdateUser();
                            }
                        } else {
                            UserManager.getInstance().getUser().setGuest(false);
                        }
                        closeLoadingDialog();
                        // A user with both isNew and wgq equal to 1 gets the discount dialog, and
                        // its choice decides where to go next. Everyone else leaves the screen
                        // straight away with a success toast.
                        if (UserManager.getInstance().getUser().isNew == 1 && UserManager.getInstance().getUser().getWgq() == 1) {
                            new GetFreeDiscountDialog(activity, toMy -> finishAfterLogin(toMy));
                        } else {
                            finish();
                            ToastUtil.showShortText(R.string.login_success);
                        }
                    }
                });
    }

    private void finishAfterLogin(boolean toMy) {
        if (toMy) {
            String url;
            url = String.format("%s://%s", BaseApp.Config.APPLABEL, "my");
            IntentUtil.openActivity(activity, url);
        }
        finish();
        ToastUtil.showShortText(R.string.login_success);
    }

    /**
     * 登录
     */
    private void login(WXCodeBackBean databean) {
        // Sends the WeChat profile bean to the same LoginManager.login call used by the phone
        // flow.
        LoginManager.getInstance().login(activity, databean, backBodyData -> handleLoginResult(databean, backBodyData));
    }

    private void handleLoginResult(WXCodeBackBean databean, Response4Data backBodyData) {
        if (isFinishing()) {
            return;
        }
        // Response code "2" sends the WeChat bean to the bind screen and closes this one. Success
        // goes on to the guest lookup, and any other result closes the dialog and shows the server
        // message if there is one.
        if (backBodyData.getCode().equals("2")) {
            openBindActivity(activity, databean);
            activity.finish();
        } else if (backBodyData.isOk()) {
            getGuestInfo(((UserInfo) backBodyData.getData()).getAniuUid());
        } else {
            closeLoadingDialog();
            String message = backBodyData.getMsg();
            if (!TextUtils.isEmpty(message)) {
                ToastUtil.showShortText(message);
            }
        }
    }


    /**
     * Receives the WeChat auth code as the "wxCode" extra and starts the token exchange. It closes
     * the loading dialog on every broadcast, including ones with another action.
     */
    private BroadcastReceiver wxLoginBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            closeLoadingDialog();
            if ("wx_login".equals(intent.getAction())) {
                String wxCode = intent.getStringExtra("wxCode");
                getAccessToken(wxCode);
            }
        }
    };

    /**
     * Builds an implicit intent whose action is the application id. The data URI is "dzcjbind"
     * when appName() returns 1 and "bind" otherwise, and the bean travels as a Serializable extra.
     */
    private void openBindActivity(Context context, WXCodeBackBean databean) {
        Intent mIntent = new Intent(BaseApp.Config.APPLICATION_ID);
        if (AppUtils.appName() == 1) {
            mIntent.setData(Uri.parse(BaseApp.Config.APPLABEL + "://dzcjbind"));
        } else {
            mIntent.setData(Uri.parse(BaseApp.Config.APPLABEL + "://bind"));
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("databean", databean);
        mIntent.putExtras(bundle);
        PackageManager p = context.getPackageManager();
        // The intent starts only when some activity resolves it, which avoids an
        // ActivityNotFoundException.
        if (p.resolveActivity(mIntent, PackageManager.MATCH_DEFAULT_ONLY) != null)
            context.startActivity(mIntent);
    }

    /**
     * Unregisters the receiver from initView, so broadcasts no longer reach a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        unregisterReceiver(wxLoginBroadcastReceiver);
        super.onDestroy();
    }

}
