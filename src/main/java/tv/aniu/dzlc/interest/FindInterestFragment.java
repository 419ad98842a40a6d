/*
 * Shows the public interest course list in a two-column pull-to-refresh grid, with up to six
 * recommended courses placed ahead of the regular ones. getData runs in two phases keyed on
 * loadRecommend. The first call fetches the recommended list, tags and appends each item, and from
 * its onAfter sets the flag and calls getData again for the regular page. Later calls, including
 * load-more, fetch only regular pages. reload resets the list, the count and the flag, so a
 * refresh repeats both phases.
 */
package tv.aniu.dzlc.interest;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import tv.aniu.dzlc.bean.InterestListBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.BaseRecyclerFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;

public class FindInterestFragment
    extends BaseRecyclerFragment<InterestListBean.InterestBean> {

  private boolean loadRecommend = false;
  private int recommendCount = 0;

  @Override
  protected void initView(View view) {
    mPtrRecyclerView = view.findViewById(tv.aniu.dzlc.common.R.id.ptrRecyclerView);
    mPtrRecyclerView.setPrtBgColor(tv.aniu.dzlc.R.color.color_FFFFFF_100);
    LinearLayout.LayoutParams marParam = (LinearLayout.LayoutParams) mPtrRecyclerView.getLayoutParams();
    marParam.leftMargin = DisplayUtil.dip2px(16);
    marParam.topMargin = DisplayUtil.dip2px(8);
    mPtrRecyclerView
        .setPadding(0, 0, 0, DisplayUtil.dip2px(8));
    mPtrRecyclerView.setLayoutManager(
        new GridLayoutManager(this.activity, 2));
    mPtrRecyclerView.showShimmerAdapter();
    mPtrRecyclerView.setAdapterOnLoadMore(this.mAdapter, this.mLoadMoreListener);
    mPtrRecyclerView.canRefresh = true;
    mPtrRecyclerView.setOnRefreshListener(() -> pullRefresh4());
  }

  private void pullRefresh4() {
    onPreRefresh();
    reload();
  }

  @Override
  public void reload() {
    mData.clear();
    // Resetting loadRecommend makes the next getData fetch the recommended items again; without it
    // a refresh would show only regular rows.
    recommendCount = 0;
    loadRecommend = false;
    super.reload();
  }

  @Override
  protected BaseRecyclerAdapter<InterestListBean.InterestBean> initAdapter() {
    return new FindInterestAdapter(mContext, mData);
  }

  @Override
  protected void getData() {
    // Recommended items are fetched once, then the regular list follows.
    if (!loadRecommend) {
      HashMap<String, String> bizParams = new HashMap<>();
      // Recommended items always come from page 1, with at most 6 per request.
      bizParams.put("pageNo", "1");
      bizParams.put("pageSize", "6");
      RetrofitHelper.getInstance()
          .getNewApi(AnztApi.class)
          .getRecommendList(bizParams)
          .execute(new Callback4List<InterestListBean.InterestBean>() {
            @Override
            public void onAfter() {
              super.onAfter();
              // The flag is set in onAfter, so the chain moves on to the regular page even when
              // the recommended reply is null or empty and onResponse adds nothing.
              loadRecommend = true;
              getData();
            }

            @Override
            public void onResponse(List<InterestListBean.InterestBean> response) {
              super.onResponse(response);
              if (null != response && !response.isEmpty()) {
                // recommendCount records how many leading rows are recommended: 6 recommended
                // followed by 10 regular gives 16 rows, with the regular ones starting at index 6.
                recommendCount = response.size();
                for (InterestListBean.InterestBean bean : response) {
                  // This flag is what makes FindInterestAdapter show the top badge.
                  bean.setRecommend(1);
                }
                mData.addAll(response);
              }
            }
          });
    } else {
      HashMap<String, String> bizParams = new HashMap<>();
      bizParams.put("sortFlag", "0");
      bizParams.put("pageNo", String.valueOf(page));
      bizParams.put("pageSize", String.valueOf(pageSize));
      RetrofitHelper.getInstance()
          .getNewApi(AnztApi.class)
          .getInterestList(bizParams)
          .execute(new Callback4Data<InterestListBean>() {
            @Override
            public void onResponse(InterestListBean response) {
              super.onResponse(response);
              List<InterestListBean.InterestBean> list = response.getList();
              if (null != list && !list.isEmpty()) {
                mData.addAll(list);
                // Paging stays open only on a full page: with pageSize 10, a reply of 4 items ends
                // load-more.
                canLoadMore = list.size() >= pageSize;
                mAdapter.notifyDataSetChanged();
              } else {
                canLoadMore = false;
              }
            }

            @Override
            public void onAfter() {
              super.onAfter();
              closeLoadingDialog();
              // The adapter is notified again here, so rows appended in the recommended phase are
              // shown even when the regular page is empty.
              mAdapter.notifyDataSetChanged();
              mPtrRecyclerView.onRefreshComplete();
              setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
            }
          });
    }

  }

  @Override
  public void onItemClick(View view, int position) {
    if (!UserManager.getInstance().isLogined()) {
      LoginManager.getInstance().showLogin(getContext());
    } else {
      // recommendCount travels with the list because its first recommendCount entries are
      // recommended rows rather than part of the regular paging; page + 1 is the next regular
      // page.
      startActivity(new Intent(activity, InterestDetailActivity.class)
          .putExtra("data", (Serializable) mData).putExtra("index", position)
          .putExtra("recommendCount", recommendCount)
          .putExtra("page", page + 1));
    }
  }

}
