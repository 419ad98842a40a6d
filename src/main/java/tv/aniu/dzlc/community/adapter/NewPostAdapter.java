/*
 * Binds one community post per list row: the counters, the author line, the post text with
 * clickable stock and fund links, a horizontal image strip and a wrapping strip of topic chips,
 * plus the taps for like, dislike, comment, share and report. The post text is cleaned in steps:
 * HTML entities are decoded, image tags are pulled out into the post's picture list, tags are
 * converted to plain text, and inline stock and topic marks are removed. Emoji and link spans are
 * then laid over the final string. The adapter-wide isSpanClick flag connects the link spans to
 * the content click listener, so that tapping a link does not also open the post. Like and dislike
 * send a request and then update the counter text in place. The nested PostsTopicAdapter draws
 * each topic chip and opens that topic when tapped.
 */
package tv.aniu.dzlc.community.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.aniutranscripts.TranscriptDetailActivity;
import tv.aniu.dzlc.bean.FastDiscussBean;
import tv.aniu.dzlc.bean.PostBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.HtmlUtil;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.common.widget.CircleImageView;
import tv.aniu.dzlc.common.widget.pop.ShareDialog;
import tv.aniu.dzlc.community.SpecialTextUtils;
import tv.aniu.dzlc.community.activity.EditPostsActivity;
import tv.aniu.dzlc.community.activity.PostsDetailActivity;
import tv.aniu.dzlc.community.activity.TopicDetailActivity;
import tv.aniu.dzlc.community.dialog.ReportDialog;
import tv.aniu.dzlc.course.SecretCourseReplayActivity;
import tv.aniu.dzlc.fastDiscuss.FastDiscussDetailActivity;
import tv.aniu.dzlc.interest.InterestSingleDetailActivity;
import tv.aniu.dzlc.setting.FeedBackActivity;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;
import tv.aniu.dzlc.web.formjs.PictureActivity;
import tv.aniu.dzlc.wintrader.detail.AssembleActivity;

/**
 * Binds one PostBean into an item_new_post row. A counter shows its count when it is above zero,
 * and a zero or negative count shows as "0". The like and dislike handlers later
 * parse that text as an integer, so it must always hold a number.
 */
public class NewPostAdapter extends BaseRecyclerAdapter<PostBean> {
    /**
     * The markers formatImgContent and formatUrl use to cut out an img tag and then its src value.
     */
    private static final String IMG_END = "/>";
    private static final String URL_START = "src=\"";
    private static final String URL_END = "\"";

    /**
     * Shared by every row. A stock or fund span sets it on tap, and onContentClick then skips one
     * detail-page launch and clears it, so a tap on a link does not also open the post.
     */
    private boolean isSpanClick = false;

    /**
     * Stays null with the two-argument constructor. In that case the report action falls back to
     * the feedback page, and ReportDialog is told no listener exists.
     */
    private OnOperationClickListener operationClickListener;

    public NewPostAdapter(Context context, List<PostBean> data) {
        super(context, data);
    }

    public NewPostAdapter(Context context, List<PostBean> data, OnOperationClickListener onOperationClickListener) {
        super(context, data);
        operationClickListener = onOperationClickListener;
    }

    public interface OnOperationClickListener {
        void onOperationClick(View view, int position);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_new_post;
    }

    @Override
    public void convert(RecyclerViewHolder holder, final int position, int viewType, final PostBean bean) {
        final CircleImageView mItemPostsAuthorImg = holder.getView(R.id.item_posts_author_img);
        final ImageView mItemPostsVip = holder.getView(R.id.item_posts_vip);
        final TextView mItemPostsTG = holder.getView(R.id.item_posts_tg);
        final TextView mItemPostsAuthorName = holder.getView(R.id.item_posts_author_name);
        final TextView mItemPostsPublishTime = holder.getView(R.id.item_posts_publish_time);
        final TextView mItemPostsTitle = holder.getView(R.id.item_posts_title);
        final TextView mItemPostContent = holder.getView(R.id.item_post_content);
        final TextView mItemPostZan = holder.getView(R.id.item_post_zan);
        final TextView mItemPostCai = holder.getView(R.id.item_post_cai);
        final TextView mItemPostComment = holder.getView(R.id.item_post_comment);
        final TextView mItemPostRelay = holder.getView(R.id.item_post_relay);
        final TextView mItemPostsAuthorFromText = holder.getView(R.id.item_posts_author_from_text);
        final TextView mItemPostsAuthorFrom = holder.getView(R.id.item_posts_author_from);
        if (bean.getTrans().getUp() > 0) {
            mItemPostZan.setText(String.valueOf(bean.getTrans().getUp()));
        } else {
            mItemPostZan.setText("0");
        }
        if (bean.getTrans().getRelay() > 0) {
            mItemPostRelay.setText(String.valueOf(bean.getTrans().getRelay()));
        } else {
            mItemPostRelay.setText("0");
        }
        if (bean.getTrans().getDown() > 0) {
            mItemPostCai.setText(String.valueOf(bean.getTrans().getDown()));
        } else {
            mItemPostCai.setText("0");
        }
        if (bean.getTrans().getCommentcount() > 0) {
            mItemPostComment.setText(String.valueOf(bean.getTrans().getCommentcount()));
        } else {
            mItemPostComment.setText("0");
        }
        Glide.with(mContext).load(bean.getUface()).error(R.drawable.img_default_head).into(mItemPostsAuthorImg);
        mItemPostsAuthorName.setText(bean.getUname());
        // Keeps characters 5 through 15 of the insert date. The value must be at least 16
        // characters long, or substring throws StringIndexOutOfBoundsException.
        mItemPostsPublishTime.setText(bean.getInsertDate().substring(5, 16));
        mItemPostsVip.setVisibility(bean.getVipLevel() == 1 ? View.VISIBLE : View.GONE);
        mItemPostsTG.setVisibility(bean.getTg() == 1 ? View.VISIBLE : View.GONE);

        // A source of "0" or an empty source hides both source views. Any other value shows the
        // label and getDataFromText.
        if (TextUtils.isEmpty(bean.getDataFrom()) || "0".equals(bean.getDataFrom())) {
            mItemPostsAuthorFromText.setVisibility(View.GONE);
            mItemPostsAuthorFrom.setVisibility(View.GONE);
        } else {
            mItemPostsAuthorFromText.setVisibility(View.VISIBLE);
            mItemPostsAuthorFrom.setVisibility(View.VISIBLE);
            mItemPostsAuthorFrom.setText(bean.getDataFromText());
        }

        if (TextUtils.isEmpty(bean.getTitle())) {
            mItemPostsTitle.setVisibility(View.GONE);
        } else {
            mItemPostsTitle.setVisibility(View.VISIBLE);
            mItemPostsTitle.setText(bean.getTitle());
        }
        // When the content holds "&lt;", the HTML was stored as escaped entities. Html.fromHtml
        // decodes it once, so raw tags such as <img become visible to the check that follows.
        String content = bean.getContent().replace("\n", "").replace("\r", "");
        if (content.contains("&lt;")) {
            content = String.valueOf(Html.fromHtml(content));
        }
        // The bean is changed here, so the contains check stops a rebind of the same row from
        // adding the same URLs again. For example, if picUrls is "p" and the content yields "a,b",
        // the result is "a,b,p", and a second bind leaves it as it is.
        if (content.contains("<img")) {
            String imgUrls = formatImgContent(content);
            if (!TextUtils.isEmpty(imgUrls)) {
                if (TextUtils.isEmpty(bean.getPicUrls())) {
                    bean.setPicUrls(imgUrls);
                } else if (!bean.getPicUrls().contains(imgUrls)) {
                    bean.setPicUrls(imgUrls + "," + bean.getPicUrls());
                }


            }
        }
        // After conversion to plain text, each literal "/nn/" marker becomes a line break.
        content = HtmlUtil.htmlToText(content).replaceAll("/nn/", "\n");
        // Marks are removed before the SpannableStringBuilder is built, so the emoji and link
        // spans are placed against the final text.
        content = deleteSpecialMark(content, bean);
        final SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
        SpecialTextUtils.changeEmoji(mContext, spannableString, content);
        if (!bean.getStocks().isEmpty()) {
            for (final PostBean.PostsStock stock : bean.getStocks()) {
                SpecialTextUtils.changeStockCode(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        if (AppUtils.isFastDoubleClick()) {
                            return;
                        }
                        isSpanClick = true;
                        Intent intent = new Intent(mContext, AssembleActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("symbol", stock.getScode());
                        bundle.putString("name", stock.getSname());
                        // A code starting with "6" gets market 0 and any other code gets 1. For
                        // example, "600000" gives 0 and "000001" gives 1. The getNtype value must
                        // be numeric, or parseInt throws NumberFormatException.
                        if (stock.getScode().startsWith("6")) {
                            bundle.putInt("market", 0);
                        } else {
                            bundle.putInt("market", 1);
                        }
                        bundle.putInt("type", Integer.parseInt(stock.getNtype()));
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(ContextCompat.getColor(mContext, R.color.color_000000_100));
                        ds.setUnderlineText(true);
                    }
                }, spannableString, content, stock);
            }

        }

        //基金代码
        if (!TextUtils.isEmpty(bean.getStockTags())) {
            String[] array = bean.getStockTags().split(",");
            for (final String tag : array) {
                if (!TextUtils.isEmpty(tag) && tag.contains("(")) {
                    // Tags have the form name(id); a tag without "(" carries no fund id and is
                    // skipped. A fund is skipped when its name is already among the stock names, so
                    // one name is not linked twice.
                    if (!bean.getAllStockName().contains(tag.substring(0, tag.indexOf("(")))) {
                        SpecialTextUtils.changeFundCode(mContext, spannableString, content, tag, new ClickableSpan() {
                            @Override
                            public void onClick(View view) {
                                if (AppUtils.isFastDoubleClick()) {
                                    return;
                                }
                                isSpanClick = true;
                                Bundle bundle = new Bundle();
                                // The fund id is the text between the first "(" and the first ")".
                                // For example, "Alpha(123)" gives "123". The tag must also contain
                                // ")" after "(" for this substring to succeed.
                                bundle.putString("id", tag.substring(tag.indexOf("(") + 1, tag.indexOf(")")));
                                IntentUtil.openActivity(mContext, "app://fund_detail", bundle);
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setColor(ContextCompat.getColor(mContext, R.color.color_000000_100));
                                ds.setUnderlineText(true);
                            }
                        });
                    }


                }
            }
        }

        // LinkMovementMethod is what lets the ClickableSpans receive taps. The plain click
        // listener below still handles taps elsewhere in the text.
        mItemPostContent.setText(spannableString);
        mItemPostContent.setMovementMethod(LinkMovementMethod.getInstance());
        mItemPostContent.setOnClickListener(v -> onContentClick(bean, v));

        RecyclerView mItemPostImgRec = holder.getView(R.id.item_post_img_rec);
        // picUrls may include image URLs taken from the content above, so a post whose text had
        // qualifying img tags shows an image strip even when it arrived with no picUrls.
        if (TextUtils.isEmpty(bean.getPicUrls())) {
            mItemPostImgRec.setVisibility(View.GONE);
        } else {
            mItemPostImgRec.setVisibility(View.VISIBLE);
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(RecyclerView.HORIZONTAL);
            mItemPostImgRec.setLayoutManager(manager);

            List<String> picArray = Arrays.asList(bean.getPicUrls().split(","));
            // The third argument tells PostsImageNewAdapter whether dataFrom is "2" or "3".
            BaseRecyclerAdapter<String> adapter = new PostsImageNewAdapter(mContext, picArray, "2".equals(bean.getDataFrom()) || "3".equals(bean.getDataFrom()));
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // For sources "2" and "3", a tap on any image opens the source item through
                    // clickToDetail. For any other source, PictureActivity gets the whole list and
                    // the tapped index. The list from Arrays.asList is Serializable, which is what
                    // the cast relies on.
                    if ("2".equals(bean.getDataFrom()) || "3".equals(bean.getDataFrom())) {
                        clickToDetail(bean.getDataFrom(), bean.getDataId());
                    } else {
                        mContext.startActivity(new Intent(mContext, PictureActivity.class).putExtra("url", (Serializable) picArray).putExtra("index", position));
                    }

                }
            });
            mItemPostImgRec.setAdapter(adapter);
        }

        final RecyclerView mItemPostTopicRec = holder.getView(R.id.item_post_topic_rec);
        // Chips are built from topic tags and from stock tags. The strip is hidden only when both
        // are empty.
        if (TextUtils.isEmpty(bean.getTopicTagList()) && TextUtils.isEmpty(bean.getStockTags())) {
            mItemPostTopicRec.setVisibility(View.GONE);
        } else {
            mItemPostTopicRec.setVisibility(View.VISIBLE);
            FlexboxLayoutManager manager = new FlexboxLayoutManager(mContext);
            // The values 0, 1 and 0 are Flexbox's ROW direction, WRAP and FLEX_START, so the chips
            // flow left to right and wrap onto new lines.
            manager.setFlexDirection(0);
            manager.setFlexWrap(1);
            manager.setJustifyContent(0);
            mItemPostTopicRec.setLayoutManager(manager);
            List<String> topics = new ArrayList<>();
            if (!TextUtils.isEmpty(bean.getTopicTagList())) {
                String[] strings = bean.getTopicTagList().split(",");
                for (String topic : strings) {
                    if (!TextUtils.isEmpty(topic)) {
                        topics.add(topic);
                    }
                }
            }
            // Only the name part of each stock tag before "(" becomes a chip, and names already in
            // the list are skipped. For example, "Alpha(123)" gives the chip "Alpha".
            if (!TextUtils.isEmpty(bean.getStockTags())) {
                String[] strings = bean.getStockTags().split(",");
                for (String topic : strings) {
                    if (!TextUtils.isEmpty(topic)) {
                        if (topic.contains("(")) {
                            topic = topic.substring(0, topic.indexOf("("));
                        }
                        if (!topics.contains(topic)) {
                            topics.add(topic);
                        }
                    }
                }
            }
            // At most 10 chips are shown. subList returns a view of the first ten entries, not a
            // copy.
            List<String> stringList = topics.size() > 10 ? topics.subList(0, 10) : topics;
            mItemPostTopicRec.setAdapter(new PostsTopicAdapter(mContext, stringList));
        }

        ((RecyclerView) holder.getView(R.id.item_post_comment_rec)).setVisibility(View.GONE);


        // Liking requires login. On success, the icon switches to the liked drawable and the
        // counter text is parsed and raised by one, for example "7" becomes "8". onAfter closes
        // the loading dialog whether the request succeeds or fails.
        mItemPostZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!UserManager.getInstance().isLogined()) {
                    LoginManager.getInstance().showLogin(mContext);
                    return;
                }
                loadingDialog();
                Map<String, String> map = new HashMap<>();
                map.put("userid", String.valueOf(UserManager.getInstance().getId()));
                map.put("uid", String.valueOf(UserManager.getInstance().getId()));
                map.put("aniuUid", UserManager.getInstance().getAniuUid());
                map.put("dataId", bean.getId() + "");
                map.put("dataType", "104");
                RetrofitHelper.getInstance().getNewApi(AnztApi.class).editUp(map).execute(new RetrofitCallBack<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse response) {
                        super.onResponse(response);
                        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_posts_zan_has);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mItemPostZan.setCompoundDrawables(drawable, null, null, null);
                        // This relies on the counter always holding digits, which the counter
                        // setup at the top of convert ensures.
                        int currentCollect = Integer.parseInt(mItemPostZan.getText().toString()) + 1;
                        mItemPostZan.setText(String.valueOf(currentCollect));
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        closeLoadingDialog();
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        super.onError(response);
                        ToastUtil.showShortText(response.getMsg());
                    }
                });
            }
        });
        // Mirrors the like handler, but calls editDown and updates the dislike icon and counter.
        mItemPostCai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!UserManager.getInstance().isLogined()) {
                    LoginManager.getInstance().showLogin(mContext);
                    return;
                }
                loadingDialog();
                Map<String, String> map = new HashMap<>();
                map.put("userid", String.valueOf(UserManager.getInstance().getId()));
                map.put("uid", String.valueOf(UserManager.getInstance().getId()));
                map.put("aniuUid", UserManager.getInstance().getAniuUid());
                map.put("dataId", bean.getId() + "");
                map.put("dataType", "104");
                RetrofitHelper.getInstance().getNewApi(AnztApi.class).editDown(map).execute(new RetrofitCallBack<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse response) {
                        super.onResponse(response);
                        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_posts_cai_has);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mItemPostCai.setCompoundDrawables(drawable, null, null, null);
                        int currentCollect = Integer.parseInt(mItemPostCai.getText().toString()) + 1;
                        mItemPostCai.setText(String.valueOf(currentCollect));
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        closeLoadingDialog();
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        super.onError(response);
                        ToastUtil.showShortText(response.getMsg());
                    }
                });
            }
        });
        mItemPostComment.setOnClickListener(view -> onCommentClick(bean, view));
        // The share dialog reads its description from the displayed content view, meaning the text
        // after cleanup, not the raw HTML.
        holder.getView(R.id.item_post_relay).setOnClickListener(view -> showShareDialog(bean, mItemPostContent, view));
        // The position is the one captured at bind time and is passed on to the operation
        // listener.
        holder.getView(R.id.item_post_more_operation).setOnClickListener(view -> showReportDialog(position, bean, view));
    }

    /**
     * Removes each stock tag's "$"-delimited mark through SpecialTextUtils, then removes each
     * "#topic#" occurrence. The cleaned text is returned, and empty tag entries are ignored.
     */
    private String deleteSpecialMark(String content, PostBean bean) {
        if (!TextUtils.isEmpty(bean.getStockTags())) {
            String[] array = bean.getStockTags().split(",");
            for (final String tag : array) {
                if (!TextUtils.isEmpty(tag)) {
                    content = SpecialTextUtils.removeOldMarkInStoke(content, tag, "$");
                }
            }
        }
        if (!TextUtils.isEmpty(bean.getTopicTagList())) {
            String[] array = bean.getTopicTagList().split(",");
            for (final String topic : array) {
                if (!TextUtils.isEmpty(topic)) {
                    // replace matches "#topic#" literally, so characters such as ( or + in a
                    // topic are matched as written.
                    content = content.replace("#" + topic + "#", "");
                }
            }
        }
        return content;
    }

    /**
     * Consumes the flag set by a link span. When the flag is set, that one tap is swallowed and
     * the flag is reset. Otherwise the post detail page opens with the post id.
     */
    private void onContentClick(PostBean bean, View view) {
        if (isSpanClick) {
            isSpanClick = false;
        } else {
            mContext.startActivity(new Intent(mContext, PostsDetailActivity.class).putExtra("id", bean.getId()));
        }
    }

    /**
     * Draws one "#topic" chip per string. getItemLayoutId returns whatever layout setLayoutId last
     * stored, with item_posts_topic as the default.
     */
    public static class PostsTopicAdapter extends BaseRecyclerAdapter<String> {
        private int layoutId = R.layout.item_posts_topic;

        public PostsTopicAdapter(Context context, List<String> data) {
            super(context, data);
        }

        @Override
        public int getItemLayoutId(int position) {
            return layoutId;
        }

        public void setLayoutId(int layoutId) {
            this.layoutId = layoutId;
        }

        @Override
        public void convert(RecyclerViewHolder holder, int position, int itemType, final String topic) {
            // The row's root view must itself be a TextView for this cast to work. The margins are
            // converted from dp to pixels and set again on each bind.
            final TextView mTopicTv = (TextView) holder.itemView;
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) mTopicTv.getLayoutParams();
            params.rightMargin = DisplayUtil.dip2px(10);
            params.bottomMargin = DisplayUtil.dip2px(6);
            mTopicTv.setText("#" + topic);
            mTopicTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, TopicDetailActivity.class);
                    // With FLAG_ACTIVITY_CLEAR_TOP, if a TopicDetailActivity is already in the
                    // task, the activities above it are closed and it receives this intent instead
                    // of a new copy being stacked.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("title", topic);
                    mContext.startActivity(intent);
                }
            });
        }
    }


    /**
     * Scans each "<img" in turn and keeps only tags whose text contains one of the two host
     * fragments. Their src values are joined with commas, and the trailing comma is dropped, so
     * two matching tags give "a,b" and none give "". Each "<img" needs a later "/>", since the
     * search for the next tag resumes from that end marker.
     */
    private String formatImgContent(String htmlContent) {
        StringBuilder sb = new StringBuilder();
        int start = htmlContent.indexOf("<img");
        while (start >= 0) {
            int end = htmlContent.indexOf(IMG_END, start);
            String sub = htmlContent.substring(start, end);
            if (sub.contains(".video.example/") || sub.contains(".portal.example/")) {
                sb.append(formatUrl(sub));
                sb.append(",");
            }
            start = htmlContent.indexOf("<img", end);
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * Returns the text between the first src=" and the next quote. For example, <img src="u" gives
     * "u". The tag passed in must contain src=" followed by a closing quote.
     */
    private String formatUrl(String imgContent) {
        int start = imgContent.indexOf(URL_START) + URL_START.length();
        int end = imgContent.indexOf(URL_END, start);
        return imgContent.substring(start, end);
    }

    /**
     * Opens the same post detail page as a tap on the content, keyed by post id.
     */
    private void onCommentClick(PostBean postBean, View view) {
        mContext.startActivity(new Intent(mContext, PostsDetailActivity.class).putExtra("id", postBean.getId()));
    }


    /**
     * 点击跳转到详情
     */
    private void clickToDetail(String dataFrom, String id) {
        // Source "1" opens the transcript detail without a login check. Source "2" requires login
        // and opens the interest detail. Source "3" requires login and fetches the item by id with
        // pNo "1": on success it opens the replay screen with the title, fetch URL and icon, and
        // on error it falls back to FastDiscussDetailActivity. Any other source does nothing.
        switch (dataFrom) {
            case "1":
                mContext.startActivity(new Intent(mContext, TranscriptDetailActivity.class).putExtra("id", id));
                break;
            case "2":
                if (!UserManager.getInstance().isLogined()) {
                    LoginManager.getInstance().showLogin(mContext);
                    return;
                }
                mContext.startActivity(new Intent(mContext, InterestSingleDetailActivity.class).putExtra("id", id));
                break;
            case "3":
                if (!UserManager.getInstance().isLogined()) {
                    LoginManager.getInstance().showLogin(mContext);
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("id", id);
                map.put("pNo", "1");
                RetrofitHelper.getInstance().getNewApi(AnztApi.class).getFastDiscussById(map).execute(new Callback4Data<FastDiscussBean.DataBean.KuaipingBean>() {
                    @Override
                    public void onResponse(FastDiscussBean.DataBean.KuaipingBean response) {
                        SecretCourseReplayActivity.startToSecretCourseReplayActivity(mContext, response.getTitle(), response.getFetchurl(), response.getIcon());
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        super.onError(response);
                        mContext.startActivity(new Intent(mContext, FastDiscussDetailActivity.class).putExtra("id", id));
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Only the in-site relay channel is handled here, by opening the post editor with relayId set
     * to this post. Other channels take no action in this method.
     */
    private void onShareChannelSelected(PostBean bean, String type, String channel, String url) {
        if (channel.equals("站内分享")) {
            //站内分享
            mContext.startActivity(new Intent(mContext, EditPostsActivity.class).putExtra("relayId", bean.getId()));
        }
    }

    /**
     * Sharing requires login. The title falls back to a phrase built from the author's name when
     * the post has no title. The image is the first URL in picUrls, and only when picUrls is empty
     * is the author avatar sent, under the "icon" key instead of "imageUrl".
     */
    private void showShareDialog(PostBean postBean, TextView mPostContent, View view) {
        if (!UserManager.getInstance().isLogined()) {
            LoginManager.getInstance().showLogin(mContext);
            return;
        }
        Bundle args = new Bundle();
        args.putString("shareTitle", TextUtils.isEmpty(postBean.getTitle()) ? "分享" + postBean.getUname() + "的帖子" : postBean.getTitle());
        args.putString("shareDescription", HtmlUtil.htmlToText(mPostContent.getText().toString()));
        args.putString("shareUrl", "https://w.portal.example/Invitation?id=" + postBean.getId());
        if (TextUtils.isEmpty(postBean.getPicUrls())) {
            args.putString("icon", postBean.getUface());
        } else {
            args.putString("imageUrl", postBean.getPicUrls().split(",")[0]);
        }
        int[] shareType = {ShareDialog.SHARE_TYPE_WX, ShareDialog.SHARE_TYPE_WX_CIRCLE,
                ShareDialog.SHARE_TYPE_DING, ShareDialog.SHARE_TYPE_WB, ShareDialog.SHARE_TYPE_COPY_URL, ShareDialog.SHARE_TYPE_LOCAL_RELAY};
        ShareDialog shareDialog = new ShareDialog(mContext, args, shareType);
        shareDialog.setListener((type, channel, url) -> onShareChannelSelected(postBean, type, channel, url));
        shareDialog.show();
    }

    /**
     * When a listener was supplied, it receives the view and the bound position. Otherwise the
     * feedback page opens with a report title built from the post title.
     */
    private void onReportClick(int position, PostBean bean, View view) {
        if (operationClickListener != null) {
            operationClickListener.onOperationClick(view, position);
        } else {
            mContext.startActivity(new Intent(mContext, FeedBackActivity.class).putExtra("title", "举报社区：" + bean.getTitle()));
        }
    }

    private void showReportDialog(int position, PostBean bean, View view) {
        // The flag tells ReportDialog whether an operation listener exists, and the callback
        // routes its choice back through onReportClick.
        new ReportDialog(mContext, operationClickListener != null, view1 -> onReportClick(position, bean, view1));
    }
}
