/*
 * Groups a flat list of ExListable items into sections, each led by a head row, so a RecyclerView
 * can show collapsible groups. notifyExDataSetChanged rebuilds the displayed list mData from
 * mAllData. It inserts a head from newHeadInstance wherever getHeadTag changes and records each
 * head's [start, end) range of mAllData in map. getItemViewType marks head rows, and
 * getItemLayoutId and convert send them to the parent hooks. toggle uses the recorded range to
 * remove or re-insert a group's children. showGroup must be set before notifyExDataSetChanged
 * runs.
 */
package tv.aniu.dzlc.common.base;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import tv.aniu.dzlc.common.listener.ExListable;
import tv.aniu.dzlc.common.util.CollectionUtils;

public abstract class BaseRecyclerExAdapter<T extends ExListable> extends BaseRecyclerAdapter<T> {
    /**
     * View type for head rows, shared by getItemViewType, getItemLayoutId and convert.
     */
    protected static final int TYPE_HEAD = 9527;

    /**
     * Maps each head object to {start, end} indexes into mAllData, end exclusive. Lookups depend
     * on T's equals and hashCode.
     */
    protected Map<T, int[]> map = new LinkedHashMap<>();

    protected abstract T newHeadInstance(int position);

    protected abstract int getParentLayoutId(int viewType);

    protected abstract void convertParent(RecyclerViewHolder holder, int position, int type, T t);

    protected abstract int getChildLayoutId(int viewType);

    protected abstract void convertChild(RecyclerViewHolder holder, int position, int type, T t);

    public boolean showGroup;

    /**
     * Full flat source list. mData holds only what is currently shown, including heads and minus
     * collapsed children.
     */
    protected List<T> mAllData;


    public BaseRecyclerExAdapter(Context context, List<T> allData) {
        super(context, null);
        mAllData = allData;
    }

    /**
     * Returns the index in mData of the first row sharing the child's head tag, or -1. A head is
     * added before its children, so while grouped the first match is the head.
     */
    private int findParentPosition(T child) {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getHeadTag().equals(child.getHeadTag())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        if (showGroup && viewType == TYPE_HEAD) {
            return getParentLayoutId(viewType);
        } else {
            return getChildLayoutId(viewType);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (!isHeaderViewPos(position) && !isFooterViewPos(position)) {
            if (showGroup) {
                // The first data row is always a head. Later rows are heads when their tag differs
                // from the row above, so each head must carry its own group's tag.
                if (position == getHeadersCount()) {
                    return TYPE_HEAD;
                } else {
                    ExListable currentObj = (ExListable) getItemAtPosition(position - getHeadersCount());
                    ExListable prevObj = (ExListable) getItemAtPosition(position - getHeadersCount() - 1);
                    if (!currentObj.getHeadTag().equals(prevObj.getHeadTag())) {
                        return TYPE_HEAD;
                    }
                }
            }
        }
        return super.getItemViewType(position);
    }

    public boolean isHead(int position) {
        return getItemViewType(position) == TYPE_HEAD;
    }

    public void notifyExDataSetChanged() {
        // Rebuilt from scratch each call, so earlier collapse state in mData is discarded.
        mData.clear();
        if (showGroup) {
            map.clear();
            if (!CollectionUtils.isEmpty(mAllData)) {
                int[] position = new int[2];
                T head = newHeadInstance(0);
                for (int i = 0; i < mAllData.size(); i++) {
                    T obj = mAllData.get(i);
                    if (i == 0) {
                        mData.add(head);
                    } else {
                        T preObj = mAllData.get(i - 1);
                        // Example: tags A,A,B give mData [hA,a0,a1,hB,b2], map hA→{0,2}, hB→{2,3}.
                        if (!obj.getHeadTag().equals(preObj.getHeadTag())) {
                            position[1] = i;
                            map.put(head, position);
                            head = newHeadInstance(i);
                            position = new int[2];
                            position[0] = i;
                            mData.add(head);
                        }
                    }
                    mData.add(obj);
                }
                // Closes the last group's range at the end of mAllData.
                position[1] = mAllData.size();
                map.put(head, position);
            }
        } else {
            mData.addAll(mAllData);
        }
        notifyDataSetChanged();
    }

    public void notifyParentChanged(T child) {
        if (showGroup) {
            int position = findParentPosition(child);
            if (position > -1) {
                notifyItemChanged(position + getHeadersCount());
            }
        }
    }

    /**
     * Expects a head row. ExState -1 means not toggleable, 0 collapses, and any other value
     * expands.
     */
    protected void toggle(T child) {
        if (child.getExState() == -1) {
            return;
        }
        int position = findParentPosition(child);
        // Redraws the head row first so it can reflect the new state.
        notifyItemChanged(position + getHeadersCount());
        if (child.getExState() == 0) {
            child.setExState(1);
            List<T> child2 = new ArrayList<>();
            int[] position2 = map.get(child);
            if (position2 != null && position2.length == 2) {
                for (int i = position2[0]; i < position2[1]; i++) {
                    child2.add(mAllData.get(i));
                }
                mData.removeAll(child2);
                // Removed rows begin just after the head, shifted by any header views.
                notifyItemRangeRemoved(position + 1 + getHeadersCount(), child2.size());
            }
        } else {
            child.setExState(0);
            List<T> child2 = new ArrayList<>();
            int[] position2 = map.get(child);
            if (position2 != null && position2.length == 2) {
                for (int i = position2[0]; i < position2[1]; i++) {
                    child2.add(mAllData.get(i));
                }
                // Re-inserts the group's children right after the head, in their mAllData order.
                mData.addAll(position + 1, child2);

                notifyItemRangeInserted(position + 1 + getHeadersCount(), child2.size());
            }
        }
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, int realPosition, T data) {
        if (showGroup && realPosition == TYPE_HEAD) {
            convertParent(holder, position, realPosition, data);
        } else {
            convertChild(holder, position, realPosition, data);
        }
    }
}
