/*
 * Shows the signed-in user's followed interest courses in a two-column pull-to-refresh grid,
 * paging through a course search call filtered by the user's uid. getData requests one page and
 * appends it to the shared mData list. Its onAfter callback then settles the refresh spinner, the
 * empty-or-normal state and the adapter. EventBus events drive the rest: a "userUpdated" bundle
 * triggers a full reload and an "out" tag wipes the list. Taps hand the whole list and the paging
 * position to InterestDetailActivity.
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.aniu.dzlc.bean.InterestListBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.BaseRecyclerFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;

public class AttentionFindInterestFragment
    extends BaseRecyclerFragment<InterestListBean.InterestBean> {

  private boolean loadRecommend = false;
  private int recommendCount = 0;

  @Override
  protected void initView(View view) {
    // The isRegistered guard keeps a repeated initView call from registering this subscriber
    // twice, which EventBus rejects with an exception.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    mPtrRecyclerView = view.findViewById(tv.aniu.dzlc.common.R.id.ptrRecyclerView);
    mPtrRecyclerView.setPrtBgColor(tv.aniu.dzlc.R.color.color_FFFFFF_100);
    // The cast requires the recycler view's parent to be a LinearLayout; the margins are written
    // into its existing params object.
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
    // Pull-to-refresh calls onPreRefresh and then reload, which clears the list and restarts at
    // page 1.
    mPtrRecyclerView.setOnRefreshListener(() -> pullRefresh2());
  }

  private void pullRefresh2() {
    onPreRefresh();
    reload();
  }

  @Override
  public void reload() {
    // Everything is reset before super.reload so that the next getData appends page 1 to an empty
    // list rather than to stale rows.
    mData.clear();
    recommendCount = 0;
    page = 1;
    loadRecommend = false;
    super.reload();
  }

  @Override
  protected BaseRecyclerAdapter<InterestListBean.InterestBean> initAdapter() {
    return new FindInterestAdapter(mContext, mData);
  }

  @Override
  protected void getData() {
    // A signed-out user gets the login screen and an empty list instead of a request, because the
    // query needs the user's uid.
    if (!UserManager.getInstance().isLogined()) {
      LoginManager.getInstance().showLogin(mContext);
      setCurrentState(mEmptyState);
      mData.clear();
      mAdapter.notifyDataSetChanged();
      return;
    }
    HashMap<String, String> bizParams = new HashMap<>();
    bizParams.put("sortFlag", "0");
    bizParams.put("aniuUid", UserManager.getInstance().getAniuUid());
    bizParams.put("pageNo", String.valueOf(page));
    bizParams.put("pageSize", String.valueOf(pageSize));
    RetrofitHelper.getInstance()
        .getNewApi(AnztApi.class)
        .searchHaoKanCourseOfAttention(bizParams)
        .execute(new Callback4Data<InterestListBean>() {
          @Override
          public void onResponse(InterestListBean response) {
            super.onResponse(response);
            List<InterestListBean.InterestBean> list = response.getList();
            // A full page (size at least pageSize) leaves paging open, and a short or empty page
            // ends it: with pageSize 10, a reply of 7 items sets canLoadMore to false.
            if (null != list && !list.isEmpty()) {
              mData.addAll(list);
              canLoadMore = list.size() >= pageSize;
            } else {
              canLoadMore = false;
            }
          }

          @Override
          public void onError(BaseResponse response) {
            super.onError(response);
          }

          // The state is chosen from mData as a whole, so an empty page after earlier pages still
          // shows the normal state.
          @Override
          public void onAfter() {
            super.onAfter();
            closeLoadingDialog();
            mPtrRecyclerView.onRefreshComplete();
            setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
            mAdapter.notifyDataSetChanged();
          }
        });
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onItemClick(View view, int position) {
    if (!UserManager.getInstance().isLogined()) {
      LoginManager.getInstance().showLogin(getContext());
    } else {
      // The full list, the tapped position, the recommended count and page + 1 are passed along,
      // so the detail screen holds the same items and the next page number.
      startActivity(new Intent(activity, InterestDetailActivity.class)
          .putExtra("data", (Serializable) mData).putExtra("index", position)
          .putExtra("recommendCount", recommendCount)
          .putExtra("page", page + 1));
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(Bundle bundle) {
    // Only bundles whose "action" is "userUpdated" reload; other bundles posted on the bus are
    // ignored.
    if ("userUpdated".equals(bundle.getString("action"))) {
      reload();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventOut(BaseEventBusBean baseEventBusBean) {
    if (baseEventBusBean == null) {
      return;
    }
    // The "out" tag empties the list and shows the empty state without making any request.
    if (baseEventBusBean.tag.equals("out")) {
      setCurrentState(mEmptyState);
      mData.clear();
      mAdapter.notifyDataSetChanged();
    }
  }

}
