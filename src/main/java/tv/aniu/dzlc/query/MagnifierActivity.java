/*
 * Shows a list of stocks, received as JSON in the launching intent, as a table whose columns
 * scroll sideways together with a shared header, and sorts it when a column head is tapped.
 * beforeViews parses the list and keeps a second copy in arrival order. initView hands the same
 * list object to MagnifierAdapter, so a new order reaches the screen by sorting that list in place
 * and notifying the adapter. Each header tap advances the sort state in onClick. sortStock then
 * updates every arrow, reorders the list and replays the header's scroll offset so the rebound
 * rows line up with it.
 */
package tv.aniu.dzlc.query;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.SearchStockBean;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.widget.TabStripSortArrow;
import tv.aniu.dzlc.wintrader.detail.AssembleActivity;

public class MagnifierActivity  extends BaseActivity {

    /**
     * Header scroll view; the adapter links every row view to it, and sortStock replays its offset
     * after a resort.
     */
    private CustomHScrollView csRvTitle;
    private MagnifierAdapter adapter;
    /**
     * Shown list, shared by reference with the adapter and reordered in place; copyStockList keeps
     * the arrival order for the unsorted state.
     */
    private List<SearchStockBean> stockList;
    private List<SearchStockBean> copyStockList;
    /**
     * Sort state of the current column: 0 unsorted, 1 or -1 for the two directions, starting at 0.
     */
    private int mRankType;
    /**
     * Arrow of the column last tapped; it is null until the first tap and is compared by identity
     * to detect a switch to another column.
     */
    private TabStripSortArrow curArrow;
    private TabStripSortArrow arrowNewPrice, arrowUpDown, arrowCompareRevenue, arrowOpTurnoverrate, arrowIndexPeratio;
    private TabStripSortArrow arrowOneYearChange, arrowTotalMarketValue, arrowFundamentalDate;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_magnifier;
    }

    @Override
    protected void initView() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        csRvTitle = (CustomHScrollView) findViewById(R.id.cs_rv_title);
        RecyclerView rvList = (RecyclerView) findViewById(R.id.rv_stock_detail);
        // The adapter keeps the stockList reference, so beforeViews must already have built it;
        // with no intent extras it is still null here.
        adapter = new MagnifierAdapter(this, stockList, csRvTitle);
        adapter.setHasStableIds(true);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener((v, position) -> {
            openStockDetail(v, position);

        });
        View bottomView = View.inflate(this, R.layout.layout_magnifier_bottom, null);
        adapter.addFooterView(bottomView);

        findViewById(R.id.tv_back).setOnClickListener(v -> onBackClicked(v));

        // Every column head goes to onClick, which maps the view id to a sort field number.
        findViewById(R.id.ll_new_price).setOnClickListener(this);
        findViewById(R.id.ll_up_down).setOnClickListener(this);
        findViewById(R.id.ll_total_market_value).setOnClickListener(this);
        findViewById(R.id.ll_op_turnoverrate).setOnClickListener(this);
        findViewById(R.id.ll_index_peratio).setOnClickListener(this);
        findViewById(R.id.ll_one_year_change).setOnClickListener(this);
        findViewById(R.id.ll_compare_revenue).setOnClickListener(this);
        findViewById(R.id.ll_fundamental_date).setOnClickListener(this);

        arrowNewPrice = (TabStripSortArrow) findViewById(R.id.sa_new_price);
        arrowUpDown = (TabStripSortArrow) findViewById(R.id.sa_up_down);
        arrowOpTurnoverrate = (TabStripSortArrow) findViewById(R.id.sa_op_turnoverrate);
        arrowIndexPeratio = (TabStripSortArrow) findViewById(R.id.sa_index_peratio);
        arrowTotalMarketValue = (TabStripSortArrow) findViewById(R.id.sa_total_market_value);
        arrowOneYearChange = (TabStripSortArrow) findViewById(R.id.sa_one_year_change);
        arrowCompareRevenue = (TabStripSortArrow) findViewById(R.id.sa_compare_revenue);
        arrowFundamentalDate = (TabStripSortArrow) findViewById(R.id.sa_fundamental_date);

    }

    @Override
    protected void beforeViews() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        // The list arrives as a JSON string under the "data" key and fastjson parses it into
        // SearchStockBean items.
        stockList = JSON.parseArray(bundle.getString("data"), SearchStockBean.class);
        // An empty or not yet loaded result is sent as "null", which parses to no list.
        if (stockList == null) {
            stockList = new ArrayList<>();
        }
        // A separate list, so in-place sorts of stockList leave intact the arrival order that rank
        // type 0 restores; with no extras both lists stay null.
        copyStockList = new ArrayList<>();
        copyStockList.addAll(stockList);
    }

    private void openStockDetail(View v, int position) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        Intent intent = new Intent(this, AssembleActivity.class);
        Bundle bundle = new Bundle();
        // position indexes stockList directly, so it names the row in the current sorted order.
        SearchStockBean stock = stockList.get(position);
        bundle.putString("symbol", stock.getCode());
        bundle.putString("name", stock.getName());
        // Market flag: a code starting with "6" maps to 0 and any other code to 1, so "600000"
        // gives 0 and "000001" gives 1.
        if (stock.getCode().startsWith("6")) {
            bundle.putInt("market", 0);
        } else {
            bundle.putInt("market", 1);
        }
        bundle.putInt("type", 0);
        intent.putExtras(bundle);
        startActivityForResult(intent, 105);
    }

    private void onBackClicked(View v) {
        finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        // 排序状态循环切换：0 -> 1 -> -1 -> 0
        if (mRankType == -1) {
            mRankType = 0;
        } else if (mRankType == 1) {
            mRankType = -1;
        } else {
            mRankType = 1;
        }
        int id = v.getId();
        // Tapping a different column restarts at direction 1 whatever the cycle gave, while
        // tapping the same column keeps the cycled value. For example, with ll_new_price at -1, a
        // tap on ll_up_down cycles to 0 and is then forced to 1, but a tap on ll_new_price again
        // gives 0.
        if (id == R.id.ll_new_price) {
            if (curArrow != arrowNewPrice) {
                mRankType = 1;
            }
            curArrow = arrowNewPrice;
            // Field numbers passed on: ll_new_price 1, ll_up_down 2, ll_op_turnoverrate 3,
            // ll_total_market_value 4, ll_one_year_change 5, ll_compare_revenue 6,
            // ll_index_peratio 7, ll_fundamental_date 8.
            sortStock(mRankType, 1);
        } else if (id == R.id.ll_up_down) {
            if (curArrow != arrowUpDown) {
                mRankType = 1;
            }
            curArrow = arrowUpDown;
            sortStock(mRankType, 2);
        } else if (id == R.id.ll_total_market_value) {
            if (curArrow != arrowTotalMarketValue) {
                mRankType = 1;
            }
            curArrow = arrowTotalMarketValue;
            sortStock(mRankType, 4);
        } else if (id == R.id.ll_op_turnoverrate) {
            if (curArrow != arrowOpTurnoverrate) {
                mRankType = 1;
            }
            curArrow = arrowOpTurnoverrate;
            sortStock(mRankType, 3);
        } else if (id == R.id.ll_index_peratio) {
            if (curArrow != arrowIndexPeratio) {
                mRankType = 1;
            }
            curArrow = arrowIndexPeratio;
            sortStock(mRankType, 7);
        } else if (id == R.id.ll_one_year_change) {
            if (curArrow != arrowOneYearChange) {
                mRankType = 1;
            }
            curArrow = arrowOneYearChange;
            sortStock(mRankType, 5);
        } else if (id == R.id.ll_compare_revenue) {
            if (curArrow != arrowCompareRevenue) {
                mRankType = 1;
            }
            curArrow = arrowCompareRevenue;
            sortStock(mRankType, 6);
        } else if (id == R.id.ll_fundamental_date) {
            if (curArrow != arrowFundamentalDate) {
                mRankType = 1;
            }
            curArrow = arrowFundamentalDate;
            sortStock(mRankType, 8);
        }

    }


    /**
     * 对股票重新进行排序
     * rankType 为 0 时恢复原始顺序，1 与 -1 为两种排序方向
     */
    private void sortStock(int rankType, int sortFiled) {
        // Resets all eight arrows first, so afterwards only the tapped column shows a direction.
        arrowNewPrice.setSort(0);
        arrowUpDown.setSort(0);
        arrowCompareRevenue.setSort(0);
        arrowOpTurnoverrate.setSort(0);
        arrowIndexPeratio.setSort(0);
        arrowTotalMarketValue.setSort(0);
        arrowOneYearChange.setSort(0);
        arrowFundamentalDate.setSort(0);

        // Reads the field mRankType rather than the parameter; every call from onClick passes
        // mRankType, so the two are equal.
        curArrow.setSort(mRankType);
        if (rankType == 0) {
            // For state 0 the arrival order is copied back before the comparator runs.
            stockList.clear();
            stockList.addAll(copyStockList);
        }
        // Sorts the shared list in place, which is how the adapter sees the new order once
        // notifyDataSetChanged runs.
        Collections.sort(stockList, new StockComparator(rankType, sortFiled));
        adapter.notifyDataSetChanged();
        // Runs 50 ms later from the header's message queue rather than straight after the notify.
        csRvTitle.postDelayed(() -> {
            refreshTitleScroll();
        }, 50);
    }

    private void refreshTitleScroll() {
        // Calls the header's scroll callback with getL() as the new left offset and getL() - 1 as
        // the old one, so the current offset is handed on again even though the header has not
        // moved.
        csRvTitle.onScrollChanged(csRvTitle.getL(), 0, csRvTitle.getL() - 1, 0);
    }
}
