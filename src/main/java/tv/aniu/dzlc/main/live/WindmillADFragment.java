/*
 * Lists advertisement images in a recycler and opens the tapped entry's link. getData picks an
 * advertisement id from the app variant, and getADData fetches that list into a YellowCartAdapter.
 * The page counter inherited from the base fragment decides whether results replace or extend the
 * list. The size of each reply decides whether more pages are offered.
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

public class WindmillADFragment extends BaseRecyclerSLDFragment<Adbean> {
    @Override
    protected void beforeViews() {
        // Marks load-more as ended and turns off automatic loading before any data arrives, so
        // paging starts closed until a response reopens it.
        mAdapter.getLoadMoreModule().loadMoreEnd(false);
        mAdapter.getLoadMoreModule().setAutoLoadMore(false);
    }

    @Override
    protected void getData() {
        // The request carries only the advertisement id, which depends on the app variant; the
        // page counter is not sent, so every call asks for the same list.
        if (AppUtils.appName() == 1) {
            getADData("153");
        } else {
            getADData("145");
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
                // Page 1 replaces the list and later pages append to it; the counter then advances
                // after every response, including an empty one.
                if (page == 1) {
                    mAdapter.setList(data);
                } else {
                    mAdapter.addData(data);
                }
                page++;
                // Fewer than 4 items ends paging: a reply of 3 calls loadMoreEnd, while a reply of
                // 4 or more leaves load-more open.
                if (data.size() < 4) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }
                // The empty state is judged on the adapter's whole list, not this batch, so an
                // empty later reply keeps earlier items on screen.
                setCurrentState(mAdapter.getData().isEmpty() ? mEmptyState : mNormalState);
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The position indexes the adapter's data directly, and that item's href URL is handed to
        // IntentUtil together with the hosting activity.
        IntentUtil.openActivity(activity,mAdapter.getData().get(position).getHrefUrl());
    }
}
