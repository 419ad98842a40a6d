/*
 * Inflates a layout holding a pull-to-refresh frame, a RecyclerView and a shimmer placeholder, and
 * wires them together. Pulling at the top calls the OnRefreshListener, and downward scrolls that
 * reach the bottom call the OnLoadMoreListener. The load-more footer is one view made in the
 * constructor and attached to the current adapter. footerAdded tracks whether the footer is
 * attached, and noMore tracks whether loading should stop. Switching to a different adapter
 * detaches the footer and clears footerAdded, so addFooterView attaches it to the new adapter.
 * Header and footer views go through the adapter, so an adapter must be set first.
 */
package tv.aniu.dzlc.common.widget.ptrlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import tv.aniu.dzlc.common.R;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.widget.ptrlib.PtrDefaultHandler;
import tv.aniu.dzlc.common.widget.ptrlib.PtrFrameLayout;
import tv.aniu.dzlc.common.widget.ptrlib.OnLoadMoreListener;
import tv.aniu.dzlc.common.widget.ptrlib.header.PtrSimpleHeader;

/**
 * A RecyclerView inside a pull-to-refresh layout, with a load-more footer: once the footer is
 * added, scrolling to the end asks the OnLoadMoreListener for the next page.
 */
public class PtrRecyclerView extends FrameLayout {
    /**
     * Read on every pull. false blocks pull-to-refresh, while scrolling and load-more keep
     * working.
     */
    public boolean canRefresh = true;
    public RecyclerView mRecyclerView;
    private PtrFrameLayout mPtrFrameLayout;
    private View mShimmerView;
    private View mFooterView;
    private TextView mFooterText;
    private View mFooterProgress;
    private BaseRecyclerAdapter<?> mAdapter;
    private OnLoadMoreListener mLoadMoreListener;
    private PtrSimpleView.OnRefreshListener mOnRefreshListener;
    private boolean footerAdded;
    private boolean noMore;

    public PtrRecyclerView(Context context) {
        this(context, null);
    }

    public PtrRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ptr_recycler_view, this, true);
        mPtrFrameLayout = findViewById(R.id.ptrFrameLayout);
        mRecyclerView = findViewById(R.id.recyclerView);
        mShimmerView = findViewById(R.id.ptr_shimmer);
        // Default vertical list; setLayoutManager replaces it.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        PtrSimpleHeader header = new PtrSimpleHeader(context);
        mPtrFrameLayout.setHeaderView(header);
        // The header is drawn by the frame and is also registered to follow its pull states.
        mPtrFrameLayout.addPtrUIHandler(header);
        // Horizontal drags do not start a pull, which leaves them to children such as swipe items.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return canRefresh && super.checkCanDoRefresh(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (mOnRefreshListener != null) {
                    mOnRefreshListener.onRefresh();
                } else {
                    // With no listener the refresh ends at once, so the header does not stay in
                    // its refreshing state.
                    frame.refreshComplete();
                }
            }
        });
        // Inflated with the RecyclerView as parent for its layout params but not attached. The
        // adapter attaches it as a footer.
        mFooterView = LayoutInflater.from(context).inflate(R.layout.ptr_footer_view, mRecyclerView, false);
        mFooterText = mFooterView.findViewById(R.id.ptr_footer_text);
        mFooterProgress = mFooterView.findViewById(R.id.ptr_footer_progress);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Load-more fires only under all of these: a downward scroll (dy > 0), the footer
                // attached, the footer not in its no-more state, and a list that cannot scroll
                // further down. Layout passes report dy 0 and never trigger it.
                if (mLoadMoreListener != null && footerAdded && !noMore && dy > 0
                        && !recyclerView.canScrollVertically(1)) {
                    mLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    public RecyclerView getRefreshableView() {
        return mRecyclerView;
    }

    public void setOnRefreshListener(PtrSimpleView.OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    public void onRefreshComplete() {
        mPtrFrameLayout.refreshComplete();
    }

    public void autoRefresh() {
        mPtrFrameLayout.autoRefresh();
    }

    public void disableWhenHorizontalMove(boolean disable) {
        mPtrFrameLayout.disableWhenHorizontalMove(disable);
    }

    public void setAdapter(BaseRecyclerAdapter<?> adapter) {
        // Only a different adapter drops the footer, and setting the same adapter again keeps it
        // attached. removeFooterView runs while mAdapter still points at the old adapter.
        if (mAdapter != adapter) {
            removeFooterView();
        }
        mAdapter = adapter;
        // Setting an adapter always hides the shimmer placeholder.
        hideShimmerAdapter();
        mRecyclerView.setAdapter(adapter);
    }

    public void setAdapterOnLoadMore(BaseRecyclerAdapter<?> adapter, OnLoadMoreListener listener) {
        // The listener is stored before the adapter is set. Load-more still needs addFooterView or
        // setFooterViewStatus to attach the footer.
        mLoadMoreListener = listener;
        setAdapter(adapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        mRecyclerView.addItemDecoration(decoration);
    }

    public void setOnScrollStatusChangedListener(RecyclerView.OnScrollListener listener) {
        mRecyclerView.addOnScrollListener(listener);
    }

    public void scrollToPosition(int position) {
        mRecyclerView.scrollToPosition(position);
    }

    public void scrollToPositionWithOffset(int position) {
        RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
        // Offset 0 puts the item at the top edge. Other layout managers only scroll it into view.
        if (manager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) manager).scrollToPositionWithOffset(position, 0);
        } else {
            mRecyclerView.scrollToPosition(position);
        }
    }

    public void setPrtBgColor(int colorRes) {
        mPtrFrameLayout.setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setPrtBgDrawable(int drawableRes) {
        mPtrFrameLayout.setBackgroundResource(drawableRes);
    }

    public void addHeaderView(View view) {
        // Does nothing when no adapter is set yet.
        if (mAdapter != null) {
            mAdapter.addHeaderView(view);
        }
    }

    public void addFooterView(View view) {
        if (mAdapter != null) {
            mAdapter.addFooterView(view);
        }
    }

    // 加载更多的底部：显示"加载中"，滑到底部时触发加载
    public void addFooterView() {
        // Resets to the loading state even if the footer is already attached. The footer is
        // attached once per adapter, and only when an adapter is set.
        noMore = false;
        mFooterProgress.setVisibility(VISIBLE);
        mFooterText.setText(R.string.ptr_loading_more);
        mFooterView.setVisibility(VISIBLE);
        if (!footerAdded && mAdapter != null) {
            footerAdded = true;
            mAdapter.addFooterView(mFooterView);
        }
    }

    public void removeFooterView() {
        if (footerAdded && mAdapter != null) {
            footerAdded = false;
            mAdapter.removeFooterView(mFooterView);
        }
    }

    /**
     * true: no more data, the footer says so; false: the footer loads more again.
     */
    public void setFooterViewStatus(boolean noMoreData) {
        if (!footerAdded) {
            // Attaches the footer first if needed, and the no-more state then replaces the loading
            // text set there. With no adapter, footerAdded stays false, so load-more stays off.
            addFooterView();
        }
        noMore = noMoreData;
        mFooterProgress.setVisibility(noMoreData ? GONE : VISIBLE);
        mFooterText.setText(noMoreData ? R.string.ptr_no_more : R.string.ptr_loading_more);
    }

    public void setFooterViewGone(boolean gone) {
        // Only hides the footer view. It stays attached, and load-more still fires because that
        // check reads footerAdded and noMore, not visibility.
        mFooterView.setVisibility(gone ? GONE : VISIBLE);
    }

    public void showShimmerAdapter() {
        // setAdapter hides the placeholder again.
        mShimmerView.setVisibility(VISIBLE);
    }

    public void hideShimmerAdapter() {
        mShimmerView.setVisibility(GONE);
    }
}
