/*
 * Shows the points-store products in a two-column grid, paging them in from the searchProduct
 * endpoint. It works through the base recycler activity's page, pageSize, mData and canLoadMore
 * state. getData builds the query, and each response replaces or extends mData. onAfter then
 * closes the loading UI and picks the empty or normal state. Tapping a cell opens an
 * IntegralExchangeDialog for that product, and the tv_right view opens MyExchangeActivity.
 */
package tv.aniu.dzlc.integral;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.IntegralProductBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerActivity;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.weidgt.IntegralExchangeDialog;

/**
 * 积分商城页
 */
public class IntegralProductActivity extends BaseRecyclerActivity<IntegralProductBean.ProductBean> {

    @Override
    protected BaseRecyclerAdapter<IntegralProductBean.ProductBean> initAdapter() {
        return new IntegralProductAdapter(this, mData);
    }

    @Override
    public RecyclerView.LayoutManager initLayoutManager() {
        // Two products per row.
        return new GridLayoutManager(this, 2);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("积分商城");
        setRight("查看兑换明细");

        mPtrRecyclerView.setPrtBgColor(R.color.color_FFFFFF_100);
    }

    @Override
    protected void getData() {
        HashMap<String, String> arrayMap = new HashMap<>();
        arrayMap.put("pageNo", String.valueOf(page));
        arrayMap.put("pageSize", String.valueOf(pageSize));
        arrayMap.put("valid", "1");

        // displays comes from AppUtils.appName(): 1 sends "1", 2 sends "2", and any other value,
        // including 0, sends "3".
        if (1 == AppUtils.appName()) {
            arrayMap.put("displays", "1");
        } else if (2 == AppUtils.appName()) {
            arrayMap.put("displays", "2");
        } else {
            arrayMap.put("displays", "3");
        }

        RetrofitHelper.getInstance().getNewApi(AnztApi.class).searchProduct(arrayMap)
                .execute(new Callback4Data<IntegralProductBean>() {
                    @Override
                    public void onResponse(IntegralProductBean result) {
                        super.onResponse(result);

                        // Page 1 replaces the list, so a pull-to-refresh doesn't duplicate items;
                        // later pages append to it.
                        if (page == 1) {
                            mData.clear();
                        }
                        mData.addAll(result.getList());
                        mAdapter.notifyDataSetChanged();

                        // More pages exist while the server's pageNo is below pageTotal: pageNo 2
                        // of 3 allows another load, and pageNo 3 of 3 stops it.
                        canLoadMore = result.getPageNo() < result.getPageTotal();

                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();

                        // Runs after success or failure, so the dialog and refresh indicator are
                        // cleared either way; with no products the empty state is shown.
                        closeLoadingDialog();
                        mPtrRecyclerView.onRefreshComplete();
                        if (mData.isEmpty()) {
                            setCurrentState(mEmptyState);
                        } else {
                            setCurrentState(mNormalState);
                        }
                    }
                });
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes mData, which the adapter shares, so the dialog gets the tapped product.
        new IntegralExchangeDialog(this, mData.get(position));
    }

    @Override
    public void onClick(View v) {
        // Drops rapid repeat taps before any view is handled, including those passed on to the
        // base class.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }

        if (v.getId() == R.id.tv_right) {
            Intent intent = new Intent(this, MyExchangeActivity.class);
            startActivity(intent);
        } else {
            super.onClick(v);
        }
    }
}
