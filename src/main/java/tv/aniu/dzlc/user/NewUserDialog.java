/*
 * Shows a full-width dialog holding one tappable promotional image. Tapping it closes the dialog,
 * opens a page whose URL is built from BaseApp.Config.VERSION_NAME, and then notifies an optional
 * click listener. onCreate inflates the layout, stretches the window to full width and calls
 * initView, which sizes the image, loads its default picture with Glide and wires up the tap.
 */
package tv.aniu.dzlc.user;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.IntentUtil;

public class NewUserDialog extends Dialog {
    /**
     * Optional callback set through setClickListener; it runs after the page has been opened and
     * receives the tapped view.
     */
    private View.OnClickListener listener;
    ImageView imageView;

    public NewUserDialog(Context context) {
        super(context, R.style.dialog);
    }

    private void openNewUserPage(View v) {
        // The dialog is dismissed before the page opens, so the listener always runs with the
        // dialog already closed.
        dismiss();

        String url = "";
        if (1 == AppUtils.appName()) {
            url += BaseApp.Config.VERSION_NAME + "/android/anzt/newUser.html";
        } else {
            url += BaseApp.Config.VERSION_NAME + "/android/anzt/newUser.html";
        }
        IntentUtil.openActivity(getContext(), url);

        if (listener != null) {
            listener.onClick(v);
        }
    }

    protected int getContentId() {
        return R.layout.dialog_pic;
    }

    protected void initView() {
        // The image is 80% of the display width and 1.5 times as tall. For example, a 1080 px wide
        // display gives an 864 x 1296 image.
        int width = (int) (DisplayUtil.getDisplayWidth() * 0.8);
        imageView = findViewById(R.id.img);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, (int) (width * 3 / 2.0F));
        params.gravity = Gravity.CENTER;
        imageView.setLayoutParams(params);
        Glide.with(getContext()).load("https://static.example/register.png").into(imageView);

        imageView.setOnClickListener(this::openNewUserPage);

        // The shared close button from the common layout is hidden, so the dialog closes only by
        // tapping outside it or by tapping the image.
        findViewById(tv.aniu.dzlc.common.R.id.close).setVisibility(View.GONE);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(getContext()).inflate(getContentId(), null));
        try {
            Window window = getWindow();

            if (window != null) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

                window.setAttributes(layoutParams);
            }
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        }

        initView();
    }

    public void setClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * imageView is assigned only in initView, so both setImgRes overloads must be called after
     * onCreate has run.
     */
    public void setImgRes(int imgRes) {
        imageView.setImageResource(imgRes);
    }

    public void setImgRes(String url) {
        Glide.with(getContext()).load(url).into(imageView);
    }
}
