/*
 * Loads the user's activity feed page by page from the news endpoint into the inherited list, and
 * opens an entry's link when a row is tapped. getData checks the network, then sends the user ids,
 * page size and page number. The callback clears or appends mData, updates the footer and
 * canLoadMore, then picks the empty or normal state. The paging logic is the same as in the
 * feedback list fragment; only the endpoint, bean type, empty text and tap handling differ.
 */
package tv.aniu.dzlc.main.user.action;

import android.util.ArrayMap;
import android.view.View;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.ActionBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.BaseRecyclerFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.ZjtApi;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Content;
import tv.aniu.dzlc.common.util.CollectionUtils;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.NetworkUtil;
import tv.aniu.dzlc.user.NzUtils;
import tv.aniu.dzlc.user.UserManager;

public class ActionMessageFragment extends BaseRecyclerFragment<ActionBean> {
    @Override
    protected void initView(View view) {
        super.initView(view);
        mPtrRecyclerView.setPrtBgColor(R.color.white);
        mStateLayout.setEmptyLayoutRes(R.layout.stub_view_empty);
        mStateLayout.setEmptyText(getString(R.string.null_action_info));
    }

    @Override
    protected BaseRecyclerAdapter<ActionBean> initAdapter() {
        return new ActionMessageAdapter(mContext, mData);
    }

    @Override
    protected void getData() {
        // With no network the request is skipped: more loading is turned off, the footer is
        // removed if the list view exists, and the base error handling shows the error state.
        if (!NetworkUtil.isNetworkAvailable(true)) {
            canLoadMore = false;
            if (mPtrRecyclerView != null) {
                mPtrRecyclerView.removeFooterView();
            }
            handleOnRequestError();
            return;
        }
        // This is the platform ArrayMap, while the feedback fragment uses the androidx one; here
        // it only carries the four string parameters.
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("aniuUid", UserManager.getInstance().getAniuUid());
        map.put("uid", String.valueOf(UserManager.getInstance().getId()));
        map.put("psize", String.valueOf(pageSize));
        map.put("pno", String.valueOf(page));
        RetrofitHelper.getInstance().getApi(ZjtApi.class)
                .myNews(map)
                .execute(new Callback4Content() {
                    @Override
                    public void onResponse(Object responseBean) {
                        // The untyped content is cast to a list of action beans without a check.
                        handleListResponse((List<ActionBean>) responseBean);
                    }

                    public void handleListResponse(List<ActionBean> responseBean) {
                        // Worked example with a page size of 10: an empty page 1 clears stale rows
                        // so the empty text appears; an empty page 2 keeps the loaded rows and
                        // flags the footer as finished; either way canLoadMore becomes false.
                        if (CollectionUtils.isEmpty(responseBean)) {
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
                            mData.addAll(responseBean);
                            // Exactly 10 items means another page may exist, so the footer is
                            // added; 4 items ends paging, and on later pages the footer is marked
                            // finished.
                            if (responseBean.size() == pageSize) {
                                mPtrRecyclerView.addFooterView();
                            } else {
                                canLoadMore = false;
                                if (page > 1) {
                                    mPtrRecyclerView.setFooterViewStatus(true);
                                }
                            }
                        }
                        // The state is picked from the whole of mData after the merge, so a later
                        // empty page never shows the empty layout.
                        mAdapter.notifyDataSetChanged();
                        setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
                    }

                    @Override
                    public void onError(BaseResponse response) {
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

    @Override
    public void onItemClick(View view, int position) {
        // position indexes mData directly, so each tapped row is read as the loaded item at that
        // index. The analytics label appends the entry's URL, and IntentUtil.openActivity is given
        // that same URL to choose the screen to open.
        ActionBean data = mData.get(position);
        NzUtils.pushAction("UDE_2K2I6QZ09", "我的动态", "Tab区", "动态-" + data.getUrl());
        IntentUtil.openActivity(mContext, data.getUrl());
    }
}
