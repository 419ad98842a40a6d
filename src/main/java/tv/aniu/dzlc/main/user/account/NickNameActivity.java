/*
 * Lets the user change their nickname, which arrives in the "data" extra. The field is capped at
 * 15 characters, and confirm is enabled only while the text is non-empty and differs from the old
 * nickname. On confirm any nickname containing a word from the blocked list is refused locally;
 * otherwise UserManager updates the "nickname" field. The callback stores the new value and
 * returns it as the "data" result.
 */
package tv.aniu.dzlc.main.user.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.Objects;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.widget.MyEditText;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.bean.UserInfo;

/**
 * 昵称
 */
public class NickNameActivity extends BaseActivity {

    private MyEditText nicknameEt;

    private String mNickname;
    /**
     * Blocked words are matched as substrings anywhere in the nickname, so a longer name that
     * merely contains one is also refused.
     */
    String word[] = {"星河", "云帆", "智投", "砖家", "投顾", "老师", "助理",};

    @Override
    protected void beforeViews() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        mNickname = bundle.getString("data");
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_set_item;
    }

    @Override
    protected void initView() {
        TextView confirmTv = (TextView) findViewById(R.id.confirm_tv);
        confirmTv.setEnabled(false);
        confirmTv.setOnClickListener(this);

        setTitleText(R.string.nick_name);

        nicknameEt = (MyEditText) findViewById(R.id.value_et);
        // The LengthFilter cuts typed or pasted input at 15 characters, so longer text never
        // reaches the server.
        InputFilter[] filters = {new InputFilter.LengthFilter(15)};
        nicknameEt.setFilters(filters);
        nicknameEt.setHint("请输入昵称");
        nicknameEt.setText(TextUtils.isEmpty(mNickname) ? "" : mNickname);
        nicknameEt.setSelection(Objects.requireNonNull(nicknameEt.getText()).length());
        nicknameEt.setOnTextChangedListener(s -> updateConfirmEnabled(confirmTv, s));
    }

    private void updateConfirmEnabled(TextView confirmTv, CharSequence s) {
        confirmTv.setEnabled(!TextUtils.isEmpty(s) && !s.equals(mNickname));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirm_tv) {
            final String nickname = Objects.requireNonNull(nicknameEt.getText()).toString();
            // The first blocked word found shows the warning and stops the save, so no request is
            // sent.
            for (String filterWord : word) {
                if (nickname.contains(filterWord)) {
                    toast("提示：昵称中含有敏感词汇，请重新输入！");
                    return;
                }
            }
            UserManager.getInstance().updateUser("nickname", nickname, user -> onNicknameSaved(nickname, user));
        } else {
            super.onClick(v);
        }
    }

    private void onNicknameSaved(String nickname, UserInfo user) {
        // Skips the update when the screen is already closing, so no result is set after
        // finishing.
        if (isFinishing()) {
            return;
        }
        UserManager.getInstance().setNickname(nickname);
        Intent intent = new Intent();
        intent.putExtra("data", nickname);
        setResult(RESULT_OK, intent);
        finish();
    }
}
