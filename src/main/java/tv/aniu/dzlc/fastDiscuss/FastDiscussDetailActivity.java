/*
 * Shows one short commentary item with its video, found by the "id" extra: its detail, editor
 * keyword tags, related topics, recommended items, recommended courses and comments, and lets a
 * logged-in user comment and share. initView wires the views and starts the detail, comment and
 * topic requests. The detail response stores kuaipingBean and advances the static recommendPage
 * before it asks for recommendations, and those feed the player's next-item view. The first
 * recommended item is the target of both load-more and auto-play-next, which relaunch this
 * activity with its id; onNewIntent then clears the page and reloads everything after one second.
 */
package tv.aniu.dzlc.fastDiscuss;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.AnLivingBean;
import tv.aniu.dzlc.bean.ArticleRecommendBean;
import tv.aniu.dzlc.bean.FastDiscussBean;
import tv.aniu.dzlc.bean.FastRecommendClassBean;
import tv.aniu.dzlc.bean.LiveChatBean;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.StringUtil;
import tv.aniu.dzlc.common.widget.CustomPrepareView;
import tv.aniu.dzlc.common.widget.pop.ShareDialog;
import tv.aniu.dzlc.community.activity.TopicDetailActivity;
import tv.aniu.dzlc.community.adapter.NewPostAdapter;
import tv.aniu.dzlc.dkplayer.SpeedVodControlView;
import tv.aniu.dzlc.integral.IntegralUtils;
import tv.aniu.dzlc.tophome.TopHomeActivity;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;
import tv.aniu.dzlc.weidgt.AutoPlayCompleteView;
import tv.aniu.dzlc.weidgt.CommentDialog;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.controller.BaseVideoController;
import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Screen for a single commentary item. Most fields are set in initView, and the network callbacks
 * fill the three adapter-backed lists in place, so each adapter keeps the same list instance for
 * its whole life.
 */
public class FastDiscussDetailActivity extends BaseActivity {

    private VideoView mVideoView;
    private NestedScrollView scrollView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Id of the item on screen. It comes from the "id" extra in initView and is replaced in
     * onNewIntent; comment posting and comment reload both send it as targetId.
     */
    private String kpId = "";
    /**
     * Recommended items backing discussAdapter. Index 0 is the "next" item used by load-more,
     * auto-play-next and the completion view's cover and title.
     */
    private List<ArticleRecommendBean> mList = new ArrayList<>();
    private List<FastRecommendClassBean.RecommendClass> classBeanList = new ArrayList<>();
    private RecommendDiscussAdapter discussAdapter;
    private RecyclerView recommendRec;
    private RecommendClassAdapter classAdapter;
    private RecyclerView classRec;
    private RecyclerView commentRec;
    private FastDiscussCommentAdapter commentAdapter;
    private List<LiveChatBean.DataBean> commentList = new ArrayList<>();
    /**
     * Set only when a detail response is non-null. Sharing returns early while it is null, and
     * getRecommendDiscuss reads its keywords, so that request is made only from the detail
     * callback, after this is set.
     */
    FastDiscussBean.DataBean.KuaipingBean kuaipingBean;
    private TextView pageTitle;
    private TextView title;
    private TextView content;
    private TextView time;
    private ImageView iv;
    private FlexboxLayout flexboxLayout;
    /**
     * Tag padding and margins, converted from dp to pixels once when the activity is constructed.
     */
    private int dp8 = DisplayUtil.dip2px(8);
    private int dp3 = DisplayUtil.dip2px(3);
    /**
     * Static, so the recommendation page carries over across every instance of this screen in the
     * process. It starts at 0 and is advanced before each recommendation request, giving pages 1
     * to 20 in a cycle.
     */
    private static int recommendPage;
    private ClassicsHeader classicsHeader;
    private CustomPrepareView prepareView;
    private AutoPlayCompleteView completeView;
    private VodControlView controlView;

    /**
     * Kept in step with the player's screen state by the state listener; onKeyDown reads it to
     * decide whether back leaves full screen or goes to the default handling.
     */
    private boolean isFullScreen = false;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_fast_discuss_detail;
    }

    @Override
    protected void initView() {

        // Without extras there is no item id, so setup stops before any view is wired or request
        // made.
        Bundle extras = getIntent().getExtras();

        if (extras == null) {
            return;
        }

        // The refresher and player are set up before the detail request, since its callback uses
        // mVideoView, prepareView and completeView.
        setRefresher();

        setPlayer();

        //设置标题左右间距
        pageTitle = findViewById(R.id.activity_header_title);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pageTitle.getLayoutParams();
        layoutParams.leftMargin = DisplayUtil.dip2px(36);
        layoutParams.rightMargin = DisplayUtil.dip2px(36);
        pageTitle.setSingleLine();
        pageTitle.setEllipsize(TextUtils.TruncateAt.END);

        scrollView = findViewById(R.id.fast_discuss_scroll);
        title = findViewById(R.id.fast_discuss_title);
        content = findViewById(R.id.fast_discuss_content);
        time = findViewById(R.id.fast_discuss_time);
        flexboxLayout = findViewById(R.id.fl_select_tab);
        iv = findViewById(R.id.iv);

        recommendRec = findViewById(R.id.fast_discuss_recommend);
        recommendRec.setLayoutManager(new LinearLayoutManager(this));
        discussAdapter = new RecommendDiscussAdapter(FastDiscussDetailActivity.this, mList);
        // Each recommended row opens this same activity with that row's id.
        discussAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                activity.startActivity(new Intent(activity, FastDiscussDetailActivity.class).putExtra("id", mList.get(position).getId()));
            }
        });
        recommendRec.setAdapter(discussAdapter);

        classRec = findViewById(R.id.fast_discuss_class);
        classRec.setLayoutManager(new LinearLayoutManager(this));
        classAdapter = new RecommendClassAdapter(FastDiscussDetailActivity.this, classBeanList);
        classAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                String type = classBeanList.get(position).getType();

                // Rows with no type are not clickable; type "2" adds "&type=6" to the course page
                // address, and any other non-empty type opens it without that parameter.
                if (TextUtils.isEmpty(type)) {
                    return;
                }

                if ("2".equals(classBeanList.get(position).getType())) {
                    IntentUtil.openActivity(activity, AppConstant.DZ_HOST + "android/CourseDetail.html?id=" + classBeanList.get(position).getId() + "&type=6");
                } else {
                    IntentUtil.openActivity(activity, AppConstant.DZ_HOST + "android/CourseDetail.html?id=" + classBeanList.get(position).getId());
                }
            }
        });
        classRec.setAdapter(classAdapter);

        commentRec = findViewById(R.id.fast_discuss_comment_list);
        commentRec.setLayoutManager(new LinearLayoutManager(this));
        commentAdapter = new FastDiscussCommentAdapter(this, commentList);
        commentRec.setAdapter(commentAdapter);

        // The edit prompt and the comment button share one path in onClick, both opening the
        // comment dialog.
        findViewById(R.id.fast_discuss_edit).setOnClickListener(this);
        findViewById(R.id.fast_discuss_comment).setOnClickListener(this);
        findViewById(R.id.fast_discuss_share).setOnClickListener(this);

        kpId = extras.getString("id");
        getDiscussDetail(kpId);
        getDiscussComment(kpId);
        requestArticleTopic(kpId);

        // Reports the optional uid, mtype and scode extras; it returns without a request unless
        // all three are present.
        callBackScode(getIntent().getExtras());
    }

    //热点标签
    private void requestArticleTopic(String dataId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("dataId", dataId);
        map.put("type", "2");
        map.put("pageNo", "" + 1);
        map.put("pageSize", "" + 50);
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getRelationTopic(map).execute(new Callback4List<String>() {
            // Opens the topic page, passing the topic string itself as its title.
            private void openTopic(List<String> data, View view, int position) {
                String bean = data.get(position);
                Intent intent = new Intent(activity, TopicDetailActivity.class);
                intent.putExtra("title", bean);
                startActivity(intent);
            }

            @Override
            public void onResponse(List<String> response) {
                super.onResponse(response);
                RecyclerView topicList = findViewById(R.id.fast_discuss_topic_list);
                if (null != response && !response.isEmpty()) {
                    topicList.setVisibility(View.VISIBLE);
                    topicList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                    BaseRecyclerAdapter postsTopicAdapter = new NewPostAdapter.PostsTopicAdapter(activity, response);
                    postsTopicAdapter.setOnItemClickListener((view, position) -> openTopic(response, view, position));
                    topicList.setAdapter(postsTopicAdapter);
                } else {
                    topicList.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Pull-to-refresh is off and load-more needs a manual pull. Load-more does not append
     * anything: it jumps to the first recommended item, or shows a toast when there is none.
     */
    private void setRefresher() {
        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(false);

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (mList.isEmpty()) {
                    toast("没有了..");
                    // The load-more state is finished in both branches so the footer never stays
                    // in its loading state.
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishLoadMore();
                    activity.startActivity(new Intent(activity, FastDiscussDetailActivity.class).putExtra("id", mList.get(0).getId()));
                }
            }
        });
    }

    /**
     * Sizes the player to the display width at 16:9 and builds its controller from error, prepare,
     * completion, speed-control and gesture components.
     */
    private void setPlayer() {
        mVideoView = findViewById(R.id.fast_discuss_video);
        ViewGroup.LayoutParams layoutParams = mVideoView.getLayoutParams();
        layoutParams.width = DisplayUtil.getDisplayWidth();
        // Integer division truncates, e.g. a 1080 px width gives 1080 * 9 / 16 = 607 px.
        layoutParams.height = (layoutParams.width * 9) / 16;
        mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_16_9);

        mVideoView.addOnStateChangeListener(new BaseVideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                super.onPlayStateChanged(playState);

                //关闭video
                if (playState == VideoView.STATE_PREPARING) {
                    BaseEventBusBean bean = new BaseEventBusBean();
                    bean.tag = "closed";
                    EventBus.getDefault().post(bean);
                }
            }

            @Override
            public void onPlayerStateChanged(int playerState) {
                super.onPlayerStateChanged(playerState);
                isFullScreen = playerState == VideoView.PLAYER_FULL_SCREEN;
            }
        });
        BaseVideoController controller = new StandardVideoController(this);
        ErrorView errorView = new ErrorView(this);
        controller.addControlComponent(errorView);
        prepareView = new CustomPrepareView(this);
        ImageView prepareImg = prepareView.findViewById(R.id.start_play);
        prepareImg.setImageResource(R.mipmap.prepare_player);
        // Tapping the cover starts playback only for a logged-in user; others get the login
        // prompt, matching the auto-start rule in getDiscussDetail.
        prepareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserManager.getInstance().isLogined()) {
                    mVideoView.start();
                } else {
                    LoginManager.getInstance().showLogin(activity);
                }
            }
        });
        controller.addControlComponent(prepareView);
        completeView = new AutoPlayCompleteView(this);
        // When playback completes, the completion view can move on to the first recommended item;
        // with none it does nothing.
        completeView.setListener(new AutoPlayCompleteView.OnPlayNextListener() {
            @Override
            public void onPlayNext() {
                if (mList.isEmpty()) {
                    return;
                }
                activity.startActivity(new Intent(activity, FastDiscussDetailActivity.class).putExtra("id", mList.get(0).getId()));
            }
        });
        controller.addControlComponent(completeView);
        controlView = new SpeedVodControlView(this);
        controller.addControlComponent(controlView);
        controller.addControlComponent(new GestureView(this));
        // Orientation changes are not followed, so full screen is entered and left only through
        // the controls or the back key.
        controller.setEnableOrientation(false); // 关闭手机方向监听
        mVideoView.setVideoController(controller); //设置控制器
    }

    @Override
    public void onClick(View v) {
        // The base class gets the click first; then rapid repeat clicks are dropped and logged-out
        // users are sent to login before either action runs.
        super.onClick(v);
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        if (!UserManager.getInstance().isLogined()) {
            LoginManager.getInstance().showLogin(this);
            return;
        }
        int id = v.getId();
        if (id == R.id.fast_discuss_edit || id == R.id.fast_discuss_comment) {
            new CommentDialog(activity, (comment, nickName, userAvatar) -> postComment(comment, nickName, userAvatar)).show();
        } else if (id == R.id.fast_discuss_share) {
            if (kuaipingBean == null) {
                return;
            }
            // One timestamp is used both in the shared path and as the shareCode that recordShare
            // sends, so the two can be matched.
            String shareTime = String.valueOf(System.currentTimeMillis());
            Bundle bundle = new Bundle();
            String shareUrl = "https://wx.share.example/kp_vue/KPDetail.html?id=" + kuaipingBean.getId();
            bundle.putString("shareTitle", title.getText().toString());
            bundle.putString("shareDescription", content.getText().toString());
            bundle.putString("shareUrl", shareUrl);
            bundle.putString("shareWbUrl", shareUrl);
            bundle.putString("pageUrl", shareUrl);
            bundle.putString("ddUrl", "https://wap.share.example/KPDetail?id=" + kuaipingBean.getId());
            bundle.putString("path", "pages/KPDetail/KPDetail?id=" + kuaipingBean.getId() + "&aniuUid=" + UserManager.getInstance().getAniuUid() + "&time=" + shareTime);
            bundle.putString("imageUrl", kuaipingBean.getIcon());
            bundle.putString("userName", BaseApp.Config.MINI_PROGRAM_ID);
            int[] shareItems = new int[]{ShareDialog.SHARE_TYPE_WX,
                    ShareDialog.SHARE_TYPE_WX_CIRCLE,
                    ShareDialog.SHARE_TYPE_DING,
                    ShareDialog.SHARE_TYPE_MINI_PROGRAM,
                    ShareDialog.SHARE_TYPE_COPY_URL};
            // When appName() returns 2, only the first two share targets are offered.
            if (AppUtils.appName() == 2) {
                shareItems = new int[]{ShareDialog.SHARE_TYPE_WX,
                        ShareDialog.SHARE_TYPE_WX_CIRCLE};
            }
            ShareDialog shareDialog = new ShareDialog(activity, bundle, shareItems);
            String finalShareTime = shareTime;
            shareDialog.setListener((success, error, shareType) -> recordShare(finalShareTime, success, error, shareType));
            shareDialog.show();
        }
    }

    /**
     * Runs on every share dialog callback, whatever success and error hold. A share record is
     * posted only when the share type equals the "小程序" label, while the SHARE points are added on
     * every call.
     */
    private void recordShare(String shareCode, String success, String error, String shareType) {
        //埋点逻辑
        if ("小程序".equals(shareType)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("shareCode", shareCode);
            map.put("infoType", "0");
            map.put("aniuUid", UserManager.getInstance().getAniuUid());
            // kuaipingBean is non-null here because the share dialog is only built after onClick
            // checks it.
            map.put("infoId", String.valueOf(kuaipingBean.getId()));
            map.put("shareTitle", title.getText().toString());
            map.put("nickName", UserManager.getInstance().getNickname());
            RetrofitHelper.getInstance().getApi(AnztApi.class).shareRecord(map).execute(new Callback4Data<>());
        }

        //添加积分
        IntegralUtils.addIntegral("SHARE", null);
    }

    /**
     * Posts a comment on the current item with msgType "2" and msgSource "1". bizId "119" matches
     * the one getDiscussComment queries, so the reload after success shows the new comment.
     */
    private void postComment(String comment, String nickName, String userAvatar) {
        ArrayMap<String, String> parameters = new ArrayMap<>();
        parameters.put("uid", UserManager.getInstance().getId() + "");
        parameters.put("aniuUid", UserManager.getInstance().getAniuUid() + "");
        parameters.put("msgType", "2");
        parameters.put("content", comment);
        // Only users whose getInnerUser() is above 0 send a display name and avatar. Empty values
        // from the dialog fall back to the account's own, e.g. an empty nickName sends
        // getNickname().
        if (UserManager.getInstance().getUser().getInnerUser() > 0) {
            parameters.put("nickName", TextUtils.isEmpty(nickName) ? UserManager.getInstance().getNickname() : nickName);
            parameters.put("userAvatar", TextUtils.isEmpty(userAvatar) ? UserManager.getInstance().getAvatar() : userAvatar);
        }
        parameters.put("targetId", kpId);
        parameters.put("bizId", "119");
        // The platForm value depends on appName(): 3, 1 and 2 each map to their own code, and any
        // other value sends no platForm.
        if (AppUtils.appName() == 3) {
            parameters.put("platForm", "app_wg_anzt");
        } else if (AppUtils.appName() == 1) {
            parameters.put("platForm", "app_dz_dzcj");
        } else if (AppUtils.appName() == 2) {
            parameters.put("platForm", "app_anzt_anzt");
        }
        parameters.put("msgSource", "1");
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).save(parameters).execute(new RetrofitCallBack<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response) {
                super.onResponse(response);
                toast("评论成功");
                //添加积分
                IntegralUtils.addIntegral("REPLY", null);

                getDiscussComment(kpId);
            }
        });
    }

    /**
     * Posts uid, mtype and scode with type "1" when all three are non-empty; both callbacks only
     * defer to the base class, so the result does not change this screen.
     */
    private void callBackScode(Bundle bundles){
        String uid = bundles.getString("uid");
        String mtype = bundles.getString("mtype");
        String scode = bundles.getString("scode");
        HashMap<String,String> postData= new HashMap<>();
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(mtype) || TextUtils.isEmpty(scode)){
            return;
        }
        postData.put("uid",uid);
        postData.put("mtype",mtype);
        postData.put("scode",scode);
        postData.put("type","1");
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).callbackScode(postData).execute(new Callback4Data<AnLivingBean>(){
            @Override
            public void onResponse(AnLivingBean response) {
                super.onResponse(response);
            }

            @Override
            public void onError(BaseResponse response) {
                super.onError(response);
            }
        });
    }

    /**
     * Replaces the comment list with the first 50 comments for the given id. The "be the first to
     * comment" edit prompt is hidden as soon as at least one comment exists.
     */
    private void getDiscussComment(String chatId) {
        //最新回答列表
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("pageNo", String.valueOf(1));
        map.put("pageSize", String.valueOf(50));
        map.put("targetId", chatId);
        map.put("bizId", "119");
        RetrofitHelper.getInstance().getApi(AnztApi.class).newqueryQuestion(map).execute(new Callback4List<LiveChatBean.DataBean>() {
            @Override
            public void onResponse(List<LiveChatBean.DataBean> dataBeans) {
                super.onResponse(dataBeans);
                commentList.clear();
                commentList.addAll(dataBeans);

                commentAdapter.notifyDataSetChanged();

                if (commentList.size() > 0) {
                    findViewById(R.id.fast_discuss_edit).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.fast_discuss_edit).setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Loads the item and fills the page: emotion icon, titles, text, time, video cover and
     * address, and keyword tags. It also advances recommendPage and starts the recommendation
     * request.
     */
    private void getDiscussDetail(String id) {

        loadingDialog();

        /*
            获取详情
         */
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("pNo", "1");
        // The "tg" flag is sent for every appName() except 1.
        if (AppUtils.appName() != 1) {
            map.put("tg", "1");
        }
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getFastDiscussById(map).execute(new Callback4Data<FastDiscussBean.DataBean.KuaipingBean>() {
            @Override
            public void onResponse(FastDiscussBean.DataBean.KuaipingBean data) {

                // A null body leaves the page and kuaipingBean as they were, and no
                // recommendations are requested.
                if (data == null) {
                    return;
                }

                kuaipingBean = data;

                // Cycles the shared page 1 to 20: 0 becomes 1 on first use, 19 becomes 20, and 20
                // wraps back to 1.
                if (recommendPage == 20) {
                    recommendPage = 1;
                } else {
                    recommendPage = recommendPage + 1;
                }

                getRecommendDiscuss();

                double currentEmotion = data.emotion;

                // Emotion picks one of four icons by range: 30 and up, 22 to below 30, 10 to below
                // 22, below 10; e.g. 25 gives emotion2.
                if (currentEmotion >= 30) {
                    Glide.with(activity).load(R.mipmap.emotion1).into(iv);
                } else if (currentEmotion >= 22 && currentEmotion < 30) {
                    Glide.with(activity).load(R.mipmap.emotion2).into(iv);
                } else if (currentEmotion >= 10 && currentEmotion < 22) {
                    Glide.with(activity).load(R.mipmap.emotion3).into(iv);
                } else if (currentEmotion < 10) {
                    Glide.with(activity).load(R.mipmap.emotion4).into(iv);
                }

                // The header title is the same text as the body title; initView made it
                // single-line with an ellipsis.
                setTitleText(data.getTitle());

                title.setText(data.getTitle());
                content.setText(data.getContent());
                time.setText("发布于：" + StringUtil.getTranscriptsTimeText(data.getAddtime()));

                ImageView thumb = prepareView.findViewById(R.id.thumb);//封面图
                Glide.with(activity).load(data.getIcon()).into(thumb);

                //开始播放的uri
                String fetchUrl = data.getFetchurl();

                // The address is always set, but playback starts at once only for a logged-in
                // user; otherwise the cover waits for a tap.
                mVideoView.setUrl(fetchUrl); //设置视频地址

                if (UserManager.getInstance().isLogined()) {
                    mVideoView.start();
                }

                if (!TextUtils.isEmpty(data.getEditorkeyword())) {
                    // Editor keywords are split on single spaces, and each piece becomes one
                    // clickable bold tag.
                    String[] selectTabs = data.getEditorkeyword().split(" ");
                    FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, dp8, dp8, 0);

                    // Old tags are removed first so a reload does not append a second set.
                    flexboxLayout.removeAllViews();

                    for (String tab : selectTabs) {
                        TextView textView = new TextView(activity);
                        textView.setPadding(dp8, dp3, dp8, dp3);
                        textView.setBackground(ContextCompat.getDrawable(activity, R.drawable.tag_bg));
                        textView.setText(tab);
                        textView.setGravity(Gravity.CENTER);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                        textView.setTextColor(0xFF424242);
                        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        textView.setSingleLine();
                        flexboxLayout.addView(textView, layoutParams);
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A tag opens TopHomeActivity showing SearchKeyFastDiscussFragment
                                // by class name, with the tag text as its id.
                                activity.startActivity(new Intent(activity, TopHomeActivity.class).putExtra("tag", false).putExtra("name", "tv.aniu.dzlc.fastDiscuss.SearchKeyFastDiscussFragment").putExtra("title", "点评").putExtra("id", tab));
                            }
                        });
                    }
                }

            }

            @Override
            public void onAfter() {
                super.onAfter();
                // The loading dialog opened at the start of this method is closed in onAfter, so
                // that step runs apart from the null check in onResponse.
                closeLoadingDialog();
            }
        });
    }

    /**
     * Requests one recommended course for product "004". The aniuUid is added only when logged in.
     */
    private void getRecommendClass(String keys) {
        HashMap<String, String> map = new HashMap<>();
        map.put("productId", "004");
        map.put("rtc", "20160703021056687Q79uvNz");
        map.put("pageSize", "1");
        map.put("pageNo", "1");
        if (UserManager.getInstance().isLogined()) {
            map.put("aniuUid", UserManager.getInstance().getAniuUid());
        }

        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getFastDetailClass(map).execute(new Callback4Data<FastRecommendClassBean>() {
            @Override
            public void onResponse(FastRecommendClassBean response) {
                super.onResponse(response);
                // An empty or missing response keeps the courses already shown.
                if (response == null || response.getContent() == null || response.getContent().isEmpty()) {
                    return;
                }
                classBeanList.clear();
                classBeanList.addAll(response.getContent());
                classAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Asks for five recommendations on the current recommendPage, filtered by the item's editor
     * keywords when there are any. Logged-out users send an empty aniuUid.
     */
    private void getRecommendDiscuss() {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(recommendPage));
        if (!TextUtils.isEmpty(kuaipingBean.getEditorkeyword())) {
            map.put("keywords", kuaipingBean.getEditorkeyword());
        }
        map.put("num", "5");

        String aniuUid = UserManager.getInstance().isLogined() ? UserManager.getInstance().getAniuUid() : "";
        map.put("aniuUid", aniuUid);
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getKpRecommend(map).execute(new RetrofitCallBack<List<ArticleRecommendBean>>() {
            @Override
            public void onResponse(List<ArticleRecommendBean> response) {
                super.onResponse(response);
                // A null response keeps the current list; an empty one clears it but leaves the
                // completion view's earlier next cover and title in place.
                if (response == null) {
                    return;
                }
                mList.clear();
                mList.addAll(response);
                discussAdapter.notifyDataSetChanged();

                if (mList.isEmpty()) {
                    return;
                }

                // The first recommendation is the one load-more and auto-play-next open, so the
                // completion view previews it.
                ArticleRecommendBean nextBean = mList.get(0);

                //下一个的封面和标题
                completeView.setNextCover(nextBean.getPic_path());
                completeView.setNextTitle(nextBean.getTitle());

            }

            @Override
            public void onError(BaseResponse response) {
                super.onError(response);
            }
        });
    }

    //#############生命周期

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // A new intent reuses this instance, so the old video, text, tags, recommendations and
        // comments are cleared and the page scrolls to the top before reloading.
        resetPageLayout();
        loadingDialog();
        // The reload runs one second later and reads the id from the new intent. Unlike initView,
        // this path also requests the recommended course and does not report scode extras.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                kpId = intent.getStringExtra("id");
                getDiscussDetail(kpId);
                getRecommendClass(kpId);
                getDiscussComment(kpId);
                requestArticleTopic(kpId);
            }
        }, 1000);    //延时1s
    }

    private void resetPageLayout() {
        // Releases the current player so the next detail response can set a new address and start
        // again.
        mVideoView.release();
        content.setText("");
        title.setText("");
        flexboxLayout.removeAllViews();
        mList.clear();
        discussAdapter.notifyDataSetChanged();

        commentList.clear();
        commentAdapter.notifyDataSetChanged();
        scrollView.scrollTo(0,0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing also stops the completion view's countdown, so it cannot move on to the next
        // item while the screen is hidden.
        mVideoView.pause();
        if (completeView != null) {
            completeView.stopCountDown();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            // The null check covers the case where initView returned early and the player was
            // never looked up.
            mVideoView.release();
        }
    }

    //全屏下返回键监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In full screen, back acts like tapping the control view's full-screen button and is
        // consumed; otherwise the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isFullScreen) {
                // 处理全屏相关逻辑
                controlView.onClick(controlView.findViewById(R.id.fullscreen));
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
