/*
 * Shows a list of featured transcripts under a banner header and plays a row's video inline with
 * one shared VideoView. initView builds the player, the list, the load-more hookup, the shared
 * response callback and the banner, then requests the banners and the first page. Every page
 * request goes through getNewsList, whose wrapper drops stale responses and passes the rest to
 * callback4DataDZCJ; that callback moves pageNumber forward through PageInfo2 only after a page
 * has been applied. Playback moves the VideoView into the tapped row's container, and scrolling
 * that row away, hiding the fragment or destroying it releases the player and restores portrait.
 */
package tv.aniu.dzlc.aniutranscripts;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.InformationBannerBean;
import tv.aniu.dzlc.bean.TranscriptBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.VideoViewUtils;
import tv.aniu.dzlc.common.widget.SpaceItemDecoration;
import tv.aniu.dzlc.information.InfoBannerAdapter;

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
 * 精品说说
 */
public class DelicateTranscriptsFragment extends BaseFragment {

    /**
     * Single player reused for every row; it is moved between row containers, and mCurPos records
     * which adapter position holds it.
     */
    protected VideoView mVideoView;
    protected ErrorView mErrorView;
    protected CompleteView mCompleteView;
    protected TitleView mTitleView;
    protected StandardVideoController mController;

    private RecyclerView recyclerView;
    private AniuTranscriptsMultipleItemQuickAdapter mAdapter;

    private InfoBannerAdapter bannerAdapter;
    /**
     * Backing list handed to InfoBannerAdapter; getHeadData refills this same instance in place
     * and then notifies the adapter, so the field must not be reassigned.
     */
    protected List<InformationBannerBean.NewsListData> bannerList = new ArrayList<>();

    /**
     * Next page to request, starting at 1; PageInfo2 reads and writes this field directly, so both
     * must stay in step.
     */
    int pageNumber = 1;
    private final PageInfo2 pageInfo = new PageInfo2();

    @Override
    protected int getContentViewResourceId() {
        return R.layout.view_recyclerview_no_refresh;
    }

    /**
     * startPlay registers the player with this manager under the "list" tag.
     */
    protected VideoViewManager getVideoViewManager() {
        return VideoViewManager.instance();
    }

    /**
     * 初始化播放器
     */
    protected void initVideoView() {
        mVideoView = new VideoView(activity);
        mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_16_9);
        mVideoView.setOnStateChangeListener(new BaseVideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {

                //监听VideoViewManager释放，重置状态
                if (playState == VideoView.STATE_IDLE) {
                    VideoViewUtils.removeViewFormParent(mVideoView);
                    // mLastPos keeps the row that was playing, and -1 in mCurPos means no row
                    // holds the player any more.
                    mLastPos = mCurPos;
                    mCurPos = -1;
                }
            }
        });
        // Automatic orientation switching is turned off on the controller, and releaseVideoView
        // forces portrait itself.
        mController = new StandardVideoController(activity);
        mErrorView = new ErrorView(getActivity());
        mController.addControlComponent(mErrorView);
        mCompleteView = new CompleteView(getActivity());
        mController.addControlComponent(mCompleteView);
        mTitleView = new TitleView(getActivity());
        mController.addControlComponent(mTitleView);
        mController.addControlComponent(new VodControlView(getActivity()));
        mController.addControlComponent(new GestureView(getActivity()));
        mController.setEnableOrientation(false);
        mVideoView.setVideoController(mController);
    }

    @Override
    protected void initView(View view) {
        // The player must exist before the detach listener and startPlay can use mVideoView.
        initVideoView();
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dip2px(7)));
        // The dialog stays up until the first request's onAfter closes it.
        loadingDialog();
        mAdapter = new AniuTranscriptsMultipleItemQuickAdapter("精品说说");
        // With auto load more on, reaching the list's end calls onLoadMore without a tap.
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        recyclerView.setAdapter(mAdapter);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> onLoadMore());

        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // A row leaving the screen releases the player only when that row's container
                // holds the player at index 0, where startPlay inserts it; fullscreen playback is
                // left running.
                FrameLayout frameLayout = view.findViewById(R.id.player_container);
                if (frameLayout == null) return;
                View v = frameLayout.getChildAt(0);
                if (v != null && v == mVideoView && !mVideoView.isFullScreen()) {
                    releaseVideoView();
                }
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, v, position) -> handlePlayClick(adapter, v, position));

        // Created here and shared by every getNewsList request, so no page request may be made
        // before initView has run.
        callback4DataDZCJ = new Callback4Data<TranscriptBean.DataBean>() {
            @Override
            public void onResponse(TranscriptBean.DataBean data) {
                super.onResponse(data);
                if (isHostFinishOrSelfDetach()) {
                    return;
                }
                // A null body leaves the list as it was and marks load more failed, so it can retry.
                if (data == null) {
                    mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                    mAdapter.getLoadMoreModule().loadMoreFail();
                    return;
                }
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                // Page 1 replaces the whole list, which is what lets reload() start over; any
                // later page is appended.
                if (pageInfo.isFirstPage()) {
                    mAdapter.setList(data.getTrans().getContent());
                } else {
                    mAdapter.addData(data.getTrans().getContent());
                }
                // A page with fewer than 4 items counts as the last one: 3 items call loadMoreEnd
                // and stop further loading, while 4 or more keep load more open.
                if (data.getTrans().getContent().size() < 4) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }
                // The counter advances only after a page is applied, so a failed or empty-bodied
                // request leaves pageNumber unchanged and the next load more asks for the same
                // page again.
                pageInfo.nextPage();
            }

            @Override
            public void onAfter() {
                // onAfter runs after either outcome, so the loading dialog closes on success and
                // on failure.
                if (isHostFinishOrSelfDetach()) {
                    return;
                }
                closeLoadingDialog();
            }

            @Override
            public void onError(BaseResponse response) {
                super.onError(response);
                // Marking load more failed keeps it enabled, so the user can retry the same page.
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                mAdapter.getLoadMoreModule().loadMoreFail();
                toast(response.getMsg());
            }
        };

        // The banner is built in code as an adapter header, 151dp tall with a 16dp top margin, and
        // its lifecycle observer ties its auto-play to the fragment.
        Banner banner = new Banner(mContext);
        LinearLayout.LayoutParams pp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtil.dip2px(151));
        pp.topMargin = DisplayUtil.dip2px(16);
        banner.setLayoutParams(pp);
        bannerAdapter = new InfoBannerAdapter(mContext, bannerList);
        bannerAdapter.setListener(data -> openNewsDetail(data));
        banner.setAdapter(bannerAdapter);
        banner.addBannerLifecycleObserver(this);
        banner.setBannerGalleryEffect(18, 10);
        // The header counts in getHeaderLayoutCount, which is why handlePlayClick offsets data
        // positions before calling startPlay.
        mAdapter.addHeaderView(banner);
        // The two requests are independent; either response may arrive first.
        getNewsList();
        getHeadData();
    }

    Callback4Data<TranscriptBean.DataBean> callback4DataDZCJ;

    private void onLoadMore() {
        // Loading more does not touch pageNumber here; the success callback has already moved it
        // to the next page.
        loadMore();
    }

    private void handlePlayClick(BaseQuickAdapter adapter, View view, int position) {
        // Repeated taps in quick succession are ignored, so one tap starts playback once.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.prepare_view:
                toast("+++++++++" + position);
                // Every tap on a row's prepare view broadcasts a BaseEventBusBean tagged "closed"
                // on the default EventBus before playback starts.
                BaseEventBusBean baseEventBusBean = new BaseEventBusBean();
                baseEventBusBean.tag = "closed";
                EventBus.getDefault().post(baseEventBusBean);
                // Data indices exclude the banner header, while startPlay looks views up by
                // adapter position: with one header, tapping data item 2 plays at adapter position
                // 3. The item's getKpcover value is passed as the video URL.
                startPlay(mAdapter.getHeaderLayoutCount() + position,
                        mAdapter.getData().get(position).getKpcover(),
                        mAdapter.getData().get(position).getTitle());
            default:
                break;
        }
    }

    /**
     * 跳转到指定文章
     */
    private void openNewsDetail(InformationBannerBean.NewsListData banner) {
        // The banner's news id is passed as the "id" extra to the detail screen.
        getContext().startActivity(new Intent(getContext(), TranscriptDetailActivity.class).
                putExtra("id", banner.getNewsId()));
    }

    private void getHeadData() {
        ArrayMap<String, String> params = new ArrayMap<>();
        // Banners are requested for a fixed column id.
        params.put("columnId", "14");
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getDelicateBanner(params).execute(new Callback4Data<InformationBannerBean>() {
            @Override
            public void onResponse(InformationBannerBean data) {
                // A null or empty answer keeps whatever banners are already shown.
                if (data == null || data.getNewsList() == null || data.getNewsList().size() == 0) return;
                bannerList.clear();
                // At most the first 5 banners are kept: 8 entries show the first 5.
                if (data.getNewsList().size() > 5) {
                    bannerList.addAll(data.getNewsList().subList(0, 5));
                } else {
                    bannerList.addAll(data.getNewsList());
                }
                bannerAdapter.notifyDataSetChanged();
            }
        });
    }

    private void getNewsList() {
        ArrayMap params = new ArrayMap();
        // Pages are asked for 15 items at a time, using the current pageNumber as the page number.
        params.put("pNo", "" + pageNumber);
        params.put("pSz", "15");
        // A response is used only if the page it was requested for is still the next page;
        // after reload() resets paging, an older page's response is ignored.
        final int requestPage = pageNumber;
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).
                searchDelicateTranscripts(params).execute(new Callback4Data<TranscriptBean.DataBean>() {
                    @Override
                    public void onResponse(TranscriptBean.DataBean data) {
                        if (requestPage != pageNumber) return;
                        callback4DataDZCJ.onResponse(data);
                    }

                    @Override
                    public void onAfter() {
                        // onAfter is forwarded even for stale requests, so the loading dialog
                        // still closes.
                        callback4DataDZCJ.onAfter();
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        if (requestPage != pageNumber) return;
                        callback4DataDZCJ.onError(response);
                    }
                });
    }

    private void loadMore() {
        getNewsList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released when the fragment is destroyed as well as when it becomes
        // invisible.
        releaseVideoView();
    }

    /**
     * Adapter position of the row holding the player, or -1 when none does.
     */
    protected int mCurPos = -1;
    protected int mLastPos = -1;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again after its view exists reloads from page 1.
        if (!hidden) {
            if (isCreateView)
                reload();
        }
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);
        // The player stops as soon as the fragment is no longer visible to the user.
        if (!isVisibleToUser) {
            releaseVideoView();
        }
    }

    @Override
    public void reload() {
        // reload() can be called before initView has created the adapter; it does nothing then.
        if (mAdapter == null) {
            return;
        }
        // Load more stays off while page 1 is fetched again, so no request for the old paging runs
        // alongside it; the callback turns it back on.
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        pageInfo.reset();
        getNewsList();
    }

    /**
     * Holds no state of its own; each method works on the enclosing fragment's pageNumber.
     */
    class PageInfo2 {
        boolean isFirstPage() {
            return pageNumber == 1;
        }

        void nextPage() {
            pageNumber++;
        }

        void reset() {
            pageNumber = 1;
        }
    }

    protected void startPlay(int position, String url, String title) {
        // The position here is an adapter position that includes the header, as needed by
        // getViewByPosition.
        mVideoView.setUrl(url);
        mTitleView.setTitle(title);
        View itemView = mAdapter.getViewByPosition(position, R.id.prepare_view);
        FrameLayout playerContainer = (FrameLayout) mAdapter.getViewByPosition(position, R.id.player_container);
        // The row's prepare view is registered with the controller so that it receives the
        // player's state.
        mController.addControlComponent((IControlComponent) itemView, true);
        // The player is taken out of whichever row held it before it joins the new one.
        VideoViewUtils.removeViewFormParent(mVideoView);
        // Inserting at index 0 puts the player beneath the row's other children, and it is the
        // child the detach listener checks.
        playerContainer.addView(mVideoView, 0);
        //播放之前将VideoView添加到VideoViewManager
        getVideoViewManager().add(mVideoView, "list");
        mVideoView.start();
        mCurPos = position;
    }

    /**
     * 用于列表播放
     */
    private void releaseVideoView() {
        // Releasing leads the state listener to take the view out of its row; fullscreen is then
        // left and the activity is forced back to portrait.
        mVideoView.release();
        if (mVideoView.isFullScreen()) {
            mVideoView.stopFullScreen();
        }
        if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        mCurPos = -1;
    }
}
