/*
 * Base for fragments that tracks whether the fragment is really visible to the user. The visible
 * flag is updated from onResume, onPause, onHiddenChanged and setUserVisibleHint. Each change goes
 * through onVisibilityChanged, which cascades to child BaseFragments. onAttach builds the view
 * states. onCreateView inflates the layout, finds the StateLayout and calls initView.
 * Loading-dialog calls are forwarded to a host BaseActivity and ignored for any other host, and
 * status-bar setup is switched off by an empty initImmersionBar.
 */
package tv.aniu.dzlc.common.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.R;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.common.widget.stateswitch.EmptyViewState;
import tv.aniu.dzlc.common.widget.stateswitch.ErrorViewState;
import tv.aniu.dzlc.common.widget.stateswitch.LoginViewState;
import tv.aniu.dzlc.common.widget.stateswitch.NormalViewState;
import tv.aniu.dzlc.common.widget.stateswitch.StateLayout;
import tv.aniu.dzlc.common.widget.stateswitch.ViewState;

public abstract class BaseFragment extends MySimpleImmersionFragment implements View.OnClickListener {

    /**
     * Set in onAttach. Methods that use it, such as checkSdcardPermission, require the fragment to
     * be attached.
     */
    protected Context mContext;

    protected Activity activity;


    protected ViewState mErrorState;
    protected ViewState mNormalState;
    protected EmptyViewState mEmptyState;
    protected LoginViewState mLoginState;// 未登录
    /**
     * Updated by setCurrentState but not read in this class.
     */
    private ViewState mCurrentState;

    protected StateLayout mStateLayout;
    /**
     * 当前Fragment View是否可见
     */
    protected boolean visible;

    /**
     * View是否被创建
     */
    protected boolean isCreateView;

    protected abstract int getContentViewResourceId();

    protected abstract void initView(View view);

    protected int getColor(int colorId) {
        // Fixed fallback color returned when the fragment has no context.
        int color = 3355443;
        if (getContext() != null) {
            color = ContextCompat.getColor(getContext(), colorId);
        }
        return color;
    }

    // 判断所有父Fragment是否可见
    protected boolean checkParentFragmentVisible() {
        boolean visible = true;
        Fragment fragment = this;
        do {
            fragment = fragment.getParentFragment();
            if (fragment == null) {
                break;
            }
            if (fragment.isVisible() && fragment.getUserVisibleHint()) {
                // Inside a do-while, continue jumps to the condition, which is still true, so the
                // walk moves to the next parent.
                continue;
            } else {
                visible = false;
            }
        } while (visible);
        return visible;
    }

    public boolean checkSdcardPermission() {
        boolean hasSDCardPermission = mContext.getPackageManager()
                .checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        mContext.getPackageName()) == PackageManager.PERMISSION_GRANTED;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !hasSDCardPermission) {
            return true;
        }
        return false;
    }

    public void closeLoadingDialog() {
        // Does nothing when detached or when the host is finishing.
        if (isHostFinishOrSelfDetach()) {
            return;
        }

        FragmentActivity hostActivity = getActivity();
        // Delegates to the host's single dialog, so a host that is not a BaseActivity gets no
        // dialog.
        if (hostActivity instanceof BaseActivity) {
            BaseActivity mActivity = (BaseActivity) hostActivity;
            mActivity.closeLoadingDialog();
        }
    }

    // 不初始化沉浸式状态栏
    @Override
    public void initImmersionBar() {

    }

    public boolean isHostFinishOrSelfDetach() {
        // Returns true as soon as any one of these conditions holds.
        return getContext() == null || getActivity() == null || getActivity().isFinishing() ||
                isDetached() || !isAdded();
    }

    public void loadingDialog() {
        loadingDialog(null);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        activity = getActivity();
        mNormalState = new NormalViewState();
        mErrorState = new ErrorViewState(this);
        mEmptyState = new EmptyViewState(this);
        mLoginState = new LoginViewState(this);
        // The states are built at attach time, before onCreateView, so they already exist when
        // initView runs.
        mCurrentState = mNormalState;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        // Handles only refresh and login. Unlike the activity, there is no back button branch
        // here.
        if (id == R.id.refresh) {
            setCurrentState(mNormalState);
            reload();
        } else if (id == R.id.login) {
            //立即登陆
            BaseApp.Config.userListerner.login(mContext);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // Inflating with a null parent drops the XML root's layout params.
        View contentView = inflater.inflate(getContentViewResourceId(), null);
        // May be null, in which case setCurrentState does nothing. initView runs after this
        // lookup, so subclasses see the result.
        mStateLayout = contentView.findViewById(R.id.state_layout);
        initView(contentView);
        return contentView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The XOR fires only when the new visibility differs from the flag. For example,
        // visible=true and hidden=true gives true ^ false = true, so the flag becomes false and
        // listeners are notified. Visible=true and hidden=false gives false, so nothing happens.
        if (visible ^ !hidden) {
            visible = !hidden;
            onVisibilityChanged(visible);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Always reports false, even if the flag was already false, so subclasses can receive
        // repeated false callbacks.
        onVisibilityChanged(visible = false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 自身及所有父Fragment都可见时才回调可见
        if ((isVisible() && getUserVisibleHint() && checkParentFragmentVisible()) &&
                !visible) {
            onVisibilityChanged(visible = true);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isCreateView = true; // 置为true，表示View已创建
    }

    /**
     * 可见状态值发生改变时触发
     */
    public void onVisibilityChanged(boolean visible) {
        // Nothing cascades before the view is created or once the fragment is no longer added.
        if (isCreateView && isAdded()) {
            try {// 捕获生命周期导致的异常
                List<Fragment> subFragments = getChildFragmentManager().getFragments();
                for (Fragment subFragment : subFragments) {
                    if (subFragment instanceof BaseFragment) {
                        BaseFragment base = (BaseFragment) subFragment;
                        if (visible) {// 显示时递归子Fragment
                            // 此处未判断父Fragment是否可见，请使用 {@link #checkParentFragmentVisible}
                            if (base.isVisible() && base.getUserVisibleHint()) {
                                // base.isVisible() is true inside this branch, so the child is
                                // marked visible and notified with true, which recurses into its
                                // own children.
                                base.onVisibilityChanged(base.visible = base.isVisible());
                            }
                        } else {
                            // 隐藏时直接置子Fragment为不可见
                            base.visible = false;
                            base.onVisibilityChanged(false);
                        }
                    }
                }
            } catch (Exception e) {
                // A lifecycle exception is printed, and any children not yet processed are
                // skipped.
                e.printStackTrace();
            }
        }
    }

    public void reload() {
    }

    /**
     * 设置状态
     */
    public void setCurrentState(ViewState state) {
        if (mStateLayout == null || state == null) {
            return;
        }
        mCurrentState = state;
        state.show(mStateLayout);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Uses the same XOR as onHiddenChanged. The hint can arrive before the view exists, in
        // which case onVisibilityChanged only updates nothing beyond the flag because of its
        // isCreateView guard.
        if (visible ^ isVisibleToUser) {
            visible = isVisibleToUser;
            onVisibilityChanged(isVisibleToUser);
        }
    }

    protected void toast(int res) {
        ToastUtil.showShortText(res);
    }

    public void loadingDialog(String text) {
        // The host's dialog is shared, so a fragment and its activity show and close the same
        // instance.
        if (isHostFinishOrSelfDetach()) {
            return;
        }

        FragmentActivity hostActivity = getActivity();
        if (hostActivity instanceof BaseActivity) {
            BaseActivity mActivity = (BaseActivity) hostActivity;
            mActivity.loadingDialog(text);
        }
    }

    protected void toast(String res) {
        ToastUtil.showShortText(res);
    }
}
