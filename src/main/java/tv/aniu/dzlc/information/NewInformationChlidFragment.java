/*
 * Shows one tab's news list, paged through the quick adapter's load-more module. beforeViews reads
 * the tag codes from the "id" argument, and initView reads the tab name from "name". getData
 * requests the current page only when codes exist. Each response replaces or extends the adapter's
 * data, advances page, and tells the load-more module whether more pages may follow. The fragment
 * reloads when shown again, and a tap opens the item's detail page.
 */
package tv.aniu.dzlc.information;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.HashMap;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.bean.FindInformationBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseQuickSLDAdapter;
import tv.aniu.dzlc.common.base.BaseRecyclerSLDFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.IntentUtil;

public class NewInformationChlidFragment extends BaseRecyclerSLDFragment<FindInformationBean.InfoBean> {

    private String bqdms;
    private String tabName = "";

    @Override
    protected BaseQuickSLDAdapter<FindInformationBean.InfoBean, BaseViewHolder> initAdapter() {
        return new NewInformationAdapter();
    }

    @Override
    protected void beforeViews() {
        bqdms = getArguments().getString("id");
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        tabName = getArguments().getString("name");
    }

    @Override
    protected void getData() {
        // A missing or empty code string sends no request.
        if (bqdms != null && !bqdms.isEmpty()) {
            getListData();
        }
    }

    private void getListData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("bqdms", bqdms);
        params.put("pNo", String.valueOf(page));
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getInfoListData(params).execute(new Callback4Data<FindInformationBean>() {
            @Override
            public void onResponse(FindInformationBean response) {
                if (response == null) {
                    // A null body on a later page marks that load-more attempt as failed. On page
                    // 1 it returns without changing the view state.
                    if (page > 1) {
                        mAdapter.getLoadMoreModule().loadMoreFail();
                    }
                    return;
                }
                // Page 1 replaces the adapter's data with setList; later pages append with
                // addData.
                if (page == 1) {
                    mAdapter.setList(response.getList());
                } else {
                    mAdapter.addData(response.getList());
                }
                // page advances only after a non-null response, so a failed page keeps its number.
                page++;
                // Fewer than four rows ends paging with loadMoreEnd; four or more leaves load-more
                // open. For example, a first page of 10 rows moves page to 2 and completes. A next
                // page of 3 rows is appended, moves page to 3, and ends paging.
                if (response.getList().size() < 4) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }

                // The view state is checked against all rows the adapter holds, not just this
                // page.
                setCurrentState(mAdapter.getData().isEmpty() ? mEmptyState : mNormalState);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isCreateView) {
            reload();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

        // The detail URL prefix follows AppUtils.appName(), and the item's getId() is appended.
        // Values other than 1, 2 and 3 open nothing.
        if (AppUtils.appName() == 2) {
            IntentUtil.openActivity(mContext, AppConstant.ANZT_INFORMATION + mAdapter.getData().get(position).getId());
        } else if (AppUtils.appName() == 3) {
            IntentUtil.openActivity(mContext, AppConstant.WGP_INFORMATION + mAdapter.getData().get(position).getId());
        } else if (AppUtils.appName() == 1) {
            IntentUtil.openActivity(mContext, AppConstant.DZCJ_INFORMATION + mAdapter.getData().get(position).getId());
        }

    }
}
