/*
 * A pull-to-refresh header that shows a full-screen image and a text prompt chosen by how far the
 * content was pulled. onUIPositionChange fades the image in over the first maxPullHeight of the
 * pull and stores the last offset in currentHeight. While the view is touched and status is 2, it
 * also picks one of four prompts by comparing that offset with REFRESH_MAX, POSTER_MIN and
 * POSTER_MAX. onUIRefreshBegin then reads currentHeight to choose between two loading messages.
 * The image comes from a resource or from a path downloaded through Glide; for a downloaded image,
 * the height is rescaled so the picture keeps its ratio at screen width.
 */
package tv.aniu.dzlc.common.widget.ptrlib.header;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

import tv.aniu.dzlc.common.R;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.widget.ptrlib.PtrFrameLayout;
import tv.aniu.dzlc.common.widget.ptrlib.PtrUIHandler;
import tv.aniu.dzlc.common.widget.ptrlib.indicator.PtrIndicator;

public class PtrPosterHeader extends LinearLayout implements PtrUIHandler {

    /**
     * 刷新状态
     */
    public static final int REFRESH_STATUS = 0;
    /**
     * 海报状态
     */
    public static final int POSTER_STATUS = 1;

    /**
     * These are thresholds for the indicator's last Y offset. Offsets below 200, from 200 to 399,
     * from 400 to 599, and from 600 up each select a different prompt.
     */
    public static final int REFRESH_MAX = 200;
    public static final int POSTER_MIN = 400;
    public static final int POSTER_MAX = 600;

    /**
     * This is the last offset seen in onUIPositionChange. onUIRefreshBegin uses it to tell a pull
     * of at least POSTER_MAX from a shorter one.
     */
    int currentHeight = 0;
    /**
     * The pull distance over which the image alpha ramps up to 1.
     */
    float maxPullHeight = 100;
    ConstraintLayout.LayoutParams params;
    ImageView mHeaderImage;
    TextView mHeaderText;

    CharSequence mPullLabel;
    CharSequence mRefreshingLabel;
    CharSequence mReleaseLabel;
    CharSequence mCompleteLabel;

    public PtrPosterHeader(Context context) {
        this(context, null);
    }

    public PtrPosterHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Each crossRotate helper shows the text line and sets one prompt. The offset band chosen in
     * onUIPositionChange decides which helper runs.
     */
    private void crossRotateLineFromBottomUnderTouch() {
        mHeaderText.setVisibility(View.VISIBLE);
        mHeaderText.setText(mPullLabel);
    }

    private void crossRotateLineFromTop() {
        mHeaderText.setVisibility(View.VISIBLE);
        mHeaderText.setText("释放打开惊喜");
    }

    private void crossRotateLineFromTopUnder() {
        mHeaderText.setVisibility(View.VISIBLE);
        mHeaderText.setText("下拉更多惊喜");
    }

    private void crossRotateLineFromTopUnderTouch() {
        mHeaderText.setVisibility(View.VISIBLE);
        mHeaderText.setText(mReleaseLabel);
    }

    private void resetView() {
        mHeaderImage.setVisibility(View.VISIBLE);
    }

    public int getCurrentHeight() {
        return currentHeight;
    }

    void inflateView(Context context) {
        View.inflate(context, R.layout.ptr_to_poster_header, this);
    }

    protected void initViews(Context context) {
        inflateView(context);

        mHeaderText = findViewById(R.id.pull_to_refresh_text);
        mHeaderText.setTextColor(context.getResources().getColor(R.color.color_FFFFFF_100));
        mHeaderImage = findViewById(R.id.loading_image);
        // The image starts at full display width and height. Only setImagePic(String) later
        // changes its height, to match the picture's ratio.
        params = (ConstraintLayout.LayoutParams) mHeaderImage.getLayoutParams();
        params.width = DisplayUtil.getDisplayWidth();
        params.height = DisplayUtil.getDisplayHeight();
        mHeaderImage.setLayoutParams(params);

        setStageText(context);
        resetView();
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        frame.getOffsetToRefresh();
        final int currentPos = ptrIndicator.getCurrentPosY();
        final int lastPos = ptrIndicator.getLastPosY();
        // Alpha is currentPos / maxPullHeight strictly between 0 and maxPullHeight, and 1
        // everywhere else, including offset 0. Example: currentPos 25 gives 0.25, and currentPos
        // 150 gives 1.
        float alphaValue = 1.0f;
        if (currentPos > 0 && currentPos < maxPullHeight) {
            alphaValue = currentPos / maxPullHeight;
        }
        mHeaderImage.setAlpha(alphaValue);
        // The stored value and the threshold checks both use lastPos, not currentPos.
        currentHeight = lastPos;
        // The checks run from the highest threshold down, so each offset falls into exactly one
        // band; lastPos 450 fails the 600 check and matches POSTER_MIN. The text changes only
        // while touched with status 2; otherwise the previous prompt stays.
        if (lastPos >= POSTER_MAX) {
            if (isUnderTouch && status == 2) {
                crossRotateLineFromTop();
            }
        } else if (lastPos >= POSTER_MIN) {
            if (isUnderTouch && status == 2) {
                crossRotateLineFromTopUnder();
            }
        } else if (lastPos >= REFRESH_MAX) {
            if (isUnderTouch && status == 2) {
                crossRotateLineFromTopUnderTouch();
            }
        } else {
            if (isUnderTouch && status == 2) {
                crossRotateLineFromBottomUnderTouch();
            }
        }

    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        // A last offset of at least POSTER_MAX gets the first message, and anything shorter gets
        // the second. Either way, the label loaded in setStageText is overwritten.
        if (currentHeight >= POSTER_MAX) {
            mRefreshingLabel = "正在载入...";
        } else {
            mRefreshingLabel = "正在刷新...";
        }
        mHeaderText.setText(mRefreshingLabel);
        mHeaderImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        mHeaderImage.setVisibility(View.VISIBLE);
        mHeaderText.setText(mCompleteLabel);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout ptrFrameLayout) {
        mHeaderText.setText(mPullLabel);
        mHeaderImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onUIReset(PtrFrameLayout ptrFrameLayout) {
        resetView();
    }

    @SuppressLint("CheckResult")
    public void setImagePic(String path) {
        // downloadOnly delivers the cached file rather than a drawable, so the picture's pixel
        // size can be read before it is shown.
        Glide.with(getContext()).load(path).downloadOnly(new SimpleTarget<File>() {
            @Override
            public void onResourceReady(File resource, Transition<? super File> transition) {
                int imageW = BitmapFactory.decodeFile(resource.getAbsolutePath()).getWidth();
                int imageH = BitmapFactory.decodeFile(resource.getAbsolutePath()).getHeight();
                // The height is the screen width times the image's height-to-width ratio. Example:
                // a 1080-wide screen and a 750×1500 image give 1080 / 750 × 1500 = 2160.
                mHeaderImage.getLayoutParams().height = (int) (DisplayUtil.getDisplayWidth() * 1.0f / imageW * imageH);
                mHeaderImage.setImageURI(Uri.fromFile(resource));
            }
        });
    }

    public void setImagePic(int id) {
        mHeaderImage.setImageResource(id);
    }

    /**
     * Loads the default labels from string resources; onUIRefreshBegin later replaces
     * mRefreshingLabel.
     */
    void setStageText(Context context) {
        mPullLabel = context.getString(R.string.pull_to_refresh_pull_label);
        mRefreshingLabel = context.getString(R.string.pull_to_refresh_refreshing_label);
        mReleaseLabel = context.getString(R.string.pull_to_refresh_release_label);
        mCompleteLabel = context.getString(R.string.pull_to_refresh_complete);
    }
}
