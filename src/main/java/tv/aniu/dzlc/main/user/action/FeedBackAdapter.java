package tv.aniu.dzlc.main.user.action;

import android.content.Context;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.FeedBackBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;

/**
 * One row per feedback entry in item_action, the layout of main.user.message.FeedBackAdapter.
 * The entries of this older list are plain FeedBackBean objects, which carry no fields to bind.
 */
class FeedBackAdapter extends BaseRecyclerAdapter<FeedBackBean> {

    public FeedBackAdapter(Context context, List<FeedBackBean> data) {
        super(context, data);
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, int itemViewType, FeedBackBean itemData) {
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_action;
    }
}
