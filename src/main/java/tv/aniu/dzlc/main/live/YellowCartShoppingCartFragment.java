/*
 * Lists another set of advertisement images and opens the tapped entry's link, using the same
 * steps as WindmillADFragment with different advertisement ids. getData picks the id from the app
 * variant, and getADData fetches that list into a YellowCartAdapter. The base fragment's page
 * counter and the size of each reply decide whether results replace or append and whether more
 * pages are offered.
 */
package tv.aniu.dzlc.main.live;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;
import java.util.TreeMap;

import tv.aniu.dzlc.bean.Adbean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseQuickSLDAdapter;
import tv.aniu.dzlc.common.base.BaseRecyclerSLDFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.IntentUtil;

public class YellowCartShoppingCartFragment extends BaseRecyclerSLDFragment<Adbean> {

    @Override
    protected void beforeViews() {
        // Load-more is marked ended and automatic loading is switched off before the first
        // response arrives.
        mAdapter.getLoadMoreModule().loadMoreEnd(false);
        mAdapter.getLoadMoreModule().setAutoLoadMore(false);
    }

    @Override
    protected void getData() {
        // Only the app variant changes the request; the page counter is never sent, so each call
        // fetches the same list.
        if (AppUtils.appName() == 1) {
            getADData("148");
        } else {
            getADData("146");
        }
    }

    @Override
    protected BaseQuickSLDAdapter<Adbean, BaseViewHolder> initAdapter() {
        return new YellowCartAdapter();
    }

    private void getADData(String cid) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("id", cid);
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).searchAdvertise(params).execute(new Callback4List<Adbean>() {
            @Override
            public void onResponse(List<Adbean> data) {
                // Page 1 replaces the list and later pages append; the counter advances after
                // every response, even an empty one.
                if (page == 1) {
                    mAdapter.setList(data);
                } else {
                    mAdapter.addData(data);
                }
                page++;
                // A reply with fewer than 4 items, for example 2, closes paging; 4 or more keeps
                // load-more available.
                if (data.size() < 4) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }
                // The empty state depends on everything the adapter holds, so an empty later page
                // does not hide items already shown.
                setCurrentState(mAdapter.getData().isEmpty() ? mEmptyState : mNormalState);
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The tapped position indexes the adapter's data, and that item's href URL is opened
        // through IntentUtil from the hosting activity.
        IntentUtil.openActivity(activity,mAdapter.getData().get(position).getHrefUrl());
    }
}
