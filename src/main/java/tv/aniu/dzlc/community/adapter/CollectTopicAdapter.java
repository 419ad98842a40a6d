/*
 * Binds a collected-topic row: the cover image through Glide with an error image, the plain title,
 * and the related-post count followed by "帖子". The count is printed exactly as the bean returns
 * it.
 */
package tv.aniu.dzlc.community.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.CommunityCollectTopicBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;

public class CollectTopicAdapter extends BaseRecyclerAdapter<CommunityCollectTopicBean> {

    public CollectTopicAdapter(Context context, List<CommunityCollectTopicBean> list) {
        super(context, list);
    }

    @Override public int getItemLayoutId(int viewType) {
        return R.layout.item_community_collect_topic;
    }

    @SuppressLint("SetTextI18n")
    @Override public void convert(RecyclerViewHolder holder, int position, int viewType, CommunityCollectTopicBean data) {
        ImageView img = holder.getView(R.id.item_collect_topic_img);
        TextView title = holder.getView(R.id.item_collect_topic_title);
        TextView content = holder.getView(R.id.item_collect_topic_content);

        // Only an error image is set, no placeholder, unlike the topic adapters.
        Glide.with(mContext).load(data.getCover()).error(R.mipmap.zhanweitu).into(img);
        title.setText(data.getTitle());
        // No empty or "0" check here, so a count of 0 shows as "0帖子".
        content.setText(data.getBeRelatedCount() + "帖子");
    }
}
