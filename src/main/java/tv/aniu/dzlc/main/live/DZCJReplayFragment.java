/*
 * Shows a strip of four date tabs and, below it, the program list for the selected day through
 * DZCJReplayAdapter. initView fills the tab labels, wires the list and clicks, and selects today's
 * tab, which starts the first load. A tab click stores the day in selectDate, switches the
 * adapter's tomorrow mode, highlights the tab and reloads. getData sends selectDate to the
 * schedule query and refills the list given to the adapter; an empty answer swaps the list for the
 * error view.
 */
package tv.aniu.dzlc.main.live;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.bean.DZCJReplayData;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.widget.ptrlib.widget.PtrRecyclerView;
import tv.aniu.dzlc.user.UserManager;

/**
 * 回看
 */
public class DZCJReplayFragment extends BaseFragment {

    /**
     * Tabs run backwards in time: four is two days ago, three yesterday, two today and one
     * tomorrow, matching setTabData and onClick.
     */
    private TextView dayOne, weekOne, lineOne;
    private TextView dayTwo, weekTwo, lineTwo;
    private TextView dayThree, weekThree, lineThree;
    private TextView dayFour, weekFour, lineFour;
    private PtrRecyclerView recyclerView;
    private View mErrorView;
    private DZCJReplayAdapter adapter;
    /**
     * Starts at today to match tab 2, which initView selects, so the first request asks for today.
     */
    private String selectDate = DateUtils.getCurrentTimeByFormat(DateUtils.FORMAT_DAY_DATE_TIME);
    /**
     * Handed to the adapter at construction; getData clears and refills this same list, then
     * notifies the adapter.
     */
    private List<DZCJReplayData.DataBean> mList = new ArrayList<>();


    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_dzcj_replay;
    }

    @Override
    protected void initView(View view) {
        dayFour = view.findViewById(R.id.tv_time_data_four);
        weekFour = view.findViewById(R.id.tv_time_week_four);
        lineFour = view.findViewById(R.id.tv_line_four);
        dayThree = view.findViewById(R.id.tv_time_data_three);
        weekThree = view.findViewById(R.id.tv_time_week_three);
        lineThree = view.findViewById(R.id.tv_line_three);
        dayTwo = view.findViewById(R.id.tv_time_data_two);
        weekTwo = view.findViewById(R.id.tv_time_week_two);
        lineTwo = view.findViewById(R.id.tv_line_two);
        dayOne = view.findViewById(R.id.tv_time_data_one);
        weekOne = view.findViewById(R.id.tv_time_week_one);
        lineOne = view.findViewById(R.id.tv_line_one);
        setTabData();

        mErrorView = view.findViewById(R.id.layout_ugc_replay_error);
        recyclerView = view.findViewById(R.id.ptrRecyclerView);
        recyclerView.canRefresh = false;
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new DZCJReplayAdapter(mContext, mList);
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.ly_four).setOnClickListener(this);
        view.findViewById(R.id.ly_three).setOnClickListener(this);
        view.findViewById(R.id.ly_two).setOnClickListener(this);
        view.findViewById(R.id.ly_one).setOnClickListener(this);
        // Highlights today's tab and, through changeTabSelect, loads its programs.
        changeTabSelect(2);

    }

    /**
     * 修改时间线选择
     */
    private void changeTabSelect(int type) {
        weekOne.setSelected(type == 1);
        weekOne.setTypeface(Typeface.defaultFromStyle(type == 1 ? Typeface.BOLD : Typeface.NORMAL));
        dayOne.setSelected(type == 1);
        lineOne.setSelected(type == 1);
        weekTwo.setSelected(type == 2);
        weekTwo.setTypeface(Typeface.defaultFromStyle(type == 2 ? Typeface.BOLD : Typeface.NORMAL));
        dayTwo.setSelected(type == 2);
        lineTwo.setSelected(type == 2);
        weekThree.setSelected(type == 3);
        weekThree.setTypeface(Typeface.defaultFromStyle(type == 3 ? Typeface.BOLD : Typeface.NORMAL));
        dayThree.setSelected(type == 3);
        lineThree.setSelected(type == 3);
        weekFour.setSelected(type == 4);
        weekFour.setTypeface(Typeface.defaultFromStyle(type == 4 ? Typeface.BOLD : Typeface.NORMAL));
        dayFour.setSelected(type == 4);
        lineFour.setSelected(type == 4);
        getData();
    }

    private void getData() {
        // The loading dialog opened here is closed in the request's onAfter.
        loadingDialog();
        ArrayMap<String, String> params = new ArrayMap<>();

        // productId depends on AppUtils.appName(): value 2 sends one code, and every other value
        // sends the other.
        if (2 == AppUtils.appName()) {
            params.put("productId", "017");
        } else {
            params.put("productId", "001");
        }
        params.put("prgDate", selectDate);
        // aniuUid is added only for a logged-in user; requests from logged-out users omit it.
        if (UserManager.getInstance().isLogined()) {
            params.put("aniuUid", UserManager.getInstance().getAniuUid());
        }

        RetrofitHelper.getInstance()
                .getApi(AnztApi.class)
                .queryCurrentDatePrg(params)
                .execute(new Callback4List<DZCJReplayData.DataBean>() {
                    @Override
                    public void onAfter() {
                        super.onAfter();
                        closeLoadingDialog();
                    }

                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onResponse(List<DZCJReplayData.DataBean> response) {
                        super.onResponse(response);
                        // A null or empty response leaves mList as it was and shows the error
                        // view; a non-empty one replaces the whole list.
                        if (response != null && response.size() != 0) {
                            mList.clear();
                            mList.addAll(response);
                            adapter.notifyDataSetChanged();
                            hiddenView(true);
                            recyclerView.onRefreshComplete();
                        } else {
                            hiddenView(false);
                        }
                    }
                });
    }

    /**
     * 显示隐藏空视图
     */
    private void hiddenView(boolean isShow) {
        // true shows the list and hides the error view; false does the reverse.
        if (isShow) {
            mErrorView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            mErrorView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    private void setTabData() {
        Date now = new Date();
        // Offsets in days from now are -2, -1 and +1; today's tab uses now directly.
        Date date0 = DateUtils.operatorSpecifyDate(now, -2, false);
        Date date1 = DateUtils.operatorSpecifyDate(now, -1, false);
        Date date2 = DateUtils.operatorSpecifyDate(now, 1, false);
        dayFour.setText(DateUtils.FORMAT_MM_DD.format(date0));
        weekFour.setText(DateUtils.getWeek(date0));
        dayThree.setText(DateUtils.FORMAT_MM_DD.format(date1));
        weekThree.setText(DateUtils.getWeek(date1));
        dayTwo.setText(DateUtils.FORMAT_MM_DD.format(now));
        weekTwo.setText(DateUtils.getWeek(now));
        dayOne.setText(DateUtils.FORMAT_MM_DD.format(date2));
        weekOne.setText(DateUtils.getWeek(date2));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Repeated taps in quick succession are dropped before any state changes.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.ly_four) {
            selectDate = DateUtils.getCurrentTimeNextDayByFormat(-2, DateUtils.FORMAT_DAY_DATE_TIME);
            changeTabSelect(4);
            // The tomorrow flag is read when rows are next bound, which the response's
            // notifyDataSetChanged triggers, so setting it after changeTabSelect still applies to
            // the new list.
            adapter.setTomorrow(false);

        } else if (id == R.id.ly_three) {
            selectDate = DateUtils.getCurrentTimeNextDayByFormat(-1, DateUtils.FORMAT_DAY_DATE_TIME);
            changeTabSelect(3);
            adapter.setTomorrow(false);

        } else if (id == R.id.ly_two) {
            selectDate = DateUtils.getCurrentTimeByFormat(DateUtils.FORMAT_DAY_DATE_TIME);
            adapter.setTomorrow(false);
            changeTabSelect(2);

        } else if (id == R.id.ly_one) {
            selectDate = DateUtils.getCurrentTimeNextDayByFormat(1, DateUtils.FORMAT_DAY_DATE_TIME);
            // Only the tomorrow tab turns on the adapter's booking-only mode; the other three tabs
            // turn it off.
            adapter.setTomorrow(true);
            changeTabSelect(1);

        }
    }

}
