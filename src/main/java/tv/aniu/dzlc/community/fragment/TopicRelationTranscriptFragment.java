/*
 * Lists the research reports linked to a community topic, using the same two-step load as the
 * related-stock list. getData fetches a page of topic relations by topic name and type and joins
 * their relation ids. getTranscriptDetail then looks those reports up by id and appends them to
 * the base fragment's mData. Page 1 clears the list before its reports arrive, and rows keep the
 * order the server returns. Tapping a row opens the report detail screen for that row's id.
 */
package tv.aniu.dzlc.community.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.aniutranscripts.TranscriptDetailActivity;
import tv.aniu.dzlc.bean.TopicRelationBean;
import tv.aniu.dzlc.bean.TopicRelationTranscriptBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.BaseRecyclerFragment;
import tv.aniu.dzlc.common.bean.TranscriptItemBean;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.community.adapter.TopicRelationTranscriptAdapter;

/**
 * @desc 社区-话题列表-关联研报列表
 **/
public class TopicRelationTranscriptFragment extends BaseRecyclerFragment<TranscriptItemBean> {
    public static TopicRelationTranscriptFragment getInstance(String title, String type) {
        TopicRelationTranscriptFragment fragment = new TopicRelationTranscriptFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getData() {
        // Without arguments there is no topic, so nothing is requested.
        if (getArguments() == null) {
            return;
        }

        loadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("type", getArguments().getString("type"));
        params.put("topicName", getArguments().getString("title"));
        params.put("pageNo", String.valueOf(page));

        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .getTopicRelation(params)
                .execute(new Callback4Data<TopicRelationBean>() {
                    @Override
                    public void onResponse(final TopicRelationBean relationBean) {
                        mPtrRecyclerView.canRefresh = false;
                        // A missing or empty page stops further paging. The dialog is closed here
                        // because getTranscriptDetail, which would otherwise close it, is not
                        // reached.
                        if (relationBean == null || relationBean.getList().isEmpty()) {
                            canLoadMore = false;
                            setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
                            closeLoadingDialog();
                            return;
                        }

                        // Only page 1 resets the list; other pages add to it.
                        if (page == 1) {
                            mData.clear();
                        }
                        StringBuilder builder = new StringBuilder();
                        for (TopicRelationBean.TopicRelation item : relationBean.getList()) {
                            builder.append(item.getRelationDataId());
                            builder.append(",");
                        }

                        // The trailing comma is kept, so ids 7 and 9 are sent as "7,9,".
                        getTranscriptDetail(builder.toString());
                    }

                    @Override
                    public void onError(BaseResponse baseResponse) {
                        super.onError(baseResponse);
                        mPtrRecyclerView.onRefreshComplete();
                        closeLoadingDialog();
                        setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
                    }
                });
    }

    private void getTranscriptDetail(String ids) {
        Map<String, String> params = new HashMap<>();
        // The lookup always asks for page 1 of the given ids; paging is driven by getData's page.
        params.put("pageNo", "1");
        params.put("ids", ids);

        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .getTopicRelationTranscript(params)
                .execute(new Callback4Data<TopicRelationTranscriptBean>() {
                    @Override
                    public void onResponse(TopicRelationTranscriptBean transcriptBean) {
                        super.onResponse(transcriptBean);
                        // Reports are appended as they arrive, with no sorting.
                        mData.addAll(transcriptBean.getContent());

                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        closeLoadingDialog();
                        // Unlike the stock list, this completion does not request the next page
                        // itself.
                        setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
                    }
                });
    }

    @Override
    protected BaseRecyclerAdapter<TranscriptItemBean> initAdapter() {
        return new TopicRelationTranscriptAdapter(mContext, mData);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mPtrRecyclerView.setPrtBgColor(R.color.color_FFFFFF_100);
    }

    @Override
    public void onItemClick(View view, int position) {
        startActivity(new Intent(activity, TranscriptDetailActivity.class)
                .putExtra("id", String.valueOf(mData.get(position).getId())));
    }

}
