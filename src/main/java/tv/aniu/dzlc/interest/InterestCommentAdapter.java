/*
 * Binds chat comments into item_interest_comment rows with avatar, nickname, time, a VIP badge and
 * content. The content is rendered from HTML and then styled by CommentFormatUtils, and the view
 * is made to respond to taps on links.
 */
package tv.aniu.dzlc.interest;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.LiveChatBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.main.live.CommentFormatUtils;

public class InterestCommentAdapter extends BaseRecyclerAdapter<LiveChatBean.DataBean> {

    public InterestCommentAdapter(Context context, List<LiveChatBean.DataBean> mData) {
        super(context, mData);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_interest_comment;
    }

    @Override
    public void convert(RecyclerViewHolder holder, int layoutId, int position, LiveChatBean.DataBean item) {
        ImageView head = holder.getView(R.id.item_interest_comment_head);
        ImageView vip = holder.getView(R.id.item_interest_comment_vip);
        TextView name = holder.getView(R.id.item_interest_comment_name);
        TextView date = holder.getView(R.id.item_interest_comment_time);
        TextView content = holder.getView(R.id.item_interest_comment_content);
        Glide.with(mContext).load(item.getUserAvatar()).into(head);
        name.setText(item.getNickName());
        date.setText(item.getCreateTime());
        // Only a vipLevel of exactly 1 shows the badge. Any other value uses INVISIBLE, so the
        // badge keeps its space.
        if (item.getVipLevel() == 1) {
            vip.setVisibility(View.VISIBLE);
        } else {
            vip.setVisibility(View.INVISIBLE);
        }
        // The content is kept so it can be restored after the item has been changed for a short
        // time below.
        String rawContent = item.getContent();
        content.setText(Html.fromHtml(rawContent));
        // The item holds the tag-free text of the rendered HTML only while formatCommentContent
        // runs, so the formatter works on plain text.
        item.setContent(content.getText().toString());
        CharSequence sequence = CommentFormatUtils.formatCommentContent(mContext, item, content);
        // Restoring the raw HTML matters because the same item is bound again on scroll. Without
        // this, the next bind would parse already-stripped text and lose the markup.
        item.setContent(rawContent);
        content.setText(sequence);

        // Lets any clickable spans in the formatted text react to taps.
        content.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
