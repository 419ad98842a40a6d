/*
 * Binds each comment bean to a row inflated from item_comments_list, putting its content into
 * tv_content; load-more and drag support come from the BaseQuickAdapter modules it implements.
 */
package tv.aniu.dzlc.main.find.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.bean.HomeCommentsBean;

public class AutoCommentsListAdapter extends BaseQuickAdapter<HomeCommentsBean.DataBean, BaseViewHolder> implements LoadMoreModule, DraggableModule {
    /**
     * The layout is fixed for every row, so there is only one view type.
     */
    public AutoCommentsListAdapter() {
        super(R.layout.item_comments_list);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, HomeCommentsBean.DataBean item) {
        helper.setText(R.id.tv_content, item.getContent());
    }
}
