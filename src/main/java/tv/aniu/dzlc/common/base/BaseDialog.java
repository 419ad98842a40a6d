/*
 * Base for dialogs built around optional confirm_tv and cancel_tv buttons. A constructor picks the
 * side margin in dp. The first show runs onCreate, which inflates getContentId, pads the window's
 * decor view on both sides, sizes the window to full width and wrapped height, and then calls
 * initView to bind the buttons. Because initView reads the button texts and the single flag only
 * once, the setters must be called before the first show. Either button dismisses the dialog
 * before invoking its listener.
 */
package tv.aniu.dzlc.common.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import tv.aniu.dzlc.common.R;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.widget.RefreshDialog;

public abstract class BaseDialog extends Dialog {

    protected AppCompatActivity mActivity;
    /**
     * Side margin in dp, applied on both sides of the window. The default is 41, and the
     * single-button constructor raises it to 62 when single is false.
     */
    protected int margin = 41;
    protected View contentView;
    /**
     * When true, cancel_tv is hidden. Only setSingleListener sets it.
     */
    private boolean single;
    protected TextView positiveButton;
    protected TextView negativeButton;
    protected View.OnClickListener mPositiveButtonListener;
    private View.OnClickListener mNegativeButtonListener;
    private RefreshDialog progressDialog;
    /**
     * A value of 0 means the default confirm or cancel string is used.
     */
    private int positiveId;
    private int negativeId;

    abstract protected int getContentId();

    public BaseDialog(Context context) {
        super(context, R.style.dialog);
        // Casting throws ClassCastException unless the context is an AppCompatActivity.
        this.mActivity = (AppCompatActivity) context;
    }

    /**
     * single为false时使用较大的边距
     */
    public BaseDialog(Context context, boolean single) {
        this(context);
        if (!single) {
            this.margin = 62;
        }
    }

    public BaseDialog(Context context, int margin) {
        this(context);
        // Passing 0 keeps the default margin of 41.
        if (margin != 0) {
            this.margin = margin;
        }
    }

    private void handlePositiveClick(View v) {
        // The dialog is closed before the listener runs, so the listener always sees it dismissed.
        dismiss();
        if (mPositiveButtonListener != null) {
            mPositiveButtonListener.onClick(v);
        }
    }

    private void handleNegativeClick(View v) {
        dismiss();
        if (mNegativeButtonListener != null) {
            mNegativeButtonListener.onClick(v);
        }
    }

    public void closeLoadingDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void dismiss() {
        // Calling dismiss when the dialog is not showing does nothing.
        if (isShowing()) {
            super.dismiss();
        }
    }

    protected void initView() {
        positiveButton = findViewById(R.id.confirm_tv);
        negativeButton = findViewById(R.id.cancel_tv);
        if (positiveButton != null) {
            // For example, positiveId 0 shows R.string.confirm, and any other value is used as the
            // string resource.
            positiveButton.setText(positiveId == 0 ? R.string.confirm : positiveId);
            positiveButton.setOnClickListener(v -> handlePositiveClick(v));
        }
        if (negativeButton != null) {
            // In single mode, cancel_tv is hidden and never gets a listener.
            if (single) {
                negativeButton.setVisibility(View.GONE);
            } else {
                negativeButton.setText(negativeId == 0 ? R.string.cancel : negativeId);
                negativeButton.setOnClickListener(v -> handleNegativeClick(v));
            }
        }
    }

    public void loadingDialog() {
        loadingDialog(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null parent, so the root's XML layout params are dropped and the window
        // params below decide the size.
        contentView = mActivity.getLayoutInflater().inflate(getContentId(), null);
        setContentView(contentView);

        try {
            Window window = this.getWindow();
            if (window != null) {
                View dialogRootView = window.getDecorView();
                // For a margin of 41, each side gets dip2px(41) pixels. With MATCH_PARENT width,
                // the dialog spans the screen minus twice that amount.
                dialogRootView.setPadding(DisplayUtil.dip2px(margin), 0, DisplayUtil.dip2px(margin),
                        0); //dialog边缘距离屏幕两端宽度
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
            }
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        }
        initView();
    }

    public void setNegativeListener(View.OnClickListener listener) {
        this.mNegativeButtonListener = listener;
    }

    public void setNegativeText(int res) {
        negativeId = res;
    }

    public void setPositiveListener(View.OnClickListener listener) {
        this.mPositiveButtonListener = listener;
    }

    public void setPositiveText(int res) {
        positiveId = res;
    }

    public void setSingleListener(View.OnClickListener listener) {
        // Switches to single-button mode. It must be called before the first show because initView
        // reads the flag only then.
        this.single = true;
        this.mPositiveButtonListener = listener;
    }

    @Override
    public void show() {
        // The dialog is not shown while the host activity is finishing, which avoids adding a
        // window with a dead token.
        if (mActivity != null && !mActivity.isFinishing()) {
            super.show();
        }
    }

    public void loadingDialog(String text) {
        if (progressDialog == null && mActivity != null) {
            // Created once against the host activity and reused by later calls.
            progressDialog = new RefreshDialog(mActivity);
        }
        if (progressDialog.isShowing()) {
            return;
        }
        this.progressDialog.setLoadingText(text);
        progressDialog.show();
    }
}
