/*
 * FragmentPagerAdapter over caller-owned lists: pages and their count come from fragmentList, and
 * titles are looked up by the same index.
 */
package tv.aniu.dzlc.common.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of fragments with optional titles (a null title list gives no titles).
 */
public class FragmentViewPagerAdapter<T extends Fragment> extends FragmentPagerAdapter {
    protected List<String> titles;
    protected List<T> fragmentList;

    public FragmentViewPagerAdapter(FragmentManager fm, List<String> titles, List<T> fragmentList) {
        super(fm);
        this.titles = titles;
        this.fragmentList = fragmentList;
    }

    @Override
    public T getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList == null ? 0 : fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A titles list shorter than the fragments leaves the later pages untitled, e.g. two
        // titles with three fragments gives page 2 a null title.
        if (titles == null || position >= titles.size()) {
            return null;
        }
        return titles.get(position);
    }
}
