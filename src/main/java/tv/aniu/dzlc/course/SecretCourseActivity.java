/*
 * Runs the screen for the latest secret live course. It checks login, sizes a 16:9 player, asks
 * the server for the latest course id and then for its detail. The course's start and end times
 * decide what happens next: a countdown before the start, a live stream from source A while it
 * runs, or a time-ranged replay from source B within two days of the start. While the course is
 * live, several timers keep reporting to the server: a visit heartbeat every 20 s, repeated
 * end-time polls, and a viewer count on every fifth poll. A coupon check, run when the countdown
 * ends, can add an advert pop-up. onDestroy stops all of these and sends an offline report.
 */
package tv.aniu.dzlc.course;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.DzcjVipLivingDetailBean;
import tv.aniu.dzlc.bean.SecretCourseCouponBean;
import tv.aniu.dzlc.bean.UgcLivingAdBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.UgcTimeCount;
import tv.aniu.dzlc.common.widget.CountDownView;
import tv.aniu.dzlc.common.widget.CustomPrepareView;
import tv.aniu.dzlc.common.widget.NoScrollViewPager;
import tv.aniu.dzlc.dkplayer.CustomLiveVodControlView;
import tv.aniu.dzlc.dkplayer.SpeedVodControlView;
import tv.aniu.dzlc.main.adapter.TitleViewPagerAdapter;
import tv.aniu.dzlc.main.live.livedetail.LivingShareFloatPop;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Fields are filled by initView and setPlayer before getData's callbacks run, and the network
 * callbacks read them without null checks.
 */
public class SecretCourseActivity extends BaseActivity {
    private VideoView mVideoView;
    private LivingShareFloatPop secretPop;
    private CustomLiveVodControlView controlView;
    /**
     * The three stream-source buttons stay hidden until the course is live, and each one swaps the
     * player to a different live source.
     */
    TextView tv_m3u81;
    TextView tv_m3u82;
    TextView tv_m3u83;
    /**
     * Shows the viewer count as the server's number followed by "人".
     */
    TextView tv_num;
    /**
     * Overlay made visible when the end-time message pauses the video, or when a finished course
     * started more than two days ago.
     */
    ImageView iv;

    RelativeLayout frameLayout;
    TabLayout tabLayout;
    private NoScrollViewPager viewPager;
    /**
     * Stays null until getData gets an id; online, offline and getOnlineCount return early while
     * it is null.
     */
    String courseID;
    StandardVideoController mController;
    ImageView mPlayButton;
    private CountDownView countdownView;
    DzcjVipLivingDetailBean dzcjVipLivingDetailBean;
    private View progressView;
    /**
     * Set to true on a pause and back to false when playback starts or resumes.
     */
    boolean isClose;
    UgcTimeCount ugcTimeCount;
    /**
     * Carries the what-0 heartbeat. Each message sends one entry report, and that report schedules
     * the next message, so the chain repeats until onDestroy removes what-0 messages.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // Returning false lets the Handler's own handleMessage run afterwards, which does
            // nothing here.
            addCourseEntryHistory();
            return false;
        }
    });

    /**
     * Re-sends the visit record with the entryTime that onLineCrm stored, so every heartbeat
     * carries the same entry time, then books the next heartbeat 20,000 ms later.
     */
    private void addCourseEntryHistory() {
        HashMap<String, String> map = new HashMap<>();
        map.put("prgScheduleId", courseID);
        map.put("courseId", courseID);
        map.put("ipAddress", AppUtils.APP_IP);
        map.put("visitCookie", AppUtils.App_Cookie);
        map.put("entryTime", entryTime);
        map.put("nickname", UserManager.getInstance().getNickname());
        map.put("aniuUid", UserManager.getInstance().getAniuUid());
        map.put("activityCode", "1");
        // The result is ignored; a failed report does not stop the heartbeat chain.
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).addCourseEntryHistory(map)
                .execute(new Callback4Data<>());
        handler.sendEmptyMessageDelayed(0, 1000 * 20);
    }

    /**
     * Counts end-time poll ticks from 0 to 5, and the viewer count refreshes each time it reaches
     * 5.
     */
    private int timerCount = 0;
    /**
     * Last end timestamp seen, in milliseconds; a repeated value does not reschedule the pause.
     */
    long endTime = 0;

    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mVideoView.pause();
            iv.setVisibility(View.VISIBLE);
        }
    };

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_secret_course_living;
    }

    /**
     * Gets the latest course id. A non-null id is stored and then drives the online report and the
     * detail load; an error closes the loading dialog and shows the server's message.
     */
    protected void getData() {
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getFindLastSmkCourse()
                .execute(new Callback4Data<String>() {
                    @Override
                    public void onResponse(String id) {
                        // Skips the work when the response arrives after the activity has started
                        // finishing.
                        if (!isFinishing()) {
                            if (id != null) {
                                courseID = id;
                                // online runs after courseID is set, because it returns early
                                // while the id is null.
                                online();
                                getCourseDetail(id);
                            }
                        }
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        super.onError(response);
                        closeLoadingDialog();
                        toast(response.getMsg());
                        if (isFinishing()) {
                        }
                    }
                });
    }

    @Override
    protected void initView() {
        // A user who is not logged in sees the login screen and this activity finishes before any
        // view or request is set up.
        if (!UserManager.getInstance().isLogined()) {
            LoginManager.getInstance().showLogin(activity);
            finish();
            return;
        }
        secretPop = findViewById(R.id.secret_living_share);

        countdownView = findViewById(R.id.countdownView);
        frameLayout = findViewById(R.id.frameLayout);
        tv_m3u81 = findViewById(R.id.tv_m3u81);
        tv_m3u82 = findViewById(R.id.tv_m3u82);
        tv_m3u83 = findViewById(R.id.tv_m3u83);
        tv_num = findViewById(R.id.tv_num);
        iv = findViewById(R.id.iv);
        progressView = findViewById(R.id.dzcj_living_view);
        mVideoView = findViewById(R.id.player);
        mVideoView.setScreenScaleType(1);
        // The height uses integer division before the multiply. For example, a width of 1080 gives
        // 1080/16 = 67, times 9 = 603, not 607.5.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                DisplayUtil.getDisplayWidth() / 16 * 9);
        mVideoView.setLayoutParams(params);
        progressView.setLayoutParams(params);

        // The frame wrapping the player gets the same computed height, as LinearLayout params.
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DisplayUtil.getDisplayWidth() / 16 * 9);

        frameLayout.setLayoutParams(params1);

        tabLayout = findViewById(R.id.dzcj_living_tab);
        viewPager = findViewById(R.id.dzcj_living_pager);

        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The controller must exist before getData, because getCourseDetail adds the prepare view
        // to mController and attaches it to the player.
        setPlayer();
        getData();
        tv_m3u81.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A source switch only happens while something is playing, so taps during the
                // countdown or a pause do nothing.
                if (mVideoView.isPlaying()) {
                    tv_m3u81.setTextColor(Color.WHITE);
                    tv_m3u81.setBackground(AppCompatResources.getDrawable(activity, R.drawable.m3u8_check));
                    // Unselected buttons use white at alpha 0x88, about 53% opacity; the selected
                    // one is solid white on the checked background.
                    tv_m3u82.setTextColor(0x88FFFFFF);
                    tv_m3u82.setBackground(AppCompatResources.getDrawable(activity, R.drawable.m3u8_uncheck));
                    tv_m3u83.setTextColor(0x88FFFFFF);
                    tv_m3u83.setBackground(AppCompatResources.getDrawable(activity, R.drawable.m3u8_uncheck));
                    mVideoView.pause();
                    // Releasing the player before setUrl makes the next start open the new source
                    // from scratch.
                    mVideoView.release();
                    mVideoView.setUrl("https://live-a.stream.example/live/njdx.m3u8");
                    mVideoView.start();
                }
            }
        });

        tv_m3u82.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mVideoView.isPlaying()) {
                    tv_m3u82.setTextColor(Color.WHITE);
                    tv_m3u82.setBackground(AppCompatResources.getDrawable(activity, R.drawable.m3u8_check));
                    tv_m3u81.setTextColor(0x88FFFFFF);
                    tv_m3u81.setBackground(AppCompatResources.getDrawable(activity, R.drawable.m3u8_uncheck));
                    tv_m3u83.setTextColor(0x88FFFFFF);
                    tv_m3u83.setBackground(AppCompatResources.getDrawable(activity, R.drawable.m3u8_uncheck));
                    mVideoView.pause();
                    mVideoView.release();
                    mVideoView.setUrl("https://live-b.stream.example/live/njdx/index.m3u8");
                    mVideoView.start();
                }
            }
        });

        tv_m3u83.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVideoView.isPlaying()) {

                    tv_m3u83.setTextColor(Color.WHITE);
                    tv_m3u83.setBackground(AppCompatResources.getDrawable(activity, R.drawable.m3u8_check));
                    tv_m3u82.setTextColor(0x88FFFFFF);
                    tv_m3u82.setBackground(AppCompatResources.getDrawable(activity, R.drawable.m3u8_uncheck));
                    tv_m3u81.setTextColor(0x88FFFFFF);
                    tv_m3u81.setBackground(AppCompatResources.getDrawable(activity, R.drawable.m3u8_uncheck));
                    mVideoView.pause();
                    mVideoView.release();
                    mVideoView.setUrl("https://live-c.stream.example/live/njdx/playlist.m3u8");
                    mVideoView.start();
                }
            }
        });
    }

    /**
     * Loads the course detail, attaches the prepared controller, builds the tabs and title, then
     * picks countdown, live or replay by comparing now with the course's start and end.
     */
    private void getCourseDetail(String courseId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(courseId));
        map.put("aniuUid", UserManager.getInstance().getAniuUid());

        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getDzcjLivingDetail(map)
                .execute(new Callback4Data<DzcjVipLivingDetailBean>() {
                    @Override
                    public void onResponse(DzcjVipLivingDetailBean dzcjVipLivingDetailBean) {
                        super.onResponse(dzcjVipLivingDetailBean);
                        try {
                            SecretCourseActivity.this.dzcjVipLivingDetailBean = dzcjVipLivingDetailBean;
                            // Takes the first ten characters of the date string as the day part,
                            // assuming a yyyy-MM-dd prefix; a shorter string throws and is caught
                            // below.
                            String date = dzcjVipLivingDetailBean.getPrgDateStr().substring(0, 10);
                            CustomPrepareView prepareView = new CustomPrepareView(activity);
                            // Cover image view (封面图).
                            ImageView thumb = prepareView.findViewById(R.id.thumb);//封面图
                            // Start-play button (开始播放按钮).
                            prepareView.findViewById(R.id.start_play).setVisibility(View.GONE);//开始播放按钮
                            Glide.with(activity)
                                    .load(dzcjVipLivingDetailBean.getIcon())
                                    .into(thumb);
                            // The prepare view shows the course icon as a cover until playback
                            // starts; turning off orientation keeps the controller from rotating
                            // the screen.
                            mController.addControlComponent(prepareView);
                            mController.setEnableOrientation(false);
                            mVideoView.setVideoController(mController);
                            // This is the first page build; getSecretCouponData builds the pages
                            // again after the countdown ends.
                            setViewPager(dzcjVipLivingDetailBean, courseId);
                            setTitleText(dzcjVipLivingDetailBean.getPrgSubject());

                            // The day is joined with an HH:mm time and ":00" with no separator, so
                            // "09:30" becomes the day followed by "09:30:00", which matches the
                            // pattern below.
                            String startStr = date + dzcjVipLivingDetailBean.getPrgStartTime() + ":00";
                            String endStr = date + dzcjVipLivingDetailBean.getPrgEndTime() + ":00";

                            @SuppressLint("SimpleDateFormat")
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
                            // Before the start (开播前): the countdown gets the whole seconds left.
                            if (System.currentTimeMillis() < sdf.parse(startStr).getTime()) {//开播前
                                // How many milliseconds are left (差多少毫秒).
                                long difTime = sdf.parse(startStr).getTime() - System.currentTimeMillis();//差多少毫秒
                                // The whole seconds left (相差多少秒). For example, 90,500 ms left
                                // gives 90 s.
                                setCountDown((int) Math.abs(difTime / 1000), dzcjVipLivingDetailBean, courseId);//相差多少秒
                                findViewById(R.id.ll_count_dwon).setVisibility(View.VISIBLE);
                                tv_num.setVisibility(View.GONE);
                            } else if (System.currentTimeMillis() < sdf.parse(endStr).getTime()) {//开播中
                                tv_num.setVisibility(View.VISIBLE);

                                tv_m3u81.setVisibility(View.VISIBLE);
                                tv_m3u82.setVisibility(View.VISIBLE);
                                tv_m3u83.setVisibility(View.VISIBLE);

                                mVideoView.setUrl("https://live-a.stream.example/live/njdx.m3u8");
                                mVideoView.start();
                                onLineCrm();
                                getOnlineCount();
                                // Starts the updates of the live end time (更新直播结束时间).
                                setUgcTimeCount();//更新直播结束时间
                            } else if (System.currentTimeMillis() > sdf.parse(endStr).getTime()) {//开播后
                                // The age is measured from the start time, not the end.
                                long difTime = System.currentTimeMillis() - sdf.parse(startStr).getTime();//差多少毫秒
                                tv_num.setVisibility(View.GONE);
                                getOnlineCount();
                                viewPager.setCurrentItem(1);

                                // A start more than two days ago gives no replay
                                // (第开播时间大于两天就不用回放了). 2*24*60*60*1000 = 172,800,000 ms; past that
                                // only the overlay shows.
                                if (Math.abs(difTime) > 2 * 24 * 60 * 60 * 1000L) {//第开播时间大于两天就不用回放了
                                    iv.setVisibility(View.VISIBLE);
                                } else {
                                    iv.setVisibility(View.GONE);
                                    Glide.with(activity).load(dzcjVipLivingDetailBean.getIcon()).into(thumb);
                                    // The replay swaps the live control bar for a speed-capable
                                    // one, and mPlayButton then points at the new bar's button.
                                    mController.removeControlComponent(controlView);
                                    SpeedVodControlView vodControlView = new SpeedVodControlView(activity);
                                    mController.addControlComponent(vodControlView);
                                    mPlayButton = vodControlView.findViewById(R.id.iv_play);
                                    // The replay asks source B for the course window, with start
                                    // and end as epoch seconds from the parsed times divided by
                                    // 1000.
                                    String vodUrl = "https://live-b.stream.example/live/njdx/index.m3u8?start="
                                            + sdf.parse(startStr).getTime() / 1000
                                            + "&end="
                                            + sdf.parse(endStr).getTime() / 1000;

                                    mVideoView.setUrl(vodUrl);
                                    mVideoView.start();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        closeLoadingDialog();
                    }
                });


    }

    /**
     * Asks for the current end time of the course, a millisecond timestamp, and schedules the
     * pause-and-overlay message for that moment.
     */
    private void getCourseEndTime() {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", courseID);
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).searchSmkInfo(map)
                .execute(new Callback4Data<String>() {
                    @Override
                    public void onResponse(String s) {
                        super.onResponse(s);
                        // The same value as last time keeps the message already pending.
                        if (endTime == Long.parseLong(s)) {
                            return;
                        }
                        endTime = Long.parseLong(s);
                        // Removes any earlier pause, so only the newest end time is pending. For
                        // example, an end moved 10 minutes later replaces the earlier message.
                        mHandler.removeMessages(1);
                        final Message msg = new Message();
                        msg.what = 1;
                        // An end already in the past pauses after 1 ms.
                        if (Long.parseLong(s) - System.currentTimeMillis() < 0) {
                            mHandler.sendMessageDelayed(msg, 1);
                            return;
                        }
                        mHandler.sendMessageDelayed(msg, Long.parseLong(s) - System.currentTimeMillis());//毫秒
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        closeLoadingDialog();
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // The video view handles back first, for example to leave full screen; only when it
        // declines does the activity handle it.
        if (mVideoView == null || !mVideoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPlayButton != null) {
            mPlayButton.setSelected(false);
            mVideoView.pause();
        }
        // Drops a pending end-time pause so it cannot touch the player after release.
        mHandler.removeMessages(1);
        if (ugcTimeCount != null) {
            ugcTimeCount.onFinish();
        }
        if (mVideoView != null) {
            mVideoView.release();
        }
        handler.removeMessages(0);
        offline();
    }

    /**
     * Builds the player controller with an error view and the live control bar. The listener hides
     * the loading view once playback begins.
     */
    private void setPlayer() {
        mVideoView.setScreenScaleType(1);
        mVideoView.addOnStateChangeListener(new BaseVideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {
                super.onPlayerStateChanged(playerState);
            }

            @Override
            public void onPlayStateChanged(int playState) {
                super.onPlayStateChanged(playState);
                // Playback has started or resumed (开始播放或恢复播放).
                if (playState == VideoView.STATE_PLAYING) {//开始播放或恢复播放
                    progressView.setVisibility(View.GONE);
                    isClose = false;
                }
                // Paused (暂停).
                if (playState == VideoView.STATE_PAUSED) {//暂停
                    isClose = true;
                }
            }
        });
        mController = new StandardVideoController(activity);
        ErrorView errorView = new ErrorView(activity);
        mController.addControlComponent(errorView);
        controlView = new CustomLiveVodControlView(activity);
        mController.addControlComponent(controlView);
        // Kept so onDestroy can reset the button's selected state; getCourseDetail reassigns it
        // for replays.
        mPlayButton = controlView.findViewById(R.id.iv_play);
    }

    /**
     * Configures the countdown in seconds, using red tiles for hours, minutes and seconds with
     * pink colons, and starts it.
     */
    private void setCountDown(int time, DzcjVipLivingDetailBean dzcjVipLivingDetailBean,
                              String courseId) {
        countdownView
                .setCountTime(time)
                .setHourTvBackgroundRes(R.drawable.bg_red_2_ffffff)
                .setHourTvTextColorHex("#FFFFFF")
                .setHourTvGravity(CountDownView.CountDownViewGravity.GRAVITY_CENTER)
                .setHourTvTextSize(12)
                .setHourColonTvBackgroundColorHex("#00FFFFFF")
                .setHourColonTvSize(18, 0)
                .setHourColonTvTextColorHex("#FF7198")
                .setHourColonTvGravity(CountDownView.CountDownViewGravity.GRAVITY_CENTER)
                .setHourColonTvTextSize(21)
                .setMinuteTvBackgroundRes(R.drawable.bg_red_2_ffffff)
                .setMinuteTvTextColorHex("#FFFFFF")
                .setMinuteTvTextSize(12)
                .setMinuteColonTvSize(18, 0)
                .setMinuteColonTvTextColorHex("#FF7198")
                .setMinuteColonTvTextSize(21)
                .setSecondTvBackgroundRes(R.drawable.bg_red_2_ffffff)
                .setSecondTvTextColorHex("#FFFFFF")
                .setSecondTvTextSize(12)
                .setColonTvTextColorHex("#B10000")
                .startCountDown()
                .setCountDownEndListener(new CountDownView.CountDownEndListener() {
                    @Override
                    public void onCountDownEnd() {
                        // When the countdown ends the coupon campaign is checked (the pages are
                        // rebuilt once it answers, coupons or not), live source A starts, the
                        // viewer count and source buttons are shown, and the visit report with its
                        // 20 s heartbeat, the viewer count and the end-time poll begin.
                        getSecretCouponData(dzcjVipLivingDetailBean, courseId);
                        mVideoView.setUrl("https://live-a.stream.example/live/njdx.m3u8");
                        mVideoView.start();
                        findViewById(R.id.ll_count_dwon).setVisibility(View.GONE);
                        tv_num.setVisibility(View.VISIBLE);
                        tv_m3u81.setVisibility(View.VISIBLE);
                        tv_m3u82.setVisibility(View.VISIBLE);
                        tv_m3u83.setVisibility(View.VISIBLE);
                        onLineCrm();
                        getOnlineCount();
                        setUgcTimeCount();
                    }
                });
    }

    /**
     * Tells the server the user left the course. With no course id nothing is sent.
     */
    private void offline() {
        // TreeMap keeps the parameter keys in sorted order.
        TreeMap<String, String> map = new TreeMap<>();
        if (courseID == null) {
            return;
        }
        map.put("aniuUid", UserManager.getInstance().getAniuUid() + "");
        map.put("uid", UserManager.getInstance().getId() + "");
        map.put("liveId", courseID);
        map.put("courseId", courseID);
        RetrofitHelper.getInstance()
                .getNewApi(AnztApi.class).offline(map)
                .execute(new Callback4Data<Integer>() {
                    @Override
                    public void onResponse(Integer integer) {
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Tells the server the user joined the course, with the same parameters as offline. It is
     * called once the id is known.
     */
    private void online() {
        TreeMap<String, String> map = new TreeMap<>();
        if (courseID == null) {
            return;
        }
        map.put("liveId", courseID);
        map.put("courseId", courseID);
        map.put("aniuUid", UserManager.getInstance().getAniuUid() + "");
        map.put("uid", UserManager.getInstance().getId() + "");
        RetrofitHelper.getInstance()
                .getNewApi(AnztApi.class).online(map)
                .execute(new Callback4Data<>());
    }

    /**
     * Fetches the viewer count for the course at the current time and writes it into tv_num.
     */
    private void getOnlineCount() {
        TreeMap<String, String> map = new TreeMap<>();
        if (courseID == null) {
            return;
        }
        map.put("liveId", courseID);
        map.put("courseId", courseID);
        map.put("prgScheduleId", courseID);
        // The query time is formatted by the shared DateUtils day-and-time format.
        map.put("queryTime", DateUtils.FORMAT_DAY_DATE_TIME.format(new Date()));
        RetrofitHelper.getInstance()
                .getNewApi(AnztApi.class).getOnlineCount(map)
                .execute(new Callback4Data<Integer>() {
                    @Override
                    public void onResponse(Integer integer) {
                        tv_num.setText(integer + "人");
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Creates the end-time poller. Integer.MAX_VALUE is passed as the total length and 60,000 as
     * the tick interval. Every tick polls the end time.
     */
    private void setUgcTimeCount() {
        ugcTimeCount = new UgcTimeCount(Integer.MAX_VALUE, 1000 * 60);
        ugcTimeCount.setOnCountOverListener(new UgcTimeCount.SimpleCountOverListener() {
            @Override
            public void onCountTick(long l) {
                getCourseEndTime();
                // On the fifth tick the viewer count refreshes and the counter returns to 0, so
                // counts are fetched on ticks 5, 10, 15 and so on.
                timerCount++;
                if (timerCount == 5) {
                    getOnlineCount();
                    timerCount = 0;
                }
            }
        });
        ugcTimeCount.start();
    }

    /**
     * @param detail   直播详细数据
     * @param courseId 直播id
     */
    private void setViewPager(DzcjVipLivingDetailBean detail, String courseId) {
        // The three tabs are interaction (互动), replay (回看) and introduction (简介), in the same
        // order as the fragments added below.
        List<String> tabTitles = new ArrayList<>(Arrays.asList("互动", "回看", "简介"));
        List<Fragment> fragments = new ArrayList<>();

        // one bundle shared by all three pages
        Bundle bundle = new Bundle();
        // The detail travels to each page as Gson JSON under "data", with the course id under
        // "id".
        bundle.putString("data", new Gson().toJson(detail));


        bundle.putString("id", String.valueOf(courseId));
        SecretCourseChatFragment fragment = new SecretCourseChatFragment();
        fragment.setArguments(bundle);
        fragments.add(fragment);

        SecreCourseReplayFragment secreCourseReplayFragment = new SecreCourseReplayFragment();
        secreCourseReplayFragment.setArguments(bundle);
        fragments.add(secreCourseReplayFragment);

        GuestIntroduceFragment guestIntroduceFragment = new GuestIntroduceFragment();
        guestIntroduceFragment.setArguments(bundle);
        fragments.add(guestIntroduceFragment);


        // Each call installs a new adapter, so a second build replaces the pages made earlier.
        viewPager.setAdapter(new TitleViewPagerAdapter(getSupportFragmentManager(), fragments, tabTitles));
        // A limit of 4 exceeds the three pages, so all of them stay created when swiping.
        viewPager.setOffscreenPageLimit(4);
    }

    /**
     * Created on the first advert tap and reused after that.
     */
    private SecretCourseAdDialog adDialog;

    /**
     * 获取广告
     */
    private void getSecretAd() {
        // Fetches the living advert with fixed id and product parameters through the older getApi
        // client.
        Map<String, String> map = new HashMap<>();
        map.put("id", "5");
        map.put("productid", "1");
        RetrofitHelper.getInstance().getApi(AnztApi.class)
                .getLivingAd(map).execute(new Callback4List<UgcLivingAdBean.DataBean>() {
            @Override
            public void onResponse(List<UgcLivingAdBean.DataBean> dataBeans) {
                super.onResponse(dataBeans);
                // No advert data leaves the pop-up hidden.
                if (dataBeans == null || dataBeans.isEmpty()) {
                    return;
                }
                // Only the first advert and its first material are used, and the material's URL
                // becomes the pop-up image.
                UgcLivingAdBean.DataBean dataBean = dataBeans.get(0);
                if (dataBean.getMaterialList() != null && !dataBean.getMaterialList().isEmpty()) {
                    UgcLivingAdBean.DataBean.MaterialListBean bean = dataBean.getMaterialList().get(0);
                    secretPop.setVisibility(View.VISIBLE);
                    secretPop.setImageViewAndClick(bean.getUrl(), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The dialog receives mData, the coupons collected by
                            // getSecretCouponData.
                            if (adDialog == null) {
                                adDialog = new SecretCourseAdDialog(activity, mData);
                            } else {
                                adDialog.show();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Coupons valid right now, filled by getSecretCouponData and shared with the advert dialog.
     */
    private List<SecretCourseCouponBean.CouponDetailBean> mData = new ArrayList<>();


    /**
     * 判断是否有优惠卷
     */
    private void getSecretCouponData(DzcjVipLivingDetailBean dzcjVipLivingDetailBean, String courseId) {
        // Fetches the coupon campaign. Inside its time window the coupon details are collected and
        // the advert is loaded. The pages are rebuilt whatever the answer.
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getSecretCouponData("1")
                .execute(new Callback4Data<SecretCourseCouponBean>() {
                    @Override
                    public void onResponse(SecretCourseCouponBean bean) {
                        super.onResponse(bean);
                        // Both campaign times are parsed with DateUtils' FORMAT_DAY_T format into
                        // milliseconds.
                        long startTimeLong =
                                DateUtils.parseDate(DateUtils.FORMAT_DAY_T, bean.getStartTime()).getTimeInMillis();
                        long endTimeLong =
                                DateUtils.parseDate(DateUtils.FORMAT_DAY_T, bean.getEndTime()).getTimeInMillis();
                        // Both bounds are strict: a time exactly at the start or the end counts as
                        // outside the window.
                        if (startTimeLong < System.currentTimeMillis() &&
                                System.currentTimeMillis() < endTimeLong) {
                            // Inside the window the list is rebuilt. Each detail gets the
                            // campaign's start and end stamped on it before it is added.
                            mData.clear();
                            for (SecretCourseCouponBean.CouponDetailBean detailBean : bean.getDetailList()) {
                                detailBean.setStartTime(startTimeLong);
                                detailBean.setEndTime(endTimeLong);
                                mData.add(detailBean);
                            }
                        }
                        // Outside the window mData is left unchanged, so coupons from an earlier
                        // call can still trigger the advert.
                        if (!mData.isEmpty()) {
                            getSecretAd();
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        // Runs after success or failure, so the pages are always rebuilt after the
                        // countdown ends.
                        setViewPager(dzcjVipLivingDetailBean, courseId);
                    }
                });
    }

    /**
     * Sends the first visit record when the course goes live, stores its entry time for the
     * heartbeat, and starts the 20 s heartbeat chain.
     */
    private void onLineCrm() {
        HashMap<String, String> map = new HashMap<>();
        // Entry time in whole epoch seconds. For example, 12,345,678 ms gives "12345".
        entryTime = String.valueOf(System.currentTimeMillis() / 1000);
        map.put("prgScheduleId", courseID);
        map.put("courseId", courseID);
        map.put("ipAddress", AppUtils.APP_IP);
        map.put("visitCookie", AppUtils.App_Cookie);
        map.put("entryTime", entryTime);
        map.put("nickname", UserManager.getInstance().getNickname());
        map.put("aniuUid", UserManager.getInstance().getAniuUid());
        map.put("activityCode", "1");
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .addCourseVisitHistory(map).execute(new Callback4Data<>());
        handler.sendEmptyMessageDelayed(0, 1000 * 20);
    }

    /**
     * Written by onLineCrm and reused unchanged by every addCourseEntryHistory report.
     */
    String entryTime;
}
