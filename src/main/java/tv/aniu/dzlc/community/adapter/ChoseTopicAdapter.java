/*
 * Binds topic choices: a cover image loaded by Glide with a placeholder, a title stripped of HTML
 * and highlighted by search text, and a summary line. Highlighting works exactly as in
 * ChoseStokeAdapter, driven by setChoseText. The summary joins the post count and follower count,
 * leaving out any value that is empty or "0", and is hidden when the topic has no trans data.
 */
package tv.aniu.dzlc.community.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.TopicBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.util.HtmlUtil;

public class ChoseTopicAdapter extends BaseRecyclerAdapter<TopicBean.Topic> {

    private String choseText = "";

    public ChoseTopicAdapter(Context context, List<TopicBean.Topic> list) {
        super(context, list);
    }

    /**
     * Marks every occurrence of choseText in red, overlapping ones included; an empty choseText
     * returns the text unstyled.
     */
    public SpannableStringBuilder buildText(String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        if (TextUtils.isEmpty(choseText)) {
            return builder;
        }
        int indexOf = -1;
        while ((indexOf = text.indexOf(choseText, indexOf + 1)) != -1) {
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#B10000"));
            builder.setSpan(span, indexOf, indexOf + choseText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    @Override public int getItemLayoutId(int viewType) { return R.layout.item_chose_topic; }

    public void setChoseText(String choseText) {
        this.choseText = choseText;
    }

    @Override public void convert(RecyclerViewHolder holder, int position, int viewType, TopicBean.Topic data) {
        ImageView img = holder.getView(R.id.item_topic_img);
        TextView title = holder.getView(R.id.item_topic_title);
        TextView content = holder.getView(R.id.item_topic_content);
        Glide.with(mContext).load(data.getCover())
                .placeholder(R.mipmap.zhanweitu).error(R.mipmap.zhanweitu).into(img);
        // This first setText is only an intermediate step; the next line replaces it with the
        // decoded, highlighted text.
        title.setText(Html.fromHtml(data.getTitle()));
        // The search text is matched against the decoded plain text, not the raw markup.
        title.setText(buildText(HtmlUtil.htmlToText(title.getText().toString())));
        // Without trans data the summary view is hidden entirely.
        if (data.getTrans() != null) {
            content.setVisibility(View.VISIBLE);
            String contentTxt = "";
            // Counts arrive as strings; "0" and empty are both treated as absent.
            if (!TextUtils.isEmpty(data.getBeRelatedCount()) && !"0".equals(data.getBeRelatedCount())) {
                contentTxt = data.getBeRelatedCount() + "帖子";
            }
            // Joined with a full-width comma: posts "12" and followers "3" give "12帖子，3人关注", only
            // "3" followers gives "3人关注", and both absent leave the line visible but empty.
            if (!TextUtils.isEmpty(data.getTrans().getAttention()) && !"0".equals(data.getTrans().getAttention())) {
                if (TextUtils.isEmpty(contentTxt)) {
                    contentTxt = data.getTrans().getAttention() + "人关注";
                } else {
                    contentTxt += "，" + data.getTrans().getAttention() + "人关注";
                }
            }
            content.setText(contentTxt);
        } else {
            content.setVisibility(View.GONE);
        }
    }
}
