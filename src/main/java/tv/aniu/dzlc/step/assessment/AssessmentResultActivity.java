/*
 * Shows the user's stored risk assessment level and description, fetched at start and again
 * whenever a new intent arrives. After that query the product flow is checked. If its first node
 * isn't done, a next button appears that opens a dialog: confirming routes to the first unfinished
 * node's flow screen, and cancelling closes this screen. The page also links to the user protocol
 * and risk disclosure pages, to a wallet page on the host that matches the app build, and to a
 * fresh AssessmentActivity for re-assessment.
 */
package tv.aniu.dzlc.step.assessment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.AssessmentResult;
import tv.aniu.dzlc.bean.ProductFlowBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.NetworkUtil;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.weidgt.ProductFlowDialog;

public class AssessmentResultActivity extends BaseActivity {

    private TextView tvResult;
    private TextView tvContent;
    private CheckBox cbRiskDisclosure;
    private CheckBox cbUserProtocol;

    /**
     * 风险提示
     */
    private static final String ASSESSMENT_RISK_DISCLOSURE = "https://h5.example/7.3.0/android/aboutRisk.html";
    /**
     * 用户协议
     */
    private static final String ASSESSMENT_USER_PROTOCOL = "https://h5.example/7.3.0/android/aboutEmploy.html";

    /**
     * Set to this in initView and used only by the two link handlers.
     */
    Activity mActivity;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_assessment_result;
    }

    private void openUserProtocol(View view) {
        IntentUtil.openActivity(mActivity, ASSESSMENT_USER_PROTOCOL);
    }


    private void openRiskDisclosure(View view) {
        IntentUtil.openActivity(mActivity, ASSESSMENT_RISK_DISCLOSURE);
    }


    @Override
    protected void initView() {
        mActivity = AssessmentResultActivity.this;
        tvResult = findViewById(R.id.tv_assessment_result);
        tvContent = findViewById(R.id.result_suggest);
        // Vertical gradient one line tall with REPEAT tiling, so each line of the result text is
        // shaded top to bottom the same way.
        LinearGradient linearGradient = new LinearGradient(0, 0, 0, tvResult.getLineHeight(), Color.parseColor("#F7D7B3"),
                Color.parseColor("#927A5E"), Shader.TileMode.REPEAT);
        tvResult.getPaint().setShader(linearGradient);
        findViewById(R.id.tv_user_protocol).setOnClickListener(this::openUserProtocol);
        findViewById(R.id.tv_risk_disclosure).setOnClickListener(this::openRiskDisclosure);
        cbRiskDisclosure = findViewById(R.id.cb_risk_disclosure);
        cbUserProtocol = findViewById(R.id.cb_user_protocol);
        queryResult();

        findViewById(R.id.activity_header_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_wallet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // appName 1 selects DZ_HOST, 2 selects AN_HOST, and any other value WGP_HOST.
                String host = AppUtils.appName() == 1 ? AppConstant.DZ_HOST : (AppUtils.appName() == 2 ? AppConstant.AN_HOST : AppConstant.WGP_HOST);
                String walletUrl = host + "/stock/Property.html#/";
                IntentUtil.openActivity(activity, walletUrl);
            }
        });

        // Starts a new AssessmentActivity without closing this one; a successful submission there
        // comes back to this screen through CLEAR_TOP.
        findViewById(R.id.tv_reAssessment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重新测评
                startActivity(new Intent(activity, AssessmentActivity.class));
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        queryResult();
    }

    private void queryResult() {
        loadingDialog();
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getAssessmentResult(UserManager.getInstance().getAniuUid()).execute(new Callback4Data<AssessmentResult>() {
            @Override
            public void onResponse(AssessmentResult assessmentResult) {
                if (isFinishing()) return;
                setResult(assessmentResult);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                closeLoadingDialog();
                getProductFlow();
            }

            @Override
            public void onError(BaseResponse baseResponse) {
                if (isFinishing()) return;
                toast(baseResponse.getMsg());
            }
        });
    }

    /**
     * Puts two leading spaces before the level and a fixed, indented lead-in sentence before the
     * description.
     */
    private void setResult(AssessmentResult assessmentResult) {
        if (tvResult == null || tvContent == null) {
            return;
        }
        tvResult.setText("  " + assessmentResult.getLevel());
        tvContent.setText("        根据您的风险承受能力评测结果，" + assessmentResult.getDesc());
    }

    protected void getProductFlow() {
        if (!NetworkUtil.isNetworkAvailable(true)) {
            return;
        }
        ArrayMap<String, String> paramMap = new ArrayMap<>();
        paramMap.put("aniuUid", UserManager.getInstance().getAniuUid());
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .getProductFlow(paramMap)
                .execute(new Callback4List<ProductFlowBean.DataBean>() {
                    @Override
                    public void onResponse(final List<ProductFlowBean.DataBean> data) {
                        // Nothing happens for an empty list, or when the first node is already
                        // done.
                        if (data == null || data.size() <= 0) return;
                        if (data.get(0).isAllDone()) {
                            return;
                        }
                        // The dialog text comes from the first node. Since the first node is known
                        // to be unfinished at this point, the loop below stops at index 0 and sets
                        // up the button and dialog once.
                        final ProductFlowDialog dialog = new ProductFlowDialog(activity, data.get(0).getMessage());
                        for (int i = 0; i < data.size(); i++) {
                            if (!data.get(i).isAllDone()) {
                                findViewById(R.id.btnNext).setVisibility(View.VISIBLE);
                                findViewById(R.id.btnNext).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.show();
                                    }
                                });
                                dialog.setNegativeListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        finish();
                                    }
                                });
                                dialog.setPositiveListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Opens the first unfinished node, passing getNodeType() +
                                        // getOpType() as "step" together with its order detail
                                        // number, then closes this screen.
                                        for (int j = 0; j < data.size(); j++) {
                                            if (data.get(j).isAllDone()) {
                                                continue;
                                            }
                                            Bundle bundle = new Bundle();
                                            bundle.putString("step", data.get(j).getNodeType() + data.get(j).getOpType());
                                            bundle.putString("orderDetailNumber", data.get(j).getOrderDetailNumber());
                                            IntentUtil.openProductFlowActivity(activity, bundle);
                                            finish();
                                            break;
                                        }
                                    }
                                });
                                break;
                            }
                        }

                    }

                    @Override
                    public void onAfter() {

                    }

                    @Override
                    public void onError(@NotNull BaseResponse baseResponse) {

                    }
                });
    }
}
