/*
 * Shows the funds returned by a filter request and lets the user add checked funds to their watch
 * list. initView reads a FundSelectResultBean from the intent for the header figures, then fetches
 * the full result from the url extra. The parsed funds sit in allList, sorted on ZDF, and the
 * adapter gets them 15 at a time: first on load or re-sort, then each time scrolling reaches the
 * bottom. Every batch shown triggers a one-year request whose reply is handed to the adapter.
 */
package tv.aniu.dzlc.fund;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import okhttp3.ResponseBody;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.aniu.dzlc.bean.FundSelectResultBean;
import tv.aniu.dzlc.bean.FundSelectResultBean.FundBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.api.FundApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.util.Tools;
import tv.aniu.dzlc.common.widget.TabStripSortArrow;
import tv.aniu.dzlc.fund.adapter.FundSelectResultAdapter;
import tv.aniu.dzlc.user.UserManager;

public class FundSelectResultActivity extends BaseActivity {

    private FundSelectResultAdapter mAdapter;
    private TextView countTv;
    private TabStripSortArrow sortArrow;
    /**
     * Every fund from the response, in the current sort order. The adapter holds only a prefix of
     * it, and getNextData reads that prefix length from the adapter's item count.
     */
    private List<FundBean> allList = new ArrayList<>();
    private int maxCount = 0;
    /**
     * Becomes false when the whole list fits in the first page of 15, which stops the scroll
     * listener from asking for more.
     */
    private boolean canLoadMore = true;

    /**
     * Element 0 of the response data must be a list of maps, one per fund, and each map becomes a
     * FundBean. Anything else gives an empty list, so the screen shows no rows instead of failing.
     */
    private List<FundBean> formatRult(FundSelectResultBean bean) {
        List<FundBean> list = new ArrayList<>();
        Object data0 = bean.getData().get(0);
        if (!(data0 instanceof ArrayList)) {
            return list;
        }
        ArrayList<Map> dataList = (ArrayList<Map>) data0;
        for (Map map : dataList) {
            list.add(FundSelectResultBean.FundBean.get(map));
        }
        return list;
    }

    /**
     * The size argument is not used. The counter starts at zero, goes up by one when isUpdate is
     * true and down by one otherwise, and the new total is written to countTv.
     */
    private void updateCount(int size, boolean isUpdate) {
        if (isUpdate) {
            maxCount += 1;
        } else {
            maxCount -= 1;
        }
        countTv.setText(String.valueOf(maxCount));
    }

    /**
     * Appends the next slice of up to 15 after what the adapter already shows. With 40 funds the
     * slices are 0-15, 15-30 and then 30-40, because end is capped at allList.size(). Once
     * everything is shown, start equals end and the slice is empty.
     */
    private void getNextData() {
        int start = mAdapter.getItemCount();
        int end = start + 15;
        end = Math.min(allList.size(), end);
        List<FundBean> temp = allList.subList(start, end);
        mAdapter.addNewList(temp);
        getOneYearData(temp);
    }

    private void getOneYearData(List<FundBean> list) {
        // Fund codes are joined with a trailing comma, so codes A and B give "A,B,". They are sent
        // together with today's date in the DateUtils day format.
        StringBuilder sb = new StringBuilder();
        for (FundBean data : list) {
            sb.append(data.getJJDM()).append(",");
        }
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("jjdm", sb.toString());
        requestMap.put("date", DateUtils.FORMAT_DAY_DATE_TIME.format(new Date()));
        RetrofitHelper.getInstance().getNewApi(FundApi.class).getFundOneYear(requestMap)
                .execute(new Callback4Data<HashMap<String, List<String>>>() {
                    @Override
                    public void onResponse(HashMap<String, List<String>> s) {
                        super.onResponse(s);
                        // The map is passed to the adapter as it is; matching entries to rows is
                        // left to the adapter.
                        mAdapter.setOneYearData(s);
                    }
                });
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_fund_select_result_1;
    }

    @Override
    protected void initView() {
        setTitleText("选基结果");
        // The bean from the intent fills the header: data index 3 gives the related fund count,
        // index 2 the time text and index 1 the change value.
        FundSelectResultBean resultBean = (FundSelectResultBean)
                getIntent().getSerializableExtra("data");
        TextView stockAnalyseTv = findViewById(R.id.tv_data_analyse);
        stockAnalyseTv.setText(getResources().getString(R.string.related_fund_num,
                String.valueOf(resultBean.getData().get(3))));

        TextView timeTV = findViewById(R.id.fund_filter_result_time);
        timeTV.setText(String.valueOf(resultBean.getData().get(2)));
        TextView contentTV = findViewById(R.id.fund_filter_result_rise);
        countTv = findViewById(R.id.tv_select_match);
        String content = String.valueOf(resultBean.getData().get(1));
        contentTV.setText(content);
        // A leading minus sign picks color_199D19_100; anything else, including zero or empty
        // text, picks color_C03C33_100.
        if (content.startsWith("-")) {
            contentTV.setTextColor(getResources().
                    getColor(R.color.color_199D19_100));
        } else {
            contentTV.setTextColor
                    (getResources().getColor(R.color.color_C03C33_100));
        }

        View columReturn = findViewById(R.id.fund_filter_result_colum_layout);
        sortArrow = findViewById(R.id.fund_filter_result_colum_arrow);
        sortArrow.setSort(-1);
        columReturn.setOnClickListener(new View.OnClickListener() {
            // Compares ZDF values with the percent signs removed, using Tools.compare. When
            // getDesc is 1 the arguments go in (s1, s2) order; otherwise they are swapped, which
            // reverses the order. The swapped form matches the initial sort after loading.
            private int compare(Object o1, Object o2) {
                FundBean s1 = (FundBean) o1;
                FundBean s2 = (FundBean) o2;
                if (sortArrow.getDesc() == 1) {
                    return Tools.compare(
                            s1.getZDF().replace("%", ""),
                            s2.getZDF().replace("%", ""));
                } else {
                    return Tools.compare(
                            s2.getZDF().replace("%", ""),
                            s1.getZDF().replace("%", ""));
                }
            }

            @Override
            public void onClick(View v) {
                sortArrow.onSortChange();
                // Re-sorting resets paging. The adapter is given the first 15 of the new order, or
                // all of them if there are fewer, and canLoadMore is worked out again, so later
                // scrolls continue from the new order.
                Collections.sort(allList, this::compare);
                List<FundBean> newList = new ArrayList<>();
                if (allList.size() < 15) {
                    newList.addAll(allList);
                    canLoadMore = false;
                } else {
                    newList.addAll(allList.subList(0, 15));
                    canLoadMore = true;
                }
                mAdapter.setNewList(newList);
                mAdapter.notifyDataSetChanged();
                getOneYearData(newList);
            }
        });

        View startFilter = findViewById(R.id.tv_start_filter);
        startFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent when no fund is checked. Otherwise the checked ids and the
                // user's aniu uid go to addUserFund, and a toast confirms success.
                if (TextUtils.isEmpty(mAdapter.getCheckIds())) {
                    return;
                }
                HashMap<String, String> requestMap = new HashMap<>();
                requestMap.put("fundCode", mAdapter.getCheckIds());
                requestMap.put("aniuUid", UserManager.getInstance().getAniuUid());
                RetrofitHelper.getInstance().getNewApi(AnztApi.class).addUserFund(requestMap)
                        .execute(new Callback4Data<String>() {
                            @Override
                            public void onResponse(String s) {
                                super.onResponse(s);
                                toast("添加自选成功");
                            }
                        });
            }
        });

        RecyclerView mRecyclerView = findViewById(R.id.fund_filter_result_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager)
                            recyclerView.getLayoutManager();
                    //获取最后一个可见的ItemPosition
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    // More is loaded only when scrolling stops with the last adapter row visible
                    // and canLoadMore true. For example, with 15 rows shown, position 14 must be
                    // visible.
                    if (lastVisibleItem + 1 == mAdapter.getItemCount() && canLoadMore) {
                        getNextData();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // The adapter starts with no list and rows arrive with the network response below; its
        // change callback drives updateCount.
        mAdapter = new FundSelectResultAdapter(activity, null);
        mAdapter.setListener(this::updateCount);
        mRecyclerView.setAdapter(mAdapter);

        String apiUrl = getIntent().getStringExtra("url");
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getKsxjData(apiUrl)
                .execute(new RetrofitCallBack<ResponseBody>() {
                    @Override
                    public void onResponse(ResponseBody s) {
                        super.onResponse(s);
                        try {
                            // The raw body is parsed with Gson so that formatRult can read the
                            // untyped data array.
                            String body = s.string();
                            FundSelectResultBean bean = new Gson().
                                    fromJson(body, FundSelectResultBean.class);
                            allList.clear();
                            List<FundBean> newList = new ArrayList<>();
                            allList.addAll(formatRult(bean));
                            Collections.sort(allList,
                                    (o1, o2) -> Tools.compare(
                                            o2.getZDF().replace("%", ""),
                                            o1.getZDF().replace("%", ""))
                            );
                            // Fewer than 15 funds are all shown at once with paging off. 15 or
                            // more show the first 15 and leave paging on, even when there are
                            // exactly 15.
                            if (allList.size() < 15) {
                                newList.addAll(allList);
                                canLoadMore = false;
                            } else {
                                newList.addAll(allList.subList(0, 15));
                                canLoadMore = true;
                            }
                            mAdapter.setNewList(newList);
                            getOneYearData(newList);
                            mAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            // A failure while reading or parsing the body is only printed, and the
                            // adapter keeps whatever it showed before.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
