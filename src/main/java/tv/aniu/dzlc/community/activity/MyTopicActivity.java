/*
 * Lists the topics the logged-in user manages, using the list, page and load-more state kept by
 * BaseRecyclerActivity. getData sends one request with the user's uid. The response fills mData,
 * and onAfter then picks the empty or normal view. Pull-to-refresh is disabled, and the header's
 * right button leads to the assistant screen.
 */
package tv.aniu.dzlc.community.activity;

import android.content.Intent;
import android.view.View;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.UserManagerTopicBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerActivity;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.community.adapter.MyTopicAdapter;
import tv.aniu.dzlc.user.UserManager;

public class MyTopicActivity extends BaseRecyclerActivity<UserManagerTopicBean.ManagerTopic> {

    @Override
    protected void getData() {
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .getMyManagerTopic(UserManager.getInstance().getAniuUid())
                .execute(new Callback4Data<UserManagerTopicBean>() {
                    @Override
                    public void onResponse(UserManagerTopicBean data) {
                        super.onResponse(data);
                        // A null response, or a null or empty list, stops further loading and
                        // leaves mData as it was. onAfter still decides the view, so a first load
                        // with no topics shows the empty state.
                        if(data == null || data.getList() == null || data.getList().isEmpty()){
                            canLoadMore = false;
                            return;
                        }
                        // Page 1 replaces the list instead of appending to it, so reloading does
                        // not duplicate topics.
                        if(page == 1){
                            mData.clear();
                        }
                        mData.addAll(data.getList());
                        // The request takes no page number and returns the whole list at once.
                        canLoadMore = false;
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        closeLoadingDialog();
                        mPtrRecyclerView.onRefreshComplete();
                        setCurrentState(mData.isEmpty()?mEmptyState:mNormalState);
                    }
                });
    }

    @Override
    protected BaseRecyclerAdapter<UserManagerTopicBean.ManagerTopic> initAdapter() {
        return new MyTopicAdapter(this,mData);
    }

    @Override
    protected void initView() {
        super.initView();
        mPtrRecyclerView.setPrtBgColor(R.color.color_F5F5F5_100);
        mPtrRecyclerView.canRefresh = false;
        setTitleText("我的圈子");
        setRight("我的助理");
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        // Clicks reach here after super.onClick; only the view with id tv_right is acted on.
        if (i == R.id.tv_right) {
            startActivity(new Intent(this, MyTopicAssistantActivity.class));
        }
    }
}
