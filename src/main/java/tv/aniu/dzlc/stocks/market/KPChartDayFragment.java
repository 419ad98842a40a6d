/*
 * Shows a daily candlestick chart for one chosen index, with 000001 as the default. initView wires
 * the index-picker click, finds the chart, configures it and loads the first data. setChoseIndex
 * swaps the symbol and reloads. A response either carries hisdataFilter rows ready to use, or
 * carries parallel per-field lists that are packed into rows of that shape first. getKLineData
 * then turns the rows into chart beans, with getSingleLineData as a fallback, and the result is
 * handed to the adapter shared with the chart.
 */
package tv.aniu.dzlc.stocks.market;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.nordaza.klinelib.a.e_2;
import com.nordaza.klinelib.b.b;
import com.nordaza.klinelib.f.c_2;
import com.nordaza.klinelib.view.KChartView;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.http.NewStockApi;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.wintrader.bean.KChartBean;
import tv.aniu.dzlc.wintrader.bean.LinesData;

public class KPChartDayFragment extends BaseFragment {
    private KChartView kChartView;
    private TextView indexName;
    private e_2 kChartAdapter;
    /**
     * This default starts with "000", so the first request sends market "0".
     */
    private String choseSymbol = "000001";

    /**
     * The parent fragment must be a FengKouFragment, or the cast throws ClassCastException.
     */
    private void onIndexLayoutClick(View view) {
        ((FengKouFragment) getParentFragment()).showIndexChoseDialog();
    }

    public static KPChartDayFragment getInstance() {
        return new KPChartDayFragment();
    }

    private void getKChatData() {
        ArrayMap<String, String> params = new ArrayMap();
        params.put("symbol", choseSymbol);
        // The market is chosen only by the symbol prefix. "000001" sends "0", and any other
        // symbol, such as "399001", sends "1".
        if (choseSymbol.startsWith("000")) {
            params.put("market", "0");
        } else {
            params.put("market", "1");
        }
        params.put("jz", "1");
        params.put("startdate", "20180131");
        params.put("client", "1");
        params.put("frequency", "1");
        params.put("type", "3");
        params.put("stockType", "3");
        params.put("fq", "1");
        params.put("today", "1");
        // The same start value goes out under both "startdate" and "startDate". It is read back
        // from the map so the two keys cannot drift apart.
        params.put("startDate", params.get("startdate"));

        RetrofitHelper.getInstance().getStockApi(NewStockApi.class)
                .searchMarketDays("searchMarketDays", params)
                .execute(new Callback4Data<LinesData>() {
                    @Override
                    public void onResponse(LinesData data) {
                        // When no prebuilt rows come back, rows are rebuilt from the per-field
                        // lists so that one conversion path below handles both response shapes.
                        if (data.getHisdataFilter() == null || data.getHisdataFilter().size() == 0) {
                            List<String> closeprice = data.getCloseprice();
                            List<String> highprice = data.getHighprice();
                            List<String> lowprice = data.getLowprice();
                            List<String> openprice = data.getOpenprice();
                            List<String> preclose = data.getPreclose();
                            List<String> tradedate = data.getTradedate();
                            List<String> valuetoday = data.getValuetoday();
                            List<String> volumetoday = data.getVolumetoday();

                            List<List<String>> list = new ArrayList<>();
                            // Every field list is indexed by closeprice's positions, so each must
                            // be at least as long as closeprice, or get(i) throws
                            // IndexOutOfBoundsException.
                            for (int i = 0; i < closeprice.size(); i++) {
                                List<String> remark = new ArrayList<>();
                                // Each row has a fixed twelve-slot layout. Slots 3, 4, 5 and 9 are
                                // filled with empty strings only to hold the later fields at their
                                // indexes.
                                remark.add(0, closeprice.get(i));//收盘价
                                remark.add(1, highprice.get(i));//最高价
                                remark.add(2, lowprice.get(i));//最低价
                                remark.add(3, "");
                                remark.add(4, "");
                                remark.add(5, "");
                                remark.add(6, openprice.get(i));//开盘价
                                remark.add(7, preclose.get(i));//昨收价
                                remark.add(8, tradedate.get(i));
                                remark.add(9, "");
                                remark.add(10, valuetoday.get(i));//成交额
                                remark.add(11, volumetoday.get(i));//成交量
                                list.add(remark);
                            }
                            // The response is replaced by a fresh LinesData that holds only the
                            // rebuilt rows, so the calls below read just those rows.
                            data = new LinesData();
                            data.setHisdataFilter(list);
                        }

                        // getKLineData(null) is tried first, and getSingleLineData is used only
                        // when that list is empty. Only a null result stops the update.
                        List<KChartBean> list = data.getKLineData(null);
                        if (list.isEmpty()) {
                            list = data.getSingleLineData();
                        }
                        if (list == null) {
                            return;
                        }
                        // kChartAdapter exists before the first request, because initFkKChatView
                        // creates it before calling getKChatData.
                        kChartAdapter.l(list, true);
                    }
                });
    }

    // K线图表样式配置
    private void initFkKChatView() {
        // The adapter is created before the chart is set up and before the first fetch, because
        // the fetch callback uses it.
        kChartAdapter = new e_2();

        kChartView.h0(kChartAdapter);
        kChartView.i0(false);
        kChartView.Y1(false);
        kChartView.E0(4);
        kChartView.Z1(5003);
        kChartView.H0(6);
        kChartView.M0(4104);
        kChartView.a1(6001);
        kChartView.q1(true);
        kChartView.N0(130);
        kChartView.j1(40);
        kChartView.n0(6001);
        kChartView.O0(0);
        kChartView.D2(8001);
        kChartView.f1(7001);
        kChartView.G2(true);
        kChartView.m0(true);
        kChartView.T0(R.mipmap.ic_kline_logo);
        kChartView.I0(Color.parseColor("#DD2200"));
        kChartView.C0(Color.parseColor("#33AA11"));
        kChartView.D0(getResources().getColor(R.color.color_808080_100));
        kChartView.F0(getResources().getColor(R.color.color_000000_8));
        kChartView.d1(7);
        kChartView.z2(3);
        // Values are shown with two decimals in Locale.CHINA. For example, 3012.456 becomes
        // "3012.46". The formatter below uses the same format.
        kChartView.e1(new com.nordaza.klinelib.c.e_2() {

            @Override
            public String a(double value) {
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
        // The first two callbacks pass their value through unchanged. The last two widen the range
        // by 0.4% each way, so a max of 3000 becomes 3012 and a min of 2900 becomes 2888.4.
        kChartView.setMaxMinDeal(new b() {
            @Override
            public double a(double max) {
                return max;
            }

            @Override
            public double b(double min) {
                return min;
            }

            @Override
            public double c(double max) {
                return max * 1.004;
            }

            @Override
            public double d(double min) {
                return min * 0.996;
            }
        });
        // The first load runs only after all configuration, so the response lands in a ready
        // chart.
        getKChatData();

    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_kp_chart_day;
    }

    @Override
    protected void initView(View view) {
        view.findViewById(R.id.fk_index_layout).setOnClickListener(v -> onIndexLayoutClick(v));
        indexName = view.findViewById(R.id.fk_index_text);
        kChartView = view.findViewById(R.id.fk_kChartView);
        initFkKChatView();
    }

    /**
     * Call this only after initView, because indexName is assigned there. The reload uses the new
     * symbol and may change the market parameter.
     */
    public void setChoseIndex(String symbol, String name) {
        choseSymbol = symbol;
        indexName.setText(name);
        getKChatData();
    }
}
