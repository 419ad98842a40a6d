/*
 * Binds a sectioned list of indicator beans: header rows show a section title, and child rows are
 * tappable tags. Tapping a tag flips the bean's select flag, mirrors it on the view and tells the
 * listener that the data changed. Selection therefore lives in the beans rather than in the views.
 * Headers are built from a data item's parent name.
 */
package tv.aniu.dzlc.query;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.IndicatorBean;
import tv.aniu.dzlc.common.base.BaseRecyclerExAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.listener.OnDataChangedListener;

public class IndicatorAdapter extends BaseRecyclerExAdapter<IndicatorBean> {
    /**
     * Optional; when null, toggles still update the beans but nothing is notified.
     */
    private OnDataChangedListener<Boolean> onDataChangedListener;

    public IndicatorAdapter(Context context, List<IndicatorBean> data,
                            OnDataChangedListener<Boolean> onDataChangedListener) {
        super(context, data);
        this.onDataChangedListener = onDataChangedListener;
    }

    @Override
    protected int getParentLayoutId(int viewType) {
        return R.layout.item_indicator_header;
    }

    @Override
    protected int getChildLayoutId(int viewType) {
        return R.layout.item_indicator_tag;
    }

    @Override
    protected void convertParent(RecyclerViewHolder holder, int position, int id, IndicatorBean head) {
        ((TextView) holder.getView(R.id.tv_indicator_title)).setText(head.getHeadTag().toString());
    }

    @Override
    protected void convertChild(RecyclerViewHolder holder, int position, int id, IndicatorBean child) {
        TextView tv = (TextView) holder.getView(R.id.tv_item);
        tv.setText(child.getName());
        // The selected state is restored from the bean on every bind, so a recycled view shows
        // this item's choice rather than the previous item's.
        tv.setOnClickListener(view -> toggleSelect(child, tv, view));
        tv.setSelected(child.isSelect());
    }

    private void toggleSelect(IndicatorBean item, TextView tv, View view) {
        item.setSelect(!item.isSelect());
        tv.setSelected(item.isSelect());
        // Always reports true, whether the tag was just selected or cleared.
        if (onDataChangedListener != null) {
            onDataChangedListener.onDataChanged(true);
        }
    }

    @Override
    protected IndicatorBean newHeadInstance(int position) {
        // The new header copies only the parent name from the item at this position; its other
        // fields keep their defaults.
        IndicatorBean head = mAllData.get(position);
        IndicatorBean parent = new IndicatorBean();
        parent.setParentName(head.getParentName());
        return parent;
    }
}
