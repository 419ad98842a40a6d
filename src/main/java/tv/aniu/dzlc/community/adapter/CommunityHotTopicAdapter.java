/*
 * Binds the ranked hot-topic list. Rows at positions 0–2 get a blurred copy of the cover behind
 * them and white text, while later rows get a plain white card with dark text. Rows 0–4 carry a
 * rank badge. The post and follower counts appear only when the topic has trans data, and each
 * count is blanked when it is empty or "0".
 */
package tv.aniu.dzlc.community.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.TopicBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.util.HtmlUtil;
import tv.aniu.dzlc.common.widget.BlurTransformation;
import tv.aniu.dzlc.common.widget.RoundCornerImageView;

public class CommunityHotTopicAdapter extends BaseRecyclerAdapter<TopicBean.Topic> {

    public CommunityHotTopicAdapter(Context context, List<TopicBean.Topic> list) {
        super(context, list);
    }

    @Override public int getItemLayoutId(int viewType) { return R.layout.item_community_hot_topic; }

    @Override public void convert(RecyclerViewHolder holder, int position, int viewType, TopicBean.Topic data) {
        RoundCornerImageView bgImg = holder.getView(R.id.item_topic_bg);
        RoundCornerImageView img = holder.getView(R.id.item_topic_img);
        View imgBg = holder.getView(R.id.item_topic_bg_cover);
        ImageView corner = holder.getView(R.id.item_topic_img_corner);
        TextView title = holder.getView(R.id.item_topic_title);
        TextView spaceCount = holder.getView(R.id.item_topic_count);
        TextView collectCount = holder.getView(R.id.item_topic_collect);

        // The same cover is loaded twice: blurred with radius 25 for the background, and sharp
        // with a placeholder for the foreground image.
        Glide.with(mContext).load(data.getCover()).apply(RequestOptions.bitmapTransform(new BlurTransformation(mContext, 25))).into(bgImg);
        Glide.with(mContext).load(data.getCover()).placeholder(R.mipmap.zhanweitu).error(R.mipmap.zhanweitu).into(img);

        title.setText(Html.fromHtml(data.getTitle()));
        title.setText(HtmlUtil.htmlToText(title.getText().toString()));
        // A topic without trans data hides both count views.
        if (data.getTrans() != null) {
            spaceCount.setVisibility(View.VISIBLE);
            collectCount.setVisibility(View.VISIBLE);
            // An absent count is set to empty text rather than hidden; the reset is needed because
            // recycled rows still hold the previous row's text.
            if (!TextUtils.isEmpty(data.getBeRelatedCount()) && !"0".equals(data.getBeRelatedCount())) {
                spaceCount.setText(data.getBeRelatedCount() + "帖子");
            } else {
                spaceCount.setText("");
            }
            if (!TextUtils.isEmpty(data.getTrans().getAttention()) && !"0".equals(data.getTrans().getAttention())) {
                collectCount.setText(data.getTrans().getAttention() + "人关注");
            } else {
                collectCount.setText("");
            }
        } else {
            spaceCount.setVisibility(View.GONE);
            collectCount.setVisibility(View.GONE);
        }
        // Positions 0, 1 and 2 get the dark blurred style; both branches set every color and
        // background so recycled rows never keep the other style.
        if (position < 3) {
            bgImg.setVisibility(View.VISIBLE);
            title.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF_100));
            spaceCount.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF_100));
            collectCount.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF_100));
            imgBg.setBackgroundResource(R.drawable.shape_black_30_4_bg);
        } else {
            bgImg.setVisibility(View.GONE);
            title.setTextColor(mContext.getResources().getColor(R.color.color_212121_100));
            spaceCount.setTextColor(mContext.getResources().getColor(R.color.color_212121_100));
            collectCount.setTextColor(mContext.getResources().getColor(R.color.color_212121_100));
            imgBg.setBackgroundResource(R.drawable.bg_ffffff_4);
        }
        // The badge is made visible first because the default case hides it, and recycled holders
        // may arrive hidden.
        corner.setVisibility(View.VISIBLE);
        // The badge follows adapter position: position 0 shows hot_1 through position 4 showing
        // hot_5, and from 5 on there is none.
        switch (position) {
            case 0:
                corner.setImageResource(R.mipmap.ic_community_hot_1);
                break;
            case 1:
                corner.setImageResource(R.mipmap.ic_community_hot_2);
                break;
            case 2:
                corner.setImageResource(R.mipmap.ic_community_hot_3);
                break;
            case 3:
                corner.setImageResource(R.mipmap.ic_community_hot_4);
                break;
            case 4:
                corner.setImageResource(R.mipmap.ic_community_hot_5);
                break;
            default:
                corner.setVisibility(View.GONE);
                break;
        }
    }
}
