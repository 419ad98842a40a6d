/*
 * Shows the signed-in user's followed-author posts as a paged list, with a horizontal strip of
 * followed users as the list header and inline video playback in list items. initView builds the
 * header, the shared VideoView and the list, then requests page one of posts and the header users.
 * Posts go through getNewsList into callback4DataOther, which fills or extends mAdapter and
 * advances pageNumber through PageInfo2; reload resets to page one and refetches both lists. A
 * single VideoView is moved between item containers by startPlay and torn down by
 * releaseVideoView, with mLastPos recording which item owns it.
 */
package tv.aniu.dzlc.aniutranscripts;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.ProductUserBean;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.bean.TranscriptsOtherBean;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.VideoViewUtils;
import tv.aniu.dzlc.common.widget.SpaceItemDecoration;
import tv.aniu.dzlc.common.widget.TouchRecyclerView;
import tv.aniu.dzlc.main.AddAttentionActivity;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * The fragment is created through getInstance; pageNumber, pageInfo, mAdapter and the video fields
 * are shared state between the list callbacks and the playback code.
 */
public class ConcernedAniuTranscriptsFragment extends BaseFragment {
    RecyclerView recyclerView;
    View headView;
    TouchRecyclerView recyclerViewTop;

    public AniuTranscriptsMultipleItemQuickAdapter mAdapter;

    /**
     * The next page to request, starting at 1; it only advances after a page is accepted.
     */
    int pageNumber = 1;
    private ConcernedAniuTranscriptsFragment.PageInfo2 pageInfo = new ConcernedAniuTranscriptsFragment.PageInfo2();

    /**
     * Stores guestId in the arguments bundle so the value survives fragment re-creation.
     */
    public static ConcernedAniuTranscriptsFragment getInstance(String guestId) {
        ConcernedAniuTranscriptsFragment animFragment = new ConcernedAniuTranscriptsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("guestId", guestId);
        animFragment.setArguments(bundle);
        return animFragment;
    }

    /**
     * Inner class so it reads and writes the enclosing fragment's pageNumber rather than holding
     * its own counter.
     */
    class PageInfo2 {

        //是否是第一页
        boolean isFirstPage() {
            return pageNumber == 1;
        }

        //下一页
        void nextPage() {
            pageNumber++;
        }

        //重置
        void reset() {
            pageNumber = 1;
        }
    }

    /**
     * The aniuUid is sent only when logged in, and pNo carries the current page; requestPage
     * snapshots that page so a late reply can be matched against it.
     */
    private void getNewsList() {
        ArrayMap<String, String> map = new ArrayMap<>();
        if (UserManager.getInstance().isLogined()) {
            map.put("aniuUid", UserManager.getInstance().getUser().getAniuUid());
        }
        map.put("pNo", pageNumber + "");
        final int requestPage = pageNumber;
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .searchConcernedAttTrans(map)
                .execute(new Callback4Data<TranscriptsOtherBean.DataBean>() {
                    @Override
                    public void onResponse(TranscriptsOtherBean.DataBean data) {
                        // A response for a page other than the current one is dropped.
                        if (requestPage == pageNumber) {
                            callback4DataOther.onResponse(data);
                        }
                    }

                    @Override
                    public void onAfter() {
                        // onAfter is forwarded without the page check so the loading dialog is
                        // still closed for dropped replies.
                        callback4DataOther.onAfter();
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        // Errors from a stale page are dropped too, so they cannot mark the
                        // current load as failed.
                        if (requestPage == pageNumber) {
                            callback4DataOther.onError(response);
                        }
                    }
                });
    }


    /**
     * Always asks for page 1 of followed users; the header strip has no paging.
     */
    private void getTopData() {
        ArrayMap<String, String> map = new ArrayMap<>();
        if (UserManager.getInstance().isLogined()) {
            map.put("aniuUid", UserManager.getInstance().getAniuUid());
        }
        map.put("pNo", "1");
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).searchAttProductUser(map).execute(new Callback4Data<ProductUserBean.DataBean>() {
            @Override
            public void onResponse(ProductUserBean.DataBean dataBean) {
                super.onResponse(dataBean);
                if (isHostFinishOrSelfDetach()) {
                    return;
                }
                if (dataBean == null) {
                    return;
                }
                List<ProductUserBean.DataBean.ItemsBean> itemsBeans = dataBean.getItems();
                // State follows the real items only; the extra entry added below does not count,
                // so an empty reply still shows the empty state.
                if (itemsBeans != null && itemsBeans.size() != 0) {
                    setCurrentState(mNormalState);
                } else {
                    setCurrentState(mEmptyState);
                }
                if (itemsBeans == null) {
                    itemsBeans = new ArrayList<>();
                }

                // A synthetic last entry is appended whose nickname "关注更多" is what the header
                // click handler matches to open AddAttentionActivity.
                ProductUserBean.DataBean.ItemsBean itemsBean = new ProductUserBean.DataBean.ItemsBean();
                itemsBean.setAvatar("更多");
                itemsBean.setUserNickname("关注更多");
                itemsBeans.add(itemsBean);

                concernedAniuTranscriptsFragmentHeadAdapter.setList(itemsBeans);
            }

            @Override
            public void onAfter() {
                if (isHostFinishOrSelfDetach()) {
                    return;
                }
                closeLoadingDialog();
            }

            @Override
            public void onError(BaseResponse response) {
                super.onError(response);
                setCurrentState(mEmptyState);
            }
        });
    }

    ConcernedAniuTranscriptsFragmentHeadAdapter concernedAniuTranscriptsFragmentHeadAdapter;

    /**
     * The header is inflated without a parent because mAdapter adds it as a header view in
     * initView.
     */
    private void initHeadView() {
        //初始化headview
        headView = LayoutInflater.from(mContext).inflate(R.layout.head_dzcj_find, null);
        recyclerViewTop = (TouchRecyclerView) headView.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewTop.setLayoutManager(layoutManager);
        concernedAniuTranscriptsFragmentHeadAdapter = new ConcernedAniuTranscriptsFragmentHeadAdapter();
        recyclerViewTop.setAdapter(concernedAniuTranscriptsFragmentHeadAdapter);
        concernedAniuTranscriptsFragmentHeadAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (AppUtils.isFastDoubleClick()) {
                    return;
                }
                // Header clicks resolve the tapped user from the adapter data; the appended entry
                // has no user ids, so it is handled by nickname first.
                ProductUserBean.DataBean.ItemsBean headBean = concernedAniuTranscriptsFragmentHeadAdapter.getData().get(position);
                if ("关注更多".equals(headBean.getUserNickname())) {
                    startActivity(new Intent(mContext, AddAttentionActivity.class));
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("guestId", headBean.getAniuUid());
                    bundle.putString("uid", String.valueOf(headBean.getUid()));
                    // Other entries open the guest home route built from the app label, passing
                    // both the aniu uid and the numeric uid as a string.
                    IntentUtil.openActivity(mContext, String.format("%s://%s", BaseApp.Config.APPLABEL, "guest_home"), bundle);
                }
            }
        });
    }

    private void loadMore() {
        getNewsList();
    }

    Callback4Data<TranscriptsOtherBean.DataBean> callback4DataOther;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.view_recyclerview_no_refresh;
    }

    @Override
    protected void initView(@NonNull View view) {
        // The header and VideoView must exist before the list is wired, since mAdapter adds
        // headView and startPlay uses mVideoView.
        initHeadView();

        initVideoView();

        recyclerView = view.findViewById(R.id.recyclerView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dip2px(7)));

        mAdapter = new AniuTranscriptsMultipleItemQuickAdapter("发现页-关注说说");

        // Auto load-more makes the adapter call loadMore when the user scrolls near the end.
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);

        recyclerView.setAdapter(mAdapter);

        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {

            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // Items without a player container are skipped.
                FrameLayout frameLayout = view.findViewById(R.id.player_container);
                if (frameLayout == null) {
                    return;
                }
                View v = frameLayout.getChildAt(0);
                // Playback is released only if the detaching item still hosts the VideoView and it
                // is not full screen, since full screen keeps playing outside the row.
                if (v != null && v == mVideoView && !mVideoView.isFullScreen()) {
                    releaseVideoView();
                }
            }

        });

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The double-click guard stops repeated taps from restarting playback.
                if (AppUtils.isFastDoubleClick()) {
                    return;
                }
                if (view.getId() == R.id.prepare_view) {
                    // Playback needs a signed-in user; otherwise the login screen is shown and
                    // nothing plays.
                    if (!UserManager.getInstance().isLogined()) {
                        LoginManager.getInstance().showLogin(activity);
                        return;
                    }
                    BaseEventBusBean baseEventBusBean = new BaseEventBusBean();
                    baseEventBusBean.tag = "closed";
                    // EventBus subscribers get a "closed" event before this list starts a video.
                    EventBus.getDefault().post(baseEventBusBean);

                    // getViewByPosition in startPlay counts the header, so the header count is
                    // added; e.g. with one header, data item 2 becomes adapter position 3.
                    startPlay(mAdapter.getHeaderLayoutCount() + position, mAdapter.getData().get(position).getKpcover(), mAdapter.getData().get(position).getTitle());
                }
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (AppUtils.isFastDoubleClick()) {
                    return;
                }
            }
        });
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });

        mAdapter.addHeaderView(headView);

        // Handles page replies from getNewsList that passed its page check.
        callback4DataOther = new Callback4Data<TranscriptsOtherBean.DataBean>() {
            @Override
            public void onResponse(TranscriptsOtherBean.DataBean data) {
                super.onResponse(data);
                if (isHostFinishOrSelfDetach()) {
                    return;
                }
                if (data == null) {
                    // A null body is treated as a failed load so the user can retry the same page.
                    mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                    mAdapter.getLoadMoreModule().loadMoreFail();
                    return;
                }
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);

                // On page one the list is replaced, which also clears old rows after reload; later
                // pages are appended.
                if (pageInfo.isFirstPage()) {
                    mAdapter.setList(data.getContent());
                } else {
                    mAdapter.addData(data.getContent());
                }
                // Fewer than 4 items is taken as the last page: 3 items ends load-more, 4 items
                // leaves it open.
                if (data.getContent().size() < 4) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }
                // The page only advances after data was applied, so a failed page is requested
                // again on retry.
                pageInfo.nextPage();
            }

            @Override
            public void onAfter() {
                if (isHostFinishOrSelfDetach()) {
                    return;
                }
                closeLoadingDialog();
            }

            @Override
            public void onError(BaseResponse response) {
                super.onError(response);
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
        };


        // Posts and header users load in parallel; each callback closes the loading dialog on its
        // own.
        getNewsList();
        getTopData();
    }

    protected VideoViewManager getVideoViewManager() {
        return VideoViewManager.instance();
    }

    protected VideoView mVideoView;
    protected StandardVideoController mController;
    protected ErrorView mErrorView;
    protected CompleteView mCompleteView;
    protected TitleView mTitleView;
    /**
     * -1 means no position; mCurPos is only ever set to -1 in this class.
     */
    protected int mCurPos = -1;
    /**
     * The adapter position (header included) that last started playback, used by startPlay to
     * ignore repeat taps on the same item.
     */
    protected int mLastPos = mCurPos;

    /**
     * 初始化VideoView
     */
    protected void initVideoView() {
        mVideoView = new VideoView(getActivity());
        mVideoView.setScreenScaleType(1);
        // On reaching idle the view is removed from its row and, because mCurPos is -1, mLastPos
        // goes back to -1 so the same item can be started again.
        mVideoView.setOnStateChangeListener(new BaseVideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                if (playState == BaseVideoView.STATE_IDLE) {
                    VideoViewUtils.removeViewFormParent(mVideoView);
                    mLastPos = mCurPos;
                    mCurPos = -1;
                }
            }
        });
        // One controller carries the error, completion, title, playback-bar and gesture parts and
        // is reused for every item.
        mController = new StandardVideoController(getActivity());
        mErrorView = new ErrorView(getActivity());
        mController.addControlComponent(mErrorView);
        mCompleteView = new CompleteView(getActivity());
        mController.addControlComponent(mCompleteView);
        mTitleView = new TitleView(getActivity());
        mController.addControlComponent(mTitleView);
        mController.addControlComponent(new VodControlView(getActivity()));
        mController.addControlComponent(new GestureView(getActivity()));
        // Orientation changes are left to releaseVideoView rather than to the controller.
        mController.setEnableOrientation(false);
        mVideoView.setVideoController(mController);
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        // Playback stops when the fragment becomes invisible.
        if (!isVisible) {
            releaseVideoView();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Reload only once the view exists, since reload needs mAdapter and the list.
            if (isCreateView) {
                reload();
            }
        }
    }

    @Override
    public void reload() {
        // Called before initView has run; nothing to refresh yet.
        if (mAdapter == null) {
            return;
        }

        // Load-more is turned off during the refresh so a scroll cannot request another page while
        // page one is being refetched; the response callbacks turn it back on.
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        // After reset, a load-more reply still in flight fails the page check, e.g. a page 3 reply
        // arriving when pageNumber is 1 is dropped.
        pageInfo.reset();
        getNewsList();
        getTopData();
    }

    /**
     * 开始播放
     *
     * @param position 列表位置
     */
    protected void startPlay(int position, String url, String title) {
        // A tap on the item that already owns the video is ignored.
        if (mLastPos == position) {
            return;
        }
        //释放之前的
        releaseVideoView();
        //设置当前播放的位置
        mLastPos = position;

        //设置视频地址
        mVideoView.setUrl(url);
        //设置视频标题
        mTitleView.setTitle(title);

        // Both views are looked up by adapter position, so they exist only while that row is laid
        // out.
        View itemView = mAdapter.getViewByPosition(mLastPos, R.id.prepare_view);
        FrameLayout playerContainer = (FrameLayout) mAdapter.getViewByPosition(mLastPos, R.id.player_container);

        //替换封面
        mController.addControlComponent((IControlComponent) itemView, true);

        //2. 移除mVideoView
        VideoViewUtils.removeViewFormParent(mVideoView);

        //把mVideoView 添加到已有的播放容器中
        playerContainer.addView(mVideoView, 0);

        //4. 开始播放
        VideoViewManager.instance().add(mVideoView, "list");
        // The view is registered with the shared manager under the "list" tag before it starts.
        mVideoView.start();
    }


    //释放
    private void releaseVideoView() {
        //1. 释放mVideoView
        mVideoView.release();

        // Full screen is left so the view returns from the window to normal layout.
        if (mVideoView.isFullScreen()) {
            mVideoView.stopFullScreen();
        }

        // Portrait is forced back in case playback had switched the activity orientation.
        if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        mCurPos = -1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Playback resources are freed when the fragment is destroyed.
        releaseVideoView();
    }


}
