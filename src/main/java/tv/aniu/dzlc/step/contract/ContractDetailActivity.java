/*
 * Shows the details of one contract, found by the serial passed in the launching intent, and lets
 * the user either confirm it or go on to sign it. initView wires the click targets and calls
 * getData. A successful response goes to setContract, which picks the button label, the status
 * stamp and the visible sections, and fills the product list and the party fields. Once the
 * agreement checkbox is ticked, a tap on the button either posts a confirmation and then queries
 * the product flow, or opens SignatureActivity; both paths can close this screen. An event-bus
 * Bundle with action -1 also closes it.
 */
package tv.aniu.dzlc.step.contract;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.Contract;
import tv.aniu.dzlc.bean.ContractParty;
import tv.aniu.dzlc.bean.ProductFlowBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.okhttp.response.Response4Map;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.NetworkUtil;
import tv.aniu.dzlc.common.widget.pop.NoticeDialog;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.weidgt.ProductFlowDialog;

public class ContractDetailActivity extends BaseActivity {

    /**
     * Sign button. Its label, set in setContract, also decides which action onClick takes, and its
     * background follows the checkbox state.
     */
    TextView tvSign;
    TextView tv_sign_status;
    /**
     * Agreement checkbox; the sign button does nothing but toast until it is ticked.
     */
    private CheckBox cbInformationEnsure;
    /**
     * Contract serial taken from the "number" extra, or null when the extra is absent. It is sent
     * with the detail and confirm requests and forwarded to the signature and picture screens.
     */
    private String contractNumber;

    @Override
    protected void beforeViews() {
        contractNumber = getIntent().getStringExtra("number");
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_new_contract_detail;
    }

    /**
     * Runs only after a confirmation succeeds. With no network it returns at once and the screen
     * stays open. A null or empty list, or a list whose entries are all done, closes the screen
     * with a toast. Otherwise a dialog shows the message of the first unfinished entry.
     */
    protected void getProductFlow() {
        if (!NetworkUtil.isNetworkAvailable(true))
            return;
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getProductFlow(params).execute(new Callback4List<ProductFlowBean.DataBean>() {
            @Override
            public void onAfter() {
                closeLoadingDialog();
            }

            @Override
            public void onResponse(List<ProductFlowBean.DataBean> response) {
                if (response != null && response.size() > 0) {
                    // If the first entry is done, the later entries are checked. When all are
                    // done, the screen closes.
                    if (response.get(0).isAllDone()) {
                        // pending becomes true if any entry is unfinished. For example, entries
                        // flagged done, not done, done give pending true, so the code falls
                        // through to the dialog loop below.
                        boolean pending = false;
                        for (ProductFlowBean.DataBean bean : response) {
                            pending |= !bean.isAllDone();
                        }
                        if (!pending) {
                            toast("流程处理完毕");
                            finish();
                            return;
                        }
                    }
                    // Only one dialog is shown, for the first unfinished entry; the break stops
                    // the scan there.
                    for (int i = 0; i < response.size(); i++) {
                        if (!response.get(i).isAllDone()) {
                            ProductFlowDialog workDialog1 = new ProductFlowDialog(activity, response.get(i).getMessage());
                            workDialog1.show();
                            // Cancelling dismisses the dialog and closes this screen without
                            // starting the flow.
                            workDialog1.setNegativeListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    workDialog1.dismiss();
                                    finish();
                                }
                            });
                            // Continuing scans the list again and opens the flow screen for the
                            // first unfinished entry. The step code joins node type and op type as
                            // text, so node type 2 and op type 1 give "21".
                            workDialog1.setPositiveListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    for (int i = 0; i < response.size(); i++) {
                                        if (!response.get(i).isAllDone()) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("step", "" + response.get(i).getNodeType() + response.get(i).getOpType());
                                            bundle.putString("orderDetailNumber", response.get(i).getOrderDetailNumber());
                                            IntentUtil.openProductFlowActivity(activity, bundle);
                                            finish();
                                            break;
                                        }
                                    }
                                }
                            });
                            break;
                        }
                    }
                } else {
                    toast("流程处理完毕");
                    finish();
                }
            }

            // Errors only toast the server message and leave the screen open.
            @Override
            public void onError(@NotNull BaseResponse response) {
                if (isFinishing())
                    return;
                toast(response.getMsg());
            }
        });
    }

    @SuppressLint("InflateParams")
    @Override
    protected void initView() {
        setTitleText(R.string.contract_detail);
        // tvSign is kept in a field because the checkbox listener and setContract both change it
        // later.
        tvSign = findViewById(R.id.tv_sign);
        cbInformationEnsure = findViewById(R.id.cb_information_ensure);

        // Both view-contract links and the sign button route to this activity's onClick.
        findViewById(R.id.tv_sign).setOnClickListener(this);
        findViewById(R.id.tv_watch_contract).setOnClickListener(this);
        findViewById(R.id.tv_watch_contract1).setOnClickListener(this);
        getData();
        // The listener only swaps the button background: the red primary shape when ticked, the
        // pale one when cleared. Whether a tap proceeds is checked separately in onClick.
        cbInformationEnsure.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tvSign.setBackground(getResources().getDrawable(R.drawable.bg_red_primary_radius20));
                } else {
                    tvSign.setBackground(getResources().getDrawable(R.drawable.bg_radius19_ffcccc));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // The sign button checks in order: the checkbox is ticked, then the double-tap guard
        // passes, then the label is read.
        if (id == R.id.tv_sign) {
            if (!cbInformationEnsure.isChecked()) {
                toast("请确认协议");
                return;
            }
            if (AppUtils.isFastDoubleClick()) {
                toast("请勿重复点击");
                return;
            }
            // This label is set in setContract only when contractOpType is "1", so confirm-mode
            // contracts post a confirmation here. Any other label, for first signing or
            // re-signing, opens SignatureActivity with the serial and closes this screen.
            if (tvSign.getText().toString().equals("确认")) {
                confirmContract();
            } else {
                if (!cbInformationEnsure.isChecked()) {
                    final NoticeDialog dialog = new NoticeDialog(this);
                    dialog.setTitleText(R.string.wait);
                    dialog.setPositiveText(R.string.know);
                    dialog.setSingleListener(view -> {
                        dialog.dismiss();
                    });
                    dialog.show();
                    return;
                }
                Intent intent = new Intent(this, SignatureActivity.class);
                intent.putExtra("number", contractNumber);
                startActivity(intent);
                finish();
            }
        } else if (id == R.id.tv_watch_contract) {
            // Both links open the same picture screen for this contract serial and keep this
            // screen on the back stack.
            Intent intent = new Intent(this, ContractPicActivity.class);
            intent.putExtra("number", contractNumber);
            startActivity(intent);
        } else if (id == R.id.tv_watch_contract1) {
            Intent intent = new Intent(this, ContractPicActivity.class);
            intent.putExtra("number", contractNumber);
            startActivity(intent);
        }
    }

    /**
     * Posts the confirmation for the current user and contract. Only a non-null response whose
     * isOk is true moves on to getProductFlow. A response that is not ok gets no toast; onAfter
     * just closes the loading dialog.
     */
    private void confirmContract() {
        loadingDialog();
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).confirmContract(UserManager.getInstance().getAniuUid(), contractNumber).execute(new RetrofitCallBack<Response4Map<String>>() {
            @Override
            public void onResponse(Response4Map<String> data) {
                if (data != null && data.isOk()) {
                    getProductFlow();
                }
            }

            @Override
            public void onAfter() {
                if (isFinishing())
                    return;
                closeLoadingDialog();
            }

            @Override
            public void onError(BaseResponse error) {
                if (isFinishing())
                    return;
                toast(error.getMsg());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus rejects a second register call for the same subscriber, so the check avoids
        // that.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread for any posted Bundle, and only action -1 finishes the screen. A
     * bundle without an "action" key reads as 0 and is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Bundle bundle) {
        if (null == bundle) return;
        int action = bundle.getInt("action");
        if (action == -1) {
            finish();
        }
    }

    /**
     * Fetches the contract summary for this user and serial, and hands a non-null result to
     * setContract. Results that arrive once the screen is finishing are dropped, so the views of a
     * closing activity are not touched. reload also calls this.
     */
    private void getData() {
        loadingDialog();
        ArrayMap<String, String> mParams = new ArrayMap<>();
        mParams.put("aniuUid", UserManager.getInstance().getAniuUid());
        mParams.put("contractSer", contractNumber);
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getContractIntro(mParams).execute(new Callback4Data<Contract>() {
            @Override
            public void onResponse(Contract response) {
                if (isFinishing())
                    return;
                if (null != response) {
                    setContract(response);
                }
            }

            @Override
            public void onAfter() {
                if (isFinishing())
                    return;
                closeLoadingDialog();
            }

            @Override
            public void onError(@NotNull BaseResponse errResp) {
                if (isFinishing())
                    return;
                Gson gson = new Gson();
                String json = gson.toJson(errResp);
                toast(errResp.getMsg());
            }
        });

    }

    /**
     * Turns null or empty into "", so the format arguments below never print the text null.
     */
    private String getText(String value) {
        if (TextUtils.isEmpty(value))
            return "";
        return value;
    }

    /**
     * contractOpType "1" selects confirm mode; any other value selects sign mode. In confirm mode,
     * confirmStatus "1" hides the button, the checkbox and ll_hetong and shows the confirmed
     * stamp. In sign mode, statuses 1, 2 and 4 hide the same views and show the signed stamp.
     * Status 3 keeps the button so the contract can be signed again.
     */
    private void setContract(Contract contract) {
        ImageView mImageView = findViewById(R.id.yinzhang);
        contract.getContractName();
        tv_sign_status = findViewById(R.id.tv_sign_status);
        if (contract.contractOpType.equals("1")) {
            tvSign.setText("确认");
            if (contract.confirmStatus.equals("1")) {
                tvSign.setVisibility(View.GONE);
                findViewById(R.id.ll_hetong).setVisibility(View.GONE);
                findViewById(R.id.tv_watch_contract).setVisibility(View.VISIBLE);
                findViewById(R.id.cb_information_ensure).setVisibility(View.GONE);
                tv_sign_status.setText("已确认");
                mImageView.setVisibility(View.VISIBLE);
                mImageView.setImageResource(R.mipmap.yinzhang_queren);
                tv_sign_status.setVisibility(View.GONE);
            } else {
                tv_sign_status.setText("待确认");
            }
        } else {
            tvSign.setText("签署");
            // Statuses 1, 2 and 4 hide the signing controls here, before the per-status branch
            // below sets each label and extra section.
            if (contract.getStatus() == 1 || contract.getStatus() == 2 || contract.getStatus() == 4) {
                tvSign.setVisibility(View.GONE);
                findViewById(R.id.cb_information_ensure).setVisibility(View.GONE);
                findViewById(R.id.ll_hetong).setVisibility(View.GONE);
                findViewById(R.id.tv_watch_contract).setVisibility(View.VISIBLE);
                tv_sign_status.setText("已签署");
                mImageView.setVisibility(View.VISIBLE);
                mImageView.setImageResource(R.mipmap.yinzhang_qianshu);
            }
            // Each status code gets its own label. 2 also reveals ll1, and 3 reveals ll2 with the
            // reject reason and relabels the button, which still leads to SignatureActivity.
            // Values outside 0 to 4 leave the label as it was.
            if (contract.getStatus() == 0) {
                tv_sign_status.setText("未签署");
            } else if (contract.getStatus() == 1) {
                tv_sign_status.setText("已签署");
            } else if (contract.getStatus() == 2) {
                tv_sign_status.setText("审核中");
                findViewById(R.id.ll1).setVisibility(View.VISIBLE);
            } else if (contract.getStatus() == 3) {
                findViewById(R.id.ll2).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tv_rejectReason)).setText(contract.getRejectReason() + "," + "请重新签署!");
                tv_sign_status.setText("签署失败");
                tvSign.setText("重新签署");
            } else if (contract.getStatus() == 4) {
                tv_sign_status.setText("已作废");
            }
        }
        tv_sign_status.setVisibility(View.GONE);
        RecyclerView recContract = findViewById(R.id.rec_contract_product);
        recContract.setLayoutManager(new LinearLayoutManager(this));
        // The contract itself goes first as the main product row, ahead of the detail items. For
        // example, two detail items make three rows, and only the last two get the gift icon in
        // the adapter.
        List<Contract.OrderDetailItem> list = new ArrayList<>();
        Contract.OrderDetailItem orderDetailItem = new Contract.OrderDetailItem();
        orderDetailItem.setProductName(contract.getContractName());
        orderDetailItem.setTerm(contract.getTerm());
        orderDetailItem.setMainPro(true);
        list.add(orderDetailItem);
        for (Contract.OrderDetailItem item : contract.getOrderDetailItemList()) {
            list.add(item);
        }
        recContract.setAdapter(new ContractProductAdapter(activity, list));
        TextView tvContractNumber = findViewById(R.id.tv_contract_number);
        TextView tvContractTime = findViewById(R.id.tv_contract_time);

        findViewById(R.id.tv_watch_contract).setOnClickListener(this);
        // The number and time go through the format strings, so an empty value still shows the
        // label text.
        tvContractNumber.setText(getResources().getString(R.string.contract_number, getText(contract.getContractNo())));
        tvContractTime.setText(getResources().getString(R.string.contract_time, getText(contract.getTime())));

        // Each party block is filled only when that party is present; otherwise its views keep
        // their layout defaults.
        ContractParty partyA = contract.getPartyA();
        ContractParty partyB = contract.getPartyB();
        if (null != partyA) {
            TextView tvPlanAName = findViewById(R.id.tv_plan_a_name);
            TextView tvPlanATel = findViewById(R.id.tv_plan_a_tel);
            TextView tvPlanALicense = findViewById(R.id.tv_plan_a_license);
            TextView tvPlanAAgencyCode = findViewById(R.id.tv_plan_a_agency_code);
            tvPlanAName.setText(getText(partyA.getName()));
            tvPlanATel.setText(getResources().getString(R.string.plan_a_tel, getText(partyA.getPhone())));
            tvPlanALicense.setText(getResources().getString(R.string.plan_a_license, getText(partyA.getLicense())));
            tvPlanAAgencyCode.setText(getResources().getString(R.string.plan_a_agency_code, getText(partyA.getOrgCode())));
        }
        if (null != partyB) {
            TextView tvPlanBName = findViewById(R.id.tv_plan_b_name);
            TextView tvPlanBTel = findViewById(R.id.tv_plan_b_tel);
            TextView tvPlanBIdNum = findViewById(R.id.tv_plan_b_id_num);
            TextView tvPlanBEamil = findViewById(R.id.tv_plan_b_eamail);
            tvPlanBName.setText(getText(partyB.getName()));
            tvPlanBTel.setText(getResources().getString(R.string.plan_b_tel, getText(partyB.getPhone())));
            tvPlanBIdNum.setText(getResources().getString(R.string.plan_b_id_num, getText(partyB.getIdCard())));
            tvPlanBEamil.setText(getResources().getString(R.string.plan_b_eamail, getText(partyB.getEmail())));
        }
    }

    /**
     * Repeats only the detail request; the product flow is not queried again.
     */
    @Override
    public void reload() {
        getData();
    }

    /**
     * Inner class so it can reach the activity's resources. It binds the rows built in
     * setContract: the main contract row, then the order's detail items.
     */
    public class ContractProductAdapter extends BaseRecyclerAdapter<Contract.OrderDetailItem> {

        public ContractProductAdapter(Context context, List<Contract.OrderDetailItem> datas) {
            super(context, datas);
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.item_contract_product;
        }

        @Override
        public void convert(RecyclerViewHolder holder, int position, int itemViewType, Contract.OrderDetailItem data) {
            // The first row has no top margin and every later row gets 15dp, so space appears only
            // between rows.
            RecyclerView.LayoutParams itemView = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            if (position == 0) {
                itemView.topMargin = 0;
            } else {
                itemView.topMargin = DisplayUtil.dip2px(15);
            }
            TextView tvContract = (TextView) holder.getView(R.id.tv_contract_name);
            TextView tvTerm = (TextView) holder.getView(R.id.tv_term);
            SpannableStringBuilder builder = new SpannableStringBuilder(data.getProductName());
            if (!data.isMainPro()) {
                // the trailing placeholder character is replaced by the gift icon
                builder.append(" a");
                // The alignment value 2 is the centre-alignment constant of DynamicDrawableSpan,
                // so the icon is centred vertically against the text.
                ImageSpan imageSpan = new ImageSpan(mContext, R.mipmap.ic_give, 2);
                // The span covers only the final character, which leaves the space before it as a
                // gap between the name and the icon.
                builder.setSpan(imageSpan, builder.length() - 1, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tvContract.setText(builder);
            // The term row is hidden when the term is null or empty. Setting visibility on both
            // branches matters because a recycled holder may still be visible from an earlier row.
            if (!TextUtils.isEmpty(data.getTerm())) {
                tvTerm.setText(getResources().getString(R.string.service_term, data.getTerm()));
                tvTerm.setVisibility(View.VISIBLE);
            } else {
                tvTerm.setVisibility(View.GONE);
            }
        }

    }
}
