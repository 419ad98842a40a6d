/*
 * Searches courses page by page, lets the user sort the results, and narrows them with label
 * filters in a side drawer. Launch data, either a URI query or intent extras, seeds class-type and
 * label ids. getData merges these seeds with the filter selections, keyword, page and sort order
 * into one search request. After a search response, getScreenData loads the filter groups, and
 * handleScreenRespose flattens them into screenItem, marks the seeded ids as selected and then
 * drops the seeds. Sort taps and keyword changes set orderby or the keyword and call reload.
 */
package tv.aniu.dzlc.dzcj.university;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.bean.ClassesBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerActivity;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.bean.Lable;
import tv.aniu.dzlc.common.bean.SimpleAdapterBean;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4MapList;
import tv.aniu.dzlc.common.util.CollectionUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.ImeUtils;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.widget.MyEditText;
import tv.aniu.dzlc.common.widget.TabStripSortArrow;
import tv.aniu.dzlc.common.widget.ptrlib.widget.PtrRecyclerView;
import tv.aniu.dzlc.dzcj.R;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.weidgt.OrderPopWindow;

/**
 * Pages of ClassesBean are loaded through getData. The unchecked suppression covers the cast of
 * the serializable labels extra in beforeViews.
 */
@SuppressWarnings("unchecked")
public class SearchClassActivity extends BaseRecyclerActivity<ClassesBean> {

    private OrderPopWindow mOrderPopWindow;
    private View comprehensive;
    private TextView tvComprehensive;
    private TextView tvPrice;
    private TextView tvSaleCount;
    private TabStripSortArrow ivComprehensive;
    private TabStripSortArrow saPrice;

    /**
     * Sort code sent as orderBy: 0 for comprehensive, 1 for newest, 2 for comment count, 3 for
     * sales, and 4 or 5 for price, depending on the price arrow's direction.
     */
    private int orderby = 0;
    private DrawerLayout root;
    /**
     * Both lists hold ids seeded at launch. getData appends them to every request until
     * handleScreenRespose marks the matching labels selected and clears both lists.
     */
    private ArrayList<Integer> classTypeIds = new ArrayList<>();
    private ArrayList<Integer> labelIds = new ArrayList<>();
    private ScreenAdapter mClassScreenAdapter;
    /**
     * Flat rows for the filter grid: each group's HEAD row followed by its DATA label rows. The
     * list stays empty until the filter groups arrive, and getData uses that emptiness as the
     * signal to fetch them.
     */
    private List<SimpleAdapterBean> screenItem = new ArrayList<>();
    /**
     * Holds a value per group key: 1 shows only the first 9 labels, 0 shows all of them.
     * getScreenData sets 1 for groups larger than 9, and the filter adapter can change the value
     * through setScreenStates.
     */
    private Map<String, Integer> state = new ArrayMap<>();
    private MyEditText searchEdit;
    /**
     * Text of the last search. getData passes the old value to cancelTag before replacing it, and
     * onBackPressed checks it to choose the exit animation.
     */
    private String keyword;
    /**
     * Filter label groups keyed by teacher, classType or label. As a LinkedHashMap it keeps the
     * response's key order, which becomes the order of the groups in the drawer.
     */
    private LinkedHashMap<String, List<Lable>> mUniversityResposes;

    @Override
    protected void beforeViews() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        Bundle extras = getIntent().getExtras();

        Uri data = getIntent().getData();

        if (data != null && !TextUtils.isEmpty(data.getQuery())) {
            String query = data.getQuery();

            try {
                // Only the last character of the query is parsed. A query ending in 3 seeds class
                // type 3, one ending in 12 yields 2, one ending in 0 seeds nothing, and a
                // non-digit ending throws and is ignored.
                int typeId = Integer.parseInt(query.substring(query.length() - 1));
                if (typeId != 0) {
                    classTypeIds.add(typeId);
                }
            } catch (Exception e) {
                // ignore a query that does not end in a digit
            }

        }

        if (extras == null) {
            return;
        }
        // Extras take precedence, so any type id seeded from the URI is discarded here.
        classTypeIds.clear();
        labelIds.clear();
        // getInt returns 0 for a missing key, so an absent classTypeIds extra seeds nothing.
        int classTypeId = extras.getInt("classTypeIds");
        if (classTypeId != 0) {
            classTypeIds.add(classTypeId);
        }
        ArrayList<Integer> labels = (ArrayList<Integer>) extras.getSerializable("labels");
        if (labels != null) {
            labelIds.addAll(labels);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When hideImeOutside returns true, the || skips super.dispatchTouchEvent, and the touch
        // is reported as handled without reaching the views.
        boolean isDispatch = ImeUtils.hideImeOutside(this, ev) || super.dispatchTouchEvent(ev);
        return isDispatch;
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_search_class;
    }

    @Override
    protected void getData() {
        // The previous keyword serves as the tag, so this call must run before keyword is
        // overwritten.
        RetrofitHelper.getInstance().cancelTag(keyword);
        keyword = searchEdit.getText().toString();
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("pageNo", String.valueOf(this.page));
        // The page size is fixed at 10 here, but onResponse compares against the base pageSize
        // field, so the two must agree for the load-more footer to work.
        params.put("pageSize", String.valueOf(10));
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }
        params.put("orderBy", String.valueOf(orderby));

        StringBuilder sb = new StringBuilder();
        StringBuilder classTypeIdsBuilder = new StringBuilder();
        StringBuilder labelIdsBuilder = new StringBuilder();

        // Each selected label adds its id and a comma to the builder for its group: teacher ids go
        // into expertUids, classType ids into classTypeIds, and label ids into labelIds.
        for (SimpleAdapterBean bean : screenItem) {
            if (bean.getItem().isSelected()) {
                String key = bean.getKey();
                if ("teacher".equals(key)) {
                    sb.append(bean.getItem().getId()).append(",");
                } else if ("classType".equals(key)) {
                    classTypeIdsBuilder.append(bean.getItem().getId()).append(",");
                } else if ("label".equals(key)) {
                    labelIdsBuilder.append(bean.getItem().getId()).append(",");
                }
            }
        }

        // Seeded ids are appended after the selected ones. For example, selected type 4 and seeded
        // type 7 give "4,7,".
        for (Integer classTypeId : classTypeIds) {
            classTypeIdsBuilder.append(classTypeId).append(",");
        }
        for (Integer labelId : labelIds) {
            labelIdsBuilder.append(labelId).append(",");
        }

        String expertUids = sb.toString();
        // These locals shadow the fields of the same name, so from here on classTypeIds and
        // labelIds are the joined strings.
        String classTypeIds = classTypeIdsBuilder.toString();
        String labelIds = labelIdsBuilder.toString();
        // Each string is sent without its trailing comma, so "4,7," becomes "4,7". An empty string
        // leaves its parameter out.
        if (!TextUtils.isEmpty(expertUids)) {
            params.put("expertUids", expertUids.substring(0, expertUids.length() - 1));
        }

        if (!TextUtils.isEmpty(classTypeIds)) {
            params.put("classTypeIds", classTypeIds.substring(0, classTypeIds.length() - 1));
        }

        if (!TextUtils.isEmpty(labelIds)) {
            params.put("labelIds", labelIds.substring(0, labelIds.length() - 1));
        }
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .searchCourse(params)
                .execute(new Callback4List<ClassesBean>() {
                    @Override
                    public void onAfter() {
                        // Each callback returns early once the activity is finishing, so no view
                        // is touched after that point.
                        if (isFinishing()) {
                            return;
                        }
                        closeLoadingDialog();
                        mPtrRecyclerView.onRefreshComplete();
                    }

                    @Override
                    public void onError(@NotNull BaseResponse errorInfo) {
                        if (isFinishing()) {
                            return;
                        }
                        toast(errorInfo.getMsg());
                        handleOnRequestError();
                    }

                    @Override
                    public void onResponse(List<ClassesBean> response) {
                        if (isFinishing()) {
                            return;
                        }
                        // A null list counts as a failure, while an empty list means there are no
                        // results or no further page.
                        if (response == null) {
                            handleOnRequestError();
                            return;
                        }

                        if (CollectionUtils.isEmpty(response)) {
                            // Past the first page, the existing rows stay and only the footer
                            // status changes. On the first page, the list is emptied and the
                            // footer removed. In both cases loading more stops.
                            if (page > 1) {
                                mPtrRecyclerView.setFooterViewStatus(true);
                            } else {
                                mData.clear();
                                mPtrRecyclerView.removeFooterView();
                            }
                            canLoadMore = false;

                        } else {
                            if (page == 1) {
                                mData.clear();
                            }
                            mData.addAll(response);

                            // A full page of 10 rows means more may follow, so the footer is added
                            // for load more. A shorter page, such as 7 rows, ends paging.
                            if (response.size() == pageSize) {
                                mPtrRecyclerView.addFooterView();
                            } else {
                                canLoadMore = false;
                                if (page > 1) {
                                    mPtrRecyclerView.setFooterViewStatus(true);
                                } else {
                                    mPtrRecyclerView.removeFooterView();
                                }
                            }
                        }

                        setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
                        mAdapter.notifyDataSetChanged();

                        // Filter groups are requested after a search response, and again after
                        // each later response while screenItem is still empty, for example when
                        // the label request failed.
                        if (screenItem.size() == 0) {
                            getScreenData();
                        }
                    }
                });
    }

    @Override
    protected BaseRecyclerAdapter<ClassesBean> initAdapter() {
        return new SearchClassAdapter(this, mData);
    }

    @Override
    protected void initView() {
        super.initView();
        mStateLayout.setEmptyLayoutRes(R.layout.stub_view_empty);
        mStateLayout.setEmptyText(getString(R.string.null_classes_info));

        root = findViewById(R.id.dl_root);
        root.setScrimColor(ContextCompat.getColor(this, R.color.color_000000_25));
        View drawer = findViewById(R.id.drawer);
        ViewGroup.LayoutParams layoutParams = drawer.getLayoutParams();
        // The drawer takes 75% of the display width, for example 810 px on a display 1080 px wide.
        layoutParams.width = (int) (DisplayUtil.getDisplayWidth() * 0.75);
        drawer.setLayoutParams(layoutParams);

        PtrRecyclerView ptrScreen = findViewById(R.id.ptr_screen);
        ptrScreen.setPrtBgColor(R.color.color_FFFFFF_100);
        ptrScreen.canRefresh = false;
        mClassScreenAdapter = new ScreenAdapter(this, screenItem, this::setScreenStates);
        ptrScreen.setAdapter(mClassScreenAdapter);
        RecyclerView refreshableView = ptrScreen.getRefreshableView();
        // The grid has three columns. Each DATA label takes one cell, so labels sit three to a
        // row, while HEAD rows and any position outside screenItem span the full width.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int pos) {
                if (CollectionUtils.isItemInCollection(pos, screenItem)
                        && screenItem.get(pos).getViewType() == SimpleAdapterBean.DATA) {
                    return 1;
                }
                return 3;
            }
        });
        refreshableView.setLayoutManager(layoutManager);
        findViewById(R.id.tv_reset).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);

        searchEdit = findViewById(R.id.et_search);
        searchEdit.setHint(R.string.search_class);

        searchEdit.setOnTextChangedListener(this::onSearchTextChanged);

        comprehensive = findViewById(R.id.comprehensive);
        comprehensive.setOnClickListener(this);
        tvComprehensive = findViewById(R.id.tv_comprehensive);
        // The tag holds the orderby value of the option last picked in the comprehensive popup, so
        // selecting the tab again can restore that order.
        tvComprehensive.setTag(0);
        tvComprehensive.setSelected(true);
        ivComprehensive = findViewById(R.id.sa_comprehensive);


        tvSaleCount = findViewById(R.id.tv_sale_count);
        tvSaleCount.setOnClickListener(this);

        findViewById(R.id.ll_price).setOnClickListener(this);
        tvPrice = findViewById(R.id.tv_price);
        saPrice = findViewById(R.id.sa_price);
        saPrice.setSort(-1);

        findViewById(R.id.screen).setOnClickListener(this);
    }

    /**
     * A non-empty keyword clears every filter selection, so the keyword searches on its own.
     * Emptying the text keeps the selections. The list reloads in both cases.
     */
    private void onSearchTextChanged(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            for (SimpleAdapterBean bean : screenItem) {
                Lable lable = bean.getItem();
                if (lable == null) {
                    continue;
                }
                lable.setSelected(false);
            }
            mClassScreenAdapter.notifyDataSetChanged();
        }
        reload();
    }


    @Override
    public void onBackPressed() {
        // Back closes an open filter drawer first, and only a second back leaves. When there is no
        // keyword, the exit runs without a transition animation.
        if (root.isDrawerOpen(GravityCompat.END)) {
            root.closeDrawer(GravityCompat.END);
        } else {
            super.onBackPressed();
            if (TextUtils.isEmpty(keyword)) {
                overridePendingTransition(0, 0);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.comprehensive) {  //综合
            // A tap on the tab that is already selected toggles the sort popup. The popup is
            // created on first use, with a dismiss listener that resets the arrow. A tap coming
            // from another tab restores the last popup choice from the tag and reloads.
            if (tvComprehensive.isSelected()) {
                if (mOrderPopWindow == null) {
                    mOrderPopWindow = new OrderPopWindow(this);
                    mOrderPopWindow.setOnDismissListener(() -> SearchClassActivity.this.resetComprehensiveSort());

                    mOrderPopWindow.dismiss();
                }

                if (mOrderPopWindow.isShowing()) {
                    mOrderPopWindow.dismiss();
                } else {
                    mOrderPopWindow.showAsDropDown(comprehensive, 0, 0);
                    // The arrow is set to 1 while the popup is open, and resetComprehensiveSort
                    // sets it back to -1 on dismiss.
                    ivComprehensive.setSort(1);

                }
            } else {
                orderby = (Integer) tvComprehensive.getTag();
                reload();
            }
            selFalse();
            tvComprehensive.setSelected(true);
        } else if (id == R.id.tv_sale_count) {  //销量
            selFalse();
            tvSaleCount.setSelected(true);
            orderby = 3;
            reload();
        } else if (id == R.id.ll_price) {   //价格
            // The first tap on price only selects it and keeps the arrow's current direction,
            // while later taps flip the direction. orderby becomes 4 when isDesc is 1 and 5
            // otherwise.
            if (tvPrice.isSelected()) {
                saPrice.onSortChange();
            } else {
                selFalse();
            }
            orderby = saPrice.isDesc == 1 ? 4 : 5;
            tvPrice.setSelected(true);

            reload();
        } else if (id == R.id.screen) {  //筛选
            root.openDrawer(GravityCompat.END);
        } else if (id == R.id.order_comprehensive) {  //综合排序
            // Each popup option sets the label text, stores its code in both the tag and orderby,
            // closes the popup and reloads. The codes are 0, 1 and 2.
            tvComprehensive.setText(R.string.comprehensive);
            tvComprehensive.setTag(0);
            mOrderPopWindow.dismiss();
            orderby = 0;
            reload();
        } else if (id == R.id.order_new_cource) {  //新品排序
            tvComprehensive.setText(R.string.new_cource);
            tvComprehensive.setTag(1);
            mOrderPopWindow.dismiss();
            orderby = 1;
            reload();
        } else if (id == R.id.order_comment_count) {  //评论排序
            tvComprehensive.setText(R.string.comment);
            tvComprehensive.setTag(2);
            mOrderPopWindow.dismiss();
            orderby = 2;
            reload();
        } else if (id == R.id.tv_reset) { // 重置，清空所有选项
            // Reset clears the flag on every label, rebuilds the grid and empties the search text.
            root.closeDrawer(GravityCompat.END);
            for (SimpleAdapterBean bean : screenItem) {
                Lable lable = bean.getItem();
                if (lable == null) {
                    continue;
                }
                lable.setSelected(false);
            }
            handleScreenRespose();
            searchEdit.setText("");


        } else if (id == R.id.tv_confirm) {//完成，执行过滤。
            // Confirm keeps the current flags. handleScreenRespose rebuilds the rows from the
            // cached groups, which hold the same Lable objects, so the selections survive the
            // rebuild.
            doNzAnalyticsData();
            root.closeDrawer(GravityCompat.END);
            handleScreenRespose();
            searchEdit.setText("");
        } else {
            super.onClick(v);
        }

    }

    /**
     * Joins the names of the selected filter items into a string that ends in a comma.
     */
    private void doNzAnalyticsData() {
        StringBuilder sb = new StringBuilder();
        for (SimpleAdapterBean bean : screenItem) {
            if (bean.getItem().isSelected()) {
                sb.append(bean.getItem().getName()).append(",");
            }
        }
    }

    private void resetComprehensiveSort() {
        ivComprehensive.setSort(-1);
    }

    private void selFalse() {
        tvComprehensive.setSelected(false);
        tvSaleCount.setSelected(false);
        tvPrice.setSelected(false);
    }

    @Override
    public void onItemClick(View view, int pos) {
        // After the bounds check, a tap opens the course detail page, passing the course id, type
        // and purchase flag as query parameters.
        if (CollectionUtils.isItemInCollection(pos, mData)) {
            ClassesBean classesBean = mData.get(pos);
            IntentUtil.openActivity(this,
                    AppConstant.DZ_HOST + "android/CourseDetail.html?id=" + classesBean.getId()
                            + "&type=" + classesBean.getType()
                            + "&hasBuy=" + classesBean.getHasBuy());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void reload() {
        super.reload();
        // After the base reload, a non-empty list scrolls back to the top and its footer status is
        // reset to false.
        if (mData.size() > 0) {
            mPtrRecyclerView.scrollToPosition(0);
            mPtrRecyclerView.setFooterViewStatus(false);
        }
    }

    private void getScreenData() {
        // Requests the filter groups for the current user's id. The onAfter callback also closes
        // the loading dialog and ends the main list's refresh.
        RetrofitHelper.getInstance().getApi(AnztApi.class)
                .courseLabels(UserManager.getInstance().getAniuUid())
                .execute(new Callback4MapList<Lable>() {
                    @Override
                    public void onAfter() {
                        if (isFinishing()) {
                            return;
                        }
                        closeLoadingDialog();
                        mPtrRecyclerView.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(LinkedHashMap<String, List<Lable>> response) {
                        if (isFinishing()) {
                            return;
                        }
                        if (response != null) {
                            mUniversityResposes = response;
                            for (String key : mUniversityResposes.keySet()) {
                                List<Lable> lables = mUniversityResposes.get(key);
                                // A group with more than 9 labels starts collapsed with state 1.
                                // For example, 12 teachers show 9, while a group of exactly 9
                                // labels shows all 9.
                                state.put(key, lables != null && lables.size() > 9 ? 1 : 0);
                            }
                            handleScreenRespose();

                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private void handleScreenRespose() {
        // Does nothing until getScreenData has stored the groups.
        if (mUniversityResposes == null) {
            return;
        }

        screenItem.clear();
        for (String key : mUniversityResposes.keySet()) {
            SimpleAdapterBean item0 = new SimpleAdapterBean();
            item0.setViewType(SimpleAdapterBean.HEAD);

            Lable lable = new Lable();

            // The header's name and key come from the group key. An unrecognised key still gets a
            // header row, but with a blank label and no key, so getData ignores its items.
            switch (key) {
                case "teacher":
                    lable.setName(getString(R.string.star_teacher));
                    item0.setKey("teacher");
                    break;
                case "classType":
                    lable.setName(getString(R.string.course));
                    item0.setKey("classType");

                    break;
                case "label":
                    lable.setName(getString(R.string.label));
                    item0.setKey("label");
                    break;
                default:
                    break;
            }

            item0.setItem(lable);
            // Groups with no recorded state are shown expanded.
            Integer s = this.state.get(key);
            if (s == null) {
                s = 0;
            }
            item0.setState(s);

            screenItem.add(item0);


            List<Lable> lables = mUniversityResposes.get(key);
            if (lables == null) {
                continue;
            }
            // a collapsed group shows only its first 9 labels
            int endCount = s == 1 ? 9 : lables.size();

            // State 1 relies on the group having at least 9 labels, which getScreenData ensures
            // when it sets that state.
            for (int i = 0; i < endCount; i++) {
                Lable labl = lables.get(i);
                SimpleAdapterBean item = new SimpleAdapterBean();
                item.setItem(labl);
                item.setKey(key);
                // Seeded ids mark the matching labels as selected. Only labels added to the rows
                // are compared, so a seeded id past the ninth label of a collapsed group is not
                // marked.
                if ("classType".equals(key) && classTypeIds.contains(labl.getId())) {
                    labl.setSelected(true);
                } else if ("label".equals(key) && labelIds.contains(labl.getId())) {
                    labl.setSelected(true);
                }
                item.setViewType(SimpleAdapterBean.DATA);
                screenItem.add(item);
            }
        }
        // Seeds apply only on the first build. After that, the selection lives in each Lable's
        // flag.
        classTypeIds.clear();
        labelIds.clear();
        mClassScreenAdapter.notifyDataSetChanged();
    }

    /**
     * Copies the states reported by the filter adapter, storing 0 for a null value, and rebuilds
     * the rows after each key. For example, {teacher=0} expands the teacher group to all its
     * labels.
     */
    private void setScreenStates(Map<String, Integer> states) {
        Set<String> keyset = states.keySet();
        for (String key : keyset) {
            Integer state = states.get(key);
            if (state == null) {
                this.state.put(key, 0);
            } else {
                this.state.put(key, state);
            }

            handleScreenRespose();
        }
    }
}
