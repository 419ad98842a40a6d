/*
 * Shows the privacy consent dialog with agree and decline buttons and a text holding two clickable
 * links, for the user agreement and the privacy policy, whose targets depend on AppUtils.appName.
 * onCreate inflates the layout, sizes the window to 80% of the display width and then runs
 * initView. On Huawei devices, an extra checkbox block is shown, and isCheck reports it and shows
 * a bubble hint while it is unchecked. Agreeing never closes the dialog by itself; the positive
 * listener decides.
 */
package tv.aniu.dzlc.weidgt;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import tv.aniu.dzlc.common.R;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.SpannableStringUtils;
import tv.aniu.dzlc.user.login.LoginManager;

public class PrivacyDialog extends Dialog {

    protected AppCompatActivity mActivity;

    protected View contentView;
    protected View.OnClickListener mPositiveButtonListener;
    private View.OnClickListener mNegativeButtonListener;
    protected TextView positiveButton;
    protected TextView negativeButton;
    private CheckBox cbPrivacy;
    private ImageView qiPao;

    public PrivacyDialog(Context context) {
        super(context, R.style.dialog);
        // The constructor casts, so the context must be an AppCompatActivity or a
        // ClassCastException is thrown.
        mActivity = (AppCompatActivity) context;
        setCanceledOnTouchOutside(false);
    }

    /**
     * Unlike the negative button, this leaves the dialog open; the caller can check isCheck first
     * and dismiss only once the box is ticked.
     */
    private void onPositiveClick(View v) {
        if (mPositiveButtonListener != null) {
            mPositiveButtonListener.onClick(v);
        }
    }

    /**
     * The dialog is closed before the listener runs.
     */
    private void onNegativeClick(View v) {
        dismiss();
        if (mNegativeButtonListener != null) {
            mNegativeButtonListener.onClick(v);
        }
    }

    @Override
    public void dismiss() {
        // Calling dismiss on a dialog that is not showing is a no-op.
        if (isShowing()) {
            super.dismiss();
        }
    }

    protected int getContentId() {
        return tv.aniu.dzlc.R.layout.dialog_privacy;
    }

    protected void initView() {

        positiveButton = findViewById(R.id.confirm_tv);
        negativeButton = findViewById(R.id.cancel_tv);

        positiveButton.setText("同意");
        negativeButton.setText("不同意并退出");

        positiveButton.setOnClickListener(this::onPositiveClick);
        negativeButton.setOnClickListener(this::onNegativeClick);


        TextView tvPrivacy = findViewById(tv.aniu.dzlc.R.id.tv_privacy);

        final int color = ContextCompat.getColor(mActivity, tv.aniu.dzlc.R.color.color_004EFF_100);

        String hintStr;
        String protocolUrl;
        String privacyUrl;
        // Value 1 and value 2 each get their own links and hint, and every other value uses the
        // third set.
        if (AppUtils.appName() == 1) {
            protocolUrl = LoginManager.ABOUT_DETAIL_AGREEMENT;
            privacyUrl = LoginManager.ABOUT_DETAIL_PRIVACY;

            hintStr = mActivity.getResources().getString(tv.aniu.dzlc.R.string.privacy_hint_dzcj);
        } else if (AppUtils.appName() == 2) {
            hintStr = mActivity.getResources().getString(tv.aniu.dzlc.R.string.privacy_hint_anzt);
            protocolUrl = "https://portal.example/html/index/about_detail_agreement.html";
            privacyUrl = "https://portal.example/html/index/about_detail_privacy.html";
        } else {
            protocolUrl = LoginManager.WGP_ABOUT_DETAIL_AGREEMENT;
            privacyUrl = LoginManager.WGP_ABOUT_DETAIL_PRIVACY;

            hintStr = mActivity.getResources().getString(tv.aniu.dzlc.R.string.privacy_hint_wgp);
        }
        // The text is the hint, the agreement link, a joining word, the privacy link and a closing
        // sentence; each click span follows the piece it belongs to and is drawn in the link
        // colour without underline.
        SpannableStringUtils.Builder tip = new SpannableStringUtils.Builder(hintStr);
        tip.append(mActivity.getResources().getString(tv.aniu.dzlc.R.string.agreement)).setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                IntentUtil.openActivity(mActivity, protocolUrl);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        }).append(mActivity.getResources().getString(tv.aniu.dzlc.R.string.and)).append
                (mActivity.getResources().getString(tv.aniu.dzlc.R.string.privacy)).setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                IntentUtil.openActivity(mActivity, privacyUrl);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        })
                .append("来了解详细信息。我们将严格按照经您同意的各项条款使用您的个人信息，以便为您提供更好的服务。");
        tvPrivacy.setText(tip.build());
        // Without LinkMovementMethod, the click spans would draw but not respond to taps.
        tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());

        if (AppUtils.isHuawei()){//华为获得敏感权限前显示  用户隐私权限模块
            findViewById(tv.aniu.dzlc.R.id.ll_privacy).setVisibility(View.VISIBLE);
            cbPrivacy=findViewById(tv.aniu.dzlc.R.id.cb_privacy);
            qiPao=findViewById(tv.aniu.dzlc.R.id.iv_qipao);
        }else {
            findViewById(tv.aniu.dzlc.R.id.ll_privacy).setVisibility(View.GONE);
        }

    }

    /**
     * 当前隐私弹窗是否选中
     */
    public boolean isCheck(){
        // cbPrivacy and qiPao are assigned only in initView's Huawei branch, so on Huawei this
        // must be called after the dialog has been created. Other devices always get true, and no
        // view is touched.
        if (AppUtils.isHuawei()){
            if (!cbPrivacy.isChecked()){
                qiPao.setVisibility(View.VISIBLE);
            }else {
                qiPao.setVisibility(View.INVISIBLE);
            }
            return cbPrivacy.isChecked();
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating here rather than in the constructor means initView and the fields it sets
        // exist only after show has created the dialog.
        contentView = mActivity.getLayoutInflater().inflate(getContentId(), null);
        setContentView(contentView);
        try {
            Window dialogWindow = getWindow();
            if (dialogWindow != null) {
                WindowManager.LayoutParams p = dialogWindow.getAttributes();
                p.width = (int) (DisplayUtil.getDisplayWidth() * 0.8);
                p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                dialogWindow.setAttributes(p);
            }
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        }
        initView();

    }

    public void setNegativeListener(View.OnClickListener negativeButtonListener) {
        this.mNegativeButtonListener = negativeButtonListener;
    }

    public void setPositiveListener(View.OnClickListener positiveButtonListener) {
        mPositiveButtonListener = positiveButtonListener;
    }

    @Override
    public void show() {
        // A finishing activity would make showing the window fail, so show does nothing then.
        if (mActivity != null && !mActivity.isFinishing()) {
            super.show();
        }
    }
}
