/*
 * Shows the stocks of one watchlist group, chosen by the "id" argument, as a fixed name column
 * beside a horizontally scrolling table whose header row is a sortable tab list. Headers come from
 * initTabData, which runs after a permission query for logged-in users. Rows come from
 * initStockData, which grows the page size for load-more and is re-run by a timer, by sorting and
 * after each edit. Both lists read the shared maps list and are kept aligned by mirrored vertical
 * and horizontal scrolling. A long press offers delete, pin to top or move to other groups; each
 * is sent to the quote server and then the rows reload. EventBus events reload headers on a user
 * update and reset the permissions on an "out" event.
 */
package tv.aniu.dzlc.stocks.self;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.GroupStockBean;
import tv.aniu.dzlc.bean.SelfSelectTabsBean;
import tv.aniu.dzlc.bean.SortHeadBean;
import tv.aniu.dzlc.bean.StockParams;
import tv.aniu.dzlc.bean.StockSortParams;
import tv.aniu.dzlc.bean.TabTitleBean;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseDialog;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.bean.LHDSBean;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.SelfSelectApi;
import tv.aniu.dzlc.common.http.okhttp.OkHttpUtils;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.GsonUtils;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.TimeCount;
import tv.aniu.dzlc.common.widget.pop.BubblePopupView;
import tv.aniu.dzlc.common.widget.pop.NoticeCheckDialog;
import tv.aniu.dzlc.common.widget.pop.TitleEditDialog;
import tv.aniu.dzlc.common.widget.tonghuashun.CustomHorizontalScrollView;
import tv.aniu.dzlc.pop.MoveStocksListDialog;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.weidgt.FullyLinearLayoutManager;
import tv.aniu.dzlc.weidgt.InterceptSelfRecyclerView;
import tv.aniu.dzlc.wintrader.detail.AssembleActivity;
import tv.aniu.dzlc.wintrader.https.callback.SBCallBack;

/**
 * Rows live in maps and column names in headDatas. The long-press and item-click handlers index
 * maps by adapter position, so its order must match what is on screen.
 */
public class SelfStockFragment extends BaseFragment {

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_market_self_stock;
    }

    InterceptSelfRecyclerView recyclerContentTitle;
    RecyclerView recyclerContent;
    LinearLayout ll_top_root;
    CustomHorizontalScrollView contentScroll;
    CustomHorizontalScrollView horScrollview;
    RecyclerView rvTab;
    NestedScrollView nestedScrollView;
    /**
     * 3 means unsorted, and initStockData then sends neither sortDirection nor sortColumn.
     * onTabSelected sets 1 on the first click of a column, 0 on the second click and 3 on the
     * third.
     */
    int sortDirection = 3;
    String sortColumn;
    ContentNewAdapter contentAdapter;
    ContentTitleAdapter contentTitleAdapter;
    private FullyLinearLayoutManager mLayoutManager;
    /**
     * Set only by smoothMoveToPosition, when the target row lies below the visible range; it
     * records that a scroll toward mToPosition was started.
     */
    private boolean mShouldScroll;
    private int mToPosition;
    TopTabAdpater topTabAdpater;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Parallel to headDatas: initTabData rebuilds both together, so index i of each refers to the
     * same column, and onTabSelected reads both with one position.
     */
    List<TabTitleBean> tabTitleBeanArrayList = new ArrayList<>();
    ArrayList<String> headDatas = new ArrayList<>();
    String name;
    /**
     * One-element arrays holding the raw screen coordinates of the latest touch on either list;
     * the long-press popup is placed at this point.
     */
    final float[] rawX = new float[1];
    final float[] mRawY = new float[1];
    float defaultWidth;
    /**
     * Holds the value reported by the adapter's play click; initStockData sets check to true on
     * rows whose cname equals it. It is cleared when the fragment is hidden.
     */
    String playName = "";
    /**
     * Written by MoveStocksCallback when the group list arrives; dataBean is the entry named "全部",
     * which that callback puts first.
     */
    List<SelfSelectTabsBean.DataBean> tabsList = new ArrayList<>();
    SelfSelectTabsBean.DataBean dataBean;
    private FrameLayout frameLayout;

    @Override
    protected void initView(View view) {
        defaultWidth = DisplayUtil.getDisplayWidth();
        // EventBus throws if the same subscriber registers twice, so this check lets initView run
        // again without failing; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        footView = view.findViewById(R.id.foot_view);

        view.findViewById(R.id.iv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.isFastDoubleClick()) {
                    // Opens the search screen through an app URL of the form <APPLABEL>://search,
                    // unless AppUtils.isFastDoubleClick reports true.
                    IntentUtil.openActivity(mContext, String.format("%s://%s", BaseApp.Config.APPLABEL, "search"));
                }
            }
        });

        TextView tvAppName = view.findViewById(R.id.tv_app_name);
        // The title depends on AppUtils.appName(): values 2 and 1 pick fixed names, and any other
        // value gets the default text.
        if (2 == AppUtils.appName()) {
            tvAppName.setText("示例应用A");
        }else if (1 == AppUtils.appName()) {
            tvAppName.setText("示例应用B");
        } else {
            tvAppName.setText("问股票");
        }

        rvTab = view.findViewById(R.id.rv_top_tab_);
        horScrollview = view.findViewById(R.id.hor_scrollview);
        contentScroll = view.findViewById(R.id.content_scroll);
        recyclerContent = view.findViewById(R.id.recyclerContent);
        recyclerContentTitle = view.findViewById(R.id.content_title);
        ll_top_root = view.findViewById(R.id.ll_top_root);
        frameLayout = view.findViewById(R.id.content_frameLayout);
        recyclerContentTitle.setSyncHScrollView(contentScroll);

        LinearLayoutManager topManager = new LinearLayoutManager(mContext);
        topManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTab.setLayoutManager(topManager);
        topTabAdpater = new TopTabAdpater(mContext);
        rvTab.setAdapter(topTabAdpater);

        // Requires the fragment arguments. name is passed to both adapters, and initStockData,
        // moveStock and sortStock read "id" from the same bundle.
        name = getArguments().getString("name");
        mLayoutManager = new FullyLinearLayoutManager(mContext);
        recyclerContent.setLayoutManager(mLayoutManager);
        contentAdapter = new ContentNewAdapter(mContext, name);
        recyclerContent.setAdapter(contentAdapter);
        contentAdapter.setOnPlayClickClickListener(new ContentNewAdapter.OnPlayClickClickListener() {
            @Override
            public void OnPlayClick(String symbol) {
                playName = symbol;
            }
        });
        // Returns false so the touch is only recorded and still reaches the list for scrolling and
        // long-press.
        recyclerContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                rawX[0] = event.getRawX();
                mRawY[0] = event.getRawY();
                return false;
            }
        });
        recyclerContentTitle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                rawX[0] = event.getRawX();
                mRawY[0] = event.getRawY();
                return false;
            }
        });
        // After a 200 ms delay, shows a three-item bubble menu anchored at the title-column row
        // for the pressed position and at the last touch point.
        contentAdapter.setOnitemLongClick(new ContentNewAdapter.OnitemLongClick() {
            @Override
            public void lonitemclick(final int position, View view) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The anchor comes from the title list's layout manager even for presses
                        // on the content list, so both menus point at the name-column row.
                        View parentView = recyclerContentTitle.getLayoutManager().findViewByPosition(position);
                        final List<String> list = new ArrayList<>();
                        list.add("删除");
                        list.add("置顶");
                        list.add("分组");
                        BubblePopupView views = new BubblePopupView(mContext);
                        views.setShowTouchLocation(false);
                        views.setmReversalHeight(80f);
                        // In onPopupListClick, position is the menu index (0 delete, 1 pin to top,
                        // 2 move to group) and contextPosition is the row index into maps.
                        views.showPopupListWindow(parentView, position, rawX[0], mRawY[0], defaultWidth, list, new BubblePopupView.PopupListListener() {
                            @SuppressWarnings("rawtypes")
                            @Override
                            public boolean showPopupList(View adapterView, View contextView, int position) {
                                return true;
                            }

                            @Override
                            public void onPopupListClick(View contextView, int contextPosition, int position) {
                                if (position == 0) {
                                    List<StockParams> stocks = new ArrayList<>();
                                    StockParams paramsbean = new StockParams();
                                    paramsbean.setSymbol(maps.get(contextPosition).get("symbol") + "");
                                    // stockType is stored as a Double in the row maps, so it is
                                    // cast and truncated to int (for example, 3.0 becomes 3)
                                    // before being sent as text.
                                    int changeType = (((Double) maps.get(contextPosition).get("stockType"))).intValue();
                                    paramsbean.setStocktype(changeType + "");
                                    stocks.add(paramsbean);
                                    deleteStock(stocks);
                                }
                                // Pin to top: the row is inserted at index 0, which shifts the old
                                // copy to contextPosition + 1, where it is removed. For example,
                                // rows [A, B, C] with C at 2 become [C, A, B, C] and then [C, A,
                                // B]. The whole new order is then sent to sortStock.
                                if (position == 1) {
                                    List<StockSortParams> maps1 = new ArrayList<>();
                                    Map map = maps.get(contextPosition);
                                    maps.add(0, map);
                                    maps.remove(contextPosition + 1);
                                    for (int i = 0; i < maps.size(); i++) {
                                        StockSortParams stockSortParams = new StockSortParams();
                                        stockSortParams.setSymbol(maps.get(i).get("symbol") + "");
                                        double stockType = (Double) maps.get(i).get("stockType");
                                        int sss = new Double(stockType).intValue();
                                        stockSortParams.setStocktype(sss + "");
                                        maps1.add(stockSortParams);
                                    }
                                    sortStock(maps1);
                                }

                                // Requests the group list; its callback opens the move-to-group
                                // dialog for this row's symbol and type.
                                if (position == 2) {
                                    String symbol = maps.get(contextPosition).get("symbol") + "";
                                    int changeType = (((Double) maps.get(contextPosition).get("stockType"))).intValue();
                                    getGroupListData(symbol, changeType);
                                }
                            }
                        });

                    }
                }, 200);
            }
        });
        recyclerContentTitle.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        contentTitleAdapter = new ContentTitleAdapter(mContext, name);
        // The title column gets the same three-action menu with the same handling, so both lists
        // behave alike whichever one is pressed.
        contentTitleAdapter.setOnitemLongClick(new ContentTitleAdapter.OnitemLongClick() {
            @Override
            public void lonitemclick(final int position, View view) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        View parentView = recyclerContentTitle.getLayoutManager().findViewByPosition(position);
                        final List<String> list = new ArrayList<>();
                        list.add("删除");
                        list.add("置顶");
                        list.add("分组");
                        BubblePopupView views = new BubblePopupView(mContext);
                        views.setShowTouchLocation(false);
                        views.setmReversalHeight(80f);
                        views.showPopupListWindow(parentView, position, rawX[0], mRawY[0], defaultWidth, list, new BubblePopupView.PopupListListener() {
                            @SuppressWarnings("rawtypes")
                            @Override
                            public boolean showPopupList(View adapterView, View contextView, int position) {
                                return true;
                            }

                            @Override
                            public void onPopupListClick(View contextView, int contextPosition, int position) {
                                if (position == 0) {
                                    List<StockParams> stocks = new ArrayList<>();
                                    StockParams paramsbean = new StockParams();
                                    paramsbean.setSymbol(maps.get(contextPosition).get("symbol") + "");
                                    int changeType = new Double((Double) maps.get(contextPosition).get("stockType")).intValue();
                                    paramsbean.setStocktype(changeType + "");
                                    stocks.add(paramsbean);
                                    deleteStock(stocks);

                                }
                                if (position == 1) {
                                    List<StockSortParams> maps1 = new ArrayList<>();
                                    Map map = maps.get(contextPosition);
                                    maps.add(0, map);
                                    maps.remove(contextPosition + 1);
                                    for (int i = 0; i < maps.size(); i++) {
                                        StockSortParams stockSortParams = new StockSortParams();
                                        stockSortParams.setSymbol(maps.get(i).get("symbol") + "");
                                        double stockType = (Double) maps.get(i).get("stockType");
                                        int sss = new Double(stockType).intValue();
                                        stockSortParams.setStocktype(sss + "");
                                        maps1.add(stockSortParams);
                                    }
                                    sortStock(maps1);
                                }

                                if (position == 2) {
                                    //请求自选组列表数据
                                    String symbol = maps.get(contextPosition).get("symbol") + "";
                                    int changeType = (((Double) maps.get(contextPosition).get("stockType"))).intValue();
                                    getGroupListData(symbol, changeType);
                                }
                            }
                        });
                    }
                }, 200);
            }
        });
        recyclerContentTitle.setAdapter(contentTitleAdapter);

        // A logged-in user first goes through the permission query. getLHDS calls initTabData
        // whether the query succeeds or fails, so the headers load in both branches.
        if (UserManager.getInstance().isLogined()) {
            getLHDS();
        } else {
            initTabData();
        }

        initClickListener(view, mLayoutManager);
        // This listener removes itself on the first layout pass and does nothing else.
        contentScroll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                contentScroll.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    //移动自选/加入新自选
    final void moveStock(final List<Integer> idlist, final String symbol, final MoveStocksListDialog dialog, final int stockType) {
        // Moves one stock from the group in argument "id" to each group in idlist. stocks is a
        // one-item JSON array URL-encoded as UTF-8, and toId is the id list as JSON, for example
        // [3,5]. The TreeMap keeps the parameter keys in name order.
        final List<StockParams> stocks = new ArrayList<>();
        StockParams paramsbean = new StockParams();
        paramsbean.setSymbol(symbol + "");
        paramsbean.setStocktype(stockType + "");
        stocks.add(paramsbean);
        TreeMap<String, String> params = new TreeMap<>();
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        try {
            params.put("stocks", URLEncoder.encode(new Gson().toJson(stocks), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.put("fromId", getArguments().get("id") + "");
        params.put("toId", new Gson().toJson(idlist));
        OkHttpUtils.get()
                .url("https://quote.vendor.example/algoquote-api/api/v2/moveStock")
                .signNoneParams(params)
                .build()
                .execute(new SBCallBack<String>(String.class) {
                    @Override
                    public void onResponse(String response) {
                        closeLoadingDialog();
                        try {
                            SortHeadBean successBean = GsonUtils.getObject(response, SortHeadBean.class);
                            if (successBean != null && successBean.isSuccess()) {
                                // On success the rows reload with the current size and sort.
                                initStockData(false);
                                toast("分组成功");
                            } else {
                                toast("添加分组失败，请稍后再试");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // dismiss runs after the try block, so any reply that reaches onResponse
                        // closes the dialog, even when parsing throws. On onError the dialog stays
                        // open.
                        dialog.dismiss();
                    }

                    public void onError(BaseResponse response) {
                        toast("添加自选失败，请稍后再试");
                        closeLoadingDialog();
                    }
                });
    }

    //在自选添加分组
    final void showAddDialog(final int stockType, final String symbol) {
        // Prompts for a new group name from the move dialog's add button. The name must be
        // non-empty and at most 6 chars by String.length, so 6 Chinese characters pass and 7 fail.
        // A valid name goes to creatGroup with the stock being moved.
        final TitleEditDialog dialog = new TitleEditDialog(mContext);
        dialog.setHint("最多6个中文字符");
        dialog.setTitle("请输入分组名称");
        dialog.setBtnColor(0xFF457EF4);
        // The cancel button has no action of its own here.
        dialog.setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        dialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str = dialog.getEditText();
                if (TextUtils.isEmpty(str)) {
                    toast("分组名称不能为空");
                } else {
                    if (str.length() > 6) {
                        toast("名称过长,请重新添加");
                    } else {
                        creatGroup(str, stockType, symbol);
                    }
                }
            }
        });
        dialog.show();

    }

    //新建自选组
    private void creatGroup(String name, int stockType, String symbol) {
        // Creates a group with the given name. On success it posts a BaseEventBusBean tagged
        // "refresh", which this fragment's onEventOut ignores because it acts only on "out". It
        // then re-requests the group list, which reopens the move dialog with the new group
        // listed. The loading dialog closes on both success and error.
        loadingDialog();
        TreeMap<String, String> params = new TreeMap<>();
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        params.put("name", name);
        OkHttpUtils.get()
                .url("https://quote.vendor.example/algoquote-api/api/v2/createGroup")
                .signNoneParams(params)
                .build()
                .execute(new SBCallBack<String>(String.class) {
                    @Override
                    public void onResponse(String response) {

                        SortHeadBean successBean = GsonUtils.getObject(response, SortHeadBean.class);
                        if (successBean != null && successBean.isSuccess()) {
                            BaseEventBusBean baseEventBusBean = new BaseEventBusBean();
                            baseEventBusBean.tag = "refresh";
                            EventBus.getDefault().post(baseEventBusBean);
                            //刷新列表
                            getGroupListData(symbol, stockType);
                        }

                        closeLoadingDialog();

                    }

                    public void onError(BaseResponse response) {
                        closeLoadingDialog();
                    }
                });
    }

    //获取自选分组列表并弹出移动分组框
    private void getGroupListData(final String symbol, final int stockType) {
        //请求自选组列表数据
        TreeMap<String, String> params = new TreeMap<>();
        // Only the user id is sent. MoveStocksCallback receives the parsed group list and keeps
        // symbol and stockType for the dialog it builds.
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        OkHttpUtils.get()
                .url("https://quote.vendor.example/algoquote-api/api/v2/getGroup2")
                .signNoneParams(params)
                .build()
                .execute(new MoveStocksCallback(SelfStockFragment.this, SelfSelectTabsBean.DataBean.class, symbol, stockType));
    }

    private void deleteStock(final List<StockParams> stocks) {
        // Asks for confirmation first; nothing is sent unless the positive button is pressed,
        // which calls confirmDeleteStock.
        final NoticeCheckDialog dialog = new NoticeCheckDialog(mContext);
        dialog.setBtnColor(0xFF457EF4);
        dialog.setBtnContent("确认");
        dialog.setTitleText(R.string.sure_clear_all_stocks);
        dialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDeleteStock(stocks, dialog, v);
            }
        });

        dialog.show();
    }

    private void confirmDeleteStock(List<StockParams> stocks, final NoticeCheckDialog dialog, View v) {
        deleteStockFromGroup(stocks, dialog);
    }

    //删除指定的自选/全部自选
    private void deleteStockFromGroup(final List<StockParams> stocks, final BaseDialog dialog) {
        // Sends the stocks list as URL-encoded JSON along with deleteAll set to "1". A reply with
        // the success flag set reloads the rows; other replies and errors only close the loading
        // dialog.
        loadingDialog();
        TreeMap<String, String> params = new TreeMap<>();
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        params.put("deleteAll", "1");
        try {
            params.put("stocks", URLEncoder.encode(new Gson().toJson(stocks), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        OkHttpUtils.get()
                .url("https://quote.vendor.example/algoquote-api/api/v2/deleteStockFromGroup2")
                .signNoneParams(params)
                .build()
                .execute(new SBCallBack<String>(String.class) {
                    @Override
                    public void onResponse(String response) {

                        closeLoadingDialog();
                        SortHeadBean successBean = GsonUtils.getObject(response, SortHeadBean.class);
                        if (successBean != null && successBean.isSuccess()) {
                            initStockData(false);
                        }
                    }

                    public void onError(BaseResponse response) {
                        closeLoadingDialog();
                    }
                });
    }

    private void sortStock(List<StockSortParams> sortList) {
        TreeMap<String, String> params = new TreeMap<>();
        // A null or empty order sends nothing. Otherwise the full row order goes to the server for
        // the group in argument "id". The rows reload on any reply, whatever its content, and
        // errors are ignored.
        if (sortList != null && sortList.size() > 0) {
            params.put("aniuUid", UserManager.getInstance().getAniuUid());
            try {
                params.put("sort", URLEncoder.encode(new Gson().toJson(sortList), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            params.put("id", getArguments().get("id") + "");
            OkHttpUtils.get()
                    .url("https://quote.vendor.example/algoquote-api/api/v2/sortStock")
                    .signNoneParams(params)
                    .build()
                    .execute(new SBCallBack<String>(String.class) {
                        @Override
                        public void onResponse(String response) {
                            initStockData(false);
                        }

                        @Override
                        public void onError(BaseResponse response) {
                        }
                    });
        }
    }

    private void smoothMoveToPosition(RecyclerView recyclerView, int position) {
        // Scrolls the list so that position reaches the top. Above the first visible row or below
        // the last one it uses smoothScrollToPosition; for a visible row it scrolls by that
        // child's top offset. For example, with rows 10 to 18 visible, position 14 is child index
        // 4 and the list scrolls by its top. The below-range case also records mToPosition and
        // mShouldScroll.
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        if (position < firstItem) {
            recyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < recyclerView.getChildCount()) {
                recyclerView.smoothScrollBy(0, recyclerView.getChildAt(movePosition).getTop());
            }
        } else {
            recyclerView.smoothScrollToPosition(position);
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    /**
     * isDesc of the clicked tab before this click.
     */
    int tag;

    private void onTabSelected(int position, TabTitleBean tabTitleBean1) {
        // The column named "yybf" cannot be sorted; clicks on it change nothing.
        if ("yybf".equals(tabTitleBeanArrayList.get(position).name)) {
            return;
        }

        tag = tabTitleBeanArrayList.get(position).isDesc;

        // Every other column is reset to 0, so only one header shows a sort state.
        for (int i = 0; i < tabTitleBeanArrayList.size(); i++) {
            tabTitleBeanArrayList.get(i).isDesc = 0;
        }

        // Repeated clicks on the same tab cycle isDesc through 0, then -1, then 1, then back to 0.
        switch (tag) {
            case 0:
                tabTitleBeanArrayList.get(position).isDesc = -1;
                break;
            case 1:
                tabTitleBeanArrayList.get(position).isDesc = 0;
                break;
            case -1:
                tabTitleBeanArrayList.get(position).isDesc = 1;
                break;
        }

        topTabAdpater.notifyDataSetChanged();

        // Derived from the old state: 0 gives sortDirection 1, -1 gives 0, and 1 gives 3 (no
        // sort). So a first click sends 1, a second sends 0, and a third clears sorting.
        if (tag == 0) {
            sortDirection = 1;
        } else if (tag == -1) {
            sortDirection = 0;
        } else {
            sortDirection = 3;
        }

        sortColumn = headDatas.get(position);
        // key, the tab's name, is what initStockData sends as sortColumn.
        key = tabTitleBean1.name;
        initStockData(false);
    }

    private void scrollTitleHorizontal(CustomHorizontalScrollView scrollView, int x, int y, int oldX, int oldY) {
        // Horizontal scrolling of the content moves the header row to the same x, with y held at
        // 0. View.scrollTo reports a change only when the offset differs, so the two listeners
        // stop echoing once both match.
        horScrollview.scrollTo(x, 0);
    }

    private void scrollContentHorizontal(CustomHorizontalScrollView scrollView, int x, int y, int oldX, int oldY) {
        contentScroll.scrollTo(x, 0);
    }

    /**
     * Not sent until a tab moves sortDirection away from 3, since initStockData adds sortColumn
     * only together with a sort direction.
     */
    String key = "increase";//默认涨幅榜

    private void initClickListener(View view, FullyLinearLayoutManager mLayoutManager) {
        // Both columns share one item-click listener, so a tap on either opens the same stock.
        contentTitleAdapter.setOnItemClickClickListener(onItemClickClickListener);
        contentAdapter.setOnItemClickClickListener(onItemClickClickListener);
        topTabAdpater.setOnItemClickClickListener((pos, tabTitleBean) -> onTabSelected(pos, tabTitleBean));
        recyclerContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only scrolling during a drag or settle is copied to the title list, which keeps
                // both lists on the same row.
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    recyclerContentTitle.scrollBy(dx, dy);
                }

                // The footer is shown only when the last adapter item is visible.
                if (mLayoutManager.findLastVisibleItemPosition() != contentAdapter.getItemCount() - 1) {
                    footView.setVisibility(View.GONE);
                } else {
                    setFootView();
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When the list goes idle, data that arrived during scrolling is applied now. If
                // hasMore is set, the next page is requested once the last visible row is within 5
                // of the end, for example row 15 or later out of 20.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isScrolling = false;

                    if (needRefresh) {
                        needRefresh = false;
                        contentAdapter.setDatas(maps, headDatas, lhdsqx, zqxsqx);
                        contentTitleAdapter.setDatas(maps, headDatas);
                    }

                    if (mLayoutManager.findLastVisibleItemPosition() >= contentAdapter.getItemCount() - 5) {
                        if (hasMore) {
                            initStockData(true);
                        }
                    }

                } else {
                    isScrolling = true;
                }
            }

        });
        contentScroll.setOnCustomScrollChangeListener((v, i, i1, i2, i3) -> scrollTitleHorizontal(v, i, i1, i2, i3));
        horScrollview.setOnCustomScrollChangeListener((v, i, i1, i2, i3) -> scrollContentHorizontal(v, i, i1, i2, i3));
    }

    /**
     * Opens the stock detail screen for row pos. market comes from stockType and the symbol
     * prefix. For type 0.0, prefix 8 or 4 gives 2, prefix 6 gives 0, and any other prefix gives 1.
     * For type 3.0, prefix 000 gives 0 and anything else gives 1. Other types add no market. For
     * example, symbol 600000 of type 0.0 gives market 0 and type 0.
     */
    ContentNewAdapter.OnItemClickClickListener onItemClickClickListener = new ContentNewAdapter.OnItemClickClickListener() {
        @Override
        public void OnItemClick(int pos) {
            if (AppUtils.isMyFastDoubleClick()) return;
            Map t = maps.get(pos);
            Intent stockIns = new Intent(mContext, AssembleActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("symbol", t.get("symbol") + "");
            bundle.putString("name", t.get("cname") + "");
            // The comparison uses the Double's text form, so type 0 appears as "0.0".
            if ("0.0".equals(t.get("stockType").toString())) {
                if (t.get("symbol").toString().startsWith("8") || t.get("symbol").toString().startsWith("4")) {
                    bundle.putInt("market", 2);
                } else if (t.get("symbol").toString().startsWith("6")) {
                    bundle.putInt("market", 0);
                } else {
                    bundle.putInt("market", 1);
                }
            } else if ("3.0".equals(t.get("stockType").toString())) {
                if (t.get("symbol").toString().startsWith("000")) {
                    bundle.putInt("market", 0);
                } else {
                    bundle.putInt("market", 1);
                }
            }

            double stockType = Double.parseDouble(t.get("stockType").toString());
            int type = new Double(stockType).intValue();
            bundle.putInt("type", type);
            stockIns.putExtras(bundle);
            mContext.startActivity(stockIns);
        }
    };

    boolean isFirst = true;
    /**
     * hasMore gates load-more, defaultSize is the step added to the requested size, and current is
     * the number of rows asked for so far.
     */
    private boolean hasMore = true;
    private final int defaultSize = 20;
    private int current;
    /**
     * isScrolling is true outside the idle state. A reply that arrives then sets needRefresh
     * instead of updating the adapters, and the idle handler applies it. needRefresh starts true,
     * so the first idle pass also pushes the data.
     */
    private boolean isScrolling = false;
    private boolean needRefresh = true;

    protected boolean checkOnMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public void runOnUiThread(Runnable runnable) {
        // Runs the task immediately when already on the main thread; otherwise posts it to the
        // main looper.
        if (!checkOnMainThread()) {
            new Handler(Looper.getMainLooper()).post(runnable);
        } else {
            runnable.run();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView; without it EventBus would keep a reference to
        // the destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Bundle bundle) {
        if (bundle == null) return;
        // On a "userUpdated" bundle both calls run. getLHDS calls initTabData again when its query
        // returns, so the headers are requested twice.
        if ("userUpdated".equals(bundle.getString("action"))) {
            getLHDS();
            initTabData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOut(BaseEventBusBean bean) {
        if (bean == null) return;
        // On the "out" tag the tab adapter is replaced with a new one wired to onTabSelected, both
        // permission flags drop to 0, and the headers reload.
        if (bean.tag.equals("out")) {
            topTabAdpater = null;
            topTabAdpater = new TopTabAdpater(mContext);
            topTabAdpater.setOnItemClickClickListener((pos, tabTitleBean) -> onTabSelected(pos, tabTitleBean));
            rvTab.setAdapter(topTabAdpater);
            lhdsqx = 0;
            zqxsqx = 0;
            initTabData();
        }
    }

    /**
     * Permission flags passed to ContentNewAdapter.setDatas with every render.
     */
    int lhdsqx = 0;
    int zqxsqx = 0;

    private void getLHDS() {
        // Queries the user's authority with a fixed productId and the user id; the result only
        // sets the two flags passed to the content adapter.
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("productId", "1047");
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).queryUserAuthority(params).execute(new Callback4Data<LHDSBean.DataBean>() {
            @Override
            public void onResponse(LHDSBean.DataBean o) {
                // With authority both flags become 1; otherwise only zqxsqx may become 1. Neither
                // is set back to 0 here. initTabData also runs when the query fails.
                if (o.isHasAuthority()) {
                    lhdsqx = 1;
                    zqxsqx = 1;
                    initTabData();
                } else {
                    if (UserManager.getInstance().isZqxs()) {
                        zqxsqx = 1;
                    }
                    initTabData();
                }
            }

            @Override
            public void onError(BaseResponse bean) {
                super.onError(bean);
                initTabData();
            }
        });
    }

    void initTabData() {
        // Loads the column list for the logged-in or anonymous user. Server names are kept only if
        // they appear in the local stoke_head_tab array, in server order. headDatas and
        // tabTitleBeanArrayList are rebuilt together, and then the rows load. A null reply keeps
        // the old headers.
        TreeMap<String, String> params = new TreeMap<>();
        if (UserManager.getInstance().isLogined()) {
            params.put("aniuUid", UserManager.getInstance().getAniuUid());
        }

        RetrofitHelper.getInstance().getNewApi(SelfSelectApi.class).getHead(params).execute(new Callback4Data<List<String>>() {
            @Override
            public void onResponse(List<String> o) {
                // Replies that arrive after the fragment is detached are dropped, so getResources
                // and the adapters are not touched.
                if (isHostFinishOrSelfDetach()) {
                    return;
                }
                if (o == null) {
                    return;
                }
                tabTitleBeanArrayList.clear();
                headDatas.clear();

                List<String> list = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.stoke_head_tab)));

                TabTitleBean tabTitleBean;
                for (int i = 0; i < o.size(); i++) {
                    if (list.contains(o.get(i))) {
                        headDatas.add(o.get(i));
                        tabTitleBean = new TabTitleBean();
                        tabTitleBean.name = o.get(i);
                        tabTitleBeanArrayList.add(tabTitleBean);
                    }
                }
                topTabAdpater.setDatas(tabTitleBeanArrayList);
                initStockData(false);
            }

            @Override
            public void onError(BaseResponse response) {
                super.onError(response);

            }

            @Override
            public void onAfter() {
                if (isHostFinishOrSelfDetach()) {
                    return;
                }

                // Starts the periodic row refresh once the header request finishes, unless the
                // fragment is gone.
                mTimeCount.start();
            }
        });
    }

    private LinearLayout footView;
    /**
     * Applies the footer height sent in arg1, aligned to the bottom of the frame. Sending a
     * message defers the layout change to a later main-loop turn instead of running it inside the
     * scroll callback.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, message.arg1);
            params.gravity = Gravity.BOTTOM;
            params.height = message.arg1;
            footView.setLayoutParams(params);
            return false;
        }
    });

    private void setFootView() {
        footView.setVisibility(View.VISIBLE);
        // The footer is made visible first; with one item or none, its height is left as it was.
        if (contentAdapter.getItemCount() <= 1) {
            return;
        }
        View view = mLayoutManager.findViewByPosition(contentAdapter.getItemCount() - 2);
        int viewBottom = view.getBottom();
        int contentHeight = frameLayout.getMeasuredHeight();
        // The footer fills the gap below the second-to-last item. For example, a frame height of
        // 1200 and an item bottom of 900 give a 300 px footer.
        int b = contentHeight - viewBottom;
        Message message = new Message();
        message.arg1 = b;
        handler.sendMessage(message);

    }

    /**
     * Always requests page 1, with a growing pSize instead of later page numbers. current starts
     * at 0 and becomes 20 on the first call, each load-more adds 20, and a plain refresh reuses
     * current. For example, after two load-mores a timer refresh asks for 60 rows, so earlier rows
     * are reloaded along with the new ones.
     */
    private void initStockData(boolean isLoadMore) {
        final TreeMap<String, String> params = new TreeMap<>();

        String concat = null;
        if (isLoadMore) {
            current += defaultSize;
            concat = current + "";
        } else {
            if (current == 0) {
                current = defaultSize;
                concat = current + "";
            } else {
                concat = current + "";
            }
        }

        if (UserManager.getInstance().isLogined()) {
            params.put("aniuUid", UserManager.getInstance().getAniuUid());
        }
        params.put("id", getArguments().getString("id"));
        params.put("pNo", "1");
        params.put("pSize", concat);
        // Sort parameters go out only with a real direction; with 3, neither is sent.
        if (sortDirection != 3) {
            params.put("sortDirection", sortDirection + "");
        }
        if (!TextUtils.isEmpty(key) && sortDirection != 3) {
            params.put("sortColumn", key);
        }

        OkHttpUtils.get().url("https://quote.vendor.example/algoquote-api/api/v2/getGroupStock3.html").signNoneParams(params).build()
                .execute(new tv.aniu.dzlc.common.http.okhttp.callback.Callback4Data<GroupStockBean.DataBean>(GroupStockBean.DataBean.class) {
                    @Override
                    public void onResponse(GroupStockBean.DataBean data) {
                        if (isHostFinishOrSelfDetach()) {
                            return;
                        }

                        // An empty reply stops load-more. An empty item list also clears the rows
                        // already shown.
                        if (data == null || data.getItems() == null || data.getItems().size() == 0) {
                            hasMore = false;
                            if (data != null && data.getItems() != null) {
                                maps.clear();
                                // The cleared list is rendered only when headers exist and no
                                // scroll is in progress; during a scroll it waits for the idle
                                // handler.
                                if (headDatas.size() == 0) return;
                                if (isScrolling) {
                                    needRefresh = true;
                                    return;
                                }
                                contentAdapter.setDatas(maps, headDatas, lhdsqx, zqxsqx);
                                contentTitleAdapter.setDatas(maps, headDatas);
                            }
                            return;
                        }
                        // Items are turned back into JSON and parsed as key maps, so each row is a
                        // Map and numeric fields such as stockType come back as Double.
                        String json = new Gson().toJson(data.getItems());

                        List<Map<String, Object>> listKeyMaps = GsonUtils.listKeyMaps(json);
                        // More pages are assumed unless totalPage is 1, that is, unless the
                        // current pSize already covers every row.
                        hasMore = !(data.getTotalPage() == 1);

                        // The list is refilled in place, so the adapters are given the same object
                        // each time; null entries are skipped.
                        maps.clear();
                        for (Map<String, Object> map : listKeyMaps) {
                            if (map == null) {
                                continue;
                            }
                            maps.add(map);
                        }

                        for (int i = 0; i < maps.size(); i++) {//播放图标控制
                            if (maps.get(i).get("cname").equals(playName)) {
                                maps.get(i).put("check", true);
                            } else {
                                maps.get(i).put("check", false);
                            }
                        }

                        // Rows are not rendered before headers exist; during a scroll the render
                        // waits for the idle handler.
                        if (headDatas.size() == 0) return;
                        if (isScrolling) {
                            needRefresh = true;
                            return;
                        }
                        contentAdapter.setDatas(maps, headDatas, lhdsqx, zqxsqx);
                        contentTitleAdapter.setDatas(maps, headDatas);
                    }

                    public void onAfter() {
                        super.onAfter();
                    }

                    public void onError(BaseResponse response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Row data read by both adapters, the long-press menus and the item click; its indexes follow
     * adapter positions.
     */
    List<Map<String, Object>> maps = new ArrayList<>();

    /**
     * Built with Integer.MAX_VALUE and 30000L; each tick reloads the rows at the current size and
     * sort. It is started after the header request and when the fragment becomes visible, and
     * cancelled when the fragment is hidden.
     */
    private TimeCount mTimeCount = new TimeCount(Integer.MAX_VALUE, 30000L, new TimeCount.SimpleCountOverListener() {
        @Override
        public void onCountTick(long millisUntilFinished) {
            initStockData(false);
        }
    });

    /**
     * fragment切换到前台时开始计时，否则停止计时并停止播放
     */
    @Override
    public void onVisibilityChanged(boolean isVisibility) {
        super.onVisibilityChanged(isVisibility);
        // isCreateView keeps the timer off until the views exist. Hiding also stops the adapter's
        // audio and clears playName, so the next reload unchecks every row.
        if (isVisibility && isCreateView) {
            mTimeCount.start();
        } else {
            mTimeCount.cancel();
            if (null != contentAdapter) {
                contentAdapter.stopVoice();
                playName = "";
            }
        }
    }
}
