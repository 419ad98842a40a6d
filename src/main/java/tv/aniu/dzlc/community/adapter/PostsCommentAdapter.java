/*
 * Binds each top-level comment row (avatar, nickname, content, trimmed time, like count and reply
 * count) and nests a child RecyclerView for the replies. Tapping the like count posts a thumb-up;
 * on success it swaps in the liked icon and adds one to the number shown. Tapping the reply count
 * opens a CommentDialog, and its submit goes to sendReply, which posts the reply and bumps the
 * reply count. Reply lines are built as spans: names get a highlight color, and each "/bqNNN/"
 * token in the content becomes an image through containEmoji, locationEmoji and replaceEmoji. Both
 * counters change only the TextView text and not the bean, so a rebind shows the bean's values
 * again.
 */
package tv.aniu.dzlc.community.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.ArrayMap;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.DZCJReplyBean;
import tv.aniu.dzlc.bean.LiveChatBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;
import tv.aniu.dzlc.common.util.AnimatedGifDrawable;
import tv.aniu.dzlc.common.util.AnimatedImageSpan;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.SpannableStringUtils;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.integral.IntegralUtils;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.weidgt.CommentDialog;

public class PostsCommentAdapter extends BaseRecyclerAdapter<LiveChatBean.DataBean> {

    public PostsCommentAdapter(Context context, List<LiveChatBean.DataBean> list) {
        super(context, list);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_posts_comment;
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, int viewType, final LiveChatBean.DataBean bean) {
        ImageView childIv = (ImageView) holder.getView(R.id.item_posts_comment_avatar);
        TextView childName = (TextView) holder.getView(R.id.item_posts_comment_name);
        TextView childTime = (TextView) holder.getView(R.id.item_posts_comment_content);
        TextView createTime = (TextView) holder.getView(R.id.item_posts_comment_time);
        final TextView zanNumber = (TextView) holder.getView(R.id.item_posts_comment_zan_number);
        final TextView commentNumber = (TextView) holder.getView(R.id.item_posts_comment_comment_number);
        Glide.with(mContext).load(bean.getUserAvatar())
                .error(R.drawable.img_default_head).into(childIv);
        childName.setText(bean.getNickName());
        childTime.setText(bean.getContent());
        // Keeps characters 5 through 15. For a value shaped yyyy-MM-dd HH:mm:ss that is the MM-dd
        // HH:mm part. The value must be at least 16 characters long, or substring throws.
        createTime.setText(bean.getCreateTime().substring(5,16));
        // The first bind of each view stores its layout-defined compound drawables in a tag. Every
        // bind then restores them, so a recycled row that got the liked icon from addThumbUp goes
        // back to the default icon before the new count is shown.
        if (zanNumber.getTag(R.id.item_posts_comment_zan_number) == null) {
            zanNumber.setTag(R.id.item_posts_comment_zan_number, zanNumber.getCompoundDrawables());
        }
        Drawable[] zanDrawables = (Drawable[]) zanNumber.getTag(R.id.item_posts_comment_zan_number);
        zanNumber.setCompoundDrawables(zanDrawables[0], zanDrawables[1], zanDrawables[2], zanDrawables[3]);
        zanNumber.setText(String.valueOf(bean.getUpCount()));
        // The lambda captures this bean and this row's TextView, so the network callback writes to
        // the counter that was tapped.
        zanNumber.setOnClickListener(v -> addThumbUp(bean,zanNumber,v));
        // getChilds() must not be null. Its size is the reply count shown, and the same list feeds
        // the nested adapter.
        commentNumber.setText(String.valueOf(bean.getChilds().size()));
        commentNumber.setOnClickListener(v -> showReplyDialog(bean,commentNumber,v));
        final RecyclerView childRec = (RecyclerView) holder.getView(R.id.item_posts_comment_rec);
        if (bean.getChilds().isEmpty()){
            childRec.setVisibility(View.GONE);
        }else {
            childRec.setVisibility(View.VISIBLE);
            // A new layout manager and ChildCommentAdapter are created on every bind, so an
            // expanded reply list collapses again whenever the row is rebound.
            childRec.setLayoutManager(new LinearLayoutManager(mContext));
            ChildCommentAdapter adapter = new ChildCommentAdapter(mContext, bean.getChilds());
            childRec.setAdapter(adapter);

        }


    }

    /**
     * Sends the current user's id under both "userid" and "uid", along with the aniu uid, the
     * comment id as dataId and the fixed dataType "101". Errors only show the response message as
     * a toast.
     */
    private void addThumbUp(LiveChatBean.DataBean bean,TextView zanNumber,View v){
        HashMap<String,String> params = new HashMap<>();
        params.put("userid",  String.valueOf(UserManager.getInstance().getId()));
        params.put("uid",  String.valueOf(UserManager.getInstance().getId()));
        params.put("aniuUid",UserManager.getInstance().getAniuUid());
        params.put("dataId",bean.getId()+"");
        params.put("dataType","101");

        RetrofitHelper.getInstance()
                .getNewApi(AnztApi.class)
                .editUp(params)
                .execute(new RetrofitCallBack<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse response) {
                        super.onResponse(response);
                        Drawable drawable1 = mContext.getResources().getDrawable(R.mipmap.ic_posts_zan_has);
                        // setCompoundDrawables draws nothing for a drawable without bounds, so the
                        // bounds are set from its minimum size first.
                        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                        zanNumber.setCompoundDrawables(drawable1, null, null, null);
                        // The text was set from getUpCount(), so it parses as a number. For
                        // example, "12" becomes "13".
                        int num = Integer.parseInt(zanNumber.getText().toString())+1;
                        zanNumber.setText(String.valueOf(num));

                    }

                    @Override
                    public void onError(BaseResponse response) {
                        super.onError(response);
                        ToastUtil.showShortText(response.getMsg());
                    }
                });
    }

    /**
     * Posts a reply to this comment with msgType "2", bizId "125", the comment's targetId,
     * parentId set to the comment id and msgSource "1". On success it toasts, adds one to the
     * reply count and calls IntegralUtils.addIntegral with "SNSREPLY". There is no error handler.
     */
    private void sendReply(LiveChatBean.DataBean bean,TextView commentNumber,String inputStr, String atLabel, String userId) {

        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("uid", UserManager.getInstance().getId() + "");
        params.put("aniuUid", UserManager.getInstance().getAniuUid() + "");
        params.put("msgType", "2");
        params.put("content", inputStr);
        params.put("targetId", bean.getTargetId());
        params.put("bizId", "125");
        // nickName and userAvatar are sent only when getInnerUser() is above zero. In that case a
        // non-empty atLabel is sent in place of the own nickname, and a non-empty userId in place
        // of the own avatar.
        if (UserManager.getInstance().getUser().getInnerUser() > 0) {
            params.put("nickName", TextUtils.isEmpty(atLabel)?UserManager.getInstance().getNickname():atLabel);
            params.put("userAvatar", TextUtils.isEmpty(userId)?UserManager.getInstance().getAvatar():userId);
        }

        params.put("parentId",String.valueOf(bean.getId()));
        // appName() values 1, 2 and 3 each map to a platForm string; any other value sends no
        // platForm.
        if (AppUtils.appName() == 3){
            params.put("platForm", "app_wg_anzt");
        } else if(AppUtils.appName() == 1){
            params.put("platForm", "app_dz_dzcj");
        } else if(AppUtils.appName() == 2){
            params.put("platForm", "app_anzt_anzt");
        }
        params.put("msgSource", "1");


        RetrofitHelper.getInstance()
                .getNewApi(AnztApi.class)
                .save(params)
                .execute(new RetrofitCallBack<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse response) {
                        super.onResponse(response);
                        ToastUtil.showShortText("评论成功");
                        int num = Integer.parseInt(commentNumber.getText().toString())+1;
                        commentNumber.setText(String.valueOf(num));

                        IntegralUtils.addIntegral("SNSREPLY", null);
                    }
                });
    }

    /**
     * The dialog's callback passes message, atLabel and userId on to sendReply, together with this
     * row's bean and reply counter.
     */
    private void showReplyDialog(LiveChatBean.DataBean bean, TextView commentNumber, View view) {
        final CommentDialog dialog = new CommentDialog(mContext,
                (message, atLabel, userId) -> sendReply(bean, commentNumber,message, atLabel, userId));

        dialog.show();

    }

    /**
     * 回复评论朋友的内容，改造成二级列表显示，拼装成二级菜单
     */
    public class ChildCommentAdapter extends BaseRecyclerAdapter<DZCJReplyBean> {

        /**
         * Holds every reply so the "show all" row can put them back into mData after the
         * constructor trims it.
         */
        private List<DZCJReplyBean> allList = new ArrayList<>();

        /**
         * ARGB color used for both names in a reply line and for the "show all" link.
         */
        private int color = 0xFF467EF4;

        public ChildCommentAdapter(Context context, List<DZCJReplyBean> list) {
            super(context, list);

            // allList is filled before mData is cleared, so the replies stay available when mData
            // is refilled below.
            allList.addAll(list);
            mData.clear();
            // From four replies upward, exactly three are shown, followed by an empty
            // DZCJReplyBean that acts as the "show all" row. With three or fewer replies, all are
            // shown without it.
            if(allList.size() > 3){
                mData.addAll(allList.subList(0,3));
                mData.add(new DZCJReplyBean());
            }else{
                mData.addAll(allList);
            }
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.item_child_comment;
        }

        @Override
        public void convert(RecyclerViewHolder holder, int position, int viewType, DZCJReplyBean dzcjReplyBean) {
            // The row's root view is used directly as the TextView, so item_child_comment must
            // have a TextView as its root.
            TextView commentMsg = (TextView) holder.itemView;
            // The placeholder bean added in the constructor has no content, so empty content marks
            // the "show all" row. A real reply with empty content would also be drawn as this
            // link.
            if(TextUtils.isEmpty(dzcjReplyBean.getContent())){
                commentMsg.setText(new SpannableStringUtils
                        .Builder("查看全部评论")
                        .setClickSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                // Replaces the three shown replies and the placeholder with the
                                // full list, then redraws all rows.
                                mData.clear();
                                mData.addAll(allList);
                                notifyDataSetChanged();
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setColor(color);
                                ds.setUnderlineText(false);
                            }
                        })
                        .build());
                // Without LinkMovementMethod, a ClickableSpan in a TextView does not receive taps.
                commentMsg.setMovementMethod(LinkMovementMethod.getInstance());
            }else{
                // Builds "name回复@replyName：content" with both names colored. getName shows "我" for
                // the logged-in user's own uid.
                SpannableStringUtils.Builder builder = new SpannableStringUtils.Builder("");
                builder.append(getName(dzcjReplyBean.getNickName(), dzcjReplyBean.getUid()))
                        .setForegroundColor(color)
                        .append("回复")
                        .append("@" + getName(dzcjReplyBean.getReplyNickName(), dzcjReplyBean.getReplyUid()))
                        .setForegroundColor(color)
                        .append("：")
                        .append(changeEmoji(commentMsg, dzcjReplyBean.getContent()));
                commentMsg.setText(builder.build());
            }

        }


    }

    /**
     * Returns the content unchanged when it has no tokens. Otherwise locationEmoji maps each
     * token's start offset to the token, and the loop walks them in ascending key order: it
     * appends the text from oldKey up to the token, then the image, then moves oldKey past the
     * token. For "hi/bq001/ok" that appends "hi", the image, then "ok". Any exception appends the
     * raw content instead.
     */
    private SpannableStringBuilder changeEmoji(final TextView commentMsg, String content) {
        SpannableStringUtils.Builder builder = new SpannableStringUtils.Builder("");
        if (!containEmoji(content)) {
            return builder.append(content).build();
        }
        SparseArray<String> sparseArray = new SparseArray<String>();
        locationEmoji(sparseArray, content);
        int oldKey = 0;
        try {
            for (int i = 0; i < sparseArray.size(); i++) {
                String key = sparseArray.valueAt(i);
                int newKey = sparseArray.keyAt(i);
                builder.append(content.substring(oldKey, newKey));
                replaceEmoji(commentMsg, builder, key);
                oldKey = newKey + key.length();
            }
            builder.append(content.substring(oldKey));
        } catch (Exception e) {
            builder.append(content);
        }

        return builder.build();
    }

    /**
     * True if the content has at least one slash, "bq", three digits, slash sequence.
     */
    private boolean containEmoji(String content) {
        Pattern pattern = Pattern.compile("(/bq[0-9]{3}/)");
        Matcher m = pattern.matcher(content);
        return m.find();
    }

    /**
    * 在Children ViewHolder中使用
    */
    private void locationEmoji(SparseArray<String> sparsArray, String inputStr) {
        // The matcher scans the original string while inputStr is a changing copy, so indexOf on
        // the copy finds each token's start offset.
        Pattern pattern = Pattern.compile("(/bq[0-9]{3}/)");
        Matcher m = pattern.matcher(inputStr);
        while (m.find()) {
            // The pattern has one capture group, so the loop runs only for i = 0, which is the
            // whole match.
            int count = m.groupCount();
            for (int i = 0; i < count; i++) {
                String key = m.group(i);
                if (!TextUtils.isEmpty(key)) {
                    int index = inputStr.indexOf(key);
                    // "picData" has the same seven characters as a token, so offsets found later
                    // still match the original content. Replacing only the first occurrence makes
                    // indexOf find the next copy of a repeated token.
                    inputStr = inputStr.replaceFirst(key, "picData");
                    sparsArray.put(index, key);
                }
            }
        }
    }

    /**
     * Appends a "0" character for the span to cover, then strips the slashes ("/bq001/" becomes
     * "bq001"). It tries an asset GIF first, then an asset PNG, both through AnimatedGifDrawable
     * with the TextView's postInvalidate as the callback, each sized to _12sp. If both fail, it
     * looks for a drawable resource of that name. If none is found, the "0" stays as plain text.
     */
    private void replaceEmoji(TextView view, SpannableStringUtils.Builder builder, String name) {
        builder.append("0");
        name = name.substring(1,name.length()-1);
        try {
            InputStream inputStream = mContext.getAssets().open(name + ".gif");
            AnimatedImageSpan span = new AnimatedImageSpan(new AnimatedGifDrawable(mContext, inputStream, view::postInvalidate));
            builder.setSize((int)mContext.getResources().getDimension(R.dimen._12sp))
                    .setEmojiSpan(span);
        } catch (IOException e1) {
            e1.printStackTrace();
            try {
                InputStream inputStream = mContext.getAssets().open(name + ".png");
                AnimatedImageSpan span = new AnimatedImageSpan(new AnimatedGifDrawable(mContext, inputStream, view::postInvalidate));
                builder.setSize((int)mContext.getResources().getDimension(R.dimen._12sp))
                        .setEmojiSpan(span);
            } catch (IOException e2) {
                e1.printStackTrace();
                // getIdentifier returns 0 when no drawable of that name exists, and the check
                // below skips the span in that case.
                int resId = mContext.getResources().getIdentifier(name, "drawable", mContext.getPackageName()) ;
                if (resId != 0) {
                    builder.setImageSpan(new ImageSpan(mContext, resId, ImageSpan.ALIGN_BOTTOM));
                }
            }
        }
    }

    /**
     * Returns "我" only when a user is logged in and id equals that user's id. In every other case
     * the name is returned unchanged.
     */
    public String getName(String name, int id) {
        if (!UserManager.getInstance().isLogined()) {
            return name;
        } else if (UserManager.getInstance().getId() != id) {
            return name;
        } else {
            return "我";
        }
    }
}
