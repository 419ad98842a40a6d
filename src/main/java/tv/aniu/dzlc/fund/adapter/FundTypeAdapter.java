/*
 * Draws a row of column headers with sort arrows for a fund list, where each header's isDesc is 0
 * when unsorted and -1 or 1 for a direction. Tapping a sortable header cycles its direction,
 * resets every other header to 0, redraws all headers and reports the tapped one to the listener.
 * "一年走势" and "基金经理" are never sortable, and "估算" is not sortable when type is "债券型": these show no
 * arrow and ignore taps.
 */
package tv.aniu.dzlc.fund.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tv.aniu.dzlc.bean.TabTitleBean;
import tv.aniu.dzlc.common.widget.TabStripSortArrow;
import tv.aniu.dzlc.fund.R;

public class FundTypeAdapter extends RecyclerView.Adapter<FundTypeAdapter.TabViewHolder> {
    /**
     * Stays null until setDatas; getItemCount treats null as empty. The list is stored as given,
     * so the sort states written on click land in the caller's beans.
     */
    private List<TabTitleBean> datas;
    private Context context;
    private OnItemClickClickListener onTOPClickClickListener;
    /**
     * Left null by the one-argument constructor, in which case the "估算" exclusion never applies.
     */
    private String type;

    public FundTypeAdapter(Context context) {
        this.context = context;
    }

    public FundTypeAdapter(Context activity, String type) {
        this.type=type;
        context=activity;
    }

    public void setDatas(List<TabTitleBean> data) {
        datas = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickClickListener(OnItemClickClickListener listener) {
        onTOPClickClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public void onBindViewHolder(TabViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The position is captured at bind time; this is safe because every click ends in
        // notifyDataSetChanged, which rebinds all headers.
        holder.itemView.setOnClickListener(view -> handleItemClick(position, view));
        holder.titleView.setText(datas.get(position).name);
        if ("一年走势".equals(datas.get(position).name)||"基金经理".equals(datas.get(position).name)|| ("债券型".equals(type)&&"估算".equals(datas.get(position).name))) {
            holder.sortArrow.setVisibility(View.GONE);
        } else {
            holder.sortArrow.setVisibility(View.VISIBLE);
            holder.sortArrow.setSort(datas.get(position).isDesc);
        }
        // Any nonzero isDesc marks the active header with the highlight colour, whatever its
        // direction.
        if (datas.get(position).isDesc == 0) {
            holder.titleView.setTextColor(0xff898b95);
        } else {
            holder.titleView.setTextColor(0xffd00002);
        }
    }

    private void handleItemClick(int position, View view) {
        if ("一年走势".equals(datas.get(position).name)||"基金经理".equals(datas.get(position).name)) {
            return;
        }
        if ("债券型".equals(type)&&"估算".equals(datas.get(position).name)) {
            return;
        }
        for (int index = 0; index < datas.size(); index++) {
            TabTitleBean bean = datas.get(index);
            if (index == position) {
                // Tapping one header cycles it 0 to -1, then -1 to 1, then 1 to -1, so it returns
                // to unsorted only when another header is tapped.
                if (bean.isDesc == 0 || bean.isDesc == 1) {
                    bean.isDesc = -1;
                } else {
                    bean.isDesc = 1;
                }
            } else {
                bean.isDesc = 0;
            }

        }
        notifyDataSetChanged();
        // The listener must be set before any sortable header is tapped, since it is called
        // without a null check.
        onTOPClickClickListener.OnItemClick(position, datas.get(position));
    }


    @Override
    public TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tab, parent, false);
        return new TabViewHolder(view);
    }

    /**
     * Holds the title text and the sort arrow found once at creation.
     */
    class TabViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TabStripSortArrow sortArrow;


        public TabViewHolder(View inflate) {
            super(inflate);
            titleView = inflate.findViewById(R.id.tabView);
            sortArrow = inflate.findViewById(R.id.tabStripSortArrow);

        }
    }

    /**
     * Receives the tapped position and the bean, whose isDesc already holds the new direction.
     */
    public interface OnItemClickClickListener {
        void OnItemClick(int position, TabTitleBean data);
    }

}
