/*
 * Base fragment for a paged, pull-to-refresh list. onCreate builds the adapter via initAdapter,
 * and initView then wires it into the PtrRecyclerView with load-more and refresh callbacks.
 * Subclasses implement getData to fetch the page held in page: loadMore increments it, reload
 * resets it to 1, and handleOnRequestError rolls back a failed increment. Loading waits until the
 * fragment is shown, calling lazyLoad, or reload when focusRefresh is set.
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

public abstract class BaseRecyclerFragment<T> extends BaseFragment implements BaseRecyclerAdapter.OnItemClickListener {
    /**
     * When false, onViewCreated loads without checking the visibility hint.
     */
    protected boolean inViewPager = true;
    protected boolean canLoadMore = true;
    protected boolean canRefresh = true;
    protected int page = 1;
    /**
     * 20 rows per page on a pad, otherwise 10.
     */
    protected int pageSize = AppUtils.isPad() ? 20 : 10;
    protected BaseRecyclerAdapter<T> mAdapter;
    public PtrRecyclerView mPtrRecyclerView;
    protected List<T> mData = new ArrayList<>();
    protected OnLoadMoreListener mLoadMoreListener = () -> loadMore();
    /**
     * Once set, every later reshow reloads from page 1; nothing shown clears it.
     */
    protected boolean focusRefresh;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fg_recycler_with_header;
    }

    protected void handleOnRequestError() {
        closeLoadingDialog();
        if (mPtrRecyclerView != null) {
            mPtrRecyclerView.onRefreshComplete();
        }
        // Undoes the loadMore increment so a retry asks for the same page, e.g. a failed page 3
        // leaves page at 2.
        if (page > 1) {
            page--;
        }
        // The error state replaces the list only when nothing is loaded, so earlier rows stay
        // visible.
        if (mData.size() == 0) {
            setCurrentState(mErrorState);
        }
    }

    protected void onPreRefresh() {
    }

    @Override
    protected void initView(View view) {
        mPtrRecyclerView = (PtrRecyclerView) view.findViewById(R.id.ptrRecyclerView);
        // Placeholder rows stay until the adapter gets data.
        mPtrRecyclerView.showShimmerAdapter();
        mPtrRecyclerView.setAdapterOnLoadMore(mAdapter, mLoadMoreListener);
        mPtrRecyclerView.setOnRefreshListener(() -> pullRefresh());
    }

    protected abstract BaseRecyclerAdapter<T> initAdapter();

    protected abstract void getData();

    private void pullRefresh() {
        if (canRefresh) {
            onPreRefresh();
            reload();
        }
    }

    private void loadMore() {
        // Subclasses clear canLoadMore to stop paging; reload sets it true again.
        if (canLoadMore) {
            page++;
            getData();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so the adapter exists before initView attaches it.
        mAdapter = initAdapter();
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void reload() {
        canLoadMore = true;
        page = 1;
        getData();
    }

    protected void lazyLoad() {
        // With data already held, it only redraws instead of fetching again.
        if (null != mAdapter && !CollectionUtils.isEmpty(mData)) {
            mAdapter.notifyDataSetChanged();
        } else {
            if (canLoadMore) {
                boolean isFirstLoading = false;
                if (NetworkUtil.isNetworkAvailable() && mData.size() == 0) {
                    isFirstLoading = true;
                }
                getData();
            }
        }
    }

    public void setFocusRefresh() {
        focusRefresh = true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getUserVisibleHint() || !inViewPager) {
            lazyLoad();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // isCreateView guards against loading before initView has run.
        if (!hidden && isCreateView) {
            if (focusRefresh) {
                reload();
            } else {
                lazyLoad();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isCreateView) {
            if (focusRefresh) {
                reload();
            } else {
                lazyLoad();
            }
        }
    }
}
