/*
 * Builds one tab of a search result list from a SearchData object that the host supplies through
 * DataCallback, and lets the user add or remove a stock or plate from their self-selected groups.
 * handleRespose flattens the chosen tab's data into mData as typed rows, and onItemClick
 * dispatches on those row types. Tapping the add or remove control on a stock or plate row
 * requires login, then goes to deleteSelf or to getGroupListData. getGroupListData opens a group
 * picker whose confirm button calls moveStock and whose add button opens the name dialog, which
 * leads through creatGroup back to getGroupListData. Every successful group or stock change posts
 * a "refresh" event on the default EventBus and updates the row's zxg flag in place.
 */
package tv.aniu.dzlc.wintrader.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.aniutranscripts.TranscriptDetailActivity;
import tv.aniu.dzlc.bean.SelfSelectTabsBean;
import tv.aniu.dzlc.bean.SortHeadBean;
import tv.aniu.dzlc.bean.StockParams;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.BaseRecyclerFragment;
import tv.aniu.dzlc.common.http.okhttp.OkHttpUtils;
import tv.aniu.dzlc.common.http.okhttp.callback.Callback4List;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.CollectionUtils;
import tv.aniu.dzlc.common.util.GsonUtils;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.widget.pop.TitleEditDialog;
import tv.aniu.dzlc.fastDiscuss.FastDiscussDetailActivity;
import tv.aniu.dzlc.integral.IntegralUtils;
import tv.aniu.dzlc.pop.MoveStocksListDialog;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;
import tv.aniu.dzlc.wintrader.SearchData;
import tv.aniu.dzlc.wintrader.bean.SearchBean;
import tv.aniu.dzlc.wintrader.https.callback.SBCallBack;

public class SearchFragment extends BaseRecyclerFragment<SearchBean> {
    /**
     * Tab codes chosen through newInstance. Row types stored in SearchBean are a separate
     * numbering that reuses the same numbers: 0 is a section title, 1 a stock, 2 a plate, 3 an
     * expert, 4 a course, 5 a transcript, 6 a news item, 7 a "view more" row and 8 a 点评 item.
     */
    public static final int TYPE_STOCK = 1;
    public static final int TYPE_PLATE = 4;
    public static final int TYPE_EXPERT = 2;
    public static final int TYPE_COURSE = 3;
    public static final int TYPE_COMPREHENSIVE = 0;
    public static final int TYPE_TRANSCRIPTS = 5;
    public static final int TYPE_NEWS = 6;
    public static final int TYPE_KuaiPing = 7;

    /**
     * Which tab this instance renders. It is read from the arguments in onCreate and switched on
     * in handleRespose.
     */
    protected int type;
    /**
     * Set only by newInstance and not saved in the arguments bundle, so an instance created any
     * other way holds null here; getData and onItemClick check for that.
     */
    protected DataCallback mDataCallback;


    /**
     * The type goes into the arguments bundle, while the callback is assigned directly to the
     * field.
     */
    public static SearchFragment newInstance(int type, DataCallback callback) {
        SearchFragment taActivityFragment = new SearchFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        taActivityFragment.setArguments(bundle);
        taActivityFragment.mDataCallback = callback;
        return taActivityFragment;
    }

    /**
     * The group named "全部" found in the last group list response. getGroupListData marks it
     * checked and moves it to the front of the list.
     */
    SelfSelectTabsBean.DataBean dataBean;
    /**
     * The group list from the most recent getGroup2 response, after filtering. It is handed to
     * MoveStocksListDialog.
     */
    List<SelfSelectTabsBean.DataBean> tabsList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, type stays 0 and the fragment renders the comprehensive tab.
        Bundle bundle = getArguments();
        if (bundle == null) return;
        type = bundle.getInt("type");
    }

    @Override
    protected BaseRecyclerAdapter<SearchBean> initAdapter() {
        return new SearchAdapter(mContext, mData);
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);

        mPtrRecyclerView = rootView.findViewById(R.id.ptrRecyclerView);
        // All rows arrive at once from the callback, so pull-to-refresh is turned off; getData
        // likewise turns off load-more.
        mPtrRecyclerView.canRefresh = false;
        mStateLayout.setEmptyLayoutRes(R.layout.empty_textview);
        mStateLayout.setEmptyText(getString(R.string.no_search_info_reinput));

        ((SearchAdapter) mAdapter).setOnStockClickClickListener(new SearchAdapter.OnStockClickClickListener() {
            @Override
            public void OnStockClick(int postion, int type) {
                if (!UserManager.getInstance().isLogined()) {
                    LoginManager.getInstance().showLogin(mContext);
                    return;
                }
                if (AppUtils.isMyFastDoubleClick()) {
                    toast("请勿快速点击");
                    return;
                }

                // zxg == 0 means the item is not yet self-selected, so the add flow (group picker)
                // starts. Any other value removes it from every group.
                if (type == 1) {
                    SearchData.AniuGpjbxxesBean bean = mAdapter.getItemAtPosition(postion).getStock();

                    if (bean.getZxg() == 0) {
                        getGroupListData(postion, type, bean.getGpdm());
                    } else {
                        deleteSelf(postion, type, bean.getGpdm());
                    }
                } else if (type == 2) {
                    SearchData.IndexBasePeriodsBean bean = mAdapter.getItemAtPosition(postion).getPlate();
                    if (bean.getZxg() == 0) {
                        getGroupListData(postion, type, bean.getIndexcode());
                    } else {
                        deleteSelf(postion, type, bean.getIndexcode());
                    }
                }
            }
        });
    }


    /**
     * Creates a group with the given name. On success it fetches the group list again, which
     * reopens the picker for the same item so the new group can be ticked. The loading dialog is
     * closed on every path, including a response that parses but does not report success.
     */
    private void creatGroup(String content, final int position, final int type, final String code) {
        loadingDialog();

        TreeMap<String, String> paras = new TreeMap<>();
        paras.put("aniuUid", UserManager.getInstance().getAniuUid());
        paras.put("name", content);
        OkHttpUtils.get()
                .url("https://stockapi2.example/algoquote-api/api/v2/createGroup")
                .signNoneParams(paras)
                .build()
                .execute(new SBCallBack<String>(String.class) {
                    @Override
                    public void onResponse(String response) {
                        SortHeadBean bean = GsonUtils.getObject(response, SortHeadBean.class);
                        if (bean != null && bean.isSuccess()) {
                            BaseEventBusBean busBean = new BaseEventBusBean();
                            busBean.tag = "refresh";
                            EventBus.getDefault().post(busBean);
                            // Reopening the picker here depends on position, type and code still
                            // describing the row that started the flow.
                            getGroupListData(position, type, code);
                        }
                        closeLoadingDialog();
                    }

                    @Override
                    public void onError(BaseResponse baseResponse) {
                        toast("创建分组失败,请稍后重试");
                        closeLoadingDialog();
                    }
                });
    }

    /**
     * Removes one stock or plate from the user's groups. The request sends deleteAll=1 and a
     * URL-encoded JSON array holding one StockParams. If encoding throws, the stocks parameter is
     * simply left out and the request is still sent.
     */
    private void deleteSelf(final int postion, final int type, String code) {
        List<StockParams> paramsList = new ArrayList<>();
        StockParams params = new StockParams();
        // Plate rows (type 2) are sent as stocktype "3"; everything else is sent as "0". moveStock
        // and the picker use the same mapping.
        if (type == 2) {
            params.setStocktype("" + String.valueOf(3));
        } else {
            params.setStocktype("" + String.valueOf(0));
        }
        params.setSymbol(code);
        paramsList.add(params);
        TreeMap<String, String> paras = new TreeMap<>();
        paras.put("aniuUid", UserManager.getInstance().getAniuUid());
        paras.put("deleteAll", "1");
        String stocks = null;
        try {
            stocks = URLEncoder.encode(new Gson().toJson(paramsList), "UTF-8");
            paras.put("stocks", stocks);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        OkHttpUtils.get()
                .url("https://stockapi2.example/algoquote-api/api/v2/deleteStockFromGroup2")
                .signNoneParams(paras)
                .build()
                .execute(new SBCallBack<String>(String.class) {
                    @Override
                    public void onResponse(String response) {
                        SortHeadBean bean = GsonUtils.getObject(response, SortHeadBean.class);
                        // The callback can arrive after the fragment has detached; with no
                        // context, the row is neither touched nor toasted.
                        if (getContext() != null)
                            try {
                                if (bean != null && bean.isSuccess()) {
                                    BaseEventBusBean busBean = new BaseEventBusBean();
                                    busBean.tag = "refresh";
                                    EventBus.getDefault().post(busBean);
                                    // Clears the flag on the same object the adapter shows, so
                                    // notifyItemChanged redraws the add state without reloading
                                    // the search.
                                    if (1 == type) {
                                        mAdapter.getItemAtPosition(postion).getStock().setZxg(0);
                                    } else {
                                        mAdapter.getItemAtPosition(postion).getPlate().setZxg(0);
                                    }
                                    mAdapter.notifyItemChanged(postion);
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
                        toast("删除自选股失败,请稍后重试");
                    }
                });
    }

    private void validateAndCreateGroup(TitleEditDialog dialog, int position, int type, String code, View view) {
        // The name must be non-empty and at most 6 chars, counted as Java String length. For
        // example, "我的分组" has length 4 and is accepted, while "abcdefg" has length 7 and is
        // rejected with a toast. The dialog stays open in both rejection cases.
        String content = dialog.getEditText();
//      判断是否为null
        if (TextUtils.isEmpty(content)) {
            toast("分组名称不能为空");
            return;
        }
//        判断名称是否满足条件
        if ((content.length() <= 6)) {
            creatGroup(content, position, type, code);
        } else {
            toast("名称过长,请重新添加");
        }
    }

    final void showAddDialog(final int position, final int type, final String code) {
        final TitleEditDialog dialog = new TitleEditDialog(mContext);
        dialog.setHint("最多6个中文字符");
        dialog.setTitle("请输入分组名称");
        dialog.setBtnColor(0xff457ef4);
        // The dialog is captured so the listener can read its text when the positive button is
        // pressed.
        dialog.setPositiveListener(v -> validateAndCreateGroup(dialog, position, type, code, v));
        dialog.show();
    }

    /**
     * Adds the item to every group id in stateLists. On success it sets zxg to 1 on the row,
     * redraws it and dismisses the picker. On a network error the picker stays open and only the
     * loading dialog is closed.
     */
    final void moveStock(List<Integer> stateLists, String code, MoveStocksListDialog moveStocksListDialog, final int type, final int pos) {
        TreeMap<String, String> paras = new TreeMap<>();
        paras.put("aniuUid", UserManager.getInstance().getAniuUid());
        // For stocks, the market number comes from the first digit of the code. For example,
        // "830799" or "430001" gives 2, "600000" gives 0, and "000001" gives 1.
        if (type == 1) {
            if (code.startsWith("8") || code.startsWith("4")) {
                paras.put("market", String.valueOf(2));
            } else if (code.startsWith("6")) {
                paras.put("market", String.valueOf(0));
            } else {
                paras.put("market", String.valueOf(1));
            }
        }
        if (type == 2) {
            paras.put("stocktype", String.valueOf(3));
        } else {
            paras.put("stocktype", String.valueOf(0));
        }
        paras.put("symbol", code);
        // Non-stock items always send market "0", whatever code they have.
        if (type != 1) {
            paras.put("market", "0");
        }
        // Group ids are sent as a JSON array; for example, ids 1 and 5 become "[1,5]".
        paras.put("id", new Gson().toJson(stateLists));
        OkHttpUtils.get()
                .url("https://stockapi2.example/algoquote-api/api/v2/addStockToGroup2")
                .signNoneParams(paras)
                .build()
                .execute(new SBCallBack<String>(String.class) {
                    @Override
                    public void onResponse(String response) {
                        // The loading dialog is closed before parsing, so an exception in the
                        // success branch does not leave it open. The picker is still dismissed
                        // after the catch.
                        closeLoadingDialog();
                        try {
                            SortHeadBean bean = GsonUtils.getObject(response, SortHeadBean.class);
                            if (bean != null && bean.isSuccess()) {
                                // Stocks and plates report different integral event keys.
                                if (type == 1)
                                    IntegralUtils.addIntegral("ADDSTOCK", null);
                                else
                                    IntegralUtils.addIntegral("ADDINDEX", null);
                                BaseEventBusBean busBean = new BaseEventBusBean();
                                busBean.tag = "refresh";
                                EventBus.getDefault().post(busBean);
                                toast("添加自选成功");
                                if (1 == type) {
                                    mAdapter.getItemAtPosition(pos).getStock().setZxg(1);
                                } else {
                                    mAdapter.getItemAtPosition(pos).getPlate().setZxg(1);
                                }
                                mAdapter.notifyItemChanged(pos);
                            } else {
                                toast("添加自选失败，请稍后再试");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        moveStocksListDialog.dismiss();
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        toast("添加自选失败，请稍后再试");
                        closeLoadingDialog();
                    }
                });
    }

    /**
     * Fetches the user's groups and shows a multi-select picker for adding the item at position.
     * An empty or missing list returns silently and shows nothing.
     */
    private void getGroupListData(final int position, int type, final String code) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        OkHttpUtils.get()
                .url("https://stockapi2.example/algoquote-api/api/v2/getGroup2")
                .signNoneParams(params)
                .build()
                .execute(new Callback4List<SelfSelectTabsBean.DataBean>(SelfSelectTabsBean.DataBean.class) {
                    @Override
                    public void onResponse(List<SelfSelectTabsBean.DataBean> response) {
                        // Skips the dialog if the fragment has detached while the request was in
                        // flight.
                        if (getContext() == null) return;
                        if (CollectionUtils.isEmpty(response)) {
                            return;
                        }
                        // The response list is kept and edited in place: groups are removed from
                        // it, and "全部" is reinserted at index 0.
                        tabsList = response;
                        for (int i = 0; i < tabsList.size(); i++) {
                            if ("全部".equals(tabsList.get(i).getName())) {
                                dataBean = tabsList.get(i);
                                break;
                            }
                        }
                        // "全部" starts checked, so confirming without changes adds the item to that
                        // group.
                        dataBean.setCheck(true);
                        // 只保留类型为0的分组
                        Iterator<SelfSelectTabsBean.DataBean> it = tabsList.iterator();
                        // Only groups of type 0 stay in the list. The "全部" entry is handled
                        // separately through dataBean and is put back at the front next.
                        while (it.hasNext()) {
                            SelfSelectTabsBean.DataBean detilsBean = it.next();
                            if (detilsBean.getType() != 0)
                            {
                                it.remove();
                            }

                        }
//                      将全部放置到最前
                        tabsList.add(0, dataBean);
                        MoveStocksListDialog moveStocksListDialog = new MoveStocksListDialog(mContext);
                        moveStocksListDialog.setBtnColor(0xff457ef4);
                        moveStocksListDialog.setBtnContent("确定");
                        moveStocksListDialog.setList(tabsList);
                        moveStocksListDialog.setTitleText(R.string.move_group);
                        moveStocksListDialog.setOnAdapterSelectClickListener(new MoveStocksListDialog.OnAdapterSelectClickListener() {
                            @Override
                            public void OnAdapterSelectClickListener(List<SelfSelectTabsBean.DataBean> lists) {
                                // Collects the ids of every group the user left checked. At least
                                // one is required before moveStock is called.
                                List<Integer> stateLists = new ArrayList<>();
                                StockParams stockParams = new StockParams();
                                stockParams.setSymbol(code + "");
                                if (type == 2) {
                                    stockParams.setStocktype(String.valueOf(3) + "");
                                } else {
                                    stockParams.setStocktype(String.valueOf(0) + "");
                                }
                                for (int i = 0; i < lists.size(); i++) {
                                    if (lists.get(i).isCheck()) {
                                        stateLists.add(lists.get(i).getId());
                                    }
                                }
                                if (stateLists.size() < 1) {
                                    toast("请选择分组");
                                    return;
                                }
                                moveStock(stateLists, code, moveStocksListDialog, type, position);
                            }
                        });
                        moveStocksListDialog.show();
                        // The add button closes this picker before opening the name dialog. A
                        // successful creation then opens a fresh picker through creatGroup.
                        moveStocksListDialog.setAddListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                moveStocksListDialog.dismiss();
                                showAddDialog(position, type, code);
                            }
                        });
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        toast("添加自选失败，请稍后再试");
                    }
                });
    }


    @Override
    protected void lazyLoad() {
        getData();
    }

    @Override
    protected void getData() {
        // Results are pulled synchronously from the host rather than requested here; without a
        // callback the list keeps its previous rows.
        if (mDataCallback != null) {
            handleRespose(mDataCallback.getKeyText(), mDataCallback.callGetData());
        }
        canLoadMore = false;
    }

    @Override
    public void handleOnRequestError() {
        super.handleOnRequestError();
    }

    /**
     * Rebuilds mData from scratch for this fragment's tab and sets the empty or normal state. It
     * returns early without touching anything if the view is not created, the host is finishing,
     * or searchData is null.
     */
    public void handleRespose(String keyText, SearchData searchData) {
        if (isHostFinishOrSelfDetach() || !isCreateView) return;
        if (searchData == null) return;

        // Clearing first means a search with no matches for this tab leaves an empty list, which
        // selects the empty state below.
        mData.clear();
        List<SearchData.ProductUsersBean> experts = new ArrayList<>();
        List<SearchData.PrgSchedulesBean> courses = new ArrayList<>();
        List<SearchData.TranscriptsBean> transcriptsBeans = new ArrayList<>();
        List<SearchData.NewsBean> newsBeans = new ArrayList<>();

        List<SearchData.AniuGpjbxxesBean> stocks = searchData.getAniuGpjbxxes();
        List<SearchData.IndexBasePeriodsBean> indexs = searchData.getIndexBasePeriods();

        List<SearchData.DianPing> dianPings = new ArrayList<>();

        // Experts, courses, transcripts, news and 点评 are read only when appName() is 1. Otherwise they
        // stay empty lists, and those tabs show the empty state.
        if (AppUtils.appName() == 1) {
            experts = searchData.getProductUsers();
            courses = searchData.getPrgSchedules();
            transcriptsBeans = searchData.getTranscripts();
            newsBeans = searchData.getNews();
            dianPings = searchData.getDianPings();
        }
        // Stocks and plates appear only on their own tabs, never on the comprehensive tab.
        switch (type) {
            case TYPE_COMPREHENSIVE:
                // 专家
                if (!CollectionUtils.isEmpty(experts)) {
                    SearchBean expertTitle = new SearchBean();
                    expertTitle.setType(TYPE_COMPREHENSIVE);
                    expertTitle.setContent(mContext.getString(R.string.expert));
                    mData.add(expertTitle);

                    // On the comprehensive tab each section shows at most 3 items, and a view-more
                    // row is added when there are more. For example, 5 experts produce a title, 3
                    // expert rows and 1 view-more row, which is 5 rows; exactly 3 experts produce
                    // no view-more row.
                    int num = experts.size() > 3 ? 3 : experts.size();

                    for (int i = 0; i < num; i++) {

                        SearchData.ProductUsersBean item = experts.get(i);

                        SearchBean object = new SearchBean();
                        object.setType(3);
                        object.setExpert(item);
                        mData.add(object);
                    }

                    if (experts.size() > 3) {
                        SearchBean viewMore = new SearchBean();
                        // The view-more row reuses the TYPE_KuaiPing number as its row type;
                        // onItemClick treats row type 7 as view-more, not as a 点评 item.
                        viewMore.setType(TYPE_KuaiPing);
                        viewMore.setContent(mContext.getString(R.string.view_more_expert));
                        mData.add(viewMore);
                    }
                }
                // 课程
                if (!CollectionUtils.isEmpty(courses)) {
                    SearchBean courseTitle = new SearchBean();
                    courseTitle.setType(TYPE_COMPREHENSIVE);
                    courseTitle.setContent(mContext.getString(R.string.course));
                    mData.add(courseTitle);

                    int num = courses.size() > 3 ? 3 : courses.size();

                    for (int i = 0; i < num; i++) {

                        SearchData.PrgSchedulesBean item = courses.get(i);

                        SearchBean object = new SearchBean();
                        object.setType(4);
                        object.setCourse(item);
                        mData.add(object);
                    }

                    if (courses.size() > 3) {
                        SearchBean viewMore = new SearchBean();
                        viewMore.setType(TYPE_KuaiPing);
                        viewMore.setContent(mContext.getString(R.string.view_more_course));
                        mData.add(viewMore);
                    }
                }
                // 研判
                if (!CollectionUtils.isEmpty(transcriptsBeans)) {
                    SearchBean transcriptsTitle = new SearchBean();
                    transcriptsTitle.setType(TYPE_COMPREHENSIVE);
                    transcriptsTitle.setContent(mContext.getString(R.string.transcripts));
                    mData.add(transcriptsTitle);

                    int num = transcriptsBeans.size() > 3 ? 3 : transcriptsBeans.size();

                    for (int i = 0; i < num; i++) {

                        SearchData.TranscriptsBean item = transcriptsBeans.get(i);

                        SearchBean object = new SearchBean();
                        object.setType(TYPE_TRANSCRIPTS);
                        object.setTranscripts(item);
                        mData.add(object);
                    }

                    if (transcriptsBeans.size() > 3) {
                        SearchBean viewMore = new SearchBean();
                        viewMore.setType(TYPE_KuaiPing);
                        viewMore.setContent(mContext.getString(R.string.view_more_transcripts));
                        mData.add(viewMore);
                    }
                }
                // 新闻
                if (!CollectionUtils.isEmpty(newsBeans)) {
                    SearchBean newsTitle = new SearchBean();
                    newsTitle.setType(TYPE_COMPREHENSIVE);
                    newsTitle.setContent(mContext.getString(R.string.news));
                    mData.add(newsTitle);

                    int num = newsBeans.size() > 3 ? 3 : newsBeans.size();

                    for (int i = 0; i < num; i++) {

                        SearchData.NewsBean item = newsBeans.get(i);

                        SearchBean object = new SearchBean();
                        object.setType(TYPE_NEWS);
                        object.setNews(item);
                        mData.add(object);
                    }

                    if (newsBeans.size() > 3) {
                        SearchBean viewMore = new SearchBean();
                        viewMore.setType(TYPE_KuaiPing);
                        viewMore.setContent(mContext.getString(R.string.view_more_news));
                        mData.add(viewMore);
                    }
                }

                break;
            case TYPE_STOCK:
                // 股票
                if (!CollectionUtils.isEmpty(stocks)) {
                    SearchBean stocksTitle = new SearchBean();
                    stocksTitle.setType(TYPE_COMPREHENSIVE);
                    stocksTitle.setContent(mContext.getString(R.string.stock));
                    mData.add(stocksTitle);

                    for (int i = 0; i < stocks.size(); i++) {

                        SearchData.AniuGpjbxxesBean item = stocks.get(i);

                        SearchBean object = new SearchBean();
                        object.setType(TYPE_STOCK);
                        object.setStock(item);
                        mData.add(object);
                    }
                }
                break;
            case TYPE_PLATE:
                // 板块
                if (!CollectionUtils.isEmpty(indexs)) {
                    SearchBean plateTitle = new SearchBean();
                    plateTitle.setType(TYPE_COMPREHENSIVE);
                    plateTitle.setContent(mContext.getString(R.string.plate));
                    mData.add(plateTitle);

                    for (int i = 0; i < indexs.size(); i++) {

                        SearchData.IndexBasePeriodsBean item = indexs.get(i);

                        SearchBean object = new SearchBean();
                        // Plate rows use row type 2, the number OnStockClick checks to read
                        // getPlate.
                        object.setType(2);
                        object.setPlate(item);
                        mData.add(object);
                    }
                }
                break;
            case TYPE_EXPERT:
                // 专家
                if (!CollectionUtils.isEmpty(experts)) {
                    SearchBean expertTitle = new SearchBean();
                    expertTitle.setType(TYPE_COMPREHENSIVE);
                    expertTitle.setContent(mContext.getString(R.string.expert));
                    mData.add(expertTitle);

                    for (int i = 0; i < experts.size(); i++) {

                        SearchData.ProductUsersBean item = experts.get(i);

                        SearchBean object = new SearchBean();
                        // Expert rows use row type 3, and course rows use 4, matching the cases in
                        // onItemClick.
                        object.setType(3);
                        object.setExpert(item);
                        mData.add(object);
                    }
                }
                break;
            case TYPE_COURSE:
                // 课程
                if (!CollectionUtils.isEmpty(courses)) {
                    SearchBean courseTitle = new SearchBean();
                    courseTitle.setType(TYPE_COMPREHENSIVE);
                    courseTitle.setContent(mContext.getString(R.string.course));
                    mData.add(courseTitle);

                    for (int i = 0; i < courses.size(); i++) {

                        SearchData.PrgSchedulesBean item = courses.get(i);

                        SearchBean object = new SearchBean();
                        object.setType(4);
                        object.setCourse(item);
                        mData.add(object);
                    }
                }
                break;
            case TYPE_TRANSCRIPTS:
                // 研判
                if (!CollectionUtils.isEmpty(transcriptsBeans)) {
                    SearchBean transcriptsTitle = new SearchBean();
                    transcriptsTitle.setType(TYPE_COMPREHENSIVE);
                    transcriptsTitle.setContent(mContext.getString(R.string.transcripts));
                    mData.add(transcriptsTitle);

                    for (int i = 0; i < transcriptsBeans.size(); i++) {

                        SearchData.TranscriptsBean item = transcriptsBeans.get(i);

                        SearchBean object = new SearchBean();
                        object.setType(TYPE_TRANSCRIPTS);
                        object.setTranscripts(item);
                        mData.add(object);
                    }
                }
                break;
            case TYPE_NEWS:
                // 新闻
                if (!CollectionUtils.isEmpty(newsBeans)) {
                    SearchBean newsTitle = new SearchBean();
                    newsTitle.setType(TYPE_COMPREHENSIVE);
                    newsTitle.setContent(mContext.getString(R.string.news));
                    mData.add(newsTitle);

                    for (int i = 0; i < newsBeans.size(); i++) {

                        SearchData.NewsBean item = newsBeans.get(i);

                        SearchBean object = new SearchBean();
                        object.setType(TYPE_NEWS);
                        object.setNews(item);
                        mData.add(object);
                    }
                }
                break;

            case TYPE_KuaiPing:
                // 点评
                if (!CollectionUtils.isEmpty(dianPings)) {
                    SearchBean dianPintTitle = new SearchBean();
                    dianPintTitle.setType(TYPE_COMPREHENSIVE);
                    dianPintTitle.setContent(mContext.getString(R.string.dianping));
                    mData.add(dianPintTitle);

                    for (int i = 0; i < dianPings.size(); i++) {

                        SearchData.DianPing item = dianPings.get(i);

                        SearchBean object = new SearchBean();
                        // 点评 items use row type 8, the case in onItemClick that opens
                        // FastDiscussDetailActivity.
                        object.setType(8);
                        object.setDianPing(item);
                        mData.add(object);
                    }
                }
                break;


        }
        // The key text is set before notifyDataSetChanged, so rebound rows see the current
        // keyword.
        setCurrentState(mData.size() == 0 ? mEmptyState : mNormalState);
        ((SearchAdapter) mAdapter).setKeyText(keyText);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Dispatches on the row type set in handleRespose. Title rows (type 0) and stock and plate
     * rows (types 1 and 2) have no case, so tapping them does nothing.
     */
    @Override
    public void onItemClick(View view, int position) {
        switch (mData.get(position).getType()) {
            case 3: {
                SearchData.ProductUsersBean bean = mData.get(position).getExpert();
                Bundle bundle = new Bundle();
                bundle.putString("guestId", bean.getAniuUid());
                bundle.putString("uid", String.valueOf(bean.getId()));
                // The guest home page is opened by a scheme URI built from
                // BaseApp.Config.APPLABEL, with the expert's uid and id in the bundle.
                IntentUtil.openActivity(mContext, String.format("%s://%s", BaseApp.Config.APPLABEL, "guest_home"), bundle);
            }
            break;
            case 4: {
                SearchData.PrgSchedulesBean bean = mData.get(position).getCourse();
                IntentUtil.openActivity(mContext, AppConstant.DZ_HOST + "android/CourseDetail.html?id="
                        + bean.getClassId() + "&type=" + bean.getStype());
            }
            break;
            case TYPE_TRANSCRIPTS: {
                SearchData.TranscriptsBean bean = mData.get(position).getTranscripts();
                getContext().startActivity(new Intent(getContext(), TranscriptDetailActivity.class)
                        .putExtra("id", String.valueOf(bean.getId())));
            }
            break;
            case TYPE_NEWS: {
                SearchData.NewsBean bean = mData.get(position).getNews();

                IntentUtil.openActivity(mContext, AppConstant.DZ_HOST + "stock/stockInformation.html?id="
                        + bean.getId());
            }
            break;
            case TYPE_KuaiPing: {
                if (mDataCallback != null) {
                    // A view-more row is only added right after exactly three item rows, so
                    // position - 1 is always the third item of that section. Its row type (3, 4, 5
                    // or 6) is what gets passed to selectTab.
                    mDataCallback.selectTab(mData.get(position - 1).getType());
                }
            }
            break;
            case 8: {
                startActivity(new Intent(activity, FastDiscussDetailActivity.class)
                        .putExtra("id", String.valueOf(mData.get(position).getDianPing().getId())));
            }
            break;
        }
    }

    /**
     * Implemented by the host. It supplies the keyword and the already fetched SearchData, and
     * receives tab switch requests from view-more rows.
     */
    public interface DataCallback {
        String getKeyText();

        void saveHisStock(String key);

        SearchData callGetData();

        void selectTab(int type);
    }
}
