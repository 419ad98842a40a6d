/*
 * Shows the current user's contracts in a paged, pull-to-refresh list. getData loads one page of
 * regular contracts. On a non-empty first page it clears the list and also calls
 * getGeneratedContractList, which marks its results with state 666 and puts them at the front.
 * Both requests reuse the base class's page and pageSize, and both change the shared mData before
 * asking the adapter to redraw. Tapping a contract that has a number opens its detail screen. Each
 * return to the foreground reloads the list.
 */
package tv.aniu.dzlc.step.contract;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;

import androidx.collection.ArrayMap;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.Contract;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerActivity;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.util.CollectionUtils;
import tv.aniu.dzlc.common.util.NetworkUtil;
import tv.aniu.dzlc.user.UserManager;

/**
 * 签约展示列表
 */

public class ContractActivity extends BaseRecyclerActivity<Contract> {

    /**
     * Built in initAdapter over mData; the activity also looks up clicked items through it.
     */
    private ContractAdapter mAdapter;

    /**
     * Sends the same user id, page and page size as getData, but to the generated-contract
     * endpoint.
     */
    private void getGeneratedContractList() {
        ArrayMap<String,String> paramMap = new ArrayMap<>();
        paramMap.put("aniuUid", UserManager.getInstance().getAniuUid());
        paramMap.put("pno",String.valueOf(page));
        paramMap.put("psize", String.valueOf(pageSize));
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getGeneratedContractList(paramMap).execute(new Callback4List<Contract>() {
            @Override
            public void onAfter() {
                closeLoadingDialog();
                mPtrRecyclerView.onRefreshComplete();
            }

            @Override
            public void onResponse(List<Contract> data) {
                // A response that arrives after the screen closes is dropped, so the finished
                // activity's list is not touched.
                if (isFinishing()) {
                    return;
                }
                //虚拟一条合同，状态为666，展示准备中的状态
                for (int i = 0;i < data.size();i++) {
                    data.get(i).setState(666);
                }

                Gson gson = new Gson();
                gson.toJson(data);

                // Inserting at index 0 puts these entries ahead of the regular contracts, whether
                // this response comes before or after getData adds its page.
                mData.addAll(0,data);

                mAdapter.notifyExDataSetChanged();
            }
        });
    }

    @Override
    protected void getData() {
        // The loading dialog is shown before the network check, so handleOnRequestError runs with
        // the dialog already up.
        loadingDialog();
        if (!NetworkUtil.isNetworkAvailable(true)) {
            handleOnRequestError();
            return;
        }
        ArrayMap<String,String> paramMap = new ArrayMap<>();
        paramMap.put("aniuUid", UserManager.getInstance().getAniuUid());
        paramMap.put("pno",String.valueOf(page));
        paramMap.put("psize", String.valueOf(pageSize));
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getContractList(paramMap).execute(new Callback4List<Contract>() {
            @Override
            public void onAfter() {
                if (isFinishing()) {
                    return;
                }
                closeLoadingDialog();
                mPtrRecyclerView.onRefreshComplete();
            }

            @Override
            public void onError(BaseResponse response) {
                if (isFinishing()) {
                    return;
                }
                handleOnRequestError();
            }

            @Override
            public void onResponse(List<Contract> data) {
                // An empty page ends paging. On a later page the footer status is set. On page 1
                // the list is cleared and the footer removed.
                if (CollectionUtils.isEmpty(data)) {
                    if (page > 1) {
                        mPtrRecyclerView.setFooterViewStatus(true);
                    } else {
                        mData.clear();
                        mPtrRecyclerView.removeFooterView();
                    }
                    canLoadMore = false;
                } else {
                    // A non-empty first page replaces the old list. The generated-contract request
                    // is made only here, so its entries are added once per refresh rather than
                    // once per page.
                    if (page == 1) {
                        mData.clear();
                        getGeneratedContractList();
                    }
                    mData.addAll(data);

                }
                mAdapter.notifyExDataSetChanged();
                // Chosen after every response, e.g. an empty page 1 clears mData, so the empty
                // state is shown.
                setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
            }
        });
    }

    @Override
    protected BaseRecyclerAdapter<Contract> initAdapter() {
        mAdapter = new ContractAdapter(activity,mData);
        mAdapter.showGroup = false;
        return mAdapter;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText(getString(R.string.my_contract));
        // Turns on pull-to-refresh for this list.
        mPtrRecyclerView.canRefresh = true;
    }

    @Override
    public void onItemClick(View view, int position) {
        Contract contract = mAdapter.getData().get(position);
        // Entries with state 666 are placeholders and do nothing when tapped. Entries without a
        // contract number show a toast instead of opening details.
        if (contract.getState() == 666) return;
        if (contract == null || TextUtils.isEmpty(contract.getContractNo())) {
            toast(R.string.contract_number_null);
            return;
        }
        Intent intent = new Intent(activity,ContractDetailActivity.class);
        intent.putExtra("number",contract.getContractNo());
        startActivity(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads from page 1 one second after the activity comes back to the foreground.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                reload();
            }
        }, 1000);
    }
}
