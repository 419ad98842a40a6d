/*
 * Lists stocks, index plates or hot funds to pick from inside a chooser dialog, and hands the
 * tapped row to a listener. initView reads the type argument, sets the column labels, wires a
 * debounced search box and a load-more list, then calls getData, which picks one loader by type
 * and by whether search text is present. Each loader fills the shared mData list with HotFundBean
 * rows and then notifies the adapter. The page and canLoadMore fields are also shared, and they
 * steer paging. Stock and index lists fetch page 2 straight after page 1, while keyword search
 * returns one unpaged batch and stops load-more.
 */
package tv.aniu.dzlc.community.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;

import com.jakewharton.rxbinding2.widget.RxTextView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.HotFundBean;
import tv.aniu.dzlc.bean.TopicRelationPlateBean;
import tv.aniu.dzlc.bean.TopicRelationStockBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.http.AniuApi;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.widget.ptrlib.widget.PtrRecyclerView;
import tv.aniu.dzlc.community.adapter.ChoseStokeAdapter;
import tv.aniu.dzlc.community.dialog.ChoseStokeDialog;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.wintrader.SearchData;

public class ChoseStokeFragment extends BaseFragment {

    /**
     * Type codes passed as the "type" argument. initView falls back to STOKE_TYPE (1) when the
     * argument is absent, and getData sends any code other than 1 or 2 to the fund loader.
     */
    public static final int STOKE_TYPE = 1;

    public static final int INDEX_TYPE = 2;

    public static final int FUND_TYPE = 3;
    /**
     * One-based page number sent with each paged request; it is reset to 1 when the search text
     * changes.
     */
    private int page = 1;
    private int type;
    private boolean canLoadMore = true;
    /**
     * Backing list shared with ChoseStokeAdapter. Every loader mutates it in place and then
     * notifies the adapter, so it must not be swapped for another list instance.
     */
    private List<HotFundBean> mData = new ArrayList<>();
    private ChoseStokeAdapter mAdapter;

    /**
     * Current search text. When it is non-empty, the stock and index types switch from browsing to
     * keyword search, and the fund type sends it as topicName.
     */
    private String choseText;

    /**
     * Receives the tapped row. It is set through getInstance or setListener and must be set before
     * any row is tapped, because onChoseItemClick calls it without a null check.
     */
    private ChoseStokeDialog.ItemClickListener mListener;

    /**
     * Runs after 200 ms without typing and throws Exception only to fit the RxJava consumer.
     * Paging is reset and mData emptied before reloading, so results of the new query never mix
     * with the old list.
     */
    private void onSearchTextChanged(EditText searchText, TextViewAfterTextChangeEvent event) throws Exception {
        choseText = searchText.getText().toString();
        page = 1;
        canLoadMore = true;
        mData.clear();
        getData();
    }

    private void onChoseItemClick(View view, int position) {
        HotFundBean data = mData.get(position);
        // Tells the receiver whether the id is a fund code. The flag is true only for FUND_TYPE,
        // so stock and index rows are marked false.
        data.setFund(type == FUND_TYPE);
        mListener.onItemClick(data);
    }

    private void loadNextPage() {
        // Once an empty page or a finished search sets canLoadMore to false, further load-more
        // calls do nothing until the search text changes.
        if (!canLoadMore) return;
        page++;
        getData();
    }

    /**
     * STOKE_TYPE and INDEX_TYPE use searchText when choseText is non-empty and their paged list
     * otherwise. Every other type always uses getFundData, which passes the text as a filter
     * instead.
     */
    private void getData() {
        if (type == STOKE_TYPE) {
            if (!TextUtils.isEmpty(choseText))
                searchText();
            else
                getStokeData();
        } else if (type == INDEX_TYPE) {
            if (!TextUtils.isEmpty(choseText))
                searchText();
            else
                getIndexData();
        } else {
            getFundData();
        }

    }

    /**
     * Loads hot fund pages with an optional topicName filter. After each request, onAfter picks
     * the empty or normal state from whatever mData holds.
     */
    private void getFundData() {
        HashMap<String, String> param = new HashMap<>();
        if (!TextUtils.isEmpty(choseText)) param.put("topicName", choseText);
        param.put("pageNo", String.valueOf(page));
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getHotFund(param).execute(new Callback4List<HotFundBean>() {
            @Override
            public void onAfter() {
                super.onAfter();
                closeLoadingDialog();
                setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
            }

            @Override
            public void onResponse(List<HotFundBean> result) {
                super.onResponse(result);
                // An empty or null page keeps the rows already loaded and only stops further
                // load-more calls.
                if (result == null || result.isEmpty()) {
                    canLoadMore = false;
                    return;
                }
                // Page 1 replaces the list; later pages append to it.
                if (page == 1) mData.clear();
                mData.addAll(result);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Index plates are fetched with the same parameter set as getStokeData but from a different
     * endpoint. Each plate's pfCode and pfName become the row id and name.
     */
    private void getIndexData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        params.put("board_type", "0");
        params.put("page", String.valueOf(page));
        params.put("page_size", "20");
        params.put("up_and_down_type", "1");
        params.put("yield_type", "3");
        params.put("sort_code", "0");
        params.put("sort_name", "0");
        RetrofitHelper.getInstance().getNKMApi(AniuApi.class).getIndexPlate(params).execute(new Callback4Data<TopicRelationPlateBean>() {
            @Override
            public void onResponse(TopicRelationPlateBean result) {
                super.onResponse(result);
                if (page == 1) mData.clear();
                for (TopicRelationPlateBean.RelationPlate plate : result.getUserBoardPortfolioInfoList()) {
                    HotFundBean hotFundBean = new HotFundBean();
                    hotFundBean.setId(plate.getBoardPortfolio().getPfCode());
                    hotFundBean.setJjmc(plate.getBoardPortfolio().getPfName());
                    mData.add(hotFundBean);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                closeLoadingDialog();
                setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
                // After page 1 completes, page is bumped to 2 and loaded at once, so the first
                // screen holds two pages (up to 40 rows at page_size 20). Page 2's onAfter sees
                // page == 2 and stops the chain, and the next load-more asks for page 3.
                if (page == 1) {
                    page++;
                    getData();
                }
            }
        });
    }

    /**
     * The type goes into the arguments bundle that initView reads, while the listener is set
     * directly on the new instance.
     */
    public static ChoseStokeFragment getInstance(int type, ChoseStokeDialog.ItemClickListener listener) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        ChoseStokeFragment fragment = new ChoseStokeFragment();
        fragment.setArguments(bundle);
        fragment.setListener(listener);
        return fragment;
    }

    /**
     * Loads the stock list. Each entry's gpdm and gpmc become the row id and name.
     */
    private void getStokeData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        params.put("board_type", "0");
        params.put("page", String.valueOf(page));
        params.put("page_size", "20");
        params.put("up_and_down_type", "1");
        params.put("yield_type", "3");
        params.put("sort_code", "0");
        params.put("sort_name", "0");
        RetrofitHelper.getInstance().getNKMApi(AniuApi.class).getStokeList(params).execute(new Callback4Data<TopicRelationStockBean>() {
            @Override
            public void onResponse(TopicRelationStockBean result) {
                super.onResponse(result);
                if (page == 1) mData.clear();
                for (TopicRelationStockBean.RelationStock stock : result.getList()) {
                    HotFundBean fundBean = new HotFundBean();
                    fundBean.setId(stock.getGpdm());
                    fundBean.setJjmc(stock.getGpmc());
                    mData.add(fundBean);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                closeLoadingDialog();
                setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
                // Same chaining as getIndexData: finishing page 1 triggers page 2 right away.
                if (page == 1) {
                    page++;
                    getData();
                }
            }
        });

    }

    /**
     * Keyword search sent without a page number, using params sorted by key in a TreeMap. aniuUid
     * is added only for a logged-in user. Matches are appended to mData, which onSearchTextChanged
     * has just cleared.
     */
    private void searchText() {
        TreeMap<String, String> params = new TreeMap<>();
        if (UserManager.getInstance().isLogined())
            params.put("aniuUid", UserManager.getInstance().getAniuUid());
        params.put("keyword", choseText);
        RetrofitHelper.getInstance().getApi(AnztApi.class).aniuSearch(params).execute(new Callback4Data<SearchData>() {

            @Override
            public void onResponse(SearchData result) {
                // STOKE_TYPE reads the stock matches. The else branch serves INDEX_TYPE, the only
                // other type that reaches search, and reads index matches. A null or empty match
                // list returns without touching mData.
                if (type == STOKE_TYPE) {
                    if (result.getAniuGpjbxxes() == null || result.getAniuGpjbxxes().isEmpty())
                        return;
                    for (SearchData.AniuGpjbxxesBean xxesBean : result.getAniuGpjbxxes()) {
                        HotFundBean fundBean = new HotFundBean();
                        fundBean.setId(xxesBean.getGpdm());
                        fundBean.setJjmc(xxesBean.getGpmc());
                        mData.add(fundBean);
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    if (result.getIndexBasePeriods() == null || result.getIndexBasePeriods().isEmpty())
                        return;
                    for (SearchData.IndexBasePeriodsBean xxesBean : result.getIndexBasePeriods()) {
                        HotFundBean fundBean = new HotFundBean();
                        fundBean.setId(xxesBean.getIndexcode());
                        fundBean.setJjmc(xxesBean.getIndexname());
                        mData.add(fundBean);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Search results are one unpaged batch, so load-more stays off until the next text
                // change sets canLoadMore back to true.
                canLoadMore = false;
                closeLoadingDialog();
                setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);

            }

        });
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_dialog_chose_stoke;
    }

    @Override
    protected void initView(View view) {
        // A missing argument gives 1, which is STOKE_TYPE.
        type = getArguments().getInt("type", 1);
        TextView titleText = view.findViewById(R.id.dialog_chose_title_text);
        TextView titleCode = view.findViewById(R.id.dialog_chose_title_code);
        EditText searchText = view.findViewById(R.id.dialog_fund_search);
        // The fund type shares the stock labels; only INDEX_TYPE shows plate labels.
        if (type != INDEX_TYPE) {
            titleText.setText("股票名称");
            titleCode.setText("股票代码");
            searchText.setHint("请输入股票名称和代码");
        } else {
            titleText.setText("板块名称");
            titleCode.setText("板块代码");
            searchText.setHint("请输入板块名称和代码");
        }
        // debounce emits on RxJava's computation scheduler, so observeOn moves events back to the
        // main thread before the list and adapter are touched.
        RxTextView.afterTextChangeEvents(searchText).debounce(200L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(event -> onSearchTextChanged(searchText, event));
        PtrRecyclerView mPtrRecyclerView = view.findViewById(R.id.dialog_chose_rec);
        mPtrRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mPtrRecyclerView.setPrtBgColor(R.color.color_FFFFFF_100);
        // Pull-to-refresh is off. New data comes only from the first load, load-more and search
        // changes.
        mPtrRecyclerView.canRefresh = false;
        mAdapter = new ChoseStokeAdapter(mContext, mData);
        mAdapter.setOnItemClickListener((v, position) -> onChoseItemClick(v, position));
        // Load-more goes through loadNextPage, which checks canLoadMore before bumping page.
        mPtrRecyclerView.setAdapterOnLoadMore(mAdapter, () -> loadNextPage());
        // The first load runs with an empty choseText, so the stock and index types start in
        // browse mode.
        getData();
    }

    public void setListener(ChoseStokeDialog.ItemClickListener listener) {
        this.mListener = listener;
    }
}
