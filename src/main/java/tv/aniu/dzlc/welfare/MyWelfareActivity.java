/*
 * Lists the signed-in user's welfare entries in the pull-to-refresh list provided by
 * BaseRecyclerActivity. getData sends the user's aniuUid to myFreeCodeAuthority. The response
 * callback fills the shared mData list, and the adapter built in initAdapter displays it.
 */
package tv.aniu.dzlc.welfare;

import android.view.View;

import androidx.collection.ArrayMap;

import java.util.List;

import tv.aniu.dzlc.bean.MyWelfareBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerActivity;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.user.UserManager;

public class MyWelfareActivity extends BaseRecyclerActivity<MyWelfareBean.DataBean> {
    @Override
    protected void getData() {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("aniuUid", UserManager.getInstance().getAniuUid());

        RetrofitHelper.getInstance().getApi(AnztApi.class).myFreeCodeAuthority(map)
                .execute(new Callback4List<MyWelfareBean.DataBean>() {
                    @Override
                    public void onAfter() {
                        if(isFinishing()) {
                            return;
                        }

                        closeLoadingDialog();

                        mPtrRecyclerView.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(List<MyWelfareBean.DataBean> response) {
                        if(isFinishing()) {
                            return;
                        }

                        // A first-page load replaces the list instead of appending to it.
                        if(page == 1) {
                            mData.clear();
                        }

                        // The whole list arrives in one response, so loading more is switched off
                        // and the footer is hidden.
                        canLoadMore = false;

                        mData.addAll(response);
                        mAdapter.notifyDataSetChanged();

                        // An empty result shows the empty state instead of the list.
                        setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
                        mPtrRecyclerView.setFooterViewStatus(false);

                    }
                });
    }

    @Override
    public void onItemClick(View v, int position) {

    }

    @Override
    protected BaseRecyclerAdapter<MyWelfareBean.DataBean> initAdapter() {
        return new MyWelfareAdapter(activity, mData);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("我的福利");
    }
}
