/*
 * Drives a live broadcast page. It fetches a list of stream lines, plays the first video line in a
 * VideoView placed in the top frame, and lets the user pick another line through a dialog or swap
 * to a single audio stream. While the player is in the playing state it sends a viewing record and
 * repeats it every five minutes through a Handler; on pause it sends a close record. These records
 * share lineNumber and the random markStr identity with the line-switching code. When the page is
 * hidden in video mode, the player can move into a floating window if a stored permission flag is
 * set, and it moves back into the frame when the page shows again. Side requests poll the audience
 * count at random intervals, load two ad slots and the unread message badge, and EventBus events
 * refresh the avatar, badge and fab on login changes.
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

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.igexin.sdk.PushManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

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
import tv.aniu.dzlc.main.user.message.ActionActivity;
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

/**
 * 直播页：视频/音频流播放、悬浮窗口与互动标签页
 */
public class DzcjLivingFragment extends BaseFragment {
    /**
     * Banner ad for slot "101". It stays hidden until getAdData finds an item that has both
     * content and a material.
     */
    private ImageView adImg;
    FrameLayout frameLayout;
    private CustomLiveVodControlView controlView;
    private ImageView fab;
    private LinearLayout voiceLayout;
    private ImageView headImg;
    private DZCJLivingLineDialog lineDialog;
    private TextView livingLine;
    private LivingShareFloatPop shareFloatPop;
    private View progressView;
    /**
     * 直播流 多线路视频播放器
     */
    private VideoView mVideoView;
    private NoScrollViewPager viewPager;
    /**
     * False after switchToAudio and true after switchToVideo. onVisibilityChanged checks it to
     * skip float-window and pause handling while audio plays.
     */
    private boolean isVideo = true;
    private boolean isPause = false;
    TextView tvnum;
    /**
     * Target page for the fab. setFabDate and onEvent replace it depending on login state and
     * isZqxs.
     */
    private String zqxsUrl = "https://h5.app.example/" + BaseApp.Config.VERSION_NAME + "/android/BlendActivity.html?index=2#/";
    /*******************悬浮窗口相关*******************/

    private boolean mIsShowing;

    /**
     * 小窗口宿主
     */
    NewLivingFloatView mFloatView;
    /**
     * 悬浮控制器
     */
    NewFloatController mFloatController;
    ImageView mPlayButton;
    StandardVideoController mController;

    private int lineNumber = 1;
    private int hisVideo = 1;

    /**
     * 查看人气
     */
    private TextView watchNumber;
    /**
     * Each message runs getWatchNumber, which schedules the next message itself, so the count is
     * polled in a self-repeating loop until onDestroy clears the queue.
     */
    Handler handler=new Handler(this::onWatchTimer);

    /**
     * Returning false lets the message fall through to Handler.handleMessage, which does nothing
     * for a plain Handler.
     */
    private boolean onWatchTimer(Message message) {
        getWatchNumber();
        return false;
    }

    public void getWatchNumber() {
        // Writes the audience count as formatted by StringUtil.long2wyNew into watchNumber.
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getPv().execute(new Callback4Data<String>() {
            @Override
            public void onResponse(String number) {
                super.onResponse(number);
                watchNumber.setText(StringUtil.long2wyNew(number));
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // The loop ends here once the host is finishing or the fragment is detached, so no
                // further poll is queued.
                if (isHostFinishOrSelfDetach()) {
                    return;
                }
                // The delay is nextInt(30) + 30 seconds, so 30 to 59 seconds. Example: nextInt
                // returns 12, giving 42 × 1000 = 42000 ms.
                handler.sendEmptyMessageDelayed(0,(new Random().nextInt(30)+30) * 1000);
            }
        });
    }

    private void switchToAudio(View v) {

        // MP3M3U8 is only filled by getM3U8. Before that response arrives, or when no audio entry
        // came back, the user gets a toast instead.
        if (TextUtils.isEmpty(MP3M3U8)) {
            toast("暂无音频流,请稍微重试");
            return;
        }
        voiceLayout.setVisibility(View.VISIBLE);
        isVideo = false;
        // The current source is paused and released before the new URL is set, because the single
        // VideoView plays one source at a time.
        mVideoView.pause();
        mVideoView.release();
        mVideoView.setUrl(MP3M3U8);
        mVideoView.start();
        // Skipping the copy when lineNumber is already 0 means pressing audio twice does not
        // overwrite the remembered video line with 0.
        if (lineNumber != 0) {
            hisVideo = lineNumber;
        }
        lineNumber = 0;
    }

    private void switchToVideo(View v) {
        // videoPath holds either the first line from getM3U8 or the last line picked in the
        // dialog. Until one of those has run, the button does nothing.
        if (TextUtils.isEmpty(videoPath)) {
            return;
        }
        voiceLayout.setVisibility(View.GONE);
        isVideo = true;
        mVideoView.pause();
        mVideoView.release();
        mVideoView.setUrl(videoPath);
        mVideoView.start();
        lineNumber = hisVideo;

    }


    private void openUserCenter(View v) {
        if (AppUtils.appName() == 3) {
            IntentUtil.openActivity(mContext, String.format("%s://%s", BaseApp.Config.APPLABEL, "user_wgp"));
        } else if (AppUtils.appName() == 2) {
            IntentUtil.openActivity(mContext, String.format("%s://%s", BaseApp.Config.APPLABEL, "user"));
        } else if (AppUtils.appName() == 1) {
            IntentUtil.openActivity(mContext, String.format("%s://%s", BaseApp.Config.APPLABEL, "user_dzcj"));
        }
    }


    private void getAdData() {
        // Only the first returned item and its first material are used.
        Map<String, String> map = new HashMap<>();
        map.put("id", "101");
        map.put("productid", "1");
        RetrofitHelper.getInstance().getApi(AnztApi.class).getLivingAd(map).execute(new Callback4List<UgcLivingAdBean.DataBean>() {
            @Override
            public void onResponse(List<UgcLivingAdBean.DataBean> dataBeanList) {
                super.onResponse(dataBeanList);
                if (dataBeanList == null || dataBeanList.isEmpty()) {
                    return;
                }
                UgcLivingAdBean.DataBean adBean = dataBeanList.get(0);
                // This slot also needs non-empty content. The right-side slot in getRightAdData
                // checks only the materials.
                if (adBean.getContent() == null || adBean.getContent().isEmpty() || adBean.getMaterialList() == null || adBean.getMaterialList().isEmpty()) {
                    return;
                }
                UgcLivingAdBean.DataBean.MaterialListBean bean = adBean.getMaterialList().get(0);
                adImg.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(bean.getUrl()).into(adImg);
                adImg.setOnClickListener(v -> {
                    if (!TextUtils.isEmpty(bean.getTyHrefUrl()) && bean.getTyHrefUrl().equals("shareLive")) {
                        showShareDialog(bean.getHrefUrl());
                        return;
                    }
                    String trueUrl = bean.getHrefUrl();
                    if (TextUtils.isEmpty(trueUrl)) {
                        trueUrl = bean.getTyHrefUrl();
                    }
                    if (!TextUtils.isEmpty(trueUrl)) {
                        if (trueUrl.toLowerCase().startsWith("https://")) {
                            IntentUtil.openActivity(mContext, trueUrl);
                            return;
                        }
                        if ("shareLive".equals(trueUrl)) {
                            showShareDialog(AppConstant.DZ_LIVING_DIALOG_URL);
                            return;
                        }
                    }
                });

            }

            @Override
            public void onError(BaseResponse response) {
                super.onError(response);
            }
        });
    }

    private void showShareDialog(String url) {
        // Sharing requires a login. Without one, only the login screen is shown and the dialog is
        // not opened.
        if (!UserManager.getInstance().isLogined()) {
            LoginManager.getInstance().showLogin(activity);
            return;
        }
        new LivingRightRightAdDialog(activity, url).show();
    }

    /**
     * Audio stream URL. It stays empty until getM3U8 finds an entry whose key contains "audio"; if
     * several match, the last one wins.
     */
    String MP3M3U8 = "";
    /**
     * 获取播放列表
     *
     */
    private void getM3U8() {
        // Splits the entries of getDzcj(). Keys containing "audio" go to MP3M3U8, and every other
        // value becomes a video line, in response order. The first line starts at once and is
        // stored in videoPath, and the line button is bound to a dialog over this list. If only
        // audio entries arrive, a toast is shown and nothing plays.
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getLivingFlows().execute(new Callback4Data<LivingFlows.DataBean>() {

            @Override
            public void onResponse(LivingFlows.DataBean data) {
                if (data.getDzcj() != null && data.getDzcj().size() > 0) {
                    ArrayList<String> urls = new ArrayList<String>();
                    for (int i = 0; i < data.getDzcj().size(); i++) {
                        if (data.getDzcj().get(i).getK().contains("audio")) {
                            MP3M3U8 = data.getDzcj().get(i).getV();
                        } else {
                            urls.add(data.getDzcj().get(i).getV());
                        }
                    }
                    if (urls.size() == 0) {
                        toast("请稍后再试");
                        return;
                    }
                    mVideoView.setUrl(urls.get(0));
                    mVideoView.start();
                    videoPath = urls.get(0);
                    livingLine.setOnClickListener(v -> {
                        showLineDialog(urls, v);
                    });
                }
            }

            private void showLineDialog(ArrayList<String> urls, View v) {
                // The dialog is built once from the first list it receives and reused afterwards;
                // later calls only show it.
                if (lineDialog == null) {
                    lineDialog = new DZCJLivingLineDialog(mContext,
                            urls, new DZCJLivingLineDialog.OnLineChangeListener() {
                        @Override
                        @SuppressLint("SetTextI18n")
                        public void onLineChange(String url, int line) {
                            // videoPath and lineNumber are updated so that switchToVideo and the
                            // viewing records follow the chosen line. The label shows "高清" plus
                            // the line number.
                            videoPath = url;
                            mVideoView.pause();
                            mVideoView.release();
                            mVideoView.setUrl(url);
                            mVideoView.start();
                            livingLine.setText("高清" + line);
                            lineNumber = line;
                        }
                    });
                }
                lineDialog.show();

            }

            @Override
            public void onError(BaseResponse response) {
                super.onError(response);
                String message = response.getMsg();
            }

            @Override
            public void onAfter() {

            }
        });
    }


    private String videoPath;
    /**
     * 设置视频播放器
     */
    private void setPlayer() {
        // Wires the state listener and the controller components onto mVideoView. It must run
        // after mVideoView is created in initView.
        mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_16_9);
        mVideoView.addOnStateChangeListener(new BaseVideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                super.onPlayStateChanged(playState);
                switch (playState) {
                    case VideoView.STATE_PLAYING: {
                        progressView.setVisibility(View.GONE);
                        // The stop comes first to clear any pending timer message, so only one
                        // five-minute loop runs once sendLivingRecord schedules its next send.
                        stopLivingRecord();
                        sendLivingRecord();
                    }
                    break;
                    case VideoView.STATE_PAUSED: {
                        // A pause cancels the loop and sends a close record, which also replaces
                        // markStr so the next play starts a new identity.
                        stopLivingRecord();
                        sendLivingRecordClose();
                    }
                    break;
                }
            }

            @Override
            public void onPlayerStateChanged(int playState) {
                super.onPlayerStateChanged(playState);
                // The fullscreen flag is passed to whichever of the two host activity types holds
                // this fragment. Any other host gets nothing.
                if (getActivity() instanceof BaseMainActivity) {
                    ((BaseMainActivity) getActivity()).setFullScreen(playState == VideoView.PLAYER_FULL_SCREEN);
                } else if (getActivity() instanceof TopHomeActivity) {
                    ((TopHomeActivity) getActivity()).setFullScreen(playState == VideoView.PLAYER_FULL_SCREEN);
                }
            }
        });
        // Components are added in this order: error view, custom controls, loading view.
        // mPlayButton from the controls is later used by onEventFloat and onDestroy.
        mController = new StandardVideoController(mContext);
        ErrorView errorView = new ErrorView(getActivity());
        TextView textView = errorView.findViewById(R.id.message);
        textView.setText("网络开小差了，请稍候再试");
        mController.addControlComponent(errorView);
        controlView = new CustomLiveVodControlView(mContext);
        mController.addControlComponent(controlView);
        mPlayButton = controlView.findViewById(R.id.iv_play);
        // With orientation disabled, rotating the device does not switch the player into or out of
        // fullscreen.
        mController.setEnableOrientation(false);
        mVideoView.setVideoController(mController);
        CustomPrepareView loadingView = new CustomPrepareView(activity);
        ImageView img = loadingView.findViewById(R.id.thumb);
        // The loading thumbnail depends on the app variant. Any value other than 1 or 2 gets the
        // ugc_live_wgp image.
        if (AppUtils.appName() == 2) {
            img.setImageResource(R.drawable.ugc_live_anzt);
        } else if (AppUtils.appName() == 1) {
            img.setImageResource(R.drawable.ugc_live_dzcj);
        } else {
            img.setImageResource(R.drawable.ugc_live_wgp);
        }
        mController.addControlComponent(loadingView);
    }

    /**
     * 设置viewPager
     */
    private void setViewPager() {
        // Titles and fragments are paired by index, so both lists must keep the same order and
        // count of four.
        ArrayList<String> tabNameList = new ArrayList<>(Arrays.asList(new String[]{"互动", "活动", "嘉宾", "时间表"}));

        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new NewUgcChatFragment());

        Fragment fragment = new WebViewFragment();

        Bundle bundle = new Bundle();
        bundle.putString("url", AppConstant.DZ_LIVING_ACTIVE);
        fragment.setArguments(bundle);
        fragmentList.add(fragment);

        Fragment jiabinFragment = new WebViewFragment();
        Bundle bundleJiabin = new Bundle();
        bundleJiabin.putString("url", AppConstant.DZ_LIVING_GUEST);
        jiabinFragment.setArguments(bundleJiabin);
        fragmentList.add(jiabinFragment);
        fragmentList.add(new DZCJReplayFragment());

        viewPager.setAdapter(new TitleViewPagerAdapter(getChildFragmentManager(), fragmentList, tabNameList));
        // A limit of 4 keeps every page alive, so the chat and web pages are not rebuilt when tabs
        // change.
        viewPager.setOffscreenPageLimit(4);
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_dzcj_living;
    }

    public int getContentHeight() {
        // Real display height minus the video frame height, 45dp and the status bar. Example: 2340
        // px screen, 608 px frame, 45dp at density 3 = 135 px, 80 px bar: 2340 − 608 − 135 − 80 =
        // 1517. The frame must already be laid out, or its height counts as 0.
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);

        Display display = wm.getDefaultDisplay();

        DisplayMetrics outMetrics = new DisplayMetrics();

        display.getRealMetrics(outMetrics);

        int heightPixels = outMetrics.heightPixels - frameLayout.getHeight() - DisplayUtil.dip2px(45) - AppUtils.getStateBar2(activity);

        return heightPixels;
    }

    public void getRightAdData() {
        // This call also loads the banner slot, so one call fills both ad areas. Slot "5" is shown
        // in shareFloatPop with the same click rules as the banner.
        getAdData();
        Map<String, String> map = new HashMap<>();
        map.put("id", "5");
        map.put("productid", "1");
        RetrofitHelper.getInstance().getApi(AnztApi.class).getLivingAd(map).execute(new Callback4List<UgcLivingAdBean.DataBean>() {
            @Override
            public void onResponse(List<UgcLivingAdBean.DataBean> dataBeanList) {
                super.onResponse(dataBeanList);
                if (dataBeanList == null || dataBeanList.isEmpty()) {
                    return;
                }
                UgcLivingAdBean.DataBean adBean = dataBeanList.get(0);
                if (adBean.getMaterialList() == null || adBean.getMaterialList().isEmpty()) {
                    return;
                }
                UgcLivingAdBean.DataBean.MaterialListBean bean = adBean.getMaterialList().get(0);
                shareFloatPop.setVisibility(View.VISIBLE);
                shareFloatPop.setImageViewAndClick(bean.getUrl(), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!TextUtils.isEmpty(bean.getTyHrefUrl()) && bean.getTyHrefUrl().equals("shareLive")) {
                            showShareDialog(bean.getHrefUrl());
                            return;
                        }
                        String trueUrl = bean.getHrefUrl();
                        if (TextUtils.isEmpty(trueUrl)) {
                            trueUrl = bean.getTyHrefUrl();
                        }
                        if (!TextUtils.isEmpty(trueUrl)) {
                            if (trueUrl.toLowerCase().startsWith("https://")) {
                                IntentUtil.openActivity(mContext, trueUrl);
                                return;
                            }
                            if ("shareLive".equals(trueUrl)) {
                                showShareDialog(AppConstant.DZ_LIVING_DIALOG_URL);
                                return;
                            }
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void initView(View view) {
        // Without a login the badge is made invisible at once; getNewsNum later shows it when
        // there are unread messages.
        tvnum = view.findViewById(R.id.tvnum);
        if (!UserManager.getInstance().isLogined()) {
            tvnum.setVisibility(View.INVISIBLE);
        }
        headImg = view.findViewById(R.id.iv_user_icon);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The float controller and float view are built with the application context rather than
        // the activity.
        mFloatController = new NewFloatController(BaseApp.getInstance());
        mFloatView = new NewLivingFloatView(BaseApp.getInstance(),0,0);
        frameLayout = view.findViewById(R.id.frameLayout);
        fab = view.findViewById(R.id.dzcj_living_fab);
        voiceLayout = view.findViewById(R.id.dzcj_living_voice_view);

        view.findViewById(R.id.anzt_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserManager.getInstance().isLogined()) {
                    LoginManager.getInstance().showLogin(mContext);
                } else {
                    startActivity(new Intent(mContext, ActionActivity.class));
                }
            }
        });

        /** 启动一个小窗口*/
        view.findViewById(R.id.button2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startFloatWindow();
            }
        });

        //加载头像
        Glide.with(mContext)
                .load(UserManager.getInstance().getAvatar())
                .transform(new CircleCrop())

                .placeholder(R.drawable.ugc_icon_anzt)
                .error(R.drawable.ugc_icon_anzt)
                .fallback(R.drawable.ugc_icon_anzt)
                .into(headImg);
        adImg = view.findViewById(R.id.dzcj_living_ad);
        // The cast needs the ad image's parent in the layout to be a LinearLayout. Its height is a
        // quarter of... one eighth of screen width, e.g. 1080 → 135 px.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) adImg.getLayoutParams();
        layoutParams.width = DisplayUtil.getDisplayWidth();
        layoutParams.height = DisplayUtil.getDisplayWidth() / 8;
        adImg.setLayoutParams(layoutParams);
        shareFloatPop = view.findViewById(R.id.dzcj_living_share_pop);
        progressView = view.findViewById(R.id.dzcj_living_view);
        // The VideoView is created in code and inserted at index 0, so it lies beneath the other
        // children of frameLayout.
        mVideoView = new VideoView(requireContext());
        mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_16_9);
        mVideoView.setPlayerBackgroundColor(mContext.getResources().getColor(R.color.color_FFFFFF_100));
        frameLayout.addView(mVideoView, 0);
        // Integer division happens before multiplying: 1080 / 16 = 67, × 9 = 603 px.
        // onVisibilityChanged computes 1080 × 9 / 16 = 607 px instead.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DisplayUtil.getDisplayWidth() / 16 * 9);
        mVideoView.setLayoutParams(params);
        // The progress and voice views share this params object, so they cover the same area as
        // the video.
        progressView.setLayoutParams(params);
        voiceLayout.setLayoutParams(params);
        setPlayer();
        livingLine = view.findViewById(R.id.dzcj_living_line);
        watchNumber = view.findViewById(R.id.dzcj_living_number);
        view.findViewById(R.id.dzcj_living_type).setOnClickListener(this::switchToAudio);
        // The content-report entry is only shown when AppUtils.isHuawei() is true, and it requires
        // a login.
        if (AppUtils.isHuawei()) {
            view.findViewById(R.id.dzcj_living_feed).setVisibility(View.VISIBLE);
            view.findViewById(R.id.dzcj_living_feed).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!UserManager.getInstance().isLogined()) {
                        LoginManager.getInstance().showLogin(activity);
                    } else {
                        startActivity(new Intent(activity, FeedBackActivity.class).putExtra("title",
                                "直播内容举报"));
                    }
                }
            });
        }
        view.findViewById(R.id.dzcj_living_change_video).setOnClickListener(this::switchToVideo);
        TabLayout tabLayout = view.findViewById(R.id.dzcj_living_tab);
        viewPager = view.findViewById(R.id.dzcj_living_pager);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // 仅在第一个标签页显示悬浮按钮
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    fab.setVisibility(View.VISIBLE);
                } else {
                    fab.setVisibility(View.GONE);
                }
            }
    
            @Override
            public void onTabUnselected(TabLayout.Tab tab) { }
    
            @Override
            public void onTabReselected(TabLayout.Tab tab) { }
        });
        ImageView playing = view.findViewById(R.id.dzcj_living_playing);
        playing.setImageResource(R.mipmap.bofang);
        // Startup requests run in this order: tabs, the audience polling loop, fab setup, stream
        // lines, then the unread badge.
        setViewPager();
        getWatchNumber();
        setFabDate();
        getM3U8();
        getNewsNum();
        headImg.setOnClickListener(this::openUserCenter);
    }

    private void setFabDate() {
        // Only logged-in isZqxs users get the alternative icon and page. Everyone else keeps the
        // field's initial URL.
        fab.setOnClickListener(this::openZqxsPage);
        if (UserManager.getInstance().isLogined()) {
            if (UserManager.getInstance().isZqxs()) {
                fab.setImageResource(R.drawable.postion_icon);
                zqxsUrl = "https://h5.app.example/" + BaseApp.Config.VERSION_NAME + "/android/Speculation.html#/";
            }
        }
    }

    private void openZqxsPage(View v) {
        // A login is required before the page opens.
        if (!UserManager.getInstance().isLogined()) {
            LoginManager.getInstance().showLogin(mContext);
            return;
        }
        IntentUtil.openActivity(mContext, zqxsUrl);

    }

    public void getNewsNum() {
        // Runs only when logged in. appCode follows AppUtils.appName(). The result also updates
        // the push SDK's app badge.
        if (UserManager.getInstance().isLogined()) {
            TreeMap<String, String> map = new TreeMap<>();
            if (1 == AppUtils.appName()) {
                map.put("appCode", "DZCJ");
            } else if (2 == AppUtils.appName()) {
                map.put("appCode", "ANZT");
            } else if (3 == AppUtils.appName()) {
                map.put("appCode", "WGP");
            }
            map.put("aniuUid", UserManager.getInstance().getAniuUid());
            RetrofitHelper.getInstance().getNewApi(AnztApi.class).getNonReadCount(map).execute(new Callback4Data<Integer>() {
                @Override
                public void onResponse(Integer integer) {
                    // The null check skips all view work once the fragment has no context.
                    if (mContext != null) {
                        PushManager.getInstance().setBadgeNum(mContext, integer);
                        // A count of 0 hides the badge, and any other count shows it.
                        if (integer == 0) {
                            if (tvnum.getVisibility() == View.VISIBLE) {
                                tvnum.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            if (tvnum.getVisibility() == View.INVISIBLE) {
                                tvnum.setVisibility(View.VISIBLE);
                            }
                        }
                        // A "+" in the text means the badge reads "99+". It is then replaced only
                        // by a count of 99 or less. Otherwise the text must parse as an int: an
                        // unchanged count returns early, and a count over 99 becomes "99+".
                        // Example: "5" then 120 gives "99+"; a later 130 keeps "99+".
                        if (tvnum.getText().toString().contains("+")) {
                            if (integer <= 99) {
                                tvnum.setText(String.valueOf(integer));
                            } else {
                                return;
                            }
                        } else {
                            if (integer == Integer.parseInt(tvnum.getText().toString())) {
                                return;
                            }
                            if (integer > 99) {
                                tvnum.setText("99+");
                            } else {
                                tvnum.setText(String.valueOf(integer));
                            }
                        }
                    }
                }

                @Override
                public void onError(BaseResponse response) {
                    super.onError(response);
                }
            });
        }
    }

    public void loginOrOut() {
        // Acts only while playing. It closes the current record, which rotates markStr, then
        // starts a new record and a new five-minute loop.
        if (mVideoView.getCurrentPlayState() != VideoView.STATE_PLAYING) {
            return;
        }
        stopLivingRecord();
        sendLivingRecordClose();
        sendLivingRecord();
    }


    /**
     * Random identity shared by the start records and the close record. It is empty until the
     * first sendLivingRecord and is replaced by each close.
     */
    String markStr = "";
    private Handler livingRecordHandler;

    /**
     * 上报直播观看记录，之后每五分钟重复上报
     */
    private void sendLivingRecord() {
        // platForm is left out when appName() is not 1 to 3. Each call queues the next send
        // through startLivingRecord, and onRecordTimer calls this again, so the loop runs until
        // stopLivingRecord. Callers that may have a message pending call stopLivingRecord first to
        // avoid two loops.
        if (TextUtils.isEmpty(markStr)) {
            markStr = getPhoneCookie();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("loginIp", AppUtils.APP_IP);
        params.put("cookies", AppUtils.App_Cookie);
        if (AppUtils.appName() == 3) {
            params.put("platForm", "app_wg_anzt");
        } else if (AppUtils.appName() == 1) {
            params.put("platForm", "app_dz_dzcj");
        } else if (AppUtils.appName() == 2) {
            params.put("platForm", "app_anzt_anzt");
        }
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        params.put("route", String.valueOf(lineNumber));//直播线路
        params.put("timeIdentity", markStr);//cookie标识
        String tag = "VVVVVV-->" + new Gson().toJson(params);
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).livingRecord(params).execute(new Callback4Data());
        startLivingRecord();
    }

    /**
     * 上报结束观看记录，并重新生成唯一标识
     */
    private void sendLivingRecordClose() {
        // Sends the same fields as a start record under the current markStr, then makes a new
        // markStr so the next start counts as a new session. It does not touch the timer.
        HashMap<String, String> params = new HashMap<>();
        params.put("loginIp", AppUtils.APP_IP);
        params.put("cookies", AppUtils.App_Cookie);
        if (AppUtils.appName() == 3) {
            params.put("platForm", "app_wg_anzt");
        } else if (AppUtils.appName() == 1) {
            params.put("platForm", "app_dz_dzcj");
        } else if (AppUtils.appName() == 2) {
            params.put("platForm", "app_anzt_anzt");
        }
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        params.put("route", String.valueOf(lineNumber));//直播线路
        params.put("timeIdentity", markStr);//cookie标识
        String tag = "VVVVVV-->" + new Gson().toJson(params);
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).livingRecord(params).execute(new Callback4Data());
        markStr = getPhoneCookie();
    }

    private void startLivingRecord() {
        // The handler is created on first use and holds a single message type, what = 0, queued
        // 300000 ms ahead.
        if (livingRecordHandler == null) {
            livingRecordHandler = new Handler(this::onRecordTimer);
        }
        livingRecordHandler.sendEmptyMessageDelayed(0, 5 * 60 * 1000);
    }

    private boolean onRecordTimer(Message msg) {
        sendLivingRecord();
        // Returning true marks the message as handled.
        return true;
    }

    private void stopLivingRecord() {
        // The handler exists only after startLivingRecord has run.
        if (livingRecordHandler != null) {
            livingRecordHandler.removeMessages(0);
        }
    }

    /**
     * 生成随机的观看标识
     */
    private String getPhoneCookie() {
        // The length is nextInt(12) + 20, from 20 to 31. Example: 5 gives 25 characters, each
        // picked uniformly from the 62 letters and digits.
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        int length = new Random().nextInt(12) + 20;// 20-31位
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(new Random().nextInt(62)));
        }
        return sb.toString();

    }

    /**
     * Sets a transparent status bar with dark icons and system-window fitting. onHiddenChanged
     * calls it again each time the page is shown.
     */
    @Override
    public void initImmersionBar() {
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(tv.aniu.dzlc.common.R.color.color_000000_0);
        mImmersionBar.fitsSystemWindows(true);
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.keyboardEnable(false);
        mImmersionBar.init();
    }

    /**
     * Acts only on a Bundle whose action is "userUpdated". It reloads the avatar, shows the badge
     * and refetches the count. On logout the fab is reset to the default icon and URL; a logged-in
     * user without isZqxs keeps the current fab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Bundle bundle) {
        if (!"userUpdated".equals(bundle.getString("action"))) {
            return;
        }
        Glide.with(mContext)
                .load(UserManager.getInstance().getAvatar())
                .transform(new CircleCrop())

                .placeholder(R.drawable.ugc_icon_anzt)
                .error(R.drawable.ugc_icon_anzt)
                .fallback(R.drawable.ugc_icon_anzt)
                .into(headImg);
        tvnum.setVisibility(View.VISIBLE);
        getNewsNum();

        if (!UserManager.getInstance().isLogined()) {
            fab.setImageResource(R.drawable.selection);
            zqxsUrl = "https://h5.app.example/" + BaseApp.Config.VERSION_NAME + "/android/BlendActivity.html?index=2#/";

        } else {
            if (UserManager.getInstance().isZqxs()) {
                fab.setImageResource(R.drawable.postion_icon);
                zqxsUrl = "https://h5.app.example/" + BaseApp.Config.VERSION_NAME + "/android/Speculation.html#/";

            }
        }
    }

    /**
     * Every BaseEventBusBean reaches both this method and onEventFloat, and each filters by tag,
     * so tag must not be null. "out" reloads the avatar; Glide's fallback image is used when the
     * avatar is null. It also hides the badge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOut(BaseEventBusBean bus) {
        if (!bus.tag.equals("out")) {
            return;
        }
        Glide.with(mContext)
                .load(UserManager.getInstance().getAvatar())
                .transform(new CircleCrop())

                .placeholder(R.drawable.ugc_icon_anzt)
                .error(R.drawable.ugc_icon_anzt)
                .fallback(R.drawable.ugc_icon_anzt)
                .into(headImg);
        tvnum.setVisibility(View.INVISIBLE);
    }

    /**
     * "closed" pauses playback and takes the player out of the float window. It does not put the
     * player back into the frame; onVisibilityChanged does that when the page shows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFloat(BaseEventBusBean bus) {
        if (bus.tag.equals("closed")) {
            if (mPlayButton != null) {
                mPlayButton.setSelected(false);
                mVideoView.pause();
            }
            stopFloatWindow();
        }
    }

    /**
     * Teardown order: pause, remove the float window, unregister from EventBus, clear the audience
     * poll messages, cancel the record timer, then release the player.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPlayButton != null) {
            mPlayButton.setSelected(false);
            mVideoView.pause();
        }
        stopFloatWindow();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        handler.removeCallbacksAndMessages(null);
        stopLivingRecord();
        mVideoView.release();

    }

    /**
     * The badge is refreshed both when the page is hidden and when it is shown.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            initImmersionBar();
        }
        getNewsNum();
    }

    @Override
    public void onPause() {
        isPause = true;
        super.onPause();
    }

    @Override
    public void onResume() {
        isPause = false;
        super.onResume();
    }

    // 页面可见性变化时切换记录上报与悬浮窗口
    @Override
    public void onVisibilityChanged(boolean visible) {

        // The views may not exist before the content view is created.
        if (!isCreateView) {
            return;
        }
        // The record timer follows visibility in both audio and video mode, and restarts only
        // while playing. In audio mode the method returns right after this, so audio keeps
        // playing while the page is hidden.
        if (visible) {
            getNewsNum();
            if (mVideoView.isPlaying()) {
                stopLivingRecord();
                startLivingRecord();
            }
        } else {
            stopLivingRecord();
        }
        if (!isVideo) return;
        if (!visible) {
            // Hidden in video mode: with the stored "permissionx_float" flag true, playing video
            // moves to the float window, but only in a BaseMainActivity host. Without the flag,
            // the video is paused.
            if ((Boolean) SharedPreferencesUtil.getData("permissionx_float", false)) {
                isPlaying = mVideoView.isPlaying();
                if (mVideoView.isPlaying() && (getActivity() instanceof BaseMainActivity)) {
                    startFloatWindow();
                }
                return;
            }
            mVideoView.pause();
        }
        if (visible) {
            stopFloatWindow();
            // The view must leave its old parent before addView, because a View can have only one
            // parent. mController is restored because startFloatWindow swapped in the float
            // controller.
            VideoViewUtils.removeViewFormParent(mVideoView);
            ViewGroup.LayoutParams layoutParams = mVideoView.getLayoutParams();
            layoutParams.width = DisplayUtil.getDisplayWidth();
            layoutParams.height = DisplayUtil.getDisplayWidth() * 9 / 16;
            mVideoView.setLayoutParams(layoutParams);
            frameLayout.addView(mVideoView, 0);
            mVideoView.setVideoController(mController);
        }
    }
    
    boolean isPlaying;
    
    public void quitFullScreen() {
        if (controlView == null) {
            return;
        }
        // Leaving fullscreen depends on the click handler of the control view's fullscreen button.
        // This does nothing before setPlayer has built controlView.
        controlView.onClick(controlView.findViewById(R.id.fullscreen));
    }
    
    
    /**
     * 将播放器移入悬浮窗口显示。
     */
    public void startFloatWindow() {
        // The controller is swapped and the current play and player states are copied, so the
        // float controls match what is playing. Size: height 65dp and width 65 × 16 / 9. At
        // density 3 that is 195 px by 346 px (346.67 truncated).
        if (mIsShowing) return;
        VideoViewUtils.removeViewFormParent(mVideoView);
        mVideoView.setVideoController(mFloatController);
        //重要：player状态同步
        mFloatController.setPlayState(mVideoView.getCurrentPlayState());
        mFloatController.setPlayerState(mVideoView.getCurrentPlayerState());

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        int width = DisplayUtil.dip2px(65);
        int height = width;
        params.width = (int) (width * 16.0f / 9);
        params.height = height;
        params.gravity = Gravity.CENTER_VERTICAL;
        mVideoView.setLayoutParams(params);
        mFloatView.addView(mVideoView, 0);
        mFloatView.addToWindow();
        mIsShowing = true;
    }

    /**
     * 关闭悬浮窗口。
     */
    public void stopFloatWindow() {
        // Removes the window and detaches the VideoView, leaving it with no parent.
        // onVisibilityChanged reattaches it to the frame.
        if (!mIsShowing) return;
        mFloatView.removeFromWindow();
        VideoViewUtils.removeViewFormParent(mVideoView);
        mIsShowing = false;
    }
}
