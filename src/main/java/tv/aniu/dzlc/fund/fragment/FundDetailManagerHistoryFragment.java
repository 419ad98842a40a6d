/*
 * Shows a fund's manager history as a vertical list. getInstance stores the fund code under "id".
 * initView builds the RecyclerView with an empty adapter and then requests the manager list for
 * that code. The list that comes back is handed to the adapter as its data.
 */
package tv.aniu.dzlc.fund.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tv.aniu.dzlc.bean.FundManageBean;
import tv.aniu.dzlc.common.api.FundApi;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.fund.R;
import tv.aniu.dzlc.fund.adapter.FundDetailManagerHisAdapter;
import tv.aniu.dzlc.user.UserManager;

public class FundDetailManagerHistoryFragment extends BaseFragment {

    private FundDetailManagerHisAdapter mAdapter;

    /**
     * Reads the fund code from the arguments, so the fragment must be created through getInstance
     * or otherwise given an "id" argument. The request is keyed by that code.
     */
    private void getHisManagerData() {
        String fundCode = getArguments().getString("id");
        HashMap<String,String> map = new HashMap<>();
        map.put("symbol",fundCode);
        map.put("aniuUid", UserManager.getInstance().getAniuUid());
        RetrofitHelper.getInstance()
                .getNewApi(FundApi.class)
                .getFundManagerList(fundCode)
                .execute(new Callback4List<FundManageBean>() {
                    @Override
                    public void onResponse(List<FundManageBean> bean) {
                        super.onResponse(bean);
                        // The whole response list goes to the adapter in one call. mAdapter is
                        // always set here because initView creates it before starting the request.
                        mAdapter.setData(bean);
                    }
                });
    }

    /**
     * Factory that puts the fund code into the arguments Bundle. getHisManagerData later reads it
     * back under the same "id" key.
     */
    public static FundDetailManagerHistoryFragment getInstance(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id",id);
        FundDetailManagerHistoryFragment fragment = new FundDetailManagerHistoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_fund_manager_history;
    }

    @Override
    protected void initView(View root) {
        RecyclerView managerRecycler = root.findViewById(R.id.fund_detail_manager_recycler);
        managerRecycler.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter starts with an empty list so the RecyclerView has something to bind before
        // the response arrives.
        mAdapter = new FundDetailManagerHisAdapter(mContext,new ArrayList<>());
        managerRecycler.setAdapter(mAdapter);
        getHisManagerData();
    }
}
