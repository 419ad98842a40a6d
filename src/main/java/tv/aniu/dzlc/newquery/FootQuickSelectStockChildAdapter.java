/*
 * Binds each factor item to a checkbox that shows its name and checked state. A tap flips the
 * item's check flag, redraws that row and posts a PlateEvent carrying the item's zbId and new
 * state.
 */
package tv.aniu.dzlc.newquery;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.QuickSelectStockFactor;
import tv.aniu.dzlc.newquery.plate.PlateEvent;

public class FootQuickSelectStockChildAdapter extends BaseQuickAdapter<QuickSelectStockFactor.DataBean.ListBean, BaseViewHolder> {

    public FootQuickSelectStockChildAdapter(List<QuickSelectStockFactor.DataBean.ListBean> data) {
        super(R.layout.item_foot_quick_select_stock_child, data);
    }

    @Override
    protected void convert(@NotNull final BaseViewHolder helper, final QuickSelectStockFactor.DataBean.ListBean item) {
        ((CheckBox) helper.getView(R.id.check)).setChecked(item.check);
        helper.setText(R.id.check, item.getName());
        helper.getView(R.id.check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model flag is flipped before the redraw and the event, so both see the new
                // value.
                item.check = !item.check;
                notifyItemChanged(helper.getAdapterPosition());
                EventBus.getDefault().post(new PlateEvent(item.getZbId(), item.check));
            }
        });

    }
}
