/*
 * Shows the user's submitted feedback as a paged pull-to-refresh list. getData sends the user id
 * with the base class's page and pageSize. It then merges each returned page into the shared mData
 * list and sets canLoadMore and the footer from the page's size. FeedBackAdapter renders the rows
 * from that same list.
 */
package tv.aniu.dzlc.main.user.message;

import android.view.View;

import androidx.collection.ArrayMap;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.FeedBackBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.BaseRecyclerFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.CollectionUtils;
import tv.aniu.dzlc.common.util.NetworkUtil;
import tv.aniu.dzlc.user.UserManager;

public class ActionFeedBackFragment extends BaseRecyclerFragment<FeedBackBean.DataBean.ListBean> {

    @Override
    protected void initView(View view) {
        super.initView(view);
        mPtrRecyclerView.setPrtBgColor(R.color.color_FFFFFF_100);
        mStateLayout.setEmptyLayoutRes(R.layout.stub_view_empty);
        mStateLayout.setEmptyText(getString(R.string.null_feedback_info));
    }

    @Override
    protected void getData() {
        // When offline, paging stops and the footer is removed before the shared error handling
        // runs, so no load-more footer stays on screen.
        if (!NetworkUtil.isNetworkAvailable(true)) {
            canLoadMore = false;
            if (mPtrRecyclerView != null) {
                mPtrRecyclerView.removeFooterView();
            }
            handleOnRequestError();
            return;
        }
        ArrayMap<String, String> mapRequest = new ArrayMap<String, String>();
        mapRequest.put("aniuUid", UserManager.getInstance().getAniuUid());
        mapRequest.put("pageSize", String.valueOf(pageSize));
        mapRequest.put("pageNo", String.valueOf(page));
        RetrofitHelper.getInstance().getApi(AnztApi.class).getFeedBack(mapRequest).execute(new Callback4Data<FeedBackBean.DataBean>() {
            @Override
            public void onResponse(FeedBackBean.DataBean data) {
                super.onResponse(data);
                List<FeedBackBean.DataBean.ListBean> dataList = data.getList();
                // An empty page ends paging. On page 1 it also empties the list so the empty state
                // shows. On a later page the existing rows stay and the footer is set to its
                // finished status.
                if (CollectionUtils.isEmpty(dataList)) {
                    if (page > 1) {
                        mPtrRecyclerView.setFooterViewStatus(true);
                    } else {
                        mData.clear();
                    }
                    canLoadMore = false;
                } else {
                    // A full page means more may follow, so the footer is added; a short page is
                    // the last one. Example with pageSize 20: page 3 returning 7 rows appends
                    // them, sets canLoadMore false and marks the footer finished.
                    if (page == 1) {
                        mData.clear();
                    }
                    mData.addAll(dataList);
                    if (dataList.size() == pageSize) {
                        mPtrRecyclerView.addFooterView();
                    } else {
                        canLoadMore = false;
                        if (page > 1) {
                            mPtrRecyclerView.setFooterViewStatus(true);
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
                // The state is chosen from the merged list, not from this page, so an empty later
                // page still shows the earlier rows.
                setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
            }

            @Override
            public void onAfter() {
                closeLoadingDialog();
                mPtrRecyclerView.onRefreshComplete();
            }

            @Override
            public void onError(@NotNull BaseResponse response) {
                toast(response.getMsg());
                handleOnRequestError();
            }

        });
    }

    @Override
    protected BaseRecyclerAdapter<FeedBackBean.DataBean.ListBean> initAdapter() {
        return new FeedBackAdapter(mContext, mData);
    }

    @Override
    public void onItemClick(View view, int i) {

    }
}
