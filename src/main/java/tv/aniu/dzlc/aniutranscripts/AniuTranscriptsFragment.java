/*
 * Shows a paged list of transcript posts in a RecyclerView, with one shared inline video player.
 * initView reads the arguments, builds the player and adapter, and assigns both network callbacks
 * before it calls getNewsList, so the callbacks exist before any request goes out. Later pages
 * come from the adapter's load-more listener, and reload starts again from page one. Both
 * callbacks read pageNumber through PageInfo2 to decide between replacing and appending rows, then
 * advance it. Playback moves the single VideoView into the tapped row, and mCurPos tracks that row
 * until the player goes idle, its row detaches, or the fragment is hidden or destroyed.
 */
package tv.aniu.dzlc.aniutranscripts;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.DayMsgBean;
import tv.aniu.dzlc.bean.MemoryTranscriptDetailBean;
import tv.aniu.dzlc.bean.TranscriptBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.bean.TranscriptItemBean;
import tv.aniu.dzlc.common.bean.TranscriptsOtherBean;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.GsonUtils;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.SharedPreferencesUtil;
import tv.aniu.dzlc.common.util.VideoViewUtils;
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

public class AniuTranscriptsFragment extends BaseFragment {
    public AniuTranscriptsMultipleItemQuickAdapter mAdapter;
    RecyclerView recyclerView;
    /**
     * Empty means the general list. A non-empty value selects the guest endpoint and is sent as
     * aniuUid.
     */
    private String guestId = "";

    /**
     * Only "DZCJ" switches to the id-cursor request. getInstance never sets it, so fragments built
     * there use the guest or general path.
     */
    String type = "";

    /**
     * Builds a fragment for one guest's list and tags the adapter source as "Guest_Home". There is
     * no "type" argument, so type stays empty.
     */
    public static AniuTranscriptsFragment getInstance(String guestId) {
        AniuTranscriptsFragment sf = new AniuTranscriptsFragment();
        Bundle b = new Bundle();
        b.putString("guestId", guestId);
        b.putString("from", "Guest_Home");
        sf.setArguments(b);
        return sf;
    }

    /**
     * Sends one request for the next batch of five items. In DZCJ mode pNo is pinned to 1 and
     * lastItemId serves as the cursor. Otherwise pNo carries pageNumber. A non-empty guestId
     * overwrites the logged-in user's aniuUid under the same map key, so the guest's list is
     * fetched instead of the user's.
     */
    private void getNewsList() {
        Map<String, String> params = new ArrayMap<>();
        if (UserManager.getInstance().isLogined()) {
            params.put("aniuUid", UserManager.getInstance().getUser().getAniuUid());
        }
        params.put("pNo", pageNumber + "");
        params.put("pSz", "5");
        if ("DZCJ".equals(type)) {
            params.put("pNo", "1");
            params.put("id", lastItemId + "");
            RetrofitHelper.getInstance().getNewApi(AnztApi.class).searchAniuTranscripts(params).execute(callback4DataDZCJ);
        } else {

            if (guestId == null || guestId.isEmpty()) {
                RetrofitHelper.getInstance().getNewApi(AnztApi.class).searchCerts(params).execute(callback4DataOther);
            } else {
                params.put("aniuUid", guestId);
                RetrofitHelper.getInstance().getNewApi(AnztApi.class).searchGuestCerts(params).execute(callback4DataOther);
            }
        }

    }


    /**
     * Both are assigned in initView just before its first getNewsList call. getNewsList hands them
     * over as they are, so no request may start before initView.
     */
    Callback4Data<TranscriptBean.DataBean> callback4DataDZCJ;
    Callback4Data<TranscriptsOtherBean.DataBean> callback4DataOther;
    int lastItemId = 1;//id是上一页最后一个数据的id
    /**
     * Runs from the adapter's load-more listener. The page number or cursor already held in the
     * fields decides which batch comes next.
     */
    private void loadMore() {

        getNewsList();
    }

    View headView;
    TextView tvContent1, tvContent2, tvContent3;
    TextView tvTime;

    protected StandardVideoController mController;
    protected
    ErrorView mErrorView;
    protected
    CompleteView mCompleteView;
    protected
    TitleView mTitleView;
    protected VideoView mVideoView;


    /**
     * Stops playback, leaves full screen if needed and forces portrait orientation. It also clears
     * mCurPos so that a later startPlay on any row, including the same one, goes ahead.
     */
    private void releaseVideoView() {
        mVideoView.release();
        if (mVideoView.isFullScreen()) {
            mVideoView.stopFullScreen();
        }
        if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        mCurPos = -1;
    }


    /**
     * Binds the three text views to entries 0, 1 and 2 of data's content, so content must hold at
     * least three items by the time of a click. appName 1 opens the native detail screen with type
     * 2. A value of 2 opens the web detail page on AN_HOST, and any other value opens it on
     * WGP_HOST, with the same id.
     */
    private void setListener(DayMsgBean data) {

        tvContent1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.appName() == 1) {
                    getContext().startActivity(new Intent(getContext(), TranscriptDetailActivity.class).putExtra("type", 2).putExtra("id", data.getContent().get(0).getId()));
                } else if (AppUtils.appName() == 2) {
                    IntentUtil.openActivity(getContext(), AppConstant.AN_HOST + "dzcj/SSDetail.html?id=" + data.getContent().get(0).getId());
                } else {
                    IntentUtil.openActivity(getContext(), AppConstant.WGP_HOST + "dzcj/SSDetail.html?id=" + data.getContent().get(0).getId());
                }
            }
        });
        tvContent2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.appName() == 1) {
                    getContext().startActivity(new Intent(getContext(), TranscriptDetailActivity.class).putExtra("type", 2).putExtra("id", data.getContent().get(1).getId()));
                } else if (AppUtils.appName() == 2) {
                    IntentUtil.openActivity(getContext(), AppConstant.AN_HOST + "dzcj/SSDetail.html?id=" + data.getContent().get(1).getId());
                } else {
                    IntentUtil.openActivity(getContext(), AppConstant.WGP_HOST + "dzcj/SSDetail.html?id=" + data.getContent().get(1).getId());
                }
            }
        });
        tvContent3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.appName() == 1) {
                    getContext().startActivity(new Intent(getContext(), TranscriptDetailActivity.class).putExtra("type", 2).putExtra("id", data.getContent().get(2).getId()));
                } else if (AppUtils.appName() == 2) {
                    IntentUtil.openActivity(getContext(), AppConstant.AN_HOST + "dzcj/SSDetail.html?id=" + data.getContent().get(2).getId());
                } else {
                    IntentUtil.openActivity(getContext(), AppConstant.WGP_HOST + "dzcj/SSDetail.html?id=" + data.getContent().get(2).getId());
                }
            }
        });

    }

    /**
     * Works on the shared pageNumber. While pageNumber is 1, the next response replaces the whole
     * list.
     */
    private PageInfo2 pageInfo = new PageInfo2();
    int pageNumber = 1;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.view_recyclerview_no_refresh;
    }


    /**
     * Layout position, header count included, of the row that holds the player, or -1 when no row
     * does.
     */
    protected int mCurPos = -1;
    /**
     * Takes the playing row's position when the player returns to idle.
     */
    protected int mLastPos = -1;

    protected VideoViewManager getVideoViewManager() {
        return VideoViewManager.instance();
    }


    /**
     * Creates the one VideoView reused by every row, with a controller that carries error,
     * completion, title, playback and gesture components. When the player returns to idle, it
     * removes itself from its row and moves mCurPos into mLastPos.
     */
    protected void initVideoView() {
        mVideoView = new VideoView(getActivity());
        mVideoView.setScreenScaleType(1);
        mVideoView.setOnStateChangeListener(new BaseVideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                if (playState == VideoView.STATE_IDLE) {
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

        // Turns off the controller's own orientation handling. releaseVideoView sets portrait
        // itself.
        mController.setEnableOrientation(false);

        mVideoView.setVideoController(mController);
    }


    /**
     * The order of steps matters here. The player must exist before any row can start it, and both
     * callbacks must be assigned before the getNewsList call at the end.
     */
    @Override
    protected void initView(View rootView) {
        String from;
        if (getArguments() != null) {
            type = getArguments().getString("type", "");//DZCJ
            guestId = getArguments().getString("guestId", "");
            from = getArguments().getString("from");
        } else {
            from = "";
        }
        initVideoView();
        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        mAdapter = new AniuTranscriptsMultipleItemQuickAdapter("发现页-说说", from);
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // The resume header can appear only while showMemory is true (the default) and a stored
        // record with a title exists. A missing or untitled record turns showMemory off for later
        // launches. A record older than a day leaves both preferences untouched and simply shows
        // no header.
        if ((boolean) SharedPreferencesUtil.getData("showMemory", true)) {
            MemoryTranscriptDetailBean memoryBean = GsonUtils.getObject((String) SharedPreferencesUtil.getData("MEMORYTRANSCRIPTDETAILBEAN", ""), MemoryTranscriptDetailBean.class);
            if (memoryBean != null && !TextUtils.isEmpty(memoryBean.title)) {
                headView = LayoutInflater.from(mContext).inflate(R.layout.head_memory, null);
                TextView tv = headView.findViewById(R.id.tv);
                ImageView iv = headView.findViewById(R.id.iv);
                // 86400000 ms is one day. The header is added when the stored time is less than a
                // day before now.
                if ((System.currentTimeMillis() - memoryBean.time) < 86400000) {
                    mAdapter.addHeaderView(headView);
                    tv.setText("继续观看 “" + memoryBean.title + "”");
                    // Opening the stored item and closing the header both clear the record and
                    // turn showMemory off, so the header stays only until one of them is tapped.
                    headView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SharedPreferencesUtil.cleanByKey("MEMORYTRANSCRIPTDETAILBEAN");
                            SharedPreferencesUtil.putData("showMemory", false);
                            startActivity(new Intent(getContext(), TranscriptDetailActivity.class).putExtra("id", String.valueOf(memoryBean.id)));
                            mAdapter.removeHeaderView(headView);
                        }
                    });

                    //关闭
                    iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mAdapter.removeHeaderView(headView);
                            SharedPreferencesUtil.cleanByKey("MEMORYTRANSCRIPTDETAILBEAN");
                            SharedPreferencesUtil.putData("showMemory", false);
                        }
                    });
                }

            } else {
                SharedPreferencesUtil.putData("showMemory", false);
            }

        }
        recyclerView.setAdapter(mAdapter);

        //给RecycleView添加监听
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                FrameLayout playerContainer = view.findViewById(R.id.player_container);
                if (playerContainer == null) {
                    return;
                }
                View v = playerContainer.getChildAt(0);
                if (v != null && v == mVideoView && !mVideoView.isFullScreen()) {
                    releaseVideoView();
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (AppUtils.isFastDoubleClick()) {
                    return;
                }
                // The adapter's position leaves out header views, but getViewByPosition and
                // mCurPos use layout positions. Example: with the resume header shown, a tap on
                // data item 2 gives failPosition 2 for the data list and position 3 for the view
                // lookup.
                int headerLayoutCount = mAdapter.getHeaderLayoutCount();
                int failPosition = position;
                position = position +headerLayoutCount;
                if (view.getId() == R.id.prepare_view) {
                    // Playing requires login. Without it the login screen opens and nothing plays.
                    if (!UserManager.getInstance().isLogined()) {
                        LoginManager.getInstance().showLogin(activity);
                        return;
                    }
                    // A "closed" event is posted on the default EventBus before playback starts.
                    BaseEventBusBean closed = new BaseEventBusBean();
                    closed.tag = "closed";
                    EventBus.getDefault().post(closed);
                    startPlay(position, mAdapter.getData().get(failPosition));
                }
            }
        });
        // Row taps are only filtered for fast double clicks. No other action follows.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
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


        // Every path out of onResponse leaves load-more enabled again. This undoes reload, which
        // turns load-more off until an answer arrives.
        callback4DataDZCJ = new Callback4Data<TranscriptBean.DataBean>() {
            @Override
            public void onResponse(TranscriptBean.DataBean response) {
                super.onResponse(response);
                if (isHostFinishOrSelfDetach()) {
                    return;
                }
                if (response == null) {
                    mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                    mAdapter.getLoadMoreModule().loadMoreFail();
                    return;
                }
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                if (pageInfo.isFirstPage()) {
                    mAdapter.setList(response.getTrans().getContent());
                } else {
                    mAdapter.addData(response.getTrans().getContent());
                }

                // Moves the cursor to the id of the last row now in the list, so the next DZCJ
                // request continues after it.
                if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                    lastItemId = mAdapter.getData().get(mAdapter.getData().size() - 1).getId();
                }
                // Five items are requested, and a batch of fewer than four ends loading. Example:
                // 3 items call loadMoreEnd, while 4 or 5 items call loadMoreComplete and allow
                // another load.
                if (response.getTrans().getContent().size() < 4) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }
                // Advances even in DZCJ mode, where pNo stays at 1, so that only the first
                // response after a reset replaces the list.
                pageInfo.incrementPage();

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
                toast(response.getMsg());
            }

        };

        // Follows the same flow as the DZCJ callback for the guest and general endpoints, but
        // updates no cursor.
        callback4DataOther = new Callback4Data<TranscriptsOtherBean.DataBean>() {
            @Override
            public void onResponse(TranscriptsOtherBean.DataBean response) {
                super.onResponse(response);
                if (isHostFinishOrSelfDetach()) {
                    return;
                }
                if (response == null) {
                    mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                    mAdapter.getLoadMoreModule().loadMoreFail();
                    return;
                }
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                if (pageInfo.isFirstPage()) {
                    mAdapter.setList(response.getContent());
                } else {
                    mAdapter.addData(response.getContent());
                }
                if (response.getContent().size() < 4) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }
                pageInfo.incrementPage();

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
                toast(response.getMsg());
            }

        };
        getNewsList();
    }


    /**
     * Releases the shared player and restores portrait orientation when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseVideoView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isCreateView) {
            reload();
        }
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        if (!isVisible) {
            releaseVideoView();
        }
    }

    /**
     * Holds no state of its own. All three methods act on the outer pageNumber.
     */
    class PageInfo2 {

        boolean isFirstPage() {
            return pageNumber == 1;
        }

        void incrementPage() {
            pageNumber++;
        }

        void resetPage() {
            pageNumber = 1;
        }
    }

    @Override
    public void reload() {
        if (null == mAdapter) return;
        lastItemId = 1;
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        pageInfo.resetPage();
        getNewsList();
    }

    /**
     * Moves the shared player into the row at layout position position and plays item's kpcover
     * URL under item's title. A repeat tap on the row already playing is ignored. Before this, the
     * player is released and detached from its previous row, because a view can have only one
     * parent.
     */
    protected void startPlay(int position, TranscriptItemBean item) {
        if (mCurPos == position) return;

        mVideoView.release();
        VideoViewUtils.removeViewFormParent(mVideoView);

        mVideoView.setUrl(item.getKpcover());
        mTitleView.setTitle(item.getTitle());

        View itemView = mAdapter.getViewByPosition(position, R.id.prepare_view);
        FrameLayout playerContainer = (FrameLayout) mAdapter.getViewByPosition(position, R.id.player_container);

        // Hands the row's prepare view to the controller as a control component, alongside the
        // fixed ones.
        mController.addControlComponent((IControlComponent) itemView, true);
        // Index 0 places the player beneath any other children of the container.
        playerContainer.addView(mVideoView, 0);
        mVideoView.start();
        mCurPos = position;
    }
}
