/*
 * Binds the toggleable factor tiles of a category grid. A tap flips the bean's check flag, redraws
 * the tile and posts a PlateEvent with the factor's zbId and new state. Entries marked isFk also
 * show a badge, and its image depends on isCurrent and isTop.
 */
package tv.aniu.dzlc.newquery;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.QuickSelectStockFactor;
import tv.aniu.dzlc.newquery.plate.PlateEvent;

public class QuickSelectStockChildAdapter extends BaseQuickAdapter<QuickSelectStockFactor.DataBean.ListBean, BaseViewHolder> {
    public QuickSelectStockChildAdapter(List<QuickSelectStockFactor.DataBean.ListBean> list) {
        super(R.layout.item_quick_select_stock_child, list);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, QuickSelectStockFactor.DataBean.ListBean item) {

        holder.setText(R.id.tv, item.getName());
        // Both branches set the text colour and background, so recycled tiles do not carry over
        // another item's look.
        if (item.check) {
            holder.setTextColor(R.id.tv, 0xffC03C33);
            holder.setBackgroundResource(R.id.tv, R.drawable.bg_faf1f1);
        } else {
            holder.setTextColor(R.id.tv, 0xff212121);
            holder.setBackgroundResource(R.id.tv, R.drawable.bg_f5f5f5);

        }

        View view = holder.getView(R.id.tv);
        // The listener is attached to the tv view, not the whole row. It is rebound with the
        // current item on every bind.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.check = !item.check;
                notifyItemChanged(holder.getAdapterPosition());

                // Only the id and check state are sent, unlike the header grid's five-value
                // PlateEvent.
                EventBus.getDefault().post(new PlateEvent(item.getZbId(), item.check));
            }
        });

        // isCurrent 0 with isTop 1 shows fengkou_hong_shen. isCurrent 0 otherwise shows fengkou.
        // Any other isCurrent shows fengkou_shabihei2, whatever isTop is.
        if (item.isFk()) {
            ImageView imageView = holder.getView(R.id.iv);
            holder.setVisible(R.id.iv, true);
            if (item.getIsCurrent() == 0) {//历史
                if (item.getIsTop() == 1) {
                    imageView.setImageResource(R.mipmap.fengkou_hong_shen);
                } else {
                    imageView.setImageResource(R.mipmap.fengkou);
                }
            } else {//当前
                if (item.getIsTop() == 1) {
                    imageView.setImageResource(R.mipmap.fengkou_shabihei2);
                } else {
                    imageView.setImageResource(R.mipmap.fengkou_shabihei2);
                }
            }

        } else {
            // The badge is hidden again for recycled holders that last showed an isFk entry.
            holder.setVisible(R.id.iv, false);
        }

    }
}
