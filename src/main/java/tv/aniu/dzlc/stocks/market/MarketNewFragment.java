/*
 * Shows one market tab: a rise/fall summary with a five-period selector, above a sortable stock
 * table. The table's first column (recyclerContentTitle) and its scrollable body (recyclerContent
 * inside contentScroll) are kept in step. initView starts two chains. loadData fills the summary.
 * getLHDS then initTabData, or initTabData alone, fetches the column names, builds the sort tabs
 * and loads rows 1 to 25 into maps. Sort-tab clicks, pull-to-refresh and scroll-to-end paging all
 * go through initStockData, which replaces or appends maps. When initTabData's request ends, its
 * onAfter hook starts a timer that reloads the summary and the visible rows through loadStockData
 * and StockListCallback.
 */
package tv.aniu.dzlc.stocks.market;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.stocks.self.TopTabAdpater;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.FundSdykNewBean;
import tv.aniu.dzlc.bean.IndexSdzdBean;
import tv.aniu.dzlc.bean.TabTitleBean;
import tv.aniu.dzlc.bean.TongHuaShunStockListBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.bean.LHDSBean;
import tv.aniu.dzlc.common.http.NewStockApi;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.SelfSelectApi;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.GsonUtils;
import tv.aniu.dzlc.common.util.TimeCount;
import tv.aniu.dzlc.common.widget.tonghuashun.CustomHorizontalScrollView;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.weidgt.InterceptFrameLayout;
import tv.aniu.dzlc.wintrader.detail.AssembleActivity;
import tv.aniu.dzlc.wintrader.widget.IndexSdzdView;

/**
 * @Description:新行情tab
 */
public class MarketNewFragment extends BaseFragment {

    CustomHorizontalScrollView horScrollview;
    CustomHorizontalScrollView contentScroll;
    LinearLayout llTopRoot;
    RecyclerView recyclerContentTitle;
    RecyclerView recyclerContent;
    ContentTitleAdapter contentTitleAdapter;
    ContentNewAdapter contentAdapter;
    IndexSdzdView sdzdView;
    AppBarLayout mAppbar;
    TextView sdzdTitle;
    TextView sdzdTime;
    TextView sdzdZq1, sdzdZq2, sdzdZq3, sdzdZq4, sdzdZq5;
    TextView phTitle;
    SwipeRefreshLayout refresh;
    /**
     * Holds the clicked tab's isDesc from before the reset in onTopTabClick, so that the next sort
     * direction can be chosen from it.
     */
    int headTag;
    /**
     * Main-looper handler, used only to delay next-page loads by 500 ms after a list stops
     * scrolling.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    List<TabTitleBean> tabTitleBeanArrayList = new ArrayList<>();
    RecyclerView rvTab;
    TopTabAdpater topTabAdpater;
    /**
     * Visible row range, recorded each time the content list goes idle. The timer passes it to
     * loadStockData as startNum/endNum. Before any scroll it is 0 to 15.
     */
    int lastItemPosition = 15;
    int firstItemPosition = 0;
    /**
     * Tab name from the arguments. It selects zsType, the lx code and the two section title
     * prefixes.
     */
    String name;
    /**
     * 周期字段
     */
    private List<TextView> zqList = new ArrayList<>();

    /**
     * Shared by both adapters, so position indexes maps for either list. Examples traced:
     * stockType "0.0" with symbol "600000" gives market 0; "300001" gives 1; "830001" gives 2.
     * stockType "3.0" with "000001" gives 0; any other symbol gives 1. Other stock types put no
     * market at all.
     */
    ContentNewAdapter.OnItemClickClickListener onItemClickClickListener = new ContentNewAdapter.OnItemClickClickListener() {
        @Override
        public void OnItemClick(int position) {
            // Drops a second tap that comes too soon after the first, so the detail page is not
            // opened twice.
            if (AppUtils.isMyFastDoubleClick()) return;
            Map map1 = maps.get(position);
            Intent intentPage = new Intent(mContext, AssembleActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("symbol", "" + map1.get("symbol"));
            bundle.putString("name", "" + map1.get("cname"));
            // stockType holds a number text such as "0.0", so it is compared here as a string and
            // parsed as a double further down.
            if ("0.0".equals(map1.get("stockType").toString())) {
                if (map1.get("symbol").toString().startsWith("8") || map1.get("symbol").toString().startsWith("4")) {
                    bundle.putInt("market", 2);
                } else if (map1.get("symbol").toString().startsWith("6")) {
                    bundle.putInt("market", 0);//沪市
                } else {
                    bundle.putInt("market", 1);//深市
                }
            } else {
                if ("3.0".equals(map1.get("stockType").toString())) {
                    if (map1.get("symbol").toString().startsWith("000")) {
                        bundle.putInt("market", 0);//沪市
                    } else {
                        bundle.putInt("market", 1);//深市
                    }
                }
            }
            // Truncates the parsed value, for example "3.0" becomes 3.
            bundle.putInt("type", new Double(Double.parseDouble(map1.get("stockType").toString())).intValue());
            intentPage.putExtras(bundle);
            mContext.startActivity(intentPage);
        }
    };

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_market_new;
    }

    //当前排序列
    String key = "increase";
    /**
     * Column names from the server after the first two are dropped. Both adapters receive it with
     * maps so that each row's values can be laid out by column.
     */
    ArrayList<String> headDatas;
    boolean first = true;

    @Override
    protected void initView(View view) {
        // Opened by a route without arguments (e.g. the server's fragment:// link), it shows 沪深.
        name = getArguments() == null ? "沪深" : getArguments().getString("name");

        // EventBus throws if the same subscriber registers twice, so this check lets initView run
        // again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mAppbar = view.findViewById(R.id.mAppbar);
        if (1 == AppUtils.appName()) {
            mAppbar.setVisibility(View.GONE);
        }
        LinearLayout anztIndexHead = view.findViewById(R.id.anzt_index_head);
        rvTab = view.findViewById(R.id.rv_top_tab_);
        horScrollview = view.findViewById(R.id.hor_scrollview);
        contentScroll = view.findViewById(R.id.content_scroll);
        llTopRoot = view.findViewById(R.id.ll_top_root);
        recyclerContent = view.findViewById(R.id.recyclerContent);
        recyclerContentTitle = view.findViewById(R.id.content_title);
        frameLayout = view.findViewById(R.id.content_frameLayout);
        // Hands the content list and its horizontal scroller to the wrapping layout.
        frameLayout.setRecyclerView(recyclerContent);
        frameLayout.setSyncHScrollView(contentScroll);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvTab.setLayoutManager(linearLayoutManager);
        topTabAdpater = new TopTabAdpater(mContext);
        rvTab.setAdapter(topTabAdpater);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext);
        recyclerContent.setLayoutManager(linearLayoutManager1);
        recyclerContent.setHasFixedSize(true);

        contentAdapter = new ContentNewAdapter(mContext, name);
        recyclerContent.setAdapter(contentAdapter);

        recyclerContentTitle.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        recyclerContentTitle.setHasFixedSize(true);

        // Second vertical list. The listeners in initClickListener scroll it in step with
        // recyclerContent, and it shares the same row data.
        contentTitleAdapter = new ContentTitleAdapter(mContext, name);
        recyclerContentTitle.setAdapter(contentTitleAdapter);

        sdzdView = view.findViewById(R.id.anzt_sdzd_view);
        sdzdTitle = view.findViewById(R.id.anzt_sdzd_title);
        phTitle = view.findViewById(R.id.anzt_ph_title);
        // Both section titles are the tab name followed by a fixed suffix.
        sdzdTitle.setText(name + "\u6da8\u8dcc");
        phTitle.setText(name + "\u6392\u884c");
        sdzdTime = view.findViewById(R.id.anzt_sdzd_time);
        sdzdZq1 = view.findViewById(R.id.anzt_sdzd_zq_1);
        sdzdZq2 = view.findViewById(R.id.anzt_sdzd_zq_2);
        sdzdZq3 = view.findViewById(R.id.anzt_sdzd_zq_3);
        sdzdZq4 = view.findViewById(R.id.anzt_sdzd_zq_4);
        sdzdZq5 = view.findViewById(R.id.anzt_sdzd_zq_5);
        // The order here fixes the period mapping: list index i is sent as zq "i+1" by setZqClick.
        zqList.add(sdzdZq1);
        zqList.add(sdzdZq2);
        zqList.add(sdzdZq3);
        zqList.add(sdzdZq4);
        zqList.add(sdzdZq5);
        // The fragment itself handles these clicks in onClick.
        sdzdZq1.setOnClickListener(this);
        sdzdZq2.setOnClickListener(this);
        sdzdZq3.setOnClickListener(this);
        sdzdZq4.setOnClickListener(this);
        sdzdZq5.setOnClickListener(this);

        refresh = view.findViewById(R.id.refresh);
        // Starts disabled, and every scroll of the content list disables it again. When it does
        // fire, it replaces the table with rows 1 to 25.
        refresh.setEnabled(false);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initStockData(true, 1, 25);
            }
        });
        // For logged-in users the authority check runs first because it may set gppf to 1, and
        // initTabData sends gppf. Each path ends in initTabData.
        if (UserManager.getInstance().isLogined()) {
            getLHDS();
        } else {
            initTabData();
        }
        // The summary request does not depend on the column chain, so it starts at once.
        loadData();

        initClickListener(view, linearLayoutManager1);
    }

    //切换排序列
    private void onTopTabClick(int position, TabTitleBean tabTitleBean) {
        // Cycles one column's direction: a tab at 0 (unsorted) or 1 (ascending) becomes -1
        // (descending), and a tab at -1 becomes 1. Every other tab is reset to 0, so only one
        // column is sorted at a time.
        headTag = tabTitleBeanArrayList.get(position).isDesc;//记录点击前的排序状态
        for (int i = 0; i < tabTitleBeanArrayList.size(); i++) {
            tabTitleBeanArrayList.get(i).isDesc = 0;//重置所有的数据
        }
        if (headTag == 0 || headTag == 1) {
            tabTitleBeanArrayList.get(position).isDesc = -1;//降序
        } else {
            tabTitleBeanArrayList.get(position).isDesc = 1;//升序
        }
        key = tabTitleBean.name;
        topTabAdpater.notifyDataSetChanged();
        // Converts the tab's state to the query value: -1 gives 1 (descending), 1 gives 0
        // (ascending). The reload then replaces maps with the first 25 rows in the new order.
        sortDirection = tabTitleBeanArrayList.get(position).isDesc == -1 ? 1 : 0;
        initStockData(true, 1, 25);
    }

    private void initClickListener(View view, LinearLayoutManager linearLayoutManager1) {
        contentTitleAdapter.setOnItemClickClickListener(onItemClickClickListener);
        contentAdapter.setOnItemClickClickListener(onItemClickClickListener);
        //顶部tab切换监听事件
        topTabAdpater.setOnItemClickClickListener((position, data) -> onTopTabClick(position, data));

        // On idle, records the visible range. When the last adapter item is visible and
        // isFadeTips() is false, it loads the next page after 500 ms. Example: with 25 rows in
        // maps, it requests rows 26 to 50, which are appended.
        recyclerContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    lastItemPosition = layoutManager.findLastVisibleItemPosition();
                    firstItemPosition = layoutManager.findFirstVisibleItemPosition();
                    if (!contentAdapter.isFadeTips()) {
                        if (lastItemPosition + 1 == contentAdapter.getItemCount()) {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    //加载下一页
                                    initStockData(false, maps.size() + 1, maps.size() + 25);
                                }
                            }, 500);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Pull-to-refresh stays off while the content list moves.
                refresh.setEnabled(false);
                // Forwards only movement the list makes itself, while dragging or settling.
                // scrollBy leaves the other list's state idle, so the forwarded scroll is not
                // echoed back.
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    recyclerContentTitle.scrollBy(dx, dy);
                }
            }
        });
        // Mirror of the listener above for the first-column list. It also pages, but compares its
        // own last visible position with contentAdapter's item count.
        recyclerContentTitle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    if (!contentAdapter.isFadeTips()) {
                        if (position + 1 == contentAdapter.getItemCount()) {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    //加载下一页
                                    initStockData(false, maps.size() + 1, maps.size() + 25);
                                }
                            }, 500);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    recyclerContent.scrollBy(dx, dy);
                }
            }
        });
        //设置监听同步头部和第二行滚动的位置
        contentScroll.setOnCustomScrollChangeListener((scrollView, l, t, oldl, oldt) -> syncHeaderScroll(scrollView, l, t, oldl, oldt));
        horScrollview.setOnCustomScrollChangeListener((scrollView, l, t, oldl, oldt) -> syncContentScroll(scrollView, l, t, oldl, oldt));
    }

    /**
     * 内容区横向滑动时同步表头
     */
    private void syncHeaderScroll(CustomHorizontalScrollView CustomScrollView, int l, int t, int oldl, int oldt) {
        // Only the horizontal offset l is copied; the vertical argument is ignored.
        horScrollview.scrollTo(l, 0);
    }

    /**
     * 表头横向滑动时同步内容区
     */
    private void syncContentScroll(CustomHorizontalScrollView CustomScrollView, int l, int t, int oldl, int oldt) {
        contentScroll.scrollTo(l, 0);
    }

    /**
     * 0 or 1. getLHDS sets it to 1 when the user has the queried authority, and the "out" event
     * resets it to 0. initTabData sends it as is. The stock queries overwrite their gppf entry
     * with "1", because a TreeMap keeps one value per key.
     */
    int gppf = 0;

    /**
     * Checks the user's authority for a fixed product id. Success without authority leaves gppf
     * unchanged. Both a response and an error (while the host is alive) go on to initTabData, so
     * the column request waits for this check.
     */
    private void getLHDS() {
        //查询用户权限
        ArrayMap<String, String> params = new ArrayMap<String, String>();
        params.put("productId", "1047");
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .queryUserAuthority(params)
                .execute(new Callback4Data<LHDSBean.DataBean>() {
                    @Override
                    public void onResponse(LHDSBean.DataBean response) {
                        if (response.isHasAuthority()) {
                            gppf = 1;
                        }
                        initTabData();//权限查询完成后再请求表头
                    }

                    @Override
                    public void onError(BaseResponse bean) {
                        super.onError(bean);
                        if (isHostFinishOrSelfDetach()) {
                            return;
                        }
                        initTabData();
                    }
                });
    }

    /**
     * Fetches the column names for the current gppf and rebuilds the sort tabs from them, then
     * loads the first page.
     */
    private void initTabData() {
        TreeMap<String, String> params = new TreeMap<String, String>();
        if (UserManager.getInstance().isLogined()) {
            params.put("aniuUid", UserManager.getInstance().getAniuUid());
        }
        params.put("gppf", gppf + "");
        RetrofitHelper.getInstance().getNewApi(SelfSelectApi.class)
                .getColumn(params).execute(new Callback4Data<List<String>>() {
            @Override
            public void onAfter() {
                if (isHostFinishOrSelfDetach()) {
                    return;
                }
                // Starts the periodic refresh once the column request has finished, unless the
                // host is gone.
                mTimeCount.start();
            }

            @Override
            public void onError(BaseResponse bean) {
                super.onError(bean);
            }
            @Override
            public void onResponse(List<String> list) {
                if (isHostFinishOrSelfDetach()) {
                    return;
                }
                if (null != list) {
                    // The tab list is rebuilt from scratch, so a repeated call, for example after
                    // login or logout, leaves no stale tabs.
                    tabTitleBeanArrayList.clear();
                    // Drops the first two names. The list must hold at least two names, because
                    // remove throws on a shorter one. Example: ["a","b","increase","x"] becomes
                    // the tabs increase (-1, descending) and x (0).
                    list.remove(0);
                    list.remove(0);
                    // headDatas is this same trimmed list object, so the adapters get the same
                    // column names as the tabs.
                    headDatas = (ArrayList<String>) list;
                    for (int i = 0; i < list.size(); i++) {
                        TabTitleBean tabTitleBean = new TabTitleBean();
                        tabTitleBean.name = list.get(i);
                        if ("increase".equals(list.get(i))) {
                            tabTitleBean.isDesc = -1;//降序
                        } else {
                            tabTitleBean.isDesc = 0;//默认
                        }
                        tabTitleBeanArrayList.add(tabTitleBean);
                    }
                    topTabAdpater.setDatas(tabTitleBeanArrayList);
                    // One body column per tab.
                    contentAdapter.setColumnCount(tabTitleBeanArrayList.size());//列数
                    initStockData(true, 1, 25);
                }
            }
        });
    }

    /**
     * Copies length elements from src[srcPos...] over dest[destPos...] in place. set never grows
     * dest, so a length of zero or less copies nothing. The first exception prints its trace and
     * ends the copy, and earlier writes stay. Example: copying 16 rows to destPos 0 of a 10-row
     * dest replaces rows 0 to 9, then the set at 10 throws and the loop stops.
     */
    public static <E> void listcopy(@NotNull List<E> src,
                                    int srcPos,
                                    @NotNull List<E> dest,
                                    int destPos, int length) {
        int i = 0;
        if (0 < length) {
            do {
                try {
                    dest.set(destPos + i, src.get(srcPos + i));
                    ++i;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            } while (i < length);
        }
    }

    /**
     * Maps four of the tab names to a short lx code. Any other name, "沪深" included, gets "qb".
     */
    private String getLxString() {
        switch (name) {
            case "\u6307\u6570":
                return "zs";
            case "\u4e3b\u9898":
                return "zt";
            case "\u884c\u4e1a":
                return "hy";
            case "\u5730\u57df":
                return "dy";
            default:
                return "qb";
        }
    }

    /**
     * Loads the rise/fall summary for the tab's lx code and the selected period zq. It splits the
     * items by sign and keeps at most ten for sdzdView.
     */
    private void loadData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("lx", getLxString());
        map.put("zq", zq);
        map.put("sj", "1");
        RetrofitHelper.getInstance()
                .getStockApi(NewStockApi.class)
                .getIndexSdzdData(map)
                .execute((new Callback4Data<IndexSdzdBean>() {
                    @Override
                    public void onResponse(@NotNull IndexSdzdBean response) {
                        super.onResponse(response);
                        // Period "1" shows only the start date. Other periods show the start and
                        // end dates joined by a separator character.
                        if (zq.equals("1")) {
                            sdzdTime.setText(response.getStartdate2());
                        } else {
                            sdzdTime.setText(response.getStartdate2() + "\uff5e" + response.getEnddate2());
                        }

                        List dataRightList = new ArrayList();
                        List dataLeftList = new ArrayList();
                        Iterator iterator = response.getSdzd().iterator();

                        while (iterator.hasNext()) {
                            IndexSdzdBean.SdzdBean item = (IndexSdzdBean.SdzdBean) iterator.next();
                            FundSdykNewBean itemData = new FundSdykNewBean();
                            itemData.setGpdm(item.getSymbol());
                            itemData.setGpmc(item.getMc());
                            itemData.setYkgxd(item.getZdf());
                            // An item counts as rising when its zdf text has no leading "-", so
                            // zero goes with the rising side.
                            if (!item.getZdf().startsWith("-")) {
                                dataRightList.add(itemData);
                            } else {
                                dataLeftList.add(itemData);
                            }
                        }
                        List dataList = new ArrayList();
                        // Keeps the server order, taking rising items from the front and falling
                        // items from the back. With at least 5 of each, it shows 5 plus 5.
                        if (dataRightList.size() >= 5 && dataLeftList.size() >= 5) {
                            dataList.addAll(dataRightList.subList(0, 5));
                            dataList.addAll(dataLeftList.subList(dataLeftList.size() - 5, dataLeftList.size()));
                        } else if (dataLeftList.size() < 5) {
                            dataList.addAll(dataRightList.subList(0, Math.min(dataRightList.size(), 10 - dataLeftList.size())));
                            dataList.addAll(dataLeftList);
                        } else {
                            int size = Math.min(dataLeftList.size(), 10 - dataRightList.size());
                            dataList.addAll(dataRightList);
                            dataList.addAll(dataLeftList.subList(dataLeftList.size() - size, dataLeftList.size()));
                        }
                        sdzdView.setData(dataList);
                    }
                }));
    }


    String zsType;//值为s时平台返回沪深两市，值为：Z1时返回行业版块，值为：Z2时返回概念板块
    int sortDirection = 1;//降序1升序0

    /**
     * Timer refresh of the visible rows. StockListCallback writes the result into maps starting at
     * startNum, instead of replacing or appending the list.
     */
    private void loadStockData(int startNum, int endNum) {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        params.put("startNum", startNum + "");
        params.put("endNum", endNum + "");
        params.put("gppf", "1");//0，普通；1：高级
        // A name with no case here keeps the previous zsType, which is null before any match.
        switch (name) {
            case "\u4e3b\u9898":
                zsType = "Z2";
                break;
            case "\u5730\u57df":
                zsType = "Z3";
                break;
            case "\u6307\u6570":
                zsType = "E";
                break;
            case "沪深":
                zsType = "s";
                break;
            case "\u884c\u4e1a":
                zsType = "Z1";
                break;
        }
        params.put("zsType", zsType);
        // With sortDirection 3, neither sortDirection nor sortColumn is sent.
        if (sortDirection != 3) {
            params.put("sortDirection", sortDirection + "");
        }
        if (!TextUtils.isEmpty(key)) {
            if (sortDirection != 3) {
                params.put("sortColumn", key);
            }
        }
        params.put("gppf", "1");//0，普通；1：高级
        RetrofitHelper.getInstance().getNewApi(SelfSelectApi.class)
                .queryStockMarket(params)
                .execute(new StockListCallback(this, startNum));
    }

    /**
     * refreshAll true replaces maps with the new items; false appends them, as paging does. Rows
     * are requested by 1-based startNum/endNum.
     */
    void initStockData(boolean refreshAll, int startNum, int endNum) {
        TreeMap<String, String> params = new TreeMap<String, String>();
        if (UserManager.getInstance().isLogined()) {
            params.put("aniuUid", UserManager.getInstance().getAniuUid());
        }
        params.put("startNum", startNum + "");
        params.put("endNum", endNum + "");
        // The put of "1" further down replaces this value, because a TreeMap keeps one value per
        // key.
        params.put("gppf", gppf + "");
        switch (name) {
            case "\u4e3b\u9898":
                zsType = "Z2";
                break;
            case "\u5730\u57df":
                zsType = "Z3";
                break;
            case "\u6307\u6570":
                zsType = "E";
                break;
            case "\u677f\u5757":
                zsType = "all";
                break;
            case "沪深":
                zsType = "s";
                break;
            case "\u884c\u4e1a":
                zsType = "Z1";
                break;
        }
        // A name not matched above, for example "沪深" is matched but others are not, sends the
        // previously set zsType.
        params.put("zsType", zsType);
        if (sortDirection != 3) {
            params.put("sortDirection", sortDirection + "");
        }
        if (!TextUtils.isEmpty(key) && sortDirection != 3) {
            params.put("sortColumn", key);
        }
        params.put("gppf", "1");//0，普通；1：高级
        RetrofitHelper.getInstance().getNewApi(SelfSelectApi.class)
                .queryStockMarket(params)
                .execute(new Callback4Data<TongHuaShunStockListBean.DataBean>() {
                    @Override
                    public void onResponse(TongHuaShunStockListBean.DataBean response) {
                        // A null response returns here, before the refresh spinner is stopped.
                        if (isHostFinishOrSelfDetach() || response == null) {
                            return;
                        }
                        refresh.setRefreshing(false);
                        // Empty or null items leave maps and both adapters unchanged.
                        if (response.getItems() != null && response.getItems().size() != 0) {
                            if (refreshAll) {
                                // maps is cleared and then pointed at a new list, so the adapters
                                // are given that new list below.
                                maps.clear();
                                maps = GsonUtils.listKeyMaps(new Gson().toJson(response.getItems()));
                            } else {
                                maps.addAll(GsonUtils.listKeyMaps(new Gson().toJson(response.getItems())));
                            }
                            contentAdapter.setDatas(maps, headDatas);
                            contentTitleAdapter.setDatas(maps, headDatas);
                            // Once rows are shown, the wrapping layout is set to full width and 22
                            // dp high.
                            frameLayout.setLayoutParams(new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(22.0)));
                        }
                    }

                    @Override
                    public void onError(BaseResponse bean) {
                        super.onError(bean);
                    }
                });
    }

    /**
     * Highlights the chosen period and dims the other four, then sets zq. Example: index 2 gives
     * zq "3". It then reloads the summary.
     */
    private void setZqClick(int index) {
        for (int i = 0; i < zqList.size(); i++) {
            TextView textView = zqList.get(i);
            if (i == index) {
                textView.setTextColor(activity.getResources().getColor(R.color.color_212121_100));
                textView.setTypeface(null, Typeface.BOLD);
                textView.setBackgroundResource(R.drawable.bg_ffffff_2_all);
            } else {
                textView.setTextColor(activity.getResources().getColor(R.color.color_666666_100));
                textView.setTypeface(null, Typeface.NORMAL);
                textView.setBackgroundResource(R.color.color_000000_0);
            }
        }
        zq = (index + 1) + "";
        loadData();
    }

    /**
     * Selected period sent as zq. "1" is the default and also the single-date display case in
     * loadData.
     */
    private String zq = "1";
    /**
     * Gates the timer refresh together with AppUtils.judgeIsSetBiddingTime().
     */
    private boolean isTradingDay = true;//是否交易日
    private IndexRiseView riseView;
    private InterceptFrameLayout frameLayout;

    /**
     * Debounced click handler, used only for the five period selectors.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        int viewId = view.getId();
        if (viewId == R.id.anzt_sdzd_zq_1) {
            setZqClick(0);
        } else if (viewId == R.id.anzt_sdzd_zq_2) {
            setZqClick(1);
        } else if (viewId == R.id.anzt_sdzd_zq_3) {
            setZqClick(2);
        } else if (viewId == R.id.anzt_sdzd_zq_4) {
            setZqClick(3);
        } else if (viewId == R.id.anzt_sdzd_zq_5) {
            setZqClick(4);
        }
    }

    /**
     * 定时器
     */
    private TimeCount mTimeCount = new TimeCount(Integer.MAX_VALUE, 30000,
            new TimeCount.SimpleCountOverListener() {
                @Override
                public void onCountTick(long millisUntilFinished) {
                    if (!AppUtils.judgeIsSetBiddingTime() || !isTradingDay) {
                        return;
                    }
                    if (riseView != null) {
                        riseView.getRiseData();
                    }
                    // The visible range is recorded only when the list goes idle, so refreshing
                    // only then keeps the requested rows matching what is on screen.
                    if (recyclerContent.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                        //滚动停止时刷新可见范围的个股数据
                        loadData();
                        loadStockData(firstItemPosition, lastItemPosition);
                    }
                }
            });

    /**
     * Row data for both lists. Each map is keyed by column name, plus keys such as symbol, cname
     * and stockType that the item click uses. initStockData replaces or appends it.
     * CopyStockListTask overwrites its entries in place on the IO executor.
     */
    List<Map<String, Object>> maps = new ArrayList<>();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer so that its ticks no longer send requests, and undoes the register done
        // in initView.
        mTimeCount.cancel();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 用户信息更新后重新查询权限
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        String action = bundle.getString("action");
        if ("userUpdated".equals(action)) {
            // A user update re-runs the authority check, which in turn rebuilds the columns and
            // reloads the table.
            getLHDS();//查询用户是否有权限
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOut(BaseEventBusBean eventBusBean) {
        if (eventBusBean == null) {
            return;
        }
        // On "out", a fresh tab adapter drops the old tab state, gppf goes back to 0, and the
        // columns are requested again.
        if (eventBusBean.tag.equals("out")) {
            topTabAdpater = null;
            topTabAdpater = new TopTabAdpater(mContext);
            topTabAdpater.setOnItemClickClickListener((position, data) -> onTopTabClick(position, data));
            rvTab.setAdapter(topTabAdpater);//刷新表头
            gppf = 0;
            initTabData();
        }
    }


}
