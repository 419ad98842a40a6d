/*
 * Binds each recommended article to one row of a recycler list. The base adapter takes the row
 * layout from getItemLayoutId and calls convert for each position, which loads the cover through
 * Glide and fills the title, a formatted insert time and the content text.
 */
package tv.aniu.dzlc.fastDiscuss;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.ArticleRecommendBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.util.StringUtil;

public class RecommendDiscussAdapter extends BaseRecyclerAdapter<ArticleRecommendBean> {
    public RecommendDiscussAdapter(Context activity, List<ArticleRecommendBean> data) {
        super(activity, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_recommend_discuss;
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, int itemViewType,
                           ArticleRecommendBean data) {
        ImageView imageView = (ImageView) holder.getView(R.id.rec_dis_cover);
        // Loading into the same ImageView replaces any earlier Glide request on it, so a recycled
        // row does not keep showing the previous item's cover.
        Glide.with(mContext)
                .load(data.getPic_path())
                .into(imageView);

        holder.setText(R.id.rec_dis_title, data.getTitle());
        holder.setText(R.id.rec_dis_time, StringUtil.getTranscriptsTimeText(data.getInsert_date()));
        holder.setText(R.id.rec_dis_content, data.getContent());
    }
}
