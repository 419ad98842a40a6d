/*
 * Plays the video URL from the launching intent in a 16:9 frame above a two-tab pager that holds a
 * chat fragment and a web page. It also moves the same VideoView into a floating window when the
 * app goes to the background. initView builds the pager, then the player and its controller
 * components, and starts playback. The optional line dialog swaps the URL, and the state listener
 * seeks back near the old position once the new source is prepared. EventBus events drive the
 * float window: startFloatWindow and stopFloatWindow move mVideoView between frameLayout and
 * mFloatView and swap its controller, with mIsShowing guarding each direction.
 */
package tv.aniu.dzlc.dkplayer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.AppBackgroundEvent;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.PermissionUtils;
import tv.aniu.dzlc.common.util.SharedPreferencesUtil;
import tv.aniu.dzlc.common.util.VideoViewUtils;
import tv.aniu.dzlc.common.widget.CustomPrepareView;
import tv.aniu.dzlc.common.widget.NoScrollViewPager;
import tv.aniu.dzlc.main.adapter.TitleViewPagerAdapter;
import tv.aniu.dzlc.pop.DZCJLivingLineDialog;
import tv.aniu.dzlc.web.WebViewFragment;
import tv.aniu.dzlc.weidgt.FloatController;
import tv.aniu.dzlc.weidgt.LivingFloatView;

import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

public class PlayerActivity extends BaseActivity {

    private VideoView mVideoView;

    private MyStandardVideoController controller;

    private FloatController mFloatController;
    /**
     * True while mVideoView sits inside mFloatView in the window; startFloatWindow,
     * stopFloatWindow and onDestroy check it so the view is added or removed from the window only
     * once.
     */
    private boolean mIsShowing;
    private tv.aniu.dzlc.weidgt.LivingFloatView mFloatView;
    private FrameLayout frameLayout;

    private NoScrollViewPager mViewPager;
    private TabLayout mTabLayout;

    private String from;

    private TextView livingLine;
    private DZCJLivingLineDialog lineDialog;
    /**
     * Playback position in ms saved before a line switch; a nonzero value makes the next
     * STATE_PREPARED seek back near it, after which it is reset to 0.
     */
    long currentPos = 0;
    /**
     * Set after each controller double tap to whether the video is not playing, so onResume does
     * not resume a video the user paused that way.
     */
    private boolean isClickToPause = false;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_dk_player;
    }

    /**
     * Chooses the chat fragment's query from the URL. A start/end pair in the query selects the
     * time-range PlayerChatFragment; otherwise the fragment is keyed by the intent id. URLs
     * containing "wsvideo" carry the times in wsStream parameters, and other URLs use start and
     * end.
     */
    private void setPager() {
        String id = getIntent().getStringExtra("id");
        String videoUrl = getIntent().getStringExtra("url");
        String startTime, endTime;

        Uri parse = Uri.parse(videoUrl);
        if (videoUrl.contains("wsvideo")) {
            startTime = parse.getQueryParameter("wsStreamStartTime");
            endTime = parse.getQueryParameter("wsStreamEndTime");
        } else {
            startTime = parse.getQueryParameter("start");
            endTime = parse.getQueryParameter("end");
            if (!TextUtils.isEmpty(startTime)) {
                // Appending "000" multiplies the number by 1000 once parsed, so start=123 becomes
                // 123000; end is only scaled when start is present, and the branch below needs
                // both.
                startTime += "000";
                if (!TextUtils.isEmpty(endTime)) {
                    endTime += "000";
                }
            }
        }
        List<String> titleList = new ArrayList<>(2);
        titleList.add("互动");
        titleList.add("嘉宾");
        List<Fragment> fragmentList = new ArrayList<>();
        // Both values go through Long.parseLong, so they must be plain digits at this point.
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            fragmentList.add(PlayerChatFragment.getInstance(DateUtils.getTimeByLong(Long.parseLong(startTime)), DateUtils.getTimeByLong(Long.parseLong(endTime))));
        } else {
            fragmentList.add(PlayerChatFragment.getInstance(id));
        }
        Fragment fragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        // The guest page's query key is "id" when the intent's from extra equals "回看" and "dbid"
        // otherwise, with the same id value in both cases.
        bundle.putString("url", AppConstant.AN_HOST + "anzt/guest.html?" + ("回看".equals(getIntent().getStringExtra("from")) ? "id" : "dbid") + "=" + id);
        fragment.setArguments(bundle);

        fragmentList.add(fragment);

        // The fragment and title lists line up by index: the first tab is the chat and the second
        // is the web page.
        mViewPager.setAdapter(new TitleViewPagerAdapter(getSupportFragmentManager(), fragmentList, titleList));
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Created once here and reused by every startFloatWindow call.
        mFloatController = new FloatController(BaseApp.getInstance());
        mFloatView = new LivingFloatView(BaseApp.getInstance(), 0, 0);

        mTabLayout = findViewById(R.id.player_living_tab);
        mViewPager = findViewById(R.id.player_living_pager);

        setPager();

        frameLayout = findViewById(R.id.frame_layout_player);
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        ViewGroup.LayoutParams lp = frameLayout.getLayoutParams();
        lp.width = defaultDisplay.getWidth();
        // The height is width / 16 * 9 in integer math, so a 1080 px width gives 67 * 9 = 603 px.
        lp.height = defaultDisplay.getWidth() / 16 * 9;
        frameLayout.setLayoutParams(lp);

        mVideoView = new VideoView(this);

        mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_16_9);

        // Index 0 keeps the player under frameLayout's other children; stopFloatWindow re-adds it
        // at the same index.
        frameLayout.addView(mVideoView, 0);
        Intent intent = getIntent();
        if (intent != null) {
            //从intent获取视频标题
            setTitleText(intent.getStringExtra("title"));

            //创建控制器
            controller = new MyStandardVideoController(this) {
                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    super.onDoubleTap(e);
                    // Read after super.onDoubleTap has run, so it reflects the play state that
                    // call leaves; onResume skips resume while it is true.
                    isClickToPause = !mVideoView.isPlaying();
                    return true;
                }
            };
            CustomPrepareView prepareView = new CustomPrepareView(this);//准备播放界面

            ImageView thumb = (ImageView) prepareView.findViewById(R.id.thumb);
            // The thumbnail depends on AppUtils.appName(); any value other than 1 or 2 falls back
            // to the last drawable.
            if (AppUtils.appName() == 2) {
                thumb.setImageResource(R.drawable.ugc_live_anzt);
            } else if (AppUtils.appName() == 1) {
                thumb.setImageResource(R.drawable.ugc_live_dzcj);
            } else {
                thumb.setImageResource(R.drawable.ugc_live_wgp);
            }

            controller.addControlComponent(prepareView);
            controller.addControlComponent(new CompleteView(this));//自动完成播放界面
            SpeedVodControlView speedVodControlView = new SpeedVodControlView(this);
            controller.addControlComponent(speedVodControlView);

            GestureView gestureView = new GestureView(this);
            controller.addControlComponent(gestureView);

            // This same controller instance is put back by stopFloatWindow after floating ends.
            mVideoView.setVideoController(controller); //设置控制器

            //设置视频地址
            mVideoView.setUrl(getIntent().getStringExtra("url"));
            mVideoView.addOnStateChangeListener(mOnStateChangeListener);
            //开始播放
            mVideoView.start();
        }

        findViewById(R.id.speed_2_0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVideoView.setSpeed(2.0f);
            }
        });

        ArrayList<String> urls = getIntent().getStringArrayListExtra("urls");
        livingLine = findViewById(R.id.player_living_line);
        if (urls != null && !urls.isEmpty()) {
            livingLine.setVisibility(View.VISIBLE);
            livingLine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is built on the first click and reused after that, keeping the
                    // urls list it was given.
                    if (lineDialog == null) {
                        lineDialog = new DZCJLivingLineDialog(activity, urls, new DZCJLivingLineDialog.OnLineChangeListener() {
                            @SuppressLint("SetTextI18n")
                            @Override
                            public void onLineChange(String isHd, int line) {
                                // Switching lines saves the position, releases the old player and
                                // starts the chosen URL; the STATE_PREPARED branch then seeks
                                // using currentPos. The label shows the line number the dialog
                                // passes.
                                mVideoView.pause();
                                currentPos = mVideoView.getCurrentPosition();
                                mVideoView.release();
                                mVideoView.setUrl(isHd);
                                mVideoView.start();
                                livingLine.setText("高清" + line);
                            }
                        });
                    }
                    lineDialog.show();
                }
            });
        } else {
            livingLine.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back reaches the activity only when there is no video view or the video view does not
        // consume it.
        if (mVideoView == null || !mVideoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // If the player is still floating, it is taken out of the window before being released.
        if (mIsShowing) {
            mFloatView.removeFromWindow();
            mIsShowing = false;
        }
        if (mVideoView != null) {
            mVideoView.pause();
            mVideoView.release();
        }
    }

    private BaseVideoView.OnStateChangeListener mOnStateChangeListener = new BaseVideoView.SimpleOnStateChangeListener() {
        @Override
        public void onPlayerStateChanged(int playerState) {
        }

        @Override
        public void onPlayStateChanged(int playState) {
            switch (playState) {
                case VideoView.STATE_PREPARED:
                    // 切换线路后回到切换前的位置（回退5秒）
                    if (currentPos != 0) {
                        // The seek lands 5 s before the saved point, clamped at 0: 65000 ms goes
                        // to 60000 and 3000 ms goes to 0. A saved position of exactly 0 looks like
                        // no switch, so no seek happens then.
                        mVideoView.seekTo(Math.max(0, currentPos - 5000));
                        currentPos = 0;
                    }
                    break;
                case VideoView.STATE_PLAYING:
                    mVideoView.getVideoSize();
                    break;
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppBackgroundEvent event) {
        // Nothing happens unless the permissionx_float flag stored by
        // requestFloatWindowPermission's onGranted is true; the default is false.
        boolean permission = (boolean) SharedPreferencesUtil.getData("permissionx_float", false);
        if (!permission) return;
        //判断当前是否息屏
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A screen-off event only pauses the video. The float window opens only on a real
        // background switch while playing, so a paused video stays in the page.
        if (!powerManager.isInteractive()) {//息屏了关闭播放
            mVideoView.pause();
        } else {//切后台
            if (mVideoView.isPlaying()) {//在播放才开启悬浮播
                startFloatWindow();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFloat(BaseEventBusBean baseEventBusBean) {
        // Only the "closed" tag is handled; the player is paused before it is moved back from the
        // float window.
        if (baseEventBusBean.tag.equals("closed")) {
            mVideoView.pause();
            stopFloatWindow();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the page first pulls the player out of the float window, then resumes it
        // unless the last double tap left it paused.
        stopFloatWindow();
        if (mVideoView != null) {
            if (!isClickToPause)
                mVideoView.resume();
        }
    }

    //请求悬浮播窗口权限
    public void requestFloatWindowPermission() {
        // The request runs at most once per three days: 1000*60*60*24*3 = 259,200,000 ms counted
        // from the stored PERMISSIONX_TIME, which both outcomes refresh. With no stored time, the
        // default 0 lets the request through.
        long time = (long) SharedPreferencesUtil.getData("PERMISSIONX_TIME", 0L);
        long currentTimeMillis = System.currentTimeMillis();
        if ((currentTimeMillis - time) > (1000 * 60 * 60 * 24 * 3)) {
            PermissionUtils.requestPermission(this, Manifest.permission.SYSTEM_ALERT_WINDOW,
                    "如需悬浮框播放,需要您同意授权才能正常使用",
                    new PermissionUtils.OnPermissionResultListener() {
                        @Override
                        public void onGranted() {
                            SharedPreferencesUtil.putData("permissionx_float", true);
                            SharedPreferencesUtil.putData("PERMISSIONX_TIME", System.currentTimeMillis());
                        }

                        @Override
                        public void onDenied() {
                            SharedPreferencesUtil.putData("permissionx_float", false);
                            SharedPreferencesUtil.putData("PERMISSIONX_TIME", System.currentTimeMillis());
                        }
                    });
        }
    }

    /**
     * 开启悬浮播窗口
     */
    public void startFloatWindow() {
        // Returns early if already floating, so a repeated background event does not add the view
        // twice.
        if (mIsShowing) return;
        VideoViewUtils.removeViewFormParent(mVideoView);
        mVideoView.setVideoController(mFloatController);
        // The float controller is attached fresh, so it is given the current play and player state
        // to show the matching controls.
        mFloatController.setPlayState(mVideoView.getCurrentPlayState());
        mFloatController.setPlayerState(mVideoView.getCurrentPlayerState());

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The height is 65 dp in px and the width is that times 16/9; for example, 195 px high
        // gives 346 px wide after the int cast.
        int width = DisplayUtil.dip2px(65);
        params.width = (int) (width * 16f / 9f);//16:9
        params.height = width;
        params.gravity = Gravity.CENTER_VERTICAL;
        mVideoView.setLayoutParams(params);
        mFloatView.addView(mVideoView, 0);
        mFloatView.setTitle(getIntent().getStringExtra("title"));
        mFloatView.addToWindow();
        mIsShowing = true;
    }

    /**
     * 停止悬浮播窗口
     */
    public void stopFloatWindow() {
        if (!mIsShowing) return;
        mFloatView.removeFromWindow();//一定要先移除出来父容器
        VideoViewUtils.removeViewFormParent(mVideoView);
        mIsShowing = false;
        // Restores a page-width 16:9 size with width * 9 / 16, so 1080 px gives 607 px, then puts
        // the page controller back.
        ViewGroup.LayoutParams layoutParams = mVideoView.getLayoutParams();
        layoutParams.width = DisplayUtil.getDisplayWidth();
        layoutParams.height = layoutParams.width * 9 / 16;
        mVideoView.setLayoutParams(layoutParams);
        frameLayout.addView(mVideoView, 0);
        mVideoView.setVideoController(controller);
    }
}
