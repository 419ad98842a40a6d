package tv.aniu.dzlc.main.user.action;

import android.content.Context;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.ActionBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;

/**
 * One row per activity item in item_action. The item carries only the url that a tap opens
 * (ActionMessageFragment.onItemClick), so the row binds nothing of its own.
 */
class ActionMessageAdapter extends BaseRecyclerAdapter<ActionBean> {

    public ActionMessageAdapter(Context context, List<ActionBean> data) {
        super(context, data);
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, int itemViewType, ActionBean itemData) {
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_action;
    }
}
