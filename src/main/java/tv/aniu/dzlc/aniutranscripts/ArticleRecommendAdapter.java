/*
 * Binds each recommended-article bean to one row of item_article_recommend: title, author name and
 * insert date go into text views, and the picture view is shown and loaded only when a picture
 * path is present.
 */
package tv.aniu.dzlc.aniutranscripts;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.ArticleRecommendBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;

/**
 * 文章详情底部的相关推荐：标题、作者、发布时间，有配图时显示配图。
 */
public class ArticleRecommendAdapter extends BaseRecyclerAdapter<ArticleRecommendBean> {

    public ArticleRecommendAdapter(Context context, List<ArticleRecommendBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_article_recommend;
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, int viewType, ArticleRecommendBean bean) {
        holder.setText(R.id.tvTitle, bean.getTitle());
        holder.setText(R.id.tvName, bean.getUname());
        holder.setText(R.id.tvTime, bean.getInsert_date());
        ImageView icon = holder.getView(R.id.ivIcon);
        // An empty or null path hides the image so the row shows only text; rows are reused, so
        // the VISIBLE branch must undo a GONE set for an earlier bean.
        if (TextUtils.isEmpty(bean.getPic_path())) {
            icon.setVisibility(View.GONE);
        } else {
            icon.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(bean.getPic_path()).placeholder(R.mipmap.zhanweitu).into(icon);
        }
    }
}
