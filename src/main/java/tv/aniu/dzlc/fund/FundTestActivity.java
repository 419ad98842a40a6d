/*
 * Hosts four fund pages in a NoScrollViewPager behind a custom tab bar, plus a search button that
 * opens FundSearchActivity. Tab views send their clicks to this activity's onClick. That method
 * records the chosen view id in checkId, updates the tab bar's selected states through
 * onTabChanged, and moves the pager to the page in the same order the fragments were added.
 */
package tv.aniu.dzlc.fund;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.widget.NoScrollViewPager;
import tv.aniu.dzlc.fund.fragment.FundListFragment;
import tv.aniu.dzlc.fund.fragment.FundListSelfFragment;
import tv.aniu.dzlc.fund.fragment.FundManagerListFragment;
import tv.aniu.dzlc.fund.fragment.FundSelectFragment;
import tv.aniu.dzlc.main.adapter.NoTitleViewPagerAdapter;

public class FundTestActivity extends BaseActivity {
    
    private LinearLayout tabBar;
    /**
     * Id of the tab view currently chosen; a child of tabBar shows as selected only when its id
     * matches this value.
     */
    public int checkId;
    private NoScrollViewPager viewPager;
    
    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_fund_test;
    }
    
    @Override
    protected void initView() {
        tabBar = findViewById(R.id.tab_bar);
        viewPager = findViewById(R.id.fund_pager);
        ArrayList<BaseFragment> fragmentList = new ArrayList<>();
        fragmentList.add(FundListFragment.getInstance());
        fragmentList.add(FundListSelfFragment.getInstance());
        fragmentList.add(FundManagerListFragment.getInstance(""));
        fragmentList.add(FundSelectFragment.getInstance());
        viewPager.setAdapter(new NoTitleViewPagerAdapter(getSupportFragmentManager(),
                fragmentList));
        findViewById(R.id.fund_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, FundSearchActivity.class);
                startActivity(intent);
            }
        });
        // checkId is set before the first onTabChanged, so the home tab shows as selected while
        // the pager starts on page 0.
        checkId = R.id.tab_fund_home;
        onTabChanged();
        findViewById(R.id.tab_fund_home).setOnClickListener(this);
        findViewById(R.id.tab_fund_self).setOnClickListener(this);
        findViewById(R.id.tab_fund_manager).setOnClickListener(this);
        findViewById(R.id.tab_fund_select).setOnClickListener(this);
    }
    
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Quick repeat taps, and taps on the tab already chosen, return early and leave both the
        // tab bar and the pager unchanged.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        int viewId = v.getId();
        if (checkId == viewId) {
            return;
        }
        checkId = viewId;
        onTabChanged();
        // The page indices 0 to 3 follow the order in which fragmentList was filled in initView.
        if (viewId == R.id.tab_fund_home) {
            viewPager.setCurrentItem(0);
        } else if (viewId == R.id.tab_fund_self) {
            viewPager.setCurrentItem(1);
        } else if (viewId == R.id.tab_fund_manager) {
            viewPager.setCurrentItem(2);
        } else if (viewId == R.id.tab_fund_select) {
            viewPager.setCurrentItem(3);
        }
    }
    
    protected void onTabChanged() {
        // Walks every child of the tab bar, so only children whose id equals checkId end up
        // selected and all others are cleared.
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            View child = tabBar.getChildAt(i);
            if (child.getId() == checkId) {
                child.setSelected(true);
            } else {
                child.setSelected(false);
            }
        }
    }
}
