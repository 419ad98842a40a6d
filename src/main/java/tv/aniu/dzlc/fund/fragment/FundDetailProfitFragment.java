/*
 * Shows a money-fund profit trend together with its latest value, either income per ten-thousand
 * units or 7-day annualized yield. Which of the two is shown is fixed by the "type" argument,
 * which sets the label and how each history row is read. The separate type field is only sent as
 * the request's "type" parameter, and setType refetches when it changes. Each response is turned
 * into FundProfitBean points for FundProfitView.
 */
package tv.aniu.dzlc.fund.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tv.aniu.dzlc.bean.FundHisNetWorthBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.util.Tools;
import tv.aniu.dzlc.fund.R;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.wintrader.widget.FundProfitView;

public class FundDetailProfitFragment extends BaseFragment {
    public static final int PROFIT_PER_WAN = 0;
    public static final int PROFIT_YEAR_DAY = 1;
    private TextView fundText;
    private TextView fundValue;
    private FundProfitView trendView;
    /**
     * Starts at 4 rather than at the argument value, so the first request sends type=4 unless
     * setType has run before initView.
     */
    private int type = 4;

    public static FundDetailProfitFragment getInstance(String code, int type) {
        Bundle bundle = new Bundle();
        bundle.putString("id", code);
        bundle.putInt("type", type);
        FundDetailProfitFragment fragment = new FundDetailProfitFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_fund_detail_profit;
    }

    @Override
    protected void initView(View rootView) {
        fundText = rootView.findViewById(R.id.fund_detail_index_text);
        fundValue = rootView.findViewById(R.id.fund_detail_index_value);
        trendView = rootView.findViewById(R.id.fund_detail_valuation_view);

        // This label choice and the parsing in the callback both read the argument, so they stay
        // in step even when the type field changes.
        if (getArguments().getInt("type") == PROFIT_PER_WAN) {
            fundText.setText("每万份收益");
        } else {
            fundText.setText("7日年化收益率");
        }
        getDate();

    }

    private void getDate() {
        String code = getArguments().getString("id");
        HashMap<String, String> map = new HashMap<>();
        map.put("jjdm", code);
        // The type parameter is left out only when the field equals PROFIT_PER_WAN (0).
        if (type != PROFIT_PER_WAN) {
            map.put("type", String.valueOf(type));
        }
        map.put("aniuUid", UserManager.getInstance().getAniuUid());
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .getFundHistoryNetWorth(map)
                .execute(new Callback4List<FundHisNetWorthBean>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(List<FundHisNetWorthBean> list) {
                        super.onResponse(list);
                        List<FundProfitView.FundProfitBean> newList = new ArrayList<>();
                        // The argument, not the type field, decides whether the drsy or the nhsy
                        // values are used.
                        if (getArguments().getInt("type") == PROFIT_PER_WAN) {
                            if (!list.isEmpty()) {
                                // The last item is taken as the latest value, and an empty list
                                // leaves the text unchanged.
                                fundValue.setText(list.get(list.size() - 1).getDrsy());
                            }
                            for (FundHisNetWorthBean bean : list) {
                                FundProfitView.FundProfitBean profitBean = new FundProfitView.FundProfitBean();
                                profitBean.setName("每万份收益");
                                profitBean.setRiqi(bean.getRiqi());
                                profitBean.setValue(bean.getDrsy());
                                newList.add(profitBean);
                            }
                        } else {
                            if (!list.isEmpty()) {
                                // nhsy is passed to Tools.mul2Str with "100" and 4 and shown with
                                // a percent sign, and each chart point gets the same conversion
                                // without the sign.
                                fundValue.setText(Tools.mul2Str("100", list.get(list.size() - 1).getNhsy(), 4) + "%");
                            }
                            for (FundHisNetWorthBean bean : list) {
                                FundProfitView.FundProfitBean profitBean = new FundProfitView.FundProfitBean();
                                profitBean.setName("7日年化收益率");
                                profitBean.setRiqi(bean.getRiqi());
                                profitBean.setValue(Tools.mul2Str("100", bean.getNhsy(), 4));
                                newList.add(profitBean);
                            }
                        }
                        trendView.setData(newList);
                    }
                });
    }

    public void setType(int type) {
        // Setting the same value does nothing, which avoids a repeat request. Any other value
        // triggers a reload with the new "type" parameter.
        if (this.type == type) return;
        this.type = type;
        getDate();
    }
}
