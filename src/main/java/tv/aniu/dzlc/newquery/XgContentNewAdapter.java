/*
 * Renders the value columns of a stock table: each row is a map from column key to value, and
 * heads gives the key order shown left to right. One footer row follows the data rows, so
 * getItemCount is the row count plus one and getItemViewType treats the last position as the
 * footer. onBindViewHolder fills one child view per key from the row map, then setItemStyle colors
 * and aligns that cell by key. Row clicks go to the registered OnItemClickClickListener with the
 * bound position.
 */
package tv.aniu.dzlc.newquery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tv.aniu.dzlc.R;

public class XgContentNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private int normalType = 0;
    private int footType = 1;
    /**
     * Footer layout used when a footer holder is created; setFootView changes it only for holders
     * created afterwards.
     */
    private int footLayout = R.layout.item_foot_recyclerview;
    List<Map<String, Object>> list = new ArrayList<>();
    private List<String> heads = new ArrayList<>();//key 列表

    public XgContentNewAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == normalType) {
            View layout = LayoutInflater.from(context).inflate(R.layout.layout_item_self_stock_content, parent, false);
            return new ItemViewHolder(layout);
        } else {
            View layout = LayoutInflater.from(context).inflate(footLayout, parent, false);
            return new FootHolder(layout);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (holder instanceof FootHolder) {//foot
        } else {//normal
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

            ((ItemViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Calls the listener set through setOnItemClickClickListener; the position
                    // passed is the one captured at bind time.
                    onItemClickClickListener.OnItemClick(position);
                }
            });

            //如果与整合列表view个数不一致，去掉多余的
            for (int childNum = 0; childNum < itemViewHolder.linearLayout.getChildCount(); childNum++) {
                View view = itemViewHolder.linearLayout.getChildAt(childNum);
                if (childNum >= heads.size()) {
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                    //设置数据
                    TextView itemView = view.findViewById(R.id.tabView);
                    ImageView imageView = view.findViewById(R.id.iv);
                    String key = heads.get(childNum);
                    String showStr = "-";

                    // A missing key or a null value throws from toString; the exception is caught,
                    // so the cell keeps the "-" placeholder.
                    try {
                        showStr = list.get(position).get(key).toString();
                    } catch (Exception e) {
                    }

                    itemView.setText(showStr);
                    setItemStyle(itemView, imageView, key, showStr);
                }
            }
        }
    }

    /**
     * 设置item样式
     */
    private void setItemStyle(TextView itemView, ImageView iv, String key, String str) {
        // Visibility, background and the icon are reset first because recycled cells may still
        // carry the style of another key.
        itemView.setVisibility(View.VISIBLE);
        itemView.setBackgroundColor(Color.TRANSPARENT);
        iv.setVisibility(View.GONE);
        switch (key) {//某些key要特殊处理
            case "increase"://涨跌幅，背景色特殊显示
                itemView.setTextColor(Color.WHITE);
                itemView.setGravity(Gravity.CENTER);
                // Trace: "+1.20%" gets the red-orange background, and "-100.00%" is shown as "--"
                // on grey. "0.00%" and the "-" placeholder count as zero and get light grey, while
                // "-0.50%" falls through to green.
                if ("-100.00%".equals(str)) {
                    str = "--";
                }
                itemView.setText(str);
                if (str.contains("+")) {
                    itemView.setBackgroundColor(0xffdd2200);
                } else if (str.contains("--")) {
                    itemView.setBackgroundColor(0xff8a8a8a);
                } else if (isZeroPercent(str)) {
                    itemView.setBackgroundColor(0xffb8b9bf);
                } else {
                    itemView.setBackgroundColor(0xff33aa11);
                }
                break;
            case "score":
                itemView.setTextColor(0xff2d2e38);
                break;
            case "zysrzz"://右对齐
            case "zdf12m"://右对齐
            case "mllzz"://右对齐
            case "jlrzz"://右对齐
                itemView.setGravity(Gravity.END);
                try {
                    // Order matters: the lone "-" placeholder is tested before the minus check, so
                    // it stays dark. "-3.1%" is green, text with "/" is dark, "0%" is dark and
                    // "12.5%" is red.
                    if ("-".equals(str)) {
                        itemView.setTextColor(0xff2d2e38);
                    } else if (str.contains("-")) {
                        itemView.setTextColor(0xff33aa11);
                    } else if (str.contains("/")) {
                        itemView.setTextColor(0xff2d2e38);
                    } else if (isZeroPercent(str)) {
                        itemView.setTextColor(0xff2d2e38);
                    } else {
                        itemView.setTextColor(0xffc64f47);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                itemView.setGravity(Gravity.END);
                itemView.setTextColor(0xff2d2e38);
                break;
        }
    }

    /**
     * 判断是否为0%
     */
    private boolean isZeroPercent(String str) {
        // Null, empty and "-" count as zero. After every % is stripped, compareTo is used because
        // it ignores scale: "0.00%" becomes 0.00, which compareTo finds equal to 0 though equals
        // would not.
        if (str == null || str.isEmpty() || "-".equals(str)) {
            return true;
        }
        str = str.replace("%", "");
        BigDecimal bigDecimal = new BigDecimal(str);
        BigDecimal zero = new BigDecimal("0");
        return zero.compareTo(bigDecimal) == 0;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer; an empty list still yields a count of 1, the footer
        // alone.
        return list == null ? 0 : list.size() + 1;
    }

    /**
     * 填充数据
     */
    public void setDatas(List<Map<String, Object>> tempList, List<String> heads) {
        // Appends to the rows already held rather than replacing them. To replace the rows, call
        // clear first; clear itself sends no change notification, and this call does.
        list.addAll(tempList);
        this.heads = heads;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1) {
            return footType;
        }
        return normalType;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linearLayout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            linearLayout = itemView.findViewById(R.id.content_item_layout);
            View view = itemView.findViewById(R.id.layout1);
            // layout1 is hidden in every row this adapter creates.
            view.setVisibility(View.GONE);
        }
    }

    public interface OnItemClickClickListener {
        void OnItemClick(int index);
    }

    /**
     * ///////////////////////////////////////////////////////////////////////////
     * //事件处理
     * ///////////////////////////////////////////////////////////////////////////
     */
    private OnItemClickClickListener onItemClickClickListener;

    public void setOnItemClickClickListener(OnItemClickClickListener listener) {
        this.onItemClickClickListener = listener;
    }

    public void clear() {
        list.clear();
    }

    public class FootHolder extends RecyclerView.ViewHolder {
        TextView tips;

        public FootHolder(View itemView) {
            super(itemView);
            // When a custom footer layout was set through setFootView, its children are removed
            // when the holder is created, leaving an empty container.
            if (footLayout != R.layout.item_foot_recyclerview) {//footView为外部传递，需要判断状态
                ViewGroup footView = (ViewGroup) itemView;
                footView.removeAllViews();
            }
        }
    }

    public void setFootView(int footLayout) {
        this.footLayout = footLayout;
    }

}
