/*
 * Lists recommended topics, optionally filtered by a search word, and opens a topic's detail
 * screen on tap. setSearchText stores the word and restarts from page 1. getData skips the request
 * entirely when a word is required but blank, so the screen stays empty until one is given. A
 * non-empty page 1 starts one more request for page 2 from onAfter, so the first load fills two
 * pages. An empty or missing page stops further paging.
 */
package tv.aniu.dzlc.community.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;

import tv.aniu.dzlc.bean.TopicBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.BaseRecyclerFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.community.activity.TopicDetailActivity;
import tv.aniu.dzlc.community.adapter.ChoseTopicAdapter;

public class RecommendTopicFragment extends BaseRecyclerFragment<TopicBean.Topic> {
    /**
     * Set from the "isNeedKey" argument in initView. When true, no request is made without a
     * search word.
     */
    boolean isNeedKey;
    private String searchText;

    @Override
    protected void getData() {
        loadingDialog();
        if (isNeedKey && TextUtils.isEmpty(searchText)) {//需要搜索但没有搜索词，不请求数据，显示空白
            closeLoadingDialog();
            setCurrentState(mEmptyState);
            return;
        }

        HashMap<String, String> param = new HashMap<>();
        // The keyword is sent only when it is non-blank, so without one the request carries no
        // filter.
        if (!TextUtils.isEmpty(searchText)) {
            param.put("keyword", searchText);
        }
        param.put("pageNo", String.valueOf(page));
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getTopic(param).execute(new Callback4Data<TopicBean>() {
            @Override
            public void onResponse(TopicBean bean) {
                super.onResponse(bean);
                if (bean != null && bean.getContent() != null && !bean.getContent().isEmpty()) {
                    if (page == 1) {
                        mData.clear();
                    }
                    mData.addAll(bean.getContent());
                    mAdapter.notifyDataSetChanged();
                } else {
                    if (page == 1) {
                        mData.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    canLoadMore = false;
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                mPtrRecyclerView.onRefreshComplete();
                // Example: page 1 returns rows, so page becomes 2 and getData runs again. That
                // request's onAfter sees page 2 and starts no further request. If page 1 comes
                // back empty, no second request is made.
                if (page == 1 && !mData.isEmpty()) {//第一页如果有数据，则加载第二页
                    page++;
                    getData();
                }
                setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
                closeLoadingDialog();
            }
        });
    }

    @Override
    protected BaseRecyclerAdapter<TopicBean.Topic> initAdapter() {
        return new ChoseTopicAdapter(activity, mData);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        if (getArguments() != null) {
            isNeedKey = getArguments().getBoolean("isNeedKey");
        }
        mPtrRecyclerView.setPrtBgColor(tv.aniu.dzlc.R.color.color_FFFFFF_100);
        // The cast requires the list's parent to be a LinearLayout. 16dp is converted to pixels
        // for both side margins.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mPtrRecyclerView.getLayoutParams();
        params.leftMargin = DisplayUtil.dip2px(16);
        params.rightMargin = DisplayUtil.dip2px(16);
    }

    @Override
    public void onItemClick(View view, int position) {
        startActivity(new Intent(activity, TopicDetailActivity.class).putExtra("id", mData.get(position).getId()));
    }

    /**
     * Resetting to page 1 makes the reply replace the old search's rows instead of being appended
     * to them.
     */
    public void setSearchText(String text) {
        this.searchText = text;
        page = 1;
        getData();
    }
}
