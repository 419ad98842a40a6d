/*
 * Collects a handwritten signature for one contract and uploads it. On submit, the LinePathView
 * drawing is saved to a fixed PNG path and sent as the multipart part "picData" together with the
 * user id and contractNo. On success an EventBus Bundle is posted and SignSuccessActivity opens.
 * lastClickTime acts as a guard: it is set when a submit is accepted and reset to 0 on each
 * failure path and after the request, so another attempt is allowed.
 */
package tv.aniu.dzlc.step.contract;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.okhttp.response.Response4Map;
import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;
import tv.aniu.dzlc.common.util.FileUtil;
import tv.aniu.dzlc.common.util.NetworkUtil;
import tv.aniu.dzlc.common.widget.LinePathView;
import tv.aniu.dzlc.user.UserManager;

//签名页面
public class SignatureActivity extends BaseActivity implements View.OnClickListener {
    private LinePathView signatureView;
    //合同编号
    private String contractNo = "";
    /**
     * Every submit saves the signature to this same path before uploading it.
     */
    private final String fileDir = FileUtil.getImageSaveFile() + "/qm.png";
    /**
     * 0 means no submit is being held back; isFastDoubleClick shows how repeats are blocked.
     */
    private long lastClickTime = 0;

    /**
     * Expects the signature to be saved at fileDir already. With no network, the guard is released
     * at once, because no request and so no onAfter will follow.
     */
    private void submitSignature() {
        if (!NetworkUtil.isNetworkAvailable(true)) {
            lastClickTime = 0;
            return;
        }
        loadingDialog();
        File file2 = new File(fileDir);
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpeg"), file2);

        MultipartBody.Part filePart = MultipartBody.Part.createFormData("picData", file2.getName(), fileBody);
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).postSign(UserManager.getInstance().getAniuUid(), contractNo, filePart)
                .execute(new RetrofitCallBack<Response4Map<String>>() {
                    @Override
                    public void onResponse(Response4Map<String> data) {
                        // A null or non-ok response ends here without leaving the screen.
                        if (data == null || !data.isOk()) return;

                        // The Bundle carries "action" = -1 and no "process" key, so
                        // SignProcessActivity's onEvent ignores it; that screen refreshes on
                        // resume instead.
                        Bundle bundle = new Bundle();
                        bundle.putInt("action", -1);
                        EventBus.getDefault().post(bundle);


                        // Only orderNumber is passed, never "number", so SignSuccessActivity opens
                        // without its auto-redirect countdown.
                        Intent intent = new Intent(SignatureActivity.this, SignSuccessActivity.class);
                        if (data.getData() != null) {
                            String orderNumber = data.getData().get("orderNumber");
                            if (!TextUtils.isEmpty(orderNumber)) {
                                intent.putExtra("orderNumber", orderNumber);
                            }
                        }
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onAfter() {
                        if (isFinishing()) {
                            return;
                        }
                        lastClickTime = 0;
                        closeLoadingDialog();
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        if (isFinishing()) {
                            return;
                        }

                        toast(response.getMsg());
                    }
                });
    }


    @Override
    protected void beforeViews() {
        Bundle bundle = getIntent().getExtras();
        if (null == bundle) {
            return;
        }
        contractNo = bundle.getString("number");
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_signature;
    }

    @Override
    protected void initView() {
        // Without a contract number there is nothing to attach the signature to, so the screen
        // closes with a toast.
        if (TextUtils.isEmpty(contractNo)) {
            toast(R.string.contract_number_null);
            finish();
        }
        findViewById(R.id.tv_clear).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
        TextView tvSerialno = (TextView) findViewById(R.id.tv_serialno);
        tvSerialno.setText(contractNo);
        tvSerialno.setVisibility(View.GONE);
        setTitleText(R.string.signature);
        signatureView = (LinePathView) findViewById(R.id.signature_view);
        signatureView.setBackColor(ContextCompat.getColor(this, R.color.color_000000_0));
        signatureView.setPenColor(Color.BLACK);
        signatureView.clear();
    }

    /**
     * 是否是快速点击
     */
    public boolean isFastDoubleClick() {
        // Blocks clicks for 60000 ms after an accepted one. Example: a click accepted at t sets
        // lastClickTime = t; a click at t + 2000 gives timeD 2000 and is rejected. After
        // lastClickTime is reset to 0, timeD equals the current time, far above 60000, so the next
        // click passes and records its own time.
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 60000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_submit) {
            //确认
            if (signatureView.getTouched()) {
                if (isFastDoubleClick()) {
                    return;
                }
                try {
                    // The file must exist before saving. If it can't be created, or saving throws,
                    // the guard is reset so the user can try again.
                    if (FileUtil.createOrExistsFile(new File(fileDir))) {
                        signatureView.save(fileDir, true, 30);
                        submitSignature();
                    } else {
                        lastClickTime = 0;
                    }
                } catch (Exception e) {
                    lastClickTime = 0;
                    e.printStackTrace();
                }
            } else {
                toast(R.string.hint_no_signature);
            }
        } else if (i == R.id.tv_clear) {
            //重写
            signatureView.setBackColor(ContextCompat.getColor(this, R.color.color_000000_0));
            signatureView.setPenColor(Color.BLACK);
            signatureView.clear();
        } else {
            super.onClick(v);
        }
    }
}
