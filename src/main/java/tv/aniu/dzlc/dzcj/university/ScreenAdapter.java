/*
 * Binds SimpleAdapterBean rows into a filter screen with two row kinds: header rows that show a
 * key name and an expand/collapse control, and data rows that show a selectable label.
 * getItemViewType takes each bean's own view type, getItemLayoutId picks the matching layout, and
 * convert fills it. Data-row selection is kept in each Lable object. Header toggles are reported
 * outward through the OnDataChangedListener as a one-entry map of key to new state.
 */
package tv.aniu.dzlc.dzcj.university;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import java.util.List;
import java.util.Map;

import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.bean.Lable;
import tv.aniu.dzlc.common.bean.SimpleAdapterBean;
import tv.aniu.dzlc.common.listener.OnDataChangedListener;
import tv.aniu.dzlc.dzcj.R;

class ScreenAdapter extends BaseRecyclerAdapter<SimpleAdapterBean> {

    /**
     * May be null; toggleExpand checks before each call, so header taps then change only the label
     * and icon.
     */
    private OnDataChangedListener<Map<String, Integer>> dataChangedListener;

    public ScreenAdapter(Context context, List<SimpleAdapterBean> newList, OnDataChangedListener<Map<String, Integer>> l) {
        super(context, newList);
        dataChangedListener = l;
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, int viewType, final SimpleAdapterBean itemBean) {
        if (viewType == SimpleAdapterBean.DATA) {
            final TextView textView = holder.getView(R.id.tv_item);
            final Lable item = itemBean.getItem();
            // A row without a Lable is left untouched: no text, selection or click listener is
            // set.
            if (item == null) return;
            textView.setText(item.getName());
            textView.setSelected(item.isSelected());
            textView.setOnClickListener(v -> {
                // Selection lives in the Lable, not the view, so the setSelected call above
                // restores it when the row is bound again; nothing is sent to the listener.
                item.setSelected(!item.isSelected());
                textView.setSelected(item.isSelected());
            });
        } else {
            Lable item = itemBean.getItem();
            if (item == null) return;
            ((TextView) holder.getView(R.id.tv_key)).setText(item.getName());
            View layout = holder.getView(R.id.ll_value);
            TextView tvValue = holder.getView(R.id.tv_value);
            ImageView ivValue = holder.getView(R.id.iv_value);
            // 0: hidden, 1: collapsed, 2: expanded
            switch (itemBean.getState()) {
                case 0:
                    layout.setVisibility(View.GONE);
                    break;
                case 1:
                    layout.setVisibility(View.VISIBLE);
                    tvValue.setText("更多");
                    ivValue.setImageResource(R.drawable.triangle_down);
                    break;
                case 2:
                    layout.setVisibility(View.VISIBLE);
                    tvValue.setText("收起");
                    ivValue.setImageResource(R.drawable.triangle_up);
                    break;
            }
            // Set on every bind so the lambda captures this row's own views and bean.
            holder.getView(R.id.ll_value).setOnClickListener(v -> toggleExpand(tvValue, ivValue, itemBean, v));
        }
    }

    private void toggleExpand(TextView tvValue, ImageView ivValue, SimpleAdapterBean itemBean, View v) {
        // The state is read from the label text, not from itemBean.getState(): the state-1 label
        // expands and reports 2, and any other text, including the state-2 label, collapses and
        // reports 1. The bean's own state is never changed here.
        if ("更多".equals(tvValue.getText().toString())) {
            tvValue.setText("收起");
            ivValue.setImageResource(R.drawable.triangle_up);
            if (dataChangedListener != null) {
                Map<String, Integer> map = new ArrayMap<>();
                map.put(itemBean.getKey(), 2);
                dataChangedListener.onDataChanged(map);
            }
        } else {
            tvValue.setText("更多");
            ivValue.setImageResource(R.drawable.triangle_down);
            if (dataChangedListener != null) {
                Map<String, Integer> map = new ArrayMap<>();
                map.put(itemBean.getKey(), 1);
                dataChangedListener.onDataChanged(map);
            }
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Every view type other than HEAD, DATA included, gets the data layout.
        if (viewType == SimpleAdapterBean.HEAD) return R.layout.item_screen_header;
        return R.layout.item_screen_data;
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getViewType();
    }
}
