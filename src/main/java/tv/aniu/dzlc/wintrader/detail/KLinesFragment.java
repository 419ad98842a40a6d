/*
 * Shows a K-line chart for one symbol in a KChartView and fetches both the bars and one chosen
 * indicator over Retrofit. The arguments set by newInstance are read in onCreate and again in
 * getData. getData picks a daily, weekly or monthly endpoint from the stored date value, fills
 * mData and redraws through updateTimeView. A radio-group choice sets formulaName and calls
 * getFormula, whose branch parses the JSON array into the matching entity list and pushes it into
 * the chart. The mPower flag feeds the jz parameter of both requests, and chart touch callbacks go
 * on to an optional OnKLineTouchListner.
 */
package tv.aniu.dzlc.wintrader.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.StockApi;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;
import tv.aniu.dzlc.common.util.CollectionUtils;
import tv.aniu.dzlc.wintrader.bean.BOLLINGEREntity;
import tv.aniu.dzlc.wintrader.bean.KChartBean;
import tv.aniu.dzlc.wintrader.bean.KChartsEntity;
import tv.aniu.dzlc.wintrader.bean.KDJEntity;
import tv.aniu.dzlc.wintrader.bean.LinesData;
import tv.aniu.dzlc.wintrader.bean.MACDEntity;
import tv.aniu.dzlc.wintrader.bean.MAEntity;
import tv.aniu.dzlc.wintrader.bean.VOLEntity;
import tv.aniu.dzlc.wintrader.https.callback.Callback4FormulaData;
import tv.aniu.dzlc.wintrader.widget.KChartView;

/**
 * The type argument makes mData a List of KChartsEntity, which getData fills from
 * LinesData.getHisBeans and updateTimeView hands to the chart.
 */
public class KLinesFragment extends BaseChartFragment<List<KChartsEntity>>
        implements RadioGroup.OnCheckedChangeListener, KChartView.DataListen {


    private KChartView mKChartView;
    private TextView tvNofuquan;
    private TextView tvFuquan;
    /**
     * Starts true, so the fuquan text view is highlighted first and both requests send jz=1 until
     * a toggle or setPower changes it.
     */
    private boolean mPower = true;
    /**
     * Names the indicator that getFormula requests and also picks which parse-and-draw branch runs
     * there; any value other than MA, BOLLINGER, VOL or MACD falls to the KDJ branch.
     */
    private String formulaName = "MA";
    /**
     * Only the MA branch fills this list; the other indicators are handed straight to the chart
     * and are not kept here.
     */
    private List<MAEntity> mMAEntities;

    /**
     * Values of date that getData and getFormula test: TYPE_WEEK and TYPE_MONTH select their own
     * endpoints, and any other value, TYPE_DAY included, goes to the daily endpoint.
     */
    public static final int TYPE_DAY = 1;
    public static final int TYPE_WEEK = 7;
    public static final int TYPE_MONTH = 30;

    /**
     * Time of the last click that did not complete a double click; the click handler in initView
     * measures the 500 ms window from it.
     */
    private long lastClickTime;
    /**
     * Lives only in this field and not in the arguments bundle, and it stays null when the
     * four-argument factory is used, so every use below checks for null first.
     */
    private OnKLineTouchListner mOnKLineTouchListner;
    /**
     * Holds the ktype argument; getData switches on it and getFormula also sends it as frequency.
     */
    private int date;


    /**
     * Same as the five-argument factory, with no touch listener.
     */
    public static KLinesFragment newInstance(String symbol, int market, int tradetype, int ktype) {

        return newInstance(symbol, market, tradetype, ktype, null);
    }

    public static KLinesFragment newInstance(String symbol, int market, int tradetype, int ktype, OnKLineTouchListner onKLineTouchListner) {
        KLinesFragment fragment = new KLinesFragment();
        Bundle args = new Bundle();
        // These keys must match the ones read back in onCreate and getData; ktype is stored under
        // date and tradetype under type.
        args.putString("symbol", symbol);
        args.putInt("market", market);
        args.putInt("type", tradetype);
        args.putInt("date", ktype);
        fragment.setArguments(args);
        fragment.mOnKLineTouchListner = onKLineTouchListner;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments the fields keep their defaults, and getData returns early for the same
        // reason.
        if (args == null) return;
        symbol = args.getString("symbol");
        market = args.getInt("market");
        tradetype = args.getInt("type");
        date = args.getInt("date");

    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fg_lines;
    }

    @Override
    protected void initView(View view) {
        //k线图
        mKChartView = view.findViewById(R.id.kChartView);
        mKChartView.setDataLinten(this);

        View kline_type = view.findViewById(R.id.kline_type);
        // In KLineHorizontalActivity the title and the kline_type panel are shown and only long
        // press is wired; in any other host a double click also switches the host to its time tab.
        if (mActivity instanceof KLineHorizontalActivity) {
            mKChartView.setOnLongClickListener(v -> {
                // Long press sets the chart's touch mode to 2; returning false leaves the long
                // click unconsumed.
                mKChartView.setTouchMode(2);
                return false;
            });
            mKChartView.setShowTitle(true);
            kline_type.setVisibility(View.VISIBLE);
        } else {
            mKChartView.setOnLongClickListener(v -> {
                mKChartView.setTouchMode(2);
                return false;
            });
            // 双击切换到分时页
            mKChartView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Two clicks less than 500 ms apart count as a double click. Example: clicks
                    // at 1000 and 1300 give 300, which triggers the switch; clicks at 1000 and
                    // 1600 give 600, so the second one only becomes the new start.
                    long currentClickTime = System.currentTimeMillis();
                    if (currentClickTime - lastClickTime < 500) {
                        ((AssembleActivity) mActivity).onClick(mActivity.findViewById(R.id.tab_time_content));
                    } else {
                        // Only a click that misses the window restarts it, so the next click is
                        // measured from this one.
                        lastClickTime = currentClickTime;
                    }
                }
            });
            mKChartView.setShowTitle(false);
            kline_type.setVisibility(View.GONE);
        }

        tvNofuquan = (TextView) view.findViewById(R.id.tv_nofuquan);
        tvFuquan = (TextView) view.findViewById(R.id.tv_fuquan);
        // When tradetype is 3 both toggles are hidden and never wired, so mPower keeps whatever
        // value it already had; otherwise they share this fragment's onClick and their highlight
        // is synced to mPower at once.
        if (tradetype == 3) {
            tvNofuquan.setVisibility(View.GONE);
            tvFuquan.setVisibility(View.GONE);
        } else {
            tvNofuquan.setOnClickListener(this);
            tvFuquan.setOnClickListener(this);
            setFuquan();
        }

        ((RadioGroup) view.findViewById(R.id.k_fuquan)).setOnCheckedChangeListener(this);
        ((RadioGroup) view.findViewById(R.id.k_zhishu)).setOnCheckedChangeListener(this);
        //如果是用户可见则执行懒加载
        if (getUserVisibleHint()) {
            // lazyLoad is inherited; here it runs at once only when the user-visible hint is
            // already set, and onHiddenChanged covers the case where the fragment is shown later.
            lazyLoad();
        }
    }

    /**
     * Keeps exactly one of the two text views selected, matching the current mPower.
     */
    private void setFuquan() {
        if (mPower) {
            tvNofuquan.setSelected(false);
            tvFuquan.setSelected(true);
        } else {
            tvNofuquan.setSelected(true);
            tvFuquan.setSelected(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads through lazyLoad when the fragment is shown again, but only once isCreateView is
        // set, since the load needs the views found in initView.
        if (!hidden && isCreateView) {
            lazyLoad();
        }
    }

    @Override
    public void onClick(View v) {
        // Each toggle sets the flag before setFuquan and getData because getData reads mPower to
        // build jz; any other id goes to the base class.
        int id = v.getId();
        if (id == R.id.tv_nofuquan) {
            mPower = false;
            setFuquan();
            getData();
        } else if (id == R.id.tv_fuquan) {
            mPower = true;
            setFuquan();
            getData();
        } else {
            super.onClick(v);
        }
    }

    @Override
    protected void getData() {
        // Re-reads the arguments on every call, so each request uses the values given to
        // newInstance even if the fields were changed in between.
        Bundle args = getArguments();
        if (args == null) return;
        symbol = args.getString("symbol");
        market = args.getInt("market");
        tradetype = args.getInt("type");
        date = args.getInt("date");
        String url;
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("symbol", symbol);
        params.put("market", String.valueOf(market));
        // jz is 1 while mPower is true and 0 otherwise; getFormula builds it the same way.
        params.put("jz", mPower ? "1" : "0");
        // Example: date 7 requests weekdata with type 1, or 0 when tradetype is 3; date 1, or any
        // value that matches no case, requests dailydata with client 1 and the raw tradetype as
        // type.
        switch (date) {
            case TYPE_WEEK:
                url = "weekdata";
                params.put("type", tradetype == 3 ? "0" : "1");
                params.put("startdate", "20130101");
                break;
            case TYPE_MONTH:
                url = "monthdata";
                params.put("type", tradetype == 3 ? "0" : "1");
                params.put("startdate", "20130101");
                break;
            default:
                url = "dailydata";
                //day
                params.put("startdate", "20130101");
                params.put("client", "1");
                params.put("type", String.valueOf(tradetype));
                break;
        }

        RetrofitHelper.getInstance().getStockApi(StockApi.class)
                .getTimeData(url, params)
                .execute(new RetrofitCallBack<LinesData>() {
                    @Override
                    public void onResponse(LinesData data) {
                        // Drops the response once the host is finishing or the fragment is
                        // detached; a null body leaves mData and the chart as they were.
                        if (!isHostFinishOrSelfDetach() && data != null) {
                            // mData is replaced as a whole before updateTimeView, which reads it.
                            mData = data.getHisBeans();
                            updateTimeView();
                        }
                    }

                    @Override
                    public void onError(@NotNull BaseResponse error) {
                        if (isHostFinishOrSelfDetach()) {
                            return;
                        }
                        KLinesFragment.this.toast(error.getMsg());
                    }

                    @Override
                    public void onAfter() {
                        closeLoadingDialog();
                    }
                });
    }

    /**
     * 获取k线指标
     */
    private void getFormula() {
        // Sends the same symbol, market, type and jz as the bar request, plus the indicator name
        // and date as frequency; only the monthly frequency uses an earlier startdate value than
        // the others.
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("symbol", symbol);
        params.put("market", String.valueOf(market));
        params.put("name", formulaName);
        params.put("client", "1");
        params.put("type", String.valueOf(tradetype));
        params.put("jz", mPower ? "1" : "0");
        params.put("frequency", String.valueOf(date));
        if (date == TYPE_MONTH) {
            params.put("startdate", "20050101");
        } else {
            params.put("startdate", "20130101");
        }

        // Every case builds the same request from params; they differ only in the entity class
        // used for parsing and the chart setter and index value that follow.
        switch (formulaName) {
            case "MA":
                RetrofitHelper.getInstance().getStockApi(StockApi.class)
                        .getFormula(params)
                        .execute(new Callback4FormulaData() {
                            @Override
                            public void onResponse(JSONArray jsonArray) {
                                // MA parsing goes through handleFormulaData so the list is also
                                // kept in mMAEntities.
                                handleFormulaData(jsonArray);
                            }

                            @Override
                            public void onError(@NotNull BaseResponse error) {
                                if (isHostFinishOrSelfDetach()) {
                                    return;
                                }
                                KLinesFragment.this.toast(error.getMsg());
                            }

                            @Override
                            public void onAfter() {
                                closeLoadingDialog();
                            }
                        });
                break;
            case "BOLLINGER":
                RetrofitHelper.getInstance().getStockApi(StockApi.class)
                        .getFormula(params)
                        .execute(new Callback4FormulaData() {
                            @Override
                            public void onResponse(JSONArray jsonArray) {
                                // A detached fragment or an empty array leaves the chart showing
                                // what it had before.
                                if (isHostFinishOrSelfDetach() || CollectionUtils.isEmpty(jsonArray)) {
                                    return;
                                }
                                mKChartView.setBOLLINGER(JSON.parseArray(jsonArray.toJSONString(), BOLLINGEREntity.class));
                                // setindexMa is shared with the MA path, which passes 1 where this
                                // one passes 2.
                                mKChartView.setindexMa(2);
                                mKChartView.invalidate();
                            }

                            @Override
                            public void onError(@NotNull BaseResponse error) {
                                if (isHostFinishOrSelfDetach()) {
                                    return;
                                }
                                KLinesFragment.this.toast(error.getMsg());
                            }

                            @Override
                            public void onAfter() {
                                closeLoadingDialog();
                            }
                        });
                break;
            case "VOL":
                RetrofitHelper.getInstance().getStockApi(StockApi.class)
                        .getFormula(params)
                        .execute(new Callback4FormulaData() {
                            @Override
                            public void onResponse(JSONArray jsonArray) {
                                if (isHostFinishOrSelfDetach() || CollectionUtils.isEmpty(jsonArray)) {
                                    return;
                                }
                                mKChartView.setVOL(JSON.parseArray(jsonArray.toJSONString(), VOLEntity.class));
                                // VOL, MACD and KDJ go through setindexType instead, with 3, 4 and
                                // 1 respectively.
                                mKChartView.setindexType(3);
                                mKChartView.invalidate();
                            }

                            @Override
                            public void onError(@NotNull BaseResponse error) {
                                if (isHostFinishOrSelfDetach()) {
                                    return;
                                }
                                KLinesFragment.this.toast(error.getMsg());
                            }

                            @Override
                            public void onAfter() {
                                closeLoadingDialog();
                            }
                        });
                break;
            case "MACD":
                RetrofitHelper.getInstance().getStockApi(StockApi.class)
                        .getFormula(params)
                        .execute(new Callback4FormulaData() {
                            @Override
                            public void onResponse(JSONArray jsonArray) {
                                if (isHostFinishOrSelfDetach() || CollectionUtils.isEmpty(jsonArray)) {
                                    return;
                                }
                                mKChartView.setMACD(JSON.parseArray(jsonArray.toJSONString(), MACDEntity.class));
                                mKChartView.setindexType(4);
                                mKChartView.invalidate();
                            }

                            @Override
                            public void onError(@NotNull BaseResponse error) {
                                if (isHostFinishOrSelfDetach()) {
                                    return;
                                }
                                KLinesFragment.this.toast(error.getMsg());
                            }

                            @Override
                            public void onAfter() {
                                closeLoadingDialog();
                            }
                        });
                break;
            // Reached for KDJ and for any formulaName not matched above.
            default:
                RetrofitHelper.getInstance().getStockApi(StockApi.class)
                        .getFormula(params)
                        .execute(new Callback4FormulaData() {
                            @Override
                            public void onResponse(JSONArray jsonArray) {
                                if (isHostFinishOrSelfDetach() || CollectionUtils.isEmpty(jsonArray)) {
                                    return;
                                }
                                mKChartView.setKDJ(JSON.parseArray(jsonArray.toJSONString(), KDJEntity.class));
                                mKChartView.setindexType(1);
                                mKChartView.invalidate();
                            }

                            @Override
                            public void onError(@NotNull BaseResponse error) {
                                if (isHostFinishOrSelfDetach()) {
                                    return;
                                }
                                KLinesFragment.this.toast(error.getMsg());
                            }

                            @Override
                            public void onAfter() {
                                closeLoadingDialog();
                            }
                        });
                break;
        }

    }

    /**
     * Parses through a JSON string round trip into MAEntity objects, stores them in mMAEntities,
     * passes them to the chart and redraws; a detached fragment or an empty array returns early
     * and keeps the old list.
     */
    private void handleFormulaData(JSONArray jsonArray) {
        if (isHostFinishOrSelfDetach() || CollectionUtils.isEmpty(jsonArray)) {
            return;
        }
        String json = jsonArray.toJSONString();
        mMAEntities = JSON.parseArray(json, MAEntity.class);
        mKChartView.setMA(mMAEntities);
        mKChartView.setindexMa(1);
        mKChartView.invalidate();
    }

    @Override
    protected void updateTimeView() {
        // Runs from the success path of getData after mData is replaced, and redraws at once.
        mKChartView.setData(mData);
        mKChartView.invalidate();
    }

    /**
     * 数据变化时传入 k线数据和均线数据
     */
    @Override
    public void showData(KChartsEntity decoChartEntities, MAEntity maEntities) {
        // Chart callback with the current bar and its moving-average entry, passed on only when a
        // listener was given to newInstance.
        if (mOnKLineTouchListner != null) {
            mOnKLineTouchListner.onTimeDataChanged(decoChartEntities, maEntities);
        }
    }

    @Override
    public void isShowData(boolean isShow) {
        if (!isShow && !CollectionUtils.isEmpty(mMAEntities)) {
            int mas = mMAEntities.size();
        }

        if (mOnKLineTouchListner != null) {
            // Passes the chart's show flag on unchanged when a listener exists.
            mOnKLineTouchListner.onDataShow(isShow);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // This one listener serves both radio groups: k_bufuquan maps to MA, k_qianfuquan to
        // BOLLINGER, k_chengjiaoliang to VOL and k_macd to MACD, and any other id falls to KDJ.
        if (checkedId == R.id.k_bufuquan) {
            formulaName = "MA";
        } else if (checkedId == R.id.k_qianfuquan) {
            formulaName = "BOLLINGER";
        } else if (checkedId == R.id.k_chengjiaoliang) {
            formulaName = "VOL";
        } else if (checkedId == R.id.k_macd) {
            formulaName = "MACD";
        } else {
            formulaName = "KDJ";
        }
        // The dialog is shown before the request; each branch of getFormula closes it in its
        // onAfter.
        loadingDialog();
        getFormula();
    }


    /**
     * Reports mPower as last set by a toggle click or by setPower.
     */
    public boolean getPower() {
        return mPower;
    }

    /**
     * Once the view exists, the matching view is passed to onClick so that the flag, the highlight
     * and the data reload run through it. Before that, only the flag is stored, and initView and
     * getData pick it up.
     */
    public void setPower(boolean power) {
        if (isCreateView) {
            if (power) {
                onClick(tvFuquan);
            } else {
                onClick(tvNofuquan);
            }
        } else {
            mPower = power;
        }
    }

    /**
     * 回调接口  拿到需要的数据
     */
    public interface OnKLineTouchListner {

        /**
         * Receives the bar and MAEntity passed through showData.
         */
        void onTimeDataChanged(KChartsEntity decoChartEntities, MAEntity maEntities);

        /**
         * Receives the flag passed through isShowData.
         */
        void onDataShow(boolean isShow);

    }

    @Override
    protected KChartBean getChoseCompareData(int id) {
        // Supplies no comparison data for any id; it always returns null.
        return null;
    }
}
