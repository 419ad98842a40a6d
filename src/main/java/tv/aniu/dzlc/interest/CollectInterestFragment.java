/*
 * Lists the user's collected interests in a three-column pull-to-refresh grid, fetched page by
 * page with the user's uid. getData shows a loading dialog, replaces the list on page 1 and
 * appends on later pages. onAfter then closes the dialog, ends the refresh and chooses the empty
 * or normal state. A tap opens CollectInterestDetail with the list so far and the next page
 * number.
 */
package tv.aniu.dzlc.interest;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import java.io.Serializable;
import java.util.HashMap;

import tv.aniu.dzlc.bean.CollectInterestBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.BaseRecyclerFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.widget.ptrlib.widget.PtrRecyclerView;
import tv.aniu.dzlc.user.UserManager;

public class CollectInterestFragment extends BaseRecyclerFragment<CollectInterestBean.CollectInterest> {

  @Override
  protected void initView(View view) {
    mPtrRecyclerView = (PtrRecyclerView) view.findViewById(tv.aniu.dzlc.common.R.id.ptrRecyclerView);
    mPtrRecyclerView.setPrtBgColor(tv.aniu.dzlc.R.color.color_FFFFFF_100);
    LinearLayout.LayoutParams marParam = (LinearLayout.LayoutParams) mPtrRecyclerView.getLayoutParams();
    marParam.leftMargin = DisplayUtil.dip2px(16);
    marParam.topMargin = DisplayUtil.dip2px(8);
    mPtrRecyclerView
        .setPadding(0, 0, 0, DisplayUtil.dip2px(8));
    mPtrRecyclerView.setLayoutManager(
        new GridLayoutManager(this.activity, 3));
    mPtrRecyclerView.showShimmerAdapter();
    mPtrRecyclerView.setAdapterOnLoadMore(this.mAdapter, this.mLoadMoreListener);
    mPtrRecyclerView.canRefresh = true;
    mPtrRecyclerView.setOnRefreshListener(() -> pullRefresh3());
  }

  private void pullRefresh3() {
    onPreRefresh();
    // reload is not overridden here, so the page 1 branch in getData is what drops the old rows on
    // refresh.
    reload();
  }

  @Override
  protected BaseRecyclerAdapter<CollectInterestBean.CollectInterest> initAdapter() {
    return new CollectInterestAdapter(activity, mData);
  }

  @Override
  protected void getData() {
    loadingDialog();
    HashMap<String, String> bizParams = new HashMap<>();
    bizParams.put("aniuUid", UserManager.getInstance().getAniuUid());
    bizParams.put("pageNo", String.valueOf(page));
    bizParams.put("pageSize", String.valueOf(pageSize));
    RetrofitHelper.getInstance()
        .getNewApi(AnztApi.class)
        .getCollectInterest(bizParams)
        .execute(new Callback4Data<CollectInterestBean>() {
          @Override
          public void onResponse(CollectInterestBean response) {
            super.onResponse(response);
            if (null != response && null != response.getList() && !response
                .getList().isEmpty()) {
              // Page 1 replaces the list rather than appending to it, so a refresh shows no
              // duplicates.
              if (page == 1) {
                mData.clear();
              }
              mData.addAll(response.getList());
              mAdapter.notifyDataSetChanged();
            } else {
              // An empty response ends paging; an empty page 1 also clears the old list.
              if (page == 1 && null != response) {
                mData.clear();
                mAdapter.notifyDataSetChanged();
              }
              canLoadMore = false;
            }
          }

          @Override
          public void onAfter() {
            super.onAfter();
            closeLoadingDialog();
            mPtrRecyclerView.onRefreshComplete();
            setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
          }
        });
  }

  @Override
  public void onItemClick(View view, int position) {
    // No login check is made before opening the detail screen. page + 1 tells that screen which
    // collection page to request next.
    startActivity(new Intent(activity, CollectInterestDetail.class)
        .putExtra("data", (Serializable) mData).putExtra("page", page + 1)
        .putExtra("index", position));
  }

}
