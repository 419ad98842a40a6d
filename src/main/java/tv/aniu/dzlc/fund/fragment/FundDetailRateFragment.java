/*
 * Shows a fund's purchase and redemption fee tiers, with their trading status and confirmation
 * day, loaded once when the view is built. initView binds the views and creates three
 * FundRateAdapter instances before it calls getData, so every field the callback touches is
 * already set. The purchase adapter is built with true and the other two with false. getData reads
 * the fund id that getInstance stored under "id" and fills all views from one FundBonusNewBean
 * response.
 */
package tv.aniu.dzlc.fund.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import tv.aniu.dzlc.bean.FundBonusNewBean;
import tv.aniu.dzlc.common.api.FundApi;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.fund.R;
import tv.aniu.dzlc.fund.adapter.FundRateAdapter;

/**
 * 基金详情-申购赎回费率
 */
public class FundDetailRateFragment extends BaseFragment {

    private FundRateAdapter buyAdapter;
    private FundRateAdapter sellAdapter;
    private FundRateAdapter depositAdapter;
    private RecyclerView buyRecycler;
    private LinearLayout buyEmptyLayout;
    private RecyclerView sellRecycler;
    private LinearLayout sellEmptyLayout;
    private RecyclerView depositRecycler;
    private TextView buyData;
    private TextView sellData;
    private TextView buyStatus;
    private TextView sellStatus;

    /**
     * Needs the arguments bundle set by getInstance, because it reads the id from it.
     */
    private void getData() {
        String fundId = getArguments().getString("id");
        // The callback dereferences the views and adapters without null checks, so this request
        // must start only after initView has assigned them.
        RetrofitHelper.getInstance().getNewApi(FundApi.class).getFundFlfh(fundId).execute(new Callback4Data<FundBonusNewBean>() {
            @Override
            public void onResponse(FundBonusNewBean response) {
                super.onResponse(response);
                //交易状态
                buyStatus.setText(response.getSgzt().getSgzt());
                sellStatus.setText(response.getSgzt().getShzt());
                //确认日期
                buyData.setText("T+"+response.getSsqrr());
                sellData.setText("T+"+response.getSsqrr());
                // A null or empty purchase fee list shows the empty layout and hides the list, and
                // the adapter is not given any data in that case.
                if(response.getSgflList()==null||response.getSgflList().isEmpty()){
                    buyEmptyLayout.setVisibility(View.VISIBLE);
                    buyRecycler.setVisibility(View.GONE);
                }else{
                    buyEmptyLayout.setVisibility(View.GONE);
                    buyRecycler.setVisibility(View.VISIBLE);
                    buyAdapter.setData(response.getSgflList());
                }
                // The redemption list gets the same empty toggle, independent of the purchase
                // result.
                if(response.getShflList()==null||response.getShflList().isEmpty()){
                    sellEmptyLayout.setVisibility(View.VISIBLE);
                    sellRecycler.setVisibility(View.GONE);
                }else{
                    sellEmptyLayout.setVisibility(View.GONE);
                    sellRecycler.setVisibility(View.VISIBLE);
                    sellAdapter.setData(response.getShflList());
                }
                // The third list has no empty layout, and its data goes to the adapter as
                // returned, including null.
                depositAdapter.setData(response.getYzflList());
            }
        });
    }

    /**
     * Stores the fund id under the "id" key that getData reads back.
     */
    public static FundDetailRateFragment getInstance(String fundId) {
        Bundle bundle = new Bundle();
        bundle.putString("id", fundId);
        FundDetailRateFragment fragment = new FundDetailRateFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_fund_rate;
    }

    @Override
    protected void initView(View root) {
        buyRecycler = root.findViewById(R.id.fund_rate_buy_recycler);
        buyEmptyLayout = root.findViewById(R.id.fund_rate_buy_empty_layout);
        buyRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        // The boolean argument sets the purchase adapter apart from the redemption and third-list
        // adapters, which both pass false.
        buyAdapter = new FundRateAdapter(mContext,true);
        buyRecycler.setAdapter(buyAdapter);

        sellRecycler = root.findViewById(R.id.fund_rate_sell_recycler);
        sellEmptyLayout = root.findViewById(R.id.fund_rate_sell_empty_layout);
        sellRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        sellAdapter = new FundRateAdapter(mContext,false);
        sellRecycler.setAdapter(sellAdapter);

        buyData = root.findViewById(R.id.fund_rate_buy_date);
        sellData = root.findViewById(R.id.fund_rate_sell_date);
        depositRecycler = root.findViewById(R.id.fund_rate_deposit_recycler);
        depositRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        depositAdapter = new FundRateAdapter(mContext,false);
        depositRecycler.setAdapter(depositAdapter);

        buyStatus = root.findViewById(R.id.fund_rate_buy_status);
        sellStatus = root.findViewById(R.id.fund_rate_sell_status);

        // Called last, so the response callback finds every view and adapter bound.
        getData();
    }

}
