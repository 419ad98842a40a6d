/*
 * Feeds the data columns of a stock table. Each row reads its values from a row map using the
 * column keys in heads, and setTextStyle colors every cell by its key. A footer row follows the
 * last entry. Both list and heads start null, so setDatas must run before rows can bind; until
 * then getItemCount is 0. Taps go to the OnItemClickClickListener with the row position, so that
 * listener must be set first. When hasMore is false, the footer tips fade out half a second after
 * binding, and fadeTips records this.
 */
package tv.aniu.dzlc.stocks.market;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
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

public class ContentNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private int normalType = 0; // 第一种ViewType，正常的item
    private int footType = 1; // 第二种ViewType，底部的提示
    /**
     * Read when the footer binds: false makes the tips fade, and the fade sets it back to true.
     */
    private boolean hasMore = true;
    /**
     * Becomes true once the footer tips have been hidden and false while more data is expected;
     * read through isFadeTips.
     */
    private boolean fadeTips = false;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private List<ContentViewHolder> mViewHolderList = new ArrayList<>();
    private List<String> heads;
    List<Map<String, Object>> list;
    String tag;
    private OnItemClickClickListener onItemClickClickListener;
    private Context context;
    private int offestX = 0;
    private int COLOR_WHITE = Color.parseColor("#FFFFFF");
    private int COLOR_RED = Color.parseColor("#C03C33");
    private int COLOR_GREEN = Color.parseColor("#199D19");
    private int COLOR_GRAY = Color.parseColor("#FFFFFF");
    private int COLOR_BLACK = Color.parseColor("#FFFFFF");

    public ContentNewAdapter(Context context, String tag) {
        this.tag = tag;
        this.context = context;
    }

    /**
     * Null or empty counts as zero. Otherwise "%" is stripped, and because BigDecimal.compareTo
     * ignores scale, both "0.00%" and "0" count as zero. Non-numeric text throws
     * NumberFormatException.
     */
    private boolean isZeroPercent(String str) {
        if (str == null || str.isEmpty()) {
            return true;
        }
        String numericString = str.replace("%", "");
        BigDecimal value1 = new BigDecimal(numericString);
        BigDecimal zeroValue = new BigDecimal("0");
        int result = zeroValue.compareTo(value1);
        return result == 0;
    }

    private void setTextStyle(TextView textView, String head, String tiem) {
        // The background is cleared first because a recycled cell may still carry the tint from
        // the increase column.
        textView.setBackgroundColor(Color.TRANSPARENT);
        switch (head) {
            // For growth columns: a lone "-" is a placeholder shown dark, any other value with "-"
            // is negative and green, and values with "/" or equal to zero stay dark; the rest are
            // positive and red. For example, "-2.1%" is green, "3.5%" is red and "0.00%" is dark.
            // A parse failure in isZeroPercent is caught and leaves the text color as it was.
            case "zdf12m":
            case "zysrzz":
            case "jlrzz":
            case "mllzz":
                textView.setGravity(Gravity.END);
                try {

                    if ("-".equals(tiem)) {
                        textView.setTextColor(0xff2d2e38);
                    } else if (tiem.contains("-")) {
                        textView.setTextColor(0xff33aa11);
                    } else if (tiem.contains("/")) {
                        textView.setTextColor(0xff2d2e38);
                    } else if (isZeroPercent(tiem)) {
                        textView.setTextColor(0xff2d2e38);
                    } else {
                        textView.setTextColor(0xffc64f47);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // "+" is tested first, then the "--" and lone "-" placeholders, so isZeroPercent only
            // sees other values.
            case "increase":
                textView.setTextColor(0xffffffff);
                textView.setGravity(Gravity.CENTER);
                if (tiem.contains("+")) {
                    textView.setBackgroundColor(0xffdd2200);
                } else if (tiem.contains("--") || "-".equals(tiem)) {
                    textView.setBackgroundColor(0xff8a8a8a);
                } else if (isZeroPercent(tiem)) {
                    textView.setBackgroundColor(0xffb8b9bf);
                } else {
                    textView.setBackgroundColor(0xff33aa11);
                }
                break;
            // Score cells keep their current gravity and only get a color.
            case "score":
                textView.setTextColor(0xff2d2e38);
                break;
            default:
                textView.setGravity(Gravity.END);
                textView.setTextColor(0xff2d2e38);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot holds the footer; with no list there is no footer either.
        return list == null ? 0 : list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1) {
            return footType;
        } else {
            return normalType;
        }
    }

    public boolean isFadeTips() {
        return fadeTips;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Only ContentViewHolder rows carry data; any other holder is the footer.
        if (holder instanceof ContentViewHolder) {
            ContentViewHolder viewHolder = (ContentViewHolder) holder;
            // The stock code shows only for the 沪深 and 指数 tags.
            if ("沪深".equals(tag) || "指数".equals(tag)) {
                viewHolder.stockCode.setVisibility(View.VISIBLE);
            } else {
                viewHolder.stockCode.setVisibility(View.GONE);
            }
            // 设置股票名称
            viewHolder.stockName.setText(list.get(position).get("cname").toString());
            // 设置股票 代码
            viewHolder.stockCode.setText(list.get(position).get("symbol").toString());
            // The click reports the position this row was bound at.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickClickListener.OnItemClick(position);
                }
            });
            viewHolder.banKuaiIcon.setVisibility(View.GONE);

            // Cell i shows column heads.get(i), and cells beyond the header count are hidden, so
            // the layout may hold more cells than a given table uses.
            for (int i = 0; i < viewHolder.contentItemLayout.getChildCount(); i++) {
                View child = viewHolder.contentItemLayout.getChildAt(i);
                TextView textView = child.findViewById(R.id.tabView);
                // With no heads the bind stops after name and code, leaving the cells as they
                // were.
                if (heads == null) {
                    return;
                }
                if (i >= heads.size()) {
                    child.setVisibility(View.GONE);
                } else {
                    child.setVisibility(View.VISIBLE);
                    String head = heads.get(i);
                    // A missing key makes get return null and toString throw, so such a cell shows
                    // "-".
                    String time = "-";
                    try {
                        time = list.get(position).get(head).toString();
                    } catch (Exception e) {

                    }
                    textView.setText(time);
                    setTextStyle(textView, head, time);
                }
            }
        } else {
            ((FootHolder) holder).tips.setVisibility(View.VISIBLE);
            if (hasMore) {
                fadeTips = false;
                if (list.size() > 0) {
                }
            } else {
                // With no more data and a non-empty list, the tips hide after 500ms on the main
                // looper, and hasMore resets to true for the next load.
                if (list.size() > 0) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((FootHolder) holder).tips.setVisibility(View.GONE);
                            fadeTips = true;
                            hasMore = true;
                        }
                    }, 500);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == normalType) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_item_content_new, parent, false);
            ContentViewHolder holder = new ContentViewHolder(view);

            return holder;
        } else {
            final View view = LayoutInflater.from(context).inflate(R.layout.item_foot_recyclerview, parent, false);
            FootHolder footHolder = new FootHolder(view);
            return footHolder;
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setDatas(List<Map<String, Object>> list, List<String> heads) {
        this.list = list;
        this.heads = heads;
        this.notifyDataSetChanged();
    }


    public void setColumnCount(int count) {
    }

    public void setOnItemClickClickListener(OnItemClickClickListener onItemClickClickListener) {
        this.onItemClickClickListener = onItemClickClickListener;
    }

    class ContentViewHolder extends RecyclerView.ViewHolder {
        TextView stockName;
        TextView stockCode;
        ImageView banKuaiIcon;
        LinearLayout contentItemLayout;

        public ContentViewHolder(View itemView) {
            super(itemView);
            stockName = itemView.findViewById(R.id.stockName);
            stockCode = itemView.findViewById(R.id.stock_code);
            banKuaiIcon = itemView.findViewById(R.id.iv_ban_kuai);
            contentItemLayout = itemView.findViewById(R.id.content_item_layout);
        }
    }

    /**
     * Footer holder whose tips view onBindViewHolder shows and later hides.
     */
    public static class FootHolder extends RecyclerView.ViewHolder {
        TextView tips;

        public FootHolder(View itemView) {
            super(itemView);
            tips = itemView.findViewById(R.id.tips);
        }
    }

    /**
     * Receives the adapter position of a tapped row.
     */
    public interface OnItemClickClickListener {
        void OnItemClick(int index);

    }
}
