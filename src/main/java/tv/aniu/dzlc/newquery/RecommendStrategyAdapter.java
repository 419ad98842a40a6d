/*
 * Binds each recommended strategy to a fixed-height card showing its name, stock count, average
 * yield and top stock with its change. Colors follow the sign of the value text: a leading minus
 * picks color_199D19_100, and anything else picks color_B10000_100. When the bean has no stock, or
 * the stock has no increase value, the row holding the top-stock yield is hidden.
 */
package tv.aniu.dzlc.newquery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.RecommendStrategyBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.util.DisplayUtil;

public class RecommendStrategyAdapter extends BaseRecyclerAdapter<RecommendStrategyBean> {
    public RecommendStrategyAdapter(Context context, List<RecommendStrategyBean> datas) {
        super(context, datas);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_recmmend_strategy;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(RecyclerViewHolder holder, int position, int itemViewType, RecommendStrategyBean item) {
        try {
            // Layout params are rebuilt on every bind because holders are recycled. The height is
            // 126dp with 16dp left, right and bottom margins, and the 20dp top margin applies only
            // to position 0, so a reused holder gets its top margin reset to 0.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(126.0));
            if (position == 0) {
                lp.topMargin = DisplayUtil.dip2px(20.0);
            } else {
                lp.topMargin = 0;
            }
            lp.leftMargin = DisplayUtil.dip2px(16.0);
            lp.rightMargin = DisplayUtil.dip2px(16.0);
            lp.bottomMargin = DisplayUtil.dip2px(16.0);
            holder.itemView.setLayoutParams(lp);
            TextView nameTv = (TextView) holder.getView(R.id.item_strategy_name);
            TextView avgTv = (TextView) holder.getView(R.id.item_strategy_avg);
            TextView stokeCountTv = (TextView) holder.getView(R.id.item_strategy_stoke_count);
            TextView stokeNameTv = (TextView) holder.getView(R.id.item_strategy_top_stoke);
            TextView stokeYieldTv = (TextView) holder.getView(R.id.item_strategy_top_stoke_yield);

            nameTv.setText(item.getProductName());
            stokeCountTv.setText(String.format(mContext.getString(R.string.strategy_stocks_num), item.getStockCount()));
            // With no stock the top-stock name is set to null, which a TextView shows as empty
            // text.
            stokeNameTv.setText(item.getStock() == null ? null : item.getStock().getCname());
            // A leading "-" selects color_199D19_100. Everything else, including "0", "" and null,
            // gets color_B10000_100.
            if (item.getAvgYield() != null && item.getAvgYield().startsWith("-")) {
                avgTv.setTextColor(mContext.getResources().getColor(R.color.color_199D19_100));
            } else {
                avgTv.setTextColor(mContext.getResources().getColor(R.color.color_B10000_100));
            }

            // A null or empty average yield shows "--".
            if (TextUtils.isEmpty(item.getAvgYield())) {
                avgTv.setText("--");
            } else {
                avgTv.setText(item.getAvgYield());
            }

            // Returning here skips the arrow setup; nothing else in the try block follows this
            // branch.
            if (item.getStock() == null || item.getStock().getIncrease() == null) {
                holder.getView(R.id.ll).setVisibility(View.GONE);
                return;
            } else {
                holder.getView(R.id.ll).setVisibility(View.VISIBLE);
                Drawable drawable;
                // For example "-2.31%" gets color_199D19_100 and the down arrow, while "3.10%" or
                // "0.00%" gets color_B10000_100 and the up arrow.
                if (item.getStock().getIncrease().startsWith("-")) {
                    stokeYieldTv.setTextColor(mContext.getResources().getColor(R.color.color_199D19_100));
                    stokeYieldTv.setText(item.getStock().getIncrease());
                    drawable = ContextCompat.getDrawable(mContext, R.mipmap.ic_stoke_arrow_down);

                } else {
                    stokeYieldTv.setTextColor(mContext.getResources().getColor(R.color.color_B10000_100));
                    stokeYieldTv.setText(item.getStock().getIncrease());
                    drawable = ContextCompat.getDrawable(mContext, R.mipmap.ic_stoke_arrow_up);
                }
                // setCompoundDrawables draws with the drawable's current bounds, so they are set
                // to its minimum size first; without them the arrow can have empty bounds and not
                // show.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

                stokeYieldTv.setCompoundDrawables(null, null, drawable, null);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

    }
}
