/*
 * Shows the intraday line of the chosen index, with fk, hg and tg points laid over it, and
 * refreshes on each tick of mTimeCount. getSzData fetches the data for every symbol, picks
 * choseSymbol, sets the trade-status label, the minute line and the parent's rise text, and then
 * calls getFkListData for that trade date. The list that comes back is cut down to points on that
 * day, with lunch-break times moved onto 11:30, sorted, and passed to the chart. The timer starts
 * in initView and whenever the fragment becomes visible after view creation. It stops when the
 * fragment is hidden or when a fetch finds it outside bidding time. Three toggle layouts show or
 * hide the fk, hg and tg series.
 */
package tv.aniu.dzlc.stocks.market;

import android.graphics.Color;
import android.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.HomeStockBean;
import tv.aniu.dzlc.bean.LiveChatBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.http.NewStockApi;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.util.TimeCount;
import tv.aniu.dzlc.common.util.Tools;
import tv.aniu.dzlc.wintrader.widget.FKChartView;

public class KPChartMinFragment extends BaseFragment {

    private TextView indexName;
    private FKChartView chartView;
    private View fkPoint, hgPoint, tgPoint;
    private TextView fkView, hgView, tgView;
    private TextView tradeStatus;
    private FKChartView.OnFkClickListener listener;
    private String choseSymbol = "000001";
    /**
     * The timer is built with Integer.MAX_VALUE and 30000L, and every tick reloads all chart data
     * through getSzData.
     */
    private TimeCount mTimeCount = new TimeCount(Integer.MAX_VALUE, 30000L, new TimeCount.SimpleCountOverListener() {
        @Override
        public void onCountTick(long millisUntilFinished) {
            getSzData();

        }
    });

    //日期判断修正
    private String correctTime(Date date) {
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        // The time is packed as an HHMM integer, so 11:45 becomes 1145 and 13:05 becomes 1305.
        int time = day.get(Calendar.MINUTE) + day.get(Calendar.HOUR_OF_DAY) * 100;
        // Times from 1130 through 1259 are set to 11:30:00, so a point at 12:10 is drawn at 11:30.
        // A point at 13:00 keeps its own time.
        if (time < 1300 && time >= 1130) {//将11:30~12:59的分时放到11:30的虚拟线上
            day.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE), 11, 30, 0);
        }
        return DateUtils.FORMAT_DATE_TIME.format(day.getTime());
    }

    public static KPChartMinFragment getInstance() {
        return new KPChartMinFragment();
    }

    private void getSzData() {
        RetrofitHelper.getInstance().getStockApi(NewStockApi.class)
                .getHomeStockData()
                .execute(new Callback4Data<HomeStockBean>() {
                    @Override
                    public void onResponse(HomeStockBean data) {
                        super.onResponse(data);
                        HashMap<String, HomeStockBean.MinuteData> dataHashMap = new HashMap<>();
                        // Entries are indexed by symbol. If a symbol appears twice, the later
                        // entry wins.
                        for (HomeStockBean.MinuteData minuteData : data.getMinutedata()) {
                            dataHashMap.put(minuteData.getSymbol(), minuteData);
                        }
                        // choseSymbol must be present in the minute data; the lines below read
                        // dazData directly.
                        HomeStockBean.MinuteData dazData = dataHashMap.get(choseSymbol);
                        ParsePosition pos = new ParsePosition(0);
                        // The parsed trade date filters the point list, so each tick also reloads
                        // the points for that day.
                        Date date = DateUtils.FORMAT_DAY_YMD.parse(dazData.getTradedate(), pos);
                        getFkListData(date);
                        // The status label is shown only when tradestatus equals "3"; any other
                        // value hides it.
                        if ("3".equals(dazData.getTradestatus())) {
                            tradeStatus.setVisibility(View.VISIBLE);
                        } else {
                            tradeStatus.setVisibility(View.GONE);
                        }

                        List<List<String>> lineData = dazData.getMindataSimplify();
                        chartView.setMinData(lineData, dazData.getPreclose());
                        String preclose = dazData.getPreclose();
                        // The rise is (last price − preclose) / preclose × 100, where the last
                        // price is the first field of the last minute row. Scale 8 is used for the
                        // division and scale 2 for the result. For example, 3030 against 3000
                        // gives 1 percent.
                        String riseText = Tools.mul(Tools.div(Tools.sub(lineData.get(lineData.size() - 1).get(0),
                                preclose), preclose, 8), "100", 2) + "%";
                        // The rise text reaches the parent only when the parent is a
                        // FengKouFragment; otherwise it is dropped.
                        Fragment parentFragment = getParentFragment();
                        if (parentFragment instanceof FengKouFragment) {
                            ((FengKouFragment) parentFragment).setRiseText(riseText);
                        }
                    }
                });

        // This check runs right after each request is sent. When it fails, the timer stops, and
        // only initView or onVisibilityChanged starts it again.
        if (!AppUtils.judgeIsSetBiddingTime()) {
            mTimeCount.cancel();
        }
    }

    private void setFkViewData(List<LiveChatBean.DataBean> data, Date date) {
        List<LiveChatBean.DataBean> data1 = new ArrayList<>();
        // The list is read as newest first. The loop stops at the first point that is not on the
        // trade date, so every later entry is skipped even if it is on that day.
        for (LiveChatBean.DataBean dataBean : data) {
            ParsePosition pos = new ParsePosition(0);
            Date pointDate = DateUtils.FORMAT_DATE_TIME.parse(String.valueOf(dataBean.getCreateTime()), pos);
            if (DateUtils.isSameDay(date, pointDate)) {
                // The stored createTime is overwritten with the corrected string, so the sort
                // below compares the shifted times.
                dataBean.setCreateTime(correctTime(pointDate));
                data1.add(dataBean);
            } else {
                break;
            }
        }
        // Points are ordered by ascending time before they go to the chart. The newest-first list is
        // reversed first, so points of equal time stay in reverse list order, as the chart's click
        // positions count from the end.
        Collections.reverse(data1);
        Collections.sort(data1, (o1, o2) -> Long.compare(DateUtils.getTimeToLong(o1.getCreateTime()),
                DateUtils.getTimeToLong(o2.getCreateTime())));
        chartView.setFkData(data1);

    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_kp_chart_min;
    }

    public void getFkListData(Date date) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("pageNo", "1");
        // Only the first page of up to 50 items is fetched, so points beyond those are never
        // shown.
        params.put("pageSize", String.valueOf(50));
        params.put("bizId", "108");
        RetrofitHelper.getInstance().getApi(AnztApi.class)
                .newqueryQuestion(params)
                .execute(new Callback4List<LiveChatBean.DataBean>() {
                    @Override
                    public void onResponse(List<LiveChatBean.DataBean> data) {
                        super.onResponse(data);
                        // date is the trade date captured when getSzData called this method, not
                        // today's date.
                        setFkViewData(data, date);
                    }
                });
    }

    @Override
    protected void initView(View view) {
        tradeStatus = view.findViewById(R.id.fk_status);
        chartView = view.findViewById(R.id.fk_chart);

        // The listener must be set through setListener before initView runs. A later setListener
        // call only updates the field, not the chart.
        chartView.setOnFkClickListener(listener);
        LinearLayout fkLayout = view.findViewById(R.id.fk_fk_layout);
        // A selected layout means its series is hidden. fk starts unselected, and hg and tg start
        // selected. onClick reads the old state to pick colours, then flips it and passes the new
        // state to the chart.
        fkLayout.setSelected(false);
        fkLayout.setOnClickListener(this);
        LinearLayout hgLayout = view.findViewById(R.id.fk_hg_layout);
        hgLayout.setSelected(true);
        hgLayout.setOnClickListener(this);
        LinearLayout tgLayout = view.findViewById(R.id.fk_tg_layout);
        tgLayout.setSelected(true);
        tgLayout.setOnClickListener(this);

        view.findViewById(R.id.fk_index_layout).setOnClickListener(this);
        indexName = view.findViewById(R.id.fk_index_text);
        fkPoint = view.findViewById(R.id.fk_fk_point);
        fkView = view.findViewById(R.id.fk_fk_text);
        hgPoint = view.findViewById(R.id.fk_hg_point);
        hgView = view.findViewById(R.id.fk_hg_text);
        tgPoint = view.findViewById(R.id.fk_tg_point);
        tgView = view.findViewById(R.id.fk_tg_text);
        // The timer starts once the views exist, because every tick's response writes to
        // tradeStatus and chartView.
        mTimeCount.start();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.fk_fk_layout) {
            // When the layout is currently selected, so the series is hidden, the click restores
            // its colour and shows the series. Otherwise it turns grey and the series is hidden.
            // hg and tg follow the same rule.
            if (v.isSelected()) {
                fkPoint.setBackgroundResource(R.drawable.bg_red_radius_27);
                fkView.setTextColor(mContext.getResources().getColor(R.color.color_B10000_100));
            } else {
                fkPoint.setBackgroundResource(R.drawable.bg_gray_radius_27);
                fkView.setTextColor(mContext.getResources().getColor(R.color.color_CCCCCC_100));
            }
            v.setSelected(!v.isSelected());
            chartView.setHideFk(v.isSelected());
        } else if (id == R.id.fk_hg_layout) {
            if (v.isSelected()) {
                hgPoint.setBackgroundResource(R.drawable.bg_blue_radius_27);
                hgView.setTextColor(Color.parseColor("#4B4F63"));
            } else {
                hgPoint.setBackgroundResource(R.drawable.bg_gray_radius_27);
                hgView.setTextColor(mContext.getResources().getColor(R.color.color_CCCCCC_100));
            }
            v.setSelected(!v.isSelected());
            chartView.setHideHg(v.isSelected());
        } else if (id == R.id.fk_tg_layout) {
            if (v.isSelected()) {
                tgPoint.setBackgroundResource(R.drawable.bg_gold_radius_27);
                tgView.setTextColor(Color.parseColor("#996633"));
            } else {
                tgPoint.setBackgroundResource(R.drawable.bg_gray_radius_27);
                tgView.setTextColor(mContext.getResources().getColor(R.color.color_CCCCCC_100));
            }
            v.setSelected(!v.isSelected());
            chartView.setHideTg(v.isSelected());
        } else if (id == R.id.fk_index_layout) {
            ((FengKouFragment) getParentFragment()).showIndexChoseDialog();
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);

        // The restart requires isCreateView, because ticks update views assigned in initView.
        // Hiding always cancels, whatever the view state.
        if (visible && isCreateView) {
            mTimeCount.start();
        } else if (!visible) {
            mTimeCount.cancel();
        }
    }

    /**
     * Call this only after initView, because indexName is assigned there. It reloads at once
     * instead of waiting for the next tick.
     */
    public void setChoseIndex(String symbol, String name) {
        choseSymbol = symbol;
        indexName.setText(name);
        getSzData();
    }

    public void setListener(FKChartView.OnFkClickListener listener) {
        this.listener = listener;
    }
}
