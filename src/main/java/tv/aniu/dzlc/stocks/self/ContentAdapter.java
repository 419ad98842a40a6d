/*
 * Shows a list of rows, each a name and code column beside a horizontally scrolling strip of
 * cells, followed by one footer row. setDatas supplies the row maps and the header list and
 * rebinds everything, and each bound row gets its own horizontal RecyclerView driven by a
 * StockItemContentAdapter. Every bound row holder is kept in mViewHolderList so that scrolling any
 * row's CustomHorizontalScrollView moves the other rows to the same x. The last offset is kept in
 * offestX so rows laid out later start at that offset. A click on a row, or on any of its cells,
 * reports the row's position.
 */
package tv.aniu.dzlc.stocks.self;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.widget.tonghuashun.CustomHorizontalScrollView;

public class ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private int normalType = 0;      // 第一种ViewType，正常的item
    private int footType = 1;        // 第二种ViewType，底部的提示文件布局
    private boolean hasMore = true;  // 是否有更多数据
    /**
     * Set true once the end-of-data footer tip has been hidden, and false when the footer binds in
     * loading mode; read through isFadeTips.
     */
    private boolean fadeTips = false;// 隐藏提示条
    /**
     * Bound to the main looper so the delayed footer hide runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds each row holder bound so far, once each; the scroll listener walks this list to keep
     * all rows at the same horizontal offset.
     */
    private List<StockItemHolder> mViewHolderList = new ArrayList<>();
    /**
     * Last horizontal scroll x reported by any row; a holder scrolls to it on its first layout.
     */
    private int offestX = 0;

    private List<String> heads;
    /**
     * One map per row: "cname" and "symbol" fill the fixed columns, and the whole map is handed to
     * the cell adapter.
     */
    List<Map<String, Object>> list;

    private OnContentScrollListener onContentScrollListener;
    private OnItemClickClickListener onItemClickClickListener;

    String tag;

    public ContentAdapter(Context context, String tag) {
        this.tag = tag;
        this.context = context;
    }


    /**
     * ScrollView滚动接口
     */
    public interface OnContentScrollListener {
        void onScroll(int scrollX);
    }


    public void setOnContentScrollListener(OnContentScrollListener onContentScrollListener) {
        this.onContentScrollListener = onContentScrollListener;
    }


    /**
     * Both references are stored as given, and notifyDataSetChanged rebinds every row and the
     * footer.
     */
    public void setDatas(List<Map<String, Object>> list, List<String> heads) {
        this.list = list;
        this.heads = heads;

        notifyDataSetChanged();
    }

    // 创建View，被LayoutManager所调用
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so only the last position inflates the footer
        // layout.
        if (viewType == normalType) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_item_content, parent, false);
            return new StockItemHolder(view);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_foot_recyclerview, parent, false);
        return new FootHolder(view);
    }

    /**
     * initialized records whether the one-time scroll to offestX has been applied after this
     * holder's first layout.
     */
    class StockItemHolder extends RecyclerView.ViewHolder {
        TextView stockName, stockCode;
        ImageView banKuaiIcon;
        RecyclerView contentList;
        CustomHorizontalScrollView scrollView;
        private boolean initialized;

        public boolean isInitialized() {
            return initialized;
        }

        public void setInitialized(boolean initialized) {
            this.initialized = initialized;
        }

        public StockItemHolder(View view) {
            super(view);

            stockName = view.findViewById(R.id.stockName);
            stockCode = view.findViewById(R.id.stock_code);
            banKuaiIcon = view.findViewById(R.id.iv_ban_kuai);
            contentList = view.findViewById(R.id.rv_item_right);
            scrollView = view.findViewById(R.id.hor_item_scrollview);
            banKuaiIcon = view.findViewById(R.id.iv_ban_kuai);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // 数据的绑定,新增加条目数据的增加
        if (holder instanceof StockItemHolder) {
            StockItemHolder stockHolder = (StockItemHolder) holder;
            // The code column is hidden for any tag other than the empty string, null included,
            // because "".equals(null) is false.
            if (!"".equals(tag) && !"".equals(tag)) {
                stockHolder.stockCode.setVisibility(View.GONE);
            } else {
                stockHolder.stockCode.setVisibility(View.VISIBLE);
            }
            // Calling toString on the map values throws NullPointerException if a row lacks a
            // "cname" or "symbol" entry.
            stockHolder.stockName.setText(list.get(position).get("cname").toString());
            stockHolder.stockCode.setText(list.get(position).get("symbol").toString());

            // The lambda captures the position this holder was bound at.
            stockHolder.itemView.setOnClickListener(v -> {
                onItemClickClickListener.OnItemClick(position);
            });

            stockHolder.banKuaiIcon.setVisibility(View.GONE);

            // A new layout manager and cell adapter are built on every bind, so a recycled holder
            // shows the cells of its new row.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            stockHolder.contentList.setLayoutManager(linearLayoutManager);
            stockHolder.contentList.setHasFixedSize(true);

            StockItemContentAdapter adapter = new StockItemContentAdapter(context);
            // Cell clicks ignore the cell index position1 and report the outer row position.
            adapter.setOnItemClickClickListener(new StockItemContentAdapter.OnItemClickClickListener() {
                @Override
                public void OnItemClick(int position1) {
                    onItemClickClickListener.OnItemClick(position);
                }
            });
            adapter.setDatas(list.get(position), heads);
            stockHolder.contentList.setAdapter(adapter);

            // The contains check stops a rebound holder from being added twice.
            if (!mViewHolderList.contains(stockHolder))
                mViewHolderList.add(stockHolder);

            // The row that fired is skipped because it is already at scrollX; the others are moved
            // to match it, then the outer listener is told.
            stockHolder.scrollView.setOnCustomScrollChangeListener((view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                for (int i = 0; i < mViewHolderList.size(); i++) {
                    StockItemHolder itemHolder = mViewHolderList.get(i);
                    if (itemHolder != stockHolder)
                        itemHolder.scrollView.scrollTo(scrollX, 0);
                }

                if (onContentScrollListener != null)
                    onContentScrollListener.onScroll(scrollX);

                // Kept so rows bound later, and callers of getOffestX, start at the same offset.
                offestX = scrollX;

            });

            // scrollTo needs the view to have been measured, so the scroll waits for a global
            // layout, and the flag limits it to the first one so later layouts leave the row where
            // it was scrolled.
            stockHolder.scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    //获取到ScrollView的宽高了再进行滑动操作
                    if (!stockHolder.isInitialized()) {
                        stockHolder.scrollView.scrollTo(offestX, 0);
                        stockHolder.setInitialized(true);
                    }
                }
            });
        } else {
            // Footer branch: the tip is made visible on every bind.
            FootHolder footHolder = (FootHolder) holder;
            footHolder.tips.setVisibility(View.VISIBLE);
            if (hasMore == true) {
                // 变为正在加载...
                fadeTips = false;
                if (list.size() > 0) {
                }
            } else {
                // With hasMore false and at least one row, the tip is hidden after 500 ms and
                // hasMore is set back to true, so the next footer bind starts in loading mode;
                // with no rows the tip stays shown.
                if (list.size() > 0) {
                    // 显示加载到底的提示
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            footHolder.tips.setVisibility(View.GONE);
                            fadeTips = true;
                            hasMore = true;
                        }
                    }, 500);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero items and no footer; a list of 5 rows gives 6 items, the last
        // being the footer.
        return list == null ? 0 : list.size() + 1; // 增加一个特殊的条目用来显示提示上拉还是加载更多
    }

    // 定义一个类FootHolder，显示到底了
    public class FootHolder extends RecyclerView.ViewHolder {

        TextView tips;

        public FootHolder(View view) {
            super(view);
            tips = view.findViewById(R.id.tips);
        }
    }


    @Override
    public int getItemViewType(int position) {
        // 最后一个item设置为footerView
        if (position + 1 == getItemCount()) {
            return footType;
        } else {
            return normalType;
        }
    }


    /**
     * Returns the adapter's own list, not a copy.
     */
    public List<StockItemHolder> getViewHolderCacheList() {
        return mViewHolderList;
    }

    public int getOffestX() {
        return offestX;
    }


    public boolean isFadeTips() {
        return fadeTips;
    }

    public interface OnItemClickClickListener {
        void OnItemClick(int position);
    }

    public void setOnItemClickClickListener(OnItemClickClickListener onItemClickClickListener) {
        this.onItemClickClickListener = onItemClickClickListener;
    }
}
