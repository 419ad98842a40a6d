/*
 * Lists the user's exchange records page by page from getMyExchangeRecord, keyed by the logged-in
 * user's aniuUid. It fills the base recycler activity's mData for MyExchangeAdapter. Tapping a row
 * does nothing.
 */
package tv.aniu.dzlc.integral;

import android.view.View;

import java.util.HashMap;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.ExchangeRecordBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerActivity;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.user.UserManager;

/**
 * 我的积分兑换明细
 */
public class MyExchangeActivity extends BaseRecyclerActivity<ExchangeRecordBean.ExchangeRecord> {

    @Override
    protected void initView() {
        super.initView();

        mPtrRecyclerView.setPrtBgColor(R.color.color_FFFFFF_100);
        // This screen calls autoRefresh itself right after setup, and getData also shows the
        // loading dialog on each call.
        mPtrRecyclerView.autoRefresh();
    }

    @Override
    protected void getData() {
        loadingDialog();
        HashMap<String, String> arrayMap = new HashMap<>();
        arrayMap.put("aniuUid", UserManager.getInstance().getAniuUid());
        arrayMap.put("pageNo", String.valueOf(page));
        arrayMap.put("pageSize", String.valueOf(pageSize));

        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getMyExchangeRecord(arrayMap)
                .execute(new Callback4Data<ExchangeRecordBean>() {
                    @Override
                    public void onResponse(ExchangeRecordBean result) {
                        super.onResponse(result);

                        // An empty or null list returns without touching mData or canLoadMore.
                        // onAfter still runs and shows whatever mData already holds, or the empty
                        // state.
                        if (result.getList() == null || result.getList().isEmpty()) {
                            return;
                        }

                        if (page == 1) {
                            mData.clear();
                        }
                        mData.addAll(result.getList());
                        mAdapter.notifyDataSetChanged();

                        // Uses the local page counter rather than the server's pageNo: page 1 of 4
                        // keeps loading enabled, and page 4 of 4 disables it.
                        canLoadMore = page < result.getPageTotal();

                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();

                        closeLoadingDialog();
                        mPtrRecyclerView.onRefreshComplete();
                        // Reached after success or failure, so the dialog and refresh indicator
                        // close either way.
                        setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
                    }
                });
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    protected BaseRecyclerAdapter<ExchangeRecordBean.ExchangeRecord> initAdapter() {
        return new MyExchangeAdapter(this, mData);
    }
}
