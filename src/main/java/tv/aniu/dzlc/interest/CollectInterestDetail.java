/*
 * Reuses the interest detail screen for collected items. The first getData call fills the
 * inherited mList from the intent, unwrapping each collected entry to its content bean, and
 * scrolls to the tapped index without making a request. Later calls fetch further collection pages
 * of 10 and insert them at the end. These calls are guarded by canLoadMore and the loading flag.
 */
package tv.aniu.dzlc.interest;

import java.util.HashMap;
import java.util.List;

import tv.aniu.dzlc.bean.CollectInterestBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.user.UserManager;

public class CollectInterestDetail extends InterestDetailActivity {

  @Override
  protected void getData() {
    // An empty mList marks the first call. The seed data comes from CollectInterestFragment, which
    // passes the list, page + 1 and the tapped position.
    if (mList.isEmpty()) {
      List<CollectInterestBean.CollectInterest> list = (List<CollectInterestBean.CollectInterest>) getIntent()
          .getSerializableExtra("data");
      for (CollectInterestBean.CollectInterest interestBean : list) {
        mList.add(interestBean.getDataContentMap());
      }
      page = getIntent().getIntExtra("page", 1);
      cPosition = getIntent().getIntExtra("index", 0);
      mAdapter.notifyDataSetChanged();
      mManager.scrollToPosition(cPosition);
    } else {
      // The loading flag blocks overlapping requests until onAfter clears it.
      if (!canLoadMore || loading) {
        return;
      }
      loading = true;
      HashMap<String, String> bizParams = new HashMap<>();
      bizParams.put("aniuUid", UserManager.getInstance().getAniuUid());
      bizParams.put("pageNo", String.valueOf(page));
      bizParams.put("pageSize", String.valueOf(10));
      RetrofitHelper.getInstance()
          .getNewApi(AnztApi.class)
          .getCollectInterest(bizParams)
          .execute(new Callback4Data<CollectInterestBean>() {
            @Override
            public void onResponse(CollectInterestBean response) {
              super.onResponse(response);
              if (null != response && null != response.getList() && !response
                  .getList().isEmpty()) {
                for (CollectInterestBean.CollectInterest interestBean : response
                    .getList()) {
                  mList.add(interestBean.getDataContentMap());
                }
                canLoadMore = response.getList().size() >= 10;
                // The start index is taken after the append: 20 items plus 10 new gives size 30,
                // so the inserted range starts at 20 and holds 10 items.
                mAdapter.notifyItemRangeInserted(mList.size() - response.getList().size(), response.getList().size());
                // page advances only when rows arrived, so an empty reply keeps the same page
                // number for the next try.
                page++;
              } else {
                canLoadMore = false;
              }
            }

            @Override
            public void onAfter() {
              loading = false;
            }
          });
    }
  }

}
