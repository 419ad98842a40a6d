/*
 * Collects a feedback or report message from two text fields and posts it to the server together
 * with user and device details. initView wires the submit button to onClick. When the launching
 * intent carries a non-empty "title" extra, initView switches the screen to report mode with the
 * type field prefilled and locked. onClick validates the fields, shows the loading dialog and
 * calls submit. submit's callback closes that dialog on both outcomes and closes the screen only
 * on success.
 */
package tv.aniu.dzlc.setting;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.NetworkUtil;
import tv.aniu.dzlc.user.UserManager;

public class FeedBackActivity extends BaseActivity {
    private EditText etType;
    private EditText etFeedback;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {

        TextView activityHeaderTitle = (TextView) findViewById(R.id.activity_header_title);
        activityHeaderTitle.setText("反馈");
        etType = (EditText) findViewById(R.id.et_type);
        etFeedback = (EditText) findViewById(R.id.et_content);
        Button btnSubmit = (Button) findViewById(R.id.btn_submit);
        // The activity itself is the click listener; ids other than the submit button fall through
        // to BaseActivity's onClick.
        btnSubmit.setOnClickListener(this);

        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String content = intent.getStringExtra("content");
        // In report mode the type field is filled and made non-focusable so it cannot be edited,
        // and the "content" extra, which may be null, prefills the message.
        if (!TextUtils.isEmpty(title)) {
            activityHeaderTitle.setText("举报");
            etType.setText(title);
            etType.setFocusable(false);
            etFeedback.setText(content);
        }


    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_submit) {
            String feedback = etFeedback.getText().toString();
            String type = etType.getText().toString();
            // Emptiness is checked before length, so an empty message gets the empty-field toast
            // rather than the too-short one.
            if (TextUtils.isEmpty(feedback) || TextUtils.isEmpty(type)) {
                toast("问题类型或者内容不能为空");
                return;
            }
            // Length counts UTF-16 chars: a 5-character message such as "hello" is rejected and a
            // 6-character one passes.
            if (feedback.length() < 6) {
                toast("问题内容太短了");
                return;
            }
            // The loading dialog opened here is closed only inside submit's callbacks.
            loadingDialog();
            submit(feedback, type);
        } else {
            super.onClick(v);
        }
    }

    /**
     * Joins a fixed prefix, the app version, the system version, the product name and the ROM name
     * and version with underscores into one user agent string.
     */
    private String collectPhoneInfo() {
        String phoneInfo = "DZCJ_android_"
                + BaseApp.Config.VERSION_NAME + "_" +
                AppUtils.getSystemVersion() + "_" +
                AppUtils.getProductName() + "_" +
                AppUtils.getRomNameVersionCode();
        return phoneInfo;
    }

    public void submit(String content, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("name", UserManager.getInstance().getNickname());
        map.put("content", content);
        map.put("type", type);
        map.put("uid", String.valueOf(UserManager.getInstance().getAniuUid()));
        map.put("vip", String.valueOf(UserManager.getInstance().getVip()));
        map.put("userAgent", collectPhoneInfo());
        map.put("broadband", NetworkUtil.getNetTypeStr());
        map.put("netOperator", NetworkUtil.getOperatorName());

        // On failure the screen stays open with the typed text kept, so the user can submit again.
        RetrofitHelper.getInstance()
                .getApi(AnztApi.class)
                .submitFeedBack(map)
                .execute(new Callback4Data<Object>() {
                    @Override
                    public void onError(@NotNull BaseResponse response) {
                        closeLoadingDialog();
                        toast("提交失败");
                    }

                    @Override
                    public void onResponse(Object  data) {
                        closeLoadingDialog();
                        toast("提交完成");
                        finish();
                    }
                });
    }

}
