/*
 * Lists quick discussions related to a topic, using two requests. getData fetches one page of
 * relation records for the topic title and type and joins their relation data ids.
 * getDiscussDetail then fetches the discussion items for those ids and appends them. Paging
 * follows the relation list, while each detail request always asks for page 1 of the given ids.
 * The list, adapter, refresh view and state fields are inherited from FastDiscussFragment. The
 * loading dialog opened in getData is closed by whichever step ends the chain: the empty-relation
 * branch, the error handler, or the detail request's onAfter.
 */
package tv.aniu.dzlc.community.fragment;

import android.os.Bundle;

import java.util.HashMap;
import java.util.List;

import tv.aniu.dzlc.bean.FastDiscussBean;
import tv.aniu.dzlc.bean.TopicRelationBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.fastDiscuss.FastDiscussFragment;

public class TopicRelationDiscussFragment extends FastDiscussFragment {


    /**
     * ids is the comma-joined string, with a trailing comma, built in getData.
     */
    private void getDiscussDetail(String ids) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNo", "1");
        params.put("ids", ids);
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getTopicRelationKP(params)
                .execute(new Callback4List<FastDiscussBean.DataBean.KuaipingBean>() {
                    // This is the last step of a successful load. It ends the refresh indicator,
                    // closes the dialog opened in getData and picks the empty or normal state.
                    @Override
                    public void onAfter() {
                        super.onAfter();
                        mPtrRecyclerView.onRefreshComplete();
                        closeLoadingDialog();
                        setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
                    }

                    @Override
                    public void onResponse(List<FastDiscussBean.DataBean.KuaipingBean> data) {
                        super.onResponse(data);
                        // Rows are appended here; any clearing for page 1 was done before this
                        // request was sent.
                        mData.addAll(data);
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * getData reads "type" and "title" back from these arguments and returns without a request
     * when none are set.
     */
    public static TopicRelationDiscussFragment getInstance(String title, String type) {
        TopicRelationDiscussFragment fragment = new TopicRelationDiscussFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getData() {
        if (getArguments() == null) {
            return;
        }
        loadingDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("type", getArguments().getString("type"));
        params.put("topicName", getArguments().getString("title"));
        params.put("pageNo", String.valueOf(page));
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getTopicRelation(params)
                .execute(new Callback4Data<TopicRelationBean>() {
                    @Override
                    public void onResponse(TopicRelationBean bean) {
                        // The view's canRefresh flag is cleared on the first reply, before any
                        // branch runs.
                        mPtrRecyclerView.canRefresh = false;
                        // With no relations there is no detail request, so this branch must finish
                        // the UI itself and stop further paging. Rows already shown stay.
                        if (bean == null || bean.getList().isEmpty()) {
                            canLoadMore = false;
                            mPtrRecyclerView.onRefreshComplete();
                            setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
                            closeLoadingDialog();
                            return;
                        }
                        // Clearing before the detail request lets the detail reply for page 1
                        // append onto an empty list.
                        if (page == 1) {
                            mData.clear();
                        }
                        // Example: relation ids 11 and 12 give "11,12,", which is passed unchanged
                        // as the ids parameter.
                        StringBuilder builder = new StringBuilder();
                        for (TopicRelationBean.TopicRelation item : bean.getList()) {
                            builder.append(item.getRelationDataId()).append(",");
                        }
                        getDiscussDetail(builder.toString());
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        super.onError(response);
                        mPtrRecyclerView.onRefreshComplete();
                        closeLoadingDialog();
                        setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
                    }
                });
    }

}
