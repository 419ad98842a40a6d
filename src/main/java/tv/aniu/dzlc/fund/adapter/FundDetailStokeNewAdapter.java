/*
 * Lists a fund's stock holdings in item_fund_stoke rows: name, code, holding ratio, a value whose
 * unit depends on isHoldStoke, and a change column coloured by sign. setNewData replaces the rows
 * and sets isHoldStoke together. The flag is read both when binding and when a row is tapped; on a
 * tap it decides whether AssembleActivity opens with the stock's symbol, name and a market number
 * derived from the code.
 */
package tv.aniu.dzlc.fund.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.bean.FundHoldStokeNewBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.util.Tools;
import tv.aniu.dzlc.fund.R;
import tv.aniu.dzlc.wintrader.detail.AssembleActivity;

public class FundDetailStokeNewAdapter extends BaseRecyclerAdapter<FundHoldStokeNewBean.NewHoldStoke> {

    /**
     * Stays true until setNewData sets it. When true, getCgszYi is shown and taps open the detail
     * screen; when false, getCgszWan is shown and taps do nothing.
     */
    private boolean isHoldStoke = true;

    public FundDetailStokeNewAdapter(Context context) {
        super(context, new ArrayList<>());
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_fund_stoke;
    }

    public void setNewData(List<FundHoldStokeNewBean.NewHoldStoke> mData, boolean isHoldStoke) {
        this.mData.clear();
        this.mData.addAll(mData);
        this.isHoldStoke = isHoldStoke;
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(RecyclerViewHolder holder, int position, int type, FundHoldStokeNewBean.NewHoldStoke bean) {
        // The listener is set on every bind because rows are recycled, so each lambda must capture
        // the bean currently in that row.
        holder.itemView.setOnClickListener(v -> openStockDetail(bean, v));
        TextView tvName = holder.getView(R.id.item_fund_stoke_name);
        TextView tvCode = holder.getView(R.id.item_fund_stoke_code);
        TextView tvScore = holder.getView(R.id.item_fund_stoke_price);
        TextView tvCapital = holder.getView(R.id.item_fund_stoke_hold);
        TextView tvCompare = holder.getView(R.id.item_fund_stoke_compare);

        tvName.setText(bean.getGpmc());
        tvCode.setText(bean.getGpdm());

        String cgbh = bean.getCgbh();
        tvCompare.setText(bean.getCgbh());
        // Resets to neutral before any early return, so a recycled row that was red or green does
        // not keep that colour for an exited or unchanged holding.
        tvCompare.setTextColor(mContext.getResources().getColor(R.color.color_212121_100));
        // For "退出" holdings, the ratio and value columns show "--" and the change column keeps the
        // neutral colour.
        if ("退出".equals(cgbh)) {
            tvCapital.setText("--");
            tvScore.setText("--");
            return;
        }
        tvCapital.setText(bean.getJzzbFloat());
        if (isHoldStoke) {
            tvScore.setText(bean.getCgszYi());
        } else {
            tvScore.setText(bean.getCgszWan());
        }
        // Only changes ending in "%" are coloured. For example, "-1.2%" is stripped to "-1.2" and
        // gets 199D19, "3%" gets C03C33, and a value that Tools.compare reports equal to 0 stays
        // 212121. Text without "%" stays neutral.
        if (!cgbh.endsWith("%")) {
            return;
        }
        String replace = cgbh.replace("%", "");
        int compare = Tools.compare(replace, "0");
        if (compare == 0) {
            return;
        }
        if (replace.startsWith("-")) {
            tvCompare.setTextColor(mContext.getResources().getColor(R.color.color_199D19_100));
        } else {
            tvCompare.setTextColor(mContext.getResources().getColor(R.color.color_C03C33_100));
        }
    }

    /**
     * Reads isHoldStoke when the row is tapped rather than when it was bound, so a later
     * setNewData call changes the behaviour of rows already on screen.
     */
    private void openStockDetail(FundHoldStokeNewBean.NewHoldStoke bean, View view) {
        if (!isHoldStoke) {
            return;
        }
        Intent intent = new Intent(mContext, AssembleActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("symbol", bean.getGpdm());
        bundle.putString("name", bean.getGpmc());
        // The market is taken from the first digit of the code: 8 or 4 gives 2, 6 gives 0, and
        // anything else gives 1. For example, "600000" gives 0 and "000001" gives 1.
        if (bean.getGpdm().startsWith("8") || bean.getGpdm().startsWith("4")) {
            bundle.putInt("market", 2);
        } else if (bean.getGpdm().startsWith("6")) {
            bundle.putInt("market", 0);
        } else {
            bundle.putInt("market", 1);
        }
        bundle.putInt("type", 0);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

}
