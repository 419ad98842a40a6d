/*
 * Binds each feedback entry to an item_action row: its type becomes the title and its text the
 * content. insertTime is formatted by DateUtils.getTimeByLongM into the time field.
 */
package tv.aniu.dzlc.main.user.message;

import android.content.Context;
import android.widget.TextView;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.FeedBackBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.util.DateUtils;

class FeedBackAdapter extends BaseRecyclerAdapter<FeedBackBean.DataBean.ListBean> {

    public FeedBackAdapter(Context context, List<FeedBackBean.DataBean.ListBean> data) {
        super(context, data);
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, int itemViewType, FeedBackBean.DataBean.ListBean itemData) {
        TextView title = holder.getView(R.id.tv_title);
        TextView content= holder.getView(R.id.tv_content);
        TextView tv_time = holder.getView(R.id.tv_time);
        TextView detail= holder.getView(R.id.tv_detail);
        content.setText(itemData.getContent());
        tv_time.setText(DateUtils.getTimeByLongM(itemData.getInsertTime()));
        // The title shows the feedback's type value, not a subject line.
        title.setText(itemData.getType());
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_action;
    }
}
