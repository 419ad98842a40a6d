/*
 * Base fragment that tracks whether it is really on screen and switches its content between
 * normal, error, empty and login views. The visible flag is recomputed from resume, pause, hidden
 * changes and the user-visible hint, and each change that flips it calls onVisibilityChanged,
 * which pushes the new value down to child fragments of the same type. The state objects are built
 * in onAttach, the StateLayout is found in onCreateView, and isCreateView is set in onViewCreated,
 * so state switching and visibility propagation do nothing before the view exists. Loading dialogs
 * are passed to the host activity when it is a BaseActivity.
 */
package tv.aniu.dzlc.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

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

public abstract class BaseImmersionFragment extends MySimpleImmersionFragment implements View.OnClickListener {
    /**
     * Last state given to setCurrentState; starts as mNormalState in onAttach.
     */
    private ViewState mCurrentState;
    protected ViewState mNormalState;
    protected ViewState mErrorState;
    protected EmptyViewState mEmptyState;
    protected LoginViewState mLoginState;

    protected StateLayout mStateLayout;

    protected Context mContext;

    /**
     * Each callback writes it only when the new value differs, so onVisibilityChanged fires on
     * transitions, not on repeats.
     */
    protected boolean visible;  // 是否处于显示状态
    /**
     * Set in onViewCreated and never cleared in this class; it gates onVisibilityChanged.
     */
    protected boolean isCreateView;

    /**
     * Walks up every ancestor and returns false at the first one that is not visible or has its
     * user-visible hint off; with no parent it returns true.
     */
    protected boolean checkParentFragmentVisible() {
        Fragment fragment = getParentFragment();
        while (fragment != null) {
            if (!fragment.isVisible() || !fragment.getUserVisibleHint()) {
                return false;
            }
            fragment = fragment.getParentFragment();
        }
        return true;
    }

    public void closeLoadingDialog() {
        // Does nothing once the host is gone, so the activity is not touched after it finishes or
        // the fragment detaches.
        if (isHostFinishOrSelfDetach()) {
            return;
        }

        FragmentActivity ac = getActivity();
        if (ac instanceof BaseActivity) {
            ((BaseActivity) ac).closeLoadingDialog();
        }
    }

    @SuppressWarnings("deprecation")
    protected int getColor(int resource) {
        if (getContext() != null) {
            return ContextCompat.getColor(getContext(), resource);
        } else {
            // Fixed opaque fallback color returned when there is no context to resolve the
            // resource against.
            return 0xFF333333;
        }
    }

    /**
     * True when there is no context or activity, the activity is finishing, or the fragment is
     * detached or not added.
     */
    public boolean isHostFinishOrSelfDetach() {
        return getContext() == null
                || getActivity() == null
                || getActivity().isFinishing()
                || isDetached()
                || !isAdded();
    }

    public void loadingDialog() {
        loadingDialog(null);
    }

    /**
     * loadingText is null when called from the no-argument overload; nothing is shown if the host
     * is not a BaseActivity.
     */
    public void loadingDialog(String loadingText) {
        if (isHostFinishOrSelfDetach()) {
            return;
        }

        FragmentActivity ac = getActivity();
        if (ac instanceof BaseActivity) {
            ((BaseActivity) ac).loadingDialog(loadingText);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // New state objects are created on each attach; the error, empty and login states receive
        // this fragment.
        this.mContext = context;
        mNormalState = new NormalViewState();
        mErrorState = new ErrorViewState(this);
        mEmptyState = new EmptyViewState(this);
        mLoginState = new LoginViewState(this);
        mCurrentState = mNormalState;
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated taps are dropped so one double tap cannot trigger reload twice.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }

        int i = v.getId();
        if (i == R.id.refresh) { // 刷新
            // Switches back to the normal view before reloading so the error view does not stay up
            // while data loads.
            setCurrentState(mNormalState);
            reload();
        } else if (i == R.id.login) { // 登录
            BaseApp.Config.userListerner.login(mContext);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the view is not attached here and the root's layout
        // params are not resolved against the container.
        View root = inflater.inflate(getContentViewResourceId(), null);

        // May be null if the layout has no state_layout; setCurrentState then does nothing.
        mStateLayout = root.findViewById(R.id.state_layout);

        initView(root);
        return root;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The XOR is true when visible equals hidden, meaning the flag disagrees. Example: visible
        // true and hidden true gives true ^ false = true, so visible becomes false.
        if (visible ^ !hidden) { // hidden与visible状态不同步时，修正visible状态
            visible = !hidden;
            onVisibilityChanged(visible);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unlike the other callbacks, this notifies even when visible was already false.
        visible = false;
        onVisibilityChanged(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The local shadows the field: visible only if shown, hinted and every ancestor is
        // visible.
        boolean visible = isVisible() && getUserVisibleHint() && checkParentFragmentVisible();
        if (visible ^ this.visible) {  // onResume时visible还未同步成功时，手动同步visible状态
            this.visible = visible;
            onVisibilityChanged(visible);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isCreateView = true;
    }

    public void onVisibilityChanged(boolean visible) {
        // No propagation before the view exists or once the fragment is not added.
        if (!isCreateView || !isAdded()) return;
        try {
            for (Fragment f : getChildFragmentManager().getFragments()) {
                if (f instanceof BaseImmersionFragment) {
                    BaseImmersionFragment fragment = (BaseImmersionFragment) f;
                    if (visible) {
                        // On becoming visible, only children that are themselves shown and hinted
                        // are marked visible; hidden tabs keep their flag.
                        if (fragment.isVisible() && fragment.getUserVisibleHint()) {
                            fragment.visible = fragment.isVisible();
                            fragment.onVisibilityChanged(fragment.visible);
                        }
                    } else {
                        // On hiding, every child of this type is forced invisible, and the
                        // recursive call does the same to its own children.
                        fragment.visible = false;
                        fragment.onVisibilityChanged(false);
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions are printed and swallowed so the lifecycle callback that triggered
            // propagation still completes.
            e.printStackTrace();
        }
    }

    /**
     * Empty hook run after the refresh button; subclasses override it to fetch data.
     */
    public void reload() {
    }

    public void setCurrentState(ViewState state) {
        // Ignored before the view is created or for a null state, leaving mCurrentState unchanged.
        if (mStateLayout == null || state == null) return;
        mCurrentState = state;
        state.show(mStateLayout);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Same transition check as onHiddenChanged, driven by the pager's user-visible hint.
        if (visible ^ isVisibleToUser) {
            visible = isVisibleToUser;
            onVisibilityChanged(visible);
        }
    }

    protected void toast(int strID) {
        ToastUtil.showShortText(strID);
    }

    protected void toast(String text) {
        ToastUtil.showShortText(text);
    }

    protected abstract int getContentViewResourceId();

    protected abstract void initView(View root);

    @Override
    public abstract void initImmersionBar();
}
