/*
 * Binds a phone number to the login data held in a WXCodeBackBean, which arrives through the
 * "databean" intent extra. The user requests an SMS code, types it, and the bean is filled with
 * phone and code and sent to LoginManager.bind. Text watchers on both fields call
 * onEditTextChanged, which enables the send-code and submit buttons from the phone length, the
 * captcha length and the countdown state it shares with mHandler. A successful code request starts
 * a one-second countdown on mHandler. A successful bind finishes the activity; when
 * AppUtils.appName() returns 3, getGuestInfo runs first and may show GetFreeDiscountDialog.
 */
package tv.aniu.dzlc.user.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import java.util.List;

import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.bean.WXCodeBackBean;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.Response4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.listener.MyTextWatcher;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.user.GetFreeDiscountDialog;
import tv.aniu.dzlc.user.R;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.bean.GuestBean;
import tv.aniu.dzlc.user.bean.UserInfo;

public class BindingActivity extends BaseActivity {

    private TextView login, tv_detail;
    private EditText etCaptcha, etMoblie;
    private TextView tvSmsCode;
    /**
     * Message code for a countdown tick; onEditTextChanged also uses it to ask mHandler whether a
     * tick is pending.
     */
    private static final int MSG_REFRESH_CODE_TIME = 153;
    /**
     * Seconds left in the resend countdown; 60 means idle, and onEditTextChanged enables the send
     * button only at that value.
     */
    private int timerDuration = 60;
    /**
     * True from the send-code tap until handleSendCodeResult runs, so the button stays disabled
     * while the request is in flight.
     */
    private boolean isSendingCode;
    /**
     * Stays null when the intent has no extras; onClick writes phone and captcha into it before
     * binding.
     */
    private WXCodeBackBean wxCodeBackBean;

    @Override
    protected void beforeViews() {
        Bundle extras = getIntent().getExtras();
        if (null == extras) {
            return;
        }
        // The cast assumes a WXCodeBackBean was stored under "databean".
        wxCodeBackBean = (WXCodeBackBean) extras.getSerializable("databean");
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_bind;
    }

    @Override
    protected void initView() {
        TextView tvTitle = (TextView) findViewById(R.id.activity_header_title);
        etMoblie = (EditText) findViewById(R.id.et_phone);
        tv_detail = (TextView) findViewById(R.id.tv_detail);
        // Only when appName() returns 3 is the detail text replaced; otherwise the layout's own
        // text stays.
        if (AppUtils.appName() == 3) {
            tv_detail.setText(R.string.get_info_wgp);
        }
        etCaptcha = (EditText) findViewById(R.id.et_captcha);
        tvSmsCode = (TextView) findViewById(R.id.get_sms_code);
        login = (TextView) findViewById(R.id.tv_login);

        tvTitle.setText("绑定手机");

        // Both buttons start disabled; the watchers below enable them once the inputs pass the
        // checks in onEditTextChanged.
        tvSmsCode.setEnabled(false);
        login.setEnabled(false);

        login.setOnClickListener(this);
        tvSmsCode.setOnClickListener(this);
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
            toast("短信已发送，请查收");
        } else {
            // 获取验证码失败
            String msg = result.getMsg();
            msg = TextUtils.isEmpty(msg) ? "验证码获取失败" : msg;
            toast(msg);
            // The timer was not started on failure, so this enables the send button again when the
            // phone still has 11 characters.
            onEditTextChanged();
        }
    }

    /**
     * Looks up guest details for the bound uid, copies them onto the shared UserInfo, closes the
     * loading dialog, then either shows the free-discount dialog or finishes.
     */
    private void getGuestInfo(String uid) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("advisorAniuUid", uid);
        RetrofitHelper.getInstance().getNewApi(LoginApi.class)
                .getGuestInfo(params).execute(new Callback4Data<List<GuestBean>>("cache_expert") {
            @Override
            public void onResponse(List<GuestBean> bean) {
                // Only the first list element is read; a null or empty list marks the user as not
                // a guest.
                if (bean != null && !bean.isEmpty()) {
                    GuestBean guestBean = bean.get(0);
                    // An empty title means not a guest; a non-empty one copies price, title and
                    // details onto the user.
                    if (guestBean.getTitle().isEmpty()) {
                        UserManager.getInstance().getUser().setGuest(false);
                    } else {
                        UserInfo userInfo = UserManager.getInstance().getUser();
                        userInfo.setGuest(true);
                        userInfo.setPrice(guestBean.getPrice());
                        userInfo.setTitle(guestBean.getTitle());
                        userInfo.setDetails(guestBean.getDetails());
                    }
                } else {
                    UserManager.getInstance().getUser().setGuest(false);
                }
                closeLoadingDialog();
                // The dialog appears only when isNew and getWgq() both equal 1; its callback
                // passes a flag to finishBinding.
                if (UserManager.getInstance().getUser().isNew == 1 &&
                        UserManager.getInstance().getUser().getWgq() == 1) {
                    new GetFreeDiscountDialog(activity,
                            openMy -> finishBinding(openMy));
                } else {
                    finish();
                    ToastUtil.showShortText(R.string.login_success);
                }
            }

            private void finishBinding(boolean openMy) {
                if (openMy) {
                    IntentUtil.openActivity(activity, String.format("%s://%s", BaseApp.Config.APPLABEL, "my"));
                }
                finish();
                ToastUtil.showShortText(R.string.login_success);
            }
        });
    }

    /**
     * 手机号绑定结果回调
     */
    private void handleBindResult(Response4Data result) {
        if (isFinishing()) {
            return;
        }
        if (result.isOk()) {
            if (AppUtils.appName() == 3) {
                // For appName() 3 the loading dialog stays open here, and getGuestInfo closes it
                // after the lookup; the cast assumes the data is a UserInfo.
                UserInfo userinfo = (UserInfo) result.getData();
                getGuestInfo(userinfo.getAniuUid());
            } else {
                closeLoadingDialog();
                finish();
                ToastUtil.showShortText(R.string.login_success);
            }
        } else {
            closeLoadingDialog();
            String msg = result.getMsg();
            // An empty message shows no toast; the activity stays open so the user can retry.
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil.showShortText(msg);
            }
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
                // Shows 59 down to 0; the tick after 0 restores the label, so a full cycle takes
                // about 61 seconds.
                if (timerDuration > 0) {
                    timerDuration--;
                    tvSmsCode.setText(getString(R.string.after_second_resend, timerDuration));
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
            // Submitting needs at least 4 captcha characters, independent of the countdown.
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

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.get_sms_code) {
            //获取短信验证码
            String phone = etMoblie.getText().toString().trim();
            // Ignores the tap unless the trimmed phone has exactly 11 characters.
            if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                return;
            }
            // 发送短信之前将按钮设置为不可用
            tvSmsCode.setEnabled(false);
            isSendingCode = true;
            // Passes "1" as the second argument; the result returns through handleSendCodeResult.
            LoginManager.getInstance().sendCaptcha(phone, "1", result -> handleSendCodeResult(result));
        } else if (viewId == R.id.tv_login) {
            //登陆
            String phone_login = etMoblie.getText().toString().trim();
            String captcha = etCaptcha.getText().toString().trim();
            if (TextUtils.isEmpty(phone_login) || phone_login.length() != 11) {
                return;
            }
            loadingDialog();
            wxCodeBackBean.setPhone(phone_login);
            wxCodeBackBean.setCaptcha(captcha);
            // Phone and captcha go into the passed-in bean and its token is set to null, so bind
            // receives one object holding every field.
            wxCodeBackBean.setLoginToken(null);
            LoginManager.getInstance().bind(this, wxCodeBackBean, result -> handleBindResult(result));
        } else {
            // Any other view id falls through to BaseActivity's click handling.
            super.onClick(v);
        }
    }
}
