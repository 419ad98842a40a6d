/*
 * Builds a coupon screen with three tabs: unused, used and expired. Each tab is a
 * UserCouponsFragment created with the status code it queries ("0", "2" or "-1"). Fragments,
 * titles and the TabLayout are tied to one pager.
 */
package tv.aniu.dzlc.main.user.coupons;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.main.adapter.TitleViewPagerAdapter;
import tv.aniu.dzlc.weidgt.NoScrollViewPager;

public class UserCouponsActivity extends BaseActivity {
    private TabLayout tabLayout;
    ArrayList<String> titles;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_user_coupons;
    }

    @Override
    protected void initView() {
        setTitleText("我的优惠券");
        tabLayout = (TabLayout) findViewById(R.id.user_coupons_tabLayout);
        ViewPager viewPager = (NoScrollViewPager) findViewById(R.id.user_coupons_pager);
        // Titles and fragments are paired by index, so their orders must match: "未使用" goes with
        // "0", "已使用" with "2", and "已失效" with "-1".
        titles = new ArrayList<String>(Arrays.asList("未使用", "已使用", "已失效"));
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        fragments.add(UserCouponsFragment.getInstance("0"));
        fragments.add(UserCouponsFragment.getInstance("2"));
        fragments.add(UserCouponsFragment.getInstance("-1"));
        // A limit equal to the tab count keeps all three fragments alive, so switching tabs does
        // not recreate a fragment or refetch its data.
        viewPager.setOffscreenPageLimit(titles.size());
        viewPager.setAdapter(new TitleViewPagerAdapter(getSupportFragmentManager(), fragments, titles));
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Fragments call this after loading page 1. They pass the tab index from getFragPos and the
     * server's total, or 0 when the response has no list.
     */
    public void setTabText(int position, int count) {
    }
}
