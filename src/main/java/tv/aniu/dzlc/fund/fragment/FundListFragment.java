/*
 * Hosts one FundListChildFragment per entry of the fund_titles array in a pager, using the title
 * as the fund category. When AppUtils.appName() returns 1, the TabLayout is hidden and a
 * horizontal, snapping RecyclerView serves as the tab strip. Both the strip and the pager start at
 * index 1, so at least two titles are needed.
 */
package tv.aniu.dzlc.fund.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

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

public class FundListFragment extends BaseFragment {

  private TabLayout mTabLayout;
  private NoScrollViewPager mViewPager;

  public static FundListFragment getInstance() {
    FundListFragment fragment = new FundListFragment();
    Bundle bundle = new Bundle();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected int getContentViewResourceId() {
    return R.layout.fragment_fund_list;
  }

  @Override
  protected void initView(View parent) {
    ArrayList<String> titles = new ArrayList<>();
    titles.addAll(Arrays.asList(getResources().getStringArray(R.array.fund_titles)));
    ArrayList<BaseFragment> fragments = new ArrayList<>();
    for (String title : titles) {
      // The empty aniuUid makes each child leave the aniuUid parameter out of its requests.
      fragments.add(FundListChildFragment.getInstance(title, ""));
    }
    mTabLayout = parent.findViewById(R.id.fund_list_tab_layout);
    mViewPager = parent.findViewById(R.id.fund_list_pager);
    mViewPager.setAdapter(new TitleViewPagerAdapter(getChildFragmentManager(), fragments, titles));
    mTabLayout.setupWithViewPager(mViewPager);
    if (1 == AppUtils.appName()) {
      mTabLayout.setVisibility(View.GONE);
      RecyclerView tabRec = parent.findViewById(R.id.fund_list_tab_rec);
      tabRec.setVisibility(View.VISIBLE);
      CenterLayoutManager manager = new CenterLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
      tabRec.setLayoutManager(manager);
      new LinearSnapHelper().attachToRecyclerView(tabRec);
      TabRecAdapter adapter = new TabRecAdapter(activity, titles);
      adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int pos) {
          // Tapping the current page does nothing. Any other tap highlights the tapped tab,
          // switches the page and scrolls the strip toward that tab through CenterLayoutManager.
          if (pos == mViewPager.getCurrentItem()) {
            return;
          }
          adapter.setChosePos(pos);
          mViewPager.setCurrentItem(pos);
          tabRec.scrollToPosition(pos);
          manager.smoothScrollToPosition(tabRec, new RecyclerView.State(), pos);
        }
      });
      tabRec.setAdapter(adapter);
      // Highlighting index 1 here matches the pager's starting page set below.
      adapter.setChosePos(1);
    }
    mViewPager.setCurrentItem(1);
  }
}
