/*
 * Lists the users the signed-in user follows, in a refreshable, paged recycler list. Each page
 * takes two requests. First the follow records of dataType 666 are read for the current page. Then
 * their data ids are joined with commas as "aniuUids" and the matching users are fetched. Page 1
 * replaces the list, and later pages append to it. Tapping an item does nothing.
 */
package tv.aniu.dzlc.community.activity;

import android.view.View;

import java.util.HashMap;
import java.util.List;

import tv.aniu.dzlc.bean.CommunityCollectBean;
import tv.aniu.dzlc.bean.CommunityCollectUser;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerActivity;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.community.adapter.UserCollectUserAdapter;
import tv.aniu.dzlc.user.UserManager;

public class UserCollectUserActivity extends BaseRecyclerActivity<CommunityCollectUser> {

    private void getCollectUser(String aniuUids) {
        // Holds only the single "aniuUids" entry.
        HashMap<String, String> params = new HashMap<>(1);
        params.put("aniuUids", aniuUids);
        RetrofitHelper.getInstance()
                .getNewApi(AnztApi.class)
                .getCollectUser(params)
                .execute(new Callback4List<CommunityCollectUser>() {
                    @Override
                    public void onResponse(List<CommunityCollectUser> BaseListResponse) {
                        super.onResponse(BaseListResponse);
                        // A null or empty user list changes nothing, so on page 1 the previous
                        // items stay on screen.
                        if (BaseListResponse != null && !BaseListResponse.isEmpty()) {
                            if (page == 1) {
                                mData.clear();
                            }
                            mData.addAll(BaseListResponse);
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        closeLoadingDialog();
                        // Runs after success or failure, so the dialog and refresh spinner are
                        // always closed and the state matches the list.
                        setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
                        mPtrRecyclerView.onRefreshComplete();
                    }
                });
    }

    @Override
    protected void getData() {
        loadingDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        params.put("dataType", "666");
        params.put("pageNo", String.valueOf(page));
        RetrofitHelper.getInstance()
                .getNewApi(AnztApi.class)
                .getAttentionList(params)
                .execute(new Callback4Data<CommunityCollectBean>() {
                    @Override
                    public void onResponse(CommunityCollectBean mData) {
                        super.onResponse(mData);
                        // An empty follow page stops paging; on page 1 the list is cleared first,
                        // so the empty state appears.
                        if (mData == null || mData.getList() == null || mData.getList().isEmpty()) {
                            canLoadMore = false;
                            closeLoadingDialog();
                            if (page == 1) {
                                // The callback parameter mData hides the activity's list, so the
                                // field is reached through the class name.
                                UserCollectUserActivity.this.mData.clear();
                                mAdapter.notifyDataSetChanged();
                            }
                            setCurrentState(UserCollectUserActivity.this.mData.isEmpty() ? mEmptyState : mNormalState);
                            mPtrRecyclerView.onRefreshComplete();
                            return;
                        }
                        StringBuilder aniuUids = new StringBuilder();
                        for (CommunityCollectBean.CollectBean list : mData.getList()) {
                            aniuUids.append(list.getDataId()).append(",");
                        }
                        // Removes the trailing comma, e.g. uids 12 and 40 become "12,40"; the loop
                        // ran at least once, so the builder is never empty here.
                        getCollectUser(aniuUids.deleteCharAt(aniuUids.length() - 1).toString());
                    }

                    @Override
                    public void onError(BaseResponse BaseResponse) {
                        super.onError(BaseResponse);
                        // Here mData is the activity's list, since onResponse's parameter is not
                        // in scope; a failed follow request shows empty or normal to match what is
                        // listed.
                        setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
                    }
                });
    }

    /**
     * Tapping a followed user has no effect.
     */
    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    protected BaseRecyclerAdapter<CommunityCollectUser> initAdapter() {
        return new UserCollectUserAdapter(this, mData);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("我关注的用户");
        // Turns on pull-to-refresh for this list.
        mPtrRecyclerView.canRefresh = true;
    }
}
