/*
 * Binds each blocked entry to one row. The check box mirrors the entry's check flag, and the label
 * is either the tag name or a category prefix plus the teacher's name, chosen by the video type.
 * Implementing the library's load-more and drag modules lets the activity call getLoadMoreModule
 * on this adapter.
 */
package tv.aniu.dzlc.setting;

import android.text.TextUtils;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.UninterestedTagsBean;

public class ManageBlockListAdapter
        extends BaseQuickAdapter<UninterestedTagsBean.DataBean.UninterestedListBean, BaseViewHolder>
        implements LoadMoreModule, DraggableModule {

    public ManageBlockListAdapter() {
        super(R.layout.item_manage_block);
        // Registers the check box so its clicks reach the activity's child click listener along
        // with the row position.
        addChildClickViewIds(R.id.iv_check);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, UninterestedTagsBean.DataBean.UninterestedListBean bean) {
        CheckBox viewById = holder.getView(R.id.iv_check);
        // Both branches set the box, so a recycled row never keeps the previous entry's state.
        if (bean.isCheck()) {
            viewById.setChecked(true);
        } else {
            viewById.setChecked(false);
        }
        // An empty type means a tag. A known type gives its prefix plus two spaces and the
        // teacher's name. Unknown types clear the label so a recycled row shows no stale text.
        if (TextUtils.isEmpty(bean.getVideoType())) {
            holder.setText(R.id.tv_detail, bean.getTagName());
        } else if ("FIVE".equals(bean.getVideoType())) {
            holder.setText(R.id.tv_detail, "投资秘笈  " + bean.getTeacherName());
        } else if ("SKILL".equals(bean.getVideoType())) {
            holder.setText(R.id.tv_detail, "公开课  " + bean.getTeacherName());
        } else if ("BASICS".equals(bean.getVideoType())) {
            holder.setText(R.id.tv_detail, "股票知识  " + bean.getTeacherName());
        } else {
            holder.setText(R.id.tv_detail, "");
        }
    }
}
