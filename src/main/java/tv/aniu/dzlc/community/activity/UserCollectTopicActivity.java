/*
 * Lists the topics the signed-in user follows, in a refreshable, paged recycler list. Each page
 * takes two requests. First the user's follow records of dataType 126 are read for the current
 * page. Then their data ids are joined with commas and the matching topics are fetched. Page 1
 * replaces the list, and later pages append to it. A tap opens the topic's detail screen.
 */
package tv.aniu.dzlc.community.activity;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;
import java.util.List;

import tv.aniu.dzlc.bean.CommunityCollectBean;
import tv.aniu.dzlc.bean.CommunityCollectTopicBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerActivity;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.community.adapter.CollectTopicAdapter;
import tv.aniu.dzlc.user.UserManager;

public class UserCollectTopicActivity extends BaseRecyclerActivity<CommunityCollectTopicBean> {

    /**
     * On page 1 the list is cleared before adding, so a refresh replaces the old items, while
     * later pages append. onAfter runs whatever the outcome, so the dialog, the pull-to-refresh
     * spinner and the empty or normal state are always settled.
     */
    private void getCollectTopic(String ids) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("ids", ids);
        RetrofitHelper.getInstance()
                .getNewApi(AnztApi.class)
                .getCollectTopic(paramsMap)
                .execute(new Callback4List<CommunityCollectTopicBean>() {
                    @Override
                    public void onResponse(List<CommunityCollectTopicBean> BaseListResponse) {
                        super.onResponse(BaseListResponse);
                        if (page == 1) {
                            mData.clear();
                        }
                        mData.addAll(BaseListResponse);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        closeLoadingDialog();
                        mPtrRecyclerView.onRefreshComplete();
                        setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
                    }
                });
    }

    @Override
    protected void getData() {
        // The loading dialog opened here is closed either in the empty branch below or after the
        // topic request.
        loadingDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        params.put("dataType", "126");
        params.put("pageNo", String.valueOf(page));
        RetrofitHelper.getInstance()
                .getNewApi(AnztApi.class)
                .getAttentionList(params)
                .execute(new Callback4Data<CommunityCollectBean>() {
                    @Override
                    public void onResponse(CommunityCollectBean mData) {
                        super.onResponse(mData);
                        // A null or empty page stops further loading. On page 1 it also clears any
                        // stale items and shows the empty state.
                        if (mData == null || mData.getList() == null || mData.getList().isEmpty()) {
                            canLoadMore = false;
                            closeLoadingDialog();
                            mPtrRecyclerView.onRefreshComplete();
                            if (page == 1) {
                                // Qualified with the class name because the callback parameter
                                // mData hides the activity's list field.
                                UserCollectTopicActivity.this.mData.clear();
                                mAdapter.notifyDataSetChanged();
                                setCurrentState(mEmptyState);
                            }
                            return;
                        }
                        StringBuilder ids = new StringBuilder();
                        for (CommunityCollectBean.CollectBean bean : mData.getList()) {
                            ids.append(bean.getDataId()).append(",");
                        }
                        // Drops the trailing comma: ids 3 and 7 build "3,7," and are sent as
                        // "3,7". The list is non-empty here, so there is always a character to
                        // remove.
                        getCollectTopic(ids.deleteCharAt(ids.length() - 1).toString());
                    }
                });
    }

    @Override
    protected BaseRecyclerAdapter<CommunityCollectTopicBean> initAdapter() {
        return new CollectTopicAdapter(this, mData);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("我关注的话题");
        // Adds 16dp horizontal padding, converted to pixels, around the list.
        mPtrRecyclerView.setPadding(DisplayUtil.dip2px(16), 0,
                DisplayUtil.dip2px(16), 0);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes mData directly, and the topic id goes to TopicDetailActivity as
        // "id".
        startActivity(new Intent(this, TopicDetailActivity.class)
                .putExtra("id", mData.get(position).getId()));
    }
}
