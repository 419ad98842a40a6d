/*
 * Fetches a BigOrderBean for one symbol and shows it as eight text values and a pie chart.
 * initView binds the views, sizes the pie and starts lazyLoad when the user-visible hint is set.
 * getData requests type "dxd" from searchDadanDaDan through getNewApi. The response callback
 * either shows the empty layout or fills the texts and the pie directly, so updateTimeView has
 * nothing to do. Any non-null response, even an empty one, is kept in mData, so lazyLoad will not
 * fetch again; only setMarket with force can.
 */
package tv.aniu.dzlc.wintrader.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.http.NewStockApi;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.StringUtil;
import tv.aniu.dzlc.wintrader.bean.BigOrderBean;
import tv.aniu.dzlc.wintrader.bean.KChartBean;
import tv.aniu.dzlc.wintrader.widget.PieChartView;

public class BigOrderFragment extends BaseChartFragment<BigOrderBean> {

    private PieChartView pieChartView;
    private LinearLayout emptyLayout;
    private LinearLayout normalLayout;
    private TextView ddlrp;
    private TextView ddlr;
    private TextView ddlcp;
    private TextView ddlc;
    private TextView xdlrp;
    private TextView xdlr;
    private TextView xdlcp;
    private TextView xdlc;

    /**
     * Only symbol and market are packed, so the base onCreate reads tradetype as 0 and stokeName
     * as null here.
     */
    public static BigOrderFragment newInstance(String symbol, int market) {
        BigOrderFragment fragment = new BigOrderFragment();
        Bundle args = new Bundle();
        args.putString("symbol", symbol);
        args.putInt("market", market);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_big_order;
    }

    @Override
    protected void getData() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("symbol", symbol);
        params.put("type", "dxd");
        RetrofitHelper.getInstance().getNewApi(NewStockApi.class)
                .searchDadanDaDan(params)
                .execute(new Callback4Data<BigOrderBean>() {
                    @Override
                    public void onResponse(BigOrderBean response) {
                        // The parent callback runs first. A null body or a finished or detached
                        // host then stops all view updates.
                        super.onResponse(response);
                        if (isHostFinishOrSelfDetach() || response == null) {
                            return;
                        }
                        // Stored before the empty check, so an empty result still counts as
                        // loaded.
                        mData = response;
                        if (response.isEmptyData())  {
                            // The empty and normal layouts are always toggled as a pair, so
                            // exactly one of them is shown after a response.
                            emptyLayout.setVisibility(View.VISIBLE);
                            normalLayout.setVisibility(View.GONE);
                        } else {
                            emptyLayout.setVisibility(View.GONE);
                            normalLayout.setVisibility(View.VISIBLE);
                            // Every value goes through StringUtil.long2wy, and the four ending in
                            // "p" also get a "%" suffix.
                            ddlrp.setText(StringUtil.long2wy(response.getDdlrp()) + "%");
                            ddlr.setText(StringUtil.long2wy(response.getDdlr()));
                            ddlcp.setText(StringUtil.long2wy(response.getDdlcp()) + "%");
                            ddlc.setText(StringUtil.long2wy(response.getDdlc()));

                            xdlrp.setText(StringUtil.long2wy(response.getXdlrp()) + "%");
                            xdlr.setText(StringUtil.long2wy(response.getXdlr()));
                            xdlcp.setText(StringUtil.long2wy(response.getXdlcp()) + "%");
                            xdlc.setText(StringUtil.long2wy(response.getXdlc()));
                            // The pie takes the bean's formatted slices and its getInflow value,
                            // and is only drawn in the non-empty branch.
                            pieChartView.setData(response.format(), response.getInflow());
                        }
                    }

                    @Override
                    public void onAfter() {
                        closeLoadingDialog();
                    }

                    @Override
                    public void onError(@NotNull BaseResponse error) {
                        // Errors arriving after the host has finished or the fragment has detached
                        // are dropped instead of toasted.
                        if (isHostFinishOrSelfDetach()) {
                            return;
                        }
                        toast(error.getMsg());
                    }
                });
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.big_order_empty);
        normalLayout = (LinearLayout) rootView.findViewById(R.id.big_order_normal);
        pieChartView = (PieChartView) rootView.findViewById(R.id.big_order);
        ddlr = rootView.findViewById(R.id.big_order_ddlr);
        ddlrp = rootView.findViewById(R.id.big_order_ddlrp);
        ddlc = rootView.findViewById(R.id.big_order_ddlc);
        ddlcp = rootView.findViewById(R.id.big_order_ddlcp);

        xdlr = rootView.findViewById(R.id.big_order_xdlr);
        xdlrp = rootView.findViewById(R.id.big_order_xdlrp);
        xdlc = rootView.findViewById(R.id.big_order_xdlc);
        xdlcp = rootView.findViewById(R.id.big_order_xdlcp);
        // Text size 13 and marker length 60 are fixed values passed to PieChartView, independent
        // of the screen.
        pieChartView.setTextSize(13);
        // The radius is 40% of half the display width; for example, a 1080-wide display gives 1080
        // / 2 = 540, then 540 * 0.4 = 216.
        pieChartView.setPieChartCircleRadius((int) (DisplayUtil.getDisplayWidth()/2 * 0.4));
        pieChartView.setMarkerLineLength(60);
        // Loads at view creation only when already marked visible; otherwise the first load waits
        // for onHiddenChanged.
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Re-reads the same two arguments the base onCreate already read.
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        symbol = args.getString("symbol");
        market = args.getInt("market");
    }

    @Override
    protected void updateTimeView() {

    }

    @Override
    protected KChartBean getChoseCompareData(int id) {
        // No compare overlay exists for this chart, so the lookup is always null.
        return null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Same behavior as the base: reload on becoming visible once isCreateView is true.
        super.onHiddenChanged(hidden);
        if (!hidden && isCreateView) {
            lazyLoad();
        }
    }

    public void setMarket(int market, boolean force) {
        // An unchanged market returns at once. Otherwise the market is stored, and getData runs
        // only when force is true and the fragment is visible.
        if (this.market == market) {
            return;
        }
        this.market = market;
        if (force && visible) {
            getData();
        }
    }
}
