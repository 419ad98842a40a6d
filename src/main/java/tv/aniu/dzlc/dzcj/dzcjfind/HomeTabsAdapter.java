/*
 * Binds the top column tabs of the discover page: each tab shows its name, and the item's isSelect
 * flag decides the text colour and whether the indicator view R.id.ll is shown.
 */
package tv.aniu.dzlc.dzcj.dzcjfind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.bean.DZCJHomeTabsBean;
import tv.aniu.dzlc.dzcj.R;

/**
 * 发现顶部栏目adapter
 */
public class HomeTabsAdapter extends BaseQuickAdapter<DZCJHomeTabsBean.DataBean.ColumnBean, BaseViewHolder> {
    public HomeTabsAdapter() {
        super(R.layout.item_home_tabs);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, DZCJHomeTabsBean.DataBean.ColumnBean item) {
        // Both branches set the colour and the visibility, so a reused holder never keeps the
        // previous tab's selected look.
        if (item.isSelect()) {
            helper.setTextColor(R.id.tv, getContext().getResources().getColor(R.color.color_FFb1000_100));
            helper.setVisible(R.id.ll, true);
        } else {
            helper.setTextColor(R.id.tv, getContext().getResources().getColor(R.color.color_FF212121));
            helper.setGone(R.id.ll, true);
        }
        helper.setText(R.id.tv, item.getName());
    }
}
