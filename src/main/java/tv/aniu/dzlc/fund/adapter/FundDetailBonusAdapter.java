/*
 * Shows a fund's bonus records, one item_fund_bonus row per FundFhBean. The base adapter supplies
 * the holder, and convert copies three string fields of the bean into the row's three text views.
 */
package tv.aniu.dzlc.fund.adapter;

import android.content.Context;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.bean.FundBonusNewBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.fund.R;

public class FundDetailBonusAdapter extends BaseRecyclerAdapter<FundBonusNewBean.FundFhBean> {
    public FundDetailBonusAdapter(Context mContext) {
        // The adapter starts with an empty list, and rows arrive only through setData.
        super(mContext, new ArrayList<>());
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_fund_bonus;
    }

    /**
     * setData always replaces the whole list, with no append mode, then redraws every row.
     */
    public void setData(List<FundBonusNewBean.FundFhBean> data) {
        this.mData.clear();
        this.mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, int viewType, FundBonusNewBean.FundFhBean data) {
        TextView dateView = holder.getView(R.id.fund_detail_bonus_date);
        TextView registerView = holder.getView(R.id.fund_detail_bonus_register);
        TextView amountView = holder.getView(R.id.fund_detail_bonus_amount);
        dateView.setText(data.getFhrq());
        registerView.setText(data.getQydjr());
        amountView.setText(data.getFhje());
    }
}
