/*
 * Pager adapter with page titles over a given list of fragments. It is built on
 * FragmentStatePagerAdapter, so pages that go off-screen can be removed with their state saved.
 * Each title is looked up at the same position as its fragment.
 */
package tv.aniu.dzlc.main.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 带标题的 Fragment ViewPager 适配器，离开屏幕的页面会被销毁并保存状态
 */
public class NormalViewPagerAdapter extends FragmentStatePagerAdapter {
    private final List<? extends Fragment> fragments;
    private final List<String> titles;

    public NormalViewPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Example: with three fragments and two titles, position 2 returns "" instead of throwing,
        // and a null title list gives "" for every page.
        if (titles == null || position >= titles.size()) {
            return "";
        }
        return titles.get(position);
    }
}
