/*
 * Adapter for the column tiles on the menu-editing screen. Each tile shows the column name and an
 * action icon, and the icon is registered as the only child click target so the screen can move
 * the tile between grids. The icon image depends on the type fixed at construction, and locked
 * columns hide the icon.
 */
package tv.aniu.dzlc.main.managetabs;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.DZCJHomeTabsBean;

public class DZCJTabsAdapter extends BaseQuickAdapter<DZCJHomeTabsBean.DataBean.ColumnBean, BaseViewHolder> implements LoadMoreModule, DraggableModule {

    /**
     * Set once in the constructor. 0 shows the delete badge and any other value shows the add
     * badge.
     */
    int type;


    public DZCJTabsAdapter(@Nullable List<DZCJHomeTabsBean.DataBean.ColumnBean> data, int type) {
        super(R.layout.item_mycolumn, data);
        this.type = type;
        addChildClickViewIds(R.id.iv);


    }


    @Override
    protected void convert(@NotNull BaseViewHolder holder, DZCJHomeTabsBean.DataBean.ColumnBean item) {
        holder.setText(R.id.name, item.getName());
        ImageView image = holder.getView(R.id.iv);
        if (type == 0) {
            image.setImageResource(R.mipmap.small_red_delete);
        } else {
            image.setImageResource(R.mipmap.dzcj_tabs_add);
        }

        // Visibility is set in both branches because tiles are recycled. Hiding the icon on a
        // locked column (lock == 1) also removes its only click target, so a locked tile cannot be
        // moved.
        if (item.getLock() == 1) {
            image.setVisibility(View.GONE);
        } else {
            image.setVisibility(View.VISIBLE);
        }

    }

}
