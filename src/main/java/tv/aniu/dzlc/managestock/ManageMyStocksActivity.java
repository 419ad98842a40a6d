/*
 * Hosts the three management pages (stocks, groups and titles) in a NoScrollViewPager and switches
 * between them from three header tabs. Each tab click gives its own tab bg_white, greys the other
 * two, and shows only the header panel that page uses: ll2 for stocks, ll1 for titles, neither for
 * groups. The stocks and group fragments both read the group list from this activity's intent.
 */
package tv.aniu.dzlc.managestock;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.main.adapter.NoTitleViewPagerAdapter;
import tv.aniu.dzlc.weidgt.NoScrollViewPager;

public class ManageMyStocksActivity extends BaseActivity {
    private NoScrollViewPager viewPager;
    private LinearLayout stocksPanel;
    private TextView manage_title, manage_group, manage_stocks;
    private LinearLayout titlePanel;
    /**
     * Insertion order fixes the page indexes 0, 1 and 2 that onClick passes to setCurrentItem.
     */
    ArrayList<BaseFragment> fragments = new ArrayList<>();


    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_manage_my_stocks;
    }

    @Override
    protected void initView() {
        fragments.clear();
        viewPager = findViewById(R.id.viewPager);
        fragments.add(new ManageMyStocksFragment());
        fragments.add(new ManageGroupFragment());
        fragments.add(new ManageTitleFragment());
        viewPager.setAdapter(new NoTitleViewPagerAdapter(getSupportFragmentManager(), fragments));
        // A limit of 2 with three pages keeps every fragment alive, so each keeps its EventBus
        // registration and state while another page is shown.
        viewPager.setOffscreenPageLimit(2);
        stocksPanel = findViewById(R.id.ll2);
        titlePanel = findViewById(R.id.ll1);
        // The cancel button and the three tabs all route clicks to this activity's onClick.
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        manage_stocks = findViewById(R.id.manage_stocks);
        manage_stocks.setOnClickListener(this);
        manage_group = findViewById(R.id.manage_group);
        manage_group.setOnClickListener(this);
        manage_title = findViewById(R.id.manage_title);
        manage_title.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (AppUtils.isFastDoubleClick()) {//解决多次点击的问题
            return;
        }
        int id = v.getId();
        // Each branch updates the tab backgrounds and the panels first, then moves the pager;
        // getDrawable(int) on Context needs API 21.
        if (id == R.id.tv_cancel) {
            finish();
        } else if (id == R.id.manage_stocks) {
            manage_stocks.setBackground(getDrawable(R.drawable.bg_white));
            manage_group.setBackground(getDrawable(R.drawable.bg_gray));
            manage_title.setBackground(getDrawable(R.drawable.bg_gray));
            titlePanel.setVisibility(View.GONE);
            stocksPanel.setVisibility(View.VISIBLE);
            viewPager.setCurrentItem(0);
        } else if (id == R.id.manage_group) {
            manage_group.setBackground(getDrawable(R.drawable.bg_white));
            manage_stocks.setBackground(getDrawable(R.drawable.bg_gray));
            manage_title.setBackground(getDrawable(R.drawable.bg_gray));
            titlePanel.setVisibility(View.GONE);
            stocksPanel.setVisibility(View.GONE);
            viewPager.setCurrentItem(1);
        } else if (id == R.id.manage_title) {
            manage_title.setBackground(getDrawable(R.drawable.bg_white));
            manage_stocks.setBackground(getDrawable(R.drawable.bg_gray));
            manage_group.setBackground(getDrawable(R.drawable.bg_gray));
            titlePanel.setVisibility(View.VISIBLE);
            stocksPanel.setVisibility(View.GONE);
            viewPager.setCurrentItem(2);
        }
    }

}
