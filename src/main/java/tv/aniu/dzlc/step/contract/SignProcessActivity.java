/*
 * Shows the contract-signing progress screen for one order: it fetches the order's current step
 * status from the server and rebuilds a list of seven ProcessItem rows from it, each row marked
 * done, highlighted or given an action button. Data is fetched in onResume, on each tick of the
 * TimeCount started in initView, from the error view's refresh button, and when a Bundle carrying
 * an int "process" arrives on EventBus. Row buttons open the information, assessment or contract
 * screens, and the sign buttons pass on curContractNumber from the latest response. The timer is
 * cancelled in onDestroy along with the EventBus unregistration.
 */
package tv.aniu.dzlc.step.contract;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import androidx.collection.ArrayMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.SignProcess;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.MathUtil;
import tv.aniu.dzlc.common.util.NetworkUtil;
import tv.aniu.dzlc.common.util.TimeCount;
import tv.aniu.dzlc.step.assessment.AssessmentActivity;
import tv.aniu.dzlc.step.information.InformationActivity;
import tv.aniu.dzlc.user.UserManager;

/**
 * 合同签署相关流程
 */
public class SignProcessActivity extends BaseActivity {

    private LinearLayout layoutProcessStep;
    private ImageView tvBack;
    private TextView tvRight;
    private TextView tvStep;
    private View errorView;
    /**
     * Amounts from the launching intent, 0 when absent; they only feed the text of the payment
     * row.
     */
    private double aniuCoin, aniuCoupon;
    private String orderNumber;
    /**
     * Contract number from the most recent successful response; until one arrives it is null, and
     * the sign listener shows a toast instead of opening a contract.
     */
    private String curContractNumber;
    /**
     * Item count from the launching intent, 0 when absent; any value other than 1 makes the final
     * signing row open ContractActivity instead of a single contract's detail.
     */
    private int itemSize;

    /**
     * Polling interval in milliseconds (5 * 1000 = 5000), passed to TimeCount as its tick period.
     */
    protected static final int REFRESH_TIME = 5 * 1000;
    private TimeCount mTimeCount;

    @Override
    protected void beforeViews() {
        Intent intent = getIntent();
        orderNumber = intent.getStringExtra("number");
        aniuCoin = intent.getDoubleExtra("aniuCoin", 0);
        aniuCoupon = intent.getDoubleExtra("aniuCoupon", 0);
        itemSize = intent.getIntExtra("size", 0);
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_sign_process;
    }

    @Override
    protected void initView() {
        tvStep = findViewById(R.id.tv_text_step);
        tvRight = findViewById(R.id.tv_right);
        tvRight.setTextColor(ContextCompat.getColor(this, R.color.color_4180FF_100));
        tvRight.setText(getResources().getString(R.string.ss_colse));
        tvRight.setOnClickListener(this);
        layoutProcessStep = (LinearLayout) findViewById(R.id.layout_process_step);
        tvBack = findViewById(R.id.activity_header_back);

        // 联系客服
        findViewById(R.id.tv_contact_service).setOnClickListener(this);
        errorView = findViewById(R.id.stub_view_error);
        findViewById(R.id.refresh).setOnClickListener(this::onRefreshClick);
        // The total is Integer.MAX_VALUE and every tick calls getData, so the status keeps
        // updating while the server generates or checks a contract. Polling continues until the
        // count ends or onDestroy cancels it, and onCountOver nulls the field so onDestroy skips a
        // second cancel.
        mTimeCount = new TimeCount(Integer.MAX_VALUE, REFRESH_TIME,
                new TimeCount.SimpleCountOverListener() {
                    @Override
                    public void onCountOver(boolean over) {
                        mTimeCount.cancel();
                        mTimeCount = null;
                    }

                    @Override
                    public void onCountTick(long millisUntilFinished) {
                        getData();
                    }
                });
        mTimeCount.start();
    }


    private void onRefreshClick(View view) {
        getData();
    }

    /**
     * Fetches the next-step status for orderNumber and redraws the rows. With no network it only
     * shows the error view and keeps the old rows; a later tick, refresh click or resume tries
     * again.
     */
    private void getData() {
        //1.网络不可用
        if (!NetworkUtil.isNetworkAvailable(true)) {
            errorView.setVisibility(View.VISIBLE);
            return;
        }
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        params.put("orderNumber", orderNumber);
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .getContractNextStep(params)
                .execute(new Callback4Data<SignProcess>() {
                    @Override
                    public void onResponse(SignProcess data) {
                        // Responses that arrive after the activity has started finishing, or that
                        // have no body, are dropped, so no views are touched on a closing screen.
                        if (isFinishing() || data == null) {
                            return;
                        }
                        // A successful response hides the error view and reveals the content and
                        // contact-service views, undoing any earlier failure state.
                        errorView.setVisibility(View.GONE);
                        findViewById(R.id.layout_constrain).setVisibility(View.VISIBLE);
                        findViewById(R.id.tv_contact_service).setVisibility(View.VISIBLE);

                        int status = data.getStatus();
                        curContractNumber = data.getContractNo();
                        changeViewByStatus(status);
                    }

                    @Override
                    public void onError(@NotNull BaseResponse response) {
                        if (isFinishing()) {
                            return;
                        }
                        // A failure leaves the previous rows in place and shows the server message
                        // plus the error view with its refresh button.
                        toast(response.getMsg());
                        errorView.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Status ranges drive the whole page: 0 is paid, 1 to 5 is the information and first
     * acknowledgement stage, 6 to 9 is the risk assessment and its acknowledgement, and 10 to 17
     * is the final contract signing.
     */
    private void changeViewByStatus(int status) {
        //根据服务器返回的状态值修改页面
        String step = "";
        // At status 0 the back arrow is hidden and the close text keeps its listener. From status
        // 1 on, the close text is cleared and its listener removed, so the header arrow is the way
        // out.
        if (status == 0) {
            //支付状态
            setTitleText(getResources().getString(R.string.pay_success));
            tvBack.setVisibility(View.INVISIBLE);
        } else if (status <= 5) {
            //信息录入状态
            setTitleText(getResources().getString(R.string.information_edit_success));
            tvBack.setVisibility(View.VISIBLE);
            tvRight.setText("");
            tvRight.setOnClickListener(null);
        } else {
            //风险状态或签约状态
            setTitleText(getResources().getString(R.string.assessment_success));
            tvBack.setVisibility(View.VISIBLE);
            tvRight.setText("");
            tvRight.setOnClickListener(null);
            // tvStep is only rewritten at 10 and above; below that it keeps the layout's text.
            if (status >= 10) {
                tvStep.setText(getResources().getString(R.string.distance_service_last_step));
            }
        }

        // Clearing the old rows first stops each poll from appending another full set.
        layoutProcessStep.removeAllViews();
        ProcessItem.ProcessItemBuilder builder = new ProcessItem.ProcessItemBuilder(this);
        // Payment always shows as done; at status 0 it is the current step, so its title turns
        // black and its content red.
        builder.setStatus(true);
        builder.setTitle(getResources().getString(R.string.pay_success_sigh));
        builder.setContent(getResources().getString(R.string.pay_content, MathUtil.halfEvenToString(aniuCoin), MathUtil.halfEvenToString(aniuCoupon)));
        ProcessItem payItem = builder.build();
        if (0 == status) {
            payItem.changeContentRed();
            payItem.changeTitleBlack();
        }


        builder = new ProcessItem.ProcessItemBuilder(this);
        builder.setStatus(status >= 1);
        builder.setTitle(getResources().getString(R.string.edit_customer_info));
        builder.setContent(getResources().getString(R.string.edit_content));
        builder.setOption(getResources().getString(R.string.right_edit));
        // The edit row counts as done from status 1 and shows its button only at status 0.
        builder.setShowButton(status == 0);
        builder.markQuestion();
        ProcessItem editItem = builder.build();
        editItem.setListener(editListener);

        // Each signing stage reuses four sub-states, offset by stage: generating (1, 6, 10, 14),
        // ready to sign (2, 7, 11, 15), sign again (3, 8, 12, 16) and checking (4, 9, 13, 17). For
        // example, status 12 picks sign_again. Status 0, status 5 and status 18 or above leave
        // step empty.
        if (status == 1 || status == 6 || status == 10 || status == 14) {
            step = getResources().getString(R.string.step_contract_generating);
        } else if (status == 2 || status == 7 || status == 11 || status == 15) {
            step = getResources().getString(R.string.right_sign);
        } else if (status == 3 || status == 8 || status == 12 || status == 16) {
            step = getResources().getString(R.string.sign_again);
        } else if (status == 4 || status == 9 || status == 13 || status == 17) {
            step = getResources().getString(R.string.step_contract_checking);
        }

        // First acknowledgement row: done from 5, with its button visible for 1 to 4. Generating
        // and checking gray the option and drop the click handler; ready and sign-again open the
        // contract detail through signListener.
        builder = new ProcessItem.ProcessItemBuilder(this);
        builder.setStatus(status >= 5);
        builder.setTitle(getResources().getString(R.string.sign_ack));
        builder.setContent(getResources().getString(R.string.sign_ack_content));
        builder.setOption(step);
        builder.setShowButton(status <= 4 && status >= 1);
        ProcessItem ackItem = builder.build();
        if (status == 1 || status == 4) {
            // 合同生成中或合同审核中
            ackItem.setListener(null);
            ackItem.changeOptionGray();
        } else if (status == 2 || status == 3) {
            // 合同签署
            ackItem.setListener(signListener);
        }


        // The risk assessment row is done from 6 and actionable only at exactly 5, once the first
        // acknowledgement is finished.
        builder = new ProcessItem.ProcessItemBuilder(this);
        builder.setStatus(status >= 6);
        builder.setTitle(getResources().getString(R.string.risk_assessment));
        builder.setContent(getResources().getString(R.string.finish_edit_content));
        builder.setOption(getResources().getString(R.string.right_assessment));
        builder.setShowButton(status == 5);
        builder.markQuestion();
        ProcessItem assessmentItem = builder.build();
        assessmentItem.setListener(assessmentListener);

        // Same scheme as the first acknowledgement, shifted to 6 to 9 and done from 10. Trace for
        // status 7: step is right_sign and this row shows its button with signListener, while
        // ackItem is done with no button and contractSignItem has none.
        builder = new ProcessItem.ProcessItemBuilder(this);
        builder.setStatus(status >= 10);
        builder.setTitle(getResources().getString(R.string.sign_assessment_ack));
        builder.setContent(getResources().getString(R.string.sign_assessment_ack_content));
        builder.setOption(step);
        builder.setShowButton(status <= 9 && status >= 6);
        ProcessItem assessmentAckItem = builder.build();
        if (status == 6 || status == 9) {
            // 合同生成中或合同审核中
            assessmentAckItem.setListener(null);
            assessmentAckItem.changeOptionGray();
        } else if (status == 7 || status == 8) {
            // 合同签署
            assessmentAckItem.setListener(signListener);
        }

        // The final signing row is never marked done and shows its button for 10 to 17; the two
        // sub-state sets, 10 to 13 and 14 to 17, get the same gray or clickable handling.
        builder = new ProcessItem.ProcessItemBuilder(this);
        builder.setTitle(getResources().getString(R.string.sign_contract));
        builder.setContent(getResources().getString(R.string.sign_contract_content));
        builder.setOption(step);
        builder.setShowButton(status <= 17 && status >= 10);
        ProcessItem contractSignItem = builder.build();
        if (status == 10 || status == 13 || status == 14 || status == 17) {
            // 合同生成中或合同审核中
            contractSignItem.setListener(null);
            contractSignItem.changeOptionGray();
        } else if (status == 11 || status == 15 || status == 12 || status == 16) {
            // 合同签署
            if (itemSize != 1) { //多单一签进入
                contractSignItem.setListener(signComlexListener);
            } else {
                contractSignItem.setListener(signListener);
            }
        }
        builder = new ProcessItem.ProcessItemBuilder(this);
        builder.markEnd();
        builder.setTitle(getResources().getString(R.string.start_srvice));
        ProcessItem startServiceItem = builder.build();

        // The order of addView is the top-to-bottom order on screen and follows the status
        // progression.
        layoutProcessStep.addView(payItem);
        layoutProcessStep.addView(editItem);
        layoutProcessStep.addView(ackItem);
        layoutProcessStep.addView(assessmentItem);
        layoutProcessStep.addView(assessmentAckItem);
        layoutProcessStep.addView(contractSignItem);
        layoutProcessStep.addView(startServiceItem);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        // The close text only reaches here while it still has a listener, which changeViewByStatus
        // removes for any status above 0.
        if (i == R.id.tv_right) {
            finish();
        } else if (i == R.id.tv_contact_service) {
            AppUtils.openBrowser(this, "mqqapi://card/show_pslcard?uin=123456789&account_flag=0&card_type=crm");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering and cancelling the timer keep both event-driven and polled getData calls
        // from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        if (mTimeCount != null) {
            mTimeCount.cancel();
            mTimeCount = null;
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Bundle data) {
        if (null == data) {
            return;
        }
        // Integer.MIN_VALUE marks a missing key: any Bundle with an int under "process" triggers a
        // refresh, whatever its value, and other Bundles posted on the bus are ignored.
        if (data.getInt("process", Integer.MIN_VALUE) != Integer.MIN_VALUE) {
            getData();
        }
    }

    /**
     * When the user comes back from the opened screen, onResume fetches again, so the rows reflect
     * what was done there.
     */
    private View.OnClickListener editListener = v -> {
        Intent informationIntent = new Intent(SignProcessActivity.this, InformationActivity.class);
        informationIntent.putExtra("process", "anztProcess");
        startActivity(informationIntent);
    };

    private View.OnClickListener assessmentListener = v -> {
        Intent assessmentIntent = new Intent(SignProcessActivity.this, AssessmentActivity.class);
        assessmentIntent.putExtra("process", "anztProcess");
        startActivity(assessmentIntent);
    };

    private View.OnClickListener signComlexListener = v -> {
        Intent contractIntent = new Intent(SignProcessActivity.this, ContractActivity.class);
        startActivity(contractIntent);
    };

    private View.OnClickListener signListener = v -> {
        // The contract number comes from the latest response, so a click before the first
        // successful fetch only shows the contract_number_null toast.
        if (TextUtils.isEmpty(curContractNumber)) {
            toast(R.string.contract_number_null);
            return;
        }
        Intent intent = new Intent(this, ContractDetailActivity.class);
        intent.putExtra("number", curContractNumber);
        startActivity(intent);
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen, including from the edit, assessment and contract screens,
        // triggers a fresh fetch in addition to the timer.
        getData();
    }
}
