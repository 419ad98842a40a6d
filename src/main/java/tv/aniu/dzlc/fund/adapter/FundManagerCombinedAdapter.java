/*
 * Builds a legend with one entry per distinct category in the manager ranking data, plus a
 * trailing "综合表现" entry. setData reduces the ManagerPm beans to a list of their getLb strings.
 * convert shows each name beside a marker whose background comes from getPointBgRes, and whose
 * size draws the final entry as a short line instead of a dot.
 */
package tv.aniu.dzlc.fund.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.bean.FundManagerEvaluateBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.fund.R;

public class FundManagerCombinedAdapter extends BaseRecyclerAdapter<String> {

    public FundManagerCombinedAdapter(Context context) {
        super(context, new ArrayList<>());
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_fund_manager_combined;
    }

    /**
     * Keeps first-seen order and drops repeats with contains, then always appends "综合表现" last. For
     * example, lb values A, B, A give A, B, 综合表现, and an empty input still yields the single
     * summary entry.
     */
    public void setData(List<FundManagerEvaluateBean.ManagerPm> mData) {
        this.mData.clear();
        for (FundManagerEvaluateBean.ManagerPm bean : mData) {
            if (this.mData.contains(bean.getLb())) {
                continue;
            }
            this.mData.add(bean.getLb());
        }
        this.mData.add("综合表现");
        notifyDataSetChanged();
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, int type, String data) {
        View boatView = holder.getView(R.id.fund_manager_combined_point);
        TextView tvName = holder.getView(R.id.fund_manager_combined_text);
        tvName.setText(data);
        boatView.setBackgroundResource(getPointBgRes(data));
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) boatView.getLayoutParams();
        // The summary entry gets a 10x2 dp line and each category gets an 8x8 dp dot. Both
        // branches set the size because rows are reused.
        if (data.equals("综合表现")) {
            layoutParams.width = DisplayUtil.dip2px(10);
            layoutParams.height = DisplayUtil.dip2px(2);
        } else {
            layoutParams.width = DisplayUtil.dip2px(8);
            layoutParams.height = DisplayUtil.dip2px(8);
        }
    }

    /**
     * Unknown categories fall back to the same drawable as "股票型". For "综合表现" it returns a colour
     * resource, which setBackgroundResource also accepts, giving a plain colour fill instead of a
     * rounded drawable.
     */
    private int getPointBgRes(String data) {
        switch (data) {
            case "股票型":
                return R.drawable.bg_c03c33_radius_27;
            case "偏股型":
                return R.drawable.bg_efc4ce_radius_27;
            case "灵活型":
                return R.drawable.bg_d8aaff_radius_27;
            case "偏债型":
                return R.drawable.bg_6699ff_radius_27;
            case "债券型":
                return R.drawable.bg_33aa11_radius_27;
            case "货币型":
                return R.drawable.bg_00d0d0_radius_27;
            case "综合表现":
                return R.color.color_999999_100;
            case "指数型":
                return R.drawable.bg_ddc384_radius_27;
        }
        return R.drawable.bg_c03c33_radius_27;
    }

}
