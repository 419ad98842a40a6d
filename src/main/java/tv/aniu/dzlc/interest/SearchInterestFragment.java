/*
 * Shows interest search results in a two-column staggered grid, driven by the keyword passed to
 * setSearchText. That call resets to page 1 and reloads once the view exists; onViewCreated also
 * loads, so a keyword set earlier is used then. getData either clears the list for an empty
 * keyword or requests a page of 15, replacing the list on page 1 and appending on later pages.
 * onAfter then picks the empty or normal state. Item clicks require login and open
 * InterestDetailActivity.
 */
package tv.aniu.dzlc.interest;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.InterestListBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.BaseRecyclerFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.widget.ptrlib.widget.PtrRecyclerView;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;

public class SearchInterestFragment extends BaseRecyclerFragment<InterestListBean.InterestBean> {

    /**
     * Null until setSearchText is called; getData treats null and empty alike as no search.
     */
    private String keyword;

    @Override
    protected void getData() {
        if (TextUtils.isEmpty(keyword)) {
            // Notifies only when there was something to remove.
            if (!mData.isEmpty()) {
                mData.clear();
                mAdapter.notifyDataSetChanged();
            }
            setCurrentState(mEmptyState);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(page));
        if (UserManager.getInstance().isLogined()) {
            params.put("aniuUid", UserManager.getInstance().getAniuUid());
        }
        params.put("pageSize", String.valueOf(15));
        params.put("title", TextUtils.isEmpty(keyword) ? "" : keyword);
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getInterestList(params).execute(new Callback4Data<InterestListBean>() {
            @Override
            public void onResponse(InterestListBean data) {
                if (page == 1) {
                    mData.clear();
                }
                mData.addAll(data.getList());
                mAdapter.notifyDataSetChanged();
                // A full page means more may follow: 15 items keep load-more on, and 9 items turn
                // it off.
                canLoadMore = data.getList().size() >= 15;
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
    protected BaseRecyclerAdapter<InterestListBean.InterestBean> initAdapter() {
        return new SearchFindInterestAdapter(activity, mData);
    }

    @Override
    protected void initView(View mVerView) {
        mPtrRecyclerView = (PtrRecyclerView) mVerView.findViewById(R.id.ptrRecyclerView);
        mPtrRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mPtrRecyclerView.showShimmerAdapter();
        mPtrRecyclerView.setAdapterOnLoadMore(mAdapter, mLoadMoreListener);
        mPtrRecyclerView.setBackgroundColor(0xfff4f4f4);
        // Pull-to-refresh is off, so new pages arrive only through the load-more listener.
        mPtrRecyclerView.canRefresh = false;
        mPtrRecyclerView.getRefreshableView().setPadding(DisplayUtil.dip2px(10), 0, DisplayUtil.dip2px(10), 0);
    }

    @Override
    public void onItemClick(View view, int position) {
        if (!UserManager.getInstance().isLogined()) {
            LoginManager.getInstance().showLogin(activity);
            return;
        }
        // Passes the whole loaded list, the tapped index and page + 1 to the detail screen; mData
        // is cast to Serializable for the extra.
        startActivity(new Intent(activity, InterestDetailActivity.class).putExtra("data", (Serializable) mData).putExtra("page", page + 1).putExtra("index", position));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getData();
    }

    public void setSearchText(String text) {
        this.keyword = text;
        page = 1;
        // Before the view is created, only the keyword and page are stored; the load in
        // onViewCreated picks them up.
        if (isCreateView) {
            getData();
        }
    }
}
