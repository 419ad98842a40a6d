/*
 * Binds feedback options into grid cells that show each item's name, styled as selected or
 * unselected by its check flag.
 */
package tv.aniu.dzlc.school;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.bean.FeedbackBean;

public class SchoolFeedbackGridListAdapter extends BaseQuickAdapter<FeedbackBean.DataBean, BaseViewHolder> implements LoadMoreModule, DraggableModule {

    public SchoolFeedbackGridListAdapter() {
        super(R.layout.item_shool_grid);
        // Registering tv_detail sends taps on the cell text to the adapter's child-click listener.
        addChildClickViewIds(R.id.tv_detail);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, FeedbackBean.DataBean dataBean) {
        holder.setText(R.id.tv_detail, dataBean.getName());
        // Both branches set the background and the text color, so a recycled cell never keeps the
        // style of the item it showed before.
        if (dataBean.isCheck()) {
            holder.setBackgroundResource(R.id.tv_detail, R.drawable.bg_457ef4);
            holder.setTextColorRes(R.id.tv_detail, R.color.color_FFFFFF_100);
        } else {
            holder.setTextColorRes(R.id.tv_detail, R.color.color_2D2F38_100);
            holder.setBackgroundResource(R.id.tv_detail, R.drawable.bg_f3f3f5);
        }

    }
}
