/*
 * Turns a list of TabTitleBean entries into a row of column-header tabs for a stock list. Each
 * bean's name key picks a fixed label and decides whether a sort arrow shows, and its isDesc value
 * sets the arrow state and the title colour. setDatas hands in the list and redraws every tab.
 * Clicks go to a registered listener with the index and bean, and the adapter leaves any change of
 * sort order to that listener.
 */
package tv.aniu.dzlc.stocks.self;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.TabTitleBean;
import tv.aniu.dzlc.common.widget.TabStripSortArrow;

public class TopTabAdpater extends RecyclerView.Adapter<TopTabAdpater.TabViewHolder> {
    /**
     * Holds the list reference given to setDatas; it is null until then, and getItemCount reports
     * zero tabs for null.
     */
    private List<TabTitleBean> datas;
    private Context context;
    /**
     * onClick calls this without a null check, so it has to be registered before a tab can be
     * tapped.
     */
    private OnItemClickClickListener onTOPClickClickListener;
    public TopTabAdpater(Context context) {
        this.context=context;
    }
    @Override
    public int getItemCount() {
        return datas==null?0:datas.size();
    }
    public void setDatas(List<TabTitleBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }
    public void setOnItemClickClickListener(OnItemClickClickListener onTOPClickClickListener) {
        this.onTOPClickClickListener = onTOPClickClickListener;
    }

    /**
     * Click wiring, label, arrow visibility, arrow state and colour are all reapplied on each bind
     * because recycled holders would otherwise keep another tab's state.
     */
    @Override
    public void onBindViewHolder(@NonNull final TabViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the bound index and the bean currently stored at that index in
                // datas.
                onTOPClickClickListener.OnItemClick(position,datas.get(position));
            }
        });
        // Keys must match exactly, case included. Only "yybf", "wg" and "wgCount" hide the arrow,
        // and INVISIBLE rather than GONE keeps its space in the layout; every other key shows it.
        switch (datas.get(position).name) {
            case "yybf":
                //语音
                holder.titleView.setText("语音播报");
                holder.sortArrow.setVisibility(View.INVISIBLE);
                break;
            case "zxzdf":
                //自选
                holder.titleView.setText("自选后涨跌");
                holder.sortArrow.setVisibility(View.VISIBLE);
                break;
            case "wg":
                holder.titleView.setText("问投顾");
                holder.sortArrow.setVisibility(View.INVISIBLE);
                break;
            case "score":
                //评分
                holder.titleView.setText("评分");
                holder.sortArrow.setVisibility(View.VISIBLE);
                break;
            case "wgCount":
                //问股次数
                holder.titleView.setText("问股次数");
                holder.sortArrow.setVisibility(View.INVISIBLE);
                break;
            case "totalvolumetrade":
                holder.titleView.setText("成交量");
                holder.sortArrow.setVisibility(View.VISIBLE);
                break;
            case "zsz":
                //总市值
                holder.titleView.setText("总市值");
                holder.sortArrow.setVisibility(View.VISIBLE);
                break;
            case "hsl":
                //换手率
                holder.titleView.setText("换手率");
                holder.sortArrow.setVisibility(View.VISIBLE);
                break;
            case "syl":
                //市盈率
                holder.titleView.setText("市盈率");
                holder.sortArrow.setVisibility(View.VISIBLE);
                break;
            case "sjl":
                holder.titleView.setText("市净率");
                holder.sortArrow.setVisibility(View.VISIBLE);
                break;
            case "mllzz":
                holder.titleView.setText("毛利率同比");
                holder.sortArrow.setVisibility(View.VISIBLE);
                break;
            case "jlrzz":
                holder.titleView.setText("净利润同比");
                holder.sortArrow.setVisibility(View.VISIBLE);
                break;
            case "zysrzz":
                holder.titleView.setText("收入同比");
                holder.sortArrow.setVisibility(View.VISIBLE);
                break;
            case "zdf12m":
                //一年涨跌幅
                holder.titleView.setText("一年涨跌幅");
                holder.sortArrow.setVisibility(View.VISIBLE);
                break;
            case "increase":
                holder.titleView.setText("涨跌幅");
                holder.sortArrow.setVisibility(View.VISIBLE);
                break;
            case "lastprice":
                holder.titleView.setText("最新价");
                holder.sortArrow.setVisibility(View.VISIBLE);
                break;
            // An unlisted key gets a placeholder label but still a visible sort arrow.
            default:
                //其他, 默认处理
                holder.titleView.setText("--");
                holder.sortArrow.setVisibility(View.VISIBLE);
                break;
        }
        // The raw isDesc value goes to the arrow even when the arrow was hidden above; how each
        // value is drawn is up to TabStripSortArrow.
        holder.sortArrow.setSort(datas.get(position).isDesc);
        // Zero selects the first colour and any other value the second: isDesc 0 gives 0xFF898B95,
        // while 1 or -1 gives 0xFFD00002.
        if(datas.get(position).isDesc==0){
            holder.titleView.setTextColor(0xFF898B95);
        }else{
            holder.titleView.setTextColor(0xFFD00002);
        }

    }

    @NonNull
    @Override
    public TabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tab, parent, false);
        TabViewHolder holder = new TabViewHolder(view);
        return holder;
    }
    static class TabViewHolder extends RecyclerView.ViewHolder{
         TextView titleView;
         TabStripSortArrow sortArrow;
        public TabViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView=(TextView)itemView.findViewById(R.id.tabView);
            sortArrow=(TabStripSortArrow)itemView.findViewById(R.id.tabStripSortArrow);
        }
    }
   /**
    * position is the adapter index, and item is the bean at that index in the current list.
    */
   public interface OnItemClickClickListener{
        void OnItemClick(final int position, TabTitleBean item);
   }
}
