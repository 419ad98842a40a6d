/*
 * Shows one community topic: a header with cover, blurred backdrop, title, counts and description,
 * a follow button, an optional leader card, and a paged list of posts tagged with the topic.
 * initView wires the views and calls getTopicDetail. When the topic arrives it is stored in
 * mTopic, and that response starts the follow-status, leader and first-page post requests; the
 * post and leader callbacks read mTopic. Pull-to-refresh, load-more and a PostsRefreshEvent all
 * reach getPostsData through the shared page counter and the canRefresh and canLoadMore flags.
 * Follow state is kept in step between the header button and the info dialog in both directions.
 */
package tv.aniu.dzlc.community.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.NewPostBean;
import tv.aniu.dzlc.bean.PostBean;
import tv.aniu.dzlc.bean.PostsRefreshEvent;
import tv.aniu.dzlc.bean.TopicBean;
import tv.aniu.dzlc.bean.TopicMasterBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.HtmlUtil;
import tv.aniu.dzlc.common.widget.BlurTransformation;
import tv.aniu.dzlc.common.widget.CircleImageView;
import tv.aniu.dzlc.common.widget.SpaceItemDecoration;
import tv.aniu.dzlc.common.widget.pop.ShareDialog;
import tv.aniu.dzlc.common.widget.ptrlib.OnLoadMoreListener;
import tv.aniu.dzlc.common.widget.ptrlib.PtrDefaultHandler;
import tv.aniu.dzlc.common.widget.ptrlib.PtrFrameLayout;
import tv.aniu.dzlc.common.widget.ptrlib.PtrHandler;
import tv.aniu.dzlc.common.widget.ptrlib.widget.PtrRecyclerView;
import tv.aniu.dzlc.community.CommunityActivity;
import tv.aniu.dzlc.community.adapter.NewPostAdapter;
import tv.aniu.dzlc.community.dialog.FundMasterDialog;
import tv.aniu.dzlc.community.dialog.TopicInfoDialog;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;

/**
 * 话题详情
 */
public class TopicDetailActivity extends BaseActivity {

    private ImageView backImg, shareImg;
    private Button collectBtn;
    private TextView topTitle;
    /**
     * Assigned in setData, not initView, so it stays null until the first topic response has been
     * bound; the follow handler writes to it only after mTopic is set, which happens just before
     * setData.
     */
    TextView number;

    private PtrRecyclerView ptrRecyclerView;
    private NewPostAdapter mAdapter;
    /**
     * Cleared and refilled in place by getPostsData, each time followed by notifyDataSetChanged;
     * the field is never reassigned.
     */
    private List<PostBean> mData = new ArrayList<>();

    private LinearLayout masterLayout;

    /**
     * Page number starting at 1. It is reset to 1 on pull-to-refresh, on a refresh event and on
     * each topic load, and raised by load-more. getPostsData reads it when building the request
     * and again in the callback to decide whether to clear the list.
     */
    private int page = 1;
    /**
     * Written by the app bar offset listener: true only while the app bar is fully expanded, so
     * pull-to-refresh cannot start with the header partly collapsed.
     */
    private boolean canRefresh = true;
    /**
     * Cleared when a page comes back empty, and set true again whenever page 1 is requested.
     */
    private boolean canLoadMore = true;

    private TopicInfoDialog infoDialog;
    /**
     * The topic the current infoDialog was built for. onClick compares it by reference with
     * mTopic, so a newly loaded topic object causes a new dialog.
     */
    private TopicBean.Topic infoTopic;
    private TopicBean.Topic mTopic;

    @Override
    protected void beforeViews() {
        needInitWindow = false;
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_topic_detail;
    }

    @Override
    protected void initView() {
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        backImg = findViewById(R.id.topic_detail_back);
        backImg.setOnClickListener(this);
        shareImg = findViewById(R.id.topic_detail_share);
        shareImg.setOnClickListener(this);
        collectBtn = findViewById(R.id.topic_detail_collect);
        ptrRecyclerView = findViewById(R.id.topic_detail_recycler);
        ptrRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        PtrFrameLayout ptrFrameLayout = ptrRecyclerView.findViewById(R.id.ptrFrameLayout);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {

            // A pull starts a refresh only when canRefresh allows it and the default handler finds
            // the list scrolled to its top.
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                if (!canRefresh) {
                    return false;
                }
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh always restarts from the first page; the page-1 response then replaces
                // the list contents.
                page = 1;
                getPostsData();
            }
        });

        mAdapter = new NewPostAdapter(activity, mData);
        ptrRecyclerView.setAdapterOnLoadMore(mAdapter, new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // When the end has been reached, page is left unchanged, so a later load-more does
                // not skip numbers.
                if (!canLoadMore) {
                    return;
                }
                page += 1;
                getPostsData();
            }
        });
        // 10dp padding on left, top and right with none at the bottom, plus 10dp spacing between
        // items.
        ptrRecyclerView.getRefreshableView().setPadding(DisplayUtil.dip2px(10), DisplayUtil.dip2px(10),
                DisplayUtil.dip2px(10), 0);
        ptrRecyclerView.getRefreshableView().addItemDecoration(new SpaceItemDecoration(DisplayUtil.dip2px(10)));

        masterLayout = findViewById(R.id.topic_detail_master_layout);
        // Hidden until getTopicMaster returns a leader.
        masterLayout.setVisibility(View.GONE);

        collectBtn.setOnClickListener(this);

        topTitle = findViewById(R.id.topic_detail_top_title);

        // Any of the four header views opens the topic info dialog.
        findViewById(R.id.topic_detail_cover).setOnClickListener(this);
        findViewById(R.id.topic_detail_title).setOnClickListener(this);
        findViewById(R.id.topic_detail_number).setOnClickListener(this);
        findViewById(R.id.topic_detail_content).setOnClickListener(this);

        AppBarLayout mAppbar = findViewById(R.id.topic_detail_mAppbar);
        FrameLayout topLayout = findViewById(R.id.topic_detail_top_layout);
        mAppbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Refresh is allowed only at offset 0. The next check also clears it when fully
                // collapsed, which differs only when the scroll range is 0: then offset 0 >= 0 and
                // refresh is switched off.
                canRefresh = (Math.abs(verticalOffset) == 0);
                if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    canRefresh = false;
                }

                // The solid bar style applies once the scroll is within 170dp of full collapse.
                // Example: a 600px range and 170dp = 340px at density 2 give a threshold of 260px,
                // so offset -300 shows the solid bar and -200 the transparent one. A range under
                // 170dp makes the threshold negative, so the bar is always solid.
                if (Math.abs(verticalOffset) >=
                        (appBarLayout.getTotalScrollRange() - DisplayUtil.dip2px(170))) {
                    topLayout.setBackgroundColor(getResources().getColor(R.color.color_F9F9F9_100));
                    backImg.setImageResource(R.mipmap.ic_back_default);
                    shareImg.setImageResource(R.mipmap.share_black);
                    topTitle.setVisibility(View.VISIBLE);

                    // The status bar colour is applied again on every offset callback, matching
                    // the bar style chosen above.
                    ImmersionBar immersionBar = ImmersionBar.with(activity);
                    immersionBar.statusBarColor(R.color.color_212121_100);
                    immersionBar.init();
                } else {
                    backImg.setImageResource(R.drawable.back_white);
                    shareImg.setImageResource(R.mipmap.share_white);
                    topLayout.setBackgroundColor(getResources().getColor(R.color.color_000000_0));
                    ImmersionBar immersionBar = ImmersionBar.with(activity);
                    immersionBar.statusBarColor(R.color.color_000000_0);
                    immersionBar.init();

                    topTitle.setVisibility(View.GONE);
                }
            }
        });

        // The floating button opens the post editor for this topic.
        findViewById(R.id.new_posts_fab_top).setOnClickListener(this::startEditPost);

        // Starts the load sequence; every other request waits on this response.
        getTopicDetail();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Fast double clicks are dropped after the base class has handled the click.
        if (AppUtils.isFastDoubleClick()) return;
        switch (v.getId()) {
            case R.id.topic_detail_cover:
            case R.id.topic_detail_title:
            case R.id.topic_detail_number:
            case R.id.topic_detail_content:
                // Header taps do nothing until a topic has loaded.
                if (mTopic == null) return;
                if (infoDialog == null || infoTopic != mTopic) {
                    // The dialog is built once per loaded topic, with the topic and follow state at
                    // that first click. Later changes reach it through setCollectBtnStatus, not by
                    // rebuilding it.
                    infoTopic = mTopic;
                    infoDialog = new TopicInfoDialog(this, mTopic, collectBtn.isSelected());
                    // On dismiss, the follow state chosen in the dialog is copied back to the
                    // header button.
                    infoDialog.setDismissListener(this::onInfoDialogDismiss);
                }
                infoDialog.show();
                break;
            case R.id.topic_detail_back:
                finish();
                break;
            case R.id.topic_detail_share:
                // Sharing needs a logged-in user and a loaded topic, checked in that order.
                if (!UserManager.getInstance().isLogined()) {
                    LoginManager.getInstance().showLogin(this);
                    return;
                }
                if (mTopic == null) return;

                Bundle bundle = new Bundle();
                bundle.putString("shareTitle", mTopic.getTitle());
                bundle.putString("imageUrl", mTopic.getCover());
                bundle.putString("shareDescription", mTopic.getDescription());
                // The title is URL-encoded with Uri.encode, so spaces and non-ASCII characters are
                // percent-encoded in the share link.
                bundle.putString("shareUrl", "https://w.topic-share.example/Topic?title=" + Uri.encode(mTopic.getTitle()));

                // Five share targets, in the order given.
                int[] types = {ShareDialog.SHARE_TYPE_WX, ShareDialog.SHARE_TYPE_WX_CIRCLE,
                        ShareDialog.SHARE_TYPE_DING, ShareDialog.SHARE_TYPE_WB, ShareDialog.SHARE_TYPE_COPY_URL};

                new ShareDialog(activity, bundle, types).show();
                break;
            case R.id.topic_detail_collect:
                if (!UserManager.getInstance().isLogined()) {
                    LoginManager.getInstance().showLogin(this);
                    return;
                }
                if (mTopic == null) return;

                HashMap<String, String> map = new HashMap<>();
                map.put("aniuUid", UserManager.getInstance().getAniuUid());
                map.put("uid", String.valueOf(UserManager.getInstance().getId()));
                map.put("dataId", mTopic.getId());
                // The same type value that getCollectStatus sends for this topic.
                map.put("dataType", "126");
                // A selected button means the topic is followed, so this branch unfollows.
                if (collectBtn.isSelected()) {
                    TopicBean.Trans trans = mTopic.getTrans();
                    String oldAttention = trans.getAttention();
                    // The shown count changes before the request and is never pushed below zero.
                    // Example: "5" becomes "4" and the text reads "4人关注  N帖子"; at 0 the count and
                    // text stay unchanged.
                    if (trans.getAttentionInt() > 0) {
                        trans.setAttention(String.valueOf(trans.getAttentionInt() - 1));
                        number.setText(trans.getAttention() + "人关注  " + mTopic.getBeRelatedCount() + "帖子");
                    }
                    RetrofitHelper.getInstance().getNewApi(AnztApi.class).cancelCollect(map)
                            .execute(new Callback4Data<String>() {
                                @Override
                                public void onResponse(String jsonElement) {
                                    super.onResponse(jsonElement);
                                    // Only the button state waits for success; the count was
                                    // already changed above.
                                    TopicDetailActivity.this.setCollectBtnStatus(false);
                                }

                                @Override
                                public void onError(BaseResponse response) {
                                    toast(response.getMsg());
                                    // On failure the string captured before the change is put back
                                    // and the text rebuilt.
                                    trans.setAttention(oldAttention);
                                    number.setText(trans.getAttention() + "人关注  " + mTopic.getBeRelatedCount() + "帖子");
                                }
                            });
                } else {
                    TopicBean.Trans trans = mTopic.getTrans();
                    String oldAttention = trans.getAttention();
                    // Following raises the count by one with no upper check, before the request is
                    // sent.
                    trans.setAttention(String.valueOf(trans.getAttentionInt() + 1));
                    number.setText(trans.getAttention() + "人关注  " + mTopic.getBeRelatedCount() + "帖子");
                    RetrofitHelper.getInstance().getNewApi(AnztApi.class).setCollect(map)
                            .execute(new Callback4Data<String>() {
                                @Override
                                public void onResponse(String jsonElement) {
                                    super.onResponse(jsonElement);
                                    TopicDetailActivity.this.setCollectBtnStatus(true);
                                }

                                @Override
                                public void onError(BaseResponse response) {
                                    toast(response.getMsg());
                                    trans.setAttention(oldAttention);
                                    number.setText(trans.getAttention() + "人关注  " + mTopic.getBeRelatedCount() + "帖子");
                                }
                            });
                }
                break;
        }
    }

    /**
     * Runs when the info dialog closes. The button and dialog are updated only if the dialog's
     * choice differs from the button; this method sends no request and does not change the count.
     */
    private void onInfoDialogDismiss(DialogInterface dialog) {
        boolean collect = infoDialog.getCollect();
        if (collect != collectBtn.isSelected()) {
            setCollectBtnStatus(collect);
        }
    }

    /**
     * The one place that sets follow state: collectBtn's selected flag, which the click handler
     * and the dialog constructor read, and the dialog's own button, when a dialog exists.
     */
    private void setCollectBtnStatus(boolean collect) {
        if (infoDialog != null) {
            infoDialog.setCollectBtnStatus(collect);
        }
        if (!collect) {
            collectBtn.setSelected(false);
            collectBtn.setBackgroundResource(R.drawable.bg_red_b1_radius_13);
            collectBtn.setText("关注");
            collectBtn.setTextColor(getResources().getColor(R.color.color_FFFFFF_100));
        } else {
            collectBtn.setSelected(true);
            collectBtn.setBackgroundResource(R.drawable.bg_solid_12_f5);
            collectBtn.setText("已关注");
            collectBtn.setTextColor(getResources().getColor(R.color.color_B10000_100));
        }
    }

    /**
     * Posting needs a logged-in user and a loaded topic; the topic title is passed to the editor
     * as its tag.
     */
    private void startEditPost(View view) {
        if (!UserManager.getInstance().isLogined()) {
            LoginManager.getInstance().showLogin(activity);
            return;
        }
        // topic not loaded yet
        if (mTopic == null) return;
        Intent intent = new Intent(activity, EditPostsActivity.class);
        intent.putExtra("topicTag", mTopic.getTitle());
        startActivity(intent);
    }

    /**
     * Loads the topic either by the "id" extra or, when that is empty, by the "title" extra. The
     * loading dialog opened here is closed in onAfter. A failed lookup by title opens
     * CommunityActivity and closes this screen; the lookup by id has no error override, so the
     * base callback handles errors there.
     */
    private void getTopicDetail() {
        loadingDialog();
        HashMap<String, String> params = new HashMap<>();

        String id = getIntent().getStringExtra("id");
        if (TextUtils.isEmpty(id)) {
            params.put("title", getIntent().getStringExtra("title"));
            params.put("aniuUid", UserManager.getInstance().getAniuUid());
            RetrofitHelper.getInstance().getNewApi(AnztApi.class).getTopicDetailByTitle(params)
                    .execute(new Callback4Data<TopicBean.Topic>() {
                        @Override
                        public void onResponse(TopicBean.Topic topic) {
                            super.onResponse(topic);
                            // mTopic must be set before the follow-up requests, because
                            // getPostsData and the leader callback read it.
                            mTopic = topic;
                            setData(topic);
                            getCollectStatus(topic.getId());
                            //请求此话题下的内容，默认首页从第一页开始请求
                            page = 1;
                            getPostsData();
                            getTopicMaster(topic.getTitle());
                        }

                        @Override
                        public void onAfter() {
                            super.onAfter();
                            closeLoadingDialog();
                        }

                        @Override
                        public void onError(BaseResponse response) {
                            super.onError(response);
                            closeLoadingDialog();
                            startActivity(new Intent(TopicDetailActivity.this, CommunityActivity.class));
                            finish();
                        }
                    });
            return;
        }

        // The lookup by id runs the same follow-up requests, with the leader request made before
        // the posts.
        params.put("id", id);
        params.put("aniuUid", UserManager.getInstance().getAniuUid());

        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getTopicDetail(params)
                .execute(new Callback4Data<TopicBean.Topic>() {
                    @Override
                    public void onResponse(TopicBean.Topic topic) {
                        super.onResponse(topic);
                        mTopic = topic;
                        setData(topic);
                        getCollectStatus(topic.getId());
                        getTopicMaster(topic.getTitle());
                        //请求此话题下的内容，默认首页从第一页开始请求
                        page = 1;
                        getPostsData();
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        closeLoadingDialog();
                    }
                });
    }

    /**
     * Loads the topic's leader card by topic title. A null result hides the card, and also hides
     * the description area when the topic has no description. The join button shows only when both
     * the group id and the group image URL are non-empty.
     */
    private void getTopicMaster(String topicTag) {
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getTopicMaster(topicTag)
                .execute(new Callback4Data<TopicMasterBean>() {
                    @Override
                    public void onResponse(TopicMasterBean bean) {
                        super.onResponse(bean);
                        if (bean == null) {
                            masterLayout.setVisibility(View.GONE);
                            // Reads mTopic from the callback; it was set before this request was
                            // made.
                            if (TextUtils.isEmpty(mTopic.getDescription()))
                                findViewById(R.id.topic_detail_content_layout).setVisibility(View.GONE);
                            return;
                        }
                        masterLayout.setVisibility(View.VISIBLE);
                        CircleImageView headImg = findViewById(R.id.topic_detail_master_head);
                        TextView name = findViewById(R.id.topic_detail_master_name);
                        Glide.with(TopicDetailActivity.this).load(bean.getLeaderAvatar()).into(headImg);
                        name.setText(bean.getLeaderNickName());
                        Button btn = findViewById(R.id.topic_detail_master_btn);
                        if (!TextUtils.isEmpty(bean.getDdGroupId()) && !TextUtils.isEmpty(bean.getDdGroupImgurl())) {
                            btn.setText("加入圈子");
                            btn.setVisibility(View.VISIBLE);
                            btn.setOnClickListener(v -> showFundMasterDialog(bean, v));
                        } else {
                            btn.setVisibility(View.GONE);
                        }
                    }

                    // Builds a FundMasterDialog for the given leader.
                    private void showFundMasterDialog(TopicMasterBean bean, View view) {
                        new FundMasterDialog(TopicDetailActivity.this, bean);
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        super.onError(response);
                        // A failed request hides the card.
                        masterLayout.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Requests one page of 10 posts tagged with the topic title. Without a topic it only ends the
     * refresh indicator. Requesting page 1 re-enables load-more.
     */
    private void getPostsData() {
        if (mTopic == null) {
            ptrRecyclerView.onRefreshComplete();
            return;
        }
        if (page == 1) {
            canLoadMore = true;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("topicTag", mTopic.getTitle());
        params.put("pageNo", String.valueOf(page));
        params.put("pageSize", "10");
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).searchPosts(params)
                .execute(new Callback4Data<NewPostBean>() {
                    @Override
                    public void onResponse(NewPostBean bean) {
                        // A null or empty page marks the end of the list. Load-more is then
                        // ignored until page 1 is requested again; an empty page 1 empties the list.
                        if (bean == null || bean.getContent() == null || bean.getContent().isEmpty()) {
                            canLoadMore = false;
                            if (page == 1) {
                                mData.clear();
                                mAdapter.notifyDataSetChanged();
                            }
                            return;
                        }
                        // A non-empty page 1 replaces the list; later pages are appended.
                        if (page == 1) {
                            mData.clear();
                        }
                        mData.addAll(bean.getContent());
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        closeLoadingDialog();
                        ptrRecyclerView.onRefreshComplete();
                    }
                });
    }

    /**
     * Reads whether the current user follows the topic. A user who is not logged in is shown as
     * not following, with no request.
     */
    private void getCollectStatus(String id) {
        if (!UserManager.getInstance().isLogined()) {
            setCollectBtnStatus(false);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        params.put("id", id);
        params.put("projects", "attention");
        params.put("type", "126");

        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getUserProjStatus(params)
                .execute(new Callback4Data<TopicBean.Trans>() {
                    @Override
                    public void onResponse(TopicBean.Trans bean) {
                        collectBtn.setOnClickListener(TopicDetailActivity.this);
                        // Only an attention value of exactly "1" counts as following; any other
                        // value, null included, means not following.
                        setCollectBtnStatus("1".equals(bean.getAttention()));
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        super.onError(response);
                        // On error the topic is shown as not followed, and the click listener is
                        // still attached.
                        collectBtn.setOnClickListener(TopicDetailActivity.this);
                        setCollectBtnStatus(false);
                    }
                });
    }

    @SuppressLint("SetTextI18n")
    private void setData(TopicBean.Topic item) {
        ImageView cover = findViewById(R.id.topic_detail_cover);
        ImageView background = findViewById(R.id.topic_detail_bg);
        TextView title = findViewById(R.id.topic_detail_title);
        TextView content = findViewById(R.id.topic_detail_content);
        number = findViewById(R.id.topic_detail_number);
        Glide.with(getBaseContext()).load(item.getCover()).into(cover);
        RequestOptions options = RequestOptions.bitmapTransform(
                new BlurTransformation(this, 25));
        Glide.with(getBaseContext()).load(item.getCover()).apply(options).into(background);
        // The title is parsed with Html.fromHtml, and the resulting string is passed through
        // HtmlUtil.htmlToText; the final text is copied to the collapsed-bar title.
        title.setText(Html.fromHtml(item.getTitle()));
        title.setText(HtmlUtil.htmlToText(title.getText().toString()));
        topTitle.setText(title.getText().toString());
        // Shows posts first and then followers, for example "12帖子  5人关注".
        number.setText(item.getBeRelatedCount() + "帖子" + "  " + item.getTrans().getAttention() + "人关注");
        content.setText(item.getDescription());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the subscription made in initView, so no events reach a destroyed screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread; only events with the refresh flag reload posts, starting from
     * page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PostsRefreshEvent event) {
        if (event.isRefresh()) {
            page = 1;
            getPostsData();
        }
    }

    @Override
    protected void initWindowStyle() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent replaces the stored one so getTopicDetail reads its id or title extras.
        // The reload then brings a new topic object, which also forces a new info dialog on the
        // next tap.
        setIntent(intent);
        getTopicDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applies default ImmersionBar settings each time the screen returns to the foreground.
        ImmersionBar.with(this).init();
    }

}
