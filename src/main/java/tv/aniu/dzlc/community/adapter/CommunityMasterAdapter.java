/*
 * Supplies rows from the item_community_master layout for a list of String items. convert looks up
 * the name, title, count, like and head-image views but writes nothing into them, so each row
 * shows whatever the layout itself defines.
 */
package tv.aniu.dzlc.community.adapter;

import android.content.Context;
import android.widget.TextView;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.widget.CircleImageView;

public class CommunityMasterAdapter extends BaseRecyclerAdapter<String> {

    public CommunityMasterAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override public int getItemLayoutId(int viewType) { return R.layout.item_community_master; }

    /**
     * The data argument is never read, so the list contents only decide how many rows appear.
     */
    @Override public void convert(RecyclerViewHolder holder, int position, int viewType, String data) {
        TextView name = holder.getView(R.id.item_master_name);
        TextView title = holder.getView(R.id.item_master_title);
        TextView ri = holder.getView(R.id.item_master_count);
        TextView zan = holder.getView(R.id.item_master_zan);
        TextView count = holder.getView(R.id.item_master_posts_count);
        CircleImageView headImg = holder.getView(R.id.item_master_head);

    }
}
