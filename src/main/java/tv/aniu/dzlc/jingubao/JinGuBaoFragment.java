/*
 * Pages through one advisor's service packages in a list backed by JinGuBaoAdapter. getInstance
 * puts the advisor id into the arguments, and beforeViews copies it into guestId so getData can
 * send it. Each response replaces the list when page is 1 and appends to it otherwise, then moves
 * page forward. It ends load-more when a page is short and switches to the empty state when
 * nothing is listed.
 */
package tv.aniu.dzlc.jingubao;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;
import java.util.List;

import tv.aniu.dzlc.bean.JinGuBaoBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseQuickSLDAdapter;
import tv.aniu.dzlc.common.base.BaseRecyclerSLDFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;

public class JinGuBaoFragment extends BaseRecyclerSLDFragment<JinGuBaoBean.DataBean> {

    /**
     * Stays "" when no arguments were set. If the arguments lack the key, Bundle.getString sets it
     * to null.
     */
    String guestId = "";

    @Override
    protected BaseQuickSLDAdapter initAdapter() {
        return new JinGuBaoAdapter();
    }

    /**
     * Tapping a row does nothing.
     */
    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

    }

    public static JinGuBaoFragment getInstance(String guestId) {
        JinGuBaoFragment jinGuBaoFragment = new JinGuBaoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("guestId", guestId);
        jinGuBaoFragment.setArguments(bundle);
        return jinGuBaoFragment;
    }

    @Override
    protected void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("aniuUid", guestId);
        map.put("pageNo", String.valueOf(page));
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .queryServicePackageByAniuUid(map)
                .execute(new Callback4List<JinGuBaoBean.DataBean>() {
                    @Override
                    public void onResponse(List<JinGuBaoBean.DataBean> data) {
                        handleListResponse(data);
                    }

                    public void handleListResponse(List<JinGuBaoBean.DataBean> data) {
                        super.onResponse(data);
                        mPtrRecyclerView.stopScroll();
                        // A page-1 response replaces whatever is listed, so a refresh does not
                        // keep stale rows.
                        if (page == 1) {
                            mAdapter.setList(data);
                        } else {
                            mAdapter.addData(data);
                        }
                        // Moved forward after every response, so the next getData call asks for
                        // the following page.
                        page++;

                        // Fewer than four items is taken as the last page, e.g. three items end
                        // load-more while exactly four keep it enabled.
                        if (data.size() < 4) {
                            mAdapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                        // The check uses the adapter's whole list, not just this response, so an
                        // empty later page keeps the rows already shown.
                        setCurrentState(mAdapter.getData().isEmpty() ? mEmptyState : mNormalState);
                    }
                });
    }

    @Override
    protected void beforeViews() {
        if (getArguments() != null) {
            guestId = getArguments().getString("guestId");
        }
    }
}
