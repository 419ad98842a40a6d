/*
 * Fetches rows of string columns for one symbol and draws them in a BigMonthOrderView. initView
 * finds the view and starts lazyLoad when the user-visible hint is set. getData requests type
 * "dddxv2" from searchDadan, and convertToOrderBean turns the rows into BigMonthOrderBean items.
 * The result is stored in mData and pushed to the view by updateTimeView. An empty or failed reply
 * leaves mData null, so the base lazyLoad tries again when the fragment is next shown. setMarket
 * refetches only for a changed market when forced while visible.
 */
package tv.aniu.dzlc.wintrader.detail;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.http.NewStockApi;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.CollectionUtils;
import tv.aniu.dzlc.common.util.ParseUtil;
import tv.aniu.dzlc.wintrader.bean.BigMonthOrderBean;
import tv.aniu.dzlc.wintrader.bean.KChartBean;
import tv.aniu.dzlc.wintrader.widget.BigMonthOrderView;

public class BigMonthOrderFragment extends BaseChartFragment<List<BigMonthOrderBean>> {

    private BigMonthOrderView mBigOrderView;

    /**
     * Only symbol and market are packed, so the base onCreate reads tradetype as 0 and stokeName
     * as null for this fragment.
     */
    public static BigMonthOrderFragment newInstance(String symbol, int market) {
        BigMonthOrderFragment fragment = new BigMonthOrderFragment();
        Bundle args = new Bundle();
        args.putString("symbol", symbol);
        args.putInt("market", market);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_big_order_month;
    }

    @Override
    protected void getData() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("symbol", symbol);
        // The fixed type selects the row layout that convertToOrderBean indexes into, so both must
        // change together.
        params.put("type", "dddxv2");
        RetrofitHelper.getInstance().getApi(NewStockApi.class)
                .searchDadan(params)
                .execute(new Callback4Data<List<List<String>>>() {
                    @Override
                    public void onAfter() {
                        // Closes the loading dialog that lazyLoad opened before calling getData.
                        closeLoadingDialog();
                    }

                    @Override
                    public void onError(@NotNull BaseResponse error) {
                        // Once the host has finished or the fragment is detached, the error is
                        // dropped instead of toasted.
                        if (isHostFinishOrSelfDetach()) {
                            return;
                        }
                        toast(error.getMsg());
                    }

                    @Override
                    public void onResponse(List<List<String >> response) {
                        if (isHostFinishOrSelfDetach()) {
                            return;
                        }
                        //大单吸入可能为空
                        if (!CollectionUtils.isEmpty(response)) {
                            if (isHostFinishOrSelfDetach()) {
                                return;
                            }
                            if (!CollectionUtils.isEmpty(response)) {
                                // Rows with five or fewer columns are skipped, so mData can become
                                // an empty list. lazyLoad then treats it as loaded and will not
                                // refetch.
                                mData = convertToOrderBean(response);
                                updateTimeView();
                            }
                        }
                    }
                });
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mBigOrderView = (BigMonthOrderView)rootView.findViewById(R.id.big_order);
        mBigOrderView.setBackgroundColor(getColor(R.color.color_FFFFFF_100));
        // Loads at view creation only when the fragment is already marked visible; otherwise the
        // first load waits for onHiddenChanged.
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
        // Keeps setData from running before initView has assigned mBigOrderView.
        if (!isCreateView) {
            return;
        }
        mBigOrderView.setData(mData);
    }

    @Override
    protected KChartBean getChoseCompareData(int id) {
        // This chart has no compare overlay, so the lookup is always null.
        return null;
    }
    /**
     * Each row needs at least six columns. Column 0 becomes the start time, column 4 minus column
     * 2 the net amount, and column 5 the price; columns 1 and 3 are unused. For example,
     * ["t","a","120","b","300","9.8"] gives net 180.0 and price 9.8.
     */
    private List<BigMonthOrderBean> convertToOrderBean(List<List<String>> response){
        List<BigMonthOrderBean> list = new ArrayList<>(response.size());
        for(int index = 0; index < response.size();index++){
            List<String> listData = response.get(index);
            if(listData.size()>5){
                BigMonthOrderBean bean = new BigMonthOrderBean();
                bean.setStartTime(listData.get(0));
                bean.setNetAmount(ParseUtil.parseDouble(listData.get(4)) - ParseUtil.parseDouble(listData.get(2)));
                bean.setPrice(ParseUtil.parseDouble(String.valueOf(listData.get(5))));
                list.add(bean);
            }
        }
        return list;
    }

    public void setMarket(int market, boolean force) {
        // An unchanged market returns at once, so calling repeatedly with the same value never
        // refetches.
        if (this.market == market) {
            return;
        }
        this.market = market;
        // The new market is always stored, but a request is sent only when force is true and the
        // base visible flag is set.
        if (force && visible) {
            getData();
        }
    }
}
