/*
 * Asks the user to accept two stock-question agreements before continuing. initView builds a
 * notice whose two bracketed titles are clickable links to the agreement pages, plus a checkbox
 * that recolours the confirm text. A confirm tap goes ahead only when the box is checked and the
 * tap is not a quick repeat. It then posts consent for the current user and, unless the server
 * answers an explicit false, dismisses the dialog and calls the optional OnConsentListener.
 */
package tv.aniu.dzlc.weidgt;

import android.content.Context;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseDialog;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.SpannableStringUtils;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.user.UserManager;

/**
 * 问股票协议确认dialog
 */
public class WenGuPiaoCheckDialog extends BaseDialog {

    private WenGuPiaoCheckDialog.OnConsentListener onConsentListener;

    public WenGuPiaoCheckDialog(Context context) {
        super(context);
    }

    public WenGuPiaoCheckDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public WenGuPiaoCheckDialog(Context context, boolean cancelable) {
        super(context, cancelable);
    }

    @Override
    protected int getContentId() {
        return R.layout.dialog_wgp_check;
    }

    @Override
    protected void initView() {
        super.initView();

        TextView tvContent = findViewById(R.id.tvContent);
        TextView confirmTv = findViewById(R.id.confirm_tv);
        CheckBox checkBox = findViewById(R.id.cbAgree);
        // The confirm text is opaque red when checked and 30% black when unchecked. The click
        // handler still checks the box itself, so the colour is only a visual cue.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    confirmTv.setTextColor(0xffb10000);
                } else {
                    confirmTv.setTextColor(0x4d000000);
                }
            }
        });

        confirmTv.setText("我已阅读并同意");
        confirmTv.setOnClickListener(v -> onConfirmClick(checkBox, v));
        SpannableStringUtils.Builder bulder = new SpannableStringUtils.Builder("请在使用前查看并同意");
        // Each clickable span opens its agreement page through IntentUtil with a key from
        // AppConstant. The spans draw in blue without an underline, and the "and" string resource
        // joins the two titles.
        bulder.append("《问股票风险揭示书》").setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                IntentUtil.openActivity(mActivity, AppConstant.WGP_FXJSS);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint tp) {
                super.updateDrawState(tp);
                tp.setColor(0xff2d80fc);
                tp.setUnderlineText(false);
            }
        }).append(mActivity.getResources().getString(R.string.and));
        bulder.append("《问股票投顾服务协议》").setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                IntentUtil.openActivity(mActivity, AppConstant.WGP_TZFWXY);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint tp) {
                super.updateDrawState(tp);
                tp.setColor(0xff2d80fc);
                tp.setUnderlineText(false);
            }
        });

        tvContent.setText(bulder.build());
        // LinkMovementMethod is needed for taps on the ClickableSpans to reach their onClick.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void onConfirmClick(CheckBox checkBox, View v) {
        // The double-click guard is checked only after the box is ticked, so a tap on an unchecked
        // box always shows the toast.
        if (checkBox.isChecked()) {
            if (AppUtils.isFastDoubleClick()) return;
            confirm();
        } else {
            ToastUtil.showShortText("请同意协议");
        }
    }

    private void confirm() {
        HashMap<String, String> map = new HashMap<>();
        // The request carries the current user's id from UserManager and a fixed productType.
        map.put("aniuUid", UserManager.getInstance().getAniuUid());
        map.put("productType", "199");
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .confirmNew(map)
                .execute(new Callback4Data<Boolean>() {
                    @Override
                    public void onResponse(Boolean bean) {
                        // Only an explicit false counts as failure; true or a null body both count
                        // as accepted. Example: false shows the retry toast and leaves the dialog
                        // open for another tap.
                        if ((bean != null) && !bean) {
                            ToastUtil.showShortText("请重试");
                            return;
                        }
                        // The dialog is dismissed before the listener runs, so the listener runs
                        // after the dialog has started closing.
                        dismiss();
                        if (onConsentListener != null) onConsentListener.OnConsent();
                    }

                    @Override
                    public void onAfter() {

                    }

                    @Override
                    public void onError(@NotNull BaseResponse baseResponse) {
                        // Shows the server message and leaves the dialog open, so the user can tap
                        // confirm again.
                        ToastUtil.showShortText(""+baseResponse.getMsg());
                    }

                });
    }

    public void setOnConsentListener(WenGuPiaoCheckDialog.OnConsentListener onConsentListener) {
        this.onConsentListener = onConsentListener;
    }

    public interface OnConsentListener {
        void OnConsent();
    }
}
