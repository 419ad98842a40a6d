/*
 * Shows plate search results for the current search text in a two-column grid and pages through
 * them with the adapter's load-more module. setSearchText, called directly or through a
 * "refresh_fund" event, resets to page 1 and requests again. loadNextPage moves page forward by
 * one. Each request in getData captures its page and text, so a late reply for an older page or
 * text is ignored. A later page that got no reply is rolled back. Empty search text, or an empty
 * first page, shows the empty view.
 */
package tv.aniu.dzlc.wintrader.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.wintrader.SearchData;
import tv.aniu.dzlc.wintrader.SearchDataByType;

public class SearchPlateFragment extends BaseFragment {
    TextView titleView;
    RecyclerView recyclerView;
    View empty;
    private String searchText;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_search_pkate;
    }

    /**
     * One-based page number of the latest request. It is shared with the callbacks, which compare
     * it against their captured page.
     */
    int page = 1;
    /**
     * 加载下一页数据
     */
    private void loadNextPage() {
        page = page + 1;
        getData();
    }
    SearchPlateAdapter searchStockAdapter;
    /**
     * With empty text no request is made and the empty view is shown.
     */
    protected void getData() {
        if (TextUtils.isEmpty(searchText)) {
            setCurrentState(mEmptyState);
            empty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            return;
        }
        searchStockAdapter.setKeyText(searchText);
        TreeMap<String, String> params = new TreeMap<>();
        if (UserManager.getInstance().isLogined()) {
            params.put("aniuUid", UserManager.getInstance().getAniuUid());
        }
        params.put("keyword", searchText);
        // Type "2" asks the search service for plate results.
        params.put("type", "2");
        params.put("pNo", String.valueOf(page));
        // Captured so the callbacks can tell whether page or text changed while the request was in
        // flight.
        final int requestPage = page;
        final String requestText = searchText;
        RetrofitHelper.getInstance().getApi(AnztApi.class).aniuSearchPlatItem(params).execute(new Callback4Data<SearchDataByType<List<SearchData.IndexBasePeriodsBean>>>() {
            // Set only when a reply arrives. onAfter reads it to detect a failed request.
            private boolean answered;

            @Override
            public void onResponse(SearchDataByType<List<SearchData.IndexBasePeriodsBean>> response) {
                answered = true;
                // A response for an earlier page or search text is dropped.
                if (requestPage != page || !TextUtils.equals(requestText, searchText)) {
                    return;
                }
                Gson gson = new Gson();
                String s = gson.toJson(response);
                if (response == null || response.getItems() == null || response.getItems().isEmpty()) {
                    // An empty later page changes nothing, so results already shown stay visible.
                    if (page == 1) {
                        empty.setVisibility(View.VISIBLE);
                        titleView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                    }
                } else {
                    empty.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    titleView.setVisibility(View.VISIBLE);
                    // Page 1 replaces the list and later pages append to it.
                    if (page == 1) {
                        searchStockAdapter.setNewInstance(response.getItems());
                    } else {
                        searchStockAdapter.addData(response.getItems());
                    }

                    int totalPages = response.getTotalPages();
                    // Load-more is turned off on the last page. For example, with 3 total pages,
                    // page 3 stops it and page 2 keeps it on.
                    if (totalPages == page) {
                        searchStockAdapter.getLoadMoreModule().setEnableLoadMore(false);
                    } else {
                        searchStockAdapter.getLoadMoreModule().setEnableLoadMore(true);
                    }
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // A later page that got no response is requested again on the next load-more.
                if (!answered && requestPage > 1 && requestPage == page
                        && TextUtils.equals(requestText, searchText)) {
                    // For example, if page 3 fails, page goes back to 2, so the next loadNextPage
                    // asks for 3 again.
                    page = requestPage - 1;
                }
                // Ends the load-more spinner after every request, whether it succeeded or failed.
                searchStockAdapter.getLoadMoreModule().loadMoreComplete();
            }
        });
    }

    @Override
    protected void initView(View root) {
        titleView = root.findViewById(R.id.tv);
        recyclerView = root.findViewById(R.id.recyclerView);
        empty = root.findViewById(R.id.empty);
        // The grid shows two result columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));

        // Guarded so that running initView again does not register the fragment twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        searchStockAdapter = new SearchPlateAdapter();
        searchStockAdapter.getLoadMoreModule().setEnableLoadMore(true);
        searchStockAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadNextPage());
        recyclerView.setAdapter(searchStockAdapter);

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEventBusBean event) {
        // Only the "refresh_fund" tag is handled. Its content becomes the new search text.
        if ("refresh_fund".equals(event.tag)) {
            setSearchText(event.content);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getData();
    }

    /**
     * Resets paging for the new text. Before the view exists only the text is stored, and
     * onViewCreated requests it later.
     */
    public void setSearchText(String searchText) {
        this.searchText = searchText;
        page = 1;
        if (!isCreateView) {
            return;
        }
        getData();
    }

}
