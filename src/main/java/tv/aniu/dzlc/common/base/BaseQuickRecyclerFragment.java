/*
 * Fragment base for a paged, pull-to-refresh list. Subclasses supply the adapter through
 * initAdapter and a getData that fetches page number page of size pageSize into mData; the base
 * moves page forward on load-more, resets it to 1 on reload and steps it back on error. The
 * adapter is built in onCreate, before initView hands it to the PtrRecyclerView. The first load
 * happens in onViewCreated or when the fragment later becomes visible, through lazyLoad or, with
 * focusRefresh set, a full reload.
 */
package tv.aniu.dzlc.common.base;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.common.R;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.CollectionUtils;
import tv.aniu.dzlc.common.util.NetworkUtil;
import tv.aniu.dzlc.common.widget.ptrlib.OnLoadMoreListener;
import tv.aniu.dzlc.common.widget.ptrlib.widget.PtrRecyclerView;

public abstract class BaseQuickRecyclerFragment<T> extends BaseFragment implements BaseRecyclerAdapter.OnItemClickListener {
    protected PtrRecyclerView mPtrRecyclerView;
    protected BaseRecyclerAdapter<T> mAdapter;
    /**
     * When true, the first load waits for a true user-visible hint instead of running as soon as
     * the view is created.
     */
    protected boolean inViewPager = true;
    protected boolean focusRefresh; // 是否每次切回都刷新
    protected boolean canLoadMore = true;
    protected int page = 1;
    /**
     * 20 items per page on a pad, 10 otherwise.
     */
    protected int pageSize = AppUtils.isPad() ? 20 : 10;
    protected List<T> mData = new ArrayList<>();

    protected OnLoadMoreListener mLoadMoreListener = this::loadNextPage;

    protected abstract BaseRecyclerAdapter<T> initAdapter();

    private void refreshData() {
        onPreRefresh();
        reload();
    }

    /**
     * No request while canLoadMore is false; otherwise the page moves forward, for example from 2
     * to 3, before fetching.
     */
    private void loadNextPage() {
        if (!canLoadMore) {
            return;
        }
        page++;
        getData();
    }

    protected abstract void getData();

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fg_recycler_with_header;
    }

    protected void handleOnRequestError() {
        closeLoadingDialog();
        // Undoes the load-more increment so the next scroll retries the same page: a failed page 3
        // puts page back to 2.
        if (page > 1) {
            page--;
        }
        if (mPtrRecyclerView != null) {
            mPtrRecyclerView.onRefreshComplete();
        }
        // The error view replaces the list only when nothing has loaded yet; items already shown
        // are kept.
        if (mData.size() == 0) {
            setCurrentState(mErrorState);
        }
    }

    @Override
    protected void initView(View view) {
        mPtrRecyclerView = view.findViewById(R.id.ptrRecyclerView);
        // Shows the shimmer placeholder until the adapter is filled.
        mPtrRecyclerView.showShimmerAdapter();
        mPtrRecyclerView.setAdapterOnLoadMore(mAdapter, mLoadMoreListener);
        mPtrRecyclerView.setOnRefreshListener(this::refreshData);
    }

    protected void lazyLoad() {
        // Data already held is redisplayed without a new request.
        if (mAdapter != null && !CollectionUtils.isEmpty(mData)) {
            mAdapter.notifyDataSetChanged();
        } else {
            if (canLoadMore) {
                if (NetworkUtil.isNetworkAvailable() && mData.size() == 0) {
                }
                getData();
            }
        }
    }

    /**
     * RecyclerView即将刷新数据，可重写该方法进行一些初始化工作
     */
    protected void onPreRefresh() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run here because initView passes mAdapter to the recycler view, and onCreate comes
        // before onCreateView.
        mAdapter = initAdapter();
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Returning to view either refetches from page 1 or reuses cached data, depending on
        // focusRefresh.
        if (!hidden && isCreateView) {
            if (focusRefresh) {
                reload();
            } else {
                lazyLoad();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads at once when already visible or not in a pager; otherwise setUserVisibleHint
        // triggers the first load.
        if (getUserVisibleHint() || !inViewPager) {
            lazyLoad();
        }
    }

    @Override
    public void reload() {
        // Resets paging and fetches page 1; mData is not cleared here, so getData must replace it
        // when page is 1.
        canLoadMore = true;
        page = 1;
        getData();
    }

    public void setFocusRefresh() {
        this.focusRefresh = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The isCreateView check is needed because the hint can arrive before the view exists,
        // when onViewCreated handles the first load instead.
        if (isVisibleToUser && isCreateView) {
            if (focusRefresh) {
                reload();
            } else {
                lazyLoad();
            }
        }
    }
}
