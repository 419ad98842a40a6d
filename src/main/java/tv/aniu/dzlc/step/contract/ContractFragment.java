/*
 * Shows one user's contracts as a paged, pull-to-refresh list. getData loads one page of regular
 * contracts. On page 1 it clears the list and also asks for generated contracts, which are tagged
 * with state 666, put at the top and ignored on tap. When the "status" argument is 1, rows are
 * sorted with ContractComparator and the adapter shows groups. The list reloads when the tab
 * becomes visible, with page reset to 1, or when an EventBus Bundle event carries action -1. The
 * subscription is registered in onCreate and removed in onDestroy.
 */
package tv.aniu.dzlc.step.contract;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;

import androidx.collection.ArrayMap;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.Contract;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.BaseRecyclerFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.listener.OnDataChangedListener;
import tv.aniu.dzlc.common.util.CollectionUtils;
import tv.aniu.dzlc.common.util.NetworkUtil;
import tv.aniu.dzlc.user.UserManager;

public class ContractFragment extends BaseRecyclerFragment<Contract> {

    /**
     * Created in initAdapter over mData, so both network callbacks change the rows this adapter
     * shows.
     */
    private ContractAdapter adapter;
    /**
     * Read from the "status" argument in initAdapter and stays 0 without arguments; only the value
     * 1 turns on sorting and grouping.
     */
    private int contractStatus;
    /**
     * Set through newInstance and called with null after each regular contract-list response; a
     * null listener is skipped.
     */
    private OnDataChangedListener<?> onDataChangedListener;

    //展示合同列表
    private void getGeneratedContractList() {
        final ArrayMap<String, String> params = new ArrayMap<>();
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        params.put("pno", String.valueOf(page));
        params.put("psize", String.valueOf(pageSize));

        // Uses the same uid, page and size parameters as getData; getData calls this only when
        // page is 1.
        RetrofitHelper.getInstance()
                .getNewApi(AnztApi.class)
                .getGeneratedContractList(params)
                .execute(new Callback4List<Contract>() {
                    @Override
                    public void onAfter() {
                        // Stops if the host is finishing or the fragment is detached, so no view
                        // is touched after teardown.
                        if (isHostFinishOrSelfDetach()) {
                            return;
                        }
                        closeLoadingDialog();
                        mPtrRecyclerView.onRefreshComplete();
                    }

                    @Override
                    public void onError(@NotNull BaseResponse response) {
                        if (isHostFinishOrSelfDetach()) {
                            return;
                        }
                    }

                    @Override
                    public void onResponse(List<Contract> response) {
                        if (isHostFinishOrSelfDetach()) {
                            return;
                        }

                        // Tags every generated contract with state 666, which onItemClick checks
                        // to ignore taps on these rows.
                        for (int i = 0; i < response.size(); i++) {
                            response.get(i).setState(666);
                        }

                        new Gson().toJson(response);
                        // Inserted at index 0 so generated contracts come before the regular rows,
                        // unless sortData reorders them for status 1.
                        mData.addAll(0, response);

                        sortData();
                        adapter.notifyExDataSetChanged();
                    }
                });
    }

    /**
     * The bundle should carry an int under "status"; the listener is stored directly rather than
     * through arguments.
     */
    public static ContractFragment newInstance(Bundle bundle, OnDataChangedListener onDataChangedListener) {
        ContractFragment fragment = new ContractFragment();
        fragment.setArguments(bundle);
        fragment.setOnDataChangedListener(onDataChangedListener);
        return fragment;

    }

    private void setOnDataChangedListener(OnDataChangedListener onDataChangedListener) {
        this.onDataChangedListener = onDataChangedListener;
    }

    /**
     * Sorts only for status 1, matching adapter.showGroup set in initAdapter; other statuses keep
     * the server order.
     */
    private void sortData() {
        if (contractStatus == 1) {
            Collections.sort(mData, new ContractComparator());
        }
    }

    @Override
    protected void getData() {
        loadingDialog();
        boolean isNetworkAvailable = NetworkUtil.isNetworkAvailable(true);
        if (!isNetworkAvailable) {
            handleOnRequestError();
            return;
        }

        final ArrayMap<String, String> params = new ArrayMap<>();
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        params.put("pno", String.valueOf(page));
        params.put("psize", String.valueOf(pageSize));

        RetrofitHelper.getInstance()
                .getNewApi(AnztApi.class)
                .getContractList(params)
                .execute(new Callback4List<Contract>() {
                    @Override
                    public void onAfter() {
                        if (isHostFinishOrSelfDetach()) {
                            return;
                        }
                        closeLoadingDialog();
                        mPtrRecyclerView.onRefreshComplete();
                    }

                    @Override
                    public void onError(@NotNull BaseResponse response) {
                        if (isHostFinishOrSelfDetach()) {
                            return;
                        }
                        handleOnRequestError();
                    }

                    @Override
                    public void onResponse(List<Contract> response) {
                        if (isHostFinishOrSelfDetach()) {
                            return;
                        }
                        // For an empty page beyond the first, the footer switches to its end
                        // status and the loaded rows stay. For an empty first page, the rows are
                        // cleared and the footer is removed. Both cases stop further loading.
                        if (CollectionUtils.isEmpty(response)) {
                            if (page > 1) {
                                mPtrRecyclerView.setFooterViewStatus(true);
                            } else {
                                mData.clear();
                                mPtrRecyclerView.removeFooterView();
                            }
                            canLoadMore = false;
                        } else {
                            // A page-1 load replaces the old rows and starts the
                            // generated-contract request, whose rows are added to the top when
                            // that reply arrives.
                            if (page == 1) {
                                mData.clear();
                                getGeneratedContractList();
                            }
                            mData.addAll(response);
                            sortData();
                        }
                        adapter.notifyExDataSetChanged();
                        // The state is picked after the update; for example, an empty first page
                        // clears mData, so the empty state shows.
                        setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
                        if (onDataChangedListener != null) {
                            onDataChangedListener.onDataChanged(null);
                        }
                    }
                });
    }

    @Override
    protected BaseRecyclerAdapter<Contract> initAdapter() {
        // Arguments are read only here, so sortData sees contractStatus 0 until the adapter has
        // been created.
        Bundle bundle = getArguments();
        if (bundle != null) {
            contractStatus = bundle.getInt("status");
        }
        adapter = new ContractAdapter(mContext, mData);
        adapter.showGroup = contractStatus == 1;
        return adapter;
    }

    @Override
    protected void initView(View rootView) {

        super.initView(rootView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guards against a second register call, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Bundle event) {
        if (event == null) {
            return;
        }
        // getInt returns 0 when "action" is missing, so only an explicit -1 reloads; the reload
        // keeps the current page value.
        int action = event.getInt("action");
        if (action == -1) {
            getData();
        }


    }

    @Override
    public void onItemClick(View view, int position) {
        Contract contract = adapter.getData().get(position);
        // Generated contracts (state 666) open nothing.
        if (contract.getState() == 666) {
            return;
        }
        if (contract == null || TextUtils.isEmpty(contract.getContractNo())) {
            toast(R.string.contract_number_null);
            return;
        }
        // The detail screen receives the contract number under the "number" extra.
        Intent intent = new Intent(mContext, ContractDetailActivity.class);
        intent.putExtra("number", contract.getContractNo());
        startActivity(intent);
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        // Loads only once the views exist and the tab is shown, so hidden or not-yet-created tabs
        // make no request.
        if (isCreateView && isVisible) {
            page = 1;//使隐藏的界面显示前的刷新默认刷新第1页
            getData();
        }
    }

    /**
     * @Purpose:获取合同列表title
     */
    private String getTabName(int status) {
        // Maps status 0 to 2 to their tab titles; any other value, negative ones included, falls
        // through to the last title.
        switch (status) {
            case 0:
                return "待处理";
            case 1:
                return "审核中";
            case 2:
                return "未通过";
        }
        return "已完成";

    }
}
