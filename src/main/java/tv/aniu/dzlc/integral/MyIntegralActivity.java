/*
 * Shows the user's points history in its own layout, loading 30 records per page from
 * getMyIntegralDetail by aniuUid. The records go into mData for MyIntegralAdapter. Load-more stays
 * on only when a page comes back full, and row taps do nothing.
 */
package tv.aniu.dzlc.integral;

import android.view.View;

import java.util.HashMap;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.MyIntegralBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerActivity;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.user.UserManager;

/**
 * 我的积分
 */
public class MyIntegralActivity extends BaseRecyclerActivity<MyIntegralBean.MyIntegralData> {

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_user_integral;
    }

    @Override
    protected void initView() {
        super.initView();
        // Set after super.initView so it overrides the base value; getData sends it, and the
        // load-more test compares against it.
        pageSize = 30;
        setTitleText("我的积分明细");
        mPtrRecyclerView.setPrtBgColor(R.color.color_FFFFFF_100);

    }

    @Override
    protected void getData() {
        loadingDialog();
        HashMap<String, String> arrayMap = new HashMap<>();
        arrayMap.put("aniuUid", UserManager.getInstance().getAniuUid());
        arrayMap.put("pageNo", String.valueOf(page));
        arrayMap.put("pageSize", String.valueOf(pageSize));

        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getMyIntegralDetail(arrayMap)
                .execute(new Callback4Data<MyIntegralBean>() {
                    @Override
                    public void onResponse(MyIntegralBean result) {
                        super.onResponse(result);

                        // An empty page ends paging and leaves mData as it was. onAfter then shows
                        // the empty state only if mData already had no rows.
                        if (result.getList() == null || result.getList().isEmpty()) {
                            canLoadMore = false;
                            return;
                        }

                        if (page == 1) {
                            mData.clear();
                        }
                        mData.addAll(result.getList());
                        mAdapter.notifyDataSetChanged();
                        // A full page means more may follow: 30 rows keeps loading on, and 12 rows
                        // turns it off. When the total is an exact multiple of 30, one extra
                        // request comes back empty and then stops paging.
                        canLoadMore = result.getList().size() >= pageSize;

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

    }

    @Override
    protected BaseRecyclerAdapter<MyIntegralBean.MyIntegralData> initAdapter() {
        return new MyIntegralAdapter(this, mData);
    }
}
