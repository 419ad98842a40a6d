package tv.aniu.dzlc.main.user.action;

import android.content.Context;
import android.widget.TextView;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.ActionBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.util.DateUtils;

/**
 * One row per activity item in item_action: its title, content and time. A tap opens the item's
 * url (ActionMessageFragment.onItemClick).
 */
class ActionMessageAdapter extends BaseRecyclerAdapter<ActionBean> {

    public ActionMessageAdapter(Context context, List<ActionBean> data) {
        super(context, data);
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, int itemViewType, ActionBean itemData) {
        TextView title = holder.getView(R.id.tv_title);
        TextView content = holder.getView(R.id.tv_content);
        TextView tv_time = holder.getView(R.id.tv_time);
        title.setText(itemData.getTitle());
        content.setText(itemData.getContent());
        // insertTime is formatted like the feedback rows of the same layout.
        tv_time.setText(DateUtils.getTimeByLongM(itemData.getInsertTime()));
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_action;
    }
}
