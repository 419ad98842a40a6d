/*
 * Renders the name column of the same kind of stock table as XgContentNewAdapter: each row map
 * supplies cname and symbol, and the last position is again a footer, so both adapters count rows
 * the same way. In check mode each row shows a toggle icon whose state is kept in the row map
 * under "check". Taps on that icon go to onChildClick of an OnItemChildClickListener, which also
 * gets plain row taps through OnItemClick.
 */
package tv.aniu.dzlc.newquery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.widget.AutoFitTextView;

public class XgContentTitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private int normalType = 0;
    private int footType = 1;
    private int footLayout = R.layout.item_foot_recyclerview;
    List<Map<String, Object>> list = new ArrayList<>();
    private List<String> heads = new ArrayList<>();//key 列表
    /**
     * 是否可以选中
     */
    private boolean canCheck = false;

    public XgContentTitleAdapter(Context context) {
        this.context = context;
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == normalType) {
            View layout = LayoutInflater.from(context).inflate(R.layout.layout_content_xg_stock_title, parent, false);
            return new StockTitleHolder(layout);
        } else {
            View layout = LayoutInflater.from(context).inflate(footLayout, parent, false);
            return new FootHolder(layout);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (holder instanceof FootHolder) {//foot


        } else {//normal
            StockTitleHolder titleHolder = (StockTitleHolder) holder;
            // Each non-footer row map must hold non-null cname and symbol values, since both are
            // read with toString below.
            Map<String,Object> item = list.get(position);
            if(canCheck){
                titleHolder.checkIcon.setVisibility(View.VISIBLE);
                // Any check value other than the string "0" counts as selected, and a missing key
                // counts as unselected. For example, "1" shows ksxg1, while "0" or no entry shows
                // ksxg2.
                if (item.containsKey("check")&&!"0".equals(item.get("check"))) {//选中
                    titleHolder.checkIcon.setImageResource(R.mipmap.ksxg1);
                } else {//未选中
                    titleHolder.checkIcon.setImageResource(R.mipmap.ksxg2);
                }
                //图标点击事件
                titleHolder.checkIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The new state is written back into the row map, so it survives rebinding
                        // and stays in the data list.
                        if (item.containsKey("check")&&!"0".equals(item.get("check"))) {//未选中
                            item.put("check","0");
                            titleHolder.checkIcon.setImageResource(R.mipmap.ksxg2);
                        } else {//选中
                            item.put("check","1");
                            titleHolder.checkIcon.setImageResource(R.mipmap.ksxg1);
                        }
                        // Runs after the map is updated, so the listener sees the new check value
                        // at this position. A listener must be set before check mode is used.
                        XgContentTitleAdapter.this.onItemClickClickListener.onChildClick(v,position);
                    }
                });
            }else{
                titleHolder.checkIcon.setVisibility(View.GONE);
            }
            titleHolder.nameText.setTextSize(14);
            titleHolder.nameText.setText(item.get("cname").toString());
            titleHolder.codeText.setText(item.get("symbol").toString());
            // Symbols that contain a letter hide the code line; digit-only codes stay visible.
            if(AppUtils.isContainsLetter(item.get("symbol").toString())){
                titleHolder.codeText.setVisibility(View.GONE);
            }else{
                titleHolder.codeText.setVisibility(View.VISIBLE);
                titleHolder.codeText.setText(item.get("symbol").toString());
            }
            titleHolder.sectorIcon.setVisibility(View.GONE);
            ((StockTitleHolder) holder).itemView.setOnClickListener((View v)-> {handleItemClick(position,v);});
        }
    }

    /**
     * Row taps pass the bind-time position to OnItemClick on the same listener that receives
     * check-icon taps.
     */
    private void handleItemClick(int position,View view) {
        onItemClickClickListener.OnItemClick(position);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size() + 1;
    }

    /**
     * 填充数据
     */
    public void setDatas(List<Map<String, Object>> tempList, List<String> heads) {
        // Appends to the held rows rather than replacing them. clear empties the list without
        // notifying, so call it just before this to swap data.
        list.addAll(tempList);
        this.heads = heads;
        notifyDataSetChanged();
    }




    @Override
    public int getItemViewType(int position) {
        // With an empty list the only position, 0, is the footer.
        if (position == getItemCount() - 1) {
            return footType;
        }
        return normalType;
    }

    class StockTitleHolder extends RecyclerView.ViewHolder {
        AutoFitTextView nameText;
        TextView codeText;
        ImageView sectorIcon,checkIcon;

        public StockTitleHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.stockName);
            codeText = itemView.findViewById(R.id.stock_code);
            sectorIcon = itemView.findViewById(R.id.iv_ban_kuai);
            RecyclerView rightList = itemView.findViewById(R.id.rv_item_right);

            checkIcon = itemView.findViewById(R.id.check_img);
        }

    }

    public boolean isCanCheck(){
        return canCheck;
    }

    /**
     * Rebinds every row so the check icons appear or disappear at once.
     */
    public void setCheckEnable(boolean canCheck){
        this.canCheck = canCheck;
        notifyDataSetChanged();
    }

    /**
     * Extends the value-column listener, so one object can serve the OnItemClick callbacks of both
     * adapters and also receive check-icon taps.
     */
    public interface OnItemChildClickListener extends XgContentNewAdapter.OnItemClickClickListener {
        void onChildClick(View view,int postion);
    }

    /**
     * ///////////////////////////////////////////////////////////////////////////
     * //事件处理
     * ///////////////////////////////////////////////////////////////////////////
     */
    private OnItemChildClickListener onItemClickClickListener;

    public void setOnItemClickClickListener(OnItemChildClickListener listener) {
        this.onItemClickClickListener = listener;
    }

    public void clear() {
        list.clear();
    }

    public class FootHolder extends RecyclerView.ViewHolder {
        public FootHolder(View itemView) {
            super(itemView);
        }
    }

    public void setFootView(int footLayout) {
        // Only footer holders created after this call use the new layout.
        this.footLayout = footLayout;
    }


}
