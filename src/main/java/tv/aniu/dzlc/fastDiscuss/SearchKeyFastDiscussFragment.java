/*
 * Shows a paged list of short video posts, fetched either by a keyword or by a guest user id, and
 * plays one video at a time inside the tapped row. A single VideoView and its controller are built
 * once and moved between row containers, and mLastPos records which row holds them. When a video
 * finishes outside full screen, the player is released, the list scrolls to the next row and,
 * after a one-second sleep on a background thread, that row starts on the UI thread. The player is
 * also released when its row scrolls off screen or the fragment is hidden. getData sends every
 * page request through callback4Data, which replaces or extends mData and sets the footer.
 */
package tv.aniu.dzlc.fastDiscuss;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.collection.ArrayMap;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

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

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

//按关键字搜索的快评列表Fragment
public class SearchKeyFastDiscussFragment extends BaseRecyclerFragment<FastDiscussBean.DataBean.KuaipingBean> {

    /**
     * 正在播放的位置
     */
    protected int mLastPos = -999;
    /**
     * Set together only when a scroll target lies beyond the last visible row, recording that
     * pending target.
     */
    private boolean mShouldScroll;
    private int mToPosition;
    FastDiscussAdapter adapter;
    protected VideoView mVideoView;
    protected StandardVideoController mController;
    protected ErrorView mErrorView;
    protected CompleteView mCompleteView;
    protected TitleView mTitleView;
    int type;//1 普通模式  2 全屏模式

    /**
     * Shared by both request paths in getData, so keyword and guest pages are merged into mData
     * the same way.
     */
    private Callback4Data<FastDiscussBean.DataBean> callback4Data = new Callback4Data<FastDiscussBean.DataBean>() {

        @Override
        public void onResponse(FastDiscussBean.DataBean data) {
            if(data==null){
                return ;
            }
            // Page 1 replaces the list; any later page is appended to it.
            if (page == 1) {
                mData.clear();
            }
            List<FastDiscussBean.DataBean.KuaipingBean> items = data.getKuaiping();
            mData.addAll(items);
            mAdapter.notifyDataSetChanged();


            // The id of the last loaded item becomes the cursor that the keyword request sends
            // next, e.g. after loading items ending with id 4812 the next request asks for id
            // 4812.
            if (mData != null && mData.size() > 0)
                id_2 = mData.get(mData.size() - 1).getId();

            if (mData.isEmpty()) {
                setCurrentState(mEmptyState);
                mPtrRecyclerView.setFooterViewGone(true);

            } else {
                setCurrentState(mNormalState);
                mPtrRecyclerView.setFooterViewGone(false);

                // A full page means more may follow: with pageSize 10, a page of 10 keeps loading
                // on, while a page of 7 stops it and the footer gets true.
                canLoadMore = data.getKuaiping().size() >= pageSize;

                mPtrRecyclerView.setFooterViewStatus(!canLoadMore);
            }



        }
        @Override
        public void onAfter() {
            super.onAfter();
            closeLoadingDialog();
        }

    };

    /**
     * Tracks normal versus full-screen mode in type and, on completion, drives the move to the
     * next row.
     */
    private BaseVideoView.OnStateChangeListener mOnStateChangeListener = new BaseVideoView.SimpleOnStateChangeListener() {
        @Override
        public void onPlayerStateChanged(int playerState) {
            switch (playerState) {
                case VideoView.PLAYER_NORMAL:
                    type = 1;
                    break;
                case VideoView.PLAYER_FULL_SCREEN:
                    type = 2;
                    break;
            }
        }

        @Override
        public void onPlayStateChanged(int playState) {
            String playStateString = playState + "...";
            switch (playState) {
                case VideoView.STATE_PLAYBACK_COMPLETED:
                    //全屏时不自动播放下一个
                    if (type == 2) return;
                    // Posts an "autoplay" event before the player is released and the list moves.
                    BaseEventBusBean baseEventBusBean = new BaseEventBusBean();
                    baseEventBusBean.tag = "autoplay";
                    EventBus.getDefault().post(baseEventBusBean);
                    //播放完成后释放
                    releaseVideoView();
                    // mLastPos is advanced before scrolling, so autoPlay later targets the
                    // following row, e.g. finishing row 3 makes it 4.
                    smoothMoveToPosition(mPtrRecyclerView.mRecyclerView, ++mLastPos);
                    //滑动后延时播放下一个
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            try {
                                Thread.sleep(1000);
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        autoPlay();
                                    }
                                });

                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();
                    break;
            }
        }
    };

    /**
     * A non-empty guestId stored here makes getData use the guest endpoint instead of the keyword
     * one.
     */
    public static SearchKeyFastDiscussFragment getInstance(String guestId) {
        SearchKeyFastDiscussFragment fragment = new SearchKeyFastDiscussFragment();
        Bundle bundle = new Bundle();
        bundle.putString("guestId", guestId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Posts "closed" before starting, and does nothing once mLastPos has passed the last item, or
     * while the row at mLastPos is not laid out, because the player is attached to that holder's
     * container.
     */
    private void autoPlay() {
        BaseEventBusBean baseEventBusBean = new BaseEventBusBean();
        baseEventBusBean.tag = "closed";
        EventBus.getDefault().post(baseEventBusBean);

        if (mLastPos >= mData.size()) return;
        RecyclerViewHolder rhv = (RecyclerViewHolder) mPtrRecyclerView
                .mRecyclerView.findViewHolderForLayoutPosition(mLastPos);
        if (rhv == null) return;
        //找到ViewHolder播放下一个

        CustomPrepareView mPrepareView = rhv.getView(R.id.prepare_view);
        FrameLayout mPlayerContainer = rhv.getView(R.id.player_container);


        // Unlike playVideoAt, this neither releases the player nor changes mLastPos, since the
        // completion handler has already done both.
        FastDiscussBean.DataBean.KuaipingBean model = mData.get(mLastPos);
        mVideoView.setUrl(model.getFetchurl());
        mTitleView.setTitle(model.getTitle());
        mController.addControlComponent(mPrepareView, true);
        // An Android view can have only one parent, so the player is detached from its old row
        // before being added at index 0 of the new container.
        VideoViewUtils.removeViewFormParent(mVideoView);
        mPlayerContainer.addView(mVideoView, 0);
        // Registers the player with the player manager under the "list" tag before starting
        // playback.
        VideoViewManager.instance().add(mVideoView, "list");
        mVideoView.start();
    }

    private void playVideoAt(int position, CustomPrepareView prepareView, FrameLayout playerContainer) {
        String positionString = mLastPos + "......." + position;
        if (mLastPos == position) {
            return;//如果点击的position与当前位置相同,也直接返回
        }
        // The previous row's playback is stopped before mLastPos moves to the tapped row.
        releaseVideoView();
        mLastPos = position;
        FastDiscussBean.DataBean.KuaipingBean model = mData.get(position);
        mVideoView.setUrl(model.getFetchurl());
        mTitleView.setTitle(model.getTitle());
        mController.addControlComponent(prepareView, true);
        VideoViewUtils.removeViewFormParent(mVideoView);
        playerContainer.addView(mVideoView, 0);
        VideoViewManager.instance().add(mVideoView, "list");
        mVideoView.start();
    }

    /**
     * Stops playback, leaves full screen if active, and lets the activity pick its orientation
     * again unless it is locked to portrait.
     */
    private void releaseVideoView() {
        mVideoView.release();
        if (mVideoView.isFullScreen()) {
            mVideoView.stopFullScreen();
        }
        if (activity.getRequestedOrientation() !=
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            getActivity().setRequestedOrientation(ActivityInfo
                    .SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    /**
     * 滑动到指定位置
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        // Example: with rows 5 to 9 visible, target 7 gives movePosition 2, and scrolling by that
        // child's top brings row 7 to the top of the list.
        if (position < firstItem) {
            // 如果跳转位置在第一个可见位置之前，就smoothScrollToPosition可以直接跳转
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 跳转位置在第一个可见项之后，最后一个可见项之前
            // smoothScrollToPosition根本不会动，此时调用smoothScrollBy来滑动到指定位置
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 如果要跳转的位置在最后可见项之后，则先调用smoothScrollToPosition将要跳转的位置滚动到可见位置
            mRecyclerView.smoothScrollToPosition(position);
            // Only this branch records a pending target, because smoothScrollToPosition only
            // brings the row into view, not to the top.
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    @Override
    protected void getData() {
        ArrayMap<String, String> params = new ArrayMap<>();
        // The keyword branch below overwrites this with "1".
        params.put("pNo", String.valueOf(page));
        // The keyword is read from the hosting activity's intent extra "id".
        params.put("keyword", activity.getIntent().getStringExtra("id"));
        if (1 != AppUtils.appName()) {
            params.put("tg", "1");
        }
        // Missing arguments and an empty or null guestId all fall back to the keyword request.
        String guestId =getArguments() == null ? "" : getArguments().getString("guestId");
        if (guestId == null || guestId.isEmpty()) {
            // Keyword paging always asks for page 1 and uses id_2, the last loaded item's id, as
            // the cursor instead.
            params.put("pNo", "1");
            params.put("id", id_2 + "");

            RetrofitHelper.getInstance().getApi(AnztApi.class)
                    .getFastDiscuss(params).execute(callback4Data);
        } else {
            // Guest requests page by pNo alone.
            params.put("aniuUid", guestId);

            RetrofitHelper.getInstance().getApi(AnztApi.class)
                    .getGuestFastDiscuss(params).execute(callback4Data);
        }


    }

    /**
     * Starts at 1, is set from the last loaded item in callback4Data, and is reset to 1 by reload.
     */
    int id_2 = 1;

    @Override
    protected BaseRecyclerAdapter<FastDiscussBean.DataBean.KuaipingBean> initAdapter() {
        adapter = new FastDiscussAdapter(mContext, mData);
        // The adapter hands back the tapped row's prepare view and player container, which the
        // shared player is moved into.
        adapter.setListener((position, mPrepareView, mPlayerContainer) -> {
            playVideoAt(position, mPrepareView, mPlayerContainer);
        });
        return adapter;
    }

    protected void initVideoView() {
        mPtrRecyclerView.canRefresh=false;
        mVideoView = new VideoView(activity);
        mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_MATCH_PARENT);
        // When the player goes idle it is taken out of its row, so a released player does not stay
        // in the old container.
        mVideoView.setOnStateChangeListener(new BaseVideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                //监听VideoView播放状态
                if (playState == VideoView.STATE_IDLE) {
                    VideoViewUtils.removeViewFormParent(mVideoView);
                }
            }
        });
        mController = new StandardVideoController(activity);
        mErrorView = new ErrorView(getActivity());
        mController.addControlComponent(mErrorView);
        mCompleteView = new CompleteView(getActivity());
        mController.addControlComponent(mCompleteView);
        mTitleView = new TitleView(getActivity());
        mController.addControlComponent(mTitleView);
        mController.addControlComponent(new VodControlView(getActivity()));
        mController.addControlComponent(new GestureView(getActivity()));
        //是否启用重力感应自动进入/退出全屏功能
        mController.setEnableOrientation(false);
        mVideoView.setVideoController(mController);

        // The autoplay and screen-mode listener is added after the idle listener, so both receive
        // state changes.
        mVideoView.addOnStateChangeListener(mOnStateChangeListener);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        initVideoView();
        mPtrRecyclerView.getRefreshableView().addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Rows without a player container are ignored.
                FrameLayout mPlayerContainer = view.findViewById(R.id.player_container);
                if (mPlayerContainer == null) return;
                View v = mPlayerContainer.getChildAt(0);
                // Only the shared player is released, and not while in full screen, where its row
                // scrolling away does not stop playback.
                if (v != null && v == mVideoView && !mVideoView.isFullScreen()) {
                    releaseVideoView();
                    // Only the playing row is forgotten, so a tap on it after scrolling back plays
                    // it again; autoplay has already moved mLastPos on.
                    if (mPtrRecyclerView.getRefreshableView().getChildLayoutPosition(view) == mLastPos) {
                        mLastPos = -1;
                    }
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the player when the fragment is destroyed.
        mVideoView.release();
    }

    @Override
    public void onItemClick(View view, int position) {
        // The detail screen opens only when appName is 1, passing the item's id as the "id" extra.
        if (1 == AppUtils.appName()) {
            startActivity(new Intent(activity, FastDiscussDetailActivity.class).putExtra("id", String.valueOf(mData.get(position).getId())));
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Visibility changes that come before the view exists are ignored, since mVideoView is
        // built only in initView.
        if (!isCreateView) return;
        if (!visible) {
            releaseVideoView();
            // Resetting mLastPos means playVideoAt's same-position check no longer blocks a tap on
            // the row that last played.
            mLastPos = -1;
        }
    }

    @Override
    public void reload() {
        // The cursor is reset before the base reload so the first keyword request sends id 1
        // again.
        this.id_2 = 1;
        super.reload();
    }
}
