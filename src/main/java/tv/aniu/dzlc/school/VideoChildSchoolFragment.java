/*
 * Loads a paged list of school videos for one tab and shows them in a RecyclerView with load-more,
 * playing a video inline inside the tapped row. initView builds the adapter and its listeners,
 * calls initVideoView (which needs recyclerView already set) and requests the first page.
 * getNewsList and reload share pageNumber through PageInfo2. Tapping a row's prepare view either
 * opens a web page or calls getVideoUrl, which moves the single shared VideoView into that row's
 * player container. mCurPos records the row now hosting the player; releaseVideoView, the
 * idle-state listener and row detachment reset it to -1.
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

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.VideoSchoolListBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.bean.VideoUrlBean;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.VideoViewUtils;
import tv.aniu.dzlc.common.widget.SpaceItemDecoration;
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

public class VideoChildSchoolFragment extends BaseFragment {

    VideoListAdapter mAdapter;
    RecyclerView recyclerView;

    /**
     * Page to request next, starting at 1; it only advances after a successful non-empty-body
     * response, and reload sets it back to 1.
     */
    int pageNumber = 1;

    protected VideoView mVideoView;
    protected StandardVideoController mController;
    protected ErrorView mErrorView;
    protected CompleteView mCompleteView;
    protected TitleView mTitleView;

    /**
     * Adapter position whose container currently holds mVideoView, or -1 for none; getVideoUrl
     * compares it to skip a second start on the same row.
     */
    protected int mCurPos = -1;
    /**
     * Starts at -1 and takes the old mCurPos only when the player goes idle.
     */
    protected int mLastPos = mCurPos;

    private PageInfo2 pageInfo = new PageInfo2();

    private String tabName = "";

    /**
     * Holds no state of its own: each method reads or writes the enclosing fragment's pageNumber.
     */
    class PageInfo2 {
        boolean isFirstPage() {
            return pageNumber == 1;
        }

        void nextPage() {
            pageNumber++;
        }

        void resetPage() {
            pageNumber = 1;
        }
    }

    /**
     * Requests the page in pageNumber with 10 rows per page for the tab type in the "id" argument;
     * aniuUid is sent only when a user is logged in. Arguments and mAdapter must already exist.
     */
    private void getNewsList() {
        ArrayMap<String, String> map = new ArrayMap<>();
        if (UserManager.getInstance().isLogined()) {
            map.put("aniuUid", UserManager.getInstance().getUser().getAniuUid());
        }
        map.put("type", getArguments().getString("id"));
        map.put("pageno", pageNumber + "");
        map.put("pagesize", "10");
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .searchForLabel(map)
                .execute(new Callback4Data<VideoSchoolListBean.DataBean>() {

                    @Override
                    public void onError(BaseResponse response) {
                        super.onError(response);
                        // Marking the load as failed lets the adapter offer a retry; pageNumber is
                        // not advanced, so the retry asks for the same page.
                        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                        mAdapter.getLoadMoreModule().loadMoreFail();
                        toast(response.getMsg());
                    }

                    @Override
                    public void onResponse(VideoSchoolListBean.DataBean bean) {
                        // The fragment may be gone by the time the response arrives; touching the
                        // adapter then is skipped.
                        if (isHostFinishOrSelfDetach()) {
                            return;
                        }

                        if (bean == null || bean.getContent() == null) {
                            mAdapter.getLoadMoreModule().loadMoreEnd();
                            return;
                        }

                        // A null body or null content ends load-more above without moving to the
                        // next page.
                        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                        List<VideoSchoolListBean.DataBean.ContentBean> newsList = bean.getContent();
                        // Page 1 replaces the list, so a reload drops old rows; later pages
                        // append.
                        if (pageInfo.isFirstPage()) {
                            mAdapter.setList(bean.getContent());
                        } else {
                            mAdapter.addData(bean.getContent());
                        }
                        // A short page ends paging: with 3 rows load-more stops, with 7 it stays
                        // open and the next scroll asks for page n+1, and an empty list there
                        // (size 0) ends it.
                        if (bean.getContent().size() < 4) {
                            mAdapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                        // Runs after both the end and complete branches, so pageNumber always
                        // moves past a page that returned content.
                        pageInfo.nextPage();
                    }

                    @Override
                    public void onAfter() {
                        if (isHostFinishOrSelfDetach()) {
                            return;
                        }
                        // Closes the loading dialog after success or error, unless the host is
                        // finished or this fragment is detached.
                        closeLoadingDialog();
                    }
                });
    }

    /**
     * Creates the one VideoView and controller shared by every row; it must run after recyclerView
     * is assigned because it registers the detach listener on it.
     */
    protected void initVideoView() {
        mVideoView = new VideoView(getActivity());
        mVideoView.setScreenScaleType(3);
        mVideoView.setOnStateChangeListener(new BaseVideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                // On idle the player is taken out of its row and mCurPos is cleared, so tapping
                // that row again starts a fresh playback.
                if (playState == BaseVideoView.STATE_IDLE) {
                    VideoViewUtils.removeViewFormParent(mVideoView);
                    mLastPos = mCurPos;
                    mCurPos = -1;
                }
            }
        });
        mController = new StandardVideoController(getActivity());
        mErrorView = new ErrorView(getActivity());
        mController.addControlComponent(mErrorView);
        mCompleteView = new CompleteView(getActivity());
        mController.addControlComponent(mCompleteView);
        mTitleView = new TitleView(getActivity());
        mController.addControlComponent(mTitleView);
        mController.addControlComponent(new VodControlView(getActivity()));
        mController.addControlComponent(new GestureView(getActivity()));
        // The controller does not rotate the screen; releaseVideoView puts the activity back to
        // portrait itself.
        mController.setEnableOrientation(false);
        mVideoView.setVideoController(mController);

        // Release the player when its list item scrolls out of view
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                FrameLayout frameLayout = view.findViewById(R.id.player_container);
                if (frameLayout == null) {
                    return;
                }
                View v = frameLayout.getChildAt(0);
                // Only the row actually hosting the player triggers a release, and not while
                // fullscreen, so a fullscreen video survives its row scrolling away.
                if (v != null && v == mVideoView && !mVideoView.isFullScreen()) {
                    releaseVideoView();
                }
            }
        });
    }

    /**
     * pageNumber was already advanced by the previous response, so this fetches the following
     * page.
     */
    private void loadMore() {
        getNewsList();
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.view_recyclerview_no_refresh;
    }

    @Override
    public void reload() {
        super.reload();
        // Resetting first makes the response take the first-page branch and replace the list.
        pageInfo.resetPage();
        getNewsList();
    }

    @Override
    protected void initView(View view) {

        tabName = getArguments().getString("name");

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dip2px(7)));

        mAdapter = new VideoListAdapter();
        // With auto load-more the adapter calls onLoadMore itself when the list end comes into
        // view.
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);

        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Rapid repeated taps are dropped so only one URL request or page launch happens.
                if (AppUtils.isFastDoubleClick()) {
                    return;
                }
                if (view.getId() == R.id.prepare_view) {
                    // Without a login the login screen is shown and nothing is posted or played.
                    if (!UserManager.getInstance().isLogined()) {
                        LoginManager.getInstance().showLogin(activity);
                        return;
                    }
                    BaseEventBusBean baseEventBusBean = new BaseEventBusBean();
                    baseEventBusBean.tag = "closed";
                    // Posts a BaseEventBusBean tagged "closed" on the default bus before opening
                    // or playing anything.
                    EventBus.getDefault().post(baseEventBusBean);
                    // Stype 4 items open a web page instead of playing inline; the host and path
                    // depend on appName (2, 1, else the third), e.g. classid 42 with appName 1
                    // gives DZ_HOST + "/android/collegeVideo.html?id=42#/".
                    if (mAdapter.getData().get(position).getStype() == 4) {
                        if (AppUtils.appName() == 2) {
                            IntentUtil.openActivity(mContext, AppConstant.AN_HOST + "/anzt/collegeVideo.html?id=" + mAdapter.getData().get(position).getClassid() + "#/");
                        } else if (AppUtils.appName() == 1) {
                            IntentUtil.openActivity(mContext, AppConstant.DZ_HOST + "/android/collegeVideo.html?id=" + mAdapter.getData().get(position).getClassid() + "#/");
                        } else {
                            IntentUtil.openActivity(mContext, AppConstant.WGP_HOST + "/wgp_vue/collegeVideo.html?id=" + mAdapter.getData().get(position).getClassid() + "#/");
                        }
                    } else {
                        getVideoUrl(position, mAdapter.getData().get(position).getClassid(), mAdapter.getData().get(position).getPrgsubject());
                    }
                }
            }
        });
        // A tap on the rest of the row always opens the web page, whatever the stype and without a
        // login check.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (AppUtils.appName() == 2) {
                    IntentUtil.openActivity(mContext, AppConstant.AN_HOST + "/anzt/collegeVideo.html?id=" + mAdapter.getData().get(position).getClassid() + "#/");
                } else if (AppUtils.appName() == 1) {
                    IntentUtil.openActivity(mContext, AppConstant.DZ_HOST + "/android/collegeVideo.html?id=" + mAdapter.getData().get(position).getClassid() + "#/");
                } else {
                    IntentUtil.openActivity(mContext, AppConstant.WGP_HOST + "/wgp_vue/collegeVideo.html?id=" + mAdapter.getData().get(position).getClassid() + "#/");
                }
            }
        });
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        // Must come after recyclerView is set, since initVideoView adds a listener to it.
        initVideoView();

        getNewsList();
    }

    /**
     * Fetches a play URL for classid id and, if row pos is on screen, starts it there with title
     * in the title bar.
     */
    private void getVideoUrl(int pos, int id, final String title) {

        HashMap<String, String> hashmap = new HashMap<>();
        hashmap.put("id", id + "");
        // Both ids are sent as the user manager reports them; the login check is done by the
        // caller.
        hashmap.put("aniuUid", UserManager.getInstance().getAniuUid());
        hashmap.put("uid", UserManager.getInstance().getId() + "");
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .getPlayUrl(hashmap)
                .execute(new Callback4Data<VideoUrlBean.DataBean>() {
                    @Override
                    public void onError(BaseResponse response) {
                        super.onError(response);
                    }

                    @Override
                    public void onResponse(VideoUrlBean.DataBean bean) {
                        super.onResponse(bean);
                        if (isHostFinishOrSelfDetach() || bean == null) {
                            return;
                        }
                        // A response for the row already playing is ignored, so a late duplicate
                        // does not restart it.
                        if (mCurPos == pos) {
                            return;
                        }

                        // Another row is playing, so it is released (and mCurPos reset) before the
                        // player is reused.
                        if (mCurPos != -1) {
                            releaseVideoView();
                        }

                        VideoView videoView = mVideoView;
                        videoView.setUrl(bean.getPlayurl10());

                        mTitleView.setTitle(title);
                        View itemView = mAdapter.getViewByPosition(pos, R.id.prepare_view);
                        FrameLayout playerContainer = (FrameLayout) mAdapter.getViewByPosition(pos, R.id.player_container);
                        // If the row is off screen its views are null; the URL and title are
                        // already set but playback does not start and mCurPos stays unchanged.
                        if (itemView == null || playerContainer == null) {
                            return;
                        }
                        // The row's prepare view joins the controller so it reacts to this
                        // player's state.
                        mController.addControlComponent((IControlComponent) itemView, true);
                        // A View can have only one parent; adding it while still inside another
                        // row's container would throw IllegalStateException.
                        VideoViewUtils.removeViewFormParent(mVideoView);
                        playerContainer.addView(mVideoView, 0);
                        VideoViewManager.instance().add(videoView, "list");
                        videoView.start();
                        // Set only after start, so a row that failed the checks above is never
                        // recorded as playing.
                        mCurPos = pos;
                    }

                    @Override
                    public void onAfter() {
                        if (isHostFinishOrSelfDetach()) {
                            return;
                        }
                        closeLoadingDialog();
                    }
                });
    }

    /**
     * Stops playback, leaves fullscreen and forces portrait; the try block catches the failure
     * when getActivity() is null after detachment.
     */
    private void releaseVideoView() {
        mVideoView.release();
        if (mVideoView.isFullScreen()) {
            mVideoView.stopFullScreen();
        }
        try {
            if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared so the next tap on any row, including this one, plays again.
        mCurPos = -1;
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);
        if (mVideoView == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        releaseVideoView();
    }
}
