/*
 * Shows one tab's paged news list, filtered by the tag codes passed in the "id" argument. initView
 * stores those codes, and getData shows a loading dialog and requests the page held in page. The
 * response replaces the list on page 1 or appends to it, then the view switches between its empty
 * and normal states. Showing the fragment again reloads it, and a tap opens the item's detail
 * page.
 */
package tv.aniu.dzlc.information;

import android.view.View;

import java.util.HashMap;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.bean.FindInformationBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.BaseRecyclerFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.IntentUtil;

public class InformationChlidFragment extends BaseRecyclerFragment<FindInformationBean.InfoBean> {


    private String bqdms;


    @Override
    protected BaseRecyclerAdapter<FindInformationBean.InfoBean> initAdapter() {
        return new InformationAdapter(mContext, mData);
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // Pull-to-refresh is turned off for this list.
        mPtrRecyclerView.canRefresh = false;

        bqdms = getArguments().getString("id");

    }

    @Override
    protected void getData() {
        loadingDialog();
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
                // A null body leaves the rows and the view state as they were; the loading dialog
                // is closed in onAfter.
                if (response == null) {
                    return;
                }

                // Page 1 replaces the old rows; later pages append to them.
                if (page == 1) {
                    mData.clear();
                }
                mData.addAll(response.getList());
                mAdapter.notifyDataSetChanged();

                setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                closeLoadingDialog();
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
    public void onItemClick(View view, int position) {

        // The value of AppUtils.appName() picks the detail-page URL prefix, and the item's getId()
        // is appended. Any other value opens nothing.
        if (AppUtils.appName() == 2) {
            IntentUtil.openActivity(mContext, AppConstant.ANZT_INFORMATION + mData.get(position).getId());
        }else if(AppUtils.appName() == 3){
            IntentUtil.openActivity(mContext, AppConstant.WGP_INFORMATION + mData.get(position).getId());
        }else if (AppUtils.appName() == 1) {
            IntentUtil.openActivity(mContext, AppConstant.DZCJ_INFORMATION + mData.get(position).getId());
        }
    }
}
