/*
 * Shows one fund's detail screen, whose code arrives as the "id" intent extra. initView wires the
 * views and the period tabs, then getData fetches the fund info; the response fills the header
 * through initDataView, builds two pagers (a top trend/valuation pager and a lower pager of seven
 * detail tabs), and then checks whether the fund is in the user's watchlist. The watchlist toggle,
 * the expandable info block, the risk help link and the trade status jump all run through onClick.
 * mFragmentList is shared state: the period tab listener reaches the trend fragment through its
 * first slot.
 */
package tv.aniu.dzlc.fund;

import android.annotation.SuppressLint;
import android.text.TextUtils;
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

import tv.aniu.dzlc.AppConstant;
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
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.Tools;
import tv.aniu.dzlc.common.widget.NoScrollViewPager;
import tv.aniu.dzlc.fund.fragment.FundDetailBigDataFragment;
import tv.aniu.dzlc.fund.fragment.FundDetailBonusFragment;
import tv.aniu.dzlc.fund.fragment.FundDetailHistoryNetWorthFragment;
import tv.aniu.dzlc.fund.fragment.FundDetailManagerHistoryFragment;
import tv.aniu.dzlc.fund.fragment.FundDetailNoticeFragment;
import tv.aniu.dzlc.fund.fragment.FundDetailPositionAnalysisFragment;
import tv.aniu.dzlc.fund.fragment.FundDetailRateFragment;
import tv.aniu.dzlc.fund.fragment.FundDetailTrendFragment;
import tv.aniu.dzlc.fund.fragment.FundDetailValuationFragment;
import tv.aniu.dzlc.main.adapter.TitleViewPagerAdapter;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;

public class FundDetailActivity extends BaseActivity {
    private LinearLayout hideView;
    private TextView moreInfo;
    private TabLayout valuationTab;
    private TextView fundValuation;
    private TabLayout tabLayout;
    private AppBarLayout appBarLayout;
    private TabLayout valuationTimeTab;

    private ViewPager vp;
    /**
     * Pages of the top pager, filled by initTopAllFragment. Index 0 is always the
     * FundDetailTrendFragment, which the period tab listener casts to, and an optional valuation
     * page follows at index 1.
     */
    private ArrayList<BaseFragment> mFragmentList = new ArrayList<BaseFragment>();

    private ImageView addImg;
    /**
     * Starts as the generic title and is replaced by the fund's name in initDataView, so until
     * data arrives the collapsed header shows the generic title.
     */
    private String fundName = "基金详情";

    // Shows the fund's name in the title once the header is fully collapsed.
    private void updateTitleForScroll(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is zero or negative while the header collapses. For example, with a total
        // scroll range of 300, an offset of -300 gives 300 >= 300 and shows the fund's name, while
        // -120 keeps the generic title.
        if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            setTitleText(fundName);
        } else {
            setTitleText("基金详情");
        }
    }

    /**
     * Builds the lower pager for the given fund code. Titles and fragments are matched by index,
     * so both lists must keep the same order and length. onClick depends on index 6 being the rate
     * tab.
     */
    private void initChildAllFragment(String fid) {
        vp = findViewById(R.id.fund_detail_pager);
        ArrayList<String> childTabTitles = new ArrayList<>();
        childTabTitles.add("大数据");
        childTabTitles.add("业绩归因");
        childTabTitles.add("历任经理");
        childTabTitles.add("净值申限");
        childTabTitles.add("分红");
        childTabTitles.add("公告");
        childTabTitles.add("费率");
        ArrayList<BaseFragment> childFragments = new ArrayList<>();
        childFragments.add(FundDetailBigDataFragment.getInstance(fid));
        childFragments.add(FundDetailPositionAnalysisFragment.getInstance(fid));
        childFragments.add(FundDetailManagerHistoryFragment.getInstance(fid));
        childFragments.add(FundDetailHistoryNetWorthFragment.getInstance(fid));
        childFragments.add(FundDetailBonusFragment.getInstance(fid));
        childFragments.add(FundDetailNoticeFragment.getInstance(fid));
        childFragments.add(FundDetailRateFragment.getInstance(fid));
        vp.setAdapter(new TitleViewPagerAdapter(getSupportFragmentManager(), childFragments, childTabTitles));
        // Ties the lower tab strip to the pager so tab titles come from the adapter's title list.
        tabLayout.setupWithViewPager(vp);
    }

    @SuppressLint("SetTextI18n")
    private void initDataView(FundInfoBean fundInfoBean) {
        TextView nameView = (TextView) findViewById(R.id.fund_detail_name);
        fundName = fundInfoBean.getJjmc();
        nameView.setText(fundName);
        TextView codeView = (TextView) findViewById(R.id.fund_detail_code);
        codeView.setText(fundInfoBean.getId());
        TextView styleView = (TextView) findViewById(R.id.fund_detail_style);
        styleView.setText(fundInfoBean.getJjlx());
        TextView worthView = (TextView) findViewById(R.id.fund_detail_worth);
        worthView.setText(fundInfoBean.getJz());
        TextView worthDateView = (TextView) findViewById(R.id.fund_detail_worth_date);
        // The report date string is parsed with the day pattern and shown in month-day form inside
        // the label.
        worthDateView.setText("单位净值(" +
                DateUtils.FORMAT_MM_DD.format(DateUtils.parseDate(DateUtils.FORMAT_DAY_YMD, fundInfoBean.getRiqi()).getTime()) +
                ")");
        TextView rangeView = (TextView) findViewById(R.id.fund_detail_range);
        // The sign of the raw day change string picks the color: a leading "-" selects one
        // resource, and anything else, including zero, selects the other.
        if (fundInfoBean.getDrzdf().startsWith("-")) {
            rangeView.setTextColor(getResources().getColor(R.color.color_49AB57_100));
        } else {
            rangeView.setTextColor(getResources().getColor(R.color.color_EC3730_100));
        }
        // The raw day change is scaled by 100 through Tools.mul with two decimals and then
        // formatted, so a ratio such as 0.0123 is shown as 1.23%.
        rangeView.setText(Tools.twoDecimalFormat(String.valueOf(Tools.mul(fundInfoBean.getDrzdf(), "100", 2))) + "%");
        TextView rangeYearView = (TextView) findViewById(R.id.fund_detail_range_year);
        // The one-year change uses the same sign test and the same scaling as the day change
        // above.
        if (fundInfoBean.getZdf1y().startsWith("-")) {
            rangeYearView.setTextColor(getResources().getColor(R.color.color_49AB57_100));
        } else {
            rangeYearView.setTextColor(getResources().getColor(R.color.color_EC3730_100));
        }
        rangeYearView.setText(Tools.twoDecimalFormat(String.valueOf(Tools.mul(fundInfoBean.getZdf1y(), "100", 2))) + "%");
        TextView timeView = (TextView) findViewById(R.id.fund_detail_time);
        // The three-year drawdown is scaled by 100 with every minus sign removed, so it always
        // shows as a magnitude followed by a percent sign.
        timeView.setText(Tools.mul2Str(fundInfoBean.getZdhc3y(), "100", 2).replace("-", "") + "%");
        TextView scaleView = (TextView) findViewById(R.id.fund_detail_scale);
        scaleView.setText(fundInfoBean.getJjzxgm2());
        findViewById(R.id.fund_detail_risk_text).setOnClickListener(this);
        TextView riskView = (TextView) findViewById(R.id.fund_detail_risk);
        riskView.setText(Tools.twoDecimalFormat(fundInfoBean.getFxhbl3y()));
        // An empty value or "--" gets the neutral color. Otherwise a leading "-" gets one color, a
        // value equal to zero gets the neutral color, and a positive value gets a third.
        if (TextUtils.isEmpty(fundInfoBean.getFxhbl3y()) || fundInfoBean.getFxhbl3y().equals("--")) {
            riskView.setTextColor(getResources().getColor(tv.aniu.dzlc.R.color.color_212121_100));
        } else {
            if (fundInfoBean.getFxhbl3y().startsWith("-")) {
                riskView.setTextColor(getResources().getColor(tv.aniu.dzlc.R.color.color_199D19_100));
            } else if (Tools.compare(fundInfoBean.getFxhbl3y(), "0") == 0) {
                riskView.setTextColor(getResources().getColor(tv.aniu.dzlc.R.color.color_212121_100));
            } else {
                riskView.setTextColor(getResources().getColor(tv.aniu.dzlc.R.color.color_C03C33_100));
            }
        }
        TextView targetView = (TextView) findViewById(R.id.fund_detail_target);
        // Only the first entry of the related sector list is shown; a null or empty list leaves
        // the view blank.
        targetView.setText(fundInfoBean.getGzbd() == null || fundInfoBean.getGzbd().isEmpty() ? "" : fundInfoBean.getGzbd().get(0).getBkmc());
        TextView benchView = (TextView) findViewById(R.id.fund_detail_benchmarks);
        benchView.setText("业绩基准：" + fundInfoBean.getYjjz());
        TextView reportView = (TextView) findViewById(R.id.fund_detail_report_date);
        reportView.setText("季报日期：" + fundInfoBean.getBgq2());
        moreInfo.setOnClickListener(this);
        TextView valuationView = (TextView) findViewById(R.id.fund_detail_valuation);
        // No valuation object shows "--". A bare "-" change is shown as it is, and any other
        // change is scaled by 100 to a percentage.
        if (fundInfoBean.getZxgz() == null) {
            valuationView.setText("--");
        } else if ("-".equals(fundInfoBean.getZxgz().getZdf())) {
            valuationView.setText(fundInfoBean.getZxgz().getZdf());
        } else {
            valuationView.setText(Tools.twoDecimalFormat(String.valueOf(Tools.mul(fundInfoBean.getZxgz().getZdf(), "100", 2))) + "%");
        }

        TextView fundTradeStatus = findViewById(R.id.fund_detail_trade_status);
        StringBuilder stringBuilder = new StringBuilder();
        // Joins the subscription and redemption statuses, skipping each one that is empty or "-".
        // For example, statuses "A" and "B" give "A B", "A" alone gives "A " with a trailing
        // space, and if both are skipped the view is hidden and gets no click listener.
        if (!TextUtils.isEmpty(fundInfoBean.getSgzt()) && !"-".equals(fundInfoBean.getSgzt())) {
            stringBuilder.append(fundInfoBean.getSgzt());
            stringBuilder.append(" ");
        }
        if (!TextUtils.isEmpty(fundInfoBean.getShzt()) && !"-".equals(fundInfoBean.getShzt())) {
            stringBuilder.append(fundInfoBean.getShzt());
        }
        if (stringBuilder.length() == 0) {
            fundTradeStatus.setVisibility(View.GONE);
        } else {
            fundTradeStatus.setVisibility(View.VISIBLE);
            fundTradeStatus.setText(stringBuilder.toString());
            // A tap on the status jumps to the rate tab; see onClick.
            fundTradeStatus.setOnClickListener(this);
        }

        // Both pagers are keyed by the fund code from the response, and the top pager also needs
        // the fund type string.
        initTopAllFragment(fundInfoBean.getId(), fundInfoBean.getJjlx());
        initChildAllFragment(fundInfoBean.getId());
    }

    /**
     * Builds the top pager. The trend fragment's flag is true only for the six listed type
     * strings. The valuation page is added unless the type is one of the four excluded strings, so
     * an excluded type ends up with a single "历史净值" tab. A type such as FOF gets the flag but no
     * valuation page.
     */
    private void initTopAllFragment(String fid, String fundType) {
        FundDetailTrendFragment trendFragment = FundDetailTrendFragment.getInstance(fid, "股票型".equals(fundType)
                || "指数型".equals(fundType) || "偏股型".equals(fundType) || "偏债型".equals(fundType) || "FOF".equals(fundType)
                || "灵活型".equals(fundType));
        mFragmentList.add(trendFragment);
        ArrayList<String> tabTitles = new ArrayList<>();
        tabTitles.add("历史净值");
        if (!"债券型".equals(fundType) && !"其他型".equals(fundType) && !"FOF".equals(fundType) && !"QDII".equals(fundType)) {
            FundDetailValuationFragment valuationFragment = FundDetailValuationFragment.getInstance(fid);
            mFragmentList.add(valuationFragment);
            tabTitles.add("实时估值");
        }
        ViewPager valuationFrame = (NoScrollViewPager) findViewById(R.id.fund_detail_valuation_frame);
        // A limit of 2 keeps both possible top pages alive, so switching between them does not
        // rebuild the chart.
        valuationFrame.setOffscreenPageLimit(2);
        valuationFrame.setAdapter(new TitleViewPagerAdapter(getSupportFragmentManager(), mFragmentList, tabTitles));
        valuationTab.setupWithViewPager(valuationFrame);
        valuationTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 1 is the valuation page when it exists. The period tabs only drive the
                // trend fragment, so they are hidden there and shown again on position 0.
                if (tab.getPosition() == 1) {
                    valuationTimeTab.setVisibility(View.GONE);
                } else {
                    valuationTimeTab.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Sets the watchlist icon and attaches its click listener. Signed-out users get the listener
     * at once, so a tap reaches onClick and opens the login prompt.
     */
    private void queryFundAdded(String fid) {
        if (!UserManager.getInstance().isLogined()) {
            addImg.setOnClickListener(this);
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("fundCode", fid);
        map.put("aniuUid", UserManager.getInstance().getAniuUid());
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .queryUserFundStatus(map)
                .execute(new Callback4Data<Boolean>() {
                    @Override
                    public void onResponse(Boolean response) {
                        super.onResponse(response);
                        // A null response is treated as "not added". The selected state of addImg
                        // records membership, and onClick reads it to choose between remove and
                        // add.
                        if (response != null && response) {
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
                        // The listener is attached in onAfter, after the status request ends, so
                        // before then taps cannot toggle from an unknown state.
                        addImg.setOnClickListener(FundDetailActivity.this);
                    }
                });
    }

    @Override
    protected void beforeViews() {
        super.beforeViews();
        // Set before the base class builds views, and paired with the window setup in
        // initWindowStyle.
        needInitWindow = true;
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_fund_detail;
    }

    /**
     * Fetches the fund by the "id" intent extra. On a null response nothing is filled: the header
     * keeps its layout defaults, no pager is built and the watchlist status is never queried.
     */
    public void getData() {
        final String fundCode = getIntent().getStringExtra("id");
        RetrofitHelper.getInstance()
                .getNewApi(FundApi.class)
                .getFundInfo(fundCode)
                .execute(new Callback4Data<FundInfoBean>() {

                    @Override
                    public void onResponse(FundInfoBean response) {
                        if (response == null) {
                            return;
                        }

                        initDataView(response);
                        // Queried only after the header is filled, and with the same code that was
                        // used for the fetch.
                        queryFundAdded(fundCode);
                    }
                });
    }

    @Override
    protected void initView() {
        hideView = (LinearLayout) findViewById(R.id.fund_detail_hide_layout);
        moreInfo = (TextView) findViewById(R.id.fund_detail_more_info);
        valuationTab = (TabLayout) findViewById(R.id.fund_detail_valuation_tab_layout);
        fundValuation = (TextView) findViewById(R.id.fund_detail_valuation);
        valuationTimeTab = findViewById(R.id.fund_detail_valuation_time_tab_layout);
        tabLayout = (TabLayout) findViewById(R.id.fund_detail_tab_layout);
        appBarLayout = (AppBarLayout) findViewById(R.id.fund_detail_appbar);
        // The title switches between the generic text and the fund name as the app bar scrolls.
        appBarLayout.addOnOffsetChangedListener((layout, verticalOffset) -> updateTitleForScroll(layout, verticalOffset));
        // The seven period tabs are matched to chart range types by their text in the listener
        // below, so changing a label means changing its case as well.
        valuationTimeTab.addTab(valuationTimeTab.newTab().setText("1月"));
        valuationTimeTab.addTab(valuationTimeTab.newTab().setText("3月"));
        valuationTimeTab.addTab(valuationTimeTab.newTab().setText("6月"));
        valuationTimeTab.addTab(valuationTimeTab.newTab().setText("1年"));
        valuationTimeTab.addTab(valuationTimeTab.newTab().setText("3年"));
        valuationTimeTab.addTab(valuationTimeTab.newTab().setText("5年"));
        valuationTimeTab.addTab(valuationTimeTab.newTab().setText("全部"));
        valuationTimeTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab in initView happens before any data arrives, so this guard keeps
                // the cast below from running on an empty list.
                if (mFragmentList.isEmpty()) {
                    return;
                }
                // Map the selected period tab to the trend chart's range type
                int type;
                // Maps each label to a range type from 1 to 7 in tab order. For example, "3年"
                // gives 5, and an unknown label gives 0.
                switch (tab.getText().toString()) {
                    case "1月":
                        type = 1;
                        break;
                    case "3月":
                        type = 2;
                        break;
                    case "6月":
                        type = 3;
                        break;
                    case "1年":
                        type = 4;
                        break;
                    case "3年":
                        type = 5;
                        break;
                    case "5年":
                        type = 6;
                        break;
                    case "全部":
                        type = 7;
                        break;
                    default:
                        type = 0;
                        break;
                }
                ((FundDetailTrendFragment) mFragmentList.get(0)).setType(type);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Preselects "1年" (range type 4 once the trend fragment exists). The guard above makes
        // this first selection a no-op.
        valuationTimeTab.getTabAt(3).select();
        // addImg must be found before getData, because queryFundAdded uses it in the response
        // path.
        addImg = (ImageView) findViewById(R.id.activity_header_add);
        getData();
    }

    @Override
    protected void initWindowStyle() {
        ImmersionBar.with(this)
                .init();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Rapid repeated taps are dropped before any branch runs, which also keeps a double tap
        // from sending two add or remove requests.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        int i = v.getId();
        if (i == R.id.fund_detail_risk_text) {
            // The help page host depends on which app build is running: appName() equal to 2 uses
            // one host, and every other value uses the other.
            if (AppUtils.appName() == 2) {
                IntentUtil.openActivity(this, AppConstant.AN_HOST + "anzt/collegeVideo.html?id=126423#/");
            } else {
                IntentUtil.openActivity(this, AppConstant.DZ_HOST + "android/collegeVideo.html?id=126423#/");
            }
        } else if (i == R.id.fund_detail_more_info) {
            // Toggles the extra info block, and the label switches between "收起" and "更多信息" to
            // match.
            if (hideView.getVisibility() == View.GONE) {
                hideView.setVisibility(View.VISIBLE);
                moreInfo.setText("收起");
            } else {
                hideView.setVisibility(View.GONE);
                moreInfo.setText("更多信息");
            }
        } else if (i == R.id.activity_header_add) {
            // Signed-out users get the login prompt, and no request is sent.
            if (!UserManager.getInstance().isLogined()) {
                LoginManager.getInstance().showLogin(this);
                return;
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("fundCode", getIntent().getStringExtra("id"));
            map.put("aniuUid", UserManager.getInstance().getAniuUid());
            // The selected state set by queryFundAdded or a previous toggle decides the action:
            // selected removes the fund and unselected adds it.
            if (addImg.isSelected()) {
                RetrofitHelper.getInstance()
                        .getNewApi(AnztApi.class)
                        .removeUserFund(map)
                        .execute(new Callback4Data<String>() {

                            @Override
                            public void onResponse(String response) {
                                super.onResponse(response);
                                toast("删除自选成功");
                                addImg.setImageResource(R.drawable.item_add);
                                addImg.setSelected(false);
                                BaseEventBusBean baseEventBusBean = new BaseEventBusBean();
                                // Other screens subscribed to this tag are told to reload their
                                // fund lists after the removal.
                                baseEventBusBean.tag = "refresh_fundlist";
                                EventBus.getDefault().post(baseEventBusBean);
                            }
                        });

            } else {
                RetrofitHelper.getInstance()
                        .getNewApi(AnztApi.class)
                        .addUserFund(map)
                        .execute(new Callback4Data<String>() {

                            @Override
                            public void onResponse(String response) {
                                super.onResponse(response);
                                toast("添加自选成功");
                                // On success the icon and selected state flip to "added", which
                                // mirrors the removal branch.
                                addImg.setImageResource(R.drawable.item_remove);
                                addImg.setSelected(true);
                                BaseEventBusBean baseEventBusBean = new BaseEventBusBean();
                                baseEventBusBean.tag = "refresh_fundlist";
                                EventBus.getDefault().post(baseEventBusBean);
                            }
                        });
            }
        } else if (i == R.id.fund_detail_trade_status) {
            // Index 6 of the lower pager is the rate tab. Collapsing the app bar brings that pager
            // into view.
            vp.setCurrentItem(6);
            appBarLayout.setExpanded(false);
        }
    }
}
