/*
 * Builds a stock-screening form from indicator groups fetched by getZb, a header grid of hot
 * items, and two groups built locally (exchanges first, filters last). Sector indicators come in
 * through EventBus. getData loads the groups for indexDirection. upPopData gathers every checked
 * entry from list, hotSelectlist and bkzbList into popList, which drives the match count and the
 * removable chips in the popup. Starting a filter checks login and product right, then
 * FilterResultData turns the selection into request params, asks for the total count and opens
 * FilterResultNewActivity when it is positive. Any handler that changes one of these lists
 * finishes with upPopData so the count and chips follow.
 */
package tv.aniu.dzlc.newquery;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.collection.ArrayMap;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.IndicatorBean;
import tv.aniu.dzlc.bean.NewXgResultBean;
import tv.aniu.dzlc.bean.ProductFlowBean;
import tv.aniu.dzlc.bean.QuickSelectStockFactor;
import tv.aniu.dzlc.bean.TradeDayBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseDialog;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.base.KanPanEvent;
import tv.aniu.dzlc.common.bean.BKZB;
import tv.aniu.dzlc.common.http.AniuApi;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.GsonUtils;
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

public class QuickSelectStockFragment extends BaseFragment {
    /**
     * Relative page path that showBuyProductDialog appends to a host chosen by app variant; the
     * query string is passed along unchanged.
     */
    private static final String BUY_SELECT_PRODUCT_PAGE = "anzt/FillOrder.html?product=eyJwcm9kdWN0SWQiOiIyNTcjODEiLCJvcmRlclR5cGUiOjUsInR5cGUiOiJzaW5nbGUiLCJwcmljZXMiOlt7InByb2R1Y3RJZCI6MjA1MiwicHJpY2UiOiIzODgiLCJvcmlnaW5QcmljZSI6IjM4OCIsInByaWNlSWQiOiI1OTMiLCJ0eXBlIjoi5LiA5pyIIn0seyJwcm9kdWN0SWQiOjI1NiwicHJpY2UiOiIyODAwIiwib3JpZ2luUHJpY2UiOiIyODAwIiwicHJpY2VJZCI6IjgwIiwidHlwZSI6IuS4gOW5tCJ9LHsicHJvZHVjdElkIjoyNTcsInByaWNlIjoiNzgwMCIsIm9yaWdpblByaWNlIjoiNzgwMCIsInByaWNlSWQiOiI4MSIsInR5cGUiOiLkuInlubQiLCJzZWxlY3QiOnRydWV9XX0%3D#/";


    /**
     * Created lazily by showPopLayout on first use; the close and reset listeners are attached in
     * the same block, so they only run once it exists.
     */
    private PopupWindow popLayout;
    RecyclerView         recyclerView;

    /**
     * Set to "1" or "2" by the up/down buttons in onClick. Sent to getZb and to
     * PlateChoseActivity; updateTextStyle treats any value other than "1" as the down side.
     */
    private String indexDirection = "1"; //哪个方向
    /**
     * Items of the first group returned by getZb, plus a locally appended "更多" entry at the end;
     * loops that want only real items stop at size()-1.
     */
    List<QuickSelectStockFactor.DataBean.ListBean> hotlist       = new ArrayList<>(); //热榜
    /**
     * Items chosen through PlateEvent with fromType "热门"; upPopData adds every entry to popList
     * without checking its flag.
     */
    List<QuickSelectStockFactor.DataBean.ListBean> hotSelectlist = new ArrayList<>(); //热榜
    /**
     * Groups shown by mAdapter; after getData, index 0 is the local exchange group and the last
     * index is the local "过滤" group.
     */
    List<QuickSelectStockFactor.DataBean>          list          = new ArrayList<>(); //条件
    private SearchItemAdapter mSearchPartItemAdapter;
    private TextView          upText;
    private TextView          downText;
    HeadQuickSelectStockChildAdapter headQuickSelectStockChildAdapter;

    /**
     * Rebuilt from scratch by upPopData on each change; its size is the selected count and its
     * entries become chips in the popup.
     */
    ArrayList<IndicatorBean> popList  = new ArrayList<>(); //选股器 底部长栏
    /**
     * The selection actually sent to the filter result page, built by FilterResultData from the
     * "过滤" group and popList.
     */
    ArrayList<IndicatorBean> nextList = new ArrayList<>();

    String ids   = "";
    /**
     * Taken from the "data" argument; getData remaps it to a group name and pre-checks that
     * group's isFk items.
     */
    String name  = "";

    private LinearLayout       llBottom;
    private TextView           selectTitle;
    private FlexboxLayout      flSelectTab;
    TextView                   tv_select_match;
    QuickSelectStockAdapter    mAdapter;
    PtrClassicFrameLayout      refresh;
    View                       pop;
    /**
     * Reused across FilterResultData calls and cleared at the start of each, so keys from an
     * earlier request such as sfzx or envChecks do not carry over.
     */
    private HashMap<String, String> params      = new HashMap<>();
    /**
     * Sector indicators replaced wholesale by the "6指标" event; getData does not clear them, so
     * checked entries survive a reload.
     */
    List<BKZB>                 bkzbList =new ArrayList<>();
    TextView tv_close;
    protected RecyclerView    mPtrRecyclerView;
    /**
     * True between onResume and onPause; the "去板块" handler ignores events while false, so a hidden
     * instance does not open PlateChoseActivity.
     */
    boolean isShow = false;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_quick_select_stock;
    }

    /**
     * Order matters: mAdapter must exist before initHeadView attaches the header to it, and
     * updateTextStyle needs upText and downText from that header. The trade-day and group requests
     * then start independently.
     */
    @Override
    protected void initView(View view) {

        // EventBus refuses a second register of the same subscriber, so the check keeps a repeated
        // initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        tv_select_match = view.findViewById(R.id.tv_select_match);
        llBottom        = view.findViewById(R.id.ll_bottom);
        //选择pop布局
        pop         = getLayoutInflater().inflate(R.layout.layout_pop_selected, null);
        selectTitle = pop.findViewById(R.id.tv_select_title);
        tv_close = pop.findViewById(R.id.tv_close);
        Bundle arguments = getArguments();
        // The "data" argument serves both as the pre-check label and as the adapter's constructor
        // argument; without arguments the default adapter is used and name stays empty.
        if(arguments != null){
            name = (String) arguments.get("data");
            mAdapter = new QuickSelectStockAdapter(true,(String) arguments.get("data"));
            String data = (String) arguments.get("data");
        }else{
            mAdapter = new QuickSelectStockAdapter();
        }

        // The header built here is replaced on each getData response, since initHeadView removes
        // existing headers before adding a new one.
        initHeadView();

        mPtrRecyclerView = (RecyclerView) view.findViewById(tv.aniu.dzlc.common.R.id.recyclerView);

        mPtrRecyclerView.setBackgroundColor(getContext().getResources().getColor(R.color.color_F5F5F5_100));
        mPtrRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mPtrRecyclerView.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dip2px(10)));
        mPtrRecyclerView.setPadding(DisplayUtil.dip2px(10), DisplayUtil.dip2px(10), DisplayUtil.dip2px(10), DisplayUtil.dip2px(10));
        mPtrRecyclerView.setAdapter(mAdapter);
        // Load-more is turned off because getZb returns all groups in one response.
        mAdapter.getLoadMoreModule().setAutoLoadMore(false);
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);

        refresh         = view.findViewById(R.id.refresh);
        refresh.setPullToRefresh(true);
        initListener(view);
        updateTextStyle();
        isTradeDay();
        getData();
    }

    /**
     * Only forwards the server's trade-day flag to mAdapter; the request is not tied to getData's,
     * so either may finish first.
     */
    private void isTradeDay() {
        RetrofitHelper.getInstance().getNKMApi(AniuApi.class).isTradeDay().execute(new Callback4Data<TradeDayBean>() {
            @Override
            public void onResponse(TradeDayBean data) {
                mAdapter.setTradeDay(data.isResult());
            }
        });
    }

    /**
     * Inflates a fresh header with its own grid and repoints recyclerView at it. The caller must
     * set the grid adapter afterwards, as getData does.
     */
    private void initHeadView(){
        View headView = View.inflate(activity, R.layout.head_quick_select_stock,null);
        upText = headView.findViewById(R.id.plate_chose_up);
        downText =headView.findViewById(R.id.plate_chose_down);
        // Both buttons route to this fragment's onClick, which switches indexDirection.
        upText.setOnClickListener(this);
        downText.setOnClickListener(this);

        recyclerView  = headView.findViewById(R.id.recyclerView);
        recyclerView.addItemDecoration(new GridSpaceItemDecoration(DisplayUtil.dip2px(5)));
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mAdapter.removeAllHeaderView();
        mAdapter.addHeaderView(headView);

    }

    private void initListener(View view) {
        // Pull-to-refresh hides the indicator after a fixed 1800 ms delay and then calls getData,
        // so the indicator is gone before the new data arrives.
        refresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, view, view1);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                ptrFrameLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refresh.refreshComplete();
                        getData();
                    }
                }, 1800);
            }
        });

        //去 筛选结果页
        view.findViewById(R.id.tv_start_filter).setOnClickListener(v -> {
            // The user must be logged in. Users whose profile already has the quick-select right
            // go straight to the filter; others go through the server check in queryProductRight.
            if (!UserManager.getInstance().isLogined()) {
                LoginManager.getInstance().showLogin(mContext);
                return;
            }
            if (!UserManager.getInstance().isLogined()) {
                LoginManager.getInstance().showLogin(getContext());
                return;
            }
            if (UserManager.getInstance().getUser().isQuickSelectRight()) {
                goFilterResultNewActivity();
            } else {
                queryProductRight();
            }
        });

        // Tapping the bottom bar toggles the popup of selected chips.
        llBottom.setOnClickListener(v -> showPopLayout());
    }

    /**
     * Checks two products in sequence with the same map, productId 320 first and then 323, and
     * goes to the filter on the first success. If both fail, getProductFlow decides between an
     * order-flow dialog and a buy dialog. Each response closes the loading dialog opened here.
     */
    private void queryProductRight() {
        loadingDialog();
        ArrayMap<String, String> rightParams = new ArrayMap<>();
        rightParams.put("pid", "6");
        rightParams.put("aniuUid", UserManager.getInstance().getAniuUid());
        rightParams.put("productId", "320");
        rightParams.put("productType", "320");
        RetrofitHelper.getInstance().getApi(AnztApi.class).queryProductRight(rightParams).execute(new RetrofitCallBack<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse baseResponse) {
                closeLoadingDialog();
                Object data = baseResponse.getData();
                // Success is judged only by the length of the data's string form: null, or a short
                // value such as "[]" (2 characters), counts as no right.
                if (data != null && data.toString().length() > 10) {
                    goFilterResultNewActivity();
                } else {
                    // Only productId changes for the second check; pid, aniuUid and productType
                    // keep the values set above.
                    rightParams.put("productId", "323");
                    RetrofitHelper.getInstance().getApi(AnztApi.class).queryProductRight(rightParams).execute(new RetrofitCallBack<BaseResponse>() {
                        @Override
                        public void onResponse(BaseResponse baseResponse) {
                            closeLoadingDialog();
                            Object data = baseResponse.getData();
                            if (data != null && data.toString().length() > 10) {
                                goFilterResultNewActivity();
                            } else {
                                getProductFlow();
                            }

                        }
                    });
                }
            }

        });
    }

    /**
     * go to 筛选结果页
     */
    private void goFilterResultNewActivity() {
        // popList is rebuilt from the current checks before the request is built, so
        // FilterResultData never sends a stale selection.
        popList.clear();
        upPopData();
        FilterResultData();
    }

    /**
     * pop data
     */
    private void upPopData() {
        // Fills popList in a fixed order: checked items of each group in list order, then every
        // hotSelectlist entry, then checked sector indicators. For example, 2 checked group items,
        // 1 hot pick and 1 checked sector give a count of "4".
        popList.clear();
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).getList().size(); j++) {
                if (list.get(i).getList().get(j).isCheck()) {
                    IndicatorBean indicatorBean = new IndicatorBean(list.get(i).getList().get(j).getZbId(), list.get(i).getList().get(j).getTypeId(), list.get(i).getList().get(j).getName(), list.get(i).getList().get(j).getBoardType());
                    popList.add(indicatorBean);
                }
            }
        }
        for (int i = 0; i < hotSelectlist.size(); i++) {
            IndicatorBean indicatorBean = new IndicatorBean(hotSelectlist.get(i).getZbId(), hotSelectlist.get(i).getTypeId(), hotSelectlist.get(i).getName(),hotSelectlist.get(i).getBoardType());
            popList.add(indicatorBean);
        }

        for (int i = 0; i < bkzbList.size(); i++) {
            if(bkzbList.get(i).check){
                // Sector entries get typeId 9 and an empty boardType; the numeric zbid becomes the
                // string id.
                IndicatorBean indicatorBean = new IndicatorBean(bkzbList.get(i).getZbid() + "", 9, bkzbList.get(i).getZbmc(),"");
                popList.add(indicatorBean);
            }

        }
        // The bottom-bar count and the popup title both show popList's size, so they stay equal
        // after each rebuild.
        tv_select_match.setText(popList.size()+"");
        selectTitle.setText(getResources().getString(R.string.selected_filter_result, popList.size()));
    }

    /**
     * The selected direction button gets white text; the other button goes back to its own color,
     * with a different color resource for each side.
     */
    private void updateTextStyle(){
        if (indexDirection.equals("1")) {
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
     * Full reload for the current direction. It rebuilds the header grid, the group list and the
     * hot selections, then recounts popList.
     */
    protected void getData() {
        HashMap<String,String>map = new HashMap<>();
        map.put("indexDirection",indexDirection);

        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .getZb(map)
                .execute(new Callback4List<QuickSelectStockFactor.DataBean>() {

                    @Override
                    public void onResponse(List<QuickSelectStockFactor.DataBean> data) {
                        super.onResponse(data);
                        initHeadView();
                        // The first server group feeds only the header grid; it is removed from
                        // data at the remove(0) below, so it is not shown again as a group.
                        hotlist = data.get(0).getList();
                        QuickSelectStockFactor.DataBean.ListBean listBean = new QuickSelectStockFactor.DataBean.ListBean();
                        listBean.setName("更多");
                        // Unlike refreshHead, this "更多" entry gets no zbId.
                        hotlist.add(listBean);
                        headQuickSelectStockChildAdapter = new HeadQuickSelectStockChildAdapter(hotlist);
                        recyclerView.setAdapter(headQuickSelectStockChildAdapter);

                        // After the hot group is removed, the exchange group goes to index 0 and
                        // the "过滤" group to the end. onEvent(PlateEvent) relies on the "过滤" group
                        // being last.
                        data.remove(0);
                        data.add(0,getJYSData());
                        data.add(getGLData());

                        // Maps the argument label to the group name it should match, e.g. "金叉死叉"
                        // becomes "技术指标". Labels without a case are compared as they are.
                        switch (name){
                            case "基本面":
                                    name = "基本面";
                                    break;
                            case "金叉死叉":
                                name = "技术指标";
                                break;
                            case "独家统计":
                                name = "独家";
                                break;
                            case "市值涨跌":
                                name = "市值";
                                break;
                            case "股价涨跌":
                                name = "股价";
                                break;
                            case "资金涨跌":
                                name = "资金";
                                break;
                            case "顶底背离":
                                name = "K线形态";
                                break;
                        }
                        // In the matching group, each item with isFk set starts checked; no other
                        // group is changed.
                        for (int i = 0; i < data.size(); i++) {
                            if (name.equals(data.get(i).getName())) {
                                for (int j = 0; j < data.get(i).getList().size(); j++) {
                                    if (data.get(i).getList().get(j).isFk()) {
                                        data.get(i).getList().get(j).check = true;
                                    }
                                }
                            }
                        }
                        list = data;
                        mAdapter.setList(data);

                        // The "0" texts below are overwritten right after by upPopData. It counts
                        // the default exchange checks, the isFk pre-checks and any checked
                        // sectors, so the shown count after a load can be above 0.
                        popList.clear();
                        hotSelectlist.clear();

                        tv_select_match.setText("0");
                        selectTitle.setText(getResources().getString(R.string.selected_filter_result, 0));
                        updateTextStyle();
                        upPopData();
                    }
                });
    }
    /**
     * Order here is noLimit, noST, selectByXgbk, myStocks. onEvent(PlateEvent) checks index 0
     * (noLimit) and index 2 (selectByXgbk) by position, so reordering breaks it. None starts
     * checked.
     */
    private QuickSelectStockFactor.DataBean getGLData() {
        QuickSelectStockFactor.DataBean data = new QuickSelectStockFactor.DataBean();
        data.setName("过滤");

        QuickSelectStockFactor.DataBean.ListBean listBean2 = new QuickSelectStockFactor.DataBean.ListBean();
        listBean2.setName("ST剔除");
        listBean2.setZbId("noST");
        QuickSelectStockFactor.DataBean.ListBean listBean1 = new QuickSelectStockFactor.DataBean.ListBean();
        listBean1.setName("涨跌停剔除");
        listBean1.setZbId("noLimit");

        QuickSelectStockFactor.DataBean.ListBean listBean3 = new QuickSelectStockFactor.DataBean.ListBean();
        listBean3.setName("联动板块选股");
        listBean3.setZbId("selectByXgbk");

        QuickSelectStockFactor.DataBean.ListBean listBean4 = new QuickSelectStockFactor.DataBean.ListBean();
        listBean4.setName("自选股中筛选");
        listBean4.setZbId("myStocks");



        List<QuickSelectStockFactor.DataBean.ListBean> listGZ = new ArrayList<>();
        listGZ.add(listBean1);
        listGZ.add(listBean2);
        listGZ.add(listBean3);
        listGZ.add(listBean4);
        data.setList(listGZ);

        return data;
    }

    /**
     * 交易所配置
     */
    private QuickSelectStockFactor.DataBean getJYSData(){
        // Each entry of the stock_jys array becomes an item whose name and id are the same string.
        // FilterResultData recognises these items by matching ids against the same array.
        QuickSelectStockFactor.DataBean data = new QuickSelectStockFactor.DataBean();
        data.setName("交易所");
        String[] jys = getResources().getStringArray(R.array.stock_jys);
        List<QuickSelectStockFactor.DataBean.ListBean> list = new ArrayList<>();
        for (String j : jys) {
            QuickSelectStockFactor.DataBean.ListBean listBean1 = new QuickSelectStockFactor.DataBean.ListBean();
            listBean1.setName(j);
            listBean1.setZbId(j);
            // Every exchange starts checked except "京市".
            listBean1.setCheck(!"京市".equals(j));
            list.add(listBean1);
        }
        data.setList(list);
        return data;
    }


    /**
     * 获取购买的流程图信息
     */
    protected void getProductFlow() {
        // Does nothing without a network. Otherwise it looks for a pending order flow of type 101
        // for product 257 and shows its message. If there is no such flow, or the list is null or
        // empty, it shows the buy dialog instead.
        if (!NetworkUtil.isNetworkAvailable(true)) {
            return;
        }
        ArrayMap<String, String> flowParams = new ArrayMap<>();
        flowParams.put("aniuUid", UserManager.getInstance().getAniuUid());
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getProductFlow(flowParams).execute(new Callback4List<ProductFlowBean.DataBean>() {
            @Override
            public void onResponse(List<ProductFlowBean.DataBean> dataBeans) {

                // 查找产品 257 的订单流程
                if (dataBeans != null && !dataBeans.isEmpty()) {
                    for (ProductFlowBean.DataBean bean : dataBeans) {
                        if (101 == bean.getProductType() && 257 == bean.getProductId()) {
                            BaseDialog dialog = new ProductFlowDialog(activity, bean.getMessage());
                            dialog.show();
                            dialog.setPositiveListener(view -> {
                                Bundle bundle = new Bundle();
                                // The step value combines node type and operation type; the order
                                // detail number lets the flow page open that order.
                                bundle.putString("step", bean.getNodeType() + bean.getOpType());
                                bundle.putString("orderDetailNumber", bean.getOrderDetailNumber());
                                IntentUtil.openProductFlowActivity(activity, bundle);
                            });
                            // Returning after the first match keeps the buy dialog from also
                            // appearing.
                            return;
                        }
                    }

                    showBuyProductDialog();
                } else {
                    showBuyProductDialog();
                }

            }
        });

    }

    /**
     * 购买选股
     */
    private void showBuyProductDialog() {
        // A non-cancelable dialog: the negative button only dismisses it, and the positive button
        // opens the purchase page.
        SelectStockNoticeDialog dialog = new SelectStockNoticeDialog(activity);
        dialog.setTitleText(R.string.quick_stock_picking);
        dialog.setMessage(R.string.quick_stock_picking_hint);
        dialog.setNegativeText(R.string.think_again);
        dialog.setPositiveText(R.string.stock_picking);
        dialog.setCancelable(false);
        //取消/我再想想
        dialog.setNegativeListener(view -> dialog.dismiss());
        //选股
        dialog.setPositiveListener(view -> {
            // The host depends on AppUtils.appName(): variant 3 and the fallback use their hosts
            // directly, and variant 1 inserts an "android/" path segment.
            if (3 == AppUtils.appName()) {
                IntentUtil.openActivity(activity, AppConstant.WGP_HOST + BUY_SELECT_PRODUCT_PAGE);
            } else if (1 == AppUtils.appName()) {
                IntentUtil.openActivity(activity, AppConstant.DZ_HOST + "android/" + BUY_SELECT_PRODUCT_PAGE);
            } else {
                IntentUtil.openActivity(activity, AppConstant.AN_HOST + BUY_SELECT_PRODUCT_PAGE);
            }
        });
        dialog.show();
    }

    /**
     * 筛选
     */
    private void FilterResultData() {

        // Both collections are reused across calls and cleared first, so nothing from an earlier
        // screening leaks into this one.
        params.clear();
        nextList.clear();
        // nextList starts with the checked items of the "过滤" group and then has the rest of
        // popList appended.
        for (int j = 0; j < list.size(); j++) {
            if("过滤".equals(list.get(j).getName())){
                //将选中的添加到nextList中
                for (int i = 0; i < list.get(j).getList().size(); i++) {
                    if (list.get(j).getList().get(i).isCheck()) {
                        IndicatorBean indicatorBean = new IndicatorBean(list.get(j).getList().get(i).getZbId(), list.get(j).getList().get(i).getTypeId(), list.get(j).getList().get(i).getName(),list.get(j).getList().get(i).getBoardType());
                        nextList.add(indicatorBean);
                    }
                }
            }
        }

        //本地添加pop数据
        int filterCount = nextList.size();
        // filterCount is taken before appending, so each popList entry is compared only with the
        // "过滤" items at the front. Those items are already in popList because they are checked in
        // list. Example: filters [noST], popList [noST, X] gives nextList [noST, X].
        for (IndicatorBean p : popList) {
            boolean dup = false;
            for (int k = 0; k < filterCount && !dup; k++) {
                dup = TextUtils.equals(nextList.get(k).getId(), p.getId());
            }
            if (!dup) nextList.add(p);
        }
        StringBuilder envChecks = new StringBuilder();
        //选中的交易所
        List<String> exchange = new ArrayList<>();
        ArrayList<String> jysList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.stock_jys)));
        List<Map<String,String>> conds = new ArrayList<>();
        Map<String,String> map;
        // Each item goes to one place by id. The three environment ids go to envChecks. Exchange
        // names go to exchange. myStocks sets sfzx=1 with the user id. Everything else becomes a
        // conds entry with typeId, zbId and name.
        for (IndicatorBean d : JSON.parseArray(new Gson().toJson(nextList), IndicatorBean.class)) {
            if("noLimit".equals(d.getId())||"noST".equals(d.getId())||"selectByXgbk".equals(d.getId())){
                envChecks.append(d.getId()).append(",");
            }else if(jysList.contains(d.getId())){
                exchange.add(d.getId());
            }else{
                if ("myStocks".equals(d.getId())) {
                    params.put("sfzx","1");
                    params.put("aniuUid", UserManager.getInstance().getAniuUid());
                }else {
                    map = new HashMap<>();
                    map.put("typeId", String.valueOf(d.getTypeId()));
                    map.put("zbId", d.getId());
                    map.put("name", d.getName());
                    conds.add(map);
                }
            }
        }

        if(envChecks.length()!=0){
            // Drops the trailing comma, e.g. "noLimit,noST," becomes "noLimit,noST"; the key is
            // omitted when nothing was chosen.
            String checks = envChecks.deleteCharAt(envChecks.length() - 1).toString();
            params.put("envChecks", checks);
        }
        //exchange
        if (!exchange.isEmpty()) {
            // The exchange list is JSON inside a JSON string: with exchanges A and B, envParams is
            // [{"key":"exchange","value":"[\"A\",\"B\"]"}]. The key is omitted when no exchange is
            // checked.
            Map<String, String> value = new HashMap<>();
            value.put("key", "exchange");
            value.put("value", GsonUtils.toJson(exchange));
            List<Map<String, String>> envParams = new ArrayList<>();
            envParams.add(value);
            params.put("envParams", GsonUtils.toJson(envParams));
        }

        // conds is always sent, as "[]" when only filters or exchanges were chosen.
        params.put("conds", new Gson().toJson(conds));
        // Asks for rows 1 to 20; the response here is used only for its total count, and the
        // result page gets the selection itself.
        params.put("gppf", "0");
        params.put("startNum", String.valueOf(1));
        params.put("endNum", String.valueOf(20));

        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .getXgResult(params)
                .execute(new Callback4Data<NewXgResultBean>() {
                    @Override
                    public void onResponse(NewXgResultBean data) {
                        try {
                            // A positive total opens the result page with nextList as JSON. Zero,
                            // a negative value or a non-numeric total all end in the same "no
                            // matching stocks" toast.
                            int i = Integer.parseInt(data.getTotalCount());
                            if (i > 0) {
                                Intent intent = new Intent(activity, FilterResultNewActivity.class);
                                intent.putExtra("data", new Gson().toJson(nextList));
                                startActivity(intent);
                            } else {
                                toast("没有符合条件的股票");
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            toast("没有符合条件的股票");
                        }

                    }

                    // The loading dialog is closed once the request finishes, whatever the
                    // outcome.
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
     * Only the direction buttons are handled here; fast repeat taps are dropped by
     * AppUtils.isFastDoubleClick.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(AppUtils.isFastDoubleClick()){
            return;
        }
        int id = v.getId();
        if (id == R.id.plate_chose_up) {
            // Tapping the direction already selected does nothing, which avoids a needless header
            // reload.
            if(upText.isSelected()) return;
            indexDirection = "1";
            updateTextStyle();
            // Switching direction reloads only the header grid; the group list and popList keep
            // their checks.
            refreshHead();
        } else if (id == R.id.plate_chose_down) {
            if(downText.isSelected()) return;
            indexDirection = "2";
            updateTextStyle();
            refreshHead();
        }
    }

    /**
     * Unregistering here pairs with the register in initView, so events stop once the fragment is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Every BaseEventBusBean subscriber in this class receives each such event and filters by tag;
     * this one opens sector choice only while the fragment is visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEventBusBean bean) {
        if ("去板块".equals(bean.tag)) {
            if(!isShow)   return;
            Intent intent = new Intent(getContext(), PlateChoseActivity.class);
            intent.putExtra("data", new Gson().toJson(hotSelectlist));
            intent.putExtra("indexDirection", indexDirection);
            // Hot picks go as JSON and sector indicators as a Serializable list, so the sector
            // page can show the current selection.
            intent.putExtra("6指标",(Serializable)bkzbList);
            getContext().startActivity(intent);
        }

    }
    /**
     * Replaces bkzbList with the list carried by the event and recounts, so sector checks come
     * back from the sector page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent6(BaseEventBusBean bean) {
        if ("6指标".equals(bean.tag)) {
            bkzbList = bean.BKZB;
            upPopData();
        }

    }


    /**
     * A "out" tag triggers a full reload through getData, which also clears hot picks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOut(BaseEventBusBean bean) {
        if (bean == null) return;
        if (bean.tag == "out") {
            getData();
        }
    }

    /**
     * Checks items whose names appear in the comma-separated titles, across all groups in order.
     * Each title is used up at its first match; e.g. "A,B" checks the first item named A and the
     * first named B, then stops searching.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKanPanEvent(KanPanEvent event) {
        ArrayList<String> titleList = new ArrayList<>(Arrays.asList(event.getKanPanTitles().split(",")));
        if(titleList.size() == 0) return;
        for (QuickSelectStockFactor.DataBean dataBean:list) {
            List<QuickSelectStockFactor.DataBean.ListBean> dataBeans = dataBean.getList();
            for (QuickSelectStockFactor.DataBean.ListBean listBean : dataBeans) {
                // Matching is by display name only, and titles that match no item are simply left
                // over.
                if (!titleList.contains(listBean.getName())) continue;
                listBean.setCheck(true);
                titleList.remove(listBean.getName());
                if (titleList.isEmpty()) break;
            }
            if (titleList.isEmpty()) break;
        }
        mAdapter.notifyDataSetChanged();
        upPopData();
    }

    /**
     * Paired with onResume to keep isShow in step with visibility.
     */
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
     * pop 重置
     */
    private void clearSelection(View v) {
        // Clears local selections and starts an async reload. The reload's response rebuilds
        // hotlist and list and recounts, including any still-checked sectors.
        popList.clear();
        getData();
        tv_select_match.setText("0");
        selectTitle.setText(getResources().getString(R.string.selected_filter_result, 0));
        hotlist.clear();
        hotSelectlist.clear();
        popLayout.dismiss();
    }

    /**
     * 选择条件 pop 数据
     */
    private void showPopLayout() {
        // The window behind is dimmed to 0.6 here and set back to 1 by the dismiss listener, so
        // every path that closes the popup restores it.
        AppUtils.setBackgroundAlpha(activity, 0.6f);
        if (popLayout == null) {
            flSelectTab = pop.findViewById(R.id.fl_select_tab);
            showSelectLayout();
            TextView tv_select_clear = pop.findViewById(R.id.tv_select_clear);
            tv_close.setOnClickListener(v -> popLayout.dismiss());
            tv_select_clear.setOnClickListener(this::clearSelection);
            // Focusable and outside-touchable, so a tap outside or the back key dismisses it.
            popLayout = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popLayout.setOutsideTouchable(true);
            popLayout.setAnimationStyle(R.style.pop_animation);
            popLayout.setOnDismissListener(() -> AppUtils.setBackgroundAlpha(activity, 1f));
        }
        // Acts as a toggle; when opening, the chips are rebuilt from the current popList so they
        // match any changes made while the popup was closed.
        if (popLayout.isShowing()) {
            popLayout.dismiss();
        } else {
            int[] location = new int[2];
            llBottom.getLocationOnScreen(location);
            popLayout.showAtLocation(llBottom, Gravity.BOTTOM, 0, 0);
            popLayout.showAtLocation(llBottom, Gravity.BOTTOM, 0, 0);

            showSelectLayout();
            selectTitle.setText(getResources().getString(R.string.selected_filter_result, popList.size()));
        }
    }

    /**
     * show included result
     */
    private void showSelectLayout() {
        // One chip per popList entry, each with a close icon on the right; all chips share one
        // LayoutParams instance.
        int paddingLR = DisplayUtil.dip2px(8);
        int paddingTB = DisplayUtil.dip2px(3);
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, paddingLR, paddingLR, 0);

        flSelectTab.removeAllViews();
        for (int i = 0; i < popList.size(); i++) {
            IndicatorBean indicator = popList.get(i);
            TextView      child     = new TextView(mContext);
            child.setPadding(paddingLR, paddingTB, paddingLR, paddingTB);
            child.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_selector_stock_tab));

            Drawable close = ContextCompat.getDrawable(mContext, R.drawable.quick_close);
            if (close != null) {
                close.setBounds(0, 0, close.getMinimumWidth(), close.getMinimumHeight());
                child.setCompoundDrawables(null, null, close, null);
                child.setCompoundDrawablePadding(paddingLR);
            }

            child.setText(indicator.getName());
            child.setGravity(Gravity.CENTER);
            child.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            child.setTextColor(0xFFC03C33);
            child.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            child.setSingleLine();
            flSelectTab.addView(child, layoutParams);
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //删除需要同步list
                    for (int i = 0; i < bkzbList.size(); i++) {
                        // Removal matches by display name; only the first sector with that name is
                        // unchecked.
                        if (bkzbList.get(i).getZbmc().equals(indicator.getName())) {
                            bkzbList.get(i).check = false;
                            break;
                        }
                    }
                    // The chip is removed from the layout directly rather than by rebuilding all
                    // chips.
                    flSelectTab.removeView(child);

                    if (mSearchPartItemAdapter != null) {
                        mSearchPartItemAdapter.notifyDataSetChanged();
                    }
                    // The header grid, hot picks and each group are unchecked by name as well, so
                    // every source of this entry is cleared before the recount.
                    for (int j = 0; j < hotlist.size(); j++) {
                        if (hotlist.get(j).getName().equals(indicator.getName())) {
                            hotlist.get(j).setCheck(false);
                            break;
                        }
                    }
                    for (int i = 0; i < hotSelectlist.size(); i++) {
                        if (hotSelectlist.get(i).getName().equals(indicator.getName())) {
                            hotSelectlist.remove(i);
                            break;
                        }
                    }

                    // In each group only the first item with that name is unchecked, but the same
                    // name in several groups is unchecked in each.
                    for (int i = 0; i < list.size(); i++) {
                        for (int j = 0; j < list.get(i).getList().size(); j++) {
                            if (list.get(i).getList().get(j).getName().equals(indicator.getName())) {
                                list.get(i).getList().get(j).setCheck(false);
                                break;
                            }
                        }
                    }
                    // The header and main lists are refreshed, then upPopData recounts without the
                    // removed entry.
                    headQuickSelectStockChildAdapter.notifyDataSetChanged();
                    mAdapter.notifyDataSetChanged();
                    upPopData();

                }
            });

        }
    }



    /**
     * Reloads only the header grid for the new direction. Hot picks stay checked by name, and a
     * trailing "更多" entry with zbId "000" is appended.
     */
    protected void refreshHead(){
        HashMap<String,String>map = new HashMap<>();
        map.put("indexDirection",indexDirection);
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .getZb(map)
                .execute(new Callback4List<QuickSelectStockFactor.DataBean>() {
                    @Override
                    public void onResponse(List<QuickSelectStockFactor.DataBean> data) {
                        super.onResponse(data);
                        // Unlike getData, the hot group is not removed from the main list here,
                        // because list is left untouched.
                        hotlist = data.get(0).getList();

                        // Re-marks grid items whose names match a current hot pick, since the new
                        // response arrives unchecked.
                        for (int i = 0; i < hotSelectlist.size(); i++) {
                            for (int j = 0; j < hotlist.size(); j++) {
                                if (hotlist.get(j).getName().equals(hotSelectlist.get(i).getName())) {
                                    hotlist.get(j).setCheck(true);
                                }
                            }
                        }
                        String s = new Gson().toJson(hotlist);
                        QuickSelectStockFactor.DataBean.ListBean listBean = new QuickSelectStockFactor.DataBean.ListBean();
                        listBean.setName("更多");
                        listBean.setZbId("000");
                        hotlist.add(listBean);

                        headQuickSelectStockChildAdapter = new HeadQuickSelectStockChildAdapter(hotlist);
                        recyclerView.setAdapter(headQuickSelectStockChildAdapter);

                    }
                });
    }

    /**
     * Keeps three places in step with a sector choice: the hot picks list (only for "热门" events),
     * the header grid flag, and certain "过滤" items chosen by id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlateEvent event) {
        // A deselect removes the first hot pick with that name; a select appends a new checked
        // entry.
        if ("热门".equals(event.getFromType())) {
            if(!event.isChose()){
                for (int i = 0; i < hotSelectlist.size(); i++) {
                    if(hotSelectlist.get(i).getName().equals(event.getName())){
                        hotSelectlist.remove(i);
                        break;
                    }
                }
            }else{
                QuickSelectStockFactor.DataBean.ListBean listBean = new QuickSelectStockFactor.DataBean.ListBean();
                listBean.setCheck(true);
                listBean.setName(event.getName());
                listBean.setZbId(event.getId());
                listBean.setBoardType(event.getBoardType());
                listBean.setTypeId(-1);//板块
                hotSelectlist.add(listBean);
            }
        }
        // Stops before the trailing "更多" entry and updates only the first item with a matching id.
        for (int i = 0; i < hotlist.size()-1; i++) {
            if(hotlist.get(i).getZbId().equals(event.getId())){
                hotlist.get(i).setCheck(event.isChose());
                break;
            }
        }
        // Only a selection with a non-empty id can auto-check a filter; deselecting leaves the
        // filters as they are.
        if(event.isChose() && !TextUtils.isEmpty(event.getId())){
            if(event.getId().equals("201") ||
                    event.getId().equals("202") ||
                    event.getId().equals("203") ||
                    event.getId().equals("204") ||
                    event.getId().equals("205") ||
                    event.getId().equals("206")){
                // Index 2 of the last group is selectByXgbk in getGLData's order; ids 201 to 206
                // turn it on.
                list.get(list.size() - 1).getList().get(2).check = true;
            }
            else if(event.getId().equals("102") ||
                    event.getId().equals("103") ||
                    event.getId().equals("104") ||
                    event.getId().equals("107") ){
                // Index 0 of the last group is noLimit; ids 102, 103, 104 and 107 turn it on.
                list.get(list.size() - 1).getList().get(0).check = true;
            }

        }
        headQuickSelectStockChildAdapter.notifyDataSetChanged();
        mAdapter.notifyDataSetChanged();
        // Recounts after all three places are updated, so the count and chips include the change.
        upPopData();
    }
}
