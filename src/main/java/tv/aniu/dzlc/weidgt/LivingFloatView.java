/*
 * A draggable live-stream bar placed in its own overlay window through WindowManager, with title,
 * play, pause and close controls. The constructor inflates the layout and builds the window
 * parameters but does not show the bar; addToWindow and removeFromWindow attach and detach it.
 * Short taps reach the buttons, while a move past the touch slop is intercepted and turned into
 * window position updates in onTouchEvent. Close posts an EventBus event tagged "closed" and does
 * not remove the window itself.
 */
package tv.aniu.dzlc.weidgt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.bean.DZCJReplayData;
import tv.aniu.dzlc.common.util.DisplayUtil;

import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * 直播悬浮窗.
 */
@SuppressLint("ViewConstructor")
public class LivingFloatView extends LinearLayout implements View.OnClickListener {
    /**
     * Raw screen coordinates of the last ACTION_DOWN, used only to measure how far the finger has
     * moved since then.
     */
    private int mDownRawX;
    private int mDownRawY;
    /**
     * These start as the window's initial x (the constructor width) and y (53 dp). After a touch,
     * mDownX holds the finger's x inside the view, so dragging keeps that offset.
     */
    private int mDownX;
    private int mDownY;
    private ImageView livingClose;
    private ImageView livingPause;
    private TextView livingGuest;
    private ImageView livingStart;
    private TextView livingTitle;
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mParams;
    private List<DZCJReplayData.DataBean> mResponse;

    public LivingFloatView(Context context, int width, int height) {
        super(context);
        mDownX = width;
        mDownY = DisplayUtil.dip2px(53);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_float_living, null);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        livingGuest = view.findViewById(R.id.float_living_guest);
        livingTitle = view.findViewById(R.id.float_living_title);
        livingPause = view.findViewById(R.id.float_living_pause);
        livingStart = view.findViewById(R.id.float_living_start);
        livingClose = view.findViewById(R.id.float_living_close);
        livingStart.setOnClickListener((View v) -> onClick(v));
        livingPause.setOnClickListener((View v) -> onClick(v));
        livingClose.setOnClickListener((View v) -> onClick(v));
        addView(view, layoutParams);
        setBackgroundResource(R.mipmap.bg_living_float);
        setPadding(DisplayUtil.dip2px(5), 0, DisplayUtil.dip2px(5), 0);
        setGravity(Gravity.CENTER_VERTICAL);
        initWindow();
    }

    private void initWindow() {
        mWindowManager = PlayerUtils.getWindowManager(getContext().getApplicationContext());
        WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
        this.mParams = mParams;
        // From Android O the overlay uses TYPE_APPLICATION_OVERLAY, and before that
        // TYPE_SYSTEM_ALERT. FLAG_NOT_FOCUSABLE leaves key input and focus with the app below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            mParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        mParams.format = PixelFormat.TRANSPARENT;
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mParams.windowAnimations = R.style.FloatWindowAnimation;
        // With bottom gravity, y is a distance up from the bottom of the screen. The bar spans the
        // display width and is 74 dp tall.
        mParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        mParams.width = DisplayUtil.getDisplayWidth();
        mParams.height = DisplayUtil.dip2px(74);
        mParams.x = mDownX;
        mParams.y = mDownY;
    }

    /**
     * Returns true only when this call attaches the view. On KitKat and up, an already attached
     * view or a failed addView gives false, while below KitKat a view that already has a parent
     * still returns true. It also returns false when there is no WindowManager.
     */
    public boolean addToWindow() {
        if (mWindowManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (!isAttachedToWindow()) {
                    try {
                        mWindowManager.addView(LivingFloatView.this, mParams);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                    return true;
                }
                return false;
            } else {
                try {
                    if (getParent() == null) {
                        mWindowManager.addView(LivingFloatView.this, mParams);
                    }
                } catch (Exception e) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.float_living_close) {//悬浮窗关闭
            BaseEventBusBean event = new BaseEventBusBean();
            event.tag = "closed";
            EventBus.getDefault().post(event);
            return;
        }
        // Play and pause act only when the first child is a VideoView. In that case they swap
        // which of the two buttons is visible.
        View controlView = getChildAt(0);
        if (controlView instanceof VideoView) {
            VideoView videoView = (VideoView) controlView;
            if (vId == R.id.float_living_pause) {
                videoView.pause();
                livingStart.setVisibility(VISIBLE);
                livingPause.setVisibility(GONE);
            } else if (vId == R.id.float_living_start) {
                videoView.start();
                livingPause.setVisibility(VISIBLE);
                livingStart.setVisibility(GONE);
            }
        }
    }

    /**
     * DOWN records positions and never intercepts, so a tap still reaches the buttons. A MOVE
     * beyond the scaled touch slop on either axis returns true, which passes the rest of the
     * gesture to onTouchEvent.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean b = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float absX = Math.abs(ev.getRawX() - mDownRawX);
                float absY = Math.abs(ev.getRawY() - mDownRawY);
                if (absX > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                        || absY > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    b = true;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                mDownRawX = (int) ev.getRawX();
                mDownRawY = (int) ev.getRawY();
                mDownX = (int) ev.getX();
                mDownY = (int) (ev.getY() + PlayerUtils.getStatusBarHeight(getContext()));
                break;
            default:
                break;
        }
        return b;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();
            // x keeps the finger's offset inside the view, and y is measured from the display
            // bottom. With a display height of 2000 px and a finger at raw y 1500, the window sits
            // 500 px up.
            mParams.x = x - mDownX;
            mParams.y = DisplayUtil.getDisplayHeight() - y;
            mWindowManager.updateViewLayout(LivingFloatView.this, mParams);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Mirrors addToWindow: it returns true only when the view is detached here, or below KitKat
     * whenever no exception is thrown. removeViewImmediate detaches the view synchronously.
     */
    public boolean removeFromWindow() {
        if (mWindowManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (isAttachedToWindow()) {
                    mWindowManager.removeViewImmediate(LivingFloatView.this);
                    return true;
                }
                return false;
            } else {
                try {
                    if (getParent() != null) {
                        mWindowManager.removeViewImmediate(LivingFloatView.this);
                    }
                } catch (Exception e) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Showing a title hides the guest text.
     */
    public void setTitle(String title) {
        livingTitle.setText(title);
        livingGuest.setVisibility(GONE);
    }
}
