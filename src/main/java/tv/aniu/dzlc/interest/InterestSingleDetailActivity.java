/*
 * Shows one item's detail screen: it reads an id from the launching intent, fetches the item, then
 * fills in the author, description and counters, plays the item's video and loads related topics.
 * Control runs through initView, which builds the player and its controller, and then getData,
 * whose response calls initData to bind views and click handlers and then startPlay to send the
 * follow-up requests and start playback. For logged-in users the like and star icons stay
 * unclickable until getUserOperationStatus reports their state. Counters are edited in place from
 * their own text after each successful request.
 */
package tv.aniu.dzlc.interest;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;

import androidx.collection.ArrayMap;

import java.util.HashMap;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.GuestUserBean;
import tv.aniu.dzlc.bean.InterestDetailBean;
import tv.aniu.dzlc.bean.OperationCountBean;
import tv.aniu.dzlc.bean.TopicBean;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.HtmlUtil;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.common.widget.CustomPrepareView;
import tv.aniu.dzlc.common.widget.pop.ShareDialog;
import tv.aniu.dzlc.community.activity.TopicDetailActivity;
import tv.aniu.dzlc.community.adapter.NewPostAdapter;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.player.VideoView;

public class InterestSingleDetailActivity extends BaseActivity {

    /**
     * Created in initView before initVideoView runs. initVideoView, startPlay and onPause all
     * assume it is non-null.
     */
    private VideoView mVideoView;

    /**
     * Asks for the given uid's user info and shows its attention flag on the collect icon: 0 gives
     * the unselected image, any other value the selected one.
     */
    private void getCollectStatus(String uid) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("uid", uid);
        map.put("aniuUid", UserManager.getInstance().getAniuUid());
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getUserInfo(map).execute(new Callback4Data<GuestUserBean>() {
            @Override
            public void onResponse(GuestUserBean guestUserBean) {
                // Only the first entry of the returned content list is read.
                GuestUserBean.GuestUserInfo guestUserInfo = guestUserBean.getContent().get(0);
                // initData hides this icon, but its selected flag and image are still kept in step
                // with the server.
                ImageView imageView = findViewById(R.id.interest_detail_single_collect);
                if (guestUserInfo.getAttention() == 0) {
                    imageView.setSelected(false);
                    imageView.setImageResource(R.mipmap.ic_interest_collect_not);
                    return;
                }
                imageView.setSelected(true);
                imageView.setImageResource(R.mipmap.ic_interest_collect_has);
            }
        });
    }

    /**
     * Fetches the item's totals and writes them to the three counters. Only for a logged-in user
     * does it then send the collect and operation status requests, so guests never get per-user
     * icon state.
     */
    private void getInterestDetail(final InterestDetailBean interestDetailBean) {
        HashMap params = new HashMap();
        params.put("id", interestDetailBean.getId());
        params.put("type", "131");
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getUserOperationCount(params).execute(new Callback4Data<OperationCountBean>() {
            @Override
            public void onResponse(OperationCountBean operationCountBean) {
                TextView likeCountView = findViewById(R.id.interest_detail_single_zan_num);
                TextView collectCountView = findViewById(R.id.interest_detail_single_star_num);
                TextView commentCountView = findViewById(R.id.interest_detail_single_comment_num);
                // The like count adds the server's up count to the item's own updowns string,
                // parsed as an int. For example, up 3 with updowns "10" shows 13, replacing the
                // raw updowns text that initData wrote.
                likeCountView.setText(String.valueOf(operationCountBean.getUp() + Integer.parseInt(interestDetailBean.getUpdowns())));
                collectCountView.setText(String.valueOf(operationCountBean.getCollect()));
                commentCountView.setText(String.valueOf(operationCountBean.getCommentcount()));
                if (UserManager.getInstance().isLogined()) {
                    getCollectStatus(interestDetailBean.getTeacheruid());
                    getUserOperationStatus(interestDetailBean.getId());
                }
            }
        });
    }

    /**
     * Loads the current user's like and collect state for this item and sets each icon's selected
     * flag and image, with 0 meaning not done.
     */
    private void getUserOperationStatus(String id) {
        HashMap params = new HashMap();
        params.put("id", id);
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        params.put("type", "131");
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getUserProjStatus(params).execute(new Callback4Data<TopicBean.Trans>() {
            @Override
            public void onResponse(TopicBean.Trans trans) {
                ImageView collectIcon = findViewById(R.id.interest_detail_single_star);
                ImageView likeIcon = findViewById(R.id.interest_detail_single_zan);
                if (trans.getUp() == 0) {
                    likeIcon.setSelected(false);
                    likeIcon.setImageResource(R.mipmap.ic_interest_zan_not);
                } else {
                    likeIcon.setSelected(true);
                    likeIcon.setImageResource(R.mipmap.ic_posts_zan_has);
                }
                if (trans.getCollect() == 0) {
                    collectIcon.setSelected(false);
                    collectIcon.setImageResource(R.mipmap.ic_interest_star_not);
                } else {
                    collectIcon.setSelected(true);
                    collectIcon.setImageResource(R.mipmap.ic_interest_star_has);
                }
                // Re-enables both icons, which initData made unclickable for logged-in users, so
                // taps act only once the real state is known.
                likeIcon.setClickable(true);
                collectIcon.setClickable(true);
            }
        });
    }

    /**
     * Builds a comment dialog seeded with the current count text and the item's id, avatar,
     * teacher name and description. When the dialog is dismissed, the count view shows its getNum
     * value. A fast repeat click builds nothing.
     */
    private void showCommentDialog(final TextView textView, final InterestDetailBean interestDetailBean, View view) {
        if (!AppUtils.isFastDoubleClick()) {
            final InterestCommentDialog interestCommentDialog = new InterestCommentDialog(this.activity, textView.getText().toString(), interestDetailBean.getId(), interestDetailBean.getAvatar(), interestDetailBean.getTeachername(), interestDetailBean.getPrgdesc());
            interestCommentDialog.setDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    textView.setText(String.valueOf(interestCommentDialog.getNum()));
                }
            });
        }
    }

    /**
     * Binds the fetched item to the screen and installs the like, star, comment and share
     * handlers, which close over the bean and the views captured here.
     */
    private void initData(final InterestDetailBean interestDetailBean) {
        ImageView headView = (ImageView) findViewById(R.id.interest_detail_single_head);
        ((ImageView) findViewById(R.id.interest_detail_single_collect)).setVisibility(View.GONE);
        final ImageView collectIcon = (ImageView) findViewById(R.id.interest_detail_single_star);
        final ImageView likeIcon = (ImageView) findViewById(R.id.interest_detail_single_zan);
        final TextView collectCountView = (TextView) findViewById(R.id.interest_detail_single_star_num);
        final TextView likeCountView = (TextView) findViewById(R.id.interest_detail_single_zan_num);
        final TextView commentCountView = (TextView) findViewById(R.id.interest_detail_single_comment_num);
        ((RecyclerView) this.findViewById(R.id.interest_detail_single_topic_list)).setVisibility(View.GONE);
        // Provisional like count taken from the item itself, later replaced by the sum in
        // getInterestDetail. The like handler parses this text as an int.
        likeCountView.setText(interestDetailBean.getUpdowns());
        likeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppUtils.isFastDoubleClick()) {
                    // A guest gets the login screen instead of a request.
                    if (!UserManager.getInstance().isLogined()) {
                        LoginManager.getInstance().showLogin(InterestSingleDetailActivity.this.activity);
                        return;
                    }
                    HashMap params = new HashMap();
                    params.put("userid", String.valueOf(UserManager.getInstance().getId()));
                    params.put("uid", String.valueOf(UserManager.getInstance().getId()));
                    params.put("dataId", "" + interestDetailBean.getId());
                    params.put("dataType", "131");
                    params.put("aniuUid", UserManager.getInstance().getAniuUid());
                    // This request does not check the icon's selected state. On success the count
                    // text goes up by one, for example 13 to 14, and the icon shows the liked
                    // image.
                    RetrofitHelper.getInstance().getNewApi(AnztApi.class).editUp(params).execute(new RetrofitCallBack<BaseResponse>() {
                        @Override
                        public void onResponse(BaseResponse baseResponse) {
                            likeCountView.setText(String.valueOf(Integer.parseInt(likeCountView.getText().toString()) + 1));
                            likeIcon.setImageResource(R.mipmap.ic_interest_zan_has);
                        }

                        @Override
                        public void onError(BaseResponse baseResponse) {
                            super.onError(baseResponse);
                            ToastUtil.showShortText(baseResponse.getMsg());
                        }
                    });
                }
            }
        });
        collectIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppUtils.isFastDoubleClick()) {
                    if (!UserManager.getInstance().isLogined()) {
                        LoginManager.getInstance().showLogin(InterestSingleDetailActivity.this.activity);
                        return;
                    }
                    // Disabled for the whole request so a second tap cannot send a parallel set or
                    // cancel. onAfter turns it back on whatever the outcome.
                    collectIcon.setClickable(false);
                    HashMap<String, String> params = new HashMap<>();
                    params.put("uid", String.valueOf(UserManager.getInstance().getId()));
                    params.put("aniuUid", UserManager.getInstance().getAniuUid());
                    params.put("dataId", interestDetailBean.getId());
                    params.put("dataType", "131");
                    // The selected flag decides whether this tap cancels or sets the collect. It
                    // comes from getUserOperationStatus or from an earlier success in this
                    // handler.
                    if (collectIcon.isSelected()) {
                        RetrofitHelper.getInstance().getNewApi(AnztApi.class).collectCancel(params).execute(new Callback4Data<String>() {
                            @Override
                            public void onAfter() {
                                collectIcon.setClickable(true);
                            }

                            @Override
                            public void onResponse(String str) {
                                collectIcon.setSelected(false);
                                collectIcon.setImageResource(R.mipmap.ic_interest_star_not);
                                int collectCount = Integer.parseInt(collectCountView.getText().toString());
                                // The count never goes below zero: 5 becomes 4, but 0 stays 0.
                                if (collectCount != 0) {
                                    collectCountView.setText(String.valueOf(collectCount - 1));
                                }
                            }
                        });
                        return;
                    }
                    RetrofitHelper.getInstance().getNewApi(AnztApi.class).collectSet(params).execute(new Callback4Data<String>() {
                        @Override
                        public void onAfter() {
                            collectIcon.setClickable(true);
                        }

                        @Override
                        public void onResponse(String str) {
                            collectIcon.setSelected(true);
                            collectIcon.setImageResource(R.mipmap.ic_interest_star_has);
                            // Adds one to the displayed count, for example 4 to 5, so the text
                            // must already hold an integer.
                            collectCountView.setText(String.valueOf(Integer.parseInt(collectCountView.getText().toString()) + 1));
                            collectIcon.setClickable(true);
                        }
                    });
                }
            }
        });
        // Logged-in users wait for getUserOperationStatus to enable the icons, so a tap cannot act
        // on an unknown selected state. For guests the icons stay clickable so that a tap leads to
        // login.
        if (UserManager.getInstance().isLogined()) {
            likeIcon.setClickable(false);
            collectIcon.setClickable(false);
        }
        // The comment view's current text is the starting count handed to the dialog.
        findViewById(R.id.interest_detail_single_comment).setOnClickListener(view -> showCommentDialog(commentCountView, interestDetailBean, view));
        findViewById(R.id.interest_detail_single_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppUtils.isFastDoubleClick()) {
                    // AppUtils.appName() picks one of two share setups. Value 1 gets a target list
                    // with a mini-program entry plus the extra path, page, ddUrl and userName
                    // keys. Any other value gets a list with the WB type and only the basic keys.
                    if (1 == AppUtils.appName()) {
                        Bundle bundle = new Bundle();
                        // The subject goes through Uri.encode so that spaces, ampersands and
                        // non-ASCII characters do not break the query string.
                        String shareUrl = "https://wx.finance-tv.example/dzcj_vue/HKDetail.html?type=share&pageNo=0&id=" + interestDetailBean.getId() + "&title=" + Uri.encode(interestDetailBean.getPrgsubject());
                        // The current time in milliseconds is added only to the mini-program path.
                        String time = String.valueOf(System.currentTimeMillis());
                        bundle.putString("shareTitle", interestDetailBean.getPrgsubject());
                        // The share description is the item's description with its markup stripped
                        // by HtmlUtil, while contentView at the end shows the raw text.
                        bundle.putString("shareDescription", HtmlUtil.htmlToText(interestDetailBean.getPrgdesc()));
                        bundle.putString("shareUrl", shareUrl);
                        bundle.putString("shareWbUrl", shareUrl);
                        bundle.putString("pageUrl", shareUrl);
                        bundle.putString("path", "pages/HKDetail/index?type=share&pageNo=1&id=" + interestDetailBean.getId() + "&title=" + Uri.encode(interestDetailBean.getPrgsubject()) + "&time=" + time);
                        bundle.putString("userName", BaseApp.Config.MINI_PROGRAM_ID);
                        bundle.putString("ddUrl", "https://wap.finance-tv.example/HKDetail?type=share&pageNo=1&id=" + interestDetailBean.getId() + "&title=" + Uri.encode(interestDetailBean.getPrgsubject()));
                        bundle.putString("imageUrl", interestDetailBean.getIconaddress());
                        bundle.putString("icon", interestDetailBean.getEsAniuProductUser().getAvatar());
                        new ShareDialog(InterestSingleDetailActivity.this.activity, bundle, new int[]{ShareDialog.SHARE_TYPE_WX, ShareDialog.SHARE_TYPE_WX_CIRCLE, ShareDialog.SHARE_TYPE_DING, ShareDialog.SHARE_TYPE_MINI_PROGRAM, ShareDialog.SHARE_TYPE_COPY_URL}).show();
                        return;
                    }
                    Bundle bundle = new Bundle();
                    String shareUrl = "https://w.finance-web.example/HKDetail?type=share&pageNo=1&id=" + interestDetailBean.getId() + "&title=" + Uri.encode(interestDetailBean.getPrgsubject());
                    bundle.putString("shareTitle", interestDetailBean.getPrgsubject());
                    bundle.putString("shareDescription", HtmlUtil.htmlToText(interestDetailBean.getPrgdesc()));
                    bundle.putString("shareUrl", shareUrl);
                    // Unlike the other branch, the share image here is the author's avatar rather
                    // than the item's icon address.
                    bundle.putString("imageUrl", interestDetailBean.getEsAniuProductUser().getAvatar());
                    bundle.putString("icon", interestDetailBean.getEsAniuProductUser().getAvatar());
                    new ShareDialog(InterestSingleDetailActivity.this.activity, bundle, new int[]{ShareDialog.SHARE_TYPE_WX, ShareDialog.SHARE_TYPE_WX_CIRCLE, ShareDialog.SHARE_TYPE_DING, ShareDialog.SHARE_TYPE_WB, ShareDialog.SHARE_TYPE_COPY_URL}).show();
                }
            }
        });
        TextView authorView = (TextView) findViewById(R.id.interest_detail_single_author);
        TextView contentView = (TextView) findViewById(R.id.interest_detail_single_content);
        // The avatar loads asynchronously, and a failed load falls back to the default head image.
        Glide.with(this.activity).load(interestDetailBean.getEsAniuProductUser().getAvatar()).error(R.drawable.img_default_head).into(headView);
        authorView.setText(interestDetailBean.getTeachername());
        contentView.setText(interestDetailBean.getPrgdesc());
    }

    /**
     * Assembles the player controller from error, prepare, completion, playback-control and
     * gesture components, then puts the player into the root layout. mVideoView must already be
     * set.
     */
    private void initVideoView() {
        StandardVideoController standardVideoController = new StandardVideoController(this);
        standardVideoController.addControlComponent(new ErrorView(this));
        CustomPrepareView customPrepareView = new CustomPrepareView(this);
        ((ImageView) customPrepareView.findViewById(R.id.start_play)).setImageResource(R.mipmap.ic_interest_play);
        customPrepareView.setClickStart();
        standardVideoController.addControlComponent(customPrepareView);
        standardVideoController.addControlComponent(new CompleteView(this));
        VodControlView vodControlView = new VodControlView(this);
        // The fullscreen button is made INVISIBLE, which keeps its space in the control bar, and
        // setEnableOrientation(false) below turns off the controller's orientation handling.
        vodControlView.findViewById(R.id.fullscreen).setVisibility(View.INVISIBLE);
        standardVideoController.addControlComponent(vodControlView);
        standardVideoController.addControlComponent(new GestureView(this));
        standardVideoController.setEnableOrientation(false);
        // The controller is attached before the view is added. The view then goes in at index 0 of
        // the root, so it draws beneath the other children.
        this.mVideoView.setVideoController(standardVideoController);
        ((ConstraintLayout) findViewById(R.id.interest_detail_single_root)).addView(this.mVideoView, 0, new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Requests page 1 of related topic names for this id with a page size of 50. Results show as a
     * horizontal list, and each tap opens TopicDetailActivity.
     */
    private void requestArticleTopic(String dataId) {
        HashMap params = new HashMap();
        params.put("dataId", dataId);
        params.put("type", "6");
        params.put("pageNo", String.valueOf(1));
        params.put("pageSize", String.valueOf(50));
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getRelationTopic(params).execute(new Callback4List<String>() {
            private void openTopic(List list, View view, int i) {
                // The tapped topic's name is passed as the title extra.
                startActivity(new Intent(activity, TopicDetailActivity.class).putExtra("title", (String) list.get(i)));
            }

            @Override
            public void onResponse(final List<String> list) {
                super.onResponse(list);
                RecyclerView recyclerView = findViewById(R.id.interest_detail_single_topic_list);
                // A null or empty result keeps the list hidden and installs no adapter.
                if (list == null || list.isEmpty()) {
                    recyclerView.setVisibility(View.GONE);
                    return;
                }
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
                BaseRecyclerAdapter postsTopicAdapter = new NewPostAdapter.PostsTopicAdapter(activity, list);
                postsTopicAdapter.setOnItemClickListener((view, i) -> openTopic(list, view, i));
                recyclerView.setAdapter(postsTopicAdapter);
            }
        });
    }

    /**
     * Sends the counter and topic requests, then sets the content id as the video URL and starts
     * playback without waiting for either response.
     */
    private void startPlay(InterestDetailBean interestDetailBean) {
        getInterestDetail(interestDetailBean);
        requestArticleTopic(interestDetailBean.getId());
        this.mVideoView.setUrl(interestDetailBean.getCcContentId());
        this.mVideoView.start();
        // A play count is reported only when the item has a non-empty product id, and its response
        // is not used.
        if (!TextUtils.isEmpty(interestDetailBean.getProductid())) {
            HashMap params = new HashMap();
            params.put("id", interestDetailBean.getId());
            params.put("type", "2");
            params.put("productId", interestDetailBean.getProductid());
            RetrofitHelper.getInstance().getNewApi(AnztApi.class).addPlayCount(params).execute(new Callback4Data());
        }
    }

    @Override
    protected void beforeViews() {
        // Clears needInitWindow before the base class builds the views.
        this.needInitWindow = false;
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_interest_single_detail;
    }

    protected void getData() {
        // Without an id extra, or with an empty one, the screen closes at once and no request is
        // made.
        String id = getIntent().getStringExtra("id");
        if (TextUtils.isEmpty(id)) {
            finish();
            return;
        }
        HashMap params = new HashMap();
        params.put("id", id);
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getInterestDetail(params).execute(new Callback4Data<InterestDetailBean>() {
            @Override
            public void onResponse(InterestDetailBean interestDetailBean) {
                super.onResponse(interestDetailBean);
                // initData runs first so the like count placeholder and the disabled icon state
                // are in place before startPlay sends any follow-up request.
                initData(interestDetailBean);
                startPlay(interestDetailBean);
            }
        });
    }

    @Override
    protected void initView() {
        // The player is built in code rather than inflated. It has to exist before initVideoView
        // adds it to the layout and before getData's response starts it.
        this.mVideoView = new VideoView(this.activity);
        initVideoView();
        getData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each time the screen goes to the background, the player is paused and then released.
        this.mVideoView.pause();
        this.mVideoView.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applies the ImmersionBar system-bar setup each time the screen returns to the
        // foreground.
        ImmersionBar.with(this).init();
    }
}
