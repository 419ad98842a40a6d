/*
 * Shows the outcome of a stock filter. beforeViews turns the intent extras into the condition
 * labels and a sorted request map. initView builds the headers and calls getData, whose response
 * fills stockList, a code-keyed stockMap and an unsorted copyStockList. Those lists drive the
 * summary figures, a per-plate count handed as JSON to a local web page through a JavaScript
 * bridge, and two sortable columns whose original and sticky copy headers are kept in step.
 * Returning from the magnifier screen, or a user-update event, re-queries the user's own stocks
 * and flags matching rows.
 */
package tv.aniu.dzlc.query;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.PlateBean;
import tv.aniu.dzlc.bean.SearchStockBean;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.bean.Stock;
import tv.aniu.dzlc.common.bean.StockSearchWrapper;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.StockApi;
import tv.aniu.dzlc.common.http.okhttp.OkHttpUtils;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4RetrofitString;
import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.CollectionUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.StringUtil;
import tv.aniu.dzlc.common.widget.TabStripSortArrow;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.wintrader.detail.AssembleActivity;
import tv.aniu.dzlc.wintrader.widget.MyWebView;

public class FilterResultActivity extends BaseActivity {

    private RecyclerView rvStock;
    /**
     * Request code for the magnifier screen; onActivityResult refreshes self-stock flags only for
     * this code, not for the 105 used when opening a stock detail.
     */
    private static int activityRequestCode = 1;
    private TextView searchNum;
    /**
     * Shown as the match count until a response replaces it with element 3 of the result array.
     */
    private String count = "0";
    private List<String> conditions = new ArrayList<>();
    private ResultStockAdapter adapter;
    private FlexboxLayout flSelectTab;
    private List<SearchStockBean> stockList;
    /**
     * Keeps the server order: sortStock restores stockList from it when a column goes back to
     * state 0, and the magnifier screen receives it as JSON.
     */
    private List<SearchStockBean> copyStockList;
    private int colorGray;
    private int colorRed;
    private int colorGreen;

    private String hyfbData;
    /**
     * TreeMap keeps the request keys in sorted order when they are handed to signParams; only
     * non-empty extras are put in.
     */
    private TreeMap<String, String> params = new TreeMap<>();

    private String average;
    private String indexChanges;

    private TabStripSortArrow arrow;
    private TabStripSortArrow arrowCopy;

    private TabStripSortArrow priceArrow;
    private TabStripSortArrow priceArrowCopy;

    /**
     * Sort state of the stock column: each click moves it 0 → 1 → -1 → 0, and a click on the price
     * column resets it to 0.
     */
    private int mRankType;
    /**
     * Same cycle for the price column, reset to 0 by a click on the stock column, so at most one
     * column is ever non-zero.
     */
    private int mPriceRankType;
    private ConstraintLayout clTop;
    private NestedScrollView nlSearchResult;
    /**
     * Maps a stock code to its row bean so self-stock replies can be matched directly; stays null
     * until a response with at least one stock arrives.
     */
    private Map<String, SearchStockBean> stockMap;
    /**
     * Screen y of the scroll view, cached on first use; 0 means it has not been measured yet.
     */
    private int nestedScrollViewTop;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_filter_result;
    }

    @Override
    protected void beforeViews() {
        // Without extras, conditions stays an empty list and params stays empty, so the request
        // goes out with no filter keys.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        conditions = JSONArray.parseArray(bundle.getString("conditions"), String.class);
        String envChecks = bundle.getString("envChecks");
        // Each optional filter part is added only when present and non-empty, so absent keys are
        // left out of the signed request rather than sent blank.
        if (!TextUtils.isEmpty(envChecks)) {
            params.put("envChecks", envChecks);
        }
        String conds = bundle.getString("conds");
        if (!TextUtils.isEmpty(conds)) {
            params.put("conds", conds);
        }
        String rtconds = bundle.getString("rtconds");
        if (!TextUtils.isEmpty(rtconds)) {
            params.put("rtconds", rtconds);
        }
        String envParams = bundle.getString("envParams");
        if (!TextUtils.isEmpty(envParams)) {
            params.put("envParams", envParams);
        }
    }

    @Override
    protected void initView() {

        colorRed = ContextCompat.getColor(this, R.color.red_c03c33);
        colorGreen = ContextCompat.getColor(this, R.color.green_30a630);
        colorGray = ContextCompat.getColor(this, R.color.black_898b95);

        View topView = findViewById(R.id.ly_top_rv_stock_copy);
        clTop = (ConstraintLayout) topView;

        LinearLayout downUp = (LinearLayout) findViewById(R.id.ll_stock_down_up);

        nlSearchResult = (NestedScrollView) findViewById(R.id.nl_search_result);
        // On each scroll the sticky copy header is shown once the original sort row's top has
        // moved above the scroll view's top, and hidden otherwise; passing false makes
        // scrollByDistance only measure, never scroll.
        nlSearchResult.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            int[] location = new int[2];
            downUp.getLocationOnScreen(location);
            if (scrollByDistance(location[1], false)) {
                clTop.setVisibility(View.VISIBLE);
            } else {
                clTop.setVisibility(View.GONE);
            }
        });

        TextView tvFilterCondition = (TextView) findViewById(R.id.tv_filter_condition);
        // The title is formatted with the number of chosen conditions.
        tvFilterCondition.setText(getResources().getString(R.string.selected_filter_result, conditions.size()));

        flSelectTab = (FlexboxLayout) findViewById(R.id.fl_select_tab);
        showSelectLayout();

        searchNum = (TextView) findViewById(R.id.tv_search_num);
        searchNum.setText(getResources().getString(R.string.related_stocks_num, count));
        // Original and copy rows share one click case per column, so both headers sort the same
        // way.
        findViewById(R.id.ll_stock_down_up).setOnClickListener(this);
        findViewById(R.id.ll_stock_down_up_copy).setOnClickListener(this);
        findViewById(R.id.ll_price_down_up).setOnClickListener(this);
        findViewById(R.id.ll_price_down_up_copy).setOnClickListener(this);
        findViewById(R.id.iv_magnifier).setOnClickListener(this);

        arrow = (TabStripSortArrow) findViewById(R.id.sa_down_up);
        arrowCopy = (TabStripSortArrow) findViewById(R.id.sa_down_up_copy);

        priceArrow = (TabStripSortArrow) findViewById(R.id.np_down_up);
        priceArrowCopy = (TabStripSortArrow) findViewById(R.id.np_down_up_copy);

        rvStock = (RecyclerView) findViewById(R.id.rv_stock);
        rvStock.setLayoutManager(new LinearLayoutManager(this));

        // The guard avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        getData();
    }

    private void getData() {
        // The dialog opened here is closed in onAfter.
        loadingDialog();
        OkHttpUtils.get()
                .url("http://stockfilter.example:84/FastSelection/postConditions")
                .signParams("/FastSelection/postConditions", params)
                .build()
                .execute(new Callback4RetrofitString() {
                    @Override
                    public void onResponse(String response) {
                        parseResponse(response);
                    }

                    public void parseResponse(String response) {
                        try {
                            // The response is a JSON array read by position: element 0 is the
                            // stock list, 1 the average change, 3 the match count and 4 a plate
                            // list whose first entry supplies the index change. Any exception is
                            // printed and the later steps, including setting the adapter, are
                            // skipped.
                            JSONArray jsonArray = JSONArray.parseArray(response);
                            count = jsonArray.getString(3);
                            stockList = JSONArray.parseArray(jsonArray.getString(0), SearchStockBean.class);
                            // stockMap and copyStockList are built only for a non-empty list, so
                            // both stay null when no stock matched.
                            if (!CollectionUtils.isEmpty(stockList)) {
                                stockMap = new HashMap<>();
                                for (SearchStockBean bean : stockList) {
                                    stockMap.put(bean.getCode(), bean);
                                }
                                //原始不排序数据
                                copyStockList = new ArrayList<>();
                                copyStockList.addAll(stockList);
                            }

                            average = jsonArray.getString(1);
                            List<PlateBean> plate = JSONArray.parseArray(jsonArray.getString(4), PlateBean.class);
                            if (!CollectionUtils.isEmpty(plate)) {
                                indexChanges = plate.get(0).getZdf();
                            }

                            searchNum.setText(getResources().getString(R.string.related_stocks_num, count));

                            // hyfbData has to be set before dataAnalysis loads the page that reads
                            // it through the bridge.
                            hyfbData = statisticsData();

                            dataAnalysis();

                            // The adapter gets the same stockList that sortStock sorts in place
                            // and that the click handler indexes.
                            adapter = new ResultStockAdapter(FilterResultActivity.this, stockList);

                            rvStock.setAdapter(adapter);
                            adapter.setOnItemClickListener((view, position) -> {
                                if (AppUtils.isFastDoubleClick()) {
                                    return;
                                }

                                Intent intent = new Intent(FilterResultActivity.this, AssembleActivity.class);
                                Bundle bundle = new Bundle();
                                SearchStockBean bean = stockList.get(position);
                                bundle.putString("symbol", bean.getCode());
                                bundle.putString("name", bean.getName());
                                // Codes starting with 6 are sent as market 0 and all others as
                                // market 1, e.g. 600000 gives 0 and 000001 gives 1.
                                if (bean.getCode().startsWith("6")) {
                                    bundle.putInt("market", 0);
                                } else {
                                    bundle.putInt("market", 1);
                                }
                                bundle.putInt("type", 0);
                                intent.putExtras(bundle);
                                startActivityForResult(intent, 105);
                            });
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        super.onError(response);
                        toast(response.getMsg());
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        closeLoadingDialog();
                    }
                });
    }

    /**
     * 根据需要 滚动指定至屏幕顶部
     *
     * @return 是否可以滚动
     */
    private boolean scrollByDistance(int height, boolean isContainCopyTop) {
        // The scroll view's screen position is measured once and reused for later calls.
        if (nestedScrollViewTop == 0) {
            int[] location2 = new int[2];
            nlSearchResult.getLocationOnScreen(location2);
            nestedScrollViewTop = location2[1];
        }

        // Negative when the target y is above the scroll view's top: a target at y=300 with the
        // scroll view at y=500 gives -200, so scroll is true.
        int scrollHeight = height - nestedScrollViewTop;
        boolean scroll = scrollHeight < 0;
        // Only when asked and when the target is above, it scrolls up by that distance, less the
        // copy header's height if that header is showing: -200 with a 120-pixel header becomes
        // -320.
        if (isContainCopyTop && scroll) {
            scrollHeight = clTop.getVisibility() == View.VISIBLE ? scrollHeight - clTop.getMeasuredHeight() : scrollHeight;
            nlSearchResult.fling(scrollHeight);
            nlSearchResult.smoothScrollBy(0, scrollHeight);
        }
        return scroll;
    }

    @Override
    public void onDestroy() {
        // Unregistering here pairs with the register call in initView so the bus stops delivering
        // to a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 用户信息更新时刷新自选状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Bundle data) {
        if (data == null) return;
        String action = data.getString("action");
        // Only the userUpdated action triggers a refresh; any other bundle posted on the bus is
        // ignored.
        if ("userUpdated".equals(action)) {
            getSelfStockData();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_stock_down_up:
            case R.id.ll_stock_down_up_copy:
                // From 0 or 1 the next state is 1 or -1 respectively; from -1 it returns to 0.
                if (mRankType != -1) {
                    if (mRankType == 1) {
                        mRankType = -1;
                    } else {
                        mRankType = 1;
                    }
                } else {
                    mRankType = 0;
                }
                arrow.setSort(mRankType);
                arrowCopy.setSort(mRankType);

                // Only one column is sorted at a time, so the price column and both its arrows are
                // reset.
                priceArrow.setSort(0);
                priceArrowCopy.setSort(0);
                mPriceRankType = 0;

                // With rows present, the list is scrolled toward the top of the scroll view; when
                // the copy header is showing, its height is taken off here and again inside
                // scrollByDistance.
                if (stockList != null && stockList.size() > 0) {
                    int[] location = new int[2];
                    int[] location2 = new int[2];
                    rvStock.getLocationOnScreen(location);
                    if (clTop.getVisibility() == View.VISIBLE) {
                        clTop.getLocationOnScreen(location2);
                        scrollByDistance(location[1] - clTop.getMeasuredHeight(), true);
                    } else {
                        scrollByDistance(location[1], true);
                    }
                }

                // The stock column passes seriesType 2 to sortStock and the price column passes 1.
                sortStock(mRankType, 2);

                break;

            case R.id.ll_price_down_up:
            case R.id.ll_price_down_up_copy:
                if (mPriceRankType != -1) {
                    if (mPriceRankType == 1) {
                        mPriceRankType = -1;
                    } else {
                        mPriceRankType = 1;
                    }
                } else {
                    mPriceRankType = 0;
                }
                priceArrow.setSort(mPriceRankType);
                priceArrowCopy.setSort(mPriceRankType);

                arrow.setSort(0);
                arrowCopy.setSort(0);
                mRankType = 0;

                if (stockList != null && stockList.size() > 0) {
                    int[] location = new int[2];
                    int[] location2 = new int[2];
                    rvStock.getLocationOnScreen(location);
                    if (clTop.getVisibility() == View.VISIBLE) {
                        clTop.getLocationOnScreen(location2);
                        scrollByDistance(location[1] - clTop.getMeasuredHeight(), true);
                    } else {
                        scrollByDistance(location[1], true);
                    }
                }

                sortStock(mPriceRankType, 1);

                break;

            case R.id.iv_magnifier:
                Intent intent = new Intent(this, MagnifierActivity.class);
                // The magnifier receives the unsorted copyStockList, not the current sort order.
                intent.putExtra("data", JSONArray.toJSONString(copyStockList));
                startActivityForResult(intent, activityRequestCode);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == activityRequestCode) {
            getSelfStockData();
        }
    }

    private void sortStock(int type, int seriesType) {
        // The sort runs 100 ms later on the list's message queue, after the scroll started by the
        // click, and does nothing if no data or adapter exists yet.
        rvStock.postDelayed(() -> {
            if (stockList == null || adapter == null) return;
            // State 0 first restores the server order from copyStockList; the list still goes
            // through the comparator with type 0.
            if (type == 0 && copyStockList != null) {
                stockList.clear();
                stockList.addAll(copyStockList);
            }
            // Sorting is done in place on stockList and the whole list is redrawn.
            Collections.sort(stockList, new StockComparator(type, seriesType));
            adapter.notifyDataSetChanged();
        }, 100);
    }

    private void showSelectLayout() {
        int padding = DisplayUtil.dip2px(8);
        int paddingY = DisplayUtil.dip2px(3);
        int marginLeft = DisplayUtil.dip2px(8);
        // One LayoutParams object is shared by all chips, giving each an 8dp top and right margin
        // and none on the left or bottom.
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, padding, marginLeft, 0);
        // Cleared first so a repeat call does not duplicate the chips.
        flSelectTab.removeAllViews();
        for (String topic : conditions) {
            TextView tv = new TextView(this);
            tv.setPadding(padding, paddingY, padding, paddingY);
            tv.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_selector_stock_tab));
            tv.setText(topic);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            tv.setTextColor(ContextCompat.getColor(this, R.color.brown_7F6B54));
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv.setSingleLine();
            flSelectTab.addView(tv, params);
        }
    }

    /**
     * Exposed to the web page as the JavaScript object app; hyfb returns the plate statistics
     * JSON, or null if the page asks before a response has set it.
     */
    public class WebViewJs {
        @JavascriptInterface
        public String hyfb() {
            return hyfbData;
        }
    }

    private void dataAnalysis() {
        double avg = 0;
        double index = 0;

        TextView textAverage = (TextView) findViewById(R.id.tv_average_rise_fall_value);
        // Colour rule: a leading minus is green, the exact text "0.00" is gray, anything else is
        // red; the text itself is shown as received.
        if (!TextUtils.isEmpty(average)) {
            if (average.startsWith("-")) {
                textAverage.setTextColor(colorGreen);
            } else if (TextUtils.equals("0.00", average)) {
                textAverage.setTextColor(colorGray);
            } else {
                textAverage.setTextColor(colorRed);
            }
            textAverage.setText(average);
        }

        TextView textIndexChanges = (TextView) findViewById(R.id.tv_index_changes_value);
        if (!TextUtils.isEmpty(indexChanges)) {
            if (indexChanges.startsWith("-")) {
                textIndexChanges.setTextColor(colorGreen);
            } else if (TextUtils.equals("0.00", indexChanges)) {
                textIndexChanges.setTextColor(colorGray);
            } else {
                textIndexChanges.setTextColor(colorRed);
            }
            textIndexChanges.setText(indexChanges);
        }

        TextView textRelative = (TextView) findViewById(R.id.tv_relative_change_value);
        String finalClose = "";
        // Both strings drop their last character before parsing, and the relative change compounds
        // them: with average "5.00%" and index "2.00%", d1 = 1.05, d2 = 1.02, and (1.05 / 1.02 -
        // 1) * 100 ≈ 2.94, formatted by StringUtil.long2 and given a % sign.
        if (!TextUtils.isEmpty(indexChanges) && !TextUtils.isEmpty(average)) {
            try {
                index = Double.parseDouble(indexChanges.substring(0, indexChanges.length() - 1));
                avg = Double.parseDouble(average.substring(0, average.length() - 1));
                double sub = avg - index;
                // The colour follows the plain difference avg - index, while the shown figure is
                // the compounded one.
                if (sub < 0) {
                    textRelative.setTextColor(colorGreen);
                } else if (sub == 0) {
                    textRelative.setTextColor(colorGray);
                } else {
                    textRelative.setTextColor(colorRed);
                }

                double d1 = (Double.parseDouble(average.substring(0, average.length() - 1)) / 100) + 1;
                double d2 = (Double.parseDouble(indexChanges.substring(0, indexChanges.length() - 1)) / 100) + 1;
                finalClose = StringUtil.long2((d1 / d2 - 1) * 100) + "%";
            } catch (Exception e) {
            }
        }
        // A parse failure leaves finalClose empty, so the relative value is blanked rather than
        // left stale.
        textRelative.setText(finalClose);

        MyWebView webView = (MyWebView) findViewById(R.id.webView);
        // The bridge is added before loadUrl so the page can call app.hyfb() as soon as it runs.
        webView.addJavascriptInterface(new WebViewJs(), "app");
        webView.loadUrl("file:///android_asset/hyfb.html");
    }

    private String statisticsData() {
        // Counts stocks per plate; a plate not yet in the map starts at 1, so plates A, B, A give
        // {A=2, B=1}.
        Map<String, Integer> countMap = new HashMap<>();
        for (SearchStockBean bean : stockList) {
            if (countMap.containsKey(bean.getPlate())) {
                Integer c = countMap.get(bean.getPlate());
                if (c == null) {
                    c = 0;
                }
                countMap.put(bean.getPlate(), c + 1);
            } else {
                countMap.put(bean.getPlate(), 1);
            }
        }

        // One pass keeps at most the 10 plates with the highest counts, tracking the smallest kept
        // entry so each new plate needs only one comparison.
        List<Map.Entry<String, Integer>> list = new ArrayList<>(10);
        // minValue holds the smallest count currently in list, and minEntry is the entry holding it.
        int minValue = Integer.MAX_VALUE;
        Map.Entry<String, Integer> minEntry = null;

        for (Map.Entry<String, Integer> mapping : countMap.entrySet()) {
            //数据集合大小小于10时，直接添加
            if (list.size() < 10) {
                // The first 10 plates from the map are kept unconditionally.
                list.add(mapping);
                //添加完之后 记录已放入数据中的最小值及其键值对
                if (minValue > mapping.getValue()) {
                    minValue = mapping.getValue();
                    minEntry = mapping;
                }
            } else if (minValue < mapping.getValue()) {//当前数值大于已记录的最小值时，进行相应替换
                //替换最小的键值对
                list.remove(minEntry);
                list.add(mapping);

                //替换完之后 重新查找最小值及其键值对
                minValue = mapping.getValue();
                // After a swap the minimum is found again by scanning the kept entries, e.g. kept
                // counts 2..9 with a new 5 drop the 2 and the new minimum is 3. A count equal to
                // the current minimum does not replace it, so among tied plates the ones met first
                // in HashMap order stay.
                minEntry = mapping;
                for (Map.Entry<String, Integer> m : list) {
                    if (m.getValue() < minValue) {
                        minValue = m.getValue();
                        minEntry = m;
                    }
                }
            }
        }

        StringBuilder builder = new StringBuilder();
        builder.append("[");
        if (countMap.size() > 10) {
            // Both branches sort with IntegerComparator and write each entry as ["plate",count]
            // followed by a comma.
            Collections.sort(list, new IntegerComparator());
            for (Map.Entry<String, Integer> mapping : list) {
                builder.append("[\"");
                builder.append(escapeJsonString(mapping.getKey()));
                builder.append("\",");
                builder.append(mapping.getValue());
                builder.append("]");
                builder.append(",");
            }
        } else {
            Collections.sort(list, new IntegerComparator());
            for (Map.Entry<String, Integer> mapping : list) {
                builder.append("[\"");
                builder.append(escapeJsonString(mapping.getKey()));
                builder.append("\",");
                builder.append(mapping.getValue());
                builder.append("]");
                builder.append(",");
            }
        }
        // With no plates the builder holds only "[", giving "[]"; otherwise the trailing comma
        // becomes the closing bracket, producing a string such as [["A",2],["B",1]].
        if (builder.length() == 1) {
            builder.append("]");
        } else {
            builder.replace(builder.length() - 1, builder.length(), "]");
        }
        return builder.toString();
    }

    private static String escapeJsonString(String value) {
        // String.valueOf turns a null plate name into the text null instead of failing.
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length() + 8);
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            switch (ch) {
                case '"':
                    sb.append("\\\"");
                    break;
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '\t':
                    sb.append("\\t");
                    break;
                default:
                    if (ch < 0x20 || ch == '<' || ch == '>' || ch == '&' || ch == '\'' || ch == '\u2028' || ch == '\u2029') {
                        sb.append(String.format("\\u%04x", (int) ch));
                    } else {
                        sb.append(ch);
                    }
            }
        }
        return sb.toString();
    }

    /**
     * 获取用户自选数据
     */
    private void getSelfStockData() {
        // Asks the server for the user's own stocks, sending the user id and the current
        // mRankType.
        RetrofitHelper.getInstance()
                .getStockApi(StockApi.class)
                .checkSelfStock(UserManager.getInstance().getAniuUid(),
                        mRankType)
                .execute(new RetrofitCallBack() {
                    @Override
                    public void onResponse(Object o) {
                        handleSelfStock((StockSearchWrapper) o);
                    }

                    public void handleSelfStock(StockSearchWrapper wrapper) {
                        // Ignored once the screen is finishing, or before any stocks were loaded,
                        // since there is nothing to match against.
                        if (isFinishing()) return;
                        if (stockMap == null) return;

                        boolean isShouldNotify = false;
                        List<Stock> selfStock = wrapper.getStocklist();
                        // Only sets flags to true: a stock missing from the reply keeps whatever
                        // flag it had, codes outside the current result are skipped, and the list
                        // is redrawn only if at least one row matched.
                        for (Stock stock : selfStock) {
                            String code = stock.getSymbol();
                            SearchStockBean bean = stockMap.get(code);
                            if (bean != null) {
                                bean.setSelfStock(true);
                                isShouldNotify = true;
                            }
                        }

                        if (isShouldNotify) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}
