/*
 * Binds bond or new-issue entries into fixed-size cards. convert sizes each card, picks the price
 * and ratio labels from the entry's fl field, and shows a badge only when sc is "3".
 */
package tv.aniu.dzlc.stocks.market;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.NewBondStockBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.util.DisplayUtil;

public class BondStockAdapter extends BaseRecyclerAdapter<NewBondStockBean.BondStock> {

    public BondStockAdapter(Context context, List<NewBondStockBean.BondStock> datas) {
        super(context, datas);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_new_bond_stock;
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, int itemViewType, NewBondStockBean.BondStock data) {
        // Every card is 290x70dp with a 16dp right margin, and only the first card also gets 16dp
        // on its left. This gives equal gutters at both ends without doubling the gap between
        // cards.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DisplayUtil.dip2px(290), DisplayUtil.dip2px(70));
        if(position==0){
            lp.leftMargin = DisplayUtil.dip2px(16);
        }else{
            lp.leftMargin = 0;
        }
        lp.rightMargin = DisplayUtil.dip2px(16);
        holder.itemView.setLayoutParams(lp);

        TextView name = (TextView) holder.getView(R.id.item_bond_stock_name);
        TextView code = (TextView) holder.getView(R.id.item_bond_stock_code);
        TextView price = (TextView) holder.getView(R.id.item_price);
        TextView ratio = (TextView) holder.getView(R.id.item_ratio);
        TextView ban = (TextView) holder.getView(R.id.item_bond_stock_ban);
        TextView ratioView = (TextView) holder.getView(R.id.item_bond_stock_ratio);
        TextView priceView = (TextView) holder.getView(R.id.item_bond_stock_price);
        // Entries with fl "xg" label their two values as issue price and P/E ratio; all others
        // label them as conversion price and premium rate.
        if ("xg".equals(data.getFl())) {
            priceView.setText("发行价");
            ratioView.setText("市盈率");
        } else {
            priceView.setText("转股价");
            ratioView.setText("溢价率");
        }
        // The badge is hidden explicitly in the else branch because holders are recycled and could
        // still show it from an earlier row.
        if ("3".equals(data.getSc())) {
            ban.setText("科");
            ban.setVisibility(View.VISIBLE);
        } else {
            ban.setVisibility(View.GONE);
        }
        name.setText(data.getMc());
        code.setText(data.getDm());
        price.setText(data.getJg());
        ratio.setText(data.getBl());
    }
}
