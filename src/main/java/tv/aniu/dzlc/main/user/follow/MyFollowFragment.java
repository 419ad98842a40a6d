/*
 * Loads the signed-in user's followed guests page by page into the pull-to-refresh list inherited
 * from BaseRecyclerFragment. getData asks for the page held in page with pageSize items.
 * onResponse merges the result into mData, moves the footer, updates canLoadMore and switches
 * between the empty and normal states. onAfter closes the loading dialog and ends the refresh.
 * Tapping a row opens that guest's home page.
 */
package tv.aniu.dzlc.main.user.follow;

import android.os.Bundle;
import android.view.View;

import java.util.TreeMap;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.bean.AttentionGuestBean;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.BaseRecyclerFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.CollectionUtils;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.NetworkUtil;
import tv.aniu.dzlc.user.UserManager;

public class MyFollowFragment extends BaseRecyclerFragment<AttentionGuestBean.AttentionGuest> {

    @Override
    protected void getData() {
        // When offline, no request is sent. Paging stops, the footer is removed, and
        // handleOnRequestError takes over. The list view is null-checked here, unlike in the
        // callbacks.
        if (!NetworkUtil.isNetworkAvailable(true)) {
            canLoadMore = false;
            if (mPtrRecyclerView != null) {
                mPtrRecyclerView.removeFooterView();
            }
            handleOnRequestError();
            return;
        }
        // A TreeMap keeps the parameters sorted by key.
        TreeMap<String, String> parameters = new TreeMap<>();
        parameters.put("aniuUid", UserManager.getInstance().getAniuUid());
        parameters.put("pageNo", String.valueOf(page));
        parameters.put("pageSize", String.valueOf(pageSize));
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getMyGuestUser(parameters).execute(new Callback4Data<AttentionGuestBean>() {
            @Override
            public void onResponse(AttentionGuestBean data) {
                // Each callback returns early once the host has finished or the fragment has
                // detached, so no view is touched after that.
                if (isHostFinishOrSelfDetach())
                    return;
                // Empty result: on a later page the footer is set to its end status, and on page 1
                // the list is cleared so stale rows do not remain. Paging stops in both cases.
                if (CollectionUtils.isEmpty(data.getList())) {
                    if (page > 1) {
                        mPtrRecyclerView.setFooterViewStatus(true);
                    } else {
                        mData.clear();
                    }
                    canLoadMore = false;
                } else {
                    // Page 1 replaces the list, and later pages append to it.
                    if (page == 1) {
                        mData.clear();
                    }
                    for (AttentionGuestBean.AttentionGuest bean : data.getList()) {
                        if (bean != null) {
                            // Every entry here is already followed, so the follow flag is set
                            // before the adapter sees it. Null entries are skipped.
                            bean.setFollow(true);
                            mData.add(bean);
                        }
                    }
                    // The size check counts null entries too. Example with pageSize 20: 20 items
                    // adds the footer, while 13 items stops paging and either sets the footer's
                    // end status from page 2 on or removes it on page 1.
                    if (data.getList().size() == pageSize) {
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
                mAdapter.notifyDataSetChanged();
                // An empty list after an empty page 1 shows the empty layout configured in
                // initView.
                setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
            }

            @Override
            public void onAfter() {
                if (isHostFinishOrSelfDetach())
                    return;
                closeLoadingDialog();
                mPtrRecyclerView.onRefreshComplete();
            }

            @Override
            public void onError(@NotNull BaseResponse response) {
                if (isHostFinishOrSelfDetach())
                    return;
                toast(response.getMsg());
                handleOnRequestError();
            }
        });
    }

    @Override
    protected BaseRecyclerAdapter<AttentionGuestBean.AttentionGuest> initAdapter() {
        return new AttentionAdapter(mContext, mData, 1);
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        // Both calls run after super.initView, which must have prepared mStateLayout.
        mStateLayout.setEmptyLayoutRes(tv.aniu.dzlc.R.layout.stub_view_empty);
        mStateLayout.setEmptyText(getString(tv.aniu.dzlc.R.string.null_follow_info));
    }

    @Override
    public void onItemClick(View v, int position) {
        // The guest's aniuUid and numeric userId are passed as the guestId and uid extras. The
        // route is APPLABEL followed by ://guest_home.
        AttentionGuestBean.AttentionGuest attentionGuest = mData.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("guestId", attentionGuest.getAniuUid());
        bundle.putString("uid", String.valueOf(attentionGuest.getUserId()));
        IntentUtil.openActivity(mContext, String.format("%s://%s", BaseApp.Config.APPLABEL, "guest_home"), bundle);
    }
}
