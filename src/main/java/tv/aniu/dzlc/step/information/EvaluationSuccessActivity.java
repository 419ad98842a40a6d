/*
 * Shows the outcome screen of a step, then asks the server for the user's customer status, keyed
 * by aniuUid. When the response arrives, it sets the label and action of the single button from
 * bean.isFinishedWjdc(). If that is true, the button only closes the screen. If it is false, the
 * button opens AssessmentActivity with process set to "zqxsProcess" and closes this screen. Until
 * the response arrives, this class sets no listener on the button.
 */
package tv.aniu.dzlc.step.information;

import android.content.Intent;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;

import java.util.HashMap;
import java.util.Map;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.bean.UserEvaluationLevelBean;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.step.assessment.AssessmentActivity;
import tv.aniu.dzlc.user.UserManager;

public class EvaluationSuccessActivity extends BaseActivity {
    Button btn_go;

    @Override
    protected void initView() {

        setTitleText(R.string.evaluation);
        // Starts the status request. The button keeps its layout label and gets no action from
        // this class until the response arrives.
        loadEvaluationStatus();
        btn_go = (Button) findViewById(R.id.btn_go);
    }

    public void loadEvaluationStatus() {

        Map<String, Object> map = new HashMap<>();
        final ArrayMap<String, String> arrayMap = new ArrayMap<>();
        // The status endpoint is queried only by the logged-in user's aniuUid.
        arrayMap.put("aniuUid", UserManager.getInstance().getAniuUid());

        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .getStatusOfCustomerInfo(arrayMap)
                .execute(new Callback4Data<UserEvaluationLevelBean.DataBean>() {
                    @Override
                    public void onResponse(final UserEvaluationLevelBean.DataBean bean) {
                        // Installs a one-shot setup listener. Its first run picks the label and
                        // replaces itself with the real listener, so later taps no longer run this
                        // branch.
                        findViewById(R.id.btn_go).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // bean is the response captured by the enclosing callback. True
                                // offers only closing; false sends the user on to the assessment.
                                if (bean.isFinishedWjdc()) {
                                    btn_go.setText("完成");
                                    btn_go.setOnClickListener(new View.OnClickListener(){
                                        @Override
                                        public void onClick(View v) {
                                            finish();
                                        }
                                    });
                                } else {
                                    btn_go.setText("立刻前往");
                                    btn_go.setOnClickListener(new View.OnClickListener(){

                                        @Override
                                        public void onClick(View v) {
                                            // The process extra tells AssessmentActivity which
                                            // flow it is in. Finishing here keeps this screen off
                                            // the back stack.
                                            Intent intent = new Intent(EvaluationSuccessActivity.this, AssessmentActivity.class);
                                            intent.putExtra("process", "zqxsProcess");
                                            startActivity(intent);
                                            finish();
                                        }
                                    });
                                }
                            }
                        });
                        // Runs the setup listener at once, so the label and real action are
                        // applied when the response arrives rather than on the user's first tap.
                        findViewById(R.id.btn_go).callOnClick();
                    }
                });
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_information_success;
    }
}
