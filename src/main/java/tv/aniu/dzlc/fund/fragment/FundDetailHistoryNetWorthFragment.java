/*
 * Pages through one fund's historical net values on top of BaseRecyclerFragment, which supplies
 * mData, mAdapter, page, canLoadMore and mPtrRecyclerView. initView turns off refreshing through
 * canRefresh and reads the fund code. getData asks for the current page, clears mData on page 1
 * and appends every later page. It keeps canLoadMore true while fewer rows are loaded than the
 * reported total.
 */
package tv.aniu.dzlc.fund.fragment;

import android.os.Bundle;
import android.view.View;

import java.util.HashMap;

import tv.aniu.dzlc.bean.FundHisNetWorthNewBean;
import tv.aniu.dzlc.common.api.FundApi;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.BaseRecyclerFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.fund.R;
import tv.aniu.dzlc.fund.adapter.FundDetailHisNetWorthAdapter;
import tv.aniu.dzlc.user.UserManager;

/**
 * 详情：历史净值Fragment
 */
public class FundDetailHistoryNetWorthFragment extends BaseRecyclerFragment<FundHisNetWorthNewBean.HisNetWorth> {
    /**
     * Set in initView from the "id" argument and sent as "symbol" by getData.
     */
    String fundCode;


    public static FundDetailHistoryNetWorthFragment getInstance(String id) {
        Bundle args = new Bundle();
        args.putString("id",id);
        FundDetailHistoryNetWorthFragment fragment = new FundDetailHistoryNetWorthFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_fund_his_net_worth;
    }

    @Override
    protected void initView(View rootView) {
        // Runs first; mPtrRecyclerView, used just below, is a base-class field.
        super.initView(rootView);
        mPtrRecyclerView.setPrtBgColor(R.color.color_FFFFFF_100);
        mPtrRecyclerView.canRefresh=false;
        fundCode=getArguments().getString("id");
    }

    @Override
    protected BaseRecyclerAdapter<FundHisNetWorthNewBean.HisNetWorth> initAdapter() {
        // The adapter gets the shared mData list, so the rows added in getData appear after
        // notifyDataSetChanged.
        return new FundDetailHisNetWorthAdapter(mContext,mData);
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    protected void getData() {

        HashMap<String, String> params = new HashMap<>();
        params.put("symbol",fundCode);
        params.put("sortType","0");
        params.put("sort","1");
        // page counts from 1 while pNo counts from 0, so page 1 is sent as "0" and page 3 as "2".
        params.put("pNo",String.valueOf(page-1));
        params.put("aniuUid", UserManager.getInstance().getAniuUid());

        //历史净值
        RetrofitHelper.getInstance().getNewApi(FundApi.class).getFundJzsx(params)
                .execute(new Callback4Data<FundHisNetWorthNewBean>() {
                    @Override
                    public void onResponse(FundHisNetWorthNewBean hisNetWorthNewBean) {
                        super.onResponse(hisNetWorthNewBean);
                        // A null or empty page stops further loading and leaves the rows already
                        // shown untouched.
                        if (hisNetWorthNewBean.getList()== null||hisNetWorthNewBean.getList().isEmpty()){
                            canLoadMore=false;
                        }else {
                            // Page 1 replaces the old rows instead of appending to them.
                            if (page==1){
                                mData.clear();
                            }
                            mData.addAll(hisNetWorthNewBean.getList());
                            mAdapter.notifyDataSetChanged();
                            // With a total of 45 and 20 rows per page, the flag stays true at 20
                            // and 40 rows and becomes false at 45.
                            canLoadMore=mData.size()<hisNetWorthNewBean.getTotal();
                        }
                    }
                });


    }
}
