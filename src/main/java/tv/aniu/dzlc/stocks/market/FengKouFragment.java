/*
 * Shows a paged timeline of feed items above a two-page chart pager, where page 0 holds a minute
 * chart and page 1 a day chart. Items come from the paged queryQuestion request and are appended
 * to the inherited mData list, which is drawn by one of two adapters. A refresh empties the list
 * first, while load-more advances page and asks for the next 50 items. The canLoadMore flag is
 * shared by the load-more trigger and the request callback, so only one page request runs at a
 * time. The min and day buttons switch the pager page, and an index chosen in IndexChoseDialog is
 * passed to both chart fragments.
 */
package tv.aniu.dzlc.stocks.market;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.LiveChatBean.DataBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.BaseRecyclerFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.util.SpannableStringUtils;
import tv.aniu.dzlc.common.widget.NoScrollViewPager;
import tv.aniu.dzlc.common.widget.ptrlib.OnLoadMoreListener;
import tv.aniu.dzlc.main.adapter.NoTitleViewPagerAdapter;

/**
 * 风口list fragment；k线
 */
public class FengKouFragment extends BaseRecyclerFragment<DataBean> {

    private NoScrollViewPager viewPager;
    /**
     * Chart pages in pager order. updateChoseIndex casts index 0 to the minute chart and index 1
     * to the day chart, so initView must add them in that order.
     */
    ArrayList<BaseFragment> list;

    /**
     * Change label, filled by setRiseText and visible only while the minute page is selected.
     */
    private TextView riseText;
    private TextView dayText;
    private TextView minText;
    /**
     * Date header for the list, set from the first item of page 1 and again whenever scrolling
     * stops.
     */
    private TextView firstTime;

    /**
     * Created by showIndexChoseDialog on first use and reused afterwards, so its highlighted row
     * is kept between openings.
     */
    private IndexChoseDialog dialog;


    /**
     * Lets the minute chart fragment scroll the list to a position that it reports.
     */
    private void scrollListToPosition(int position) {
        mPtrRecyclerView.scrollToPosition(position);
    }

    /**
     * Load-more callback bound to the list in initView; every load-more goes through loadNextPage.
     */
    protected OnLoadMoreListener mLoadMoreListener = () -> loadNextPage();

    /**
     * canLoadMore is cleared before page is advanced, so repeated load-more triggers during a
     * pending request cannot skip pages. The request callback sets it back to true once the request ends.
     */
    private void loadNextPage() {
        if (canLoadMore) {
            canLoadMore = false;
            page++;
            getFkListData();
        }
    }

    /**
     * Passes the symbol and name from the index dialog to both chart pages. It depends on the list
     * order set in initView.
     */
    private void updateChoseIndex(String symbol, String name) {
        ((KPChartMinFragment) list.get(0)).setChoseIndex(symbol, name);
        ((KPChartDayFragment) list.get(1)).setChoseIndex(symbol, name);
    }

    /**
     * Rewrites the date header from the item at position, normally the first visible row. It does
     * nothing while the list is empty.
     */
    private void setFirstItemData(int position) {
        if (mData.isEmpty()) {
            return;
        }
        String createTime = mData.get(position).getCreateTime();
        firstTime.setText(DateUtils.getTimeStrMD(createTime)+" "+DateUtils.getWeek(createTime));
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_feng_kou;
    }


    @Override
    protected void getData() {
        getFkListData();
    }

    /**
     * Requests page number page with 50 items and bizId 108, then appends the results to mData.
     * The page counter is moved only by loadNextPage and by the rollback in onAfter.
     */
    public void getFkListData() {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("pageNo", String.valueOf(page));
        map.put("pageSize", String.valueOf(50));
        map.put("bizId", "108");

        RetrofitHelper.getInstance().getApi(AnztApi.class).newqueryQuestion(map)
                .execute(new Callback4List<DataBean>() {
                    // Set only when a response arrives, so onAfter can tell a failed request from
                    // a successful one.
                    private boolean loaded;

                    @Override
                    public void onAfter() {
                        mPtrRecyclerView.onRefreshComplete();
                        // A failed load-more leaves canLoadMore false with page already advanced,
                        // so page is stepped back. For example, if page 3 fails, page returns to 2
                        // and the next trigger asks for 3 again. Page 1 is never decremented.
                        if (!loaded && !canLoadMore && page > 1) {
                            page--;
                        }
                        // Reopens load-more whether the request succeeded or failed, so the list
                        // does not stay locked after an error.
                        canLoadMore = true;
                    }

                    @SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
                    @Override
                    public void onResponse(List<DataBean> response) {
                        super.onResponse(response);
                        loaded = true;

                        // Only the first page sets the header, from the first item of the
                        // response. Later pages leave the header to the scroll listener.
                        if (page == 1 && !response.isEmpty()) {
                            String createTime = response.get(0).getCreateTime();
                            firstTime.setText(DateUtils.getTimeStrMD(createTime)+" "+DateUtils.getWeek(createTime));
                        }

                        // Appends rather than replaces; onPreRefresh is what empties mData before
                        // a reload.
                        mData.addAll(response);
                        mAdapter.notifyDataSetChanged();
                        canLoadMore = true;
                    }

                });
    }

    @Override
    protected BaseRecyclerAdapter<DataBean> initAdapter() {
        // A value of 1 from AppUtils.appName() picks FkAdapter, and any other value picks
        // AnztFkAdapter. Both are bound to the same mData list.
        if (1 == AppUtils.appName()) {
            return new FkAdapter(mContext, mData);
        } else {
            return new AnztFkAdapter(mContext, mData);
        }
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        list = new ArrayList<>();

        // The minute chart goes first and the day chart second, matching the indexes used by
        // updateChoseIndex and onClick.
        KPChartMinFragment instance = KPChartMinFragment.getInstance();
        instance.setListener(position -> scrollListToPosition(position));
        list.add(instance);
        list.add(KPChartDayFragment.getInstance());

        viewPager = rootView.findViewById(R.id.fk_chart_viewPager);

        NoTitleViewPagerAdapter adapter = new NoTitleViewPagerAdapter(getChildFragmentManager(), list);
        viewPager.setAdapter(adapter);


        mPtrRecyclerView.canRefresh = true;
        mPtrRecyclerView.setPrtBgColor(R.color.color_FFFFFF_100);
        // Binds the load-more callback to mAdapter, so load-more events from the list call
        // loadNextPage.
        mPtrRecyclerView.setAdapterOnLoadMore(mAdapter, mLoadMoreListener);
        mPtrRecyclerView.setOnScrollStatusChangedListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Updates the date header only once scrolling settles, using the first visible
                // row. Layout managers other than LinearLayoutManager are ignored.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                        setFirstItemData(firstVisibleItemPosition);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        riseText = rootView.findViewById(R.id.fk_rise);
        firstTime = rootView.findViewById(R.id.fk_first_time);
        minText = rootView.findViewById(R.id.fk_btn_min);
        dayText = rootView.findViewById(R.id.fk_btn_day);

        // Both tab buttons go to onClick, which tells them apart by view id.
        minText.setOnClickListener(this);
        dayText.setOnClickListener(this);
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.fk_btn_min) {
            // Already on the minute page, so the tab styles are left as they are.
            if (viewPager.getCurrentItem() == 0) {
                return;
            }

            // The selected tab gets the white rounded background and dark bold text, and the other
            // tab is reset to gray regular text. The change label is shown only with the minute
            // page.
            riseText.setVisibility(View.VISIBLE);
            minText.setBackgroundResource(R.drawable.bg_ffffff_2_all);
            minText.setTextColor(getColor(R.color.color_212121_100));
            minText.setTypeface(Typeface.DEFAULT_BOLD);
            dayText.setBackground(null);
            dayText.setTextColor(getColor(R.color.color_666666_100));
            dayText.setTypeface(Typeface.DEFAULT);

            viewPager.setCurrentItem(0);
        } else if (id == R.id.fk_btn_day) {

            if (viewPager.getCurrentItem() == 1) {
                return;
            }

            // Mirrors the minute branch. The change label is made INVISIBLE rather than GONE, so
            // it keeps its space in the layout.
            riseText.setVisibility(View.INVISIBLE);
            dayText.setBackgroundResource(R.drawable.bg_ffffff_2_all);
            dayText.setTextColor(getColor(R.color.color_212121_100));
            dayText.setTypeface(Typeface.DEFAULT_BOLD);
            minText.setBackground(null);
            minText.setTextColor(getColor(R.color.color_666666_100));
            minText.setTypeface(Typeface.DEFAULT);

            viewPager.setCurrentItem(1);
        }
    }

    @Override
    protected void onPreRefresh() {
        super.onPreRefresh();
        // Emptied before a refresh so the first page of the reload is not appended after the old
        // items.
        mData.clear();
    }

    /**
     * Builds the label from the prefix, the value and a closing bracket. It passes
     * color_199D19_100 when the text starts with a minus sign and color_C03C33_100 otherwise, zero
     * included. For example, "-1.2%" takes the first color and "0.8%" the second.
     */
    @SuppressLint("SetTextI18n")
    public void setRiseText(String text) {
        int color;
        if (text.startsWith("-")) {
            color = mContext.getResources().getColor(R.color.color_199D19_100);
        } else {
            color = mContext.getResources().getColor(R.color.color_C03C33_100);
        }
        riseText.setText(SpannableStringUtils.buildColorText("(涨跌：", text, ")", color));
    }

    /**
     * Creates the dialog on the first call and reuses it afterwards. A chosen index is routed to
     * updateChoseIndex.
     */
    public void showIndexChoseDialog() {
        if (dialog == null) {
            dialog = new IndexChoseDialog(activity, (symbol, name) -> updateChoseIndex(symbol, name));
        }
        dialog.showDialog();
    }
}
