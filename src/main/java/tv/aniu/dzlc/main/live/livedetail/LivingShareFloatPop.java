/*
 * A floating share image that MoveFloatLayout lets the user drag and snap to a screen edge, with a
 * small close zone at the top-right corner. Each touch goes first to a gesture detector, which
 * sorts single taps into close or click, and then to the base class for dragging.
 */
package tv.aniu.dzlc.main.live.livedetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.view.GestureDetectorCompat;

import com.bumptech.glide.Glide;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.util.DisplayUtil;

public class LivingShareFloatPop extends MoveFloatLayout {
    private View.OnClickListener clickListener;

    /**
     * Size in pixels of the tap zone at the top-right corner that hides the view.
     */
    private int closeBtnW = DisplayUtil.dip2px(11);
    private int closeBtnH = DisplayUtil.dip2px(11);

    /**
     * Assigned by init, which runs inside the base constructor; it has no field initializer, so
     * the later field setup of this class does not overwrite it.
     */
    private ImageView imageView;

    public LivingShareFloatPop(Context context) {
        super(context);
    }

    public LivingShareFloatPop(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LivingShareFloatPop(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init() {
        screenWidth = DisplayUtil.getDisplayWidth();
        screenWidthHalf = screenWidth / 2;
        // Keeps the bottom 150dp out of the drag area, so the clamp in MoveFloatLayout stops the
        // view higher than the full screen height.
        screenHeight = DisplayUtil.getDisplayHeight() - DisplayUtil.dip2px(150);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_living_share, null);
        imageView = view.findViewById(R.id.fab_living_share_img);
        addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detectorCompat.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    public void setImageViewAndClick(String url, View.OnClickListener clickListener) {
        Glide.with(getContext()).load(url).error(R.mipmap.zhanweitu).into(imageView);
        this.clickListener = clickListener;
    }

    public void setImageViewAndClick(String url, int width, int height, View.OnClickListener clickListener) {
        imageView.getLayoutParams().width = width;
        imageView.getLayoutParams().height = height;
        Glide.with(getContext()).load(url).error(R.mipmap.zhanweitu).into(imageView);
        this.clickListener = clickListener;
    }

    /**
     * Created after the base constructor returns; it only handles taps, and the base class still
     * handles dragging.
     */
    private GestureDetectorCompat detectorCompat = new GestureDetectorCompat(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            float x = e.getX();
            float y = e.getY();

            // Take a 200px-wide view and an 11dp zone of 33px at density 3. A tap at x 180, y 20
            // hides the view, a tap below y 33 fires the listener, and a tap in the top strip left
            // of x 167 does nothing.
            if (x >= getWidth() - closeBtnW && y <= closeBtnH) {  // 点击的是关闭按钮
                setVisibility(GONE);
            } else {
                if (y > closeBtnH && clickListener != null)  // 其余区域的点击事件
                    clickListener.onClick(imageView);
            }

            return true;
        }

    });

}
