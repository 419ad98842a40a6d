/*
 * Shows the current user's collected short posts as a paged, pull-to-refresh list backed by the
 * base fragment's mData and page. getData requests one page using the user id and the page number.
 * Its callback replaces the list on page 1, appends on later pages and stops paging when a page
 * comes back empty. Tapping a row opens the transcript detail screen for that entry's id.
 */
package tv.aniu.dzlc.main.user.saysay;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;

import tv.aniu.dzlc.aniutranscripts.TranscriptDetailActivity;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.BaseRecyclerFragment;
import tv.aniu.dzlc.common.bean.NewCollectsBean;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.CollectionUtils;
import tv.aniu.dzlc.common.widget.ptrlib.widget.SwipeItemLayout;
import tv.aniu.dzlc.user.UserManager;

public class CollectionSaysayFragment extends BaseRecyclerFragment<NewCollectsBean.DataBean.ListBean> {

    @Override
    protected BaseRecyclerAdapter<NewCollectsBean.DataBean.ListBean> initAdapter() {
        return new CollectionSaysayAdapter(getActivity(), mData);
    }


    @Override
    protected void initView(View view) {
        super.initView(view);
        // Keeps horizontal moves from starting the pull gesture, so sideways swipes on rows reach
        // the swipe-item touch listener added next.
        mPtrRecyclerView.disableWhenHorizontalMove(true);
        mPtrRecyclerView.getRefreshableView().addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(mContext));


        // The empty view, with the "no saysay" text, is what the callbacks below switch to when no
        // rows have been loaded.
        mStateLayout.setEmptyLayoutRes(tv.aniu.dzlc.R.layout.stub_view_empty);
        mStateLayout.setEmptyText(getString(tv.aniu.dzlc.R.string.null_saysay_info));

    }


    @Override
    protected void getData() {
        loadingDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        params.put("pageNo", String.valueOf(page));
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getCollectList(params)
                .execute(new Callback4Data<NewCollectsBean.DataBean>() {
                    @Override
                    public void onResponse(NewCollectsBean.DataBean response) {
                        mPtrRecyclerView.canRefresh = false;
                        // An empty page ends paging, so no more load-more requests are made. The
                        // empty view shows only if earlier pages loaded nothing; otherwise the
                        // rows already loaded stay visible.
                        if (response == null || response.getList().isEmpty()) {
                            canLoadMore = false;
                            setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
                            closeLoadingDialog();
                        } else {
                            // Page 1 is a refresh, so old rows are dropped before the new page is
                            // added. For example, refreshing after three pages leaves only page
                            // 1's rows.
                            if (page == 1) {
                                mData.clear();
                            }
                            mData.addAll(response.getList());
                            mAdapter.notifyDataSetChanged();
                        }
                    }


                    @Override
                    public void onAfter() {
                        super.onAfter();
                        // Closes the loading dialog after the response is handled, including the
                        // non-empty branch of onResponse, which does not close it itself.
                        closeLoadingDialog();
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        super.onError(response);
                        // On failure the pull indicator is stopped. The list then shows the empty
                        // or normal state depending on whether any rows are already present.
                        mPtrRecyclerView.onRefreshComplete();
                        closeLoadingDialog();
                        setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
                    }
                });
    }

    @Override
    public void onItemClick(View view, int position) {
        // Opens the detail screen only when CollectionUtils accepts the position for mData. The
        // entry's dataId is passed as a string extra under "id".
        if (CollectionUtils.isItemInCollection(position, mData)) {
            startActivity(new Intent(getContext(), TranscriptDetailActivity.class)
                    .putExtra("id", String.valueOf(mData.get(position).getDataId())));
        }
    }
}
