/*
 * Shows a draggable bar in a system overlay window that names the program now on air and its
 * guests, with pause, play and close buttons. The constructor inflates the layout, starts an async
 * query for the program list and prepares the window parameters. addToWindow and removeFromWindow
 * attach and detach the bar. Once the list has arrived and the bar is attached, resetLivingMsg
 * fills the text and schedules a Handler message at the program's end, which runs resetLivingMsg
 * again.
 */
package tv.aniu.dzlc.weidgt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.bean.DZCJReplayData;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;

import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

@SuppressLint("ViewConstructor")
public class NewLivingFloatView extends LinearLayout implements View.OnClickListener {

    private TextView livingGuest;
    private TextView livingTitle;
    private ImageView livingPause;
    private ImageView livingStart;
    private ImageView livingClose;
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mParams;
    /**
     * mDownX and mDownY first hold the window's start offset and are later overwritten with the
     * touch-down point inside the bar.
     */
    private int mDownX, mDownY, mDownRawX, mDownRawY;
    /**
     * Latest program list from the query; null until the first response arrives.
     */
    private List<DZCJReplayData.DataBean> mResponse;

    /**
     * Every message, whatever its what value, refreshes the text; returning false also lets the
     * Handler's own empty handleMessage run.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            resetLivingMsg();
            return false;
        }
    });

    /**
     * The vertical start offset is a fixed 53 dp above the bottom edge, because the window uses
     * bottom gravity; init must come after both offsets are set, since initWindow copies them into
     * mParams.
     */
    public NewLivingFloatView(Context context, int x, int y) {
        super(context);
        mDownX = x;
        mDownY = DisplayUtil.dip2px(53);
        init();
    }

    /**
     * 按产品查询当日节目数据
     */
    private void getANZTProgramsData() {
        Map<String, String> paramsMap = new ArrayMap<>();
        // Of the two app values that init routes here, 2 gets one productId and 3 the other.
        if (2 == AppUtils.appName()) {
            paramsMap.put("productId", "017");
        } else {
            paramsMap.put("productId", "012");
        }
        String timeByFormat = DateUtils.getCurrentTimeByFormat(DateUtils.FORMAT_DAY_DATE_TIME);
        paramsMap.put("prgDate", timeByFormat);//请求日期
        RetrofitHelper.getInstance()
                .getApi(AnztApi.class)
                .queryDzcjReplayData(paramsMap)
                .execute(new Callback4List<DZCJReplayData.DataBean>() {
                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onResponse(List<DZCJReplayData.DataBean> response) {
                        // This stores the list and fills the text if the bar is already in the
                        // window; otherwise it is filled when the bar is added to the window.
                        mResponse = response;
                        if (getParent() != null) {
                            resetLivingMsg();
                        }
                    }
                });

    }

    /**
     * 查询当日节目数据
     */
    private void getDZCJProgramsData() {
        // Same flow as getANZTProgramsData, but with a fixed productId, an added prgType and the
        // API obtained through getNewApi.
        Map<String, String> paramsMap = new ArrayMap<>();
        paramsMap.put("productId", "001");
        paramsMap.put("prgType", "3");
        String timeByFormat = DateUtils.getCurrentTimeByFormat(DateUtils.FORMAT_DAY_DATE_TIME);
        paramsMap.put("prgDate", timeByFormat);//请求日期
        RetrofitHelper.getInstance()
                .getNewApi(AnztApi.class)
                .queryCurrentDatePrg(paramsMap)
                .execute(new Callback4List<DZCJReplayData.DataBean>(getClass().getSimpleName()) {
                    @Override
                    public void onResponse(List<DZCJReplayData.DataBean> response) {
                        mResponse = response;
                        if (getParent() != null) {
                            resetLivingMsg();
                        }
                    }
                });

    }

    /**
     * 获取下次重置定时器的时间
     */
    private long getResetTimerTime(String endTime) {
        // Parses a date followed directly by HH:mm, which is how resetLivingMsg joins prgdate and
        // the end time, then subtracts now; an end ten minutes away gives 600000 ms, and a past
        // end gives a negative delay that Handler runs at once.
        return new SimpleDateFormat("yyyy-MM-ddHH:mm").parse(endTime, new ParsePosition(0)).getTime() - System.currentTimeMillis();
    }

    private void init() {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_float_living, null);
        LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        livingGuest = view.findViewById(R.id.float_living_guest);
        livingTitle = view.findViewById(R.id.float_living_title);
        livingPause = view.findViewById(R.id.float_living_pause);
        livingStart = view.findViewById(R.id.float_living_start);
        livingClose = view.findViewById(R.id.float_living_close);
        livingStart.setOnClickListener(this::onClick);
        livingPause.setOnClickListener(this::onClick);
        livingClose.setOnClickListener(this::onClick);

        addView(view, layoutParams);

        // App values 2 and 3 query by product and every other value queries the fixed schedule;
        // the reply comes later, so the text cannot be filled here.
        if (2 == AppUtils.appName() || 3 == AppUtils.appName()) {
            getANZTProgramsData();
        } else {
            getDZCJProgramsData();
        }
        setBackgroundResource(R.mipmap.bg_living_float);
        setPadding(DisplayUtil.dip2px(5), 0, DisplayUtil.dip2px(5), 0);
        setGravity(Gravity.CENTER_VERTICAL);

        initWindow();
    }

    private void initWindow() {
        //获取WindowManager
        mWindowManager = PlayerUtils.getWindowManager(getContext().getApplicationContext());
        mParams = new WindowManager.LayoutParams();
        //设置type
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Overlay window types need the draw-over-other-apps permission; without it addView
            // throws, which addToWindow catches and reports as false.
            mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            mParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        //设置效果为背景透明.
        mParams.format = PixelFormat.TRANSPARENT;
        //设置flags. 不可聚焦
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        //设置窗口动画
        mParams.windowAnimations = R.style.FloatWindowAnimation;
        //设置位置为底部对齐，水平居中对齐。
        mParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

        //设置宽高
        mParams.width = DisplayUtil.getDisplayWidth();
        // With bottom gravity, x shifts the bar from the horizontal centre and y lifts it above
        // the bottom edge.
        mParams.height = DisplayUtil.dip2px(74);
        mParams.x = mDownX;
        mParams.y = mDownY;
    }

    private void resetLivingMsg() {
        // Nothing is shown or scheduled when the list is missing or empty, or when no entry
        // matches below.
        if (mResponse == null || mResponse.isEmpty()) {
            return;
        }
        String startTime = "";
        String endTime = "";
        // Only the first entry that AppUtils.checkTime accepts for its start and end strings is
        // used; each string is prgdate joined directly to a time.
        for (DZCJReplayData.DataBean dataBean : mResponse) {
            startTime = dataBean.getPrgdate() + dataBean.getPrgstarttime();
            String prgendtime = dataBean.getPrgendtime();
            endTime = dataBean.getPrgdate() + prgendtime;
            if (AppUtils.checkTime(startTime, endTime)) {
                //设置直播话题
                livingTitle.setText(dataBean.getPrgsubject());
                // Each matching call queues its own refresh at this program's end;
                // removeFromWindow cancels pending ones.
                mHandler.sendEmptyMessageDelayed(0, getResetTimerTime(endTime));
                String guestids = dataBean.getGuestids();
                String hostids = dataBean.getHostids();
                //若嘉宾和主播字段都为"/"，不需要显示
                if (guestids.equals("/") && hostids.equals("/")) {
                    livingGuest.setVisibility(GONE);
                    return;
                }
                // Keeps only the text after the first ",/" in each field, or an empty string if
                // there is none. Example: guests "1,2,/A,B," give "A,B," and hosts "3,/C," give
                // "C,". The host's trailing comma is dropped and the guest's is kept as a
                // separator, so the joined result "A,B,C" is shown as "A、B、C".
                String[] guestSplit = guestids.split(",/");
                guestids = guestSplit.length > 1 ? guestSplit[1] : "";
                String[] hostSplit = hostids.split(",/");
                hostids = hostSplit.length > 1 ? hostSplit[1] : "";
                if (hostids.endsWith(",")) {
                    hostids = hostids.substring(0, hostids.length() - 1);
                }
                guestids = (guestids + hostids).replaceAll(",", "、");
                //设置嘉宾
                livingGuest.setText(guestids);
                livingGuest.setVisibility(VISIBLE);
                return;
            }
        }
    }

    /**
     * Attaches the bar and fills its text from any list already received. From KitKat on, it
     * returns true only when this call added the bar; before KitKat, it returns true whenever no
     * exception occurs, even if the bar was already attached.
     */
    public boolean addToWindow() {
        if (mWindowManager == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (!isAttachedToWindow()) {
                try {
                    mWindowManager.addView(this, mParams);

                    resetLivingMsg();
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                return true;
            }
        } else {
            try {
                if (getParent() == null) {
                    mWindowManager.addView(this, mParams);

                    resetLivingMsg();
                }
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Detaching also drops the pending refresh. From KitKat on, this returns false when the bar is
     * not attached; before KitKat it returns true in that case.
     */
    public boolean removeFromWindow() {
        if (mWindowManager == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (isAttachedToWindow()) {
                mWindowManager.removeViewImmediate(this);
                mHandler.removeMessages(0);
                return true;
            }
        } else {
            try {
                if (getParent() != null) {
                    mWindowManager.removeViewImmediate(this);
                    mHandler.removeMessages(0);
                }
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        return false;

    }

    @Override
    public void onClick(View v) {
        // Close only posts a BaseEventBusBean tagged "closed" on the default EventBus; the bar
        // does not remove itself here.
        int id = v.getId();
        if (id == R.id.float_living_close) {
            BaseEventBusBean waterMarketEvent = new BaseEventBusBean();
            waterMarketEvent.tag = "closed";
            EventBus.getDefault().post(waterMarketEvent);
            return;
        }
        // Pause and play act only when the bar's first child is a VideoView, and the two buttons
        // swap visibility so that just one shows.
        View childAt = getChildAt(0);
        if (!(childAt instanceof VideoView)) return;
        VideoView playerView = (VideoView) childAt;
        if (id == R.id.float_living_pause) {
            playerView.pause();
            livingStart.setVisibility(VISIBLE);
            livingPause.setVisibility(GONE);
        } else if (id == R.id.float_living_start) {
            playerView.start();
            livingPause.setVisibility(VISIBLE);
            livingStart.setVisibility(GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Buttons still get taps, but once the finger moves past the touch slop on either axis,
        // the bar takes the gesture for dragging; with an 8 px slop, a 10 px drift is intercepted.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownRawX = (int) event.getRawX();
                mDownRawY = (int) event.getRawY();

                mDownX = (int) event.getX();
                mDownY = (int) (event.getY() + PlayerUtils.getStatusBarHeight(getContext()));
                break;
            case MotionEvent.ACTION_MOVE:
                return Math.abs(event.getRawX() - mDownRawX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                        || Math.abs(event.getRawY() - mDownRawY) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // x is the raw x minus the down point inside the bar, and y is measured up from
                // the screen bottom; on a 2000 px display, a finger at raw y 1500 gives y = 500.
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();
                //更新浮动窗口位置参数
                mParams.x = x - mDownX;
                mParams.y = DisplayUtil.getDisplayHeight() - y;
                //手指移动的时候更新小悬浮窗的位置
                mWindowManager.updateViewLayout(this, mParams);
                break;
        }
        return super.onTouchEvent(event);
    }
}
