/*
 * Shows three selectable category labels, a search box and a pager holding three child fragments,
 * and keeps the selected label, the visible page and each child's search keyword in step. initView
 * finds the views, reads the arguments and then fills the pager through initViewPager, so it must
 * run before any click or text event arrives. Typing is debounced and forwarded to every child
 * through setSearchText. Clicking a label restyles all three labels so that only the clicked one
 * is selected, then switches the pager to that label's index.
 */
package tv.aniu.dzlc.specialcourse;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.main.adapter.NoTitleViewPagerAdapter;
import tv.aniu.dzlc.weidgt.NoScrollViewPager;

/**
 * 专栏tab
 */
public class AniuSpecialCourseFragment extends BaseFragment {
    /**
     * The three labels use their selected state both as the styling flag and as the guard that
     * ignores a click on the label already shown; the first label starts selected to match pager
     * index 0.
     */
    private TextView classText1, classText2, classText3;
    private EditText editText;
    private LinearLayout mTabLayout;
    private NoScrollViewPager viewPager;
    /**
     * The list order is the pager index order, and filterSearch walks this same list to reach
     * every child.
     */
    private final ArrayList<BaseFragment> fragmentArray = new ArrayList<>();
    /**
     * Both values default to empty and stay so when there are no arguments; a missing key makes
     * getString return null, which TextUtils.isEmpty also treats as empty.
     */
    private String guestId = "";
    private String guestCode = "";

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_aniu_special_course;
    }

    @Override
    protected void initView(View view) {
        classText1 = view.findViewById(R.id.find_class_1);
        classText1.setSelected(true);
        classText2 = view.findViewById(R.id.find_class_2);
        classText3 = view.findViewById(R.id.find_class_3);
        classText1.setOnClickListener(this);
        classText2.setOnClickListener(this);
        classText3.setOnClickListener(this);

        // After-text-change events from this box are debounced by 200 ms, delivered on the main
        // thread and handed to filterSearch, so typing "abc" in a quick burst produces one call
        // that sees "abc".
        editText = view.findViewById(R.id.aniu_special_search);

        // 输入变化 200ms 后刷新搜索关键字
        RxTextView.afterTextChangeEvents(editText).debounce(200L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(this::filterSearch);

        mTabLayout = view.findViewById(R.id.aniu_special_tab);
        viewPager = view.findViewById(R.id.aniu_special_pager);
        Bundle arguments = getArguments();
        if (arguments != null) {
            guestId = arguments.getString("guestId");
            guestCode = arguments.getString("code");
        }
        // A non-empty guestId hides the whole search area, so no keyword is ever forwarded in that
        // mode.
        if (!TextUtils.isEmpty(guestId)) {
            view.findViewById(R.id.aniu_special_search_layout).setVisibility(View.GONE);
        }
        // This runs last because it needs viewPager, which is found just above.
        initViewPager();

    }

    /**
     * Reads the box's current text rather than the event, then pushes it to every child. Any child
     * that is not an AniuCollegeFragment is cast to AniuSpecialCourseChildFragment, which holds
     * for the three children added in initViewPager.
     */
    private void filterSearch(TextViewAfterTextChangeEvent event) throws Exception {
        String searchText = editText.getText().toString();

        ArrayList<BaseFragment> mFragmentArray = fragmentArray;
        for (BaseFragment fragment : mFragmentArray) {
            // 专栏 和 课程 传关键字
            if (fragment instanceof AniuCollegeFragment) {
                ((AniuCollegeFragment) fragment).setSearchText(searchText);
            } else {
                ((AniuSpecialCourseChildFragment) fragment).setSearchText(searchText);
            }
        }
    }

    /**
     * The add order fixes the pager indexes: 0 is child type 1, 1 is child type 2, and 2 is the
     * college fragment. This matches the setCurrentItem values in onClick.
     */
    private void initViewPager() {
        fragmentArray.add(AniuSpecialCourseChildFragment.getInstance(1));
        fragmentArray.add(AniuSpecialCourseChildFragment.getInstance(2));
        fragmentArray.add(new AniuCollegeFragment());

        NoTitleViewPagerAdapter mAdapter = new NoTitleViewPagerAdapter(getChildFragmentManager(), fragmentArray);
        viewPager.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Rapid repeat clicks are dropped before any styling or page switch happens.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        // Each case has the same shape: return if the label is already selected, give it the
        // selected background and white text, give the other two the grey style and clear their
        // selection, then show pager index 0, 1 or 2.
        switch (v.getId()) {
            case R.id.find_class_1:
                if (classText1.isSelected()) {
                    return;
                }
                classText1.setBackgroundResource(R.drawable.bg_solid_b10000_22);
                classText1.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF_100));
                classText1.setSelected(true);

                classText2.setBackgroundResource(R.drawable.bg_solid_f9f9f9_22);
                classText2.setTextColor(mContext.getResources().getColor(R.color.color_C2C2C2_100));
                classText2.setSelected(false);

                classText3.setBackgroundResource(R.drawable.bg_solid_f9f9f9_22);
                classText3.setTextColor(mContext.getResources().getColor(R.color.color_C2C2C2_100));
                classText3.setSelected(false);
                // viewpager set 当前item
                viewPager.setCurrentItem(0);
                break;
            case R.id.find_class_2:
                if (classText2.isSelected()) {
                    return;
                }
                classText2.setBackgroundResource(R.drawable.bg_solid_b10000_22);
                classText2.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF_100));
                classText2.setSelected(true);

                classText1.setBackgroundResource(R.drawable.bg_solid_f9f9f9_22);
                classText1.setTextColor(mContext.getResources().getColor(R.color.color_C2C2C2_100));
                classText1.setSelected(false);

                classText3.setBackgroundResource(R.drawable.bg_solid_f9f9f9_22);
                classText3.setTextColor(mContext.getResources().getColor(R.color.color_C2C2C2_100));
                classText3.setSelected(false);
                // viewpager set 当前item
                viewPager.setCurrentItem(1);
                break;

            case R.id.find_class_3:
                if (classText3.isSelected()) {
                    return;
                }
                classText3.setBackgroundResource(R.drawable.bg_solid_b10000_22);
                classText3.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF_100));
                classText3.setSelected(true);

                classText2.setBackgroundResource(R.drawable.bg_solid_f9f9f9_22);
                classText2.setTextColor(mContext.getResources().getColor(R.color.color_C2C2C2_100));
                classText2.setSelected(false);

                classText1.setBackgroundResource(R.drawable.bg_solid_f9f9f9_22);
                classText1.setTextColor(mContext.getResources().getColor(R.color.color_C2C2C2_100));
                classText1.setSelected(false);
                // viewpager set 当前item
                viewPager.setCurrentItem(2);
                break;
        }
    }
}
