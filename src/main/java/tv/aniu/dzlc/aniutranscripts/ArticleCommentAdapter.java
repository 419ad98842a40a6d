/*
 * Binds a list of top-level comments, each with its own replies, into rows that show avatar, name,
 * time, content and like and dislike counts. A logged-in user can like, dislike, reply to or
 * delete any of them. Each row's nested RecyclerView gets a ChildCommentAdapter over that
 * comment's reply list, and the inner adapter binds replies with the same actions. Both adapters
 * share the outer identity sets that mark what was liked or disliked here, so the highlighted
 * icons survive row recycling. Network calls go through RetrofitHelper and change the bean and
 * view only in their success callbacks. Deletion is handed to DeleteClickListener and
 * ChildDeleteClickListener.
 */
package tv.aniu.dzlc.aniutranscripts;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.DZCJReplyBean;
import tv.aniu.dzlc.bean.LiveChatBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.CollectionUtils;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.main.live.CommentFormatUtils;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;
import tv.aniu.dzlc.weidgt.CommentDialog;

public class ArticleCommentAdapter extends BaseRecyclerAdapter<LiveChatBean.DataBean> {
    // Beans whose content has already been turned from HTML into plain text.
    private final Set<LiveChatBean.DataBean> decodedBeans = Collections.newSetFromMap(new IdentityHashMap<>());
    // Comments and replies liked or disliked here, so a rebound row shows its own comment's icons.
    private final Set<Object> upBeans = Collections.newSetFromMap(new IdentityHashMap<>());
    /**
     * Identity-based like the other two sets, so two beans that compare equal are still tracked
     * apart, and a comment and a reply never collide; the marks last only as long as this adapter
     * instance.
     */
    private final Set<Object> downBeans = Collections.newSetFromMap(new IdentityHashMap<>());

    /**
     * The list goes to BaseRecyclerAdapter; mContext and mData, used below without being declared
     * here, are inherited from that base class.
     */
    public ArticleCommentAdapter(Context context, List<LiveChatBean.DataBean> list) {
        super(context, list);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Every top-level row uses the same layout, whatever the view type.
        return R.layout.item_transcript_detail_comment;
    }

    /**
     * Binds one comment row. Each view state (visibility, icons, texts, listeners) is set on every
     * call, because a recycled holder still carries the state of the comment it showed before.
     */
    @Override
    public void convert(RecyclerViewHolder holder, int position, int itemViewType, LiveChatBean.DataBean bean) {
        ImageView imageView = ((ImageView) holder.getView(R.id.item_transcript_comment_avatar));
        // Parent avatars are cropped to a circle, and Glide loads them into the view
        // asynchronously.
        Glide.with(mContext).load(bean.getUserAvatar()).transform(new CircleCrop()).into(imageView);

        TextView name = (TextView) holder.getView(R.id.item_transcript_comment_name);
        TextView content = (TextView) holder.getView(R.id.item_transcript_comment_content);
        TextView time = (TextView) holder.getView(R.id.item_transcript_comment_time);

        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.item_transcript_comment_rec);
        // Hidden first; it is shown again further down only when the comment has replies.
        recyclerView.setVisibility(View.GONE);

        //vip
        if (bean.getVipLevel() == 1) {
            // Shown only when the vip level is exactly 1; the other branch uses INVISIBLE rather
            // than GONE, so the badge's space stays reserved in the layout.
            holder.getView(R.id.item_transcript_comment_vip).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.item_transcript_comment_vip).setVisibility(View.INVISIBLE);
        }

        //delete
        TextView delete = (TextView) holder.getView(R.id.item_transcript_comment_delete);
        // The delete button shows only for a logged-in user whose id equals the comment's uid.
        if (UserManager.getInstance().isLogined() && bean.getUid() == UserManager.getInstance().getId()) {
            delete.setVisibility(View.VISIBLE);
        } else {
            delete.setVisibility(View.GONE);
        }
        // The listener is attached whatever the visibility, and it captures the position at bind
        // time, which DeleteCallback later passes to the adapter's delete.
        delete.setOnClickListener(new DeleteClickListener(this, bean, position));

        TextView zan = (TextView) holder.getView(R.id.item_transcript_comment_zan_number);
        // The count shown comes from the bean, which the success callback below increments, so a
        // rebind shows the updated value.
        zan.setText(String.valueOf(bean.getUpCount()));
        // A resource id of 0 clears the left drawable, so a recycled row never keeps another
        // comment's highlighted icon; only beans liked through this adapter get it.
        zan.setCompoundDrawablesWithIntrinsicBounds(upBeans.contains(bean) ? R.mipmap.ic_posts_zan_has : 0, 0, 0, 0);
        zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged-out users are sent to the login screen and no request is made.
                if (!UserManager.getInstance().isLogined()) {
                    LoginManager.getInstance().showLogin(mContext);
                    return;
                }

                // Both userid and uid carry the current user id; dataId is this comment's id and
                // dataType is a fixed code.
                Map<String, String> params = new HashMap<>();
                params.put("userid", String.valueOf(UserManager.getInstance().getId()));
                params.put("uid", String.valueOf(UserManager.getInstance().getId()));
                params.put("aniuUid", UserManager.getInstance().getAniuUid());
                params.put("dataId", bean.getId() + "");
                params.put("dataType", "101");
                // The request is asynchronous; the row and the bean change only in onResponse.
                RetrofitHelper.getInstance().getNewApi(AnztApi.class).editUp(params).execute(new RetrofitCallBack<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse obj) {
                        super.onResponse(obj);
                        // setCompoundDrawables, unlike the WithIntrinsicBounds variant used at
                        // bind time, draws nothing without bounds, so the bounds are first set to
                        // the drawable's minimum size.
                        Drawable has = mContext.getResources().getDrawable(R.mipmap.ic_posts_zan_has);
                        has.setBounds(0, 0, has.getMinimumWidth(), has.getMinimumHeight());
                        zan.setCompoundDrawables(has, null, null, null);
                        // Recording the bean lets later binds of this comment show the highlighted
                        // like icon.
                        upBeans.add(bean);

                        // The bean's count goes up by one and is shown, so each success adds one:
                        // 7 becomes 8, then 9, and a rebind shows the same count.
                        bean.setUpCount(bean.getUpCount() + 1);
                        zan.setText(String.valueOf(bean.getUpCount()));
                    }

                    @Override
                    public void onError(BaseResponse obj) {
                        super.onError(obj);
                        // On failure the server's message is toasted and neither the count nor the
                        // icon changes.
                        ToastUtil.showShortText(obj.getMsg());
                    }
                });

            }
        });

        final TextView cai = (TextView) holder.getView(R.id.item_transcript_comment_cai_number);
        // Dislike mirrors like: the count comes from the bean, and the highlighted icon appears
        // only for beans in downBeans.
        cai.setText(String.valueOf(bean.getDownCount()));
        cai.setCompoundDrawablesWithIntrinsicBounds(downBeans.contains(bean) ? R.mipmap.ic_posts_cai_has : 0, 0, 0, 0);
        cai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!UserManager.getInstance().isLogined()) {
                    LoginManager.getInstance().showLogin(mContext);
                    return;
                }

                // Same parameters as the like request; only the endpoint differs, editDown instead
                // of editUp.
                Map<String, String> params = new HashMap<>();
                params.put("userid", String.valueOf(UserManager.getInstance().getId()));
                params.put("uid", String.valueOf(UserManager.getInstance().getId()));
                params.put("aniuUid", UserManager.getInstance().getAniuUid());
                params.put("dataId", bean.getId() + "");
                params.put("dataType", "101");
                RetrofitHelper.getInstance().getNewApi(AnztApi.class).editDown(params).execute(new RetrofitCallBack<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse obj) {
                        super.onResponse(obj);
                        Drawable has = mContext.getResources().getDrawable(R.mipmap.ic_posts_cai_has);
                        has.setBounds(0, 0, has.getMinimumWidth(), has.getMinimumHeight());
                        cai.setCompoundDrawables(has, null, null, null);
                        // Marks this comment so its dislike icon stays highlighted on rebinds.
                        downBeans.add(bean);

                        // Same rule as the like counter: the bean's count goes up by one and is
                        // shown.
                        bean.setDownCount(bean.getDownCount() + 1);
                        cai.setText(String.valueOf(bean.getDownCount()));
                    }

                    @Override
                    public void onError(BaseResponse obj) {
                        super.onError(obj);
                        // A failure only shows the server's message.
                        ToastUtil.showShortText(obj.getMsg());
                    }
                });
            }
        });

        name.setText(bean.getNickName());
        // Keeps the 14 characters at indexes 2 through 15 of the creation time, so that string
        // must be at least 16 characters long.
        time.setText(bean.getCreateTime().substring(2, 16));
        // Set.add returns true only the first time this bean instance is bound: that bind parses
        // the HTML, shows it and stores the tag-free text back in the bean. Later binds show the
        // stored text directly, so the HTML is parsed once per bean instance.
        if (decodedBeans.add(bean)) {
            content.setText(Html.fromHtml(bean.getContent()));
            bean.setContent(content.getText().toString());
        } else {
            content.setText(bean.getContent());
        }
        // The text returned by CommentFormatUtils replaces what was just set, and
        // LinkMovementMethod makes any clickable spans in it respond to taps.
        content.setText(CommentFormatUtils.formatCommentContent(mContext, bean, content));
        content.setMovementMethod(LinkMovementMethod.getInstance());

        // Each bind of a comment with replies makes a new LinearLayoutManager and a new
        // ChildCommentAdapter over bean.getChilds().
        if (bean.getChilds().isEmpty()) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(new ChildCommentAdapter(mContext, bean.getChilds()));
        }

        // Reply button: a logged-in user gets a CommentDialog whose callback posts a reply to this
        // comment.
        holder.getView(R.id.item_transcript_comment_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!UserManager.getInstance().isLogined()) {
                    LoginManager.getInstance().showLogin(mContext);
                    return;
                }

                CommentDialog dialog = new CommentDialog(mContext,
                        (text, nickName, userAvatar) -> postComment(text, nickName, userAvatar));
                dialog.show();
            }

            // Builds the save request for a reply whose parentId is this comment's id; its content
            // is a fixed label, then the replied-to nickname, a colon and the typed text.
            private void postComment(String content, String nickName, String userAvatar) {
                Map<String, String> params = new ArrayMap<>();
                params.put("uid", String.valueOf(UserManager.getInstance().getId()));
                params.put("aniuUid", UserManager.getInstance().getAniuUid() + "");
                params.put("msgType", "2");
                params.put("content", "回复" + bean.getNickName() + ":" + content);
                params.put("targetId", bean.getTargetId());
                params.put("bizId", "104");
                // Only when getInnerUser() is above 0 are nickName and userAvatar sent, and a null
                // or empty value from the dialog falls back to the current profile's nickname or
                // avatar. Other users send neither key.
                if (UserManager.getInstance().getUser().getInnerUser() > 0) {
                    if (TextUtils.isEmpty(nickName)) {
                        nickName = UserManager.getInstance().getNickname();
                    }
                    params.put("nickName", nickName);

                    if (TextUtils.isEmpty(userAvatar)) {
                        userAvatar = UserManager.getInstance().getAvatar();
                    }
                    params.put("userAvatar", userAvatar);
                }
                params.put("parentId", String.valueOf(bean.getId()));
                // The platForm value depends on AppUtils.appName(): 3, 1 and 2 each map to their
                // own string, and any other value leaves the key out of the request.
                if (AppUtils.appName() == 3) {
                    params.put("platForm", "app_wg_anzt");
                } else if (AppUtils.appName() == 1) {
                    params.put("platForm", "app_dz_dzcj");
                } else if (AppUtils.appName() == 2) {
                    params.put("platForm", "app_anzt_anzt");
                }
                params.put("msgSource", "1");
                RetrofitHelper.getInstance().getNewApi(AnztApi.class).save(params).execute(new Callback4Data<LiveChatBean.DataBean>() {
                    @Override
                    public void onResponse(LiveChatBean.DataBean obj) {
                        super.onResponse(obj);
                        ToastUtil.showShortText("评论成功");
                        // On success a fixed toast is shown, and the saved comment from the
                        // server, converted by turnToRelayBean, goes to the front of this
                        // comment's replies.
                        bean.getChilds().add(0, obj.turnToRelayBean());
                        // A visible list already has an adapter, so it only needs a refresh. A
                        // hidden list means the comment had no replies, so it is set up here the
                        // same way as at bind time.
                        if (recyclerView.getVisibility() == View.VISIBLE) {
                            recyclerView.getAdapter().notifyDataSetChanged();
                        } else {
                            recyclerView.setVisibility(View.VISIBLE);
                            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                            recyclerView.setAdapter(new ChildCommentAdapter(mContext, bean.getChilds()));
                        }
                    }
                });
            }
        });

    }

    /**
     * Closes the loading dialog of the hosting activity.
     */
    public void closeLoadingDialog() {
        // Does nothing when the context is not a BaseActivity; DeleteCallback calls this from
        // onAfter.
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).closeLoadingDialog();
        }
    }

    /**
     * A non-static inner class, so it reads the outer upBeans and downBeans and can refresh the
     * outer adapter. A new instance is made on each bind of a comment with replies, and when a
     * first reply is posted.
     */
    public class ChildCommentAdapter extends BaseRecyclerAdapter<DZCJReplyBean> {

        public ChildCommentAdapter(Context context, List<DZCJReplyBean> list) {
            super(context, list);
        }

        /**
         * Closes the loading dialog of the hosting activity.
         */
        public void closeLoadingDialog() {
            // ChildDeleteCallback calls this from onAfter; a context that is not a BaseActivity
            // leaves it a no-op.
            if (mContext instanceof BaseActivity) {
                ((BaseActivity) mContext).closeLoadingDialog();
            }
        }

        @Override
        public int getItemLayoutId(int viewType) {
            // Replies use their own row layout, whatever the view type.
            return R.layout.item_transcrip_child_comment;
        }

        /**
         * Binds one reply. As with parent rows, each view state is reset on every call because
         * holders are recycled.
         */
        @Override
        public void convert(RecyclerViewHolder holder, int position, int itemViewType, DZCJReplyBean bean) {
            ImageView imageView = (ImageView) holder.getView(R.id.item_transcript_comment_child_avatar);
            TextView name = (TextView) holder.getView(R.id.item_transcript_comment_child_name);

            // Unlike the parent row, reply avatars are loaded without a circle crop.
            Glide.with(mContext).load(bean.getUserAvatar()).into(imageView);
            name.setText(bean.getNickName());

            ((TextView) holder.getView(R.id.item_transcript_comment_child_time)).setText(bean.getCreateTime().substring(2, 16));
            final TextView zan = (TextView) holder.getView(R.id.item_transcript_comment_child_zan);
            zan.setText(String.valueOf(bean.getUpCount()));
            // The shared outer sets decide the icons, so a reply liked here stays highlighted
            // after its row is rebound or its inner adapter is recreated, as long as it is the
            // same bean instance.
            zan.setCompoundDrawablesWithIntrinsicBounds(upBeans.contains(bean) ? R.mipmap.ic_posts_zan_has : 0, 0, 0, 0);
            final TextView cai = (TextView) holder.getView(R.id.item_transcript_comment_child_cai);
            cai.setText(String.valueOf(bean.getDownCount()));
            cai.setCompoundDrawablesWithIntrinsicBounds(downBeans.contains(bean) ? R.mipmap.ic_posts_cai_has : 0, 0, 0, 0);

            //delete
            ImageView delete = (ImageView) holder.getView(R.id.item_transcript_comment_child_delete);
            // Delete shows only when the user is logged in and is the reply's author.
            if (UserManager.getInstance().isLogined() && bean.getUid() == UserManager.getInstance().getId()) {
                delete.setVisibility(View.VISIBLE);
            } else {
                delete.setVisibility(View.GONE);
            }
            // The listener captures this inner adapter and the position at bind time, which
            // ChildDeleteCallback later uses to remove the row.
            delete.setOnClickListener(new ChildDeleteClickListener(this, bean, position));

            zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Logged-out users get the login screen and no request is sent.
                    if (!UserManager.getInstance().isLogined()) {
                        LoginManager.getInstance().showLogin(mContext);
                        return;
                    }

                    // Same request as the parent like, with this reply's id as dataId.
                    Map<String, String> params = new HashMap<>();
                    params.put("userid", String.valueOf(UserManager.getInstance().getId()));
                    params.put("uid", String.valueOf(UserManager.getInstance().getId()));
                    params.put("aniuUid", UserManager.getInstance().getAniuUid());
                    params.put("dataId", bean.getId() + "");
                    params.put("dataType", "101");
                    RetrofitHelper.getInstance().getNewApi(AnztApi.class).editUp(params).execute(new RetrofitCallBack<BaseResponse>() {
                        @Override
                        public void onResponse(BaseResponse obj) {
                            super.onResponse(obj);
                            Drawable has = mContext.getResources().getDrawable(R.mipmap.ic_posts_zan_has);
                            has.setBounds(0, 0, has.getMinimumWidth(), has.getMinimumHeight());

                            zan.setCompoundDrawables(has, null, null, null);
                            // Recorded in the set shared with the parent rows, so the icon
                            // persists across rebinds.
                            upBeans.add(bean);

                            // The bean's getUpCount() is incremented and shown.
                            bean.setUpCount(bean.getUpCount() + 1);
                            // Each success adds one, so 3 becomes 4 and then 5.
                            zan.setText(String.valueOf(bean.getUpCount()));
                        }

                        @Override
                        public void onError(BaseResponse obj) {
                            super.onError(obj);
                            ToastUtil.showShortText(obj.getMsg());
                        }
                    });
                }
            });

            cai.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!UserManager.getInstance().isLogined()) {
                        LoginManager.getInstance().showLogin(mContext);
                        return;
                    }

                    // Same parameters as the like request, sent to editDown.
                    Map<String, String> params = new HashMap<>();
                    params.put("userid", String.valueOf(UserManager.getInstance().getId()));
                    params.put("uid", String.valueOf(UserManager.getInstance().getId()));
                    params.put("aniuUid", UserManager.getInstance().getAniuUid());
                    params.put("dataId", bean.getId() + "");
                    params.put("dataType", "101");
                    RetrofitHelper.getInstance().getNewApi(AnztApi.class).editDown(params).execute(new RetrofitCallBack<BaseResponse>() {
                        @Override
                        public void onResponse(BaseResponse obj) {
                            super.onResponse(obj);
                            Drawable has = mContext.getResources().getDrawable(R.mipmap.ic_posts_cai_has);
                            has.setBounds(0, 0, has.getMinimumWidth(), has.getMinimumHeight());

                            cai.setCompoundDrawables(has, null, null, null);
                            // Shares downBeans with the parent rows, so the highlighted dislike
                            // icon survives rebinds.
                            downBeans.add(bean);

                            // Each success adds one to the bean's count and shows it, so 3 becomes
                            // 4.
                            bean.setDownCount(bean.getDownCount() + 1);
                            cai.setText(String.valueOf(bean.getDownCount()));
                        }

                        @Override
                        public void onError(BaseResponse obj) {
                            super.onError(obj);
                            // A failure only toasts the server's message.
                            ToastUtil.showShortText(obj.getMsg());
                        }
                    });
                }
            });

            holder.getView(R.id.item_transcript_comment_child_comment).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!UserManager.getInstance().isLogined()) {
                        LoginManager.getInstance().showLogin(mContext);
                        return;
                    }

                    CommentDialog dialog = new CommentDialog(mContext,
                            (text, nickName, userAvatar) -> postComment(text, nickName, userAvatar));
                    dialog.show();
                }

                // Posts a reply whose parentId is this reply's id and whose content names this
                // reply's author; the other parameters match the parent row's postComment.
                private void postComment(String content, String nickName, String userAvatar) {
                    Map<String, String> params = new ArrayMap<>();
                    params.put("uid", String.valueOf(UserManager.getInstance().getId()));
                    params.put("aniuUid", UserManager.getInstance().getAniuUid() + "");
                    params.put("msgType", "2");
                    params.put("content", "回复" + bean.getNickName() + ":" + content);
                    params.put("targetId", bean.getTargetId());
                    params.put("bizId", "104");
                    if (UserManager.getInstance().getUser().getInnerUser() > 0) {
                        if (TextUtils.isEmpty(nickName)) {
                            nickName = UserManager.getInstance().getNickname();
                        }
                        params.put("nickName", nickName);

                        if (TextUtils.isEmpty(userAvatar)) {
                            userAvatar = UserManager.getInstance().getAvatar();
                        }
                        params.put("userAvatar", userAvatar);
                    }
                    params.put("parentId", String.valueOf(bean.getId()));
                    if (AppUtils.appName() == 3) {
                        params.put("platForm", "app_wg_anzt");
                    } else if (AppUtils.appName() == 1) {
                        params.put("platForm", "app_dz_dzcj");
                    } else if (AppUtils.appName() == 2) {
                        params.put("platForm", "app_anzt_anzt");
                    }
                    params.put("msgSource", "1");
                    RetrofitHelper.getInstance().getNewApi(AnztApi.class).save(params).execute(new Callback4Data<LiveChatBean.DataBean>() {
                        @Override
                        public void onResponse(LiveChatBean.DataBean obj) {
                            super.onResponse(obj);
                            ToastUtil.showShortText("评论成功");
                            DZCJReplyBean dataBean = obj.turnToRelayBean();
                            // The new reply goes to the front of this adapter's own data. Then
                            // both adapters are refreshed: the inner list redraws, and the outer
                            // notify rebinds the visible comment rows, which builds new inner
                            // adapters from each comment's reply list.
                            mData.add(0, dataBean);
                            ChildCommentAdapter.this.notifyDataSetChanged();
                            ArticleCommentAdapter.this.notifyDataSetChanged();
                        }
                    });
                }
            });

            TextView content = (TextView) holder.getView(R.id.item_transcript_comment_child_content);
            String rawContent = bean.getContent();
            content.setText(Html.fromHtml(rawContent));
            // While the formatter runs, the bean holds the tag-free text instead of HTML; unlike
            // parent rows, the HTML is parsed again on every bind.
            bean.setContent(content.getText().toString());
            // Stock formatting runs only when the reply has stocks. Otherwise the tag-stripped
            // HTML text is shown as is. The original HTML goes back into the bean for the next bind.
            if (!CollectionUtils.isEmpty(bean.getStocks())) {
                content.setText(CommentFormatUtils.formatChildCommentContent(mContext, bean, content));
            }
            bean.setContent(rawContent);
            // Lets any clickable spans in the shown text respond to taps.
            content.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
