/*
 * Shows interest items related to a topic in a detail list, first filled from the list passed in
 * the launching Intent and then extended one page at a time. Each extra page is fetched in two
 * steps. First, topic relations of type 6 are requested by the "title" extra. Then their data ids
 * are joined into one string and the matching interest items are fetched and appended to mList.
 * The flags loading and canLoadMore keep relation requests from overlapping and stop paging after
 * an empty page.
 */
package tv.aniu.dzlc.community.activity;

import java.util.HashMap;
import java.util.List;

import tv.aniu.dzlc.bean.InterestListBean;
import tv.aniu.dzlc.bean.TopicRelationBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.interest.InterestDetailActivity;

public class TopicRelationInterestDetailActivity extends InterestDetailActivity {

    /**
     * Requests page 1 of the interest list filtered by the given ids and appends the result to
     * mList without clearing, so items from earlier pages stay in place; the loading dialog is
     * closed when the request ends.
     */
    private void getInterestDetail(String ids) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNo", "1");
        params.put("ids", ids);
        RetrofitHelper.getInstance()
                .getNewApi(AnztApi.class)
                .getInterestList(params)
                .execute(new Callback4Data<InterestListBean>() {
                    @Override
                    public void onResponse(InterestListBean mData) {
                        super.onResponse(mData);
                        mList.addAll(mData.getList());
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        closeLoadingDialog();
                    }
                });
    }

    @Override
    protected void getData() {
        // The first call seeds the list from the Intent instead of the network; it expects a
        // serializable List under "data", plus the tapped position and the next page number.
        if (mList.isEmpty()) {
            List list = (List) getIntent().getSerializableExtra("data");
            mList.addAll(list);
            cPosition = getIntent().getIntExtra("index", 0);
            page = getIntent().getIntExtra("page", 1);
            mAdapter.notifyDataSetChanged();
            // Jumps to the item that was tapped in the list this screen was opened from.
            mManager.scrollToPosition(cPosition);
        } else {
            // A request still in flight, or a previous empty page, makes this call a no-op.
            if (!canLoadMore || loading) {
                return;
            }
            loading = true;
            HashMap<String, String> params = new HashMap<>();
            params.put("type", "6");
            params.put("topicName", getIntent().getStringExtra("title"));
            params.put("pageNo", String.valueOf(page));
            RetrofitHelper.getInstance()
                    .getNewApi(AnztApi.class)
                    .getTopicRelation(params)
                    .execute(new Callback4Data<TopicRelationBean>() {
                        @Override
                        public void onResponse(TopicRelationBean Data) {
                            super.onResponse(Data);
                            // A null or empty page ends paging; the empty state is shown only if
                            // nothing is already listed.
                            if (Data == null || Data.getList().isEmpty()) {
                                canLoadMore = false;
                                closeLoadingDialog();
                                setCurrentState(mList.isEmpty() ? mEmptyState : mNormalState);
                                return;
                            }
                            // Ids keep a trailing comma, e.g. relation ids 5 and 9 give "5,9,",
                            // which is sent as is.
                            StringBuilder ids = new StringBuilder();
                            for (TopicRelationBean.TopicRelation list : Data.getList()) {
                                ids.append(list.getRelationDataId()).append(",");
                            }
                            getInterestDetail(ids.toString());
                            // The page advances as soon as the detail request is started, not when
                            // it completes.
                            page++;
                        }

                        @Override
                        public void onAfter() {
                            // Cleared once the relation request ends, whatever its outcome, while
                            // the detail request may still be running.
                            loading = false;
                        }
                    });
        }
    }
}
