/*
 * A paged course list for one channel, whose types value comes from the int passed to getInstance.
 * The response list is read from key "tzk" when the type is "1", and from "tgb" for any other
 * type. Search text works as in the college list: it resets paging and loads at once, or defers
 * the load until the fragment is visible. Taps open a course detail page, with repeated fast taps
 * ignored.
 */
package tv.aniu.dzlc.specialcourse;

import android.os.Bundle;
import android.view.View;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.bean.ANCourseBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.BaseRecyclerFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.user.UserManager;

/**
 * 特训课子频道
 */
public class AniuSpecialCourseChildFragment extends BaseRecyclerFragment<ANCourseBean> {

    private String searchText = "";
    /**
     * Stays "1" until initView reads the argument. For example, getInstance(2) turns it into "2".
     */
    private String type = "1";
    private boolean needRefresh = false;

    public static AniuSpecialCourseChildFragment getInstance(int type) {
        AniuSpecialCourseChildFragment fragment = new AniuSpecialCourseChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNo", String.valueOf(page));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("types", type);
        map.put("keyword", searchText);
        if (UserManager.getInstance().isLogined()) {
            map.put("aniuUid", UserManager.getInstance().getAniuUid());
        }
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getAnCourseList(map)
                .execute(new Callback4Data<Map<String, List<ANCourseBean>>>() {
            @Override
            public void onResponse(Map<String, List<ANCourseBean>> data) {
                super.onResponse(data);
                if (data != null && !data.isEmpty()) {
                    // Only type "1" reads "tzk"; every other type reads "tgb", so type "2" reads
                    // "tgb".
                    List<ANCourseBean> wdk = data.get(type.equals("1") ? "tzk" : "tgb");
                    // An empty page stops paging but keeps the rows already shown.
                    if (wdk.isEmpty()) {
                        canLoadMore = false;
                        mAdapter.notifyDataSetChanged();
                        return;
                    }

                    // Page 1 replaces the rows; later pages append to them.
                    if (page == 1) {
                        mData.clear();
                    }
                    mData.addAll(wdk);
                    mAdapter.notifyDataSetChanged();
                    canLoadMore = true;
                } else {
                    canLoadMore = false;
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                closeLoadingDialog();
                // Hides the loading dialog, shows the empty state when no rows exist, and stops
                // the pull-to-refresh indicator.
                setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
                mPtrRecyclerView.onRefreshComplete();
                closeLoadingDialog();
            }
        });
    }

    @Override
    protected BaseRecyclerAdapter<ANCourseBean> initAdapter() {
        return new AniuSpecialCourseAdapter(activity, mData);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Read after super.initView, so anything the base class runs inside initView still sees
        // the default "1".
        type = String.valueOf(getArguments().getInt("type"));
    }

    @Override
    public void onItemClick(View view, int position) {
        // A tap that follows the previous one too quickly is ignored, so the page opens once.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        // For example, id 7 gives AN_HOST + "anzt/CourseDetail.html?id=7".
        IntentUtil.openActivity(activity, AppConstant.AN_HOST + "anzt/CourseDetail.html?id=" + mData.get(position).getId());
    }

    @Override
    public void onVisibilityChanged(boolean visibleToUser) {
        super.onVisibilityChanged(visibleToUser);
        // Without a view there is nothing to load into, so a pending refresh waits for a later
        // visibility change.
        if (!isCreateView) {
            return;
        }
        if (visibleToUser) {
            if (needRefresh) {
                needRefresh = false;
                getData();
            }
        }
    }

    public void setSearchText(String text) {
        searchText = text;
        // Resetting to page 1 and clearing the list right away removes the old results and makes
        // the next response replace rows rather than append them.
        page = 1;
        mData.clear();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        if (isCreateView && visible) {
            getData();
        } else {
            needRefresh = true;
        }
    }
}
