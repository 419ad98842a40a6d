/*
 * Shows topic strings as hashtag chips, with margins, height, text and background all set in code
 * on each bind. The item layout can be swapped, but its root view must stay a TextView for binding
 * to work.
 */
package tv.aniu.dzlc.main;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.util.DisplayUtil;

public class HotTopicAdapter extends BaseRecyclerAdapter<String> {

    /**
     * setLayoutId replaces this for every view type, since getItemLayoutId ignores viewType.
     */
    private int layoutId = R.layout.item_posts_topic;

    public HotTopicAdapter(Context context, List<String> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return layoutId;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, int viewType, String item) {
        // The cast needs the inflated root to be a TextView, which any layout passed to
        // setLayoutId must keep.
        TextView itemView = (TextView) holder.itemView;
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // Sizes are given in dp and converted to pixels for the current screen density.
        layoutParams.rightMargin = DisplayUtil.dip2px(10.0);
        layoutParams.bottomMargin = DisplayUtil.dip2px(6.0);
        layoutParams.height = DisplayUtil.dip2px(22.5);
        // A topic "stocks" is shown as "#stocks".
        itemView.setText("#" + item);
        itemView.setTextSize(12);
        itemView.setTextColor(mContext.getResources().getColor(R.color.color_212121_100));
        itemView.setBackgroundResource(R.drawable.bg_red_b1_5_radius_15);
    }
}
