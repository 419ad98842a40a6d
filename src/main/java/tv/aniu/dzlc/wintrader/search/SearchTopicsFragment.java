/*
 * Shows topic search results as a paged list and opens a topic's detail screen when a row is
 * tapped. The first load runs from onViewCreated; after that, setSearchText stores the keyword,
 * resets page to 1 and reloads through getData once the view exists. getData asks the topic API
 * for one page. onResponse replaces or appends rows and decides whether more pages can be loaded,
 * and onAfter ends the refresh and shows the empty or normal state according to mData.
 */
package tv.aniu.dzlc.wintrader.search;

import android.content.Intent;
import android.os.Bundle;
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

public class SearchTopicsFragment extends BaseRecyclerFragment<TopicBean.Topic> {
    private String searchText;
    /**
     * While true, an empty keyword shows the empty state without any request; when false, the
     * request is sent without a "keyword" parameter.
     */
    boolean isNeedKey = true;

    @Override
    protected BaseRecyclerAdapter<TopicBean.Topic> initAdapter() {


        return new ChoseTopicAdapter(activity,mData);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mPtrRecyclerView.setPrtBgColor(tv.aniu.dzlc.R.color.color_FFFFFF_100);

        // Starts true so the first page can be followed by more; onResponse later sets it from the
        // size of each returned page.
        canLoadMore = true;
        // The cast requires the list's layout params to be LinearLayout params; the list gets a
        // 16dp margin on each side.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mPtrRecyclerView.getLayoutParams();
        params.leftMargin = DisplayUtil.dip2px(16d);
        params.rightMargin = DisplayUtil.dip2px(16d);


    }

    @Override
    public void onItemClick(View view, int position) {
        // Passes the tapped topic's id to the detail screen under the "id" extra.
        startActivity(new Intent(activity, TopicDetailActivity.class).putExtra("id",mData.get(position).getId()));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getData();
    }

    /**
     * 获取专题数据
     */
    @Override
    protected void getData() {
        if (isNeedKey && TextUtils.isEmpty(searchText)) {
            setCurrentState(mEmptyState);
            return;
        }
        HashMap<String, String> params = new HashMap<>();

        if (!TextUtils.isEmpty(searchText)) {
            params.put("keyword", searchText);
        }
        params.put("pageNo", String.valueOf(page));

        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .getTopic(params)
                .execute(new Callback4Data<TopicBean>() {
                    @Override
                    public void onResponse(TopicBean response) {
                        super.onResponse(response);
                        // A page with fewer than 10 topics ends paging: 7 rows set canLoadMore to
                        // false, while exactly 10 keep it true, even if the next page turns out
                        // empty.
                        int pageSize = 10;
                        // Page 1 means a new search or a refresh, so old rows are dropped instead
                        // of having the new results appended to them.
                        if (page == 1) {
                            mData.clear();
                        }
                        if (response != null) {
                            if (response.getContent() != null && !response.getContent().isEmpty()) {
                                mData.addAll(response.getContent());
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                        canLoadMore = response != null && response.getContent() != null
                                && response.getContent().size() >= pageSize;
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        // The callback can arrive after the view is gone, and then no view state
                        // is touched.
                        if (mPtrRecyclerView == null) return;
                        mPtrRecyclerView.onRefreshComplete();
                        setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
                        closeLoadingDialog();
                    }
                });
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
        // Restarting at page 1 makes onResponse clear the previous keyword's results.
        page = 1;
        // Before the view exists only the keyword is stored; onViewCreated then runs the first
        // load with it.
        if (isCreateView) {
            getData();

        }
    }
}
