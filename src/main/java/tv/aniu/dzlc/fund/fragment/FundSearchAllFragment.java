/*
 * Shows search results for either funds or fund managers, chosen once from the "type" argument, in
 * a list with pull-to-refresh and load-more switched off. The host passes each query through
 * setSearchText, which fetches at once if the view exists. getData clears the list, sends one
 * search request and fills mData from the part of the reply that matches currentType. A sequence
 * number drops replies to superseded queries, and onAfter settles the refresh indicator, loading
 * dialog and empty or normal state.
 */
package tv.aniu.dzlc.fund.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import tv.aniu.dzlc.bean.FundSearchResultNewBean;
import tv.aniu.dzlc.common.api.FundApi;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.BaseRecyclerFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.fund.FundDetailActivity;
import tv.aniu.dzlc.fund.FundManagerDetailActivity;
import tv.aniu.dzlc.fund.adapter.SearchFundAllAdapter;

public class FundSearchAllFragment extends BaseRecyclerFragment<FundSearchResultNewBean.FundResult> {
    /**
     * Picks which half of the search reply is shown and which detail screen a tap opens. It holds
     * SEARCH_FUND_TYPE or SEARCH_FUND_MANAGER_TYPE.
     */
    private int currentType = SEARCH_FUND_TYPE;
    private String searchText;
    /**
     * Incremented for each request; a callback holding an older value returns before touching
     * mData.
     */
    private int requestSeq;
    public static final int SEARCH_FUND_TYPE = 0;
    public static final int SEARCH_FUND_MANAGER_TYPE = 1;

    public static FundSearchAllFragment getInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        FundSearchAllFragment fragment = new FundSearchAllFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void getData() {
        // A null or empty query sends no request and only shows the empty state.
        if (TextUtils.isEmpty(searchText)) {
            setCurrentState(mEmptyState);
            return;
        }
        // Cleared before each request so that results never pile up across searches. The adapter
        // is notified at once, and only the latest request's response is applied.
        mData.clear();
        mAdapter.notifyDataSetChanged();
        final int seq = ++requestSeq;
        RetrofitHelper.getInstance().getNewApi(FundApi.class).searchFundResult(searchText).execute(new Callback4Data<FundSearchResultNewBean>() {

            @Override
            public void onResponse(FundSearchResultNewBean fundSearchResultBean) {
                super.onResponse(fundSearchResultBean);
                if (seq != requestSeq) {
                    return;
                }
                // Funds come from getJjInfo and managers from getJlInfo. An empty list returns
                // early, leaving mData as it was cleared before the request.
                if (currentType == SEARCH_FUND_TYPE) {
                    if (fundSearchResultBean.getJjInfo().isEmpty()) {
                        setCurrentState(mEmptyState);
                        return;
                    }
                    mData.addAll(fundSearchResultBean.getJjInfo());
                    mAdapter.notifyDataSetChanged();
                } else if (currentType == SEARCH_FUND_MANAGER_TYPE) {
                    if (fundSearchResultBean.getJlInfo().isEmpty()) {
                        setCurrentState(mEmptyState);
                        return;
                    }
                    mData.addAll(fundSearchResultBean.getJlInfo());
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Stops the refresh indicator and closes the loading dialog, then picks the empty
                // or normal state from whether mData has rows.
                mPtrRecyclerView.onRefreshComplete();
                closeLoadingDialog();
                setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
            }
        });
    }

    @Override
    protected BaseRecyclerAdapter<FundSearchResultNewBean.FundResult> initAdapter() {
        // The type is read here as well, so the adapter receives the requested type rather than
        // the field's default.
        if (getArguments() != null) {
            currentType = getArguments().getInt("type");
        }
        return new SearchFundAllAdapter(activity, mData, currentType);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        if (getArguments() != null) {
            currentType = getArguments().getInt("type");
        }
        mPtrRecyclerView.setPrtBgColor(tv.aniu.dzlc.R.color.color_FFFFFF_100);
        // Refresh and load-more are both off, so each search is a single request with no paging.
        mPtrRecyclerView.canRefresh = false;
        canLoadMore = false;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Fund rows open FundDetailActivity with the row id as the "id" extra; any other type
        // opens the manager detail screen.
        if (currentType == SEARCH_FUND_TYPE) {
            startActivity(new Intent(activity, FundDetailActivity.class)
                    .putExtra("id", mData.get(position).getId()));
        } else {
            FundManagerDetailActivity.startFundManagerActivity(mContext, mData.get(position).getId());
        }
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
        // Resets page to 1 for the new query. If the view is not yet created, only the text is
        // stored.
        this.page = 1;

        if (isCreateView) {
            getData();
        }
    }
}
