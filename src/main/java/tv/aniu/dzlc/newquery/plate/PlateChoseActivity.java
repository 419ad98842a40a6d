/*
 * Hosts five PlateAllFragment tabs (all, index, theme, industry, region) and owns the four
 * per-board-type selection lists those fragments read and write through getPlateList and
 * updateChoseNumber. The initial selection comes from a JSON intent extra, search text is pushed
 * to every fragment, and a DelayedSortThread later wires the sort toggle, which changes
 * indexDirection and reloads all tabs. Tapping the bottom bar rebuilds popList from the four lists
 * and shows a popup of removable chips. Removing one chip or clearing all of them edits the lists
 * and posts PlateEvents, so the fragments untick the matching rows.
 */
package tv.aniu.dzlc.newquery.plate;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.alibaba.fastjson.JSON;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.IndicatorBean;
import tv.aniu.dzlc.bean.PlateChoseBean;
import tv.aniu.dzlc.bean.QuickSelectStockFactor;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.widget.MyEditText;
import tv.aniu.dzlc.common.widget.NoScrollViewPager;
import tv.aniu.dzlc.common.widget.TabStripSortArrow;
import tv.aniu.dzlc.main.adapter.NormalViewPagerAdapter;
import tv.aniu.dzlc.query.SearchItemAdapter;

public class PlateChoseActivity extends BaseActivity {

    public static final String KEY_DATA = "data";
    /**
     * Intent extra carrying the initial sort direction; a missing or empty value becomes "1".
     */
    public static final String KEY_DIRECTION = "indexDirection";

    private TextView countText, selectTitle;
    private TabLayout tabLayout;
    private NoScrollViewPager viewPager;
    /**
     * 搜索框
     */
    private MyEditText editText;

    /**
     * 排序
     */
    String indexDirection;
    /**
     * Fragments in tab order; the search and sort handlers cast each entry to PlateAllFragment.
     */
    final ArrayList<BaseFragment> list = new ArrayList<>();
    /**
     * 主题
     */
    private final List<PlateChoseBean.PlateBean> themeList = new ArrayList<>();
    /**
     * 行业
     */
    private final List<PlateChoseBean.PlateBean> industryList = new ArrayList<>();
    /**
     * 地域
     */
    private final List<PlateChoseBean.PlateBean> regionList = new ArrayList<>();
    /**
     * 常见指数
     */
    private final List<PlateChoseBean.PlateBean> exponentList = new ArrayList<>();
    /**
     * Chips shown in the popup. analysisJson fills it at start, and every tap on the bottom bar
     * rebuilds it.
     */
    ArrayList<IndicatorBean> popList = new ArrayList<>();
    private LinearLayout llBottom;
    private PopupWindow popLayout;
    private FlexboxLayout flSelectTab;
    private SearchItemAdapter mSearchPartItemAdapter;
    private TextView tv_close;
    /**
     * Popup content view, inflated once in initView and reused by every showing.
     */
    View pop;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activtiy_plate_chose;
    }

    @Override
    protected void initView() {
        setTitleText("选择板块");
        TabStripSortArrow sort = (TabStripSortArrow) findViewById(R.id.tabStripSortArrow);
        // The arrow starts in the -1 state, which SortClickListener pairs with direction "1".
        sort.setSort(-1);
        // The sort click handler is attached only after this thread's three-second delay, so
        // earlier taps on the sort view do nothing.
        new DelayedSortThread(this, sort).start();
        pop = getLayoutInflater().inflate(R.layout.layout_pop_selected, null);
        selectTitle = (TextView) pop.findViewById(R.id.tv_select_title);
        tv_close = (TextView) pop.findViewById(R.id.tv_close);
        countText = findViewById(R.id.plate_chose_count);
        findViewById(R.id.plate_chose_confirm).setOnClickListener(this);
        tabLayout = findViewById(R.id.plate_chose_tab);
        viewPager = findViewById(R.id.plate_chose_pager);
        tabLayout.setupWithViewPager(viewPager);
        llBottom = (LinearLayout) findViewById(R.id.ll_bottom);
        findViewById(R.id.ll_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // popList is rebuilt from the four lists in the order industry, theme, region,
                // index; these entries get typeId -1, unlike the ones made by analysisJson.
                popList.clear();
                if (industryList.size() > 0) {
                    for (int j = 0; j < industryList.size(); j++) {
                        IndicatorBean bean = new IndicatorBean(industryList.get(j).getCode(), -1, industryList.get(j).getName()
                                , industryList.get(j).getBoardType());
                        popList.add(bean);
                    }
                }
                if (themeList.size() > 0) {
                    for (int j = 0; j < themeList.size(); j++) {
                        IndicatorBean bean = new IndicatorBean(themeList.get(j).getCode(), -1, themeList.get(j).getName()
                                , themeList.get(j).getBoardType());
                        popList.add(bean);
                    }
                }
                if (regionList.size() > 0) {
                    for (int j = 0; j < regionList.size(); j++) {
                        IndicatorBean bean = new IndicatorBean(regionList.get(j).getCode(), -1, regionList.get(j).getName()
                                , regionList.get(j).getBoardType());
                        popList.add(bean);
                    }
                }
                if (exponentList.size() > 0) {
                    for (int j = 0; j < exponentList.size(); j++) {
                        IndicatorBean bean = new IndicatorBean(exponentList.get(j).getCode(), -1, exponentList.get(j).getName()
                                , exponentList.get(j).getBoardType());
                        popList.add(bean);
                    }
                }
                showPopLayout();
            }
        });
        // The selection lists are filled before the fragments are created, so they are in place
        // when fragments check loaded rows against them.
        analysisJson(getIntent().getStringExtra(KEY_DATA));
        indexDirection = getIntent().getStringExtra(KEY_DIRECTION);
        if (indexDirection == null || indexDirection.isEmpty()) {
            indexDirection = "1";
        }
        editText = findViewById(R.id.plate_chose_search_edit);
        editText.setLeftDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wintrader_search5, null));
        editText.setRightDrawable(ResourcesCompat.getDrawable(getResources(), R.mipmap.ic_chose_plat_delete, null));
        // Each text change pushes the text to every fragment, and each of them refetches page 1.
        editText.setOnTextChangedListener(text -> dispatchSearchText(text));
        // The search button resends the current text, reloading every tab even if the text is
        // unchanged.
        findViewById(R.id.plate_chose_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String searchText = editText.getText().toString();
                for (BaseFragment baseFragment : list) {
                    PlateAllFragment allFragment = (PlateAllFragment) baseFragment;
                    allFragment.setSearchText(searchText);
                }
            }
        });

        initAllFragment();
        // Called after the lists are filled so the counter shows the preselected entries.
        updateChoseNumber();
    }

    private void analysisJson(String data) {
        // A missing or empty extra leaves all selection lists and popList empty.
        if (data == null || data.isEmpty()) {
            return;
        }
        List<QuickSelectStockFactor.DataBean.ListBean> list;
        list = JSON.parseArray(data, QuickSelectStockFactor.DataBean.ListBean.class);
        // Every parsed item becomes a chip with its typeId, whether it is checked or not.
        for (int i = 0; i < list.size(); i++) {
            IndicatorBean bean = new IndicatorBean(list.get(i).getZbId(), list.get(i).getTypeId(), list.get(i).getName(), list.get(i).getBoardType());
            popList.add(bean);
        }
        // Only checked items enter the selection lists. The board type is turned into a string to
        // pick the list, so board type 2 goes to themeList.
        for (QuickSelectStockFactor.DataBean.ListBean item : list) {
            if (!item.isCheck()) {
                continue;
            }
            PlateChoseBean.PlateBean bean = PlateChoseBean.format(item);
            bean.setChose(true);
            getPlateList(String.valueOf(item.getBoardType())).add(bean);

        }
    }

    /**
     * Same effect as the search button: each fragment takes the text and reloads from page 1.
     */
    private void dispatchSearchText(CharSequence text) {
        String searchText = text.toString();
        String log = "NewStrategyListFragment --输入文字->" + searchText;
        for (BaseFragment baseFragment : list) {
            PlateAllFragment allFragment = (PlateAllFragment) baseFragment;
            allFragment.setSearchText(searchText);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Rapid repeated clicks are ignored before the id is checked.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        if (v.getId() == R.id.plate_chose_confirm) {
            // Confirm simply closes the screen; the selections live only in this activity's lists.
            onBackPressed();
        }
    }

    /**
     * The count is the sum of the four lists: 2 industry entries and 1 theme entry give 3.
     * Html.fromHtml colors the number.
     */
    public void updateChoseNumber() {
        int count = industryList.size() + themeList.size() + regionList.size() + exponentList.size();
        countText.setText(Html.fromHtml("已选 <font color='#C03C33'>" + count + "</font> 个板块条件"));
    }

    /**
     * Returns the live list, which callers change directly. Codes "1" to "4" map to industry,
     * theme, region and index; any other value falls back to industryList. A null boardType throws
     * NullPointerException, because switch on a String dereferences it.
     */
    public List<PlateChoseBean.PlateBean> getPlateList(String boardType) {
        switch (boardType) {
            case "1"://行业
                return industryList;
            case "2"://主题
                return themeList;
            case "3"://地域
                return regionList;
            case "4"://常见指数
                return exponentList;
        }
        return industryList;
    }


    private void initAllFragment() {
        // The title order must match the fragment order below: 全部 is null, 指数 is "4", 主题 is "2",
        // 行业 is "1" and 地域 is "3".
        ArrayList<String> titleList = new ArrayList<>(Arrays.asList("全部", "指数", "主题", "行业", "地域"));
        list.add(PlateAllFragment.getInstance(null, indexDirection, ""));
        list.add(PlateAllFragment.getInstance("4", indexDirection, ""));//常见指数
        list.add(PlateAllFragment.getInstance("2", indexDirection, ""));//主题
        list.add(PlateAllFragment.getInstance("1", indexDirection, ""));//行业
        list.add(PlateAllFragment.getInstance("3", indexDirection, ""));//地域
        // The offscreen limit equals the tab count (5), so every fragment stays alive and receives
        // search, sort and PlateEvent updates.
        viewPager.setOffscreenPageLimit(titleList.size());
        viewPager.setAdapter(new NormalViewPagerAdapter(getSupportFragmentManager(), list, titleList));
    }

    private void showPopLayout() {
        // Dims the window to 0.6; the dismiss listener sets it back to 1.
        AppUtils.setBackgroundAlpha(activity, 0.6f);
        // The popup and its click handlers are built on first use and reused afterwards.
        if (popLayout == null) {
            flSelectTab = (FlexboxLayout) pop.findViewById(R.id.fl_select_tab);
            showSelectLayout();
            TextView tv_select_clear = (TextView) pop.findViewById(R.id.tv_select_clear);
            tv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popLayout.dismiss();
                }
            });
            tv_select_clear.setOnClickListener(view -> clearSelection(view));
            // Passing true makes the popup focusable.
            popLayout = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // Outside touches dismiss the popup, which also runs the alpha restore.
            popLayout.setOutsideTouchable(true);
            popLayout.setAnimationStyle(R.style.pop_animation);
            popLayout.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    AppUtils.setBackgroundAlpha(activity, 1f);
                }
            });
        }
        // Acts as a toggle: a second call while the popup is showing closes it.
        if (popLayout.isShowing()) {
            popLayout.dismiss();
        } else {
            int[] location = new int[2];
            llBottom.getLocationOnScreen(location);
            popLayout.showAtLocation(llBottom, Gravity.BOTTOM, 0, 0);
            popLayout.showAtLocation(llBottom, Gravity.BOTTOM, 0, 0);
            // The chips are rebuilt from the current popList on every showing, so they reflect the
            // bottom-bar rebuild.
            showSelectLayout();
            // The title reports the number of chips, not the sum of the selection lists.
            selectTitle.setText(getResources().getString(R.string.selected_filter_result, popList.size()));
        }
    }

    private void showSelectLayout() {
        int dp8 = DisplayUtil.dip2px(8);
        int dp3 = DisplayUtil.dip2px(3);
        // One LayoutParams instance is shared by every chip: 8dp top and right margins.
        FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, dp8, dp8, 0);
        // Clearing first keeps repeated calls from stacking duplicate chips.
        flSelectTab.removeAllViews();
        for (int i = 0; i < popList.size(); i++) {
            IndicatorBean indicator = popList.get(i);
            TextView chip = new TextView(activity);
            chip.setPadding(dp8, dp3, dp8, dp3);
            chip.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_selector_stock_tab));
            Drawable rightDrawable = ContextCompat.getDrawable(activity, R.drawable.quick_close);
            if (rightDrawable != null) {
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(),
                        rightDrawable.getMinimumHeight());
                chip.setCompoundDrawables(null, null, rightDrawable, null);
                chip.setCompoundDrawablePadding(dp8);
            }
            chip.setText(indicator.getName());
            chip.setGravity(Gravity.CENTER);
            chip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            chip.setTextColor(0xFFC03C33);
            chip.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            chip.setSingleLine();
            flSelectTab.addView(chip, lp);
            // The chip and indicator are captured per iteration, so each listener removes exactly
            // its own entry.
            chip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    flSelectTab.removeView(chip);
                    if (mSearchPartItemAdapter != null) {
                        mSearchPartItemAdapter.notifyDataSetChanged();
                    }
                    // popList is changed before the title is set so the shown count is the new
                    // size.
                    popList.remove(indicator);
                    selectTitle.setText(getResources().getString(R.string.selected_filter_result, popList.size()));
                    String boardType = indicator.getBoardType();
                    List<PlateChoseBean.PlateBean> list = getPlateList(boardType);
                    // The selection entry is matched by name, not code, and only the first match
                    // is removed.
                    for (int position = 0; position < list.size(); position++) {
                        if (indicator.getName().equals(list.get(position).getName())) {
                            list.remove(position);
                            break;
                        }
                    }
                    updateChoseNumber();
                    // Posts an unselect event so fragments untick the row whose code equals the
                    // indicator id; their updateChoseList finds nothing left to add because chose
                    // is false.
                    PlateEvent event = new PlateEvent(indicator.getId(), false, indicator.getBoardType(), indicator.getName(), "热门");
                    EventBus.getDefault().post(event);
                }
            });
        }
    }

    /**
     * Empties all four lists, then posts one unselect event per chip so every tab unticks its
     * rows.
     */
    private void clearSelection(View view) {
        industryList.clear();
        themeList.clear();
        regionList.clear();
        exponentList.clear();
        updateChoseNumber();
        // Events are posted before popList is cleared, because the loop reads the chips from it.
        for (IndicatorBean indicator : popList) {
            EventBus.getDefault().post(new PlateEvent(indicator.getId(), false, indicator.getBoardType(), indicator.getName(), "热门"));
        }
        popList.clear();
        selectTitle.setText(getResources().getString(R.string.selected_filter_result, 0));
        // Dismissing also restores the window alpha through the dismiss listener.
        popLayout.dismiss();
    }

}
