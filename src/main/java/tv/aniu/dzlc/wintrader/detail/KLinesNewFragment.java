/*
 * Shows a candlestick chart for one symbol at a daily, weekly or monthly period, with a choice of
 * price adjustment, main overlay and sub-indicator. onCreate reads the arguments from newInstance.
 * initView sets up the chart and the three radio groups, then setKlineTarget restores the saved
 * KlineTargetBean into both the radios and the chart. getData builds the query map. For TYPE_DAY
 * it first fetches NorthCapitalBean data through getNorthCapitalData, and getKlineData then feeds
 * the chart adapter. targetBean is shared state, so setKlineTarget has to run before getData or
 * onCheckedChanged use it.
 */
package tv.aniu.dzlc.wintrader.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import androidx.collection.ArrayMap;

import com.nordaza.klinelib.a.c;
import com.nordaza.klinelib.base.BaseKChartView;
import com.nordaza.klinelib.c.e;
import com.nordaza.klinelib.view.KChartView;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.KlineTargetBean;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.StockApi;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.util.GsonUtils;
import tv.aniu.dzlc.common.util.SharedPreferencesUtil;
import tv.aniu.dzlc.wintrader.bean.KChartBean;
import tv.aniu.dzlc.wintrader.bean.KChartsEntity;
import tv.aniu.dzlc.wintrader.bean.LinesData;
import tv.aniu.dzlc.wintrader.bean.NorthCapitalBean;

/**
 * Listens to all three indicator radio groups itself through onCheckedChanged; bars are held in
 * the chart adapter rather than in base-class data.
 */
public class KLinesNewFragment extends BaseChartFragment<List<KChartsEntity>> implements RadioGroup.OnCheckedChangeListener {
    /**
     * 查询周期 日
     */
    public static final int TYPE_DAY = 1;
    /**
     * 查询周期 周
     */
    public static final int TYPE_WEEK = 7;
    /**
     * 查询周期 月
     */
    public static final int TYPE_MONTH = 30;
    protected String symbol;
    protected int market;
    protected int tradetype;
    /**
     * Period code, one of TYPE_DAY, TYPE_WEEK or TYPE_MONTH. Any other value takes the daily
     * endpoint in getData but counts as non-daily in setKlineTarget.
     */
    private int date;
    /**
     * When true, the next successful kline response passes true to adapter.a and clears this flag.
     */
    private boolean needFresh = false;

    private KChartView kChartView;
    private c adapter;

    /**
     * Set by setKlineTarget; getData and onCheckedChanged dereference it, which is why initView
     * calls setKlineTarget before lazyLoad.
     */
    private KlineTargetBean targetBean;
    /**
     * True while setKlineTarget checks the index radio, so that its fallback from target 3 is not
     * saved over the user's choice.
     */
    private boolean restoringIndex;

    private RadioGroup kFuquan;
    private RadioGroup kMain;
    private RadioGroup kZhishu;
    /**
     * Optional chart listener from newInstance. It is a plain field and not part of the Bundle, so
     * a fragment recreated by the system has none.
     */
    private BaseKChartView.a_2 listener;

    /**
     * Same as the five-argument form, with no chart listener.
     */
    public static KLinesNewFragment newInstance(String symbol, int market, int tradetype, int date) {
        return newInstance(symbol, market, tradetype, date, null);
    }

    /**
     * Stores symbol, market, type and date in the Bundle; onCreate and getData read them back
     * under the same keys.
     */
    public static KLinesNewFragment newInstance(String symbol, int market, int tradetype, int date, BaseKChartView.a_2 listener) {
        KLinesNewFragment fragment = new KLinesNewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("symbol", symbol);
        bundle.putInt("market", market);
        bundle.putInt("type", tradetype);
        bundle.putInt("date", date);
        fragment.setArguments(bundle);
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments the fields keep their defaults, e.g. date 0, which setKlineTarget
        // treats as a non-daily period.
        if (arguments == null) {
            return;
        }
        symbol = arguments.getString("symbol");
        market = arguments.getInt("market");
        tradetype = arguments.getInt("type");
        this.date = arguments.getInt("date");
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fg_lines_new;
    }

    @Override
    protected void initView(View rootView) {
        kChartView = rootView.findViewById(R.id.kChartView);
        adapter = new c<>();
        // Configures the chart through one builder chain. The two value formatters print two
        // decimals with Locale.CHINA, e.g. 3.5 → "3.50".
        kChartView.a(adapter)
                .e(false).a(false)
                .af(4).ak(5003).ae(6)
                .E(4104).k(6001)
                .f(true).ad(130).P(40).z(6001).I(0).ao(8001).an(7001).d(true).c(true)
                .L(getResources().getColor(R.color.red_c03c33))
                .M(getResources().getColor(R.color.green_199d19))
                .N(getResources().getColor(R.color.gray_808080))
                .Y(getResources().getColor(R.color.black_8alpha))
                .a(new e() {
                    @Override
                    public String a(double value) {
                        return String.format(Locale.CHINA, "%.02f", value);
                    }
                }).b(new e() {
                    @Override
                    public String a(double value) {
                        return String.format(Locale.CHINA, "%.02f", value);
                    }
                }).a(new com.nordaza.klinelib.c.a_2() {
                    @Override
                    public String a(Date date) {
                        return com.nordaza.klinelib.f.c.e.format(date);
                    }
                }).o().setMaxMinDeal(new com.nordaza.klinelib.b.a_2() {
            @Override
            public double a(double max) {
                return max * 1.03;
            }

            @Override
            public double b(double min) {
                return min * 0.96;
            }

            @Override
            public double c(double max) {
                return max * 1.03;
            }

            @Override
            public double d(double min) {
                return min * 0.96;
            }
        });
        View viewKline = rootView.findViewById(R.id.kline_type);
        // 横屏
        if (mActivity instanceof KLineHorizontalActivity) {
            viewKline.setVisibility(View.VISIBLE);
        } else {
            kChartView.setClickListener(v -> {
                //点击
                if (System.currentTimeMillis() - currentTime <= 200) {
                    mActivity.onClick(mActivity.findViewById(R.id.tab_time_content));
                    return;
                }
                currentTime = System.currentTimeMillis();
            });
            viewKline.setVisibility(View.GONE);
        }
        if (listener != null) {
            kChartView.a(listener);
        }
        kFuquan = rootView.findViewById(R.id.k_fuquan);
        kFuquan.setOnCheckedChangeListener(this);
        kMain = rootView.findViewById(R.id.k_main);
        kMain.setOnCheckedChangeListener(this);
        kZhishu = rootView.findViewById(R.id.k_zhishu);
        kZhishu.setOnCheckedChangeListener(this);
        // RadioGroup.check fires onCheckedChanged when the selection changes. Restoring a
        // different adjustment radio here therefore also calls getData.
        setKlineTarget();

        // Loads at once when the fragment is already visible.
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }

    /**
     * Time of the last chart click, compared against for the 200 ms double-tap check.
     */
    private long currentTime;

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);
        // Re-applies the saved choices each time the page becomes visible after its view exists. A
        // change saved under the shared klineTarget key elsewhere then shows up here.
        if (isVisibleToUser && isCreateView) {
            setKlineTarget();
        }
    }

    // 刷新K线指标
    public void setKlineTarget() {
        //初始化K线指标
        String s = (String) SharedPreferencesUtil.getData("klineTarget", "");
        // An empty or missing preference gives a default bean; otherwise the saved JSON is parsed.
        if (TextUtils.isEmpty(s)) {
            targetBean = new KlineTargetBean();
        } else {
            targetBean = GsonUtils.getObject(s, KlineTargetBean.class);
        }
        // dataStatus 0 selects chart mode 0 and the k_qianfuquan radio; any other value selects
        // mode 1 and k_bufuquan.
        kChartView.ai(targetBean.getDataStatus() == 0 ? 0 : 1);
        kFuquan.check(targetBean.getDataStatus() == 0 ? R.id.k_qianfuquan : R.id.k_bufuquan);
        // mainTarget 0 selects code 1001 and the MA radio; any other value selects 1002 and BOLL.
        kChartView.ah(targetBean.getMainTarget() == 0 ? 1001 : 1002);
        kMain.check(targetBean.getMainTarget() == 0 ? R.id.k_main_ma : R.id.k_main_boll);
        // Index target 3 is kept only on daily charts. A saved 3 on a weekly chart (date 7) is
        // shown as 0, while the stored value stays 3 because restoringIndex suppresses saving.
        int indexTarget = date != TYPE_DAY && targetBean.getIndexTarget() == 3 ? 0 : targetBean.getIndexTarget();
        restoringIndex = true;
        switch (indexTarget) {
            case 0:
                kZhishu.check(R.id.k_chengjiaoliang);
                kChartView.ag(4001).j(true);
                break;
            case 1:
                kZhishu.check(R.id.k_macd);
                kChartView.ag(4002).j(false);
                break;
            case 2:
                kZhishu.check(R.id.k_kdj);
                kChartView.ag(4003).j(false);
                break;
            // Covers 3 and any unknown saved value.
            default:
                kZhishu.check(R.id.k_nc);
                kChartView.ag(4007).j(false);
                break;
        }
        restoringIndex = false;
    }

    @Override
    protected void getData() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        // Fields are refreshed from the Bundle on every load.
        symbol = arguments.getString("symbol");
        market = arguments.getInt("market");
        tradetype = arguments.getInt("type");
        date = arguments.getInt("date");

        final ArrayMap<String, String> map = new ArrayMap<>();
        map.put("symbol", symbol);
        map.put("market", String.valueOf(market));
        // jz inverts dataStatus: 0 sends "1", any other value sends "0".
        map.put("jz", targetBean.getDataStatus() == 0 ? "1" : "0");
        String urlTailStr = "";
        // default shares the daily branch. Weekly and monthly send type "0" only when tradetype is
        // 3, otherwise "1", and add no client key.
        switch (date) {
            default:
            case TYPE_DAY:
                urlTailStr = "dailydata";
                map.put("startdate", "20130101");
                map.put("client", "1");
                map.put("type", String.valueOf(tradetype));
                break;
            case TYPE_WEEK:
                urlTailStr = "weekdata";
                map.put("type", tradetype == 3 ? "0" : "1");
                map.put("startdate", "20130101");
                break;
            case TYPE_MONTH:
                urlTailStr = "monthdata";
                map.put("type", tradetype == 3 ? "0" : "1");
                map.put("startdate", "20130101");
                break;
        }
        // Only TYPE_DAY loads north data first; an unknown date reaches the daily endpoint without
        // it.
        if (date == TYPE_DAY) {
            getNorthCapitalData(urlTailStr, map);
        } else {
            getKlineData(urlTailStr, map, null);
        }
    }

    /**
     * Adds name, frequency and the current time to the shared map and requests getNcData. Both
     * callbacks continue to getKlineData, passing the result on success or null on error, so a
     * failed north request still loads the chart.
     */
    private void getNorthCapitalData(String urlTailStr, ArrayMap<String, String> map) {
        // Shown only on the daily path; getKlineData's onAfter closes it.
        loadingDialog();
        map.put("name", "GGT");
        map.put("frequency", "1");
        map.put("ctime", DateUtils.getTimeStrHMS());
        RetrofitHelper.getInstance().getStockApi(StockApi.class)
                .getNcData(map).execute(new RetrofitCallBack<NorthCapitalBean>() {
            @Override
            public void onResponse(NorthCapitalBean data) {
                super.onResponse(data);
                getKlineData(urlTailStr, map, data);
            }

            @Override
            public void onError(@NotNull BaseResponse response) {
                getKlineData(urlTailStr, map, null);
            }
        });
    }

    private void getKlineData(String urlTailStr, ArrayMap<String, String> map, NorthCapitalBean northData) {
        // name belongs only to the north request and is stripped before the map is reused;
        // frequency and ctime stay in it.
        if (map.containsKey("name")) {
            map.remove("name");
        }
        RetrofitHelper.getInstance().getStockApi(StockApi.class).getTimeData(urlTailStr, map)
                .execute(new RetrofitCallBack<LinesData>() {
            @Override
            public void onResponse(LinesData data) {
                // Drops the result once the host is finishing or the fragment is detached, before
                // any view is touched.
                if (isHostFinishOrSelfDetach()) {
                    return;
                }
                if (data != null) {
                    // Merges the north data, which may be null, into the bars. An empty result
                    // falls back to single-line data, and a null fallback leaves the chart as it
                    // is.
                    List<KChartBean> kData = data.getKLineData(northData);
                    if (kData.isEmpty()) {
                        kData = data.getSingleLineData();
                    }
                    if (kData == null) {
                        return;
                    }

                    if (needFresh) {
                        needFresh = false;
                        adapter.a(kData, true);
                    } else {
                        // The second argument is false only when the adapter already holds a
                        // nonzero count equal to the new size. For example, 500 held and 500
                        // received gives false; 500 held and 501 received gives true.
                        adapter.a(kData, !(adapter.i() != 0 && adapter.i() == kData.size()));
                    }
                }
            }

            @Override
            public void onError(@NotNull BaseResponse response) {
                if (isHostFinishOrSelfDetach()) {
                    return;
                }
                toast(response.getMsg());
            }

            @Override
            public void onAfter() {
                closeLoadingDialog();
            }
        });

    }

    @Override
    protected void updateTimeView() {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Fuquan changes refetch, because jz depends on dataStatus. Main and sub-indicator changes
        // only redraw. The choices are held in targetBean and saved for setKlineTarget to restore.
        if (checkedId == R.id.k_bufuquan) {
            targetBean.setDataStatus(1);
            getData();
        } else if (checkedId == R.id.k_qianfuquan) {
            targetBean.setDataStatus(0);
            getData();
        } else if (checkedId == R.id.k_main_ma) {
            targetBean.setMainTarget(0);
            kChartView.ah(1001);
        } else if (checkedId == R.id.k_main_boll) {
            targetBean.setMainTarget(1);
            kChartView.ah(1002);
        } else if (checkedId == R.id.k_chengjiaoliang) {
            targetBean.setIndexTarget(0);
            kChartView.ag(4001).j(true);
        } else if (checkedId == R.id.k_macd) {
            targetBean.setIndexTarget(1);
            kChartView.ag(4002).j(false);
        } else if (checkedId == R.id.k_nc) {
            targetBean.setIndexTarget(3);
            kChartView.ag(4007).j(false);
        } else {
            // 默认KDJ
            targetBean.setIndexTarget(2);
            kChartView.ag(4003).j(false);
        }
        // Every branch, including the redraw-only ones, reaches this point, and the whole bean is
        // saved as JSON under klineTarget.
        if (!restoringIndex) {
            SharedPreferencesUtil.putData("klineTarget", GsonUtils.toJson(targetBean));
        }
    }

    @Override
    protected KChartBean getChoseCompareData(int id) {
        return null;
    }
}
