/*
 * Builds the my-classes screen on the search-tab layout, turning its search field into a plain
 * centred title, and pages through five MyClassFragment tabs whose titles come from
 * class_tab_list. The fragments are created in tab order with types 2, 1, 3, 4 and 5.
 * FragmentViewPagerAdapter receives the title list and the fragment list side by side, and the tab
 * strip is bound to the pager after the pager has its adapter.
 */
package tv.aniu.dzlc.dzcj.university.classes;

import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.FragmentViewPagerAdapter;
import tv.aniu.dzlc.common.listener.MyOnPageChangeListener;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.widget.PagerSlidingTabStrip;
import tv.aniu.dzlc.common.widget.ViewPagerFixed;
import tv.aniu.dzlc.dzcj.R;

public class MyClassesActivity extends BaseActivity {

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_search_tab;
    }

    @Override
    protected void initView() {
        TextView search = findViewById(R.id.search);
        // Clearing the drawables and background removes the search look. The 28dp right padding
        // narrows the text area on the right, so the centred title sits 14dp left of the view's
        // middle.
        search.setCompoundDrawables(null, null, null, null);
        search.setBackground(null);
        search.setText(getResources().getString(R.string.my_class));
        search.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        search.setTextColor(ContextCompat.getColor(this, R.color.color_333333_100));
        search.setGravity(Gravity.CENTER);
        search.setPadding(0,0, DisplayUtil.dip2px(28),0);

        List<Fragment> fragments = new ArrayList<>();
        // i runs from 1 to 5, and after the swap the fragments receive types 2, 1, 3, 4 and 5 in
        // tab order.
        for (int i = 1; i <= 5; i++) {
            // 第一、二个标签页的课程类型互换
            int type = i;
            if (i == 2) {
                type = 1;
            } else if (i == 1) {
                type = 2;
            }
            fragments.add(MyClassFragment.newInstance(type));
        }
        List<String> list = Arrays.asList(getResources().getStringArray(R.array.class_tab_list));
        FragmentViewPagerAdapter fragmentPagerAdapter = new FragmentViewPagerAdapter<>(getSupportFragmentManager(), list, fragments);
        ViewPagerFixed viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(fragmentPagerAdapter);
        PagerSlidingTabStrip tabStrip = findViewById(R.id.tab_strip);
        tabStrip.setViewPager(viewPager);
        // The selection callback is empty, so switching pages does nothing beyond what the pager
        // and tab strip already do.
        tabStrip.setOnPageChangeListener(new MyOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

            }
        });
    }
}
