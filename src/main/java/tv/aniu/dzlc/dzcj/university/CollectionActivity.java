/*
 * Shows the user's collections as one titled screen with three tabs, each backed by its own
 * collection fragment. The tab strip hosts the selected fragment in the tab_content container
 * through the support fragment manager.
 */
package tv.aniu.dzlc.dzcj.university;

import java.util.ArrayList;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.listener.MyOnPageChangeListener;
import tv.aniu.dzlc.common.widget.FragmentTabStrip;
import tv.aniu.dzlc.dzcj.university.classes.CollectionClassFragment;
import tv.aniu.dzlc.interest.CollectInterestFragment;
import tv.aniu.dzlc.main.user.saysay.CollectionSaysayFragment;

public class CollectionActivity extends BaseActivity {

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_fg_tab;
    }


    @Override
    protected void initView() {
        setTitleText(R.string.collection);
        FragmentTabStrip tabStrip = findViewById(R.id.tab_strip);

        // Titles are matched by position to the fragments list below, so the array must follow the
        // order saysay, class, interest. It can't have more entries than the three fragments,
        // because fragments::get is the lookup for each tab's fragment.
        String[] mTitles = getResources().getStringArray(R.array.my_colletion);
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        fragments.add(new CollectionSaysayFragment());
        fragments.add(new CollectionClassFragment());
        fragments.add(new CollectInterestFragment());

        tabStrip.setContentLayout(R.id.tab_content, getSupportFragmentManager());
        tabStrip.setTitles(mTitles, 0, fragments::get);
        tabStrip.setOnPageChangeListener(new MyOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

            }
        });
    }

}
