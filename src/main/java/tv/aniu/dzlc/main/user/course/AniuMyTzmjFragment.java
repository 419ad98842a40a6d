/*
 * Lists the user's items of a second course kind page by page and opens a video web page for a
 * tapped row. getData sends the page number and size with fixed product and type values and the
 * user's two ids. onResponse replaces the rows on page 1 and appends them otherwise, and it keeps
 * paging while full pages arrive.
 */
package tv.aniu.dzlc.main.user.course;

import android.view.View;

import java.util.HashMap;
import java.util.List;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.bean.AniuMyTzmjBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.BaseRecyclerFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.user.UserManager;

public class AniuMyTzmjFragment extends BaseRecyclerFragment<AniuMyTzmjBean.MyTzmjBean> {



    public static AniuMyTzmjFragment getInstance() {
        return new AniuMyTzmjFragment();
    }

    @Override
    protected void getData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("excludeAdFlag", "0");
        params.put("pageNo", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        // productId, type and excludeAdFlag are constants sent with every page.
        params.put("productId", "004");
        params.put("type", "2");
        params.put("uId", String.valueOf(UserManager.getInstance().getId()));
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getMyTZMJCourseData(params).
                execute(new Callback4List<AniuMyTzmjBean.MyTzmjBean>() {
                    @Override
                    public void onAfter() {
                        super.onAfter();
                        // onAfter ends the refresh and closes the dialog but leaves canLoadMore as
                        // onResponse set it.
                        mPtrRecyclerView.onRefreshComplete();
                        closeLoadingDialog();
                    }

                    @Override
                    public void onResponse(List<AniuMyTzmjBean.MyTzmjBean> response) {
                        super.onResponse(response);
                        // A null or empty reply stops paging. On the first page it also clears the
                        // current rows, so a refresh that returns nothing shows an empty list.
                        if (null == response || response.isEmpty()) {
                            canLoadMore = false;
                            if (page == 1) {
                                mData.clear();
                                mAdapter.notifyDataSetChanged();
                            }
                            return;
                        }
                        if (page == 1) {
                            mData.clear();
                        }
                        mData.addAll(response);
                        mAdapter.notifyDataSetChanged();
                        // A page holding at least pageSize rows allows another load, and a shorter
                        // page ends paging.
                        canLoadMore = response.size() >= pageSize;
                    }
                });
    }

    @Override
    protected BaseRecyclerAdapter<AniuMyTzmjBean.MyTzmjBean> initAdapter() {
        return new MySpecialCourseTzmjAdapter(mContext, mData);
    }


    @Override
    public void onItemClick(View view, int position) {
        // The page gets the row id with hasBuy=1; there is no removed-status check here.
        IntentUtil.openActivity(mContext, AppConstant.AN_HOST + "anzt/collegeVideo.html?id=" + mData.get(position).getId()+"&hasBuy=1");
    }
}
