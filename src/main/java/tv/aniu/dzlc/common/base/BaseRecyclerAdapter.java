/*
 * Adapter that lays out adapter positions as headers, then data items, then footers, and converts
 * between adapter and data positions wherever it touches mData. Header and footer views sit in
 * sparse arrays keyed by their own view types, so onCreateViewHolder recognises them by type and
 * reuses the stored view. Every data item gets view type 0 and a layout from getItemLayoutId.
 * Removing an item also notifies the shifted range, so later rows are rebound with fresh
 * positions.
 */
package tv.aniu.dzlc.common.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list, with optional header and footer views. Subclasses give the
 * item layout per view type and bind each item in convert; positions passed to convert, to
 * getItemAtPosition and to the item click listener are positions in the data list.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {
    /**
     * Header keys count up from the first base and footer keys from the second, which keeps them
     * apart from each other and from the 0 used for data items.
     */
    private static final int BASE_ITEM_TYPE_HEADER = 100000;
    private static final int BASE_ITEM_TYPE_FOOTER = 200000;

    protected Context mContext;
    protected List<T> mData;
    private final SparseArrayCompat<View> mHeaderViews = new SparseArrayCompat<>();
    private final SparseArrayCompat<View> mFooterViews = new SparseArrayCompat<>();
    private OnItemClickListener mOnItemClickListener;
    /**
     * Keys only increase, so each added view gets a new type, e.g. the first two headers get
     * 100000 and 100001, and a removed footer's key is never reused.
     */
    private int mNextHeaderKey = BASE_ITEM_TYPE_HEADER;
    private int mNextFooterKey = BASE_ITEM_TYPE_FOOTER;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public BaseRecyclerAdapter(Context context, List<T> data) {
        this.mContext = context;
        // A null list becomes an empty one, so mData is never null afterwards.
        this.mData = data == null ? new ArrayList<>() : data;
    }

    public abstract int getItemLayoutId(int viewType);

    public abstract void convert(RecyclerViewHolder holder, int position, int viewType, T data);

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Shows the hosting BaseActivity's loading dialog.
     */
    public void loadingDialog() {
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).loadingDialog();
        }
    }

    public void closeLoadingDialog() {
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).closeLoadingDialog();
        }
    }

    public List<T> getData() {
        return mData;
    }

    public T getItemAtPosition(int position) {
        return mData.get(position);
    }

    public void removeItem(T item) {
        int position = mData.indexOf(item);
        if (position >= 0) {
            delete(position);
        }
    }

    /**
     * Out-of-range positions are ignored. Notifications add the header count: with 2 headers and 5
     * items, delete(1) notifies a removal at 3, then a change of 3 rows from 3, so the rows after
     * it rebind with new positions.
     */
    public void delete(int position) {
        if (position < 0 || position >= mData.size()) {
            return;
        }
        mData.remove(position);
        notifyItemRemoved(position + getHeadersCount());
        notifyItemRangeChanged(position + getHeadersCount(), mData.size() - position);
    }

    public void addHeaderView(View view) {
        mHeaderViews.put(mNextHeaderKey++, view);
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        mFooterViews.put(mNextFooterKey++, view);
        notifyDataSetChanged();
    }

    /**
     * Only the first footer holding this view is removed; the gap it leaves in the keys is
     * harmless because keyAt walks the remaining keys in order.
     */
    public void removeFooterView(View view) {
        int index = mFooterViews.indexOfValue(view);
        if (index >= 0) {
            mFooterViews.removeAt(index);
            notifyDataSetChanged();
        }
    }

    public int getHeadersCount() {
        return mHeaderViews.size();
    }

    public int getFootersCount() {
        return mFooterViews.size();
    }

    public boolean isHeaderViewPos(int position) {
        return position < getHeadersCount();
    }

    public boolean isFooterViewPos(int position) {
        return position >= getHeadersCount() + mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderViewPos(position)) {
            // Sparse arrays keep their keys sorted, so the nth header position maps to the nth
            // header added.
            return mHeaderViews.keyAt(position);
        } else if (isFooterViewPos(position)) {
            return mFooterViews.keyAt(position - getHeadersCount() - mData.size());
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        return getHeadersCount() + mData.size() + getFootersCount();
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A stored view may still hang in an old parent from an earlier holder, and a view can
        // have only one parent, so it is detached first.
        if (mHeaderViews.get(viewType) != null) {
            return RecyclerViewHolder.createViewHolder(detach(mHeaderViews.get(viewType)));
        } else if (mFooterViews.get(viewType) != null) {
            return RecyclerViewHolder.createViewHolder(detach(mFooterViews.get(viewType)));
        }
        View itemView = LayoutInflater.from(mContext).inflate(getItemLayoutId(viewType), parent, false);
        return RecyclerViewHolder.createViewHolder(itemView);
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        if (isHeaderViewPos(position) || isFooterViewPos(position)) {
            return;
        }
        final int realPosition = position - getHeadersCount();
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                // The position is read at click time instead of being captured, so clicks after
                // inserts or removals report the current data index. Positions outside the data,
                // such as those of a holder no longer in the adapter, are dropped.
                int pos = holder.getAdapterPosition() - getHeadersCount();
                if (pos >= 0 && pos < mData.size()) {
                    mOnItemClickListener.onItemClick(v, pos);
                }
            });
        }
        convert(holder, realPosition, holder.getItemViewType(), mData.get(realPosition));
    }
}
