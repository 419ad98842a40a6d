/*
 * Shows recommended strategies in a pull-to-refresh list filled by one API request, and opens a
 * detail screen for a tapped item after a login check. getData replaces the whole list only when
 * the response is non-empty. The tap handler reads from the same mData list the adapter displays.
 */
package tv.aniu.dzlc.newquery;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.RecommendStrategyBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.BaseRecyclerFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;

public class RecommendStrategyFragment extends BaseRecyclerFragment<RecommendStrategyBean> {

    @Override
    protected BaseRecyclerAdapter<RecommendStrategyBean> initAdapter() {
        return new RecommendStrategyAdapter(mContext, mData);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mPtrRecyclerView.setPrtBgColor(R.color.color_FFFFFF_100);
    }

    @Override
    protected void getData() {
        loadingDialog();
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getRecommendStrategy().execute(new Callback4Data<List<RecommendStrategyBean>>() {

            @Override
            public void onAfter() {
                super.onAfter();
                // Closes the loading dialog opened in getData and ends the refresh animation. Both
                // happen here rather than in onResponse, so a null or empty result still clears
                // them.
                closeLoadingDialog();
                mPtrRecyclerView.onRefreshComplete();
            }

            @Override
            public void onResponse(List<RecommendStrategyBean> beans) {
                super.onResponse(beans);
                if (beans != null && !beans.isEmpty()) {
                    mData.clear();
                    mData.addAll(beans);
                    mAdapter.notifyDataSetChanged();
                    // The full list arrives in one response, so canLoadMore is cleared; an empty
                    // or null result leaves both the list and this flag unchanged.
                    canLoadMore = false;
                }
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        if (!UserManager.getInstance().isLogined()) {      //没有登录
            LoginManager.getInstance().showLogin(mContext);
            return;
        }
        RecommendStrategyBean bean = mData.get(position);
        Intent intent = new Intent(mContext, RecommendStrategyDetailActivity.class);
        // The detail activity is given these four keys; the price list travels as a JSON string
        // made by Gson.
        intent.putExtra("productId", bean.getProductId());
        intent.putExtra("selectionId", bean.getSelectionId());
        intent.putExtra("price", new Gson().toJson(bean.getPriceList()));
        intent.putExtra("name", bean.getProductName());
        mContext.startActivity(intent);
    }
}
