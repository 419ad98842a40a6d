/*
 * Lists stock boards or portfolios related to a topic, using two requests. getData fetches one
 * page of relation records for the topic title and type and joins their relation data ids as index
 * codes. getStockDetail looks those codes up on a second API and appends the results. After each
 * lookup the whole held list is re-sorted by the daily yield string, so rows from several pages
 * share one order instead of page order. Tapping a row opens AssembleActivity with the code, the
 * name and a market number chosen from the code's prefix. The loading dialog opened in getData is
 * closed by the empty branch, the error handler or the lookup's onAfter.
 */
package tv.aniu.dzlc.community.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.Collections;
import java.util.HashMap;

import tv.aniu.dzlc.bean.TopicRelationBean;
import tv.aniu.dzlc.bean.TopicRelationPlateBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.BaseRecyclerFragment;
import tv.aniu.dzlc.common.http.AniuApi;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.Tools;
import tv.aniu.dzlc.community.adapter.TopicRelationPlateAdapter;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.wintrader.detail.AssembleActivity;

public class TopicRelationPlateFragment extends BaseRecyclerFragment<TopicRelationPlateBean.BoardPortfolio> {

    /**
     * getData reads "type" and "title" back from these arguments and returns without a request
     * when none are set.
     */
    public static TopicRelationPlateFragment getInstance(String title, String type) {
        TopicRelationPlateFragment fragment = new TopicRelationPlateFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sends the current user's aniuUid with fixed paging of page 1 and a page size of 20. The
     * other fixed values are sent as they stand.
     */
    private void getStockDetail(String indexCodes) {
        HashMap<String, String> params = new HashMap<>();
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        params.put("board_type", "0");
        params.put("page", "1");
        params.put("page_size", "20");
        params.put("indexCodes", indexCodes);
        params.put("up_and_down_type", "1");
        params.put("yield_type", "3");
        params.put("sort_code", "0");
        params.put("sort_name", "0");
        RetrofitHelper.getInstance().getNKMApi(AniuApi.class).getRelationPlate(params)
                .execute(new Callback4Data<TopicRelationPlateBean>() {
                    @Override
                    public void onResponse(TopicRelationPlateBean bean) {
                        super.onResponse(bean);
                        // Each entry wraps one BoardPortfolio, which is unwrapped into the held
                        // list.
                        for (TopicRelationPlateBean.RelationPlate item : bean.getUserBoardPortfolioInfoList()) {
                            mData.add(item.getBoardPortfolio());
                        }
                        // The arguments go in as (o2, o1), which reverses Tools.compare's order on
                        // the yield strings. The sort covers all held rows, not just the new ones.
                        Collections.sort(mData, (o1, o2) -> Tools.compare(o2.getYieldDayStr(), o1.getYieldDayStr()));
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onAfter() {
                        // Only the dialog is closed here; this callback does not set the empty or
                        // normal state.
                        super.onAfter();
                        closeLoadingDialog();
                    }
                });
    }

    @Override
    protected int getContentViewResourceId() {
        return tv.aniu.dzlc.R.layout.fragment_relation_stock;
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
                        // The view's canRefresh flag is cleared on the first reply, whatever the
                        // outcome.
                        mPtrRecyclerView.canRefresh = false;
                        // Without relations there is nothing to look up, so paging stops and the
                        // UI is finished here. Rows already shown stay.
                        if (bean == null || bean.getList().isEmpty()) {
                            canLoadMore = false;
                            setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
                            closeLoadingDialog();
                            return;
                        }
                        // Clearing before the lookup makes page-1 results replace earlier rows
                        // instead of joining them.
                        if (page == 1) {
                            mData.clear();
                        }
                        // Example: ids 7 and 8 give "7,8,", which is sent as indexCodes.
                        StringBuilder builder = new StringBuilder();
                        for (TopicRelationBean.TopicRelation item : bean.getList()) {
                            builder.append(item.getRelationDataId()).append(",");
                        }
                        getStockDetail(builder.toString());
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

    @Override
    protected BaseRecyclerAdapter<TopicRelationPlateBean.BoardPortfolio> initAdapter() {
        return new TopicRelationPlateAdapter(mContext, mData);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mPtrRecyclerView.setPrtBgColor(tv.aniu.dzlc.R.color.color_FFFFFF_100);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The market number is chosen from the code's leading characters, with the checks applied
        // in order.
        TopicRelationPlateBean.BoardPortfolio data = mData.get(position);

        Intent intent;
        Bundle bundle;
        intent = new Intent(mContext, AssembleActivity.class);
        bundle = new Bundle();
        bundle.putString("symbol", data.getPfCode());
        bundle.putString("name", data.getPfName());
        // Example: "880001" and "430001" give 2, "000001" gives 0, and "399001" gives 1. A code
        // such as "001234", which starts with "0" but not "000", also gives 1.
        if (data.getPfCode().startsWith("8") || data.getPfCode().startsWith("4")) {
            bundle.putInt("market", 2);
        } else {
            if (data.getPfCode().startsWith("000")) {
                bundle.putInt("market", 0);
            } else {
                bundle.putInt("market", 1);
            }
        }
        // type is always 3 for rows opened from this list.
        bundle.putInt("type", 3);
        intent.putExtras(bundle);
        mContext.startActivity(intent);

    }
}
