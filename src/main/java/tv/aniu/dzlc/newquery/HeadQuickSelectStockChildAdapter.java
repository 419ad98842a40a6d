/*
 * Binds the tiles of a header grid of stock-selection factors. The first branch is for an entry
 * named "更多": it shows the ll2 block, and tapping it posts a BaseEventBusBean tagged "去板块". Every
 * other entry shows its name and zdf value. Tapping one flips the shared check flag on its bean,
 * redraws the row and posts a PlateEvent, so listeners and this grid both read the same check
 * state.
 */
package tv.aniu.dzlc.newquery;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.QuickSelectStockFactor;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.newquery.plate.PlateEvent;

public class HeadQuickSelectStockChildAdapter extends BaseQuickAdapter<QuickSelectStockFactor.DataBean.ListBean, BaseViewHolder> {
    public HeadQuickSelectStockChildAdapter(List<QuickSelectStockFactor.DataBean.ListBean> list) {
        super(R.layout.head_item_quick, list);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, QuickSelectStockFactor.DataBean.ListBean item) {

        // The "更多" entry and ordinary entries share one item layout, and holders are recycled.
        // Each branch therefore sets both ll and ll2, so a reused row never shows both.
        if ("更多".equals(item.getName())) {
            holder.setVisible(R.id.ll2, true);
            holder.setGone(R.id.ll, true);
        } else {
            holder.setVisible(R.id.ll, true);
            holder.setGone(R.id.ll2, true);
            holder.setText(R.id.tvName, item.getName());
            holder.setText(R.id.tvNum, item.getZdf());
            // A null zdf skips the contains call and takes the 0xffC03C33 colour. A "-" anywhere
            // in the text, as in "-1.25%", picks 0xff199D19.
            if (item.getZdf() !=null &&item.getZdf().contains("-") ) {
                holder.setTextColor(R.id.tvNum,0xff199D19);
            }else{
                holder.setTextColor(R.id.tvNum,0xffC03C33);
            }

            // Both branches set the background, so a recycled holder does not keep the previous
            // item's checked look.
            if (item.check){
                holder.getView(R.id.ll).setBackgroundResource(R.drawable.bg_faf1f1);

            }else {
                holder.getView(R.id.ll).setBackgroundResource(R.mipmap.bg_quick_select_stock);

            }
        }


        // The listener is replaced on every bind, so it always acts on the item bound to this row
        // at that time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("更多".equals(item.getName())) {
                    BaseEventBusBean baseEventBusBean = new BaseEventBusBean();
                    baseEventBusBean.tag = "去板块";
                    EventBus.getDefault().post(baseEventBusBean);
                } else {
                    // The bean is changed first, and notifyItemChanged then reruns convert to swap
                    // the background. getAdapterPosition is read at click time, so it matches the
                    // row's current place.
                    item.check = !item.check;
                    notifyItemChanged(holder.getAdapterPosition());
                    // The event carries the new check value, the board type, the name and the
                    // fixed label "热门", so receivers can add or drop this factor.
                    EventBus.getDefault().post(new PlateEvent(item.getZbId(), item.check,item.getBoardType(),item.getName(), "热门"));
                }
            }
        });

    }
}
