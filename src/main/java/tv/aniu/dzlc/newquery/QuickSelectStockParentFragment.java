/*
 * Hosts a three-page pager of stock-picking fragments, switched by three text tabs; each tab click
 * moves the pager and restyles the tabs. initView builds the pages and registers this fragment as
 * the click listener for the tabs. onClick then maps tv1, tv2 and tv3 to pages 0, 1 and 2 and sets
 * the tab backgrounds and the visibility of ll1 and ll2 for that page. When AppUtils.appName()
 * returns 1, tv2 and ll2 are hidden at start, and ll2 is put back to GONE after every tab switch.
 */
package tv.aniu.dzlc.newquery;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.main.adapter.NoTitleViewPagerAdapter;
import tv.aniu.dzlc.weidgt.NoScrollViewPager;

/**
 * Description: 快速选股父页面
 */
public class QuickSelectStockParentFragment extends BaseFragment {
    NoScrollViewPager viewPager;
    TextView tv1, tv2, tv3;
    LinearLayout ll1, ll2;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.frgment_quick_select_stock;
    }

    ArrayList<BaseFragment> fragments = new ArrayList<>();

    @Override
    protected void initView(View rootView) {
        // The offscreen limit of 2 set just below keeps all three pages attached whichever page is
        // current, so switching tabs does not recreate them.
        viewPager = (NoScrollViewPager) rootView.findViewById(R.id.viewPager);
        //增加到2界面
        viewPager.setOffscreenPageLimit(2);
        tv1 = (TextView) rootView.findViewById(R.id.tv1);
        tv2 = (TextView) rootView.findViewById(R.id.tv2);
        tv3 = (TextView) rootView.findViewById(R.id.tv3);
        ll1 = (LinearLayout) rootView.findViewById(R.id.ll1);
        ll2 = (LinearLayout) rootView.findViewById(R.id.ll2);
        // List order is page order: setCurrentItem(0), (1) and (2) in onClick rely on this
        // sequence.
        fragments.add(new QuickSelectStockFragment());
        fragments.add(new RecommendStrategyFragment());
        fragments.add(new MyStrategyFragment());
        viewPager.setAdapter(new NoTitleViewPagerAdapter(getChildFragmentManager(), fragments));
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv3.setOnClickListener(this);

        if (1 == AppUtils.appName()) { //该版本去掉推荐策略
            tv2.setVisibility(View.GONE);
            ll2.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Repeated taps inside the fast-double-click window are dropped before any styling or page
        // change.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.tv1 :
                // Tab 1 hides ll1 but keeps ll2 visible, tab 2 hides both, and tab 3 shows ll1 and
                // hides ll2; INVISIBLE keeps the space while GONE removes it.
                ll1.setVisibility(View.INVISIBLE);
                ll2.setVisibility(View.VISIBLE);
                viewPager.setCurrentItem(0);
                tv1.setBackgroundResource(R.drawable.bg_white);
                tv2.setBackgroundResource(R.drawable.bg_eeeeef);
                tv3.setBackgroundResource(R.drawable.bg_eeeeef);
                // Runs after the visibility lines above so that GONE wins over the VISIBLE just
                // set.
                if (1 == AppUtils.appName()) {
                    ll2.setVisibility(View.GONE);
                }
                break;

            case R.id.tv2 :
                tv2.setBackgroundResource(R.drawable.bg_white);
                tv1.setBackgroundResource(R.drawable.bg_eeeeef);
                tv3.setBackgroundResource(R.drawable.bg_eeeeef);
                ll1.setVisibility(View.INVISIBLE);
                ll2.setVisibility(View.INVISIBLE);
                viewPager.setCurrentItem(1);
                if (1 == AppUtils.appName()) {
                    ll2.setVisibility(View.GONE);
                }
                break;

            case R.id.tv3 :
                tv3.setBackgroundResource(R.drawable.bg_white);
                tv2.setBackgroundResource(R.drawable.bg_eeeeef);
                tv1.setBackgroundResource(R.drawable.bg_eeeeef);
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.INVISIBLE);
                viewPager.setCurrentItem(2);
                // In that build ll2 stays GONE when tab 3 is selected.
                if (1 == AppUtils.appName()) {
                    ll2.setVisibility(View.GONE);
                }
                break;
        }
    }
}
