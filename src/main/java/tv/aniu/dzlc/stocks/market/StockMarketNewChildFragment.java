/*
 * Shows a sortable, horizontally scrollable table of stocks for one board type, made of a tab
 * strip of columns, a title list and a content list that move together. initView wires the views
 * and listeners. initTabData then fetches the column names, builds the tabs and headDatas, and
 * starts the first initStockData load. Scrolling to the end appends pages through initStockData.
 * Visibility changes reload only the visible window through loadStockData and StockDataCallback,
 * which overwrite rows of maps in place. maps is the row list read by both adapters, the click
 * handler and every response.
 */
package tv.aniu.dzlc.stocks.market;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.stocks.self.TopTabAdpater;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.TabTitleBean;
import tv.aniu.dzlc.bean.TongHuaShunStockListBean;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.SelfSelectApi;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.GsonUtils;
import tv.aniu.dzlc.common.widget.tonghuashun.CustomHorizontalScrollView;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.weidgt.InterceptFrameLayout;
import tv.aniu.dzlc.wintrader.detail.AssembleActivity;

/**
 * 行情二级界面
 */
public class StockMarketNewChildFragment extends BaseFragment {
    /**
     * Disabled in initView and again on every content scroll. Responses only call
     * setRefreshing(false) on it.
     */
    SwipeRefreshLayout refresh;
    RecyclerView recyclerContent;

    private InterceptFrameLayout frameLayout;
    private RecyclerView rvTab;
    private TopTabAdpater topTabAdpater;
    /**
     * Main-thread handler that delays load-more requests by 500 ms after scrolling stops.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private List<TabTitleBean> tabTitleBeanArrayList = new ArrayList<>();
    /**
     * Last and first visible content rows, saved when the content list stops scrolling and used by
     * loadStockData as the reload window. Before any scroll they are 25 and 0.
     */
    private int lastItemPosition = 25;
    private int firstItemPosition = 0;
    private RecyclerView recyclerContentTitle;
    ContentTitleAdapter contentTitleAdapter;
    ContentNewAdapter contentAdapter;
    private CustomHorizontalScrollView horScrollview;//标题滑动
    private CustomHorizontalScrollView contentScroll;//内容滑动

    /**
     * Opens AssembleActivity for the tapped row of maps and ignores fast repeat taps. The market
     * extra comes from stockType's text and the symbol prefix. With "0.0", a symbol starting 8 or
     * 4 gives 2, one starting 6 gives 0, and any other gives 1. With "3.0", a symbol starting 000
     * gives 0 and any other gives 1. Any other stockType sends no market.
     */
    ContentNewAdapter.OnItemClickClickListener onItemClickClickListener = new ContentNewAdapter.OnItemClickClickListener() {
        @Override
        public void OnItemClick(int position) {
            if (AppUtils.isMyFastDoubleClick()) {
                return;
            }
            Map<String, Object> map = maps.get(position);
            Intent intent = new Intent(mContext, AssembleActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("symbol", map.get("symbol") + "");
            bundle.putString("name", map.get("cname") + "");
            // stockType is compared as text, so a numeric 0 held as a Double prints "0.0" and
            // matches, while an Integer 0 would print "0" and fall through.
            if ("0.0".equals(map.get("stockType").toString())) {
                if (map.get("symbol").toString().startsWith("8")||map.get("symbol").toString().startsWith("4")) {
                    bundle.putInt("market", 2);
                } else {
                    if (map.get("symbol").toString().startsWith("6")) {
                        bundle.putInt("market", 0);
                    } else {
                        bundle.putInt("market", 1);
                    }
                }
            } else if ("3.0".equals(map.get("stockType").toString())) {
                if (map.get("symbol").toString().startsWith("000")) {
                    bundle.putInt("market", 0);
                } else {
                    bundle.putInt("market", 1);
                }
            }
            // type is stockType truncated to an int, so "3.0" gives 3. A stockType that is not a
            // number throws NumberFormatException here.
            double type1 = Double.parseDouble(map.get("stockType").toString());
            bundle.putInt("type", new Double(type1).intValue());
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        }
    };
    /**
     * 版块类型
     */
    private String boardType;

    /**
     * Cycles the tapped column's sort state and reloads from the top. The tab's previous isDesc is
     * read before every tab is reset to 0, so only one tab stays marked. Then 0 or 1 becomes -1,
     * and -1 becomes 1. For example, a fresh tab goes from 0 to -1 (sortDirection 1), the next tap
     * gives 1 (sortDirection 0), and the tap after that gives -1 again.
     */
    private void onTabSelected(int position, TabTitleBean name) {
        headTag = tabTitleBeanArrayList.get(position).isDesc;
        for (int i = 0; i < tabTitleBeanArrayList.size(); i++) {
            tabTitleBeanArrayList.get(i).isDesc = 0;
        }
        if (headTag == 0 || headTag == 1) {
            tabTitleBeanArrayList.get(position).isDesc = -1;
        } else {
            tabTitleBeanArrayList.get(position).isDesc = 1;
        }
        // The tab's name becomes the sortColumn parameter of later requests.
        key = name.name;
        topTabAdpater.notifyDataSetChanged();
        if (tabTitleBeanArrayList.get(position).isDesc == -1) {
            sortDirection = 1;
        } else {
            sortDirection = 0;
        }
        // isCreate true replaces the rows rather than appending, with startNum 1 and endNum 25.
        initStockData(true, 1, 25);
    }

    String name = "沪深";
    /**
     * Starts as increase with sortDirection 1, matching the isDesc of -1 that initTabData gives
     * the increase tab.
     */
    String key = "increase";
    ArrayList<String> headDatas;//表头数据
    List<Map<String, Object>> maps = new ArrayList<>();
    /**
     * A value of 3 leaves both sortDirection and sortColumn out of requests.
     */
    int sortDirection = 1;

    /**
     * Each horizontal scroll view follows the other through scrollTo. Scrolling to the position a
     * view already has fires no change, so the echo from the follower stops after one step.
     */
    private void syncHeaderScroll(CustomHorizontalScrollView scrollView, int l, int t, int oldl, int oldt) {
        // 两个HorizontalScrollView滚动同步
        horScrollview.scrollTo(l, 0);
    }

    private void syncContentScroll(CustomHorizontalScrollView scrollView, int l, int t, int oldl, int oldt) {
        // 两个HorizontalScrollView滚动同步
        contentScroll.scrollTo(l, 0);
    }

    /**
     * Stores boardType in the arguments. initView reads it back, and every stock request sends it
     * as boardType.
     */
    public static StockMarketNewChildFragment getInstance(String boardType) {

        Bundle args = new Bundle();
        args.putString("boardType", boardType);
        StockMarketNewChildFragment fragment = new StockMarketNewChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_stock_market_child_new;
    }

    /**
     * Sends row taps on both lists to the same handler and tab taps to onTabSelected. It also
     * keeps the two vertical lists and the two horizontal scroll views in step.
     */
    private void initClickListener(View view, LinearLayoutManager manager) {
        contentTitleAdapter.setOnItemClickClickListener(onItemClickClickListener);
        contentAdapter.setOnItemClickClickListener(onItemClickClickListener);
        topTabAdpater.setOnItemClickClickListener((integer, TabTitleBean) -> onTabSelected(integer, TabTitleBean));


        recyclerContent.addOnScrollListener(new RecyclerView.OnScrollListener()
                                            {
                                                @Override
                                                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                                    super.onScrollStateChanged(recyclerView, newState);
                                                    // When the content list settles, its visible range
                                                    // is saved for visibility reloads. If the last
                                                    // adapter item is visible and
                                                    // contentAdapter.isFadeTips() is false, the next
                                                    // page is requested 500 ms later.
                                                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                                                        lastItemPosition = layoutManager.findLastVisibleItemPosition();
                                                        firstItemPosition = layoutManager.findFirstVisibleItemPosition();
                                                        if (contentAdapter.isFadeTips()) {
                                                            return;
                                                        }
                                                        if (lastItemPosition + 1 == contentAdapter.getItemCount()) {
                                                            mHandler.postDelayed(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    // Asks from maps.size() to 25 rows further, for
                                                                    // example 25 to 50 after the first page.
                                                                    // initStockData drops the reply if maps has grown
                                                                    // past that start in the meantime.
                                                                    initStockData(false, maps.size(), maps.size() + 25);
                                                                }
                                                            }, 500);
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                                    super.onScrolled(recyclerView, dx, dy);
                                                    refresh.setEnabled(false);
                                                    // Only a list that is moving under touch or fling
                                                    // drives the other. scrollBy leaves the follower's
                                                    // state idle, so the follower's onScrolled does not
                                                    // scroll this list back.
                                                    if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                                                        recyclerContentTitle.scrollBy(dx, dy);
                                                    }
                                                }


                                            }
        );
        recyclerContentTitle.addOnScrollListener(new RecyclerView.OnScrollListener()

                                                 {
                                                     @Override
                                                     public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                                         super.onScrollStateChanged(recyclerView, newState);
                                                         if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                                             LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                                                             int i = layoutManager.findLastVisibleItemPosition();
                                                             if (contentAdapter.isFadeTips()) {
                                                                 return;
                                                             }
                                                             if (i + 1 == contentAdapter.getItemCount()) {
                                                                 mHandler.postDelayed(new Runnable() {
                                                                     @Override
                                                                     public void run() {
                                                                         // The title list asks from maps.size() + 1, for
                                                                         // example 26 to 50 after 25 rows. Unlike the content
                                                                         // list, it does not save its visible range.
                                                                         initStockData(false, maps.size() + 1, maps.size() + 25);
                                                                     }
                                                                 }, 500);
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
                                                 }
        );
        contentScroll.setOnCustomScrollChangeListener((customHorizontalScrollView, l, t, oldl, oldt) ->
                syncHeaderScroll(customHorizontalScrollView, l, t, oldl, oldt)
        );
        horScrollview.setOnCustomScrollChangeListener((customHorizontalScrollView, l, t, oldl, oldt) ->
                syncContentScroll(customHorizontalScrollView, l, t, oldl, oldt)
        );
    }

    /**
     * Overwrites dst in place with set and never adds elements. It copies length items from src at
     * srcPos into dst at desPos and stops at the first exception, such as an index past either
     * list's end. For example, 15 items copied into a 20-row dst at desPos 9 fill rows 9 to 19.
     * Then set(20) fails, and the last 4 items are dropped.
     */
    public static <E> void listcopy(@NotNull List<E> src, int srcPos, @NotNull List<E> dst, int desPos, int length) {
        for (int i = 0; i < length; i++) {
            try {
                dst.set(i + desPos, src.get(i + srcPos));
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }

        }
    }

    /**
     * Previous isDesc of the tapped tab, read by onTabSelected before the tabs are reset.
     */
    int headTag;

    /**
     * Requests rows with startNum pageIndex and endNum pageSize, using the current board, sort
     * direction and column. aniuUid is sent only when logged in, and gppf is always 1. With
     * isCreate the reply replaces all rows; otherwise it is appended. In both cases both adapters
     * then get the rows and headDatas again.
     */
    void initStockData(boolean isCreate, int pageIndex, int pageSize) {
        TreeMap maps = new TreeMap<String, String>();
        if (UserManager.getInstance().isLogined()) {
            maps.put("aniuUid", UserManager.getInstance().getAniuUid());
        }
        maps.put("startNum", pageIndex + "");
        maps.put("endNum", pageSize + "");
        maps.put("zsType", "s");
        maps.put("boardType", boardType);
        if (sortDirection != 3) {
            maps.put("sortDirection", sortDirection + "");

        }
        if (!TextUtils.isEmpty(key) && sortDirection != 3) {
            maps.put("sortColumn", key);
        }
        maps.put("gppf", "1");
        RetrofitHelper.getInstance().getNewApi(SelfSelectApi.class)
                .queryStockMarket(maps)
                .execute(new Callback4Data<TongHuaShunStockListBean.DataBean>() {

                    @Override
                    public void onResponse(TongHuaShunStockListBean.DataBean data) {

                        // A reply is ignored, and the refresh indicator left as it is, when
                        // isHostFinishOrSelfDetach() is true or the data is null. An empty item
                        // list stops the indicator but keeps the rows.
                        if (isHostFinishOrSelfDetach() || data == null) {

                            return;
                        } else {
                            refresh.setRefreshing(false);
                            if (data.getItems() == null || data.getItems().size() == 0) {
                                return;
                            }
                            if (isCreate) {
                                // The old list is cleared before the field takes the new one, so
                                // anything still holding the old object sees it empty.
                                StockMarketNewChildFragment.this.maps.clear();
                                StockMarketNewChildFragment.this.maps = GsonUtils.listKeyMaps(new Gson().toJson(data.getItems()));
                            } else {
                                // A page that starts before the current end was already appended.
                                if (pageIndex < StockMarketNewChildFragment.this.maps.size()) {
                                    return;
                                }
                                List<Map<String, Object>> maps = GsonUtils.listKeyMaps(new Gson().toJson(data.getItems()));
                                // When the page's first row has the same cname as the last loaded
                                // row, that first row is dropped so the boundary stock is not
                                // listed twice.
                                if (StockMarketNewChildFragment.this.maps.get(StockMarketNewChildFragment.this.maps.size() - 1).get("cname").equals(maps.get(0).get("cname"))) {
                                    maps.remove(0);
                                }
                                StockMarketNewChildFragment.this.maps.addAll(maps);
                            }
                            contentAdapter.setDatas(StockMarketNewChildFragment.this.maps, headDatas);
                            contentTitleAdapter.setDatas(StockMarketNewChildFragment.this.maps, headDatas);
                            // Each reply sets the frame layout to full width and 22 dp high.
                            frameLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(22)));

                        }
                    }

                    @Override
                    public void onError(BaseResponse errorInfo) {
                        super.onError(errorInfo);
                    }

                });
    }

    /**
     * Fetches the column names, drops the first two, and keeps the rest both as headDatas and as
     * tabs. headDatas is the response list itself, not a copy. The tab list is rebuilt from empty:
     * every tab starts at isDesc 0 except increase, which starts at -1. The content adapter then
     * gets the column count, and a fresh load replaces the rows. Unlike the stock requests, this
     * sends aniuUid always and takes gppf from isZqxs.
     */
    void initTabData() {
        TreeMap<String, String> pamrams = new TreeMap<String, String>();
        pamrams.put("aniuUid", UserManager.getInstance().getAniuUid());
        pamrams.put("gppf", UserManager.getInstance().isZqxs() ? "1" : "0");
        RetrofitHelper.getInstance().getNewApi(SelfSelectApi.class)
                .getColumn(pamrams)
                .execute(new Callback4Data<List<String>>() {

                    @Override
                    public void onResponse(List<String> data) {
                        if (isHostFinishOrSelfDetach() || data == null) {
                            return;
                        } else {
                            tabTitleBeanArrayList.clear();
                            data.remove(0);
                            data.remove(0);
                            headDatas = (ArrayList<String>) data;
                            for (int i = 0; i < data.size(); i++) {
                                TabTitleBean tabTitleBean = new TabTitleBean();
                                tabTitleBean.name = data.get(i);
                                if ("increase".equals(data.get(i))) {
                                    tabTitleBean.isDesc = -1;
                                } else {
                                    tabTitleBean.isDesc = 0;
                                }
                                tabTitleBeanArrayList.add(tabTitleBean);
                            }
                            topTabAdpater.setDatas(tabTitleBeanArrayList);
                            contentAdapter.setColumnCount(tabTitleBeanArrayList.size());
                            // The load starts at 0 and covers every loaded row, which is 0 to 25
                            // before any scroll.
                            initStockData(true, 0, Math.max(lastItemPosition, maps.size()));

                        }

                    }
                });
    }

    @Override
    protected void initView(View view) {
        // EventBus rejects a second registration of the same subscriber, so this checks first. The
        // fragment is unregistered in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        boardType = getArguments().getString("boardType");
        rvTab = view.findViewById(R.id.rv_top_tab_);
        horScrollview = view.findViewById(R.id.hor_scrollview);
        contentScroll = view.findViewById(R.id.content_scroll);
        recyclerContent = view.findViewById(R.id.recyclerContent);
        recyclerContentTitle = view.findViewById(R.id.content_title);
        frameLayout = view.findViewById(R.id.content_frameLayout);
        frameLayout.setRecyclerView(recyclerContent);
        frameLayout.setSyncHScrollView(contentScroll);
        LinearLayoutManager topTabLayoutManager = new LinearLayoutManager(mContext);
        topTabLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvTab.setLayoutManager(topTabLayoutManager);
        topTabAdpater = new TopTabAdpater(mContext);
        rvTab.setAdapter(topTabAdpater);


        LinearLayoutManager contentlayoutManager = new LinearLayoutManager(mContext);
        recyclerContent.setLayoutManager(contentlayoutManager);
        recyclerContent.setHasFixedSize(true);
        contentAdapter = new ContentNewAdapter(mContext, name);
        recyclerContent.setAdapter(contentAdapter);

        LinearLayoutManager contentlayoutManagerTitle = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        recyclerContentTitle.setLayoutManager(contentlayoutManagerTitle);
        recyclerContentTitle.setHasFixedSize(true);
        contentTitleAdapter = new ContentTitleAdapter(mContext, name);
        recyclerContentTitle.setAdapter(contentTitleAdapter);


        refresh = (SwipeRefreshLayout) view.findViewById(R.id.refresh);
        refresh.setEnabled(false);
        // Runs after the adapters exist, because initClickListener attaches listeners to them.
        // initTabData comes last and starts the loading.
        initClickListener(view, contentlayoutManager);
        initTabData();

    }

    /**
     * Reloads the saved visible window, but only once the view exists and the fragment is visible,
     * which is the same check onVisibilityChanged uses.
     */
    public void loadStockData() {
        if (isCreateView && visible) {
            loadStockData(firstItemPosition, lastItemPosition);
        }
    }

    /**
     * Sends the same parameters as initStockData but hands the reply to StockDataCallback, which
     * overwrites rows in place instead of replacing or appending. For example, a window of 10 to
     * 30 writes the returned rows into maps from index 9 on, and rows past the end of maps are not
     * added.
     */
    public void loadStockData(int pageIndex, int pageSize) {
        TreeMap maps = new TreeMap<String, String>();
        if (UserManager.getInstance().isLogined()) {
            maps.put("aniuUid", UserManager.getInstance().getAniuUid());
        }
        maps.put("startNum", pageIndex + "");
        maps.put("endNum", pageSize + "");
        maps.put("zsType", "s");
        maps.put("boardType", boardType);
        if (sortDirection != 3) {
            maps.put("sortDirection", sortDirection + "");

        }
        if (!TextUtils.isEmpty(key) && sortDirection != 3) {
            maps.put("sortColumn", key);
        }
        maps.put("gppf", "1");
        RetrofitHelper.getInstance().getNewApi(SelfSelectApi.class)
                .queryStockMarket(maps)
                .execute(new StockDataCallback(this, pageIndex));
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Becoming visible after the view is built fetches the rows on screen again.
        if (isCreateView && visible) {
            loadStockData(firstItemPosition, lastItemPosition);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//解绑
    }

    /**
     * A Bundle whose action is userUpdated rebuilds the tabs and, through initTabData, reloads the
     * rows. Other bundles are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Bundle data) {
        if (data == null) {
            return;
        }
        String action = data.getString("action");
        if ("userUpdated".equals(action)) {
            initTabData();
        }
    }

    /**
     * With the out tag, replaces the tab adapter with a fresh one wired to onTabSelected, then
     * fetches the columns again so the tab strip is rebuilt from scratch. Other tags do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOut(BaseEventBusBean bean) {
        if (bean == null) {
            return;
        }
        if (bean.tag.equals("out")) {
            topTabAdpater = null;
            topTabAdpater = new TopTabAdpater(mContext);
            topTabAdpater.setOnItemClickClickListener((integer, TabTitleBean) -> onTabSelected(integer, TabTitleBean));
            rvTab.setAdapter(topTabAdpater);
            initTabData();
        }

    }
}
