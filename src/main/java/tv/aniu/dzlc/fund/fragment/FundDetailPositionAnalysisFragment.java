/*
 * Shows a fund's holdings analysis: a stock-holdings list and a bond-holdings list that share one
 * RecyclerView, plus a performance attribution chart and a stock-picking ability chart. getData
 * fires all four requests once the views are bound. The two tabs are told apart only by whether
 * holdStokeLine is visible, and each holdings callback drops its response when the other tab is
 * active. Each tab remembers its own report date, and the date popup, the filter checkboxes and
 * the "show all" toggle all lead back into getFundStokeHold or getFundBondHold with that tab's
 * date.
 */
package tv.aniu.dzlc.fund.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tv.aniu.dzlc.bean.FundHoldStokeNewBean;
import tv.aniu.dzlc.bean.FundSdykNewBean;
import tv.aniu.dzlc.bean.FundXgAbilityNewBean;
import tv.aniu.dzlc.common.api.FundApi;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.fund.FundHoldTimePop;
import tv.aniu.dzlc.fund.R;
import tv.aniu.dzlc.fund.adapter.FundDetailStokeNewAdapter;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.wintrader.widget.FundXgAbilityView;
import tv.aniu.dzlc.wintrader.widget.FundYjgyView;

public class FundDetailPositionAnalysisFragment extends BaseFragment {

    private TextView holdStokeText, holdBondText, holdData, showAll, holdTitle, holdPrice, yjgyText;
    /**
     * holdStokeLine's visibility works as the selected-tab flag: VISIBLE means the stock tab is
     * active, and onClick, onTimeSelected and both holdings callbacks branch on it.
     */
    private View holdStokeLine, holdBondLine;
    private RecyclerView stokeRec;
    /**
     * One adapter serves both tabs, so a response that is let through replaces whatever rows the
     * other tab put there.
     */
    private FundDetailStokeNewAdapter stokeAdapter;
    private LinearLayout emptyLayout, filterLayout, holdBondLayout, yjgyLayout, xgAbilityLayout;
    private CheckBox checkBoxZero, checkBoxOut;

    private FundXgAbilityView xgAbilityView;
    private FundYjgyView yjgyView;

    private String fundCode;
    /**
     * Each list is filled from the rqList of the first response that gets past its tab check and
     * is never cleared, so later responses do not change the dates the popup offers.
     */
    private List<String> allStokeTimeList = new ArrayList<>(), allBondTimeList = new ArrayList<>();

    private FundHoldTimePop holdTimePop;

    /**
     * Stays null until a holdings response sets it, so the first request for each tab is sent
     * without a jzrq date.
     */
    private String stokeDefaultDate, bondDefaultDate;

    /**
     * The fund code is stored under "id", and getData reads it back from the arguments.
     */
    public static FundDetailPositionAnalysisFragment getInstance(String fundCode) {
        Bundle bundle = new Bundle();
        bundle.putString("id", fundCode);
        FundDetailPositionAnalysisFragment fragment = new FundDetailPositionAnalysisFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_fund_position_analysis;
    }

    @Override
    protected void initView(View rootView) {

        holdStokeText = rootView.findViewById(R.id.fund_detail_analysis_stoke_text);
        holdStokeLine = rootView.findViewById(R.id.fund_detail_analysis_stoke_line);
        holdBondText = rootView.findViewById(R.id.fund_detail_analysis_bond_text);
        holdBondLine = rootView.findViewById(R.id.fund_detail_analysis_bond_line);
        holdData = rootView.findViewById(R.id.fund_detail_analysis_time);
        holdTitle = rootView.findViewById(R.id.fund_detail_analysis_name);
        holdPrice = rootView.findViewById(R.id.fund_detail_analysis_price);

        stokeRec = rootView.findViewById(R.id.fund_detail_analysis_recycler);
        stokeRec.setLayoutManager(new LinearLayoutManager(activity));
        stokeAdapter = new FundDetailStokeNewAdapter(activity);
        stokeRec.setAdapter(stokeAdapter);

        emptyLayout = rootView.findViewById(R.id.fund_detail_analysis_empty);
        showAll = rootView.findViewById(R.id.fund_detail_analysis_show_all);
        filterLayout = rootView.findViewById(R.id.fund_detail_analysis_filter_layout);
        checkBoxZero = rootView.findViewById(R.id.fund_detail_analysis_zero);
        checkBoxOut = rootView.findViewById(R.id.fund_detail_analysis_out);

        xgAbilityView = rootView.findViewById(R.id.fund_detail_xg_ability);
        xgAbilityLayout = rootView.findViewById(R.id.fund_detail_xg_ability_layout);
        yjgyLayout = rootView.findViewById(R.id.fund_detail_analysis_yjgy_layout);
        yjgyView = rootView.findViewById(R.id.fund_detail_analysis_yjgy);
        yjgyText = rootView.findViewById(R.id.fund_detail_analysis_yjgy_time);

        checkBoxZero.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onZeroFilterChanged(buttonView, isChecked);
        });

        checkBoxOut.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onOutFilterChanged(buttonView, isChecked);
        });

        showAll.setOnClickListener(this);
        holdData.setOnClickListener(this);
        rootView.findViewById(R.id.fund_detail_analysis_stoke).setOnClickListener(this);
        holdBondLayout = rootView.findViewById(R.id.fund_detail_analysis_bond);
        holdBondLayout.setOnClickListener(this);
        // This must run after every findViewById above, because the callbacks it starts write to
        // these views.
        getData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A tap that comes too soon after the last one is ignored, which keeps repeated taps from
        // sending duplicate requests.
        if (AppUtils.isFastDoubleClick()) return;


        int i = v.getId();
        if (i == R.id.fund_detail_analysis_stoke) {
            holdStokeText.setTextColor(getResources().getColor(R.color.color_B10000_100));
            holdStokeLine.setVisibility(View.VISIBLE);
            filterLayout.setVisibility(View.VISIBLE);
            showAll.setVisibility(View.VISIBLE);
            holdPrice.setText("持仓市值(亿)");
            holdTitle.setText("股票名称");

            holdBondText.setTextColor(getResources().getColor(R.color.color_666666_100));
            holdBondLine.setVisibility(View.INVISIBLE);
            // Switching tabs always refetches with the tab's remembered date instead of reusing
            // rows, because the adapter holds only one tab's data.
            getFundStokeHold(fundCode, stokeDefaultDate);
        } else if (i == R.id.fund_detail_analysis_bond) {
            holdStokeText.setTextColor(getResources().getColor(R.color.color_666666_100));
            holdStokeLine.setVisibility(View.INVISIBLE);
            filterLayout.setVisibility(View.GONE);
            showAll.setVisibility(View.GONE);
            holdBondText.setTextColor(getResources().getColor(R.color.color_B10000_100));
            holdBondLine.setVisibility(View.VISIBLE);

            holdPrice.setText("持仓市值(万)");
            holdTitle.setText("债券名称");
            // The stock empty state may have hidden the list and the date field and shown
            // emptyLayout, so the bond tab resets them.
            emptyLayout.setVisibility(View.GONE);
            holdData.setVisibility(View.VISIBLE);
            stokeRec.setVisibility(View.VISIBLE);
            getFundBondHold(fundCode, bondDefaultDate);
        } else if (i == R.id.fund_detail_analysis_time) {
            if (holdTimePop == null) {
                // The popup is built once on first use and then reused; its item click goes to
                // onTimeSelected.
                holdTimePop = new FundHoldTimePop(activity, this::onTimeSelected);
            }
            // The stock dates are used only when the stock tab is active and has dates; otherwise
            // the bond dates are offered, and if the active list is empty no popup appears.
            if (holdStokeLine.getVisibility() == View.VISIBLE && !allStokeTimeList.isEmpty()) {
                holdTimePop.setData(allStokeTimeList);
                holdTimePop.showAsDropDown(holdData);
            } else if (!allBondTimeList.isEmpty()) {
                holdTimePop.setData(allBondTimeList);
                holdTimePop.showAsDropDown(holdData);
            }
        } else if (i == R.id.fund_detail_analysis_show_all) {
            // The selected state is what the stock callback reads to choose between the first 10
            // rows and the full list, so it is flipped before the refetch.
            if (showAll.isSelected()) {
                showAll.setSelected(false);
                showAll.setText("查看完整持仓");
            } else {
                showAll.setSelected(true);
                showAll.setText("收起");
            }
            getFundStokeHold(fundCode, stokeDefaultDate);

        }
    }

    private void onZeroFilterChanged(CompoundButton buttonView, boolean isChecked) {
        // Both filter listeners simply refetch, because getFundStokeHold reads both checkboxes
        // itself and sends them as lg and tc.
        getFundStokeHold(fundCode, stokeDefaultDate);
    }

    private void onOutFilterChanged(CompoundButton buttonView, boolean isChecked) {
        getFundStokeHold(fundCode, stokeDefaultDate);
    }

    private void onTimeSelected(View view) {
        // The clicked popup item is cast to TextView, and its text becomes both the shown date and
        // the jzrq value sent.
        String text = ((TextView) view).getText().toString();
        holdData.setText(text);

        // The date goes to whichever tab is active, so each tab keeps its own selection.
        if (holdStokeLine.getVisibility() == View.VISIBLE) {
            stokeDefaultDate = text;
            getFundStokeHold(fundCode, text);
        } else {
            bondDefaultDate = text;
            getFundBondHold(fundCode, text);
        }
    }

    private void getData() {
        // The arguments must hold "id", which getInstance sets.
        fundCode = getArguments().getString("id");
        HashMap<String, String> map = new HashMap<>();
        map.put("jjdm", fundCode);
        map.put("aniuUid", UserManager.getInstance().getAniuUid());

        //业绩归因
        RetrofitHelper.getInstance().getNewApi(FundApi.class)
                .getFundGyfx(fundCode)
                .execute(new Callback4List<FundSdykNewBean>() {
                    @Override
                    public void onResponse(List<FundSdykNewBean> fundSdykNewBeans) {
                        super.onResponse(fundSdykNewBeans);
                        // An empty or null result hides the whole attribution section, and no
                        // further code runs.
                        if (fundSdykNewBeans == null || fundSdykNewBeans.isEmpty()) {
                            yjgyLayout.setVisibility(View.GONE);
                            return;
                        }
                        yjgyLayout.setVisibility(View.VISIBLE);
                        List<FundSdykNewBean> positiveList = new ArrayList<>();
                        List<FundSdykNewBean> negativeList = new ArrayList<>();
                        // The items are split by isPlus, and each group keeps the order the server
                        // sent.
                        for (FundSdykNewBean yjgyItem : fundSdykNewBeans) {
                            if (yjgyItem.isPlus()) {
                                positiveList.add(yjgyItem);
                            } else {
                                negativeList.add(yjgyItem);
                            }
                        }

                        List<FundSdykNewBean> resultList = new ArrayList<>();

                        // At most 10 items are kept. When both groups have 5 or more, each gives
                        // exactly 5; for example, 7 positive and 9 negative give 5 + 5.
                        if (positiveList.size() >= 5 && negativeList.size() >= 5) {
                            // 两种情况都不小于5时，各5个
                            resultList.addAll(positiveList.subList(0, 5));
                            resultList.addAll(negativeList.subList(0, 5));
                        } else if (negativeList.size() < 5) {
                            // negative不足5个，positive补足至共10个
                            int positiveCount = Math.min(positiveList.size(), 10 - negativeList.size());
                            resultList.addAll(positiveList.subList(0, positiveCount));
                            resultList.addAll(negativeList);
                        } else {
                            // positive 不足5个，negative补足至共10个
                            int negativeCount = Math.min(negativeList.size(), 10 - positiveList.size());
                            resultList.addAll(positiveList);
                            resultList.addAll(negativeList.subList(0, negativeCount));
                        }

                        // resultList cannot be empty here because the source list was not empty.
                        // The note takes its start date from the first item, which is a positive
                        // one whenever any exist.
                        yjgyText.setText("注：业绩归因自" + resultList.get(0).getRiqi() + "以来的模拟分析。");
                        yjgyView.setData(resultList);
                    }
                });

        RetrofitHelper.getInstance().getNewApi(FundApi.class)
                .getXgAbility(fundCode)
                .execute(new Callback4List<FundXgAbilityNewBean>() {
                    @Override
                    public void onResponse(List<FundXgAbilityNewBean> list) {
                        super.onResponse(list);
                        // An empty result hides the section. A non-empty one only fills the view
                        // and does not change the layout's visibility.
                        if (list == null || list.isEmpty()) {
                            xgAbilityLayout.setVisibility(View.GONE);
                            return;
                        }
                        xgAbilityView.setData(list);
                    }
                });

        map.put("lg", checkBoxZero.isChecked() ? "1" : "0");
        map.put("tc", checkBoxOut.isChecked() ? "1" : "0");
        // Both holdings requests start with null dates, so each callback picks its default date
        // from its own rqList.
        getFundStokeHold(fundCode, stokeDefaultDate);
        getFundBondHold(fundCode, bondDefaultDate);
    }

    private void getFundBondHold(String fundCode, String selectData) {
        HashMap<String, String> bondMap = new HashMap<>();
        bondMap.put("jjdm", fundCode);
        // jzrq is added only once a date is known; without it the request carries only the fund
        // code.
        if (!TextUtils.isEmpty(selectData)) {
            bondMap.put("jzrq", selectData);
        }
        RetrofitHelper.getInstance().getNewApi(FundApi.class)
                .getHoldBond(bondMap)
                .execute(new Callback4Data<FundHoldStokeNewBean>() {
                    @Override
                    public void onResponse(FundHoldStokeNewBean bean) {
                        super.onResponse(bean);
                        // When the response has neither dates nor rows, the bond tab entry itself
                        // is hidden, so the user cannot select that tab.
                        if (bean.getRqList().isEmpty() && bean.getList().isEmpty()) {
                            holdBondLayout.setVisibility(View.GONE);
                            return;
                        }

                        // While the stock tab is active the bond response is dropped before it
                        // reaches the adapter, allBondTimeList or holdData, so a later bond click
                        // has to fetch it again.
                        if (holdStokeLine.getVisibility() == View.VISIBLE) {
                            return;
                        }
                        stokeAdapter.setNewData(bean.getList(), false);

                        if (allBondTimeList.isEmpty()) {
                            allBondTimeList.addAll(bean.getRqList());
                        }

                        if (TextUtils.isEmpty(selectData)) {
                            // With no date chosen yet, the first entry of the stored date list
                            // becomes the default. This assumes the list got dates from this or an
                            // earlier response.
                            bondDefaultDate = allBondTimeList.get(0);
                        } else {
                            bondDefaultDate = selectData;
                        }

                        holdData.setText(bondDefaultDate);
                    }
                });
    }

    private void getFundStokeHold(String fundCode, String selectData) {
        HashMap<String, String> map = new HashMap<>();
        map.put("jjdm", fundCode);
        if (!TextUtils.isEmpty(selectData)) {
            map.put("jzrq", selectData);
        }
        // The two checkboxes become "1"/"0" flags, so any refetch always uses the current filter
        // state.
        map.put("lg", checkBoxZero.isChecked() ? "1" : "0");
        map.put("tc", checkBoxOut.isChecked() ? "1" : "0");
        RetrofitHelper.getInstance().getNewApi(FundApi.class)
                .getAllHoldStoke(map)
                .execute(new Callback4Data<FundHoldStokeNewBean>() {
                    @Override
                    public void onResponse(FundHoldStokeNewBean bean) {
                        super.onResponse(bean);
                        // Both empty switches to the empty state by hiding the date, the list and
                        // showAll. The bond tab click is what makes them visible again.
                        if (bean.getRqList().isEmpty() && bean.getList().isEmpty()) {
                            emptyLayout.setVisibility(View.VISIBLE);
                            holdData.setVisibility(View.GONE);
                            stokeRec.setVisibility(View.GONE);
                            showAll.setVisibility(View.GONE);
                            return;
                        }
                        // While the bond tab is active, the stock response is dropped before it
                        // touches the shared adapter, the date list or holdData.
                        if (holdStokeLine.getVisibility() != View.VISIBLE) {
                            return;
                        }
                        // Only the first accepted response fills the date list, so changing the
                        // date or the filters does not replace the popup's options.
                        if (allStokeTimeList.isEmpty()) {
                            allStokeTimeList.addAll(bean.getRqList());
                        }

                        if (TextUtils.isEmpty(selectData)) {
                            // A null selectData, as on the first load, takes the first date in the
                            // list. Otherwise the chosen date is kept for later tab switches and
                            // filter changes.
                            stokeDefaultDate = allStokeTimeList.get(0);
                        } else {
                            stokeDefaultDate = selectData;
                        }
                        holdData.setText(stokeDefaultDate);

                        List<FundHoldStokeNewBean.NewHoldStoke> list = bean.getList();
                        // Fewer than 15 rows are shown in full with no toggle. At 15 or more the
                        // toggle appears: for example, 20 rows show the first 10 while collapsed
                        // and all 20 once "收起" is showing.
                        if (list.size() < 15) {
                            stokeAdapter.setNewData(list, true);
                            showAll.setVisibility(View.GONE);
                        } else {
                            showAll.setVisibility(View.VISIBLE);
                            if (!showAll.isSelected()) {
                                stokeAdapter.setNewData(list.subList(0, 10), true);
                            } else {
                                stokeAdapter.setNewData(list, true);
                            }
                        }
                    }
                });
    }
}
