/*
 * Draws each factor category as a titled section with its own three-column grid. The "交易所" and
 * "过滤" sections use FootQuickSelectStockChildAdapter, show every entry and hide the toggle. The
 * "实时" section shows at most 9 tiles, and can be expanded only on a trade day between 09:00 and
 * 18:00. Other sections show 6 tiles and offer expand and collapse. The expanded choice is stored
 * in each DataBean's showMore, so a rebind keeps it. When built with isShow and a name, the first
 * bind maps that name to a section title.
 */
package tv.aniu.dzlc.newquery;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.QuickSelectStockFactor;
import tv.aniu.dzlc.common.base.BaseQuickSLDAdapter;
import tv.aniu.dzlc.common.util.AppUtils;

public class QuickSelectStockAdapter extends BaseQuickSLDAdapter<QuickSelectStockFactor.DataBean, BaseViewHolder> {

    public QuickSelectStockAdapter() {
        super(R.layout.item_quick_select_stock);
    }


    /**
     * This starts as the constructor's name and is rewritten to a section title on the first bind.
     * The default "" matches no mapping.
     */
    String name = "";
    /**
     * Stays true only until the first convert call ends.
     */
    boolean isFirst = true;
    /**
     * False when the no-argument constructor is used, which turns off the pre-check.
     */
    boolean isShow;

    /**
     * Defaults to true, so the "实时" toggle depends only on the clock until setTradeDay is called.
     */
    private boolean isTradeDay = true;


    /**
     * Rows are redrawn only when data is already loaded. Otherwise the next bind reads the new
     * value.
     */
    public void setTradeDay(boolean isTradeDay) {
        this.isTradeDay = isTradeDay;
        if (!getData().isEmpty()) {
            notifyDataSetChanged();
        }
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, QuickSelectStockFactor.DataBean item) {
        holder.setText(R.id.tv_type_name, item.getName());
        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        TextView tvShowMore = holder.getView(R.id.tv_show_more);
        // The toggle's selected state mirrors showMore. Its click handler reads isSelected to
        // choose between expanding and collapsing.
        tvShowMore.setSelected(item.isShowMore());
        List<QuickSelectStockFactor.DataBean.ListBean> list = item.getList();
        // For example, "市值涨跌" becomes "市值" on the first bind. Later binds find no key to change,
        // except "基本面", which maps to itself.
        if (name.equals("市值涨跌")) {
            this.name = "市值";
        } else if (name.equals("资金涨跌")) {
            this.name = "资金";
        } else if (name.equals("基本面")) {
            this.name = "基本面";
        } else if (name.equals("金叉死叉")) {
            this.name = "技术指标";
        } else if (name.equals("股价涨跌")) {
            this.name = "股价";
        } else if (name.equals("顶底背离")) {
            this.name = "K线形态";
        }  else if (name.equals("独家统计")) {
            this.name = "独家";
        }

        // The iv badge appears only on the "特色" section, and is hidden again on recycled rows.
        if ("特色".equals(item.getName())) {
            holder.setVisible(R.id.iv, true);

        } else {
            holder.setGone(R.id.iv, true);
        }

        // The "交易所" and "过滤" sections always list every entry, so their toggle is hidden.
        if ("交易所".equals(item.getName())) {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            FootQuickSelectStockChildAdapter childAdapter = new FootQuickSelectStockChildAdapter(list);

            recyclerView.setAdapter(childAdapter);
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            tvShowMore.setVisibility(View.GONE);
        } else if ("过滤".equals(item.getName())) {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            FootQuickSelectStockChildAdapter childAdapter = new FootQuickSelectStockChildAdapter(list);

            recyclerView.setAdapter(childAdapter);
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            tvShowMore.setVisibility(View.GONE);
        } else if ("实时".equals(item.getName())) {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            tvShowMore.setVisibility(View.GONE);
            // Only the very first convert call can pre-check tiles. Even then, only when that
            // section's title equals the mapped name. Its isFk entries are marked checked.
            if (isFirst && isShow && name.equals(item.getName())) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isFk()) {
                        list.get(i).check = true;
                    }
                }
            }
            // A new child adapter is made on each bind and filled through setNewInstance.
            QuickSelectStockChildAdapter childAdapter = new QuickSelectStockChildAdapter(null);
            recyclerView.setAdapter(childAdapter);
            if (isTradeDay && AppUtils.isCurrentBetweenTime("09:00", "18:00")) {//只在交易时间, 可以展开和收起
                // With 12 entries, 9 are shown with "展开更多". With 9 or fewer, all are shown and the
                // toggle is hidden.
                if (list.size() <= 9) {
                    childAdapter.setNewInstance(list);
                    tvShowMore.setVisibility(View.GONE);
                } else {
                    tvShowMore.setVisibility(View.VISIBLE);
                    if (item.isShowMore()) {
                        childAdapter.setNewInstance(list);
                        tvShowMore.setText("收起");
                    } else {
                        childAdapter.setNewInstance(list.subList(0, 9));
                        tvShowMore.setText("展开更多");
                    }
                    // The listener swaps the child list and keeps showMore in step, so a rebind
                    // restores the same view.
                    tvShowMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (tvShowMore.isSelected()) {
                                childAdapter.setNewInstance(list.subList(0, 9));
                                tvShowMore.setText("展开更多");
                                item.setShowMore(false);
                                tvShowMore.setSelected(false);
                            } else {
                                childAdapter.setNewInstance(list);
                                tvShowMore.setText("收起");
                                item.setShowMore(true);
                                tvShowMore.setSelected(true);
                            }
                        }
                    });
                }
            } else {
                // Outside the window the toggle stays hidden, as set above. Math.min shows 5
                // entries as 5, and 12 entries as 9.
                childAdapter.setNewInstance(list.subList(0, Math.min(9, list.size())));

            }
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));

            if (isFirst && isShow && name.equals(item.getName())) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isFk()) {
                        list.get(i).check = true;
                    }
                }
            }
            QuickSelectStockChildAdapter childAdapter = new QuickSelectStockChildAdapter(null);
            recyclerView.setAdapter(childAdapter);
            // With 7 entries, 6 are shown and the toggle is offered. With 6 or fewer, all are
            // shown.
            if (list.size() <= 6) {
                childAdapter.setNewInstance(list);
                tvShowMore.setVisibility(View.GONE);
            } else {
                tvShowMore.setVisibility(View.VISIBLE);
                if (item.isShowMore()) {
                    childAdapter.setNewInstance(list);
                    tvShowMore.setText("收起");
                } else {
                    childAdapter.setNewInstance(list.subList(0, 6));
                    tvShowMore.setText("展开更多");
                }
                tvShowMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (tvShowMore.isSelected()) {
                            childAdapter.setNewInstance(list.subList(0, 6));
                            tvShowMore.setText("展开更多");
                            item.setShowMore(false);
                            tvShowMore.setSelected(false);
                        } else {
                            childAdapter.setNewInstance(list);
                            tvShowMore.setText("收起");
                            item.setShowMore(true);
                            tvShowMore.setSelected(true);
                        }
                    }
                });
            }
        }

        // Clearing this at the end of the first bind stops any later section from being
        // pre-checked.
        isFirst = false;

    }

    /**
     * isShow and name turn on the first-bind pre-check of the section that matches name.
     */
    public QuickSelectStockAdapter(boolean isShow, String name) {
        super(R.layout.item_quick_select_stock);
        this.isShow = isShow;
        this.name = name;
    }
}
