/*
 * Binds fee-rate rows, each showing a fee name and a rate, with two display modes fixed at
 * construction by isBuy. Without isBuy, only fvCur is shown, holding fl run through Tools.mul2Str
 * with factor "100" and a "%" suffix. With isBuy, a rate for which Tools.compare against "1"
 * returns 1 is shown as a plain per-order amount ending in "/笔", while any other rate shows two
 * values: fvPre with factor "100" and fvCur with factor "10". Because holders are recycled, each
 * branch sets the visibility, colour and width it relies on instead of trusting what an earlier
 * row left.
 */
package tv.aniu.dzlc.fund.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.bean.FundBonusNewBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.util.StringUtil;
import tv.aniu.dzlc.common.util.Tools;
import tv.aniu.dzlc.fund.R;

public class FundRateAdapter extends BaseRecyclerAdapter<FundBonusNewBean.FundShBean> {

    /**
     * Fixed per adapter; it selects which of the two rate layouts convert uses for every row.
     */
    private boolean isBuy = false;

    public FundRateAdapter(Context context, boolean isBuy) {
        super(context, new ArrayList<>());
        this.isBuy = isBuy;
    }


    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_fund_rate;
    }

    /**
     * Replaces the whole content rather than appending; an empty list leaves the adapter empty.
     */
    public void setData(List<FundBonusNewBean.FundShBean> fundShBean) {
        mData.clear();
        mData.addAll(fundShBean);
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(RecyclerViewHolder holder, final int position, int itemViewType, FundBonusNewBean.FundShBean fundShBean) {
        TextView fvName = holder.getView(R.id.item_fund_rate_title);
        TextView fvPre = holder.getView(R.id.item_fund_rate_value);
        TextView fvCur = holder.getView(R.id.item_fund_rate_value1);
        // Only the last row hides its divider; the else branch is needed because a recycled holder
        // may come from a row where it was hidden.
        if (position == mData.size() - 1) {
            holder.getView(R.id.item_fund_rate_line).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.item_fund_rate_line).setVisibility(View.VISIBLE);
        }

        // When fwsm is empty the title falls back to yzmc with the suffix "(每年)".
        if (TextUtils.isEmpty(fundShBean.getFwsm())) {
            fvName.setText(fundShBean.getYzmc() + "(每年)");
        } else {
            fvName.setText(fundShBean.getFwsm());
        }


        if (!isBuy) {
            fvCur.setText(Tools.mul2Str(fundShBean.getFl(),"100",2)+ "%");
            fvPre.setVisibility(View.GONE);
        } else {
            fvCur.setText(Tools.mul2Str(fundShBean.getFl(),"10",2)+ "%");
            // This branch widens fvCur to WRAP_CONTENT so the longer "/笔" text fits.
            if (Tools.compare(fundShBean.getFl(),"1")==1){
                fvPre.setVisibility(View.GONE);
                fvCur.setTextColor(mContext.getResources().getColor(R.color.color_212121_100));
                fvCur.setText(StringUtil.double2String(fundShBean.getFl())+"/笔");
                // The width from the layout is saved only once, before the first override, so a
                // later bind cannot save WRAP_CONTENT as the width to restore.
                if (fvCur.getTag(R.id.item_fund_rate_value1) == null) {
                    fvCur.setTag(R.id.item_fund_rate_value1, ((LinearLayout.LayoutParams) fvCur.getLayoutParams()).width);
                }
                ((LinearLayout.LayoutParams)fvCur.getLayoutParams()).width= ViewGroup.LayoutParams.WRAP_CONTENT;
            }else {
                fvPre.setVisibility(View.VISIBLE);
                // A holder that earlier showed a "/笔" row gets its saved width back here; the tag
                // is null if this view was never widened.
                Object originalWidth = fvCur.getTag(R.id.item_fund_rate_value1);
                if (originalWidth != null) {
                    ((LinearLayout.LayoutParams) fvCur.getLayoutParams()).width = (Integer) originalWidth;
                }
                fvPre.setText(Tools.mul2Str(fundShBean.getFl(), "100", 2) + "%");
                fvCur.setTextColor(mContext.getResources().getColor(R.color.color_B10000_100));
            }
        }

    }
}
