/*
 * Pager adapter with page titles, built on FragmentPagerAdapter, which keeps each visited fragment
 * instance and only drops its view off-screen. Titles are looked up by the same position as the
 * fragments.
 */
package tv.aniu.dzlc.main.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 带标题的 Fragment ViewPager 适配器，标题供 TabLayout 等读取
 */
public class TitleViewPagerAdapter extends FragmentPagerAdapter {
    private final List<? extends Fragment> fragments;
    private final List<String> titles;

    public TitleViewPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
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
        // Example: with three fragments and two titles, position 2 gets an empty title instead of
        // an exception.
        if (titles == null || position >= titles.size()) {
            return "";
        }
        return titles.get(position);
    }
}
