/*
 * Runs a live-stream page around one VideoView that plays either a video line or an audio stream,
 * both taken from a flows request made at setup, with a line picker, a four-tab pager below and ad
 * images fed by two ad requests. The VideoView is moved between frameLayout and a floating window
 * by startFloatWindow, stopFloatWindow and onVisibilityChanged, and each move swaps its controller
 * to match. Player state drives viewing reports: reaching PLAYING sends an open report and
 * schedules a repeat every 5 minutes, and PAUSED cancels the repeat and sends a close report that
 * starts a fresh session marker. The watcher count is refetched in a loop on a random 30 to 59
 * second delay through handler. EventBus events can close the floating window or jump to the
 * replay tab.
 */
package tv.aniu.dzlc.main.live;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.LivingFlows;
import tv.aniu.dzlc.bean.UgcLivingAdBean;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.util.AnimUtil;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.SharedPreferencesUtil;
import tv.aniu.dzlc.common.util.StringUtil;
import tv.aniu.dzlc.common.util.VideoViewUtils;
import tv.aniu.dzlc.common.widget.CustomPrepareView;
import tv.aniu.dzlc.common.widget.NoScrollViewPager;
import tv.aniu.dzlc.dkplayer.CustomLiveVodControlView;
import tv.aniu.dzlc.main.BaseMainActivity;
import tv.aniu.dzlc.main.adapter.TitleViewPagerAdapter;
import tv.aniu.dzlc.main.live.livedetail.LivingShareFloatPop;
import tv.aniu.dzlc.main.live.ugc.NewUgcChatFragment;
import tv.aniu.dzlc.pop.DZCJLivingLineDialog;
import tv.aniu.dzlc.setting.FeedBackActivity;
import tv.aniu.dzlc.tophome.TopHomeActivity;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;
import tv.aniu.dzlc.web.WebViewFragment;
import tv.aniu.dzlc.weidgt.LivingRightRightAdDialog;
import tv.aniu.dzlc.weidgt.NewFloatController;
import tv.aniu.dzlc.weidgt.NewLivingFloatView;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

public class ANZTLivingFragment extends BaseFragment {
    View content;
    View ll;
    private NoScrollViewPager viewPager;
    private TextView livingLine;//线路
    private ImageView iv;
    private LinearLayout voiceLayout;//声音
    FrameLayout frameLayout;
    private ImageView adImg;//广告
    private LivingShareFloatPop shareFloatPop;//浮窗分享
    private View progressView;
    private TextView watchNumber;
    TabLayout tabLayout;

    NewFloatController mFloatController;//小窗口控件
    NewLivingFloatView mFloatView;//浮窗
    /**
     * Guards startFloatWindow and stopFloatWindow so the floating view is added to and removed
     * from the window at most once per cycle.
     */
    private boolean mIsShowing;//小窗口是否展示
    /**
     * False while the audio stream plays; onVisibilityChanged returns early then, so audio keeps
     * playing when the page is hidden and is never floated.
     */
    private boolean isVideo=true;//是否正在播放视频
    /**
     * Set false on PLAYING and true on PAUSED by the state listener.
     */
    boolean isClose;
    boolean isPlaying;
    boolean isVisible;
    private boolean isPause=false;//是否正在切后台
    /**
     * Sent as "route" in every report; 0 means audio, otherwise the position picked in the line
     * dialog, starting at 1.
     */
    private int lineNumber=1;//线路
    /**
     * Holds the last non-zero lineNumber so playVideo can restore it after audio mode.
     */
    private int hisVideo=1;//暂存视频线路（切换音频的时候用）
    /**
     * Created lazily by startLivingRecord; each of its what=0 messages runs
     * handleLivingRecordMessage.
     */
    private Handler livingRecordHandler;

    private VideoView mVideoView;
    private CustomLiveVodControlView controlView;
    StandardVideoController mController;
    ImageView mPlayButton;

    /**
     * URL of the current video line; empty until getM3U8 succeeds, so playVideo does nothing
     * before then.
     */
    private String videoPath;
    /**
     * Audio stream URL from the flows entry whose key contains "audio"; while it is empty,
     * playAudio only shows a toast.
     */
    String MP3M3U8="";
    NewUgcChatFragment newUgcChatFragment;//聊天

    private DZCJLivingLineDialog lineDialog;//线路弹窗

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            getWatchNumber();
            // Returning false lets the Handler also run its own handleMessage, which does nothing
            // here.
            return false;
        }
    });

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_anzt_living;
    }

    @Override
    protected void initView(View view) {
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Built once here and left unattached; startFloatWindow later puts mVideoView into
        // mFloatView and installs mFloatController on it.
        mFloatController = new NewFloatController(BaseApp.getInstance());
        mFloatView = new NewLivingFloatView(BaseApp.getInstance(),0,0);

        frameLayout=view.findViewById(R.id.frameLayout);
        content=view.findViewById(R.id.content);
        ll=view.findViewById(R.id.ll);
        voiceLayout=view.findViewById(R.id.dzcj_living_voice_view);
        //点击小窗
        view.findViewById(R.id.button2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startFloatWindow();
            }
        });
        //收起点击
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                  AnimUtil.animateCollapsing(content);
            }
        });

        //广告
        adImg=view.findViewById(R.id.dzcj_living_ad);
        LinearLayout.LayoutParams linearLayout= (LinearLayout.LayoutParams) adImg.getLayoutParams();
        // The banner spans the display width at one eighth of that height, for example 1080 px
        // wide gives 135 px high.
        linearLayout.width= DisplayUtil.getDisplayWidth();
        linearLayout.height=DisplayUtil.getDisplayWidth()/8;
        adImg.setLayoutParams(linearLayout);
        iv=view.findViewById(R.id.iv);

        progressView=view.findViewById(R.id.dzcj_living_view);
        mVideoView = new VideoView(requireContext());
        mVideoView.setScreenScaleType(1);
        mVideoView.setPlayerBackgroundColor(mContext.getResources().getColor(R.color.color_FFFFFF_100));//设置背景 全屏时边框颜色
        //添加到布局中
        frameLayout.addView(mVideoView,0);
        // The division runs before the multiply, so a 1080 px width gives 1080/16=67, then
        // 67*9=603 px; the same params object is shared by the player, the loading view and the
        // audio overlay.
        FrameLayout.LayoutParams videoParams=new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,DisplayUtil.getDisplayWidth()/16*9);
        mVideoView.setLayoutParams(videoParams);
        progressView.setLayoutParams(videoParams);
        voiceLayout.setLayoutParams(videoParams);
        shareFloatPop=view.findViewById(R.id.anzt_living_share);
        //设置播放器
        setPlayer();
        //线路
        livingLine=view.findViewById(R.id.dzcj_living_line);
        livingLine.setVisibility(View.VISIBLE);
        //音频
        view.findViewById(R.id.dzcj_living_type).setOnClickListener(this::playAudio);
        //反馈
        if (AppUtils.isHuawei()) {
            view.findViewById(R.id.dzcj_living_feed).setVisibility(View.VISIBLE);
            view.findViewById(R.id.dzcj_living_feed).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!UserManager.getInstance().isLogined()) {
                        LoginManager.getInstance().showLogin(activity);
                        return;
                    }
                    startActivity(new Intent(activity, FeedBackActivity.class).putExtra("title", "直播内容举报"));
                }
            });
        }
        //视频
        view.findViewById(R.id.dzcj_living_change_video).setOnClickListener(this::playVideo);
        tabLayout=view.findViewById(R.id.dzcj_living_tab);
        viewPager=view.findViewById(R.id.dzcj_living_pager);
        // setupWithViewPager watches for the adapter, so the tabs take their titles once
        // setViewPager sets it.
        tabLayout.setupWithViewPager(viewPager);
        watchNumber=view.findViewById(R.id.dzcj_living_number);
        ImageView playing=view.findViewById(R.id.dzcj_living_playing);
        playing.setImageResource(R.mipmap.bofang);
        // The pager is built first, then the watcher-count loop starts, and the flows request that
        // begins playback goes last.
        setViewPager();
        getWatchNumber();//观看人数
        getM3U8();//flows接口
    }

    /**
     * When hidden, it stops the 5-minute reports and either moves a playing video into the
     * floating window, when the float preference is on and the host is a BaseMainActivity, or
     * pauses it. When shown, it pulls the player back from any floating window, resizes it to
     * 16:9, reinserts it beneath the overlays with the standard controller, and restarts the
     * report schedule if the video is still playing.
     */
    @Override
    public void onVisibilityChanged(boolean visible) {
        isVisible=visible;
        if (!isVideo){//音频模式下不处理
            return;
        }
        // mVideoView and frameLayout are assigned only in initView, so nothing runs until the base
        // class marks the view as created.
        if (!isCreateView) {
            return;
        }
        if (!visible) {//不可见
            stopLivingRecord();//关闭定时上报
            // The float preference is read with a default of FALSE, so without a stored value a
            // hidden page just pauses.
            Boolean isOpenFlow = (Boolean) SharedPreferencesUtil.getData("permissionx_float", Boolean.FALSE);
            if (isOpenFlow) {
                isPlaying = mVideoView.isPlaying();
                if (mVideoView.isPlaying() && getActivity() instanceof BaseMainActivity) {
                    startFloatWindow();
                }
            }else {
                mVideoView.pause();
            }
        }
        if (isVisible) {
            stopFloatWindow();
            VideoViewUtils.removeViewFormParent(mVideoView);
            ViewGroup.LayoutParams params=mVideoView.getLayoutParams();
            params.width=DisplayUtil.getDisplayWidth();
            // Here the multiply runs first, for example 1080*9/16=607 px.
            params.height=DisplayUtil.getDisplayWidth()*9/16;
            mVideoView.setLayoutParams(params);
            frameLayout.addView(mVideoView,0);
            mVideoView.setVideoController(mController);
            if (mVideoView.isPlaying()){
                // startLivingRecord only adds a message, so the pending one is removed first to
                // keep a single 5-minute timer.
                stopLivingRecord();
                startLivingRecord();//开启定时上报
            }
        }
    }

    @Override
    public void onResume() {
        isPause = false;
        super.onResume();
    }

    @Override
    public void onPause() {
        isPause = true;
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mPlayButton is set in setPlayer; unselecting it keeps the control's play icon in step
        // with the pause.
        if (mPlayButton!=null){
            mPlayButton.setSelected(false);
            mVideoView.pause();
        }
        //清除浮窗
        stopFloatWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Stops the watcher-count loop so no refetch runs after destruction.
        handler.removeCallbacksAndMessages(null);
        mVideoView.release();
        stopLivingRecord();//关闭定时上报
    }
    //清除悬浮窗
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFloat(BaseEventBusBean busBean) {
        // On a "closed" event, it pauses playback, resets the play button and removes the floating
        // window without putting the player back into frameLayout.
        if (busBean.tag== "closed") {
            if (mPlayButton!=null){
                mPlayButton.setSelected(false);
                mVideoView.pause();
            }
            stopFloatWindow();
        }
    }
    //监听是否跳转至行情 行情点播
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckProgram(BaseEventBusBean busBean) {
        if (busBean.tag== "program") {
            // Index 3 is the fourth tab, the replay page, in the title order set in setViewPager.
            viewPager.setCurrentItem(3,true);
        }
    }

    //播放音频
    private void playAudio(View view) {
        // The stream is released before the new URL is set, so the old connection stops first.
        if (TextUtils.isEmpty(MP3M3U8)){
            toast("暂无音频流,请稍微重试");
            return;
        }
        voiceLayout.setVisibility(View.VISIBLE);
        isVideo=false;
        mVideoView.pause();
        mVideoView.release();
        mVideoView.setUrl(MP3M3U8);
        mVideoView.start();
        if (lineNumber!=0) hisVideo=lineNumber;
        lineNumber=0;
    }
    //播放视频
    private void playVideo(View view) {
        // Restarts the last chosen video line from videoPath and restores its route number for
        // reports.
        if (TextUtils.isEmpty(videoPath)){
            return;
        }
        voiceLayout.setVisibility(View.GONE);
        isVideo=true;
        mVideoView.pause();
        mVideoView.release();
        mVideoView.setUrl(videoPath);
        mVideoView.start();
        lineNumber=hisVideo;
    }

    public int getContentHeight(){
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm;
        dm = new DisplayMetrics();
        display.getRealMetrics(dm);
        // Real screen height minus the player frame, 45 dp and the status bar; for example
        // 2340-607-135-72=1526 px, taking 45 dp as 135 px and a 72 px bar.
        return dm.heightPixels-frameLayout.getHeight()-DisplayUtil.dip2px(45)- AppUtils.getStateBar2(activity);
    }

    private void setViewPager() {
        // Titles and fragments pair by index: chat, activity web page, guest web page, replay.
        String[] strings = {"互动","活动","嘉宾","回看"};
        List<String> list = new ArrayList<>(Arrays.asList(strings));
        List<Fragment> fragments = new ArrayList<>();

        newUgcChatFragment = new NewUgcChatFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("url",ll.getHeight());
        newUgcChatFragment.setArguments(bundle);
        fragments.add(new NewUgcChatFragment());
        WebViewFragment activityFragment = new WebViewFragment();
        Bundle activityBundle = new Bundle();
        // Both web tabs load pages under AppConstant.AN_HOST through WebViewFragment's "url"
        // argument.
        activityBundle.putString("url",AppConstant.AN_HOST+"anzt/activity.html#/");
        activityFragment.setArguments(activityBundle);
        fragments.add(activityFragment);
        WebViewFragment guestFragment = new WebViewFragment();
        Bundle guestBundle = new Bundle();
        guestBundle.putString("url",AppConstant.AN_HOST+"anzt/guest.html#/");
        guestFragment.setArguments(guestBundle);
        fragments.add(guestFragment);
        fragments.add(new DZCJReplayFragment());

        TitleViewPagerAdapter adapter = new TitleViewPagerAdapter(
                getChildFragmentManager(), fragments, list);
        viewPager.setAdapter(adapter);
        // With four pages and a limit of 4, every page stays alive while the user switches tabs.
        viewPager.setOffscreenPageLimit(4);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                //嘉宾页面
                if (2==i){
                    guestFragment.reload();
                }
            }
            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    //开启小窗播放
    public void startFloatWindow() {
        if (mIsShowing) {
            return;
        }
        //把VideoView从ContentView中移除与放到FloatWindow中
        VideoViewUtils.removeViewFormParent(mVideoView);
        mVideoView.setVideoController(mFloatController);
        // Copying the current play and player state lets the floating controller's UI match what
        // is already happening.
        mFloatController.setPlayState(mVideoView.getCurrentPlayState());
        mFloatController.setPlayerState(mVideoView.getCurrentPlayerState());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int smallWidth = DisplayUtil.dip2px(65);
        // The small window is 65 dp tall with a 16:9 width; if 65 dp is 195 px, the width is
        // (int)(195*16/9.0)=346 px.
        params.width= (int) (smallWidth*16/9.f);
        params.height = smallWidth;
        params.gravity = Gravity.CENTER_VERTICAL;
        mVideoView.setLayoutParams(params);
        mFloatView.addView(mVideoView,0);
        mFloatView.addToWindow();
        mIsShowing = true;
    }

    /**
     * Only detaches the player and removes the window; putting the player back into frameLayout is
     * left to onVisibilityChanged.
     */
    public void stopFloatWindow() {
        if (!mIsShowing) {
            return;
        }
        mFloatView.removeFromWindow();
        VideoViewUtils.removeViewFormParent(mVideoView);
        mIsShowing = false;
    }


    //播放器设置及状态监听
    private void setPlayer() {
        mVideoView.setScreenScaleType(1);
        mVideoView.addOnStateChangeListener(new BaseVideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                super.onPlayStateChanged(playState);
                // Only PLAYING and PAUSED act; all other states are ignored.
                switch (playState) {
                    case BaseVideoView.STATE_IDLE:
                        break;
                    case BaseVideoView.STATE_PREPARING:
                        break;
                    case BaseVideoView.STATE_PREPARED:
                        break;
                    case BaseVideoView.STATE_PLAYING:
                        // Reaching PLAYING hides the loading view and opens a report. After a
                        // pause's close report the 10 s throttle is cleared, so the new session
                        // is always opened.
                        progressView.setVisibility(View.GONE);
                        isClose=false;
                        sendLivingRecord();//开启定时上报
                        break;
                    case BaseVideoView.STATE_BUFFERING:
                        break;
                    case BaseVideoView.STATE_BUFFERED:
                        break;
                    case BaseVideoView.STATE_PLAYBACK_COMPLETED:
                        break;
                    case BaseVideoView.STATE_ERROR:
                        break;
                    case BaseVideoView.STATE_START_ABORT:
                        break;
                    case BaseVideoView.STATE_PAUSED:{
                        // A pause cancels the 5-minute timer before sending the close report,
                        // which then resets the marker and the throttle.
                        isClose=true;
                        stopLivingRecord();
                        sendLivingRecordClose();
                    }
                    break;
                }
            }
            @Override
            public void onPlayerStateChanged(int playerState) {
                // Passes the fullscreen flag to whichever of the two host activity types holds the
                // fragment; other hosts get nothing.
                super.onPlayerStateChanged(playerState);
                if (getActivity() instanceof BaseMainActivity) {
                    ((BaseMainActivity) getActivity()).setFullScreen(playerState == VideoView.PLAYER_FULL_SCREEN);
                } else if (getActivity() instanceof TopHomeActivity) {
                    ((TopHomeActivity) getActivity()).setFullScreen(playerState == VideoView.PLAYER_FULL_SCREEN);//直播间
                }
            }
        });
        // The controller stacks an error view with its own message, the live control view and a
        // prepare view whose thumbnail depends on AppUtils.appName() being 2, 1 or anything else;
        // screen rotation is disabled.
        mController = new StandardVideoController(mContext);
        ErrorView errorView = new ErrorView(getActivity());
        ((TextView) errorView.findViewById(R.id.message)).setText("网络开小差了，请稍候再试");
        mController.addControlComponent(errorView);
        mController.addControlComponent(controlView =new CustomLiveVodControlView(mContext));
        // Kept so onDestroy and the "closed" event can reset the play button.
        mPlayButton = controlView.findViewById(R.id.iv_play);
        mController.setEnableOrientation(false);
        mVideoView.setVideoController(mController);
        CustomPrepareView prepareView = new CustomPrepareView(activity);
        ImageView thumb = prepareView.findViewById(R.id.thumb);//直播用这个
        if (AppUtils.appName()==2){
            thumb.setImageResource(R.drawable.ugc_live_anzt);
        }else if (AppUtils.appName()==1){
            thumb.setImageResource(R.drawable.ugc_live_dzcj);
        }else {
            thumb.setImageResource(R.drawable.ugc_live_wgp);
        }
        mController.addControlComponent(prepareView);
    }

    //右侧悬浮广告
    public void getRightAdData(){
        getAdData();
        Map<String, String> maps = new HashMap<>();
        maps.put("id","5");
        maps.put("productid","1");
        RetrofitHelper.getInstance().getApi(AnztApi.class)
                .getLivingAd(maps)
                .execute(new Callback4List<UgcLivingAdBean.DataBean>() {
                    @Override
                    public void onResponse(List<UgcLivingAdBean.DataBean> response) {
                        super.onResponse(response);
                        if (response==null||response.isEmpty()) return;
                        UgcLivingAdBean.DataBean data = response.get(0);
                        if (data.getMaterialList()!=null&&!data.getMaterialList().isEmpty()){
                            UgcLivingAdBean.DataBean.MaterialListBean materialListBean = data.getMaterialList().get(0);
                            shareFloatPop.setVisibility(View.VISIBLE);
                            shareFloatPop.setImageViewAndClick(materialListBean.getUrl(), materialListBean.getWidth(), materialListBean.getHight(), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!TextUtils.isEmpty(materialListBean.getTyHrefUrl())&&materialListBean.getTyHrefUrl().equals("shareLive")){
                                        showShareDialog(materialListBean.getHrefUrl());
                                    }else {
                                        String hrefUrl = materialListBean.getHrefUrl();
                                        if(TextUtils.isEmpty(hrefUrl)) hrefUrl=materialListBean.getTyHrefUrl();
                                        if(TextUtils.isEmpty(hrefUrl)) return;
                                        if (hrefUrl.toLowerCase().startsWith("https://")) {
                                            IntentUtil.openActivity(mContext,hrefUrl);
                                        } else if("shareLive".equals(hrefUrl)){
                                            showShareDialog(dialogUrl);
                                        }
                                    }
                                }
                            });
                        }
                    }
                });

    }
    //右侧悬浮用户分享弹窗
    private void showShareDialog(String url){
        // Sharing requires login; a logged-out user gets the login screen and no dialog.
        if (!UserManager.getInstance().isLogined()) {
            LoginManager.getInstance().showLogin(activity);
            return;
        }
        String logStr = "VVVVVV---->"+url;
        new LivingRightRightAdDialog(activity, url).show();
    }

    /**
     * Default share page, used when a material's link is the bare "shareLive" value.
     */
    private String dialogUrl=AppConstant.AN_LIVING_DIALOG_URL;

    //直播间广告
    private void getAdData(){
        Map<String, String> maps = new HashMap<>();
        maps.put("id","3");
        maps.put("productid","1");
        RetrofitHelper.getInstance().getApi(AnztApi.class)
                .getLivingAd(maps)
                .execute(new Callback4List<UgcLivingAdBean.DataBean>() {
                    @SuppressLint("CheckResult")
                    @Override
                    public void onResponse(List<UgcLivingAdBean.DataBean> response) {
                        super.onResponse(response);
                        if (response==null||response.isEmpty()) return;
                        UgcLivingAdBean.DataBean data = response.get(0);
                        if (data.getMaterialList()!=null&&!data.getMaterialList().isEmpty()){
                            UgcLivingAdBean.DataBean.MaterialListBean materialListBean = data.getMaterialList().get(0);
                            adImg.setVisibility(View.VISIBLE);
                            Glide.with(mContext).load(materialListBean.getUrl()).into(adImg);
                            adImg.setOnClickListener(view -> {
                               if (!TextUtils.isEmpty(materialListBean.getTyHrefUrl())&&materialListBean.getTyHrefUrl().equals("shareLive")){
                                   showShareDialog(materialListBean.getHrefUrl());
                               }else {
                                   String hrefUrl = materialListBean.getHrefUrl();
                                   if(TextUtils.isEmpty(hrefUrl)) hrefUrl=materialListBean.getTyHrefUrl();
                                   if(TextUtils.isEmpty(hrefUrl)) return;
                                   if (hrefUrl.toLowerCase().startsWith("https://")) {
                                       IntentUtil.openActivity(mContext,hrefUrl);
                                   } else if("shareLive".equals(hrefUrl)){
                                       showShareDialog(dialogUrl);
                                   }
                               }
                            });
                        }
                    }
                    @Override
                    public void onError(BaseResponse response) {
                        super.onError(response);
                    }
                });
    }

    //退出全屏
    public void quitFullScreen() {
        if (controlView == null) {
            return;
        }
        controlView.onClick(controlView.findViewById(R.id.fullscreen));
    }

    //直播间线路
    private void getM3U8() {
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .getLivingFlows()
                .execute(new Callback4Data<LivingFlows.DataBean>() {
                    @Override
                    public void onResponse(LivingFlows.DataBean response) {
                        if (response.getAnzt()!=null&&response.getAnzt().size()>0){
                            ArrayList<String> arrayList=new ArrayList<>();
                            for (int i = 0; i < response.getAnzt().size(); i++) {
                                if (response.getAnzt().get(i).getK().contains("audio")){
                                    MP3M3U8=response.getAnzt().get(i).getV();
                                }else {
                                    arrayList.add(response.getAnzt().get(i).getV());
                                }
                            }
                            if (arrayList.size()==0){
                                toast("请稍后再试");
                                return;
                            }
                            mVideoView.setUrl(arrayList.get(0));
                            mVideoView.start();
                            videoPath=arrayList.get(0);
                            // The line label opens the picker only after lines exist, so it cannot
                            // be tapped before this point.
                            livingLine.setOnClickListener(v -> showLineDialog(arrayList, v));
                        }
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        super.onError(response);
                        String msg = response.getMsg();
                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }
    /**
     * The dialog is built once, from the first list passed in; later calls reuse it. Picking a
     * line stores it in videoPath, restarts playback, shows the position in the label and uses it
     * as the report route.
     */
    private void showLineDialog(ArrayList urlLine,View viewCll) {
        if (lineDialog == null) {
            lineDialog = new DZCJLivingLineDialog(mContext, urlLine, new DZCJLivingLineDialog.OnLineChangeListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onLineChange(String url,int position) {
                    videoPath=url;
                    mVideoView.pause();
                    mVideoView.release();
                    mVideoView.setUrl(url);
                    mVideoView.start();
                    livingLine.setText("高清" + position);
                    lineNumber=position;
                }
            });
        }
        lineDialog.show();
    }

    String markStr="";

    /**
     * Returning true consumes the message; sendLivingRecord schedules the next one unless it is
     * throttled.
     */
    private boolean handleLivingRecordMessage(Message message){
        sendLivingRecord();
        return true;
    }
    //观看人数
    public void getWatchNumber() {
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .getPv()
                .execute(new Callback4Data<String>(){
                    @Override
                    public void onResponse(String response) {
                        super.onResponse(response);
                            watchNumber.setText(StringUtil.long2wyNew(response));
                    }
                    @Override
                    public void onAfter() {
                        super.onAfter();
                        if (isHostFinishOrSelfDetach()) return;
                        handler.sendEmptyMessageDelayed(0,(new Random().nextInt(30) + 30)*1000);
                    }
                });
    }

    //登录或退出
    public void loginOrOut(){
        // Only acts while playing. It closes the report under the previous identity and then opens
        // one for the current user. The close clears the 10 s throttle, so the open report is sent.
        if (mVideoView.getCurrentPlayState() != VideoView.STATE_PLAYING)return;
        stopLivingRecord();
        sendLivingRecordClose();
        sendLivingRecord();
    }


    /**
     * Builds a random marker of 20 to 31 characters from 62 letters and digits; it serves as
     * timeIdentity so open and close reports of one session share it.
     */
    private String getPhoneCookie() {
        StringBuilder cookie = new StringBuilder();
        String abc = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random rad = new Random();
        int length = rad.nextInt(12) + 20;//长度20到31位
        for (int i = 0; i < length; i++) {
            cookie.append(abc.charAt(new Random().nextInt(abc.length())));
        }
        return cookie.toString();
    }

    /**
     * 上报到后台
     */
    long requestTime=0;
    /**
     * Each report is throttled to one per 10 s by requestTime, which is stamped before the request
     * goes out, whether or not it succeeds, and cleared by a close report. A throttled call returns
     * before startLivingRecord, so it does not schedule the next 5-minute report.
     */
    private void sendLivingRecord(){
        // The marker is made lazily on the first report.
        if (TextUtils.isEmpty(markStr)){
            markStr=getPhoneCookie();
        }
        //10秒内不重复上报
        if (System.currentTimeMillis()-requestTime<10000)return;
        requestTime=System.currentTimeMillis();
        Map<String, String> paramsMap9 = new HashMap<>();
        paramsMap9.put("loginIp", AppUtils.APP_IP);//用户ip
        paramsMap9.put("cookies", AppUtils.App_Cookie);//用户cookie
        // Any other appName value leaves platForm out of the request.
        if (AppUtils.appName() == 3) {//产品名
            paramsMap9.put("platForm", "app_wg_anzt");//平台
        } else if (AppUtils.appName() == 1) {
            paramsMap9.put("platForm", "app_dz_dzcj");//平台
        } else if (AppUtils.appName() == 2) {
            paramsMap9.put("platForm", "app_anzt_anzt");//平台
        }
        paramsMap9.put("aniuUid", UserManager.getInstance().getAniuUid());//用户id
        paramsMap9.put("route", String.valueOf(lineNumber));//线路
        paramsMap9.put("timeIdentity", markStr);//用户标识
        String logStr = "VVVVVV-open ->"+new Gson().toJson(paramsMap9);
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .livingRecord(paramsMap9)
                .execute(new Callback4Data());
        // Each report that gets past the throttle schedules the next one 300000 ms (5 minutes)
        // later, and that one chains again in the same way.
        startLivingRecord();//开启定时上报
    }

    /**
     * 关闭上报
     */
    private void sendLivingRecordClose(){
        Map<String, String> paramsMap9 = new HashMap<>();
        paramsMap9.put("loginIp", AppUtils.APP_IP);//用户ip
        paramsMap9.put("cookies", AppUtils.App_Cookie);//用户cookie
        if (AppUtils.appName() == 3) {//产品名
            paramsMap9.put("platForm", "app_wg_anzt");//平台
        } else if (AppUtils.appName() == 1) {
            paramsMap9.put("platForm", "app_dz_dzcj");//平台
        } else if (AppUtils.appName() == 2) {
            paramsMap9.put("platForm", "app_anzt_anzt");//平台
        }
        paramsMap9.put("aniuUid", UserManager.getInstance().getAniuUid());//用户id
        paramsMap9.put("route", String.valueOf(lineNumber));//线路
        paramsMap9.put("timeIdentity", markStr);//用户标识

        String logStr = "VVVVVV-close->"+new Gson().toJson(paramsMap9);
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .livingRecord(paramsMap9)
                .execute(new Callback4Data());
        // A new marker is made only after the close request is built, so the close still carries
        // the old marker; clearing requestTime lets the next open report pass the throttle at
        // once.
        markStr=getPhoneCookie();
        requestTime=0;
    }

    //开启定时上报
    private void startLivingRecord(){
        if (livingRecordHandler==null){
            livingRecordHandler = new Handler(this::handleLivingRecordMessage);
        }
        livingRecordHandler.sendEmptyMessageDelayed(0,1000*60*5);
    }
    //关闭定时上报
    private void stopLivingRecord(){
        if (livingRecordHandler!=null){
            livingRecordHandler.removeMessages(0);
        }
    }
}
