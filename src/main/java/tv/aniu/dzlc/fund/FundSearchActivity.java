/*
 * Search screen for funds and fund managers. A pager holds two FundSearchAllFragment pages.
 * Whenever the base search screen asks for data, the current query text is passed to those pages,
 * while an empty query goes back to the base screen's own list.
 */
package tv.aniu.dzlc.fund;

import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.base.FragmentViewPagerAdapter;
import tv.aniu.dzlc.fund.fragment.FundSearchAllFragment;
import tv.aniu.dzlc.wintrader.search.BaseSearchActivity;

public class FundSearchActivity extends BaseSearchActivity {

    @Override
    protected void getData() {
        String content = searchEdit.getEditableText().toString();
        if (TextUtils.isEmpty(content)) {
            mPtrRecyclerView.setVisibility(View.VISIBLE);
            onTextEmpty();
        } else {
            closeLoadingDialog();
            mPtrRecyclerView.setVisibility(View.GONE);
            for (int i = 0; i < fragmentList.size(); i++) {
                BaseFragment fragment = fragmentList.get(i);
                if (fragment instanceof FundSearchAllFragment) {
                    ((FundSearchAllFragment) fragment).setSearchText(content);
                }
            }
        }
    }

    protected void initView() {
        super.initView();
        searchEdit.setHint("请输入基金/基金经理关键字");
    }

    protected FragmentViewPagerAdapter<BaseFragment> initViewPagerAdapter() {
        List<String> titleList = new ArrayList<>();
        titleList.add("基金");
        titleList.add("基金经理");
        // Clearing first stops repeated adapter builds from stacking extra pages; the indices 0
        // and 1 line up with the title order above.
        fragmentList.clear();
        fragmentList.add(FundSearchAllFragment.getInstance(0));
        fragmentList.add(FundSearchAllFragment.getInstance(1));
        return new FragmentViewPagerAdapter<>(getSupportFragmentManager(), titleList,
                fragmentList);
    }
}
