/*
 * Shows one community post, fetched by the "id" intent extra, with its author, title, body, tag
 * chips, attached pictures, counters, a comment list and, when the post is a repost, a summary of
 * the reposted post. getDetailData fetches the post and hands it to setData, which stores it in
 * mBean and fills every section. The bodies of posts with inline images are split into alternating
 * text and image views. After that, onClick runs the report, follow, share, like and comment
 * actions, and all of them need a logged-in user. Most of these actions read mBean, so they rely
 * on setData having run first. The bottom-bar listeners are attached in setData, and the follow
 * button's listener is attached only when the follow-status request returns.
 */
package tv.aniu.dzlc.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.aniutranscripts.TranscriptDetailActivity;
import tv.aniu.dzlc.bean.FastDiscussBean;
import tv.aniu.dzlc.bean.LiveChatBean;
import tv.aniu.dzlc.bean.PostBean;
import tv.aniu.dzlc.bean.TopicBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.HtmlUtil;
import tv.aniu.dzlc.common.widget.CircleImageView;
import tv.aniu.dzlc.common.widget.pop.ShareDialog;
import tv.aniu.dzlc.community.SpecialTextUtils;
import tv.aniu.dzlc.community.adapter.NewPostAdapter;
import tv.aniu.dzlc.community.fragment.PostsDetailCommentFragment;
import tv.aniu.dzlc.course.SecretCourseReplayActivity;
import tv.aniu.dzlc.fastDiscuss.FastDiscussDetailActivity;
import tv.aniu.dzlc.integral.IntegralUtils;
import tv.aniu.dzlc.interest.InterestSingleDetailActivity;
import tv.aniu.dzlc.main.adapter.NoTitleViewPagerAdapter;
import tv.aniu.dzlc.setting.FeedBackActivity;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;
import tv.aniu.dzlc.web.formjs.PictureActivity;
import tv.aniu.dzlc.weidgt.CommentDialog;
import tv.aniu.dzlc.weidgt.NoScrollViewPager;

/**
 * The activity itself is the click listener for the follow button and the three bottom-bar
 * buttons, so every tap goes through onClick below.
 */
public class PostsDetailActivity extends BaseActivity {
    private TextView postsTitle,postsContent,collectBtn,authorName,createTime
            ,commentText,commentNum,relayText,relayNum,zanText,zanNum
            ,bottomZanNum,bottomRelayNum;
    private ImageView authorHead,zanImg;
    private RecyclerView postsTopicRec;
    private LinearLayout postsImgLayout,postsContentLayout;
    private NoScrollViewPager viewPager;
    private View commentLine,relayLine,zanLine;
    /**
     * Created in setData for the current post id and kept here so that submitComment can push a
     * newly posted comment into the visible list.
     */
    private PostsDetailCommentFragment commentFragment;

    /**
     * Delimiters formatUrl uses to pull the image address out of an inline img tag: the text after
     * src=" up to the next double quote.
     */
    private static final String URL_START="src=\"";
    private static final String URL_END="\"";
    private static final String IMG_END="/>";

    /**
     * Null until the detail request succeeds. The report branch of onClick allows for null, but
     * the follow, share, like and comment paths read it directly.
     */
    private PostBean mBean;
    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_posts_detail;
    }

    @Override
    protected void initView() {
        setTitleText("帖子详情");
        setRight(R.mipmap.ic_posts_three_point);
        postsTitle = findViewById(R.id.posts_detail_title);
        postsContent = findViewById(R.id.posts_detail_content);
        collectBtn = findViewById(R.id.posts_detail_collect);
        authorName = findViewById(R.id.posts_detail_name);
        createTime = findViewById(R.id.posts_detail_time);
        authorHead = findViewById(R.id.posts_detail_head);
        postsImgLayout = findViewById(R.id.posts_detail_img_layout);
        postsContentLayout = findViewById(R.id.posts_detail_content_layout);
        commentText = findViewById(R.id.posts_detail_comment);
        commentNum = findViewById(R.id.posts_detail_comment_number);
        commentLine = findViewById(R.id.posts_detail_comment_line);
        relayText = findViewById(R.id.posts_detail_relay);
        relayNum = findViewById(R.id.posts_detail_relay_number);
        relayLine = findViewById(R.id.posts_detail_relay_line);
        zanText = findViewById(R.id.posts_detail_zan);
        zanNum = findViewById(R.id.posts_detail_zan_number);
        zanLine = findViewById(R.id.posts_detail_zan_line);
        viewPager = findViewById(R.id.posts_detail_pager);
        zanImg = findViewById(R.id.posts_detail_bottom_zan_img);
        bottomZanNum = findViewById(R.id.posts_detail_bottom_zan_number);
        bottomRelayNum = findViewById(R.id.posts_detail_bottom_relay_number);
        postsTopicRec = findViewById(R.id.posts_detail_topic_rec);
        // In the Flexbox library, direction 0 is a row, wrap 1 lets the chips flow onto new lines,
        // and justify 0 packs them at the start, so the tag chips wrap like words in a paragraph.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexDirection(0);
        layoutManager.setFlexWrap(1);
        layoutManager.setJustifyContent(0);
        postsTopicRec.setLayoutManager(layoutManager);
        // The request starts as soon as the views are bound, and none of the post-dependent
        // listeners exist until it answers.
        getDetailData();
    }

    /**
     * Sends the post id from the intent together with the current user's aniu uid. The loading
     * dialog opened here is closed in onAfter, while setData runs only on a successful response.
     */
    private void getDetailData() {
        loadingDialog();
        String id = getIntent().getStringExtra("id");
        Map<String,String> map = new HashMap<>(2);
        map.put("id",id);
        map.put("aniuUid",UserManager.getInstance().getAniuUid());

        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .getPostsDetail(map)
                .execute(new Callback4Data<PostBean>(){

                    @Override
                    public void onResponse(PostBean response) {
                        super.onResponse(response);
                        setData(response);
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        closeLoadingDialog();
                    }
                });
    }

    /**
     * Fills the whole screen from one post and stores it in mBean. It also creates the comment
     * fragment and starts the follow-status and repost requests, so it is the point after which
     * every interactive part of the screen works.
     */
    private void setData(PostBean data) {
        mBean = data;
        // mBean must be set before this call, because getCollectStatus reads the author's aniu uid
        // from it.
        getCollectStatus();
        Glide.with(this).load(data.getUface()).error(R.drawable.img_default_head).into(authorHead);
        authorName.setText(data.getUname());
        // Keeps characters 5 through 15. For a timestamp laid out as a four-digit year, month,
        // day, hour, minute and second, that drops the year with its dash and drops the seconds,
        // leaving month-day hour:minute. A string shorter than 16 characters throws here.
        createTime.setText(data.getInsertDate().substring(5,16));
        ImageView vipIcon = findViewById(R.id.item_posts_vip);
        TextView tg = findViewById(R.id.item_posts_tg);
        // The VIP icon and the tg label are shown only when their flags equal 1; any other value
        // hides them.
        vipIcon.setVisibility(data.getVipLevel()==1? View.VISIBLE:View.GONE);
        tg.setVisibility(data.getTg()==1?View.VISIBLE:View.GONE);
        if(TextUtils.isEmpty(data.getTitle())){
            postsTitle.setVisibility(View.GONE);
        }else {
            postsTitle.setVisibility(View.VISIBLE);
            postsTitle.setText(data.getTitle());
        }

        // Real newlines are swapped for the "/nn/" placeholder so they survive the HTML decoding
        // and html-to-text steps, which do not keep line breaks. dealContentStoke turns the
        // placeholder back into "\n".
        String content = data.getContent().replace("\n","/nn/");
        // Entity-escaped markup such as "&lt;img" is decoded once here, so the literal tags it
        // holds become visible to the "<img" check below.
        if(content.contains("&lt;")){
            content = String.valueOf(Html.fromHtml(content));
        }
        // A body with inline images is rebuilt in postsContentLayout as a column of separate
        // TextViews and ImageViews, in the same order as the source.
        if(content.contains("<img")){
            postsContent.setVisibility(View.GONE);
            postsContentLayout.setVisibility(View.VISIBLE);
            List<String> formList = new ArrayList<>();
            List<String> dataList = new ArrayList<>();
            formatImgContent(content,formList,dataList);
            // formList and dataList are index-aligned: entry i of formList says whether entry i of
            // dataList is text or an image address.
            for(int i=0;i<formList.size();i++){
                String type = formList.get(i);
                if(type.equals("Text")){
                    addTextContent(dataList.get(i),data);
                }else if(type.equals("Img")){
                    addImgContent(dataList.get(i));
                }
            }
        }else{
            // A body with no inline image goes into the single content TextView.
            // LinkMovementMethod makes the emoji, stock and fund spans clickable.
            postsContent.setVisibility(View.VISIBLE);
            postsContentLayout.setVisibility(View.GONE);
            postsContent.setText(dealContentStoke(content,data));
            postsContent.setMovementMethod(LinkMovementMethod.getInstance());
        }

        dealRelatedTopic(data);
        dealRelatedImg(data);
        // The like and repost counts appear twice, in the tab header and in the bottom bar, and
        // both copies must be kept in step when the like count changes.
        zanNum.setText(String.valueOf(data.getTrans().getUp()));
        bottomZanNum.setText(String.valueOf(data.getTrans().getUp()));
        commentNum.setText(String.valueOf(data.getTrans().getCommentcount()));
        relayNum.setText(String.valueOf(data.getTrans().getRelay()));
        bottomRelayNum.setText(String.valueOf(data.getTrans().getRelay()));

        // Bottom-bar listeners are attached only now, so their branches in onClick always find
        // mBean set.
        findViewById(R.id.posts_detail_bottom_comment).setOnClickListener(this);
        findViewById(R.id.posts_detail_bottom_relay).setOnClickListener(this);
        findViewById(R.id.posts_detail_bottom_zan).setOnClickListener(this);


        List<BaseFragment> fragmentList = new ArrayList<>();
        // The pager holds only the comment fragment, keyed by this post's id.
        fragmentList.add(commentFragment = PostsDetailCommentFragment.getInstance(data.getId()));
        viewPager.setAdapter(new NoTitleViewPagerAdapter(getSupportFragmentManager(),fragmentList));

        TextView from_text = findViewById(R.id.posts_detail_from_text);
        TextView from = findViewById(R.id.posts_detail_from);
        // The source row is hidden when dataFrom is empty or "0"; any other value shows the
        // server's source text.
        if(TextUtils.isEmpty(data.getDataFrom())||"0".equals(data.getDataFrom())){
            from_text.setVisibility(View.GONE);
            from.setVisibility(View.GONE);
        }else{
            from_text.setVisibility(View.VISIBLE);
            from.setVisibility(View.VISIBLE);
            from.setText(mBean.getDataFromText());
        }

        // A non-empty relayId marks this post as a repost. The summary box is shown at once and
        // filled when the second request returns.
        if(!TextUtils.isEmpty(data.getRelayId())){
            findViewById(R.id.posts_detail_relay_msg_layout).setVisibility(View.VISIBLE);
            getRelayPostsData(data.getRelayId());
        }
    }

    /**
     * Walks the content from one "<img" to the next. Text between images is converted to plain
     * text and kept only when non-empty, and each tag becomes an image address. For `ab<img
     * src="u"/>cd`, index_img is 2, so "ab" is added as Text. index_div_end becomes 16, just past
     * ">", and the tag becomes Img "u". No further "<img" is found, so the tail "cd" is added as
     * Text, giving [Text, Img, Text] with ["ab", "u", "cd"].
     */
    private void formatImgContent(String content,List<String>formList,List<String>dataList){
        int index_img= content.indexOf("<img");
        int index_div_end = 0;
        while(index_img>=0){
            // Runs that hold only markup or whitespace convert to an empty string and are dropped,
            // so two adjacent images produce no empty text view between them.
            if(!TextUtils.isEmpty(HtmlUtil.htmlToText(content.substring(index_div_end,index_img)))) {
                formList.add("Text");
                dataList.add(HtmlUtil.htmlToText(content.substring(index_div_end, index_img)));
            }
            // An image tag runs from "<img" up to and including the next ">", which also ends a
            // "/>" close, so the next text run starts right after it.
            index_div_end = content.indexOf(">",index_img)+1;
            String img = content.substring(index_img,index_div_end);
            formList.add("Img");
            dataList.add(formatUrl(img));
            index_img = content.indexOf("<img",index_div_end);
        }

        // Whatever follows the last image tag is emitted as a final text run, under the same
        // non-empty rule.
        if(!TextUtils.isEmpty(HtmlUtil.htmlToText(content.substring(index_div_end)))) {
            formList.add("Text");
            dataList.add(HtmlUtil.htmlToText(content.substring(index_div_end)));
        }
    }

    /**
     * For `<img src="a.png"/>`, the start index is that of src=" plus its five characters, and the
     * end is the next double quote, giving "a.png". A tag without a src=" attribute makes indexOf
     * return -1, so the cut starts at index 4 instead.
     */
    private String formatUrl(String imgUrl){
        int img_index_s = imgUrl.indexOf(URL_START)+URL_START.length();
        int img_index_e = imgUrl.indexOf(URL_END,img_index_s);
        return imgUrl.substring(img_index_s,img_index_e);
    }

    /**
     * Builds one text run of an image-bearing post. It uses the same span processing as the plain
     * body, so emojis, stocks and fund tags work inside every run.
     */
    private void addTextContent(final String text, final PostBean data){
        TextView textView = new TextView(activity);
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        textView.setTextSize(17);
        textView.setTextColor(getResources().getColor(R.color.color_212121_100));
        textView.setLineSpacing(1,1.2f);
        textView.setText(dealContentStoke(text,data));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        postsContentLayout.addView(textView);
    }

    /**
     * Each inline image opens the picture viewer on its own, as a one-item list at index 0.
     */
    private void addImgContent(final String img){
        ImageView imageView = new ImageView(activity);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        imageView.setOnClickListener((v)-> showSingleImage(img,v));
        imageView.setScaleType(ImageView.ScaleType.FIT_START);
        Glide.with(activity).load(img).into(imageView);
        postsContentLayout.addView(imageView);
    }

    /**
     * Renders the comma-separated picUrls below the body. Empty entries produced by stray commas
     * are skipped but still take up their index in the array.
     */
    private void dealRelatedImg(PostBean data) {
        if(TextUtils.isEmpty(data.getPicUrls())){
            postsImgLayout.setVisibility(View.GONE);
        }else{
            postsImgLayout.setVisibility(View.VISIBLE);
            String[] strings = data.getPicUrls().split(",");
            for(int i=0;i<strings.length;i++){
                String url = strings[i];
                if(!TextUtils.isEmpty(url)) {
                    // When the post comes from source "2" or "3", the first picture is shown as a
                    // video cover with a centered play icon, and tapping it opens the source item.
                    // The return then ends the loop, so no other picture of such a post is shown.
                    if (i==0&&("2".equals(data.getDataFrom())||"3".equals(data.getDataFrom()))) {
                        FrameLayout frameLayout = new FrameLayout(this);
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        lp.topMargin = DisplayUtil.dip2px(16);
                        frameLayout.setLayoutParams(lp);
                        ImageView imageView = new ImageView(this);
                        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        imageParams.topMargin = DisplayUtil.dip2px(16);
                        imageView.setScaleType(ImageView.ScaleType.FIT_START);
                        imageView.setLayoutParams(imageParams);
                        Glide.with(this).load(url).error(R.mipmap.zhanweitu).into(imageView);
                        frameLayout.addView(imageView);
                        ImageView playIcon = new ImageView(this);
                        FrameLayout.LayoutParams playIconParams = new FrameLayout.LayoutParams(DisplayUtil.dip2px(70), DisplayUtil.dip2px(70));
                        playIconParams.gravity = Gravity.CENTER;
                        playIcon.setImageResource(R.drawable.ic_play);
                        playIcon.setLayoutParams(playIconParams);
                        frameLayout.addView(playIcon);
                        frameLayout.setOnClickListener(clickToDetail(data.getDataFrom(),data.getDataId()));
                        postsImgLayout.addView(frameLayout);
                        return;
                    } else {
                        // Ordinary pictures open the viewer on the full picUrls array, starting at
                        // this picture's index.
                        ImageView imageView = new ImageView(this);
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        lp.topMargin = DisplayUtil.dip2px(16);
                        imageView.setScaleType(ImageView.ScaleType.FIT_START);
                        imageView.setLayoutParams(lp);
                        Glide.with(this).load(url).error(R.mipmap.zhanweitu).into(imageView);
                        // The lambda needs an effectively final copy of the loop counter.
                        int finalI = i;
                        imageView.setOnClickListener((View v) -> showImageList(strings, finalI, v));
                        postsImgLayout.addView(imageView);
                    }
                }
            }
        }
    }
    /**
     * Returns a listener that opens the item this post came from. "1" opens a transcript, "2"
     * opens the interest detail page and "3" opens a fast-discussion item; "2" and "3" require
     * login first. Any other value does nothing when tapped.
     */
    private View.OnClickListener clickToDetail(String dataFrom,String dataId){
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (dataFrom){
                    case "1":
                        activity.startActivity(new Intent(activity, TranscriptDetailActivity.class)
                                .putExtra("id",dataId));
                        break;
                    case "2":
                        if(!UserManager.getInstance().isLogined()){
                            LoginManager.getInstance().showLogin(activity);
                            return;
                        }
                        activity.startActivity(new Intent(activity, InterestSingleDetailActivity.class)
                                .putExtra("id",dataId));
                        break;
                    case "3":
                        if(!UserManager.getInstance().isLogined()){
                            LoginManager.getInstance().showLogin(activity);
                            return;
                        }
                        // For "3", the fast-discussion record is fetched with page number 1. Its
                        // title, fetch url and icon feed the replay screen.
                        Map<String,String> map1 = new HashMap<>();
                        map1.put("id",dataId);
                        map1.put("pNo","1");
                        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                                .getFastDiscussById(map1)
                                .execute(new Callback4Data<FastDiscussBean.DataBean.KuaipingBean>() {

                                    @Override
                                    public void onResponse(FastDiscussBean.DataBean.KuaipingBean data) {
                                        SecretCourseReplayActivity.startToSecretCourseReplayActivity(activity,data.getTitle(),data.getFetchurl(),data.getIcon());
                                    }

                                    // If that lookup fails, the id is opened in the
                                    // fast-discussion detail page instead of the replay screen.
                                    @Override
                                    public void onError(BaseResponse errorResponse) {
                                        super.onError(errorResponse);
                                        activity.startActivity(new Intent(activity, FastDiscussDetailActivity.class)
                                                .putExtra("id",dataId));
                                    }
                                });
                        break;
                }
            }
        };
    }
    /**
     * The url array is wrapped as a List and sent as Serializable, together with the index of the
     * picture that was tapped.
     */
    private void showImageList(String[] pictureUrls, int i, View v) {
        startActivity(new Intent(activity, PictureActivity.class)
                .putExtra("url", (Serializable) Arrays.asList(pictureUrls))
                .putExtra("index", i));
    }
    private void showSingleImage(String url, View v) {
        startActivity(new Intent(activity, PictureActivity.class)
                .putExtra("url", (Serializable) Collections.singletonList(url))
                .putExtra("index", 0));
    }
    /**
     * 处理相关话题
     */
    private void dealRelatedTopic(PostBean data) {
        // The chip list merges topic tags and stock tags. It hides when both strings are empty and
        // shows otherwise, even if every entry turns out to be empty.
        if(TextUtils.isEmpty(data.getTopicTagList())&&TextUtils.isEmpty(data.getStockTags())){
            postsTopicRec.setVisibility(View.GONE);
        }else{
            postsTopicRec.setVisibility(View.VISIBLE);
            List<String> topic = new ArrayList<>();
            if(!TextUtils.isEmpty(data.getTopicTagList())) {
                String[] strings = data.getTopicTagList().split(",");
                for (String s : strings) {
                    if (!TextUtils.isEmpty(s))
                        topic.add(s);
                }
            }
            if(!TextUtils.isEmpty(data.getStockTags())) {
                String[] strings = data.getStockTags().split(",");
                for (String s : strings) {
                    if (!TextUtils.isEmpty(s)) {
                        // A stock tag like "Name(code)" is cut back to "Name" for display.
                        if (s.contains("(")) {
                            s = s.substring(0,s.indexOf("("));
                        }
                        // Only stock tags are checked for duplicates. With topics "A,B" and stock
                        // tags "B,C(1)", the chips are A, B, C; repeated topic tags would each
                        // stay.
                        if(!topic.contains(s)) {
                            topic.add(s);
                        }
                    }
                }
            }

            NewPostAdapter.PostsTopicAdapter adapter = new NewPostAdapter.PostsTopicAdapter(this,topic);
            postsTopicRec.setAdapter(adapter);
        }
    }

    /**
     * Every action below needs a logged-in user, and rapid repeat taps are dropped before anything
     * else is checked.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(AppUtils.isFastDoubleClick()){
            return;
        }
        if(!UserManager.getInstance().isLogined()){
            LoginManager.getInstance().showLogin(this);
            return;
        }
        int id = v.getId();
        // The report page gets the post title in its heading, or an empty title if the post has
        // not loaded.
        if (id == R.id.tv_right) {//举报
            startActivity(new Intent(this, FeedBackActivity.class)
                    .putExtra("title","举报社区：" + (mBean == null ? "" : mBean.getTitle())));

        }else if(id == R.id.posts_detail_collect){//关注
            // Following targets the post's author: dataId is the author's aniu uid, and dataType
            // "666" matches the type used by getCollectStatus.
            Map<String, String> map = new HashMap<>();
            map.put("aniuUid", UserManager.getInstance().getAniuUid());
            map.put("uid", String.valueOf(UserManager.getInstance().getId()));
            map.put("dataId", mBean.getAniuUid());
            map.put("dataType","666");
            // The button's selected state is the only record of the follow state, so this branch
            // decides between unfollow and follow by reading it. setCollectBtnStatus keeps it
            // updated after each call.
            if(collectBtn.isSelected()){
                RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                        .cancelCollect(map)
                        .execute(new Callback4Data<String>() {
                            @Override
                            public void onResponse(String response) {
                                super.onResponse(response);
                                toast("取消关注成功");
                                setCollectBtnStatus(false);
                            }

                            @Override
                            public void onError(BaseResponse errorResponse) {
                                toast(errorResponse.getMsg());
                            }
                        });
            }else{
                RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                        .setCollect(map)
                        .execute(new Callback4Data<String>() {
                            @Override
                            public void onResponse(String response) {
                                super.onResponse(response);
                                toast("关注成功");
                                setCollectBtnStatus(true);
                            }

                            @Override
                            public void onError(BaseResponse errorResponse) {
                                toast(errorResponse.getMsg());
                            }
                        });
            }
        }else if(id == R.id.posts_detail_bottom_relay){
            if(!UserManager.getInstance().isLogined()){
                LoginManager.getInstance().showLogin(this);
                return;
            }
            // The share title falls back to "分享" plus the author name plus "的帖子" when the post has
            // no title. The description is the body converted to plain text.
            Bundle bundle = new Bundle();
            bundle.putString("shareTitle",TextUtils.isEmpty(mBean.getTitle())?
                    "分享"+mBean.getUname()+"的帖子":mBean.getTitle());
            bundle.putString("shareDescription", HtmlUtil.htmlToText(mBean.getContent()));
            bundle.putString("shareUrl","https://share.example/Invitation?id="+mBean.getId());
            // The share picture is the first entry of picUrls when there is one, sent as
            // "imageUrl"; otherwise the author avatar is sent under "icon".
            if (TextUtils.isEmpty(mBean.getPicUrls())) {
                bundle.putString("icon", mBean.getUface());
            } else {
                bundle.putString("imageUrl", mBean.getPicUrls().split(",")[0]);
            }
            int[] shareType = {ShareDialog.SHARE_TYPE_WX, ShareDialog.SHARE_TYPE_WX_CIRCLE, ShareDialog.SHARE_TYPE_DING,
                    ShareDialog.SHARE_TYPE_WB, ShareDialog.SHARE_TYPE_COPY_URL, ShareDialog.SHARE_TYPE_LOCAL_RELAY};
            ShareDialog shareDialog = new ShareDialog(activity, bundle, shareType);
            // Only the in-app relay channel needs handling here; the dialog's other channel
            // selections change nothing in this screen.
            shareDialog.setListener((link, name, shareType1) -> onShareChannelSelected(link,name,shareType1));
            shareDialog.show();
        }else if(id ==R.id.posts_detail_bottom_zan){
            // A like is sent with dataType "104" for this post's id, with the user id in both
            // "userid" and "uid".
            Map<String, String> map = new HashMap<>();
            map.put("userid", String.valueOf(UserManager.getInstance().getId()));
            map.put("uid", String.valueOf(UserManager.getInstance().getId()));
            map.put("dataId", mBean.getId());
            map.put("dataType", "104");
            map.put("aniuUid",UserManager.getInstance().getAniuUid());
            RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                    .editUp(map)
                    .execute(new RetrofitCallBack<BaseResponse>() {

                        @Override
                        public void onResponse(BaseResponse response) {
                            // The new count is derived from the number already on screen rather
                            // than fetched again, so a like shown as 7 becomes 8 in both places
                            // and the icon switches to its liked image.
                            int num = Integer.parseInt(zanNum.getText().toString());
                            num++;
                            zanNum.setText(String.valueOf(num));
                            bottomZanNum.setText(String.valueOf(num));
                            zanImg.setImageResource(R.mipmap.ic_posts_zan_has);
                        }

                        @Override
                        public void onAfter() {
                            super.onAfter();
                            closeLoadingDialog();

                        }

                        @Override
                        public void onError(BaseResponse errorResponse) {
                            super.onError(errorResponse);
                            toast(errorResponse.getMsg());
                        }

                    });
        }else if(id == R.id.posts_detail_bottom_comment){
            // The dialog hands back the typed text plus an optional name and avatar, which
            // submitComment forwards.
            CommentDialog dialog = new CommentDialog(activity, (content, name, icon) -> {
                submitComment(content,name,icon);
            });
            dialog.show();
        }
    }

    /**
     * Opens the post editor with this post's id as relayId only for the channel named "站内分享";
     * other channels do nothing here.
     */
    private void onShareChannelSelected(String linkUrl, String nameCp, String type) {
        if(nameCp.equals("站内分享")){
            startActivity(new Intent(activity,EditPostsActivity.class)
                    .putExtra("relayId",mBean.getId()));
        }
    }

    /**
     * Posts the comment as message type "2" in business id "125", aimed at this post's id.
     */
    private void submitComment(String content,String name,String icon){
        ArrayMap<String, String> aMap = new ArrayMap<>();
        aMap.put("uid", "" + UserManager.getInstance().getId());
        aMap.put("aniuUid", "" + UserManager.getInstance().getAniuUid());
        aMap.put("msgType", "2");
        aMap.put("content", content);
        // Only inner users send a nickname and avatar, and the dialog's values replace their own
        // profile values when those are non-empty.
        if (UserManager.getInstance().getUser().getInnerUser() > 0) {
            aMap.put("nickName", TextUtils.isEmpty(name)?UserManager.getInstance().getNickname():name);
            aMap.put("userAvatar", TextUtils.isEmpty(icon)?UserManager.getInstance().getAvatar():icon);
        }
        aMap.put("targetId", String.valueOf(mBean.getId()));
        aMap.put("bizId", "125");
        // The platform tag follows the app build: 1, 2 and 3 each map to their own value, and any
        // other value leaves platForm out.
        if (AppUtils.appName() == 3) {
            aMap.put("platForm", "app_wg_anzt");
        } else if (AppUtils.appName() == 1) {
            aMap.put("platForm", "app_dz_dzcj");
        } else if (AppUtils.appName() == 2) {
            aMap.put("platForm", "app_anzt_anzt");
        }
        aMap.put("msgSource","1");
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .save(aMap)
                .execute(new Callback4Data<LiveChatBean.DataBean>() {
                    @Override
                    public void onResponse(LiveChatBean.DataBean data) {
                        super.onResponse(data);
                        // On success the visible comment count goes up by one, the new comment is
                        // pushed into the fragment without reloading, and integral points are
                        // credited.
                        int num = Integer.parseInt(commentNum.getText().toString());
                        num++;
                        commentNum.setText(String.valueOf(num));

                        commentFragment.refreshNewComment(data);
                        IntegralUtils.addIntegral("SNSREPLY",null);
                        toast("评论成功");
                    }
                });
    }

    /**
     * Logged-out users see the unfollowed style, and no listener is attached to the follow button
     * here. Logged-in users get the button wired only after the status query answers, so it cannot
     * be tapped while its state is unknown.
     */
    private void getCollectStatus() {
        if(!UserManager.getInstance().isLogined()){
            setCollectBtnStatus(false);
        }else {
            Map<String, String> params = new HashMap<>();
            params.put("aniuUid",UserManager.getInstance().getAniuUid());
            params.put("id",mBean.getAniuUid());
            params.put("projects", "attention");
            params.put("type", "666");
            RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                    .getUserProjStatus(params)
                    .execute(new Callback4Data<TopicBean.Trans>() {
                        @Override
                        public void onResponse(TopicBean.Trans data) {
                            // "1" in the attention field means the author is already followed.
                            collectBtn.setOnClickListener(PostsDetailActivity.this);
                            setCollectBtnStatus("1".equals(data.getAttention()));
                        }

                        @Override
                        public void onError(BaseResponse errorResponse) {
                            super.onError(errorResponse);
                            // On error the button still becomes tappable, showing the unfollowed
                            // state.
                            collectBtn.setOnClickListener(PostsDetailActivity.this);
                            setCollectBtnStatus(false);
                        }
                    });
        }
    }

    /**
     * Sets the selected flag, background, label and text color together, so the look always
     * matches the state onClick reads.
     */
    private void setCollectBtnStatus(boolean isCollect) {
        if(!isCollect){
            collectBtn.setSelected(false);
            collectBtn.setBackgroundResource(R.drawable.bg_red_b1_radius_13);
            collectBtn.setText("关注");
            collectBtn.setTextColor(getResources().getColor(R.color.color_FFFFFF_100));
        }else{
            collectBtn.setSelected(true);
            collectBtn.setBackgroundResource(R.drawable.bg_solid_12_f5);
            collectBtn.setText("已关注");
            collectBtn.setTextColor(getResources().getColor(R.color.color_B10000_100));
        }
    }

    /**
     * Fetches the reposted post from the same endpoint as the main post and fills the summary box
     * with its author, title, avatar and content.
     */
    private void getRelayPostsData(String id){
        Map<String,String> map = new HashMap<>(2);
        map.put("id",id);
        map.put("aniuUid",UserManager.getInstance().getAniuUid());

        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .getPostsDetail(map)
                .execute(new Callback4Data<PostBean>(){

                    @Override
                    public void onResponse(PostBean data) {
                        super.onResponse(data);
                        TextView relayAuthorName = findViewById(R.id.posts_detail_relay_msg_author);
                        TextView relayContent = findViewById(R.id.posts_detail_relay_msg_content);
                        TextView relayTitle = findViewById(R.id.posts_detail_relay_msg_title);
                        CircleImageView relayHead = findViewById(R.id.posts_detail_relay_msg_img);
                        relayAuthorName.setText(data.getUname());
                        relayTitle.setText(data.getTitle());
                        Glide.with(activity).load(data.getUface()).error(R.drawable.img_default_head).into(relayHead);
                        // Status "3" shows a deleted notice and returns before the click listener
                        // is set, so a deleted original cannot be opened.
                        if("3".equals(data.getStatus())){
                            relayContent.setText("该帖子已经被删除");
                            return;
                        }
                        // Tapping the summary opens another instance of this screen for the
                        // original post.
                        findViewById(R.id.posts_detail_relay_msg_layout).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(activity,PostsDetailActivity.class)
                                        .putExtra("id",data.getId()));
                            }
                        });
                        // Decoding twice handles bodies whose markup is entity-escaped. The first
                        // pass turns escapes into literal tags, and htmlToText then strips those
                        // tags.
                        relayContent.setText(Html.fromHtml(data.getContent()));
                        relayContent.setText(HtmlUtil.htmlToText(relayContent.getText().toString()));
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        closeLoadingDialog();
                    }
                });
    }

    /**
     * Turns a raw body run into styled, clickable text. It converts to plain text, restores the
     * newline placeholder and drops tag markers, then adds emoji spans, stock spans when the post
     * lists stocks, and fund links from stock tags.
     */
    private SpannableStringBuilder dealContentStoke(String finalContent,PostBean data){
        // The "/nn/" placeholder is restored only after htmlToText, so line breaks from the
        // original body come back as real newlines.
        String content = deleteSpecialMark(HtmlUtil.htmlToText(finalContent).replaceAll("/nn/","\n"),data);

        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        //处理表情
        SpecialTextUtils.changeEmoji(activity, builder, content);
        //处理个股
        if(!data.getStocks().isEmpty()) {
            SpecialTextUtils.changeStockCode(activity, builder, content, data.getStocks());
        }
        //处理基金标签
        if (!TextUtils.isEmpty(data.getStockTags())) {
            String[] codes = data.getStockTags().split(",");
            for (String fundCode : codes) {
                // A tag without "(" carries no fund id, so it gets no fund link.
                if(TextUtils.isEmpty(fundCode) || !fundCode.contains("(")){
                    continue;
                }
                // Keeps the text before the first "(".
                String name = fundCode.substring(0,fundCode.indexOf("("));
                // A tag whose name is already among the post's stock names gets no fund link, so
                // the stock span added above is not covered by a second one.
                if(!data.getAllStockName().contains(name)) {
                    SpecialTextUtils.changeFundCode(activity, builder, content, fundCode,null);
                }
            }
        }
        return builder;
    }

    /**
     * Strips the inline markers of tags that are already shown as chips. Stock tags go through
     * SpecialTextUtils with the "$" mark, and topic tags are removed literally.
     */
    private String deleteSpecialMark(String finalContent, PostBean data) {
        if(!TextUtils.isEmpty(data.getStockTags())){
            String[] stockTags = data.getStockTags().split(",");
            for (String stockTag : stockTags) {
                if(!TextUtils.isEmpty(stockTag)){
                    finalContent = SpecialTextUtils.removeOldMarkInStoke(finalContent,stockTag,"$");
                }
            }
        }
        if(!TextUtils.isEmpty(data.getTopicTagList())){
            String[] topicTags = data.getTopicTagList().split(",");
            for (String topicTag : topicTags) {
                if(!TextUtils.isEmpty(topicTag)){
                    // Each topic tag is removed together with its surrounding hashes, so with a
                    // tag "X", every "#X#" in the text disappears, while a lone "#X" is kept.
                    finalContent = finalContent.replace("#"+topicTag+"#","");
                }
            }
        }

        return finalContent;
    }
}
