package tv.aniu.dzlc.fund.fragment;

import android.os.Bundle;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.fund.R;
import tv.aniu.dzlc.user.UserManager;

/**
 * 自选基金: the logged-in user's own funds, shown as the fund list filtered by the user's aniuUid.
 * While nobody is logged in, a login prompt stands in place of the list.
 */
public class FundListSelfFragment extends BaseFragment {

    private View contentView;
    private View loginView;

    public static FundListSelfFragment getInstance() {
        FundListSelfFragment fragment = new FundListSelfFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_fund_list_self;
    }

    @Override
    protected void initView(View parent) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        contentView = parent.findViewById(R.id.fund_self_content);
        loginView = parent.findViewById(R.id.fund_self_login_layout);
        // BaseFragment.onClick opens the login for R.id.login.
        parent.findViewById(R.id.login).setOnClickListener(this);
        showList();
    }

    /**
     * A new child list is built for the current user, so its requests carry the current aniuUid.
     */
    private void showList() {
        if (!UserManager.getInstance().isLogined()) {
            showLogin();
            return;
        }
        loginView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fund_self_content,
                        FundListChildFragment.getInstance("全部", UserManager.getInstance().getAniuUid()))
                .commitAllowingStateLoss();
    }

    private void showLogin() {
        contentView.setVisibility(View.GONE);
        loginView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Bundle action) {
        if ("userUpdated".equals(action.getString("action"))) {
            showList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOut(BaseEventBusBean beanEvent) {
        if (beanEvent != null && "out".equals(beanEvent.tag)) {
            showLogin();
        }
    }
}
