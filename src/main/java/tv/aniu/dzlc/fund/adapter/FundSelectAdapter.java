/*
 * Shows groups of filter options, each with a title, an icon shown only for the titles "基金评分" and
 * "经理评分", and a nested three-column grid of options drawn by FundSelectChildAdapter. Groups with
 * more than six options start collapsed to the first six, with a toggle to show all. The expanded
 * state is kept on the group bean through showMore, so it survives rebinding and scrolling.
 * typeMap is passed as the same instance to every child adapter, so data loaded by setTypeData
 * reaches all grids after the refresh.
 */
package tv.aniu.dzlc.fund.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;

import tv.aniu.dzlc.bean.FundSelectBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.fund.R;

public class FundSelectAdapter extends BaseRecyclerAdapter<FundSelectBean> {

    /**
     * Maps the first element of each inner list to that whole list; it is shared with every
     * FundSelectChildAdapter built in convert.
     */
    private HashMap<String, List<String>> typeMap = new HashMap<>();

    public FundSelectAdapter(Context context, List<FundSelectBean> mList) {
        super(context, mList);

    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_quick_select_stock;
    }


    /**
     * Every inner list needs at least one element for get(0); a repeated key replaces the earlier
     * list, and keys from earlier calls stay because the map is never cleared.
     */
    public void setTypeData(List<List<String>> data) {

        for (List<String> listBean : data) {
            typeMap.put(listBean.get(0), listBean);
        }
        notifyDataSetChanged();
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, int itemViewType, FundSelectBean fundSelectBean) {
        holder.setText(R.id.tv_type_name,fundSelectBean.getTitle());
        if (fundSelectBean.getTitle().equals("基金评分")||fundSelectBean.getTitle().equals("经理评分")){
            holder.getView(R.id.iv_vip).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.iv_vip).setVisibility(View.GONE);
        }
        TextView showMoreView=holder.getView(R.id.tv_show_more);
        List<FundSelectBean.FundSelectChildBean> list=fundSelectBean.getList();
        RecyclerView recyclerView=holder.getView(R.id.recyclerView);
        // A fresh layout manager and child adapter are made on every bind, so the nested grid
        // always reflects the current bean and map.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,3));
        FundSelectChildAdapter childAdapter=new FundSelectChildAdapter(fundSelectBean.getList(),typeMap);
        recyclerView.setAdapter(childAdapter);

        // Six or fewer options are always shown in full with no toggle; with eight options, the
        // collapsed view shows indices 0 to 5 and the expanded view all eight.
        if (list.size()<=6){
            childAdapter.setNewInstance(list);
            showMoreView.setVisibility(View.GONE);
        }else {
            showMoreView.setVisibility(View.VISIBLE);
            // The toggle's selected state mirrors showMore, and the click handler reads it to
            // decide which way to switch.
            showMoreView.setSelected(fundSelectBean.isShowMore());
            if (fundSelectBean.isShowMore()){
                childAdapter.setNewInstance(list);
                showMoreView.setText("收起");
            }else {
                childAdapter.setNewInstance(list.subList(0,6));
                showMoreView.setText("展开更多");
            }
            // The handler keeps this bind's list and child adapter and updates the view, the
            // toggle text and the bean together, so a later rebind shows the same state.
            showMoreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (showMoreView.isSelected()){
                        childAdapter.setNewInstance(list.subList(0,6));
                        showMoreView.setText("展开更多");
                        fundSelectBean.setShowMore(false);
                        showMoreView.setSelected(false);
                    }else {
                        childAdapter.setNewInstance(list);
                        showMoreView.setText("收起");
                        fundSelectBean.setShowMore(true);
                        showMoreView.setSelected(true);
                    }
                }
            });
        }
    }
}
