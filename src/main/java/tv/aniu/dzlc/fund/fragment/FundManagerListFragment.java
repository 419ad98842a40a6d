/*
 * Hosts one FundManagerChildListFragment per title in the fund_manager_titles string array, paged
 * in a view pager with a tab strip bound to it. Each title is also that child's category filter.
 * When AppUtils.appName() returns 1, the TabLayout is hidden and a horizontal RecyclerView of the
 * same titles drives the pager instead.
 */
package tv.aniu.dzlc.fund.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;

import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.widget.NoScrollViewPager;
import tv.aniu.dzlc.fund.R;
import tv.aniu.dzlc.fund.adapter.TabRecAdapter;
import tv.aniu.dzlc.main.adapter.TitleViewPagerAdapter;
import tv.aniu.dzlc.weidgt.CenterLayoutManager;

public class FundManagerListFragment extends BaseFragment {
    private TabLayout mTabLayout;
    private NoScrollViewPager mViewPager;

    public static FundManagerListFragment getInstance(String aniuUid) {
        Bundle bundle = new Bundle();
        FundManagerListFragment fragment = new FundManagerListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_fund_list;
    }

    @Override
    protected void initView(View view) {
        if (getArguments() != null) {
            String aniuUid = getArguments().getString("aniuUid");
        }
        // Titles come from resources, so their order sets both the tab order and the category each
        // child fetches.
        ArrayList<String> titles = new ArrayList<>();
        titles.addAll(Arrays.asList(getResources().getStringArray(R.array.fund_manager_titles)));

        ArrayList<BaseFragment> fragments = new ArrayList<>();
        for (String title : titles) {
            fragments.add(FundManagerChildListFragment.getInstance(title));
        }

        mTabLayout = view.findViewById(R.id.fund_list_tab_layout);
        mViewPager = view.findViewById(R.id.fund_list_pager);
        // An offscreen limit equal to the page count keeps every created child in memory, so each
        // list stays loaded when tabs are switched.
        mViewPager.setOffscreenPageLimit(titles.size());
        mViewPager.setAdapter(new TitleViewPagerAdapter(getChildFragmentManager(), fragments, titles));

        mTabLayout.setupWithViewPager(mViewPager);

        if (1 == AppUtils.appName()) {
            mTabLayout.setVisibility(View.GONE);
            RecyclerView tabRecyclerView = view.findViewById(R.id.fund_list_tab_rec);
            tabRecyclerView.setVisibility(View.VISIBLE);
            CenterLayoutManager layoutManager = new CenterLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            tabRecyclerView.setLayoutManager(layoutManager);
            // The snap helper settles the strip on the tab nearest its center after a scroll.
            new LinearSnapHelper().attachToRecyclerView(tabRecyclerView);
            TabRecAdapter tabRecAdapter = new TabRecAdapter(activity, titles);
            tabRecAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Tapping the tab already shown does nothing. Otherwise the tab is marked as
                    // chosen in the adapter and the pager switches to that page. The strip then
                    // scrolls to the tab twice, first directly and then through a smooth scroll on
                    // the CenterLayoutManager.
                    if (position == mViewPager.getCurrentItem()) return;
                    tabRecAdapter.setChosePos(position);
                    mViewPager.setCurrentItem(position);
                    tabRecyclerView.scrollToPosition(position);
                    layoutManager.smoothScrollToPosition(tabRecyclerView, new RecyclerView.State(), position);
                }
            });
            tabRecyclerView.setAdapter(tabRecAdapter);
        }
    }
}
