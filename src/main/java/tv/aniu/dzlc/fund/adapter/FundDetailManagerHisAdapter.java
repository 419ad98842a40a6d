/*
 * Fills item_fund_manager_history rows with one FundManageBean each. Names and the tenure span are
 * reflowed onto several lines, getRzts2 is shown as given, and getRzhb becomes a signed, coloured
 * percentage. setData swaps the contents in place and notifies, after which the base adapter calls
 * convert for each row.
 */
package tv.aniu.dzlc.fund.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import java.util.List;

import tv.aniu.dzlc.bean.FundManageBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.util.Tools;
import tv.aniu.dzlc.fund.R;

public class FundDetailManagerHisAdapter extends BaseRecyclerAdapter<FundManageBean> {

    public FundDetailManagerHisAdapter(Context context, List<FundManageBean> datas) {
        super(context, datas);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_fund_manager_history;
    }

    public void setData(List<FundManageBean> beans) {
        mData.clear();
        mData.addAll(beans);
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(RecyclerViewHolder holder, int position, int type, FundManageBean bean) {
        TextView tvManagerName = holder.getView(R.id.item_manager_name);
        TextView tvManagerDate = holder.getView(R.id.item_manager_data);
        TextView tvManagerCycle = holder.getView(R.id.item_manager_cycle);
        TextView tvManagerRzzf = holder.getView(R.id.item_manager_return);

        // Every space in getNames becomes a line break, so several names stack one per line, while
        // a single name stays unchanged.
        tvManagerName.setText(bean.getNames().replaceAll(" ", "\n"));
        // Puts the range marker on its own line between the two ends. For example, "a~b" becomes
        // "a", a full-width "～", then "b", each on a separate line.
        tvManagerDate.setText(bean.getRzsj().replace("~", "\n～\n"));
        tvManagerCycle.setText(bean.getRzts2());
        String rzzf = bean.getRzhb();
        // Uses the same three-way rule as the net-worth list. A Tools.compare result of 0 shows
        // "0%" in 212121, a leading minus gives 199D19, and anything else gives C03C33, with the
        // text from Tools.mul(rzzf, "100", 2) plus "%".
        int compare = Tools.compare(rzzf, "0");
        if (compare == 0) {
            tvManagerRzzf.setTextColor(mContext.getResources().getColor(R.color.color_212121_100));
            tvManagerRzzf.setText("0%");
        } else if (rzzf.startsWith("-")) {
            tvManagerRzzf.setTextColor(mContext.getResources().getColor(R.color.color_199D19_100));
            tvManagerRzzf.setText(Tools.mul(rzzf, "100", 2) + "%");
        } else {
            tvManagerRzzf.setTextColor(mContext.getResources().getColor(R.color.color_C03C33_100));
            tvManagerRzzf.setText(Tools.mul(rzzf, "100", 2) + "%");
        }
    }

}
