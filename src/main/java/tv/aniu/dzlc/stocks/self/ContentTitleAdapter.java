/*
 * Fills the name column for the same rows the content adapter shows, with a footer as the last
 * item. Each row shows cname and symbol, adds an icon when stockType is 3, and hides the code when
 * the symbol contains a letter. Taps go to a ContentNewAdapter.OnItemClickClickListener and long
 * presses to OnitemLongClick, each given the row position.
 */
package tv.aniu.dzlc.stocks.self;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.widget.AutoFitTextView;

public class ContentTitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ContentNewAdapter.OnItemClickClickListener onItemClickClickListener;
    private int normalType = 0;  // 第一种ViewType，正常的item
    /**
     * -1 cannot equal any position, so it never clashes with the position-based row types.
     */
    private int footType = -1;  // 第二种ViewType，底部FootView
    List<Map<String, Object>> list = new ArrayList<>();
    private List<String> heads = new ArrayList<>();
    private OnitemLongClick onitemLongClick;

    String tag;

    public ContentTitleAdapter(Context context, String tag) {
        this.tag = tag;
        this.context = context;
    }

    private void handleItemClick(int position, View view) {
        onItemClickClickListener.OnItemClick(position);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : (list.size() + 1);
    }

    /**
     * Normal rows return their own position as the view type, so onCreateViewHolder only has to
     * tell the footer apart, and RecyclerView pools holders separately for each position.
     */
    @Override
    public int getItemViewType(int position) {
        // 最后一个item设置为footType
        if (position == getItemCount() - 1) {
            return footType;
        }
        return position;
    }

    /**
     * Each row must hold cname and symbol, and stockType as a Double, or binding throws.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder hld, @SuppressLint("RecyclerView") final int position) {
        if (hld instanceof FootHolder) {
            return;
        }
        TitleHolder holder = (TitleHolder) hld;
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onitemLongClick.lonitemclick(position, holder.itemView);
                return true;
            }
        });
        holder.nameView.setTextSize(14);
        holder.nameView.setText(list.get(position).get("cname").toString());
        holder.codeView.setText(list.get(position).get("symbol").toString());
        // stockType 3.0 truncates to 3 and shows the icon; any other value hides it.
        if (((Double) list.get(position).get("stockType")).intValue() == 3) {
            holder.banKuaiIcon.setVisibility(View.VISIBLE);
        } else {
            holder.banKuaiIcon.setVisibility(View.GONE);
        }

        // Codes are hidden when AppUtils.isContainsLetter reports a letter in the symbol.
        if (AppUtils.isContainsLetter(list.get(position).get("symbol").toString())) {
            holder.codeView.setVisibility(View.GONE);
        } else {
            holder.codeView.setVisibility(View.VISIBLE);
        }
        // handleItemClick forwards only the position; the listener must be set before rows are
        // tapped.
        holder.itemView.setOnClickListener(v -> handleItemClick(position, v));
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != footType) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_content_self_stock_title, parent, false);
            return new TitleHolder(view);
        } else {
            View itemView = LayoutInflater.from(context).inflate(
                    R.layout.item_self_foot_recyclerview, parent, false);
            return new FootHolder(itemView);
        }
    }

    public void setDatas(List<Map<String, Object>> mData, List<String> heads) {
        this.list = mData;
        this.heads = heads;
        notifyDataSetChanged();
    }


    public void setOnItemClickClickListener(ContentNewAdapter.OnItemClickClickListener onItemClickClickListener) {
        this.onItemClickClickListener = onItemClickClickListener;
    }


    public void setOnitemLongClick(OnitemLongClick onitemLongClick) {
        this.onitemLongClick = onitemLongClick;

    }

    public interface OnitemLongClick {
        public void lonitemclick(int position, View view);
    }

    public class FootHolder extends RecyclerView.ViewHolder {

        public FootHolder(View view) {
            super(view);
            LinearLayout footLayout = (LinearLayout) view;
            footLayout.removeAllViews();
        }
    }

    class TitleHolder extends RecyclerView.ViewHolder {
        AutoFitTextView nameView;
        TextView codeView;
        ImageView banKuaiIcon;
        RecyclerView rightView;

        public TitleHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.stockName);
            codeView = view.findViewById(R.id.stock_code);
            banKuaiIcon = view.findViewById(R.id.iv_ban_kuai);

            rightView = view.findViewById(R.id.rv_item_right);
        }
    }

}
