/*
 * Binds board or portfolio rows into the shared related-stock layout: name, a code and mark shown
 * only for paidType "E", the index price, a colored daily-yield badge, and zsz. Every visibility
 * and badge is set in both branches, so recycled rows never keep a previous item's state.
 */
package tv.aniu.dzlc.community.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.TopicRelationPlateBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;

public class TopicRelationPlateAdapter extends BaseRecyclerAdapter<TopicRelationPlateBean.BoardPortfolio> {

    public TopicRelationPlateAdapter(Context context,List<TopicRelationPlateBean.BoardPortfolio> stocks) {
        super(context,stocks);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_topic_relation_stock;
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, int viewType, TopicRelationPlateBean.BoardPortfolio stock) {
        TextView stockName = (TextView) holder.getView(R.id.item_relation_stock_name);
        stockName.setText(stock.getPfName());
        TextView stockMark = (TextView) holder.getView(R.id.item_relation_stock_mark);
        TextView stockCode = (TextView) holder.getView(R.id.item_relation_stock_code);
        // When paidType is not "E", the mark and code are hidden but the code text is not
        // rewritten. It keeps whatever a recycled row held, which does not show while hidden.
        if ("E".equals(stock.getPaidType())){
            stockMark.setVisibility(View.VISIBLE);
            stockCode.setText(stock.getPfCode());
            stockCode.setVisibility(View.VISIBLE);
        }else {
            stockMark.setVisibility(View.GONE);
            stockCode.setVisibility(View.GONE);
        }
        TextView stockPrice = (TextView) holder.getView(R.id.item_relation_stock_price);
        stockPrice.setText(stock.getIndexPrice());
        TextView stockUp = (TextView) holder.getView(R.id.item_relation_stock_up);
        // There are three cases. An empty value or "--" gets color_484B5A_100 and "--". A leading
        // "-" gets color_33AA11_100 with "%" appended, so "-1.25" shows "-1.25%". Anything else
        // gets color_DD2200_100 with a "+" prefix, so "1.25" shows "+1.25%".
        if (TextUtils.isEmpty(stock.getYieldDayStr()) || "--".equals(stock.getYieldDayStr())){
            stockUp.setBackgroundColor(mContext.getResources().getColor(R.color.color_484B5A_100));
            stockUp.setText("--");
        } else if (stock.getYieldDayStr().startsWith("-")){
            stockUp.setBackgroundColor(mContext.getResources().getColor(R.color.color_33AA11_100));
            stockUp.setText(stock.getYieldDayStr()+"%");
        }else {
            stockUp.setBackgroundColor(mContext.getResources().getColor(R.color.color_DD2200_100));
            stockUp.setText("+"+stock.getYieldDayStr()+"%");
        }
        TextView stockSz = (TextView) holder.getView(R.id.item_relation_stock_sz);
        // zsz is shown as the bean gives it, with no formatting.
        stockSz.setText(stock.getZsz());



    }


}
