/*
 * Shows one paged list of fund managers for the category passed as "type", sorted on one of two
 * columns picked by tapping two header areas. initView wires the list, load-more and both sort
 * headers, then starts the first fetch. Every fetch goes through getData, which reads the shared
 * sortColumn, pageNumber and the arrows' isDesc. A request counter lets only the newest response
 * count, and each sort tap resets pageNumber and canLoadMore before fetching.
 */
package tv.aniu.dzlc.fund.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import java.util.HashMap;

import tv.aniu.dzlc.bean.FundManagerListNewBean;
import tv.aniu.dzlc.common.api.FundApi;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.widget.TabStripSortArrow;
import tv.aniu.dzlc.fund.FundManagerDetailActivity;
import tv.aniu.dzlc.fund.R;
import tv.aniu.dzlc.fund.adapter.FundManagerAdapter;

public class FundManagerChildListFragment extends BaseFragment {
    /**
     * Set false once a response reports empty; load-more then stops calling getData until a sort
     * tap sets it true again.
     */
    private boolean canLoadMore = true;
    /**
     * Bumped by each getData call; a callback whose captured number no longer matches was
     * overtaken and is dropped.
     */
    private int requestId = 0;
    /**
     * Zero-based page sent as pageNo. 0 makes the next response replace the list, higher values
     * append, and each non-empty response advances it by one.
     */
    int pageNumber = 0;

    /**
     * Column key sent as sortType. It starts on rzpjnh, whose direction comes from
     * tabStripSortArrow3, while cynx takes its direction from tabStripSortArrow2.
     */
    String sortColumn = "rzpjnh";

    RecyclerView recyclerView;
    TabStripSortArrow tabStripSortArrow2;
    TabStripSortArrow tabStripSortArrow3;

    FundManagerAdapter fundManagerAdapter;

    /**
     * The category title is stored as the "type" argument, which getData reads for its jllx
     * filter.
     */
    public static FundManagerChildListFragment getInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        FundManagerChildListFragment fragment = new FundManagerChildListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_fund_manager_list;
    }

    protected void getData() {
        HashMap map = new HashMap<>();
        map.put("sortType", sortColumn);
        map.put("pageSize", "30");
        // Captured before the async call so the callback can compare it with requestId. For
        // example, a load-more sends request 4 and a sort tap then sends 5; when 4's reply
        // arrives, 4 != 5, so it is ignored and rows in the old order never mix into the new sort.
        final int request = ++requestId;
        map.put("pageNo", pageNumber + "");
        // Direction follows the arrow of the active column: isDesc of -1 sends DESC, any other
        // value sends ASC.
        if (sortColumn.equals("cynx")) {
            if (tabStripSortArrow2.isDesc == -1) {
                map.put("sortValue", "DESC");
            } else {
                map.put("sortValue", "ASC");
            }
        } else {
            if (tabStripSortArrow3.isDesc == -1) {
                map.put("sortValue", "DESC");
            } else {
                map.put("sortValue", "ASC");
            }
        }

        // The category title itself is the filter value. For the one title matched by the literal
        // below, no jllx key is sent and the request carries no category filter.
        String type = getArguments().getString("type");
        if (!"全部".equals(type)) {
            map.put("jllx", type);
        }

        RetrofitHelper.getInstance().getNewApi(FundApi.class).getManagerList(map).execute(new Callback4Data<FundManagerListNewBean>() {
            @Override
            public void onResponse(FundManagerListNewBean fundManagerListNewBean) {
                super.onResponse(fundManagerListNewBean);
                if (request != requestId) {
                    return;
                }
                // An empty reply only turns off further load-more; the list and the view state
                // stay as they were.
                if (fundManagerListNewBean.getEmpty()) {
                    canLoadMore = false;
                } else {
                    // Page 0 replaces the adapter data, which drops rows from an earlier sort;
                    // later pages append.
                    if (pageNumber == 0) {
                        fundManagerAdapter.setList(fundManagerListNewBean.getContent());
                    } else {
                        fundManagerAdapter.addData(fundManagerListNewBean.getContent());
                    }
                    pageNumber++;
                    // A page with fewer than 30 rows ends paging. Otherwise the footer is released
                    // for the next load-more.
                    if (fundManagerListNewBean.getContent().size() < 30) {
                        fundManagerAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        fundManagerAdapter.getLoadMoreModule().loadMoreComplete();
                    }

                    // The empty state is shown only when the adapter holds no rows after this
                    // page.
                    setCurrentState(fundManagerAdapter.getData().isEmpty() ? mEmptyState : mNormalState);
                }
            }
        });
    }

    @Override
    protected void initView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        tabStripSortArrow2 = view.findViewById(R.id.tabStripSortArrow2);
        tabStripSortArrow3 = view.findViewById(R.id.tabStripSortArrow3);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        fundManagerAdapter = new FundManagerAdapter();
        // With auto load-more on, reaching the end of the list fires onLoadMore, which fetches the
        // next pageNumber unless canLoadMore was cleared.
        fundManagerAdapter.getLoadMoreModule().setAutoLoadMore(true);
        fundManagerAdapter.getLoadMoreModule().setEnableLoadMore(true);
        recyclerView.setAdapter(fundManagerAdapter);
        fundManagerAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (canLoadMore) {
                    getData();
                }
            }
        });
        fundManagerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The position indexes the adapter's own data, cast to the manager row type, whose
                // id opens the detail screen.
                FundManagerListNewBean.ManagerNewBean bean = (FundManagerListNewBean.ManagerNewBean) adapter.getData().get(position);
                FundManagerDetailActivity.startFundManagerActivity(activity, bean.getId());
            }
        });

        // The default rzpjnh column's arrow starts with setSort(-1) before the first fetch reads
        // it.
        tabStripSortArrow3.setSort(-1);
        view.findViewById(R.id.ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching to or re-tapping the cynx header restarts from page 0 with load-more
                // enabled. It sets the other arrow with setSort(3) and flips this arrow between 1
                // and -1 based on its current isDesc before fetching.
                sortColumn = "cynx";
                pageNumber = 0;
                canLoadMore = true;
                tabStripSortArrow3.setSort(3);
                if (tabStripSortArrow2.isDesc == -1) {
                    tabStripSortArrow2.setSort(1);
                } else {
                    tabStripSortArrow2.setSort(-1);
                }
                getData();
            }
        });
        view.findViewById(R.id.ll1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same steps as the cynx handler for the rzpjnh column, with the two arrows' roles
                // swapped.
                sortColumn = "rzpjnh";
                pageNumber = 0;
                canLoadMore = true;
                tabStripSortArrow2.setSort(3);
                if (tabStripSortArrow3.isDesc == -1) {
                    tabStripSortArrow3.setSort(1);
                } else {
                    tabStripSortArrow3.setSort(-1);
                }
                getData();
            }
        });

        // First fetch: page 0 of the rzpjnh column for this category.
        getData();
    }
}
