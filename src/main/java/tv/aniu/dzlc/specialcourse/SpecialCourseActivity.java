/*
 * Loads a paged list of courses from the server, shows it through SpecialCourseAdapter and opens a
 * course detail web page when an item is tapped. getData builds the request from the base class's
 * page and pageSize. The callback appends the results to the shared mData list and updates the
 * paging flag and the empty state. The app variant from AppUtils.appName() picks the request
 * source, whether some items are filtered out, and the host of the detail page.
 */
package tv.aniu.dzlc.specialcourse;

import android.view.View;

import java.util.HashMap;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.SpecialSourceBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerActivity;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.IntentUtil;

/**
 * 存菜 二级 - 专辑、课程、系列课
 */
public class SpecialCourseActivity extends BaseRecyclerActivity<SpecialSourceBean.SpecialSource> {
    @Override
    protected BaseRecyclerAdapter<SpecialSourceBean.SpecialSource> initAdapter() {
        return new SpecialCourseAdapter(this,mData);
    }

    @Override
    protected void getData() {
        // teacherId and stype are fixed and sent with every request. pageno and pagesize come from
        // the base class's paging fields.
        HashMap<String, String> params = new HashMap<>();
        params.put("teacherId", "3758175");
        params.put("stype", "3");
        int appName = AppUtils.appName();
        params.put("pageno", String.valueOf(page));
        params.put("pagesize", String.valueOf(pageSize));
        // Variant 2 sends source "anzt"; every other variant sends "wgp".
        if (appName == 2) {
            params.put("source", "anzt");
        } else {
            params.put("source", "wgp");
        }
        RetrofitHelper.getInstance()
                .getNewApi(AnztApi.class)
                .getSpecialCourseData(params)
                .execute(new Callback4Data<SpecialSourceBean>() {
                    @Override
                    public void onResponse(SpecialSourceBean body) {
                        // A null body or null content leaves mData unchanged; onAfter still closes
                        // the dialog and ends the refresh.
                        if (body != null && body.getContent() != null) {
                            // Page 1 replaces the list, and later pages append to it.
                            if (page == 1) {
                                mData.clear();
                            }
                            // Variant 3 drops items whose productid is "016"; other variants keep
                            // every item.
                            if (3 == AppUtils.appName()) {
                                // 不展示 productid 为 016 的课程
                                for (SpecialSourceBean.SpecialSource specialSource : body.getContent()) {
                                    if (!specialSource.getProductid().equals("016")) {
                                        mData.add(specialSource);
                                    }
                                }
                            } else {
                                mData.addAll(body.getContent());
                            }
                            mAdapter.notifyDataSetChanged();
                            // More pages are assumed only when a full page came back. For example,
                            // with pageSize 10, 10 items keep loading enabled and 7 items stop it.
                            // The check uses the unfiltered count.
                            canLoadMore = body.getContent().size() >= pageSize;
                        }
                    }

                    @Override
                    public void onAfter() {
                        closeLoadingDialog();
                        // Shows the empty state whenever no items are held after a load; otherwise
                        // the current state is kept.
                        setCurrentState(mData.isEmpty() ? mEmptyState : mCurrentState);
                        mPtrRecyclerView.onRefreshComplete();
                    }
                });
    }

    @Override
    protected void initView() {
        super.initView();
        mPtrRecyclerView.setPrtBgColor(R.color.color_FFFFFF_100);
        setTitleText(getIntent().getStringExtra("name"));
    }

    @Override
    public void onItemClick(View view, int position) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        int appName = AppUtils.appName();
        if (appName == 2) {
            // The clicked item's classid is appended to a host and path chosen by the same variant
            // check used in getData.
            IntentUtil.openActivity(this, AppConstant.AN_HOST + "anzt/CourseDetail.html?id=" + mData.get(position).getClassid());
        } else {
            IntentUtil.openActivity(this, AppConstant.WGP_HOST + "wgp_vue/TzkCourseDetail.html?id=" + mData.get(position).getClassid());
        }
    }
}
