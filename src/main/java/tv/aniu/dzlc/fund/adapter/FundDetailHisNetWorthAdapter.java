/*
 * Binds each historical net-worth record to a row of item_fund_his_net_worth. The getRiqi, getDwjz
 * and getLjjz strings are shown as given, and getDzf becomes a percentage whose colour follows its
 * sign. setData replaces the whole list and refreshes, and the base adapter then calls convert for
 * each visible row.
 */
package tv.aniu.dzlc.fund.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import java.util.List;

import tv.aniu.dzlc.bean.FundHisNetWorthNewBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.util.Tools;
import tv.aniu.dzlc.fund.R;

public class FundDetailHisNetWorthAdapter extends BaseRecyclerAdapter<FundHisNetWorthNewBean.HisNetWorth> {

    public FundDetailHisNetWorthAdapter(Context context, List<FundHisNetWorthNewBean.HisNetWorth> datas) {
        super(context, datas);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_fund_his_net_worth;
    }

    /**
     * Clears and refills the base adapter's mData instead of swapping the reference, so the
     * adapter keeps using its own list. An empty argument leaves no rows.
     */
    public void setData(List<FundHisNetWorthNewBean.HisNetWorth> mdata) {
        mData.clear();
        mData.addAll(mdata);
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(RecyclerViewHolder holder, int position, int type, FundHisNetWorthNewBean.HisNetWorth bean) {
        TextView tvDate = holder.getView(R.id.item_his_net_name);
        TextView tvValue = holder.getView(R.id.item_his_net_value);
        TextView tvTotalValue = holder.getView(R.id.item_his_net_cumulative);
        TextView tvZzl = holder.getView(R.id.item_his_net_rank);
        tvDate.setText(bean.getRiqi());
        tvValue.setText(bean.getDwjz());
        tvTotalValue.setText(bean.getLjjz());
        String dzf = bean.getDzf();
        // A Tools.compare result of 0 against "0" takes the neutral branch, which shows the fixed
        // text "0%" in 212121 instead of a computed value.
        int compare = Tools.compare(dzf, "0");
        if (compare == 0) {
            tvZzl.setText("0%");
            tvZzl.setTextColor(mContext.getResources().getColor(R.color.color_212121_100));
        } else if (dzf.startsWith("-")) {
            tvZzl.setText(Tools.mul(dzf, "100", 2) + "%");
            tvZzl.setTextColor(mContext.getResources().getColor(R.color.color_199D19_100));
        } else {
            tvZzl.setText(Tools.mul(dzf, "100", 2) + "%");
            tvZzl.setTextColor(mContext.getResources().getColor(R.color.color_C03C33_100));
        }
    }

}
