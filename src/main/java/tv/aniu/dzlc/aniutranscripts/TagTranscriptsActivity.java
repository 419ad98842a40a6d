/*
 * Lists transcripts found for a tag passed in the launching intent's "tag" extra and plays a row's
 * video inline with one shared VideoView. initView reads the tag, builds the player and the list,
 * and sends the first request. Load more raises pageNumber before requesting, and the shared
 * callback either applies the page or lowers pageNumber again on failure. Playing needs a
 * logged-in user and moves the player into the tapped row; it is released when that row scrolls
 * away, and paused, resumed and released along with the activity.
 */
package tv.aniu.dzlc.aniutranscripts;

import android.content.pm.ActivityInfo;
import android.util.ArrayMap;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import org.greenrobot.eventbus.EventBus;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.TranscriptBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.bean.TranscriptItemBean;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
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

public class TagTranscriptsActivity extends BaseActivity {

    private VideoView mVideoView;
    private ErrorView mErrorView;
    private CompleteView mCompleteView;
    private TitleView mTitleView;
    private StandardVideoController mController;

    /**
     * Adapter position of the row holding the player, or -1; startPlay compares against it to
     * ignore taps on the row already playing.
     */
    private int mCurPos = -1;

    private RecyclerView recyclerView;
    private AniuTranscriptsMultipleItemQuickAdapter mAdapter;

    /**
     * Page currently requested or shown; load more raises it before the request is made.
     */
    private int pageNumber = 1;
    /**
     * Set from the intent in initView and used as the screen title and as the search keyword.
     */
    private String tag = "";

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_tag_transcript;
    }

    /**
     * 初始化播放器
     */
    protected void initVideoView() {
        mVideoView = new VideoView(this);
        mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_16_9);

        mVideoView.setOnStateChangeListener(new BaseVideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                //监听VideoViewManager释放，重置状态
                if (playState == VideoView.STATE_IDLE) {
                    VideoViewUtils.removeViewFormParent(mVideoView);
                    // Resetting mCurPos lets the same row start again after the player has been
                    // released.
                    mCurPos = -1;
                }
            }
        });

        mController = new StandardVideoController(this);
        mErrorView = new ErrorView(this);
        mController.addControlComponent(mErrorView);
        mCompleteView = new CompleteView(this);
        mController.addControlComponent(mCompleteView);
        mTitleView = new TitleView(this);
        mController.addControlComponent(mTitleView);
        mController.addControlComponent(new VodControlView(this));
        mController.addControlComponent(new GestureView(this));
        // Automatic orientation switching is off, and releaseVideoView restores portrait
        // explicitly.
        mController.setEnableOrientation(false);
        mVideoView.setVideoController(mController);
    }

    @Override
    protected void initView() {
        tag = getIntent().getStringExtra("tag");
        setTitleText(tag);
        initVideoView();
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dip2px(7)));
        // The dialog stays up until the first request's onAfter closes it.
        loadingDialog();
        mAdapter = new AniuTranscriptsMultipleItemQuickAdapter("说说标签页-说说");
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (AppUtils.isFastDoubleClick()) {
                    return;
                }
            }
        });

        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page number is raised first, so getNewsList asks for the next page; onError
                // lowers it again if that request fails.
                pageNumber++;
                getNewsList();
            }
        });

        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // The player is released only when the detached row's container holds it at index
                // 0 and it is not fullscreen.
                FrameLayout frameLayout = view.findViewById(R.id.player_container);
                if (frameLayout == null) return;
                View v = frameLayout.getChildAt(0);
                if (v != null && v == mVideoView && !mVideoView.isFullScreen()) {
                    releaseVideoView();
                }
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> handlePlayClick(adapter, view, position));

        // Must be assigned before the first getNewsList call below, which passes this callback to
        // the request.
        callback4DataDZCJ = new Callback4Data<TranscriptBean.DataBean.TransBean>() {
            @Override
            public void onResponse(TranscriptBean.DataBean.TransBean data) {
                super.onResponse(data);
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                // Page 1 replaces the list and later pages are appended.
                if (pageNumber == 1) {
                    mAdapter.setList(data.getContent());
                } else {
                    mAdapter.addData(data.getContent());
                }
                // A page with fewer than 4 items counts as the last: 3 items call loadMoreEnd,
                // while 4 or more keep load more open.
                if (data.getContent().size() < 4) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }

            @Override
            public void onAfter() {
                closeLoadingDialog();
            }

            @Override
            public void onError(BaseResponse response) {
                super.onError(response);
                // Failure undoes the earlier increment so a retry asks for the same page: if page
                // 3 fails, pageNumber goes back to 2 and the next load more asks for 3 again. Page
                // 1 stays at 1.
                if (pageNumber > 1) {
                    pageNumber--;
                }
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                mAdapter.getLoadMoreModule().loadMoreFail();
                toast(response.getMsg());
            }
        };
        getNewsList();
    }

    private Callback4Data<TranscriptBean.DataBean.TransBean> callback4DataDZCJ;

    private void handlePlayClick(BaseQuickAdapter adapter, View view, int position) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        // Adds the header count to turn the data index into the adapter position that startPlay
        // uses for its view lookups.
        int currentPosition = mAdapter.getHeaderLayoutCount() + position;
        switch (view.getId()) {
            case R.id.prepare_view:
                // Guests get the login screen, and nothing is played.
                if (!UserManager.getInstance().isLogined()) {
                    LoginManager.getInstance().showLogin(activity);
                    return;
                }
                // The "closed" event is posted on the default EventBus before playback starts.
                BaseEventBusBean baseEventBusBean = new BaseEventBusBean();
                baseEventBusBean.tag = "closed";
                EventBus.getDefault().post(baseEventBusBean);
                startPlay(currentPosition, mAdapter.getData().get(position));
            default:
                break;
        }
    }

    private void getNewsList() {
        ArrayMap params = new ArrayMap<>();
        // The user's id is sent only when logged in, and no page size is sent, only the page
        // number and the tag.
        if (UserManager.getInstance().isLogined()) {
            params.put("aniuUid", UserManager.getInstance().getUser().getAniuUid());
        }
        params.put("pNo", "" + pageNumber);
        params.put("keyword", tag);
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).
                searchTranscriptsByTag(params).execute(callback4DataDZCJ);
    }

    protected void startPlay(int position, TranscriptItemBean data) {
        // Tapping the row that already holds the player does nothing.
        if (mCurPos == position) return;
        // The previous playback is released and the view is detached from its old row before the
        // new URL is set.
        mVideoView.release();
        VideoViewUtils.removeViewFormParent(mVideoView);
        mVideoView.setUrl(data.getKpcover());
        mTitleView.setTitle(data.getTitle());
        View itemView = mAdapter.getViewByPosition(position, R.id.prepare_view);
        FrameLayout playerContainer = (FrameLayout) mAdapter.getViewByPosition(position, R.id.player_container);
        // The row's prepare view is registered with the controller so that it receives the
        // player's state.
        mController.addControlComponent((IControlComponent) itemView, true);
        // Index 0 places the player beneath the row's other children, where the detach listener
        // looks for it.
        playerContainer.addView(mVideoView, 0);
        mVideoView.start();
        mCurPos = position;
    }

    /**
     * 用于列表播放
     */
    private void releaseVideoView() {
        // The player is released, fullscreen is left, portrait is restored, and no row counts as
        // holding the player.
        mVideoView.release();
        if (mVideoView.isFullScreen()) {
            mVideoView.stopFullScreen();
        }
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        mCurPos = -1;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback pauses when the activity leaves the foreground and resumes in onResume.
        mVideoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVideoView.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released when the activity is destroyed.
        mVideoView.release();
    }
}
