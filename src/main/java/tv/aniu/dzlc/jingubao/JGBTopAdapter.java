/*
 * Fills the header list of AllJinGuBaoFragment, one item_jgb_top row per bellwether entry. Each
 * row shows the entry's date, name and yield, and the tvPlate view also gets the date.
 */
package tv.aniu.dzlc.jingubao;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.AllJGBBean;
import tv.aniu.dzlc.common.base.BaseQuickSLDAdapter;

public class JGBTopAdapter extends BaseQuickSLDAdapter<AllJGBBean.H10BellwetherListDTO, BaseViewHolder> {
    public JGBTopAdapter() {
        super(R.layout.item_jgb_top);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, AllJGBBean.H10BellwetherListDTO item) {
        holder.setText(R.id.tvTime, item.getBDate());
        holder.setText(R.id.tvName, item.getName());
        holder.setText(R.id.tvPlate, item.getBDate());
        holder.setText(R.id.tvincrease, item.getYield());
    }
}
