/*
 * Loads recommended teachers page by page into the pull-to-refresh list inherited from
 * BaseRecyclerFragment, and opens a teacher's guest home page on tap. getData sends the fixed
 * forapp value, the page number and page size, plus the user id only when signed in. onResponse
 * merges the page into mData, updates the footer and canLoadMore, and picks the empty or normal
 * state. onAfter closes the loading dialog and ends the refresh. Paging follows the same pattern
 * as the follow list, apart from the differences noted below.
 */
package tv.aniu.dzlc.main.user.follow;

import android.os.Bundle;
import android.view.View;

import java.util.TreeMap;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.bean.CommentGuestBean;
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

public class RecommendTeacherFragment extends BaseRecyclerFragment<CommentGuestBean.CommentGuest> {

    @Override
    protected void getData() {
        // Without a network no request is sent. Paging stops, the footer is removed if the list
        // exists, and handleOnRequestError takes over.
        if (!NetworkUtil.isNetworkAvailable(true)) {
            canLoadMore = false;
            if (mPtrRecyclerView != null) {
                mPtrRecyclerView.removeFooterView();
            }
            handleOnRequestError();
            return;
        }
        TreeMap<String, String> parameters = new TreeMap<>();
        parameters.put("forapp", "dzcj");
        // For a user who is not signed in, the aniuUid key is left out entirely rather than sent
        // empty.
        if (UserManager.getInstance().isLogined()) {
            parameters.put("aniuUid", UserManager.getInstance().getAniuUid());
        }
        parameters.put("pageNo", String.valueOf(page));
        parameters.put("pageSize", String.valueOf(pageSize));

        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getCommentGuest(parameters)
                .execute(new Callback4Data<CommentGuestBean>() {
                    @Override
                    public void onResponse(CommentGuestBean data) {
                        // Ignores a response that arrives after the activity has finished or the
                        // fragment has detached.
                        if (isHostFinishOrSelfDetach()) {
                            return;
                        }
                        // No results: on page 1 the list is emptied so the empty state shows, and
                        // on a later page the footer is set to its end status. Paging stops in
                        // both cases.
                        if (CollectionUtils.isEmpty(data.getContent())) {
                            if (page > 1) {
                                mPtrRecyclerView.setFooterViewStatus(true);
                            } else {
                                mData.clear();
                            }
                            canLoadMore = false;
                        } else {
                            if (page == 1) {
                                mData.clear();
                            }
                            // Entries are appended as returned, without skipping nulls or setting
                            // any follow flag.
                            mData.addAll(data.getContent());
                            // Using >= means a page longer than pageSize still keeps paging.
                            // Example with pageSize 10: 12 or 10 items add the footer, while 6
                            // items stop paging and end or remove the footer depending on the
                            // page.
                            if (data.getContent().size() >= pageSize) {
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
                        // Here the state is set before the adapter is notified, the reverse of the
                        // follow list's order.
                        setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onAfter() {
                        if (isHostFinishOrSelfDetach()) {
                            return;
                        }
                        closeLoadingDialog();
                        mPtrRecyclerView.onRefreshComplete();
                    }

                    @Override
                    public void onError(@NotNull BaseResponse response) {
                        if (isHostFinishOrSelfDetach()) {
                            return;
                        }
                        toast(response.getMsg());
                        handleOnRequestError();
                    }
                });
    }

    @Override
    protected BaseRecyclerAdapter<CommentGuestBean.CommentGuest> initAdapter() {
        return new TeacherAdapter(mContext, mData);
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        // These need super.initView to have run first, since they use mStateLayout.
        mStateLayout.setEmptyLayoutRes(tv.aniu.dzlc.R.layout.stub_view_empty);
        mStateLayout.setEmptyText(getString(tv.aniu.dzlc.R.string.null_recommmend_info));
    }

    @Override
    public void onItemClick(View v, int position) {
        // This bean's ids come from getAniuuid and getUid, and they fill the same guestId and uid
        // extras that the follow list sends for the guest_home route.
        CommentGuestBean.CommentGuest attentionGuest = mData.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("guestId", attentionGuest.getAniuuid());
        bundle.putString("uid", String.valueOf(attentionGuest.getUid()));
        IntentUtil.openActivity(mContext, String.format("%s://%s", BaseApp.Config.APPLABEL, "guest_home"), bundle);
    }
}
