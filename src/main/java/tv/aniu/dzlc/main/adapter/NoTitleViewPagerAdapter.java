/*
 * Pager adapter that serves a given list of fragments by position, with no page titles. The list
 * is stored as passed in, with no copy. A null list gives a count of 0.
 */
package tv.aniu.dzlc.main.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 无标题的 Fragment ViewPager 适配器
 */
public class NoTitleViewPagerAdapter extends FragmentPagerAdapter {
    private final List<? extends Fragment> fragments;

    public NoTitleViewPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Called only for positions below getCount, so with a non-null list the index stays in
        // range.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
