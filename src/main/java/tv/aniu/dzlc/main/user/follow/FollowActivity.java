/*
 * Hosts the follow screen on the shared search-and-tabs layout: a search field that opens
 * SearchTeacherActivity, and a pager with two tabs. Tab titles come from the my_follow string
 * array and are paired by index with the fragments. The array's order therefore has to match the
 * pages: recommended teachers first, then the user's follows.
 */
package tv.aniu.dzlc.main.user.follow;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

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
 * 我的关注
 */
public class FollowActivity extends BaseActivity {

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_search_tab;
    }

    @Override
    protected void initView() {
        TextView tvSearch = findViewById(R.id.search);
        tvSearch.setHint(R.string.search_like_teacher);
        // The activity's own onClick below handles the tap.
        tvSearch.setOnClickListener(this);

        PagerSlidingTabStrip mTabs = findViewById(R.id.tab_strip);
        ViewPagerFixed mViewPager = findViewById(R.id.viewPager);
        List<String> titles = Arrays.asList(getResources().getStringArray(R.array.my_follow));
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new RecommendTeacherFragment());
        fragments.add(new MyFollowFragment());
        mViewPager.setAdapter(new FragmentViewPagerAdapter<>(getSupportFragmentManager(), titles, fragments));
        mTabs.setViewPager(mViewPager);
        // The page-change callback is empty, so switching tabs triggers no extra work here.
        mTabs.setOnPageChangeListener(new MyOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search) {
            startActivity(new Intent(this, SearchTeacherActivity.class));
            // Zero for both animations opens the search screen without a transition.
            overridePendingTransition(0, 0);
        } else {
            // Any other clicked view is left to BaseActivity.
            super.onClick(v);
        }
    }
}
