/*
 * Base for the app's activities. onCreate runs a fixed sequence: register with AppManager, run the
 * beforeViews hook, set the subclass layout, wire the header back button, build the four view
 * states, find the StateLayout, and finally call initView. The back, refresh and login buttons all
 * route through onClick, and refresh calls the overridable reload hook. The class also forces a
 * font scale of 1, reapplies status-bar styling on every resume, and keeps one lazily created
 * loading dialog shared by every loadingDialog caller.
 */
package tv.aniu.dzlc.common.base;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.gyf.immersionbar.ImmersionBar;

import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.R;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.common.widget.RefreshDialog;
import tv.aniu.dzlc.common.widget.stateswitch.EmptyViewState;
import tv.aniu.dzlc.common.widget.stateswitch.ErrorViewState;
import tv.aniu.dzlc.common.widget.stateswitch.LoginViewState;
import tv.aniu.dzlc.common.widget.stateswitch.NormalViewState;
import tv.aniu.dzlc.common.widget.stateswitch.StateLayout;
import tv.aniu.dzlc.common.widget.stateswitch.ViewState;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    public static final int OVERLAY_PERMISSION = 0x0080;
    public static final int SDCARD_PERMISSION = 0x0090;

    // 为false时跳过onResume中的窗口样式初始化
    protected boolean needInitWindow = true;
    /**
     * Set to this in onCreate, so it is null before that point.
     */
    public Activity activity;

    /**
     * Created on the first loadingDialog call and reused afterwards.
     */
    private RefreshDialog progressDialog;
    protected ViewState mErrorState;
    protected ViewState mNormalState;
    protected EmptyViewState mEmptyState;
    protected ViewState mLoginViewState;
    protected ViewState mCurrentState;

    /**
     * Null when the layout has no R.id.state_layout. In that case setCurrentState does nothing.
     */
    protected StateLayout mStateLayout;

    abstract protected int getContentViewResourceId();

    abstract protected void initView();

    protected void beforeViews() {
    }

    /**
     * Returns true only on API 23 and above when write-storage permission is not yet granted,
     * meaning true signals that a runtime request is needed. Below API 23 it always returns false.
     */
    public boolean checkSdcardPermission() {
        boolean hasSDCardPermission = getPackageManager().checkPermission(Manifest.permission
                .WRITE_EXTERNAL_STORAGE, getPackageName()) == PackageManager.PERMISSION_GRANTED;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !hasSDCardPermission) {
            return true;
        }
        return false;
    }

    public void closeLoadingDialog() {
        if (!isFinishing() && this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // 适配某些手机设置字体时，导致整个app的字符过大问题
        if (resources.getConfiguration().fontScale != 1) {
            Configuration configuration = new Configuration();
            configuration.setToDefaults();
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    /**
     * Sets the status bar color resource, keeps content below the bar through fitsSystemWindows,
     * and uses dark status-bar icons. None of these settings take effect until init() applies
     * them.
     */
    protected void initWindowStyle() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.color_000000_0);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarDarkFont(true);
        immersionBar.keyboardEnable(false);
        immersionBar.init();
    }

    public void loadingDialog() {
        loadingDialog(null);
    }

    @Override
    public void onClick(View v) {
        // Drops the second tap of a fast double tap before any button is handled.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.activity_header_back) {
            onBackPressed();
        } else if (id == R.id.refresh) {
            // The normal state is restored before reload so the error view is gone while reloading
            // runs. A reload that fails can switch the state back.
            setCurrentState(mNormalState);
            reload();
        } else if (id == R.id.login) {
            // Requires BaseApp.Config.userListerner to be set; otherwise dereferencing it throws.
            BaseApp.Config.userListerner.login(this);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // 部分手机切换横竖屏时修改字体大小，切回竖屏时字体依然为切换前的。
        if (newConfig.fontScale != 1) {
            // Called only for its side effect of resetting the font scale; the returned Resources
            // is ignored.
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Pairs with finishActivity in onDestroy, so AppManager holds the activity only between
        // these two callbacks.
        AppManager.getInstance().pushActivity(this);
        // Runs before setContentView, the last point where window features can still be requested.
        beforeViews();

        setContentView(getContentViewResourceId());
        View back = findViewById(R.id.activity_header_back);
        if (back != null) {
            back.setOnClickListener(this);
        }
        // The states are created after the layout is set and before initView, so subclasses can
        // use them inside initView.
        mNormalState = new NormalViewState();
        mErrorState = new ErrorViewState(this);
        mEmptyState = new EmptyViewState(this);
        mLoginViewState = new LoginViewState(this);
        mCurrentState = mNormalState;

        mStateLayout = findViewById(R.id.state_layout);
        if (mStateLayout != null) {
            mStateLayout.setEmptyText(getString(R.string.null_data));
        }
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().finishActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume. A subclass must clear the flag before onResume to keep its own
        // window styling.
        if (needInitWindow) {
            initWindowStyle();
        }
    }

    public void reload() {
    }

    public void setCurrentState(ViewState state) {
        // A missing layout or a null state leaves both the screen and mCurrentState unchanged.
        if (mStateLayout == null || state == null) {
            return;
        }
        mCurrentState = state;
        state.show(mStateLayout);
    }

    protected void setGone(int viewID) {
        // findViewById returns null for an id not in the layout, so this throws in that case.
        findViewById(viewID).setVisibility(View.GONE);
    }

    protected void setRight(String text) {
        TextView tv_right = findViewById(R.id.tv_right);
        if (tv_right != null) {
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setText(text);
            // Registers this activity as the listener, but the base onClick has no branch for
            // R.id.tv_right, so a subclass must override onClick to react to it.
            tv_right.setOnClickListener(this);
        }
    }

    protected void setTitleText(int res) {
        setTitleText(getResources().getString(res));
    }

    public void toast(int res) {
        ToastUtil.showShortText(res);
    }

    protected void setRight(int res) {
        TextView tv_right = findViewById(R.id.tv_right);
        if (tv_right != null) {
            tv_right.setVisibility(View.VISIBLE);
            Drawable drawable = ContextCompat.getDrawable(this, res);
            if (drawable != null) {
                // setCompoundDrawables draws nothing without bounds, so they are set from the
                // drawable's minimum size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable
                        .getMinimumHeight());
            }
            tv_right.setCompoundDrawables(null, null, drawable, null);
            tv_right.setOnClickListener(this);
        }
    }

    public void loadingDialog(String text) {
        if (progressDialog == null) {
            progressDialog = new RefreshDialog(this);
        }
        // While the dialog is already showing, a second call is ignored and the first text stays.
        if (progressDialog.isShowing()) {
            return;
        }
        this.progressDialog.setLoadingText(text);
        progressDialog.show();
    }

    protected void setTitleText(String title) {
        TextView tv_title = findViewById(R.id.activity_header_title);
        if (tv_title != null) {
            tv_title.setText(title);
        }
    }

    public void toast(String res) {
        ToastUtil.showShortText(res);
    }
}
