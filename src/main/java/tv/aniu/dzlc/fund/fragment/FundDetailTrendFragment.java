/*
 * Draws a fund's net worth history against an index series on a FundTrendView and lets the user
 * toggle which lines are shown. initView sets the legend colors and the first selection, then
 * getDate loads the fund history for the current range. The first date of that history starts a
 * second request, and getIndexData joins both series by day into FundTrendBean points. Each point
 * carries percentage changes measured from the first usable day. The click handler keeps the
 * legend colors in step with the chart's show flags, and setType reloads the data when the range
 * changes.
 */
package tv.aniu.dzlc.fund.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import tv.aniu.dzlc.bean.FundHisNetWorthBeanNew;
import tv.aniu.dzlc.common.api.FundApi;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.http.NewStockApi;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.widget.CirclePointView;
import tv.aniu.dzlc.fund.R;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.wintrader.bean.KChartBean;
import tv.aniu.dzlc.wintrader.bean.LinesData;
import tv.aniu.dzlc.wintrader.widget.FundTrendView;

/**
 * 基金详情-走势
 */
public class FundDetailTrendFragment extends BaseFragment {
    /**
     * Legend dot and label pairs for the index line, the dw and lj net worth lines and the fbtc
     * line; setPointChose recolors each pair together.
     */
    private CirclePointView indexPoint;
    private TextView indexText;
    private CirclePointView dwPoint;
    private TextView dwText;
    private CirclePointView ljPoint;
    private TextView ljText;
    private CirclePointView fbtcPoint;
    private TextView fbtcText;

    /**
     * Range sent with the history request; the default 4 is sent as "4", and 0 leaves the range
     * key out entirely.
     */
    private int type = 4;//查询区间，为0时不传range

    /**
     * Resolved once in initView. Gray marks an unselected entry, black the label of a selected
     * one, and the other four colors fill a selected entry's dot.
     */
    private int grayColor;
    private int blackColor;
    private int indexColor;
    private int dwColor;
    private int ljColor;
    private int fbtcColor;

    private FundTrendView trendView;

    private void getDate() {
        // Needs the bundle from getInstance, which supplies "id" here and "showFb" in initView.
        String fundId = getArguments().getString("id");
        HashMap<String, String> map = new HashMap<>();
        map.put("symbol", fundId);
        map.put("aniuUid", UserManager.getInstance().getAniuUid());
        if (type != 0)
            map.put("range", String.valueOf(type));
        map.put("aniuUid", UserManager.getInstance().getAniuUid());
        RetrofitHelper.getInstance().getNewApi(FundApi.class).getFundHistoryNetWorthNew(map).execute(new Callback4List<FundHisNetWorthBeanNew>() {
            @Override
            public void onResponse(List<FundHisNetWorthBeanNew> data) {
                // A non-empty list passes its first entry's date on as the startDate of the index
                // request, so the fund list is taken to start at its earliest day.
                super.onResponse(data);
                // An empty list clears the chart. Otherwise its first date becomes the startDate
                // of the index request.
                if (data.isEmpty()) {
                    trendView.setData(new ArrayList<>());
                    return;
                }
                FundHisNetWorthBeanNew fundHisNetWorth = data.get(0);
                getIndexData(fundHisNetWorth.getRiqi(), data);
            }
        });
    }

    /**
     * Requests daily index data from the given day on, then walks the fund list and the index
     * series side by side to build one chart point per day found in both.
     */
    private void getIndexData(String day, List<FundHisNetWorthBeanNew> hisNetWorthList) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("symbol", "000001");
        map.put("market", "0");
        map.put("jz", "1");
        map.put("fq", "1");
        map.put("startDate", day);
        map.put("client", "1");
        map.put("ctime", DateUtils.getTimeStrHMS());
        map.put("type", "3");
        map.put("today", "1");
        map.put("stockType", "3");
        RetrofitHelper.getInstance().getStockApi(NewStockApi.class).searchMarketDays("searchMarketDays", map).execute(new Callback4Data<LinesData>() {
            @Override
            public void onResponse(LinesData response) {
                // An empty index series clears the chart, the same as an empty fund history.
                List<KChartBean> data = response.getKLineData(null);
                if (data.isEmpty()) {
                    trendView.setData(new ArrayList<>());
                    return;
                }
                int index = 0;
                // The first index close is the base for every index percentage, e.g. a base of
                // 3000 and a close of 3150 give 5.
                float indexRiskBase = data.get(index).getClosePrice();
                List<FundTrendView.FundTrendBean> list = new ArrayList<>();
                // Float.MIN_VALUE marks the base net worths as not yet taken; they are set from
                // the first fund day that has both values.
                float baseDwjz = Float.MIN_VALUE;
                float baseLjjz = Float.MIN_VALUE;
                // index follows the position in the fund list and advances on every path that
                // moves to the next entry. dataIndex is a cursor into the index series and only
                // moves forward.
                int dataIndex = 0;
                for (FundHisNetWorthBeanNew fundHisNetWorth : hisNetWorthList) {
                    String riqi = fundHisNetWorth.getRiqi();
                    long timeMillis = DateUtils.parseDate(DateUtils.FORMAT_DAY_YMD, riqi).getTimeInMillis();
                    // Stops once the index series is used up, so the remaining fund days get no
                    // point.
                    if (dataIndex >= data.size()) {
                        break;
                    }
                    long time1 = data.get(dataIndex).getDate();
                    // A fund day earlier than the index day at the cursor has no index value. It
                    // is skipped and the cursor stays where it is.
                    if(timeMillis<time1){
                        dataIndex--;
                        index++;
                        dataIndex++;
                        continue;
                    }
                    // Because index equals the loop position, this returns the entry the loop is
                    // already on.
                    fundHisNetWorth = hisNetWorthList.get(index);
                    // Days missing either net worth are dropped and cannot become the base.
                    if (TextUtils.isEmpty(fundHisNetWorth.getDwjz())||TextUtils.isEmpty(fundHisNetWorth.getLjjz())) {
                        index++;
                        dataIndex++;
                        continue;
                    }
                    if (baseDwjz == Float.MIN_VALUE) {
                        baseLjjz = fundHisNetWorth.getLjjzFloat();
                        baseDwjz = fundHisNetWorth.getDwjzFloat();
                    }
                    FundTrendView.FundTrendBean bean = new FundTrendView.FundTrendBean();
                    float ljjz = fundHisNetWorth.getLjjzFloat();
                    bean.setRiqi(DateUtils.FORMAT_DAY_DATE_TIME.format(DateUtils.parseDate(DateUtils.FORMAT_DAY_YMD, riqi).getTime()));
                    bean.setFundValue(ljjz);
                    // Percent change from the first usable day, e.g. a base of 1.20 and an lj of
                    // 1.50 give (1.50 - 1.20) / 1.20 * 100 = 25.
                    bean.setFundRisk((ljjz - baseLjjz) / baseLjjz * 100);
                    float dwjz = fundHisNetWorth.getDwjzFloat();
                    bean.setFundDWValue(dwjz);
                    bean.setFundDWRisk((dwjz - baseDwjz) / baseDwjz * 100);
                    bean.setFundFBTCValue(fundHisNetWorth.getFbjz());
                    // Moves the cursor forward until the index day, formatted with the same day
                    // format as the fund date, equals that date. Index days with no matching fund
                    // day are passed over.
                    while (true){
                        if (!DateUtils.FORMAT_DAY_YMD.format(new Date(data.get(dataIndex).getDate())).equals(riqi)) {
                            dataIndex++;
                            if(dataIndex>=data.size()){
                                break;
                            }
                        }else {
                            break;
                        }
                    }
                    // No index day matched, so the bean just built is not added and the loop ends.
                    if(dataIndex>=data.size()){
                        break;
                    }
                    float closePrice = data.get(dataIndex).getClosePrice();
                    bean.setIndexValue(closePrice);
                    bean.setIndexRisk((closePrice - indexRiskBase) / indexRiskBase * 100);
                    list.add(bean);
                    // Both cursors step past the matched day, so the next fund day is searched
                    // from the following index day.
                    index++;
                    dataIndex++;
                }
                trendView.setData(list);
            }
        });
    }

    /**
     * isFbBr is stored as "showFb" and decides whether initView shows the fbtc legend entry.
     */
    public static FundDetailTrendFragment getInstance(String fundId, boolean isFbBr) {
        Bundle bundle = new Bundle();
        bundle.putString("id", fundId);
        bundle.putBoolean("showFb", isFbBr);
        FundDetailTrendFragment fragment = new FundDetailTrendFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_fund_detail_trend;
    }

    @Override
    protected void initView(View root) {
        grayColor = getColor(R.color.color_CCCCCC_100);
        blackColor = getColor(R.color.color_212121_100);
        indexColor = getColor(R.color.color_5B8FF9_100);
        dwColor = getColor(R.color.color_DD2200_100);
        ljColor = getColor(R.color.color_FF8F00_100);
        fbtcColor = getColor(R.color.color_1CC444_100);

        indexPoint = root.findViewById(R.id.fund_detail_index_point);
        indexText = root.findViewById(R.id.fund_detail_index_text);
        indexPoint.setPoint(false);
        setPointChose(false, indexText, indexPoint, indexColor);
        dwPoint = root.findViewById(R.id.fund_detail_fund_dw_point);
        dwText = root.findViewById(R.id.fund_detail_fund_dw);
        dwPoint.setPoint(false);
        // Only the dw entry starts in the selected colors.
        setPointChose(true, dwText, dwPoint, dwColor);
        ljPoint = root.findViewById(R.id.fund_detail_fund_lj_point);
        ljText = root.findViewById(R.id.fund_detail_fund_lj);
        ljPoint.setPoint(false);
        setPointChose(false, ljText, ljPoint, ljColor);
        fbtcPoint = root.findViewById(R.id.fund_detail_fund_fbtc_point);
        fbtcText = root.findViewById(R.id.fund_detail_fund_fbtc);
        fbtcPoint.setPoint(false);
        setPointChose(false, fbtcText, fbtcPoint, fbtcColor);
        // The hidden fbtc views still get a click listener below.
        if (!getArguments().getBoolean("showFb")) {
            fbtcPoint.setVisibility(View.GONE);
            fbtcText.setVisibility(View.GONE);
        }

        indexText.setOnClickListener(this);
        dwText.setOnClickListener(this);
        ljText.setOnClickListener(this);
        fbtcText.setOnClickListener(this);
        trendView = root.findViewById(R.id.fund_detail_valuation_view);
        getDate();
    }

    private void setPointChose(boolean isChose, TextView textView, CirclePointView point, int color) {
        if (isChose) {
            textView.setTextColor(blackColor);
            point.setBgColor(color);
        } else {
            textView.setTextColor(grayColor);
            point.setBgColor(grayColor);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Rapid repeated clicks are ignored, so one tap does not toggle a line twice.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        // Each entry toggles against trendView's current flag rather than a field of this
        // fragment, so the legend colors follow the chart's state.
        if (id == R.id.fund_detail_index_text) {
            if (!trendView.isShowIndex()) {
                setPointChose(true, indexText, indexPoint, indexColor);

                // Turning on the index, dw or lj line greys out the fbtc entry.
                setPointChose(false, fbtcText, fbtcPoint, fbtcColor);
                trendView.setShowIndex(true);
            } else {
                setPointChose(false, indexText, indexPoint, indexColor);
                trendView.setShowIndex(false);
            }
        } else if (id == R.id.fund_detail_fund_dw) {
            if (!trendView.isShowDw()) {
                setPointChose(true, dwText, dwPoint, dwColor);

                setPointChose(false, fbtcText, fbtcPoint, fbtcColor);
                trendView.setShowDw(true);
            } else {
                setPointChose(false, dwText, dwPoint, dwColor);
                trendView.setShowDw(false);
            }
        } else if (id == R.id.fund_detail_fund_lj) {
            if (!trendView.isShowLj()) {
                setPointChose(true, ljText, ljPoint, ljColor);

                setPointChose(false, fbtcText, fbtcPoint, fbtcColor);
                trendView.setShowLj(true);
            } else {
                setPointChose(false, ljText, ljPoint, ljColor);
                trendView.setShowLj(false);
            }
        } else if (id == R.id.fund_detail_fund_fbtc) {
            if (!trendView.isShowFbtc()) {
                // Turning on fbtc greys out the labels and dots of the other three entries.
                setPointChose(false, indexText, indexPoint, indexColor);
                setPointChose(false, dwText, dwPoint, dwColor);
                setPointChose(false, ljText, ljPoint, ljColor);

                setPointChose(true, fbtcText, fbtcPoint, fbtcColor);
                trendView.setShowFbtc(true);
            } else {
                setPointChose(false, fbtcText, fbtcPoint, fbtcColor);
                trendView.setShowFbtc(false);
            }
        }
    }

    /**
     * Reloads only when the range really changes, so a repeated value sends no request.
     */
    public void setType(int type) {
        if(this.type== type)
            return;
        this.type = type;
        // The reload writes to trendView in its callbacks, so this path needs initView to have run
        // first.
        getDate();
    }
}
