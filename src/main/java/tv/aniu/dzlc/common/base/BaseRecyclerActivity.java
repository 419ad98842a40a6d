/*
 * Activity counterpart of the paged list fragment, with the same page, canLoadMore and error
 * rules. initView builds the adapter and sets a layout manager from the overridable
 * initLayoutManager. The first load runs from onCreate, and it shows the loading dialog when the
 * list is empty and the network is up.
 */
package tv.aniu.dzlc.common.base;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.common.R;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.NetworkUtil;
import tv.aniu.dzlc.common.widget.ptrlib.OnLoadMoreListener;
import tv.aniu.dzlc.common.widget.ptrlib.widget.PtrRecyclerView;

public abstract class BaseRecyclerActivity<T> extends BaseActivity implements BaseRecyclerAdapter.OnItemClickListener {
    protected PtrRecyclerView mPtrRecyclerView;
    protected BaseRecyclerAdapter<T> mAdapter;
    private OnLoadMoreListener mLoadMoreListener = this::loadNextPage;
    protected boolean canLoadMore = true;
    protected int page = 1;
    /**
     * 20 items per page on a pad, 10 otherwise.
     */
    protected int pageSize = AppUtils.isPad() ? 20 : 10;
    protected List<T> mData = new ArrayList<>();

    protected abstract BaseRecyclerAdapter<T> initAdapter();

    private void refreshData() {
        onPreRefresh();
        reload();
    }

    /**
     * No request while canLoadMore is false; otherwise the page moves forward before fetching.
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
        return R.layout.activity_recycler_with_header;
    }

    protected void handleOnRequestError() {
        closeLoadingDialog();
        // A failed load-more steps page back so the next scroll retries it, for example 4 back to
        // 3.
        if (page > 1) {
            page--;
        }
        if (mPtrRecyclerView != null) {
            mPtrRecyclerView.onRefreshComplete();
        }
        if (mData.size() == 0) {
            setCurrentState(mErrorState);
        }
    }

    /**
     * Linear list by default; subclasses override it for other arrangements.
     */
    public RecyclerView.LayoutManager initLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected void initView() {
        // Here the adapter is built in initView, so it exists only after that runs.
        mAdapter = initAdapter();
        mAdapter.setOnItemClickListener(this);
        mPtrRecyclerView = findViewById(R.id.ptrRecyclerView);
        mPtrRecyclerView.setLayoutManager(initLayoutManager());
        mPtrRecyclerView.setAdapterOnLoadMore(mAdapter, mLoadMoreListener);
        mPtrRecyclerView.setOnRefreshListener(this::refreshData);
    }

    private void lazyLoad() {
        // Data already held is redisplayed without a new request.
        if (mAdapter != null && mData != null && mData.size() != 0) {
            mAdapter.notifyDataSetChanged();
        } else {
            if (canLoadMore) {
                // The dialog appears only for an empty list with the network up, but getData is
                // called whether or not the network is available.
                if (NetworkUtil.isNetworkAvailable() && mData.size() == 0) {
                    loadingDialog();
                }
                getData();
            }
        }
    }

    protected void onPreRefresh() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate; lazyLoad checks mAdapter for null before using it.
        lazyLoad();
    }

    @Override
    public void reload() {
        // Resets paging to page 1 and fetches; mData is left for getData to replace.
        canLoadMore = true;
        page = 1;
        getData();
    }
}
