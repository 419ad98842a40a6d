/*
 * Shows the comment list for one post, paged from the server by the post id given to getInstance.
 * getData requests one page, using the base class's page, pageSize and canLoadMore fields. A
 * page-1 reply replaces the held rows, and later pages are appended. refreshNewComment lets the
 * host show a newly posted comment at the top without reloading.
 */
package tv.aniu.dzlc.community.fragment;

import android.os.Bundle;
import android.view.View;

import java.util.HashMap;
import java.util.List;

import tv.aniu.dzlc.bean.LiveChatBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.BaseRecyclerFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.community.adapter.PostsCommentAdapter;

public class PostsDetailCommentFragment extends BaseRecyclerFragment<LiveChatBean.DataBean> {

    /**
     * getData reads the id back from these arguments, so the fragment must be created here or be
     * given an "id" argument some other way.
     */
    public static PostsDetailCommentFragment getInstance(String id) {
        PostsDetailCommentFragment fragment = new PostsDetailCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getData() {
        loadingDialog();
        HashMap<String, String> param = new HashMap<>();
        param.put("targetId", getArguments().getString("id"));
        param.put("bizId", "125");
        param.put("pageNo", String.valueOf(page));
        param.put("pageSize", String.valueOf(pageSize));
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).newqueryQuestion(param).execute(new Callback4List<LiveChatBean.DataBean>() {
            @Override
            public void onResponse(List<LiveChatBean.DataBean> data) {
                super.onResponse(data);
                // A null reply ends paging, and the rows already shown stay as they are.
                if (data == null) {
                    canLoadMore = false;
                    return;
                }
                // Page 1 is a first load or a refresh, so earlier rows are dropped before the new
                // ones are added.
                if (page == 1) {
                    mData.clear();
                }
                mData.addAll(data);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                closeLoadingDialog();
                mPtrRecyclerView.onRefreshComplete();
                setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
            }
        });
    }

    @Override
    protected BaseRecyclerAdapter<LiveChatBean.DataBean> initAdapter() {
        return new PostsCommentAdapter(activity, mData);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mPtrRecyclerView.setPrtBgColor(tv.aniu.dzlc.R.color.color_FFFFFF_100);
    }

    /**
     * Index 0 puts the new comment first. The normal state is forced because the list now holds at
     * least one row, even if the empty view was showing before.
     */
    public void refreshNewComment(LiveChatBean.DataBean bean) {
        mData.add(0,bean);
        mAdapter.notifyDataSetChanged();
        setCurrentState(mNormalState);

    }

    @Override
    public void onItemClick(View view, int position) {

    }
}
