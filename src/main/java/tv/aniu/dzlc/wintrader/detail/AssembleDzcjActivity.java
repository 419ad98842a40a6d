/*
 * Shows the detail screen for one stock (type 0) or index, keyed by symbol, market and type. The
 * screen has a quote header, a chart area of five switchable fragments and a WebView page below
 * them. beforeViews reads the keys, then initView binds views and calls setBaseData, which
 * rebuilds the fragments and loads the page. getLastMarketData then fetches simple info and the
 * last quote, and handleMarketData fills the header and asks the visible fragment for its data.
 * Compare state (cName, cSymbol, isStoke, compare) is shared by the compare buttons, the page
 * script and the K-line fragments. Watchlist changes go through group requests and are announced
 * with EventBus refresh events.
 */
package tv.aniu.dzlc.wintrader.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.nordaza.klinelib.base.BaseKChartView;
import com.nordaza.klinelib.utils.Constants;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.CheckMyStockBean;
import tv.aniu.dzlc.bean.IndexSimpleInfoBean;
import tv.aniu.dzlc.bean.SelfSelectTabsBean;
import tv.aniu.dzlc.bean.SortHeadBean;
import tv.aniu.dzlc.bean.StockParams;
import tv.aniu.dzlc.bean.StockSimpleInfoBean;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.BaseConstant;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.bean.LHDSBean;
import tv.aniu.dzlc.common.http.NewStockApi;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.OkHttpUtils;
import tv.aniu.dzlc.common.http.okhttp.callback.Callback4List;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.CollectionUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.FileUtil;
import tv.aniu.dzlc.common.util.GsonUtils;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.ParseUtil;
import tv.aniu.dzlc.common.util.SpannableStringUtils;
import tv.aniu.dzlc.common.util.StringUtil;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.common.util.Tools;
import tv.aniu.dzlc.common.widget.AutoFitTextView;
import tv.aniu.dzlc.common.widget.pop.AchievementDialog;
import tv.aniu.dzlc.common.widget.pop.ShareDialog;
import tv.aniu.dzlc.common.widget.pop.TitleEditDialog;
import tv.aniu.dzlc.community.activity.TopicDetailActivity;
import tv.aniu.dzlc.integral.IntegralUtils;
import tv.aniu.dzlc.pop.MoveStocksListDialog;
import tv.aniu.dzlc.query.SelectStockNoticeDialog;
import tv.aniu.dzlc.step.assessment.AssessmentActivity;
import tv.aniu.dzlc.step.assessment.AssessmentResultActivity;
import tv.aniu.dzlc.step.information.InformationActivity;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;
import tv.aniu.dzlc.weidgt.AutoScaleTextView;
import tv.aniu.dzlc.wintrader.bean.StockInfoData;
import tv.aniu.dzlc.wintrader.bean.TimesEntity;
import tv.aniu.dzlc.wintrader.https.callback.SBCallBack;
import tv.aniu.dzlc.wintrader.widget.MyWebView;

/**
 * Registered with EventBus in beforeViews and unregistered in onDestroy. Three subscriber methods
 * take events: StartActivity takes String, and onEvent and refresh both take Bundle, so every
 * posted Bundle reaches both of them. Each one acts only on the keys it checks.
 */
public class AssembleDzcjActivity extends BaseActivity {

    /**
     * Relative page path that onStartCompareClick appends to one of three hosts chosen by
     * AppUtils.appName(). Only the branch for value 1 inserts "android/" between the host and this
     * path.
     */
    private static final String BUY_SELECT_PRODUCT_PAGE = "anzt/FillOrder.html?product=eyJwcm9kdWN0SWQiOiIyNTcjODEiLCJvcmRlclR5cGUiOjUsInR5cGUiOiJzaW5nbGUiLCJwcmljZXMiOlt7InByb2R1Y3RJZCI6MjA1MiwicHJpY2UiOiIzODgiLCJvcmlnaW5QcmljZSI6IjM4OCIsInByaWNlSWQiOiI1OTMiLCJ0eXBlIjoi5LiA5pyIIn0seyJwcm9kdWN0SWQiOjI1NiwicHJpY2UiOiIyODAwIiwib3JpZ2luUHJpY2UiOiIyODAwIiwicHJpY2VJZCI6IjgwIiwidHlwZSI6IuS4gOW5tCJ9LHsicHJvZHVjdElkIjoyNTcsInByaWNlIjoiNzgwMCIsIm9yaWdpblByaWNlIjoiNzgwMCIsInByaWNlSWQiOiI4MSIsInR5cGUiOiLkuInlubQiLCJzZWxlY3QiOnRydWV9XX0%3D#/";
    private NestedScrollView mPtrScrollView;
    private LinearLayout ll_stock_bottom, ll_other_bottom, stockLayout, compareLayout, timeLayout;
    private LinearLayout nativeLayout;
    private TextView indexPrice, indexPriceTime;  // 股价
    private TextView volumeValue;      // 成交量
    private TextView indexGains;       // 涨跌幅
    private TextView turnoverrateValue;// 换手率
    private TextView highestValue;     // 最高
    private TextView lowestValue;      // 最低
    private TextView indexTurnoverValue;// 成交额
    private TextView peratioValue;      // 市盈率
    private TextView indexAmplitudeValue;// 市净率
    private TextView indexCrculationMarketValueValue;// 流通市值
    TextView peratio_value_stock, //市盈率(动)
            tv_zsz, tvincrease, tvzgb, tv_liandong2, tvneipan, tvwaipan, tvup, tvdown, tvping,
            tv_mgjz, tv_mgsy, indexDesction;
    private TextView dTime, dItem1, dItem2, dItem3, dItem4, compareDate, compareName, compareStokeName, compareUp, compareStokeUp, crosshairsDate, crosshairsHigh, crosshairsOpen, crosshairsLow,
            crosshairsClose, crosshairsUp, marketDetailName, compareText, fastCompare, startCompareBtn, dayTv, weekTv, monthTv, bigOrderTv, bigOrderMonthTv, tvDelOptional;
    AutoFitTextView tv_liandong1, index_total_market_value_value_stock;
    AutoScaleTextView tvltg;
    private LinearLayout crosshairsLayout;
    private boolean needRefresh = false;
    SelfSelectTabsBean.DataBean dataBean;
    List<SelfSelectTabsBean.DataBean> tabsList = new ArrayList<>();
    private int type;
    /**
     * Index most recently passed to changeFragment. It is written before that method's early
     * return, so it holds the requested tab even when no switch happens. onStartCompareClick reads
     * it to tell whether the day tab (0) is showing.
     */
    int positions;
    boolean titletag;
    /**
     * Latest quote. It is set only by the two last-quote callbacks, which copy sector, industry
     * and note fields onto it from the simple-info bean before handleMarketData reads it. It is
     * also passed whole to the landscape chart screen.
     */
    private StockInfoData lastMarketData;
    private String symbol, initName;
    /**
     * Market code sent with quote and watchlist requests. For stocks it is overwritten from simple
     * info only when that bean's jysjc is non-empty; for indices it is always overwritten.
     */
    private int market;
    /**
     * Copies made by setBaseData. The fragments, the page URL and the compare logic read these,
     * while the requests read symbol, market and type. cName and cSymbol hold the current compare
     * target, set only through setCompareStoke.
     */
    private String mSymbol, mStokeName, cName, cSymbol;
    /**
     * mType 0 means stock. Any other value gets index handling: no big-order tabs, averaged
     * per-share labels and permission-gated comparing.
     */
    private int mMarket, mType;
    //日K线，周K线，月K线，大单，月大单
    private List<BaseChartFragment> mTabTimeFgList = new ArrayList<>();
    /**
     * compare is true while compare mode is on and is written only by startCompare and the compare
     * button. isStoke is forwarded to the page script and the fragments. isFirst lets setData seed
     * the compare target from the first quote only.
     */
    private boolean compare, isStoke, isFirst = true;
    private StockSimpleInfoBean stockInfoBean;
    private IndexSimpleInfoBean indexInfoBean;
    TextView index_crculation_market_value_value_stock;
    public MyWebView mMyWebView;
    /**
     * Percent pattern: the value is multiplied by 100 and kept to at most two decimals, so 0.0123
     * prints as "1.23%" and 0.05 as "5%".
     */
    private DecimalFormat mDecimalFormat = new DecimalFormat("#.##%");

    /**
     * Validates the group name typed in TitleEditDialog before any request is made. Only a
     * non-empty name reaches creatGroup; the length check counts UTF-16 chars, so six Chinese
     * characters pass and seven are rejected.
     */
    private void checkAndCreateGroup(TitleEditDialog dialog, View view) {
        String editText = dialog.getEditText();
        if (TextUtils.isEmpty(editText)) {
            toast("分组名称不能为空");
        } else if (editText.length() > 6) {
            toast("名称过长,请重新添加");
        } else {
            creatGroup(editText);
        }
    }

    /**
     * Shows the fragment at index and hides the previous one in a single transaction. A fragment
     * is added the first time it is shown and only shown after that, so each keeps its state
     * across tab switches.
     */
    private void changeFragment(int index) {
        positions = index;
        if (currentPosition == index) return;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // currentPosition is -1 right after clearAllAddFragments, when there is no shown fragment
        // to hide or tab to deselect.
        if (currentPosition != -1) {
            getTabView(currentPosition).setSelected(false);
            ft.hide(mTabTimeFgList.get(currentPosition));
        }
        BaseFragment baseFragment = mTabTimeFgList.get(index);
        if (!baseFragment.isAdded()) {
            ft.add(R.id.tab_time_content, mTabTimeFgList.get(index));
        } else {
            ft.show(baseFragment);
        }
        // Marks the fragment visible by hand, since hide/show alone does not update the
        // user-visible hint.
        baseFragment.setUserVisibleHint(true);
        // The commit runs synchronously so the fragment is attached before getTabData calls
        // getData on it. AllowingStateLoss keeps it from throwing when it runs after the activity
        // state has been saved.
        ft.commitNowAllowingStateLoss();
        currentPosition = index;
        getTabView(index).setSelected(true);
        // For stocks, users without the zqxs flag may compare only on the day tab. Switching to
        // any other tab forces compare off on every K-line fragment.
        if (mType == 0 && index != 0) {
            if (!UserManager.getInstance().isZqxs()) {
                startCompare(false);
            }
        }
    }

    /**
     * Adds the symbol to groups or removes it from them. The caller passes true when the button
     * currently reads "delete". Removal is a direct request, while adding first loads the group
     * list and lets the user pick groups in getGroupListData.
     */
    private void changeStockState(boolean remove) {
        // Guards against double taps before any request or loading dialog starts.
        if (AppUtils.isMyFastDoubleClick()) {
            toast("请勿快速点击");
            return;
        }
        // Both a logged-in flag and a non-empty uid are required, since every watchlist request
        // carries aniuUid.
        if (!UserManager.getInstance().isLogined() || TextUtils.isEmpty(UserManager.getInstance().getAniuUid())) {
            LoginManager.getInstance().showLogin(this);
            return;
        }
        loadingDialog();
        if (!remove) {
            getGroupListData();
        } else {
            List<StockParams> stockParams = new ArrayList<>();
            StockParams params = new StockParams();
            params.setStocktype(type + "");
            params.setSymbol(symbol);
            stockParams.add(params);
            TreeMap<String, String> treeMap = new TreeMap<>();
            treeMap.put("aniuUid", UserManager.getInstance().getAniuUid());
            // deleteAll "1" goes with the single StockParams built above, so the request removes
            // this one symbol from the user's groups.
            treeMap.put("deleteAll", "1");
            try {
                // The stocks parameter is a JSON array holding one object, URL-encoded as UTF-8.
                // Every Java platform must support UTF-8, so the catch is not reached in practice.
                treeMap.put("stocks", URLEncoder.encode(new Gson().toJson(stockParams), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            OkHttpUtils.get().url("https://stockapi2.quotes.example/algoquote-api/api/v2/deleteStockFromGroup2").signNoneParams(treeMap).build().execute(new SBCallBack<String>(String.class) {
                @Override
                public void onResponse(String response) {
                    closeLoadingDialog();
                    SortHeadBean headBean = GsonUtils.getObject(response, SortHeadBean.class);
                    try {
                        if (headBean != null && headBean.isSuccess()) {
                            // On success the quote is refetched and the button flips to "add". A
                            // refresh event with content "delete" is posted so other screens can
                            // reload their lists.
                            getLastMarketData();
                            setAddState(false);
                            BaseEventBusBean busBean = new BaseEventBusBean();
                            busBean.tag = "refresh";
                            busBean.content = "delete";
                            EventBus.getDefault().post(busBean);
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
    }

    /**
     * Asks the server whether the symbol is already saved and sets the button from the answer.
     * Only isMyStock == 1 counts as added. No loading dialog is shown, and a failed or
     * unsuccessful response leaves the button as it was.
     */
    private void checkMyStock() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("aniuUid", UserManager.getInstance().getAniuUid());
        treeMap.put("type", String.valueOf(type));
        treeMap.put("symbol", symbol);
        OkHttpUtils.get().url("https://stockapi2.quotes.example/algoquote-api/api/v2/checkMyStock").signNoneParams(treeMap).build().execute(new SBCallBack<String>(String.class) {
            @Override
            public void onResponse(String response) {
                try {
                    CheckMyStockBean checkMyStockBean = GsonUtils.getObject(response, CheckMyStockBean.class);
                    if (checkMyStockBean != null && checkMyStockBean.isSuccess()) {
                        setAddState(checkMyStockBean.getData().getIsMyStock() == 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Removes every chart fragment in one transaction and empties the list, so setBaseData can
     * rebuild all five for a new symbol. It returns early on an empty list, which is the case on
     * the first setBaseData call.
     */
    private void clearAllAddFragments() {
        if (mTabTimeFgList.isEmpty()) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (BaseFragment baseFragment : mTabTimeFgList) {
            transaction.remove(baseFragment);
            baseFragment.onDestroy();
        }
        transaction.commitNowAllowingStateLoss();
        mTabTimeFgList.clear();
        // Deselects the tab before the reset. When currentPosition is already -1, getTabView falls
        // back to the day tab.
        getTabView(currentPosition).setSelected(false);
        currentPosition = -1;
    }

    /**
     * Creates a named group, then posts a refresh event and calls getGroupListData again. That
     * opens a fresh picker that includes the new group.
     */
    private void creatGroup(String name) {
        loadingDialog();
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("aniuUid", UserManager.getInstance().getAniuUid());
        treeMap.put("name", name);
        OkHttpUtils.get().url("https://stockapi2.quotes.example/algoquote-api/api/v2/createGroup").signNoneParams(treeMap).build().execute(new SBCallBack<String>(String.class) {
            @Override
            public void onResponse(String response) {
                SortHeadBean headBean = GsonUtils.getObject(response, SortHeadBean.class);
                if (headBean != null && headBean.isSuccess()) {
                    BaseEventBusBean busBean = new BaseEventBusBean();
                    busBean.tag = "refresh";
                    EventBus.getDefault().post(busBean);
                    getGroupListData();
                }
                // The loading dialog is closed after either outcome of the response. A failed
                // creation leaves no picker open, because the old one was dismissed before the
                // name dialog appeared.
                closeLoadingDialog();
            }

            @Override
            public void onError(BaseResponse baseResponse) {
                closeLoadingDialog();
            }
        });
    }

    private void onBigMonthTabClick(View v) {
        changeFragment(4);
    }

    /**
     * Maps the achievement forecast text to a badge background. Rising and positive forecasts use
     * yjyg_5 or yjyg_4, a large drop uses yjyg_1, flat or unpredictable uses yjyg_3, and other
     * negative forecasts use yjyg_2. Any text not listed falls back to shape_black_2_bg.
     */
    private int getBgRes(String string) {
        switch (string) {
            case "大幅上升":
                return R.drawable.shape_stoke_yjyg_5;
            case "预增":
            case "扭亏":
            case "预盈":
            case "减亏":
                return R.drawable.shape_stoke_yjyg_4;
            case "大幅下降":
                return R.drawable.shape_stoke_yjyg_1;
            case "持平":
            case "不可预料":
                return R.drawable.shape_stoke_yjyg_3;
            case "减盈":
            case "预亏":
            case "预减":
                return R.drawable.shape_stoke_yjyg_2;
            default:
                return R.drawable.shape_black_2_bg;
        }
    }

    /**
     * Loads the user's groups and opens the picker. A null or empty list closes the loading dialog
     * and shows the add failure, as an error does. Groups whose type is not 0 are dropped. The
     * group named "全部" is then inserted at index 0 whatever its type, and starts checked.
     */
    private void getGroupListData() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("aniuUid", UserManager.getInstance().getAniuUid());
        OkHttpUtils.get().url("https://stockapi2.quotes.example/algoquote-api/api/v2/getGroup2").signNoneParams(treeMap).build().execute(new Callback4List<SelfSelectTabsBean.DataBean>(SelfSelectTabsBean.DataBean.class) {
            @Override
            public void onResponse(List<SelfSelectTabsBean.DataBean> tabsBeans) {
                if (CollectionUtils.isEmpty(tabsBeans)) {
                    closeLoadingDialog();
                    toast("添加自选失败，请稍后再试");
                    return;
                }
                // The server list replaces tabsList outright, so the picker never shows groups
                // left over from an earlier open.
                tabsList = tabsBeans;
                for (int i = 0; i < tabsList.size(); i++) {
                    if ("全部".equals(tabsList.get(i).getName())) {
                        dataBean = tabsList.get(i);
                        break;
                    }
                }
                // dataBean is read from this response's "全部" entry. It is marked checked so the
                // symbol is added to that group unless the user unchecks it.
                dataBean.setCheck(true);
                for (Iterator<SelfSelectTabsBean.DataBean> iterator = tabsList.iterator(); iterator.hasNext(); ) {
                    SelfSelectTabsBean.DataBean bean = iterator.next();
                    // The iterator's remove is used because removing from the list inside a
                    // for-each loop would throw ConcurrentModificationException.
                    if (bean.getType() != 0) {
                        iterator.remove();
                    }
                }
                tabsList.add(0, dataBean);
                MoveStocksListDialog moveStocksListDialog = new MoveStocksListDialog(activity);
                moveStocksListDialog.setBtnColor(0xFF457EF4);
                moveStocksListDialog.setBtnContent("确定");
                moveStocksListDialog.setList(tabsList);
                moveStocksListDialog.setTitleText(R.string.move_group);
                moveStocksListDialog.setOnAdapterSelectClickListener(new MoveStocksListDialog.OnAdapterSelectClickListener() {
                    @Override
                    public void OnAdapterSelectClickListener(List<SelfSelectTabsBean.DataBean> list) {
                        List<StockParams> stockParams = new ArrayList<>();
                        List<Integer> groupIds = new ArrayList<>();
                        StockParams params = new StockParams();
                        // Only one StockParams is built, but moveStock sends symbol, market and
                        // type as plain parameters, and the list it receives is not read there.
                        params.setSymbol(symbol + "");
                        params.setStocktype(type + "");
                        stockParams.add(params);
                        // Collects the ids of the checked groups. Each id is turned from text into
                        // an Integer, and the list becomes the JSON id array in moveStock.
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).isCheck()) {
                                groupIds.add(Integer.valueOf(list.get(i).getId()));
                            }
                        }
                        // With nothing checked the picker stays open and only a toast is shown.
                        if (groupIds.size() < 1) {
                            toast("请选择分组");
                            return;
                        }
                        moveStock(groupIds, stockParams, moveStocksListDialog);
                    }
                });
                moveStocksListDialog.show();
                // The add-group button first dismisses the picker. showAddDialog then leads to
                // creatGroup, whose success path calls getGroupListData to open a new picker.
                moveStocksListDialog.setAddListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        moveStocksListDialog.dismiss();
                        showAddDialog();
                    }
                });
            }

            @Override
            public void onError(BaseResponse baseResponse) {
                closeLoadingDialog();
                toast("添加自选失败，请稍后再试");
            }
        });
    }

    /**
     * 查询用户的产品权限
     */
    private void getLHDS(String pid) {
        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("productId", pid);
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).queryUserAuthority(params).execute(new Callback4Data<LHDSBean.DataBean>() {
            @Override
            public void onResponse(LHDSBean.DataBean bean) {
                // Any other product id falls into the empty default branch.
                if (!bean.isHasAuthority()) return;
                switch (pid) {
                    case "1043":
                        findViewById(R.id.compare_layout).setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 获取指数最后行情
     */
    private void getLastIndexData(IndexSimpleInfoBean indexSimpleInfoBean) {
        androidx.collection.ArrayMap<String, String> params = new androidx.collection.ArrayMap<>();
        if (UserManager.getInstance().isLogined()) {
            params.put("aniuUid", UserManager.getInstance().getAniuUid());
        }
        params.put("symbol", symbol);
        params.put("ctime", AppUtils.getCurrentHMSTime());
        params.put("market", String.valueOf(market));
        params.put("type", String.valueOf(type));
        RetrofitHelper.getInstance().getStockApi(NewStockApi.class).lastMarketDataZs(params).execute(new Callback4Data<StockInfoData>() {
            @Override
            public void onResponse(StockInfoData data) {
                // A response arriving after finish() or carrying no data is dropped, so no view of
                // a closing screen is touched.
                if (isFinishing() || data == null) {
                    return;
                }
                lastMarketData = data;
                lastMarketData.xgbk = indexSimpleInfoBean.getLdbkdm();
                lastMarketData.xgbkmc = indexSimpleInfoBean.getLdbkmc();
                lastMarketData.xgsm = indexSimpleInfoBean.getXgsm();
                handleMarketData();
            }

            @Override
            public void onAfter() {
                closeLoadingDialog();
            }
        });
    }

    /**
     * Chooses the stock or index path from type and reuses the cached simple-info bean when its id
     * matches the current symbol. Otherwise it fetches the bean, caches it and then asks for the
     * last quote. For example, after onNewIntent switches symbols the id check fails and a new
     * bean is fetched.
     */
    private void getLastMarketData() {
        if (type == 0) {
            if (stockInfoBean != null && stockInfoBean.getId().equals(symbol)) {
                getLastStockData(stockInfoBean);
            } else {
                RetrofitHelper.getInstance().getStockApi(NewStockApi.class).getStockSimpleInfo(symbol).execute(new Callback4Data<StockSimpleInfoBean>() {
                    @Override
                    public void onResponse(StockSimpleInfoBean stockSimpleInfoBean) {

                        stockInfoBean = stockSimpleInfoBean;
                        // For stocks the market is taken from simple info only when jysjc is
                        // non-empty. Otherwise the market from the intent stays in use for the
                        // quote request.
                        if (!TextUtils.isEmpty(stockSimpleInfoBean.getJysjc())) {
                            market = stockSimpleInfoBean.getMarket();
                        }
                        getLastStockData(stockSimpleInfoBean);
                    }
                });
            }
        } else {
            if (indexInfoBean != null && indexInfoBean.getId().equals(symbol)) {
                getLastIndexData(indexInfoBean);
            } else {
                RetrofitHelper.getInstance().getStockApi(NewStockApi.class).getIndexSimpleInfo(symbol).execute(new Callback4Data<IndexSimpleInfoBean>() {
                    @Override
                    public void onResponse(IndexSimpleInfoBean indexSimpleInfoBean) {
                        market = indexSimpleInfoBean.getMarket();
                        indexInfoBean = indexSimpleInfoBean;
                        getLastIndexData(indexSimpleInfoBean);
                    }
                });
            }
        }
    }

    /**
     * 获取个股最后行情
     */
    private void getLastStockData(StockSimpleInfoBean stockSimpleInfoBean) {
        androidx.collection.ArrayMap<String, String> params = new androidx.collection.ArrayMap<>();
        if (UserManager.getInstance().isLogined()) {
            params.put("aniuUid", UserManager.getInstance().getAniuUid());
        }
        params.put("symbol", symbol);
        params.put("ctime", AppUtils.getCurrentHMSTime());
        params.put("market", String.valueOf(market));
        params.put("type", String.valueOf(type));
        RetrofitHelper.getInstance().getStockApi(NewStockApi.class).lastMarketData(params).execute(new Callback4Data<StockInfoData>() {
            @Override
            public void onResponse(StockInfoData data) {
                if (isFinishing() || data == null) {
                    return;
                }
                lastMarketData = data;
                // onFastCompareClick and setData compare these fields as strings, which is why
                // null is turned into "" here.
                lastMarketData.xgbk = stockSimpleInfoBean.getLdbkdm() == null ? "" : stockSimpleInfoBean.getLdbkdm();
                lastMarketData.xgbkmc = stockSimpleInfoBean.getLdbkmc() == null ? "" : stockSimpleInfoBean.getLdbkmc();
                lastMarketData.hymc = stockSimpleInfoBean.getHyxx() == null || stockSimpleInfoBean.getHyxx().getHymc() == null ? "" : stockSimpleInfoBean.getHyxx().getHymc();
                lastMarketData.hydm = stockSimpleInfoBean.getHyxx() == null || stockSimpleInfoBean.getHyxx().getBkdm() == null ? "" : stockSimpleInfoBean.getHyxx().getBkdm();
                lastMarketData.xgsm = stockSimpleInfoBean.getXgsm() == null ? "" : stockSimpleInfoBean.getXgsm();
                lastMarketData.setOldNames(stockSimpleInfoBean.getCym() == null ? new ArrayList<>() : stockSimpleInfoBean.getCym());
                handleMarketData();
            }

            @Override
            public void onAfter() {
                closeLoadingDialog();
            }
        });
    }

    /**
     * Maps a tab index to its label: 1 week, 2 month, 3 big order, 4 monthly big order. Every
     * other value, including -1, returns the day tab.
     */
    private TextView getTabView(int index) {
        switch (index) {
            case 1:
                return weekTv;
            case 2:
                return monthTv;
            case 3:
                return bigOrderTv;
            case 4:
                return bigOrderMonthTv;
            default:
                return dayTv;
        }
    }

    /**
     * Chooses a text color by sign: above zero gives color_C03C33_100, below zero gives
     * color_199D19_100, and exactly zero keeps color_212121_100. For example 0.5 picks C03C33 and
     * -0.01 picks 199D19.
     */
    private int getTextColor(float value) {
        int textColor = ContextCompat.getColor(activity, R.color.color_212121_100);
        int color_C03C33 = ContextCompat.getColor(activity, R.color.color_C03C33_100);
        int color_199D19 = ContextCompat.getColor(activity, R.color.color_199D19_100);
        if (value > 0) {
            textColor = color_C03C33;
        } else if (value < 0) {
            textColor = color_199D19;
        }
        return textColor;
    }

    /**
     * The notice label first receives the turnover rate. setData then either hides it or
     * overwrites it with the achievement type, and getTabData asks the visible chart fragment for
     * its data.
     */
    private void handleMarketData() {
        indexDesction.setText(lastMarketData.hsl + "");
        setData(lastMarketData);
        getTabData();
    }

    /**
     * Request code 112 comes back through onActivityResult, which calls setKlineTarget to reapply
     * the chosen indicators.
     */
    private void onTabSettingClick(View v) {
        activity.startActivityForResult(new Intent(activity, ModifyKlineTargetActivity.class), 112);
    }

    /**
     * mType is passed as isStock so the chooser knows whether a stock or an index is being
     * compared. The pick returns under request code 5555.
     */
    private void onCompareTextClick(View v) {
        Intent intent = new Intent(activity, CompareStockChoseActivity.class);
        intent.putExtra("isStock", mType);
        activity.startActivityForResult(intent, 5555);
    }

    /**
     * Cycles the compare target through the quote's candidates. For an index it toggles between
     * the linkage sector and empty. For a stock it steps from empty to linkage sector (or industry
     * when no sector exists), then to industry when that differs, then back to empty. For example,
     * with sector "A" and industry "B" the label goes "" → "A" → "B" → "".
     */
    private void onFastCompareClick(View v) {
        if (mStockInfoData == null) {
            toast("暂无联动数据");
            return;
        }
        // Indices need both the sector code and the sector name. Without them nothing changes and
        // a toast reports no linkage data.
        if (mType != 0) {
            if (TextUtils.isEmpty(mStockInfoData.xgbk) || TextUtils.isEmpty(mStockInfoData.xgbkmc)) {
                toast("暂无联动数据");
                return;
            }
            if (TextUtils.isEmpty(compareText.getText().toString())) {
                compareText.setText(mStockInfoData.xgbkmc);
                compareText.setTag(mStockInfoData.xgbk);
            } else {
                compareText.setText("");
                compareText.setTag("");
            }
        } else {
            String textName = compareText.getText().toString();
            if (TextUtils.isEmpty(textName)) {
                if (!TextUtils.isEmpty(mStockInfoData.xgbkmc)) {
                    compareText.setText(mStockInfoData.xgbkmc);
                    compareText.setTag(mStockInfoData.xgbk);
                } else if (!TextUtils.isEmpty(mStockInfoData.hymc)) {
                    compareText.setText(mStockInfoData.hymc);
                    compareText.setTag(mStockInfoData.hydm);
                } else {
                    compareText.setText(mStockInfoData.hymc);
                    compareText.setTag(mStockInfoData.hydm);
                }
            } else if (textName.equals(mStockInfoData.xgbkmc)) {
                if (!TextUtils.isEmpty(mStockInfoData.hymc) && !mStockInfoData.xgbkmc.equals(mStockInfoData.hymc)) {
                    compareText.setText(mStockInfoData.hymc);
                    compareText.setTag(mStockInfoData.hydm);
                } else {
                    compareText.setText("");
                    compareText.setTag("");
                }
            } else {
                compareText.setText("");
                compareText.setTag("");
            }
        }
        // The new target is pushed to the page with isStoke false, and compare is switched off.
        // The user must press the start button again to compare against it.
        setCompareStoke(compareText.getText().toString(), (String) compareText.getTag(), false);
        startCompare(false);
    }

    /**
     * Adds the symbol to the chosen groups, with the ids sent as a JSON array such as [3,7]. On
     * success it posts a refresh event with content "add", awards integral under ADDSTOCK for
     * stocks or ADDINDEX otherwise, and flips the button to "delete".
     */
    private void moveStock(List<Integer> ids, List<StockParams> stockParams, MoveStocksListDialog moveStocksListDialog) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("aniuUid", UserManager.getInstance().getAniuUid());
        treeMap.put("market", String.valueOf(market));
        treeMap.put("stocktype", String.valueOf(type));
        treeMap.put("symbol", symbol);
        treeMap.put("id", new Gson().toJson(ids));
        OkHttpUtils.get().url("https://stockapi2.quotes.example/algoquote-api/api/v2/addStockToGroup2").signNoneParams(treeMap).build().execute(new SBCallBack<String>(String.class) {
            @Override
            public void onResponse(String response) {
                // The loading dialog from changeStockState stays open from the group fetch until
                // this response arrives.
                closeLoadingDialog();
                try {
                    SortHeadBean headBean = GsonUtils.getObject(response, SortHeadBean.class);
                    if (headBean != null && headBean.isSuccess()) {
                        BaseEventBusBean busBean = new BaseEventBusBean();
                        busBean.tag = "refresh";
                        busBean.content = "add";
                        EventBus.getDefault().post(busBean);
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
                // The picker is dismissed after any parsed response, success or not. onError only
                // toasts and closes the loading dialog, which leaves the picker open for another
                // try.
                moveStocksListDialog.dismiss();
            }

            @Override
            public void onError(BaseResponse baseResponse) {
                toast("添加自选失败，请稍后再试");
                closeLoadingDialog();
            }
        });
    }

    /**
     * Toggles compare mode. For indices and zqxs users: when compare is on it is turned off; when
     * off with a target it is turned on; otherwise a toast appears. Other stock users may compare
     * only on the day tab. On any other tab they see a purchase notice and compare is forced off.
     */
    private void onStartCompareClick(View v) {
        if (mType == 0) {
            if(UserManager.getInstance().isZqxs()) {
                if (compare) {
                    compare = false;
                    startCompare(false);
                } else if (!TextUtils.isEmpty(cName) || !TextUtils.isEmpty(cSymbol)) {
                    compare = true;
                    startCompare(true);
                } else {
                    ToastUtil.showShortText("请先选择对比");
                }
            }else {
                // positions is the tab last requested through changeFragment, with 0 meaning the
                // day K-line.
                if (positions == 0) {
                    if (TextUtils.isEmpty(cName) && TextUtils.isEmpty(cSymbol)) {
                        ToastUtil.showShortText("请先选择对比");
                    }else {
                        if (compare) {
                            compare = false;
                            startCompare(false);
                        } else if (TextUtils.isEmpty(cName) && TextUtils.isEmpty(cSymbol)) {
                            ToastUtil.showShortText("请先选择对比");
                        }else {
                            compare = true;
                            startCompare(true);
                        }
                    }
                }else{
                    SelectStockNoticeDialog selectStockNoticeDialog = new SelectStockNoticeDialog(activity);
                    selectStockNoticeDialog.setTitleText(R.string.quick_stock_picking);
                    selectStockNoticeDialog.setMessage(R.string.quick_stock_picking_hint_duibi);
                    selectStockNoticeDialog.setNegativeText(R.string.think_again);
                    selectStockNoticeDialog.setPositiveText(R.string.stock_picking);
                    selectStockNoticeDialog.setCancelable(false);
                    selectStockNoticeDialog.setPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!UserManager.getInstance().isLogined()) {
                                LoginManager.getInstance().showLogin(activity);
                            } else {
                                // The purchase page host depends on AppUtils.appName(): 3, 1 and
                                // any other value each use a different host, and only 1 adds the
                                // "android/" segment.
                                if (3 == AppUtils.appName()) {
                                    IntentUtil.openActivity(activity, AppConstant.WGP_HOST + BUY_SELECT_PRODUCT_PAGE);
                                } else if (1 == AppUtils.appName()) {
                                    IntentUtil.openActivity(activity, AppConstant.DZ_HOST + "android/" + BUY_SELECT_PRODUCT_PAGE);
                                } else {
                                    IntentUtil.openActivity(activity, AppConstant.AN_HOST + BUY_SELECT_PRODUCT_PAGE);
                                }
                            }
                        }
                    });
                    selectStockNoticeDialog.show();
                    // Compare is forced off even while the notice is still open, matching what
                    // changeFragment does on non-day tabs.
                    compare = false;
                    startCompare(false);
                }
            }
        } else {
            if (compare) {
                compare = false;
                startCompare(false);
            } else if (!TextUtils.isEmpty(cName) || !TextUtils.isEmpty(cSymbol)) {
                compare = true;
                startCompare(true);
            } else {
                ToastUtil.showShortText("请先选择对比");
            }
        }
    }

    /**
     * EventBus subscriber for String events, run on the main thread. Both event names lead to the
     * same status routing: 0, 1 or 4 open the assessment, 2 or 5 open its result and finish this
     * screen, and 3 opens information entry. Any other status does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void StartActivity(String event) {
        if ("投资评测".equals(event)) {
            int status = UserManager.getInstance().getStatus();
            if (status == 0 || status == 1 || status == 4) {
                Intent intent = new Intent(activity, AssessmentActivity.class);
                intent.putExtra("process", "zqxsProcess");
                startActivity(intent);
            } else if (status == 2 || status == 5) {
                startActivity(new Intent(activity, AssessmentResultActivity.class));
                finish();
            } else if (status == 3) {
                Intent intent = new Intent(activity, InformationActivity.class);
                intent.putExtra("process", "zqxsProcess");
                startActivity(intent);
            }
            return;
        }
        if ("信息录入".equals(event)) {
            int status = UserManager.getInstance().getStatus();
            if (status == 0 || status == 1 || status == 4) {
                Intent intent = new Intent(activity, AssessmentActivity.class);
                intent.putExtra("process", "zqxsProcess");
                startActivity(intent);
            } else if (status == 2 || status == 5) {
                startActivity(new Intent(activity, AssessmentResultActivity.class));
                finish();
            } else if (status == 3) {
                Intent intent = new Intent(activity, InformationActivity.class);
                intent.putExtra("process", "zqxsProcess");
                startActivity(intent);
            }
        }
    }

    /**
     * Runs before the views are built. Registration is guarded because registering the same
     * subscriber twice throws in EventBus.
     */
    @Override
    protected void beforeViews() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Bundle extras = getIntent().getExtras();
        Uri data = getIntent().getData();
        // 优先从链接参数中读取，其次从 extras 中读取
        if (data != null) {
            symbol = data.getQueryParameter("symbol");
            initName = data.getQueryParameter("name");
            market = ParseUtil.parseInt(data.getQueryParameter("market"));
            type = ParseUtil.parseInt(data.getQueryParameter("type"));
        } else if (extras != null) {
            symbol = extras.getString("symbol");
            initName = extras.getString("name");
            market = extras.getInt("market");
            type = extras.getInt("type");
        }
    }

    /**
     * Binds the header, compare, crosshair and tab views, wires their clicks and sets up the
     * WebView. initView calls it before setBaseData, so mType is still 0 at this point and
     * setBaseData rewrites the per-share labels once the real type is known.
     */
    public void contentView() {
        nativeLayout = findViewById(R.id.market_detail_native_layout);
        indexPrice = findViewById(R.id.index_price);//收盘价
        indexPriceTime = findViewById(R.id.index_price_time);//收盘时间
        ll_stock_bottom = findViewById(R.id.ll_stock_bottom);
        ll_other_bottom = findViewById(R.id.ll_other_bottom);
        indexGains = findViewById(R.id.index_gains);//涨跌幅
        volumeValue = findViewById(R.id.volume_value);//成交量
        turnoverrateValue = findViewById(R.id.index_turnoverrate_value);//换手率
        highestValue = findViewById(R.id.highest_value);//最高
        lowestValue = findViewById(R.id.lowest_value);//最低
        indexTurnoverValue = findViewById(R.id.index_turnover_value);//成交额
        tvltg = findViewById(R.id.tvltg);//流通股
        tvzgb = findViewById(R.id.tvzgb);//总股本
        tvincrease = findViewById(R.id.tvincrease);//个股  振幅
        tv_liandong1 = findViewById(R.id.tv_liandong1);//联动
        tv_liandong2 = findViewById(R.id.tv_liandong2);//联动
        tv_liandong2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvneipan = findViewById(R.id.tvneipan);//内盘
        tvwaipan = findViewById(R.id.tvwaipan);//外盘
        tv_mgjz = findViewById(R.id.tv_mgjz);//每股净资产
        tv_mgsy = findViewById(R.id.tv_mgsy);//每股收益

        // On the first call this always picks the stock labels, because mType has not been set
        // yet.
        if (mType == 0) {
            tv_mgjz.setText("每股净资产");
            tv_mgsy.setText("每股收益");
        } else {
            tv_mgjz.setText("平均每股净资");
            tv_mgsy.setText("平均每股收益");
        }

        peratio_value_stock = findViewById(R.id.peratio_value_stock);//个股 市盈率(动)
        index_crculation_market_value_value_stock = findViewById(R.id.index_crculation_market_value_value_stock);//个股 市净率(总)
        // The label opens a college video page whose host depends on whether AppUtils.appName() is
        // 2.
        findViewById(R.id.index_crculation_market_value_value_stock_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.appName() == 2) {
                    IntentUtil.openActivity(activity, AppConstant.AN_HOST + "anzt/collegeVideo.html?id=126423#/");
                } else {
                    IntentUtil.openActivity(activity, AppConstant.DZ_HOST + "android/collegeVideo.html?id=126423#/");
                }
            }
        });
        index_total_market_value_value_stock = findViewById(R.id.index_total_market_value_value_stock);//市值 市值
        tv_zsz = findViewById(R.id.tv_zsz);//市值
        tvup = findViewById(R.id.tvup);//上涨
        tvdown = findViewById(R.id.tvdown);//下跌
        tvping = findViewById(R.id.tvping);//平
        compareText = findViewById(R.id.stoke_compare_text);//股票对比名称
        compareText.setOnClickListener(v -> onCompareTextClick(v));
        fastCompare = findViewById(R.id.stoke_fast_compare);//一键对比
        fastCompare.setOnClickListener(v -> onFastCompareClick(v));
        startCompareBtn = findViewById(R.id.stoke_compare_clear);//开始对比
        startCompareBtn.setOnClickListener(v -> onStartCompareClick(v));
        crosshairsLayout = findViewById(R.id.ll_crosshairs);
        // The empty listener makes the crosshair overlay clickable, so taps on it are consumed and
        // do not reach the chart under it.
        crosshairsLayout.setOnClickListener(v -> {
        });
        stockLayout = findViewById(R.id.ll_stock);
        compareLayout = findViewById(R.id.ll_compare);
        timeLayout = findViewById(R.id.ll_time);
        compareDate = findViewById(R.id.tv_compare_date);
        compareStokeName = findViewById(R.id.tv_compare_stoke_name);
        compareStokeUp = findViewById(R.id.tv_compare_stoke_up);
        compareName = findViewById(R.id.tv_compare_name);
        compareUp = findViewById(R.id.tv_compare_up);
        crosshairsDate = findViewById(R.id.tv_item_date);
        crosshairsHigh = findViewById(R.id.tv_item_high);
        crosshairsOpen = findViewById(R.id.tv_item_open);
        crosshairsLow = findViewById(R.id.tv_item_low);
        crosshairsClose = findViewById(R.id.tv_item_close);
        crosshairsUp = findViewById(R.id.tv_item_up);
        dTime = findViewById(R.id.tv_item0);
        dItem1 = findViewById(R.id.tv_item1);
        dItem2 = findViewById(R.id.tv_item2);
        dItem3 = findViewById(R.id.tv_item3);
        dItem4 = findViewById(R.id.tv_item4);
        peratioValue = findViewById(R.id.peratio_value);//市盈率(动)
        indexAmplitudeValue = findViewById(R.id.index_amplitude_value);//市净率
        indexCrculationMarketValueValue = findViewById(R.id.index_crculation_market_value_value);//流通市值
        dayTv = findViewById(R.id.kline_tab_day);
        weekTv = findViewById(R.id.kline_tab_week);
        monthTv = findViewById(R.id.kline_tab_month);
        bigOrderTv = findViewById(R.id.kline_tab_big_order);
        bigOrderMonthTv = findViewById(R.id.kline_tab_big_order_month);

        dayTv.setOnClickListener(v -> onDayTabClick(v));
        weekTv.setOnClickListener(v -> onWeekTabClick(v));
        monthTv.setOnClickListener(v -> onMonthTabClick(v));
        bigOrderTv.setOnClickListener(v -> onBigOrderTabClick(v));
        bigOrderMonthTv.setOnClickListener(v -> onBigMonthTabClick(v));

        findViewById(R.id.tab_setting).setOnClickListener(v -> onTabSettingClick(v));

        // The chart container gets a fixed height of 300dp, converted to pixels for this screen's
        // density.
        View v = findViewById(R.id.tab_time_content);
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        lp.height = DisplayUtil.dip2px(300.0);
        v.setLayoutParams(lp);

        // JavaScript is needed for the compareStoke and alreadyScrolledBottom calls this class
        // makes through javascript: URLs.
        mMyWebView = findViewById(R.id.webView);
        mMyWebView.getSettings().setJavaScriptEnabled(true);
        mMyWebView.getSettings().setAllowFileAccessFromFileURLs(true);
        mMyWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        mMyWebView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        mMyWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mMyWebView.setWebChromeClient(new WebChromeClient() {
            AtomicBoolean isFirst = new AtomicBoolean(false);

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                String message = "加载 完成" + newProgress;
            }
        });
        // Handles the detail page: it reloads once after a style or script failure, shows a
        // refresh button when an html request fails, and sends every link out of the WebView.
        mMyWebView.setWebViewClient(new WebViewClient() {
            // Name of the last style or script that triggered a cache clear. The same name failing
            // again does not trigger another clear and reload, so a resource that keeps failing
            // cannot cause a reload loop.
            private String resourceName = "";
            // Set when a resource failure cleared the caches. The reload waits for onPageFinished
            // instead of interrupting the load in progress.
            private boolean needsReload = false;

            // A finished load either performs the pending reload or re-sends the current compare
            // target. The target is sent again because the page's script state starts fresh on
            // every load.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (needsReload) {
                    mMyWebView.reload();
                    needsReload = false;
                } else {
                    setCompareStoke(compareText.getText().toString(), (String) compareText.getTag(), isStoke);
                }
            }

            @SuppressLint("ObsoleteSdkInt")
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                String message = "VVVVVVVVVVV--onReceivedHttpError-getUrl-" + request.getUrl().toString();
                String url = request.getUrl().toString();
                if (!url.endsWith(".css") && !url.endsWith(".js") && !url.contains(".html")) {
                    return;
                }
                // Takes the last path segment up to its first dot, so ".../app.min.js" gives
                // "app". A segment without a dot gives "", because Math.max(-1, 0) is 0.
                String name = url.substring(url.lastIndexOf("/") + 1);
                name = name.substring(0, Math.max(name.indexOf("."), 0));
                if ((url.endsWith(".css") || url.endsWith(".js")) && !resourceName.equals(name) && errorResponse.getStatusCode() != 200) {
                    // 样式或脚本加载失败时清空缓存，并在页面加载完成后重新加载一次
                    mMyWebView.clearCache(true);
                    FileUtil.clearFile(activity.getDir("cache", MODE_PRIVATE).getAbsolutePath());
                    FileUtil.clearFile(BaseConstant.ROOT_PATH);
                    resourceName = name;
                    needsReload = true;
                    return;
                }
                // This point is reached for html responses, and for styles or scripts whose name
                // equals resourceName. Of those, only URLs containing ".html" reach the
                // hide-and-refresh branch.
                if (errorResponse.getStatusCode() != 200) {
                    message = "VVVVVVV--->" + request.getUrl().toString();
                    if (!request.getUrl().toString().contains(".html")) {
                        return;
                    }
                    mMyWebView.setVisibility(View.GONE);
                    findViewById(R.id.iv_refresh).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mMyWebView.clearCache(true);
                            FileUtil.clearFile(activity.getDir("cache", MODE_PRIVATE).getAbsolutePath());
                            FileUtil.clearFile(BaseConstant.ROOT_PATH);
                            mMyWebView.setVisibility(View.VISIBLE);
                            findViewById(R.id.iv_refresh).setVisibility(View.GONE);
                            // The timestamp parameter makes the retried URL differ from the failed
                            // one. It is appended with "&", so the URL is expected to already have
                            // a query.
                            mMyWebView.loadUrl(url + "&sss=" + System.currentTimeMillis());
                        }
                    });
                    findViewById(R.id.iv_refresh).setVisibility(View.VISIBLE);
                } else {
                    // A 200 status here restores the page and hides the refresh button.
                    mMyWebView.setVisibility(View.VISIBLE);
                    findViewById(R.id.iv_refresh).setVisibility(View.GONE);
                }
            }

            // Every SSL error cancels that load; no certificate error is allowed to proceed.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    Uri uri = Uri.parse(url);
                    if ("mailto".equals(uri.getScheme()) || "tel".equals(uri.getScheme())) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        activity.startActivity(intent);
                    } else if ("ref".equals(uri.getScheme())) {
                        String urls = url.replaceFirst("ref://", "http://");
                        IntentUtil.openActivity(activity, urls);
                    } else if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
                        if (!("http://www.portal.example/404.html").equals(url)) {
                            IntentUtil.openActivity(activity, url);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            // The request-based overload used on newer API levels delegates to the string version,
            // so both paths route links the same way.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return shouldOverrideUrlLoading(view, request.getUrl().toString());
            }
        });
    }

    /**
     * Returns the compare target only while compare is on; otherwise null. onClick uses it to
     * carry the target into the landscape chart.
     */
    public Bundle getCompare() {
        if (compare) {
            Bundle bundle = new Bundle();
            bundle.putString("name", cName);
            bundle.putString("code", cSymbol);
            bundle.putBoolean("isStoke", isStoke);
            return bundle;
        }
        return null;
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_assemble_main;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Tells the page once when the native scroll view reaches the bottom of the WebView. The
     * listener fires again only after scrolling back above that point.
     */
    public NestedScrollView.OnScrollChangeListener getScrollListener() {
        return new NestedScrollView.OnScrollChangeListener() {
            // Latches the bottom state so the script call runs once per arrival at the bottom, not
            // on every scroll event.
            private boolean scrolledToBottom = false;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Content height is in CSS pixels, so it is multiplied by the scale to get screen
                // pixels.
                int webViewContentHeight = mMyWebView.getContentHeight();
                float scale = mMyWebView.getScale();
                float webViewHeight = webViewContentHeight * scale;
                float webViewHeight2 = mMyWebView.getLayoutParams().height;
                // scrollY minus the native header height plus the viewport height gives how far
                // the viewport bottom reaches into the WebView. For example, header 800, viewport
                // 1000 and scrollY 1200 give 1400. That meets a content height of 600 at scale 2
                // (1200 - 2 = 1198).
                if ((scrollY - nativeLayout.getHeight() + v.getHeight()) >= webViewHeight - scale) {
                    // 滑动到底部时 告诉webView到底了
                    if (!scrolledToBottom) {
                        scrolledToBottom = true;
                        mMyWebView.loadUrl("javascript:alreadyScrolledBottom()");
                    }
                } else if ((scrollY - nativeLayout.getHeight() + v.getHeight()) >= webViewHeight2 - scale) {
                    if (!scrolledToBottom) {
                        scrolledToBottom = true;
                        mMyWebView.loadUrl("javascript:alreadyScrolledBottom()");
                    }
                } else {
                    //没有到底
                    scrolledToBottom = false;
                }
            }
        };
    }

    /**
     * Pattern with no integer digits required. Zero formats as ".00", and so does any value that
     * rounds to zero, such as 0.004.
     */
    DecimalFormat df = new DecimalFormat("#.00");

    /**
     * Returns "--" for zero-like values and otherwise the two-decimal text from Tools. For example
     * 0 gives "--", while 12.345 is passed on as "12.345".
     */
    String getString(double x) {
        if (".00".equals(df.format(x))) {
            return "--";
        }
        return Tools.twoDecimalFormat(String.valueOf(x));
    }

    /**
     * Asks only the currently shown fragment to load, so hidden tabs fetch nothing until they are
     * selected.
     */
    public void getTabData() {
        if (mTabTimeFgList != null) {
            mTabTimeFgList.get(getCurrentPosition()).getData();
        }
    }

    /**
     * The order matters: views are bound first, then setBaseData builds the fragments that
     * setData's setMarket reaches, and only then is the quote fetched. The watchlist check runs
     * only for logged-in users.
     */
    @Override
    protected void initView() {
        findViewById(R.id.market_detail_share).setOnClickListener(this);
        marketDetailName = findViewById(R.id.market_detail_name);
        marketDetailName.setText(initName + "(" + symbol + ")");
        indexDesction = findViewById(R.id.tv_advance_notice);
        indexDesction.setOnClickListener(this);
        findViewById(R.id.index_optional).setOnClickListener(this);
        findViewById(R.id.tv_comment).setOnClickListener(this);
        findViewById(R.id.tv_share).setOnClickListener(this);
        tvDelOptional = findViewById(R.id.tv_del_optional);
        mPtrScrollView = findViewById(R.id.ptrScrollView);
        // contentView must run before setBaseData, which writes into the tab and label views it
        // binds.
        contentView();
        setBaseData(symbol, initName, market, type);
        // The scroll listener reads mMyWebView, so it is attached after contentView has bound the
        // WebView.
        mPtrScrollView.setOnScrollChangeListener(getScrollListener());
        getLastMarketData();
        if (UserManager.getInstance().isLogined()) {
            UserManager.getInstance().updateUser(userInfo -> {
            });
            checkMyStock();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. 106 returns the landscape tab index, one above ours (its
        // minute tab 0 comes back as day); 112 reapplies K-line indicators; 5555 sets the compare
        // target, with isStoke defaulting to true, and turns compare on.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case 106:
                changeFragment(Math.max(data.getIntExtra("index", 1) - 1, 0));
                break;
            case 112:
                setKlineTarget();
                break;
            case 5555:
                setCompareStoke(data.getStringExtra("name"), data.getStringExtra("code"), data.getBooleanExtra("isStoke", true));
                startCompare(true);
                break;
        }
    }

    /**
     * Routes clicks for the views that initView and contentView wired to this activity. Clicks on
     * tv_try are swallowed, and any other view goes to BaseActivity.
     */
    @Override
    public void onClick(View view) {
        int vId = view.getId();
        if (vId == R.id.tv_advance_notice) {
            // The notice dialog takes date, type, content and reason from the achievement on the
            // last quote. Nothing opens when there is no achievement.
            StockInfoData.AchievementBean bean = lastMarketData.getAchievement();
            if (bean == null) {
                return;
            }
            AchievementDialog achievementDialog = new AchievementDialog(this);
            achievementDialog.setTitle(getString(R.string.achievement_result));
            achievementDialog.setTime(bean.getDate());
            achievementDialog.setType(bean.getType());
            achievementDialog.setContent(bean.getContent());
            achievementDialog.setResult(bean.getReason());
            achievementDialog.setPositiveText(R.string.ss_colse);
            achievementDialog.setSingleListener(null);
            achievementDialog.show();
        } else if (vId == R.id.market_detail_share) {
            // Despite its id, this button opens the app's own search link built from the
            // application label.
            IntentUtil.openActivity(this, String.format("%s://%s", BaseApp.Config.APPLABEL, "search"));
            overridePendingTransition(0, 0);
        } else if (vId == R.id.tv_comment) {
            Intent introduce = new Intent(this, TopicDetailActivity.class).putExtra("title", initName);
            activity.startActivity(introduce);
        } else if (vId == R.id.index_optional) {
            if (!UserManager.getInstance().isLogined()) {
                LoginManager.getInstance().showLogin(this);
                return;
            }
            // The result is set before the request finishes, so a caller waiting on this screen
            // learns that the watchlist may have changed.
            setResult(Activity.RESULT_OK);
            changeStockState(tvDelOptional.getText().toString().equals(getString(R.string.delete_optional)));
        } else if (vId == R.id.tv_share) {
            Bundle bundle = new Bundle();
            String stockName = "";
            String trend10 = "";
            String increase = "";
            if (lastMarketData != null) {
                stockName = lastMarketData.getCname();
                trend10 = lastMarketData.getHightoday() + "";
                increase = lastMarketData.getIncrease();
            }
            String content = "";

            // Titles and links are built only for type 0 and type 3. For any other type the share
            // URL fields are empty strings.
            if (type == 0) {
                content = getResources().getString(R.string.type_0_share_title, stockName, symbol);
                bundle.putString("shareTitle", content);
                bundle.putString("shareDescription", getResources().getString((R.string.type_0_share_content)));
                content = "https://wx.portal.example/h5/StockDetails.html?keyword=" + symbol + "&type=0";
            } else if (type == 3) {
                content = getResources().getString(R.string.type_3_share_title, stockName, symbol);
                bundle.putString("shareTitle", content);
                bundle.putString("shareDescription", getResources().getString((R.string.type_3_share_content), trend10, increase));
                content = "https://wx.portal.example/h5/indexStock.html?keyword=" + symbol;
            }
            bundle.putString("shareUrl", content);
            bundle.putString("shareWbUrl", content);
            bundle.putString("pageUrl", content);

            int[] platforms = new int[]{ShareDialog.SHARE_TYPE_WX, ShareDialog.SHARE_TYPE_WX_CIRCLE};
            new ShareDialog(activity, bundle, platforms).show();

        } else if (vId == R.id.tab_time_content) {
            Intent intent = new Intent(this, KLineHorizontalActivity.class);
            Bundle bundle = new Bundle();
            // The landscape screen numbers its tabs one higher than this one, and case 106 in
            // onActivityResult converts the index back.
            bundle.putInt("index", getCurrentPosition() + 1);
            bundle.putString("symbol", symbol);
            bundle.putInt("market", market);
            bundle.putInt("type", type);
            bundle.putString("stokeName", initName);
            bundle.putSerializable("databean", lastMarketData);
            // Compare extras are copied only while compare mode is on; otherwise the flag alone
            // says false.
            if (getCompare() != null) {
                bundle.putBoolean("compare", true);
                bundle.putAll(getCompare());
            } else {
                bundle.putBoolean("compare", false);
            }
            intent.putExtras(bundle);
            startActivityForResult(intent, 106);
        } else if (vId != R.id.tv_try) {
            super.onClick(view);
        }
    }

    /**
     * Shows or hides the crosshair detail overlay. The chart listener calls it as a selection
     * appears and clears.
     */
    public void onDataShow(boolean show) {
        if (show) {
            crosshairsLayout.setVisibility(View.VISIBLE);
        } else {
            crosshairsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The WebView's speech is stopped and the view closed before unregistering, so no EventBus
     * event can reach a closed WebView.
     */
    @Override
    protected void onDestroy() {
        mMyWebView.webViewJSInterface.tts("");
        mMyWebView.close();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * A "refresh" value refetches the quote, rebuilds the chart tabs and reloads the page. A
     * "resetWebViewHeight" action sizes the WebView to the page's reported height.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Bundle bundle) {
        if ("refresh".equals(bundle.getString("refresh"))) {
            getLastMarketData();
            setBaseData(symbol, initName, market, type);
            mMyWebView.reload();
        }
        if ("resetWebViewHeight".equals(bundle.getString("action"))) {
            ViewGroup.LayoutParams layoutParams = mMyWebView.getLayoutParams();
            // The page reports CSS pixels, so the height is multiplied by the scale. For example
            // 1500 at scale 2.0 gives 3000 pixels.
            layoutParams.height = (int) (bundle.getInt("height") * mMyWebView.getScale());
            String message = "WebView的高度为：" + layoutParams.height;
            mMyWebView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Only symbol, name, market and type are read from the new extras; the deep-link data is not read
     * here. The quote is refetched, and the tabs and page are rebuilt for the new symbol.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        symbol = bundle.getString("symbol");
        initName = bundle.getString("name");
        market = bundle.getInt("market");
        type = bundle.getInt("type");
        marketDetailName.setText(initName + "(" + symbol + ")");
        loadingDialog();
        getLastMarketData();
        setBaseData(symbol, initName, market, type);
    }

    /**
     * needRefresh is set each time the screen pauses.
     */
    @Override
    protected void onPause() {
        super.onPause();
        needRefresh = true;
    }

    /**
     * On "userUpdated" it refetches data, rebuilds the tabs for the new login state, and rechecks
     * the watchlist. Logged-out users are shown the "add" state without a request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Bundle bundle) {
        if ("userUpdated".equals(bundle.getString("action"))) {
            getLastMarketData();
            setBaseData(symbol, initName, market, type);
            if (UserManager.getInstance().isLogined())
                checkMyStock();
            else
                setAddState(false);
        }
    }

    /**
     * Resets the whole chart and page area for one symbol. It stores the m-fields, sets tab
     * visibility and labels, applies the login-dependent rows, replaces all five fragments,
     * selects day and loads the detail page. onNewIntent, the refresh events and initView all call
     * it.
     */
    public void setBaseData(String symbol, String stokeName, int market, int type) {
        this.mSymbol = symbol;
        this.mStokeName = stokeName;
        this.mMarket = market;
        this.mType = type;

        // Indices hide both big-order tabs. The fragments are still created, so list positions 3
        // and 4 always exist.
        if (mType != 0) {
            bigOrderTv.setVisibility(View.GONE);
            bigOrderMonthTv.setVisibility(View.GONE);
        } else {
            bigOrderTv.setVisibility(View.VISIBLE);
            bigOrderMonthTv.setVisibility(View.VISIBLE);
        }
        if (mType == 0) {
            tv_mgjz.setText("每股净资产");
            tv_mgsy.setText("每股收益");
        } else {
            tv_mgjz.setText("平均每股净资");
            tv_mgsy.setText("平均每股收益");
        }

        // Symbols starting with 8 or 4 also hide the big-order tabs, even when the type is stock.
        if (mSymbol.startsWith("8") || mSymbol.startsWith("4")) {
            bigOrderTv.setVisibility(View.GONE);
            bigOrderMonthTv.setVisibility(View.GONE);
        }

        setLDStyle();
        // Old fragments are removed before the new ones are added, so the list always holds five
        // entries in tab order.
        clearAllAddFragments();
        // The periods 1, 7 and 30 line up with the day, week and month tabs. All three fragments
        // share the chart listener defined below.
        mTabTimeFgList.add(KLinesNewNewFragment.newInstance(mSymbol, mStokeName, mMarket, this.mType, 1, listener));
        mTabTimeFgList.add(KLinesNewNewFragment.newInstance(mSymbol, mStokeName, mMarket, this.mType, 7, listener));
        mTabTimeFgList.add(KLinesNewNewFragment.newInstance(mSymbol, mStokeName, mMarket, this.mType, 30, listener));
        mTabTimeFgList.add(BigOrderFragment.newInstance(mSymbol, mMarket));
        mTabTimeFgList.add(BigMonthOrderFragment.newInstance(mSymbol, mMarket));
        // currentPosition is -1 after the clear, so this always adds and shows the day fragment.
        changeFragment(0);

        String url2Load = "";
        String url = "";

        // The page host depends on AppUtils.appName(): 1, 2 and any other value each map to a
        // different host constant.
        if (AppUtils.appName() == 1) {
            url = AppConstant.DZ_HOST;
        } else if (AppUtils.appName() == 2) {
            url = AppConstant.AN_HOST;
        } else {
            url = AppConstant.WGP_HOST;
        }
        // Stocks load the stock detail page and every other type loads the index page. Both pass
        // the symbol and type as query parameters.
        if (this.mType == 0) {
            url2Load = url + "stock/stockdetail.html?keyword=" + this.mSymbol + "&type=" + this.mType;
        } else {
            url2Load = url + "stock/indexStock.html?keyword=" + this.mSymbol + "&type=" + this.mType;
        }
        mMyWebView.loadUrl(url2Load);

    }

    /**
     * Stores the compare target, shows it in the compare label and passes it to the page's
     * compareStoke function. The flag is sent as 1 or 0. A null name or code is written as the
     * text null inside the quotes.
     */
    public void setCompareStoke(String name, String code, boolean isStoke) {
        this.cName = name;
        this.cSymbol = code;
        this.isStoke = isStoke;
        compareText.setText(name);
        compareText.setTag(code);
        mMyWebView.loadUrl("javascript:compareStoke('" + escapeJsString(name) + "','" + escapeJsString(code) + "'," + (isStoke ? 1 : 0) + ")");
    }

    private static String escapeJsString(String value) {
        if (value == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\'':
                    sb.append("\\'");
                    break;
                case '"':
                    sb.append("\\\"");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                default:
                    if (c < 0x20 || c == '%' || c == '<' || c == '>' || c == 0x2028 || c == 0x2029) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
                    break;
            }
        }
        return sb.toString();
    }

    /**
     * Quote last shown by setData. onFastCompareClick reads it to find the sector and industry
     * candidates.
     */
    private StockInfoData mStockInfoData;

    /**
     * Fills the header from a quote. Nothing happens for null. It passes the market and close
     * state to every fragment, seeds the compare target once, fills the linkage row, price, gains
     * and colors, achievement badge, high and low, counts and valuation figures.
     */
    @SuppressLint("SetTextI18n")
    protected void setData(StockInfoData info) {
        if (info == null) return;
        // A market counts as closed only when the status text is exactly "已收盘".
        setMarket(info.getMarket(), "已收盘".equals(info.getStatusdes()));
        mStockInfoData = info;
        tvltg.setText(info.ltg);
        tvincrease.setText(info.getAmplitude());
        // Only the first quote seeds the target: linkage sector, then industry, then empty. Later
        // refreshes keep whatever the user picked.
        if (isFirst) {
            if (!TextUtils.isEmpty(info.xgbkmc)) {
                compareText.setText(info.xgbkmc);
                compareText.setTag(info.xgbk);
            } else if (!TextUtils.isEmpty(info.hymc)) {
                compareText.setText(info.hymc);
                compareText.setTag(info.hydm);
            } else {
                compareText.setText("");
                compareText.setTag("");
            }
            setCompareStoke(compareText.getText().toString(), (String) compareText.getTag(), false);
        }
        isFirst = false;
        // The linkage row is hidden when the note is empty or contains "N". Otherwise the note and
        // sector name fill its two labels.
        if (TextUtils.isEmpty(info.xgsm) || info.xgsm.contains("N")) {
            findViewById(R.id.ll_liandong).setVisibility(View.INVISIBLE);
        } else {
            tv_liandong1.setText(info.xgsm);
            tv_liandong2.setText(info.xgbkmc);
        }
        // Tapping the linkage row opens the sector as an index (type 3, market 1) in
        // AssembleActivity. Fast repeat taps are ignored.
        findViewById(R.id.ll_liandong).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isFastDoubleClick()) return;
                Intent intent = new Intent(activity, AssembleActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("symbol", info.xgbk);
                bundle.putString("name", info.xgbkmc + "");
                bundle.putInt("market", 1);
                bundle.putInt("type", 3);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });

        // Below, the close label takes characters 5-6 and 7 onward of tradedate, so an eight-digit
        // value of form YYYYMMDD shows as "(MM-DD收盘)".
        tvzgb.setText(info.zgb);
        //最新价
        indexPrice.setText(info.getLastprice());
        //收盘时间
        indexPriceTime.setText("(" + info.getTradedate().substring(4, 6) + "-" + info.getTradedate().substring(6) + "收盘)");
        //涨跌额  涨跌幅
        indexGains.setText(String.format("%s%s%s", info.getIncreasenum(), "  ", info.getIncrease()));

        //设置最新价和涨跌幅颜色
        if (info.getIncreasenum() != null && !"--".equals(info.getIncreasenum())) {
            // Both values are parsed with a 0.0 fallback, and the "%" is stripped from the
            // percent. For example "-0.12" and "-1.05%" give color_33AA11_100, positive values
            // give DD2200, and zero gives 4B4F63.
            double changeAmount = ParseUtil.parseDouble(info.getIncreasenum(), 0.0);
            double changePercent = ParseUtil.parseDouble(info.getIncrease().replace("%", ""), 0.0);
            if (changeAmount < 0 || changePercent < 0) {
                indexPrice.setTextColor(ContextCompat.getColor(activity, R.color.color_33AA11_100));
                indexGains.setTextColor(ContextCompat.getColor(activity, R.color.color_33AA11_100));
            } else if (changeAmount > 0 || changePercent > 0) {
                indexPrice.setTextColor(ContextCompat.getColor(activity, R.color.color_DD2200_100));
                indexGains.setTextColor(ContextCompat.getColor(activity, R.color.color_DD2200_100));
            } else {
                indexPrice.setTextColor(ContextCompat.getColor(activity, R.color.color_4B4F63_100));
                indexGains.setTextColor(ContextCompat.getColor(activity, R.color.color_4B4F63_100));
            }
        }

        // The badge shows the forecast type with the background getBgRes picks, and it is hidden
        // for a missing or empty achievement.
        StockInfoData.AchievementBean bean = info.getAchievement();
        if (bean == null || bean.isEmpty()) {
            indexDesction.setVisibility(View.GONE);
        } else {
            indexDesction.setVisibility(View.VISIBLE);
            indexDesction.setText(bean.getType());
            indexDesction.setBackgroundResource(getBgRes(bean.getType()));
        }

        turnoverrateValue.setText(info.hsl + "");//换手率
        volumeValue.setText(info.getChengjiaoliang().replace("手", ""));//成交量
        if (".00".equals(getString(info.getHightoday()))) {     //最高
            highestValue.setText("--");
        } else {
            highestValue.setText(getString(info.getHightoday()));
        }
        // High and low are colored against the previous close. When the low equals the previous
        // close no color is set, so it keeps its earlier color.
        if (info.getHightoday() - info.getPreclose() > 0) {               // 最高颜色
            highestValue.setTextColor(0xffC03C33);
        } else if (info.getHightoday() - info.getPreclose() < 0) {
            highestValue.setTextColor(0xff199D19);
        } else {
            highestValue.setTextColor(0xff212121);
        }
        if (getString(info.getLowtoday()).equals(".00")) {
            lowestValue.setText("--");
        } else {
            lowestValue.setText("" + getString(info.getLowtoday()));
        }            // 最低
        if (info.getLowtoday() - info.getPreclose() > 0) {
            lowestValue.setTextColor(0xffC03C33);
        } else if (info.getLowtoday() - info.getPreclose() < 0) {
            lowestValue.setTextColor(0xff199D19);
        }
        // The up, down and flat counts are written only when present, so an empty value leaves the
        // earlier text in place.
        if (!TextUtils.isEmpty(info.getUpStockNum())) {
            tvup.setText("" + info.getUpStockNum());
        }
        if (!TextUtils.isEmpty(info.getDownStockNum())) {
            tvdown.setText("" + info.getDownStockNum());
        }
        if (!TextUtils.isEmpty(info.getSameLevelStockNum())) {
            tvping.setText("" + info.getSameLevelStockNum());
        }

        indexTurnoverValue.setText(info.getChengjiaoe());              // 成交额
        tvneipan.setText(info.getEps());// 每股收益
        tvwaipan.setText(info.getNavps());// 每股净资产

        /*
         * 此处个股指数样式单独处理
         */
        if (mType == 0) {
            // Stocks also fill the total-value label in their own bottom section. Both cases hide
            // the ll_only_splate row.
            index_total_market_value_value_stock.setText(info.getZongshizhi());// 总市值
            ll_stock_bottom.setVisibility(View.VISIBLE);
            findViewById(R.id.ll_only_splate).setVisibility(View.GONE);
        } else {
            ll_other_bottom.setVisibility(View.VISIBLE);
            findViewById(R.id.ll_only_splate).setVisibility(View.GONE);
        }
        tv_zsz.setText(info.getZongshizhi());// 总市值
        peratioValue.setText(info.getSyl());// 市盈率
        peratio_value_stock.setText(info.getSyl());// 市盈率
        indexAmplitudeValue.setText(info.getSjl());// 市净率
        indexCrculationMarketValueValue.setText(info.getLiutongshizhi());// 流通市值
        // fxhbl5y is colored by its text: "--" and values equal to 0 stay neutral, a leading "-"
        // uses color_199D19_100, and anything else uses color_C03C33_100.
        index_crculation_market_value_value_stock.setText(info.fxhbl5y);
        if (info.fxhbl5y.equals("--")) {
            index_crculation_market_value_value_stock.setTextColor(this.activity.getResources().getColor(R.color.color_212121_100));
        } else {
            if (info.fxhbl5y.startsWith("-")) {
                index_crculation_market_value_value_stock.setTextColor(this.activity.getResources().getColor(R.color.color_199D19_100));
            } else if (Tools.compare(info.fxhbl5y, "0") == 0) {
                index_crculation_market_value_value_stock.setTextColor(this.activity.getResources().getColor(R.color.color_212121_100));
            } else {
                index_crculation_market_value_value_stock.setTextColor(this.activity.getResources().getColor(R.color.color_C03C33_100));
            }
        }
    }

    /**
     * Index of the shown tab, or -1 when none is shown (before the first changeFragment or right
     * after clearAllAddFragments).
     */
    private int currentPosition = -1;

    /**
     * Selection callback shared by the three K-line fragments. It fills the compare overlay while
     * comparing and the OHLC crosshair overlay otherwise.
     */
    private BaseKChartView.d_2 listener = new BaseKChartView.d_2() {
        // Last selected index. A repeat of the same index returns at once, and -1 hides the
        // overlay.
        int pos = -1;

        @SuppressLint("SetTextI18n")
        @Override
        public void a(BaseKChartView baseKChartView, int selectedIndex, float... point) {
            if (pos == selectedIndex) return;
            pos = selectedIndex;
            if (pos == -1) {
                onDataShow(false);
                return;
            }
            onDataShow(true);
            // While comparing, only tabs 0 to 3 fill the compare overlay. Its date range runs from
            // the chart's left date to the selected date.
            if (compare) {
                if (currentPosition >= 0 && currentPosition < 4) {
                    stockLayout.setVisibility(View.GONE);
                    timeLayout.setVisibility(View.GONE);
                    compareLayout.setVisibility(View.VISIBLE);
                    // The compare close price comes from the shown fragment. point[0], point[1]
                    // and point[2] provide the other three values, and each difference picks its
                    // label's color.
                    float on2p = mTabTimeFgList.get(currentPosition).getChoseCompareData(selectedIndex).getClosePrice();
                    float llp = point[2];
                    float sp = point[0];
                    float llp2 = point[1];
                    String leftDate = baseKChartView.getLeftDate();
                    String currentDate = baseKChartView.n(baseKChartView.getSelectedIndex());
                    compareDate.setText(leftDate + "--" + currentDate);
                    compareName.setText(compareText.getText().toString());
                    compareStokeName.setText(mStokeName);
                    compareUp.setText(StringUtil.twoDecimalFormat(String.valueOf(baseKChartView.j(on2p, sp))) + "%");
                    compareUp.setTextColor(getTextColor(on2p - sp));
                    compareStokeUp.setText(StringUtil.twoDecimalFormat(String.valueOf(baseKChartView.j(llp, llp2))) + "%");
                    compareStokeUp.setTextColor(getTextColor(llp - llp2));
                }
            } else {
                timeLayout.setVisibility(View.GONE);
                compareLayout.setVisibility(View.GONE);
                stockLayout.setVisibility(View.VISIBLE);
                // Each value is read from point at the positions given by the chart library's
                // Constants.
                float open = point[Constants.INDEX_OPEN];          //今开
                float close = point[Constants.INDEX_CLOSE];         //今收
                float preclose = point[Constants.INDEX_PREV_CLOSE];      //昨收
                float high = point[Constants.INDEX_HIGH];          //最高
                float low = point[Constants.INDEX_LOW];           //最低
                String fullDate = baseKChartView.n(selectedIndex);//时间
                // Keeps characters 6-7 and 9 onward, so a dash-separated date of form yyyy-MM-dd
                // shows as MM-dd.
                fullDate = fullDate.substring(5, 7) + "-" + fullDate.substring(8);
                crosshairsDate.setText(fullDate);                                           //月-日
                SpannableStringUtils.Builder builder = new SpannableStringUtils.Builder("");
                String value = StringUtil.long2(high);
                builder.append(activity.getString(R.string.k_gao)).append(":").append(value).setForegroundColor(getTextColor(high - preclose));
                crosshairsHigh.setText(builder.build());               //最高
                builder.clear();
                value = String.valueOf(open);
                builder.append(activity.getString(R.string.k_kai)).append(":").append(value).setForegroundColor(getTextColor(open - preclose));
                crosshairsOpen.setText(builder.build());                 //开盘
                builder.clear();
                value = StringUtil.long2(low);
                builder.append(activity.getString(R.string.k_di)).append(":").append(value).setForegroundColor(getTextColor(low - preclose));
                crosshairsLow.setText(builder.build());                 //最低
                builder.clear();
                value = String.valueOf(close);
                float price_ud = close - preclose;
                builder.append(activity.getString(R.string.k_shou)).append(":").append(value).setForegroundColor(getTextColor(price_ud));
                crosshairsClose.setText(builder.build());               //收盘
                builder.clear();
                // The rise is the change over the previous close. For example, close 10.5 and
                // previous close 10 give 0.05, shown as "5%" in the rising color.
                builder.append("涨幅").append(":").append(mDecimalFormat.format(price_ud / preclose)).setForegroundColor(getTextColor(price_ud / preclose));
                crosshairsUp.setText(builder.build());                 //涨幅
                crosshairsUp.setVisibility(View.VISIBLE);
                TextView dItem5 = findViewById(R.id.tv_item_deal);
                builder.clear();
                // Amount and volume are always zero or above, so their colors come out neutral or
                // rising, never falling.
                float e = point[Constants.INDEX_AMOUNT];
                builder.append("成交额").append(":").append(StringUtil.long2wy(e)).setForegroundColor(getTextColor(e));
                dItem5.setText(builder.build());
                TextView dItem6 = findViewById(R.id.tv_item_deal_quota);
                builder.clear();
                float num = point[Constants.INDEX_VOL];
                builder.append("成交量").append(":").append(StringUtil.long2wy(num)).setForegroundColor(getTextColor(num));
                dItem6.setText(builder.build());
                TextView dItem7 = findViewById(R.id.tv_item_up_quota);
                builder.clear();
                builder.append("涨跌").append(":").append(StringUtil.long2wy(price_ud)).setForegroundColor(getTextColor(price_ud));
                dItem7.setText(builder.build());
            }
        }
    };

    /**
     * Reapplies indicators only on tabs 0 to 2, the K-line fragments. On the big-order tabs the
     * call does nothing.
     */
    public void setKlineTarget() {
        if (getCurrentPosition() >= 0 && getCurrentPosition() < 3) {
            ((KLinesNewNewFragment) mTabTimeFgList.get(getCurrentPosition())).setKlineTarget();
        }
    }

    /**
     * Sets the watchlist button's label and top icon. onClick compares this label to the delete
     * string to decide whether to remove or add.
     */
    private void setAddState(boolean isAdded) {
        Drawable drawable;
        if (isAdded) {
            drawable = ContextCompat.getDrawable(this, R.drawable.item_remove);
            tvDelOptional.setText(R.string.delete_optional);
        } else {
            drawable = ContextCompat.getDrawable(this, R.drawable.item_add);
            tvDelOptional.setText(R.string.add_optional);
        }
        // setCompoundDrawables draws with the bounds already set on the drawable, so the bounds
        // are set to its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvDelOptional.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * Logged-out users see neither the linkage row nor the compare row. Logged-in zqxs users get
     * the linkage row. For indices, compare visibility is left to the product permission check;
     * for stocks, it depends on the zqxs flag.
     */
    private void setLDStyle() {
        if (!UserManager.getInstance().isLogined()) {
            findViewById(R.id.ll_liandong).setVisibility(View.GONE);
            findViewById(R.id.compare_layout).setVisibility(View.GONE);
        } else {
            if (UserManager.getInstance().isZqxs()) {
                findViewById(R.id.ll_liandong).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.ll_liandong).setVisibility(View.GONE);
            }
            if (mType != 0) {
                getLHDS("1043");
            } else {
                if (UserManager.getInstance().isZqxs()) {
                    findViewById(R.id.compare_layout).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.compare_layout).setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Passes the market code and close state to every fragment. Each one is cast to its own class,
     * because setMarket is declared on each fragment class.
     */
    private void setMarket(int market, boolean isClosingMarket) {
        for (BaseFragment fragment : mTabTimeFgList) {
            if (fragment instanceof BigOrderFragment) {
                ((BigOrderFragment) fragment).setMarket(market, isClosingMarket);
            } else if (fragment instanceof BigMonthOrderFragment) {
                ((BigMonthOrderFragment) fragment).setMarket(market, isClosingMarket);
            } else if (fragment instanceof KLinesNewNewFragment) {
                ((KLinesNewNewFragment) fragment).setMarket(market, isClosingMarket);
            }
        }
    }

    /**
     * Opens the name dialog for a new group. Its confirm button goes through checkAndCreateGroup,
     * which creates the group only for a valid name.
     */
    private void showAddDialog() {
        TitleEditDialog titleEditDialog = new TitleEditDialog(activity);
        titleEditDialog.setHint("最多6个中文字符");
        titleEditDialog.setTitle("请输入分组名称");
        titleEditDialog.setBtnColor(0xFF457EF4);
        titleEditDialog.setPositiveListener(v -> checkAndCreateGroup(titleEditDialog, v));
        titleEditDialog.show();
    }

    private void showTimeSelected(TimesEntity entity, float zdf) {
        stockLayout.setVisibility(View.GONE);
        compareLayout.setVisibility(View.GONE);
        timeLayout.setVisibility(View.VISIBLE);
        int color = getTextColor(zdf);
        String dTime1 = String.valueOf(entity.getTimestamp());
        int l = dTime1.length();
        SpannableStringUtils.Builder builder = new SpannableStringUtils.Builder(null);
        builder.append(dTime1.substring(0, l - 5)).append(":").append(dTime1.substring(l - 5, l - 3));
        dTime.setText(builder.build());
        builder.clear();
        builder.append(activity.getString(R.string.price)).append(" ").append(String.valueOf(entity.getCloseprice())).setForegroundColor(color);
        dItem1.setText(builder.build());
        builder.clear();
        builder.append(activity.getString(R.string.zhangdie)).append(" ").append(mDecimalFormat.format(zdf)).setForegroundColor(color);
        dItem2.setText(builder.build());
        builder.clear();
        builder.append(activity.getString(R.string.d_chengjiao)).append(" ").append(StringUtil.long2wy(entity.getTradeqty())).append(activity.getString(R.string.shou));
        dItem3.setText(builder.build());
        builder.clear();
        builder.append(activity.getString(R.string.d_junjia)).append(" ").append(StringUtil.long2wy(entity.getVwapprice())).setForegroundColor(color);
        dItem4.setText(builder.build());
    }

    /**
     * The tab handlers each pass their fixed index to changeFragment: 0 day, 1 week, 2 month, 3
     * big order, 4 monthly big order.
     */
    private void onWeekTabClick(View v) {
        changeFragment(1);
    }

    private void onMonthTabClick(View v) {
        changeFragment(2);
    }

    private void onBigOrderTabClick(View v) {
        changeFragment(3);

    }

    private void onDayTabClick(View v) {
        changeFragment(0);
    }

    /**
     * Sets compare mode, restyles the toggle button, and starts or cancels comparing on each
     * K-line fragment. The big-order fragments are skipped.
     */
    public void startCompare(boolean isCompare) {
        compare = isCompare;
        if (isCompare) {
            startCompareBtn.setText("取消对比");
            startCompareBtn.setBackgroundResource(R.drawable.bg_red_stroke_radius2);
            startCompareBtn.setTextColor(activity.getResources().getColor(R.color.color_B10000_100));
            // The index is kept so each fragment learns whether it is the one being shown.
            for (int i = 0; i < mTabTimeFgList.size(); i++) {
                BaseFragment item = mTabTimeFgList.get(i);
                if (item instanceof BigOrderFragment) {
                    continue;
                } else if (item instanceof BigMonthOrderFragment) {
                    continue;
                } else if (item instanceof KLinesNewNewFragment) {
                    ((KLinesNewNewFragment) item).startCompare(cSymbol, cName, isStoke, i == currentPosition);
                }
            }
        } else {
            // Turning compare off cancels it on all three K-line fragments, not only the shown
            // one.
            startCompareBtn.setText("开始对比");
            startCompareBtn.setBackgroundResource(R.drawable.bg_radius2_red);
            startCompareBtn.setTextColor(activity.getResources().getColor(R.color.color_FFFFFF_100));
            for (BaseFragment item : mTabTimeFgList) {
                if (item instanceof BigOrderFragment) {
                    continue;
                } else if (item instanceof BigMonthOrderFragment) {
                    continue;
                } else if (item instanceof KLinesNewNewFragment) {
                    ((KLinesNewNewFragment) item).cancelCompare();
                }
            }
        }
    }

}
