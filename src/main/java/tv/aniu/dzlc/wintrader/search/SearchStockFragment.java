/*
 * Shows paged search results for a keyword in a two-column grid backed by SearchStockAdapter. A
 * keyword arrives through setSearchText or a "refresh_fund" EventBus event; both reset to page 1
 * and load once the view exists. Reaching the end of the list raises page and fetches the next
 * one. getData treats page and searchText as shared state: responses for an older page or keyword
 * are ignored, and a later page that gets no response steps page back so the same page is asked
 * for again.
 */
package tv.aniu.dzlc.wintrader.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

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
import tv.aniu.dzlc.wintrader.SearchStokeData;

public class SearchStockFragment extends BaseFragment {

    RecyclerView recyclerView;

    SearchStockAdapter searchStockAdapter;

    private String searchText;

    View empty;

    /**
     * Number of the page last requested, starting at 1. Page 1 replaces the list and higher pages
     * append to it.
     */
    private int page = 1;
    TextView headerText;


    protected void getData() {
        // With no keyword, the empty view is shown and no request is made.
        if (TextUtils.isEmpty(searchText)) {
            empty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            return;
        }
        searchStockAdapter.setKeyText(searchText);
        TreeMap<String, String> param = new TreeMap<>();
        if (UserManager.getInstance().isLogined()) {
            param.put("aniuUid", UserManager.getInstance().getAniuUid());
        }
        param.put("keyword", searchText);
        param.put("type", "1");
        param.put("pNo", String.valueOf(page));
        // These copies let the callbacks tell whether this request is still the current one.
        // responded is a one-element array so the anonymous callback can change it.
        final int requestPage = page;
        final String requestText = searchText;
        final boolean[] responded = {false};
        RetrofitHelper.getInstance().getApi(AnztApi.class).aniuSearchItem(param).execute(new Callback4Data<SearchStokeData>() {
            @Override
            public void onResponse(SearchStokeData data) {
                super.onResponse(data);
                responded[0] = true;
                // A response for an earlier page or search text is dropped.
                if (requestPage != page || !TextUtils.equals(requestText, searchText)) {
                    return;
                }
                // An empty first page shows the empty view, while an empty later page leaves the
                // rows already shown.
                if (data.getItems() == null || data.getItems().isEmpty()) {
                    if (page == 1) {
                        empty.setVisibility(View.VISIBLE);
                        headerText.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                    }
                } else {
                    if (page == 1) {
                        searchStockAdapter.setNewInstance(data.getItems());
                    } else {
                        searchStockAdapter.addData(data.getItems());
                    }
                    empty.setVisibility(View.GONE);
                    headerText.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // Load-more is disabled only when page equals getTotalPages(); for example,
                    // with 3 total pages, nothing more is requested after page 3 arrives.
                    if (data.getTotalPages() == page) {
                        searchStockAdapter.getLoadMoreModule().setEnableLoadMore(false);
                    } else {
                        searchStockAdapter.getLoadMoreModule().setEnableLoadMore(true);
                    }
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // A later page that is still current and got no handled response moves page back:
                // if page 3 fails, page returns to 2, so the next load-more asks for 3 again.
                // loadMoreComplete runs in every case so the footer leaves its loading state.
                if (!responded[0] && requestPage > 1 && page == requestPage
                        && TextUtils.equals(requestText, searchText)) {
                    page--;
                }
                searchStockAdapter.getLoadMoreModule().loadMoreComplete();
            }
        });
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_search_stock;
    }


    @Override
    protected void initView(View rootView) {
        empty = rootView.findViewById(R.id.empty);
        headerText = (TextView) rootView.findViewById(R.id.tv);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        // The guard stops a repeated initView from registering twice; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        searchStockAdapter = new SearchStockAdapter();
        searchStockAdapter.getLoadMoreModule().setEnableLoadMore(true);
        searchStockAdapter.getLoadMoreModule().setAutoLoadMore(true);
        searchStockAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is raised before the request; onAfter lowers it again if no response was
                // handled.
                page++;
                getData();
            }
        });
        recyclerView.setAdapter(searchStockAdapter);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEventBusBean event) {
        if ("refresh_fund".equals(event.tag)) {
            searchText = event.content;
            // setSearchText also resets page to 1 before loading.
            setSearchText(searchText);
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads results for a keyword set before the view existed, since setSearchText only
        // fetches once isCreateView is true.
        getData();
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
        page = 1;
        if (isCreateView) {
            getData();
        }
    }
}
