/*
 * Shows an image popup, 80% of the display width, loaded from a URL with Glide. Tapping the image
 * closes the dialog and then calls the listener from setClickListener, or opens the stored url if
 * there is none; the close button only dismisses. dismiss plays a 300 ms shrink and fade before
 * the real dismiss. setData must be called before the view is built, since initView reads img.
 */
package tv.aniu.dzlc.weidgt;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import tv.aniu.dzlc.common.R;
import tv.aniu.dzlc.common.base.BaseDialog;
import tv.aniu.dzlc.common.listener.MyAnimationListener;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.IntentUtil;

public class PictureDialog extends BaseDialog {
    private View.OnClickListener listener;
    private String img;
    private String url;
    private String name;
    private String eventStr;

    public PictureDialog(Context context) {
        super(context);
        margin = 0;
    }

    @Override
    protected int getContentId() {
        return R.layout.dialog_pic;
    }

    @Override
    protected void initView() {
        super.initView();
        // appName values 1 and 2 each get their own event string, and every other value shares the
        // default.
        switch (AppUtils.appName()) {
            case 1:
                eventStr = "UDE_2BWRHGALK";
                break;
            case 2:
                eventStr = "UDE_2D5EE5A50";
                break;
            default:
                eventStr = "UDE_2OJ5VCVCW";
                break;
        }
        int w = (int) (DisplayUtil.getDisplayWidth() * 0.8);
        ImageView imageView = findViewById(R.id.img);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        imageView.setLayoutParams(params);
        Glide.with(mActivity).load(img).into(imageView);
        // Touching outside is turned off below, so only the image and the close button end the
        // dialog.
        imageView.setOnClickListener(this::handlePositiveClick);
        findViewById(R.id.close).setOnClickListener(this::handleNegativeClick);
        setCanceledOnTouchOutside(false);
    }

    /**
     * 点击弹框的监听器
     */
    public void setClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }
    /**
     * The dialog starts its closing animation first; the listener or the url navigation then runs
     * at once, without waiting for it to end.
     */
    private void handlePositiveClick(View v) {
        dismiss();
        if (listener != null) {
            listener.onClick(v);
        } else {
            IntentUtil.openActivity(mActivity, url);
        }
    }

    private void handleNegativeClick(View v) {
        dismiss();
    }

    @Override
    public void dismiss() {
        // Shrinks to 20% size around the view's centre while fading to 20% opacity. fillAfter
        // holds that state until onAnimationEnd hides the content and calls the base dismiss.
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0.2f);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0.2f, 1, 0.2f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(300);
        animationSet.setFillAfter(true);
        animationSet.setAnimationListener(new MyAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                contentView.setVisibility(View.GONE);
                PictureDialog.super.dismiss();
            }
        });
        contentView.startAnimation(animationSet);
    }

    public void setData(String img, String url, String pageName) {
        this.img = img;
        this.url = url;
        // An empty or null pageName falls back to the image URL.
        this.name = !TextUtils.isEmpty(pageName) ? pageName : img;
    }
}
