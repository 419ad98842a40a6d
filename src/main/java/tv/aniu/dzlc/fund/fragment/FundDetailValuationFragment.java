/*
 * Shows a fund's real-time valuation as a FundValuationView chart, together with the latest
 * estimate's time, value and change percent. initView binds the four views and calls
 * getValuationData. That method loads one FundNetWorthBean for the fund id that getInstance stored
 * under "id". The whole response goes to the chart, and the list's last entry fills the text
 * views.
 */
package tv.aniu.dzlc.fund.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import tv.aniu.dzlc.bean.FundNetWorthBean;
import tv.aniu.dzlc.common.api.FundApi;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.Tools;
import tv.aniu.dzlc.fund.R;
import tv.aniu.dzlc.wintrader.widget.FundValuationView;

/**
 * 基金详情-实时估值
 */
public class FundDetailValuationFragment extends BaseFragment {

    private FundValuationView fundValuationView;
    private TextView time;
    private TextView worthValue;
    private TextView riskValue;
    /**
     * Read from the arguments again on each load.
     */
    private String fundId;


    public static FundDetailValuationFragment getInstance(String fundId) {
        Bundle bundle = new Bundle();
        bundle.putString("id", fundId);
        FundDetailValuationFragment fragment = new FundDetailValuationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void getValuationData() {
        fundId = getArguments().getString("id");
        RetrofitHelper.getInstance().getNewApi(FundApi.class).getFundNetWorth(fundId).execute(new Callback4Data<FundNetWorthBean>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(FundNetWorthBean response) {
                super.onResponse(response);
                // A null response or an empty estimate list leaves every view as it was.
                if (response == null || response.getJjssgz() == null || response.getJjssgz().isEmpty()) {
                    return;
                }
                fundValuationView.setData(response);

                List<FundNetWorthBean.FundNetWorth> jjssgz = response.getJjssgz();
                // The last entry of the list is taken as the latest estimate.
                FundNetWorthBean.FundNetWorth fundNetWorth = jjssgz.get(jjssgz.size() - 1);
                // Shown in brackets as the formatted date, a space, then the formatted time.
                time.setText("(" + fundNetWorth.getRiqiFormat() + " " + fundNetWorth.getFormatTime() + ")");
                worthValue.setText(fundNetWorth.getJz());
                // The change is formatted by Tools.twoDecimalFormat, and "%" is appended.
                String zdf = Tools.twoDecimalFormat(String.valueOf(fundNetWorth.getZdfFloat())) + "%";
                if ("-".equals(zdf)) {
                    riskValue.setText(zdf);
                    riskValue.setTextColor(getResources().getColor(R.color.color_212121_100));
                } else {
                    riskValue.setText(zdf);
                    // A change starting with a minus sign uses the color_199D19 resource, and any
                    // other value uses color_B10000.
                    if (zdf.startsWith("-")) {
                        riskValue.setTextColor(getResources().getColor(R.color.color_199D19_100));
                    } else {
                        riskValue.setTextColor(getResources().getColor(R.color.color_B10000_100));
                    }
                }
            }
        });
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_fund_detail_valuation;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView(View root) {
        fundValuationView = root.findViewById(R.id.fund_detail_valuation_view);
        time = root.findViewById(R.id.fund_detail_valuation_worth_time);
        worthValue = root.findViewById(R.id.fund_detail_valuation_worth_value);
        riskValue = root.findViewById(R.id.fund_detail_valuation_risk_value);

        getValuationData();
    }
}
