/*
 * Shows the full list of packages, with a header that holds a second, nested list. getData sends
 * two independent requests to getAllJGB. The request with id 16 fills the main adapter, and the
 * request with id 15 fills the header adapter. Nothing orders the two replies. The header reply
 * also starts a count query for the first package's id. Load-more is turned off, so each refresh
 * replaces the whole list in one page. Tapping a row opens a web page for that package.
 */
package tv.aniu.dzlc.jingubao;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;
import java.util.List;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.AllJGBBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseQuickSLDAdapter;
import tv.aniu.dzlc.common.base.BaseRecyclerSLDFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.user.UserManager;

public class AllJinGuBaoFragment extends BaseRecyclerSLDFragment<AllJGBBean> {
    /**
     * Nested list inside the header view. It is created in beforeViews and must exist before
     * getHeadData's reply arrives.
     */
    RecyclerView headRecyclerview;
    /**
     * Header adapter. getHeadData fills it with the first returned package's H10BellwetherList.
     */
    JGBTopAdapter jgbTopAdapter;

    /**
     * Puts guestId in the argument bundle, so it survives when the system recreates the fragment.
     */
    public static AllJinGuBaoFragment getInstance(String guestId) {
        AllJinGuBaoFragment fragment = new AllJinGuBaoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("guestId", guestId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void beforeViews() {
        // The header is inflated with no parent because addHeaderView attaches it to the main
        // adapter.
        View inflate = View.inflate(getContext(), R.layout.head_jgb, null);
        headRecyclerview = inflate.findViewById(R.id.recyclerView);
        jgbTopAdapter = new JGBTopAdapter();
        headRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        headRecyclerview.setAdapter(jgbTopAdapter);
        mAdapter.addHeaderView(inflate);
        // The list always arrives in a single request, so paging is disabled here, and getData
        // marks the end once the data is set.
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
    }

    @Override
    protected void getData() {
        HashMap<String, String> params = new HashMap<>();
        // An id of 16 selects the main list. getHeadData sends the same call with 15 for the
        // header.
        params.put("id", "16");
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getAllJGB(params)
                .execute(new Callback4List<AllJGBBean>() {
                    @Override
                    public void onResponse(List<AllJGBBean> response) {
                        super.onResponse(response);
                        // setList replaces the old rows, so a refresh never appends duplicates.
                        mAdapter.setList(response);
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                        // The empty state is chosen from the adapter's data after setList, so a
                        // null or empty reply shows it.
                        setCurrentState(mAdapter.getData().isEmpty() ? mEmptyState : mNormalState);
                    }
                });
        // Runs straight after the main request is queued, without waiting for its reply.
        getHeadData();
    }

    private void getHeadData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", "15");
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getAllJGB(params)
                .execute(new Callback4List<AllJGBBean>() {
                    @Override
                    public void onResponse(List<AllJGBBean> response) {
                        super.onResponse(response);
                        // Stops on a null or empty reply, so get(0) below is never called on an
                        // empty list. The header then keeps any rows it already had.
                        if (response == null || response.isEmpty()) return;
                        jgbTopAdapter.setList(response.get(0).getH10BellwetherList());
                        // The count query depends on this reply, because its productId is the
                        // first package's packageId.
                        queryOrderqueryProductByCount(response.get(0).getPackageId());
                    }
                });
    }

    private void queryOrderqueryProductByCount(String packageId) {
        ArrayMap<String, String> params = new ArrayMap<>();
        // The product type and course type are fixed. aniuUid comes from the signed-in user held
        // by UserManager.
        params.put("productId", packageId);
        params.put("productType", "116");
        params.put("courseType", "3");
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .queryOrderqueryProductByCount(params)
                .execute(new Callback4Data<Integer>() {
                    @Override
                    public void onResponse(Integer response) {
                        super.onResponse(response);
                        // The reply value is not used after this lifecycle check.
                        if (isHostFinishOrSelfDetach()) return;
                    }

                    // The empty override without super skips whatever the base callback does after
                    // this request.
                    @Override
                    public void onAfter() {
                    }
                });
    }

    @Override
    protected BaseQuickSLDAdapter initAdapter() {
        return new AllJinGuBaoAdapter();
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View v, int position) {
        AllJGBBean dataBean = mAdapter.getItem(position);
        // Uri.encode escapes the product name, so spaces, '&' and Chinese text cannot break the
        // query. packageId is inserted as is, and the URL ends with "#/".
        String url = AppConstant.ANZT_JGB + "?packageId=" + dataBean.getPackageId() + "&productName=" + Uri.encode(dataBean.getName()) + "#/";
        IntentUtil.openActivity(activity, url);
    }

}
