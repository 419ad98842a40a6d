/*
 * Shows a fund's detail page. The fund code from the intent's "id" extra is used to fetch a
 * FundInfoBean; its fields fill the header, then two ViewPagers are built with fragments for that
 * code, and then the fund's watchlist state is queried. A period TabLayout pushes a type number
 * into the first fragment of the top pager, so mFragmentList is a field shared by the tab listener
 * and initTopAllFragment. Taps on the more-info toggle, the trade status and the add button all go
 * through onClick. The add button toggles the fund in the user's watchlist and broadcasts a
 * refresh event over EventBus, and the app bar's scroll offset switches the title between the
 * fixed page title and the fund's name.
 */
package tv.aniu.dzlc.fund;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import tv.aniu.dzlc.bean.FundInfoBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.api.FundApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.util.Tools;
import tv.aniu.dzlc.common.widget.NoScrollViewPager;
import tv.aniu.dzlc.fund.fragment.FundDetailBigDataFragment2;
import tv.aniu.dzlc.fund.fragment.FundDetailBonusFragment;
import tv.aniu.dzlc.fund.fragment.FundDetailHistoryNetWorthFragment;
import tv.aniu.dzlc.fund.fragment.FundDetailManagerHistoryFragment;
import tv.aniu.dzlc.fund.fragment.FundDetailNoticeFragment;
import tv.aniu.dzlc.fund.fragment.FundDetailPositionAnalysisFragment;
import tv.aniu.dzlc.fund.fragment.FundDetailProfitFragment;
import tv.aniu.dzlc.fund.fragment.FundDetailRateFragment;
import tv.aniu.dzlc.fund.fragment.FundDetailTrendFragment;
import tv.aniu.dzlc.main.adapter.TitleViewPagerAdapter;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;

public class FundDetailActivity2 extends BaseActivity {

    /**
     * Tabs bound to the lower pager of seven detail fragments.
     */
    private TabLayout tabLayout;
    /**
     * Tabs bound to the top pager built in initTopAllFragment.
     */
    private TabLayout valuationTab;
    /**
     * Period selector; the text of the selected tab decides the type passed to the top pager's
     * first fragment.
     */
    private TabLayout valuationTimeTab;
    /**
     * Lower pager, assigned in initChildAllFragment rather than in initView, so it is only set
     * once the fund info has arrived.
     */
    private ViewPager vp;
    private TextView moreInfo;
    /**
     * Collapsible block toggled by the more-info text; onClick reads whether it is GONE to decide
     * which way to toggle.
     */
    private LinearLayout hideView;
    /**
     * Holds the fixed page title until initDataView replaces it with the fund name; the collapsed
     * app bar shows whatever this holds.
     */
    private String fundName = "基金详情";
    /**
     * Watchlist button; its selected state records whether the fund is in the user's watchlist and
     * decides whether a tap adds or removes it.
     */
    private ImageView addImg;

    /**
     * Pages of the top pager; index 0 must stay the FundDetailProfitFragment that the period tabs
     * cast and update.
     */
    private ArrayList<BaseFragment> mFragmentList = new ArrayList<>();
    private AppBarLayout appBarLayout;

    @Override
    protected void beforeViews() {
        super.beforeViews();
        needInitWindow = true;
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_fund_detail2;
    }

    /**
     * On success the header and both pagers are built first, and only then is the watchlist status
     * queried, which is what makes the add button clickable.
     */
    public void getData() {
        String fundCode = getIntent().getStringExtra("id");
        RetrofitHelper.getInstance().getNewApi(FundApi.class)
                .getFundInfo(fundCode)
                .execute(new Callback4Data<FundInfoBean>() {
                    @Override
                    public void onResponse(FundInfoBean bean) {
                        initDataView(bean);
                        // The status query uses the id from the response, not the intent extra.
                        queryFundAdded(bean.getId());
                    }
                });
    }

    /**
     * Finds views, fills the period tabs and selects a default tab before starting the request, so
     * that selection happens while mFragmentList is still empty.
     */
    @Override
    protected void initView() {
        hideView = findViewById(R.id.fund_detail_hide_layout);
        moreInfo = findViewById(R.id.fund_detail_more_info);
        valuationTab = findViewById(R.id.fund_detail_valuation_tab_layout);
        valuationTimeTab = findViewById(R.id.fund_detail_valuation_time_tab_layout);
        tabLayout = findViewById(R.id.fund_detail_tab_layout);
        appBarLayout = findViewById(R.id.fund_detail_appbar);
        // Every app bar offset change goes to updateTitleOnScroll to swap the title.
        appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> updateTitleOnScroll(appBarLayout, verticalOffset));

        // Tab order matters only for getTabAt(3) below; the listener maps tabs by label text, not
        // by position.
        valuationTimeTab.addTab(valuationTimeTab.newTab().setText("1月"));
        valuationTimeTab.addTab(valuationTimeTab.newTab().setText("3月"));
        valuationTimeTab.addTab(valuationTimeTab.newTab().setText("6月"));
        valuationTimeTab.addTab(valuationTimeTab.newTab().setText("1年"));
        valuationTimeTab.addTab(valuationTimeTab.newTab().setText("3年"));
        valuationTimeTab.addTab(valuationTimeTab.newTab().setText("5年"));
        valuationTimeTab.addTab(valuationTimeTab.newTab().setText("全部"));

        valuationTimeTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Guards selections made before initTopAllFragment has filled the list, including
                // the default selection made in initView.
                if (mFragmentList.isEmpty()) {
                    return;
                }
                // Label to type: 1月→1, 3月→2, 6月→3, 1年→4, 3年→5, 5年→6, and 全部 or any other text→0.
                // Only the fragment at index 0 is updated; the second top page is left as it is.
                switch (tab.getText().toString()) {
                    case "1月":
                        ((FundDetailProfitFragment) mFragmentList.get(0)).setType(1);
                        break;
                    case "3月":
                        ((FundDetailProfitFragment) mFragmentList.get(0)).setType(2);
                        break;
                    case "6月":
                        ((FundDetailProfitFragment) mFragmentList.get(0)).setType(3);
                        break;
                    case "1年":
                        ((FundDetailProfitFragment) mFragmentList.get(0)).setType(4);
                        break;
                    case "3年":
                        ((FundDetailProfitFragment) mFragmentList.get(0)).setType(5);
                        break;
                    case "5年":
                        ((FundDetailProfitFragment) mFragmentList.get(0)).setType(6);
                        break;
                    case "全部":
                    default:
                        ((FundDetailProfitFragment) mFragmentList.get(0)).setType(0);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
        // Makes the 1年 tab the visible default; because mFragmentList is still empty here, the
        // listener returns without calling setType.
        valuationTimeTab.getTabAt(3).select();
        addImg = findViewById(R.id.activity_header_add);
        // Started last so that every view field the response handlers touch, including addImg just
        // above, is already assigned.
        getData();
    }

    /**
     * Titles and fragments are added in matching order because the adapter pairs them by index;
     * index 6, the rate page, is the one a tap on the trade status opens.
     */
    private void initChildAllFragment(String fundCode) {
        vp = findViewById(R.id.fund_detail_pager);
        ArrayList<String> strings = new ArrayList<>();
        strings.add("大数据");
        strings.add("业绩归因");
        strings.add("历任经理");
        strings.add("净值申限");
        strings.add("分红");
        strings.add("公告");
        strings.add("费率");
        BaseFragment fundDetailBigDataFragment = FundDetailBigDataFragment2.getInstance(fundCode);//大数据
        BaseFragment fundDetailTradeListFragment = FundDetailPositionAnalysisFragment.getInstance(fundCode);//持仓分析
        BaseFragment fundDetailManagerHistoryFragment = FundDetailManagerHistoryFragment.getInstance(fundCode);//历任经理
        BaseFragment fundDetailHistoryNetWorthFragment = FundDetailHistoryNetWorthFragment.getInstance(fundCode);//净值申限
        BaseFragment fundDetailBonusFragment = FundDetailBonusFragment.getInstance(fundCode);//分红
        BaseFragment fundDetailNoticeFragment = FundDetailNoticeFragment.getInstance(fundCode);//公告
        BaseFragment fundDetailRateFragment = FundDetailRateFragment.getInstance(fundCode);//费率
        ArrayList<BaseFragment> fragmentList = new ArrayList<>();
        fragmentList.add(fundDetailBigDataFragment);
        fragmentList.add(fundDetailTradeListFragment);
        fragmentList.add(fundDetailManagerHistoryFragment);
        fragmentList.add(fundDetailHistoryNetWorthFragment);
        fragmentList.add(fundDetailBonusFragment);
        fragmentList.add(fundDetailNoticeFragment);
        fragmentList.add(fundDetailRateFragment);
        TitleViewPagerAdapter vpAdapter = new TitleViewPagerAdapter(getSupportFragmentManager(), fragmentList, strings);
        vp.setAdapter(vpAdapter);
        // Creates one tab per page from the adapter's titles.
        tabLayout.setupWithViewPager(vp);
    }

    /**
     * Both top pages are FundDetailProfitFragment instances for the same code and differ only in
     * the second getInstance argument, 0 and 1; they are appended to the shared mFragmentList.
     */
    private void initTopAllFragment(String fundCode) {
        BaseFragment oneFragment = FundDetailProfitFragment.getInstance(fundCode, 0);
        BaseFragment fourFragment = FundDetailProfitFragment.getInstance(fundCode, 1);
        mFragmentList.add(oneFragment);
        mFragmentList.add(fourFragment);
        ArrayList<String> strings = new ArrayList<>();
        strings.add("每万份收益");
        strings.add("7日年化收益率");
        // This local variable shadows the field vp, so the field keeps pointing at the lower pager
        // that onClick navigates.
        NoScrollViewPager vp = findViewById(R.id.fund_detail_valuation_frame);
        // A limit of 2 covers both pages, so neither is torn down when switching between them.
        vp.setOffscreenPageLimit(2);
        TitleViewPagerAdapter vpAdapter = new TitleViewPagerAdapter(getSupportFragmentManager(), mFragmentList, strings);
        vp.setAdapter(vpAdapter);
        valuationTab.setupWithViewPager(vp);
    }

    /**
     * Runs once per successful getData response. fundName is assigned inside the first setText, so
     * the collapsed title can show the fund name from then on.
     */
    @SuppressLint("SetTextI18n")
    private void initDataView(FundInfoBean bean) {
        ((TextView) findViewById(R.id.fund_detail_name)).setText(fundName = bean.getJjmc());
        ((TextView) findViewById(R.id.fund_detail_code)).setText(bean.getId());
        ((TextView) findViewById(R.id.fund_detail_style)).setText(bean.getJjlx());
        // Reformats the bean's date from the FORMAT_DAY_YMD pattern to month-day; it is used as
        // the suffix of both yield labels.
        String date = DateUtils.FORMAT_MM_DD.format(DateUtils.parseDate(DateUtils.FORMAT_DAY_YMD, bean.getRiqi()).getTime());

        ((TextView) findViewById(R.id.fund_detail_range_text)).setText("7日年化" + "(" + date + ")");
        TextView range = findViewById(R.id.fund_detail_range);
        // The sign is read from the raw string: a leading minus gives the green color, and
        // anything else, including zero, gives the red one.
        if (bean.getNhsyl7d().startsWith("-")) {
            range.setTextColor(getResources().getColor(R.color.color_49AB57_100));
        } else {
            range.setTextColor(getResources().getColor(R.color.color_EC3730_100));
        }
        // The value is passed through Tools.mul2Str with factor "100" and 4 decimals, then
        // suffixed with a percent sign.
        range.setText(Tools.mul2Str(bean.getNhsyl7d(), "100", 4) + "%");

        ((TextView) findViewById(R.id.fund_detail_range_year_text)).setText("每万份收益" + "(" + date + ")");
        TextView rangeYear = findViewById(R.id.fund_detail_range_year);
        if (bean.getMwfsy().startsWith("-")) {
            rangeYear.setTextColor(getResources().getColor(R.color.color_49AB57_100));
        } else {
            rangeYear.setTextColor(getResources().getColor(R.color.color_EC3730_100));
        }
        // Factor "1" leaves the value unscaled, so only the 4-decimal formatting applies, and no
        // percent sign is added.
        rangeYear.setText(Tools.mul2Str(bean.getMwfsy(), "1", 4));

        ((TextView) findViewById(R.id.fund_detail_time)).setText(Tools.mul2Str(bean.getZdhc3y(), "100", 2) + "%");
        ((TextView) findViewById(R.id.fund_detail_scale)).setText(bean.getJjzxgm2());
        ((TextView) findViewById(R.id.fund_detail_risk)).setText(Tools.twoDecimalFormat(bean.getSlgm()));
        ((TextView) findViewById(R.id.fund_detail_benchmarks)).setText("业绩基准：" + bean.getYjjz());
        ((TextView) findViewById(R.id.fund_detail_report_date)).setText("季报日期：" + bean.getBgq2());
        // The more-info toggle only becomes clickable once the data has arrived.
        moreInfo.setOnClickListener(this);
        TextView status = findViewById(R.id.fund_detail_trade_status);
        status.setVisibility(View.VISIBLE);
        StringBuilder builder = new StringBuilder();
        // A "-" entry means no status and is skipped. Each other status is appended, the first
        // followed by a space; if both are "-", the view is shown with empty text.
        if (!("-".equals(bean.getSgzt()))) {
            builder.append(bean.getSgzt()).append(" ");
        }
        if (!("-".equals(bean.getShzt()))) {
            builder.append(bean.getShzt());
        }
        status.setText(builder.toString());
        // Tapping the status opens the seventh lower page through onClick.
        status.setOnClickListener(this);
        initChildAllFragment(bean.getId());
        initTopAllFragment(bean.getId());
        initChildAllFragment(bean.getId());
    }

    /**
     * Applies ImmersionBar's default system bar setup to this activity.
     */
    @Override
    protected void initWindowStyle() {
        ImmersionBar.with(this).init();
    }

    /**
     * Dispatches by view id after the base handler runs; a fast double tap is dropped for all
     * three targets.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        int viewId = v.getId();
        if (viewId == R.id.fund_detail_more_info) {
            // GONE means collapsed, so the tap expands the block and swaps the toggle's label; any
            // other state collapses it again.
            if (hideView.getVisibility() == View.GONE) {
                hideView.setVisibility(View.VISIBLE);
                moreInfo.setText("收起");
            } else {
                hideView.setVisibility(View.GONE);
                moreInfo.setText("更多信息");
            }
        } else if (viewId == R.id.activity_header_add) {
            // Needed here because queryFundAdded attaches this listener without any status query
            // when nobody is logged in.
            if (!UserManager.getInstance().isLogined()) {
                LoginManager.getInstance().showLogin(this);
                return;
            }
            HashMap<String, String> param = new HashMap<>();
            // Uses the intent extra as the fund code, whereas the status query used the id from
            // the response.
            param.put("fundCode", getIntent().getStringExtra("id"));
            param.put("aniuUid", UserManager.getInstance().getAniuUid());
            // Selected means the fund is already in the watchlist, so the tap removes it. The icon
            // and the selected flag flip only in the success callbacks, so they follow the
            // server's answer.
            if (addImg.isSelected()) {
                RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                        .removeUserFund(param)
                        .execute(new Callback4Data<String>() {
                            @Override
                            public void onResponse(String ss) {
                                super.onResponse(ss);
                                toast("删除自选成功");
                                addImg.setImageResource(R.drawable.item_add);
                                addImg.setSelected(false);
                                // The tagged event lets subscribers elsewhere refresh their fund
                                // lists.
                                BaseEventBusBean eventBusBean = new BaseEventBusBean();
                                eventBusBean.tag = "refresh_fundlist";
                                EventBus.getDefault().post(eventBusBean);
                            }
                        });
            } else {
                RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                        .addUserFund(param)
                        .execute(new Callback4Data<String>() {
                            @Override
                            public void onResponse(String ss) {
                                super.onResponse(ss);
                                toast("添加自选成功");
                                addImg.setImageResource(R.drawable.item_remove);
                                addImg.setSelected(true);
                                BaseEventBusBean eventBusBean = new BaseEventBusBean();
                                eventBusBean.tag = "refresh_fundlist";
                                EventBus.getDefault().post(eventBusBean);
                            }
                        });
            }
        } else if (viewId == R.id.fund_detail_trade_status) {
            // Index 6 is the rate page, the last one added in initChildAllFragment.
            vp.setCurrentItem(6);
        }
    }

    /**
     * verticalOffset is 0 when the bar is fully expanded and becomes more negative as it
     * collapses. For example, with a scroll range of 300, an offset of -300 shows fundName and
     * -120 shows the fixed title.
     */
    private void updateTitleOnScroll(AppBarLayout appBarLayout, int verticalOffset) {
        // Fully collapsed app bar shows the fund name as title
        if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            setTitleText(fundName);
        } else {
            setTitleText("基金详情");
        }
    }

    /**
     * Sets the add button's icon and selected state from the server. With no user logged in, it
     * skips the request and makes the button clickable at once, keeping its default icon.
     */
    private void queryFundAdded(String id) {
        if (!UserManager.getInstance().isLogined()) {
            addImg.setOnClickListener(this);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("fundCode", id);
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .queryUserFundStatus(params)
                .execute(new Callback4Data<Boolean>() {
                    @Override
                    public void onResponse(Boolean b) {
                        super.onResponse(b);
                        // Null or false counts as not added.
                        if (b != null && b) {//已添加
                            addImg.setImageResource(R.drawable.item_remove);
                            addImg.setSelected(true);
                        } else {
                            addImg.setImageResource(R.drawable.item_add);
                            addImg.setSelected(false);
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        // The listener is attached from onAfter rather than before the request, so
                        // taps on the button are not handled until this callback runs.
                        addImg.setOnClickListener(FundDetailActivity2.this);
                    }
                });
    }

}
