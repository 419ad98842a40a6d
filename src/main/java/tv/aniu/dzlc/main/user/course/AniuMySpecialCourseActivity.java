/*
 * Hosts four course lists as pages of a view pager, with four text tabs above it. initView builds
 * the pages in order: course lists of type 3, 1 and 2, then the second list fragment, and it marks
 * the first tab as selected. onClick gives one tab the selected style, resets the other three and
 * moves the pager to the matching index, so tab n shows page n-1. The selected flag on each
 * TextView is the only tab state, and it has to match the pager's current item.
 */
package tv.aniu.dzlc.main.user.course;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.main.adapter.NoTitleViewPagerAdapter;
import tv.aniu.dzlc.weidgt.NoScrollViewPager;

public class AniuMySpecialCourseActivity extends BaseActivity {

    /**
     * The selected flag of these tabs also records which page is shown, and onClick reads it to
     * skip repeat taps.
     */
    private TextView classText1;
    private TextView classText2;
    private TextView classText3;
    private TextView classText4;
    /**
     * Pages change here only through setCurrentItem in onClick.
     */
    private NoScrollViewPager viewPager;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_aniu_my_class;
    }


    @Override
    protected void initView() {
        setTitleText("我的课程");
        classText1 = (TextView) findViewById(R.id.find_class_1);
        // Only the flag is set here and no drawable or text color is applied, so tab 1 starts with
        // whatever look the layout gives it.
        classText1.setSelected(true);
        classText2 = (TextView) findViewById(R.id.find_class_2);
        classText3 = (TextView) findViewById(R.id.find_class_3);
        classText4 = (TextView) findViewById(R.id.find_class_4);
        classText1.setOnClickListener(this);
        classText2.setOnClickListener(this);
        classText3.setOnClickListener(this);
        classText4.setOnClickListener(this);
        viewPager = (NoScrollViewPager) findViewById(R.id.aniu_special_pager);
        // The list order fixes the page index: 0 is type 3, 1 is type 1, 2 is type 2 and 3 is the
        // second list fragment. Reordering it means changing the setCurrentItem indexes in onClick
        // too.
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        fragments.add(AniuMyCourseFragment.getInstance(3));
        fragments.add(AniuMyCourseFragment.getInstance(1));
        fragments.add(AniuMyCourseFragment.getInstance(2));
        fragments.add(AniuMyTzmjFragment.getInstance());
        viewPager.setAdapter(new NoTitleViewPagerAdapter(getSupportFragmentManager(), fragments));

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Taps that come too soon after the previous one are dropped before any tab is touched.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.find_class_1) {
                // Tapping the tab already shown does nothing, so the page is not reset and the
                // styles are not set again.
                if (classText1.isSelected()) return;
                // Each branch gives the tapped tab the selected drawable and color and gives the
                // other three the unselected pair. All four are set because any of them may have
                // been the previous tab.
                classText1.setBackgroundResource(R.drawable.bg_solid_b10000_22);
                classText1.setTextColor(getResources().getColor(R.color.color_FFFFFF_100));
                classText1.setSelected(true);

                classText2.setBackgroundResource(R.drawable.bg_solid_f9f9f9_22);
                classText2.setTextColor(getResources().getColor(R.color.color_C2C2C2_100));
                classText2.setSelected(false);

                classText3.setBackgroundResource(R.drawable.bg_solid_f9f9f9_22);
                classText3.setTextColor(getResources().getColor(R.color.color_C2C2C2_100));
                classText3.setSelected(false);

                classText4.setBackgroundResource(R.drawable.bg_solid_f9f9f9_22);
                classText4.setTextColor(getResources().getColor(R.color.color_C2C2C2_100));
                classText4.setSelected(false);
                // Index 0 matches the first fragment added in initView.
                viewPager.setCurrentItem(0);

        } else if (id == R.id.find_class_2) {
                // Same steps as tab 1, ending on page 1.
                if (classText2.isSelected()) return;
                classText2.setBackgroundResource(R.drawable.bg_solid_b10000_22);
                classText2.setTextColor(getResources().getColor(R.color.color_FFFFFF_100));
                classText2.setSelected(true);

                classText1.setBackgroundResource(R.drawable.bg_solid_f9f9f9_22);
                classText1.setTextColor(getResources().getColor(R.color.color_C2C2C2_100));
                classText1.setSelected(false);

                classText3.setBackgroundResource(R.drawable.bg_solid_f9f9f9_22);
                classText3.setTextColor(getResources().getColor(R.color.color_C2C2C2_100));
                classText3.setSelected(false);

                classText4.setBackgroundResource(R.drawable.bg_solid_f9f9f9_22);
                classText4.setTextColor(getResources().getColor(R.color.color_C2C2C2_100));
                classText4.setSelected(false);
                viewPager.setCurrentItem(1);

        } else if (id == R.id.find_class_3) {
                // Same steps, ending on page 2.
                if (classText3.isSelected()) return;
                classText3.setBackgroundResource(R.drawable.bg_solid_b10000_22);
                classText3.setTextColor(getResources().getColor(R.color.color_FFFFFF_100));
                classText3.setSelected(true);

                classText2.setBackgroundResource(R.drawable.bg_solid_f9f9f9_22);
                classText2.setTextColor(getResources().getColor(R.color.color_C2C2C2_100));
                classText2.setSelected(false);

                classText1.setBackgroundResource(R.drawable.bg_solid_f9f9f9_22);
                classText1.setTextColor(getResources().getColor(R.color.color_C2C2C2_100));
                classText1.setSelected(false);

                classText4.setBackgroundResource(R.drawable.bg_solid_f9f9f9_22);
                classText4.setTextColor(getResources().getColor(R.color.color_C2C2C2_100));
                classText4.setSelected(false);
                viewPager.setCurrentItem(2);

        } else if (id == R.id.find_class_4) {
                // Same steps, ending on the last page, which holds the second list fragment.
                if (classText4.isSelected()) return;
                classText4.setBackgroundResource(R.drawable.bg_solid_b10000_22);
                classText4.setTextColor(getResources().getColor(R.color.color_FFFFFF_100));
                classText4.setSelected(true);

                classText2.setBackgroundResource(R.drawable.bg_solid_f9f9f9_22);
                classText2.setTextColor(getResources().getColor(R.color.color_C2C2C2_100));
                classText2.setSelected(false);

                classText1.setBackgroundResource(R.drawable.bg_solid_f9f9f9_22);
                classText1.setTextColor(getResources().getColor(R.color.color_C2C2C2_100));
                classText1.setSelected(false);

                classText3.setBackgroundResource(R.drawable.bg_solid_f9f9f9_22);
                classText3.setTextColor(getResources().getColor(R.color.color_C2C2C2_100));
                classText3.setSelected(false);
                viewPager.setCurrentItem(3);
        }
    }
}
