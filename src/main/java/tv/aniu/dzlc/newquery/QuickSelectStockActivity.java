/*
 * Lets the user build a set of stock-screening indicators and run a screen with them. getData
 * fetches indicator groups for the current indexDirection. The first group fills a three-column
 * header grid with a 更多 entry added at the end. The other groups, plus a locally built 过滤 group,
 * fill the main list. The beans' check flags and hotSelectlist hold the selection, and upPopData
 * rebuilds popList from them after each change, whether it comes from a popup tag tap or a
 * PlateEvent posted through EventBus. Starting a screen needs a logged-in user and either the
 * quick-select right or a successful product-right check.
 */
package tv.aniu.dzlc.newquery;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.IndicatorBean;
import tv.aniu.dzlc.bean.NewXgResultBean;
import tv.aniu.dzlc.bean.ProductFlowBean;
import tv.aniu.dzlc.bean.QuickSelectStockFactor;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.BaseDialog;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.NetworkUtil;
import tv.aniu.dzlc.common.widget.SpaceItemDecoration;
import tv.aniu.dzlc.main.view.GridSpaceItemDecoration;
import tv.aniu.dzlc.newquery.plate.PlateChoseActivity;
import tv.aniu.dzlc.newquery.plate.PlateEvent;
import tv.aniu.dzlc.query.SearchItemAdapter;
import tv.aniu.dzlc.query.SelectStockNoticeDialog;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;
import tv.aniu.dzlc.weidgt.ProductFlowDialog;

/**
 * popList is only a derived snapshot. The selection itself lives in the check flag of beans in
 * hotlist and list, together with the entries of hotSelectlist. Code that changes a flag ends with
 * upPopData so the counters and the popup title stay in step.
 */
public class QuickSelectStockActivity extends BaseActivity {
    protected RecyclerView mPtrRecyclerView;
    /**
     * Adapter for the header grid. Each getData or refreshHead response replaces it with a new
     * instance, so notify calls reach whichever instance the field holds at that moment.
     */
    HeadQuickSelectStockChildAdapter headQuickSelectStockChildAdapter;
    /**
     * Grid inside the header view. It is reassigned each time initHeadView inflates a new header.
     */
    RecyclerView recyclerView;
    TextView tv_select_match, tv_close;
    private LinearLayout llBottom;  // 当前选择个因子，点击查看底部弹框
    View pop;
    private PopupWindow popLayout;
    PtrClassicFrameLayout refresh; // 下拉刷新
    private FlexboxLayout flSelectTab; // 弹框的因子
    private TextView selectTitle; //选中的筛选结果数量个数
    // 1为上边选中，2为下边选中
    private String indexDirection = "1";
    /**
     * Header toggles. initHeadView reassigns both each time it inflates a header, which is why
     * getData restyles them at the end of every response.
     */
    private TextView upText; //上边
    private TextView downText; //下边
    /**
     * Main list adapter. It owns the header view, and its rows are the groups held in list.
     */
    QuickSelectStockAdapter mAdapter;
    //当前数据bean;
    List<QuickSelectStockFactor.DataBean.ListBean> hotlist = new ArrayList<>();
    //当前选择的bean;
    List<QuickSelectStockFactor.DataBean.ListBean> hotSelectlist = new ArrayList<QuickSelectStockFactor.DataBean.ListBean>();
    /**
     * Groups shown in the main list: each server group after the first, followed by the local 过滤
     * group. upPopData and FilterResultData find that group by its name.
     */
    List<QuickSelectStockFactor.DataBean> list = new ArrayList<>();
    /**
     * Stays true until the first getData response. Only that response reads the indicators passed
     * in the intent; later responses start from an emptied popList.
     */
    boolean isfirsrt = true;
    private SearchItemAdapter mSearchPartItemAdapter;
    /**
     * Relative page path with an encoded query. queryProductRight appends it to one of three hosts
     * to open the purchase page.
     */
    private static final String BUY_SELECT_PRODUCT_PAGE = "anzt/FillOrder.html?product=eyJwcm9kdWN0SWQiOiIyNTcjODEiLCJvcmRlclR5cGUiOjUsInR5cGUiOiJzaW5nbGUiLCJwcmljZXMiOlt7InByb2R1Y3RJZCI6MjA1MiwicHJpY2UiOiIzODgiLCJvcmlnaW5QcmljZSI6IjM4OCIsInByaWNlSWQiOiI1OTMiLCJ0eXBlIjoi5LiA5pyIIn0seyJwcm9kdWN0SWQiOjI1NiwicHJpY2UiOiIyODAwIiwib3JpZ2luUHJpY2UiOiIyODAwIiwicHJpY2VJZCI6IjgwIiwidHlwZSI6IuS4gOW5tCJ9LHsicHJvZHVjdElkIjoyNTcsInByaWNlIjoiNzgwMCIsIm9yaWdpblByaWNlIjoiNzgwMCIsInByaWNlSWQiOiI4MSIsInR5cGUiOiLkuInlubQiLCJzZWxlY3QiOnRydWV9XX0%3D#/";

    /**
     * Current selection as IndicatorBean objects. It feeds the popup tags, both counters and the
     * screening request.
     */
    List<IndicatorBean> popList = new ArrayList<>();
    /**
     * List handed to FilterResultNewActivity: the checked 过滤 entries first, then popList.
     */
    ArrayList<IndicatorBean> nextList = new ArrayList<>();
    /**
     * Request map reused by FilterResultData. It is cleared at the start of each call, so an
     * envChecks value from an earlier request is not sent when the new selection has no exclusion
     * filter.
     */
    private HashMap<String, String> params = new HashMap<>();

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_quick_select_stock;
    }


    /**
     * Inflates a fresh header holding the up/down toggles and an empty 3-column grid, and makes it
     * the adapter's only header. removeAllHeaderView stops headers piling up, because getData
     * calls this on every response. Afterwards upText, downText and recyclerView point at the new
     * views, so updateTextStyle and a grid adapter have to be applied again after each call.
     * mAdapter must exist before the first call.
     */
    private void initHeadView() {
        View headView = View.inflate(activity, R.layout.head_quick_select_stock, null);
        upText = headView.findViewById(R.id.plate_chose_up);
        downText = headView.findViewById(R.id.plate_chose_down);
        // The activity itself is the listener, so taps on the toggles arrive in the onClick
        // override below.
        upText.setOnClickListener(this);
        downText.setOnClickListener(this);
        recyclerView = headView.findViewById(R.id.recyclerView);
        recyclerView.addItemDecoration(new GridSpaceItemDecoration(DisplayUtil.dip2px(5)));
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        mAdapter.removeAllHeaderView();
        mAdapter.addHeaderView(headView);
    }

    private void initListener() {
        refresh.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Waits 1800 ms, then closes the pull indicator and reloads. The reload runs the
                // non-first branch of getData, which clears popList and replaces hotlist and list
                // with fresh server beans. Earlier check flags are therefore not copied over; only
                // hotSelectlist entries carry into the rebuilt selection.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refresh.refreshComplete();
                        getData();
                    }
                }, 1800);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a pull only when the content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });

        findViewById(R.id.tv_start_filter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guests are sent to login and nothing else happens.
                if (!UserManager.getInstance().isLogined()) {
                    LoginManager.getInstance().showLogin(activity);
                    return;
                }
                if (!UserManager.getInstance().isLogined()) {
                    LoginManager.getInstance().showLogin(activity);
                    return;
                }
                // Users holding the quick-select right go straight to the screen request. Everyone
                // else goes through the product-flow and product-right checks that start in
                // getProductFlow.
                if (UserManager.getInstance().getUser().isQuickSelectRight()) {
                    goFilterResultNewActivity();
                } else {
                    getProductFlow();
                }
            }
        });

        llBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopLayout();
            }
        });
    }

    @SuppressLint("InflateParams")
    @Override
    protected void initView() {
        setTitleText("选择指标");
        // EventBus rejects a second registration of the same subscriber, hence the guard.
        // onDestroy undoes this registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tv_select_match = findViewById(R.id.tv_select_match);
        llBottom = findViewById(R.id.ll_bottom);
        // The popup content is inflated once, here, so getData can update selectTitle before the
        // popup has ever been shown.
        pop = getLayoutInflater().inflate(R.layout.layout_pop_selected, null);
        selectTitle = pop.findViewById(R.id.tv_select_title);
        tv_close = pop.findViewById(R.id.tv_close);

        // The adapter must exist before initHeadView, which attaches the header to it.
        // initHeadView in turn must run before updateTextStyle, which reads upText and downText.
        mAdapter = new QuickSelectStockAdapter();
        initHeadView();

        // The main list is looked up with the common library's id, not the id used for the grid
        // inside the header.
        mPtrRecyclerView = this.findViewById(tv.aniu.dzlc.common.R.id.recyclerView);
        mPtrRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mPtrRecyclerView.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dip2px(7)));
        mPtrRecyclerView.setAdapter(mAdapter);
        // Load-more is switched off, because the whole list arrives in one getData response.
        mAdapter.getLoadMoreModule().setAutoLoadMore(false);
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);

        refresh = this.findViewById(R.id.refresh);
        refresh.setPullToRefresh(true);
        initListener();
        updateTextStyle();
        // First load. Because isfirsrt is still true, its response consumes the intent's "data"
        // extra.
        getData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK replies are handled, whatever the request code. When the "refresh" extra
        // is true, the reply is forwarded unchanged to this screen's caller and this screen
        // closes; otherwise the screen stays open.
        if (resultCode != RESULT_OK) return;
        boolean refresh = data.getBooleanExtra("refresh", false);
        if (refresh) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Fast repeated taps are dropped, and a tap on the toggle that is already selected does
        // nothing. A request therefore goes out only when indexDirection really changes.
        if (AppUtils.isFastDoubleClick()) { //快速点击判断
            return;
        }
        int id = v.getId();
        if (id == R.id.plate_chose_up) {
            if (upText.isSelected()) {
                return;
            }
            // "1" marks the upper toggle and "2" the lower one. The value is sent as
            // indexDirection by both refreshHead and getData.
            indexDirection = "1";
            updateTextStyle();
            // Only the header grid is reloaded for the new direction; the main list and popList
            // stay as they are.
            refreshHead();
        } else if (id == R.id.plate_chose_down) {
            if (downText.isSelected()) {
                return;
            }
            indexDirection = "2";
            updateTextStyle();
            refreshHead();
        }
    }

    /**
     * Pairs with the registration in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * True between onResume and onPause, that is, while this screen is in the foreground.
     */
    boolean isShow = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEventBusBean bean) {
        // "去板块" opens the board chooser only while this screen is in the foreground, so a paused
        // instance that is still registered ignores the broadcast. The chooser receives the
        // current board picks as JSON, along with the current direction.
        if ("去板块".equals(bean.tag)) {
            if (!isShow) {
                return;
            }
            Intent intent = new Intent(activity, PlateChoseActivity.class);
            Gson gson = new Gson();
            intent.putExtra("data", gson.toJson(hotSelectlist));
            intent.putExtra("indexDirection", indexDirection);
            startActivity(intent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isShow = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isShow = true;
    }

    /**
     * 增减序刷新了，所有选中的都要改变
     */
    protected void refreshHead() {
        // This local map hides the field params and carries only indexDirection.
        HashMap<String, String> params = new HashMap<>();
        params.put("indexDirection", indexDirection);

        // Same request as getData, but this response replaces only hotlist and the header grid.
        RetrofitHelper.getInstance()
                .getNewApi(AnztApi.class)
                .getZb(params)
                .execute(new Callback4List<QuickSelectStockFactor.DataBean>() {
                    @Override
                    public void onResponse(List<QuickSelectStockFactor.DataBean> list) {
                        super.onResponse(list);
                        // Only the first group of the response is used here.
                        hotlist = list.get(0).getList();

                        // Each new hot item whose name equals a hotSelectlist entry gets its check
                        // set. For example, a pick named X marks the new bean named X, so picks
                        // made before the switch stay visible.
                        for (int i = 0; i < hotSelectlist.size(); i++) {
                            for (int j = 0; j < hotlist.size(); j++) {
                                if (hotlist.get(j).getName().equals(hotSelectlist.get(i).getName())) {
                                    hotlist.get(j).setCheck(true);
                                }
                            }
                        }
                        Gson gson = new Gson();
                        String json = gson.toJson(hotlist);
                        // Trailing 更多 placeholder. onEvent(PlateEvent) stops its hot loop before
                        // the last element, so this entry is never compared there.
                        QuickSelectStockFactor.DataBean.ListBean listBean1 = new QuickSelectStockFactor.DataBean.ListBean();
                        listBean1.setName("更多");
                        listBean1.setZbId("000");
                        hotlist.add(listBean1);
                        // A new adapter is set instead of notifying the old one, because hotlist
                        // now refers to a different list object.
                        headQuickSelectStockChildAdapter = new HeadQuickSelectStockChildAdapter(hotlist);
                        recyclerView.setAdapter(headQuickSelectStockChildAdapter);
                    }
                });
    }


    /**
     * 获取数据
     */
    protected void getData() {
        // As in refreshHead, the request carries only indexDirection.
        HashMap<String, String> params = new HashMap<>();
        params.put("indexDirection", indexDirection);
        RetrofitHelper.getInstance()
                .getNewApi(AnztApi.class)
                .getZb(params)
                .execute(new Callback4List<QuickSelectStockFactor.DataBean>() {
                    @Override
                    public void onResponse(List<QuickSelectStockFactor.DataBean> list) {
                        super.onResponse(list);
                        // The first response merges the indicators passed in through the "data"
                        // extra. Later responses, from a pull refresh or clearSelection, start
                        // from an emptied popList.
                        if (isfirsrt) {
                            popList = JSON.parseArray(getIntent().getStringExtra("data"), IndicatorBean.class);
                            // The anzt://selectStocks link starts this screen without "data".
                            if (popList == null) popList = new ArrayList<>();
                            Gson gson = new Gson();
                            String json = gson.toJson(popList);
                            // A new header replaces the previous one, so the toggles and the grid
                            // are fresh views.
                            initHeadView();
                            hotlist = list.get(0).getList();

                            // For each passed-in indicator, hot items with the same name get their
                            // check set, and an entry with typeId -1 becomes a board pick in
                            // hotSelectlist. Example: an indicator with name A, typeId -1 and id
                            // B1 adds a checked ListBean named A with zbId B1 and typeId -1.
                            for (int i = 0; i < popList.size(); i++) {
                                for (int j = 0; j < hotlist.size(); j++) {
                                    if (hotlist.get(j).getName().equals(popList.get(i).getName())) {
                                        hotlist.get(j).setCheck(true);
                                    }
                                }
                                if (popList.get(i).getTypeId() == -1) {
                                    QuickSelectStockFactor.DataBean.ListBean listBean = new QuickSelectStockFactor.DataBean.ListBean();
                                    listBean.setCheck(true);
                                    listBean.setName(popList.get(i).getName());
                                    listBean.setZbId(popList.get(i).getId());
                                    listBean.setBoardType(popList.get(i).getBoardType());
                                    listBean.setTypeId(-1);
                                    hotSelectlist.add(listBean);
                                }
                            }
                        } else {
                            popList.clear();
                            initHeadView();
                            hotlist = list.get(0).getList();
                        }
                        isfirsrt = false;

                        // The placeholder is appended after the marks are applied, so it ends up
                        // as the last element of hotlist, which is what the hot loop in
                        // onEvent(PlateEvent) relies on.
                        QuickSelectStockFactor.DataBean.ListBean listBean1 = new QuickSelectStockFactor.DataBean.ListBean();
                        listBean1.setName("更多");
                        listBean1.setZdf("");

                        hotlist.add(listBean1);
                        headQuickSelectStockChildAdapter = new HeadQuickSelectStockChildAdapter(hotlist);
                        recyclerView.setAdapter(headQuickSelectStockChildAdapter);

                        // From here on, the first group lives only in hotlist. Removing it keeps
                        // the hot items out of the main list and out of upPopData's rebuild.
                        list.remove(0);
                        // Local 过滤 group for exclusion filters; only the ST entry, zbId noST, is
                        // placed in it. upPopData skips this group by name, and FilterResultData
                        // puts its checked entries at the front of nextList.
                        QuickSelectStockFactor.DataBean dataBean2 = new QuickSelectStockFactor.DataBean();
                        dataBean2.setName("过滤");

                        QuickSelectStockFactor.DataBean.ListBean listBean2 = new QuickSelectStockFactor.DataBean.ListBean();
                        listBean2.setName("ST剔除");
                        listBean2.setZbId("noST");

                        QuickSelectStockFactor.DataBean.ListBean listBean3 = new QuickSelectStockFactor.DataBean.ListBean();
                        listBean3.setName("涨跌停剔除");
                        listBean3.setZbId("noLimit");
                        List<QuickSelectStockFactor.DataBean.ListBean> list2 = new ArrayList<>();
                        list2.add(listBean2);
                        dataBean2.setList(list2);
                        list.add(dataBean2);
                        // From here on, the field list holds the server groups minus the first,
                        // plus 过滤.
                        QuickSelectStockActivity.this.list = list;


                        // Marks, by name, each list entry matching a popList indicator. A name
                        // that appears in several groups is marked in each of them. On later
                        // responses popList is already empty, so nothing is marked.
                        for (int i = 0; i < popList.size(); i++) {
                            for (int j = 0; j < QuickSelectStockActivity.this.list.size(); j++) {
                                for (int k = 0; k < QuickSelectStockActivity.this.list.get(j).getList().size(); k++) {
                                    if (QuickSelectStockActivity.this.list.get(j).getList().get(k).getName().equals(popList.get(i).getName())) {
                                        QuickSelectStockActivity.this.list.get(j).getList().get(k).setCheck(true);
                                    }
                                }
                            }
                        }
                        // Rebuilds popList from the check flags in list and from hotSelectlist.
                        // The hot group is not read here, since it was removed from list above.
                        upPopData();
                        mAdapter.setList(QuickSelectStockActivity.this.list);
                        tv_select_match.setText(String.valueOf(popList.size()));
                        selectTitle.setText(getResources().getString(R.string.selected_filter_result, popList.size()));
                        // Styles the toggles of the header inflated above, which start with
                        // neither one selected.
                        updateTextStyle();
                    }
                });
    }


    /**
     * Toggles the bottom popup that lists the current selection. The background is dimmed first.
     * If the popup was already open it is dismissed, and its dismiss listener restores full
     * opacity, so closing it through llBottom leaves the screen undimmed.
     */
    private void showPopLayout() {
        //改变背景灰度
        AppUtils.setBackgroundAlpha(activity, 0.6f);

        // The popup and its listeners are built only on the first call; later calls reuse them.
        if (popLayout == null) {
            // 选择的因子展示
            flSelectTab = pop.findViewById(R.id.fl_select_tab);
            Gson gson = new Gson();
            String s = gson.toJson(popList) + popList.size() + "..";
            showSelectLayout();

            TextView textView = pop.findViewById(R.id.tv_select_clear);
            //关闭
            tv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popLayout.dismiss();
                }
            });
            // The clear button empties the selection through clearSelection.
            textView.setOnClickListener(v -> clearSelection(v));
            //初始化弹框
            popLayout = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            //点击外部消失
            popLayout.setOutsideTouchable(true);
            //设置动画
            popLayout.setAnimationStyle(R.style.pop_animation);
            // Any dismissal runs this listener, which undoes the dimming applied at the start of
            // showPopLayout.
            popLayout.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    AppUtils.setBackgroundAlpha(activity, 1f); //改变背景灰度
                }
            });
        }

        if (popLayout.isShowing()) {
            popLayout.dismiss();
        } else {
            // pop显示在底部
            final int[] location = new int[2];
            llBottom.getLocationOnScreen(location);
            // Shown at the bottom of the window that holds llBottom. The offsets are zero, so the
            // location read above does not affect placement.
            popLayout.showAtLocation(llBottom, Gravity.BOTTOM, 0, 0);
            popLayout.showAtLocation(llBottom, Gravity.BOTTOM, 0, 0);

            // Tags and title are rebuilt on every opening, so they match popList at that moment.
            showSelectLayout();
            selectTitle.setText(getResources().getString(R.string.selected_filter_result, popList.size()));
        }
    }

    /**
     * 清除选中
     */
    private void clearSelection(View view) {
        // getData runs its non-first branch asynchronously. The clears below happen before its
        // response, so when that response calls upPopData, hotSelectlist is already empty and the
        // rebuilt selection holds no board picks.
        popList.clear();
        getData();
        tv_select_match.setText("0");
        selectTitle.setText(getResources().getString(R.string.selected_filter_result, 0));
        // hotlist is emptied now; the response later replaces it with the fresh hot group.
        hotlist.clear();
        hotSelectlist.clear();
        popLayout.dismiss();
    }

    /**
     * 布局显示
     */
    private void showSelectLayout() {
        // One tag per popList entry, with 8 dp horizontal and 3 dp vertical padding. All tags
        // share one LayoutParams with 8 dp top and right margins.
        int padding = DisplayUtil.dip2px(8);
        int p = DisplayUtil.dip2px(3);
        FlexboxLayout.LayoutParams params1 = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        params1.setMargins(0, padding, padding, 0);
        // Old tags are removed first, so repeated calls do not duplicate them.
        flSelectTab.removeAllViews();
        for (int m = 0; m < popList.size(); m++) {
            IndicatorBean m_bean = popList.get(m);
            final TextView tagView = new TextView(activity);
            tagView.setPadding(padding, p, padding, p);
            tagView.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_selector_stock_tab));
            Drawable close = ContextCompat.getDrawable(activity, R.drawable.quick_close);
            // The close icon is added only if the drawable resolves. Its bounds must be set
            // explicitly because setCompoundDrawables draws with the drawable's own bounds.
            if (close != null) {
                close.setBounds(0, 0, close.getMinimumWidth(), close.getMinimumHeight());
                tagView.setCompoundDrawables(null, null, close, null);
                //设置间距
                tagView.setCompoundDrawablePadding(padding);
            }
            tagView.setText(m_bean.getName());
            tagView.setGravity(Gravity.CENTER);
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            tagView.setTextColor(0XFFC03C33);
            tagView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tagView.setSingleLine();
            flSelectTab.addView(tagView, params1);
            //设置点击的标签的事件
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing a tag unchecks the indicator by name in the hot grid, the board
                    // picks and the main list, then refreshes both adapters and rebuilds popList.
                    // Each search stops at its first match within a list or group. The main-list
                    // search still visits every group, so a name repeated across groups is cleared
                    // once per group.
                    flSelectTab.removeView(tagView);
                    if (null != mSearchPartItemAdapter) {
                        mSearchPartItemAdapter.notifyDataSetChanged();
                    }

                    for (int i = 0; i < hotlist.size(); i++) {
                        if (hotlist.get(i).getName().equals(m_bean.getName())) {
                            hotlist.get(i).setCheck(false);
                            break;
                        }
                    }
                    for (int i1 = 0; i1 < hotSelectlist.size(); i1++) {
                        if (hotSelectlist.get(i1).getName().equals(m_bean.getName())) {
                            hotSelectlist.remove(i1);
                            break;
                        }
                    }
                    for (int i1 = 0; i1 < list.size(); i1++) {
                        for (int i2 = 0; i2 < list.get(i1).getList().size(); i2++) {
                            if (list.get(i1).getList().get(i2).getName().equals(m_bean.getName())) {
                                list.get(i1).getList().get(i2).setCheck(false);
                                break;
                            }
                        }
                    }
                    headQuickSelectStockChildAdapter.notifyDataSetChanged();
                    mAdapter.notifyDataSetChanged();
                    // upPopData refreshes both counters and the popup title. The tag row is
                    // already up to date because this view was removed.
                    upPopData();
                }
            });
        }
    }


    /**
     * 重新设置一遍选择;
     */
    private void upPopData() {
        // popList is cleared and rebuilt in order: first each checked entry of each group in list
        // except 过滤, then each hotSelectlist entry. Example: one checked entry in a group plus two
        // board picks gives a count of 3 in tv_select_match and in the title.
        popList.clear();
        for (int j = 0; j < list.size(); j++) {
            // 过滤 entries are kept out of popList; they reach the result screen through nextList in
            // FilterResultData.
            if (!"过滤".equals(list.get(j).getName())) {
                for (int k = 0; k < list.get(j).getList().size(); k++) {
                    if (list.get(j).getList().get(k).isCheck()) {
                        IndicatorBean bean = new IndicatorBean(list.get(j).getList().get(k).getZbId(), list.get(j).getList().get(k).getTypeId(), list.get(j).getList().get(k).getName(), list.get(j).getList().get(k).getBoardType());
                        popList.add(bean);
                    }
                }
            }
        }
        for (int i = 0; i < hotSelectlist.size(); i++) {
            IndicatorBean bean = new IndicatorBean(hotSelectlist.get(i).getZbId(), hotSelectlist.get(i).getTypeId(), hotSelectlist.get(i).getName(), hotSelectlist.get(i).getBoardType());
            popList.add(bean);
        }
        Gson gson = new Gson();
        String json = gson.toJson(popList);
        tv_select_match.setText("" + popList.size());
        selectTitle.setText(getResources().getString(R.string.selected_filter_result, popList.size()));
    }


    /**
     * 开始筛选;
     */
    private void goFilterResultNewActivity() {
        // popList is rebuilt from the current flags just before the request is built.
        popList.clear();
        upPopData();
        FilterResultData();

    }


    /**
     * Builds the screening request from popList and opens FilterResultNewActivity when at least
     * one stock matches.
     */
    private void FilterResultData() {
        params.clear();

        StringBuilder stringBuffer = new StringBuilder();
        List<Map> conds = new ArrayList<>();
        Gson gson = new Gson();
        String s = gson.toJson(popList);
        // The Gson-to-fastjson round trip produces separate IndicatorBean objects for the loop
        // below.
        List<IndicatorBean> indicatorBeans = JSON.parseArray(s, IndicatorBean.class);
        for (IndicatorBean bean : indicatorBeans) {
            // Entries with id noLimit or noST go into envChecks as a comma-separated list. Every
            // other entry becomes a typeId/zbId/name map in conds.
            if ("noLimit".equals(bean.getId()) || "noST".equals(bean.getId())) {
                stringBuffer.append(bean.getId());
                stringBuffer.append(",");
            } else {
                Map map = new HashMap();
                map.put("typeId", String.valueOf(bean.getTypeId()));
                map.put("zbId", bean.getId());
                map.put("name", bean.getName());
                conds.add(map);
            }
        }
        // The trailing comma is removed. Example: noST then noLimit gives "noST,noLimit," and then
        // "noST,noLimit". When there are no such entries, envChecks is left out of params.
        if (stringBuffer.length() != 0) {
            String result = stringBuffer.deleteCharAt(stringBuffer.length() - 1).toString();
            params.put("envChecks", result);
        }
        // conds is sent even when empty, as "[]".
        params.put("conds", gson.toJson(conds));
        params.put("gppf", "0");
        params.put("startNum", String.valueOf(1));
        params.put("endNum", String.valueOf(20));

        RetrofitHelper.getInstance()
                .getNewApi(AnztApi.class)
                .getXgResult(params)
                .execute(new Callback4Data<NewXgResultBean>() {
                    @Override
                    public void onResponse(NewXgResultBean result) {
                        try {
                            // totalCount arrives as a string. A value above zero opens the result
                            // screen; zero shows a toast. A value that is not an integer,
                            // including a null count, throws NumberFormatException and ends in the
                            // same toast.
                            if (Integer.parseInt(result.getTotalCount()) > 0) {
                                nextList.clear();
                                // nextList takes the checked 过滤 entries first and then popList, so
                                // the result screen also receives the filters that upPopData
                                // excluded.
                                for (int i = 0; i < list.size(); i++) {
                                    if ("过滤".equals(list.get(i).getName())) {
                                        for (int j = 0; j < list.get(i).getList().size(); j++) {
                                            if (list.get(i).getList().get(j).isCheck()) {
                                                IndicatorBean indicatorBean = new IndicatorBean(list.get(i).getList().get(j).getZbId(), list.get(i).getList().get(j).getTypeId(), list.get(i).getList().get(j).getName(), list.get(i).getList().get(j).getBoardType());
                                                nextList.add(indicatorBean);
                                            }
                                        }
                                    }
                                }
                                nextList.addAll(popList);
                                Intent intent = new Intent(activity, FilterResultNewActivity.class);
                                intent.putExtra("data", new Gson().toJson(nextList));
                                intent.putExtra("id", getIntent().getStringExtra("id"));
                                // Request code 111. A RESULT_OK reply with refresh set to true
                                // makes onActivityResult close this screen too. The caller's "id"
                                // extra is passed through unchanged.
                                startActivityForResult(intent, 111);
                            } else {
                                toast("没有符合条件的股票");
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            toast("没有符合条件的股票");
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        closeLoadingDialog();
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        super.onError(response);
                    }
                });

    }

    /**
     * 因子点击添加，删除数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlateEvent plateEvent) {
        // Only events from 热门 change hotSelectlist. A deselect removes the first pick with that
        // name; a select appends a checked bean with typeId -1, so selecting the same name twice
        // adds two entries.
        if ("热门".equals(plateEvent.getFromType())) {
            if (!plateEvent.isChose()) {
                for (int i = 0; i < hotSelectlist.size(); i++) {
                    if (hotSelectlist.get(i).getName().equals(plateEvent.getName())) {
                        hotSelectlist.remove(i);
                        break;
                    }
                }
            } else {
                QuickSelectStockFactor.DataBean.ListBean bean = new QuickSelectStockFactor.DataBean.ListBean();
                bean.setCheck(true);
                bean.setName(plateEvent.getName());
                bean.setZbId(plateEvent.getId());
                bean.setBoardType(plateEvent.getBoardType());
                bean.setTypeId(-1);

                hotSelectlist.add(bean);
            }
        }
        //更新热门数据
        for (int i = 0; i < hotlist.size() - 1; i++) {
            // The hot loop stops before the last element, the 更多 placeholder, and matches by zbId.
            // The main-list loop below matches by name instead.
            if (hotlist.get(i).getZbId().equals(plateEvent.getId())) {
                hotlist.get(i).setCheck(plateEvent.isChose());
                break;
            }

        }
        //更新列表数据
        for (int i = 0; i < list.size(); i++) {
            // In each group, the first entry with the event's name takes the event's chosen state,
            // and every group is visited.
            for (int j = 0; j < list.get(i).getList().size(); j++) {

                if (list.get(i).getList().get(j).getName().equals(plateEvent.getName())) {
                    list.get(i).getList().get(j).setCheck(plateEvent.isChose());
                    break;
                }
            }
        }
        // Both adapters redraw from the changed flags, and popList and the counters are rebuilt.
        headQuickSelectStockChildAdapter.notifyDataSetChanged();
        mAdapter.notifyDataSetChanged();
        upPopData();
    }

    /**
     * Any value other than "1" is treated as the lower toggle being active. The selected state set
     * here is also what onClick reads to ignore taps on the active toggle.
     */
    private void updateTextStyle() {
        if ("1".equals(indexDirection)) {
            upText.setSelected(true);
            upText.setTextColor(getResources().getColor(R.color.color_FFFFFF_100));
            downText.setSelected(false);
            downText.setTextColor(getResources().getColor(R.color.color_C03C33_100));
        } else {
            downText.setSelected(true);
            downText.setTextColor(getResources().getColor(R.color.color_FFFFFF_100));
            upText.setSelected(false);
            upText.setTextColor(getResources().getColor(R.color.color_199D19_100));
        }
    }

    /**
     * Runs for users without the quick-select right, and sends nothing when there is no network.
     * If the first flow item is not all done, a dialog is shown whose positive button opens the
     * product flow. A finished flow ends with no further action. A null or empty list moves on to
     * queryProductRight.
     */
    protected void getProductFlow() {
        if (!NetworkUtil.isNetworkAvailable(true)) {  //设置已连接网络才可点击
            return;
        }
        androidx.collection.ArrayMap<String, String> params = new androidx.collection.ArrayMap<>();
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .getProductFlow(params)
                .execute(new Callback4List<ProductFlowBean.DataBean>() {

                    // onAfter and onError are overridden without calling super, so the base
                    // callback's after-step and error handling do not run for this request.
                    @Override
                    public void onAfter() {
                    }

                    @Override
                    public void onResponse(final List<ProductFlowBean.DataBean> result) {

                        if (result != null && result.size() > 0) {
                            if (result.get(0).isAllDone()) {
                                return;
                            } else {
                                BaseDialog baseDialog = new ProductFlowDialog(activity, result.get(0).getMessage());
                                baseDialog.show();
                                baseDialog.setNegativeListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                });
                                baseDialog.setPositiveListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("step", result.get(0).getNodeType() + result.get(0).getOpType());
                                        bundle.putString("orderDetailNumber", result.get(0).getOrderDetailNumber());
                                        IntentUtil.openProductFlowActivity(activity, bundle);
                                    }
                                });
                            }
                        } else {
                            queryProductRight();
                        }

                    }

                    @Override
                    public void onError(@NotNull BaseResponse errorResponse) {
                    }
                });
    }

    /**
     * Checks two product ids in turn, 320 and then 323, both with productType 320. A response
     * whose data, as text, is longer than 10 characters counts as holding the right and starts the
     * screen. For example, null data, or data whose text is "{}" (2 characters), fails and moves
     * on. When both checks fail, a dialog offers the purchase page.
     */
    private void queryProductRight() {
        // Each onResponse and onError branch below closes this loading dialog.
        loadingDialog();
        androidx.collection.ArrayMap<String, String> params = new androidx.collection.ArrayMap<>();
        params.put("pid", "6");
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        params.put("productId", "320");
        params.put("productType", "320");

        RetrofitHelper.getInstance()
                .getApi(AnztApi.class)
                .queryProductRight(params)
                .execute(new RetrofitCallBack<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse baseResponse) {
                        closeLoadingDialog();
                        if (baseResponse.getData() != null && baseResponse.getData().toString().length() > 10) {
                            goFilterResultNewActivity();
                        } else {
                            androidx.collection.ArrayMap<String, String> params = new androidx.collection.ArrayMap<>();
                            params.put("pid", "6");
                            params.put("aniuUid", UserManager.getInstance().getAniuUid());
                            params.put("productId", "323");
                            params.put("productType", "320");

                            RetrofitHelper.getInstance()
                                    .getApi(AnztApi.class)
                                    .queryProductRight(params)
                                    .execute(new RetrofitCallBack<BaseResponse>() {
                                        @Override
                                        public void onResponse(BaseResponse baseResponse) {
                                            closeLoadingDialog();
                                            if (baseResponse.getData() != null && baseResponse.getData().toString().length() > 10) {
                                                goFilterResultNewActivity();
                                            } else {
                                                closeLoadingDialog();
                                                SelectStockNoticeDialog noticeDialog = new SelectStockNoticeDialog(activity);
                                                noticeDialog.setTitleText(R.string.quick_stock_picking);
                                                noticeDialog.setMessage(R.string.quick_stock_picking_hint);
                                                noticeDialog.setNegativeText(R.string.think_again);
                                                noticeDialog.setPositiveText(R.string.stock_picking);
                                                noticeDialog.setCancelable(false);
                                                noticeDialog.setNegativeListener(view -> noticeDialog.dismiss());
                                                noticeDialog.setPositiveListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        // The purchase host depends on AppUtils.appName().
                                                        // Values 3 and 1 each pick their own host, with 1
                                                        // also adding an android/ segment; any other value
                                                        // uses AN_HOST.
                                                        if (3 == AppUtils.appName()) {
                                                            IntentUtil.openActivity(activity, AppConstant.WGP_HOST + BUY_SELECT_PRODUCT_PAGE);
                                                        } else if (1 == AppUtils.appName()) {
                                                            IntentUtil.openActivity(activity, AppConstant.DZ_HOST + "android/" + BUY_SELECT_PRODUCT_PAGE);
                                                        } else {
                                                            IntentUtil.openActivity(activity, AppConstant.AN_HOST + BUY_SELECT_PRODUCT_PAGE);
                                                        }
                                                    }
                                                });
                                                noticeDialog.show();

                                            }
                                        }

                                        // Same error handling as the first check: toast the server
                                        // message and close the loading dialog.
                                        @Override
                                        public void onError(BaseResponse errorResponse) {
                                            super.onError(errorResponse);
                                            toast(errorResponse.getMsg());
                                            closeLoadingDialog();
                                        }
                                    });
                        }
                    }

                    // If the first check fails with an error, the server message is toasted and
                    // the 323 check is not tried.
                    @Override
                    public void onError(BaseResponse errorResponse) {
                        super.onError(errorResponse);
                        toast(errorResponse.getMsg());
                        closeLoadingDialog();
                    }
                });
    }

}
