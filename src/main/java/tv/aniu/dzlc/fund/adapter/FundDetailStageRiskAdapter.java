/*
 * Renders stage performance rows. Each row shows the stage name, the fund's return and the peer
 * average as coloured percentages, a rank written as "x/y", and a level tag chosen by setLevel
 * from getFw. The adapter starts empty and setBean replaces the list. Both percentages follow one
 * rule: an empty value shows "--" in 212121, and any other value goes through Tools.mul with "100"
 * and 2, is suffixed with "%", and is coloured by its leading minus.
 */
package tv.aniu.dzlc.fund.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.bean.FundStageRiskNewBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.util.Tools;
import tv.aniu.dzlc.fund.R;

public class FundDetailStageRiskAdapter extends BaseRecyclerAdapter<FundStageRiskNewBean.FundJdzf> {

    public FundDetailStageRiskAdapter(Context context) {
        super(context, new ArrayList<>());
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_fund_stage_risk;
    }

    /**
     * Stores the caller's list itself instead of copying into mData as the sibling adapters do.
     * Any later change the caller makes to that list appears on the next refresh, and passing null
     * would replace the list with null.
     */
    public void setBean(List<FundStageRiskNewBean.FundJdzf> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(RecyclerViewHolder holder, int position, int type, FundStageRiskNewBean.FundJdzf bean) {
        TextView tvName = holder.getView(R.id.item_fund_stage_name);
        TextView tvRisk = holder.getView(R.id.item_fund_stage_risk);
        TextView tvAvg = holder.getView(R.id.item_fund_stage_avg);
        TextView tvOrder = holder.getView(R.id.item_fund_stage_rank);
        TextView tvLevel = holder.getView(R.id.item_fund_stage_level);

        tvName.setText(bean.getJdmc());
        String jdzf = bean.getJdzf();
        // TextUtils.isEmpty covers both null and "", so missing data shows "--" in the neutral
        // colour and never reaches Tools.mul. There is no zero check here, so "0" has no minus and
        // takes the C03C33 branch.
        if (TextUtils.isEmpty(jdzf)) {
            tvRisk.setText("--");
            tvRisk.setTextColor(mContext.getResources().getColor(R.color.color_212121_100));
        } else {
            tvRisk.setText(Tools.mul(jdzf, "100", 2) + "%");
            if (jdzf.startsWith("-")) {
                tvRisk.setTextColor(mContext.getResources().getColor(R.color.color_199D19_100));
            } else {
                tvRisk.setTextColor(mContext.getResources().getColor(R.color.color_C03C33_100));
            }
        }

        String tlpjjdzf = bean.getTlpjjdzf();
        // Applies the same empty, negative and positive rules to the peer average.
        if (TextUtils.isEmpty(tlpjjdzf)) {
            tvAvg.setText("--");
            tvAvg.setTextColor(mContext.getResources().getColor(R.color.color_212121_100));
        } else {
            tvAvg.setText(Tools.mul(tlpjjdzf, "100", 2) + "%");
            if (tlpjjdzf.startsWith("-")) {
                tvAvg.setTextColor(mContext.getResources().getColor(R.color.color_199D19_100));
            } else {
                tvAvg.setTextColor(mContext.getResources().getColor(R.color.color_C03C33_100));
            }
        }

        // Joins getTlpm and getTlzsl with a slash, so 12 and 300 give "12/300". A null on either
        // side is printed as "null" by string concatenation.
        tvOrder.setText(bean.getTlpm() + "/" + bean.getTlzsl());
        setLevel(tvLevel, bean.getFw());
    }

    /**
     * Maps getFw codes "1" to "5" to a label and a background colour, and any other code falls
     * back to the same look as "1". level must be non-null, because switching on a null String
     * throws NullPointerException.
     */
    private void setLevel(TextView tvLevel, String level) {
        switch (level) {
            case "1":
                tvLevel.setText("优秀");
                tvLevel.setBackgroundColor(Color.parseColor("#C60F0F"));
                break;
            case "2":
                tvLevel.setText("良好");
                tvLevel.setBackgroundColor(Color.parseColor("#EAA7A7"));
                break;
            case "3":
                tvLevel.setText("一般");
                tvLevel.setBackgroundColor(Color.parseColor("#A6A6A6"));
                break;
            case "4":
                tvLevel.setText("不佳");
                tvLevel.setBackgroundColor(Color.parseColor("#C8DCB0"));
                break;
            case "5":
                tvLevel.setText("垫底");
                tvLevel.setBackgroundColor(Color.parseColor("#4E8E00"));
                break;
            default:
                tvLevel.setText("优秀");
                tvLevel.setBackgroundColor(Color.parseColor("#C60F0F"));
                break;
        }
    }

}
