/*
 * Binds live-chat comment beans into item_ugc_chat rows: a round avatar, a VIP badge, the nickname
 * with an optional reply target, the time, and content formatted by CommentFormatUtils with
 * tappable links. The cl_chat_content1 and iv_type parts of the layout are hidden on every bind.
 */
package tv.aniu.dzlc.fastDiscuss;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.LiveChatBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.util.SpannableStringUtils;
import tv.aniu.dzlc.main.live.CommentFormatUtils;

public class FastDiscussCommentAdapter extends BaseRecyclerAdapter<LiveChatBean.DataBean> {
    public FastDiscussCommentAdapter(Context context, List<LiveChatBean.DataBean> list) {
        super(context, list);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_ugc_chat;
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, int viewType, LiveChatBean.DataBean bean) {
        Map<String,String> ids=new HashMap<>();
        ImageView imgAvatar = (ImageView) holder.getView(R.id.img_cur_avatar);
        Glide.with(mContext)
                .load(bean.getUserAvatar())
                .transform(new CircleCrop())
                .into(imgAvatar);

        TextView tvStudentName = (TextView) holder.getView(R.id.tv_student_name);
        TextView tvContent = (TextView) holder.getView(R.id.tv_chat_content);
        TextView tvQuestionTime = (TextView) holder.getView(R.id.tv_chat_time);
        String nickName = bean.getNickName();

        // Only vipLevel 1 shows the badge. Any other value sets it to INVISIBLE, so it still takes
        // up its space in the row layout.
        if(bean.getVipLevel() == 1){
            holder.getView(R.id.iv_vip).setVisibility(View.VISIBLE);
        }else{
            holder.getView(R.id.iv_vip).setVisibility(View.INVISIBLE);
        }

        // With a reply target, the name reads as the nickname followed by " 回复：" and the reply
        // nickname. For example, A replying to B shows "A 回复：B". The appended part is given the
        // R.dimen._12sp size.
        if(!TextUtils.isEmpty(bean.getReplyNickName())){
            SpannableStringUtils.Builder builder = new SpannableStringUtils.Builder(nickName);
            builder.append(" 回复："+bean.getReplyNickName()).setSize((int) mContext.getResources().getDimension(R.dimen._12sp));
            tvStudentName.setText(builder.build());
        }else {
            tvStudentName.setText(nickName);
        }

        // Hidden on every bind, because recycled rows may have been shown in another state.
        holder.getView(R.id.cl_chat_content1).setVisibility(View.GONE);
        holder.getView(R.id.iv_type).setVisibility(View.GONE);

        tvQuestionTime.setText(bean.getCreateTime());
        // HTML is parsed and the plain text placed in the bean while the formatter below
        // reads it; the original content is restored afterwards.
        String rawContent = bean.getContent();
        tvContent.setText(Html.fromHtml(rawContent));
        bean.setContent(tvContent.getText().toString());

        tvContent.setText(CommentFormatUtils.formatCommentContent(mContext,bean,tvContent));
        // The same bean is bound again whenever its row is recycled. Without this restore, the
        // next bind would parse text whose HTML had already been stripped.
        bean.setContent(rawContent);
        // Lets the clickable spans produced by the formatter respond to taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

}
