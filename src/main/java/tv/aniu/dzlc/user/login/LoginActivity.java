/*
 * Signs the user in either by phone number plus SMS code or through WeChat authorization, and both
 * paths require the privacy checkbox. Phone login follows the same pattern as the binding screen:
 * text watchers call onEditTextChanged, getSmsCode sends a request whose success starts a
 * countdown on mHandler, and the login tap sends a "mobile" WXCodeBackBean to LoginManager.login.
 * WeChat login sends a SendAuth request; a "wx_login" broadcast carrying the code then triggers
 * getAccessToken, which chains an access-token call, a user-info call and LoginManager.login. The
 * screen finishes on a successful login, on an EventBus Bundle whose action is "userUpdated", or
 * on RESULT_OK for request code 101. The receiver and EventBus registrations made in initView are
 * undone in onDestroy.
 */
package tv.aniu.dzlc.user.login;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.BaseConstant;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.bean.WXCodeBackBean;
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

public class LoginActivity extends BaseActivity {
    private TextView login;
    private TextView tvPasswordHint;
    private EditText etMoblie, etCaptcha;
    /**
     * Set when the WeChat request is sent; onResume closes the loading dialog once while it is
     * set, and the broadcast clears it first.
     */
    private boolean isWeChatBack;
    private TextView tvSmsCode;
    private static final int MSG_REFRESH_CODE_TIME = 153;
    /**
     * Seconds left in the resend countdown; 60 means idle, and onEditTextChanged enables the send
     * button only at that value.
     */
    private int timerDuration = 60;
    /**
     * True from getSmsCode until handleSendCodeResult runs, so a second request cannot start
     * meanwhile.
     */
    private boolean isSendingCode;
    private View ivQipao;
    /**
     * Both login paths return early until this box is checked.
     */
    private CheckBox cbPrivacy;

    /**
     * Empty for phone login and set to a fixed label when WeChat login starts.
     */
    private String thirdTypeLogin = "";

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_login;
    }

    @SuppressLint("InflateParams")
    @Override
    protected void initView() {
        // Guards against registering twice, since EventBus throws when an already registered
        // subscriber registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        login = (TextView) findViewById(R.id.tv_login);
        login.setOnClickListener(this);
        findViewById(R.id.iv_login_wx).setOnClickListener(this);
        tvPasswordHint = (TextView) findViewById(R.id.tv_captcha_hint);
        etMoblie = (EditText) findViewById(R.id.et_mobile);
        etCaptcha = (EditText) findViewById(R.id.et_captcha);
        tvSmsCode = (TextView) findViewById(R.id.tv_send);
        tvSmsCode.setEnabled(false);
        tvSmsCode.getMeasuredHeight();
        tvSmsCode.setOnClickListener(this);

        LayoutInflater inflater = getLayoutInflater();
        View popView = inflater.inflate(R.layout.layout_more_login, null);
        popView.findViewById(R.id.more_login).setOnClickListener(this);
        etMoblie.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onEditTextChanged();
            }
        });
        etCaptcha.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onEditTextChanged();
            }
        });
        // Runs once at start so both buttons match any text already in the fields.
        onEditTextChanged();

        TextView tvPrivacy = (TextView) findViewById(R.id.tv_privacy);
        final int colorId = ContextCompat.getColor(this,
                R.color.color_004EFF_100);

        String privacy_agreement = "https://docs.example/html/index/about_detail_agreement.html";
        String privacy_privacy = "https://docs.example/html/index/about_detail_privacy.html";
        // When appName() returns 1, the default document links are replaced by the LoginManager
        // constants.
        if (AppUtils.appName() == 1) {
            privacy_agreement = LoginManager.ABOUT_DETAIL_AGREEMENT;
            privacy_privacy = LoginManager.ABOUT_DETAIL_PRIVACY;
        }
        // Final copies are needed because the anonymous spans below capture them.
        final String agreementLink = privacy_agreement;
        final String privacyLink = privacy_privacy;
        // The consent line is plain text followed by two clickable spans, each opening its
        // document through IntentUtil.
        SpannableStringUtils.Builder builder = new SpannableStringUtils.Builder("我已阅读并同意");
        builder.append(getResources().getString(R.string.agreement))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NotNull View widget) {
                        IntentUtil.openActivity(LoginActivity.this, agreementLink);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(colorId);
                        ds.setUnderlineText(false);
                    }
                });
        builder.append("和");
        builder.append(getResources().getString(R.string.privacy))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NotNull View widget) {
                        IntentUtil.openActivity(LoginActivity.this, privacyLink);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(colorId);
                        ds.setUnderlineText(false);
                    }
                });
        tvPrivacy.setText(builder.build());
        // LinkMovementMethod is what lets the ClickableSpans receive taps.
        tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        tvPrivacy.setOnClickListener(this);
        ivQipao = findViewById(R.id.iv_qipao);

        cbPrivacy = (CheckBox) findViewById(R.id.cb_privacy);
        // Hides the reminder bubble when the box is checked and shows it when unchecked.
        cbPrivacy.setOnCheckedChangeListener((buttonView, isChecked) -> onPrivacyCheckChanged(buttonView, isChecked));
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("wx_login");
        // From API 33 a dynamic receiver must state its export mode, and RECEIVER_NOT_EXPORTED
        // accepts only broadcasts from this app; older versions instead require senders to hold a
        // permission named after the package.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(wxLoginBroadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(wxLoginBroadcastReceiver, intentFilter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // Only request code 101 with RESULT_OK closes the screen; other results are ignored.
        if (requestCode == 101) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_send) {
            // Ignores the tap unless the trimmed phone has exactly 11 characters.
            if (TextUtils.isEmpty(etMoblie.getText().toString().trim()) || etMoblie.getText().toString().trim().length() != 11) {
                return;
            }
            getSmsCode(etMoblie.getText().toString().trim());
        } else if (viewId == R.id.tv_login) {
            if (TextUtils.isEmpty(etMoblie.getText().toString().trim()) || etMoblie.getText().toString().trim().length() != 11) {
                return;
            }
            // Without consent the bubble is shown and no request is made.
            if (!cbPrivacy.isChecked()) {
                ivQipao.setVisibility(View.VISIBLE);
                return;
            }
            thirdTypeLogin = "";
            WXCodeBackBean backBean = new WXCodeBackBean();
            backBean.setType("mobile");
            backBean.setPhone(etMoblie.getText().toString().trim());
            backBean.setCaptcha(etCaptcha.getText().toString().trim());
            // The bean carries type "mobile" with the phone and captcha; the result returns
            // through handleLoginResult.
            LoginManager.getInstance().login(this, backBean, result -> handleLoginResult(result));
        } else if (viewId == R.id.iv_login_wx) {
            //微信登陆
            if (!cbPrivacy.isChecked()) {
                ivQipao.setVisibility(View.VISIBLE);
                return;
            }
            IWXAPI wxapi = WXAPIFactory.createWXAPI(this, BaseApp.Config.WX_APP_ID);
            // When checkWeChatEnv returns true, the flow stops before any request is sent.
            if (AppUtils.checkWeChatEnv(wxapi, BaseApp.Config.WX_APP_ID)) {
                return;
            }
            thirdTypeLogin = "微信登录";
            SendAuth.Req request = new SendAuth.Req();
            // The snsapi_userinfo scope is what the later user-info call in getAccessToken needs.
            request.scope = "snsapi_userinfo";
            request.state = "none";
            wxapi.sendReq(request);
            BaseConstant.WX_RESPONSE_TYPE = BaseConstant.WX_RESPONSE_TYPE_LOGIN;
            isWeChatBack = true;
            // The dialog closes at whichever comes first: the six-second thread below, onResume,
            // or the wx_login broadcast.
            loadingDialog();
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        // After 6000 ms the dialog is closed on the UI thread even if WeChat never
                        // answered.
                        Thread.sleep(6000);
                        LoginActivity.this.activity.runOnUiThread(new Runnable() {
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
        } else if (viewId != R.id.btn_huawei_login) {
            super.onClick(v);
        }
    }

    /**
     * 获取验证码结果回调
     */
    private void handleSendCodeResult(Response4Data result) {
        // A result that arrives after the activity began finishing is dropped, so no view or
        // handler is touched.
        if (isFinishing()) {
            return;
        }
        // Cleared before either branch so that, on failure, onEditTextChanged can enable the
        // button again.
        isSendingCode = false;
        if (result.isOk()) {
            // Starts the countdown; while this tick is pending, hasMessages keeps the send button
            // disabled.
            mHandler.sendEmptyMessageDelayed(MSG_REFRESH_CODE_TIME, 1000);
            // Hides the failure hint left by an earlier attempt.
            tvPasswordHint.setVisibility(View.INVISIBLE);
            toast(R.string.sign_code_success_hint);
        } else {
            // 获取验证码失败
            String msg = result.getMsg();
            msg = TextUtils.isEmpty(msg) ? "验证码获取失败" : msg;
            toast(msg);
            tvPasswordHint.setText(R.string.sign_code_get_fail);
            tvPasswordHint.setVisibility(View.VISIBLE);
            // The timer was not started on failure, so this enables the send button again when the
            // phone still has 11 characters.
            onEditTextChanged();
        }
    }

    /**
     * 登录结果回调
     */
    private void handleLoginResult(Response4Data result) {
        if (isFinishing()) {
            return;
        }
        // The dialog is closed for both outcomes; on failure the screen stays open and shows the
        // server message if there is one.
        closeLoadingDialog();
        if (result.isOk()) {
            finish();
            ToastUtil.showShortText(R.string.login_success);
        } else {
            String msg = result.getMsg();
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil.showShortText(msg);
            }
        }
    }

    /**
     * Disables the button and sets isSendingCode before the request so a second tap cannot start
     * another; "0" is passed where the binding screen passes "1".
     */
    private void getSmsCode(String phone) {
        tvSmsCode.setEnabled(false);
        isSendingCode = true;
        LoginManager.getInstance().sendCaptcha(phone, "0", result -> handleSendCodeResult(result));
    }

    /**
     * Exchanges the WeChat code for an access token and openid, fetches the user profile with
     * them, and logs in with that profile; each callback starts the next step, and the loading
     * dialog stays open across the chain.
     */
    private void getAccessToken(String wxCode) {
        loadingDialog();
        // The app id and secret come from BaseApp.Config and are sent along with the code.
        RetrofitHelper.getInstance().getNewApi(LoginApi.class)
                .accessToken(BaseApp.Config.WX_APP_ID,
                        BaseApp.Config.WX_APP_SERCRET, wxCode).execute(new RetrofitCallBack<WXCodeBackBean>() {
            @Override
            public void onResponse(WXCodeBackBean bean) {
                // A null bean or a finishing activity ends the chain and closes the dialog.
                if (isFinishing() || bean == null) {
                    closeLoadingDialog();
                    return;
                }
                // Without an openid the profile call cannot be made, so the chain stops with a
                // toast.
                if (TextUtils.isEmpty(bean.getOpenid())) {
                    toast("授权登录失败，请稍后重试！");
                    return;
                }
                RetrofitHelper.getInstance().getNewApi(LoginApi.class)
                        .wxUserInfo(bean.getAccess_token(), bean.getOpenid()).execute(new RetrofitCallBack<WXCodeBackBean>() {
                    @Override
                    public void onResponse(WXCodeBackBean backBean) {
                        if (isFinishing() || backBean == null) {
                            closeLoadingDialog();
                            return;
                        }
                        // The profile bean is tagged with a fixed platform value and type "wx"
                        // before it is passed to login.
                        backBean.setPlatform("app_dz_dzcj");
                        backBean.setType("wx");
                        LoginManager.getInstance().login(LoginActivity.this, backBean, result -> handleThirdPartyLoginResult(result));
                    }

                    private void handleThirdPartyLoginResult(Response4Data result) {
                        if (isFinishing()) {
                            return;
                        }
                        closeLoadingDialog();
                        // Success closes the screen; failure keeps it open and shows the server
                        // message if there is one.
                        if (result.isOk()) {
                            finish();
                            ToastUtil.showShortText(R.string.login_success);
                        } else {
                            String msg = result.getMsg();
                            if (!TextUtils.isEmpty(msg)) {
                                ToastUtil.showShortText(msg);
                            }
                        }
                    }

                    @Override
                    public void onError(@NotNull BaseResponse response) {
                        // A failed profile call shows its own toast and closes the dialog, just as
                        // a failed token call does below.
                        toast(R.string.get_wechat_user_info_fail);
                        closeLoadingDialog();
                    }
                });
            }

            @Override
            public void onError(@NotNull BaseResponse response) {
                toast(R.string.get_wechat_accesstoken_fail);
                closeLoadingDialog();
            }
        });
    }

    private void onEditTextChanged() {
        // The phone must have exactly 11 characters after trimming; otherwise both buttons are
        // disabled.
        if (etMoblie.getText().toString().trim().length() == 11) {
            // Sending is allowed only when idle: timer at 60, no request in flight and no pending
            // tick.
            if (timerDuration == 60 && !isSendingCode && !mHandler.hasMessages(MSG_REFRESH_CODE_TIME)) {
                tvSmsCode.setEnabled(true);
            } else {
                tvSmsCode.setEnabled(false);
            }
            // Logging in needs at least 4 captcha characters, independent of the countdown.
            if (etCaptcha.getText().toString().trim().length() >= 4) {
                login.setEnabled(true);
            } else {
                login.setEnabled(false);
            }
        } else {
            tvSmsCode.setEnabled(false);
            login.setEnabled(false);
        }
    }

    /**
     * Runs the resend countdown on the looper of the thread that builds the activity: each tick
     * lowers timerDuration by one and reposts itself one second later.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (isFinishing()) {
                return false;
            }
            if (msg.what == MSG_REFRESH_CODE_TIME) {
                // Stops at 1 rather than 0: the button shows 59 down to 1, and the next tick
                // restores the label, about 60 seconds in all.
                if (timerDuration > 1) {
                    timerDuration--;
                    tvSmsCode.setText(getResources().getString(R.string.after_second_resend, timerDuration));
                    mHandler.sendEmptyMessageDelayed(MSG_REFRESH_CODE_TIME, 1000);
                } else {
                    // 60秒后还没有获取到短信
                    tvSmsCode.setText(R.string.send_sign_code);
                    // Must be reset before onEditTextChanged, which enables the send button only
                    // when the timer reads 60.
                    timerDuration = 60;
                    onEditTextChanged();
                }
            }
            return true;
        }
    });

    @Override
    protected void onDestroy() {
        // Undoes both registrations from initView before the base teardown.
        unregisterReceiver(wxLoginBroadcastReceiver);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Bundle bundle) {
        // Only the "userUpdated" action closes the screen; any other bundle is ignored.
        if ("userUpdated".equals(bundle.getString("action"))) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from WeChat resumes this activity; the dialog is closed once and the flag
        // cleared, so later resumes do nothing.
        if (isWeChatBack) {
            closeLoadingDialog();
            isWeChatBack = false;
        }
    }

    /**
     * 微信回调监听
     */
    private BroadcastReceiver wxLoginBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The dialog is closed for any delivered broadcast before the action is checked;
            // getAccessToken opens it again.
            closeLoadingDialog();
            if ("wx_login".equals(intent.getAction())) {
                String wxCode = intent.getStringExtra("wxCode");
                isWeChatBack = false;
                // The code is passed on as read, including null when the extra is absent.
                getAccessToken(wxCode);
            }
        }
    };

    private void onPrivacyCheckChanged(CompoundButton buttonView, boolean isChecked) {
        // INVISIBLE rather than GONE keeps the bubble's layout space, so the layout does not shift
        // when it toggles.
        ivQipao.setVisibility(isChecked ? View.INVISIBLE : View.VISIBLE);
    }
}
