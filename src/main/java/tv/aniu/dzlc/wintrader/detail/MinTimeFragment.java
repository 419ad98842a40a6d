/*
 * Shows an intraday minute chart for one symbol together with a five-level buy/sell panel whose
 * quantities, bar widths and prices come from a quote snapshot. getData requests minute data keyed
 * by a stock type and the symbol; the response is stored in mData and drawn by updateTimeView, or,
 * when a compare symbol is set, a second request in getCompareData fetches the other series and
 * both go to the chart together. setStockInfo fills the order panel and also supplies the trade
 * status that updateTimeView needs, so the chart draws only once both the snapshot and minute data
 * exist. Compare state is set by a factory or startCompare and cleared by cancelCompare, and each
 * of these can trigger a reload. Touch callbacks from the chart are forwarded to an optional
 * listener.
 */
package tv.aniu.dzlc.wintrader.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import androidx.collection.ArrayMap;

import java.text.DecimalFormat;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.http.NewStockApi;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.ParseUtil;
import tv.aniu.dzlc.common.util.StringUtil;
import tv.aniu.dzlc.wintrader.bean.KChartBean;
import tv.aniu.dzlc.wintrader.bean.MinuteData;
import tv.aniu.dzlc.wintrader.bean.StockInfoData;
import tv.aniu.dzlc.wintrader.bean.TimesEntity;
import tv.aniu.dzlc.wintrader.widget.TimesViewNew;

/**
 * Fields such as tradetype, symbol, market, visible, mData, isCreateView and stokeName are
 * inherited rather than declared here.
 */
public class MinTimeFragment extends BaseChartFragment<MinuteData> implements TimesViewNew.DataListen {
    private TimesViewNew mTimesView;
    private StockInfoData mStockInfo;
    /**
     * os1 to os5 are bound to the sell price views and filled from offer prices; sszt is a status
     * text that setSszt shows in place of the chart and panel.
     */
    private TextView os1, os2, os3, os4, os5,  sszt;

    /**
     * bs1 to bs5 are bound to the buy price views and take bid prices, bp1 to bp5 to the buy
     * quantity views and take bid sizes, and op1 to op5 to the sell quantity views and take offer
     * sizes.
     */
    private TextView bs1, bs2, bs3, bs4, bs5;
    private TextView op1, op2, op3, op4, op5;
    private TextView bp1, bp2, bp3, bp4, bp5;
    /**
     * Bar views whose widths setBg scales to each level's share of the side's total size.
     */
    private View buy1Bg, buy2Bg, buy3Bg, buy4Bg, buy5Bg;
    private View sell1Bg, sell2Bg, sell3Bg, sell4Bg, sell5Bg;
    private LinearLayout tradeLayout;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fg_mintime;
    }

    @Override
    protected void initView(View rootView) {
        // The buy/sell panel is only shown when tradetype is 0.
        tradeLayout = rootView.findViewById(R.id.wintrader_market_buy_sell);
        sszt = rootView.findViewById(R.id.sszt_status);//实时状态

        mTimesView = (TimesViewNew) rootView.findViewById(R.id.timesView);
        // Registering this fragment as the chart's data listener is what routes touch data into
        // showData and isShowData.
        mTimesView.setDataLinten(this);
        mTimesView.setTradeType(String.valueOf(tradetype));
        mTimesView.setTimeMode(1);
        // Long press switches the chart's touch mode and returns false, so the long-click event is
        // not reported as consumed.
        mTimesView.setOnLongClickListener(this::onTimesLongClick);
        // The double-tap handler calls back into the host activity, so it is attached only when
        // the host is an AssembleActivity.
        if (mActivity instanceof AssembleActivity) {
            mTimesView.setOnClickListener(this::onTimesViewClick);
        }
        if (tradetype == 0) {
            tradeLayout.setVisibility(View.VISIBLE);
        } else {
            tradeLayout.setVisibility(View.GONE);
        }
        os1 = rootView.findViewById(R.id.sell1_price);
        os2 = rootView.findViewById(R.id.sell2_price);
        os3 = rootView.findViewById(R.id.sell3_price);
        os4 = rootView.findViewById(R.id.sell4_price);
        os5 = rootView.findViewById(R.id.sell5_price);

        op1 = rootView.findViewById(R.id.sell1_num);
        op2 = rootView.findViewById(R.id.sell2_num);
        op3 = rootView.findViewById(R.id.sell3_num);
        op4 = rootView.findViewById(R.id.sell4_num);
        op5 = rootView.findViewById(R.id.sell5_num);

        sell5Bg = rootView.findViewById(R.id.sell5_bg);
        sell4Bg = rootView.findViewById(R.id.sell4_bg);
        sell3Bg = rootView.findViewById(R.id.sell3_bg);
        sell2Bg = rootView.findViewById(R.id.sell2_bg);
        sell1Bg = rootView.findViewById(R.id.sell1_bg);

        bs1 = rootView.findViewById(R.id.buy1_price);
        bs2 = rootView.findViewById(R.id.buy2_price);
        bs3 = rootView.findViewById(R.id.buy3_price);
        bs4 = rootView.findViewById(R.id.buy4_price);
        bs5 = rootView.findViewById(R.id.buy5_price);

        bp1 = rootView.findViewById(R.id.buy1_num);
        bp2 = rootView.findViewById(R.id.buy2_num);
        bp3 = rootView.findViewById(R.id.buy3_num);
        bp4 = rootView.findViewById(R.id.buy4_num);
        bp5 = rootView.findViewById(R.id.buy5_num);

        buy5Bg = rootView.findViewById(R.id.buy5_bg);
        buy4Bg = rootView.findViewById(R.id.buy4_bg);
        buy3Bg = rootView.findViewById(R.id.buy3_bg);
        buy2Bg = rootView.findViewById(R.id.buy2_bg);
        buy1Bg = rootView.findViewById(R.id.buy1_bg);
        // Loading starts only after every view is bound, because the response callbacks write into
        // mTimesView.
        getData();

    }

    private boolean onTimesLongClick(View view) {
        mTimesView.setTouchMode(2);
        return false;
    }

    /**
     * Time of the last click that did not trigger; a triggering click returns before updating it,
     * so clicks at 1000, 1300 and 1400 ms trigger on the second and third (300 and 400 ms after
     * 1000), while one at 1600 would not (600 ms) and would become the new reference.
     */
    private long lastClickTime;

    /**
     * 500毫秒内连续点击时触发分时标签的点击
     */
    private void onTimesViewClick(View view) {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 500) {
            // Simulates a click on the time tab view in the activity.
            mActivity.onClick(mActivity.findViewById(R.id.tab_time_content));
            return;
        }
        lastClickTime = time;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, stockType keeps the value the factory assigned and mStockInfo stays
        // null, so the chart cannot draw.
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        // The bundle copy matters because a recreated fragment loses the field set directly by the
        // factory; the current value is the fallback when the key is absent.
        stockType = bundle.getInt("type", stockType);
        mStockInfo = (StockInfoData) bundle.getSerializable("databean");
    }

    /**
     * Only 0 is sent as is; any other value is requested as type 3 in getData.
     */
    private int stockType;

    /**
     * The snapshot is kept even before the view exists, so a later updateTimeView can use it; the
     * views themselves are only touched after isCreateView is set.
     */
    public void setStockInfo(StockInfoData stockInfo) {
        if (stockInfo == null) {
            return;
        }
        mStockInfo = stockInfo;
        if (!isCreateView) {
            return;
        }
        mTimesView.setTradestatus(String.valueOf(stockInfo.getTradestatus()));
        // Previous close is the reference every panel price is colored against.
        double price = mStockInfo.getPreclose();

        mTimesView.setHighlimited(mStockInfo.getHighlimited(), mStockInfo.getLowlimited(), tradetype == 0);

        // Sell side: row n shows offer level n, and each bar is scaled against the offer total.
        if (mStockInfo.getOffersize() != null) {
            setPriceZero(op1, mStockInfo.getOffersize().getOs1());
            setPriceZero(op2, mStockInfo.getOffersize().getOs2());
            setPriceZero(op3, mStockInfo.getOffersize().getOs3());
            setPriceZero(op4, mStockInfo.getOffersize().getOs4());
            setPriceZero(op5, mStockInfo.getOffersize().getOs5());

            setBg(sell1Bg, mStockInfo.getOffersize().getOs1(), mStockInfo.getOffersize().getTotal());
            setBg(sell2Bg, mStockInfo.getOffersize().getOs2(), mStockInfo.getOffersize().getTotal());
            setBg(sell3Bg, mStockInfo.getOffersize().getOs3(), mStockInfo.getOffersize().getTotal());
            setBg(sell4Bg, mStockInfo.getOffersize().getOs4(), mStockInfo.getOffersize().getTotal());
            setBg(sell5Bg, mStockInfo.getOffersize().getOs5(), mStockInfo.getOffersize().getTotal());

        }
        if (mStockInfo.getOfferprice() != null) {
            setPriceZero(os1, mStockInfo.getOfferprice().getOp1(), price);
            setPriceZero(os2, mStockInfo.getOfferprice().getOp2(), price);
            setPriceZero(os3, mStockInfo.getOfferprice().getOp3(), price);
            setPriceZero(os4, mStockInfo.getOfferprice().getOp4(), price);
            setPriceZero(os5, mStockInfo.getOfferprice().getOp5(), price);
        }
        // Buy side is mapped in reverse: bp1 and buy1Bg show level 5 and bp5 and buy5Bg show level
        // 1, so row n holds level 6 minus n.
        if (mStockInfo.getBidsize() != null) {
            setPriceZero(bp1, mStockInfo.getBidsize().getBs5());
            setPriceZero(bp2, mStockInfo.getBidsize().getBs4());
            setPriceZero(bp3, mStockInfo.getBidsize().getBs3());
            setPriceZero(bp4, mStockInfo.getBidsize().getBs2());
            setPriceZero(bp5, mStockInfo.getBidsize().getBs1());

            setBg(buy1Bg, mStockInfo.getBidsize().getBs5(), mStockInfo.getBidsize().getTotal());
            setBg(buy2Bg, mStockInfo.getBidsize().getBs4(), mStockInfo.getBidsize().getTotal());
            setBg(buy3Bg, mStockInfo.getBidsize().getBs3(), mStockInfo.getBidsize().getTotal());
            setBg(buy4Bg, mStockInfo.getBidsize().getBs2(), mStockInfo.getBidsize().getTotal());
            setBg(buy5Bg, mStockInfo.getBidsize().getBs1(), mStockInfo.getBidsize().getTotal());

        }
        // Bid prices follow the same reversed order as the bid sizes above.
        if (mStockInfo.getBidprice() != null) {
            setPriceZero(bs1, mStockInfo.getBidprice().getBp5(), price);
            setPriceZero(bs2, mStockInfo.getBidprice().getBp4(), price);
            setPriceZero(bs3, mStockInfo.getBidprice().getBp3(), price);
            setPriceZero(bs4, mStockInfo.getBidprice().getBp2(), price);
            setPriceZero(bs5, mStockInfo.getBidprice().getBp1(), price);
        }
    }

    /**
     * 设置买卖5档余额
     */
    private void setBg(View view, int os, int total) {
        // The bar's layout params must be RelativeLayout params, otherwise this cast fails.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // A zero total collapses the bar instead of dividing by zero.
        if (total == 0) {
            layoutParams.width = 0;
        } else {
            // The full width is 125 dp in pixels times the level's share; the long cast keeps the
            // product from overflowing int, e.g. a 250 px full width with os 300 of total 1200
            // gives 62 px.
            layoutParams.width = (int) ((long) DisplayUtil.dip2px(125) * os / total);
        }
        view.setLayoutParams(layoutParams);
    }

    /**
     * 设置数量为0时的显示样式
     */
    private void setPriceZero(TextView textView, int num) {
        // Zero quantities display as a dash rather than 0.
        if (num == 0) {
            textView.setText("--");
        } else {
            textView.setText(formatWY(num));
        }
    }

    /**
     * Values below 10000 stay plain, values below 100000000 are shown in units of 万 and larger
     * ones in 亿, with at most two decimals, e.g. 123456 becomes 12.35万 and 250000000 becomes 2.5亿.
     */
    private String formatWY(int num) {
        DecimalFormat format = new DecimalFormat("#.##");
        if (num < 10000) {
            return String.valueOf(num);
        } else if (num < 100000000) {
            return format.format(num / 10000.0) + "万";
        } else {
            return format.format(num / 100000000.0) + "亿";
        }
    }


    @Override
    protected void getData() {
        // Without arguments nothing is requested at all.
        if (getArguments() == null) {
            return;
        }

        // The loading dialog appears only on the first load; later refreshes keep the current
        // chart on screen.
        if (mData == null) {
            loadingDialog();
        }
        ArrayMap<String, String> nVPs = new ArrayMap<>();
        // Any non-zero stockType is requested as 3.
        if (stockType == 0) {//stockType为0
            nVPs.put("stockType", String.valueOf(stockType));
        } else {
            nVPs.put("stockType", String.valueOf(3));//否则就为3
        }
        nVPs.put("symbol", symbol);
        new Gson().toJson(nVPs);


        RetrofitHelper.getInstance()
                .getStockApi(NewStockApi.class)
                .searchMarketMinute(nVPs)
                .execute(new Callback4Data<MinuteData>() {

                    @Override
                    public void onResponse(MinuteData bean) {
                        // Skips all view work if the host finished or this fragment detached while
                        // the request was running.
                        if (isHostFinishOrSelfDetach()) {
                            return;
                        }
                        mData = bean;
                        // In compare mode the main series is only stored here; drawing waits until
                        // the compare series arrives.
                        if (TextUtils.isEmpty(compareSymbol)) { //如果不是比较
                            updateTimeView();
                        } else { //如果是比较
                            getCompareData(compareSymbol, compareName);
                        }
                    }

                    @Override
                    public void onError(@NotNull BaseResponse response) {
                        // The dialog is closed even when the fragment is detached, before the
                        // toast guard.
                        closeLoadingDialog();
                        if (isHostFinishOrSelfDetach()) {
                            return;
                        }
                        toast(response.getMsg());
                    }

                    @Override
                    public void onAfter() {
                        // In compare mode after a response the dialog stays open until the compare
                        // request finishes in getCompareData.
                        if (TextUtils.isEmpty(compareSymbol)) {
                            closeLoadingDialog();
                        }

                    }
                });
    }


    @Override
    protected synchronized void updateTimeView() {
        // Drawing needs both the snapshot from setStockInfo and minute rows; if either is missing,
        // nothing is drawn until a later call.
        if (mStockInfo == null || mData == null || mData.getMindataSimplify() == null) {
            return;
        }
        mTimesView.setTradestatus(String.valueOf(mStockInfo.getTradestatus()));
        // Previous close is passed to the chart as a string.
        mTimesView.setData(mData.getTimesEntities(), mData.getPreclose() + "");
        mTimesView.invalidate();

    }

    /**
     * Builds a fragment without snapshot, listener or compare state.
     */
    public static MinTimeFragment newInstrance(String symbol, String name, int market, int stockType) {
        return newInstrance(symbol, name, market, stockType, null, null);
    }


    /**
     * Same market is a no-op; otherwise the market is stored and data is reloaded only when
     * automatic refresh is requested and the fragment is marked visible.
     */
    public void setMarket(int market, boolean needCompareAuto) {
        if (this.market == market) {
            return;
        }
        this.market = market;
        if (!needCompareAuto) {
            return;
        }
        if (!visible) {
            return;
        }
        getData();
    }


    private OnTimesTouchListner mOnTimesTouchListner;
    /**
     * Compare state: the second symbol, its display name and the flag choosing its request type,
     * plus the loaded compare series.
     */
    private String compareSymbol, compareName;
    private MinuteData compareData;
    private boolean compareStoke;

    /**
     * The listener is stored only in a field, not in the bundle, so a fragment the system
     * recreates from its arguments has no listener.
     */
    public static MinTimeFragment newInstrance(String symbol, String name,
                                               int market, int stockType, StockInfoData stockInfo, OnTimesTouchListner listner) {
        MinTimeFragment fg = new MinTimeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("symbol", symbol);
        bundle.putString("name", name);
        fg.stockType = stockType;
        bundle.putInt("market", market);
        bundle.putInt("type", stockType);
        bundle.putSerializable("databean", stockInfo);
        fg.setArguments(bundle);
        fg.mOnTimesTouchListner = listner;
        return fg;
    }

    /**
     * Same as above with compare state preset, so the first getData already takes the compare
     * branch; these compare fields are also kept outside the bundle.
     */
    public static MinTimeFragment newInstrance(String symbol, String name,
                                               int market, int stockType, StockInfoData stockInfo, OnTimesTouchListner listner,
                                               String compareSymbol, String compareName, boolean compareStoke) {
        MinTimeFragment fg = new MinTimeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("symbol", symbol);
        bundle.putString("name", name);
        fg.stockType = stockType;
        bundle.putInt("market", market);
        bundle.putInt("type", stockType);
        bundle.putSerializable("databean", stockInfo);
        fg.setArguments(bundle);
        fg.mOnTimesTouchListner = listner;
        fg.compareSymbol = compareSymbol;
        fg.compareName = compareName;
        fg.compareStoke = compareStoke;
        return fg;
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);
        // Data is reloaded every time the fragment becomes visible once its view exists.
        if (isVisibleToUser && isCreateView) {
            getData();
        }
    }

    public void setSszt(String str) {
        // Before the view is created this does nothing; afterwards chart and panel stay hidden,
        // since nothing here restores them.
        if (tradeLayout == null) {
            return;
        }
        tradeLayout.setVisibility(View.GONE);
        mTimesView.setVisibility(View.GONE);
        sszt.setVisibility(View.VISIBLE);
        sszt.setText(str);
    }

    /**
     * Receives what the chart reports while the user touches it.
     */
    public interface OnTimesTouchListner {
        /**
         * 显示数据
         */
        void onTimeDataChanged(TimesEntity entity, float floatPrice);

        void onDataShow(boolean isShow);
    }

    @Override
    public void showData(TimesEntity entity, float floatPrice) {
        // Forwards the touched point only when a listener was given to the factory.
        if (mOnTimesTouchListner != null) {
            mOnTimesTouchListner.onTimeDataChanged(entity, floatPrice);
        }
    }

    @Override
    public void isShowData(boolean isShow) {
        // Forwards whether the touch overlay is shown, again only with a listener.
        if (mOnTimesTouchListner != null) {
            mOnTimesTouchListner.onDataShow(isShow);
        }
    }

    /**
     * 获取比较的分时数据
     */
    private void getCompareData(String symbol, final String compareName) {
        ArrayMap<String, String> nVPs = new ArrayMap<>();
        nVPs.put("symbol", symbol);
        nVPs.put("stockType", compareStoke ? "0" : "3");
        RetrofitHelper.getInstance()
                .getStockApi(NewStockApi.class)
                .searchMarketMinute(nVPs)
                .execute(new Callback4Data<MinuteData>() {

                    @Override
                    public void onResponse(MinuteData bean) {
                        if (isHostFinishOrSelfDetach()) {
                            return;
                        }
                        compareData = bean;
                        // The chart gets both series together with the main and compare display
                        // names.
                        mTimesView.setCompareData(mData, compareData, stokeName, compareName);
                    }

                    @Override
                    public void onAfter() {
                        closeLoadingDialog();
                    }
                });
    }

    /**
     * State is cleared before the null check, so even without a view a later getData loads a
     * single series.
     */
    public void cancelCompare() {
        compareSymbol = null;
        compareName = null;
        compareStoke = false;
        compareData = null;
        if (mTimesView == null) {
            return;
        }
        // Turns compare drawing off and reloads the main series alone.
        mTimesView.setCompare(false);
        getData();

    }

    /**
     * Without visibility the request waits; the next onVisibilityChanged after view creation
     * starts it.
     */
    public void startCompare(String symbol, String name, boolean stoke, boolean isVisible) {
        this.compareSymbol = symbol;
        this.compareName = name;
        this.compareStoke = stoke;
        if (!isVisible) {
            return;
        }
        getData();
    }

    /**
     * Requires a loaded compare series and an index within its rows; columns 0 to 4 are read as
     * close, high, low, open and date, and the series previous close is attached to each bar.
     */
    @Override
    public KChartBean getChoseCompareData(int i) {
        List<String> data = compareData.getMindataSimplify().get(i);
        KChartBean bean = new KChartBean();
        bean.close = ParseUtil.parseFloat(data.get(0));
        bean.high = ParseUtil.parseFloat(data.get(1));
        bean.low = ParseUtil.parseFloat(data.get(2));
        bean.open = ParseUtil.parseFloat(data.get(3));
        bean.preClose = ParseUtil.parseFloat(compareData.getPreclose());
        bean.date = data.get(4);
        return bean;
    }

    /**
     * This flag is the one setMarket checks before reloading.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }


    /**
     * Three colors: above, equal to and below the previous close.
     */
    private int getPriceColor(double now, double preClose) {
        if (now > preClose) {
            return getResources().getColor(R.color.color_C03C33_100);
        } else if (now == preClose) {
            return getResources().getColor(R.color.color_808080_100);
        } else {
            return getResources().getColor(R.color.color_199D19_100);
        }
    }

    /**
     * 掌上买卖的价格显示颜色
     */
    private void setPriceColor(TextView textView, String s) {
        // A null price leaves the color unchanged.
        if (s == null) {
            return;
        }
        double mPrice = ParseUtil.parseDouble(s);
        if (mPrice == 0) {
            textView.setTextColor(getColor(R.color.color_4B4F63_100));
        } else {
            // Previous close is round-tripped through a string and parseFloat, so the comparison
            // runs at float precision.
            double preClose = ParseUtil.parseFloat(mStockInfo.getPreclose() + "");
            if (mPrice > preClose) {
                textView.setTextColor(getColor(R.color.color_DD2200_100));
            } else if (mPrice == preClose) {
                textView.setTextColor(getColor(R.color.color_4B4F63_100));
            } else {
                textView.setTextColor(getColor(R.color.color_33AA11_100));
            }
        }
    }

    /**
     * 掌上买卖设置价格
     */
    private void setPriceZero(TextView textView, String s, double pricePreClose) {
        // A price that parses to zero shows a grey dash; any other price is formatted by long2wy
        // and colored against the previous close.
        if (ParseUtil.parseDouble(s) == 0) {
            textView.setText("--");
            textView.setTextColor(getResources().getColor(R.color.color_808080_100));
        } else {
            textView.setText(StringUtil.long2wy(s));
            textView.setTextColor(getPriceColor(Double.parseDouble(s), pricePreClose));
        }
    }
}
