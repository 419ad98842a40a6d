/*
 * Shows the stocks matched by a saved set of stock-picking filters, with paging, column sorting,
 * market and board summaries, and a mode for adding checked rows to a watchlist group. Filters
 * arrive as a JSON array in the intent's "data" extra, and analysisData turns them into the shared
 * params map and the chip titles in conditions. On start, getLHDS sets the gppf flag, then
 * initTabData fetches column names, and only after that does getData request result pages of 20
 * rows that fill maps and both list adapters. Paging, sorting, selection and stock detail all
 * share maps, choseList, startNum and canLoadMore, and a first-page reload resets them. Editing
 * goes through QuickSelectStockActivity and comes back through onActivityResult.
 */
package tv.aniu.dzlc.newquery;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.NewXgResultBean;
import tv.aniu.dzlc.bean.StockByNamesBean;
import tv.aniu.dzlc.bean.TabTitleBean;
import tv.aniu.dzlc.bean.XgFilterData;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.bean.LHDSBean;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.SelfSelectApi;
import tv.aniu.dzlc.common.http.okhttp.OkHttpUtils;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.widget.ptrlib.PtrDefaultHandler;
import tv.aniu.dzlc.common.widget.ptrlib.PtrFrameLayout;
import tv.aniu.dzlc.common.widget.ptrlib.PtrHandler;
import tv.aniu.dzlc.common.widget.ptrlib.header.PtrSimpleHeader;
import tv.aniu.dzlc.common.widget.tonghuashun.CustomHorizontalScrollView;
import tv.aniu.dzlc.pop.XgChoseGroupDialog;
import tv.aniu.dzlc.stocks.self.TopTabAdpater;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.weidgt.FullyLinearLayoutManager;
import tv.aniu.dzlc.weidgt.XGHYFBVIew;
import tv.aniu.dzlc.wintrader.detail.AssembleActivity;
import tv.aniu.dzlc.wintrader.https.callback.SBCallBack;

public class MyStrategyResultActivity extends BaseActivity {
    /**
     * Request code for the filter editor opened from strategy_edit. onActivityResult acts on any
     * RESULT_OK reply that has the refresh flag set, without checking this code.
     */
    private static final int REQUEST_QUICK_SELECT_STRATEGY = 0x6F;
    private PtrFrameLayout mPtrFrameLayout;
    /**
     * Gate for pull-to-refresh, read by checkCanDoRefresh. onAppBarOffsetChanged sets it true only
     * while the app bar is fully expanded, or once the bar is fully collapsed in add mode.
     */
    private boolean canRefresh = true;
    /**
     * True while the watchlist add mode started by xg_stock_add is on. It lets a fully collapsed
     * app bar be hidden.
     */
    private boolean isAddStatus = false;
    private AppBarLayout appBarLayout;
    private CustomHorizontalScrollView contentScroll;
    private CustomHorizontalScrollView horScrollview;
    private LinearLayout xgAddLayout;
    private LinearLayout xgLayout;
    private TextView xgCount;
    private TextView rightTv;
    private TextView title, searchNum;
    /**
     * Total match count from the last first-page reply, shown in searchNum. It stays "0" until a
     * reply arrives.
     */
    private String count = "0";
    /**
     * Display names of the non-environment filters. Each one becomes a chip in flSelectTab, and
     * their number goes into the title text.
     */
    private List<String> conditions = new ArrayList<>();
    private RecyclerView recyclerContent;
    private RecyclerView recyclerContentTitle;
    /**
     * Zero-based offset of the current page's first row. getData sends it as a 1-based
     * startNum/endNum range 20 rows wide.
     */
    private int startNum = 1;
    /**
     * Goes false once a page comes back empty or with fewer than 20 rows, or a request fails.
     * Scrolling to the end then stops asking for more rows until a first-page reload.
     */
    private boolean canLoadMore = true;
    /**
     * Request parameters for getXgResult, kept across calls so that conds, envChecks, gppf and the
     * sort keys persist. initTabData also reads gppf from this map.
     */
    private HashMap<String, String> params = new HashMap<>();
    /**
     * Positions of checked rows, as indices into maps. The list is cleared whenever maps is reset,
     * so it never points at rows of an older result.
     */
    private List<Integer> choseList = new ArrayList<>();
    /**
     * Uses the bar's vertical offset to drive canRefresh and to hide the app bar in add mode.
     */
    private AppBarLayout.OnOffsetChangedListener offsetChangedListener = (appBarLayout, verticalOffset) -> onAppBarOffsetChanged(appBarLayout, verticalOffset);
    private ImageView seatImg;
    /**
     * The value 3 means no sort has been picked, so getData leaves sortDirection and sortColumn
     * out of params. toggleTabSort sets it to 0 or 1, and it never returns to 3.
     */
    private int sortDirection = 3;//取决于排序升序降序
    /**
     * Column name sent as sortColumn once sortDirection is no longer 3. toggleTabSort replaces it
     * with the tapped tab's name.
     */
    private String key = "increase";
    private TopTabAdpater topTabAdpater;
    private RecyclerView rvTab;
    private XgContentNewAdapter contentAdapter;
    private XgContentTitleAdapter contentTitleAdapter;
    private List<TabTitleBean> tabTitleBeanArrayList = new ArrayList<>();
    /**
     * Column names left after initTabData drops the first two. They are handed to both adapters
     * with every page.
     */
    private ArrayList<String> headDatas = new ArrayList<>();
    private FlexboxLayout flSelectTab;
    /**
     * All loaded rows across pages, in display order. An adapter position indexes straight into
     * this list for stock detail, checks and adding.
     */
    private List<Map<String, Object>> maps = new ArrayList<>();
    //点击跳转个股详情
    private XgContentNewAdapter.OnItemClickClickListener onItemClickClickListener = position -> openStockDetail(position);

    //xg 点击 加自选
    private void addSelfStock(final String addGroupId) {
        // Builds one StockByNamesBean entry per checked position from the row's cname, symbol and
        // stockType. stockType arrives as text such as "0.0" and is cut to an int through a
        // double, so "3.0" gives 3.
        loadingDialog();
        List<StockByNamesBean.DataBean> needAddStock = new ArrayList<>();
        TreeMap<String, String> addSearchMap = new TreeMap<>();
        addSearchMap.put("aniuUid", UserManager.getInstance().getAniuUid());
        for (int choseIndex : choseList) {
            StockByNamesBean.DataBean dataBean = new StockByNamesBean.DataBean();
            Map<String, Object> objectMap = maps.get(choseIndex);
            dataBean.setCname(objectMap.get("cname").toString());
            dataBean.setSymbol(objectMap.get("symbol").toString());
            dataBean.setStockType((int) Double.parseDouble(objectMap.get("stockType").toString()));
            needAddStock.add(dataBean);
        }
        try {
            // The stock list is sent as Gson JSON, URL-encoded in UTF-8, as the single stocks
            // value.
            addSearchMap.put("stocks", URLEncoder.encode(new Gson().toJson(needAddStock), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // An empty group id means no id parameter is sent at all.
        if (!addGroupId.isEmpty()) {
            addSearchMap.put("id", addGroupId);
        }

        OkHttpUtils.get().url("https://stockapi2.example/algoquote-api//api/v2/addStockListToGroup")
                .signNoneParams(addSearchMap)
                .build().execute(new SBCallBack<String>(String.class) {
            @Override
            public void onResponse(String response) {
                // On success, add mode is left through the same onClick path as tapping the done
                // button, which also clears every check.
                toast("添加成功！");
                onClick(rightTv);
            }

            @Override
            public void onAfter() {
                // Closes the loading dialog opened at the start of addSelfStock.
                super.onAfter();
                closeLoadingDialog();
            }
        });

    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_my_strategy_result;
    }

    @Override
    protected void beforeViews() {
        Bundle bundle = getIntent().getExtras();
        // Without extras analysisData is skipped, so params holds no conds or envChecks and
        // conditions stays empty.
        if (bundle == null) {
            return;
        }
        analysisData(bundle.getString("data"));
    }

    /**
     * noLimit and noST are environment switches, not conditions. They are joined into envChecks
     * with the trailing comma dropped, e.g. both give "noLimit,noST". With neither, envChecks is
     * removed. Every other filter becomes one entry in the conds JSON and one chip title.
     */
    private void analysisData(String dataStr) {
        // conditions is cleared so that a re-parse after editing replaces the chips instead of
        // adding to them.
        conditions.clear();
        StringBuilder stringBuilder = new StringBuilder();
        List<Object> conds = new ArrayList<>();
        List<XgFilterData> data = JSON.parseArray(dataStr, XgFilterData.class);
        for (XgFilterData filterData : data) {
            if ("noLimit".equals(filterData.getId()) || "noST".equals(filterData.getId())) {
                stringBuilder.append(filterData.getId());
                stringBuilder.append(",");
                continue;
            }
            conditions.add(filterData.getName());
            Map<String, Object> stringMap = new HashMap<>();
            // Each condition carries its type id, indicator id, name and board type under the keys
            // sent in conds.
            stringMap.put("typeId", filterData.getTypeid());
            stringMap.put("zbId", filterData.getId());
            stringMap.put("zbmc", filterData.getName());
            stringMap.put("boardType", filterData.getBoardType());
            conds.add(stringMap);
        }
        if (stringBuilder.length() != 0) {
            params.put("envChecks", stringBuilder.deleteCharAt(stringBuilder.length() - 1).toString());
        } else {
            params.remove("envChecks");
        }
        params.put("conds", new Gson().toJson(conds));
        // gppf starts at "0" the first time through here. getLHDS raises it to "1" for users with the authority or
        // isZqxs before the columns and data are requested.
        if (!params.containsKey("gppf")) {
            params.put("gppf", "0");
        }
    }

    public void initTabData() {
        // The column names for the result table depend on the gppf flag and, when the user is
        // logged in, on the user id.
        TreeMap<String, String> map = new TreeMap<>();
        if (UserManager.getInstance().isLogined()) {
            map.put("aniuUid", UserManager.getInstance().getAniuUid());
        }
        map.put("gppf", params.get("gppf"));
        RetrofitHelper.getInstance()
                .getNewApi(SelfSelectApi.class)
                .getColumn(map)
                .execute(new Callback4Data<List<String>>() {
                    @Override
                    public void onResponse(List<String> response) {
                        // A null reply keeps the old tabs and loads no data.
                        if (response == null) {
                            return;
                        }
                        tabTitleBeanArrayList.clear();
                        // The first two column names are dropped, so the tabs start from the third
                        // name. For example, [c1, c2, increase, c4] gives the tabs increase and
                        // c4.
                        response.remove(0);
                        response.remove(0);
                        // headDatas now refers to the response list itself, not a copy.
                        headDatas = (ArrayList<String>) response;
                        for (int i = 0; i < response.size(); i++) {
                            TabTitleBean bean = new TabTitleBean();
                            bean.name = response.get(i);
                            // The increase column starts at -1, the tab state toggleTabSort pairs
                            // with sortDirection 1. No sort is sent until a tab is tapped, though,
                            // because sortDirection stays 3.
                            if ("increase".equals(response.get(i))) {
                                bean.isDesc = -1;
                            } else {
                                bean.isDesc = 0;
                            }
                            tabTitleBeanArrayList.add(bean);
                        }
                        topTabAdpater.setDatas(tabTitleBeanArrayList);
                        // The first page is requested only after the columns are known, because
                        // both adapters take headDatas with each page.
                        getData(true);
                    }
                });
    }

    @Override
    protected void initView() {
        // The screen title comes from the intent's "title" extra.
        setTitleText(getIntent().getStringExtra("title"));
        findViewById(R.id.strategy_edit).setOnClickListener(this);
        mPtrFrameLayout = findViewById(R.id.my_strategy_refresh);
        PtrSimpleHeader header = new PtrSimpleHeader(this);
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);
        // 自选操作相关 点击自选侧边按钮隐藏
        xgAddLayout = findViewById(R.id.xg_layout_add);
        xgLayout = findViewById(R.id.xg_layout);
        xgCount = findViewById(R.id.xg_chose_count);
        xgCount.setText(Html.fromHtml("已选 <font color='#C03C33'>" + choseList.size() + "</font> 项"));
        appBarLayout = findViewById(R.id.xg_result_appbar);
        appBarLayout.addOnOffsetChangedListener(offsetChangedListener);
        seatImg = findViewById(R.id.check_img_seat);
        rightTv = findViewById(R.id.rightTv);
        rightTv.setOnClickListener(this);
        title = findViewById(R.id.tv_filter_condition);
        // The title count and the chips are built from conditions as parsed so far.
        // onActivityResult rebuilds both after an edit.
        title.setText(getResources().getString(R.string.selected_filter_result, conditions.size()));
        flSelectTab = findViewById(R.id.fl_select_tab);
        showSelectLayout();
        searchNum = findViewById(R.id.tv_search_num);
        searchNum.setText(getResources().getString(R.string.related_stocks_num, count));
        // 自选结果
        rvTab = findViewById(R.id.rv_top_tab_);//标题tab
        horScrollview = findViewById(R.id.hor_scrollview);//标题
        contentScroll = findViewById(R.id.content_scroll);
        // 内容
        recyclerContent = findViewById(R.id.recyclerContent);
        recyclerContentTitle = findViewById(R.id.content_title); //标题横向整体滑动
        // recycler解析
        LinearLayoutManager topTabManger = new LinearLayoutManager(this);
        topTabManger.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTab.setLayoutManager(topTabManger);
        topTabAdpater = new TopTabAdpater(this);
        rvTab.setAdapter(topTabAdpater);

        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(this);
        recyclerContent.setLayoutManager(manager);
        contentAdapter = new XgContentNewAdapter(this);
        recyclerContent.setAdapter(contentAdapter);

        recyclerContentTitle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        contentTitleAdapter = new XgContentTitleAdapter(this);
        recyclerContentTitle.setAdapter(contentTitleAdapter);
        //监听
        initClickListener();
        // getLHDS starts the load chain: first the authority check, then the columns, then the
        // first page.
        getLHDS();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with refresh set changes anything here.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        if (!data.getBooleanExtra("refresh", false)) {
            return;
        }
        final String dataStr = data.getStringExtra("data");
        // The new filter JSON is written back into the intent, even when it is empty, so the next
        // strategy_edit opens the editor with it.
        getIntent().putExtra("data", dataStr);
        if (TextUtils.isEmpty(dataStr)) {
            return;
        }
        // Re-parsing rebuilds conds and envChecks, then the title count, the chips and the first
        // page are rebuilt. The sort choice and gppf carry over in params.
        analysisData(dataStr);
        title.setText(getResources().getString(R.string.selected_filter_result, conditions.size()));
        showSelectLayout();
        getData(true);
    }

    @Override
    public void onClick(final View v) {
        super.onClick(v);
        // Rapid repeat taps are dropped before any branch runs.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        final int i = v.getId();
        if (i == R.id.xg_stock_add) {// 指标选股点击添加自选
            // Entering add mode collapses the app bar and turns on row checkboxes. Once the bar is
            // fully collapsed, onAppBarOffsetChanged hides it and enables refresh again.
            isAddStatus = true;
            //当修改成可以添加自选时，可以刷新出RecycleView里面的标题内容，并且同步title的横向滑动
            appBarLayout.setExpanded(false, true);
            setTitleText("添加自选");
            rightTv.setVisibility(View.VISIBLE);
            seatImg.setVisibility(View.VISIBLE);
            xgAddLayout.setVisibility(View.VISIBLE);
            xgLayout.setVisibility(View.GONE);
            contentTitleAdapter.setCheckEnable(true);
        } else if (i == R.id.rightTv) {// 指标选股 完成自选添加
            //每次完成自选添加后都要重置选中的自选数据
            for (Map<String, Object> map : maps) {
                map.put("check", "0");
            }
            isAddStatus = false;
            canRefresh = false;
            choseList.clear();
            xgCount.setText(Html.fromHtml("已选 <font color='#C03C33'>" + choseList.size() + "</font> 项"));
            appBarLayout.setVisibility(View.VISIBLE);
            setTitleText("选股结果");
            rightTv.setVisibility(View.INVISIBLE);
            seatImg.setVisibility(View.GONE);
            xgAddLayout.setVisibility(View.GONE);
            xgLayout.setVisibility(View.VISIBLE);
            contentTitleAdapter.setCheckEnable(false);
        } else if (i == R.id.xg_add) {// 指标选股点击 选择自选
            // With nothing checked, the group dialog is not shown.
            if (choseList.size() == 0) {
                return;
            }
            // The dialog hands back a group id, and addSelfStock leaves the id out of the request
            // when it is empty.
            new XgChoseGroupDialog(this)
                    .setConfirmListener(groupId -> addSelfStock(groupId));
        } else if (i == R.id.strategy_edit) {
            // Opens the filter editor with the current filter JSON and the intent's id. The reply
            // comes back through onActivityResult.
            final Intent intent = new Intent(this.activity, QuickSelectStockActivity.class);
            String dataStr = getIntent().getStringExtra("data");
            intent.putExtra("data", getIntent().getStringExtra("data"));
            intent.putExtra("id", getIntent().getStringExtra("id"));
            startActivityForResult(intent, REQUEST_QUICK_SELECT_STRATEGY);
        }
    }

    /**
     * 查询权益信息
     */
    private void getLHDS() {
        // This local map shadows the params field, which is why gppf is written through
        // MyStrategyResultActivity.this.params.
        final ArrayMap<String, String> params = new ArrayMap<>();
        params.put("productId", "1047");
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).queryUserAuthority(params).execute(new Callback4Data<LHDSBean.DataBean>() {
            @Override
            public void onResponse(LHDSBean.DataBean bean) {
                // gppf becomes "1" when the user has the authority or isZqxs is true. Otherwise it
                // stays as analysisData left it. initTabData runs in both cases.
                if (bean.isHasAuthority()) {
                    MyStrategyResultActivity.this.params.put("gppf", "1");
                    initTabData();
                } else {
                    if (UserManager.getInstance().isZqxs()) {
                        MyStrategyResultActivity.this.params.put("gppf", "1");
                    }
                    initTabData();
                }
            }
        });
    }

    //点击标题头排序
    private void toggleTabSort(final int position, final TabTitleBean bean) {
        // Tab states are 0 for unsorted and -1 and 1 for the two sort directions. The tapped tab's
        // old state picks its new state, and every other tab resets to 0. Tapping an unsorted tab
        // gives -1 and sortDirection 1, tapping it again gives 1 and sortDirection 0, and a third
        // tap gives -1 again. The increase tab, which starts at -1, goes to 1 on its first tap.
        int isDesc = tabTitleBeanArrayList.get(position).isDesc;
        for (int m = 0; m < tabTitleBeanArrayList.size(); m++) {
            tabTitleBeanArrayList.get(m).isDesc = 0;
        }
        if (isDesc == 0 || isDesc == 1) {
            tabTitleBeanArrayList.get(position).isDesc = -1;
        } else {
            tabTitleBeanArrayList.get(position).isDesc = 1;
        }
        topTabAdpater.notifyDataSetChanged();
        if (tabTitleBeanArrayList.get(position).isDesc == 1) {
            sortDirection = 0;
        } else {
            sortDirection = 1;
        }
        // The tapped tab's name becomes sortColumn, and the list reloads from the first page.
        key = bean.name;
        getData(true);
    }

    //上拉加载更多
    private void initClickListener() {
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
                // Pull-to-refresh starts only when canRefresh allows it and the content is
                // scrolled to its top.
                return canRefresh && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // A refresh reloads from the first page with the current filters and sort.
                getData(true);
            }
        });
        findViewById(R.id.xg_stock_add).setOnClickListener(this);
        findViewById(R.id.xg_add).setOnClickListener(this);
        contentTitleAdapter.setOnItemClickClickListener(new XgContentTitleAdapter.OnItemChildClickListener() {
            @Override
            public void OnItemClick(int position) {
                // A row tap in the title column opens stock detail the same way as a tap in the
                // content list.
                onItemClickClickListener.OnItemClick(position);
            }

            @Override
            public void onChildClick(View view, int position) {

                // By the time this runs, the row's check entry holds its new state. "0" drops the
                // position from choseList, and any other value adds it.
                Object object = maps.get(position).get("check");
                String objectToString = object.toString();

                if (objectToString == null || "0".equals(objectToString)) {
                    choseList.remove(Integer.valueOf(position));
                } else {
                    choseList.add(position);
                }
                xgCount.setText(Html.fromHtml("已选 <font color='#C03C33'>" + choseList.size() + "</font> 项"));
            }

        });


        contentAdapter.setOnItemClickClickListener(onItemClickClickListener);
        topTabAdpater.setOnItemClickClickListener((position, bean) -> toggleTabSort(position, bean));
        // 内容滑动监听加载更多
        recyclerContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                //这个方法在RecyclerView的滑动状态改变的时候回调
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // When the list comes to rest with its last row visible and more pages may
                    // exist, the next page of 20 rows is requested.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    int totalItemCount = contentAdapter.getItemCount();
                    if (lastVisibleItem + 1 == totalItemCount) {
                        if (canLoadMore) {
                            getData(false);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only a list that is moving on its own pushes its dx and dy to the other list,
                // which keeps the title column and the content rows aligned.
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    //设置随着后面recyclerView滑动
                    recyclerContentTitle.scrollBy(dx, dy);
                }

            }
        });
        recyclerContentTitle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                //这个方法在RecyclerView的滑动状态改变的时候回调
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The title column triggers loading more pages the same way the content list
                    // does.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    int totalItemCount = contentTitleAdapter.getItemCount();
                    if (lastVisibleItem + 1 == totalItemCount) {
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
                    //设置随着后面recyclerView滑动
                    recyclerContent.scrollBy(dx, dy);
                }
            }
        });
        // The content and header horizontal scroll views copy each other's x offset, so each
        // column stays under its heading.
        contentScroll.setOnCustomScrollChangeListener((view, x, y, oldX, oldY) -> onContentScrollChanged(view, x, y, oldX, oldY));
        ///标题横向滚动
        horScrollview.setOnCustomScrollChangeListener((view, x, y, oldX, oldY) -> onHeaderScrollChanged(view, x, y, oldX, oldY));
    }

    private void onContentScrollChanged(CustomHorizontalScrollView view, int x, int y, int oldX, int oldY) {
        //这里要执行标题栏的伴随滑动，不然就会出现错位现象
        horScrollview.scrollTo(x, 0);
    }

    private void onHeaderScrollChanged(CustomHorizontalScrollView view, int x, int y, int oldX, int oldY) {
        contentScroll.scrollTo(x, 0);
    }

    //自选监听
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Refresh is allowed only at offset 0, when the bar is fully expanded. In add mode a fully
        // collapsed bar is hidden, and refresh is enabled again.
        canRefresh = Math.abs(verticalOffset) == 0;
        if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (isAddStatus) {
                canRefresh = true;
                appBarLayout.setVisibility(View.GONE);
            }
        }
    }

    //item的点击事件
    private void openStockDetail(int position) {
        // A separate fast-click guard keeps a double tap from opening two detail screens.
        if (AppUtils.isMyFastDoubleClick()) {
            return;
        }
        Map<String, Object> map = maps.get(position);
        if (map == null) {
            return;
        }
        Intent intent = new Intent(activity, AssembleActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("symbol", map.get("symbol") + "");
        bundle.putString("name", map.get("cname") + "");
        // stockType has a decimal text form such as "0.0". For type 0 the symbol's first digit
        // picks the market: 8 or 4 gives 2, 6 gives 0, and anything else gives 1, so "600000" maps
        // to 0. For type 3, a symbol starting with 000 gives 0 and any other gives 1. Other types
        // send no market.
        if ("0.0".equals(map.get("stockType").toString())) {
            if (map.get("symbol").toString().startsWith("8") || map.get("symbol").toString().startsWith("4")) {
                bundle.putInt("market", 2);
            } else if (map.get("symbol").toString().startsWith("6")) {
                bundle.putInt("market", 0);
            } else {
                bundle.putInt("market", 1);
            }
        } else if ("3.0".equals(map.get("stockType").toString())) {
            if (map.get("symbol").toString().startsWith("000")) {
                bundle.putInt("market", 0);
            } else {
                bundle.putInt("market", 1);
            }
        }
        // type is stockType cut to an int, so "3.0" gives 3.
        double aDouble = Double.parseDouble(map.get("stockType").toString());
        Double doubleObj = Double.valueOf(aDouble);
        int type = doubleObj.intValue();
        bundle.putInt("type", type);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    //请求结果返回的参数
    private void getData(final boolean needClear) {
        loadingDialog();
        // startNum is zero-based, while the range sent is 1-based, inclusive and 20 rows wide. A
        // first page sends 1 to 20, and the next one sends 21 to 40.
        if (needClear) {
            startNum = 0;
        } else {
            startNum += 20;
        }
        params.put("startNum", String.valueOf(startNum + 1));
        params.put("endNum", String.valueOf(startNum + 20));
        // While sortDirection is 3, no sort keys are sent. Once it is set, both keys stay in
        // params for every later page and reload.
        if (sortDirection != 3) {
            params.put("sortDirection", sortDirection + "");
        }
        if (!TextUtils.isEmpty(key)) {
            if (sortDirection != 3) {
                params.put("sortColumn", key);
            }
        }
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getXgResult(params).execute(new Callback4Data<NewXgResultBean>() {

            @Override
            public void onResponse(final NewXgResultBean bean) {
                try {
                    // A first-page reply resets the total, the market and board summary, both
                    // adapters, maps and the checked positions, since old positions would not
                    // match the new rows.
                    if (needClear) {
                        count = bean.getTotalCount();
                        searchNum.setText(getResources().getString(R.string.related_stocks_num, count));
                        // 行业数据
                        dataAnalysis(bean.getMarketList(), bean.getBoardList());
                        contentAdapter.clear();
                        contentTitleAdapter.clear();
                        maps.clear();
                        choseList.clear();
                        xgCount.setText(Html.fromHtml("已选 <font color='#C03C33'>" + choseList.size() + "</font> 项"));
                    }
                    final List<Map<String, Object>> newData = bean.getStockList();
                    // An empty page stops further loading. A short page of fewer than 20 rows is
                    // still shown but also stops it.
                    if (newData.isEmpty()) {
                        canLoadMore = false;
                        return;
                    }
                    canLoadMore = bean.getStockList().size() >= 20;
                    // maps grows by the same rows handed to both adapters, so positions line up
                    // across all three.
                    maps.addAll(bean.getStockList());
                    contentAdapter.setDatas(bean.getStockList(), headDatas);
                    contentTitleAdapter.setDatas(bean.getStockList(), headDatas);

                } catch (Exception e) {
                    // Any exception while applying the reply is printed and not rethrown.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(BaseResponse baseResponse) {
                super.onError(baseResponse);
                // A failed request stops load-more and shows the server's message.
                canLoadMore = false;
                toast(baseResponse.getMsg());
            }

            @Override
            public void onAfter() {
                // Closes the loading dialog and ends any pull-to-refresh animation.
                super.onAfter();
                closeLoadingDialog();
                mPtrFrameLayout.refreshComplete();
            }
        });
    }

    private void dataAnalysis(List<NewXgResultBean.XgMarketBean> marketList, List<NewXgResultBean.XgBoardBean> boardList) {
        ((XGHYFBVIew) findViewById(R.id.xg_hyfb)).setData(boardList);
        final LinearLayout market1 = findViewById(R.id.xg_market_1);
        final TextView marketText1 = findViewById(R.id.xg_market_1_text);
        final TextView marketValue1 = findViewById(R.id.xg_market_1_value);
        final LinearLayout market2 = findViewById(R.id.xg_market_2);
        final TextView marketText2 = findViewById(R.id.xg_market_2_text);
        final TextView marketValue2 = findViewById(R.id.xg_market_2_value);
        final LinearLayout market3 = findViewById(R.id.xg_market_3);
        final TextView marketText3 = findViewById(R.id.xg_market_3_text);
        final TextView marketValue3 = findViewById(R.id.xg_market_3_value);
        if (marketList == null || marketList.isEmpty()) {
            market1.setVisibility(View.GONE);
            market2.setVisibility(View.GONE);
            market3.setVisibility(View.GONE);
        } else {
            // Slots 2 and 3 are hidden first so that only filled slots show. Slot 1 is always
            // filled in this branch because the list is non-empty.
            market2.setVisibility(View.GONE);
            market3.setVisibility(View.GONE);
            // Only the first three entries are kept, so five entries fill the slots with entries 0
            // to 2.
            if (marketList.size() > 3) {
                marketList = marketList.subList(0, 3);
            }
            // The cases fall through: size 3 fills slots 3, 2 and 1, size 2 fills slots 2 and 1,
            // and size 1 fills slot 1.
            switch (marketList.size()) {
                case 3:
                    setMarketDate(marketList.get(2), market3, marketText3, marketValue3);
                case 2:
                    setMarketDate(marketList.get(1), market2, marketText2, marketValue2);
                case 1:
                    setMarketDate(marketList.get(0), market1, marketText1, marketValue1);
                    break;
                default:
                    break;
            }
        }

    }

    private void setMarketDate(NewXgResultBean.XgMarketBean marketList, LinearLayout layout, TextView marketText, TextView marketValue) {
        // A zdf text starting with "-" gets the green background, green text and the down arrow.
        // Any other text, zero included, gets red and the up arrow.
        layout.setVisibility(View.VISIBLE);
        marketText.setText(marketList.getName());
        marketValue.setText(marketList.getZdf());
        Drawable drawable;
        if (marketList.getZdf().startsWith("-")) {
            layout.setBackgroundColor(getResources().getColor(R.color.color_81C784_10));
            marketValue.setTextColor(getResources().getColor(R.color.color_199D19_100));
            drawable = ContextCompat.getDrawable(this, R.mipmap.down);
        } else {
            layout.setBackgroundColor(getResources().getColor(R.color.color_FFA3A0_10));
            marketValue.setTextColor(getResources().getColor(R.color.color_C03C33_100));
            drawable = ContextCompat.getDrawable(this, R.mipmap.up);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to 20 by 20
        // pixels first.
        drawable.setBounds(0, 0, 20, 20);
        marketValue.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * 设置选股条件显示
     */
    private void showSelectLayout() {
        // All chips share one LayoutParams with 8dp top and right margins. Each chip has 8dp side
        // padding and 3dp vertical padding.
        final FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        final int padding = DisplayUtil.dip2px(8);
        final int padding_2 = DisplayUtil.dip2px(3);
        params.setMargins(0, padding, padding, 0);
        // Old chips are removed so that each call shows exactly the current conditions.
        flSelectTab.removeAllViews();
        for (String select : conditions) {
            TextView hint = new TextView(this);
            hint.setPadding(padding, padding_2, padding, padding_2);
            hint.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_selector_strategy_selector));
            hint.setText(select);
            hint.setGravity(Gravity.CENTER);
            hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            hint.setTextColor(ContextCompat.getColor(this, R.color.color_5E5E5E_100));
            hint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            hint.setSingleLine();
            flSelectTab.addView(hint, params);
        }
    }


}
