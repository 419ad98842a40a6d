/*
 * Full-width bottom dialog fragment with two tabbed pages, both ChoseStokeFragment instances,
 * built with the values 1 and 2 and sharing the dialog's ItemClickListener. The pages receive the
 * listener when the view is created, so setListener has to be called before the dialog is shown; a
 * later call does not reach pages already built.
 */
package tv.aniu.dzlc.community.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.HotFundBean;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.widget.NoScrollViewPager;
import tv.aniu.dzlc.community.fragment.ChoseStokeFragment;
import tv.aniu.dzlc.main.adapter.TitleViewPagerAdapter;

public class ChoseStokeDialog extends DialogFragment {


    private void onCloseClick(View view) {
        dismiss();
    }

    private void initAllViews(View view) {
        view.findViewById(R.id.dialog_edit_posts_close).setOnClickListener(this::onCloseClick);
        TabLayout tabLayout = view.findViewById(R.id.dialog_edit_posts_tab);
        // The tabs are tied to the pager before its adapter is set; TabLayout then builds its tabs
        // from the adapter's page titles.
        ViewPager viewPager = (NoScrollViewPager) view.findViewById(R.id.dialog_edit_posts_pager);
        tabLayout.setupWithViewPager(viewPager);

        // Titles are matched to fragments by index, so both lists must keep the same order and
        // length.
        ArrayList<String> titleList = new ArrayList<>();
        titleList.add("个股");
        titleList.add("板块");
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        fragments.add(ChoseStokeFragment.getInstance(1, mListener));
        fragments.add(ChoseStokeFragment.getInstance(2, mListener));
        TitleViewPagerAdapter pagerAdapter = new TitleViewPagerAdapter(getChildFragmentManager(), fragments, titleList);
        viewPager.setAdapter(pagerAdapter);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_posts_chose_stoke, null);
        initAllViews(view);
        return view;
    }

    @Override
    public void onStart() {
        // Runs in onStart, when the dialog window exists; on a 2000 px tall display the height
        // becomes 1800 px.
        getDialog().getWindow().setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                (int) (DisplayUtil.getDisplayHeight() * 0.9));
        getDialog().getWindow().getAttributes().gravity = Gravity.BOTTOM;
        super.onStart();
    }

    /**
     * Read once, when the pages are built in initAllViews.
     */
    private ItemClickListener mListener;

    public void setListener(ItemClickListener listener) {
        this.mListener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(HotFundBean data);
    }
}
