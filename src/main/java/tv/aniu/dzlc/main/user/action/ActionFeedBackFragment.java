/*
 * Loads the user's feedback entries page by page into the inherited list and adapter, showing an
 * empty-state message when nothing comes back. getData either stops at once when there is no
 * network or sends the user ids, page size and page number to the feedback endpoint. The callback
 * merges the result into mData, decides whether more pages may load and sets the normal or empty
 * state. Paging fields such as page, pageSize and canLoadMore belong to the base fragment and are
 * only read or cleared here.
 */
package tv.aniu.dzlc.main.user.action;

import android.view.View;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.FeedBackBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.BaseRecyclerFragment;
import tv.aniu.dzlc.common.http.AniuApi;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Content;
import tv.aniu.dzlc.common.util.CollectionUtils;
import tv.aniu.dzlc.common.util.NetworkUtil;
import tv.aniu.dzlc.user.UserManager;

public class ActionFeedBackFragment extends BaseRecyclerFragment<FeedBackBean> {
    @Override
    protected BaseRecyclerAdapter<FeedBackBean> initAdapter() {
        return new FeedBackAdapter(mContext, mData);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mPtrRecyclerView.setPrtBgColor(R.color.white);
        mStateLayout.setEmptyLayoutRes(R.layout.stub_view_empty);
        mStateLayout.setEmptyText(getString(R.string.null_feedback_info));
    }

    @Override
    protected void getData() {
        // Without a network, loading more is stopped, the footer removed (the null check covers
        // calls before the recycler view exists) and the base error handling runs, so no request
        // is sent.
        if (!NetworkUtil.isNetworkAvailable(true)) {
            canLoadMore = false;
            if (mPtrRecyclerView != null) {
                mPtrRecyclerView.removeFooterView();
            }
            handleOnRequestError();
            return;
        }
        // Request parameters: both user identifiers plus psize and pno, taken from the current
        // paging state.
        androidx.collection.ArrayMap<String, String> map = new androidx.collection.ArrayMap<>();
        map.put("aniuUid", UserManager.getInstance().getAniuUid());
        map.put("uid", String.valueOf(UserManager.getInstance().getId()));
        map.put("psize", String.valueOf(pageSize));
        map.put("pno", String.valueOf(page));
        RetrofitHelper.getInstance().getApi(AniuApi.class)
                .getFeedBack(map)
                .execute(new Callback4Content() {
                    @Override
                    public void onResponse(Object responseBean) {
                        // The content arrives untyped and is cast to a list of feedback beans
                        // without a check.
                        handleListResponse((List<FeedBackBean>) responseBean);
                    }

                    public void handleListResponse(List<FeedBackBean> responseBean) {
                        // Worked example with a page size of 10: an empty page 1 clears old rows
                        // so the empty state shows; an empty page 3 keeps the rows and marks the
                        // footer finished; in both cases loading more stops.
                        if (CollectionUtils.isEmpty(responseBean)) {
                            if (page > 1) {
                                mPtrRecyclerView.setFooterViewStatus(true);
                            } else {
                                mData.clear();
                            }
                            canLoadMore = false;
                        } else {
                            // Page 1 replaces old rows instead of appending. A full page (10 of
                            // 10) adds the footer for another load; a short page (say 6) stops
                            // loading, and past page 1 also marks the footer finished.
                            if (page == 1) {
                                mData.clear();
                            }
                            mData.addAll(responseBean);
                            if (responseBean.size() == pageSize) {
                                mPtrRecyclerView.addFooterView();
                            } else {
                                canLoadMore = false;
                                if (page > 1) {
                                    mPtrRecyclerView.setFooterViewStatus(true);
                                }
                            }
                        }
                        // The adapter is refreshed before the state is chosen from the merged
                        // data, not from this response alone.
                        mAdapter.notifyDataSetChanged();
                        setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
                    }

                    @Override
                    public void onError(@NotNull BaseResponse response) {
                        toast(response.getMsg());
                        handleOnRequestError();
                    }

                    @Override
                    public void onAfter() {
                        closeLoadingDialog();
                        mPtrRecyclerView.onRefreshComplete();
                    }
                });
    }

    /**
     * Feedback rows have no tap action.
     */
    @Override
    public void onItemClick(View view, int position) {

    }
}
