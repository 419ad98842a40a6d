/*
 * Loads the signed-in user's collected courses page by page and shows them through
 * CollectionClassAdapter over the base fragment's mData list. getData sends the user id, page size
 * and page number. Its callback replaces mData on page 1 and appends on later pages, then updates
 * the footer, canLoadMore and the empty or normal state before notifying the adapter. The base
 * class supplies page, pageSize, canLoadMore, mPtrRecyclerView and mStateLayout, and this class
 * never advances page itself. An item click opens the course detail web page with the collected
 * course's id, type and bought flag.
 */
package tv.aniu.dzlc.dzcj.university.classes;

import android.view.View;

import java.util.List;
import java.util.TreeMap;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.bean.CpllectionClassBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.BaseRecyclerFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.CollectionUtils;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.widget.ptrlib.widget.SwipeItemLayout;
import tv.aniu.dzlc.user.UserManager;

/**
 * 收藏的课程列表
 */
public class CollectionClassFragment extends BaseRecyclerFragment<CpllectionClassBean.DataBean.ContentBean> {
    @Override
    protected void getData() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        params.put("pagesize", String.valueOf(pageSize));
        params.put("pageno", String.valueOf(page));
        RetrofitHelper.getInstance().getApi(AnztApi.class).getCourseCollectList(params).execute(new Callback4Data<CpllectionClassBean.DataBean>() {
            @Override
            public void onResponse(CpllectionClassBean.DataBean data) {
                super.onResponse(data);
                List<CpllectionClassBean.DataBean.ContentBean> contentBeanList = data.getContent();
                // A result that arrives after the host has finished or the fragment has detached
                // is dropped before any view is touched.
                if (isHostFinishOrSelfDetach()) return;
                // An empty page ends paging. After page 1 the footer shows its end status, and on
                // page 1 the list is cleared and the footer removed.
                if (CollectionUtils.isEmpty(contentBeanList)) {
                    if (page > 1) {
                        mPtrRecyclerView.setFooterViewStatus(true);
                    } else {
                        mData.clear();
                        mPtrRecyclerView.removeFooterView();
                    }
                    canLoadMore = false;
                } else {
                    if (page == 1) {
                        mData.clear();
                    }
                    mData.addAll(contentBeanList);
                    // A full page may have more after it, so the load-more footer is added. A
                    // short page ends paging: with a pageSize of 10, for example, 7 items on page
                    // 3 set canLoadMore false and show the footer's end status.
                    if (contentBeanList.size() == pageSize) {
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
                // The state follows the whole accumulated list, not the latest page, so an empty
                // later page still leaves the normal state.
                setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onAfter() {
                if (isHostFinishOrSelfDetach()) return;
                closeLoadingDialog();
                mPtrRecyclerView.onRefreshComplete();
            }

            @Override
            public void onError(@NotNull BaseResponse resp) {
                // On error the loaded items stay, and only the empty or normal state is refreshed.
                if (isHostFinishOrSelfDetach()) return;
                setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
            }
        });
    }

    @Override
    protected BaseRecyclerAdapter< CpllectionClassBean.DataBean.ContentBean> initAdapter() {
        return new CollectionClassAdapter(mContext, mData);
    }

    @Override
    protected void initView(View mContentView) {
        super.initView(mContentView);
        // Horizontal drags do not start pull-to-refresh, and the swipe touch listener lets rows
        // built on SwipeItemLayout slide sideways.
        mPtrRecyclerView.disableWhenHorizontalMove(true);
        mPtrRecyclerView.getRefreshableView().addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(mContext));
        // The empty layout and text come from the tv.aniu.dzlc resources, not from this module's
        // R.
        mStateLayout.setEmptyLayoutRes(tv.aniu.dzlc.R.layout.stub_view_empty);
        mStateLayout.setEmptyText(getString(tv.aniu.dzlc.R.string.null_classes_info));
    }

    @Override
    public void onItemClick(View view, int position) {
        // Positions outside mData are ignored, so the click does nothing for them.
        if (CollectionUtils.isItemInCollection(position, mData)) {
            CpllectionClassBean.DataBean.ContentBean classesBean = mData.get(position);

            IntentUtil.openActivity(mContext,AppConstant.DZ_HOST + "android/CourseDetail.html?id=" + classesBean.getClassid() + "&type="  + classesBean.getStype() +"&hasBuy="+classesBean.getHasBuy() );
        }
    }
}
