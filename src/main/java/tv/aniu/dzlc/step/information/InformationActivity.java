/*
 * Lets the user fill in or edit their customer profile as a list of form items built from resource
 * arrays, each of which InformationAdapter renders. On start it fills the phone number and, unless
 * the flow is "zqxsProcess", loads saved values from the server into the form. hasFinish, set from
 * that load, chooses between two paths. A first submission is checked, authenticated by name and
 * ID number, created on the server, and followed by a success screen. A later submission skips
 * those checks and sends an update. An EventBus Bundle with action -1 closes the screen.
 */
package tv.aniu.dzlc.step.information;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import androidx.collection.SimpleArrayMap;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.CustomerForm;
import tv.aniu.dzlc.bean.CustomerInfo;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.bean.UserEvaluationLevelBean;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.okhttp.response.Response4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Map;
import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;
import tv.aniu.dzlc.common.listener.OnDataChangedListener;
import tv.aniu.dzlc.common.util.NetworkUtil;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.bean.UserInfo;
import tv.aniu.dzlc.user.login.LoginManager;

/**
 * 用户资料信息
 */
public class InformationActivity extends BaseActivity implements InformationAdapter.SubmitCallback{

    /**
     * Shown when the network is unavailable or loading fails; the refresh button retries getData.
     */
    private View errorView;

    /**
     * Ordered form items handed to the adapter, with a trailing submit item added last.
     * clickSubmit reads the first two entries by position.
     */
    private List<CustomerForm> formList = new ArrayList<>();
    /**
     * Maps each form key to the same CustomerForm object held in formList, so server values
     * written through it show up in the list.
     */
    private Map<String, CustomerForm> formMap = new androidx.collection.ArrayMap<>();
    private InformationAdapter mAdapter;
    /**
     * Comes from the "process" extra and stays null when the intent has no extras. "zqxsProcess"
     * changes which fields are required and skips loading saved data.
     */
    private String processType;
    /**
     * Set true once the server returns non-empty IDNum and username. It makes submission skip
     * validation and authentication, omit those two keys, and call update instead of input.
     */
    private boolean hasFinish = false;

    @Override
    protected void beforeViews(){
        Bundle intent = getIntent().getExtras();
        if(intent == null){
            return ;
        }
        processType = intent.getString("process");
    }

    /**
     * Only a response code of "0" continues to submitInformation; any other code returns without
     * submitting. The loading dialog is closed in onAfter whatever the outcome.
     */
    private void authentication(final String userName,String IDCard, final String phone,final String add1,final String add2,final String add3){
        // TreeMap keeps the parameters in sorted key order.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("aniuUid",UserManager.getInstance().getUser().getAniuUid());
        params.put("name",userName);
        params.put("idNumber",IDCard);
        // The mobile number sent is read from UserManager.
        params.put("mobile",UserManager.getInstance().getMobile());
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .authentication(params)
                .execute(new RetrofitCallBack<BaseResponse>(){
                    @Override
                    public void onAfter() {
                        closeLoadingDialog();
                    }

                    @Override
                    public void onResponse(BaseResponse data) {
                        if(!"0".equals(data.getCode())){
                            return ;
                        }
                        submitInformation(add1,add2,add3);
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        super.onError(response);
                        ToastUtil.showShortText(response.getMsg());
                    }
                });
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_information_edit;
    }

    @Override
    protected void initView() {

        setTitleText(R.string.edit_customer_info);
        TextView tv = (TextView) findViewById(R.id.tv_information_warn);
        Drawable drawable = ContextCompat.getDrawable(getBaseContext(), R.drawable.img_warn);
        // The drawable needs bounds before ImageSpan can draw it. Without the "$img" marker in the
        // text, the label is left unchanged.
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

            String text = tv.getText().toString();
            SpannableString spannableString = new SpannableString(text);
            int start = text.indexOf("$img");
            ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
            if(start >= 0){
                // Replaces exactly the "$img" marker characters with the icon.
                spannableString.setSpan(span, start, start + "$img".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv.setText(spannableString);
            }
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.layout_information_list);
        errorView = findViewById(R.id.stub_view_error);

        findViewById(R.id.refresh).setOnClickListener(view -> onRefreshClicked(view));

        // Must run before the adapter is built, because the adapter is given formList.
        initFormList();

        mAdapter = new InformationAdapter(this, formList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setSubmitInformation(this);

        // Both calls touch mAdapter, so they must come after it is created.
        getPersonalInfo();
        getData();
    }


    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // The check avoids registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Bundle info) {
        if (info == null) {
            return;
        }

        if (info.getInt("action") == -1) {
            // Writes into the Bundle object that was posted, then closes the screen.
            info.putString("refresh", "refresh");

            finish();
        }
    }

    /**
     * Builds the payload from formList and sends it as a JSON string through input or update,
     * depending on hasFinish.
     */
    public void submitInformation(final String add1, final String add2, final String add3) {
        loadingDialog();

        final SimpleArrayMap params = new androidx.collection.ArrayMap<>();
        for (CustomerForm item : formList) {
            // Empty values are left out of the payload.
            if (TextUtils.isEmpty(item.getValue())) {
                continue;
            }

            // The phone number is never sent.
            if (TextUtils.equals(item.getKey(), "phone")) {
                continue;
            }
            // Once the profile exists, name and ID number are not sent again.
            if(hasFinish && (TextUtils.equals(item.getKey(), "username") || TextUtils.equals(item.getKey(), "IDNum"))) {
                continue;
            }

            params.put(item.getKey(), item.getValue());
        }

        // The three address parts are added only when non-empty, and are keyed separately from the
        // form items.
        if (!TextUtils.isEmpty(add1)) {
            params.put("add1", add1);
        }
        if (!TextUtils.isEmpty(add2)) {
            params.put("add2", add2);
        }
        if (!TextUtils.isEmpty(add3)) {
            params.put("add3", add3);
        }

        if (!hasFinish) {

            RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                    .inputCustomerInfo(UserManager.getInstance().getAniuUid(), JSON.toJSONString(params), true)
                    .execute(new Callback4Data<Object>() {
                        // On success this screen is replaced by InformationSuccessActivity.
                        @Override
                        public void onResponse(Object data) {
                            // Each callback returns early if the activity is already closing.
                            if (isFinishing()) {
                                return;
                            }

                            Intent intent = new Intent(InformationActivity.this, InformationSuccessActivity.class);
                            startActivity(intent);

                            finish();
                        }

                        @Override
                        public void onAfter() {
                            if (isFinishing()) {
                                return;
                            }

                            closeLoadingDialog();
                        }

                        @Override
                        public void onError(@NotNull BaseResponse response) {
                            if (isFinishing()) {
                                return;
                            }

                            if (!TextUtils.isEmpty(response.getMsg())) {
                                toast(response.getMsg());
                            }
                        }
                    });
        } else {
            RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                    .updateCustomerInfo(UserManager.getInstance().getAniuUid(), JSON.toJSONString(params), true)
                    .execute(new Callback4Data<Object>() {
                        @Override
                        public void onResponse(Object data) {
                            // Here the dialog is closed before the isFinishing check, so it is
                            // dismissed even while the screen is closing.
                            closeLoadingDialog();

                            if (isFinishing()) {
                                return;
                            }
                            toast("信息更改成功");
                            finish();
                        }

                        @Override
                        public void onError(@NotNull BaseResponse response) {
                            closeLoadingDialog();

                            if (isFinishing()) {
                                return;
                            }

                            if (!TextUtils.isEmpty(response.getMsg())) {
                                toast(response.getMsg());
                            }
                        }
                    });
        }
    }

    @Override
    public void clickSubmit(boolean isChecked ,final String add1,final String add2,final String add3) {
        if (!isChecked) {
            ToastUtil.showLongText(R.string.check_ensure_hint);
            return;
        }

        // An existing profile goes straight to the update path, without ID validation or
        // authentication.
        if (hasFinish) {

            submitInformation(add1,add2,add3);

            return;
        }
        // Items are checked in list order, and the first failure stops the submit. An invalid ID
        // number is reported before any empty required field.
        for (CustomerForm item : formList) {

            if (TextUtils.equals("IDNum", item.getKey())) {
                if (!IdcardValidator.isValidatedAllIdcard(item.getValue())) {
                    ToastUtil.showLongText(R.string.idcard_format_error);

                    return;
                }
            }

            // The phone item is exempt from the required check.
            if (item.getRequired() == 1 && TextUtils.isEmpty(item.getValue())
                    && !TextUtils.equals(item.getKey(), "phone")) {
                ToastUtil.showLongText(R.string.check_null_information_hint);
                // Tells the adapter to mark the missing fields and redraws the list.
                mAdapter.setShowHint();
                mAdapter.notifyDataSetChanged();
                return;
            }
        }

        // Passes the first two form items as the name and ID number to authenticate. On success,
        // authentication calls submitInformation.
        authentication(formList.get(0).getValue(),formList.get(1).getValue(),UserManager.getInstance().getMobile(),add1,add2,add3);
    }

    private void onRefreshClicked(View view) {
        getData();
    }

    private void getData() {
        // The "zqxsProcess" flow never loads saved data, so hasFinish stays false and every submit
        // takes the first-time path.
        if (TextUtils.equals("zqxsProcess", processType)) {
            return;
        }

        loadingDialog();

        // With no network, the error view is shown instead of sending a request.
        if (!NetworkUtil.isNetworkAvailable(true)) {
            closeLoadingDialog();
            errorView.setVisibility(View.VISIBLE);

            return;
        }

        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .getCustomerInfo(UserManager.getInstance().getAniuUid())
                .execute(new Callback4Map<String>(CustomerInfo.class.getSimpleName()) {
                    @Override
                    public void onResponse(LinkedHashMap<String, String> data) {
                        if (isFinishing()) {
                            return;
                        }

                        String body = new Gson().toJson(data);
                        // Both IDNum and username must be present and non-empty. For example,
                        // {"IDNum":"", "username":"x"} leaves hasFinish false.
                        hasFinish = data.containsKey("IDNum") && data.containsKey("username")
                                && !TextUtils.isEmpty(data.get("IDNum")) && !TextUtils.isEmpty(data.get("username"));
                        // Also fetches the authenticated name and ID number to prefill the
                        // adapter.
                        isFinishRiskAssessment();
                        errorView.setVisibility(View.GONE);

                        if (null != data) {
                            for (Map.Entry<String, String> entry : data.entrySet()) {
                                if (TextUtils.isEmpty(entry.getKey())) {
                                    continue;
                                }

                                // Server keys with no matching form item are ignored.
                                if (formMap.get(entry.getKey()) == null) {
                                    continue;
                                }

                                CustomerForm item = formMap.get(entry.getKey());
                                if (null != item) {
                                    item.setValue(entry.getValue());
                                }
                            }

                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onAfter() {
                        if (isFinishing()) {
                            return;
                        }

                        closeLoadingDialog();
                    }

                    @Override
                    public void onError(@NotNull BaseResponse response) {
                        if (isFinishing()) {
                            return;
                        }

                        isFinishRiskAssessment();
                        // Any error code other than "E210010" shows its message and the error
                        // view. That one code does neither, though the prefill above still runs.
                        if (!"E210010".equals(response.getCode())) {
                            toast(response.getMsg());
                            errorView.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    private void getPersonalInfo() {
        // Uses the cached mobile number when there is one. Otherwise it fetches the user by token
        // and stores the mobile on the cached user.
        if (!TextUtils.isEmpty(UserManager.getInstance().getMobile())) {
            mAdapter.setPhoneNumber(UserManager.getInstance().getMobile());
            mAdapter.notifyDataSetChanged();

            return;
        }

        LoginManager.getInstance().getUser(UserManager.getInstance().getToken(),new OnDataChangedListener<UserInfo>() {

            @Override
            public void onDataChanged(UserInfo response) {

                UserManager.getInstance().getUser().setMobile(response.getMobile());
                mAdapter.setPhoneNumber(response.getMobile());
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initFormList() {
        // One flag per form row, where 1 means required. The resource arrays must have no more
        // than 15 entries or requires[i] overflows. In "zqxsProcess" the eighth and ninth rows
        // become optional.
        int[] requires = new int[] {1,1,1,1,1,1,1,1,1,0,0,0,0,0,0};
        if (TextUtils.equals("zqxsProcess", processType)) {
            requires = new int[] {1,1,1,1,1,1,1,0,0,0,0,0,0,0,0};
        }

        List<String> type = Arrays.asList(getResources().getStringArray(R.array.customer_form_type));
        List<String> title = Arrays.asList(getResources().getStringArray(R.array.customer_form_title));
        List<String> key = Arrays.asList(getResources().getStringArray(R.array.customer_form_key));
        TypedArray option = getResources().obtainTypedArray(R.array.customer_form_option);

        for (int i = 0; i < type.size(); i++) {
            List<String> items = null;
            // Entries without a resource id in customer_form_option yield the default -1, and the
            // item gets null options.
            if (option.getResourceId(i, -1) != -1) {
                items = Arrays.asList(getResources().getStringArray(option.getResourceId(i, -1)));
            }

            CustomerForm item = new CustomerForm(requires[i], type.get(i), title.get(i), key.get(i), items);
            formList.add(item);
            // Only the keyed rows go into formMap. The submit row added below appears only in
            // formList.
            formMap.put(key.get(i), item);
        }

        // The TypedArray must be recycled after use.
        option.recycle();
        formList.add(new CustomerForm(getResources().getString(R.string.info_submit)));
    }

    private void isFinishRiskAssessment() {
        final ArrayMap <String, String> map = new ArrayMap<>();
        map.put("aniuUid", UserManager.getInstance().getAniuUid());
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getStatusOfCustomerInfo(map).execute(new Callback4Data<UserEvaluationLevelBean.DataBean>() {
            @Override
            public void onResponse(UserEvaluationLevelBean.DataBean bean) {
                // Prefills the adapter only with non-empty values, then redraws.
                if(!TextUtils.isEmpty(bean.getAuthIdNumber())){
                    mAdapter.setIDNum("" + bean.getAuthIdNumber());
                }
                if(!TextUtils.isEmpty(bean.getAuthName())){
                    mAdapter.setUserName("" + bean.getAuthName());
                }
                mAdapter.notifyDataSetChanged();

            }

        });
    }
}
