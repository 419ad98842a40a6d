/*
 * Shows a market statistics panel. A repeating timer requests one table of rows, splits each row's
 * columns into time series and feeds them to four KPChartView line charts, their HTML captions and
 * a five-cell weighted strip. mTimeCount drives getData only while the fragment's views exist and
 * it is visible. The response callback calls the five set...Data methods, which use the view
 * fields that initView assigns. KpZdAdapter holds which of the fourth chart's six series are
 * shown, and both setZrztddgzData and refreshShowChange read that selection.
 */
package tv.aniu.dzlc.stocks.market;

import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.GphqtjzdfBean;
import tv.aniu.dzlc.bean.HomeStockBean;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.http.NewStockApi;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.ParseUtil;
import tv.aniu.dzlc.common.util.TimeCount;
import tv.aniu.dzlc.wintrader.widget.KPChartView;

public class StokeZdFragment extends BaseFragment  {
    private KPChartView szxdChartView;
    private TextView szxdMax;
    private KPChartView ztdtChartView;
    private TextView ztdtMax;
    private KPChartView zdfzzChartView;
    private TextView zdfzzMax;
    private KPChartView ztddgzChartView;
    private KpZdAdapter ztddgzAdapter;
    private TextView kpZrfb1;
    private TextView kpZrfb2;
    private TextView kpZrfb3;
    private TextView kpZrfb4;
    private TextView kpZrfb5;

    /**
     * Six series labels, indexed the same way as ztddgzList, KpZdAdapter.colors and the adapter's
     * choseS array in setZrztddgzData.
     */
    private final String[] ztddgzStr = {"\u4e0a\u65e5\u6da8\u505c\u80a1\u6da8\u5e45",
            "\u4e0a\u65e5\u6da8\u505c\u80a1\u51c0\u6da8\u5e45",
            "\u4e0a\u65e5\u8dcc\u505c\u80a1\u6da8\u5e45",
            "\u4e0a\u65e5\u8dcc\u505c\u80a1\u51c0\u6da8\u5e45",
            "\u4e0a\u65e5\u5927\u8dcc\u80a1\u6da8\u5e45",
            "\u4e0a\u65e5\u5927\u8dcc\u80a1\u51c0\u6da8\u5e45",};

    /**
     * Both parameters are ignored. The whole selection array is read back from the adapter, so one
     * call re-syncs every series' visibility, not just the toggled position.
     */
    private void refreshShowChange(int position, boolean choseS) {
        ztddgzChartView.setShowChange(ztddgzAdapter.getChoseS());
    }

    /**
     * Returns the series labels in bean order, so adapter item i names chart series i.
     */
    private List<String> getAdapterList(List<GphqtjzdfBean> beans){
        List<String> strings = new ArrayList<>();
        for (GphqtjzdfBean bean : beans) {
            strings.add(bean.getLxmc());
        }
        return strings;
    }

    /**
     * The interval argument is 30000 and the total is Integer.MAX_VALUE, so the timer keeps
     * ticking until it is cancelled, with each tick starting a fresh request.
     */
    private final TimeCount mTimeCount = new TimeCount(Integer.MAX_VALUE, 30000,
            new TimeCount.SimpleCountOverListener() {

                @Override
                public void onCountTick(long millisUntilFinished) {
                    getData();
                }
            });

    /**
     * Starts an asynchronous request; all parsing and view updates happen later in onResponse.
     */
    private void getData() {
        RetrofitHelper.getInstance().getStockApi(NewStockApi.class)
                .getHomeStockData()
                .execute(new Callback4Data<HomeStockBean>() {
                    @Override
                    public void onResponse(HomeStockBean data) {
                        super.onResponse(data);
                        // A null body, a missing table or an empty table leaves all views
                        // unchanged. An empty table would otherwise fail at rawDatas.get(size -
                        // 1).
                        if (data == null || data.getGphqtjdata() == null || data.getGphqtjdata().isEmpty()) {
                            return;
                        }
                        // Each inner list is one row, with column 0 as the time key. Every row
                        // must hold at least 34 entries, because indices up to 33 are read; a
                        // shorter row throws IndexOutOfBoundsException.
                        List<List<String>> rawDatas = data.getGphqtjdata();
                        List<GphqtjzdfBean.GpData> xsData = new ArrayList<>();
                        List<GphqtjzdfBean.GpData> dsData = new ArrayList<>();
                        List<GphqtjzdfBean.GpData> zdf = new ArrayList<>();
                        List<GphqtjzdfBean.GpData> jzdf = new ArrayList<>();
                        List<GphqtjzdfBean.GpData> ztsz = new ArrayList<>();
                        List<GphqtjzdfBean.GpData> ztxd = new ArrayList<>();
                        List<GphqtjzdfBean.GpData> ztddgz1 = new ArrayList<>();
                        List<GphqtjzdfBean.GpData> ztddgz2 = new ArrayList<>();
                        List<GphqtjzdfBean.GpData> ztddgz3 = new ArrayList<>();
                        List<GphqtjzdfBean.GpData> ztddgz4 = new ArrayList<>();
                        List<GphqtjzdfBean.GpData> ztddgz5 = new ArrayList<>();
                        List<GphqtjzdfBean.GpData> ztddgz6 = new ArrayList<>();
                        List<List<GphqtjzdfBean.GpData>> ztddgzList = new ArrayList<>();
                        ztddgzList.add(ztddgz1);
                        ztddgzList.add(ztddgz2);
                        ztddgzList.add(ztddgz3);
                        ztddgzList.add(ztddgz4);
                        ztddgzList.add(ztddgz5);
                        ztddgzList.add(ztddgz6);

                        // Each row adds exactly one point to every series, so all twelve lists
                        // stay the same length and share the same time keys.
                        for (List<String> values : rawDatas) {
                            String jsonTime = values.get(0);
                            xsData.add(new GphqtjzdfBean.GpData(jsonTime, values.get(6)));
                            dsData.add(new GphqtjzdfBean.GpData(jsonTime, values.get(7)));
                            zdf.add(new GphqtjzdfBean.GpData(jsonTime, values.get(2)));
                            jzdf.add(new GphqtjzdfBean.GpData(jsonTime, values.get(22)));
                            ztsz.add(new GphqtjzdfBean.GpData(jsonTime, values.get(9)));
                            ztxd.add(new GphqtjzdfBean.GpData(jsonTime, values.get(10)));

                            ztddgz1.add(new GphqtjzdfBean.GpData(jsonTime, values.get(23)));
                            ztddgz2.add(new GphqtjzdfBean.GpData(jsonTime, values.get(24)));
                            ztddgz3.add(new GphqtjzdfBean.GpData(jsonTime, values.get(25)));
                            ztddgz4.add(new GphqtjzdfBean.GpData(jsonTime, values.get(26)));
                            ztddgz5.add(new GphqtjzdfBean.GpData(jsonTime, values.get(27)));
                            ztddgz6.add(new GphqtjzdfBean.GpData(jsonTime, values.get(28)));
                        }

                        // Columns 29 to 33 are read only from the final row, so the strip shows
                        // the latest snapshot, not a series.
                        List<String> lastData = rawDatas.get(rawDatas.size() - 1);

                        // The strip is filled before the charts. A non-numeric value here throws
                        // inside setZrzdfbData before any chart is updated.
                        setZrzdfbData(lastData.get(29), lastData.get(30), lastData.get(31), lastData.get(32), lastData.get(33));
                        setZrztddgzData(ztddgzList);
                        setZtdtData(ztsz, ztxd);
                        setZdfzzData(zdf, jzdf);
                        setSzxdData(dsData, xsData);
                    }
                });
        // 仅交易时间才刷新
        if (!AppUtils.judgeIsSetBiddingTime()) {
            // The check runs right after the request is sent, not after the reply. Outside the
            // bidding window the current request still completes, but no further ticks follow.
            mTimeCount.cancel();
        }
    }

    /**
     * Creates a new fragment with no arguments each time.
     */
    public static StokeZdFragment getInstance() {
        return new StokeZdFragment();
    }

    /**
     * 涨跌家数
     */
    private void setSzxdData(List<GphqtjzdfBean.GpData> dsData, List<GphqtjzdfBean.GpData> xsData) {
        // Column 6 (xsData) becomes the first, red series and column 7 (dsData) the second, green
        // one, which is the reverse of the parameter order.
        List<GphqtjzdfBean> ztdtQuotationLists = new ArrayList<>();
        GphqtjzdfBean gphqtjzdfBean = new GphqtjzdfBean();
        gphqtjzdfBean.setColor(mContext.getResources().getColor(R.color.color_C03C33_100));
        gphqtjzdfBean.setLxmc("\u4e0a\u6da8");
        gphqtjzdfBean.setDatas(xsData);
        ztdtQuotationLists.add(gphqtjzdfBean);

        GphqtjzdfBean gphqtjzdfBean2 = new GphqtjzdfBean();
        gphqtjzdfBean2.setColor(mContext.getResources().getColor(R.color.color_199D19_100));
        gphqtjzdfBean2.setLxmc("\u4e0b\u8dcc");
        gphqtjzdfBean2.setDatas(dsData);
        ztdtQuotationLists.add(gphqtjzdfBean2);

//        直接设定线的倍数
        szxdChartView.setScale(1000f);
        szxdChartView.setUnit("");
        szxdChartView.setValueFormatter(value -> {
            // Precision "00" is zero digits, so values are rounded to whole numbers: 12.6 prints
            // as "13".
            return String.format(Locale.CHINA, "%.00f", value);
        });
        szxdChartView.setData(ztdtQuotationLists);

        // The caption shows the last point of each series as counts. It depends on both lists
        // being non-empty, which onResponse's empty check ensures.
        szxdMax.setText(Html.fromHtml(
                "\uff08\u6da8\uff1a<font color='#C03C33'>" + gphqtjzdfBean.getDatas().get(gphqtjzdfBean.getDatas().size() - 1).getZdf() + "</font>\u5bb6"
                        + "\uff0c\u8dcc\uff1a<font color='#199d19'>" + gphqtjzdfBean2.getDatas().get(gphqtjzdfBean2.getDatas().size() - 1).getZdf() + "</font>\u5bb6\uff09")
        );
    }

    /**
     * 上证涨跌幅与涨跌幅中值
     */
    private void setZdfzzData(List<GphqtjzdfBean.GpData> zdf, List<GphqtjzdfBean.GpData> zdfJzhData) {
        List<GphqtjzdfBean> ztdtQuotationLists = new ArrayList<>();
        GphqtjzdfBean gphqtjzdfBean = new GphqtjzdfBean();
        gphqtjzdfBean.setColor(Color.parseColor("#FF137398"));
        gphqtjzdfBean.setLxmc("\u4e0a\u8bc1\u6da8\u8dcc\u5e45");
        gphqtjzdfBean.setDatas(zdf);
        ztdtQuotationLists.add(gphqtjzdfBean);

        GphqtjzdfBean gphqtjzdfBean2 = new GphqtjzdfBean();
        gphqtjzdfBean2.setColor(Color.parseColor("#FFC03C33"));
        gphqtjzdfBean2.setLxmc("\u6da8\u8dcc\u5e45\u4e2d\u503c");
        gphqtjzdfBean2.setDatas(zdfJzhData);
        ztdtQuotationLists.add(gphqtjzdfBean2);

        // Only the latest point of each series feeds the caption colours and text.
        String zdfValue = zdf.get(zdf.size() - 1).getZdf();
        String jzhValue = zdfJzhData.get(zdfJzhData.size() - 1).getZdf();

        String zdfStr = "#C03C33";
        // The negated test makes negative values and NaN green, while 0 and -0.0 stay red. For
        // example, "-0.35" gives #199D19 and "0" gives #C03C33.
        if (!(Float.parseFloat(zdfValue) >= 0)) {
            zdfStr = "#199D19";
        }

        String jzhStr = "#C03C33";
        if (!(Float.parseFloat(jzhValue) >= 0)) {
            jzhStr = "#199D19";
        }

        // The raw strings are formatted through ParseUtil.parse2Percent with 2 as its second
        // argument, while the chart itself receives the unformatted series.
        String html = "\uff08\u6da8\u8dcc\u5e45\uff1a<font color='" + zdfStr + "'>" + ParseUtil.parse2Percent(zdfValue,2) + "</font>" + "\uff0c\u4e2d\u503c\uff1a<font color='" + jzhStr + "'>" + ParseUtil.parse2Percent(jzhValue,2) + "</font>\uff09";
        zdfzzMax.setText(Html.fromHtml(html));

        zdfzzChartView.setScale(0.5f);
        zdfzzChartView.setUnit("%");
        zdfzzChartView.setValueFormatter(value -> {
            // Whole values drop the decimals and others keep two: 3.0 prints "3" and 1.256 prints
            // "1.26".
            if (value % 1 == 0) {
                return String.valueOf((int) value);
            } else {
                return String.format(Locale.CHINA, "%.02f", value);
            }
        });
        zdfzzChartView.setData(ztdtQuotationLists);
    }

    /**
     * 五段分布：显示数值，并按数值设置各段的宽度权重
     */
    private void setZrzdfbData(String a, String b, String c, String d, String e) {
        kpZrfb1.setText(a);
        // The width is 0, so the weight alone sets each cell's share of the parent LinearLayout's
        // spare space. Values 10, 20, 30, 20, 20 give the third cell 30 percent when the parent is
        // horizontal. A non-numeric string throws NumberFormatException.
        kpZrfb1.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, Float.parseFloat(a)));

        kpZrfb2.setText(b);
        kpZrfb2.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, Float.parseFloat(b)));

        kpZrfb3.setText(c);
        kpZrfb3.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, Float.parseFloat(c)));

        kpZrfb4.setText(d);
        kpZrfb4.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, Float.parseFloat(d)));

        kpZrfb5.setText(e);
        kpZrfb5.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, Float.parseFloat(e)));
    }

    /**
     * 上日涨停、跌停、大跌股的涨幅与净涨幅
     */
    private void setZrztddgzData(List<List<GphqtjzdfBean.GpData>> jvsl) {
        List<GphqtjzdfBean> ztdtQuotationLists = new ArrayList<>();

        // The fixed count of 6 requires jvsl, ztddgzStr, KpZdAdapter.colors and choseS to each
        // have at least six entries.
        for (int i = 0; i < 6; i++) {
            GphqtjzdfBean bean = new GphqtjzdfBean();
            bean.setColor(Color.parseColor(KpZdAdapter.colors[i]));
            bean.setLxmc(ztddgzStr[i]);
            bean.setDatas(jvsl.get(i));
            // Visibility is copied from the adapter's current selection, so each 30000-interval
            // rebuild keeps the user's toggles.
            bean.setShow(ztddgzAdapter.choseS[i]);
            ztdtQuotationLists.add(bean);
        }

        // The adapter labels are reset on every refresh, using the same order as the chart series.
        ztddgzAdapter.setData(getAdapterList(ztdtQuotationLists));
        ztddgzChartView.setUnit("%");
//		直接设定线的倍数
        ztddgzChartView.setScale(2f);
        ztddgzChartView.setValueFormatter(value -> {
            if (value % 1 == 0) {
                return String.valueOf((int) value);
            } else {
                return String.format(Locale.CHINA, "%.02f", value);
            }
        });
        ztddgzChartView.setData(ztdtQuotationLists);
    }

    /**
     * 涨停跌停
     */
    private void setZtdtData(List<GphqtjzdfBean.GpData> sz, List<GphqtjzdfBean.GpData> xd) {
        List<GphqtjzdfBean> ztdtQuotationLists = new ArrayList<>();
        GphqtjzdfBean gphqtjzdfBean = new GphqtjzdfBean();
        gphqtjzdfBean.setColor(mContext.getResources().getColor(R.color.color_C03C33_100));
        gphqtjzdfBean.setLxmc("\u6da8\u505c");
        gphqtjzdfBean.setDatas(sz);
        ztdtQuotationLists.add(gphqtjzdfBean);

        GphqtjzdfBean gphqtjzdfBean2 = new GphqtjzdfBean();
        gphqtjzdfBean2.setColor(mContext.getResources().getColor(R.color.color_199D19_100));
        gphqtjzdfBean2.setLxmc("\u8dcc\u505c");
        gphqtjzdfBean2.setDatas(xd);
        ztdtQuotationLists.add(gphqtjzdfBean2);

        // As in the other captions, only the final point of each list is shown, so both lists must
        // be non-empty.
        String szTxet = sz.get(sz.size() - 1).getZdf();
        String xdTxet = xd.get(xd.size() - 1).getZdf();
        String html = "\uff08\u6da8\u505c\uff1a" + "<font color='#C03C33'>" + szTxet + "</font>" + "\uff0c\u8dcc\u505c\uff1a<font color='#199D19'>" + xdTxet + "</font>\uff09";
        ztdtMax.setText(Html.fromHtml(html));

//		直接设定线的倍数
        ztdtChartView.setScale(10f);
        ztdtChartView.setUnit("");
        // Values are rounded to whole numbers, as in setSzxdData.
        ztdtChartView.setValueFormatter(value -> {
            return String.format(Locale.CHINA, "%.00f", value);
        });
        ztdtChartView.setData(ztdtQuotationLists);
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_kan_pan;
    }

    @Override
    protected void initView(View rootView) {
        szxdChartView = rootView.findViewById(R.id.kp_sz_xd_view);
        szxdMax = rootView.findViewById(R.id.kp_sz_xd_max);

        ztdtChartView = rootView.findViewById(R.id.kp_zt_dt_view);
        ztdtMax = rootView.findViewById(R.id.kp_zt_dt_max);

        zdfzzChartView = rootView.findViewById(R.id.kp_zdf_zz_view);
        zdfzzMax = rootView.findViewById(R.id.kp_zdf_zz_max);

        ztddgzChartView = rootView.findViewById(R.id.kp_zt_dd_gz_view);
        RecyclerView kpZtDdGzRecycler = rootView.findViewById(R.id.kp_zt_dd_gz_recycler);
        // The two-column grid lays out the six series toggles as three rows of two.
        kpZtDdGzRecycler.setLayoutManager(new GridLayoutManager(mContext, 2));
        ztddgzAdapter = new KpZdAdapter(mContext);
        // A toggle in the adapter updates only the chart's shown series, with no new request.
        ztddgzAdapter.setListener((position, choseS) -> refreshShowChange(position, choseS));
        kpZtDdGzRecycler.setAdapter(ztddgzAdapter);

        kpZrfb1 = rootView.findViewById(R.id.kp_zr_fb_1);
        kpZrfb2 = rootView.findViewById(R.id.kp_zr_fb_2);
        kpZrfb3 = rootView.findViewById(R.id.kp_zr_fb_3);
        kpZrfb4 = rootView.findViewById(R.id.kp_zr_fb_4);
        kpZrfb5 = rootView.findViewById(R.id.kp_zr_fb_5);

        // Covers the case where the fragment is already visible when its views are built, because
        // onVisibilityChanged may have fired before isCreateView allowed a start.
        if (visible) {
            mTimeCount.start();
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Starting requires created views, since the callbacks write to fields set in initView.
        // Any other combination, including hiding, stops the timer.
        if (isCreateView && visible) {
            mTimeCount.start();
        } else {
            mTimeCount.cancel();
        }
    }

}
