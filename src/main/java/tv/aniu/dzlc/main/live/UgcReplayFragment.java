/*
 * Shows a day-by-day program schedule with four date tabs (tomorrow, today, yesterday and the day
 * before), plus recordings for the chosen day. Each tab click sets selectDate and tabName and
 * calls getData. getData fetches that day's programs into mData, scrolls to the one airing now,
 * and then calls getCcLive, which loads the same day's recordings into the adapter. Whenever the
 * fragment becomes visible, initCurrentDatePrg rebuilds the tab labels if the day of the week has
 * changed. hiddenView swaps between the list and the error layout, depending on whether anything
 * can be shown.
 */
package tv.aniu.dzlc.main.live;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.ReplayBean;
import tv.aniu.dzlc.bean.SimplePrgschedule;
import tv.aniu.dzlc.common.api.UgcApi;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.BaseRecyclerFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.util.NetworkUtil;
import tv.aniu.dzlc.user.NzUtils;

/**
 * Program rows come from the base class's mData, and recordings go straight into the adapter
 * through setList. Both requests share selectDate as their day.
 */
public class UgcReplayFragment extends BaseRecyclerFragment<SimplePrgschedule> {
    /**
     * Day string in DateUtils.FORMAT_DAY_DATE_TIME. It is sent as prgdate, compared with each
     * item's getDate(), and used as the prefix of the recording time range.
     */
    private String selectDate;
    private TextView tvWeekOne;
    private TextView tvDataOne;
    private TextView tvLineOne;
    private TextView tvWeekTwo;
    private TextView tvDateTwo;
    private TextView tvLineTwo;
    private TextView tvWeekThree;
    private TextView tvDataThree;
    private TextView tvLineThree;
    private TextView tvWeekFour;
    private TextView tvDataFour;
    private TextView tvLineFour;
    private View mErrorView;
    /**
     * Day of the week when the labels were last built. Calendar.DAY_OF_WEEK runs from 1 to 7, so 0
     * can only mean the labels were never built.
     */
    private int curDate;
    /**
     * Label of the selected tab, handed to the adapter on each load and sent with the tab click
     * event.
     */
    private String tabName = "今天";

    /**
     * Exactly one of the two views is visible at a time. The list is hidden, not cleared, so stale
     * rows stay in mData while the error layout shows.
     */
    private void hiddenView(boolean hasData) {
        if (hasData) {
            mErrorView.setVisibility(View.GONE);
            mPtrRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mErrorView.setVisibility(View.VISIBLE);
            mPtrRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    protected BaseRecyclerAdapter<SimplePrgschedule> initAdapter() {
        return new UgcProgramAdapter(mContext, mData);
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        if (isVisible) {
            initCurrentDatePrg();
        }
    }

    /**
     * Reloads the whole list for selectDate in one request, so paging is turned off.
     */
    @Override
    protected void getData() {
        canLoadMore = false;
        // With no network, the error layout is shown and no request is made, so onAfter never runs
        // to close the dialog or end the refresh.
        if (!NetworkUtil.isNetworkAvailable(true)) {
            hiddenView(false);
            return;
        }
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("onlyliveprg", "3");
        params.put("productid", "012");
        params.put("prgdate", selectDate);
        RetrofitHelper.getInstance().getApi(UgcApi.class).queryCurrentDatePrg(params)
                .execute(new Callback4List<SimplePrgschedule>(getClass().getSimpleName()) {
                    @Override
                    public void onResponse(List<SimplePrgschedule> list) {
                        // A detached fragment or a null list returns without clearing mData, so
                        // the previous day's rows stay in place.
                        if (isHostFinishOrSelfDetach() || list == null) {
                            return;
                        }
                        mData.clear();
                        SimplePrgschedule curProgram = null;
                        for (SimplePrgschedule item : list) {
                            // Stops at the first item whose date differs from selectDate, so any
                            // matching items after it are dropped. This relies on the response
                            // listing the chosen day first.
                            if (!TextUtils.equals(selectDate, item.getDate())) {
                                break;
                            }
                            mData.add(item);
                            // An item counts as airing when now lies in [start, end). For example,
                            // at 10:30 an item from 10:00 to 11:00 matches. If several match, the
                            // last one wins.
                            if (DateUtils.afterCurrent(item.getEnd()) && !DateUtils.afterCurrent(item.getStart())) {
                                curProgram = item;
                            }
                        }
                        // Recordings load in their own request, and their callback refreshes the
                        // adapter again when they arrive.
                        getCcLive();
                        if (curProgram != null) {
                            mPtrRecyclerView.scrollToPositionWithOffset(mData.indexOf(curProgram));
                        } else {
                            mPtrRecyclerView.scrollToPosition(0);
                        }
                        ((UgcProgramAdapter)mAdapter).setTabName(tabName);
                        mAdapter.notifyDataSetChanged();
                        // An empty day, including one where the first item was already another
                        // date, shows the error layout.
                        hiddenView(!mData.isEmpty());
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        // The base handler runs first. The list is then hidden, but its old rows
                        // are kept.
                        super.onError(response);
                        hiddenView(false);
                    }

                    @Override
                    public void onAfter() {
                        // Runs after both success and error, but is skipped once the fragment is
                        // detached.
                        if (isHostFinishOrSelfDetach()) {
                            return;
                        }
                        closeLoadingDialog();
                        mPtrRecyclerView.onRefreshComplete();
                    }
                });
    }

    /**
     * Fetches recordings from 00:00 to 23:59 of selectDate. For a day string D, the range is "D
     * 00:00" to "D 23:59".
     */
    private void getCcLive() {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("startTime", selectDate + " 00:00");
        params.put("endTime", selectDate + " 23:59");
        params.put("roomId", "9CCF0890114A099E9C33DC5901307461");
        RetrofitHelper.getInstance().getApi(UgcApi.class).queryCcLive(params)
                .execute(new Callback4Data<ReplayBean>() {
                    @Override
                    public void onResponse(ReplayBean replayBean) {
                        if (isHostFinishOrSelfDetach() || replayBean == null) {
                            return;
                        }

                        if (mData != null) {
                            List<ReplayBean.ContentBean> tempList = new ArrayList<>();
                            UgcProgramAdapter adapter = (UgcProgramAdapter) mAdapter;
                            for (ReplayBean.ContentBean bean : replayBean.getContent()) {
                                // Keeps only recordings whose recordStatus is 1 and which pass
                                // DateUtils.calculateDifference with their start, end and 20.
                                if (bean.getRecordStatus() == 1 && DateUtils.calculateDifference(bean.getStartTime(), bean.getEndTime(), 20)) {
                                    tempList.add(bean);
                                }
                            }
                            // Reverses the kept recordings, so the adapter receives them in the
                            // opposite order from the response.
                            Collections.reverse(tempList);
                            adapter.setList(tempList);
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onAfter() {
                        // Closes the dialog even when the fragment has detached, unlike the
                        // program request's onAfter.
                        closeLoadingDialog();
                    }
                });
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_ugc_replay;
    }

    public static BaseRecyclerFragment<SimplePrgschedule> newInstance() {
        return new UgcReplayFragment();
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // Pull-to-refresh is off, so data reloads only through getData, called from the tab
        // clicks and from the label rebuild after a day change.
        mPtrRecyclerView.canRefresh = false;
        // Starts on today. The tab labels and highlight are set later by initCurrentDatePrg, when
        // the fragment becomes visible.
        selectDate = DateUtils.getCurrentTimeByFormat(DateUtils.FORMAT_DAY_DATE_TIME);
        tvWeekOne = (TextView) rootView.findViewById(R.id.tv_time_week_one);
        tvDataOne = (TextView) rootView.findViewById(R.id.tv_time_data_one);
        tvLineOne = (TextView) rootView.findViewById(R.id.tv_line_one);
        tvWeekTwo = (TextView) rootView.findViewById(R.id.tv_time_week_two);
        tvDateTwo = (TextView) rootView.findViewById(R.id.tv_time_data_two);
        tvLineTwo = (TextView) rootView.findViewById(R.id.tv_line_two);
        tvWeekThree = (TextView) rootView.findViewById(R.id.tv_time_week_three);
        tvDataThree = (TextView) rootView.findViewById(R.id.tv_time_data_three);
        tvLineTwo = (TextView) rootView.findViewById(R.id.tv_line_two);
        tvLineThree = (TextView) rootView.findViewById(R.id.tv_line_three);
        tvWeekFour = (TextView) rootView.findViewById(R.id.tv_time_week_four);
        tvDataFour = (TextView) rootView.findViewById(R.id.tv_time_data_four);
        tvLineFour = (TextView) rootView.findViewById(R.id.tv_line_four);
        mErrorView = rootView.findViewById(R.id.layout_ugc_replay_error);
        ImageView iconView = (ImageView)rootView.findViewById(R.id.iv_ugc_icon);
        // An appName() of 1 picks one icon, and every other value picks the other.
        if (AppUtils.appName() == 1){
            iconView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ugc_dzcj));
        } else {
            iconView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ugc_anzt));
        }
        // Tab one is tomorrow, one day after today. Each tab handler sets the highlight, the date
        // and the tab name before getData, because getData reads selectDate and tabName.
        rootView.findViewById(R.id.ly_one).setOnClickListener(v -> {
            changeTabSelect(1);
            selectDate = DateUtils.getCurrentTimeNextDayByFormat(1, DateUtils.FORMAT_DAY_DATE_TIME);
            tabName = "明天";
            NzUtils.pushAction("UDE_2TPWHCHP2", "直播", "回看区", tabName);
            getData();
        });
        rootView.findViewById(R.id.ly_two).setOnClickListener(v -> {
            changeTabSelect(2);
            selectDate = DateUtils.getCurrentTimeByFormat(DateUtils.FORMAT_DAY_DATE_TIME);
            // The event here sends the literal today name before tabName is reset, so it does not
            // depend on the previous tab.
            NzUtils.pushAction("UDE_2TPWHCHP2", "直播", "回看区", "今天");
            tabName = "今天";
            getData();
        });
        rootView.findViewById(R.id.ly_three).setOnClickListener(v -> {
            changeTabSelect(3);
            // Tab three is yesterday (-1) and tab four is two days back (-2).
            selectDate = DateUtils.getCurrentTimeNextDayByFormat(-1, DateUtils.FORMAT_DAY_DATE_TIME);
            tabName = "昨天";
            NzUtils.pushAction("UDE_2TPWHCHP2", "直播", "回看区", tabName);
            getData();
        });
        rootView.findViewById(R.id.ly_four).setOnClickListener(v -> {
            changeTabSelect(4);
            selectDate = DateUtils.getCurrentTimeNextDayByFormat(-2, DateUtils.FORMAT_DAY_DATE_TIME);
            tabName = "前天";
            NzUtils.pushAction("UDE_2TPWHCHP2", "直播", "回看区", tabName);
            getData();
        });
    }

    /**
     * Row clicks take no action in this fragment.
     */
    @Override
    public void onItemClick(View view, int position) {

    }

    private void initCurrentDatePrg() {
        // Captured before curDate changes, so it is false only on the first build. The first pass
        // then leaves loading to other callers.
        boolean rebuilt = curDate != 0;
        // Rebuilds only on the first visibility or when the day of the week has changed since the
        // last build, for example after midnight passes.
        if (curDate == 0 || curDate != Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
            curDate = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
            String tomorrow = DateUtils.getMonthDay(1);
            String strSplit = DateUtils.getWeek(tomorrow);
            // Takes characters 5 to 9 of the getMonthDay result. A string shorter than 10
            // characters would throw StringIndexOutOfBoundsException.
            tvDataOne.setText(tomorrow.substring(5, 10));
            tvWeekOne.setText(strSplit);

            String today = DateUtils.getMonthDay(0);
            // Only the date text is refreshed for the today tab. Its week label is not set here.
            tvDateTwo.setText(today.substring(5, 10));

            String yesterday = DateUtils.getMonthDay(-1);
            String strSplit3 = DateUtils.getWeek(yesterday);
            tvWeekThree.setText(strSplit3);
            tvDataThree.setText(yesterday.substring(5, 10));

            String two = DateUtils.getMonthDay(-2);
            String strSplit4 = DateUtils.getWeek(two);
            tvWeekFour.setText(strSplit4);
            tvDataFour.setText(two.substring(5, 10));
            // After a rebuild, the highlight and the selected day return to the today tab.
            changeTabSelect(2);
            selectDate = DateUtils.getCurrentTimeByFormat(DateUtils.FORMAT_DAY_DATE_TIME);
            tabName = "今天";
            if (rebuilt) {
                getData();
            }
        }
    }

    /**
     * Tabs are numbered 1 to 4, left to right, matching ly_one to ly_four. Any other value
     * deselects all four. The week text is bolded only on the selected tab.
     */
    private void changeTabSelect(int tabSelect) {
        tvWeekOne.setSelected(tabSelect == 1);
        tvWeekOne.setTypeface(Typeface.defaultFromStyle(tabSelect == 1 ?
                Typeface.BOLD : Typeface.NORMAL));
        tvDataOne.setSelected(tabSelect == 1);
        tvLineOne.setSelected(tabSelect == 1);


        tvWeekTwo.setSelected(tabSelect == 2);
        tvWeekTwo.setTypeface(Typeface.defaultFromStyle(tabSelect == 2 ?
                Typeface.BOLD : Typeface.NORMAL));
        tvDateTwo.setSelected(tabSelect == 2);
        tvLineTwo.setSelected(tabSelect == 2);

        tvWeekThree.setSelected(tabSelect == 3);
        tvWeekThree.setTypeface(Typeface.defaultFromStyle(tabSelect == 3 ?
                Typeface.BOLD : Typeface.NORMAL));
        tvDataThree.setSelected(tabSelect == 3);
        tvLineThree.setSelected(tabSelect == 3);

        tvWeekFour.setSelected(tabSelect == 4);
        tvWeekFour.setTypeface(Typeface.defaultFromStyle(tabSelect == 4 ?
                Typeface.BOLD : Typeface.NORMAL));
        tvDataFour.setSelected(tabSelect == 4);
        tvLineFour.setSelected(tabSelect == 4);

    }
}
