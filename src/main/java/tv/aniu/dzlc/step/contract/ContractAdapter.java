/*
 * Binds contracts to list rows for an expandable adapter. Child rows show a status label, colour
 * and icon chosen from the state code, plus the name, number, start time and term. A tv_wait label
 * appears only for the state-666 placeholder. Parent rows are header items built by
 * newHeadInstance from mAllData's time. Each header shows a fold/unfold label that calls the base
 * class's toggle. getData exposes the row list so the activity can find the clicked contract by
 * position.
 */
package tv.aniu.dzlc.step.contract;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.Contract;
import tv.aniu.dzlc.common.base.BaseRecyclerExAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.util.CollectionUtils;

public class ContractAdapter extends BaseRecyclerExAdapter<Contract> {

    private int colorRed = ContextCompat.getColor(mContext,R.color.color_931111_100);
    private int colorBlack = ContextCompat.getColor(mContext,R.color.color_4B4F63_100);
    private int colorBrown = ContextCompat.getColor(mContext,R.color.color_8B6B4C_100);
    private int colorBlack666 = ContextCompat.getColor(mContext,R.color.color_666666_100);

    /**
     * Package-private, so only classes in this package, such as the contract list activity, create
     * it.
     */
    ContractAdapter(Context context,List<Contract> data) {
        super(context, data);
    }

    /**
     * Delegates to the base class toggle, which acts on the given header item.
     */
    private void toggleContract(Contract contract, View v) {
        toggle(contract);
    }

    @Override
    protected int getChildLayoutId(int viewType) {
        return R.layout.item_contract;
    }

    /**
     * Returns mData itself, not a copy, so the caller indexes the same list the adapter draws.
     */
    public List<Contract> getData() {
        return mData;
    }

    @Override
    protected int getParentLayoutId(int viewType) {
        return R.layout.item_contract_header;
    }

    @Override
    public void convertChild(RecyclerViewHolder holder, int parentPos, int childPos, Contract contract) {
        TextView mNameTv = holder.getView(R.id.tv_contract_name);
        TextView mTermTv = holder.getView(R.id.tv_term);
        TextView mNumberTv = holder.getView(R.id.tv_contract_number);
        TextView mTimeTv = holder.getView(R.id.tv_contract_time);
        TextView mStateTv = holder.getView(R.id.tv_sign_status);
        ImageView iv = holder.getView(R.id.iv);

        // State codes: 0 pending, 1 under review, 2 not approved, 3 completed. Any other value,
        // including the 666 placeholder, falls to the blue "preparing" branch.
        if (contract.getState() == 0) {
            mStateTv.setText("待处理");
            mStateTv.setTextColor(0xFFFF2600);
            iv.setImageResource(R.mipmap.hetong_daichuli);
        } else if (contract.getState() == 1) {
            mStateTv.setText("审核中");
            mStateTv.setTextColor(0xFFFEC400);
            iv.setImageResource(R.mipmap.hetong_shenhezhong);
        } else if (contract.getState() == 2) {
            mStateTv.setText("未通过");
            mStateTv.setTextColor(0xFF212121);
            iv.setImageResource(R.mipmap.hetong_weitongguo);
        } else if (contract.getState() == 3) {
            mStateTv.setText("已完成");
            mStateTv.setTextColor(0xFF199D19);
            iv.setImageResource(R.mipmap.hetong_yiwancheng);
        } else {
            mStateTv.setText("准备中");
            mStateTv.setTextColor(0xFF397DFE);
            iv.setImageResource(R.mipmap.hetong_zhunbeizhong);
        }

        // Both branches set visibility, because a recycled row may still carry the value from its
        // previous binding.
        if (contract.getState() == 666) {
            holder.getView(R.id.tv_wait).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.tv_wait).setVisibility(View.GONE);
        }

        // Empty fields are set to "" rather than skipped, so a recycled row does not keep the text
        // of another contract.
        if (!TextUtils.isEmpty(contract.getContractName())) {
            mNameTv.setText(contract.getContractName());
        } else {
            mNameTv.setText("");
        }

        if (!TextUtils.isEmpty(contract.getContractNo())) {
            mNumberTv.setText(mContext.getString(R.string.contract_number,contract.getContractNo()));
        } else {
            mNumberTv.setText("");
        }

        if (!TextUtils.isEmpty(contract.getTime())) {
            mTimeTv.setText(mContext.getString(R.string.start_time,contract.getTime()));
        } else {
            mTimeTv.setText("");
        }

        // The term row is hidden entirely when there is no term, instead of showing an empty line.
        if (!TextUtils.isEmpty(contract.getTerm())) {
            mTermTv.setVisibility(View.VISIBLE);
            mTermTv.setText(mContext.getString(R.string.service_term,contract.getTerm()));
        } else {
            mTermTv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void convertParent(RecyclerViewHolder holder, int parentPos, int childPos, Contract group) {
        TextView key = holder.getView(R.id.tv_key);
        TextView value = holder.getView(R.id.tv_value);
        key.setText(group.getHeadTag().toString());

        Drawable drawable = null;
        // An ExState of 1 shows the "unfold" text with an up arrow. Every other value shows "fold"
        // with a down arrow.
        if (group.getExState() == 1) {
            value.setText(R.string.unfold);
            drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_dropup);
        } else {
            value.setText(R.string.fold);
            drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_dropdown);
        }

        if (drawable != null) {
            // setCompoundDrawables draws only within bounds already set on the drawable, so the
            // intrinsic minimum size is applied first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            value.setCompoundDrawables(null, null, drawable, null);
        }

        // Only the value label toggles the group. The listener on the whole row is cleared, so a
        // recycled header does not keep a listener from a previous binding.
        value.setOnClickListener(v -> toggleContract(group, v));
        holder.itemView.setOnClickListener(null);
    }

    @Override
    protected Contract newHeadInstance(int index) {
        Contract contract = new Contract();
        if (CollectionUtils.isEmpty(mAllData)) return contract;
        contract.setTime(mAllData.get(index).getTime());
        return contract;
    }
}
