/*
 * Shows one article in detail and lets a logged-in reader react to it. The extras bundle drives
 * getData, whose shared callback stores the article in bean and passes it to initData. initData
 * fills the author bar, the tags and the header video, and turns the HTML body into parallel
 * keyList/valueList entries (Text, Img, Iframe), which become WebViews, images and video players
 * inside contentLayout. Many click handlers, both share flows and the comment, recommendation and
 * topic requests read bean, so they run only after that response or return while bean is null.
 * Every player built here is added to videoViewList, so onPause and onNewIntent can release them
 * together.
 */
package tv.aniu.dzlc.aniutranscripts;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.Adbean;
import tv.aniu.dzlc.bean.AnLivingBean;
import tv.aniu.dzlc.bean.ArticleRecommendBean;
import tv.aniu.dzlc.bean.LiveChatBean;
import tv.aniu.dzlc.bean.MemoryTranscriptDetailBean;
import tv.aniu.dzlc.bean.WelfareSuccessBean;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.BaseDialog;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.bean.TranscriptItemBean;
import tv.aniu.dzlc.common.bean.VideoUrlBean;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.BitmapUtil;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.HtmlUtil;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.SharedPreferencesUtil;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.common.widget.CustomPrepareView;
import tv.aniu.dzlc.common.widget.pop.NoticeDialog;
import tv.aniu.dzlc.common.widget.pop.ShareDialog;
import tv.aniu.dzlc.community.activity.PostsDetailActivity;
import tv.aniu.dzlc.community.activity.TopicDetailActivity;
import tv.aniu.dzlc.community.adapter.NewPostAdapter;
import tv.aniu.dzlc.fastDiscuss.FastDiscussDetailActivity;
import tv.aniu.dzlc.integral.IntegralUtils;
import tv.aniu.dzlc.pop.LongPicShareDialog;
import tv.aniu.dzlc.pop.RewardDialog;
import tv.aniu.dzlc.pop.WelfareDialog;
import tv.aniu.dzlc.pop.WelfareSuccessDialog;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;
import tv.aniu.dzlc.web.formjs.PictureActivity;
import tv.aniu.dzlc.weidgt.CommentDialog;
import tv.aniu.dzlc.wintrader.detail.AssembleActivity;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.controller.BaseVideoController;
import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

public class TranscriptDetailActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private LinearLayout contentLayout;
    private TextView authorName, authorStatus, attention, rightBtn, des;
    private ConstraintLayout authorLayout;
    private FlexboxLayout flexboxLayout;
    private RecyclerView commentRec;
    private TextView authorNameTop, authorStatusTop, articleTitle, articleTime, zanNumber, caiNumber;
    private ImageView authorHead, authorVip, authorHeadTop, authorVipTop, articleEmotion, collectText;
    private ArticleRecommendAdapter adapter;
    private ArticleCommentAdapter commentAdapter;
    /**
     * articleId and title are what onDestroy saves for later. uface is copied from the article's
     * author and must be non-empty before the share dialog opens.
     */
    String articleId, title, uface;
    private SmartRefreshLayout refreshLayout;
    /**
     * Null until the first detail response arrives, then replaced by each new response, for
     * example after onNewIntent fetches another article.
     */
    private TranscriptItemBean bean;//显示的
    private NestedScrollView scrollView;
    /**
     * Awards the READ integral 15 seconds after an article loads. onPause cancels it, and each new
     * detail response cancels the old timer before scheduling a fresh one.
     */
    private Timer countTimer;
    private String pageName;
    /**
     * The header player. initData looks it up in the layout, and the long-picture share pauses it,
     * hides it and restores it.
     */
    private VideoView mVideoView;
    /**
     * Holds the header player and each inline iframe player, so releaseVideo and closeVideoPlay
     * can reach all of them.
     */
    private List<VideoView> videoViewList = new ArrayList<>();
    /**
     * keyList and valueList are parallel: the entry at index i of keyList ("Text", "Img" or
     * "Iframe") names the kind of the content at index i of valueList. formatContent2 rebuilds
     * both together.
     */
    private List<String> keyList = new ArrayList<>();
    private List<String> valueList = new ArrayList<>();
    private List<ArticleRecommendBean> mList = new ArrayList<>();
    private List<LiveChatBean.DataBean> commentList = new ArrayList<>();
    /**
     * Set only when the long-picture share pauses a playing header video, so shareLongPic's
     * onAfter resumes playback only in that case.
     */
    private boolean isLongPicPause = false;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_transcript_detail;
    }

    @Override
    protected void initView() {
        setTitleText("文章详情");
        // Both getData and callBackScode read this bundle, so the activity cannot show anything
        // without it and closes at once.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            this.finish();
            return;
        }
        setRefresher();
        rightBtn = (TextView) findViewById(R.id.author_attention);
        attention = (TextView) findViewById(R.id.article_attention);
        // Only when AppUtils.appName() is 1 are both subscribe buttons shown and wired. In every
        // other case they stay hidden and never reach the attention branch of onClick.
        if (1 == AppUtils.appName()) {
            rightBtn.setVisibility(View.VISIBLE);
            rightBtn.setOnClickListener(this);
            attention.setVisibility(View.VISIBLE);
            attention.setOnClickListener(this);
        } else {
            attention.setVisibility(View.GONE);
            rightBtn.setVisibility(View.GONE);
        }
        scrollView = (NestedScrollView) findViewById(R.id.article_detail_scroll);
        authorName = (TextView) findViewById(R.id.author_name);
        authorStatus = (TextView) findViewById(R.id.author_status);
        authorHead = (ImageView) findViewById(R.id.author_head);
        authorVip = (ImageView) findViewById(R.id.author_vip);
        articleTitle = (TextView) findViewById(R.id.article_title);
        des = findViewById(R.id.des);
        articleEmotion = findViewById(R.id.article_emotion);
        articleTime = (TextView) findViewById(R.id.article_time);
        authorLayout = (ConstraintLayout) findViewById(R.id.author_info_layout_top);
        authorHeadTop = (ImageView) findViewById(R.id.author_head_top);
        authorNameTop = (TextView) findViewById(R.id.author_name_top);
        authorStatusTop = (TextView) findViewById(R.id.author_status_top);
        authorVipTop = (ImageView) findViewById(R.id.author_vip_top);
        contentLayout = (LinearLayout) findViewById(R.id.content_layout);
        zanNumber = (TextView) findViewById(R.id.article_zan_number);
        caiNumber = (TextView) findViewById(R.id.article_cai_number);
        flexboxLayout = findViewById(R.id.fl_select_tab);
        findViewById(R.id.article_zan).setOnClickListener(this);
        findViewById(R.id.article_cai).setOnClickListener(this);
        findViewById(R.id.article_shang).setOnClickListener(this);
        findViewById(R.id.article_detail_edit).setOnClickListener(this);
        findViewById(R.id.article_detail_comment).setOnClickListener(this);
        collectText = (ImageView) findViewById(R.id.article_comment_collect);
        collectText.setOnClickListener(this);
        findViewById(R.id.article_share).setOnClickListener(this);
        findViewById(R.id.iv_welfare_icon).setOnClickListener(this);
        findViewById(R.id.article_share_pic).setOnClickListener(this);

        // Passed on to RewardDialog, which gets "" when no page name was supplied.
        pageName = bundle.getString("pageName");
        recyclerView = (RecyclerView) findViewById(R.id.article_detail_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ArticleRecommendAdapter(activity, mList);
        // A tapped recommendation opens another copy of this activity, keyed by that article's id.
        adapter.setOnItemClickListener((view, position) -> openRecommendArticle(view, position));
        recyclerView.setAdapter(adapter);

        commentRec = findViewById(R.id.article_detail_comment_list);
        commentRec.setLayoutManager(new LinearLayoutManager(this));
        commentAdapter = new ArticleCommentAdapter(this, commentList);
        commentRec.setAdapter(commentAdapter);
        // The sticky author bar appears once the scroll offset passes the top of the tag row, and
        // hides again when the reader scrolls back above it.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (v.getScrollY() > flexboxLayout.getTop()) {
                    authorLayout.setVisibility(View.VISIBLE);
                } else {
                    authorLayout.setVisibility(View.GONE);
                }
            }
        });
        // Both calls read the same extras. getData starts the loading dialog and the detail
        // request, and callBackScode sends its report only when the extras carry it.
        getData(bundle);
        callBackScode(getIntent().getExtras());
    }

    /**
     * Reports the uid, mtype and scode extras to the server with type fixed to "1". Both callbacks
     * only defer to the base class, so the result does not change the screen.
     */
    private void callBackScode(Bundle extras) {
        String userId = extras.getString("uid");
        String mtype = extras.getString("mtype");
        String scodeType = extras.getString("scode");
        HashMap<String, String> map = new HashMap<>();
        // The report is skipped unless all three extras are present and non-empty.
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(mtype) && !TextUtils.isEmpty(scodeType)) {
            map.put("uid", userId);
            map.put("mtype", mtype);
            map.put("scode", scodeType);
            map.put("type", "1");
            RetrofitHelper.getInstance().getNewApi(AnztApi.class).callbackScode(map).execute(new Callback4Data<AnLivingBean>() {
                @Override
                public void onResponse(AnLivingBean anLivingBean) {
                    super.onResponse(anLivingBean);
                }

                @Override
                public void onError(BaseResponse baseResponse) {
                    super.onError(baseResponse);
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the normal back handling, an article opened with "from" set to "wx" also opens the
        // app's main page through the APPLABEL deep link.
        String mFromPage = getIntent().getStringExtra("from");
        if (!TextUtils.isEmpty(mFromPage) && "wx".equals(mFromPage)) {
            IntentUtil.openActivity(this, String.format("%s://%s", BaseApp.Config.APPLABEL, "main"));
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The double-click guard runs first, so a rapid second tap is dropped before the login
        // check can show the login screen again.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        // Every action below needs a logged-in user. A guest's tap only opens the login screen.
        if (!UserManager.getInstance().isLogined()) {
            LoginManager.getInstance().showLogin(this);
            return;
        }
        int id = v.getId();
        if (id == R.id.author_attention || id == R.id.article_attention) {//关注
            if (bean == null) {
                return;
            }
            Map<String, String> map = new HashMap<>();
            map.put("guestId", bean.getUid() + "");
            map.put("guestAniuUid", bean.getAniuuid());
            map.put("userId", UserManager.getInstance().getId() + "");
            map.put("aniuUid", UserManager.getInstance().getAniuUid());
            // The current subscription state is sent as type. On success the local state flips: 0
            // becomes "1" and shows the subscribed style, and anything else becomes "0" and shows
            // the red "+订阅" style.
            map.put("type", bean.getAttention() + "");
            RetrofitHelper.getInstance().getApi(AnztApi.class).editAttention(map).execute(new Callback4Data() {
                @Override
                public void onResponse(Object o) {
                    toast("成功");
                    // Both buttons are restyled together so the top bar and the in-article button
                    // always agree. Only a new subscription awards the FOLLOW integral.
                    if (bean.getAttention() == 0) {
                        bean.setAttention("1");
                        rightBtn.setText("已订阅");
                        attention.setText("已订阅");
                        IntegralUtils.addIntegral("FOLLOW", null);

                        attention.setBackgroundResource(R.drawable.bg_radius2_white);
                        attention.setTextColor(0x66666666);

                        rightBtn.setBackgroundResource(R.drawable.bg_radius2_white);
                        rightBtn.setTextColor(0x66666666);
                    } else {
                        bean.setAttention("0");
                        rightBtn.setText("+订阅");
                        attention.setText("+订阅");
                        attention.setTextColor(Color.WHITE);
                        attention.setBackgroundResource(R.drawable.bg_radius2_red);

                        rightBtn.setTextColor(Color.WHITE);
                        rightBtn.setBackgroundResource(R.drawable.bg_radius2_red);
                    }
                }
            });
            return;
        }
        if (id == R.id.article_zan) {//赞
            // Likes go straight to the server. Dislikes first pass through a confirmation dialog,
            // whose positive button calls dislikeArticle.
            editUpAndDown("0");
            return;
        }
        if (id == R.id.article_cai) {//踩
            NoticeDialog dialog = new NoticeDialog(this);
            dialog.setTitleText(R.string.sure_down);
            dialog.setBtnContent("确认");
            dialog.show();
            dialog.setPositiveListener(v1 -> dislikeArticle(v1));
            return;
        }
        if (id == R.id.article_shang) {//打赏
            // The reward dialog receives the current bean as its tab id. Unlike the neighbouring
            // branches it does not check bean for null first.
            RewardDialog dialog = new RewardDialog(this, pageName != null ? pageName : "");
            dialog.setBtnContent("立即打赏");
            dialog.setTabId(bean);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            return;
        }
        if (id == R.id.iv_welfare_icon) {//领取福利
            showWelfareDialog();
            return;
        }
        // Both the comment box and the empty-comments prompt open the same CommentDialog. The text
        // it returns, with an optional nickname and avatar, goes to postComment.
        if (id == R.id.article_detail_edit || id == R.id.article_detail_comment) {//评论
            if (bean == null) {
                return;
            }
            CommentDialog commentDialog = new CommentDialog(activity, (content, nickName, userAvatar) -> postComment(content, nickName, userAvatar));
            commentDialog.show();
            return;
        }
        // Opens the author's guest home page through the APPLABEL deep link, passing the author's
        // aniuuid and uid.
        if (id == R.id.author_head || id == R.id.author_head_top) {
            if (bean == null) {
                return;
            }
            if (AppUtils.isFastDoubleClick()) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("guestId", bean.getAniuuid());
            bundle.putString("uid", String.valueOf(bean.getUid()));
            IntentUtil.openActivity(activity, String.format("%s://%s", BaseApp.Config.APPLABEL, "guest_home"), bundle);
            return;
        }
        // Collect and uncollect use the same map, with dataType "100" as in the like and dislike
        // requests. The icon changes only after the server confirms, through setCollectBtn.
        if (id == R.id.article_comment_collect) {//收藏
            if (bean == null) {
                return;
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("uid", UserManager.getInstance().getId() + "");
            map.put("aniuUid", UserManager.getInstance().getAniuUid());
            map.put("dataId", bean.getId() + "");
            map.put("dataType", "100");

            // A collect value of 1 means already collected, so the tap cancels. Any other value
            // collects.
            if (bean.getCollect() == 1) {
                RetrofitHelper.getInstance().getNewApi(AnztApi.class).collectCancel(map).execute(new Callback4Data<String>() {
                    @Override
                    public void onResponse(String s) {
                        ToastUtil.showShortText("取消收藏成功");
                        bean.setCollect(0);
                        setCollectBtn();
                    }
                });
            } else {
                RetrofitHelper.getInstance().getNewApi(AnztApi.class).collectSet(map).execute(new Callback4Data<String>() {
                    @Override
                    public void onResponse(String s) {
                        ToastUtil.showShortText("收藏成功");
                        bean.setCollect(1);
                        setCollectBtn();
                    }
                });
            }
            return;
        }
        if (id == R.id.article_share) {//分享到
            if (bean == null) {
                return;
            }
            // uface is set only in initData, so this also blocks sharing until an article has been
            // shown.
            if (TextUtils.isEmpty(uface)) {
                return;
            }
            Bundle bundle = new Bundle();
            String articleUrl;
            // The shared page address depends on which app build is running, chosen by
            // AppUtils.appName() as 1, 2, or anything else.
            if (1 == AppUtils.appName()) {//dzcj
                articleUrl = "https://wx.finance-tv.example/dzcj_vue/KXDetail.html?id=" + bean.getId();

            } else if (2 == AppUtils.appName()) {//anzt
                articleUrl = "https://app2.finance-site.example/anzt_wechar_sh/KXDetail.html?id=" + bean.getId() + "#/";
            } else {//wgp
                articleUrl = "https://app3.finance-site.example/wgp_wechar/KXDetail.html?id=" + bean.getId();
            }
            // One timestamp is used both in the mini-program path and, through recordShare, as the
            // shareCode of the share record, so the two can be matched.
            String shareTime = System.currentTimeMillis() + "";
            bundle.putString("shareTitle", bean.getTitle());
            bundle.putString("shareDescription", HtmlUtil.htmlToText(bean.getContent()));
            bundle.putString("shareUrl", articleUrl);
            bundle.putString("shareWbUrl", articleUrl);
            bundle.putString("pageUrl", articleUrl);
            bundle.putString("ddUrl", "https://wap.finance-tv.example/KXDetail?id=" + bean.getId());
            String sharePath = "pages/SSDetail/SSDetail?id=" + bean.getId() + "&aniuUid=" + UserManager.getInstance().getAniuUid() + "&time=" + shareTime;
            bundle.putString("path", sharePath);
            bundle.putString("imageUrl", bean.getThumbnail());
            bundle.putString("userName", BaseApp.Config.MINI_PROGRAM_ID);
            bundle.putString("icon", uface);


            int[] values = {ShareDialog.SHARE_TYPE_WX, ShareDialog.SHARE_TYPE_WX_CIRCLE, ShareDialog.SHARE_TYPE_DING, ShareDialog.SHARE_TYPE_MINI_PROGRAM, ShareDialog.SHARE_TYPE_COPY_URL, ShareDialog.SHARE_TYPE_LOCAL_RELAY};
            int[] arrays;
            // App 2 offers only the two WX channels. Every other app gets all six channel types in
            // values.
            if (2 == AppUtils.appName()) {//anzt
                int[] tempArray = {ShareDialog.SHARE_TYPE_WX, ShareDialog.SHARE_TYPE_WX_CIRCLE};
                arrays = tempArray;
            } else {
                arrays = values;
            }
            ShareDialog dialog = new ShareDialog(activity, bundle, arrays);
            // The dialog reports the chosen channel back, and recordShare then logs or handles it.
            dialog.setListener((nickName, userAvatar, channel) -> recordShare(shareTime, nickName, userAvatar, channel));
            dialog.show();
            return;
        }

    }

    /**
     * 分享统计
     *
     * @param time
     * @param channel
     */
    private void recordShare(String time, String nickName, String userAvatar, String channel) {
        // Any completed share earns the SHARE integral. Only the "小程序" and "长图分享" channels do
        // more.
        IntegralUtils.addIntegral("SHARE", null);
        if ("小程序".equals(channel)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("shareCode", time);
            map.put("infoType", "1");
            map.put("aniuUid", UserManager.getInstance().getAniuUid());
            map.put("infoId", bean.getId() + "");
            map.put("shareTitle", bean.getTitle());
            map.put("nickName", UserManager.getInstance().getNickname());
            RetrofitHelper.getInstance().getApi(AnztApi.class).shareRecord(map).execute(new Callback4Data());
        } else if ("长图分享".equals(channel)) {
            // The header video is paused and hidden and its cover image shown, so the long picture
            // captures a still frame. shareLongPic's onAfter undoes this.
            if(mVideoView.isPlaying()) {
                isLongPicPause = true;
                mVideoView.pause();
            }
            findViewById(R.id.content_video_cover).setVisibility(View.VISIBLE);
            mVideoView.setVisibility(View.GONE);
            shareLongPic();
        }
    }


    /**
     * Sets up the header player: scale type 1, a prepare view that shows the thumbnail and starts
     * on click, and the standard control components with orientation following turned off. It then
     * plays kcover and registers the player in videoViewList.
     */
    protected VideoView initVideoView(String thumbnail, String kcover) {
        mVideoView.setScreenScaleType(1);
        BaseVideoController controller = new StandardVideoController(this);
        CustomPrepareView prepareView = new CustomPrepareView(this);//准备播放界面
        ImageView thumb = prepareView.findViewById(R.id.thumb);
        Glide.with(this).load(thumbnail).into(thumb);
        prepareView.setClickStart();
        controller.addControlComponent(prepareView);
        controller.addControlComponent(new ErrorView(this));//错误界面
        controller.addControlComponent(new CompleteView(this));//完成界面
        controller.addControlComponent(new TitleView(this));//标题栏
        controller.addControlComponent(new VodControlView(this));//点播控制条
        controller.addControlComponent(new GestureView(this));//滑动控制视图
        controller.setEnableOrientation(false);
        mVideoView.setVideoController(controller);
        // setOnStateChangeListener replaces any earlier listener on the reused header player. On
        // play state 1 it posts a "closed" BaseEventBusBean on the default EventBus.
        mVideoView.setOnStateChangeListener(new BaseVideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                super.onPlayStateChanged(playState);
                if (playState == 1) {
                    BaseEventBusBean busBean = new BaseEventBusBean();
                    busBean.tag = "closed";
                    EventBus.getDefault().post(busBean);
                }
            }
        });
        mVideoView.setUrl(kcover);
        // Registering here lets releaseVideo stop the header player together with the inline ones.
        videoViewList.add(mVideoView);
        return mVideoView;
    }

    private void setRefresher() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        // Pull-to-refresh stays off. Load-more starts off and is switched on only when
        // recommendations arrive in requestRecommendArticle.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableAutoLoadMore(false);
         // Pulling up past the end opens the next article, taken from the recommendations.
         refreshLayout.setOnLoadMoreListener(refreshLayout1 -> loadNextArticle(refreshLayout1));
    }

    private void getData(Bundle bundle) {
        loadingDialog();
        // articleId is kept in a field because onDestroy saves it together with the title.
        articleId = bundle.getString("id");
        HashMap<String, String> formBody = new HashMap<>();
        formBody.put("id", articleId);
        if (UserManager.getInstance().isLogined()) {
            formBody.put("aniuUid", UserManager.getInstance().getAniuUid());
        }
        // Type 2 loads from the day-message endpoint. Every other type loads a transcript, and
        // also counts a read and asks for the advert.
        if (bundle.getInt("type") == 2) {
            RetrofitHelper.getInstance().getNewApi(AnztApi.class).dayMsgDetail(formBody).execute(callback4Data);
        } else {
            RetrofitHelper.getInstance().getNewApi(AnztApi.class).getTranscriptDetail(formBody).execute(callback4Data);
            // The read-count request reuses the same map, with tsId and channelid added to it.
            formBody.put("tsId", articleId);
            formBody.put("channelid", AppUtils.getMarketChannel());
            RetrofitHelper.getInstance().getNewApi(AnztApi.class).editReadCount(formBody).execute(new Callback4Data<>());
            requestSplash();
        }
    }

    /**
     * Splits the body at each "</p>" and sorts every chunk by what it contains, checking "<img"
     * first and then "<iframe". For example "<p>A</p><p>B</p><p><img src=\"u\"/></p>" gives the
     * chunks "<p>A", "<p>B" and "<p><img src=\"u\"/>". Without stocks the result is Text
     * "<p>A</p><p>B</p>" followed by Img "u".
     */
    private void formatContent2(String content) {
        keyList.clear();
        valueList.clear();
        // Splitting removes the "</p>" itself, so every text chunk added below gets it back.
        String[] p = content.split("</p>");
        for (String pee : p) {
            if (pee.contains("<img")) {//合并三种类型数据
                formatImgContent(pee);
            } else if (pee.contains("<iframe")) {
                formatIframeContent(pee);
            } else {
                // Chunks that are only empty tags are dropped, so they never add blank entries.
                if (!TextUtils.isEmpty(HtmlUtil.eliminateEmptyLabel(pee))) {
                    // Consecutive text chunks are merged into the last Text entry, so a run of
                    // paragraphs becomes one WebView rather than one per paragraph.
                    if (!keyList.isEmpty() && "Text".equals(keyList.get(keyList.size() - 1))) {
                        String item = "";
                        item = formatStockText(pee) + "</p>";
                        String s = valueList.get(valueList.size() - 1);
                        valueList.set(valueList.size() - 1, s + item);
                    } else {
                        keyList.add("Text");
                        String item = "";
                        item = formatStockText(pee) + "</p>";
                        valueList.add(item);
                    }
                }
            }
        }
    }

    /**
     * Cuts a paragraph into text, image, text, … entries. mode marks where the previous tag ended.
     * Each "<img" is cut at the next "/>" in the chunk, or at the next ">" when there is none.
     */
    private void formatImgContent(String content) {
        int start = 0;
        int end = 0;
        int mode = 0;
        start = content.indexOf("<img");
        while (start >= 0) {
            // Text before an image is flattened with HtmlUtil.htmlToText before stock links are
            // added, so its inline markup is not kept.
            if (!TextUtils.isEmpty(HtmlUtil.htmlToText(content.substring(mode, start)))) {
                keyList.add("Text");
                valueList.add("<p>" + formatStockText(HtmlUtil.htmlToText(content.substring(mode, start))) + "</p>");
            }
            end = content.indexOf(IMG_END, start);
            int tagLength = 2;
            if (end < 0) {
                end = content.indexOf(">", start);
                tagLength = 1;
            }
            String item = content.substring(start, end);
            keyList.add("Img");
            valueList.add(formatUrl(item));
            start = content.indexOf("<img", end);
            // Skips the two characters of IMG_END, or the single ">". For example, in
            // "ab<img src=\"x\"/>cd" end is 14, the tag text is the part from 2 to 14, and mode 16
            // leaves "cd".
            mode = end + tagLength;
        }
        // Text after the last image becomes a centred paragraph.
        if (!TextUtils.isEmpty(HtmlUtil.htmlToText(content.substring(mode)))) {
            keyList.add("Text");
            valueList.add("<p style=\"text-align: center;\">" + formatStockText(HtmlUtil.htmlToText(content.substring(mode))) + "</p>");
        }
    }

    /**
     * Works like formatImgContent, but cuts each "<iframe" at the next "</iframe>". Text around
     * the frames becomes centred plain-text paragraphs, and each frame's src becomes an Iframe
     * entry.
     */
    private void formatIframeContent(String content) {
        int start = 0;
        int end = 0;
        int mode = 0;
        start = content.indexOf("<iframe");//视频
        while (start >= 0) {
            if (!TextUtils.isEmpty(HtmlUtil.htmlToText(content.substring(mode, start)))) {
                keyList.add("Text");
                valueList.add("<p style=\"text-align: center;\">" + formatStockText(HtmlUtil.htmlToText(content.substring(mode, start))) + "</p>");
            }
            end = content.indexOf(IFRAME_END, start);
            String item = content.substring(start, end);
            keyList.add("Iframe");
            valueList.add(formatUrl(item));
            start = content.indexOf("<iframe", end);
            // Nine is the length of "</iframe>". For example, in "x<iframe src=\"v\"></iframe>y"
            // end is 18, mode becomes 27, and the rest is "y".
            mode = end + 9;
        }
        if (!TextUtils.isEmpty(HtmlUtil.htmlToText(content.substring(mode)))) {
            keyList.add("Text");
            valueList.add("<p style=\"text-align: center;\">" + formatStockText(HtmlUtil.htmlToText(content.substring(mode))) + "</p>");
        }


    }

    /**
     * Turns stock names in the text into links. If the article has no stocks the text comes back
     * unchanged. Otherwise the existing <a>…</a> ranges are marked first, so that names already
     * inside a link are left alone.
     */
    private String formatStockText(String s) {
        String resultStr = s;
        if (bean.getStocks() == null || bean.getStocks().isEmpty()) {
        } else {
            SpannableStringBuilder spannableString = new SpannableStringBuilder(s);
            // Each existing anchor, from "<a" through the end of "</a>", is covered by a MarkSpan.
            // Later name matches inside these ranges are skipped.
            if (s.contains("<a")) {
                int indexes = 0;
                int indexStart = 0;// 用于保存匹配字符的位置
                do {
                    indexes = s.indexOf("<a", indexStart);
                    indexStart = s.indexOf("</a>", indexes) + 4;
                    spannableString.setSpan(new MarkSpan(""), indexes, indexStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } while (s.indexOf("<a", indexStart) > 0);
            }
            List<TranscriptItemBean.TranscriptStock> stocks = bean.getStocks();
            // Each stock whose name occurs in the text is handled separately, and its spans are
            // re-read every time because earlier stocks may have added links.
            for (TranscriptItemBean.TranscriptStock stock : stocks) {
                String sName = stock.getSname();
                if (!resultStr.contains(sName)) {
                    continue;
                }
                MarkSpan[] marks = spannableString.getSpans(0, spannableString.length(), MarkSpan.class);
                int indexStart = 0;// 用于保存匹配字符的位置
                do {
                    indexStart = resultStr.indexOf(sName, indexStart);
                    boolean isHas = false;
                    for (MarkSpan span : marks) {
                        // A match that starts inside a marked range is not linked. The search then
                        // continues one character past the end of that range.
                        if (indexStart >= spannableString.getSpanStart(span) && indexStart <= spannableString.getSpanEnd(span)) {
                            isHas = true;
                            indexStart = spannableString.getSpanEnd(span) + 1;
                            break;
                        }
                    }
                    // The name is replaced by an anchor built from the stock's mark code. The same
                    // edit is made to resultStr and to spannableString, so their offsets stay
                    // equal, and the new anchor is marked so that later stocks skip it.
                    if (!isHas) {
                        String source = "<a href=\"https://www.finance-site.example/" + stock.getMarkCode() + ".shtml\" target=\"_blank\">" + sName + "</a>";
                        int mStart = indexStart;
                        int end = mStart + source.length();
                        resultStr = resultStr.substring(0, indexStart) + source + resultStr.substring(indexStart + sName.length());
                        spannableString.replace(indexStart, indexStart + sName.length(), source);
                        spannableString.setSpan(new MarkSpan(""), mStart, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // Searching resumes after the inserted anchor, so the name inside the new
                        // link is not matched again.
                        indexStart = end;
                    }
                } while (resultStr.indexOf(sName, indexStart) > 0);
            }
        }
        return resultStr;
    }

    /**
     * Returns the text between the first src=" and the next quote. For example "<img src=\"a.png\"
     * alt=\"\"" gives "a.png". The item must contain src=" for this to work.
     */
    private String formatUrl(String item) {
        int startIndex = item.indexOf(URL_START);
        startIndex += URL_START.length();
        int endIndex = item.indexOf(URL_END, startIndex);
        return item.substring(startIndex, endIndex);
    }

    /**
     * Builds the footer of the long share picture. The QR code from the server is decoded, scaled
     * to 100dp square, and drawn 120dp from the right edge and 20dp from the top of the background
     * resource.
     */
    private Bitmap getBottomBit(byte[] code) {
        Bitmap codeBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.bg_share_long_pic);
        Bitmap qrBitmap = BitmapFactory.decodeByteArray(code, 0, code.length);
        Bitmap smallBitmap = BitmapUtil.resizeBitmap(qrBitmap, DisplayUtil.dip2px(100), DisplayUtil.dip2px(100));

        // The footer is drawn into a new RGB_565 bitmap the size of the background. The three
        // source bitmaps are then recycled, and only the composite is returned.
        Bitmap bitmap = Bitmap.createBitmap(codeBitmap.getWidth(), codeBitmap.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(codeBitmap, 0, 0, null);
        canvas.drawBitmap(smallBitmap, bitmap.getWidth() - DisplayUtil.dip2px(120), DisplayUtil.dip2px(20), null);

        smallBitmap.recycle();
        qrBitmap.recycle();
        codeBitmap.recycle();
        return bitmap;
    }

    /**
     * Shows an image full width at its own height ratio. Each src is appended to imgList in body
     * order, so the picture viewer can open at the right index.
     */
    private View getImageView(String src) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ImageView imageView = new ImageView(this);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(this).load(src).into(imageView);
        imgList.add(src);
        imageView.setOnClickListener(v -> openPicture(src, v));
        return imageView;
    }

    /**
     * The gallery for PictureActivity, in the order the images appear. initData clears it before
     * rebuilding the body.
     */
    ArrayList<String> imgList = new ArrayList<>();

    private void openPicture(String src, View v) {
        Intent intent = new Intent(activity, PictureActivity.class);
        intent.putExtra("url", imgList);
        // indexOf finds the first match, so when the same src appears twice, either image opens
        // the viewer at the first one.
        intent.putExtra("index", imgList.indexOf(src));
        startActivity(intent);
    }

    /**
     * Wraps a Text entry in a minimal HTML page with fixed line height and black underlined links,
     * and shows it in a WebView. It returns null for content that is only empty tags, and initData
     * skips such entries.
     */
    private View getTextView(String text) {
        String body = HtmlUtil.eliminateEmptyLabel(text);
        if (TextUtils.isEmpty(body)) {
            return null;
        }
        String bodyStyle = "<html><style>*{line-height: 24px !important;padding:8px 0;margin:0;}p a{color: #000;text-decoration: underline;}</style><body>";
        String last = "</body></html>";
        String html = bodyStyle + body + last;
        WebView webView = new WebView(this);

        webView.getSettings().setDomStorageEnabled(true);//启用存储
        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        webView.setVerticalScrollBarEnabled(false); //垂直不显示
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        webView.setLayoutParams(params);
        // The page is loaded from a string with an empty base URL, so relative links in the body
        // have no base to resolve against.
        webView.loadDataWithBaseURL("", html, "text/html", "utf-8", null);


        // Link handling is attached only when the body has an anchor. Every handled link returns
        // true, so the WebView itself never navigates.
        if (body.contains("<a")) {
            webView.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Links outside the three host patterns checked by containHtml are swallowed
                    // and do nothing.
                    if (!containHtml(url)) {
                        return true;
                    }
                    // An article link opens this activity again, with the id taken from between
                    // "_wzid_" and ".shtml".
                    if (url.startsWith("https://articles.finance-tv.example") && url.contains("_wzid_")) {
                        int start = url.indexOf("_wzid_") + 6;
                        int end = url.indexOf(".shtml");
                        String newsId = url.substring(start, end);
                        activity.startActivity(new Intent(activity, TranscriptDetailActivity.class).putExtra("id", newsId));
                        return true;
                    } else if (url.startsWith("https://www.finance-tv.example") && url.contains("News/nkpdetail")) {
                        // A discussion link opens FastDiscussDetailActivity, with the id taken
                        // from between "/id/" and ".shtml".
                        int start = url.indexOf("/id/") + 4;
                        int end = url.indexOf(".shtml");
                        String newsId = url.substring(start, end);
                        activity.startActivity(new Intent(activity, FastDiscussDetailActivity.class).putExtra("id", newsId));
                        return true;
                    } else if (url.contains("/gp_") || url.contains("/bk_") || url.contains("Bk_detail_")) {
                        int type = 3;
                        int start = 0;
                        if (url.contains("/gp_")) {
                            start = url.indexOf("gp_");
                            start += 3;
                            type = 0;
                        } else {
                            if (url.contains("Bk_detail_")) {
                                start = url.indexOf("_id_");
                                start += 4;
                            } else {
                                start = url.indexOf("bk_");
                                start += 3;
                            }
                        }
                        int end = url.indexOf(".shtml");
                        String symbol = url.substring(start, end);

                        // The display name is read from the anchor text in the page. If the anchor
                        // text is "ABC:600000" and the symbol is "600000", removing the symbol
                        // leaves "ABC:" and removing the colon leaves "ABC".
                        int strStart = html.indexOf(url);
                        int mStart = html.indexOf(">", strStart);
                        int mEnd = html.indexOf("</", mStart);
                        String sName = html.substring(mStart + 1, mEnd);
                        if (sName.contains(symbol)) {
                            sName = sName.replace(symbol, "").trim();
                        }
                        if (sName.contains(":")) {
                            sName = sName.replace(":", "").trim();
                        }
                        Intent intent = new Intent(activity, AssembleActivity.class);
                        Bundle args = new Bundle();
                        args.putString("symbol", symbol);
                        args.putString("name", sName);
                        // The market number is chosen by the symbol's first digit: 8 or 4 gives 2,
                        // 6 gives 0, and anything else gives 1. For example 600000 gets market 0
                        // and 000001 gets market 1.
                        if (symbol.startsWith("8") || symbol.startsWith("4")) {
                            args.putInt("market", 2);
                        } else if (symbol.startsWith("6")) {
                            args.putInt("market", 0);
                        } else {
                            args.putInt("market", 1);
                        }
                        args.putInt("type", type);
                        intent.putExtras(args);
                        activity.startActivity(intent);
                    } else if (url.contains("fundsns")) {//话题、圈子
                        startToCommunityPage(url);
                    } else {
                        IntentUtil.openActivity(activity, url);
                    }
                    return true;
                }
            });
        }
        return webView;
    }

    private boolean containHtml(String content) {
        String reg = "^https://([\\w-]+\\.finance-site\\.example)+(?=[/?#]|$)([\\w-./?%&=]*)?";
        String reg0 = "^https://([\\w-]+\\.finance-tv\\.example)+(?=[/?#]|$)([\\w-./?%&=]*)?";
        String reg1 = "^https://([\\w-]+\\.community-site\\.example)+(?=[/?#]|$)([\\w-./?%&=]*)?";
        Pattern pattern = Pattern.compile(reg);
        Matcher matcher = pattern.matcher(content);
        if (matcher.find()) {
            return true;
        }
        pattern = Pattern.compile(reg0);
        matcher = pattern.matcher(content);
        if (matcher.find()) {
            return true;
        }
        pattern = Pattern.compile(reg1);
        matcher = pattern.matcher(content);
        return matcher.find();
    }

    /**
     * Builds a player for an Iframe entry. The video id is pulled from the frame URL and its play
     * address is fetched from the server, so the URL is set only when that response comes back.
     */
    private View getVideoView(String url) {
        VideoView mVideoView = new VideoView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Width is the display minus 32dp of margin. Height keeps 16:9 using integer division
        // first: at 1080px wide with 96px of margin, 984/16 is 61, and times 9 gives 549.
        params.width = DisplayUtil.getDisplayWidth() - DisplayUtil.dip2px(32);
        params.height = params.width / 16 * 9;
        mVideoView.setLayoutParams(params);
        mVideoView.setScreenScaleType(1);
        BaseVideoController controller = new StandardVideoController(this);
        controller.addControlComponent(new ErrorView(this));//错误界面
        controller.addControlComponent(new CompleteView(this));//完成界面
        CustomPrepareView prepareView = new CustomPrepareView(this);//准备播放界面
        ImageView thumb = prepareView.findViewById(R.id.thumb);
        // The placeholder thumbnail depends on the app build: app 2, app 3, or a default for every
        // other value.
        if (2 == AppUtils.appName()) {//anzt
            Glide.with(this).load(R.drawable.ugc_live_anzt).into(thumb);
        } else if (3 == AppUtils.appName()) {//wgp
            Glide.with(this).load(R.drawable.ugc_live_wgp).into(thumb);
        } else {//dz
            Glide.with(this).load(R.drawable.ugc_live_dzcj).into(thumb);
        }
        prepareView.setClickStart();
        controller.addControlComponent(prepareView);
        controller.addControlComponent(new VodControlView(this));//点播控制条
        controller.addControlComponent(new GestureView(this));//滑动控制视图
        controller.setEnableOrientation(false);
        mVideoView.setVideoController(controller);
        // Unlike the header player, this adds a listener rather than replacing one. Play state 1
        // pauses every other registered player and posts the "closed" event.
        mVideoView.addOnStateChangeListener(new BaseVideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                super.onPlayStateChanged(playState);
                if (playState == 1) {
                    closeVideoPlay(mVideoView);
                    BaseEventBusBean busBean = new BaseEventBusBean();
                    busBean.tag = "closed";
                    EventBus.getDefault().post(busBean);

                }
            }
        });
        // The code between "cc/" and "/s/" is Base64-decoded to get the videoId sent to
        // getccplayurl. The frame URL must contain both markers in that order.
        int start = url.indexOf("cc/");
        int end = url.indexOf("/s/");
        String ccCode = url.substring(start + 3, end);
        String videoId = new String(Base64.decode(ccCode, Base64.DEFAULT));
        HashMap<String, String> map = new HashMap<>();
        map.put("videoId", videoId);
        map.put("userId", "YOUR_CC_USER_ID");
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getccplayurl(map).execute(new Callback4Data<VideoUrlBean.DataBean>() {
            @Override
            public void onResponse(VideoUrlBean.DataBean dataBean) {
                mVideoView.setUrl(dataBean.getPlayurl20());
            }
        });
        // The player is registered before its URL arrives, so releasing the players also covers
        // those still waiting for a play address.
        videoViewList.add(mVideoView);
        return mVideoView;
    }

    /**
     * Pauses every registered player except the given one. Passing null pauses all of them.
     */
    private void closeVideoPlay(VideoView mVideoView) {
        for (VideoView videoView : videoViewList) {
            if (mVideoView == null || videoView != mVideoView) {
                videoView.pause();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen releases every player and cancels the READ timer, so the integral is
        // earned only by staying 15 seconds without a pause.
        releaseVideo();
        if (countTimer != null) countTimer.cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The record is saved only while tag is still true, which means within 5 seconds of the
        // last detail response or before any response arrived. It also needs both the id and the
        // title to be known.
        if (tag) {
            MemoryTranscriptDetailBean data = new MemoryTranscriptDetailBean();
            if (TextUtils.isEmpty(articleId) || TextUtils.isEmpty(title)) {
                return;
            }
            data.id = articleId;
            data.title = title;
            data.time = System.currentTimeMillis();
            // The record is stored as Gson JSON under one key, so each save overwrites the one
            // before.
            SharedPreferencesUtil.putData("MEMORYTRANSCRIPTDETAILBEAN", new Gson().toJson(data));
        }
    }

    private void releaseVideo() {
        if (!videoViewList.isEmpty()) {
            for (VideoView videoView : videoViewList) {
                videoView.release();
                // Each player is released and taken out of full screen, and then the activity is
                // forced back to portrait if a full-screen player had rotated it.
                if (videoView.isFullScreen()) {
                    videoView.stopFullScreen();
                }
            }
        }
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Shared by both detail endpoints in getData. It stores the article, schedules the timers and
     * builds the page. The loading dialog is closed in onAfter on both success and error.
     */
    private Callback4Data<TranscriptItemBean> callback4Data = new Callback4Data<TranscriptItemBean>() {
        @Override
        public void onResponse(TranscriptItemBean transcriptItemBean) {

            bean = transcriptItemBean;

            String newTitle = bean.getTitle();
            String articleId1 = String.valueOf(bean.getId());
            String aniuUid = bean.getAniuuid();
            // On a repeated fetch the old READ timer is cancelled, so only the newest article can
            // award the integral.
            if (countTimer != null) {
                countTimer.cancel();
            }
            setCollectBtn();
            // A welfare flag of 1 shows the welfare text and badge. Any other value hides them.
            if (bean.getWelfare() == 1) {
                des.setVisibility(View.VISIBLE);
                findViewById(R.id.article_fuli).setVisibility(View.VISIBLE);
                des.setText(bean.getWelfareCon());
            } else {
                des.setVisibility(View.GONE);
                findViewById(R.id.article_fuli).setVisibility(View.GONE);
            }

            countTimer = new Timer();
            countTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    IntegralUtils.addIntegral("READ", null);
                }
            }, 15 * 1000L);
            // Collect state and welfare are set before initData because initData starts the
            // requests and layout that depend on bean.
            initData(bean);

            // After 5 seconds tag turns false, and from then on onDestroy no longer saves this
            // article. A new Timer is created for each response.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    tag = false;
                }
            }, 5 * 1000);
        }

        @Override
        public void onAfter() {
            super.onAfter();
            closeLoadingDialog();
        }

        @Override
        public void onError(BaseResponse response) {
            super.onError(response);
            String message = "VVVVVVVV--->" + response.getMsg();
            toast(response.getMsg());
        }
    };
    /**
     * True while the article was opened less than 5 seconds ago. The timer in callback4Data clears
     * it, and onDestroy reads it.
     */
    boolean tag = true;

    /**
     * Starts the recommendation, comment and topic requests, then fills the header, the counters,
     * the body and the video from the article. The requests go out first because each reads only
     * bean's id.
     */
    private void initData(TranscriptItemBean bean) {
        //初始化文章推荐
        requestRecommendArticle();
        //初始化文章评论
        requestArticleComment();
        //初始化话题
        requestArticleTopic();

        if (!TextUtils.isEmpty(this.bean.getTagn())) {
            int start = DisplayUtil.dip2px(8);
            int top = DisplayUtil.dip2px(3);
            String tagn = this.bean.getTagn();
            // ASCII and full-width commas and semicolons all become spaces before the split. "a,
            // b" becomes "a  b" and splits into "a", "" and "b", and the empty piece is skipped
            // below.
            if (tagn.contains(",")) {
                tagn = tagn.replaceAll(",", " ");
            }
            if (tagn.contains(";")) {
                tagn = tagn.replaceAll(";", " ");
            }
            if (tagn.contains("，")) {
                tagn = tagn.replaceAll("，", " ");
            }
            if (tagn.contains("；")) {
                tagn = tagn.replaceAll("；", " ");
            }
            String[] strArrar = tagn.trim().split(" ");
            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, start, start, 0);
            // Old tag views are cleared only when the new article has tags. An article without
            // tags keeps whatever the layout already holds.
            flexboxLayout.removeAllViews();

            for (int i = 0; i < strArrar.length; i++) {
                String value = strArrar[i];
                String tagValue = value;
                if (TextUtils.isEmpty(value)) {
                    continue;
                }
                TextView textView = new TextView((activity));
                textView.setPadding(start, top, start, top);
                textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.tag_bg));
                textView.setText(tagValue);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                textView.setTextColor(0xff424242);
                textView.setSingleLine();
                flexboxLayout.addView(textView, params);
                // Each tag opens TagTranscriptsActivity for that tag's text.
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(activity, TagTranscriptsActivity.class).putExtra("tag", tagValue));
                    }
                });
            }
        }

        // 作者信息
        authorName.setText(bean.getUname());
        authorNameTop.setText(bean.getUname());
        // An attention value of 0 shows the red subscribe style. Any other value shows the
        // subscribed style, the same two states that onClick switches between.
        if (this.bean.getAttention() == 0) {
            rightBtn.setText("+订阅");
            attention.setText("+订阅");
            attention.setTextColor(getResources().getColor(R.color.color_FFFFFF_100));
            attention.setBackgroundResource(R.drawable.bg_radius2_red);

            rightBtn.setTextColor(getResources().getColor(R.color.color_FFFFFF_100));
            rightBtn.setBackgroundResource(R.drawable.bg_radius2_red);
        } else {
            rightBtn.setText("已订阅");
            attention.setText("已订阅");
            attention.setBackgroundResource(R.drawable.bg_radius2_white);
            attention.setTextColor(getResources().getColor(R.color.color_666666_66));

            rightBtn.setBackgroundResource(R.drawable.bg_radius2_white);
            rightBtn.setTextColor(getResources().getColor(R.color.color_666666_66));
        }

        uface = bean.getUface();
        Glide.with(this).load(bean.getUface()).into(authorHead);
        Glide.with(this).load(bean.getUface()).into(authorHeadTop);
        authorHead.setOnClickListener(this);
        authorHeadTop.setOnClickListener(this);
        // A VIP badge shows only for user level 1. Otherwise it is INVISIBLE rather than GONE, so
        // the name keeps its position.
        authorVip.setVisibility(this.bean.getUserlevel() == 1 ? View.VISIBLE : View.INVISIBLE);
        authorVipTop.setVisibility(this.bean.getUserlevel() == 1 ? View.VISIBLE : View.INVISIBLE);


        articleTitle.setText(bean.getTitle());
        title = bean.getTitle();
        // Shows characters 2 through 15 of the insert date, so the value must be at least 16
        // characters long.
        articleTime.setText(bean.getInsertdate().substring(2, 16));

        // An emotion of 0 hides the icon. 30 or more uses emotion1, 22 to 29 emotion2, 6 to 21
        // emotion3, and any other non-zero value emotion4. For example 25 shows emotion2.
        if (this.bean.emotion != 0) {
            articleEmotion.setVisibility(View.VISIBLE);
            if (this.bean.emotion >= 30) {
                Glide.with(this).load(R.mipmap.emotion1).into(articleEmotion);
            } else if (this.bean.emotion >= 22) {
                Glide.with(this).load(R.mipmap.emotion2).into(articleEmotion);
            } else if (this.bean.emotion >= 6) {
                Glide.with(this).load(R.mipmap.emotion3).into(articleEmotion);
            } else {
                Glide.with(this).load(R.mipmap.emotion4).into(articleEmotion);
            }
        } else {
            articleEmotion.setVisibility(View.GONE);
        }
        // trans is a JSON object with "up" and "down" counts. A count that is empty or "0" leaves
        // the layout's text unchanged.
        String trans = bean.getTrans();
        if (!TextUtils.isEmpty(trans)) {
            JSONObject object = JSON.parseObject(trans);
            String up = object.getString("up");
            String down = object.getString("down");
            if (!TextUtils.isEmpty(up) && !"0".equals(up)) {
                zanNumber.setText(up);
            }

            if (!TextUtils.isEmpty(down) && !"0".equals(down)) {
                caiNumber.setText(down);
            }
        }


        // The body, and the gallery list built alongside it, are cleared before the content is
        // parsed again, so a reload does not add duplicates.
        contentLayout.removeAllViews();
        imgList.clear();
        formatContent2(bean.getContent());
        // Views are added in body order, one per entry. Unknown keys are ignored.
        for (int i = 0; i < keyList.size(); i++) {
            String content = valueList.get(i);
            String key = keyList.get(i);
            switch (key) {
                case "Text":
                    View textViews = getTextView(content);
                    if (textViews != null) {
                        contentLayout.addView(textViews);
                    }
                    break;
                case "Iframe":
                    View videoViews = getVideoView(content);
                    contentLayout.addView(videoViews);
                    break;
                case "Img":
                    View imageView = getImageView(content);
                    contentLayout.addView(imageView);
                    break;
            }
        }

        mVideoView = (VideoView) findViewById(R.id.content_video);
        // The header video appears only when the article has a kpcover. Its frame gets 16dp side
        // margins and the same 16:9 size rule as the inline players.
        if (!TextUtils.isEmpty(bean.getKpcover())) {
            mVideoView.setVisibility(View.VISIBLE);
            FrameLayout mPlayerContainer = (FrameLayout) findViewById(R.id.content_video_layout);
            mPlayerContainer.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mPlayerContainer.getLayoutParams();
            params.leftMargin = DisplayUtil.dip2px(16);
            params.rightMargin = DisplayUtil.dip2px(16);
            params.width = DisplayUtil.getDisplayWidth() - DisplayUtil.dip2px(32);
            params.height = params.width / 16 * 9;
            mPlayerContainer.setLayoutParams(params);
            ImageView thumb = findViewById(R.id.content_video_cover);
            Glide.with(this).load(bean.getThumbnail()).into(thumb);
            initVideoView(bean.getThumbnail(), bean.getKpcover());
        } else {
            mVideoView.setVisibility(View.GONE);
            findViewById(R.id.content_video_layout).setVisibility(View.GONE);
        }
        // Author badges are used only in app 1. There, qualification 1 shows "顾", otherwise
        // userauth 2 swaps in the alternate status views, userauth 7 shows "官", and anything else
        // hides the badge.
        if (1 != AppUtils.appName()) {
            authorStatus.setVisibility(View.GONE);
            authorStatusTop.setVisibility(View.GONE);
        } else {
            authorStatus.setVisibility(View.VISIBLE);
            if (this.bean.getQualification() == 1) {
                authorStatus.setText("顾");
                authorStatusTop.setText("顾");
            } else if (this.bean.getUserauth() == 2) {
                authorStatus.setVisibility(View.GONE);
                authorStatusTop.setVisibility(View.GONE);
                findViewById(R.id.author_status_top1).setVisibility(View.VISIBLE);
                findViewById(R.id.author_status1).setVisibility(View.VISIBLE);
            } else if (this.bean.getUserauth() == 7) {
                authorStatus.setText("官");
                authorStatusTop.setText("官");
            } else {
                authorStatus.setVisibility(View.GONE);
                authorStatusTop.setVisibility(View.GONE);
            }
        }

    }


    /**
     * @param type 0：赞，1：踩
     */
    private void editUpAndDown(String type) {
        // Type "0" likes and any other value dislikes. Both send the same body, and on success the
        // matching counter goes up by one.
        if (bean == null) {
            return;
        }
        if (!UserManager.getInstance().isLogined()) {
            LoginManager.getInstance().showLogin(activity);
            return;
        }
        loadingDialog();
        HashMap<String, String> body = new HashMap<>();
        body.put("userid", String.valueOf(UserManager.getInstance().getId()));
        body.put("uid", String.valueOf(UserManager.getInstance().getId()));
        body.put("dataId", bean.getId() + "");
        body.put("dataType", "100");
        body.put("aniuUid", UserManager.getInstance().getAniuUid());
        if ("0".equals(type)) {
            RetrofitHelper.getInstance().getNewApi(AnztApi.class).editUp(body).execute(new RetrofitCallBack<BaseResponse>() {
                @Override
                public void onResponse(BaseResponse object) {
                    // The new count comes from the visible text, with empty meaning 0, so a shown
                    // 7 becomes 8. The server's total is not read again. Only a like awards the
                    // LIKE integral and sends the ZJTHD behaviour notice.
                    String threadCollect = zanNumber.getText().toString();
                    int value = Integer.parseInt(TextUtils.isEmpty(threadCollect) ? "0" : threadCollect);
                    zanNumber.setText(String.valueOf(value + 1));
                    HashMap<String, String> map = new HashMap<>();
                    map.put("sendTime", String.valueOf(System.currentTimeMillis()));
                    map.put("aniuuid", UserManager.getInstance().getAniuUid());
                    map.put("behaviorCode", "ZJTHD");//点赞
                    IntegralUtils.addIntegral("LIKE", null);
                    RetrofitHelper.getInstance().getNewApi(AnztApi.class).notifyApp(map).execute(new Callback4Data());
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                    closeLoadingDialog();
                }

                @Override
                public void onError(BaseResponse response) {
                    super.onError(response);
                    toast(response.getMsg());
                }
            });
        } else {
            RetrofitHelper.getInstance().getNewApi(AnztApi.class).editDown(body).execute(new RetrofitCallBack<BaseResponse>() {
                @Override
                public void onResponse(BaseResponse object) {
                    String threadCollect = caiNumber.getText().toString();
                    int value = Integer.parseInt(TextUtils.isEmpty(threadCollect) ? "0" : threadCollect);
                    caiNumber.setText(String.valueOf(value + 1));
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                    closeLoadingDialog();
                }

                @Override
                public void onError(BaseResponse response) {
                    super.onError(response);
                    toast(response.getMsg());
                }
            });
        }
    }

    /**
     * Shows the filled icon when collect is 1 and the outline icon otherwise. Callers must make
     * sure bean is set.
     */
    private void setCollectBtn() {
        collectText.setImageResource(bean.getCollect() == 1 ? R.drawable.collected : R.drawable.collect);
    }

    private static final String IFRAME_END = "</iframe>";
    private static final String IMG_END = "/>";
    private static final String URL_START = "src=\"";
    private static final String URL_END = "\"";

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reuses this activity for another article: scrolls to the top, clears the body,
        // recommendations and tags, releases and forgets the old players, then fetches the new
        // article's extras.
        scrollView.smoothScrollTo(0, 0);
        contentLayout.removeAllViews();
        mList.clear();
        adapter.notifyDataSetChanged();
        flexboxLayout.removeAllViews();
        releaseVideo();
        videoViewList.clear();
        getData(intent.getExtras());
    }

    /**
     * 踩
     *
     * @param view
     */
    private void dislikeArticle(View view) {
        // Reached only through the confirmation dialog, and sends the dislike request.
        editUpAndDown("1");
    }

    /**
     * 发表评论
     */
    private void postComment(String content, String nickname, String userAvator) {
        // Comments are saved with msgType "2" and bizId "104". requestArticleComment reads with
        // the same bizId, so a new comment appears in that list.
        Map<String, String> map = new ArrayMap<>();
        map.put("uid", UserManager.getInstance().getId() + "");
        map.put("aniuUid", UserManager.getInstance().getAniuUid() + "");
        map.put("msgType", "2");
        map.put("content", content);//聊天或评论的内容
        map.put("targetId", String.valueOf(bean.getId()));
        // Only inner users may send a nickname and avatar. A blank one falls back to the user's
        // own profile values.
        if (UserManager.getInstance().getUser().getInnerUser() > 0) {
            map.put("nickName", TextUtils.isEmpty(nickname) ? UserManager.getInstance().getNickname() : nickname);//昵称
            map.put("userAvatar", TextUtils.isEmpty(userAvator) ? UserManager.getInstance().getAvatar() : userAvator);//头像
        }
        map.put("bizId", "104");
        // platForm is set per app build (3, 1 or 2). Any other build sends none.
        if (AppUtils.appName() == 3) {
            map.put("platForm", "app_wg_anzt");
        } else if (AppUtils.appName() == 1) {
            map.put("platForm", "app_dz_dzcj");
        } else if (AppUtils.appName() == 2) {
            map.put("platForm", "app_anzt_anzt");
        }
        map.put("msgSource", "1");
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).save(map).execute(new Callback4Data<LiveChatBean.DataBean>() {
            @Override
            public void onResponse(LiveChatBean.DataBean dataBean) {
                super.onResponse(dataBean);
                toast("评论成功");
                IntegralUtils.addIntegral("REPLY", null);
                // The new comment is added at the top without reloading, and the empty-comments
                // prompt is hidden because the list now has an entry.
                commentList.add(0, dataBean);
                commentAdapter.notifyDataSetChanged();
                findViewById(R.id.article_detail_edit).setVisibility(View.GONE);
            }
        });
    }

    /**
     * 推荐文章
     */
    private void requestRecommendArticle() {
        // Recommendations exist only in app 1. Elsewhere mList stays empty and load-more stays
        // disabled.
        if (1 != AppUtils.appName()) {
            return;
        }
        HashMap<String, String> body = new HashMap<>();
        body.put("id", String.valueOf(bean.getId()));
        // A random page from 0 to 19 is asked for, so each visit tends to show different
        // recommendations.
        body.put("page", new Random().nextInt(20) + "");
        body.put("num", "15");
        body.put("article", "1");
        body.put("aniuUid", UserManager.getInstance().isLogined() ? UserManager.getInstance().getAniuUid() : "");

        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getRecommend(body).execute(new RetrofitCallBack<List<ArticleRecommendBean>>() {
            @Override
            public void onResponse(List<ArticleRecommendBean> list) {
                super.onResponse(list);
                if (list == null) {
                    return;
                }
                // Load-more is enabled only once a list has arrived, because loadNextArticle opens
                // the first recommendation.
                refreshLayout.setEnableLoadMore(true);
                Map<String, ArticleRecommendBean> mMap = new HashMap<>();
                // 从前15条中随机取3条不重复的，列表较短时取全部
                int bound = Math.min(15, list.size());
                int count = Math.min(3, bound);
                // Indices are drawn until count different ones are in the map. With 2 items bound
                // is 2 and count is 2, so both are shown. With an empty list count is 0 and mList
                // just ends up empty.
                while (mMap.size() < count) {
                    int index = new Random().nextInt(bound);
                    mMap.put(String.valueOf(index), list.get(index));
                }
                // HashMap values have no fixed order, so the three picks appear in no particular
                // order.
                mList.clear();
                mList.addAll(new ArrayList<>(mMap.values()));
                adapter.notifyDataSetChanged();
            }
        });


    }

    /**
     * 跳转推荐的文章
     *
     * @param view
     * @param position
     */
    private void openRecommendArticle(View view, int position) {
        // Opens the tapped recommendation in another instance of this activity.
        String id = mList.get(position).getId();
        activity.startActivity(new Intent(activity, TranscriptDetailActivity.class).putExtra("id", id));
    }

    /**
     * 评论列表
     */
    private void requestArticleComment() {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("pageNo", String.valueOf(1));
        map.put("pageSize", String.valueOf(50));
        map.put("targetId", String.valueOf(bean.getId()));
        map.put("bizId", "104");
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).newqueryQuestion(map).execute(new Callback4List<LiveChatBean.DataBean>() {
            @Override
            public void onResponse(List<LiveChatBean.DataBean> list) {
                super.onResponse(list);
                // No comments clears the list and shows the empty prompt that invites the first
                // comment. Otherwise the list is replaced and the prompt is hidden.
                if (list == null || list.isEmpty()) {
                    commentList.clear();
                    commentAdapter.notifyDataSetChanged();
                    findViewById(R.id.article_detail_edit).setVisibility(View.VISIBLE);
                    return;
                }
                commentList.clear();
                commentList.addAll(list);
                commentAdapter.notifyDataSetChanged();
                if (commentList.size() > 0) {
                    findViewById(R.id.article_detail_edit).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.article_detail_edit).setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 请求关联话题列表
     */
    private void requestArticleTopic() {
        // Loads up to 50 related topics. The horizontal topic row is hidden when there are none.
        HashMap<String, String> map = new HashMap<>();
        map.put("dataId", String.valueOf(bean.getId()));
        map.put("type", "1");
        map.put("pageNo", String.valueOf(1));
        map.put("pageSize", String.valueOf(50));
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getRelationTopic(map).execute(new Callback4List<String>() {
            @Override
            public void onResponse(List<String> list) {
                super.onResponse(list);
                RecyclerView recyclerView = findViewById(R.id.article_detail_topic_list);
                if (list == null || list.isEmpty()) {
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
                    NewPostAdapter.PostsTopicAdapter adapter = new NewPostAdapter.PostsTopicAdapter(activity, list);
                    // Each topic is a title string, which opens TopicDetailActivity.
                    adapter.setOnItemClickListener((view, position) -> openTopic(list, view, position));
                    recyclerView.setAdapter(adapter);
                }
            }

            private void openTopic(List<String> list, View view, int position) {
                String title = list.get(position);
                startActivity(new Intent(activity, TopicDetailActivity.class).putExtra("title", title));
            }
        });
    }

    /**
     * Pull-up always ends the load-more animation. It then either says there is nothing more or
     * opens the first recommended article.
     */
    private void loadNextArticle(RefreshLayout refreshLayout) {
        if (mList.isEmpty()) {
            toast("没有了..");
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishLoadMore();
            activity.startActivity(new Intent(activity, TranscriptDetailActivity.class).putExtra("id", mList.get(0).getId()));
        }
    }

    private void showWelfareDialog() {
        WelfareDialog dialog = new WelfareDialog(activity);
        dialog.setHint("请输入福利码");
        dialog.setTitle("领取福利");
        dialog.setPositiveListener(v -> checkWelfareCode(dialog, v));
        dialog.show();
    }

    /**
     * Does nothing with a blank code except show a prompt. Otherwise the code is checked against
     * the market channel with sceneType "3", and a success opens WelfareSuccessDialog.
     */
    private void checkWelfareCode(WelfareDialog dialog, View v) {
        if (TextUtils.isEmpty(dialog.getEditText())) {
            toast("请输入福利码");
            return;
        }

        Map<String, String> map = new ArrayMap<>();
        map.put("act", dialog.getEditText());
        map.put("acttype", AppUtils.getMarketChannel());
        map.put("aniuUid", UserManager.getInstance().getAniuUid());
        map.put("sceneType", "3");
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).checkAniuUid(map).execute(new Callback4Data<WelfareSuccessBean.DataBean>() {
            @Override
            public void onResponse(WelfareSuccessBean.DataBean dataBean) {
                super.onResponse(dataBean);
                showSuccessDialog(dialog.getEditText(), dataBean);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // The input dialog closes after the check whether it succeeded or failed.
                dialog.dismiss();
            }

            @Override
            public void onError(BaseResponse response) {
                super.onError(response);
                toast(response.getMsg());
            }
        });

    }

    /**
     * Confirms receipt of the product for the code. Its result is not used here.
     */
    private void receiveConfirm(String act, String productId) {
        Map<String, String> param = new ArrayMap<>();
        param.put("freeCode", act + "");
        param.put("productId", productId);
        param.put("aniuUid", UserManager.getInstance().getAniuUid());
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).receiveConfirm(param).execute(new Callback4Data<WelfareSuccessBean.DataBean>() {
            @Override
            public void onResponse(WelfareSuccessBean.DataBean dataBean) {
                super.onResponse(dataBean);
            }

            @Override
            public void onError(BaseResponse response) {
                super.onError(response);
            }
        });
    }

    private void showSuccessDialog(String act, WelfareSuccessBean.DataBean dataBean) {
        BaseDialog dialog = new WelfareSuccessDialog(activity, dataBean);
        dialog.setPositiveListener(v -> openWelfarePage(act, dataBean, v));
        dialog.show();
    }

    /**
     * Confirms receipt, then opens the welfare page through an implicit intent using
     * APPLICATION_ID as the action. If nothing can handle it, a not-installed toast is shown, and
     * any exception is only printed.
     */
    private void openWelfarePage(String act, WelfareSuccessBean.DataBean dataBean, View v) {
        receiveConfirm(act, "" + dataBean.getProductId());
        try {
            Intent intent = new Intent(BaseApp.Config.APPLICATION_ID);
            intent.setData(Uri.parse("app://mywelfareactivity"));
            if (activity.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                startActivity(intent);
            } else {
                ToastUtil.showLongText(activity.getString(tv.aniu.dzlc.common.R.string.app_not_install));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds and shows the long share picture. After a mini-program QR code is fetched, the header
     * resource, a drawing of the article share layout and the QR footer are combined, in that
     * order, with BitmapUtil.newBitmap.
     */
    private void shareLongPic() {
        loadingDialog("正在生成图片，请稍等");
        HashMap<String, String> map = new HashMap<>();
        map.put("appId", "4");
        // scene joins the article id, the user id and the current time with commas.
        map.put("scene", bean.getId() + "," + UserManager.getInstance().getId() + "," + System.currentTimeMillis());
        map.put("pathStr", "pages/SSDetail/SSDetail");
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getWxShareQrCode(map).execute(new Callback4Data<String>() {

            @Override
            public void onResponse(String s) {
                super.onResponse(s);
                // The subscribe button is hidden only while the layout is drawn, so it does not
                // appear in the picture, and its earlier visibility is restored afterwards.
                int attentionVisibility = attention.getVisibility();
                attention.setVisibility(View.INVISIBLE);
                // Only the part after the first comma is Base64-decoded. When there is no comma,
                // indexOf returns -1, so the whole string is decoded.
                byte[] bytes = Base64.decode(s.substring(s.indexOf(",") + 1), Base64.DEFAULT);
                Bitmap last = getBottomBit(bytes);

                Bitmap header = BitmapFactory.decodeResource(getResources(), R.mipmap.bg_share_long_pic_top);
                LinearLayout layout = findViewById(R.id.article_share_layout);
                // The share layout is drawn at its measured size, so it must already have been
                // laid out on screen.
                Bitmap content = Bitmap.createBitmap(layout.getMeasuredWidth(), layout.getMeasuredHeight(), Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(content);
                layout.draw(canvas);

                Bitmap newBitmap = BitmapUtil.newBitmap(header, content);

                newBitmap = BitmapUtil.newBitmap(newBitmap, last);

                LongPicShareDialog dialog = new LongPicShareDialog(activity, newBitmap);
                dialog.show();
                // The three source bitmaps are recycled once the dialog has the combined one.
                header.recycle();
                content.recycle();
                last.recycle();
                attention.setVisibility(attentionVisibility);
            }

            @Override
            public void onError(BaseResponse response) {
                super.onError(response);
            }

            // Runs after success or failure. It closes the loading dialog, restores the header
            // video, and resumes playback only if this flow paused it.
            @Override
            public void onAfter() {
                super.onAfter();
                closeLoadingDialog();
                findViewById(R.id.content_video_cover).setVisibility(View.GONE);
                mVideoView.setVisibility(View.VISIBLE);
                if(isLongPicPause) {
                    isLongPicPause = false;
                    mVideoView.start();
                }
            }
        });
    }

    /**
     * Asks for the advert with id "131" and shows the first one under the article. Its click opens
     * the advert's link through IntentUtil. If no advert comes back, the view stays as laid out.
     */
    private void requestSplash() {
        TreeMap<String, String> formBody = new TreeMap<>();
        formBody.put("id", "131");
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).searchAdvertise(formBody).execute(new Callback4List<Adbean>() {

            @Override
            public void onResponse(List<Adbean> adbeanList) {
                super.onResponse(adbeanList);
                if (adbeanList == null || adbeanList.size() == 0) return;
                Adbean ad = adbeanList.get(0);
                ImageView imageView = (ImageView) findViewById(R.id.article_detail_ad);
                imageView.setVisibility(View.VISIBLE);
                Glide.with(activity).load(ad.getUrl()).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentUtil.openActivity(activity, ad.getHrefUrl());
                    }
                });
            }
        });
    }

    /**
     * Topic links carry a URL-encoded title between "title_" and ".shtml", which is decoded for
     * TopicDetailActivity. Post links carry the id between "id/" and ".shtml". Any other fundsns
     * link does nothing.
     */
    private void startToCommunityPage(String url) {
        if (url.contains("fundsns_topic")) {
            int start = url.indexOf("title_");
            int end = url.indexOf(".shtml");
            String topic = url.substring(start + 6, end);
            startActivity(new Intent(this, TopicDetailActivity.class)
                    .putExtra("title", URLDecoder.decode(topic)));
        } else if (url.contains("fundsns/detail")) {
            int s = url.indexOf("id/");
            int e = url.indexOf(".shtml");
            String postId = url.substring(s + 3, e);
            startActivity(new Intent(this, PostsDetailActivity.class).putExtra("id", postId));
        }
    }

}
