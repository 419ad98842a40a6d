/*
 * Runs a phone-and-SMS-code sign-in screen that can also start WeChat or Douyin authorization.
 * loginType sets the mode: 1 is plain login, any other value relabels the login button, and 3
 * binds a phone to a third-party account held in bindBean. initView wires the views and registers
 * loginReceiver; that receiver takes the authorization code from a "wx_login" or "dy_login"
 * broadcast to loginByWxCode or loginByDyCode, which exchange it for a profile and pass it to
 * LoginManager.login. Button enabling depends on shared state read by onEditTextChanged:
 * countdownSeconds, isSendingCode and pending 0x99 messages on countdownHandler. onDestroy
 * unregisters the receiver registered in initView.
 */
package com.example.moduleuserdzcj;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.BaseConstant;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.bean.WXCodeBackBean;
import tv.aniu.dzlc.common.helper.PreferenceHelp;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.okhttp.response.Response4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;
import tv.aniu.dzlc.common.listener.MyTextWatcher;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.SpannableStringUtils;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.user.R;
import tv.aniu.dzlc.user.bean.DyAccessTokenBean;
import tv.aniu.dzlc.user.bean.DyUserInfoBean;
import tv.aniu.dzlc.user.bean.UserInfo;
import tv.aniu.dzlc.user.login.LoginApi;
import tv.aniu.dzlc.user.login.LoginManager;

/**
 * Fragment holding the form state; all view fields are filled in initView and are null before it
 * runs.
 */
public class LoginFragment extends BaseFragment {
    private CheckBox privacyCheckBox;
    private TextView sendCodeView;
    private EditText phoneInput;
    private EditText captchaInput;

    private View qipaoView;
    private TextView loginView;

    private int disabledTextColor;
    private int enabledTextColor;
    /**
     * Holds 60 while idle and counts down to 1 during the resend wait; the value 60 is also how
     * onEditTextChanged tells that no countdown is running.
     */
    private int countdownSeconds = 60;
    /**
     * True from the captcha request until its callback runs, so the send button cannot be
     * re-enabled while a request is in flight.
     */
    private boolean isSendingCode;
    /**
     * Defaults to 1 when the no-argument constructor is used; it must be set before initView reads
     * it, which only the package-private constructor does.
     */
    private int loginType = 1;

    private String pendingCode;

    /**
     * Only used in mode 3, where submitBind fills in phone and captcha and sends it to
     * LoginManager.bind.
     */
    private WXCodeBackBean bindBean;

    /**
     * Returns true when the caller must stop. In mode 3 it always returns false because the
     * privacy row is hidden; otherwise an unchecked box also makes the bubble view visible as a
     * prompt.
     */
    private boolean isPrivacyUnchecked() {
        if (loginType == 3) {
            return false;
        }

        if (!privacyCheckBox.isChecked()) {
            qipaoView.setVisibility(View.VISIBLE);
        }

        return !privacyCheckBox.isChecked();
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_login;
    }

    @Override
    @SuppressLint("InflateParams")
    protected void initView(View view) {
        loginView = view.findViewById(R.id.tv_login);
        loginView.setOnClickListener(this);
        view.findViewById(R.id.iv_login_wx).setOnClickListener(this);
        view.findViewById(R.id.btn_huawei_login).setVisibility(View.GONE);
        view.findViewById(R.id.iv_login_onekey).setOnClickListener(this);
        phoneInput = view.findViewById(R.id.et_mobile);
        captchaInput = view.findViewById(R.id.et_captcha);
        sendCodeView = view.findViewById(R.id.tv_send);
        sendCodeView.setOnClickListener(this);

        LayoutInflater inflater = getLayoutInflater();
        View more = inflater.inflate(R.layout.layout_more_login, null);
        more.findViewById(R.id.more_login).setOnClickListener(this);
        phoneInput.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                onEditTextChanged();
            }
        });
        phoneInput.setOnFocusChangeListener((view1, hasFocus) -> onPhoneFocusChanged(view1, hasFocus));
        captchaInput.setOnFocusChangeListener((view1, hasFocus) -> onCaptchaFocusChanged(view1, hasFocus));
        captchaInput.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                onEditTextChanged();
            }
        });

        // Runs once so both buttons match the empty fields before the user types anything.
        onEditTextChanged();

        TextView privacyText = view.findViewById(R.id.tv_privacy);
        privacyText.setText(buildAgreementText());
        // LinkMovementMethod is what lets the ClickableSpans from buildAgreementText receive taps.
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());
        privacyText.setOnClickListener(this);

        qipaoView = view.findViewById(R.id.iv_qipao);
        privacyCheckBox = view.findViewById(R.id.cb_privacy);
        privacyCheckBox.setOnCheckedChangeListener((compoundButton, isChecked) -> onPrivacyCheckedChanged(compoundButton, isChecked));
        // Both login actions arrive as broadcasts carrying the authorization code in an extra
        // ("wxCode" or "dyCode").
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("dy_login");
        intentFilter.addAction("wx_login");
        // On API 33 and above the RECEIVER_NOT_EXPORTED flag keeps broadcasts from other apps out;
        // older versions instead require the sender to hold a permission named after this package.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(loginReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(loginReceiver, intentFilter, mContext.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }

        // Only non-default modes show the saved REGISTER_TIP text, and only when it is non-empty;
        // mode 2 gets the register label and every other non-1 mode the bind label.
        if (loginType != 1) {
            TextView bindHintText = view.findViewById(R.id.tv_bind_hint);
            String text = PreferenceHelp.getString("REGISTER_TIP");
            if (!TextUtils.isEmpty(text)) {
                bindHintText.setText(text);
                bindHintText.setVisibility(View.VISIBLE);
            }

            String registerString = mContext.getResources().getString(R.string.register_and_login);
            String bindString = mContext.getResources().getString(R.string.binding_and_login);
            loginView.setText(loginType == 2 ? registerString : bindString);
        }

        // Bind mode hides third-party login and the privacy row, matching isPrivacyUnchecked
        // skipping the check for this mode.
        if (loginType == 3) {
            view.findViewById(R.id.include_other_login).setVisibility(View.GONE);
            view.findViewById(R.id.ll_privacy).setVisibility(View.GONE);
            view.findViewById(R.id.iv_qipao).setVisibility(View.GONE);
        }

        // These colors are used by onEditTextChanged and the countdown to mark enabled and
        // disabled text.
        enabledTextColor = ContextCompat.getColor(mContext, R.color.color_FFFFFF_100);
        disabledTextColor = ContextCompat.getColor(mContext, R.color.color_8E8E93_100);
    }

    @Override
    public void onClick(View v) {
        // Drops rapid repeated taps before any branch runs.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        int viewId = v.getId();
        if (viewId == R.id.tv_send) {
            // The phone must be exactly 11 characters after trimming; otherwise a toast appears
            // and the field gets a blue background, which onPhoneFocusChanged replaces when the
            // field regains focus.
            if (TextUtils.isEmpty(phoneInput.getText().toString().trim()) || phoneInput.getText().toString().trim().length() != 11) {
                ToastUtil.showShortText(mContext.getResources().getString(R.string.phone_number_empty));
                phoneInput.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_blue_radius_4));
            } else {
                getSmsCode(phoneInput.getText().toString().trim());
            }
        } else if (viewId == R.id.tv_login) {
            // An invalid phone ends the tap silently; onEditTextChanged normally keeps the button
            // disabled in that case anyway.
            if (TextUtils.isEmpty(phoneInput.getText().toString().trim()) || phoneInput.getText().toString().trim().length() != 11) {
                return;
            }
            if (isPrivacyUnchecked()) return;
            // The dialog is closed by onLoginResult or onBindResult when the request finishes.
            loadingDialog();
            if (loginType == 3) {
                submitBind();
            } else {
                // Mobile login sends phone and captcha in a WXCodeBackBean typed "mobile", the
                // same bean type used for the third-party logins.
                WXCodeBackBean t = new WXCodeBackBean();
                t.setType("mobile");
                t.setPhone(phoneInput.getText().toString().trim());
                t.setCaptcha(captchaInput.getText().toString().trim());
                LoginManager.getInstance().login(mContext, t, data -> onLoginResult(data));
            }
        } else if (viewId == R.id.iv_login_wx) {
            if (isPrivacyUnchecked()) return;
            IWXAPI api = WXAPIFactory.createWXAPI(mContext, BaseApp.Config.WX_APP_ID);
            // A true result from AppUtils.checkWeChatEnv ends the tap before any request is sent.
            if (AppUtils.checkWeChatEnv(api, BaseApp.Config.WX_APP_ID)) {
                return;
            }
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "none";
            api.sendReq(req);
            BaseConstant.WX_RESPONSE_TYPE = 1;
            loadingDialog();
            // The loading dialog closes on its own after 6000 ms on the UI thread, so it does not
            // stay up when no "wx_login" broadcast comes back; if one arrives sooner,
            // loginReceiver closes it first.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        Thread.sleep(6000);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                closeLoadingDialog();
                            }
                        });
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        } else if (viewId == R.id.iv_login_onekey) {
            if (isPrivacyUnchecked()) return;
            loadingDialog();
            // Authorization continues only when a "dy_login" broadcast with a "dyCode" extra
            // reaches loginReceiver; the 6000 ms thread below only hides the dialog.
            DouYinOpenApi douyinOpenApi = DouYinOpenApiFactory.create(activity);
            Authorization.Request request = new Authorization.Request();
            /*授权作用域*/
            request.scope = "user_info,mobile_alert";
            request.optionalScope1 = "user_info,mobile_alert";

            //调用接口
            douyinOpenApi.authorize(request);
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        Thread.sleep(6000);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                closeLoadingDialog();
                            }
                        });
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        } else {
            super.onClick(v);
        }
    }

    /**
     * Each 0x99 message is one tick. Trace after a successful send: the first tick arrives at 1 s
     * and greys the button (60 to 59), and later ticks count 59 down to 1. At 60 s the value is 1,
     * so the else branch restores the red button and "obtain again" text, resets to 60 and calls
     * onEditTextChanged to re-enable sending.
     */
    private Handler countdownHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NotNull Message msg) {
            // When the host is finishing or the fragment is detached, no new message is posted, so
            // the countdown stops there.
            if (isHostFinishOrSelfDetach()) return false;

            switch (msg.what) {
                case 0x99:
                    if (countdownSeconds > 1) {
                        if (countdownSeconds == 60) {
                            sendCodeView.setTextColor(disabledTextColor);
                            sendCodeView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_e5e5ea_radius_4));
                        }
                        countdownSeconds--;
                        sendCodeView.setText(getResources().getString(R.string.sixty_countdown, countdownSeconds));
                        countdownHandler.sendEmptyMessageDelayed(0x99, 1000);
                    } else {
                        sendCodeView.setTextColor(enabledTextColor);
                        sendCodeView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_red_radius_4));
                        sendCodeView.setText(R.string.obtain_again);
                        countdownSeconds = 60;
                        onEditTextChanged();
                    }
                    break;
            }

            return true;
        }
    });

    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The dialog is closed first whatever the action; the login methods below open it
            // again for their network calls.
            closeLoadingDialog();
            if ("wx_login".equals(intent.getAction())) {
                String code = intent.getStringExtra("wxCode");
                loginByWxCode(code);
            } else if ("dy_login".equals(intent.getAction())) {
                String code = intent.getStringExtra("dyCode");
                loginByDyCode(code);
            }
        }
    };

    /**
     * Disabling the button and setting isSendingCode keeps onEditTextChanged from re-enabling it
     * until a callback clears the flag.
     */
    private void getSmsCode(String phone) {
        sendCodeView.setEnabled(false);
        isSendingCode = true;
        // A missing arguments bundle or an empty or absent "type" sends purpose "0" with the login
        // callback; any other type sends "1" with the bind callback.
        String type = getArguments() == null ? "" : getArguments().getString("type");
        if (TextUtils.isEmpty(type)) {
            LoginManager.getInstance().sendCaptcha(phone, "0", data -> onLoginCaptchaSent(data));
        } else {
            LoginManager.getInstance().sendCaptcha(phone, "1", data -> onBindCaptchaSent(data));
        }
    }

    /**
     * Example: an 11-character phone with no countdown and no request in flight enables sending;
     * captcha "1234" then enables login, but "123" disables it. A phone of 1 to 10 characters
     * disables login and leaves the send button alone, and an empty phone changes nothing.
     */
    private void onEditTextChanged() {
        if (phoneInput.getText().toString().trim().length() == 11) {
            if (countdownSeconds == 60 && !isSendingCode && !countdownHandler.hasMessages(0x99)) {
                sendCodeView.setEnabled(true);
            } else {
                sendCodeView.setEnabled(false);
            }
            if (captchaInput.getText().toString().trim().length() >= 4) {
                loginView.setEnabled(true);
                loginView.setTextColor(enabledTextColor);
            } else {
                loginView.setEnabled(false);
                loginView.setTextColor(disabledTextColor);
            }
        } else {
            if (phoneInput.getText().toString().trim().length() != 0) {
                loginView.setEnabled(false);
                loginView.setTextColor(disabledTextColor);
            }
        }
    }

    /**
     * Gaining focus restores the normal selector background, which undoes the blue highlight set
     * on invalid input.
     */
    private void onPhoneFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            phoneInput.setBackground(ContextCompat.getDrawable(mContext, R.drawable.selector_bg_edittext));
        }
    }

    private void onCaptchaFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            captchaInput.setBackground(ContextCompat.getDrawable(mContext, R.drawable.selector_bg_edittext));
        }
    }

    private void onPrivacyCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // INVISIBLE rather than GONE keeps the bubble's space in the layout, so showing it again
        // does not shift the views.
        qipaoView.setVisibility(isChecked ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Builds the consent line: the prompt text, two spaces, a clickable agreement link, "及", then
     * a clickable privacy link. When AppUtils.appName() returns 1 the addresses come from
     * LoginManager; otherwise fixed page addresses are used. Each span is drawn underlined in the
     * link color and opens its address through IntentUtil.openActivity.
     */
    private SpannableStringBuilder buildAgreementText() {
        SpannableStringUtils.Builder builder = new SpannableStringUtils.Builder(getResources().getString(R.string.read_confirm_before)).append("  ");
        final String url;
        final String privacyUrl;
        final int argColor = ContextCompat.getColor(mContext, R.color.color_004EFF_100);
        if (AppUtils.appName() == 1) {
            url = LoginManager.ABOUT_DETAIL_AGREEMENT;
            privacyUrl = LoginManager.ABOUT_DETAIL_PRIVACY;
        } else {
            url = "https://portal.example/html/index/about_detail_agreement.html";
            privacyUrl = "https://portal.example/html/index/about_detail_privacy.html";
        }

        builder.append(getResources().getString(R.string.agreement)).setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                IntentUtil.openActivity(mContext, url);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(argColor);
                ds.setUnderlineText(true);
            }
        });
        builder.append("及");
        builder.append(getResources().getString(R.string.privacy)).setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                IntentUtil.openActivity(mContext, privacyUrl);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(argColor);
                ds.setUnderlineText(true);
            }
        });
        return builder.build();
    }

    /**
     * Two chained requests: the code is exchanged for an access token and openid, which then fetch
     * the user profile. That profile is tagged with platform and type "wx" and passed to
     * LoginManager.login. A null response or a detached fragment closes the dialog silently, and
     * an error shows a toast, clears pendingCode and closes it.
     */
    private void loginByWxCode(String wxCode) {
        loadingDialog();
        RetrofitHelper.getInstance().getNewApi(LoginApi.class).accessToken(BaseApp.Config.WX_APP_ID, BaseApp.Config.WX_APP_SERCRET, wxCode).execute(new RetrofitCallBack<WXCodeBackBean>() {
            @Override
            public void onResponse(WXCodeBackBean value) {
                if (isHostFinishOrSelfDetach() || value == null) {
                    closeLoadingDialog();
                    return;
                }
                RetrofitHelper.getInstance().getNewApi(LoginApi.class).wxUserInfo(value.getAccess_token(), value.getOpenid()).execute(new RetrofitCallBack<WXCodeBackBean>() {
                    @Override
                    public void onResponse(WXCodeBackBean value) {
                        if (isHostFinishOrSelfDetach() || value == null) {
                            pendingCode = "";
                            closeLoadingDialog();
                            return;
                        }
                        value.setPlatform("app_dzcj");
                        value.setType("wx");
                        LoginManager.getInstance().login(mContext, value, data -> onLoginResult(data));
                    }

                    @Override
                    public void onError(@NotNull BaseResponse errorResponse) {
                        toast(R.string.get_wechat_user_info_fail);
                        pendingCode = "";
                        closeLoadingDialog();
                    }
                });
            }

            @Override
            public void onError(@NotNull BaseResponse errorResponse) {
                toast(R.string.get_wechat_accesstoken_fail);
                pendingCode = "";
                closeLoadingDialog();
            }
        });
    }

    /**
     * Exchanges the Douyin code for a token, then the token and open_id for a profile, and logs in
     * with a bean typed "tiktok". An error_code of "0" is the success test at both steps. A token
     * step that returns a non-zero code closes the dialog without a toast, while the profile step
     * shows the returned description.
     */
    private void loginByDyCode(String code) {
        loadingDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("client_secret", BaseApp.Config.DOU_YIN_SECRET);
        params.put("client_key", BaseApp.Config.DOU_YIN_KEY);
        params.put("grant_type", "authorization_code");
        params.put("code", code);
        RetrofitHelper.getInstance().getNewApi(LoginApi.class).getDyAccessToken(params).execute(new RetrofitCallBack<DyAccessTokenBean>() {
            @Override
            public void onResponse(DyAccessTokenBean value) {
                if (value.getData().getError_code().equals("0")) {
                    // 成功后进行 UserInfo
                    params.clear();
                    params.put("open_id", value.getData().getOpen_id());
                    params.put("access_token", value.getData().getAccess_token());
                    RetrofitHelper.getInstance().getNewApi(LoginApi.class).getDyUserInfo(params).execute(new RetrofitCallBack<DyUserInfoBean>() {
                        @Override
                        public void onResponse(DyUserInfoBean value) {
                            String userInfoLog = "getDyUserInfo ：" + new Gson().toJson(value);
                            if (value.getData().getError_code().equals("0")) {
                                WXCodeBackBean t = new WXCodeBackBean();
                                t.setHeadimgurl(value.getData().getAvatar());
                                t.setNickname(value.getData().getNickname());
                                t.setOpenid(value.getData().getOpen_id());
                                t.setUnionid(value.getData().getUnion_id());
                                t.setType("tiktok");
                                LoginManager.getInstance().login(mContext, t, data -> onLoginResult(data));
                            } else {
                                toast(value.getData().getDescription());
                                closeLoadingDialog();
                            }
                        }

                        @Override
                        public void onError(@NotNull BaseResponse errorResponse) {
                            toast(R.string.get_wechat_user_info_fail);
                            pendingCode = "";
                            closeLoadingDialog();
                        }
                    });
                } else {
                    closeLoadingDialog();
                }
            }

            @Override
            public void onError(@NotNull BaseResponse errorResponse) {
                String tokenloginfo = "getDyAccessToken--ERROR ：" + new Gson().toJson(errorResponse);
                toast(R.string.get_wechat_accesstoken_fail);
                pendingCode = "";
                closeLoadingDialog();
            }
        });
    }

    /**
     * On success a toast appears and the host activity finishes. On failure a non-empty message is
     * shown, and if it contains the about_sign_code text the captcha field is highlighted blue,
     * since the error concerns the code.
     */
    private void onLoginResult(Response4Data<UserInfo> data) {
        closeLoadingDialog();
        if (data.isOk()) {
            ToastUtil.showShortText(R.string.login_success);
            activity.finish();
        } else {
            String message = data.getMsg();
            if (!TextUtils.isEmpty(message)) {
                ToastUtil.showShortText(message);
                if (message.contains(mContext.getResources().getString(R.string.about_sign_code))) {
                    captchaInput.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_blue_radius_4));
                }

            }
        }
    }

    /**
     * A null bindBean returns before bind is called. The current phone and captcha overwrite the
     * bean's fields, and its loginToken is set to null before the request.
     */
    private void submitBind() {
        if (bindBean == null) return;
        bindBean.setPhone(phoneInput.getText().toString().trim());
        bindBean.setCaptcha(captchaInput.getText().toString().trim());
        bindBean.setLoginToken(null);
        LoginManager.getInstance().bind(mContext, bindBean, data -> onBindResult(data));
    }

    /**
     * Unlike onLoginResult, this returns early without touching the dialog when the fragment is
     * detached; on success it finishes the activity before showing the toast.
     */
    private void onBindResult(Response4Data data) {
        if (isHostFinishOrSelfDetach()) return;
        closeLoadingDialog();
        if (data.isOk()) {
            ((Activity) mContext).finish();
            ToastUtil.showShortText(R.string.login_success);
        } else {
            String message = data.getMsg();
            if (!TextUtils.isEmpty(message)) {
                ToastUtil.showShortText(message);
            }
        }
    }

    /**
     * On success the first countdown tick is posted for 1 s later, so the pending 0x99 message
     * keeps the send button disabled. On failure the server message, or a fixed fallback text, is
     * shown, and onEditTextChanged re-enables sending because isSendingCode is now false.
     */
    private void onLoginCaptchaSent(Response4Data data) {
        if (isHostFinishOrSelfDetach()) return;
        isSendingCode = false;
        if (data.isOk()) {
            countdownHandler.sendEmptyMessageDelayed(0x99, 1000);
            toast(R.string.sign_code_success_hint);
        } else {
            String message = data.getMsg();
            toast(TextUtils.isEmpty(message) ? "验证码获取失败" : message);
            onEditTextChanged();
        }
    }

    /**
     * Bind-purpose counterpart of onLoginCaptchaSent, with the same countdown start and the same
     * failure handling.
     */
    private void onBindCaptchaSent(Response4Data data) {
        if (isHostFinishOrSelfDetach()) return;
        isSendingCode = false;
        if (data.isOk()) {
            countdownHandler.sendEmptyMessageDelayed(0x99, 1000);
            toast(R.string.sign_code_success_hint);
        } else {
            String message = data.getMsg();
            toast(TextUtils.isEmpty(message) ? "验证码获取失败" : message);
            onEditTextChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView; if initView never ran, unregisterReceiver
        // throws IllegalArgumentException.
        mContext.unregisterReceiver(loginReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The public no-argument constructor lets the system recreate the fragment; such an instance
     * keeps loginType at 1.
     */
    public LoginFragment() {
    }

    /**
     * Sets the mode before the fragment is shown; initView reads it once to choose labels and
     * hidden views.
     */
    LoginFragment(int loginType) {
        this.loginType = loginType;
    }

    /**
     * In mode 3 this must be called before the login button is tapped, or submitBind returns
     * without binding.
     */
    void setBindBean(WXCodeBackBean t) {
        bindBean = t;
    }
}
