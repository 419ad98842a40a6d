/*
 * Pages through a list of fragments in one of two modes. In info mode, the page count comes from
 * the fragment list and titles are blank; otherwise, both the count and the titles come from the
 * title list. Both lists are held by the base adapter.
 */
package tv.aniu.dzlc.main.adapter;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.base.FragmentViewPagerAdapter;

public class ViewPagerAdapter extends FragmentViewPagerAdapter<BaseFragment> {

    private boolean showInfo;

    private int chosePos;

    public ViewPagerAdapter(FragmentManager fm, ArrayList<String> titles, ArrayList<BaseFragment> fragmentList) {
        super(fm, titles, fragmentList);
    }

    @Override
    public int getCount() {
        // With three titles and five fragments, the count is 5 in info mode and 3 otherwise.
        if (showInfo) {
            return fragmentList.size();
        } else {
            return titles.size();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (showInfo) {
            return "";
        } else {
            return super.getPageTitle(position);
        }
    }

    public void setShowInfo(boolean showInfo) {
        this.showInfo = showInfo;
        // notifyDataSetChanged makes the pager ask again for the count and titles after the mode
        // flips.
        notifyDataSetChanged();
    }

    @Override
    public BaseFragment getItem(int position) {
        return fragmentList.get(position);
    }
}
