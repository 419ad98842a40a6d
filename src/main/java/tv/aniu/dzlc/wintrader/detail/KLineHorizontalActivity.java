/*
 * Shows a full-screen quote and chart screen for one security, with six chart fragments in a tab
 * area and a header that is refreshed by polling. beforeViews reads the intent extras and initView
 * binds the views. initFragment then builds the fragment list, shows the starting tab and starts a
 * 3-second timer that re-fetches the quote. The tab clicks go to changeFragment for positions 0–5,
 * while positions 6–11 go to changeCandleToChart, which reuses fragment 1 with a span in months.
 * Crosshair callbacks from the minute fragment (onDataShow, onTimeDataChanged) and from the K-line
 * fragments (listener) fill either a single-stock detail row or, when the "compare" extra is set,
 * a comparison row. Pressing back returns the current position as the "index" result.
 */
package tv.aniu.dzlc.wintrader.detail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.nordaza.klinelib.base.BaseKChartView;
import com.nordaza.klinelib.utils.Constants;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import androidx.collection.ArrayMap;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.http.NewStockApi;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.ParseUtil;
import tv.aniu.dzlc.common.util.SpannableStringUtils;
import tv.aniu.dzlc.common.util.StringUtil;
import tv.aniu.dzlc.common.util.TimeCount;
import tv.aniu.dzlc.common.widget.AutoFitTextView;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.wintrader.bean.KChartBean;
import tv.aniu.dzlc.wintrader.bean.StockInfoData;
import tv.aniu.dzlc.wintrader.bean.TimesEntity;

/**
 * Implements MinTimeFragment.OnTimesTouchListner, so the minute fragment built in initFragment can
 * call back into onDataShow and onTimeDataChanged.
 */
public class KLineHorizontalActivity extends BaseActivity implements MinTimeFragment.OnTimesTouchListner {
    private TextView dayTv, weekTv, monthTv, dTime, dItem1, dItem2, dItem3, dItem4, dItem5, minTv, bigOrderTv,
            bigOrderMonthTv, chartOneMonth, chartThreeMonth, chartSixMonth, chartOneYear, chartThreeYear, chartFiveYear,
            tvName, tvDealNum, tvTime;
    private View dLl, kLineLayout;
    private AutoFitTextView crosshairsHigh, crosshairsOpen, crosshairsLow, crosshairsClose, crosshairsUp,
            crosshairsUpQuote, crosshairsDeal, crosshairsDealQuote;
    private LinearLayout bigOrderLayout, bigOrderMonthLayout;
    private View tabLayout;
    private String mStokeName;
    private StockInfoData lastMarketData;
    /**
     * mIndex is the tab position shown first. mMarket and mType are sent with each quote request,
     * and mType also picks the endpoint and decides whether the big-order tabs are shown.
     */
    private int mIndex, mMarket, mType;
    private String mSymbol;

    /**
     * Static, so every instance shares them; they are resolved in beforeViews and chosen by sign
     * in getTextColor and onTimeDataChanged.
     */
    private static int gray, red, green;

    private LinearLayout stockLayout, compareLayout;

    /**
     * The pattern multiplies by 100 and keeps at most two decimals, e.g. 0.01234 formats as
     * "1.23%" and 0.03 as "3%".
     */
    private DecimalFormat mDecimalFormat = new DecimalFormat("#.##%");

    private TextView compareDate, compareName, compareUp, compareStokeName, compareStokeUp;

    /**
     * Set from the "compare" extra in initFragment; when true, all three crosshair handlers fill
     * the comparison row instead of the stock row.
     */
    private boolean compare = false; // 对比

    private String cName = "";

    @Override
    protected void beforeViews() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Bundle bundle = getIntent().getExtras();
        // Without extras every field keeps its default, including the three colors, which stay 0.
        if (bundle == null) {
            return;
        }
        mIndex = bundle.getInt("index");
        mSymbol = bundle.getString("symbol");
        mMarket = bundle.getInt("market");
        mType = bundle.getInt("type");
        mStokeName = bundle.getString("stokeName");
        lastMarketData = (StockInfoData) bundle.getSerializable("databean");
        gray = ContextCompat.getColor(this, R.color.color_333333_100);
        red = ContextCompat.getColor(this, R.color.color_DD2200_100);
        green = ContextCompat.getColor(this, R.color.color_33AA11_100);
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.wintrader_activity_kline;
    }

    @Override
    protected void initWindowStyle() {
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        tvName = findViewById(R.id.tvName);
        tvDealNum = findViewById(R.id.tvDealNum);
        tvTime = findViewById(R.id.tvTime);

        dLl = findViewById(R.id.d_ll);
        kLineLayout = findViewById(R.id.ll_crosshairs);
        tabLayout = findViewById(R.id.tab_time);
        dTime = findViewById(R.id.tv_item0);
        dItem1 = findViewById(R.id.tv_item1);
        dItem2 = findViewById(R.id.tv_item2);
        dItem3 = findViewById(R.id.tv_item3);
        dItem4 = findViewById(R.id.tv_item4);
        dItem5 = findViewById(R.id.tv_item5);
        minTv = findViewById(R.id.kline_tab_min);
        dayTv = findViewById(R.id.kline_tab_day);
        weekTv = findViewById(R.id.kline_tab_week);
        monthTv = findViewById(R.id.kline_tab_month);
        bigOrderTv = findViewById(R.id.kline_tab_big_order);
        bigOrderMonthTv = findViewById(R.id.kline_tab_big_order_month);
        chartOneMonth = findViewById(R.id.kline_chart_one_month);
        chartThreeMonth = findViewById(R.id.kline_chart_three_month);
        chartSixMonth = findViewById(R.id.kline_chart_six_month);
        chartOneYear = findViewById(R.id.kline_chart_one_year);
        chartThreeYear = findViewById(R.id.kline_chart_three_year);
        chartFiveYear = findViewById(R.id.kline_chart_five_year);
        bigOrderLayout = findViewById(R.id.kline_tab_big_order_layout);
        bigOrderMonthLayout = findViewById(R.id.kline_tab_big_order_month_layout);
        // The big-order tabs are only hidden from view; positions 4 and 5 still exist in
        // mFragmentList.
        if (mType != 0 || mSymbol.startsWith("8") || mSymbol.startsWith("4")) {
            bigOrderLayout.setVisibility(View.GONE);
            bigOrderMonthLayout.setVisibility(View.GONE);
        }

        // Positions 0–5 switch fragments through changeFragment, and positions 6–11 pick a span
        // for the shared day fragment through changeCandleToChart.
        findViewById(R.id.kline_tab_min_layout).setOnClickListener(this::onMinTabClick);
        findViewById(R.id.kline_tab_day_layout).setOnClickListener(this::onDayTabClick);
        findViewById(R.id.kline_tab_week_layout).setOnClickListener(this::onWeekTabClick);
        findViewById(R.id.kline_tab_month_layout).setOnClickListener(this::onMonthTabClick);
        findViewById(R.id.kline_tab_big_order_layout).setOnClickListener(this::onBigOrderTabClick);
        findViewById(R.id.kline_tab_big_order_month_layout).setOnClickListener(this::onBigOrderMonthTabClick);
        findViewById(R.id.kline_chart_one_month_layout).setOnClickListener(this::onChartOneMonthClick);
        findViewById(R.id.kline_chart_three_month_layout).setOnClickListener(this::onChartThreeMonthClick);
        findViewById(R.id.kline_chart_six_month_layout).setOnClickListener(this::onChartSixMonthClick);
        findViewById(R.id.kline_chart_one_year_layout).setOnClickListener(this::onChartOneYearClick);
        findViewById(R.id.kline_chart_three_year_layout).setOnClickListener(this::onChartThreeYearClick);
        findViewById(R.id.kline_chart_five_year_layout).setOnClickListener(this::onChartFiveYearClick);

        crosshairsHigh = findViewById(R.id.tv_item_high);
        crosshairsOpen = findViewById(R.id.tv_item_open);
        crosshairsLow = findViewById(R.id.tv_item_low);
        crosshairsClose = findViewById(R.id.tv_item_close);
        crosshairsUp = findViewById(R.id.tv_item_up);
        crosshairsUpQuote = findViewById(R.id.tv_item_up_quota);
        crosshairsDeal = findViewById(R.id.tv_item_deal);
        crosshairsDealQuote = findViewById(R.id.tv_item_deal_quota);

        stockLayout = findViewById(R.id.ll_stock);
        compareLayout = findViewById(R.id.ll_compare);

        compareDate = findViewById(R.id.tv_compare_date);
        compareStokeName = findViewById(R.id.tv_compare_stoke_name);
        compareStokeUp = findViewById(R.id.tv_compare_stoke_up);
        compareName = findViewById(R.id.tv_compare_name);
        compareUp = findViewById(R.id.tv_compare_up);

        // The header is filled from the quote passed in the intent before the first poll
        // completes.
        setLastMarketData();
        initFragment();
    }

    private void onMinTabClick(View view) {
        changeFragment(0);
    }

    /**
     * changeCandleToChart leaves currentPosition at 1, so changeFragment(1) returns early after a
     * chart tab. The fragment must therefore be switched back to candle display here, before that
     * early return.
     */
    private void onDayTabClick(View view) {
        ((KLinesNewNewFragment) mFragmentList.get(1)).setShowCandleType();
        changeFragment(1);
    }

    private void onWeekTabClick(View view) {
        changeFragment(2);
    }

    private void onMonthTabClick(View view) {
        changeFragment(3);
    }

    private void onBigOrderTabClick(View view) {
        changeFragment(4);
    }

    private void onBigOrderMonthTabClick(View view) {
        changeFragment(5);
    }

    /**
     * Positions 6–11 are turned into a span in months by getTimeLength.
     */
    private void onChartOneMonthClick(View view) {
        changeCandleToChart(6);
    }

    private void onChartThreeMonthClick(View view) {
        changeCandleToChart(7);
    }

    private void onChartSixMonthClick(View view) {
        changeCandleToChart(8);
    }

    private void onChartOneYearClick(View view) {
        changeCandleToChart(9);
    }

    private void onChartThreeYearClick(View view) {
        changeCandleToChart(10);
    }

    private void onChartFiveYearClick(View view) {
        changeCandleToChart(11);
    }

    /**
     * Created in initFragment and cancelled in onBackPressed and onDestroy.
     */
    private TimeCount mTimeCount;

    /**
     * List index equals tab position: 0 minute fragment, 1–3 K-line fragments built with 1, 7 and
     * 30, and 4–5 the two big-order fragments.
     */
    private List<BaseChartFragment> mFragmentList = new ArrayList<>();

    private void initFragment() {
        // Removes anything left from an earlier build, so the list and the fragment manager hold
        // only the fragments added below.
        clearAllAddFragments();
        Bundle bundle = getIntent().getExtras();
        String chooseSymbol = null;
        boolean isStoke = false;
        // The assignment sets the compare field. The name, code and isStoke extras are read only
        // in compare mode; otherwise null, "" and false are passed to the fragments.
        if ((compare = bundle.getBoolean("compare", false))) {
            cName = bundle.getString("name");
            chooseSymbol = bundle.getString("code");
            isStoke = bundle.getBoolean("isStoke");
        }
        // The minute fragment gets this activity as its touch listener, while the three K-line
        // fragments share the single listener field.
        mFragmentList.add(MinTimeFragment.newInstrance(mSymbol, mStokeName, mMarket, mType, lastMarketData, this, chooseSymbol, cName, isStoke));
        mFragmentList.add(KLinesNewNewFragment.newInstance(mSymbol, mStokeName, mMarket, mType, 1, listener, chooseSymbol, cName, isStoke));
        mFragmentList.add(KLinesNewNewFragment.newInstance(mSymbol, mStokeName, mMarket, mType, 7, listener, chooseSymbol, cName, isStoke));
        mFragmentList.add(KLinesNewNewFragment.newInstance(mSymbol, mStokeName, mMarket, mType, 30, listener, chooseSymbol, cName, isStoke));
        mFragmentList.add(BigOrderFragment.newInstance(mSymbol, mMarket));
        mFragmentList.add(BigMonthOrderFragment.newInstance(mSymbol, mMarket));
        // currentPosition is still -1 here, so nothing is hidden and only the starting fragment is
        // added.
        changeFragment(mIndex);

        // Ticks every 3000 with a total of Integer.MAX_VALUE, so polling keeps running until
        // onBackPressed or onDestroy cancels it.
        mTimeCount = new TimeCount(Integer.MAX_VALUE, 3000);
        mTimeCount.setOnCountOverListener(new TimeCount.SimpleCountOverListener() {
            @Override
            public void onCountTick(long compareTime) {
                getLastMarketData();
            }

        });
        mTimeCount.start();
    }

    /**
     * Fetches the latest quote. aniuUid is sent only for a logged-in user, and ctime carries the
     * current time of day.
     */
    private void getLastMarketData() {
        ArrayMap<String, String> params = new ArrayMap<>();
        if (UserManager.getInstance().isLogined()) {
            params.put("aniuUid", UserManager.getInstance().getAniuUid());
        }
        params.put("symbol", mSymbol);
        params.put("market", String.valueOf(mMarket));
        params.put("type", String.valueOf(mType));
        params.put("ctime", AppUtils.getCurrentHMSTime());
        // mType 0 uses marketData and any other type uses marketDataZs; both responses are handled
        // the same way.
        if (mType == 0) {
            RetrofitHelper.getInstance().getStockApi(NewStockApi.class).marketData(params)
                    .execute(new Callback4Data<StockInfoData>() {
                        @Override
                        public void onResponse(StockInfoData data) {
                            // A response that arrives while the activity is finishing is dropped.
                            // A null response keeps the previous quote on screen, and a good one
                            // updates both the header and the minute fragment.
                            if (!isFinishing() && data != null) {
                                lastMarketData = data;
                                setLastMarketData();
                                ((MinTimeFragment) mFragmentList.get(0)).setStockInfo(data);
                            }
                        }
                    });
        } else {
            RetrofitHelper.getInstance().getStockApi(NewStockApi.class).marketDataZs(params)
                    .execute(new Callback4Data<StockInfoData>() {
                        @Override
                        public void onResponse(StockInfoData data) {
                            if (!isFinishing() && data != null) {
                                lastMarketData = data;
                                setLastMarketData();
                                ((MinTimeFragment) mFragmentList.get(0)).setStockInfo(data);
                            }
                        }
                    });
        }
    }

    /**
     * Each fragment is removed in one transaction and also has onDestroy called directly.
     * Committing now runs the removals before the list is cleared.
     */
    private void clearAllAddFragments() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (BaseChartFragment baseChartFragment : mFragmentList) {
            BaseFragment fragment = (BaseFragment) baseChartFragment;
            transaction.remove(fragment);
            fragment.onDestroy();
        }
        transaction.commitNowAllowingStateLoss();
        mFragmentList.clear();
    }

    /**
     * -1 means no fragment is shown yet. After a chart tab this holds 1, not 6–11, because that is
     * the fragment actually shown.
     */
    private int currentPosition = -1;

    /**
     * A fast double click is ignored entirely. The highlight is refreshed before the same-position
     * check, so clicking the current tab still reselects it.
     */
    private void changeFragment(int position) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        hideAllTabStatus();
        getTabView(position).setSelected(true);
        if (currentPosition == position) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The previous fragment is hidden, not removed, so it keeps its state when shown again.
        if (currentPosition != -1) {
            transaction.hide(mFragmentList.get(currentPosition));
        }
        BaseFragment newFragment = (BaseFragment) mFragmentList.get(position);
        // A fragment is added to tab_content the first time it is shown and only shown after that.
        if (!newFragment.isAdded()) {
            transaction.add(R.id.tab_content, newFragment);
        } else {
            transaction.show(newFragment);
        }
        // Runs synchronously, so currentPosition and isAdded reflect the change right away, and it
        // does not throw after the state has been saved.
        transaction.commitNowAllowingStateLoss();
        currentPosition = position;
    }

    // The chart tabs reuse the day K-line fragment with a different time span
    private void changeCandleToChart(int position) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        if (currentPosition == position) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Fragment 1 is not hidden, since it is the one about to be shown.
        if (currentPosition != -1 && currentPosition != 1) {
            transaction.hide(mFragmentList.get(currentPosition));
        }
        BaseFragment fragment = mFragmentList.get(1);
        if (!fragment.isAdded()) {
            transaction.add(R.id.tab_content, fragment);
            // When fragment 1 is added for the first time, its span is set 500 ms after the add is
            // committed instead of right away; an already added fragment gets the span at once.
            new Handler().postDelayed(() -> applyShowType(fragment, position), 500L);
        } else {
            transaction.show(fragment);
            ((KLinesNewNewFragment) fragment).setShowType(getTimeLength(position));
        }
        transaction.commitNowAllowingStateLoss();
        // The highlight goes to the chart tab, while currentPosition records fragment 1.
        hideAllTabStatus();
        getTabView(position).setSelected(true);
        currentPosition = 1;
    }

    private void applyShowType(BaseFragment fragment, int position) {
        ((KLinesNewNewFragment) fragment).setShowType(getTimeLength(position));
    }

    /**
     * Positions 1–11 map to their tab views, and 0 or any other value falls back to the minute
     * tab.
     */
    private TextView getTabView(int position) {
        TextView tv;
        switch (position) {
            case 1:
                tv = dayTv;
                break;
            case 2:
                tv = weekTv;
                break;
            case 3:
                tv = monthTv;
                break;
            case 4:
                tv = bigOrderTv;
                break;
            case 5:
                tv = bigOrderMonthTv;
                break;
            case 6:
                tv = chartOneMonth;
                break;
            case 7:
                tv = chartThreeMonth;
                break;
            case 8:
                tv = chartSixMonth;
                break;
            case 9:
                tv = chartOneYear;
                break;
            case 10:
                tv = chartThreeYear;
                break;
            case 11:
                tv = chartFiveYear;
                break;
            default:
                tv = minTv;
        }
        return tv;
    }

    /**
     * Clears the selection on all twelve tab views, positions 0 through 11.
     */
    private void hideAllTabStatus() {
        for (int i = 0; i <= 11; i++) {
            getTabView(i).setSelected(false);
        }
    }

    @Override
    public void onBackPressed() {
        // Stops polling and returns currentPosition as the "index" result; after a chart tab this
        // is 1.
        mTimeCount.cancel();
        Intent intent = new Intent();
        intent.putExtra("index", currentPosition);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onDataShow(boolean dataShow) {
        // In compare mode the crosshair row stays visible and the tabs stay hidden, whatever
        // dataShow says.
        if (compare) {
            dLl.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
            kLineLayout.setVisibility(View.VISIBLE);
            return;
        }
        if (dataShow) {
            dLl.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.GONE);
        } else {
            dLl.setVisibility(View.GONE);
            tabLayout.setVisibility(View.VISIBLE);
        }

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onTimeDataChanged(TimesEntity data, float per) {
        // Compares the selected minute close with the preClosePrice of item 0 from the current
        // fragment, e.g. 10.5 against 10 gives (0.5 / 10) * 100 = 5.00%.
        if (compare) {
            stockLayout.setVisibility(View.GONE);
            compareLayout.setVisibility(View.VISIBLE);

            KChartBean bean = mFragmentList.get(currentPosition).getChoseCompareData(0);
            float chooseClose = data.getCloseprice();
            float baseClose = bean.getPreClosePrice();
            String time = data.getTimestamp();
            // Drops the last three characters and puts a colon before the two characters ahead of
            // them, e.g. "1030000" becomes "10" + ":" + "30" = "10:30".
            String cTime = time.substring(0, time.length() - 5)+":"+time.substring(time.length()-5, time.length() - 3);

            // The start of the range is the fixed text "9:30".
            compareDate.setText("9:30" + "--" + cTime);
            compareName.setText(cName);
            compareStokeName.setText(lastMarketData.getCname());
            compareUp.setText(StringUtil.twoDecimalFormat(String.valueOf((chooseClose - baseClose) / baseClose * 100)) + "%");
            compareUp.setTextColor(getTextColor(chooseClose - baseClose));

            // per is a fraction, so it is scaled by 100 here before two-decimal formatting.
            compareStokeUp.setText(StringUtil.twoDecimalFormat(String.valueOf(per * 100)) + "%");
            compareStokeUp.setTextColor(getTextColor(per));

            return;
        }
        // Same sign rule as getTextColor: red above zero, green below, gray at zero.
        int selectColor = gray;
        if (per > 0) {
            selectColor = red;
        } else if (per < 0) {
            selectColor = green;
        }

        // Uses the same trimming as the compare branch, e.g. "1030000" is shown as "10:30".
        String timestamp = String.valueOf(data.getTimestamp());
        int length = timestamp.length();
        SpannableStringUtils.Builder builder = new SpannableStringUtils.Builder("");
        builder.append(timestamp.substring(0, length-5)).append(":").append(timestamp.substring(length - 5, length - 3));
        dTime.setText(builder.build());
        builder.clear();

        // The close price is appended as the raw float, without any rounding.
        builder.append(getString(R.string.price)).append("  ").append(data.getCloseprice()).setForegroundColor(selectColor);
        dItem1.setText(builder.build());
        builder.clear();

        // 涨跌幅
        builder.append(getString(R.string.zhangdie)).append("  ").append(mDecimalFormat.format(per)).setForegroundColor(selectColor);
        dItem2.setText(builder.build());
        builder.clear();

        // 手
        builder.append(getString(R.string.d_chengjiao)).append("  ").append(StringUtil.long2wy(data.getTradeqty()))
                .append(getString(R.string.shou));
        dItem3.setText(builder.build());
        builder.clear();

        builder.append(getString(R.string.d_junjia)).append("  ").append(StringUtil.long2wy(data.getVwapprice()))
                .setForegroundColor(selectColor);
        dItem4.setText(builder.build());

        // The minute crosshair fills only four items, so the fifth is hidden.
        dItem5.setVisibility(View.GONE);
    }

    /**
     * Converts chart positions to months: 7→3, 8→6, 9→12, 10→36, 11→60. Position 6 and any other
     * value give 1.
     */
    private int getTimeLength(int position) {
        int length;
        switch (position) {
            case 7:
                length = 3;
                break;
            case 8:
                length = 6;
                break;
            case 9:
                length = 12;
                break;
            case 10:
                length = 36;
                break;
            case 11:
                length = 60;
                break;
            default:
                length = 1;
                break;
        }
        return length;
    }

    /**
     * With no quote nothing is written, and the header keeps its current text.
     */
    private void setLastMarketData() {
        if (lastMarketData != null) {
            SpannableStringUtils.Builder builder = new SpannableStringUtils.Builder("");
            builder.append(lastMarketData.getCname()).append("  ").append(lastMarketData.getLastprice())
                    .setForegroundColor(getTextColor(ParseUtil.parseFloat(lastMarketData.getIncreasenum())));
            tvName.setText(builder.build());
            builder.clear();

            builder.append(SpannableStringUtils.buildBoldText(getString(R.string.k_deal) + "额" + " ", lastMarketData.getChengjiaoe(), ""));
            tvDealNum.setText(builder.build());

            // Times shorter than four characters become "0000", so the substring indices below
            // stay valid.
            String time = String.valueOf(lastMarketData.getTimestamp());
            if (time.length() < 4) {
                time = "0000";
            }
            // These two views are looked up on every refresh instead of being kept in fields.
            TextView tvDealNumLiang = findViewById(R.id.tvDealNumLiang);
            TextView tvHShou = findViewById(R.id.tv_huan_shou);
            tvHShou.setText(SpannableStringUtils.buildBoldText("换手率" + " ", lastMarketData.hsl + "", ""));
            tvDealNumLiang.setText(SpannableStringUtils.buildBoldText("成交量" + " ", lastMarketData.getChengjiaoliang(), ""));
            int length = time.length();
            // Drops the last two characters and puts a colon before the two ahead of them, e.g.
            // "93015" becomes "9" + ":" + "30" = "9:30", and "0000" becomes ":00".
            time = time.substring(0, (length - 4)) + ":" + time.substring(length - 4, length - 2);
            tvTime.setText(SpannableStringUtils.buildBoldText(getString(R.string.k_time), time, ""));
        }
    }

    /**
     * Maps a sign to a color: positive gives red, negative gives green, and zero or NaN gives
     * gray.
     */
    private int getTextColor(float number) {
        int selectColor = gray;
        if (number > 0) {
            selectColor = red;
        } else if (number < 0) {
            selectColor = green;
        }
        return selectColor;
    }

    /**
     * One instance is shared by the three K-line fragments, so lastIndex is shared as well. A
     * callback repeating the last selected index, from any of the three, is ignored.
     */
    private BaseKChartView.d_2 listener = new BaseKChartView.d_2() {

        int lastIndex = -1;

        @Override
        public void a(BaseKChartView view, int selectIndex, float... compareData) {
            if (lastIndex == selectIndex) {
                return;
            }
            lastIndex = selectIndex;
            // An index of -1 is treated as the selection being cleared: the crosshair row is
            // hidden and the tabs come back.
            if (selectIndex == -1) {
                kLineLayout.setVisibility(View.GONE);
                tabLayout.setVisibility(View.VISIBLE);
                return;
            }
            kLineLayout.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.GONE);

            if (compare) {
                // In compare mode only positions 0–3 fill the comparison row; other positions
                // return without filling it.
                if (currentPosition >= 0 && currentPosition < 4) {
                    stockLayout.setVisibility(View.GONE);
                    compareLayout.setVisibility(View.VISIBLE);

                    KChartBean chooseCompare = mFragmentList.get(currentPosition).getChoseCompareData(selectIndex);
                    float chooseClose = chooseCompare.getClosePrice();
                    // In compare mode the array is read as [0] base close, [1] decrease and [2]
                    // increase. Both percentages come from view.j, applied to the selected close
                    // with the base close and to the increase with the decrease.
                    float increase = compareData[2];
                    float baseClose = compareData[0];
                    float decrease = compareData[1];
                    String time = view.getLeftDate();
                    String timeName = view.n(view.getSelectedIndex());
                    compareDate.setText(time + "--" + timeName);
                    compareName.setText(cName);
                    compareStokeName.setText(lastMarketData.getCname());
                    compareUp.setText(StringUtil.twoDecimalFormat(String.valueOf(view.j(chooseClose, baseClose))) + "%");
                    compareUp.setTextColor(getTextColor(chooseClose - baseClose));
                    compareStokeUp.setText(StringUtil.twoDecimalFormat(String.valueOf(view.j(increase, decrease))) + "%");
                    compareStokeUp.setTextColor(getTextColor(increase - decrease));
                }
                return;
            }

            // Outside compare mode the bar values are read at the indexes given by Constants.
            float open = compareData[Constants.INDEX_OPEN];
            float close = compareData[Constants.INDEX_CLOSE];
            float preClose = compareData[Constants.INDEX_PREV_CLOSE];
            float hight = compareData[Constants.INDEX_HIGH];
            float low = compareData[Constants.INDEX_LOW];

            kLineLayout.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.GONE);
            stockLayout.setVisibility(View.VISIBLE);
            compareLayout.setVisibility(View.GONE);

            SpannableStringUtils.Builder builder = new SpannableStringUtils.Builder("");
            // High and low go through StringUtil.long2, while open and close are appended as raw
            // floats; each is colored by its difference from the previous close.
            builder.append(getString(R.string.k_gao)).append(":").append(StringUtil.long2(hight))
                    .setForegroundColor(getTextColor(hight - preClose));
            crosshairsHigh.setText(builder.build());
            builder.clear();

            builder.append(getString(R.string.k_kai)).append(":").append(open).setForegroundColor(getTextColor(open - preClose));
            crosshairsOpen.setText(builder.build());
            builder.clear();

            builder.append(getString(R.string.k_di)).append(":").append(StringUtil.long2(low))
                    .setForegroundColor(getTextColor(low - preClose));
            crosshairsLow.setText(builder.build());
            builder.clear();

            builder.append(getString(R.string.k_shou)).append(":").append(close)
                    .setForegroundColor(getTextColor(close - preClose));
            crosshairsClose.setText(builder.build());
            builder.clear();

            builder.append("涨跌额").append(":").append(StringUtil.long2wy(close - preClose))
                    .setForegroundColor(getTextColor(close - preClose));
            crosshairsUpQuote.setText(builder.build());
            builder.clear();


            // The change is relative to the previous close, e.g. close 10.3 against 10 gives 0.03,
            // shown as "3%". A previous close of zero gives a non-finite ratio.
            builder.append("涨跌幅").append(":").append(mDecimalFormat.format((close - preClose) / preClose))
                    .setForegroundColor(getTextColor((close - preClose) / preClose));
            crosshairsUp.setText(builder.build());
            builder.clear();

            // Volume and amount are colored by their own sign, so any positive value shows red.
            float deal = compareData[Constants.INDEX_VOL];
            builder.append("成交量").append(":").append(StringUtil.long2wy(deal)).setForegroundColor(getTextColor(deal));
            crosshairsDealQuote.setText(builder.build());
            builder.clear();

            deal = compareData[Constants.INDEX_AMOUNT];
            builder.append("成交额").append(":").append(StringUtil.long2wy(deal)).setForegroundColor(getTextColor(deal));
            crosshairsDeal.setText(builder.build());
        }

    };

}
