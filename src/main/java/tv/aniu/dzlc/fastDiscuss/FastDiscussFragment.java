/*
 * Shows a paged list of quick comments with inline video, using one VideoView that moves into
 * whichever row's player_container is playing, while mLastPos records that row. getData requests a
 * page through Retrofit, and callback4Data refills mData, advances the id cursor and sets the
 * empty, normal and footer states. An adapter tap reaches playVideo. Finishing a video outside
 * full screen releases the player, posts "autoplay", scrolls one row down and calls autoPlay on
 * the UI thread one second later. The player is released when its row scrolls away or the fragment
 * is hidden. initView must run initVideoView before any playback, because every play path uses
 * mVideoView.
 */
package tv.aniu.dzlc.fastDiscuss;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.collection.ArrayMap;

import org.greenrobot.eventbus.EventBus;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.FastDiscussBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.BaseRecyclerFragment;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.VideoViewUtils;
import tv.aniu.dzlc.common.widget.CustomPrepareView;
import tv.aniu.dzlc.dkplayer.SpeedVodControlView;
import tv.aniu.dzlc.integral.IntegralUtils;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

public class FastDiscussFragment extends BaseRecyclerFragment<FastDiscussBean.DataBean.KuaipingBean> {
    /**
     * The same instance that initAdapter returns to the base class.
     */
    FastDiscussAdapter adapter;
    /**
     * 当前播放的位置
     */
    protected int mLastPos = -999;
    /**
     * 播放器
     */
    protected VideoView mVideoView;
    /**
     * 控制器
     */
    protected StandardVideoController mController;
    /**
     * 错误View
     */
    protected ErrorView mErrorView;
    /**
     * 播放结束View
     */
    protected CompleteView mCompleteView;
    /**
     * 标题栏View
     */
    protected TitleView mTitleView;

    /**
     * Page 1 clears the list, so a refresh replaces its contents rather than appending. id_2
     * becomes the id of the last item, and the next non-guest request sends it as the cursor.
     * canLoadMore is true when the returned page holds at least pageSize items. For example, with
     * a pageSize of 20, a reply of 20 items allows more loading, while 12 items mark the footer as
     * finished.
     */
    private Callback4Data<FastDiscussBean.DataBean> callback4Data = new Callback4Data<FastDiscussBean.DataBean>() {
        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onResponse(FastDiscussBean.DataBean data) {
            // A null payload leaves the list, the state views and the cursor unchanged.
            if (data == null) return;
            if (page == 1) {
                mData.clear();
            }
            mData.addAll(data.getKuaiping());
            mAdapter.notifyDataSetChanged();
            if (mData != null && mData.size() > 0) {
                id_2 = mData.get(mData.size() - 1).getId();
            }
            if (mData.isEmpty()) {
                setCurrentState(mEmptyState);
                mPtrRecyclerView.setFooterViewGone(true);
            } else {
                setCurrentState(mNormalState);
                mPtrRecyclerView.setFooterViewGone(false);
                canLoadMore = data.getKuaiping().size() >= pageSize;
                mPtrRecyclerView.setFooterViewStatus(!canLoadMore);
            }
        }

        // Closes the loading dialog once the request has finished.
        @Override
        public void onAfter() {
            super.onAfter();
            closeLoadingDialog();
        }
    };
    /**
     * The cursor sent as "id" by the non-guest request. It starts at 1 and is reset by reload.
     */
    int id_2 = 1;
    /**
     * Set to 1 for the normal player and 2 for full screen by onPlayerStateChanged. A video that
     * completes in full screen triggers no autoplay.
     */
    int type;
    private boolean mShouldScroll;
    private int mToPosition;
    /**
     * 改变当前状态
     */
    private BaseVideoView.OnStateChangeListener mOnStateChangeListener = new BaseVideoView.SimpleOnStateChangeListener() {
        @Override
        public void onPlayStateChanged(int playState) {
            String stateText = playState + "...";
            // On completion the fragment posts the "autoplay" event, releases the player (which
            // also leaves full screen and restores portrait), awards the "VIDEO" integral, then
            // advances mLastPos and scrolls to it. For example, finishing row 3 scrolls to row 4,
            // and autoPlay starts row 4 about 1000 ms later.
            if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
                if (type == 2) {
                } else {
                    BaseEventBusBean baseEventBusBean = new BaseEventBusBean();
                    baseEventBusBean.tag = "autoplay";
                    EventBus.getDefault().post(baseEventBusBean);
                    releaseVideoView();
                    IntegralUtils.addIntegral("VIDEO", null);
                    smoothMoveToPosition(mPtrRecyclerView.mRecyclerView, ++mLastPos);
                    //等待一秒后自动播放下一条
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            try {
                                Thread.sleep(1000);
                                activity.runOnUiThread(() -> autoPlay());
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();
                }

            }
        }

        @Override
        public void onPlayerStateChanged(int playerState) {
            // Other player states leave type as it was.
            switch (playerState) {
                case VideoView.PLAYER_NORMAL:
                    type = 1;

                    break;
                case VideoView.PLAYER_FULL_SCREEN:
                    type = 2;
                    break;
            }
        }
    };


    /**
     * The guestId is kept in the arguments. When it is non-empty, getData switches to the guest
     * request.
     */
    public static FastDiscussFragment getInstance(String guestId) {
        FastDiscussFragment fastDiscussFragment = new FastDiscussFragment();

        Bundle args = new Bundle();
        args.putString("guestId", guestId);
        fastDiscussFragment.setArguments(args);

        return fastDiscussFragment;
    }

    //自动播放当前位置的视频
    private void autoPlay() {
        RecyclerView.ViewHolder viewHolder = mPtrRecyclerView.mRecyclerView.findViewHolderForLayoutPosition(mLastPos);
        if (viewHolder == null) return;
        RecyclerViewHolder holder = (RecyclerViewHolder) viewHolder;
        CustomPrepareView prepareView = (CustomPrepareView) holder.getView(R.id.prepare_view);
        if (mLastPos >= mData.size()) return;
        FastDiscussBean.DataBean.KuaipingBean videoBean = mData.get(mLastPos);
        //设置视频地址
        mVideoView.setUrl(videoBean.getFetchurl());
        mTitleView.setTitle(videoBean.getTitle());
        mController.addControlComponent(prepareView, true);
        VideoViewUtils.removeViewFormParent(mVideoView);


        FrameLayout viewById = (FrameLayout) holder.getView(R.id.player_container);
        viewById.addView(mVideoView, 0);
        VideoViewManager.instance().add(mVideoView, "list");
        mVideoView.start();
    }

    /**
     * 播放逻辑
     */
    private void playVideo(int position, CustomPrepareView prepareView, FrameLayout container) {
        if (!UserManager.getInstance().isLogined()) {
            LoginManager.getInstance().showLogin(getContext());
            return;
        }
        if (mLastPos == position) {
            return;
        }
        if (mLastPos != position) {
            releaseVideoView();
        }
        BaseEventBusBean baseEventBusBean = new BaseEventBusBean();
        baseEventBusBean.tag = "closed";
        EventBus.getDefault().post(baseEventBusBean);
        mLastPos = position;
        FastDiscussBean.DataBean.KuaipingBean videoBean = mData.get(position);
        //设置视频地址
        mVideoView.setUrl(videoBean.getFetchurl());
        mTitleView.setTitle(videoBean.getTitle());
        mController.addControlComponent(prepareView, true);
        // A view can have only one parent, so the player is detached from the previous row before
        // it is added at index 0 of this container. It is also registered with VideoViewManager
        // under the "list" tag.
        VideoViewUtils.removeViewFormParent(mVideoView);
        container.addView(mVideoView, 0);
        VideoViewManager.instance().add(mVideoView, "list");
        mVideoView.start();
    }

    /**
     * 释放播放器
     */
    private void releaseVideoView() {
        mVideoView.release();
        if (mVideoView.isFullScreen()) {
            mVideoView.stopFullScreen();
        }
        if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Handles three cases. A target above the first visible row, or below the last visible row, is
     * scrolled into view with smoothScrollToPosition. A target already on screen is scrolled to
     * the top by its child's offset. For example, with rows 2 to 5 visible and a target of 4,
     * movePosition is 2, and the list scrolls by the top of the third child.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见项之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见位置之后
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position);
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    @Override
    protected void getData() {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("pNo", String.valueOf(page));
        if (1 != AppUtils.appName()) {
            params.put("tg", "1");
        }
        String guestId=getArguments()==null?"":getArguments().getString("guestId");
        if(guestId!=null&&!guestId.isEmpty()) {
            params.put("aniuUid",guestId);
            RetrofitHelper.getInstance().getApi(AnztApi.class).getGuestFastDiscuss(params).execute(callback4Data);
            return;
        }
        params.put("pNo", "1");
        params.put("id", "" + id_2);
        RetrofitHelper.getInstance().getApi(AnztApi.class).getFastDiscuss(params).execute(callback4Data);
    }

    @Override
    protected BaseRecyclerAdapter<FastDiscussBean.DataBean.KuaipingBean> initAdapter() {
        // Routes every video tap from the adapter to playVideo.
        adapter = new FastDiscussAdapter(mContext, mData);
        adapter.setListener((position, prepareView, container) -> playVideo(position, prepareView, container));
        return adapter;
    }

    /**
     * Turns off pull-to-refresh and builds the shared player. The first listener removes the
     * player view from its parent once it reaches STATE_IDLE, so a released player leaves its row.
     * The controller holds the error, complete, title, speed and gesture components and does not
     * follow device orientation. mOnStateChangeListener is added on top of that first listener.
     */
    protected void initVideoView() {
        mPtrRecyclerView.canRefresh = false;
        mVideoView = new VideoView(activity);
        mVideoView.setScreenScaleType(3);
        mVideoView.setOnStateChangeListener(new BaseVideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                if (playState == VideoView.STATE_IDLE) {
                    VideoViewUtils.removeViewFormParent(mVideoView);
                }
            }
        });
        //创建控制器
        mController = new StandardVideoController(activity);

        mErrorView = new ErrorView(getActivity());
        mController.addControlComponent(mErrorView);

        mCompleteView = new CompleteView(getActivity());
        mController.addControlComponent(mCompleteView);

        mTitleView = new TitleView(getActivity());
        mController.addControlComponent(mTitleView);

        mController.addControlComponent(new SpeedVodControlView(getActivity()));
        mController.addControlComponent(new GestureView(getActivity()));
        mController.setEnableOrientation(false);

        mVideoView.setVideoController(mController);
        mVideoView.addOnStateChangeListener(mOnStateChangeListener);

    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        initVideoView();
        //列表项移出窗口时释放播放器
        mPtrRecyclerView.getRefreshableView().addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                FrameLayout frameLayout = view.findViewById(R.id.player_container);
                if (null == frameLayout) return;
                View v = frameLayout.getChildAt(0);
                //滑出去了
                if (v == mVideoView && !mVideoView.isFullScreen()) {
                    releaseVideoView();
                    // Only the playing row is forgotten; autoplay has already moved mLastPos on.
                    if (mPtrRecyclerView.getRefreshableView().getChildLayoutPosition(view) == mLastPos) {
                        mLastPos = -1;
                    }
                }
            }
        });

    }

    @Override
    public void onItemClick(View v, int position) {
        if (1 == AppUtils.appName()) {
            startActivity(new Intent(activity, FastDiscussDetailActivity.class)
                    .putExtra("id", String.valueOf(mData.get(position).getId())));
        }
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        if (isCreateView && !isVisible) {
            releaseVideoView();
            mLastPos = -1;
        }
    }

    @Override
    public void reload() {
        id_2 = 1;
        super.reload();
    }
}
