/*
 * Lists fund screening results, each row showing name, code, change value and a one-year trend
 * line, plus a check image. Tapping the row opens FundDetailActivity with the fund code as the
 * "id" extra, and tapping the check image flips the bean's check flag and tells the optional
 * listener. getCheckIds reads those flags to build the selected codes. Rows are appended by
 * addNewList or replaced by setNewList, and trend data is merged in separately through
 * setOneYearData, keyed by fund code.
 */
package tv.aniu.dzlc.fund.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tv.aniu.dzlc.bean.FundSelectResultBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.fund.FundDetailActivity;
import tv.aniu.dzlc.fund.R;
import tv.aniu.dzlc.wintrader.widget.SimpleFundTrendView;

public class FundSelectResultAdapter extends BaseRecyclerAdapter<FundSelectResultBean.FundBean> {


    /**
     * Maps a fund code to trend values kept as strings, each parsed as a float when bound; nothing
     * here removes entries.
     */
    private HashMap<String, List<String>> hashMap = new HashMap<>();
    /**
     * Optional; check clicks work without it and only skip the callback.
     */
    private OnItemCheckClickListener listener;

    /**
     * Receives the position captured at bind time and the new checked state.
     */
    public interface OnItemCheckClickListener {
        void itemCheckListener(int position, boolean ischeck);
    }

    /**
     * Appends to the current rows, for loading further results after the first batch.
     */
    public void addNewList(List<FundSelectResultBean.FundBean> fundCountList) {
        mData.addAll(fundCountList);
        notifyDataSetChanged();
    }

    public FundSelectResultAdapter(Context context, List<FundSelectResultBean.FundBean> mList) {
        super(context, mList);
    }

    /**
     * Joins the codes of checked rows, each followed by a comma. Checked codes A and B give "A,B,",
     * and no checked rows give "".
     */
    public String getCheckIds() {
        StringBuilder builder = new StringBuilder();
        for (FundSelectResultBean.FundBean fundBean : mData) {
            if (!fundBean.isCheck()) {
                continue;
            }
            builder.append(fundBean.getJJDM());
            builder.append(",");
        }
        return builder.toString();
    }


    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_fund_select_result;
    }

    public void setListener(OnItemCheckClickListener listener) {
        this.listener = listener;
    }


    public void setNewList(List<FundSelectResultBean.FundBean> list) {
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Entries for codes already present are overwritten; others are added.
     */
    public void setOneYearData(HashMap<String, List<String>> data) {
        hashMap.putAll(data);
        notifyDataSetChanged();
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, int itemViewType, FundSelectResultBean.FundBean fund) {

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, FundDetailActivity.class).putExtra("id", fund.getJJDM()));
            }
        });

        ImageView ivCheck = holder.getView(R.id.check_img);
        // ksxg1 marks a checked row and ksxg2 an unchecked one; it is set on every bind so
        // recycled rows show their own state.
        ivCheck.setImageResource(fund.isCheck()? R.mipmap.ksxg1 : R.mipmap.ksxg2);
        ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the image is updated here instead of notifying the adapter, so the row is
                // not rebound.
                fund.setCheck(!fund.isCheck());
                ivCheck.setImageResource(fund.isCheck()? R.mipmap.ksxg1 : R.mipmap.ksxg2);
                if (listener != null) {
                    listener.itemCheckListener(position, fund.isCheck());
                }
            }
        });

        TextView fvName = holder.getView(R.id.item_fund_name);
        fvName.setText(fund.getJJMC());
        TextView fvCode = holder.getView(R.id.item_fund_code);
        fvCode.setText(fund.getJJDM());
        TextView fvValue = holder.getView(R.id.item_fund_rise);
        fvValue.setText(fund.getZDF());
        // Values starting with "-" get one colour resource; all others, including zero, get the
        // other.
        if (fund.getZDF().startsWith("-")) {
            fvValue.setTextColor(mContext.getResources().getColor(R.color.color_199D19_100));
        } else {
            fvValue.setTextColor(mContext.getResources().getColor(R.color.color_C03C33_100));
        }
        SimpleFundTrendView fvYear = holder.getView(R.id.item_fund_year);
        if (hashMap.containsKey(fund.getJJDM())) {
            List<SimpleFundTrendView.FundTrendBean> list = new ArrayList<>();
            // Each string becomes one point, so ["1.2", "-0.5"] gives two points; a string that is
            // not a number makes Float.parseFloat throw NumberFormatException.
            for (String s : hashMap.get(fund.getJJDM())) {
                SimpleFundTrendView.FundTrendBean fundTrendBean = new SimpleFundTrendView.FundTrendBean();
                fundTrendBean.setFundRisk(Float.parseFloat(s));
                list.add(fundTrendBean);
            }
            fvYear.setData(list);
        } else {
            // An empty list clears a trend line a recycled holder may still show from another
            // fund.
            fvYear.setData(new ArrayList<>());
        }
    }
}
