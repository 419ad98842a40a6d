/*
 * Shows one stock-picking strategy: a header with yield, introduction, board chart, top history
 * stocks and market figures, above a paged, sortable stock table. The table is split into a fixed
 * name column and sideways-scrolling data columns, and listeners keep the two in step. Each resume
 * waits, checks for a pending product flow, then checks user access. That check shows either
 * purchase buttons or the stock list, then loads the first page. The shared params map carries
 * ids, user, gppf, paging and sort keys into every query. maps holds loaded rows by adapter
 * position for opening a stock, checking rows and adding them to a group.
 */
package tv.aniu.dzlc.newquery;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.NewXgResultBean;
import tv.aniu.dzlc.bean.ProductFlowBean;
import tv.aniu.dzlc.bean.RecommendStrategyBean;
import tv.aniu.dzlc.bean.RecommendStrategyDetailBean;
import tv.aniu.dzlc.bean.StockByNamesBean;
import tv.aniu.dzlc.bean.TabTitleBean;
import tv.aniu.dzlc.bean.UserAuthority;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.BaseDialog;
import tv.aniu.dzlc.common.bean.LHDSBean;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.SelfSelectApi;
import tv.aniu.dzlc.common.http.okhttp.OkHttpUtils;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.NetworkUtil;
import tv.aniu.dzlc.common.util.SpannableStringUtils;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.common.widget.ptrlib.PtrDefaultHandler;
import tv.aniu.dzlc.common.widget.ptrlib.PtrFrameLayout;
import tv.aniu.dzlc.common.widget.ptrlib.PtrHandler;
import tv.aniu.dzlc.common.widget.ptrlib.header.PtrSimpleHeader;
import tv.aniu.dzlc.common.widget.tonghuashun.CustomHorizontalScrollView;
import tv.aniu.dzlc.pop.XgChoseGroupDialog;
import tv.aniu.dzlc.stocks.self.TopTabAdpater;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.weidgt.FullyLinearLayoutManager;
import tv.aniu.dzlc.weidgt.ProductFlowDialog;
import tv.aniu.dzlc.weidgt.XGHYFBVIew;
import tv.aniu.dzlc.wintrader.detail.AssembleActivity;
import tv.aniu.dzlc.wintrader.https.callback.SBCallBack;
import tv.aniu.dzlc.wintrader.widget.CustomerServiceDialog;

public class RecommendStrategyDetailActivity extends BaseActivity {

    private PtrFrameLayout mPtrFrameLayout;
    /**
     * Pull-to-refresh is allowed only while this is true. The app-bar offset listener sets it from
     * the collapse state, and leaving add mode clears it until the next offset change.
     */
    private boolean canRefresh = true;
    private XgContentNewAdapter contentAdapter;
    private XgContentTitleAdapter contentTitleAdapter;
    private AppBarLayout appBarLayout;
    /**
     * True while the user is checking rows to add to a group. In this mode a fully collapsed app
     * bar is hidden.
     */
    private boolean isAddStatus = false;
    private TextView rightTv;
    private ImageView seatImg;
    private LinearLayout xgAddLayout;
    private LinearLayout xgLayout;
    private TextView xgCount, searchNum;
    /**
     * Total row count from the last refresh, shown in the related-stocks label; it reads "0" until
     * data arrives.
     */
    private String count = "0";
    /**
     * Zero-based offset of the last requested page; a request sends startNum + 1 through startNum
     * + 20.
     */
    private int startNum = 1;
    /**
     * Cleared when a page returns fewer than 20 rows, none, or an error. Both scroll listeners
     * check it before requesting the next page.
     */
    private boolean canLoadMore = true;
    /**
     * Reused by every strategy-result query. beforeViews seeds ids, user and gppf "0", getLHDS may
     * raise gppf to "1", and getData adds paging and sort keys on each call.
     */
    private HashMap<String, String> params = new HashMap<>();
    /**
     * Positions in maps of the checked rows. addSelfStock reads each one back from maps, so both
     * are cleared together on refresh.
     */
    private List<Integer> choseList = new ArrayList<>();
    private String productId, selectionId, hyfbData;
    private LinearLayout buyLayout, stokeLayout;
    private TextView buyMouth, buyQuarter, buyService;
    private List<RecommendStrategyBean.PriceList> priceList;
    private ImageView strategyService;
    private AppBarLayout.OnOffsetChangedListener offsetChangedListener = (appBarLayout, verticalOffset) ->
            onAppBarOffsetChanged(appBarLayout, verticalOffset);
    private RecyclerView recyclerContent, recyclerContentTitle;
    private CustomHorizontalScrollView horScrollview, contentScroll;
    /**
     * 3 means no column was tapped yet, so no sort keys are sent; a tab tap sets 1 for descending
     * or 0 for ascending.
     */
    private int sortDirection = 3;
    /**
     * Sort column sent with sortDirection; it starts as "increase", the column initTabData first
     * marks descending.
     */
    private String key = "increase";
    private List<TabTitleBean> tabTitleBeanArrayList = new ArrayList<>();
    private RecyclerView rvTab;
    private TopTabAdpater topTabAdpater;
    /**
     * Column names left after dropping the first two from the column query; both adapters receive
     * them with each page to lay out data columns.
     */
    private ArrayList<String> headDatas = new ArrayList<>();
    /**
     * All loaded rows in display order, appended per page and cleared on refresh. Handlers index
     * it by adapter position, so it must stay aligned with both adapters.
     */
    private List<Map<String, Object>> maps = new ArrayList<>();
    /**
     * Used directly by the data adapter and through a forwarder by the name-column adapter, so a
     * tap in either half opens the same stock.
     */
    private XgContentNewAdapter.OnItemClickClickListener onItemClickClickListener = (position -> {
        onStockItemClick(position);
    });

    /**
     * Builds one entry per checked row, serialises the list with Gson, URL-encodes it and sends it
     * with the user id and an optional group id. On success it reuses the cancel button's click
     * path to leave add mode and reset every check.
     */
    private void addSelfStock(String id) {
        loadingDialog();
        //传递的数据
        List<StockByNamesBean.DataBean> beans = new ArrayList<>();
        TreeMap<String, String> selfMap = new TreeMap<>();
        selfMap.put("aniuUid", UserManager.getInstance().getAniuUid());
        // Each checked position is looked up in maps, so choseList must only hold positions of
        // currently loaded rows.
        for (int index : choseList) {
            StockByNamesBean.DataBean bean = new StockByNamesBean.DataBean();
            Map<String, Object> map = maps.get(index);
            bean.setCname(map.get("cname").toString());
            bean.setSymbol(map.get("symbol").toString());
            // stockType arrives as text such as "0.0", so it goes through Double before the int
            // cast; Integer.parseInt would throw on the decimal point.
            bean.setStockType((int) Double.parseDouble(map.get("stockType").toString()));
            beans.add(bean);
        }
        // The encode call declares a checked exception even though UTF-8 is always supported; on
        // failure the stocks key would simply be absent.
        try {
            selfMap.put("stocks", URLEncoder.encode(new Gson().toJson(beans), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // An empty id leaves the id key out of the request entirely.
        if (!id.isEmpty()) selfMap.put("id", id);
        OkHttpUtils.get().url("https://stockapi.example/algoquote-api//api/v2/addStockListToGroup").signNoneParams(selfMap).build().execute(
                new SBCallBack<String>(String.class) {
                    @Override
                    public void onResponse(String response) {
                        toast("添加成功！");
                        // Same path as tapping cancel: clears the checks and selection and
                        // restores the normal layout.
                        onClick(rightTv);
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        closeLoadingDialog();
                    }
                });
    }

    /**
     * Fills the header from a refresh response: board chart, annual yield, introduction, then the
     * history and market strips, which each handle an empty list themselves.
     */
    private void dataAnalysis(RecommendStrategyDetailBean bean) {
        XGHYFBVIew hyfbView = (XGHYFBVIew) this.findViewById(R.id.xg_hyfb);
        hyfbView.setData(bean.getBoardList());
        TextView tvLoopSyl = this.findViewById(R.id.tv_strategy_loopSyl);
        TextView tvIntroduction = this.findViewById(R.id.tv_strategy_intro);
        tvLoopSyl.setText(bean.getLoopSyl());//年化收益率
        tvIntroduction.setText(bean.getIntroduction());//策略简介
        analysisHisData(bean.getHistoryStocks());
        analysisAvgData(bean.getMarketList());
    }

    /**
     * Shows up to three market figures; a null or empty list hides all three slots and returns.
     */
    private void analysisAvgData(List<NewXgResultBean.XgMarketBean> beans) {
        LinearLayout stroke_1_layout = findViewById(R.id.xg_market_1);
        TextView stroke_1_name = findViewById(R.id.xg_market_1_text);
        TextView stroke_1_value = findViewById(R.id.xg_market_1_value);
        LinearLayout stroke_2_layout = findViewById(R.id.xg_market_2);
        TextView stroke_2_name = findViewById(R.id.xg_market_2_text);
        TextView stroke_2_value = findViewById(R.id.xg_market_2_value);
        LinearLayout stroke_3_layout = findViewById(R.id.xg_market_3);
        TextView stroke_3_name = findViewById(R.id.xg_market_3_text);
        TextView stroke_3_value = findViewById(R.id.xg_market_3_value);
        if (beans == null || beans.isEmpty()) {
            stroke_1_layout.setVisibility(View.GONE);
            stroke_2_layout.setVisibility(View.GONE);
            stroke_3_layout.setVisibility(View.GONE);
            return;
        }
        // Only three slots exist, so entries past the third are dropped.
        if (beans.size() > 3) {
            beans = beans.subList(0, 3);
        }
        // Slot 1 is filled in every non-empty case, so only slots 2 and 3 need hiding before the
        // switch.
        stroke_2_layout.setVisibility(View.GONE);
        stroke_3_layout.setVisibility(View.GONE);
        // The cases fall through on purpose. Size 3 fills slots 3, 2 and 1, and size 1 fills only
        // slot 1. Slots beyond the list size stay hidden.
        switch (beans.size()) {
            case 3:
                setMarketDate(beans.get(2), stroke_3_layout, stroke_3_name, stroke_3_value);
            case 2:
                setMarketDate(beans.get(1), stroke_2_layout, stroke_2_name, stroke_2_value);
            case 1:
                setMarketDate(beans.get(0), stroke_1_layout, stroke_1_name, stroke_1_value);
                break;
            default:
                break;
        }
    }

    /**
     * A value with a leading minus gets the green style and down arrow; anything else, including
     * zero or an unsigned value, gets red and the up arrow.
     */
    private void setMarketDate(NewXgResultBean.XgMarketBean bean, LinearLayout stroke_layout, TextView stroke_name, TextView stroke_value) {
        stroke_layout.setVisibility(View.VISIBLE);
        stroke_name.setText(bean.getName());
        stroke_value.setText(bean.getZdf());
        Drawable drawable;
        if (bean.getZdf().startsWith("-")) {
            stroke_layout.setBackgroundColor(getResources().getColor(R.color.color_81C784_10));
            stroke_value.setTextColor(getResources().getColor(R.color.color_199D19_100));
            drawable = ContextCompat.getDrawable(this, R.mipmap.down);
        } else {
            stroke_layout.setBackgroundColor(getResources().getColor(R.color.color_FFA3A0_10));
            stroke_value.setTextColor(getResources().getColor(R.color.color_C03C33_100));
            drawable = ContextCompat.getDrawable(this, R.mipmap.up);
        }
        // setCompoundDrawables draws nothing without bounds, so the arrow gets a fixed 20 by 20
        // pixel box.
        drawable.setBounds(0, 0, 20, 20);
        stroke_value.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Shows up to three top history stocks; a null or empty list hides all three slots.
     */
    private void analysisHisData(List<RecommendStrategyDetailBean.HistoryStocks> beans) {
        LinearLayout stroke_1_layout = this.findViewById(R.id.top_stoke_1_layout);
        TextView stroke_1_name = this.findViewById(R.id.top_stoke_1_name);
        TextView stroke_1_value = this.findViewById(R.id.top_stoke_1_value);
        TextView stroke_1_time = this.findViewById(R.id.top_stoke_1_time);
        LinearLayout stroke_2_layout = this.findViewById(R.id.top_stoke_2_layout);
        TextView stroke_2_name = this.findViewById(R.id.top_stoke_2_name);
        TextView stroke_2_value = this.findViewById(R.id.top_stoke_2_value);
        TextView stroke_2_time = this.findViewById(R.id.top_stoke_2_time);
        LinearLayout stroke_3_layout = this.findViewById(R.id.top_stoke_3_layout);
        TextView stroke_3_name = this.findViewById(R.id.top_stoke_3_name);
        TextView stroke_3_value = this.findViewById(R.id.top_stoke_3_value);
        TextView stroke_3_time = this.findViewById(R.id.top_stoke_3_time);
        if (beans == null || beans.isEmpty()) {
            stroke_1_layout.setVisibility(View.GONE);
            stroke_2_layout.setVisibility(View.GONE);
            stroke_3_layout.setVisibility(View.GONE);
            return;
        }
        // Keeps at most three entries and fills slots from the last one down to the first.
        List<RecommendStrategyDetailBean.HistoryStocks> beanList = beans.size() > 3 ? beans.subList(0, 3) : beans;
        switch (beanList.size()) {
            case 3:
                setHistDate(beanList.get(2), stroke_3_layout, stroke_3_name, stroke_3_value, stroke_3_time);
            case 2:
                setHistDate(beanList.get(1), stroke_2_layout, stroke_2_name, stroke_2_value, stroke_2_time);
            case 1:
                setHistDate(beanList.get(0), stroke_1_layout, stroke_1_name, stroke_1_value, stroke_1_time);
                break;
            default:
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    private void setHistDate(RecommendStrategyDetailBean.HistoryStocks bean, LinearLayout stroke_layout, TextView stroke_name, TextView stroke_value, TextView stroke_time) {
        stroke_layout.setVisibility(View.VISIBLE);
        stroke_name.setText(bean.getStockName());
        stroke_value.setText(bean.getMaxYield());
        // Dates are expected as yyyy-MM-dd. substring(5) drops the year and its dash, so each end
        // becomes MM.dd and the label reads MM.dd-MM.dd.
        stroke_time.setText(bean.getStartDate().substring(5).replace("-", ".") + "-" + bean.getEndDate().substring(5).replace("-", "."));
        Drawable drawable;
        // Same colour rule as setMarketDate, keyed on the sign of the maximum yield.
        if (bean.getMaxYield().startsWith("-")) {
            stroke_layout.setBackgroundColor(getResources().getColor(R.color.color_81C784_10));
            stroke_value.setTextColor(getResources().getColor(R.color.color_199D19_100));
            drawable = ContextCompat.getDrawable(this, R.mipmap.down);
        } else {
            stroke_layout.setBackgroundColor(getResources().getColor(R.color.color_FFA3A0_10));
            stroke_value.setTextColor(getResources().getColor(R.color.color_C03C33_100));
            drawable = ContextCompat.getDrawable(this, R.mipmap.up);
        }
        drawable.setBounds(0, 0, 20, 20);
        stroke_value.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Cycles the tapped column's sort state and reloads from page one. Example: an unsorted or
     * ascending column becomes -1 and sends sortDirection 1; tapping it again turns -1 into 1 and
     * sends 0.
     */
    private void onTopTabClick(int position, TabTitleBean bean) {
        // Read before the reset loop, which would otherwise wipe the tapped column's state; the
        // reset leaves only one column marked.
        int tag = tabTitleBeanArrayList.get(position).isDesc;
        for (int i = 0; i < tabTitleBeanArrayList.size(); i++) {
            tabTitleBeanArrayList.get(i).isDesc = 0;
        }
        //0 默认  -1 降序  1升序
        switch (tag) {
            case 0:
            case 1:
                tabTitleBeanArrayList.get(position).isDesc = -1;
                break;
            default:
                tabTitleBeanArrayList.get(position).isDesc = 1;
                break;
        }
        topTabAdpater.notifyDataSetChanged();

        if (tabTitleBeanArrayList.get(position).isDesc == -1) {
            sortDirection = 1;
        } else {
            sortDirection = 0;
        }
        // The column name itself is the sort key sent to the server.
        key = bean.name;
        getData(true);
    }

    /**
     * Loads one 20-row page with the shared params. A refresh restarts at offset 0, load-more adds
     * 20. Example: refresh sends startNum 1 and endNum 20, the next load-more sends 21 and 40.
     */
    private void getData(boolean isRefresh) {
        loadingDialog();
        if (isRefresh) {
            startNum = 0;
        } else {
            startNum += 20;
        }
        params.put("startNum", String.valueOf(startNum + 1));
        params.put("endNum", String.valueOf(startNum + 20));
        // Once added, the sort keys stay in params and later tab taps overwrite them.
        if (sortDirection != 3) {
            params.put("sortDirection", "" + sortDirection);
        }
        if (!TextUtils.isEmpty(key) && sortDirection != 3) {
            params.put("sortColumn", key);
        }
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getStrategyResult(params).execute(new Callback4Data<RecommendStrategyDetailBean>() {

            @Override
            public void onResponse(RecommendStrategyDetailBean bean) {
                // Only a refresh resets the total, header, both adapters, loaded rows and
                // selection, so old checked positions never point into new rows.
                if (isRefresh) {
                    count = bean.getTotalCount();
                    searchNum.setText(getResources().getString(R.string.related_stocks_num, count));
                    dataAnalysis(bean);
                    contentAdapter.clear();
                    contentTitleAdapter.clear();
                    maps.clear();
                    choseList.clear();
                    xgCount.setText(Html.fromHtml("已选 <font color='#C03C33'>" + choseList.size() + "</font> 项"));
                }
                if (bean.getStockList() != null && !bean.getStockList().isEmpty()) {
                    // A full page means more rows may follow; a short page stops load-more until a
                    // later response sets it again.
                    canLoadMore = bean.getStockList().size() >= 20;
                    // Rows are appended to maps in the order they go to the adapters, keeping
                    // positions aligned.
                    maps.addAll(bean.getStockList());
                    contentAdapter.setDatas(bean.getStockList(), headDatas);
                    contentTitleAdapter.setDatas(bean.getStockList(), headDatas);
                } else {
                    canLoadMore = false;
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Ends the refresh animation whether the load came from a pull, a tab tap or
                // load-more.
                mPtrFrameLayout.refreshComplete();
                closeLoadingDialog();
            }

            @Override
            public void onError(BaseResponse baseResponse) {
                super.onError(baseResponse);
                // Stops further load-more attempts after a failure until a later successful
                // response recomputes the flag.
                canLoadMore = false;
                toast(baseResponse.getMsg());
            }
        });

    }

    /**
     * 查询用户权限
     */
    private void getLHDS() {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("productId", "1047");
        map.put("aniuUid", UserManager.getInstance().getAniuUid());
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).queryUserAuthority(map).execute(new Callback4Data<LHDSBean.DataBean>() {
            @Override
            public void onResponse(LHDSBean.DataBean dataBean) {
                // Both branches load the tab columns. gppf becomes "1" when access is granted or
                // isZqxs is true, otherwise it keeps the "0" from beforeViews, and initTabData
                // sends it to the column query.
                if (dataBean.isHasAuthority()) {
                    params.put("gppf", "1");
                    initTabData();
                } else {
                    if (UserManager.getInstance().isZqxs()) {
                        params.put("gppf", "1");
                    }
                    initTabData();
                }
            }
        });
    }

    //同步横向ScrollView滚动
    private void onContentScrolled(CustomHorizontalScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Copies the content's horizontal position onto the header; y is pinned to 0 because only
        // the columns scroll sideways.
        horScrollview.scrollTo(x, 0);
    }

    /**
     * Needs both adapters and topTabAdpater to exist, which initView ensures by creating them
     * before calling this.
     */
    private void initClickListener() {
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
                // A pull starts a refresh only when canRefresh is set and the content is already
                // at its top.
                return canRefresh && PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, view, view1);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                getData(true);
            }
        });

        appBarLayout.addOnOffsetChangedListener(offsetChangedListener);
        findViewById(R.id.xg_stock_add).setOnClickListener(this);
        findViewById(R.id.xg_add).setOnClickListener(this);

        contentTitleAdapter.setOnItemClickClickListener(new XgContentTitleAdapter.OnItemChildClickListener() {
            @Override
            public void OnItemClick(int position) {
                onItemClickClickListener.OnItemClick(position);
            }

            @Override
            public void onChildClick(View view, int position) {
                // The row's "check" value decides the action: "0" drops the position from the
                // selection, anything else adds it.
                String tag = maps.get(position).get("check").toString();
                if (tag == null || "0".equals(tag)) {
                    // The Integer cast selects remove(Object), removing the position value;
                    // without it remove(int) would remove by list index.
                    choseList.remove((Integer) position);
                } else {
                    choseList.add(position);
                }
                xgCount.setText(Html.fromHtml("已选 <font color='#C03C33'>" + choseList.size() + "</font> 项"));
            }
        });

        contentAdapter.setOnItemClickClickListener(onItemClickClickListener);
        topTabAdpater.setOnItemClickClickListener((position, bean) -> onTopTabClick(position, bean));

        recyclerContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // When scrolling stops with the last item visible and more rows may exist, the
                // next page is requested.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (((LinearLayoutManager) (recyclerView.getLayoutManager())).findLastVisibleItemPosition()) + 1 == contentAdapter.getItemCount()) {
                    if (canLoadMore) {
                        getData(false);
                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only the list the user is scrolling forwards its movement. The other list stays
                // idle during scrollBy, so its onScrolled does not echo the motion back.
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE)
                    recyclerContentTitle.scrollBy(dx, dy);
            }
        });

        recyclerContentTitle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Same load-more trigger for the name column, since the user may fling either
                // list.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (((LinearLayoutManager) (recyclerView.getLayoutManager())).findLastVisibleItemPosition()) + 1 == contentTitleAdapter.getItemCount()) {
                    if (canLoadMore) {
                        getData(false);//加载更多
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE)
                    recyclerContent.scrollBy(dx, dy);
            }
        });
        // The two horizontal views copy each other's x. scrollTo to the position already held
        // changes nothing, so the pair settles instead of looping.
        contentScroll.setOnCustomScrollChangeListener((scrollView, x, y, oldx, oldy) -> onContentScrolled(scrollView, x, y, oldx, oldy));

        horScrollview.setOnCustomScrollChangeListener((scrollView, x, y, oldx, oldy) -> onHeaderScrolled(scrollView, x, y, oldx, oldy));
    }

    //同步横向ScrollView滚动
    private void onHeaderScrolled(CustomHorizontalScrollView scrollView, int x, int y, int oldx, int oldy) {
        contentScroll.scrollTo(x, 0);
    }

    //根据是否全屏，来使是否能刷新和列表是否滚动
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

        // The offset is 0 only when the app bar is fully expanded, so any collapse disables
        // pull-to-refresh.
        this.canRefresh = Math.abs(verticalOffset) == 0;// 只要显示就能刷新
        //新增添加状态下，滚动隐藏appBarLayout
        if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange() && isAddStatus) {
            // Reached only in add mode once the bar has collapsed by its full range, e.g. offset
            // -300 with a range of 300. The bar is then hidden and refresh allowed; cancelling
            // makes it visible again.
            this.canRefresh = true;
            appBarLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the stock detail screen with the row's symbol, name, a market code and an integer type
     * from stockType.
     */
    private void onStockItemClick(int position) {
        if (AppUtils.isMyFastDoubleClick()) {
            return;
        }
        Map<String, Object> map = maps.get(position);
        if (map == null) {
            return;
        }

        Intent intent = new Intent(activity, AssembleActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("symbol", "" + map.get("symbol"));
        bundle.putString("name", "" + map.get("cname"));
        // stockType is compared as text, so it must print exactly "0.0" or "3.0" to set a market.
        // For 0.0, a leading 8 or 4 gives 2, a leading 6 gives 0, and other symbols give 1, e.g.
        // "600000" gives 0. For 3.0, a "000" prefix gives 0 and any other gives 1. Other types
        // send no market.
        if ("0.0".equals(map.get("stockType").toString())) {
            if (map.get("symbol").toString().startsWith("8") || map.get("symbol").toString().startsWith("4")) {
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
        // The numeric type comes from the same text through double, so "3.0" becomes 3.
        double dou = Double.parseDouble(map.get("stockType").toString());
        bundle.putInt("type", new Double(dou).intValue());
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }


    @Override
    protected void beforeViews() {
        // Without extras, or with either id empty, the screen finishes at once. Otherwise this
        // seeds the shared params that every later query reuses.
        super.beforeViews();
        needInitWindow = false;
        Bundle bundle = getIntent().getExtras();
        if (null == bundle) {
            finish();
            return;
        }
        productId = bundle.getString("productId");
        selectionId = bundle.getString("selectionId");
        if (TextUtils.isEmpty(productId) || TextUtils.isEmpty(selectionId)) {
            finish();
            return;
        }
        params.put("productId", productId);
        params.put("selectionId", selectionId);
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        params.put("gppf", "0");
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_recommend_strategy_detail;
    }

    @Override
    protected void initWindowStyle() {
    }


    /**
     * 流程：1、有流程，则走流程。2、无流程，则判断是否有权益。
     */
    public void getProductFlow() {
        // Without a network this whole check, and so the first data load of this resume, is
        // skipped.
        if (!NetworkUtil.isNetworkAvailable(true)) {
            return;
        }
        androidx.collection.ArrayMap<String, String> queryMap = new androidx.collection.ArrayMap<>();
        queryMap.put("aniuUid", UserManager.getInstance().getAniuUid());
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getProductFlow(queryMap).execute(new Callback4List<ProductFlowBean.DataBean>() {
            @Override
            public void onResponse(final List<ProductFlowBean.DataBean> datas) {
                // A pending flow takes priority and only its first entry is used. Cancel closes
                // this screen, confirm opens the flow screen, and an empty or null list falls
                // through to the access check.
                if (null != datas && datas.size() > 0) {//走流程
                    if (activity == null) return;
                    final BaseDialog productFlowDialog = new ProductFlowDialog(activity, datas.get(0).getMessage());
                    productFlowDialog.show();
                    productFlowDialog.setNegativeListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    });

                    productFlowDialog.setPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            // step is the node type and operation type joined as text.
                            bundle.putString("step", datas.get(0).getNodeType() + datas.get(0).getOpType());
                            bundle.putString("orderDetailNumber", datas.get(0).getOrderDetailNumber());
                            IntentUtil.openProductFlowActivity(activity, bundle);
                        }
                    });

                } else {//走权益的
                    getUserAuthority();
                }

            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onError(@NotNull BaseResponse baseResponse) {

            }
        });
    }

    /**
     * 获取权益
     */
    public void getUserAuthority() {
        // Checks access to this strategy's product. The answer chooses between the purchase panel
        // and the stock list, and every outcome, including an error, ends with a first-page load.
        HashMap<String, String> map = new HashMap<>();
        map.put("aniuUid", UserManager.getInstance().getAniuUid());
        map.put("productType", "600");
        map.put("productId", productId);
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getUserAuthority(map).execute(new Callback4Data<UserAuthority.DataBean>() {
            @Override
            public void onResponse(UserAuthority.DataBean bean) {
                super.onResponse(bean);
                if (bean == null || bean.getUserAuthority() == null) {
                    // Prices come from the "price" extra as a JSON array. One entry shows only the
                    // first buy button; two or more fill both from the first two entries, matching
                    // indices 0 and 1 in showPayDialog.
                    priceList = JSON.parseArray(getIntent().getStringExtra("price"), RecommendStrategyBean.PriceList.class);
                    if (priceList.size() <= 1) {
                        String price = priceList.get(0).getProductPrice();
                        buyMouth.setText(SpannableStringUtils.buildBigText(priceList.get(0).getPriceName() + ":", price, "元", R.dimen._17sp));
                        buyQuarter.setVisibility(View.GONE);
                    } else {
                        String price = priceList.get(0).getProductPrice();
                        buyMouth.setText(SpannableStringUtils.buildBigText(priceList.get(0).getPriceName() + ":", price, "元", R.dimen._17sp));
                        String price1 = priceList.get(1).getProductPrice();
                        buyQuarter.setText(SpannableStringUtils.buildBigText(priceList.get(1).getPriceName() + ":", price1, "元", R.dimen._17sp));
                    }
                    buyLayout.setVisibility(View.VISIBLE);
                    xgLayout.setVisibility(View.GONE);
                    strategyService.setVisibility(View.GONE);
                    stokeLayout.setVisibility(View.GONE);
                    // Clearing every scroll flag on the app bar's first child stops the header
                    // from scrolling away.
                    View uncollapsedChild = appBarLayout.getChildAt(0);
                    AppBarLayout.LayoutParams lp = (AppBarLayout.LayoutParams) uncollapsedChild.getLayoutParams();
                    lp.setScrollFlags(0);
                    uncollapsedChild.setLayoutParams(lp);
                } else {
                    buyLayout.setVisibility(View.GONE);
                    xgLayout.setVisibility(View.VISIBLE);
                    strategyService.setVisibility(View.VISIBLE);
                    stokeLayout.setVisibility(View.VISIBLE);
                    // With access, the header gets scroll flags back so it collapses as the list
                    // scrolls.
                    appBarLayout.setLiftOnScroll(true);
                    View uncollapsedChild = appBarLayout.getChildAt(0);
                    AppBarLayout.LayoutParams lp = (AppBarLayout.LayoutParams) uncollapsedChild.getLayoutParams();
                    lp.setScrollFlags(5);
                    uncollapsedChild.setLayoutParams(lp);
                }
                getData(true);
            }

            @Override
            public void onError(BaseResponse baseResponse) {
                super.onError(baseResponse);
                // An error is handled like missing access, except that price names appear without
                // the trailing colon.
                priceList = JSON.parseArray(getIntent().getStringExtra("price"), RecommendStrategyBean.PriceList.class);
                if (priceList.size() <= 1) {
                    String price = priceList.get(0).getProductPrice();
                    buyMouth.setText(SpannableStringUtils.buildBigText(priceList.get(0).getPriceName(), price, "元", R.dimen._17sp));
                    buyQuarter.setVisibility(View.GONE);
                } else {
                    String price = priceList.get(0).getProductPrice();
                    buyMouth.setText(SpannableStringUtils.buildBigText(priceList.get(0).getPriceName(), price, "元", R.dimen._17sp));
                    String price1 = priceList.get(1).getProductPrice();
                    buyQuarter.setText(SpannableStringUtils.buildBigText(priceList.get(1).getPriceName(), price1, "元", R.dimen._17sp));
                }
                buyLayout.setVisibility(View.VISIBLE);
                xgLayout.setVisibility(View.GONE);
                strategyService.setVisibility(View.GONE);
                stokeLayout.setVisibility(View.GONE);
                View uncollapsedChild = appBarLayout.getChildAt(0);
                AppBarLayout.LayoutParams lp = (AppBarLayout.LayoutParams) uncollapsedChild.getLayoutParams();
                lp.setScrollFlags(0);
                uncollapsedChild.setLayoutParams(lp);
                getData(true);
            }
        });
    }

    /**
     * Fetches column names for the current gppf value, drops the first two, and builds one tab per
     * remaining column. Only "increase" starts marked descending; every other tab starts unsorted.
     */
    public void initTabData() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        if (UserManager.getInstance().isLogined()) {
            treeMap.put("aniuUid", UserManager.getInstance().getAniuUid());
        }
        treeMap.put("gppf", params.get("gppf"));
        RetrofitHelper.getInstance().getNewApi(SelfSelectApi.class).getColumn(treeMap).execute(new Callback4Data<List<String>>() {
            @Override
            public void onResponse(List<String> datas) {
                if (datas == null) return;
                tabTitleBeanArrayList.clear();
                // 去掉前两列
                datas.remove(0);
                datas.remove(0);
                // The cast requires the callback to deliver an ArrayList; the same list becomes
                // headDatas for both adapters.
                headDatas = (ArrayList<String>) datas;
                for (int i = 0; i < datas.size(); i++) {
                    TabTitleBean bean = new TabTitleBean();
                    bean.name = datas.get(i);
                    if ("increase".equals(datas.get(i))) {
                        bean.isDesc = -1;
                    } else {
                        bean.isDesc = 0;
                    }
                    tabTitleBeanArrayList.add(bean);
                }
                topTabAdpater.setDatas(tabTitleBeanArrayList);
            }
        });
    }

    @Override
    protected void initView() {
        // Views and adapters are created here before initClickListener attaches listeners to them,
        // then getLHDS starts the column query.
        mPtrFrameLayout = this.findViewById(R.id.recommend_strategy_refresh);
        PtrSimpleHeader headerView = new PtrSimpleHeader(this);
        mPtrFrameLayout.setHeaderView(headerView);
        mPtrFrameLayout.addPtrUIHandler(headerView);

        setTitleText(getIntent().getStringExtra("name"));

        xgAddLayout = this.findViewById(R.id.xg_layout_add);
        xgLayout = this.findViewById(R.id.xg_layout);
        xgCount = this.findViewById(R.id.xg_chose_count);
        xgCount.setText(Html.fromHtml("已选 <font color='#C03C33'>" + choseList.size() + "</font> 项"));
        buyLayout = this.findViewById(R.id.buy_layout);
        buyMouth = this.findViewById(R.id.buy_strategy_mouth);
        buyQuarter = this.findViewById(R.id.buy_strategy_quarter);
        buyService = this.findViewById(R.id.buy_strategy_service);
        buyService.setOnClickListener(this);
        buyMouth.setOnClickListener(this);
        buyQuarter.setOnClickListener(this);
        appBarLayout = (AppBarLayout) findViewById(R.id.xg_result_appbar);
        appBarLayout.setBackground(null);
        seatImg = this.findViewById(R.id.check_img_seat);
        rightTv = this.findViewById(R.id.rightTv);
        rightTv.setOnClickListener(this);
        strategyService = this.findViewById(R.id.tv_strategy_service);
        strategyService.setOnClickListener(this);
        stokeLayout = this.findViewById(R.id.stoke_layout);
        searchNum = this.findViewById(R.id.tv_search_num);
        searchNum.setText(getResources().getString(R.string.related_stocks_num, count));
        rvTab = this.findViewById(R.id.rv_top_tab_);
        horScrollview = this.findViewById(R.id.hor_scrollview);
        contentScroll = this.findViewById(R.id.content_scroll);
        recyclerContent = this.findViewById(R.id.recyclerContent);
        recyclerContentTitle = this.findViewById(R.id.content_title);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTab.setLayoutManager(layoutManager);
        topTabAdpater = new TopTabAdpater(this);
        rvTab.setAdapter(topTabAdpater);

        recyclerContent.setLayoutManager(new FullyLinearLayoutManager(this));
        contentAdapter = new XgContentNewAdapter(this);
        recyclerContent.setAdapter(contentAdapter);
        // Both vertical lists get the same footer layout.
        contentAdapter.setFootView(R.layout.item_strategy_foot_recyclerview);
        recyclerContentTitle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        contentTitleAdapter = new XgContentTitleAdapter(this);
        recyclerContentTitle.setAdapter(contentTitleAdapter);
        contentTitleAdapter.setFootView(R.layout.item_strategy_foot_recyclerview);
        initClickListener();
        getLHDS();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        int viewId = view.getId();
        if (viewId == R.id.xg_stock_add) {//选股
            // Entering add mode collapses the app bar with animation and widens both scroll views'
            // left margin to 120 dp for the checkbox column. It also swaps in the add bar and
            // turns on row checks.
            isAddStatus = true;
            appBarLayout.setExpanded(false, true);
            setTitleText("添加自选");
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.leftMargin = DisplayUtil.dip2px(120);
            horScrollview.setLayoutParams(params);
            contentScroll.setLayoutParams(params);

            rightTv.setVisibility(View.VISIBLE);
            seatImg.setVisibility(View.VISIBLE);
            xgAddLayout.setVisibility(View.VISIBLE);
            xgLayout.setVisibility(View.GONE);
            contentTitleAdapter.setCheckEnable(true);
        } else if (viewId == R.id.rightTv) {//取消自选
            // Cancelling sets every row's check value to "0" and clears the selection. It restores
            // the title, the 96 dp margin and the normal bottom bar, and shows the app bar that
            // add mode may have hidden.
            for (Map<String, Object> map : maps) {
                map.put("check", "0");
            }
            isAddStatus = false;
            canRefresh = false;
            choseList.clear();
            xgCount.setText(Html.fromHtml("已选 <font color='#C03C33'>" + choseList.size() + "</font> 项"));
            appBarLayout.setVisibility(View.VISIBLE);
            setTitleText(getIntent().getStringExtra("name"));
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.leftMargin = DisplayUtil.dip2px(96);
            horScrollview.setLayoutParams(params);
            contentScroll.setLayoutParams(params);

            rightTv.setVisibility(View.INVISIBLE);
            seatImg.setVisibility(View.GONE);
            xgAddLayout.setVisibility(View.GONE);
            xgLayout.setVisibility(View.VISIBLE);
            contentTitleAdapter.setCheckEnable(false);
        } else if (viewId == R.id.xg_add) { //添加自选
            // Does nothing with no rows checked; otherwise a group picker opens and passes the
            // confirmed group id to addSelfStock.
            if (choseList.size() == 0) return;
            new XgChoseGroupDialog(RecommendStrategyDetailActivity.this).setConfirmListener(id -> addSelfStock(id));

        } else if (viewId == R.id.tv_strategy_service || viewId == R.id.buy_strategy_service) {
            new CustomerServiceDialog(activity, "10000000000");
        } else if (viewId == R.id.buy_strategy_mouth) {
            // Index 0 and 1 select the first and second price options shown on the buy buttons.
            showPayDialog(0);
        } else if (viewId == R.id.buy_strategy_quarter) {
            showPayDialog(1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ImmersionBar.with(this).init();
        // 如果用户里面有流程，就流程，无，就直接走权益，有，权益直接不跳流程了，直接刷新权益
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // The wait runs on a background thread, and the flow check is posted back with
                    // runOnUiThread because it updates views and shows dialogs.
                    Thread.sleep(3000);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getProductFlow();
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }.start();
    }

    /**
     * Opens the payment screen through an implicit intent built from the app's configured action
     * and scheme, passing this screen's extras plus the chosen price index.
     */
    private void showPayDialog(int position) {
        Bundle bundle = getIntent().getExtras();
        bundle.putInt("index", position);
        String uri;
        switch (AppUtils.appName()) {
            case 1:
                uri = "pay_dzcj";
                break;
            case 2:
                uri = "pay_anzt";
                break;
            default:
                uri = "pay_wgp";
                break;
        }
        Intent intent = new Intent(BaseApp.Config.APPLICATION_ID);
        intent.setData(Uri.parse(String.format("%s://%s", BaseApp.Config.APPLABEL, uri)));
        intent.putExtras(bundle);
        // The screen is started only when some activity can handle the intent; otherwise a
        // not-installed message shows instead of startActivity throwing.
        if (getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivityForResult(intent, 5555);
        } else {
            ToastUtil.showLongText(getString(R.string.app_not_install));
        }
    }
}
