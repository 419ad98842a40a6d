/*
 * Builds a stock or index detail panel from one inflated layout. It fills quote fields from a
 * StockInfoData, switches six chart fragments with tab buttons, and loads a detail web page for
 * the symbol into an embedded WebView. Call setBaseData first: it builds the fragment list,
 * selects the minute tab and loads the page. setData then fills the quote fields, and on its first
 * call it also picks a default comparison target and the starting tab. The comparison state
 * (cName, cSymbol, isStoke, compare) is shared by the compare buttons, the fragments'
 * startCompare/cancelCompare, the page's compareStoke script and both crosshair listeners, which
 * show either a normal readout or a comparison readout. EventBus registration follows window
 * attach and detach, and delivers rights updates and page height changes.
 */
package tv.aniu.dzlc.wintrader.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nordaza.klinelib.base.BaseKChartView;
import com.nordaza.klinelib.utils.Constants;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.BaseConstant;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.bean.LHDSBean;
import tv.aniu.dzlc.common.bean.MDAiData;
import tv.aniu.dzlc.common.bean.RResponse4Data;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.StockApi;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.FileUtil;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.ParseUtil;
import tv.aniu.dzlc.common.util.SpannableStringUtils;
import tv.aniu.dzlc.common.util.StringUtil;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.common.util.Tools;
import tv.aniu.dzlc.common.widget.AutoFitTextView;
import tv.aniu.dzlc.query.SelectStockNoticeDialog;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;
import tv.aniu.dzlc.weidgt.AutoScaleTextView;
import tv.aniu.dzlc.wintrader.bean.KChartBean;
import tv.aniu.dzlc.wintrader.bean.StockInfoData;
import tv.aniu.dzlc.wintrader.bean.TimesEntity;
import tv.aniu.dzlc.wintrader.widget.MyWebView;

/**
 * The constructor casts its Context to BaseActivity and uses that activity as a click listener and
 * fragment host, so the view can only be created with a BaseActivity.
 */
public class ContentView extends ConstraintLayout {
    TextView peratio_value_stock;
    TextView index_crculation_market_value_value_stock;
    TextView tv_zsz;
    /*股票综合*/
    AutoScaleTextView tvltg;
    TextView tvzgb;
    TextView tvincrease;
    /*股票综合结束*/

    /*股票————————*/
    TextView tvneipan;
    TextView tvwaipan;
    TextView tv_mgjz;
    TextView tv_mgsy;
    AutoFitTextView index_total_market_value_value_stock;
    /**
     * Last tab index passed to changeFragment, stored even when that tab is already shown;
     * onStartCompareClick reads it to decide whether comparison is allowed.
     */
    int positions;
    /*end*/

    /*股票联动*/
    AutoFitTextView tv_liandong1;
    TextView tv_liandong2;
    /*股票联动结束*/

    private String cName,cSymbol;
    /**
     * True while comparison mode is on; startCompare sets it, and both crosshair listeners switch
     * their readout layout on it.
     */
    private boolean compare;
    /**
     * Whether the comparison target is a single stock; it is sent to the page as 1 or 0 and passed
     * to the fragments when comparison starts.
     */
    private boolean isStoke;

    private final LinearLayout nativeLayout;
    private final TextView indexPrice;
    private final TextView indexDesction;
    private final TextView indexGains;
    private final TextView todayOpenValue;
    private final TextView indexZuoshouValue;
    private final TextView volumeValue;
    private final TextView turnoverrateValue;
    private final TextView highestValue;
    private final TextView lowestValue;
    private final TextView indexTurnoverValue;
    private final ImageView iv_click;
    private final LinearLayout ll_stock_bottom;
    private final LinearLayout ll_other_bottom;
    TextView tvping;
    TextView tvup;
    TextView tvdown;
    private final TextView compareText;
    private final TextView fastCompare;
    private final TextView startCompareBtn;

    private final LinearLayout crosshairsLayout;
    private final LinearLayout stockLayout;
    private final LinearLayout timeLayout;
    private final LinearLayout compareLayout;
    private final TextView compareName;
    private final TextView compareUp;
    private final TextView compareStokeName;
    private final TextView compareStokeUp;
    private final TextView compareDate;

    private final TextView crosshairsDate;
    private final TextView crosshairsHigh;
    private final TextView crosshairsOpen;
    private final TextView crosshairsLow;
    private final TextView crosshairsClose;
    private final TextView crosshairsUp;

    private final TextView dTime;
    private final TextView dItem1;
    private final TextView dItem2;
    private final TextView dItem3;
    private final TextView dItem4;

    private final TextView peratioValue;
    private final TextView indexAmplitudeValue;
    private final TextView indexCrculationMarketValueValue;

    /**
     * Fragments by tab index: 0 minute, 1 day, 2 week, 3 month, 4 big order, 5 big month order;
     * getTabView, changeFragment and setKlineTarget all rely on this order, and setBaseData
     * rebuilds the list.
     */
    private final List<BaseChartFragment> mTabTimeFgList = new ArrayList<>();
    private final TextView minTv;
    private final TextView dayTv;
    private final TextView weekTv;
    private final TextView monthTv;
    private final TextView bigOrderTv;
    private final TextView bigOrderMonthTv;

    public MyWebView mMyWebView;
    /**
     * The percent pattern multiplies by 100 and keeps up to two decimals, so 0.0123 formats as
     * "1.23%" and 0.05 as "5%".
     */
    private final DecimalFormat mDecimalFormat = new DecimalFormat("#.##%");
    private final View tabSelTimeContent;
    private final BaseActivity mActivity;
    private String mSymbol, mStokeName;
    private int mMarket;
    /**
     * Zero means a single stock; any other value is handled as an index or plate, which hides the
     * big-order tabs and uses the index page and labels.
     */
    private int mType;//   0 股票
    /**
     * Index of the fragment now shown; -1 means none, so the next changeFragment call adds a
     * fragment without hiding one first.
     */
    private int currentPosition = -1;

    /**
     * Latest quote passed to setData; onFastCompareClick reads its plate and industry fields and
     * does nothing while it is null.
     */
    private StockInfoData mStockInfoData;//  选择比较用
    /**
     * Lets setData choose the default comparison target and starting tab only once, on the first
     * quote after construction.
     */
    private boolean isFirst = true;

    public ContentView(Context context) {
        super(context);
        // View.inflate with this as parent attaches the layout to this view and returns it, so
        // root.findViewById and findViewById search the same tree.
        mActivity = (BaseActivity) context;
        final View root = View.inflate(mActivity, R.layout.wintrader_act_content, this);

        nativeLayout = root.findViewById(R.id.market_detail_native_layout);

        indexPrice = root.findViewById(R.id.index_price);
        indexDesction = root.findViewById(R.id.tv_advance_notice);
        indexDesction.setOnClickListener(mActivity);

        // Expands or collapses the bottom detail panel and swaps the arrow icon. The panel fields
        // are assigned further down, but the listener reads them only when tapped, after
        // construction has finished.
        root.findViewById(R.id.ll_click).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mType == 0) {
                    if (ll_stock_bottom.getVisibility() == View.VISIBLE) {
                        ll_stock_bottom.setVisibility(GONE);
                        iv_click.setImageResource(R.mipmap.gegu_xia);
                    } else {
                        ll_stock_bottom.setVisibility(VISIBLE);
                        iv_click.setImageResource(R.mipmap.gegu_shang);
                    }
                } else {
                    if (ll_other_bottom.getVisibility() == View.VISIBLE) {
                        ll_other_bottom.setVisibility(GONE);
                        iv_click.setImageResource(R.mipmap.gegu_xia);
                    } else {
                        ll_other_bottom.setVisibility(VISIBLE);
                        iv_click.setImageResource(R.mipmap.gegu_shang);
                    }
                }

            }
        });

        ll_stock_bottom = root.findViewById(R.id.ll_stock_bottom);
        ll_other_bottom = root.findViewById(R.id.ll_other_bottom);

        indexGains = root.findViewById(R.id.index_gains);
        todayOpenValue = root.findViewById(R.id.today_open_value);
        indexZuoshouValue = root.findViewById(R.id.index_zuoshou_value);
        volumeValue = root.findViewById(R.id.volume_value);
        turnoverrateValue = root.findViewById(R.id.index_turnoverrate_value);
        highestValue = root.findViewById(R.id.highest_value);
        lowestValue = root.findViewById(R.id.lowest_value);
        indexTurnoverValue = root.findViewById(R.id.index_turnover_value);
        tvltg = root.findViewById(R.id.tvltg);
        tvzgb = root.findViewById(R.id.tvzgb);
        tvincrease = root.findViewById(R.id.tvincrease);
        iv_click = root.findViewById(R.id.iv_click);
        tv_liandong1 = root.findViewById(R.id.tv_liandong1);
        tv_liandong2 = root.findViewById(R.id.tv_liandong2);
        // Setting the underline flag on the paint underlines this label's text without needing a
        // spannable.
        tv_liandong2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        tvneipan = root.findViewById(R.id.tvneipan);
        tvwaipan = root.findViewById(R.id.tvwaipan);
        tv_mgjz = root.findViewById(R.id.tv_mgjz);
        tv_mgsy = root.findViewById(R.id.tv_mgsy);
        // mType still holds its default 0 while the constructor runs, so the stock labels are set
        // here; setBaseData sets the labels again once the real type is known.
        if (mType == 0) {
            tv_mgjz.setText("每股净资产");
            tv_mgsy.setText("每股收益");
        } else {
            tv_mgjz.setText("平均每股净资");
            tv_mgsy.setText("平均每股收益");
        }

        peratio_value_stock = root.findViewById(R.id.peratio_value_stock);
        index_crculation_market_value_value_stock = root.findViewById(R.id.index_crculation_market_value_value_stock);

        //文字点击跳转
        root.findViewById(R.id.index_crculation_market_value_value_stock_text).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the same college video page on the host chosen by the app flavour number.
                if (AppUtils.appName() == 2) {
                    IntentUtil.openActivity(mActivity, AppConstant.AN_HOST + "anzt/collegeVideo.html?id=126423#/");
                } else {
                    IntentUtil.openActivity(mActivity, AppConstant.DZ_HOST + "android/collegeVideo.html?id=126423#/");
                }

            }
        });
        index_total_market_value_value_stock = root.findViewById(R.id.index_total_market_value_value_stock);
        tv_zsz = root.findViewById(R.id.tv_zsz);
        tvup = root.findViewById(R.id.tvup);
        tvdown = root.findViewById(R.id.tvdown);
        tvping = root.findViewById(R.id.tvping);

        compareText = root.findViewById(R.id.stoke_compare_text);
        compareText.setOnClickListener(v -> openCompareChooser(v));
        // Both compare buttons are found through this view, which is the same tree as root.
        fastCompare = findViewById(R.id.stoke_fast_compare);
        fastCompare.setOnClickListener(v -> onFastCompareClick(v));
        startCompareBtn = findViewById(R.id.stoke_compare_clear);
        startCompareBtn.setOnClickListener(v -> onStartCompareClick(context, v));
        crosshairsLayout = root.findViewById(R.id.ll_crosshairs);
        // The empty listener makes the crosshair overlay clickable, so taps on it are consumed
        // instead of reaching the views behind it.
        crosshairsLayout.setOnClickListener(v -> {
        });
        stockLayout = root.findViewById(R.id.ll_stock);
        compareLayout = root.findViewById(R.id.ll_compare);
        timeLayout = root.findViewById(R.id.ll_time);

        compareDate = root.findViewById(R.id.tv_compare_date);
        compareStokeName = root.findViewById(R.id.tv_compare_stoke_name);
        compareStokeUp = root.findViewById(R.id.tv_compare_stoke_up);

        compareName = root.findViewById(R.id.tv_compare_name);
        compareUp = root.findViewById(R.id.tv_compare_up);

        crosshairsDate = root.findViewById(R.id.tv_item_date);
        crosshairsHigh = root.findViewById(R.id.tv_item_high);
        crosshairsOpen = root.findViewById(R.id.tv_item_open);
        crosshairsLow = root.findViewById(R.id.tv_item_low);
        crosshairsClose = root.findViewById(R.id.tv_item_close);
        crosshairsUp = root.findViewById(R.id.tv_item_up);

        dTime = root.findViewById(R.id.tv_item0);
        dItem1 = root.findViewById(R.id.tv_item1);
        dItem2 = root.findViewById(R.id.tv_item2);
        dItem3 = root.findViewById(R.id.tv_item3);
        dItem4 = root.findViewById(R.id.tv_item4);

        peratioValue = root.findViewById(R.id.peratio_value);
        indexAmplitudeValue = root.findViewById(R.id.index_amplitude_value);
        indexCrculationMarketValueValue = root.findViewById(R.id.index_crculation_market_value_value);

        minTv = root.findViewById(R.id.kline_tab_min);
        dayTv = root.findViewById(R.id.kline_tab_day);
        weekTv = root.findViewById(R.id.kline_tab_week);
        monthTv = root.findViewById(R.id.kline_tab_month);
        bigOrderTv = root.findViewById(R.id.kline_tab_big_order);
        bigOrderMonthTv = root.findViewById(R.id.kline_tab_big_order_month);
        minTv.setOnClickListener(v -> onMinTabClick(v));
        dayTv.setOnClickListener(v -> onDayTabClick(v));
        weekTv.setOnClickListener(v -> onWeekTabClick(v));
        monthTv.setOnClickListener(v -> onMonthTabClick(v));
        bigOrderTv.setOnClickListener(v -> onBigOrderTabClick(v));
        bigOrderMonthTv.setOnClickListener(v -> onBigOrderMonthTabClick(v));

        root.findViewById(R.id.tab_setting).setOnClickListener(v -> openModifyTarget(v));

        // The chart fragment container gets a fixed height of 300 dp converted to pixels, whatever
        // the layout declares.
        final View tab_time_content = root.findViewById(R.id.tab_time_content);
        ViewGroup.LayoutParams layoutParams = tab_time_content.getLayoutParams();
        layoutParams.height = DisplayUtil.dip2px(300);
        tab_time_content.setLayoutParams(layoutParams);

        mMyWebView = (MyWebView) root.findViewById(R.id.webView);
        // JavaScript must be enabled because the panel calls page functions through javascript:
        // URLs (compareStoke and alreadyScrolledBottom).
        mMyWebView.getSettings().setJavaScriptEnabled(true);
        mMyWebView.getSettings().setAllowFileAccessFromFileURLs(true);
        mMyWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        mMyWebView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        mMyWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        // This chrome client only forwards progress to the default implementation.
        mMyWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        // The client retries failed style and script loads once, shows a refresh button when the
        // HTML page itself fails, and sends every link the page opens to app screens instead of
        // navigating in place.
        mMyWebView.setWebViewClient(new WebViewClient() {

            /**
             * 上次加载出错的 css/js 文件名
             */
            private String lastCss = "";
            // Set when a failed css/js load has cleared the caches; the next onPageFinished then
            // reloads the page once and clears the flag.
            private boolean isReload = false;

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A reload after a failed resource replaces the compare push; otherwise the
                // current target is sent to the page, because compareStoke exists only once the
                // page has loaded.
                if (isReload) {
                    mMyWebView.reload();
                    isReload = false;
                } else {
                    setCompareStoke(compareText.getText().toString(),(String) compareText.getTag(),isStoke);
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                String url = request.getUrl().toString();
                // Only responses for .css, .js or .html URLs are handled; images and other
                // resources return early.
                if (!url.endsWith(".css") && !url.endsWith(".js") && !url.contains(".html")) {
                    return;
                }
                // The file name is cut down to the part before its first dot, for example
                // ".../main.abc.css" gives "main"; Math.max keeps substring from getting -1 when
                // there is no dot.
                String filename = url.substring(url.lastIndexOf("/") + 1);
                filename = filename.substring(0, Math.max(filename.indexOf("."), 0));
                // A failing css/js file triggers a cache wipe and a reload only if its base name
                // differs from the previous failure, so the same file failing again does not
                // reload the page in a loop.
                if (!lastCss.equals(filename) && (url.endsWith(".css") || url.endsWith(".js")) && errorResponse.getStatusCode() != 200) {
                    lastCss = filename;
                    isReload = true;
                    mMyWebView.clearCache(true);
                    FileUtil.clearFile(context.getDir("cache", Context.MODE_PRIVATE).getAbsolutePath());
                    FileUtil.clearFile(BaseConstant.ROOT_PATH);
                    return;
                }
                // When the HTML page fails, the web view is swapped for a refresh button; any 200
                // response for these file types hides the button and shows the page again.
                if (errorResponse.getStatusCode() != 200) {
                    if (request.getUrl().toString().contains(".html")) {
                        mMyWebView.setVisibility(GONE);
                        root.findViewById(R.id.iv_refresh).setVisibility(VISIBLE);
                        root.findViewById(R.id.iv_refresh).setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mMyWebView.clearCache(true);
                                FileUtil.clearFile(context.getDir("cache", Context.MODE_PRIVATE).getAbsolutePath());
                                FileUtil.clearFile(BaseConstant.ROOT_PATH);
                                mMyWebView.setVisibility(VISIBLE);
                                root.findViewById(R.id.iv_refresh).setVisibility(GONE);
                                // After clearing the caches, the failed URL is reloaded with a
                                // timestamp parameter so the request differs from the cached one.
                                mMyWebView.loadUrl(url + "&sss=" + System.currentTimeMillis());
                            }
                        });
                    }
                } else {
                    root.findViewById(R.id.iv_refresh).setVisibility(GONE);
                    mMyWebView.setVisibility(VISIBLE);
                }

            }

            /*SSL 错误重写*/
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Every SSL error cancels the load, so the page or resource stays unloaded.
                handler.cancel();
            }

            /** API < 24 默认走这个方法 */
            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    Uri uri = Uri.parse(url);
                    if ("mailto".equals(uri.getScheme()) || "tel".equals(uri.getScheme())) {
                        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        mActivity.startActivity(intent);

                    } else if ("ref".equals(uri.getScheme())) {
                        String newURL = url.replaceFirst("ref://", "http://");
                        IntentUtil.openActivity(mActivity, newURL);
                    } else if (("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) && !"http://www.quotes.example/404.html".equals(url)) {
                        IntentUtil.openActivity(mActivity, url);
                    }

                } catch (Exception e) {
                    e.printStackTrace();

                }
                //返回true表示链接已自行处理
                return true;
            }

            /** API 24+ 时走这个方法 */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Newer API levels pass a request object; its URL goes through the same
                // string-based routing.
                return shouldOverrideUrlLoading(view, request.getUrl().toString());
            }
        });

        tabSelTimeContent = root.findViewById(R.id.tab_select_time_content);
        tabSelTimeContent.setOnClickListener(mActivity);
        final ViewGroup.LayoutParams lp = tabSelTimeContent.getLayoutParams();
        // The time-selection panel is sized from the screen width, for example 1080 px wide gives
        // 1080 * 8 / 9 = 960 px tall.
        lp.height = DisplayUtil.getDisplayWidth() * 8 / 9;
        tabSelTimeContent.setLayoutParams(lp);
    }

    private void openCompareChooser(final View v) {
        // The chooser gets mType under the key "isStock", and its result goes back to the host
        // activity with request code 5555.
        Intent intent = new Intent(mActivity, CompareStockChoseActivity.class);
        intent.putExtra("isStock", mType);
        mActivity.startActivityForResult(intent, 5555);
    }

    /**
     * Shows the fragment at the given tab index in one transaction: it hides the current fragment
     * and deselects its tab, then adds the new fragment on first use or shows it again. Requires
     * setBaseData to have filled the list up to that index.
     */
    private void changeFragment(final int positions) {
        this.positions = positions;
        // positions is stored before this check, so selecting the visible tab again still updates
        // it but changes nothing else.
        if (this.currentPosition == positions)
            return;

        final FragmentManager fm = mActivity.getSupportFragmentManager();
        final FragmentTransaction ft = fm.beginTransaction();

        if (this.currentPosition != -1) {
            getTabView(this.currentPosition).setSelected(false);
            ft.hide(mTabTimeFgList.get(this.currentPosition));
        }
        final BaseFragment fg = mTabTimeFgList.get(positions);
        if (!fg.isAdded()) {
            ft.add(R.id.tab_time_content, fg);
        } else {
            ft.show(fg);
        }

        // Committing now instead of scheduling the commit means isAdded is already true the next
        // time this tab is chosen, so the fragment is not added twice.
        ft.commitNowAllowingStateLoss();
        this.currentPosition = positions;
        getTabView(positions).setSelected(true);
        // For a stock, moving off the minute tab turns comparison off for users without the isZqxs
        // right; those users may compare only on the minute tab.
        if (mType == 0 && positions != 0) {
            if (!UserManager.getInstance().isZqxs()) {
                startCompare(false);
            }
        }
    }

    private void checkNewStock() {
        // If the scoring request returns no data, the time-selection panel is hidden; a response
        // with data and a failed request both continue to checkUserSelTime.
        RetrofitHelper.getInstance().getStockApi(StockApi.class)
                .stockScoring(mSymbol)
                .execute(new RetrofitCallBack<RResponse4Data<MDAiData>>() {
                    @Override
                    public void onResponse(RResponse4Data<MDAiData> mdAiDataRResponse4Data) {
                        if (mdAiDataRResponse4Data.getData() == null) {
                            tabSelTimeContent.setVisibility(GONE);
                        } else {
                            checkUserSelTime();
                        }
                    }

                    @Override
                    public void onError(BaseResponse baseResponse) {
                        checkUserSelTime();
                    }
                });

    }

    private void checkUserSelTime() {
    }

    /**
     * Removes every fragment in one commit and also calls onDestroy on each one directly, then
     * empties the list and resets the selection to -1. When nothing was selected, getTabView(-1)
     * falls back to the minute tab, so deselecting it is harmless.
     */
    private void clearAllAddFragments() {
        FragmentManager fm = mActivity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (BaseFragment f : mTabTimeFgList) {
            ft.remove(f);
            f.onDestroy();
        }
        ft.commitNowAllowingStateLoss();
        mTabTimeFgList.clear();
        getTabView(currentPosition).setSelected(false);
        currentPosition = -1;
    }

    private void onFastCompareClick(View v) {
        // The fast-compare choice comes from the last quote, so taps before the first setData are
        // ignored.
        if (mStockInfoData == null) {
            return;
        }
        // For an index, the button toggles between the related plate and no target, and shows a
        // toast when the quote has no plate code or name.
        if (mType != 0) {
            if (TextUtils.isEmpty(mStockInfoData.xgbk)||TextUtils.isEmpty(mStockInfoData.xgbkmc)){
                mActivity.toast("暂无联动数据");
                return;
            }
            if (TextUtils.isEmpty(compareText.getText().toString())){
                compareText.setText(mStockInfoData.xgbkmc);
                compareText.setTag(mStockInfoData.xgbk);
            }else {
                compareText.setText("");
                compareText.setTag("");
            }

        }else {
            // For a stock, taps cycle through plate, then industry, then none. With plate "A" and
            // industry "B": empty, then "A", then "B", then empty. If the plate is missing, an
            // empty label goes straight to the industry.
            String name = compareText.getText().toString();
            if (TextUtils.isEmpty(name)) {
                if (!TextUtils.isEmpty(mStockInfoData.xgbkmc)) {
                    compareText.setText(mStockInfoData.xgbkmc);
                    compareText.setTag(mStockInfoData.xgbk);
                }else if (!TextUtils.isEmpty(mStockInfoData.hymc)) {
                    compareText.setText(mStockInfoData.hymc);
                    compareText.setTag(mStockInfoData.hydm);
                } else {
                    compareText.setText(mStockInfoData.hymc);
                    compareText.setTag(mStockInfoData.hydm);
                }
            } else {
                // An industry equal to the plate name is skipped so the same target is not offered
                // twice; any label that is not the plate name clears the target.
                if (name.equals(mStockInfoData.xgbkmc)){
                    if (!TextUtils.isEmpty(mStockInfoData.hymc)&&!mStockInfoData.xgbkmc.equals(mStockInfoData.hymc)){
                        compareText.setText(mStockInfoData.hymc);
                        compareText.setTag(mStockInfoData.hydm);
                    }else {
                        compareText.setText("");
                        compareText.setTag("");
                    }
                } else {
                    compareText.setText("");
                    compareText.setTag("");
                }
            }
        }
        // The new target always goes to the page as a non-stock target, and comparison is switched
        // off so the user has to restart it with the new target.
        setCompareStoke(compareText.getText().toString(),(String)compareText.getTag(),false);
        startCompare(false);
    }

    private void openModifyTarget(View v) {
        // The result of the indicator settings screen comes back with request code 112;
        // setKlineTarget is the hook that applies it to the current K-line fragment.
        mActivity.startActivityForResult(new Intent(mActivity, ModifyKlineTargetActivity.class), 112);
    }

    // 业绩预告类型对应的标签背景
    private int getBgRes(String type) {
        switch (type) {
            case "减亏":
            case "扭亏":
            case "预增":
            case "预盈":
                return R.drawable.shape_stoke_yjyg_4;
            case "减盈":
            case "预亏":
            case "预减":
                return R.drawable.shape_stoke_yjyg_2;
            case "持平":
            case "不可预料":
                return R.drawable.shape_stoke_yjyg_3;
            case "大幅上升":
                return R.drawable.shape_stoke_yjyg_5;
            case "大幅下降":
                return R.drawable.shape_stoke_yjyg_1;
            default:
                return R.drawable.shape_black_2_bg;
        }
    }

    private void getLHDS(String productId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("productId", productId);
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        // Asks whether the current user has the given product; the callback can only make the
        // matching module visible and never hides it.
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .queryUserAuthority(params)
                .execute(new Callback4Data<LHDSBean.DataBean>() {
                    @Override
                    public void onResponse(LHDSBean.DataBean dataBean) {
                        if (dataBean.isHasAuthority()) {
                            // 有权限时显示对应模块
                            switch (productId) {
                                // 股票对比产品
                                case "1043":
                                    findViewById(R.id.compare_layout).setVisibility(VISIBLE);
                                    break;

                                default:
                                    break;
                            }
                        }

                    }
                });
    }

    /**
     * Maps a tab index to its button using the same order as mTabTimeFgList. Index 0, -1 and
     * anything above 5 all return the minute tab.
     */
    private TextView getTabView(final int position) {
        TextView tv;
        switch (position) {
            case 1:
                tv = dayTv;
                break;
            case 2:
                tv = weekTv;
                break;
            case 3:
                tv = monthTv;
                break;
            case 4:
                tv = bigOrderTv;
                break;
            case 5:
                tv = bigOrderMonthTv;
                break;
            case 0:
            default:
                tv = minTv;
                break;
        }
        return tv;
    }

    /**
     * Chooses the up, down or neutral color from the sign of the value, for example 0.5 gives the
     * up color, -0.2 the down color and 0 the neutral one.
     */
    private int getTextColor(float upColor) {
        int slideColor = ContextCompat.getColor(getContext(), R.color.color_212121_100);
        int upSlideColor = ContextCompat.getColor(getContext(), R.color.color_C03C33_100);
        int downSlideColor = ContextCompat.getColor(getContext(), R.color.color_199D19_100);

        int color;
        if (upColor > 0) {
            color = upSlideColor;
        } else if (upColor < 0) {
            color = downSlideColor;
        } else {
            color = slideColor;
        }
        return color;
    }

    private void onStartCompareClick(Context context, View v) {
        // For a stock, users with the isZqxs right toggle comparison freely; others may toggle it
        // only on the minute tab and get an upgrade dialog on any other tab. For an index,
        // comparison always toggles. Turning it on needs a name or code from setCompareStoke.
        if (mType == 0) {
            boolean isZQX = UserManager.getInstance().isZqxs();
            if (isZQX) {
                if (compare) {
                    compare = false;
                    startCompare(false);
                } else {
                    if (!TextUtils.isEmpty(cName) || !TextUtils.isEmpty(cSymbol)) {
                        compare = true;
                        startCompare(true);
                    } else {
                        ToastUtil.showShortText("请先选择对比");
                    }

                }
            } else if (positions == 0) {
                // Without a target, a user on the minute tab only gets a toast, whatever the
                // current compare state is.
                if (TextUtils.isEmpty(cName) && TextUtils.isEmpty(cSymbol)) {
                    ToastUtil.showShortText("请先选择对比");
                    return;
                }
                if (compare) {
                    compare = false;
                    startCompare(false);
                } else {
                    if (!TextUtils.isEmpty(cName) || !TextUtils.isEmpty(cSymbol)) {
                        compare = true;
                        startCompare(true);
                    } else {
                        ToastUtil.showShortText("请先选择对比");
                    }

                }
            } else {
                // 非分时页且无权限时弹窗提示开通
                SelectStockNoticeDialog dialog = new SelectStockNoticeDialog(context);
                dialog.setTitleText(R.string.quick_stock_picking);
                dialog.setMessage(R.string.quick_stock_picking_hint_duibi);
                dialog.setNegativeText(R.string.think_again);
                dialog.setPositiveText(R.string.stock_picking);
                dialog.setCancelable(false);
                dialog.setPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Buying needs a login first, so a logged-out user is sent to the login
                        // flow and no order page opens.
                        if (!UserManager.getInstance().isLogined()) {
                            LoginManager.getInstance().showLogin(context);
                            return;
                        }
                        // Opens the same order page with a fixed product parameter on the host
                        // chosen by the app flavour number, 3, 1 or any other.
                        if (3 == AppUtils.appName()) {
                            IntentUtil.openActivity(context, AppConstant.WGP_HOST + "anzt/FillOrder.html?product=eyJwcm9kdWN0SWQiOiIyNTcjODEiLCJvcmRlclR5cGUiOjUsInR5cGUiOiJzaW5nbGUiLCJwcmljZXMiOlt7InByb2R1Y3RJZCI6MjA1MiwicHJpY2UiOiIzODgiLCJvcmlnaW5QcmljZSI6IjM4OCIsInByaWNlSWQiOiI1OTMiLCJ0eXBlIjoi5LiA5pyIIn0seyJwcm9kdWN0SWQiOjI1NiwicHJpY2UiOiIyODAwIiwib3JpZ2luUHJpY2UiOiIyODAwIiwicHJpY2VJZCI6IjgwIiwidHlwZSI6IuS4gOW5tCJ9LHsicHJvZHVjdElkIjoyNTcsInByaWNlIjoiNzgwMCIsIm9yaWdpblByaWNlIjoiNzgwMCIsInByaWNlSWQiOiI4MSIsInR5cGUiOiLkuInlubQiLCJzZWxlY3QiOnRydWV9XX0%3D#/");
                        } else if (1 == AppUtils.appName()) {
                            IntentUtil.openActivity(context, AppConstant.DZ_HOST + "android/anzt/FillOrder.html?product=eyJwcm9kdWN0SWQiOiIyNTcjODEiLCJvcmRlclR5cGUiOjUsInR5cGUiOiJzaW5nbGUiLCJwcmljZXMiOlt7InByb2R1Y3RJZCI6MjA1MiwicHJpY2UiOiIzODgiLCJvcmlnaW5QcmljZSI6IjM4OCIsInByaWNlSWQiOiI1OTMiLCJ0eXBlIjoi5LiA5pyIIn0seyJwcm9kdWN0SWQiOjI1NiwicHJpY2UiOiIyODAwIiwib3JpZ2luUHJpY2UiOiIyODAwIiwicHJpY2VJZCI6IjgwIiwidHlwZSI6IuS4gOW5tCJ9LHsicHJvZHVjdElkIjoyNTcsInByaWNlIjoiNzgwMCIsIm9yaWdpblByaWNlIjoiNzgwMCIsInByaWNlSWQiOiI4MSIsInR5cGUiOiLkuInlubQiLCJzZWxlY3QiOnRydWV9XX0%3D#/");
                        } else {
                            IntentUtil.openActivity(context, AppConstant.AN_HOST + "anzt/FillOrder.html?product=eyJwcm9kdWN0SWQiOiIyNTcjODEiLCJvcmRlclR5cGUiOjUsInR5cGUiOiJzaW5nbGUiLCJwcmljZXMiOlt7InByb2R1Y3RJZCI6MjA1MiwicHJpY2UiOiIzODgiLCJvcmlnaW5QcmljZSI6IjM4OCIsInByaWNlSWQiOiI1OTMiLCJ0eXBlIjoi5LiA5pyIIn0seyJwcm9kdWN0SWQiOjI1NiwicHJpY2UiOiIyODAwIiwib3JpZ2luUHJpY2UiOiIyODAwIiwicHJpY2VJZCI6IjgwIiwidHlwZSI6IuS4gOW5tCJ9LHsicHJvZHVjdElkIjoyNTcsInByaWNlIjoiNzgwMCIsIm9yaWdpblByaWNlIjoiNzgwMCIsInByaWNlSWQiOiI4MSIsInR5cGUiOiLkuInlubQiLCJzZWxlY3QiOnRydWV9XX0%3D#/");
                        }
                    }
                });
                dialog.show();
                // Comparison is forced off as soon as the dialog appears, whatever the user then
                // chooses.
                compare = false;
                startCompare(false);
            }
        } else {
            if (compare) {
                compare = false;
                startCompare(false);
            } else {
                if (!TextUtils.isEmpty(cName) || !TextUtils.isEmpty(cSymbol)) {
                    compare = true;
                    startCompare(true);
                } else {
                    ToastUtil.showShortText("请先选择对比");
                }
            }
        }
    }

    private void onMinTabClick(View v) {
        changeFragment(0);
    }

    private void onDayTabClick(View v) {
        changeFragment(1);
    }

    private void onWeekTabClick(View v) {
        changeFragment(2);
    }

    private void onMonthTabClick(View v) {
        changeFragment(3);
    }

    private void onBigOrderTabClick(View v) {
        changeFragment(4);
    }


    /**
     * Logged-out users see neither the linkage row nor the compare bar. For logged-in users the
     * linkage row follows isZqxs; for a stock the compare bar does too, while for an index it
     * waits on the remote product check, which can only show it.
     */
    private void setLDStyle() {
        if (!UserManager.getInstance().isLogined()) {
            findViewById(R.id.ll_liandong).setVisibility(GONE);
            findViewById(R.id.compare_layout).setVisibility(GONE);
        } else {
            if (UserManager.getInstance().isZqxs()) {
                findViewById(R.id.ll_liandong).setVisibility(VISIBLE);
            } else {
                findViewById(R.id.ll_liandong).setVisibility(GONE);
            }

            if (mType != 0) {
                getLHDS("1043");
            } else {
                if (UserManager.getInstance().isZqxs()) {
                    findViewById(R.id.compare_layout).setVisibility(VISIBLE);
                } else {
                    findViewById(R.id.compare_layout).setVisibility(GONE);
                }
            }
        }
    }

    /**
     * Returns the target name, code and stock flag only while comparison is on; otherwise it
     * returns null, so callers must check for null.
     */
    public Bundle getCompare(){
        if (compare){
            Bundle bundle = new Bundle();
            bundle.putString("name",cName);
            bundle.putString("code",cSymbol);
            bundle.putBoolean("isStoke",isStoke);
            return bundle;
        }
        return null;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Each call returns a new listener with its own flag. scrollY minus the native header height
     * plus the viewport height is how far down the web view the screen bottom reaches. For
     * example, 2000 - 1000 + 1800 = 2800 px against content 1000 * scale 2.75 - 2.75 = 2747.25 px
     * counts as the bottom.
     */
    public NestedScrollView.OnScrollChangeListener getScrollListener() {
        return new NestedScrollView.OnScrollChangeListener() {
            boolean isBottomReached = false;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The first check measures the page content height in pixels; the second uses the
                // layout height, which resetWebViewHeight events set, so either one can detect the
                // bottom.
                if ((scrollY - nativeLayout.getHeight() + v.getHeight()) >= (mMyWebView.getContentHeight() * mMyWebView.getScale() - mMyWebView.getScale())) {
                    // The page's alreadyScrolledBottom function is called once per arrival at the
                    // bottom, and the flag resets only after scrolling back above that point.
                    if (!isBottomReached) {
                        isBottomReached = true;
                        mMyWebView.loadUrl("javascript:alreadyScrolledBottom()");
                    }
                } else if ((scrollY - nativeLayout.getHeight() + v.getHeight()) >= (mMyWebView.getLayoutParams().height - mMyWebView.getScale())) {
                    if (!isBottomReached) {
                        isBottomReached = true;
                        mMyWebView.loadUrl("javascript:alreadyScrolledBottom()");
                    }
                } else {
                    isBottomReached = false;
                }
            }
        };
    }

    /**
     * Formats to two decimals with no leading zero, so a value of 0 formats as ".00"; getString
     * uses that result to detect a zero value.
     */
    DecimalFormat df = new DecimalFormat("#.00");

    /**
     * Returns "--" when the value formats as ".00" under df; otherwise the text comes from
     * Tools.twoDecimalFormat of the value's string form.
     */
    String getString(double s) {
        if (".00".equals(df.format(s))) {
            return "--";
        }
        return Tools.twoDecimalFormat(String.valueOf(s));
    }

    /*获取数据*/
    public void getTabData() {
        // Asks the visible fragment to load its data. This needs a tab to have been selected, as
        // setBaseData does, because get(-1) would throw.
        if (mTabTimeFgList != null) {
            mTabTimeFgList.get(getCurrentPosition()).getData();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The check keeps a second registration from throwing when the view is attached again
        // without having been detached.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Shows or hides the crosshair readout overlay; both chart listeners call this when a point is
     * selected or released.
     */
    public void onDataShow(boolean isShow) {
        if (isShow) {
            crosshairsLayout.setVisibility(VISIBLE);
        } else {
            crosshairsLayout.setVisibility(GONE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering on detach stops events from reaching a view that is off screen and lets it
        // be collected.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * Every Bundle posted on the default EventBus arrives here on the main thread; only the two
     * known action strings are acted on and other bundles are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Bundle bundle) {
        if ("rightsUpdated".equals(bundle.getString("action"))) {
            checkNewStock();
        } else if ("resetWebViewHeight".equals(bundle.getString("action"))) {
            // The page reports its height in CSS pixels, which is scaled to device pixels, for
            // example 1200 * 3.0 = 3600 px; the scroll listener's second bottom check then uses
            // this height.
            ViewGroup.LayoutParams params = mMyWebView.getLayoutParams();
            params.height = (int) (bundle.getInt("height") * mMyWebView.getScale());
            mMyWebView.setLayoutParams(params);
        }
    }

    /**
     * Resets the panel for a new symbol: it stores the identity, sets tab and label visibility,
     * rebuilds all six fragments in tab order, selects the minute tab and loads the page. It must
     * run before setData, setIndex or getTabData, which all index into the rebuilt list.
     */
    public void setBaseData(String symbol, String stokeName, int market, int type) {
        mSymbol = symbol;
        mStokeName = stokeName;
        mMarket = market;
        mType = type;
        if (mType != 0) {//不是股票隐藏大单
            bigOrderTv.setVisibility(GONE);
            bigOrderMonthTv.setVisibility(GONE);
        } else {
            bigOrderTv.setVisibility(VISIBLE);
            bigOrderMonthTv.setVisibility(VISIBLE);
        }

        if (mType == 0) {
            tv_mgjz.setText("每股净资产");
            tv_mgsy.setText("每股收益");

        } else {
            tv_mgjz.setText("平均每股净资");
            tv_mgsy.setText("平均每股收益");
        }
        setLDStyle();
        // Old fragments are removed and currentPosition goes back to -1, so the changeFragment(0)
        // below always adds the new minute fragment.
        clearAllAddFragments();
        mTabTimeFgList.add(MinTimeFragment.newInstrance(mSymbol, mStokeName, mMarket, mType, null,
                timeListener));
        // The day, week and month tabs get the same fragment type with period arguments 1, 7 and
        // 30, in list positions 1 to 3.
        mTabTimeFgList.add(KLinesNewNewFragment.newInstance(mSymbol, mStokeName, mMarket, mType,
                1, listener));
        mTabTimeFgList.add(KLinesNewNewFragment.newInstance(mSymbol, mStokeName, mMarket, mType,
                7, listener));
        mTabTimeFgList.add(KLinesNewNewFragment.newInstance(mSymbol, mStokeName, mMarket, mType,
                30, listener));
        mTabTimeFgList.add(BigOrderFragment.newInstance(mSymbol, mMarket));
        mTabTimeFgList.add(BigMonthOrderFragment.newInstance(mSymbol, mMarket));
        // Symbols starting with "8" or "4" also hide the big-order tabs, even for a stock; both
        // branches then open the minute tab.
        if (mSymbol.startsWith("8") || mSymbol.startsWith("4")) {
            bigOrderTv.setVisibility(GONE);
            bigOrderMonthTv.setVisibility(GONE);
            changeFragment(0);
        } else {
            changeFragment(0);
        }
        // The host is picked by the app flavour number (1, 2 or any other), and stocks and indexes
        // get different pages with the symbol and type as query parameters.
        if (AppUtils.appName() == 1) {
            url = AppConstant.DZ_HOST;
        } else if (AppUtils.appName() == 2) {
            url = AppConstant.AN_HOST;
        } else {
            url = AppConstant.WGP_HOST;
        }
        if (mType == 0) {
            url = url + "stock/stockdetail.html?keyword=" + mSymbol + "&type=" + mType;
        } else {
            url = url + "stock/indexStock.html?keyword=" + mSymbol + "&type=" + mType;
        }
        mMyWebView.loadUrl(url);
    }
    /**
     * Last detail page address built by setBaseData.
     */
    String  url;
    /*设置对比对象并通知网页*/
    public void setCompareStoke(String name,String symbol,boolean isStoke) {
        cName = name;
        cSymbol = symbol;
        this.isStoke = isStoke;

        compareText.setText(name);
        compareText.setTag(symbol);
        mMyWebView.loadUrl("javascript:compareStoke('" + name + "','" + symbol + "',"+(isStoke?"1":"0")+")");
    }

    /**
     * Fills every quote field from one snapshot and passes market status to the fragments. A null
     * snapshot is ignored and leaves the previous values shown.
     */
    protected void setData(final StockInfoData info) {
        if (info == null) {
            return;
        }
        // Each fragment is told the market value and whether the status text equals the
        // closed-market label.
        setMarket(info.getMarket(), "已收盘".equals(info.getStatusdes()));
        mStockInfoData = info;
        tvltg.setText(info.ltg);
        tvincrease.setText(info.getAmplitude());

        // On the first quote, the default target is the related plate, then the industry, then
        // none; it goes to the page as a non-stock target.
        if (isFirst) {
            if (!TextUtils.isEmpty(info.xgbkmc)) {
                compareText.setText(info.xgbkmc);
                compareText.setTag(info.xgbk);
            }else if (!TextUtils.isEmpty(info.hymc)) {
                compareText.setText(info.hymc);
                compareText.setTag(info.hydm);
            } else {
                compareText.setText("");
                compareText.setTag("");
            }
            setCompareStoke(compareText.getText().toString(),(String)compareText.getTag(),false);
            // Trade status 1, 2 or 6 opens the day K-line tab first; any other status opens the
            // minute tab, and both symbol-prefix branches choose it.
            if (1 == info.getTradestatus() || 2 == info.getTradestatus() || 6 == info.getTradestatus()) {
                changeFragment(1);
            } else {
                if (mSymbol.startsWith("8") || mSymbol.startsWith("4")) {
                    changeFragment(0);
                } else {
                    changeFragment(0);
                }
            }
        }
        isFirst = false;

        /*股票联动*/
        if (TextUtils.isEmpty(info.xgsm)
                || info.xgsm.contains("N")) {
            findViewById(R.id.ll_liandong).setVisibility(View.INVISIBLE);
        } else {
            tv_liandong1.setText(info.xgsm);
            tv_liandong2.setText(info.xgbkmc);
        }
        // The click handler is replaced on every update so it uses the newest snapshot; rapid
        // double taps are dropped before the plate screen opens with market 1 and type 3.
        findViewById(R.id.ll_liandong).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isFastDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(mActivity, AssembleActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("symbol", info.xgbk);// 板块代码
                bundle.putString("name", info.xgbkmc + "");// 板块名称
                bundle.putInt("market", 1);// 市场
                bundle.putInt("type", 3);// 板块类型
                intent.putExtras(bundle);
                mActivity.startActivity(intent);
            }
        });
        /*股票联动*/
        tvzgb.setText(info.zgb);
        indexPrice.setText(info.getLastprice());
        indexGains.setText(String.format("%s%s%s", info.getIncreasenum(), "  ", info.getIncrease()));
        // The price color follows the change amount or change percent: either one negative gives
        // green, either one positive gives red, both zero gives neutral. For example, "-0.12"
        // gives green. Null or "--" leaves the previous color.
        if (info.getIncreasenum() != null && !"--".equals(info.getIncreasenum())) {
            double up = ParseUtil.parseDouble(info.getIncreasenum(), 0);
            double ZDF = ParseUtil.parseDouble(info.getIncrease().replace("%", ""), 0);
            if (up < 0 || ZDF < 0) {
                indexPrice.setTextColor(ContextCompat.getColor(mActivity, R.color.color_33AA11_100));
                indexGains.setTextColor(ContextCompat.getColor(mActivity, R.color.color_33AA11_100));
            } else {
                if (up > 0 || ZDF > 0) {
                    indexPrice.setTextColor(ContextCompat.getColor(mActivity, R.color.color_DD2200_100));
                    indexGains.setTextColor(ContextCompat.getColor(mActivity, R.color.color_DD2200_100));
                } else {
                    indexPrice.setTextColor(ContextCompat.getColor(mActivity, R.color.color_4B4F63_100));
                    indexGains.setTextColor(ContextCompat.getColor(mActivity, R.color.color_4B4F63_100));
                }
            }
        }
        final StockInfoData.AchievementBean achievement = info.getAchievement();
        // A missing or empty forecast hides the badge; otherwise it shows the forecast type with
        // the background from getBgRes.
        if (achievement == null || achievement.isEmpty()) {
            indexDesction.setVisibility(GONE);
        } else {
            indexDesction.setVisibility(View.VISIBLE);
            indexDesction.setText(achievement.getType());
            indexDesction.setBackgroundResource(getBgRes(achievement.getType()));
        }
        turnoverrateValue.setText("" + info.hsl);
        // Zero opening prices already come back from getString as "--", so the field shows a dash
        // before the market opens.
        if (".00".equals(getString(info.getOpentoday()))) {
            todayOpenValue.setText("--");
        } else {
            todayOpenValue.setText(getString(info.getOpentoday()));
        }

        // The opening price is colored against the previous close; when the two are equal, the
        // color from the previous update stays.
        if (info.getOpentoday() - info.getPreclose() > 0) {
            todayOpenValue.setTextColor(0xffC03C33);
        } else if (info.getOpentoday() - info.getPreclose() < 0) {
            todayOpenValue.setTextColor(0xFF199D19);
        }
        if (".00".equals(getString(info.getPreclose()))) {
            indexZuoshouValue.setText("--");
        } else {
            indexZuoshouValue.setText(getString(info.getPreclose()));
        }
        // The trading volume drops its unit character because the label beside it already names
        // the unit.
        volumeValue.setText(info.getChengjiaoliang().replace("手", ""));
        if (".00".equals(getString(info.getHightoday()))) {
            highestValue.setText("--");
        } else {
            highestValue.setText(getString(info.getHightoday()));
        }
        // Unlike open and low, an unchanged high gets the neutral color explicitly.
        if (info.getHightoday() - info.getPreclose() > 0) {
            highestValue.setTextColor(0xffC03C33);
        } else if (info.getHightoday() - info.getPreclose() < 0) {
            highestValue.setTextColor(0xFF199D19);
        } else {
            highestValue.setTextColor(0xFF212121);
        }

        if ((getString(info.getLowtoday())).equals(".00")) {
            lowestValue.setText("--");
        } else {
            lowestValue.setText("" + getString(info.getLowtoday()));
        }
        if (info.getLowtoday() - info.getPreclose() > 0) {
            lowestValue.setTextColor(0xffC03C33);
        } else if (info.getLowtoday() - info.getPreclose() < 0) {
            lowestValue.setTextColor(0xFF199D19);
        }
        // The up, down and flat counts only overwrite the shown values when the snapshot has them,
        // so missing counts keep earlier values.
        if (!TextUtils.isEmpty(info.getUpStockNum())) {
            tvup.setText(""+info.getUpStockNum());
        }
        if (!TextUtils.isEmpty(info.getDownStockNum())) {
            tvdown.setText(""+info.getDownStockNum());
        }
        if (!TextUtils.isEmpty(info.getSameLevelStockNum())) {
            tvping.setText(""+info.getSameLevelStockNum());
        }

        indexTurnoverValue.setText(info.getChengjiaoe());

        tvneipan.setText(info.getEps());
        tvwaipan.setText(info.getNavps());

        // Every update makes the bottom panel for the current type visible again, and the
        // plate-only block is shown only for non-stock types.
        if (mType == 0) {
            index_total_market_value_value_stock.setText(info.getZongshizhi());
            ll_stock_bottom.setVisibility(VISIBLE);
            findViewById(R.id.ll_only_splate).setVisibility(GONE);
        } else {
            ll_other_bottom.setVisibility(VISIBLE);
            findViewById(R.id.ll_only_splate).setVisibility(VISIBLE);
        }
        tv_zsz.setText(info.getZongshizhi());

        peratioValue.setText(info.getSyl());
        peratio_value_stock.setText(info.getSyl());

        indexAmplitudeValue.setText(info.getSjl());
        indexCrculationMarketValueValue.setText(info.getLiutongshizhi());
        index_crculation_market_value_value_stock.setText(info.fxhbl5y);
        // The five-year figure is neutral for "--", green when it starts with "-", neutral when
        // Tools.compare says it equals "0", and red otherwise. For example, "3.2" gives red.
        if (info.fxhbl5y.equals("--")) {
            index_crculation_market_value_value_stock.setTextColor(mActivity.getResources().getColor(R.color.color_212121_100));//黑色
        } else if (info.fxhbl5y.startsWith("-")) {//绿
            index_crculation_market_value_value_stock.setTextColor(mActivity.getResources().getColor(R.color.color_199D19_100));
        } else {
            if (Tools.compare(info.fxhbl5y, "0") == 0) {
                index_crculation_market_value_value_stock.setTextColor(mActivity.getResources().getColor(R.color.color_212121_100));//黑色
            } else {//红
                index_crculation_market_value_value_stock.setTextColor(mActivity.getResources().getColor(R.color.color_C03C33_100));
            }
        }


        ((MinTimeFragment) mTabTimeFgList.get(0)).setStockInfo(info);
    }

    /**
     * Lets the host switch tabs directly, exactly like tapping the tab with that index.
     */
    public void setIndex(int type) {
        changeFragment(type);
    }

    public void setKlineTarget() {
        // Positions 1 to 3 hold K-line fragments, so only there is it valid to cast the fragment
        // and apply new indicator settings.
        if (getCurrentPosition() > 0 && getCurrentPosition() < 4) {
            ((KLinesNewNewFragment) mTabTimeFgList.get(getCurrentPosition())).setKlineTarget();
        }
    }

    public void setSszt(final String tradestatus, final String sszt) {
        // Trade status "1" or "2" leaves the fragments alone; otherwise the status text goes to
        // every minute and K-line fragment, and the big-order fragments are skipped.
        if ("1".equals(tradestatus) || "2".equals(tradestatus)) {
            return;
        }
        for (BaseFragment f : mTabTimeFgList) {
            if (f instanceof BigOrderFragment) {
                continue;
            } else if (f instanceof BigMonthOrderFragment) {
                continue;
            } else if (f instanceof MinTimeFragment) {
                ((MinTimeFragment) f).setSszt(sszt);
            } else if (f instanceof KLinesNewNewFragment) {
                ((KLinesNewNewFragment) f).setSszt(sszt);
            }
        }
    }

    /**
     * Sets the compare flag and restyles the button. Turning on gives each minute and K-line
     * fragment the target and whether it is the visible tab; turning off calls cancelCompare on
     * them. The big-order fragments are never involved.
     */
    public void startCompare(boolean isSta) {
        compare = isSta;
        if (isSta) {
            startCompareBtn.setText("取消对比");
            startCompareBtn.setBackgroundResource(R.drawable.bg_red_stroke_radius2);
            startCompareBtn.setTextColor(getContext().getResources().getColor(R.color.color_B10000_100));
            for (int i = 0; i < mTabTimeFgList.size(); i++) {
                if (mTabTimeFgList.get(i) instanceof BigOrderFragment) {
                    continue;
                } else if (mTabTimeFgList.get(i) instanceof BigMonthOrderFragment) {
                    continue;
                } else if (mTabTimeFgList.get(i) instanceof MinTimeFragment) {
                    ((MinTimeFragment) mTabTimeFgList.get(i)).startCompare(cSymbol, cName,isStoke, i == currentPosition);
                }else if (mTabTimeFgList.get(i) instanceof KLinesNewNewFragment) {
                    ((KLinesNewNewFragment) mTabTimeFgList.get(i)).startCompare(cSymbol, cName,isStoke, i == currentPosition);
                }
            }
        } else {
            startCompareBtn.setText("开始对比");
            startCompareBtn.setBackgroundResource(R.drawable.bg_radius2_red);
            startCompareBtn.setTextColor(getContext().getResources().getColor(R.color.color_FFFFFF_100));
            for (BaseFragment f : mTabTimeFgList) {
                if (f instanceof BigOrderFragment) {
                    continue;
                } else if (f instanceof BigMonthOrderFragment) {
                    continue;
                }else if (f instanceof MinTimeFragment) {
                    ((MinTimeFragment) f).cancelCompare();
                }
                // This is a separate check rather than part of the chain above, but a fragment can
                // match only one type, so each fragment is cancelled once.
                if (f instanceof KLinesNewNewFragment) {
                    ((KLinesNewNewFragment) f).cancelCompare();
                }
            }
        }
    }


    /**
     * Receives touch events from the minute chart: its overlay visibility goes to onDataShow, and
     * the touched point is shown either as a comparison against the target or as the normal time
     * readout.
     */
    private final MinTimeFragment.OnTimesTouchListner timeListener = new MinTimeFragment.OnTimesTouchListner() {
        @Override
        public void onDataShow(boolean isShow) {
            ContentView.this.onDataShow(isShow);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTimeDataChanged(TimesEntity entity, float changeRange) {
            if (compare){
                stockLayout.setVisibility(GONE);
                timeLayout.setVisibility(GONE);
                compareLayout.setVisibility(VISIBLE);
                // In comparison mode the target's data comes from the visible fragment at index 0,
                // and its previous close is the base for the target's percent change.
                KChartBean cStoke = mTabTimeFgList.get(currentPosition).getChoseCompareData(0);

                float close = entity.getCloseprice();
                float baseClose = cStoke.getPreClosePrice();

                String time = entity.getTimestamp();
                // The clock time is cut from the timestamp by dropping its last three characters
                // and putting a colon before the two before them, for example "1435000" becomes
                // "14:35".
                StringBuilder sbOpenTime = new StringBuilder();
                sbOpenTime.append(time.substring(0, time.length() - 5));
                sbOpenTime.append(":");
                sbOpenTime.append(time.substring(time.length() - 5, time.length() - 3));

                compareDate.setText("9:30" + "--" + sbOpenTime.toString());
                compareName.setText(compareText.getText().toString());
                compareStokeName.setText(mStokeName);
                // The target's change is (close - base) / base * 100, for example close 10.5 and
                // base 10 give "5.00%"; a zero base gives an infinite or NaN float instead of
                // throwing. changeRange is a fraction and is scaled the same way.
                compareUp.setText(StringUtil.twoDecimalFormat(String.valueOf((close - baseClose) / baseClose *100)) + "%");
                compareUp.setTextColor(getTextColor(close - baseClose));
                compareStokeUp.setText(StringUtil.twoDecimalFormat(String.valueOf(changeRange*100)) + "%");
                compareStokeUp.setTextColor(getTextColor(changeRange));
            }else {
                showTimeSelected(entity, changeRange);
            }
        }

    };

    /**
     * Shows the normal minute readout: clock time, price, change percent, volume and average
     * price, with price, change and average colored by the sign of changeRange.
     */
    private void showTimeSelected(TimesEntity entity, float changeRange) {
        stockLayout.setVisibility(GONE);
        compareLayout.setVisibility(GONE);
        timeLayout.setVisibility(VISIBLE);
        int color = getTextColor(changeRange);
        String time = String.valueOf(entity.getTimestamp());
        int length = time.length();
        SpannableStringUtils.Builder builder = new SpannableStringUtils.Builder(null);
        // Same timestamp cut as in comparison mode: the last three characters are dropped and a
        // colon goes before the two before them.
        builder.append(time.substring(0, length - 5)).append(":").append(time.substring(length - 5, length - 3));
        dTime.setText(builder.build());

        builder.clear();
        builder.append(mActivity.getString(R.string.price)).append(" ").append(entity.getCloseprice())
                .setForegroundColor(color);
        dItem1.setText(builder.build());

        builder.clear();
        // changeRange is a fraction, so mDecimalFormat shows 0.0123 as "1.23%".
        builder.append(mActivity.getString(R.string.zhangdie)).append(" ")
                .append(mDecimalFormat.format(changeRange))
                .setForegroundColor(color);
        dItem2.setText(builder.build());

        builder.clear();
        builder.append(mActivity.getString(R.string.d_chengjiao)).append(" ")
                .append(StringUtil.long2wy(entity.getTradeqty())).append(mActivity.getString(R.string.shou));
        dItem3.setText(builder.build());

        builder.clear();
        builder.append(mActivity.getString(R.string.d_junjia)).append(" ")
                .append(StringUtil.long2wy(entity.getVwapprice()))
                .setForegroundColor(color);
        dItem4.setText(builder.build());
    }

    private final BaseKChartView.d_2 listener = new BaseKChartView.d_2() {
        // Remembers the last selected index so repeated callbacks for the same candle do nothing;
        // -1 means the selection was released.
        int lastIndex = -1;

        @SuppressLint("SetTextI18n")
        @Override
        public void a(final BaseKChartView view, final int selectedIndex, final float... datas) {
            if (lastIndex == selectedIndex) {
                return;
            }
            lastIndex = selectedIndex;

            if (selectedIndex == -1) {
                onDataShow(false);
                return;
            }
            onDataShow(true);
            if (compare){
                // Comparison readouts exist only for the minute and K-line tabs 0 to 3; on the
                // big-order tabs the overlay stays visible but is not filled.
                if (currentPosition < 0 || currentPosition >= 4){
                    return;
                }
                stockLayout.setVisibility(GONE);
                timeLayout.setVisibility(GONE);
                compareLayout.setVisibility(VISIBLE);
                KChartBean cStoke = mTabTimeFgList.get(currentPosition).getChoseCompareData(selectedIndex);

                float close = cStoke.getClosePrice();
                // In comparison mode the data array is read by fixed positions 0, 1 and 2, not by
                // the Constants indices used in the normal readout below.
                float baseClose = datas[2];

                float closeCompare = datas[0];
                float baseCloseCompare = datas[1];

                // The date range runs from the chart's leftmost visible date to the date of the
                // selected candle.
                String up1 = view.getLeftDate();
                String up2 = view.n(view.getSelectedIndex());
                String up=up1+"--"+up2;
                compareDate.setText(up);
                compareName.setText(compareText.getText().toString());
                compareStokeName.setText(mStokeName);
                compareUp.setText(StringUtil.twoDecimalFormat(String.valueOf(view.j(close,closeCompare))) + "%");
                compareUp.setTextColor(getTextColor(close- closeCompare));
                compareStokeUp.setText(StringUtil.twoDecimalFormat(String.valueOf(view.j(baseClose,baseCloseCompare))) + "%");
                compareStokeUp.setTextColor(getTextColor(baseClose - baseCloseCompare));
            }else {
                timeLayout.setVisibility(GONE);
                compareLayout.setVisibility(GONE);
                stockLayout.setVisibility(VISIBLE);

                // The normal candle readout takes open, close, previous close, high and low by the
                // chart's Constants indices, and colors each one against the previous close.
                final float openPrice = datas[Constants.INDEX_OPEN];
                final float closePrice = datas[Constants.INDEX_CLOSE];
                final float baseClose = datas[Constants.INDEX_PREV_CLOSE];
                final float highPrice = datas[Constants.INDEX_HIGH];
                final float lowPrice = datas[Constants.INDEX_LOW];
                // This local float hides the compare field inside this block, so giving it a value
                // does not change comparison mode.
                float compare;
                final String date = view.n(selectedIndex);
                final StringBuilder sbDate = new StringBuilder();
                // A date label in YYYY-MM-DD form is cut to MM-DD by taking characters 5 to 7 and
                // everything from 8 on.
                sbDate.append(date.substring(5, 7)).append("-").append(date.substring(8));
                crosshairsDate.setText(sbDate.toString());

                SpannableStringUtils.Builder builder = new SpannableStringUtils.Builder("");
                builder.append(mActivity.getString(R.string.k_gao)).append(":").append(StringUtil.long2(highPrice))
                        .setForegroundColor(getTextColor(highPrice - baseClose));
                crosshairsHigh.setText(builder.build());

                builder.clear();
                builder.append(mActivity.getString(R.string.k_kai)).append(":").append(openPrice)
                        .setForegroundColor(getTextColor(openPrice - baseClose));
                crosshairsOpen.setText(builder.build());

                builder.clear();
                builder.append(mActivity.getString(R.string.k_di)).append(":").append(StringUtil.long2(lowPrice))
                        .setForegroundColor(getTextColor(lowPrice - baseClose));
                crosshairsLow.setText(builder.build());

                builder.clear();

                compare = closePrice - baseClose;
                builder.append(mActivity.getString(R.string.k_shou)).append(":").append(closePrice)
                        .setForegroundColor(getTextColor(compare));
                crosshairsClose.setText(builder.build());

                builder.clear();
                // The gain is the change divided by the previous close, for example close 10.5 and
                // previous close 10 give 0.05, shown as "5%".
                float crosshairsUpNumber = compare / baseClose;
                builder.append("涨幅").append(":").append(mDecimalFormat.format(crosshairsUpNumber))
                        .setForegroundColor(getTextColor(crosshairsUpNumber));
                crosshairsUp.setText(builder.build());
                crosshairsUp.setVisibility(VISIBLE);

                final TextView textVolume = findViewById(R.id.tv_item_deal);

                builder.clear();
                float value = datas[Constants.INDEX_AMOUNT];
                // Amount and volume are never negative, so getTextColor gives them the up color
                // when they are positive and the neutral color when they are zero.
                builder.append("成交额").append(":").append(StringUtil.long2wy(value)).setForegroundColor(getTextColor(value));
                textVolume.setText(builder.build());

                final TextView textVolumeQuota = findViewById(R.id.tv_item_deal_quota);


                builder.clear();
                value = datas[Constants.INDEX_VOL];
                builder.append("成交量").append(":").append(StringUtil.long2wy(value) + "手").setForegroundColor(getTextColor(value));
                textVolumeQuota.setText(builder.build());

                final TextView textUpQuota = findViewById(R.id.tv_item_up_quota);

                builder.clear();
                value = compare;
                builder.append("涨跌").append(":").append(StringUtil.long2wy(value)).setForegroundColor(getTextColor(value));
                textUpQuota.setText(builder.build());
            }
        }
    };

    /**
     * Passes the market value and the closed flag to every fragment; each of the four fragment
     * types gets its own cast.
     */
    private void setMarket(int marketOpen, boolean isClosed) {
        for (BaseFragment fragment : mTabTimeFgList) {
            if (fragment instanceof BigOrderFragment) {
                ((BigOrderFragment) fragment).setMarket(marketOpen, isClosed);
            } else if (fragment instanceof BigMonthOrderFragment) {
                ((BigMonthOrderFragment) fragment).setMarket(marketOpen, isClosed);
            } else if (fragment instanceof MinTimeFragment) {
                ((MinTimeFragment) fragment).setMarket(marketOpen, isClosed);
            } else if (fragment instanceof KLinesNewNewFragment) {
                ((KLinesNewNewFragment) fragment).setMarket(marketOpen, isClosed);
            }
        }
    }

    /**
     * Selects the big month order tab at index 5.
     */
    private void onBigOrderMonthTabClick(View v) {
        changeFragment(5);
    }
}
