/*
 * Loads and draws candlestick data for one symbol at a day, week or month period in a KChartView,
 * optionally next to a second symbol for comparison. A load runs getData, then
 * getNorthCapitalData, then getKlineData, and ends in the adapter, or goes through getCompareData
 * first when a compare symbol is set. The user's adjustment, main and index choices live in
 * targetBean, which is stored as JSON under the "klineTarget" preference. setKlineTarget must run
 * before getData, because getData reads targetBean. The radio groups, taps on the chart's index
 * area and EventBus "refresh" events all change what is drawn without rebuilding the view.
 */
package tv.aniu.dzlc.wintrader.detail;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nordaza.klinelib.a.e_2;
import com.nordaza.klinelib.b.b;
import com.nordaza.klinelib.base.BaseKChartView;
import com.nordaza.klinelib.f.c_2;
import com.nordaza.klinelib.f.d_2;
import com.nordaza.klinelib.view.KChartView;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.KlineTargetBean;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.http.NewStockApi;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.GsonUtils;
import tv.aniu.dzlc.common.util.ParseUtil;
import tv.aniu.dzlc.common.util.SharedPreferencesUtil;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.wintrader.bean.KChartBean;
import tv.aniu.dzlc.wintrader.bean.KChartsEntity;
import tv.aniu.dzlc.wintrader.bean.LinesData;
import tv.aniu.dzlc.wintrader.bean.NorthCapitalBean;

/**
 * Takes the list of KChartsEntity as its generic type, and also listens to all three radio groups,
 * telling them apart by checked button id in onCheckedChanged.
 */
public class KLinesNewNewFragment extends BaseChartFragment<List<KChartsEntity>> implements RadioGroup.OnCheckedChangeListener {
    /**
     * The period constants have the same values as the "frequency" parameter the requests send, so
     * date picks both the endpoint and that value.
     */
    public static final int TYPE_DAY = 1;
    public static final int TYPE_WEEK = 7;
    public static final int TYPE_MONTH = 30;

    /**
     * Filled from the "symbol", "market" and "type" arguments. A tradetype of 3 makes week and
     * month requests send type "0", and a tradetype of 0 makes the north-capital request send
     * stockType "0".
     */
    protected String symbol;
    protected int market;
    protected int tradetype;

    /**
     * One of TYPE_DAY, TYPE_WEEK or TYPE_MONTH, taken from the "date" argument. Any other value
     * falls into the daily branch of the request switches.
     */
    private int date;
    private KChartView kChartView;
    private e_2 adapter;
    /**
     * Held only in the field, not in the arguments bundle, so it is set only on instances built
     * through newInstance.
     */
    private BaseKChartView.d_2 listener;
    private RadioGroup kFuquan;
    private RadioGroup kMain;
    private RadioGroup kZhishu;
    /**
     * Holds the adjustment status, main target and index target. It is null until setKlineTarget
     * runs, and getData and getCompareData read it.
     */
    private KlineTargetBean targetBean;
    private TextView sszt;
    /**
     * When compareSymbol is non-empty, every main load is routed through getCompareData.
     * compareStoke picks the stock or non-stock parameters for that request.
     */
    private String compareSymbol;
    private boolean compareStoke;
    /**
     * Rows of the compare symbol in the 12-slot layout built in the response handlers, read by
     * getChoseCompareData.
     */
    private List<List<String>> compareList;
    private String compareName;
    /**
     * When true, the next adapter update passes true as the refresh flag and then clears the
     * field.
     */
    private boolean needFresh = false;
    /**
     * Starts true, is set false when the north-capital reply has no formula rows, and is set back
     * to true when a reply has them.
     */
    private boolean hasNorthCapitalData = true;
    private boolean hasRzrqData = true;
    /**
     * True while setKlineTarget checks the index radio, so that its fallback from target 3 is not
     * saved over the user's choice.
     */
    private boolean restoringIndex;

    /**
     * The symbol, name, market, type and date go into the arguments bundle, which onCreate reads
     * back, while the listener is set straight on the field.
     */
    public static KLinesNewNewFragment newInstance(String symbol, String name, int market, int type, int date, BaseKChartView.d_2 listener) {
        KLinesNewNewFragment fragment = new KLinesNewNewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("symbol", symbol);
        bundle.putString("name", name);
        bundle.putInt("market", market);
        bundle.putInt("type", type);
        bundle.putInt("date", date);
        fragment.setArguments(bundle);
        fragment.listener = listener;
        return fragment;
    }

    /**
     * Same as the first factory, but it also sets the compare fields, so the first load already
     * draws the compare symbol.
     */
    public static KLinesNewNewFragment newInstance(String symbol, String name, int market, int type, int date, BaseKChartView.d_2 listener, String compareSymbol, String compareName, boolean compareStoke) {
        KLinesNewNewFragment fragment = new KLinesNewNewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("symbol", symbol);
        bundle.putString("name", name);
        bundle.putInt("market", market);
        bundle.putInt("type", type);
        bundle.putInt("date", date);
        fragment.setArguments(bundle);
        fragment.listener = listener;
        fragment.compareSymbol = compareSymbol;
        fragment.compareName = compareName;
        fragment.compareStoke = compareStoke;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }

        symbol = arguments.getString("symbol");
        market = arguments.getInt("market");
        tradetype = arguments.getInt("type");
        date = arguments.getInt("date");

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void updateTimeView() {

    }

    private long currentTime;

    // Two clicks within 200 ms switch to the time-sharing tab
    private void onChartDoubleClick(View view) {
        if (System.currentTimeMillis() - currentTime <= 200) {
            mActivity.onClick(mActivity.findViewById(R.id.tab_time_content));
            return;
        }
        currentTime = System.currentTimeMillis();
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fg_lines_new;
    }

    @Override
    protected void getData() {
        if (mActivity instanceof AssembleActivity) {
            String trading_status = ((AssembleActivity) mActivity).getSszt();
            if (!"1".equals(trading_status) && !"2".equals(trading_status)) {
                closeLoadingDialog();
                return;
            }

        }

        if (getArguments() == null) {
            return;
        }

        ArrayMap<String, String> httpParams = new ArrayMap<>();
        httpParams.put("symbol", symbol);
        httpParams.put("market", String.valueOf(market));
        // A dataStatus of 0, the k_qianfuquan choice, sends jz "1". Any other status sends "0".
        httpParams.put("jz", targetBean.getDataStatus() == 0 ? "1" : "0");
        String url = "dailydata";
//        frequency	true	k线频率 7：周，30：月，1：日
        switch (date) {
            case TYPE_WEEK:
                url = "weekdata";
                httpParams.put("type", tradetype == 3 ? "0" : "1");
                httpParams.put("startdate", "20180131");
                httpParams.put("frequency", "7");
                break;
            case TYPE_MONTH:
                url = "monthdata";
                httpParams.put("type", tradetype == 3 ? "0" : "1");
                httpParams.put("startdate", "20180131");
                httpParams.put("frequency", "30");
                break;
            default:
                url = "dailydata";
                httpParams.put("startdate", "20180131");
                httpParams.put("client", "1");
                httpParams.put("frequency", "1");
                httpParams.put("type", String.valueOf(tradetype));
                break;
        }
        getNorthCapitalData(url, httpParams);
    }

    private void getNorthCapitalData(final String url, final ArrayMap<String, String> params) {
        // Opens the loading dialog that the kline request's onAfter closes. It adds the
        // north-capital keys to the same map the kline request reuses. Both success and error go
        // on to getKlineData, with null on error, so the chart is loaded even when this request
        // fails.
        loadingDialog();
        params.put("name", "GGT");
        params.put("startDate", params.get("startdate"));
        if (tradetype == 0) {
            params.put("stockType", "0");
        } else {
            params.put("stockType", "3");
        }
        params.put("ctime", DateUtils.getTimeStrHMS());
        RetrofitHelper.getInstance().getStockApi(NewStockApi.class).getNcData(params).execute(new Callback4Data<NorthCapitalBean>() {
            @Override
            public void onResponse(NorthCapitalBean data) {
                super.onResponse(data);
                getKlineData(url, params, data);
            }

            @Override
            public void onError(BaseResponse response) {
                super.onError(response);
                getKlineData(url, params, null);
            }
        });

    }

    private void getKlineData(final String url, final ArrayMap<String, String> params, final NorthCapitalBean bean) {
        // A missing or empty formula list clears hasNorthCapitalData. If index target 3 is active,
        // it switches back to target 0 with the same J0 and A2 calls used elsewhere for target 0.
        if (bean == null || bean.getFormuladata() == null || bean.getFormuladata().isEmpty()) {
            hasNorthCapitalData = false;
            if (targetBean.getIndexTarget() == 3) {
                targetBean.setIndexTarget(0);
                kChartView.J0(4001);
                kChartView.A2(true);
            }
        } else {
            hasNorthCapitalData = true;
        }
        // The map is shared with the north-capital request, so its "name" key is dropped here, and
        // "startDate" is set again from "startdate".
        if (params.containsKey("name")) {
            params.remove("name");
        }
        params.put("fq", params.get("jz"));
        // The url from getData picks the method: "dailydata" gives searchMarketDays, "monthdata"
        // gives searchMarketMonths, and anything else gives searchMarketWeeks.
        String methodName = "dailydata".equals(url) ? "searchMarketDays" : ("monthdata".equals(url) ? "searchMarketMonths" : "searchMarketWeeks");
        // The "today" value depends only on AppUtils.appName(): 1 sends "2", and any other value
        // sends "1".
        params.put("today", 1 == AppUtils.appName() ? "2" : "1");
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        params.put("startDate", params.get("startdate"));
        RetrofitHelper.getInstance().getStockApi(NewStockApi.class).searchMarketDays(methodName, params).execute(new Callback4Data<LinesData>() {
            @Override
            public void onResponse(LinesData data) {
                // When the reply has no row list, rows are rebuilt from its column lists. Each row
                // has 12 slots: close, high, low, three empty slots, open, previous close, trade
                // date, an empty slot, value and volume. The loop runs to the length of
                // closeprice, so every other list must be at least that long.
                if (data.getHisdataFilter() == null || data.getHisdataFilter().size() == 0) {
                    List<String> closeprice = data.getCloseprice();
                    List<String> highprice = data.getHighprice();
                    List<String> lowprice = data.getLowprice();
                    List<String> openprice = data.getOpenprice();
                    List<String> preclose = data.getPreclose();
                    List<String> tradedate = data.getTradedate();
                    List<String> valuetoday = data.getValuetoday();
                    List<String> volumetoday = data.getVolumetoday();
                    List<List<String>> temp = new ArrayList<>();
                    for (int i = 0; i < closeprice.size(); i++) {
                        List<String> array = new ArrayList<>();
                        array.add(0, closeprice.get(i));
                        array.add(1, highprice.get(i));
                        array.add(2, lowprice.get(i));
                        array.add(3, "");
                        array.add(4, "");
                        array.add(5, "");
                        array.add(6, openprice.get(i));
                        array.add(7, preclose.get(i));
                        array.add(8, tradedate.get(i));
                        array.add(9, "");
                        array.add(10, valuetoday.get(i));
                        array.add(11, volumetoday.get(i));
                        temp.add(array);
                    }
                    String attnDate = data.getAttnDatesStr();
                    // The replacement object carries only the attention dates and the rebuilt
                    // rows, so any other field of the reply is not passed on to getKLineData.
                    data = new LinesData();
                    data.setAttnDates(attnDate);
                    data.setHisdataFilter(temp);
                }

                // Passes the north-capital reply, which may be null, so its data can be merged
                // into the beans. An empty result falls back to the single-line data below.
                List<KChartBean> beans = data.getKLineData(bean);

                if (beans.isEmpty()) {
                    // fall back to the single-line data
                    beans = data.getSingleLineData();
                }
                if (beans == null) return;
                // In compare mode the adapter is not fed here. getCompareData receives these beans
                // and hands them to the adapter together with the compare prices.
                if (!TextUtils.isEmpty(compareSymbol)) {
                    kChartView.setCompare(true);
                    kChartView.h1(stokeName, compareName);
                    getCompareData(compareSymbol, beans);
                } else {
                    kChartView.setCompare(false);
                    kChartView.setAttnDates(data.getAttnDates());

                    if (needFresh) {
                        needFresh = false;
                        adapter.l(beans, true);
                    } else {
                        // The flag is true when a() returns 0 or a count different from the new
                        // list. For example, 250 before and 251 now gives true, while 250 and 250
                        // gives false.
                        adapter.l(beans, adapter.a() == 0 || adapter.a() != beans.size());
                    }
                }
            }

            @Override
            public void onError(@NotNull BaseResponse response) {
                // Shows the error message only while the fragment is still attached to a running
                // host.
                if (isHostFinishOrSelfDetach()) return;

                toast(response.getMsg());
            }

            @Override
            public void onAfter() {
                closeLoadingDialog();
            }
        });
    }

    @Override
    protected void initView(View container) {
        if (getArguments() != null && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        sszt = container.findViewById(R.id.sszt_status);
        kChartView = container.findViewById(R.id.kChartView);
        adapter = new e_2<>();
        kChartView.h0(adapter);
        kChartView.i0(false);
        kChartView.Y1(false);
        kChartView.E0(4);
        kChartView.Z1(5003);
        kChartView.H0(6);
        kChartView.M0(4104);
        kChartView.a1(6001);
        kChartView.q1(true);
        kChartView.N0(130.0F);
        kChartView.j1(40.0F);
        kChartView.n0(6001);
        kChartView.O0(0.0F);
        kChartView.D2(8001);
        kChartView.f1(7001);
        kChartView.G2(true);
        kChartView.m0(true);
        kChartView.T0(R.mipmap.ic_kline_logo);
        //涨的颜色
        kChartView.I0(Color.parseColor("#DD2200"));
        //跌的颜色
        kChartView.C0(Color.parseColor("#33AA11"));
        kChartView.D0(getResources().getColor(R.color.color_808080_100));
        kChartView.F0(getResources().getColor(R.color.color_000000_8));
        kChartView.e1(new com.nordaza.klinelib.c.e_2() {
            @Override
            public String a(double value) {
                // Price labels on both axes use two decimals under Locale.CHINA, for example
                // 12.3456 shows as 12.35.
                return String.format(Locale.CHINA, "%.02f", value);
            }
        });
        kChartView.t2(new com.nordaza.klinelib.c.e_2() {
            @Override
            public String a(double value) {
                return String.format(Locale.CHINA, "%.02f", value);
            }
        });
        kChartView.B0(new com.nordaza.klinelib.c.a() {

            @Override
            public String a(Date date) {
                return c_2.a.format(date);
            }
        });
        kChartView.Y();
        kChartView.A0(date);
        // Each hook multiplies the extreme it is given. A max price of 100 becomes 96, a min price
        // of 50 becomes 51.5, a max volume of 1000 becomes 1030, and a min volume of 1000 becomes
        // 960.
        kChartView.setMaxMinDeal(new b() {
            @Override
            public double a(double maxPrice) {
                return maxPrice * (0.96);
            }

            @Override
            public double b(double minPrice) {
                return minPrice * (1.03);
            }

            @Override
            public double c(double maxVol) {
                return maxVol * 1.03;
            }

            @Override
            public double d(double minVol) {
                return minVol * (0.96);
            }
        });

        View klineTypeView = container.findViewById(R.id.kline_type);
        // In KLineHorizontalActivity the kline_type view is shown and j1 is given 0 instead of the
        // 40 set above. No chart tap handlers are attached there.
        if (mActivity instanceof KLineHorizontalActivity) {
            klineTypeView.setVisibility(View.VISIBLE);
            kChartView.j1(0.0F);
        } else {
            kChartView.Q(this::onChartDoubleClick);

            // Each tap moves through index targets 0, 1, 2, 3 and back to 0, and skips 3 when the
            // last load had no north-capital data. Every tap saves the bean, including a draw
            // position outside the four handled cases, which saves it unchanged.
            kChartView.R(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (kChartView.getIndexDrawPosition()) {
                        case 4001:
                            targetBean.setIndexTarget(1);
                            kChartView.J0(4002);
                            kChartView.A2(false);
                            break;
                        case 4002:
                            targetBean.setIndexTarget(2);
                            kChartView.J0(4003);
                            kChartView.A2(false);
                            break;
                        case 4003:
                            if (hasNorthCapitalData) {
                                targetBean.setIndexTarget(3);
                                kChartView.J0(4007);
                                kChartView.A2(false);
                            } else {
                                targetBean.setIndexTarget(0);
                                kChartView.J0(4001);
                                kChartView.A2(true);
                            }
                            break;
                        case 4007:
                            targetBean.setIndexTarget(0);
                            kChartView.J0(4001);
                            kChartView.A2(true);
                            break;
                    }
                    SharedPreferencesUtil.putData("klineTarget", new Gson().toJson(targetBean));
                }
            });
            klineTypeView.setVisibility(View.GONE);

            // When the trading status is not "1" or "2", the status text replaces the chart and
            // the method returns before the radio groups, setKlineTarget and getData run. The
            // groups stay null, and setKlineTarget checks for that when it is called later.
            if (activity instanceof AssembleActivity) {
                String trading_status = ((AssembleActivity) mActivity).getSszt();
                if (!"1".equals(trading_status) && !"2".equals(trading_status)) {
                    setSszt(((AssembleActivity) mActivity).getSsztText());
                    return;
                }

            }
        }

        if (listener != null) {
            kChartView.i1(listener);
        }

        kFuquan = container.findViewById(R.id.k_fuquan);
        kFuquan.setOnCheckedChangeListener(this);

        kMain = container.findViewById(R.id.k_main);
        kMain.setOnCheckedChangeListener(this);

        kZhishu = container.findViewById(R.id.k_zhishu);
        kZhishu.setOnCheckedChangeListener(this);

        // Must come before getData, which reads targetBean for the jz value.
        setKlineTarget();
        getData();

    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (visible) {
            if (isCreateView) {
                setKlineTarget();
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkId) {
        if (checkId == R.id.k_bufuquan) {
            targetBean.setDataStatus(1);
            kChartView.W(1);
            getData();
        } else if (checkId == R.id.k_qianfuquan) {
            targetBean.setDataStatus(0);
            kChartView.W(0);
            getData();
        } else if (checkId == R.id.k_main_ma) {
            targetBean.setMainTarget(0);
            kChartView.X(1001);
        } else if (checkId == R.id.k_main_boll) {
            targetBean.setMainTarget(1);
            kChartView.X(1002);
        } else if (checkId == R.id.k_chengjiaoliang) {
            targetBean.setIndexTarget(0);
            kChartView.J0(4001);
            kChartView.A2(true);
        } else if (checkId == R.id.k_macd) {
            targetBean.setIndexTarget(1);
            kChartView.J0(4002);
            kChartView.A2(false);
        } else if (checkId == R.id.k_nc) {
            targetBean.setIndexTarget(3);
            kChartView.J0(4007);
            kChartView.A2(false);
        } else if (checkId == R.id.k_kdj) {
            targetBean.setIndexTarget(2);
            kChartView.J0(4003);
            kChartView.A2(false);
        }
        // setChecked calls from setKlineTarget also reach this listener, so saving is skipped
        // while restoringIndex is set. Without this, a fallback to target 0 would overwrite a
        // stored 3.
        if (!restoringIndex) {
            SharedPreferencesUtil.putData("klineTarget", new Gson().toJson(targetBean));
        }
    }

    /**
     * An empty stored string gives a default KlineTargetBean, and otherwise the JSON is parsed.
     * Checking the adjustment button here can fire onCheckedChanged and so start a getData call
     * when that button changes.
     */
    public void setKlineTarget() {
        String targetStr = (String) SharedPreferencesUtil.getData("klineTarget", "");
        if (TextUtils.isEmpty(targetStr)) {
            targetBean = new KlineTargetBean();
        } else {
            targetBean = GsonUtils.getObject(targetStr, KlineTargetBean.class);
        }
        kChartView.W(targetBean.getDataStatus() == 0 ? 0 : 1);

        if (kFuquan != null) {
            RadioButton fuquan = kFuquan.findViewById(targetBean.getDataStatus() == 0 ? R.id.k_qianfuquan : R.id.k_bufuquan);
            fuquan.setChecked(true);
        }

        if (kMain != null) {
            RadioButton main = kMain.findViewById(targetBean.getMainTarget() == 0 ? R.id.k_main_ma : R.id.k_main_boll);
            main.setChecked(true);
        }

        int indexKind = targetBean.getIndexTarget();
        // When the last load had no north-capital data, a stored target 3 is shown as target 0.
        // The listener may then set 0 in memory, but the stored value keeps 3.
        if (!hasNorthCapitalData && indexKind == 3) {
            indexKind = 0;
        }
        if (kZhishu == null) {
            return;
        }

        restoringIndex = true;
        switch (indexKind) {
            case 0:
                RadioButton volume = kZhishu.findViewById(R.id.k_chengjiaoliang);
                volume.setChecked(true);
                kChartView.J0(4001);
                kChartView.A2(true);
                break;
            case 1:
                RadioButton macd = kZhishu.findViewById(R.id.k_macd);
                macd.setChecked(true);
                kChartView.J0(4002);
                kChartView.A2(false);
                break;
            case 2:
                RadioButton kdj = kZhishu.findViewById(R.id.k_kdj);
                kdj.setChecked(true);
                kChartView.J0(4003);
                kChartView.A2(false);
                break;
            // Any index target other than 0, 1 or 2 is shown as the k_nc choice.
            default:
                RadioButton nc = kZhishu.findViewById(R.id.k_nc);
                nc.setChecked(true);
                kChartView.J0(4007);
                kChartView.A2(false);
                break;
        }
        restoringIndex = false;
    }

    public void setMarket(int market, boolean refresh) {
        // An unchanged market is ignored. A new one is stored, and data reloads only when refresh
        // is requested and the fragment is visible.
        if (this.market == market) {
            return;
        }
        this.market = market;
        if (refresh && visible) {
            setKlineTarget();
            getData();
        }
    }

    public void setShowType(int showNum) {
        // Fixes how many items fit: showNum * 22 - 1, capped by a() when a() is positive. For
        // example, showNum 3 gives 65, and with a() at 40 it gives 40 and scrolling is off. The
        // width passed to q0 and the line width is the display height minus 66 dp, divided by that
        // count.
        kChartView.setScaleEnable(false);
        int itemCount = showNum * 22 - 1;
        if (adapter.a() > 0) {
            itemCount = Math.min(itemCount, adapter.a());
        }
        kChartView.setScrollEnable(itemCount < adapter.a());
        kChartView.q0((DisplayUtil.getDisplayHeight() - DisplayUtil.dip2px(66.0)) / itemCount);
        kChartView.setMainRenderLineWidth((DisplayUtil.getDisplayHeight() - DisplayUtil.dip2px(66.0)) / itemCount);
        kChartView.setScaleX(1);
        kChartView.M0(4105);
        adapter.i(true);
        adapter.f();
    }

    public void setShowCandleType() {
        // Returns before the view exists, since kChartView and adapter are only set in initView.
        // It puts back scaling, the 4104 mode from initView, and sizes from d_2.a for 6 and 4,
        // undoing setShowType.
        if (!isCreateView) return;

        kChartView.setScaleEnable(true);
        kChartView.q0(d_2.a(activity, 6.0F));
        kChartView.p0(d_2.a(activity, 4.0F));
        kChartView.setScaleX(1);
        kChartView.M0(4104);
        adapter.i(true);
        adapter.f();
    }

    /**
     * Passes no main beans, so the adapter's refresh flag then depends only on a() returning 0.
     */
    private void getCompareData(String compareSymbol) {
        getCompareData(compareSymbol, null);
    }

    private void getCompareData(String compareSymbol, final List<KChartBean> beans) {
        // Unlike the main load, this skips the north-capital request. A stock compare uses
        // tradeType 1, market "0" and stockType "0", and anything else uses 3, "1" and "3". A
        // symbol starting with "0" always gets market "0", so a non-stock "000001" is sent with
        // market "0" but stockType "3".
        loadingDialog();
        int tradeType = compareStoke ? 1 : 3;
        ArrayMap<String, String> param = new ArrayMap<>();
        param.put("symbol", compareSymbol);
        param.put("market", compareStoke ? "0" : "1");
        param.put("stockType", compareStoke ? "0" : "3");
        if (compareSymbol.startsWith("0")) {
            param.put("market", "0");
        }
        param.put("jz", targetBean.getDataStatus() == 0 ? "1" : "0");
        param.put("fq", targetBean.getDataStatus() == 0 ? "1" : "0");
        param.put("ctime", DateUtils.getTimeStrHMS());
        param.put("today", 1 == AppUtils.appName() ? "2" : "1");
        String url = "searchMarketDays";
        switch (date) {
            case TYPE_WEEK:
                param.put("type", tradeType == 3 ? "0" : "1");
                param.put("startDate", "20180131");
                param.put("frequency", "7");
                url = "searchMarketWeeks";
                break;
            case TYPE_MONTH:
                param.put("type", tradeType == 3 ? "0" : "1");
                param.put("startDate", "20180131");
                param.put("frequency", "30");
                url = "searchMarketMonths";
                break;
            default:
                param.put("startDate", "20180131");
                param.put("frequency", "1");
                param.put("client", "1");
                param.put("type", String.valueOf(tradeType));
                url = "searchMarketDays";
                break;
        }
        RetrofitHelper.getInstance().getStockApi(NewStockApi.class).searchMarketDays(url, param).execute(new Callback4Data<LinesData>() {
            @Override
            public void onResponse(LinesData data) {
                // Also returns before the loading dialog state is touched, but onAfter still
                // closes it.
                if (isHostFinishOrSelfDetach() || data == null) return;
                if (data.getHisdataFilter() == null || data.getHisdataFilter().size() == 0) {
                    List<String> closeprice = data.getCloseprice();
                    List<String> highprice = data.getHighprice();
                    List<String> lowprice = data.getLowprice();
                    List<String> openprice = data.getOpenprice();
                    List<String> preclose = data.getPreclose();
                    List<String> tradedate = data.getTradedate();
                    List<String> valuetoday = data.getValuetoday();
                    List<String> volumetoday = data.getVolumetoday();
                    List<List<String>> temp = new ArrayList<>();
                    for (int i = 0; i < closeprice.size(); i++) {
                        List<String> array = new ArrayList<>();
                        array.add(0, closeprice.get(i));
                        array.add(1, highprice.get(i));
                        array.add(2, lowprice.get(i));
                        array.add(3, "");
                        array.add(4, "");
                        array.add(5, "");
                        array.add(6, openprice.get(i));
                        array.add(7, preclose.get(i));
                        array.add(8, tradedate.get(i));
                        array.add(9, "");
                        array.add(10, valuetoday.get(i));
                        array.add(11, volumetoday.get(i));
                        temp.add(array);
                    }
                    // Here the rebuilt rows are set on the same reply object, so its other fields
                    // stay available to getComparePrice.
                    data.setHisdataFilter(temp);
                }

                // Stored so getChoseCompareData can read single rows later.
                compareList = data.getHisdataFilter();
                List<Float> compareBeans = data.getComparePrice();
                kChartView.setCompare(true);
                kChartView.h1(stokeName, compareName);
                if (needFresh) {
                    needFresh = false;
                    adapter.n(compareBeans, beans, true);
                } else {
                    // The size test runs only when main beans were given, because the overload
                    // passes null.
                    adapter.n(compareBeans, beans, adapter.a() == 0 || (beans != null && adapter.a() != beans.size()));
                }
            }

            @Override
            public void onAfter() {
                closeLoadingDialog();
            }
        });
    }

    /**
     * The compare settings are always stored, so a later load uses them even when the chart is not
     * reloaded now. The visible parameter here shadows the field.
     */
    public void startCompare(String compareSymbol, String compareName, boolean compareStoke, boolean visible) {
        this.compareSymbol = compareSymbol;
        this.compareName = compareName;
        this.compareStoke = compareStoke;
        if (!visible) {
            return;
        }
        kChartView.Z();
        getCompareData(compareSymbol);
    }

    /**
     * Once compareSymbol is null, later main loads take the non-compare branch in getKlineData,
     * even when the chart is not redrawn now.
     */
    public void cancelCompare() {
        compareSymbol = null;
        compareName = null;
        compareList = null;
        if (!visible) {
            return;
        }
        kChartView.Z();
        kChartView.setCompare(false);
        kChartView.invalidate();
    }

    @Override
    public KChartBean getChoseCompareData(int position) {
        List<String> bean = compareList.get(compareList.size() - position);
        KChartBean kChartBean = new KChartBean();

        kChartBean.close = ParseUtil.parseFloat(bean.get(0));
        kChartBean.high = ParseUtil.parseFloat(bean.get(1));
        kChartBean.low = ParseUtil.parseFloat(bean.get(2));
        kChartBean.open = ParseUtil.parseFloat(bean.get(6));
        kChartBean.preClose = ParseUtil.parseFloat(bean.get(7));
        kChartBean.date = bean.get(8);
        kChartBean.amount = ParseUtil.parseFloat(bean.get(10));
        kChartBean.vol = ParseUtil.parseFloat(bean.get(11));

        return kChartBean;
    }

    public void setSszt(String text) {
        // Does nothing before the view exists. INVISIBLE hides the chart but keeps its layout
        // space for the status text.
        if (kChartView == null) return;

        kChartView.setVisibility(View.INVISIBLE);
        sszt.setVisibility(View.VISIBLE);
        sszt.setText(text);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEventBusBean event) {
        if (event.tag.equals("refresh")) {
            if (TextUtils.isEmpty(event.content)) return;
            if (date != TYPE_DAY) return;
            if ("add".equals(event.content)) {
                if (adapter.k() == null || adapter.k().isEmpty()) return;
                KChartBean kChartBean = (KChartBean) adapter.k().get(adapter.k().size() - 1);
                kChartView.setAttnDates(kChartBean.getDate());
            } else {
                kChartView.setAttnDates(0L);
            }
            kChartView.invalidate();
        }
    }
}
