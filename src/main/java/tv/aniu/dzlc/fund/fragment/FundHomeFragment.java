/*
 * Main-screen fund section. A bar of tab views switches a pager between three child fragments, and
 * a search button opens the fund search screen. checkId holds the id of the selected tab. initView
 * sets it to the first tab, and onTabChanged marks the matching child of tabBar as selected.
 * onClick ignores fast repeated taps and taps on the tab already selected; otherwise it updates
 * checkId, the selection and the pager page, in that order.
 */
package tv.aniu.dzlc.fund.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.widget.NoScrollViewPager;
import tv.aniu.dzlc.fund.FundSearchActivity;
import tv.aniu.dzlc.fund.R;
import tv.aniu.dzlc.main.adapter.NoTitleViewPagerAdapter;

/**
 * Fund tab of the main screen. Tab ids map to pager pages 0 list, 1 manager, 2 select; the
 * user's own funds have their own main tab (FundListSelfFragment).
 */
public class FundHomeFragment extends BaseFragment {

    /**
     * Tabs are found by scanning the direct children of this bar, so each tab view must be a
     * direct child.
     */
    private LinearLayout tabBar;
    /**
     * Id of the selected tab view. It starts as tab_fund_home and changes only in onClick.
     */
    private int checkId;
    private NoScrollViewPager viewPager;

    public static FundHomeFragment getInstance() {
        // An empty Bundle is set, so getArguments() on the new fragment does not return null.
        FundHomeFragment fragment = new FundHomeFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_fund_home;
    }

    @Override
    protected void initView(View parent) {
        tabBar = parent.findViewById(R.id.tab_bar);
        viewPager = parent.findViewById(R.id.fund_pager);
        ArrayList<BaseFragment> fragmentList = new ArrayList<>();
        // Fragment order must match the setCurrentItem indexes in onClick.
        fragmentList.add(FundListFragment.getInstance());
        fragmentList.add(FundManagerListFragment.getInstance(""));
        fragmentList.add(FundSelectFragment.getInstance());
        viewPager.setAdapter(new NoTitleViewPagerAdapter(getChildFragmentManager(), fragmentList));
        parent.findViewById(R.id.fund_search).setOnClickListener(v -> {
            Intent intent = new Intent(activity, FundSearchActivity.class);
            startActivity(intent);
        });
        // Set before onTabChanged so the first tab shows as selected on start. The pager also
        // opens at page 0, which matches that tab.
        checkId = R.id.tab_fund_home;
        onTabChanged();
        parent.findViewById(R.id.tab_fund_home).setOnClickListener(this);
        parent.findViewById(R.id.tab_fund_manager).setOnClickListener(this);
        parent.findViewById(R.id.tab_fund_select).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // A tap that AppUtils.isFastDoubleClick rejects, or a tap on the tab already selected,
        // leaves both the selection and the page unchanged.
        if (AppUtils.isFastDoubleClick() || checkId == viewId) {
            return;
        }
        checkId = viewId;
        onTabChanged();
        // Here only the three tab views are given this listener, so one branch matches each
        // accepted tap.
        if (viewId == R.id.tab_fund_home) {
            viewPager.setCurrentItem(0);
        } else if (viewId == R.id.tab_fund_manager) {
            viewPager.setCurrentItem(1);
        } else if (viewId == R.id.tab_fund_select) {
            viewPager.setCurrentItem(2);
        }
    }

    /**
     * Only the tab whose id equals checkId stays selected.
     */
    private void onTabChanged() {
        // Example: with checkId equal to tab_fund_manager, only the second child is selected.
        // Every other child, including any that is not a tab, is set to not selected.
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            View child = tabBar.getChildAt(i);
            child.setSelected(child.getId() == checkId);
        }
    }
}
