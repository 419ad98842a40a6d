/*
 * Binds one feedback entry per row: its content, its insert time formatted by
 * DateUtils.getTimeByLongM, and its type in the title view. convert fills the three text views of
 * a row from the entry at that position, and getItemLayoutId supplies the row layout.
 */
package tv.aniu.dzlc.main.user.action;

import android.content.Context;
import android.widget.TextView;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.FeedBackBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.util.DateUtils;

/**
 * One row per feedback entry in item_action, the layout of main.user.message.FeedBackAdapter,
 * with the entry's type shown as the title.
 */
class FeedBackAdapter extends BaseRecyclerAdapter<FeedBackBean> {

    public FeedBackAdapter(Context context, List<FeedBackBean> data) {
        super(context, data);
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, int itemViewType, FeedBackBean itemData) {
        TextView title = holder.getView(R.id.tv_title);
        TextView content = holder.getView(R.id.tv_content);
        TextView tv_time = holder.getView(R.id.tv_time);
        content.setText(itemData.getContent());
        tv_time.setText(DateUtils.getTimeByLongM(itemData.getInsertTime()));
        title.setText(itemData.getType());
    }

    @Override
    public int getItemLayoutId(int position) {
        // Every position returns the same layout, so the position argument is unused and all rows
        // share one view type.
        return R.layout.item_action;
    }
}
