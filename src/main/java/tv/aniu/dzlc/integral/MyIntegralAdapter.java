/*
 * Binds points records to rows: name, creation time and amount. The amount is formatted by
 * StringUtil.double2String, then given a sign and the 分 suffix.
 */
package tv.aniu.dzlc.integral;

import android.content.Context;
import android.widget.TextView;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.MyIntegralBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.util.StringUtil;

/**
 * 我的积分明细适配器: one row per points record, with its name, time and signed amount.
 */
public class MyIntegralAdapter extends BaseRecyclerAdapter<MyIntegralBean.MyIntegralData> {

    public MyIntegralAdapter(Context context, List<MyIntegralBean.MyIntegralData> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_my_integral;
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, int itemType, MyIntegralBean.MyIntegralData item) {
        TextView name = (TextView) holder.getView(R.id.item_integral_name);
        TextView time = (TextView) holder.getView(R.id.item_integral_time);
        TextView num = (TextView) holder.getView(R.id.item_integral_num);
        name.setText(item.getIntegralName());
        time.setText(item.getCreateTime());
        // Earned points carry a plus sign; spent ones already come negative.
        String count = StringUtil.double2String(item.getIntegralCount());
        // Examples: a formatted count of "5" gives "+5分", "-10" gives "-10分", and "0" gives "+0分".
        num.setText((count.startsWith("-") ? "" : "+") + count + "分");
    }
}
