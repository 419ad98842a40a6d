/*
 * Binds related-stock rows into the shared related-stock layout: name, code, trade price, a
 * colored change badge and zsz. The percentage comes from getZdf, computed from the price and the
 * change amount. Unlike the plate adapter, the mark is always hidden and the code is always shown.
 */
package tv.aniu.dzlc.community.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.TopicRelationStockBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.util.Tools;

public class TopicRelationStockAdapter extends BaseRecyclerAdapter<TopicRelationStockBean.RelationStock> {

    public TopicRelationStockAdapter(Context context,List<TopicRelationStockBean.RelationStock> stocks) {
        super(context,stocks);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_topic_relation_stock;
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, int viewType, TopicRelationStockBean.RelationStock stock) {
        TextView stockName = (TextView) holder.getView(R.id.item_relation_stock_name);
        stockName.setText(stock.getGpmc());
        TextView stockMark = (TextView) holder.getView(R.id.item_relation_stock_mark);
        TextView stockCode = (TextView) holder.getView(R.id.item_relation_stock_code);
        // Hidden on every bind, so a recycled row never keeps the mark visible.
        stockMark.setVisibility(View.GONE);
        stockCode.setText(stock.getGpdm());
        TextView stockPrice = (TextView) holder.getView(R.id.item_relation_stock_price);
        stockPrice.setText(stock.getTradePrice());
        TextView stockUp = (TextView) holder.getView(R.id.item_relation_stock_up);
        // The percentage is computed before the empty check on zd and is used only in the two
        // non-empty branches.
        String zdf = getZdf(stock.getTradePrice(),stock.getZd());
        // An empty zd gets color_484B5A_100 and "--". A leading "-" gets color_33AA11_100 and the
        // percentage as computed. Any other value gets color_DD2200_100 with a "+" prefix.
        if (TextUtils.isEmpty(stock.getZd())){
            stockUp.setBackgroundColor(mContext.getResources().getColor(R.color.color_484B5A_100));
            stockUp.setText("--");
        }else {
            if (stock.getZd().startsWith("-")){
                stockUp.setBackgroundColor(mContext.getResources().getColor(R.color.color_33AA11_100));
                stockUp.setText(zdf);
            }else {
                stockUp.setBackgroundColor(mContext.getResources().getColor(R.color.color_DD2200_100));
                stockUp.setText("+"+zdf);
            }
        }

        TextView stockSz = (TextView) holder.getView(R.id.item_relation_stock_sz);
        stockSz.setText(stock.getZsz());



    }

    /**
     * Derives the previous close as price minus the change, multiplies the change by 100 through
     * Tools.mul, divides that by the previous close and appends "%". For example, price 10.50 and
     * change 0.50 give a previous close of 10.00, then 50 divided by 10.00 gives 5, shown as "5%"
     * in whatever format Tools.div returns.
     */
    private String getZdf(String price,String zde){
        String preDayClosePrice = Tools.sub(price,zde);
        String substring=String.valueOf(Tools.mul(zde,"100", 2));
        String value=Tools.div(substring,preDayClosePrice);
        return value+"%";
    }
}
