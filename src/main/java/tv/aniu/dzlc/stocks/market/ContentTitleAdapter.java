/*
 * Feeds the name column of a stock table. Each row shows cname and, for the 沪深 and 指数 tags, the
 * symbol, read from the same kind of row maps that ContentNewAdapter uses. Like that adapter, its
 * item count is the list size plus one footer slot, and it reuses that class's
 * OnItemClickClickListener so taps report the row position. The footer is inflated but never
 * bound.
 */
package tv.aniu.dzlc.stocks.market;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.widget.AutoFitTextView;

public class ContentTitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private int normalType = 0; // 第一种ViewType，正常的item
    private int footType = 1; // 第二种ViewType，底部的提示
    List<Map<String,Object>> list;
    String tag;
    private ContentNewAdapter.OnItemClickClickListener onItemClickClickListener;
    private Context context;

    public ContentTitleAdapter(Context context,String tag) {
        this.tag=tag;
        this.context=context;
    }
    @Override
    public int getItemCount() {
        return list==null?0:list.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1) {
            return footType;
        } else {
            return normalType;
        }
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // The footer row keeps its layout defaults; no tips logic runs here.
        if(holder instanceof FootHolder){
            return;
        }
        // Every non-footer holder is a TitleViewHolder, since onCreateViewHolder only makes these
        // two kinds.
        TitleViewHolder viewHolder=(TitleViewHolder) holder;
        if("沪深".equals(tag)||"指数".equals(tag)){
            viewHolder.stockCode.setVisibility(View.VISIBLE);
        }else {
            viewHolder.stockCode.setVisibility(View.GONE);
        }

        // 设置股票名称，自动调整大小
        viewHolder.stockName.setTextSize(14);
        viewHolder.stockName.setText(list.get(position).get("cname").toString());
        // 设置股票 代码
        viewHolder.stockCode.setText(list.get(position).get("symbol"). toString());
        viewHolder.banKuaiIcon.setVisibility(View.GONE);
        // The click reports the position this row was bound at, and the listener must be set
        // before the first tap.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickClickListener.OnItemClick(position);
            }
        });
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == normalType) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_content_title, parent, false);
            TitleViewHolder holder = new TitleViewHolder(view);

            return holder;
        } else {
            final View view = LayoutInflater.from(context).inflate(R.layout.item_foot_recyclerview, parent, false);
            FootHolder footHolder = new FootHolder(view);
            return footHolder;
        }
    }
    /**
     * heads is accepted but not stored; only the rows are used here.
     */
    public void setDatas(List<Map<String,Object>> list, List<String> heads){
        this.list=list;
        this.notifyDataSetChanged();
    }
    public void setOnItemClickClickListener(ContentNewAdapter.OnItemClickClickListener onItemClickClickListener){
        this.onItemClickClickListener=onItemClickClickListener;
    }
    static class TitleViewHolder extends RecyclerView.ViewHolder{
        AutoFitTextView stockName;
        TextView stockCode;
        ImageView banKuaiIcon;
        public TitleViewHolder(View itemView) {
            super(itemView);
            stockName=itemView.findViewById(R.id.stockName);
            stockCode=itemView.findViewById(R.id.stock_code);
            banKuaiIcon=itemView.findViewById(R.id.iv_ban_kuai);
            RecyclerView rightRecyclerView=itemView.findViewById(R.id.rv_item_right);
        }
    }
    public static class FootHolder extends RecyclerView.ViewHolder {
        TextView tips;

        public FootHolder(View itemView) {
            super(itemView);
            tips = itemView.findViewById(R.id.tips);
        }
    }
}
