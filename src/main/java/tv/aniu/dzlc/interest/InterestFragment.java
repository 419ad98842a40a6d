/*
 * Shows interest posts in a three-column grid, loading them page by page through getInterestList.
 * When created through getInstance, the fragment carries a uid argument, and the list is limited
 * to that teacher with sortFlag "1". Tapping a post sends a logged-in user to
 * InterestDetailActivity with the full loaded list and the tapped position; anyone else gets the
 * login prompt instead.
 */
package tv.aniu.dzlc.interest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.InterestListBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.BaseRecyclerFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.widget.ptrlib.widget.PtrRecyclerView;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;

public class InterestFragment extends BaseRecyclerFragment<InterestListBean.InterestBean> {
    /**
     * This is the gap between columns: the screen width minus two 16dp side margins and three
     * 108dp columns, split over two gaps. At density 3 on a 1080px screen, (1080 - 96 - 972) / 2 =
     * 6px. It is computed once, when the instance is created.
     */
    private int span = (DisplayUtil.getDisplayWidth()
            - DisplayUtil.dip2px(16 * 2)
            - DisplayUtil.dip2px(108 * 3)) / 2;

    /**
     * onPreRefresh runs before reload so the base class can reset paging before the first page is
     * requested again.
     */
    private void refreshData() {
        onPreRefresh();
        reload();
    }

    /**
     * The uid is stored in the arguments, and any non-null arguments switch getData and
     * onItemClick into teacher mode.
     */
    public static InterestFragment getInstance(String uid) {
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        InterestFragment interestFragment = new InterestFragment();
        interestFragment.setArguments(bundle);
        return interestFragment;
    }

    @Override
    protected void getData() {
        loadingDialog();
        HashMap<String, String > params = new HashMap<>();
        // With no arguments, there is no teacherId and sortFlag is "0".
        if (null != getArguments()) {
            params.put("teacherId", getArguments().getString("uid"));
            params.put("sortFlag", "1");
        } else {
            params.put("sortFlag", "0");
        }
        params.put("pageNo",  String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getInterestList(params)
                .execute(new Callback4Data<InterestListBean>() {
                    @Override
                    public void onResponse(InterestListBean bean) {
                        super.onResponse(bean);
                        List<InterestListBean.InterestBean> interestBeans = bean.getList();

                        if (null != interestBeans && !interestBeans.isEmpty()) {
                            // Only a first-page result replaces the list; later pages append to
                            // it. An empty or null result leaves the existing items untouched.
                            if (page == 1) {
                                mData.clear();
                            }
                            mData.addAll(interestBeans);
                            // More pages are assumed only when a full page came back. For example,
                            // 8 items with pageSize 10 stops further loading.
                            canLoadMore = interestBeans.size() >= pageSize;
                            mAdapter.notifyDataSetChanged();
                        } else {
                            canLoadMore = false;
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        closeLoadingDialog();
                        mPtrRecyclerView.onRefreshComplete();

                        setCurrentState(mData.isEmpty()
                                ? mEmptyState
                                : mNormalState);
                    }
                });
    }

    @Override
    protected BaseRecyclerAdapter<InterestListBean.InterestBean> initAdapter() {
        return new InterestAdapter(mContext, mData);
    }

    @Override
    protected void initView(View view) {
        mPtrRecyclerView = view.findViewById(tv.aniu.dzlc.common.R.id.ptrRecyclerView);
        mPtrRecyclerView.setPrtBgColor(R.color.color_FFFFFF_100);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mPtrRecyclerView.getLayoutParams();
        params.leftMargin = DisplayUtil.dip2px(16);
        params.topMargin = DisplayUtil.dip2px(8);
        mPtrRecyclerView.setPadding(0, 0, 0, DisplayUtil.dip2px(8));
        mPtrRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        mPtrRecyclerView.showShimmerAdapter();
        mPtrRecyclerView.setAdapterOnLoadMore(mAdapter, mLoadMoreListener);
        // Pull-to-refresh is switched off here, so the refresh listener below fires only if
        // another part of the code turns canRefresh back on.
        mPtrRecyclerView.canRefresh = false;
        mPtrRecyclerView.setOnRefreshListener(() -> refreshData());
    }

    @Override
    public void onItemClick(View view, int position) {
        if (!UserManager.getInstance().isLogined()) {
            LoginManager.getInstance().showLogin(getContext());
        } else {
            // The whole loaded list is passed as one Serializable extra, so mData must be a
            // Serializable list or the cast throws. The detail screen is told which page comes
            // next, page + 1.
            Intent intent = new Intent(activity, InterestDetailActivity.class)
                    .putExtra("data", (Serializable) mData)
                    .putExtra("index", position)
                    .putExtra("page", page+1);
            if (null != getArguments()) {
                intent.putExtra("uid", getArguments().getString("uid"));
            }

            startActivity(intent);
        }
    }
}
