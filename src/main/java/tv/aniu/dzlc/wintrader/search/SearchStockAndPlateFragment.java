/*
 * Shows search results in two sections, stocks and plates, each a two-column grid with two header
 * views, plus an empty view. The keyword arrives through setSearchText or an EventBus
 * "refresh_fund" event. getData sends it, with the user id when logged in, to the search API. The
 * response then decides which sections and whether the empty view are visible. Requests start from
 * onViewCreated, and later from each setSearchText call once the view exists. The tv11 and tv22
 * headers ask a hosting BaseSearchActivity to switch to tabs 1 and 2.
 */
package tv.aniu.dzlc.wintrader.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.wintrader.SearchData;

public class SearchStockAndPlateFragment extends BaseFragment {
    RecyclerView recyclerView_stock;
    RecyclerView recyclerView_palte;
    TextView tv1, tv2;
    TextView tv11, tv22;
    SearchStockAdapter searchStockAdapter;
    SearchPlateAdapter searchPlateAdapter;
    View empty;
    int page = 1;

    /**
     * Holds the current keyword; null or empty makes getData show the empty view and send no
     * request.
     */
    private String searchText;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_search_stock_and_plate;
    }

    protected void getData() {
        // Without a keyword nothing is requested, and the empty view replaces both lists.
        if(TextUtils.isEmpty(searchText)){
            empty.setVisibility(View.VISIBLE);
            recyclerView_palte.setVisibility(View.GONE);
            recyclerView_stock.setVisibility(View.GONE);
            return;
        }
        // Both adapters receive the keyword before the request, so they already hold it when the
        // response's lists arrive.
        searchStockAdapter.setKeyText(searchText);
        searchPlateAdapter.setKeyText(searchText);
        // A TreeMap keeps the query parameters sorted by key, and aniuUid is added only for a
        // logged-in user.
        TreeMap<String, String> treeMap = new TreeMap<>();
        if (UserManager.getInstance().isLogined())
            treeMap.put("aniuUid", UserManager.getInstance().getAniuUid());
        treeMap.put("keyword", searchText);
        RetrofitHelper.getInstance().getApi(AnztApi.class).aniuSearch(treeMap).execute(new Callback4Data<SearchData>() {
            @Override
            public void onResponse(SearchData searchData) {
                // A section and its two header views show only when its response list is
                // non-empty. An empty list hides them and clears the adapter.
                if (searchData.getAniuGpjbxxes() != null && searchData.getAniuGpjbxxes().size() > 0) {
                    searchData.getIndexBasePeriods();
                    searchStockAdapter.setList(searchData.getAniuGpjbxxes());
                    recyclerView_stock.setVisibility(View.VISIBLE);
                    tv1.setVisibility(View.VISIBLE);
                    tv11.setVisibility(View.VISIBLE);
                } else {
                    // An empty list replaces the old results, so the later emptiness check sees
                    // zero items for this section.
                    searchStockAdapter.setList(new ArrayList<>());
                    recyclerView_stock.setVisibility(View.GONE);
                    tv1.setVisibility(View.GONE);
                    tv11.setVisibility(View.GONE);
                }

                if (searchData.getIndexBasePeriods() != null && searchData.getIndexBasePeriods().size() > 0) {
                    searchPlateAdapter.setList(searchData.getIndexBasePeriods());
                    recyclerView_palte.setVisibility(View.VISIBLE);
                    tv2.setVisibility(View.VISIBLE);
                    tv22.setVisibility(View.VISIBLE);
                } else {
                    searchPlateAdapter.setList(new ArrayList<>());
                    recyclerView_palte.setVisibility(View.GONE);
                    tv2.setVisibility(View.GONE);
                    tv22.setVisibility(View.GONE);
                }
                // Decided from the adapters' data, which now matches this response. Any section
                // whose adapter is empty is hidden again below.
                if(searchPlateAdapter.getData().size()==0 && searchStockAdapter.getData().size()==0){
                    empty.setVisibility(View.VISIBLE);
                }else{
                    empty.setVisibility(View.GONE);
                    if(searchPlateAdapter.getData().size()==0){
                        recyclerView_palte.setVisibility(View.GONE);
                        tv2.setVisibility(View.GONE);
                        tv22.setVisibility(View.GONE);
                    }
                    if(searchStockAdapter.getData().size()==0){
                        recyclerView_stock.setVisibility(View.GONE);
                        tv1.setVisibility(View.GONE);
                        tv11.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onError(BaseResponse baseResponse) {
                // After the base error handling, the lists and visibility stay as the last
                // response or getData left them.
                super.onError(baseResponse);
                Gson gson = new Gson();
                String jsonStr = gson.toJson(baseResponse);
            }
        });
    }

    @Override
    protected void initView(View view) {
        // The guard keeps a repeated initView from registering twice, since EventBus throws when a
        // subscriber is registered again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tv1 = view.findViewById(R.id.tv1);
        tv2 = view.findViewById(R.id.tv2);
        tv11 = view.findViewById(R.id.tv11);
        tv22 = view.findViewById(R.id.tv22);
        recyclerView_stock = view.findViewById(R.id.recyclerView_stock);
        // Both lists use two-column grids with load-more switched off on their adapters; each
        // response replaces a whole list through setList.
        recyclerView_stock.setLayoutManager(new GridLayoutManager(activity, 2));
        tv11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tab switching works only when the host context is a BaseSearchActivity;
                // otherwise the click does nothing.
                if (mContext instanceof BaseSearchActivity) {
                    ((BaseSearchActivity) mContext).selectTab(1);
                }
            }
        });
        tv22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContext instanceof BaseSearchActivity) {
                    ((BaseSearchActivity) mContext).selectTab(2);
                }
            }
        });
        empty=view.findViewById(R.id.empty);
        searchStockAdapter = new SearchStockAdapter();
        searchStockAdapter.getLoadMoreModule().setEnableLoadMore(false);
        recyclerView_stock.setAdapter(searchStockAdapter);

        recyclerView_palte = view.findViewById(R.id.recyclerView_palte);
        recyclerView_palte.setLayoutManager(new GridLayoutManager(activity, 2));
        searchPlateAdapter = new SearchPlateAdapter();
        searchPlateAdapter.getLoadMoreModule().setEnableLoadMore(false);
        recyclerView_palte.setAdapter(searchPlateAdapter);

    }

    @Override
    public void onDestroy() {
        // Unregisters the subscriber that initView registered, before the fragment's own teardown.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEventBusBean event) {
        String msgTag = event.tag;
        if ("refresh_fund".equals(msgTag)) {
            searchText = event.content;
            setSearchText(searchText);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first search runs as soon as the view exists, using any keyword set earlier; with
        // none, only the empty view shows.
        getData();
    }

    /**
     * Safe to call before the view exists: the keyword is stored and the request waits for
     * onViewCreated. Once isCreateView is set, each call searches immediately and also resets page
     * to 1.
     */
    public void setSearchText(String searchText) {
        this.searchText = searchText;
        page = 1;
        if (isCreateView) {
            getData();
        }
    }
}
