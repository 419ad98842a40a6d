/*
 * Builds the order screen. Three OrderFragment pages, created with indexes 0 to 2, go into a
 * FragmentViewPagerAdapter together with titles from the order_tab_list string array, and that
 * adapter drives the ViewPagerFixed. The tab strip is bound to the pager and then hidden.
 */
package tv.aniu.dzlc.step.order;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.FragmentViewPagerAdapter;
import tv.aniu.dzlc.common.listener.MyOnPageChangeListener;
import tv.aniu.dzlc.common.widget.PagerSlidingTabStrip;
import tv.aniu.dzlc.common.widget.ViewPagerFixed;

/**
 * @ Description:  我的订单
 */

public class OrderActivity extends BaseActivity {


    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_multiple_tab;
    }

    @Override
    protected void initView() {
        setTitleText(R.string.my_order);
        ArrayList<OrderFragment> countryFragmentList = new ArrayList<>();
        // Indexes 0, 1 and 2 give three pages, so order_tab_list needs one title per page, in the
        // same order.
        for (int i = 0; i <= 2; i++) {
            countryFragmentList.add(OrderFragment.newInstance(i));
        }
        List<String> titles = Arrays.asList(getResources().getStringArray(R.array.order_tab_list));
        // 填充ViewPager的数据适配器
        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter<>(getSupportFragmentManager(), titles, countryFragmentList);
        ViewPagerFixed viewPager = (ViewPagerFixed) findViewById(R.id.viewPager);
        viewPager.setAdapter(adapter);
        //tab
        PagerSlidingTabStrip tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tab_strip);
        tabStrip.setViewPager(viewPager);
        // Hiding happens after binding, so the strip still follows the pager but takes no layout
        // space.
        tabStrip.setVisibility(View.GONE);
        // The page-selected callback does nothing, so page changes trigger no extra work here.
        tabStrip.setOnPageChangeListener(new MyOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
            }
        });

    }
}
