/*
 * Shows interest items related to a topic in a three-column grid, loaded in two steps. getData
 * fetches one page of relation records for the topic title and type. getInterestDetail then
 * fetches the items for their relation data ids and appends them. After the first page of items
 * arrives, getInterestDetail moves page to 2 and calls getData again, so the initial load covers
 * two relation pages. Pull-to-refresh goes through refreshList. Tapping an item opens a detail
 * screen that receives the loaded list, the tapped index and the next page number.
 */
package tv.aniu.dzlc.community.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import java.io.Serializable;
import java.util.HashMap;

import tv.aniu.dzlc.bean.InterestListBean;
import tv.aniu.dzlc.bean.TopicRelationBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.BaseRecyclerFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.community.activity.TopicRelationInterestDetailActivity;
import tv.aniu.dzlc.community.adapter.TopicRelationInterestAdapter;

public class TopicRelationInterestFragment extends BaseRecyclerFragment<InterestListBean.InterestBean> {

    /**
     * Calls the base class's onPreRefresh and then reload; initView wires this in as the refresh
     * listener.
     */
    private void refreshList() {
        onPreRefresh();
        reload();
    }

    /**
     * getData and onItemClick read "title" and "type" back from these arguments.
     */
    public static TopicRelationInterestFragment getInstance(String title, String type) {
        TopicRelationInterestFragment fragment = new TopicRelationInterestFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The ids are always fetched as page 1, since paging is driven by the relation list in
     * getData.
     */
    private void getInterestDetail(String ids) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNo", "1");
        params.put("ids", ids);
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getInterestList(params)
                .execute(new Callback4Data<InterestListBean>() {
                    @Override
                    public void onResponse(InterestListBean bean) {
                        super.onResponse(bean);
                        // Example: the first relation page yields items, so page goes from 1 to 2
                        // and getData asks for relation page 2. That reply's items are appended
                        // here with page already at 2, so no further request is started.
                        mData.addAll(bean.getList());
                        mAdapter.notifyDataSetChanged();
                        if (page == 1) {
                            page++;
                            getData();
                        }
                    }

                    @Override
                    public void onAfter() {
                        // This is the final step of the two-request load. It closes the dialog
                        // opened in getData and picks the empty or normal state.
                        super.onAfter();
                        closeLoadingDialog();
                        setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
                    }
                });
    }

    @Override
    protected void getData() {
        if (getArguments() == null) {
            return;
        }
        loadingDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("type", getArguments().getString("type"));
        params.put("topicName", getArguments().getString("title"));
        params.put("pageNo", String.valueOf(page));
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getTopicRelation(params)
                .execute(new Callback4Data<TopicRelationBean>() {
                    // Per-request flag: once the detail request is sent, the detail callback takes
                    // over closing the dialog. This callback's onAfter must then neither close the
                    // dialog early nor set the state before the items arrive.
                    private boolean detailRequested;

                    @Override
                    public void onResponse(TopicRelationBean bean) {
                        super.onResponse(bean);
                        mPtrRecyclerView.canRefresh = false;
                        // With no relations there is nothing to look up, so paging stops and the
                        // UI is finished here. Rows from earlier pages remain.
                        if (bean == null || bean.getList().isEmpty()) {
                            canLoadMore = false;
                            closeLoadingDialog();
                            setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
                            return;
                        }
                        // Clearing before the detail request makes a page-1 load replace the old
                        // rows once the items arrive.
                        if (page == 1) {
                            mData.clear();
                        }
                        // Builds a comma-joined id list with a trailing comma, for example "5,6,"
                        // for ids 5 and 6.
                        StringBuilder builder = new StringBuilder();
                        for (TopicRelationBean.TopicRelation item : bean.getList()) {
                            builder.append(item.getRelationDataId()).append(",");
                        }
                        detailRequested = true;
                        getInterestDetail(builder.toString());
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        // This callback ends the loading state only when no detail request was
                        // made.
                        if (!detailRequested) {
                            closeLoadingDialog();
                            setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
                        }
                    }
                });
    }

    @Override
    protected BaseRecyclerAdapter<InterestListBean.InterestBean> initAdapter() {
        return new TopicRelationInterestAdapter(mContext, mData);
    }

    /**
     * The base initView is not called, so the view is set up here. That means the 3-column grid, a
     * 16dp left margin (the cast requires a LinearLayout parent), the adapter, the load-more
     * listener and refreshList as the refresh listener.
     */
    @Override
    protected void initView(View view) {
        mPtrRecyclerView = view.findViewById(tv.aniu.dzlc.common.R.id.ptrRecyclerView);
        mPtrRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mPtrRecyclerView.getLayoutParams();
        params.leftMargin = DisplayUtil.dip2px(16);
        // The shimmer placeholder is shown before the real adapter and load-more listener are
        // attached.
        mPtrRecyclerView.showShimmerAdapter();
        mPtrRecyclerView.setAdapterOnLoadMore(mAdapter, mLoadMoreListener);
        mPtrRecyclerView.setOnRefreshListener(() -> refreshList());
        mPtrRecyclerView.setPrtBgColor(tv.aniu.dzlc.R.color.color_FFFFFF_100);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The cast requires the held list object to be Serializable at runtime. "page + 1" is the
        // relation page after the last one requested, for example 3 after the two-page initial
        // load.
        startActivity(new Intent(activity, TopicRelationInterestDetailActivity.class)
                .putExtra("data", (Serializable) mData)
                .putExtra("index", position)
                .putExtra("title", getArguments().getString("title"))
                .putExtra("page", page + 1));
    }

}
