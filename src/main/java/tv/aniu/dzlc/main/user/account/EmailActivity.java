/*
 * Lets the user change their email. The current value arrives in the "data" extra and is shown in
 * a shared key and value layout. Confirm is enabled only while the text is non-empty and differs
 * from that value. On confirm the format is checked with PatternsUtil.isEmail, UserManager updates
 * the "email" field, and the callback stores the new address locally and returns it as the "data"
 * result.
 */
package tv.aniu.dzlc.main.user.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.Objects;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.util.PatternsUtil;
import tv.aniu.dzlc.common.widget.MyEditText;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.bean.UserInfo;

public class EmailActivity extends BaseActivity {

    private MyEditText emailEt;
    private String mEmail;

    @Override
    protected void beforeViews() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        mEmail = bundle.getString("data");
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_set_item;
    }

    @Override
    protected void initView() {
        TextView confirmTv = (TextView) findViewById(R.id.confirm_tv);
        // Starts disabled and is switched only by the text-change listener, so an unedited screen
        // cannot submit.
        confirmTv.setEnabled(false);
        confirmTv.setOnClickListener(this);

        setTitleText(R.string.email);

        ((TextView) findViewById(R.id.key_tv)).setText(R.string.email);

        emailEt = (MyEditText) findViewById(R.id.value_et);
        emailEt.setText(TextUtils.isEmpty(mEmail) ? "" : mEmail);
        emailEt.setSelection(Objects.requireNonNull(emailEt.getText()).length());

        emailEt.setOnTextChangedListener(s -> updateConfirmEnabled(confirmTv, s));
    }

    private void updateConfirmEnabled(TextView confirmTv, CharSequence s) {
        confirmTv.setEnabled(!TextUtils.isEmpty(s) && !s.equals(mEmail));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirm_tv) {
            // The text is not trimmed, so surrounding spaces reach PatternsUtil.isEmail as typed.
            final String email = Objects.requireNonNull(emailEt.getText()).toString();
            if (!PatternsUtil.isEmail(email)) {
                toast(R.string.email_format_error);
                return;
            }
            UserManager.getInstance().updateUser("email", email, user -> onEmailSaved(email, user));
        } else {
            super.onClick(v);
        }
    }

    private void onEmailSaved(String email, UserInfo user) {
        // Ignores a late callback after the screen has started closing, so the result is not set
        // twice.
        if (isFinishing()) {
            return;
        }
        UserManager.getInstance().setEmail(email);
        Intent intent = new Intent();
        intent.putExtra("data", email);
        setResult(RESULT_OK, intent);
        finish();
    }
}
