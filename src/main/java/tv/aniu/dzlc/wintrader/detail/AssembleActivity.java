/*
 * Shows a quote detail screen for one stock or index, identified by symbol, name, market and type
 * taken from a deep-link query or from intent extras. Quotes flow through getLastMarketData: it
 * loads and caches the simple info, then fetches the live quote, copies the info's sector fields
 * onto it, and renders it through handleMarketData into ContentView and the title bar. A TimeCount
 * made in onStart and cancelled in onStop repeats that fetch, and stops early on a closing status.
 * The watchlist button's label doubles as its state, and it drives either a delete request or a
 * group-picker dialog that ends in moveStock. EventBus subscribers reload the quote on Bundle
 * events and open assessment screens on String events.
 */
package tv.aniu.dzlc.wintrader.detail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;

import androidx.collection.ArrayMap;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.CheckMyStockBean;
import tv.aniu.dzlc.bean.IndexSimpleInfoBean;
import tv.aniu.dzlc.bean.SelfSelectTabsBean;
import tv.aniu.dzlc.bean.SortHeadBean;
import tv.aniu.dzlc.bean.StockParams;
import tv.aniu.dzlc.bean.StockSimpleInfoBean;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.http.NewStockApi;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.OkHttpUtils;
import tv.aniu.dzlc.common.http.okhttp.callback.Callback4List;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.CollectionUtils;
import tv.aniu.dzlc.common.util.GsonUtils;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.ParseUtil;
import tv.aniu.dzlc.common.util.TimeCount;
import tv.aniu.dzlc.common.widget.pop.AchievementDialog;
import tv.aniu.dzlc.common.widget.pop.ShareDialog;
import tv.aniu.dzlc.common.widget.pop.TitleEditDialog;
import tv.aniu.dzlc.common.widget.ptrlib.widget.PtrScrollView;
import tv.aniu.dzlc.community.activity.TopicDetailActivity;
import tv.aniu.dzlc.integral.IntegralUtils;
import tv.aniu.dzlc.pop.MoveStocksListDialog;
import tv.aniu.dzlc.step.assessment.AssessmentActivity;
import tv.aniu.dzlc.step.assessment.AssessmentResultActivity;
import tv.aniu.dzlc.step.information.InformationActivity;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;
import tv.aniu.dzlc.wintrader.bean.StockInfoData;
import tv.aniu.dzlc.wintrader.https.callback.SBCallBack;

public class AssembleActivity extends BaseActivity {
    /**
     * Zero takes the stock path in getLastMarketData, sharing and point rewards; any other value
     * takes the index path.
     */
    private int type;
    /**
     * Set from the launch data, then overwritten by the market carried in the fetched simple info,
     * so the quote requests send that value.
     */
    private int market;
    private String initName;
    private String symbol;
    /**
     * Displays the quote's hsl value, and tapping it opens the achievement dialog.
     */
    TextView indexDesction;
    private TextView marketDetailDate, marketDetailName;
    /**
     * The group named "全部" from the last group list; it is checked and placed first in the picker.
     */
    SelfSelectTabsBean.DataBean dataBean;
    private TextView tvDelOptional;
    private PtrScrollView mPtrScrollView;
    private ContentView mContentView;
    /**
     * Recreated in each onStart; the quote callbacks cancel it on a closing status, so it is
     * assumed non-null once they run.
     */
    private TimeCount mTimeCount;
    /**
     * Cached simple info for the current stock; it is reused only while its id equals symbol.
     */
    private StockSimpleInfoBean stockInfoBean;
    private IndexSimpleInfoBean indexInfoBean;
    /**
     * Latest live quote; null until the first successful response, and kept across onNewIntent
     * until new data replaces it.
     */
    private StockInfoData lastMarketData;
    /**
     * Polling interval in milliseconds, 30 seconds per tick.
     */
    private static final int REFRESH_TIME = 30000;
    private boolean needRefresh = false;
    /**
     * When true, the title line shows price and change instead of status, date and time; nothing
     * in this class sets it.
     */
    boolean titletag;
    /**
     * Replaced by the server list in getGroupListData, then filtered and passed to the picker
     * dialog.
     */
    List<SelfSelectTabsBean.DataBean> tabsList = new ArrayList<>();


    @Override
    protected void beforeViews() {
        // The check avoids registering twice, which EventBus rejects with an exception; onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Bundle bundle = getIntent().getExtras();
        Uri uri = getIntent().getData();
        // Deep-link query parameters take priority over extras, and ParseUtil converts their text
        // to ints.
        if (uri != null) {
            symbol = uri.getQueryParameter("symbol");
            initName = uri.getQueryParameter("name");
            market = ParseUtil.parseInt(uri.getQueryParameter("market"));
            type = ParseUtil.parseInt(uri.getQueryParameter("type"));
        } else if (bundle != null) {
            symbol = bundle.getString("symbol");
            initName = bundle.getString("name");
            market = bundle.getInt("market");
            type = bundle.getInt("type");
        }
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.wintrader_activity_main;
    }

    /**
     * Gives the trading-status code, preferring the live quote over the cached stock info, and
     * falls back to "1" before either has loaded.
     */
    public String getSszt() {
        if (lastMarketData != null) {
            return lastMarketData.getStatusdesNumber();
        } else if (stockInfoBean != null) {
            return stockInfoBean.getSsztNumber();
        }
        return "1";
    }

    /**
     * Text counterpart of getSszt, using the same order of preference and falling back to "交易中"
     * (trading).
     */
    public String getSsztText() {
        if (lastMarketData != null) {
            return lastMarketData.getStatusdes();
        } else if (stockInfoBean != null) {
            return stockInfoBean.getSszt();
        }
        return "交易中";
    }

    @Override
    protected void initView() {
        // For one app variant, the same four launch values are forwarded to AssembleDzcjActivity
        // and this screen closes; returning here skips every view lookup, which is why onDestroy
        // checks mContentView for null.
        if (1 == AppUtils.appName()) {
            startActivity(new Intent(activity, AssembleDzcjActivity.class)
                    .putExtra("symbol", symbol)
                    .putExtra("name", initName)
                    .putExtra("market", market)
                    .putExtra("type", type));
            finish();
            return;
        }
        findViewById(R.id.market_detail_share).setOnClickListener(this);
        marketDetailName = findViewById(R.id.market_detail_name);
        marketDetailName.setText(initName);
        marketDetailDate = findViewById(R.id.market_detail_date);
        marketDetailDate.setVisibility(View.VISIBLE);
        indexDesction = findViewById(R.id.tv_advance_notice);
        indexDesction.setOnClickListener(this);
        findViewById(R.id.index_optional).setOnClickListener(this);
        findViewById(R.id.tv_comment).setOnClickListener(this);
        findViewById(R.id.tv_share).setOnClickListener(this);
        tvDelOptional = findViewById(R.id.tv_del_optional);
        mPtrScrollView = findViewById(R.id.ptrScrollView);
        mContentView = new ContentView(this);
        mContentView.setBaseData(symbol, initName, market, type);
        mPtrScrollView.setContentView(mContentView);
        // Pull-to-refresh is off because updates come from the timer and from events instead.
        mPtrScrollView.canRefresh = false;
        mPtrScrollView.setOnScrollChangeListener(mContentView.getScrollListener());
        // The watchlist state is asked for only when logged in; otherwise the button keeps its
        // layout default until a userUpdated event arrives.
        if (UserManager.getInstance().isLogined()) {
            UserManager.getInstance().updateUser(userInfo -> {
            });
            checkMyStock();
        }
    }

    /**
     * 添加/删除自选
     *
     * @param contrast true 删除 false 添加
     */
    private void changeStockState(boolean contrast) {
        // A rapid second tap is rejected before any request is sent, so one tap never sends two
        // add or delete requests.
        if (AppUtils.isMyFastDoubleClick()) {
            toast("请勿快速点击");
            return;
        }
        // A login with an empty uid is treated like no login and opens the login screen.
        if (UserManager.getInstance().isLogined() && !TextUtils.isEmpty(UserManager.getInstance().getAniuUid())) {
            loadingDialog();
            // Adding does not hit the server directly: it loads the groups and lets the user pick
            // them, and the loading dialog opened above stays up until moveStock answers or the
            // group request fails.
            if (!contrast) {
                getGroupListData();
            } else {
                // Deletion sends a one-element JSON list of {symbol, stocktype}, URL-encoded, with
                // deleteAll "1".
                List<StockParams> paramsList = new ArrayList<>();
                StockParams stockParams = new StockParams();
                stockParams.setStocktype(String.valueOf(type));
                stockParams.setSymbol(symbol);
                paramsList.add(stockParams);
                Gson gson = new Gson();
                TreeMap<String, String> treeMap = new TreeMap<>();
                treeMap.put("aniuUid", UserManager.getInstance().getAniuUid());
                treeMap.put("deleteAll", "1");
                try {
                    treeMap.put("stocks", URLEncoder.encode(gson.toJson(paramsList), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                OkHttpUtils.get()
                        .url("https://stockapi.example/algoquote-api/api/v2/deleteStockFromGroup2")
                        .signNoneParams(treeMap)
                        .build()
                        .execute(new SBCallBack<String>(String.class) {

                            @Override
                            public void onResponse(String string) {
                                closeLoadingDialog();
                                SortHeadBean sortHeadBean = GsonUtils.getObject(string, SortHeadBean.class);
                                try {
                                    // On success the quote is reloaded, the button flips to the
                                    // add label, and a "refresh"/"delete" event tells other
                                    // screens that their watchlists changed.
                                    if (sortHeadBean != null && sortHeadBean.isSuccess()) {
                                        getLastMarketData();
                                        setAddState(false);
                                        BaseEventBusBean baseEventBusBean = new BaseEventBusBean();
                                        baseEventBusBean.tag = "refresh";
                                        baseEventBusBean.content = "delete";
                                        EventBus.getDefault().post(baseEventBusBean);
                                        toast("删除自选股成功");
                                    } else {
                                        toast("删除自选股失败,请稍后重试");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    toast("删除自选股失败,请稍后重试");
                                }
                            }

                            @Override
                            public void onError(BaseResponse baseResponse) {
                                closeLoadingDialog();
                                toast("删除自选股失败,请稍后重试");
                            }
                        });
            }

        } else
            LoginManager.getInstance().showLogin(this);
    }

    /**
     * 检查是否已添加自选股
     */
    private void checkMyStock() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("aniuUid", UserManager.getInstance().getAniuUid());
        treeMap.put("type", String.valueOf(type));
        treeMap.put("symbol", symbol);
        OkHttpUtils.get().url("https://stockapi.example/algoquote-api/api/v2/checkMyStock")
                .signNoneParams(treeMap)
                .build()
                .execute(new SBCallBack<String>(String.class) {
                    @Override
                    public void onResponse(String s) {
                        try {
                            CheckMyStockBean checkMyStockBean = GsonUtils.getObject(s, CheckMyStockBean.class);
                            if (checkMyStockBean != null && checkMyStockBean.isSuccess()) {
                                setAddState(checkMyStockBean.getData().getIsMyStock() == 1);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // A failed check changes nothing, so the button keeps its current label.
                    @Override
                    public void onError(BaseResponse baseResponse) {

                    }
                });
    }

    /**
     * 新建分组
     */
    private void creatGroup(String name) {
        loadingDialog();
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("aniuUid", UserManager.getInstance().getAniuUid());
        treeMap.put("name", name);
        OkHttpUtils.get().url("https://stockapi.example/algoquote-api/api/v2/createGroup")
                .signNoneParams(treeMap)
                .build()
                .execute(new SBCallBack<String>(String.class) {
                    @Override
                    public void onResponse(String s) {
                        SortHeadBean sortHeadBean = GsonUtils.getObject(s, SortHeadBean.class);
                        if (sortHeadBean != null && sortHeadBean.isSuccess()) {
                            BaseEventBusBean baseEventBusBean = new BaseEventBusBean();
                            baseEventBusBean.tag = "refresh";
                            EventBus.getDefault().post(baseEventBusBean);
                            getGroupListData();
                        }
                        // Closed right after starting the new group request, so that request runs
                        // without a loading dialog.
                        closeLoadingDialog();
                    }

                    @Override
                    public void onError(BaseResponse e) {
                        closeLoadingDialog();
                    }
                });
    }


    /**
     * 获取自选分组
     */
    private void getGroupListData() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("aniuUid", UserManager.getInstance().getAniuUid());
        OkHttpUtils.get()
                .url("https://stockapi.example/algoquote-api/api/v2/getGroup2")
                .signNoneParams(treeMap)
                .build()
                .execute(new Callback4List<SelfSelectTabsBean.DataBean>(SelfSelectTabsBean.DataBean.class) {
                    @Override
                    public void onResponse(List<SelfSelectTabsBean.DataBean> tabsBeans) {
                        if (!CollectionUtils.isEmpty(tabsBeans)) {
                            tabsList = tabsBeans;
                            // Only the first group named "全部" is kept; the loop stops once it is
                            // found.
                            for (int i = 0; i < tabsList.size(); i++) {
                                if ("全部".equals(tabsList.get(i).getName())) {
                                    dataBean = tabsList.get(i);
                                    break;
                                }
                            }
                            dataBean.setCheck(true);
                            // Removes every group whose type is not 0, then reinserts the "全部"
                            // entry at index 0, so it heads the list whatever its type.
                            Iterator<SelfSelectTabsBean.DataBean> iterator = tabsList.iterator();
                            while (iterator.hasNext()) {
                                SelfSelectTabsBean.DataBean dataBean = iterator.next();
                                // 只保留 type 为 0 的分组
                                if (dataBean.getType() != 0) {
                                    iterator.remove();
                                }
                            }
                            tabsList.add(0, dataBean);
                            MoveStocksListDialog dialog = new MoveStocksListDialog(activity);
                            dialog.setBtnColor(0xff457ef4);
                            dialog.setBtnContent("确定");
                            dialog.setList(tabsList);
                            dialog.setTitleText(R.string.move_group);
                            // Collects the ids of the checked rows; at least one is required, and
                            // the toast leaves the picker open for another try.
                            dialog.setOnAdapterSelectClickListener(list -> {
                                List<StockParams> paramsList = new ArrayList<>();
                                List<Integer> selectIds = new ArrayList<>();
                                StockParams stockParams = new StockParams();
                                stockParams.setSymbol("" + symbol);
                                stockParams.setStocktype("" + type);
                                paramsList.add(stockParams);
                                for (int i = 0; i < list.size(); i++) {
                                    if (list.get(i).isCheck()) {
                                        selectIds.add(list.get(i).getId());
                                    }
                                }
                                if (selectIds.size() < 1) {
                                    toast("请选择分组");
                                    return;
                                }
                                moveStock(selectIds, paramsList, dialog);
                            });
                            dialog.show();
                            // The picker's add button swaps it for the new-group name dialog,
                            // whose success path calls getGroupListData again.
                            dialog.setAddListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    showAddDialog();
                                }
                            });
                        } else {
                            closeLoadingDialog();
                            toast("添加自选失败，请稍后再试");
                        }
                    }

                    @Override
                    public void onError(BaseResponse e) {
                        closeLoadingDialog();
                        toast("添加自选失败，请稍后再试");
                    }
                });
    }

    /**
     * 获取指数最新数据
     */
    private void getLastIndexData(IndexSimpleInfoBean indexSimpleInfoBean) {
        ArrayMap<String, String> params = new ArrayMap<>();
        // The uid is sent only when logged in; ctime carries the current time from AppUtils.
        if (UserManager.getInstance().isLogined()) params.put("aniuUid", UserManager.getInstance().getAniuUid());
        params.put("symbol", symbol);
        params.put("ctime", AppUtils.getCurrentHMSTime());
        params.put("market", String.valueOf(market));
        params.put("type", String.valueOf(type));
        RetrofitHelper.getInstance().getStockApi(NewStockApi.class)
                .marketDataZs(params)
                .execute(new Callback4Data<StockInfoData>() {
                    @Override
                    public void onResponse(StockInfoData stockInfoData) {
                        // Skips the update once the screen is finishing, or when the body is null.
                        if (isFinishing() || stockInfoData == null) {
                            return;
                        }
                        lastMarketData = stockInfoData;
                        lastMarketData.xgbk = indexSimpleInfoBean.getLdbkdm();
                        lastMarketData.xgbkmc = indexSimpleInfoBean.getLdbkmc();
                        lastMarketData.xgsm = indexSimpleInfoBean.getXgsm();
                        // An index always reports status "1" with the text "在市", unlike stocks,
                        // which pass the server status through.
                        mContentView.setSszt("1", "在市");
                        // A runcode of "1003" stops the timer without rendering; otherwise the
                        // quote is shown, and polling stops once the status text reads "已收盘"
                        // (closed).
                        if ("1003".equals(lastMarketData.getRuncode())) {
                            mTimeCount.cancel();
                        } else {
                            handleMarketData();
                            if ("已收盘".equals(lastMarketData.getStatusdes())) {
                                mTimeCount.cancel();
                            }
                        }
                    }

                    @Override
                    public void onAfter() {
                        mPtrScrollView.onRefreshComplete();
                        closeLoadingDialog();
                    }
                });
    }

    /**
     * 获取固定的最新的行情数据
     */
    private void getLastMarketData() {
        if (type == 0) {
            if (stockInfoBean != null && stockInfoBean.getId().equals(symbol)) {
                getLastStockData(stockInfoBean);
            } else {
                RetrofitHelper.getInstance().getStockApi(NewStockApi.class)
                        .getStockSimpleInfo(symbol)
                        .execute(new Callback4Data<StockSimpleInfoBean>() {
                            @Override
                            public void onResponse(StockSimpleInfoBean stockInfo) {
                                stockInfoBean = stockInfo;
                                // The stock's market is taken only when the exchange field is
                                // non-empty, otherwise the launch value stays.
                                if (!TextUtils.isEmpty(stockInfo.getJysjc())) {
                                    market = stockInfo.getMarket();
                                }
                                getLastStockData(stockInfo);
                            }
                        });
            }
        } else {
            if (indexInfoBean != null && indexInfoBean.getId().equals(symbol)) {
                getLastIndexData(indexInfoBean);
            } else {
                RetrofitHelper.getInstance().getStockApi(NewStockApi.class)
                        .getIndexSimpleInfo(symbol)
                        .execute(new Callback4Data<IndexSimpleInfoBean>() {
                            @Override
                            public void onResponse(IndexSimpleInfoBean indexSimpleInfoBean) {
                                // For an index, the market is always taken from the fetched info.
                                market = indexSimpleInfoBean.getMarket();
                                indexInfoBean = indexSimpleInfoBean;
                                getLastIndexData(indexSimpleInfoBean);
                            }
                        });
            }
        }
    }

    /**
     * 获取个股最新数据
     */
    private void getLastStockData(StockSimpleInfoBean stockInfo) {
        ArrayMap<String, String> params = new ArrayMap<>();
        if (UserManager.getInstance().isLogined())
            params.put("aniuUid", UserManager.getInstance().getAniuUid());
        params.put("symbol", symbol);
        params.put("ctime", AppUtils.getCurrentHMSTime());
        params.put("market", String.valueOf(market));
        params.put("type", String.valueOf(type));
        RetrofitHelper.getInstance().getStockApi(NewStockApi.class)
                .marketData(params)
                .execute(new Callback4Data<StockInfoData>() {
                    @Override
                    public void onResponse(StockInfoData stockInfoData) {
                        if (isFinishing() || stockInfoData == null)
                            return;
                        lastMarketData = stockInfoData;
                        // Status codes "3" and "4" both show only the status text in red, for
                        // example "X" becomes "X" plus two trailing spaces, and stop polling;
                        // setTitleData later leaves this text alone for those codes.
                        if ("3".equals(stockInfoData.getStatusdesNumber())) {
                            marketDetailDate.setVisibility(View.VISIBLE);
                            marketDetailDate.setText(String.format("%s %s %s", stockInfoData.getStatusdes(), "", ""));
                            marketDetailDate.setTextColor(getResources().getColor(R.color.color_B10000_100));
                            mTimeCount.cancel();
                        } else if ("4".equals(stockInfoData.getStatusdesNumber())) {
                            marketDetailDate.setVisibility(View.VISIBLE);
                            marketDetailDate.setText(String.format("%s %s %s", stockInfoData.getStatusdes(), "", ""));
                            marketDetailDate.setTextColor(getResources().getColor(R.color.color_B10000_100));
                            mTimeCount.cancel();
                        }
                        mContentView.setSszt(stockInfoData.getStatusdesNumber(), stockInfoData.getStatusdes());
                        // Null fields are replaced by empty strings or an empty list, so later
                        // readers of lastMarketData need no null checks.
                        lastMarketData.xgbk = null == stockInfo.getLdbkdm() ? "" : stockInfo.getLdbkdm();
                        lastMarketData.xgbkmc = null == stockInfo.getLdbkmc() ? "" : stockInfo.getLdbkmc();
                        lastMarketData.hymc = null == stockInfo.getHyxx() || null == stockInfo.getHyxx().getHymc() ? "" : stockInfo.getHyxx().getHymc();
                        lastMarketData.hydm = null == stockInfo.getHyxx() || null == stockInfo.getHyxx().getBkdm() ? "" : stockInfo.getHyxx().getBkdm();
                        lastMarketData.xgsm = null == stockInfo.getXgsm() ? "" : stockInfo.getXgsm();
                        lastMarketData.setOldNames(null == stockInfo.getCym() ? new ArrayList<String>() : stockInfo.getCym());
                        // Same stop rule as the index path: runcode "1003" stops polling without
                        // rendering, and "已收盘" stops it after rendering.
                        if ("1003".equals(lastMarketData.getRuncode())) {
                            mTimeCount.cancel();
                        } else {
                            handleMarketData();
                            if ("已收盘".equals(lastMarketData.getStatusdes())) {
                                mTimeCount.cancel();
                            }
                        }
                    }

                    @Override
                    public void onError(BaseResponse baseResponse) {
                        // On failure polling stops for good until the next onStart, and the status
                        // falls back to the simple info's values.
                        super.onError(baseResponse);
                        mTimeCount.cancel();
                        mContentView.setSszt(stockInfo.getSsztNumber(), stockInfo.getSszt());
                    }

                    @Override
                    public void onAfter() {
                        mPtrScrollView.onRefreshComplete();
                        closeLoadingDialog();
                    }
                });
    }

    /**
     * Validates the typed group name; String.length counts UTF-16 units, so six Chinese characters
     * pass and a seventh character is rejected.
     */
    private void checkGroupNameAndCreate(TitleEditDialog editTextDialog, View v) {
        String str = editTextDialog.getEditText();
        if (TextUtils.isEmpty(str))
            toast("分组名称不能为空");
        else if (str.length() > 6)
            toast("名称过长,请重新添加");
        else
            creatGroup(str);
    }

    /**
     * Order matters: ContentView receives the quote before it reloads its tabs, and the title
     * reads the same lastMarketData afterwards.
     */
    private void handleMarketData() {
        // The empty-string prefix turns hsl into text whatever its type.
        indexDesction.setText("" + lastMarketData.hsl);
        mContentView.setData(lastMarketData);
        mContentView.getTabData();
        setTitleData();
    }

    /**
     * Adds this symbol to every selected group in one request; the ids travel as a JSON array, for
     * example ids 3 and 7 become "[3,7]".
     */
    private void moveStock(List<Integer> selectIds, List<StockParams> paramsList, MoveStocksListDialog dialog) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("aniuUid", UserManager.getInstance().getAniuUid());
        treeMap.put("market", String.valueOf(market));
        treeMap.put("stocktype", String.valueOf(type));
        treeMap.put("symbol", symbol);
        treeMap.put("id", new Gson().toJson(selectIds));
        OkHttpUtils.get().url("https://stockapi.example/algoquote-api/api/v2/addStockToGroup2")
                .signNoneParams(treeMap)
                .build()
                .execute(new SBCallBack<String>(String.class) {
                    @Override
                    public void onResponse(String s) {
                        closeLoadingDialog();
                        try {
                            SortHeadBean sortHeadBean = GsonUtils.getObject(s, SortHeadBean.class);
                            // On success a "refresh"/"add" event is posted and points are
                            // requested, ADDSTOCK for type 0 and ADDINDEX for all other types.
                            if (sortHeadBean != null && sortHeadBean.isSuccess()) {
                                BaseEventBusBean baseEventBusBean = new BaseEventBusBean();
                                baseEventBusBean.tag = "refresh";
                                baseEventBusBean.content = "add";
                                EventBus.getDefault().post(baseEventBusBean);
                                if (type == 0) {
                                    IntegralUtils.addIntegral("ADDSTOCK", null);
                                } else {
                                    IntegralUtils.addIntegral("ADDINDEX", null);
                                }
                                toast("添加自选成功");
                                setAddState(true);
                            } else {
                                toast("添加自选失败，请稍后再试");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The picker closes after any response, even one that fails to parse; on a
                        // network error it stays open for a retry.
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(BaseResponse baseResponse) {
                        toast("添加自选失败，请稍后再试");
                        closeLoadingDialog();
                    }
                });
    }

    /**
     * The label set here is the only record of watchlist state: onClick compares it with
     * delete_optional to choose between delete and add, so both must change together.
     */
    private void setAddState(boolean isAdd) {
        Drawable drawable;
        if (isAdd) {
            drawable = ContextCompat.getDrawable(this, R.drawable.item_remove);
            tvDelOptional.setText(R.string.delete_optional);
        } else {
            drawable = ContextCompat.getDrawable(this, R.drawable.item_add);
            tvDelOptional.setText(R.string.add_optional);
        }
        // setCompoundDrawables draws nothing without bounds, so the intrinsic minimum size is
        // applied first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvDelOptional.setCompoundDrawables(null, drawable, null, null);
    }

    @SuppressLint("SetTextI18n")
    private void setTitleData() {
        // In price mode a "-" in the change picks the 33AA11 colour and any other value the DD2200
        // colour, followed by price, change and percentage.
        if (titletag) {
            if (lastMarketData.getIncreasenum().contains("-")) {
                marketDetailDate.setTextColor(ContextCompat.getColor(activity, R.color.color_33AA11_100));
            } else {
                marketDetailDate.setTextColor(ContextCompat.getColor(activity, R.color.color_DD2200_100));
            }
            marketDetailDate.setText(lastMarketData.getLastprice() + " " + lastMarketData.getIncreasenum() + " " + lastMarketData.getIncrease());
        } else {
            if (lastMarketData != null) {
                // For a stock with status "3" or "4", colour and date text are left as
                // getLastStockData set them, while the name is still updated.
                boolean statusOnly = type == 0 && ("3".equals(lastMarketData.getStatusdesNumber()) || "4".equals(lastMarketData.getStatusdesNumber()));
                if (!statusOnly)
                    marketDetailDate.setTextColor(0xff212121);
                String cname = "";
                // This local shadows the field; the launch value is read below as this.symbol.
                String symbol = "";
                String tradedate = "";
                String statusdes = "";
                if (lastMarketData != null) {
                    cname = lastMarketData.getCname();
                    symbol = lastMarketData.getSymbol();
                    tradedate = lastMarketData.getTradedate();
                    statusdes = lastMarketData.getStatusdes();
                }
                // A code containing letters shows the name alone; a numeric code is appended, for
                // example "Name(000001)".
                if (AppUtils.isContainsLetter(symbol)) {
                    marketDetailName.setText(cname);
                } else {
                    marketDetailName.setText(cname + "(" + symbol + ")");
                }

                // 行情数据没有名称和代码时，用传入的名称和代码
                if (TextUtils.isEmpty(cname) && TextUtils.isEmpty(symbol)) {
                    if (!TextUtils.isEmpty(initName) && !TextUtils.isEmpty(this.symbol)) {
                        marketDetailName.setText(String.format("%s (%s)", initName, this.symbol));
                    } else {
                        marketDetailName.setText("");
                    }
                }
                // The numeric timestamp is split as HHMMSS from the right, for example 93015
                // becomes "9:30:15"; values shorter than five digits are shown as they are.
                String time = String.valueOf(lastMarketData.getTimestamp());
                if (time.length() >= 5) {
                    time = time.substring(0, time.length() - 4) + ":" + time.substring(time.length() - 4, time.length() - 2) + ":" + time.substring(time.length() - 2, time.length());
                }
                // An eight-character yyyyMMdd trade date keeps only its month and day as MM-dd;
                // other lengths are shown unchanged.
                if (tradedate.length() == 8) {
                    tradedate = tradedate.substring(4, 6) + "-" + tradedate.substring(6, 8);
                }
                if (!statusOnly)
                    marketDetailDate.setText(String.format("%s %s %s", statusdes, tradedate, time));
            }
        }
    }

    /**
     * Asks for a new group name; checkGroupNameAndCreate validates it and leaves the dialog open
     * after a rejected name.
     */
    private void showAddDialog() {
        final TitleEditDialog editTextDialog = new TitleEditDialog(activity);
        editTextDialog.setHint("最多6个中文字符");
        editTextDialog.setTitle("请输入分组名称");
        editTextDialog.setBtnColor(0xff457ef4);
        editTextDialog.setPositiveListener(v -> checkGroupNameAndCreate(editTextDialog, v));
        editTextDialog.show();
    }

    /**
     * Any String posted on EventBus reaches this method; only the two assessment strings act, and
     * both follow the same rules by user status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void StartActivity(String stratAcitvity) {

        if ("投资评测".equals(stratAcitvity)) {
            int status = UserManager.getInstance().getStatus();
            // Statuses 0, 1 and 4 open the assessment, 2 and 5 open the result and close this
            // screen, and 3 opens information entry; any other value does nothing.
            if (status == 0 || status == 1 || status == 4) {
                Intent intent = new Intent(this, AssessmentActivity.class);
                intent.putExtra("process", "zqxsProcess");
                startActivity(intent);
            } else if (status == 2 || status == 5) {
                startActivity(new Intent(this, AssessmentResultActivity.class));
                this.finish();
            } else if (status == 3) {
                Intent intent = new Intent(this, InformationActivity.class);
                intent.putExtra("process", "zqxsProcess");
                startActivity(intent);
            }
        } else if ("信息录入".equals(stratAcitvity)) {
            int status = UserManager.getInstance().getStatus();
            if (status == 0 || status == 1 || status == 4) {
                Intent intent = new Intent(this, AssessmentActivity.class);
                intent.putExtra("process", "zqxsProcess");
                startActivity(intent);
            } else if (status == 2 || status == 5) {
                startActivity(new Intent(this, AssessmentResultActivity.class));
                this.finish();
            } else if (status == 3) {
                Intent intent = new Intent(this, InformationActivity.class);
                intent.putExtra("process", "zqxsProcess");
                startActivity(intent);
            }

        }
        // Runs for every String event, matched or not, keeping pull-to-refresh off.
        mPtrScrollView.canRefresh = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored, so the extras below are read only after
        // RESULT_OK.
        if (RESULT_OK != resultCode)
            return;
        switch (requestCode) {
            // Code 106 comes back from the landscape K-line screen opened in onClick and restores
            // its tab index, defaulting to 0.
            case 106:
                int index = data.getIntExtra("index", 0);
                mContentView.setIndex(index);
                break;
            case 112:
                mContentView.setKlineTarget();
                break;
            // Starts a comparison against the chosen symbol; isStoke defaults to true when the
            // extra is missing.
            case 5555://当前是比较状态
                String stokeName = data.getStringExtra("name");
                String stokeCode = data.getStringExtra("code");
                boolean isNotIndex = data.getBooleanExtra("isStoke", true);
                mContentView.setCompareStoke(stokeName, stokeCode, isNotIndex);
                mContentView.startCompare(true);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Opens the landscape K-line with the current tab, the launch values and the last quote;
        // comparison extras are merged only while a comparison is active.
        if (id == R.id.tab_time_content) {
            Intent intent = new Intent(this, KLineHorizontalActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("index", mContentView.getCurrentPosition());
            bundle.putString("symbol", symbol);
            bundle.putInt("market", market);
            bundle.putInt("type", type);
            bundle.putString("stokeName", initName);
            bundle.putSerializable("databean", lastMarketData);
            if (null == mContentView.getCompare()) {
                bundle.putBoolean("compare", false);
            } else {
                bundle.putBoolean("compare", true);
                bundle.putAll(mContentView.getCompare());
            }
            intent.putExtras(bundle);

            startActivityForResult(intent, 106);
        } else if (id == R.id.index_optional) {
            if (!UserManager.getInstance().isLogined()) {
                LoginManager.getInstance().showLogin(this);
                return;
            }
            // The caller is told that the watchlist may have changed before the add or delete
            // request is even sent.
            setResult(RESULT_OK);
            changeStockState(tvDelOptional.getText().toString().equals(getString(R.string.delete_optional)));
        } else if (id == R.id.tv_try) {
            // 不做处理
        } else if (id == R.id.tv_comment) {
            //社区评论
            Intent intent = new Intent(this, TopicDetailActivity.class);
            intent.putExtra("title", initName);
            activity.startActivity(intent);
        } else if (id == R.id.market_detail_share) {
            // Opens the app's search page through its own URL scheme, with the transition
            // animation turned off.
            IntentUtil.openActivity(this, String.format("%s://%s", BaseApp.Config.APPLABEL, "search"));
            overridePendingTransition(0, 0);
        } else if (id == R.id.tv_share) {
            Bundle shareBundle = new Bundle();
            String stockName = "";
            String fjkpj = "";
            String zdzFhs = "";
            if (lastMarketData != null) {
                stockName = lastMarketData.getCname();
                // The share description for type 3 is built from the high of the day and the
                // percentage change.
                fjkpj = "" + lastMarketData.getHightoday();
                zdzFhs = lastMarketData.getIncrease();
            }
            String url = "";
            // Only types 0 and 3 get a title, description and link; other types share an empty
            // URL, and empty name and price text before the first quote.
            if (type == 0) {
                shareBundle.putString("shareTitle", getResources().getString(R.string.type_0_share_title, stockName, symbol));
                shareBundle.putString("shareDescription", getResources().getString(R.string.type_0_share_content));
                url = "https://share.example/stock_share/StockDetails.html?keyword=" + symbol + "&type=0";
            } else if (type == 3) {
                shareBundle.putString("shareTitle", getResources().getString(R.string.type_3_share_title, stockName, symbol));
                shareBundle.putString("shareDescription", getResources().getString(R.string.type_3_share_content, fjkpj, zdzFhs));
                url = "https://share.example/stock_share/indexStock.html?keyword=" + symbol;
            }
            shareBundle.putString("shareUrl", url);
            shareBundle.putString("shareWbUrl", url);
            shareBundle.putString("pageUrl", url);
            int[] array = new int[]{ShareDialog.SHARE_TYPE_WX, ShareDialog.SHARE_TYPE_WX_CIRCLE};
            new ShareDialog(activity, shareBundle, array).show();
        } else if (id == R.id.tv_advance_notice) {
            // The achievement dialog opens only when a quote with an achievement record has
            // loaded.
            if (lastMarketData == null) {
                return;
            }
            StockInfoData.AchievementBean achievement = lastMarketData.getAchievement();
            if (achievement == null) {
                return;
            }
            AchievementDialog achievementDialog = new AchievementDialog(this);
            achievementDialog.setTitle(getString(R.string.achievement_result));
            achievementDialog.setTime(achievement.getDate());
            achievementDialog.setType(achievement.getType());
            achievementDialog.setContent(achievement.getContent());
            achievementDialog.setResult(achievement.getReason());
            achievementDialog.setPositiveText(R.string.ss_colse);
            achievementDialog.setSingleListener(null);
            achievementDialog.show();
        } else {
            super.onClick(view);
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing text-to-speech before closing the web view ends any speech it started; the null
        // check covers the early redirect in initView.
        if (mContentView != null) {
            mContentView.mMyWebView.webViewJSInterface.tts("");
            mContentView.mMyWebView.close();
        }
        // Pairs with the registration in beforeViews.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus hands every posted Bundle to both this method and refresh; this one acts only when
     * the "refresh" key holds "refresh".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Bundle bundle) {
        if ("refresh".equals(bundle.getString("refresh"))) {
            getLastMarketData();
            mContentView.setBaseData(symbol, initName, market, type);
            mContentView.mMyWebView.reload();
        }
    }

    /**
     * Only extras are read here, not URI data.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without extras the screen keeps its current symbol. A new symbol misses the cached info,
        // whose id no longer matches, so the next fetch loads fresh info.
        Bundle bd = intent.getExtras();
        if (bd == null) {
            return;
        }
        symbol = bd.getString("symbol");
        initName = bd.getString("name");
        market = bd.getInt("market");
        type = bd.getInt("type");
        marketDetailName.setText(initName);
        // The loading dialog opened here is closed by the onAfter callback of the quote request.
        loadingDialog();
        getLastMarketData();
        mContentView.setBaseData(symbol, initName, market, type);
    }

    @Override
    protected void onPause() {
        super.onPause();
        needRefresh = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // With Integer.MAX_VALUE milliseconds, about 24.8 days, as the total and REFRESH_TIME as
        // the tick, each tick reloads the quote until onStop or a closing status cancels it.
        mTimeCount = new TimeCount(Integer.MAX_VALUE, REFRESH_TIME);
        mTimeCount.setOnCountOverListener(new TimeCount.SimpleCountOverListener() {
            @Override
            public void onCountTick(long millisUntilFinished) {
                getLastMarketData();
            }
        });
        mTimeCount.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (null != mTimeCount) {
            mTimeCount.cancel();
        }
    }

    /**
     * Reacts to "userUpdated" by reloading the quote and checking the watchlist again, or
     * resetting the button to add after logout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Bundle bundle) {
        if ("userUpdated".equals(bundle.getString("action"))) {
            getLastMarketData();
            mContentView.setBaseData(symbol, initName, market, type);
            if (UserManager.getInstance().isLogined()) {
                checkMyStock();
            } else {
                setAddState(false);
            }
        }
    }

}
