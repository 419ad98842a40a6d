/*
 * Shows a vertical, page-snapping feed of interest video items, played through a single shared
 * VideoView that is moved into whichever row has settled on screen. When scrolling stops on a new
 * first-visible position, startPlay detaches the player from its old row, attaches it to the new
 * row and starts that item's URL. It also fires requests for counts, follow state, like/collect
 * state and related topics, and each reply writes into the row at cPosition when it arrives. The
 * list starts from the items passed in the Intent and grows page by page as the position nears its
 * end. A finished video scrolls to the next row, and an EventBus "userUpdated" bundle reloads the
 * per-user state for the current item.
 */
package tv.aniu.dzlc.interest;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.gyf.immersionbar.ImmersionBar;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.GuestUserBean;
import tv.aniu.dzlc.bean.InterestListBean;
import tv.aniu.dzlc.bean.OperationCountBean;
import tv.aniu.dzlc.bean.TopicBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.widget.CustomPrepareView;
import tv.aniu.dzlc.community.activity.TopicDetailActivity;
import tv.aniu.dzlc.community.adapter.NewPostAdapter;
import tv.aniu.dzlc.user.UserManager;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

public class InterestDetailActivity extends BaseActivity {
    protected RecyclerView mRecycler;
    protected InterestDetailAdapter mAdapter;
    /**
     * The one player instance reused for every row; initView creates it and startPlay re-parents
     * it, so rows never own a player of their own.
     */
    private VideoView mVideoView;
    protected LinearLayoutManager mManager;
    private CustomPrepareView prepareView;
    /**
     * Taken from the Intent "uid" extra; when non-empty, paged requests filter by teacherId and
     * use sortFlag 1. It is also handed to the adapter.
     */
    private String uid;
    /**
     * Read from the Intent with a default of 0 and only forwarded to the adapter.
     */
    private int recommendCount = 0;

    /**
     * Asks for the logged-in user's follow state for the teacher with this id and paints the
     * follow icon in the row at cPosition.
     */
    private void getCollectStatus(String id) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("uid", id);
        map.put("aniuUid", UserManager.getInstance().getAniuUid());
        RetrofitHelper.getInstance()
                .getNewApi(AnztApi.class)
                .getUserInfo(map)
                .execute(new Callback4Data<GuestUserBean>() {
                    @Override
                    public void onResponse(GuestUserBean data) {
                        // Drops the reply if the user has since swiped to an item with a different
                        // teacher, because cPosition would then point at another row.
                        if (!mList.get(cPosition).getTeacherId().equals(id)) return;
                        // Only the first content entry is read.
                        GuestUserBean.GuestUserInfo userInfo = data.getContent().get(0);
                        RecyclerViewHolder viewHolder = (RecyclerViewHolder) mRecycler.findViewHolderForLayoutPosition(cPosition);
                        // No holder means the row is not laid out; the teacher's aniu uid is then
                        // not stored on the item either.
                        if (viewHolder == null) return;
                        mList.get(cPosition).setTeacherAniuUid(userInfo.getAniuUid());
                        ImageView mCollect = viewHolder.getView(R.id.interest_detail_collect);
                        // An attention of 0 shows the unfollowed icon; any other value shows it
                        // selected.
                        if (userInfo.getAttention() == 0) {
                            mCollect.setSelected(false);
                            mCollect.setImageResource(R.mipmap.ic_interest_collect_not);
                        } else {
                            mCollect.setSelected(true);
                            mCollect.setImageResource(R.mipmap.ic_interest_collect_has);
                        }
                    }
                });
    }

    /**
     * Loads the operation counts for this item (type 131) into the current row. When logged in, it
     * then chains the follow and like/collect status requests, so those only start after the
     * counts reply.
     */
    private void getInterestDetail(final InterestListBean.InterestBean bean) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", bean.getId());
        map.put("type", "131");
        RetrofitHelper.getInstance()
                .getNewApi(AnztApi.class)
                .getUserOperationCount(map)
                .execute(new Callback4Data<OperationCountBean>() {
                    @Override
                    public void onResponse(OperationCountBean data) {
                        RecyclerViewHolder viewHolder = (RecyclerViewHolder) mRecycler.findViewHolderForLayoutPosition(cPosition);
                        if (viewHolder == null) return;
                        TextView tvZanNum = viewHolder.getView(R.id.interest_detail_zan_num);
                        TextView tvStarNum = viewHolder.getView(R.id.interest_detail_star_num);
                        TextView tvCommentNum = viewHolder.getView(R.id.interest_detail_comment_num);
                        // The like count shown is the item's own thumbUp plus the server's up
                        // count; for example, thumbUp "12" and up 3 displays 15.
                        tvZanNum.setText(String.valueOf(Integer.parseInt(bean.getThumbUp()) + data.getUp()));
                        tvStarNum.setText(String.valueOf(data.getCollect()));
                        tvCommentNum.setText(String.valueOf(data.getCommentcount()));
                        if (UserManager.getInstance().isLogined()) {
                            getCollectStatus(bean.getTeacherId());
                            getUserOperationStatus(bean.getId());
                        }
                    }
                });
    }

    /**
     * Loads whether the logged-in user has liked and collected this item (type 131) and sets both
     * icons in the current row.
     */
    private void getUserOperationStatus(String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("aniuUid", UserManager.getInstance().getAniuUid());
        map.put("type", "131");
        RetrofitHelper.getInstance()
                .getNewApi(AnztApi.class)
                .getUserProjStatus(map)
                .execute(new Callback4Data<TopicBean.Trans>() {
                    @Override
                    public void onResponse(TopicBean.Trans data) {
                        // Ignores replies for an item that is no longer at cPosition, so a slow
                        // reply cannot mark the wrong row.
                        if (!mList.get(cPosition).getId().equals(id)) return;
                        RecyclerViewHolder viewHolder = (RecyclerViewHolder) mRecycler.findViewHolderForLayoutPosition(cPosition);
                        if (viewHolder == null) return;
                        ImageView viewStar = viewHolder.getView(R.id.interest_detail_star);
                        ImageView viewZan = viewHolder.getView(R.id.interest_detail_zan);
                        if (data.getUp() == 0) {
                            viewZan.setSelected(false);
                            viewZan.setImageResource(R.mipmap.ic_interest_zan_not);
                        } else {
                            viewZan.setSelected(true);
                            viewZan.setImageResource(R.mipmap.ic_posts_zan_has);
                        }
                        if (data.getCollect() == 0) {
                            viewStar.setSelected(false);
                            viewStar.setImageResource(R.mipmap.ic_interest_star_not);
                        } else {
                            viewStar.setSelected(true);
                            viewStar.setImageResource(R.mipmap.ic_interest_star_has);
                        }
                        // The like and collect icons become clickable here, once their state has
                        // been painted from this reply.
                        viewZan.setClickable(true);
                        viewStar.setClickable(true);
                    }
                });
    }

    /**
     * Builds the controller from error, prepare, complete, playback-control and gesture
     * components, then attaches it and a completion listener to the shared player.
     */
    private void initVideoView() {
        StandardVideoController controller = new StandardVideoController(this);
        controller.addControlComponent(new ErrorView(this));
        prepareView = new CustomPrepareView(this);
        // Replaces the prepare view's start button image with this screen's play icon.
        ImageView thumb = prepareView.findViewById(R.id.start_play);
        thumb.setImageResource(R.mipmap.ic_interest_play);
        prepareView.setClickStart();
        controller.addControlComponent(prepareView);
        controller.addControlComponent(new CompleteView(this));
        VodControlView mVodControlView = new VodControlView(this);
        // INVISIBLE rather than GONE hides the fullscreen button but keeps its space in the
        // control bar; together with the disabled orientation below, this keeps playback inside
        // the feed row.
        mVodControlView.findViewById(R.id.fullscreen).setVisibility(View.INVISIBLE);
        controller.addControlComponent(mVodControlView);
        controller.addControlComponent(new GestureView(this));
        controller.setEnableOrientation(false);

        mVideoView.setVideoController(controller);
        mVideoView.setOnStateChangeListener(new BaseVideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                // On completion it scrolls to the row after the last visible one; with one row per
                // screen, finishing row 4 scrolls to row 5. The scroll then ends in the idle
                // state, which starts the new row.
                if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
                    int lastPos = mManager.findLastVisibleItemPosition();
                    mManager.smoothScrollToPosition(mRecycler, null, lastPos + 1);
                }
            }
        });
    }

    /**
     * The same list object is given to the adapter, so every addition must be followed by a notify
     * call.
     */
    protected List<InterestListBean.InterestBean> mList = new ArrayList<>();

    /**
     * Fetches up to 50 related topic titles (first page, type 6) for the item and fills the
     * current row's horizontal topic strip.
     */
    private void requestArticleTopic(String id) {
        HashMap<String, String> topicParams = new HashMap<>();
        topicParams.put("dataId", id);
        topicParams.put("type", "6");
        topicParams.put("pageNo", String.valueOf(1));
        topicParams.put("pageSize", String.valueOf(50));
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .getRelationTopic(topicParams)
                .execute(new Callback4List<String>() {
                    @Override
                    public void onResponse(List<String> data) {
                        super.onResponse(data);
                        RecyclerViewHolder viewHolder = (RecyclerViewHolder) mRecycler.findViewHolderForLayoutPosition(cPosition);
                        if (viewHolder == null) return;
                        RecyclerView topicList = viewHolder.getView(R.id.interest_detail_topic_list);
                        // With no topics, the strip is hidden so the row shows no empty space.
                        if (data == null || data.isEmpty()) {
                            topicList.setVisibility(View.GONE);
                        } else {
                            topicList.setVisibility(View.VISIBLE);
                            // A new layout manager and adapter are set on each reply, replacing
                            // whatever the recycled row held before.
                            topicList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
                            NewPostAdapter.PostsTopicAdapter adapter = new NewPostAdapter.PostsTopicAdapter(activity, data);
                            adapter.setOnItemClickListener((v, position) -> {
                                // Tapping a topic opens the topic detail screen with its title as
                                // the "title" extra.
                                String title = data.get(position);
                                startActivity(new Intent(activity, TopicDetailActivity.class).putExtra("title", title));
                            });
                            topicList.setAdapter(adapter);
                        }
                    }
                });
    }

    /**
     * Adapter position of the row that currently holds the player. Every async callback looks up
     * its row by this value at reply time.
     */
    protected int cPosition = 0;

    /**
     * Moves the shared player into the row at cPosition, plays the item and starts its per-row
     * requests.
     */
    private void startPlay(InterestListBean.InterestBean bean) {
        // Prefetches once within five items of the end; with 20 items, any position from 15 up
        // calls getData, which itself ignores the call while a request is out or no pages remain.
        if (cPosition >= mList.size() - 5) {
            getData();
        }

        // Kept so onEvent can refresh the states of the item now playing.
        this.bean = bean;
        getInterestDetail(bean);
        requestArticleTopic(bean.getId());
        // Stops and releases the previous playback before the view is moved to another row.
        mVideoView.pause();
        mVideoView.release();
        // A View can have only one parent, so it must leave the old row before addView below,
        // which would otherwise throw.
        ViewParent parent = mVideoView.getParent();
        if (parent instanceof ConstraintLayout) {
            ((ConstraintLayout) parent).removeView(mVideoView);
        }
        RecyclerViewHolder viewHolder = (RecyclerViewHolder) mRecycler.findViewHolderForLayoutPosition(cPosition);
        // If the row is not laid out, the player stays detached and neither playback nor the
        // play-count request happens.
        if (viewHolder == null) return;
        ConstraintLayout itemLayout = viewHolder.getView(R.id.item_interest_detail_layout);
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT);
        // Index 0 places the player beneath the row's other children, so the row's buttons and
        // text draw over the video.
        itemLayout.addView((View) mVideoView, 0, params);
        // The item's ccContentId is used directly as the playback URL.
        mVideoView.setUrl(bean.getCcContentId());
        mVideoView.start();

        // 命中统计
        HashMap<String, String> params1 = new HashMap<>();
        // Reports a play hit for this item (type 2); the reply is not used.
        params1.put("id", bean.getId());
        params1.put("type", "2");
        params1.put("productId", bean.getProductId());
        RetrofitHelper.getInstance()
                .getNewApi(AnztApi.class)
                .addPlayCount(params1)
                .execute(new Callback4Data());
    }

    /**
     * Reads the Intent extras before the views are built, since initView passes uid and
     * recommendCount to the adapter.
     */
    @Override
    protected void beforeViews() {
        needInitWindow = false;
        uid = getIntent().getStringExtra("uid");
        recommendCount = getIntent().getIntExtra("recommendCount", 0);
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_interest_detail;
    }

    /**
     * Page number sent with the next list request; seeded from the Intent "page" extra (default 1)
     * and advanced after each non-empty reply.
     */
    protected int page;
    /**
     * Cleared when a reply is empty or holds fewer than 10 items, which stops further requests.
     */
    protected boolean canLoadMore = true;
    // Set while a page request is out, so swipes before its reply do not ask for the same page.
    protected boolean loading;

    /**
     * On its first call it seeds the list from the Intent without a network call; after that it
     * requests the next page of 10 and appends it.
     */
    protected void getData() {
        if (mList.isEmpty()) {
            // The "data" extra must be a Serializable collection of items; the "index" extra picks
            // the starting row.
            mList.addAll((Collection<? extends InterestListBean.InterestBean>) getIntent().getSerializableExtra("data"));
            cPosition = getIntent().getIntExtra("index", 0);
            mAdapter.notifyDataSetChanged();
            page = getIntent().getIntExtra("page", 1);
            // Jumps to the starting row; the first onScrolled callback that follows starts
            // playback there.
            mManager.scrollToPosition(cPosition);
            return;
        }

        if (!canLoadMore || loading) return;
        loading = true;

        HashMap<String, String> tempParams = new HashMap<>();
        // With a uid, the list is limited to that teacher's items.
        if (!TextUtils.isEmpty(uid)) {
            tempParams.put("teacherId", uid);
            tempParams.put("sortFlag", "1");
        } else {
            tempParams.put("sortFlag", "0");
        }
        tempParams.put("pageNo", String.valueOf(page));
        tempParams.put("pageSize", String.valueOf(10));
        RetrofitHelper.getInstance()
                .getNewApi(AnztApi.class)
                .getInterestList(tempParams)
                .execute(new Callback4Data<InterestListBean>() {
                    @Override
                    public void onResponse(InterestListBean data) {
                        super.onResponse(data);
                        List<InterestListBean.InterestBean> list = data.getList();
                        if (list == null || list.isEmpty()) {
                            canLoadMore = false;
                            return;
                        }

                        mList.addAll(list);
                        // A full page of 10 suggests more may follow; a page of 7 ends loading.
                        canLoadMore = list.size() >= 10;
                        // The inserted range starts at the old size; if 20 items gain 10, rows 20
                        // to 29 are announced.
                        mAdapter.notifyItemRangeInserted(mList.size() - list.size(), list.size());
                        // The page only advances after items arrive, so an empty reply leaves it
                        // unchanged.
                        page++;
                    }

                    @Override
                    public void onAfter() {
                        // Clearing the flag in onAfter rather than onResponse means the empty-list
                        // early return also frees the next request.
                        loading = false;
                    }
                });
    }

    /**
     * Registers for EventBus, sets up the snapping list and its scroll listener, then the adapter,
     * the player controller and the first data load. getData needs mManager and mAdapter, so it
     * must run last.
     */
    @Override
    protected void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mVideoView = new VideoView(activity);
        mRecycler = findViewById(R.id.interest_detail_recycler);
        // Snapping makes each swipe settle on exactly one row, which the first-visible-position
        // logic below relies on.
        new PagerSnapHelper().attachToRecyclerView(mRecycler);
        mRecycler.setLayoutManager(mManager = new LinearLayoutManager(this));
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Lets the first scroll event, caused by the initial layout and jump to the starting
            // row, start playback once.
            private boolean firstLoad = true;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acts only when scrolling has settled, so rows passed mid-fling never start
                // playing.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//判断列表是否处于停止滑动状态
                    int pp = mManager.findFirstVisibleItemPosition();
                    String log = "VVVVVVV--->i-statistic+  cPosition = " + cPosition;
                    // Settling on the row already playing leaves playback alone.
                    if (pp == cPosition) return;
                    cPosition = pp;
                    startPlay(mList.get(pp));
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (firstLoad) {
                    firstLoad = false;
                    cPosition = mManager.findFirstVisibleItemPosition();
                    startPlay(mList.get(cPosition));
                }
            }
        });
        // The adapter shares mList, which getData later fills and notifies.
        mRecycler.setAdapter(mAdapter = new InterestDetailAdapter(this, mList, uid, recommendCount));
        // Must run after the player is created above, since it attaches the controller and
        // listener to it.
        initVideoView();
        getData();
    }

    /**
     * Last item passed to startPlay.
     */
    private InterestListBean.InterestBean bean;

    /**
     * Delivered on the main thread; a "userUpdated" action reloads the follow and like/collect
     * state of the current item.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Bundle bundle) {
        String action = bundle.getString("action");
        if ("userUpdated".equals(action)) {
            getCollectStatus(bean.getTeacherId());
            getUserOperationStatus(bean.getId());
        }
    }

    /**
     * Stops and releases the player whenever the screen is paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mVideoView.pause();
        mVideoView.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applies the immersive status bar setup on every resume.
        ImmersionBar.with(this).init();
        // onStop unregisters, so a return to the screen registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        // Unregisters when the screen is no longer visible, so events are not delivered while it
        // is stopped.
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
