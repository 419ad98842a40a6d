/*
 * Shows a fund's bonus records and split records as two separate lists, each paired with its own
 * empty-state layout. initView sets up both RecyclerViews with vertical linear layout managers and
 * their adapters, then calls getData. getData sends a single request with the fund code taken from
 * the "id" argument. The response decides each list's visibility independently.
 */
package tv.aniu.dzlc.fund.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import tv.aniu.dzlc.bean.FundBonusNewBean;
import tv.aniu.dzlc.common.api.FundApi;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.fund.R;
import tv.aniu.dzlc.fund.adapter.FundDetailBonusAdapter;
import tv.aniu.dzlc.fund.adapter.FundDetailSplitAdapter;

public class FundDetailBonusFragment extends BaseFragment {
    /**
     * After a response, exactly one view of each pair is visible: either the list or its empty
     * layout.
     */
    private RecyclerView bonusRec;
    private LinearLayout bonusEmptyLayout;
    private RecyclerView splitRec;
    private LinearLayout splitEmptyLayout;
    
    /**
     * Both adapters are created once in initView and only receive data later through setData in
     * the response callback.
     */
    private FundDetailBonusAdapter bonusAdapter;
    private FundDetailSplitAdapter splitAdapter;

    /**
     * Stores the fund code under "id", where getData reads it.
     */
    public static FundDetailBonusFragment getInstance(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        FundDetailBonusFragment fragment = new FundDetailBonusFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fagment_fund_bonus;
    }

    @Override
    protected void initView(View rootView) {
        bonusEmptyLayout = (LinearLayout) rootView.findViewById(R.id.fund_bonus_empty_layout);
        splitEmptyLayout = (LinearLayout) rootView.findViewById(R.id.fund_split_empty_layout);
        
        bonusRec = (RecyclerView) rootView.findViewById(R.id.fund_bonus_recycler);
        bonusRec.setLayoutManager(new LinearLayoutManager(mContext));
        bonusAdapter = new FundDetailBonusAdapter(mContext);
        bonusRec.setAdapter(bonusAdapter);
        
        splitRec = (RecyclerView) rootView.findViewById(R.id.fund_split_recycler);
        splitRec.setLayoutManager(new LinearLayoutManager(mContext));
        splitAdapter = new FundDetailSplitAdapter(mContext);
        splitRec.setAdapter(splitAdapter);

        // Runs after both adapters are attached, because the callback calls setData on them.
        getData();
    }

    private void getData() {
        // The code is passed to the API directly as an argument, not in a parameter map.
        String code = getArguments().getString("id");

        RetrofitHelper.getInstance().getNewApi(FundApi.class).getFundFlfh(code)
                .execute(new Callback4Data<FundBonusNewBean>() {
                    @Override
                    public void onResponse(FundBonusNewBean bonusNewBean) {
                        super.onResponse(bonusNewBean);

                        // 基金分红和拆分是两个列表,两个列表分别处理
                        // 有分红数据
                        if (bonusNewBean.getFhList() != null && !bonusNewBean.getFhList().isEmpty()) {
                            bonusRec.setVisibility(View.VISIBLE);
                            bonusEmptyLayout.setVisibility(View.GONE);

                            bonusAdapter.setData(bonusNewBean.getFhList());
                        } else {
                            bonusRec.setVisibility(View.GONE);
                            bonusEmptyLayout.setVisibility(View.VISIBLE);
                        }

                        // 有拆分数据
                        if (bonusNewBean.getCfzsList() != null && !bonusNewBean.getCfzsList().isEmpty()) {
                            splitRec.setVisibility(View.VISIBLE);
                            splitEmptyLayout.setVisibility(View.GONE);

                            splitAdapter.setData(bonusNewBean.getCfzsList());
                        } else {
                            splitRec.setVisibility(View.GONE);
                            splitEmptyLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }
}
