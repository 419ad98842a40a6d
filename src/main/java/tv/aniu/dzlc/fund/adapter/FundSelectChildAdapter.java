/*
 * Draws filter option chips in a grid, colouring each by its checked flag. A tap flips the flag,
 * redraws that chip and posts the option bean itself to the default EventBus so subscribers learn
 * of the change. Year and month markers are shown per option from the shared map, keyed by option
 * id.
 */
package tv.aniu.dzlc.fund.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.FundSelectBean;

public class FundSelectChildAdapter extends BaseQuickAdapter<FundSelectBean.FundSelectChildBean, BaseViewHolder> {
    /**
     * Shared with the parent adapter; for an id found here, index 1 of the list controls the month
     * marker and index 2 the year marker, so such lists need at least three elements.
     */
    private HashMap<String, List<String>> hashMap;


    public FundSelectChildAdapter(List<FundSelectBean.FundSelectChildBean> list, HashMap<String, List<String>> hashMap) {
        super(R.layout.item_quick_select_fund_child, list);
        this.hashMap = hashMap;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, FundSelectBean.FundSelectChildBean item) {
        holder.setText(R.id.tv, item.getResult());
        // With an empty map, or an id not in it, both markers are hidden.
        if (hashMap.isEmpty()) {
            holder.getView(R.id.tv_year).setVisibility(View.GONE);
            holder.getView(R.id.tv_month).setVisibility(View.GONE);
        } else {
            if (hashMap.containsKey(item.getId())) {
                // setGone hides the marker when its string is empty, so a list like [id, "x", ""]
                // shows the month marker and hides the year marker.
                holder.setGone(R.id.tv_year, TextUtils.isEmpty(hashMap.get(item.getId()).get(2)));
                holder.setGone(R.id.tv_month, TextUtils.isEmpty(hashMap.get(item.getId()).get(1)));
            } else {
                holder.getView(R.id.tv_year).setVisibility(View.GONE);
                holder.getView(R.id.tv_month).setVisibility(View.GONE);
            }
        }

        if (item.isCheck()) {
            holder.setTextColor(R.id.tv, 0xffc03c33);
            holder.setBackgroundResource(R.id.tv, R.drawable.bg_faf1f1);
        } else {
            holder.setTextColor(R.id.tv, 0xff212121);
            holder.setBackgroundResource(R.id.tv, R.drawable.bg_f5f5f5);
        }

        holder.getView(R.id.tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped before the redraw so the chip picks up its new colours, and
                // the same mutated bean is what gets posted.
                item.setCheck(!item.isCheck());
                notifyItemChanged(holder.getAdapterPosition());
                EventBus.getDefault().post(item);

            }
        });
    }
}
