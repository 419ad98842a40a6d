/*
 * Shows fund split records in item_fund_bonus rows: the date with dots as separators, the type
 * from getLx, and the ratio as "1:" followed by getBl. It starts with an empty list and is filled
 * only through setData, which clears and refills the base list before notifying.
 */
package tv.aniu.dzlc.fund.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.bean.FundBonusNewBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.fund.R;

public class FundDetailSplitAdapter extends BaseRecyclerAdapter<FundBonusNewBean.FundCfBean> {

    public FundDetailSplitAdapter(Context context) {
        super(context, new ArrayList<>());
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_fund_bonus;
    }

    public void setData(List<FundBonusNewBean.FundCfBean> mData) {
        this.mData.clear();
        this.mData.addAll(mData);
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(RecyclerViewHolder holder, int position, int type, FundBonusNewBean.FundCfBean bean) {
        TextView tvDate = holder.getView(R.id.fund_detail_bonus_date);
        TextView tvRegister = holder.getView(R.id.fund_detail_bonus_register);
        TextView tvAmout = holder.getView(R.id.fund_detail_bonus_amount);

        // Every hyphen in the date becomes a dot, so the pattern yyyy-MM-dd is shown as
        // yyyy.MM.dd.
        tvDate.setText(bean.getRiqi().replaceAll("-", "."));
        tvRegister.setText(bean.getLx());
        // The ratio is written as "1:" plus getBl verbatim, so a value of "10" reads "1:10".
        tvAmout.setText("1:" + bean.getBl());
    }

}
