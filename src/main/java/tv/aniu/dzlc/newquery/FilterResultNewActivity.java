/*
 * Shows the stocks matched by screening indicators passed in as JSON, with a market summary,
 * sortable columns and paged rows, and lets the user add ticked rows to a watch group or save the
 * conditions as a strategy. beforeViews turns the indicator list into the shared params map.
 * initView starts a chain: the authority check sets gppf, its reply loads the column names, and
 * that reply requests the first page, so columns exist before rows arrive. Every result request
 * goes through getData, which reads paging, sort and filter state from fields and writes the reply
 * into maps and two adapters: a fixed title column and a horizontally scrolling body, kept in step
 * by scroll listeners. Sorting by tab, applying or cancelling the filter, and pull-to-refresh all
 * restart from the first page.
 */
package tv.aniu.dzlc.newquery;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.IndicatorBean;
import tv.aniu.dzlc.bean.NewXgResultBean;
import tv.aniu.dzlc.bean.StockByNamesBean;
import tv.aniu.dzlc.bean.TabTitleBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.bean.LHDSBean;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.SelfSelectApi;
import tv.aniu.dzlc.common.http.okhttp.OkHttpUtils;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.GsonUtils;
import tv.aniu.dzlc.common.util.Tools;
import tv.aniu.dzlc.common.widget.pop.TitleEditDialog;
import tv.aniu.dzlc.common.widget.ptrlib.PtrDefaultHandler;
import tv.aniu.dzlc.common.widget.ptrlib.PtrFrameLayout;
import tv.aniu.dzlc.common.widget.ptrlib.PtrHandler;
import tv.aniu.dzlc.common.widget.ptrlib.header.PtrSimpleHeader;
import tv.aniu.dzlc.common.widget.tonghuashun.CustomHorizontalScrollView;
import tv.aniu.dzlc.pop.FilterResultSettingDialog;
import tv.aniu.dzlc.pop.XgChoseGroupDialog;
import tv.aniu.dzlc.stocks.self.TopTabAdpater;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.weidgt.FullyLinearLayoutManager;
import tv.aniu.dzlc.weidgt.XGHYFBVIew;
import tv.aniu.dzlc.wintrader.detail.AssembleActivity;
import tv.aniu.dzlc.wintrader.https.callback.SBCallBack;

/**
 * beforeViews, getContentViewResourceId and initView override BaseActivity hooks. onClick, the
 * loading dialog, toast and the activity field also come from BaseActivity.
 */
public class FilterResultNewActivity extends BaseActivity {
    private RecyclerView rvTab;
    private TopTabAdpater topTabAdpater;
    private TextView searchNum;
    private CustomHorizontalScrollView contentScroll;
    private RecyclerView recyclerContent;
    private RecyclerView recyclerContentTitle;
    private XgContentNewAdapter contentAdapter;
    private XgContentTitleAdapter contentTitleAdapter;
    private CustomHorizontalScrollView horScrollview;
    /**
     * Filter JSON from the settings dialog. While it is empty, getData removes the optim key from
     * params, so an old filter is not sent again.
     */
    private String optim = "";
    private String hyfbData;//行业分布数据
    private PtrFrameLayout mPtrFrameLayout;
    /**
     * Gate for pull-to-refresh. Both the app bar offset listener and the content list's scroll
     * listener write it, and whichever runs last decides.
     */
    private boolean canRefresh = true;
    /**
     * Total match count from the last refreshed page, kept as the string the server returns and
     * shown through related_stocks_num.
     */
    private String count = "0";
    private TextView stokeFilterTv;
    private TextView stokeFilterCancelTv;
    private FilterResultSettingDialog mSettingDialog;
    private List<String> conditions = new ArrayList<>();
    /**
     * Zero-based start of the last page that loaded. getData sets it to 0 on a refresh and adds 20
     * for each later page.
     */
    private int startNum = 1;
    /**
     * Cleared when a page comes back empty or with fewer than 20 rows. The next page that fills
     * all 20 rows sets it again.
     */
    private boolean canLoadMore = true;
    /**
     * Request parameters shared by every result query. beforeViews fills the filter keys, getLHDS
     * may set gppf, and getData overwrites the paging, sort and optim keys on each call; keys are
     * added but, apart from optim, never removed.
     */
    private HashMap<String, String> params = new HashMap<>();
    /**
     * Positions in maps of the rows ticked in the title column. Each refresh clears it, because
     * the same positions then point to new rows.
     */
    private List<Integer> choseList = new ArrayList<>();
    private TextView xgCount;
    /**
     * Held in a field so the same listener instance is the one registered on the app bar in
     * initView.
     */
    private AppBarLayout.OnOffsetChangedListener offsetChangedListener = (appBarLayout, i) -> onAppBarOffsetChanged(appBarLayout, i);


    /**
     * The value 3 means unsorted: while it holds, getData sends neither sortDirection nor
     * sortColumn. Tab and filter choices set it to 1 for descending or 0 for ascending.
     */
    private int sortDirection = 3;//排序方向
    private String key = "increase";//列名
    /**
     * One entry per data column, in headDatas order. The isDesc value of each entry is what
     * topTabAdpater shows as that column's sort state.
     */
    private List<TabTitleBean> tabTitleBeanArrayList = new ArrayList<>();
    private AppBarLayout appBarLayout;
    /**
     * Column keys from the server, minus its first two entries. Each page is passed to both
     * adapters together with these keys.
     */
    private ArrayList<String> headDatas = new ArrayList<>();
    /**
     * All rows loaded since the last refresh, appended page by page, so a list position from
     * either adapter indexes into it.
     */
    private List<Map<String, Object>> maps = new ArrayList<>();

    @Override
    protected void beforeViews() {
        Bundle extras = getIntent().getExtras();
        // Without extras no filter keys are built, and gppf has no default until getLHDS may set
        // it.
        if (null == extras) return;
        StringBuilder stringBuilder = new StringBuilder();
        List<String> jysList = new ArrayList<>();
        List<String> jysName = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.stock_jys)));
        List<Map<String, String>> cpds = new ArrayList<>();
        String stringData = extras.getString("data");
        // The data extra is a JSON array of indicators, and each indicator is sorted into one of
        // four groups by its id.
        List<IndicatorBean> indicatorBeans = JSON.parseArray(stringData, IndicatorBean.class);
        for (IndicatorBean indicatorBean : indicatorBeans) {
            // These three ids are environment switches, collected into a comma-separated list.
            if ("noLimit".equals(indicatorBean.getId()) || "noST".equals(indicatorBean.getId()) || "selectByXgbk".equals(indicatorBean.getId())) {
                stringBuilder.append(indicatorBean.getId());
                stringBuilder.append(",");
            } else if (jysName.contains(indicatorBean.getId())) {
                jysList.add(indicatorBean.getId());
            } else if ("myStocks".equals(indicatorBean.getId())) {
                params.put("sfzx", "1");
                params.put("aniuUid", UserManager.getInstance().getAniuUid());
            } else {
                // Any other id becomes one condition with typeId, zbId, name and boardType; typeId
                // is stored as its string value.
                conditions.add(indicatorBean.getName());
                Map<String, String> cpd = new HashMap<>();
                cpd.put("typeId", String.valueOf(indicatorBean.getTypeId()));
                cpd.put("zbId", indicatorBean.getId());
                cpd.put("name", indicatorBean.getName());
                cpd.put("boardType", indicatorBean.getBoardType());
                cpds.add(cpd);
            }
        }
        if (stringBuilder.length() != 0) {
            // Drops the trailing comma, so noLimit followed by noST gives "noLimit,noST".
            String s = stringBuilder.deleteCharAt(stringBuilder.length() - 1).toString();
            params.put("envChecks", s);
        }
        if (!jysList.isEmpty()) {
            // Exchanges are sent as a one-element list whose value is itself a JSON string of the
            // names: [{"key":"exchange","value":"[...]"}].
            Map<String, String> envParams = new HashMap<>();
            envParams.put("key", "exchange");
            envParams.put("value", GsonUtils.toJson(jysList));
            List<Map<String, String>> envParamsList = new ArrayList<>();
            envParamsList.add(envParams);
            params.put("envParams", GsonUtils.toJson(envParamsList));
        }
        // conds is always sent, as [] when every indicator fell into the other groups. gppf starts
        // at 0 until the authority check raises it.
        params.put("conds", new Gson().toJson(cpds));
        params.put("gppf", "0");
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_filter_result_new;
    }

    @Override
    protected void initView() {
        stokeFilterTv = findViewById(R.id.tv_data_filter);
        stokeFilterCancelTv = findViewById(R.id.tv_data_filter_cancel);
        mPtrFrameLayout = findViewById(R.id.strategy_refresh);
        PtrSimpleHeader httpHeader = new PtrSimpleHeader(this);
        mPtrFrameLayout.setHeaderView(httpHeader);
        mPtrFrameLayout.addPtrUIHandler(httpHeader);
        xgCount = findViewById(R.id.xg_chose_count);
        // The count is 0 at this point; every later update uses the same markup.
        xgCount.setText(Html.fromHtml("已选 <font color='#C03C33'>" + choseList.size() + "</font> 项"));
        appBarLayout = findViewById(R.id.xg_result_appbar);
        appBarLayout.addOnOffsetChangedListener(offsetChangedListener);
        searchNum = this.findViewById(R.id.tv_data_analyse);
        searchNum.setText(getResources().getString(R.string.related_stocks_num, count));
        rvTab = findViewById(R.id.rv_top_tab_);
        horScrollview = findViewById(R.id.hor_scrollview);
        contentScroll = findViewById(R.id.content_scroll);
        recyclerContent = findViewById(R.id.recyclerContent);
        recyclerContentTitle = findViewById(R.id.content_title);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTab.setLayoutManager(layoutManager);
        topTabAdpater = new TopTabAdpater(this);
        rvTab.setAdapter(topTabAdpater);
        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(this);
        recyclerContent.setLayoutManager(fullyLinearLayoutManager);
        contentAdapter = new XgContentNewAdapter(this);
        recyclerContent.setAdapter(contentAdapter);
        recyclerContentTitle.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        contentTitleAdapter = new XgContentTitleAdapter(this);
        // Only the title column has its check state enabled; its child clicks are what update
        // choseList.
        contentTitleAdapter.setCheckEnable(true);
        recyclerContentTitle.setAdapter(contentTitleAdapter);
        initClickListener();
        // Starts the chain of authority check, then columns, then first page. No result request is
        // made before this.
        getLHDS();
    }


    private void getLHDS() {
        ArrayMap<String, String> map = new ArrayMap<>();
        // Asks whether the user holds authority for the fixed product id.
        map.put("productId", "1047");
        map.put("aniuUid", UserManager.getInstance().getAniuUid());
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).queryUserAuthority(map)
                .execute(new Callback4Data<LHDSBean.DataBean>() {

                    @Override
                    public void onResponse(LHDSBean.DataBean dataBean) {
                        // gppf becomes 1 when the user has the authority or, failing that, when
                        // UserManager reports isZqxs; otherwise it stays 0. The column load
                        // follows in both branches.
                        if (dataBean.isHasAuthority()) {
                            params.put("gppf", "1");
                            initTabData();
                        } else {
                            if (UserManager.getInstance().isZqxs()) {
                                params.put("gppf", "1");
                            }
                            initTabData();
                        }
                    }

                });
    }

    public void initTabData() {
        // This local TreeMap hides the field. It carries only the uid (when logged in) and the
        // gppf chosen by getLHDS, so the column set depends on that flag.
        TreeMap<String, String> params = new TreeMap<>();
        if (UserManager.getInstance().isLogined()) {
            params.put("aniuUid", UserManager.getInstance().getAniuUid());
        }
        params.put("gppf", this.params.get("gppf"));
        RetrofitHelper.getInstance().getNewApi(SelfSelectApi.class).getColumn(params)
                .execute(new Callback4Data<List<String>>() {
                    @Override
                    public void onResponse(List<String> response) {
                        if (null == response) return;
                        tabTitleBeanArrayList.clear();
                        // The first two column names are dropped before the rest become tabs, so
                        // the reply must hold at least two entries.
                        response.remove(0);
                        response.remove(0);
                        // headDatas becomes the same list object as response, so the tabs and the
                        // adapter columns share one order.
                        headDatas = (ArrayList<String>) response;
                        TabTitleBean tabTitleBean;
                        for (int i = 0; i < response.size(); i++) {
                            tabTitleBean = new TabTitleBean();
                            tabTitleBean.name = response.get(i);
                            // increase starts marked descending, matching the default key. No sort
                            // parameter is sent until sortDirection moves off 3.
                            if ("increase".equals(response.get(i))) {
                                tabTitleBean.isDesc = -1;
                            } else {
                                tabTitleBean.isDesc = 0;
                            }
                            tabTitleBeanArrayList.add(tabTitleBean);
                        }
                        topTabAdpater.setDatas(tabTitleBeanArrayList);
                        // Rows are fetched only after the columns are set, because each page is
                        // bound against headDatas.
                        getData(true);
                    }
                });
    }

    private void initClickListener() {
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down works only when canRefresh holds and the content itself is scrolled to
                // the top.
                return canRefresh && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                getData(true);
            }
        });
        stokeFilterTv.setOnClickListener(this);
        stokeFilterCancelTv.setOnClickListener(this);
        findViewById(R.id.xg_add).setOnClickListener(this);
        findViewById(R.id.xg_strategy_save).setOnClickListener(this);
        contentTitleAdapter.setOnItemClickClickListener(new XgContentTitleAdapter.OnItemChildClickListener() {
            @Override
            public void OnItemClick(int position) {
                // Taps on the fixed column go to the same handler as taps on body rows, so both
                // open the same row's detail.
                onItemClickClickListener.OnItemClick(position);
            }

            @Override
            public void onChildClick(View view, int position) {
                // The row's check value decides: anything other than "0" counts as ticked. The row
                // must contain check, or toString throws.
                String check = maps.get(position).get("check").toString();
                if (check != null && !"0".equals(check)) {
                    choseList.add(position);
                } else {
                    // The cast to Integer makes remove drop the value rather than the element at
                    // that index. For example, with choseList [5, 2], position 2 removes the 2,
                    // not the element at index 2.
                    choseList.remove((Integer) position);
                }

                xgCount.setText(Html.fromHtml("已选 <font color='#C03C33'>" + choseList.size() + "</font> 项"));
            }
        });
        contentAdapter.setOnItemClickClickListener(onItemClickClickListener);
        topTabAdpater.setOnItemClickClickListener((position, data) -> {
            onTopTabClick(position, data);
        });
        recyclerContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // When the list stops with its last row visible and more pages exist, the next
                // page loads.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    if (lastVisibleItem + 1 == contentAdapter.getItemCount()) {
                        if (canLoadMore) {
                            getData(false);
                        }
                    }
                    // Refresh is allowed only when the first row is visible and the app bar is
                    // GONE; this overrides what the offset listener set.
                    canRefresh = layoutManager.findFirstVisibleItemPosition() == 0 && appBarLayout.getVisibility() == View.GONE;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only a scroll that the user drives on this list is copied to the title column.
                // The programmatic scrollBy does not change the other list's scroll state, so that
                // list stays idle and its listener does not send the move back.
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    recyclerContentTitle.scrollBy(dx, dy);
                }
            }
        });
        recyclerContentTitle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    // Same end-of-list check as on the body list, because the user may fling
                    // either column.
                    if (lastVisibleItem + 1 == contentTitleAdapter.getItemCount()) {
                        if (canLoadMore) {
                            getData(false);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    // Mirror of the body listener above, guarded by the same idle test.
                    recyclerContent.scrollBy(dx, dy);
                }
            }
        });
        // The body and header horizontal scroll views copy each other's x position, so columns
        // stay aligned above and below.
        contentScroll.setOnCustomScrollChangeListener((scrollView, x, y, oldX, oldY) -> syncTitleScroll(scrollView, x, y, oldX, oldY));
        horScrollview.setOnCustomScrollChangeListener((scrollView, x, y, oldX, oldY) -> syncContentScroll(scrollView, x, y, oldX, oldY));
    }

    private void syncTitleScroll(CustomHorizontalScrollView scrollView, int x, int y, int oldX, int oldY) {
        // Copies only x; y is forced to 0 because the header row scrolls sideways only.
        horScrollview.scrollTo(x, 0);
    }

    private void syncContentScroll(CustomHorizontalScrollView scrollView, int x, int y, int oldX, int oldY) {
        contentScroll.scrollTo(x, 0);
    }

    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        //对于offset 大于第一次展示刷新view挥发出来，挥发这个刷新view是会占一定高度的。当appbarLayout 的offset 为0时  显示这个刷新view  当offset大于totalScrollRange时完全显示这个view
        //当收缩appbarlayout 时 这个view 就要隐藏。否则会导致 appbarlayout 无法完全收缩
        canRefresh = Math.abs(verticalOffset) == 0;
        // Refresh is on only when the bar is fully expanded. With range 300: offset 0 gives true,
        // and offset -300 gives false. With a range of 0, an offset of 0 also meets this test, so
        // refresh stays off.
        if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            canRefresh = false;
        }
    }

    /**
     * Declared as a field so it exists, through field initialisation, before initClickListener
     * hands it to both adapters.
     */
    private XgContentNewAdapter.OnItemClickClickListener onItemClickClickListener = position -> {
        openStockDetail(position);
    };

    private void openStockDetail(int position) {
        // Ignores rapid repeat taps so the detail screen opens only once.
        if (AppUtils.isMyFastDoubleClick()) {
            return;
        }
        // position indexes maps. The null check covers a null entry, but an index past the end
        // still throws.
        Map<String, Object> item = maps.get(position);
        if (item == null) {
            return;
        }
        Intent intent = new Intent(activity, AssembleActivity.class);
        Bundle bundle = new Bundle();
        // Concatenating with "" turns any value, including null, into a string.
        bundle.putString("symbol", item.get("symbol") + "");
        bundle.putString("name", item.get("cname") + "");
        // The market code is chosen by the first digit of the symbol: 8 or 4 gives 2, 6 gives 0,
        // anything else gives 1. The row must contain "symbol" and a numeric "stockType", such as
        // "0.0", or this throws.
        if (item.get("symbol").toString().startsWith("8") || item.get("symbol").toString().startsWith("4")) {
            bundle.putInt("market", 2);
        } else if (item.get("symbol").toString().startsWith("6")) {
            bundle.putInt("market", 0);
        } else {
            bundle.putInt("market", 1);
        }
        // Truncation keeps the whole part, so "2.0" sends type 2.
        bundle.putInt("type", (int) Double.parseDouble(item.get("stockType").toString()));
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    private void getData(boolean isRefresh) {
        // Each call shows the loading dialog, and onAfter closes it.
        loadingDialog();
        int requestStart;
        // Pages hold 20 rows with 1-based bounds. A refresh asks for rows 1–20; startNum is then
        // 0, so the next page uses requestStart 20 and asks for 21–40, then 41–60.
        if (isRefresh) {
            requestStart = 0;
        } else {
            requestStart = startNum + 20;
        }
        params.put("startNum", String.valueOf(requestStart + 1));
        params.put("endNum", String.valueOf(requestStart + 20));
        // Sort keys are added once a sort is chosen and are never removed, so later pages keep
        // that order.
        if (sortDirection != 3) {
            params.put("sortDirection", "" + sortDirection);
        }
        if (!TextUtils.isEmpty(key) && sortDirection != 3) {
            params.put("sortColumn", key);
        }
        // The optim key is sent only while a filter is applied.
        if (!TextUtils.isEmpty(optim)) {
            params.put("optim", optim);
        } else {
            params.remove("optim");
        }
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getXgResult(params)
                .execute(new Callback4Data<NewXgResultBean>() {
                    @Override
                    public void onResponse(NewXgResultBean response) {
                        // startNum moves only here, on a reply, so a page whose request fails is
                        // asked for again with the same bounds.
                        startNum = requestStart;
                        //如果是刷新 清空数据
                        try {
                            // A refresh resets the total, the summary panels, both adapters, the
                            // tick list and maps before the new rows are appended.
                            if (isRefresh) {
                                count = response.getTotalCount();
                                searchNum.setText(getResources().getString(R.string.related_stocks_num, count));
                                dataAnalysis(response.getMarketList(), response.getBoardList());
                                contentAdapter.clear();
                                contentTitleAdapter.clear();
                                choseList.clear();
                                xgCount.setText(Html.fromHtml("已选 <font color='#C03C33'>" + choseList.size() + "</font> 项"));
                                maps.clear();
                            }
                            // An empty page stops further loading. On a refresh the lists were
                            // already cleared, so no rows are shown.
                            if (response.getStockList().isEmpty()) {
                                canLoadMore = false;
                                return;
                            }
                            // A short page, such as 13 rows, ends loading. A full page of 20
                            // allows one more request, which may come back empty.
                            canLoadMore = response.getStockList().size() >= 20;
                            maps.addAll(response.getStockList());
                            contentAdapter.setDatas(response.getStockList(), headDatas);
                            contentTitleAdapter.setDatas(response.getStockList(), headDatas);
                        } catch (Exception e) {
                            // Any exception while binding the reply, including one from a null
                            // list, is only printed, and the callback returns normally.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        // Ends the pull-to-refresh animation for both refresh and load-more calls.
                        mPtrFrameLayout.refreshComplete();
                        closeLoadingDialog();
                    }
                });
    }

    private void dataAnalysis(List<NewXgResultBean.XgMarketBean> data, List<NewXgResultBean.XgBoardBean> boardBeans) {
        XGHYFBVIew hyfbView = findViewById(R.id.xg_hyfb);
        // The industry spread is set before the market check, so it is shown even when market data
        // is missing.
        hyfbView.setData(boardBeans);
        LinearLayout xgMarket1 = findViewById(R.id.xg_market_1);
        LinearLayout xgMarket2 = findViewById(R.id.xg_market_2);
        LinearLayout xgMarket3 = findViewById(R.id.xg_market_3);
        if (data == null || data.isEmpty()) {
            xgMarket1.setVisibility(View.GONE);
            xgMarket2.setVisibility(View.GONE);
            xgMarket3.setVisibility(View.GONE);
            return;
        }
        TextView xgMarket1Value = findViewById(R.id.xg_market_1_value);
        // The first panel shows element 0. The second uses element 2, skipping element 1, and
        // falls back to "0" when there are fewer than three entries.
        String value1 = data.get(0).getZdf();
        xgMarket1Value.setText(value1);
        setMarketDate(xgMarket1Value, xgMarket1, value1);

        TextView xgMarket2Value = findViewById(R.id.xg_market_2_value);
        String value2 = "0";
        if (data.size() >= 3) {
            value2 = data.get(2).getZdf();
        }
        xgMarket2Value.setText(value2);
        setMarketDate(xgMarket2Value, xgMarket2, value2);

        TextView xgMarket3Value = findViewById(R.id.xg_market_3_value);
        //(1+涨跌幅1)/(1+涨跌幅2)-1
        String value3 = Tools.sub1(Tools.div(Tools.add(Tools.div(value1.replace("%", ""), "100", 6), "1"),
                Tools.add(Tools.div(value2.replace("%", ""), "100", 6), "1"), 6), "1");
        // The ratio is scaled to a percentage with two decimals. By the formula above, value1 "5%"
        // and value2 "2%" give 1.05 / 1.02 - 1, about 0.029412, shown as "2.94%". The % sign is
        // stripped first, so both values must be plain numbers with at most a trailing %.
        value3 = Tools.mul(value3, "100", 2) + "%";
        // setMarketDate also writes the text, and the sign of the value picks the colours.
        setMarketDate(xgMarket3Value, xgMarket3, value3);

    }

    private void onTopTabClick(int position, TabTitleBean data) {
        int isDesc = tabTitleBeanArrayList.get(position).isDesc;//默认 0 降序-1 升序1
        // Every tab is reset first, so only the tapped tab keeps a sort state.
        for (int i = 0; i < tabTitleBeanArrayList.size(); i++) {
            tabTitleBeanArrayList.get(i).isDesc = 0;
        }
        // Tapping an unsorted or ascending tab sorts descending, and tapping the descending tab
        // switches to ascending. Two taps on the same tab give -1, then 1.
        if (isDesc == 0 || isDesc == 1) {
            tabTitleBeanArrayList.get(position).isDesc = -1;
        } else {
            tabTitleBeanArrayList.get(position).isDesc = 1;
        }
        topTabAdpater.notifyDataSetChanged();
        // isDesc -1 maps to sortDirection 1 and isDesc 1 maps to 0, the same mapping that
        // applyFilter uses.
        if (tabTitleBeanArrayList.get(position).isDesc == -1) {
            sortDirection = 1;
        } else {
            sortDirection = 0;
        }
        //排序字段
        key = data.name;
        // A new order restarts from the first page.
        getData(true);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.tv_data_filter) {
            // The settings dialog is created on first use and reused after that.
            if (mSettingDialog == null) {
                mSettingDialog = new FilterResultSettingDialog(this);
                mSettingDialog.setListener(filterData -> applyFilter(filterData));
            }
            mSettingDialog.show();
        } else if (id == R.id.tv_data_filter_cancel) {
            // Cancel restores the unfiltered button look, clears optim and returns to increase,
            // descending. Unlike the first load, sortDirection is now 1, so sort parameters are
            // sent.
            stokeFilterTv.setBackgroundResource(R.drawable.bg_b10000_2);
            stokeFilterTv.setTextColor(getResources().getColor(R.color.color_B10000_100));
            stokeFilterCancelTv.setVisibility(View.GONE);
            this.optim = "";
            for (TabTitleBean tabTitleBean : tabTitleBeanArrayList) {
                if (tabTitleBean.name.equals("increase")) {
                    tabTitleBean.isDesc = -1;
                } else {
                    tabTitleBean.isDesc = 0;
                }
            }
            topTabAdpater.notifyDataSetChanged();
            sortDirection = 1;
            key = "increase";
            getData(true);
        } else if (id == R.id.xg_add) {
            // With nothing ticked, no group dialog is created.
            if (choseList.size() == 0) return;
            new XgChoseGroupDialog(this).setConfirmListener(groupId -> addSelfStock(groupId));
        } else if (id == R.id.xg_strategy_save) {
            // An id extra marks an existing strategy being edited. Without one, saving asks for a
            // name and creates a new strategy.
            String selectionId = getIntent().getStringExtra("id");
            if (TextUtils.isEmpty(selectionId)) {
                showEditNameDialog();
            } else {
                updateStrategy(selectionId);
            }
        }
    }

    private void addSelfStock(String groupId) {
        loadingDialog();
        List<StockByNamesBean.DataBean> dataBeans = new ArrayList<>();
        // This local TreeMap hides the params field; it carries only this request's keys.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        // Each ticked position is read back from maps, and stockType is truncated from its decimal
        // form as in openStockDetail.
        for (int index : choseList) {
            StockByNamesBean.DataBean dataBean = new StockByNamesBean.DataBean();
            Map<String, Object> row = maps.get(index);
            dataBean.setCname(row.get("cname").toString());
            dataBean.setSymbol(row.get("symbol").toString());
            dataBean.setStockType((int) Double.parseDouble(row.get("stockType").toString()));
            dataBeans.add(dataBean);
        }
        try {
            // The list is sent as URL-encoded JSON. UTF-8 is a charset every Java platform must
            // support, so the catch is not reached in practice.
            params.put("stocks", URLEncoder.encode(new Gson().toJson(dataBeans), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // An empty group id leaves the id key out of the request.
        if (!groupId.isEmpty()) {
            params.put("id", groupId);
        }
        OkHttpUtils.get().url("https://stockapi2.example/algoquote-api//api/v2/addStockListToGroup")
                .signNoneParams(params).build().execute(new SBCallBack<String>(String.class) {
            @Override
            public void onResponse(String response) {
                // Success only shows a toast; choseList and the ticks stay as they were.
                toast("添加成功！");
            }

            @Override
            public void onAfter() {
                super.onAfter();
                closeLoadingDialog();
            }
        });
    }

    private void applyFilter(String filterData) {
        // An empty result from the dialog changes nothing, so any earlier filter stays in place.
        if (TextUtils.isEmpty(filterData)) return;
        this.optim = filterData;
        stokeFilterTv.setBackgroundResource(R.drawable.bg_solid_b1_radius_2);
        stokeFilterTv.setTextColor(getResources().getColor(R.color.color_FFFFFF_100));
        stokeFilterCancelTv.setVisibility(View.VISIBLE);
        // optim is read as a flat JSON object: orderFieldTag names the column, and orderType
        // "desc" or any other value picks the direction. For example,
        // {"orderFieldTag":"increase","orderType":"asc"} marks increase ascending and sends
        // sortDirection 0.
        HashMap<String, String> result = GsonUtils.getObject(optim, HashMap.class);
        String orderFieldTag = result.get("orderFieldTag");
        int sort = -1;
        if ("desc".equals(result.get("orderType"))) {
            sort = -1;
        } else {
            sort = 1;
        }
        for (TabTitleBean tabTitleBean : tabTitleBeanArrayList) {
            if (tabTitleBean.name.equals(orderFieldTag)) {
                tabTitleBean.isDesc = sort;
            } else {
                tabTitleBean.isDesc = 0;
            }
        }
        topTabAdpater.notifyDataSetChanged();
        // Same mapping as a tab tap: -1 (descending) sends 1, and 1 sends 0.
        sortDirection = sort == -1 ? 1 : 0;
        key = orderFieldTag;
        getData(true);
    }

    /**
     * 展示判断是涨是跌 修改背景 颜色
     */
    private void setMarketDate(TextView textView, LinearLayout linearLayout, String value) {
        textView.setText(value);
        Drawable drawable;
        // Only a leading minus counts as a fall, so "0" and "0.00%" get the rising style.
        if (value.startsWith("-")) {
            linearLayout.setBackgroundColor(getResources().getColor(R.color.color_81C784_10));
            textView.setTextColor(getResources().getColor(R.color.color_199D19_100));
            drawable = ContextCompat.getDrawable(this, R.mipmap.down);
        } else {
            linearLayout.setBackgroundColor(getResources().getColor(R.color.color_FFA3A0_10));
            textView.setTextColor(getResources().getColor(R.color.color_C03C33_100));
            drawable = ContextCompat.getDrawable(this, R.mipmap.up);
        }
        // setCompoundDrawables uses the drawable's bounds as they are, so the bounds must be set
        // here, to 20 by 20 pixels.
        drawable.setBounds(0, 0, 20, 20);
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    private void showEditNameDialog() {
        final TitleEditDialog dialog = new TitleEditDialog(this);
        dialog.setHint("最多8个中文字符");
        dialog.setTitle("请输入策略名称");
        // The input limit here and the length check in onStrategyNameConfirmed both cap names at 8
        // characters.
        dialog.setMaxLength(8);
        dialog.setBtnColor(0xff457ef4);
        dialog.setPositiveListener(view -> onStrategyNameConfirmed(dialog, view));
        dialog.show();
    }

    private void onStrategyNameConfirmed(final TitleEditDialog dialog, View view) {
        String name = dialog.getEditText();
        // An empty or over-long name only shows a toast; nothing is sent to the server.
        if (TextUtils.isEmpty(name)) {
            toast("策略名称不能为空");
        } else if (name.length() > 8) {
            toast("名称过长,请重新输入");
        } else {
            createStrategy(name);
        }
    }

    private void createStrategy(String name) {
        loadingDialog();
        HashMap<String, String> params = new HashMap<>();
        // The request carries only envChecks, conds, the name and the uid. envChecks is sent as an
        // empty string when no switch was chosen.
        if (this.params.containsKey("envChecks")) {
            params.put("envChecks", this.params.get("envChecks"));
        } else {
            params.put("envChecks", "");
        }
        params.put("conds", this.params.get("conds"));
        params.put("name", name);
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).createStrategy(params).execute(new Callback4Data<String>() {
            @Override
            public void onResponse(String response) {
                toast("保存成功");
            }

            @Override
            public void onAfter() {
                closeLoadingDialog();
            }

            @Override
            public void onError(BaseResponse bean) {
                // The server's message is shown as the error toast.
                toast(bean.getMsg());
            }
        });
    }

    private void updateStrategy(String selectionId) {
        loadingDialog();
        HashMap<String, String> params = new HashMap<>();
        if (this.params.containsKey("envChecks")) {
            params.put("envChecks", this.params.get("envChecks"));
        } else {
            params.put("envChecks", "");
        }
        params.put("conds", this.params.get("conds"));
        // Same body as createStrategy, except selectionId identifies the strategy instead of a
        // name.
        params.put("selectionId", selectionId);
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).modifyStrategy(params).execute(new Callback4Data<String>() {
            @Override
            public void onResponse(String response) {
                toast("修改成功");
                // On success the launching intent is sent back as the result with refresh set, and
                // the screen closes.
                Intent data = getIntent();
                data.putExtra("refresh", true);
                data.putExtra("data", getIntent().getStringExtra("data"));
                setResult(RESULT_OK, data);
                finish();
            }

            @Override
            public void onAfter() {
                closeLoadingDialog();
            }

            @Override
            public void onError(BaseResponse bean) {
                toast(bean.getMsg());
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Nothing from this screen is written to outState.
        super.onSaveInstanceState(outState);
    }
}
