/*
 * Builds a market overview screen with several parts: a banner of market quotes shown three per
 * page, a rise/fall breadth bar, a convertible-bond strip, the llfengkou panel, and six tabbed
 * lists held in a non-swiping pager. initView wires the views, starts the bond request and builds
 * the pager. onResume starts a repeating timer and onPause cancels it; each tick calls loadData,
 * refreshes the breadth bar and asks every child list to reload. loadData sends two independent
 * requests whose callbacks share isTradingDay and fill zshqfk, which the click handler later
 * reads. Tab clicks restyle the six buttons and move the pager to the matching page.
 */
package tv.aniu.dzlc.stocks.market;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.MarketQuoteBean;
import tv.aniu.dzlc.bean.NewBondStockBean;
import tv.aniu.dzlc.bean.OutletStatisticBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.SelfSelectApi;
import tv.aniu.dzlc.common.http.StockApi;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.CollectionUtils;
import tv.aniu.dzlc.common.util.HtmlUtil;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.MathUtil;
import tv.aniu.dzlc.common.util.TimeCount;
import tv.aniu.dzlc.common.widget.banner.BannerLayout;
import tv.aniu.dzlc.main.adapter.NoTitleViewPagerAdapter;
import tv.aniu.dzlc.main.selfselect.MarketInfoAdapter;
import tv.aniu.dzlc.stocks.market.bond_stock.BondAndStockActivity;
import tv.aniu.dzlc.weidgt.NoScrollViewPager;
import tv.aniu.dzlc.wintrader.bean.RResponse4List;
import tv.aniu.dzlc.wintrader.detail.AssembleActivity;

public class StockMarketNewFragment extends BaseFragment {

    private TextView allBtn;
    private TextView hsBtn;
    private TextView szBtn;
    private TextView cybBtn;
    private TextView kcbBtn;
    private TextView bzBtn;
    /**
     * Holds the six child pages. Page indexes 0 to 5 follow the order built in initAllPager and
     * the order of the tab branches in onClick.
     */
    private NoScrollViewPager noScrollViewPager;

    /**
     * The banner adapter made in initView shares this list by reference, so loadData clears and
     * refills this same list instead of replacing it. Each inner list is one banner page of three
     * quotes.
     */
    private List<List<MarketQuoteBean>> mBannerData = new ArrayList<>();

    private BannerLayout bannerLayout;
    private TextView tvTime;
    private StokeRiseView riseView;
    private TextView bondStockText;
    private RecyclerView bondStockRecycler;
    private ArrayList<BaseFragment> allFragment;
    private TextView tv_stock_name;
    private TextView tv_increase;
    private TextView tv_detail;
    LinearLayout ll_new_bond_stock; //可转债下点击事件
    /**
     * Each tick repeats the two loadData requests, refreshes the breadth bar and reloads all six
     * child lists. The cast holds because initAllPager adds only StockMarketNewChildFragment
     * instances. allFragment is set in initView, so ticks rely on the timer being started only
     * from onResume.
     */
    private TimeCount mTimeCount = new TimeCount(Integer.MAX_VALUE, 30000, new TimeCount.SimpleCountOverListener() {

        @Override
        public void onCountTick(long num) {
            loadData();
            if (riseView != null) {
                riseView.getRiseData();
            }

            for (BaseFragment fragment : allFragment) {
                ((StockMarketNewChildFragment) fragment).loadStockData();
            }
        }
    });
    /**
     * Starts true and is overwritten by every market-quote response. The llfengkou request reads
     * whatever value the latest quote response left, because the two requests in loadData are not
     * ordered.
     */
    private boolean isTradingDay = true;

    /**
     * Resets all six tab buttons to the unselected color and background. Each tab branch in
     * onClick calls this before styling its own button, so exactly one tab looks selected
     * afterwards.
     */
    private void clearAllBtn() {
        allBtn.setSelected(false);
        allBtn.setTextColor(getResources().getColor(R.color.color_666666_100));
        allBtn.setBackgroundResource(R.drawable.bg_f6f6f6_2);

        hsBtn.setSelected(false);
        hsBtn.setTextColor(getResources().getColor(R.color.color_666666_100));
        hsBtn.setBackgroundResource(R.drawable.bg_f6f6f6_2);
        szBtn.setSelected(false);
        szBtn.setTextColor(getResources().getColor(R.color.color_666666_100));
        szBtn.setBackgroundResource(R.drawable.bg_f6f6f6_2);
        cybBtn.setSelected(false);
        cybBtn.setTextColor(getResources().getColor(R.color.color_666666_100));
        cybBtn.setBackgroundResource(R.drawable.bg_f6f6f6_2);
        kcbBtn.setSelected(false);
        kcbBtn.setTextColor(getResources().getColor(R.color.color_666666_100));
        kcbBtn.setBackgroundResource(R.drawable.bg_f6f6f6_2);
        bzBtn.setSelected(false);
        bzBtn.setTextColor(getResources().getColor(R.color.color_666666_100));
        bzBtn.setBackgroundResource(R.drawable.bg_f6f6f6_2);
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_stock_market_new;
    }

    /**
     * Get information about convertible bonds
     */
    private void getNewBondStockData() {
        // The click on ll_new_bond_stock is set only once a response arrives, so it does nothing
        // before then. The header text is filled from the two counts even when the item list is
        // empty.
        RetrofitHelper.getInstance()
                .getNewApi(AnztApi.class)
                .getNewBondStockData()
                .execute(new Callback4Data<NewBondStockBean>() {
                    @Override
                    public void onResponse(NewBondStockBean bean) {
                        ll_new_bond_stock.setOnClickListener(view -> openBondStockActivity(bean, view));
                        bondStockText.setText(String.format(mContext.getString(R.string.bond_stock_count), bean.getXgCount(), bean.getXzCount()));
                        // With no items the method stops here and the recycler keeps the
                        // visibility its layout gives it. Otherwise the recycler is shown and gets
                        // a fresh adapter on each call.
                        if (bean.getList() == null || bean.getList().size() == 0) {
                            return;
                        }
                        bondStockRecycler.setVisibility(View.VISIBLE);
                        BaseRecyclerAdapter adapter = new BondStockAdapter(mContext, bean.getList());
                        bondStockRecycler.setAdapter(adapter);
                        adapter.setOnItemClickListener((view, pos) -> openShareholderPage(bean, view, pos));
                    }

                    private void openShareholderPage(NewBondStockBean bean, View view, int pos) {
                        // The host is picked by AppUtils.appName(): the values 1 and 2 select
                        // their own hosts, and any other value falls back to AppConstant.WGP_HOST.
                        String host = AppUtils.appName() == 1 ? AppConstant.DZ_HOST : AppUtils.appName() == 2 ? AppConstant.AN_HOST : AppConstant.WGP_HOST;
                        if (AppUtils.isFastDoubleClick()) {
                            return;
                        }
                        // pos indexes the same list handed to BondStockAdapter, so the tapped
                        // item's gpdm becomes the symbol query parameter.
                        String url = host + "stock/shareholderGsgk.html?symbol=" + bean.getList().get(pos).gpdm + "#/";
                        IntentUtil.openActivity(mContext, url);
                    }

                    private void openBondStockActivity(NewBondStockBean bean, View view) {
                        if (AppUtils.isFastDoubleClick()) {
                            return;
                        }
                        // Both counts travel to BondAndStockActivity under the extra keys NO1 and
                        // NO2, which the receiving screen must read with the same keys.
                        Intent intent = new Intent(mContext, BondAndStockActivity.class)
                                .putExtra("NO1", bean.getXgCount())
                                .putExtra("NO2", bean.getXzCount());
                        startActivity(intent);
                    }
                });
    }

    /**
     * The order of children here fixes the pager indexes used in onClick: the argument strings 0,
     * 5, 6, 3, 4 and 8 land on pages 0 to 5 in that order.
     */
    private void initAllPager() {
        allFragment = new ArrayList<>();
        allFragment.add(StockMarketNewChildFragment.getInstance("0"));
        allFragment.add(StockMarketNewChildFragment.getInstance("5"));
        allFragment.add(StockMarketNewChildFragment.getInstance("6"));
        allFragment.add(StockMarketNewChildFragment.getInstance("3"));
        allFragment.add(StockMarketNewChildFragment.getInstance("4"));
        allFragment.add(StockMarketNewChildFragment.getInstance("8"));

        NoTitleViewPagerAdapter titleViewPagerAdapter = new NoTitleViewPagerAdapter(getChildFragmentManager(), allFragment);

        noScrollViewPager.setAdapter(titleViewPagerAdapter);
        // A limit equal to the page count keeps all six fragments alive, so each timer tick's
        // loadStockData call reaches pages that are not on screen.
        noScrollViewPager.setOffscreenPageLimit(allFragment.size());//pre load all page
    }

    /**
     * The fragment itself listens for all six tabs, the llfengkou panel and the stock name, and
     * onClick tells them apart by view id. llfengkou is looked up here, so loadData's callbacks
     * depend on initView having run.
     */
    private void initClickListener(View rootView) {
        allBtn.setOnClickListener(this);
        hsBtn.setOnClickListener(this);
        szBtn.setOnClickListener(this);
        cybBtn.setOnClickListener(this);
        kcbBtn.setOnClickListener(this);
        bzBtn.setOnClickListener(this);
        llfengkou = rootView.findViewById(R.id.llfengkou);
        llfengkou.setOnClickListener(this);
        rootView.findViewById(R.id.tv_stock_name).setOnClickListener(this);

    }

    View llfengkou;

    @Override
    protected void initView(View rootView) {
        // These views are looked up before getNewBondStockData is called because its callback
        // writes to ll_new_bond_stock, bondStockText and bondStockRecycler.
        ll_new_bond_stock = rootView.findViewById(R.id.new_bond_stock);
        tvTime = rootView.findViewById(R.id.tvTime);
        tv_stock_name = rootView.findViewById(R.id.tv_stock_name);
        tv_increase = rootView.findViewById(R.id.tv_increase);
        tv_detail = rootView.findViewById(R.id.tv_detail);
        bondStockText = rootView.findViewById(R.id.new_bond_stock_text);
        bondStockRecycler = rootView.findViewById(R.id.new_bond_stock_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        bondStockRecycler.setLayoutManager(linearLayoutManager);

        LinearLayout llHS = rootView.findViewById(R.id.llHS);
        // The breadth bar is created in code and inserted at child index 1 of llHS, so llHS must
        // already hold at least one child from its layout.
        riseView = new StokeRiseView(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        llHS.addView(riseView, 1, params);

        // The adapter keeps mBannerData itself, and later banner updates work by refilling that
        // list and calling notifyDataSetChanged.
        MarketInfoAdapter adapter = new MarketInfoAdapter(getActivity(), mBannerData);
        bannerLayout = (BannerLayout) rootView.findViewById(R.id.banner);
        bannerLayout.setAdapter(adapter);
        getLifecycle().addObserver(bannerLayout);

        getNewBondStockData();

        allBtn = (TextView) rootView.findViewById(R.id.stock_market_all);
        hsBtn = (TextView) rootView.findViewById(R.id.stock_market_hs);
        szBtn = (TextView) rootView.findViewById(R.id.stock_market_sz);
        cybBtn = (TextView) rootView.findViewById(R.id.stock_market_cyb);
        kcbBtn = (TextView) rootView.findViewById(R.id.stock_market_kcb);
        bzBtn = (TextView) rootView.findViewById(R.id.stock_market_bz);
        noScrollViewPager = (NoScrollViewPager) rootView.findViewById(R.id.stock_market_viewpager);
        initAllPager();

        initClickListener(rootView);

    }

    @Override
    public void onClick(View v) {
        // Base handling runs first, then rapid repeat taps are dropped before any branch runs.
        super.onClick(v);

        if (AppUtils.isFastDoubleClick()) {
            return;
        }

        final int id = v.getId();
        // A tap on the panel only posts a BaseEventBusBean tagged feng_kou on the default
        // EventBus; whatever subscribes to that tag reacts to it.
        if (id == R.id.llfengkou) {
            BaseEventBusBean eventBusBean = new BaseEventBusBean();
            eventBusBean.tag = "feng_kou";
            EventBus.getDefault().post(eventBusBean);
        } else if (id == R.id.tv_stock_name) {
            // zshqfk is filled by the second request in loadData. Until that request returns one,
            // the tap is ignored.
            if (null == zshqfk) {
                return;
            }
            Intent intent = new Intent(mContext, AssembleActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("symbol", zshqfk.getLtgdm());
            bundle.putString("name", "" + zshqfk.getLtgmc());
            // The prefix tests run in the order written. A code starting with 6 gets market 0 and
            // any other code gets market 1, so 600000 gives 0 and 000001 gives 1.
            if (zshqfk.getLtgdm().startsWith("8") || zshqfk.getLtgdm().startsWith("4")) {
                // codes starting with "8" or "4" use market 2
                bundle.putInt("market", 2);
            } else if (zshqfk.getLtgdm().startsWith("6")) {
                bundle.putInt("market", 0);
            } else {
                bundle.putInt("market", 1);
            }
            bundle.putInt("type", 0);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        } else if (id == R.id.stock_market_all) {
            // Tapping the tab that is already selected returns early, so the pager is not moved
            // again. The same pattern repeats for every tab below, each mapped to its own page
            // index.
            if (allBtn.isSelected()) {
                return;
            }
            clearAllBtn();
            allBtn.setSelected(true);
            allBtn.setBackgroundResource(R.drawable.bg_fff5f2_2);
            allBtn.setTextColor(getResources().getColor(R.color.color_B10000_100));

            noScrollViewPager.setCurrentItem(0);
        } else if (id == R.id.stock_market_hs) {
            if (hsBtn.isSelected()) {
                return;
            }
            clearAllBtn();
            hsBtn.setSelected(true);
            hsBtn.setBackgroundResource(R.drawable.bg_fff5f2_2);
            hsBtn.setTextColor(getResources().getColor(R.color.color_B10000_100));

            noScrollViewPager.setCurrentItem(1);
        } else if (id == R.id.stock_market_sz) {
            if (szBtn.isSelected()) {
                return;
            }
            clearAllBtn();
            szBtn.setSelected(true);
            szBtn.setBackgroundResource(R.drawable.bg_fff5f2_2);
            szBtn.setTextColor(getResources().getColor(R.color.color_B10000_100));

            noScrollViewPager.setCurrentItem(2);
        } else if (id == R.id.stock_market_cyb) {
            if (cybBtn.isSelected()) {
                return;
            }
            clearAllBtn();
            cybBtn.setSelected(true);
            cybBtn.setBackgroundResource(R.drawable.bg_fff5f2_2);
            cybBtn.setTextColor(getResources().getColor(R.color.color_B10000_100));

            noScrollViewPager.setCurrentItem(3);
        } else if (id == R.id.stock_market_kcb) {
            if (kcbBtn.isSelected()) {
                return;
            }
            clearAllBtn();
            kcbBtn.setSelected(true);
            kcbBtn.setBackgroundResource(R.drawable.bg_fff5f2_2);
            kcbBtn.setTextColor(getResources().getColor(R.color.color_B10000_100));

            noScrollViewPager.setCurrentItem(4);
        } else if (id == R.id.stock_market_bz) {
            if (bzBtn.isSelected()) {
                return;
            }
            clearAllBtn();
            bzBtn.setSelected(true);
            bzBtn.setBackgroundResource(R.drawable.bg_fff5f2_2);
            bzBtn.setTextColor(getResources().getColor(R.color.color_B10000_100));

            noScrollViewPager.setCurrentItem(5);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // mTimeCount is cancelled here and restarted in onResume, so refreshing runs only while
        // the fragment is resumed and its view has been created.
        if (isCreateView) {
            mTimeCount.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isCreateView) {
            mTimeCount.start();
        }
    }

    /**
     * Sends two independent requests. The market-quote request fills the banner and sets
     * isTradingDay, and the statistic request fills the llfengkou panel; neither waits for the
     * other.
     */
    public void loadData() {
        // market quotes
        RetrofitHelper.getInstance().getStockApi(StockApi.class).getMarketQuote()
                .execute(new RetrofitCallBack<RResponse4List<MarketQuoteBean>>() {
                    @Override
                    public void onResponse(RResponse4List<MarketQuoteBean> response) {
                        // If the host has finished or the fragment has detached, the response is
                        // ignored so no view is touched.
                        if (isHostFinishOrSelfDetach() || response == null) {
                            return;
                        }
                        // The quote service marks a trading day by an errormsg equal to "0". Any
                        // other value hides llfengkou at once.
                        isTradingDay = "0".equals(response.getErrormsg());
                        if (!isTradingDay)
                            setViewGone(llfengkou);
                        List<MarketQuoteBean> data = response.getData();
                        // An empty list shows a toast and leaves mBannerData unchanged, so the
                        // previous banner pages stay on screen.
                        if (CollectionUtils.isEmpty(data)) {
                            toast("暂无行情信息");
                            return;
                        }

                        List<MarketQuoteBean> list = null;
                        mBannerData.clear();
                        // Groups the quotes three per page: a new list starts at indexes 0, 3, 6
                        // and is added once its third item lands at 2, 5, 8. A trailing group of
                        // one or two quotes is never added, so seven quotes give two pages and the
                        // seventh is not shown.
                        for (int i = 0; i < data.size(); i++) {
                            if (i % 3 == 0) {
                                list = new ArrayList<>(3);
                            }
                            list.add(data.get(i));
                            if (i % 3 == 2) {
                                mBannerData.add(list);
                            }
                        }
                        bannerLayout.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(@NotNull BaseResponse baseResponse) {
                    }
                });

        // The request is sent with an empty parameter map.
        ArrayMap<String, String> paramsNow = new ArrayMap<>();
        RetrofitHelper.getInstance()
                .getNewApi(SelfSelectApi.class)
                .getContractNextStep(paramsNow)
                .execute(new Callback4Data<OutletStatisticBean.DataBean>() {
                    @Override
                    public void onResponse(OutletStatisticBean.DataBean response) {
                        if (response == null) {
                            return;
                        }
                        // A time shorter than six characters gets one leading zero, always built
                        // from the raw value. For example, 93000 becomes 093000 and then shows as
                        // 09:30 through the two substrings below.
                        time = response.getGphqtj().getSj();
                        for (int ii = 0; ii < 6; ii++) {
                            if (response.getGphqtj().getSj().length() < 6) {
                                time = "0" + response.getGphqtj().getSj();
                            }
                        }

                        gphqtj = response.getGphqtj();
                        // The panel shows only inside the bidding time judged by AppUtils and on a
                        // trading day. gphqtj is stored before this check, but zshqfk only after
                        // it.
                        if (!AppUtils.judgeIsSetBiddingTime() || !isTradingDay) {
                            setViewGone(llfengkou);
                            return;
                        }

                        zshqfk = response.getZshqfk();

                        if (null == zshqfk) {
                            setViewGone(llfengkou);
                            return;
                        }
                        // time must hold at least four characters here for both substrings to
                        // work.
                        tvTime.setText(time.substring(0, 2) + ":" + time.substring(2, 4));
                        tv_stock_name.setText(zshqfk.getLtgmc());
                        // getLtgzdf is a ratio scaled by 100 before formatting, so 0.0523 reaches
                        // twoDecimalFormat as 5.23, give or take floating-point rounding.
                        tv_increase.setText("涨" + MathUtil.twoDecimalFormat("" + zshqfk.getLtgzdf() * 100.0) + "%");
                        tv_detail.setText(HtmlUtil.htmlToText(zshqfk.getFkms()));
                        setViewVisible(llfengkou);
                    }

                    @Override
                    public void onError(@NotNull BaseResponse baseResponse) {
                        // A failed request hides the panel, and zshqfk keeps its last value.
                        setViewGone(llfengkou);
                    }
                });


    }

    /**
     * Both visibility helpers change the view only when its current visibility differs from the
     * one requested.
     */
    private void setViewGone(View view) {
        if (view.getVisibility() != View.GONE)
            view.setVisibility(View.GONE);
    }

    private void setViewVisible(View view) {
        if (view.getVisibility() != View.VISIBLE)
            view.setVisibility(View.VISIBLE);
    }

    /**
     * zshqfk is written by loadData and read by onClick. It stays null until a response passes the
     * bidding-time and trading-day checks.
     */
    OutletStatisticBean.DataBean.ZshqfkBean zshqfk;
    OutletStatisticBean.DataBean.GphqtjBean gphqtj;
    /**
     * Holds the time last received from the statistic request, with at most one leading zero
     * added.
     */
    String time;
}
