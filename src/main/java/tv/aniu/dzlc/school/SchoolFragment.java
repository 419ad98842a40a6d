/*
 * Shows the school feed as a paged list with pull-to-refresh, automatic load-more, inline video
 * playback and ban actions. getNewsList fetches the page held in pageNumber: page 0 replaces the
 * list, later pages are appended, and a short page ends loading. One VideoView is shared by all
 * rows. startPlay, CcPlayCallback and CcPlayUrlCallback move it into the tapped row, and mCurPos
 * tracks that row. releaseVideoView frees the player when its row scrolls away or the fragment is
 * hidden or destroyed. The close button leads through CloseClickHandler to BanDialog or
 * TagBanDialog, whose callbacks remove the row.
 */
package tv.aniu.dzlc.school;

import android.content.pm.ActivityInfo;
import android.util.ArrayMap;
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

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.bean.CollegeItemBean;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.VideoViewUtils;
import tv.aniu.dzlc.common.widget.SpaceItemDecoration;
import tv.aniu.dzlc.common.widget.ptrlib.PtrDefaultHandler;
import tv.aniu.dzlc.common.widget.ptrlib.PtrFrameLayout;
import tv.aniu.dzlc.common.widget.ptrlib.PtrHandler;
import tv.aniu.dzlc.common.widget.ptrlib.header.PtrSimpleHeader;
import tv.aniu.dzlc.tophome.TopHomeActivity;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;
import tv.aniu.dzlc.weidgt.FeedbackBottomGridViewDialog;
import tv.aniu.dzlc.weidgt.MaskBottomGridViewDialog;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

public class SchoolFragment extends BaseFragment {
    /**
     * List handed to the adapter and read by position in the child click handler.
     */
    List<CollegeItemBean.DataBean> data = new ArrayList<>();

    /**
     * Zero-based page sent to the server; PageInfo reads and changes it, and a failed non-first
     * page is rolled back.
     */
    int pageNumber = 0;

    private PageInfo pageInfo = new PageInfo();

    RecyclerView recyclerView;

    PtrFrameLayout mPtrFrameLayout;

    CollegeMultipleItemQuickAdapter mAdapter;
    protected StandardVideoController mController;
    protected TitleView mTitleView;
    protected ErrorView mErrorView;
    protected CompleteView mCompleteView;
    /**
     * Adapter position of the row currently hosting mVideoView, or -1 when nothing plays.
     */
    protected int mCurPos = -1;
    /**
     * Row that played last, set when the player goes idle.
     */
    protected int mLastPos = -1;
    protected VideoView mVideoView;

    /**
     * Set by showMaskDialog; TagBanDialog dismisses itself through this field.
     */
    MaskBottomGridViewDialog bottomGridViewDialog;
    FeedbackBottomGridViewDialog feedbackBottomGridViewDialog;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_school;
    }

    protected VideoViewManager getVideoViewManager() {
        return VideoViewManager.instance();
    }

    /**
     * Builds the shared player and its controller once; the same instance is later re-parented
     * into whichever row plays.
     */
    protected void initVideoView() {
        mVideoView = new VideoView(activity);
        mVideoView.setScreenScaleType(3);
        mVideoView.setOnStateChangeListener(new BaseVideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                //监听VideoViewManager释放，重置状态
                if (playState == VideoView.STATE_IDLE) {
                    VideoViewUtils.removeViewFormParent(mVideoView);
                    // Keeps the old row in mLastPos before clearing mCurPos, so startPlay no
                    // longer treats that row as already playing.
                    mLastPos = mCurPos;
                    mCurPos = -1;
                }
            }
        });
        mController = new StandardVideoController(activity);
        mErrorView = new ErrorView(getActivity());
        // Error, completion, title, control bar and gesture layers are stacked on the controller;
        // mTitleView is kept so the play callbacks can set the title.
        mController.addControlComponent(mErrorView);
        mCompleteView = new CompleteView(getActivity());
        mController.addControlComponent(mCompleteView);
        mTitleView = new TitleView(getActivity());
        mController.addControlComponent(mTitleView);
        mController.addControlComponent(new VodControlView(getActivity()));
        mController.addControlComponent(new GestureView(getActivity()));
        // Rotating the device does not switch the player to full screen here.
        mController.setEnableOrientation(false);
        mVideoView.setVideoController(mController);
    }

    @Override
    protected void initView(View view) {
        // The player must exist before the detach listener below compares rows against it.
        initVideoView();
        mPtrFrameLayout = (PtrFrameLayout) view.findViewById(R.id.new_find_refresh);
        PtrSimpleHeader header = new PtrSimpleHeader(getContext());
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh is allowed only when TopHomeActivity hosts the fragment and the
                // list is scrolled to its top; in any other host the pull is refused.
                if (getActivity() instanceof TopHomeActivity) {
                    return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
                } else {
                    return false;
                }
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to page 0 makes the reply replace the list instead of appending to it.
                pageNumber = 0;
                getNewsList();
            }
        });

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dip2px(7)));
        mAdapter = new CollegeMultipleItemQuickAdapter(data);
        // Load-more fires automatically near the end of the list and calls loadMore.
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                FrameLayout playerContainer = view.findViewById(R.id.player_container);
                if (playerContainer == null) {
                    return;
                }
                // The shared player is inserted at index 0 of the container, so only that child
                // needs checking. A full-screen player is kept, so scrolling the list behind it
                // does not stop playback.
                View v = playerContainer.getChildAt(0);
                if (v != null && v == mVideoView && !mVideoView.isFullScreen()) {
                    releaseVideoView();
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (AppUtils.isFastDoubleClick()) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.prepare_view:
                        if (!UserManager.getInstance().isLogined()) {
                            LoginManager.getInstance().showLogin(activity);
                        } else {
                            BaseEventBusBean baseEventBusBean = new BaseEventBusBean();
                            // Announces a "closed" event on the default EventBus before the tapped
                            // row is opened or played.
                            baseEventBusBean.tag = "closed";
                            EventBus.getDefault().post(baseEventBusBean);
                            // Rows of content type FIVE open a web video page whose host and path
                            // depend on the app variant from AppUtils.appName(); all other rows
                            // play inline.
                            if ("FIVE".equals(data.get(position).getContentType())) {
                                if (AppUtils.appName()==2){
                                    IntentUtil.openActivity(mContext, AppConstant.AN_HOST + "/anzt/collegeVideo.html?id=" + mAdapter.getData().get(position)
                                            .getIdOfVideo() + "#/");
                                } else if (AppUtils.appName()==1){
                                    IntentUtil.openActivity(mContext, AppConstant.DZ_HOST + "/android/collegeVideo.html?id=" + mAdapter.getData().get(position)
                                            .getIdOfVideo() + "#/");
                                } else {
                                    IntentUtil.openActivity(mContext, AppConstant.WGP_HOST + "/wgp_vue/collegeVideo.html?id=" + data.get(position).getIdOfVideo() + "#/");
                                }
                            } else {
                                startPlay(position, data.get(position));
                            }
                        }
                        break;
                }
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (AppUtils.isFastDoubleClick()) {
                    return;
                }
                if (!UserManager.getInstance().isLogined()) {
                    LoginManager.getInstance().showLogin(activity);
                } else {
                    // This local list shadows the field and reads the adapter's current data; an
                    // empty list means the click has no row to open.
                    List<CollegeItemBean.DataBean> data = mAdapter.getData();
                    if (data.size() == 0) {
                        return;
                    }
                    // A row with a video id opens the video page; any other row opens the article
                    // details page by its article id. Each uses the host for the current app
                    // variant.
                    if (data.get(position).getIdOfVideo() != null) {
                        if (AppUtils.appName()==2){
                            IntentUtil.openActivity(mContext, AppConstant.AN_HOST + "/anzt/collegeVideo.html?id=" + mAdapter.getData().get(position).getIdOfVideo() + "#/");
                        } else if (AppUtils.appName()==1){
                            IntentUtil.openActivity(mContext, AppConstant.DZ_HOST + "/android/collegeVideo.html?id=" + mAdapter.getData().get(position).getIdOfVideo() + "#/");
                        } else {
                            IntentUtil.openActivity(mContext, AppConstant.WGP_HOST + "/wgp_vue/collegeVideo.html?id=" + data.get(position).getIdOfVideo() + "#/");
                        }
                    } else {
                        if (AppUtils.appName()==2){
                            IntentUtil.openActivity(mContext, AppConstant.AN_HOST + "anzt/collegeDetails.html?id=" + data.get(position).getIdOfArticle() + "#/");
                        } else if (AppUtils.appName()==1){
                            IntentUtil.openActivity(mContext, AppConstant.DZ_HOST + "android/collegeDetails.html?id=" + data.get(position).getIdOfArticle() + "#/");
                        } else {
                            IntentUtil.openActivity(mContext, AppConstant.WGP_HOST + "/wgp_vue/collegeDetails.html?id=" + data.get(position).getIdOfArticle() + "#/");
                        }
                    }
                }
            }
        });
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });

        mAdapter.setOnCloseClickClickListener(new CloseClickHandler(this));

        view.findViewById(R.id.ll_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isFastDoubleClick()) {
                    return;
                }
                // Opens the search screen through a deep link of the form <APPLABEL>://search.
                IntentUtil.openActivity(mContext, String.format("%s://%s", BaseApp.Config.APPLABEL, "search"));
            }
        });

        // Loads page 0 as soon as the views are ready.
        getNewsList();
    }

    /**
     * Sends the current pageNumber, plus the user's uid when logged in. The reply handlers choose
     * between replacing and appending by checking whether that page is 0.
     */
    private void getNewsList() {
        ArrayMap<String, String> param = new ArrayMap<>();
        if (UserManager.getInstance().isLogined()) {
            param.put("aniuUid", UserManager.getInstance().getUser().getAniuUid());
        }
        param.put("pageNumber", pageNumber + "");
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .getNewsList(param)
                .execute(new Callback4List<CollegeItemBean.DataBean>() {
                    @Override
                    public void onError(BaseResponse response) {
                        super.onError(response);
                        // Undoes the increment made by loadMore so the next attempt asks for the
                        // same page. For example, a failed load of page 3 returns pageNumber to 2,
                        // and the retry moves it back to 3.
                        if (!pageInfo.isFirstPage()) {
                            pageNumber--;
                        }
                        // Load-more is re-enabled here because reload turns it off before
                        // fetching.
                        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                        mAdapter.getLoadMoreModule().loadMoreFail();
                        toast(response.getMsg());
                    }

                    @Override
                    public void onAfter() {
                        if (isHostFinishOrSelfDetach()) return;
                        closeLoadingDialog();
                        mPtrFrameLayout.refreshComplete();
                    }

                    @Override
                    public void onResponse(List<CollegeItemBean.DataBean> bean) {
                        // Skips UI work once the host has finished or the fragment is detached.
                        if (isHostFinishOrSelfDetach()) return;
                        if (bean == null) {
                            // A null list stops further load-more attempts.
                            mAdapter.getLoadMoreModule().loadMoreEnd();
                            return;
                        }
                        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                        if (pageInfo.isFirstPage()) {
                            mAdapter.setList(bean);
                        } else {
                            mAdapter.addData(bean);
                        }
                        // A page with fewer than four items is treated as the last one. For
                        // example, 3 items end loading, while 4 or more leave load-more ready for
                        // the next page.
                        if (bean.size() < 4) {
                            mAdapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }
                });
    }

    private void loadMore() {
        // Advances pageNumber before fetching, so getNewsList requests the following page.
        pageInfo.nextPage();
        getNewsList();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseVideoView();
    }


    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        if (isCreateView) {
            if (!isVisibleToUser) {
                releaseVideoView();
            }
        }
    }

    /**
     * Stops the shared player, leaves full screen if needed and forces the activity back to
     * portrait. Clearing mCurPos lets any row, including the same one, start again.
     */
    private void releaseVideoView() {
        if (mVideoView == null) return;
        mVideoView.release();
        if (mVideoView.isFullScreen()) {
            mVideoView.stopFullScreen();
        }
        if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        mCurPos = -1;
    }



    @Override
    public void reload() {
        // Returns early when called before initView has created the adapter.
        if (mAdapter == null) {
            return;
        }
        // Load-more stays off while the list resets to page 0, so auto-load does not request
        // another page during the reset; the reply handlers turn it back on.
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        pageInfo.resetPage();
        getNewsList();
    }

    /**
     * Inner helper over the fragment's own pageNumber, so page changes made here and by the
     * refresh handler act on one counter.
     */
    class PageInfo {
        boolean isFirstPage() {
            return pageNumber == 0;
        }

        void nextPage() {
            pageNumber++;
        }

        void resetPage() {
            pageNumber = 0;
        }
    }

    final void showMaskDialog(int position, List<CollegeItemBean.DataBean.SecondLevelArticleTagsBean> tags) {
        // Rows without second-level tags show nothing.
        if (tags == null || tags.size() == 0) {
            return;
        }
        // Clears every tag's check flag so the picker opens with nothing selected.
        for (int i = 0; i < tags.size(); i++) {
            tags.get(i).setCheck(false);
        }
        // The dialog keeps the row position so its ban reply can remove that row.
        bottomGridViewDialog = new TagBanDialog(this, getActivity(), tags, position);
        bottomGridViewDialog.setData(tags);
        bottomGridViewDialog.show();
    }

    protected void startPlay(int position, CollegeItemBean.DataBean dataBean) {
        // A second tap on the row already playing does nothing; tapping a different row first
        // releases the current player.
        if (mCurPos == position) return;
        if (mCurPos != -1) {
            releaseVideoView();
        }
        // The loading dialog opened here is closed by the play callbacks' onAfter.
        loadingDialog();
        ArrayMap<String, String> param = new ArrayMap<>();
        if (UserManager.getInstance().isLogined()) {
            param.put("aniuUid", UserManager.getInstance().getUser().getAniuUid());
        }
        // Looks the row up by its video id; CcPlayCallback receives the reply together with the
        // row position.
        param.put("id", dataBean.getIdOfVideo() + "");
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .searchVodById(param)
                .execute(new CcPlayCallback(this, position));
    }
}
