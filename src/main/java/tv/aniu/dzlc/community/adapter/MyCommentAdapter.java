/*
 * Binds comment rows in one of two modes fixed at construction: the user's own comments, where the
 * author header and reply button are hidden, or comments addressed to the user, where avatar,
 * nickname and a reply button are shown. Each row shows its text, a trimmed timestamp, nested
 * replies through the inner ChildCommentAdapter, and a card for the post it belongs to, filled by
 * setPostsData. The reply button opens a CommentDialog whose result goes to saveComment, which
 * posts a reply with the row as its parent. The delete button hands the row and its bound position
 * to DeleteClickListener.
 */
package tv.aniu.dzlc.community.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.DZCJReplyBean;
import tv.aniu.dzlc.bean.MyCommentBean;
import tv.aniu.dzlc.bean.PostBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.HtmlUtil;
import tv.aniu.dzlc.common.util.SpannableStringUtils;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.weidgt.CommentDialog;

public class MyCommentAdapter extends BaseRecyclerAdapter<MyCommentBean> {

    public static final int MY_COMMENT_TYPE = 0;
    public static final int COMMENT_ME_TYPE = 1;
    /**
     * The constructor always overwrites this default; any value other than MY_COMMENT_TYPE takes
     * the comment-to-me branch in convert.
     */
    private int type = MY_COMMENT_TYPE;

    public MyCommentAdapter(Context context, List<MyCommentBean> list, int type) {
        super(context, list);
        this.type = type;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_my_comment;
    }

    /**
     * Returns "我" only when a user is logged in and the string form of their id equals uid;
     * otherwise it returns name unchanged, null included. With id 42, uid "42" gives "我", but uid
     * "042" gives the name back, because the comparison is on strings.
     */
    public String getName(String name, String uid) {
        String newName = name;
        if (UserManager.getInstance().isLogined()) {
            String id = String.valueOf(UserManager.getInstance().getId());
            if (id.equals(uid)) {
                newName = "我";
            }
        }
        return newName;
    }

    private void setPostsData(PostBean postsBean, RecyclerViewHolder holder) {
        // Every view here is set either visible or gone on each bind because RecyclerView reuses
        // holders, so a view hidden for one row would otherwise stay hidden for the next.
        if (postsBean == null) {
            holder.getView(R.id.comment_posts_layout).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.comment_posts_layout).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.comment_posts_author)).setText(postsBean.getUname());
            TextView postTitle = holder.getView(R.id.comment_posts_title);
            if (TextUtils.isEmpty(postsBean.getTitle())) {
                postTitle.setVisibility(View.GONE);
            } else {
                postTitle.setVisibility(View.VISIBLE);
                postTitle.setText(postsBean.getTitle());
            }
            TextView postContent = holder.getView(R.id.comment_posts_content);
            postContent.setText(Html.fromHtml(postsBean.getContent()));
            // This second setText replaces the first, so the view ends up showing the output of
            // HtmlUtil.htmlToText applied to the plain text that Html.fromHtml produced.
            postContent.setText(HtmlUtil.htmlToText(postContent.getText().toString()));
            RecyclerView picRecyclerView = holder.getView(R.id.comment_posts_pic);
            if (TextUtils.isEmpty(postsBean.getPicUrls())) {
                picRecyclerView.setVisibility(View.GONE);
            } else {
                picRecyclerView.setVisibility(View.VISIBLE);
                LinearLayoutManager picLayoutManager = new LinearLayoutManager(mContext);
                picLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                picRecyclerView.setLayoutManager(picLayoutManager);
                // Picture URLs arrive as one comma-separated string, so "a.jpg,b.jpg" becomes two
                // images in a horizontal list.
                List<String> picUrls = Arrays.asList(postsBean.getPicUrls().split(","));
                picRecyclerView.setAdapter(new EditPostsImageAdapter(mContext, picUrls, false));
            }
        }
    }

    @Override
    public void convert(final RecyclerViewHolder holder, final int position, int itemViewType, final MyCommentBean myCommentBean) {
        LinearLayout userLayout = holder.getView(R.id.comment_user_layout);
        final TextView replyTxt = holder.getView(R.id.comment_reply);
        // The label text doubles as the mode flag for the click handler below: "修改" never opens
        // the dialog, and the button is hidden in this mode anyway.
        if (type == MY_COMMENT_TYPE) {
            userLayout.setVisibility(View.GONE);
            replyTxt.setText("修改");
            replyTxt.setVisibility(View.GONE);
        } else {
            userLayout.setVisibility(View.VISIBLE);
            ImageView userHead = holder.getView(R.id.comment_user_head);
            Glide.with(mContext).load(myCommentBean.getUserAvatar()).into(userHead);
            ((TextView) holder.getView(R.id.comment_user_name)).setText(myCommentBean.getNickName());
            replyTxt.setText("回复");
        }
        ((TextView) holder.getView(R.id.comment_content)).setText(myCommentBean.getContent());
        ((TextView) holder.getView(R.id.comment_time)).setText(myCommentBean.getCreateTime().substring(5, 16));
        RecyclerView childRecyclerView = holder.getView(R.id.comment_posts_child);
        // A null or empty child list hides the nested list; otherwise a fresh layout manager and
        // ChildCommentAdapter are attached on every bind.
        if (myCommentBean.getChilds() == null || myCommentBean.getChilds().isEmpty()) {
            childRecyclerView.setVisibility(View.GONE);
        } else {
            childRecyclerView.setVisibility(View.VISIBLE);
            childRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            childRecyclerView.setAdapter(new ChildCommentAdapter(mContext, myCommentBean.getChilds()));
        }
        setPostsData(myCommentBean.getPostBean(), holder);
        replyTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only rows bound in COMMENT_ME_TYPE carry the "回复" label, so only they open the
                // dialog; its callback passes content, nickname and avatar on to saveComment.
                if ("回复".equals(replyTxt.getText().toString())) {
                    new CommentDialog(mContext, (content, nickName, userAvatar) -> saveComment(myCommentBean, content, nickName, userAvatar)).show();
                }
            }
        });
        // The position captured at bind time is the index that DeleteResponseCallback later
        // removes from this adapter.
        holder.getView(R.id.comment_delete).setOnClickListener(new DeleteClickListener(this, myCommentBean, position));
    }

    /**
     * parentId is the row's own id and targetId is copied from the row, so the reply nests under
     * this comment on the same target. Nickname and avatar are sent only when the user's innerUser
     * value is above 0, and the profile values are used when the dialog left them blank. platForm
     * depends on AppUtils.appName() being 1, 2 or 3; any other value sends no platForm.
     */
    private void saveComment(MyCommentBean myCommentBean, String content, String nickName, String userAvatar) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("uid", UserManager.getInstance().getId() + "");
        params.put("aniuUid", UserManager.getInstance().getAniuUid() + "");
        params.put("msgType", "2");
        params.put("content", content);
        if (UserManager.getInstance().getUser().getInnerUser() > 0) {
            params.put("nickName", TextUtils.isEmpty(nickName) ? UserManager.getInstance().getNickname() : nickName);
            params.put("userAvatar", TextUtils.isEmpty(userAvatar) ? UserManager.getInstance().getAvatar() : userAvatar);
        }
        params.put("targetId", myCommentBean.getTargetId());
        params.put("bizId", "125");
        params.put("parentId", String.valueOf(myCommentBean.getId()));
        if (AppUtils.appName() == 3) {
            params.put("platForm", "app_wg_anzt");
        } else if (AppUtils.appName() == 1) {
            params.put("platForm", "app_dz_dzcj");
        } else if (AppUtils.appName() == 2) {
            params.put("platForm", "app_anzt_anzt");
        }
        params.put("msgSource", "1");


        // On success only a toast is shown; the list is not reloaded, so the new reply does not
        // appear until the data is fetched again.
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .save(params)
                .execute(new RetrofitCallBack<BaseResponse>() {

                    @Override
                    public void onResponse(BaseResponse response) {
                        super.onResponse(response);
                        ToastUtil.showShortText("评论成功");
                    }
                });
    }

    /**
     * Renders each child comment as one line, "name回复@replyName：content", with both names coloured
     * and passed through getName so the logged-in user shows as "我".
     */
    public class ChildCommentAdapter extends BaseRecyclerAdapter<MyCommentBean> {

        private List<DZCJReplyBean> allList = new ArrayList<>();

        public ChildCommentAdapter(Context context, List<MyCommentBean> list) {
            super(context, list);
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.item_child_comment;
        }

        private int color = Color.parseColor("#467EF4");

        @Override
        public void convert(RecyclerViewHolder holder, int position, int itemViewType, MyCommentBean myCommentBean) {
            // The item layout's root view is cast straight to TextView, so item_child_comment must
            // have a TextView as its root, or this throws ClassCastException.
            TextView textView = (TextView) holder.itemView;
            textView.setText(new SpannableStringUtils.Builder("")
                    .append(getName(myCommentBean.getNickName(), myCommentBean.getUid())).setForegroundColor(color)
                    .append("回复")
                    .append("@" + getName(myCommentBean.getReplyNickName(), myCommentBean.getReplyUid())).setForegroundColor(color)
                    .append("：")
                    .append(myCommentBean.getContent())
                    .build());
        }
    }
}
