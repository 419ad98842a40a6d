/*
 * Shows a paged list of courses of type "3" and opens a course's web page when a row is tapped.
 * getData builds the query from the base class's page and pageSize, the current search text, an
 * optional expert id and the logged-in uid. Its callback merges the "wyk" list into mData,
 * clearing the list first on page 1. setSearchText resets paging and then either loads at once or
 * sets needRefresh. onVisibilityChanged consumes needRefresh the next time the fragment becomes
 * visible after its view exists.
 */
package tv.aniu.dzlc.specialcourse;

import android.text.TextUtils;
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
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;

public class AniuCollegeFragment extends BaseRecyclerFragment<ANCourseBean> {

    /**
     * Sent as the types parameter. It is protected so the guest subclass queries the same type.
     */
    protected final String WU_YUAN_TYPE = "3";

    private String searchText = "";
    /**
     * expertUids is sent only when this is non-empty.
     */
    private String guestId = "";
    /**
     * Set when a search arrives while the view is absent or hidden, so that load is deferred
     * rather than dropped.
     */
    private boolean needRefresh = false;

    @Override
    protected void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNo", String.valueOf(page));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("types", WU_YUAN_TYPE);
        map.put("keyword", searchText);
        if (!TextUtils.isEmpty(guestId)){
            map.put("expertUids", guestId);
        }
        if (UserManager.getInstance().isLogined()) {
            map.put("aniuUid", UserManager.getInstance().getAniuUid());
        }
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getAnCourseList(map)
                .execute(new Callback4Data<Map<String, List<ANCourseBean>>>() {
            @Override
            public void onResponse(Map<String, List<ANCourseBean>> data) {
                super.onResponse(data);
                if (data != null && !data.isEmpty()) {
                    List<ANCourseBean> wdk = data.get("wyk");
                    // An empty page stops paging but keeps the rows already shown. For example, if
                    // page 3 returns nothing, pages 1 and 2 stay on screen.
                    if (wdk.isEmpty()) {
                        canLoadMore = false;
                        mAdapter.notifyDataSetChanged();
                        return;
                    }

                    // Page 1 is a fresh load or refresh, so old rows are dropped first; later
                    // pages append.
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
                setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
                mPtrRecyclerView.onRefreshComplete();
                closeLoadingDialog();
            }
        });
    }

    @Override
    protected BaseRecyclerAdapter<ANCourseBean> initAdapter() {
        return new AniuCollegeAdapter(mContext, mData);
    }

    @Override
    public void onItemClick(View view, int position) {
        // A user who is not logged in gets the login screen, and the tap is dropped rather than
        // replayed after login.
        if (!UserManager.getInstance().isLogined()){
            LoginManager.getInstance().showLogin(activity);
            return;
        }

        // For example, id 42 gives AN_HOST + "/anzt/collegeVideo.html?id=42#/".
        String detailUrl = AppConstant.AN_HOST + "/anzt/collegeVideo.html?id=" + mData.get(position).getId()+"#/";
        IntentUtil.openActivity(mContext, detailUrl);
    }

    @Override
    public void onVisibilityChanged(boolean visibleToUser) {
        super.onVisibilityChanged(visibleToUser);
        // Before the view exists there is no list to fill, so needRefresh stays set until a later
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

    public void setSearchText(String text){
        searchText = text;
        // Clearing and notifying right away removes the old results before the new query returns.
        // Page 1 also makes the callback replace rows instead of appending them.
        page = 1;
        mData.clear();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        if (isCreateView && visible) {
            getData();
        }else{
            needRefresh = true;
        }
    }
}
